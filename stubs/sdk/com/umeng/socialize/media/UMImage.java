// Stand-in for the Umeng social SDK (com.umeng.socialize): the image of a share (a URL, a resource or a bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享图片（替身）。
 */
public class UMImage {

	private final Object source;

	public UMImage(Context context, String url) {
		this.source = url;
	}

	public UMImage(Context context, int resId) {
		this.source = resId;
	}

	public UMImage(Context context, Bitmap bitmap) {
		this.source = bitmap;
	}

	@Override
	public String toString() {
		return String.valueOf(source);
	}
}
