/*
 * Loads the user's profile. A loading dialog is shown, and an XML request is built from the user
 * module header and the caller's map, then sent through CommonApplication.getInfo.
 * GetUserInfoAnalysis parses the reply into a UserMessageModel. On the UI thread the dialog is
 * dismissed and the model, or null, goes to the listener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetUserInfoAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class GetUserInfoTask extends
        AsyncTask<Void, Void, UserMessageModel> {

    HashMap<String, Object> params = new HashMap<String, Object>();
    private UserInfoListener userInfoListener;
    /**
     * Built from the constructor's Context. It is shown in onPreExecute and hidden in
     * onPostExecute, so it spans exactly the background request.
     */
    private Dialog loadingDialog;

    public GetUserInfoTask(Context context, HashMap<String, Object> maps) {
        params = maps;
        loadingDialog = Common.LoadingDialog(context);
    }

    // 获得请求参数
    private String getUserInfoRequest() {
        // USER_MODULAY with USER_INFO selects the user-info query. The caller's map forms the
        // request body.
        HeadModel headModel = new HeadModel(CommonApplication.USER_MODULAY,
                CommonApplication.USER_INFO);
        String requestStr = XmlUtils.createXml(headModel, params, false, true,
                null, null);
        return requestStr;
    }

    @Override
    protected UserMessageModel doInBackground(Void... params) {
        // A failure in the request or in parsing is caught, and the result becomes null.
        // onPostExecute then passes that null to the listener.
        try {
            String result = CommonApplication.getInfo(getUserInfoRequest(),
                    false);

            GetUserInfoAnalysis getUserInfoAnalysis = new GetUserInfoAnalysis(
                    result);
            return getUserInfoAnalysis.GetUserInfoModel();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(UserMessageModel result) {
        super.onPostExecute(result);
        // Dismissal comes first and happens for both success and null. The listener never runs
        // with this loading dialog still visible.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (result != null && userInfoListener != null) {
            userInfoListener.getUserInfoResult(result);
        } else if (userInfoListener != null) {
            userInfoListener.getUserInfoResult(null);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The show call is skipped if the dialog is already visible.
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public UserInfoListener getUserInfoListener() {
        return userInfoListener;
    }

    public void setUserInfoListener(
            UserInfoListener userInfoListener) {
        this.userInfoListener = userInfoListener;
    }

    /**
     * Exactly one call per completed run when a listener is set. The argument is null on failure.
     */
    public interface UserInfoListener {
        public void getUserInfoResult(UserMessageModel list);
    }
}
