/*
 * Checks the cart fragment both as the Cart tab of MainActivity and inside ShopCardActivity. Cart
 * lines are written straight into the server's Cart area for the logged-in user. Each test logs
 * in, seeds lines, then opens the fragment. loaded waits until the adapter has the expected count
 * and the list or the empty view is shown. The test then drives rows, edit mode, the spec dialog
 * and the bottom button, checking the totals, toasts, started intents and the server's stored
 * lines.
 */
package com.brilevia.xiaoliu;

import static com.brilevia.xiaoliu.GoodsDetailTest.pick;
import static com.brilevia.xiaoliu.GoodsDetailTest.specDialog;
import static com.brilevia.xiaoliu.GoodsDetailTest.started;
import static com.brilevia.xiaoliu.GoodsDetailTest.tap;
import static com.brilevia.xiaoliu.GoodsDetailTest.text;
import static com.brilevia.xiaoliu.GoodsDetailTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brilevia.xiaoliu.retail.AddOrderActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.fragment.ShoppingCartFragment;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Cart;
import com.brilevia.xiaoliu.stub.Catalog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The cart: the Cart tab of MainActivity and ShopCardActivity as the goods detail's cart icon opens it. */
public class CartTest extends ServerTestBase {

	/**
	 * userkey of the logged-in user, for whom lines() adds cart lines. Each test sets it before
	 * calling lines.
	 */
	private String user;

	private void lines(String... skus) {
		for (String s : skus) {
			// Each argument is skukey x count, so G100101x2 adds two of sku G100101, with its
			// goodskey and peisongtype looked up from the catalog.
			Catalog.Goods g = server.area(Catalog.class).goodsOfSku(s.split("x")[0]);
			server.area(Cart.class).add(user, g.goodskey, s.split("x")[0], Integer.parseInt(s.split("x")[1]), "-1", g.peisongtype);
		}
	}

