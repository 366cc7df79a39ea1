/*
 * Sends a password change request built from the caller's parameter map and passes the parsed
 * reply string to a listener. doInBackground builds the XML under the user module header, posts it
 * with CommonApplication.getInfo and reads the reply with UpdateUserInfoAnalysis. onPostExecute
 * then calls the listener on the UI thread. Unlike the dialog-based tasks in this package, no
 * progress dialog is shown.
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
 * 更改密码的异步
 * 
 * 
 */
public class UpdatePWTask extends
		AsyncTask<Void, Void, String> {
	HashMap<String, Object> params = new HashMap<String, Object>();

	public UpdatePWTask(Context context, HashMap<String, Object> params) {
		super();
		this.params= params;
	}

	private UpdatePWListener updatePWListener;

	private String getUserInfoRequest() {

		HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
				CommonApplication.UPDATEPW_INFO);

		String reqStr = XmlUtils.createXml(headModel, params, false,
				true, null, null);
		return reqStr;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		// Left null when the request or the parse throws; the exception is only printed, and the
		// task still completes.
		String usermodel = null;
		try {
			String responseStr = CommonApplication.getInfo( getUserInfoRequest(), true);
			UpdateUserInfoAnalysis updateUserInfoAnalysis= new UpdateUserInfoAnalysis(responseStr);
			usermodel =updateUserInfoAnalysis.GetUpdateUserInfo();
					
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
		
		// The listener receives the parsed string, or null on failure; without a listener nothing
		// happens.
		if (result != null && updatePWListener != null) {
			updatePWListener.UpdatePWResult(result);
		} else if (updatePWListener != null) {
			updatePWListener.UpdatePWResult(null);
		}

	}
	
	public UpdatePWListener getUpdatePWListener() {
		return updatePWListener;
	}
	
	
	public void setUpdatePWListener(UpdatePWListener updatePWListener) {
		this.updatePWListener = updatePWListener;
	}

	/**
	 * 
	 * 
	 * @describe 数据回调接口
	 * 
	 */
	public interface UpdatePWListener {
		public void UpdatePWResult(String result);
	}
}
