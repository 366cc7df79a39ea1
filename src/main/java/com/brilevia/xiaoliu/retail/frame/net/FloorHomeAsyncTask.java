/*
 * Loads the home page floor list in the background behind a loading dialog and passes it to a
 * listener. doInBackground builds the XML request from the sort-module header and params, fetches
 * it via CommonApplication.getInfo and parses it with FloorHomeAnalysis into a list. onPostExecute
 * dismisses the dialog and treats an empty list the same as a failure, so the listener receives
 * either a non-empty list or null.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.FloorHomeAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.FloorHomeModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FloorHomeAsyncTask extends AsyncTask<Void, Void, ArrayList<FloorHomeModel>> {

    private Dialog loadingDialog;
    /**
     * Replaced by the constructor argument and read by reference when the request is built in the
     * background.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();

    public FloorHomeAsyncTask(Context context, HashMap<String, Object> params) {
        loadingDialog = Common.LoadingDialog(context);
        this.params = params;
    }

    /**
     * First flag false, second true and no range bounds, so unlike the advisory task no fromnum or
     * tonum is sent.
     */
    private String getSortRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.SORT_MODULAY,
                CommonApplication.FLOORHOME_INFO);
        String requestStr = XmlUtils.createXml(headModel,
               params,
                false,
                true,
                null,
                null);
        return requestStr;
    }

    @Override
    protected ArrayList<FloorHomeModel> doInBackground(Void... arg0) {

        // Stays null if building the request, getInfo or the parser throws.
        ArrayList<FloorHomeModel> floorHomeModel = null;
        try {
            String result = CommonApplication.getInfo(getSortRequest(), false);

            FloorHomeAnalysis getFloorHomeAnalysis = new FloorHomeAnalysis(result);
            floorHomeModel = getFloorHomeAnalysis.GetFloorHome();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return floorHomeModel;
    }

    @Override
    protected void onPostExecute(ArrayList<FloorHomeModel> result) {
        super.onPostExecute(result);

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Example: a parsed list of 0 floors fails the size check and the listener gets null
        // rather than the empty list; a list of 3 floors is passed through unchanged.
        if (result != null && result.size() > 0&&floorHomeListener!=null) {
            floorHomeListener.getFloorHomeResult(result);
        } else if (floorHomeListener != null) {
            floorHomeListener.getFloorHomeResult(null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Must be set before the task finishes; it is read only in onPostExecute.
     */
    private FloorHomeListener floorHomeListener;

    public FloorHomeListener getFloorHomeListener() {
        return floorHomeListener;
    }

    public void setFloorHomeListener(FloorHomeListener floorHomeListener) {
        this.floorHomeListener = floorHomeListener;
    }

    public interface FloorHomeListener {
        public void getFloorHomeResult(ArrayList<FloorHomeModel> result);
    }
}
