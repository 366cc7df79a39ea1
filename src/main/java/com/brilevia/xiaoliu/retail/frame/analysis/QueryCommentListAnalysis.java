/*
 * Turns an XML response string into a list of QueryCommentListModel entries, one per info element.
 * GetCommentList walks the document once with an XmlPullParser. The START_DOCUMENT event creates
 * the result list, each info start tag creates a new model, and the known child tags fill its
 * fields from their text. The info end tag then appends the model. A resultcode whose text is not
 * "0" stops parsing and returns null, and parse or read errors are printed while the list built so
 * far is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class QueryCommentListAnalysis {
	/**
	 * The XML to parse; each call to GetCommentList reads it from the start with a new parser.
	 */
	private String xml;
	public QueryCommentListAnalysis(String xml) {
		this.xml=xml;
	}
	/**
	 * Returns null when resultcode is not "0", or when factory or parser setup fails before the
	 * first event is handled. Otherwise it returns the comments in document order, which is an
	 * empty list when there are no info elements.
	 */
	public ArrayList<QueryCommentListModel> GetCommentList(){
		ArrayList<QueryCommentListModel> comments = null;
		// The comment currently being filled. It is replaced at each info start tag and is not
		// reset at the end tag.
		QueryCommentListModel comment=null;
		try {
			XmlPullParserFactory mPullFactory = XmlPullParserFactory.newInstance();// 得道拉赞解析工厂
	        XmlPullParser mPullParser = mPullFactory.newPullParser();// 获取一个拉赞解析实例
	        mPullParser.setInput(new StringReader(xml));// 使用与给出的 Reader 关联的输入来设置输入

	        // getEventType reports START_DOCUMENT here, so the first pass through the loop creates
	        // the list.
	        int event = mPullParser.getEventType();// 获得事件类型
	        while (event != XmlPullParser.END_DOCUMENT) {
	            switch (event) {
	                case XmlPullParser.START_DOCUMENT:
	                	// The list exists only once the first event has been handled, which is why
	                	// a setup failure returns null rather than an empty list.
	                	comments=new ArrayList<QueryCommentListModel>();
	                    break;
	                case XmlPullParser.START_TAG:// 开始解析相应节点
	                    String Node_name = mPullParser.getName();
	                    if (Node_name.equals("resultcode")) {
	                        // nextText leaves the parser on the resultcode end tag. For example
	                        // "2" returns null and drops any comments already collected, while "0"
	                        // continues.
	                        String resultcode=String.valueOf(mPullParser.nextText());
	                        if(!resultcode.equals("0"))
	                        {
	                        	comments=null;
	                        	return comments;
	                        }

	                    } 
	                    else if(Node_name.equals("info")){
	                    	// Every field branch below writes to this object, so field elements
	                    	// must follow an info start tag.
	                    	comment=new QueryCommentListModel();
	                    }
	                    else if(Node_name.equals("ordercode")){
	                    	// next() steps to the element's text and getText() reads it. If
	                    	// getText returns null, String.valueOf stores it as the text "null".
	                    	// Each field branch below repeats this pattern.
	                    	mPullParser.next();
	                    	comment.setOrdercode(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodskey")){
	                    	mPullParser.next();
	                    	comment.setGoodskey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("goodsname")){
	                    	mPullParser.next();
	                    	comment.setGoodsname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("appraisecontext")){
	                    	mPullParser.next();
	                    	comment.setAppraisecontext(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("deliveryspeed")){
	                    	mPullParser.next();
	                    	comment.setDeliveryspeed(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("serviceattitude")){
	                    	mPullParser.next();
	                    	comment.setServiceattitude(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("describematch")){
	                    	mPullParser.next();
	                    	comment.setDescribematch(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("userkey")){
	                    	mPullParser.next();
	                    	comment.setUserkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("shopkey")){
	                    	mPullParser.next();
	                    	comment.setShopkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("gradenum")){
	                    	mPullParser.next();
	                    	comment.setGradenum(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("isanonymity")){
	                    	mPullParser.next();
	                    	comment.setIsanonymity(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("province")){
	                    	mPullParser.next();
	                    	comment.setProvince(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("city")){
	                    	mPullParser.next();
	                    	comment.setCity(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("area")){
	                    	mPullParser.next();
	                    	comment.setArea(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("affixurl")){
	                    	mPullParser.next();
	                    	comment.setAffixurl(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("appraisekey")){
	                    	mPullParser.next();
	                    	comment.setAppraisekey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("addtime")){
	                    	mPullParser.next();
	                    	comment.setAddtime(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("usergrade")){
	                    	mPullParser.next();
	                    	comment.setUsergrade(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("nickname")){
	                    	mPullParser.next();
	                    	comment.setNickname(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("skukey")){
	                    	mPullParser.next();
	                    	comment.setSkukey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("pricemarkkey")){
	                    	mPullParser.next();
	                    	comment.setPricemarkkey(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("replytime")){
	                    	mPullParser.next();
	                    	comment.setReplytime(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("replycontext")){
	                    	mPullParser.next();
	                    	comment.setReplycontext(String.valueOf(mPullParser.getText()));
	                    }
	                    else if(Node_name.equals("headportrait")){
	                    	mPullParser.next();
	                    	comment.setHeadportrait(String.valueOf(mPullParser.getText()));
	                    }
	                    
	                    break;

	                case XmlPullParser.END_TAG:

	                    // Only the info end tag is acted on; field end tags and any others are
	                    // passed over.
	                    Node_name = mPullParser.getName();
	                    if (Node_name.equals("info")) {
	                    	// Appends the current comment. The next info replaces the reference,
	                    	// so each entry is a separate object.
	                    	comments.add(comment);
	                    }


	                    break;
	            }
	            // Moves to the following event; after a field branch this skips that field's end
	            // tag.
	            event = mPullParser.next();// 结束本次标签，开始下一个标签
	        }
		} catch (XmlPullParserException e) {
			// Errors are not rethrown, so the caller receives the comments appended before the
			// failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return comments;
	}
}
