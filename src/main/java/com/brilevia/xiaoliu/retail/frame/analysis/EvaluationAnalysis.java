/*
 * Reads the result of an evaluation submission: it pull-parses the stored XML, finds the first
 * resultcode and returns an EvaluationModel whose str is "0" when that text is exactly "0" and
 * "-1" otherwise. Without that element, or when parsing or reading fails, null comes back.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.EvaluationModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EvaluationAnalysis {
	private String xml;

	public EvaluationAnalysis(String xml) {

		this.xml = xml;
	}

	/**
	 * Returns at the first resultcode, so any later elements, including a second resultcode, are
	 * never read.
	 */
	public EvaluationModel GetFeedBack() {

		EvaluationModel Feedback = null;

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
					if (mPullParser.getName().equals("resultcode")) {// 判断开始标签元素是否是resultcode
						// nextText() consumes the element text and moves to the end tag; an empty
						// element gives "" and therefore maps to "-1".
						String result = String.valueOf(mPullParser.nextText());
						 Feedback = new EvaluationModel();
							if (result.equals("0")) {
								Feedback.setStr("0");
										return Feedback;
							}else if (!result.equals("0")) {
								Feedback.setStr("-1");
										return Feedback;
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
		return Feedback;
	}
}
