// Stand-in for AndBase's pull view (com.ab.view.pullview): the header or footer of AbPullToRefreshView, a progress mark and a text per state.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉头 / 上拉尾（替身）：状态 0 普通，1 松开即触发，2 正在刷新/加载，3 完成。
 */
public class AbPullStateView extends LinearLayout {

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_DONE = 3;

	private static final String[] HEADER_TEXTS = {"下拉刷新", "松开刷新", "正在刷新...", "刷新完成"};
	private static final String[] FOOTER_TEXTS = {"上拉加载更多", "松开加载更多", "正在加载...", "加载完成"};

	private final String[] texts;
	private final ProgressBar progressBar;
	private final TextView textView;
	private int state;

	public AbPullStateView(Context context, boolean header) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		texts = header ? HEADER_TEXTS : FOOTER_TEXTS;
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textView = new TextView(context);
		textView.setTextColor(Color.GRAY);
		textView.setPadding(16, 0, 0, 0);
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	/** One of the STATE_ values; the progress mark shows only while loading. */
	public void setState(int state) {
		this.state = state;
		textView.setText(texts[state]);
		progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
	}

	public int getState() {
		return state;
	}
}
