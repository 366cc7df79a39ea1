/*
 * Loads a list of SortModel entries for the current province and city in the background and
 * delivers it to a listener. Unlike the tasks that take a map, this one builds its own parameters
 * from CommonApplication.PROVICE_CODE and CITY_CODE. The request is sent with getInfo and
 * GetSortAnalysis parses the reply. The loading dialog spans the call, and failures reach the
 * listener as null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetSortAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.SortModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SortAsyncTask extends AsyncTask<Void, Void, ArrayList<SortModel>> {

	private SortListener sortListener;
	private Dialog loadingDialog;

	public SortAsyncTask(Context context) {
		loadingDialog = Common.LoadingDialog(context);
	}

	// 获得请求需要的xml文件的String
	private String getSortRequest() {
		// The header pairs SORT_MODULAY with SORT_INFO. TurnImgAsyncTask uses the same module with
		// a different info constant.
		HeadModel headModel = new HeadModel(CommonApplication.SORT_MODULAY, CommonApplication.SORT_INFO);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The codes are read when the request is built in doInBackground. A province or city
		// change made before the task runs is therefore included.
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		String requestStr = XmlUtils.createXml(headModel, params, false,true, null, null);
		return requestStr;
	}

	@Override
	protected ArrayList<SortModel> doInBackground(Void... params) {
		ArrayList<SortModel> arrayList = null;
		try {
			String result = CommonApplication.getInfo(getSortRequest(), false);
			GetSortAnalysis getSortAnalysis = new GetSortAnalysis(result);
			arrayList = getSortAnalysis.GetSortList();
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
		// Both branches deliver result, so getSortResult(null) signals a failure.
		if (result != null && sortListener != null) {
			sortListener.getSortResult(result);
		} else if (sortListener != null) {
			sortListener.getSortResult(null);
		}

	}

	public interface SortListener {
		void getSortResult(ArrayList<SortModel> result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public SortListener getSortListener() {
		return sortListener;
	}

	/**
	 * Must be set before onPostExecute runs, or the list is dropped.
	 */
	public void setSortListener(SortListener sortListener) {
		this.sortListener = sortListener;
	}

}
