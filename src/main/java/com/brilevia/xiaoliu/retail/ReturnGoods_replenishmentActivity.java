/*
 * Shows the detail of one replenishment request and lets the user edit or withdraw it. onCreate
 * copies four intent extras into map, and getreturnmoney sends map through
 * ReturnGoodsMoneyAsyncTask. A non-null reply is stored in model and rendered by setdata, which
 * maps the refund status to text, loads up to three attachment images through photo, and hides the
 * position layout unless the status is 0 or 1. Both buttons read model: the first passes it to
 * ServiceType4Activity through a static holder, and the second, after confirmation, posts a cancel
 * with Return_moneyAsyncTask and reacts to the reply codes. onResume reloads the detail.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

public class ReturnGoods_replenishmentActivity extends BaseActivity implements OnClickListener {

	private TextView tv_center;
	private LinearLayout ll_back, position;

	private LinearLayout goods_money_iamges;
	private ImageView goods_money_iamge1, goods_money_iamge2, goods_money_iamge3;
	private TextView goods_money_type, goods_money_yuanyin, goods_money_snum, goods_money_bnum, goods_money_num, goods_money_shuoming, goods_money_repaly,
			goods_money_repalytisi;
	private Button goods_money_button1, goods_money_button2;
	/**
	 * Last successful detail. It is null until the first fetch returns a result, and a later
	 * failed fetch leaves it as it was.
	 */
	private ReturnGoodsMoneyModel model;

	/**
	 * Request parameters, built once in onCreate from the intent and reused by every reload. A
	 * missing extra is stored as a null value.
	 */
	private HashMap<String, Object> map = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_goods_replenishment);

		MyApplication.getInstance().addActivity(this);
		final Intent intent = this.getIntent();
		map.put("ordercode", intent.getStringExtra("Ordercode"));
		map.put("goodskey", intent.getStringExtra("Goodskey"));
		map.put("skukey", intent.getStringExtra("Skukey"));
		map.put("pricemarkkey", intent.getStringExtra("Pricemarkkey"));
		// initView must run before initDate, because initDate sets text and listeners on views
		// that initView looks up. The fetch comes last because setdata writes into those same
		// views.
		initView();
		initDate();
		getreturnmoney();
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so the first opening sends two detail requests.
		// Later resumes, such as coming back from the edit screen, refresh what is shown.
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
		goods_money_snum = (TextView) findViewById(R.id.goods_money_snum);
		goods_money_bnum = (TextView) findViewById(R.id.goods_money_bnum);
		goods_money_num = (TextView) findViewById(R.id.goods_money_num);
		goods_money_shuoming = (TextView) findViewById(R.id.goods_money_shuoming);
		goods_money_repaly = (TextView) findViewById(R.id.goods_money_repaly);
		goods_money_button1 = (Button) findViewById(R.id.goods_money_button1);
		goods_money_button2 = (Button) findViewById(R.id.goods_money_button2);
		goods_money_iamge1 = (ImageView) findViewById(R.id.goods_money_iamge1);
		goods_money_iamge2 = (ImageView) findViewById(R.id.goods_money_iamge2);
		goods_money_iamge3 = (ImageView) findViewById(R.id.goods_money_iamge3);
		goods_money_repalytisi = (TextView) findViewById(R.id.goods_money_repalytisi);
		ll_back.setOnClickListener(this);

	}

	private void initDate() {
		tv_center.setText("补货详情");
		goods_money_button1.setOnClickListener(this);
		goods_money_button2.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_money_button1:
			// The model travels through the static CommonApplication holder, not the intent. It is
			// whatever the last successful load stored, or null if nothing has loaded yet.
			CommonApplication.setReturnGoodsMoneyModel(model);
			final Intent intent4 = new Intent(this, ServiceType4Activity.class);
			intent4.putExtra("isupdata", true);
			startActivity(intent4);
			break;
		case R.id.goods_money_button2:
			MyAlertDialog dialog = new MyAlertDialog(this).builder().setTitle("提示").setMsg("是否取消补货？").setNegativeButton("确定", new OnClickListener() {

				public void onClick(View v) {
					// Tapping confirm before any detail has loaded sends no request.
					if (model == null) {
						return;
					}
					HashMap<String, Object> maps = new HashMap<String, Object>();
					// Dereferences model, which is reached only once the detail has loaded.
					maps.put("refundkey", model.getRefundkey());
					maps.put("ordercode", model.getOrdercode());
					maps.put("refundstatus", model.getRefundstatus());
					// The goodskey sent here is the model's goods order code, not the Goodskey
					// extra held in map.
					maps.put("goodskey", model.getGoodsordercode());
					final Return_moneyAsyncTask asyncTask = new Return_moneyAsyncTask(ReturnGoods_replenishmentActivity.this, maps);
					asyncTask.setFeedBackListener(new Return_moneyAsyncTask.FeedBackListener() {

						@Override
						public void getFeedBackResult(FeedBackModel feedBackModel) {
							// The order of the branches decides mixed replies. str "0" with
							// codevalue 900005 falls through to the third branch. str "-1" with
							// 900005 shows only the failure toast. Any other combination shows
							// nothing. Only the first branch closes the screen.
							if ("0".equals(feedBackModel.getStr()) && !"900005".equals(feedBackModel.getCodevalue())) { // 0:成功
								Toast toast = Toast.makeText(getApplicationContext(), "取消补货成功", Toast.LENGTH_LONG);
								toast.show();
								finish();
							} else if ("-1".equals(feedBackModel.getStr())) {
								Toast toast = Toast.makeText(getApplicationContext(), "取消补货失败", Toast.LENGTH_LONG);
								toast.show();
							} else if ("900005".equals(feedBackModel.getCodevalue())) {
								Toast toast = Toast.makeText(getApplicationContext(), "操作失败，商家已同意您的申请", Toast.LENGTH_LONG);
								toast.show();
								// Reloads so the status text reflects the merchant's decision.
								getreturnmoney();
							}
						}
					});
					asyncTask.execute(new Void[] { null });
				}
			});

			// This is the button labelled for dismissal; its handler is empty, so the cancel
			// request is sent only from the negative button above.
			dialog.setPositiveButton("取消", new OnClickListener() {

				public void onClick(View v) {
				}
			}).show();

			break;
		case R.id.ll_back:
			this.onBackPressed();
			break;

		default:
			break;
		}
	}

	/**
	 * Requires model to be non-null. It is only called from the fetch callback, right after model
	 * is assigned.
	 */
	public void setdata() {
		goods_money_type.setText(model.getRefundtypename());
		goods_money_yuanyin.setText(model.getApplycausename());
		goods_money_snum.setText(model.getReceivernum());
		goods_money_bnum.setText(model.getReplenishnum());
		goods_money_num.setText(model.getRefundkey());
		goods_money_shuoming.setText(model.getRefundreason());
		// A status outside 0, 1, 2 and 4, such as "3", leaves both reply texts as they were.
		if ("0".equals(model.getRefundstatus())) {
			goods_money_repaly.setText("待商家处理");
			goods_money_repalytisi.setText("如果商家同意您的申请，会尽快给您补货如果商家拒绝您的申请，您可以在修改申请后重新提交");
		} else if ("1".equals(model.getRefundstatus())) {
			goods_money_repaly.setText("商家已拒绝您的申请");
			// The leading "" forces string concatenation, so null fields print as "null". For
			// example, an explanation "x" with cause type "y" gives "x(y)" followed by the newline
			// hint.
			goods_money_repalytisi.setText("" + model.getRefuseexplain() + "(" + model.getRefundcausetype() + ")" + "\n您可以修改申请后重新提交，等待商家处理");
		} else if ("2".equals(model.getRefundstatus())) {
			goods_money_repaly.setText("商家已同意您的申请");
			goods_money_repalytisi.setText("商家物流将尽快给您送货，请耐心等待");
		} else if ("4".equals(model.getRefundstatus())) {
			goods_money_repaly.setText("您的补货已成功");
			goods_money_repalytisi.setText("如有问题请联系客服介入处理");
		}
		// A non-null but empty URL string still makes the container visible, because "".split(",")
		// yields one empty entry, which is passed to photo(1, "").
		if (model.getAffixurl() != null) {
			goods_money_iamges.setVisibility(View.VISIBLE);
			String imgurl = new String(model.getAffixurl().toString());
			String[] imgurls = imgurl.split(",");

			// For "a.jpg,b.jpg" this calls photo(1, "a.jpg") and photo(2, "b.jpg") and leaves the
			// third view untouched. A fourth URL or beyond reaches photo's default case and is
			// dropped.
			for (int i = 0; i < imgurls.length; i++) {
				photo(i + 1, imgurls[i]);
			}
		} else {
			goods_money_iamges.setVisibility(View.GONE);
		}
		// The empty branch keeps position for statuses 0 and 1, and every other status hides it.
		// Nothing in this class makes it visible again.
		if ("0".equals(model.getRefundstatus()) || "1".equals(model.getRefundstatus())) {
		} else {
			position.setVisibility(View.GONE);
		}
	}

	/**
	 * flag is a 1-based slot that selects one of the three image views.
	 */
	public void photo(int flag, String imgurl) {
		// Options show the default drawable while loading and cache images in memory and on disk.
		// They are rebuilt on every call.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
		switch (flag) {
		case 1:
			ImageLoader.getInstance().displayImage(imgurl, goods_money_iamge1, options);
			goods_money_iamge1.setVisibility(View.VISIBLE);
			break;
		case 2:
			ImageLoader.getInstance().displayImage(imgurl, goods_money_iamge2, options);
			goods_money_iamge2.setVisibility(View.VISIBLE);
			break;
		case 3:
			ImageLoader.getInstance().displayImage(imgurl, goods_money_iamge3, options);
			goods_money_iamge3.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	/**
	 * A new task is created on each call because an AsyncTask instance can be executed only once.
	 */
	public void getreturnmoney() {
		final ReturnGoodsMoneyAsyncTask asyncTask = new ReturnGoodsMoneyAsyncTask(ReturnGoods_replenishmentActivity.this, map);
		asyncTask.setListener(new ReturnGoodsMoneyAsyncTask.ReturnGoodsMoneyListener() {
			@Override
			public void getReturnGoodsMoneyResult(ReturnGoodsMoneyModel moneyModel) {
				// On a null reply, model and the screen keep their previous contents, apart from
				// the toast.
				if (moneyModel != null) {
					ReturnGoods_replenishmentActivity.this.model = moneyModel;
					setdata();
				} else {
					Toast.makeText(getApplicationContext(), "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		asyncTask.execute(new Void[] { null });
	}
}
