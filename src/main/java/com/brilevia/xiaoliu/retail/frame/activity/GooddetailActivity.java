/*
 * Shows one product's detail page. onCreate binds the views, reads goodskey and pricemarkkey from
 * the launching intent and loads the image carousel; every onResume fetches the product details,
 * the cart count and the favourite state again. When the detail result describes an item that is
 * on sale and in normal status, it fills the header, loads the graphic detail web page, enables
 * the buttons and starts the price, sales, inquiry, comment-count and comment-list requests, each
 * answered through a listener method of this activity. The cart and buy-now buttons open a bottom
 * dialog that chains the default SKU values, the full spec list, a SKU lookup, a price request and
 * a purchase check, then either adds to the cart or opens the order screen. Fields such as
 * goodsModels, shopkey, goodsKey, num, limitnum and inventorylevel are shared across these
 * callbacks, so the dialog depends on the detail result having set goodsModels first.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.ShopCardActivity;
import com.brilevia.xiaoliu.retail.AddOrderActivity;
import com.brilevia.xiaoliu.retail.GraphicDetailsActivity;
import com.brilevia.xiaoliu.retail.ImageInfoBigActivity;
import com.brilevia.xiaoliu.retail.frame.adapter.CardUpdataRightAdapter;
import com.brilevia.xiaoliu.retail.frame.adapter.CommentAdapter;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.GetUserCartNumModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsAffixsByKeyModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsCommentNumberModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsMessageNumModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPVModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPriceModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsSaleNumberModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsVModel;
import com.brilevia.xiaoliu.retail.frame.model.LimitInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.PriceModel;
import com.brilevia.xiaoliu.retail.frame.model.QueryCommentListModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.SkuModel;
import com.brilevia.xiaoliu.retail.frame.net.AddShopCartInfoAsyTask;
import com.brilevia.xiaoliu.retail.frame.net.AddShopCartInfoAsyTask.AddShopCarInfoListener;
import com.brilevia.xiaoliu.retail.frame.net.GetCommentNumberAsynTask;
import com.brilevia.xiaoliu.retail.frame.net.GetCommentNumberAsynTask.GetCommentNumListener;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsCheckInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsCheckInfoAsyncTask.GoodsCheckListener;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsIsCollectionTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsIsCollectionTask.GoodsIsCollectionListener;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsPVListAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsPVListAsyncTask.GetGoodsPVListener;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsPriceAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsPriceAsyncTask.GetGoodsPriceListener;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsSkuByPVKeyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsSkuByPVKeyAsyncTask.GetSkuListener;
import com.brilevia.xiaoliu.retail.frame.net.GetLimitInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.GetLimitInfoTask.GetLimitInfoListener;
import com.brilevia.xiaoliu.retail.frame.net.GetPVListBySkuKeyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetPVListBySkuKeyAsyncTask.GetPVBySkuListener;
import com.brilevia.xiaoliu.retail.frame.net.GetPriceTask;
import com.brilevia.xiaoliu.retail.frame.net.GetPriceTask.GetPirceListener;
import com.brilevia.xiaoliu.retail.frame.net.GetUserCartGoodsNumTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserCartGoodsNumTask.GetCartGoodsNumListener;
import com.brilevia.xiaoliu.retail.frame.net.GoodsAffixsByKeyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsAffixsByKeyAsyncTask.GoodsAffixsByKeyListener;
import com.brilevia.xiaoliu.retail.frame.net.GoodsDetailAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsDetailAsyncTask.GoodsListener;
import com.brilevia.xiaoliu.retail.frame.net.GoodsMessagesNumAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GoodsMessagesNumAsyncTask.GetGoodsMessNumListener;
import com.brilevia.xiaoliu.retail.frame.net.QueryCommentListAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.QueryCommentListAsyncTask.CommentListListener;
import com.brilevia.xiaoliu.retail.frame.net.QueryGoodsSaleAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.QueryGoodsSaleAsyncTask.GetSaleNumListener;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.frame.utils.ShareUtils1;
import com.brilevia.xiaoliu.retail.util.OrderGoodsListview;
import com.brilevia.xiaoliu.retail.frame.view.OperationPopWindow;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.ADInfo;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.CycleViewPager;
import com.brilevia.xiaoliu.retail.frame.view.viewpager.ViewFactory;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the listener interfaces of the network tasks it starts, so the affix, detail, price,
 * sales, inquiry-count, comment-count, favourite and comment-list results come back to the
 * overriding methods below.
 */
@SuppressLint("NewApi")
public class GooddetailActivity extends BaseActivity implements GoodsAffixsByKeyListener,GoodsListener,OnClickListener,GetGoodsPriceListener,GetSaleNumListener,GetGoodsMessNumListener,GetCommentNumListener,GoodsIsCollectionListener,CommentListListener {

    private ScrollView gooddetail_scrollbar;
	private Button addShopCar;//加入购物车
	private Button rightNowBuy;//立即购买


	/**
	 * Views of the purchase dialog. dialog() inflates them again each time it opens, so these
	 * fields always point at the most recently opened dialog.
	 */
	private View updataCardView;
	private Button btn_updata_affirm;
	private ImageView iv_updata_iamgeview, iv_close;
	private LinearLayout ll, ll_updata_minus, ll_updata_add;
	private ListView lv_updata_listView;
	private TextView tv_updata_inventorylevel, tv_updata_price, tv_num;
	private Dialog dialog;
	private Dialog dialogWriting;
	private String goodskeyIntent;
	/**
	 * Price-mark key sent with the price request, the cart add and the share link. It stays "-1"
	 * when the launching intent carries no pricemarkkey.
	 */
	private String pricemarkkeyIntent = "-1";
	private CycleViewPager cycleViewPager;
	/**
	 * Thumbnail URLs ("_s.png" form) used by the carousel and as the share image. Index i matches
	 * imageUrls at index i.
	 */
	private List<String> picList = new ArrayList<String>();
	/**
	 * Full-size picture URLs, passed whole to the enlarged image screen.
	 */
	private List<String> imageUrls = new ArrayList<String>();
	private ArrayList<ShoppingCartGoodsModel> allData;
	private TextView gooddetail_usename2;
	private TextView gooddetail_time2;
	private TextView gooddetail_username1;
	private TextView gooddetail_time1;
	private TextView gooddetail_service1;
	private TextView gooddetail_seedetail;
	private TextView gooddetail_describe;
	private TextView gooddetail_sendtime;
	private TextView gooddetail_advisory_detail;
	private TextView gooddetail_advisory_detail2;
	/**
	 * Spec properties shown in the dialog list. Their values' selected flags are what initView
	 * reads to build the SKU query, and dialog() clears and refills the list on each load.
	 */
	private ArrayList<GoodsPModel> goodsPModels = new ArrayList<GoodsPModel>();
	private ArrayList<GoodsPVModel> pvModels = new ArrayList<GoodsPVModel>();

