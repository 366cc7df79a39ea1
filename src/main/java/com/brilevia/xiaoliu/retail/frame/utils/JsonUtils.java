package com.brilevia.xiaoliu.retail.frame.utils;

import com.google.gson.Gson;

/**
 * JSON与对象互转（Gson）。非静态内部类（如CityBean.Rsplist）也可以解析，其外部类引用为null。
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * 把JSON解析为对象；空字符串、null或格式错误时返回null，不抛异常
     */
    public static <T> T fromJSON(Class<T> clazz, String json) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把对象转为JSON
     */
    public static String toJSON(Object object) {
        return gson.toJson(object);
    }
}
