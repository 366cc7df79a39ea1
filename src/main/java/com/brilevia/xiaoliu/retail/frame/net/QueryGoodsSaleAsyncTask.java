/*
 * Fetches the sales count for one goods key. doInBackground requests JSON built by
 * XmlUtils.goodsnum and copies its "num" field into a GoodsSaleNumberModel, and onPostExecute
 * passes that model to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.GoodsSaleNumberModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryGoodsSaleAsyncTask extends AsyncTask<Void, Void, GoodsSaleNumberModel>  {
	private GetSaleNumListener getSaleNumListener;
	private String goodskey;
	
	public QueryGoodsSaleAsyncTask(String floorkey) {
		// The constructor argument becomes the key sent by XmlUtils.goodsnum.
		this.goodskey = floorkey;
	}
	
	@Override
	protected void onPostExecute(GoodsSaleNumberModel result) {
		super.onPostExecute(result);
		// Unlike the sibling tasks, this one has no null callback; the listener is called only
		// with a non-null model.
		if(result != null && getSaleNumListener != null){
			getSaleNumListener.getGoodsSaleResult(result);
		}
	}

	@Override
	protected GoodsSaleNumberModel doInBackground(Void... params) {
		String json = CommonApplication.getJson(XmlUtils.goodsnum(goodskey));
		// The model is created before parsing, so it is returned even when a JSONException occurs.
		// In that case num is left unset, yet the listener still receives the model.
		GoodsSaleNumberModel goodsalenumber = new GoodsSaleNumberModel();
		try {
			JSONObject jObject = new JSONObject(json);
			goodsalenumber.setNum(jObject.getString("num")); 
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return goodsalenumber;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	public interface GetSaleNumListener {
		public void getGoodsSaleResult(GoodsSaleNumberModel goodsSaleNumberModel);
	}

	public GetSaleNumListener getGetSaleNumListener() {
		return getSaleNumListener;
	}

	public void setGetSaleNumListener(GetSaleNumListener getSaleNumListener) {
		this.getSaleNumListener = getSaleNumListener;
	}
		

}
