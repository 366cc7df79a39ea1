/*
 * Builds the rows of an order list in which every order is awaiting receipt. Each row shows one
 * Order2Model: its shop name, the number of goods lines, the order total and the freight. The
 * goods lines go into a nested list bound by a new OrderGoodsAdapter2 in mode 4. A confirm-receipt
 * button, order1_button2, reports clicks to the ListViewButtonListener set through setListener,
 * passing the button and the row position. The order list must be supplied by the three-argument
 * constructor or setData before the adapter is attached, because getCount reads it directly.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewButtonListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter4 extends BaseAdapter {
	int width = 0;
	int height = 0;
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private Context context;
	private int mItemLayoutId;
	private ArrayList<Order2Model> arrayList;
	private ListViewButtonListener listener;

	public OrderAdapter4(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderAdapter4(ArrayList<Order2Model> model, Context mContext,
			int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = model;
	}

	/**
	 * Only swaps the list reference. No notifyDataSetChanged is issued here, so the ListView shows
	 * the new data on its next refresh.
	 */
	public void setData(ArrayList<Order2Model> arrayList) {
		this.arrayList = arrayList;
	}


	public void setListener(ListViewButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so an id changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows may be recycled from another order, so every text and visibility below is set again
		// on each call to keep nothing from the earlier row.
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);
		TextView oder1_shopname = viewHolder.getView(R.id.oder1_shopname);
		TextView order1_type = viewHolder.getView(R.id.order1_type);
		TextView order1_goodsnum = viewHolder.getView(R.id.order1_goodsnum);
		TextView order1_goodsmoneyda = viewHolder.getView(R.id.order1_goodsmoneyda);
		TextView order1_goodsyunmoney = viewHolder.getView(R.id.order1_goodsyunmoney);
		LinearLayout order_button = viewHolder.getView(R.id.order_button);
		OrderGoodsListview goods_item1 = viewHolder.getView(R.id.goods_item1);
		final Button order1_button0 = viewHolder.getView(R.id.order1_button0);
		final Button order1_button1= viewHolder.getView(R.id.order1_button1);
		final Button order1_button2 = viewHolder.getView(R.id.order1_button2);
		
		oder1_shopname.setText(arrayList.get(position).getShopname());
		order1_type.setText("待收货");
		// Only order1_button2 can appear in this state; the other two buttons are always hidden.
		order_button.setVisibility(View.VISIBLE);
		order1_button0.setVisibility(View.GONE);
		order1_button1.setVisibility(View.GONE);	
		// Confirm-receipt is only offered when no item has a refund in progress
		boolean falg = true;
		// Example: refund statuses [null, "4"] leave falg true and show the button, while [null,
		// "2"] set it false and hide it. An order with no goods lines keeps falg true.
		for (int i = 0; i < arrayList.get(position).getListOrder().size(); i++) {
			if ("0".equals(arrayList.get(position).getListOrder().get(i).getRefundstatus())) {
				falg = false;
			}else if ("1".equals(arrayList.get(position).getListOrder().get(i).getRefundstatus())) {
				falg = false;
			}else if ("2".equals(arrayList.get(position).getListOrder().get(i).getRefundstatus())) {
				falg = false;
			}else if ("3".equals(arrayList.get(position).getListOrder().get(i).getRefundstatus())) {
				falg = false;
			}
		}
		if (falg) {
			order1_button2.setText("确认收货");
			order1_button2.setVisibility(View.VISIBLE);
		}
		else{
			order1_button2.setVisibility(View.GONE);
		}
		// This counts goods lines, not purchase quantities. For example, two lines with quantity 3
		// each display 2.
		order1_goodsnum.setText(arrayList.get(position).getListOrder().size()+"");
		order1_goodsmoneyda.setText(arrayList.get(position).getOrdermoney());
		order1_goodsyunmoney.setText(arrayList.get(position).getFreight());
		goods_item1.setDividerHeight(0);
		// A new nested adapter is built on every bind. Mode 4 makes its constructor read the first
		// goods line, so each order here needs at least one line.
		OrderGoodsAdapter2 adapter2 = new OrderGoodsAdapter2(arrayList.get(position), 4,arrayList.get(position).getListOrder(), context, R.layout.order_goodsitem);
		goods_item1.setAdapter(adapter2);
		// The listener is attached again on each bind, so a recycled button reports the current
		// position rather than the one it was first bound with.
		order1_button2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.setInterestOnClickListener(order1_button2, position);
			}
		});	
		return viewHolder.getConvertView();
	}
 
}
