/*
 * Drives GooddetailActivity under Robolectric against the server from ServerTestBase, opening it
 * either as a goods list does (an Intent carrying the goodskey extra) or through a real click on
 * the home list. It then checks the page's texts, the spec dialog and each screen the page starts.
 * Most tests follow the same path through the static helpers. detail opens the page and waits for
 * its counts, and spec clicks a buy button and finds the dialog it opened. pick and tap drive that
 * dialog, and started or next read and build whatever activity was launched. Tests change catalog,
 * cart or comment data in server areas before the page opens, and read those areas afterwards to
 * check what the page sent.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.AddOrderActivity;
import com.brilevia.xiaoliu.retail.GraphicDetailsActivity;
import com.brilevia.xiaoliu.retail.ImageInfoBigActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.activity.AdavisoryActivity;
import com.brilevia.xiaoliu.retail.frame.activity.AdavisoryNullActivity;
import com.brilevia.xiaoliu.retail.frame.activity.Comment_DetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.Comment_Detail_nullActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WantAdavisory;
import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Cart;
import com.brilevia.xiaoliu.stub.Catalog;
import com.brilevia.xiaoliu.stub.Favourites;
import com.brilevia.xiaoliu.stub.GoodsDetail;
import com.brilevia.xiaoliu.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** The goods detail page and what it opens, from a goods click as the goods lists make it. */
public class GoodsDetailTest extends ServerTestBase {

