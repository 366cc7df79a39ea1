/*
 * Parses a delete-address response and reduces its first resultcode to a two-valued status in a
 * DeleteAddressModel: the text "0" stays "0" and any other text becomes "-1". Events are scanned
 * until that element, where the method returns at once; XML with no resultcode, or XML that throws
 * while parsing or reading, gives null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.DeleteAddressModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeleteReceivingAddress_itemAnalysis {
	private String xml;

	public DeleteReceivingAddress_itemAnalysis(String xml) {
		this.xml = xml;
	}

	/**
	 * 解析删除收货地址返回的xml
	 * 
	 * @return resultcode为0时str为"0"，否则为"-1"(未找到resultcode时返回null)
	 */
	public DeleteAddressModel GetDeleteAddress() {
		DeleteAddressModel deleteaddressmodel = null;
		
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
						deleteaddressmodel = new DeleteAddressModel();
						// nextText() reads the element's text and leaves the parser on its end
						// tag; <resultcode>0</resultcode> gives "0" and <resultcode>3</resultcode>
						// gives "3".
						String result = String.valueOf(mPullParser.nextText());
						if(result.equals("0"))
						{
							deleteaddressmodel.setStr("0");
							return deleteaddressmodel;
						}
						else if(!result.equals("0"))
						{
							deleteaddressmodel.setStr("-1");
							return deleteaddressmodel;
						}
					} 
					break;
				case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
					mPullParser.getName();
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
		
		return deleteaddressmodel;
	}
}
