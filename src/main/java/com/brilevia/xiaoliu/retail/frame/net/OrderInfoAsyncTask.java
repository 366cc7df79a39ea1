/*
 * Loads the shopping-cart list in the background while a loading dialog is on screen. The
 * constructor builds the dialog from the given Context, onPreExecute shows it and onPostExecute
 * dismisses it. Because of this the task must be started from the UI thread with a Context that
 * can host a dialog. doInBackground builds the XML request, sends it via
 * CommonApplication.getCartInfo and parses the reply with ShoppingCartAnalysis. The listener then
 * receives the model, or null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ShoppingCartAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartListModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class OrderInfoAsyncTask extends AsyncTask<Void, Void, ShoppingCartListModel> {
	private Dialog loadingDialog;
	/**
	 * The constructor replaces this with the caller's map, which is serialized as is.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	private ListListener listListener;
	public OrderInfoAsyncTask(Context context, HashMap<String, Object> params) {
		this.loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}
	
	private String getCardRequest(){
		String request = "";
		// Uses the DELSHOPCAT_MODULA / REQUESTNAME_MODULAY header. Unlike the order-detail
		// request, the third flag here is false, and no paging bounds are sent.
		HeadModel model = new HeadModel(CommonApplication.DELSHOPCAT_MODULA, CommonApplication.REQUESTNAME_MODULAY);
		request = XmlUtils.createXml(model, params, false, true, null, null);
		return request;
	}

	@Override
	protected ShoppingCartListModel doInBackground(Void... params) {
		ShoppingCartListModel cartModelMap = null;
		// Exceptions are printed and swallowed, giving a null result; onPostExecute still runs and
		// closes the dialog.
		try {
			String resultString = CommonApplication.getCartInfo(getCardRequest(), false);
			ShoppingCartAnalysis searchAnalysis = new ShoppingCartAnalysis(resultString);
			cartModelMap = searchAnalysis.getShopGoodsMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartModelMap;
	}

	@Override
	protected void onPostExecute(ShoppingCartListModel result) {
		super.onPostExecute(result);
		// The dialog is closed before the listener runs, on success and on failure alike.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (result != null && listListener != null) {
			listListener.getResult(result);
		} else if (listListener != null) {
			listListener.getResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The guard keeps an already visible dialog from being shown a second time.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
	
	
	public interface ListListener {
		public void getResult(ShoppingCartListModel ShopModelList);
	}
	
	public ListListener getListListener() {
		return listListener;
	}


	public void setListListener(ListListener listListener) {
		this.listListener = listListener;
	}

}
