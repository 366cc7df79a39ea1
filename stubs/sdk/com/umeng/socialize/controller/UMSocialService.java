// Stand-in for the Umeng social SDK (com.umeng.socialize): the share panel is a plain list; choosing a platform shares nothing.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享服务（替身）：openShare 显示平台列表；选中后不发送，只记日志并以未发送状态回调。
 */
public class UMSocialService {

	/** The status a post listener gets: nothing was sent. */
	public static final int STATUS_NOT_SENT = -1;

	private final SocializeEntity entity;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	/** The content for its platform (a later one replaces an earlier one). */
	public void setShareMedia(BaseShareContent content) {
		contents.put(content.getTargetPlatform(), content);
	}

	public void openShare(Activity activity, boolean forceLogin) {
		openShare(activity, null);
	}

	/** Shows the panel's platforms in a plain list dialog. */
	public void openShare(Activity activity, final SocializeListeners.SnsPostListener listener) {
		final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		String[] labels = new String[platforms.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = platforms.get(i).getLabel();
		}
		new AlertDialog.Builder(activity)
				.setTitle("分享到")
				.setItems(labels, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SHARE_MEDIA platform = platforms.get(which);
						if (listener != null) {
							listener.onStart();
						}
						Log.i("UMSocialService", "stand-in, not shared: " + contents.get(platform));
						if (listener != null) {
							listener.onComplete(platform, STATUS_NOT_SENT, entity);
						}
					}
				})
				.show();
	}
}
