/*
 * Message center list: GetNewsCenterAsyncTask fetches NewsCenterModel items, and the anonymous
 * listener either binds them through NewsAdapter or hides the list and shows the empty-message
 * layout. Tapping an item opens NewsDetailActivity with that item's msgkey. The result arrives
 * through the anonymous listener, not through the activity's own getNewsCenterResult. The click
 * handler reads from the list that the listener kept.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.adapter.NewsAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.NewsCenterModel;
import com.brilevia.xiaoliu.retail.frame.net.GetNewsCenterAsyncTask;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity implements GetNewsCenterAsyncTask.Newscenterlistenr,View.OnClickListener {
	private NewsAdapter newsadapter;
	ListViewListener listener;
	private LinearLayout newsLayout;
	private LinearLayout layoutmessgae;
	private ListView newslsitview;
	private LinearLayout back;
	/**
	 * The last non-empty result, kept so item clicks can find the msgkey for a position; it stays
	 * null until a non-empty result arrives.
	 */
	private
	ArrayList<NewsCenterModel> newscenterModel1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	setContentView(R.layout.newscenter);
		MyApplication.getInstance().addActivity(this);

		newslsitview = (ListView) findViewById(R.id.newsListView);

		//当没有消息时显示的
		newsLayout = (LinearLayout) findViewById(R.id.newsLayout) ;
		layoutmessgae = (LinearLayout) findViewById(R.id.layoutmessgae);

		GetNewsCenterAsyncTask	newscenterAsyncTask =new GetNewsCenterAsyncTask();
		newscenterAsyncTask.setNewscenterListener(new GetNewsCenterAsyncTask.Newscenterlistenr() {
			@Override
			public void getNewsCenterResult(ArrayList<NewsCenterModel> newscenterModel) {
				// A null or empty result hides the list and newsLayout and shows layoutmessgae
				// instead.
				if(newscenterModel != null && newscenterModel.size()>0){
					// The adapter and this field refer to the same list, so a position from the
					// ListView indexes the same item here.
					newscenterModel1 = newscenterModel;
					newslsitview.setDividerHeight(20);
					  newsadapter =new NewsAdapter(newscenterModel, NewsActivity.this, R.layout.newscenter_item);
					newslsitview.setAdapter(newsadapter);

				}else{
					newslsitview.setVisibility(View.GONE);
					newsLayout.setVisibility(View.GONE);
					layoutmessgae.setVisibility(View.VISIBLE);

				}
			}
		});
		newscenterAsyncTask.execute(new Void[] { null });
		// Items exist only after the adapter is set in the success branch, so a click always
		// happens after newscenterModel1 has been assigned.
		newslsitview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				//点击时跳转到新闻详情页面
				String msgkey = newscenterModel1.get(position).getMsgkey();
				Intent intent = new Intent(NewsActivity.this,NewsDetailActivity.class);
				intent.putExtra("msgkey",msgkey);
				startActivity(intent);

			}
		});
		//后退按钮
		back =(LinearLayout)findViewById(R.id.newcenter_back);
		back.setOnClickListener(this);

	}

	@Override
	public void getNewsCenterResult(ArrayList<NewsCenterModel> newscenterModel) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.newcenter_back:
				super.onBackPressed();
				break;
			default:
				break;
		}

	}


}
