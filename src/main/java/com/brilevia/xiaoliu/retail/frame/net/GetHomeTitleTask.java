/*
 * Loads the home page floor titles for a province and city. doInBackground fetches JSON from the
 * URL built by queryHomeTitleUrl and walks the "rspFloorBean" array. Each entry becomes a
 * HomeTitleModel holding the app key, floor key, floor number and title. onPostExecute calls the
 * listener without checking it for null, so setGetHomeTitleListener has to be called before the
 * task completes.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.model.HomeTitleModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHomeTitleTask extends AsyncTask<Void, Void, ArrayList<HomeTitleModel>>
{
    private GetHomeTitleListener getHomeTitleListener;
    /**
     * Read only once, when doInBackground builds the request URL.
     */
    String province,city;
    
    public GetHomeTitleTask(String province,String city)
    {
        this.province = province;
        this.city = city;
    }
    
    @Override
    protected ArrayList<HomeTitleModel> doInBackground(Void... arg0)
    {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryHomeTitleUrl(province, city));
        ArrayList<HomeTitleModel> titleModels = new ArrayList<HomeTitleModel>();
        try
        {
            // A parse error partway through ends the loop but keeps the entries already added. If
            // the third entry lacks "floorTitle", the first two are returned.
            JSONObject jsonObject = new JSONObject(jsonResult);
            JSONArray jsonArray = jsonObject.getJSONArray("rspFloorBean");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                HomeTitleModel titleModel = new HomeTitleModel();

                titleModel.setAppKey(jsonObject2.getString("appKey"));
                titleModel.setFloorKey(jsonObject2.getString("floorKey"));
                // The floor number is kept as a string; Android's getString turns a numeric JSON
                // value into its text form.
                titleModel.setFloorNum(jsonObject2.getString("floorNum"));
                titleModel.setFloorTitle(jsonObject2.getString("floorTitle"));
                
                titleModels.add(titleModel);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return titleModels;
    }
    
    @Override
    protected void onPostExecute(ArrayList<HomeTitleModel> result)
    {
        super.onPostExecute(result);
        // 判断返回数据是否为空
        if (result != null)
        {
            getHomeTitleListener.getHomeTitleResult(result);
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
    
    public GetHomeTitleListener getGetHomeTitleListener()
    {
        return getHomeTitleListener;
    }
    
    public void setGetHomeTitleListener(GetHomeTitleListener getHomeTitleListener)
    {
        this.getHomeTitleListener = getHomeTitleListener;
    }
    
    public interface GetHomeTitleListener
    {
        void getHomeTitleResult(ArrayList<HomeTitleModel> result);
    }
}
