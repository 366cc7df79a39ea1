/*
 * Tests the category tab, search with its history, and the goods list by tapping real views and
 * waiting on adapter contents that fill after server answers. names() turns a list or grid into
 * one comma-terminated string, so most checks compare a single string per screen. Search hands its
 * query to the goods list through CommonApplication.params, which the tests read and clear between
 * screens.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.SearchRecordsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GoodsListActivity;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The Classify tab, search and the goods list, against the stand-in. */
public class ClassifyTest extends MainTestBase {

	/** The type names (or goods names) a list or grid shows, in order. */
	private static String names(AbsListView list) {
		StringBuilder out = new StringBuilder();
		// A null adapter is checked on each round, so an unfilled list reads as the empty string.
		// Each item is a category model or a goods model, and every name is followed by a comma,
		// e.g. 水果,蔬菜,.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			out.append(item instanceof ClassifyOneModel ? ((ClassifyOneModel) item).typename : ((GoodListModel) item).getGoodsname()).append(',');
		}
		return out.toString();
	}

	@Test
	public void categoriesLeadToTheirGoods() throws Exception {
		MainActivity main = main(1);
		ListView left = (ListView) main.findViewById(R.id.lv_left_classify), right = (ListView) main.findViewById(R.id.lv_right_classify);
		// The first category's subtypes fill the right list before any tap.
		waitFor(() -> names(right).equals("水果,蔬菜,"));
		assertEquals("生鲜,粮油,服饰,", names(left));
		// Taps go through getChildAt rows, so the lists must already be laid out; tapping the
		// second left category swaps the right list to 米面,食用油,.
		left.getChildAt(1).findViewById(R.id.tv_classify_type).performClick();
		waitFor(() -> names(right).equals("米面,食用油,"));
		right.getChildAt(1).findViewById(R.id.tv_classify_right_title).performClick();
		GridView oil = (GridView) right.getChildAt(1).findViewById(R.id.gv_classify_right_content);
		waitFor(() -> names(oil).equals("花生油,"));
		// Opening the first subtype collapses the second, whose grid goes GONE; settle() lets the
		// layout update before that grid is read.
		right.getChildAt(0).findViewById(R.id.tv_classify_right_title).performClick();
		settle();
		GridView rice = (GridView) right.getChildAt(0).findViewById(R.id.gv_classify_right_content);
		waitFor(() -> names(rice).equals("大米,面粉,"));
		assertEquals(View.GONE, right.getChildAt(1).findViewById(R.id.gv_classify_right_content).getVisibility());
		rice.performItemClick(rice.getChildAt(0), 0, 0);
		GoodsListActivity goods = next(main, GoodsListActivity.class);
		// The chosen subtype reaches the goods list as goodstype in CommonApplication.params.
		assertEquals("20101", CommonApplication.params.get("goodstype"));
		ListView list = (ListView) goods.findViewById(R.id.goods_list);
		waitFor(() -> names(list).equals("五常大米 10kg,"));
	}

	/** The search screen as the home page's search box opens it. */
	private static SearchRecordsActivity search(MainActivity main) throws Exception {
		main.findViewById(R.id.sousuoHome).performClick();
		return next(main, SearchRecordsActivity.class);
	}

	/** Types the word and presses the search button; returns the goods list it opens. */
	private static GoodsListActivity find(SearchRecordsActivity search, String word) throws Exception {
		((EditText) search.findViewById(R.id.goods_sousuo_edit)).setText(word);
		// The word must match some goods, since the returned list is awaited until it has rows.
		search.findViewById(R.id.goods_qiehuan).performClick();
		GoodsListActivity goods = next(search, GoodsListActivity.class);
		waitFor(() -> ((ListView) goods.findViewById(R.id.goods_list)).getAdapter().getCount() > 0);
		return goods;
	}

	@Test
	public void searchKeepsItsHistory() throws Exception {
		MainActivity main = main(0);
		SearchRecordsActivity search = search(main);
		((EditText) search.findViewById(R.id.goods_sousuo_edit)).setText("  ");
		search.findViewById(R.id.goods_qiehuan).performClick();
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		find(search, "苹果");
		// params is cleared so that only the history row can set goodsname again.
		CommonApplication.params.clear();
		search = search(main);
		ListView history = (ListView) search.findViewById(R.id.history_list);
		assertEquals(1, history.getAdapter().getCount());
		clickRow(history, 0);
		started(search, GoodsListActivity.class);
		assertEquals("苹果", CommonApplication.params.get("goodsname"));
		find(search(main), "大米");
		search = search(main);
		history = (ListView) search.findViewById(R.id.history_list);
		// The newest word heads the history. Clearing hides the list, and one search after
		// clearing leaves exactly one entry.
		assertEquals("{search_keyword=大米}", history.getAdapter().getItem(0).toString());
		search.findViewById(R.id.clea_history_bt).performClick();
		assertEquals(View.INVISIBLE, history.getVisibility());
		find(search, "米");
		assertEquals(1, ((ListView) search(main).findViewById(R.id.history_list)).getAdapter().getCount());
	}

	@Test
	public void goodsListSortsSwitchesAndOpensGoods() throws Exception {
		GoodsListActivity goods = find(search(main(0)), "果");
		ListView list = (ListView) goods.findViewById(R.id.goods_list);
		assertEquals("红富士苹果 5斤装,海南芒果 2斤,烟台苹果礼盒,", names(list));
		// The first jg tap keeps the search order, the second reverses it, and sj gives a third
		// order.
		goods.findViewById(R.id.jg).performClick();
		waitFor(() -> names(list).equals("红富士苹果 5斤装,海南芒果 2斤,烟台苹果礼盒,"));
		goods.findViewById(R.id.jg).performClick();
		waitFor(() -> names(list).equals("烟台苹果礼盒,海南芒果 2斤,红富士苹果 5斤装,"));
		goods.findViewById(R.id.sj).performClick();
		waitFor(() -> names(list).equals("海南芒果 2斤,烟台苹果礼盒,红富士苹果 5斤装,"));
		// goods_qiehuan switches to the grid: the grid's pull view is shown and the list's is
		// GONE; row 1 of the grid opens G1009.
		goods.findViewById(R.id.goods_qiehuan).performClick();
		GridView grid = (GridView) goods.findViewById(R.id.goods_list2);
		assertEquals(View.VISIBLE, goods.findViewById(R.id.ListView_PullListView2).getVisibility());
		assertEquals(View.GONE, goods.findViewById(R.id.ListView_PullListView).getVisibility());
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.collection_detail2).performClick();
		assertEquals("G1009", started(goods, GooddetailActivity.class).getStringExtra("goodskey"));
	}

	@Test
	public void goodsListPagesAndRefreshes() throws Exception {
		GoodsListActivity goods = find(search(main(0)), "苹果");
		((EditText) goods.findViewById(R.id.goods_sousuoEdit)).setText("");
		goods.findViewById(R.id.goods_sousuoBtn).performClick();
		ListView list = (ListView) goods.findViewById(R.id.goods_list);
		waitFor(() -> list.getAdapter().getCount() == 10);
		View pullView = goods.findViewById(R.id.ListView_PullListView);
		pull(pullView, false);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertTrue(names(list).startsWith("五常大米 10kg,红富士苹果 5斤装,") && names(list).endsWith(",烟台苹果礼盒,"));
		pull(pullView, true);
		waitFor(() -> list.getAdapter().getCount() == 10);
	}
}
