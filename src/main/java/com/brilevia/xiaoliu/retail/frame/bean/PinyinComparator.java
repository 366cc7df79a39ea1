/*
 * Comparator over CityBean whose compare returns 0 for every pair, so a stable sort keeps the
 * input order.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.Comparator;

//排序辅助类
public class PinyinComparator implements Comparator<CityBean>{

	@Override
	public int compare(CityBean lhs, CityBean rhs) {
		return 0;
	}

}
