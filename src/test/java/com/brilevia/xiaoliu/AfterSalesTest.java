/*
 * Drives the after-sales screens against the stub server under Robolectric. Requests are made in
 * one of two ways: through the UI, from the order details through the service selection to one of
 * four service forms, or directly on the server with apply. They are then read back on the
 * return-request screens. Order creation, the details screen and the text, toast and dialog
 * helpers come from OrdersTest. The Returns area keeps every request in its requests list. Tests
 * read a returned request map again after UI actions and expect the server's changes to show in
 * it.
 */
package com.brilevia.xiaoliu;

import static com.brilevia.xiaoliu.OrdersTest.answer;
import static com.brilevia.xiaoliu.OrdersTest.details;
import static com.brilevia.xiaoliu.OrdersTest.order;
import static com.brilevia.xiaoliu.OrdersTest.row;
import static com.brilevia.xiaoliu.OrdersTest.rows;
import static com.brilevia.xiaoliu.OrdersTest.text;
import static com.brilevia.xiaoliu.OrdersTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.Order_DetailsActivity;
import com.brilevia.xiaoliu.retail.ReturnGoodsActivity;
import com.brilevia.xiaoliu.retail.ReturnGoods_exchangeActivity;
import com.brilevia.xiaoliu.retail.ReturnGoods_moneyActivity;
import com.brilevia.xiaoliu.retail.ReturnGoods_replenishmentActivity;
import com.brilevia.xiaoliu.retail.ServiceSelectionActivity;
import com.brilevia.xiaoliu.retail.ServiceType1Activity;
import com.brilevia.xiaoliu.retail.ServiceType2Activity;
import com.brilevia.xiaoliu.retail.ServiceType3Activity;
import com.brilevia.xiaoliu.retail.ServiceType4Activity;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Orders;
import com.brilevia.xiaoliu.stub.Returns;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** After-sales requests from the order details and the return list. */
public class AfterSalesTest extends MainTestBase {

	/** A request of the user on the order's goods line, as a form sends it (more: key, value...); returns it. */
	private static Map<String, String> apply(Map<String, Object> o, String type, String... more) {
		// The request is built as the form would post it, then handed to the Returns area
		// directly, without going through any screen.
		Map<String, String> p = new HashMap<String, String>();
		// These are the defaults for every request: cause 1, a refund of "10" and a fixed reason.
		// Pairs in more are put after them, so a repeated key such as applycause replaces its
		// default.
		String[] kv = { "ordercode", (String) o.get("ordercode"), "userkey", CommonApplication.USERKEY, "skukey",
				Orders.items(o).get(0).get("skukey"), "refundtype", type, "applycause", "1", "applycausename", "商品质量问题",
				"refundmoney", "10", "refundreason", "有坏果" };
		// Both arrays are walked as one run of key/value pairs. kv holds 16 entries, so at i = 16
		// the loop reads more[0] and more[1]. more must have an even length, or more[i + 1 -
		// kv.length] runs past its end.
		for (int i = 0; i < kv.length + more.length; i += 2) {
			p.put(i < kv.length ? kv[i] : more[i - kv.length], i < kv.length ? kv[i + 1] : more[i + 1 - kv.length]);
		}
		Returns r = server.area(Returns.class);
		// A null answer from apply is what this helper takes as success. The new request is then
		// the last entry of requests.
		assertNull(r.apply(p));
		return r.requests.get(r.requests.size() - 1);
	}

	/** The details' goods row button opens ServiceSelectionActivity; returns the form picked there (1..4). */
	private static Activity serviceForm(Order_DetailsActivity d, int selection, int pick, Class<? extends Activity> form) throws Exception {
		((ListView) d.findViewById(R.id.detailsorder_list)).getChildAt(0).findViewById(R.id.detaildetailorder_button1).performClick();
		// The Selection extra follows the order's status in these tests: a status "1" order gives
		// 1, and status "2" orders give 2.
		Intent i = started(d, ServiceSelectionActivity.class);
		assertEquals(selection, i.getIntExtra("Selection", 0));
		ServiceSelectionActivity s = Robolectric.buildActivity(ServiceSelectionActivity.class, i).setup().get();
		int[] ids = { R.id.serverce_selection1, R.id.serverce_selection2, R.id.serverce_selection3, R.id.serverce_selection4 };
		for (int k = 0; k < 4; k++) {
			// With selection 1 only the option at index 1 stays visible, and the other three are
			// GONE. With any other selection all four show.
			assertEquals(selection == 1 && k != 1 ? View.GONE : View.VISIBLE, s.findViewById(ids[k]).getVisibility());
		}
		// pick counts from 1, so pick 2 clicks ids[1].
		s.findViewById(ids[pick - 1]).performClick();
		return next(s, form);
	}

