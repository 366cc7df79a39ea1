/*
 * Tests the order list tabs, the order details and the evaluation screens against the stub server.
 * It also supplies the static helpers AfterSalesTest imports. order creates an order with one
 * goods line for the logged-in user and forces its status. orders and details open their screens
 * with the extras the app passes, and rows, row and goods read lists through their adapters.
 * answer, toast, drag and pull act on dialogs, toasts and touch. Tests change the returned order
 * maps directly to mimic server-side changes, then check the same maps after UI actions.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.CheckstandActivity;
import com.brilevia.xiaoliu.retail.EvaluationsActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.Order_DetailsActivity;
import com.brilevia.xiaoliu.retail.PaySuccessActivity;
import com.brilevia.xiaoliu.retail.frame.activity.Comment_DetailActivity;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Catalog;
import com.brilevia.xiaoliu.stub.GoodsDetail;
import com.brilevia.xiaoliu.stub.OrderLists;
import com.brilevia.xiaoliu.stub.Orders;
import com.brilevia.xiaoliu.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The order lists and the order details. */
public class OrdersTest extends MainTestBase {

	/** An order of the logged-in user in the status, one of each SKU (the line's fields after the SKU: key, value...). */
	static Map<String, Object> order(String status, String sku, String... line) {
		// The goods that owns the SKU supplies shop, name and picture. The SKU record supplies
		// prices, spec and pricemarkkey.
		Catalog c = server.area(Catalog.class);
		Catalog.Goods g = c.goodsOfSku(sku);
		Catalog.Sku s = c.sku(g, sku);
		Map<String, String> item = new LinkedHashMap<String, String>();
		// Every line buys 2 of the SKU. Pairs in line come after these, so a repeated key
		// overrides its default and a new key is added.
		String[] kv = { "skukey", sku, "goodskey", g.goodskey, "goodsname", g.goodsname, "goodspic", c.pic(g), "currentprice", s.currentPrice,
				"purchasenum", "2", "goodsspec", s.skuname, "pricemarkkey", s.pricemarkkey, "originalprice", s.originalPrice };
		// Both arrays are walked as one run of pairs. kv holds 18 entries, so with line
		// {"iscomment", "0"} the loop reads line[0] and line[1] at i = 18. An odd-length line runs
		// past its end.
		for (int i = 0; i < kv.length + line.length; i += 2) {
			item.put(i < kv.length ? kv[i] : line[i - kv.length], i < kv.length ? kv[i + 1] : line[i + 1 - kv.length]);
		}
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		items.add(item);
		// Money, freight, region codes and consignee are fixed. details passes the same province
		// and city codes as extras.
		Map<String, Object> o = server.area(Orders.class).create(CommonApplication.USERKEY, StubServer.map("shopkey", g.shopkey,
				"shopname", c.shop(g.shopkey).shopname, "ordermoney", "65.80", "freight", "6.00", "province", "210000", "city", "210100",
				"area", "210102", "consigneename", "张三", "consigneetel", "13900001111", "consigneeaddress", "和平区南京北街1号"), items);
		// The status is set after create, replacing whatever create stored. In these tests "0"
		// shows on the to-pay tab and "4" shows as closed.
		o.put("orderstatus", status);
		return o;
	}

	/** OrderActivity as the Mine tab opens it on a tab (0 all .. 4 to evaluate), its lists loaded. */
	static OrderActivity orders(int tab) throws Exception {
		connect();
		// ordertype picks the tab the screen opens on.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("ordertype", tab);
		OrderActivity a = Robolectric.buildActivity(OrderActivity.class, i).setup().get();
		settle();
		return a;
	}

	/** The order rows of an XListView (less its header and footer), once they are n. */
	static ListView rows(Activity a, int id, int n) throws Exception {
		ListView lv = a.findViewById(id);
		// The adapter's count includes the XListView's header and footer, hence the - 2. The wait
		// lasts until exactly n order rows are there.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - 2 == n);
		return lv;
	}

	/** Row i of the list, drawn by its adapter (the XListView's header is row 0). */
	static View row(ListView lv, int i) {
		// i + 1 skips the header, so row 0 is the first order.
		return lv.getAdapter().getView(i + 1, null, lv);
	}

