/*
 * Shows a promotion or goods web page and links it to native screens. onCreate pulls a promotion
 * key from the "url" extra and requests promotion info. Only when getPromotionResult arrives, with
 * or without a model, is the WebView set up and loaded, so webView stays null until then. A
 * WebViewClient sends login, goods-detail and order-payment links to native activities. After each
 * page loads, JavaScript calls two bridge objects that set the title and fill the share string
 * read by the share button.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.CheckstandActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.PromotionModel;
import com.brilevia.xiaoliu.retail.frame.net.GetPromotionInfoTask;
import com.brilevia.xiaoliu.retail.frame.utils.ShareUtils1;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class WebGoodsActivity  extends BaseActivity implements View.OnClickListener,GetPromotionInfoTask.PromotionListener{
	private WebView webView;
	TextView tv, tv2;
	private ImageLoader imageLoader;
	PromotionModel promotionModel;
	String url, title;
	String url3 = "";

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.web_goods);
		// Applies a default Configuration, with font scale 1 and other default fields, to the
		// app's Resources.
		Resources res = super.getResources();
		Configuration cfg = new Configuration();
		cfg.setToDefaults();
		res.updateConfiguration(cfg, res.getDisplayMetrics());
		tv = (TextView) findViewById(R.id.tv_center);
		tv2 = (TextView) findViewById(R.id.tv_right);
		MyApplication.getInstance().addActivity(this);
		imageLoader = ImageLoader.getInstance();
		LinearLayout ll_back = (LinearLayout)findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		promotionModel = new PromotionModel();
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		// url later gets the user key appended after login; url3 is also passed to the checkout
		// screen as "url3".
		url3 = intent.getStringExtra("url");
		String promotionkey = "";
		// Takes the text between the last "datakey=" (skipping its 8 chars) and the last "&isapp".
		// For example, "...?datakey=P01&isapp=1" gives "P01". Without "datakey" the key stays
		// empty and the request still goes out.
		if (url.contains("datakey")) {
			promotionkey = url.substring(url.lastIndexOf("datakey=") + 8,
					url.lastIndexOf("&isapp"));
		}
		initWebShare(promotionkey);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key first walks back through page history; only on the first page does it close
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
			}
			return super.onKeyDown(keyCode, event);
		}
	}

	private void init(final String url) {
		webView = (WebView) findViewById(R.id.wapGoods);
		// Appends the province and city codes as one more query parameter, e.g.
		// "...&dataProCityStr=P_C".
		String wap = url + "&dataProCityStr=" + CommonApplication.PROVICE_CODE+ "_" + CommonApplication.CITY_CODE;
		webView.getSettings().setJavaScriptEnabled(true);
		// These objects are visible to page JavaScript as window.local_obj and window.local_share,
		// which onPageFinished calls.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		webView.addJavascriptInterface(new InJavaScriptLocalShare(),"local_share");
		webView.loadUrl(wap);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only links with jumptype=1 leave the WebView. A login link opens LoginActivity
				// for a result, handled in onActivityResult.
				if (url.contains("Login.do") && url.contains("jumptype=1")) {
					Intent intent = new Intent(WebGoodsActivity.this,
							LoginActivity.class);
					startActivityForResult(intent, 1);
				} else if (url.contains("jumptype=1")) {
					// Splitting on "&" leaves the path and first parameter in piece 0, so
					// parameters are read from index 1. For example,
					// ".../good/showGood.do?x=1&goodskey=G&pricemarkkey=M" gives goodskey G and
					// pricemarkkey M.
					String[] url2 = url.split("&");
					if (url2[0].contains("/good/showGood.do")) {
						String goodskey = "", pricemarkkey = "";
						for (int i = 1; i < url2.length; i++) {
							String[] temps = (url2[i]).split("=");
							if ("goodskey".equals(temps[0])) {
								goodskey = temps[1];
							}
							if ("pricemarkkey".equals(temps[0])) {
								pricemarkkey = temps[1];
							}
						}
						Intent intent = new Intent(WebGoodsActivity.this,
								GooddetailActivity.class);
						intent.putExtra("pricemarkkey", pricemarkkey);
						intent.putExtra("goodskey", goodskey);
						startActivity(intent);
						return true;
					} else if (url2[0].contains("/payorder/showOrderPay.do")) {
						String codevalue = "";
						for (int i = 1; i < url2.length; i++) {
							String[] temps = (url2[i]).split("=");
							if ("codevalue".equals(temps[0])) {
								codevalue = temps[1];
							}
						}
						Intent intent = new Intent(WebGoodsActivity.this,
								CheckstandActivity.class);
						// The order-pay link's codevalue becomes CheckstandActivity's OrderId, and
						// this page closes.
						intent.putExtra("OrderId", codevalue);
						intent.putExtra("url3", url3);
						startActivity(intent);
						finish();
						return true;
					}
				} else {
					// Other links load in this same WebView; returning true stops the WebView from
					// also loading them itself.
					view.loadUrl(url);
				}
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Asks the page for the innerHTML of element appTitle; showSource falls back to
				// the promotion title when it is empty.
				view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('appTitle').innerHTML);");
				// Pages without datakey have their share fields requested in order: summary,
				// title, url, picture. Each callback appends its value plus "@@" to share, which
				// is cleared first. Pages with datakey leave share empty, so the button uses the
				// promotion model.
				if (!url.contains("datakey")) {
					share = "";
					view.loadUrl("javascript:window.local_share.showShare(document.getElementById('shareSummary').value);");
					view.loadUrl("javascript:window.local_share.showShare(document.getElementById('shareTitle').value);");
					view.loadUrl("javascript:window.local_share.showShare(document.getElementById('shareUrl').value);");
					view.loadUrl("javascript:window.local_share.showShare(document.getElementById('sharePic').value);");
				} else {
					share = "";
					shares = new String[5];
				}
				// Hides the share button on pages whose URL contains Order, back or address.
				if (url.contains("Order") || url.contains("back") || url.contains("address")) {
					tv2.setVisibility(View.GONE);
				} else {
					tv2.setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);
			}
		});
	}
	
	 
	public void initWebShare(String promotionkey){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("promotionkey", promotionkey);
		GetPromotionInfoTask promotionInfoTask = new GetPromotionInfoTask(WebGoodsActivity.this,params);
		promotionInfoTask.setPromotionListener(this);
		promotionInfoTask.execute((Void)null);
	}

	@Override
	public void getPromotionResult(PromotionModel promotionModel) {
		// A model sets the title and turns tv_right into the share button; a null model just
		// clears both texts. Either way, the page is loaded only here.
		if (promotionModel != null) {
			this.promotionModel = promotionModel;
			tv.setText(promotionModel.getPromotionname());
			tv2.setText("");
			tv2.setPadding(0, 0, 0, 0);
			tv2.setVisibility(View.VISIBLE);
			tv2.setBackgroundResource(R.drawable.fenxiang);
			tv2.setOnClickListener(this);
			title = promotionModel.getPromotionname();
		} else {
			tv.setText("");
			tv2.setText("");
		}
		init(url);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					super.onBackPressed();
				}
				break;
			case R.id.tv_right:
				openShare(promotionModel);
				break;
		}
	}
	
	public void openShare(PromotionModel promotionModel) {
		ShareUtils1 share1 = new ShareUtils1(this);
		// A filled share looks like "summary@@title@@/path@@pic@@". Splitting with -1 keeps empty
		// parts, an empty summary is replaced by the title, and the path is prefixed with
		// CommonApplication.WAP. A share of 4 chars or fewer means no page fields arrived, so the
		// promotion model's share data is used.
		if (share.length() > 4) {
			String[] shares = share.split("@@", -1);
			if (shares[0].equals("")) {
				shares[0] = shares[1];
			}
			share1.showShare(this, shares[0], shares[1],
					CommonApplication.WAP + shares[2], shares[3]);
		} else {
			share1.showShare(this, promotionModel.getSharedesc(),
					promotionModel.getSharetitle(),
					promotionModel.getPromotionurl(),
					promotionModel.getSharepic());
		}

	}
	
	private String share = "";
	String[] shares;
	/**
	 * JavascriptInterface methods run on a WebView thread, so showSource posts message 1 here to
	 * set the title TextView on the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				tv.setText(html);
				break;
			default:
				break;
			}

		};
	};
	String html;
	class InJavaScriptLocalShare {
		@JavascriptInterface
		public void showShare(String html2) {
			// Values arrive in call order, building the "@@"-separated string that openShare
			// splits.
			share += html2 + "@@";
			}
		}

	class InJavaScriptLocalObj {

		@JavascriptInterface
		public void showSource(String html2) {
			if (html2 == null || html2.equals("")) {
				html = title;
			} else {
				html = html2;
			}
			handler.obtainMessage(1).sendToTarget();
		}
	}
	
	/**
	 * 重写onActivityResult方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedData) {
		// The returned user key is appended to the end of both urls. A new WebGoodsActivity opens
		// on the extended url, and this instance finishes.
		if (resultCode == RESULT_OK) {
			String userkey = returnedData.getStringExtra("userkey");
			url += userkey;
			url3 += userkey;
			Intent intent = new Intent(WebGoodsActivity.this,
					WebGoodsActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
			finish();
		}
	}
}
