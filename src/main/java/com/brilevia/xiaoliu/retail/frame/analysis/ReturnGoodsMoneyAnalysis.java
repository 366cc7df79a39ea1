package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReturnGoodsMoneyAnalysis {

	private String xml;

	public ReturnGoodsMoneyAnalysis(String xml) {
		super();
		this.xml = xml;
	}

	private static String textOf(XmlPullParser parser) {
		String text = parser.getText();
		return text == null ? "" : text;
	}

	/**
	 * Builds one model from the fields under info. Returns null when resultcode is present and not
	 * "0", when no info appears, or when parsing fails before info.
	 */
	public ReturnGoodsMoneyModel GetReturnGoodsMoney() {
		ReturnGoodsMoneyModel ReturnGoodsMoney = null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));

			int eventType = mPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					// This check only works if resultcode comes before info in the document; a
					// later non-zero code still discards what was parsed.
					if (parsername.equals("resultcode")) {
						String stringreslutCode = String.valueOf(mPullParser
								.nextText());
						if (!stringreslutCode.equals("0")) {
							return null;
						}
					} else if (parsername.equals("info")) {
						// A second info element replaces the model, so only the last info is
						// returned.
						ReturnGoodsMoney = new ReturnGoodsMoneyModel();

					} else if (parsername.equals("refundid")) {

						// Each field is read by stepping once to the next event and taking its
						// text. For an empty element such as <city/>, next lands on the end tag,
						// getText gives null and the setter receives an empty value. A field tag
						// that comes before any info throws NullPointerException, which neither
						// catch block handles.
						mPullParser.next();
						ReturnGoodsMoney.setRefundid(textOf(mPullParser));
					} else if (parsername.equals("ordercode")) {
						mPullParser.next();
						ReturnGoodsMoney.setOrdercode(textOf(mPullParser));
					} else if (parsername.equals("userkey")) {
						mPullParser.next();
						ReturnGoodsMoney.setUserkey(textOf(mPullParser));
					} else if (parsername.equals("goodsordercode")) {
						mPullParser.next();
						ReturnGoodsMoney.setGoodsordercode(textOf(mPullParser));
					} else if (parsername.equals("oredershopcode")) {
						mPullParser.next();
						ReturnGoodsMoney.setOredershopcode(textOf(mPullParser));
					} else if (parsername.equals("refundmoney")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundmoney(textOf(mPullParser));
					} else if (parsername.equals("refundstatus")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundstatus(textOf(mPullParser));
					} else if (parsername.equals("refundreason")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundreason(textOf(mPullParser));
					} else if (parsername.equals("province")) {
						mPullParser.next();
						ReturnGoodsMoney.setProvince(textOf(mPullParser));
					} else if (parsername.equals("city")) {
						mPullParser.next();
						ReturnGoodsMoney.setCity(textOf(mPullParser));
					} else if (parsername.equals("area")) {
						mPullParser.next();
						ReturnGoodsMoney.setArea(textOf(mPullParser));
					} else if (parsername.equals("refundkey")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundkey(textOf(mPullParser));
					} else if (parsername.equals("refundtype")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundtype(textOf(mPullParser));
					} else if (parsername.equals("refundtypename")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundtypename(textOf(mPullParser));

					} else if (parsername.equals("applycause")) {
						mPullParser.next();
						ReturnGoodsMoney.setApplycause(textOf(mPullParser));

					} else if (parsername.equals("applycausename")) {
						mPullParser.next();
						ReturnGoodsMoney.setApplycausename(textOf(mPullParser));

					} else if (parsername.equals("skukey")) {
						mPullParser.next();
						ReturnGoodsMoney.setSkukey(textOf(mPullParser));

					} else if (parsername.equals("sendtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setSendtime(textOf(mPullParser));

					} else if (parsername.equals("agreerefundtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setAgreerefundtime(textOf(mPullParser));

					} else if (parsername.equals("refundtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundtime(textOf(mPullParser));

					} else if (parsername.equals("receivernum")) {
						mPullParser.next();
						ReturnGoodsMoney.setReceivernum(textOf(mPullParser));

					} else if (parsername.equals("replenishnum")) {
						mPullParser.next();
						ReturnGoodsMoney.setReplenishnum(textOf(mPullParser));

					} else if (parsername.equals("affixurl")) {
						mPullParser.next();
						ReturnGoodsMoney.setAffixurl(textOf(mPullParser));

					} else if (parsername.equals("refundmaxmoney")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundmaxmoney(textOf(mPullParser));

					} else if (parsername.equals("refuseexplain")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefuseexplain(textOf(mPullParser));

					} else if (parsername.equals("refundcausetype")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundcausetype(textOf(mPullParser));

					}

					break;
				case XmlPullParser.END_TAG:

					break;
				}
				// After a field read, next moves on from the text event to the field's end tag, so
				// the loop never sees the text as its own event.
				eventType = mPullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ReturnGoodsMoney;
	}

}