	/** The first goods line of an order row, drawn by the row's goods list. */
	static View goods(View orderRow) {
		ListView l = orderRow.findViewById(R.id.goods_item1);
		return l.getAdapter().getView(0, null, l);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void click(View v, int id) {
		v.findViewById(id).performClick();
	}

	/** Clicks the button of the dialog on screen (MyAlertDialog btn_pos/btn_neg, or an AlertDialog's). */
	static void answer(int id) throws Exception {
		// Only the latest dialog is used, and it must still be showing.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(id).performClick();
		settle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** A finger from y0 to y1 over the view, slowly (no fling), then the frames after it. */
	static void drag(View v, float y0, float y1) {
		// The events are 1000 ms apart in event time, which keeps the velocity low enough not to
		// fling. For y0 = 20 and y1 = 780 they run 20, 400, 780, with the UP at 780.
		long t = SystemClock.uptimeMillis();
		float[] ys = { y0, (y0 + y1) / 2, y1, y1 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, actions[i], 100, ys[i], 0));
		}
		// 600 ms of the main looper is run so the list's scroll and release work after the gesture
		// takes place.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Drags the list to its end (its top if down) and once more there: a load-more (a refresh) as a finger does it. */
	static void pull(ListView lv, boolean down) throws Exception {
		// settle first so the list is laid out and getHeight is real.
		settle();
		float top = 20, bottom = lv.getHeight() - 20;
		// The loop drags at most 30 times until the list reaches its top (down) or its last item
		// (up). A list that is already there is not dragged.
		for (int i = 0; i < 30 && (down ? lv.getFirstVisiblePosition() > 0 : lv.getLastVisiblePosition() < lv.getCount() - 1); i++) {
			drag(lv, down ? top : bottom, down ? bottom : top);
		}
		// One more drag at the edge pulls the header or footer out, which starts the refresh or
		// load-more.
		drag(lv, down ? top : bottom, down ? bottom : top);
		settle();
	}

	@Test
	public void mineShowsTheOrderBadgesAndOpensTheTab() throws Exception {
		login("13900001001");
		order("0", "G100101");
		order("1", "G100201");
		order("2", "G100301");
		order("3", "G100401");
		// The two status "3" orders differ in iscomment, and only one of them counts toward the
		// evaluate badge.
		order("3", "G100501", "iscomment", "0");
		MainActivity main = main(3);
		waitFor(() -> main.findViewById(R.id.appraisenum).isShown());
		for (int id : new int[] { R.id.paynum, R.id.sendnum, R.id.receivenum, R.id.appraisenum }) {
			// Each of the four badges shows 1: one order to pay, to send, to receive and to
			// evaluate.
			assertEquals("1", text(main.getWindow().getDecorView(), id));
		}
		main.findViewById(R.id.order1).performClick();
		// order1 opens the orders screen on tab 1, the to-pay tab that holds the status "0" order.
		OrderActivity a = next(main, OrderActivity.class);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.oder_viewpager)).getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_radiotext2).getVisibility());
		assertEquals("红富士苹果 5斤装", text(goods(row(rows(a, R.id.order1_list2, 1), 0)), R.id.order_goodsname));
		a.findViewById(R.id.order_radiobutton5).performClick();
		assertEquals(4, ((ViewPager) a.findViewById(R.id.oder_viewpager)).getCurrentItem());
		assertEquals("五常大米 10kg", text(goods(row(rows(a, R.id.order1_list5, 1), 0)), R.id.order_goodsname));
	}

	@Test
	public void theAllListPagesOnPullUpAndReloadsOnPullDown() throws Exception {
		login("13900001002");
		// Statuses cycle "0" to "4", five orders each.
		for (int i = 0; i < 25; i++) {
			order(String.valueOf(i % 5), "G100101");
		}
		// The first page holds 20 of the 25 orders.
		ListView lv = rows(orders(0), R.id.order1_list1, 20);
		// Newest first: row 0 is the last order made (i = 24, status "4", closed), and row 1 is i
		// = 23, status "3".
		assertEquals("交易关闭", text(row(lv, 0), R.id.order1_type));
		assertEquals("交易成功", text(row(lv, 1), R.id.order1_type));
		pull(lv, false);
		// The load-more appends the remaining 5 rows.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 25);
		order("1", "G100201");
		pull(lv, true);
		// The refresh goes back to a single 20-row page with the new order on top.
		waitFor(() -> lv.getAdapter().getCount() - 2 == 20 && text(goods(row(lv, 0)), R.id.order_goodsname).equals("赣南脐橙"));
		assertEquals("待发货", text(row(lv, 0), R.id.order1_type));
	}

	@Test
	public void theToPayTabPaysAndCancelsAfterAsking() throws Exception {
		login("13900001003");
		Map<String, Object> o = order("0", "G100101");
		OrderActivity a = orders(1);
		ListView lv = rows(a, R.id.order1_list2, 1);
		// Child 0 is the XListView's header, so child 1 is the first order row as laid out.
		View r = lv.getChildAt(1);
		click(r, R.id.order1_button2);
		assertEquals(o.get("ordercode"), started(a, CheckstandActivity.class).getStringExtra("OrderId"));
		// Declining the cancel dialog with btn_neg leaves the status at "0".
		click(r, R.id.order1_button1);
		answer(R.id.btn_neg);
		assertEquals("0", o.get("orderstatus"));
		Thread.sleep(600);
		click(r, R.id.order1_button1);
		answer(R.id.btn_pos);
		assertEquals("4", o.get("orderstatus"));
		assertEquals("取消订单成功", toast());
		// With the only order cancelled, the to-pay list shows its empty view, found beside the
		// list in its parent.
		assertEquals(View.VISIBLE, ((View) lv.getParent()).findViewById(R.id.order_null).getVisibility());
	}

	@Test
	public void theAllTabClosesAnUnpaidOrderThenDeletesIt() throws Exception {
		login("13900001004");
		Map<String, Object> o = order("0", "G100101");
		OrderActivity a = orders(0);
		ListView lv = rows(a, R.id.order1_list1, 1);
		click(lv.getChildAt(1), R.id.order1_button1);
		// On the all tab, closing an unpaid order asks through a standard AlertDialog, so its
		// positive button is android.R.id.button1.
		answer(android.R.id.button1);
		assertEquals("4", o.get("orderstatus"));
		View r = row(lv, 0);
		assertEquals("交易关闭", text(r, R.id.order1_type));
		// The closed row now offers deletion on order1_button0.
		assertEquals("删除订单", text(r, R.id.order1_button0));
		click(r, R.id.order1_button0);
		answer(R.id.btn_pos);
		assertEquals("删除订单成功", toast());
		assertTrue(server.area(Orders.class).orders.isEmpty());
		// The deleted order leaves the server and the adapter is left with only header and footer.
		assertEquals(0, lv.getAdapter().getCount() - 2);
	}

	@Test
	public void theToReceiveTabConfirmsAShippedOrder() throws Exception {
		login("13900001005");
		Map<String, Object> o = order("1", "G100101");
		// ship on OrderLists marks the status "1" order as shipped, so it shows on the to-receive
		// tab.
		server.area(OrderLists.class).ship((String) o.get("ordercode"));
		OrderActivity a = orders(3);
		click(rows(a, R.id.order1_list4, 1).getChildAt(1), R.id.order1_button2);
		answer(R.id.btn_pos);
		// Confirming receipt sets status "3" and opens PaySuccessActivity with orderdetal 2.
		assertEquals("3", o.get("orderstatus"));
		Intent paid = started(a, PaySuccessActivity.class);
		assertEquals(o.get("ordercode"), paid.getStringExtra("ordercode"));
		assertEquals(2, paid.getIntExtra("orderdetal", 0));
	}

	@Test
	public void anEmptyListOffersShoppingAndARowOpensItsOrder() throws Exception {
		login("13900001006");
		OrderActivity a = orders(0);
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_null).getVisibility());
		a.findViewById(R.id.order_button_null).performClick();
		assertEquals(0, started(a, MainActivity.class).getIntExtra("pagetype", -1));
		// The shopping button also sets CommonApplication.num to 1.
		assertEquals(1, CommonApplication.num);
		Map<String, Object> o = order("2", "G100101");
		a = orders(3);
		ListView goods = rows(a, R.id.order1_list4, 1).getChildAt(1).findViewById(R.id.goods_item1);
		click(goods.getChildAt(0), R.id.goods_details);
		Intent i = started(a, Order_DetailsActivity.class);
		assertEquals(o.get("ordercode"), i.getStringExtra("orderCode"));
		assertEquals("210100", i.getStringExtra("city"));
		// Opening a row's details also stores the order as the evaluation data.
		assertEquals(o.get("ordercode"), CommonApplication.getEvaluationData().getOrdercode());
	}

	@Test
	public void theListsComeBackAfterTheScreenTurns() throws Exception {
		login("13900001013");
		order("0", "G100101");
		connect();
		ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("ordertype", 1)).setup();
		// recreate mimics a screen turn. The lists must load again in the new instance.
		c.recreate();
		settle();
		assertEquals("红富士苹果 5斤装", text(goods(row(rows(c.get(), R.id.order1_list2, 1), 0)), R.id.order_goodsname));
	}

	@Test
	public void aChangeOnTheServerSideIsRefused() throws Exception {
		login("13900001007");
		Map<String, Object> unpaid = order("0", "G100101"), sent = order("2", "G100201");
		OrderActivity a = orders(1);
		View r = rows(a, R.id.order1_list2, 1).getChildAt(1);
		// The order changes on the server after the list loaded. The close is refused and the
		// status the server holds stays "1".
		unpaid.put("orderstatus", "1");
		click(r, R.id.order1_button1);
		answer(R.id.btn_pos);
		assertEquals("拒绝关闭订单", toast());
		assertEquals("1", unpaid.get("orderstatus"));
		r = rows(a, R.id.order1_list4, 1).getChildAt(1);
		// Likewise the shipped order is already done on the server, so the receipt is refused and
		// nothing starts.
		sent.put("orderstatus", "3");
		click(r, R.id.order1_button2);
		answer(R.id.btn_pos);
		assertEquals("确定收货失败", toast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Order_DetailsActivity as a list row opens it. */
	static ActivityController<Order_DetailsActivity> details(Map<String, Object> o) throws Exception {
		connect();
		// The details are opened by orderCode with the province and city codes that order gives
		// every order.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Order_DetailsActivity.class).putExtra("orderCode", (String) o.get("ordercode"))
				.putExtra("province", "210000").putExtra("city", "210100");
		ActivityController<Order_DetailsActivity> a = Robolectric.buildActivity(Order_DetailsActivity.class, i).setup();
		settle();
		return a;
	}

	static String text(Activity a, int id) {
		// The whole decor view is searched, so ids outside the content view are found too.
		return text(a.getWindow().getDecorView(), id);
	}

	@Test
	public void detailsOfAnUnpaidOrderPayOrCancelAfterAsking() throws Exception {
		login("13900001008");
		Map<String, Object> o = order("0", "G100101");
		Order_DetailsActivity a = details(o).get();
		assertEquals("待付款", text(a, R.id.detailorder_ordertype));
		assertEquals("张三", text(a, R.id.detailorder_name));
		assertEquals("￥65.80", text(a, R.id.detailorder_money));
		assertEquals("红富士苹果 5斤装", text(((ListView) a.findViewById(R.id.detailsorder_list)).getChildAt(0), R.id.detailorder_goodsname));
		a.findViewById(R.id.detail_button2).performClick();
		assertEquals(o.get("ordercode"), started(a, CheckstandActivity.class).getStringExtra("OrderId"));
		// Paying from the details hands over to the checkstand and finishes the details.
		assertTrue(a.isFinishing());
		a = details(o).get();
		a.findViewById(R.id.detail_button1).performClick();
		answer(R.id.btn_pos);
		assertEquals("4", o.get("orderstatus"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void detailsConfirmReceiptUnlessAGoodsIsInAfterSales() throws Exception {
		login("13900001009");
		CheckoutTest.address("张三", "21010201");
		// other has a goods line with refundstatus "0", which hides its action buttons entirely.
		Map<String, Object> o = CheckoutTest.submit(CheckoutTest.buy("G100101", 1)), other = order("2", "G100201", "refundstatus", "0");
		// The checked-out order is forced to status "1" so ship can mark it shipped.
		o.put("orderstatus", "1");
		server.area(OrderLists.class).ship((String) o.get("ordercode"));
		assertEquals(View.GONE, details(other).get().findViewById(R.id.detail_buttons).getVisibility());
		Order_DetailsActivity a = details(o).get();
		// That order was submitted without any text for detailorder_liuyan, so the field is empty.
		assertEquals("", text(a, R.id.detailorder_liuyan));
		assertEquals("确认收货", text(a, R.id.detail_button2));
		a.findViewById(R.id.detail_button2).performClick();
		answer(R.id.btn_pos);
		assertEquals("3", o.get("orderstatus"));
		assertEquals(o.get("ordercode"), started(a, PaySuccessActivity.class).getStringExtra("ordercode"));
	}

	@Test
	public void aClosedOrderIsDeletedForItsUser() throws Exception {
		login("13900001010");
		Map<String, Object> o = order("4", "G100101");
		Order_DetailsActivity a = details(o).get();
		assertEquals("交易关闭", text(a, R.id.detailorder_ordertype));
		a.findViewById(R.id.detail_button1).performClick();
		answer(R.id.btn_pos);
		assertEquals("删除订单成功", toast());
		// The deleted order can no longer be found on the server by its code.
		assertNull(server.area(Orders.class).byCode((String) o.get("ordercode")));
		assertTrue(a.isFinishing());
	}

	/** Rates the evaluation's goods row i (stars) with the text. */
	static void rate(Activity a, int i, int stars, String text) {
		// Rows are taken from the list's laid-out children, so i must be on screen.
		View row = ((ViewGroup) a.findViewById(R.id.evalation_list)).getChildAt(i);
		((RatingBar) row.findViewById(R.id.Evalution_ratingbarId)).setRating(stars);
		((EditText) row.findViewById(R.id.Evalution_evaluationedit)).setText(text);
	}

	@Test
	public void aDoneOrderIsEvaluatedAndItsCommentsShowOnTheGoods() throws Exception {
		login("13900001011");
		// iscomment "1" marks a finished order still waiting for its evaluation. The
		// detail_button2 evaluate button relies on it.
		Map<String, Object> o = order("3", "G100101", "iscomment", "1", "isrefund", "0");
		ActivityController<Order_DetailsActivity> c = details(o);
		Order_DetailsActivity d = c.get();
		assertEquals("交易成功", text(d, R.id.detailorder_ordertype));
		d.findViewById(R.id.detail_button2).performClick();
		Intent i = started(d, EvaluationsActivity.class);
		assertEquals(o.get("ordercode"), i.getStringExtra("code"));
		EvaluationsActivity a = Robolectric.buildActivity(EvaluationsActivity.class, i).setup().get();
		assertEquals("红富士苹果 5斤装", text(a, R.id.Evalution_name));
		a.findViewById(R.id.order_evaluationtijiao).performClick();
		// An empty evaluation is refused with a toast that names the goods.
		assertEquals("请填写红富士苹果 5斤装的评价", toast());
		rate(a, 0, 4, "很新鲜，包装完好");
		((RatingBar) a.findViewById(R.id.ratingbarId_1)).setRating(3);
		a.findViewById(R.id.order_evaluationtijiao).performClick();
		waitFor(a::isFinishing);
		assertEquals("评价成功", toast());
		Map<String, String> m = server.area(GoodsDetail.class).comments.get(0);
		// The comment stores the goods stars 4 and the ratingbarId_1 stars 3. serviceattitude is 5
		// though its bar is never set here, and the nickname is the login number.
		assertEquals("很新鲜，包装完好 4 3 5 13900001011", m.get("appraisecontext") + " " + m.get("gradenum") + " " + m.get("deliveryspeed") + " "
				+ m.get("serviceattitude") + " " + m.get("nickname"));
		// The evaluated line's iscomment turns "0", so the button is hidden after the reload
		// below.
		assertEquals("0", Orders.items(o).get(0).get("iscomment"));
		c.pause().stop().restart().start().resume();
		settle();
		assertEquals(View.GONE, d.findViewById(R.id.detail_button2).getVisibility());
		// Comment_DetailActivity lists comments by floorkey1 and shopkey. The new comment is
		// expected first.
		Intent comments = new Intent(RuntimeEnvironment.getApplication(), Comment_DetailActivity.class).putExtra("floorkey1", "G1001")
				.putExtra("shopkey", "S001");
		Comment_DetailActivity list = Robolectric.buildActivity(Comment_DetailActivity.class, comments).setup().get();
		ListView lv = list.findViewById(R.id.comment_Listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		assertEquals("很新鲜，包装完好", text(lv.getAdapter().getView(0, null, lv), R.id.commentdetail_advisory_detail1));
	}

	@Test
	public void theToEvaluateTabEvaluatesItsOrderOrDeletesIt() throws Exception {
		login("13900001012");
		// Both orders are status "3"; old is newer, so it is row 1 and gets deleted first.
		Map<String, Object> o = order("3", "G100101"), old = order("3", "G100201");
		OrderActivity a = orders(4);
		ListView lv = rows(a, R.id.order1_list5, 2);
		click(lv.getChildAt(1), R.id.order1_button0);
		answer(R.id.btn_pos);
		assertEquals("删除订单成功", toast());
		assertEquals(1, server.area(Orders.class).orders.size());
		click(lv.getChildAt(1), R.id.order1_button2);
		EvaluationsActivity e = next(a, EvaluationsActivity.class);
		assertEquals(o.get("ordercode"), CommonApplication.getEvaluationData().getOrdercode());
		rate(e, 0, 5, "好");
		// iscomment is flipped on the server before submitting, so the server refuses the
		// evaluation.
		Orders.items(o).get(0).put("iscomment", "0");
		e.findViewById(R.id.order_evaluationtijiao).performClick();
		settle();
		assertEquals("评价失败", toast());
		// The comment store is left with 3 entries after the refused evaluation.
		assertTrue(server.area(GoodsDetail.class).comments.size() == 3);
	}
}
