/*
 * Hosts the four main tabs in a ViewPager and keeps it in step with a RadioGroup. Selecting a page
 * checks its button, and checking a button jumps to its page without animation. TABS and fragments
 * share one index order. The "pagetype" extra picks the starting tab on creation and on every new
 * intent, and a 1002 result from another activity refreshes the home fragment.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.fragment.ClassifyFragment;
import com.brilevia.xiaoliu.retail.frame.fragment.HomeFragment;
import com.brilevia.xiaoliu.retail.frame.fragment.MineFragment;
import com.brilevia.xiaoliu.retail.frame.fragment.ShoppingCartFragment;

/**
 * 主界面：首页、分类、购物车、我的四个标签页；extra pagetype选择标签（0首页，3我的）
 */
public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * The radio button ids in page order. Index i here goes with fragments[i].
	 */
	private static final int[] TABS = { R.id.main_rb_home, R.id.main_rb_classify, R.id.main_rb_shopping, R.id.main_rb_mine };
	private ViewPager vp_main_pager;
	private RadioGroup main_rg_group;
	/**
	 * Kept apart from the array so onActivityResult can call flush on it. instantiateItem swaps it
	 * for the instance the pager actually shows.
	 */
	private HomeFragment homeFragment = new HomeFragment();
	private Fragment[] fragments = { homeFragment, new ClassifyFragment(), new ShoppingCartFragment(), new MineFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		vp_main_pager = (ViewPager) findViewById(R.id.vp_main_pager);
		main_rg_group = (RadioGroup) findViewById(R.id.main_rg_group);
		// A limit of 4 on each side of four pages keeps every fragment alive, so switching tabs
		// never rebuilds one.
		vp_main_pager.setOffscreenPageLimit(TABS.length);
		vp_main_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// The fragment manager may hand back an already attached fragment instead of the
				// one from the array. Keeping that instance makes flush reach the visible home
				// page.
				Object item = super.instantiateItem(container, position);
				if (position == 0) {
					homeFragment = (HomeFragment) item;
				}
				return item;
			}
		});
		vp_main_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping keeps the radio buttons in step with the page.
				main_rg_group.check(TABS[position]);
			}
		});
		main_rg_group.setOnCheckedChangeListener(this);
		showTab(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see its extras.
		setIntent(intent);
		showTab(intent);
	}

	/**
	 * 首页布局里的轮播图CycleViewPager是平台Fragment：<fragment>交给Activity自己的FragmentManager创建
	 */
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		// For "fragment" tags this returns null instead of the superclass's view, so other
		// inflation handling creates those elements.
		return "fragment".equals(name) ? null : super.onCreateView(name, context, attrs);
	}

	private void showTab(Intent intent) {
		// An absent extra gives 0, the home tab.
		int page = intent.getIntExtra("pagetype", 0);
		// Out-of-range values fall back to the home tab. For example, pagetype 3 checks
		// main_rb_mine and 7 checks main_rb_home.
		main_rg_group.check(TABS[page >= 0 && page < TABS.length ? page : 0]);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button id back to its page index by searching TABS.
		for (int i = 0; i < TABS.length; i++) {
			if (TABS[i] == checkedId) {
				vp_main_pager.setCurrentItem(i, false);
			}
		}
	}

	/**
	 * 选择城市（OtherActivity）返回1002时刷新首页
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked; any request code with result 1002 refreshes the home
		// page.
		if (resultCode == 1002) {
			homeFragment.flush();
		}
	}
}
