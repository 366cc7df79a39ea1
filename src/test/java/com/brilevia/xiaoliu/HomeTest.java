package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.InitialActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.HotSaleActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebNullActivity;
import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start, the main tabs and the Home tab (issue 4), against the stand-in. */
public class HomeTest extends MainTestBase {

	private static ListView homeList(Activity main) {
		return (ListView) main.findViewById(R.id.home_mListView);
	}

	/** The goods key of each row's left cell (the list shows two goods a row). */
	private static String keys(Activity main) {
		StringBuilder out = new StringBuilder();
		ListView list = homeList(main);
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
		CommonApplication.sp.edit().putString("account", "13800000001").putString("userkey", "U100001")
				.putString("messageModel", "{\"userkey\":\"U100001\",\"nickname\":\"小刘\"}").commit();
		Activity initial = Robolectric.buildActivity(InitialActivity.class).setup().get();
		waitFor(() -> shadowOf(initial).peekNextStartedActivity() != null);
		started(initial, MainActivity.class);
		assertEquals("U100001", CommonApplication.USERKEY);
		assertEquals("小刘", CommonApplication.messageModel.getNickname());
		assertEquals(server.url("/fzjt_read"), CommonApplication.WEBSERVICE_READ_URL);
	}

	@Test
	public void tabsOpen() throws Exception {
		MainActivity main = main(0);
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main_pager);
		int[] tabs = { R.id.main_rb_classify, R.id.main_rb_shopping, R.id.main_rb_mine, R.id.main_rb_home };
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			assertEquals((i + 1) % 4, pager.getCurrentItem());
		}
		MainActivity mine = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pagetype", 3)).setup().get();
		assertEquals(3, ((ViewPager) mine.findViewById(R.id.vp_main_pager)).getCurrentItem());
	}

	@Test
	public void shopListPagesAndRefreshes() throws Exception {
		MainActivity main = main(0);
		waitFor(() -> keys(main).equals("G1001 G1003 G1006 G1009 G1011"));
		View pullView = main.findViewById(R.id.home_mPullListView);
		pull(pullView, false);
		waitFor(() -> keys(main).endsWith("G1011 G1013"));
		pull(pullView, false);
		pull(pullView, true);
		waitFor(() -> keys(main).equals("G1001 G1003 G1006 G1009 G1011"));
		homeList(main).getAdapter().getView(2, null, homeList(main)).findViewById(R.id.ll_right_layout).performClick();
		assertEquals("G1002", started(main, GooddetailActivity.class).getStringExtra("goodskey"));
	}
}
