/*
 * Sends a shopping-cart update request and hands the server's result code to a listener on the UI
 * thread. The constructor keeps the caller's parameter map and builds a loading dialog.
 * onPreExecute shows that dialog. doInBackground builds the XML request from the map, posts it and
 * parses the reply. onPostExecute dismisses the dialog and then calls the listener. The listener
 * is read only in onPostExecute, so it must be set before the task finishes.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetUpdateCardResultAnalysis;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 
 * @describe 购物车更新接口 异步任务
 * 
 */
public class UpdateCardAsyncTask extends AsyncTask<Void, Void, String> {
	/**
	 * Request body fields; the constructor replaces this empty map with the caller's own map by
	 * reference, so caller edits made before doInBackground runs still reach the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	private Dialog loadingDialog;
	
	public UpdateCardAsyncTask(Context context,
			HashMap<String, Object> params) {
		super();
		this.loadingDialog = Common
				.LoadingDialog(context);
		this.params = params;
	}

	private UpdateAddressModelListener updateAddressModelListener;
	
	
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(
				CommonApplication.SHOPCART_MODULAY,
				CommonApplication.UPDATESHOPCART_INFO);

		String reqStr = XmlUtils.createXml(headModel, params, false, true,
				null, null);
		return reqStr;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Stays null if getCartInfo or the parser throws, so a failed request reaches
		// onPostExecute as null.
		String makemodel = null;
		try {
			String responseStr = CommonApplication.getCartInfo(getSortRequest(),
					false);
			GetUpdateCardResultAnalysis getUpdateCardResultAnalysis = new GetUpdateCardResultAnalysis(
					responseStr);
			makemodel = getUpdateCardResultAnalysis.getResultCode();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return makemodel;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		//判断是否关闭dialog
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches pass the listener the same value, null included; with no listener set, the
		// result is dropped.
		if (result != null && updateAddressModelListener != null) {
			updateAddressModelListener.getUpdateAddressModelResult(result);
		} else if (updateAddressModelListener != null) {
			updateAddressModelListener.getUpdateAddressModelResult(null);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//判断是否开启dialog
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	public UpdateAddressModelListener getUpdateAddressModelListener() {
		return updateAddressModelListener;
	}

	public void setUpdateAddressModelListener(
			UpdateAddressModelListener updateAddressModelListener) {
		this.updateAddressModelListener = updateAddressModelListener;
	}

	public interface UpdateAddressModelListener {
		public void getUpdateAddressModelResult(String result);
	}
	
}
