/*
 * Serializable pair of a code value and a content string, each private and reached through its
 * getter and setter.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：反馈
 * 
 */
public class FeedBackModel implements Serializable {
	/**
	 * code值
	 */
	private String codevalue;
	/**
	 * 内容
	 */
	private String str;

	public String getCodevalue() {
		return codevalue;
	}

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
