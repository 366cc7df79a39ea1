package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：用户购物车商品数量
 * 
 */
public class GetUserCartNumModel implements Serializable{
	/**
	 * 请求结果码
	 */
	public String resultcode;
	/**
	 * 请求结果数据描述
	 */
	public String resultdesc;
	/**
	 * SKU KEY
	 */
	public String skuKey;
	/**
	 * 数量
	 */
	public String num;
	
	
	
	
}
