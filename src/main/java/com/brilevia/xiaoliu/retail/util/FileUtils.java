/*
 * Lazily created singleton whose only method hashes a string's UTF-8 bytes with
 * MD5.getMessageDigest.
 */
package com.brilevia.xiaoliu.retail.util;

import com.brilevia.xiaoliu.wxapi.pay.MD5;

import java.io.UnsupportedEncodingException;

/**
 * 文件、字符串工具
 */
public class FileUtils {
    private static FileUtils instance;

    private FileUtils() {
    }

    public static synchronized FileUtils getInstance() {
        if (instance == null) {
            instance = new FileUtils();
        }
        return instance;
    }

    /**
     * 字符串（UTF-8）的MD5，32位小写十六进制；用于登录、注册、修改密码时的密码
     */
    public String md5(String str) {
        try {
            return MD5.getMessageDigest(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; it is
            // rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
