/*
 * Holds one of the user's product reviews: order, goods, SKU and shop keys, the review text and
 * three ratings, reviewer nickname, avatar, grades and region, an anonymity flag, a picture, and
 * the shop's reply with its time. Every field is a private string behind a plain getter and
 * setter, and no value is parsed, checked or derived from another. It is Serializable with a fixed
 * serialVersionUID, so the stream id stays the same when fields change.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 我的评论
 * 
 * 
 */
public class QueryCommentListModel implements Serializable{

	
	private static final long serialVersionUID = 879440393279088615L;
	
	/**
	 * userkey  ordercode   goodskey  shopkey goodsname
	 */
	
	private String ordercode;
	private String goodskey;
	
	private String goodsname;
	private String appraisecontext;
	/**
	 * Delivery speed, service attitude and description match are ratings held as text; averaging
	 * them needs parsing, and null or non-numeric values pass through.
	 */
	private String deliveryspeed;
	
	
	private String serviceattitude;
	
	private String describematch;
	private String userkey;
	
	private String shopkey;

	/**
	 * 评价key
	 */
	private String appraisekey;
	
	/**
	 * 商品key
	 */
	private String skukey;
	
	/**
	 * 价格key
	 */
	private String pricemarkkey;
	
	/**
	 * 图片地址
	 */
	private String affixurl;
	
	/**
	 * 用户昵称
	 */
	private String nickname;
	
	/**
	 * 添加时间
	 */
	private String addtime;
	
	/**
	 * 等级
	 */
	private String gradenum;
	
	/**
	 * 1：匿名  0：不匿名
	 */
	private String isanonymity;
	
	/**
	 * 用户头像
	 */
	private String headportrait;
	
	/**
	 * 用户等级
	 */
	private String usergrade;
	
	/**
	 * 省地址
	 */
	private String province;
	
	/**
	 * 城市地址
	 */
	private String city;
	
	/**
	 * 县镇地址
	 */
	private String area;
	
	
	/**
	 * 回复时间
	 */
	private String replytime;
	
	/***
	 * 回复内容
	 */
	private String replycontext;
	

	/**
	 * An empty constructor: every field starts null until a setter fills it.
	 */
	public QueryCommentListModel() {
		
	}

	
	
	public String getOrdercode() {
		return ordercode;
	}



	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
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



	public String getAppraisecontext() {
		return appraisecontext;
	}



	public void setAppraisecontext(String appraisecontext) {
		this.appraisecontext = appraisecontext;
	}



	public String getDeliveryspeed() {
		return deliveryspeed;
	}



	public void setDeliveryspeed(String deliveryspeed) {
		this.deliveryspeed = deliveryspeed;
	}



	public String getServiceattitude() {
		return serviceattitude;
	}



	public void setServiceattitude(String serviceattitude) {
		this.serviceattitude = serviceattitude;
	}



	public String getDescribematch() {
		return describematch;
	}



	public void setDescribematch(String describematch) {
		this.describematch = describematch;
	}



	public String getUserkey() {
		return userkey;
	}



	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}



	public String getShopkey() {
		return shopkey;
	}



	public void setShopkey(String shopkey) {
		this.shopkey = shopkey;
	}



	/**
	 * gradenum and usergrade are separate fields; nothing here ties one to the other.
	 */
	public String getGradenum() {
		return gradenum;
	}



	public void setGradenum(String gradenum) {
		this.gradenum = gradenum;
	}



	/**
	 * "1" marks the review as anonymous and "0" as not; nickname and headportrait are still kept
	 * either way, so hiding them is up to the caller.
	 */
	public String getIsanonymity() {
		return isanonymity;
	}



	public void setIsanonymity(String isanonymity) {
		this.isanonymity = isanonymity;
	}



	/**
	 * Province, city and area are three independent strings; nothing checks that they form one
	 * consistent address.
	 */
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



	/**
	 * Review picture address, stored as given with no URL check.
	 */
	public String getAffixurl() {
		return affixurl;
	}



	public void setAffixurl(String affixurl) {
		this.affixurl = affixurl;
	}



	public String getAppraisekey() {
		return appraisekey;
	}



	public void setAppraisekey(String appraisekey) {
		this.appraisekey = appraisekey;
	}



	public String getAddtime() {
		return addtime;
	}



	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}



	public String getUsergrade() {
		return usergrade;
	}



	public void setUsergrade(String usergrade) {
		this.usergrade = usergrade;
	}



	public String getNickname() {
		return nickname;
	}



	public void setNickname(String nickname) {
		this.nickname = nickname;
	}



	public String getSkukey() {
		return skukey;
	}



	public void setSkukey(String skukey) {
		this.skukey = skukey;
	}



	public String getPricemarkkey() {
		return pricemarkkey;
	}



	public void setPricemarkkey(String pricemarkkey) {
		this.pricemarkkey = pricemarkkey;
	}



	/**
	 * Reply time and text are set independently; nothing here ensures both are present together.
	 */
	public String getReplytime() {
		return replytime;
	}



	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}



	public String getReplycontext() {
		return replycontext;
	}



	public void setReplycontext(String replycontext) {
		this.replycontext = replycontext;
	}



	public String getHeadportrait() {
		return headportrait;
	}



	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}



	
	
	
}