	@Test
	public void theCartScreenHoldsOneCartAfterItTurns() throws Exception {
		connect();
		ActivityController<ShopCardActivity> c = Robolectric.buildActivity(ShopCardActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShopCardActivity.class).putExtra("pagetype", 2)).setup();
		// After recreate the container must still hold exactly one child, so the fragment is not
		// added twice.
		c.recreate();
		settle();
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.fl_shopcard)).getChildCount());
	}

	/** ShopCardActivity as the goods detail opens it, its cart of n lines loaded. */
	private static ShoppingCartFragment shopCard(int n) throws Exception {
		connect();
		Activity a = Robolectric.buildActivity(ShopCardActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShopCardActivity.class)
				.putExtra("pagetype", 2).putExtra("goodskey", "G1001")).setup().get();
		// The fragment sits in fl_shopcard, so it is found by container id rather than by a pager
		// tag.
		return loaded((ShoppingCartFragment) ((ShopCardActivity) a).getSupportFragmentManager().findFragmentById(R.id.fl_shopcard), n);
	}

	private static ShoppingCartFragment loaded(ShoppingCartFragment f, int n) throws Exception {
		// With n of 0 this waits for the empty view instead of the list, so one helper covers both
		// states.
		waitFor(() -> f.adapter.getCount() == n && (n > 0 ? f.getView().findViewById(R.id.rl_list) : f.getView().findViewById(R.id.ll_null)).isShown());
		settle();
		return f;
	}

	private static View row(ShoppingCartFragment f, int i) {
		// Builds a fresh row view from the adapter, so reads reflect its current data rather than
		// what the list last drew.
		return f.adapter.getView(i, null, list(f));
	}

	private static ListView list(ShoppingCartFragment f) {
		return f.getView().findViewById(R.id.lv_mListView);
	}

	private static void click(ShoppingCartFragment f, int id) {
		f.getView().findViewById(id).performClick();
	}

	/** The selected count and total at the bottom. */
	private static String totals(ShoppingCartFragment f) {
		// Joins the count and the total, e.g. 1 59.80, so both can be compared in one assertion.
		return text(f.getView(), R.id.nums) + " " + text(f.getView(), R.id.allPrice);
	}

	@Test
	public void cartTabShowsTheLinesOfTheShopAndOpensTheirGoods() throws Exception {
		user = login("13900000001");
		lines("G100101x2", "G100401x1");
		connect();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.main_rb_shopping).performClick();
		ShoppingCartFragment f = loaded((ShoppingCartFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_main_pager + ":2"), 2);
		assertEquals("鲜果生鲜沈阳店", text(list(f).getChildAt(0), R.id.tv_shopname));
		View r = row(f, 0);
		assertEquals("红富士苹果 5斤装", text(r, R.id.tv_card_item_content));
		assertEquals("规格:5斤装;", text(r, R.id.tv_card_item_miaoshu));
		assertEquals("¥29.90", text(r, R.id.price));
		assertEquals("x2", text(r, R.id.nums));
		// On the tab the back control is hidden. ShopCardActivity shows it, as the empty-cart test
		// uses it.
		assertFalse(f.getView().findViewById(R.id.ll_back).isShown());
		// The item click for the second line must open its goods, G1004.
		list(f).performItemClick(row(f, 1), 2, 2);
		assertEquals("G1004", started(main, GooddetailActivity.class).getStringExtra("goodskey"));
	}

	@Test
	public void emptyCartOffersToGoShoppingAndBackLeaves() throws Exception {
		user = login("13900000001");
		ShoppingCartFragment f = shopCard(0);
		assertFalse(f.getView().findViewById(R.id.rl_list).isShown());
		assertFalse(f.getView().findViewById(R.id.tv_right).isShown());
		click(f, R.id.ll_back);
		assertTrue(f.getActivity().isFinishing());
	}

	@Test
	public void selectionOfLinesAndAllDrivesCountAndTotal() throws Exception {
		user = login("13900000001");
		// Zero stock makes the middle line show 售罄 and keeps it out of select-all.
		server.area(Catalog.class).sku("G100301").stock = 0;
		lines("G100101x2", "G100301x1", "G100401x1");
		ShoppingCartFragment f = shopCard(3);
		assertEquals("售罄", text(row(f, 1), R.id.tv_card_item_iamge_cover));
		row(f, 0).findViewById(R.id.fl_imageview_onclick).performClick();
		assertEquals("1 59.80", totals(f));
		click(f, R.id.fl_imageview_onclick);
		// Select-all takes only lines that can be bought: 59.80 + 89.00 = 148.80 over 2 lines,
		// leaving out the sold-out one.
		assertEquals("2 148.80", totals(f));
		click(f, R.id.fl_imageview_onclick);
		assertEquals("0 0.00", totals(f));
	}

	@Test
	public void editModeChangesSkuAndCountWithinTheLimit() throws Exception {
		user = login("13900000001");
		lines("G100201x1", "G100401x1");
		ShoppingCartFragment f = shopCard(2);
		// tv_right switches to edit mode, where the bottom button deletes instead of settling.
		click(f, R.id.tv_right);
		row(f, 0).findViewById(R.id.fl_imageview_onclick).performClick();
		// G100201 alone: 25.80 × 1.
		assertEquals("1 25.80", totals(f));
		row(f, 0).findViewById(R.id.ll_card_item_miaoshu).performClick();
		waitFor(() -> specDialog() != null && text(specDialog(), R.id.tv_updata_price).equals("¥25.80"));
		Dialog d = specDialog();
		// A different spec and one more unit are chosen. The server line must then hold sku
		// G100202 with count 2.
		pick(d, 0, 1, "60");
		tap(d, R.id.ll_updata_add, 1);
		d.findViewById(R.id.btn_updata_affirm).performClick();
		waitFor(() -> "规格:5kg;".equals(text(row(f, 0), R.id.tv_card_item_miaoshu)));
		assertEquals("修改成功", toast());
		assertEquals("x2", text(row(f, 0), R.id.nums));
		assertEquals("G100202", server.area(Cart.class).lines(user).get(0).skukey);
		// The edited line ends up unselected, so the totals read zero.
		assertEquals("0 0.00", totals(f));
		row(f, 1).findViewById(R.id.ll_card_item_miaoshu).performClick();
		waitFor(() -> specDialog() != null && text(specDialog(), R.id.tv_updata_price).equals("¥89.00"));
		settle();
		// Three taps on add stop at 2, the limit the toast names.
		tap(specDialog(), R.id.ll_updata_add, 3);
		assertEquals("2", text(specDialog(), R.id.tv_num));
		assertEquals("商品单次限购2", toast());
	}

	@Test
	public void aPropertyTheLineSkuLacksStillOpensTheChoice() throws Exception {
		// Adds a property with no values to G1001, so the line's sku has no value for it.
		Catalog.Property wrap = new Catalog.Property();
		wrap.pkey = "P9";
		wrap.pname = "包装";
		wrap.values = new ArrayList<Catalog.Value>();
		server.area(Catalog.class).goods("G1001").properties.add(wrap);
		user = login("13900000001");
		lines("G100101x1");
		ShoppingCartFragment f = shopCard(1);
		click(f, R.id.tv_right);
		row(f, 0).findViewById(R.id.ll_card_item_miaoshu).performClick();
		// The spec dialog must still open, showing the line's price.
		waitFor(() -> specDialog() != null && text(specDialog(), R.id.tv_updata_price).equals("¥29.90"));
	}

	@Test
	public void swipeRevealsDeleteForOneLine() throws Exception {
		user = login("13900000001");
		lines("G100101x2", "G100401x1");
		ShoppingCartFragment f = shopCard(2);
		ListView lv = list(f);
		View r = lv.getChildAt(1);
		float y = r.getTop() + r.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// A right-to-left drag from 90% to 40% of the row's width must scroll that row and reveal
		// its delete button.
		float[] xs = { r.getWidth() * .9f, r.getWidth() * .8f, r.getWidth() * .5f, r.getWidth() * .4f };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// All four events share one down time and are 20 ms apart, so they form a single
			// gesture.
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], xs[i], y, 0));
		}
		assertTrue(r.getScrollX() > 0);
		r.findViewById(R.id.mp_delete).performClick();
		// Swiping list child 1 removes G100101, leaving only G100401 on the server.
		waitFor(() -> f.adapter.getCount() == 1);
		assertEquals("删除成功！", toast());
		assertEquals(1, server.area(Cart.class).lines(user).size());
		assertEquals("G100401", server.area(Cart.class).lines(user).get(0).skukey);
	}

	@Test
	public void editModeDeletesTheSelectedLines() throws Exception {
		user = login("13900000001");
		lines("G100101x2", "G100401x1");
		ShoppingCartFragment f = shopCard(2);
		click(f, R.id.tv_right);
		assertEquals("删除", text(f.getView(), R.id.btn_go_bank));
		// With nothing selected, delete is refused locally.
		click(f, R.id.btn_go_bank);
		assertEquals("请选择你想要删除的商品", toast());
		click(f, R.id.fl_imageview_onclick);
		// Selecting all gives both lines: 59.80 + 89.00 = 148.80.
		assertEquals("2 148.80", totals(f));
		click(f, R.id.btn_go_bank);
		waitFor(() -> f.getView().findViewById(R.id.ll_null).isShown());
		assertEquals("0 0.00", totals(f));
		assertTrue(server.area(Cart.class).lines(user).isEmpty());
	}

	@Test
	public void settleChecksThenOpensTheOrderWithTheSelectedLines() throws Exception {
		user = login("13900000001");
		lines("G100101x2", "G101101x1", "G100401x1");
		ShoppingCartFragment f = shopCard(3);
		// Settling with nothing selected is refused before any request.
		click(f, R.id.btn_go_bank);
		assertEquals("请选择你想要购买的商品", toast());
		// Rows 0 and 2 are selected, and the middle line, G101101, stays out.
		row(f, 0).findViewById(R.id.fl_imageview_onclick).performClick();
		row(f, 2).findViewById(R.id.fl_imageview_onclick).performClick();
		click(f, R.id.btn_go_bank);
		// Settling checks the lines with the server first, so the started intent appears later.
		waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null);
		Intent order = started(f.getActivity(), AddOrderActivity.class);
		// The order screen gets the whole cardList, with slect marking the chosen lines, plus
		// orderType 1 and the shop key.
		assertEquals("1", order.getStringExtra("orderType"));
		assertEquals("S001", order.getStringExtra("shopkey"));
		List<String> chosen = new ArrayList<String>();
		for (Object m : (List<?>) order.getSerializableExtra("cardList")) {
			if (((ShoppingCartGoodsModel) m).slect) {
				chosen.add(((ShoppingCartGoodsModel) m).getSkuKey());
			}
		}
		assertEquals("[G100101, G100401]", chosen.toString());
	}

	@Test
	public void aBlockedLineShowsTheCheckReason() throws Exception {
		user = login("13900000001");
		lines("G100101x2");
		ShoppingCartFragment f = shopCard(1);
		row(f, 0).findViewById(R.id.fl_imageview_onclick).performClick();
		// Taking G1001 off sale after selecting it makes the settle check fail with the goods name
		// followed by 已下架.
		server.area(Catalog.class).goods("G1001").onsale = "1";
		click(f, R.id.btn_go_bank);
		waitFor(() -> "红富士苹果 5斤装已下架".equals(toast()));
		// A failed check must not open the order screen.
		assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
	}
}
