/*
 * Carries the reply to a request for a payment serial number: a result code and description, the
 * total, the pay order code, a send time, a tip, a goods name and the WeChat nonce, sign and
 * timestamp, all as strings. Every field is public and also has a getter and setter that only
 * assign or return, so writing either way gives the same state. It is Serializable with no
 * declared serialVersionUID, so changing its fields stops older serialized copies from loading.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 用于获取流水号
 */

public class SerialnumberModel implements Serializable {
    /**
     * resultcode and resultdesc travel with the payload and are never checked here; the other
     * fields start null and stay so unless set, so callers must test the result before reading
     * them.
     */
    public String resultcode;
    public String resultdesc;
    public String totalmoney;
    public String serialnumber;
    public String payordercode;
    public String sendtime;
    /**
     * The three wechat fields are kept exactly as received; this class does not compute or verify
     * the sign from the nonce or timestamp.
     */
    public String wechatnoncestr;
    public String wechatsign;
    public String wechattimestamp;
    public String tip;
    public String goodsname;
    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getPayordercode() {
        return payordercode;
    }

    public void setPayordercode(String payordercode) {
        this.payordercode = payordercode;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getWechatnoncestr() {
        return wechatnoncestr;
    }

    public void setWechatnoncestr(String wechatnoncestr) {
        this.wechatnoncestr = wechatnoncestr;
    }

    public String getWechatsign() {
        return wechatsign;
    }

    public void setWechatsign(String wechatsign) {
        this.wechatsign = wechatsign;
    }

    public String getWechattimestamp() {
        return wechattimestamp;
    }

    public void setWechattimestamp(String wechattimestamp) {
        this.wechattimestamp = wechattimestamp;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }
}
