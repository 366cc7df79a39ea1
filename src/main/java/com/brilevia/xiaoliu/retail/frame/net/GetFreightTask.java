/*
 * Requests the freight data for a street key and passes the raw JSON text, unparsed, to a
 * listener. The query comes from XmlUtils.querFreightCollect and is fetched with
 * CommonApplication.getJson in doInBackground.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

/**
 * 获取运费
 */

public class GetFreightTask extends AsyncTask<Void, Void, String> {

    String streetKey;

    public GetFreightTask(String streetKey) {
        this.streetKey = streetKey;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        // No parsing happens here, so the listener receives the server's text as is and must
        // handle its shape.
        String jsonResult = CommonApplication.getJson(XmlUtils.querFreightCollect(streetKey));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null reply skips the callback entirely instead of reporting null; any non-null reply
        // needs the listener to be set.
        if (result != null) {
            getParameterListener.getParameterResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private GetParameterListener getParameterListener;

    public GetParameterListener getGetParameterListener() {
        return getParameterListener;
    }

    public void setGetParameterListener(GetParameterListener getParameterListener) {
        this.getParameterListener = getParameterListener;
    }

    public interface GetParameterListener {
        public void getParameterResult(String result);
    }
}
