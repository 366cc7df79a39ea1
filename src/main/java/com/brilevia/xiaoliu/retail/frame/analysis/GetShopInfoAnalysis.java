/*
 * Reads an XML shop information reply into a ShopInfoModel, using a pull parser that visits each
 * start tag in document order. If resultcode is not "0", the method returns null at once. An info
 * element creates the model, and the shopname, shopnature, isjoin, ischain, isswiping and ispark
 * elements each copy their text into it as a string. A parse or read error is printed, and the
 * partly filled model, or null, is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ShopInfoModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取店铺信息
 */
public class GetShopInfoAnalysis {
    /**
     * The reply text; GetSkuInfo parses it afresh on every call and never changes it.
     */
    private String xml;

    public GetShopInfoAnalysis(String xml){
        this.xml = xml;
    }

    /**
     * Returns null when resultcode is not "0", when the reply has no info element, or when an
     * error strikes before info is reached. Each further info element replaces the model, so with
     * two info blocks only the second is returned.
     */
    public ShopInfoModel GetSkuInfo() {
        ShopInfoModel shopInfoModel = null;

        try {
            XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // nextText leaves the parser on the end tag of resultcode; the value
                            // "0" lets the walk go on to the info block.
                            if (!String.valueOf(mPullParser.nextText()).equals("0")) {
                                return null;
                            };
                        } else if (parserName.equals("info")) {
                            // Fields set before this point are not kept, because they have no
                            // model to land in until info opens.
                            shopInfoModel = new ShopInfoModel();
                        } else if (parserName.equals("shopname")) {
                            // Moves to the element's text event so that getText returns the value;
                            // if the text is null, String.valueOf stores it as "null".
                            mPullParser.next();
                            shopInfoModel.setShopname(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("shopnature")) {
                            mPullParser.next();
                            shopInfoModel.setShopnature(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("isjoin")) {
                            mPullParser.next();
                            shopInfoModel.setIsjoin(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("ischain")) {
                            mPullParser.next();
                            shopInfoModel.setIschain(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("isswiping")) {
                            mPullParser.next();
                            shopInfoModel.setIsswiping(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("ispark")) {
                            mPullParser.next();
                            // Every flag here is kept as the raw text of its element, with no
                            // conversion to a boolean or a number.
                            shopInfoModel.setIspark(String.valueOf(mPullParser.getText()));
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

        // After a caught error, this returns whatever was parsed up to the failure point.
        return shopInfoModel;
    }
}
