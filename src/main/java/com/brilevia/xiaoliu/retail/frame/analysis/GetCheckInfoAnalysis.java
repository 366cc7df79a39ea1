/*
 * Extracts the check information for one item from a response XML into a single CheckInfoModel. An
 * info start tag creates the model and the goodsname, checkinfo and checkdesc tags after it fill
 * its fields. If several info elements occur, each later one replaces the earlier model, so the
 * last one is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetCheckInfoAnalysis {
	private String xml;
	
	public GetCheckInfoAnalysis (String xml)
	{
		this.xml = xml;
	}
	
	/**
	 * 解析商品检查信息xml
	 * @return 包括goodsname、checkinfo和checkdesc的CheckInfoModel
	 */
	public CheckInfoModel GetSkuInfo()
	{
		// Stays null until an info start tag is seen, so XML without info, or a parse error before
		// it, returns null.
		CheckInfoModel checkInfomodel = null;

		try {
			
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源
			int eventtype = mPullParser.getEventType();// 获得事件名
			
			
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						// nextText() consumes the text and leaves the parser on the end tag, so
						// the loop's next() carries on after the element.
						String result = String.valueOf(mPullParser.nextText());
						if(result.equals("0"))
						{
							return null;
						}
					}
					else if ( xmlname.equals("info")) {// 判断开始标签元素是否是info
						
						checkInfomodel = new CheckInfoModel();
					}
				
					else if (mPullParser.getName().equals("goodsname")) {
						// next() steps onto the text event; for <goodsname>Tea</goodsname>
						// getText() gives "Tea", and the two branches below read the same way.
						mPullParser.next();
						
						checkInfomodel.setGoodsname(String.valueOf(mPullParser.getText()));
					}
					else if (mPullParser.getName().equals("checkinfo")) {
						mPullParser.next();
						
						checkInfomodel.setCheckinfo(String.valueOf(mPullParser.getText()));
					} 
					else if (mPullParser.getName().equals("checkdesc")) {
						mPullParser.next();
						
						checkInfomodel.setCheckdesc(String.valueOf(mPullParser.getText()));
					} 
					break;
				default:
					break;
				}
				eventtype = mPullParser.next();// 进入下一个元素并触发相应事件
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		
		return checkInfomodel;
	}
}
