/*
 * Shows the user's saved goods in a list, lets each entry be deleted, and opens a goods detail
 * page when an entry is tapped. onCreate builds the backing list and binds the views, then
 * attaches the adapter before the first fetch, because the fetch callback notifies that adapter.
 * The fetch callback and the delete callback share the list, adapter, title and empty-state
 * Layout. Both keep the title count and the choice between the list and the empty view in step
 * with the list size. Coming back to the screen clears the list and fetches it again.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.adapter.CollectionAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.CollectionModel;
import com.brilevia.xiaoliu.retail.frame.net.CollectionAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteCollectionTask;
import com.brilevia.xiaoliu.retail.frame.view.QQListView;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectionActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tv_center;// 题目
	private LinearLayout ll_back;// 返回
	/**
	 * 收藏显示为空
	 */
	private TextView shoucang_null;
	// 逛逛
	private TextView manmanmai;
	private ImageView shoucang_tu;
	private Button order_nullbutton;

	/**
	 * Container shown in place of the list when there are no saved goods; its order_nullbutton
	 * leads to MainActivity.
	 */
	private LinearLayout Layout;
	

	private QQListView collection_list;
	/**
	 * Shared by reference with the adapter and only assigned in onCreate; it is changed in place
	 * and then the adapter is notified.
	 */
	private ArrayList<CollectionModel> collectionList;
	private CollectionAdapter collectionAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		MyApplication.getInstance().addActivity(this); // 加入到自定义的activitymanager
		// Must exist before initDate, which hands this same instance to the adapter.
		collectionList = new ArrayList<CollectionModel>();
		initView();
		initDate();
		getCollectiondate();
	}

	@Override
	protected void onRestart() {
		// The fetch callback appends with addAll, so without this clear each restart would repeat
		// every saved item; 3 items would show as 6.
		collectionList.clear();
		collectionAdapter.notifyDataSetChanged();
		getCollectiondate();
		super.onRestart();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		shoucang_null = (TextView) findViewById(R.id.shoucang_null);
		manmanmai = (TextView) findViewById(R.id.manmanmai);
		shoucang_tu = (ImageView) findViewById(R.id.shoucang_tu);
		collection_list = (QQListView) findViewById(R.id.collection_list);
		Layout = (LinearLayout) findViewById(R.id.Layout);
		order_nullbutton = (Button) findViewById(R.id.order_nullbutton);
		ll_back.setOnClickListener(this);
		order_nullbutton.setOnClickListener(this);
	}

	/**
	 * 给页面赋值
	 * 
	 */
	private void initDate() {
		tv_center.setText("收藏");
		collection_list.setDividerHeight(0);

		collectionAdapter = new CollectionAdapter(collectionList,
				CollectionActivity.this, R.layout.collection_item);
		// The adapter reports taps through this listener; only the TextView variant acts, by
		// asking the server to delete the tapped entry.
		collectionAdapter.setListener(new ListViewListener() {
			@Override
			public void setOnClickListener(int position) {

			}

			@Override
			public void setInterestOnClickListener(ImageView imageView,
					int position) {
			}

			@Override
			public void setInterestOnClickListener(final TextView tv,
					final int position) {
				// The goods key is read now, when the tap happens; the callback later removes the
				// same entry, wherever it sits in the list by then.
				final CollectionModel model = collectionList.get(position);
				DeleteCollectionTask deleteCollectionTask = new DeleteCollectionTask(
						CollectionActivity.this, collectionList.get(position)
								.getGoodskey());
				deleteCollectionTask
						.setDeleteCollectionListener(new DeleteCollectionTask.DeleteCollectionListener() {

							@Override
							public void getDeleteCollectionResult(
									String deleteStr) {
								// Only the result "0" removes the entry locally; any other result
								// leaves the list and the title as they were.
								if (deleteStr.equals("0")) {
									collectionList.remove(model);
									// 重置listview的高度
									collection_list.turnToNormal();

									collectionAdapter.notifyDataSetChanged();
									// The title shows the remaining count, so deleting one of 3
									// items gives 收藏(2); at 0 the list gives way to the empty
									// Layout.
									tv_center.setText("收藏("
											+ collectionList.size() + ")");
									if (collectionList.size() < 1) {
										collection_list.setVisibility(View.GONE);
										Layout.setVisibility(View.VISIBLE);
									}

								}

							}
						});
				deleteCollectionTask.execute((Void) null);

			}
		});
		collection_list.setAdapter(collectionAdapter);
		collection_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Opens the detail page for the tapped item, passing its goods key under
				// "goodskey".
				Intent intent = new Intent(CollectionActivity.this,
						GooddetailActivity.class);
				intent.putExtra("goodskey",
						collectionList.get(position).getGoodskey());
				startActivity(intent);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			super.onBackPressed();
			break;

		// Sets CommonApplication.num to 1 and finishes this screen before opening MainActivity
		// with pagetype 0, so this screen does not stay behind it.
		case R.id.order_nullbutton:
			CommonApplication.num = 1;
			finish();
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("pagetype", 0);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Requests the saved goods for CommonApplication.USERKEY and appends them to collectionList
	 * without clearing it first, so any caller that fetches again must clear the list itself, as
	 * onRestart does.
	 */
	public void getCollectiondate() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 用户标识
		map.put("userkey", CommonApplication.USERKEY);
		CollectionAsyncTask collectionAsyncTask = new CollectionAsyncTask(
				CollectionActivity.this, map);
		collectionAsyncTask
				.setCollectionListener(new CollectionAsyncTask.CollectionListener() {

					@Override
					public void getCollectionResult(
							ArrayList<CollectionModel> list) {
						// A null result and an empty result are handled the same way: the title
						// becomes 收藏(0) and the empty Layout replaces the list.
						if (null != list && list.size() >= 1) {
							collectionList.addAll(list);
							collectionAdapter.notifyDataSetChanged();
							tv_center.setText("收藏(" + collectionList.size() + ")");
							collection_list.setVisibility(View.VISIBLE);
							Layout.setVisibility(View.GONE);
						} else {
							tv_center.setText("收藏(0)");
							collection_list.setVisibility(View.GONE);
							Layout.setVisibility(View.VISIBLE);
						}
					}
				});
		collectionAsyncTask.execute((Void) null);
	}

}
