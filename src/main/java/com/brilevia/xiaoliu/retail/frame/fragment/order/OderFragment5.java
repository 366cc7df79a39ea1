/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list; each row can delete its order
 * or open EvaluationsActivity for it. Order_2AsyncTask fetches the pages and DeleteOrderAsyncTask
 * deletes an order. Whenever the shared user key is empty, the empty-state panel replaces the
 * list; otherwise getorder5() loads the first page into arrayList with a new adapter5. Load-more
 * appends to that list through getorder5(int,int). onButtonClick is called each time a page
 * arrives, and attaches the delete and evaluate handlers to the current adapter.
 */
package com.brilevia.xiaoliu.retail.frame.fragment.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.EvaluationsActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GroupButtonListener;
import com.brilevia.xiaoliu.retail.frame.adapter.OrderAdapter5;
import com.brilevia.xiaoliu.retail.frame.model.DeleteOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.DeleteOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteOrderAsyncTask.DeleteOrderListener;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask.Order2ModelListener;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;
import com.brilevia.xiaoliu.retail.util.ListView.XListView.IXListViewListener;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * @ClassName OderFragment5
 * @描述：待评价
 * */
@SuppressLint("SimpleDateFormat")
public class OderFragment5 extends Fragment implements IXListViewListener {
	private View view;
	private XListView order1_list5;
	/**
	 * Backing list held by adapter5: replaced on a first-page load, appended on load-more and
	 * shrunk by a successful delete.
	 */
	private ArrayList<Order2Model> arrayList = new ArrayList<Order2Model>();
	private OrderAdapter5 adapter5;
	private Dialog dialog;
	private String dateTime = "";
	/**
	 * Bounds sent by load-more; reset to 0 and 20 by onResume and onRefresh, and moved on by 20
	 * per load-more.
	 */
	private int firstsize = 0;
	private int secondsize = 20;
	private LinearLayout order_null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_orderfragment5, container,
				false);
		dialog = DialogUtils.showNetWritingDiaLog(getActivity());
		dialog.show();
		initView();
		initData();
		// With no user key no request is made, so the dialog is cancelled here instead of in the
		// result callback.
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list5.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		} else {
			getorder5();
		}
		// With a user key this starts another first-page request, and onResume after creation
		// starts one more.
		setUserVisibleHint(true);
		return view;
	}

	@Override
	public void onResume() {
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list5.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		} else {
			firstsize = 0;
			secondsize = 20;
			getorder5();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (CommonApplication.USERKEY.length() < 1) {
			order1_list5.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		} else {
			getorder5();
		}
	}

	@Override
	public void onDestroyView() {
		dialog.cancel();
		super.onDestroyView();
	}

	/**
	 * Only looks up views; initData configures them, so it must run after this.
	 */
	public void initView() {
		order1_list5 = (XListView) view.findViewById(R.id.order1_list5);
		order_null = (LinearLayout) view.findViewById(R.id.order_null);
	}

	public void initData() {
		order1_list5.setDividerHeight(0);
		order1_list5.setPullLoadEnable(true);
		order1_list5.setXListViewListener(this);
		Button order_nullbutton = (Button) view
				.findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The empty-state button sets CommonApplication.num to 1 and reopens MainActivity
				// with pagetype 0.
				CommonApplication.num = 1;
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("pagetype", 0);
				startActivity(intent);
			}
		});
	}

	/**
	 * Always requests firstsize 0 and secondsize 20; a non-empty result replaces the list and
	 * adapter, dropping pages appended before.
	 */
	public void getorder5() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", "0");
		map.put("secondsize", "20");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(5,
				getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order2ModelListener() {
			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				// Cancelled for any result, including null, so the dialog never outlives the first
				// reply.
				dialog.cancel();
				if (order2Model != null && order2Model.size() > 0) {
					arrayList = order2Model;
					adapter5 = new OrderAdapter5(arrayList, getActivity(),
							R.layout.order_item);

					order1_list5.setAdapter(adapter5);
					order1_list5.setVisibility(View.VISIBLE);
					order_null.setVisibility(View.GONE);
					// Run after setAdapter; it only needs adapter5 assigned, to receive the button
					// listener.
					onButtonClick();

				} else {
					order1_list5.setVisibility(View.GONE);
					order_null.setVisibility(View.VISIBLE);
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	/**
	 * Appends a page to the shared list and redraws; a null or empty result changes nothing. Uses
	 * adapter5, which exists only after a first page with rows.
	 */
	public void getorder5(int first, int second) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", first + "");
		map.put("secondsize", second + "");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(5,
				getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order2ModelListener() {
			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
				if (order2Model != null && order2Model.size() > 0) {
					arrayList.addAll(order2Model);
					adapter5.notifyDataSetChanged();
					// Attaches a new listener to the same adapter for every appended page.
					onButtonClick();
				}
			}
		});
		order_2AsyncTask.execute(new Void[] { null });
	}

	public void onButtonClick() {
		adapter5.setButtonlistener(new GroupButtonListener() {
			@Override
			public void setInterestOnClickListener(View v, final int position) {
				switch (v.getId()) {
				// Delete asks for confirmation first; the tapped position is kept and used again
				// when the server replies.
				case R.id.order1_button0:
					MyAlertDialog dialog = new MyAlertDialog(getActivity())
							.builder().setTitle("提示").setMsg("是否删除订单？")
							.setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("ordercode", arrayList
											.get(position).getOrdercode());
									map.put("userkey",
											CommonApplication.USERKEY);
									// Sends istype "0" and passes 1 to the task, as given; only
									// the order code and user key identify the order.
									map.put("istype", "0");
									DeleteOrderAsyncTask OrderAsyncTask = new DeleteOrderAsyncTask(
											1, getActivity(), map);
									OrderAsyncTask
											.setDeleteOrderListener(new DeleteOrderListener() {
												@Override
												public void getDeleteOrderResult(
														DeleteOrderModel orderModel) {
													// Success is an exact "0" string; the row is then
													// removed and the adapter notified before the empty
													// check.
													if ("0".equals(orderModel
															.getStr())) {
														Toast.makeText(
																getActivity(),
																"删除订单成功",
																Toast.LENGTH_SHORT)
																.show();
														arrayList
																.remove(position);
														adapter5.notifyDataSetChanged();
														// Deleting the last row hides the list and shows the
														// empty panel.
														if (arrayList.size() < 1) {
															order1_list5
																	.setVisibility(View.GONE);
															order_null
																	.setVisibility(View.VISIBLE);
														}
													} else {
														Toast.makeText(
																getActivity(),
																"删除订单失败",
																Toast.LENGTH_SHORT)
																.show();
													}
												}
											});
									OrderAsyncTask.execute(new Void[] { null });
								}
							});
					dialog.setNegativeButton("取消", new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
					dialog.show();
					break;
				case R.id.order1_button2:
					Intent intent = new Intent(getActivity(),
							EvaluationsActivity.class);
					// The order code goes in the "code" extra, and the whole order is also stored
					// through setEvaluationData before the activity starts.
					intent.putExtra("code", arrayList.get(position)
							.getOrdercode());
					CommonApplication.setEvaluationData(arrayList.get(position));
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}


	@Override
	public void onLoadMore() {
		// Worked example: from 0 and 20, load-more asks for 21 to 40, then 41 to 60.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getorder5(firstsize, secondsize);
		dateTime = getdatetime();
		// Indicators stop and the time is stamped as soon as the request is sent, not when its
		// page arrives.
		onLoad();
	}

	@Override
	public void onRefresh() {
		firstsize = 0;
		secondsize = 20;
		getorder5();
		dateTime = getdatetime();
		onLoad();
	}

	private void onLoad() {
		order1_list5.stopRefresh();
		order1_list5.stopLoadMore();
		order1_list5.setRefreshTime(dateTime);
	}

	/**
	 * Formats the current time as year/month/day hour:minute:second for the list header.
	 */
	public String getdatetime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		return date;
	}
}
