/*
 * Shows one order's details and lets the user act on it according to its status. onCreate reads
 * the order code and region from the intent, binds the views and starts OrderDetailsAsyncTask. The
 * task's callback stores the result in detailsMole, copies it into CommonApplication, and calls
 * intiorderdata, which fills the header fields and sets up the bottom buttons to cancel, pay,
 * confirm receipt, delete or evaluate. detailOrderAdapter draws one row per item in detailsMole's
 * order models, choosing each row's after-sales label and button from the item's refund type and
 * status and from the order status. Each action is confirmed through MyAlertDialog and then runs
 * its own async task or opens another screen; onRestart fetches the order again so the screen
 * reflects what those screens changed.
 */
package com.brilevia.xiaoliu.retail;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.CancelOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.DeleteOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsReceiptModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.frame.net.CancelOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsReceiptAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.OrderDetailsAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * Activity for one order: one fetch fills detailsMole, and the header, the bottom buttons and the
 * item list are all derived from it.
 */
public class Order_DetailsActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout ll_back, dianjia_name;
	private TextView tv_center, detailorder_name, detailorder_phone,
			detailorder_time, detailorder_fapiao, detailorder_paly,
			detailorder_liuyan, detailorder_shopname, detailorder_ordertype,
			detailorder_yunfei, detailorder_youhui, detailorder_money,
			detailorder_ordercode, detailorder_ordertime,detailorder_peisong,detailorder_palytype,detailorder_palytime;
	private EditText detailorder_address;
	/**
	 * Loading dialog shown in onCreate and cancelled by the fetch callback. The alert dialogs
	 * built inside the click handlers are local variables that shadow this name, so inside those
	 * handlers "dialog" means the alert, not this field.
	 */
	private Dialog dialog;
	private detailOrderAdapter adapter;
	/**
	 * Starts as an empty model and is replaced by each successful fetch. The adapter and every
	 * click handler read this field when they run, not when they were created, so after a refetch
	 * later clicks send the new order's values.
	 */
	private OrderDetailsMolel detailsMole = new OrderDetailsMolel();
	private OrderGoodsListview detailsorder_list;
	private LinearLayout detail_buttons,paly_layout,palytime_layout;
	private Button detail_button1, detail_button2;
	private WebView webView;
	/**
	 * Copied unchanged from the intent into the cancel and confirm-receipt requests; nothing on
	 * this screen reads them otherwise.
	 */
	private String province,city;
	/**
	 * Key for every request made from this screen; it is set once in onCreate and never changed
	 * afterwards.
	 */
	private String orderCode;
	private int refundstatus = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loading dialog appears before the layout is set and stays up until the callback in
		// getOrderDetails cancels it, whether the fetch succeeds or fails.
		dialog = DialogUtils.showNetWritingDiaLog(this);
		dialog.show();
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_order__details);
		Intent intent = getIntent();
		orderCode = intent.getStringExtra("orderCode");
		// The intent must carry an orderCode extra. When the code contains a comma, only the final
		// character is removed, so "A1001," becomes "A1001" and "A1,B2," becomes "A1,B2". A comma
		// anywhere else is left in place.
		if(orderCode.contains(",")){
			orderCode = orderCode.substring(0, orderCode.length()-1);
			Log.i("main", "-----订单支付完成后传回的订单code" + orderCode);
		}
		province = intent.getStringExtra("province");
		city= intent.getStringExtra("city");
		// The views must be bound before the fetch starts, because the fetch callback writes into
		// them through intiorderdata.
		initView();
		initdata();
		getOrderDetails();
	}

	@Override
	protected void onRestart() {
		// Fetches the order again whenever the activity comes back from the stopped state, for
		// example after a return-goods or service-selection screen closes. The callback then
		// rebuilds the adapter and the buttons from the new data.
		getOrderDetails();
		super.onRestart();
	}

	/**
	 * Binds every view once; all other methods assume these references are set. Only the back row
	 * gets this activity as its click listener here; the action buttons get their listeners in
	 * intiorderdata and in the adapter.
	 */
	private void initView() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		dianjia_name = (LinearLayout) findViewById(R.id.dianjia_name);
		tv_center = (TextView) findViewById(R.id.tv_center);
		detailorder_name = (TextView) findViewById(R.id.detailorder_name);
		detailorder_phone = (TextView) findViewById(R.id.detailorder_phone);
		detailorder_address = (EditText) findViewById(R.id.detailorder_address);
		detailorder_time = (TextView) findViewById(R.id.detailorder_time);
		detailorder_fapiao = (TextView) findViewById(R.id.detailorder_fapiao);
		detailorder_paly = (TextView) findViewById(R.id.detailorder_paly);
		detailorder_liuyan = (TextView) findViewById(R.id.detailorder_liuyan);
		detailorder_shopname = (TextView) findViewById(R.id.detailorder_shopname);
		detailorder_ordertype = (TextView) findViewById(R.id.detailorder_ordertype);
		detailorder_yunfei = (TextView) findViewById(R.id.detailorder_yunfei); 
		detailorder_youhui = (TextView) findViewById(R.id.detailorder_youhui);
		detailorder_money = (TextView) findViewById(R.id.detailorder_money);
		detailorder_ordercode = (TextView) findViewById(R.id.detailorder_ordercode);
		detailorder_ordertime = (TextView) findViewById(R.id.detailorder_ordertime);
		detailorder_peisong = (TextView) findViewById(R.id.detailorder_peisong);
		detailorder_palytype = (TextView) findViewById(R.id.detailorder_palytype);
		detailorder_palytime = (TextView) findViewById(R.id.detailorder_palytime);
		detail_buttons = (LinearLayout) findViewById(R.id.detail_buttons);
		detail_button1 = (Button) findViewById(R.id.detail_button1);
		detail_button2 = (Button) findViewById(R.id.detail_button2);
		detailsorder_list = (OrderGoodsListview) findViewById(R.id.detailsorder_list);
		paly_layout=(LinearLayout) findViewById(R.id.paly_layout);
		palytime_layout=(LinearLayout) findViewById(R.id.palytime_layout);
		
		ll_back.setOnClickListener(this);

	}

	/**
	 * Sets the fixed title; it does not depend on the order data.
	 */
	private void initdata() {
		tv_center.setText("订单详情");
	}

	/**
	 * Called from the fetch callback after detailsMole has been replaced. It creates a new adapter
	 * each time so the list redraws from the new model, then fills the header and picks the bottom
	 * buttons by order status. Any button a branch does not touch keeps the visibility and
	 * listener that an earlier call gave it.
	 */
	public void intiorderdata() {

		
		adapter = new detailOrderAdapter();
		detailsorder_list.setDividerHeight(0);
		detailsorder_list.setAdapter(adapter);

		detailorder_name.setText(detailsMole.getConsigneename());
		detailorder_phone.setText(detailsMole.getConsigneetel());
		detailorder_address.setText(detailsMole.getConsigneeaddress());
		
		 
		// Preset time: null or empty shows the default-time text, a value of exactly four
		// characters also shows the default-time text, and a value of any other length is shown as
		// given. For example, a ten-character value is displayed but a four-character one is not.
		if (detailsMole.getPresettime() == null
				|| detailsMole.getPresettime().length() < 1) {
			detailorder_time.setText("默认时间");
		} else if (detailsMole.getPresettime().length()!=4) {
			detailorder_time.setText(detailsMole.getPresettime()); 
		}else{
			detailorder_time.setText("默认时间"); 
		}
		// Only an isbilling value of "1" sets the invoice text; any other value leaves the text
		// from the layout.
		if("1".equals(detailsMole.getIsbilling())){
			detailorder_fapiao.setText("无");	
		}
		detailorder_paly.setText(detailsMole.getBillcontext()); 
		detailorder_liuyan.setText(detailsMole.getRemark());
		detailorder_shopname.setText(detailsMole.getShopname()); 
		// Freight and order total are shown exactly as received, with the yuan sign in front;
		// nothing here formats or rounds them.
		detailorder_yunfei.setText("￥"+detailsMole.getFreight());
		detailorder_money.setText("￥"+detailsMole.getOrdermoney());
		detailorder_ordercode.setText(detailsMole.getOrdercode());
		detailorder_ordertime.setText(detailsMole.getAddtime());
		
		// Pay type codes "1", "2" and "3" each map to a payment-method label. Any other value,
		// including null, hides the pay-method row.
		if("1".equals(detailsMole.getPaytype())){
			detailorder_palytype.setText("银联支付");
		}else if("2".equals(detailsMole.getPaytype())){
			detailorder_palytype.setText("支付宝支付");
		}else if("3".equals(detailsMole.getPaytype())){
			detailorder_palytype.setText("微信支付");
		}else{
			paly_layout.setVisibility(View.GONE);
		}
		// The pay-time row depends only on whether paytype is null. So an unknown non-null code
		// such as "5" hides the method row but still shows the pay time.
		if(detailsMole.getPaytype()==null){
			palytime_layout.setVisibility(View.GONE);
		}else{
			detailorder_palytime.setText(detailsMole.getPaytime());
		}
		if("0".equals(detailsMole.getOrderstatus())){//待付款
			detailorder_ordertype.setText("待付款");
			// Unpaid orders show both bottom buttons: the first cancels the order after a
			// confirmation, and the second goes to checkout.
			detail_buttons.setVisibility(View.VISIBLE);
			detail_button1.setVisibility(View.VISIBLE);
			detail_button2.setVisibility(View.VISIBLE);
			detail_button1.setText("取消订单");
			detail_button2.setText("付款");
			detail_button1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					MyAlertDialog dialog = new MyAlertDialog(
							Order_DetailsActivity.this).builder()
							.setTitle("提示").setMsg("是否取消订单?");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The cancel request carries the order code, the province and city
							// from the intent, and the global user key.
							HashMap<String,Object>map=new HashMap<String,Object>();
							map.put("ordercode", detailsMole.getOrdercode());
							map.put("province", province);
							map.put("city", city);
							map.put("userkey", CommonApplication.USERKEY);
							CancelOrderAsyncTask asyncTask=new CancelOrderAsyncTask(Order_DetailsActivity.this, map);
							asyncTask.setCancelOrderListener(new CancelOrderAsyncTask.CancelOrderListener() {
								
								@Override
								public void getCancelOrderResult(CancelOrderModel orderModel) {
									// Only the result code 000000 counts as success, and success
									// finishes this screen. A null model or any other code shows
									// the refusal toast and keeps the screen open.
									if(orderModel!=null&&"000000".equals(orderModel.getStr())){
										Toast.makeText(Order_DetailsActivity.this, "取消订单成功", 0).show();
										Order_DetailsActivity.this.finish();
									}else{
										Toast.makeText(Order_DetailsActivity.this, "拒绝关闭订单", 0).show();
									}
								}
							});
							// Runs the task with a single null argument; the result arrives in the
							// listener set above.
							asyncTask.execute(new Void[]{null});
							
						}
					});
					dialog.setNegativeButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
					dialog.show();
				}
			});
			detail_button2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checkout receives the order code as OrderId. This screen is then finished,
					// so the back stack does not return here from checkout.
					Intent intent =new Intent(Order_DetailsActivity.this, CheckstandActivity.class);
					  intent.putExtra("OrderId", detailsMole.getOrdercode());
					  startActivity(intent);
					  Order_DetailsActivity.this.finish();
				}
			});
		}else if("1".equals(detailsMole.getOrderstatus())){//待发货
			detailorder_ordertype.setText("待发货");
			detail_buttons.setVisibility(View.GONE);

		}else if("2".equals(detailsMole.getOrderstatus())){//待收货
			// The confirm-receipt button appears only when no item has refund status "0" to "3".
			// If any one row has, for example, status "2", the whole bottom bar is hidden.
			boolean biaozi = true;
			for (int i = 0; i < detailsMole.getOrderModels().size(); i++) {
				if("0".equals(detailsMole.getOrderModels().get(i).getRefundstatus())
					||"1".equals(detailsMole.getOrderModels().get(i).getRefundstatus())
					||"2".equals(detailsMole.getOrderModels().get(i).getRefundstatus())
					||"3".equals(detailsMole.getOrderModels().get(i).getRefundstatus())){
					biaozi=false;
				}
			}
			if (biaozi == true) {
				detailorder_ordertype.setText("待收货");
				detail_buttons.setVisibility(View.VISIBLE);
				detail_button2.setVisibility(View.VISIBLE);
				detail_button1.setVisibility(View.GONE);
				detail_button2.setText("确认收货");
				detail_button2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyAlertDialog dialog = new MyAlertDialog(
								Order_DetailsActivity.this).builder()
								.setTitle("提示").setMsg("是否确定收货？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("ordercode", detailsMole.getOrdercode());
								// Unlike cancel and delete, this request takes the user key from
								// the order model rather than from CommonApplication.USERKEY.
								map.put("userkey", detailsMole.getUserkey());
								map.put("province", province);
								map.put("city", city);
								GoodsReceiptAsyncTask asyncTask=new GoodsReceiptAsyncTask(Order_DetailsActivity.this, map);
								asyncTask.setGoodsReceiptListener(new GoodsReceiptAsyncTask.GoodsReceiptListener() {
									
									@Override
									public void getGoodsReceiptResult(GoodsReceiptModel goodsReceiptModel) {
										// On code 000000 it opens PaySuccessActivity with
										// orderdetal set to 2 and the order code, then finishes
										// this screen; any other result only shows a toast.
										if(goodsReceiptModel != null && "000000".equals(goodsReceiptModel.getStr())) {
											Toast.makeText(Order_DetailsActivity.this, "确定收货成功", 0).show();
											Intent intent =new Intent(Order_DetailsActivity.this, PaySuccessActivity.class);
											intent.putExtra("ordercode", detailsMole.getOrdercode());
											intent.putExtra("orderdetal", 2);
											startActivity(intent);
											Order_DetailsActivity.this.finish();
										} else {
											Toast.makeText(Order_DetailsActivity.this, "确定收货失败", 0).show();
										}
									}
								});
								asyncTask.execute(new Void[]{null});
							}
						});
						dialog.setNegativeButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						});
						dialog.show();

					}
				});
			}else{
				detail_buttons.setVisibility(View.GONE);
			}
		}else if("3".equals(detailsMole.getOrderstatus())){//交易成功
			detailorder_ordertype.setText("交易成功");
			// Completed orders offer delete and evaluate; the evaluate button may be hidden again
			// below.
			detail_buttons.setVisibility(View.VISIBLE);
			detail_button1.setVisibility(View.VISIBLE);
			detail_button2.setVisibility(View.VISIBLE);
			detail_button1.setText("删除订单");
			detail_button2.setText("评价");
			detail_button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MyAlertDialog dialog = new MyAlertDialog(
							Order_DetailsActivity.this).builder()
							.setTitle("提示").setMsg("是否删除订单？");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							map.put("ordercode", detailsMole.getOrdercode());
							map.put("userkey",CommonApplication.USERKEY);
							// Delete sends istype "0" and passes 1 as the task's first constructor
							// argument. Both are passed through as given and are not interpreted
							// in this screen.
							map.put("istype", "0");
							DeleteOrderAsyncTask asyncTask=new DeleteOrderAsyncTask(1, Order_DetailsActivity.this, map);
							asyncTask.setDeleteOrderListener(new DeleteOrderAsyncTask.DeleteOrderListener() {
								
								@Override
								public void getDeleteOrderResult(DeleteOrderModel orderModel) {
									// Here success is the code "0", not 000000 as for cancel and
									// receipt.
									if("0".equals(orderModel.getStr())) {
										Toast.makeText(Order_DetailsActivity.this, "删除订单成功", 0).show();
										Order_DetailsActivity.this.finish();
									} else {
										Toast.makeText(Order_DetailsActivity.this, "删除订单失败", 0).show();
									}
								}
							});
							asyncTask.execute(new Void[]{null});
						}
					});
					dialog.setNegativeButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
					dialog.show();

				}
			});
			// Only the first item's iscomment decides the evaluate button: "0" hides it, and any
			// other value, including null, wires it to EvaluationsActivity with the order code.
			// The item list must hold at least one item for this lookup.
			if ("0".equals(detailsMole.getOrderModels().get(0).getIscomment())) {
				detail_button2.setVisibility(View.GONE);
			} else {

				detail_button2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Order_DetailsActivity.this,
								EvaluationsActivity.class);
						intent.putExtra("code", detailsMole.getOrdercode());
						startActivity(intent);
					}
				});
				}

			}else if("4".equals(detailsMole.getOrderstatus())){
				// Closed orders offer only delete, using the same request and the same success
				// rule as completed orders.
				detailorder_ordertype.setText("交易关闭");
				detail_buttons.setVisibility(View.VISIBLE);
				detail_button1.setVisibility(View.VISIBLE);
				detail_button2.setVisibility(View.GONE);
				detail_button1.setText("删除订单");
				detail_button1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MyAlertDialog dialog = new MyAlertDialog(
								Order_DetailsActivity.this).builder()
								.setTitle("提示").setMsg("是否删除订单？");
						dialog.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								HashMap<String, Object> map = new HashMap<String, Object>();
								map.put("ordercode", detailsMole.getOrdercode());
								map.put("userkey", CommonApplication.USERKEY);
								map.put("istype", "0");
								DeleteOrderAsyncTask asyncTask=new DeleteOrderAsyncTask(1, Order_DetailsActivity.this, map);
								asyncTask.setDeleteOrderListener(new DeleteOrderAsyncTask.DeleteOrderListener() {
									
									@Override
									public void getDeleteOrderResult(DeleteOrderModel orderModel) {
										if("0".equals(orderModel.getStr())) {
											Toast.makeText(Order_DetailsActivity.this, "删除订单成功", 0).show();
											Order_DetailsActivity.this.finish();
										} else {
											Toast.makeText(Order_DetailsActivity.this, "删除订单失败", 0).show();
										}
									}
								});
								asyncTask.execute(new Void[]{null});

							}
						});
						dialog.setNegativeButton("取消", new View.OnClickListener() {

							@Override
							public void onClick(View v) {

							}
						});
						dialog.show();

					}
				});
			}

	}

	@Override
	public void onClick(View v) {
		// Only the back row is registered with this listener; it hands off to the default back
		// handling.
		switch (v.getId()) {
		case R.id.ll_back:
			super.onBackPressed();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 订单列表
	 */

	class ViewHolder {
		/**
		 * Holds a row's child views on the row's tag, so a recycled row can skip findViewById.
		 */
		ImageView detailorder_goodsimage;
		LinearLayout detaildetailorder_button, goods_details,dindanLayout;
		TextView detailorder_goodsname, detailorder_goodsguige,
				detailorder_goodssum, detailorder_goodsmoney,order_goodstype;
		Button detailorder_button1, detailorder_button2;
	}

	/**
	 * Requests the order by its code alone. The callback always cancels the loading dialog first.
	 * On a null result it only shows a long toast and leaves the previous detailsMole and views as
	 * they were.
	 */
	private void getOrderDetails() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ordercode", orderCode);
		OrderDetailsAsyncTask asyncTask = new OrderDetailsAsyncTask(this, map);
		asyncTask.setDetailsListener(new OrderDetailsAsyncTask.OrderDetailsListener() {

			@Override
			public void getOrderDetailsMolelResult(
					OrderDetailsMolel detailsMolels) {
				dialog.cancel();
				if (null != detailsMolels) {
					// Stored both in the field read by the adapter and handlers and in
					// CommonApplication, before the views are rebuilt from it.
					detailsMole = detailsMolels;
					CommonApplication.detailsMole = detailsMole;
					intiorderdata();
					// The shared evaluation object is created lazily and then overwritten field by
					// field, so the item screens opened from the rows see this order's code, shop
					// key, status and goods.
					if (CommonApplication.getEvaluationData() == null) {
						Order2Model ordermodels = new Order2Model();
						CommonApplication.setEvaluationData(ordermodels);
					}
					// These writes run after intiorderdata, but a row can only be clicked after
					// this callback returns, so the row handlers always find the evaluation data
					// filled.
					CommonApplication.getEvaluationData().setOrdercode(detailsMole.getOrdercode());
					CommonApplication.getEvaluationData().setShopkey(detailsMole.getShopkey());
					CommonApplication.getEvaluationData().setProvince(detailsMole.getTransactionamount());
					CommonApplication.getEvaluationData().setOrderstatus(detailsMole.getOrderstatus());
					CommonApplication.getEvaluationData().setListOrder(detailsMole.getOrderModels());
					
					
				} else {
					Toast.makeText(getApplicationContext(), "获取数据失败,请检查网络连接", 1).show();
				}

			}
		});
		// Runs the task with a single null argument; the result arrives asynchronously through the
		// listener above.
		asyncTask.execute(new Void[] { null });
	}

	/**
	 * Adapter over detailsMole's order models. It reads the field at call time, so it follows
	 * whichever model the latest fetch stored.
	 */
	class detailOrderAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The item list must be non-null; an empty list gives zero rows.
			return detailsMole.getOrderModels().size();
			
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the item; code that needs the item looks it up in
			// detailsMole by index.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so each branch below must set the visibility and text it relies
			// on. Anything left unset carries over from the item that last used this view.
			ViewHolder holder;

			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.detailorder_goodsitem, null);

				holder = new ViewHolder();

				holder.detailorder_goodsimage = (ImageView) convertView
						.findViewById(R.id.detailorder_goodsimage);
				holder.detaildetailorder_button = (LinearLayout) convertView
						.findViewById(R.id.detaildetailorder_button);
				holder.detailorder_goodsname = (TextView) convertView
						.findViewById(R.id.detailorder_goodsname);
				holder.detailorder_goodsguige = (TextView) convertView
						.findViewById(R.id.detailorder_goodsguige);
				holder.detailorder_goodssum = (TextView) convertView
						.findViewById(R.id.detailorder_goodssum);
				holder.detailorder_goodsmoney = (TextView) convertView
						.findViewById(R.id.detailorder_goodsmoney);
				holder.order_goodstype = (TextView) convertView
						.findViewById(R.id.order_goodstype);
				holder.detailorder_button1 = (Button) convertView
						.findViewById(R.id.detaildetailorder_button1);
				holder.detailorder_button2 = (Button) convertView
						.findViewById(R.id.detaildetailorder_button2);
				holder.goods_details = (LinearLayout) convertView
						.findViewById(R.id.goods_details);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The image options show a placeholder while loading and cache the image in memory and
			// on disk; they are rebuilt on every getView call.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.default_image).cacheInMemory()
					.cacheOnDisc().build();
			ImageLoader imageLoader;
			imageLoader = ImageLoader.getInstance();

			imageLoader.displayImage(detailsMole.getOrderModels().get(position)
					.getGoodspic(), holder.detailorder_goodsimage, options);

			holder.detailorder_goodsname.setText(detailsMole.getOrderModels()
					.get(position).getGoodsname());
			holder.detailorder_goodsguige.setText(detailsMole.getOrderModels()
					.get(position).getGoodsspec());
			holder.detailorder_goodssum.setText(detailsMole.getOrderModels()
					.get(position).getPurchasenum());
			holder.detailorder_goodsmoney.setText(detailsMole.getOrderModels()
					.get(position).getCurrentprice());
			// Tapping the goods area opens the product screen by goodskey. Because position is
			// final, each listener keeps the row it was created for.
			holder.goods_details.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Order_DetailsActivity.this,
							GooddetailActivity.class);
					intent.putExtra("goodskey",
							detailsMole.getOrderModels().get(position)
									.getGoodskey());
					startActivity(intent);
				}
			});
			
			// Label by refund type and status: statuses "0" to "3" show that type's in-progress
			// text, "4" shows its success text, and any other value, including null, sets the
			// apply text and hides the label. For example, refund_money with status "2" shows 退款中.
			// The text is set even when the label is hidden, because later branches copy it onto
			// button1.
			if("refund_goods_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
				holder.order_goodstype.setVisibility(View.VISIBLE);
				if("0".equals(detailsMole.orderModels.get(position).getRefundstatus())){
					holder.order_goodstype.setText("退款中");					
				}else if("1".equals(detailsMole.orderModels.get(position).getRefundstatus())){
					holder.order_goodstype.setText("退款中");
				}else if("2".equals(detailsMole.orderModels.get(position).getRefundstatus())){
					holder.order_goodstype.setText("退款中");
				}else if("3".equals(detailsMole.orderModels.get(position).getRefundstatus())){
					holder.order_goodstype.setText("退款中");
				}else if("4".equals(detailsMole.orderModels.get(position).getRefundstatus())){
					holder.order_goodstype.setText("退款成功");
				}else{
					holder.order_goodstype.setText("申请退换货");
					holder.order_goodstype.setVisibility(View.GONE);
				}
				}else if("exchange_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){
					holder.order_goodstype.setVisibility(View.VISIBLE);
					holder.order_goodstype.setVisibility(View.VISIBLE);
					if("0".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("换货中");
					}else if("1".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("换货中");
					}else if("2".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("换货中");
					}else if("3".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("换货中");
					}else if("4".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("换货成功");
					}else{
						holder.order_goodstype.setText("申请退换货");
						holder.order_goodstype.setVisibility(View.GONE);
					}
				}else if("replenish_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){			
					holder.order_goodstype.setVisibility(View.VISIBLE);
					if("0".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("补货中");
					}else if("1".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("补货中");
					}else if("2".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("补货中");
					}else if("3".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("补货中");
					}else if("4".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("补货成功");
					}else{
						holder.order_goodstype.setText("申请退换货");
						holder.order_goodstype.setVisibility(View.GONE);
					}
				}else if("refund_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
					holder.order_goodstype.setVisibility(View.VISIBLE);
					if("0".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("退款中");					
					}else if("1".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("退款中");
					}else if("2".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("退款中");
					}else if("3".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("退款中");
					}else if("4".equals(detailsMole.orderModels.get(position).getRefundstatus())){
						holder.order_goodstype.setText("退款成功");
					}else{
						holder.order_goodstype.setText("申请退换货");
						holder.order_goodstype.setVisibility(View.GONE);
					}
				}else{
						holder.order_goodstype.setText("申请退换货");
						holder.order_goodstype.setVisibility(View.GONE);
				}
			// Row buttons depend on the order status; unpaid orders hide them.
			if ("0".equals(detailsMole.getOrderstatus())) {

				holder.detaildetailorder_button.setVisibility(View.GONE);

			} else if ("1".equals(detailsMole.getOrderstatus())) {
				// Awaiting shipment: the label is hidden, but its text is reused on button1 unless
				// the item has no refund yet.
				holder.order_goodstype.setVisibility(View.GONE);
				holder.detaildetailorder_button.setVisibility(View.VISIBLE);
				holder.detailorder_button2.setVisibility(View.GONE);
				holder.detailorder_button1.setVisibility(View.VISIBLE);
				// Refund status "5" or null means a new refund can be requested. In that case
				// button1 reads 申请退款 and opens ServiceSelectionActivity with Selection 1, after
				// storing the item in the shared evaluation data. Otherwise button1 shows the
				// label text and opens the refund progress screen with the order, goods, sku and
				// price-mark keys.
				if("5".equals(detailsMole.getOrderModels().get(position).getRefundstatus())||
						detailsMole.getOrderModels().get(position).getRefundstatus()==null){
					holder.detailorder_button1.setText("申请退款");
				}else{
					holder.detailorder_button1.setText(holder.order_goodstype.getText());
				}
				holder.detailorder_button1
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if("5".equals(detailsMole.getOrderModels().get(position).getRefundstatus())||
										detailsMole.getOrderModels().get(position).getRefundstatus()==null){
							Intent intent = new Intent(
									Order_DetailsActivity.this,
									ServiceSelectionActivity.class); 
							OrderModel model = detailsMole.getOrderModels().get(position);
							// getEvaluationData is non-null here, because the fetch callback
							// creates it before any row can be clicked.
							CommonApplication.getEvaluationData().setModel(model);
							intent.putExtra("Selection", 1);
								startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_moneyActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}
							}
						});
			} else if ("2".equals(detailsMole.getOrderstatus())) {
				// Awaiting receipt: button1 always shows the label text, for example 换货中 for an
				// exchange in progress, or 申请退换货 when the item has no refund.
				holder.order_goodstype.setVisibility(View.GONE);
				holder.detaildetailorder_button.setVisibility(View.VISIBLE);
				holder.detailorder_button1.setVisibility(View.VISIBLE);
				holder.detailorder_button2.setVisibility(View.GONE);
				holder.detailorder_button1.setText(holder.order_goodstype.getText());
				holder.detailorder_button1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The item is stored for the next screen before dispatching. For each
						// known refund type, status "5" opens ServiceSelectionActivity with
						// Selection 2, and any other status opens that type's progress screen. An
						// unknown type always opens ServiceSelectionActivity.
						CommonApplication.getEvaluationData().setModel(detailsMole.getOrderModels().get(position));
						if("refund_goods_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
							if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
								Intent intent = new Intent(Order_DetailsActivity.this,
										ServiceSelectionActivity.class);
								intent.putExtra("Selection", 2);
									startActivity(intent);
							}else{
								Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_moneyActivity.class);
								intent.putExtra("Ordercode", detailsMole.getOrdercode());
								intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
								intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
								intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
								startActivity(intent);
							}
							}else if("exchange_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_exchangeActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}

							}else if("replenish_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_replenishmentActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}

							}else if("refund_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_moneyActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									// Of all the progress-screen launches, only the refund_money
									// branch here adds isdai set to true.
									intent.putExtra("isdai", true);
									startActivity(intent);
								}

							}else{
								Intent intent = new Intent(Order_DetailsActivity.this,
										ServiceSelectionActivity.class);
										intent.putExtra("Selection", 2);
											startActivity(intent);
							}
						}
				});
			} else if ("3".equals(detailsMole.getOrderstatus())) {
				holder.order_goodstype.setVisibility(View.GONE);//交易成功，退款退货按钮显示全部隐藏
				// The item total is unit price times quantity, for example "12.50" × "2" = 25.0.
				// Both fields must parse as numbers, or this line throws.
				double itemTotal = Double.parseDouble(detailsMole.getOrderModels().get(position).getCurrentprice())*Integer.parseInt(detailsMole.getOrderModels().get(position).getPurchasenum());
				// If the refunded amount equals the item total exactly as doubles, for example
				// refundmoney "25.00" against 25.0, the row offers after-sales by phone. Otherwise
				// the else branch offers a contact-support button that places the same call.
				if(detailsMole.getOrderModels().get(position).getRefundmoney()!=null&&Double.parseDouble(detailsMole.getOrderModels().get(position).getRefundmoney().toString().trim())==itemTotal){
					holder.detaildetailorder_button.setVisibility(View.VISIBLE);//申请售后按钮页面显示控制
					holder.detailorder_button1.setVisibility(View.VISIBLE);
					holder.detailorder_button1.setText("申请售后");
					holder.detailorder_button1.setOnClickListener(new View.OnClickListener() {
	
									@Override
									public void onClick(View v) {
										// Both the after-sales and the contact-support dialogs
										// confirm before dialling the service number.
										MyAlertDialog dialog = new MyAlertDialog(
												Order_DetailsActivity.this).builder()
												.setTitle("提示").setMsg("是否拨打：400-000-0000");
										dialog.setPositiveButton("确定", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												// ACTION_CALL dials immediately instead of opening
												// the dialer, so the app needs the CALL_PHONE
												// permission.
												Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+"400-000-0000"));
												startActivity(intent);
	
											}
										});
										dialog.setNegativeButton("取消", new View.OnClickListener() {
	
											@Override
											public void onClick(View v) {
	
											}
										});
										dialog.show();
									}
								});
			}else{
				holder.order_goodstype.setVisibility(View.GONE);
				holder.detaildetailorder_button.setVisibility(View.VISIBLE);//联系客服控制
				holder.detailorder_button1.setVisibility(View.VISIBLE);
				holder.detailorder_button1.setText("联系客服");
				holder.detailorder_button1.setOnClickListener(new View.OnClickListener() {
	
								@Override
								public void onClick(View v) {
									MyAlertDialog dialog = new MyAlertDialog(Order_DetailsActivity.this).builder()
											.setTitle("提示").setMsg("是否拨打：400-000-0000");
									dialog.setPositiveButton("确定", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+"400-000-0000"));
											startActivity(intent);
										}
									});
									dialog.setNegativeButton("取消", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									});
									dialog.show();
								}
							});
			}
			// For items already commented, the evaluate button is hidden. button1 is then rewired
			// to the refund progress flow only if the item's refund status is "4" and its refund
			// equals the item total; that replaces the call listener set above.
			if ("1".equals(detailsMole.getOrderModels().get(position).getIscomment())) {
				holder.order_goodstype.setVisibility(View.GONE);
				holder.detailorder_button2.setVisibility(View.GONE);//评价按钮控制
				// Recomputed with the same price-times-quantity formula as above.
				itemTotal = Double.parseDouble(detailsMole.getOrderModels().get(position).getCurrentprice())*Integer.parseInt(detailsMole.getOrderModels().get(position).getPurchasenum());

				if("4".equals(detailsMole.getOrderModels().get(position).getRefundstatus())
					&& detailsMole.getOrderModels().get(position).getRefundmoney() != null
					&& Double.parseDouble(detailsMole.getOrderModels().get(position).getRefundmoney())==itemTotal
					){
				holder.detaildetailorder_button.setVisibility(View.VISIBLE);
				holder.detailorder_button2.setVisibility(View.GONE);
				holder.detailorder_button1.setVisibility(View.VISIBLE);
				// The label is hidden but still holds the text from the refund-type block, so
				// button1 shows, for example, 退款成功.
				holder.detailorder_button1.setText(holder.order_goodstype.getText());
				holder.detailorder_button1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Same dispatch as for orders awaiting receipt, except that refund_money
						// does not add isdai.
						CommonApplication.getEvaluationData().setModel(detailsMole.getOrderModels().get(position));
						if("refund_goods_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
							if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
								Intent intent = new Intent(Order_DetailsActivity.this,
										ServiceSelectionActivity.class);
								intent.putExtra("Selection", 2);
									startActivity(intent);
							}else{
								Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_moneyActivity.class);
								intent.putExtra("Ordercode", detailsMole.getOrdercode());
								intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
								intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
								intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
								startActivity(intent);
							}

							}else if("exchange_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_exchangeActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}

							}else if("replenish_goods".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_replenishmentActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}

							}else if("refund_money".equals(detailsMole.orderModels.get(position).getRefundtype())){
								if("5".equals(detailsMole.orderModels.get(position).getRefundstatus())){
									Intent intent = new Intent(Order_DetailsActivity.this,
											ServiceSelectionActivity.class);
									intent.putExtra("Selection", 2);
										startActivity(intent);
								}else{
									Intent intent=new Intent(Order_DetailsActivity.this, ReturnGoods_moneyActivity.class);
									intent.putExtra("Ordercode", detailsMole.getOrdercode());
									intent.putExtra("Goodskey",detailsMole.getOrderModels().get(position).getGoodskey() );
									intent.putExtra("Skukey", detailsMole.getOrderModels().get(position).getSkukey());
									intent.putExtra("Pricemarkkey", detailsMole.getOrderModels().get(position).getPricemarkkey());
									startActivity(intent);
								}

							}else{
								Intent intent = new Intent(Order_DetailsActivity.this,
										ServiceSelectionActivity.class);
										intent.putExtra("Selection", 2);
											startActivity(intent);
							}
												
								}
				});
				}
			}else{
				// Items not yet commented only lose button2; button1 keeps the call action chosen
				// above.
				holder.detailorder_button2.setVisibility(View.GONE);
			}

		}else if ("4".equals(detailsMole.getOrderstatus())) {//交易关闭
			// In closed orders, every row gets a contact-support button that dials the same number
			// after a confirmation.
			holder.order_goodstype.setVisibility(View.GONE);
			holder.detaildetailorder_button.setVisibility(View.VISIBLE);
			holder.detailorder_button2.setVisibility(View.GONE);
			holder.detailorder_button1.setVisibility(View.VISIBLE);
			holder.detailorder_button1.setText("联系客服");
			holder.detailorder_button1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
			MyAlertDialog dialog = new MyAlertDialog(
					Order_DetailsActivity.this).builder()
					.setTitle("提示").setMsg("是否拨打：400-000-0000");
					dialog.setPositiveButton("确定", new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
							Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+"400-000-0000"));
							startActivity(intent);

						}
					});
					dialog.setNegativeButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {

						}
					});
					dialog.show();

				}
			});
		}
			// The row is returned with its holder still attached as the tag, ready for the next
			// time it is recycled.
			return convertView;
		}

	}

}
