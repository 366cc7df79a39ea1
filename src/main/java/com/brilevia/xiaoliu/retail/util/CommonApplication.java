/*
 * Holds the app's global state in static fields: service and web page addresses, the server
 * credentials, the logged-in user, the current city, values passed between screens, and the module
 * and request names used in XML request heads. onCreate only initialises the shared ImageLoader.
 * The static helpers send HTTP requests: getJson does a GET and swallows failures, post writes a
 * UTF-8 form body and returns the reply text, and getCartInfo and postMethod choose the address
 * for post. A non-200 reply becomes an empty string, so callers cannot tell it apart from an empty
 * body.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.Application;
import android.content.SharedPreferences;

import com.brilevia.xiaoliu.retail.frame.model.Order2Model;
import com.brilevia.xiaoliu.retail.frame.model.ReceivingAddressModel;
import com.brilevia.xiaoliu.retail.frame.model.ReturnGoodsMoneyModel;
import com.brilevia.xiaoliu.retail.frame.model.SerialnumberModel;
import com.brilevia.xiaoliu.retail.frame.model.OrderDetailsMolel;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserOrderCountModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 全局状态与服务器调用：登录用户、当前城市、接口地址，以及XML/JSON请求。
 */
public class CommonApplication extends Application {

	/* 接口地址：启动时由GetInitUrlListAsynctask从READ_JSON_URL取得的接口列表替换 */
	public static String WEBSERVICE_READ_JSON_URL = "http://www.retail.example/json";
	/**
	 * Mutable statics, so code that reads them later sees whatever value was assigned last.
	 */
	public static String WEBSERVICE_JSON_URL = "http://www.retail.example/json";
	// 为空表示启动配置尚未加载
	public static String WEBSERVICE_READ_URL = "";
	public static String WEBSERVICE_WRITE_URL = "http://www.retail.example/write";
	public static String WEBSERVICE_SMS_URL = "http://www.retail.example/sms";
	public static String WEBSERVICE_ORDER_URL = "http://www.retail.example/orders";
	public static String WEBSERVICE_MEDIA_URL = "http://www.retail.example/upload";

	/* 网页 */
	public static String WAP = "http://wap.retail.example";
	/**
	 * These addresses are built from WAP once, when the class loads; assigning WAP later does not
	 * change them.
	 */
	public static String WAP_GraphicDetails = WAP + "/goods/graphicDetails.do?type=app";
	public static String WAP_GUANYUXIAOLIU = WAP + "/about.html?version=";
	public static String WAP_BANGZHUZHONGXIN = WAP + "/help.html?type=app";
	public static String WAP_SHIYONGSHOUCE = WAP + "/manual.html";
	/**
	 * Callers append the goods key directly after the '='.
	 */
	public static String openShareUrl = WAP + "/goods/share.do?goodskey=";

	/* 接口用户名密码，由GetParameterFromNet取得 */
	public static String SERVER_NAME = "";
	/**
	 * HeadModel reads these on every getter call to fill each XML request head.
	 */
	public static String SERVER_PASS = "";

	/* 登录用户，空字符串表示未登录 */
	public static String USERKEY = "";
	/**
	 * ACCOUNT also fills the operator field of every XML request head, through
	 * HeadModel.getPeoplename.
	 */
	public static String ACCOUNT = "";
	public static String PASSWORD = "";
	public static String SECRETKEY = "";
	public static String SECRETTYPE = "";
	/**
	 * Not assigned in this class; it must be set elsewhere before anything reads it.
	 */
	public static SharedPreferences sp;
	public static UserMessageModel messageModel;
	public static UserOrderCountModel orderCountModel;

	/* 当前城市 */
	public static String PROVICE_CODE = "210000";
	/**
	 * Default location until something reassigns it; keep the codes and the name consistent when
	 * changing them.
	 */
	public static String CITY_CODE = "210100";
	public static String CITYNAME = "沈阳市";
	public static String AREA_CODE = "210102";

	/* 页面之间传递的状态 */
	public static String GOODSTYPE = "";
	/**
	 * One shared map for passing values between screens; entries stay for the life of the process
	 * unless removed.
	 */
	public static HashMap<String, Object> params = new HashMap<String, Object>();
	public static ReceivingAddressModel addressModel;
	public static ReceivingAddressModel ADDRESSMODEL;
	public static SerialnumberModel model;
	public static OrderDetailsMolel detailsMole;
	public static String ordercode;
	public static String shopkey;
	public static String shopname;
	public static int num;
	public static boolean FALG;
	public static boolean isAddOrder = true; // 购物车待加载：首次显示时加载
	public static boolean isUpdataAddress = true; // 确认订单页首次显示时加载地址
	public static boolean classFlag;
	/**
	 * Private with accessors, unlike the other hand-off fields.
	 */
	private static Order2Model evaluationData;
	private static ReturnGoodsMoneyModel returnGoodsMoneyModel;

