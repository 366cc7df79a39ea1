/*
 * Lets the user rate every item of an order and write a review of it, then sends the results with
 * delivery-speed and service-attitude ratings. onCreate turns each goods entry of the shared
 * Order2Model into one row of a LinearLayout. submit later reads the rows back by index and pairs
 * each with the same list entry, so rows and goods must stay in the same order. Submission goes
 * through EvaluationAsyncTask, and its listener closes the page when the result string is "0".
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.EvalutionAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.EvaluationModel;
import com.brilevia.xiaoliu.retail.frame.model.EvalutionModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.frame.net.EvaluationAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 评价订单(extra "code")：订单及其商品由CommonApplication.getEvaluationData()给出；
 * 每件商品打分并写评价，连同物流速度、服务态度的打分一起提交。
 */
public class EvaluationsActivity extends BaseActivity {
	/**
	 * Read from CommonApplication in onCreate. submit uses its goods list, so the two must not
	 * change in between.
	 */
	private Order2Model order;
	private LinearLayout evalation_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluations);
		MyApplication.getInstance().addActivity(this);
		// The order must already be stored in CommonApplication before this screen opens; the next
		// line calls getListOrder on it.
		order = CommonApplication.getEvaluationData();
		((TextView) findViewById(R.id.tv_center)).setText("评价");
		RepeatUtils.myFinish(findViewById(R.id.ll_back), this);
		// 每件商品一行，全部排在滚动页里，提交时从各行读分数和评价
		evalation_list = (LinearLayout) findViewById(R.id.evalation_list);
		// The rows are added directly instead of going through a ListView, so every row stays a
		// child of evalation_list and submit can reach it by index.
		EvalutionAdapter adapter = new EvalutionAdapter(order.getListOrder(), this);
		for (int i = 0; i < adapter.getCount(); i++) {
			evalation_list.addView(adapter.getView(i, null, evalation_list));
		}
		findViewById(R.id.order_evaluationtijiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		ArrayList<EvalutionModel> list = new ArrayList<EvalutionModel>();
		// Child i was built from goods entry i, so the same index picks the matching goods.
		for (int i = 0; i < evalation_list.getChildCount(); i++) {
			View row = evalation_list.getChildAt(i);
			OrderModel goods = order.getListOrder().get(i);
			String text = ((EditText) row.findViewById(R.id.Evalution_evaluationedit)).getText().toString().trim();
			// The first item with an empty review stops the whole submission. Nothing is sent and
			// the toast names that item.
			if (text.length() < 1) {
				Toast.makeText(this, "请填写" + goods.getGoodsname() + "的评价", Toast.LENGTH_SHORT).show();
				return;
			}
			// The same star count is sent both as describematch and as gradenum.
			String grade = stars(row.findViewById(R.id.Evalution_ratingbarId));
			EvalutionModel m = new EvalutionModel();
			m.setGoodskey(goods.getGoodskey());
			m.setGoodsname(goods.getGoodsname());
			m.setAppraisecontext(text);
			m.setDescribematch(grade);
			m.setGradenum(grade);
			m.setAffixurl("");
			m.setSkukey(goods.getSkukey());
			m.setPricemarkkey(goods.getPricemarkkey());
			list.add(m);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		// The order code comes from the "code" extra, not from the Order2Model.
		map.put("ordercode", getIntent().getStringExtra("code"));
		map.put("userkey", CommonApplication.USERKEY);
		map.put("shopkey", order.getShopkey());
		map.put("deliveryspeed", stars(findViewById(R.id.ratingbarId_1)));
		map.put("serviceattitude", stars(findViewById(R.id.ratingbarId_2)));
		EvaluationAsyncTask task = new EvaluationAsyncTask(this, map, list);
		task.setEvaluationkListener(new EvaluationAsyncTask.EvaluationkListener() {
			@Override
			public void getEvaluationkResult(EvaluationModel result) {
				// A null result and any string other than "0" both count as failure, and the page
				// stays open so the user can retry.
				if (result != null && "0".equals(result.getStr())) {
					Toast.makeText(EvaluationsActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(EvaluationsActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		task.execute();
	}

	/** 打分控件的星数 */
	private static String stars(View ratingBar) {
		// The float rating is cut to a whole number, so 3.5 stars is sent as "3".
		return String.valueOf((int) ((RatingBar) ratingBar).getRating());
	}
}
