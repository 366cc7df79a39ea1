/*
 * Drives the Mine tab's list screens under Robolectric against the server set up by
 * ServerTestBase. Each test seeds the server's areas (favourites, groups, activities, users) for a
 * freshly logged-in user and opens the screen with open. It then waits until the list holds the
 * expected rows and checks the drawn rows, clicks, drags and started intents. The touch helpers
 * space their events a second apart and then advance the main looper 600 ms through frames, so
 * delayed refreshes, swipe menus and load-more calls have run before anything is asserted.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.CampaignActivity;
import com.brilevia.xiaoliu.retail.CollectionActivity;
import com.brilevia.xiaoliu.retail.ConsultationActivity;
import com.brilevia.xiaoliu.retail.DemoActivity;
import com.brilevia.xiaoliu.retail.ErrorActivity;
import com.brilevia.xiaoliu.retail.FeedbackActivity;
import com.brilevia.xiaoliu.retail.IntegralActivity;
import com.brilevia.xiaoliu.retail.IntegralMainActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.ServiceSelectionActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebXiaoliuActivity;
import com.brilevia.xiaoliu.retail.frame.group.GroupActivity;
import com.brilevia.xiaoliu.retail.frame.group.GroupDetailsWebViewActivity;
import com.brilevia.xiaoliu.retail.frame.model.CollectionModel;
import com.brilevia.xiaoliu.retail.frame.model.GroupModel;
import com.brilevia.xiaoliu.retail.pullrefresh.ui.PullToRefreshListView;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Activities;
import com.brilevia.xiaoliu.stub.Catalog;
import com.brilevia.xiaoliu.stub.Favourites;
import com.brilevia.xiaoliu.stub.Groups;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Map;

/** Favourites, consultations, feedback, activities and group buys from the Mine tab; the screens nothing starts. */
public class MineListsTest extends ServerTestBase {

	/**
	 * The userkey that login returned for the current test; JUnit builds a new instance per test,
	 * so it starts unset each time.
	 */
	private String user;

	/**
	 * Runs connect first so the interface list and head parameters are loaded, then builds the
	 * activity with an explicit intent naming itself and takes it through create, start and resume
	 * with setup; callers that keep the controller can drive later lifecycle steps, as the
	 * group-buy reload test does.
	 */
	private <T extends Activity> ActivityController<T> open(Class<T> type) throws Exception {
		connect();
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup();
	}

	/** The list's adapter rows (less headers and footers) once it holds n. */
	private static ListView rows(Activity a, int id, int n) throws Exception {
		ListView lv = a.findViewById(id);
		// Counts data rows only: an adapter holding 4 with one footer view gives 3, matching n =
		// 3. The null check covers lists whose adapter is set only after the first answer arrives.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == n);
		// Lets the posted layout pass run, so getChildAt returns laid-out rows afterwards.
		frames();
		return lv;
	}

