/*
 * Parses a response XML string with a pull parser and reduces the first resultcode element to a
 * two-valued status string.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ResetPasswordAnalysis {
	private String xml;

	public ResetPasswordAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * Walks events until the first resultcode start tag. nextText reads its text, so "0" maps to
	 * "0" and any other text, for example "3" or an empty element, maps to "1". Null is returned
	 * when no resultcode appears, or when the parser throws, after the stack trace is printed.
	 */
	public String ResetPassword() {
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));

			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					if (parsername.equals("resultcode")) {
						String str = String.valueOf(mPullParser.nextText());
						if (str.equals("0")) {
							return "0";
						} else {
							return "1";
						}

					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				eventType = mPullParser.next();
			}
		} catch ( XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}
