/*
 * Logs a user in with an account name and password and delivers the parsed UserModel to a
 * listener. Unlike the map-based tasks, it builds its own request fields from the two strings. It
 * then posts the XML with CommonApplication.getInfo and parses the reply with
 * GetUserLoginAnalysis. A loading dialog made in the constructor is shown in onPreExecute and
 * dismissed in onPostExecute before the listener is called.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetUserLoginAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UserModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 用户登录，异步任务
 * 
 * 
 */
public class UserLoginAsyncTask extends AsyncTask<Void, Void, UserModel> {

	private String username;
	private String password;
	private Dialog loadingDialog;

	public UserLoginAsyncTask(Context context, String username, String password) {
		super();
		this.username = username;
		this.password = password;
		this.loadingDialog = Common.LoadingDialog(context);
	}

	private UserLoginListener userLoginListener;

	/**
	 * Builds the login body. account is the username as given, and password is replaced by
	 * FileUtils.md5 of the given password. verifytype and logintype are fixed at "0" and "2".
	 */
	private String getOrderDetailRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.LOGIN_MODULAY,
				CommonApplication.USERLOGIN_INFO);

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", username);
		// This hashing runs on the background thread, since the method is called only from
		// doInBackground.
		params.put("password", FileUtils.getInstance().md5(password));
		params.put("verifytype", "0");
		params.put("logintype", "2");

		String reqStr = XmlUtils.createXml(headModel, params, false, true, null,
				null);
		return reqStr;
	}

	@Override
	protected UserModel doInBackground(Void... params) {
		// Null if the request, the hashing or the parse throws, because the request is built
		// inside the try block.
		UserModel usermodel = null;
		try {
			String responseStr = CommonApplication.getInfo(
					getOrderDetailRequest(), true);
			GetUserLoginAnalysis getUserLoginAnalysis = new GetUserLoginAnalysis(
					responseStr);
			usermodel = getUserLoginAnalysis.GetUserLoginInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return usermodel;
	}

	@Override
	protected void onPostExecute(UserModel result) {
		super.onPostExecute(result);
		// 判断是否关闭dialog
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The listener gets the UserModel, or null on any failure; without a listener the result
		// is dropped.
		if (result != null && userLoginListener != null) {
			userLoginListener.getLoginResult(result);
		} else if (userLoginListener != null) {
			userLoginListener.getLoginResult(null);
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

	public UserLoginListener getUserLoginListener() {
		return userLoginListener;
	}

	public void setUserLoginListener(UserLoginListener userLoginListener) {
		this.userLoginListener = userLoginListener;
	}

	/**
	 * 
	 * 
	 * @describe 数据回调接口
	 * 
	 */
	public interface UserLoginListener {
		public void getLoginResult(UserModel result);
	}
}
