/*
 * Loads a range of comments in the background. The constructor keeps the parameter map, and
 * getGoodsCommentListRequest builds the XML using the map's "fromnum" and "tonum" entries as
 * paging bounds. doInBackground sends the request via getCartInfo and parses the reply with
 * QueryCommentListAnalysis. onPostExecute then gives the list, or null, to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.QueryCommentListAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class QueryCommentListAsyncTask extends
		AsyncTask<Void, Void, ArrayList<QueryCommentListModel>> {
	HashMap<String, Object> params = new HashMap<String, Object>();
	private CommentListListener commentListListener;
	private String goodskey;
	private String shopkey;

	public QueryCommentListAsyncTask(HashMap<String, Object> params) {
		this.params = params;
	}

	private String getGoodsCommentListRequest() {
		String request = "";
		HeadModel model = new HeadModel(CommonApplication.COMMENTLIST_MOFULAY,
				CommonApplication.COMMENTLIST_MOFULAY_INFO);
		// Both "fromnum" and "tonum" must be in params. A missing key makes toString throw
		// NullPointerException inside doInBackground, where it is caught, so the listener gets
		// null. Any value type works: Integer 0 and 10 become "0" and "10".
		request = XmlUtils.createXml(model, params, true, true, params.get(
				"fromnum").toString(), params.get("tonum").toString());
		return request;
	}

	@Override
	protected ArrayList<QueryCommentListModel> doInBackground(Void... params) {
		ArrayList<QueryCommentListModel> commentListModels = null;
		// The try covers building the request as well as sending and parsing, so any failure in
		// these steps yields null.
		try {
			String resultString = CommonApplication.getCartInfo(
					getGoodsCommentListRequest(), false);
			QueryCommentListAnalysis getCommentListsAnalysis = new QueryCommentListAnalysis(
					resultString);
			commentListModels = getCommentListsAnalysis.GetCommentList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commentListModels;
	}

	@Override
	protected void onPostExecute(ArrayList<QueryCommentListModel> result) {
		super.onPostExecute(result);
		// On failure the listener is still called, with null.
		if (result != null && commentListListener != null) {
			commentListListener.getCommentListResult(result);
		} else if (commentListListener != null) {
			commentListListener.getCommentListResult(null);
		}
	}

	/**
	 * Called on the UI thread with the parsed comments, or with null.
	 */
	public interface CommentListListener {
		public void getCommentListResult(
				ArrayList<QueryCommentListModel> commentListModels);
	}

	public CommentListListener getCommentListListener() {
		return commentListListener;
	}

	public void setCommentListListener(CommentListListener CommentListListener) {
		this.commentListListener = CommentListListener;
	}

}
