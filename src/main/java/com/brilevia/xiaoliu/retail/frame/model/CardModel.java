/*
 * Serializable cart line holding the shop and SKU it belongs to, goods name and picture, quantity,
 * province, city and area, stock and purchase limits, sale and status flags, and prices. Every
 * field is a public String that can be used directly or through its getter and setter, which read
 * and write the same field. Counts and prices must therefore be parsed before arithmetic, and
 * nothing here checks a value's format or ties one field to another.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：购物车
 * 
 */
public class CardModel implements Serializable {

	public String accountnum;
	public String cartcode;
	public String shopkey;
	public String shopname;
	public String skukey;
	public String goodsname;
	public String goodspicurl;
	/**
	 * 购买数量
	 */
	public String num;
	/**
	 * province, city and area are stored as three separate strings, with no combined form here.
	 */
	public String province;
	public String city;
	public String area;
	/**
	 * Kept as the raw string it was set with; this class does no date parsing.
	 */
	public String addtime;
	/**
	 * 规格
	 */
	public String specification;
	/**
	 * 库存
	 */
	public String inventorylevel;
	/**
	 * 限制数量
	 */
	public String limitnum;
	/**
	 * 0删除，1正常
	 */
	public String status;
	/**
	 * 0下架 1上架
	 */
	public String onsale;
	/**
	 * 商品价格标识
	 */
	public String pricemarkkey;
	/**
	 * goodsprice and price are two separate strings; nothing in this class computes one from the
	 * other or from num.
	 */
	public String goodsprice;
	public String price;
	/**
	 * 预售类型 
	 */
	public String presettype;

	

	/**
	 * Direct field access and these accessors reach the same public field, so a value set through
	 * either is seen by both.
	 */
	public String getAccountnum() {
		return accountnum;
	}

	public void setAccountnum(String accountnum) {
		this.accountnum = accountnum;
	}

	public String getCartcode() {
		return cartcode;
	}

	public void setCartcode(String cartcode) {
		this.cartcode = cartcode;
	}

	public String getShopkey() {
		return shopkey;
	}

	public void setShopkey(String shopkey) {
		this.shopkey = shopkey;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getSkukey() {
		return skukey;
	}

	public void setSkukey(String skukey) {
		this.skukey = skukey;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getGoodspicurl() {
		return goodspicurl;
	}

	public void setGoodspicurl(String goodspicurl) {
		this.goodspicurl = goodspicurl;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getInventorylevel() {
		return inventorylevel;
	}

	public void setInventorylevel(String inventorylevel) {
		this.inventorylevel = inventorylevel;
	}

	public String getLimitnum() {
		return limitnum;
	}

	public void setLimitnum(String limitnum) {
		this.limitnum = limitnum;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOnsale() {
		return onsale;
	}

	public void setOnsale(String onsale) {
		this.onsale = onsale;
	}

	public String getPricemarkkey() {
		return pricemarkkey;
	}

	public void setPricemarkkey(String pricemarkkey) {
		this.pricemarkkey = pricemarkkey;
	}

	public String getGoodsprice() {
		return goodsprice;
	}

	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPresettype() {
		return presettype;
	}

	public void setPresettype(String presettype) {
		this.presettype = presettype;
	}


}
