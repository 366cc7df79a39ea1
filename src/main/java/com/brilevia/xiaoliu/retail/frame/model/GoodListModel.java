package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品列表项
 * 
 */
public class GoodListModel implements Serializable {
	/**
	 * 商品ID
	 */
	private String goodskey;
	/**
	 * 促销标题
	 */
	private String saletitle;
	/**
	 * 商品名称
	 */
	private String goodsname;
	/**
	 * 商品分类
	 */
	private String goodstype;
	/**
	 * 商品图片
	 */
	private String goodspics;
	/**
	 * 商品种类
	 */
	private String goodskind;
	/**
	 * 商品编码
	 */
	private String goodscode;
	/**
	 * 原价
	 */
	private String oldprice;
	/**
	 * 现价
	 */
	private String nowprice;

	public String getGoodskey() {
		return goodskey;
	}

	public void setGoodskey(String goodskey) {
		this.goodskey = goodskey;
	}

	public String getSaletitle() {
		return saletitle;
	}

	public void setSaletitle(String saletitle) {
		this.saletitle = saletitle;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public String getGoodspics() {
		return goodspics;
	}

	public void setGoodspics(String goodspics) {
		this.goodspics = goodspics;
	}

	public String getGoodskind() {
		return goodskind;
	}

	public void setGoodskind(String goodskind) {
		this.goodskind = goodskind;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	public String getOldprice() {
		return oldprice;
	}

	public void setOldprice(String oldprice) {
		this.oldprice = oldprice;
	}

	public String getNowprice() {
		return nowprice;
	}

	public void setNowprice(String nowprice) {
		this.nowprice = nowprice;
	}

}
