/*
 * Reads an XML user information reply into a UserMessageModel with a pull parser that visits start
 * tags in document order. If resultcode is not "0", the method returns null. An info element
 * creates the model, and the userkey, nickname and headportrait elements fill it with their text.
 * A parse or read error is printed, and the model built so far, or null, is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取用户信息
 */
public class GetUserInfoAnalysis {
    /**
     * The reply text; GetUserInfoModel parses it afresh on each call.
     */
    private String xml;

    public GetUserInfoAnalysis(String xml){
        this.xml = xml;
    }

    /**
     * Returns null when resultcode is not "0" or when no info element appears. Each info element
     * replaces the model, so only the last block's fields are returned.
     */
    public UserMessageModel GetUserInfoModel() {
        UserMessageModel userMessageModel = null;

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
                            // nextText leaves the parser on the resultcode end tag; "0" lets the
                            // walk continue.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            };
                        } else if (parserName.equals("info")) {
                            userMessageModel = new UserMessageModel();
                        } else if (parserName.equals("userkey")) {
                            mPullParser.next();
                            // Moves onto the text event; String.valueOf turns a null text into the
                            // string "null".
                            userMessageModel.setUserkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("nickname")) {
                            mPullParser.next();
                            userMessageModel.setNickname(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("headportrait")) {
                            mPullParser.next();
                            // The headportrait element's text is stored through setHeadportra.
                            userMessageModel.setHeadportra(String.valueOf(mPullParser.getText()));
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
        return userMessageModel;
    }
}
