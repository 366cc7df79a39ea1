package com.brilevia.xiaoliu.retail.util;

/**
 * 页面初始化的两步: 找控件, 取数据
 */
public interface ActivityInterface {
    void initControl();

    void initData();
}
