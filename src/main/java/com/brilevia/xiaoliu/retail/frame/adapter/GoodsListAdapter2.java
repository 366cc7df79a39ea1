/*
 * Binds one product per row, showing its name, current price, struck-through old price and a small
 * picture, and starts GooddetailActivity with the product's "goodskey" when the row's detail area
 * is tapped. It differs from GoodsListAdapter in two ways: it reads views whose ids end in "2",
 * and the list-taking constructor also creates a LayoutInflater. The list from the constructor or
 * setData backs getCount, getItem and getView alike. Pictures load through ImageLoader with the
 * first ".png" in the URL replaced by "_s.png".
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GoodsListAdapter2 extends BaseAdapter {

	private ArrayList<GoodListModel> allData;
	private Context context;
	/**
	 * Only the constructor that takes the list sets this; the two-argument constructor leaves it
	 * null.
	 */
	private LayoutInflater layoutInflater; 
	private int mItemLayoutId;
	int width = 0;
	int height = 0;

	/**
	 * Leaves allData and layoutInflater null, so setData must be called before the list first asks
	 * for getCount.
	 */
	public GoodsListAdapter2(Context mContext, int itemLayoutId) {

		this.context = mContext;
		this.mItemLayoutId = itemLayoutId;
	}

	public GoodsListAdapter2(ArrayList<GoodListModel> datas, Context mContext,
			int itemLayoutId) {

		allData = datas;
		this.context = mContext;
		this.layoutInflater = LayoutInflater.from(context); 
		this.mItemLayoutId = itemLayoutId;

	}

	public void setData(ArrayList<GoodListModel> datas) {
		allData = datas;
	}

	@Override
	public int getCount() {
		// With no list yet supplied, this throws NullPointerException.
		return allData.size();
	}

	@Override
	public Object getItem(int position) {

		return allData.get(position);
        
	}

	@Override
	public long getItemId(int Position) {
		// Ids equal positions, so they do not stay with a product when the list is reordered.
		return Position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		// The layout passed in must hold the ids ending in "2" used below, since a missing id
		// leaves a null view and the setText calls then fail.
		final ViewHolder viewHolder = ViewHolder.get(context, convertView, parentView, mItemLayoutId, position);

		LinearLayout collection_detail = viewHolder.getView(R.id.collection_detail2);
		ImageView collections_goodspic = viewHolder.getView(R.id.collections_goodspic2);

		TextView collection_title = viewHolder.getView(R.id.collection_title2);
		TextView collection_price = viewHolder.getView(R.id.collection_price2);
		TextView collection_oldprice = viewHolder.getView(R.id.collection_oldprice2);
        
		collection_title.setText(allData.get(position).getGoodsname());
		collection_oldprice.setText("¥"+allData.get(position).getOldprice());
		collection_price.setText("¥"+allData.get(position).getNowprice());
		
		// This is reapplied on every bind because convertView may come from another row.
		collection_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
		collection_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,GooddetailActivity.class);
				// position is final so the click handler can read it, and it opens this row's
				// product.
				intent.putExtra("goodskey", allData.get(position).getGoodskey());
				
				context.startActivity(intent);

			}
		});

		// Options are rebuilt per bind with a stub image, no memory cache, a disk cache, RGB_565
		// and sample-size scaling.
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
		int pngIndex = imgurl.indexOf(".png");
		// Example: "x.png" becomes "x_s.png". Without ".png" in the URL, the address is
		// used as it is.
		if (pngIndex >= 0) {
			imgurl = imgurl.substring(0, pngIndex)+"_s.png";
		}
		
		// This needs ImageLoader to have been initialised beforehand.
		ImageLoader.getInstance().displayImage(imgurl, collections_goodspic,
				options);
		
		
		return viewHolder.getConvertView();
	}

}
