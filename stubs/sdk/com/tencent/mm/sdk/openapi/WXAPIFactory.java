// Stand-in for the WeChat SDK (com.tencent.mm.sdk): WeChat is not on this device, so no request is sent and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信 API 工厂（替身）。
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandInApi(appId);
	}

	private static class StandInApi implements IWXAPI {
		private String appId;

		StandInApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		/** No WeChat to open: the request is not sent, the order stays unpaid. */
		@Override
		public boolean sendReq(PayReq req) {
			return false;
		}
	}
}
