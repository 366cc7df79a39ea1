/*
 * Finds the first resultcode element in an XML reply and returns its text. The method returns null
 * if there is no such element, or if parsing or reading fails, in which case the error is printed.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetUpdateCardResultAnalysis {
    /**
     * The reply text, parsed again on each call to getResultCode.
     */
    private String mXml;

    public GetUpdateCardResultAnalysis(String xml) {
        mXml = xml;
    }

    /**
     * Example: a reply whose resultcode holds "0" returns "0". Other elements are skipped, and
     * parsing stops at the first resultcode, so anything after it is never read.
     */
    public String getResultCode() {
        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(mXml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // Returns from inside the loop, so only the first resultcode counts.
                            return String.valueOf(mPullParser.nextText());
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

        // Reached when the document ends without a resultcode or after a caught error.
        return null;
    }

}
