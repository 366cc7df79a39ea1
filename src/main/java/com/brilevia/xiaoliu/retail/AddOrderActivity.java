/*
 * Confirms a shopping-cart order. It totals the selected cart items passed in the intent, loads
 * the shop name, server time, delivery address and freight through async tasks, lets the user pick
 * a delivery slot and an invoice title, and then submits the order. Each network call reports back
 * through a listener that fills fields such as shopName, beans, addressModel and freightPrice,
 * which addOrder later reads. The total shown in tv_allprice is shared state: setViewContent
 * writes the goods sum and getFreight adds freight onto whatever text is there, so onResume runs
 * them in that order. Submission goes through chekcOrder, then addOrder only when the goods check
 * returns nothing, then the checkout screen.
 */
package com.brilevia.xiaoliu.retail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.wheel.widget.adapters.ArrayWheelAdapter;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.AddOrderAdapter;
import com.brilevia.xiaoliu.retail.frame.bean.PresettimeBean;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.FreightModel;
import com.brilevia.xiaoliu.retail.frame.model.OrderInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ShopInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.SysTimeModel;
import com.brilevia.xiaoliu.retail.frame.net.AddOrderAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetFreightTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsCheckInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetShopInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetSystimeTask;
import com.brilevia.xiaoliu.retail.frame.net.ReceivingAddressAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;

