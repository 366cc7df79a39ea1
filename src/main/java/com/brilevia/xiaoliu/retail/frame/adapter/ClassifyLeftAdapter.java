/*
 * Draws the left category list, with one radio button per category and a second radio button that
 * marks the selection. The selection is kept in states, keyed by the position as a string. A click
 * sets every known key to false, stores the clicked button's checked state, redraws, and reports
 * the position to the ListViewListener. A one-shot flag in CommonApplication makes the first row
 * drawn while it is set appear checked.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.ClassifyOneModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:导航页面左侧ListView的适配器
 */
public class ClassifyLeftAdapter extends BaseAdapter {
	private Context context;
	private int mItemLayoutId;
	private ArrayList<ClassifyOneModel> allData;
	private ListViewListener listener;
	/**
	 * Public so callers can read or preset the selection; a missing key counts as not selected.
	 */
	public HashMap<String, Boolean> states = new HashMap<String, Boolean>();
	int width = 0;
	int height = 0;
	private TranslateAnimation taRight;// 向右移动的动画
	private TranslateAnimation taLeft;// 向左移动的动画
	private TranslateAnimation taTop;// 向上移动的动画
	private TranslateAnimation taBlow;// 向下移动的动画

	public ClassifyLeftAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * @param list
	 *            适配器中的数据集合
	 * @param mContext
	 * @param mItemLayoutId
	 */
	public ClassifyLeftAdapter(ArrayList<ClassifyOneModel> list, Context mContext,
			int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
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
		final RadioButton button = viewHolder
				.getView(R.id.tv_classify_type);// ListView中的内容
		final RadioButton ll_xian = viewHolder
				.getView(R.id.ll_xian);// 选中标识

		button.setText(allData.get(position).typename);
		
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 如果有类别选中状态，现让类别状态还原，再让该位置有选中状态
				for (String key : states.keySet()) {
					states.put(key, false);
				}
				// A RadioButton is already checked when onClick runs after a tap, so this normally
				// stores true for the tapped row, while the loop above set every other known row
				// to false.
				states.put(String.valueOf(position), button.isChecked());
				notifyDataSetChanged();

				// setListener must have been called first, because there is no null check here.
				listener.setOnClickListener(position);// 调用接口，传一个参过点击的位置
			}
		});

		boolean res = false;
		// A missing entry and false both mean unselected; storing false registers the key so the
		// reset loop on the next click covers this row too.
		if (states.get(String.valueOf(position)) == null
				|| states.get(String.valueOf(position)) == false) {
			res = false;
			states.put(String.valueOf(position), false);
		} else {
			res = true;
		}
		//设置是否被选中
		ll_xian.setChecked(res);
		button.setChecked(res);
		
		// Only the views are checked here, not states, so at the next redraw the row again shows
		// what states holds: if row 0 is drawn first with the flag set, it appears checked while
		// "0" still maps to false.
		if(CommonApplication.classFlag){//标志为true时让当前项默认选中，只生效一次
			button.setChecked(true);
			ll_xian.setChecked(true);
			CommonApplication.classFlag = false;
		}

		return viewHolder.getConvertView();
	}
}
