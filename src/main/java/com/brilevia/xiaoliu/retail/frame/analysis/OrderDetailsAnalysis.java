/*
 * Builds one OrderDetailsMolel, holding a list of OrderModel items, from an XML reply in a single
 * pass over pull-parser events. A list start tag creates the order and an empty item list, and
 * order-level tags fill the order. Each info start tag opens an item that item-level tags fill,
 * and its end tag appends that item. The list end tag then attaches the collected items to the
 * order. A resultcode other than "0" returns null, and a parse or read error returns the order as
 * far as it was built.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 *
 *   解析订单详情返回xml
 */
public class OrderDetailsAnalysis {

    /**
     * Read only when GetOrderDetails runs, and it must be non-null then, since StringReader
     * rejects null.
     */
    private String xml;
    public OrderDetailsAnalysis(String xml){
        this.xml = xml;
    }
    /**
     * Tags are routed by name, not by nesting: an order-level name always goes to details, even
     * inside an info, and an item name goes to the current model. A field tag before list meets a
     * null details, and an info end tag before list meets a null orderModels. A second list start
     * tag replaces both objects, so the last list wins.
     */
    public OrderDetailsMolel GetOrderDetails(){
        OrderDetailsMolel details = null;
        ArrayList<OrderModel> orderModels = null;
        XmlPullParserFactory mPullFactory;
        OrderModel  model = null;
        try {
            mPullFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mPullParser = mPullFactory.newPullParser();
            mPullParser.setInput(new StringReader(xml));
            int event = mPullParser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Cleared on each event and set only for START_TAG and END_TAG, the two event
                // types where getName() gives a tag name.
                String parserName = null;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // A code other than "0", empty included, returns null even if an order
                            // was already started, because details is simply dropped.
                            if (!String.valueOf(mPullParser.nextText()).equals("0"))
                                return null;
                        } else if (parserName.equals("list")) {
                            // Both objects start here, so nothing is stored until a list tag has
                            // been seen. A reply with no list returns null.
                            details = new OrderDetailsMolel();
                            orderModels = new ArrayList<OrderModel>();
                        } else if (parserName.equals("ordercode") && model == null) {
                            // Steps onto the text content. For an empty element this is END_TAG,
                            // where getText() is null, and the stored value is empty.
                            event =  mPullParser.next();
                            // This branch takes ordercode only while model is still null, that is,
                            // before any info has opened. Because model is never reset, every
                            // later ordercode, even one after the items, goes to the item branch
                            // further down.
                            details.setOrdercode(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("userkey")) {
                            event =  mPullParser.next();
                            details.setUserkey(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("username")) {
                            event =  mPullParser.next();
                            details.setUsername(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("shopkey")) {
                            event =  mPullParser.next();
                            details.setShopkey(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("shopname")) {
                            event =  mPullParser.next();
                            details.setShopname(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("orderstatus")) {
                            event =  mPullParser.next();
                            details.setOrderstatus(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("freight")) {
                            event =  mPullParser.next();
                            details.setFreight(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("tradetype")) {
                            event =  mPullParser.next();
                            details.setTradetype(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("addtime")) {
                            event =  mPullParser.next();
                            details.setAddtime(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("paytime")) {
                            event =  mPullParser.next();
                            details.setPaytime(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("paytype")) {
                            event =  mPullParser.next();
                            details.setPaytype(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("consigneename")) {
                            event =  mPullParser.next();
                            details.setConsigneename(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("zipcode")) {
                            event =  mPullParser.next();
                            details.setZipcode(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("consigneeaddress")) {
                            event =  mPullParser.next();
                            details.setConsigneeaddress(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("ordermoney")) {
                            event =  mPullParser.next();
                            // Money and time values are kept as the raw text of the element, and
                            // no number or date parsing happens here.
                            details.setOrdermoney(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("ordersource")) {
                            event =  mPullParser.next();
                            details.setOrdersource(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("presettime")) {
                            event =  mPullParser.next();
                            details.setPresettime(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("deliverytype")) {
                            event =  mPullParser.next();
                            details.setDeliverytype(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("isbilling")) {
                            event =  mPullParser.next();
                            details.setIsbilling(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("billcontext")) {
                            event =  mPullParser.next();
                            details.setBillcontext(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("sendtime")) {
                            event =  mPullParser.next();
                            details.setSendtime(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("presettype")) {
                            event =  mPullParser.next();
                            details.setPresettype(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("city")) {
                            event =  mPullParser.next();
                            details.setCity(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("consigneetel")) {
                            event =  mPullParser.next();
                            details.setConsigneetel(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("remark")) {
                            event =  mPullParser.next();
                            // The order-level names are tested before info and the item names.
                            // Ordercode is the only name shared between the two levels, and the
                            // model test above separates its two uses.
                            details.setRemark(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("info")) {
                            // Replaces the previous item without clearing it from the list. Since
                            // model is never set back to null, the order-level ordercode branch is
                            // closed for the rest of the parse.
                            model = new OrderModel();
                        } else if (parserName.equals("ordercode")) {
                            event =  mPullParser.next();
                            // Reached for ordercode only after the first info has opened. An
                            // ordercode placed between two infos therefore overwrites the code of
                            // the item already appended.
                            model.setOrdercode(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("goodskey")) {
                            event =  mPullParser.next();
                            model.setGoodskey(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("goodsname")) {
                            event =  mPullParser.next();
                            model.setGoodsname(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("goodspic")) {
                            event =  mPullParser.next();
                            model.setGoodspic(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("currentprice")) {
                            event =  mPullParser.next();
                            model.setCurrentprice(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("purchasenum")) {
                            event =  mPullParser.next();
                            model.setPurchasenum(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("goodsspec")) {
                            event =  mPullParser.next();
                            model.setGoodsspec(GetHotSaleAnalysis.textOf(mPullParser));
                        } else if (parserName.equals("pricemarkkey")) {
                            event =  mPullParser.next();
                            model.setPricemarkkey(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("isrefund")) {
                            event =  mPullParser.next();
                            model.setIsrefund(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("iscomment")) {
                            event =  mPullParser.next();
                            model.setIscomment(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("skukey")) {
                            event =  mPullParser.next();
                            model.setSkukey(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("goodsspec")) {
                            event =  mPullParser.next();
                            model.setGoodsspec(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("originalprice")) {
                            event =  mPullParser.next();
                            model.setOriginalprice(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("refundstatus")) {
                            event =  mPullParser.next();
                            model.setRefundstatus(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("refundkey")) {
                            event =  mPullParser.next();
                            model.setRefundkey(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("isrefundmoney")) {
                            event =  mPullParser.next();
                            model.setIsrefundmoney(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("refundmoney")) {
                            event =  mPullParser.next();
                            model.setRefundmoney(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("refundtype")) {
                            event =  mPullParser.next();
                            model.setRefundtype(GetHotSaleAnalysis.textOf(mPullParser));
                        }else if (parserName.equals("refundtime")) {
                            event =  mPullParser.next();
                            model.setRefundtime(GetHotSaleAnalysis.textOf(mPullParser));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The name is read again here because parserName is reset at the top of
                        // every iteration.
                        parserName = mPullParser.getName();
                        // 如果遇到标签结束，则把对象添加进集合中
                        if (parserName.equals("info")) {
                            // Appends the object opened at the matching info start tag. An info
                            // with no recognised tags still adds an item with no fields set.
                            orderModels.add(model);
                        }else if (parserName.equals("list")) {
                            // The items are attached only when the list closes. A reply cut off
                            // before that point, or stopped by a parse error, returns an order
                            // whose setOrderModels was never called, so the items gathered so far
                            // are not attached.
                            details.setOrderModels(orderModels);
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every event, including after the text step taken in a field branch. A
                // field's own END_TAG is therefore either reached or, for an empty field, skipped
                // over. Both cases are harmless, because only the info and list end tags are acted
                // on.
                event = mPullParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null if no list tag was seen or the parser factory failed. Otherwise this is the last
        // order started, complete or partial.
        return details;

    }



}
