/*
 * Parses the reply to an add-address request into an AddAddressModel holding the address key.
 * Events are pulled in order: a resultcode other than "0" ends with null, an info start tag
 * replaces the model with a fresh one, and an addresskey tag fills its key from the text event
 * that follows it.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.AddAddressModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * 解析添加收货地址的信息
 *
 */
public class AddReceivingAddress_itemAnalysis {
	
	private String xml;

	public AddReceivingAddress_itemAnalysis(String xml) {
		this.xml = xml;
	}

	public AddAddressModel GetAddAddress() {
		// Starts non-null, so a reply with no info element still returns a model, keyed only if
		// addresskey appears.
		AddAddressModel addAddressModel = new AddAddressModel();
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
					// 返回当前节点名称
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							// This break leaves only the switch; the loop goes on to read the
							// elements after resultcode.
							break;
						} else {
							return null;
						}
					} else if (name.equals("info")) { // 得到一组标签
						addAddressModel = new AddAddressModel();

					} else if (name.equals("addresskey")) {//地址ID
						// Steps onto the text event inside addresskey; the loop's own next() then
						// moves past the closing tag.
						pullParser.next();
						addAddressModel.setAddresskey(String.valueOf(pullParser.getText()));
						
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
			// On a parse or read error the model built so far is returned as it stands.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return addAddressModel;

	}
}
