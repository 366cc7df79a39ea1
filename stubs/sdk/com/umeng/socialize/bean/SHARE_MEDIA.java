// Stand-in for the Umeng social SDK (com.umeng.socialize): the share platforms the app names.
package com.umeng.socialize.bean;

/**
 * 分享平台（替身）。
 */
public enum SHARE_MEDIA {
	WEIXIN("微信"),
	WEIXIN_CIRCLE("微信朋友圈"),
	QQ("QQ"),
	QZONE("QQ空间"),
	SINA("新浪微博"),
	TENCENT("腾讯微博"),
	RENREN("人人网"),
	DOUBAN("豆瓣");

	private final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}

	/** The name shown in the share panel. */
	public String getLabel() {
		return label;
	}
}
