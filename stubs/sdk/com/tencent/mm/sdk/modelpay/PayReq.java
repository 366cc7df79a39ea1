// Stand-in for the WeChat SDK (com.tencent.mm.sdk): the payment request the app fills in.
package com.tencent.mm.sdk.modelpay;

/**
 * 微信支付请求（替身）：只有调用方设置的字段。
 */
public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
