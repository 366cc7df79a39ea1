// Stand-in for the Umeng social SDK (com.umeng.socialize): the WeChat handler (chat, or Moments after setToCircle(true)).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 微信 handler（替身）。
 */
public class UMWXHandler extends UMSsoHandler {

	private boolean toCircle;

	/**
	 * The app ID and secret are ignored here; the SDK's WeChat handler uses them.
	 */
	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	/** true: this handler stands for WeChat Moments instead of WeChat chat. */
	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	/** Whether a toast tells that an image was compressed; the stand-in compresses nothing. */
	public void showCompressToast(boolean show) {
	}

	@Override
	protected SHARE_MEDIA getTargetPlatform() {
		return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
