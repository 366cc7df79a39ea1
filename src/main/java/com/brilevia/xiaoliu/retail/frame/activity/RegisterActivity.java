/*
 * Registers a new account by phone number in two stages: requesting an SMS code first checks a
 * locally drawn image captcha and asks the server whether the number is free, and submitting
 * validates every field before sending the account, the MD5 of the password and the SMS code. The
 * listener callbacks chain the rest. A successful registration saves account, userkey and password
 * hash to shared preferences and CommonApplication statics, then fetches the user profile. Only
 * when that profile arrives is it cached and SysApplication exit called. getCode holds the text of
 * the captcha on screen and is re-read every time the bitmap is redrawn.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.SmsModel;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserModel;
import com.brilevia.xiaoliu.retail.frame.net.GetAccountExistTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.GetVerificationCode;
import com.brilevia.xiaoliu.retail.frame.net.RegisUserAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.Code;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.frame.utils.TimeCountUtil;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;
import com.brilevia.xiaoliu.retail.util.SysApplication;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements RegisUserAsyncTask.RegisUserListener,
		GetVerificationCode.SmsListener, View.OnClickListener {
	private LinearLayout ll_back, check;
	private TextView regisBtn,shiyongshouce, tv_center;
	Context mContext;
	ImageView checkbox_off, checkbox_on,vc_image;
	private EditText accountEdit, passwordEdit, passwordEdit2, regisEdit,imageCode;
	private Button huoquyanzhengma;
	private String userStr, passStr, regisCode,passStr2;
	private Toast toast = null;
	/**
	 * Text of the captcha currently shown in vc_image; each redraw reads it right after getBitmap,
	 * and typed input is compared to it with case-sensitive equals.
	 */
	String getCode = null;
	/**
	 * Whether the user-manual agreement box is ticked; the check row toggles it and checkRegis
	 * refuses to submit while it is false.
	 */
	Boolean flax = false;
	/**
	 * Copy of the last SMS send result, filled by getSmsResult.
	 */
	SmsModel model;
	/**
	 * Created when the activity object is constructed, so CommonApplication.sp must already be set
	 * by then; the registration and profile callbacks both write through this one editor.
	 */
	SharedPreferences.Editor editor = CommonApplication.sp.edit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_main);
		MyApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		vc_image = (ImageView) findViewById(R.id.vc_image);
		// A fresh captcha is drawn as soon as the screen opens, and its text is taken on the next
		// line so the two stay paired.
		vc_image.setImageBitmap(Code.getInstance().getBitmap());
		getCode = Code.getInstance().getCode();//获取显示的验证码
		
		
		checkbox_off = (ImageView) findViewById(R.id.checkbox_off);
		checkbox_on = (ImageView) findViewById(R.id.checkbox_on);
		accountEdit = (EditText) findViewById(R.id.regisaccount);
		passwordEdit = (EditText) findViewById(R.id.regispassword);
		passwordEdit2 = (EditText) findViewById(R.id.regispassword2);
		regisEdit = (EditText) findViewById(R.id.yanzhengma);
		imageCode = (EditText) findViewById(R.id.imageCode);
		huoquyanzhengma = (Button) findViewById(R.id.huoquyanzhengma);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tv_center = (TextView) findViewById(R.id.tv_center);
		regisBtn = (TextView) findViewById(R.id.regisBtn);
		shiyongshouce=(TextView) findViewById(R.id.shiyongshouce);
		check = (LinearLayout) findViewById(R.id.check);
		huoquyanzhengma.setOnClickListener(this);
		regisBtn.setOnClickListener(this);
		shiyongshouce.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		check.setOnClickListener(this);
		vc_image.setOnClickListener(this);
		tv_center.setText("注册");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
			
		case R.id.vc_image://点击验证码图片时
			vc_image.setImageBitmap(Code.getInstance().getBitmap());
			getCode = Code.getInstance().getCode();//获取显示的验证码
			break;
			
			
			// Checks run in order: empty number, length other than 11, empty captcha, then captcha
			// match; only the length is checked here, the full 1[3578] pattern is applied at
			// submit.
			case R.id.huoquyanzhengma:
			if(accountEdit.getText().toString().equals("")){
				showTextToast("请输入手机号");
			}else{
			if (accountEdit.getText().toString().length()!=11) {
				showTextToast("手机号不正确，请重新输入");
			}else if(imageCode.getText().toString().equals("")){
				showTextToast("请输入图片验证码");
			}else if(imageCode.getText().toString().equals(getCode)){
				getAccountIsTrue(accountEdit.getText().toString());
			}else{
				// On a mismatch a new captcha is drawn and getCode refreshed, so the next attempt
				// must match the new image rather than the one the user misread.
				showTextToast("图片验证码不正确或大小写没区分，请重新输入");
				vc_image.setImageBitmap(Code.getInstance().getBitmap());
			     getCode = Code.getInstance().getCode();//获取显示的验证码
			}	
				
			}
			break;
		case R.id.regisBtn:
			checkRegis();
			break;
			case R.id.check:
			// Toggles between the two checkbox images by visibility and keeps flax in step with
			// what is shown.
			if (flax == false) {
				checkbox_on.setVisibility(View.VISIBLE);
				checkbox_off.setVisibility(View.GONE);
				flax = true;
			} else {
				checkbox_off.setVisibility(View.VISIBLE);
				checkbox_on.setVisibility(View.GONE);
				flax = false;
			}
			break;
			case R.id.shiyongshouce:
			Intent intent = new Intent(RegisterActivity.this,
					WebXiaoliuActivity.class);
			intent.putExtra("url", CommonApplication.WAP_SHIYONGSHOUCE);
			startActivity(intent);
			break;
			case R.id.tv_right:
			Intent intentLogin = new Intent(RegisterActivity.this,
					LoginActivity.class);
			startActivity(intentLogin);
			finish();
			break;
		}
	}
	//判断账号是否已经存在
		private void getAccountIsTrue(String telephone){
			GetAccountExistTask getAccountExistTask = new GetAccountExistTask(telephone);
			getAccountExistTask.setGetAccountExistListener(new GetAccountExistTask.GetAccountExistListener() {
				
				@Override
				public void getAccountExistResult(String resultcode) {
					if(resultcode.equals("0")){
						TimeCountUtil timeCountUtil = new TimeCountUtil(
								RegisterActivity.this, 60000, 1000, huoquyanzhengma);
						timeCountUtil.start();
						getVerificationCode(accountEdit.getText().toString());
					}else {
						showTextToast("账号已存在");
					}
				}
			});
			getAccountExistTask.execute((Void) null);
		}
	/* 获取短信验证码 telephone： 手机号
	 */
	private void getVerificationCode(String telephone) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", telephone); 
		params.put("smstype", "0");
		GetVerificationCode getVerificationCode = new GetVerificationCode(this,
				params);
		getVerificationCode.setSmsListener(this);
		getVerificationCode.execute((Void) null);
		
	}

	/**
	 * 判断注册信息
	 */
	private void checkRegis() {
		userStr = accountEdit.getText().toString();
		passStr = passwordEdit.getText().toString();
		regisCode = regisEdit.getText().toString();
		passStr2= passwordEdit2.getText().toString();
		if (userStr.equals("")) {
			showTextToast("请输入手机号");
		} else if (!isMobileNO(userStr)) {
			showTextToast("手机号不正确，请重新输入");
		}else if(imageCode.getText().toString().equals("")){
			showTextToast("请输入图片验证码");
		}else if(!imageCode.getText().toString().equals(getCode)){
			showTextToast("图片验证码不正确，请重新输入");
		}else if (regisCode.equals("")) {
			showTextToast("请输入验证码");
		} else if (passStr.equals("")) {
			showTextToast("请输入6到15位新密码，包含字母、数字的组合");
		} else if (passStr.length() < 6) {
			showTextToast("密码格式不正确，请输入6到15位，包含字母、数字的组合");
		} else if(!isLetterDigit(passStr)){
			showTextToast("密码格式不正确，请输入6到15位，包含字母、数字的组合");
		}else if (passStr2.equals("") ) {
			showTextToast("请再次输入密码");
		}else if(!passStr.equals(passStr2)){
			showTextToast("两次输入的密码不一致，请重新输入");
		}else if(flax == false){
			showTextToast("请同意用户使用手册");
		} else {
			// The password leaves the device only as the MD5 string from FileUtils; the SMS code
			// is sent as typed.
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("account", userStr);
			params.put("password", FileUtils.getInstance().md5(passStr));//密码md5加密
			params.put("code", regisCode);
			params.put("regtype", "2");
			RegisUserAsyncTask regisUserAsyncTask = new RegisUserAsyncTask(
					this, params);
			regisUserAsyncTask.setRegisUserListener(this);
			regisUserAsyncTask.execute((Void) null);
		}
	}
	
	/**
	 * Returns false for null or empty input, otherwise matches is applied to the whole string:
	 * "13812345678" passes, "12812345678" fails on the second digit and "1381234567" fails on
	 * length.
	 */
	public static boolean isMobileNO(String mobiles) {
		String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		return TextUtils.isEmpty(mobiles) ? false : mobiles.matches(telRegex);
	}
	
	/**
	 * 判断字符串是否同时包含数字和字母，且仅由数字及字母组成
	 */
	 public static boolean isLetterDigit(String str) {
		 boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		 boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
		 for (int i = 0; i < str.length(); i++) { //循环遍历字符串
			 if (Character.isDigit(str.charAt(i))) { //用char包装类中的判断数字的方法判断每一个字符
				 isDigit = true;
			 }
			 if (Character.isLetter(str.charAt(i))) { //用char包装类中的判断字母的方法判断每一个字符
				 isLetter = true;
			 }  
		 }  
		 String regex = "^[a-zA-Z0-9]+$"; //定义一个字符串存放正则表达式
		 boolean isRight = isDigit && isLetter && str.matches(regex);
		 return isRight;//如果str 既包换数字，又包含字母，同时全部由数字及字母组成，则返回true否则返回false
	}
	 
	@Override
	public void getSmsResult(SmsModel smsModel) {
		if (smsModel != null) {
			model = new SmsModel();
			model.setCode(smsModel.getCode());
			model.setSendtime(smsModel.getSendtime());//验证码的发送时间
			model.setStatus(smsModel.getStatus());
			model.setTelephone(smsModel.getTelephone());
			
		} else {
			showTextToast("短信发送失败，请稍后再试");
		}

	 

	}
	
	@Override
	public void regisUserResult(UserModel userModel) {
		if (userModel != null) {
			if ("010002".equals(userModel.getRegStatus())) {
				showTextToast("账号已存在，请重新输入");
			} else if("000010".equals(userModel.getRegStatus())){
				showTextToast("非法验证码");
			}else if("000020".equals(userModel.getRegStatus())){
				showTextToast("验证码已过期");
			}else if("0".equals(userModel.getRegStatus())){
				// The stored hash is recomputed from passStr, the field set by the last
				// checkRegis, so it equals what was sent to the server.
				editor.putString("account", userModel.getAccount());
				editor.putString("userkey", userModel.getUserkey());
				editor.putString("password", FileUtils.getInstance().md5(passStr));
				editor.commit();
				CommonApplication.ACCOUNT = userModel.getAccount();
				CommonApplication.USERKEY = userModel.getUserkey();
				CommonApplication.PASSWORD = FileUtils.getInstance().md5(passStr);
				CommonApplication.SECRETKEY = userModel.getSecretkey();
				CommonApplication.SECRETTYPE = userModel.getSecrettype();
				// Must follow the USERKEY assignment above, since initDate reads that static to
				// build its request.
				initDate();
			}
		} 
	}
	
	/**
	 * A null profile leaves the user on this screen, although account and userkey are already
	 * saved; only a non-null profile shows success, stores it in memory and as JSON in
	 * preferences, calls SysApplication exit and finishes.
	 */
	private void initDate() {
		 
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USERKEY);
		GetUserInfoTask getUserInfoTask = new GetUserInfoTask(this,
				params);
		getUserInfoTask
				.setUserInfoListener(new GetUserInfoTask.UserInfoListener() {
					@Override
					public void getUserInfoResult(
							UserMessageModel userMessageModel) {
						if (userMessageModel != null) {
							showTextToast("注册成功");
							CommonApplication.messageModel = userMessageModel;
							editor.putString("messageModel",JsonUtils.toJSON(userMessageModel));
							editor.commit();
							SysApplication.getInstance().exit();
							finish();
						}
					}
				});
		getUserInfoTask.execute((Void) null);
	}
	/**
	 * 显示消息文本气泡
	 * 
	 */
	private void showTextToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), msg,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}
 
}
