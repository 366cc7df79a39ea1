/*
 * Collects an item's attachments from a response XML: each info element becomes a
 * GoodsAffixsByKeyModel holding its affname and affurl texts, created at the info start tag and
 * appended at the info end tag. A resultcode other than "0" returns null at once. After parsing,
 * the first entry's URL is written to the debug log, and the list, possibly empty, is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import android.util.Log;

import com.brilevia.xiaoliu.retail.frame.model.GoodsAffixsByKeyModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetGoodsAffixsByKeyAnalysis {
	private String xml;

	public GetGoodsAffixsByKeyAnalysis(String xml) {
		this.xml = xml;
	}

	public ArrayList<GoodsAffixsByKeyModel> GetGoodsAffixsList() {
		GoodsAffixsByKeyModel affixsModel = null;
		ArrayList<GoodsAffixsByKeyModel> affixsModels = null;

		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory
					.newInstance();// 实例化一个xmlpullparserFactory对象
			XmlPullParser mPullParser = mPullFactory.newPullParser();
			mPullParser.setInput(new StringReader(xml));// 设置输入源
			int eventtype = mPullParser.getEventType();// 获得事件名

			while (eventtype != XmlPullParser.END_DOCUMENT) {
				switch (eventtype) {
				case XmlPullParser.START_DOCUMENT:// 判断当前事件是否是文档开始
					// START_DOCUMENT is the first event, so a document without info elements
					// returns this empty list.
					affixsModels = new ArrayList<GoodsAffixsByKeyModel>();
					break;
				case XmlPullParser.START_TAG:// 判断当前事件是否是标签元素开始事件
					String xmlname = mPullParser.getName();// 获得读的是Tag的名称（字符串）
					if (xmlname.equals("resultcode")) {// 判断开始标签元素是否是resultcode
						String resultcode = String.valueOf(mPullParser
								.nextText());
						// "0" continues; "-1" returns null here, before the logging step is
						// reached.
						if (!resultcode.equals("0")) {
							return null;// 返回空
						}
					} else if (xmlname.equals("info")) {
						affixsModel = new GoodsAffixsByKeyModel();
					} else if (xmlname.equals("affname")) {

						// next() lands on the text event; for <affurl>a.png</affurl> getText()
						// gives "a.png".
						mPullParser.next();
						affixsModel.setAffName(String.valueOf(mPullParser
								.getText()));
					} else if (xmlname.equals("affurl")) {
						mPullParser.next();
						affixsModel.setAffURL(String.valueOf(mPullParser
								.getText()));
					}
					break;
				case XmlPullParser.END_TAG:// 判断当前事件是否是标签元素结束事件
					if (mPullParser.getName().equals("info")) {
						affixsModels.add(affixsModel);// 每遇到一次info结束标签添加一个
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
		// Covers both a null list, left by a failure before parsing began, and an empty one, so
		// get(0) never runs on either.
		if (affixsModels != null && !affixsModels.isEmpty()) {
			// Only the first entry is logged; the list itself is returned unchanged.
			String url = affixsModels.get(0).getAffURL();
			// Log.d rejects a null message on Android, and getAffURL() is null when the first info
			// element had no affurl.
			Log.d("url", String.valueOf(url));
		}
		return affixsModels;
	}
}
