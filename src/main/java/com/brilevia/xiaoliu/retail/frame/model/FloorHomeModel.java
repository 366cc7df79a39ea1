/*
 * Serializable home-page floor entry holding its key, image and link URLs, index number, owning
 * object key and flag type. All are public Strings, also exposed through accessors.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：首页楼层
 * 
 */
public class FloorHomeModel implements Serializable{
	/**
	 * 展示位置
	 */
	public String floorkey;
	/**
	 * imgurl
	 */
	public String imgurl;
	/**
	 * 链接
	 */
	public String linkurl;
	/**
	 * 序号
	 */
	public String indexnum;
	/**
	 * 从属对象
	 */
	public String objkey;
	/**
	 * 标识类型
	 */
	public String flagtype;

	public String getFloorkey() {
		return floorkey;
	}

	public void setFloorkey(String floorkey) {
		this.floorkey = floorkey;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	/**
	 * indexnum is text, so "10" sorts before "2" unless it is parsed to a number first.
	 */
	public String getIndexnum() {
		return indexnum;
	}

	public void setIndexnum(String indexnum) {
		this.indexnum = indexnum;
	}

	public String getObjkey() {
		return objkey;
	}

	public void setObjkey(String objkey) {
		this.objkey = objkey;
	}

	/**
	 * flagtype is returned as set; nothing here interprets it.
	 */
	public String getFlagtype() {
		return flagtype;
	}

	public void setFlagtype(String flagtype) {
		this.flagtype = flagtype;
	}
	
	
	
}
