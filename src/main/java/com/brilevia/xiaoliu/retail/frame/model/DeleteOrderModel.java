/*
 * Result of deleting an order, holding the single result string returned.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：删除订单结果
 * 
 */
public class DeleteOrderModel implements Serializable {
	/**
	 * resultcode，0为成功
	 */
	private String str;

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
