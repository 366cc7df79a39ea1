package com.brilevia.xiaoliu.retail.frame.view.viewpager;

//首页幻灯片
public class ImgList{
	/**
	 * Public fields are filled and read directly; any of them may be null when not set.
	 */
	public String imgUrl;//图片URL
	
	public String turnName;//幻灯片的标题

	public String turnType;//幻灯片类型

	public String linkUrl;//幻灯片链接
	
}
