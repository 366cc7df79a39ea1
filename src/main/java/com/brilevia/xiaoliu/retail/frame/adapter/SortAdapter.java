/*
 * Lists cities from a CityBean and shows a letter header above the first city of each label group.
 * It implements SectionIndexer by mapping each row to the character code of its label's first
 * character. Picking a city writes its province code, city code and name into CommonApplication's
 * static fields and into SharedPreferences. It then sets result code 1002 with an "isFlush" extra
 * and finishes the hosting Activity.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.bean.CityBean;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

public class SortAdapter extends BaseAdapter implements SectionIndexer{
	private CityBean cityBean = null;
	private Context mContext;

	public SortAdapter(Context mContext, CityBean cityBean) {
		this.mContext = mContext;
		this.cityBean = cityBean;
	}
	
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(CityBean list){
		// Replaces the bean and redraws; the new bean's rsplist is read directly by getCount and
		// getView, so it must not be null.
		this.cityBean = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.cityBean.rsplist.size();
	}

	public Object getItem(int position) {
		return this.cityBean.rsplist.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup arg2) {
		 ViewHolder viewHolder = null;
		final CityBean.Rsplist rsplist = this.cityBean.rsplist.get(position);
		// Inflates and caches the three child views only for a fresh row; recycled rows reuse the
		// holder stored in the tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(this.mContext).inflate(
					R.layout.dialog_city_item, null);
			viewHolder.llCity = (LinearLayout) view.findViewById(R.id.choseCity);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.cityName);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// The header shows only on the first row whose label starts with the same character,
			// so labels must be grouped to get one header per letter. For example, labels A, A, B
			// show headers at rows 0 and 2, while A, B, A show headers only at rows 0 and 1.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(rsplist.label);
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(rsplist.cityName);
		
		
        LinearLayout citylayout =  viewHolder.llCity;
        citylayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// The same three values go into the static fields and into preferences, and
					// commit writes the preferences synchronously before the screen closes.
					SharedPreferences.Editor editor = CommonApplication.sp.edit();
					CommonApplication.PROVICE_CODE = rsplist.provinceCode;
					CommonApplication.CITY_CODE = rsplist.cityCode;
					CommonApplication.CITYNAME = (rsplist.cityName);
					editor.putString("SP_CITY_CODE",CommonApplication.CITY_CODE);
					editor.putString("SP_CITYNAME", CommonApplication.CITYNAME);
					editor.putString("SP_PROVICE_CODE",CommonApplication.PROVICE_CODE);
					editor.commit();
					// The context passed to the constructor must be an Activity, because it is
					// cast to one to set the result and finish.
					Intent intent=new Intent(mContext,MainActivity.class);
					intent.putExtra("isFlush", true);
					((Activity)mContext).setResult(1002, intent);
					((Activity)mContext).finish();
					CommonApplication.isAddOrder=true;
			}
		});

		return view;

	}

	final static class ViewHolder {
		LinearLayout llCity;
		TextView tvLetter;
		TextView tvTitle;
	}

	public int getSectionForPosition(int position) {
		// Returns the first character's code, e.g. a label "B" gives 66; an empty label throws.
		return this.cityBean.rsplist.get(position).label.charAt(0);
	}

	/**
	 * A linear scan that returns the first row whose label starts with the section character, or
	 * -1 when no row does.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			//按照英文首字母的ASII
			char firstChar = cityBean.rsplist.get(i).label.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "";
		}

	}

	@Override
	public Object[] getSections() {
		return null;
	}

}
