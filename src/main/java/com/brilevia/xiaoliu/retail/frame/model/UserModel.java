/*
 * Holds a user's login identity, namely user key, account, secretkey, secrettype and registration
 * status, together with the result code and description of the reply that delivered them. All are
 * private strings with plain accessors, and serialVersionUID is fixed at 1.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 用户信息model
 */

public class UserModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userkey;
    /**
     * No field is transient, so serializing this object writes secretkey along with every other
     * field.
     */
    private String secretkey;
    private String secrettype;
    private String regStatus;
    /**
     * resultCode and resultDesc sit beside the user fields; this class never checks them, so
     * callers decide from them whether the rest was filled.
     */
    private String resultCode;
    private String resultDesc;
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public String getSecrettype() {
        return secrettype;
    }

    public void setSecrettype(String secrettype) {
        this.secrettype = secrettype;
    }

    public String getRegStatus() {
        return regStatus;
    }

    public void setRegStatus(String regStatus) {
        this.regStatus = regStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
