/*
 * Parses an Alipay result string into resultStatus and result. It splits on semicolons that lie
 * outside braces, then reads each key={value} item. Other keys are ignored, and any key that is
 * missing stays null.
 */
package com.brilevia.xiaoliu.wxapi.pay;

/**
 * 支付宝支付结果：resultStatus={..};result={..};memo={..}，取resultStatus和result
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * 按最外层的“;”拆分各项（花括号内的“;”不拆），每项为key={value}
     */
    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        int depth = 0;
        int start = 0;
        for (int i = 0; i <= rawResult.length(); i++) {
            // A virtual ';' past the last character flushes the final item, so input without a
            // trailing semicolon still yields it.
            char c = i < rawResult.length() ? rawResult.charAt(i) : ';';
            if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
            } else if (c == ';' && depth <= 0) {
                put(rawResult.substring(start, i));
                start = i + 1;
            }
        }
    }

    private void put(String item) {
        int open = item.indexOf("={");
        // lastIndexOf keeps inner braces in the value. For result={a{b}c}, open is 6 and close is
        // 13, so the value is a{b}c.
        int close = item.lastIndexOf('}');
        if (open < 0 || close < open) {
            return;
        }
        // Items without "={" or without a closing brace after it are skipped silently.
        String key = item.substring(0, open).trim();
        String value = item.substring(open + 2, close);
        if (key.equals("resultStatus")) {
            resultStatus = value;
        } else if (key.equals("result")) {
            result = value;
        }
    }

    /**
     * 结果码，9000为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 支付结果及签名
     */
    public String getResult() {
        return result;
    }
}
