/*
 * Points-exchange screen with a title bar, a back button and a ListView whose inner adapter always
 * reports two integral_item rows, the second given a muted style. Back clicks pass through onClick
 * to the default back handling.
 */
package com.brilevia.xiaoliu.retail;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;

public class IntegralMainActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout ll_back;
	private TextView tv_center;
	private TextView integral_jifen;
	private ListView integral_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_integral_main);
		initView();
		initDate();
	}
	private void initView(){
		tv_center = (TextView) findViewById(R.id.tv_center);
		integral_jifen = (TextView) findViewById(R.id.integral_jifen);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		integral_list = (ListView) findViewById(R.id.integral_list);
		ll_back.setOnClickListener(this);
	}
	private void initDate(){
		// Zero divider height makes the rows touch with no gap.
		tv_center.setText("积分兑换");
		integral_list.setDividerHeight(0);  
		IntegralBaseAdapter integralBaseAdapter = new IntegralBaseAdapter();
		integral_list.setAdapter(integralBaseAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// Takes the activity's standard back path, the same one the system back key uses.
			super.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	class IntegralBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Two rows, fixed, so getView only receives positions 0 and 1.
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows show the layout's content; position 1, new or recycled, gets the restyle below.
			if(null == convertView){
				// The layout is inflated only for a new row. Its child views go into a holder
				// stored as the tag, so recycled rows reuse them without more findViewById calls.
				ViewHolder holder =new ViewHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.integral_item,null);
				holder.integral_background = (LinearLayout) convertView.findViewById(R.id.integral_background);
				holder.integral_duihuan = (LinearLayout) convertView.findViewById(R.id.integral_duihuan);
				holder.integral_money = (TextView) convertView.findViewById(R.id.integral_money);
				holder.integral_moneytitle = (TextView) convertView.findViewById(R.id.integral_moneytitle);
				holder.integral_moneytype = (TextView) convertView.findViewById(R.id.integral_moneytype);
				holder.integral_data = (TextView) convertView.findViewById(R.id.integral_data);
				holder.integral_jifentype = (TextView) convertView.findViewById(R.id.integral_jifentype);
				holder.integral_shiyon = (TextView) convertView.findViewById(R.id.integral_shiyon);
				convertView.setTag(holder);
			}
				ViewHolder holder = (ViewHolder) convertView.getTag();
				if(position == 1){
					holder.integral_background.setBackgroundResource(R.drawable.lan);
					Drawable nav_up=getResources().getDrawable(R.drawable.jifen2);  
			        // setCompoundDrawables relies on the drawable's own bounds, so they are set to
			        // its minimum width and height first; with empty bounds the icon would not be
			        // drawn.
			        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());  
					holder.integral_jifentype.setCompoundDrawables(nav_up, null, null, null);
					// The type text and the usage text both turn grey, #999999.
					holder.integral_jifentype.setTextColor(Color.parseColor("#999999"));
					holder.integral_shiyon.setTextColor(Color.parseColor("#999999"));
				}
			return convertView;
		}
	}
	
	/**
	 * Holds a row's child views; each inflated row keeps one instance in its tag.
	 */
	static class ViewHolder{
		public LinearLayout integral_background;
		public LinearLayout integral_duihuan;
		public TextView integral_money;
		public TextView integral_moneytitle;
		public TextView integral_moneytype;
		public TextView integral_data;
		public TextView integral_jifentype;
		public TextView integral_shiyon;
		
		
	}
}
