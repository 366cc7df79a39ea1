/*
 * Binds case records into rows of the layout given at construction, showing title, type, company,
 * the price_id field and a picture. Tapping a row only shows a short Toast with its position. The
 * list comes from the three-argument constructor or setData and backs getCount, getItem and
 * getView, so it must be set before the adapter is used. Rows are reused through ViewHolder.get,
 * and pictures load through ImageLoader with disk caching only.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.bean.SuccessfulCaseInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class HomeAdapter extends BaseAdapter {

	private ArrayList<SuccessfulCaseInfo.CaseInfo> allData;

	private Context context;
	private TranslateAnimation taBlow, taRight, taLeft, taTop;

	private int mItemLayoutId;
	int width = 0;
	int height = 0;

	private ListViewListener listener;

	/**
	 * Leaves allData null, so setData is required before the first getCount.
	 */
	public HomeAdapter(Context mContext, int itemLayoutId) {

		this.context = mContext;
		this.mItemLayoutId = itemLayoutId;
	}

	public HomeAdapter(ArrayList<SuccessfulCaseInfo.CaseInfo> datas, Context mContext,
			int itemLayoutId) {

		allData = datas;
		this.context = mContext;
		this.mItemLayoutId = itemLayoutId;

	}

	public void setData(ArrayList<SuccessfulCaseInfo.CaseInfo> datas) {
		allData = datas;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// This throws NullPointerException while allData is still null.
		return allData.size();
	}

	@Override
	public Object getItem(int position) {

		return allData.get(position);
        
	}

	@Override
	public long getItemId(int Position) {
		return Position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parentView) {
		// The given layout must contain ll_case, list_item_home_img and the four list_item_home
		// text ids.
		final ViewHolder viewHolder = ViewHolder.get(context, convertView, parentView, mItemLayoutId, position);

		LinearLayout ll_case = viewHolder.getView(R.id.ll_case);
		ImageView img = viewHolder.getView(R.id.list_item_home_img);

		TextView title = viewHolder.getView(R.id.list_item_home_title);
		TextView type = viewHolder.getView(R.id.list_item_home_type);
		TextView company = viewHolder.getView(R.id.list_item_home_campany);
		TextView money = viewHolder.getView(R.id.list_item_home_money);
		title.setText(allData.get(position).title);
		type.setText(allData.get(position).type);
		company.setText(allData.get(position).company);
		// price_id is shown as it stands, with no currency sign added.
		money.setText(allData.get(position).price_id);
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)
				.cacheInMemory(false)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)
				// 设置下载的图片是否缓存在SD卡中
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();

		// The picture URL is passed through unchanged, and the options give a stub image, disk
		// cache, RGB_565 and power-of-two downsampling.
		ImageLoader.getInstance().displayImage(allData.get(position).picture,
				img, options);
		
		ll_case.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The literal 0 is Toast.LENGTH_SHORT, so the message shows for the short
				// duration.
				Toast.makeText(context, "position:"+position, 0).show();
				

			}
		});
		
		
		return viewHolder.getConvertView();
	}
	
	

}
