/*
 * Builds a list of ProvinceModel records from an area-list response XML. START_DOCUMENT creates
 * the list, and each info start tag begins a new record. The areacode, areaname, superareacode and
 * status tags fill that record, and the info end tag appends it. A resultcode other than "0"
 * discards everything and yields null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ProvinceModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SeleteAddressAnalysis {

	private String xml;

	public SeleteAddressAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * The list exists from the first event, so a successful response with no info gives an empty
	 * list rather than null. If the parser throws partway through, the records appended so far are
	 * returned.
	 */
	public ArrayList<ProvinceModel> GetProvinceAddress() {
		ArrayList<ProvinceModel> provinceModels = null;
		ProvinceModel provinceModel = null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));

			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					provinceModels = new ArrayList<ProvinceModel>();
					break;
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					if (parsername.equals("resultcode")) {
						String stringreslutCode = String.valueOf(mPullParser
								.nextText());
						if (!stringreslutCode.equals("0")) {
							return null;
						}
					} else if (parsername.equals("info")) {
						provinceModel = new ProvinceModel();

					} else if (parsername.equals("areacode")) {
						// Steps once onto the text event and reads getText. For an empty element
						// such as <areaname/>, the parser lands on the end tag instead, and
						// String.valueOf turns the null text into the string "null".
						mPullParser.next();
						provinceModel.setAreacode(String.valueOf(mPullParser.getText()));
						
					} else if (parsername.equals("areaname")) {
						mPullParser.next();
						provinceModel.setAreaname(String.valueOf(mPullParser.getText()));
						
					} else if (parsername.equals("superareacode")) {
						mPullParser.next();
						provinceModel.setSuperareacode(String.valueOf(mPullParser.getText()));
						
					} else if (parsername.equals("status")) {
						mPullParser.next();
						provinceModel.setStatus(String.valueOf(mPullParser.getText()));
						
					}

					break;
				case XmlPullParser.END_TAG:
					// Appending at the end tag rather than the start means a record enters the
					// list only after all its fields are read, and each info adds its own model
					// exactly once.
					if (mPullParser.getName().equals("info")) {
						provinceModels.add(provinceModel);
					}
					break;
				}
				eventType = mPullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return provinceModels;
	}

}
