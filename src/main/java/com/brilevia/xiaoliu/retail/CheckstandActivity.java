/*
 * Drives the checkout screen for one order. It reads the order code and an optional return URL
 * from the launching intent, copies the order's consignee details into shared CommonApplication
 * state, and lets the user pick one of three payment channels. Pressing pay asks the server for a
 * serial number for the chosen channel, then launches the UnionPay control, runs Alipay on a
 * background thread, or sends a signed WeChat PayReq. UnionPay results return through
 * onActivityResult and Alipay results through mHandler, and both go through queryPayStatus before
 * the success screen opens. The model field must be filled by a successful serial-number reply
 * first, because payByWX and queryPayStatus both read it.
 */
package com.brilevia.xiaoliu.retail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.SerialnumberModel;
import com.brilevia.xiaoliu.retail.frame.net.GetPayStatusAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetSerialnumberAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.OrderDetailsAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.NetworkUtils;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.brilevia.xiaoliu.retail.util.MyAlertDialog;
import com.brilevia.xiaoliu.wxapi.pay.AplipayUtils;
import com.brilevia.xiaoliu.wxapi.pay.GetPrepayIdResult;
import com.brilevia.xiaoliu.wxapi.pay.MD5;
import com.brilevia.xiaoliu.wxapi.pay.PayResult;
import com.brilevia.xiaoliu.wxapi.pay.Util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description 收银台Activity
 */
@SuppressLint("NewApi")
public class CheckstandActivity extends BaseActivity {
	/** 未支付 */
	boolean payflag = false;
	/** 支付方式：1-银联；2-支付宝；3-微信 */
	private int way = 2;
	
	/** 返回的订单编号 */
	private String ordercode;

	/** 银联 */
	private RelativeLayout rl_yl;
	/** 支付宝 */
	private RelativeLayout rl_zfb;
	/** 微信 */
	private RelativeLayout rl_wx;
	/** 银联选择 */
	private ImageView iv_check_yl;
	/** 支付宝选择 */
	private ImageView iv_check_zfb;
	/** 微信选择 */
	private ImageView iv_check_wx;
	/** 确认支付 */
	private Button btn_pay;
	/**序列号Model*/
	private SerialnumberModel model;
	/**防重复提交是否等待，false：不等待*/
	boolean waitFlag = true;
	/**等待进度条*/
	private Dialog dialog;
	/** 支付宝支付结束 */
	private static final int SDK_PAY_FLAG = 1;
	/** 支付宝查询结束 */
	private static final int SDK_CHECK_FLAG = 2;
	
	/**
	 * Page to reopen in WebGoodsActivity when the user abandons the trade; read from the "url3"
	 * extra and may be null or empty, in which case leaving just finishes the activity.
	 */
	private String url;

