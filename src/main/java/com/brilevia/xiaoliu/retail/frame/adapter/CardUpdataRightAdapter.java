/*
 * Shows one row per product type, each with a title and a nested grid of that type's value options
 * backed by a new CardGridViewAdapter. Clicking an option clears every option in that row, selects
 * the clicked one and reports the row and option index to the ListViewIndexListener. The selection
 * is kept in the isSelecte flags of the model objects, so it survives row recycling.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GridViewListener;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewIndexListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsVModel;

import java.util.ArrayList;

/**
 * @Description: 购物卡中ListView的适配器(右侧ListView)
 */
@SuppressLint("NewApi")
public class CardUpdataRightAdapter extends BaseAdapter {
	private Context context;
	private int mItemLayoutId;
	private ArrayList<GoodsPModel> allData;// 商品的集合数据
	/**
	 * Reassigned in every getView, so it refers only to the grid adapter of the row drawn last.
	 */
	CardGridViewAdapter adapter;// Gridview的适配器
	private ListViewIndexListener listener;// 监听按钮的点击事件接口的实现类
	int width = 0;
	int height = 0;

	public CardUpdataRightAdapter(Context mContext, int mItemLayoutId) {
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * @param list
	 *            适配器中的数据集合
	 * @param mContext
	 * @param mItemLayoutId
	 */
	public CardUpdataRightAdapter(ArrayList<GoodsPModel> list,
			Context mContext, int mItemLayoutId) {
		this.allData = list;
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	public void setData(ArrayList<GoodsPModel> list) {
		this.allData = list;
	}

	/**
	 * 设置按钮的监听方法
	 * 
	 * @param listener
	 */
	public void setListener(ListViewIndexListener listener) {
		// Must be set before an option is clicked, because the grid's click handler calls it
		// without a null check.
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
		TextView tv_card_updata_item_type = viewHolder
				.getView(R.id.tv_card_updata_item_type);// 面值
		tv_card_updata_item_type.setText(allData.get(position).getPname());

		final GridView gv_updata_gridview = viewHolder
				.getView(R.id.gv_updata_gridview);// listview中的gridview
		// Built anew each time a row is drawn, over that row's own option list.
		adapter = new CardGridViewAdapter(allData.get(position).getvModels(),
				context, R.layout.card_gridview_item);

		adapter.setListener(new GridViewListener() {

			@Override
			public void setInterestOnClickListener(Button text, int positions) {// 设置gridview中Button的点击事件
				// 先让该行所有面值的选中状态还原，再切换被点击面值的选中状态
				ArrayList<GoodsVModel> data = allData.get(position)
						.getvModels();
				// Because every flag is cleared first, the toggle below always leaves the clicked
				// option selected: with three options and the second selected, clicking the third
				// gives false, false, true, and clicking the second gives false, true, false.
				for (int i = 0; i < data.size(); i++) {
					data.get(i).isSelecte = false;
				}
				allData.get(position).getvModels().get(positions).isSelecte = !allData
						.get(position).getvModels().get(positions).isSelecte;

				// position is the outer row captured from getView; positions is the option index
				// inside that row.
				listener.setOnClickListener(position, positions);// 调用接口，传出被点击的行和面值位置
			}
		});

		gv_updata_gridview.setAdapter(adapter);// 设置gridview中的数据适配器

		return viewHolder.getConvertView();
	}
}
