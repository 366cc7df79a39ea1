/*
 * Shows the screen for goods with no consultations yet, putting the "goodsmessgeNum" string extra
 * in brackets and closing on the back control.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;

/**
 * 商品还没有咨询时的页面：显示咨询条数（goodsmessgeNum），返回键关闭
 */
public class AdavisoryNullActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advisorynull);
		MyApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.advisory_nullcount)).setText("(" + getIntent().getStringExtra("goodsmessgeNum") + ")");
		// The back control is wired by RepeatUtils.myFinish.
		RepeatUtils.myFinish(findViewById(R.id.advisorynull_back), this);
	}
}
