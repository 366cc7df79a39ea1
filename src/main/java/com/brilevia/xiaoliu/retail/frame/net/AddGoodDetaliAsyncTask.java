/*
 * Sends the caller's parameters as an XML request under the USER_MODULAY / ADDGOODDETALI_INFO
 * header and reports the FeedBackModel parsed from the reply to a listener. onPreExecute shows a
 * loading dialog built in the constructor. doInBackground calls getSortRequest,
 * CommonApplication.getInfo and AddGoodDetaliAnalysis.GetFeedBack in that order. onPostExecute
 * dismisses the dialog and hands the result, or null, to the listener on the UI thread.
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
 * 反馈信息
 * 
 **/
public class AddGoodDetaliAsyncTask extends AsyncTask<Void, Void, FeedBackModel> {
	private Dialog loadingDialog;
	private AddGoodDetaliListener feedBackListener;
	HashMap<String, Object> params = new HashMap<String, Object>();

	public AddGoodDetaliAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
				CommonApplication.ADDGOODDETALI_INFO);//RequestName
		// The request has the same shape as the consultation task's, apart from the header and the
		// third createXml flag, which is false here.
		String requestStr = XmlUtils.createXml(headModel, params,false,true,null,null);

		return requestStr;
	}

	@Override
	protected FeedBackModel doInBackground(Void... unuseds) {
		FeedBackModel model = null;
		// A failure at any step is swallowed after its stack trace is printed, and model stays
		// null.
		try {
			String result =CommonApplication.getInfo(getSortRequest(), true);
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
		// The listener receives the parsed model, or null if doInBackground threw. Nothing is
		// called if no listener was set.
		if (result != null && feedBackListener != null) {
			feedBackListener
					.getFeedBackResult(result);
		} else if (feedBackListener != null) {
			feedBackListener
					.getFeedBackResult(null);
		}
	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show() is skipped when the dialog is already up, matching the isShowing check before
		// dismiss() in onPostExecute.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	};

	public AddGoodDetaliListener getFeedBackListener() {
		return feedBackListener;
	}

	public void setFeedBackListener(
			AddGoodDetaliListener feedBackListener) {
		this.feedBackListener = feedBackListener;
	}

	public interface AddGoodDetaliListener {
		public void getFeedBackResult(FeedBackModel result);
	}
}
