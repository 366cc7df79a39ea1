/*
 * Lets the signed-in user change their password. A confirm tap checks the three fields, comparing
 * the MD5 of the typed old password with the cached CommonApplication.PASSWORD, then sends MD5
 * hashes of the old and new passwords with the user key through UpdatePWTask. On a "0" result the
 * new hash is kept in memory and in shared preferences and the profile is refetched with
 * GetUserInfoTask. Once a profile arrives, MainActivity is opened with pagetype 3.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.net.GetUserInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.UpdatePWTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;

import java.util.HashMap;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements UpdatePWTask.UpdatePWListener,GetUserInfoTask.UserInfoListener,View.OnClickListener{
	private EditText oldpassword;
	private EditText newpassword;
	private EditText surenewpassword;
	private TextView surepassword;
	private LinearLayout ll_back;
	private TextView tv_center;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.update_password);
		MyApplication.getInstance().addActivity(this);
		initView();
		
	}
	private void initView(){
		oldpassword = (EditText)findViewById(R.id.oldpassword);
		newpassword = (EditText)findViewById(R.id.newpassword);
		surenewpassword = (EditText)findViewById(R.id.surenewpassword);
		tv_center = (TextView)findViewById(R.id.tv_center);
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		surepassword = (TextView)findViewById(R.id.surepassword);
		
		ll_back.setOnClickListener(this);
		tv_center.setText("修改密码");
		surepassword.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.surepassword:
			if (oldpassword.getText().toString().equals("")) {
				Toast.makeText(UpdatePasswordActivity.this,
						"原始密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// The old password is verified locally before any request, so
			// CommonApplication.PASSWORD must hold a hash in the same format this md5 helper
			// produces.
			if(!FileUtils.getInstance().md5(oldpassword.getText().toString()).equals(CommonApplication.PASSWORD)){
				Toast.makeText(UpdatePasswordActivity.this,
						"原始密码不正确", Toast.LENGTH_SHORT).show();
				return;
			}
			if (newpassword.getText().toString().equals("")) {
				Toast.makeText(UpdatePasswordActivity.this,
						"新密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Checks stop at the first failure, so "abc12" fails here on length before the
			// letter-and-digit rule is tried.
			if (newpassword.getText().toString().length() < 6) {
				Toast.makeText(UpdatePasswordActivity.this,
						"密码长度不能小于6位", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!this.isLetterDigit(newpassword.getText().toString())){
				Toast.makeText(UpdatePasswordActivity.this,
						"密码必须包含字母数字", Toast.LENGTH_SHORT).show();
				return;
			}
			// Compares the typed plain text, so reusing the old password is rejected before the
			// confirmation field is checked.
			if (oldpassword.getText().toString().equals(newpassword.getText().toString())) {
				Toast.makeText(UpdatePasswordActivity.this,
						"新旧密码不能相同", Toast.LENGTH_SHORT).show();
				return;
			}
			if (surenewpassword.getText().toString().equals("")) {
				Toast.makeText(UpdatePasswordActivity.this,
						"确认密码不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!surenewpassword.getText().toString()
					.equals(newpassword.getText().toString())) {
				Toast.makeText(UpdatePasswordActivity.this, "确认密码密码不一致",
						Toast.LENGTH_SHORT).show();
				return;
			}
			// Both passwords are sent as MD5 hashes, the same form kept in
			// CommonApplication.PASSWORD.
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("originalpassword", FileUtils.getInstance().md5(oldpassword.getText().toString()));
			map.put("password", FileUtils.getInstance().md5(newpassword.getText().toString()));
			map.put("userkey", CommonApplication.USERKEY);
			UpdatePWTask upwt = new UpdatePWTask(this, map);
			upwt.setUpdatePWListener(this);
			upwt.execute((Void)null);
			break;
		}
	}
	/*
	 * 密码修改结果，返回"0"表示修改成功
	 */
	@Override
	public void UpdatePWResult(String str) {
		if("0".equals(str)){
			// Rehashes the field's current text, so newpassword must still hold the submitted
			// value when the result arrives. Saving to CommonApplication.sp with commit() keeps
			// the stored hash matching the in-memory one.
			CommonApplication.PASSWORD = FileUtils.getInstance().md5(newpassword.getText().toString());
			CommonApplication.sp.edit().putString("password", CommonApplication.PASSWORD).commit();
			this.initDate();
			Toast.makeText(UpdatePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(UpdatePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	 /**
	  * True only for a non-empty string of ASCII letters and digits that has at least one of each.
	  * "abc123" passes; "abcdef" and "123456" lack a digit or letter; "abc12!" fails the regex.
	  * The Character checks also count non-ASCII letters and digits, but the regex then rejects
	  * those strings.
	  */
	 public static boolean isLetterDigit(String str) {    
		 boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字    
		 boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母    
		 for (int i = 0; i < str.length(); i++) {    
			 if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符    
				 isDigit = true;    
			 } 
			 if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符    
				 isLetter = true;    
			 }    
		 }    
		 String regex = "^[a-zA-Z0-9]+$";    
		 boolean isRight = isDigit && isLetter && str.matches(regex);    
		 return isRight;        
	 }  
	 
	private void initDate(){
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("userkey", CommonApplication.USERKEY);
			GetUserInfoTask userTask = new GetUserInfoTask(this, maps);
			userTask.setUserInfoListener(this);
			userTask.execute((Void)null);
	}
	
	@Override
	public void getUserInfoResult(UserMessageModel model) {
		// On a null model the password is already changed and saved, but the screen stays open.
		if(model != null){
			//返回主页面
			CommonApplication.messageModel = model;
			Intent intent = new Intent(UpdatePasswordActivity.this,MainActivity.class);
			intent.putExtra("pagetype", 3);
			startActivity(intent);
			UpdatePasswordActivity.this.finish();
		}
	}
}
