package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：用户签到结果
 * 
 */
public class UserSigningMoudel implements Serializable {
	/**
	 * 请求结果码，0为成功，040003为已签到
	 */
	private String resultcode;
	/**
	 * 请求结果描述
	 */
	private String resultdesc;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultdesc() {
		return resultdesc;
	}

	public void setResultdesc(String resultdesc) {
		this.resultdesc = resultdesc;
	}

}
