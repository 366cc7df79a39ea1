package com.brilevia.xiaoliu.retail.frame.view.viewpager;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilevia.xiaoliu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图，放在布局的&lt;fragment&gt;里。setCycle(true)后setData的views为[最后一张, 全部按顺序, 第一张]：
 * N张图共N+2页，停在两端的复制页时跳回对应的真实页，真实页序号为1..N。
 * setWheel(true)后每隔setTime毫秒自动翻到下一页。
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

	public interface ImageCycleViewListener {
		/** position为页序号，循环时为1..N；info为该页的ADInfo */
		void onImageClick(ADInfo info, int position, View imageView);
	}

	private ViewPager mPager;
	private LinearLayout mIndicator;
	private CycleViewPagerHandler mHandler;
	private List<ImageView> mViews = new ArrayList<ImageView>();
	private List<ADInfo> mInfos;
	private ImageCycleViewListener mListener;
	private boolean mCycle, mWheel;
	private int mTime = 5000;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mWheel) {
				if (mViews.size() > 1) {
					// 先从复制页跳回真实页，再翻到下一页
					onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
					mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mViews.size(), true);
				}
				mHandler.postDelayed(this, mTime);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.view_cycle_viewpager_contet, container, false);
		mPager = (ViewPager) view.findViewById(R.id.viewPager);
		mIndicator = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		mPager.setOnPageChangeListener(this);
		mHandler = new CycleViewPagerHandler(getActivity());
		return view;
	}

	@Override
	public void onDestroyView() {
		mHandler.removeCallbacks(mTick);
		super.onDestroyView();
	}

	/** 在setData之前调用 */
	public void setCycle(boolean cycle) {
		mCycle = cycle;
	}

	public boolean isCycle() {
		return mCycle;
	}

	public void setData(List<ImageView> views, List<ADInfo> infos, ImageCycleViewListener listener) {
		mViews = views;
		mInfos = infos;
		mListener = listener;
		mIndicator.removeAllViews();
		for (int i = wraps() ? 2 : 0; i < views.size(); i++) {
			mIndicator.addView(LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_indicator,
					mIndicator, false));
		}
		for (ImageView view : views) {
			view.setOnClickListener(this);
		}
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mViews.get(position));
				return mViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mPager.setCurrentItem(wraps() ? 1 : 0, false);
		onPageSelected(mPager.getCurrentItem());
	}

	/** 自动轮播 */
	public void setWheel(boolean wheel) {
		mWheel = wheel;
		mHandler.removeCallbacks(mTick);
		if (wheel) {
			mHandler.postDelayed(mTick, mTime);
		}
	}

	/** 自动轮播的间隔（毫秒） */
	public void setTime(int time) {
		mTime = time;
	}

	public void setIndicatorCenter() {
		mIndicator.setGravity(Gravity.CENTER);
	}

	public void look() {
		getView().setVisibility(View.VISIBLE);
	}

	public void hide() {
		getView().setVisibility(View.GONE);
	}

	/** 循环且有复制页 */
	private boolean wraps() {
		return mCycle && mViews.size() > 2;
	}

	/** 页对应的真实页：复制页换成它复制的那页 */
	private int real(int page) {
		int n = mViews.size() - 2;
		return wraps() ? (page + n - 1) % n + 1 : page;
	}

	@Override
	public void onClick(View v) {
		int position = real(mViews.indexOf(v));
		int index = wraps() ? position - 1 : position;
		mListener.onImageClick(index < mInfos.size() ? mInfos.get(index) : null, position, v);
	}

	@Override
	public void onPageSelected(int position) {
		int selected = wraps() ? real(position) - 1 : position;
		for (int i = 0; i < mIndicator.getChildCount(); i++) {
			((ImageView) mIndicator.getChildAt(i)).setImageResource(i == selected ? R.drawable.carousel_point_select
					: R.drawable.carousel_point);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		int page = mPager.getCurrentItem();
		if (state == ViewPager.SCROLL_STATE_IDLE && page != real(page)) {
			mPager.setCurrentItem(real(page), false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
