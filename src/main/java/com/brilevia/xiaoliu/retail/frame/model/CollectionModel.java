/*
 * Holds one favourited goods entry: picture, id, name, old and current price, and shelf and
 * deletion status. Every field is kept as the string received, with plain getters and setters and
 * no checks or conversion. Because it is Serializable, it can travel in Intent extras or Bundles.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：收藏的商品
 * 
 */
public class CollectionModel implements Serializable {
	/**
	 * 商品图片
	 */
	private String goodspic;
	/**
	 * 商品ID
	 */
	private String goodskey;
	/**
	 * 商品名称
	 */
	private String goodsname;
	/**
	 * 原价
	 */
	private String priceold;
	/**
	 * 现价
	 */
	private String pricenow;
	/**
	 * 上架状态，1为已下架
	 */
	private String onsale;
	/**
	 * 商品状态，2为已删除
	 */
	private String status;

	/**
	 * Prices, flags and status codes all come back as strings, so callers compare or parse them
	 * themselves.
	 */
	public String getGoodspic() {
		return goodspic;
	}

	public void setGoodspic(String goodspic) {
		this.goodspic = goodspic;
	}

	public String getGoodskey() {
		return goodskey;
	}

	public void setGoodskey(String goodskey) {
		this.goodskey = goodskey;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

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

	public String getOnsale() {
		return onsale;
	}

	public void setOnsale(String onsale) {
		this.onsale = onsale;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
