package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：接口地址、引导页图片
 * 
 */
public class UrlModel implements Serializable {
	/**
	 * 名称
	 */
	private String interName;
	/**
	 * 地址
	 */
	private String interUrl;

	public String getInterName() {
		return interName;
	}

	public void setInterName(String interName) {
		this.interName = interName;
	}

	public String getInterUrl() {
		return interUrl;
	}

	public void setInterUrl(String interUrl) {
		this.interUrl = interUrl;
	}

}
