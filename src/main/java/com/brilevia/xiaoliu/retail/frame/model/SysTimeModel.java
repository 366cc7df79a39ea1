/*
 * Carries a server time reply: the current time plus a result code and description, as public
 * strings.
 */
package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 用于获取系统时间
 */

public class SysTimeModel implements Serializable {
    public String timeNow;
    public String resultcode;
    public String resultdesc;
}
