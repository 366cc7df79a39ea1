/*
 * Fetches JSON text on a background thread from the location given as the first execute argument,
 * using Tools.getJson, and hands the text to a listener. Only a non-null, non-empty reply reaches
 * the listener; otherwise nothing is called.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.wxapi.pay.Tools;

/**
 * 微信支付
 */

public class GetAccessTokenAsyncTask extends AsyncTask<String, Void, String> {

    Context context;

    public GetAccessTokenAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... arg0) {
        // Only arg0[0] is read, so execute must be given at least one string; extra arguments are
        // ignored.
        String jsonResult = Tools.getJson(arg0[0]);
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The listener is fetched through its getter, so it must be set whenever a non-empty reply
        // can arrive.
        if (result != null&&!result.equals("")) {
            getGetAccessTokenListener().getAccessResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private GetAccessTokenListener getAccessTokenListener;

    public GetAccessTokenListener getGetAccessTokenListener() {
        return getAccessTokenListener;
    }

    public void setGetAccessTokenListener(GetAccessTokenListener getAccessTokenListener) {
        this.getAccessTokenListener = getAccessTokenListener;
    }

    public interface GetAccessTokenListener {
        public void getAccessResult(String result);
    }
}
