// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the API handle the app talks to.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * 微信 API（替身）。
 */
public interface IWXAPI {

	/** Registers the app id with WeChat. */
	boolean registerApp(String appId);

	/** Hands a request to WeChat; returns whether WeChat took it. */
	boolean sendReq(PayReq req);
}
