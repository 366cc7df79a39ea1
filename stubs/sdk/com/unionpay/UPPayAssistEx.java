// Stand-in for the UnionPay payment SDK (com.unionpay): starts the stand-in PayActivity for a result.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * 银联支付入口（替身）。
 */
public class UPPayAssistEx {

	/** The request code the pay screen is started with; its answer comes back in onActivityResult. */
	public static final int REQUEST_CODE = 10;

	/**
	 * Starts payActivity for a result with the extras "tn" (transaction number) and "mode"
	 * ("00" production, "01" test). The result data holds "pay_result": success, fail or cancel.
	 */
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
