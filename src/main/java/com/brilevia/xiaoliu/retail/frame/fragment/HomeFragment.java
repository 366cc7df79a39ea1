/*
 * A shopping home screen that builds one scrolling ListView. Its header views hold a search and
 * city bar, a row of category icons, an image carousel and four image "floor" sections, with a
 * paged list of goods below them. onCreateView inflates the views and then starts several async
 * tasks: carousel, categories, four floor requests and the first page of goods. Each task's
 * listener fills shared lists and views when its result arrives. Pull-down refresh reruns all of
 * them through flush(), and pull-up loads the next page of ten. The current city and user data
 * live in static CommonApplication fields, and the city list is saved to SharedPreferences as
 * JSON.
 */
package com.brilevia.xiaoliu.retail.frame.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.SearchRecordsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.HotSaleActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.NewsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.OtherActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebNullActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.HomeShopListAdapter;
import com.brilevia.xiaoliu.retail.frame.bean.CityBean;
import com.brilevia.xiaoliu.retail.frame.model.FloorHomeModel;
import com.brilevia.xiaoliu.retail.frame.model.HomeListModel;
import com.brilevia.xiaoliu.retail.frame.model.SortModel;
import com.brilevia.xiaoliu.retail.frame.model.UrlModel;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserSigningMoudel;
import com.brilevia.xiaoliu.retail.frame.net.FloorHomeAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetInitUrlListAsynctask;
import com.brilevia.xiaoliu.retail.frame.net.GetParameterFromNet;
import com.brilevia.xiaoliu.retail.frame.net.HomeSortAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.SortAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.TurnImgAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.UserSigningAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.ADInfo;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.CycleViewPager;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.ViewFactory;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.LocationUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商城首页
 */
@SuppressLint("NewApi")
public class HomeFragment extends Fragment implements View.OnClickListener, UserSigningAsyncTask.GetUserSignListener,ComponentCallbacks2{
	/**
	 * Image slots of the four floors, found by initTopView. The floor01 request fills img4 to
	 * img6, floor02 fills img1 to img3, floor03 fills img7 and floor04 fills img8 to img10.
	 */
	ImageView img1,img2,img3,img4,img5,img6,img7,img8,img9,img10;
	private HomeShopListAdapter adapter;
	private ListView mListView;
	Context mContext;
	private ImageView home_shangla_iv;
	LinearLayout shouye1, shouye2;
	LinearLayout home_top1, home_top2, home_top3, home_top4;
	private CycleViewPager cycleViewPager;
	private TextView city_check;
	LayoutInflater inflater;
	
	/**
	 * Four image option sets that differ only in their stub drawable. All of them cache on disk
	 * but not in memory and decode as RGB_565 with in-sample scaling.
	 */
	private DisplayImageOptions options;
	private DisplayImageOptions options2;
	private DisplayImageOptions options3;
	private DisplayImageOptions options4;
	
	/**
	 * Carousel entries from the last TurnImgAsyncTask result. The carousel click handler looks up
	 * each slide's link here by position.
	 */
	List<SortModel> sortModelsList;
	/**
	 * Small-image URLs derived from sortModelsList, one per carousel entry and in the same order.
	 */
	private List<String> picList;
	/**
	 * Single Toast reused by showTextToast, so a new message replaces the old one instead of
	 * queueing behind it.
	 */
	private android.widget.Toast toast = null;
	// ====分页=======
	HashMap<String, Object> params;
	boolean isFirst = true;
	/**
	 * Paging state. hasNext is cleared when a page comes back empty or null. fromnum..tonum is the
	 * requested window of ten, starting at 1..10 and moving to 11..20 after a non-empty page.
	 */
	boolean hasNext = true;
	int fromnum = 1;
	int tonum = 10;
	// =========
	ArrayList<HomeListModel> homeListModelsList = null;
	/**
	 * Saved city list. saveCityBeans loads it lazily from the "SP_CITYS" preference and reuses it
	 * on later calls.
	 */
	private CityBean cityBean = null;
	String flagType = "";
	private AbPullToRefreshView mPullToRefreshView;// 刷新
	/**
	 * Carousel data. infos holds one ADInfo per picture, and views holds the ImageViews handed to
	 * the CycleViewPager, with extra copies at both ends.
	 */
	private List<ADInfo> infos;
	private List<ImageView> views;// 每个轮播图对象

