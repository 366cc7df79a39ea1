/*
 * Builds a list of SortModel entries from an XML category reply. The list is created at the
 * document start. Each info start tag opens a new entry, the sortkey, sortname, logoimgurl and
 * linkurl elements fill it, and the info end tag appends it, so entries keep document order. If
 * resultcode is not "0", the method returns null instead of a list. On a parse or read error, the
 * error is printed and the entries appended so far are returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.SortModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取分类
 */
public class GetSortAnalysis {
    /**
     * The reply text, parsed again from the start on each call to GetSortList.
     */
    private String xml;

    public GetSortAnalysis(String xml){
        this.xml = xml;
    }

    public ArrayList<SortModel> GetSortList() {
        ArrayList<SortModel> sortModels = null;
        SortModel sortModel = null;

        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Runs on the first event, so a reply with resultcode "0" and no info
                        // blocks yields an empty list rather than null.
                        sortModels = new ArrayList<SortModel>();
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // Example: resultcode "2" returns null, even if entries had already
                            // been added before it.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            }
                        } else if (parserName.equals("info")) {
                            // Only the reference is replaced; the list keeps every finished entry.
                            // Example: two info blocks give a list of size 2.
                            sortModel = new SortModel();
                        } else if (parserName.equals("sortkey")) {
                            mPullParser.next();
                            sortModel.setSortkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("sortname")) {
                            mPullParser.next();
                            sortModel.setSortname(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("logoimgurl")) {
                            mPullParser.next();
                            // The text of the logoimgurl element goes into the model's logourl
                            // field.
                            sortModel.setLogourl(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("linkurl")) {
                            mPullParser.next();
                            sortModel.setLinkurl(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String parserName2 = mPullParser.getName();
                        // Adding at the end tag means each entry is complete when stored, and an
                        // info block cut short by a parse error is not added.
                        if (parserName2.equals("info")) {
                            sortModels.add(sortModel);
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

        // Returns the list as filled up to the end of the document or up to a caught error.
        return sortModels;
    }
}
