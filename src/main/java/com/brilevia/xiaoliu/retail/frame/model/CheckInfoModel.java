/*
 * Holds a check record's info, goods name and description as private Strings behind accessors.
 * Unlike the Serializable models here, it cannot go through Java object serialization.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 文件头部说明：检测信息
 * 
 */
public class CheckInfoModel {
	/**
	 * 检测信息
	 */
	private String checkinfo;
	/**
	 * 货物名称
	 */
	private String goodsname;
	/**
	 * 检测描述
	 */
	private String checkdesc;

	public String getCheckinfo() {
		return checkinfo;
	}

	public void setCheckinfo(String checkinfo) {
		this.checkinfo = checkinfo;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getCheckdesc() {
		return checkdesc;
	}

	public void setCheckdesc(String checkdesc) {
		this.checkdesc = checkdesc;
	}

}
