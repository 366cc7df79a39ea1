/*
 * Parses a message list response into NewsCenterModel objects with an XmlPullParser.
 * START_DOCUMENT creates the list, each info element opens a model, its child tags fill the title,
 * alert, content, time, count and key, and the info end tag appends it. A resultcode other than 0
 * returns null; a parse or read error is printed and the list built so far is returned.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetNewsCenterAnalysis {

	 private String xml;

	    public GetNewsCenterAnalysis(String xml)
	    {
	        this.xml = xml;
	    }

	    /**
	     * Returns null for a nonzero result code, or when an error occurs before START_DOCUMENT
	     * has been handled.
	     */
	    public ArrayList<NewsCenterModel> GetNewsCenterList()
	    {
	    	 XmlPullParserFactory mPullFactory = null;
	         XmlPullParser mPullParser = null;
	         ArrayList<NewsCenterModel> newscentermodels = null;
	         NewsCenterModel newscentermodel = null;
	         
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
	                    	 // Made on the first event, so a successful parse yields a list,
	                    	 // possibly empty.
	                    	 newscentermodels = new ArrayList<NewsCenterModel>();
	                         break;

	                     case XmlPullParser.START_TAG:
	                         String currentName = mPullParser.getName();
	                         if (currentName.equals("resultcode"))
	                         {
	                             // nextText returns the text and stops on the end tag; for example
	                             // 0 keeps parsing, while any other value ends the method with
	                             // null.
	                             String resultCode = String.valueOf(mPullParser.nextText());
	                             if (!resultCode.equals("0"))
	                             {
	                                 return null;
	                             }
	                         }
	                         else if (currentName.equals("info"))
	                         {
	                        	 newscentermodel = new NewsCenterModel();
	                         }

	                         else if (currentName.equals("title"))
	                         {
	                             // next() moves onto the title's text; the loop's own next() then
	                             // passes its end tag.
	                             mPullParser.next();
	                             newscentermodel.setTitle(String.valueOf(mPullParser.getText()));
	                         }
	                         else if (currentName.equals("alert"))
	                         {
	                             mPullParser.next();
	                             newscentermodel.setAlert(String.valueOf(mPullParser.getText()));
	                         }

	                         else if (currentName.equals("msgcontent"))
	                         {
	                             mPullParser.next();
	                             newscentermodel.setMsgcontent(String.valueOf(mPullParser.getText()));
	                         }
	                         else if (currentName.equals("addtime"))
	                         {
	                             mPullParser.next();
	                             newscentermodel.setAddtime(String.valueOf(mPullParser.getText()));
	                         }
	                         else if (currentName.equals("user123"))
	                         {
	                             // For an empty element the text read after next() is null and is
	                             // stored as an empty value.
	                             mPullParser.next();
	                             newscentermodel.setCount(mPullParser.getText() == null ? "" : mPullParser.getText());
	                         }

	                         else if (currentName.equals("msgkey"))
	                         {
	                             mPullParser.next();
	                             newscentermodel.setMsgkey(String.valueOf(mPullParser.getText()));
	                         }

	                         break;
	                     case XmlPullParser.END_TAG:
	                         // One model is added per closing info tag, kept in document order.
	                         if (mPullParser.getName().equals("info"))
	                         {
	                        	 newscentermodels.add(newscentermodel);
	                         }
	                         break;
	                 }
	                 event = mPullParser.next();
	             }

	         }
	         catch (XmlPullParserException e)
	         {
	             // The error is printed only; the method still returns the list built so far.
	             e.printStackTrace();
	         }
	         catch (IOException e)
	         {
	             e.printStackTrace();
	         }

	         return newscentermodels;

	     }
	
}
