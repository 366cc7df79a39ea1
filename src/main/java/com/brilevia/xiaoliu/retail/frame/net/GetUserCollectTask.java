/*
 * Fetches the user's collection count through XmlUtils.querUserCollect and
 * CommonApplication.getJson. The "count" field is extracted on the background thread, and the
 * string is handed to the listener on the UI thread.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCollectTask extends AsyncTask<Void, Void, String> {

    private GetCollectListener getCollectListener;
    private String userkey;

    public GetUserCollectTask(Context context, String userkey) {
        // The Context argument is ignored. Only the user key is used, to build the query.
        this.userkey = userkey;

    }
    @Override
    protected String doInBackground(Void... params) {
        String jsonResult =CommonApplication.getJson(XmlUtils.querUserCollect(userkey));
        // This defaults to the empty string, so a response that fails to parse or has no "count"
        // field yields "" rather than null.
        String collect = "";
        JSONObject jObject;
        try {
            jObject = new JSONObject(jsonResult);
            // getString throws JSONException when "count" is missing. That exception lands in the
            // catch below, and the "" default is kept.
            collect = jObject.getString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return collect;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // On normal completion the result is either "" or the count text, so the listener check
        // decides whether a callback happens. Callers should treat "" as a failed lookup.
        if (result != null && getCollectListener != null) {
            getCollectListener.getUserCollectResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public GetCollectListener getGetCollectListener() {
        return getCollectListener;
    }

    public void setGetCollectListener(
            GetCollectListener getCollectListener) {
        this.getCollectListener = getCollectListener;
    }

    public interface GetCollectListener {
        public void getUserCollectResult(String result);
    }


}
