/*
 * Renders shopping-cart rows from a list of ShoppingCartGoodsModel, and in edit mode opens a
 * bottom dialog for changing an item's sku and quantity. getView labels and greys rows that are
 * sold out, off sale, pending, deleted or invalid, and forwards selection taps only for valid
 * rows. The dialog runs a chain of async tasks. The item's current property values are fetched by
 * sku key, then the goods' full property list, and the current values are marked as selected.
 * initView then looks up the sku for the selection, shows its picture and stock, and fetches its
 * price. Confirming runs a check task, then an update task, then reloads the fragment's cart. The
 * dialog widgets, goodsModel, num, inventorylevel, limitnum and waitFlag are fields that are
 * rebound each time a dialog opens.
 */
package com.brilevia.xiaoliu.retail.frame.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewIndexListener;
import com.brilevia.xiaoliu.retail.frame.activity.ListViewListener;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.fragment.ShoppingCartFragment;
import com.brilevia.xiaoliu.retail.frame.model.CheckInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsPVModel;
import com.brilevia.xiaoliu.retail.frame.model.LimitInfoModel;
import com.brilevia.xiaoliu.retail.frame.model.PriceModel;
import com.brilevia.xiaoliu.retail.frame.model.ShoppingCartGoodsModel;
import com.brilevia.xiaoliu.retail.frame.model.SkuModel;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsCheckInfoAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsPVListAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetGoodsSkuByPVKeyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetLimitInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.GetPVListBySkuKeyAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.GetPriceTask;
import com.brilevia.xiaoliu.retail.frame.net.UpdateCardAsyncTask;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车adapter
 *
 */
public class CartAdapter extends BaseAdapter {
	/**
	 * Host fragment; supplies the activity, resources, the isCompile edit flag, setViewContent()
	 * and initCardData().
	 */
	private ShoppingCartFragment context;
	private int mItemLayoutId;
	/**
	 * Rows to show. getCount reads it directly, so it must be set through the list constructor or
	 * setData before the ListView asks for a count.
	 */
	private ArrayList<ShoppingCartGoodsModel> allData;
	private View updataCardView;
	private ListViewListener listener;
	private ImageView iv_updata_iamgeview;
	private TextView tv_updata_inventorylevel, tv_updata_price;
	private TextView tv_num;
	private ImageView iv_close;
	private ShoppingCartGoodsModel goodsModel;
	private SkuModel skuModel;
	private LinearLayout ll_updata_minus, ll_updata_add, ll;
	private Button btn_updata_affirm;
	private ListView lv_updata_listView;
	private Dialog dialog;
	private String disposeUrl;
	/**
	 * Property groups with their values for the open dialog. The same list object is handed to
	 * CardUpdataRightAdapter, so selections made there are what initView reads.
	 */
	private ArrayList<GoodsPModel> goodsPModels = new ArrayList<GoodsPModel>();
	private ArrayList<GoodsPVModel> pvModels = new ArrayList<GoodsPVModel>();
	/**
	 * Activity used by the network tasks; only the list constructor sets it.
	 */
	private Context mcontext;
	CardUpdataRightAdapter cardUpdataRightAdapter;
	/**
	 * num is the dialog quantity, inventorylevel is the stock of the currently selected sku, and
	 * limitnum is the per-purchase limit, where zero or less means no limit in the add handler.
	 */
	int num, inventorylevel, limitnum;
	int width = 0, height = 0;
	/**
	 * Blocks repeated confirm taps while a check request is running; it is set back to true when
	 * the check returns or when the price turns out empty.
	 */
	boolean waitFlag = true;

