/*
 * Turns a refund-record response XML into a single ReturnGoodsMoneyModel and fills one field for
 * each known child tag. A resultcode other than "0" ends parsing with null. An info start tag
 * creates the model, and later field tags copy their text into it through
 * GetHotSaleAnalysis.textOf. Each info replaces the model, so when several appear only the last is
 * returned, and fields read before that info are not carried over.
 */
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

	/**
	 * Reads the whole document unless resultcode fails. Null is returned when no info tag is seen,
	 * including when an XmlPullParserException or IOException is thrown before info. Such an
	 * exception thrown after info leaves the partly filled model to be returned.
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
				// Nothing is built at START_DOCUMENT, because the model only exists from the info
				// tag onward.
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:
					String parsername = mPullParser.getName();
					// resultcode is checked wherever it appears. "0" lets parsing go on, while any
					// other text, for example "2", returns null at once. Tag names are matched
					// case-sensitively.
					if (parsername.equals("resultcode")) {
						String stringreslutCode = String.valueOf(mPullParser
								.nextText());
						if (!stringreslutCode.equals("0")) {
							return null;
						}
					} else if (parsername.equals("info")) {
						// Any model from an earlier info is dropped here, because no end-tag
						// handling stores it anywhere else.
						ReturnGoodsMoney = new ReturnGoodsMoneyModel();

					} else if (parsername.equals("refundid")) {

						// Each field is read by stepping once to the next event and taking its
						// text. For an empty element such as <city/>, next lands on the end tag,
						// getText gives null and the setter receives an empty value. A field tag
						// that comes before any info throws NullPointerException, which neither
						// catch block handles.
						mPullParser.next();
						// After this read the parser sits on the field's text event. The next call
						// at the bottom of the loop then moves on to the field's end tag, which
						// the loop passes over.
						ReturnGoodsMoney.setRefundid(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("ordercode")) {
						mPullParser.next();
						ReturnGoodsMoney.setOrdercode(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("userkey")) {
						mPullParser.next();
						ReturnGoodsMoney.setUserkey(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("goodsordercode")) {
						mPullParser.next();
						ReturnGoodsMoney.setGoodsordercode(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("oredershopcode")) {
						mPullParser.next();
						// The tag is matched exactly as spelled, oredershopcode, so a response
						// must use that spelling for the field to be set.
						ReturnGoodsMoney.setOredershopcode(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundmoney")) {
						mPullParser.next();
						// The value is handed over as textOf returns it. No number parsing happens
						// in this method, so whatever format the server sends passes straight
						// through.
						ReturnGoodsMoney.setRefundmoney(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundstatus")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundstatus(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundreason")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundreason(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("province")) {
						mPullParser.next();
						ReturnGoodsMoney.setProvince(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("city")) {
						mPullParser.next();
						ReturnGoodsMoney.setCity(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("area")) {
						mPullParser.next();
						ReturnGoodsMoney.setArea(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundkey")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundkey(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundtype")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundtype(GetHotSaleAnalysis.textOf(mPullParser));
					} else if (parsername.equals("refundtypename")) {
						mPullParser.next();
						// The code and its display name arrive as separate tags, refundtype and
						// refundtypename, and each is stored independently. A response may carry
						// only one of them.
						ReturnGoodsMoney.setRefundtypename(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("applycause")) {
						mPullParser.next();
						ReturnGoodsMoney.setApplycause(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("applycausename")) {
						mPullParser.next();
						ReturnGoodsMoney.setApplycausename(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("skukey")) {
						mPullParser.next();
						ReturnGoodsMoney.setSkukey(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("sendtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setSendtime(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("agreerefundtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setAgreerefundtime(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("refundtime")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundtime(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("receivernum")) {
						mPullParser.next();
						ReturnGoodsMoney.setReceivernum(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("replenishnum")) {
						mPullParser.next();
						ReturnGoodsMoney.setReplenishnum(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("affixurl")) {
						mPullParser.next();
						ReturnGoodsMoney.setAffixurl(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("refundmaxmoney")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundmaxmoney(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("refuseexplain")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefuseexplain(GetHotSaleAnalysis.textOf(mPullParser));

					} else if (parsername.equals("refundcausetype")) {
						mPullParser.next();
						ReturnGoodsMoney.setRefundcausetype(GetHotSaleAnalysis.textOf(mPullParser));

					}

					// Tags that match no branch fall through here and are skipped. Their children
					// are still visited, because next descends into them.
					break;
				// End tags need no action, since each field is written when its start tag is met.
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
		// The last model built is returned, or null if no info appeared.
		return ReturnGoodsMoney;
	}

}
