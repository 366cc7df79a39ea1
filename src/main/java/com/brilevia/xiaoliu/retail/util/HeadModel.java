/*
 * Carries the values of one XML request head. Module, request name and timestamp are fixed when
 * the head is built, while user name, password and operator are read from CommonApplication on
 * each getter call, so they reflect the latest login and server parameters.
 */
package com.brilevia.xiaoliu.retail.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * XML请求的head节点：接口用户名密码、模块名、请求名、时间戳、操作人、版本
 */
public class HeadModel {
    /**
     * 客户端版本，与AndroidManifest的versionName一致
     */
    public static final String VERSIONS = "1.0";

    private String modular;
    private String requestName;
    private String timestamp;

    /**
     * @param modular     模块名（CommonApplication的模块常量），可为null
     * @param requestName 请求名（CommonApplication的请求常量），可为null
     */
    public HeadModel(String modular, String requestName) {
        this.modular = modular;
        this.requestName = requestName;
        // 时间戳：创建head时的本机时间
        this.timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** 接口用户名：启动时由GetParameterFromNet取得的CommonApplication.SERVER_NAME */
    public String getUserName() {
        // Read when the getter is called, not stored in the constructor, so a head built before
        // the parameters arrived still returns the current value.
        return CommonApplication.SERVER_NAME;
    }

    /** 接口密码：启动时由GetParameterFromNet取得的CommonApplication.SERVER_PASS */
    public String getUserPass() {
        return CommonApplication.SERVER_PASS;
    }

    /** 模块名：构造时传入 */
    public String getModular() {
        return modular;
    }

    /** 请求名：构造时传入 */
    public String getRequestName() {
        return requestName;
    }

    /** 时间戳：构造时的本机时间，格式yyyyMMddHHmmss */
    public String getTimestamp() {
        return timestamp;
    }

    /** 操作人：当前登录账号CommonApplication.ACCOUNT，未登录时为空字符串 */
    public String getPeoplename() {
        return CommonApplication.ACCOUNT;
    }

    /** 版本：客户端版本VERSIONS */
    public String getVersions() {
        return VERSIONS;
    }
}
