package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：短信验证码
 * 
 */
public class SmsModel implements Serializable {
	/**
	 * 验证码
	 */
	private String code;
	/**
	 * 手机号
	 */
	private String telephone;
	/**
	 * 状态
	 */
	private String status;
	/**
	 * 发送时间
	 */
	private String sendtime;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

}
