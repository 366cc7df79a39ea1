/*
 * Holds the full detail of one order: buyer and shop keys, status and closing flags, amounts and
 * freight, payment, time stamps, consignee address, invoice, delivery and presale data, and the
 * list of ordered goods as OrderModel items. Nearly all fields are public strings that also have
 * matching getters and setters, so both paths touch the same storage; city is the one private
 * field. Coded values such as status, source, delivery type and invoice flag are kept as text and
 * never checked or converted here, so callers compare them as strings and must parse amounts
 * themselves.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.util.ArrayList;

/**
 * 订单info model
 * 
 */
public class OrderDetailsMolel {

	/**
	 * A new instance has every string field null and orderModels an empty list, so getOrderModels
	 * returns non-null until setOrderModels stores null.
	 */
	public OrderDetailsMolel() {
	}
	/**
	 * ordercode :订单编号
	 */
	public String ordercode;
	
	/**
	 *1:全款；2：预售  presettype	
	 */
	public String presettype;

	/**
	 * 用户key	
	 */
	public String userkey;
	/**
	 * 用户name
	 */
	public String username;
	/**
	 * 店铺key  shopkey	
	 */
	public String shopkey;
	/**
	 * 店铺名	
	 * 
	 */
	public String shopname;
	/**
	 * 0 待付款 ，1（待取货状态 或待配送）2 已完成 ，3 关闭订单
	 * -5：申请退款审核中（在1收货之前都可以，-5状态只订单主表显示，子订单显示的原状态
	 * ，到-6，子订单为-6），-6：退款单审核通过
	 */
	public String orderstatus;
	/**
	 * 订单金额
	 */
	public String transactionamount;
	/**
	 * 订单运费	
	 */
	public String freight;
	/**
	 * 支付方式
	 */
	public String tradetype;
	/**
	 * 订单添加时间
	 */
	public String addtime;
	/**
	 * 确认收货时间
	 */

	public String confirmreceipttime;	
	/**
	 * 订单是否关闭: 状态(1 关闭,0 未关闭)
	 */
	public String isclosestatus;
	/**
	 * 订单关闭时间	
	 */
	public String closetime;
	
	/**
	 * 支付类型
	 */	
	public String paytype;

	/**
	 * 支付时间	
	 */
	public String paytime;

	/**
	 * 邮编	zipCode
	 */
	public String zipcode;
	

	/**
	 * 收货人姓名	
	 */
	public String consigneename;
	/**
	 * 收货人详细地址	
	 */
	public String consigneeaddress;
	/**
	 * 收货人电话	
	 */
	public String consigneetel;
	/**
	 * 备注	
	 */
	public String remark;
	/**
	 * 订单金额	
	 */
	public String ordermoney;
	/**
	 * 订单的来源(0:android  1:ios  2:wap h5 3:pc 4、微信小店 5、微信支付 6、手机APP)	
	 */
	public String ordersource;
	/**
	 * 预售专用 预售时间	
	 */
	public String presettime;
	/**
	 * 配送方式	
		1：自提；2：快递
	 */
	public String deliverytype;
	
	/**
	 * isbilling	发票标识
		（0：不需要发票；1：需要开发票 ）
	 */
	public String isbilling;
	/**
	 * 发票内容
	 */
	public String billcontext;
	/**
	 * 发货时间
	 */
	public String sendtime;
	
	/**
	 * 商品详细信息
	 */
	public ArrayList<OrderModel> orderModels = new ArrayList<OrderModel>();

	/**
	 * 城市
	 */
	private String city;
	
