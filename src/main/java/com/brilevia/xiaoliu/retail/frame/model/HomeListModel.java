/*
 * Holds one goods entry for the home page list: key, picture, title, column, current and original
 * price, and rn, all kept as strings. The fields are public and the getters and setters read and
 * write those same fields, so direct access and accessors always see the same value; nothing is
 * parsed or checked on the way in or out.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 首页商品model
 * 
 */
public class HomeListModel implements Serializable{


	/**
	 * 商品key
	 */
	public String goodskey;
	/**
	 * 商品图片
	 */
	public String goodspics;
	/**
	 * 商品标题
	 */
	public String goodstitle;
	/**
	 * 商品所在栏目
	 */
	public String indexnum;
	/**
	 * 商品当前价格
	 */
	public String pricenow;
	/**
	 * 商品原始价格
	 */
	public String priceold;
	/**RN*/
	public String rn;
	/**
	 * Prices stay as text, so any sum or comparison must parse them first; a null or non-numeric
	 * value is stored and returned unchanged.
	 */
	public String getPriceold() {
		return priceold;
	}
	public void setPriceold(String priceold) {
		this.priceold = priceold;
	}
	public String getPricenow() {
		return pricenow;
	}
	public void setPricenow(String pricenow) {
		this.pricenow = pricenow;
	}
	public String getGoodskey() {
		return goodskey;
	}
	public void setGoodskey(String goodskey) {
		this.goodskey = goodskey;
	}
	public String getGoodstitle() {
		return goodstitle;
	}
	public void setGoodstitle(String goodstitle) {
		this.goodstitle = goodstitle;
	}
	public String getGoodspics() {
		return goodspics;
	}
	public void setGoodspics(String goodspics) {
		this.goodspics = goodspics;
	}
	public String getIndexnum() {
		return indexnum;
	}
	public void setIndexnum(String indexnum) {
		this.indexnum = indexnum;
	}
	
	public String getRn() {
		return rn;
	}
	public void setRn(String rn) {
		this.rn = rn;
	}
	
}
