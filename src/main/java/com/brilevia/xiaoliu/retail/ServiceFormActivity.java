/*
 * Shared base for the after-sales forms. A subclass calls form in onCreate with its layout and
 * control ids. form fills the cause spinner, the refund-amount limit and, for an edit, the old
 * values, and wires the title-bar "提交" button to submit. submit checks cause and amount, asks the
 * subclass through extra to add its own fields to the shared map, then adds the common fields and
 * the ids. It sends new requests with ReturnGoodsAsyncTask and edits with UpdateRefundAsyncTask.
 * Both report to done, which closes the page on result "0".
 */
package com.brilevia.xiaoliu.retail;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.model.OrderModel;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsModel;
import com.brilevia.xiaoliu.retail.frame.net.ReturnGoodsAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.UpdateRefundAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 售后申请表(ServiceType1..4Activity)：新申请针对CommonApplication.getEvaluationData()这个订单的
 * getModel()这件商品(ReturnGoodsAsyncTask)；带extra "isupdata"时修改
 * CommonApplication.getReturnGoodsMoneyModel()这份申请(UpdateRefundAsyncTask)。
 */
public abstract class ServiceFormActivity extends BaseActivity {
	/** 申请原因：发送序号applycause(从1起)和文字applycausename */
	private static final String[] CAUSES = { "请选择申请原因", "商品质量问题", "商品与描述不符", "少件/漏发", "不想要了", "其他" };
	/**
	 * Set from the "isupdata" extra. When true, request is the stored application being edited.
	 */
	protected boolean update;
	/** 修改时的申请 */
	protected ReturnGoodsMoneyModel request;
	/** 提交的参数，子类加上自己的字段 */
	protected HashMap<String, Object> map = new HashMap<String, Object>();
	private Spinner cause;
	private EditText money, note;
	/**
	 * The highest allowed refund. It is only set when the form has an amount field.
	 */
	private BigDecimal max;

	/**
	 * 显示layout的申请表；type为refundtype，causeId、moneyId(无金额为0)、noteId为原因、退款金额、说明的控件。
	 */
	protected void form(int layout, String title, String type, int causeId, int moneyId, int noteId) {
		setContentView(layout);
		MyApplication.getInstance().addActivity(this);
		// Subclasses may read update and request only after form has returned.
		update = getIntent().getBooleanExtra("isupdata", false);
		request = update ? CommonApplication.getReturnGoodsMoneyModel() : null;
		((TextView) findViewById(R.id.tv_center)).setText(title);
		RepeatUtils.myFinish(findViewById(R.id.ll_back), this);
		cause = spinner(causeId, CAUSES);
		note = (EditText) findViewById(noteId);
		map.put("refundtype", type);
		if (moneyId != 0) {
			money = (EditText) findViewById(moneyId);
			// A new application refunds at most unit price times quantity; an edit uses the
			// server's refundmaxmoney.
			OrderModel goods = update ? null : CommonApplication.getEvaluationData().getModel();
			// For example, current price "12.50" and quantity "3" give a maximum of 37.50, shown
			// in the hint as "最多￥37.50".
			max = update ? new BigDecimal(request.getRefundmaxmoney())
					: new BigDecimal(goods.getCurrentprice()).multiply(new BigDecimal(goods.getPurchasenum()));
			money.setHint("最多￥" + max.toPlainString());
		}
		if (update) {
			// applycause is stored as the position in CAUSES, counted from 1 after the
			// placeholder, so it selects the same entry again.
			cause.setSelection(Integer.parseInt(request.getApplycause()));
			note.setText(request.getRefundreason());
			if (money != null) {
				money.setText(request.getRefundmoney());
			}
		}
		TextView tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("提交");
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/** 选择框id，选项items */
	protected Spinner spinner(int id, String... items) {
		Spinner spinner = (Spinner) findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	/** 子类检查并放入自己的字段；不能提交时提示并返回false */
	protected boolean extra() {
		return true;
	}

	protected void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	private void submit() {
		int c = cause.getSelectedItemPosition();
		// Forms without an amount field send "0" as refundmoney.
		String m = money == null ? "0" : money.getText().toString().trim();
		// Position 0 is the placeholder prompt, so a real cause is required.
		if (c < 1) {
			toast("请选择申请原因");
			return;
		}
		// The amount needs digits with at most two decimals, must be above zero and must not
		// exceed max. "0.5" passes; "10." and ".5" fail the pattern, and "0" fails the sign test.
		if (money != null && !(m.matches("\\d+(\\.\\d{1,2})?") && new BigDecimal(m).signum() > 0 && new BigDecimal(m).compareTo(max) <= 0)) {
			toast("退款金额应在0.01到" + max.toPlainString() + "之间");
			return;
		}
		// The subclass checks its own fields last and can stop the submission after showing its
		// own toast.
		if (!extra()) {
			return;
		}
		// map is a field, so a second submit after a failure overwrites the same keys instead of
		// building new ones.
		map.put("applycause", c);
		map.put("applycausename", CAUSES[c]);
		map.put("refundmoney", m);
		map.put("refundreason", note.getText().toString().trim());
		map.put("userkey", CommonApplication.USERKEY);
		// An edit is identified by refundkey alone. A new request needs the order code and the
		// goods, sku and price-mark keys of the stored goods.
		if (update) {
			map.put("refundkey", request.getRefundkey());
			UpdateRefundAsyncTask task = new UpdateRefundAsyncTask(this, map);
			task.setFeedBackListener(new UpdateRefundAsyncTask.FeedBackListener() {
				@Override
				public void getFeedBackResult(FeedBackModel result) {
					done(result == null ? null : result.getStr());
				}
			});
			task.execute();
		} else {
			OrderModel goods = CommonApplication.getEvaluationData().getModel();
			map.put("ordercode", CommonApplication.getEvaluationData().getOrdercode());
			map.put("goodskey", goods.getGoodskey());
			map.put("skukey", goods.getSkukey());
			map.put("pricemarkkey", goods.getPricemarkkey());
			ReturnGoodsAsyncTask task = new ReturnGoodsAsyncTask(this, map);
			task.setListener(new ReturnGoodsAsyncTask.ReturnGoodsListener() {
				@Override
				public void getReturnGoodsResult(ReturnGoodsModel result) {
					done(result == null ? null : result.getStr());
				}
			});
			task.execute();
		}
	}

	/**
	 * Shared result handler for both tasks. A null code counts as failure.
	 */
	private void done(String resultcode) {
		if ("0".equals(resultcode)) {
			toast("提交成功");
			finish();
		} else {
			toast("提交失败");
		}
	}
}
