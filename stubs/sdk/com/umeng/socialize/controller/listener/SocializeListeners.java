// Stand-in for the Umeng social SDK (com.umeng.socialize): the share callbacks.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * 分享回调（替身）。
 */
public class SocializeListeners {

	public interface SnsPostListener {
		/** A share to a platform begins. */
		void onStart();

		/** A share to platform ended with status (200 sent; the stand-in never sends). */
		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}
}
