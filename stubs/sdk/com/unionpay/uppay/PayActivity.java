// Stand-in for the UnionPay payment SDK (com.unionpay): the pay screen, which at once finishes as "cancel" (unpaid).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 银联支付界面（替身）：不付款，立即以 pay_result=cancel 结束；测试可设定下一次的结果。
 */
public class PayActivity extends Activity {

	private static String nextResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String result;
		synchronized (PayActivity.class) {
			result = nextResult != null ? nextResult : "cancel";
			nextResult = null;
		}
		Intent data = new Intent();
		data.putExtra("pay_result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	/** For tests only: "success", "fail" or "cancel" for the next pay screen (once); null: cancel. */
	public static void setNextResult(String result) {
		synchronized (PayActivity.class) {
			nextResult = result;
		}
	}
}