	/**
	 * Besides the base cleanup, drops the context reference and clears the shared ImageLoader
	 * memory and disk caches. Images are therefore downloaded again the next time any screen shows
	 * them.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mContext!=null){
			mContext=null;
		}
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
		System.gc();
	}

	/**
	 * Wires the views and starts every first load. The order matters: the collections and image
	 * options must exist, and initTopView must have found shouye1 and img1..img10, before any task
	 * listener writes to them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		mContext = getActivity();

		View view = inflater.inflate(R.layout.fragment_home, container, false);
		mPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.home_mPullListView);
		mListView = (ListView) view.findViewById(R.id.home_mListView);
		home_shangla_iv = (ImageView) view.findViewById(R.id.home_shangla_iv);
		home_shangla_iv.setOnClickListener(this);
		// Shows the back-to-top button only when scrolling stops with a row other than the first
		// at the top, and hides it at position 0. Header views count as positions, so the button
		// appears once shouye1 has scrolled away.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (mListView.getFirstVisiblePosition() > 0) {
						home_shangla_iv.setVisibility(View.VISIBLE);
					}
					if (mListView.getFirstVisiblePosition() == 0) {
						home_shangla_iv.setVisibility(View.GONE);
					}
					break;

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

		});
		// Created before any task starts, because every result listener clears and refills these
		// lists.
		homeListModelsList = new ArrayList<HomeListModel>();
		picList = new ArrayList<String>();
		sortModelsList = new ArrayList<SortModel>();
		infos = new ArrayList<ADInfo>();
		params = new HashMap<String, Object>();
		views = new ArrayList<ImageView>();

		initBitmap();//初始化图片效果
		
		initTopView();//初始化顶部布局
		initTurnImg();//初始化获取轮播图
		initListData();//初始化获取分类图标
		
		//四个楼层数据
		initFloorData1();
		initFloorData2();
		initFloorData3();
		initFloorData4();
		
		initAdapter();//初始化adapter并绑定数据，添加大部分控件回调函数
		initData(true);//初始化分页参数，获取首页列表数据

		return view;
	}
	
	
	/**
	 * Builds the four option sets used by the floor methods. They must exist before
	 * initFloorData1..4 run.
	 */
	private void initBitmap(){
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.zujian2) 
				.cacheInMemory(false).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.build();
		
