/*
 * Turns an XML response string into a list of GoodsModel objects with an XmlPullParser that walks
 * the events once, from start to end of the document. START_DOCUMENT creates the result list. Each
 * info start tag opens a new model, the recognised child tags fill its fields from their text, and
 * the info end tag appends it. A resultcode element whose text is anything other than 0 stops
 * parsing and returns null, so callers can tell a refused response from an empty list. Parse or
 * read errors are printed, and whatever list was built so far is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodsModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetGoodsByGoodKeyAnalysis {
    /**
     * Raw response text, read only when GetGoodsList runs, so the same instance can be parsed
     * again with the same result.
     */
    private String xml;

    public GetGoodsByGoodKeyAnalysis(String xml)
    {
        this.xml = xml;
    }

    /**
     * Returns null for a nonzero result code, and also when an exception is thrown before
     * START_DOCUMENT has been handled and the list created.
     */
    public ArrayList<GoodsModel> GetGoodsList()
    {
        XmlPullParserFactory mPullFactory = null;
        XmlPullParser mPullParser = null;
        ArrayList<GoodsModel> goodsModels = null;
        // Holds the goods entry between its info start tag and its info end tag; field tags write
        // into whichever entry was opened last.
        GoodsModel goodsModel = null;
        try {

            mPullFactory = XmlPullParserFactory.newInstance();
            mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));

            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType starts at START_DOCUMENT, so the list is created before any
                        // tag is read and every successful parse has a list, possibly empty.
                        goodsModels = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String currentName = mPullParser.getName();
                        if (currentName.equals("resultcode")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next() moves past it; for example resultcode 0
                            // continues parsing while 1 returns null at once.
                            String resultCode = String.valueOf(mPullParser.nextText());
                            if (!resultCode.equals("0")) {
                                return null;
                            }
                        } else if (currentName.equals("info")) {
                            goodsModel = new GoodsModel();
                        } else if (currentName.equals("goodskey")) {
                            // Steps onto the text node so getText returns the value; the loop's
                            // following next() then lands on this field's end tag, which the
                            // END_TAG case ignores.
                            mPullParser.next();
                            goodsModel.setGoodskey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("goodsname")) {
                            mPullParser.next();
                            goodsModel.setGoodsname(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("goodstype")) {
                            mPullParser.next();
                            goodsModel.setGoodstype(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("serveinfo")) {
                            mPullParser.next();
                            goodsModel.setServeinfo(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("goodspics")) {
                            mPullParser.next();
                            goodsModel.setGoodspics(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("goodskind")) {
                            mPullParser.next();
                            goodsModel.setGoodskind(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("addtime")) {
                            mPullParser.next();
                            goodsModel.setAddtime(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("shopkey")) {
                            mPullParser.next();
                            goodsModel.setShopkey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("status")) {
                            mPullParser.next();
                            goodsModel.setStatus(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("onsale")) {
                            mPullParser.next();
                            goodsModel.setOnsale(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("defaultsku")) {
                            mPullParser.next();
                            goodsModel.setDefaultsku(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("peisongtype")) {
                            mPullParser.next();
                            goodsModel.setPeisongtype(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("saletitle")) {
                            mPullParser.next();
                            goodsModel.setSaletitle(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("goodscount")) {
                            mPullParser.next();
                            goodsModel.setGoodscount(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("limitcount")) {
                            mPullParser.next();
                            goodsModel.setLimitcount(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("city")) {
                            mPullParser.next();
                            goodsModel.setCity(String.valueOf(mPullParser.getText()));
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        // Only the closing info tag commits the entry, so the list holds one model
                        // per info element, in document order.
                        if (mPullParser.getName().equals("info")) {
                            goodsModels.add(goodsModel);
                        }
                        break;
                }
                event = mPullParser.next();
            }

        } catch (XmlPullParserException e) {
            // The error is only printed; execution falls through and returns the partial list.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return goodsModels;

    }
}
