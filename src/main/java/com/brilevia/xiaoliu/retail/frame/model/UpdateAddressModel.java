package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：修改收货地址结果
 * 
 */
public class UpdateAddressModel implements Serializable {
	/**
	 * 0为成功，-1为失败
	 */
	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
