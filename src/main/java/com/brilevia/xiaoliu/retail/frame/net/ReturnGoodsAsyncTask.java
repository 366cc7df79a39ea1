/*
 * Requests return-goods data and delivers the parsed ReturnGoodsModel to a listener. The caller's
 * map is turned into XML under the RETURNGOODS_MODULA and RETURNGOODS_INFO header and sent through
 * CommonApplication.getCartInfo. The reply is parsed by ReturnGoodsAnalysis. onPreExecute shows
 * the loading dialog and onPostExecute closes it before calling the listener, so the UI is
 * unblocked before the callback runs.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReturnGoodsAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class ReturnGoodsAsyncTask extends AsyncTask<Void, Void, ReturnGoodsModel> {

	private ReturnGoodsListener listener;
	private Dialog loadingDialog;
	/**
	 * The constructor replaces this empty map with the caller's instance, not a copy.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public ReturnGoodsAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.RETURNGOODS_MODULA, CommonApplication.RETURNGOODS_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ReturnGoodsModel doInBackground(Void... param) {
		ReturnGoodsModel returnGoodsModel = null;
		try {
			// The XML is built at this point on the worker thread, from the map as it stands now.
			String result = CommonApplication.getCartInfo(getSortRequest(), false);
			ReturnGoodsAnalysis getFeedBackAnalysis = new ReturnGoodsAnalysis(result);
			returnGoodsModel = getFeedBackAnalysis.GetReturnGoods();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnGoodsModel;
	}
	@Override
	protected void onPostExecute(ReturnGoodsModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// For example, if getCartInfo throws, result is null and the else branch calls
		// getReturnGoodsResult(null). Nothing is delivered if no listener has been set.
		if (result != null && listener != null) {
			listener.getReturnGoodsResult(result);
		} else if (listener != null) {
			listener.getReturnGoodsResult(null);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public ReturnGoodsListener getListener() {
		return listener;
	}

	/**
	 * Set this before execute(), because onPostExecute reads the field only once, at the end.
	 */
	public void setListener(ReturnGoodsListener listener) {
		this.listener = listener;
	}

	public interface ReturnGoodsListener {
		void getReturnGoodsResult(ReturnGoodsModel result);
	}

}
