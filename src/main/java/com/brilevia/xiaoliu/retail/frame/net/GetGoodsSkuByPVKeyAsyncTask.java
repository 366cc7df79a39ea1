/*
 * Looks up SKU details from a caller-supplied parameter map. It builds an XML request with a
 * goods-PV module header, sends it through CommonApplication.getInfo and parses the reply with
 * GetSkuInfoAnalysis. onPostExecute passes the resulting SkuModel to the listener, or null if any
 * step threw.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetSkuInfoAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.SkuModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetGoodsSkuByPVKeyAsyncTask extends AsyncTask<Void, Void, SkuModel>
{
	/**
	 * The constructor replaces this map with the caller's own instance, so entries the caller adds
	 * before doInBackground runs end up in the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	private GetSkuListener skuListener;
	public GetGoodsSkuByPVKeyAsyncTask(Context context, HashMap<String, Object> params)
	{
		this.params = params;
	}
	
	/**
	 * The header pairs the goods-PV module with the by-key query. The two trailing nulls leave out
	 * the values that GetHotSaleAsyncTask passes as fronum and tonum.
	 */
	private String getSortRequest() {
		/*
		 * 实例化头部数据
		 */
		HeadModel headModel = new HeadModel(CommonApplication.GOODSPV_MODULAY,
				CommonApplication.GOODSBYKEY_INFO);
		/*
		 * 生成request的XML
		 */
		String requestStr = XmlUtils.createXml(headModel, this.params, false,
				true, null, null);

		return requestStr;
	}
	@Override
	protected SkuModel doInBackground(Void... arg0)
	{
		SkuModel skumodel = null;
		
		// Any exception from the network call or from parsing is printed and leaves skumodel null.
		try
		{
			/*
			 * 获取response的数据
			 */
			String result = CommonApplication.getInfo(getSortRequest(), false);
			/*
			 * 解析XML数据
			 */
			GetSkuInfoAnalysis skuInfoAnalysis = new GetSkuInfoAnalysis(result);
			skumodel = skuInfoAnalysis.GetSkuInfo();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return skumodel;
	}
	
	@Override
	protected void onPostExecute(SkuModel result)
	{
		super.onPostExecute(result);
		// Both branches call the listener whenever one is set; null means the lookup failed, so
		// callers must handle it.
		if (result != null && skuListener != null)
		{
			skuListener.getSkuResult(result);
		}else if (skuListener != null){
			skuListener.getSkuResult(null);
		}
	}
	public GetSkuListener getSkuListener()
	{
		return skuListener;
	}
	public void setSkuListener(GetSkuListener skuListener)
	{
		this.skuListener = skuListener;
	}
	public interface GetSkuListener
	{
		void getSkuResult(SkuModel result);
	}
}
