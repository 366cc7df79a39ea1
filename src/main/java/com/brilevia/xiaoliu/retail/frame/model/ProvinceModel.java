package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：省、市、区地区
 * 
 */
public class ProvinceModel implements Serializable {
	/**
	 * 地区编码
	 */
	private String areacode;
	/**
	 * 地区名称
	 */
	private String areaname;
	/**
	 * 上级地区编码
	 */
	private String superareacode;
	/**
	 * 状态
	 */
	private String status;

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public void setSuperareacode(String superareacode) {
		this.superareacode = superareacode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
