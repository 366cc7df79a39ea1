/*
 * A ListView with an inflated header above the first item and a footer below the last, both added
 * as not selectable. A negative top padding equal to the header's measured height hides it;
 * dragging down at the top shrinks that padding, and releasing with more than the full height
 * showing starts a refresh. Loading more starts when an upward scroll comes to rest on the last
 * position. mRefreshing and mLoading block repeat triggers until stopRefresh or stopLoadMore is
 * called.
 */
package com.brilevia.xiaoliu.retail.util.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;

/**
 * 下拉刷新、上拉加载的ListView：在顶部下拉超过头部高度后松开调用onRefresh；
 * 开启上拉加载时，向上滑动到底部（底部视图可见）停下后调用onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private View mHeader, mHeaderProgress, mFooterContent, mFooterProgress;
	private TextView mHeaderHint, mHeaderTime, mFooterHint;
	private int mHeaderHeight;
	/**
	 * -1 means no gesture is running, so the first MOVE after an UP adds no distance.
	 */
	private float mLastY = -1;
	private boolean mPullLoad, mRefreshing, mLoading, mMovingUp;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = inflate(context, R.layout.xlistview_header, null);
		mHeaderHint = (TextView) mHeader.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) mHeader.findViewById(R.id.xlistview_header_time);
		mHeaderProgress = mHeader.findViewById(R.id.xlistview_header_progressbar);
		// An unspecified measure gives the header's natural height, which is the full height the
		// padding is worked out against.
		mHeader.measure(0, 0);
		mHeaderHeight = mHeader.getMeasuredHeight();
		setHeaderHeight(0);
		addHeaderView(mHeader, null, false);
		View footer = inflate(context, R.layout.xlistview_footer, null);
		mFooterContent = footer.findViewById(R.id.xlistview_footer_content);
		mFooterHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		addFooterView(footer, null, false);
		// Starts with the footer content hidden; the footer view itself stays in the list.
		setPullLoadEnable(false);
		// Registers itself as the scroll listener; if a caller later sets another one, that
		// listener replaces this one and load-more stops.
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	/** 是否显示底部视图并在滑到底部时加载更多 */
	public void setPullLoadEnable(boolean enable) {
		mPullLoad = enable;
		mFooterContent.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void stopRefresh() {
		mRefreshing = false;
		mHeaderProgress.setVisibility(GONE);
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		mLoading = false;
		mFooterProgress.setVisibility(GONE);
		mFooterHint.setVisibility(VISIBLE);
	}

	/** 头部可见高度：用负的上内边距把头部内容藏在列表上方 */
	private void setHeaderHeight(int height) {
		// Height h becomes top padding h minus the full height; e.g. with a full height of 120, h
		// 0 gives -120 (hidden) and h 150 gives 30 (30 px of extra space). A negative h is clamped
		// to 0.
		mHeader.setPadding(0, Math.max(0, height) - mHeaderHeight, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Current visible height, recovered from the padding set last time.
		int visible = mHeader.getPaddingTop() + mHeaderHeight;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = mLastY == -1 ? 0 : ev.getY() - mLastY;
			mLastY = ev.getY();
			mMovingUp = dy < 0;
			// Once the header is partly open, upward moves shrink it too; a closed header only
			// opens from a downward move at the top.
			if (!mRefreshing && getFirstVisiblePosition() == 0 && (visible > 0 || dy > 0)) {
				// Dividing by 1.8 makes the header follow the finger more slowly; e.g. a 90 px
				// drag adds 50 px.
				visible = Math.round(visible + dy / 1.8f);
				setHeaderHeight(visible);
				mHeaderHint.setText(visible > mHeaderHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			// A header opened past its full height snaps back to exactly the full height while
			// refreshing; otherwise it closes.
			if (!mRefreshing && visible > mHeaderHeight) {
				mRefreshing = true;
				setHeaderHeight(mHeaderHeight);
				mHeaderProgress.setVisibility(VISIBLE);
				mHeaderHint.setText(R.string.xlistview_header_hint_loading);
				if (mListener != null) {
					mListener.onRefresh();
				}
			} else if (!mRefreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		// The event is always passed on, so normal list scrolling keeps working alongside the
		// header drag.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 向上滑动结束时底部视图可见，即滑到了底部
		if (scrollState == SCROLL_STATE_IDLE && mMovingUp && mPullLoad && !mLoading
				&& getLastVisiblePosition() == getCount() - 1) {
			// mMovingUp comes from the last MOVE of the touch, so a scroll that ends at the bottom
			// after a downward final move does not load.
			mLoading = true;
			mFooterProgress.setVisibility(VISIBLE);
			mFooterHint.setVisibility(INVISIBLE);
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
