/*
 * A callback through which a list item passes its clicked Button and position to its owner.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.widget.Button;

/**
 * 
 * 用在ListView中，如果每条Item有多个按钮，可以将ListView里面的具体控件和事件
 * 移至Activity
 * 
 */
public interface ListViewButtonListener
{
	public abstract void setInterestOnClickListener(Button button, int position);
}
