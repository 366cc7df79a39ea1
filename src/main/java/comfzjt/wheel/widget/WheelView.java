/*
 * Draws a vertical picker whose selected row sits in the middle of the view under a tinted band,
 * with neighbouring adapter rows above and below it. Touch moves add up in offset. Each full row
 * height of drag moves current by one through setCurrentItem, which clamps the index and notifies
 * listeners. Lifting the finger rounds the remainder to the nearest row and clears offset. A
 * single item view is reused for every row drawn. An adapter must be set before setCurrentItem is
 * called.
 */
package comfzjt.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brilevia.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: 画出当前项及其上下的可见项, 竖向拖动每满一项高度换一项并通知监听器.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint();
    private final int itemHeight;
    private WheelViewAdapter adapter;
    private View item;
    private int visibleItems = 5;
    private int current;
    private float lastY, offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 40 dp, converted to pixels once. Measuring, drawing and touch handling all
        // step by this height.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        paint.setColor(0x3300A0E9); // 选中项底色
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }

    /** 选中index(限定在项数内), 有变化时通知监听器 */
    public void setCurrentItem(int index) {
        // Clamps into 0..count-1: with 10 items, 12 becomes 9 and -3 becomes 0, and an empty
        // adapter gives 0. Listeners are called only when the index really changes.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = current;
        if (index == old) {
            return;
        }
        current = index;
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for visibleItems rows (5 × 40 dp by default), and the parent's spec may
        // cap or replace that.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(visibleItems * itemHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = (getHeight() - itemHeight) / 2;
        canvas.drawRect(0, top, getWidth(), top + itemHeight, paint);
        if (adapter == null) {
            return;
        }
        // One extra row is drawn on each side, so rows sliding in during a drag are already
        // painted. With 5 visible rows, half is 3.
        int half = visibleItems / 2 + 1;
        for (int i = Math.max(0, current - half); i <= current + half && i < adapter.getItemsCount(); i++) {
            item = adapter.getItem(i, item, null);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(-1, itemHeight));
            }
            item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, getWidth(), itemHeight);
            canvas.save();
            // Row i is placed (i - current) rows away from the centre band and shifted up by the
            // current drag offset.
            canvas.translate(0, top + (i - current) * itemHeight - offset);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_MOVE:
            // 手指上移, 后面的项滚上来
            offset += lastY - event.getY();
            lastY = event.getY();
            // Truncation keeps the leftover under one row. An offset of 100 with 40-pixel rows
            // gives 2 steps and leaves 20, and -100 gives -2 steps and leaves -20.
            int steps = (int) (offset / itemHeight);
            offset -= steps * itemHeight;
            setCurrentItem(current + steps);
            break;
        default:
            // Up or cancel snaps to the nearest row: a leftover of 25 on 40-pixel rows rounds to
            // one more step.
            setCurrentItem(current + Math.round(offset / itemHeight));
            offset = 0;
        }
        invalidate();
        return true;
    }
}
