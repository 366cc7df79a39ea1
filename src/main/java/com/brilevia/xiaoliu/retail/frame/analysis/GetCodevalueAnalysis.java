/*
 * Reads a response carrying resultcode, resultdesc and codevalue into one OrderInfoModel. The
 * model is created at the start-document event, so it exists before any tag is handled and every
 * later write targets it. The whole document is scanned, a repeated tag overwrites the earlier
 * value, and the resultcode is stored as text without being tested.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.OrderInfoModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetCodevalueAnalysis {
	private String xml;

	public GetCodevalueAnalysis(String xml) {
		this.xml = xml;
	}

	/**
	 * 解析包含resultcode、resultdesc和codevalue的xml
	 * 
	 * @return OrderInfoModel
	 */
	public OrderInfoModel GetUserOrderCountModel() {
		OrderInfoModel user  = null;

		try {

			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源

			int eventtype = mPullParser.getEventType();// 获得事件名
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					
					// START_DOCUMENT comes first, so user is non-null for all tag handling; only a
					// failure before this event leaves it null.
					user = new OrderInfoModel();


					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						// nextText() reads the text and stops on the end tag, e.g. "0" for
						// <resultcode>0</resultcode>; resultdesc and codevalue instead use next()
						// and then getText() on the following event.
						String result =  String.valueOf(mPullParser.nextText());
						user.setResultcode(result);
					}					 
					else if (xmlname.equals("resultdesc")) {
						mPullParser.next();
						

						user.setResultdesc(String.valueOf(mPullParser.getText()));
					} 			
					else if (xmlname.equals("info")) {
						// info标签本身不含数据
					} 
					else if (xmlname.equals("codevalue")) {
						mPullParser.next();
						
						user.setCodevalue(String.valueOf(mPullParser.getText()));
					}

					break;

					
				default:
					break;
				}
				eventtype = mPullParser.next();// 进入下一个元素并触发相应事件

			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
			return user;
		
	}
}
