/*
 * Shows one item's comment list as pages with pull-to-refresh and load-more. It extends Activity
 * directly, so none of BaseActivity's setup runs. initView reads the goods and shop keys from the
 * Intent. initData sets the fromnum/tonum window, and initParams packs it with both keys for
 * QueryCommentListAsyncTask. The task's listener merges the rows into lists, updates the count and
 * the adapter, and closes the pull gesture.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.adapter.CommentAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;
import com.brilevia.xiaoliu.retail.frame.net.QueryCommentListAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

public class Comment_DetailActivity extends Activity implements View.OnClickListener {

	private ListView listView;

	/**
	 * Inclusive window of rows to request, starting at rows 1 to 10. It moves ten rows forward
	 * after each non-empty page.
	 */
	int fromnum = 1;
	int tonum = 10;
	boolean isFirst = true;
	/**
	 * Set to false when a page comes back null or empty. This stops load-more until the next
	 * refresh.
	 */
	boolean hasNext = true;
	private AbPullToRefreshView mPullToRefreshView;
	/**
	 * Given to CommentAdapter as the same object. It is changed in place so the adapter sees the
	 * changes.
	 */
	private ArrayList<QueryCommentListModel> lists;
	private CommentAdapter commemtAdapter;
	private HashMap<String, Object> params;

	private TextView advisory_count;

	private String goodskey,shopkey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_listview);

		MyApplication.getInstance().addActivity(this);
		initView();

		listView = (ListView) findViewById(R.id.comment_Listview);
		lists = new ArrayList<QueryCommentListModel>();
		commemtAdapter = new CommentAdapter(lists, this,R.layout.comment_listview_item);

		mPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.comment_mPullListView);
		listView.setAdapter(commemtAdapter);
		initmPullToRefreshView();
		initData(true);
	}


	/**
	 * The goods key comes from the extra "floorkey1", not "goodskey". This must run before
	 * initData, which uses both keys.
	 */
	public void initView() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.commentdetail_back);
		advisory_count = (TextView) findViewById(R.id.advisory_count);
		layout.setOnClickListener(this);

		Intent intent = this.getIntent();
		goodskey = intent.getStringExtra("floorkey1");
		shopkey = intent.getStringExtra("shopkey");
	}

	/**
	 * Sends the current window together with the shop and goods keys. Null extras are put into the
	 * map as they are.
	 */
	public void initParams() {
		params = new HashMap<>();
		params.put("fromnum", fromnum);
		params.put("tonum", tonum);
		params.put("shopkey", shopkey);
		params.put("goodskey", goodskey);
	}

	/**
	 * Finishes the header refresh, first setting the header view to state 3, or else finishes the
	 * footer load.
	 */
	public void onFinishRefresh(boolean isRefreshing) {
		if (isRefreshing) {
			mPullToRefreshView.mHeaderView.setState(3);
			mPullToRefreshView.onHeaderRefreshFinish();

		} else {
			mPullToRefreshView.onFooterLoadFinish();
		}
	}

	public void initmPullToRefreshView() {
		mPullToRefreshView.setPullRefreshEnable(true);
		mPullToRefreshView.setLoadMoreEnable(true);
		mPullToRefreshView.setOnHeaderRefreshListener(
				new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(AbPullToRefreshView view) {
						initData(true);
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
	 * A load-more after the last page only closes the footer. A refresh starts again from rows 1
	 * to 10.
	 */
	public void initData(final boolean isRefreshing) {
		if (!isRefreshing) {
			if (!hasNext) {
				onFinishRefresh(false);
				return;
			}
		} else {
			fromnum = 1;
			tonum = 10;
		}
		initParams();
		initListAdavisoryData(isRefreshing);
	}

	/**
	 * The window moves forward only inside the callback. A second load-more before the answer
	 * arrives would send the same window again.
	 */
	private void initListAdavisoryData(final boolean isRefreshing) {
		QueryCommentListAsyncTask commentListNumAsyncTask = new QueryCommentListAsyncTask(params);
		commentListNumAsyncTask
				.setCommentListListener(new QueryCommentListAsyncTask.CommentListListener() {

					@Override
					public void getCommentListResult(
							ArrayList<QueryCommentListModel> commentListkeyModel) {
						ArrayList<QueryCommentListModel> newGoodAdavisoryModels = commentListkeyModel;
						// For example, a non-empty answer for window 1..10 sets fromnum to 11 and
						// tonum to 20.
						if (newGoodAdavisoryModels != null
								&& newGoodAdavisoryModels.size() > 0) {
							hasNext = true;
							fromnum = tonum + 1;
							tonum = tonum + 10;
						} else {
							hasNext = false;
						}
						// On a refresh, old rows are dropped only once new data has arrived.
						if (isRefreshing) {
							lists.clear();
						}
						if (newGoodAdavisoryModels != null) {
							lists.addAll(newGoodAdavisoryModels);
						}
						// The count label shows the number of rows loaded, not a total from the
						// server.
						advisory_count.setText("(" + lists.size() + ")");
						commemtAdapter.notifyDataSetChanged();
						onFinishRefresh(isRefreshing);
					}
				});

		commentListNumAsyncTask.execute(new Void[] { null });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commentdetail_back:
			super.onBackPressed();
			break;
		}
	}
}
