/*
 * Parses a delete-order response XML string with an XmlPullParser and wraps the text of the first
 * resultcode element in a DeleteOrderModel. The constructor stores the XML, and GetDeleteOrder
 * walks the pull events until it reaches that element, then returns at once.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.DeleteOrderModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeleteOrderAnalysis {
	private String xml;
	public DeleteOrderAnalysis (String xml)
	{
		this.xml = xml;
	}
	/**
	 * 解析删除订单返回的xml
	 * @return 包含resultcode的DeleteOrderModel(未找到resultcode时返回null)
	 */
	public DeleteOrderModel GetDeleteOrder()
	{
		// Stays null unless a resultcode start tag is seen, so XML without one, or XML that throws
		// while parsing or reading, returns null.
		DeleteOrderModel userOrderListModel = null;
		
		try {
			
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源
			int eventtype = mPullParser.getEventType();// 获得事件名
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					if (mPullParser.getName().equals("resultcode")) {// 判断开始标签元素是否是resultcode
						 userOrderListModel= new DeleteOrderModel();
						 // next() steps to the event after the start tag; for
						 // <resultcode>0</resultcode> that is the TEXT event, so getText() gives
						 // "0", and String.valueOf turns a null text into the string "null"
						 // instead of failing.
						 mPullParser.next();
						 userOrderListModel.setStr(String.valueOf(mPullParser.getText()));
						 return userOrderListModel;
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
		return userOrderListModel;		
	}
}
