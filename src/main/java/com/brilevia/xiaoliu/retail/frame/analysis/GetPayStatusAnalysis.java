/*
 * Reads the text of the first status element in an XML response and returns it at once. No other
 * element is examined. Null comes back when the document has no status element, or when parsing
 * fails, in which case the error is printed.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetPayStatusAnalysis {

    private String mXml;

    public GetPayStatusAnalysis(String xml) {
        mXml = xml;
    }

    public String getResultCode() {
        XmlPullParserFactory mPullFactory = null;
        XmlPullParser mPullParser = null;
        String mStatus = null;

        try {

            mPullFactory = XmlPullParserFactory.newInstance();
            mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(mXml));

            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String currentName = mPullParser.getName();
                        if (currentName.equals("status")) {
                            // nextText returns the element's text, so status text such as 1 is
                            // returned as is, and later elements are never read.
                            mStatus = String.valueOf(mPullParser.nextText());
                            return mStatus;

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = mPullParser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after END_DOCUMENT without a status element, or after a caught error.
        return null;
    }


}
