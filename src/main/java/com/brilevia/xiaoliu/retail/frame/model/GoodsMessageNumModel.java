package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：商品咨询数
 * 
 */
public class GoodsMessageNumModel implements Serializable {
	/**
	 * 数量
	 */
	private String num;

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
