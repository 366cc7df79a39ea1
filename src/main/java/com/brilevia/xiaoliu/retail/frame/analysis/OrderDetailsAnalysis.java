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

    private String xml;
    public OrderDetailsAnalysis(String xml){
        this.xml = xml;
    }
    /**
     * Builds one order header from the "list" element, with its goods lines from each "info"
     * inside it. Returns null when "resultcode" is not "0", and also when no "list" appears. On a
     * parse or read error it returns what has been built so far.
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
                // Reset each pass, so the END_TAG branch reads its own name rather than a stale
                // start-tag name.
                String parserName = null;
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        parserName = mPullParser.getName();
                        if (parserName.equals("resultcode")) {
                            // Any code other than "0" returns null right away, dropping a header
                            // that was already parsed.
                            if (!String.valueOf(mPullParser.nextText()).equals("0"))
                                return null;
                        } else if (parserName.equals("list")) {
                            // Header fields and goods lines both need this object, so "list" must
                            // open before any of their tags. Otherwise the setters throw
                            // NullPointerException, which the catch blocks do not handle.
                            details = new OrderDetailsMolel();
                            orderModels = new ArrayList<OrderModel>();
                        } else if (parserName.equals("ordercode") && model == null) {
                            // Steps onto the text content. For an empty element this is END_TAG,
                            // where getText() is null, and the stored value becomes "null".
                            event =  mPullParser.next();
                            details.setOrdercode(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("userkey")) {
                            event =  mPullParser.next();
                            details.setUserkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("username")) {
                            event =  mPullParser.next();
                            details.setUsername(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("shopkey")) {
                            event =  mPullParser.next();
                            details.setShopkey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("shopname")) {
                            event =  mPullParser.next();
                            details.setShopname(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("orderstatus")) {
                            event =  mPullParser.next();
                            details.setOrderstatus(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("freight")) {
                            event =  mPullParser.next();
                            details.setFreight(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("tradetype")) {
                            event =  mPullParser.next();
                            details.setTradetype(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("addtime")) {
                            event =  mPullParser.next();
                            details.setAddtime(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("paytime")) {
                            event =  mPullParser.next();
                            details.setPaytime(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("paytype")) {
                            event =  mPullParser.next();
                            details.setPaytype(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("consigneename")) {
                            event =  mPullParser.next();
                            details.setConsigneename(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("zipcode")) {
                            event =  mPullParser.next();
                            details.setZipcode(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("consigneeaddress")) {
                            event =  mPullParser.next();
                            details.setConsigneeaddress(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("ordermoney")) {
                            event =  mPullParser.next();
                            details.setOrdermoney(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("ordersource")) {
                            event =  mPullParser.next();
                            details.setOrdersource(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("presettime")) {
                            event =  mPullParser.next();
                            details.setPresettime(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("deliverytype")) {
                            event =  mPullParser.next();
                            details.setDeliverytype(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("isbilling")) {
                            event =  mPullParser.next();
                            details.setIsbilling(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("billcontext")) {
                            event =  mPullParser.next();
                            details.setBillcontext(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("sendtime")) {
                            event =  mPullParser.next();
                            details.setSendtime(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("presettype")) {
                            event =  mPullParser.next();
                            details.setPresettype(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("city")) {
                            event =  mPullParser.next();
                            details.setCity(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("consigneetel")) {
                            event =  mPullParser.next();
                            details.setConsigneetel(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("remark")) {
                            event =  mPullParser.next();
                            details.setRemark(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("info")) {
                            // Starts one goods line. Goods field tags outside an "info" write into
                            // the previous line, or throw NullPointerException before the first
                            // one.
                            model = new OrderModel();
                        } else if (parserName.equals("ordercode")) {
                            event =  mPullParser.next();
                            model.setOrdercode(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodskey")) {
                            event =  mPullParser.next();
                            model.setGoodskey(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodsname")) {
                            event =  mPullParser.next();
                            model.setGoodsname(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodspic")) {
                            event =  mPullParser.next();
                            model.setGoodspic(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("currentprice")) {
                            event =  mPullParser.next();
                            model.setCurrentprice(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("purchasenum")) {
                            event =  mPullParser.next();
                            model.setPurchasenum(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("goodsspec")) {
                            event =  mPullParser.next();
                            model.setGoodsspec(String.valueOf(mPullParser.getText()));
                        } else if (parserName.equals("pricemarkkey")) {
                            event =  mPullParser.next();
                            model.setPricemarkkey(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("isrefund")) {
                            event =  mPullParser.next();
                            model.setIsrefund(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("iscomment")) {
                            event =  mPullParser.next();
                            model.setIscomment(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("skukey")) {
                            event =  mPullParser.next();
                            model.setSkukey(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("goodsspec")) {
                            event =  mPullParser.next();
                            model.setGoodsspec(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("originalprice")) {
                            event =  mPullParser.next();
                            model.setOriginalprice(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("refundstatus")) {
                            event =  mPullParser.next();
                            model.setRefundstatus(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("refundkey")) {
                            event =  mPullParser.next();
                            model.setRefundkey(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("isrefundmoney")) {
                            event =  mPullParser.next();
                            model.setIsrefundmoney(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("refundmoney")) {
                            event =  mPullParser.next();
                            model.setRefundmoney(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("refundtype")) {
                            event =  mPullParser.next();
                            model.setRefundtype(String.valueOf(mPullParser.getText()));
                        }else if (parserName.equals("refundtime")) {
                            event =  mPullParser.next();
                            model.setRefundtime(String.valueOf(mPullParser.getText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        parserName = mPullParser.getName();
                        // 如果遇到标签结束，则把对象添加进集合中
                        if (parserName.equals("info")) {
                            // Appends the line when its "info" closes. The same object is appended
                            // again only if another "info" closes without a new start.
                            orderModels.add(model);
                        }else if (parserName.equals("list")) {
                            // The goods lines are attached only when "list" closes. If parsing
                            // stops early, the returned header has no goods lines set.
                            details.setOrderModels(orderModels);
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
        // Reached after normal end of document or after a caught parse or read error. In the error
        // case this may be a partly filled header.
        return details;

    }



}