	private TextView self_sale;//自营
	private TextView goodetail_title;//商品名称
	private TextView gooddetail_needpay;//商品价格
	private TextView oldpay;//商品原价
	private TextView goodddetail_zixun;//咨询
	CardUpdataRightAdapter cardUpdataRightAdapter;
	/**
	 * Shop key, copied from the detail result and used for the cart add, the order screen, the
	 * inquiry screen and the comment screens.
	 */
	String	shopkey;
	private TextView gooddeatil_sales_text;
	private ImageView gooddetail_advisory_iamge4;
	private ImageView gooddetail_advisory_iamge3;
	private ImageView gooddetail_advisory_iamge2;
	private ImageView gooddetail_advisory_iamge1;
	private ImageView good_detail_chuku;
	private ImageView gooddetail_Dealers;
	private String	defaultsku1;
	/**
	 * Product key as returned by the detail request, while goodskeyIntent is the key read from the
	 * intent. The limit, check and cart requests use this one.
	 */
	private String goodsKey;
	/**
	 * Inquiry count text. The value "0" sends a click to the empty inquiry screen, and any other
	 * value, null included, opens the inquiry list.
	 */
	String goodsmessgeNum;
	private SkuModel skuModel;
	private TextView paynum;
	private TextView gooddetail_evaluate_number;//评论条数
	private TextView gooddetail_activity;//活动
	int width = 0;
	int height = 0;
	/**
	 * Stock of the selected SKU, parsed in initView from the stock label. It is the upper bound
	 * for num in the add handler and the textWatcher.
	 */
	int inventorylevel ;//商品库存
	/**
	 * Quantity in the dialog. It is reset to 1 each time the spec list loads and kept between 1
	 * and the stock by the plus and minus handlers.
	 */
	int num;// 购买数量
	/**
	 * Per-purchase limit. A value of 0 or less means the add handler applies no limit.
	 */
	int limitnum;//限购数量
	/**
	 * Comment count text. As with the inquiry count, "0" chooses the empty comment screen.
	 */
	String	commentNum;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private boolean isError;
	private ArrayList<QueryCommentListModel> lists;
	private OrderGoodsListview listView;
	private 	CommentAdapter  commemtAdapter;
    ArrayList<GoodsModel> goodsModels;
	ArrayList<GoodsAffixsByKeyModel> goodAffixsModels;
	private WebView wv_mWebView;
	/**
	 * Set from the intent inside getGoodsResult and passed to the comment detail screen.
	 * getGoodsByGoodsKey declares a separate local of the same name.
	 */
	String floorkey1;
	/**
	 * 1 after a cart confirmation and 2 after a buy-now confirmation. onResume reruns initView
	 * when it is 2.
	 */
	int isType = 0;
    /**
     * Delivery type string from the detail result. getGoodsResult parses it as an int, and the
     * cart add sends it as presettype.
     */
    String peisontype;
	float y1 = 0;
    float y2 = 0;
    /**
     * Blocks a second confirm tap while a check request is running. It is set back to true when
     * the check returns or when the price turns out empty.
     */
    boolean waitFlag = true;
    Context mContext;

	RelativeLayout evaluate_ralativelayout;
	
	private RelativeLayout l_graphic_details;
	/**
	 * Created on each tap of the more button. openShare dismisses it, so openShare only works
	 * after that popup has been shown.
	 */
	private OperationPopWindow operationPopWindow;
	private RelativeLayout advisory;