	/**
	 * City is private, unlike the other fields, so it is reached only through these accessors, and
	 * toString does not print it.
	 */
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	/**
	 * Zipcode is also a public field; this pair and direct field access read and write the same
	 * value.
	 */
	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	/**
	 * Returns the live list, not a copy; adding to it changes this order's goods.
	 */
	public ArrayList<OrderModel> getOrderModels() {
		return orderModels;
	}
	/**
	 * Replaces the list with the caller's reference; storing null makes toString throw a
	 * NullPointerException, since it calls orderModels.toString() directly.
	 */
	public void setOrderModels(ArrayList<OrderModel> orderModels) {
		this.orderModels = orderModels;
	}
	public  String getOrdercode() {
		return ordercode;
	}
	public  void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}
	public  String getPresettype() {
		return presettype;
	}
	public  void setPresettype(String presettype) {
		this.presettype = presettype;
	}
	public  String getUserkey() {
		return userkey;
	}
	public  void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	public  String getUsername() {
		return username;
	}
	public  void setUsername(String username) {
		this.username = username;
	}
	public  String getShopkey() {
		return shopkey;
	}
	public  void setShopkey(String shopkey) {
		this.shopkey = shopkey;
	}
	public  String getShopname() {
		return shopname;
	}
	public  void setShopname(String shopname) {
		this.shopname = shopname;
	}
	/**
	 * Codes are text, so a check such as "0".equals(getOrderstatus()) picks pending payment; a
	 * null status simply fails such a check.
	 */
	public  String getOrderstatus() {
		return orderstatus;
	}
	public  void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}
	/**
	 * transactionamount and ordermoney are both order amounts but are separate fields; nothing
	 * here keeps them equal.
	 */
	public  String getTransactionamount() {
		return transactionamount;
	}
	public  void setTransactionamount(String transactionamount) {
		this.transactionamount = transactionamount;
	}
	public  String getFreight() {
		return freight;
	}
	public  void setFreight(String freight) {
		this.freight = freight;
	}
	public  String getTradetype() {
		return tradetype;
	}
	public  void setTradetype(String tradetype) {
		this.tradetype = tradetype;
	}
	public  String getAddtime() {
		return addtime;
	}
	public  void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public  String getConfirmreceipttime() {
		return confirmreceipttime;
	}
	public  void setConfirmreceipttime(String confirmreceipttime) {
		this.confirmreceipttime = confirmreceipttime;
	}
	/**
	 * This closed flag is stored apart from orderstatus; nothing here keeps it consistent with a
	 * closed status code.
	 */
	public  String getIsclosestatus() {
		return isclosestatus;
	}
	public  void setIsclosestatus(String isclosestatus) {
		this.isclosestatus = isclosestatus;
	}
	public  String getClosetime() {
		return closetime;
	}
	public  void setClosetime(String closetime) {
		this.closetime = closetime;
	}
	public  String getPaytype() {
		return paytype;
	}
	public  void setPaytype(String paytype) {
		this.paytype = paytype;
	}
	public  String getPaytime() {
		return paytime;
	}
	public  void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public  String getConsigneename() {
		return consigneename;
	}
	public  void setConsigneename(String consigneename) {
		this.consigneename = consigneename;
	}
	public  String getConsigneeaddress() {
		return consigneeaddress;
	}
	public  void setConsigneeaddress(String consigneeaddress) {
		this.consigneeaddress = consigneeaddress;
	}
	public  String getConsigneetel() {
		return consigneetel;
	}
	public  void setConsigneetel(String consigneetel) {
		this.consigneetel = consigneetel;
	}
	public  String getRemark() {
		return remark;
	}
	public  void setRemark(String remark) {
		this.remark = remark;
	}
	public  String getOrdermoney() {
		return ordermoney;
	}
	public  void setOrdermoney(String ordermoney) {
		this.ordermoney = ordermoney;
	}
	/**
	 * Source is a numeric code held as text, for example "1" for iOS; nothing validates it against
	 * the documented range.
	 */
	public  String getOrdersource() {
		return ordersource;
	}
	public  void setOrdersource(String ordersource) {
		this.ordersource = ordersource;
	}
	/**
	 * Presale time goes with presettype "2"; nothing here clears or requires it for full-payment
	 * orders.
	 */
	public  String getPresettime() {
		return presettime;
	}
	public  void setPresettime(String presettime) {
		this.presettime = presettime;
	}
	/**
	 * Delivery type is "1" for self-pickup and "2" for courier; other values pass through
	 * unchecked.
	 */
	public  String getDeliverytype() {
		return deliverytype;
	}
	public  void setDeliverytype(String deliverytype) {
		this.deliverytype = deliverytype;
	}
	/**
	 * Invoice flag is "1" when an invoice is wanted; billcontext is stored independently and is
	 * not checked against it.
	 */
	public  String getIsbilling() {
		return isbilling;
	}
	public  void setIsbilling(String isbilling) {
		this.isbilling = isbilling;
	}
	public  String getBillcontext() {
		return billcontext;
	}
	public  void setBillcontext(String billcontext) {
		this.billcontext = billcontext;
	}
	public  String getSendtime() {
		return sendtime;
	}
	public  void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	/**
	 * Prints every public field and then each item through OrderModel.toString, which shows only
	 * goods and price keys, not refund data; city is left out.
	 */
	@Override
	public  String toString() {
		return "OrderDetailsMolel [ordercode=" + ordercode + ", presettype="
				+ presettype + ", userkey=" + userkey + ", username="
				+ username + ", shopkey=" + shopkey + ", shopname=" + shopname
				+ ", orderstatus=" + orderstatus + ", transactionamount="
				+ transactionamount + ", freight=" + freight + ", tradetype="
				+ tradetype + ", addtime=" + addtime + ", confirmreceipttime="
				+ confirmreceipttime + ", isclosestatus=" + isclosestatus
				+ ", closetime=" + closetime + ", paytype=" + paytype
				+ ", paytime=" + paytime + ", zipcode=" + zipcode
				+ ", consigneename=" + consigneename + ", consigneeaddress="
				+ consigneeaddress + ", consigneetel=" + consigneetel
				+ ", remark=" + remark + ", ordermoney=" + ordermoney
				+ ", ordersource=" + ordersource + ", presettime="
				+ presettime + ", deliverytype=" + deliverytype
				+ ", isbilling=" + isbilling + ", billcontext=" + billcontext
				+ ", sendtime=" + sendtime + ", orderModels="
				+ orderModels.toString() + "]";
	}
	
}
