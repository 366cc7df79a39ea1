/*
 * Turns a location code into the app's city and province codes. doInBackground builds a request
 * from the first argument with XmlUtils.queryAreaCodeByBaiduCode and fetches JSON through
 * CommonApplication.getJson. onPostExecute parses that JSON on the UI thread and copies non-empty
 * values into CommonApplication's static fields and its shared preferences. It then calls the
 * listener with no arguments, so the listener has to read the updated static fields itself.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryAreaCodeByBaiduCodeAsyncTask extends AsyncTask<String, Void, String>{
	
	private QueryAreaCodeByBaiduCodeListener queryAreaCodeByBaiduCodeListener;
		
	@Override
	protected String doInBackground(String ...para) {
		String json = "";
		String commReq = XmlUtils.queryAreaCodeByBaiduCode(para[0]);
		json = CommonApplication.getJson(commReq);
		return json;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A null reply skips parsing, so nothing is stored and the listener is not called.
		if (result != null) {
			parserJson(result);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	public void parserJson(String json) {
		JSONObject jObject;
		try {
			jObject = new JSONObject(json);
			// getString throws JSONException when a key is missing. All three keys must therefore
			// be present; otherwise nothing is saved and the listener is not called.
			String CITY = jObject.getString("city");
			String cityName = jObject.getString("cityName");
			String provice = jObject.getString("province");
			SharedPreferences.Editor editor = CommonApplication.sp.edit();
			// The isNull and empty-string checks stop a JSON null or "" city from overwriting the
			// stored CITY_CODE; the same holds for the two checks below.
			if(!jObject.isNull("city")&&!CITY.equals("")){
				CommonApplication.CITY_CODE = jObject.getString("city");
				editor.putString("SP_CITY_CODE", CommonApplication.CITY_CODE);
			}
			if(!jObject.isNull("cityName")&&!cityName.equals("")){
				CommonApplication.CITYNAME = jObject.getString("cityName");
				editor.putString("SP_CITYNAME", CommonApplication.CITYNAME);
			}	
			if(!jObject.isNull("province")&&!provice.equals("")){
				CommonApplication.PROVICE_CODE = jObject.getString("province");
				editor.putString("SP_PROVICE_CODE", CommonApplication.PROVICE_CODE);
			}
			// The static fields are already updated before this commit writes the preferences and
			// before the listener runs.
			editor.commit();
			if(queryAreaCodeByBaiduCodeListener != null){
				queryAreaCodeByBaiduCodeListener.getQueryAreaCodeByBaiduCodeResult();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public interface QueryAreaCodeByBaiduCodeListener {
		public void getQueryAreaCodeByBaiduCodeResult();
	}

	public QueryAreaCodeByBaiduCodeListener getQueryAreaCodeByBaiduCodeListener() {
		return queryAreaCodeByBaiduCodeListener;
	}

	public void setQueryAreaCodeByBaiduCodeListener(
			QueryAreaCodeByBaiduCodeListener queryAreaCodeByBaiduCodeListener) {
		this.queryAreaCodeByBaiduCodeListener = queryAreaCodeByBaiduCodeListener;
	}

}
