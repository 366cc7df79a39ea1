/*
 * Shows the signed-in user's orders as a paged pull-to-refresh list, and lets the user confirm
 * receipt of an order. Order_2AsyncTask fetches the orders and GoodsReceiptAsyncTask confirms a
 * receipt. onCreateView, onResume, setUserVisibleHint and onRefresh all check the shared user key:
 * if it is empty, the empty-state panel is shown; otherwise getorder4() loads the first page. That
 * first page replaces order2Models and builds a new adapter4, and onButtonClick then hooks the row
 * buttons onto that adapter. Load-more appends to the same list through getorder4(int,int), and a
 * confirmed receipt removes its row.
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
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.PaySuccessActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewButtonListener;
import com.brilevia.xiaoliu.retail.frame.adapter.OrderAdapter4;
import com.brilevia.xiaoliu.retail.frame.model.GoodsReceiptModel;
import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.net.GoodsReceiptAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsReceiptAsyncTask.GoodsReceiptListener;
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
 * @ClassName OderFragment4
 * @描述：待收货
 * */
@SuppressLint("SimpleDateFormat")
public class OderFragment4 extends Fragment implements IXListViewListener,
		OnClickListener {
	/**
	 * Root view inflated in onCreateView; initView looks up every child view through it, so it
	 * must be assigned before initView runs.
	 */
	private View view;
	private XListView order1_list4; 
	/**
	 * Rows shown by adapter4, which wraps this same list: a first-page load replaces it, load-more
	 * appends to it and a confirmed receipt removes from it.
	 */
	private ArrayList<Order2Model> order2Models = new ArrayList<Order2Model>();
	private OrderAdapter4 adapter4;
	/**
	 * Progress dialog created per view; cancelled when a first-page result arrives, when there is
	 * no user key, or when the view is destroyed.
	 */
	private Dialog dialog;
	private String dateTime = "";
	/**
	 * Paging bounds sent by load-more; onResume and onRefresh reset them to 0 and 20, and each
	 * load-more moves them on by 20.
	 */
	private int firstsize = 0;
	private int secondsize = 20;
	private LinearLayout order_null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_orderfragment4, container,
				false);
		// The dialog is shown before any request so it covers the first load; with an empty user
		// key no request is made and it is cancelled straight away.
		dialog = DialogUtils.showNetWritingDiaLog(getActivity());
		dialog.show();
		initView();
		initData();
		if (CommonApplication.USERKEY.length()<1) {
			order1_list4.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}else{
			getorder4();	
		}
		// With a user key this call runs getorder4 again, and onResume, which runs after creation,
		// starts another first-page request.
		setUserVisibleHint(true);
		return view;
	}

	@Override
	public void onResume() {
		if (CommonApplication.USERKEY.length()<1) {
			order1_list4.setVisibility(View.GONE);
			order_null.setVisibility(View.VISIBLE);
			dialog.cancel();
		}else{
			// Resetting the bounds means the next load-more continues from the first page that
			// this reload returns.
			firstsize = 0;
			secondsize = 20;
			getorder4();	
		}
		super.onResume();
	}
	  @Override
	    public void setUserVisibleHint(boolean isVisibleToUser) {
	        super.setUserVisibleHint(isVisibleToUser);
	        if (CommonApplication.USERKEY.length()<1) {
				order1_list4.setVisibility(View.GONE);
				order_null.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}else{
				getorder4();	
			}
	    }

		@Override
		public void onDestroyView() {
			dialog.cancel();
			super.onDestroyView();
		}
	/**
	 * Enables pull-to-load and registers this fragment for refresh and load-more callbacks; the
	 * empty-state button goes to onClick below.
	 */
	public void initView() {
		order1_list4 = (XListView) view.findViewById(R.id.order1_list4);
		order1_list4.setDividerHeight(0);
		order1_list4.setPullLoadEnable(true);
		order1_list4.setXListViewListener(this);
		order_null = (LinearLayout) view.findViewById(R.id.order_null);
		Button order_nullbutton = (Button) view.findViewById(R.id.order_button_null);
		order_nullbutton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty-state button sets CommonApplication.num to 1 and opens MainActivity with
		// pagetype 0.
		case R.id.order_button_null:
			CommonApplication.num=1;
			Intent intent=new Intent(getActivity(), MainActivity.class);
			intent.putExtra("pagetype", 0);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	public void initData() {

	}
	/**
	 * Loads the first page, always sending firstsize 0 and secondsize 20 whatever the fields hold;
	 * its result replaces the list and adapter, so any pages appended earlier are dropped.
	 */
	public void getorder4() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize","0");
		map.put("secondsize", "20");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(4,getActivity(),
				map);
		order_2AsyncTask
				.setOrder2ModelListener(new Order2ModelListener() {
					@Override
					public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
						// Cancelled for every result, so the dialog also closes when nothing comes
						// back.
						dialog.cancel();
						if (order2Model != null&& order2Model.size() > 0) {
							order2Models = order2Model;
							adapter4 = new OrderAdapter4(order2Models,getActivity(),
									R.layout.order_item);
							// Needs adapter4 already assigned, because it attaches the button
							// listener to that adapter instance; a fresh adapter has no listener
							// until this call.
							onButtonClick();
							order1_list4.setAdapter(adapter4);
							order1_list4.setVisibility(View.VISIBLE);
							order_null.setVisibility(View.GONE);
						} else {
							order_null.setVisibility(View.VISIBLE);
							order1_list4.setVisibility(View.GONE);
						}
					}
				});
		order_2AsyncTask.execute(new Void[] { null });	
	}
	
	public void onButtonClick() {
		adapter4.setListener(new ListViewButtonListener() {
			@Override
			public void setInterestOnClickListener(Button v, final int position) {
				switch (v.getId()) {
				// Only the confirm-receipt button is handled; the tapped position is kept and read
				// again when the server replies.
				case R.id.order1_button2:
					MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder()
							.setTitle("提示").setMsg("是否确认收货?")
							.setPositiveButton("确定", new OnClickListener() {
								@Override
								public void onClick(View v) {
									HashMap<String, Object> map = new HashMap<String, Object>();
									map.put("ordercode", order2Models.get(position).getOrdercode());
									map.put("userkey", CommonApplication.USERKEY);
									// Province and city come from the order itself, not from the
									// global codes used when listing.
									map.put("province", order2Models.get(position).getProvince());
									map.put("city",order2Models.get(position).getCity());
									GoodsReceiptAsyncTask goodsReceiptAsyncTask = new GoodsReceiptAsyncTask(getActivity(),map);
									goodsReceiptAsyncTask.setGoodsReceiptListener(new GoodsReceiptListener(){
										@Override
										public void getGoodsReceiptResult(
												GoodsReceiptModel goodsReceiptModel) {
											// Success needs a non-null model whose string equals
											// "000000" exactly; anything else, null included,
											// shows the failure toast.
											if (goodsReceiptModel!=null&&"000000".equals(goodsReceiptModel.getStr())) {
												Toast.makeText(getActivity(), "确定收货成功", Toast.LENGTH_SHORT).show();
												Intent intent=new Intent(getActivity(), PaySuccessActivity.class);
												// The order code is read before the row is removed
												// below; swapping these steps would send the
												// following order's code.
												intent.putExtra("ordercode", order2Models.get(position).getOrdercode());
												intent.putExtra("orderdetal", 2);
												startActivity(intent);
												order2Models.remove(position);
												// When the last row goes, the list is hidden instead
												// of redrawn; otherwise notifyDataSetChanged shows
												// the shorter list.
												if (order2Models.size()<1) {
													order1_list4.setVisibility(View.GONE);
													order_null.setVisibility(View.VISIBLE);
												}else{
													adapter4.notifyDataSetChanged();
												}
												
											}else{
												Toast.makeText(getActivity(), "确定收货失败", Toast.LENGTH_SHORT).show();
											}
										}
										});
									goodsReceiptAsyncTask.execute(new Void[]{null});
																	
								}
							});
					dialog.setNegativeButton("取消", new OnClickListener(){
						@Override
						public void onClick(View v) {
						}});
					dialog.show();
					break;

				default:
					break;
				}
			}
		});
	}

	/**
	 * Appends one more page to the shared list, leaving the dialog alone; a null or empty result
	 * changes nothing. It uses adapter4, which exists only after a first page with rows.
	 */
	public void getorder4(int first,int second) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("province", CommonApplication.PROVICE_CODE);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("firstsize",first+"");
		map.put("secondsize", second+"");
		Order_2AsyncTask order_2AsyncTask = new Order_2AsyncTask(4,getActivity(),
				map);
		order_2AsyncTask
				.setOrder2ModelListener(new Order2ModelListener() {
					@Override
					public void getOrder2ModelResult(ArrayList<Order2Model> order2Model) {
						if (order2Model != null&& order2Model.size() > 0) {
							order2Models.addAll(order2Model);
							adapter4.notifyDataSetChanged();
						}
					}
				});
		order_2AsyncTask.execute(new Void[] { null });	
	}

	@Override
	public void onLoadMore() {
		// Worked example: after 0 and 20, the first load-more asks for 21 to 40 and the next for
		// 41 to 60.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		getorder4(firstsize, secondsize);
		dateTime = getdatetime();
		// Stops both list indicators and stamps the time right after the request starts, without
		// waiting for its result.
		onLoad();
	}

	@Override
	public void onRefresh() {
		firstsize = 0;
		secondsize = 20;
		getorder4();
		dateTime = getdatetime();
		onLoad();
	}

	private void onLoad() {
		order1_list4.stopRefresh();
		order1_list4.stopLoadMore();
		order1_list4.setRefreshTime(dateTime);
	}

	/**
	 * Builds a new formatter on each call and returns the current time as year/month/day
	 * hour:minute:second for the list header.
	 */
	public String getdatetime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat(
				"yyyy/MM/dd HH:mm:ss");
		String date = sDateFormat.format(new Date());
		return date;
	}
}
