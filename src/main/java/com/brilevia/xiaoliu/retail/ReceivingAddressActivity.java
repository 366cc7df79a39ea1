/*
 * Shows the signed-in user's receiving addresses in a list and lets the user add one (up to 20),
 * edit one, pick one for an order, or make one the default. onCreate and onRestart either show the
 * empty view when CommonApplication.USERKEY is empty, or fetch the list through
 * GetReceivingAddress, whose callback appends to receivingAddressModellist, the list the adapter
 * reads. When the activity is started with the "falg" extra set to true, tapping a row stores that
 * address in CommonApplication.ADDRESSMODEL and closes the screen; otherwise the tap opens
 * ReceivingActivity to edit it. A set-default request reloads the whole list on success, and
 * isclick blocks further set-default taps until its callback runs.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.DefaultAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.net.DefaultReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.ReceivingAddressAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class ReceivingAddressActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tv_center,tv_right;
	private LinearLayout ReceivingAddress_null,ll_back;
	private ListView  receivingAddress_list;
	private Button receivingAddress_button;
	/**
	 * Replaced by a new instance in initDate; the adapter reads receivingAddressModellist through
	 * the enclosing activity, so it holds no data of its own.
	 */
	private ReceivingAddressAdapter receivingAddressAdapter = new ReceivingAddressAdapter();
	/**
	 * Written by getView for each row it draws: the row's position if that row is the default,
	 * else -1. It is only compared within the same getView call, so it carries nothing between
	 * rows.
	 */
	private int defult = -1;//默认地址列表位置
	/**
	 * Set from the "falg" intent extra; true means the screen was opened to pick an address rather
	 * than to manage them.
	 */
	boolean falge=false;
	/**
	 * Shared by the adapter and both network callbacks. GetReceivingAddress appends with addAll,
	 * so every reload must clear it first or rows would appear twice.
	 */
	private ArrayList<ReceivingAddressModel> receivingAddressModellist;
	/**
	 * Blocks a second set-default request until the first one answers.
	 */
	boolean isclick=true;
	/**
	 * Returned unchanged by updateDefault, before its request has answered.
	 */
	boolean falg=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_receiving_address);
		MyApplication.getInstance().addActivity(this);
		receivingAddressModellist = new ArrayList<ReceivingAddressModel>();
		Intent intent=getIntent();
		falge=intent.getBooleanExtra("falg",false);
		initView();
		initDate();
		// An empty USERKEY means no signed-in user, so no request is sent and the add button in
		// the title bar is hidden.
		if (CommonApplication.USERKEY.length()<1) {
			receivingAddress_list.setVisibility(View.GONE);
			ReceivingAddress_null.setVisibility(View.VISIBLE);
			tv_right.setVisibility(View.GONE);
		}else {
			GetReceivingAddress();
		}
	}
	
	
	@Override
	protected void onRestart() {
		if (CommonApplication.USERKEY.length()<1) {
			receivingAddress_list.setVisibility(View.GONE);
			ReceivingAddress_null.setVisibility(View.VISIBLE);
		}else {
			// Clearing and notifying before the fetch keeps the list from showing stale rows while
			// the request runs; the callback then appends the fresh rows.
			receivingAddressModellist.clear();
			receivingAddressAdapter.notifyDataSetChanged();
			GetReceivingAddress();
		}
		super.onRestart();
	}
	
	private void initView(){
		tv_center=(TextView) findViewById(R.id.tv_center);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ReceivingAddress_null=(LinearLayout) findViewById(R.id.ReceivingAddress_null);
		ll_back= (LinearLayout) findViewById(R.id.ll_back);
		receivingAddress_list=(ListView) findViewById(R.id.ReceivingAddress_list);
		receivingAddress_button=(Button) findViewById(R.id.ReceivingAddress_button);
		
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		receivingAddress_button.setOnClickListener(this);
	}
	
	private void initDate(){
		tv_center.setText("收货地址");
		tv_right.setText("添加");
		tv_right.setTextSize(18);
		tv_right.setVisibility(View.VISIBLE);
		receivingAddress_list.setDividerHeight(0);
		// The list shows this new adapter, not the one created when the field was declared.
		receivingAddressAdapter = new ReceivingAddressAdapter();
		receivingAddress_list.setAdapter(receivingAddressAdapter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ReceivingAddress_button:
			Intent intent=new Intent(this,ReceivingActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_back://返回键
			super.onBackPressed();
			// In picking mode, leaving through the back button also resets
			// CommonApplication.isUpdataAddress.
			if (falge) {
				CommonApplication.isUpdataAddress=false;
			}
			break;
		case R.id.tv_right:
			// Caps the user at 20 addresses; the list request also asks for positions 0 to 19,
			// twenty rows.
			if(receivingAddressModellist.size()<20){
				Intent intent2=new Intent(this,ReceivingActivity.class);
				// "Operation" false opens ReceivingActivity to add; the row tap below passes true
				// together with an addresskey to edit.
				intent2.putExtra("Operation", false);
				startActivity(intent2);
			}else {
				Toast.makeText(getApplicationContext(), "收货地址已达上限", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		
	}
	/**
	 * 
	 * 获取收货地址列表
	 * */
	public void GetReceivingAddress() {
		
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USERKEY);
		params.put("isdefault", "");
		ReceivingAddressAsyncTask receivingAddressAsyncTask = new ReceivingAddressAsyncTask(this, 0, 19, params);
		receivingAddressAsyncTask.setReceivingAddressModelListener(new ReceivingAddressAsyncTask.ReceivingAddressModelListener() {
			
			@Override
			public void getReceivingAddressResult(
					ArrayList<ReceivingAddressModel> receivingAddressModels) {
				// A null or empty result shows the empty view and hides the title-bar add button,
				// leaving ReceivingAddress_button as the way to add.
				if (null!=receivingAddressModels && receivingAddressModels.size()>0) {
					receivingAddressModellist.addAll(receivingAddressModels);
					
					ReceivingAddress_null.setVisibility(View.GONE);
					receivingAddress_list.setVisibility(View.VISIBLE);
					receivingAddressAdapter.notifyDataSetChanged();
					tv_right.setVisibility(View.VISIBLE);
				}else {
					ReceivingAddress_null.setVisibility(View.VISIBLE);
					receivingAddress_list.setVisibility(View.GONE);
					tv_right.setVisibility(View.GONE);
				}
				
			}
		});
		receivingAddressAsyncTask.execute((Void) null);
	}

	/**
	 * 设置默认地址
	 * */
	public boolean updateDefault(String addresskey) {
		
		HashMap<String, Object> map = new HashMap<String, Object>();

		map.put("userkey",  CommonApplication.USERKEY);
		map.put("addresskey",addresskey);
		DefaultReceivingAddress_itemAsyncTask defaultReceivingAddress_itemAsyncTask = new DefaultReceivingAddress_itemAsyncTask(this, map);
		defaultReceivingAddress_itemAsyncTask.setDefaultAddressModelListener(new DefaultReceivingAddress_itemAsyncTask.DefaultAddressModelListener() {
			
			@Override
			public void getDdefaultAddressModelResult(DefaultAddressModel defaultAddressModel) {
				// A status string of "0" means success; the list is reloaded so every row's
				// default mark comes from the server. isclick is reset on both branches so a later
				// tap can send a new request.
				if(defaultAddressModel!=null && "0".equals(defaultAddressModel.getStr())){
					receivingAddressModellist.clear();
					receivingAddressAdapter.notifyDataSetChanged();
					GetReceivingAddress();
					isclick=true;
				}else {
					isclick=true;
					Toast.makeText(ReceivingAddressActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		defaultReceivingAddress_itemAsyncTask.execute((Void) null);
		// This value does not reflect the request's outcome, which is known only in the callback
		// above.
		return falg;		
	}
	
	
	
	/**
	 * 收货地址列表Adapter
	 * */
	class ReceivingAddressAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return receivingAddressModellist.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the address model.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder ;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.receivingaddress_item, null);
				holder=new ViewHolder();
				holder.ReceivingAddress_button =(ImageView) convertView.findViewById(R.id.ReceivingAddress_buttons);
				holder.recevingaddress_layout=(LinearLayout) convertView.findViewById(R.id.recevingaddress_layout);
				holder.dindanLayout=(LinearLayout) convertView.findViewById(R.id.dindanLayout);
				holder.ReceivingAddress_title=(TextView) convertView.findViewById(R.id.ReceivingAddress_title);
				holder.ReceivingAddress_username= (TextView) convertView.findViewById(R.id.ReceivingAddress_username);
				holder.ReceivingAddress_userphone=(TextView) convertView.findViewById(R.id.ReceivingAddress_userphone);
				holder.ReceivingAddress_address =(TextView) convertView.findViewById(R.id.ReceivingAddress_address);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder) convertView.getTag();
			}
			// An isdefault value of "0" marks the default address. For example, with rows whose
			// values are "1" and "0", only row 1 gets the checked icon and the default title.
			if("0".equals(receivingAddressModellist.get(position).getIsdefault())){
				defult = position;
			}else {
				defult = -1;
			}
			// Both branches set the icon and the title, so a recycled row view never keeps the
			// look of the row it showed before.
			if(defult == position)
			{
				holder.ReceivingAddress_button.setBackgroundResource(R.drawable.xuanzhonggou);
				holder.ReceivingAddress_title.setText("默认");
			}else{
				holder.ReceivingAddress_title.setText("设为默认地址");
				holder.ReceivingAddress_button.setBackgroundResource(R.drawable.weixuanzhong);
			}
			
			holder.ReceivingAddress_username.setText(receivingAddressModellist.get(position).getUsername());
			holder.ReceivingAddress_userphone.setText(receivingAddressModellist.get(position).getUsertel());
			holder.ReceivingAddress_address.setText(receivingAddressModellist.get(position).getAddress());
			final ViewHolder holder1=holder;
			holder.dindanLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Turned off while the tap is handled and turned back on in the branches
					// below.
					holder1.dindanLayout.setClickable(false);
					if(!"0".equals(receivingAddressModellist.get(position).getIsdefault())){//如果是点击默认地址就不让它点击
						// isclick is false while a set-default request is in flight, so a second
						// tap sends nothing.
						if (isclick) {
							updateDefault(receivingAddressModellist.get(position).getAddresskey());
							isclick=false;
							holder1.dindanLayout.setClickable(true);
						}
						
					}else {
						Toast.makeText(ReceivingAddressActivity.this, "已经设为默认地址了...", Toast.LENGTH_SHORT).show();
						holder1.dindanLayout.setClickable(true);
					}
				}
			});
			holder.recevingaddress_layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// In picking mode the chosen address is handed back through a static field and
					// the screen closes.
					if (falge) {
						CommonApplication.ADDRESSMODEL=receivingAddressModellist.get(position);
						ReceivingAddressActivity.this.finish();
					}else {
						Intent intent=new Intent(ReceivingAddressActivity.this,ReceivingActivity.class);
						// Appending "" turns the key into a String, whatever its type in the
						// model.
						intent.putExtra("addresskey", receivingAddressModellist.get(position).getAddresskey()+"");
						intent.putExtra("Operation", true);
						startActivity(intent);
					}
					
				}
			});
			return convertView;
		}
		
		
	}
	/**
	 * Caches a row's child views in its tag, so findViewById runs only when a row is inflated, not
	 * each time a row is reused.
	 */
	class ViewHolder{
		TextView ReceivingAddress_title,ReceivingAddress_username,ReceivingAddress_userphone,ReceivingAddress_address;
		ImageView ReceivingAddress_button;
		LinearLayout dindanLayout,recevingaddress_layout;
	}
	
	
	
	
}