import comfzjt.wheel.widget.OnWheelChangedListener;
import comfzjt.wheel.widget.WheelView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class AddOrderActivity extends BaseActivity {
	/**
	 * True while no invoice is requested; each tap on iv_invoice flips it, and isbilling follows
	 * it (true gives 1, false gives 0).
	 */
	boolean flag = true;
	/**
	 * Index into datas; it is kept between dialog openings, so the picker reopens on the day
	 * picked last.
	 */
	int dayValue = 0; // 当前选中的天数
	/**
	 * Index into times; it is reset to 0 whenever the day wheel moves.
	 */
	int timeValue = 0; // 当前选中时间
	private AddOrderAdapter adapter;
	private OrderGoodsListview mListView;
	private ImageView iv_invoice;
	private EditText et_leave_content;
	private RelativeLayout rl_tiem;
	private RelativeLayout rl_address;
	private RelativeLayout rl_address_null;
	private Button btn_add_order;
	private TextView tv_name;
	private TextView tv_telphone;
	private TextView tv_address;
	private EditText et_billcontext;
	/**
	 * Goods-only sum of num times price over the selected items; it is sent as totalPrice, while
	 * freight is sent in its own field.
	 */
	private double allPrice;
	private TextView tv_allprice;
	/**
	 * Holds only the selected items and is rebuilt by setViewContent; the same list object is
	 * handed to the adapter.
	 */
	private ArrayList<ShoppingCartGoodsModel> lists;
	/**
	 * The full cart from the cardList extra, including unselected items.
	 */
	private ArrayList<ShoppingCartGoodsModel> shoppingCartGoodsModels;
	private TextView tv_time;
	private ReceivingAddressModel addressModel;
	private String shopKey;
	private List<PresettimeBean> beans;
	private ArrayWheelAdapter<String> arrayWheelAdapter;
	private LayoutInflater inflater;
	private WheelView wheelViewTime;
	/**
	 * Labels on the day and time wheels; the confirm button indexes these fields with dayValue and
	 * timeValue, so they must hold the arrays currently shown.
	 */
	private String[] datas;
	private String[] times;
	private LinearLayout ll_layout_fapiao;
	private String orderType;
	/**
	 * Always two decimals, e.g. 8.5 is shown as 8.50.
	 */
	DecimalFormat df = new DecimalFormat("######0.00");
	// 为true时配送类型为"1"，否则为"2"
	private boolean typeflag;
	private TextView tv_freight;

	/**
	 * Kept as text; it stays 0.00 until freight arrives, and also when the goods total reaches the
	 * free-shipping threshold.
	 */
	private String freightPrice = "0.00"; // 运费
	private String shopName;

	int isbilling = 1; // 0表示开发票1表示不开发票
	private SysTimeModel sysTimeModel; // 服务器时间
	private FreightModel freightModel; // 运费
	/**
	 * Set only by the dialog's confirm button; while it is false, addOrder sends presettype 3 with
	 * an empty presettime.
	 */
	boolean isDianji = false; // 标示用户是不是点击了时间按钮
	/**
	 * Either 1 or 2, chosen from typeflag in getTimeData; it is sent only when a slot was
	 * confirmed.
	 */
	private String presettype; // 配送类型

	/**
	 * When the UI is hidden, drops the adapter's display options and clears the image loader's
	 * memory and disk caches; other levels do nothing extra.
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			adapter.options = null;
			adapter.imageLoader.clearMemoryCache();
			adapter.imageLoader.clearDiskCache();
			System.gc();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_order);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		MyApplication.getInstance().addActivity(this);// 加入全局Activity管理列表
		// 使用默认配置，文字不随系统设置缩放
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());

		// The server-time listener builds the delivery slots through getTimeData, which reads
		// typeflag as set by setViewContent.
		getSysTime();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
		// Runs after initView because the request uses shopKey, which initView reads from the
		// intent.
		getShopName();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen can clear isUpdataAddress to skip one refresh; it is set back to true
		// below, so the skip lasts only that resume. The goods total is recomputed before the
		// address is fetched, so freight is added to a fresh sum and not stacked on an earlier
		// one.
		if (CommonApplication.isUpdataAddress) {
			setViewContent();
			getAddressData();
		}
		CommonApplication.isUpdataAddress = true; // 默认开启刷新地址
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 获取店铺名称
	 */
	public void getShopName() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shopkey", shopKey);
		GetShopInfoAsyncTask getShopInfoAsyncTask = new GetShopInfoAsyncTask(this, params);
		getShopInfoAsyncTask.setGetShopInfoListener(new GetShopInfoAsyncTask.GetShopInfoListener() {
			@Override
			public void getShopInfoListener(ShopInfoModel result) {
				if (result != null) {
					shopName = result.getShopname();
				}
			}
		});
		getShopInfoAsyncTask.execute((Void) null);
	}

	/**
	 * Fetches the user's addresses and uses the first one. An empty or null result shows the
	 * no-address row instead.
	 */
	public void GetReceivingAddress(String userKey) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", userKey);
		params.put("isdefault", "0");
		ReceivingAddressAsyncTask receivingAddressAsyncTask = new ReceivingAddressAsyncTask(this, params);
		receivingAddressAsyncTask
				.setReceivingAddressModelListener(new ReceivingAddressAsyncTask.ReceivingAddressModelListener() {
					@Override
					public void getReceivingAddressResult(ArrayList<ReceivingAddressModel> receivingAddressModels) {
						if (receivingAddressModels != null && receivingAddressModels.size() > 0) {
							rl_address.setVisibility(View.VISIBLE);
							rl_address_null.setVisibility(View.GONE);
							addressModel = receivingAddressModels.get(0);
							if (addressModel != null) {
								// An address held app-wide overrides the first fetched one; the
								// back row clears it.
								if (CommonApplication.ADDRESSMODEL != null) {
									addressModel = CommonApplication.ADDRESSMODEL;
								}
								// 去计算运费
								getFreight();

								tv_address.setText(addressModel.getAddress());
								tv_name.setText(addressModel.getUsername());
								tv_telphone.setText(addressModel.getUsertel());
							}
						} else {
							rl_address.setVisibility(View.GONE);
							rl_address_null.setVisibility(View.VISIBLE);
						}
					}
				});
		receivingAddressAsyncTask.execute((Void) null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取系统时间
	 */
	public void getSysTime() {
		GetSystimeTask systimeTask = new GetSystimeTask("time");
		systimeTask.setGetSystimeListener(new GetSystimeTask.GetSystimeListener() {
			@Override
			public void getParameterResult(String jsonResult) {
				// A null reply leaves beans null, so the time row never opens the picker and the
				// order goes out with presettype 3.
				if (jsonResult != null) {
					sysTimeModel = JsonUtils.fromJSON(SysTimeModel.class, jsonResult);
					beans = getTimeData();
				}

			}
		});
		systimeTask.execute((Void) null);
	}

	/**
	 * 运费
	 */
	public void getFreight() {
		// Needs addressModel; it is called only from the address listener once that is set.
		GetFreightTask freightTask = new GetFreightTask(addressModel.getStreet());
		freightTask.setGetParameterListener(new GetFreightTask.GetParameterListener() {
			@Override
			public void getParameterResult(String jsonResult) {
				if (jsonResult != null) {
					freightModel = JsonUtils.fromJSON(FreightModel.class, jsonResult);
					Double freeShipping = freightModel.freeShipping;
					// Compares the goods total shown against the threshold, then adds freight to
					// that same text. Example: with 45.00 shown, a threshold of 50 and freight
					// 5.00, the label shows 5.00 and the total becomes 50.00; with 60.00 shown,
					// freight is 0.00 and the total stays 60.00.
					if (Double.parseDouble(tv_allprice.getText().toString()) >= freeShipping) {
						freightPrice = "0.00";
					} else {
						freightPrice = freightModel.getFreight();
					}
					tv_freight.setText("(运费：" + freightPrice + ")");
					tv_allprice.setText(df.format(
							Double.parseDouble((tv_allprice.getText().toString())) + Double.parseDouble(freightPrice)));
				}
			}
		});
		freightTask.execute((Void) null);
	}

	/**
	 * 收获地址管理处理
	 */
	public void getAddressData() {
		GetReceivingAddress(CommonApplication.messageModel.getUserkey()); // 获得收货地址
	}

	/**
	 * 按钮点击事件处理
	 *
	 * @param view
	 */
	public void OnViewClick(View view) {
		// Attaches one listener to the given view and switches on that view's id, so each of the
		// five views wired in initView lands in its own branch.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (view.getId()) {
				case R.id.rl_address_null:
					Intent intent2 = new Intent(AddOrderActivity.this, ReceivingAddressActivity.class);
					intent2.putExtra("falg", true); // 跳转到确认订单的标示
					startActivity(intent2);
					break;
				case R.id.rl_address:
					Intent intent = new Intent(AddOrderActivity.this, ReceivingAddressActivity.class);
					intent.putExtra("falg", true); // 跳转到确认订单的标示
					startActivity(intent);
					break;
				case R.id.rl_tiem:
					// The picker needs at least one day, which exists only after the server time
					// has been handled.
					if (beans != null && !beans.isEmpty()) {
						OpenDayDialog(datas, times);
					}
					break;
				case R.id.iv_invoice:
					// The first tap turns invoicing on: flag goes from true to false and isbilling
					// to 0.
					flag = !flag;
					if (flag) {// 不开发票
						iv_invoice.setBackground(getResources().getDrawable(R.drawable.weixuanzhong2));
						ll_layout_fapiao.setVisibility(View.GONE);
						isbilling = 1;
					} else {// 开发票
						iv_invoice.setBackground(getResources().getDrawable(R.drawable.xuanzhong2));
						ll_layout_fapiao.setVisibility(View.VISIBLE);
						isbilling = 0;
					}
					break;
				case R.id.btn_add_order:
					// An address is required. With invoicing on, the invoice title must also be
					// non-empty before the goods check runs.
					if (addressModel != null) {
						if (isbilling == 0) { // 表示开发票
							if (et_billcontext.getText().toString().length() > 0) {
								chekcOrder();
							} else {
								Toast.makeText(AddOrderActivity.this, "亲,请输入发票抬头！", Toast.LENGTH_SHORT).show();
							}
						} else if (isbilling == 1) {// 不开发票
							chekcOrder();
						}
					} else {

						Toast.makeText(AddOrderActivity.this, "亲，你还没有选中地址哦！", Toast.LENGTH_SHORT).show();
					}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 提交订单
	 */

	public void addOrder() {
		// The progress dialog is closed in the listener on any reply; a null reply closes it with
		// no message.
		final Dialog dialog = DialogUtils.showNetWritingDiaLog(AddOrderActivity.this);
		HashMap<String, String> params = new HashMap<String, String>();
		Map<String, ArrayList<ShoppingCartGoodsModel>> cardMap = new HashMap<String, ArrayList<ShoppingCartGoodsModel>>();
		// The goods go under the card key in a separate map, next to the flat string params.
		cardMap.put("card", lists);
		params.put("totalPrice", allPrice + "");
		params.put("remarkStr", et_leave_content.getText().toString());
		params.put("shopkey", shopKey);
		params.put("orderType", orderType);
		params.put("shopname", shopName);
		// Without a confirmed slot the order is sent as type 3 with no time. Otherwise presettime
		// is the picked label, which is the day and the time joined by a space.
		if (!isDianji) { // 如果没有点击
			params.put("presettime", "");
			params.put("presettype", "3");
		} else {
			params.put("presettype", presettype);
			params.put("presettime", tv_time.getText().toString());
		}
		params.put("deliverytype", "0");
		params.put("isbilling", isbilling + "");
		params.put("billcontext", et_billcontext.getText().toString());
		params.put("freight", freightPrice);
		params.put("province", CommonApplication.PROVICE_CODE); // 省
		params.put("city", CommonApplication.CITY_CODE); // 市
		AddOrderAsyncTask addOrderAsyncTask = new AddOrderAsyncTask(this, params, cardMap, addressModel);
		addOrderAsyncTask.setListListener(new AddOrderAsyncTask.ListListener() {
			@Override
			public void getResult(OrderInfoModel value) {
				dialog.cancel();
				// Result code 0 means success: the address is stored app-wide, the checkout screen
				// opens with the new order id, and this screen finishes. Other codes show the
				// server's description.
				if (value != null && value.getResultcode().equals("0")) {
					CommonApplication.addressModel = addressModel;
					Intent intent = new Intent(AddOrderActivity.this, CheckstandActivity.class);
					intent.putExtra("OrderId", value.codevalue);
					startActivity(intent);
					finish();
					CommonApplication.isAddOrder = true;
				} else if (value != null) {
					Toast.makeText(AddOrderActivity.this, value.getResultdesc(), Toast.LENGTH_SHORT).show();
				}
			}
		});
		addOrderAsyncTask.execute((Void) null);
	}

	/**
	 * 创建订单前检验订单是否有误
	 */
	public void chekcOrder() {
		// Builds comma-terminated key lists, e.g. keys k1 and k2 give k1,k2, with a trailing
		// comma. lists already holds only selected items, and num is its size.
		StringBuffer goodskey = new StringBuffer();
		StringBuffer skukey = new StringBuffer();
		for (int i = 0; i < lists.size(); i++) {
			if (lists.get(i).slect) {
				goodskey.append(lists.get(i).getGoodskey() + ",");
				skukey.append(lists.get(i).getSkuKey() + ",");
			}
		}
		HashMap<String, Object> checkInfoParam = new HashMap<String, Object>();
		checkInfoParam.put("userkey", CommonApplication.USERKEY);
		checkInfoParam.put("goodskey", goodskey);
		checkInfoParam.put("skukey", skukey);
		checkInfoParam.put("num", lists.size());
		checkInfoParam.put("style", "0");
		GetGoodsCheckInfoAsyncTask checkInfoAsyncTask = new GetGoodsCheckInfoAsyncTask(this, checkInfoParam);
		checkInfoAsyncTask.setCheckListener(new GetGoodsCheckInfoAsyncTask.GoodsCheckListener() {
			@Override
			public void getCheckListener(CheckInfoModel result) {
				// A non-null result means the check found a problem, and only its message is
				// shown; a null result counts as passing and submits the order.
				if (result != null) {
					Toast.makeText(AddOrderActivity.this, result.getCheckdesc(), Toast.LENGTH_SHORT).show();
				} else {
					addOrder();
				}
			}
		});
		checkInfoAsyncTask.execute((Void) null);
	}

	/** 打开Dialog，配送时间选择的Dialog */
	private void OpenDayDialog(final String[] data, final String[] tiem) {

		// Wraps a freshly built picker from getDataDayPick in a bottom dialog; the blank area and
		// cancel close it without changing the chosen slot.
		LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bottom_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.bottomDialog);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
		ll.addView(getDataDayPick());
		LinearLayout ll_blank = (LinearLayout) view.findViewById(R.id.ll_blank);
		ll_blank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		TextView confirm = (TextView) view.findViewById(R.id.confirm);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the fields datas and times, which getDataDayPick has just rebuilt.
				// Example: day index 1 and slot 2 give datas[1], a space, then times[2].
				isDianji = true;
				tv_time.setText(datas[dayValue] + " " + times[timeValue]);

				dialog.cancel();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 获取时间选择器日期视图
	 *
	 * @return View对象
	 */
	public View getDataDayPick() {
		// beans is filled only after the server time arrives; the picker opens only once it holds
		// at least one day.
		datas = new String[beans.size()];
		// keys and values are recreated on each opening; values is also cleared and refilled
		// whenever the day wheel moves.
		keys = new ArrayList<String>();
		values = new ArrayList<String>();
		for (int i = 0; i < beans.size(); i++) {
			keys.add(beans.get(i).getKey());
		}
		keys.toArray(datas);
		View view = inflater.inflate(R.layout.dialog_day, null);
		WheelView wheelViewDay = (WheelView) view.findViewById(R.id.np_day);
		wheelViewDay.setViewAdapter(new ArrayWheelAdapter<String>(this, datas));
		// The wheel reopens on the day chosen last (set before its listener, so the time wheel
		// below is built for that day).
		wheelViewDay.setCurrentItem(dayValue);
		wheelViewDay.setVisibleItems(7);
		wheelViewTime = (WheelView) view.findViewById(R.id.np_time);

		// 设置监听方法
		wheelViewDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Switching day rebuilds the time list and starts it at its first slot.
				values.clear();
				dayValue = newValue;
				Log.i("ml", "dayValue==" + dayValue);
				List<String> timeList = beans.get(dayValue).getTimeList();
				times = new String[timeList.size()];
				for (int i = 0; i < timeList.size(); i++) {
					values.add(timeList.get(i));
				}
				values.toArray(times);
				arrayWheelAdapter = new ArrayWheelAdapter<String>(AddOrderActivity.this, times);
				wheelViewTime.setViewAdapter(arrayWheelAdapter);
				wheelViewTime.setVisibleItems(7);
				// Resetting timeValue together with the wheel keeps it a valid index when the new
				// day has fewer slots.
				wheelViewTime.setCurrentItem(0);
				timeValue = 0;
			}
		});

		// Initial time wheel shows the chosen day's slots, matching the wheel's starting position.
		times = new String[beans.get(dayValue).getTimeList().size()];
		for (int i = 0; i < beans.get(dayValue).getTimeList().size(); i++) {
			values.add(beans.get(dayValue).getTimeList().get(i));
		}
		values.toArray(times);
		arrayWheelAdapter = new ArrayWheelAdapter<String>(this, times);
		wheelViewTime.setViewAdapter(arrayWheelAdapter);
		wheelViewTime.setVisibleItems(7);
		// Restores the last slot only on opening; this relies on timeValue being within the chosen
		// day's list.
		wheelViewTime.setCurrentItem(timeValue);

		wheelViewTime.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				timeValue = newValue;
			}
		});
		return view;
	}

	/**
	 * Scratch lists for the day keys and time labels, which are copied into datas and times.
	 */
	private List<String> keys;
	private List<String> values;

	/** 根据条件获取时间数据 */
	public List<PresettimeBean> getTimeData() {

		// typeflag picks the type: 1 for an estimated-arrival slot, 2 for next-day delivery.
		if (typeflag) {
			presettype = "1";
		} else {
			presettype = "2";
		}
		String serverTime = sysTimeModel.timeNow;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar calendar = Calendar.getInstance();
		try {
			if ("1".equals(presettype)) { // 预计送达
				// serverTime is parsed as yyyy-MM-dd HH:mm:ss, so index 14 onward is mm:ss. On the
				// exact hour the start moves 3 hours ahead; otherwise minutes and seconds are
				// dropped and it moves 4 hours. So 10:00:00 gives 13:00, and 10:25:30 gives 14:00.
				String minute = serverTime.substring(14);
				if ("00:00".equals(minute)) { // 0分0秒
					// 加三个小时
					calendar.setTime(sdf.parse(serverTime));
					calendar.add(Calendar.HOUR, 3);
				} else {
					serverTime = serverTime.substring(0, 14) + "00:00";
					calendar.setTime(sdf.parse(serverTime));
					calendar.add(Calendar.HOUR, 4);
				}
			} else if ("2".equals(presettype)) { // 次日配送
				// Type 2 starts at midnight of the following day.
				serverTime = serverTime.substring(0, 10);
				serverTime = serverTime + " 00:00:00";
				calendar.setTime(sdf.parse(serverTime));
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (ParseException e) {
		}
		// If parsing fails, the calendar keeps the device's current time and the slots are built
		// from that.
		List<PresettimeBean> beans = RepeatUtils.queryTimes(calendar, presettype);
		return beans;
	}

	private void initView() {

		TextView tv_centet = (TextView) findViewById(R.id.tv_center);
		tv_centet.setText("确认订单");

		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving through the back row also clears the app-wide picked address, so the
				// next visit takes the first fetched address again.
				AddOrderActivity.super.onBackPressed();
				CommonApplication.ADDRESSMODEL = null;
			}
		});
		tv_allprice = (TextView) findViewById(R.id.tv_allprice);
		final ScrollView sv_scrol = (ScrollView) findViewById(R.id.sv_scrol);
		sv_scrol.smoothScrollTo(0, 0); // 滚动到顶部

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_telphone = (TextView) findViewById(R.id.tv_telphone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		iv_invoice = (ImageView) findViewById(R.id.iv_invoice);
		et_leave_content = (EditText) findViewById(R.id.et_leave_content);
		mListView = (OrderGoodsListview) findViewById(R.id.mListView);
		rl_tiem = (RelativeLayout) findViewById(R.id.rl_tiem);
		tv_time = (TextView) findViewById(R.id.tv_time);
		ll_layout_fapiao = (LinearLayout) findViewById(R.id.ll_layout_fapiao);
		btn_add_order = (Button) findViewById(R.id.btn_add_order);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		rl_address_null = (RelativeLayout) findViewById(R.id.rl_address_null);
		et_billcontext = (EditText) findViewById(R.id.et_billcontext);
		tv_freight = (TextView) findViewById(R.id.tv_freight); // 运费
		// The extras must be read before setViewContent, which iterates cardList.
		shopKey = getIntent().getStringExtra("shopkey");
		lists = new ArrayList<>();
		shoppingCartGoodsModels = (ArrayList<ShoppingCartGoodsModel>) getIntent().getSerializableExtra("cardList");
		orderType = getIntent().getStringExtra("orderType");
		setViewContent();

		tv_time.setText("默认");
		// The adapter receives the same lists object that setViewContent clears and refills.
		adapter = new AddOrderAdapter(lists, this, R.layout.addorder_item_list);
		mListView.setAdapter(adapter);

		RepeatUtils.checkout(et_leave_content, 200, "[/\\:*?<>|\"\n\t]"); // 过滤编辑框里的内容
		RepeatUtils.checkout(et_billcontext, 20, "[^\u4E00-\u9FA5\\w]"); // 过滤编辑框里的内容
		OnViewClick(iv_invoice);
		OnViewClick(rl_tiem);
		OnViewClick(btn_add_order);
		OnViewClick(rl_address);
		OnViewClick(rl_address_null);
	}

	/**
	 * 为当前购物车里的信息赋值
	 */
	public void setViewContent() {
		lists.clear();
		allPrice = 0.0d;
		for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
			// typeflag ends up set by the last selected item whose presettype is 1 or 2; items
			// with other types leave it unchanged.
			if (shoppingCartGoodsModels.get(i).slect) {
				lists.add(shoppingCartGoodsModels.get(i));
				if (shoppingCartGoodsModels.get(i).getPresettype().equals("1")) {
					typeflag = true;
				}
				if (shoppingCartGoodsModels.get(i).getPresettype().equals("2")) {
					typeflag = false;
				}

				// Items with a null price add nothing. Example: 2 times 3.50 plus 1 times 1.25
				// gives 8.25.
				if (shoppingCartGoodsModels.get(i).getPrice() != null) {
					int geshu = Integer.parseInt(shoppingCartGoodsModels.get(i).getNum());
					double price = Double.parseDouble(shoppingCartGoodsModels.get(i).getPrice());
					allPrice += geshu * price;
				}

			}
		}
		// Overwrites the total shown, dropping any freight that getFreight had added.
		tv_allprice.setText(df.format(allPrice));
	}

}
