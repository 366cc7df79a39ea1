/*
 * Shows a success page for one order whose code arrives in the launching intent, then fills in
 * order details that are fetched asynchronously. initView reads the extras, sets the titles and
 * click handlers, binds the detail views and starts getOrderDetails. The result callback copies
 * the order code, amount, payment method and consignee into those views, or shows a toast when the
 * result is null. The trimmed order code is used both by the fetch and by the details link.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.model.SerialnumberModel;
import com.brilevia.xiaoliu.retail.frame.net.OrderDetailsAsyncTask;

import java.util.HashMap;

public class PaySuccessActivity extends BaseActivity {
	public String payType;
	private TextView tv_order_code, tv_price, tv_pay_type, tv_username,
			tv_success_title,
			tv_tel, tv_address;
	private ImageView iv_dorp_order;
	private String ordercode;
	private OrderDetailsMolel detailsMole=new OrderDetailsMolel();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_success);
		MyApplication.getInstance().addActivity(this);
		//恢复默认资源配置
		Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
		initView();

	}
	private void initView(){
		Intent intent=getIntent();
		SerialnumberModel serial=(SerialnumberModel)intent.getSerializableExtra("model");
		// A value of 1 selects the payment-success title and 2 selects the trade-success title.
		// Any other value, including the default -1, matches no case and leaves payType unset.
		int type=intent.getIntExtra("orderdetal", -1);
		ordercode=intent.getStringExtra("ordercode");
		// When the code contains a comma, only the last character is removed. For example, "A100,"
		// becomes "A100", while a comma anywhere else stays in the code.
		if(ordercode.contains(",")){
			ordercode=ordercode.substring(0,ordercode.length()-1);//解析支付完成后传回的code
			Log.i("main", "-----订单支付完成后传回的订单code"+ordercode);
		}
		switch (type) {
		case 1:
			payType="支付成功";
			break;
		case 2:
			payType="交易成功";
			break;
		}
		TextView tv_center=(TextView)findViewById(R.id.tv_center);
		tv_center.setText(payType);
		
		LinearLayout ll_back=(LinearLayout)findViewById(R.id.ll_back);
		// Starts MainActivity with pagetype 3 without finishing this activity.
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(PaySuccessActivity.this,MainActivity.class);
				intent.putExtra("pagetype", 3);
				startActivity(intent);
				
			}
		});
		
		tv_success_title=(TextView)findViewById(R.id.tv_success_title);
		tv_success_title.setText("恭喜您，订单已"+payType+"!");
		
		 tv_order_code=(TextView)findViewById(R.id.tv_order_code);
		 tv_price=(TextView)findViewById(R.id.tv_price);
		 tv_pay_type=(TextView)findViewById(R.id.tv_pay_type);
		 tv_username=(TextView)findViewById(R.id.tv_username);
		 tv_tel=(TextView)findViewById(R.id.tv_tel);
		 tv_address=(TextView)findViewById(R.id.tv_address);
		 iv_dorp_order=(ImageView)findViewById(R.id.iv_dorp_order);
		 // Opens the order details screen for the trimmed order code.
		 iv_dorp_order.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(PaySuccessActivity.this,Order_DetailsActivity.class);
				intent.putExtra("orderCode", ordercode);
				Log.i("main", "获取的code为============="+ordercode);
				startActivity(intent);
			}
		});
		 getOrderDetails();
		
	}
	
	//获取订单详情数据
	private void getOrderDetails(){
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("ordercode", ordercode);
		OrderDetailsAsyncTask taks=new OrderDetailsAsyncTask(PaySuccessActivity.this, map);
		taks.setDetailsListener(new OrderDetailsAsyncTask.OrderDetailsListener() {
			
			@Override
			public void getOrderDetailsMolelResult(OrderDetailsMolel detailsMolels) {
				
				if(detailsMolels!=null){
					detailsMole=detailsMolels;
					
					// The amount string is parsed as a float before it is shown, so "12" is
					// displayed as "¥12.0" and "12.5" as "¥12.5".
					float price=Float.parseFloat(detailsMole.getOrdermoney());
					tv_order_code.setText(detailsMole.getOrdercode());
					tv_price.setText("¥"+price);
					String  paytype="";
					
					// Codes 1, 2 and 3 map to the UnionPay, Alipay and WeChat Pay labels. Any
					// other code leaves the label empty.
					if(detailsMole.getPaytype().equals("1")){
						paytype="银联支付";
					}else if(detailsMole.getPaytype().equals("2")){
						paytype="支付宝支付";
					}else if(detailsMole.getPaytype().equals("3")){
						paytype="微信支付";
					}
					
					tv_pay_type.setText(paytype);
					// Keeps the first three characters and everything from index 7 onward, with
					// four asterisks in between. For example, "12345678901" becomes "123****8901".
					String tel=detailsMolels.getConsigneetel().substring(0, 3)+
							"****"+detailsMolels.getConsigneetel().substring(7,detailsMolels.getConsigneetel().length());
					tv_tel.setText(tel);
					tv_username.setText(detailsMolels.getConsigneename());
					tv_address.setText(detailsMolels.getConsigneeaddress());
				}else{
					Toast.makeText(getApplicationContext(), "获取数据失败,请检查网络连接", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Starts the task with a single null parameter, and the listener set above receives the
		// result.
		taks.execute(new Void[]{null});
		
	}
	
	
}
