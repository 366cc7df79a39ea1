/*
 * Reads an update-address XML response and reports only whether it succeeded, as an
 * UpdateAddressModel whose str is "0" or "-1". GetupdateAddress scans start tags until the first
 * <resultcode>, converts its text and returns at once. No other tag affects the result.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UpdateAddressModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateReceivingAddress_itemAnalysis {
    private String xml;

    public UpdateReceivingAddress_itemAnalysis(String xml) {
        this.xml = xml;
    }

    public UpdateAddressModel GetupdateAddress() {
        // Starts non-null, so a response with no <resultcode>, or one that fails to parse, still
        // returns a model, just with str never set here.
        UpdateAddressModel model = new UpdateAddressModel();

        try {
            // 获取工厂对象
            XmlPullParserFactory mPullFactory = XmlPullParserFactory
                    .newInstance();
            // 获取XML解析对象
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            // 设置xml内容
            mPullParser.setInput(new StringReader(xml));

            // 获取事件类型
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String names = mPullParser.getName();
                        if (names.equals("resultcode")) {
                            model = new UpdateAddressModel();
                            String strs = String.valueOf(mPullParser
                                    .nextText());
                            // Any text other than exactly "0" maps to "-1", for example "1", " 0"
                            // with a leading space, or an empty element.
                            if (strs.equals("0")) {
                                model.setStr("0");
                                return model;
                            } else if (!strs.equals("0")) {
                                model.setStr("-1");
                                return model;
                            }

                        }

                        break;

                    case XmlPullParser.END_TAG:
                        String tag_name = mPullParser.getName();
                        if (tag_name.equals("info")) {

                        }
                        break;
                }
                // 继续往下解析
                eventType = mPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors are printed, and the method returns the model built so far.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;
    }
}
