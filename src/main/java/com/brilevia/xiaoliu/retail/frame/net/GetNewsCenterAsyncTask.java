/*
 * Fetches the news center list for the current region. The request uses the news-center module
 * header, takes its province and city codes from static CommonApplication fields, goes out through
 * getInfo and is parsed by GetNewsCenterAnalysis. onPostExecute passes the list, or null on
 * failure, to the listener. No constructor is declared, so every request input comes from static
 * state read when doInBackground runs.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetNewsCenterAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetNewsCenterAsyncTask extends AsyncTask<Void, Void, ArrayList<NewsCenterModel>>
{
	private Newscenterlistenr newscenterlisten;
	private String province;

	@Override
	protected ArrayList<NewsCenterModel> doInBackground(Void... params)
	{
		ArrayList<NewsCenterModel> result = null;
		// Any exception, from the request or from parsing, is printed and leaves result null.
		try
		{
			/*
			 * 获取response的数据
			 */
			String strResult = CommonApplication.getInfo(getNewsCenterRequest(),
					false);
			/*
			 * 解析XML数据
			 */
			GetNewsCenterAnalysis getNewsCenterAnalysis = new GetNewsCenterAnalysis(
					strResult);
			result = getNewsCenterAnalysis.GetNewsCenterList();

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onPostExecute(ArrayList<NewsCenterModel> result)
	{
		super.onPostExecute(result);
		// Whenever a listener is set it is called, with null meaning the fetch failed.
		if (result != null && newscenterlisten != null)
		{
			newscenterlisten.getNewsCenterResult(result);
		}else if (newscenterlisten != null)
		{
			newscenterlisten.getNewsCenterResult(null);
		}
	}
	
	private String getNewsCenterRequest() {
		/*
		 * 实例化头部数据
		 */
		HeadModel headModel = new HeadModel(CommonApplication.NEWSCENTER_MODULAY,
				CommonApplication.NEWSCENTER_INFO);
		/*
		 * 生成request的XML
		 */
		HashMap<String, Object> params = new HashMap<String,Object>();
		// The codes are read when the request is built on the background thread, so changes made
		// after execute but before this point are included.
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		String requestStr = XmlUtils.createXml(headModel, params,
				false, true, null, null);

		return requestStr;
	}
	
	public interface Newscenterlistenr
	{   
		void getNewsCenterResult(ArrayList<NewsCenterModel> result);
	}
	
	public Newscenterlistenr getNewscenterListener()
	{
		return newscenterlisten;
	}

	public void setNewscenterListener(Newscenterlistenr NewscenterListener)
	{
		this.newscenterlisten = NewscenterListener;
	}
	
}
