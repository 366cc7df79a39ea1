/*
 * Loads promotion info. It shows a loading dialog, then sends an XML request built from the
 * promotion module header and the caller's map through CommonApplication.getInfo.
 * GetPromotionAnalysis turns the reply into a PromotionModel. Afterwards the dialog is dismissed
 * and the model, or null, goes to the listener on the UI thread.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetPromotionAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.PromotionModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetPromotionInfoTask extends AsyncTask<Void, Void, PromotionModel> {

    HashMap<String, Object> params = new HashMap<String, Object>();
    private PromotionListener promotionListener;
    /**
     * Created from the constructor's Context. onPreExecute shows it and onPostExecute hides it,
     * and both run on the UI thread.
     */
    private Dialog loadingDialog;

    public GetPromotionInfoTask(Context context, HashMap<String, Object> maps) {
        params = maps;
        loadingDialog = Common.LoadingDialog(context);
    }

    // 获得请求参数
    private String getSortRequest() {
        // The header pairs PROMOTION_MODULAY with PROMOTION_INFO. The request body comes from the
        // caller's map.
        HeadModel headModel = new HeadModel(CommonApplication.PROMOTION_MODULAY,
                CommonApplication.PROMOTION_INFO);
        String requestStr = XmlUtils.createXml(headModel, params, false, true,
                null, null);
        return requestStr;
    }

    @Override
    protected PromotionModel doInBackground(Void... params) {
        // Any exception from building, sending or parsing the request yields null. onPostExecute
        // forwards that null to the listener as the failure signal.
        try {
            String result = CommonApplication.getInfo(getSortRequest(), false);
            GetPromotionAnalysis promotionAnalysis = new GetPromotionAnalysis(result);
            return promotionAnalysis.GetPromotionModel();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(PromotionModel result) {
        super.onPostExecute(result);
        // The dialog is dismissed on both success and failure, before the listener runs. The
        // callback therefore never starts with the loading dialog still up.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (result != null && promotionListener != null) {
            promotionListener.getPromotionResult(result);
        } else if (promotionListener != null) {
            promotionListener.getPromotionResult(null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Showing only when not already visible prevents a second show call on the same dialog.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public PromotionListener getPromotionListener() {
        return promotionListener;
    }

    public void setPromotionListener(PromotionListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    /**
     * One callback per run. A null argument means the request or the parsing failed.
     */
    public interface PromotionListener {
        public void getPromotionResult(PromotionModel list);
    }
}
