/*
 * Loads the PV list for a goods item and passes the parsed GoodsPModel list to a listener.
 * doInBackground builds XML from the goods PV header and the caller's params, sends it with
 * CommonApplication.getInfo and parses it with GetGoodsPVListAnalysis. An error while building,
 * sending or parsing is caught and gives null. An empty list is passed to the listener as it is,
 * unlike in the floor and advisory tasks.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetGoodsPVListAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取商品PV列表
 */

public class GetGoodsPVListAsyncTask extends AsyncTask<Void, Void, ArrayList<GoodsPModel>> {

    /**
     * Replaced by the constructor argument and read by reference when the request is built in the
     * background.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();

    public GetGoodsPVListAsyncTask(Context context, HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Flags false and true with no range bounds, so the whole list is requested in one call.
     */
    private String getSortRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.GOODSPV_MODULAY,
                CommonApplication.GOODSPV_INFO);
        String requestStr = XmlUtils.createXml(headModel,
                params,
                false,
                true,
                null,
                null);
        return requestStr;
    }

    @Override
    protected ArrayList<GoodsPModel> doInBackground(Void... arg0) {
        // Stays null if any step in the try throws, which the listener then sees as null.
        ArrayList<GoodsPModel> checkInfoModel = null;
        try {
            String request = getSortRequest();
            String result = CommonApplication.getInfo(request, false);

            GetGoodsPVListAnalysis pvListAnalysis = new GetGoodsPVListAnalysis(result);

            checkInfoModel = pvListAnalysis.GetPVList();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checkInfoModel;

    }

    @Override
    protected void onPostExecute(ArrayList<GoodsPModel> result) {
        super.onPostExecute(result);

        // Only null is mapped to the failure call; an empty list is still delivered as a list.
        if (result != null && pvListener != null) {
            pvListener.getGoodsPVListResult(result);
        } else if (pvListener != null) {
            pvListener.getGoodsPVListResult(null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Must be set before the task finishes; it is read only in onPostExecute.
     */
    private GetGoodsPVListener pvListener;

    public GetGoodsPVListener getPvListener() {
        return pvListener;
    }

    public void setPvListener(GetGoodsPVListener pvListener) {
        this.pvListener = pvListener;
    }

    public interface GetGoodsPVListener {
        void getGoodsPVListResult(ArrayList<GoodsPModel> result);
    }
}
