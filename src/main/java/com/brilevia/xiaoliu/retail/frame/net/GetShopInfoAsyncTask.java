/*
 * Fetches shop information for the keys in the caller's map. The XML request uses the Shop header
 * with QueryShopInfoByKey and is sent through CommonApplication.getInfo. GetShopInfoAnalysis
 * parses the reply into a ShopInfoModel, which goes to the listener on the UI thread, or null on
 * failure.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetShopInfoAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.ShopInfoModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetShopInfoAsyncTask extends AsyncTask<Void, Void, ShopInfoModel> {

    HashMap<String, Object> params = new HashMap<String, Object>();
    private GetShopInfoListener getShopInfoListener;

    public GetShopInfoAsyncTask(Context context,
                                HashMap<String, Object> maps) {
        // Only the map is kept. It becomes the request body when the background work starts.
        params = maps;
    }

    // 获得请求参数
    private String getSortRequest() {
        // The header values Shop and QueryShopInfoByKey select the shop lookup. The map supplies
        // the keys.
        HeadModel headModel = new HeadModel(CommonApplication.Shop,
                CommonApplication.QueryShopInfoByKey);
        String requestStr = XmlUtils.createXml(headModel, params, false, true,
                null, null);
        return requestStr;
    }

    @Override
    protected ShopInfoModel doInBackground(Void... params) {
        try {
            // This goes through getInfo rather than the getCartInfo used by the payment tasks. Any
            // exception here or in parsing becomes a null result.
            String result = CommonApplication.getInfo(getSortRequest(), false);

            GetShopInfoAnalysis analysis = new GetShopInfoAnalysis(result);
            return analysis.GetSkuInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ShopInfoModel result) {
        super.onPostExecute(result);
        // A set listener is called once, with the model or with null, so the failure path must be
        // handled by the callback.
        if (result != null && getShopInfoListener != null) {
            getShopInfoListener.getShopInfoListener(result);
        } else if (getShopInfoListener != null)
            getShopInfoListener.getShopInfoListener(null);
    }

    public GetShopInfoListener getGetShopInfoListener() {
        return getShopInfoListener;
    }

    public void setGetShopInfoListener(
            GetShopInfoListener getShopInfoListener) {
        this.getShopInfoListener = getShopInfoListener;
    }

    /**
     * The method named getShopInfoListener is the result callback. A null argument signals a
     * failed request or a failed parse.
     */
    public interface GetShopInfoListener {
        void getShopInfoListener(ShopInfoModel list);
    }
}
