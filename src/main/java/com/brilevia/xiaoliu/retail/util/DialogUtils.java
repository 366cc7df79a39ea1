/*
 * Both methods inflate a layout into a dialogWait-styled dialog, show it at once and return it so
 * the caller can close it. The waiting form hides the confirm button, so only the caller or the
 * back key can close that dialog.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;

/**
 * 加载中对话框和提示对话框
 */
public class DialogUtils {

    /** 创建并显示"加载中"对话框, 请求结束时由调用者cancel */
    public static Dialog showNetWritingDiaLog(Context context) {
        // Uses dialog_confirm in waiting mode, so that layout needs the same three ids that
        // showConfirmDiaLog looks up.
        return showConfirmDiaLog(context, R.layout.dialog_confirm, "正在加载...", true);
    }

    /**
     * 显示layoutId布局的对话框, msg写在tv_status里.
     * waiting为true时显示进度圈、不显示确定按钮; 否则点确定按钮关闭.
     */
    public static Dialog showConfirmDiaLog(Context context, int layoutId, String msg, boolean waiting) {
        // Any layout passed in must contain tv_status, waiting and btn_confirm; otherwise
        // findViewById returns null and the calls below throw.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        final Dialog dialog = new Dialog(context, R.style.dialogWait);
        ((TextView) view.findViewById(R.id.tv_status)).setText(msg);
        view.findViewById(R.id.waiting).setVisibility(waiting ? View.VISIBLE : View.GONE);
        View button = view.findViewById(R.id.btn_confirm);
        button.setVisibility(waiting ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
