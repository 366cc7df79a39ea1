/*
 * Shows one refund application for an order line and lets the user edit or withdraw it. onCreate
 * packs four intent extras into map, and every fetch through getreturnmoney reuses that map. Each
 * successful fetch replaces model and redraws the form through setdata, which picks status text
 * from refundstatus and refundtype and loads up to three attachment images through photo. The
 * first button hands model to an edit screen through CommonApplication. The second confirms and
 * then sends a cancel request, refetching when the reply carries code 900005 without a -1 status.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;
import com.brilevia.xiaoliu.retail.frame.net.ReturnGoodsMoneyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Return_moneyAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 退款申请单
 */
public class ReturnGoods_moneyActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_center;
	private LinearLayout ll_back;
	private LinearLayout position,goods_money_iamges;
	private TextView goods_money_type, goods_money_yuanyin, goods_money_money, goods_money_num, goods_money_shuoming,
			goods_money_repaly, goods_money_repalytisi;
	private ImageView goods_money_iamge1, goods_money_iamge2, goods_money_iamge3;

	private Button goods_money_button1, goods_money_button2;

	/**
	 * Stays null until the first successful fetch; both button handlers check it, while setdata
	 * assumes it is already set.
	 */
	private ReturnGoodsMoneyModel model;
	/**
	 * Request parameters built once in onCreate from the Ordercode, Goodskey, Skukey and
	 * Pricemarkkey extras, so every refetch reloads the same application.
	 */
	private HashMap<String, Object> map=new HashMap<String, Object>();
	/**
	 * Read from the isdai extra, default false; when false, the refund-only edit screen also
	 * receives code=1.
	 */
	boolean isdai=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_goods_money);
		MyApplication.getInstance().addActivity(this);
		Intent intent = getIntent();
		map.put("ordercode", intent.getStringExtra("Ordercode"));
		map.put("goodskey", intent.getStringExtra("Goodskey"));
		map.put("skukey", intent.getStringExtra("Skukey"));
		map.put("pricemarkkey", intent.getStringExtra("Pricemarkkey"));
		isdai=intent.getBooleanExtra("isdai", false);
		initView();
		initDate();
		// onResume also fetches, so on first start two requests go out and whichever reply arrives
		// last sets model and the form.
		getreturnmoney();
	}
	@Override
	protected void onResume() {
		// Refetching on every resume lets the form show the application as it stands after
		// returning from an edit screen.
		getreturnmoney();
		super.onResume();
	}
	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		position = (LinearLayout) findViewById(R.id.position);
		goods_money_iamges = (LinearLayout) findViewById(R.id.goods_money_iamges);

		goods_money_type = (TextView) findViewById(R.id.goods_money_type);
		goods_money_yuanyin = (TextView) findViewById(R.id.goods_money_yuanyin);
		goods_money_money = (TextView) findViewById(R.id.goods_money_money);
		goods_money_num = (TextView) findViewById(R.id.goods_money_num);
		goods_money_shuoming = (TextView) findViewById(R.id.goods_money_shuoming);
		goods_money_repaly = (TextView) findViewById(R.id.goods_money_repaly);
		goods_money_repalytisi = (TextView) findViewById(R.id.goods_money_repalytisi);

		goods_money_button1 = (Button) findViewById(R.id.goods_money_button1);
		goods_money_button2 = (Button) findViewById(R.id.goods_money_button2);

		goods_money_iamge1 = (ImageView) findViewById(R.id.goods_money_iamge1);
		goods_money_iamge2 = (ImageView) findViewById(R.id.goods_money_iamge2);
		goods_money_iamge3 = (ImageView) findViewById(R.id.goods_money_iamge3);
		ll_back.setOnClickListener(this);
	}

	private void initDate() {
		tv_center.setText("退款详情");
		
		goods_money_button1.setOnClickListener(this);
		goods_money_button2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_money_button1:
			
			// The edit screens read the current form from CommonApplication rather than from
			// extras. model is only set once the first fetch returns, so tapping before then
			// does nothing.
			if (model == null) {
				break;
			}
			CommonApplication.setReturnGoodsMoneyModel(model);
			Intent intent = new Intent();
			// refundtype chooses the edit screen: refund_goods_money opens ServiceType1Activity,
			// refund_money opens ServiceType2Activity, and both get isupdata=true; any other value
			// leaves the plain Intent built above.
			if ("refund_goods_money".equals(model.getRefundtype())) {
				//退货退款
				intent = new Intent(this, ServiceType1Activity.class);
				intent.putExtra("isupdata", true);
			} else if ("refund_money".equals(model.getRefundtype())) {
				// 退款不退货
				intent = new Intent(this, ServiceType2Activity.class);
				intent.putExtra("isupdata", true);
				if(!isdai){
				 intent.putExtra("code", 1);}
				
			}

			startActivity(intent);

			
			break;
		case R.id.goods_money_button2:

			// The button labelled 确定 is wired through setNegativeButton and sends the cancel; the
			// one labelled 取消 only dismisses.
			MyAlertDialog dialog = new MyAlertDialog(this).builder()
			.setTitle("提示").setMsg("是否取消退款？")
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (model == null) {
								return;
							}
							HashMap<String, Object> maps=new HashMap<String, Object>();
							// goodskey is filled from the model's goodsordercode, not from the
							// goodskey held in map.
							maps.put("refundkey", model.getRefundkey());
							maps.put("ordercode", model.getOrdercode());
							maps.put("refundstatus", model.getRefundstatus());
							maps.put("goodskey", model.getGoodsordercode());
							Return_moneyAsyncTask asyncTask = new Return_moneyAsyncTask(
									ReturnGoods_moneyActivity.this, maps);
							asyncTask.setFeedBackListener(new Return_moneyAsyncTask.FeedBackListener() {
								@Override
								public void getFeedBackResult(
										FeedBackModel feedBackModel) {
									// Branch order matters: str "0" with any code but 900005 means
									// success and closes the screen; str "-1" means failure;
									// otherwise code 900005 shows the merchant-agreed toast and
									// refetches. Example: str "0" with code "900005" skips the
									// first branch and lands in the third.
									if ("0".equals(feedBackModel.getStr()) && !"900005".equals(feedBackModel.getCodevalue())) {
										Toast.makeText(getApplicationContext(),
												"取消退款成功", Toast.LENGTH_LONG)
												.show();
										finish();
									} else if ("-1".equals(feedBackModel.getStr())) {
										Toast.makeText(getApplicationContext(),
												"取消退款失败", Toast.LENGTH_LONG)
												.show();
									}else if ("900005".equals(feedBackModel.getCodevalue())) {
										Toast.makeText(getApplicationContext(),
												"操作失败，商家已同意您的申请", Toast.LENGTH_LONG)
												.show();
										getreturnmoney();
									}
								}
							});
							asyncTask.execute((Void) null);
						}
					});
			dialog.setPositiveButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			dialog.show();

			break;
		case R.id.ll_back:
			// Leaves through the normal back handling, which finishes this screen.
			super.onBackPressed();
			break;
		default:
			break;
		}
	}
	 
	/**
	 * Needs model to be non-null. Status 0 is pending, 1 refused, 2 agreed and 4 completed; any
	 * other status leaves both status labels with their earlier text.
	 */
	public void setdata(){
		goods_money_type.setText(model.getRefundtypename());
		goods_money_yuanyin.setText(model.getApplycausename());
		goods_money_money.setText(model.getRefundmoney());
		goods_money_num.setText(model.getRefundkey());
		goods_money_shuoming.setText(model.getRefundreason());
		
		if("0".equals(model.getRefundstatus())){
			//待处理
			goods_money_repaly.setText("待商家处理");
			if("refund_goods_money".equals(model.getRefundtype())){
				//退货退款
				goods_money_repalytisi.setText("如果商家同意您的申请，商家物流会上门取货，在商家收到退货后，给您操作退款如果商家拒绝您的申请，您可以在修改申请后重新提交");
		    }else{
		    	//退款不退货
		    	goods_money_repalytisi.setText("如果商家同意您的申请，货款将会退回您支付的账户如果商家拒绝您的申请，您可以在修改申请后重新提交");
		    }
		}else if("1".equals(model.getRefundstatus())){
			//拒绝
			goods_money_repaly.setText("商家已拒绝您的申请");
			// The merchant's refusal note comes first, then the cause type in brackets, then a
			// prompt on a new line.
			goods_money_repalytisi.setText(model.getRefuseexplain()+"("+model.getRefundcausetype()+")"+"\n您可以修改申请重新提交，等待商家处理");
		}else if("2".equals(model.getRefundstatus())){
			//同意
			goods_money_repaly.setText("商家已同意您的申请");
			if("refund_goods_money".equals(model.getRefundtype())){
				//退货退款
				goods_money_repalytisi.setText("商家物流将会尽快上门取货，在商家收到您的退货后，给您操作退款，请耐心等待");
		    }else{
		    	//退款不退货
		    	goods_money_repalytisi.setText("货款将会退回您支付的账户，请您耐心等待");
		    }
		}else if("4".equals(model.getRefundstatus())){
			//退款完成
			goods_money_repaly.setText("您的退款已成功");
			goods_money_repalytisi.setText("如有问题请联系客服介入处理");
		}
		
		if(model.getAffixurl()!=null){
			//判断是否有附件
			goods_money_iamges.setVisibility(View.VISIBLE);
			// Attachment URLs are comma-separated; "a.jpg,b.jpg" gives photo(1,"a.jpg") and
			// photo(2,"b.jpg"). A fourth URL reaches photo's default case and is not shown, and
			// image views without a URL keep their earlier visibility.
			String[] str1=new String(model.getAffixurl().toString()).split(",");
			for(int i = 0; i < str1.length; i++){//循环遍历字符数组 
				photo(i+1, str1[i]);
				}
		}else{
			//无附件
			goods_money_iamges.setVisibility(View.GONE);
		}
		
		
		//仅待处理或已拒绝时显示
		if(!"0".equals(model.getRefundstatus())&&!"1".equals(model.getRefundstatus())){
			// The edit and cancel area stays only for pending or refused applications; nothing in
			// this class makes it visible again.
			position.setVisibility(View.GONE);
		}
		
	}
	/**
	 * 图片处理
	 * @param i 图片序号（1-3）
	 * @param str 图片地址
	 */
	public void photo(int i,String str){
		// Shows default_image as a placeholder until the download finishes, and caches each image
		// in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image).cacheInMemory()
		.cacheOnDisc().build();
		// Index 1 to 3 selects the image view and makes it visible; any other index is ignored.
		switch (i) {
		case 1:
			ImageLoader.getInstance().displayImage(str,
					goods_money_iamge1, options);
			goods_money_iamge1.setVisibility(View.VISIBLE);
			break;
		case 2:
			ImageLoader.getInstance().displayImage(str,
					goods_money_iamge2, options);
			goods_money_iamge2.setVisibility(View.VISIBLE);
			break;
		case 3:
			ImageLoader.getInstance().displayImage(str,
					goods_money_iamge3, options);
			goods_money_iamge3.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
	
	public void getreturnmoney(){
		
		// A new task is built on each call. A null reply only shows a toast, so model and the form
		// keep their earlier values.
		ReturnGoodsMoneyAsyncTask asyncTask=new ReturnGoodsMoneyAsyncTask(this, map);
		
		asyncTask.setListener(new ReturnGoodsMoneyAsyncTask.ReturnGoodsMoneyListener() {
			
			@Override
			public void getReturnGoodsMoneyResult(ReturnGoodsMoneyModel moneyModel) {
				if(moneyModel!=null){
					model=moneyModel;
					setdata();
				}else{
					Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
		asyncTask.execute((Void)null);
	}
}
