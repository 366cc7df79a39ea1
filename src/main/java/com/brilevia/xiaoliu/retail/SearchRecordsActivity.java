/*
 * Search entry screen that keeps a keyword history in CommonApplication.sp under SP_SEARCH, stored
 * as the JSON of a SearchBean. initData loads that history into searchBean and the list, and
 * obtains the editor that later saves use, so it must run before any search. A search can start
 * from the Enter key, the label button or a history row. Each path goes through
 * skipGoodsListActivity, which records the keyword, fills the static CommonApplication.params read
 * by GoodsListActivity, starts that screen and closes this one. The goods_qiehuan label doubles as
 * state: its text switches between search and cancel as the field fills or empties.
 */
package com.brilevia.xiaoliu.retail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GoodsListActivity;
import com.brilevia.xiaoliu.retail.frame.bean.SearchBean;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.ActivityInterface;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * 搜索界面 - 搜索记录
 * 
 */
public class SearchRecordsActivity extends Activity implements
		ActivityInterface, OnClickListener {

	private EditText goods_sousuo_edit;
	private ImageView goods_sousuo_clear;
	private TextView goods_qiehuan;
	private ListView history_list;
	private Button clea_history_bt; 

	/**
	 * In-memory history. After initData it is never null, and list row positions index its
	 * keywords directly.
	 */
	private SearchBean searchBean;
	private SharedPreferences.Editor editor; // SharedPreferences的编辑

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_records);
		initControl();
		initData();
	}

	@Override
	public void initControl() {
		goods_sousuo_edit = (EditText) findViewById(R.id.goods_sousuo_edit);

		goods_sousuo_clear = (ImageView) findViewById(R.id.goods_sousuo_clear);
		goods_sousuo_clear.setOnClickListener(this);

		goods_qiehuan = (TextView) findViewById(R.id.goods_qiehuan);
		goods_qiehuan.setOnClickListener(this);

		history_list = (ListView) findViewById(R.id.history_list);

		clea_history_bt = (Button) findViewById(R.id.clea_history_bt);
		clea_history_bt.setOnClickListener(this);

		findViewById(R.id.goods_sousuo_img).setOnClickListener(this);
		// Tapping the search_ll area hides the soft keyboard.
		findViewById(R.id.search_ll).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				((InputMethodManager) SearchRecordsActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(view
								.getWindowToken(), 0);
			}
		});

		goods_sousuo_edit.setOnKeyListener(new EditText.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// 66 is KeyEvent.KEYCODE_ENTER and 0 is KeyEvent.ACTION_DOWN, so only an Enter
				// press is handled. Key-up events and other keys return false and reach the
				// EditText normally.
				if ((keyCode == 66) && (event.getAction() == 0)) {
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(
									Context.INPUT_METHOD_SERVICE);

					// The search runs only while the input method manager reports active, but the
					// Enter press is consumed either way.
					if (imm.isActive()) {
						skipGoodsListActivity();
					}

					if (event.getKeyCode() == 66) {
						return true;
					}
				}
				return false;
			}
		});

		goods_sousuo_edit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence charSequence, int start,
					int before, int count) {
			}

			public void beforeTextChanged(CharSequence charSequence, int start,
					int count, int after) {
			}

			public void afterTextChanged(Editable editable) {
				// The length check uses the untrimmed text, so a field of spaces shows the search
				// label. skipGoodsListActivity then rejects that input.
				if (editable.toString().length() > 0) { 
					goods_sousuo_clear.setVisibility(View.VISIBLE);
					goods_qiehuan.setText(getResources().getString(
							R.string.search));
				} else {
					goods_sousuo_clear.setVisibility(View.GONE);
					goods_qiehuan.setText(getResources().getString(
							R.string.cancel));
				}
			}
		});

		history_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View view,
							int position, long id) {
						// setText fires afterTextChanged, which updates the label before the
						// search runs. The position matches keywords because initData built the
						// rows in the same order.
						goods_sousuo_edit
								.setText(searchBean.keywords
										.get(position));
						skipGoodsListActivity();
					}

				});
	}

	@Override
	public void initData() {
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		String listV = CommonApplication.sp.getString(
				"SP_SEARCH", "");
		Log.i("log", "保存的数据：" + listV);
		editor = CommonApplication.sp.edit();
		// An empty string, meaning nothing was saved or the history was cleared, yields a fresh
		// SearchBean and leaves the list untouched.
		if (listV.length() > 0) {
			searchBean = JsonUtils.fromJSON(SearchBean.class, listV);
			for (String k : searchBean.keywords) {
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("search_keyword", k);
				lstImageItem.add(hashMap);
			}
			// A stored bean with no keywords sets no adapter and does not show the list or the
			// clear button.
			if (lstImageItem.size() > 0) {
				SimpleAdapter saImageItems = new SimpleAdapter(this,
						lstImageItem, // 数据来源
						R.layout.itme_activity_search_records,
						new String[] { "search_keyword" },
						new int[] { R.id.search_keyword });
				// 添加并且显示
				history_list.setAdapter(saImageItems);
				history_list.setVisibility(View.VISIBLE);
				clea_history_bt.setVisibility(View.VISIBLE);
			}
		} else {
			searchBean = new SearchBean();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_qiehuan:
			String etValue = goods_qiehuan.getText()
					.toString();
			// The decision rests only on the current label text, compared against the same
			// resources that the TextWatcher sets.
			if (etValue.equals(getResources().getString(R.string.search))) {
				skipGoodsListActivity();
			} else if (etValue.equals(getResources().getString(
					R.string.cancel))) {
				onBackPressed();
			}
			break;

		case R.id.goods_sousuo_img:
			goods_sousuo_edit.requestFocus();
			((InputMethodManager) goods_sousuo_edit.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
					0, 2);
			break;
		case R.id.goods_sousuo_clear:
			goods_sousuo_edit.setText("");
			break;
		case R.id.clea_history_bt:
			// Clears the stored copy and the keywords in memory, so the next search starts a new history.
			editor.putString("SP_SEARCH", "");
			editor.commit();
			searchBean = new SearchBean();
			// INVISIBLE keeps the layout space that the views occupied.
			clea_history_bt.setVisibility(View.INVISIBLE);
			history_list.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}

	public void skipGoodsListActivity() {
		String keyword = goods_sousuo_edit.getText().toString();
		// For example, "  " shows the toast, while " tea " is stored and sent as goodsname
		// untrimmed.
		if (keyword.trim().equals("")) {
			Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
		} else {
			searchBean.addKeyword(keyword);
			// The whole bean is serialized and written synchronously with commit before the next
			// screen starts.
			editor.putString("SP_SEARCH", JsonUtils.toJSON(searchBean)); // 保存搜索关键字
			editor.commit();
			// GOODSTYPE is reset to empty and then copied into params, so the goodstype sent is
			// empty.
			CommonApplication.GOODSTYPE = "";
			CommonApplication.params.put("province", CommonApplication.PROVICE_CODE);
			CommonApplication.params.put("city", CommonApplication.CITY_CODE);
			CommonApplication.params.put("sort", "1");
			CommonApplication.params.put("goodsname", keyword);
			CommonApplication.params.put("goodstype", CommonApplication.GOODSTYPE);
			CommonApplication.params.put("sortstyle", "1");
			Intent intent2 = new Intent(this, GoodsListActivity.class);
			startActivity(intent2);
			// finish removes this screen, so pressing back from the goods list does not return
			// here.
			finish();
		}
	}

}
