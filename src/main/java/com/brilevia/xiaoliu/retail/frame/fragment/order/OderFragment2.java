/*
 * Shows the order list for status code 2 in a pull-to-refresh XListView, or an empty-order panel
 * when the shared user key is empty. onCreateView, onResume and setUserVisibleHint each start a
 * first-page request through getorder2, whose result replaces arrayList and adapter2, while
 * pull-up paging appends further rows to both through getorder2(int, int). Row buttons are handled
 * in onButtonClick, which either cancels the order via CancelOrderAsyncTask after a confirm dialog
 * or opens CheckstandActivity with the row's order code. A loading dialog created in onCreateView
 * is closed when the first page returns, when the key is empty, or when the view is destroyed.
 */
package com.brilevia.xiaoliu.retail.frame.fragment.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.CheckstandActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewButtonListener;
import com.brilevia.xiaoliu.retail.frame.adapter.OrderAdapter2;
import com.brilevia.xiaoliu.retail.frame.model.CancelOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.CancelOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask;
import com.brilevia.xiaoliu.retail.util.ButtonUtil;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 待使用状态
 *
 */
@SuppressLint( { "SimpleDateFormat", "Instantiatable" })
public class OderFragment2 extends Fragment implements XListView.IXListViewListener, View.OnClickListener {
	private View view;
	public OrderAdapter2 adapter2;
	private XListView order1_list2;
	private String dateTime = "";
	private ArrayList<Order2Model> arrayList;
	// firstsize and secondsize bound the page window sent as request parameters; they start at 0
	// and 20 and each pull-up moves them on by 20.
	private int firstsize = 0;
	private int secondsize = 20;
	private LinearLayout order_null;// 无订单的页面

	private Context context;

	// The context is kept for building MyAlertDialog in the row button listener. The system
	// recreates the fragment through the no-argument constructor, which leaves it null.
	public OderFragment2(Context context) {
		super();
		this.context = context;
	}

	public OderFragment2() {
		super();
	}

	/** 请求网络加载的提示框 **/
	private Dialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		/** 请求网络加载的提示框 **/
		dialog = DialogUtils.showNetWritingDiaLog(getActivity());
		// The dialog has to exist before the key check below, since the empty-key branch and the
		// first-page callback both cancel it.
		dialog.show();

		view = inflater.inflate(R.layout.activity_orderfragment2, container, false);
		initView();
		initData();

