/*
 * Fills a ranked list of goods rows. Each row shows a 1-based rank number, a rank badge image, the
 * goods name, the current price and a struck-through old price, plus a goods picture loaded
 * through Universal Image Loader. Tapping the row's layout starts GooddetailActivity for that
 * good. Rows are read from allData, which must be supplied by the three-argument constructor or by
 * setData before the list view asks for its count.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HoteSaleAdapter extends BaseAdapter {
	private Context context;
	private ListViewListener listener;
	/**
	 * Backing list, indexed directly by the list position in getCount, getItem and getView.
	 */
	private ArrayList<GoodListModel> allData;
	private int mItemLayoutId;
	int width = 0;
	int height = 0;

	public HoteSaleAdapter(Context context, int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	public HoteSaleAdapter(ArrayList<GoodListModel> data, Context context,
			int mItemLayoutId) {
		this.allData = data;
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Only swaps the list reference and sends no change notification, so the caller must call
	 * notifyDataSetChanged for the list view to redraw.
	 */
	public void setData(ArrayList<GoodListModel> data) {
		this.allData = data;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// allData must be non-null here; the two-argument constructor leaves it null until setData
		// is called.
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);

		final ImageView imagerank = viewHolder.getView(R.id.hotsale_iamge);

		final ImageView imagegood = viewHolder.getView(R.id.hotesal_goods);

		final TextView hotsale_ranking = viewHolder
				.getView(R.id.hotsale_ranking_text);

		final TextView hotsale_ranking_title = viewHolder
				.getView(R.id.hotsale_titletitle);

		RelativeLayout relativeLayout = viewHolder.getView(R.id.hotsale_layout);

		TextView hotesale_nowprice = viewHolder.getView(R.id.hotesale_nowprice);
		TextView hotesale_oldprice = viewHolder.getView(R.id.hotesale_oldprice);

		// setFlags replaces the paint's whole flag set rather than adding to it, so strike-through
		// is the only flag left on this text.
		hotesale_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// Rank is 1-based: position 0 shows "1" and position 9 shows "10".
		String ranking = String.valueOf(position + 1);
		hotsale_ranking.setText(new StringBuilder(ranking).toString());

		hotsale_ranking_title.setText(allData.get(position).getGoodsname());

		hotesale_nowprice.setText("¥" + allData.get(position).getNowprice());

		hotesale_oldprice.setText("¥" + allData.get(position).getOldprice());
		TextView tv_priceold_left = viewHolder
				.getView(R.id.hotesale_oldprice);
		tv_priceold_left
				.getPaint()
				.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// The click listener is set again on every bind, so a recycled row opens the good at its
		// current position, which the listener captures as a final value.
		relativeLayout.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(context, GooddetailActivity.class);
				// The good's key is passed under the extra name "goodskey".
				intent.putExtra("goodskey", allData.get(position).getGoodskey());
				context.startActivity(intent);

			}

		});

		// Positions 0, 1 and 2 each get their own badge drawable, and every later position shares
		// disiming. Each branch sets the badge to VISIBLE, so every row shows one.
		if (position == 0) {
			imagerank.setImageResource(R.drawable.yiyiming);
			imagerank.setVisibility(View.VISIBLE);
		} else {
			if (position == 1) {
				imagerank.setImageResource(R.drawable.dierming);
				imagerank.setVisibility(View.VISIBLE);
			} else {
				if (position == 2) {
					imagerank.setImageResource(R.drawable.disanming);
					imagerank.setVisibility(View.VISIBLE);
				} else {
					imagerank.setImageResource(R.drawable.disiming);
					imagerank.setVisibility(View.VISIBLE);
				}
			}
		}

		// While the image loads, default_image is shown, and the picture is cached both in memory
		// and on disk. A new options object is built on every bind.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image).cacheInMemory()
				.cacheOnDisc().build();
		ImageLoader.getInstance().displayImage(
				allData.get(position).getGoodspics(), imagegood, options);

		return viewHolder.getConvertView();
	}
}
