/*
 * Reduces a reply about the default delivery address to a DefaultAddressModel marked "0" or "-1".
 * Parsing stops at the first resultcode element and returns at once, so nothing after it is read.
 * A reply without one yields null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.DefaultAddressModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 默认的收货地址信息
 * 
 *
 */
public class DefaultReceivingAddress_itemAnalysis {
	private String xml;

	public DefaultReceivingAddress_itemAnalysis(String xml) {
		this.xml = xml;
	}
	
	@SuppressWarnings("null")
	public DefaultAddressModel DefaultAddress() {
		DefaultAddressModel defaultAddressModel = null;
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance(); // 获取XmlpullParserFactory的一个实例
			XmlPullParser pullParser = pullFactory.newPullParser(); // 获取XmlPullParser的实例
			pullParser.setInput(new StringReader(xml)); // 设置输入源
			int eventType = pullParser.getEventType(); //触发第一个事件  
			while (eventType != XmlPullParser.END_DOCUMENT) {// 发生事件情况处理
				switch (eventType) {
				
				case XmlPullParser.START_DOCUMENT:
					
					break;
					case XmlPullParser.START_TAG:

						if (pullParser.getName().equals("resultcode")) {
							// Created before the text is read; if nextText throws, the catch below
							// leads to this model being returned with no value set.
							defaultAddressModel = new DefaultAddressModel();
							String fold = String.valueOf(pullParser.nextText());
							// Exact match only: "0" marks success, and any other text, including
							// an empty element, gives "-1".
							if (fold.equals("0")) {
								defaultAddressModel.setStr("0");
								return defaultAddressModel;
							} else if (!fold.equals("0")) {
								defaultAddressModel.setStr("-1");
								return defaultAddressModel;
							} 
						}

						break;

				case XmlPullParser.END_TAG:
					
					if (pullParser.getName().equals("info")) {
					}
					break;
				}
				eventType = pullParser.next(); 
			}
		} catch (XmlPullParserException e) {
			// Errors are printed; the result is then null, or a model with no value set if reading
			// the resultcode text failed.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return defaultAddressModel;

	}

}
