/*
 * Fetches a goods item's current and original price for a user key and SKU off the UI thread, then
 * hands the filled model to a listener on the UI thread. doInBackground builds the request from
 * the two constructor values, reads JSON through CommonApplication.getJson and copies two string
 * fields into a new GoodsPriceModel. onPostExecute then passes that model to the listener if one
 * has been set.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.GoodsPriceModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGoodsPriceAsyncTask extends AsyncTask<Void, Void, GoodsPriceModel>
{
    
    private String userkey,defaultsku;
    private GetGoodsPriceListener getGoodsPriceListener;
    
    public GetGoodsPriceAsyncTask(String userkey,String defaultsku) {
        this.userkey = userkey;
        this.defaultsku = defaultsku;
    }
    
    @Override
    protected GoodsPriceModel doInBackground(Void... params)
    {
        
        // The request comes from XmlUtils.goodsprice with the user key and SKU, and the returned
        // text is parsed as one JSON object.
        String jsonResult = CommonApplication.getJson(XmlUtils.goodsprice(userkey, defaultsku));
        GoodsPriceModel goodpricemodel = new GoodsPriceModel();
        JSONObject jObject;
        try
        {
            // On a JSONException the trace is printed and the model is still returned with
            // whatever was set before the failure; a missing "originalPrice" leaves currentPrice
            // filled.
            jObject = new JSONObject(jsonResult);
            goodpricemodel.setCurrentPrice(jObject.getString("currentPrice"));
            goodpricemodel.setOriginalPrice(jObject.getString("originalPrice"));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return goodpricemodel;
    }
        
    @Override
    protected void onPreExecute()
    {        
        super.onPreExecute();        
    }
    
    @Override
    protected void onPostExecute(GoodsPriceModel result)
    {
        super.onPostExecute(result);
        //判断返回数据是否为空
        if (result != null) {
            if(getGoodsPriceListener != null)
            {
                getGoodsPriceListener.getGoodsPriceResult(result);
            }
        }
    }
    
    public interface GetGoodsPriceListener
    {
        
        void getGoodsPriceResult(GoodsPriceModel result);
    }
    
    public GetGoodsPriceListener getGetGoodsPriceListener()
    {
        return getGoodsPriceListener;
    }
    
    public void setGetGoodsPriceListener(GetGoodsPriceListener getGoodsPriceListener)
    {
        this.getGoodsPriceListener = getGoodsPriceListener;
    }
}
