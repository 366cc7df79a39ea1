/*
 * Reads an XML image list reply into a list of SortModel entries, using the same walk as the
 * category list. Each info block becomes one entry and is appended at its end tag. imgkey fills
 * sortkey, imgurl fills logourl, and linkurl fills linkurl. If resultcode is not "0", the method
 * returns null. Parse or read errors are printed, and the entries gathered so far are returned.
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
 * 获取图片信息
 */
public class GetTurnImgAnalysis {
    /**
     * The reply text, parsed again on each call to GetTurnImgList.
     */
    private String xml;

    public GetTurnImgAnalysis(String xml){
        this.xml = xml;
    }

    /**
     * Returns an empty list when resultcode is "0" and no info block is present. Example: three
     * info blocks give three entries, in document order.
     */
    public ArrayList<SortModel> GetTurnImgList() {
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
                        // The list exists from the first event, so it is non-null once parsing
                        // starts.
                        sortModels = new ArrayList<SortModel>();
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            };
                        } else if (parserName.equals("info")) {
                            sortModel = new SortModel();
                        } else if (parserName.equals("imgkey")) {
                            mPullParser.next();
                            // The image key is stored in the sortkey field, because SortModel
                            // carries both lists.
                            sortModel.setSortkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("imgurl")) {
                            mPullParser.next();
                            // The image address is stored in logourl.
                            sortModel.setLogourl(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("linkurl")) {
                            mPullParser.next();
                            sortModel.setLinkurl(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String parserName2 = mPullParser.getName();
                        // The entry is appended only when its info block closes, so a block cut
                        // off by an error is left out.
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

        return sortModels;
    }
}
