/*
 * Shows a title bar and a "coming soon" notice for entries without a link; the back control
 * behaves like the system back key.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.view.View;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;

/**
 * 链接为空时打开的页面：只有标题栏和"敬请期待"的提示，返回键关闭
 */
public class WebNullActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_null);
		MyApplication.getInstance().addActivity(this);
		findViewById(R.id.ll_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// onBackPressed is used instead of finish, so any back handling in the superclass also
		// runs.
		if (v.getId() == R.id.ll_back) {
			onBackPressed();
		}
	}
}
