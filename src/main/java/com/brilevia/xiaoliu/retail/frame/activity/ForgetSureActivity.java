/*
 * Second step of password recovery: the user enters the new password twice, and it is sent for the
 * account saved in CommonApplication.ACCOUNT. The submit click runs the checks in order and shows
 * the first failure as a toast. If all pass, surePass MD5-hashes the password and starts
 * ResetPasswordAsyncTask. The task's result comes back to getresetPasswordResult, where "0" means
 * success and closes the screen. The screen relies on ForgetPassActivity having set ACCOUNT first.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.net.ResetPasswordAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;

import java.util.HashMap;

public class ForgetSureActivity extends BaseActivity implements
		ResetPasswordAsyncTask.ResetPasswordListener, View.OnClickListener {
	private EditText passEdit, passEdit2;
	private ImageView forgetsureback;
	private TextView tijiao;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_sure);
		MyApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		passEdit = (EditText) findViewById(R.id.forgetsure);
		passEdit2 = (EditText) findViewById(R.id.forgetsure2);
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		TextView tv_center=(TextView)findViewById(R.id.tv_center);
		tv_center.setText("忘记密码");
		tijiao = (TextView) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Checks run in this order: first field empty, shorter than 6, fails isLetterDigit, second
		// field empty, the two fields differ. Only the first failing check is shown.
		case R.id.tijiao:
			if (passEdit.getText().toString().equals("")
					&& !passEdit.getText().toString().equals(null)) {
				Toast.makeText(this, "请输入6到15位新密码，包含字母、数字的组合",
						Toast.LENGTH_SHORT).show();
			} else if (passEdit.getText().toString().length() < 6) {
				Toast.makeText(this, "密码格式不正确，请输入6到15位，包含字母、数字的组合",
						Toast.LENGTH_SHORT).show();
			}else if (!isLetterDigit(passEdit.getText().toString())) {
				Toast.makeText(this, "密码格式不正确，请输入6到15位，包含字母、数字的组合",
						Toast.LENGTH_SHORT).show();
				} else if (passEdit2.getText().toString().equals("")
					&& !passEdit2.getText().toString().equals(null)) {
				Toast.makeText(this, "请再次输入密码", Toast.LENGTH_SHORT).show();
			} else if (!passEdit.getText().toString()
					.equals(passEdit2.getText().toString())) {
				passEdit.getText().toString();
				passEdit2.getText().toString();
				Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
			} else {
				surePass(passEdit.getText().toString());
			}
			break;
		case R.id.ll_back:
			finish();
			break;
		}
	}

	/**
	 * Only the MD5 hash from FileUtils is sent, together with the stored account.
	 */
	private void surePass(String passEdit) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("password", FileUtils.getInstance().md5(passEdit));
		params.put("account", CommonApplication.ACCOUNT);
		ResetPasswordAsyncTask resetPasswordAsyncTask = new ResetPasswordAsyncTask(
				this, params);
		resetPasswordAsyncTask.setResetPasswordListener(this);
		resetPasswordAsyncTask.execute(new Void[] { null });
	}

	@Override
	public void getresetPasswordResult(String result) {
		if ("0".equals(result)) {
			Toast.makeText(this, "重置密码成功", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			Toast.makeText(this, "重置密码失败", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * True only when the text is made of ASCII letters and digits and contains at least one of
	 * each. For example, "abc123" gives true, while "abcdef" and "abc12!" give false. An empty
	 * string gives false.
	 */
	public static boolean isLetterDigit(String str){
	       boolean isDigit=false;
	       boolean isLetter=false;
	       for(int i=0;i<str.length();++i){
	     
	       if(Character.isDigit(str.charAt(i)))
	           isDigit=true;
	       if(Character.isLetter(str.charAt(i)))
	           isLetter=true;
	       }
	       // The loop's Character checks also accept non-ASCII letters and digits, so this regex
	       // is what limits the text to a-z, A-Z and 0-9.
	       String regex="^[a-zA-Z0-9]+$";
	       boolean isRight=isDigit&&isLetter&&str.matches(regex);
	       return isRight;
	       }

}
