// Stand-in for AndBase's pull view (com.ab.view.pullview): a small working pull-down-to-refresh / pull-up-to-load-more layout.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器（替身）。在 XML 中包住一个可滚动的子 View（AdapterView 或 ScrollView），
 * 上方加一个头、下方加一个尾。内容在顶部时下拉超过头的高度，松开即调用
 * OnHeaderRefreshListener；内容在底部时上拉超过尾的高度，松开即调用 OnFooterLoadListener；
 * onHeaderRefreshFinish() / onFooterLoadFinish() 结束它们。
 * 头和尾都在本 View 之内，靠头的负上边距藏起：头在上方之外，尾在下方之外。
 */
public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	/** 下拉头 */
	public AbPullStateView mHeaderView;
	private AbPullStateView mFooterView;
	/** The scrollable child declared in XML. */
	private View mContentView;

	private int mHeaderHeight;
	private int mFooterHeight;
	private int mTouchSlop;

	private boolean mPullRefreshEnable = true;
	private boolean mLoadMoreEnable = true;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterLoadListener mOnFooterLoadListener;

	private float mDownY;
	private int mPullMode = PULL_NONE;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		float density = context.getResources().getDisplayMetrics().density;
		mHeaderHeight = (int) (60 * density);
		mFooterHeight = (int) (50 * density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderView = new AbPullStateView(context, true);
		mFooterView = new AbPullStateView(context, false);
	}

	/** Puts the header above and the footer below the child from XML, which fills this view. */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			mContentView = getChildAt(0);
			mContentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		headerParams.topMargin = -mHeaderHeight;
		addView(mHeaderView, 0, headerParams);
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		mLoadMoreEnable = enable;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mOnHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		mOnFooterLoadListener = listener;
	}

	/** Ends a refresh: the header hides again. */
	public void onHeaderRefreshFinish() {
		mHeaderView.setState(AbPullStateView.STATE_NORMAL);
		setHeaderTopMargin(-mHeaderHeight);
	}

	/** Ends a load: the footer hides again. */
	public void onFooterLoadFinish() {
		mFooterView.setState(AbPullStateView.STATE_NORMAL);
		setHeaderTopMargin(-mHeaderHeight);
	}

	/** Takes the touch from the child once it turns into a pull (down at the top, up at the end). */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPullMode = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			mPullMode = pullModeFor(ev.getY() - mDownY);
			return mPullMode != PULL_NONE;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// no child took the touch: keep it, it may become a pull
			mDownY = ev.getY();
			mPullMode = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPullMode == PULL_NONE) {
				mPullMode = pullModeFor(dy);
			}
			moveTo(dy);
			break;
		case MotionEvent.ACTION_UP:
			moveTo(dy);
			release(true);
			break;
		case MotionEvent.ACTION_CANCEL:
			release(false);
			break;
		}
		return true;
	}

	private int pullModeFor(float dy) {
		if (mContentView == null || isBusy()) {
			return PULL_NONE;
		}
		if (dy > mTouchSlop && mPullRefreshEnable && isContentAtTop()) {
			return PULL_DOWN;
		}
		if (dy < -mTouchSlop && mLoadMoreEnable && isContentAtEnd()) {
			return PULL_UP;
		}
		return PULL_NONE;
	}

	/** Shows the header (pull down) or the footer (pull up) as far as the finger went. */
	private void moveTo(float dy) {
		if (mPullMode == PULL_DOWN) {
			int pulled = (int) Math.max(dy, 0);
			setHeaderTopMargin(-mHeaderHeight + pulled);
			mHeaderView.setState(pulled >= mHeaderHeight ? AbPullStateView.STATE_READY : AbPullStateView.STATE_NORMAL);
		} else if (mPullMode == PULL_UP) {
			int pulled = (int) Math.max(-dy, 0);
			setHeaderTopMargin(-mHeaderHeight - pulled);
			mFooterView.setState(pulled >= mFooterHeight ? AbPullStateView.STATE_READY : AbPullStateView.STATE_NORMAL);
		}
	}

	/** The finger left: a pull past the header/footer starts its job, a shorter one springs back. */
	private void release(boolean fingerUp) {
		if (mPullMode == PULL_DOWN && fingerUp && mHeaderView.getState() == AbPullStateView.STATE_READY) {
			mHeaderView.setState(AbPullStateView.STATE_LOADING);
			setHeaderTopMargin(0);
			if (mOnHeaderRefreshListener != null) {
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			}
		} else if (mPullMode == PULL_UP && fingerUp && mFooterView.getState() == AbPullStateView.STATE_READY) {
			mFooterView.setState(AbPullStateView.STATE_LOADING);
			setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
			if (mOnFooterLoadListener != null) {
				mOnFooterLoadListener.onFooterLoad(this);
			}
		} else if (mPullMode != PULL_NONE) {
			mHeaderView.setState(AbPullStateView.STATE_NORMAL);
			mFooterView.setState(AbPullStateView.STATE_NORMAL);
			setHeaderTopMargin(-mHeaderHeight);
		}
		mPullMode = PULL_NONE;
	}

	private boolean isBusy() {
		return mHeaderView.getState() == AbPullStateView.STATE_LOADING
				|| mFooterView.getState() == AbPullStateView.STATE_LOADING;
	}

	private boolean isContentAtTop() {
		if (mContentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return !mContentView.canScrollVertically(-1);
	}

	private boolean isContentAtEnd() {
		if (mContentView instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) mContentView;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		return !mContentView.canScrollVertically(1);
	}

	/** Moves header, content and footer together: -header height shows just the content. */
	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
		if (params == null) {
			return;
		}
		params.topMargin = topMargin;
		mHeaderView.setLayoutParams(params);
	}
}
