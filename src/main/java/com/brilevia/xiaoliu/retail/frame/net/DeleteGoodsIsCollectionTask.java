/*
 * Deletes a collection entry for a given user and goods pair through a JSON endpoint.
 * XmlUtils.deleteCollection builds the URL from userkey and goodskey, getJson fetches it in the
 * background, and the "resultcode" string from the reply is returned. That string goes to the
 * listener on the UI thread. No dialog is shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteGoodsIsCollectionTask extends
		AsyncTask<Void, Void, String> {

	private DeleteGoodsIsCollectionListener getCouponListener;
	private String goodskey;
	private String userkey;

	public DeleteGoodsIsCollectionTask(Context context,
			String userkey, String goodskey) {
		this.userkey = userkey;
		this.goodskey = goodskey;
	}

	@Override
	protected String doInBackground(Void... params) {
		// Both keys are passed in the order userkey, goodskey, whereas the constructor takes them
		// in that same order from its arguments.
		String url = XmlUtils.deleteCollection(userkey,goodskey);
		String result = CommonApplication.getJson(url);
		JSONObject jsonObject;
		// Initialised to "" so that a JSONException, for example a reply with no "resultcode"
		// field, yields an empty code instead of null.
		String resultcode = "";
		try {
			jsonObject = new JSONObject(result);
			resultcode = jsonObject.getString("resultcode");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultcode;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		// The listener is skipped only when none is set, since the background step never returns
		// null.
		if (result != null && getCouponListener != null) {
			getCouponListener.getUserCouponResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Receives the "resultcode" string, or "" when the reply could not be read.
	 */
	public interface DeleteGoodsIsCollectionListener {
		void getUserCouponResult(String result);
	}

	public DeleteGoodsIsCollectionListener getGetCouponListener() {
		return getCouponListener;
	}

	public void setGetCouponListener(
			DeleteGoodsIsCollectionListener getCouponListener) {
		this.getCouponListener = getCouponListener;
	}

}
