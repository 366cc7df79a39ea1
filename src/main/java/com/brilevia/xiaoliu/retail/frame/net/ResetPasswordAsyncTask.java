/*
 * Submits a password reset in the background and reports the server's answer to a listener as a
 * plain string. The caller's map is turned into XML under the USER_MODULAY and RESETPASSWORD_INFO
 * header. The XML is sent with CommonApplication.getInfo, and ResetPasswordAnalysis reduces the
 * reply to a string. A loading dialog covers the call from onPreExecute to onPostExecute. Any
 * exception becomes a null string for the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ResetPasswordAnalysis;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class ResetPasswordAsyncTask extends AsyncTask<Void, Void, String> {

	private ResetPasswordListener resetPasswordListener;
	private Dialog loadingDialog;
	/**
	 * This field holds the caller's map as given and, unlike the sibling tasks, has no default. A
	 * null argument stays null.
	 */
	private HashMap<String, Object> hashMap;


	public ResetPasswordAsyncTask(Context context,HashMap<String, Object> hashMap) {
		this.hashMap=hashMap;
		loadingDialog = Common.LoadingDialog(context);
		
	}

	// 获得请求需要的xml文件的String
	private String getOrderDetailRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY, CommonApplication.RESETPASSWORD_INFO);
		String requestStr = XmlUtils.createXml(headModel, hashMap, false,true, null, null);
		return requestStr;
	}

	@Override
	protected String doInBackground(Void... params) {
		String resetResult = null;
		try {
			// The request goes through getInfo with true, the same call the registration task
			// makes.
			String result = CommonApplication.getInfo(getOrderDetailRequest(), true);
			ResetPasswordAnalysis resetPasswordAnalysis = new ResetPasswordAnalysis(result);
			// The string is not checked here. Whatever the analysis returns, even an empty string,
			// counts as a non-null result.
			resetResult = resetPasswordAnalysis.ResetPassword();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resetResult;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A null string means the request or the parse threw. Any non-null value reaches the
		// listener unchanged.
		if (result != null && resetPasswordListener != null) {
			resetPasswordListener.getresetPasswordResult(result);
		} else if (resetPasswordListener != null) {
			resetPasswordListener.getresetPasswordResult(null);
		}

	}

	/**
	 * This callback runs on the UI thread once per executed task.
	 */
	public interface ResetPasswordListener {
		void getresetPasswordResult(String result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public ResetPasswordListener getResetPasswordListener() {
		return resetPasswordListener;
	}

	public void setResetPasswordListener(ResetPasswordListener resetPasswordListener) {
		this.resetPasswordListener = resetPasswordListener;
	}


}