	/** Picks the cause, types the values into the fields (id, text...) and sends the form. */
	private static void send(Activity f, int causeId, int cause, Object... fields) throws Exception {
		((Spinner) f.findViewById(causeId)).setSelection(cause);
		// fields alternate a view id (an Integer) and its text. An odd length fails at fields[i +
		// 1].
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) f.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// tv_right is the form's submit button. settle lets the request and its answer finish
		// before the caller reads the toast.
		f.findViewById(R.id.tv_right).performClick();
		settle();
	}

	@Test
	public void anUnsentOrderAsksForItsMoneyBack() throws Exception {
		login("13900001101");
		Map<String, Object> o = order("1", "G100101");
		ActivityController<Order_DetailsActivity> c = details(o);
		// A status "1" order gives selection 1, where only the second option is offered. Picking
		// it opens ServiceType2Activity.
		Activity f = serviceForm(c.get(), 1, 2, ServiceType2Activity.class);
		assertEquals(View.GONE, f.findViewById(R.id.serviceseletion_layout).getVisibility());
		send(f, R.id.serviceseletion_selete2, 4, R.id.serviceseletion_money, "59.80", R.id.serviceseletion_context, "不想要了");
		assertEquals("提交成功", toast());
		assertTrue(f.isFinishing());
		Map<String, String> r = server.area(Returns.class).requests.get(0);
		// The stored request keeps the typed amount as "59.80". Both goodsstatus and refundstatus
		// start at "0".
		assertEquals("refund_money 不想要了 59.80 0 0", r.get("refundtype") + " " + r.get("applycausename") + " " + r.get("refundmoney") + " "
				+ r.get("goodsstatus") + " " + r.get("refundstatus"));
		// The pause-to-resume cycle makes the details reload, so the goods button shows the line's
		// new after-sales label.
		c.pause().stop().restart().start().resume();
		settle();
		View line = ((ListView) c.get().findViewById(R.id.detailsorder_list)).getChildAt(0);
		assertEquals("退款中", text(line, R.id.detaildetailorder_button1));
	}

	@Test
	public void theReturnFormChecksItsFieldsAndTheServerItsGoods() throws Exception {
		login("13900001102");
		Map<String, Object> o = order("2", "G100101");
		Order_DetailsActivity d = details(o).get();
		Activity f = serviceForm(d, 2, 1, ServiceType1Activity.class);
		// Spinner position 0 holds no cause, so the form stops at the cause check before it looks
		// at the amount.
		send(f, R.id.serviceseletion1_selete1, 0, R.id.serviceseletion1_money, "30");
		assertEquals("请选择申请原因", toast());
		// 60 is above the upper bound the form names in its toast, so nothing is sent.
		send(f, R.id.serviceseletion1_selete1, 1, R.id.serviceseletion1_money, "60");
		assertEquals("退款金额应在0.01到59.80之间", toast());
		// A second form is opened on the same goods line while the first is still unsent. Both are
		// now live on one line.
		Activity again = serviceForm(d, 2, 1, ServiceType1Activity.class);
		send(f, R.id.serviceseletion1_selete1, 1, R.id.serviceseletion1_money, "30");
		assertEquals("提交成功", toast());
		// The server stores the accepted amount with two decimals, so "30" becomes "30.00" on the
		// order's goods line.
		assertEquals("30.00", Orders.items(o).get(0).get("refundmoney"));
		// The line already has a request, so the server refuses the second form's request and the
		// count stays at 1.
		send(again, R.id.serviceseletion1_selete1, 2, R.id.serviceseletion1_money, "20");
		assertEquals("提交失败", toast());
		assertEquals(1, server.area(Returns.class).requests.size());
	}

	@Test
	public void exchangeAndReplenishRequestsShowInTheReturnList() throws Exception {
		login("13900001103");
		Map<String, Object> o = order("2", "G100101"), other = order("2", "G100201");
		// The exchange form (pick 3) is sent with only a cause. It needs no typed fields.
		send(serviceForm(details(o).get(), 2, 3, ServiceType3Activity.class), R.id.serviceseletion_selete1, 1);
		Activity f = serviceForm(details(other).get(), 2, 4, ServiceType4Activity.class);
		// With only serviceseletion_num filled, the replenishment form refuses and asks for the
		// bnum quantity as well.
		send(f, R.id.serviceseletion_selete1, 3, R.id.serviceseletion_num, "1");
		assertEquals("请填写补货数量", toast());
		send(f, R.id.serviceseletion_selete1, 3, R.id.serviceseletion_num, "1", R.id.serviceseletion_bnum, "1");
		assertEquals("提交成功", toast());
		MainActivity main = main(3);
		main.findViewById(R.id.return_layout).performClick();
		ReturnGoodsActivity a = next(main, ReturnGoodsActivity.class);
		// The list is expected to show both orders. The request made last sits in row 0, and the
		// exchange sits in row 1.
		ListView lv = rows(a, R.id.return_listview, 2);
		View order = row(lv, 0);
		assertEquals(View.GONE, order.findViewById(R.id.money_layout).getVisibility());
		ListView goods = order.findViewById(R.id.returngoods_Listview);
		// The goods line is drawn straight from the nested list's adapter rather than taken from
		// laid-out children.
		View line = goods.getAdapter().getView(0, null, goods);
		assertEquals("补货中", text(line, R.id.order_goodstype));
		line.findViewById(R.id.goods_details).performClick();
		ReturnGoods_replenishmentActivity r = next(a, ReturnGoods_replenishmentActivity.class);
		// The replenishment screen joins type, cause, both quantities, the reply label and an
		// empty explanation. The two 1s are the values typed in both number fields.
		assertEquals("补货 少件/漏发 1 1 待商家处理 []", text(r, R.id.goods_money_type) + " " + text(r, R.id.goods_money_yuanyin)
				+ " " + text(r, R.id.goods_money_snum) + " " + text(r, R.id.goods_money_bnum) + " "
				+ text(r, R.id.goods_money_repaly) + " [" + text(r, R.id.goods_money_shuoming) + "]");
		goods = row(lv, 1).findViewById(R.id.returngoods_Listview);
		assertEquals("换货中", text(goods.getAdapter().getView(0, null, goods), R.id.order_goodstype));
	}

	/** The request's screen as a goods line opens it (its class by the request's type). */
	private static <T extends Activity> T request(Map<String, String> r, Class<T> type) throws Exception {
		// The screen is built only after connect, and settle waits until its request details have
		// loaded.
		connect();
		T a = Robolectric.buildActivity(type, requesting(r, type)).setup().get();
		settle();
		return a;
	}

	/**
	 * The four extras come from the request map. Any key the map lacks becomes a null extra.
	 */
	private static Intent requesting(Map<String, String> r, Class<? extends Activity> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("Ordercode", r.get("ordercode")).putExtra("Goodskey", r.get("goodskey")).putExtra("Skukey", r.get("skukey"))
				.putExtra("Pricemarkkey", r.get("pricemarkkey"));
	}

	@Test
	public void aRequestIsCancelledWhileTheMerchantHasNotAgreed() throws Exception {
		login("13900001104");
		Map<String, String> r = apply(order("2", "G100101"), "refund_goods_money");
		connect();
		// holdAnswers(true) keeps the server's answers back, so the taps below reach a screen
		// whose request data has not arrived yet.
		holdAnswers(true);
		ReturnGoods_moneyActivity before = Robolectric.buildActivity(ReturnGoods_moneyActivity.class,
				requesting(r, ReturnGoods_moneyActivity.class)).setup().get();
		before.findViewById(R.id.goods_money_button1).performClick();
		before.findViewById(R.id.goods_money_button2).performClick();
		// Even after the dialog is answered, nothing may start while the data is missing. The
		// assertion two lines down checks this once answers flow again.
		answer(R.id.btn_neg);
		holdAnswers(false);
		assertNull(shadowOf(before).getNextStartedActivity());
		ReturnGoods_moneyActivity a = request(r, ReturnGoods_moneyActivity.class);
		assertEquals("退货退款 商品质量问题 10.00 待商家处理", text(a, R.id.goods_money_type) + " " + text(a, R.id.goods_money_yuanyin) + " "
				+ text(a, R.id.goods_money_money) + " " + text(a, R.id.goods_money_repaly));
		a.findViewById(R.id.goods_money_button2).performClick();
		// On this dialog btn_neg is the confirming button: the cancel toast follows it.
		answer(R.id.btn_neg);
		assertEquals("取消退款成功", toast());
		assertTrue(a.isFinishing());
		// A cancelled request gets refundstatus "5" in the same map apply returned.
		assertEquals("5", r.get("refundstatus"));
		r = apply(order("2", "G100201"), "refund_money");
		a = request(r, ReturnGoods_moneyActivity.class);
		// decide with "2" marks the request agreed while the screen is open. The cancel that
		// follows is refused, the reply label updates, the position view is hidden, and the status
		// stays "2".
		server.area(Returns.class).decide(r.get("refundkey"), "2", null);
		a.findViewById(R.id.goods_money_button2).performClick();
		answer(R.id.btn_neg);
		assertEquals("操作失败，商家已同意您的申请", toast());
		assertEquals("商家已同意您的申请", text(a, R.id.goods_money_repaly));
		assertEquals(View.GONE, a.findViewById(R.id.position).getVisibility());
		assertEquals("2", r.get("refundstatus"));
	}

	@Test
	public void aRefusedRequestIsEditedAndSentAgain() throws Exception {
		login("13900001105");
		// The extra pairs replace the default cause 1 with cause 2 and its name.
		Map<String, String> r = apply(order("2", "G100101"), "exchange_goods", "applycause", "2", "applycausename", "商品与描述不符");
		// decide with "1" and an explanation refuses the request. The screen shows the explanation
		// at the start of goods_money_repalytisi.
		server.area(Returns.class).decide(r.get("refundkey"), "1", "请附上照片");
		ReturnGoods_exchangeActivity a = request(r, ReturnGoods_exchangeActivity.class);
		assertEquals("商家已拒绝您的申请", text(a, R.id.goods_money_repaly));
		assertTrue(text(a, R.id.goods_money_repalytisi).startsWith("请附上照片"));
		a.findViewById(R.id.goods_money_button1).performClick();
		Intent i = started(a, ServiceType3Activity.class);
		// isupdata tells ServiceType3Activity to edit the existing request rather than make a new
		// one. The spinner and reason are filled from it.
		assertTrue(i.getBooleanExtra("isupdata", false));
		ServiceType3Activity f = Robolectric.buildActivity(ServiceType3Activity.class, i).setup().get();
		assertEquals(2, ((Spinner) f.findViewById(R.id.serviceseletion_selete1)).getSelectedItemPosition());
		assertEquals("有坏果", ((EditText) f.findViewById(R.id.serviceseletion_context)).getText().toString());
		send(f, R.id.serviceseletion_selete1, 1, R.id.serviceseletion_context, "三个坏果");
		assertEquals("提交成功", toast());
		// After the edit is sent again, refundstatus is back at "0", the cause and reason take the
		// new values, and refuseexplain is gone from the map.
		assertEquals("0 商品质量问题 三个坏果 null", r.get("refundstatus") + " " + r.get("applycausename") + " " + r.get("refundreason") + " "
				+ r.get("refuseexplain"));
	}

	@Test
	public void theReturnListShowsAgainAfterAnEmptyLoad() throws Exception {
		login("13900001106");
		Map<String, Object> o = order("2", "G100101");
		connect();
		// No request exists yet, so the list loads empty and shows its empty view.
		ActivityController<ReturnGoodsActivity> c = Robolectric.buildActivity(ReturnGoodsActivity.class).setup();
		settle();
		ReturnGoodsActivity a = c.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_null).getVisibility());
		a.findViewById(R.id.order_button_null).performClick();
		// The empty view's button starts MainActivity with pagetype 0.
		assertEquals(0, started(a, MainActivity.class).getIntExtra("pagetype", -1));
		apply(o, "refund_money");
		// The request is added directly on the server. The lifecycle cycle makes the list reload
		// and swap the empty view for the list.
		c.pause().stop().restart().start().resume();
		settle();
		assertEquals(View.GONE, a.findViewById(R.id.order_null).getVisibility());
		assertEquals(View.VISIBLE, rows(a, R.id.return_listview, 1).getVisibility());
		// apply's refundmoney "10" is shown formatted as "10.00".
		assertEquals("10.00", text(row(a.findViewById(R.id.return_listview), 0), R.id.returngoods_returnmoney));
	}
}
