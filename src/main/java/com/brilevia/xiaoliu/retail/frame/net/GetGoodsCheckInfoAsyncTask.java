/*
 * Fetches the SKU information for a goods item and hands the parsed CheckInfoModel to a listener.
 * doInBackground builds the XML request from the check-module header and the caller's params,
 * sends it through CommonApplication.getInfo and parses it with GetCheckInfoAnalysis.GetSkuInfo.
 * Any exception yields null, and the listener, when set, is called once with either the model or
 * null. No dialog or other UI work happens before the request.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetCheckInfoAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 获取sku信息
 */

public class GetGoodsCheckInfoAsyncTask extends AsyncTask<Void, Void, CheckInfoModel> {

    /**
     * Replaced by the constructor argument and read by reference when the request is built in the
     * background.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();

    public GetGoodsCheckInfoAsyncTask(Context context, HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Uses the query request name with flags false and true and no range bounds.
     */
    private String getSortRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.CHECK_MODULAR,
                CommonApplication.QUERY_REQUESTNAME);
        String requestStr = XmlUtils.createXml(headModel,
                params,
                false,
                true,
                null,
                null);
        return requestStr;
    }

    @Override
    protected CheckInfoModel doInBackground(Void... arg0) {
        CheckInfoModel checkInfoModel = null;
        try {
            // Building the request inside the try means an error while building the XML is also
            // caught and reported as null.
            String request = getSortRequest();
            String result = CommonApplication.getInfo(request, false);

            GetCheckInfoAnalysis checkInfoAnalysis = new GetCheckInfoAnalysis(result);

            checkInfoModel = checkInfoAnalysis.GetSkuInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkInfoModel;

    }

    @Override
    protected void onPostExecute(CheckInfoModel result) {
        super.onPostExecute(result);

        // No emptiness check applies here; any non-null model is passed on.
        if (result != null && checkListener != null) {
            checkListener.getCheckListener(result);
        } else if (checkListener != null) {
            checkListener.getCheckListener(null);
        }
    }

    /**
     * Read only in onPostExecute; without it the result is dropped.
     */
    private GoodsCheckListener checkListener;

    public GoodsCheckListener getCheckListener() {
        return checkListener;
    }

    public void setCheckListener(GoodsCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public interface GoodsCheckListener {
        void getCheckListener(CheckInfoModel result);
    }
}
