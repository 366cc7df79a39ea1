/*
 * First step of password recovery: it checks that the phone number has an account, sends an SMS
 * code, and then checks the code the user types. The get-code button calls GetAccountExistTask. If
 * the result is "1", it starts a 60-second countdown on the button and calls GetVerificationCode.
 * The next button sends phone and code to GetSmsCodeTimeNet. Its result comes to
 * getSmsResult(String), which on "0" stores the phone in CommonApplication.ACCOUNT for
 * ForgetSureActivity and opens that screen.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.SmsModel;
import com.brilevia.xiaoliu.retail.frame.net.GetAccountExistTask;
import com.brilevia.xiaoliu.retail.frame.net.GetSmsCodeTimeNet;
import com.brilevia.xiaoliu.retail.frame.net.GetVerificationCode;
import com.brilevia.xiaoliu.retail.frame.utils.TimeCountUtil;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;

/**
 * The two getSmsResult overloads come from different listener interfaces. The SmsModel one answers
 * the send request, and the String one answers the code check.
 */
public class ForgetPassActivity extends BaseActivity implements
		GetSmsCodeTimeNet.GetSmsListener, GetVerificationCode.SmsListener, View.OnClickListener {
	private Button huoquyanzhengma;
	private EditText accountEdit;
	private TextView xiayibu;
	private EditText forgetcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pass);
		MyApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		accountEdit = (EditText) findViewById(R.id.forgetphone);
		forgetcode = (EditText) findViewById(R.id.forgetcode);
		huoquyanzhengma = (Button) findViewById(R.id.huoquyanzhengma2);
		xiayibu = (TextView) findViewById(R.id.xiayibu);
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		TextView tv_center=(TextView)findViewById(R.id.tv_center);
		tv_center.setText("忘记密码");
		huoquyanzhengma.setOnClickListener(this);
		xiayibu.setOnClickListener(this);
		ll_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only an empty field is refused here. Any other text goes to the account-existence check.
		case R.id.huoquyanzhengma2:
			if (accountEdit.getText().toString().equals("")
					|| accountEdit.getText().toString().equals(null)) {
				Toast.makeText(this, "手机号不正确，请重新输入", Toast.LENGTH_SHORT).show();
			} else {
				getAccountIsTrue(accountEdit.getText().toString());
			}
			break;
		// The phone number must be non-empty and then the code must be non-empty. Only then is the
		// pair sent for checking.
		case R.id.xiayibu:
			if (accountEdit.getText().toString().equals("")) {
				Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			} else if (forgetcode.getText().toString().equals("")) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else {
				getSmsCodeTime(accountEdit.getText().toString(), forgetcode
						.getText().toString());
			}
			break;
		case R.id.ll_back:
			finish();
			break;
		}

	}

	/**
	 * smstype "1" is sent with the phone number. The result comes back through
	 * getSmsResult(SmsModel).
	 */
	private void getVerificationCode(String telephone) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("telephone", telephone);
		params.put("smstype", "1");
		GetVerificationCode getVerificationCode = new GetVerificationCode(
				this, params);
		getVerificationCode.setSmsListener(this);
		getVerificationCode.execute(new Void[] { null });
	}

	/**
	 * The countdown and the SMS request start only when the result is exactly "1". Any other
	 * result shows a toast.
	 */
	private void getAccountIsTrue(String telephone) {
		GetAccountExistTask getAccountExistTask = new GetAccountExistTask(
				telephone);
		getAccountExistTask
				.setGetAccountExistListener(new GetAccountExistTask.GetAccountExistListener() {

					@Override
					public void getAccountExistResult(String resultcode) {
						if (resultcode.equals("1")) {
							// Counts down 60000 ms in 1000 ms ticks on the get-code button.
							TimeCountUtil timeCountUtil = new TimeCountUtil(
									ForgetPassActivity.this, 60000, 1000,
									huoquyanzhengma);
							timeCountUtil.start();
							// Re-reads the field at callback time, so a number edited while the
							// check was running is the one that gets the SMS.
							getVerificationCode(accountEdit.getText()
									.toString());
						} else {
							Toast.makeText(ForgetPassActivity.this, "账号不存在",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		getAccountExistTask.execute(new Void[] { null });
	}

	private void getSmsCodeTime(String telephone, String code) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("telephone", telephone);
		params.put("code", code);
		GetSmsCodeTimeNet getVerificationCode = new GetSmsCodeTimeNet(
				this, params);
		getVerificationCode.setGetSmsListener(this);
		getVerificationCode.execute(new Void[] { null });
	}

	@Override
	public void getSmsResult(SmsModel smsModel) {
		if (smsModel == null || smsModel.getCode().equals("")) {
			Toast.makeText(this, "短信发送失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void getSmsResult(String result) {
		if (result.equals("000001")) {
			Toast.makeText(this, "验证码无效", Toast.LENGTH_SHORT).show();
		} else if (result.equals("000002")) {
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
		} else if (result.equals("0")) {
			// ForgetSureActivity reads this static value as the account to reset, so it has to be
			// set before that screen opens.
			CommonApplication.ACCOUNT = accountEdit.getText().toString();
			Intent intent = new Intent(this, ForgetSureActivity.class);
			startActivity(intent);
			finish();
		} else {
			Toast.makeText(this, "修改密码失败", Toast.LENGTH_SHORT).show();
		}
	}

}
