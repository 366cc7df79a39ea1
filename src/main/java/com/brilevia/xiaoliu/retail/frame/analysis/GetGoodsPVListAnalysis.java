/*
 * Parses an XML response into a two-level list: each info element becomes a GoodsPModel, and each
 * vinfo inside it becomes a GoodsVModel collected into that parent's list. The result list exists
 * from the start, so a failed parse returns an empty or partial list, while a resultcode other
 * than 0 returns null. Parent and child models are held in locals between their start and end
 * tags, so each vinfo attaches to the info that opened most recently.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodsPModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsVModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetGoodsPVListAnalysis {
    private String xml;

    public GetGoodsPVListAnalysis(String xml) {
        this.xml = xml;
    }

    public ArrayList<GoodsPModel> GetPVList() {
        XmlPullParserFactory mPullFactory = null;
        XmlPullParser mPullParser = null;
        // Created up front instead of at START_DOCUMENT, so this method returns null only for a
        // rejected result code.
        ArrayList<GoodsPModel> pModels = new ArrayList<>();
        GoodsPModel goodsPModel = null;
        ArrayList<GoodsVModel> vModels = null;
        GoodsVModel goodsVModel = null;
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
                            String resultCode = String.valueOf(mPullParser.nextText());
                            if (!resultCode.equals("0")) {
                                return null;
                            }
                        } else if (currentName.equals("info")) {
                            // A fresh value list for each info keeps each parent's values separate
                            // from those of the other parents.
                            vModels = new ArrayList<>();
                            goodsPModel = new GoodsPModel();
                        } else if (currentName.equals("pkey")) {
                            // Moves onto the text of pkey; the loop's next() then lands on its end
                            // tag, which is ignored.
                            mPullParser.next();
                            goodsPModel.setPkey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("pname")) {
                            mPullParser.next();
                            goodsPModel.setPname(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("vinfo")) {
                            // vinfo only opens a new value model, which its vkey and vname children
                            // then fill.
                            goodsVModel = new GoodsVModel();
                        } else if (currentName.equals("vkey")) {
                            mPullParser.next();
                            goodsVModel.setVkey(String.valueOf(mPullParser.getText()));
                        } else if (currentName.equals("vname")) {
                            mPullParser.next();
                            goodsVModel.setVname(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String mTagName = mPullParser.getName();
                        if (mTagName.equals("vinfo")) {
                            // A closing vinfo adds the finished value to the current parent's
                            // list.
                            vModels.add(goodsVModel);
                        } else if (mTagName.equals("info")) {
                            // The value list is handed to the parent only when info closes, after
                            // all its vinfo children have been added.
                            goodsPModel.setvModels(vModels);
                            pModels.add(goodsPModel);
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

        return pModels;

    }
}