		options2 = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zujian1_1) 
		.cacheInMemory(false).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		options3 = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zujian1_2) 
		.cacheInMemory(false).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		
		options4 = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.zujian3) 
		.cacheInMemory(false).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
	}

	/**
	 * 列表点击
	 */
	public void adapterSetListener() {
		// The position given by the adapter indexes homeListModelsList directly, and its goodskey
		// is passed to the goods detail screen. The two interest callbacks do nothing here.
		adapter.setListener(new ListViewListener() {
			@Override
			public void setOnClickListener(int position) {
				// 商品详情
				String goodskey = homeListModelsList.get(position).getGoodskey();
				Intent intent = new Intent(getActivity(),GooddetailActivity.class);
				intent.putExtra("goodskey", goodskey);
				startActivity(intent);
			}
			@Override
			public void setInterestOnClickListener(TextView v, int position) {
			}
			@Override
			public void setInterestOnClickListener(ImageView v, int position) {
			}
		});
	}

	/**
	 * Inflates the two header layouts and the four floor layouts, sets the search, news and city
	 * handlers, and nests the floor layouts inside the headers.
	 */
	private void initTopView() {
		shouye1 = (LinearLayout) inflater.inflate(R.layout.shouye1, null);
		shouye2 = (LinearLayout) inflater.inflate(R.layout.shouye2, null);
		home_top1 = (LinearLayout) inflater.inflate(R.layout.home_top1, null);
		home_top2 = (LinearLayout) inflater.inflate(R.layout.home_top2, null);
		home_top3 = (LinearLayout) inflater.inflate(R.layout.home_top3, null);
		home_top4 = (LinearLayout) inflater.inflate(R.layout.home_top4, null);

		ImageView newsimage=(ImageView) shouye1.findViewById(R.id.news);
		newsimage.setOnClickListener(this);
		shouye1.findViewById(R.id.home_sousuo).setOnClickListener(this);// 搜索
		shouye1.findViewById(R.id.sousuoHome).setOnClickListener(this);// 搜索
		// The city label starts from the static CITYNAME, and the same city is recorded in the
		// saved city list right away.
		city_check = (TextView) shouye1.findViewById(R.id.city_check);
		LinearLayout city_line = (LinearLayout) shouye1.findViewById(R.id.city_line);
		city_check.setText(CommonApplication.CITYNAME);//城市偏好
		saveCityBeans();//保存偏好城市到城市list
		city_line.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OtherActivity.class);
				// Sends the whole saved city list as JSON to the city picker, with request code
				// 1001 marking the request.
				intent.putExtra("otherCitys", JsonUtils.toJSON(cityBean));// 其它城市
				startActivityForResult(intent, 1001);
			}
		});

		LinearLayout ll_home_top1 = (LinearLayout) shouye1.findViewById(R.id.ll_home_top1);
		LinearLayout ll_home_top2 = (LinearLayout) shouye1.findViewById(R.id.ll_home_top2);
		LinearLayout ll_home_top3 = (LinearLayout) shouye2.findViewById(R.id.ll_home_top3);
		LinearLayout ll_home_top4 = (LinearLayout) shouye2.findViewById(R.id.ll_home_top4);

		// Each floor layout exposes its own image ids. home_top1 supplies img1 to img3, home_top2
		// supplies img4 to img6, home_top3 supplies img7 and home_top4 supplies img8 to img10.
		img1 = (ImageView) home_top1.findViewById(R.id.floor1left);
		img2 = (ImageView) home_top1.findViewById(R.id.floor1top);
		img3 = (ImageView) home_top1.findViewById(R.id.floor1bottom);
		img4 = (ImageView) home_top2.findViewById(R.id.floor2left);
		img5 = (ImageView) home_top2.findViewById(R.id.floor2top);
		img6 = (ImageView) home_top2.findViewById(R.id.floor2bottom);
		img7 = (ImageView) home_top3.findViewById(R.id.floor3left);
		img8 = (ImageView) home_top4.findViewById(R.id.floor4top);
		img9 = (ImageView) home_top4.findViewById(R.id.floor4right);
		img10 = (ImageView) home_top4.findViewById(R.id.floor4bottom);
		
		// The containers cross over here: ll_home_top1 receives home_top2 and ll_home_top2
		// receives home_top1. Each floor's images therefore appear in the other container.
		ll_home_top1.addView(home_top2);
		ll_home_top2.addView(home_top1);
		ll_home_top3.addView(home_top3);

		ll_home_top4.addView(home_top4);
		
		// The headers are added here, before initAdapter sets the adapter. Older platform versions
		// of ListView only accept headers in that order.
		mListView.addHeaderView(shouye1);
		mListView.addHeaderView(shouye2);

	}

	/**
	 * Adds the current static city code, name and province code to cityBean and writes the whole
	 * bean back as JSON. The bean is loaded on the first call only: from "SP_CITYS" if that string
	 * is non-empty, otherwise as a new bean.
	 */
	public void saveCityBeans() {// 保存偏好城市
		if (cityBean == null) {
			Log.i("log", "CommonApplication.sp==" + CommonApplication.sp);
			// Opens the "userInfo" preferences if the shared static handle is still null.
			// initUserInfo later reads from the same handle.
			if (CommonApplication.sp == null) {
				CommonApplication.sp = getActivity().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
			}
			Log.i("log", "CommonApplication.sp==" + CommonApplication.sp);
			String citysJson = CommonApplication.sp.getString("SP_CITYS", "");
			Log.i("log", "citysJson==" + citysJson);
			if (citysJson.length() > 0) {
				cityBean = JsonUtils.fromJSON(CityBean.class, citysJson);
			} else {
				cityBean = new CityBean();
			}
		}

		// 插入最新的城市编码城市名称
		cityBean.addRsplist(cityBean.setRsplist(
				CommonApplication.CITY_CODE, CommonApplication.CITYNAME,
				CommonApplication.PROVICE_CODE));

		// 数据存入SP文件
		SharedPreferences.Editor editor = CommonApplication.sp.edit();

		// commit() writes synchronously on the calling thread, so the saved list is on disk before
		// the method returns.
		editor.putString("SP_CITYS", JsonUtils.toJSON(cityBean));// 以JSON的格式保存
		editor.commit();
	}

	/**
	 * Always replaces the map instead of reusing it, because flush() clears the field. Example:
	 * after one non-empty page the map holds fromnum 11 and tonum 20 with the current province and
	 * city codes.
	 */
	public void initParams() {
		params = new HashMap<String, Object>();
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("fromnum", fromnum);
		params.put("tonum", tonum);
	}

	/**
	 * true ends the header (refresh) animation and false ends the footer (load more) animation.
	 * The value must match how the request was started.
	 */
	public void onFinishRefresh(boolean isRefreshing) {// 停止刷新效果
		if (isRefreshing) {
			mPullToRefreshView.mHeaderView
					.setState(3);
			mPullToRefreshView.onHeaderRefreshFinish();
		} else {
			mPullToRefreshView.onFooterLoadFinish();
		}
	}

	/**
	 * Enables pull-down and pull-up on the refresh view. Pull-down reruns everything through
	 * flush(), and pull-up asks initData(false) for the next page.
	 */
	public void initView() {// 刷新加载更多
		// 下拉刷新
		mPullToRefreshView.setPullRefreshEnable(true);
		// 上拉加载
		mPullToRefreshView.setLoadMoreEnable(true);

		mPullToRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						// If the read URL is blank, location, URL list, parameters and user info
						// are requested again before flush(). Those tasks are only started, so
						// flush() runs right away without waiting for their results.
						if (CommonApplication.WEBSERVICE_READ_URL.trim().equals("")) {
							LocationUtil locationUtil = new LocationUtil(getActivity()
									.getApplicationContext(), null);
							locationUtil.locationClient.start();
							initListUrl();
							getParameter();
							initUserInfo();
							flush();
						} else {
							flush();
						}
					}
				});

		mPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				initData(false);
			}
		});

	}

	/**
	 * The result callback is empty, so this method only starts the task.
	 */
	private void initListUrl() {
		GetInitUrlListAsynctask initUrlListAsynctask = new GetInitUrlListAsynctask();
		initUrlListAsynctask.setInitUrlsListener(new GetInitUrlListAsynctask.GetInitUrlsListener() {
			@Override
			public void getInitUrlsResult(ArrayList<UrlModel> urlModels) {
			}
		});
		initUrlListAsynctask.execute((Void) null);
	}

	private void getParameter() {
		GetParameterFromNet getParameterFromNet = new GetParameterFromNet();
		getParameterFromNet.setGetParameterListener(new GetParameterFromNet.GetParameterListener() {

			@Override
			public void getParameterResult() {
				// Checks the static server name and password once the task reports back, and shows
				// a toast if either is null or empty.
				if (CommonApplication.SERVER_NAME == null || CommonApplication.SERVER_NAME.equals("") || CommonApplication.SERVER_PASS==null || CommonApplication.SERVER_PASS.equals("")) {
					Toast.makeText(getActivity(), "用户名密码错误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		getParameterFromNet.execute((Void) null);
	}

	/**
	 * Copies account, password and user key from preferences into the static fields, each
	 * defaulting to an empty string. The stored "messageModel" JSON is parsed back into a
	 * UserMessageModel.
	 */
	private void initUserInfo() {
		CommonApplication.ACCOUNT = CommonApplication.sp.getString("account", "");
		CommonApplication.PASSWORD = CommonApplication.sp.getString("password", "");
		CommonApplication.USERKEY = CommonApplication.sp.getString("userkey", "");
		String jsonResult = CommonApplication.sp.getString("messageModel", "");
		CommonApplication.messageModel = JsonUtils.fromJSON( UserMessageModel.class, jsonResult);
	}

	/**
	 * Resets the screen for a new load. It updates the city label and saved list, empties the
	 * goods list and the carousel and request data, then restarts every request as onCreateView
	 * does. initData(true) rebuilds the params that were cleared here.
	 */
	public void flush() {
		city_check.setText(CommonApplication.CITYNAME);
		saveCityBeans();
		homeListModelsList.clear();
		adapter.notifyDataSetChanged();
		picList.clear();
		sortModelsList.clear();
		infos.clear();
		params.clear();
		views.clear();
		
		initTurnImg();
		initListData();
		
		initFloorData1();
		initFloorData2();
		initFloorData3();
		initFloorData4();
		
		initData(true);
	}

	/**
	 * For a pull-up load with no next page, it only ends the footer animation. For a refresh, the
	 * window returns to 1..10 before the request is built.
	 */
	public void initData(boolean isRefreshing) {
		if (!isRefreshing) {
			if (!hasNext) {
				onFinishRefresh(isRefreshing);
				return;
			}
		} else {
			fromnum = 1;
			tonum = 10;
		}
		initParams();
		initListHomeData(isRefreshing);
	}

	/**
	 * Starts one page request using the params built just before. The listener captures
	 * isRefreshing, so each response knows whether it replaces the list or appends to it.
	 */
	public void initListHomeData(final boolean isRefreshing) {
		HomeSortAsyncTask homeSortAsyncTask = new HomeSortAsyncTask(mContext,
				params);
		homeSortAsyncTask
				.setHomeListListener(new HomeSortAsyncTask.HomeListListener() {
					@Override
					public void getHomeListResult(ArrayList<HomeListModel> homeListModel) {
						ArrayList<HomeListModel> newhomeListModels = homeListModel;
						// Any non-empty page moves the window forward by ten, so a full refresh
						// that returns results leaves the window at 11..20, ready for the next
						// pull-up. An empty or null page stops further pull-up requests until the
						// next refresh.
						if (newhomeListModels != null
								&& newhomeListModels.size() > 0) {
							hasNext = true;// 有数据则默认下一页还有数据
							fromnum = tonum + 1;
							tonum = tonum + 10;
						} else {
							hasNext = false;
						}
						if (isRefreshing) {
							homeListModelsList.clear();
						}
						// Only a null result shows the "no goods in this city" toast. A non-null
						// empty list just adds nothing.
						if(newhomeListModels!=null){
							homeListModelsList.addAll(newhomeListModels);
						}else{
							showTextToast("当前城市暂无商品，敬请期待");
						}
						adapter.notifyDataSetChanged();

						onFinishRefresh(isRefreshing);
					}
				});
		homeSortAsyncTask.execute((Void) null);
	}

	/**
	 * Rebuilds the category icon row from scratch. Old icons are removed first, so repeated calls
	 * do not stack duplicates.
	 */
	public void initListData() {
		SortAsyncTask sortTask = new SortAsyncTask(mContext);
		sortTask
				.setSortListener(new SortAsyncTask.SortListener() {
					@Override
					public void getSortResult(final ArrayList<SortModel> sortModels) {
						LinearLayout ll_home_type = (LinearLayout) shouye1.findViewById(R.id.ll_home_type);
						ll_home_type.removeAllViews();
						if (sortModels != null) {
							for (int i = 0; i < sortModels.size(); i++) {
								View home_tvType = inflater.inflate(R.layout.home_tv_type, null);
								// The view id is set to the loop index, and the click switch below
								// reads it back. Only indices 0 to 3 have actions, and any further
								// icons do nothing when tapped.
								home_tvType.setId(i);

								ImageView iv_type_img = (ImageView) home_tvType.findViewById(R.id.iv_type_img);
								TextView tv_type_title = (TextView) home_tvType.findViewById(R.id.tv_type_title);

								tv_type_title.setText(sortModels.get(i).getSortname());
								ImageLoader.getInstance().displayImage(sortModels.get(i).getLogourl(),iv_type_img);// 全局
								// The 1.0 weight on each icon splits the row into equal parts.
								LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
								home_tvType.setLayoutParams(param);
								ll_home_type.addView(home_tvType);
								home_tvType.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										switch (v.getId()) {
										case 0:
											// 第一个，热销
											Intent intent = new Intent(
													getActivity(),
													HotSaleActivity.class);
											startActivity(intent);
											break;
										case 1:
											// 第二个，网页链接
											String url = sortModels.get(1).getLinkurl();
											// A link that is null, empty or the literal text
											// "null" opens the empty web page. Otherwise the link
											// gets the app flag and current user key appended.
											if (url == null|| url.equals("")|| url.equals("null")) {
												Intent intent3 = new Intent(mContext,WebNullActivity.class);
												startActivity(intent3);
											} else {
												Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
												intent3.putExtra("url",(url+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
												startActivity(intent3);
											}
											break;
										case 2:
											// 第三个，签到送积分
											if (CommonApplication.USERKEY.isEmpty()) {
												Intent intent1 = new Intent(getActivity(),LoginActivity.class);
												startActivity(intent1);
											}
											if (!CommonApplication.USERKEY.isEmpty()) {
												UserSigningAsyncTask usersign = new UserSigningAsyncTask(mContext,CommonApplication.USERKEY);
												usersign.setGetUserSignListener(HomeFragment.this);
												usersign.execute((Void) null);
											}
											break;
										case 3:
											// 第四个，订单
											if (CommonApplication.USERKEY.isEmpty()) {
												Intent intent1 = new Intent(getActivity(),LoginActivity.class);
												intent1.putExtra("ordertype", 0);
												startActivity(intent1);
											}else{
												Intent intent1 = new Intent(getActivity(),OrderActivity.class);
												startActivity(intent1);
											}
											break;
										default:
											break;
										}
									}
								});
							}
						}
					}
				});
		sortTask.execute((Void) null);
	}

	/**
	 * Loads the carousel entries. The pager fragment is looked up in the activity's fragment
	 * manager on every result, and the four carousel lists are cleared before refilling.
	 */
	public void initTurnImg() {
		TurnImgAsyncTask turnAsynctask = new TurnImgAsyncTask(mContext);
		turnAsynctask.setTurnImgListener(new TurnImgAsyncTask.TurnImgListener() {
			@Override
			public void getTurnImgResult(ArrayList<SortModel> sortModels) {
				// The pager is a fragment looked up by R.id.viewPage_out, so it has to exist in
				// the activity's layout by the time the result arrives.
				cycleViewPager = (CycleViewPager) getActivity().getFragmentManager().findFragmentById(R.id.viewPage_out);
				sortModelsList.clear();
				picList.clear();
				infos.clear();
				views.clear();
				if (sortModels != null) {
					sortModelsList.addAll(sortModels);
					for (int i = 0; i < sortModels.size(); i++) {
						// Derives the small-image URL by inserting "_s" before ".png", e.g.
						// "a/b.png" becomes "a/b_s.png". A logo URL without ".png" is used as it is.
						String logoUrl = sortModels.get(i).getLogourl();
						int pngIndex = logoUrl.indexOf(".png");
						String disposeUrl = pngIndex >= 0 ? logoUrl.substring(0, pngIndex) + "_s.png" : logoUrl;
						picList.add(disposeUrl);
					}

					initialize();
					cycleViewPager.look();
				} else {
					cycleViewPager.hide();
				}
			}
		});
		turnAsynctask.execute((Void) null);
	}

	/**
	 * 初始化轮播图
	 */
	private void initialize() {

		for (int i = 0; i < picList.size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(picList.get(i).toString());
			infos.add(info);
		}

		// 将最后一个ImageView添加进来
		if (infos != null && infos.size() > 0) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(
					infos.size() - 1).getUrl()));
			for (int i = 0; i < infos.size(); i++) {
				views.add(ViewFactory.getImageView(getActivity(), infos.get(i)
						.getUrl()));
			}
			// 将第一个ImageView添加进来
			views.add(ViewFactory.getImageView(getActivity(), infos.get(0)
					.getUrl()));
		} else {
			// With no pictures, a single placeholder view from a drawable is shown.
			views.add(ViewFactory.getImageView(getActivity(), "drawable://zujian1_2"));
		}

		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);
		// 加载数据
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		// 设置轮播

		cycleViewPager.setWheel(true);

		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * Builds the link from the sortModelsList entry at position - 1, so position 1 opens the first
	 * entry. A web page opens only when the built URL is at least 40 characters long. The appended
	 * suffix alone is 17 characters, so a missing link ("null", 4 characters) with an empty user
	 * key gives 21 characters and nothing opens.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				String url = "";
				if (sortModelsList.size() > 0) {
					url = (sortModelsList.get(position - 1).getLinkurl() + "&isapp=1&userkey="+ CommonApplication.USERKEY);
				}
				if (url.length() >= 40) {
					Intent intent3 = new Intent(mContext, WebGoodsActivity.class);
					intent3.putExtra("url", url);
					startActivity(intent3);
				}
			} 
		}
	};


	/**
	 * The adapter wraps homeListModelsList itself, not a copy. The click listener and
	 * pull-to-refresh handlers are attached here too.
	 */
	public void initAdapter() {
		adapter = new HomeShopListAdapter(homeListModelsList, mContext,
				R.layout.home_list_item);
		mListView.setAdapter(adapter);
		adapterSetListener();
		initView();
	}

	@Override
	public void onClick(View v) {
		// Both search ids open the same search screen. The back-to-top button scrolls to position
		// 0, the shangla header, and the news icon opens the news screen.
		switch (v.getId()) {
		case R.id.sousuoHome:
		case R.id.home_sousuo:
			Intent intent2 = new Intent(getActivity(),
					SearchRecordsActivity.class);
			startActivity(intent2);
			break;
		case R.id.home_shangla_iv:
			setListViewPos(0);
			break;
		case R.id.news:
			Intent intent1 = new Intent(getActivity(),NewsActivity.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}
	/**
	 * API level 8 and above animate the scroll; earlier versions jump straight to the row.
	 */
	private void setListViewPos(int pos) {
		if (Build.VERSION.SDK_INT >= 8) {
			mListView.smoothScrollToPosition(pos);
		} else {
			mListView.setSelection(pos);
		}

	}

	// 签到
	@Override
	public void getUserSignResult(UserSigningMoudel userSigningMoudel) {
		// Result code "0" means a successful sign-in and "040003" means already signed today. Any
		// other code shows nothing.
		if (userSigningMoudel.getResultcode().equals("0")) {
			Toast.makeText(mContext, "恭喜您，今日签到成功，积分+5", 1000).show();
		} else if (userSigningMoudel.getResultcode()
				.equals("040003")) {
			Toast.makeText(mContext, "您今日已签过，请明日再来", 1000).show();

		}
	}
	/*
	 * 界面隐藏时候，释放资源
	 */
	@Override
	public void onTrimMemory(int level) {
		// Acts only on TRIM_MEMORY_UI_HIDDEN and ignores every other level.
		switch (level) {//界面隐藏时回收
	    case TRIM_MEMORY_UI_HIDDEN:
			// After this branch, picList, sortModelsList, params, infos, views and mListView are
			// null. Code that uses them can only run again after onCreateView has rebuilt them.
			picList.clear();
		 	picList=null;
			sortModelsList.clear();
			sortModelsList=null;
			mListView=null;
			params.clear();
			params=null;
			infos.clear();
			infos=null;
			views.clear();
			views=null;
			
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().clearDiskCache();

			try {
				cycleViewPager.wait();
				cycleViewPager.onStop();
				cycleViewPager.onDestroy();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.gc();
            break;
		 default:
		        break;
		}
	}
	
	/*
	 * 楼层数据
	 */
	public void initFloorData1(){
		// A local map that shadows the params field, so floor requests never touch the paging
		// parameters.
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("floorkey", "floor01");
		
		FloorHomeAsyncTask floorAsynctask = new FloorHomeAsyncTask(mContext, params);
		floorAsynctask.setFloorHomeListener(new FloorHomeAsyncTask.FloorHomeListener() {

			@Override
			public void getFloorHomeResult(final ArrayList<FloorHomeModel> floorHomeModels) {
				
				// A null result disables the three slots and shows placeholders. A non-null empty
				// list leaves the current images and click handlers as they were.
				if (floorHomeModels!=null ) {
					// The indexnum field picks the image slot (1, 2, anything else), and each
					// click handler reads the same entry n, in whatever order the server sends them.
					for(int i=0;i<floorHomeModels.size();i++){
						final String url=floorHomeModels.get(i).getImgurl();
						final int n=i;
						// Entries with the same indexnum overwrite each other, so the last one for
						// a slot wins. For example, two entries with "1" leave img4 showing and
						// opening the second.
						if ("1".equals(floorHomeModels.get(i).getIndexnum())) {
							ImageLoader.getInstance().displayImage(url, img4, options);
							img4.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Flag type "1" opens the goods detail screen with the entry's
									// objkey. Any other type opens its link in a web page, or the
									// empty web page when the link is null, empty or "null".
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						} else if("2".equals(floorHomeModels.get(i).getIndexnum())){
							ImageLoader.getInstance().displayImage(url, img5, options);
							img5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}else{
							ImageLoader.getInstance().displayImage(url, img6, options);
							img6.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}
					}
				}else{
					img4.setClickable(false);
					img5.setClickable(false);
					img6.setClickable(false);
					
					img4.setImageResource(R.drawable.zujian2);
					img5.setImageResource(R.drawable.zujian2);
					img6.setImageResource(R.drawable.zujian2);
				}
			}
		});
		floorAsynctask.execute((Void) null);
	}
	
	/**
	 * Same flow as floor01 for "floor02", but it fills img1 to img3. Slot "1" uses options2 and
	 * the other slots use options3.
	 */
	public void initFloorData2(){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("floorkey", "floor02");
		
		FloorHomeAsyncTask floorAsynctask = new FloorHomeAsyncTask(mContext, params);
		floorAsynctask.setFloorHomeListener(new FloorHomeAsyncTask.FloorHomeListener() {

			@Override
			public void getFloorHomeResult(final ArrayList<FloorHomeModel> floorHomeModels) {
				
				if (floorHomeModels!=null) {
					for(int i=0;i<floorHomeModels.size();i++){
						final String url=floorHomeModels.get(i).getImgurl();
						final int n=i;
						if ("1".equals(floorHomeModels.get(i).getIndexnum())) {
							ImageLoader.getInstance().displayImage(url, img1, options2);
							img1.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						} else if("2".equals(floorHomeModels.get(i).getIndexnum())){
							ImageLoader.getInstance().displayImage(url, img2, options3);
							img2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}else{
							ImageLoader.getInstance().displayImage(url, img3, options3);
							img3.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}
					}
				}else{
					// The null-result placeholders differ per slot: zujian2 for img1 and zujian1_2
					// for img2 and img3.
					img1.setClickable(false);
					img2.setClickable(false);
					img3.setClickable(false);
					
					img1.setImageResource(R.drawable.zujian2);
					img2.setImageResource(R.drawable.zujian1_2);
					img3.setImageResource(R.drawable.zujian1_2);
				}
			}
		});
		floorAsynctask.execute((Void) null);
	}
	
	/**
	 * Requests "floor03", which fills the single img7 slot with options4, and falls back to the
	 * zujian3 placeholder.
	 */
	public void initFloorData3(){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("floorkey", "floor03");
		
		FloorHomeAsyncTask floorAsynctask = new FloorHomeAsyncTask(mContext, params);
		floorAsynctask.setFloorHomeListener(new FloorHomeAsyncTask.FloorHomeListener() {

			@Override
			public void getFloorHomeResult(final ArrayList<FloorHomeModel> floorHomeModels) {
				
				// This floor has one slot and reads only the first entry; an empty result shows
				// the placeholder.
				if (floorHomeModels!=null && floorHomeModels.size() > 0) {
					final String url=floorHomeModels.get(0).getImgurl();
					ImageLoader.getInstance().displayImage(url, img7, options4);
					img7.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (floorHomeModels.get(0).getFlagtype().equals("1")) {
								Intent intent=new Intent(mContext,GooddetailActivity.class);
								intent.putExtra("goodskey", floorHomeModels.get(0).getObjkey());
								startActivity(intent);
							} else {
								if (floorHomeModels.get(0).getLinkurl()==null||floorHomeModels.get(0).getLinkurl().equals("")||floorHomeModels.get(0).getLinkurl().equals("null")) {
									Intent intent3 = new Intent(mContext,WebNullActivity.class);
									startActivity(intent3);
								} else {
									Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
									intent3.putExtra("url",(floorHomeModels.get(0).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
									startActivity(intent3);
								}
							}

						}
					});
				} else{
					img7.setClickable(false);
					img7.setImageResource(R.drawable.zujian3);
				}
			}
		});
		floorAsynctask.execute((Void) null);
	}
	
	/**
	 * Same flow as the other floors for "floor04". Slot "1" fills img8 with options3, slot "2"
	 * fills img9 with options2 and any other slot fills img10 with options3.
	 */
	public void initFloorData4(){
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("province",CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("floorkey", "floor04");
		
		FloorHomeAsyncTask floorAsynctask = new FloorHomeAsyncTask(mContext, params);
		floorAsynctask.setFloorHomeListener(new FloorHomeAsyncTask.FloorHomeListener() {

			@Override
			public void getFloorHomeResult(final ArrayList<FloorHomeModel> floorHomeModels) {
				
				if (floorHomeModels!=null) {
					for(int i=0;i<floorHomeModels.size();i++){
						final String url=floorHomeModels.get(i).getImgurl();
						final int n=i;
						if ("1".equals(floorHomeModels.get(i).getIndexnum())) {
							ImageLoader.getInstance().displayImage(url, img8, options3);
							img8.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						} else if("2".equals(floorHomeModels.get(i).getIndexnum())){
							ImageLoader.getInstance().displayImage(url, img9, options2);
							img9.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}else{
							ImageLoader.getInstance().displayImage(url, img10, options3);
							img10.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (floorHomeModels.get(n).getFlagtype().equals("1")) {
										Intent intent=new Intent(mContext,GooddetailActivity.class);
										intent.putExtra("goodskey", floorHomeModels.get(n).getObjkey());
										startActivity(intent);
									} else {
										if (floorHomeModels.get(n).getLinkurl()==null||floorHomeModels.get(n).getLinkurl().equals("")||floorHomeModels.get(n).getLinkurl().equals("null")) {
											Intent intent3 = new Intent(mContext,WebNullActivity.class);
											startActivity(intent3);
										} else {
											Intent intent3 = new Intent(mContext,WebGoodsActivity.class);
											intent3.putExtra("url",(floorHomeModels.get(n).getLinkurl()+ "&isapp=1&userkey="+ CommonApplication.USERKEY));
											startActivity(intent3);
										}
									}

								}
							});
						}
					}
				}else{
					// A null result shows zujian1_2 in img8 and img9 and zujian2 in img10, with
					// all three made non-clickable.
					img8.setClickable(false);
					img9.setClickable(false);
					img10.setClickable(false);
					
					img8.setImageResource(R.drawable.zujian1_2);
					img9.setImageResource(R.drawable.zujian1_2);
					img10.setImageResource(R.drawable.zujian2);
				}
			}
		});
		floorAsynctask.execute((Void) null);
	}
	/**
	 * The Toast is created on the first call with the context of that moment. Later calls only
	 * swap its text and show it again, so rapid messages do not pile up.
	 */
	private void showTextToast(String msg) {				
	 	if( toast ==null ) {			
	 		toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);		 		
		}else {			
		 	toast.setText(msg);		
		}	
	 	toast.show();	
	 }
}
