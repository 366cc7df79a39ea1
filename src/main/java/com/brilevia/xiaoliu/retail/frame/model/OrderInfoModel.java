package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：提交订单结果
 * 
 */
public class OrderInfoModel implements Serializable {
	/**
	 * 请求结果码，0为成功
	 */
	private String resultcode;
	/**
	 * 请求结果描述
	 */
	private String resultdesc;
	/**
	 * 订单号
	 */
	public String codevalue;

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

	public String getCodevalue() {
		return codevalue;
	}

	public void setCodevalue(String codevalue) {
		this.codevalue = codevalue;
	}

}