	/** Lets posted and delayed work (layout, delayed refreshes) run. */
	private static void frames() {
		// Advances the looper clock by 600 ms and runs whatever was posted with a delay up to
		// then, unlike waitFor's idle, which runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Row i drawn by the list's adapter. */
	private static View row(ListView lv, int i) {
		// Passes no convertView, so the adapter builds a fresh row; it is not attached to the
		// list, so only its texts and visibilities are meaningful, not its position.
		return lv.getAdapter().getView(i, null, lv);
	}

	/** A finger from (x0, y0) to (x1, y1), slowly. */
	private static void drag(View v, float x0, float y0, float x1, float y1) {
		// All four events share down time t and are 1000 ms apart, so the list reads the gesture
		// as slow rather than a fling; the midpoint move lets the view pass its touch slop before
		// the final position.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x1, y1, 0));
		// Lets the scrolling, swipe-menu settling or load-more request that the gesture posted
		// finish before the caller checks anything.
		frames();
	}

	/** Drags the list up until its end shows, then once more there, as a user reaching the bottom does. */
	private static void toEnd(ListView lv) {
		// Each drag moves the content up by the list's height less 40 px; the loop stops once the
		// last position shows or after 20 drags, so a list that never reaches its end cannot loop
		// forever.
		for (int i = 0; i < 20 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
			drag(lv, 100, lv.getHeight() - 20, 100, 20);
		}
		// This extra drag at the end pulls past the last row, which the load-more lists need
		// before they request their next page.
		drag(lv, 100, lv.getHeight() - 20, 100, 20);
	}

	private static String toast() {
		// Text of the latest toast, or null if none has been shown since Robolectric's reset
		// between tests.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void collectionMarksOffShelfAndDeletedGoodsAndOpensTheGoods() throws Exception {
		user = login("13900001201");
		Favourites f = server.area(Favourites.class);
		f.add(user, "G1001");
		f.add(user, "G1005");
		f.add(user, "G1003");
		// The assertions expect the rows newest first: G1003, carrying this status, is row 0, and
		// G1001 is row 2, the one that opens the goods screen.
		server.area(Catalog.class).goods("G1003").status = "2";
		CollectionActivity a = open(CollectionActivity.class).get();
		ListView lv = rows(a, R.id.collection_list, 3);
		assertEquals("收藏(3)", text(a, R.id.tv_center));
		assertEquals("已删除", text(row(lv, 0), R.id.item_coll_sold_out));
		assertEquals("已下架", text(row(lv, 1), R.id.item_coll_sold_out));
		View ok = row(lv, 2);
		assertEquals(View.GONE, ok.findViewById(R.id.item_coll_sold_out).getVisibility());
		assertEquals("红富士苹果 5斤装", text(ok, R.id.collection_title));
		assertEquals("¥29.90", text(ok, R.id.collection_price));
		assertEquals("¥39.90", text(ok, R.id.collection_oldprice));
		// With no header rows, child 2 is adapter position 2; the started intent carries that
		// row's key as the goodskey extra.
		lv.performItemClick(lv.getChildAt(2), 2, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(GooddetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("G1001", next.getStringExtra("goodskey"));
	}

	@Test
	public void swipeDeleteRemovesOnlyWhatTheServerRemoved() throws Exception {
		user = login("13900001202");
		Favourites f = server.area(Favourites.class);
		for (String g : new String[] {"G1001", "G1002", "G1003"}) {
			f.add(user, g);
		}
		CollectionActivity a = open(CollectionActivity.class).get();
		ListView lv = rows(a, R.id.collection_list, 3);
		// Removing G1003 on the server after the list loaded keeps it on screen. With rows newest
		// first, the unswiped delete click on child 0 targets G1003, and the assertions below
		// expect that row to stay because the server had nothing to delete.
		f.remove(user, "G1003");
		lv.getChildAt(0).findViewById(R.id.collect_delete).performClick();
		ViewGroup second = (ViewGroup) lv.getChildAt(1);
		int y = second.getTop() + second.getHeight() / 2;
		// Drags right to left by 200 px through the middle of the second row, slowly enough to
		// open its swipe menu; the next assertion requires the row to be scrolled by exactly its
		// delete button's width.
		drag(lv, lv.getWidth() - 10, y, lv.getWidth() - 210, y);
		View delete = second.findViewById(R.id.collect_delete);
		assertEquals(delete.getWidth(), second.getScrollX());
		delete.performClick();
		// Only the second row's delete removes anything, so the count drops from 3 to 2 and the
		// opened row scrolls back to 0.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		assertEquals("收藏(2)", text(a, R.id.tv_center));
		assertEquals(0, second.getScrollX());
		assertEquals("G1003", ((CollectionModel) lv.getAdapter().getItem(0)).getGoodskey());
		assertEquals("[G1001]", f.list(user).toString());
		// Re-adding G1003 lets both remaining deletes succeed. Position 1 is deleted before
		// position 0, so position 0 still exists once the list has shrunk.
		f.add(user, "G1003");
		row(lv, 1).findViewById(R.id.collect_delete).performClick();
		row(lv, 0).findViewById(R.id.collect_delete).performClick();
		// Once both rows are gone, the screen hides the list and shows the empty layout, so the
		// wait is on that layout rather than on a count.
		waitFor(() -> a.findViewById(R.id.Layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, lv.getVisibility());
		assertEquals(0, f.list(user).size());
	}

	@Test
	public void emptyCollectionOffersShopping() throws Exception {
		user = login("13900001203");
		CollectionActivity a = open(CollectionActivity.class).get();
		waitFor(() -> "收藏(0)".equals(text(a, R.id.tv_center)));
		assertTrue(a.findViewById(R.id.Layout).isShown());
		// The empty layout's button must start MainActivity with pagetype 0, set
		// CommonApplication.num to 1 and finish this screen.
		a.findViewById(R.id.order_nullbutton).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("pagetype", -1));
		assertEquals(1, CommonApplication.num);
		assertTrue(a.isFinishing());
	}

	@Test
	public void consultationsShowTheUsersQuestionsAndReplies() throws Exception {
		user = login("13900001204");
		Favourites f = server.area(Favourites.class);
		f.ask(user, "G1001", "苹果甜吗？");
		// ask returns a handle that reply takes, so only the G1004 question gets an answer.
		f.reply(f.ask(user, "G1004", "是新米吗？"), "是今年的新米");
		// This login switches CommonApplication's user fields to a second account; its question on
		// the same goods must not appear, leaving two rows.
		f.ask(login("13900001205"), "G1004", "包邮吗？");
		// Puts the first user's key back after the second login replaced it, before the screen
		// reads it.
		CommonApplication.USERKEY = user;
		ConsultationActivity a = open(ConsultationActivity.class).get();
		ListView lv = rows(a, R.id.consultation_list, 2);
		assertEquals("我的咨询(2)", text(a, R.id.tv_center));
		View asked = row(lv, 0);
		assertEquals("苹果甜吗？", text(asked, R.id.consultation_question));
		assertEquals(View.GONE, asked.findViewById(R.id.consultation_answer).getVisibility());
		// Row 0's view is passed as the convertView, so this also checks that a reused row with a
		// hidden answer shows the answer again.
		View replied = lv.getAdapter().getView(1, asked, lv);
		assertEquals("五常大米 10kg", text(replied, R.id.consultation_title));
		assertEquals("是今年的新米", text(replied, R.id.consultation_answer));
		assertEquals(View.VISIBLE, replied.findViewById(R.id.consultation_answer).getVisibility());
	}

	@Test
	public void noConsultationsShowTheEmptyView() throws Exception {
		user = login("13900001206");
		ConsultationActivity a = open(ConsultationActivity.class).get();
		waitFor(() -> "我的咨询(0)".equals(text(a, R.id.tv_center)));
		assertTrue(a.findViewById(R.id.consultation_null).isShown());
	}

	/** Opens the kind sheet and picks entry i (0-3). */
	private static void kind(Activity a, int i) {
		// The selector opens a dialog; entry i is the i-th child of its content layout, and the
		// picked index is what the screen sends as advicetype, so entry 2 gives "2".
		a.findViewById(R.id.feedback_selectview).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((ViewGroup) d.findViewById(R.id.lLayout_content)).getChildAt(i).performClick();
	}

	@Test
	public void feedbackSendsTheChosenKindAndText() throws Exception {
		user = login("13900001207");
		FeedbackActivity a = open(FeedbackActivity.class).get();
		((EditText) a.findViewById(R.id.feedback_edittext)).setText("配送很快");
		// The counter shows the text's length, four characters here.
		assertEquals("4", text(a, R.id.edittextsize));
		kind(a, 2);
		assertEquals("投诉   ", text(a, R.id.feedback_selectview));
		a.findViewById(R.id.feedback_submit).performClick();
		// Success finishes the activity, so waiting on isFinishing covers the whole round trip
		// before the toast and the stored form are read.
		waitFor(a::isFinishing);
		assertEquals("意见反馈成功", toast());
		// The server keeps each sent form as a map of its posted fields; entry 0 is the only one
		// here.
		Map<String, String> kept = server.area(Activities.class).feedback.get(0);
		assertEquals("2", kept.get("advicetype"));
		assertEquals("配送很快", kept.get("advicecontext"));
		assertEquals(user, kept.get("userkey"));
	}

	@Test
	public void feedbackRefusesBlankTextNoKindAndReportsAFailedSend() throws Exception {
		FeedbackActivity a = open(FeedbackActivity.class).get();
		View submit = a.findViewById(R.id.feedback_submit);
		((EditText) a.findViewById(R.id.feedback_edittext)).setText("   ");
		submit.performClick();
		assertEquals("请输入意见反馈内容", toast());
		((EditText) a.findViewById(R.id.feedback_edittext)).setText("好用");
		submit.performClick();
		assertEquals("选择建议类型", toast());
		kind(a, 0);
		// Points the write address at a local port with nothing listening, so the send fails; the
		// screen must stay open and the server must keep no form.
		CommonApplication.WEBSERVICE_WRITE_URL = "http://127.0.0.1:1/write";
		submit.performClick();
		waitFor(() -> "意见反馈失败".equals(toast()));
		assertFalse(a.isFinishing());
		assertTrue(server.area(Activities.class).feedback.isEmpty());
	}

	@Test
	public void campaignsListTheJoinedActivitiesAndOpenTheirPage() throws Exception {
		// Opened before any login, the screen starts LoginActivity instead of loading its list.
		CampaignActivity out = open(CampaignActivity.class).get();
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		user = login("13900001208");
		server.area(Activities.class).join(user, "A02");
		server.area(Activities.class).join(user, "A01");
		CampaignActivity a = open(CampaignActivity.class).get();
		ListView lv = rows(a, R.id.Campaign_list, 2);
		assertEquals("新人注册送券", text(row(lv, 0), R.id.title));
		assertEquals("至2024-04-30", text(row(lv, 1), R.id.textView2));
		// Clicking row 1, the A01 activity, starts the web screen with a url extra that carries
		// that activity's key.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(WebXiaoliuActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://wap.retail.example/activity/show.do?actvtkey=A01", next.getStringExtra("url"));
	}

	@Test
	public void groupBuysAreListedByStatusTab() throws Exception {
		user = login("13900001209");
		Groups g = server.area(Groups.class);
		// The third argument is the status; statuses 1 to 3 get one buy each, and join returns the
		// fight code checked at the end.
		g.join(user, "GB01", "1");
		g.join(user, "GB02", "2");
		String failed = g.join(user, "GB03", "3");
		GroupActivity a = open(GroupActivity.class).get();
		// Tab 0 lists all three and each other tab one; every adapter holds two rows beyond the
		// data, one before it, so the first data row is position 1.
		int[] counts = {3, 1, 1, 1};
		for (int i = 0; i < 4; i++) {
			ListView lv = group(a, i);
			// Copied into a local so the lambda captures an effectively final value.
			int n = counts[i];
			waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == n + 2);
		}
		// Clicking the fourth tab header must move the pager to item 3 and the underline from the
		// first tab to the fourth.
		a.findViewById(R.id.layout_4).performClick();
		assertEquals(3, ((ViewPager) a.findViewById(R.id.oder_viewpager)).getCurrentItem());
		assertEquals(View.VISIBLE, a.findViewById(R.id.xiantiao_4).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.xiantiao_1).getVisibility());
		ListView lv = group(a, 3);
		View r = lv.getAdapter().getView(1, null, lv);
		assertEquals("拼团失败", text(r, R.id.Group_type));
		assertEquals("压榨花生油2人团", text(r, R.id.Group_name));
		r.findViewById(R.id.Group_Layout).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(GroupDetailsWebViewActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(failed, next.getStringExtra("fightcode"));
	}

	/** The XListView of tab i. */
	private static ListView group(GroupActivity a, int i) throws Exception {
		ViewPager pager = a.findViewById(R.id.oder_viewpager);
		Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		// The fragment's view exists only after the pager has attached it, so the lookup waits for
		// it.
		waitFor(() -> f.getView() != null);
		return f.getView().findViewById(R.id.Group_List);
	}

	@Test
	public void groupBuysLoadTwentyMoreAtTheEndAndAgainAfterAReturn() throws Exception {
		user = login("13900001210");
		Groups g = server.area(Groups.class);
		// 45 buys in one status: pages of 20 make the list go from 20 to 40 rows, seen as 22 and
		// 42 with the two extra rows.
		for (int i = 0; i < 45; i++) {
			g.join(user, "GB01", "1");
		}
		ActivityController<GroupActivity> c = open(GroupActivity.class);
		ListView lv = group(c.get(), 0);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 22);
		// the first page comes twice, from the fragment's view and from its resume
		waitForAnswers();
		frames();
		toEnd(lv);
		waitFor(() -> lv.getAdapter().getCount() == 42);
		// Position 21 is the first row of the second page (extra row at 0, first page at 1 to 20),
		// so a doubled or repeated first page would put a different code here.
		assertEquals("F1025", ((GroupModel) lv.getAdapter().getItem(21)).getFightcode());
		// Takes the activity through pause, stop, restart, start and resume, as a return from
		// another screen does; the list must again show one first page and load the second at the
		// end.
		c.pause().stop().restart().start().resume();
		ListView again = group(c.get(), 0);
		waitFor(() -> again.getAdapter().getCount() == 22);
		frames();
		toEnd(again);
		waitFor(() -> again.getAdapter().getCount() == 42);
		assertEquals("F1025", ((GroupModel) again.getAdapter().getItem(21)).getFightcode());
	}

	@Test
	public void groupDetailLoadsThePageSharesAndOpensTheOrder() throws Exception {
		user = login("13900001211");
		String fight = server.area(Groups.class).join(user, "GB02", "1");
		connect();
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsWebViewActivity.class).putExtra("fightcode", fight);
		// Built by hand instead of with open because the screen needs the fightcode extra.
		GroupDetailsWebViewActivity a = Robolectric.buildActivity(GroupDetailsWebViewActivity.class, in).setup().get();
		android.webkit.WebView web = a.findViewById(R.id.Group_WebView);
		ShadowWebView sw = shadowOf(web);
		// The loaded page combines the WAP root, the fight code, isapp=1, the logged-in userkey
		// and CommonApplication's start value for dataProCityStr.
		assertEquals(CommonApplication.WAP + "/tourdiy/sharetourdiy.do?fightcode=" + fight + "&isapp=1&userkey=" + user
				+ "&dataProCityStr=210000_210100", sw.getLastLoadedUrl());
		Object page = sw.getJavascriptInterface("local_obj");
		Method show = page.getClass().getMethod("showSource", String.class);
		// Lets the reflective call through even if the interface class is not public.
		show.setAccessible(true);
		for (String s : new String[] {"", "五常大米5人团", "/tourdiy/sharetourdiy.do?fightcode=" + fight, "http://img/p.png"}) {
			// Feeds showSource four strings in turn, as the page's script would, before the share
			// button is used.
			show.invoke(page, s);
		}
		a.findViewById(R.id.tv_right).performClick();
		assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// An order code the server doesn't know ends in the network-failure toast; GO1001 then
		// opens ServiceSelectionActivity with Selection 1 and stores the order and its goods in
		// CommonApplication's evaluation data.
		sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.retail.example/order.do?ordercode=GO9999&orderstatus=1");
		waitFor(() -> "获取数据失败,请检查网络连接".equals(toast()));
		sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.retail.example/order.do?ordercode=GO1001&orderstatus=1");
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(ServiceSelectionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("Selection", 0));
		assertEquals("GO1001", CommonApplication.getEvaluationData().getOrdercode());
		assertEquals("G1004", CommonApplication.getEvaluationData().getModel().getGoodskey());
	}

