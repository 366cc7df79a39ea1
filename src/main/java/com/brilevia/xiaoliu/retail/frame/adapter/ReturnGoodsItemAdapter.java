/*
 * Renders the goods of one return order as rows with an image, name, spec, price, quantity and a
 * status label chosen from each item's refundtype. Tapping a row's detail area stores the whole
 * order model in CommonApplication. It then opens one of three screens picked by refundtype,
 * passing the item's order code, goods key, SKU key and price-mark key as extras. Images load
 * through Universal Image Loader with a stub image and with memory and disk caching.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.ReturnGoods_exchangeActivity;
import com.brilevia.xiaoliu.retail.ReturnGoods_moneyActivity;
import com.brilevia.xiaoliu.retail.ReturnGoods_replenishmentActivity;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ReturnGoodsItemAdapter extends BaseAdapter{
	private ArrayList<OrderModel> arrayList;
	private Context context;
	private Order2Model models;
	private int layoutid;
	
	public ReturnGoodsItemAdapter(Order2Model model,
			Context mContext, int mItemLayoutId) {
		// Keeps both the order and its goods list: the list drives the rows, and the whole order
		// is handed to CommonApplication on click.
		this.arrayList = model.getListOrder();
		this.context = mContext;
		this.models = model;
		this.layoutid = mItemLayoutId;
	}
	@Override
	public int getCount() {
		return arrayList.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the OrderModel.
		return position;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,layoutid, position);

    ImageView order_goodsimage = viewHolder.getView(R.id.order_goodsimage);					//图片
    TextView order_goodsname = viewHolder.getView(R.id.order_goodsname);						//名称
    TextView order_goodsguige = viewHolder.getView(R.id.order_goodsguige);						//规格
    TextView order_goodsmoney = viewHolder.getView(R.id.order_goodsmoney);						//金额
    TextView order_goodssum = viewHolder.getView(R.id.order_goodssum);							//数量
    TextView order_goodstype = viewHolder.getView(R.id.order_goodstype);						//配货类型
    LinearLayout goods_details = viewHolder.getView(R.id.goods_details);						//详情
    
    order_goodsname.setText(arrayList.get(position).getGoodsname());
    order_goodsguige.setText(arrayList.get(position).getGoodsname());
    order_goodsguige.setText(arrayList.get(position).getGoodsspec());
    order_goodsmoney.setText(arrayList.get(position).getCurrentprice());
    // The quantity is shown with an "X" prefix, e.g. a purchasenum of 3 gives "X3".
    order_goodssum.setText("X"+arrayList.get(position).getPurchasenum());
    // refund_money and money_reason share the "退款中" label. Any other refundtype, including null,
    // leaves the label's existing text unchanged.
    if("refund_goods_money".equals(arrayList.get(position).getRefundtype())){
    	order_goodstype.setText("退货退款中");
    }else if("exchange_goods".equals(arrayList.get(position).getRefundtype())){
    	order_goodstype.setText("换货中");
    }else if("replenish_goods".equals(arrayList.get(position).getRefundtype())){
    	order_goodstype.setText("补货中");
    }else if("refund_money".equals(arrayList.get(position).getRefundtype())){
    	order_goodstype.setText("退款中");
    }else if("money_reason".equals(arrayList.get(position).getRefundtype())){
    	order_goodstype.setText("退款中");
    }
    
    goods_details.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The whole order goes into a single shared slot in CommonApplication before the
			// screen starts, and each click replaces it.
			CommonApplication.setEvaluationData(models);
			// exchange_goods and replenish_goods each open their own screen. Every other
			// refundtype, including the refund-only ones and null, falls through to the money
			// screen.
			if("exchange_goods".equals(arrayList.get(position).getRefundtype())){
				Intent intent = new Intent(context, ReturnGoods_exchangeActivity.class);
				// Ordercode here is the value ReturnGoodsAdapter copied from the parent order
				// before creating this adapter.
				intent.putExtra("Ordercode", arrayList.get(position).getOrdercode());
				intent.putExtra("Goodskey", arrayList.get(position).getGoodskey());
				intent.putExtra("Skukey", arrayList.get(position).getSkukey());
				intent.putExtra("Pricemarkkey", arrayList.get(position).getPricemarkkey());
				context.startActivity(intent);
			}else if("replenish_goods".equals(arrayList.get(position).getRefundtype())){
				Intent intent = new Intent(context, ReturnGoods_replenishmentActivity.class);
				intent.putExtra("Ordercode", arrayList.get(position).getOrdercode());
				intent.putExtra("Goodskey", arrayList.get(position).getGoodskey());
				intent.putExtra("Skukey", arrayList.get(position).getSkukey());
				intent.putExtra("Pricemarkkey", arrayList.get(position).getPricemarkkey());
        	context.startActivity(intent);
			}else{
				Intent intent = new Intent(context, ReturnGoods_moneyActivity.class);
				intent.putExtra("Ordercode", arrayList.get(position).getOrdercode());
				intent.putExtra("Goodskey", arrayList.get(position).getGoodskey());
				intent.putExtra("Skukey", arrayList.get(position).getSkukey());
				intent.putExtra("Pricemarkkey", arrayList.get(position).getPricemarkkey());
				context.startActivity(intent);
			}
		}
	});
    
	// The options are rebuilt on every bind; the stub drawable shows until the goods picture has
	// been loaded into the view.
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
	ImageLoader.getInstance().displayImage(arrayList.get(position).getGoodspic(), order_goodsimage, options);
	
	return viewHolder.getConvertView();
	}
}
