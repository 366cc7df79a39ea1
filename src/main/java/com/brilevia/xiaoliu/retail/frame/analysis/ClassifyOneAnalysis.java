/*
 * Reads a category list reply into ClassifyOneModel entries. After the list is made at the first
 * event, a resultcode other than "0" ends with null. Otherwise each info element yields one model
 * whose typekey, suptypekey, typename, orderflag, isend and typepic fields come from the text of
 * the matching child elements, and the model is appended when info closes.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取分类列表
 * 
 *
 */
public class ClassifyOneAnalysis {
	private String xml;

	public ClassifyOneAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public ArrayList<ClassifyOneModel> GetFloorHome() {
		// Returned as null if the factory or parser setup throws before the first event is
		// handled.
		ArrayList<ClassifyOneModel> classifyOneModels = null;
		// Created only at an info start tag, so category fields are read on the assumption they
		// sit inside info.
		ClassifyOneModel classifyOneModel = null;
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance(); // 获取XmlpullParserFactory的一个实例
			XmlPullParser pullParser = pullFactory.newPullParser(); // 获取XmlPullParser的实例
			pullParser.setInput(new StringReader(xml)); // 设置输入源
			String str = null;
			// 得到第一个事件类型
			int eventType = pullParser.getEventType();
			// 对事件类型进行循环
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:

					classifyOneModels = new ArrayList<ClassifyOneModel>();

					break;

				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						// For <resultcode>0</resultcode> str is "0" and parsing goes on; for
						// <resultcode>1</resultcode> the method returns null and no categories are
						// kept.
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							break;
						} else {
							return null;
						}
					} else if (name.equals("info")) { // 得到一组标签
						classifyOneModel = new ClassifyOneModel();

					} else if (name.equals("typekey")) {
						// Field values are taken as raw strings, with no trimming or number
						// conversion.
						pullParser.next();
						classifyOneModel.setTypekey(String.valueOf(pullParser.getText()));
					}else if (name.equals("suptypekey")) {
						pullParser.next();
						classifyOneModel.setSuptypekey(String.valueOf(pullParser.getText()));
					}else if (name.equals("typename")) {
						pullParser.next();
						classifyOneModel.setTypename(String.valueOf(pullParser.getText()));
					}else if (name.equals("orderflag")) {
						pullParser.next();
						classifyOneModel.setOrderflag(String.valueOf(pullParser.getText()));
					}else if (name.equals("isend")) {
						pullParser.next();
						classifyOneModel.setIsend(String.valueOf(pullParser.getText()));
					}else if (name.equals("typepic")) {
						pullParser.next();
						classifyOneModel.setTypepic(String.valueOf(pullParser.getText()));
					}
					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("info")) {
						// The list keeps the order of the info elements in the reply.
						classifyOneModels.add(classifyOneModel);
					}
					break;

				}
				// 换入下一个事件
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// Errors keep the categories already appended.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return classifyOneModels;

	}

}
