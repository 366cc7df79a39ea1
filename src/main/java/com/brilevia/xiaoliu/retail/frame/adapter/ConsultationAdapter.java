/*
 * Shows a user's questions about goods in a list. Each row has the goods picture and name, the
 * question and its time, and, when a reply exists, the reply text, its time and a marker image.
 * Rows come from ViewHolder and may be reused, so the three reply views are switched between
 * VISIBLE and GONE on every bind. The data list arrives through a constructor or setData.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.ConsultationModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 类描述：咨询的适配器
 */
@SuppressLint("ResourceAsColor")
public class ConsultationAdapter extends BaseAdapter {

	/**
	 * Null after the two-argument constructor until setData is called; getCount reads it directly.
	 */
	private ArrayList<ConsultationModel> allData;
	int width = 0;
	int height = 0;
	private int mItemLayoutId;
	private Context context;

	private ListViewListener listener;

	public ConsultationAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public ConsultationAdapter(ArrayList<ConsultationModel> list,
			Context mContext, int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Swaps the reference only; notifyDataSetChanged is still needed to redraw.
	 */
	public void setData(ArrayList<ConsultationModel> list) {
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
		// Inflates the item layout or reuses convertView, so every field below is set again for
		// each row.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		ImageView consultation_goods = viewHolder
				.getView(R.id.consultation_goods);
		TextView consultation_title = viewHolder
				.getView(R.id.consultation_title);
		TextView consultation_question = viewHolder
				.getView(R.id.consultation_question);
		TextView consultation_questiontime = viewHolder
				.getView(R.id.consultation_questiontime);
		TextView consultation_answer = viewHolder
				.getView(R.id.consultation_answer);
		TextView consultation_answertime = viewHolder
				.getView(R.id.consultation_answertime);
		ImageView imageview = viewHolder.getView(R.id.imageview);
		consultation_title.setText(allData.get(position).getGoodsname());
		consultation_question.setText(allData.get(position).getMsginfo());
		consultation_questiontime.setText(allData.get(position).getAddtime());
		// A reply counts as missing when it is null or, after trimming, the literal text "null";
		// for example " null " hides the reply views.
		if (allData.get(position).getReplyinfo() != null
				&& !"null".equals(allData.get(position).getReplyinfo().trim())) {
			// A row recycled from an unanswered item had the reply views hidden.
			consultation_answer.setVisibility(View.VISIBLE);
			imageview.setVisibility(View.VISIBLE);
			consultation_answertime.setVisibility(View.VISIBLE);
			consultation_answer.setText(allData.get(position).getReplyinfo());
			consultation_answertime
					.setText(allData.get(position).getReplytime());
		} else {
			// GONE rather than INVISIBLE removes the space, so unanswered rows are shorter.
			consultation_answer.setVisibility(View.GONE);
			imageview.setVisibility(View.GONE);
			consultation_answertime.setVisibility(View.GONE);
		}
		// Stub image while loading, cached in memory and on disk; built for each row.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image).cacheInMemory()
				.cacheOnDisc().build();
		// The goods picture is loaded for every row, answered or not, replacing the recycled
		// image.
		ImageLoader.getInstance().displayImage(
				allData.get(position).getGoodspic(), consultation_goods,
				options);

		return viewHolder.getConvertView();
	}
}
