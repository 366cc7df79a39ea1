/*
 * Shows the static error layout, with no data loading, listeners or other state.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;

public class ErrorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);
	}
	
}
