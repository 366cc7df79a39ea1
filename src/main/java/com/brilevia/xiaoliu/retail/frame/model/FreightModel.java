package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：运费，由JsonUtils从JSON（freeShipping、freight）填充
 * 
 */
public class FreightModel implements Serializable {
	/**
	 * 包邮金额，商品总价达到此金额免运费
	 */
	public Double freeShipping;
	/**
	 * 运费
	 */
	private String freight;

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

}
