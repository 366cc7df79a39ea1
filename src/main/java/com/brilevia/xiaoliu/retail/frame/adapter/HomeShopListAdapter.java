/*
 * Lays products out two per row, so row n shows item 2n on the left and item 2n+1 on the right,
 * and hides the right half when the list ends on a left item. convert overrides the
 * ListViewBaseAdapter method, receives the reused ViewHolder and a row position, and reads items
 * from its own ArrayList reference. Each half shows an old price struck through, a title, and the
 * current price split into an integer part and a decimal part. Taps report the item index rather
 * than the row index to ListViewListener, which setListener must supply.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ListViewBaseAdapter;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class HomeShopListAdapter extends ListViewBaseAdapter<HomeListModel> { // 每行两个的listview
	Context context;

	ArrayList<HomeListModel> list;
	ListViewListener listener;

	public HomeShopListAdapter(List<HomeListModel> datas, Context mContext,
			int itemLayoutId) {
		super(datas, mContext, itemLayoutId);
		// The cast throws ClassCastException for any List that is not an ArrayList, so callers
		// must pass an ArrayList.
		list = (ArrayList<HomeListModel>) datas;
		context = mContext;

	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	int srcWidth;
	int picWidth;
	int picHeight;

	@SuppressLint("NewApi")
	@Override
	public void convert(ViewHolder viewHolder, final int position) {
		Log.d("TAG", "position" + position);
		// For example, row 3 starts at item 6, and for that to work the row count has to be about
		// half the item count, rounded up.
		final int index = position * 2;

		// A null or empty list leaves the reused row's views exactly as they were.
		if (list != null && list.size() > 0) {
			// ////////左边///////////
			LinearLayout llLeft = viewHolder
					.<LinearLayout> getView(R.id.ll_left_layout);
			llLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// index is captured per row, so tapping the left half of row 3 reports item 6.
					listener.setOnClickListener(index);
				}
			});

			ImageView iv_home_item_left = viewHolder.getView(R.id.iv_home_item_left);
			TextView tv_home_item_left_title = viewHolder.getView(R.id.tv_home_item_left_title);
			TextView tv_home_item_left_money = viewHolder.getView(R.id.tv_home_item_left_money);
			TextView tv_home_item_left_dian = viewHolder.getView(R.id.tv_home_item_left_dian);
			TextView tv_priceold_left = viewHolder.getView(R.id.tv_priceold_left);
			tv_priceold_left.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
	
			
			// This needs index below list.size(), otherwise it throws IndexOutOfBoundsException.
			HomeListModel pdLeft = list.get(index);
			
			tv_priceold_left.setText(pdLeft.priceold);  //设置商品折前的价格
			tv_home_item_left_title.setText(pdLeft.goodstitle);
			String priceall = pdLeft.pricenow;     //商品折后的价格 
			// Splits the price at the point: "12.50" gives "12" and "50". A price with no point
			// leaves only one part and shows no decimals.
			String[] priceall2 = priceall.split("\\.");
			// split takes a regex, so the dot is escaped, and the integer view always ends in "."
			// even without decimals, so "8" shows "¥8." with an empty decimal view.
			tv_home_item_left_dian.setText(priceall2.length > 1 ? priceall2[1] : "");
			tv_home_item_left_money.setText("¥"+priceall2[0]+".");
			
			 // Without ".png" in the URL, the URL is used as it is. The _s
			 // suffix picks the small image.
			 String path = pdLeft.goodspics.contains(".png") ?
			 pdLeft.goodspics.substring(0,pdLeft.goodspics.indexOf(".png")) + "_s.png" : pdLeft.goodspics;
			 // Only skipped when the URL is empty.
			 if (!path.isEmpty()) {
			 // The left picture is cached in memory and on disk, while the right picture below
			 // uses the disk cache only.
			 DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showStubImage(R.drawable.baopingtu)
						.cacheInMemory(true)
						// 设置下载的图片是否缓存在内存中
						.cacheOnDisk(true)
						// 设置下载的图片是否缓存在SD卡中
						.bitmapConfig(Bitmap.Config.RGB_565)
						.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
						.build(); 
			 		ImageLoader.getInstance().displayImage(path,
					iv_home_item_left, options);
			 }
			
			

			// //////////////右边//////////////////

			LinearLayout layout_prodetailes_allright = viewHolder
					.getView(R.id.ll_right_layout);
			

			// With an odd number of items, the last row has no right item: with 5 items, row 2
			// gives index 4, and size 5 equals 4 + 1. INVISIBLE keeps the right half's space, so
			// the left item stays half width.
			if (list.size() == (index + 1)) {
				layout_prodetailes_allright.setVisibility(View.INVISIBLE);
			} else {
				// Set back to VISIBLE because this row may reuse a view that was hidden as a last
				// row.
				layout_prodetailes_allright.setVisibility(View.VISIBLE);
				ImageView iv_home_item_right = viewHolder
						.getView(R.id.iv_home_item_right);
				TextView tv_home_item_right_title = viewHolder
						.getView(R.id.tv_home_item_right_title);
				TextView tv_home_item_right_money = viewHolder
						.getView(R.id.tv_home_item_right_money);
				TextView tv_home_item_right_dian = viewHolder.getView(R.id.tv_home_item_right_dian);
				TextView tv_priceold_right = viewHolder.getView(R.id.tv_priceold_right);
				TextView light = viewHolder.getView(R.id.ll_xian_right);
				

				// This is the same item as index + 1.
				HomeListModel pdRight = list.get((position * 2) + 1);
				
				tv_priceold_right.setText(pdRight.priceold);
				tv_priceold_right.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				
				String pricename = pdRight.pricenow;
				// Same split as on the left.
				String[] pricenowRight = pricename.split("\\.");
				tv_home_item_right_title.setText(pdRight.goodstitle);
				tv_home_item_right_money.setText("¥"+pricenowRight[0]+".");
				// Same dot handling as on the left: "3.9" shows "¥3." and "9".
				tv_home_item_right_dian.setText(pricenowRight.length > 1 ? pricenowRight[1] : "");

				String pathRight = pdRight.goodspics.contains(".png") ?
						pdRight.goodspics.substring(0,pdRight.goodspics.indexOf(".png")) + "_s.png" : pdRight.goodspics;
				if (!pathRight.isEmpty()) {
					DisplayImageOptions options = new DisplayImageOptions.Builder()
								.showStubImage(R.drawable.baopingtu)
								.cacheInMemory(false)
								// 设置下载的图片是否缓存在内存中
								.cacheOnDisk(true)
								// 设置下载的图片是否缓存在SD卡中
								.bitmapConfig(Bitmap.Config.RGB_565)
								.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
								.build();
					ImageLoader.getInstance().displayImage(pathRight,
							iv_home_item_right, options);
				}
				// This looks up ll_right_layout again, which is the same view as
				// layout_prodetailes_allright above.
				LinearLayout llRight = viewHolder
						.<LinearLayout> getView(R.id.ll_right_layout);

				llRight.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reports the right item's index, for example item 7 for row 3.
						listener.setOnClickListener(index+1);
					}
				});
			}
		}
	}
}
