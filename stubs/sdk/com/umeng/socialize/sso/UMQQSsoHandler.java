// Stand-in for the Umeng social SDK (com.umeng.socialize): the QQ handler.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ handler（替身）。
 */
public class UMQQSsoHandler extends UMSsoHandler {

	/**
	 * The app ID and key are ignored here; the SDK's QQ handler uses them.
	 */
	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
	}

	@Override
	protected SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QQ;
	}
}
