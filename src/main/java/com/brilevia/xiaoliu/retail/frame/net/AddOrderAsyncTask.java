/*
 * Submits an order built from grouped cart goods, a receiving address and a map of string fields,
 * and reports the parsed OrderInfoModel to a listener. doInBackground builds the XML with
 * XmlUtils.createAddOrderInfoXML via getCardRequest, sends it through
 * CommonApplication.getCartInfo and reads the reply with GetCodevalueAnalysis. onPostExecute then
 * calls the listener on the UI thread. No loading dialog is shown, so any progress display is up
 * to the caller.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetCodevalueAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.OrderInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单
 * 
 **/
public class AddOrderAsyncTask extends AsyncTask<Void, Void, OrderInfoModel> {
	private ListListener listListener;
	HashMap<String, String> params = new HashMap<String, String>();
	/**
	 * These are cart goods lists keyed by string, passed in by the caller. They are handed whole
	 * to the order XML builder, which runs on the background thread.
	 */
	Map<String, ArrayList<ShoppingCartGoodsModel>> cardMap = new HashMap<String, ArrayList<ShoppingCartGoodsModel>>();
	ReceivingAddressModel addressModel;

	public AddOrderAsyncTask(
			Context context,
			HashMap<String, String> params,
			Map<String, ArrayList<ShoppingCartGoodsModel>> cardMap,
			ReceivingAddressModel addressModel) {
		this.params = params;
		this.cardMap = cardMap;
		this.addressModel = addressModel;
	}

	private String getCardRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.CANCELORDER_MODULA,// ModuleName
				CommonApplication.ADDORDER_MODULAY);// RequestName
		// This reads the keys totalPrice, orderType, remarkStr, shopkey, shopname, presettime,
		// deliverytype, isbilling, billcontext, freight and presettype from params. Only
		// totalPrice is dereferenced here, so a missing totalPrice throws NullPointerException.
		// doInBackground catches it and returns null. Other missing keys pass null into the
		// builder instead.
		String requestStr = XmlUtils.createAddOrderInfoXML(headModel, cardMap,
				params.get("totalPrice").toString(),
				params.get("orderType"), 0,"",
				addressModel, params.get("remarkStr"),
				params.get("shopkey"), params.get("shopname"),
				params.get("presettime"),
				params.get("deliverytype"), params.get("isbilling"),
				params.get("billcontext"), params.get("freight"),
				params.get("presettype"), true);
		return requestStr;
	}

	@Override
	protected OrderInfoModel doInBackground(Void... unuseds) {
		OrderInfoModel model = null;
		// Request building runs inside this try, so a bad parameter map ends as a null result
		// rather than a crash.
		try {
			String result = CommonApplication.getCartInfo(getCardRequest(),
					false);
			GetCodevalueAnalysis analysis = new GetCodevalueAnalysis(result);
			model = analysis.GetUserOrderCountModel();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(OrderInfoModel result) {
		super.onPostExecute(result);
		// The listener gets the order model, or null if any step in doInBackground threw.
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
		public void getResult(OrderInfoModel result);
	}
}
