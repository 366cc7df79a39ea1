/*
 * Removes a collection entry identified by a goods key through a JSON endpoint.
 * XmlUtils.deleteCollectionUrl builds the URL, CommonApplication.getJson fetches it on the
 * background thread, and the "resultcode" field of the reply is returned. There is no loading
 * dialog. The listener is called only when a listener is set and the result is non-null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCollectionTask extends
		AsyncTask<Void, Void, String> {

	private DeleteCollectionListener deleteCollectionListener;
	private String goodskey;

	public DeleteCollectionTask(Context context,
			String goodskey) {
		this.goodskey = goodskey;
	}

	@Override
	protected String doInBackground(Void... params) {
		String url = XmlUtils.deleteCollectionUrl(goodskey);
		String result = CommonApplication.getJson(url);
		JSONObject jsonObject;
		// Starts as the empty string, so a reply that is not a JSON object, or that lacks
		// "resultcode", makes getString throw and yields "" rather than null.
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

		// Because doInBackground returns "" on a parse error, the listener is still called in that
		// case and receives "".
		if (result != null && deleteCollectionListener != null) {
			deleteCollectionListener.getDeleteCollectionResult(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public interface DeleteCollectionListener {
		void getDeleteCollectionResult(String result);
	}

	public DeleteCollectionListener getDeleteCollectionListener() {
		return deleteCollectionListener;
	}

	public void setDeleteCollectionListener(
			DeleteCollectionListener deleteCollectionListener) {
		this.deleteCollectionListener = deleteCollectionListener;
	}

}
