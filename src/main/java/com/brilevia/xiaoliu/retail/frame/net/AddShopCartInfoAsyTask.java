/*
 * Adds an item to the shopping cart by sending the caller's parameter map as an XML request and
 * returns only the result code from the reply. doInBackground calls GetAddShopCartInfoRequest,
 * posts it with CommonApplication.getCartInfo and extracts the code with ReturnInfoAnalysis.
 * onPostExecute passes the code string, or null, to the listener on the UI thread. No dialog is
 * shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReturnInfoAnalysis;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 添加商品服务
 * 
 **/
public class AddShopCartInfoAsyTask extends AsyncTask<Void, Void, String> {
	private AddShopCarInfoListener addshopcarInfoListener;
	HashMap<String, Object> params = new HashMap<String, Object>();

	public AddShopCartInfoAsyTask(Context context, HashMap<String, Object> params) {
		this.params = params;
	}

	@Override
	protected String doInBackground(Void... unuseds) {
		String returninfo = null;
		try {
			String result = CommonApplication.getCartInfo(GetAddShopCartInfoRequest(),false);
			ReturnInfoAnalysis returnInfoAnalysis = new ReturnInfoAnalysis(
					result);
			// The listener receives just this code string, not a model. A null value means
			// building, sending or parsing threw.
			returninfo = returnInfoAnalysis.GetResultCode();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return returninfo;
	}

	/**
	 * This method is public, unlike the request builders of the other tasks. It reads params at
	 * call time, so the XML reflects the map's current entries.
	 */
	public String GetAddShopCartInfoRequest() {
		HeadModel headModel = new HeadModel(
				CommonApplication.DELSHOPCAT_MODULA, // ModuleName
				CommonApplication.ADDSHOPCART_INFO);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params,false, true, null, null);
		return requestStr;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The code string goes to the listener on success, and null after an exception. With no
		// listener set, the result is dropped.
		if (result != null&& addshopcarInfoListener != null) {
			addshopcarInfoListener.AddShopCarInfoResult(result);
		} else if (addshopcarInfoListener != null) {
			addshopcarInfoListener.AddShopCarInfoResult(null);
		}
	}

	public AddShopCarInfoListener getAddShopCarInfoListener() {
		return addshopcarInfoListener;
	}

	public void setAddShopCarInfoListener(
			AddShopCarInfoListener AddShopCarInfoListener) {
		this.addshopcarInfoListener = AddShopCarInfoListener;
	}

	public interface AddShopCarInfoListener {
		public void AddShopCarInfoResult(String result);
	}
}
