/*
 * Menu of four service options, each opening its own ServiceType activity. The Selection extra
 * defaults to 0. When it is 1, initDate hides all four options and shows only the second, and that
 * option then passes code 1 instead of 0 to ServiceType2Activity. The activity registers itself
 * with both the MyApplication and SysApplication activity lists.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.util.SysApplication;

public class ServiceSelectionActivity extends BaseActivity implements
		OnClickListener {
	private TextView tv_center;
	private LinearLayout ll_back;
	private LinearLayout serverce_selection1, serverce_selection2,
			serverce_selection3, serverce_selection4;
	/**
	 * Read once in onCreate. Any value other than 1 behaves like 0, showing all options and
	 * sending code 0.
	 */
	private int Selection = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_selection);
		MyApplication.getInstance().addActivity(this);
		final Intent intent = this.getIntent();
		// A missing extra gives 0 and the full menu.
		Selection = intent.getIntExtra("Selection", 0);

		initView();
		initDate();
		SysApplication.getInstance().addActivity(this);
	}

	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		serverce_selection1 = (LinearLayout) findViewById(R.id.serverce_selection1);
		serverce_selection2 = (LinearLayout) findViewById(R.id.serverce_selection2);
		serverce_selection3 = (LinearLayout) findViewById(R.id.serverce_selection3);
		serverce_selection4 = (LinearLayout) findViewById(R.id.serverce_selection4);
		ll_back.setOnClickListener(this);
		serverce_selection1.setOnClickListener(this);
		serverce_selection2.setOnClickListener(this);
		serverce_selection3.setOnClickListener(this);
		serverce_selection4.setOnClickListener(this);

	}

	private void initDate() {
		tv_center.setText("服务选择");
		if (Selection == 1) {
			// Hides everything first so that only the second option stays visible in restricted
			// mode.
			seletegone();
			serverce_selection2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.serverce_selection1:
			final Intent intent1 = new Intent(this, ServiceType1Activity.class);
			startActivity(intent1);
			break;
		case R.id.serverce_selection2:
			final Intent intent2 = new Intent(this, ServiceType2Activity.class);
			// The code extra mirrors the restricted mode: 1 when only this option was offered,
			// otherwise 0.
			if (Selection == 1) {
				intent2.putExtra("code", 1);
			} else {
				intent2.putExtra("code", 0);
			}
			startActivity(intent2);
			break;
		case R.id.serverce_selection3:
			final Intent intent3 = new Intent(this, ServiceType3Activity.class);
			startActivity(intent3);
			break;
		case R.id.serverce_selection4:
			final Intent intent4 = new Intent(this, ServiceType4Activity.class);
			startActivity(intent4);
			break;
		case R.id.ll_back:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Hides all four options. Callers then reveal the ones they want.
	 */
	public void seletegone(){
		serverce_selection1.setVisibility(View.GONE);
		serverce_selection2.setVisibility(View.GONE);
		serverce_selection3.setVisibility(View.GONE);
		serverce_selection4.setVisibility(View.GONE);

	}

}