	/** GooddetailActivity as a goods list opens it (extra goodskey), its goods and counts loaded. */
	static GooddetailActivity detail(String goodskey) throws Exception {
		// The connection is made before the activity is built, the same order every test here
		// keeps before it creates a screen.
		connect();
		GooddetailActivity a = Robolectric.buildActivity(GooddetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GooddetailActivity.class).putExtra("goodskey", goodskey)).setup().get();
		// Waiting on all four texts rather than on one lets a caller read any of them as soon as
		// detail returns.
		waitFor(() -> text(a, R.id.gooddetail_evaluate_number).length() > 0 && text(a, R.id.goodddetail_zixun).length() > 0
				&& text(a, R.id.gooddeatil_sales_text).length() > 0 && text(a, R.id.gooddetail_needpay).length() > 0);
		return a;
	}

	static String text(Object in, int id) {
		// Activity, Dialog and View share no common findViewById, so each is cast in turn; any
		// other object fails the View cast with ClassCastException.
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
		// The found view must be a TextView or a subclass; an id missing from that hierarchy gives
		// null here and a NullPointerException.
		return ((TextView) v).getText().toString();
	}

	/** The intent from started last; it must be for type. */
	static Intent started(Activity from, Class<?> type) {
		// The shadow removes the intent it returns, so consecutive calls see different starts;
		// null means no activity was started since the last read.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		// The component holds the class as a name string, so the comparison is by fully qualified
		// name.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// The activity is built from the very intent that was started, so its extras reach the new
		// screen exactly as the app sent them.
		T a = Robolectric.buildActivity(type, started(from, type)).setup().get();
		settle();
		return a;
	}

	/** The spec dialog that button opened, its SKU, price and limit loaded. */
	static Dialog spec(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		// The dialog does not exist until after the click, so it is searched for again on each
		// poll; a price beginning with ¥ marks that the SKU answer has been shown.
		waitFor(() -> specDialog() != null && text(specDialog(), R.id.tv_updata_price).startsWith("¥"));
		settle();
		return specDialog();
	}

	static Dialog specDialog() {
		// The shown-dialog list keeps dialogs that were dismissed, such as the one
		// countStaysWithinStockAndPurchaseLimit closes, hence the isShowing filter.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			// Only the spec dialog has the confirm button, which tells it apart from other dialogs
			// such as the off-shelf notice.
			if (d.isShowing() && d.findViewById(R.id.btn_updata_affirm) != null) {
				return d;
			}
		}
		return null;
	}

	/** Taps value v of property p in the spec dialog and waits for that SKU's stock. */
	static void pick(Dialog d, int p, int v, String stock) throws Exception {
		// One list row per property; row p holds the grid of that property's values.
		ListView props = d.findViewById(R.id.lv_updata_listView);
		// With a null convertView the adapter builds a fresh row, so the click below reaches
		// whatever listener getView wires onto the button.
		GridView values = props.getAdapter().getView(p, null, props).findViewById(R.id.gv_updata_gridview);
		// For example pick(d, 1, 2, "0") taps the third value of the second property.
		values.getAdapter().getView(v, null, values).findViewById(R.id.btn_sel).performClick();
		// Stock is the text waited on because price can stay the same between SKUs, as it does at
		// ¥65.00 in choosingValuesFindsTheSkuWithItsPriceAndStock.
		waitFor(() -> text(d, R.id.tv_updata_inventorylevel).equals(stock));
		settle();
	}

	static void tap(Dialog d, int id, int times) {
		for (int i = 0; i < times; i++) {
			// No waiting follows the clicks, so the assertions that follow rely on the count
			// changing as soon as the button is clicked.
			d.findViewById(id).performClick();
		}
	}

	static String toast() {
		// Null when no toast has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The popup of the "more" button. */
	static View more(Activity a) {
		a.findViewById(R.id.gooddetail_more).performClick();
		// When no popup has been shown this is null and getContentView throws, which is why
		// screensOpenBeforeTheCountsArrive asserts null itself instead of calling more.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p.getContentView();
	}

	/** A finger pulling the AbPullToRefreshView up with its list at the end (load more). */
	static void pullUp(View pullView) throws InterruptedException {
		// Assumes the list is child 1 of the pull view.
		AbsListView list = (AbsListView) ((ViewGroup) pullView).getChildAt(1);
		// Selecting the last row puts the list at its end, the position in which an upward drag
		// means load more.
		list.setSelection(list.getCount() - 1);
		settle();
		// The drag starts at mid-height and rises 150 then 300 pixels; with a height of 800 the
		// points are 400, 250, 100 and 100.
		float y = pullView.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] at = { y, y - 150, y - 300, y - 300 };
		for (int i = 0; i < actions.length; i++) {
			// All four events share the down time t and are 20 ms apart, so they form one gesture
			// at x = 100.
			pullView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, at[i], 0));
		}
		settle();
	}

	@Test
	public void homeGoodsClickOpensTheGoodsWithImagesPriceAndCounts() throws Exception {
		connect();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView home = main.findViewById(R.id.home_mListView);
		// The count includes header rows, so more than 2 means goods rows have been added.
		waitFor(() -> home.getAdapter() != null && home.getAdapter().getCount() > 2);
		((HeaderViewListAdapter) home.getAdapter()).getWrappedAdapter().getView(0, null, home).findViewById(R.id.ll_left_layout).performClick();
		// Row 0 of the wrapped adapter is the first goods row, whose left cell opens G1001.
		Intent intent = started(main, GooddetailActivity.class);
		assertEquals("G1001", intent.getStringExtra("goodskey"));
		// Built from the intent the click produced rather than through detail, so the path from
		// list to page is checked end to end.
		GooddetailActivity a = Robolectric.buildActivity(GooddetailActivity.class, intent).setup().get();
		waitFor(() -> text(a, R.id.gooddetail_evaluate_number).length() > 0 && text(a, R.id.goodddetail_zixun).length() > 0
				&& text(a, R.id.gooddeatil_sales_text).length() > 0 && text(a, R.id.gooddetail_needpay).length() > 0);
		assertEquals("红富士苹果 5斤装", text(a, R.id.gooddetail_title));
		assertEquals("脆甜多汁 产地直发", text(a, R.id.gooddetail_contentdescribed));
		assertEquals("¥29.90", text(a, R.id.gooddetail_needpay));
		assertEquals("¥39.90", text(a, R.id.oldpay));
		assertEquals("销量 ：520", text(a, R.id.gooddeatil_sales_text));
		assertEquals("(2)", text(a, R.id.goodddetail_zixun));
		assertEquals("3人评价", text(a, R.id.gooddetail_evaluate_number));
		assertEquals("3+3宅配", text(a, R.id.gooddetail_sendtime));
		ListView comments = a.findViewById(R.id.comment_Listview);
		waitFor(() -> comments.getAdapter().getCount() == 2);
		assertEquals("很甜，包装完好", text(comments.getAdapter().getView(0, null, comments), R.id.commentdetail_advisory_detail1));
		waitFor(() -> pager(a).getAdapter() != null);
		// Two carousel images plus one wrap page at each end, the pager layout described in
		// HomeTest; the big-image screen opened from it has 2 pages.
		assertEquals(4, pager(a).getAdapter().getCount());
		assertTrue(a.findViewById(R.id.addShopCar).isEnabled());
		// A volume key is not handled as back, so the page stays open.
		a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(a.isFinishing());
	}

	static ViewPager pager(Activity a) {
		// The carousel is a framework fragment at viewPage_out; its pager exists only once that
		// fragment's view has been created.
		return a.getFragmentManager().findFragmentById(R.id.viewPage_out).getView().findViewById(R.id.viewPager);
	}

	@Test
	public void offShelfGoodsSaysSoAndCannotBeBought() throws Exception {
		connect();
		GooddetailActivity a = Robolectric.buildActivity(GooddetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GooddetailActivity.class).putExtra("goodskey", "G1005")).setup().get();
		// detail is not used because it waits for counts; an off-shelf goods is recognised by its
		// status dialog instead.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog(), R.id.tv_status).equals("亲，商品已下架！"));
		assertFalse(a.findViewById(R.id.addShopCar).isEnabled());
		assertFalse(a.findViewById(R.id.rightNowBuy).isEnabled());
	}

	@Test
	public void choosingValuesFindsTheSkuWithItsPriceAndStock() throws Exception {
		login("13900000001");
		// G1007 opens on its default SKU at ¥59.00 with 30 in stock.
		GooddetailActivity a = detail("G1007");
		Dialog d = spec(a, R.id.addShopCar);
		assertEquals("¥59.00", text(d, R.id.tv_updata_price));
		assertEquals("30", text(d, R.id.tv_updata_inventorylevel));
		// The third value of the second property gives a SKU with 0 in stock at ¥65.00.
		pick(d, 1, 2, "0");
		assertEquals("¥65.00", text(d, R.id.tv_updata_price));
		// Changing the first property then gives stock 9 at the same ¥65.00, so the SKU is looked
		// up from both choices together.
		pick(d, 0, 1, "9");
		assertEquals("¥65.00", text(d, R.id.tv_updata_price));
	}

	@Test
	public void aPropertyTheDefaultSkuLacksStillOpensTheChoice() throws Exception {
		Catalog.Property wrap = new Catalog.Property();
		wrap.pkey = "P9";
		wrap.pname = "包装";
		wrap.values = new ArrayList<Catalog.Value>();
		// Adds a property with no values to G1001 before the page loads, so the default SKU has no
		// value for it; the dialog must still show the default price.
		server.area(Catalog.class).goods("G1001").properties.add(wrap);
		login("13900000001");
		Dialog d = spec(detail("G1001"), R.id.addShopCar);
		assertEquals("¥29.90", text(d, R.id.tv_updata_price));
	}

	@Test
	public void countStaysWithinStockAndPurchaseLimit() throws Exception {
		login("13900000001");
		Dialog d = spec(detail("G1004"), R.id.addShopCar);
		// Minus at 1 leaves 1, so the count never drops below one.
		tap(d, R.id.ll_updata_minus, 1);
		assertEquals("1", text(d, R.id.tv_num));
		// G1004 allows 2 a time: 1 becomes 2 and the two further taps are refused with the limit
		// toast.
		tap(d, R.id.ll_updata_add, 3);
		assertEquals("2", text(d, R.id.tv_num));
		assertEquals("商品单次限购2", toast());
		// Dismissed so that specDialog, which skips hidden dialogs, finds the next one.
		d.dismiss();
		d = spec(detail("G1003"), R.id.addShopCar);
		// G1003 has 3 in stock: 1 rises to 3 and the last two taps are refused with the stock
		// toast.
		tap(d, R.id.ll_updata_add, 4);
		assertEquals("3", text(d, R.id.tv_num));
		assertEquals("商品超过库存", toast());
	}

	@Test
	public void addToCartAddsTheLineAndCountsItOnTheCartIcon() throws Exception {
		String user = login("13900000001");
		GooddetailActivity a = detail("G1002");
		Dialog d = spec(a, R.id.addShopCar);
		// The second value of the first property gives SKU G100202 with 60 in stock, and one tap
		// raises the count to 2.
		pick(d, 0, 1, "60");
		tap(d, R.id.ll_updata_add, 1);
		d.findViewById(R.id.btn_updata_affirm).performClick();
		waitFor(() -> text(a, R.id.paynum).equals("2"));
		assertEquals("已加入购物车", toast());
		assertTrue(a.findViewById(R.id.paynum).isShown());
		Cart.Line line = server.area(Cart.class).line(user, "G100202");
		assertEquals(2, line.num);
		// The static flag is read here as well, so other tests in the same process can find it
		// already true.
		assertTrue(CommonApplication.isAddOrder);
		a.findViewById(R.id.rl_skip_shopcard).performClick();
		Intent cart = started(a, ShopCardActivity.class);
		// The cart icon opens the cart with pagetype 2 and the goods key.
		assertEquals(2, cart.getIntExtra("pagetype", -1));
		assertEquals("G1002", cart.getStringExtra("goodskey"));
	}

	@Test
	public void aRefusedCheckShowsItsReasonAndAddsNothing() throws Exception {
		String user = login("13900000001");
		// The cart already holds 3 of G100301, all of G1003's stock, so adding one more must be
		// refused by the server.
		server.area(Cart.class).add(user, "G1003", "G100301", 3, "-1", "2");
		Dialog d = spec(detail("G1003"), R.id.addShopCar);
		d.findViewById(R.id.btn_updata_affirm).performClick();
		waitFor(() -> "有机菠菜 500g库存不足".equals(toast()));
		assertFalse(d.findViewById(R.id.btn_updata_affirm).isEnabled());
		// The refused add leaves the stored line at 3.
		assertEquals(3, server.area(Cart.class).line(user, "G100301").num);
	}

	@Test
	public void buyNowOpensTheOrderWithTheChosenSku() throws Exception {
		login("13900000001");
		GooddetailActivity a = detail("G1007");
		Dialog d = spec(a, R.id.rightNowBuy);
		// Choices 12 and then 18 in stock end on SKU G100705, and the tap raises the count to 2.
		pick(d, 0, 1, "12");
		pick(d, 1, 1, "18");
		tap(d, R.id.ll_updata_add, 1);
		d.findViewById(R.id.btn_updata_affirm).performClick();
		// peek leaves the intent queued so started can still read it.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent order = started(a, AddOrderActivity.class);
		assertEquals("0", order.getStringExtra("orderType"));
		assertEquals("S002", order.getStringExtra("shopkey"));
		@SuppressWarnings("unchecked")
		List<ShoppingCartGoodsModel> lines = (List<ShoppingCartGoodsModel>) order.getSerializableExtra("cardList");
		assertEquals(1, lines.size());
		ShoppingCartGoodsModel m = lines.get(0);
		assertEquals("G100705", m.getSkuKey());
		assertEquals("2", m.getNum());
		assertEquals("59.00", m.getPrice());
		assertEquals("颜色:黑色;尺码:L;", m.getSpecification());
		assertTrue(m.slect);
	}

	@Test
	public void loggedOutBuyingAskingAndTheCartAskToLogIn() throws Exception {
		GooddetailActivity a = detail("G1001");
		for (int id : new int[] { R.id.addShopCar, R.id.rightNowBuy, R.id.rl_skip_shopcard, R.id.want_advisory }) {
			a.findViewById(id).performClick();
			// started removes each login intent, so the next click is checked against a fresh
			// queue.
			started(a, LoginActivity.class);
		}
		more(a).findViewById(R.id.ll_favorite).performClick();
		started(a, LoginActivity.class);
		// Nothing was stored by the logged-out favourite click.
		assertTrue(server.area(Favourites.class).list("").isEmpty());
	}

	@Test
	public void favouriteIsShownAddedAndRemoved() throws Exception {
		String user = login("13900000001");
		GooddetailActivity a = detail("G1001");
		View pop = more(a);
		assertEquals("收藏", text(pop, R.id.tv_favorite));
		pop.findViewById(R.id.ll_favorite).performClick();
		waitFor(() -> "收藏成功!".equals(toast()));
		assertTrue(server.area(Favourites.class).exists(user, "G1001"));
		// The page is opened again so the popup label is read from the server's new state.
		a = detail("G1001");
		pop = more(a);
		assertEquals("已收藏", text(pop, R.id.tv_favorite));
		pop.findViewById(R.id.ll_favorite).performClick();
		waitFor(() -> "取消收藏成功!".equals(toast()));
		assertFalse(server.area(Favourites.class).exists(user, "G1001"));
	}

	@Test
	public void commentsArePagedAndNoneOpensThePlaceholder() throws Exception {
		// Ten comments from another user are added to G1001's three, giving 13.
		for (int i = 0; i < 10; i++) {
			server.area(GoodsDetail.class).addComment(StubServer.map("goodskey", "G1001", "shopkey", "S001", "userkey", "U9",
					"nickname", "王" + i, "appraisecontext", "不错" + i));
		}
		GooddetailActivity a = detail("G1001");
		a.findViewById(R.id.evaluate_ralativelayout).performClick();
		Intent intent = started(a, Comment_DetailActivity.class);
		assertEquals("G1001", intent.getStringExtra("floorkey1"));
		assertEquals("13", intent.getStringExtra("commentNum"));
		Comment_DetailActivity list = Robolectric.buildActivity(Comment_DetailActivity.class, intent).setup().get();
		ListView lv = list.findViewById(R.id.comment_Listview);
		// The first page holds 10 rows; the pull loads the other 3.
		waitFor(() -> lv.getAdapter().getCount() == 10);
		pullUp(list.findViewById(R.id.comment_mPullListView));
		waitFor(() -> lv.getAdapter().getCount() == 13);
		assertEquals("(13)", text(list, R.id.advisory_count));
		// The last row is from user U000001, not the added U9, so the three older comments come
		// last.
		assertEquals("U000001", ((QueryCommentListModel) lv.getAdapter().getItem(12)).getUserkey());
		a = detail("G1003");
		a.findViewById(R.id.evaluate_ralativelayout).performClick();
		// G1003 has no comments, so the same row opens the placeholder screen instead.
		Comment_Detail_nullActivity none = next(a, Comment_Detail_nullActivity.class);
		none.findViewById(R.id.commentnull_back).performClick();
		assertTrue(none.isFinishing());
	}

	@Test
	public void commentPicturesOpenBig() throws Exception {
		GooddetailActivity a = detail("G1001");
		ListView comments = a.findViewById(R.id.comment_Listview);
		waitFor(() -> comments.getAdapter().getCount() == 2);
		// Clicking the picture area of the first comment opens its 2 pictures full size.
		comments.getAdapter().getView(0, null, comments).findViewById(R.id.comment_floor1_linear).performClick();
		ImageInfoBigActivity big = next(a, ImageInfoBigActivity.class);
		ViewPager pages = big.findViewById(R.id.vp_image_info_viewpager);
		assertEquals(2, pages.getAdapter().getCount());
	}

	@Test
	public void consultationsAreListedAndNoneOpensThePlaceholder() throws Exception {
		GooddetailActivity a = detail("G1001");
		a.findViewById(R.id.gooddetail_advisory_ralative).performClick();
		AdavisoryActivity list = next(a, AdavisoryActivity.class);
		ListView lv = list.findViewById(R.id.comment_Listview);
		waitFor(() -> lv.getAdapter().getCount() == 2);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("苹果是当季的吗？", text(row, R.id.msginfo));
		assertEquals("亲，是今年新采摘的。", text(row, R.id.answer_text));
		a = detail("G1003");
		a.findViewById(R.id.gooddetail_advisory_ralative).performClick();
		// G1003 has no consultations, so the empty screen opens with a count of (0).
		AdavisoryNullActivity none = next(a, AdavisoryNullActivity.class);
		assertEquals("(0)", text(none, R.id.advisory_nullcount));
	}

	@Test
	public void askingAQuestionAddsItAndAnEmptyOneIsRefused() throws Exception {
		String user = login("13900000001");
		GooddetailActivity a = detail("G1003");
		a.findViewById(R.id.want_advisory).performClick();
		Intent intent = started(a, WantAdavisory.class);
		assertEquals("S001", intent.getStringExtra("shopkey"));
		WantAdavisory ask = Robolectric.buildActivity(WantAdavisory.class, intent).setup().get();
		// Submitting with an empty field is refused with a toast and the screen stays open.
		ask.findViewById(R.id.btn_addgoods_consult).performClick();
		assertEquals("请输入咨询内容！", toast());
		((EditText) ask.findViewById(R.id.advisory_edittext)).setText("什么时候到货？");
		ask.findViewById(R.id.btn_addgoods_consult).performClick();
		waitFor(ask::isFinishing);
		assertEquals("咨询成功", toast());
		// The question is stored in the server's Favourites area, under the user and goods.
		assertEquals("什么时候到货？", server.area(Favourites.class).consults(user, "G1003").get(0).get("msginfo"));
		// A page opened again shows (1) where the empty screen earlier showed (0).
		assertEquals("(1)", text(detail("G1003"), R.id.goodddetail_zixun));
	}

	@Test
	public void graphicDetailsAndCarouselImagesOpen() throws Exception {
		GooddetailActivity a = detail("G1001");
		a.findViewById(R.id.gooddetail_tuwen).performClick();
		GraphicDetailsActivity g = next(a, GraphicDetailsActivity.class);
		String url = ((ShadowWebView) Shadow.extract(g.findViewById(R.id.wv_mWebView))).getLastLoadedUrl();
		// Not logged in, so the userkey parameter is empty; goods type and city are appended after
		// it.
		assertEquals(CommonApplication.WAP_GraphicDetails + "&goodskey=G1001&userkey=&goodstype=10101&dataProCityStr=210000_210100", url);
		waitFor(() -> pager(a).getChildCount() > 0);
		pager(a).getChildAt(0).performClick();
		ImageInfoBigActivity big = next(a, ImageInfoBigActivity.class);
		ViewPager pages = big.findViewById(R.id.vp_image_info_viewpager);
		assertEquals(2, pages.getAdapter().getCount());
		// Clicking a full-size page closes that screen.
		pages.getChildAt(0).performClick();
		assertTrue(big.isFinishing());
	}

	@Test
	public void shareOpensTheSharePanel() throws Exception {
		View pop = more(detail("G1001"));
		pop.findViewById(R.id.ll_share).performClick();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		// The share panel is an AlertDialog list whose first item is the first share target.
		assertEquals("微信", d.getListView().getAdapter().getItem(0));
	}

	@Test
	public void screensOpenBeforeTheCountsArrive() throws Exception {
		connect();
		// With answers held back, the page has none of its counts yet.
		holdAnswers(true);
		GooddetailActivity a = Robolectric.buildActivity(GooddetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GooddetailActivity.class).putExtra("goodskey", "G1001")).setup().get();
		a.findViewById(R.id.gooddetail_more).performClick();
		// The more button shows no popup until its data has arrived.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		a.findViewById(R.id.gooddetail_advisory_ralative).performClick();
		// The consultation, comment and graphic entries start their screens even without the
		// counts.
		started(a, AdavisoryActivity.class);
		a.findViewById(R.id.evaluate_ralativelayout).performClick();
		started(a, Comment_DetailActivity.class);
		a.findViewById(R.id.gooddetail_tuwen).performClick();
		started(a, GraphicDetailsActivity.class);
		holdAnswers(false);
	}
}
