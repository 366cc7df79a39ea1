/*
 * Login screen that checks the account and password fields are not empty and then runs
 * UserLoginAsyncTask. On a result code of "0" it stores the account, user key and an MD5 of the
 * password in shared preferences and in CommonApplication static fields. It then runs
 * GetUserInfoTask, which reads the key just stored. When that task returns a non-null model, the
 * model is saved as JSON, the user key goes back to the caller with RESULT_OK, and the screen
 * finishes. The field passStr links checkLogin to getLoginResult, so the hash is taken from the
 * last submitted password.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserModel;
import com.brilevia.xiaoliu.retail.frame.net.GetUserInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.UserLoginAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;
import com.brilevia.xiaoliu.retail.util.SysApplication;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener, UserLoginAsyncTask.UserLoginListener {
	private String userStr;
	private String passStr;
	/**
	 * Stays 0 when the screen is launched with no extras, and becomes -1 when extras exist without
	 * the "pagetype" key; only the value 2 changes how the back button behaves.
	 */
	private int pagetype;
	// 后退按钮
	private LinearLayout ll_back;
	private TextView tv_center;

	private Toast toast = null;

	/** 查询 account输入框 */
	private EditText accountEdit;
	/** 查询 password输入框 */
	private EditText passwordEdit;
	/** 查询 登入按钮 */
	private TextView loginButton;
	/** 查询 注册按钮 */
	private LinearLayout registerButton;
	/** 查询 忘记密码 */
	private LinearLayout wangjimima;
	/** 查询 忘记密码 */
	private TextView forgetButton;
	/**
	 * Built when the activity is constructed, so CommonApplication.sp must already be set by then;
	 * both the login result and the user-info callback write through this one editor, and each
	 * commit saves everything put so far.
	 */
	SharedPreferences.Editor editor = CommonApplication.sp.edit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);
		MyApplication.getInstance().addActivity(this);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Read once here; onClick consults it later for the back button.
			pagetype = bundle.getInt("pagetype", -1);
		}
		initView();
		SysApplication.getInstance().addActivity(this);

	}

	/*** 初始化界面 */
	private void initView() {
		ImageView clearAccount = (ImageView) findViewById(R.id.clearAccount);
		accountEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.password);
		loginButton = (TextView) findViewById(R.id.loginBtn);
		registerButton = (LinearLayout) findViewById(R.id.lijizhuce);
		wangjimima = (LinearLayout) findViewById(R.id.wangjimima);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);

		tv_center = (TextView) findViewById(R.id.tv_center);

		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		wangjimima.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		clearAccount.setOnClickListener(this);

		// 设置标题
		tv_center.setText("登录");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearAccount:// 清空用户名
			accountEdit.setText("");
			break;

		case R.id.loginBtn:// 登入
			checkLogin();
			break;

		case R.id.lijizhuce:// 注册
			Intent intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.wangjimima:// 忘记密码
			Intent intent2 = new Intent(this, ForgetPassActivity.class);
			startActivity(intent2);
			break;
		case R.id.ll_back:
			// 根据pagetype判断 是从哪个页面过来的。
			if (pagetype == 2) {
				Intent intent3 = new Intent(this, MainActivity.class);
				intent3.putExtra("pagetype", 0);
				startActivity(intent3);
			} else {
				// Any pagetype other than 2, including 0 and -1, gets the normal back navigation;
				// in the pagetype 2 branch MainActivity is opened with pagetype 0 and this
				// activity is not finished.
				super.onBackPressed();
			}
			break;

		default:
			break;
		}
	}

	// 判断用户输入的信息
	private void checkLogin() {
		// 获取填写的用户信息
		userStr = accountEdit.getText().toString();
		passStr = passwordEdit.getText().toString();
		// Only the exact empty string is rejected, so input made of spaces passes and is sent as
		// typed; the account is checked before the password, so only one toast is shown.
		if (userStr.equals("")) {
			showTextToast("请输入手机号");
		} else if (passStr.equals("")) {
			showTextToast("请输入密码");
		} else {
			UserLoginAsyncTask userLoginAsyncTask = new UserLoginAsyncTask(
					this, userStr, passStr);
			// The listener is attached before execute so that getLoginResult on this activity
			// receives the outcome.
			userLoginAsyncTask.setUserLoginListener(this);
			userLoginAsyncTask.execute(new Void[] { null });
		}
	}

	@Override
	public void getLoginResult(UserModel unmod) {
		// "0" is treated as success; a null model shows nothing and leaves the fields as they are,
		// while any other code shows the server's description.
		if (unmod != null && "0".equals(unmod.getResultCode())) {
			editor.putString("account", unmod.getAccount());
			editor.putString("userkey", unmod.getUserkey());
			// What is saved is the MD5 of the password just typed, and the same hash goes into
			// CommonApplication.PASSWORD below.
			editor.putString("password", FileUtils.getInstance().md5(passStr));
			editor.commit();
			CommonApplication.ACCOUNT = unmod.getAccount();
			CommonApplication.USERKEY = unmod.getUserkey();
			CommonApplication.PASSWORD = FileUtils.getInstance().md5(passStr);
			CommonApplication.SECRETKEY = unmod.getSecretkey();
			CommonApplication.SECRETTYPE = unmod.getSecrettype();
			// Must come after USERKEY is assigned, because initDate puts CommonApplication.USERKEY
			// into the request map.
			initDate();
		} else if (unmod != null) {
			showTextToast(unmod.getResultDesc());
		}
	}

	private void initDate() {
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("userkey", CommonApplication.USERKEY);
		GetUserInfoTask getUserInfoTask = new GetUserInfoTask(this, maps);
		getUserInfoTask.setUserInfoListener(new GetUserInfoTask.UserInfoListener() {

			private void setResult(int resultOk, Intent mIntent) {
			}

			@Override
			public void getUserInfoResult(UserMessageModel umm) {
				// A null model ends the flow with no toast, and the screen stays open even though
				// the login data above is already stored.
				if (umm != null) {
					showTextToast("登录成功");

					// 登录成功后 设置标记
					CommonApplication.isAddOrder = true;

					// 保存个人信息
					CommonApplication.messageModel = umm;
					// 对象转换为json字符串
					editor.putString("messageModel",
							JsonUtils.toJSON(umm));
					editor.commit();

					Intent mIntent = new Intent();
					mIntent.putExtra("userkey", umm.getUserkey());
					// Qualified with LoginActivity.this so that the activity's setResult is called
					// instead of the empty setResult declared in this listener.
					LoginActivity.this.setResult(RESULT_OK, mIntent);

					// finish
					finish();
				}
			}

		});
		getUserInfoTask.execute(new Void[] { null });

	}

	private void showTextToast(String msg) {
		// One Toast is reused, so a new message replaces the text of the one on screen instead of
		// queueing behind it.
		if (toast == null) {
			toast = Toast.makeText(this.getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

}
