/*
 * Serializable description of one goods item: identity and shop keys, name and title, type and
 * kind, the peisong fields, service and picture info, timestamps, status and sale flags, quantity
 * limits, a default SKU and a city. Every field is a private String behind a getter and setter
 * that store and return it unchanged. Callers must therefore parse and compare the numeric-looking
 * flags and counts themselves.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品信息
 * 
 */
public class GoodsModel implements Serializable{
	/**
	 * Declared explicitly, so adding fields keeps previously serialized instances readable, while
	 * changing this number makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 458296326223526590L;
	/**
	 * 商品k
	 */
	private String goodskey;
	/**
	 * 店铺k
	 */
	private String shopkey;
	/**
	 * 商品名称
	 */
	private String goodsname;
	/**
	 * 标题
	 */
	private String goodssize;
	/**
	 * 商品类别,0实体商品非评论项1虚拟商品评论必填项
	 */
	private String goodstype;
	/**
	 * 配送方
	 */
	private String peisong;
	
	
	
	
	/**
	 * 服务说明
	 */
	private String serveinfo;
	/**
	 * 商品详情图片
	 */
	private String goodspics;
	/**
	 * 0实物1虚拟
	 */
	private String goodskind;
	/**
	 * 添加时间
	 */
	private String addtime;
	/**
	 * 修改时间
	 */
	private String upptime;
	/**
	 * 1正常0移除
	 */
	private String status;
	/**
	 * 查询key如停产编码1，缺货等
	 */
	private String queryopts;

	/**
	 * saletitle is a separate String from goodssize; nothing here chooses between them.
	 */
	private String saletitle;

	/**
	 * 商品数量限制0不限制
	 */
	private String goodscount;
	/**
	 * 商品编码，限制重复
	 */
	private String goodscode;

	/**
	 * 是否上架0下架1上架
	 */
	private String onsale;
	/**
	 * 下架时间
	 */
	private String offtime;
	/**
	 * 上架时间(上架设置开始时间)
	 */
	private String ontime;
	/**
	 * 优惠范围
	 */
	private String privilegeinfo;
	/**
	 * limitcount is kept apart from goodscount; nothing in the class relates the two limits or
	 * enforces either.
	 */
	private String limitcount;
	/**
	 * defaultsku is kept as an unparsed String; this class does not look it up.
	 */
	private String defaultsku;
	/**
	 * peisongtype and peisong are independent fields; neither is derived from the other here.
	 */
	private String peisongtype;
	private String city;

	

	

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGoodskey() {
		return goodskey;
	}

	public void setGoodskey(String goodskey) {
		this.goodskey = goodskey;
	}

	public String getShopkey() {
		return shopkey;
	}

	public void setShopkey(String shopkey) {
		this.shopkey = shopkey;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getGoodssize() {
		return goodssize;
	}

	public void setGoodssize(String goodssize) {
		this.goodssize = goodssize;
	}

	/**
	 * goodstype and goodskind are separate values with their own codes. This getter returns
	 * goodstype as set, without checking it against goodskind.
	 */
	public String getGoodstype() {
		return goodstype;
	}

	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}

	public String getPeisong() {
		return peisong;
	}

	public void setPeisong(String peisong) {
		this.peisong = peisong;
	}


	

	public String getServeinfo() {
		return serveinfo;
	}

	public void setServeinfo(String serveinfo) {
		this.serveinfo = serveinfo;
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

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpptime() {
		return upptime;
	}

	public void setUpptime(String upptime) {
		this.upptime = upptime;
	}

	/**
	 * status is returned as stored; testing it for "1" needs equals, because == compares identity.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getQueryopts() {
		return queryopts;
	}

	public void setQueryopts(String queryopts) {
		this.queryopts = queryopts;
	}

	public String getSaletitle() {
		return saletitle;
	}

	public void setSaletitle(String saletitle) {
		this.saletitle = saletitle;
	}

	/**
	 * goodscount is text, so callers must parse it before testing the zero case described in the
	 * field comment.
	 */
	public String getGoodscount() {
		return goodscount;
	}

	public void setGoodscount(String goodscount) {
		this.goodscount = goodscount;
	}

	public String getGoodscode() {
		return goodscode;
	}

	public void setGoodscode(String goodscode) {
		this.goodscode = goodscode;
	}

	/**
	 * onsale, ontime and offtime are stored independently; no method compares the times with the
	 * current time or updates onsale.
	 */
	public String getOnsale() {
		return onsale;
	}

	public void setOnsale(String onsale) {
		this.onsale = onsale;
	}

	public String getOfftime() {
		return offtime;
	}

	public void setOfftime(String offtime) {
		this.offtime = offtime;
	}

	public String getOntime() {
		return ontime;
	}

	public void setOntime(String ontime) {
		this.ontime = ontime;
	}

	public String getPrivilegeinfo() {
		return privilegeinfo;
	}

	public void setPrivilegeinfo(String privilegeinfo) {
		this.privilegeinfo = privilegeinfo;
	}

	public String getLimitcount() {
		return limitcount;
	}

	public void setLimitcount(String limitcount) {
		this.limitcount = limitcount;
	}

	public String getDefaultsku() {
		return defaultsku;
	}

	public void setDefaultsku(String defaultsku) {
		this.defaultsku = defaultsku;
	}

	public String getPeisongtype() {
		return peisongtype;
	}

	public void setPeisongtype(String peisongtype) {
		this.peisongtype = peisongtype;
	}

	
	
	
}
