/*
 * A callback that reports a Button click together with its group and child positions.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.widget.Button;

/**
 * 
 * 用在ListView中，如果每条Item有多个按钮，可以将ListView里面的具体控件和事件
 * 移至Activity
 */
public interface ListViewOrderButtonListener
{
	public abstract void setInterestOnClickListener(int groupPosition,
			Button button, int chilldPosition);
}
