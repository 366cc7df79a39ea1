/*
 * Shows the user's orders in a pull-to-refresh list, fetched from the server in windows of 20, or
 * an empty-state panel when the user key is empty or no orders come back. Every fetch runs
 * Order_2AsyncTask with the user key and region codes. The first-page callback replaces
 * order2Models and builds a new adapter; load-more appends to that same list. Row buttons reported
 * through the adapter open confirmation dialogs that start delete, close or receipt tasks, or open
 * checkout. Successful results edit the shared list in place by row position and refresh the
 * adapter, while firstsize and secondsize carry the paging window between the refresh and
 * load-more callbacks.
 */
package com.brilevia.xiaoliu.retail.frame.fragment.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.brilevia.xiaoliu.retail.PaySuccessActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewOrderButtonListener;
import com.brilevia.xiaoliu.retail.frame.adapter.OrderAdapter1;
import com.brilevia.xiaoliu.retail.frame.model.CancelOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.DeleteOrderModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsReceiptModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.CancelOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsReceiptAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Order_2AsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Dialogs are built on the Context passed to the constructor; a fragment the system recreated
 * through the no-argument constructor uses getActivity() instead.
 */
@SuppressLint({ "SimpleDateFormat", "Instantiatable" })
public class OderFragment1 extends Fragment implements XListView.IXListViewListener
{

	// Context used to build the confirmation dialogs in onButtonClick.
	private Context context;
	// Loading dialog created in onCreateView; cancelled by the first-page callback, by the
	// empty-key branches and in onDestroyView.
	private Dialog dialog;
	private View view;
	private XListView order1_list1;
	private OrderAdapter1 adapter1;
	// Backing list shared with adapter1: replaced by a first-page load, appended by load-more, and
	// edited by position by the row actions.
	private ArrayList<Order2Model> order2Models = new ArrayList<Order2Model>();
	private LinearLayout order_null;
	// Timestamp text that onLoad shows as the list's last refresh time.
	private String dateTime = "";
	// Paging window for the next load-more request, reset to 0 and 20 whenever the first page is
	// requested.
	private int firstsize = 0;
	private int secondsize = 20;

	public OderFragment1(Context conText)
	{
		this.context = conText;
	}

	public OderFragment1()
	{
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (context == null)
		{
			context = getActivity();
		}
		// The dialog is shown before any request starts. It is closed when the first-page result
		// arrives, or at once when there is no user key.
		dialog = DialogUtils.showNetWritingDiaLog(getActivity());
		dialog.show();
		view = inflater.inflate(R.layout.activity_orderfragment1, container, false);
		initView();

		// An empty user key skips the request and shows the empty panel.
		if (CommonApplication.USERKEY.length() < 1)
		{
			order1_list1.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}
		else
		{
			getorder1();
		}
		// This repeats the same key check, so with a key present a second first-page request is
		// started here as well.
		setUserVisibleHint(true);
		return view;
	}

	

	@Override
	public void onResume()
	{
		// Runs the check again on every resume, so returning from checkout or another screen
		// reloads the first page.
		if (CommonApplication.USERKEY.length() < 1)
		{
			order1_list1.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}
		else
		{
			getorder1();
		}
		super.onResume();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		// The branch below runs for both true and false, so any visibility change starts a fresh
		// first-page load.
		super.setUserVisibleHint(isVisibleToUser);
		if (CommonApplication.USERKEY.length() < 1)
		{
			order1_list1.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}
		else
		{
			getorder1();
		}
	}

	@Override
	public void onDestroyView()
	{
		// Cancels the loading dialog so it does not outlive the fragment's view.
		dialog.cancel();
		super.onDestroyView();
	}

