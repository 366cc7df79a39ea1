/*
 * Settings screen offering logout, image cache clearing, and two web pages (about, with the app
 * version, and help, with region codes) opened in WebXiaoliuActivity. Logout and cache clearing
 * each go through a MyAlertDialog. The confirming "确定" action is attached with setNegativeButton,
 * and "取消" with setPositiveButton and an empty handler. Login state is shared with other screens
 * through CommonApplication statics and the sp preferences, which logout resets.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserOrderCountModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SetUpActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_back, qingchuhuancun, guanyuxiaoliu,
			bangzhuzhongxin;
	private TextView tv_center, tuichudenglu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_up);
		MyApplication.getInstance().addActivity(SetUpActivity.this);
		initView();
	}

	private void initView() {
		qingchuhuancun = (LinearLayout) findViewById(R.id.qingchuhuancun);
		guanyuxiaoliu = (LinearLayout) findViewById(R.id.guanyuxiaoliu);
		bangzhuzhongxin = (LinearLayout) findViewById(R.id.bangzhuzhongxin);
		tuichudenglu = (TextView) findViewById(R.id.tuichudenglu);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_center = (TextView) findViewById(R.id.tv_center);
		qingchuhuancun.setOnClickListener(this);
		guanyuxiaoliu.setOnClickListener(this);
		bangzhuzhongxin.setOnClickListener(this);
		tuichudenglu.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		tv_center.setText("设置");
		// USERKEY must be non-null here since length() is called on it; logout sets it to ""
		// rather than null, so reopening settings afterwards hides the logout entry.
		if (CommonApplication.USERKEY.length() < 1) {
			tuichudenglu.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			super.onBackPressed();
			break;
		case R.id.tuichudenglu:
			MyAlertDialog exitLoginAlertDialog = new MyAlertDialog(SetUpActivity.this)
					.builder()
					.setTitle("提示")
					.setMsg("是否退出登录？")
					.setNegativeButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Replaces the cached profile and order counts with fresh empty models
							// and removes the same four preference keys that registration and
							// login write, then commits before leaving.
							CommonApplication.messageModel = new UserMessageModel();
							CommonApplication.orderCountModel = new UserOrderCountModel();
							CommonApplication.USERKEY = "";
							SharedPreferences.Editor editor = CommonApplication.sp.edit();
							editor.remove("account");
							editor.remove("userkey");
							editor.remove("password");
							editor.remove("messageModel");
							editor.commit();
							CommonApplication.isAddOrder = true;
							Intent intent = new Intent(SetUpActivity.this, MainActivity.class);
						
							// Opens MainActivity with pagetype 3 and closes settings, so back does
							// not return to a logged-in settings page.
							intent.putExtra("pagetype", 3);
							startActivity(intent);
							finish();
						}
					});
			exitLoginAlertDialog.setPositiveButton("取消",
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			exitLoginAlertDialog.show();
			break;

		case R.id.guanyuxiaoliu:
			Intent intent_guanyuxiaoliu = new Intent(SetUpActivity.this,
					WebXiaoliuActivity.class);
			// If getVersion returns null, string concatenation appends the text "null" to the URL.
			String number=getVersion();
			intent_guanyuxiaoliu.putExtra("url", CommonApplication.WAP_GUANYUXIAOLIU+number);
			intent_guanyuxiaoliu.putExtra("type", 1);
			startActivity(intent_guanyuxiaoliu);
			break;
		case R.id.qingchuhuancun:
			MyAlertDialog qingchuhuancun = new MyAlertDialog(SetUpActivity.this)
					.builder()
					.setTitle("提示")
					.setMsg("是否清除缓存?")
					.setNegativeButton("确定", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Clears both the memory and the disk cache of the shared ImageLoader
							// instance before confirming with a toast.
							ImageLoader.getInstance().clearMemoryCache();
							ImageLoader.getInstance().clearDiskCache();
							Toast.makeText(SetUpActivity.this, "缓存已清除",
									Toast.LENGTH_SHORT).show();
						}
					});
			qingchuhuancun.setPositiveButton("取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			qingchuhuancun.show();
			break;
		case R.id.bangzhuzhongxin:
			Intent intent_bangzhuzhongxin = new Intent(SetUpActivity.this,
					WebXiaoliuActivity.class);
			intent_bangzhuzhongxin.putExtra("url", CommonApplication.WAP_BANGZHUZHONGXIN+
					"&province="+CommonApplication.PROVICE_CODE+"&city="+CommonApplication.CITY_CODE);
			// Type 2 marks the help page, as type 1 marks the about page, for the same
			// WebXiaoliuActivity.
			intent_bangzhuzhongxin.putExtra("type", 2);
			startActivity(intent_bangzhuzhongxin);
			break;

		}
	}
	
	/**
	 * Reads versionName for this package from PackageManager; on any exception it prints the stack
	 * trace and returns null.
	 */
	public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;
            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
