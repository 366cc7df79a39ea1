// Stand-in for the Alipay SDK (com.alipay.sdk): nothing is paid; pay() answers "cancelled" unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * 支付宝支付任务（替身）：不连接支付宝，结果总是"用户取消"（6001）。
 */
public class PayTask {

	/** Alipay's answer for a payment the user cancelled (nothing paid). */
	public static final String RESULT_CANCELLED = "resultStatus={6001};memo={用户取消支付};result={}";

	private static String nextResult;

	/** The activity would host Alipay's screens; the stand-in shows none. */
	public PayTask(Activity activity) {
	}

	/**
	 * Runs on the caller's (worker) thread and returns the result text in Alipay's format
	 * resultStatus={..};memo={..};result={..}.
	 */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			String result = nextResult;
			nextResult = null;
			return result != null ? result : RESULT_CANCELLED;
		}
	}

	/** For tests only: the full result string that the next pay() returns (once); null: cancelled. */
	public static void setNextResult(String result) {
		synchronized (PayTask.class) {
			nextResult = result;
		}
	}
}
