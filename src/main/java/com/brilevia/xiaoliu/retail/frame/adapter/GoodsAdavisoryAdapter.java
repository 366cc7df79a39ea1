/*
 * Binds questions asked about a goods item to list rows. Each row shows the asker's nickname and
 * time, the question, the reply text and time, and a round avatar. The avatar URL is rewritten to
 * its small "_s.png" variant before loading. Data comes from a constructor or setData, and
 * ViewHolder handles view reuse.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodsAdvisoryModel;
import com.brilevia.xiaoliu.retail.frame.utils.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 类描述：商品咨询的适配器
 */
public class GoodsAdavisoryAdapter extends BaseAdapter {

	/**
	 * Null after the two-argument constructor until setData is called; getCount reads it directly.
	 */
	private ArrayList<GoodsAdvisoryModel> allData;

	private int mItemLayoutId;
	private Context context;
	private ListViewListener listener;

	public GoodsAdavisoryAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public GoodsAdavisoryAdapter(ArrayList<GoodsAdvisoryModel> list,
			Context mContext, int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Replaces the reference only; call notifyDataSetChanged afterwards.
	 */
	public void setData(ArrayList<GoodsAdvisoryModel> list) {
		this.allData = list;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row may be recycled, so each text below is set on every bind.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		CircleImageView touxiang = viewHolder
				.getView(R.id.comment_touxiang);
		TextView advisoryCount = viewHolder.getView(R.id.advisory_count);
		TextView userText = viewHolder.getView(R.id.comment_usertext);
		TextView user_advisory_time = viewHolder
				.getView(R.id.user_davisorytime);

		TextView user_msginfo = viewHolder
				.getView(R.id.msginfo);
		TextView answer_text = viewHolder
				.getView(R.id.answer_text);
		TextView answer_time = viewHolder
				.getView(R.id.answer_time);

		userText.setText(allData.get(position).getNickname());
		user_advisory_time.setText(allData.get(position).getAddtime());

		// Reply text and time are set without a check and the views are never hidden, so an
		// unanswered question shows whatever the model returns.
		answer_text.setText(allData.get(position).getReplyinfo());
		answer_time.setText(allData.get(position).getReplytime());
		user_msginfo.setText(allData.get(position).getMsginfo());

		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
		String url = allData.get(position).getHeadpic();
		// Defaults to an empty string when the URL is too short or does not contain ".png", so the
		// avatar loader is still called and the row's image is replaced.
		String disposeUrl = "";
		// Only URLs containing ".png" are rewritten. A null headpic throws here.
		if(url.length() > 4 && url.indexOf(".png") >= 0) {
			// For example, "img/u1.png" becomes "img/u1_s.png". A bare ".png" has length 4 and
			// fails the length test. Only the first ".png" counts, so "a.png.png" gives "a_s.png".
			disposeUrl = url.substring(0, url.indexOf(".png")) + "_s.png";
		}
		ImageLoader.getInstance().displayImage(disposeUrl, touxiang, options);
		return viewHolder.getConvertView();
	}
}
