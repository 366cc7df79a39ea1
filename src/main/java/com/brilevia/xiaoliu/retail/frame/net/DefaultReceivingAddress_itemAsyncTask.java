/*
 * Requests the default receiving address and returns it as a single DefaultAddressModel. A loading
 * dialog wraps the call: it is shown before the background work and dismissed once it ends.
 * doInBackground builds an XML request from the caller's map under the receiving-address module
 * and default-address header. It sends the request through CommonApplication.getCartInfo, not
 * getInfo, and parses the reply with DefaultReceivingAddress_itemAnalysis. The model, or null on
 * failure, then goes to the registered listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.DefaultReceivingAddress_itemAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.DefaultAddressModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class DefaultReceivingAddress_itemAsyncTask extends
		AsyncTask<Void, Void, DefaultAddressModel> {

	private Dialog loadingDialog;
	/**
	 * The field has the same name as its interface type. Where a simple name could mean either,
	 * Java picks the variable, so the calls in onPostExecute go to this registered instance.
	 */
	private DefaultAddressModelListener DefaultAddressModelListener;
	HashMap<String, Object> params = new HashMap<String, Object>();

	public DefaultReceivingAddress_itemAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.RECEIVINGADDRESS_MODULAY,
				CommonApplication.DEFAULTRECEIVINGADDRESM_INFO);
		// Unlike the list tasks, the first flag is false and both string arguments are null.
		String requestStr = XmlUtils.createXml(headModel, params, false,
		        true, null, null);
		return requestStr;
	}

	@Override
	protected DefaultAddressModel doInBackground(Void... params) {
		// Holds one model despite its name. It stays null when the request or parsing throws.
		DefaultAddressModel list = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(),false);
			DefaultReceivingAddress_itemAnalysis sa = new DefaultReceivingAddress_itemAnalysis(result);
			list = sa.DefaultAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(DefaultAddressModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A null model from the parser is passed on as null, the same as a failed request.
		if (result != null && DefaultAddressModelListener != null) {
			DefaultAddressModelListener.getDdefaultAddressModelResult(result);
		}else{
			DefaultAddressModelListener.getDdefaultAddressModelResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Called on the UI thread with the default address model, or with null when nothing was
	 * parsed.
	 */
	public interface DefaultAddressModelListener {
		void getDdefaultAddressModelResult(DefaultAddressModel result);
	}

	public DefaultAddressModelListener getDefaultAddressModelListener() {
		return DefaultAddressModelListener;
	}

	public void setDefaultAddressModelListener(
			DefaultAddressModelListener DefaultAddressModelListener) {
		this.DefaultAddressModelListener = DefaultAddressModelListener;
	}
}
