/*
 * A callback that reports a click by group and child position.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

public interface ListViewIndexListener 
{
	public abstract void setOnClickListener(int groupPosition,int chilldPosition);
}
