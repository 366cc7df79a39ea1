/*
 * Caches a list row's child views by id. The holder is stored as the row view's tag, so get can
 * find it again when the list recycles that row.
 */
package com.brilevia.xiaoliu.retail.frame.basefactory;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用的列表项ViewHolder：保存在列表项View的tag中，缓存findViewById的结果
 */
public class ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId) {
		// Inflating with the parent but without attaching applies the parent's layout parameters
		// while leaving the list to add the row.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// get depends on this tag to find the holder again from a recycled view.
		convertView.setTag(this);
	}

	/**
	 * convertView为null时加载layoutId并新建ViewHolder；否则复用convertView上保存的ViewHolder，
	 * 其中的控件仍显示上一行的数据，调用方需要重新设置每个控件
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// A recycled view must have been made by this class; otherwise its tag is not a
		// ViewHolder.
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId);
		}
		return (ViewHolder) convertView.getTag();
	}

	/**
	 * 按id取列表项中的控件，首次查找后缓存
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// A lookup that finds nothing is searched again on the next call.
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	/**
	 * 列表项的根View，作为getView的返回值
	 */
	public View getConvertView() {
		return convertView;
	}
}
