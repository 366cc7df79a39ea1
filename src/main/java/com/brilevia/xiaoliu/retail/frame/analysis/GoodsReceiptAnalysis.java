/*
 * Turns an XML reply into a single GoodsReceiptModel in one pass over pull-parser events: an info
 * start tag creates the model and a codevalue start tag stores its text in it.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodsReceiptModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *
 *  解析提货验证返回xml
 */
public class GoodsReceiptAnalysis {

    private String xml;
    public GoodsReceiptAnalysis(String xml){
        this.xml = xml;
    }
    /**
     * Each info start tag replaces the model, so the last one wins, and a codevalue must come
     * after an info or it meets a null model. With no info the result is null.
     */
    public GoodsReceiptModel GetGoodsReceipt(){
        GoodsReceiptModel goodsReceiptModel = null;
        XmlPullParserFactory mPullFactory;
        try {
            mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("info")) {
                            goodsReceiptModel = new GoodsReceiptModel();
                        } else if (parserName.equals("codevalue")) {
                            // Steps onto the text. If the element is empty this is its END_TAG,
                            // where getText() is null, and String.valueOf then stores the string
                            // "null".
                            event =  mPullParser.next();
                            goodsReceiptModel.setStr(String.valueOf(mPullParser.getText()));
                        }
                        break;
                }
                event = mPullParser.next();
            }
            return goodsReceiptModel;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return goodsReceiptModel;

    }



}
