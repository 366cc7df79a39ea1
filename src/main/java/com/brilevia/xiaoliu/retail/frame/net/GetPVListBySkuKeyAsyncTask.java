/*
 * Fetches the PV list for a SKU key while a loading dialog is shown. The constructor creates the
 * dialog with Common.LoadingDialog and keeps the caller's params, and onPreExecute shows the
 * dialog. doInBackground builds a goods-PV request with the PV-list-by-SKU-key type, sends it
 * through getInfo and parses it with GetPVListBySkyAnalysis. onPostExecute dismisses the dialog
 * and gives the list, or null on any exception, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetPVListBySkyAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPVModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetPVListBySkuKeyAsyncTask extends AsyncTask<Void, Void, ArrayList<GoodsPVModel>>
{
	/**
	 * The constructor replaces this map with the caller's instance, so the caller decides which
	 * keys go into the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	private GetPVBySkuListener pvListener;
	private Dialog loadingDialog;
	public GetPVListBySkuKeyAsyncTask(Context context,HashMap<String, Object> params)
	{
		this.loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}
	
	/**
	 * Same goods-PV module as GetGoodsSkuByPVKeyAsyncTask but a different query type; no range
	 * bounds are passed.
	 */
	private String getSortRequest() {
		/*
		 * 实例化头部数据
		 */
		HeadModel headModel = new HeadModel(CommonApplication.GOODSPV_MODULAY,
				CommonApplication.GOODSPVLISTBYSKUKEY_INFO);
		/*
		 * 生成request的XML
		 */
		String requestStr = XmlUtils.createXml(headModel, this.params, false,
				true, null, null);

		return requestStr;
	}
	
	@Override
	protected ArrayList<GoodsPVModel> doInBackground(Void... arg0)
	{
		ArrayList<GoodsPVModel> result = null;
		// Any exception, from the request or from parsing, is printed and leaves result null.
		try
		{
			/*
			 * 获取response的数据
			 */
			String strResult = CommonApplication.getInfo(getSortRequest(), false);
			/*
			 * 解析XML数据
			 */
			GetPVListBySkyAnalysis pvListBySkyAnalysis = new GetPVListBySkyAnalysis(strResult);
			result = pvListBySkyAnalysis.GetPVList();
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(ArrayList<GoodsPVModel> result)
	{
		super.onPostExecute(result);
		// The dialog is dismissed first, so it closes even when no listener is set.
		if(loadingDialog.isShowing())
			loadingDialog.dismiss();
		// The listener gets null on failure and the parsed list otherwise, which it must tell
		// apart.
		if (result != null && pvListener != null)
		{
			pvListener.getPVListBySkuResult(result);
		}else if (pvListener != null)
		{
			pvListener.getPVListBySkuResult(null);
		}
	
	}
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// The isShowing check keeps an already visible dialog from being shown a second time.
		if(!loadingDialog.isShowing())
			loadingDialog.show();	
	}
	public GetPVBySkuListener getPvListener()
	{
		return pvListener;
	}
	public void setPvListener(GetPVBySkuListener pvListener)
	{
		this.pvListener = pvListener;
	}
	public interface GetPVBySkuListener
	{
		void getPVListBySkuResult(ArrayList<GoodsPVModel> result);
	}
}
