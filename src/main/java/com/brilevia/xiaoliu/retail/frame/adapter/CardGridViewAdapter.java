/*
 * Shows one button per value option in a grid, labelled with the option's name and given a
 * selected or plain background from its isSelecte flag. A click passes the button and its position
 * to the GridViewListener and then redraws the grid, so any flags the listener changed show at
 * once.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GridViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodsVModel;

import java.util.ArrayList;

/**
 * @Description: 购物卡中Gridview的适配器
 */
@SuppressLint("NewApi")
public class CardGridViewAdapter extends BaseAdapter {
    private Context context;
    private int mItemLayoutId;
    private ArrayList<GoodsVModel> allData;// 商品的集合数据
    private GridViewListener listener;// 监听按钮的点击事件接口的实现类
    int width = 0;
    int height = 0;

    public CardGridViewAdapter(Context mContext, int mItemLayoutId) {
        this.context = mContext;
        this.mItemLayoutId = mItemLayoutId;
    }

    /**
     * @param list
     *            适配器中的数据集合
     * @param mContext
     * @param mItemLayoutId
     */
    public CardGridViewAdapter(ArrayList<GoodsVModel> list,
                               Context mContext, int mItemLayoutId) {
        this.allData = list;
        this.context = mContext;
        this.mItemLayoutId = mItemLayoutId;
    }

    /**
     * Same effect as setData: both only swap the reference and do not redraw.
     */
    public void setList(ArrayList<GoodsVModel> list) {
        this.allData = list;
    }

    public void setData(ArrayList<GoodsVModel> list) {
        this.allData = list;
    }

    /**
     * 设置按钮的监听方法
     *
     * @param listener
     */
    public void setListener(GridViewListener listener) {
        // Must be set before any button is clicked, because onClick calls it without a null check.
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                mItemLayoutId, position);
        final Button btn_sel = viewHolder
                .getView(R.id.btn_sel);
        btn_sel.setText(allData.get(position).getVname());
        // The flag is read on every draw, so a recycled button always gets the background of the
        // item it now shows.
        if (allData.get(position).isSelecte) {
            btn_sel.setBackground(context.getResources().getDrawable(
                    R.drawable.xuanzhong1));// 设置背景图
        } else {
            btn_sel.setBackground(context.getResources().getDrawable(
                    R.drawable.yuanshi));// 设置背景图
        }

        // A fresh listener replaces the one a recycled view carried, so the captured position
        // always matches the current row.
        btn_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.setInterestOnClickListener(btn_sel, position);
                // Runs after the listener, so flags it changed are drawn in the same click.
                notifyDataSetChanged();
            }
        });
        return viewHolder.getConvertView();
    }
}
