package com.brilevia.xiaoliu.retail.frame.activity;

import android.widget.Button;

/**
 * 
 * 每个GridView里面都有自己的菜单的 这个接口可实现具体的菜单与GridView的绑定
 * 
 */
public interface GridViewListener {
	// 举个例子：按钮的点击事件
	//
	// 第一个参数Button btnBorrow : 就是GridView中 每个item中的控件了，点击的控件
	// 第二个参数position : 这个就是GridView中每个item的位置了
	public abstract void setInterestOnClickListener(Button btnBorrow,
			int position);

}
