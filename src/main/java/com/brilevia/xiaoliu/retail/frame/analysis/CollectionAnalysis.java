/*
 * Converts a favourites list reply into CollectionModel entries. Parsing creates the list at the
 * first event and gives up with null on a resultcode other than "0". Otherwise it builds one model
 * per info element, setting picture, key, name, old and current price, sale flag and status from
 * child elements, and appends it at the closing info tag.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.CollectionModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 收藏列表
 * 
 * 
 */
public class CollectionAnalysis {
	private String xml;

	public CollectionAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public ArrayList<CollectionModel> GetCollection() {
		// Holds the favourites list; it is null only if setup fails before the first event.
		ArrayList<CollectionModel> consultationModels = null;
		// Current entry, replaced at each info start tag.
		CollectionModel consultationModel = null;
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

					consultationModels = new ArrayList<CollectionModel>();

					break;

				case XmlPullParser.START_TAG:
					// 返回当前节点名称
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							// Leaves the switch only, so the elements after resultcode are still
							// read.
							break;
						} else {
							return null;
						}
					} else if (name.equals("info")) { // 得到一组标签
						consultationModel = new CollectionModel();

					} else if (name.equals("goodspic")) {
						// next() moves to the text inside goodspic, and getText returns that text
						// for the field.
						pullParser.next();
						consultationModel.setGoodspic(String.valueOf(pullParser.getText()));
					}else if (name.equals("goodskey")) {
						pullParser.next();
						consultationModel.setGoodskey(String.valueOf(pullParser.getText()));
					}else if (name.equals("goodsname")) {
						pullParser.next();
						consultationModel.setGoodsname(String.valueOf(pullParser.getText()));
					}else if (name.equals("priceold")) {
						pullParser.next();
						// Prices are stored as the text sent, so "12.50" stays the string "12.50".
						consultationModel.setPriceold(String.valueOf(pullParser.getText()));
					}else if (name.equals("pricenow")) {
						pullParser.next();
						consultationModel.setPricenow(String.valueOf(pullParser.getText()));
					}else if (name.equals("onsale")) {
						pullParser.next();
						consultationModel.setOnsale(String.valueOf(pullParser.getText()));
					}else if (name.equals("status")) {
						pullParser.next();
						consultationModel.setStatus(String.valueOf(pullParser.getText()));
					}

					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("info")) {
						// Appending at the closing tag means a model is listed only after all its
						// child elements have been read.
						consultationModels.add(consultationModel);
					}
					break;

				}
				// 换入下一个事件
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// On failure the list holds the entries appended before the error.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return consultationModels;

	}

}
