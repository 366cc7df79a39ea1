/*
 * Queries a payment status. It can post a content string first, then sends an XML request built
 * from the pay module header and the caller's parameter map. GetPayStatusAnalysis parses the
 * reply, and the listener receives the result code, or null, on the UI thread. The Context passed
 * to the constructor is not stored.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetPayStatusAnalysis;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetPayStatusAsyncTask extends AsyncTask<Void, Void, String> {

    /**
     * The constructor replaces this map with the caller's map. The map is read only when
     * doInBackground builds the request, so changes made to it before then are sent.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    boolean isPost;
    String content;

    private Listener listener;

    public GetPayStatusAsyncTask(Context context,
                                 HashMap<String, Object> maps, boolean ispost, String content) {
        params = maps;
        isPost = ispost;
        this.content = content;
    }

    // 获得请求参数
    private String getSortRequest() {
        // The header pairs PAY_MODULAY with QUERYPAYSTATUS_MODULAY. The request body is generated
        // from the params map.
        HeadModel headModel = new HeadModel(CommonApplication.PAY_MODULAY,
                CommonApplication.QUERYPAYSTATUS_MODULAY);
        String requestStr = XmlUtils.createXml(headModel, params, false, true,
                null, null);
        return requestStr;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            String result;
            // When isPost is set, the post call returns before the status query starts. An
            // exception from either step is caught below, and the task result becomes null.
            if (isPost) {
                CommonApplication.postMethod(content);
            }
            result = CommonApplication.getCartInfo(getSortRequest(), false);
            GetPayStatusAnalysis analysis = new GetPayStatusAnalysis(result);
            return analysis.getResultCode();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Both branches reach the same outcome: a set listener gets exactly one call per run, with
        // the code on success and null on any failure.
        if (result != null && listener != null) {
            listener.getResult(result);
        } else if (listener != null)
            listener.getResult(null);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public interface Listener {
        void getResult(String res);
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
