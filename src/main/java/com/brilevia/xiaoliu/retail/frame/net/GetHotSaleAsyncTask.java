/*
 * Fetches a range of hot-sale goods while a loading dialog is shown. The constructor creates the
 * dialog from the context, and onPreExecute shows it. doInBackground builds an XML request with
 * the goods module header, the caller's params and the fronum/tonum bounds, sends it via getInfo
 * and parses it with GetHotSaleAnalysis. onPostExecute dismisses the dialog, then hands the list,
 * or null on failure, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetHotSaleAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetHotSaleAsyncTask extends AsyncTask<Void, Void, ArrayList<GoodListModel>>
{
	Context context;
	private Hotsalelistener hotsalelistener ;
	HashMap<String, Object> params ;
	private Dialog loadingDialog;
	/**
	 * Passed unchanged as the last two createXml arguments; the other XML tasks here pass null in
	 * those positions.
	 */
	private String fronum,tonum ;
	public GetHotSaleAsyncTask(Context context,HashMap<String, Object> params,String fronum,String tonum)
	{
		this.fronum = fronum;
		this.tonum = tonum;
		this.params = params;
		// The dialog is only created here; it is shown later in onPreExecute.
		loadingDialog = DialogUtils.showNetWritingDiaLog(context);
	}
	
	private String getHotSaleRequest() {
		/*
		 * 实例化头部数据
		 */
		HeadModel headModel = new HeadModel(CommonApplication.GOODS_MODULAY,
				CommonApplication.HOTESALE_INFO);
		/*
		 * 生成request的XML
		 */
		String requestStr = XmlUtils.createXml(headModel, this.params, false,
				true, fronum, tonum);
		return requestStr;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected ArrayList<GoodListModel> doInBackground(Void... params)
	{
		ArrayList<GoodListModel> result = null;
		// Any exception, from the request or from parsing, leaves result null, and onPostExecute
		// forwards that null to the listener.
		try
		{
			/*
			 * 获取response的数据
			 */
			String strResult = CommonApplication.getInfo(getHotSaleRequest(),false);
			/*
			 * 解析XML数据
			 */
			GetHotSaleAnalysis getHotSaleAnalysis = new GetHotSaleAnalysis(strResult);
			result = getHotSaleAnalysis.GetNewsGoodList();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ArrayList<GoodListModel> result)
	{
		super.onPostExecute(result);
		// The dialog is closed before the listener runs, so it goes away even when no listener is
		// set or the result is null.
		if(loadingDialog.isShowing())
			loadingDialog.dismiss();
		// The listener receives null on failure and must tell that apart from a list, which may be
		// empty.
		if (result != null && hotsalelistener != null)
		{
			hotsalelistener.getHotesaleResult(result);
		}else if (hotsalelistener != null)
		{
			hotsalelistener.getHotesaleResult(null);
		}
	
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// The isShowing check keeps show from being called on a dialog that is already visible.
		if(!loadingDialog.isShowing())
			loadingDialog.show();	
	}
	public Hotsalelistener getHotsalelistener()
	{
		return hotsalelistener;
	}
	public void setHotsalelistener(Hotsalelistener hotsalelistener)
	{
		this.hotsalelistener = hotsalelistener;
	}

	public interface Hotsalelistener
	{   
		void getHotesaleResult(ArrayList<GoodListModel> result);
	}
}
