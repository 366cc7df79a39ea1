/*
 * Turns a prepay response body into a result code and, on success, the prepayid string. Callers
 * check localRetCode before reading prepayId.
 */
package com.brilevia.xiaoliu.wxapi.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信预支付订单的返回结果：{"prepayid":..,"errcode":..,"errmsg":..}
 */
public class GetPrepayIdResult {

    public enum LocalRetCode {
        ERR_OK, ERR_HTTP, ERR_JSON
    }

    public LocalRetCode localRetCode;
    public String prepayId;

    /**
     * 解析返回的JSON；没有prepayid或格式错误时localRetCode为ERR_JSON
     */
    public void parseFrom(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // isNull is true both for a missing key and for an explicit JSON null. Either case
            // gives ERR_JSON and leaves prepayId as it was.
            if (json.isNull("prepayid")) {
                localRetCode = LocalRetCode.ERR_JSON;
            } else {
                prepayId = json.getString("prepayid");
                localRetCode = LocalRetCode.ERR_OK;
            }
        } catch (JSONException e) {
            localRetCode = LocalRetCode.ERR_JSON;
        }
    }
}
