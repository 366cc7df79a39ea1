/*
 * Makes a ListView as tall as all of its rows, so it can sit inside a scrolling parent.
 */
package com.brilevia.xiaoliu.retail.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的ListView，用在ScrollView或列表行里：高度按全部行测量，自身不滚动。
 */
public class OrderGoodsListview extends ListView {

	public OrderGoodsListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 fits within the size bits of a MeasureSpec, and AT_MOST lets the list
		// take the full height of every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