	/* 模块 */
	public static final String USER_MODULAY = "user";
	public static final String LOGIN_MODULAY = "login";
	public static final String REGISUSER_MODULAY = "regisUser";
	public static final String SMS_MODULAY = "sms";
	public static final String GOODS_MODULAY = "goods";
	public static final String Goods = "goodsConsult";
	public static final String GOODSPV_MODULAY = "goodsPV";
	public static final String GOODSAFFIOXSBYKEY_MODULAY = "goodsAffix";
	public static final String COMMENTLIST_MOFULAY = "comment";
	public static final String Evaluation_MODULA = "evaluation";
	public static final String Shop = "shop";
	public static final String SORT_MODULAY = "home";
	public static final String NEWSCENTER_MODULAY = "news";
	public static final String PROMOTION_MODULAY = "promotion";
	public static final String CATEGORY_MODULA = "category";
	public static final String CHECK_MODULAR = "check";
	public static final String DELSHOPCAT_MODULA = "cart";
	public static final String SHOPCART_MODULAY = "cartUpdate";
	public static final String RECEIVINGADDRESS_MODULAY = "address";
	public static final String SELETEADDRESS_MODULA = "area";
	public static final String CANCELORDER_MODULA = "order";
	public static final String APPORDER_MODULAY = "appOrder";
	public static final String PAY_MODULAY = "pay";
	public static final String RETURNGOODS_MODULA = "returnGoods";
	public static final String ACTIVITY_MODULAR = "activity";
	public static final String appfight = "appfight";

	/* 请求 */
	public static final String USER_INFO = "queryUserInfo";
	public static final String USERLOGIN_INFO = "userLogin";
	public static final String REGISUSER_INFO = "regisUser";
	public static final String RESETPASSWORD_INFO = "resetPassword";
	public static final String UPDATEPW_INFO = "updatePassword";
	public static final String UPDATEUSERINFO_INFO = "updateUserInfo";
	public static final String SMS_INFO = "sendSms";
	public static final String FEEDBACK_INFO = "addFeedback";
	public static final String CONSULATION_INFO = "queryUserConsult";
	public static final String ADDGOODDETALI_INFO = "addGoodsCollect";
	public static final String GOODS_INFO = "queryGoodsCollect";
	public static final String CLASSIFYONEINFO = "queryGoodsType";
	public static final String HOTESALE_INFO = "queryGoodsList";
	public static final String GOODDETAIL_INFO = "queryGoodsDetail";
	public static final String GOODMESSAGE_INFO = "queryGoodsConsult";
	public static final String AddGoodsConsult = "addGoodsConsult";
	public static final String GOODSPV_INFO = "queryGoodsPV";
	public static final String GOODSPVLISTBYSKUKEY_INFO = "queryPVBySku";
	public static final String GOODSBYKEY_INFO = "querySkuByPV";
	public static final String GOODSAFFIOXSBYKEY_INFO = "queryGoodsAffix";
	public static final String COMMENTLIST_MOFULAY_INFO = "queryCommentList";
	public static final String Evaluation_INFO = "addEvaluation";
	public static final String QueryShopInfoByKey = "queryShopInfo";
	public static final String SORT_INFO = "querySort";
	public static final String TURNIMG_INFO = "queryTurnImg";
	public static final String FLOORHOME_INFO = "queryFloor";
	public static final String HOMESHOPlIST_INFO = "queryHomeGoods";
	public static final String NEWSCENTER_INFO = "queryNewsList";
	public static final String NEWSDETAIL_INFO = "queryNewsDetail";
	public static final String PROMOTION_INFO = "queryPromotion";
	public static final String CATEGORY_INFO = "queryCategory";
	public static final String QUERY_REQUESTNAME = "checkGoods";
	public static final String REQUESTNAME_MODULAY = "queryCart";
	public static final String ADDSHOPCART_INFO = "addCart";
	public static final String DELSHOPCAT_INFO = "deleteCart";
	public static final String UPDATESHOPCART_INFO = "updateCart";
	public static final String RECEIVINGADDRESS_INFO = "queryAddressList";
	public static final String RECEIVINGADDRESSITEM_INFO = "queryAddress";
	public static final String ADDRECEIVINGADDRESM_INFO = "addAddress";
	public static final String UPDATERECEIVINGADDRESM_INFO = "updateAddress";
	public static final String DELETERECEIVINGADDRESM_INFO = "deleteAddress";
	public static final String DEFAULTRECEIVINGADDRESM_INFO = "defaultAddress";
	public static final String SELETEADDRESS_INFO = "queryArea";
	public static final String STREETRECEIVINGADDRESM_INFO = "queryStreet";
	public static final String ADDORDER_MODULAY = "addOrder";
	public static final String CANCELORDER_INFO = "cancelOrder";
	public static final String DELETEORDER_INFO = "deleteOrder";
	public static final String GOODSRECEIPT_INFO = "receiptOrder";
	public static final String ORDERDETAIL_INFO = "queryOrderDetail";
	public static final String APPORDER_INFO = "queryOrderCount";
	public static final String ORDER1_INFO = "queryOrderAll";
	public static final String ORDER2_INFO = "queryOrderToPay";
	public static final String ORDER3_INFO = "queryOrderToSend";
	public static final String ORDER4_INFO = "queryOrderToReceive";
	public static final String ORDER5_INFO = "queryOrderToEvaluate";
	public static final String RETURN_MODULA = "queryReturnList";
	public static final String QUERYPAY_MODULAY = "querySerialnumber";
	public static final String QUERYPAYSTATUS_MODULAY = "queryPayStatus";
	public static final String RETURNGOODS_INFO = "addReturn";
	public static final String RETURNGOODSMONEY_INFO = "queryReturn";
	public static final String UPDATARETURN_INFO = "updateReturn";
	public static final String DELETERETURN_INFO = "deleteReturn";
	public static final String ACTIVITY_INFO = "queryMyActivity";
	public static final String GroupOrder_1 = "queryGroupAll";
	public static final String GroupOrder_2 = "queryGroupDoing";
	public static final String GroupOrder_3 = "queryGroupSuccess";
	public static final String GroupOrder_4 = "queryGroupFailed";

