/*
 * Submits evaluations to the server in the background while a loading dialog is shown, then hands
 * the parsed reply to a listener. onPreExecute shows the dialog on the UI thread. doInBackground
 * builds an XML request from the evaluation header constants, the params map and the evaluation
 * list, sends it through CommonApplication.getCartInfo and parses the reply with
 * EvaluationAnalysis. onPostExecute dismisses the dialog and calls the listener with the model, or
 * with null when any step of the background work threw.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.EvaluationAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.EvaluationModel;
import com.brilevia.xiaoliu.retail.frame.model.EvalutionModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 提交评价
 */

public class EvaluationAsyncTask extends AsyncTask<Void, Void, EvaluationModel> {

    /**
     * Created once per task in the constructor, shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    private Dialog loadingDialog;
    /**
     * The empty map set here is always replaced by the constructor argument, which is kept by
     * reference, so the caller's later changes still reach the request.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();
    private List<EvalutionModel> evalutionModels;

    public EvaluationAsyncTask(Context context,
                               HashMap<String, Object> hashMap,
                               List<EvalutionModel> evalutionModel) {
        loadingDialog = Common.LoadingDialog(context);
        params = hashMap;
        evalutionModels = evalutionModel;
    }

    /**
     * Runs inside doInBackground, so the XML is built off the UI thread from whatever params and
     * evaluation list hold at that moment.
     */
    private String getSortRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.Evaluation_MODULA,
                CommonApplication.Evaluation_INFO);
        String requestStr = XmlUtils.createEvaluationsXML(headModel, params, evalutionModels);
        return requestStr;
    }

    @Override
    protected EvaluationModel doInBackground(Void... arg0) {

        EvaluationModel feedbackModel = null;
        // Building the request, the network call and the parse share one try, so a failure in any
        // of them leaves feedbackModel null.
        try {
            String result = CommonApplication.getCartInfo(getSortRequest(), false);

            EvaluationAnalysis getFeedBackAnalysis = new EvaluationAnalysis(result);
            feedbackModel = getFeedBackAnalysis.GetFeedBack();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedbackModel;
    }

    @Override
    protected void onPostExecute(EvaluationModel result) {
        super.onPostExecute(result);

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // With a listener set, it is called exactly once, with the model or with null; with no
        // listener the result is dropped.
        if (result != null && evaluationkListener != null) {
            evaluationkListener.getEvaluationkResult(result);
        } else if (evaluationkListener != null) {
            evaluationkListener.getEvaluationkResult(null);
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
     * Must be set before the task finishes, because it is read only in onPostExecute.
     */
    private EvaluationkListener evaluationkListener;

    public EvaluationkListener getEvaluationkListener() {
        return evaluationkListener;
    }

    public void setEvaluationkListener(EvaluationkListener evaluationkListener) {
        this.evaluationkListener = evaluationkListener;
    }

    public interface EvaluationkListener {
        public void getEvaluationkResult(EvaluationModel result);
    }
}
