/*
 * Deletes a receiving address and returns the parsed DeleteAddressModel. The constructor keeps the
 * caller's parameter map and creates a loading dialog. The dialog is shown in onPreExecute and
 * dismissed in onPostExecute. doInBackground builds an XML request under the receiving-address
 * module with the delete-address header, so it shares its module with the default-address task and
 * differs only in the info constant. It sends the request through CommonApplication.getCartInfo
 * and parses the reply with DeleteReceivingAddress_itemAnalysis. The resulting model, or null when
 * any step threw, is passed to the DeleteAddressListener. Set that listener before execute,
 * because onPostExecute reads it.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.DeleteReceivingAddress_itemAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.DeleteAddressModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

    public class DeleteReceivingAddress_itemAsyncTask extends
            AsyncTask<Void, Void, DeleteAddressModel> {

        private Dialog loadingDialog;
        private DeleteAddressListener deleteAddressListener;
        /**
         * The constructor replaces this with the caller's map, which supplies the fields of the
         * request body.
         */
        HashMap<String, Object> params = new HashMap<String, Object>();

        public DeleteReceivingAddress_itemAsyncTask(Context context,
                                             HashMap<String, Object> params) {
            loadingDialog = Common.LoadingDialog(context);
            this.params = params;
        }

        private String getSortRequest() {
            HeadModel headModel = new HeadModel(CommonApplication.RECEIVINGADDRESS_MODULAY,
                    CommonApplication.DELETERECEIVINGADDRESM_INFO);
            // Uses the same flag pattern as the default-address request: first flag false, second
            // true, both string arguments null.
            String requestStr = XmlUtils.createXml(headModel, params, false, true, null, null);
            return requestStr;
        }

        @Override
        protected DeleteAddressModel doInBackground(Void... params) {
            // Holds a single model despite its name. It stays null when getCartInfo or the parser
            // throws, and the exception is only printed.
            DeleteAddressModel list = null;
            try {
                String result = CommonApplication.getCartInfo(getSortRequest(), false);
                DeleteReceivingAddress_itemAnalysis sa = new DeleteReceivingAddress_itemAnalysis(
                        result);
                list = sa.GetDeleteAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(DeleteAddressModel result) {
            super.onPostExecute(result);
            // The dialog is closed before the listener runs, so the callback can open its own UI
            // without the loading dialog on top.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // A parser result of null and a thrown exception both reach the callback as null.
            if (result != null && deleteAddressListener != null) {
                deleteAddressListener.getDeleteAddressResult(result);
            } else {
                deleteAddressListener.getDeleteAddressResult(null);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!loadingDialog.isShowing()) {
                // Calling execute on a task whose dialog is already showing does not show it a
                // second time.
                loadingDialog.show();
            }
        }

        /**
         * Called on the UI thread with the delete result model, or with null on failure.
         */
        public interface DeleteAddressListener {
            void getDeleteAddressResult(DeleteAddressModel result);
        }

        public DeleteAddressListener getDeleteAddressListener() {
            return deleteAddressListener;
        }

        public void setDeleteAddressListener(DeleteAddressListener deleteAddressListener) {
            this.deleteAddressListener = deleteAddressListener;
        }

    }
