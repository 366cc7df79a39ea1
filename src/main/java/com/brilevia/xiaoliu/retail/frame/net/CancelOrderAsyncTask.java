/*
 * Cancels an order by sending the caller's parameter map as an XML request and reporting the
 * parsed CancelOrderModel to a listener. The constructor builds a loading dialog, which
 * onPreExecute shows. doInBackground builds the request under the CANCELORDER_MODULA /
 * CANCELORDER_INFO header, sends it via CommonApplication.getCartInfo and parses the reply with
 * CancelOrderAnalysis. onPostExecute hides the dialog and calls the listener on the UI thread.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.CancelOrderAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.CancelOrderModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 取消订单
 * 
 **/
public class CancelOrderAsyncTask extends AsyncTask<Void, Void, CancelOrderModel> {
	private Dialog loadingDialog;
	private CancelOrderListener cancelOrderListener;
	/**
	 * The constructor replaces this with the caller's map, which getSortRequest reads on the
	 * background thread.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public CancelOrderAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.CANCELORDER_MODULA,//ModuleName
				CommonApplication.CANCELORDER_INFO);//RequestName
		// The third createXml flag is true here, as in the consultation task, while most other
		// tasks in this package pass false.
		String requestStr = XmlUtils.createXml(headModel, params,true,true,null,null);

		return requestStr;
	}

	@Override
	protected CancelOrderModel doInBackground(Void... unuseds) {
		CancelOrderModel model = null;
		try {
			String  result =CommonApplication.getCartInfo(getSortRequest(), false);
			CancelOrderAnalysis getCancelOrderAnalysiss = new CancelOrderAnalysis(
					result);
			model = getCancelOrderAnalysiss.GetCancelOrder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(CancelOrderModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// The listener gets the cancel model or null. It is never called if none was set before
		// the task finished.
		if (result != null && cancelOrderListener != null) {
			cancelOrderListener.getCancelOrderResult(result);
		} else if (cancelOrderListener != null) {
			cancelOrderListener.getCancelOrderResult(null);
		}
	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			// The dialog is shown here before the background work, and hidden again in
			// onPostExecute.
			loadingDialog.show();
		}
	};

	public CancelOrderListener getCancelOrderListener() {
		return cancelOrderListener;
	}

	public void setCancelOrderListener(
			CancelOrderListener cancelOrderListener) {
		this.cancelOrderListener = cancelOrderListener;
	}

	public interface CancelOrderListener {
		public void getCancelOrderResult(CancelOrderModel result);
	}
}
