/*
 * Fetches the user's coupon count through XmlUtils.querUserCoupon and CommonApplication.getJson.
 * The "count" field is read on the background thread and then handed to the listener as a string.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserCouponTask extends AsyncTask<Void, Void, String> {

    private GetCouponListener getCouponListener;
    private String userkey;

    public GetUserCouponTask(Context context, String userkey) {
        // The Context argument is not stored. The user key alone drives the query.
        this.userkey = userkey;

    }
    @Override
    protected String doInBackground(Void... params) {
        String jsonResult =CommonApplication.getJson(XmlUtils.querUserCoupon(userkey));
        // The empty-string default is what comes back when the JSON can't be parsed or has no
        // "count" field.
        String coupin = "";
        JSONObject jObject;
        try {
            jObject = new JSONObject(jsonResult);
            // A missing "count" makes getString throw JSONException. It is caught below, so the
            // result stays "".
            coupin = jObject.getString("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coupin;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground returns either "" or the count text, so the callback depends on the
        // listener being set. An empty string means the count was not obtained.
        if (result != null && getCouponListener != null) {
            getCouponListener.getUserCouponResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public GetCouponListener getGetCouponListener() {
        return getCouponListener;
    }

    public void setGetCouponListener(
            GetCouponListener getCouponListener) {
        this.getCouponListener = getCouponListener;
    }

    public interface GetCouponListener {
        public void getUserCouponResult(String result);
    }


}
