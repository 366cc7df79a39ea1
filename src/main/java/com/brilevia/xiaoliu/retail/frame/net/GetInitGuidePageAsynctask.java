/*
 * Loads the guide page images as name/URL pairs and takes no inputs. doInBackground gets JSON from
 * queryGuidePage, reads the "rspList" array and copies each entry's "imgName" and "imgUrl" into a
 * UrlModel, reusing its interName and interUrl fields. onPostExecute hands the list to the
 * listener if one is set.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.UrlModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetInitGuidePageAsynctask extends AsyncTask<Void, Void, ArrayList<UrlModel>>
{
    private GetInitGuideListener initGuideListener;
    
    public GetInitGuidePageAsynctask()
    {

    }

    @Override
    protected ArrayList<UrlModel> doInBackground(Void... arg0)
    {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryGuidePage());
        // The list exists before parsing starts, so a failed parse yields an empty or partial list
        // rather than null.
        ArrayList<UrlModel> urlModels = new ArrayList<UrlModel>();
        try
        {
            JSONObject jsonObject = new JSONObject(jsonResult);
            JSONArray jsonArray = jsonObject.getJSONArray("rspList");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject2= jsonArray.getJSONObject(i);
                UrlModel urlModel = new UrlModel();
                // If an entry lacks either key, getString throws, the loop stops, and only the
                // entries before it are kept.
                urlModel.setInterName(jsonObject2.getString("imgName"));
                urlModel.setInterUrl(jsonObject2.getString("imgUrl"));
                urlModels.add(urlModel);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return urlModels;
    }
    
    @Override
    protected void onPostExecute(ArrayList<UrlModel> result)
    {
        super.onPostExecute(result);
        //判断返回数据是否为空
        if (result != null)
        {
            if (initGuideListener != null)
            {
                initGuideListener.getInitGuideResult(result);
            }
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        
    }
    
    public GetInitGuideListener getInitGuideListener()
    {
        return initGuideListener;
    }
    
    public void setInitGuideListener(GetInitGuideListener initGuideListener)
    {
        this.initGuideListener = initGuideListener;
    }
    
    public interface GetInitGuideListener
    {
        
        void getInitGuideResult(ArrayList<UrlModel> results);
    }
}
