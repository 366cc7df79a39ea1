/*
 * Shows the questions asked about one product as a paged list with pull-to-refresh and load-more.
 * onCreate reads the product key from the Intent and binds the adapter to the shared lists field,
 * then loads the first page. Both pull gestures go through initData, which sets the fromnum/tonum
 * row window, rebuilds params and starts GetGoodAdavisoryAsynctask. The task's callback advances
 * the window, updates lists, the count label and the adapter, and then ends the pull animation.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.adapter.GoodsAdavisoryAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.GoodsAdvisoryModel;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodAdavisoryAsynctask;

import java.util.ArrayList;
import java.util.HashMap;

public class AdavisoryActivity extends BaseActivity implements View.OnClickListener {
	private ListView goods_consultation_list;
    private LinearLayout ll_back;
    private GoodsAdavisoryAdapter adavisoryAdapter;
    private ArrayList<GoodsAdvisoryModel> goodsadvisorymodel1;
 	/**
 	 * Inclusive row window for the next request. It starts at 1..10 and is moved forward only
 	 * after a non-empty page comes back.
 	 */
 	int fromnum=1;
 	int tonum=10;
 	boolean isFirst=true;
    /**
     * Becomes false once a page comes back empty or null. Later footer loads then stop without a
     * request until a header refresh is done.
     */
    boolean hasNext=true;
	private AbPullToRefreshView mPullToRefreshView;
	/**
	 * The adapter holds this same list instance, so it is only ever cleared or appended to, never
	 * replaced.
	 */
	ArrayList<GoodsAdvisoryModel> lists;
	private TextView advisorycount;
	private HashMap<String, Object> params;
	private String goodskey,shopkey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advisory_advisory);
		MyApplication.getInstance().addActivity(this);
		goodsadvisorymodel1=new ArrayList<GoodsAdvisoryModel>();
		initview();
		goods_consultation_list=(ListView) findViewById(R.id.comment_Listview);
		mPullToRefreshView=(AbPullToRefreshView)  findViewById(R.id.advisory_mPullListView);
		lists= new ArrayList<GoodsAdvisoryModel>();
		// The adapter gets lists itself, so calling notifyDataSetChanged after changing lists is
		// enough to redraw.
		adavisoryAdapter = new GoodsAdavisoryAdapter(
				lists, this, R.layout.advisory_listview_item);
		goods_consultation_list.setAdapter(adavisoryAdapter);
		initmPullToRefreshView();
		initData(true);
	}


	/**
	 * Must run before initData, because initParams reads the goodskey it stores.
	 */
	public void initview(){
		Intent intent= getIntent();
		goodskey = intent.getStringExtra("goodskey");
		intent.getStringExtra("goodsmessgeNum");
		advisorycount=(TextView)findViewById(R.id.advisory_count);
		ll_back=(LinearLayout)findViewById(R.id.advisory_back);
		ll_back.setOnClickListener(this);
		
	}
	/**
	 * Builds a new map on each call, so the task always gets the window values as they are at this
	 * moment.
	 */
	public void initParams(){
		params = new HashMap<>();
		params.put("fromnum", fromnum);
		params.put("tonum", tonum);
		params.put("goodskey", goodskey);
	}
	/**
	 * Ends whichever gesture started the load. For a refresh the header view is set to state 3
	 * before it finishes.
	 */
	public void onFinishRefresh(boolean isRefreshing){
		if(isRefreshing){
			mPullToRefreshView.mHeaderView.setState(3);
			mPullToRefreshView.onHeaderRefreshFinish();
				
		}else{
			mPullToRefreshView.onFooterLoadFinish();
		}
	}
	public void initmPullToRefreshView(){
		mPullToRefreshView.setPullRefreshEnable(true);
		mPullToRefreshView.setLoadMoreEnable(true);
		mPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				initData(true);
			}
		});
		mPullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
			@Override
			public void onFooterLoad(AbPullToRefreshView view) {
				initData(false);
			}
		});
	}
	/**
	 * A refresh resets the window to 1..10. A load-more with hasNext false only closes the footer
	 * and sends nothing.
	 */
	public void initData(final boolean isRefreshing) {
		if(!isRefreshing){
			if(!hasNext){
				onFinishRefresh(false);
				return;
			}
		}else{fromnum=1;tonum=10;}
		initParams();
		initListAdavisoryData(isRefreshing);
	}
	
	
	
	/**
	 * The callback uses the same isRefreshing flag that started the request, so it knows whether
	 * to replace rows or append them.
	 */
	private void initListAdavisoryData(final boolean isRefreshing) {
		GetGoodAdavisoryAsynctask GoodAdavisoryAsyncTask = new GetGoodAdavisoryAsynctask(this,params);
		GoodAdavisoryAsyncTask.setGoodAdavisorylistener(new GetGoodAdavisoryAsynctask.GoodAdavisory() {
			
						@Override
						public void getGoodAdavisoryResult(
								ArrayList<GoodsAdvisoryModel> goodAdavisoryModel) {
							ArrayList<GoodsAdvisoryModel> newGoodAdavisoryModels = goodAdavisoryModel;
							// For example, after the first page, window 1..10 becomes 11..20, and
							// the next page moves it to 21..30. A null or empty page leaves the
							// window as it is.
							if(newGoodAdavisoryModels!=null && newGoodAdavisoryModels.size()>0){
								hasNext=true;
								fromnum=tonum+1;
								tonum=tonum+10;
							}else {
								hasNext=false;
							}
							// The list is cleared only when the answer arrives, so the old rows
							// stay on screen while a refresh is loading.
							if(isRefreshing){
								lists.clear();
							}
							if(newGoodAdavisoryModels!=null){
								lists.addAll(newGoodAdavisoryModels);
							}
							// Shows how many rows have been loaded so far, in brackets.
							advisorycount.setText("("+lists.size()+")");
							adavisoryAdapter.notifyDataSetChanged();
							onFinishRefresh(isRefreshing);
						}
					});
		GoodAdavisoryAsyncTask.execute(new Void[] { null });
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.advisory_back:
			super.onBackPressed();
			break;
		}
	}
}
