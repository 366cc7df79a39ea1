/*
 * Builds the Alipay order string from fixed merchant fields and four per-order values, signs it
 * locally as an MD5 of the content followed by SIGN_KEY, and supplies the sign-type pair. Callers
 * build the string with getOrderInfo, pass that exact string to sign, then put the signature and
 * getSignType after it. One instance is shared through the synchronized getInstance, and it holds
 * no per-order state, so calls for different orders do not affect each other.
 */
package com.brilevia.xiaoliu.wxapi.pay;

import com.brilevia.xiaoliu.retail.frame.view.MD5Plus;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

/**
 * 支付宝订单信息与签名。
 * 商户的签名私钥无法取得，所以sign()不是支付宝的RSA签名，而是本地的MD5签名：
 * MD5Plus.sign(订单信息, SIGN_KEY)，签名类型为MD5。
 */
public class AplipayUtils {
    /** 商户ID（占位，真实值无法取得） */
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    /** 收款账号（占位，真实值无法取得） */
    public static final String SELLER = "YOUR_ALIPAY_SELLER";
    /** 本地签名用的密钥（占位） */
    public static final String SIGN_KEY = "YOUR_ALIPAY_SIGN_KEY";

    private static AplipayUtils instance;

    private AplipayUtils() {
    }

    public static synchronized AplipayUtils getInstance() {
        if (instance == null) {
            instance = new AplipayUtils();
        }
        return instance;
    }

    /**
     * 订单信息：key="value"，以&连接；异步通知地址与CommonApplication.postMethod相同
     *
     * @param subject      商品名称
     * @param desc         商品详情
     * @param price        金额（元）
     * @param payOrderCode 支付单号
     */
    public String getOrderInfo(String subject, String desc, String price, String payOrderCode) {
        // Each pair is written as key="value" and joined with &. The fields after total_fee are
        // constants, so only the four arguments change from one order to the next.
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(PARTNER).append("\"");
        sb.append("&seller_id=\"").append(SELLER).append("\"");
        sb.append("&out_trade_no=\"").append(payOrderCode).append("\"");
        sb.append("&subject=\"").append(subject).append("\"");
        sb.append("&body=\"").append(desc).append("\"");
        sb.append("&total_fee=\"").append(price).append("\"");
        // The notify address is WEBSERVICE_ORDER_URL with /alipay/notify added at the end.
        sb.append("&notify_url=\"").append(CommonApplication.WEBSERVICE_ORDER_URL).append("/alipay/notify\"");
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        return sb.toString();
    }

    /**
     * 本地签名：MD5Plus.sign(content, SIGN_KEY)，即md5(content + SIGN_KEY)的32位小写十六进制
     */
    public String sign(String content) {
        // The signature covers exactly the string passed in, so any change made to the order
        // string after signing needs a new signature.
        return MD5Plus.sign(content, SIGN_KEY);
    }

    /**
     * 签名类型，拼在订单信息之后
     */
    public String getSignType() {
        return "sign_type=\"MD5\"";
    }
}
