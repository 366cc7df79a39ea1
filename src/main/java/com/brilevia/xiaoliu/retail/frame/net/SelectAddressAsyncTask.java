/*
 * Loads a list of ProvinceModel entries in the background and hands it to a listener. The caller's
 * map is turned into XML under the SELETEADDRESS header and sent through CommonApplication.getInfo
 * with false. SeleteAddressAnalysis turns the reply into the list. A loading dialog spans the
 * call, and any failure yields null instead of a list.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.SeleteAddressAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ProvinceModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectAddressAsyncTask extends AsyncTask<Void, Void, ArrayList<ProvinceModel>> {

	private ProvinceModellListener provinceModellListener;
	private Dialog loadingDialog;
	/**
	 * The constructor reassigns this to the caller's map, so the empty default is never sent.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public SelectAddressAsyncTask(Context context,HashMap<String, Object> hashMap) {
		loadingDialog = Common.LoadingDialog(context);
		params=hashMap;
	}
	
	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.SELETEADDRESS_MODULA, CommonApplication.SELETEADDRESS_INFO);
		String requestStr = XmlUtils.createXml(headModel, this.params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ArrayList<ProvinceModel> doInBackground(Void... params) {
		ArrayList<ProvinceModel> arrayList = null;
		try {
			// The varargs parameter params hides the field here. getSortRequest explicitly reads
			// this.params, so the constructor's map is the one used.
			String result = CommonApplication.getInfo(getSortRequest(), false);
			SeleteAddressAnalysis seleteAddressAnalysis = new SeleteAddressAnalysis(result);
			arrayList = seleteAddressAnalysis.GetProvinceAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A successful parse with no entries returns whatever the analysis produced, possibly an
		// empty list, which the listener gets as non-null.
		return arrayList;
	}

	@Override
	protected void onPostExecute(ArrayList<ProvinceModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Null and non-null lists both go to getProvinceModelResult, so callers must test for
		// null.
		if (result != null && provinceModellListener != null) {
			provinceModellListener.getProvinceModelResult(result);
		} else if (provinceModellListener != null) {
			provinceModellListener.getProvinceModelResult(null);
		}

	}

	/**
	 * This callback runs on the UI thread after the dialog has been closed.
	 */
	public interface ProvinceModellListener {
		void getProvinceModelResult(ArrayList<ProvinceModel> result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public ProvinceModellListener getProvinceModellListener() {
		return provinceModellListener;
	}

	public void setProvinceModellListener(ProvinceModellListener provinceModellListener) {
		this.provinceModellListener = provinceModellListener;
	}

}
