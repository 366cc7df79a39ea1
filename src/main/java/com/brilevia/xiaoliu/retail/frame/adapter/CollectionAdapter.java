/*
 * Binds a list of collected goods to list rows, one item per row. Each row shows the picture,
 * title, current price, a struck-through old price, a status badge with a grey background, and a
 * delete button. The list comes from a constructor or from setData. ViewHolder supplies the row
 * views and may reuse a recycled convertView. A delete tap is passed, with the row position, to
 * the ListViewListener given by setListener.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.CollectionModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 类描述：收藏的适配器
 */
public class CollectionAdapter extends BaseAdapter {

	/**
	 * Backing list. After the two-argument constructor it stays null until setData is called, and
	 * getCount reads it directly, so data must be set before the list asks for rows.
	 */
	private ArrayList<CollectionModel> allData;
	int width = 0;
	int height = 0;
	private int mItemLayoutId;
	private Context context;

	private ListViewListener listener;

	public CollectionAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public CollectionAdapter(ArrayList<CollectionModel> list, Context mContext,
			int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Only swaps the reference; the list redraws after the caller calls notifyDataSetChanged.
	 */
	public void setData(ArrayList<CollectionModel> list) {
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
		// The position doubles as the id, so ids follow list order rather than the item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ViewHolder.get either inflates mItemLayoutId or reuses convertView, so every view below
		// may still carry the previous row's text, visibility and colour and has to be set again
		// on each call.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);

		CollectionModel collectionModel = allData.get(position);
		ImageView collections_goodspic = viewHolder
				.getView(R.id.collections_goodspic);
		TextView collection_title = viewHolder.getView(R.id.collection_title);
		TextView collection_price = viewHolder.getView(R.id.collection_price);
		TextView collection_oldprice = viewHolder
				.getView(R.id.collection_oldprice);
		TextView tv_priceold_left = viewHolder
				.getView(R.id.collection_oldprice);
		TextView item_coll_sold_out = viewHolder
				.getView(R.id.item_coll_sold_out);
		// Paint.setFlags replaces all paint flags with the strike-through flag rather than adding
		// it.
		tv_priceold_left.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		final TextView collect_delete = viewHolder
				.getView(R.id.collect_delete);
		LinearLayout collection_detail = viewHolder
				.getView(R.id.collection_detail);
		collection_title.setText(collectionModel.getGoodsname());
		collection_oldprice.setText("¥" + collectionModel.getPriceold());
		collection_price.setText("¥" + collectionModel.getPricenow());

		collection_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// Status "2" is tested before onsale, so a deleted item shows the deleted badge even when
		// onsale is also "1". Both values are trimmed, so " 2" matches, but a null status or
		// onsale throws here.
		if (collectionModel.getStatus().trim().equals("2")) {
			//删除状态
			item_coll_sold_out.setText("已删除");
			item_coll_sold_out.setVisibility(View.VISIBLE);
			collection_detail.setBackgroundColor(Color.rgb(218, 218, 218));
		} else {
			if (collectionModel.getOnsale().trim().equals("1")) {
				//下架状态
				item_coll_sold_out.setText("已下架");
				item_coll_sold_out.setVisibility(View.VISIBLE);
				collection_detail.setBackgroundColor(Color.rgb(218, 218, 218));
			} else {
				//在架状态
				item_coll_sold_out.setVisibility(View.GONE);
				// Badge and background are both reset for items on sale, because a recycled row
				// may come from a deleted or off-sale item drawn in the darker 218 grey.
				collection_detail.setBackgroundColor(Color.rgb(247, 247, 247));
			}
		}

		// Shows the default image while loading and caches the bitmap in memory and on disk; the
		// options are rebuilt for every row.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image).cacheInMemory()
				.cacheOnDisc().build();
		ImageLoader.getInstance().displayImage(
				allData.get(position).getGoodspic(), collections_goodspic,
				options);

		// position is final and captured, so the tap reports the row this view was last bound to;
		// the listener must be set before a delete tap or the call throws.
		collect_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(collect_delete, position);
			}
		});

		return viewHolder.getConvertView();
	}
}