	/**
	 * Leaves allData and mcontext unset; setData must be called before use, and the dialog's tasks
	 * would get a null context.
	 */
	public CartAdapter(ShoppingCartFragment mContext, int mItemLayoutId) {
		super();
		this.context = mContext;
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Captures the fragment's activity here, so the fragment must already be attached when the
	 * adapter is built.
	 */
	public CartAdapter(ArrayList<ShoppingCartGoodsModel> list, ShoppingCartFragment mContext, int mItemLayoutId) {
		super();
		this.allData = list;
		this.context = mContext;
		this.mcontext = mContext.getActivity();
		this.mItemLayoutId = mItemLayoutId;
	}

	/**
	 * Only swaps the list; call setadapter() afterwards so the ListView redraws.
	 */
	public void setData(ArrayList<ShoppingCartGoodsModel> list) {
		this.allData = list;
	}

	public void setListener(ListViewListener l) {
		listener = l;
	}

	public int getCount() {
		return allData.size();
	}

	public Object getItem(int position) {
		return allData.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable across data changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one cart row. Status checks run in a fixed order and the last matching label wins. For
	 * example, stock 0 with status "2" shows "已删除" rather than "售罄".
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		// ViewHolder.get reuses convertView when the ListView passes one back, so every listener
		// below is set again to replace the one from the previous row.
		final ViewHolder viewHolder = ViewHolder.get(context.getActivity(), convertView, parent, mItemLayoutId, position);
		LinearLayout ll_card = (LinearLayout) viewHolder.getView(R.id.ll_card);
		final ImageView list_checbox = (ImageView) viewHolder.getView(R.id.list_checbox);
		View fl_imageview_onclick = viewHolder.getView(R.id.fl_imageview_onclick);
		ImageView iv_card_item_image = (ImageView) viewHolder.getView(R.id.iv_card_item_image);
		TextView tv_card_item_content = (TextView) viewHolder.getView(R.id.tv_card_item_content);
		TextView tv_card_item_miaoshu = (TextView) viewHolder.getView(R.id.tv_card_item_miaoshu);
		LinearLayout ll_card_item_miaoshu = (LinearLayout) viewHolder.getView(R.id.ll_card_item_miaoshu);
		TextView nums = (TextView) viewHolder.getView(R.id.nums);
		TextView price = (TextView) viewHolder.getView(R.id.price);
		final TextView iv_card_item_iamge_cover = (TextView) viewHolder.getView(R.id.tv_card_item_iamge_cover);
		final TextView mp_delete = (TextView) viewHolder.getView(R.id.mp_delete);
		// Inventory arrives as a string; a non-numeric value makes parseInt throw.
		int inventorylevelCard = Integer.parseInt(allData.get(position).getInventorylevel().toString());
		if(inventorylevelCard<=0){
			iv_card_item_iamge_cover.setVisibility(View.VISIBLE);
			iv_card_item_iamge_cover.setText("售罄");
			list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
		}
		if (allData.get(position).getOnsale().equals("1")) {
			iv_card_item_iamge_cover.setVisibility(View.VISIBLE);
			iv_card_item_iamge_cover.setText("下架");
			list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
			ll_card.setBackgroundColor(context.getResources().getColor(
					R.color.dadada));
		}
		if (allData.get(position).getOnsale().equals("2")) {
			iv_card_item_iamge_cover.setVisibility(View.VISIBLE);
			iv_card_item_iamge_cover.setText("待上架");
			list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
			ll_card.setBackgroundColor(context.getResources().getColor(
					R.color.dadada));
		}
		if (allData.get(position).getStatus().equals("2")) {
			iv_card_item_iamge_cover.setVisibility(View.VISIBLE);
			iv_card_item_iamge_cover.setText("已删除");
			list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
			ll_card.setBackgroundColor(context.getResources().getColor(
					R.color.dadada));
		}
		if (allData.get(position).getStatus().equals("1")) {
			iv_card_item_iamge_cover.setVisibility(View.VISIBLE);
			iv_card_item_iamge_cover.setText("无效");
			list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
			ll_card.setBackgroundColor(context.getResources().getColor(
					R.color.dadada));
		}
		// Only rows with stock above zero, onsale "0" and status "0" get a white background, a
		// checkbox drawn from slect, and a tap forwarded to the listener.
		if (inventorylevelCard > 0
				&& allData.get(position).getOnsale().equals("0")
				&& allData.get(position).getStatus().equals("0")) {
			iv_card_item_iamge_cover.setVisibility(View.GONE);
			iv_card_item_iamge_cover.setText("售罄");
			ll_card.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			if (allData.get(position).slect) {
				list_checbox.setBackgroundResource(R.drawable.xuanzhonggou);
			} else {
				list_checbox.setBackgroundResource(R.drawable.weixuanzhong);
			}
			fl_imageview_onclick.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					listener.setOnClickListener(position);
				}
			});
		} else {
			// Other rows get a no-op listener so a recycled view does not keep a live selection
			// tap.
			fl_imageview_onclick.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
				}
			});
		}
		// Delete always forwards the button view and the position, whatever the row's status.
		mp_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.setInterestOnClickListener(mp_delete, position);
			}
		});
		// RGB_565 uses two bytes per pixel instead of four. The stub image shows while the picture
		// loads from memory, disc or network.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.baopingtu).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		// Only URLs longer than four characters are rewritten; a value without ".png" is kept
		// as it is.
		if (allData.get(position).getGoodspicurl().length() > 4) {
			String string = allData.get(position).getGoodspicurl();
			int pngIndex = string.indexOf(".png");
			// The small image is named by inserting "_s" before the first ".png" and dropping
			// whatever follows. For example, "img/a.png?v=1" becomes "img/a_s.png".
			disposeUrl = pngIndex >= 0 ? String.valueOf(string.substring(0, pngIndex)) + "_s.png" : string;
		}
		ImageLoader.getInstance().displayImage(disposeUrl, iv_card_item_image, options);
		tv_card_item_content.setText(allData.get(position).getGoodsname());
		tv_card_item_miaoshu
				.setText(allData.get(position).getSpecification());
		// A specification stored as the text "null" is shown as empty.
		if (allData.get(position).getSpecification().equals("null")) {
			tv_card_item_miaoshu.setText("");
		}
		// In edit mode the spec line gets a drop-down arrow and opens the sku/quantity dialog.
		if (context.isCompile) {
			Drawable drawable = context.getResources().getDrawable(
					R.drawable.xiala);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tv_card_item_miaoshu.setCompoundDrawables(null, null, drawable,
					null);
			ll_card_item_miaoshu.setClickable(true);
			ll_card_item_miaoshu.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// Every later callback in this dialog reads goodsModel, so it is fixed to the
					// tapped row here.
					goodsModel = allData.get(position);
					LinearLayout view = (LinearLayout) LayoutInflater.from(
							context.getActivity()).inflate(
							R.layout.bottom_dialog, null);
					dialog = new Dialog(context.getActivity(),
							R.style.bottomDialog);
					ll = (LinearLayout) view.findViewById(R.id.ll);
					// A fresh dialog view is inflated on each tap, and the widget fields are
					// rebound to it.
					updataCardView = LayoutInflater.from(context.getActivity()).inflate(R.layout.updata_card_view, null);
					tv_updata_price = (TextView) updataCardView.findViewById(R.id.tv_updata_price);
					tv_updata_inventorylevel = (TextView) updataCardView.findViewById(R.id.tv_updata_inventorylevel);
					btn_updata_affirm = (Button) updataCardView.findViewById(R.id.btn_updata_affirm);
					tv_num = (TextView) updataCardView.findViewById(R.id.tv_num);
					iv_updata_iamgeview = (ImageView) updataCardView.findViewById(R.id.iv_updata_iamgeview);
					iv_close = (ImageView) updataCardView.findViewById(R.id.iv_close);
					ll_updata_minus = (LinearLayout) updataCardView.findViewById(R.id.ll_updata_minus);
					ll_updata_add = (LinearLayout) updataCardView.findViewById(R.id.ll_updata_add);
					lv_updata_listView = (ListView) updataCardView.findViewById(R.id.lv_updata_listView);
					// The watcher reads num and inventorylevel to decide whether to re-enable the
					// confirm button.
					tv_num.addTextChangedListener(textWatcher);
					HashMap<String, Object> paramsSkukey = new HashMap<String, Object>();
					paramsSkukey.put("skukey",goodsModel.getSkuKey());
					GetPVListBySkuKeyAsyncTask pvListBySkuKeyAsyncTask = new GetPVListBySkuKeyAsyncTask(mcontext, paramsSkukey);
					pvListBySkuKeyAsyncTask.setPvListener(new GetPVListBySkuKeyAsyncTask.GetPVBySkuListener() {
						@Override
						public void getPVListBySkuResult(final ArrayList<GoodsPVModel> pModelsDefault) {
							HashMap<String, Object> params = new HashMap<String, Object>();
							params.put("goodskey", goodsModel.getGoodskey());
							GetGoodsPVListAsyncTask getGoodsPVListAsyncTask = new GetGoodsPVListAsyncTask(mcontext, params);
							getGoodsPVListAsyncTask.setPvListener(new GetGoodsPVListAsyncTask.GetGoodsPVListener() {
								public void getGoodsPVListResult(ArrayList<GoodsPModel> pModels) {
									if (pModels != null) {
										goodsPModels.clear();
										// mark the values of the cart item's current sku as selected
										for (int i = 0; i < pModels.size(); i++) {
											for (int z = 0; z < pModelsDefault.size(); z++) {
												String s1 = pModelsDefault.get(z).getPkey();
												String s2 = pModels.get(i).getPkey();
												// For each group whose pkey appears among the
												// defaults, every value in that group whose vkey
												// matches any default vkey is marked selected.
												if (pModelsDefault.get(z).getPkey().equals(pModels.get(i).getPkey())) {
													for (int j = 0; j < pModels.get(i).getvModels().size(); j++) {
														for (int k = 0; k < pModelsDefault.size(); k++) {
															if (pModels.get(i).getvModels().get(j).getVkey()
																	.equals(pModelsDefault.get(k).getVkey())) {
																pModels.get(i).getvModels().get(j).setSelecte(true);
															}
														}
													}
												}
											}
										}
										goodsPModels.addAll(pModels);
										CardUpdataRightAdapter cardUpdataRightAdapter = new CardUpdataRightAdapter(goodsPModels, mcontext, R.layout.card_updata_item);
										// Each selection change in the right-hand list re-runs
										// initView, which looks up the sku that matches the new
										// combination.
										cardUpdataRightAdapter.setListener(new ListViewIndexListener() {
											@Override
											public void setOnClickListener(int position, int index) {
												initView();
											}
										});
										lv_updata_listView.setAdapter(cardUpdataRightAdapter);
										// Looks up the sku for the preselected values, which sets
										// the picture, stock, inventorylevel and price.
										initView();
										tv_num.setText(goodsModel.getNum());
										// The quantity starts from the cart item's count, and
										// tv_num shows the same value, so the two start out equal.
										num = Integer.parseInt(goodsModel.getNum());
										GetLimitInfoTask getLimitInfoTask = new GetLimitInfoTask(goodsModel.getGoodskey(), CommonApplication.USERKEY);
										getLimitInfoTask.setGetLimitInfoListener(new GetLimitInfoTask.GetLimitInfoListener() {
											@Override
											public void getParameterResult(String jsonResult) {
												// Non-empty JSON supplies limitCount; otherwise the
												// cart item's own limitnum is used. Until this
												// returns, limitnum keeps its previous value.
												if(jsonResult.length()>0){
													LimitInfoModel  limitInfoModel= JsonUtils.fromJSON(LimitInfoModel.class,
															jsonResult);
													limitnum =Integer.parseInt(limitInfoModel.limitCount);
												}else {
													limitnum =Integer.parseInt(goodsModel.getLimitnum());
												}

											}
										});
										getLimitInfoTask.execute(new Void[]{null});
										ll_updata_minus.setOnClickListener(new OnClickListener() {
											// Quantity never drops below 1. For example, 1 becomes
											// 0, which is reset to 1.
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
										ll_updata_add.setOnClickListener(new OnClickListener() {
											// Capped first by stock, then by the limit. With stock
											// 10 and limit 3, going from 3 to 4 resets to 3 with a
											// toast. With stock 0, num is forced to 1 without a
											// toast. inventorylevel is whatever the last initView
											// lookup set.
											public void onClick(View v) {
												num++;
												if (num > inventorylevel) {
													num = inventorylevel;
													if (num < 1) {
														num = 1;
														tv_num.setText(num + "");
													} else {
														// A duration of 0 equals Toast.LENGTH_SHORT.
														Toast.makeText(context.getActivity(), "商品超过库存", 0).show();
														tv_num.setText(inventorylevel + "");
													}
												} else {
													if(limitnum>0){
														if(num>limitnum){
															num =limitnum;
															tv_num.setText(num + "");
															Toast.makeText(context.getActivity(), "商品单次限购"+limitnum, 0).show();
														}else {
															tv_num.setText(num + "");
														}
													}else {
														tv_num.setText(num + "");
													}
												}
											}
										});
									}
								}
							});
							getGoodsPVListAsyncTask.execute(new Void[]{null});
						}
					});
					pvListBySkuKeyAsyncTask.execute(new Void[]{null});
					iv_close.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							dialog.cancel();
						}
					});
					// The requests above are already started, but the dialog is shown only when
					// status is not "2" and onsale is not "1".
					if(!allData.get(position).getStatus().equals("2")){
						if(!allData.get(position).getOnsale().equals("1")){
							ll.addView(updataCardView);
							dialog.setContentView(view);
							dialog.show();
						}
					}

				}

			});
		} else {
			// Outside edit mode the arrow and tap are removed, and the fragment's setViewContent()
			// runs each time a row is bound.
			tv_card_item_miaoshu.setClickable(false);
			ll_card_item_miaoshu.setOnClickListener(null);
			ll_card_item_miaoshu.setClickable(false);
			tv_card_item_miaoshu.setCompoundDrawables(null, null, null, null);
			context.setViewContent();
		}
		nums.setText("x" + allData.get(position).getNum());
		price.setText("¥" + allData.get(position).getPrice());
		return viewHolder.getConvertView();
	}

	/**
	 * Redraws every row from allData, for example after a selection or edit-mode change.
	 */
	public void setadapter() {
		notifyDataSetChanged();
	}

	public void initPVlist(String goodskey) {
	}
	/**
	 * Shows the sku picture and stock; a null stock shows "0". initView parses this text into
	 * inventorylevel, so the stock must be numeric.
	 */
	public void setViewContent(String skupic, String stocknumber) {
		ImageLoader.getInstance().displayImage(skupic, iv_updata_iamgeview);
		if (stocknumber != null) {
			tv_updata_inventorylevel.setText(stocknumber);
		} else {
			tv_updata_inventorylevel.setText("0");
		}
	}
	/**
	 * Only re-enables the confirm button when num is within stock; disabling happens in the
	 * confirm flow.
	 */
	public TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			if(num <= inventorylevel){
				btn_updata_affirm.setEnabled(true);
				btn_updata_affirm.setBackgroundResource(R.drawable.button_shape);
			}
		}
	};
	/**
	 * Needs goodsModel already set by the dialog tap. The selected vkeys are joined with a
	 * trailing comma, for example "v1,v2,", and the StringBuffer itself is passed as the parameter
	 * value.
	 */
	public void initView() {
		StringBuffer svKey = new StringBuffer();
		for (int w = 0; w < goodsPModels.size(); w++) {
			for (int i = 0; i < goodsPModels.get(w).getvModels().size(); i++) {
				if (goodsPModels.get(w).getvModels().get(i).isSelecte) {
					svKey.append(goodsPModels.get(w).getvModels().get(i).getVkey() + ",");
				}
			}
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("vkey", svKey);
		params.put("goodskey", goodsModel.getGoodskey());
		GetGoodsSkuByPVKeyAsyncTask getGoodsSkuByPVKeyAsyncTask = new GetGoodsSkuByPVKeyAsyncTask(
				mcontext, params);
		getGoodsSkuByPVKeyAsyncTask.setSkuListener(new GetGoodsSkuByPVKeyAsyncTask.GetSkuListener() {
			public void getSkuResult(final SkuModel skuModel) {
				if (skuModel != null) {
					String string = skuModel.getSkupic();
					// Same "_s" small-image rewrite as the list rows; a URL without ".png" is kept
					// as it is.
					int pngIndex = string.indexOf(".png");
					String disposeUrl = pngIndex >= 0 ? String.valueOf(string.substring(0,
							pngIndex))
							+ "_s.png" : string;
					// The displayed stock becomes inventorylevel, which caps the add button and
					// gates the text watcher.
					setViewContent(disposeUrl, skuModel.getStocknumber());
					inventorylevel = Integer.parseInt(tv_updata_inventorylevel
							.getText().toString());
					// Price is requested for the selected sku with the cart item's goods key and
					// price mark key.
					GetPriceTask getPriceTask = new GetPriceTask(goodsModel.getGoodskey(), skuModel.getSkukey(),goodsModel.getPricemarkkey());
					getPriceTask.setGetPirceListener(new GetPriceTask.GetPirceListener() {
						@Override
						public void getParameterResult(String jsonResult) {
							final PriceModel priceModel = JsonUtils.fromJSON(PriceModel.class, jsonResult);
							tv_updata_price.setText("¥" + priceModel.currentPrice);
							// The confirm listener is replaced each time a price arrives, so it
							// always uses the latest priceModel and skuModel.
							btn_updata_affirm.setOnClickListener(new OnClickListener() {
								public void onClick(View v) {
									if (waitFlag) {
										waitFlag = false;
										// An empty price disables confirm and shows a toast
										// instead of sending anything.
										if (!priceModel.currentPrice.equals("")) {
											HashMap<String, Object> checkInfoParam = new HashMap<String, Object>();
											checkInfoParam.put("userkey", CommonApplication.USERKEY);
											checkInfoParam.put("goodskey", priceModel.goodsKey);
											checkInfoParam.put("skukey",priceModel.skuKey);
                                            // The check sends the num field while the update sends
                                            // tv_num's text; the minus and add handlers set both
                                            // together, which keeps them equal.
                                            checkInfoParam.put("num", num);
											checkInfoParam.put("style", "0");
											GetGoodsCheckInfoAsyncTask checkInfoAsyncTask = new GetGoodsCheckInfoAsyncTask(mcontext, checkInfoParam);
											checkInfoAsyncTask.setCheckListener(new GetGoodsCheckInfoAsyncTask.GoodsCheckListener() {
												@Override
												public void getCheckListener(CheckInfoModel result) {
													waitFlag = true;
													// A non-null check result means the change is
													// refused. Its checkdesc is shown and confirm is
													// disabled until the text watcher re-enables it. A
													// null result goes on to the update.
													if (result != null) {
														btn_updata_affirm.setEnabled(false);
														btn_updata_affirm.setBackgroundResource(R.drawable.button_shape2);
														Toast.makeText(mcontext, result.getCheckdesc(), 0).show();
													} else {
														HashMap<String,Object> hashMap =new HashMap<String,Object>();
														hashMap.put("cartcode", goodsModel.getCartcode());
														hashMap.put("pricemarkkey", priceModel.priceMarkKey);
														hashMap.put("goodspicurl", skuModel.getSkupic());
														hashMap.put("skukey", priceModel.skuKey);
														hashMap.put("goodskey", priceModel.goodsKey);
														hashMap.put("userkey", CommonApplication.USERKEY);
														hashMap.put("num",tv_num.getText());
														UpdateCardAsyncTask updateCardAsyncTask = new UpdateCardAsyncTask(mcontext, hashMap);
														updateCardAsyncTask.setUpdateAddressModelListener(new UpdateCardAsyncTask.UpdateAddressModelListener() {
															@Override
															public void getUpdateAddressModelResult(String result) {
																// Only result "0" closes the dialog and reloads the
																// cart; any other result gives no feedback.
																if (result.equals("0")) {
																	Toast.makeText(mcontext, "修改成功", 0).show();
																	dialog.cancel();
																	context.initCardData();
																}
															}
														});
														updateCardAsyncTask.execute(new Void[]{null});
													}
												}
											});
											checkInfoAsyncTask.execute(new Void[]{null});
										} else {
											waitFlag = true;
											btn_updata_affirm.setEnabled(false);
											btn_updata_affirm.setBackgroundResource(R.drawable.button_shape2);
											Toast.makeText(mcontext, "亲，这个商品没有价格丫！", 0).show();
										}
									}
								}
							});
						}
					});
					getPriceTask.execute(new Void[]{null});
					// Redraws the cart rows after a sku lookup.
					notifyDataSetChanged();
				}
			}
		});
		getGoodsSkuByPVKeyAsyncTask.execute(new Void[]{null});
	}
}
