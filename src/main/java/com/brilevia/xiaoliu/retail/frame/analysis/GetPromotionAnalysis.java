/*
 * Parses an XML response describing one promotion into a PromotionModel with an XmlPullParser. An
 * info start tag creates the model, and the recognised child tags fill its key, name, picture,
 * link and sharing fields. A resultcode other than 0 returns null, and so does a document without
 * an info element. End tags are not handled, so when several info elements occur, the model from
 * the last one opened is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.PromotionModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetPromotionAnalysis {
    private String xml;

    public GetPromotionAnalysis(String xml) {
        this.xml = xml;
    }

    public PromotionModel GetPromotionModel() {
        XmlPullParserFactory mPullFactory = null;
        XmlPullParser mPullParser = null;
        // Stays null until an info tag is seen.
        PromotionModel pModel = null;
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
                            // nextText leaves the parser on the end tag of resultcode; for example
                            // 0 continues, while 3 returns null.
                            String resultCode = String.valueOf(mPullParser.nextText());
                            if (!resultCode.equals("0")) {
                                return null;
                            }
                        } else if (currentName.equals("info")) {
                            // A later info element replaces this model, dropping the fields read
                            // into it so far.
                            pModel = new PromotionModel();
                        } else if (currentName.equals("promotionkey")) {
                            // next() moves onto the text node; the loop's next() then passes this
                            // field's end tag.
                            mPullParser.next();
                            pModel.setPromotionkey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("promotionname")) {
                            mPullParser.next();
                            pModel.setPromotionname(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("promotionpic")) {
                            mPullParser.next();
                            pModel.setPromotionpic(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("promotionurl")) {
                            mPullParser.next();
                            pModel.setPromotionurl(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("sharetitle")) {
                            mPullParser.next();
                            pModel.setSharetitle(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("sharedesc")) {
                            mPullParser.next();
                            pModel.setSharedesc(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("sharepic")) {
                            mPullParser.next();
                            pModel.setSharepic(String.valueOf(mPullParser.getText()));
                        }
                        // Only START_TAG is handled; every other event just advances the parser.
                        break;
                }
                event = mPullParser.next();
            }

        } catch (XmlPullParserException e) {
            // The error is printed, and the model filled so far, or null, is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return pModel;

    }
}
