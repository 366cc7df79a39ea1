/*
 * Fetches a user's limit info for a goods key as raw JSON text and passes it to the listener
 * unparsed. doInBackground only calls getJson on the URL built by queryUserLimitInfo, so all
 * parsing is up to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

public class GetLimitInfoTask extends AsyncTask<Void, Void, String>
{
    private GetLimitInfoListener getLimitInfoListener;
   
    public GetLimitInfoListener getGetLimitInfoListener()
    {
        return getLimitInfoListener;
    }

    public void setGetLimitInfoListener(GetLimitInfoListener getLimitInfoListener)
    {
        this.getLimitInfoListener = getLimitInfoListener;
    }

    
    /**
     * Both values are set by the constructor and passed to queryUserLimitInfo in this order: goods
     * key first, user key second.
     */
    String goodsKey,userKey;
    
    public GetLimitInfoTask(String goodsKey,String userKey)
    {
        this.goodsKey = goodsKey;
        this.userKey = userKey;
    }
    
    @Override
    protected String doInBackground(Void... arg0)
    {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryUserLimitInfo(goodsKey,userKey));
        return jsonResult;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // The listener is called only for a non-null string, and it is called without its own null
        // check, so setGetLimitInfoListener must run before the task finishes.
        if (result != null)
        {
            getLimitInfoListener.getParameterResult(result);
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    public interface GetLimitInfoListener
    {
        void getParameterResult(String result);
        
    }
}
