/*
 * Loads a list of collection records away from the UI thread and hands it to a registered
 * callback. The constructor creates a loading dialog from the given context and keeps the caller's
 * parameter map. onPreExecute shows the dialog. doInBackground builds an XML request from the map,
 * sends it through CommonApplication.getInfo and parses the reply with CollectionAnalysis.
 * onPostExecute closes the dialog and passes the list, or null, to the listener, so call
 * setCollectionListener before execute.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.CollectionAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.CollectionModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionAsyncTask extends AsyncTask<Void, Void, ArrayList<CollectionModel>> {
	
	private Dialog loadingDialog;
	private CollectionListener collectionListener;
	/**
	 * The constructor replaces this empty map with the caller's map, which is then read on the
	 * background thread when the request is built.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();
	
	public CollectionAsyncTask(Context context, HashMap<String, Object> params) {
		loadingDialog = Common.LoadingDialog(context);
		this.params = params;
	}
	
	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.GOODS_MODULAY,
				CommonApplication.GOODS_INFO);
		// The two boolean flags and the "0" and "99" arguments go to XmlUtils.createXml unchanged,
		// together with the goods header and the caller's parameters.
		String requestStr = XmlUtils.createXml(headModel, params, true,true, "0", "99");
		return requestStr;
	}

	@Override
	protected ArrayList<CollectionModel> doInBackground(Void... params) {
		// Stays null if sending or parsing throws, and that null is how a failure reaches
		// onPostExecute.
		ArrayList<CollectionModel> list = null;
		try {
			String result = CommonApplication.getInfo(getSortRequest(),false);
			CollectionAnalysis sa = new CollectionAnalysis(result);
			list = sa.GetCollection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<CollectionModel> result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// A non-null list goes to the listener as it is, even when it is empty; a failed request
		// sends null instead.
		if (result != null && collectionListener != null) {
			collectionListener.getCollectionResult(result);
		}else{
			collectionListener.getCollectionResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The guard keeps show from being called on a dialog that is already visible.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * Callback run on the UI thread with the parsed list, or with null when the request or parsing
	 * failed.
	 */
	public interface CollectionListener {
		void getCollectionResult(ArrayList<CollectionModel> result); 
	}

	public CollectionListener getCollectionListener() {
		return collectionListener;
	}

	public void setCollectionListener(CollectionListener collectionListener) {
		this.collectionListener = collectionListener;
	}

}
