package com.brilevia.xiaoliu.retail.frame.view;

import com.brilevia.xiaoliu.retail.util.FileUtils;

/**
 * 订单签名
 */
public class MD5Plus {

    /**
     * 签名 = md5(data + key)：data与key直接拼接，按UTF-8取MD5，32位小写十六进制。
     * 相同的data和key总得到相同的签名，服务器用同一方法校验。
     */
    public static String sign(String data, String key) {
        return FileUtils.getInstance().md5(data + key);
    }
}
