/*
 * Turns an XML reply listing streets into a list of StreetModel entries. Each info element starts
 * a fresh model, and the streetkey, streetname, freeshipping and freight elements inside it set
 * its fields from the text after their start tags. The closing info tag appends that model to the
 * list. A resultcode other than "0" makes the method return null instead of a list.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.StreetModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *  行政区的信息
 *
 */
public class Address_StreetAnalysis {
	
	private String xml;
	
	public Address_StreetAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public ArrayList<StreetModel> GetStreetAddress() {
		ArrayList<StreetModel> addressList = new ArrayList<StreetModel>();
		StreetModel street = new StreetModel();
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
					
					// START_DOCUMENT is the parser's first event, so the list is recreated here
					// before any entry is added.
					addressList = new ArrayList<StreetModel>();
					
					break;
					

				case XmlPullParser.START_TAG:
					// 返回当前节点名称
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							break;
						} else {
							return null;
						}
					} else if (name.equals("info")) { // 得到一组标签
						// A new instance per info element keeps list entries from sharing one
						// object; a field absent from an element is not set by this method for
						// that entry.
						street = new StreetModel();

					} else if (name.equals("streetkey")) {
						// Moves to the text event inside the element; the loop's next() then steps
						// past its closing tag.
						pullParser.next();
						street.setStreetkey(String.valueOf(pullParser.getText()));
					} else if (name.equals("streetname")) {
						pullParser.next();
						street.setStreetname(String.valueOf(pullParser.getText()));
					} else if (name.equals("freeshipping")) {
						pullParser.next();
						street.setFreeshipping(String.valueOf(pullParser.getText()));
					} else if (name.equals("freight")) {/*** 运费 ***/
						pullParser.next();
						street.setFreight(String.valueOf(pullParser.getText()));
					}
					
					break;
				case XmlPullParser.END_TAG:
					
					if (pullParser.getName().equals("info")) {
						// Appends on the closing tag, so each info element adds one entry after
						// all its fields are read.
						addressList.add(street);
					}
					break;
				}
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// After an error the entries completed so far are returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return addressList;

	}

}