	@Override
	public void onCreate() {
		super.onCreate();
		// Stops the singleton ImageLoader from being initialised twice in one process.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	/**
	 * XML请求：写操作发往WRITE_URL，读操作发往READ_URL
	 */
	public static String getInfo(String requestStr, boolean isWrite) throws Exception {
		return XmlUtils.getInfo(requestStr, isWrite);
	}

	/**
	 * 订单、购物车一类的XML请求发往ORDER_URL；短信发往SMS_URL
	 */
	public static String getCartInfo(String requestStr, boolean isSms) throws Exception {
		// Both addresses are read at call time, so a replacement made after startup applies to the
		// next request.
		return post(isSms ? WEBSERVICE_SMS_URL : WEBSERVICE_ORDER_URL, requestStr);
	}

	/**
	 * 把支付宝的支付结果转给订单接口
	 */
	public static String postMethod(String content) throws Exception {
		// The path is appended to whatever ORDER_URL holds at the time of the call.
		return post(WEBSERVICE_ORDER_URL + "/alipay/notify", content);
	}

	/**
	 * GET请求，失败时返回空字符串
	 */
	public static String getJson(String url) {
		try {
			// The cast assumes an http or https URL; any other scheme fails the cast, falls into
			// the catch and returns empty.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 20 s, but each read blocks for at most 5 s.
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(5000);
			// A non-200 status, such as 404 or 500, returns empty without reading the error body.
			if (connection.getResponseCode() != 200) {
				return "";
			}
			return read(connection.getInputStream());
		} catch (Exception e) {
			// Failures are only logged, so callers get the same empty string as for a bad status.
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * POST请求，返回响应内容；非200时返回空字符串
	 */
	public static String post(String urlStr, String content) throws Exception {
		// Unlike getJson, connection and I/O errors reach the caller; only a non-200 status is
		// turned into an empty string.
		HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(5000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		// The body is sent as given, so callers must form-encode it first.
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream outputStream = connection.getOutputStream();
		outputStream.write(content.getBytes("UTF-8"));
		// Closing the stream ends the body before getResponseCode waits for the reply.
		outputStream.close();
		if (connection.getResponseCode() != 200) {
			return "";
		}
		return read(connection.getInputStream());
	}

	/**
	 * Collects the whole stream in memory in 4 KB chunks and decodes it as UTF-8 only once at the
	 * end, so multi-byte characters split across chunks still decode correctly.
	 */
	private static String read(InputStream inputStream) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = inputStream.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		inputStream.close();
		return out.toString("UTF-8");
	}

	/**
	 * 当前时间，用于列表的刷新时间
	 */
	public static String getdatetime() {
		// A new formatter on each call, using the device's default time zone and locale.
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
	}

	public static Order2Model getEvaluationData() {
		return evaluationData;
	}

	public static void setEvaluationData(Order2Model evaluationData) {
		CommonApplication.evaluationData = evaluationData;
	}

	public static ReturnGoodsMoneyModel getReturnGoodsMoneyModel() {
		return returnGoodsMoneyModel;
	}

	public static void setReturnGoodsMoneyModel(ReturnGoodsMoneyModel returnGoodsMoneyModel) {
		CommonApplication.returnGoodsMoneyModel = returnGoodsMoneyModel;
	}
}
