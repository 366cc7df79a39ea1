/*
 * A callback for list items that reports a plain click by position, or a click on an ImageView or
 * TextView together with its position.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 用在ListView中，如果每条Item有多个按钮，可以将ListView里面的具体控件和事件
 * 移至Activity
 * 
 */
public interface ListViewListener
{
	public abstract void setOnClickListener(int postion);
	public abstract void setInterestOnClickListener(ImageView imageView,int postion);
	
	public abstract void setInterestOnClickListener(TextView imageView,int postion);
}
