/*
 * Holds one ordered goods line: SKU, goods and price-mark keys, name, pictures, prices, quantity
 * and spec, plus refund data (status, type, key, money, time, flags) and a comment flag. Every
 * field is a private string with a plain getter and setter, and nothing is parsed or checked. It
 * is Serializable so that it can travel inside Order2Model and its item list.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 *订单详情model
 * 
 */
public class OrderModel implements Serializable  {

	/**
	 * 图片地址
	 */
	private String affixurl;

	/**
	 * 退款状态：1，申请退款；2，完成退款；3，关闭退款
	 */
	private String refundstatus;
	
	/**
	 * skukey
	 */
	private String skukey;
	/**
	 * 商品key
	 */
	private String goodskey;
	/**
	 * 商品名称
	 */
	private String goodsname;
	/**
	 * 商品图片
	 */
	private String goodspic;
	/**
	 * 当前价格
	 */
	private String currentprice;
	/**
	 * 购买数量
	 */
	private String purchasenum;
	/**
	 * 	商品规格
	 */
	private String goodsspec;
	/**
	 * pricemarkkey
	 */
	private String pricemarkkey;
	/**
	 * refundkey
	 */
	private String refundkey;
	
	/**
	 * 是否有申请过退款宝贝：0(无退款) 1（已有）
	 */

	
	private String isrefundmoney;
	
	/**
	 * 退款类型：1，退货退款；2，仅退款;
	 */
	private String refundtype;
	
	/**
	 * 原价
	 */
	private String originalprice;
	/**
	 * 退款金额
	 */
	private String refundmoney;
	
	/**
	 * 订单编号
	 */
	private String ordercode;
	
	/**退款时间*/
	private String refundtime;
	
	/**
	 * isRefund	是否有申请过退款宝贝：0(无退款) 1（已有）
	 */
	private String isrefund;
	
	/**
	 * iscomment 是否评价 (1 评价  0 未评价)	
	 */
	private String iscomment;

	
	
	/**
	 * Refund status codes are "1" applied, "2" done, "3" closed; they are stored as given, and a
	 * null means none was set.
	 */
	public String getRefundstatus() {
		return refundstatus;
	}

	public void setRefundstatus(String refundstatus) {
		this.refundstatus = refundstatus;
	}

	public String getRefundkey() {
		return refundkey;
	}

	public void setRefundkey(String refundkey) {
		this.refundkey = refundkey;
	}

	/**
	 * isrefundmoney and isrefund share the same documented meaning but are separate fields, filled
	 * independently; nothing here keeps them equal.
	 */
	public String getIsrefundmoney() {
		return isrefundmoney;
	}

	public void setIsrefundmoney(String isrefundmoney) {
		this.isrefundmoney = isrefundmoney;
	}

	/**
	 * Refund money is text and must be parsed before use in any sum.
	 */
	public String getRefundmoney() {
		return refundmoney;
	}

	public void setRefundmoney(String refundmoney) {
		this.refundmoney = refundmoney;
	}

	/**
	 * Refund type "1" is return and refund, "2" is refund only; other values pass through
	 * unchecked.
	 */
	public String getRefundtype() {
		return refundtype;
	}

	public void setRefundtype(String refundtype) {
		this.refundtype = refundtype;
	}

	public String getRefundtime() {
		return refundtime;
	}

	public void setRefundtime(String refundtime) {
		this.refundtime = refundtime;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public String getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(String originalprice) {
		this.originalprice = originalprice;
	}

	public String getIsrefund() {
		return isrefund;
	}

	public void setIsrefund(String isrefund) {
		this.isrefund = isrefund;
	}

	/**
	 * Comment flag is "1" once the line has been reviewed and "0" before; the value is only
	 * stored.
	 */
	public String getIscomment() {
		return iscomment;
	}

	public void setIscomment(String iscomment) {
		this.iscomment = iscomment;
	}

	public String getSkukey() {
		return skukey;
	}

	public void setSkukey(String skukey) {
		this.skukey = skukey;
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

	public String getGoodspic() {
		return goodspic;
	}

	public void setGoodspic(String goodspic) {
		this.goodspic = goodspic;
	}

	/**
	 * Current price and quantity are both text, so a line total needs parsing: "12.50" and "2"
	 * give 25.00 once converted.
	 */
	public String getCurrentprice() {
		return currentprice;
	}

	public void setCurrentprice(String currentprice) {
		this.currentprice = currentprice;
	}

	public String getPurchasenum() {
		return purchasenum;
	}

	public void setPurchasenum(String purchasenum) {
		this.purchasenum = purchasenum;
	}

	public String getGoodsspec() {
		return goodsspec;
	}

	public void setGoodsspec(String goodsspec) {
		this.goodsspec = goodsspec;
	}

	public String getPricemarkkey() {
		return pricemarkkey;
	}

	public void setPricemarkkey(String pricemarkkey) {
		this.pricemarkkey = pricemarkkey;
	}

	




	/**
	 * affixurl is a separate picture field from goodspic; nothing here falls back from one to the
	 * other.
	 */
	public String getAffixurl() {
		return affixurl;
	}

	public void setAffixurl(String affixurl) {
		this.affixurl = affixurl;
	}

	/**
	 * Prints only the goods, price and quantity fields; refund data, affixurl, ordercode,
	 * originalprice and iscomment are not shown.
	 */
	@Override
	public String toString() {
		return "OrderModel [skukey=" + skukey + ", goodskey=" + goodskey
				+ ", goodsname=" + goodsname + ", goodspic=" + goodspic
				+ ", currentprice=" + currentprice + ", purchasenum="
				+ purchasenum + ", goodsspec=" + goodsspec + ", pricemarkkey="
				+ pricemarkkey + "]";
	}
	
	
}
