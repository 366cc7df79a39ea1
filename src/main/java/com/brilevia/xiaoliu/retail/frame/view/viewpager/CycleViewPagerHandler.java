/*
 * Handler subclass that only keeps the Context passed to its constructor.
 */
package com.brilevia.xiaoliu.retail.frame.view.viewpager;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler{

	Context context;
	
	public CycleViewPagerHandler(Context context) {
		this.context = context;
	}
}
