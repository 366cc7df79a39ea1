/*
 * Fetches return-goods money data and passes the parsed ReturnGoodsMoneyModel to a listener. The
 * caller's map is turned into XML under the RETURNGOODS_MODULA module with RETURNGOODSMONEY_INFO.
 * It is sent by CommonApplication.getCartInfo and the reply is parsed by ReturnGoodsMoneyAnalysis.
 * The loading dialog is shown before the background work and closed before the callback. Any
 * exception produces a null model, which is still delivered.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReturnGoodsMoneyAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class ReturnGoodsMoneyAsyncTask extends AsyncTask<Void, Void, ReturnGoodsMoneyModel> {

	private ReturnGoodsMoneyListener listener;
	private Dialog loadingDialog;
	/**
	 * The constructor replaces this default with the caller's own map.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public ReturnGoodsMoneyAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		// This module is shared with ReturnGoodsAsyncTask and Return_moneyAsyncTask. Only the info
		// constant differs, and it selects this request.
		HeadModel headModel = new HeadModel(CommonApplication.RETURNGOODS_MODULA, CommonApplication.RETURNGOODSMONEY_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ReturnGoodsMoneyModel doInBackground(Void... params) {
		ReturnGoodsMoneyModel returnGoodsMoneyModel = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(), false);
			ReturnGoodsMoneyAnalysis getFeedBackAnalysis = new ReturnGoodsMoneyAnalysis(result);
			returnGoodsMoneyModel = getFeedBackAnalysis.GetReturnGoodsMoney();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnGoodsMoneyModel;
	}

	@Override
	protected void onPostExecute(ReturnGoodsMoneyModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A null model and a real one go the same way. The listener receives result either way, or
		// nothing happens if none is set.
		if (result != null && listener != null) {
			listener.getReturnGoodsMoneyResult(result);
		} else if (listener != null) {
			listener.getReturnGoodsMoneyResult(null);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show() is skipped when the dialog is already up.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public ReturnGoodsMoneyListener getListener() {
		return listener;
	}

	public void setListener(ReturnGoodsMoneyListener listener) {
		this.listener = listener;
	}

	public interface ReturnGoodsMoneyListener {
		void getReturnGoodsMoneyResult(ReturnGoodsMoneyModel result);
	}

}
