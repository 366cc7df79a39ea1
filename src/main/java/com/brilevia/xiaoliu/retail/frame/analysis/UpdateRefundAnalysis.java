/*
 * Reads a refund-update XML response and reduces it to a FeedBackModel whose str is "0" for
 * success or "-1" otherwise. GetFeedBack scans start tags until the first <resultcode> and returns
 * as soon as it has read it.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpdateRefundAnalysis {
    private String xml;

    public UpdateRefundAnalysis(String xml) {
        this.xml = xml;
    }

    /**
     * Returns null when no <resultcode> appears or parsing fails, because model is only created
     * once a code is read.
     */
    public FeedBackModel GetFeedBack() {
        // 获取标签中的内容
        FeedBackModel model = null;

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
                // Only start tags are examined; every other event goes straight to next().
                switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String names = mPullParser.getName();
                        if (names.equals("resultcode")) {

                            String strs = String.valueOf(mPullParser
                                    .nextText());
                            // Only an exact match counts: "0" gives str "0", and any other text,
                            // including an empty element, gives "-1".
                            if (strs.equals("0")) {
                                model = new FeedBackModel();
                                model.setStr("0");
                                return model;
                            } else if (!strs.equals("0")) {
                                model = new FeedBackModel();
                                model.setStr("-1");
                                return model;
                            }
                        }
                }
                // 继续往下解析
                eventType = mPullParser.next();
            }
        } catch (XmlPullParserException e) {
            // Errors are printed. A model is returned as soon as it is made, so reaching this
            // point always leads to returning null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return model;

    }
}
