/*
 * Shows a paged, sortable, searchable goods list that flips between a ListView and a GridView,
 * both backed by the one goodListModels list. Every load goes through initData, which resets the 1
 * to 10 page window or checks hasNext, then getGoodsListData, which runs GetHotSaleAsyncTask with
 * the shared CommonApplication.params map and merges the reply in its callback. Sort headers and
 * search rewrite entries of that map and then reload from the first page. initView reads the map's
 * "goodsname" entry, so it must be present before the activity starts. requestSeq lets only the
 * newest reply change the list.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.adapter.GoodsListAdapter;
import com.brilevia.xiaoliu.retail.frame.adapter.GoodsListAdapter2;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.brilevia.xiaoliu.retail.frame.net.GetHotSaleAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;

/**
 * A single onClick handles back, view switching, search and the three sort headers, and hides the
 * keyboard first for every click.
 */
public class GoodsListActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Visible in list mode (falg true); goods_list2 is its grid counterpart for falg false.
	 */
	private ListView goods_list;
	private GridView goods_list2;

	private ImageView goodslistback;

	private GoodsListAdapter goodsListAdapter;

	private GoodsListAdapter2 goodsListAdapter2;

	private ImageView goods_qiehuan;

	/**
	 * Together with goodslist_null, this is shown only when a reply leaves goodListModels empty,
	 * and both are hidden otherwise.
	 */
	private ImageView goodslist_tu;

	/**
	 * Clicks on these three layouts are dispatched in onClick to the sales, price and time sort
	 * branches.
	 */
	private LinearLayout xl, jg, sj;

	private TextView goods_sousuoBtn;

	private TextView goodslist_null;

	private TextView goods_xiaoliang;

	private TextView goods_jiage;

	private TextView goods_shijian;

	private ImageView goods_xiaoliang_tubiao;

	private ImageView goods_jiage_tubiao;

	private ImageView goods_shijian_tubiao;

	private EditText goods_sousuoEdit;

	/**
	 * Counts clicks on xl, and its parity picks the sort value; clicking jg or sj resets it to 0,
	 * so the next xl click starts again from the even branch.
	 */
	int index = 0;

	/**
	 * Click counter for sj, checked before it is incremented; reset by clicks on xl and jg.
	 */
	int index2 = 0;

	/**
	 * Click counter for jg; unlike the other two it is incremented before the parity check, so the
	 * first jg click takes the odd branch.
	 */
	int index3 = 0;

	/**
	 * True while the ListView is the visible mode and false for the GridView; the fetch callback
	 * uses it to decide which adapter to notify.
	 */
	private boolean falg = true;

	private String str = "";
	/**
	 * 分页加载控件
	 */
	private AbPullToRefreshView mPullToRefreshView;
	/**
	 * 分页加载控件
	 */
	private AbPullToRefreshView mPullToRefreshView2;

	/**
	 * 从第几个开始
	 */
	int fromnum = 1;
	/**
	 * 从第几个结束
	 */
	int tonum = 10;

	boolean isFirst = true;

	/**
	 * 是否有下一页
	 */
	boolean hasNext = true;

	/**
	 * Number of the latest fetch; replies from earlier fetches are not applied.
	 */
	private int requestSeq = 0;

	private LinearLayout sousuolan;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodslist);
		MyApplication.getInstance().addActivity(this);
		// The list must exist before initAdapter and initAdapter2 run, because both adapters are
		// built around this same reference and later notifications rely on it being shared.
		goodListModels = new ArrayList<GoodListModel>();
		initView();
		initAdapter();
		initAdapter2();
		initmPullToRefreshView();
		initmPullToRefreshView2();
		// Runs last so both pull views already have their listeners when the first page request
		// starts.
		initData(true);
	}

	/**
	 * 界面初始化
	 */
	private void initView()
	{
		mPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.ListView_PullListView);
		mPullToRefreshView2 = (AbPullToRefreshView) findViewById(R.id.ListView_PullListView2);
		xl = (LinearLayout) findViewById(R.id.xl);
		jg = (LinearLayout) findViewById(R.id.jg);
		sj = (LinearLayout) findViewById(R.id.sj);
		sousuolan = (LinearLayout) findViewById(R.id.sousuolan);
		xl.setOnClickListener(this);
		jg.setOnClickListener(this);
		sj.setOnClickListener(this);
		goods_xiaoliang = (TextView) findViewById(R.id.goods_xiaoliang);
		goods_jiage = (TextView) findViewById(R.id.goods_jiage);
		goods_shijian = (TextView) findViewById(R.id.goods_shijian);
		goodslist_null = (TextView) findViewById(R.id.goodslist_null);
		goods_xiaoliang_tubiao = (ImageView) findViewById(R.id.goods_xiaoliang_tubiao);
		goods_jiage_tubiao = (ImageView) findViewById(R.id.goods_jiage_tubiao);
		goods_shijian_tubiao = (ImageView) findViewById(R.id.goods_shijian_tubiao);
		goodslistback = (ImageView) findViewById(R.id.goodslistback);
		goods_qiehuan = (ImageView) findViewById(R.id.goods_qiehuan);
		goodslist_tu = (ImageView) findViewById(R.id.goodslist_tu);
		goods_sousuoBtn = (TextView) findViewById(R.id.goods_sousuoBtn);
		goods_sousuoEdit = (EditText) findViewById(R.id.goods_sousuoEdit);
		goods_list = (ListView) findViewById(R.id.goods_list);
		goods_list2 = (GridView) findViewById(R.id.goods_list2);
		goodslistback.setOnClickListener(this);
		goods_qiehuan.setOnClickListener(this);
		goods_sousuoBtn.setOnClickListener(this);
		// 获取搜索框传来的数据
		goods_sousuoEdit.setText(CommonApplication.params.get("goodsname")
				.toString());// 将用于搜索请求的name设为用于ui显示的输入框里的值
		// 输入框有焦点时显示按钮
		goods_sousuoEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			// The search button and the switch icon take turns: focus in the search box shows the
			// button and hides the switch icon, and losing focus reverses this.
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					goods_sousuoBtn.setVisibility(View.VISIBLE);
					goods_qiehuan.setVisibility(View.GONE);
				}
				else
				{
					goods_sousuoBtn.setVisibility(View.GONE);
					goods_qiehuan.setVisibility(View.VISIBLE);
				}
			}
		});

		// 软键盘回车监听
		goods_sousuoEdit.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Returns true, consuming the event, only for an Enter key-down; Enter key-up and
				// every other key fall through to the default handling.
				boolean flag = false;

				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN)
				{
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// The search runs only when the input method manager reports it is active; the
					// key-down is consumed either way.
					if (imm.isActive())
					{
						// 搜索
						GoodsSousuo();
					}
					if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						flag = true;
				}
				return flag;
			}

		});
	}

	/**
	 * 商品列表适配器
	 */
	public void initAdapter()
	{
		// 消除listview头部和尾部的下划线
		goods_list.setDividerHeight(0);
		// The adapter keeps the goodListModels reference, so the fetch callback only has to call
		// notifyDataSetChanged after editing the list.
		goodsListAdapter = new GoodsListAdapter(goodListModels, this,
				R.layout.collection_item);
		goods_list.setAdapter(goodsListAdapter);
	}

	/**
	 * 商品列表适配器
	 */
	public void initAdapter2()
	{
		// Shares the exact list used by the ListView adapter, so switching modes needs no copying.
		goodsListAdapter2 = new GoodsListAdapter2(goodListModels, this,
				R.layout.collection_item2);
		goods_list2.setAdapter(goodsListAdapter2);
	}

	/**
	 * 商品列表数据
	 */
	public void getGoodsListData(final boolean isRefreshing)
	{
		// Every fetch takes a new number; the callback compares its captured seq with the field to
		// tell whether a newer fetch has started since.
		final int seq = ++requestSeq;
		GetHotSaleAsyncTask hotSaleAsyncTask = new GetHotSaleAsyncTask(this,
				CommonApplication.params, String.valueOf(fromnum),
				String.valueOf(tonum));
		hotSaleAsyncTask
				.setHotsalelistener(new GetHotSaleAsyncTask.Hotsalelistener()
				{
					@Override
					public void getHotesaleResult(
							ArrayList<GoodListModel> hotsaleModel)
					{
						// A stale reply still stops the refresh or load indicator for its own
						// mode, but leaves the list and the paging window untouched.
						if (seq != requestSeq)
						{
							onFinishRefresh(isRefreshing);
							return;
						}
						// A non-empty page moves the window forward by 10, for example 1 to 10
						// becomes 11 to 20. Only a null or empty reply sets hasNext false, so a
						// short last page still allows one more load, which then comes back empty.
						if ((hotsaleModel != null) && (hotsaleModel.size() > 0))
						{
							hasNext = true;
							// 设置从第几个加载
							fromnum = tonum + 1;
							// 设置到第几个结束
							tonum = tonum + 10;
						}
						else
						{
							hasNext = false;
						}
						// The old items are cleared only once the reply arrives, so they stay on
						// screen while a refresh is pending. A null reply on refresh still empties
						// the list and leads to the empty state below.
						if (isRefreshing)
						{
							goodListModels.clear();
						}
						if (hotsaleModel != null)
							goodListModels.addAll(hotsaleModel);
						// Visibility is reapplied for the current mode because an earlier empty
						// reply may have hidden both pull views and lists.
						if (falg)
						{
							mPullToRefreshView.setVisibility(View.VISIBLE);
							mPullToRefreshView2.setVisibility(View.GONE);
							goods_list.setVisibility(View.VISIBLE);
							goodsListAdapter.notifyDataSetChanged();
						}
						else
						{
							mPullToRefreshView.setVisibility(View.GONE);
							mPullToRefreshView2.setVisibility(View.VISIBLE);
							goods_list2.setVisibility(View.VISIBLE);
							goodsListAdapter2.notifyDataSetChanged();
						}
						// The empty check runs after the mode branch, so its hiding of both views
						// overrides what that branch just showed.
						if (goodListModels.size() < 1)
						{
							mPullToRefreshView.setVisibility(View.GONE);
							mPullToRefreshView2.setVisibility(View.GONE);
							goods_list.setVisibility(View.GONE);
							goods_list2.setVisibility(View.GONE);
							goodslist_tu.setVisibility(View.VISIBLE);
							goodslist_null.setVisibility(View.VISIBLE);
						}
						else
						{
							goodslist_tu.setVisibility(View.GONE);
							goodslist_null.setVisibility(View.GONE);
						}
						// 停止刷新和加载
						onFinishRefresh(isRefreshing);
					}
				});
		// Callbacks from this task update fields and views of the activity, including requestSeq,
		// fromnum, tonum and hasNext.
		hotSaleAsyncTask.execute((Void) null);
	}

	private ArrayList<GoodListModel> goodListModels;

	/**
	 * 搜索
	 */
	public void GoodsSousuo()
	{
		// Search applies sort "1" and sortstyle "1", the same values and sales highlight as an
		// even-parity xl click, and reloads from page one. The click counters keep their values.
		RepeatUtils.HideKeyboard(goods_sousuoEdit);// 关闭软键盘
		CommonApplication.params.put("province", CommonApplication.PROVICE_CODE);
		CommonApplication.params.put("city", CommonApplication.CITY_CODE);
		CommonApplication.params.put("sort", "1");
		CommonApplication.params.put("sortstyle", "1");
		CommonApplication.params.put("goodsname", goods_sousuoEdit.getText()
				.toString());
		CommonApplication.params.put("goodstype", CommonApplication.GOODSTYPE);
		goods_xiaoliang_tubiao.setImageResource(R.drawable.xiala1);
		goods_xiaoliang.setTextColor(Color.parseColor("#98d055"));
		goods_jiage_tubiao.setImageResource(R.drawable.xialla_02);
		goods_jiage.setTextColor(Color.parseColor("#333333"));
		goods_shijian_tubiao.setImageResource(R.drawable.xialla_02);
		goods_shijian.setTextColor(Color.parseColor("#333333"));
		initData(true);
	}

	@Override
	public void onClick(View v)
	{
		// Runs before the switch, so every click, including the back button, closes the soft
		// keyboard.
		RepeatUtils.HideKeyboard(goods_sousuoEdit);// 关闭软键盘
		switch (v.getId())
		{
			// 返回
			case R.id.goodslistback:
				finish();
				break;
			// 切换
			case R.id.goods_qiehuan:
				// The view switch is ignored while the list is empty, so the empty-state views
				// stay in charge.
				if (goodListModels.size() > 0)
				{
					if (falg)
					{
						goods_qiehuan.setBackgroundResource(R.drawable.list_02);
						goods_list.setVisibility(View.GONE);
						mPullToRefreshView.setVisibility(View.GONE);
						goods_list2.setVisibility(View.VISIBLE);
						mPullToRefreshView2.setVisibility(View.VISIBLE);
						// 设置gridview列表滚动到第一个
						goods_list.setSelection(0);
						// Both views are scrolled to the top on either switch, so the newly shown
						// one starts at the first item.
						goods_list2.setSelection(0);
						falg = false;
					}
					else
					{
						goods_qiehuan.setBackgroundResource(R.drawable.list_icon);
						// 切换
						goods_list.setVisibility(View.VISIBLE);
						mPullToRefreshView.setVisibility(View.VISIBLE);
						goods_list2.setVisibility(View.GONE);
						mPullToRefreshView2.setVisibility(View.GONE);
						// 设置listview列表滚动到第一个
						goods_list.setSelection(0);
						goods_list2.setSelection(0);
						falg = true;
					}
				}
				break;
			// 搜索
			case R.id.goods_sousuoBtn:
				GoodsSousuo();
				break;
			// 销量
			case R.id.xl:
				// Sales sorting always sends sortstyle "1". An even count (0 on the first click)
				// sends sort "1" with the xiala1 icon; an odd count sends sort "0" with the green
				// icon. Then index is incremented and the list reloads.
				index2 = 0;
				index3 = 0;
				if (index % 2 != 0)
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "0");
					CommonApplication.params.put("sortstyle", "1");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);

					goods_xiaoliang_tubiao
							.setImageResource(R.drawable.xialla_02_green);
					goods_xiaoliang.setTextColor(Color.parseColor("#98d055"));
					goods_jiage_tubiao.setImageResource(R.drawable.xialla_02);
					goods_jiage.setTextColor(Color.parseColor("#333333"));
					goods_shijian_tubiao.setImageResource(R.drawable.xialla_02);
					goods_shijian.setTextColor(Color.parseColor("#333333"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				else
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "1");
					CommonApplication.params.put("sortstyle", "1");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);
					goods_xiaoliang_tubiao.setImageResource(R.drawable.xiala1);
					goods_xiaoliang.setTextColor(Color.parseColor("#98d055"));
					goods_jiage_tubiao.setImageResource(R.drawable.xialla_02);
					goods_jiage.setTextColor(Color.parseColor("#333333"));
					goods_shijian_tubiao.setImageResource(R.drawable.xialla_02);
					goods_shijian.setTextColor(Color.parseColor("#333333"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				index++;
				// 加载数据
				initData(true);
				break;
			// 价格
			case R.id.jg:
				// Price sorting always sends sortstyle "0". The first click makes index3 1, which
				// is odd, so it sends sort "0" with the green icon; the second click sends sort
				// "1" with xiala1.
				index = 0;
				index2 = 0;
				index3++;
				if (index3 % 2 != 0)
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "0");
					CommonApplication.params.put("sortstyle", "0");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);
					goods_xiaoliang_tubiao.setImageResource(R.drawable.xialla_02);
					goods_xiaoliang.setTextColor(Color.parseColor("#333333"));
					goods_jiage_tubiao
							.setImageResource(R.drawable.xialla_02_green);
					goods_jiage.setTextColor(Color.parseColor("#98d055"));
					goods_shijian_tubiao.setImageResource(R.drawable.xialla_02);
					goods_shijian.setTextColor(Color.parseColor("#333333"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				else
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "1");
					CommonApplication.params.put("sortstyle", "0");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);
					goods_xiaoliang_tubiao.setImageResource(R.drawable.xialla_02);
					goods_xiaoliang.setTextColor(Color.parseColor("#333333"));
					goods_jiage_tubiao.setImageResource(R.drawable.xiala1);
					goods_jiage.setTextColor(Color.parseColor("#98d055"));
					goods_shijian_tubiao.setImageResource(R.drawable.xialla_02);
					goods_shijian.setTextColor(Color.parseColor("#333333"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				// 加载数据
				initData(true);
				break;
			// 时间
			case R.id.sj:
				// Time sorting always sends sortstyle "2" and follows the same parity pattern as
				// sales, with index2 checked before it is incremented.
				index = 0;
				index3 = 0;
				if (index2 % 2 != 0)
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "0");
					CommonApplication.params.put("sortstyle", "2");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);
					goods_xiaoliang_tubiao.setImageResource(R.drawable.xialla_02);
					goods_xiaoliang.setTextColor(Color.parseColor("#333333"));
					goods_jiage_tubiao.setImageResource(R.drawable.xialla_02);
					goods_jiage.setTextColor(Color.parseColor("#333333"));
					goods_shijian_tubiao
							.setImageResource(R.drawable.xialla_02_green);
					goods_shijian.setTextColor(Color.parseColor("#98d055"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				else
				{
					// 加载数据
					CommonApplication.params
							.put("province", CommonApplication.PROVICE_CODE);
					CommonApplication.params.put("city",
							CommonApplication.CITY_CODE);
					CommonApplication.params.put("sort", "1");
					CommonApplication.params.put("sortstyle", "2");
					CommonApplication.params.put("goodstype",
							CommonApplication.GOODSTYPE);
					goods_xiaoliang_tubiao.setImageResource(R.drawable.xialla_02);
					goods_xiaoliang.setTextColor(Color.parseColor("#333333"));
					goods_jiage_tubiao.setImageResource(R.drawable.xialla_02);
					goods_jiage.setTextColor(Color.parseColor("#333333"));
					goods_shijian_tubiao.setImageResource(R.drawable.xiala1);
					goods_shijian.setTextColor(Color.parseColor("#98d055"));
					goods_list.setSelection(0);
					goods_list2.setSelection(0);
				}
				index2++;
				//加载数据
				initData(true);
				break;
		}
	}

	/**
	 * 停止刷新或者加载更多
	 */
	public void onFinishRefresh(boolean isRefresh)
	{
		// Both pull views are finished whichever one started the load. On refresh each header is
		// set to state 3 before onHeaderRefreshFinish; on load-more only the footers are finished.
		if (isRefresh)
		{
			mPullToRefreshView.mHeaderView
					.setState(3);
			mPullToRefreshView.onHeaderRefreshFinish();
			mPullToRefreshView2.mHeaderView
					.setState(3);
			mPullToRefreshView2.onHeaderRefreshFinish();
		}
		else
		{
			mPullToRefreshView.onFooterLoadFinish();
			mPullToRefreshView2.onFooterLoadFinish();
		}
	}

	/**
	 * 分页加载初始化
	 */
	public void initmPullToRefreshView()
	{
		// 设置能够下拉刷新
		mPullToRefreshView.setPullRefreshEnable(true);
		// 设置能够上拉加载
		mPullToRefreshView.setLoadMoreEnable(true);
		// 设置下拉刷新监听器
		mPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener()
		{
			public void onHeaderRefresh(AbPullToRefreshView view)
			{
				// A pull-down always restarts from the first page through initData(true).
				initData(true);
			}
		});
		// 设置上拉加载监听器
		mPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener()
		{
			public void onFooterLoad(AbPullToRefreshView view)
			{
				// A pull-up asks initData(false) for the next window, which stops at once when
				// hasNext is false.
				initData(false);
			}
		});
	}

	/**
	 * 分页加载初始化
	 */
	public void initmPullToRefreshView2()
	{
		// 设置能够下拉刷新
		mPullToRefreshView2.setPullRefreshEnable(true);
		// 设置能够上拉加载
		mPullToRefreshView2.setLoadMoreEnable(true);
		// 设置下拉刷新监听器
		mPullToRefreshView2
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener()
				{
					public void onHeaderRefresh(AbPullToRefreshView view)
					{
						// Same wiring as the list's pull view, so both modes share the paging
						// state fromnum, tonum and hasNext.
						initData(true);
					}
				});
		// 设置上拉加载监听器
		mPullToRefreshView2.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener()
		{
			public void onFooterLoad(AbPullToRefreshView view)
			{
				initData(false);
			}
		});
	}

	/**
	 * 初始化数据
	 * 
	 * @param isRefreshing
	 *            是否刷新（否则加载下一页）
	 */
	public void initData(boolean isRefreshing)
	{
		// A load-more with no next page only stops the footer and sends no request. A refresh
		// resets the window to items 1 to 10 before fetching.
		if (!isRefreshing)
		{
			// 是否有下一页
			if (!hasNext)
			{
				// 停止加载
				onFinishRefresh(false);
				return;
			}
		}// 否则重新赋初值
		else
		{
			fromnum = 1;// 初值为 1
			tonum = 10;// 初值为 10
		}

		getGoodsListData(isRefreshing);
	}
}
