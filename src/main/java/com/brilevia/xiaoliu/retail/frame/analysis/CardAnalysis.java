/*
 * Builds a list of CardModel entries from an XML reply. The list is created at the first event and
 * a resultcode other than "0" returns null. An info start tag creates a model that the matching
 * closing tag appends, and shopkey and shopname tags fill that model from their text.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.CardModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 商品优惠卷信息
 * 
 *
 */
public class CardAnalysis {
	private String xml;

	public CardAnalysis(String xml) {
		this.xml = xml;
	}

	@SuppressWarnings("null")
	public ArrayList<CardModel> GetList() {
		// Null until START_DOCUMENT; that is the parser's first event, so the list exists before
		// any add.
		ArrayList<CardModel> cardList = null;
		// Null until the first info tag, so shopkey and shopname are expected only inside an info
		// element.
		CardModel cardModel = null;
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
					cardList = new ArrayList<CardModel>();

					break;

				case XmlPullParser.START_TAG:
					String name = pullParser.getName();
					if (name.equals("resultcode")) {
						// nextText reads the element's text and leaves the parser on the closing
						// resultcode tag.
						str = String.valueOf(pullParser.nextText());
						if (str.equals("0")) {
							// Breaks out of the switch only; parsing continues with the next
							// event.
							break;
						} else {
							return null;
						}
					}
					else if (name.equals("info")) { // 得到一组标签
						cardModel = new CardModel();
					}
					else if (name.equals("shopkey")) {
						// next() lands on the text event, whose content becomes the field; the
						// loop's next() then skips the closing tag.
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopname")) {
						pullParser.next();
						cardModel.setShopname(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}else if (name.equals("shopkey")) {
						pullParser.next();
						cardModel.setShopkey(String.valueOf(pullParser.getText()));
					}

					break;
				case XmlPullParser.END_TAG:
					if (pullParser.getName().equals("info")) {

						// Adds the instance the info start tag created; the next info creates a
						// new one, so entries stay distinct.
						cardList.add(cardModel);
					}
					break;

				}
				// 换入下一个事件
				eventType = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			// A failure returns the list as filled so far, or null if it came before the first
			// event was handled.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cardList;

	}
}
