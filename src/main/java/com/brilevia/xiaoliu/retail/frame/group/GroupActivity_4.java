/*
 * Shows the groups the user has joined, as a pull-to-refresh list that can load more pages.
 * GroupAddressAsyncTask fetches records with type 4 and the current user and region codes. A fresh
 * load builds a new adapter on the returned list. A later page appends to that same list and tells
 * the adapter it changed. Tapping a row or its button opens GroupDetailsWebViewActivity with that
 * record's fightcode.
 */
package com.brilevia.xiaoliu.retail.frame.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GroupButtonListener;
import com.brilevia.xiaoliu.retail.frame.adapter.Group_Adapter;
import com.brilevia.xiaoliu.retail.frame.model.GroupModel;
import com.brilevia.xiaoliu.retail.frame.net.GroupAddressAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.ListView.XListView;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupActivity_4 extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
	private ArrayList<GroupModel> arrayList = new ArrayList<GroupModel>();
	private XListView group_List;
	private View view;
	private Group_Adapter adapter;
	private String dateTime = "";
	/**
	 * These hold the paging range. onResume and onRefresh reset it to 0 and 20, and each
	 * onLoadMore moves it on by 20.
	 */
	private int firstsize = 0, secondsize = 20;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = inflater.inflate(R.layout.activity_group_activity_1, container, false);
		initview();
		initdata();
		// onResume also calls GetData(), so the first display of the fragment starts two requests.
		GetData();
		return view;
	}

	public void initview() {
		group_List = (XListView) view.findViewById(R.id.Group_List);
		group_List.setDividerHeight(0);
		group_List.setPullLoadEnable(true);
		group_List.setXListViewListener(this);
	}

	public void onResume() {
		firstsize = 0;
		secondsize = 20;
		GetData();
		super.onResume();
	};

	public void initdata() {

	}

	@Override
	public void onClick(View v) {
	}

	//按钮点击监听
	public void onButtonClick() {
		// The listener is attached again after every load because GetData() can replace the
		// adapter. The position indexes arrayList, which is the same list object the adapter was
		// built on.
		adapter.setListener(new GroupButtonListener() {
			@Override
			public void setInterestOnClickListener(View v, int position) {
				switch (v.getId()) {
				case R.id.Group_Layout:
				case R.id.Group_button:
					Intent intent = new Intent(getActivity(), GroupDetailsWebViewActivity.class);
					intent.putExtra("fightcode", arrayList.get(position).getFightcode());
					startActivity(intent);
					break;

				}
			}
		});
	}

	/**
	 * 获取参加过的拼团列表
	 */
	public void GetData() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("province", CommonApplication.PROVICE_CODE);
		// This request always asks for the range 0 to 20, whatever the paging fields hold.
		GroupAddressAsyncTask addressAsyncTask = new GroupAddressAsyncTask(getActivity(), 0, 20, map, 4);
		addressAsyncTask.setGroupModelListener(new GroupAddressAsyncTask.GroupModelListener() {

			@Override
			public void getReceivingAddressResult(ArrayList<GroupModel> receivingAddressModels) {
				// A null result keeps the previous adapter and list in place.
				if (receivingAddressModels != null) {
					adapter = new Group_Adapter(receivingAddressModels, getActivity());
					arrayList = receivingAddressModels;
					group_List.setAdapter(adapter);
					onButtonClick();
				}
			}
		});
		addressAsyncTask.execute((Void) null);

	}
	
	public void GetData(final int firstsize, final int secondsize) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("city", CommonApplication.CITY_CODE);
		map.put("province", CommonApplication.PROVICE_CODE);
		// This overload appends rather than replaces, so it needs an adapter from an earlier
		// GetData() call; otherwise adapter is still null at notifyDataSetChanged.
		GroupAddressAsyncTask addressAsyncTask = new GroupAddressAsyncTask(getActivity(), firstsize, secondsize, map, 4);
		addressAsyncTask.setGroupModelListener(new GroupAddressAsyncTask.GroupModelListener() {
			
			@Override
			public void getReceivingAddressResult(ArrayList<GroupModel> receivingAddressModels) {
				if (receivingAddressModels != null) {
					for(GroupModel item : receivingAddressModels){
						arrayList.add(item);
					}
					 adapter.notifyDataSetChanged();
					onButtonClick();
				}
			}
		});
		addressAsyncTask.execute((Void) null);
	}
@Override
	public void onLoadMore() {
		// Starting from 0 and 20, the first call gives 21 and 40, and the next gives 41 and 60.
		firstsize = secondsize + 1;
		secondsize = secondsize + 20;
		GetData(firstsize, secondsize);
		dateTime = CommonApplication.getdatetime();
		// The indicators stop as soon as the request is started, not when its result arrives.
		onLoad();
	}

@Override
	public void onRefresh() {
		firstsize = 0;
		secondsize = 20;
		GetData();
		dateTime = CommonApplication.getdatetime();
		onLoad();
	}

	private void onLoad() {
		group_List.stopRefresh();
		group_List.stopLoadMore();
		group_List.setRefreshTime(dateTime);
	}
}
