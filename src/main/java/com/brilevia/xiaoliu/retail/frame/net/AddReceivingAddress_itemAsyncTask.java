/*
 * Adds a new receiving address by sending the caller's parameter map as an XML request and
 * reporting the parsed AddAddressModel to a listener. The constructor prepares a loading dialog.
 * onPreExecute shows it. doInBackground builds the request under the RECEIVINGADDRESS_MODULAY /
 * ADDRECEIVINGADDRESM_INFO header, sends it with CommonApplication.getCartInfo and parses the
 * reply with AddReceivingAddress_itemAnalysis. onPostExecute closes the dialog and calls the
 * listener with the model or null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.AddReceivingAddress_itemAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.AddAddressModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 添加新的收货地址
 * 
 **/
public class AddReceivingAddress_itemAsyncTask extends AsyncTask<Void, Void, AddAddressModel> {
	private Dialog loadingDialog;
	private AddAddressModelListener addAddressModelListener;
	/**
	 * This default is overwritten by the constructor's argument. The request is built from
	 * whatever that map holds when doInBackground runs.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public AddReceivingAddress_itemAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.RECEIVINGADDRESS_MODULAY,
				CommonApplication.ADDRECEIVINGADDRESM_INFO);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params,false,true,null,null);

		return requestStr;
	}

	@Override
	protected AddAddressModel doInBackground(Void... unuseds) {
		AddAddressModel model = null;
		try {
			// This task uses getCartInfo rather than getInfo, with the false flag, like the other
			// cart and order tasks here.
			String result =CommonApplication.getCartInfo(getSortRequest(), false);
			AddReceivingAddress_itemAnalysis addReceivingAddress_itemAnalysis = new AddReceivingAddress_itemAnalysis(
					result);
			model = addReceivingAddress_itemAnalysis.GetAddAddress();
		} catch (Exception e) {
			// The exception is only printed, and model stays null. The listener cannot tell a
			// transport error from a parse error.
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(AddAddressModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The listener is called with the model on success or null on failure, after the dialog
		// has been dismissed.
		if (result != null && addAddressModelListener != null) {
			addAddressModelListener
					.getAddAddressModelResult(result);
		} else if (addAddressModelListener != null) {
			addAddressModelListener
					.getAddAddressModelResult(null);
		}
	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown before doInBackground starts, and onPostExecute closes it only if it
		// is still showing.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	};

	public AddAddressModelListener getAddAddressModelListener() {
		return addAddressModelListener;
	}

	public void setAddAddressModelListener(
			AddAddressModelListener addAddressModelListener) {
		this.addAddressModelListener = addAddressModelListener;
	}

	public interface AddAddressModelListener {
		public void getAddAddressModelResult(AddAddressModel result);
	}
}
