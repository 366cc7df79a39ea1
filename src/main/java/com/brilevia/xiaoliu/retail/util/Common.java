/*
 * Builds a wait dialog that is not yet shown and that an outside tap cannot close; the back key
 * still can, since cancelable keeps its Dialog default.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.Dialog;
import android.content.Context;

import com.brilevia.xiaoliu.R;

/**
 * 公共方法
 */
public class Common {

    /**
     * 创建加载中对话框（样式dialogWait，布局dialog_wait），尚未显示，由调用方show()/dismiss()
     */
    public static Dialog LoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.dialogWait);
        dialog.setContentView(R.layout.dialog_wait);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
