/*
 * Lists the user's return and exchange orders in a pull-to-refresh XListView that loads more pages
 * as the user scrolls. onCreate shows a waiting dialog and loads the first page through getData(),
 * which replaces arrayList and builds a new ReturnGoodsAdapter; onRestart and onRefresh reset the
 * paging window and reload in the same way. onLoadMore moves the window forward, and
 * getData(first, second) appends the results to arrayList and notifies the existing adapter.
 * Without a USERKEY, no request is sent and the empty view is shown.
 */
package com.brilevia.xiaoliu.retail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.ReturnGoodsAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("SimpleDateFormat")
public class ReturnGoodsActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private LinearLayout ll_back, order_null;
	private TextView tv_center;
	private Dialog dialog;
	private ArrayList<Order2Model> arrayList = new ArrayList<Order2Model>();// 订单list
	private ReturnGoodsAdapter adapter;
	private XListView return_listview;
	private String dateTime = "";
	/**
	 * Paging window sent as strings by getData(int, int); onLoadMore moves it forward by 20, so it
	 * goes from 0/20 to 21/40 to 41/60.
	 */
	private int firstsize = 0;
	private int secondsize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_goods);
		MyApplication.getInstance().addActivity(this);
		initView();
		initDate();
		// Closed in the first-page callback, or right away when no user is signed in.
		dialog = DialogUtils.showNetWritingDiaLog(ReturnGoodsActivity.this);
		dialog.show();
		if (CommonApplication.USERKEY.length() > 0) {
			getData();
		} else {
			return_listview.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}
	}

	@Override
	protected void onRestart() {
		if (CommonApplication.USERKEY.length() > 0) {
			firstsize = 0;
			secondsize = 20;
			getData();
		} else {
			return_listview.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}
		super.onRestart();
	}

	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		return_listview = (XListView) findViewById(R.id.return_listview);
		order_null = (LinearLayout) findViewById(R.id.order_null);
		ll_back.setOnClickListener(this);
		return_listview.setPullLoadEnable(true);
		return_listview.setDividerHeight(0);
		return_listview.setXListViewListener(this);
		// 商品为空时跳转至首页，首页从第一个tab开始
		Button order_nullbutton = (Button) findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets num to 1 and passes pagetype 0 so MainActivity opens on its first tab.
				CommonApplication.num = 1;
				Intent intent = new Intent(ReturnGoodsActivity.this,
						MainActivity.class);
				intent.putExtra("pagetype", 0);
				startActivity(intent);
			}
		});
	}

	private void initDate() {
		tv_center.setText("退换货");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			super.onBackPressed();
			break;

		default:
			break;
		}

	}

	/**
	 * 获取退换货订单信息
	 * */
	public void getData() {
		// Always asks for the fixed window "0" to "20", whatever the paging fields hold.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", "0");
		map.put("secondsize", "20");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(6,
				ReturnGoodsActivity.this, map);
		order_2AsyncTask
				.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {

					@Override
					public void getOrder2ModelResult(
							ArrayList<Order2Model> order2Model) {
						dialog.cancel();
						if (order2Model != null && order2Model.size() > 0) {
							// Replaces the list and the adapter, so a refresh drops any pages
							// loaded earlier.
							arrayList = order2Model;
							adapter = new ReturnGoodsAdapter(arrayList,
									ReturnGoodsActivity.this,
									R.layout.returngoods_item);
							return_listview.setAdapter(adapter);
							return_listview.setVisibility(View.VISIBLE);
							order_null.setVisibility(View.GONE);
						} else {
							// An empty first page shows the empty view; a later load with results
							// shows the list again.
							order_null.setVisibility(View.VISIBLE);
							return_listview.setVisibility(View.GONE);
						}
					}
				});
		order_2AsyncTask.execute((Void) null);

	}

	/**
	 * 获取退换货订单信息
	 * */
	public void getData(int first, int second) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", first + "");
		map.put("secondsize", second + "");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(6,
				ReturnGoodsActivity.this, map);
		order_2AsyncTask
				.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {

					@Override
					public void getOrder2ModelResult(
							ArrayList<Order2Model> order2Model) {
						if (order2Model != null && order2Model.size() > 0) {
							// Appends to the list shared with the adapter, which must already
							// exist from a first-page load. An empty or null page changes nothing.
							arrayList.addAll(order2Model);
							adapter.notifyDataSetChanged();
						}
					}
				});
		order_2AsyncTask.execute((Void) null);

	}

	@Override
	public void onLoadMore() {
		// Example: with secondsize 20, the next request asks for 21 to 40.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getData(firstsize, secondsize);
		dateTime = getdatetime();
		// Stops the header and footer spinners right after the request is sent, not when it
		// answers.
		onLoad();
	}

	@Override
	public void onRefresh() {
		firstsize = 0;
		secondsize = 20;
		getData();
		dateTime = getdatetime();
		onLoad();
	}

	private void onLoad() {
		return_listview.stopRefresh();
		return_listview.stopLoadMore();
		return_listview.setRefreshTime(dateTime);
	}

	public String getdatetime() {
		// A new formatter is built on each call; its output is shown as the list's last refresh
		// time.
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		return date;
	}
}
