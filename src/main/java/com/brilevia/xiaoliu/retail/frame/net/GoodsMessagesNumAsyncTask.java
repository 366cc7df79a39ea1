/*
 * Gets the message count for a product. XmlUtils.GoodsMessagesNum builds the query from the
 * product key, and CommonApplication.getJson fetches it. The num field of the JSON reply is stored
 * as a string in a GoodsMessageNumModel, which is handed to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.GoodsMessageNumModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsMessagesNumAsyncTask extends AsyncTask<Void, Void, GoodsMessageNumModel>{

	private String goodskey;
	public GoodsMessagesNumAsyncTask(String goodskey){
		this.goodskey=goodskey;
	}
	@Override
	protected GoodsMessageNumModel doInBackground(Void... params) {
		String jsonResult=CommonApplication.getJson(XmlUtils.GoodsMessagesNum(goodskey));
		// The model is created before parsing, so on a JSON error it is still returned, with num
		// left unset.
		GoodsMessageNumModel goodsMessNumModel=new GoodsMessageNumModel();
		try {
			JSONObject jObject=new JSONObject(jsonResult);
			goodsMessNumModel.setNum(jObject.getString("num"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return goodsMessNumModel;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(GoodsMessageNumModel result) {
		super.onPostExecute(result);
		// doInBackground never returns null, so whether the callback runs depends only on whether
		// a listener was set.
		if(result!=null&&getGoodsMessNumListener!=null){
			getGoodsMessNumListener.getMessageNumResult(result);
		}
		
	}
	
	public interface  GetGoodsMessNumListener{
		void getMessageNumResult(GoodsMessageNumModel result);
	}
	
	
	private GetGoodsMessNumListener getGoodsMessNumListener;
	public GetGoodsMessNumListener getGetGoodsMessageNumListener() {
		return getGoodsMessNumListener;
	}
	public void setGetGoodsMessageNumListener(
			GetGoodsMessNumListener getMessageNumListener) {
		this.getGoodsMessNumListener = getMessageNumListener;
	}
	

}
