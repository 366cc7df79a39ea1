/*
 * Reads a server reply held as an XML string and reduces it to a FeedBackModel carrying "0" or
 * "-1". The pull parser walks events from the start of the document up to the first resultcode
 * element, whose text decides the value, and the method returns there, so later content is never
 * read.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 解析返回的结果码
 * 
 * 
 */
public class AddGoodDetaliAnalysis {
	private String xml;

	public AddGoodDetaliAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public FeedBackModel GetFeedBack() {
		// Stays null, and is returned as null, when the document has no resultcode element or
		// parsing throws.
		FeedBackModel addAddressModel = null;
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory
					.newInstance(); // 获取XmlpullParserFactory的一个实例
			XmlPullParser pullParser = pullFactory.newPullParser(); // 获取XmlPullParser的实例
			pullParser.setInput(new StringReader(xml)); // 设置输入源
			String str = null;
			int eventType = pullParser.getEventType(); //触发第一个事件  
			while (eventType != XmlPullParser.END_DOCUMENT) {// 发生事件情况处理
				switch (eventType) {
				
				case XmlPullParser.START_DOCUMENT:
					
					break;
					

				case XmlPullParser.START_TAG:
					
					if (pullParser.getName().equals("resultcode")) {
						str = String.valueOf(pullParser.nextText());
						// Only the exact text "0" counts as success; "00", " 0" or an empty
						// element all map to "-1".
						if (str.equals("0")) {
							addAddressModel = new FeedBackModel();
							addAddressModel.setStr("0");
							return addAddressModel;
						} else if(!str.equals("0")) {
							addAddressModel = new FeedBackModel();
							addAddressModel.setStr("-1");
							return addAddressModel;
						}
					} 
					
					break;
				}
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// Errors are only printed; the model is still null here because every path that builds
			// one returns at once.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return addAddressModel;

	}
}
