/*
 * Drives the order page, the checkstand and the paid page through Robolectric against a server
 * whose areas (Addresses, Cart, Catalog, Orders, Checkout) the tests seed first and inspect
 * afterwards. Helpers build each screen the way its caller opens it. buying() assembles the
 * buy-now intent from catalog data, loaded() waits until freight or the no-address view appears,
 * and submit() taps the order button and looks up the order the checkstand was opened with. Each
 * test logs in its own user and seeds addresses or cart lines before building screens. The tests
 * then check both on-screen text and the server's stored orders, stock, cart lines and payments.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brilevia.xiaoliu.retail.AddOrderActivity;
import com.brilevia.xiaoliu.retail.CheckstandActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.Order_DetailsActivity;
import com.brilevia.xiaoliu.retail.PaySuccessActivity;
import com.brilevia.xiaoliu.retail.ReceivingAddressActivity;
import com.brilevia.xiaoliu.retail.frame.fragment.ShoppingCartFragment;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Addresses;
import com.brilevia.xiaoliu.stub.Cart;
import com.brilevia.xiaoliu.stub.Catalog;
import com.brilevia.xiaoliu.stub.Checkout;
import com.brilevia.xiaoliu.stub.GoodsDetail;
import com.brilevia.xiaoliu.stub.Orders;
import com.brilevia.xiaoliu.stub.StartUp;
import com.brilevia.xiaoliu.stub.StubServer;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import comfzjt.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Checkout and payment: the order page as the cart and the goods page open it, the checkstand, the paid page. */
public class CheckoutTest extends MainTestBase {

	/**
	 * Set by login() at the start of each test; order() reads it, so it must be assigned before
	 * that call.
	 */
	private String user;

	/** An address of the logged-in user on street 21010201 (freight 5.00, free from 49) or 21010202 (6.00, from 99); the first is the default. */
	static void address(String name, String street) {
		// Stored under CommonApplication.USERKEY, so login() must have run first; useraddress is
		// the name plus 家, and the page joins province, city, area and street names with it into
		// one line.
		server.area(Addresses.class).add(CommonApplication.USERKEY, StubServer.map("username", name, "usertel", "13800000001", "province", "210000",
				"provincename", "辽宁省", "city", "210100", "cityname", "沈阳市", "area", "210102", "areaname", "和平区", "street", street,
				"streetname", "街道", "useraddress", name + "家"));
	}

	/** The order page as the goods page's buy-now opens it with n of the SKU, its address and freight (or the no-address view) shown. */
	static AddOrderActivity buy(String sku, int n) throws Exception {
		// setup() takes the page through its lifecycle, and loaded() then waits for the server's
		// answers before the page is handed back.
		return loaded(Robolectric.buildActivity(AddOrderActivity.class, buying(sku, n)).setup().get());
	}

	/** The goods page's buy-now intent. */
	private static Intent buying(String sku, int n) throws Exception {
		// connect() is called before the catalog is read, as checkstand() also does before
		// building its screen.
		connect();
		Catalog.Goods g = server.area(Catalog.class).goodsOfSku(sku);
		Catalog.Sku s = server.area(Catalog.class).sku(sku);
		// Fills one cart-line model with the fields the order page reads from the list: price and
		// original price from the SKU, delivery type from the goods. It is marked selected as a
		// ticked cart line would be.
		ShoppingCartGoodsModel m = new ShoppingCartGoodsModel();
		m.setGoodskey(g.goodskey);
		m.setGoodsname(g.goodsname);
		m.setNum(n + "");
		m.setPrice(s.currentPrice);
		m.setOldPrice(s.originalPrice);
		m.setPricemarkkey(s.pricemarkkey);
		m.setSkuKey(sku);
		m.setPresettype(g.peisongtype);
		m.setGoodspicurl(server.img(s.skupic));
		m.setSpecification(s.skuname);
		m.setSlect(true);
		ArrayList<ShoppingCartGoodsModel> list = new ArrayList<ShoppingCartGoodsModel>();
		list.add(m);
		// The single line goes under cardList, together with the goods' shop key and orderType
		// "0".
		return new Intent(RuntimeEnvironment.getApplication(), AddOrderActivity.class).putExtra("cardList", list)
				.putExtra("shopkey", g.shopkey).putExtra("orderType", "0");
	}

