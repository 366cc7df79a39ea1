/*
 * Turns an XML registration reply into a UserModel by walking the document with an XmlPull parser
 * from start to end. If resultcode is not "0", the walk stops at once and the result is a model
 * whose registration status is that code. Otherwise a user element starts a model marked "0", and
 * the account, secretkey, userkey and regStatus elements fill it in. If parsing or reading fails,
 * the error is printed and the method returns whatever model had been built, or null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UserModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 注册用户信息
 */
public class GetRegisUserAnalysis {
    /**
     * The raw reply text, never changed; each call to GetRegisUserModel parses it again from the
     * start, so the method can be called more than once.
     */
    private String xml;

    public GetRegisUserAnalysis(String xml){
        this.xml = xml;
    }

    public UserModel GetRegisUserModel(){
        UserModel userModel = null;

        try{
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
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next call moves past this element.
                            String resultCode = String.valueOf(mPullParser.nextText());
                            // Example: resultcode "3" returns a model whose regStatus is "3" and
                            // whose other fields stay unset; "0" falls through and the walk goes
                            // on.
                            if (!resultCode.equals("0")){
                                userModel = new UserModel();
                                userModel.setRegStatus(resultCode);
                                return userModel;
                            }
                        } else if (parserName.equals("user")) {
                            // Each user element starts a fresh model, so if the reply holds two
                            // user blocks, only the second one's fields are returned.
                            userModel = new UserModel();
                            userModel.setRegStatus("0");
                        } else if (parserName.equals("account")) {
                            // Steps onto the text event inside the element; if getText gives null
                            // there, String.valueOf stores the four-letter string "null".
                            mPullParser.next();
                            userModel.setAccount(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("secretkey")) {
                            mPullParser.next();
                            userModel.setSecretkey(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("userkey")) {
                            mPullParser.next();
                            userModel.setUserkey(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("regStatus")) {
                            // A regStatus element replaces the "0" that was set when the user
                            // element opened.
                            mPullParser.next();
                            userModel.setRegStatus(String.valueOf(mPullParser.getText()));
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

        // Reached when the document ends or after a caught error, so the model may be only partly
        // filled.
        return userModel;
    }

}
