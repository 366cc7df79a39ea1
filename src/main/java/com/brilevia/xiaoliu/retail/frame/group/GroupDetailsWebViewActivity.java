/*
 * Shows a group's details page in a WebView, built from the fightcode passed in the Intent. After
 * each page finishes, four share values are read through a JavaScript bridge and appended to
 * share, separated by "@@". The title-bar share button later splits that string and opens a share
 * dialog. Link taps are all caught; a link carrying an ordercode loads the order details into
 * CommonApplication's evaluation data and opens ServiceSelectionActivity.
 */
package com.brilevia.xiaoliu.retail.frame.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.ServiceSelectionActivity;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.net.OrderDetailsAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.ShareUtils1;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;

/**
 * WebViewActiviy
 * 
 * 
 */
public class GroupDetailsWebViewActivity extends Activity implements View.OnClickListener {

	private WebView webView;
	private LinearLayout ll_back;
	private TextView tv_center,tv2;
	private StringBuffer stringBuffer = new StringBuffer();
	/**
	 * share grows by "value@@" on each bridge call. Four calls per finished page give summary,
	 * title, url and picture, in that order.
	 */
	private String share = "",fightcode;
	private OrderDetailsMolel detailsMole = new OrderDetailsMolel();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_details_web_view);
		// If the extra is missing, fightcode is null and string concatenation puts the text "null"
		// into the URL.
		fightcode = getIntent().getStringExtra("fightcode");
		initView();
		// onResume runs right after onCreate and calls init again, so each time the activity is
		// shown the page reloads.
		init(fightcode);
	}

	public void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv2 = (TextView) findViewById(R.id.tv_right);
		tv_center.setText("拼团详情");
		tv2.setText("");
		tv2.setPadding(0, 0, 0, 0);
		tv2.setVisibility(View.VISIBLE);
		tv2.setBackgroundResource(R.drawable.fenxiang);
		tv2.setOnClickListener(this);
		ll_back.setOnClickListener(this);
	}
	
	protected void onResume() {
		init(fightcode);
		super.onResume();
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			super.onBackPressed();
			break;
		case R.id.tv_right:
			// A split such as "S@@T@@/u@@p.jpg@@" gives four parts, because split drops the
			// trailing empty string. With fewer than four parts nothing is shared. Later page
			// loads append after these, so indexes 0 to 3 keep the first set of values.
			String[] shares = share.split("@@");
			if(shares.length < 4){
				break;
			}
			// An empty summary falls back to the title.
			if(shares[0].equals("")){
				shares[0] = shares[1];
			}
			openShare(shares[0], shares[1],shares[2],shares[3]);
			break;
		}
	}

	/**
	 * 初始化WebView
	 * 
	 * @param fightcode
	 *            拼团编号
	 */
	private void init(String fightcode) {
		webView = (WebView) findViewById(R.id.Group_WebView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 开启JavaScript脚本功能，默认是关闭的

		// The bridge is named local_obj, which is the name the scripts in onPageFinished call.
		webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");
		
		// 加载网页
		String urls = CommonApplication.WAP+"/tourdiy/sharetourdiy.do?fightcode="+fightcode+"";
		String isapp = "isapp=1";
		String email = "userkey="+CommonApplication.USERKEY;
		urls = urls+ "&"+isapp+"&"+email;
		urls = urls + "&dataProCityStr=" + CommonApplication.PROVICE_CODE+ "_"+ CommonApplication.CITY_CODE;
		webView.loadUrl(urls);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true on every path means the WebView never follows a link by itself.
				if (url == null) {
					return true;
				}
				// For example, "...?ordercode=A12&orderstatus=1" gives "A12&orderstatus=1", then
				// "A12". If "&orderstatus" is absent, the whole rest of the URL is used.
				String[] urls = url.split("ordercode=");
				if (urls.length < 2) {
					return true;
				}
				String urlss[] = urls[1].split("&orderstatus");
				getOrderDetails(urlss[0]);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
					// If an element id is missing, .value on null throws in JavaScript, showSource
					// is not called, and the later values shift to earlier positions.
					view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('shareSummary').value);");
					view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('shareTitle').value);");
					view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('shareUrl').value);");
					view.loadUrl("javascript:window.local_obj.showSource(document.getElementById('sharePic').value);");

				super.onPageFinished(view, url);
			}

		});
	}

	 /**
     * 获取点评订单详情
     */
    private void getOrderDetails(String ordercode) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ordercode", ordercode);
		OrderDetailsAsyncTask detailsAsyncTask = new OrderDetailsAsyncTask(GroupDetailsWebViewActivity.this, params);
		detailsAsyncTask.setDetailsListener(new OrderDetailsAsyncTask.OrderDetailsListener() {
			
			@Override
			public void getOrderDetailsMolelResult(OrderDetailsMolel detailsMolels) {
				if (detailsMolels != null) {
					detailsMole = detailsMolels;
					// The shared evaluation object is created on first use and then overwritten
					// field by field.
					if(CommonApplication.getEvaluationData() == null){
						Order2Model ordermodels = new Order2Model();
						CommonApplication.setEvaluationData(ordermodels);
					}
					CommonApplication.getEvaluationData().setOrdercode(detailsMole.getOrdercode());
					CommonApplication.getEvaluationData().setShopkey(detailsMole.getShopkey());
					CommonApplication.getEvaluationData().setProvince(detailsMole.getTransactionamount());
					CommonApplication.getEvaluationData().setOrderstatus(detailsMole.getOrderstatus());
					// This expects at least one order model in the result.
					CommonApplication.getEvaluationData().setModel(detailsMole.getOrderModels().get(0));
					Intent intent = new Intent(GroupDetailsWebViewActivity.this, ServiceSelectionActivity.class);
					// Only order status "1" adds the Selection extra; any other status starts the
					// activity without it.
					if("1".equals(detailsMole.getOrderstatus())){
						intent.putExtra("Selection", 1);
					}
					GroupDetailsWebViewActivity.this.startActivity(intent);
				}else{
					Toast.makeText(getApplicationContext(), "获取数据失败,请检查网络连接", Toast.LENGTH_LONG).show();
				}
			}
		});
		detailsAsyncTask.execute((Void) null);
	}
    
	/**
	 * 监听按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView's history, and only finishes the activity when
		// there is no page left to go back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack(); //goBack()表示返回WebView的上一页面
				return true;
			}
			finish();//结束当前页面
		}
		return super.onKeyDown(keyCode, event);
	}

	
	//开启分享接口
	public void openShare(String shareSummery, String titlle, String shareurl, String sharepic) {
		ShareUtils1 share = new ShareUtils1(GroupDetailsWebViewActivity.this);
		
		// shareurl is joined onto CommonApplication.WAP, so the page is expected to give it as a
		// relative path.
		share.showShare(GroupDetailsWebViewActivity.this, shareSummery, titlle, CommonApplication.WAP+shareurl, sharepic);
	}
	
	class InJavaScriptLocalObj {
		  
	        @JavascriptInterface  
	        public void showSource(String html) {  
	        	 share += html+"@@";
	            System.out.println("====>html=" + share); 
	        }  
	    } 
}
