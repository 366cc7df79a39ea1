/*
 * Parses a consultation list reply into ConsultationModel entries, one per info element. The list
 * is made at the first event, and a resultcode other than "0" returns null. Each child element of
 * info, from message key through reply time, sets the matching field of the current model from the
 * text event after its start tag, and the closing info tag appends the model. A reply with result
 * code "0" and no info elements yields an empty list.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.ConsultationModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 咨询列表
 * 
 * 
 */
public class ConsultationAnalysis {
	private String xml;

	public ConsultationAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public ArrayList<ConsultationModel> GetConsultation() {
		// Null only when the factory or parser throws before START_DOCUMENT is handled.
		ArrayList<ConsultationModel> consultationModels = null;
		// Holds the entry being filled between an info start tag and its closing tag.
		ConsultationModel consultationModel = null;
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

					// Made once here; START_DOCUMENT occurs only as the first event, so this reset
					// never drops entries.
					consultationModels = new ArrayList<ConsultationModel>();

					break;

				case XmlPullParser.START_TAG:
					// 返回当前节点名称
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						// nextText returns the resultcode text and leaves the parser on its end
						// tag, which the loop then steps past.
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							break;
						} else {
							// Returning here discards the list; the caller gets null rather than
							// an empty list.
							return null;
						}
					} else if (name.equals("info")) { // 得到一组标签
						consultationModel = new ConsultationModel();

					} else if (name.equals("msgkey")) {//消息id
						// Each field branch calls next() to reach the text event; getText then
						// returns the element content, which String.valueOf passes on as a string.
						pullParser.next();
						consultationModel.setMsgkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("goodskey")) {//商品id
						pullParser.next();
						consultationModel.setGoodskey(String.valueOf(pullParser.getText()));
					}else if (name.equals("goodsname")) {//商品名称
						pullParser.next();
						consultationModel.setGoodsname(String.valueOf(pullParser.getText()));
					}else if (name.equals("goodspic")) {//商品图片
						pullParser.next();
						consultationModel.setGoodspic(String.valueOf(pullParser.getText()));
					}else if (name.equals("userkey")) {//用户id
						pullParser.next();
						consultationModel.setUserkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {//	商家id
						pullParser.next();
						consultationModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("msginfo")) {//	咨询内容
						pullParser.next();
						consultationModel.setMsginfo(String.valueOf(pullParser.getText()));
					}else if (name.equals("replyinfo")) {//回复信息
						pullParser.next();
						consultationModel.setReplyinfo(String.valueOf(pullParser.getText()));
					}else if (name.equals("addtime")) {//咨询日期
						pullParser.next();
						// Dates and times are kept as the text received; nothing here parses them
						// into date types.
						consultationModel.setAddtime(String.valueOf(pullParser.getText()));
					}else if (name.equals("replystatus")) {//	回复状态
						pullParser.next();
						consultationModel.setReplystatus(String.valueOf(pullParser.getText()));
					}else if (name.equals("nickname")) {//用户昵称
						pullParser.next();
						consultationModel.setNickname(String.valueOf(pullParser.getText()));
					}else if (name.equals("headpic")) {//用户头像
						pullParser.next();
						consultationModel.setHeadpic(String.valueOf(pullParser.getText()));
					}else if (name.equals("indexnum")) {//楼层数
						pullParser.next();
						// Also kept as text, so a value such as "3" stays the string "3".
						consultationModel.setIndexnum(String.valueOf(pullParser.getText()));
					}else if (name.equals("replytime")) {//回复时间
						pullParser.next();
						consultationModel.setReplytime(String.valueOf(pullParser.getText()));
					}

					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("info")) {
						// Appended after every field of the entry has been read, which keeps the
						// reply's order.
						consultationModels.add(consultationModel);
					}
					break;

				}
				// 换入下一个事件
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// Entries appended before an error are still returned.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return consultationModels;

	}

}
