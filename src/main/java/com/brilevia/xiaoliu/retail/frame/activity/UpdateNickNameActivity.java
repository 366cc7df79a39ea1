/*
 * Lets the signed-in user edit their nickname. The field starts with the cached profile's
 * nickname. A submit tap checks the text and sends it with the user key through
 * UpdateUserInfoTask. A "0" result triggers a GetUserInfoTask refresh, and only when that returns
 * a profile is the shared CommonApplication.messageModel replaced and the screen closed.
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
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.net.GetUserInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.UpdateUserInfoTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 昵称修改的
 */
public class UpdateNickNameActivity extends BaseActivity implements GetUserInfoTask.UserInfoListener,UpdateUserInfoTask.UpdateUserInfoListener,View.OnClickListener{
	private EditText nicknameEdit; // 昵称
	private ImageView clearNickName;
	private LinearLayout ll_back;
	private TextView tv_center,tv_right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.update_wodenicheng);
		MyApplication.getInstance().addActivity(this);
		initView();
	}
	private void initView(){
		nicknameEdit = (EditText)findViewById(R.id.nickNameEdit);
		clearNickName = (ImageView)findViewById(R.id.clearNickName);
		// Prefills from the shared cached profile, so CommonApplication.messageModel must be set
		// before this screen opens.
		nicknameEdit.setText(CommonApplication.messageModel.getNickname());
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		tv_center = (TextView)findViewById(R.id.tv_center);
		tv_right = (TextView)findViewById(R.id.tv_right);
		
		clearNickName.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		tv_center.setText("修改昵称");
		tv_right.setText("提交");
		tv_right.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_right:
			// Checks run in order and each stops at the first failure with its own toast; this one
			// rejects text that is empty or only whitespace.
			if(nicknameEdit.getText().toString().trim().length() < 1){
				Toast.makeText(UpdateNickNameActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			// Length counts chars of the untrimmed text, so "ab" passes and the 9-char "abcdefghi"
			// fails.
			if(nicknameEdit.getText().length() < 2 || nicknameEdit.getText().length() > 8 ){
				Toast.makeText(UpdateNickNameActivity.this, "昵称长度在2到8个字符", Toast.LENGTH_SHORT).show();
				return;
			}
			if(nicknameEdit.getText().toString().contains(" ")){
				Toast.makeText(UpdateNickNameActivity.this, "昵称不能有空格", Toast.LENGTH_SHORT).show();
				return;
			}
			// Spaces are already rejected above; here "小明_01" passes while "tom!" fails.
			if(getUserStr(nicknameEdit.getText().toString()) == false){
				Toast.makeText(UpdateNickNameActivity.this, "只能输入中文，英文，数字，下划线", Toast.LENGTH_SHORT).show();
				return;
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("nickname", nicknameEdit.getText().toString());
			map.put("userkey", CommonApplication.USERKEY);
			UpdateUserInfoTask uut = new UpdateUserInfoTask(this, map);
			uut.setUpdateUserInfoListener(this);
			uut.execute((Void)null);
			break;
		case R.id.clearNickName:
			nicknameEdit.setText("");
			break;	
		}
	}
	@Override
	public void UpdateUserInfoResult(String str) {
		// Success is the string "0"; any other value, including null, shows the failure toast and
		// keeps the screen open.
		if("0".equals(str)){
			this.initDate();
			Toast.makeText(UpdateNickNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(UpdateNickNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
		}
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
		// A null model leaves the cache untouched and the screen open even though the update
		// itself succeeded.
		if(model != null){
			CommonApplication.messageModel = model;
			finish();
		}
	}
	/**
	 * Deletes every char outside ASCII letters, digits, underscore and CJK ideographs
	 * U+4E00–U+9FA5, then compares with the input; any deletion makes them differ and gives false.
	 * An empty string gives true.
	 */
	public Boolean getUserStr(String str){
	    Boolean userName = false;
	    String res="[^a-zA-Z0-9\u4E00-\u9FA5_]";
	    Pattern p = Pattern.compile(res);
	    Matcher m = p.matcher(str);
	    String tempStr=m.replaceAll("");
	    if (str.equals(tempStr)) {
		    userName = true;
		}
	    return userName;
	}
}
