/*
 * Reads an XML text-message reply into an SmsModel with a pull parser that visits start tags in
 * document order. If resultcode is not "0", the method returns null. An info element creates the
 * model, and the code, telephone, status and sendtime elements fill it with their text. A parse or
 * read error is printed, and the model built so far, or null, is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.SmsModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取短信信息解析
 */
public class GetSmsAnalysis {
    /**
     * The reply text; each call to GetSmsModel parses it again without changing it.
     */
    private String xml;

    public GetSmsAnalysis(String xml){
        this.xml = xml;
    }

    /**
     * Returns null when resultcode is not "0" or when no info element appears. With several info
     * blocks, the last one wins, because each info replaces the model.
     */
    public SmsModel GetSmsModel() {
        SmsModel smsModel = null;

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
                            // nextText consumes the text and stops on the end tag, so the walk
                            // resumes after resultcode; "0" continues.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")){
                                return null;
                            }
                        } else if (parserName.equals("info")) {
                            smsModel = new SmsModel();
                        } else if (parserName.equals("code")) {
                            // Moves onto the element's text so getText returns it; a null text
                            // becomes the string "null" through String.valueOf.
                            mPullParser.next();
                            smsModel.setCode(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("telephone")) {
                            mPullParser.next();
                            smsModel.setTelephone(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("status")) {
                            mPullParser.next();
                            smsModel.setStatus(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("sendtime")) {
                            mPullParser.next();
                            // The send time is kept as the raw text of its element and is not
                            // parsed into a date.
                            smsModel.setSendtime(String.valueOf(mPullParser.getText()));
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
        return smsModel;
    }
}
