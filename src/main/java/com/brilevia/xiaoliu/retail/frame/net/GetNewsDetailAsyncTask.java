/*
 * Fetches one news item by its message key. It sends an XML request with the news-center module
 * header, the detail query type and msgkey as the only parameter. The reply is parsed by the same
 * GetNewsCenterAnalysis used for the center list, so the result is a list of NewsCenterModel.
 * onPostExecute passes that list, or null on failure, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;
import android.util.Log;

import com.brilevia.xiaoliu.retail.frame.analysis.GetNewsCenterAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetNewsDetailAsyncTask extends AsyncTask<Void, Void, ArrayList<NewsCenterModel>>
{
	private Newsdetaillistenr newsdetaillisten;
	private String msgkey;
	public GetNewsDetailAsyncTask(String msgkey)
	{
		// The key is kept until doInBackground, where it becomes the single "msgkey" request
		// parameter.
		this.msgkey = msgkey;
	}

	@Override
	protected ArrayList<NewsCenterModel> doInBackground(Void... params)
	{
		ArrayList<NewsCenterModel> result = null;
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
			// Even a single item comes back as a list, because the reply is parsed by the same
			// analysis as the center list.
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
		// When a listener is set it always gets a call, with null signalling failure.
		if (result != null && newsdetaillisten != null)
		{
			newsdetaillisten.getNewsdetailResult(result);
		}else if (newsdetaillisten != null)
		{
			newsdetaillisten.getNewsdetailResult(null);
		}
	}
	
	private String getNewsCenterRequest() {
		/*
		 * 实例化头部数据
		 */
		HeadModel headModel = new HeadModel(CommonApplication.NEWSCENTER_MODULAY,
				CommonApplication.NEWSDETAIL_INFO);
		/*
		 * 生成request的XML
		 */
		HashMap<String, Object> params = new HashMap<String,Object>();
		params.put("msgkey", this.msgkey);
		String requestStr = XmlUtils.createXml(headModel, params,
				false, true, null, null);
		// The finished request XML is written to the debug log under the tag "requestStr1" before
		// it is sent.
		Log.d("requestStr1", requestStr);
		return requestStr;
	}
	
	public interface Newsdetaillistenr
	{   
		void getNewsdetailResult(ArrayList<NewsCenterModel> result);
	}
	
	public Newsdetaillistenr getNewscenterListener()
	{
		return newsdetaillisten;
	}

	public void setNewscenterListener(Newsdetaillistenr NewscenterListener)
	{
		this.newsdetaillisten = NewscenterListener;
	}
	
}
