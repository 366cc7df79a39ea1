/*
 * Response holder for the success-case list: a status and CaseInfo entries with company, title,
 * picture, type and price fields.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.ArrayList;

/**
 * 成功案例
 *
 */
public class SuccessfulCaseInfo {
	public ArrayList<CaseInfo> result;
	public String status;
	public class CaseInfo{
		public String company;
		public String create_time;
		public int id;
		public String picture;
		public String price_id;
		public String title;
		public String type;
	}
}
