// Stand-in for the Umeng social SDK (com.umeng.socialize): a platform handler; adding it lists its platform in the share panel.
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * 平台 handler 基类（替身）：不做授权。
 */
public abstract class UMSsoHandler {

	/** The platform this handler adds to the share panel. */
	protected abstract SHARE_MEDIA getTargetPlatform();

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().addPlatform(getTargetPlatform());
	}

	/** The answer of an authorisation screen; the stand-in starts none, so there is nothing to do. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
