/*
 * Loads one page of goods advisory entries and reports the list to a listener. The request is
 * built from the goods-module header and params, with the map's fromnum and tonum values passed as
 * range bounds, then sent through CommonApplication.getInfo and parsed by
 * GetGoodAdavisoryAnalysis. Failures and empty lists both reach the listener as null. No loading
 * dialog is shown.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.activity.AdavisoryActivity;
import com.brilevia.xiaoliu.retail.frame.analysis.GetGoodAdavisoryAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.GoodsAdvisoryModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取商品咨询列表
 */

public class GetGoodAdavisoryAsynctask extends AsyncTask<Void, Void, ArrayList<GoodsAdvisoryModel>> {
    /**
     * Must contain fromnum and tonum entries; a missing key throws a NullPointerException on
     * toString inside doInBackground, where it is caught and gives a null result.
     */
    HashMap<String, Object> params;
    Context context;

    public GetGoodAdavisoryAsynctask(AdavisoryActivity adavisoryActivity, HashMap<String, Object> params) {
        this.params = params;
    }

    /**
     * Public, so the request text can also be built outside the task; example: Integer values 1
     * and 10 for fromnum and tonum are sent as "1" and "10".
     */
    public String getgoodAdavisory() {
        HeadModel headModel = new HeadModel(CommonApplication.GOODS_MODULAY,
                CommonApplication.GOODMESSAGE_INFO);
        String requestStr = XmlUtils.createXml(headModel,
                params,
                false,
                true,
                params.get("fromnum").toString(),
                params.get("tonum").toString());
        return requestStr;
    }

    @Override
    protected ArrayList<GoodsAdvisoryModel> doInBackground(Void... params) {
        ArrayList<GoodsAdvisoryModel> list = null;
        // Building the request sits inside the try, so missing range keys end up as a null list
        // instead of a crash.
        try {
            String result = CommonApplication.getInfo(getgoodAdavisory(), false);
            GetGoodAdavisoryAnalysis getGoodAdavisoryAnalysis = new GetGoodAdavisoryAnalysis(result);
            list = getGoodAdavisoryAnalysis.GoodsAdvisorymodel();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<GoodsAdvisoryModel> result) {
        super.onPostExecute(result);
        // The size check makes an empty page arrive as null, the same as a failure.
        if (result != null && result.size() != 0 && goodAdavisory != null) {
            goodAdavisory.getGoodAdavisoryResult(result);
        } else if (goodAdavisory != null) {
            goodAdavisory.getGoodAdavisoryResult(null);
        }
    }

    private GoodAdavisory goodAdavisory;

    /**
     * Returns the same listener field that setGoodAdavisorylistener writes.
     */
    public GoodAdavisory getHotsalelistener() {
        return goodAdavisory;
    }

    public void setGoodAdavisorylistener(GoodAdavisory goodAdavisorylistener) {
        this.goodAdavisory = goodAdavisorylistener;
    }

    public interface GoodAdavisory {
        void getGoodAdavisoryResult(ArrayList<GoodsAdvisoryModel> result);
    }
}
