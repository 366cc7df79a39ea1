/*
 * Holds one after-sale refund record for a single goods line as a plain mutable bean: every field
 * is a String with a matching getter and setter, and no method parses, checks or derives anything.
 * Amounts, counts, times and status codes all stay as text, so converting them and checking how
 * they relate is left to whoever reads the bean. It implements Serializable without declaring
 * serialVersionUID, so the runtime computes one from the class shape. Adding, removing or retyping
 * a field therefore makes earlier serialized copies fail to deserialize.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

public class ReturnGoodsMoneyModel implements Serializable {

    /**
     * Every field starts as null and stays null until its setter runs, so any getter here can
     * return null for a partly filled record.
     */
    private String pricemarkkey;//商品标示
    /**
     * Amounts such as goodsmoney, refundmoney and refundmaxmoney stay as text; parsing them to
     * numbers, and any rounding, happens outside this class.
     */
    private String goodsmoney;//商品总价
    /**
     * goodsnum, receivernum and replenishnum are separate strings, and nothing here keeps the
     * received or returned count within goodsnum.
     */
    private String goodsnum;//商品数量
    /**
     * status, refundstatus, goodsstatus and orderstatus are independent fields; setting one never
     * changes another, so callers must keep them consistent.
     */
    private String status;//退款订单状态
    private String receivernum;//收货数量
    private String replenishnum;//退货数量
    /**
     * The identifiers linking this record to its main order, sub-order and shop are only stored,
     * never looked up or checked for format.
     */
    private String refundid;//退货单号
    private String ordercode;//主订单号
    private String userkey;//用户标示
    private String goodsordercode;//子订单号
    /**
     * The accessors keep the spelling oredershopcode, so any mapping that matches property names
     * must use it as written.
     */
    private String oredershopcode;//店铺id
    /**
     * Nothing compares refundmoney with refundmaxmoney; a caller that needs the requested amount
     * to stay within the maximum must parse and compare both itself.
     */
    private String refundmoney;//退货金额
    private String refundstatus;//退款状态
    private String refundreason;//退货原因
    //地址
    private String province;//省
    /**
     * The three address parts are set one by one, so a record may hold a city without a province;
     * nothing here joins or checks them.
     */
    private String city;//市
    private String area;//区
    private String refundkey;//退货标示
    /**
     * refundtype and refundtypename are set separately and nothing keeps the name in step with the
     * code; the same holds for applycause and applycausename, and for goodsstatus and
     * goodsstatusname.
     */
    private String refundtype;//退货类型     1=退货退款   2=仅退款
    private String refundtypename;//退货类型名称    1=退货退款   2=仅退款
    private String applycause;//申请原因
    private String applycausename;//申请原因名称
    private String skukey;//SkuKey
    /**
     * The four time fields hold whatever text the supplier gave; no format is parsed and no order
     * between them is enforced.
     */
    private String sendtime;//退货物流单号发送时间
    private String agreerefundtime;//同意退款时间
    private String refundtime;//退款完成时间
    private String receivertime;//收货时间
    private String refuseexplain;//拒绝说明
    /**
     * Stored exactly as given; this class neither splits nor checks the value.
     */
    private String affixurl;//附件
    private String refundmaxmoney;//退款最大金额
    private String istime;//是否已拼单
    private String goodsstatus;//商品订单状态
    private String goodsstatusname;//商品状态名称
    private String orderstatus;//主订单状态
    /**
     * refundcausetype is kept apart from refundreason and applycause; none of them is derived from
     * another.
     */
    private String refundcausetype;//退货原因类型
    public String getGoodsmoney() {
        return goodsmoney;
    }

    public void setGoodsmoney(String goodsmoney) {
        this.goodsmoney = goodsmoney;
    }

    public String getGoodsnum() {
        return goodsnum;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    public String getReceivernum() {
        return receivernum;
    }

    public void setReceivernum(String receivernum) {
        this.receivernum = receivernum;
    }

    public String getReplenishnum() {
        return replenishnum;
    }

    public void setReplenishnum(String replenishnum) {
        this.replenishnum = replenishnum;
    }

    public String getRefundid() {
        return refundid;
    }

    public void setRefundid(String refundid) {
        this.refundid = refundid;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public String getGoodsordercode() {
        return goodsordercode;
    }

    public void setGoodsordercode(String goodsordercode) {
        this.goodsordercode = goodsordercode;
    }

    public String getOredershopcode() {
        return oredershopcode;
    }

    public void setOredershopcode(String oredershopcode) {
        this.oredershopcode = oredershopcode;
    }

    public String getRefundmoney() {
        return refundmoney;
    }

    public void setRefundmoney(String refundmoney) {
        this.refundmoney = refundmoney;
    }

    public String getRefundstatus() {
        return refundstatus;
    }

    public void setRefundstatus(String refundstatus) {
        this.refundstatus = refundstatus;
    }

    public String getRefundreason() {
        return refundreason;
    }

    public void setRefundreason(String refundreason) {
        this.refundreason = refundreason;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRefundkey() {
        return refundkey;
    }

    public void setRefundkey(String refundkey) {
        this.refundkey = refundkey;
    }

    public String getRefundtype() {
        return refundtype;
    }

    public void setRefundtype(String refundtype) {
        this.refundtype = refundtype;
    }

    public String getRefundtypename() {
        return refundtypename;
    }

    public void setRefundtypename(String refundtypename) {
        this.refundtypename = refundtypename;
    }

    public String getApplycause() {
        return applycause;
    }

    public void setApplycause(String applycause) {
        this.applycause = applycause;
    }

    public String getApplycausename() {
        return applycausename;
    }

    public void setApplycausename(String applycausename) {
        this.applycausename = applycausename;
    }

    public String getSkukey() {
        return skukey;
    }

    public void setSkukey(String skukey) {
        this.skukey = skukey;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getAgreerefundtime() {
        return agreerefundtime;
    }

    public void setAgreerefundtime(String agreerefundtime) {
        this.agreerefundtime = agreerefundtime;
    }

    public String getRefundtime() {
        return refundtime;
    }

    public void setRefundtime(String refundtime) {
        this.refundtime = refundtime;
    }

    public String getReceivertime() {
        return receivertime;
    }

    public void setReceivertime(String receivertime) {
        this.receivertime = receivertime;
    }

    public String getRefuseexplain() {
        return refuseexplain;
    }

    public void setRefuseexplain(String refuseexplain) {
        this.refuseexplain = refuseexplain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAffixurl() {
        return affixurl;
    }

    public void setAffixurl(String affixurl) {
        this.affixurl = affixurl;
    }

    public String getRefundmaxmoney() {
        return refundmaxmoney;
    }

    public void setRefundmaxmoney(String refundmaxmoney) {
        this.refundmaxmoney = refundmaxmoney;
    }

    public String getIstime() {
        return istime;
    }

    public void setIstime(String istime) {
        this.istime = istime;
    }

    public String getGoodsstatus() {
        return goodsstatus;
    }

    public void setGoodsstatus(String goodsstatus) {
        this.goodsstatus = goodsstatus;
    }

    public String getGoodsstatusname() {
        return goodsstatusname;
    }

    public void setGoodsstatusname(String goodsstatusname) {
        this.goodsstatusname = goodsstatusname;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getRefundcausetype() {
        return refundcausetype;
    }

    public void setRefundcausetype(String refundcausetype) {
        this.refundcausetype = refundcausetype;
    }

    public String getPricemarkkey() {
        return pricemarkkey;
    }

    public void setPricemarkkey(String pricemarkkey) {
        this.pricemarkkey = pricemarkkey;
    }
}
