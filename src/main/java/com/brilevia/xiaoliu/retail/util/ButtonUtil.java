/*
 * One static timestamp shared by all callers; each call updates it, so a run of quick taps
 * anywhere keeps returning true.
 */
package com.brilevia.xiaoliu.retail.util;

/**
 * 防重复点击
 */
public class ButtonUtil {
    private static long lastClickTime;

    /** 距上次调用不到0.5秒时返回true */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        return interval >= 0 && interval < 500;
    }
}
