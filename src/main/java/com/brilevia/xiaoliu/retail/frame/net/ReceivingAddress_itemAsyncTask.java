/*
 * Fetches one receiving-address record off the UI thread and passes it to a listener the caller
 * supplies. The constructor keeps the caller's parameter map and a loading dialog. execute() then
 * runs three steps in order: onPreExecute shows the dialog, doInBackground turns the map into an
 * XML request, sends it with CommonApplication.getCartInfo and parses the reply with
 * ReceivingAddress_itemAnalysis, and onPostExecute closes the dialog and delivers the model on the
 * UI thread. Any failure ends as a null model rather than an exception.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReceivingAddress_itemAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class ReceivingAddress_itemAsyncTask extends AsyncTask<Void, Void, ReceivingAddressModel> {

	private ReceivingAddressListener receivingAddressListener;
	private Dialog loadingDialog;
	/**
	 * The constructor replaces this map with the caller's own instance, not a copy. Entries the
	 * caller changes before doInBackground builds the request are still sent.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public ReceivingAddress_itemAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.RECEIVINGADDRESS_MODULAY, CommonApplication.RECEIVINGADDRESSITEM_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ReceivingAddressModel doInBackground(Void... params) {
		ReceivingAddressModel receivingAddressModel = null;
		try {
			// The XML is built here, on the worker thread, so it reflects the map as it is when
			// the task starts running.
			String result = CommonApplication.getCartInfo(getSortRequest(), false);
			ReceivingAddress_itemAnalysis getReceivingAddress_itemAnalysis = new ReceivingAddress_itemAnalysis(result);
			 receivingAddressModel = getReceivingAddress_itemAnalysis.GetReceivingAddress_item();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receivingAddressModel;
	}

	@Override
	protected void onPostExecute(ReceivingAddressModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches hand over the same value. For example, a parse exception makes result
		// null, the first test fails, and the second branch calls getReceivingAddress(null). With
		// no listener set, the result is dropped.
		if (result != null && receivingAddressListener != null) {
			receivingAddressListener.getReceivingAddress(result);
		} else if (receivingAddressListener != null) {
			receivingAddressListener.getReceivingAddress(null);
		}

	}

	public interface ReceivingAddressListener {
		void getReceivingAddress(ReceivingAddressModel result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public ReceivingAddressListener getReceivingAddressListener() {
		return receivingAddressListener;
	}

	/**
	 * Set this before execute(). Once onPostExecute has run, a listener set later is never called.
	 */
	public void setReceivingAddressListener(ReceivingAddressListener receivingAddressListener) {
		this.receivingAddressListener = receivingAddressListener;
	}

}
