/*
 * Turns an XML response string into a list of ReceivingAddressModel entries, one per info element.
 * GetReceivingAddress walks the document once with an XmlPullParser. The START_DOCUMENT event
 * creates the list, an info start tag begins a new model, and known child tags fill its fields.
 * The info end tag builds a combined address string and appends the model. A resultcode whose text
 * is not "0" ends parsing with null, and parse or read errors are printed while the list built so
 * far is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ReceivingAddressAnalysis {
	/**
	 * The held XML, parsed again from the start on each call.
	 */
	private String xml;

    public ReceivingAddressAnalysis(String xml) {
        this.xml = xml;
    }
    /**
     * Returns null for a resultcode other than "0", or when setup fails before the first event.
     * Otherwise it returns the addresses in document order.
     */
    public ArrayList<ReceivingAddressModel> GetReceivingAddress(){
    	ArrayList<ReceivingAddressModel> receivingAddressModels=null;
    	ReceivingAddressModel receivingAddressModel=null;
        try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 得道拉赞解析工厂
	        XmlPullParser mPullParser = mPullFactory.newPullParser();// 获取一个拉赞解析实例
	        mPullParser.setInput(new StringReader(xml));// 使用与给出的 Reader 关联的输入来设置输入

	        // The first event is START_DOCUMENT, so the list is created on the first pass.
	        int event = mPullParser.getEventType();// 获得事件类型
	        while (event != XmlPullParser.END_DOCUMENT) {
	            switch (event) {
	                case XmlPullParser.START_DOCUMENT:
	                	receivingAddressModels=new ArrayList<ReceivingAddressModel>();
	                    break;
	                case XmlPullParser.START_TAG:// 开始解析相应节点
	                    String Node_name = mPullParser.getName();
	                    if (Node_name.equals("resultcode")) {
	                        // nextText leaves the parser on the resultcode end tag. "0" lets
	                        // parsing continue, and any other text returns null and drops
	                        // addresses already collected.
	                        String resultcode=String.valueOf(mPullParser.nextText());
	                        if(!resultcode.equals("0"))
	                        {
	                        	receivingAddressModels=null;
	                        	return receivingAddressModels;
	                        }

	                    } 
	                    else if(Node_name.equals("info")){
	                    	// All the field branches below write to this object, which is replaced
	                    	// at every info start tag.
	                    	receivingAddressModel=new ReceivingAddressModel();
	                    }
	                    else if(Node_name.equals("userkey")){
	                    	// next() moves to the text event and getText() reads it.
	                    	// String.valueOf turns a null result into the text "null". The other
	                    	// field branches work the same way.
	                    	mPullParser.next();
	                    	receivingAddressModel.setUserkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("isdefault")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setIsdefault(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("province")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setProvince(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("city")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setCity(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("area")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setArea(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("useraddress")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setUseraddress(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("usertel")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setUsertel(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("usercode")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setUsercode(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("username")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setUsername(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("addresskey")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setAddresskey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("provincename")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setProvincename(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("cityname")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setCityname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("areaname")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setAreaname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("town")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setTown(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("townname")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setTownname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("street")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setStreet(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("streetname")){
	                    	mPullParser.next();
	                    	receivingAddressModel.setStreetname(String.valueOf(mPullParser.getText()));
	                    }
	                    break;

	                case XmlPullParser.END_TAG:

	                    Node_name = mPullParser.getName();
	                    if (Node_name.equals("info")) {
	                    	// Joins the province, city, area and street names and the detailed
	                    	// address, in that order and with no separators. For example "P", "C",
	                    	// "A", "S" and "No. 5" give "PCASNo. 5". A null from any getter would
	                    	// appear as "null" inside the string.
	                    	receivingAddressModel.setAddress(receivingAddressModel.getProvincename()+receivingAddressModel.getCityname()+receivingAddressModel.getAreaname()+receivingAddressModel.getStreetname()+receivingAddressModel.getUseraddress());
	                    	// The model is added only after the combined address is set, so every
	                    	// returned entry carries it.
	                    	receivingAddressModels.add(receivingAddressModel);
	                    } 

	                    break;
	            }
	            // Advances to the next event; after a field branch this steps over that field's
	            // end tag.
	            event = mPullParser.next();// 结束本次标签，开始下一个标签
	        }
		} catch (XmlPullParserException e) {
			// Errors are printed and not rethrown; the caller gets the addresses completed before
			// the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return receivingAddressModels;
    }
    
    
}