	// 初始化UI
	public void initView()
	{
		order1_list1 = (XListView) view.findViewById(R.id.order1_list1);
		// Enables the footer pull that triggers onLoadMore; this fragment receives both the
		// refresh and load-more callbacks.
		order1_list1.setPullLoadEnable(true);
		order1_list1.setDividerHeight(0);

		order1_list1.setXListViewListener(this);

		Button order_nullbutton = (Button) view.findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Sets the shared num to 1, then opens MainActivity with pagetype 0.
				CommonApplication.num = 1;
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.putExtra("pagetype", 0);
				startActivity(intent);
			}
		});
		order_null = (LinearLayout) view.findViewById(R.id.order_null);

	}

	// 获取list1数据
	public void getorder1()
	{
		// Resets the window so a later load-more continues from this first page; the request
		// itself always asks for 0 to 20.
		firstsize = 0;
		secondsize = 20;
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", "0");
		map.put("secondsize", "20");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(1, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener()
		{

			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model)
			{
				// Cancelled for every result, including null, so the dialog never stays open after
				// the reply.
				dialog.cancel();
				if (order2Model != null && order2Model.size() > 0)
				{
					// The list and adapter are replaced together. onButtonClick must run after
					// adapter1 is assigned, because it registers the row listener on that adapter.
					order2Models = order2Model;
					adapter1 = new OrderAdapter1(order2Models, getActivity(), R.layout.order_item);
					onButtonClick();
					order1_list1.setAdapter(adapter1);
					order1_list1.setVisibility(View.VISIBLE);
					order_null.setVisibility(View.GONE);

				}
				else
				{
					order1_list1.setVisibility(View.GONE);
					order_null.setVisibility(View.VISIBLE);

				}

			}
		});
		order_2AsyncTask.execute((Void) null);

	}

	// Fetches a further window and appends it. A null or empty result leaves the list unchanged,
	// and no dialog is shown. It relies on adapter1 from an earlier successful first-page load.
	public void getorder2(int first, int second)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize", first + "");
		map.put("secondsize", second + "");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(1, getActivity(), map);
		order_2AsyncTask.setOrder2ModelListener(new Order_2AsyncTask.Order2ModelListener()
		{

			@Override
			public void getOrder2ModelResult(ArrayList<Order2Model> order2Model)
			{
				if (order2Model != null && order2Model.size() > 0)
				{

					// Appending to the same list object the adapter holds means
					// notifyDataSetChanged is enough to show the new rows.
					order2Models.addAll(order2Model);
					adapter1.notifyDataSetChanged();
				}

			}
		});
		order_2AsyncTask.execute((Void) null);

	}

	// 设置全部订单状态按钮点击事件
	public void onButtonClick()
	{
		// The action depends on both the button and the id the adapter passes. order1_button0 with
		// 4 deletes, order1_button1 with 0 closes, and order1_button2 with 0 pays or with 2
		// confirms receipt. Every other pairing does nothing.
		adapter1.setListener(new ListViewOrderButtonListener()
		{
			@Override
			public void setInterestOnClickListener(int id, final Button v, final int position)
			{
				switch (v.getId())
				{
					case R.id.order1_button0:
						if (id == 4)// 删除订单
						{
							MyAlertDialog dialog = new MyAlertDialog(context)
								.builder()
								.setTitle("提示")
								.setMsg("是否删除订单?")
								.setPositiveButton("确定", new View.OnClickListener()
								{

									@Override
									public void onClick(View v)
									{

										// Delete request: the row's order code, the user key, and
										// istype fixed at "0".
										HashMap<String, Object> map = new HashMap<String, Object>();
										map.put("ordercode", order2Models.get(position).getOrdercode());
										map.put("userkey", CommonApplication.USERKEY);
										map.put("istype", "0");

										DeleteOrderAsyncTask asyncTask = new DeleteOrderAsyncTask(1, getActivity(), map);
										asyncTask.setDeleteOrderListener(new DeleteOrderAsyncTask.DeleteOrderListener()
										{

											@Override
											public void getDeleteOrderResult(DeleteOrderModel orderModel)
											{
												// Delete counts as done only when the result string
												// is "0", whereas close and receipt expect "000000".
												if ("0".equals(orderModel.getStr()))
												{
													Toast.makeText(getActivity(), "删除订单成功", Toast.LENGTH_SHORT).show();
													// Removes by the position captured at click time,
													// then refreshes the rows.
													order2Models.remove(position);
													adapter1.notifyDataSetChanged();
												}

											}
										});
										asyncTask.execute((Void) null);
									}
								});
							dialog.setNegativeButton("取消", new View.OnClickListener()
							{

								@Override
								public void onClick(View v)
								{

								}
							});

							dialog.show();
						}
						break;
					case R.id.order1_button1:
						if (id == 0)// 关闭订单
						{
							new AlertDialog.Builder(context).setTitle("提示").setMessage("是否关闭订单?").setPositiveButton("确定", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("ordercode", order2Models.get(position).getOrdercode());
									map.put("province", order2Models.get(position).getProvince());
									map.put("city", order2Models.get(position).getCity());
									map.put("userkey", CommonApplication.USERKEY);

									CancelOrderAsyncTask asyncTask = new CancelOrderAsyncTask(getActivity(), map);

									asyncTask.setCancelOrderListener(new CancelOrderAsyncTask.CancelOrderListener()
									{

										@Override
										public void getCancelOrderResult(CancelOrderModel orderModel)
										{
											// A null result falls into the failure toast instead
											// of throwing.
											if (orderModel != null && "000000".equals(orderModel.getStr()))
											{
												Toast.makeText(getActivity(), "取消订单成功", Toast.LENGTH_SHORT).show();
												// On success the row is marked "4" locally and the
												// list is redrawn, without refetching from the
												// server.
												order2Models.get(position).setOrderstatus("4");
												adapter1.notifyDataSetChanged();
											}
											else
											{
												Toast.makeText(getActivity(), "拒绝关闭订单", Toast.LENGTH_SHORT).show();
											}
										}
									});
									asyncTask.execute((Void) null);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{

								}
							}).create().show();
						}
						break;
					case R.id.order1_button2:
						if (id == 0)// 去支付页面
						{
							// Opens checkout for this row's order code, with no confirmation step.
							Intent intent = new Intent(getActivity(), CheckstandActivity.class);
							intent.putExtra("OrderId", order2Models.get(position).getOrdercode());
							startActivity(intent);
						}
						if (id == 2)// 确定收货
						{
							new AlertDialog.Builder(context).setTitle("提示").setMessage("是否确定收货?").setPositiveButton("确定", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("ordercode", order2Models.get(position).getOrdercode());
									map.put("userkey", CommonApplication.USERKEY);
									map.put("province", order2Models.get(position).getProvince());
									map.put("city", order2Models.get(position).getCity());
									GoodsReceiptAsyncTask asyncTask = new GoodsReceiptAsyncTask(getActivity(), map);
									asyncTask.setGoodsReceiptListener(new GoodsReceiptAsyncTask.GoodsReceiptListener()
									{

										@Override
										public void getGoodsReceiptResult(GoodsReceiptModel goodsReceiptModel)
										{
											// On success the row becomes "3" and
											// PaySuccessActivity opens with the order code and
											// orderdetal 2; any other string only shows the
											// failure toast.
											if ("000000".equals(goodsReceiptModel.getStr()))
											{
												Toast.makeText(getActivity(), "确定收货成功", Toast.LENGTH_SHORT).show();
												order2Models.get(position).setOrderstatus("3");
												adapter1.notifyDataSetChanged();
												Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
												intent.putExtra("ordercode", order2Models.get(position).getOrdercode());
												intent.putExtra("orderdetal", 2);
												startActivity(intent);
											}
											else
											{
												Toast.makeText(getActivity(), "确定收货失败", Toast.LENGTH_SHORT).show();
											}

										}
									});
									asyncTask.execute((Void) null);

								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{

								}
							}).create().show();
						}
						break;
				}
			}
		});

	}

	/**
	 * 上拉加载更多回调函数
	 */
	@Override
	public void onLoadMore()
	{
		// Moves the window forward by 20. After the first page (0 to 20), the first load-more asks
		// for 21 to 40 and the next for 41 to 60. onLoad runs straight away, so the footer stops
		// before the appended rows arrive.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getorder2(firstsize, secondsize);
		dateTime = getdatetime();
		onLoad();
	}
	
	/* 下拉刷新回调函数
	 */
	@Override
	public void onRefresh()						
	{
		// getorder1 resets the same window itself; the refresh header also stops right away, not
		// when the reply comes.
		firstsize = 0;
		secondsize = 20;
		getorder1();		
		dateTime = getdatetime();
		onLoad();
	}
	
	// Stops both the header and footer animations and shows the time stored in dateTime.
	private void onLoad()
	{	
		order1_list1.stopRefresh();				//停止顶部刷新
		order1_list1.stopLoadMore();
		order1_list1.setRefreshTime(dateTime);
	}
	public String getdatetime()
	{
		// Builds a new formatter on each call and formats the current time in the default locale
		// as year/month/day hours:minutes:seconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
		String date = sdf.format(new Date());
		return date;
	}

}
