/*
 * Posts a string body through CommonApplication.post and returns the reply as UTF-8 bytes.
 */
package com.brilevia.xiaoliu.wxapi.pay;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

/**
 * 微信支付用的网络工具
 */
public class Util {

    /**
     * POST请求，请求体为entity（UTF-8）；返回响应内容，失败时返回null
     */
    public static byte[] httpPost(String url, String entity) {
        try {
            String result = CommonApplication.post(url, entity);
            // An empty reply counts as failure and becomes null, the same as a thrown exception.
            return result.isEmpty() ? null : result.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
