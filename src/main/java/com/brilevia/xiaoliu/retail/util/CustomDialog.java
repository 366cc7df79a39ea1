/*
 * An AlertDialog that shows a caller-supplied view, with gravity, window animation, size and
 * offset stored by chained setters and applied to the window in onCreate. Because onCreate reads
 * those fields when the dialog is first created, the setters must be called before the first show
 * to take effect. showM shows the dialog and then hands the view and dialog to a
 * CustomDialogViewEvent, so listeners are bound once the view is the dialog's content.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brilevia.xiaoliu.R;

/**
 * 自定义dialog
 *
 */
public class CustomDialog extends AlertDialog {

    public static final int THEMEFUZZYFALSE = R.style.dialog_style_fuzzy_false;
    public static final int THEMEFUZZYTRUE = R.style.dialog_style_fuzzy_true;
    /**
     * Optional callback; showM skips it when null.
     */
    private CustomDialogViewEvent customDialogViewEvent;
    private int height;
    private int width;
    private int resId;
    private int gravity;
    private View view;
    private int x;
    private int y;

    /**
     * @param context                上下文
     * @param theme                  样式THEMEFUZZYFALSE THEMEFUZZYTRUE
     * @param view：                 view
     * @param customDialogViewEvent: 事件
     */
    public CustomDialog(Context context, int theme, View view, CustomDialogViewEvent customDialogViewEvent) {
        super(context, theme);
        this.view = view;
        this.customDialogViewEvent = customDialogViewEvent;
        // Defaults: centred, and zero width and height, which onCreate treats as keep the window's
        // own size.
        gravity = Gravity.CENTER;
        resId = 0;
        height = 0;
        width = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view passed to the constructor becomes the whole content, so the layout passed to
        // the dialog decides its look.
        setContentView(view);

        Window window = getWindow();
        window.setGravity(gravity);
        window.setWindowAnimations(resId);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Zero means unset, so setWideHigh(0, 300) changes only the height and leaves the width
        // from the theme.
        if (width != 0)
            layoutParams.width = width;
        if (height != 0)
            layoutParams.height = height;
        // Offsets apply only when both are nonzero: setXY(0, 50) leaves x and y unchanged, while
        // setXY(10, 50) applies both.
        if (x != 0 && y != 0) {
            layoutParams.x = x;
            layoutParams.y = y;
        }
        // The edited attributes are pushed back here; without this call the size and offset
        // changes would not reach the window.
        window.setAttributes(layoutParams);

    }

    /**
     * 展现dialog，之后调用setViewEvent
     *
     * @return CustomDialog
     */
    public CustomDialog showM() {
        // The first show creates the dialog, running onCreate and setting the view as content
        // before the callback below runs.
        super.show();
        if (customDialogViewEvent != null)
            customDialogViewEvent.setViewEvent(view, this);
        return this;
    }

    /**
     * 高和宽
     *
     * @return CustomDialog
     */
    public CustomDialog setWideHigh(int width, int height) {
        this.height = height;
        this.width = width;
        return this;
    }

    /**
     * 坐标
     *
     * @return CustomDialog
     */
    public CustomDialog setXY(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }
    /**
     * 位置
     *
     * @return CustomDialog
     */
    public CustomDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 动画
     *
     * @return CustomDialog
     */
    public CustomDialog setWindowAnimations(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * 设置点击外部区域是否消失
     *
     * @return CustomDialog
     */
    public CustomDialog setCanceledOnTouchOutsideM(boolean flag) {
        super.setCanceledOnTouchOutside(flag);
        return this;
    }

    /**
     * dialog展现后设置view的事件
     * <p/>
     */
    public static interface CustomDialogViewEvent {
        /**
         * Called from showM after the dialog is shown, with the same view given to the
         * constructor.
         */
        public void setViewEvent(View view, CustomDialog customDialog);
    }

}
