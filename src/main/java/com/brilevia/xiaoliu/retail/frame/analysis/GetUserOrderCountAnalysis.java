/*
 * Reads an XML order count reply into a UserOrderCountModel with a pull parser that visits start
 * tags in document order. If resultcode is not "0", the method returns null. An info element
 * creates the model, and the paynum, sendnum, receivenum, appraisenum and refundnum elements each
 * store their text in it. A parse or read error is printed, and the model as it stands, or null,
 * is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UserOrderCountModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用户订单数量统计
 */
public class GetUserOrderCountAnalysis {
    /**
     * The reply text, parsed again from the start on each call to GetUserOrderCountModel.
     */
    private String xml;

    public GetUserOrderCountAnalysis(String xml) {
        this.xml = xml;
    }

    /**
     * Returns null when resultcode is not "0" or when the reply has no info element. With two info
     * blocks, only the second one's values are kept.
     */
    public UserOrderCountModel GetUserOrderCountModel() {
        UserOrderCountModel userOrderCountModel = null;

        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // nextText stops on the end tag of resultcode; the value "0" continues
                            // the walk.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            };
                        } else if (parserName.equals("info")) {
                            // Starts a fresh model, so nothing from an earlier info block carries
                            // over.
                            userOrderCountModel = new UserOrderCountModel();
                        } else if (parserName.equals("paynum")) {
                            // Steps onto the element's text so getText returns it; a null text
                            // becomes "null" through String.valueOf.
                            mPullParser.next();
                            // Each count is kept as text; nothing here converts it to a number.
                            userOrderCountModel.setPaynum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("sendnum")) {
                            mPullParser.next();
                            userOrderCountModel.setSendnum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("receivenum")) {
                            mPullParser.next();
                            userOrderCountModel.setReceivenum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("appraisenum")) {
                            mPullParser.next();
                            userOrderCountModel.setAppraisenum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("refundnum")) {
                            mPullParser.next();
                            // Like the other counts, the refund value is copied as its raw text.
                            userOrderCountModel.setRefundnum(String.valueOf(mPullParser.getText()));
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

        // After a caught error, this returns the partly filled model.
        return userOrderCountModel;
    }
}
