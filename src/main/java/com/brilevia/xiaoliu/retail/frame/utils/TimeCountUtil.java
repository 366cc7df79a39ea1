/*
 * A CountDownTimer that turns a button into a countdown label. While counting, the button is
 * unclickable and grey and shows the seconds left as at least two digits, with the first three
 * characters in red. At the end it is clickable again, with its normal text and background. The
 * caller passes the total time and tick interval in milliseconds and calls start().
 */
package com.brilevia.xiaoliu.retail.frame.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.brilevia.xiaoliu.R;

public class TimeCountUtil extends CountDownTimer {
    private Button btn;//按钮
    private Activity mActivity;

    public TimeCountUtil(Activity mActivity, long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.mActivity = mActivity;
        this.btn = btn;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {//计时过程显示
        btn.setClickable(false); //防止重复点击
        // Integer division truncates: 59800 ms gives "59" and 5400 ms gives "5".
        String second = String.valueOf(millisUntilFinished / 1000);
        // Padding keeps the red span on the digits and the "s": 5 becomes "05s…". At 100 seconds
        // or more, the three red characters are only the digits, as in "120".
        if (second.length() == 1) {
            second = "0" + second;
        }
       btn.setText(second + "s重新获取");

        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.huise));

        Spannable span = new SpannableString(btn.getText().toString());
        // SPAN_INCLUSIVE_EXCLUSIVE means the red covers characters 0, 1 and 2 only.
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btn.setText(span);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFinish() {//计时完毕时触发
        btn.setText("重新获取");
        // Clickability comes back only here, because onTick disables it on every tick.
        btn.setClickable(true);
        btn.setBackground(mActivity.getResources().getDrawable(R.drawable.anniu01));
    }
}
