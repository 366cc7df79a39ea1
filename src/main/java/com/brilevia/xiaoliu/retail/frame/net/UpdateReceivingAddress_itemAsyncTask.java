/*
 * Submits an edit to a receiving address and delivers the parsed UpdateAddressModel to a listener.
 * The constructor keeps the caller's parameter map and creates a loading dialog, which
 * onPreExecute shows. doInBackground builds the XML request under the receiving-address header,
 * posts it and parses the reply with UpdateReceivingAddress_itemAnalysis. onPostExecute dismisses
 * the dialog and calls the listener. The nested listener interface has the same name as the one in
 * UpdateCardAsyncTask but takes an UpdateAddressModel, so callers must use this class's nested
 * type.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.UpdateReceivingAddress_itemAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UpdateAddressModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 
 * @describe 修改收货地址
 * 
 */
public class UpdateReceivingAddress_itemAsyncTask extends
		AsyncTask<Void, Void, UpdateAddressModel> {
	HashMap<String, Object> params = new HashMap<String, Object>();
	private Dialog loadingDialog;

	public UpdateReceivingAddress_itemAsyncTask(Context context,
			HashMap<String, Object> params) {
		super();
		this.loadingDialog = Common
				.LoadingDialog(context);
		this.params = params;
	}

	private UpdateAddressModelListener updateAddressModelListener;

	/**
	 * Only the header module and method code differ from the other tasks here; the body is the
	 * caller's map, passed straight to XmlUtils.createXml with the same flags.
	 */
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(
				CommonApplication.RECEIVINGADDRESS_MODULAY,
				CommonApplication.UPDATERECEIVINGADDRESM_INFO);

		String reqStr = XmlUtils.createXml(headModel, params, false, true,
				null, null);
		return reqStr;
	}

	@Override
	protected UpdateAddressModel doInBackground(Void... params) {
		// Null unless both the network call and GetupdateAddress succeed; a thrown exception is
		// printed and swallowed.
		UpdateAddressModel makemodel = null;
		try {
			String responseStr = CommonApplication.getCartInfo(getSortRequest(),
					false);
			UpdateReceivingAddress_itemAnalysis updateReceivingAddress_itemAnalysis = new UpdateReceivingAddress_itemAnalysis(
					responseStr);
			makemodel = updateReceivingAddress_itemAnalysis.GetupdateAddress();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return makemodel;
	}
	
	@Override
	protected void onPostExecute(UpdateAddressModel result) {
		super.onPostExecute(result);
		//判断是否关闭dialog
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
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
		public void getUpdateAddressModelResult(UpdateAddressModel result);
	}

}
