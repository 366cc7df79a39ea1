/*
 * Draws the right category list, where each row has a title and a sub-category grid that is shown
 * only for the opened row. The open row is kept in states, keyed by position string, and one
 * shared list and one ClassifyGridViewAdapter serve every row. Tapping a closed row's title hides
 * the keyboard, marks that row open, clears the list, starts a ClassifyOneAsyncTask for the row's
 * typekey and redraws. When the result arrives the list is refilled, and the grid's item taps set
 * the goods-list request parameters in CommonApplication and start GoodsListActivity. initData
 * runs the same fetch without touching states.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GoodsListActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.brilevia.xiaoliu.retail.frame.net.ClassifyOneAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 导航页面右侧ListView适配器
 */
public class ClassifyRightAdapter extends BaseAdapter {
	private Context context;
	private int mItemLayoutId;
	private ArrayList<ClassifyOneModel> allData;
	/**
	 * Shared by every row's grid and by initData; it is cleared and refilled in place so the
	 * single grid adapter keeps pointing at it.
	 */
	private ArrayList<ClassifyOneModel> list = new ArrayList<ClassifyOneModel>();// 二级类别的集合
	private ListViewListener listener;
	ClassifyGridViewAdapter adapter;
	public HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	int width = 0;
	int height = 0;
	boolean flag = true;
	/**
	 * Only the four-argument constructor sets this, and the title click needs it.
	 */
	Activity activity;

	public ClassifyRightAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * @param list
	 *            适配器中的数据集合
	 * @param mContext
	 * @param mItemLayoutId
	 */
	public ClassifyRightAdapter(ArrayList<ClassifyOneModel> list, Context mContext,
			int mItemLayoutId, FragmentActivity fragmentActivity) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
		this.activity = fragmentActivity;
	}

	public void setData(ArrayList<ClassifyOneModel> list) {
		this.allData = list;
	}

	/**
	 * 设置按钮的监听方法
	 * 
	 * @param listener
	 */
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
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				mItemLayoutId, position);
		TextView tv_classify_right_title = viewHolder
				.getView(R.id.tv_classify_right_title);// 类别名称
		final GridView gv_classify_right_content = viewHolder
				.getView(R.id.gv_classify_right_content);// listview中的gridview
		// One list and one grid adapter serve every row; only the opened row's grid is visible.
		if (adapter == null) {
			// Only the first row drawn creates the adapter; later rows reuse it, so every grid
			// view points at the same adapter and list.
			adapter = new ClassifyGridViewAdapter(list, context,
					R.layout.classify_item_gridview);
			gv_classify_right_content.setAdapter(adapter);
		} else {
			adapter.setList(list);
			adapter.notifyDataSetChanged();
			gv_classify_right_content.setAdapter(adapter);
		}

		tv_classify_right_title.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The keyboard is hidden only when the decor view already exists, using its window
				// token.
				View view = activity.getWindow().peekDecorView();
				if (view != null) {
					InputMethodManager inputmanger = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputmanger.hideSoftInputFromWindow(view.getWindowToken(),
							0);
				}
				// 如果有类别选中状态，现让类别状态还原，再让该位置有选中状态
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				states.put(String.valueOf(position), true);// 该位置为true时，gridview是展开状态

				// A row whose grid is already visible is left alone, so tapping an open title
				// neither closes nor reloads it.
				if (gv_classify_right_content.getVisibility() == View.GONE) {
					// Clearing first makes the newly opened grid start empty until its own results
					// arrive.
					list.clear();
					// 网络请求
					HashMap<String, Object> hashMapRight = new HashMap<String, Object>();
					hashMapRight.put("typekey", allData.get(position).typekey);
					ClassifyOneAsyncTask classifyOneAnalysis = new ClassifyOneAsyncTask(
							context, hashMapRight);
					classifyOneAnalysis
							.setClassifyListener(new ClassifyOneAsyncTask.ClassifyListener() {
								@Override
								public void getFloorHomeResult(
										ArrayList<ClassifyOneModel> response) {
									// A null response leaves the grid's list empty (it was cleared
									// when the request started) and its click handler in place.
									if (response != null) {
										list.clear();
										list.addAll(response);
										if (adapter == null) {
											adapter = new ClassifyGridViewAdapter(
													list, context,
													R.layout.classify_item_gridview);
											gv_classify_right_content
													.setAdapter(adapter);
										} else {
											adapter.setList(list);
											adapter.notifyDataSetChanged();
										}

										// gridview中item的点击事件
										gv_classify_right_content
												.setOnItemClickListener(new AdapterView.OnItemClickListener() {
													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View arg1,
															int arg2, long arg3) {
														// The list is shared and can be cleared by another
														// tap, so a tap index past its end is ignored.
														if (arg2 < list.size()) {
															// Fills the shared goods-list request parameters:
															// the chosen sub-category's typekey as goodstype,
															// sort and sortstyle both "1", and an empty
															// goodsname.
															CommonApplication.GOODSTYPE = list
																	.get(arg2)
																	.getTypekey();// 获取到二级类别的typekey
															// 设置商品列表的请求参数
															CommonApplication.params
																	.put("province",
																			CommonApplication.PROVICE_CODE);
															CommonApplication.params
																	.put("city",
																			CommonApplication.CITY_CODE);
															CommonApplication.params
																	.put("sort",
																			"1");
															CommonApplication.params
																	.put("sortstyle",
																			"1");
															CommonApplication.params
																	.put("goodsname",
																			"");
															CommonApplication.params
																	.put("goodstype",
																			CommonApplication.GOODSTYPE);
															Intent intent = new Intent(
																	context,
																	GoodsListActivity.class);
															context.startActivity(intent);
														}
													}
												});
									}
								}
							});
					// The task runs asynchronously, so the redraw below happens before the results
					// and only applies the new open state: after tapping row 2, states maps "2" to
					// true and every other key to false, so only row 2's grid becomes VISIBLE.
					classifyOneAnalysis.execute(new Void[] { null });

					notifyDataSetChanged();
				}
			}
		});

		// A missing entry and false both mean closed, and the key is stored as false so the reset
		// loop on the next tap covers it.
		boolean res = false;
		if (states.get(String.valueOf(position)) == null
				|| states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);
		} else {
			res = true;
		}
		if (res) {
			gv_classify_right_content.setVisibility(View.VISIBLE);
		} else {
			gv_classify_right_content.setVisibility(View.GONE);
		}

		tv_classify_right_title.setText(allData.get(position).typename);

		return viewHolder.getConvertView();
	}

	/**
	 * Requires allData to be set and a prior getView, which creates the adapter.
	 */
	public void initData(int position) {
		HashMap<String, Object> hashMapRight = new HashMap<String, Object>();
		// Unlike a title tap, this neither clears the list first nor changes states, so the old
		// items stay visible until the response arrives.
		hashMapRight.put("typekey", allData.get(position).typekey);
		ClassifyOneAsyncTask classifyOneAnalysis = new ClassifyOneAsyncTask(
				context, hashMapRight);
		classifyOneAnalysis
				.setClassifyListener(new ClassifyOneAsyncTask.ClassifyListener() {
					@Override
					public void getFloorHomeResult(
							ArrayList<ClassifyOneModel> response) {
						if (response != null) {
							list.clear();
							list.addAll(response);
							adapter.notifyDataSetChanged();
						}
					}
				});
		classifyOneAnalysis.execute(new Void[] { null });
	}

}
