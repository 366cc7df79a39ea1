/*
 * Deletes an order or a return record, chosen by the type passed to the constructor, and returns
 * the parsed DeleteOrderModel. A loading dialog is shown before the request and dismissed
 * afterward. The background step builds an XML request from the caller's map with the header that
 * matches the type. It sends the request through getCartInfo and parses the reply with
 * DeleteOrderAnalysis. The model, or null on failure, is handed to the registered listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.DeleteOrderAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.DeleteOrderModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class DeleteOrderAsyncTask extends
		AsyncTask<Void, Void, DeleteOrderModel> {

	private Dialog loadingDialog;
	private DeleteOrderListener deleteOrderListener;
	HashMap<String, Object> params = new HashMap<String, Object>();
	/**
	 * Chooses the request header: 1 selects the order-delete header and any other value selects
	 * the return-delete header.
	 */
	private int type;

	public DeleteOrderAsyncTask(int type, Context context,HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
		this.type = type;
	}

	private String getSortRequest() {
		// This null-module header never reaches createXml because both branches below replace it.
		HeadModel headModel = new HeadModel(null,
				null);
		// For example, type 1 builds CANCELORDER_MODULA with DELETEORDER_INFO, while type 0 or 2
		// falls to the else branch and builds RETURNGOODS_MODULA with DELETERETURN_INFO.
		if (type==1) {
			headModel = new HeadModel(CommonApplication.CANCELORDER_MODULA,
					CommonApplication.DELETEORDER_INFO);	
		}else {
			headModel = new HeadModel(CommonApplication.RETURNGOODS_MODULA,
					CommonApplication.DELETERETURN_INFO);	
		}
		// Both flags are true here and there are no string arguments.
		String requestStr = XmlUtils.createXml(headModel, params, true,true, null, null);
		return requestStr;
	}

	@Override
	protected DeleteOrderModel doInBackground(Void... params) {
		// Stays null if sending or parsing throws.
		DeleteOrderModel list = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(),false);
			DeleteOrderAnalysis sa = new DeleteOrderAnalysis(result);
			list = sa.GetDeleteOrder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(DeleteOrderModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The listener gets the model on success and null otherwise.
		if (result != null && deleteOrderListener != null) {
			deleteOrderListener.getDeleteOrderResult(result);
		}else{
			deleteOrderListener.getDeleteOrderResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface DeleteOrderListener {
		void getDeleteOrderResult(DeleteOrderModel result);
	}

	public DeleteOrderListener getDeleteOrderListener() {
		return deleteOrderListener;
	}

	public void setDeleteOrderListener(
			DeleteOrderListener deleteOrderListener) {
		this.deleteOrderListener = deleteOrderListener;
	}
}
