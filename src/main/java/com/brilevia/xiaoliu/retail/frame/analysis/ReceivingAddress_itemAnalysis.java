/*
 * Reads a single ReceivingAddressModel from an XML response string. GetReceivingAddress_item walks
 * the document once with an XmlPullParser. An info start tag creates the model, and the known
 * child tags fill its fields from their text. End tags are not handled, so when several info
 * elements appear, the last one replaces the earlier ones. A resultcode whose text is not "0"
 * returns null, and parse or read errors are printed while the model, as far as it was filled, is
 * returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReceivingAddress_itemAnalysis {

	/**
	 * The XML to parse, read from the start on each call.
	 */
	private String xml;
	public ReceivingAddress_itemAnalysis(String xml) {
		this.xml=xml;
	}
	
	/**
	 * Returns null when there is no info element, when resultcode is not "0", or when setup fails
	 * before any info. Otherwise it returns the model built from the last info element.
	 */
	public ReceivingAddressModel GetReceivingAddress_item(){
		ReceivingAddressModel address=null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 得道拉赞解析工厂
	        XmlPullParser mPullParser = mPullFactory.newPullParser();// 获取一个拉赞解析实例
	        mPullParser.setInput(new StringReader(xml));// 使用与给出的 Reader 关联的输入来设置输入

	        int event = mPullParser.getEventType();// 获得事件类型
	        while (event != XmlPullParser.END_DOCUMENT) {
	            switch (event) {
	                case XmlPullParser.START_DOCUMENT:

	                    break;
	                case XmlPullParser.START_TAG:// 开始解析相应节点
	                    String Node_name = mPullParser.getName();
	                    if (Node_name.equals("resultcode")) {
	                        // nextText leaves the parser on the resultcode end tag. Text other
	                        // than "0", such as "1", returns null at once even if an address was
	                        // already started.
	                        String resultcode=String.valueOf(mPullParser.nextText());
	                        if(!resultcode.equals("0"))
	                        {
	                        	address=null;
	                        	return address;
	                        }

	                    } 
	                    else if(Node_name.equals("info")){
	                    	// Replaces any address built so far; the field branches below all
	                    	// write to this object.
	                    	address=new ReceivingAddressModel();
	                    }
	                    else if(Node_name.equals("userkey")){
	                    	// next() steps onto the text event and getText() reads it. A null from
	                    	// getText becomes the text "null" through String.valueOf. The other
	                    	// field branches follow the same pattern.
	                    	mPullParser.next();
	                    	address.setUserkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("isdefault")){
	                    	mPullParser.next();
	                    	address.setIsdefault(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("province")){
	                    	mPullParser.next();
	                    	address.setProvince(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("city")){
	                    	mPullParser.next();
	                    	address.setCity(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("area")){
	                    	mPullParser.next();
	                    	address.setArea(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("useraddress")){
	                    	mPullParser.next();
	                    	address.setUseraddress(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("usertel")){
	                    	mPullParser.next();
	                    	address.setUsertel(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("usercode")){
	                    	mPullParser.next();
	                    	address.setUsercode(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("username")){
	                    	mPullParser.next();
	                    	address.setUsername(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("addresskey")){
	                    	mPullParser.next();
	                    	address.setAddresskey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("provincename")){
	                    	mPullParser.next();
	                    	address.setProvincename(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("cityname")){
	                    	mPullParser.next();
	                    	address.setCityname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("areaname")){
	                    	mPullParser.next();
	                    	address.setAreaname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("town")){
	                    	mPullParser.next();
	                    	address.setTown(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("townname")){
	                    	mPullParser.next();
	                    	address.setTownname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("street")){
	                    	mPullParser.next();
	                    	address.setStreet(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("streetname")){
	                    	mPullParser.next();
	                    	address.setStreetname(String.valueOf(mPullParser.getText()));
	                    }
	                    
	                    // Only start tags are handled; end tags and text events fall through the
	                    // switch untouched.
	                    break;
	            }
	            // Advances to the next event; after a field branch this skips that field's end
	            // tag.
	            event = mPullParser.next();// 结束本次标签，开始下一个标签
	        }
		} catch (XmlPullParserException e) {
			// Errors are printed and not rethrown, so a partly filled address can be returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return address;
	}

}
