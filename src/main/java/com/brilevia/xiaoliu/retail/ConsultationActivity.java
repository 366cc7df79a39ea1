/*
 * Lists the user's product inquiries fetched from the server, with a count in the title and an
 * empty-state text when there are none. onCreate builds the backing list and the adapter before it
 * decides whether to fetch, so the callback always has an adapter to notify. A request is made
 * only when CommonApplication.USERKEY is non-empty; otherwise the empty view is shown at once.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.ConsultationAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.ConsultationModel;
import com.brilevia.xiaoliu.retail.frame.net.ConsultationAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

 //商品咨询
public class ConsultationActivity extends BaseActivity implements View.OnClickListener{
	
private TextView tv_center;
private LinearLayout ll_back;

	/**
	 * 显示为空
	 */
	private TextView consultation_null;
	
	private ListView consultation_list;
	/**
	 * Shared by reference with the adapter; the shown code only ever appends to it.
	 */
	private ArrayList<ConsultationModel> consultationModellist;
	private ConsultationAdapter consultationAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultation);
		MyApplication.getInstance().addActivity(this); // 加入到自定义的activitymanager

		consultationModellist = new ArrayList<ConsultationModel>();
		initView();
		initDate();
		
		// An empty user key skips the request altogether instead of sending one with no user.
		if(CommonApplication.USERKEY.length()>0){
			getConsultationdate();
		}else{
			consultation_null.setVisibility(View.VISIBLE);
			consultation_list.setVisibility(View.GONE);
		}
		
	}


	/**
	 * 初始化页面
	 */
	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		consultation_null = (TextView) findViewById(R.id.consultation_null);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		consultation_list = (ListView) findViewById(R.id.consultation_list);
		
		ll_back.setOnClickListener(this);
	}
	
	/**
	 * 给页面赋值
	 * 
	 */
	private void initDate() {
		tv_center.setText("我的咨询");
		consultation_list.setDividerHeight(0);

		consultationAdapter = new ConsultationAdapter(consultationModellist,
				ConsultationActivity.this, R.layout.consultation_item);
		consultation_list.setAdapter(consultationAdapter);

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
	 * Sends the user key, replystatus "0" and an empty goodskey as fixed values, then appends
	 * whatever comes back.
	 */
	public void getConsultationdate() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 用户标识
		map.put("userkey", CommonApplication.USERKEY);
		map.put("replystatus", "0");
		map.put("goodskey", "");
		ConsultationAsyncTask consultationAsyncTask = new ConsultationAsyncTask(
				ConsultationActivity.this, map);
		
		consultationAsyncTask
				.setConsultationListener(new ConsultationAsyncTask.ConsultationListener() {

					@Override
					public void getConsultationResult(
							ArrayList<ConsultationModel> list) {
						// A null result changes nothing; an empty one shows the empty view.
						if (null != list) {
							
							// Results are added to whatever the list already holds, so the count
							// below includes earlier entries; in the shown code this runs only
							// from onCreate.
							consultationModellist.addAll(list);
							consultationAdapter.notifyDataSetChanged();
							
							// For example, 4 returned items into an empty list give 我的咨询(4); an
							// empty but non-null result gives 我的咨询(0) and shows the empty text.
							if (null != consultationModellist&& consultationModellist.size() >= 1) {
								tv_center.setText("我的咨询("+ consultationModellist.size() + ")");
								consultation_null.setVisibility(View.GONE);
								consultation_list.setVisibility(View.VISIBLE);
							} else {
								tv_center.setText("我的咨询(0)");
								consultation_list.setVisibility(View.GONE);
								consultation_null.setVisibility(View.VISIBLE);
							}
						}
					}
				});
		consultationAsyncTask.execute((Void) null);
	}
	

}
