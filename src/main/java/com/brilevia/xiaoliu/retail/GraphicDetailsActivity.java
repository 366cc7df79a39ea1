/*
 * Shows a product's rich-text detail page in a WebView, loading a WAP address built from the goods
 * key and goods type passed in the Intent plus the shared user key and province and city codes.
 * Links carrying jumptype=1 leave the page and open the native goods detail screen, and every
 * other link is loaded back into the same WebView.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

public class GraphicDetailsActivity extends BaseActivity{
	private String goodskeyIntent,goodstype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_graphic_details);
		MyApplication.getInstance().addActivity(this);
		// Both extras are used as given; a missing one is null and is concatenated into the URL as
		// the text null.
		goodskeyIntent = getIntent().getStringExtra("goodskeyIntent");
		goodstype = getIntent().getStringExtra("goodstype");
		init();
	}

	private void init() {
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		RepeatUtils.myFinish(ll_back, GraphicDetailsActivity.this);
		TextView tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("图文详情");
		
		WebView webView = (WebView) findViewById(R.id.wv_mWebView);

		// The location parameter joins the two codes with an underscore, so province 11 and city
		// 01 give dataProCityStr=11_01.
		String url = CommonApplication.WAP_GraphicDetails
				+ "&goodskey=" + goodskeyIntent + "&userkey="
				+ CommonApplication.USERKEY + "&goodstype=" + goodstype
				+"&dataProCityStr="+CommonApplication.PROVICE_CODE+"_"+CommonApplication.CITY_CODE;
		
		webView.loadUrl(url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(true);
		webSettings.setSupportZoom(true);
		
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i("ml", url);
				if (url.contains("jumptype=1")) {
					// The key is the text between the last goodskey= and the last &pricemarkkey.
					// Adding 9 skips the nine characters of goodskey=, so
					// ...goodskey=123&pricemarkkey=7 yields 123.
					int start = url.lastIndexOf("goodskey=");
					int end = url.lastIndexOf("&pricemarkkey");
					String goodskey = url.substring(start + 9, end);
					Intent intent = new Intent(GraphicDetailsActivity.this,
							GooddetailActivity.class);
					intent.putExtra("goodskey", goodskey);
					startActivity(intent);
				} else {
					view.loadUrl(url);
				}
				// Returning true tells the WebView the link was handled here, so it does not load
				// it by itself as well.
				return true;
			}
		});

	}
}
