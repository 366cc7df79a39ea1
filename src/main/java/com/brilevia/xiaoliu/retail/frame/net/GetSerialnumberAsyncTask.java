/*
 * Queries a serial number. It builds an XML request with the pay module and QUERYPAY_MODULAY
 * header from the caller's map and sends it with CommonApplication.getCartInfo.
 * SerialnumberGetSortAnalysis parses the reply, and the SerialnumberModel, or null, goes to
 * HomeListListener on the UI thread. The Context constructor argument is not kept.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.SerialnumberGetSortAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.SerialnumberModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetSerialnumberAsyncTask extends
        AsyncTask<Void, Void, SerialnumberModel> {

    /**
     * The constructor replaces this map with the caller's map. It is read when getSortRequest runs
     * on the background thread.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    private HomeListListener homeListListener;
    private Dialog loadingDialog;

    public GetSerialnumberAsyncTask(Context context,
                                    HashMap<String, Object> maps) {
        params = maps;
    }

    // 获得请求参数
    private String getSortRequest() {
        // This task shares PAY_MODULAY with the payment-status query but uses QUERYPAY_MODULAY as
        // the second header value.
        HeadModel headModel = new HeadModel(CommonApplication.PAY_MODULAY,
                CommonApplication.QUERYPAY_MODULAY);
        String requestStr = XmlUtils.createXml(headModel, params, false, true,
                null, null);
        return requestStr;
    }

    @Override
    protected SerialnumberModel doInBackground(Void... params) {
        try {
            // Network errors and parsing errors share one catch. Both produce a null result
            // instead of crashing the task.
            String result = CommonApplication.getCartInfo(getSortRequest(),
                    false);

            SerialnumberGetSortAnalysis analysis = new SerialnumberGetSortAnalysis(
                    result);
            return analysis.GetSerialnumber();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(SerialnumberModel result) {
        super.onPostExecute(result);
        // A set listener gets exactly one call per run, with the model or with null. An unset
        // listener means the result is dropped silently.
        if (result != null && homeListListener != null) {
            homeListListener.getHomeListResult(result);
        } else if (homeListListener != null)
            homeListListener.getHomeListResult(null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public HomeListListener getHomeListListener() {
        return homeListListener;
    }

    public void setHomeListListener(HomeListListener homeListListener) {
        this.homeListListener = homeListListener;
    }

    /**
     * The callback argument is null whenever doInBackground caught an exception.
     */
    public interface HomeListListener {
        void getHomeListResult(SerialnumberModel list);
    }
}
