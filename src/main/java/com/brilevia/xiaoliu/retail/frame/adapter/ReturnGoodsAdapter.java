/*
 * Shows one row per return order with its shop name, order amount, freight and total refund, and
 * nests a ReturnGoodsItemAdapter list of that order's goods inside each row. Before building the
 * nested adapter, it copies the order's ordercode onto every goods item, so that each item row
 * carries the code when its detail screen is opened.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;

import java.util.ArrayList;

public class ReturnGoodsAdapter extends BaseAdapter {
	private ArrayList<Order2Model> arrayList;
	private Context context;
	private int layoutid;
	
	public ReturnGoodsAdapter(ArrayList<Order2Model> model,
			Context mContext, int mItemLayoutId) {
		this.arrayList = model;
		this.context = mContext;
		this.layoutid = mItemLayoutId;
	}

	@Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Order2Model at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,layoutid, position);
        
        TextView returngoods_shopname = viewHolder.getView(R.id.returngoods_shopname);											//商铺名称
        TextView returngoods_prdermoney = viewHolder.getView(R.id.returngoods_prdermoney);											//订单金额
        TextView returngoods_yunfei = viewHolder.getView(R.id.returngoods_yunfei);											//运费
        TextView returngoods_returnmoney = viewHolder.getView(R.id.returngoods_returnmoney);											//退款金额
        ListView returngoods_Listview = viewHolder.getView(R.id.returngoods_Listview);											//退货列表
        LinearLayout money_layout = viewHolder.getView(R.id.money_layout);
        
        // A zero divider height keeps the nested goods rows flush against one another.
        returngoods_Listview.setDividerHeight(0);
        
        returngoods_shopname.setText(arrayList.get(position).getShopname());
        returngoods_prdermoney.setText(arrayList.get(position).getOrdermoney());
        returngoods_yunfei.setText(arrayList.get(position).getFreight());
        
        // The refund-amount block stays visible only when no goods item is an exchange or a
        // replenishment. For example, items typed refund_money and exchange_goods hide it, while
        // two refund_money items show it.
        boolean falge = true;
        for (int i = 0; i < arrayList.get(position).getListOrder().size(); i++) {
			if("exchange_goods".equals(arrayList.get(position).getListOrder().get(i).getRefundtype())||"replenish_goods".equals(arrayList.get(position).getListOrder().get(i).getRefundtype())){
				falge = false;
				break;
			}
		}
        if(falge){
        	money_layout.setVisibility(View.VISIBLE);
        }else{
        	money_layout.setVisibility(View.GONE);
        }
        
        
        returngoods_returnmoney.setText(arrayList.get(position).getTotalrefund());
        // Writes the parent ordercode into each OrderModel of the order's own list, so the change
        // is made on the shared models, not on copies.
        for (int i = 0; i < arrayList.get(position).getListOrder().size(); i++) {
			arrayList.get(position).getListOrder().get(i).setOrdercode(arrayList.get(position).getOrdercode());
		}
        //设置退货列表
        ReturnGoodsItemAdapter adapter1 = new ReturnGoodsItemAdapter(arrayList.get(position), context,R.layout.order_goodsitem);
        // A new nested adapter is created on every bind, including recycled rows, so the inner
        // list always matches the order at this position.
        returngoods_Listview.setAdapter(adapter1);
        
		return viewHolder.getConvertView();
    }
}
