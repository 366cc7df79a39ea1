/*
 * Builds a full-width dialog anchored at the bottom from a layout that has a content container and
 * a cancel label, then adds one centred TextView to the container for each item. builder() must
 * run first, because setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use the
 * dialog or container it creates.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;

/**
 * 底部弹出的选项列表. 点选项: 以1起的序号回调它的监听并关闭; 点"取消": 回调Guanbi.dismiss(), 由调用者关闭.
 */
public class ActionSheetDialog {
    /**
     * Public so the caller can close it, for example from its Guanbi callback, because tapping
     * cancel does not dismiss the dialog here.
     */
    public Dialog dialog;
    private final Context context;
    /**
     * Receives the cancel tap; the dialog stays open unless this callback closes it.
     */
    private final Guanbi guanbi;
    private LinearLayout lLayout_content;

    public interface Guanbi {
        void dismiss();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        /**
         * Opaque ARGB colours applied to the item text.
         */
        Blue(0xFF037BFF), Red(0xFFFD4A2E);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public ActionSheetDialog(Context context, Guanbi guanbi) {
        this.context = context;
        this.guanbi = guanbi;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view_actionsheet, null);
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guanbi.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number comes from the count of children already in the container, so the first item
        // added reports 1 and the second reports 2.
        final int which = lLayout_content.getChildCount() + 1;
        TextView item = new TextView(context);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px above and below the text.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(0, padding, 0, padding);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(18);
        item.setTextColor(color.color);
        item.setText(text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dialog closes; if the listener is null, the tap
                // throws here rather than when the item is added.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        lLayout_content.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
