/*
 * Submits a return request and delivers the parsed FeedBackModel to a listener. onPreExecute shows
 * the loading dialog made in the constructor. doInBackground builds XML from the caller's
 * parameter map under the return-goods header, posts it with getCartInfo and parses the reply with
 * FeedBackAnalysis. onPostExecute closes the dialog and calls the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.FeedBackAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 
 * 
 * @describe 退货申请 异步任务
 * 
 */
public class UpdateRefundAsyncTask extends AsyncTask<Void, Void, FeedBackModel> {
	HashMap<String, Object> params = new HashMap<String, Object>();
	private Dialog loadingDialog;
	
	public UpdateRefundAsyncTask(Context context,
			HashMap<String, Object> params) {
		super();
		this.loadingDialog = Common
				.LoadingDialog(context);
		this.params = params;
	}

	private FeedBackListener feedBackListener;
	
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(
				CommonApplication.RETURNGOODS_MODULA,
				CommonApplication.UPDATARETURN_INFO);
		String reqStr = XmlUtils.createXml(headModel, params, false, true,
				null, null);
		return reqStr;

	}

	@Override
	protected FeedBackModel doInBackground(Void... params) {
		// Null when getCartInfo or FeedBackAnalysis throws; the catch prints the stack trace and
		// the task still finishes normally.
		FeedBackModel getFeedBackModel = null;
		try {
			String responseStr = CommonApplication.getCartInfo(getSortRequest(),
					false);
			FeedBackAnalysis getFeedBackAnalysis = new FeedBackAnalysis(
					responseStr);
			getFeedBackModel = getFeedBackAnalysis.GetFeedBack();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getFeedBackModel;
	}
	@Override
	protected void onPostExecute(FeedBackModel result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the callback, so the listener runs with it already
		// closed.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A failed request reaches the listener as null, so callers must treat null as failure.
		if (result != null && feedBackListener != null) {
			feedBackListener.getFeedBackResult(result);
		} else if (feedBackListener != null) {
			feedBackListener.getFeedBackResult(null);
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

	public FeedBackListener getFeedBackListener() {
		return feedBackListener;
	}

	public void setFeedBackListener(FeedBackListener feedBackListener) {
		this.feedBackListener = feedBackListener;
	}

	public interface FeedBackListener {
		public void getFeedBackResult(FeedBackModel result);
	}

}
