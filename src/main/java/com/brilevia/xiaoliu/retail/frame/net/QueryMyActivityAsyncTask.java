/*
 * Loads a list of activity records. The constructor keeps only the parameter map, and
 * getQueryMyActivtyRequest builds XML under the ACTIVITY_MODULAR / ACTIVITY_INFO header.
 * doInBackground sends it through CommonApplication.getInfo, where the sibling tasks use
 * getCartInfo. It logs the request and the reply, then parses the reply with
 * GetQureyMyActivityAnalysis. onPostExecute forwards the list, or null, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;
import android.util.Log;

import com.brilevia.xiaoliu.retail.CampaignActivity;
import com.brilevia.xiaoliu.retail.frame.analysis.GetQureyMyActivityAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.QueryMyActivityModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryMyActivityAsyncTask extends
		AsyncTask<Void, Void, ArrayList<QueryMyActivityModel>> {
	private GetMyActivityListen getactivitylisten;
	private HashMap<String, Object> params1;

	public QueryMyActivityAsyncTask(CampaignActivity CampaignActivity, HashMap<String, Object> params) {
		// Only the map is kept; the request is built from it when doInBackground runs.
		this.params1 = params;
	}

	private String getQueryMyActivtyRequest() {
		String request = "";
		HeadModel model = new HeadModel(CommonApplication.ACTIVITY_MODULAR,
				CommonApplication.ACTIVITY_INFO);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The third flag is false and no paging bounds are passed, so the whole list is requested.
		request = XmlUtils.createXml(model, params1, false, true, null, null);
		Log.d("requestStr1", request);
		return request;
	}

	@Override
	protected void onPostExecute(ArrayList<QueryMyActivityModel> result) {
		super.onPostExecute(result);
		// A null result still reaches the listener, so it must treat null as failure.
		if (result != null && getactivitylisten != null) {
			getactivitylisten.getMyActivityResult(result);
		} else if (getactivitylisten != null) {
			getactivitylisten.getMyActivityResult(null);
		}
	}

	@Override
	protected ArrayList<QueryMyActivityModel> doInBackground(Void... params) {
		ArrayList<QueryMyActivityModel> queryMyActivityModels = null;
		// Any exception while sending, logging or parsing is printed and swallowed, leaving the
		// result null.
		try {
			String resultString = CommonApplication.getInfo(
					getQueryMyActivtyRequest(), false);
			Log.d("result", resultString);
			GetQureyMyActivityAnalysis getNewsCenterAnalysis = new GetQureyMyActivityAnalysis(
					resultString);
			queryMyActivityModels = getNewsCenterAnalysis
					.GetQueryMyActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return queryMyActivityModels;
	}

	/**
	 * Called on the UI thread with the activity list, or with null.
	 */
	public interface GetMyActivityListen {
		public void getMyActivityResult(
				ArrayList<QueryMyActivityModel> queryMyActivityModels);
	}

	/**
	 * Both accessors use the names getMyActivityListener and setMyActivityListener, while the
	 * field is getactivitylisten.
	 */
	public GetMyActivityListen getMyActivityListener() {
		return getactivitylisten;
	}

	public void setMyActivityListener(
			GetMyActivityListen getactivityListener) {
		this.getactivitylisten = getactivityListener;
	}
}
