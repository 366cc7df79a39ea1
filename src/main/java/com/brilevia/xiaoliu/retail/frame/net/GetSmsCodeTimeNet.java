/*
 * Fetches JSON from the SMS-code-time query, which XmlUtils.querSmsCodeTime builds from the
 * caller's map, and reads it through CommonApplication.getJson. On the UI thread it extracts
 * "resultcode" and passes that value to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmsCodeTimeNet extends AsyncTask<Void, Void, String> {

    HashMap<String, Object> params = new HashMap<String, Object>();
    private GetSmsListener getSmsListener;

    public GetSmsCodeTimeNet(Context context,
                             HashMap<String, Object> maps) {
        params = maps;
    }

    @Override
    protected String doInBackground(Void... params) {
        // this.params is required here. The Void... argument of the same name shadows the field.
        String jsonResult = CommonApplication.getJson(XmlUtils.querSmsCodeTime(this.params));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null response ends the task with no callback.
        if (result != null) {
            parserJson(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The listener is called only if it is set, the text parses as JSON, and "resultcode" is
     * present and non-null. For example, {"resultcode":"0"} gives getSmsResult("0"), while {} or
     * unparsable text gives no call at all.
     */
    public void parserJson(String jsonStr) {
        if (getSmsListener != null) {
            JSONObject jObject;
            try {
                jObject = new JSONObject(jsonStr);
                if (!jObject.isNull("resultcode")) {
                    getSmsListener.getSmsResult(jObject.getString("resultcode"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public GetSmsListener getGetSmsListener() {
        return getSmsListener;
    }

    public void setGetSmsListener(GetSmsListener getSmsListener) {
        this.getSmsListener = getSmsListener;
    }

    public interface GetSmsListener {
        public void getSmsResult(String result);
    }

}
