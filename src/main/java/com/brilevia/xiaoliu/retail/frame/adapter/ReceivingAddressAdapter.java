/*
 * Binds a list of receiving addresses to rows that show the name, the phone, a joined address and
 * a default-address marker. The index of the row treated as default is kept in the shared map
 * under the key "defult", with -1 meaning none. getView seeds that index from the first bound row
 * whose isdefault is "0", then paints each row's button and title from it. Tapping the button on a
 * non-default row calls updateDefault, which sends userkey and addresskey through an async task.
 * On a result string of "0", the task's callback moves the marker to the row with that addresskey
 * and redraws the list.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.DefaultAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.net.DefaultReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @category 收货地址的适配器
 */
public class ReceivingAddressAdapter extends BaseAdapter {

	private ArrayList<ReceivingAddressModel> allData;
	private Context context;
	private int mItemLayoutId;
	private ListViewListener listener;
	int width = 0;
	int height = 0;

	/**
	 * Holds only the "defult" entry. Values are stored as Integer and read back through toString
	 * and Integer.parseInt, so a non-numeric value here would throw on parse.
	 */
	private HashMap<String, Object> map = new HashMap<String, Object>();
	boolean falg = false;

	public ReceivingAddressAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/** 初始化构造方法 收货地址数据 */
	public ReceivingAddressAdapter(ArrayList<ReceivingAddressModel> list,
			Context mContext, int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
		// -1 marks that no row is the default yet, since list positions start at 0. An adapter
		// built with the other constructor gets its "defult" entry from setData.
		map.put("defult", -1);
	}

	/**
	 * Replaces the list and resets the default marker to -1, so the next getView pass picks the
	 * default again from the new rows' isdefault flags.
	 */
	public void setData(ArrayList<ReceivingAddressModel> list) {
		this.allData = list;
		map.put("defult", -1);
	}

	/** 点击某一个item事件回调 */
	public void setListener(ListViewListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return allData.size();
	}

	@Override
	public Object getItem(int position) {
		return allData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, mItemLayoutId, position);
		// 默认地址
		final ImageView ReceivingAddress_button = viewHolder.getView(R.id.ReceivingAddress_button);
		// 设为默认
		TextView ReceivingAddress_title = viewHolder.getView(R.id.ReceivingAddress_title);
		// 姓名/手机号码
		TextView ReceivingAddress_username = viewHolder.getView(R.id.ReceivingAddress_username);
		TextView ReceivingAddress_userphone = viewHolder.getView(R.id.ReceivingAddress_userphone);
		// 省/市/区/镇/街道
		TextView ReceivingAddress_address = viewHolder.getView(R.id.ReceivingAddress_address);

		// 设为默认位置
		if ("0".equals(allData.get(position).getIsdefault())
				&& Integer.parseInt(map.get("defult").toString()) == -1) {// 获取默认地址位置并保存
			// Seeding happens only while the marker is -1, so only the first bound row flagged "0"
			// becomes default and later "0" rows are ignored. For example, with rows 0 to 3 and
			// only row 2 flagged, binding row 2 stores 2, and rows 0, 1 and 3 then show "设为默认地址".
			map.put("defult", position);
		}
		//判断设为默认还是不是默认地址
		if (Integer.parseInt(map.get("defult").toString()) == position) {
			ReceivingAddress_button.setBackgroundResource(R.drawable.xuanzhonggou);
			ReceivingAddress_title.setText("默认");
		} else {
			ReceivingAddress_title.setText("设为默认地址");
			ReceivingAddress_button.setBackgroundResource(R.drawable.weixuanzhong);
		}
		
		//添加设为默认地址点击事件
		ReceivingAddress_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the row that already holds the marker only shows a toast and sends no
				// request.
				if (Integer.parseInt(map.get("defult").toString()) != position) {
					//调用修改网络请求
					boolean falg = updateDefault(allData.get(position).getAddresskey());
					if(falg){
						map.put("defult", position);
					}
						
				}else{
					Toast.makeText(context, "已经设为默认地址了...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		ReceivingAddress_username.setText(allData.get(position).getUsername());
		ReceivingAddress_userphone.setText(allData.get(position).getUsertel());
		// The five parts are appended with no separator, in province, city, area, town, street
		// order; a null part is appended as the text "null".
		StringBuffer address = new StringBuffer();
		address.append(allData.get(position).getProvincename());
		address.append(allData.get(position).getCityname());
		address.append(allData.get(position).getAreaname());
		address.append(allData.get(position).getTownname());
		address.append(allData.get(position).getStreetname());
		ReceivingAddress_address.setText(address.toString());
		return viewHolder.getConvertView();
	}

	/**
	 * The request runs asynchronously through the task; the marker change and the redraw for a
	 * successful update happen inside the callback set below.
	 */
	public boolean updateDefault(final String addresskey){
		//设为默认请求网络
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userkey", CommonApplication.USERKEY);
		map.put("addresskey", addresskey);
		DefaultReceivingAddress_itemAsyncTask defaultReceivingAddress_itemAsyncTask = new DefaultReceivingAddress_itemAsyncTask(
				context, map);
		// 设置结果回调
		defaultReceivingAddress_itemAsyncTask.setDefaultAddressModelListener(new DefaultReceivingAddress_itemAsyncTask.DefaultAddressModelListener() {

			@Override
			public void getDdefaultAddressModelResult(
					DefaultAddressModel defaultAddressModel) {
				// A result string of "0" counts as success; any other value shows "修改失败" and
				// leaves the marker where it was.
				if ("0".equals(defaultAddressModel.getStr())) {
					falg = true;
					// Finds the row by addresskey, skipping null keys and stopping at the first
					// match. If no row matches, the marker stays but the list is still redrawn.
					for (int i = 0; i < allData.size(); i++) {
						String key = allData.get(i).getAddresskey();
						if (key != null && key.equals(addresskey)) {
							// Qualified with the outer instance because the method's local request
							// map shadows the field of the same name.
							ReceivingAddressAdapter.this.map.put("defult", i);
							break;
						}
					}
					ReceivingAddressAdapter.this.notifyDataSetChanged();
				}else{
					falg = false;
					Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 执行
		falg = false;
		defaultReceivingAddress_itemAsyncTask.execute((Void) null);
		
		return falg;
	}
	
}
