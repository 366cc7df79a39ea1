/*
 * Detail screen for one message. It reads the "msgkey" extra, runs GetNewsDetailAsyncTask with
 * this activity as the listener, and fills the title, alert, content and time views from the first
 * returned model.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;
import com.brilevia.xiaoliu.retail.frame.net.GetNewsDetailAsyncTask;

import java.util.ArrayList;

public class NewsDetailActivity extends BaseActivity implements GetNewsDetailAsyncTask.Newsdetaillistenr,View.OnClickListener {
	private TextView detailTitle;
	private TextView detaildealert;
	private TextView detailcontent;
	private TextView detailtime;
	private LinearLayout linearLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newscenter_detail);
		MyApplication.getInstance().addActivity(this);
		//得到传递的数据
		String msgkey = getIntent().getStringExtra("msgkey");
		Log.d("tag1",msgkey);
		// Views are bound before the task starts, so the TextViews are ready when
		// getNewsdetailResult runs.
		initview();
		GetNewsDetailAsyncTask newsdetailAsyncTask =new GetNewsDetailAsyncTask(msgkey);
		newsdetailAsyncTask.setNewscenterListener(this);
		newsdetailAsyncTask.execute(new Void[] { null });

	}
	public void initview(){
		detailTitle = (TextView) findViewById(R.id.newsdetail_title);
		detaildealert = (TextView) findViewById(R.id.newsdetail_alert);
		detailcontent = (TextView) findViewById(R.id.newsdetail_content);
		detailtime = (TextView) findViewById(R.id.newsdetail_addtime);
		linearLayout = (LinearLayout) findViewById(R.id.newsdetail_back);
		linearLayout.setOnClickListener(this);
	}
	@Override
	public void getNewsdetailResult(ArrayList<NewsCenterModel> newscenterModel) {
		// A null or empty result leaves the views with whatever the layout defines.
		if (newscenterModel == null || newscenterModel.isEmpty()) {
			return;
		}

		// Only the first element is used; for example, a two-item result shows item 0 and ignores
		// item 1.
		String newsdetail_title = newscenterModel.get(0).getTitle();
		String newsdetail_alert = newscenterModel.get(0).getAlert();
		String neewsdetail_content = newscenterModel.get(0).getMsgcontent();
		String newsdetail_addtime = newscenterModel.get(0).getAddtime();
		Log.d("tag1",newsdetail_title);
		detailTitle.setText(newsdetail_title);
		detaildealert.setText(newsdetail_alert);
		detailcontent.setText(neewsdetail_content);
		detailtime.setText(newsdetail_addtime);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.newsdetail_back:
				super.onBackPressed();
				break;
			default:
				break;
		}
	}
}
