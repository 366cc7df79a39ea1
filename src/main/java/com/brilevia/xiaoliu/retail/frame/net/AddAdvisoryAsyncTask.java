/*
 * Submits a goods consultation in the background and passes the parsed FeedBackModel to a
 * listener, with a loading dialog shown while it runs. The constructor creates the dialog and
 * keeps the caller's parameter map. onPreExecute shows the dialog on the UI thread. doInBackground
 * builds the XML request with getSortRequest, sends it through CommonApplication.getInfo and
 * parses the reply with AddGoodDetaliAnalysis. onPostExecute then dismisses the dialog and calls
 * the listener, so the listener must be set before the task completes.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.AddGoodDetaliAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 添加商品咨询
 * 
 **/
public class AddAdvisoryAsyncTask extends AsyncTask<Void, Void, FeedBackModel> {
	private Dialog loadingDialog;
	private AddAdvisoryListener addAdvisoryListener;
	/**
	 * The constructor replaces this default with the caller's map. The map object itself is kept,
	 * so entries changed before the background thread builds the request are the ones sent.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public AddAdvisoryAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.Goods,
				CommonApplication.AddGoodsConsult);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params, true, true,
				null, null);

		return requestStr;
	}

	@Override
	protected FeedBackModel doInBackground(Void... unuseds) {
		FeedBackModel model = null;
		// Any exception from building, sending or parsing is caught here and leaves model null, so
		// a network error and a bad reply look the same to the listener.
		try {
			String result = CommonApplication.getInfo(getSortRequest(), true);
			AddGoodDetaliAnalysis getFeedBackAnalysis = new AddGoodDetaliAnalysis(
					result);
			model = getFeedBackAnalysis.GetFeedBack();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(FeedBackModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches pass the same value: the model on success, or null after an exception. No
		// callback happens when no listener is set.
		if (result != null && addAdvisoryListener != null) {
			addAdvisoryListener.getAdvisoryListenerResult(result);
		} else if (addAdvisoryListener != null) {
			addAdvisoryListener.getAdvisoryListenerResult(null);
		}
	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	};

	public AddAdvisoryListener getAddAdvisoryListener() {
		return addAdvisoryListener;
	}

	public void setAddAdvisoryListener(AddAdvisoryListener addAdvisoryListener) {
		this.addAdvisoryListener = addAdvisoryListener;
	}

	public interface AddAdvisoryListener {
		public void getAdvisoryListenerResult(FeedBackModel result);
	}
}
