/*
 * Carries one purchase-limit query result: limit count and date, bought and remaining counts, and
 * a result code and description, all public strings with no accessors.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 限购查询model
 * 
 * 
 */
public class LimitInfoModel implements Serializable{

	
	public String limitCount;
	
	public String limitDate;
	
	public String buyCount;
	/** 剩余数量 */
	public String leftCount;
	
	public String resultcode;
	
	public String resultdesc;
}
