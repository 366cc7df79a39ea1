/*
 * Fetches product details for one product key. getGoodsRequest combines the key with the app's
 * current province and city codes under the goods-detail header. doInBackground sends the XML
 * through CommonApplication.getInfo and parses it with GetGoodsByGoodKeyAnalysis, and
 * onPostExecute passes the resulting list to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;
import android.util.Log;

import com.brilevia.xiaoliu.retail.frame.analysis.GetGoodsByGoodKeyAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Description:根据商品id获取商品详情
 */
public class GoodsDetailAsyncTask extends
		AsyncTask<Void, Void, ArrayList<GoodsModel>> {

	private String goodskey;

	public GoodsDetailAsyncTask(String goodskey) {
		this.goodskey = goodskey;
	}

	private String getGoodsRequest() {
		HeadModel head = new HeadModel(CommonApplication.GOODS_MODULAY,
				CommonApplication.GOODDETAIL_INFO);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodskey", goodskey);
		// The location codes are read from CommonApplication when doInBackground builds the
		// request, so a change made before the task runs is picked up.
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		String requestStr = XmlUtils.createXml(head, params, false, true, null,
				null);
		return requestStr;
	}

	@Override
	protected void onPostExecute(ArrayList<GoodsModel> result) {
		super.onPostExecute(result);
		// An empty list is passed through as it is; only a null result turns into a null callback.
		if (result != null && goodsListener != null) {
			goodsListener.getGoodsResult(result);
		} else if (goodsListener != null) {
			goodsListener.getGoodsResult(null);
		}
	}

	@Override
	protected ArrayList<GoodsModel> doInBackground(Void... params) {
		ArrayList<GoodsModel> goodsModel = null;
		try {
			String result = CommonApplication.getInfo(getGoodsRequest(), false);
			// The raw reply is logged under the tag "result" before it is parsed.
			Log.d("result", result);
			GetGoodsByGoodKeyAnalysis analysis = new GetGoodsByGoodKeyAnalysis(
					result);
			goodsModel = analysis.GetGoodsList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsModel;
	}

	public interface GoodsListener {
		void getGoodsResult(ArrayList<GoodsModel> result);
	}

	private GoodsListener goodsListener;

	public GoodsListener getGoodsListener() {
		return goodsListener;
	}

	public void setGoodsListener(GoodsListener listener) {
		goodsListener = listener;
	}

}
