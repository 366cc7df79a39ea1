/*
 * Turns a shopping-cart XML response into one ShoppingCartListModel holding a shop's key, name and
 * list of ShoppingCartGoodsModel items. The constructor stores the XML string, and getShopGoodsMap
 * walks it once with an XmlPullParser, reacting to start and end tags. An <info> start tag creates
 * the model and the list. Each <beaninfo> start creates a goods item whose child tags fill its
 * fields, the matching end tag appends it, and the </beanlist> end tag attaches the list to the
 * model. A resultcode other than "0" stops the parse and yields null.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartListModel;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShoppingCartAnalysis {

    private String mXml;

    public ShoppingCartAnalysis(String xml) {
        this.mXml = xml;
    }

    /**
     * Returns the model of the last <info> seen, since each <info> replaces both model and list.
     * Returns null when resultcode is not "0" or no <info> occurs. Any exception is printed,
     * including a NullPointerException from a field tag met before its holder was created, and the
     * partly built model, possibly null, is returned.
     */
    public ShoppingCartListModel getShopGoodsMap() {

        // These three are shared across loop passes: start tags create them, later child tags fill
        // them, and end tags link them together.
        ShoppingCartListModel model = null;
        ShoppingCartGoodsModel goodsModel = null;
        ArrayList<ShoppingCartGoodsModel> list = null;
        try {
            // 获取工厂对象
            XmlPullParserFactory mPullFactory = XmlPullParserFactory
                    .newInstance();
            // 获取XML解析对象
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            // 设置xml内容
            mPullParser.setInput(new StringReader(mXml));

            // 获取事件类型
            int eventType = mPullParser.getEventType();
            // Each pass handles the current event, then advances with next(). Events other than
            // start and end tags are passed over.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:

                        String name = mPullParser.getName();
                        if (name.equals("resultcode")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next() at the bottom of the loop moves past
                            // </resultcode>.
                            String result = String.valueOf(mPullParser
                                    .nextText());
                            // The empty branch lets a success code carry on parsing. For example
                            // "0" continues, while "1" returns null before anything is built.
                            if (result.equals("0")) {

                            } else {
                                return null;
                            }

                        } else if (name.equals("info")) {
                            // The shopkey and shopname branches write to this model, so <info>
                            // must open before them.
                            model = new ShoppingCartListModel();
                            list = new ArrayList<ShoppingCartGoodsModel>();
                        } else if (name.equals("shopkey")) {
                            // Steps onto the text event inside <shopkey> so getText returns its
                            // content. The loop's next() then lands on </shopkey>, which the
                            // END_TAG case ignores. String.valueOf stores the string "null" if the
                            // text is null. The same pattern serves every field tag below.
                            mPullParser.next();
                            model.setShopKey(String
                                    .valueOf(mPullParser
                                            .getText()));
                        } else if (name.equals("shopname")) {
                            mPullParser.next();
                            model.setShopName(String
                                    .valueOf(mPullParser
                                            .getText()));
                        } else if (name.equals("beaninfo")) {
                            // Every goods field tag below writes to this object, so it must sit
                            // inside a <beaninfo>. A field tag after an item closes writes to that
                            // previous item, and one before the first item throws.
                            goodsModel = new ShoppingCartGoodsModel();

                        } else if (name.equals("cartcode")) {
                            mPullParser.next();
                            goodsModel.setCartcode(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("goodskey")) {
                            mPullParser.next();
                            goodsModel.setGoodskey(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("goodspice")) {
                            mPullParser.next();
                            // The goodspice tag is stored as the old price, while the separate
                            // price tag below fills setPrice.
                            goodsModel.setOldPrice(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("goodsname")) {
                            mPullParser.next();
                            goodsModel.setGoodsname(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("goodspicurl")) {
                            mPullParser.next();
                            goodsModel.setGoodspicurl(String
                                    .valueOf(mPullParser
                                            .getText()));
                        } else if (name.equals("num")) {
                            mPullParser.next();
                            goodsModel.setNum(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("addtime")) {
                            mPullParser.next();
                            goodsModel.setAddtime(String.valueOf(mPullParser
                                    .getText()));

                        } else if (name.equals("skukey")) {
                            mPullParser.next();
                            goodsModel.setSkuKey(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("price")) {
                            mPullParser.next();
                            goodsModel.setPrice(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("specification")) {
                            mPullParser.next();
                            goodsModel.setSpecification(String
                                    .valueOf(mPullParser
                                            .getText()));

                        } else if (name.equals("pricemarkkey")) {
                            mPullParser.next();
                            goodsModel.setPricemarkkey(String
                                    .valueOf(mPullParser
                                            .getText()));
                        } else if (name.equals("presettype")) {
                            mPullParser.next();
                            goodsModel.setPresettype(String
                                    .valueOf(mPullParser
                                            .getText()));
                        } else if (name.equals("onsale")) {
                            mPullParser.next();
                            goodsModel.setOnsale(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("status")) {
                            mPullParser.next();
                            goodsModel.setStatus(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("inventorylevel")) {//库存数量
                            mPullParser.next();
                            goodsModel.setInventorylevel(String.valueOf(mPullParser
                                    .getText()));
                        } else if (name.equals("limitnum")) {//限购情况
                            mPullParser.next();
                            goodsModel.setLimitnum(String.valueOf(mPullParser
                                    .getText()));

                        }

                        break;
                    case XmlPullParser.END_TAG:
                        String tag_name = mPullParser.getName();
                        if (tag_name.equals("beaninfo")) {
                            // Appends the item closed by this end tag. A later <beaninfo> makes a
                            // new object, so earlier entries are not overwritten.
                            list.add(goodsModel);
                        } else if (tag_name.equals("beanlist")) {
                            // Attaches the collected items to the shop model. Without </beanlist>
                            // the model is returned with no cart list set by this parser.
                            model.setCartModels(list);
                        }
                        break;
                }
                // 继续往下解析
                eventType = mPullParser.next();
            }

        } catch (Exception e) {
            // Parsing stops here, and the method goes on to return whatever was built.
            e.printStackTrace();
        }

        return model;
    }

}
