package com.brilevia.xiaoliu.retail.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brilevia.xiaoliu.retail.frame.bean.PresettimeBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 各页面共用的小工具
 */
public class RepeatUtils {

    /**
     * 配送时间: 从start(已按presettype算好: "1"为至少3小时后的整点, "2"为次日0点)起的3天,
     * 每天为key "yyyy-MM-dd", 时段为9点到21点间的整点段 "HH:00-HH:00"; 第一天从start的钟点起, 没有时段的天跳过.
     */
    public static List<PresettimeBean> queryTimes(Calendar start, String presettype) {
        List<PresettimeBean> beans = new ArrayList<PresettimeBean>();
        Calendar day = (Calendar) start.clone();
        int from = start.get(Calendar.HOUR_OF_DAY);
        while (beans.size() < 3) {
            List<String> times = new ArrayList<String>();
            for (int h = Math.max(from, 9); h < 21; h++) {
                times.add(String.format("%02d:00-%02d:00", h, h + 1));
            }
            if (!times.isEmpty()) {
                beans.add(new PresettimeBean(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), times));
            }
            from = 0;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return beans;
    }

    /** 输入时去掉匹配regex的字符, 并限制最多maxLen个字符 */
    public static void checkout(EditText editText, int maxLen, final String regex) {
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String in = source.subSequence(start, end).toString();
                String out = in.replaceAll(regex, "");
                return in.equals(out) ? null : out;
            }
        }, new InputFilter.LengthFilter(maxLen) });
    }

    /** 关闭软键盘 */
    public static void HideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** 保留两位小数, 如 12.5 -> "12.50" */
    public static String decimalPrice(float price) {
        return new DecimalFormat("0.00").format(price);
    }

    /** 点返回按钮关闭activity */
    public static void myFinish(View back, final Activity activity) {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
