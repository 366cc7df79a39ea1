package com.brilevia.xiaoliu.retail.frame.view.viewpager;

/**
 * 轮播图的一项：图片地址。
 */
public class ADInfo {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
