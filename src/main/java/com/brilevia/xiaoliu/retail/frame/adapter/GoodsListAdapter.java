/*
 * Fills each list row with one product's name, its current price, its old price struck through,
 * and a small thumbnail, and opens GooddetailActivity with the product's key when the row's detail
 * area is tapped. getCount, getItem and getView all read the same list, which comes from the
 * second constructor or from setData and must be set before the list asks for rows. getView reuses
 * rows through ViewHolder.get with the layout id given at construction. It loads each picture
 * through ImageLoader's shared instance after swapping the first ".png" for "_s.png".
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {

	private ArrayList<GoodListModel> allData;

	private Context context;

	private int mItemLayoutId;
	int width = 0;
	int height = 0;

	private ListViewListener listener;

	/**
	 * Leaves allData null, so setData must be called before the adapter is attached, because
	 * getCount calls size() on it.
	 */
	public GoodsListAdapter(Context mContext, int itemLayoutId) {

		this.context = mContext;
		this.mItemLayoutId = itemLayoutId;
	}

	public GoodsListAdapter(ArrayList<GoodListModel> datas, Context mContext,
			int itemLayoutId) {

		allData = datas;
		this.context = mContext;
		this.mItemLayoutId = itemLayoutId;

	}

	public void setData(ArrayList<GoodListModel> datas) {
		allData = datas;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// With no list supplied through either the constructor or setData, this throws
		// NullPointerException.
		return allData.size();
	}

	@Override
	public Object getItem(int position) {

		return allData.get(position);

	}

	@Override
	public long getItemId(int Position) {
		// The row position doubles as the id, so ids follow positions and not products when the
		// list changes.
		return Position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parentView) {
		// ViewHolder.get either inflates mItemLayoutId or reuses convertView, so every id looked
		// up below must exist in that one layout.
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parentView, mItemLayoutId, position);

		LinearLayout collection_detail = viewHolder
				.getView(R.id.collection_detail);
		ImageView collections_goodspic = viewHolder
				.getView(R.id.collections_goodspic);

		TextView collection_title = viewHolder.getView(R.id.collection_title);
		TextView collection_price = viewHolder.getView(R.id.collection_price);
		TextView collection_oldprice = viewHolder.getView(R.id.collection_oldprice);
        
		collection_title.setText(allData.get(position).getGoodsname());
		collection_oldprice.setText("¥"+allData.get(position).getOldprice());
		collection_price.setText("¥"+allData.get(position).getNowprice());
		
		// The flag is set on every bind because a recycled row arrives with whatever paint state
		// it last had.
		collection_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
		collection_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener captures this row's position, and the detail screen reads the
				// product's key from the extra named "goodskey".
				Intent intent = new Intent(context,GooddetailActivity.class);
				intent.putExtra("goodskey", allData.get(position).getGoodskey());
				context.startActivity(intent);

			}
		});

		// A new options object is built on every bind: a stub image while loading, disk caching
		// only, RGB_565 bitmaps at 2 bytes per pixel, and power-of-two downsampling.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image)
				// 设置图片下载期间显示的图片
				.cacheInMemory(false)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// 使用小图：在 ".png" 前插入 "_s"
		String imgurl=allData.get(position).getGoodspics();
		// indexOf finds the first ".png", so anything after it is dropped, for example "a.png?v=2"
		// becomes "a_s.png".
		int pngIndex = imgurl.indexOf(".png");
		// Example: ".../a1.png" becomes ".../a1_s.png". A URL with no ".png" is used as it is.
		if (pngIndex >= 0) {
			imgurl = imgurl.substring(0, pngIndex)+"_s.png";
		}
		
		// ImageLoader must have been initialised with a configuration before this first call, or
		// getInstance().displayImage throws IllegalStateException.
		ImageLoader.getInstance().displayImage(imgurl, collections_goodspic,
				options);
		
		
		return viewHolder.getConvertView();
	}

}
