/*
 * Parses an XML reply into an ArrayList of HomeListModel, one per info element, walking the
 * pull-parser events once. Each info start tag opens a model, the goods and price tags fill it,
 * and the info end tag appends it. A resultcode other than "0" returns null, and a parse or read
 * error returns the list built up to that point.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *
 * 解析商品类别列表返回xml
 */
public class HomeGetSortAnalysis {

    /**
     * Held until GetSortList runs, and it must be non-null then, because StringReader rejects null
     * with an exception.
     */
    private String xml;
    public HomeGetSortAnalysis(String xml){
        this.xml = xml;
    }
    /**
     * Tags are matched by name regardless of nesting, so a field tag before the first info meets a
     * null model. Each call builds its own parser and list.
     */
    public  ArrayList<HomeListModel>  GetSortList(){
        ArrayList<HomeListModel> sortModels = null;
        XmlPullParserFactory mPullFactory;
        HomeListModel  respSortModel = null;
        try {
            mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Runs on the first pass, because the parser starts at START_DOCUMENT, so
                        // a reply without info elements yields an empty list.
                        sortModels = new ArrayList<HomeListModel>();
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // Wherever resultcode sits, a value other than "0" discards every
                            // model already collected and returns null.
                            if (!String.valueOf(mPullParser.nextText()).equals("0"))
                                return null;
                        } else if (parserName.equals("info")) {
                            respSortModel = new HomeListModel();
                        } else if (parserName.equals("goodskey")) {
                            // Advances to the text event before reading. An empty element leaves
                            // the parser on its END_TAG, where getText() is null and the stored
                            // value becomes "null".
                            event =  mPullParser.next();
                            respSortModel.setGoodskey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodstitle")) {
                            event =  mPullParser.next();
                            respSortModel.setGoodstitle(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodspics")) {
                            event =  mPullParser.next();
                            respSortModel.setGoodspics(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("indexnum")) {
                            event =  mPullParser.next();
                            respSortModel.setIndexnum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("rn")) {
                            event =  mPullParser.next();
                            respSortModel.setRn(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("priceold")) {
                            event =  mPullParser.next();
                            respSortModel.setPriceold(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("pricenow")) {
                            event =  mPullParser.next();
                            respSortModel.setPricenow(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 如果遇到标签结束，则把对象添加进集合中
                        if (mPullParser.getName().equals("info")) {
                            // Appends the model opened by the matching info start tag. Since a new
                            // one is made at each info, no two entries share an object.
                            sortModels.add(respSortModel);
                        }
                        break;
                    default:
                        break;
                }
                event = mPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sortModels;

    }



}
