/*
 * Reads the first resultcode of a response XML string and reports it in a FeedBackModel as "0"
 * when the code is "0" and as "-1" for any other code.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Return_omeyAnalysis {
	private String xml;

	public Return_omeyAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * The two checks together cover every resultcode text, so once resultcode is reached a new
	 * model is always returned there. For example, "0" gives "0", while "5" or an empty element
	 * gives "-1". Null comes back only when no resultcode exists or the parser throws.
	 */
	public FeedBackModel GetFeedBack() {
		FeedBackModel feedBackModel = null;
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
							feedBackModel = new FeedBackModel();
							feedBackModel.setStr("0");
							return feedBackModel;

						}
						// This is always true when reached, because the "0" case has already
						// returned.
						if (!str.equals("0")) {
							feedBackModel = new FeedBackModel();
							feedBackModel.setStr("-1");
							return feedBackModel;
						}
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
		return feedBackModel;
	}

}
