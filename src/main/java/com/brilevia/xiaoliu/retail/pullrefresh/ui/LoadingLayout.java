package com.brilevia.xiaoliu.retail.pullrefresh.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;

/**
 * 下拉头部（pull_to_refresh_header）或上拉底部（pull_to_load_footer）：
 * 外部设定的高度只露出内容的一部分，提示文字随状态变化。
 */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {

	private final boolean mHeader;
	private final View mContent, mProgress;
	private final TextView mHint, mTime;
	private State mState;

	public LoadingLayout(Context context, boolean header) {
		super(context);
		mHeader = header;
		setGravity(header ? Gravity.BOTTOM : Gravity.TOP);
		inflate(context, header ? R.layout.pull_to_refresh_header : R.layout.pull_to_load_footer, this);
		mContent = getChildAt(0);
		mProgress = findViewById(header ? R.id.pull_to_refresh_header_progressbar : R.id.pull_to_load_footer_progressbar);
		mHint = (TextView) findViewById(header ? R.id.pull_to_refresh_header_hint_textview
				: R.id.pull_to_load_footer_hint_textview);
		mTime = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		setState(State.RESET);
	}

	/** 头部的最后更新时间 */
	public void setLastUpdatedLabel(CharSequence label) {
		mTime.setText(label);
	}

	@Override
	public int getContentSize() {
		return mContent.getLayoutParams().height;
	}

	/** 拉出超过内容高度即可松开刷新 */
	@Override
	public void onPull(float scale) {
		setState(scale >= 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
	}

	@Override
	public State getState() {
		return mState;
	}

	@Override
	public void setState(State state) {
		mState = state;
		mProgress.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
		int text = mHeader ? R.string.pull_to_refresh_header_hint_normal : R.string.pull_to_refresh_header_hint_normal2;
		if (state == State.RELEASE_TO_REFRESH) {
			text = mHeader ? R.string.pull_to_refresh_header_hint_ready : R.string.pull_to_refresh_footer_hint_ready;
		} else if (state == State.REFRESHING) {
			text = R.string.pull_to_refresh_header_hint_loading;
		} else if (state == State.NO_MORE_DATA) {
			text = R.string.pull_to_refresh_no_more_data;
		}
		mHint.setText(text);
	}
}
