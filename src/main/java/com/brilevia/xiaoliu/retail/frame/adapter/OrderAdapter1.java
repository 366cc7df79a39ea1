/*
 * Renders orders as rows whose status label and action buttons depend on the order status code "0"
 * to "4". Each order's goods are embedded in a nested OrderGoodsListview through
 * OrderGoodsAdapter2. Button taps are forwarded to the ListViewOrderButtonListener with an action
 * code, the pressed button and the row position, so the screen that set the listener performs the
 * action. For status "2", the order's goods refund statuses decide whether receipt can be
 * confirmed. The listener must be set before any button is tapped, and the order list before the
 * list view asks for its count.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewOrderButtonListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter1 extends BaseAdapter {
	private Context context;
	private ListViewOrderButtonListener listener;
	private ArrayList<Order2Model> arrayList;
	private int mItemLayoutId;
	int width = 0;
	int height = 0;
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public OrderAdapter1(Context context, int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderAdapter1(ArrayList<Order2Model> data, Context context,
			int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = data;
	}

	public void setData(ArrayList<Order2Model> arrayList) {
		this.arrayList = arrayList;
	}

	public void setListener(ListViewOrderButtonListener listViewButtonListener) {
		this.listener = listViewButtonListener;
	}

	@Override
	public int getCount() {
		// arrayList must be non-null; the two-argument constructor leaves it null until setData is
		// called.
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

		final OrderGoodsListview goods_item1 = viewHolder
				.getView(R.id.goods_item1);

		// Zero divider height keeps the nested goods rows flush with each other.
		goods_item1.setDividerHeight(0);
		oder1_shopname.setText(arrayList.get(position).getShopname());

		// The count is the number of entries in the order's goods list, not a sum of quantities:
		// two goods lines of three units each show "2".
		order1_goodsnum.setText(new StringBuilder(String.valueOf(arrayList
				.get(position).getListOrder().size())).toString());

		order1_goodsmoneyda.setText(arrayList.get(position).getOrdermoney());

		order1_goodsyunmoney.setText(arrayList.get(position).getFreight());

		// Status "0" (待付款, awaiting payment) shows cancel and pay buttons. Both send action code
		// 0, so the listener tells them apart by the Button it receives.
		if ("0".equals(arrayList.get(position).getOrderstatus())) {
			order1_type.setText("待付款");
			order1_button1.setVisibility(View.VISIBLE);
			order1_button2.setVisibility(View.VISIBLE);
			order1_button0.setVisibility(View.GONE);
			order1_button1.setText("取消订单");
			order1_button2.setText("去付款");

			order1_button1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					listener.setInterestOnClickListener(0, order1_button1,
							position);

				}
			});

			order1_button2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					listener.setInterestOnClickListener(0, order1_button2,
							position);

				}
			});

		} else {
			// Status "1" (待发货, awaiting shipment) offers no action, so all three buttons are
			// hidden.
			if ("1".equals(arrayList.get(position).getOrderstatus())) {
				order1_type.setText("待发货");
				order1_button1.setVisibility(View.GONE);
				order1_button2.setVisibility(View.GONE);
				order1_button0.setVisibility(View.GONE);
			} else {
				if ("2".equals(arrayList.get(position).getOrderstatus())) {
					order1_type.setText("待收货");
					order1_button2.setVisibility(View.VISIBLE);
					// falg starts true, and any goods item with refund status "0", "1" or "3"
					// clears it. For example, items with refund statuses "2" and "3" hide every
					// button, while items that are all "2" show 确认收货 with action code 2.
					boolean falg = true;

					// Receipt can only be confirmed when no item has a pending refund
					for (int i = 0; i < arrayList.get(position).getListOrder()
							.size(); i++) {
						if ("0".equals(arrayList.get(position).getListOrder()
								.get(i).getRefundstatus())
								|| "1".equals(arrayList.get(position)
										.getListOrder().get(i)
										.getRefundstatus())
								|| "3".equals(arrayList.get(position)
										.getListOrder().get(i)
										.getRefundstatus())) {
							falg = false;
						}
					}
					if (falg) {
						order1_button2.setText("确认收货");
						order1_button0.setVisibility(View.GONE);
						order1_button1.setVisibility(View.GONE);
						order1_button2
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										listener.setInterestOnClickListener(2,
												order1_button2, position);

									}
								});
					} else {
						order1_button0.setVisibility(View.GONE);
						order1_button1.setVisibility(View.GONE);
						order1_button2.setVisibility(View.GONE);
					}
				} else {
					// Status "3" (交易成功) shows only button0, which sends action code 4.
					if ("3".equals(arrayList.get(position).getOrderstatus())) {
						order1_type.setText("交易成功");
						order1_button1.setVisibility(View.GONE);
						order1_button2.setVisibility(View.GONE);
						order1_button0.setVisibility(View.VISIBLE);
						order1_button0
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {

										listener.setInterestOnClickListener(4,
												order1_button0, position);
									}
								});
					} else {
						// Status "4" (交易关闭) shows the same single button0 with the same action
						// code 4 as status "3".
						if ("4".equals(arrayList.get(position).getOrderstatus())) {
							order1_type.setText("交易关闭");

							order1_button1.setVisibility(View.GONE);
							order1_button2.setVisibility(View.GONE);
							order1_button0.setVisibility(View.VISIBLE);
							order1_button0
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											listener.setInterestOnClickListener(
													4, order1_button0,
													position);

										}
									});
						}
					}
				}
			}
		}

		// 处理订单中商品
		OrderGoodsAdapter2 adapter2 = new OrderGoodsAdapter2(
				arrayList.get(position), 2, arrayList.get(position)
						.getListOrder(), context, R.layout.order_goodsitem);
		// A new OrderGoodsAdapter2 is created on each bind. It receives the order itself, the
		// value 2 and the order's goods list, and renders each row with order_goodsitem.
		goods_item1.setAdapter(adapter2);

		return viewHolder.getConvertView();
	}

}
