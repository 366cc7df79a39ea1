/*
 * Shows one unpaged hot-sale list. onCreate builds its own params map with province, city, sort
 * "1" and sortstyle "1", without the shared CommonApplication.params. It then runs
 * GetHotSaleAsyncTask for "0" to "20", with the activity registered as its listener. The result
 * callback builds the adapter, and a click on the back layout leaves the screen.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.adapter.HoteSaleAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.GoodListModel;
import com.brilevia.xiaoliu.retail.frame.net.GetHotSaleAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class HotSaleActivity extends BaseActivity implements
		GetHotSaleAsyncTask.Hotsalelistener, View.OnClickListener
{
	private LinearLayout linearLayout;
	private ListView listview;
	private ArrayList<GoodListModel> hotsalemodle;
	private HoteSaleAdapter hotesaleadpter;
	private Context mcontext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotsale);
		//加入activity管理机制
		MyApplication.getInstance().addActivity(this);
		initview();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		params.put("sort", "1");
		params.put("sortstyle", "1");
		GetHotSaleAsyncTask hotSaleAsyncTask = new GetHotSaleAsyncTask(this,
				params, "0", "20");
		hotSaleAsyncTask.setHotsalelistener(this);
		hotSaleAsyncTask.execute((Void) null);
	}

	/*
	 * 初始化控件
	 */
	public void initview()
	{
		linearLayout = (LinearLayout) findViewById(R.id.hotsale_back);
		listview = (ListView) findViewById(R.id.hotsaleListView);
		linearLayout.setOnClickListener(this);
	}

	/*
	 * 获得热销商品的数据
	 * 
	 * @see
	 * com.brilevia.xiaoliu.retail.frame.net.GetHotSaleAsyncTask.Hotsalelistener
	 * #getHotesaleResult(java.util.ArrayList)
	 */
	public void getHotesaleResult(ArrayList<GoodListModel> goollistModel)
	{
		// A null reply leaves the ListView without an adapter, so nothing is shown. Each non-null
		// reply gets a new HoteSaleAdapter instead of an updated one.
		if (goollistModel != null)
		{
			// 消除listview头部和尾部的下划线
			listview.setDividerHeight(0);
			hotesaleadpter = new HoteSaleAdapter(goollistModel, this,
					R.layout.hotsale_listview);
			listview.setAdapter(hotesaleadpter);
			hotsalemodle = goollistModel;
		}
	}

	/*
	 * 今日热销点击事件 点击返回回到首页
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.hotsale_back:
				// Calls the superclass back handling directly, so the click acts like the system
				// back key.
				super.onBackPressed();
				break;

			default:
				break;
		}
	}
}
