/*
 * Renders orders as awaiting-shipment rows. The status label is fixed to 待发货, the whole button bar
 * is hidden, and each order's goods are shown in a nested OrderGoodsListview through
 * OrderGoodsAdapter2, which is created with the value 3. Rows have no click handling, and the
 * orders come from the three-argument constructor or from setData.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderAdapter3 extends BaseAdapter {
	private Context context;
	private ListViewListener listener;
	private ArrayList<Order2Model> arrayList;
	private int mItemLayoutId;
	int width = 0;
	int height = 0;
	private HashMap<String, Object> map = new HashMap<String, Object>();

	public OrderAdapter3(Context context, int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderAdapter3(ArrayList<Order2Model> data, Context context,
			int mItemLayoutId) {
		this.context = context;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = data;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setData(ArrayList<Order2Model> arrayList) {
		this.arrayList = arrayList;
	}

	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// arrayList must be non-null before the list view asks for its count; the two-argument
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

		final LinearLayout order_button = viewHolder.getView(R.id.order_button);
		final OrderGoodsListview goods_item1 = viewHolder
				.getView(R.id.goods_item1);

		oder1_shopname.setText(arrayList.get(position).getShopname());

		order1_type.setText("待发货");
		// Hiding the container hides every action button at once, and it is done on each bind, so
		// recycled rows never show buttons.
		order_button.setVisibility(View.GONE);
		// The count is the number of goods entries in the order: two goods lines show "2", however
		// many units each line has.
		order1_goodsnum.setText(new StringBuilder(String.valueOf(arrayList
				.get(position).getListOrder().size())).toString());

		order1_goodsmoneyda.setText(arrayList.get(position).getOrdermoney());

		order1_goodsyunmoney.setText(arrayList.get(position).getFreight());

		goods_item1.setDividerHeight(0);
		// A new nested adapter is built on each bind and passes 3 where the other order adapters
		// pass 2, together with the order and its goods list.
		OrderGoodsAdapter2 adapter2 = new OrderGoodsAdapter2(
				arrayList.get(position), 3, arrayList.get(position)
						.getListOrder(), context, R.layout.order_goodsitem);
		goods_item1.setAdapter(adapter2);

		return viewHolder.getConvertView();
	}
}
