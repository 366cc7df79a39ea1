/*
 * Sends a product inquiry: the goods key and shop key come from the launching Intent, and the
 * submit button posts them with the user key, the typed message and consulttype "1" through
 * AddAdvisoryAsyncTask. The screen closes only when a returned FeedBackModel carries the string
 * "0"; otherwise it stays open with no message.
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
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.net.AddAdvisoryAsyncTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;

/**
 * 我要咨询页面
 */
public class WantAdavisory extends BaseActivity implements View.OnClickListener{
	private EditText advisory_edittext;
	private String goodskey;
	private String shopkey;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.iwantadvisory_layout);
		MyApplication.getInstance().addActivity(this);
		Intent it = this.getIntent();
		// A missing extra is stored as null and goes into the request map as null.
		goodskey=it.getStringExtra("goodskey");
		shopkey=it.getStringExtra("shopkey");
		initview();
	}
	
	public void initview(){
		LinearLayout back = (LinearLayout) findViewById(R.id.ll_back);
		TextView Ttitle=(TextView)findViewById(R.id.tv_center);
		Ttitle.setText("我要咨询");
		back.setOnClickListener(this);
		advisory_edittext=(EditText)findViewById(R.id.advisory_edittext);
		Button btn_addgoods_consult=(Button)findViewById(R.id.btn_addgoods_consult);
		btn_addgoods_consult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only emptiness is checked, so whitespace-only text counts as content and is
				// sent.
				if(advisory_edittext.getText().toString().length()>0){
					HashMap<String, Object> hash = new HashMap<String, Object>();
					hash.put("goodskey", goodskey); // 商品主键[主数据]
					hash.put("shopkey", shopkey); // 店铺主键
					hash.put("userkey", CommonApplication.USERKEY); // 用户主键
					hash.put("msginfo", advisory_edittext.getText().toString()); // 消息内容
					hash.put("consulttype", "1");
					AddAdvisoryAsyncTask maat = new AddAdvisoryAsyncTask(WantAdavisory.this, hash);
					maat.setAddAdvisoryListener(new AddAdvisoryAsyncTask.AddAdvisoryListener() {
						@Override
						public void getAdvisoryListenerResult(FeedBackModel feedBackModel) {
							// The null check comes first so a request that yields no model is
							// ignored instead of dereferenced.
							if (null != feedBackModel&&feedBackModel.getStr().equals("0")) {
								Toast.makeText(WantAdavisory.this, "咨询成功", Toast.LENGTH_SHORT).show();
								WantAdavisory.this.finish();
							}
						}
					});
					maat.execute((Void)null);
				}else{
					Toast.makeText(WantAdavisory.this, "请输入咨询内容！", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			// The back arrow behaves like the system back key.
			super.onBackPressed();
			break;

		default:
			break;
		}
	}

}
