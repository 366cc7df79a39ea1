/*
 * Parses an XML response listing goods into GoodListModel objects with an XmlPullParser. The
 * result list is made on START_DOCUMENT, each info start tag opens a model, the recognised child
 * tags fill it through textOf, and the info end tag appends it. A resultcode other than 0 returns
 * null; a parse or read error is printed and the list built so far is returned. Unlike the plain
 * getText used elsewhere, textOf turns the missing text of an empty element into an empty string.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetHotSaleAnalysis {
	 /**
	  * Response text parsed by GetNewsGoodList; it is kept, so the parse can be run again.
	  */
	 private String xml;

	 public GetHotSaleAnalysis(String xml)
	    {
	        this.xml = xml;
	    }

	    /**
	     * The parser's current text, or "" where an empty element leaves none. Other parsers of
	     * this package use it too.
	     */
	    static String textOf(XmlPullParser parser)
	    {
	        String text = parser.getText();
	        return text == null ? "" : text;
	    }

	    /**
	     * Returns null for a nonzero result code, and also when an exception is thrown before
	     * START_DOCUMENT creates the list.
	     */
	    public ArrayList<GoodListModel> GetNewsGoodList()
	    {
	    	 XmlPullParserFactory mPullFactory = null;
	         XmlPullParser mPullParser = null;
	         ArrayList<GoodListModel> goodlistmodels = null;
	         // Entry being filled between an info start tag and its end tag.
	         GoodListModel goodlistmodel = null;
	         
	         try {

	             mPullFactory = XmlPullParserFactory.newInstance();
	             mPullParser = mPullFactory.newPullParser();
	             mPullParser.setInput(new StringReader(xml));

	             int event = mPullParser.getEventType();
	             while (event != XmlPullParser.END_DOCUMENT)
	             {
	                 switch (event)
	                 {
	                     case XmlPullParser.START_DOCUMENT:
	                    	 // getEventType begins at START_DOCUMENT, so this list exists before
	                    	 // any tag is read.
	                    	 goodlistmodels = new ArrayList<GoodListModel>();
	                         break;

	                     case XmlPullParser.START_TAG:
	                         String currentName = mPullParser.getName();
	                         if (currentName.equals("resultcode"))
	                         {
	                             // nextText leaves the parser on the end tag of resultcode; for
	                             // example text 0 continues parsing and text 2 returns null.
	                             String resultCode = String.valueOf(mPullParser.nextText());
	                             if (!resultCode.equals("0"))
	                             {
	                                 return null;
	                             }
	                         }
	                         else if (currentName.equals("info"))
	                         {
	                        	 goodlistmodel = new GoodListModel();
	                         }

	                         else if(currentName.equals("goodskey"))
	                             
	                         {
	                             // Moves to the text node; an empty element gives END_TAG, whose
	                             // null text is stored as an empty string.
	                             mPullParser.next();
	                             goodlistmodel.setGoodskey((textOf(mPullParser)));
	                         }
	                         else if(currentName.equals("saletitle"))
	                             
	                         {
	                             // Same pattern as goodskey: next() reaches the text, textOf reads
	                             // it, and the loop's next() then passes the field's end tag.
	                             mPullParser.next();
	                             goodlistmodel.setSaletitle((textOf(mPullParser)));
	                         }
	                         else if(currentName.equals("goodsname"))
	                             
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setGoodsname((textOf(mPullParser)));
	                         }
	                         else if(currentName.equals("goodstype"))
	                             
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setGoodstype((textOf(mPullParser)));
	                         }

	                         else if(currentName.equals("goodspics"))
	                             
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setGoodspics((textOf(mPullParser)));
	                         }
	                         else if(currentName.equals("goodskind"))
	                             
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setGoodskind((textOf(mPullParser)));
	                         }
	                         else if(currentName.equals("goodscode"))
	                             
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setGoodscode((textOf(mPullParser)));
	                         }
	                         
	                   


	                         else if (currentName.equals("oldprice"))
	                         {
	                             mPullParser.next();
	                             // Prices are stored as their raw text, with no numeric parsing
	                             // here.
	                             goodlistmodel.setOldprice(textOf(mPullParser));
	                         }
	                         else if (currentName.equals("nowprice"))
	                         {
	                             mPullParser.next();
	                             goodlistmodel.setNowprice(textOf(mPullParser));
	                         }

	                         break;
	                     case XmlPullParser.END_TAG:
	                         // Only the closing info tag commits the model, giving one entry per
	                         // info element in document order.
	                         if (mPullParser.getName().equals("info"))
	                         {
	                        	 goodlistmodels.add(goodlistmodel);
	                         }
	                         break;
	                 }
	                 event = mPullParser.next();
	             }

	         }
	         catch (XmlPullParserException e)
	         {
	             // The error is printed only; execution continues to the return below.
	             e.printStackTrace();
	         }
	         catch (IOException e)
	         {
	             e.printStackTrace();
	         }

	         return goodlistmodels;

	     }
}
