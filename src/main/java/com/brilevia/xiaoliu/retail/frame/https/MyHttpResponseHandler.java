/*
 * A JsonHttpResponseHandler whose only change is taking the response charset as a constructor
 * argument.
 */
package com.brilevia.xiaoliu.retail.frame.https;

import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * 文件头部说明：RestTemplate请求的JSON回调，响应按构造时给定的编码解码
 */
public class MyHttpResponseHandler extends JsonHttpResponseHandler {

	/**
	 * @param encoding 响应的字符编码，如"UTF-8"
	 */
	public MyHttpResponseHandler(String encoding) {
		super(encoding);
	}
}
