/*
 * Serializable property value holding its key, its name and a selection flag that starts as false.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品SKU的V数据
 * 
 */
public class GoodsVModel implements Serializable {
	/**
	 * 属性值key
	 */
	private String vkey;
	/**
	 * 是否被选择
	 */
	public boolean isSelecte = false;
	private String vname;

	public String getVkey() {
		return vkey;
	}

	public void setVkey(String vkey) {
		this.vkey = vkey;
	}

	/**
	 * Returns the public isSelecte field, which callers can also change directly without calling
	 * setSelecte.
	 */
	public boolean isSelecte() {
		return isSelecte;
	}

	public void setSelecte(boolean isSelecte) {
		this.isSelecte = isSelecte;
	}

	public String getVname() {
		return vname;
	}

	public void setVname(String vname) {
		this.vname = vname;
	}

}
