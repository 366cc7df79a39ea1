package com.brilevia.xiaoliu.retail.frame.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface 控件适配器接口
 */
public interface WheelViewAdapter {
	/**
	 * Returns count of items in wheel 获取控件中的item数
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * Returns view for specified item 获取特定item的View
	 * 
	 * @param index
	 *            the item index
	 * @param cachedView
	 *            the old view for reusage
	 * @param parent
	 *            the parent wheel widget
	 * @return the wheel item view
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);

	/**
	 * Returns view for empty item 获取空view
	 * 
	 * @param cachedView
	 *            可重复使用的view
	 * @param parent
	 *            父亲wheel widget
	 * @return the empty item view
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);

	/**
	 * Registers an observer that is called when changes happen to the data used
	 * by this adapter. 注册监听器当被adapter改变数据时被call
	 * 
	 * @param observer
	 *            the observer to register. 需要注册的监听器
	 */
	public void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter. 取消注册监听器 当监听器已经被设置为adapter时
	 * 
	 * @param observer
	 *            the observer to be unregistered. 需要被取消注册的监听器
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
