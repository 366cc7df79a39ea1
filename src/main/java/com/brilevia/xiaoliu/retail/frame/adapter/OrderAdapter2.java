/*
 * Renders orders as awaiting-payment rows. The status label is fixed to 待付款 without reading the
 * order's own status, button0 is hidden, and the cancel and pay buttons are shown. Each order's
 * goods go into a nested OrderGoodsListview via OrderGoodsAdapter2. Taps on either button go to
 * the ListViewButtonListener with the pressed button and the row position.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewButtonListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter2 extends BaseAdapter {
	private Context context;
	private ListViewButtonListener listener;
	private ArrayList<Order2Model> arrayList;
	private int mItemLayoutId;
	int width = 0;
	int height = 0;
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public OrderAdapter2(Context context, int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderAdapter2(ArrayList<Order2Model> data, Context context,
			int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = data;
	}

	/**
	 * Replaces the reference only; notifyDataSetChanged has to be called by the caller.
	 */
	public void setData(ArrayList<Order2Model> arrayList) {
		this.arrayList = arrayList;
	}

	public void setListener(ListViewButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// arrayList must be set before the list view asks for its count, because the two-argument
		// constructor leaves it null.
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);

		final TextView oder1_shopname = viewHolder
				.getView(R.id.oder1_shopname);
		final TextView order1_type = viewHolder.getView(R.id.order1_type);
		final TextView order1_goodsnum = viewHolder
				.getView(R.id.order1_goodsnum);
		final TextView order1_goodsmoneyda = viewHolder
				.getView(R.id.order1_goodsmoneyda);
		final TextView order1_goodsyunmoney = viewHolder
				.getView(R.id.order1_goodsyunmoney);

		final Button order1_button0 = viewHolder.getView(R.id.order1_button0);
		final Button order1_button1 = viewHolder.getView(R.id.order1_button1);
		final Button order1_button2 = viewHolder.getView(R.id.order1_button2);
		final LinearLayout order_button = viewHolder.getView(R.id.order_button);
		final OrderGoodsListview goods_item1 = viewHolder
				.getView(R.id.goods_item1);

		goods_item1.setDividerHeight(0);
		// Visibility is set on every bind, so a recycled row always has the button bar shown and
		// button0 hidden.
		order1_button0.setVisibility(View.GONE);
		order_button.setVisibility(View.VISIBLE);
		oder1_shopname.setText(arrayList.get(position).getShopname());

		order1_type.setText("待付款");

		// Shows how many goods entries the order holds: an order with three goods lines shows "3",
		// whatever their quantities.
		order1_goodsnum.setText(new StringBuilder(String.valueOf(arrayList
				.get(position).getListOrder().size())).toString());

		order1_goodsmoneyda.setText(arrayList.get(position).getOrdermoney());

		order1_goodsyunmoney.setText(arrayList.get(position).getFreight());

		order1_button1.setText("取消订单");
		order1_button2.setText("去付款");
		// A fresh nested adapter per bind gets the order, the value 2 and the order's goods list.
		OrderGoodsAdapter2 adapter2 = new OrderGoodsAdapter2(
				arrayList.get(position), 2, arrayList.get(position)
						.getListOrder(), context, R.layout.order_goodsitem);
		goods_item1.setAdapter(adapter2);

		
		// Both buttons call the same listener method with no action code, so the listener
		// distinguishes cancel from pay by the Button passed in. The listener must be set before
		// either button is tapped.
		order1_button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
					listener.setInterestOnClickListener(order1_button1, position);

			}
		});

		order1_button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.setInterestOnClickListener(order1_button2, position);

			}
		});

		return viewHolder.getConvertView();
	}
}