	private static AddOrderActivity loaded(AddOrderActivity a) throws Exception {
		// Either the freight text is filled, which means an address was found and priced, or the
		// no-address view is shown; settle() runs after the wait so that assertions see the
		// finished page.
		waitFor(() -> text(a, R.id.tv_freight).length() > 0 || a.findViewById(R.id.rl_address_null).isShown());
		settle();
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Submits the order page and returns the new order, once the checkstand was opened for it. */
	static Map<String, Object> submit(AddOrderActivity a) throws Exception {
		// Placing the order needs a server round trip, hence the wait for a started intent. The
		// order is looked up by the checkstand intent's OrderId, and the order page must have
		// finished itself after handing off.
		a.findViewById(R.id.btn_add_order).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Map<String, Object> o = server.area(Orders.class).byCode(started(a, CheckstandActivity.class).getStringExtra("OrderId"));
		assertTrue(a.isFinishing());
		return o;
	}

	/**
	 * Casts the stored order's items entry to its list of line maps.
	 */
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> items(Map<String, Object> o) {
		return (List<Map<String, String>>) o.get("items");
	}

	@Test
	public void cartSettlePlacesTheOrderForTheDefaultAddress() throws Exception {
		user = login("13900000901");
		address("张三", "21010201");
		// Two cart lines: two of G100101 and one of G1004. Their total of 148.80 passes 49, so
		// street 21010201 charges 0.00 freight.
		server.area(Cart.class).add(user, "G1001", "G100101", 2, "-1", "1");
		server.area(Cart.class).add(user, "G1004", "G100401", 1, "-1", "1");
		MainActivity main = main(2);
		// Pager fragments are found by the tag the pager adapter gives them,
		// android:switcher:<pager id>:<position>, here position 2.
		ShoppingCartFragment f = (ShoppingCartFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_main_pager + ":2");
		waitFor(() -> f.adapter.getCount() == 2);
		// fl_imageview_onclick is tapped before btn_go_bank; the order page that opens then lists
		// both cart lines.
		f.getView().findViewById(R.id.fl_imageview_onclick).performClick();
		f.getView().findViewById(R.id.btn_go_bank).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		AddOrderActivity a = loaded(next(main, AddOrderActivity.class));
		assertEquals("张三", text(a, R.id.tv_name));
		assertEquals("辽宁省沈阳市和平区街道张三家", text(a, R.id.tv_address));
		assertEquals("(运费：0.00)", text(a, R.id.tv_freight));
		assertEquals("148.80", text(a, R.id.tv_allprice));
		assertEquals(2, ((ListView) a.findViewById(R.id.mListView)).getAdapter().getCount());
		Map<String, Object> o = submit(a);
		assertEquals("张三", o.get("consigneename"));
		assertEquals("148.80", o.get("ordermoney"));
		assertEquals("3", o.get("presettype"));
		assertEquals(2, items(o).size());
		// Placing the order empties the cart, takes 2 from G100101's stock (200 to 198) and
		// records 2 bought of G1001 for the user.
		assertTrue(server.area(Cart.class).lines(user).isEmpty());
		assertEquals(198, server.area(Catalog.class).sku("G100101").stock);
		assertEquals(2, server.area(GoodsDetail.class).bought(user, "G1001"));
	}

	@Test
	public void buyNowAddsTheFreightAndSendsInvoiceRemarkAndTime() throws Exception {
		user = login("13900000902");
		address("张三", "21010201");
		// A cart line of the same SKU is added to show that buy-now leaves the cart alone: one
		// line is still there at the end.
		server.area(Cart.class).add(user, "G1001", "G100101", 1, "-1", "1");
		AddOrderActivity a = buy("G100101", 1);
		// One item at 29.90 stays under 49 on street 21010201, so 5.00 freight is added: 29.90 +
		// 5.00 = 34.90.
		assertEquals("(运费：5.00)", text(a, R.id.tv_freight));
		assertEquals("34.90", text(a, R.id.tv_allprice));
		a.findViewById(R.id.iv_invoice).performClick();
		assertTrue(a.findViewById(R.id.ll_layout_fapiao).isShown());
		// With the invoice section open and no title typed, submitting is refused by a toast
		// before any order is placed.
		a.findViewById(R.id.btn_add_order).performClick();
		assertEquals("亲,请输入发票抬头！", toast());
		((EditText) a.findViewById(R.id.et_billcontext)).setText("某某公司");
		((EditText) a.findViewById(R.id.et_leave_content)).setText("请放门口");
		a.findViewById(R.id.rl_tiem).performClick();
		// Confirming the time dialog untouched fixes a delivery time; its shown text must later
		// equal the order's presettime.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Map<String, Object> o = submit(a);
		assertEquals("5.00", o.get("freight"));
		assertEquals("34.90", o.get("ordermoney"));
		assertEquals("0", o.get("isbilling"));
		assertEquals("某某公司", o.get("billcontext"));
		assertEquals("请放门口", o.get("remark"));
		assertEquals(text(a, R.id.tv_time), o.get("presettime"));
		assertEquals("1", o.get("presettype"));
		assertEquals(1, server.area(Cart.class).lines(user).size());
	}

	/** The time dialog's wheels: turns them, confirms, returns the time shown. */
	private static String time(AddOrderActivity a, int day, int slot) {
		a.findViewById(R.id.rl_tiem).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// A negative day or slot leaves that wheel where it was, so the dialog confirms whatever
		// it reopened with.
		if (day >= 0) {
			((WheelView) d.findViewById(R.id.np_day)).setCurrentItem(day);
		}
		if (slot >= 0) {
			((WheelView) d.findViewById(R.id.np_time)).setCurrentItem(slot);
		}
		d.findViewById(R.id.confirm).performClick();
		return text(a, R.id.tv_time);
	}

	@Test
	public void deliveryTimeKeepsTheChosenDayAndANewDayStartsAtItsFirstSlot() throws Exception {
		user = login("13900000903");
		address("张三", "21010201");
		// The time the server reports is set before any page loads, and every expected slot below
		// follows from it.
		server.area(StartUp.class).time = "2030-01-05 10:15:30";
		Intent early = buying("G100101", 1);
		// Answers are held while the first page is built, so its time row is tapped before the
		// page has loaded; the label must still read 默认 afterwards.
		holdAnswers(true);
		AddOrderActivity before = Robolectric.buildActivity(AddOrderActivity.class, early).setup().get();
		before.findViewById(R.id.rl_tiem).performClick();
		holdAnswers(false);
		assertEquals("默认", text(before, R.id.tv_time));
		AddOrderActivity a = buy("G100101", 1);
		assertEquals("默认", text(a, R.id.tv_time));
		// Day 1 with slot 11 gives the next day's 20:00-21:00. Reopening without turning either
		// wheel keeps that choice. Turning back to day 0 alone shows 14:00-15:00 instead of
		// keeping the 20:00 slot.
		assertEquals("2030-01-06 20:00-21:00", time(a, 1, 11));
		assertEquals("2030-01-06 20:00-21:00", time(a, -1, -1));
		assertEquals("2030-01-05 14:00-15:00", time(a, 0, -1));
	}

	@Test
	public void aPickedAddressReplacesTheDefaultWithItsFreight() throws Exception {
		user = login("13900000904");
		address("张三", "21010201");
		address("李四", "21010202");
		// The controller is kept so the page can be paused and resumed after the pick, as happens
		// when returning from the address list.
		ActivityController<AddOrderActivity> c = Robolectric.buildActivity(AddOrderActivity.class, buying("G100101", 1)).setup();
		AddOrderActivity a = loaded(c.get());
		assertEquals("张三", text(a, R.id.tv_name));
		a.findViewById(R.id.rl_address).performClick();
		Intent pick = started(a, ReceivingAddressActivity.class);
		// The order page opens the address list for picking with falg set;
		// withoutAnAddressTheOrderIsRefused checks the same extra.
		assertTrue(pick.getBooleanExtra("falg", false));
		ReceivingAddressActivity r = Robolectric.buildActivity(ReceivingAddressActivity.class, pick).setup().get();
		ListView lv = r.findViewById(R.id.ReceivingAddress_list);
		waitFor(() -> lv.getAdapter().getCount() == 2);
		// Row 1 is the second address, on street 21010202; its row view is built through the
		// adapter and its layout is tapped.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.recevingaddress_layout).performClick();
		// The page is paused and resumed before the test waits for the new name and freight. 29.90
		// is under 99, so 6.00 freight applies: 29.90 + 6.00 = 35.90.
		c.pause().resume();
		waitFor(() -> "(运费：6.00)".equals(text(a, R.id.tv_freight)) && "李四".equals(text(a, R.id.tv_name)));
		assertEquals("35.90", text(a, R.id.tv_allprice));
		assertEquals("李四", submit(a).get("consigneename"));
	}

	@Test
	public void withoutAnAddressTheOrderIsRefused() throws Exception {
		user = login("13900000905");
		AddOrderActivity a = buy("G100101", 1);
		// With no address, rl_address is hidden. Submitting only shows a toast, and tapping the
		// no-address view opens the address list for picking.
		assertFalse(a.findViewById(R.id.rl_address).isShown());
		a.findViewById(R.id.btn_add_order).performClick();
		assertEquals("亲，你还没有选中地址哦！", toast());
		a.findViewById(R.id.rl_address_null).performClick();
		assertTrue(started(a, ReceivingAddressActivity.class).getBooleanExtra("falg", false));
		assertTrue(server.area(Orders.class).orders.isEmpty());
	}

	@Test
	public void theGoodsCheckAndTheServerRefuseWhatChanged() throws Exception {
		user = login("13900000906");
		address("张三", "21010201");
		AddOrderActivity a = buy("G100101", 2);
		Catalog.Sku s = server.area(Catalog.class).sku("G100101");
		// Stock 0 makes the submit check refuse with the goods name plus 库存不足. After stock is
		// restored, a current price different from the one on the page is refused with 价格已变动.
		s.stock = 0;
		a.findViewById(R.id.btn_add_order).performClick();
		waitFor(() -> "红富士苹果 5斤装库存不足".equals(toast()));
		s.stock = 200;
		s.currentPrice = "25.90";
		a.findViewById(R.id.btn_add_order).performClick();
		waitFor(() -> "红富士苹果 5斤装价格已变动".equals(toast()));
		// Neither refusal opens the checkstand, stores an order or takes any stock.
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(server.area(Orders.class).orders.isEmpty());
		assertEquals(200, s.stock);
	}

	/** An unpaid order of the user (34.90 for one line), as the order page places it. */
	private String order() {
		// Builds the one line from comma-separated key=value pairs, so no key or value may contain
		// a comma or an equals sign.
		List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
		lines.add(new HashMap<String, String>());
		for (String kv : "goodskey=G1001,goodsname=红富士苹果 5斤装,skukey=G100101,currentprice=29.90,purchasenum=1".split(",")) {
			lines.get(0).put(kv.split("=")[0], kv.split("=")[1]);
		}
		// The totals are given, not computed: 29.90 for one item plus 5.00 freight makes 34.90.
		// The returned ordercode is what the checkstand is opened with.
		return (String) server.area(Orders.class).create(user, StubServer.map("consigneename", "张三", "consigneetel", "13800000001",
				"consigneeaddress", "辽宁省沈阳市和平区街道张三家", "freight", "5.00", "ordermoney", "34.90"), lines).get("ordercode");
	}

	/** The checkstand as the order page opens it, its order loaded. */
	private static CheckstandActivity checkstand(String code) throws Exception {
		connect();
		CheckstandActivity a = Robolectric.buildActivity(CheckstandActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CheckstandActivity.class).putExtra("OrderId", code)).setup().get();
		// The checkstand counts as loaded once CommonApplication.addressModel is set, because
		// tests read it straight after.
		waitFor(() -> CommonApplication.addressModel != null);
		return a;
	}

