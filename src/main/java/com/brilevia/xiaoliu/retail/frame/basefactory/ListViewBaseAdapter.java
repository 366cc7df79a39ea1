/*
 * Base adapter for lists that show two data items side by side on each row. getCount halves the
 * data size, rounding up. getItem returns the left item of a row. getView gets a recycled or new
 * ViewHolder and passes it with the row index to the subclass's convert, which must read items 2n
 * and 2n+1 itself.
 */
package com.brilevia.xiaoliu.retail.frame.basefactory;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 每行显示两项的列表适配器：第n行显示第2n、2n+1项，行数为数据条数的一半（向上取整）。
 * 子类在convert中按行号填充一行。
 */
public abstract class ListViewBaseAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public ListViewBaseAdapter(List<T> datas, Context context, int itemLayoutId) {
		this.mDatas = datas;
		this.mContext = context;
		this.mItemLayoutId = itemLayoutId;
	}

	/**
	 * 行数：(条数+1)/2，例如5条数据为3行
	 */
	@Override
	public int getCount() {
		// A null list gives 0 rows, and 4 items give 2 rows.
		return mDatas == null ? 0 : (mDatas.size() + 1) / 2;
	}

	/**
	 * 第position行左边的一项
	 */
	@Override
	public T getItem(int position) {
		// Row 2 returns item 4. The right item is left to the subclass, and on a last row with an
		// odd count it does not exist.
		return mDatas.get(position * 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows old data until convert sets every control again.
		ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
				mItemLayoutId, position);
		convert(viewHolder, position);
		return viewHolder.getConvertView();
	}

	/**
	 * 填充第position行
	 */
	public abstract void convert(ViewHolder viewHolder, int position);
}