	/**
	 * At TRIM_MEMORY_UI_HIDDEN both the memory and the disk image caches are cleared, so pictures
	 * are downloaded again when the page is shown next. Other levels do nothing here.
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
//		 在onTrimMemory()这个回调中，针对不值得保留的级别，去释放掉图片占用的内存空间。
		
		switch (level) {
		case TRIM_MEMORY_UI_HIDDEN:
			imageLoader.clearMemoryCache();
			imageLoader.clearDiskCache();
			System.gc();
			break;
		default:
			break;
		}
	}

    /**
     * Drops the context reference, clears both image caches and empties the carousel's view list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mContext !=null){
            mContext = null;
        }
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        views.clear();
        views = null;
        System.gc();
    }

    /**
     * Sets up the layout, the loading dialog, the comment list and the image options. It then
     * binds the click handlers and starts the picture request. Product data itself is requested in
     * onResume, which runs after this.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail);
        mContext = this;

        // Replaces the resources' configuration with a Configuration at its defaults, for example
        // font scale 1.0, for all resources of this activity.
        Resources res = super.getResources();    //Resource    类,里面有着应用中所使用到的各种资源数据
        Configuration config = new Configuration();     //Configuration    类,代表保存了所有用户配置的属性 ,用户的选项
        config.setToDefaults();//设置默认值
        res.updateConfiguration(config,res.getDisplayMetrics());

		// The loading dialog stays open until getGoodsResult cancels it.
		dialogWriting = DialogUtils.showNetWritingDiaLog(this);
		imageLoader = ImageLoader.getInstance();
		MyApplication.getInstance().addActivity(this);
		// Kept in a field because getGoodsAffixsByKey, getGoodsByGoodsKey and getGoodsResult all
		// read their keys from it. onNewIntent replaces it.
		intent = getIntent();
		lists = new ArrayList<QueryCommentListModel>();
		listView = (OrderGoodsListview) this.findViewById(R.id.comment_Listview);
		commemtAdapter = new CommentAdapter(lists, this, R.layout.comment_listview_item);
		listView.setAdapter(commemtAdapter);
		
		// A stub picture shows while images load. Images are cached on disk only, and RGB_565
		// takes 2 bytes per pixel where ARGB_8888 takes 4.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.build();
		initdata();
		// Sets goodskeyIntent and pricemarkkeyIntent before the first onResume, whose favourite
		// check reads goodskeyIntent.
		getGoodsAffixsByKey();
	}

	/**
	 * Runs on every return to the page, so the cart badge and the favourite flag show changes made
	 * on other screens.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        getGoodsByGoodsKey( );
		getUserCartNum();
        isCollection();
        // isType becomes 2 only from inside the purchase dialog, so the dialog's views exist when
        // initView runs here and refreshes the SKU, stock and price.
        if(isType==2){
            initView(isType);
        }

	}

	/**
	 * 获取购物车商品数量
	 */
	public void  getUserCartNum(){


		// Only a logged-in user, meaning a non-empty USERKEY, has a cart count to fetch. Otherwise
		// the badge is left as it is.
		if(CommonApplication.USERKEY.length()>0){

			GetUserCartGoodsNumTask cartGoodsNumTask = new GetUserCartGoodsNumTask(CommonApplication.PROVICE_CODE,CommonApplication.USERKEY,CommonApplication.CITY_CODE);
			cartGoodsNumTask.setGetCartGoodsNumListener(new GetCartGoodsNumListener() {
				@Override
				public void getParameterResult(final String jsonResult) {
					if(jsonResult!=null){
						GetUserCartNumModel cartNumModel = JsonUtils.fromJSON(GetUserCartNumModel.class, jsonResult);
						if(cartNumModel!=null){
							// A count of "3" shows the badge with 3, and a count of "0" hides the
							// badge.
							if(!cartNumModel.num.equals("0")){
								paynum.setVisibility(View.VISIBLE);
								paynum.setText(cartNumModel.num);
							}else{
								paynum.setVisibility(View.GONE);
							}
						}
					}
				}
			});
			cartGoodsNumTask.execute(new Void[]{null});
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than Back gets the default handling. Back only finishes this page.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		return true;
	}

	/**
	 * Binds the header, the web view and the bottom buttons. The cart and buy-now handlers use
	 * dialog(1) and dialog(2) respectively.
	 */
	public void initdata() {
		paynum = (TextView)findViewById(R.id.paynum);


		advisory = (RelativeLayout)findViewById(R.id.gooddetail_advisory_ralative);

		gooddetail_scrollbar = (ScrollView) findViewById(R.id.gooddetail_scrollbar);
		gooddetail_scrollbar.smoothScrollTo(0, 20);

        wv_mWebView = (WebView)findViewById(R.id.wv_mWebView);
		wv_mWebView.setVisibility(View.VISIBLE);

		LinearLayout rl_skip_shopcard = (LinearLayout)findViewById(R.id.rl_skip_shopcard);
		rl_skip_shopcard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// A logged-in user opens the cart with pagetype 2 and this product's key. Anyone
				// else is sent to the login screen.
				if(CommonApplication.USERKEY.length()>0){
					Intent intent = new Intent(GooddetailActivity.this,ShopCardActivity.class);
					intent.putExtra("pagetype", 2);
					intent.putExtra("goodskey", goodskeyIntent);
					startActivity(intent);
				}else{
					Intent intent = new Intent(GooddetailActivity.this,LoginActivity.class);
					startActivity(intent);
				}

				
			}
		});
		rightNowBuy = (Button) findViewById(R.id.rightNowBuy);
		rightNowBuy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog needs both a login and loaded details. When either is missing the tap
				// opens the login screen, even for a logged-in user whose details have not arrived
				// yet.
				if(CommonApplication.USERKEY.length()>0&&goodsModels!= null){
					dialog(2);
				}else {
					Intent intent = new Intent(GooddetailActivity.this,LoginActivity.class);
					startActivity(intent);
				}
				
			}
		});
		View gooddetail_back = findViewById(R.id.gooddetail_back);
		gooddetail_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.fl_gooddetail_more);
		final ImageView gooddetail_more = (ImageView)findViewById(R.id.gooddetail_more);
		gooddetail_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until the goods details have loaded. Before that, goodsModels is null.
				if(goodsModels == null){
					return;
				}
				// The popup is built for the first product model of the detail result.
				operationPopWindow = new OperationPopWindow(GooddetailActivity.this,goodsModels.get(0));
				operationPopWindow.showPopupWindow(gooddetail_more);

			}
		});
		//咨询
		advisory.setOnClickListener(this);

		//评论
		evaluate_ralativelayout = (RelativeLayout)this.findViewById(R.id.evaluate_ralativelayout);
		evaluate_ralativelayout.setOnClickListener(this);

		RelativeLayout comment_relative = (RelativeLayout) this.findViewById(R.id.evaluate_ralativelayout);
		comment_relative.setOnClickListener(this);

		RelativeLayout tuwen_detail = (RelativeLayout) this.findViewById(R.id.gooddetail_tuwen);
		tuwen_detail.setOnClickListener(this);

		LinearLayout want_advisoryLayout =(LinearLayout) findViewById(R.id.want_advisory);
		want_advisoryLayout.setOnClickListener(this);

		//加入购物车接口
		addShopCar = (Button) findViewById(R.id.addShopCar);
		addShopCar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same requirement as buy-now, but the dialog is opened in cart mode (type 1).
				if(CommonApplication.USERKEY.length()>0&&goodsModels!= null){
					dialog(1);
				}else{
					Intent intent = new Intent(GooddetailActivity.this,LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		
	}
	//判断商品是否已收藏
	public void isCollection(){
		// Uses goodskeyIntent, which is set in onCreate before the first onResume calls this.
		GetGoodsIsCollectionTask getGoodsIsCollectionTask = new GetGoodsIsCollectionTask(mContext,CommonApplication.USERKEY,goodskeyIntent);
		getGoodsIsCollectionTask.setGetCouponListener(this);
		getGoodsIsCollectionTask.execute(new Void[]{null});
	}
	@Override
	public void getUserCouponResult(String result) {
		// The result is kept only in the global flag: true when the server answers "0", false for
		// any other value, null included.
		if("0".equals(result)){
			CommonApplication.FALG=true;
		}else{
			CommonApplication.FALG=false;
		}
	}
	/**
	 * The link is openShareUrl followed by the goodskey, "&pricemarkkey=" and the price-mark key.
	 * For example, key "g1" with mark "-1" gives openShareUrl + "g1&pricemarkkey=-1". The first
	 * carousel thumbnail is the share image, so at least one picture must have loaded.
	 */
	public void openShare(){
		operationPopWindow.dismiss();
		ShareUtils1 shareUtils = new ShareUtils1(this);
		shareUtils.showShare(this,goodetail_title.getText().toString(),"示例商城",CommonApplication.openShareUrl + goodskeyIntent+"&pricemarkkey="+pricemarkkeyIntent,picList.get(0));
	}

	//第三方登陆回调需要添加
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the social SDK's SSO handler registered for this request code, which
		// finishes a third-party authorization. Requests without a handler are ignored.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

	}
	/**
	 * Opens the bottom spec dialog. Type 1 adds to the cart and type 2 buys now. It first asks for
	 * the default SKU's values, then the full spec list, marks the defaults, and lets initView
	 * fetch the SKU and price. The caller must ensure goodsModels is loaded. Any exception while
	 * building the dialog is printed and the dialog is not shown.
	 */
	public void dialog(final int type) {//1：加入购物车，2：立即购买
		try{
			LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog, null);
			dialog = new Dialog(this, R.style.bottomDialog);
			ll = (LinearLayout) view.findViewById(R.id.ll);
			updataCardView = LayoutInflater.from(mContext).inflate(R.layout.updata_card_view, null);
			tv_updata_price = (TextView) updataCardView.findViewById(R.id.tv_updata_price);
			tv_updata_inventorylevel = (TextView) updataCardView.findViewById(R.id.tv_updata_inventorylevel);
			btn_updata_affirm = (Button) updataCardView.findViewById(R.id.btn_updata_affirm);
			tv_num = (TextView) updataCardView.findViewById(R.id.tv_num);
			iv_updata_iamgeview = (ImageView) updataCardView.findViewById(R.id.iv_updata_iamgeview);
			iv_close = (ImageView) updataCardView.findViewById(R.id.iv_close);
			ll_updata_minus = (LinearLayout) updataCardView.findViewById(R.id.ll_updata_minus);
			ll_updata_add = (LinearLayout) updataCardView.findViewById(R.id.ll_updata_add);
			lv_updata_listView = (ListView) updataCardView.findViewById(R.id.lv_updata_listView);
			// The watcher re-enables the confirm button whenever the quantity text changes and num
			// is within stock.
			tv_num.addTextChangedListener(textWatcher);


			//默认属性查询接口
			HashMap<String, Object> paramsSkukey = new HashMap<String, Object>();
			// With no default SKU, no skukey is sent and the default values come from whatever the
			// server returns for that request.
			if(goodsModels.get(0).getDefaultsku() != null){
				paramsSkukey.put("skukey",goodsModels.get(0).getDefaultsku() );
			}
			GetPVListBySkuKeyAsyncTask pvListBySkuKeyAsyncTask = new GetPVListBySkuKeyAsyncTask(mContext,paramsSkukey);
			pvListBySkuKeyAsyncTask.setPvListener(new GetPVBySkuListener() {
				@Override
				public void getPVListBySkuResult(final ArrayList<GoodsPVModel> pModelsDefault) {

					/**
					 * 规格属性请求接口
					 */
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The full spec list is requested only after the default values arrive,
					// because the selection marking below needs both.
					params.put("goodskey", goodsModels.get(0).getGoodskey());
					GetGoodsPVListAsyncTask pvListAsyncTask = new GetGoodsPVListAsyncTask(GooddetailActivity.this.mContext, params);
					pvListAsyncTask.setPvListener(new GetGoodsPVListener() {
						@Override
						public void getGoodsPVListResult(final ArrayList<GoodsPModel> pModels) {
							// Marks each value whose vkey appears among the default SKU's values.
							// Properties are only scanned when their pkey matches a default pkey.
							if (pModels != null&&pModelsDefault != null) {
								// Cleared first so that opening the dialog again does not add the
								// properties twice.
								goodsPModels.clear();
								for (int i = 0; i < pModels.size(); i++) {
									for (int z = 0; z < pModelsDefault.size(); z++) {
										pModelsDefault.get(z).getPkey();
										pModels.get(i).getPkey();
										if (pModelsDefault.get(z).getPkey().equals(pModels.get(i).getPkey())) {
											for (int j = 0; j < pModels.get(i).getvModels().size(); j++) {
												for (int k = 0; k < pModelsDefault.size(); k++) {
													if (pModels.get(i).getvModels().get(j).getVkey().equals(pModelsDefault.get(k).getVkey())) {
														pModels.get(i).getvModels().get(j).setSelecte(true);
													}
												}
											}
										}
									}
								}
								goodsPModels.addAll(pModels);
								CardUpdataRightAdapter cardUpdataRightAdapter = new CardUpdataRightAdapter(goodsPModels, GooddetailActivity.this.mContext, R.layout.card_updata_item);
								// Each spec tap reruns initView with the same type, which fetches
								// the SKU, picture, stock and price again for the new selection.
								cardUpdataRightAdapter.setListener(new ListViewIndexListener() {
									@Override
									public void setOnClickListener(int position, int index) {
										initView(type);
									}


								});
								lv_updata_listView.setAdapter(cardUpdataRightAdapter);
								// The first initView uses the defaults marked above, so the dialog
								// opens showing the default SKU.
								initView(type);
								num = Integer.parseInt("1");
								// Empty JSON means no per-user limit record, and the product's own
								// limitcount is used. For example, a limitCount of "3" makes
								// limitnum 3.
								GetLimitInfoTask getLimitInfoTask = new GetLimitInfoTask(goodsKey,CommonApplication.USERKEY);
								getLimitInfoTask.setGetLimitInfoListener(new GetLimitInfoListener() {
									@Override
									public void getParameterResult(String jsonResult) {
										if(jsonResult.length()>0){
											LimitInfoModel limitInfoModel = JsonUtils.fromJSON(LimitInfoModel.class,
													jsonResult);
//									  限购数量
											limitnum = Integer.parseInt(limitInfoModel.limitCount);
										}else{
//									限购（单次或库存）
											limitnum = Integer.parseInt(goodsModels.get(0).getLimitcount());
										}
									}
								});
								getLimitInfoTask.execute(new Void[]{null});
								// The minus button stops at 1. From 1 a tap goes to 0 and is set
								// back to 1.
								ll_updata_minus.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										num--;
										if (num < 1) {
											num = 1;
											tv_num.setText(num + "");
										} else {
											tv_num.setText(num + "");
										}
									}
								});
								// Stock is checked before the limit. With stock 5 and limit 3, a
								// tap from 3 gives 4, which exceeds the limit, so num goes back to
								// 3 with a limit toast. With stock 5 and num 5, a tap gives 6, so
								// num goes to 5 with a stock toast. With stock 0, num falls to 0
								// and is raised to 1.
								ll_updata_add.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										num++;
										if (num > inventorylevel) {
											num = inventorylevel;
											if (num < 1) {
												num = 1;
												tv_num.setText(num + "");
											} else {
												Toast.makeText(GooddetailActivity.this, "商品超过库存", Toast.LENGTH_SHORT).show();
												tv_num.setText(inventorylevel + "");
											}

										} else if (limitnum > 0) {
											if (num > limitnum) {
												num = limitnum;
												tv_num.setText(num + "");
												Toast.makeText(GooddetailActivity.this, "商品单次限购" + limitnum, Toast.LENGTH_SHORT).show();
											} else {
												tv_num.setText(num + "");
											}
										} else {
											tv_num.setText(num + "");
										}
									}
								});
							}
						}
					});
					pvListAsyncTask.execute(new Void[]{null});
				}
			});

			pvListBySkuKeyAsyncTask.execute(new Void[]{null});
			// Close only cancels the dialog. The spec list and num stay until the next dialog()
			// reloads them.
			iv_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					cardUpdataRightAdapter = null;
					dialog.cancel();
				}
			});
			ll.addView(updataCardView);
			dialog.setContentView(view);
			dialog.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}






	/**
	 * Only afterTextChanged acts. It compares the field num with the stock, not the typed text,
	 * and never disables the button.
	 */
	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			if(num<=inventorylevel){
				btn_updata_affirm.setEnabled(true);
				btn_updata_affirm.setBackgroundResource(R.drawable.button_shape);
			}
		}
	};



	/**
	 * A null stock shows "0", so initView's parse then gives a stock of 0 instead of failing.
	 */
	public void setViewContent(String skupic, String stocknumber) {
		imageLoader.displayImage(skupic, iv_updata_iamgeview, options);
		if (stocknumber != null) {
			tv_updata_inventorylevel.setText(stocknumber);
		} else {
			tv_updata_inventorylevel.setText("0");
		}
	}
	/**
	 * Joins the selected value keys into a comma-ended string and the spec labels into a
	 * "name:value;" string. For example, Color=Red and Size=M give "Color:Red;Size:M;". It then
	 * looks up the SKU, shows its picture and stock, fetches its price and sets the confirm
	 * action. Each call replaces the confirm listener, so the latest selection is the one bought.
	 */
	public void initView(final int type) {
		// Enabled again here because a failed check or an empty price may have disabled the button
		// for the previous selection.
		btn_updata_affirm.setEnabled(true);
		btn_updata_affirm.setBackgroundResource(R.drawable.button_shape);
		StringBuffer svKey = new StringBuffer();
		final StringBuffer svName = new StringBuffer();
		for (int w = 0; w < goodsPModels.size(); w++) {
			for (int i = 0; i < goodsPModels.get(w).getvModels().size(); i++) {
				if (goodsPModels.get(w).getvModels().get(i).isSelecte) {
					svKey.append(goodsPModels.get(w).getvModels().get(i).getVkey() + ",");
					svName.append(goodsPModels.get(w).getPname()+":"+goodsPModels.get(w).getvModels().get(i).getVname()+";");
				}
			}
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		//vkey:属性值key
		params.put("vkey", svKey);
		//goodskey:商品key
		params.put("goodskey", goodsModels.get(0).getGoodskey());
		GetGoodsSkuByPVKeyAsyncTask skuByPVKeyAsyncTask = new GetGoodsSkuByPVKeyAsyncTask(this.mContext, params);
		skuByPVKeyAsyncTask.setSkuListener(new GetSkuListener() {
			@Override
			public void getSkuResult(final SkuModel skuModel) {
				if (skuModel != null) {
					// The thumbnail URL is built by putting "_s" before ".png", e.g. "a/b.png"
					// becomes "a/b_s.png". A SKU picture URL without ".png" is used as it is.
					int pngIndex = skuModel.getSkupic().indexOf(".png");
					String skupciUrl = pngIndex >= 0 ? skuModel.getSkupic().substring(0, pngIndex) + "_s.png" : skuModel.getSkupic();
					setViewContent(skupciUrl, skuModel.getStocknumber());
					// The stock is read back from the label, so a null stock from the server
					// becomes 0 through setViewContent.
					inventorylevel = Integer.parseInt(tv_updata_inventorylevel.getText().toString());
                    // The price is requested for this SKU with the price-mark key from the intent,
                    // "-1" when the intent has none.
                    GetPriceTask priceTask = new GetPriceTask(goodsModels.get(0).getGoodskey(),skuModel.getSkukey(),pricemarkkeyIntent);
                    priceTask.setGetPirceListener(new GetPirceListener() {
                        @Override
                        public void getParameterResult(String jsonResult) {
                            if(jsonResult!=null){
                                final PriceModel priceModel = JsonUtils.fromJSON(PriceModel.class, jsonResult);

                                tv_updata_price.setText("¥" + priceModel.currentPrice);
                                btn_updata_affirm.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The flag is cleared before any request starts. Every
                                        // path that ends the attempt sets it back to true so that
                                        // the next tap works.
                                        if(waitFlag){
                                            waitFlag = false;
                                            // An empty current price disables the button and shows
                                            // a toast instead of starting a check.
                                            if(priceModel.currentPrice.equals("")){
                                                waitFlag = true;
                                                btn_updata_affirm.setEnabled(false);
                                                btn_updata_affirm.setBackgroundResource(R.drawable.button_shape2);
                                                Toast.makeText(mContext, "亲，这个商品没有价格丫！", Toast.LENGTH_SHORT).show();
                                            }else{
                                                final String skukey = skuModel.getSkukey();

                                                switch (type) {
                                                    // Cart mode sends the check with style "1". A
                                                    // non-null result is a refusal: its description is
                                                    // shown and the button is disabled. A null result
                                                    // goes on to add to the cart.
                                                    case 1:
                                                        isType = 1;
                                                        HashMap<String, Object> checkInfoParam = new HashMap<String, Object>();
                                                        checkInfoParam.put("userkey", CommonApplication.USERKEY);
                                                        checkInfoParam.put("goodskey", goodsKey);
                                                        checkInfoParam.put("skukey", skukey);
                                                        checkInfoParam.put("num", num);
                                                        checkInfoParam.put("style", "1");
                                                        GetGoodsCheckInfoAsyncTask checkInfoAsyncTask = new GetGoodsCheckInfoAsyncTask(mContext, checkInfoParam);
                                                        checkInfoAsyncTask.setCheckListener(new GoodsCheckListener() {
                                                            @Override
                                                            public void getCheckListener(final CheckInfoModel result) {
                                                                waitFlag = true;
                                                                if (result != null) {
                                                                    btn_updata_affirm.setEnabled(false);
                                                                    btn_updata_affirm.setBackgroundResource(R.drawable.button_shape2);
                                                                    Toast.makeText(mContext, result.getCheckdesc(), Toast.LENGTH_SHORT).show();
                                                                } else {

                                                                    /* 车里添加商品
                                                                       限制商品数量*/
                                                                    HashMap<String, Object> params = new HashMap<String, Object>();
                                                                    params.put("accountnum", CommonApplication.USERKEY);// 客户Key//顾客
                                                                    params.put("shopkey", shopkey);// 店铺Key
                                                                    params.put("goodskey", goodsKey);// 商品Key
                                                                    params.put("skukey", skukey);// sku商品规格key
                                                                    params.put("num", num);//加入商品数量
                                                                    // Delivery type from the detail result. The existing
                                                                    // note lists 0 as default, 1 as 3+3 and 2 as next
                                                                    // day.
                                                                    params.put("presettype", peisontype);//默认0；1：3+3；2：次日达
                                                                    params.put("pricemarkkey", pricemarkkeyIntent);
                                                                    params.put("province", CommonApplication.PROVICE_CODE);// 省
                                                                    params.put("city", CommonApplication.CITY_CODE);// 市
                                                                    AddShopCartInfoAsyTask addShopInfoTask = new AddShopCartInfoAsyTask(
                                                                            mContext, params);
                                                                    addShopInfoTask
                                                                            .setAddShopCarInfoListener(new AddShopCarInfoListener() {
                                                                                @Override
                                                                                public void AddShopCarInfoResult(
                                                                                        String result) {
                                                                                    if (result != null) {
                                                                                        // A result of "0" means the item was added: the
                                                                                        // global isAddOrder flag is set, the badge is
                                                                                        // refreshed and the dialog closes. Any other
                                                                                        // non-null result shows the cart-full toast and
                                                                                        // closes the dialog. A null result leaves the dialog
                                                                                        // open.
                                                                                        if (result.equals("0")) {
                                                                                            CommonApplication.isAddOrder = true;
                                                                                            Toast.makeText(GooddetailActivity.this, "已加入购物车",
                                                                                                    Toast.LENGTH_SHORT).show();
                                                                                            getUserCartNum();//更新购物车数量
                                                                                            dialog.cancel();
                                                                                        } else {
                                                                                            Toast.makeText(GooddetailActivity.this, "亲，购物车已达上限！",
                                                                                                    Toast.LENGTH_SHORT).show();
                                                                                            dialog.cancel();
                                                                                        }
                                                                                    }
                                                                                }
                                                                            });
                                                                    addShopInfoTask.execute(new Void[]{null});
                                                                }
                                                            }
                                                        });
                                                        checkInfoAsyncTask.execute(new Void[]{null});
                                                        break;
                                                    // Buy-now sends the same check with style "0". A
                                                    // null result builds a one-item list from the price
                                                    // and detail models and opens the order screen with
                                                    // orderType "0" instead of going through the cart.
                                                    case 2://立即购买

                                                        isType = 2;
                                                        final HashMap<String, Object> checkInfoParam2 = new HashMap<String, Object>();
                                                        checkInfoParam2.put("userkey", CommonApplication.USERKEY);
                                                        checkInfoParam2.put("goodskey", goodsKey);
                                                        checkInfoParam2.put("skukey", skukey);
                                                        checkInfoParam2.put("num", num);
                                                        checkInfoParam2.put("style", "0");
                                                        GetGoodsCheckInfoAsyncTask checkInfoAsyncTask2 = new GetGoodsCheckInfoAsyncTask(mContext, checkInfoParam2);
                                                        checkInfoAsyncTask2.setCheckListener(new GoodsCheckListener() {
                                                            @Override
                                                            public void getCheckListener(CheckInfoModel result) {
                                                                waitFlag = true;
                                                                if (result != null) {
                                                                    btn_updata_affirm.setEnabled(false);
                                                                    btn_updata_affirm.setBackgroundResource(R.drawable.button_shape2);
                                                                    Toast.makeText(mContext, result.getCheckdesc(), Toast.LENGTH_SHORT).show();
                                                                } else {
                                                                    Intent intent = new Intent(GooddetailActivity.this, AddOrderActivity.class);
                                                                    List<ShoppingCartGoodsModel> list = new ArrayList<ShoppingCartGoodsModel>();
                                                                    ShoppingCartGoodsModel model = new ShoppingCartGoodsModel();
                                                                    model.setAddtime(goodsModels.get(0).getAddtime());
                                                                    model.setGoodskey(priceModel.goodsKey);
                                                                    model.setGoodsname(goodsModels.get(0).getGoodsname());
                                                                    model.setGoodspice(priceModel.currentPrice);
                                                                    model.setInventorylevel(goodsModels.get(0).getGoodscount());
                                                                    model.setLimitnum(goodsModels.get(0).getLimitcount());
                                                                    model.setNum(num + "");
                                                                    model.setOldPrice(priceModel.originalPrice);
                                                                    model.setOnsale(goodsModels.get(0).getOnsale());
                                                                    model.setPresettype(goodsModels.get(0).getPeisongtype());
                                                                    model.setPrice(priceModel.currentPrice);
                                                                    model.setPricemarkkey(priceModel.priceMarkKey);
                                                                    model.setSkuKey(priceModel.skuKey);
                                                                    model.setGoodspicurl(skuModel.getSkupic());
                                                                    model.setSlect(true);
                                                                    list.add(model);
                                                                    // Set after the model was added to the list. The
                                                                    // list holds the same object, so the specification
                                                                    // still reaches the order screen.
                                                                    model.setSpecification(svName.toString());
                                                                    // ArrayList is Serializable, which lets the list
                                                                    // travel as an intent extra.
                                                                    intent.putExtra("cardList", (Serializable) list);
                                                                    intent.putExtra("shopkey", shopkey);
                                                                    intent.putExtra("orderType", "0");// 立即购买的将是否购物车去掉
                                                                    startActivity(intent);
                                                                    dialog.cancel();
                                                                }
                                                            }
                                                        });
                                                        checkInfoAsyncTask2.execute(new Void[]{null});
                                                        break;

                                                    default:
                                                        break;
                                                }

                                            }
                                        }

                                    }
                                });
                            }
                        }
                    });
                    priceTask.execute(new Void[]{null});
				}
			}
		});
		skuByPVKeyAsyncTask.execute(new Void[]{null});


	}

	/**
	 * 商品详情页：商品图片
	 */
	private void getGoodsAffixsByKey() {
        // Keys are read once here. A missing pricemarkkey falls back to "-1".
        goodskeyIntent = intent.getStringExtra("goodskey");
		pricemarkkeyIntent = intent.getStringExtra("pricemarkkey");
		if(pricemarkkeyIntent==null){
			pricemarkkeyIntent = "-1";
		}
		//根据商品Key查询商家商品图片列表
		GoodsAffixsByKeyAsyncTask goodsAffixsByKeyAsyncTask = new GoodsAffixsByKeyAsyncTask(goodskeyIntent);
		goodsAffixsByKeyAsyncTask.setGoodsAffixsListener(this);
		goodsAffixsByKeyAsyncTask.execute(new Void[]{null});
	}
	@Override
	public void getGoodsAffixsResult(ArrayList<GoodsAffixsByKeyModel> goodsAffixsBykeyModel) {

		// A null list ends here without building the carousel, while an empty list reaches
		// initialize, which returns on its own.
		if(	goodsAffixsBykeyModel!=null){
			for (int i =0;i<goodsAffixsBykeyModel.size();i++){
				String url = goodsAffixsBykeyModel.get(i).getAffURL();
				// Same rule as the SKU picture: "x.png" becomes "x_s.png" for the carousel. The
				// full URL goes into imageUrls for the enlarged view. An affix URL without ".png"
				// is used as it is.
				int pngIndex = url.indexOf(".png");
				String disposeUrl  = pngIndex >= 0 ? url.substring(0,pngIndex)+"_s.png" : url;
				picList.add(disposeUrl);
				imageUrls.add(url);
			}
		}else {
			return;
		}
		initialize();
	}
    private List<ADInfo> infos = new ArrayList<ADInfo>();
    private List<ImageView> views = new ArrayList<ImageView>();
    /**
     * The pager gets views as [last, all images in order, first], so N images give N + 2 views,
     * e.g. 3 images give [c, a, b, c, a]. The extra copies at both ends let it wrap around. With
     * an empty picList no views are set.
     */
    private void initialize() {
		// Looks up the carousel fragment declared in the layout. The ADInfo and view lists are
		// added to, so each call appends to earlier entries.
		cycleViewPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.viewPage_out);
		int i;
		for (i = 0; i < picList.size(); i++) {
			ADInfo info = new ADInfo();
			info.setUrl(picList.get(i).toString());
			infos.add(info);
		}
		if (infos.isEmpty()) {
			return;
		}
		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(this,
				infos.get(infos.size() - 1).getUrl()));
		for (i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(this, infos.get(i).getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(this, infos.get(0).getUrl()));
		// 设置循环，在调用setData方法前调用
		cycleViewPager.setCycle(true);
		// 在加载数据前设置是否循环
		cycleViewPager.setData(views, infos, mAdCycleViewListener);
		cycleViewPager.setWheel(true);
		// 设置轮播时间
		cycleViewPager.setTime(2000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	/**
	 * A tap opens the enlarged viewer with every full-size URL. The tapped position is not passed
	 * along.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
				Intent intent = new Intent(GooddetailActivity.this,ImageInfoBigActivity.class);
				intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageUrls);
				startActivity(intent);
			}
		}
	};

	//商品详情页相关接口
	/*根据商品Key查询商品信息
	 */
	private void getGoodsByGoodsKey() {
		// Reads the key from the intent field on each call, so an intent given to onNewIntent is
		// used at the next onResume.
		String floorkey1 = intent.getStringExtra("goodskey");
		GoodsDetailAsyncTask goodsAsyncTask = new GoodsDetailAsyncTask(floorkey1);
		goodsAsyncTask.setGoodsListener(this);
		goodsAsyncTask.execute(new Void[]{null});
	}
	/**
	 * Only items that are on sale ("0") and in normal status ("0") load the detail page, unlock
	 * the buttons and start the price, sales, inquiry and comment requests. goodsModels is set
	 * only on that path, so the cart and buy buttons stay behind their null checks otherwise. The
	 * loading dialog is closed on every result.
	 */
	@Override
	public void getGoodsResult(ArrayList<GoodsModel> goodsModel) {
		// A null or empty result skips everything except closing the loading dialog below.
		if (goodsModel!= null&&goodsModel.size()>0) {         //加载图文详情

            if(goodsModel.get(0).getOnsale().equals("0")&&goodsModel.get(0).getStatus().equals("0")){
                // The web page URL joins WAP_GraphicDetails with goodskey, userkey, goodstype and
                // a province/city pair. For example, province "11" and city "01" give
                // dataProCityStr=11_01.
                String url = CommonApplication.WAP_GraphicDetails+"&goodskey="+goodskeyIntent+"&userkey="+CommonApplication.USERKEY+"&goodstype="+goodsModel.get(0).getGoodstype()+"&dataProCityStr="+CommonApplication.PROVICE_CODE+"_"+CommonApplication.CITY_CODE;

                wv_mWebView.loadUrl(url);
                WebSettings settings = wv_mWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setUseWideViewPort(true);  //将图片调整到适合WebView的大小
                settings.setSupportZoom(true);
                wv_mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i("ml",url);
                        // A link with jumptype=1 opens another detail page. Its key is the text
                        // between the last "goodskey=" and the last "&pricemarkkey", so
                        // "…goodskey=abc&pricemarkkey=2" gives "abc". The +9 skips the nine
                        // characters of "goodskey=". Any other link loads in this same view.
                        if(url.contains("jumptype=1")){
                            //shouldOverrideUrlLoading：指定当前加载的页面使用我们的WebView加载，返回true表明点击网页里面的链接还是在
                            //当前的webview里跳转，不跳到浏览器那边。
                            int u = url.lastIndexOf("goodskey=");
                            int u2 = url.lastIndexOf("&pricemarkkey");
                            String goodskey = url.substring(u+9, u2);
                            Intent intent = new Intent(GooddetailActivity.this,GooddetailActivity.class);
                            intent.putExtra("goodskey", goodskey);
                            startActivity(intent);
                        }else{
                            view.loadUrl(url);
                        }
                        // True in both branches, so the system browser never receives the link.
                        return true;
                    }

                });
                //加入购物车和立即购买接口可用性
                GoodsModel model = goodsModel.get(0);

                addShopCar.setEnabled(true);
                addShopCar.setBackgroundResource(R.color.lijizhuce);
                rightNowBuy.setEnabled(true);
                rightNowBuy.setBackgroundResource(R.color.money);

                // The buttons are enabled first and then disabled again when the product's city
                // differs from the current city code.
                if(!model.getCity().equals(CommonApplication.CITY_CODE)){
                    addShopCar.setEnabled(false);
                    addShopCar.setBackgroundResource(R.drawable.button_shape2);
                    rightNowBuy.setEnabled(false);
                    rightNowBuy.setBackgroundResource(R.drawable.button_shape2);
                }
                // From here on the cart, buy-now, more and graphic-detail handlers see loaded
                // details.
                goodsModels = goodsModel;

				self_sale =(TextView)findViewById(R.id.self_sale);//自营标志的


				goodetail_title = (TextView)findViewById(R.id.gooddetail_title);

				gooddetail_describe = (TextView) findViewById(R.id.gooddetail_contentdescribed);

				gooddetail_sendtime = (TextView) findViewById(R.id.gooddetail_sendtime);
				gooddetail_service1 = (TextView) findViewById(R.id.gooddetail_service1);//服务时间
                gooddetail_seedetail = (TextView) findViewById(R.id.gooddetail_seedetail);
				good_detail_chuku = (ImageView) findViewById(R.id.good_detail_chuku);

				// Every model overwrites the same fields, so the last one wins, and each model
				// starts its own set of price, sales, inquiry and comment requests. A one-item
				// result therefore starts one of each.
				for (int i =0; i<goodsModel.size();i++){

					goodsModel.get(i).getGoodskind();
					String goodsname = goodsModel.get(i).getGoodsname();
					peisontype= goodsModel.get(i).getPeisongtype();
					String  salestitle = goodsModel.get(i).getSaletitle();//副标题
					shopkey= goodsModel.get(i).getShopkey();
					defaultsku1= goodsModel.get(i).getDefaultsku();
					goodsKey= goodsModel.get(i).getGoodskey();
					String Serveinfo = goodsModel.get(i).getServeinfo();//服务周期
					String goodscount = goodsModel.get(i).getGoodscount();
						Log.d("hello", goodscount);
						//是否自营
						self_sale.setText("自营");
						goodetail_title.setText(goodsname);//商品名称
						gooddetail_describe.setText(salestitle);//商品副标题

						gooddetail_service1.setText(Serveinfo);
                    // Delivery type 1 shows the 3+3 label and icon, 2 shows the next-day label and
                    // icon, and any other number shows the appointment label. A non-numeric value
                    // makes parseInt throw.
                    int num2 = Integer.parseInt(peisontype);
						if(num2==1){//3+3
							gooddetail_sendtime.setText("3+3宅配");
							good_detail_chuku.setBackground(getResources().getDrawable(R.drawable.chuku_cp));
						}else if (num2 == 2){
							gooddetail_sendtime.setText("次日达");
							good_detail_chuku.setBackground(getResources().getDrawable(R.drawable.cirisong));
						}else{
							gooddetail_sendtime.setText("预约时间");
						}

						floorkey1 = intent.getStringExtra("goodskey");
						
						// The price of the default SKU fills the header price, and
						// getGoodsPriceResult receives it.
						GetGoodsPriceAsyncTask goodsPriceAsyncTask = new GetGoodsPriceAsyncTask(floorkey1,defaultsku1);
						goodsPriceAsyncTask.setGetGoodsPriceListener(this);
						goodsPriceAsyncTask.execute(new Void[]{null});

						//请求销量
						QueryGoodsSaleAsyncTask qureyGoodsSaleAsyncTask = new QueryGoodsSaleAsyncTask(floorkey1);
						qureyGoodsSaleAsyncTask.setGetSaleNumListener(this);
						qureyGoodsSaleAsyncTask.execute(new Void[]{null});

						//请求咨询数
						GoodsMessagesNumAsyncTask goodsMessageNumAsyncTask = new GoodsMessagesNumAsyncTask(floorkey1);
						goodsMessageNumAsyncTask.setGetGoodsMessageNumListener(this);
						goodsMessageNumAsyncTask.execute(new Void[]{null});

						//请求评论数
						GetCommentNumberAsynTask CommentNumAsyncTask = new GetCommentNumberAsynTask(floorkey1);
						CommentNumAsyncTask.setCommentNumberListener(this);
						CommentNumAsyncTask.execute(new Void[]{null});
						
						//请求评论内容
						HashMap<String ,Object> params  = new HashMap<String ,Object>();
						// Asks for the comment range fromnum 1 to tonum 2 for this shop and
						// product.
						params.put("fromnum",1);
						params.put("tonum",2);
						params.put("shopkey",shopkey);
						params.put("goodskey",floorkey1);
						QueryCommentListAsyncTask commentListNumAsyncTask = new QueryCommentListAsyncTask(params);
						commentListNumAsyncTask.setCommentListListener(this);
						commentListNumAsyncTask.execute(new Void[]{null});
						
				}
			}else if(goodsModel.get(0).getOnsale().equals("1")){//status=0 该商品在有效期内  onsale:0-正常销售1-已下架2-待上架status:商品状态0：正常状态，1：冻结，2：删除 3,日期过期不可以购买
                DialogUtils.showConfirmDiaLog(GooddetailActivity.this, R.layout.dialog_confirm, "亲，商品已下架！", false);
            }else if(goodsModel.get(0).getOnsale().equals("2")){
                Bitmap bitmap = BitmapFactory.decodeStream(null, null, null);
                if (bitmap != null) {
                    bitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);
                }
                DialogUtils.showConfirmDiaLog(GooddetailActivity.this, R.layout.dialog_confirm, "亲，商品待上架！",false);
            }else if(goodsModel.get(0).getStatus().equals("2")){
                DialogUtils.showConfirmDiaLog(GooddetailActivity.this,R.layout.dialog_confirm, "亲，商品已删除！",false);
            }
        }
        // Runs for every result, including null, empty and unavailable items.
        dialogWriting.cancel();
    }
	/*点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The product type is added only when details have loaded. Before that, only the key is
		// passed.
		case R.id.gooddetail_tuwen://跳转至图文详情
			Intent intent = new Intent(this,GraphicDetailsActivity.class);
			intent.putExtra("goodskeyIntent", goodskeyIntent);
			if(goodsModels!= null){
				intent.putExtra("goodstype", goodsModels.get(0).getGoodstype());
			}
			startActivity(intent);
			break;
		case R.id.want_advisory://想要咨询
			// Asking a question requires a login, and otherwise the login screen opens.
			if(CommonApplication.USERKEY.length()>0){
				Intent wantIntent = new Intent(this,WantAdavisory.class);/*想要咨询页面*/
				wantIntent.putExtra("goodskey", goodsKey);
				wantIntent.putExtra("shopkey", shopkey);
				startActivity(wantIntent);
			}else{
				Intent intent1 = new Intent(this,LoginActivity.class);
				startActivity(intent1);
			}

			break;
		case R.id.gooddetail_advisory_ralative://咨询
			// An inquiry count that has not loaded yet (null) is not "0", so it opens the list
			// screen.
			if("0".equals(goodsmessgeNum)){
					Intent intent1 = new Intent(this,AdavisoryNullActivity.class);
					intent1.putExtra("goodsmessgeNum", goodsmessgeNum);
					startActivity(intent1);
			}else{
					Intent intent1 = new Intent(this,AdavisoryActivity.class);
					intent1.putExtra("goodskey", goodsKey);
					intent1.putExtra("goodsmessgeNum", goodsmessgeNum);
					startActivity(intent1);
			}
			break;
		case R.id.evaluate_ralativelayout://点击跳转至评价详情界面
			// Same rule as the inquiry count: only the exact text "0" opens the empty comment
			// screen.
			if("0".equals(commentNum)){
				Intent samecommentnull = new Intent(this, Comment_Detail_nullActivity.class);
				samecommentnull.putExtra("commentNum", commentNum);
				startActivity(samecommentnull);
			}else{
				Intent samecomment = new Intent(this, Comment_DetailActivity.class);
				samecomment.putExtra("floorkey1", floorkey1);
				samecomment.putExtra("shopkey", shopkey);
				samecomment.putExtra("commentNum", commentNum);				
				startActivity(samecomment);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void getGoodsPriceResult(GoodsPriceModel goodspriceMoudel) {
		if(goodspriceMoudel!= null){
			gooddetail_needpay = (TextView)findViewById(R.id.gooddetail_needpay);
			oldpay = (TextView)findViewById(R.id.oldpay);
			String currentPrice = goodspriceMoudel.getCurrentPrice();
			String OriginalPrice = goodspriceMoudel.getOriginalPrice();
			// A null or empty current price shows "¥ 0.00".
			if(currentPrice!=null&&currentPrice.length()>0){
				gooddetail_needpay.setText("¥"+currentPrice);
			}else{
				gooddetail_needpay.setText("¥ 0.00");
			}
			if(OriginalPrice.length()>0){
				oldpay.setText("¥"+OriginalPrice);
			}else{
				oldpay.setText("¥ 0.00");
			}
			// setFlags replaces the paint's existing flags with strike-through plus anti-aliasing,
			// which crosses out the original price.
			oldpay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
		}
	}

	@Override
	public void getGoodsSaleResult(GoodsSaleNumberModel goodssaleMoudel) {
		gooddeatil_sales_text = (TextView)findViewById(R.id.gooddeatil_sales_text);
		// Shows the sales count behind a fixed label.
		String saleNum = goodssaleMoudel.getNum();
		gooddeatil_sales_text.setText("销量 ："+saleNum);
	}

	@Override
	public void getMessageNumResult(GoodsMessageNumModel goodMessNumMoudel) {
		if(goodMessNumMoudel!= null){
			goodddetail_zixun = (TextView)findViewById(R.id.goodddetail_zixun);
			// Kept for onClick, which chooses between the empty and the list inquiry screens.
			goodsmessgeNum = goodMessNumMoudel.getNum();
			goodddetail_zixun.setText("("+goodsmessgeNum+")");
		}
	}

	@Override
	public void getCommentNumResult(GoodsCommentNumberModel goodCommentNumberMoudel) {
		if(goodCommentNumberMoudel!= null){
			gooddetail_evaluate_number = (TextView) findViewById(R.id.gooddetail_evaluate_number);
			// Kept for onClick, and also shown with the "reviews" suffix.
			commentNum =goodCommentNumberMoudel.getCommentnumber();
			gooddetail_evaluate_number.setText(commentNum+"人评价");
		}
	}

	@Override
	public void getCommentListResult(ArrayList<QueryCommentListModel> commentListkeyModel) {
		// Only a non-empty result replaces the preview. A null or empty result keeps the comments
		// already shown.
		if(commentListkeyModel!=null&&commentListkeyModel.size()>0){
			lists.clear();
			lists.addAll(commentListkeyModel);// 追加满足条件的数据
			commemtAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The next onResume reloads details with the new key. goodskeyIntent, pricemarkkeyIntent
		// and the carousel keep the values read in onCreate.
		setIntent(intent);
		this.intent = intent;

	}

    /**
     * The launch intent read by getGoodsAffixsByKey, getGoodsByGoodsKey and getGoodsResult. Locals
     * named intent in the click handlers are separate variables.
     */
    Intent intent;
}
