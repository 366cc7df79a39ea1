/*
 * Serializable carrier for a single address key, set and read through its accessor pair.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：新增地址
 * 
 */
public class AddAddressModel implements Serializable {
	private String addresskey;

	public String getAddresskey() {
		return addresskey;
	}

	public void setAddresskey(String addresskey) {
		this.addresskey = addresskey;
	}

}