	/** Taps pay (after the last answer); the caller waits for the outcome. */
	private static void pay(CheckstandActivity a) {
		// Resetting toasts first stops a wait on toast text from matching a toast left by an
		// earlier tap.
		ShadowToast.reset();
		a.findViewById(R.id.btn_pay).performClick();
	}

	/** The order's payments so far, once there are n. */
	private static List<Map<String, String>> payments(int n) throws Exception {
		// Payments build up in the Checkout area across taps, so callers wait for the count they
		// expect; the area's own list is returned.
		waitFor(() -> server.area(Checkout.class).payments.size() == n);
		settle();
		return server.area(Checkout.class).payments;
	}

	private static String status(String code) {
		return (String) server.area(Orders.class).byCode(code).get("orderstatus");
	}

	@Test
	public void alipayCancelledOrUnconfirmedStaysUnpaidAndPaidReachesThePaidPage() throws Exception {
		user = login("13900000907");
		String code = order();
		CheckstandActivity a = checkstand(code);
		assertEquals("辽宁省沈阳市和平区街道张三家", CommonApplication.addressModel.getAddress());
		// The first tap, with no PayTask result set, records one payment and stays on the
		// checkstand. Its payordercode is reused as out_trade_no in the results that follow.
		pay(a);
		String p = payments(1).get(0).get("payordercode");
		assertNull(shadowOf(a).getNextStartedActivity());
		// Status 9000 with success "false" is still reported as 支付失败.
		PayTask.setNextResult("resultStatus={9000};memo={};result={out_trade_no=\"" + p + "\"&success=\"false\"}");
		pay(a);
		waitFor(() -> "支付失败".equals(toast()));
		// A result naming the payment's code, the total 34.90 and success "true" opens the paid
		// page and sets the order's status to 1.
		PayTask.setNextResult("resultStatus={9000};memo={};result={out_trade_no=\"" + p + "\"&total_fee=\"34.90\"&success=\"true\"}");
		pay(a);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		PaySuccessActivity s = next(a, PaySuccessActivity.class);
		assertEquals("1", status(code));
		waitFor(() -> text(s, R.id.tv_order_code).equals(code));
		assertEquals("支付成功", text(s, R.id.tv_center));
		// The paid page drops the trailing zero (¥34.9) and masks the middle of the consignee's
		// phone number.
		assertEquals("¥34.9", text(s, R.id.tv_price));
		assertEquals("支付宝支付", text(s, R.id.tv_pay_type));
		assertEquals("138****0001", text(s, R.id.tv_tel));
		s.findViewById(R.id.ll_back).performClick();
		// Back returns to the main screen with pagetype 3, and the order icon opens the order's
		// details by its code.
		assertEquals(3, started(s, MainActivity.class).getIntExtra("pagetype", 0));
		s.findViewById(R.id.iv_dorp_order).performClick();
		assertEquals(code, started(s, Order_DetailsActivity.class).getStringExtra("orderCode"));
	}

