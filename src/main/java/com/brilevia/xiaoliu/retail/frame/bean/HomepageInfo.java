/*
 * Homepage response holder: a status plus ads, texts, a title map and case entries typed as
 * SuccessfulCaseInfo.CaseInfo.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.List;
import java.util.Map;

public class HomepageInfo{
	
	public CaseDetial result;
	public String status;

	public class CaseDetial{
		public List<String> ads;
		public String head;
		public String word;
		public String cases_title;
		public Map<String,String> title;
		public List<SuccessfulCaseInfo.CaseInfo> cases;
	}
	
}
