/*
 * Shows the blank screen for goods with no reviews yet. It registers with MyApplication and closes
 * on the back control.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;

/**
 * 商品还没有评价时的页面：空白提示，返回键关闭
 */
public class Comment_Detail_nullActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_detailnull);
		MyApplication.getInstance().addActivity(this);
		RepeatUtils.myFinish(findViewById(R.id.commentnull_back), this);
	}
}
