package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品附件（图片）
 * 
 */
public class GoodsAffixsByKeyModel implements Serializable {
	/**
	 * 附件名称
	 */
	private String affName;
	/**
	 * 附件地址
	 */
	private String affURL;

	public void setAffName(String affName) {
		this.affName = affName;
	}

	public String getAffURL() {
		return affURL;
	}

	public void setAffURL(String affURL) {
		this.affURL = affURL;
	}

}
