/*
 * Checks whether a user has a given goods item in their collection and reports the reply's
 * resultcode field as a string. The query comes from XmlUtils.isCollection with the user and goods
 * keys and is fetched as JSON via CommonApplication.getJson. A parse failure reports an empty
 * string instead of a code.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询商品是否已收藏
 */

public class GetGoodsIsCollectionTask extends AsyncTask<Void, Void, String> {
    private String userkey;
    private String goodskey;

    public GetGoodsIsCollectionTask(Context context, String userkey,
                                    String goodskey) {
        this.userkey = userkey;
        this.goodskey = goodskey;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String jsonResult = CommonApplication.getJson(XmlUtils.isCollection(userkey, goodskey));
        // Empty default, so the callback still fires when the JSON cannot be parsed or has no
        // resultcode field.
        String resultcode = "";

        try {
            // Only resultcode is read; any other fields in the reply are ignored.
            resultcode = new JSONObject(jsonResult).getString("resultcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultcode;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // result is never null here, so whenever a listener is set it is called exactly once.
        if (result != null && getCouponListener != null) {
            getCouponListener.getUserCouponResult(result);
        }

    }

    /**
     * Receives the resultcode text on the UI thread through getUserCouponResult.
     */
    private GoodsIsCollectionListener getCouponListener;

    public GoodsIsCollectionListener getGetCouponListener() {
        return getCouponListener;
    }

    public void setGetCouponListener(GoodsIsCollectionListener getCouponListener) {
        this.getCouponListener = getCouponListener;
    }

    public interface GoodsIsCollectionListener {
        public void getUserCouponResult(String result);
    }
}
