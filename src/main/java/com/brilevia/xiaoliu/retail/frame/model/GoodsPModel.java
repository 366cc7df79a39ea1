package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文件头部说明：商品属性及其属性值
 * 
 */
public class GoodsPModel implements Serializable {
	/**
	 * 属性ID
	 */
	private String pkey;
	/**
	 * 属性名称
	 */
	private String pname;
	/**
	 * 属性值
	 */
	private ArrayList<GoodsVModel> vModels;

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public ArrayList<GoodsVModel> getvModels() {
		return vModels;
	}

	public void setvModels(ArrayList<GoodsVModel> vModels) {
		this.vModels = vModels;
	}

}
