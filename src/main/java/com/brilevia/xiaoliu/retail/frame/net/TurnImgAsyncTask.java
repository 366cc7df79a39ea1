/*
 * Loads a list of SortModel entries using the TURNIMG_INFO request and delivers it to a listener.
 * The request parameters are built fresh from the global province and city codes each time, not
 * taken from the caller. The XML is sent through CommonApplication.getInfo and parsed by
 * GetTurnImgAnalysis. A loading dialog covers the work from onPreExecute to onPostExecute.
 * Failures reach the listener as a null list.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetTurnImgAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.SortModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TurnImgAsyncTask extends AsyncTask<Void, Void, ArrayList<SortModel>> {

	private TurnImgListener turnImgListener;
	private Dialog loadingDialog;

	public TurnImgAsyncTask(Context context) {
		loadingDialog = Common.LoadingDialog(context);
	}

	// 获得请求需要的xml文件的String
	private String getTurnImgRequest() {
		// The request goes under SORT_MODULAY, shared with SortAsyncTask. Only TURNIMG_INFO tells
		// the two requests apart.
		HeadModel headModel = new HeadModel(CommonApplication.SORT_MODULAY, CommonApplication.TURNIMG_INFO);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The province and city codes are read on the worker thread when doInBackground calls this
		// method, so the current values are used.
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		String requestStr = XmlUtils.createXml(headModel, params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ArrayList<SortModel> doInBackground(Void... params) {
		ArrayList<SortModel> arrayList = null;
		try {
			String result = CommonApplication.getInfo(getTurnImgRequest(), false);
			GetTurnImgAnalysis getTurnImgAnalysis = new GetTurnImgAnalysis(result);
			arrayList = getTurnImgAnalysis.GetTurnImgList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arrayList;
	}

	@Override
	protected void onPostExecute(ArrayList<SortModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// For example, if the reply cannot be parsed, result is null and getTurnImgResult(null) is
		// called. Nothing happens if no listener is set.
		if (result != null && turnImgListener != null) {
			turnImgListener.getTurnImgResult(result);
		} else if (turnImgListener != null) {
			turnImgListener.getTurnImgResult(null);
		}

	}

	public interface TurnImgListener {
		void getTurnImgResult(ArrayList<SortModel> result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// show() is skipped when the dialog is already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public TurnImgListener getTurnImgListener() {
		return turnImgListener;
	}

	public void setTurnImgListener(TurnImgListener turnImgListener) {
		this.turnImgListener = turnImgListener;
	}

}
