/*
 * Shows the signed-in user's shopping cart for one shop, where items can be selected, deleted in
 * edit mode or sent to the order page. initCardData fetches the cart and fills
 * shoppingCartGoodsModels, the list that CartAdapter renders and every handler reads. Each
 * selection change ends in setViewContent, which recomputes the count and total and stores the
 * count in flagNum; the bottom button reads flagNum before acting. isCompile switches that button
 * between delete and checkout. initView must run before any data arrives, because the callbacks
 * write to the views it binds. onDestroy nulls the list, so every async callback checks it first.
 */
package com.brilevia.xiaoliu.retail.frame.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.AddOrderActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.adapter.CartAdapter;
import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.ShopInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartListModel;
import com.brilevia.xiaoliu.retail.frame.net.CardAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DelShoppingCardInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsCheckInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetShopInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.RepeatUtils;
import com.brilevia.xiaoliu.retail.frame.view.QQListView;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingCartFragment extends Fragment {
	private Context mContext;
	/**
	 * Holds only the items chosen at the latest checkout; it is cleared and refilled each time
	 * checkout runs.
	 */
	private ArrayList<ShoppingCartGoodsModel> lists;
	private QQListView lv_mListView;// 数据列表
	public CartAdapter adapter;// 购物车数据列表适配器
	private RelativeLayout rl_list;// 购物车放商品列表布局
	private RelativeLayout ll_null;// 购物车空列表布局
	private LinearLayout ll_bottom_del;// 购物车底部结算布局
	private RelativeLayout ll_bottom;// 购物车编辑面板底部布局
	private Button btn_go_bank;
	private TextView tv_right;// 编辑及完成按钮
	private TextView tv_shopname;// 店铺名称

	private ImageView imageview;// 全选的图标

	private FrameLayout fl_imageview_onclick;
	DecimalFormat df = new DecimalFormat("######0.00");// 对数据保留两位小数

	/**
	 * Shared with CartAdapter; it is cleared and refilled in place on each reload so the adapter
	 * keeps the same list.
	 */
	public ArrayList<ShoppingCartGoodsModel> shoppingCartGoodsModels = new ArrayList<ShoppingCartGoodsModel>();
	/**
	 * Set to true only when every item in the list is selected; the select-all icon is updated
	 * separately from this flag.
	 */
	public boolean slectAll = false;
	/**
	 * Number of selected items as last computed by setViewContent; both the delete and checkout
	 * paths need it above zero, so -1 blocks them until the first recompute.
	 */
	private int flagNum = -1;// 初始的时候没有选择商品
	/**
	 * True in edit mode, where the bottom button deletes and item taps do not open the detail
	 * page.
	 */
	public boolean isCompile = false;
	private Dialog dialogWriting;
	 LayoutInflater inflater;

	private View view;

	@Override
	public void onResume() {
		// 标记为真时重新加载购物车数据
		if (CommonApplication.isAddOrder) {
			// Resets the global flag before reloading so the cart is fetched once per order
			// placed, not on every resume.
			CommonApplication.isAddOrder = false;
			initCardData();
		}
		ll_back.setVisibility(View.GONE);
		// With pagetype 2 the back layout is shown and the screen is forced out of edit mode,
		// matching the labels initView sets when isCompile is false.
		if (getActivity().getIntent().getIntExtra("pagetype", -1) == 2) {
			ll_back.setVisibility(View.VISIBLE);
			isCompile = false;
			tv_right.setText("编辑");
			btn_go_bank.setText("去结算");
			ll_bottom_del.setVisibility(View.VISIBLE);
			RepeatUtils.myFinish(ll_back, getActivity());

		}
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mContext != null) {
			try {
				// Nulling the list is the signal that the pending async callbacks test before
				// touching views that no longer exist.
				shoppingCartGoodsModels.clear();
				shoppingCartGoodsModels = null;
				lv_mListView = null;
				view = null;
				if (dialogWriting != null) {
					dialogWriting.cancel();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		mContext = getActivity();
		lists = new ArrayList<ShoppingCartGoodsModel>();
	 view=	 inflater.inflate(R.layout.fragment_shopping, container, false);
	    lv_mListView=(QQListView) view.findViewById(R.id.lv_mListView);   
	    
	         // The shop-name header is added as a non-selectable list header, so list positions
	         // are shifted by one against shoppingCartGoodsModels.
	         View top_view=inflater.inflate(R.layout.fg_shopping_includ_top, null);
	         tv_shopname=(TextView) top_view.findViewById(R.id.tv_shopname);
	         // pagetype为2时显示加载对话框
	         if (getActivity().getIntent().getIntExtra("pagetype", -1) == 2) {
	            dialogWriting=DialogUtils.showNetWritingDiaLog(getActivity());
	         }
	         lv_mListView.addHeaderView(top_view,null,false);
	         // Returning true consumes every touch on the header, so it does not react like a list
	         // row.
	         top_view.setOnTouchListener(new View.OnTouchListener() {
	
	            @Override
	            public boolean onTouch(View v, MotionEvent event) {  
	                return  true;
	            }
	        });
		        
	         // initView runs before initCardData because the load callback writes to views and the
	         // adapter that initView creates.
	         initView(view); 
	         if (getUserVisibleHint()) {
	     		initCardData();
			}
		return view;
	}
	/**
	 * 根据商家KEY获取该商家的名称
	 */
	public void getShopName() {
		// Uses shopKey, so it is only useful after initCardData's callback has stored it; that
		// callback is where it is called.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("shopkey", shopKey);
		GetShopInfoAsyncTask getShopInfoAsyncTask = new GetShopInfoAsyncTask(
				mContext, params);
		getShopInfoAsyncTask
				.setGetShopInfoListener(new GetShopInfoAsyncTask.GetShopInfoListener() {

					@Override
					public void getShopInfoListener(ShopInfoModel result) {
						if (result != null) {
							String shopName = result.getShopname();
							tv_shopname.setText(shopName);
							
						}
					}
				});
		getShopInfoAsyncTask.execute((Void) null);

	}

	/**
	 * 初始化界面控件
	 */

	public void initView(View view) {
		ll_back=(LinearLayout) view.findViewById(R.id.ll_back);
		ll_back.setVisibility(View.GONE);
		btn_go_bank = (Button) view.findViewById(R.id.btn_go_bank);
		rl_list = (RelativeLayout) view.findViewById(R.id.rl_list);
		ll_null = (RelativeLayout) view.findViewById(R.id.ll_null);
		ll_bottom_del = (LinearLayout) view.findViewById(R.id.ll_bottom_del);
		ll_bottom = (RelativeLayout) view.findViewById(R.id.ll_bottom);
		TextView	 tv_cetner = (TextView) view.findViewById(R.id.tv_center);
		tv_cetner.setText("购物车");
		tv_right = (TextView) view.findViewById(R.id.tv_right);
		// Applies the labels for the current mode, since isCompile can already be set when the
		// view is recreated.
		if (isCompile) {
			tv_right.setText("完成");
			ll_bottom_del.setVisibility(View.INVISIBLE);
			btn_go_bank.setText("删除");
			
		} else {

			tv_right.setText("编辑");
			btn_go_bank.setText("去结算");
			ll_bottom_del.setVisibility(View.VISIBLE);
		}
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing slectAll before the loop deselects every selectable item on each switch
				// between edit and normal mode.
				slectAll = false;
				isCompile = !isCompile;
				if (isCompile) {
					tv_right.setText("完成");
					ll_bottom_del.setVisibility(View.INVISIBLE);
					btn_go_bank.setText("删除");
				} else {
					tv_right.setText("编辑");
					btn_go_bank.setText("去结算");
					ll_bottom_del.setVisibility(View.VISIBLE);
				}
				if (slectAll) {
					imageview
							.setBackgroundResource(R.drawable.xuanzhonggou);
				} else {
					imageview.setBackgroundResource(R.drawable.weixuanzhong);

				}

				// An item counts as selectable only when its inventory level parses to more than
				// zero and both on-sale and status equal "0"; other items keep their current flag.
				for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
					if (Integer.parseInt(shoppingCartGoodsModels.get(i)
							.getInventorylevel().toString()) > 0
							&& (shoppingCartGoodsModels.get(i).getOnsale().equals("0") && shoppingCartGoodsModels
									.get(i).getStatus().equals("0"))) {
						shoppingCartGoodsModels.get(i).slect = slectAll;
					}

				}
				adapter.notifyDataSetChanged();
				setViewContent();
			}
		});
		btn_go_bank.setOnClickListener(new View.OnClickListener() {//结算按钮

			@Override
			public void onClick(View v) {
				if (isCompile) {
					// Deletes every selected item in one request, with the cart codes joined by
					// commas.
					if (flagNum > 0) {
						HashMap<String, Object> hashMap = new HashMap<String, Object>();
						StringBuffer cartCodeBuffer = new StringBuffer();// 商品在购物车中的IDKEY
						for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
							if (shoppingCartGoodsModels.get(i).slect) {
								cartCodeBuffer.append(shoppingCartGoodsModels
										.get(i).getCartcode() + ",");
							}
						}
						// Drops the trailing comma, so codes "a" and "b" give "a,b"; with nothing
						// selected no cartcode key is sent.
						if (cartCodeBuffer.length() > 0) {
							hashMap.put("cartcode", cartCodeBuffer.substring(0,
									cartCodeBuffer.length() - 1));
						}
						DelShoppingCard(hashMap);
					} else {
						Toast.makeText(mContext, "请选择你想要删除的商品",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// Checkout path: collects the selected items and their goods and SKU keys,
					// then asks the server to check them before opening the order page.
					if (flagNum > 0) {
						StringBuffer goodskey = new StringBuffer();
						StringBuffer skukey = new StringBuffer();
						lists.clear();
						for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
							if (shoppingCartGoodsModels.get(i).slect) {
								lists.add(shoppingCartGoodsModels.get(i));
								goodskey.append(shoppingCartGoodsModels.get(i)
										.getGoodskey()
										+ ",");
								skukey.append(shoppingCartGoodsModels.get(i)
										.getSkuKey()
										+ ",");

							}
						}
						HashMap<String, Object> checkInfoParam = new HashMap<String, Object>();
						checkInfoParam.put("userkey", CommonApplication.USERKEY);// 用户账号的KEY
						// The StringBuffers are put into the map as is, and each key ends with a
						// comma.
						checkInfoParam.put("goodskey", goodskey);// 商品IDKEY
						checkInfoParam.put("skukey", skukey);// 规格列表
						// num is the count of selected items, not a sum of quantities.
						checkInfoParam.put("num", lists.size());// 数量
						checkInfoParam.put("style", "0");// 平台
						GetGoodsCheckInfoAsyncTask checkInfoAsyncTask = new GetGoodsCheckInfoAsyncTask(
								mContext, checkInfoParam);
						checkInfoAsyncTask
								.setCheckListener(new GetGoodsCheckInfoAsyncTask.GoodsCheckListener() {
									@Override
									public void getCheckListener(
											CheckInfoModel result) {
										// Returns early when the fragment was destroyed while the
										// check was running.
										if (shoppingCartGoodsModels == null) {
											return;
										}
										if (result != null) {

											// A non-null check result carries a message for the
											// user, and the order page is only opened when the
											// result is null.
											Toast.makeText(mContext,
													result.getCheckdesc(),
													Toast.LENGTH_SHORT).show();

										} else {

											Intent intent = new Intent(
													mContext,
													AddOrderActivity.class);// 进入下单页面
											// Passes the whole cart list, not just the selected
											// items gathered in lists.
											intent.putExtra("cardList",
													shoppingCartGoodsModels);
											intent.putExtra("shopkey", shopKey);
											intent.putExtra("orderType", "1");
											startActivity(intent);
										}

									}
								});
						checkInfoAsyncTask.execute((Void) null);
					} else {
						Toast.makeText(mContext, "请选择你想要购买的商品",
								Toast.LENGTH_SHORT).show();
					}

				}

			}

		});
		tv_nums = (TextView) view.findViewById(R.id.nums);
		tv_allPrice = (TextView) view.findViewById(R.id.allPrice);
		fl_imageview_onclick = (FrameLayout) view
				.findViewById(R.id.fl_imageview_onclick);
		imageview = (ImageView) view.findViewById(R.id.imageview);
		// 全选默认没选择
		fl_imageview_onclick.setOnClickListener(new View.OnClickListener() {//全选与不全选

			@Override
			public void onClick(View v) {
				// Flips select-all and applies it to each selectable item, using the same rule as
				// the edit toggle.
				slectAll = !slectAll;
				if (slectAll) {
					imageview
							.setBackgroundResource(R.drawable.xuanzhonggou);
				} else {
					imageview.setBackgroundResource(R.drawable.weixuanzhong);
				}
				for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {

					if (Integer.parseInt(shoppingCartGoodsModels.get(i)
							.getInventorylevel().toString()) > 0
							&& (shoppingCartGoodsModels.get(i).getOnsale()
									.equals("0") && shoppingCartGoodsModels
									.get(i).getStatus().equals("0"))) {
						shoppingCartGoodsModels.get(i).slect = slectAll;
					}

				}
				adapter.notifyDataSetChanged();
				setViewContent();
			}
		});
		// The adapter gets this fragment and the shared list, so row taps come back through the
		// listener set in adapterSetListener.
		adapter = new CartAdapter(shoppingCartGoodsModels, this,R.layout.cart_item_list);
		lv_mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isCompile) {

					Intent intent = new Intent(mContext,
							GooddetailActivity.class);
					// Subtracts one because the header view takes list position 0.
					intent.putExtra("goodskey",
							shoppingCartGoodsModels.get(position - 1)
									.getGoodskey());
					startActivity(intent);
				}

			}

		});
		adapterSetListener();
		lv_mListView.setAdapter(adapter);
	}

	/**
	 * 删除
	 */
	public void DelShoppingCard(final HashMap<String, Object> hashMap) {
		DelShoppingCardInfoTask cardInfoTask = new DelShoppingCardInfoTask(
				mContext, hashMap);
		cardInfoTask
				.setUpdateUserInfoListener(new DelShoppingCardInfoTask.UpdateUserInfoListener() {
					@Override
					public void UpdateUserInfoResult(String result) {
						if (shoppingCartGoodsModels == null) {
							return;
						}
						// A result of "0" means the server deleted the items; any other result
						// leaves the list unchanged.
						if (result != null && result.equals("0")) {// 删除成功
							ArrayList<ShoppingCartGoodsModel> backUpModels = new ArrayList<ShoppingCartGoodsModel>();
							slectAll = false;
							imageview
									.setBackgroundResource(R.drawable.weixuanzhong);
							lv_mListView.turnToNormal();

							String cartcode = (String) hashMap
									.get("cartcode");
							// Removes each item whose cart code appears in the joined string; i--
							// keeps the loop from skipping the element that shifts into the
							// removed slot.
							for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
								if (cartcode.contains(shoppingCartGoodsModels
										.get(i).getCartcode())) {
									shoppingCartGoodsModels.remove(i);
									i--;
								}
							}
							adapter.notifyDataSetChanged();
							setViewContent();
							Toast.makeText(mContext, "删除成功！",
									Toast.LENGTH_SHORT).show();
							// With the cart empty, the empty layout replaces the list and the edit
							// button is hidden.
							if (shoppingCartGoodsModels.size() == 0) {
								ll_null.setVisibility(View.VISIBLE);
								rl_list.setVisibility(View.INVISIBLE);
								tv_right.setVisibility(View.GONE);

							}

						}
					}

				});
		cardInfoTask.execute((Void) null);

	}

	/**
	 * 删除或选择时间监听
	 * 
	 * 
	 */
	public void adapterSetListener() {
		adapter.setListener(new ListViewListener() {
			@Override
			public void setOnClickListener(int position) {
				// position here indexes shoppingCartGoodsModels directly, with no header offset.
				ShoppingCartGoodsModel model = shoppingCartGoodsModels
						.get(position);
				model.slect = !model.slect;

				// Counts only items that are both selected and selectable, so a selected item that
				// is out of stock or not on sale does not check the select-all icon.
				int curSlect = 0;

				for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
					if (shoppingCartGoodsModels.get(i).slect
							&& Integer.parseInt(shoppingCartGoodsModels.get(i)
									.getInventorylevel().toString()) > 0
							&& (shoppingCartGoodsModels.get(i).getOnsale()
									.equals("0") && shoppingCartGoodsModels
									.get(i).getStatus().equals("0"))) {
						curSlect += 1;
					}
				}
				// The icon shows checked when at least one selectable item is selected, not only
				// when all are.
				if (curSlect == 0) {
					slectAll = false;
					imageview
							.setBackgroundResource(R.drawable.weixuanzhong);

				} else {// 反之，图片设置成选中
					imageview
							.setBackgroundResource(R.drawable.xuanzhonggou);

				}
				// slectAll becomes true only when every item in the list, selectable or not,
				// passes the count; for example, 3 of 3 items sets it, while 2 of 3 leaves it as
				// it was.
				if (curSlect == shoppingCartGoodsModels.size()) {
					slectAll = true;
				}
				adapter.notifyDataSetChanged();
				setViewContent();
			}

			@Override
			public void setInterestOnClickListener(TextView v, int position) {
				
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				// Deletes a single item by its own cart code, through the same path as a batch
				// delete.
				hashMap.put("cartcode", shoppingCartGoodsModels.get(position)
						.getCartcode());
				DelShoppingCard(hashMap);
				
			}

			@Override
			public void setInterestOnClickListener(ImageView v, int position) {
				
			}

	});
	}

	/* 初始化数据 */
	private TextView tv_nums;
	private TextView tv_allPrice;
	private String shopKey;
	private LinearLayout ll_back;

	public void initCardData() {

		HashMap<String, Object> params = new HashMap<String, Object>();
		// Without a logged-in user model nothing is fetched, and the loading dialog from
		// onCreateView is not cancelled here.
		if (CommonApplication.messageModel == null) {
			return;
		}

		String userKey = CommonApplication.messageModel.getUserkey();
		params.put("accountnum", userKey);
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);

		CardAsyncTask cardAsyncTask = new CardAsyncTask(getActivity(), params);
		cardAsyncTask.setListListener(new CardAsyncTask.ListListener() {

			@Override
			public void getResult(ShoppingCartListModel shoppingCartListModel) {
				// Skips the update when the fragment was destroyed before the response came back.
				if (shoppingCartGoodsModels == null) {
					return;
				}
				if (shoppingCartListModel != null) {
					shopKey = shoppingCartListModel.getShopKey();
					getShopName();
					// When cart models are null the old list is kept, but the counts below are
					// still recomputed.
					if (shoppingCartListModel.getCartModels() != null) {
						shoppingCartGoodsModels.clear();

						ll_null.setVisibility(View.GONE);
						rl_list.setVisibility(View.VISIBLE);
						tv_right.setVisibility(View.VISIBLE);

						shoppingCartGoodsModels.addAll(shoppingCartListModel
								.getCartModels());

					}
					// Unlike the tap handler, this count ignores stock and sale status and uses
					// only each item's selected flag as the server returned it.
					int curSlect = 0;

					for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
						if (shoppingCartGoodsModels.get(i).slect) {
							curSlect += 1;

						}

					}

					if (curSlect == 0) {
						slectAll = false;
						imageview
								.setBackgroundResource(R.drawable.weixuanzhong);

					} else {
						imageview
								.setBackgroundResource(R.drawable.xuanzhonggou);

					}
					if (curSlect == shoppingCartGoodsModels.size()) {
						slectAll = true;
					}
					adapter.notifyDataSetChanged();
					setViewContent();
					// Copies the shop key and name into the application-wide fields, where the
					// rest of the app can read them.
					CommonApplication.shopkey= shoppingCartListModel.getShopKey();
					CommonApplication.shopname = shoppingCartListModel.getShopName();
				} else {
					tv_right.setVisibility(View.GONE);
					ll_null.setVisibility(View.VISIBLE);
					rl_list.setVisibility(View.INVISIBLE);
				}
				
				// The loading dialog is closed on both the filled and the empty result.
				if (dialogWriting	 != null) {
					dialogWriting.cancel();
				}
			}
		});
		cardAsyncTask.execute((Void) null);

	}

	/**
	 * 设置数据 setData setViewContent
	 */
	public void setViewContent() {
		// for循环，然后判断复选框状态，然后更新数据
		int nums = 0;
		double allPrice = 0.00;
		// Recomputes the count and total from scratch on each call instead of tracking changes.
		for (int i = 0; i < shoppingCartGoodsModels.size(); i++) {
			if (shoppingCartGoodsModels.get(i).slect) {
				// Counts selected lines, not units; two selected items with quantities 3 and 1
				// give 2.
				if (shoppingCartGoodsModels.get(i).getNum() != null) {
					nums += 1;
				}
				// Adds quantity times unit price, so quantity 2 at 3.50 plus 1 at 10 gives 17.0;
				// the quantity is parsed whenever a price is present.
				if (shoppingCartGoodsModels.get(i).getPrice() != null) {
					int geshu = Integer.parseInt(shoppingCartGoodsModels.get(i)
							.getNum());
					double price = Double.parseDouble(shoppingCartGoodsModels
							.get(i).getPrice());
					allPrice += geshu * price;
				}
			}
		}
		// Formats to two decimals, so 17.0 displays as "17.00".
		String result = String.format("%.2f", allPrice);
		tv_nums.setText(nums + "");
		tv_allPrice.setText(result);
		// Stores the line count that the delete and checkout button reads.
		flagNum = nums;
	}

}