	@Test
	public void integralScreensShowTwoOffersTheSecondGreyed() throws Exception {
		// Both screens are checked alike: two offers, a fixed background color on the first row, a
		// fixed text color on the second, and a back button that finishes the screen.
		for (Class<? extends Activity> type : new Class[] {IntegralActivity.class, IntegralMainActivity.class}) {
			Activity a = open(type).get();
			ListView lv = rows(a, R.id.integral_list, 2);
			assertEquals("积分兑换", text(a, R.id.tv_center));
			assertEquals(0xffff9800, ((ColorDrawable) lv.getChildAt(0).getBackground()).getColor());
			assertEquals(0xff999999, ((TextView) lv.getChildAt(1).findViewById(R.id.integral_shiyon)).getCurrentTextColor());
			a.findViewById(R.id.ll_back).performClick();
			assertTrue(a.isFinishing());
		}
		// ErrorActivity only has to open and stay open.
		assertFalse(open(ErrorActivity.class).get().isFinishing());
	}

	@Test
	public void demoListsCasesPageByPageAndRefreshes() throws Exception {
		DemoActivity a = open(DemoActivity.class).get();
		frames();
		PullToRefreshListView pull = a.findViewById(R.id.mPullListView);
		ListView lv = pull.getRefreshableView();
		// One extra row follows the data: the first page holds 5 cases, the end pull adds 2, and a
		// second end pull adds nothing.
		waitFor(() -> lv.getAdapter().getCount() == 5 + 1);
		assertEquals("沈阳生鲜门店", text(lv.getAdapter().getView(0, null, lv), R.id.list_item_home_title));
		toEnd(lv);
		waitFor(() -> lv.getAdapter().getCount() == 7 + 1);
		toEnd(lv);
		frames();
		assertEquals(7 + 1, lv.getAdapter().getCount());
		// Drags down until row 0 sits at the very top, since the pull to refresh starts only from
		// there.
		while (lv.getFirstVisiblePosition() > 0 || lv.getChildAt(0).getTop() < 0) {
			drag(lv, 100, 20, 100, lv.getHeight() - 20);
		}
		// A 400 px downward drag on the pull view refreshes, dropping the list back to the first 5
		// cases.
		drag(pull, 100, 20, 100, 420);
		waitFor(() -> lv.getAdapter().getCount() == 5 + 1);
	}
}
