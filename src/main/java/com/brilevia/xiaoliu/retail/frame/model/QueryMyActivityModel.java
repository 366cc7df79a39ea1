/*
 * Holds one of the user's activities: key, name, picture, description, link and begin and end
 * times, each a private string with a plain getter and setter. It is Serializable with a fixed
 * serialVersionUID, so its stream id does not change when the class is edited.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 我的活动
 * actvtkey activityKey
 * 
 */
public class QueryMyActivityModel implements Serializable{


	
	private static final long serialVersionUID = 4674293761585517258L;
	

	/**
	 * 活动key activityKey 
	 */
	
	private String actvtkey;
	
	/**
	 * 活动名称 activityName 
	 */
	private String actvtname;
	
	/**
	 * 图片地址
	 */
	private String actvtpic;
	/**
	 * 描述
	 */
	private String actvtdesc;
	
	/**
	 * 链接
	 */
	private String linkurl;
	/**
	 *开始时间 
	 */
	
	private String datebegin;
	
	/***
	 * 结束时间
	 */
	private String dateend;
	
	

	
	
	public String getActvtkey() {
		return actvtkey;
	}

	public void setActvtkey(String actvtkey) {
		this.actvtkey = actvtkey;
	}

	public String getActvtname() {
		return actvtname;
	}

	public void setActvtname(String actvtname) {
		this.actvtname = actvtname;
	}

	public String getActvtpic() {
		return actvtpic;
	}

	public void setActvtpic(String actvtpic) {
		this.actvtpic = actvtpic;
	}

	public String getActvtdesc() {
		return actvtdesc;
	}

	public void setActvtdesc(String actvtdesc) {
		this.actvtdesc = actvtdesc;
	}

	/**
	 * The link is stored as given, with no check that it is a valid URL.
	 */
	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	/**
	 * Begin and end times are text; comparing them as strings orders them correctly only when both
	 * use the same fixed-width, largest-unit-first format, and nothing here checks that the begin
	 * time comes before the end time.
	 */
	public String getDatebegin() {
		return datebegin;
	}

	public void setDatebegin(String datebegin) {
		this.datebegin = datebegin;
	}

	public String getDateend() {
		return dateend;
	}

	public void setDateend(String dateend) {
		this.dateend = dateend;
	}

		
}
