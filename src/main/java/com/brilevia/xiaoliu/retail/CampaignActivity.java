/*
 * Lists the campaigns the current user has joined, loaded by an async query keyed on the shared
 * user key. If the key is empty at creation, the login screen opens instead. onResume then starts
 * the query once the user returns with a key. Each result is appended to the backing list and a
 * new adapter is attached. Tapping a row opens that campaign's link in the in-app web screen.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebXiaoliuActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.QureyActivityAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.QueryMyActivityModel;
import com.brilevia.xiaoliu.retail.frame.net.QueryMyActivityAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CampaignActivity extends BaseActivity implements View.OnClickListener, QueryMyActivityAsyncTask.GetMyActivityListen {
    private QureyActivityAdapter acrivityadpter;
    private ListView Campaign_list;
    private LinearLayout ll_back;
    private TextView tv_center;
    private ArrayList<QueryMyActivityModel> arrayList = new ArrayList<>();
    /**
     * Set before the task runs and never reset, so each activity instance starts at most one
     * query. A query started from onCreate makes the following onResume skip its own.
     */
    private boolean queryStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        MyApplication.getInstance().addActivity(this);
        initView();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This covers the login round trip: with no key at creation nothing was queried, so the
        // first resume after a key is stored starts the query.
        if (!this.queryStarted && !"".equals(CommonApplication.USERKEY)) {
            startQuery(CommonApplication.USERKEY);
        }
    }

    private void startQuery(String userkey) {
        this.queryStarted = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("userkey", userkey);
        QueryMyActivityAsyncTask queryMyActivityAsyncTask = new QueryMyActivityAsyncTask(this, params);
        queryMyActivityAsyncTask.setMyActivityListener(this);
        // The task takes no real inputs; the single null fills the Void varargs.
        queryMyActivityAsyncTask.execute(new Void[]{null});
    }

    private void initView() {
        String userkey = CommonApplication.USERKEY;
        this.tv_center = (TextView) findViewById(R.id.tv_center);
        RelativeLayout Campaign_null = (RelativeLayout) findViewById(R.id.Campaign_null);
        this.ll_back = (LinearLayout) findViewById(R.id.ll_back);
        this.Campaign_list = (ListView) findViewById(R.id.Campaign_list);
        // The empty view shows while the list has no adapter or no rows, including before the
        // result arrives.
        this.Campaign_list.setEmptyView(Campaign_null);
        this.ll_back.setOnClickListener(this);
        if (!"".equals(userkey)) {
            startQuery(userkey);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void initDate() {
        this.tv_center.setText("我参与的活动");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                super.onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public void getMyActivityResult(ArrayList<QueryMyActivityModel> qureymyactivityModel) {
        // A null or empty result leaves the backing list unchanged. The adapter is still attached,
        // so the empty view appears.
        if (qureymyactivityModel != null && qureymyactivityModel.size() > 0) {
            this.arrayList.addAll(qureymyactivityModel);
        }
        this.Campaign_list.setDividerHeight(0);
        // A fresh adapter is built on each callback over the accumulated list.
        this.acrivityadpter = new QureyActivityAdapter(this.arrayList, this, R.layout.joinactivity_item);
        this.Campaign_list.setAdapter(this.acrivityadpter);
        this.Campaign_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list passed to this callback, not the accumulated
                // backing list.
                String url = ((QueryMyActivityModel) qureymyactivityModel.get(position)).getLinkurl();
                Intent intent = new Intent(CampaignActivity.this, WebXiaoliuActivity.class);
                intent.putExtra("url", url);
                CampaignActivity.this.startActivity(intent);
            }
        });
    }
}
