package com.brilevia.xiaoliu.retail.frame.view.viewpager;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图的图片视图。
 */
public class ViewFactory {

	/** url由Universal Image Loader加载；"drawable://名字"直接显示该名字的drawable */
	public static ImageView getImageView(Context context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		if (url.startsWith("drawable://")) {
			imageView.setImageResource(context.getResources().getIdentifier(url.substring(11), "drawable",
					context.getPackageName()));
		} else {
			ImageLoader.getInstance().displayImage(url, imageView);
		}
		return imageView;
	}
}
