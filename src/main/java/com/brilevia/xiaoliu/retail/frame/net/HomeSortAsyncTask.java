/*
 * Loads a page of home-screen list items. The caller's map supplies both the request parameters
 * and the fromnum and tonum page bounds, which getSortRequest passes to XmlUtils.createXml under
 * the sort module header. doInBackground fetches through CommonApplication.getInfo and parses with
 * HomeGetSortAnalysis. A loading dialog is visible from onPreExecute until onPostExecute hands the
 * list, or null, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.HomeGetSortAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSortAsyncTask extends
		AsyncTask<Void, Void, ArrayList<HomeListModel>> {

	private Dialog loadingDialog;
	/**
	 * The constructor replaces this with the caller's map, which is passed whole, so the fromnum
	 * and tonum entries are also among the request parameters.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public HomeSortAsyncTask(Context mContext, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(mContext);
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel head = new HeadModel(CommonApplication.SORT_MODULAY,
				CommonApplication.HOMESHOPlIST_INFO);
		// The map must hold fromnum and tonum, and toString is called on each, so an Integer 20
		// becomes "20". A missing key throws inside the try block of doInBackground, which logs
		// the exception and yields null.
		String requestStr = XmlUtils.createXml(head, params, false, true,
				params.get("fromnum").toString(), params.get("tonum")
						.toString());
		return requestStr;
	}

	@Override
	protected ArrayList<HomeListModel> doInBackground(Void... arg0) {
		ArrayList<HomeListModel> sortTypeModel = null;
		try {
			String result = CommonApplication
					.getInfo(getSortRequest(), false);
			HomeGetSortAnalysis analysis = new HomeGetSortAnalysis(result);
			// A failure in the fetch or the parse leaves the list null.
			sortTypeModel = analysis.GetSortList();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sortTypeModel;
	}

	@Override
	protected void onPostExecute(ArrayList<HomeListModel> result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the listener runs, whether or not a result arrived.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A null result, whether from a failure or a missing page key, is forwarded to a set
		// listener, and an empty list is passed on as it is.
		if (result != null && homeListListener != null) {
			homeListListener.getHomeListResult(result);
		} else if (homeListListener != null) {
			homeListListener.getHomeListResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface HomeListListener {
		void getHomeListResult(ArrayList<HomeListModel> result);
	}

	private HomeListListener homeListListener;

	public HomeListListener getHomeListListener() {
		return homeListListener;
	}

	public void setHomeListListener(HomeListListener homeListListener) {
		this.homeListListener = homeListListener;
	}
}