	/** Pays by UnionPay: its pay screen answers result, which goes back to the checkstand. */
	private static void unionPay(CheckstandActivity a, String result) throws Exception {
		pay(a);
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent in = started(a, PayActivity.class);
		// The UnionPay screen gets the payment's serialnumber as tn. Its result is passed back to
		// the checkstand through receiveResult, the way an activity result arrives.
		assertEquals(payments(1).get(0).get("serialnumber"), in.getStringExtra("tn"));
		PayActivity.setNextResult(result);
		PayActivity p = Robolectric.buildActivity(PayActivity.class, in).setup().get();
		shadowOf(a).receiveResult(in, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void unionPayFailureIsShownAndSuccessIsConfirmedByTheServer() throws Exception {
		user = login("13900000908");
		String code = order();
		CheckstandActivity a = checkstand(code);
		// Choosing UnionPay swaps the check images: zhifu1 marks the chosen way and zhifu2 the
		// other.
		a.findViewById(R.id.rl_yl).performClick();
		ImageView yl = a.findViewById(R.id.iv_check_yl), zfb = a.findViewById(R.id.iv_check_zfb);
		assertEquals(R.drawable.zhifu1, shadowOf(yl.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.zhifu2, shadowOf(zfb.getBackground()).getCreatedFromResId());
		unionPay(a, "fail");
		// A "fail" answer shows an alert and keeps status 0; a "success" answer opens the paid
		// page and stores paytype 1.
		assertEquals("支付失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0", status(code));
		unionPay(a, "success");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(code, started(a, PaySuccessActivity.class).getStringExtra("ordercode"));
		assertEquals("1", server.area(Orders.class).byCode(code).get("paytype"));
	}

	@Test
	public void weChatLeavesTheOrderUnpaidAndPaidOrClosedOrdersAreNotPaidAgain() throws Exception {
		user = login("13900000909");
		String code = order();
		CheckstandActivity a = checkstand(code);
		a.findViewById(R.id.rl_wx).performClick();
		pay(a);
		// WeChat is recorded as payway 3, but the order stays at status 0 and the checkstand opens
		// nothing.
		assertEquals("3", payments(1).get(0).get("payway"));
		assertEquals("0", status(code));
		assertNull(shadowOf(a).getNextStartedActivity());
		// Changing the stored status between taps shows the status is checked when paying: 1 is
		// refused as already paid, 4 as closed.
		server.area(Orders.class).byCode(code).put("orderstatus", "1");
		pay(a);
		waitFor(() -> "亲，该订单已经支付！".equals(toast()));
		server.area(Orders.class).byCode(code).put("orderstatus", "4");
		pay(a);
		waitFor(() -> "订单已关闭".equals(toast()));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		user = login("13900000910");
		CheckstandActivity a = checkstand(order());
		// Back asks first. btn_pos keeps the page; a hardware back then asks again with a new
		// dialog, and its btn_neg finishes the page.
		a.findViewById(R.id.ll_back).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("是否要放弃本次交易?", ((TextView) d.findViewById(R.id.txt_msg)).getText().toString());
		d.findViewById(R.id.btn_pos).performClick();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		Dialog asked = ShadowDialog.getLatestDialog();
		assertTrue(asked != d && asked.isShowing());
		asked.findViewById(R.id.btn_neg).performClick();
		assertTrue(a.isFinishing());
	}
}
