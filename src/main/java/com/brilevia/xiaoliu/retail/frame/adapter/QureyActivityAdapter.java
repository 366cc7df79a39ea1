/*
 * Binds QueryMyActivityModel entries to rows that show an activity's name, its start and end
 * dates, and a picture loaded through Universal Image Loader. There is no data setter here and
 * getCount reads the list directly, so the list must come from the three-argument constructor.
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
import com.brilevia.xiaoliu.retail.frame.model.QueryMyActivityModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class QureyActivityAdapter extends BaseAdapter {
	int width = 0;
	int height = 0;
	private Context context;
	private int mItemLayoutId;
	private ArrayList<QueryMyActivityModel> allData;
	private ListViewListener listener;
	public QureyActivityAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public QureyActivityAdapter(ArrayList<QueryMyActivityModel> list, Context mContext,
			int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	@Override
	public int getCount() {
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever entries are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views may be recycled from another entry, so every text and the image are set again on
		// each bind.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		TextView textView_title = viewHolder.getView(R.id.title);
		// textView1 holds the begin date and textView2 the end date.
		TextView textView_fromtime = viewHolder.getView(R.id.textView1);
		TextView textView_totime = viewHolder.getView(R.id.textView2);
		ImageView imageview = viewHolder.getView(R.id.image_1);
		textView_title.setText(allData.get(position).getActvtname());
		textView_fromtime.setText(allData.get(position).getDatebegin());
		// The prefix character makes the two date views read as a range: the begin date on one
		// view, then 至 and the end date on the other.
		textView_totime.setText("至"+allData.get(position).getDateend());
		// Shows default_image while loading and caches the picture in memory and on disk, like the
		// goods lines.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)
		.cacheInMemory()
		.cacheOnDisc()
		.build();

		// The request is bound to this ImageView, so a recycled row shows this entry's picture and
		// not the earlier one.
		ImageLoader.getInstance().displayImage(allData.get(position).getActvtpic(), imageview, options);
		return viewHolder.getConvertView();
	}

}
