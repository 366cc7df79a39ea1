package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：收货地址
 * 
 */
public class ReceivingAddressModel implements Serializable {
	/**
	 * 用户ID
	 */
	private String userkey;
	/**
	 * 是否默认地址，0为默认
	 */
	private String isdefault;
	/**
	 * 省编码
	 */
	private String province;
	/**
	 * 市编码
	 */
	private String city;
	/**
	 * 区编码
	 */
	private String area;
	/**
	 * 详细地址
	 */
	private String useraddress;
	/**
	 * 收货人电话
	 */
	private String usertel;
	/**
	 * 邮政编码
	 */
	private String usercode;
	/**
	 * 收货人
	 */
	private String username;
	/**
	 * 地址ID
	 */
	private String addresskey;
	/**
	 * 省名称
	 */
	private String provincename;
	/**
	 * 市名称
	 */
	private String cityname;
	/**
	 * 区名称
	 */
	private String areaname;
	/**
	 * 镇编码
	 */
	private String town;
	/**
	 * 镇名称
	 */
	private String townname;
	/**
	 * 街道编码
	 */
	private String street;
	/**
	 * 街道名称
	 */
	private String streetname;
	/**
	 * 完整地址
	 */
	private String address;

	public String getUserkey() {
		return userkey;
	}

	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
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

	public String getUseraddress() {
		return useraddress;
	}

	public void setUseraddress(String useraddress) {
		this.useraddress = useraddress;
	}

	public String getUsertel() {
		return usertel;
	}

	public void setUsertel(String usertel) {
		this.usertel = usertel;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddresskey() {
		return addresskey;
	}

	public void setAddresskey(String addresskey) {
		this.addresskey = addresskey;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public String getTownname() {
		return townname;
	}

	public void setTownname(String townname) {
		this.townname = townname;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
