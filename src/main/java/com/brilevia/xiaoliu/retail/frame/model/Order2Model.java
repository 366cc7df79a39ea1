/*
 * Groups one order as listed for a shop: order code, shop, status code, region, amount, freight
 * and total refund, plus a list of OrderModel items and one separate OrderModel. The list and the
 * single model start as new empty objects, so getListOrder and getModel return non-null until a
 * setter stores null. Serializing an instance also serializes both OrderModel references, which
 * works because OrderModel is Serializable. All money and status values are strings, so status
 * checks use string equality, for example "8".equals(getOrderstatus()) for a closed order.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Order2Model implements Serializable {
	/**
	 * 订单编号ordercode	
	 */
	private String ordercode;
	
	/**
	 * 商铺key
	 */
	private String shopkey;
	
	/**
	 * 商铺名
	 */
	private String shopname;
	
	/**
	 * 订单状态
	 * 0:待付款；1：待收货；2：待备货；3：待提货；4：已完成；5：待配送；8：已关闭(取消); 9:等待付款 30:待付尾款
	 */
	private String orderstatus;
	
	/**
	 * 所在的省份
	 */
	private String province;
	
	/**
	 * 所在的城市
	 */
	private String city;
	
	/**
	 * 所在的地区
	 */
	private String area;
	
	/**
	 * 订单金额
	 */
	private String ordermoney;
	
	/**
	 * 运费
	 */
	private String freight;
	
	
	
	/**
	 * 退款总金额
	 */
	private String totalrefund;
	
	/**
	 * 商品列表信息
	 * 
	 */
	private ArrayList<OrderModel> listOrder = new  ArrayList<OrderModel>();
	
	/**
	 * Starts as an empty OrderModel rather than null and is set on its own; nothing here keeps it
	 * in step with the entries in listOrder.
	 */
	private OrderModel model = new OrderModel();
	
	
	
	public String getTotalrefund() {
		return totalrefund;
	}

	public void setTotalrefund(String totalrefund) {
		this.totalrefund = totalrefund;
	}

	public OrderModel getModel() {
		return model;
	}

	public void setModel(OrderModel model) {
		this.model = model;
	}

	/**
	 * Returns the live list, not a copy, so items a caller adds become part of this order.
	 */
	public ArrayList<OrderModel> getListOrder() {
		return listOrder;
	}

	/**
	 * Stores the caller's list reference itself; later changes to that list show up here.
	 */
	public void setListOrder(ArrayList<OrderModel> listOrder) {
		this.listOrder = listOrder;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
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

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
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

	public String getOrdermoney() {
		return ordermoney;
	}

	public void setOrdermoney(String ordermoney) {
		this.ordermoney = ordermoney;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

	/**
	 * Prints the scalar fields and the item list through OrderModel.toString, but leaves out
	 * totalrefund and the single model.
	 */
	@Override
	public String toString() {
		return "Order2Model [ordercode=" + ordercode + ", shopkey=" + shopkey
				+ ", shopname=" + shopname + ", orderstatus=" + orderstatus
				+ ", province=" + province + ", city=" + city + ", area="
				+ area + ", ordermoney=" + ordermoney + ", freight=" + freight
				+ ", listOrder=" + listOrder + "]";
	}
	
	
}
