package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：分类
 * 
 */
public class UtilModel implements Serializable {
	/**
	 * 分类类型
	 */
	private String categorytype;
	/**
	 * 分类名称
	 */
	private String categoryname;

	public void setCategorytype(String categorytype) {
		this.categorytype = categorytype;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

}
