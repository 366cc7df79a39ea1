/*
 * A vertical layout that stacks a header LoadingLayout, the view built by the subclass, and a
 * footer LoadingLayout, with both loading layouts starting at zero height. onInterceptTouchEvent
 * watches each gesture and claims it once the finger passes the touch slop toward an edge the
 * subclass reports as ready, recording which layout is being pulled. onTouchEvent then sizes that
 * layout from the finger travel and passes it the pulled fraction. On release, the layout's state
 * decides between refresh, which opens it and calls the listener, and reset, which closes it.
 */
package com.brilevia.xiaoliu.retail.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.brilevia.xiaoliu.retail.pullrefresh.ui.ILoadingLayout.State;

/**
 * 可刷新视图T上方有下拉头部、下方有上拉底部：在顶部下拉（或开启上拉加载时在底部上拉）
 * 超过头部/底部内容高度后松开，进入刷新状态并回调监听器，完成后调用onPull*RefreshComplete。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Package-visible so subclasses in this package can set the footer state directly, as
	 * setHasMoreData does.
	 */
	final LoadingLayout mHeader, mFooter;
	private final T mRefreshableView;
	private final int mTouchSlop;
	private OnRefreshListener<T> mListener;
	private boolean mPullRefreshEnabled = true, mPullLoadEnabled;
	/**
	 * The layout claimed by the current gesture, or null when no pull is running; cleared on every
	 * ACTION_DOWN and after release.
	 */
	private LoadingLayout mPulling;
	/**
	 * Start of the measured pull: first the down point, then the point where the pull was claimed,
	 * so the slop distance is not added to the height.
	 */
	private float mStartY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new LoadingLayout(context, true);
		mFooter = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mHeader, LayoutParams.MATCH_PARENT, 0);
		// Zero height with weight 1 lets the content fill whatever space the header and footer
		// leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooter, LayoutParams.MATCH_PARENT, 0);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 可刷新视图已到顶部 */
	protected abstract boolean isReadyForPullDown();

	/** 可刷新视图已到底部 */
	protected abstract boolean isReadyForPullUp();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		mPullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		mPullLoadEnabled = enabled;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		mHeader.setLastUpdatedLabel(label);
	}

	/** delayMillis毫秒后如同下拉松开一样打开头部并回调onPullDownToRefresh（不做滚动动画） */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				refresh(mHeader);
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		reset(mHeader);
	}

	public void onPullUpRefreshComplete() {
		reset(mFooter);
	}

	/**
	 * A layout that is already refreshing, or that was marked as having no more data, cannot start
	 * another pull or scroll load.
	 */
	static boolean canLoad(LoadingLayout l) {
		return l.getState() != State.REFRESHING && l.getState() != State.NO_MORE_DATA;
	}

	/** 进入刷新状态（本视图里的头部/底部露出全部内容）并回调监听器 */
	void refresh(LoadingLayout l) {
		// Only layouts that are children of this view get resized; the list's own load-more footer
		// only gets the state and the callback.
		if (l.getParent() == this) {
			setHeight(l, l.getContentSize());
		}
		l.setState(State.REFRESHING);
		if (mListener != null) {
			// Any layout other than the header, including the list's load-more footer, reports as
			// a pull-up.
			if (l == mHeader) {
				mListener.onPullDownToRefresh(this);
			} else {
				mListener.onPullUpToRefresh(this);
			}
		}
	}

	private void reset(LoadingLayout l) {
		setHeight(l, 0);
		l.setState(State.RESET);
	}

	private void setHeight(LoadingLayout l, int height) {
		l.getLayoutParams().height = height;
		l.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
			mPulling = null;
		} else if (mPulling == null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - mStartY;
			// A downward move claims the header and an upward move claims the footer, each only
			// past the slop, when enabled, when not busy, and when the content is at that edge.
			if (dy > mTouchSlop && mPullRefreshEnabled && canLoad(mHeader) && isReadyForPullDown()) {
				mPulling = mHeader;
			} else if (dy < -mTouchSlop && mPullLoadEnabled && canLoad(mFooter) && isReadyForPullUp()) {
				mPulling = mFooter;
			}
			if (mPulling != null) {
				mStartY = ev.getY();
			}
		}
		// After a layout is claimed, every later event of the gesture is intercepted and handled
		// by onTouchEvent.
		return mPulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPulling == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = ev.getY() - mStartY;
			// Height is half the finger travel in the pull direction, floored at zero; e.g. a
			// header pull 120 px below the claim point gives 60 px, and dragging back above that
			// point gives 0.
			int height = (int) Math.max(0, (mPulling == mHeader ? dy : -dy) / 2);
			setHeight(mPulling, height);
			mPulling.onPull(height / (float) mPulling.getContentSize());
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			// ACTION_CANCEL is handled like ACTION_UP; only a layout left in RELEASE_TO_REFRESH
			// refreshes, and any other state closes it.
			if (mPulling.getState() == State.RELEASE_TO_REFRESH) {
				refresh(mPulling);
			} else {
				reset(mPulling);
			}
			mPulling = null;
		}
		return true;
	}
}
