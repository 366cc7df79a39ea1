/*
 * Loads the server's interface URL list and overwrites shared endpoint fields on CommonApplication
 * while parsing. doInBackground fetches JSON from queryUrlList, walks "rspURLBean" and builds a
 * UrlModel from each entry's "interName" and "interUrl". Six known names also set the matching
 * static WEBSERVICE_*_URL field. The list then goes to the listener. Requests that read those
 * static fields use whatever values are set when they run, so they see the new URLs only after
 * this task's background step has done its work.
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

public class GetInitUrlListAsynctask extends AsyncTask<Void, Void, ArrayList<UrlModel>>
{
    private GetInitUrlsListener initUrlsListener;

    public GetInitUrlListAsynctask()
    {
    }
    
    @Override
    protected ArrayList<UrlModel> doInBackground(Void... arg0)
    {
        String jsonResult = CommonApplication.getJson(XmlUtils.queryUrlList());
        ArrayList<UrlModel> urlModels = new ArrayList<UrlModel>();
        try
        {
            JSONObject jsonObject = new JSONObject(jsonResult);
            JSONArray jsonArray = jsonObject.getJSONArray("rspURLBean");
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject2= jsonArray.getJSONObject(i);
                UrlModel urlModel = new UrlModel();
                // A missing key makes getString throw, which ends the loop and keeps the entries
                // parsed so far.
                urlModel.setInterName(jsonObject2.getString("interName"));
                urlModel.setInterUrl(jsonObject2.getString("interUrl"));
                // Each name is compared with the six keys using case-sensitive equals. Unmatched
                // names are still added to the list but set no field. If a name appears twice, the
                // later URL wins.
                if(urlModel.getInterName().equals("fzjt_read_interface"))
                {
                    // The static fields are written on the background thread as each entry is
                    // parsed, so a failure later in the array leaves earlier assignments in place.
                    CommonApplication.WEBSERVICE_READ_URL = urlModel.getInterUrl();
                }
                if(urlModel.getInterName().equals("UPLOAD_URL"))
                {
                    CommonApplication.WEBSERVICE_MEDIA_URL = urlModel.getInterUrl();
                }
                if(urlModel.getInterName().equals("fzjt_write_interface"))
                {
                    CommonApplication.WEBSERVICE_WRITE_URL = urlModel.getInterUrl();
                }
                if(urlModel.getInterName().equals("fzjt_json_interface"))
                {
                    CommonApplication.WEBSERVICE_JSON_URL = urlModel.getInterUrl();
                }
                if(urlModel.getInterName().equals("fzjt_sms_interface"))
                {
                    CommonApplication.WEBSERVICE_SMS_URL = urlModel.getInterUrl();
                }
                if(urlModel.getInterName().equals("fzjt_orders_interface"))
                {
                    CommonApplication.WEBSERVICE_ORDER_URL = urlModel.getInterUrl();
                }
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
        if (result != null) {
            if(initUrlsListener !=null)
            {
                initUrlsListener.getInitUrlsResult(result);
            }
        }
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    public GetInitUrlsListener getInitUrlsListener()
    {
        return initUrlsListener;
    }

    public void setInitUrlsListener(GetInitUrlsListener initUrlsListener)
    {
        this.initUrlsListener = initUrlsListener;
    }

    public interface GetInitUrlsListener
    {
        
        void getInitUrlsResult(ArrayList<UrlModel> result);
    }
}
