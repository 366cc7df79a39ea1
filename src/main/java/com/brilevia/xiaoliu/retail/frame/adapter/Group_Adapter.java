/*
 * Binds group-buy records into R.layout.groupitem rows, showing time, title, price and picture,
 * and sets the status text and button visibility from the record's fightstatus code. Both the
 * action button and the whole row send taps to one GroupButtonListener. Each call passes the
 * tapped view and the position, so the listener tells the two apart by the view it receives.
 * Pictures load through ImageLoader with memory and disk caching on.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GroupButtonListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GroupModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Group_Adapter extends BaseAdapter {

	/**
	 * The constructor replaces this initial empty list with the list it is given.
	 */
	private ArrayList<GroupModel> arrayList = new ArrayList<GroupModel>();
	private Context context;
	private GroupButtonListener listener;   // 给button设置的点击事件

	public Group_Adapter(ArrayList<GroupModel> arrayList, Context context) {
		this.arrayList = arrayList;
		this.context = context;
	}
	
	/**
	 * Set this before any row can be tapped, because both click handlers call the listener
	 * directly.
	 */
	public void setListener(GroupButtonListener listener){   //设置button的点击事件
		this.listener = listener;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The layout is fixed to groupitem here, unlike the other adapters, which take a layout
		// id.
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,parent, R.layout.groupitem, position);
        final LinearLayout Group_Layout = viewHolder.getView(R.id.Group_Layout);
		ImageView Group_image = viewHolder.getView(R.id.Group_image);
		TextView Group_time = viewHolder.getView(R.id.Group_time);
		TextView Group_type = viewHolder.getView(R.id.Group_type);
		TextView Group_name = viewHolder.getView(R.id.Group_name);
		TextView Group_money = viewHolder.getView(R.id.Group_money);
		final Button Group_button = viewHolder.getView(R.id.Group_button);

		Group_time.setText(arrayList.get(position).getAddtime());
		Group_name.setText(arrayList.get(position).getTitle());
		Group_money.setText(arrayList.get(position).getPrice());
		// "1" shows "拼团中" and the button, while "2" and "3" hide the button with INVISIBLE so the
		// row keeps its layout space. Any other value changes neither the text nor the button, so
		// a reused row keeps what it showed before.
		if("1".equals(arrayList.get(position).getFightstatus())){
			Group_type.setText("拼团中");
			Group_button.setVisibility(View.VISIBLE);
		}else if ("2".equals(arrayList.get(position).getFightstatus())) {
			Group_type.setText("拼团成功");
			Group_button.setVisibility(View.INVISIBLE);
		}else if ("3".equals(arrayList.get(position).getFightstatus())) {
			Group_type.setText("拼团失败");
			Group_button.setVisibility(View.INVISIBLE);
		}

		Group_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// It passes the button itself, so the listener can tell this tap from a tap on the
				// whole row, which passes Group_Layout.
				listener.setInterestOnClickListener(Group_button,position);
			}
		});
		
		// 点击整个条目的监听事件
		Group_Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.setInterestOnClickListener(Group_Layout, position);
				
			}
		});
		
		// The no-argument cacheInMemory() and cacheOnDisc() forms switch both caches on.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_image)
				.cacheInMemory()// 设置下载的图片是否缓存在内存中
				.cacheOnDisc().build();

		// The skupic URL is used as given, with no "_s" rewrite.
		ImageLoader.getInstance().displayImage(arrayList.get(position).getSkupic(),Group_image, options);
		return viewHolder.getConvertView();
	}

}
