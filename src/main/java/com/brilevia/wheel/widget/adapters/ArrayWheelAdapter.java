/*
 * Adapts a plain array to WheelViewAdapter by showing each element's String.valueOf text in a
 * centred, 18-size dark-grey TextView. getItem builds on getEmptyItem, and observers are kept in a
 * DataSetObservable.
 */
package com.brilevia.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组滚轮适配器: 每项是显示 String.valueOf(item) 的居中TextView.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    /**
     * Holds the observers that register and unregister add and remove. Nothing in this class calls
     * notifyChanged on it.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getEmptyItem(View view, ViewGroup viewGroup) {
        // A recycled TextView is reused. Gravity, size, colour and text are all set again so it
        // never keeps another item's text.
        TextView text = view instanceof TextView ? (TextView) view : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setTextColor(0xFF333333);
        text.setText("");
        return text;
    }

    @Override
    public View getItem(int i, View view, ViewGroup viewGroup) {
        // getEmptyItem always returns a TextView, so the cast holds. i must be between 0 and
        // items.length - 1.
        TextView text = (TextView) getEmptyItem(view, viewGroup);
        text.setText(String.valueOf(items[i]));
        return text;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        observable.registerObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        observable.unregisterObserver(dataSetObserver);
    }
}
