/*
 * Shows the order list for status code 3 in a pull-to-refresh XListView, or an empty-order panel
 * when the shared user key is empty. getorder3 fetches the first page and replaces arrayList and
 * adapter3, while getorder3(int, int) appends further pages to them; rows have no button listener
 * here. onCreateView, setUserVisibleHint and onResume each start a first-page load, and the
 * loading dialog shown in onCreateView is closed by the first-page callback, the empty-key branch
 * or onDestroyView.
 */
package com.brilevia.xiaoliu.retail.frame.fragment.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.OrderAdapter3;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 已结束
 *
 */
@SuppressLint("SimpleDateFormat")
public class OderFragment3 extends Fragment implements XListView.IXListViewListener {
	private View view;
	private OrderAdapter3 adapter3;
	private XListView order1_list3;
	private String dateTime = "";
	private LinearLayout order_null;// 无订单的页面
	/**
	 * Starts as an empty list so paged appends have a target; a non-empty first-page result
	 * replaces it with the returned list.
	 */
	private ArrayList<Order2Model> arrayList = new ArrayList<Order2Model>();
	private int firstsize = 0;
	private int secondsize = 20;
	/**
	 * Created in onCreateView; each branch that cancels it depends on that having run.
	 */
	private Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_orderfragment3, container, false);

		/** 请求网络加载的提示框 **/
		dialog = DialogUtils.showNetWritingDiaLog(getActivity());
		// Shown after inflating but before the key check, so the empty-key branch can cancel it
		// straight away.
		dialog.show();

		initView();
		initData();

		if (CommonApplication.USERKEY.length() < 1) {
			order1_list3.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			getorder3();
		}

		// This call repeats the key check, so with a non-empty key view creation issues getorder3
		// twice before onResume issues it again.
		setUserVisibleHint(true);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (CommonApplication.USERKEY.length() < 1) {
			order1_list3.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			getorder3();
		}
	}

	@Override
	public void onResume() {
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list3.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			// getorder3 does not reset the window itself, so onResume resets it here; the
			// setUserVisibleHint path reloads the first page without resetting it.
			firstsize = 0;
			secondsize = 20;
			getorder3();
		}
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		/** 请求网络加载的提示框 **/
		dialog.cancel();
		super.onDestroyView();
	}

	/**
	 * 加载控件
	 */
	public void initView() {
		order1_list3 = (XListView) view.findViewById(R.id.order1_list3);
		order_null = (LinearLayout) view.findViewById(R.id.order_null);
		order1_list3.setDividerHeight(0);
		order1_list3.setPullLoadEnable(true);
		order1_list3.setXListViewListener(this);
		Button order_nullbutton = (Button) view.findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets CommonApplication.num to 1 and opens MainActivity with the extra pagetype
				// 0.
				CommonApplication.num = 1;
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("pagetype", 0);
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	public void initData() {

	}

	/*
	 * 已消费状态 加载 第一页
	 */
	public void getorder3() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", "0");
		// The first page always asks for the window 0 to 20, whatever firstsize and secondsize
		// hold.
		map.put("secondsize", "20" + "");
		// 第一个参数int类型 可用2、已消费3 ，对应OderFragment2、OderFragment3
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(3, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {
			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				// Only first-page callbacks cancel the dialog; the paged callback leaves it alone.
				dialog.cancel();
				if (null != order2Model && order2Model.size() > 0) {
					// A non-empty result becomes the new list and gets a fresh adapter, so pages
					// appended earlier are dropped.
					arrayList = order2Model;
					adapter3 = new OrderAdapter3(arrayList, getActivity(), R.layout.order_item);
					order1_list3.setAdapter(adapter3);
					order1_list3.setVisibility(View.VISIBLE);
					order_null.setVisibility(View.GONE);
				} else {
					order1_list3.setVisibility(View.GONE);
					order_null.setVisibility(View.VISIBLE);
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	/* 订单 已消费状态 分页 */
	public void getorder3(int first, int second) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", first + "");
		map.put("secondsize", second + "");

		// 第一个参数int类型 可用2、已消费3 ，对应OderFragment2、OderFragment3
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(3, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {
			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				// Appending needs adapter3 from an earlier non-empty first page; null or empty
				// pages are ignored.
				if (null != order2Model && order2Model.size() > 0) {
					arrayList.addAll(order2Model);
					adapter3.notifyDataSetChanged();
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	/**
	 * 上下滑动对listview的刷新
	 */

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// Same window step as the status-2 list: 0 to 20 becomes 21 to 40, then 41 to 60.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getorder3(firstsize, secondsize);
		dateTime = getdatetime();
		// The indicators stop as soon as the request is started, before its result returns.
		onLoad();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		firstsize = 0;
		secondsize = 20;
		getorder3();
		dateTime = getdatetime();
		onLoad();
	}

	/**
	 * 加载完成
	 */
	private void onLoad() {
		order1_list3.stopRefresh();
		order1_list3.stopLoadMore();
		order1_list3.setRefreshTime(dateTime);
	}

	/**
	 * 获取当前的时间
	 */
	public String getdatetime() {
		// Current time as year/month/day with 24-hour time and seconds, in the default locale and
		// time zone.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		return date;
	}
}
