/*
 * Queries the current version for a given version type together with the application's stored
 * province and city codes. It returns the raw JSON string to the listener without parsing it.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

/**
 * 
 * Description: 版本号
 *
 */
public class GetVersionAsyncTask extends AsyncTask<Void, Void, String> {
	private GetParameterListener getParameterListener;
	String versionType;
	public GetVersionAsyncTask(String versionType){
		this.versionType=versionType;
	
		
	}
	@Override
	protected String doInBackground(Void... params) {
		// The province and city codes are read when the task runs, not when it is constructed.
		String jsonResult=CommonApplication.getJson(XmlUtils.queryCurrentVersion(versionType,CommonApplication.PROVICE_CODE,CommonApplication.CITY_CODE));		
		return jsonResult;
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null response skips the callback. The listener is invoked without a null check, so it
		// has to be set before the task completes.
		if(result!=null){
			getParameterListener.getParameterResult(result);
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	 public interface GetParameterListener{
		void getParameterResult(String result);
	}
	public GetParameterListener getGetParameterListener() {
		return getParameterListener;
	}
	public void setGetParameterListener(GetParameterListener getParameterListener) {
		this.getParameterListener = getParameterListener;
	}
	
	

}
