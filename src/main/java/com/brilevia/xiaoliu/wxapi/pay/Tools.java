/*
 * Passes a GET straight to CommonApplication.getJson and returns its body unchanged.
 */
package com.brilevia.xiaoliu.wxapi.pay;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

/**
 * 微信支付用的网络工具
 */
public class Tools {

    /**
     * GET请求，失败时返回空字符串（同CommonApplication.getJson）
     */
    public static String getJson(String url) {
        return CommonApplication.getJson(url);
    }
}
