/*
 * Holds one delivery-reservation day: its label for the date picker, and the time slots that can
 * be chosen that day.
 */
package com.brilevia.xiaoliu.retail.frame.bean;

import java.util.List;

/**
 * 预约送货时间：一天（key，日期选择器显示的文字）及当天可选的时间段（timeList）
 */
public class PresettimeBean {

    private String key;
    private List<String> timeList;

    public PresettimeBean(String key, List<String> timeList) {
        this.key = key;
        this.timeList = timeList;
    }

    public String getKey() {
        return key;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}
