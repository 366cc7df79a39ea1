/*
 * Shows five order lists as swipeable pages in a ViewPager, with a row of five radio buttons and
 * five indicator labels that follow the current page. onCreate binds the views, builds the
 * fragments and the adapter, registers a page listener, and then opens the page named by the
 * "ordertype" extra. Tab clicks and swipes both call clear to hide every indicator before showing
 * the one for the chosen index. The back row finishes the activity.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.fragment.order.OderFragment1;
import com.brilevia.xiaoliu.retail.frame.fragment.order.OderFragment2;
import com.brilevia.xiaoliu.retail.frame.fragment.order.OderFragment3;
import com.brilevia.xiaoliu.retail.frame.fragment.order.OderFragment4;
import com.brilevia.xiaoliu.retail.frame.fragment.order.OderFragment5;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends FragmentActivity implements View.OnClickListener{
	private TextView tv_center;
	private LinearLayout ll_back;
	
	/**
	 * Labels and buttons are paired by their suffix: suffix n belongs to page n-1.
	 */
	private TextView order_radiotext1,order_radiotext2,order_radiotext3
			,order_radiotext4,order_radiotext5;
	private RadioButton order_radiobutton1,order_radiobutton2,order_radiobutton3
			,order_radiobutton4,order_radiobutton5;
	
	private ViewPager oder_viewpager;
   /**
    * Holds the page fragments in page order, and the adapter reads it directly, so a list index is
    * also a page position.
    */
   private List<Fragment>  fragmentList = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		
		MyApplication.getInstance().addActivity(this);
		initView();
		initDate();
		
// This listener is registered after the adapter is set. The setCurrentItem call below can then
// trigger it and update the tab and indicator for the starting page. Swipes also reach it, which
// keeps the buttons in step with the pager.
oder_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				switch (position) {
				case 0:
					clear();
					order_radiobutton1.setChecked(true);
					order_radiotext1.setVisibility(View.VISIBLE);
					break;
				case 1:
					clear();
					order_radiobutton2.setChecked(true);
					order_radiotext2.setVisibility(View.VISIBLE);
					break;
				case 2:
					clear();
					order_radiobutton3.setChecked(true);
					order_radiotext3.setVisibility(View.VISIBLE);
					break;
				case 3:
					clear();
					order_radiobutton4.setChecked(true);
					order_radiotext4.setVisibility(View.VISIBLE);
					break;
				case 4:
					clear();
					order_radiobutton5.setChecked(true);
					order_radiotext5.setVisibility(View.VISIBLE);
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		   
        // A missing extra defaults to 0. Any value outside 0 to 4 matches no case and leaves the
        // pager on its first page. For example, ordertype 2 opens the third page.
        int type = this.getIntent().getIntExtra("ordertype",0);
	     switch (type) {
			case 0:
		        oder_viewpager.setCurrentItem(0); 
				break;
			case 1:
		        oder_viewpager.setCurrentItem(1);
				break;
			case 2:
		        oder_viewpager.setCurrentItem(2); 
				break;
			case 3:
		        oder_viewpager.setCurrentItem(3); 
				break;
			case 4:
		        oder_viewpager.setCurrentItem(4); 
				break;

		
			}
	}
	
	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		order_radiobutton1 = (RadioButton) findViewById(R.id.order_radiobutton1);
		order_radiobutton2 = (RadioButton) findViewById(R.id.order_radiobutton2);
		order_radiobutton3 = (RadioButton) findViewById(R.id.order_radiobutton3);
		order_radiobutton4 = (RadioButton) findViewById(R.id.order_radiobutton4);
		order_radiobutton5 = (RadioButton) findViewById(R.id.order_radiobutton5);
		
		order_radiotext1 = (TextView) findViewById(R.id.order_radiotext1);
		order_radiotext2 = (TextView) findViewById(R.id.order_radiotext2);
		order_radiotext3 = (TextView) findViewById(R.id.order_radiotext3);
		order_radiotext4 = (TextView) findViewById(R.id.order_radiotext4);
		order_radiotext5 = (TextView) findViewById(R.id.order_radiotext5);
		
		oder_viewpager = (ViewPager) findViewById(R.id.oder_viewpager);
		// A limit of 5 with five pages keeps every fragment attached, so switching tabs does not
		// recreate them.
		oder_viewpager.setOffscreenPageLimit(5);
		
		ll_back.setOnClickListener(this);
		order_radiobutton1.setOnClickListener(this);
		order_radiobutton2.setOnClickListener(this);
		order_radiobutton3.setOnClickListener(this);
		order_radiobutton4.setOnClickListener(this);
		order_radiobutton5.setOnClickListener(this);
	}
	/**
	 * This must run after initView because it uses tv_center and oder_viewpager, which are bound
	 * there.
	 */
	private void initDate() {
		tv_center.setText("我的订单");
		
		OderFragment1 oderFragment1 = new OderFragment1(this);
		OderFragment2 oderFragment2 = new OderFragment2(this);
		OderFragment3 oderFragment3 = new OderFragment3();
		OderFragment4 oderFragment4 = new OderFragment4();
		OderFragment5 oderFragment5 = new OderFragment5();
		fragmentList.add(oderFragment1);
		fragmentList.add(oderFragment2);
		fragmentList.add(oderFragment3);
		fragmentList.add(oderFragment4);
		fragmentList.add(oderFragment5);
		// The list must already hold all five fragments before the adapter is set, so that
		// getCount reports every page.
		oder_viewpager.setAdapter(new ViewpageAdapter(getSupportFragmentManager()));
	}
	@Override
	public void onClick(View v) {
		// This runs on every click, including the back row, before the branch shows the chosen
		// indicator. Moving to a new page also fires onPageSelected, which repeats the visibility
		// change and checks the button.
		clear();
		switch (v.getId()) {
		case R.id.order_radiobutton1:
			oder_viewpager.setCurrentItem(0);
			order_radiotext1.setVisibility(View.VISIBLE);
			break;
		case R.id.order_radiobutton2:
			oder_viewpager.setCurrentItem(1);
			order_radiotext2.setVisibility(View.VISIBLE);
			break;
		case R.id.order_radiobutton3:
			oder_viewpager.setCurrentItem(2);
			order_radiotext3.setVisibility(View.VISIBLE);
			break;
		case R.id.order_radiobutton4:
			oder_viewpager.setCurrentItem(3);
			order_radiotext4.setVisibility(View.VISIBLE);
			break;
		case R.id.order_radiobutton5:
			oder_viewpager.setCurrentItem(4);
			order_radiotext5.setVisibility(View.VISIBLE);
			break;
		case R.id.ll_back:
			finish();
			break;
		}
	}

	/**
	 * Hides all five indicator labels, and callers then show one. INVISIBLE keeps each label's
	 * space in the layout, unlike GONE.
	 */
	public  void clear() {
		order_radiotext1.setVisibility(View.INVISIBLE);
		order_radiotext2.setVisibility(View.INVISIBLE);
		order_radiotext3.setVisibility(View.INVISIBLE);
		order_radiotext4.setVisibility(View.INVISIBLE);
		order_radiotext5.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Hands out the fragments built in initDate instead of creating new ones in getItem. The page
	 * count follows the list size.
	 */
	class ViewpageAdapter extends FragmentStatePagerAdapter{

		public ViewpageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentList.get(arg0);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}
	
}
