/*
 * Turns a category XML response into a list of UtilModel entries, one per <info> element, each
 * carrying categorytype and categoryname. GetUtilData walks the events once. The start-document
 * event creates the list, <info> starts a new entry, its child tags fill it and </info> appends
 * it. A <resultcode> other than "0" makes the method return null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.UtilModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UtilAnalysis {

    private String xml;

    public UtilAnalysis(String xml) {
        this.xml = xml;
    }

    public ArrayList<UtilModel> GetUtilData() {

        // 获取标签中的内容
        UtilModel model = null;
        // Stays null until the START_DOCUMENT event is handled, so an exception thrown while
        // creating the parser or setting its input returns null.
        ArrayList<UtilModel> list = null;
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

                            String strs = String.valueOf(mPullParser
                                    .nextText());
                            if (strs.equals("0")) {

                            } else {
                                return null;
                            }
                        } else if (names.equals("info")) {
                            model = new UtilModel();
                        } else if (names.equals("categorytype")) {
                            // Moves onto the text inside <categorytype>; String.valueOf stores
                            // "null" if that text is null. This branch requires an earlier <info>
                            // to have created model.
                            mPullParser.next();
                            model.setCategorytype(String.valueOf(mPullParser
                                    .getText()));

                        } else if (names.equals("categoryname")) {
                            mPullParser.next();
                            model.setCategoryname(String.valueOf(mPullParser
                                    .getText()));
                        }

                        break;
                    // getEventType reports START_DOCUMENT before any next() call, and the loop
                    // handles the current event before advancing. This case therefore runs once,
                    // first, and creates the list.
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList<UtilModel>();
                        break;
                    case XmlPullParser.END_TAG:
                        String tag_name = mPullParser.getName();
                        if (tag_name.equals("info")) {
                            // For example, two <info> blocks give a list of two models in document
                            // order.
                            list.add(model);
                        }
                        break;
                }
                // 继续往下解析
                eventType = mPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;

    }
}
