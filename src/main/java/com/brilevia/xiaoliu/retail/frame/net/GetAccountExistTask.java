/*
 * Asks the server whether an account exists for a telephone number and reports the reply's exist
 * field to a listener. doInBackground builds the query with XmlUtils.queryAccountExist, fetches
 * JSON through CommonApplication.getJson and reads the field as a string. If the JSON cannot be
 * parsed or lacks the field, an empty string is returned instead.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取查询账号存在返回
 */

public class GetAccountExistTask extends AsyncTask<Void, Void, String> {

    String telephone;

    public GetAccountExistTask(String telephone) {
        this.telephone = telephone;
    }

    @Override
    protected String doInBackground(Void... arg0) {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryAccountExist(telephone));
        // Starts empty so a JSONException returns an empty string rather than null.
        String resultcode = "";
        try {
            // getString converts a non-string value, such as a boolean, into its text form.
            resultcode = new JSONObject(jsonResult).getString("exist");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultcode;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground never returns null, so this check always passes and the listener is
        // called on every completion; it must be set before then.
        if (result != null) {
            getAccountExistListener.getAccountExistResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    private GetAccountExistListener getAccountExistListener;

    public GetAccountExistListener getGetAccountExistListener() {
        return getAccountExistListener;
    }

    public void setGetAccountExistListener(GetAccountExistListener getAccountExistListener) {
        this.getAccountExistListener = getAccountExistListener;
    }
    public interface GetAccountExistListener {
        public void getAccountExistResult(String result);
    }
}
