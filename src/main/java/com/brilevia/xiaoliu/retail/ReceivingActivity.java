/*
 * Lets the user create a new delivery address or edit, delete and resubmit an existing one. The
 * activity fills a form, picks province, city, area and street through one bottom wheel dialog,
 * and sends the form to the server through async tasks. In edit mode it first loads the address
 * and copies it into the form. The four picker levels share the `type` field, the `mProvinceDatas`
 * name array and the id strings. Choosing a higher level clears every level below it, so the user
 * must pick province, city, area and street in that order before submitting.
 */
package com.brilevia.xiaoliu.retail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.AddAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.DeleteAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ProvinceModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.StreetModel;
import com.brilevia.xiaoliu.retail.frame.model.UpdateAddressModel;
import com.brilevia.xiaoliu.retail.frame.net.AddReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.AddReceivingAddress_itemAsyncTask.AddAddressModelListener;
import com.brilevia.xiaoliu.retail.frame.net.Address_StressAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.Address_StressAsyncTask.StreetModelListener;
import com.brilevia.xiaoliu.retail.frame.net.DeleteReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteReceivingAddress_itemAsyncTask.DeleteAddressListener;
import com.brilevia.xiaoliu.retail.frame.net.ReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.ReceivingAddress_itemAsyncTask.ReceivingAddressListener;
import com.brilevia.xiaoliu.retail.frame.net.SelectAddressAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.SelectAddressAsyncTask.ProvinceModellListener;
import com.brilevia.xiaoliu.retail.frame.net.UpdateReceivingAddress_itemAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.UpdateReceivingAddress_itemAsyncTask.UpdateAddressModelListener;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;

