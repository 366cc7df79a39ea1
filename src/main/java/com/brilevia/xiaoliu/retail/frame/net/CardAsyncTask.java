/*
 * Loads the shopping cart contents for the caller's parameters and passes the parsed
 * ShoppingCartListModel to a listener. doInBackground builds the request under the
 * DELSHOPCAT_MODULA / REQUESTNAME_MODULAY header, sends it through CommonApplication.getCartInfo
 * and converts the reply with ShoppingCartAnalysis. onPostExecute then calls the listener. No
 * loading dialog is shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ShoppingCartAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 获取购物车信息
 * 
 **/
public class CardAsyncTask extends AsyncTask<Void, Void, ShoppingCartListModel> {
	private ListListener listListener;
	/**
	 * The constructor overwrites this with the caller's map. It is read when doInBackground builds
	 * the request.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public CardAsyncTask(Context context, HashMap<String, Object> params) {
		this.params = params;
	}

	private String getCardRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.DELSHOPCAT_MODULA,// ModuleName
				CommonApplication.REQUESTNAME_MODULAY);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params ,false,true,null,null);
		return requestStr;
	}

	@Override
	protected ShoppingCartListModel doInBackground(Void... unuseds) {
		ShoppingCartListModel model = null;
		try {
			String result =CommonApplication.getCartInfo(getCardRequest(), false);
			ShoppingCartAnalysis analysis = new ShoppingCartAnalysis(result);
			model = analysis.getShopGoodsMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(ShoppingCartListModel result) {
		super.onPostExecute(result);
		// The listener is called with the cart model on success or null on failure. Nothing
		// happens without a listener.
		if (result != null && listListener != null) {
			listListener.getResult(result);
		} else if (listListener != null) {
			listListener.getResult(null);
		}
	}

	public ListListener getListListener() {
		return listListener;
	}

	public void setListListener(ListListener listListener) {
		this.listListener = listListener;
	}

	public interface ListListener {
		public void getResult(ShoppingCartListModel result);
	}
}
