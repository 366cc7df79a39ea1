/*
 * Loads the list of supported cities. The constructor receives the listener and builds a loading
 * dialog from the Context. doInBackground fetches JSON from the request built by
 * XmlUtils.queryHoldCity and ignores the execute arguments. onPostExecute dismisses the dialog,
 * then maps a non-empty reply to a CityBean through JsonUtils and passes it to the listener, or
 * shows a toast when the reply is empty.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brilevia.xiaoliu.retail.frame.bean.CityBean;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;
import com.umeng.socialize.utils.Log;

public class QueryHoldCityAsyncTask extends AsyncTask<String, Void, String> {
	private QueryHoldCityListener queryHoldCityListener;
	private Dialog loadingDialog;
	private Context context;
	
	public QueryHoldCityAsyncTask(Context context, QueryHoldCityListener	queryHoldCityListener) {
		this.loadingDialog = Common.LoadingDialog(context);
		this.context = context;
		this.queryHoldCityListener = queryHoldCityListener;
	}
	
	@Override
	protected String doInBackground(String... para) {
		String json = "";
		String commReq = XmlUtils.queryHoldCity();
		Log.i("log", "地址："+commReq);
		json = CommonApplication.getJson(commReq);
		return json;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The dialog is dismissed before either branch, so it closes whether the fetch succeeds or
		// fails.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// An empty reply shows a short toast instead of calling the listener, so succeed runs only
		// for a non-empty reply.
		if(!result.toString().equals("")){
			Log.i("log", "result==="+result.toString());
			CityBean cityBean = JsonUtils.fromJSON(CityBean.class, result.toString());
			queryHoldCityListener.succeed(cityBean);
		} else{
			Toast.makeText(context, "获取城市失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	/**
	 * Receives the CityBean parsed from the reply, on the UI thread.
	 */
	public interface QueryHoldCityListener {  
        void succeed(CityBean cityBean);  
    } 

}
