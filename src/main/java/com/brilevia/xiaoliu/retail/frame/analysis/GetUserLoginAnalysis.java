/*
 * Fills a UserModel from an XML login reply using a pull parser that visits every start tag. The
 * model is created before parsing, so the result is never null. resultcode and resultdesc are
 * stored as ordinary fields rather than ending the walk, and account, secretkey, secrettype and
 * userkey are copied whenever they appear. Parse or read errors are printed, and the fields set so
 * far are kept.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UserModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用户登录返回登录信息
 */
public class GetUserLoginAnalysis {
    /**
     * The reply text, parsed again on each call to GetUserLoginInfo.
     */
    private String xml;

    public GetUserLoginAnalysis(String xml) {
        this.xml = xml;
    }

    public UserModel GetUserLoginInfo() {
        // Created up front, so even an empty or unreadable reply returns a model with all fields
        // unset.
        UserModel userModel = new UserModel();

        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // There is no early return on a failure code; the code is only
                            // recorded, and the caller must read it from the model to tell success
                            // from failure.
                            String resultCode = String.valueOf(mPullParser.nextText());
                            userModel.setResultCode(resultCode);
                        } else if (parserName.equals("resultdesc")) {
                            // Moves onto the description's text; a null text is stored as "null"
                            // by String.valueOf.
                            mPullParser.next();
                            userModel.setResultDesc(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("account")) {
                            mPullParser.next();
                            userModel.setAccount(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("secretkey")) {
                            mPullParser.next();
                            userModel.setSecretkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("secrettype")) {
                            mPullParser.next();
                            userModel.setSecrettype(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("userkey")) {
                            mPullParser.next();
                            // If an element repeats, the later value overwrites the earlier one.
                            userModel.setUserkey(String.valueOf(mPullParser.getText()));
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
        return userModel;
    }

}
