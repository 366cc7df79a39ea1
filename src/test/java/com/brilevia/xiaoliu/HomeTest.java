/*
 * Exercises the launch screen, MainActivity's tabs and the Home tab under Robolectric, using
 * helpers from its base classes (main, login, pull, drag, clickRow, started, next) and the
 * server's Catalog and Users areas. Most tests open MainActivity on the Home tab and wait for a
 * piece of loaded content. They then click a view and check which activity was started with which
 * extra, or what the server or CommonApplication's static fields hold afterwards. Static inputs
 * such as saved preferences, a system property or SERVER_PASS are set before the activity that
 * reads them is built.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.brilevia.xiaoliu.retail.InitialActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.HotSaleActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.NewsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.NewsDetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.OtherActivity;
import com.brilevia.xiaoliu.retail.frame.activity.SortActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebNullActivity;
import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Catalog;
import com.brilevia.xiaoliu.stub.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, the main tabs and the Home tab, against the stand-in. */
public class HomeTest extends MainTestBase {

	private static ListView homeList(Activity main) {
		return (ListView) main.findViewById(R.id.home_mListView);
	}

	/** The goods key of each row's left cell (the list shows two goods a row). */
	private static String keys(Activity main) {
		StringBuilder out = new StringBuilder();
		ListView list = homeList(main);
		// Walks every adapter item and keeps only HomeListModel rows, so header items are skipped;
		// the result is space separated, for example "G1001 G1003".
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof HomeListModel) {
				out.append(((HomeListModel) row).getGoodskey()).append(' ');
			}
		}
		return out.toString().trim();
	}

	@Test
	public void startRestoresSavedLoginAndOpensMain() throws Exception {
		// commit writes the preferences at once, before InitialActivity is built and reads them.
		CommonApplication.sp.edit().putString("account", "13800000001").putString("userkey", "U100001")
				.putString("messageModel", "{\"userkey\":\"U100001\",\"nickname\":\"老王\"}").commit();
		Activity initial = Robolectric.buildActivity(InitialActivity.class).setup().get();
		waitFor(() -> shadowOf(initial).peekNextStartedActivity() != null);
		started(initial, MainActivity.class);
		assertEquals("U100001", CommonApplication.USERKEY);
		assertEquals("老王", CommonApplication.messageModel.getNickname());
		// The read URL must point at the test server's /read path.
		assertEquals(server.url("/read"), CommonApplication.WEBSERVICE_READ_URL);
	}

	@Test
	public void locationAtStartSetsTheCity() throws Exception {
		// Set before the activity is built and cleared in finally, so later tests never see it.
		System.setProperty("baidu.location.citycode", "167");
		try {
			Robolectric.buildActivity(InitialActivity.class).setup();
			waitFor(() -> "210200".equals(CommonApplication.CITY_CODE));
			assertEquals("大连市", CommonApplication.CITYNAME);
			// The city code is stored both in the static field and in the preferences.
			assertEquals("210200", CommonApplication.sp.getString("SP_CITY_CODE", ""));
		} finally {
			System.clearProperty("baidu.location.citycode");
		}
	}

	/** The carousel's pager: its pages are [last, banners..., first]. */
	private static ViewPager carousel(Activity main) {
		return (ViewPager) main.getFragmentManager().findFragmentById(R.id.viewPage_out).getView().findViewById(R.id.viewPager);
	}

	@Test
	public void bannersShowOnceAndOpenTheirPage() throws Exception {
		connect();
		PausedExecutorService tasks = new PausedExecutorService();
		// The paused executor holds every AsyncTask, so the first load and the refresh below are
		// both issued before either runs.
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// a refresh before the server answers: two carousel answers arrive
		drag(main.findViewById(R.id.home_mPullListView), 300);
		// Both loads run here, so two carousel answers arrive one after the other.
		tasks.runAll();
		// The default executor is restored before waiting, so later tasks run normally.
		ShadowPausedAsyncTask.overrideExecutor(null);
		ViewPager pager = carousel(main);
		waitFor(() -> pager.getAdapter() != null);
		settle();
		// Still 4 pages after two answers, so the second answer replaced the banners rather than
		// adding to them.
		assertEquals(4, pager.getAdapter().getCount());
		// Page 2 of [last, banner 1, banner 2, first] is the second banner.
		pager.setCurrentItem(2, false);
		settle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Only the child scrolled into view sits at the pager's scroll offset, so just that
			// page is clicked.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		assertEquals("http://wap.retail.example/good/showGood.do?goodskey=G1004&pricemarkkey=-1&isapp=1&userkey=",
				started(main, WebGoodsActivity.class).getStringExtra("url"));
	}

	/** The category tile at index i of the home page. */
	private static View tile(Activity main, int i) {
		return ((ViewGroup) main.findViewById(R.id.ll_home_type)).getChildAt(i);
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception {
		MainActivity main = main(0);
		// The four category tiles come from the server, so clicks wait for all of them.
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.ll_home_type)).getChildCount() == 4);
		assertEquals("优惠活动", ((TextView) tile(main, 1).findViewById(R.id.tv_type_title)).getText().toString());
		tile(main, 0).performClick();
		started(main, HotSaleActivity.class);
		tile(main, 1).performClick();
		assertEquals("http://wap.retail.example/promotion/show.do?datakey=PR02&isapp=1&userkey=",
				started(main, WebGoodsActivity.class).getStringExtra("url"));
		// The orders tile asks for login first and opens the orders once a user is logged in.
		tile(main, 3).performClick();
		started(main, LoginActivity.class);
		login("13800000002");
		tile(main, 3).performClick();
		started(main, OrderActivity.class);
	}

	@Test
	public void signInOncePerDay() throws Exception {
		MainActivity main = main(0);
		waitFor(() -> tile(main, 2) != null);
		tile(main, 2).performClick();
		// started removes the login intent, which keeps the final null check about the signed-in
		// clicks only.
		started(main, LoginActivity.class);
		String userkey = login("13800000003");
		tile(main, 2).performClick();
		// The first sign-in of the day adds 5 points.
		waitFor(() -> "恭喜您，今日签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", server.area(Users.class).byKey(userkey).get("score"));
		tile(main, 2).performClick();
		// A second sign-in on the same day is refused and the score stays 5.
		waitFor(() -> "您今日已签过，请明日再来".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("5", server.area(Users.class).byKey(userkey).get("score"));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void floorsOpenTheirTargets() throws Exception {
		MainActivity main = main(0);
		// Listeners are attached only when floor data is bound; both ends of the floors are waited
		// on.
		waitFor(() -> main.findViewById(R.id.floor4bottom).hasOnClickListeners() && main.findViewById(R.id.floor1top).hasOnClickListeners());
		// floor01 comes as indexnum 2, 1, 3: each image opens its own entry
		int[] images = { R.id.floor2left, R.id.floor2top, R.id.floor4bottom };
		String[] goods = { "G1001", "G1002", "G1009" };
		// Each image is paired with its goods key by index.
		for (int i = 0; i < 3; i++) {
			main.findViewById(images[i]).performClick();
			assertEquals(goods[i], started(main, GooddetailActivity.class).getStringExtra("goodskey"));
		}
		main.findViewById(R.id.floor1top).performClick();
		assertEquals("http://wap.retail.example/promotion/show.do?datakey=PR01&isapp=1&userkey=",
				started(main, WebGoodsActivity.class).getStringExtra("url"));
		// This floor entry has no target and opens the empty web screen.
		main.findViewById(R.id.floor2bottom).performClick();
		WebNullActivity none = next(main, WebNullActivity.class);
		none.findViewById(R.id.ll_back).performClick();
		assertTrue(none.isFinishing());
	}

	@Test
	public void cityPickReloadsHome() throws Exception {
		MainActivity main = main(0);
		waitFor(() -> keys(main).contains("G1009"));
		main.findViewById(R.id.city_line).performClick();
		// The city screen is started for a result, so its request intent is kept to deliver the
		// answer back.
		ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		OtherActivity other = Robolectric.buildActivity(OtherActivity.class, pick.intent).setup().get();
		ListView cities = (ListView) other.findViewById(R.id.list);
		// All 6 cities must be bound before the sidebar can jump.
		waitFor(() -> cities.getAdapter().getCount() == 6);
		settle();
		View sidebar = other.findViewById(R.id.sidebar);
		// "D" is the 4th of the 27 letters: the list goes to 大连市
		sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() * 3.5f / 27, 0));
		settle();
		// The jump scrolls the list so that position 1 is the first visible row.
		assertEquals(1, cities.getFirstVisiblePosition());
		cities.getChildAt(0).findViewById(R.id.choseCity).performClick();
		assertEquals("210200", CommonApplication.CITY_CODE);
		assertEquals("大连市", CommonApplication.sp.getString("SP_CITYNAME", ""));
		// The result is handed back to MainActivity by hand, which makes the home list reload for
		// the new city.
		shadowOf(main).receiveResult(pick.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
		waitFor(() -> keys(main).contains("G1008"));
		// G1008 appears and G1010 drops out of the list after the reload.
		assertFalse(keys(main).contains("G1010"));
		assertEquals("大连市", ((TextView) main.findViewById(R.id.city_check)).getText().toString());
	}

	@Test
	public void newsListAndDetail() throws Exception {
		MainActivity main = main(0);
		main.findViewById(R.id.news).performClick();
		NewsActivity news = next(main, NewsActivity.class);
		ListView list = (ListView) news.findViewById(R.id.newsListView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		clickRow(list, 1);
		NewsDetailActivity detail = next(news, NewsDetailActivity.class);
		waitFor(() -> ((TextView) detail.findViewById(R.id.newsdetail_title)).getText().toString().equals("端午配送安排"));
		assertTrue(((TextView) detail.findViewById(R.id.newsdetail_content)).getText().toString().startsWith("端午期间"));
		// the server refuses: the list shows "no news", the detail stays empty
		CommonApplication.SERVER_PASS = "wrong";
		NewsActivity none = Robolectric.buildActivity(NewsActivity.class).setup().get();
		waitFor(() -> none.findViewById(R.id.layoutmessgae).getVisibility() == View.VISIBLE);
		// The detail is built directly with a msgkey extra, not from a list click.
		Activity empty = Robolectric.buildActivity(NewsDetailActivity.class, new Intent().putExtra("msgkey", "N01")).setup().get();
		settle();
		assertEquals("", ((TextView) empty.findViewById(R.id.newsdetail_title)).getText().toString());
	}

	@Test
	public void hotSaleListsBestSellers() throws Exception {
		MainActivity main = main(0);
		waitFor(() -> tile(main, 0) != null);
		tile(main, 0).performClick();
		HotSaleActivity hot = next(main, HotSaleActivity.class);
		ListView list = (ListView) hot.findViewById(R.id.hotsaleListView);
		waitFor(() -> list.getAdapter() != null);
		// The list holds 11 best sellers, and its first row opens G1004.
		assertEquals(11, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("五常大米 10kg", ((TextView) row.findViewById(R.id.hotsale_titletitle)).getText().toString());
		row.findViewById(R.id.hotsale_layout).performClick();
		assertEquals("G1004", started(hot, GooddetailActivity.class).getStringExtra("goodskey"));
	}

	@Test
	public void sortActivityShowsEveryName() throws Exception {
		connect();
		SortActivity sort = Robolectric.buildActivity(SortActivity.class).setup().get();
		TextView names = (TextView) sort.findViewById(R.id.sort);
		waitFor(() -> names.getText().length() > 0);
		// Each name is followed by a newline, including the last.
		assertEquals("今日热销\n优惠活动\n签到送积分\n我的订单\n", names.getText().toString());
	}

	@Test
	public void promotionPageLoadsAndShares() throws Exception {
		MainActivity main = main(0);
		waitFor(() -> tile(main, 1) != null);
		tile(main, 1).performClick();
		WebGoodsActivity web = next(main, WebGoodsActivity.class);
		waitFor(() -> ((TextView) web.findViewById(R.id.tv_center)).getText().toString().equals("新人专享"));
		WebView page = (WebView) web.findViewById(R.id.wapGoods);
		assertEquals("http://wap.retail.example/promotion/show.do?datakey=PR02&isapp=1&userkey=&dataProCityStr=210000_210100",
				shadowOf(page).getLastLoadedUrl());
		web.findViewById(R.id.tv_right).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A volume key leaves the page open; only back finishes it.
		web.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(web.isFinishing());
		web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(web.isFinishing());
	}

	@Test
	public void tabsOpen() throws Exception {
		MainActivity main = main(0);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_pager);
		int[] tabs = { R.id.main_rb_classify, R.id.main_rb_shopping, R.id.main_rb_mine, R.id.main_rb_home };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			// The four tab buttons are clicked in order, so the pager goes to pages 1, 2, 3 and
			// then 0.
			assertEquals((i + 1) % 4, pager.getCurrentItem());
		}
		// A pagetype extra of 3 opens MainActivity straight on page 3.
		MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pagetype", 3)).setup().get();
		assertEquals(3, ((ViewPager) mine.findViewById(R.id.vp_main_pager)).getCurrentItem());
	}

	@Test
	public void shopListPagesAndRefreshes() throws Exception {
		// The price is changed before MainActivity loads so the first goods shows "29" with no
		// decimals.
		server.area(Catalog.class).sku("G100101").currentPrice = "29";
		MainActivity main = main(0);
		waitFor(() -> keys(main).equals("G1001 G1003 G1006 G1009 G1011"));
		// Position 2 of the adapter is the first goods row, whose left cell shows the whole part
		// with a dot and an empty decimal part.
		View first = homeList(main).getAdapter().getView(2, null, homeList(main));
		assertEquals("¥29.", ((TextView) first.findViewById(R.id.tv_home_item_left_money)).getText().toString());
		assertEquals("", ((TextView) first.findViewById(R.id.tv_home_item_left_dian)).getText().toString());
		View pullView = main.findViewById(R.id.home_mPullListView);
		pull(pullView, false);
		// The first pull loads the next page, which ends with G1013.
		waitFor(() -> keys(main).endsWith("G1011 G1013"));
		pull(pullView, false);
		pull(pullView, true);
		// After the pull with true only the first page remains.
		waitFor(() -> keys(main).equals("G1001 G1003 G1006 G1009 G1011"));
		homeList(main).getAdapter().getView(2, null, homeList(main)).findViewById(R.id.ll_right_layout).performClick();
		assertEquals("G1002", started(main, GooddetailActivity.class).getStringExtra("goodskey"));
	}
}
