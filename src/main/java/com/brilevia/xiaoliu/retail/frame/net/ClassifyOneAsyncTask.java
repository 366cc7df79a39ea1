/*
 * Fetches the first-level goods classification for the caller's parameters and delivers the parsed
 * list of ClassifyOneModel to a listener. doInBackground builds the request under the
 * GOODS_MODULAY / CLASSIFYONEINFO header, sends it through CommonApplication.getInfo and parses
 * the reply with ClassifyOneAnalysis.GetFloorHome. onPostExecute calls the listener on the UI
 * thread. No dialog is involved.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ClassifyOneAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类  一  商品
 * 
 **/
public class ClassifyOneAsyncTask extends AsyncTask<Void, Void, ArrayList<ClassifyOneModel>> {
	private ClassifyListener classifyListener;
	/**
	 * This is replaced by the caller's map in the constructor, and the same map object is read
	 * later on the background thread.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public ClassifyOneAsyncTask(Context context, HashMap<String, Object> params) {
		this.params = params;
	}

	private String getSortRequest() {
		HeadModel headModel = new HeadModel(CommonApplication.GOODS_MODULAY,
				CommonApplication.CLASSIFYONEINFO);// RequestName
		String requestStr = XmlUtils.createXml(headModel, params, false,true,null,null);

		return requestStr;
	}

	@Override
	protected ArrayList<ClassifyOneModel> doInBackground(Void... unuseds) {
		ArrayList<ClassifyOneModel> model = null;
		try {
			String result = CommonApplication.getInfo(getSortRequest(), false);
			ClassifyOneAnalysis getFloorHomeAnalysis = new ClassifyOneAnalysis(
					result);
			model = getFloorHomeAnalysis.GetFloorHome();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	protected void onPostExecute(ArrayList<ClassifyOneModel> result) {
		super.onPostExecute(result);
		// The listener's getFloorHomeResult receives the list or null. No call is made if the
		// listener is unset.
		if (result != null && classifyListener != null) {
			classifyListener.getFloorHomeResult(result);
		} else if (classifyListener != null) {
			classifyListener.getFloorHomeResult(null);
		}
	}

	// 重写AsyncTask中的onPreExecute()方法
	@Override
	protected void onPreExecute() {
		// Only the superclass step runs here, so unlike the dialog tasks nothing is shown before
		// the request starts.
		super.onPreExecute();
	};

	public ClassifyListener getClassifyListener() {
		return classifyListener;
	}

	public void setClassifyListener(ClassifyListener classifyListener) {
		this.classifyListener = classifyListener;
	}

	public interface ClassifyListener {
		public void getFloorHomeResult(
				ArrayList<ClassifyOneModel> result);
	}
}
