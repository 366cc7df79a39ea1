/*
 * Fetches a JSON document from the parameter query URL that XmlUtils builds, using a background
 * thread. Back on the UI thread, it copies two fields from the reply into static fields of
 * CommonApplication and then tells the listener. The callback carries no values, so callers read
 * CommonApplication.SERVER_NAME and SERVER_PASS after getParameterResult fires.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParameterFromNet extends AsyncTask<Void, Void, String> {

    private GetParameterListener getParameterListener;

    @Override
    protected String doInBackground(Void... params) {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryParameterUrl());
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response skips both parsing and notification, so the caller gets no callback. If
        // parsing throws, the listener is still notified, and the static fields keep their earlier
        // values.
        if (result != null) {
            parserJson(result);
            if (getParameterListener != null) {
                getParameterListener.getParameterResult();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void parserJson(String jsonStr) {
        JSONObject jObject;
        try {
            jObject = new JSONObject(jsonStr);
            // Each key is copied only when it is present and non-null. A reply that lacks one key
            // leaves that static field unchanged.
            if (!jObject.isNull("paramterUser")) {
                CommonApplication.SERVER_NAME = jObject.getString("paramterUser");
            }
            if (!jObject.isNull("paramterPas")) {
                CommonApplication.SERVER_PASS = jObject.getString("paramterPas");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public GetParameterListener getGetParameterListener() {
        return getParameterListener;
    }

    public void setGetParameterListener(
            GetParameterListener getParameterListener) {
        this.getParameterListener = getParameterListener;
    }

    public interface GetParameterListener {
        public void getParameterResult();
    }


}
