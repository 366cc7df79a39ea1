package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：确认收货结果
 * 
 */
public class GoodsReceiptModel implements Serializable {
	/**
	 * codevalue，000000为成功
	 */
	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
