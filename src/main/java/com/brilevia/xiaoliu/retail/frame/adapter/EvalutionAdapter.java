/*
 * Lists the goods of an order for rating. Each row shows the goods picture, name, spec and
 * quantity, plus an edit box, a rating bar and two groups of three image views. The layout is
 * fixed to evalutaionitems rather than passed in. The adapter does not handle image taps itself:
 * each of the six image views forwards itself and the row position to the GroupButtonListener set
 * through setListener. The order list is held in the public orderModels field.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GroupButtonListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 
 * 类描述：订单商品评价的适配器
 */
public class EvalutionAdapter extends BaseAdapter {

	/**
	 * Public, and the constructor overwrites the initial empty list with its argument. Other code
	 * can reach the rows through this field, and the list view shows changes only after
	 * notifyDataSetChanged.
	 */
	public ArrayList<OrderModel> orderModels = new ArrayList<OrderModel>();
	private Context context;
	private GroupButtonListener listener;

	public EvalutionAdapter(ArrayList<OrderModel> orderModel, Context mContext) {
		this.orderModels = orderModel;
		this.context = mContext;
	}
	
	/**
	 * Returns the listener passed to setListener, or null if none was set.
	 */
	public GroupButtonListener getListener() {
		return listener;
	}

	public void setListener(GroupButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return orderModels.size();
	}

	@Override
	public Object getItem(int position) {
		return orderModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The item layout is fixed here, so every row layout must contain all the ids looked up
		// below.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.evalutaionitems, position);
		ImageView Evalution_image = viewHolder
				.getView(R.id.Evalution_image);// 单个子项里面的界面
		TextView Evalution_name = viewHolder
				.getView(R.id.Evalution_name);
		TextView Evalution_guige = viewHolder
				.getView(R.id.Evalution_guige);
		TextView Evalution_num = viewHolder
				.getView(R.id.Evalution_num);
		EditText evaluationEdit = viewHolder.getView(R.id.Evalution_evaluationedit);
		RatingBar ratingBar = viewHolder.getView(R.id.Evalution_ratingbarId);
		
		final ImageView order_evaluationimage1 = viewHolder
				.getView(R.id.order_evaluationimage1);
		final ImageView order_evaluationimage2 = viewHolder
				.getView(R.id.order_evaluationimage2);
		final ImageView order_evaluationimage3 = viewHolder
				.getView(R.id.order_evaluationimage3);
		
		final ImageView serviceseletion1_image_1=viewHolder
				.getView(R.id.serviceseletion1_image_1);
		final ImageView serviceseletion1_image_2=viewHolder
				.getView(R.id.serviceseletion1_image_2);
		final ImageView serviceseletion1_image_3=viewHolder
				.getView(R.id.serviceseletion1_image_3);
		
		// Stub image while loading, with memory and disk caching; built anew for each row.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
		ImageLoader.getInstance().displayImage(orderModels.get(position).getGoodspic(), Evalution_image, options);
		Evalution_name.setText(orderModels.get(position).getGoodsname());// 设置商品名称

		Evalution_guige.setText(orderModels.get(position).getGoodsspec());// 设置商品规格

		// Quantity is shown with an X prefix; for example, purchasenum 3 gives "X3".
		Evalution_num.setText(
				"X"+orderModels.get(position).getPurchasenum());
		
		// Each tap passes the tapped view and the captured row position, so the listener can tell
		// which slot in which row was hit. The listener must be set before any tap or the call
		// throws.
		order_evaluationimage1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(
						order_evaluationimage1, position);
			}
		});
		
		order_evaluationimage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(
						order_evaluationimage2, position);
			}
		});
		
		order_evaluationimage3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(
						order_evaluationimage3, position);
			}
		});
		
		// The second group of three goes through the same listener method as the first, so the
		// handler can tell the groups apart only by the view it receives.
		serviceseletion1_image_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(
						serviceseletion1_image_1, position);
			}
		});
		
		serviceseletion1_image_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				listener.setInterestOnClickListener(
						serviceseletion1_image_2, position);
			}
		});
		
		serviceseletion1_image_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				listener.setInterestOnClickListener(
						serviceseletion1_image_3, position);
			}
		});
		
		return viewHolder.getConvertView();

	}

}
