/*
 * Checks an update-user-info XML response and returns the string "0" if some <resultcode> element
 * holds exactly "0", and null otherwise.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateUserInfoAnalysis {
	private String xml;

	public UpdateUserInfoAnalysis(String xml) {
		this.xml = xml;
	}

	public String GetUpdateUserInfo() {

		String strs = null;

		try {
			// 获取工厂对象
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();
			// 获取XML解析对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			// 设置xml内容
			mPullParser.setInput(new StringReader(xml));

			// 获取事件类型
			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:

					String names = mPullParser.getName();
					if (names.equals("resultcode")) {
						// A non-zero code is kept in strs but not returned. The scan goes on, so a
						// later <resultcode> of "0" would still succeed.
						strs = String.valueOf(mPullParser.nextText());
						if (strs.equals("0")) {
							return strs;
						}
					}

					break;
				case XmlPullParser.END_TAG:
					String tag_name = mPullParser.getName();
					if (tag_name.equals("info")) {

					}

					break;

				}
				// 继续往下解析
				eventType = mPullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached after a full scan without a "0" code, or after a parse error. strs is discarded
		// here, so callers only ever see "0" or null.
		return null;
	}
}
