/*
 * Holds one home page title bar (floor) entry: merchant key, floor key, floor ordering value and
 * title, each private with a plain getter and setter; it does not implement Serializable.
 */
package com.brilevia.xiaoliu.retail.frame.model;

/**
 * 首页标题栏model
 * 
 */
public class HomeTitleModel {

	/**
	 * 商户key
	 */
	private String appKey;
	/**
	 * 层次key
	 */
	private String floorKey;
	/**
	 * 楼层排列这值
	 */
	private String floorNum;
	/**
	 * 标题栏名
	 */
	private String floorTitle;
	
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getFloorKey() {
		return floorKey;
	}
	public void setFloorKey(String floorKey) {
		this.floorKey = floorKey;
	}
	/**
	 * Kept as a string, so sorting floors needs parsing: compared as text, "10" orders before "2".
	 */
	public String getFloorNum() {
		return floorNum;
	}
	public void setFloorNum(String floorNum) {
		this.floorNum = floorNum;
	}
	public String getFloorTitle() {
		return floorTitle;
	}
	public void setFloorTitle(String floorTitle) {
		this.floorTitle = floorTitle;
	}

	
}
