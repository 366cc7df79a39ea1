/*
 * Reads one item reply from XML into a SkuModel with a pull parser that walks every event up to
 * the end of the document. The model already exists at the document start, and each info element
 * replaces it with a fresh one. The skukey, skuname, postage, skupic and stocknumber elements then
 * copy their text into it. If resultcode is not "0", the method returns null. Parse or read errors
 * are printed, and the model as it stands is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.SkuModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取商品信息
 */
public class GetSkuInfoAnalysis {
    /**
     * The reply text, parsed again on each call to GetSkuInfo.
     */
    private String xml;

    public GetSkuInfoAnalysis(String xml){
        this.xml = xml;
    }

    public SkuModel GetSkuInfo() {
        SkuModel skuModel = null;

        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType reports START_DOCUMENT before the loop begins, so this
                        // branch runs first. A reply with resultcode "0" and no info element
                        // therefore yields an empty SkuModel, not null.
                        skuModel = new SkuModel();
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // Example: resultcode "1" returns null even though an empty model
                            // already exists.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            };
                        } else if (parserName.equals("info")) {
                            // Discards anything set since the document start or by an earlier info
                            // block, so only the last block's fields survive.
                            skuModel = new SkuModel();
                        } else if (parserName.equals("skukey")) {
                            // Lands on the element's text event; String.valueOf stores "null" if
                            // getText gives null.
                            mPullParser.next();
                            skuModel.setSkukey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("skuname")) {
                            mPullParser.next();
                            skuModel.setSkuname(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("postage")) {
                            mPullParser.next();
                            skuModel.setPostage(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("skupic")) {
                            mPullParser.next();
                            skuModel.setSkupic(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("stocknumber")) {
                            mPullParser.next();
                            // The stock figure is stored as text, just as the other fields are.
                            skuModel.setStocknumber(String.valueOf(mPullParser.getText()));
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

        return skuModel;
    }

}
