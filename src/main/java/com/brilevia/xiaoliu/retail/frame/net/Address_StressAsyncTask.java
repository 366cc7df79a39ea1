/*
 * Fetches the list of streets for an address from the caller's parameters and passes it to a
 * listener, with a loading dialog shown meanwhile. onPreExecute shows the dialog created in the
 * constructor. doInBackground builds the request under the SELETEADDRESS_MODULA /
 * STREETRECEIVINGADDRESM_INFO header, sends it with CommonApplication.getInfo and turns the reply
 * into StreetModel objects through Address_StreetAnalysis. onPostExecute dismisses the dialog and
 * delivers the list.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.Address_StreetAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.StreetModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取街道信息
 * 
 **/
public class Address_StressAsyncTask extends AsyncTask<Void, Void, ArrayList<StreetModel>> {
	private Dialog loadingDialog;
	private StreetModelListener streetModelListener;
	/**
	 * This default is discarded by the constructor, which keeps the caller's map for the
	 * background request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public Address_StressAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.SELETEADDRESS_MODULA,
				CommonApplication.STREETRECEIVINGADDRESM_INFO);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params,false,true,null,null);

		return requestStr;
	}

	@Override
	protected ArrayList<StreetModel> doInBackground(Void... unuseds) {
		ArrayList<StreetModel> model = null;
		try {
			// The street query goes through getInfo, not getCartInfo, with the false flag.
			String result = CommonApplication.getInfo(getSortRequest(), false);
			Address_StreetAnalysis streetAnalysis = new Address_StreetAnalysis(
					result);
			model = streetAnalysis.GetStreetAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(ArrayList<StreetModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Null signals failure. A list, even an empty one, is passed through exactly as the parser
		// returned it.
		if (result != null && streetModelListener != null) {
			streetModelListener
					.getStreetModelResult(result);
		} else if (streetModelListener != null) {
			streetModelListener
					.getStreetModelResult(null);
		}

	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			// This shows the dialog only if it is not already visible, so calling show() twice on
			// the same dialog is avoided.
			loadingDialog.show();
		}
	};

	public StreetModelListener getStreetModelListener() {
		return streetModelListener;
	}

	public void setStreetModelListener(
			StreetModelListener streetModelListener) {
		this.streetModelListener = streetModelListener;
	}

	public interface StreetModelListener {
		public void getStreetModelResult(
				ArrayList<StreetModel> result);
	}
}
