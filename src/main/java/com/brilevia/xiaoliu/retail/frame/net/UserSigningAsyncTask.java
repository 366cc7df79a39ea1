/*
 * Sends a sign-in request for one user key and parses the JSON reply into a UserSigningMoudel.
 * doInBackground fetches the body with CommonApplication.getJson, using the URL from
 * XmlUtils.userSignUrl. It then copies resultcode and resultdesc into the model. onPostExecute
 * calls the listener only when both the model and the listener are non-null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.brilevia.xiaoliu.retail.frame.model.UserSigningMoudel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户签到，异步任务
 * 
 * 
 */
public class UserSigningAsyncTask extends AsyncTask<Void, Void, UserSigningMoudel> {

	private String userkey;


	public UserSigningAsyncTask(Context context, String userkey) {
		super();
		this.userkey=userkey;
	}

	private GetUserSignListener getUserSignListener;


	@Override
	protected void onPostExecute(UserSigningMoudel result) {
		super.onPostExecute(result);
		// doInBackground returns the model object whenever it completes, so in practice the
		// listener is called whenever one is set.
		if (result != null && getUserSignListener != null) {
			getUserSignListener.getUserSignResult(result);
		}

	}

	@Override
	protected UserSigningMoudel doInBackground(Void... params) {
		
		String responseStr = CommonApplication.getJson(XmlUtils.userSignUrl(userkey));
		// The model is created before parsing, so a JSON error still returns this object, holding
		// only the fields set before the exception.
		UserSigningMoudel usersignmoudel = new UserSigningMoudel();
		
		
		//解析JSON数据
	       try {
			JSONObject jObject = new JSONObject(responseStr);
			// getString throws JSONException when a key is missing, which skips the remaining
			// field and the logging.
			usersignmoudel.setResultcode(jObject.getString("resultcode"));
		    String hello = usersignmoudel.getResultcode();
		    Log.d("hello", hello);
	       usersignmoudel.setResultdesc(jObject.getString("resultdesc"));
	       String hello1 = usersignmoudel.getResultdesc();
	       Log.d("hello", hello+hello1);
	        
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		
	       
		return usersignmoudel;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	public GetUserSignListener getGetUserSignListener() {
		return getUserSignListener;
	}

	public void setGetUserSignListener(GetUserSignListener getUserSignListener) {
		this.getUserSignListener = getUserSignListener;
	}

	/**
	 * 
	 * 
	 * @describe 数据回调接口
	 * 
	 */
	public interface GetUserSignListener {
		public void getUserSignResult(UserSigningMoudel result);
	}
}
