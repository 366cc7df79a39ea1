// Stand-in for the Umeng social SDK (com.umeng.socialize): which platforms the share panel lists.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 分享配置（替身）：平台由各 handler 的 addToSocialSDK() 加入，removePlatform 去掉，
 * setPlatformOrder 排在前面。整个应用共用一份。
 */
public class SocializeConfig {

	private static final SocializeConfig INSTANCE = new SocializeConfig();

	private final Set<SHARE_MEDIA> added = new LinkedHashSet<SHARE_MEDIA>();
	private final Set<SHARE_MEDIA> removed = new HashSet<SHARE_MEDIA>();
	private final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>();

	/** The one configuration of the app. */
	public static SocializeConfig getSocializeConfig() {
		return INSTANCE;
	}

	public synchronized void addPlatform(SHARE_MEDIA platform) {
		added.add(platform);
	}

	public synchronized void removePlatform(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	public synchronized void setPlatformOrder(SHARE_MEDIA... platforms) {
		order.clear();
		order.addAll(Arrays.asList(platforms));
	}

	/** The platforms of the panel: added and not removed, those given an order first. */
	public synchronized List<SHARE_MEDIA> getPlatforms() {
		Set<SHARE_MEDIA> result = new LinkedHashSet<SHARE_MEDIA>();
		for (SHARE_MEDIA platform : order) {
			if (added.contains(platform)) {
				result.add(platform);
			}
		}
		result.addAll(added);
		result.removeAll(removed);
		return new ArrayList<SHARE_MEDIA>(result);
	}

	/**
	 * The handler waiting for this activity result. The stand-in starts no authorisation screen,
	 * so no result is ever one of its handlers': always null.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
