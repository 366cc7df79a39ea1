/*
 * Reads a user's current credit score and level name. doInBackground asks XmlUtils.querUserScore
 * for a query built from the user key and fetches it as JSON through CommonApplication.getJson. It
 * copies the creditCurrent and levelName fields into a UserMessageModel, which is handed to the
 * listener on the UI thread.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description:用户等级积分 
 *
 */
public class GetUserScoreTask extends AsyncTask<Void, Void, UserMessageModel> {
	private String userkey;
	private GetUserScoreListener getUserScoreListener;
	/**
	 * The context is accepted but not stored, and no loading dialog is used by this task.
	 */
	public GetUserScoreTask(Context mContext,String userkey){
		this.userkey=userkey;
	}
	@Override
	protected UserMessageModel doInBackground(Void... params) {
		String jsonResult=CommonApplication.getJson(XmlUtils.querUserScore(userkey));
		// The model is created before parsing, so a JSON error still returns a model, carrying
		// whatever fields were set before the failure.
		UserMessageModel userMessageModel=new UserMessageModel();	
			try {
				JSONObject jObject=new JSONObject(jsonResult);
				userMessageModel.setScore(jObject.getString("creditCurrent"));
				userMessageModel.setLevel(jObject.getString("levelName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		return userMessageModel;
		
	}

	@Override
	protected void onPostExecute(UserMessageModel result) {
		super.onPostExecute(result);
		// Without a listener the result is dropped, and no null notification is ever sent from
		// here.
		if(result!=null && getUserScoreListener!=null){
			getUserScoreListener.getUserScoreResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
	
	public interface GetUserScoreListener{
		void getUserScoreResult(UserMessageModel result);
	}

	public GetUserScoreListener getGetUserScoreListener() {
		return getUserScoreListener;
	}

	public void setGetUserScoreListener(GetUserScoreListener getUserScoreListener) {
		this.getUserScoreListener = getUserScoreListener;
	}
	
	
	

}
