/*
 * Extracts the text of the first resultcode element from a response XML string and wraps it,
 * unchanged, in a ReturnGoodsModel.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReturnGoodsAnalysis {

	private String xml;

	public ReturnGoodsAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * The model is created only once resultcode is found, and it is returned at once, so later
	 * elements are never read. With no resultcode, or when the parser throws, goodsModel is still
	 * null and null is returned.
	 */
	public ReturnGoodsModel GetReturnGoods() {
		ReturnGoodsModel goodsModel = null;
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
						goodsModel = new ReturnGoodsModel();
						// nextText returns the element's text and leaves the parser on the
						// matching end tag.
						String str = String.valueOf(mPullParser.nextText());
						goodsModel.setStr(str);

						return goodsModel;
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

		return goodsModel;
	}

}
