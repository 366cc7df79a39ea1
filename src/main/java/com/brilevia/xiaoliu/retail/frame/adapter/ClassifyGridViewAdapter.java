/*
 * Fills a grid of category cells, each with a name and a picture loaded through the shared
 * ImageLoader. For each cell getView sets the name from typename. When typepic is longer than four
 * characters it is rewritten to its "_s.png" form before being passed to the loader with a stub
 * image and a failure image. The adapter keeps the caller's list by reference, so the caller can
 * refill that list and call notifyDataSetChanged instead of building a new adapter.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 导航页面，listivew每行中的gridview适配器
 */
public class ClassifyGridViewAdapter extends BaseAdapter {
	private Context context;
	private int mItemLayoutId;
	private ArrayList<ClassifyOneModel> allData;
	private ListViewListener listener;
	HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	int width = 0;
	int height = 0;
	/**
	 * Shared across calls and reset before each image step, so it only holds the address for the
	 * cell being drawn.
	 */
	private String disposeUrl = "";// 对图片的链接进行处理好的地址

	public ClassifyGridViewAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * @param list
	 *            适配器中的数据集合
	 * @param mContext
	 * @param mItemLayoutId
	 */
	public ClassifyGridViewAdapter(ArrayList<ClassifyOneModel> list, Context mContext,
			int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Same as setData: swaps the reference only, and the caller must redraw.
	 */
	public void setList(ArrayList<ClassifyOneModel> list) {
		this.allData = list;
	}

	public void setData(ArrayList<ClassifyOneModel> list) {
		this.allData = list;
	}

	/**
	 * 设置按钮的监听方法
	 * 
	 * @param listener
	 */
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		ImageView iv_gridview_image = viewHolder.getView(R.id.iv_gridview_image);// 图片
		TextView tv_gridview_content = viewHolder
				.getView(R.id.tv_gridview_content);// 类别名称
		tv_gridview_content.setText(allData.get(position).typename);

		// 图片显示时的参数配置
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.baopingtu)
				.showImageOnFail(R.drawable.baopingtu).cacheInMemory(false) // 不在内存中进行保存
				.cacheOnDisk(true) // 在SD卡中进行保存
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		ImageLoader imageLoader = ImageLoader.getInstance();

		// 截取图片链接里的一段
		disposeUrl = "";
		// Addresses of four characters or fewer are skipped and disposeUrl stays empty; otherwise
		// ".png" becomes "_s.png", so "a/b.png" gives "a/b_s.png", and an address without ".png"
		// is used unchanged.
		if (allData.get(position).typepic.length() > 4) {
			String str = allData.get(position).typepic;
			int pngIndex = str.indexOf(".png");
			disposeUrl = pngIndex >= 0 ? str.substring(0, pngIndex) + "_s.png" : str;
		}
		// disposeUrl is reset to "" for each cell, so a short typepic does not reuse the address
		// of the cell drawn before it.
		imageLoader.displayImage(disposeUrl, iv_gridview_image, options);// 用ImageLoader加载图片
		return viewHolder.getConvertView();
	}
}
