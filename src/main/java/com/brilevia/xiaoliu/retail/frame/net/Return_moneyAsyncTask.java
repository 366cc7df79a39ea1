/*
 * Sends a request under the RETURNGOODS_MODULA module with DELETERETURN_INFO and reports the
 * outcome as a FeedBackModel. The caller's map becomes the XML body, which is sent with
 * CommonApplication.getCartInfo. FeedBackAnalysis parses the reply. The loading dialog is shown in
 * onPreExecute and closed in onPostExecute before the listener runs. Any failure reaches the
 * listener as null.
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

public class Return_moneyAsyncTask extends AsyncTask<Void, Void, FeedBackModel> {

	private FeedBackListener feedBackListener;
	private Dialog loadingDialog;
	/**
	 * The constructor replaces this with the caller's map. It is read when doInBackground runs,
	 * not when the task is constructed.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public Return_moneyAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.RETURNGOODS_MODULA, CommonApplication.DELETERETURN_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected FeedBackModel doInBackground(Void... params) {
		FeedBackModel feedBackModel = null;
		try {
			// getSortRequest reads the field, not the shadowing varargs parameter, so the caller's
			// map is serialized.
			String result = CommonApplication.getCartInfo(getSortRequest(), false);
			FeedBackAnalysis getFeedBackAnalysis = new FeedBackAnalysis(result);
			feedBackModel = getFeedBackAnalysis.GetFeedBack();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return feedBackModel;
	}

	@Override
	protected void onPostExecute(FeedBackModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches pass result on. For example, a network exception gives null, and
		// getFeedBackResult(null) is called. With no listener set, the outcome is lost.
		if (result != null && feedBackListener != null) {
			feedBackListener.getFeedBackResult(result);
		} else if (feedBackListener != null) {
			feedBackListener.getFeedBackResult(null);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public FeedBackListener getFeedBackListener() {
		return feedBackListener;
	}

	/**
	 * Set this before execute() so the callback is in place when onPostExecute runs.
	 */
	public void setFeedBackListener(FeedBackListener feedBackListener) {
		this.feedBackListener = feedBackListener;
	}

	public interface FeedBackListener {
		void getFeedBackResult(FeedBackModel result);
	}

}
