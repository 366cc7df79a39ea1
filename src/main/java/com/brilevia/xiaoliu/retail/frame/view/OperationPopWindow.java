/*
 * Drop-down popup for the goods detail screen that offers a share action and a favorite toggle.
 * The constructor inflates the layout, wires both rows to one click handler and sizes the popup to
 * a third of the screen width. Favorite state lives in the shared static CommonApplication.FALG.
 * When FALG is set, a tap removes the favorite; otherwise it adds one. Each async result updates
 * the icon and text, flips FALG, dismisses the popup and shows a toast. Adding requires a
 * non-empty USERKEY; otherwise the login screen opens.
 */
package com.brilevia.xiaoliu.retail.frame.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.model.FeedBackModel;
import com.brilevia.xiaoliu.retail.frame.model.GoodsModel;
import com.brilevia.xiaoliu.retail.frame.net.AddGoodDetaliAsyncTask;
import com.brilevia.xiaoliu.retail.frame.net.DeleteGoodsIsCollectionTask;
import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.HashMap;

public class OperationPopWindow extends PopupWindow implements DeleteGoodsIsCollectionTask.DeleteGoodsIsCollectionListener {
	private TextView tv_pop_account, tv_pop_financial, tv_pop_project,
			tv_pop_idea, tv_pop_other, tv_idea_type;
	private LinearLayout ll_pop_confirm;

	private LinearLayout ll_pop_account, ll_pop_financial, ll_pop_project,
			ll_pop_idea, ll_pop_other;
	private View conentView;
	int i = 0;
	private TextView tv_favorite;
	String selectType = "请选择";
	GooddetailActivity activity;
	private GoodsModel model;

	public OperationPopWindow(final GooddetailActivity activity,
			GoodsModel model) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.operation_pop, null);
		this.activity = activity;
		this.model = model;
		TextView share = (TextView) conentView.findViewById(R.id.tv_share);
		tv_favorite = (TextView) conentView.findViewById(R.id.tv_favorite);
		LinearLayout ll_share = (LinearLayout) conentView.findViewById(R.id.ll_share);
		LinearLayout ll_favorite = (LinearLayout) conentView.findViewById(R.id.ll_favorite);
		// show() reads both activity and tv_favorite, so it must stay after both are assigned
		// above.
		show();
		OnClickItem(ll_share);
		OnClickItem(ll_favorite);
		activity.getWindowManager().getDefaultDisplay().getHeight();
		// The popup width is a third of this value: for example, a 1080 px wide display gives a
		// 360 px popup.
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();
		// 设置SelectPicPopupWindow的View
		this.setContentView(conentView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(w / 3);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// Alpha is 0, so the background is fully transparent and only the inflated layout is
		// drawn.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 实例化一个ColorDrawable颜色为透明
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);

	}
	public void show(){
		// When FALG is set, the item is already a favorite, so the filled icon and the "favorited"
		// text replace the layout defaults. When it is clear, the layout is left as inflated.
		if(CommonApplication.FALG){
			Drawable topDrawable = activity.getResources().getDrawable(
					R.drawable.shoucang_shiti);
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
					topDrawable.getMinimumHeight());
			tv_favorite.setCompoundDrawables(topDrawable, null,
					null, null);
			tv_favorite.setText("已收藏");
		}
	}

	private void OnClickItem(final LinearLayout layout) {
		layout.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The switch uses the captured layout's id rather than v, which is the same view
				// because the listener is set on that layout.
				switch (layout.getId()) {
				case R.id.ll_share:
					activity.openShare();
					break;
				case R.id.ll_favorite:
					// The shared flag decides the direction of the toggle, so it must match the
					// server state for the tap to do the right thing.
					if(CommonApplication.FALG){
						deleteGoodDetali();
					}else{
						addGoodDetali();
					}
					break;

				default:
					break;
				}
			}

		});
	}
	public void deleteGoodDetali() {
		// The task is keyed by the current user and this goods item. Its outcome arrives in
		// getUserCouponResult through the listener registered next.
		DeleteGoodsIsCollectionTask task = new DeleteGoodsIsCollectionTask(activity,CommonApplication.USERKEY,model.getGoodskey());
		task.setGetCouponListener(this);
		task.execute((Void) null);
	}


	@Override
	public void getUserCouponResult(String result) {
		// Only the exact string "0" counts as success. Any other value, including null, takes the
		// failure branch and leaves FALG unchanged.
		if ("0".equals(result)) {
			Drawable topDrawable = activity.getResources().getDrawable(
					R.drawable.shoucang);
			topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(),
					topDrawable.getMinimumHeight());
			tv_favorite.setCompoundDrawables(topDrawable, null,
					null, null);
			tv_favorite.setText("收藏");
			CommonApplication.FALG = false;
			OperationPopWindow.this.dismiss();
			Toast.makeText(activity, "取消收藏成功!", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(activity, "取消收藏失败!", Toast.LENGTH_SHORT).show();
		}
	}

	public void addGoodDetali() {

		// An empty user key is treated as not logged in, which leads to the else branch.
		if(CommonApplication.USERKEY.length() > 0){
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("userkey", CommonApplication.USERKEY);
			paramsMap.put("typekey",model.getGoodstype());
			paramsMap.put("goodskey", model.getGoodskey());
			paramsMap.put("goodsname", model.getGoodsname());
			paramsMap.put("goodspic", model.getGoodspics());
			AddGoodDetaliAsyncTask mAsyncTask = new AddGoodDetaliAsyncTask(
					activity, paramsMap);
			mAsyncTask
					.setFeedBackListener(new AddGoodDetaliAsyncTask.AddGoodDetaliListener() {

						@Override
						public void getFeedBackResult(FeedBackModel str) {
							Log.i("main", str.getStr());
							// This uses the same "0" success convention as removal. On success,
							// FALG is set so the next tap removes the favorite.
							if ("0".equals(str.getStr())) {
								Drawable topDrawable = activity.getResources()
										.getDrawable(R.drawable.shoucang_shiti);
								topDrawable.setBounds(0, 0, topDrawable
										.getMinimumWidth(), topDrawable
										.getMinimumHeight());
								tv_favorite.setCompoundDrawables(topDrawable, null,
										null, null);
								tv_favorite.setText("已收藏");
								CommonApplication.FALG = true;
								OperationPopWindow.this.dismiss();
								Toast.makeText(activity, "收藏成功!", Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(activity, "收藏失败!", Toast.LENGTH_SHORT).show();
							}
						}
					});
			mAsyncTask.execute((Void) null);
		}else{
			// The popup is dismissed first so it does not stay over the screen while the login
			// activity starts.
			dismiss();
			Intent intent = new Intent(activity,LoginActivity.class);
			activity.startActivity(intent);
		}
		
	}

	/**
	 * 获取屏幕的尺寸
	 * 
	 * */
	public DisplayMetrics getSrcWidth() {
		// The metrics of the default display are filled in place, so the caller can read both
		// width and height from the result.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	/**
	 * 显示popupWindow
	 * 
	 * @param parent
	 */
	public void showPopupWindow(View parent) {
		// Acts as a toggle on the same anchor. The x offset is half the anchor's layout-params
		// width: a width of 200 gives 100. The y offset is 18 px.
		if (!this.isShowing()) {
			// 以下拉方式显示popupwindow
			this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
		} else {
			this.dismiss();
		}
	}
}