import comfzjt.wheel.widget.OnWheelChangedListener;
import comfzjt.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReceivingActivity extends Activity implements OnClickListener {
	private TextView tv_center;
	private TextView tv_right;
	private LinearLayout ll_back;
	private EditText receiving_name;
	private EditText receiving_phonenum;
	private EditText receiving_zipcode;
	private EditText receiving_province;
	private EditText receiving_city;
	private EditText receiving_area;
	private EditText receiving_street;
	private LinearLayout receivingaddress_itemdelte;
	private EditText receiving_address;
	/**
	 * True when the intent asks to edit an existing address. It controls the page title, whether
	 * the delete row is shown, whether the address is loaded in `onCreate`, and whether submitting
	 * calls `UpdateAddress` or `AddAddress`.
	 */
	private boolean Operation = false;
	/**
	 * Codes of the chosen province, city, area and street. An empty string means that level is not
	 * chosen yet; both `onClick` and the submit check test for this with `length() < 1`.
	 */
	private String provinceid = "";
	private String cityid = "";
	private String areaid = "";
	private String streetid = "";
	/**
	 * Holds the address loaded from the server in edit mode. Delete reads its key and its default
	 * flag, so in add mode it stays an empty model.
	 */
	private ReceivingAddressModel addressModel = new ReceivingAddressModel();
	/**
	 * Holds the result of the last area request, whether it was for provinces, cities or areas.
	 * The wheel index maps straight into this list, so it must stay the list that filled
	 * `mProvinceDatas`.
	 */
	private ArrayList<ProvinceModel> provinceModelList = new ArrayList<ProvinceModel>();
	private ArrayList<StreetModel> streetModelList = new ArrayList<StreetModel>();
	private String addresskey = "";
	/**
	 * Which level the open wheel edits: 1 province, 2 city, 3 area, 4 street. It is set in
	 * `onClick` before the request is made and is read when the results come back.
	 */
	private int type = 1;
	// 选择框显示的名称数组
	protected String[] mProvinceDatas;
	/**
	 * The user key is copied once, when the activity object is built, and is sent with add and
	 * update requests.
	 */
	private String userkey = CommonApplication.USERKEY;
	/**
	 * The current wheel dialog. It is null until `alertSelect` first runs.
	 */
	private Dialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// `initView` must run before `initDate` and before the load request, because both of them
		// write to the views it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receiving);
		MyApplication.getInstance().addActivity(this);
		Intent i = getIntent();
		Operation = i.getBooleanExtra("Operation", false);
		// In edit mode this key selects the address to load. `setvalue` later replaces it with the
		// key from the loaded model.
		addresskey = i.getStringExtra("addresskey");
		initView();
		initDate();
		if (Operation) {
			getReceivingAddress_item();
		}
	}

	private void initView() {
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_right = (TextView) findViewById(R.id.tv_right);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		receiving_name = (EditText) findViewById(R.id.receiving_name);
		receiving_phonenum = (EditText) findViewById(R.id.receiving_phonenum);
		receiving_zipcode = (EditText) findViewById(R.id.receiving_zipcode);
		receiving_province = (EditText) findViewById(R.id.receiving_province);
		receiving_city = (EditText) findViewById(R.id.receiving_city);
		receiving_area = (EditText) findViewById(R.id.receiving_area);
		receiving_street = (EditText) findViewById(R.id.receiving_street);
		receiving_address = (EditText) findViewById(R.id.receiving_address);
		receivingaddress_itemdelte = (LinearLayout) findViewById(R.id.receivingaddress_itemdelte);
		// Attaches the helper to the detail field with a limit of 100 and a pattern matching any
		// character that is not an ASCII letter, a digit or a CJK unified ideograph.
		RepeatUtils.checkout(receiving_address, 100, "[^a-zA-Z0-9\u4e00-\u9fa5]");
		receiving_province.setOnClickListener(this);
		receiving_city.setOnClickListener(this);
		receiving_area.setOnClickListener(this);
		receiving_street.setOnClickListener(this);
		receiving_street.setOnClickListener(this);
		ll_back.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		receivingaddress_itemdelte.setOnClickListener(this);
	}

	private void initDate() {
		// The right button reads "submit" in both modes. Only the title and the visibility of the
		// delete row depend on the mode.
		if (Operation) {
			tv_center.setText("修改收货地址");
			tv_right.setText("提交");
			receivingaddress_itemdelte.setVisibility(View.VISIBLE);
		} else {
			tv_center.setText("新增收货地址");
			tv_right.setText("提交");
			receivingaddress_itemdelte.setVisibility(View.GONE);
		}
		tv_right.setTextSize(18);
		tv_right.setVisibility(View.VISIBLE);
	}

	/**
	 * Copies the loaded model into every form field and into the four ids and the address key. A
	 * form loaded this way can then be submitted unchanged without picking the regions again.
	 */
	private void setvalue() {
		receiving_name.setText(addressModel.getUsername());
		receiving_phonenum.setText(addressModel.getUsertel());
		receiving_zipcode.setText(addressModel.getUsercode());
		receiving_province.setText(addressModel.getProvincename());
		receiving_city.setText(addressModel.getCityname());
		receiving_area.setText(addressModel.getAreaname());
		receiving_street.setText(addressModel.getStreetname());
		receiving_address.setText(addressModel.getUseraddress());
		addresskey = addressModel.getAddresskey();
		provinceid = addressModel.getProvince();
		cityid = addressModel.getCity();
		areaid = addressModel.getArea();
		streetid = addressModel.getStreet();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.receiving_province:
			type = 1;
			// "0" asks for the top level, the provinces. Each lower level passes the parent's
			// code, and `onClick` refuses that step while the parent code is still empty.
			getAddress("0");
			break;
		case R.id.receiving_city:
			if (provinceid.length() < 1) {
				Toast.makeText(getApplicationContext(), "未选择省份", Toast.LENGTH_SHORT).show();
			} else {
				type = 2;
				getAddress(provinceid);
			}
			break;
		case R.id.receiving_area:
			if (cityid.length() < 1) {
				Toast.makeText(getApplicationContext(), "未选择城市", Toast.LENGTH_SHORT).show();
			} else {
				type = 3;
				getAddress(cityid);
			}
			break;
		case R.id.receiving_street:
			if (areaid.length() < 1) {
				Toast.makeText(getApplicationContext(), "未选择地区", Toast.LENGTH_SHORT).show();
			} else {
				type = 4;
				// Streets come from a different task and model type than the other three levels,
				// so this case calls `getStreet` rather than `getAddress`.
				getStreet(areaid);
			}
			break;
		case R.id.choseOK:
			// The wheel writes its choice into the form while it turns, and `alertSelect` applies
			// the first item when it opens. Because of this, both buttons only need to close the
			// dialog.
			dialog.cancel();
			break;
		case R.id.choseClose:
			dialog.cancel();
			break;
		case R.id.receivingaddress_itemdelte:
			// Deletion is refused when the loaded model's default flag is "0".
			if ("0".equals(addressModel.getIsdefault())) {
				Toast.makeText(getApplicationContext(), "默认地址不能被删除", Toast.LENGTH_LONG).show();
			} else {
				// This local `dialog` hides the picker field with the same name, so the
				// confirmation never touches the wheel dialog. The negative button, labelled
				// confirm, runs the delete. The positive button, labelled cancel, does nothing but
				// let the dialog close.
				MyAlertDialog dialog = new MyAlertDialog(ReceivingActivity.this).builder().setTitle("提示").setMsg("是否删除地址?")
						.setNegativeButton("确定", new OnClickListener() {
							@Override
							public void onClick(View v) {
								deleteReceivingAddress_item();
							}
						});
				dialog.setPositiveButton("取消", new OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
				dialog.show();
			}
			break;
		case R.id.ll_back:
			super.onBackPressed();
			break;
		case R.id.tv_right:

			// The checks run in this order and stop at the first failure, showing one toast. For
			// example, a name of one character gets the 2 to 8 message before the phone number is
			// looked at at all.
			if (receiving_name.getText().toString().trim().length() < 1) {
				Toast.makeText(getApplicationContext(), "收货人不能为空", Toast.LENGTH_SHORT).show();
			} else if (receiving_name.getText().toString().trim().length() < 2
					|| receiving_name.getText().toString().trim().length() > 8) {
				Toast.makeText(getApplicationContext(), "收货人请输入2到8个字", Toast.LENGTH_SHORT).show();
			} else if (receiving_phonenum.getText().toString().trim().length() < 1) {
				Toast.makeText(getApplicationContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isMobileNum(receiving_phonenum.getText().toString().trim())) {
				Toast.makeText(getApplicationContext(), "手机号码请输入11位数字", Toast.LENGTH_SHORT).show();
			} else if (receiving_zipcode.getText().toString().trim().length() > 0
					&& (receiving_zipcode.getText().toString().trim().length() < 6)) {
				Toast.makeText(getApplicationContext(), "邮政编码请输入6位数字", Toast.LENGTH_SHORT).show();
			} else if (provinceid.length() < 1) {
				Toast.makeText(getApplicationContext(), "省市区街道均不能为空", Toast.LENGTH_SHORT).show();
			} else if (cityid.length() < 1) {
				Toast.makeText(getApplicationContext(), "省市区街道均不能为空", Toast.LENGTH_SHORT).show();
			} else if (areaid.length() < 1) {
				Toast.makeText(getApplicationContext(), "省市区街道均不能为空", Toast.LENGTH_SHORT).show();
			} else if (streetid.length() < 1) {
				Toast.makeText(getApplicationContext(), "省市区街道均不能为空", Toast.LENGTH_SHORT).show();
			} else {
				if (receiving_address.getText().toString().trim().length() < 1) {
					Toast.makeText(getApplicationContext(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
				} else {
					if (Operation) {
						// Disabling the button before the request blocks a second submit while the
						// first one runs. Each result callback enables it again only on failure,
						// because on success the activity finishes.
						tv_right.setClickable(false);
						UpdateAddress();
					} else {
						tv_right.setClickable(false);
						AddAddress();
					}
				}
			}
			break;
		}
	}

	/**
	 * 获取下级地区列表并弹出选择框
	 * 
	 * @param areacode 上级地区code，"0"为省份
	 */
	public void getAddress(String areacode) {

		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("areakey", areacode);
		SelectAddressAsyncTask task = new SelectAddressAsyncTask(ReceivingActivity.this, parms);
		task.setProvinceModellListener(new ProvinceModellListener() {

			@Override
			public void getProvinceModelResult(ArrayList<ProvinceModel> provinceModels) {
				// A null or empty result keeps the old list and shows "no data" without opening
				// the wheel, so the field keeps its old value.
				if (provinceModels != null && provinceModels.size() > 0) {
					// Empties the previous list and then points the field at the returned one, so
					// the wheel indices refer to the new results.
					provinceModelList.clear();
					provinceModelList = provinceModels;

					mProvinceDatas = new String[provinceModelList.size()];
					for (int i = 0; i < provinceModelList.size(); i++) {
						// 遍历所有地区的数据
						mProvinceDatas[i] = provinceModelList.get(i).getAreaname();
					}

					// Closes any picker that is still open before `alertSelect` replaces the
					// `dialog` field with a new one.
					if (dialog != null) {
						dialog.cancel();
					}
					alertSelect();
				} else {
					Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}
		});
		task.execute((Void) null);
	}

	public void getStreet(String areacode) {
		/** 请求服务器，获得返回数据 */
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("areacode", areacode);// 地区code
		Address_StressAsyncTask task = new Address_StressAsyncTask(this, map);
		task.setStreetModelListener(new StreetModelListener() {

			@Override
			public void getStreetModelResult(ArrayList<StreetModel> streetModels) {
				if (streetModels != null && streetModels.size() > 0) {
					streetModelList.clear();
					// Street results go into their own list, and `alertSelect` reads them only
					// when `type` is 4.
					streetModelList = streetModels;
					// Reuses the shared name array, so the wheel shows street names in the same
					// order as `streetModelList`.
					mProvinceDatas = new String[streetModelList.size()];
					for (int i = 0; i < streetModelList.size(); i++) {
						// 遍历所有街道的数据
						mProvinceDatas[i] = streetModelList.get(i).getStreetname();
					}
					alertSelect();
				} else {
					Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
				}
			}

		});
		task.execute((Void) null);
	}

	/**
	 * Builds the wheel from `mProvinceDatas`, applies item 0 at once, and then follows each wheel
	 * change. Callers must have filled the list that matches `type`, because a stale or shorter
	 * list would make the index lookups below go wrong.
	 */
	public void alertSelect() {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.white, null);
		WheelView address_selete = (WheelView) view.findViewById(R.id.address_selete);
		TextView choseOK = (TextView) view.findViewById(R.id.choseOK);
		TextView choseClose = (TextView) view.findViewById(R.id.choseClose);
		TextView choseTitle = (TextView) view.findViewById(R.id.choseTitle);
		choseTitle.setText("请选择地区");
		address_selete.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));

		// The first item is written at once because scrolling alone fires the listener; a user who
		// confirms without scrolling still gets a value. For example, for `type` 2 the first city
		// is set, and then the area and street are cleared.
		switch (type) {
		case 1:
			receiving_province.setText(provinceModelList.get(0).getAreaname());
			provinceid = provinceModelList.get(0).getAreacode();

			// A new province makes the city, area and street below it invalid, so all three are
			// cleared. The lower cases clear only the levels under their own.
			receiving_city.setText("");
			cityid = "";
			receiving_area.setText("");
			areaid = "";
			receiving_street.setText("");
			streetid = "";
			break;
		case 2:
			receiving_city.setText(provinceModelList.get(0).getAreaname());
			cityid = provinceModelList.get(0).getAreacode();
			receiving_area.setText("");
			areaid = "";
			receiving_street.setText("");
			streetid = "";
			break;
		case 3:
			receiving_area.setText(provinceModelList.get(0).getAreaname());
			areaid = provinceModelList.get(0).getAreacode();
			receiving_street.setText("");
			streetid = "";
			break;
		case 4:
			receiving_street.setText(streetModelList.get(0).getStreetname());
			streetid = streetModelList.get(0).getStreetkey();
			break;
		}

		// `newValue` is the wheel index and lines up with the list that filled the adapter. Levels
		// 1 to 3 read `provinceModelList` and level 4 reads `streetModelList`.
		address_selete.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				switch (type) {
				case 1:
					receiving_province.setText(provinceModelList.get(newValue).getAreaname());
					provinceid = provinceModelList.get(newValue).getAreacode();
					receiving_city.setText("");
					cityid = "";
					receiving_area.setText("");
					areaid = "";
					receiving_street.setText("");
					streetid = "";
					break;
				case 2:
					receiving_city.setText(provinceModelList.get(newValue).getAreaname());
					cityid = provinceModelList.get(newValue).getAreacode();
					receiving_area.setText("");
					areaid = "";
					receiving_street.setText("");
					streetid = "";
					break;
				case 3:
					receiving_area.setText(provinceModelList.get(newValue).getAreaname());
					areaid = provinceModelList.get(newValue).getAreacode();
					receiving_street.setText("");
					streetid = "";
					break;
				case 4:
					receiving_street.setText(streetModelList.get(newValue).getStreetname());
					streetid = streetModelList.get(newValue).getStreetkey();
					break;
				}
			}
		});

		// The activity's `onClick` handles both buttons through the ids `choseOK` and
		// `choseClose`.
		choseOK.setOnClickListener(this);
		choseClose.setOnClickListener(this);
		// A new dialog is built on every call and stored in the field, so the later OK or close
		// click cancels this one.
		dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting `y` to the display height, together with full width and wrap height, places the
		// picker along the bottom edge of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = LayoutParams.FILL_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		// Tapping outside closes the picker, and the choice already applied is kept.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Sends every form field together with the four region codes and names. The town fields are
	 * always sent empty.
	 */
	public void AddAddress() {
		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("usertel", receiving_phonenum.getText().toString().trim());// 电话
		parms.put("usercode", receiving_zipcode.getText().toString().trim());// 邮编
		parms.put("useraddress", receiving_address.getText().toString().trim());// 详细地址
		parms.put("username", receiving_name.getText().toString().trim());// 收货人名字
		parms.put("province", provinceid);
		parms.put("city", cityid);
		parms.put("area", areaid);
		parms.put("userkey", userkey);// 用户key
		parms.put("provincename", receiving_province.getText().toString().trim());
		parms.put("cityname", receiving_city.getText().toString().trim());
		parms.put("areaname", receiving_area.getText().toString().trim());
		parms.put("town", "");// 镇ID
		parms.put("townname", "");// 镇name
		parms.put("street", streetid);// 街道ID
		parms.put("streetname", receiving_street.getText().toString().trim());

		// The address key is sent here too, so in add mode it carries whatever the intent
		// supplied.
		parms.put("addresskey", addresskey);// 地址key
		AddReceivingAddress_itemAsyncTask task = new AddReceivingAddress_itemAsyncTask(ReceivingActivity.this, parms);
		task.setAddAddressModelListener(new AddAddressModelListener() {

			@Override
			public void getAddAddressModelResult(AddAddressModel addAddressModel) {
				// Success is judged by a non-empty address key in the reply. Any other reply shows
				// "add failed" and enables submit again.
				if (addAddressModel != null && addAddressModel.getAddresskey().length() > 0) {
					Toast.makeText(ReceivingActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(ReceivingActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
					tv_right.setClickable(true);
				}
			}
		});
		task.execute((Void) null);
	}

	/**
	 * Sends the same fields as `AddAddress`, and the address key here identifies the record to
	 * change.
	 */
	public void UpdateAddress() {
		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("userkey", userkey);// 用户key
		parms.put("usercode", receiving_zipcode.getText().toString().trim());// 邮编
		parms.put("username", receiving_name.getText().toString().trim());// 收货人名字
		parms.put("useraddress", receiving_address.getText().toString().trim());// 详细地址
		parms.put("addresskey", addresskey);// 地址key
		parms.put("province", provinceid);// 省ID
		parms.put("city", cityid);// 城市ID
		parms.put("area", areaid);// 地区ID
		parms.put("usertel", receiving_phonenum.getText().toString().trim());// 手机号
		parms.put("provincename", receiving_province.getText().toString().trim());// 省name
		parms.put("cityname", receiving_city.getText().toString().trim());// 城市name
		parms.put("areaname", receiving_area.getText().toString().trim());// 地区name
		parms.put("town", "");// 镇ID
		parms.put("townname", "");// 镇name
		parms.put("street", streetid);// 街道ID
		parms.put("streetname", receiving_street.getText().toString().trim());// 街道name
		UpdateReceivingAddress_itemAsyncTask task = new UpdateReceivingAddress_itemAsyncTask(this, parms);
		task.setUpdateAddressModelListener(new UpdateAddressModelListener() {
			@Override
			public void getUpdateAddressModelResult(UpdateAddressModel updateAddressModel) {
				// "0" means updated; "-1" is the server's refusal.
				if (updateAddressModel != null && "0".equals(updateAddressModel.getStr())) {
					Toast.makeText(ReceivingActivity.this, "修改完成", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(ReceivingActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
					tv_right.setClickable(true);
				}
			}
		});
		task.execute((Void) null);
	}

	public void getReceivingAddress_item() {
		HashMap<String, Object> parms = new HashMap<String, Object>();
		parms.put("addresskey", addresskey);
		ReceivingAddress_itemAsyncTask task = new ReceivingAddress_itemAsyncTask(this, parms);
		task.setReceivingAddressListener(new ReceivingAddressListener() {

			@Override
			public void getReceivingAddress(ReceivingAddressModel receivingAddressModel) {
				// A null result leaves the form empty and `addressModel` unchanged.
				if (receivingAddressModel != null) {
					addressModel = receivingAddressModel;
					setvalue();
				}
			}
		});
		task.execute((Void) null);
	}

	public void deleteReceivingAddress_item() {
		HashMap<String, Object> parms = new HashMap<String, Object>();
		// Uses the key of the loaded model rather than the intent extra, so it depends on
		// `getReceivingAddress_item` having finished.
		parms.put("addresskey", addressModel.getAddresskey());
		DeleteReceivingAddress_itemAsyncTask task = new DeleteReceivingAddress_itemAsyncTask(this, parms);
		task.setDeleteAddressListener(new DeleteAddressListener() {
			@Override
			public void getDeleteAddressResult(DeleteAddressModel deleteAddressModel) {
				// Only the status "0" counts as deleted and closes the screen. On failure the
				// screen stays open with its data.
				if (deleteAddressModel != null && "0".equals(deleteAddressModel.getStr())) {
					Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		task.execute((Void) null);
	}

	/**
	 * 正则验证手机号
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNum(String mobiles) {
		// `String.matches` needs the whole string to match, so exactly 11 digits are required. For
		// example, "13812345678" passes, while "12812345678" fails on its second digit and
		// "1381234567" fails on its length.
		String telRegex = "[1][3578]\\d{9}";// "[1]"代表第1位为数字1，"[3578]"代表第二位可以为3、5、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有11位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	/**
	 * Accepts exactly six digits whose first digit is not zero, because `matches` tests the whole
	 * input. For example, "100000" passes and "012345" fails.
	 */
	public static boolean isusercode(String mobiles) {
		Pattern p = Pattern.compile("[1-9]\\d{5}(?!\\d)");
		Matcher m = p.matcher(mobiles);
		return m.matches();

	}
}
