/*
 * City picker with two sources. The grid shows cities parsed from the "otherCitys" JSON extra, and
 * tapping one saves its province code, city code and name to CommonApplication and shared
 * preferences, then finishes with result code 1002 and isFlush true. The sidebar-indexed list
 * starts empty and is filled by QueryHoldCityAsyncTask. onCreate must call initControl before
 * initData, because the task's callback updates the adapter that initControl creates.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.Sidebar;
import com.brilevia.xiaoliu.retail.frame.adapter.SortAdapter;
import com.brilevia.xiaoliu.retail.frame.bean.CityBean;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.net.QueryHoldCityAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.ActivityInterface;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class OtherActivity extends BaseActivity implements ActivityInterface {

	/**
	 * 其他城市列表
	 */
	private CityBean otherCitys;

	/**
	 * 侧边导航条
	 */
	private Sidebar sidebar;

	private Handler handler = new Handler();

	/**
	 * 适配器
	 */
	private SortAdapter adapter = null;

	private CityBean cityBean;
	private ListView listview;
	private SimpleAdapter simpleAdapter;
	private ImageView imageView;
	private GridView gridview;
	private TextView curent_city_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other);
		initControl();
		initData();
	}

	@Override
	public void initControl() {
		MyApplication.getInstance().addActivity(this);
		listview = (ListView) findViewById(R.id.list);
		gridview = (GridView) findViewById(R.id.city_gridview);
		sidebar = (Sidebar) findViewById(R.id.sidebar);
		imageView = (ImageView) findViewById(R.id.turnoff);
		curent_city_name = (TextView) findViewById(R.id.curent_city_name);
		curent_city_name.setText(CommonApplication.CITYNAME);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		String jsonOtherCitys = getIntent().getStringExtra("otherCitys");

		// 将json字符串转换为对象

		if (jsonOtherCitys != null)
			otherCitys = JsonUtils.fromJSON(CityBean.class, jsonOtherCitys);

		TextView tv = (TextView) findViewById(R.id.floating_header);
		sidebar.setTextView(tv);

		// 新建List
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		if (otherCitys != null) {
			// Each city becomes a one-entry map whose "cityName" key matches the from-array given
			// to SimpleAdapter below; for example, three cities give three grid cells in rsplist
			// order.
			for (CityBean.Rsplist r : otherCitys.rsplist) {
				// 新建一个Map
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("cityName", r.cityName);
				// 添加进list集合
				lstImageItem.add(hashMap);
			}
		}

		// 新建SimpleAdapter
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem, //
				R.layout.city_gridview_item,// 界面布局ID
				new String[] { "cityName" }, // 加载进模板的数据
				new int[] { R.id.city_textview });// 控件id

		// 添加并显示city gridview item
		gridview.setAdapter(saImageItems);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SharedPreferences.Editor editor = CommonApplication.sp.edit();
				// The grid position indexes rsplist directly, which works because lstImageItem was
				// built in the same order.
				CityBean.Rsplist rsplist = otherCitys.rsplist.get(position);
				CommonApplication.PROVICE_CODE = rsplist.provinceCode;
				CommonApplication.CITY_CODE = rsplist.cityCode;
				CommonApplication.CITYNAME = rsplist.cityName;
				editor.putString("SP_CITY_CODE", CommonApplication.CITY_CODE);
				editor.putString("SP_CITYNAME", CommonApplication.CITYNAME);
				editor.putString("SP_PROVICE_CODE", CommonApplication.PROVICE_CODE);
				// The statics and the saved preferences use the same three values, so both sources
				// agree on the current city.
				editor.commit();

				// 返回到 首页
				Intent intent = new Intent(OtherActivity.this,
						MainActivity.class);
				// 告诉主界面 刷新页面
				intent.putExtra("isFlush", true);
				// 1002 is the result code the caller receives together with isFlush true.
				setResult(1002, intent);
				finish();
			}
		});

		// 第一次加载没有数据的列表（防止程序错误）
		cityBean = new CityBean();
		// Starting with an empty rsplist gives the adapter data to work on before the async result
		// arrives.
		cityBean.rsplist = new ArrayList<CityBean.Rsplist>();
		adapter = new SortAdapter(this, cityBean);
		listview.setAdapter(adapter);
		sidebar.setOnTouchingLetterChangedListener(new Sidebar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// Only the first character of the touched letter is used; a position of -1 means
				// no matching section, so the list is not moved.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					listview.setSelection(position);
				}
			}
		});

	}

	@Override
	public void initData() {
		// The callback hands the fetched CityBean to the existing adapter rather than building a
		// new one, so the sidebar listener keeps working with the same adapter.
		new QueryHoldCityAsyncTask(this, new QueryHoldCityAsyncTask.QueryHoldCityListener() {

			@Override
			public void succeed(CityBean cityBean) {
				adapter.updateListView(cityBean);
			}
		}).execute(new String[0]);
	}

}
