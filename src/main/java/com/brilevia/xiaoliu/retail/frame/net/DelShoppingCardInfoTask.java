/*
 * Sends a request built from the caller's parameter map under the shopping-cart delete header. The
 * request goes through CommonApplication.getCartInfo in the background, and the reply is turned
 * into a result code by ReturnInfoAnalysis. The code then goes to an UpdateUserInfoListener. No
 * loading dialog is created and onPreExecute is not overridden, so the request runs with no
 * progress shown. The listener is read in onPostExecute and should be set before execute.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.ReturnInfoAnalysis;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

public class DelShoppingCardInfoTask   extends AsyncTask<Void, Void, String> {
    private UpdateUserInfoListener updateUserInfoListener;
    /**
     * Replaced by the constructor's map, which is read when doInBackground builds the request.
     */
    HashMap<String, Object> params = new HashMap<String, Object>();

    public DelShoppingCardInfoTask(Context context, HashMap<String, Object> params) {
        this.params = params;
    }

    private String getUserInfoRequest() {
        HeadModel headModel = new HeadModel(CommonApplication.DELSHOPCAT_MODULA,
                CommonApplication.DELSHOPCAT_INFO);
        // First flag false, second true, no string arguments: the same form as the address and
        // pay-status requests.
        String requestStr = XmlUtils.createXml(headModel, params, false,
                true, null, null);
        return requestStr;
    }

    @Override
    protected String doInBackground(Void... params) {
        // Holds the result code string; it stays null if the request or parsing throws.
        String list = null;
        try {
            String result = CommonApplication.getCartInfo(getUserInfoRequest(),false);
            ReturnInfoAnalysis sa = new ReturnInfoAnalysis(result);
            list = sa.GetResultCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // A null result code passes null to the callback, just as a failed request does.
        if (result != null && updateUserInfoListener != null) {
            updateUserInfoListener.UpdateUserInfoResult(result);
        }else{
            updateUserInfoListener.UpdateUserInfoResult(null);
        }
    }

	public UpdateUserInfoListener getUpdateUserInfoListener() {
		return updateUserInfoListener;
	}

	public void setUpdateUserInfoListener(
			UpdateUserInfoListener updateUserInfoListener) {
		this.updateUserInfoListener = updateUserInfoListener;
	}
	
	/**
	 * Receives the result code of the delete request, or null, on the UI thread.
	 */
	public interface UpdateUserInfoListener {
		void UpdateUserInfoResult(String result); 
	}
	
}