		// An empty user key skips the request and shows the empty panel at once; otherwise the
		// dialog stays up until the first-page callback cancels it.
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list2.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			getorder2();
		}
		// Calling setUserVisibleHint(true) here runs the key check again, so with a non-empty key
		// one view creation starts two first-page requests and onResume then starts another;
		// whichever result arrives last sets the list.
		setUserVisibleHint(true);

		return view;
	}

	@Override
	public void onResume() {
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list2.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			getorder2();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list2.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();

		} else {
			getorder2();
		}
	}

	@Override
	public void onDestroyView() {
		/** 请求网络加载的提示框 **/
		dialog.cancel();
		super.onDestroyView();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		order1_list2 = (XListView) view.findViewById(R.id.order1_list2);
		order1_list2.setDividerHeight(0);
		// Pull-up loading is enabled, and this fragment receives the list's onRefresh and
		// onLoadMore calls.
		order1_list2.setPullLoadEnable(true);
		order1_list2.setXListViewListener(this);

		order_null = (LinearLayout) view.findViewById(R.id.order_null);
		Button order_nullbutton = (Button) view.findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The empty-panel button sets CommonApplication.num to 1 and starts MainActivity with
			// the extra pagetype 0.
			case R.id.order_button_null:
				CommonApplication.num = 1;
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("pagetype", 0);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化数据
	 */
	public void initData() {

	}

	/**
	 * 待使用状态 加载
	 */

	// 订单 未使用状态 可用 第一页
	public void getorder2() {
		// Resetting the window here makes a later pull-up count from the first page again, so the
		// next onLoadMore asks for 21 to 40.
		firstsize = 0;
		secondsize = 20;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", "0");
		map.put("secondsize", "20");
		// 第一个参数int类型 可用2、已消费3 ，对应OderFragment2、OderFragment3
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(2, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {

			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				dialog.cancel();
				if (null != order2Model && order2Model.size() > 0) {
					// The returned list itself becomes arrayList and a new adapter is built, so
					// rows appended by earlier paging are dropped; onButtonClick must run after
					// this because it attaches the row listener to adapter2.
					arrayList = order2Model;
					adapter2 = new OrderAdapter2(arrayList, getActivity(), R.layout.order_item);
					onButtonClick();
					order1_list2.setAdapter(adapter2);
					order1_list2.setVisibility(View.VISIBLE);
					order_null.setVisibility(View.GONE);
				} else {
					// A null or empty result hides the list and shows the empty panel.
					order1_list2.setVisibility(View.GONE);
					order_null.setVisibility(View.VISIBLE);
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	/**
	 * 订单界面 第二个界面 中间按钮点击事件
	 */
	public void onButtonClick() {
		adapter2.setListener(new ListViewButtonListener() {
			@Override
			// 点击每行中的不同按钮，position为所在行
			public void setInterestOnClickListener(Button v, final int position) {
				// The order1_button1 id leads to the cancel confirmation; any other button in the
				// row opens the checkout screen for that row's order code.
				if ((v.getId() == R.id.order1_button1)) {
					/**
					 * 防止重复点击item
					 */
					if (ButtonUtil.isFastDoubleClick()) {
						return;
					}
					MyAlertDialog dialog = new MyAlertDialog(context != null ? context : getActivity()).builder().setTitle("提示")
							.setMsg("是否取消订单？");

					dialog.setPositiveButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							HashMap<String, Object> map = new HashMap<String, Object>();
							// The cancel request carries the row's own order code, province and
							// city plus the current user key; position is read only when the
							// confirm button is pressed.
							map.put("ordercode", arrayList.get(position).getOrdercode());
							map.put("province", arrayList.get(position).getProvince());
							map.put("city", arrayList.get(position).getCity());
							map.put("userkey", CommonApplication.USERKEY);
							CancelOrderAsyncTask asyncTask = new CancelOrderAsyncTask(getActivity(), map);
							asyncTask.setCancelOrderListener(new CancelOrderAsyncTask.CancelOrderListener() {
								@Override
								public void getCancelOrderResult(CancelOrderModel orderModel) {
									// Only a non-null model whose getStr() equals "000000" counts
									// as success; the row at position is then removed locally and
									// the empty panel appears once no rows remain, with no reload
									// from the server.
									if (null != orderModel && "000000".equals(orderModel.getStr())) {
										Toast.makeText(getActivity(), "取消订单成功", Toast.LENGTH_SHORT).show();
										arrayList.remove(position);
										adapter2.notifyDataSetChanged();
										if (arrayList.size() < 1) {
											order1_list2.setVisibility(View.GONE);
											order_null.setVisibility(View.VISIBLE);
										}
									} else {
										// Any other outcome, including a null model, only shows a
										// refusal toast and leaves the list unchanged.
										Toast.makeText(getActivity(), "拒绝关闭订单", Toast.LENGTH_SHORT).show();
									}
								}
							});
							asyncTask.execute(new Void[] { null });
						}
					});
					dialog.setNegativeButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						}
					});
					dialog.show();
				}

				// 立即使用
				else {
					Intent intent10 = new Intent(getActivity(), CheckstandActivity.class);
					intent10.putExtra("OrderId", arrayList.get(position).getOrdercode());
					startActivity(intent10);
				}
			}
		});

	}

	/* 订单 未使用状态 可用 分页 */
	public void getorder2(int first, int second) {
		// Paged request for the caller's window; its result is appended to arrayList and adapter2
		// is refreshed, which relies on an earlier non-empty first page having created both. A
		// null or empty page changes nothing, and this path never touches the loading dialog.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", first + "");
		map.put("secondsize", second + "");
		// 第一个参数int类型 可用2、已消费3 ，对应OderFragment2、OderFragment3
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(2, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener() {
			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				if (null != order2Model && order2Model.size() > 0) {
					arrayList.addAll(order2Model);
					adapter2.notifyDataSetChanged();
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// The new window starts one past the previous end and extends by 20: from 0 to 20 the
		// first pull-up asks for 21 to 40, the next for 41 to 60.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getorder2(firstsize, secondsize);
		dateTime = getdatetime();
		// onLoad stops the header and footer indicators right after the request is started, not
		// when its result arrives.
		onLoad();
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		// The window is reset here as well as inside getorder2, so it reads 0 to 20 before the
		// refresh request goes out.
		firstsize = 0;
		secondsize = 20;
		getorder2();
		dateTime = getdatetime();
		onLoad();
	}

	/**
	 * 加载完成
	 */
	private void onLoad() {
		order1_list2.stopRefresh();
		order1_list2.stopLoadMore();
		// The refresh label shows the time the caller captured just before this call.
		order1_list2.setRefreshTime(dateTime);
	}

	/**
	 * 获取当前的时间
	 */
	public String getdatetime() {
		// Formats the current moment as year/month/day with 24-hour time and seconds, in the
		// default locale and time zone; a new formatter is built on every call.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		return date;
	}
}
