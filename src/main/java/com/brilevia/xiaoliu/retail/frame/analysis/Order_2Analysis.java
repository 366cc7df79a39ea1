/*
 * Turns an XML response string into a list of Order2Model entries, each holding order-level fields
 * plus a list of OrderModel line items. GetOrder2 walks the document once with an XmlPullParser
 * and keeps three locals as the current objects. A list start tag begins a new Order2Model and
 * item list, and an info start tag begins a new OrderModel. The matching end tags attach each
 * finished item to its list and each finished order to the result. A resultcode whose text is not
 * "0" ends parsing at once with null, and parse or read errors are printed while the orders
 * completed so far are returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Order_2Analysis {
	
	/**
	 * The raw XML kept from construction; each call to GetOrder2 parses it again from the start
	 * with a new parser.
	 */
	private String xml;

    public Order_2Analysis(String xml) {
        this.xml = xml;
    }
    
    /**
     * Returns null when resultcode is not "0". Otherwise it returns one Order2Model per list
     * element in document order, or an empty list when there is no list element.
     */
    public ArrayList<Order2Model> GetOrder2(){
    	// Starts non-null, so a response with no resultcode and no list elements yields an empty
    	// list rather than null.
    	ArrayList<Order2Model> order2s = new ArrayList<Order2Model>();
    	// The current order, its item list and the current item are only meaningful between their
    	// start and end tags. They are replaced, not cleared, when the next list or info begins.
    	Order2Model order2 = null;
    	ArrayList<OrderModel> orders = null;
    	OrderModel order = null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 得道拉赞解析工厂
	        XmlPullParser mPullParser = mPullFactory.newPullParser();// 获取一个拉赞解析实例
	        mPullParser.setInput(new StringReader(xml));// 使用与给出的 Reader 关联的输入来设置输入
	        
	        // The first event is START_DOCUMENT, which is ignored here; the loop then handles one
	        // event per pass until END_DOCUMENT.
	        int event = mPullParser.getEventType();// 获得事件类型
	        while (event != XmlPullParser.END_DOCUMENT) {
	            switch (event) {
	                case XmlPullParser.START_DOCUMENT:

	                    break;
	                case XmlPullParser.START_TAG:// 开始解析相应节点
	                    String Node_name = mPullParser.getName();
	                    if (Node_name.equals("resultcode")) {
	                        // nextText reads the element's text and leaves the parser on its end
	                        // tag, so the loop's next() moves past resultcode. For example "1"
	                        // returns null immediately and discards any orders already built,
	                        // while "0" lets parsing continue.
	                        String resultcode=String.valueOf(mPullParser.nextText());
	                        if(!resultcode.equals("0"))
	                        {
	                        	order2s=null;
	                        	return order2s;
	                        }

	                    } 
	                    else if(Node_name.equals("list")){
	                    	// Each list element starts a fresh order and item list. Resetting
	                    	// order to null is what routes the next ordercode to the order rather
	                    	// than to an item.
	                    	order2=new Order2Model();
	                    	orders=new ArrayList<OrderModel>();
	                    	order=null;
	                    }
	                    else if(Node_name.equals("ordercode") && order==null){
	                    	// next() moves onto the element's text event and getText() reads it.
	                    	// If getText returns null, String.valueOf stores the text "null".
	                    	// Every field branch below uses the same pattern.
	                    	mPullParser.next();
	                    	order2.setOrdercode(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("shopname")){
	                    	mPullParser.next();
	                    	order2.setShopname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("orderstatus")){
	                    	mPullParser.next();
	                    	order2.setOrderstatus(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("shopkey")){
	                    	mPullParser.next();
	                    	order2.setShopkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("province")){
	                    	mPullParser.next();
	                    	order2.setProvince(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("city")){
	                    	mPullParser.next();
	                    	order2.setCity(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("area")){
	                    	mPullParser.next();
	                    	order2.setArea(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("ordermoney")){
	                    	mPullParser.next();
	                    	order2.setOrdermoney(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("freight")){
	                    	mPullParser.next();
	                    	order2.setFreight(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("totalrefund")){
	                    	mPullParser.next();
	                    	order2.setTotalrefund(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("info")){
	                    	// Starts a new line item; the item fields below are written to this
	                    	// object until the info end tag adds it to the list.
	                    	order=new OrderModel();
	                    }
	                    else if(Node_name.equals("skukey")){
	                    	mPullParser.next();
	                    	order.setSkukey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodskey")){
	                    	mPullParser.next();
	                    	order.setGoodskey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodsname")){
	                    	mPullParser.next();
	                    	order.setGoodsname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodspic")){
	                    	mPullParser.next();
	                    	order.setGoodspic(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("currentprice")){
	                    	mPullParser.next();
	                    	order.setCurrentprice(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("purchasenum")){
	                    	mPullParser.next();
	                    	order.setPurchasenum(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodsspec")){
	                    	mPullParser.next();
	                    	order.setGoodsspec(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("pricemarkkey")){
	                    	mPullParser.next();
	                    	order.setPricemarkkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("isrefund")){
	                    	mPullParser.next();
	                    	order.setIsrefund(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("iscomment")){
	                    	mPullParser.next();
	                    	order.setIscomment(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("ordercode")){
	                    	mPullParser.next();
	                    	order.setOrdercode(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("originalprice")){
	                    	mPullParser.next();
	                    	order.setOriginalprice(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("refundstatus")){
	                    	mPullParser.next();
	                    	order.setRefundstatus(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("refundkey")){
	                    	mPullParser.next();
	                    	order.setRefundkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("isrefundmoney")){
	                    	mPullParser.next();
	                    	order.setIsrefundmoney(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("refundmoney")){
	                    	mPullParser.next();
	                    	order.setRefundmoney(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("refundtype")){
	                    	mPullParser.next();
	                    	order.setRefundtype(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("refundtime")){
	                    	mPullParser.next();
	                    	order.setRefundtime(String.valueOf(mPullParser.getText()));
	                    }

	                    break;

	                case XmlPullParser.END_TAG:

	                    // End tags close the objects opened above; end tags of field elements
	                    // match neither branch and are passed over.
	                    Node_name = mPullParser.getName();
	                    if (Node_name.equals("info")) {
	                    	// Adds the finished item. The next info creates a new object, so this
	                    	// entry is not changed afterwards.
	                    	orders.add(order);
	                    }
	                    else if (Node_name.equals("list")) {
	                    	// Attaches the collected items and adds the order to the result, so an
	                    	// order appears only once its list end tag is reached.
	                    	order2.setListOrder(orders);
	                    	order2s.add(order2);
	                    }
	            }
	            // Advances to the next event; after a field branch this step moves past that
	            // field's end tag.
	            event = mPullParser.next();// 结束本次标签，开始下一个标签
	        }
		} catch (XmlPullParserException e) {
			// Errors are printed and not rethrown, so the caller gets the orders completed before
			// the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    	return order2s;
    }

}
