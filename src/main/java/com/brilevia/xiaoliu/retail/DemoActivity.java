/*
 * Shows a paged list of case items, with pull-down refresh and loading of more items when the list
 * is scrolled to its end. The refresh listener calls initData, which resets or checks the paging
 * state, writes the page number into the shared RequestParams and posts the request. The success
 * handler appends the results, advances page and updates hasNext, so the list view knows whether
 * more data exists. page and hasNext are shared across these calls, and every refresh starts again
 * at page 1. onCreate triggers the first refresh after initView has installed the listener.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.widget.ListView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.HomeAdapter;
import com.brilevia.xiaoliu.retail.frame.bean.HomepageInfo;
import com.brilevia.xiaoliu.retail.frame.bean.SuccessfulCaseInfo;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.https.MyHttpResponseHandler;
import com.brilevia.xiaoliu.retail.frame.https.RestTemplate;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.pullrefresh.ui.PullToRefreshBase;
import com.brilevia.xiaoliu.retail.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class DemoActivity extends BaseActivity {
	
	
	private PullToRefreshListView mPullListView;
	private ListView mListView;
	private HomeAdapter adapter;
	/** 首页需要显示的数据结构 */
	private HomepageInfo homeInfo;
	/**
	 * Backing list handed to the adapter; a refresh clears it, and loading more appends to it.
	 */
	ArrayList<SuccessfulCaseInfo.CaseInfo> list ;
	private RequestParams params;
	private RestTemplate restTemplate;
	boolean isFirst=true;
	boolean hasNext = true;// 是否有下一页数据
	/**
	 * Next page to request; starts at 1 and goes up by one after each non-empty response.
	 */
	int page = 1;
	  private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo);
		MyApplication.getInstance().addActivity(this); // 加入到自定义的activitymanager

		params = new RequestParams();
		restTemplate = new RestTemplate(DemoActivity.this);
		mPullListView = (PullToRefreshListView) findViewById(R.id.mPullListView);
		mListView = (ListView) findViewById(R.id.mListView);
		// The rows shown are those of the list inside mPullListView, so the adapter is set on that
		// view.
		mListView = mPullListView.getRefreshableView();
		list = new ArrayList<SuccessfulCaseInfo.CaseInfo>();
		adapter = new HomeAdapter(list, this, R.layout.list_item_home);
		mListView.setAdapter(adapter);
		
		initView();
		
		// Starts a pull-down refresh from code, which goes through onPullDownToRefresh and so
		// loads page 1.
		mPullListView.doPullRefreshing(true, 500);
	}
	
	// 0.页面数据初始化
	public void initData(boolean isRefreshing) {
		// Loading more when hasNext is false only ends the pull-up indicator and sends nothing; a
		// refresh instead resets page to 1 before fetching.
		if (!isRefreshing) {
			if (!hasNext) {
				onFinishRefresh(false);
				return;
			}
		}else {
			page = 1;
		}
		
		initParams();
		fetchDatas(isRefreshing);
	}

	// 1.初始化参数
	public void initParams() {
		// params is reused for every request, so this put replaces the previous page value.
		params.put("page", page);


	}

	// 2.结束上拉刷新、下拉刷新
	public void onFinishRefresh(boolean isRefreshing) {
		if (isRefreshing) {
			mPullListView.onPullDownRefreshComplete();
		} else {
			mPullListView.onPullUpRefreshComplete();
		}
	}

	// 3.获取网络数据
	public void fetchDatas(final boolean isRefreshing) {
		restTemplate.post("default/index&access_token=ACCESS_TOKEN", params,
				new MyHttpResponseHandler("UTF-8") {

					@Override
					public void onStart() {
						super.onStart();
					}

					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						homeInfo = JsonUtils.fromJSON(HomepageInfo.class,
								response.toString());
						// Trace: a refresh that returns 10 cases moves page from 1 to 2 and keeps
						// hasNext true; a later load that returns none sets hasNext false, leaves
						// page at 2, and setHasMoreData(false) tells the view there is no more
						// data.
						List<SuccessfulCaseInfo.CaseInfo> newProductList = homeInfo.result.cases;

						if (newProductList != null
								&& newProductList.size() > 0) {
							hasNext = true;
							page = page + 1;
						} else {
							hasNext = false;
						}
						// The list is cleared only here, after a successful response, so a failed
						// refresh keeps the old rows on screen.
						if (isRefreshing) {
							list.clear();
						}
						if (newProductList != null)
							addCaseDataInList();
						
						adapter.notifyDataSetChanged();
						// Both indicators are ended because this handler serves refresh and
						// loading more alike.
						mPullListView.onPullUpRefreshComplete();
						mPullListView.onPullDownRefreshComplete();
						mPullListView.setHasMoreData(hasNext);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						// Only the indicator for the direction that started the request is ended;
						// page and hasNext stay unchanged, so the same page is requested again
						// next time.
						DemoActivity.this.onFinishRefresh(isRefreshing);
					}
				});
	}

	private void addCaseDataInList() {
		for (SuccessfulCaseInfo.CaseInfo item : homeInfo.result.cases) {
			list.add(item);
		}
	}
	
	private void initView() {
		mPullListView.setPullLoadEnabled(false);
		// More items are loaded when the list is scrolled to its end, not by a pull-up gesture.
		mPullListView.setScrollLoadEnabled(true);
		mPullListView.setPullRefreshEnabled(true);
		

        // 为增强型的PullToRefreshListView设置下拉和上拉刷新监听器，该监听器在滚动的列表到顶或者到底的时候，会回调方法。
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullListView.setLastUpdatedLabel("default");
				initData(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initData(false);
			}
		});
	
	}




	
	
}
