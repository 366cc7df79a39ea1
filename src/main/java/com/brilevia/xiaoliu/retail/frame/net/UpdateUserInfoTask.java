/*
 * Sends a user-profile update built from the caller's parameter map and passes the parsed reply
 * string to a listener. It follows the same steps as UpdatePWTask, including the same
 * UpdateUserInfoAnalysis parser and getInfo call. It differs only in the method code in the
 * request header, and no dialog is shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.UpdateUserInfoAnalysis;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 更改用户信息的异步
 * 
 * 
 */
public class UpdateUserInfoTask extends AsyncTask<Void, Void, String> {
	HashMap<String, Object> params = new HashMap<String, Object>();

	public UpdateUserInfoTask(Context context, HashMap<String, Object> params) {
		super();
		this.params= params;
	}

	private UpdateUserInfoListener updateUserInfoListener;

	/**
	 * The header pairs USER_MODULAY with UPDATEUSERINFO_INFO; the caller's map supplies every body
	 * field unchanged.
	 */
	private String getUserInfoRequest() {

		HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
				CommonApplication.UPDATEUSERINFO_INFO);

		String reqStr = XmlUtils.createXml(headModel, params, false,
				true, null, null);
		return reqStr;
	}
	@Override
	protected String doInBackground(Void... params) {
		// Null when getInfo or the parser throws; the exception is printed and not rethrown.
		String usermodel = null;
		try {
			String responseStr = CommonApplication.getInfo( getUserInfoRequest(), true);
			UpdateUserInfoAnalysis updateUserInfoAnalysis= new UpdateUserInfoAnalysis(responseStr);
			usermodel = updateUserInfoAnalysis.GetUpdateUserInfo();
					
		} catch (Exception e) {
			e.printStackTrace();
		}
		return usermodel;
	}
	/**
	 * 
	 * 
	 * @describe 数据后处理
	 * 
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The listener gets the parsed string, or null on failure; with no listener set, nothing
		// is called.
		if (result != null && updateUserInfoListener != null) {
			updateUserInfoListener.UpdateUserInfoResult(result);
		} else if (updateUserInfoListener != null) {
			updateUserInfoListener.UpdateUserInfoResult(null);
		}

	}
	public UpdateUserInfoListener getUpdateUserInfoListener() {
		return updateUserInfoListener;
	}
	public void setUpdateUserInfoListener(UpdateUserInfoListener updateUserInfoListener) {
		this.updateUserInfoListener = updateUserInfoListener;
	}
	/**
	 * 
	 * 
	 * @describe 数据回调接口
	 * 
	 */
	public interface UpdateUserInfoListener {
		public void UpdateUserInfoResult(String result);
	}
}
