/*
 * A callback an item view uses to pass the clicked view and its position.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.view.View;

/**
 * 
 * 用在ListView中，如果每条Item有多个按钮，可以将ListView里面的具体控件和事件
 * 移至Activity
 * 
 */
public interface GroupButtonListener
{
	 void setInterestOnClickListener(View view,int position);
}
