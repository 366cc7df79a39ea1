/*
 * Sends a user-registration request in the background and reports the parsed UserModel to a
 * listener. The caller's map becomes the body of an XML request under the REGISUSER header. It is
 * sent through CommonApplication.getInfo and parsed by GetRegisUserAnalysis. A loading dialog is
 * shown in onPreExecute and closed in onPostExecute, so it stays up for the whole round trip.
 * Errors are swallowed and reach the listener as a null UserModel.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetRegisUserAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UserModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class RegisUserAsyncTask extends AsyncTask<Void, Void, UserModel> {

	private RegisUserListener regisUserListener;
	private Dialog loadingDialog;
	/**
	 * The constructor overwrites the empty default with the caller's map. That map, as it is when
	 * doInBackground runs, is what gets serialized.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public RegisUserAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getRegisUserRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.REGISUSER_MODULAY, CommonApplication.REGISUSER_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected UserModel doInBackground(Void... arg0) {
		UserModel userModel = null;
		try {
			
			// Registration passes true to getInfo, where the address and return-goods tasks use
			// getCartInfo with false. The raw reply string goes straight to the parser.
			String result = CommonApplication.getInfo(getRegisUserRequest(), true);
			GetRegisUserAnalysis getRegisUserAnalysis = new GetRegisUserAnalysis(result);
			 userModel = getRegisUserAnalysis.GetRegisUserModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userModel;
	}

	@Override
	protected void onPostExecute(UserModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The listener gets result in both branches, so a null UserModel still arrives and must be
		// handled by the caller.
		if (result != null && regisUserListener != null) {
			regisUserListener.regisUserResult(result);
		} else if (regisUserListener != null) {
			regisUserListener.regisUserResult(null);
		}

	}

	public interface RegisUserListener {
		void regisUserResult(UserModel result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show() is skipped if the dialog is already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public RegisUserListener getRegisUserListener() {
		return regisUserListener;
	}

	public void setRegisUserListener(RegisUserListener regisUserListener) {
		this.regisUserListener = regisUserListener;
	}

}
