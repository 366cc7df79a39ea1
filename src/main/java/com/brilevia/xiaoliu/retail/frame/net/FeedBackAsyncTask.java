/*
 * Sends user feedback to the server in the background behind a loading dialog and reports the
 * parsed reply to a listener. The request XML is built from the user-module header and the
 * caller's params, sent with CommonApplication.getInfo and parsed by FeedBackAnalysis.
 * onPreExecute shows the dialog; onPostExecute dismisses it, then calls the listener with the
 * model, or with null when the background step failed.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.FeedBackAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 意见反馈
 */

public class FeedBackAsyncTask extends AsyncTask<Void, Void, FeedBackModel> {

    private Dialog loadingDialog;
    /**
     * Always replaced by the constructor argument; the same map object is read later in
     * doInBackground, so changes made to it before then appear in the request.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    public FeedBackAsyncTask(Context context, HashMap<String, Object> params) {
        loadingDialog = Common.LoadingDialog(context);
        this.params = params;
    }

    /**
     * Passes true for both flags and null for both range bounds; the list tasks in this package
     * pass false as the first flag. What the flags select is decided inside XmlUtils.createXml.
     */
    private String getSortRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
                CommonApplication.FEEDBACK_INFO);
        String requestStr = XmlUtils.createXml(headModel,
                params,
                true,
                true,
                null,
                null);
        return requestStr;
    }

    @Override
    protected FeedBackModel doInBackground(Void... arg0) {

        FeedBackModel feedbackModel = null;
        // An exception from building, sending or parsing is printed and leaves feedbackModel null.
        try {
            // This task passes true to getInfo, while the other tasks here that use getInfo pass
            // false.
            String result = CommonApplication.getInfo(getSortRequest(), true);

            FeedBackAnalysis getFeedBackAnalysis = new FeedBackAnalysis(result);
            feedbackModel = getFeedBackAnalysis.GetFeedBack();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedbackModel;
    }

    @Override
    protected void onPostExecute(FeedBackModel result) {
        super.onPostExecute(result);

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A null result covers both a caught exception and a null from GetFeedBack; either way a
        // set listener gets null.
        if (result != null &&feedBackListener!=null) {
            feedBackListener.getFeedBackResult(result);
        } else if (feedBackListener != null) {
            feedBackListener.getFeedBackResult(null);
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
     * Read only in onPostExecute; set it before execute to receive the result.
     */
    private FeedBackListener feedBackListener;

    public FeedBackListener getFeedBackListener() {
        return feedBackListener;
    }

    public void setFeedBackListener(FeedBackListener feedBackListener) {
        this.feedBackListener = feedBackListener;
    }

    public interface FeedBackListener {
        public void getFeedBackResult(FeedBackModel result);
    }
}