	/**
	 * Cancels the progress dialog whenever the activity stops, so the spinner shown for the pay
	 * request is not left up when the user comes back.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * Also cancelled on resume, for example after returning from a payment screen, so a dialog
	 * opened before leaving is no longer showing.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (dialog != null) {
			dialog.cancel();
		}
	}

	/**
	 * When the UI is hidden, drops the progress dialog and requests a garbage collection; every
	 * other trim level is ignored.
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

		switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			if (dialog != null) {
				dialog.cancel();
			}
			System.gc();
			break;
		default:
			break;
		}
	}
	/**
	 * WeChat API handle created in onCreate and used by payByWX to register the app and send the
	 * PayReq.
	 */
	private IWXAPI api;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkstand);
		MyApplication.getInstance().addActivity(this);

		// 恢复默认配置
		Resources res = super.getResources();
		// A fresh Configuration reset with setToDefaults replaces the current resource
		// configuration; for example, a user font scale of 1.3 becomes 1.0 for these resources.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());

		api = WXAPIFactory.createWXAPI(this, null);
		
		Intent intent = getIntent();
		ordercode = intent.getStringExtra("OrderId");
		url = intent.getStringExtra("url3");
		// Shares the order code with other screens through CommonApplication; this activity's own
		// requests use the field copy.
		CommonApplication.ordercode=ordercode;
		
		// Order details load asynchronously; initView runs at once and does not wait for them.
		getOrderDetails();
		initView();
		
	}

	/**
	 * 获取订单详情
	 */
	private void getOrderDetails() {
		// Sends only the order code. A non-null reply replaces CommonApplication.addressModel with
		// a new model holding the consignee's phone, name and address; a null reply leaves the
		// previous shared address untouched.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ordercode", ordercode);
		OrderDetailsAsyncTask asyncTask = new OrderDetailsAsyncTask(this, map);
		asyncTask.setDetailsListener(new OrderDetailsAsyncTask.OrderDetailsListener() {
			
			@Override
			public void getOrderDetailsMolelResult(OrderDetailsMolel detailsMolels) {
				if (detailsMolels != null) {
			CommonApplication.addressModel=new ReceivingAddressModel();
					CommonApplication.addressModel.setUsertel(detailsMolels.getConsigneetel());
					CommonApplication.addressModel.setUsername(detailsMolels.getConsigneename());
					CommonApplication.addressModel.setAddress(detailsMolels.getConsigneeaddress());
				}
			}
		});
		asyncTask.execute((Void) null);
	
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		((TextView) findViewById(R.id.tv_center)).setText("收银台");
		// The header back area opens the same abandon-trade dialog as the hardware back key in
		// onKeyDown; the button labelled confirm is the one that leaves.
		LinearLayout ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyAlertDialog dialog = new MyAlertDialog(CheckstandActivity.this).builder()
						.setTitle("提示").setMsg("是否要放弃本次交易?")
						.setNegativeButton("确定", new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// With a non-empty url the buyer goes back to the goods web page;
								// otherwise the activity just closes.
								if(url!=null&&url.length()>0){
									Intent intent = new Intent(CheckstandActivity.this,WebGoodsActivity.class);
									intent.putExtra("url", url);
									startActivity(intent);
									finish();
								}else{
									finish();
								}
							}
						});
				// The cancel handler does no work of its own, so choosing it keeps the user on the
				// checkout screen.
				dialog.setPositiveButton("取消", new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					
					}
				});
				dialog.show();
			
				
			}
		});
		rl_zfb = (RelativeLayout) findViewById(R.id.rl_zfb);
		rl_wx = (RelativeLayout) findViewById(R.id.rl_wx);
		rl_yl = (RelativeLayout) findViewById(R.id.rl_yl);

		iv_check_zfb = (ImageView) findViewById(R.id.iv_check_zfb);
		iv_check_wx = (ImageView) findViewById(R.id.iv_check_wx);
		iv_check_yl = (ImageView) findViewById(R.id.iv_check_yl);

		btn_pay = (Button) findViewById(R.id.btn_pay);
		btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The pay flow starts only with a network connection. waitFlag guards against
				// double submission: it is cleared here and set back to true when the
				// serial-number reply arrives, so taps in between are ignored.
				if(NetworkUtils.isNetworkAvailable(CheckstandActivity.this)){
					if (waitFlag) {
						waitFlag = false;
						dialog = DialogUtils
								.showNetWritingDiaLog(CheckstandActivity.this);
						// way is sent as its decimal string; for example, 2 becomes "2" for
						// Alipay.
						getSerialnumber(way + "");
					}
				}else{
					Toast.makeText(CheckstandActivity.this, "操作失败，请检查网络", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Each channel row gets the same listener, which switches on the row's id.
		OnItemLinstenr(rl_zfb);
		OnItemLinstenr(rl_wx);
		OnItemLinstenr(rl_yl);

	}

	private void OnItemLinstenr(final RelativeLayout layout) {
		// clearChoose resets all three check images and sets way to 0, then the tapped row sets
		// way to 2, 3 or 1 and marks its own image selected, so exactly one of the three rows
		// shows selected after a tap.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (layout.getId()) {
				case R.id.rl_zfb:
					clearChoose();
					way = 2;
					iv_check_zfb.setBackground(getResources().getDrawable(
							R.drawable.zhifu1));
					break;
				case R.id.rl_wx:
					clearChoose();
					way = 3;
					iv_check_wx.setBackground(getResources().getDrawable(
							R.drawable.zhifu1));
					break;
				case R.id.rl_yl:
					clearChoose();
					way = 1;
					iv_check_yl.setBackground(getResources().getDrawable(
							R.drawable.zhifu1));
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * 获取序列号
	 * 
	 * @param payway
	 *            支付方式：1-银联；2-支付宝；3-微信
	 * 
	 */
	public void getSerialnumber(String payway ) {
		// The request carries the order code, paytype "1", the chosen payway and the user key from
		// CommonApplication; queryPayStatus sends paytype "0" instead.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("ordercode", ordercode);
		hashMap.put("paytype", "1");
		hashMap.put("payway", payway);
		hashMap.put("userkey", CommonApplication.USERKEY);
		GetSerialnumberAsyncTask asyncTask = new GetSerialnumberAsyncTask(this,
				hashMap);

		asyncTask.setHomeListListener(new GetSerialnumberAsyncTask.HomeListListener() {

			@Override
			public void getHomeListResult(SerialnumberModel serialnumberModel) {
				// The handler is re-enabled first, whatever the reply, so a null or rejected reply
				// does not block later attempts.
				waitFlag = true;

				// A timer cancels the progress dialog after 3000 ms as a fallback, on top of the
				// cancels done in the branches below.
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						if (dialog != null) {
							dialog.cancel();
						}
					}
				};
				timer.schedule(task, 3000);

				// Result code "0" with tip "0" dispatches to the channel in way; tips "1" and "2"
				// show a toast; codes "000010" and "300001" show the server's description. Any
				// other combination is left to the timer to close the dialog.
				if (serialnumberModel != null) {
					if (serialnumberModel.getResultcode().equals("0")) {
						if (serialnumberModel.getTip().equals("0")) {
							// The reply is stored both globally and in model; payByWX and
							// queryPayStatus read model, so it is set before dispatch.
							CommonApplication.model=serialnumberModel;
							model=serialnumberModel;
							// The channel is taken from the current value of way when the reply
							// arrives.
							switch (way) {
							case 1:
								payByYL(serialnumberModel);
								break;
							case 2:
								payByZFB(serialnumberModel);
								break;
							case 3:
								payByWX();
								break;
							default:
								break;
							}
						} else if (serialnumberModel.getTip().equals("1")) {
							Toast.makeText(CheckstandActivity.this, "亲，该订单已经支付！",
									Toast.LENGTH_SHORT).show();
							if(dialog!=null){
								dialog.cancel();
							}
						} else if (serialnumberModel.getTip().equals("2")) {
							Toast.makeText(CheckstandActivity.this,
									"亲，支付过于频繁请稍后再试！", Toast.LENGTH_SHORT).show();
							if(dialog!=null){
								dialog.cancel();
							}
						}
					}else if(serialnumberModel.getResultcode().equals("000010")){
						Toast.makeText(CheckstandActivity.this, serialnumberModel.getResultdesc(), Toast.LENGTH_SHORT).show();
						if(dialog!=null){
							dialog.cancel();
						}
					}else if(serialnumberModel.getResultcode().equals("300001")){
						Toast.makeText(CheckstandActivity.this, serialnumberModel.getResultdesc(), Toast.LENGTH_SHORT).show();
						if(dialog!=null){
							dialog.cancel();
						}
					}
				}else{
					if(dialog!=null){
						dialog.cancel();
					}
				}

			}
		});
		asyncTask.execute((Void) null);
	}

	/** 微信支付 */
	public void payByWX() {
		if (dialog != null) {
			dialog.cancel();
		}
		// Builds the PayReq from model: the serial number serves as the prepay id, and the nonce
		// and timestamp come from the same reply.
		PayReq request = new PayReq();
		request.appId = "YOUR_WX_APP_ID";
		request.partnerId = "YOUR_WX_PARTNER_ID";
		request.prepayId = model.getSerialnumber();
		request.packageValue = "Sign=WXPay";
		request.nonceStr = model.getWechatnoncestr();
		request.timeStamp = String.valueOf(model.getWechattimestamp());


		// Parameters are added in ascending name order because genAppSign concatenates them in
		// list order; reordering the adds would change the signature.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", request.appId));
		signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
		signParams.add(new BasicNameValuePair("package", request.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));

		request.sign = genAppSign(signParams);
		
		// registerApp is called right before sendReq on every payment.
		api.registerApp("YOUR_WX_APP_ID");
		api.sendReq(request);
	}
	
	private String genAppSign(List<NameValuePair> params) {
		// Joins each pair as name=value& and appends key= followed by the key string, then
		// MD5-hashes the bytes in the platform default charset and upper-cases the hex; for
		// example, pairs a=1 and b=2 hash the text a=1&b=2&key= plus the key.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WX_API_KEY");

		String appSign = MD5.getMessageDigest(sb.toString().getBytes())
				.toUpperCase();
		return appSign;
	}
	
	private GetPrepayIdResult getPrepayId(String url, String entity) {
		// Posts entity to url through Util.httpPost. A null or empty body returns a result marked
		// ERR_HTTP without parsing; otherwise the body is decoded with the platform default
		// charset and parsed into the result.
		GetPrepayIdResult result = new GetPrepayIdResult();

		byte[] buf = Util.httpPost(url, entity);
		if (buf == null || buf.length == 0) {
			// 接口调用失败
			result.localRetCode = GetPrepayIdResult.LocalRetCode.ERR_HTTP;
			return result;
		}
		String content = new String(buf);
		result.parseFrom(content);
		return result;
	}

	/**
	 * json解析出access_token
	 */
	public String parserJson(String jsonStr) {
		// Returns errmsg when errcode is present and non-null, otherwise access_token if present;
		// returns null when neither key is present or the text is not valid JSON.
		JSONObject jObject;
		try {
			jObject = new JSONObject(jsonStr);

			if (!jObject.isNull("errcode")) {
				return jObject.getString("errmsg");
			} else if (!jObject.isNull("access_token")) {
				return jObject.getString("access_token");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public void payByYL(SerialnumberModel serialnumberModel) {
		
		// Launches the UnionPay control only when a serial number is present, and its outcome
		// comes back through onActivityResult. The progress dialog is cancelled in either case.
		if (serialnumberModel.getSerialnumber() != null) {
		UPPayAssistEx.startPayByJAR(CheckstandActivity.this,
				PayActivity.class, null, null,
				serialnumberModel.getSerialnumber(), "00");
	}
	
		if(dialog!=null){
			dialog.cancel();
		}
	}

	/**
	 * 支付宝支付业务
	 * 
	 */
	public void pay(String subject,String desc,String price,String payOrderCode) {
		// 订单
		String tempPrice = RepeatUtils.decimalPrice(Float.parseFloat(price)/100.00f);
		// tempPrice is the price divided by 100 and then formatted; for example, "1250" becomes
		// 12.5 before RepeatUtils.decimalPrice. A non-numeric price makes Float.parseFloat throw
		// NumberFormatException.
		String orderInfo = AplipayUtils.getInstance().getOrderInfo(subject,desc, tempPrice,payOrderCode);
				
		// 对订单做签名
		String sign = AplipayUtils.getInstance().sign(orderInfo);
		// If encoding throws, the unencoded signature is kept and used in payInfo.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ AplipayUtils.getInstance().getSignType();

		// PayTask.pay blocks until the buyer finishes in the Alipay screen, so it runs on a new
		// thread and posts the raw result string to mHandler with what set to SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(CheckstandActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			// Only SDK_PAY_FLAG is handled. A status of "9000" asks the server to confirm through
			// queryPayStatus, with isPost true, the result text as content and payway 2; any other
			// status is dropped without a message.
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签
				String resultInfo = payResult.getResult();

				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					String payResultText = payResult.getResult();
					queryPayStatus(true, payResultText,2);
				}
				break;
			}
			}
		};
	};

	public void payByZFB(SerialnumberModel serialnumberModel) {
		// Semicolons in the goods name are replaced by commas before the order info is built, so
		// "tea;cup" becomes "tea,cup". The dialog is cancelled as soon as the pay thread starts,
		// not when payment ends.
		pay(serialnumberModel.getGoodsname().replace(";", ","),"商品详情", serialnumberModel.getTotalmoney(),serialnumberModel.getPayordercode());
		if(dialog !=null){
			dialog.cancel();
		}
	}

	/**
	 * 将Item平选框的图片选为未选中
	 */
	public void clearChoose() {
		// Setting way to 0 means callers must assign a channel afterwards; OnItemLinstenr does so
		// right after this call.
		way = 0;
		iv_check_zfb.setBackground(getResources().getDrawable(
				R.drawable.zhifu2));
		iv_check_wx.setBackground(getResources().getDrawable(R.drawable.zhifu2));
		iv_check_yl.setBackground(getResources().getDrawable(R.drawable.zhifu2));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		/*************************************************
		 * 处理银联手机支付控件返回的支付结果
		 ************************************************/
		if (data == null) {
			// A result with no Intent is ignored.
			return;
		}

		// The UnionPay outcome is read from the pay_result extra: success starts a server query
		// with isPost false and payway 1, fail shows a dialog, and cancel only logs. Any other
		// value does nothing.
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			// 通过商户后台查询支付结果
			queryPayStatus(false, "",1);
		} else if (str.equalsIgnoreCase("fail")) {
			msg = "支付失败！";
			showDialog(msg);
		} else if (str.equalsIgnoreCase("cancel")) {
			msg = "用户取消了支付";
			Log.i("ml", msg);
		}
	}
	
	private void queryPayStatus( boolean isPost , String content,int payway) {
		// Reads payordercode from model, so a successful serial-number reply must come first.
		// Sends the region codes from CommonApplication, paytype "0" and the numeric payway;
		// isPost and content are passed to GetPayStatusAsyncTask as given.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("payordercode", model.getPayordercode());
		hashMap.put("province", CommonApplication.PROVICE_CODE);
		hashMap.put("city", CommonApplication.CITY_CODE);
		hashMap.put("area", CommonApplication.AREA_CODE);
		hashMap.put("paytype", "0");
		hashMap.put("payway", payway);
		GetPayStatusAsyncTask asyncTask = new GetPayStatusAsyncTask(this,hashMap,isPost,content);

		asyncTask.setListener(new GetPayStatusAsyncTask.Listener() {

			@Override
			public void getResult(String resulCode) {
				// Code "0" opens PaySuccessActivity with orderdetal 1 and the order code and
				// closes checkout; "1" shows a failure toast; null or any other code leaves the
				// screen as it is.
				if (resulCode!=null) {
					if (resulCode.equals("0")) {
						Intent intent = new Intent(CheckstandActivity.this,
								PaySuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("orderdetal", 1);
						bundle.putString("ordercode", ordercode);
						intent.putExtras(bundle);
						startActivity(intent);
						CheckstandActivity.this.finish();
						
					} else if (resulCode.equals("1")) {
						Toast.makeText(CheckstandActivity.this, "支付失败",
								Toast.LENGTH_SHORT).show();
					}

				}

			}
		});
		asyncTask.execute((Void) null);
	
	
	}
	
	private void showDialog(String msg){
		// A system alert with one confirm button that only dismisses it; onActivityResult uses it
		// for the UnionPay failure message.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back keep their default handling; back is consumed and opens the same
		// abandon-trade dialog as the header back area.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		MyAlertDialog dialog = new MyAlertDialog(CheckstandActivity.this).builder()
				.setTitle("提示").setMsg("是否要放弃本次交易?")
				.setNegativeButton("确定", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (url != null && url.length() > 0) {
							Intent intent = new Intent(CheckstandActivity.this,
									WebGoodsActivity.class);
							intent.putExtra("url", url);
							startActivity(intent);
							finish();
						} else {
							finish();
						}

					}
				});
		dialog.setPositiveButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		dialog.show();

		return true; // 返回键只弹出提示，由"确定"离开
	}
}
