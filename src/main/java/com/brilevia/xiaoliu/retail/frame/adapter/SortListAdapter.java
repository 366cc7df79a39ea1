/*
 * Shows category names from a list of SortModel, one text row each, and reuses row views through a
 * holder stored in each view's tag.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.model.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends BaseAdapter {

	private Context context;
	private List<SortModel> distributeModels;
	private LayoutInflater mInflater;

	/**
	 * 初始化构造方法
	 */
	public SortListAdapter(Context context, List<SortModel> distributeModels) {
		this.distributeModels = distributeModels;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 刷新分类列表
	 * 
	 * @param distributeModels
	 */
	public void refreshList(ArrayList<SortModel> distributeModels) {
		// Appends the given models to the held list rather than replacing it, so calling this
		// twice with the same models shows them twice. The held list must therefore be mutable.
		for (SortModel ticketItem : distributeModels) {
			this.distributeModels.add(ticketItem);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return distributeModels != null ? distributeModels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null or empty, instead of throwing.
		return distributeModels != null && distributeModels.size() > 0 ? distributeModels
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class SortViewHolder {
		public TextView orderCode;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder itemViewHolder;
		if (convertView == null) {
			itemViewHolder = new SortViewHolder();
			convertView = mInflater.inflate(R.layout.home_sort, null);
			itemViewHolder.orderCode = (TextView) convertView.findViewById(R.id.sort);
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (SortViewHolder) convertView.getTag();
		}
		SortModel merchant = distributeModels.get(position);
		// String.valueOf turns a null name into the text "null".
		itemViewHolder.orderCode.setText(new StringBuilder(String.valueOf(merchant
				.getSortname())).toString());

		return convertView;
	}

}
