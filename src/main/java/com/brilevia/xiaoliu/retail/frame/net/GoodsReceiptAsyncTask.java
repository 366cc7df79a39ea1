/*
 * Sends a goods-receipt request. The caller's map goes out under the order module header with the
 * goods-receipt action through CommonApplication.getCartInfo, and GoodsReceiptAnalysis turns the
 * reply into a GoodsReceiptModel. onPreExecute shows a loading dialog, and onPostExecute dismisses
 * it before calling the listener with the model or null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GoodsReceiptAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsReceiptModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 收货
 */
public class GoodsReceiptAsyncTask extends
		AsyncTask<Void, Void, GoodsReceiptModel> {

	private Dialog loadingDialog;
	/**
	 * The constructor replaces this with the caller's map, which is not copied.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public GoodsReceiptAsyncTask(Context mContext,
			HashMap<String, Object> params) {
		// The dialog is created from the given context at construction, so it exists before
		// onPreExecute shows it.
		loadingDialog = Common.LoadingDialog(mContext);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel head = new HeadModel(CommonApplication.CANCELORDER_MODULA,
				CommonApplication.GOODSRECEIPT_INFO);
		String requestStr = XmlUtils.createXml(head, params, true, true, null,
				null);
		return requestStr;
	}

	@Override
	protected GoodsReceiptModel doInBackground(Void... arg0) {
		GoodsReceiptModel receiptModel = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(),
					false);
			GoodsReceiptAnalysis analysis = new GoodsReceiptAnalysis(result);
			// Any exception from the fetch or the parsing is logged and leaves the model null.
			receiptModel = analysis.GetGoodsReceipt();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return receiptModel;
	}

	@Override
	protected void onPostExecute(GoodsReceiptModel result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the listener is consulted, so it closes whether or not a
		// listener is set.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A set listener always gets exactly one call, and null stands for a failed request.
		if (result != null && goodsReceiptListener != null) {
			goodsReceiptListener.getGoodsReceiptResult(result);
		} else if (goodsReceiptListener != null) {
			goodsReceiptListener.getGoodsReceiptResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface GoodsReceiptListener {
		void getGoodsReceiptResult(GoodsReceiptModel result);
	}

	private GoodsReceiptListener goodsReceiptListener;

	public GoodsReceiptListener getGoodsReceiptListener() {
		return goodsReceiptListener;
	}

	public void setGoodsReceiptListener(
			GoodsReceiptListener goodsReceiptListener) {
		this.goodsReceiptListener = goodsReceiptListener;
	}

}
