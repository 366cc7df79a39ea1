/*
 * Loads the attachment list for one product key. getGoodsAffixsRequest builds an XML request whose
 * only parameter is the key. doInBackground sends it through CommonApplication.getInfo and parses
 * the reply with GetGoodsAffixsByKeyAnalysis, and onPostExecute reports the list to the listener
 * on the UI thread. No dialog is shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetGoodsAffixsByKeyAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsAffixsByKeyModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * Description: 根据商品key获取商品附件列表
 */
public class GoodsAffixsByKeyAsyncTask extends
		AsyncTask<Void, Void, ArrayList<GoodsAffixsByKeyModel>> {

	private String goodskey;

	public GoodsAffixsByKeyAsyncTask(String goodskey) {
		this.goodskey = goodskey;
	}

	private String getGoodsAffixsRequest() {
		HeadModel head = new HeadModel(CommonApplication.GOODSAFFIOXSBYKEY_MODULAY,
				CommonApplication.GOODSAFFIOXSBYKEY_INFO);
		// A fresh map is built for each request, so the goods key is the only parameter sent.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("goodskey", goodskey);
		String requestStr = XmlUtils.createXml(head, params, false, true, null,
				null);
		return requestStr;
	}

	@Override
	protected ArrayList<GoodsAffixsByKeyModel> doInBackground(Void... params) {
		ArrayList<GoodsAffixsByKeyModel> goodsModel = null;
		try {
			String result = CommonApplication.getInfo(getGoodsAffixsRequest(),
					false);
			GetGoodsAffixsByKeyAnalysis analysis = new GetGoodsAffixsByKeyAnalysis(
					result);
			// An exception during the fetch or the parse is logged and leaves the list null.
			goodsModel = analysis.GetGoodsAffixsList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return goodsModel;
	}

	@Override
	protected void onPostExecute(ArrayList<GoodsAffixsByKeyModel> result) {
		super.onPostExecute(result);
		// An empty list is treated like a failure: a reply that parses to zero items reaches the
		// listener as null, so a listener only ever receives non-empty lists.
		if (result != null && result.size() > 0 && goodsAffixsByKeyListener != null) {
			goodsAffixsByKeyListener.getGoodsAffixsResult(result);
		} else if (goodsAffixsByKeyListener != null) {
			goodsAffixsByKeyListener.getGoodsAffixsResult(null);
		}
	}

	public interface GoodsAffixsByKeyListener {
		void getGoodsAffixsResult(ArrayList<GoodsAffixsByKeyModel> result);
	}

	private GoodsAffixsByKeyListener goodsAffixsByKeyListener;

	public GoodsAffixsByKeyListener getGoodsAffixsListener() {
		return goodsAffixsByKeyListener;
	}

	public void setGoodsAffixsListener(GoodsAffixsByKeyListener goodsAffixsListener) {
		this.goodsAffixsByKeyListener = goodsAffixsListener;
	}

}
