/*
 * Parses an XML response into a flat list of GoodsPVModel pairs, each info element giving one
 * model with its pkey and vkey text. The list is created before parsing starts, so only a
 * resultcode other than 0 yields null. A parse or read error is printed and the pairs read so far
 * are returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodsPVModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetPVListBySkyAnalysis {
    private String xml;

    public GetPVListBySkyAnalysis(String xml) {
        this.xml = xml;
    }

    public ArrayList<GoodsPVModel> GetPVList() {
        XmlPullParserFactory mPullFactory = null;
        XmlPullParser mPullParser = null;
        // Created up front rather than on START_DOCUMENT, so a failure returns an empty or partial
        // list instead of null.
        ArrayList<GoodsPVModel> gModels = new ArrayList<>();
        GoodsPVModel goodsPVModel = null;
        try {

            mPullFactory = XmlPullParserFactory.newInstance();
            mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));

            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        String currentName = mPullParser.getName();
                        if (currentName.equals("resultcode")) {
                            // nextText leaves the parser on the end tag of resultcode; text 0
                            // continues parsing.
                            String resultCode = String.valueOf(mPullParser.nextText());
                            if (!resultCode.equals("0")) {
                                return null;
                            }
                        } else if (currentName.equals("info")) {
                            goodsPVModel = new GoodsPVModel();
                        } else if (currentName.equals("pkey")) {
                            // Moves onto the text of pkey; the loop's following next() reaches its
                            // end tag, which is ignored.
                            mPullParser.next();
                            goodsPVModel.setPkey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("vkey")) {
                            mPullParser.next();
                            goodsPVModel.setVkey(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The pair is added only when info closes, after both keys have been read.
                        if (mPullParser.getName().equals("info")) {
                            gModels.add(goodsPVModel);
                        }
                        break;
                }
                event = mPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return gModels;

    }
}
