/*
 * Shows the user's profile: avatar, nickname and account. Tapping the nickname opens
 * UpdateNickNameActivity, tapping change password opens UpdatePasswordActivity, and back finishes.
 * Values are read from CommonApplication in onResume, not onCreate, so an edited nickname shows as
 * soon as the user returns here.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人信息：头像、昵称和账号；点昵称修改昵称，点修改密码修改密码
 */
public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener {
	private ImageView imgHead2;
	private TextView wodenicheng, user_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_userinfo);
		MyApplication.getInstance().addActivity(this);
		imgHead2 = (ImageView) findViewById(R.id.imgHead2);
		wodenicheng = (TextView) findViewById(R.id.wodenicheng);
		user_name = (TextView) findViewById(R.id.user_name);
		((TextView) findViewById(R.id.tv_center)).setText("个人信息");
		findViewById(R.id.ll_back).setOnClickListener(this);
		findViewById(R.id.xiugaimima).setOnClickListener(this);
		wodenicheng.setOnClickListener(this);
	}

	/** 每次回到这里都显示CommonApplication里的用户信息（改过的昵称也在其中） */
	@Override
	protected void onResume() {
		super.onResume();
		// The static messageModel must already be loaded; its fields are read directly.
		UserMessageModel user = CommonApplication.messageModel;
		wodenicheng.setText(user.getNickname());
		user_name.setText(CommonApplication.ACCOUNT);
		// Without an avatar address the bundled default picture is shown. ImageLoader loads the
		// picture into imgHead2 when there is one.
		if (user.getHeadportra() != null) {
			ImageLoader.getInstance().displayImage(user.getHeadportra(), imgHead2);
		} else {
			imgHead2.setImageResource(R.drawable.touxiang1);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.wodenicheng:
			startActivity(new Intent(this, UpdateNickNameActivity.class));
			break;
		case R.id.xiugaimima:
			startActivity(new Intent(this, UpdatePasswordActivity.class));
			break;
		}
	}
}
