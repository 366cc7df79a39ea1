/*
 * Holds one user's order counts by stage (awaiting payment, shipping, receipt and review, plus
 * after-sales) as private strings with accessors, with serialVersionUID fixed at 1.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 用户订单数量model
 */

public class UserOrderCountModel implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Counts are strings and start null, so callers must handle null and parse before adding or
     * comparing them.
     */
    private String paynum;//待付款
    private String sendnum;//待发货
    private String receivenum;//待收货
    private String appraisenum;//待评价
    private String refundnum;//售后

    public String getPaynum() {
        return paynum;
    }

    public void setPaynum(String paynum) {
        this.paynum = paynum;
    }

    public String getSendnum() {
        return sendnum;
    }

    public void setSendnum(String sendnum) {
        this.sendnum = sendnum;
    }

    public String getReceivenum() {
        return receivenum;
    }

    public void setReceivenum(String receivenum) {
        this.receivenum = receivenum;
    }

    public String getAppraisenum() {
        return appraisenum;
    }

    public void setAppraisenum(String appraisenum) {
        this.appraisenum = appraisenum;
    }

    public String getRefundnum() {
        return refundnum;
    }

    public void setRefundnum(String refundnum) {
        this.refundnum = refundnum;
    }
}
