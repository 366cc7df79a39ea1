/*
 * Fetches a user's order count in the background. The caller's parameter map is wrapped with the
 * order-module header into an XML request and sent through CommonApplication.getCartInfo.
 * GetUserOrderCountAnalysis then parses the reply into a UserOrderCountModel. A loading dialog is
 * shown in onPreExecute and dismissed in onPostExecute, which then passes the model, or null, to
 * the listener registered through setUserOrderCountListener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetUserOrderCountAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UserOrderCountModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 
 * Description: 用户订单数
 */
public class GetUserOrderCountTask extends
		AsyncTask<Void, Void, UserOrderCountModel> {
	/**
	 * The constructor always replaces this map with the caller's own map and does not copy it, so
	 * changes the caller makes before doInBackground runs end up in the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	private Dialog loadingDialog;

	public GetUserOrderCountTask(Context mContext, HashMap<String, Object> param) {
		this.params = param;
		// The dialog is built at construction on the caller's thread, so it exists before
		// onPreExecute shows it.
		loadingDialog = Common.LoadingDialog(mContext);
	}

	private String getUserOrderCountRequest() {
		HeadModel head = new HeadModel(CommonApplication.APPORDER_MODULAY,
				CommonApplication.APPORDER_INFO);
		// The request is rebuilt each time doInBackground runs, so it reflects the contents of
		// params at that moment.
		String requestStr = XmlUtils.createXml(head, params, true, true, null,
				null);
		return requestStr;
	}

	@Override
	protected UserOrderCountModel doInBackground(Void... arg0) {
		UserOrderCountModel countModel = null;
		try {
			String result = CommonApplication
					.getCartInfo(getUserOrderCountRequest(), false);
			GetUserOrderCountAnalysis analysis = new GetUserOrderCountAnalysis(
					result);
			// Any exception from the network call or the parsing is caught and logged, which
			// leaves countModel null.
			countModel = analysis.GetUserOrderCountModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return countModel;
	}

	@Override
	protected void onPostExecute(UserOrderCountModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Both branches call the listener, so a set listener is notified exactly once, and null
		// stands for a failed request or parse.
		if (result != null && userOrderCountListener != null) {
			userOrderCountListener.getUserOrderCountResult(result);
		} else if (userOrderCountListener != null) {
			userOrderCountListener.getUserOrderCountResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface UserOrderCountListener {
		void getUserOrderCountResult(UserOrderCountModel result);
	}

	private UserOrderCountListener userOrderCountListener;

	public UserOrderCountListener getUserOrderCountListener() {
		return userOrderCountListener;
	}

	public void setUserOrderCountListener(
			UserOrderCountListener userOrderCountListener) {
		this.userOrderCountListener = userOrderCountListener;
	}

}
