/*
 * Builds the order rows for completed orders. Each row shows the shop name, the count of goods
 * lines, the order total and the freight, with the goods lines in a nested OrderGoodsAdapter2 in
 * mode 5, which hides per-item prices. The delete-order button (order1_button0) and the review
 * button (order1_button2) both report to the GroupButtonListener set through setButtonlistener.
 * Each call passes the clicked Button and the row position, so one callback can tell the two
 * actions apart by the view it receives. The order list must come from the three-argument
 * constructor or setData before getCount runs.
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
import com.brilevia.xiaoliu.retail.frame.activity.GroupButtonListener;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter5 extends BaseAdapter {
	int width = 0;
	int height = 0;
	private HashMap<String, Object> map = new HashMap<String, Object>();
	private Context context;
	private int mItemLayoutId;
	private ArrayList<Order2Model> arrayList;
	private ListViewListener listener;
	private GroupButtonListener buttonlistener;

	public GroupButtonListener getButtonlistener() {
		return buttonlistener;
	}
	public void setButtonlistener(GroupButtonListener buttonlistener) {
		this.buttonlistener = buttonlistener;
	}
	/**
	 * Replaces the list reference only; the ListView picks up the change on its next refresh.
	 */
	public void setData(ArrayList<Order2Model> arrayList) {
		this.arrayList = arrayList;
	}
	public OrderAdapter5(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderAdapter5(ArrayList<Order2Model> model, Context mContext,
			int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = model;
	}

	public void setListener(ListViewListener listener) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);
		TextView oder1_shopname = viewHolder.getView(R.id.oder1_shopname);
		TextView order1_type = viewHolder.getView(R.id.order1_type);
		TextView order1_goodsnum = viewHolder.getView(R.id.order1_goodsnum);
		TextView order1_goodsmoneyda = viewHolder.getView(R.id.order1_goodsmoneyda);
		TextView order1_goodsyunmoney = viewHolder.getView(R.id.order1_goodsyunmoney);
		LinearLayout order_button = viewHolder.getView(R.id.order_button);
		OrderGoodsListview goods_item1 = viewHolder.getView(R.id.goods_item1);
		Button order1_button0 = viewHolder.getView(R.id.order1_button0);
		Button order1_button1= viewHolder.getView(R.id.order1_button1);
		Button order1_button2 = viewHolder.getView(R.id.order1_button2);

		// order1_button0 and order1_button2 keep the visibility the item layout gives them; only
		// order1_button1 is hidden here.
		order1_button1.setVisibility(View.GONE);
		order1_button0.setText("删除订单");
		order1_button2.setText("评价");
		// These final copies let the anonymous listeners capture the buttons, and each listener
		// passes its own button so the two actions stay distinct.
		final Button order1_button6=order1_button0;
		final Button order1_button7=order1_button2;
		// The listeners are bound again on every call, so a recycled row reports its current
		// position.
		order1_button0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonlistener.setInterestOnClickListener(order1_button6, position);
			}
		});
		order1_button2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				buttonlistener.setInterestOnClickListener(order1_button7, position);
			}
		});
		oder1_shopname.setText(arrayList.get(position).getShopname());
		order1_type.setText("交易成功");
		order_button.setVisibility(View.VISIBLE);
		// Shows the number of goods lines, not the total quantity; for example, three lines of one
		// unit each show 3.
		order1_goodsnum.setText(arrayList.get(position).getListOrder().size()+"");
		order1_goodsmoneyda.setText(arrayList.get(position).getOrdermoney());
		order1_goodsyunmoney.setText(arrayList.get(position).getFreight());
		goods_item1.setDividerHeight(0);
		// Mode 5 makes OrderGoodsAdapter2 hide the price and currency-sign views on every goods
		// line of this order.
		OrderGoodsAdapter2 adapter2 = new OrderGoodsAdapter2(arrayList.get(position), 5,arrayList.get(position).getListOrder(), context, R.layout.order_goodsitem);
		goods_item1.setAdapter(adapter2);
		
		return viewHolder.getConvertView();
	}
}
