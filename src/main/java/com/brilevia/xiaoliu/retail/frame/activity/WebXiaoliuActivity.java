/*
 * Opens the "url" extra in an in-page WebView with JavaScript on. The "type" extra picks a fixed
 * title, and without one the title is taken from the loaded page.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;

/**
 * 网页：extra url的页面在本页内浏览；extra type 1关于我们、2帮助中心为标题，没有type时用网页自己的标题
 */
public class WebXiaoliuActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_guanyuxiaoliu);
		MyApplication.getInstance().addActivity(this);
		final TextView tv_center = (TextView) findViewById(R.id.tv_center);
		int type = getIntent().getIntExtra("type", 0);
		// Any type other than 1 or 2 leaves the title empty for onPageFinished to fill.
		tv_center.setText(type == 1 ? "关于我们" : type == 2 ? "帮助中心" : "");
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.Toweb);
		// JavaScript is turned on so script-driven pages work.
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps followed links inside this WebView instead of handing them
		// to another app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The title is filled only while it is empty, so a fixed title and the first
				// page's title are not replaced by later pages.
				if (tv_center.length() == 0) {
					tv_center.setText(view.getTitle());
				}
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
