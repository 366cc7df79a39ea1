/*
 * Shows the list of category names: creation starts SortAsyncTask with this activity as its
 * listener, and getSortResult writes each returned SortModel's name on its own line in the sort
 * TextView.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.SortModel;
import com.brilevia.xiaoliu.retail.frame.net.SortAsyncTask;

import java.util.ArrayList;

public class SortActivity extends BaseActivity implements SortAsyncTask.SortListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_sort);
		MyApplication.getInstance().addActivity(SortActivity.this);
		initView();
	}

	private void initView() {
		SortAsyncTask sortAsyncTask = new SortAsyncTask(this);
		sortAsyncTask.setSortListener(this);
		sortAsyncTask.execute((Void) null);
	}

	@Override
	public void getSortResult(ArrayList<SortModel> result) {
		// A null result leaves the view unchanged; append adds to any text already present, so
		// each name ends with a newline.
		if (result != null) {
			TextView sort = (TextView) findViewById(R.id.sort);
			for (int i = 0; i < result.size(); i++) {
				sort.append(result.get(i).getSortname() + "\n");
			}
		}

	}

}
