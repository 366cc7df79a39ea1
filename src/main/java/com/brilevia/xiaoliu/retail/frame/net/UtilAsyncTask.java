/*
 * Fetches category data and delivers it to a listener as a list of UtilModel. The constructor
 * keeps the caller's parameter map and creates a loading dialog, which onPreExecute shows.
 * doInBackground builds XML under the category header, posts it with getCartInfo and parses the
 * reply with UtilAnalysis.GetUtilData. onPostExecute closes the dialog and then calls the
 * listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.UtilAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UtilModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UtilAsyncTask extends AsyncTask<Void, Void, ArrayList<UtilModel>> {
	HashMap<String, Object> params = new HashMap<String, Object>();
	private Dialog loadingDialog;

	public UtilAsyncTask(Context context, HashMap<String, Object> params) {
		super();
		this.loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private UtilModelListener utilModelListener;

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.CATEGORY_MODULA,
				CommonApplication.CATEGORY_INFO);
		String reqStr = XmlUtils.createXml(headModel, params, false, true,
				null, null);
		return reqStr;

	}

	@Override
	protected ArrayList<UtilModel> doInBackground(Void... params) {
		// Null when the request or the parse throws, and it reaches the listener as null.
		ArrayList<UtilModel> utilModel = null;
		try {
			String responseStr = CommonApplication.getCartInfo(
					getSortRequest(), false);
			UtilAnalysis utilAnalysis = new UtilAnalysis(responseStr);
			utilModel = utilAnalysis.GetUtilData();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return utilModel;
	}

	@Override
	protected void onPostExecute(ArrayList<UtilModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches deliver the same value; only a missing listener suppresses the call.
		if (result != null && utilModelListener != null) {
			utilModelListener.getUtilModelResult(result);
		} else if (utilModelListener != null) {
			utilModelListener.getUtilModelResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 判断是否开启dialog
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public UtilModelListener getUtilModelListener() {
		return utilModelListener;
	}

	public void setUtilModelListener(UtilModelListener utilModelListener) {
		this.utilModelListener = utilModelListener;
	}

	public interface UtilModelListener {
		public void getUtilModelResult(ArrayList<UtilModel> result);
	}
}
