/*
 * Optionally posts content to the server and then queries a payment status, returning the result
 * code string. Both steps run in order on the same background thread. When isPost is true,
 * postMethod(content) runs first. If it throws, the status query is skipped and null is returned.
 * The status query uses the pay module header and the caller's parameters. It goes through
 * getCartInfo and its reply is reduced to a result code by GetPayStatusAnalysis. A loading dialog
 * covers the whole sequence.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetPayStatusAnalysis;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class DelShopReturnStatusAsyncTask extends AsyncTask<Void, Void, String> {

	private Dialog loadingDialog;
	private Listener listener;
	HashMap<String, Object> params = new HashMap<String, Object>();
	/**
	 * Decides whether content is posted before the status query; content is used only when this is
	 * true.
	 */
	boolean isPost;
	String content;

	public DelShopReturnStatusAsyncTask(Context context, HashMap<String, Object> params, boolean isPost, String content) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
		this.isPost = isPost;
		this.content = content;
	}
	
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.PAY_MODULAY,
				CommonApplication.QUERYPAYSTATUS_MODULAY);
		String requestStr = XmlUtils.createXml(headModel, params, false,
		        true, null, null);
		return requestStr;
	}

	@Override
	protected String doInBackground(Void... params) {
		String list = null;
		try {
			// With isPost false, the task only runs the status query.
			if (isPost) {
				CommonApplication.postMethod(content);
			}
			String result = CommonApplication.getCartInfo(getSortRequest(),false);
			GetPayStatusAnalysis sa = new GetPayStatusAnalysis(result);
			// Becomes the task's result; it is null if postMethod, getCartInfo or the parser
			// threw.
			list = sa.getResultCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// This branch checks the listener before calling it, so without a listener the result is
		// dropped.
		if (result != null && listener != null) {
			listener.getResult(result);
		}else if (listener != null) {
			listener.getResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface Listener {
		void getResult(String result); 
	}

	public Listener getListener() {
		return listener;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
