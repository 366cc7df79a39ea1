/*
 * Shows a list of GroupModel items from GroupAddressAsyncTask, called with a last argument of 2,
 * and opens GroupDetailsWebViewActivity when a row is tapped. It reuses the
 * activity_group_activity_1 layout. The no-argument GetData creates a new Group_Adapter and makes
 * arrayList the returned list. GetData(i, j) appends to that list and notifies the adapter, so a
 * first page must have loaded before paging works. firstsize and secondsize track the requested
 * range: onRefresh and onResume reset them to 0 and 20, and onLoadMore advances them.
 * onButtonClick reattaches the row listener after each result.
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

public class GroupActivity_2 extends Fragment implements android.view.View.OnClickListener, XListView.IXListViewListener {
    private View view;
    private Group_Adapter adapter;
    private XListView group_List;
    private ArrayList<GroupModel> arrayList = new ArrayList<>();
    private String dateTime = "";
    private int firstsize = 0;
    /**
     * End of the last requested range; each onLoadMore adds 20 to it and starts the next range one
     * past the old value.
     */
    private int secondsize = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.view = inflater.inflate(R.layout.activity_group_activity_1, container, false);
        initview();
        initdata();
        // Loads the first page when the view is created; onResume loads it again.
        GetData();
        return view;
    }

    public void initview() {
        group_List = (XListView) view.findViewById(R.id.Group_List);
        group_List.setDividerHeight(0);
        // Load-more events are delivered to onLoadMore through the listener set next.
        group_List.setPullLoadEnable(true);//上拉加载
        group_List.setXListViewListener(this);
    }

    @Override
    public void onResume() {
        // Restores the initial range so paging restarts after the first page that is fetched next.
        firstsize = 0;
        secondsize = 20;
        GetData();
        super.onResume();
    }

    public void initdata() {

    }

    @Override
    public void onClick(View view) {

    }

    public void onButtonClick() {
        // Needs a non-null adapter; only the result callbacks call this, after adapter is set.
        adapter.setListener(new GroupButtonListener() {
            @Override
            public void setInterestOnClickListener(View view, int position) {
                switch (view.getId()) {
                    case R.id.Group_Layout:
                    case R.id.Group_button:
                        Intent intent = new Intent(getActivity(), GroupDetailsWebViewActivity.class);
                        // position indexes arrayList, the same list backing the adapter, and the
                        // row's fightcode is passed to the details screen.
                        intent.putExtra("fightcode", arrayList.get(position).getFightcode());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    public void GetData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userkey", CommonApplication.USERKEY);
        params.put("city", CommonApplication.CITY_CODE);
        params.put("province", CommonApplication.PROVICE_CODE);
        // The first-page request is fixed at 0 to 20.
        GroupAddressAsyncTask task = new GroupAddressAsyncTask(getActivity(), 0, 20, params, 2);
        task.setGroupModelListener(new GroupAddressAsyncTask.GroupModelListener() {
            @Override
            public void getReceivingAddressResult(ArrayList<GroupModel> ReceivingAddressModels) {
                // A null result keeps the existing adapter and list.
                if (ReceivingAddressModels != null) {
                    adapter = new Group_Adapter(ReceivingAddressModels, getActivity());
                    // Sharing the adapter's list lets GetData(i, j) append rows that appear after
                    // notifyDataSetChanged.
                    arrayList = ReceivingAddressModels;
                    group_List.setAdapter(adapter);
                    onButtonClick();
                }
            }
        });
        task.execute((Void) null);
    }

    public void GetData(int i, int j) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userkey", CommonApplication.USERKEY);
        params.put("city", CommonApplication.CITY_CODE);
        params.put("province", CommonApplication.PROVICE_CODE);
        GroupAddressAsyncTask task = new GroupAddressAsyncTask(getActivity(), i, j, params, 2);
        task.setGroupModelListener(new GroupAddressAsyncTask.GroupModelListener() {
            @Override
            public void getReceivingAddressResult(ArrayList<GroupModel> ReceivingAddressModels) {
                if (ReceivingAddressModels != null) {
                    for (GroupModel model : ReceivingAddressModels) {
                        arrayList.add(model);
                    }
                    adapter.notifyDataSetChanged();
                    onButtonClick();
                }
            }
        });
        task.execute((Void) null);
    }

    @Override
    public void onLoadMore() {
        // Example: 0 and 20 become 21 and 40; a second call gives 41 and 60.
        firstsize = secondsize + 1;
        secondsize = secondsize + 20;
        GetData(firstsize, secondsize);
        dateTime = CommonApplication.getdatetime();
        // onLoad is called at once, not when the task answers, so the indicators stop when the
        // request begins.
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

    // 停止刷新
    private void onLoad() {
        // Clears both the refresh and load-more states and shows the stored dateTime.
        group_List.stopRefresh();
        group_List.stopLoadMore();
        group_List.setRefreshTime(dateTime);
    }
}
