/*
 * Binds the goods lines (OrderModel) of one order inside the nested list of the order-row
 * adapters. Each line shows its name, spec, price, quantity with an "X" prefix, an after-sales
 * status tag, and a product picture loaded through Universal Image Loader. The mode passed in as
 * ordertype changes the display: mode 5 hides prices. Tapping a line's detail area opens
 * Order_DetailsActivity for the parent Order2Model. It passes the order code, province and city as
 * extras and stores the model with CommonApplication.setEvaluationData before starting the
 * activity. For each line, the refund type picks the wording of the status tag and the refund
 * status picks between in progress, done and hidden.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.Order_DetailsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderGoodsAdapter2 extends BaseAdapter {

	int width = 0;
	int height = 0;
	private Context context;
	private int mItemLayoutId;
	private ArrayList<OrderModel> arrayList;
	/**
	 * The display mode set by the row adapter. The shown callers pass 4 or 5, and only 5 changes
	 * the binding below.
	 */
	private int ordertype;
	/**
	 * The parent order. It is read only by the click handler to fill the detail screen's extras.
	 */
	private Order2Model ordermodels;
	private ListViewListener listener;

	public OrderGoodsAdapter2(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public OrderGoodsAdapter2(Order2Model ordermodel,int type,ArrayList<OrderModel> model, Context mContext,
			int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
		this.arrayList = model;
		this.ordertype = type;
		this.ordermodels = ordermodel;
		// Mode 4 reads the first goods line, so the list must not be empty when this constructor
		// is called with type 4.
		if (ordertype==4) {
			String tupt=model.get(0).getRefundtype();
		}
	}

	/**
	 * Swaps only the goods list; ordertype and ordermodels keep the values from the constructor.
	 */
	public void setData(ArrayList<OrderModel> list) {
		this.arrayList = list;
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
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		final ImageView order_goodsimage = viewHolder.getView(R.id.order_goodsimage);
		TextView order_goodsname = viewHolder.getView(R.id.order_goodsname);
		TextView order_goodsguige = viewHolder.getView(R.id.order_goodsguige);
		TextView order_goodsmoney = viewHolder.getView(R.id.order_goodsmoney);
		TextView order_goodssum = viewHolder.getView(R.id.order_goodssum);
		TextView order_goodstype = viewHolder.getView(R.id.order_goodstype);
		LinearLayout goods_details = viewHolder.getView(R.id.goods_details);
		// The click handler uses the parent order rather than the tapped line, so every line of
		// one order opens the same detail screen.
		goods_details.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Order_DetailsActivity.class);
				intent.putExtra("orderCode", ordermodels.getOrdercode());
				intent.putExtra("province", ordermodels.getProvince());
				intent.putExtra("city", ordermodels.getCity());
				// Indexes the parent's own goods list by position. Both row adapters pass that
				// same list in as model, so the index matches the tapped line.
				Log.i("main", ordermodels.getListOrder().get(position).getRefundtype()+"----------------"+ordermodels.getOrdercode());
					// The model is stored before startActivity, so it is already set when the
					// detail screen starts.
					CommonApplication.setEvaluationData(ordermodels);
					context.startActivity(intent);
			}
		});
		TextView money_fuhao = viewHolder.getView(R.id.money_fuhao);
		// No branch sets these views back to visible. This is consistent because one instance has
		// a single mode, so all of its rows share it.
		if (ordertype==5) {
			order_goodsmoney.setVisibility(View.GONE);
			money_fuhao.setVisibility(View.GONE);
		}
		order_goodsname.setText(arrayList.get(position).getGoodsname());
		order_goodsguige.setText(arrayList.get(position).getGoodsspec());
		order_goodsmoney.setText(arrayList.get(position)
				.getCurrentprice());
		order_goodssum.setText("X" + arrayList.get(position).getPurchasenum());
		// Tag mapping: refund_goods_money and refund_money show refunding for status 0, 1 or 2 and
		// refunded for 4. exchange_goods and replenish_goods show in progress for 0 or 1 and done
		// for 2 or 4. Any other status, including "3" or null, and any other type hide the tag.
		// For example, exchange_goods with status 2 shows done, while refund_money with status 2
		// still shows refunding.
		if ("refund_goods_money".equals(arrayList.get(position).getRefundtype())) {
			// Visibility is set in every branch because a recycled line may arrive with the tag
			// hidden or showing.
			order_goodstype.setVisibility(View.VISIBLE);
			if ("0".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("1".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("2".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("4".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款成功");
			}else {
				order_goodstype.setVisibility(View.GONE);
			}
		}else if ("exchange_goods".equals(arrayList.get(position).getRefundtype())) {
			order_goodstype.setVisibility(View.VISIBLE);

			if ("0".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("换货中");
			}else if ("1".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("换货中");
			}else if ("2".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("换货成功");
			}else if ("4".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("换货成功");
			}else {
				order_goodstype.setVisibility(View.GONE);
			}
		}else if ("replenish_goods".equals(arrayList.get(position).getRefundtype())) {
			order_goodstype.setVisibility(View.VISIBLE);
			if ("0".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("补货中");
			}else if ("1".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("补货中");
			}else if ("2".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("补货成功");
			}else if ("4".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("补货成功");
			}else {
				order_goodstype.setVisibility(View.GONE);
			}
		}else if ("refund_money".equals(arrayList.get(position).getRefundtype())) {
			order_goodstype.setVisibility(View.VISIBLE);
			if ("0".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("1".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("2".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款中");
			}else if ("4".equals(arrayList.get(position).getRefundstatus())) {
				order_goodstype.setText("退款成功");
			}else {
				order_goodstype.setVisibility(View.GONE);
			}
		}else {
			order_goodstype.setVisibility(View.GONE);
		}

		
		// Shows default_image while the picture loads and caches it in memory and on disk. The
		// options are rebuilt on each bind.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)
		.cacheInMemory()
		.cacheOnDisc()
		.build();

		// The load is tied to this ImageView, so the request for a recycled row is replaced by
		// this line's picture.
		ImageLoader.getInstance().displayImage(arrayList.get(position).getGoodspic(), order_goodsimage, options);
		return viewHolder.getConvertView();
	}
}
