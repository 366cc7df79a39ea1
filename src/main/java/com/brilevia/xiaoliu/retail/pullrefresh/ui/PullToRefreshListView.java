/*
 * Supplies a ListView to PullToRefreshBase and judges edge readiness from the list's visible
 * children. It can also attach a second load-more footer inside the list; when scrolling stops at
 * the end, that footer is set to refreshing and the pull-up callback fires. Both footers share the
 * no-more-data state and are reset together when a pull-up completes.
 */
package com.brilevia.xiaoliu.retail.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brilevia.xiaoliu.retail.pullrefresh.ui.ILoadingLayout.State;

/**
 * 可下拉刷新的ListView；开启滚动加载时列表末尾有加载底部，滑到底部停下即回调onPullUpToRefresh。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private LoadingLayout mLoadMore;
	private boolean mScrollLoadEnabled;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView l = getRefreshableView();
		// An empty list counts as being at the top; otherwise the first item must be position 0
		// and not scrolled above the list's top edge.
		return l.getChildCount() == 0 || l.getFirstVisiblePosition() == 0 && l.getChildAt(0).getTop() >= 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		ListView l = getRefreshableView();
		// && binds tighter than ||, so an empty list counts as being at the bottom, and the
		// last-item and bottom-edge checks run only when there are children.
		return l.getChildCount() == 0 || l.getLastVisiblePosition() == l.getCount() - 1
				&& l.getChildAt(l.getChildCount() - 1).getBottom() <= l.getHeight();
	}

	public void setScrollLoadEnabled(boolean enabled) {
		mScrollLoadEnabled = enabled;
		if (mLoadMore == null) {
			mLoadMore = new LoadingLayout(getContext(), false);
		}
		// Removing first stops repeated calls from adding the footer twice, and also detaches it
		// when disabling.
		getRefreshableView().removeFooterView(mLoadMore);
		if (enabled) {
			getRefreshableView().addFooterView(mLoadMore, null, false);
		}
	}

	/** 没有更多数据时底部显示提示，不再加载 */
	public void setHasMoreData(boolean hasMoreData) {
		State state = hasMoreData ? State.RESET : State.NO_MORE_DATA;
		mFooter.setState(state);
		if (mLoadMore != null) {
			mLoadMore.setState(state);
		}
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (mLoadMore != null) {
			mLoadMore.setState(State.RESET);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// canLoad stops a scroll stop from firing again while a load is running or after no more
		// data has been set.
		if (scrollState == SCROLL_STATE_IDLE && mScrollLoadEnabled && canLoad(mLoadMore) && isReadyForPullUp()) {
			refresh(mLoadMore);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
