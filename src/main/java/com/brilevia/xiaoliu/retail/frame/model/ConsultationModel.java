/*
 * Serializable record of one consultation message about a goods item. It holds the goods' key,
 * name and picture; the user and shop keys; the message and reply texts with their times; the
 * reply status; the user's nickname and head picture; and an index number. All fields are private
 * Strings reached through getter and setter pairs, which only store and return values.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品咨询
 * 
 */
public class ConsultationModel implements Serializable {
	/**
	 * 消息ID
	 */
	private String msgkey;
	/**
	 * goodskey, goodsname and goodspic are stored side by side and never cross-checked.
	 */
	private String goodskey;
	private String goodsname;
	private String goodspic;
	private String userkey;
	private String shopkey;
	private String msginfo;
	private String replyinfo;
	private String addtime;

	/**
	 * replytime is set independently of addtime, replyinfo and replystatus; no method here keeps
	 * them consistent.
	 */
	private String replytime;

	public String getReplytime() {
		return replytime;
	}

	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}

	/**
	 * 回复状态
	 */
	private String replystatus;
	/**
	 * 用户名称
	 */
	private String nickname;
	/**
	 * 用户头像
	 */
	private String headpic;
	
	/**
	 * indexnum is a String, so ordering messages by it needs a numeric parse first.
	 */
	private String indexnum;



	public String getIndexnum() {
		return indexnum;
	}

	public void setIndexnum(String indexnum) {
		this.indexnum = indexnum;
	}

	public String getMsgkey() {
		return msgkey;
	}

	public void setMsgkey(String msgkey) {
		this.msgkey = msgkey;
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

	public String getMsginfo() {
		return msginfo;
	}

	public void setMsginfo(String msginfo) {
		this.msginfo = msginfo;
	}

	public String getReplyinfo() {
		return replyinfo;
	}

	public void setReplyinfo(String replyinfo) {
		this.replyinfo = replyinfo;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * replystatus is returned exactly as set; this class does not derive it from replyinfo.
	 */
	public String getReplystatus() {
		return replystatus;
	}

	public void setReplystatus(String replystatus) {
		this.replystatus = replystatus;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}

	
}
