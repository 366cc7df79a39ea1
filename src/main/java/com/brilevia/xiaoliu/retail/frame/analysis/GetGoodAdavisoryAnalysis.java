/*
 * Turns a goods-advisory list response into GoodsAdvisoryModel objects, one per info element, each
 * filled from that element's child tags. The info start tag creates the current model, the child
 * tags write into it, and the info end tag appends it, so list order is document order. A
 * resultcode other than "0" returns null at once; a parse or read error returns the list gathered
 * so far, or null if the failure came before parsing began.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodsAdvisoryModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetGoodAdavisoryAnalysis {
private String xml;
	
	public GetGoodAdavisoryAnalysis (String xml)
	{
		this.xml = xml;
	}
	public ArrayList<GoodsAdvisoryModel> GoodsAdvisorymodel()
	{
		GoodsAdvisoryModel goodsAdvisorymodel = null;
		ArrayList<GoodsAdvisoryModel> ListGoodsAdvisorymodel = null;

		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源
			int eventtype = mPullParser.getEventType();// 获得事件名
			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					// Created at the first event, so a document without info elements yields an
					// empty list rather than null.
					ListGoodsAdvisorymodel = new ArrayList<GoodsAdvisoryModel>();
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					// Tags are matched by exact, case-sensitive name; any tag not listed below
					// falls through and is ignored.
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						String result = String.valueOf(mPullParser.nextText());
						// "2" returns null immediately, dropping entries already gathered; "0"
						// lets parsing continue.
						if (!result.equals("0")) {// resultcode不为0时直接返回
							return null;// 返回空
						}
						if (xmlname.equals("count")) {
							mPullParser.next();

							goodsAdvisorymodel.setMsgkey(String.valueOf(mPullParser.getText()));
						}
					} else if (xmlname.equals("info")) {
						
						// Each info start tag replaces the current model, so fields from one entry
						// never carry into the next.
						goodsAdvisorymodel = new GoodsAdvisoryModel();
					} else if (xmlname.equals("msgkey")) {
						// next() moves to the child's text event and getText() reads it, e.g. "12"
						// for <msgkey>12</msgkey>; every child tag below uses the same two steps.
						mPullParser.next();
						
						goodsAdvisorymodel.setMsgkey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("goodskey")) {
						mPullParser.next();

						goodsAdvisorymodel.setGoodskey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("goodsname")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setGoodsname(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("goodspic")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setGoodspic(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("userkey")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setUserkey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("shopkey")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setShopkey(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("msginfo")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setMsginfo(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("replyinfo")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setReplyinfo(String.valueOf(mPullParser.getText()));
					} else if (xmlname.equals("addtime")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setAddtime(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("replytime")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setReplytime(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("status")) {
						mPullParser.next();

						goodsAdvisorymodel.setStatus(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("nickname")) {
						mPullParser.next();

						goodsAdvisorymodel.setNickname(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("headpic")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setHeadpic(String.valueOf(mPullParser.getText()));
					}else if (xmlname.equals("indexnum")) {
						mPullParser.next();
						
						goodsAdvisorymodel.setIndexnum(String.valueOf(mPullParser.getText()));
					}
					break;
				case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
					// 解析完一个info -> 加入数组列表中
					if (mPullParser.getName().equals("info")) {
						// The end tag comes after all the children, so the model is fully filled
						// when it is added.
						ListGoodsAdvisorymodel.add(goodsAdvisorymodel);//每遇到一次info结束标签添加一个
					}
					break;
					
				default:
					break;
				}
				// Called once per pass, after any nextText() or next() in the branches above, so
				// the loop never handles the same event twice.
				eventtype = mPullParser.next();// 进入下一个元素并触发相应事件
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return ListGoodsAdvisorymodel;
	}
}
