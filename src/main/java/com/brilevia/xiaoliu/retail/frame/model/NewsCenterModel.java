/*
 * Holds one message-center entry: title, alert, content, add time, message key and a count, each
 * private with a plain getter and setter. It is Serializable, and the fixed serialVersionUID keeps
 * the stream id the same when the class is edited.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 消息中心
 * 
 */
public class NewsCenterModel implements Serializable {

	private static final long serialVersionUID = 3429530098699512776L;

	
	/*** 标题*/
	private String title;
	
	private String alert;
	/*** 消息内容*/
	private String msgcontent;
	/*** 添加时间*/
	private String addtime;
	/*** 消息唯一key*/
	private String msgkey;
	/*** Count*/
	private String Count;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public String getMsgcontent() {
		return msgcontent;
	}

	public void setMsgcontent(String msgcontent) {
		this.msgcontent = msgcontent;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getMsgkey() {
		return msgkey;
	}

	public void setMsgkey(String msgkey) {
		this.msgkey = msgkey;
	}

	public String getCount() {
		return Count;
	}

	public void setCount(String count) {
		Count = count;
	}

	
}
