/*
 * Binds news center entries to list rows, showing each entry's title, message content and add time
 * as text. The row's image view is looked up, but nothing is set on it. Entries come from the list
 * given to the three-argument constructor or to setData.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
	private Context context;
	private ListViewListener listener;
	private ArrayList<NewsCenterModel> allData;
	private int mItemLayoutId;
	int width = 0;
	int height = 0;

	public NewsAdapter(Context context, int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	public NewsAdapter(ArrayList<NewsCenterModel> data, Context context,
			int mItemLayoutId) {
		this.allData = data;
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Only replaces the reference. The caller must call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setData(ArrayList<NewsCenterModel> data) {
		this.allData = data;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// allData must be set before the list view asks for its count; the two-argument
		// constructor leaves it null.
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);

		final ImageView image_notice = viewHolder.getView(R.id.news_itemiamge);
		final TextView newsitem_title = viewHolder.getView(R.id.news_itemtitle);
		final TextView newsitem_info = viewHolder
				.getView(R.id.news_itemcontent);
		final TextView newsitem_time = viewHolder.getView(R.id.news_itemtime);

		// All three texts are rewritten on each bind, so a recycled row never keeps an earlier
		// entry's text.
		newsitem_title.setText(allData.get(position).getTitle());
		newsitem_info.setText(allData.get(position).getMsgcontent());
		newsitem_time.setText(allData.get(position).getAddtime());

		return viewHolder.getConvertView();
	}
}
