/*
 * Returns the raw text of the first resultcode element in a response XML string, without mapping
 * its value.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReturnInfoAnalysis {
	private String xml;

	public ReturnInfoAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * Stops at the first resultcode start tag and returns its nextText content as it is, for
	 * example "0" or "-2". Null means there was no such tag, or the parser threw and the trace was
	 * printed.
	 */
	public String GetResultCode() {

		XmlPullParserFactory mPullFactory;
		try {
			mPullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));

			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					if (parsername.equals("resultcode")) {
						String str = String.valueOf(mPullParser.nextText());
						return str;
					}
					break;
				case XmlPullParser.END_TAG:

					break;
				}
				eventType = mPullParser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

}
