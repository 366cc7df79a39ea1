/*
 * Turns a feedback response into one FeedBackModel carrying the resultcode and codevalue texts. It
 * scans the whole document instead of returning at the first match, so a repeated tag overwrites
 * the earlier value. The model is created before parsing, so the result is never null, and absent
 * tags or a parse error leave fields as the constructor set them.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FeedBackAnalysis {

	private String xml;

	public FeedBackAnalysis(String xml) {

		this.xml = xml;
	}

	public FeedBackModel GetFeedBack() {

		FeedBackModel Feedback = new FeedBackModel();

		try {

			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源

			int eventtype = mPullParser.getEventType();// 获得事件名
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始

					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						// next() moves to the following event, expected to be the element's text;
						// codevalue below is read the same way.
						mPullParser.next();
						Feedback.setStr(String.valueOf(mPullParser.getText()));
					}
					
					// A separate if rather than else-if, but both tests compare the same name, so
					// at most one of them runs per start tag.
					if (xmlname.equals("codevalue")) {// 判断开始标签元素是否是codevalue
						mPullParser.next();
						Feedback.setCodevalue(String.valueOf(mPullParser.getText()));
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
		return Feedback;
	}
}
