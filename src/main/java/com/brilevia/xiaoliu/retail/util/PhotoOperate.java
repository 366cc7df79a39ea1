package com.brilevia.xiaoliu.retail.util;

/**
 * 类名称：PhotoOperate
 * 描述：照片操作类，
 * 选择相册 /拍照
 */
public class PhotoOperate {
	/**
	 * Activity request codes. They must stay distinct so onActivityResult can tell camera and
	 * album results apart.
	 */
	public static final int PHOTOGRAPH = 1001;// 拍照
	public static final int PHOTOALBUM = 1002;// 相册
}
