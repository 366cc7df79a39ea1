/*
 * Parses a payment-order response XML into one SerialnumberModel that holds the result code,
 * description, total, serial number, order code, send time, signing values, tip and goods name.
 * The model is created at START_DOCUMENT, and each recognised tag overwrites its field, so a
 * repeated tag keeps its later value. A non-zero resultcode does not stop parsing here: the code
 * is only stored, for the caller to inspect along with the other fields.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.SerialnumberModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SerialnumberGetSortAnalysis {
	private String xml;

	public SerialnumberGetSortAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	/**
	 * A model is returned whenever START_DOCUMENT was processed, even if no known tag appears, in
	 * which case its fields are left unset. After a caught parser or IO error, the fields read so
	 * far are kept and the model is still returned.
	 */
	public SerialnumberModel GetSerialnumber() {

		SerialnumberModel model = null;

		XmlPullParserFactory mPullFactory;
		try {
			mPullFactory = XmlPullParserFactory.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));

			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					model = new SerialnumberModel();
					break;
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					if (parsername.equals("resultcode")) {
						
						// resultcode uses nextText, while the other fields use next plus getText.
						// Both read the same text for a simple element, but an empty <tip/>
						// differs: nextText would give "", whereas getText yields null there and
						// String.valueOf stores "null".
						String str = String.valueOf(mPullParser.nextText());
						model.setResultcode(str);
						
						
						
					} else if (parsername.equals("resultdesc")) {
						mPullParser.next();
						model.setResultdesc(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("totalmoney")) {

						// The total is kept as text exactly as sent, for example "12.50", with no
						// numeric parsing.
						mPullParser.next();
						model.setTotalmoney(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("serialnumber")) {
						mPullParser.next();
						model.setSerialnumber(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("payordercode")) {
						mPullParser.next();
						model.setPayordercode(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("sendtime")) {
						mPullParser.next();
						model.setSendtime(String.valueOf(mPullParser.getText()));
					} else if (parsername.equals("wechatnoncestr")) {
						mPullParser.next();
						model.setWechatnoncestr(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("wechatsign")) {
						mPullParser.next();
						model.setWechatsign(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("wechattimestamp")) {
						mPullParser.next();
						model.setWechattimestamp(String.valueOf(mPullParser
								.getText()));
					} else if (parsername.equals("tip")) {
						mPullParser.next();
						model.setTip(String.valueOf(mPullParser.getText()));
					} else if (parsername.equals("goodsname")) {
						mPullParser.next();
						model.setGoodsname(String.valueOf(mPullParser
								.getText()));
					}
					break;
				case XmlPullParser.END_TAG:
					mPullParser.getName();
					break;
				}
				// Each loop pass calls next once. After a field branch has already stepped onto
				// the text event, this call moves on to that field's end tag.
				eventType = mPullParser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return model;
	}

}
