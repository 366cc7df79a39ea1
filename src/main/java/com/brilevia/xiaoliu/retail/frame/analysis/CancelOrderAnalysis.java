/*
 * Pulls the codevalue text out of a cancel-order reply into a CancelOrderModel. No result code is
 * checked: an info start tag replaces the model, and each codevalue tag stores the next text event
 * as the model's value, so the last one read wins. The model starts non-null, so a reply without
 * codevalue still returns an empty model.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.CancelOrderModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取取消订单
 * 
 * 
 */
public class CancelOrderAnalysis {
	private String xml;

	public CancelOrderAnalysis(String xml) {
		this.xml = xml;
	}

	public CancelOrderModel GetCancelOrder() {
		CancelOrderModel cancelOrderModel = new CancelOrderModel();
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory
					.newInstance(); // 获取XmlpullParserFactory的一个实例
			XmlPullParser pullParser = pullFactory.newPullParser(); // 获取XmlPullParser的实例
			pullParser.setInput(new StringReader(xml)); // 设置输入源
			int eventType = pullParser.getEventType(); //触发第一个事件  
			while (eventType != XmlPullParser.END_DOCUMENT) {// 发生事件情况处理
				switch (eventType) {
				
				case XmlPullParser.START_DOCUMENT:
					
					break;
					

				case XmlPullParser.START_TAG:
					
					if (pullParser.getName().equals("info")) {
						cancelOrderModel = new CancelOrderModel();
					} else if (pullParser.getName().equals("codevalue")) {
						// Moves to the text event inside codevalue before reading it.
						pullParser.next();
						cancelOrderModel.setStr(String.valueOf(pullParser.getText()));
					}
					
					break;
				}
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// Errors are printed and whatever model exists at that point is returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cancelOrderModel;

	}
}
