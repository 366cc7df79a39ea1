/*
 * Serializable pair linking one property key to one value key, both private Strings with getters
 * and setters.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：属性和该属性值一对一
 * 
 */
public class GoodsPVModel implements Serializable {
	/**
	 * 属性KEY
	 */
	private String pkey;
	/**
	 * 属性值key
	 */
	private String vkey;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getVkey() {
		return vkey;
	}

	public void setVkey(String vkey) {
		this.vkey = vkey;
	}

}
