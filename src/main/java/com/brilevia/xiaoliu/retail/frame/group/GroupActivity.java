/*
 * Shows a screen with four fragments in a MyViewPager, a row of four clickable tabs and a back
 * button. onCreate inflates the layout. initView then finds every view and registers this activity
 * as the click listener for the tabs and the back button. initDate builds the fragment list and
 * attaches the adapter, and it must run after initView because it uses the title and pager found
 * there. A tab click moves the pager and restyles the tabs through setView, so the tab order and
 * the fragment-list order must match: layout_1 maps to index 0, through layout_4 to index 3.
 */
package com.brilevia.xiaoliu.retail.frame.group;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends FragmentActivity implements View.OnClickListener {

    private TextView tv_center;
    private LinearLayout ll_back;
    private MyViewPager oder_viewpager;
    private LinearLayout layout_1;
    private LinearLayout layout_2;
    private LinearLayout layout_3;
    private LinearLayout layout_4;
    private TextView textView_1;
    private TextView textView_2;
    private TextView textView_3;
    private TextView textView_4;
    private TextView xiantiao_1;
    private TextView xiantiao_2;
    private TextView xiantiao_3;
    private TextView xiantiao_4;
    /**
     * Backing list for ViewpageAdapter. Its order is the page order, and getCount reports its
     * size, so the pager has no pages until initDate has filled it.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initView, because every findViewById there searches this inflated
        // layout.
        setContentView(R.layout.activity_group);
        initView();
        initDate();
    }

    public void initView() {
        tv_center = (TextView) findViewById(R.id.tv_center);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        oder_viewpager = (MyViewPager) findViewById(R.id.oder_viewpager);
        layout_1 = (LinearLayout) findViewById(R.id.layout_1);
        layout_2 = (LinearLayout) findViewById(R.id.layout_2);
        layout_3 = (LinearLayout) findViewById(R.id.layout_3);
        layout_4 = (LinearLayout) findViewById(R.id.layout_4);
        textView_1 = (TextView) findViewById(R.id.textView_1);
        textView_2 = (TextView) findViewById(R.id.textView_2);
        textView_3 = (TextView) findViewById(R.id.textView_3);
        textView_4 = (TextView) findViewById(R.id.textView_4);
        xiantiao_1 = (TextView) findViewById(R.id.xiantiao_1);
        xiantiao_2 = (TextView) findViewById(R.id.xiantiao_2);
        xiantiao_3 = (TextView) findViewById(R.id.xiantiao_3);
        xiantiao_4 = (TextView) findViewById(R.id.xiantiao_4);
        layout_1.setOnClickListener(this);
        layout_2.setOnClickListener(this);
        layout_3.setOnClickListener(this);
        layout_4.setOnClickListener(this);
        ll_back.setOnClickListener(this);
    }

    private void initDate() {
        tv_center.setText("我的拼团");
        GroupActivity_1 oderFragment1 = new GroupActivity_1();
        GroupActivity_2 oderFragment2 = new GroupActivity_2();
        GroupActivity_3 oderFragment3 = new GroupActivity_3();
        GroupActivity_4 oderFragment4 = new GroupActivity_4();
        fragmentList.add(oderFragment1);
        fragmentList.add(oderFragment2);
        fragmentList.add(oderFragment3);
        fragmentList.add(oderFragment4);
        // A limit of 4 keeps up to four pages on each side of the current one, which covers all
        // four fragments, so once created none is torn down when the user switches tabs.
        oder_viewpager.setOffscreenPageLimit(4);
        // FragmentPagerAdapter adds and attaches its pages through the support fragment manager
        // passed here.
        oder_viewpager.setAdapter(new ViewpageAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View view) {
        // Each tab id maps to a fixed pager index, and the same id is passed to setView so the
        // highlighted tab and the shown page agree. Example: tapping layout_3 shows index 2, which
        // is GroupActivity_3, and highlights textView_3 and xiantiao_3.
        switch (view.getId()) {
            case R.id.layout_1:
                oder_viewpager.setCurrentItem(0);
                setView(R.id.layout_1);
                break;
            case R.id.layout_2:
                oder_viewpager.setCurrentItem(1);
                setView(R.id.layout_2);
                break;
            case R.id.layout_3:
                oder_viewpager.setCurrentItem(2);
                setView(R.id.layout_3);
                break;
            case R.id.layout_4:
                oder_viewpager.setCurrentItem(3);
                setView(R.id.layout_4);
                break;
            case R.id.ll_back:
                // This calls the superclass back handling directly, so any onBackPressed override
                // added to this class would not run for this button.
                super.onBackPressed();
                break;
        }
    }

    /**
     * Takes a tab layout id, not a pager position. It first resets all four labels to dark gray
     * and hides all four xiantiao views. It then colors the matching label green and shows its
     * xiantiao, so exactly one tab is marked. Any other id leaves all four cleared.
     */
    public void setView(int i) {
        textView_1.setTextColor(Color.parseColor("#ff333333"));
        textView_2.setTextColor(Color.parseColor("#ff333333"));
        textView_3.setTextColor(Color.parseColor("#ff333333"));
        textView_4.setTextColor(Color.parseColor("#ff333333"));
        xiantiao_1.setVisibility(View.INVISIBLE);
        xiantiao_2.setVisibility(View.INVISIBLE);
        xiantiao_3.setVisibility(View.INVISIBLE);
        xiantiao_4.setVisibility(View.INVISIBLE);
        switch (i) {
            case R.id.layout_1:
                textView_1.setTextColor(Color.parseColor("#98d055"));
                xiantiao_1.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_2:
                textView_2.setTextColor(Color.parseColor("#98d055"));
                xiantiao_2.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_3:
                textView_3.setTextColor(Color.parseColor("#98d055"));
                xiantiao_3.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_4:
                textView_4.setTextColor(Color.parseColor("#98d055"));
                xiantiao_4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * getItem hands back the instances already built in fragmentList rather than creating new
     * ones. FragmentPagerAdapter only calls it when the manager does not already hold the fragment
     * for that page.
     */
    class ViewpageAdapter extends FragmentPagerAdapter {

        public ViewpageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
