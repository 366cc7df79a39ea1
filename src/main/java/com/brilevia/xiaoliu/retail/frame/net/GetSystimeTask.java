/*
 * Requests system-time JSON for a given type through XmlUtils.querSystimeCollect and
 * CommonApplication.getJson. The raw string goes to the listener unparsed.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

public class GetSystimeTask extends AsyncTask<Void, Void, String> {

    private GetSystimeListener getSystimeListener;
    String type;

    /**
     * The type is stored and passed unchanged to querSystimeCollect on the background thread.
     */
    public GetSystimeTask(String type) {
        this.type = type;
    }

    @Override
    protected String doInBackground(Void... params) {
        String jsonResult = CommonApplication.getJson(XmlUtils.querSystimeCollect(type));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Only non-null responses are delivered. The listener is dereferenced without a check, so
        // setGetSystimeListener must be called before execute.
        if (result != null) {
            getSystimeListener.getParameterResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public GetSystimeListener getGetSystimeListener() {
        return getSystimeListener;
    }

    public void setGetSystimeListener(GetSystimeListener getSystimeListener) {
        this.getSystimeListener = getSystimeListener;
    }

    public interface GetSystimeListener {
        public void getParameterResult(String result);
    }

}
