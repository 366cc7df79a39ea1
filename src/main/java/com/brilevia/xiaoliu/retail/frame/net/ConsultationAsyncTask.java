/*
 * Fetches a list of consultation records in the background and delivers it to a listener. A
 * loading dialog is built from the context in the constructor, shown in onPreExecute and dismissed
 * in onPostExecute. The background step builds an XML request from the caller's parameter map
 * under the user module and consultation header. It sends the request with
 * CommonApplication.getInfo and parses the reply with ConsultationAnalysis. The listener receives
 * the parsed list, or null if any step threw, so it should be registered before execute.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ConsultationAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ConsultationModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsultationAsyncTask extends
		AsyncTask<Void, Void, ArrayList<ConsultationModel>> {

	private Dialog loadingDialog;
	private ConsultationListener consultationListener;
	/**
	 * The constructor replaces this placeholder with the caller's map. Later changes the caller
	 * makes to that map before doInBackground runs are included in the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public ConsultationAsyncTask(Context context,
			HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
				CommonApplication.CONSULATION_INFO);
		// The request differs from the collection task only in its header; both boolean flags are
		// true and the two string arguments are "0" and "99".
		String requestStr = XmlUtils.createXml(headModel, params, true, true,
				"0", "99");
		return requestStr;
	}

	@Override
	protected ArrayList<ConsultationModel> doInBackground(Void... params) {
		// Left null when getInfo or the parser throws; the exception is only printed, and the null
		// goes on to the listener.
		ArrayList<ConsultationModel> list = null;
		try {
			String result = CommonApplication.getInfo(getSortRequest(), false);
			ConsultationAnalysis sa = new ConsultationAnalysis(result);
			list = sa.GetConsultation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<ConsultationModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Both a failed request and a missing result lead to the listener being called with null.
		if (result != null && consultationListener != null) {
			consultationListener.getConsultationResult(result);
		} else {
			consultationListener.getConsultationResult(null);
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
	 * Receives the parsed consultation list on the UI thread, or null on failure.
	 */
	public interface ConsultationListener {
		void getConsultationResult(ArrayList<ConsultationModel> result);
	}

	public ConsultationListener getConsultationListener() {
		return consultationListener;
	}

	public void setConsultationListener(
			ConsultationListener consultationListener) {
		this.consultationListener = consultationListener;
	}

}
