/*
 * Parses an XML list reply into an ArrayList of GroupModel, one per info element, in a single pass
 * over pull-parser events. The list is created at START_DOCUMENT, and each info start tag opens a
 * fresh model. Known child tags fill that model through its setters, and the matching info end tag
 * appends it. A resultcode other than "0" abandons the parse and yields null, while a parse or
 * read error yields whatever was gathered so far.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GroupModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *
 *  解析首页拼团商品类别列表返回xml
 */
public class GroupAnalysis {

    private String xml;
    public GroupAnalysis(String xml){
        this.xml = xml;
    }
    /**
     * A new parser is built on each call, so repeated calls parse the same text again and return
     * new lists. Field tags are matched by name alone: one before the first info meets a null
     * model, and one between two infos updates the model already appended.
     */
    public  ArrayList<GroupModel>  GroupModelList(){
        ArrayList<GroupModel> groupModels = null;
        XmlPullParserFactory mPullFactory;
        GroupModel model = null;
        try {
            mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // getEventType() reports START_DOCUMENT before any next() call, so this
                        // runs once on the first pass, and a reply with no info elements gives an
                        // empty list rather than null.
                        groupModels = new ArrayList<GroupModel>();
                        break;
                    case XmlPullParser.START_TAG:
                        String parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // nextText() reads the text and leaves the parser on the END_TAG. Any
                            // value other than "0", including an empty one, drops the list, so a
                            // resultcode of 1 returns null even after infos were added.
                            if (!String.valueOf(mPullParser.nextText()).equals("0"))
                                return null;
                        } else if (parserName.equals("info")) {
                            model = new GroupModel();
                        } else if (parserName.equals("fightcode")) {
                            // Moves onto the field's text so getText() returns it. The loop's own
                            // next() then reaches the field's END_TAG, which this switch ignores.
                            event =  mPullParser.next();
                            model.setFightcode(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("fightstatus")) {
                            event =  mPullParser.next();
                            model.setFightstatus(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("addtime")) {
                            event =  mPullParser.next();
                            model.setAddtime(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("actKey")) {
                            event =  mPullParser.next();
                            model.setActKey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("title")) {
                            event =  mPullParser.next();
                            model.setTitle(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("skupic")) {
                            event =  mPullParser.next();
                            model.setSkupic(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("price")) {
                            event =  mPullParser.next();
                            model.setPrice(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("goodsspec")) {
                            event =  mPullParser.next();
                            model.setGoodsspec(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("num")) {
                            event =  mPullParser.next();
                            model.setNum(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 如果遇到标签结束，则把对象添加进集合中
                        if (mPullParser.getName().equals("info")) {
                            // Adds the object created at the info start tag, so an info with none
                            // of the known tags still adds a model with no fields set.
                            groupModels.add(model);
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
        return groupModels;

    }



}
