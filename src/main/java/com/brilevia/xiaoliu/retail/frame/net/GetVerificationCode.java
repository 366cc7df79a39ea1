/*
 * Requests an SMS verification code. The caller's map is wrapped with the SMS module header into
 * an XML request, sent through CommonApplication.getCartInfo, and parsed by GetSmsAnalysis into an
 * SmsModel. A loading dialog covers the call from onPreExecute until onPostExecute, which then
 * gives the model, or null on failure, to the listener set through setSmsListener.
 */
package com.brilevia.xiaoliu.retail.frame.net;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.brilevia.xiaoliu.retail.frame.analysis.GetSmsAnalysis;
import com.brilevia.xiaoliu.retail.frame.model.SmsModel;
import com.brilevia.xiaoliu.retail.util.Common;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.HeadModel;
import com.brilevia.xiaoliu.retail.util.XmlUtils;

import java.util.HashMap;

/**
 * 获取短信验证码
 */
public class GetVerificationCode extends AsyncTask<Void, Void, SmsModel> {

	private Dialog loadingDialog;
	/**
	 * The constructor overwrites this with the caller's own map rather than a copy.
	 */
	HashMap<String, Object> params = new HashMap<String, Object>();

	public GetVerificationCode(Context mContext, HashMap<String, Object> map) {
		params = map;
		loadingDialog = Common.LoadingDialog(mContext);
	}

	private String getSortRequest() {
		HeadModel head = new HeadModel(CommonApplication.SMS_MODULAY,
				CommonApplication.SMS_INFO);
		// The third argument here is false, while the order-count and receipt tasks pass true;
		// these flags go to XmlUtils unchanged.
		String requestStr = XmlUtils.createXml(head, params, false, true, null,
				null);
		return requestStr;
	}

	@Override
	protected SmsModel doInBackground(Void... arg0) {
		SmsModel sortListModel = null;
		try {
			String result = CommonApplication.getCartInfo(getSortRequest(),
					true);
			GetSmsAnalysis analysis = new GetSmsAnalysis(result);
			// An exception from the fetch or the parsing is logged and leaves the result null.
			sortListModel = analysis.GetSmsModel();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sortListModel;
	}

	@Override
	protected void onPostExecute(SmsModel result) {
		super.onPostExecute(result);
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// A set listener is always called exactly once, with null when the request or its parsing
		// failed.
		if (result != null && smsListener != null) {
			smsListener.getSmsResult(result);
		} else if (smsListener != null) {
			smsListener.getSmsResult(null);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	public interface SmsListener {
		void getSmsResult(SmsModel result);
	}

	private SmsListener smsListener;

	public SmsListener getSmsListener() {
		return smsListener;
	}

	public void setSmsListener(SmsListener smsListener) {
		this.smsListener = smsListener;
	}
}
