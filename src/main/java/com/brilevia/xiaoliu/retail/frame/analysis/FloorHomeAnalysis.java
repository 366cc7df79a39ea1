/*
 * Builds the list of floor-home entries from a response XML, one FloorHomeModel per info element,
 * filled from that element's child tags. An info start tag creates the current model, the child
 * tags write into it, and the info end tag appends it, so list order follows document order. A
 * resultcode other than "0" aborts with null; a parse error returns the entries collected so far,
 * or null if it happened before parsing began.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.FloorHomeModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class FloorHomeAnalysis {
	private String xml;
	
	public FloorHomeAnalysis (String xml)
	{
		this.xml = xml;
	}
	public ArrayList<FloorHomeModel> GetFloorHome()
	{
		FloorHomeModel floorHomeModel = null;
		ArrayList<FloorHomeModel> ListFloorHomeModel = null;

		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源
			int eventtype = mPullParser.getEventType();// 获得事件名
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					// START_DOCUMENT is the parser's first event, so the list exists before any
					// info tag is handled; a document without info elements returns this empty
					// list.
					ListFloorHomeModel = new ArrayList<FloorHomeModel>();
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						// Tested wherever resultcode appears: "1" returns null even if entries
						// were already collected, while "0" lets parsing go on.
						String result = String.valueOf(mPullParser.nextText());
						if (!result.equals("0")) {// resultcode不为0时直接返回
							return null;// 返回空
						}
					} else if (xmlname.equals("info")) {
						
						floorHomeModel = new FloorHomeModel();
					} else if (xmlname.equals("floorkey")) {
						// Child tags write into the model made by the latest info start tag, so
						// they are expected inside an info element.
						mPullParser.next();
						
						floorHomeModel.setFloorkey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("imgurl")) {
						mPullParser.next();

						floorHomeModel.setImgurl(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("indexnum")) {
						mPullParser.next();

						floorHomeModel.setIndexnum(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("objkey")) {
						mPullParser.next();

						floorHomeModel.setObjkey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("flagtype")) {
						mPullParser.next();

						floorHomeModel.setFlagtype(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("linkurl")) {
						mPullParser.next();

						floorHomeModel.setLinkurl(String.valueOf(mPullParser.getText()));
					}
					
					break;
				case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
					// 解析完一个info -> 加入数组列表中
					if (mPullParser.getName().equals("info")) {
						// Adds the object the child tags just filled; a new model replaces it only
						// at the next info start tag.
						ListFloorHomeModel.add(floorHomeModel);//每遇到一次info结束标签添加一个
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
		
		return ListFloorHomeModel;
	}
}
