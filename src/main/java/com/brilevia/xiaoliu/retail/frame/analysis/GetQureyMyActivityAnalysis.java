/*
 * Parses an XML response listing activities into QueryMyActivityModel objects using an
 * XmlPullParser. The list is created on START_DOCUMENT. Each info start tag opens a model, its
 * child tags supply the key, name, picture, description, link and begin and end dates, and the
 * info end tag appends it. A resultcode other than 0 returns null. A parse or read error is
 * printed and the list built so far is returned, or null if the list was not created yet.
 */
package com.brilevia.xiaoliu.retail.frame.analysis;

import com.brilevia.xiaoliu.retail.frame.model.QueryMyActivityModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetQureyMyActivityAnalysis {
	 /**
	  * XML text parsed on each call to GetQueryMyActivity.
	  */
	 private String xml;

	 public GetQureyMyActivityAnalysis(String xml)
	    {
	        this.xml = xml;
	    }

	    /**
	     * Callers see null for a rejected result code, and a list, possibly empty, on success.
	     */
	    public ArrayList<QueryMyActivityModel> GetQueryMyActivity()
	    {
	    	 XmlPullParserFactory mPullFactory = null;
	         XmlPullParser mPullParser = null;
	         ArrayList<QueryMyActivityModel> queryactivityModels = null;
	         // Activity being filled between its info start tag and its end tag; field tags write
	         // into the one opened last.
	         QueryMyActivityModel queryActivityModel = null;
	         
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
	                    	 // getEventType starts at START_DOCUMENT, so this runs before any tag
	                    	 // and the list exists for every successful parse.
	                    	 queryactivityModels = new ArrayList<QueryMyActivityModel>();
	                         break;

	                     case XmlPullParser.START_TAG:
	                         String currentName = mPullParser.getName();
	                         if (currentName.equals("resultcode"))
	                         {
	                             // nextText reads the code and stops on its end tag; for example 0
	                             // continues, while 1 returns null.
	                             String resultCode = String.valueOf(mPullParser.nextText());
	                             if (!resultCode.equals("0"))
	                             {
	                                 return null;
	                             }
	                         }
	                         else if (currentName.equals("info"))
	                         {
	                        	 queryActivityModel = new QueryMyActivityModel();
	                         }

	                         else if(currentName.equals("actvtkey"))
	                             
	                         {
	                             // Moves to the text node of actvtkey; the loop's next() then
	                             // lands on the field's end tag, which is ignored.
	                             mPullParser.next();
	                             queryActivityModel.setActvtkey((String.valueOf(mPullParser.getText())));
	                         }
	                         else if(currentName.equals("actvtname"))
	                             
	                         {
	                             mPullParser.next();
	                             queryActivityModel.setActvtname((String.valueOf(mPullParser.getText())));
	                         }
	                         else if(currentName.equals("actvtpic"))
	                             
	                         {
	                             mPullParser.next();
	                             queryActivityModel.setActvtpic((String.valueOf(mPullParser.getText())));
	                         }
	                         else if(currentName.equals("actvtdesc"))
	                             
	                         {
	                             mPullParser.next();
	                             queryActivityModel.setActvtdesc((String.valueOf(mPullParser.getText())));
	                         }

	                         else if(currentName.equals("linkurl"))
	                             
	                         {
	                             mPullParser.next();
	                             queryActivityModel.setLinkurl((String.valueOf(mPullParser.getText())));
	                         }
	                         else if(currentName.equals("datebegin"))
	                             
	                         {
	                             // Dates are stored as the raw text of the element, without
	                             // parsing.
	                             mPullParser.next();
	                             queryActivityModel.setDatebegin((String.valueOf(mPullParser.getText())));
	                         }
	                         else if(currentName.equals("dateend"))
	                             
	                         {
	                             mPullParser.next();
	                             queryActivityModel.setDateend((String.valueOf(mPullParser.getText())));
	                         }

	                         break;
	                     case XmlPullParser.END_TAG:
	                         // The model joins the list only when info closes, so entries keep
	                         // document order.
	                         if (mPullParser.getName().equals("info"))
	                         {
	                        	 queryactivityModels.add(queryActivityModel);
	                         }
	                         break;
	                 }
	                 event = mPullParser.next();
	             }

	         }
	         catch (XmlPullParserException e)
	         {
	             // The error is printed only; control falls through to return the partial list.
	             e.printStackTrace();
	         }
	         catch (IOException e)
	         {
	             e.printStackTrace();
	         }

	         return queryactivityModels;

	     }
}
