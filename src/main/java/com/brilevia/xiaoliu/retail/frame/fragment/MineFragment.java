/*
 * Builds the account page that appears as a tab: it inflates the layout, binds rows and badges,
 * and sends five requests for profile, favourites count, coupon count, order counts and score.
 * Each request's listener writes its result into views that initView has already looked up, so
 * initView must run before any request starts. Taps open screens. Every row except settings and
 * feedback first checks that CommonApplication.USERKEY is non-empty, and opens LoginActivity when
 * it is empty. The dialog field links onResume, which opens it, with the score listener, which
 * closes it.
 */
package com.brilevia.xiaoliu.retail.frame.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.CampaignActivity;
import com.brilevia.xiaoliu.retail.CollectionActivity;
import com.brilevia.xiaoliu.retail.ConsultationActivity;
import com.brilevia.xiaoliu.retail.FeedbackActivity;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.ReceivingAddressActivity;
import com.brilevia.xiaoliu.retail.ReturnGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.SetUpActivity;
import com.brilevia.xiaoliu.retail.frame.activity.UpdateUserInfoActivity;
import com.brilevia.xiaoliu.retail.frame.group.GroupActivity;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.model.UserOrderCountModel;
import com.brilevia.xiaoliu.retail.frame.net.GetUserCollectTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserCouponTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserInfoTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserOrderCountTask;
import com.brilevia.xiaoliu.retail.frame.net.GetUserScoreTask;
import com.brilevia.xiaoliu.retail.frame.utils.CircleImageView;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.DialogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class MineFragment extends Fragment implements View.OnClickListener {

	/**
	 * Tappable rows. Each one sends its clicks to onClick, which tells them apart by view id.
	 */
	private LinearLayout loginView, consultation, activity, receivingaddress,
			feedbackview, collection, order, return_layout, pintuan;
	LayoutInflater inflater;
	Context mContext;

	/**
	 * Created in onResume only when the tab is visible, so it can still be null when the score
	 * result arrives.
	 */
	Dialog dialog;

	private CircleImageView imagehead;
	private ImageView shezhi;
	/**
	 * Badge labels. They are hidden when a request returns nothing or, for order counts, when the
	 * count is "0".
	 */
	private TextView username, collect, coupon, paynum, sendnum, receivenum,
			appraisenum, refundnum;
	private ImageView levelImg;
	private TextView scoreView;

	private LinearLayout order1, order2, order3, order4;

	/**
	 * The inflated root is kept so that onResume can look the child views up again without
	 * inflating the layout a second time.
	 */
	private View view;

	/**
	 * Passing false for attachToRoot leaves the container for the fragment framework to attach.
	 * The requests start here only while the visible hint is true, which is the case for the tab
	 * on screen. In a pager, hidden tabs report false.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,

	Bundle savedInstanceState) {
		this.inflater = inflater;
		mContext = getActivity();

		view = inflater.inflate(R.layout.fragment_mine, container, false);
		initView(view);
		if (getUserVisibleHint()) {
			initDate();
			initCollectNum();// 获取收藏数量
			initCouponNum();// 获取优惠券数量
			initOrderForm();// 获取订单信息
			initScore();
		}
		return view;
	}

	@Override
	public void onResume() {
		// The loading dialog shows while the tab is the one in view; the score's answer closes it.
		if (getUserVisibleHint()) {
			dialog = DialogUtils.showNetWritingDiaLog(mContext);
		}

		// This looks up the views again from the stored root and re-registers the click listener
		// before any request is sent, so every listener below finds its target fields set.
		initView(view);
		// All five requests are sent again on every resume. The badges and profile therefore
		// reflect a login, logout or order change made on another screen.
		initDate();
		initCollectNum();// 获取收藏数量
		initCouponNum();// 获取优惠券数量
		initOrderForm();// 获取订单信息
		initScore();
		// The framework's onResume runs after the requests are started rather than before them.
		super.onResume();
	}

	private void initView(View view) {
		imagehead = (CircleImageView) view.findViewById(R.id.imgHead);
		loginView = (LinearLayout) view.findViewById(R.id.login);

		feedbackview = (LinearLayout) view.findViewById(R.id.feedbackview);
		consultation = (LinearLayout) view.findViewById(R.id.consultation);
		activity = (LinearLayout) view.findViewById(R.id.activity);
		receivingaddress = (LinearLayout) view.findViewById(R.id.receivingaddress);
		collection = (LinearLayout) view.findViewById(R.id.collection);
		order = (LinearLayout) view.findViewById(R.id.order);
		username = (TextView) view.findViewById(R.id.username);
		feedbackview.setOnClickListener(this);
		levelImg = (ImageView) view.findViewById(R.id.level);
		scoreView = (TextView) view.findViewById(R.id.score);
		collect = (TextView) view.findViewById(R.id.collect);
		coupon = (TextView) view.findViewById(R.id.coupon);
		shezhi = (ImageView) view.findViewById(R.id.shezhi);
		paynum = (TextView) view.findViewById(R.id.paynum);
		sendnum = (TextView) view.findViewById(R.id.sendnum);
		receivenum = (TextView) view.findViewById(R.id.receivenum);
		appraisenum = (TextView) view.findViewById(R.id.appraisenum);
		refundnum = (TextView) view.findViewById(R.id.refundnum);
		order1 = (LinearLayout) view.findViewById(R.id.order1);
		order2 = (LinearLayout) view.findViewById(R.id.order2);
		order3 = (LinearLayout) view.findViewById(R.id.order3);
		order4 = (LinearLayout) view.findViewById(R.id.order4);
		pintuan = (LinearLayout) view.findViewById(R.id.pintuan);
		return_layout = (LinearLayout) view.findViewById(R.id.return_layout);

		order1.setOnClickListener(this);
		order2.setOnClickListener(this);
		order3.setOnClickListener(this);
		order4.setOnClickListener(this);
		pintuan.setOnClickListener(this);
		loginView.setOnClickListener(this);
		consultation.setOnClickListener(this);
		activity.setOnClickListener(this);
		receivingaddress.setOnClickListener(this);
		shezhi.setOnClickListener(this);
		order.setOnClickListener(this);
		collection.setOnClickListener(this);
		return_layout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatch is by view id. Ids that are not listed do nothing.
		switch (v.getId()) {
			// Settings opens with no login check.
			case R.id.shezhi:
				Intent setUpIntent = new Intent(getActivity(),
						SetUpActivity.class);
				startActivity(setUpIntent);
				break;

			// When signed in, the same row opens profile editing instead of the login screen.
			case R.id.login:
				// A USERKEY of length zero means no one is signed in. Every guarded case below
				// uses this test and sends the user to LoginActivity.
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					intent = new Intent(getActivity(), UpdateUserInfoActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.collection:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent collectionIntent = new Intent(getActivity(),
							CollectionActivity.class);
					startActivity(collectionIntent);
				}
				break;
			case R.id.consultation:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent consultationIntent = new Intent(getActivity(),
							ConsultationActivity.class);
					startActivity(consultationIntent);
				}
				break;
			case R.id.order:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent allOrderIntent = new Intent(getActivity(),
							OrderActivity.class);
					// The extra marks which list was tapped. The full-order row sends 0, and the
					// rows order1 to order4 send 1 to 4 in that order.
					allOrderIntent.putExtra("ordertype", 0);
					startActivity(allOrderIntent);
				}
				break;
			case R.id.order1:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent payOrderIntent = new Intent(getActivity(),
							OrderActivity.class);
					payOrderIntent.putExtra("ordertype", 1);
					startActivity(payOrderIntent);
				}
				break;
			case R.id.order2:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent sendOrderIntent = new Intent(getActivity(),
							OrderActivity.class);
					sendOrderIntent.putExtra("ordertype", 2);
					startActivity(sendOrderIntent);
				}
				break;
			case R.id.order3:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent receiveOrderIntent = new Intent(getActivity(),
							OrderActivity.class);
					receiveOrderIntent.putExtra("ordertype", 3);
					startActivity(receiveOrderIntent);
				}
				break;
			case R.id.order4:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent appraiseOrderIntent = new Intent(getActivity(),
							OrderActivity.class);
					appraiseOrderIntent.putExtra("ordertype", 4);
					startActivity(appraiseOrderIntent);
				}
				break;

			case R.id.return_layout:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
				} else {
					// 售后
					Intent returnGoodsIntent = new Intent(getActivity(),
							ReturnGoodsActivity.class);
					startActivity(returnGoodsIntent);
				}
				break;

			case R.id.receivingaddress:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					// 收货地址
					Intent receivingAddressIntent = new Intent(getActivity(),
							ReceivingAddressActivity.class);
					startActivity(receivingAddressIntent);
				}
				break;

			case R.id.activity:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					// 奖券、促销活动
					Intent campaignIntent = new Intent(getActivity(),
							CampaignActivity.class);
					startActivity(campaignIntent);
				}
				break;

			case R.id.pintuan:
				if (CommonApplication.USERKEY.length() < 1) {
					intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					// 拼团
					Intent groupIntent = new Intent(getActivity(),
							GroupActivity.class);
					startActivity(groupIntent);
				}
				break;

			// Feedback, like settings, is open without a login.
			case R.id.feedbackview:
				Intent feedbackIntent = new Intent(getActivity(),
						FeedbackActivity.class);
				startActivity(feedbackIntent);
				break;

			default:
				break;
		}

	}

	/**
	 * Asks for the user's score and membership level with the current key. The listener then shows
	 * or hides the score text and the level badge together.
	 */
	public void initScore() {
		GetUserScoreTask getUserScoreTask = new GetUserScoreTask(getActivity(),
				CommonApplication.USERKEY);
		getUserScoreTask.setGetUserScoreListener(new GetUserScoreTask.GetUserScoreListener() {
			@Override
			public void getUserScoreResult(UserMessageModel messageModel) {
				// The dialog is closed before the result is checked, so it also closes when the
				// result is empty or null.
				if (dialog != null) {
					dialog.cancel();
				}
				// A null model, a null score or an empty score hides both the score and the level
				// image and clears the text.
				if (messageModel == null || messageModel.getScore() == null
						|| messageModel.getScore().equals("")) {
					scoreView.setText("");
					scoreView.setVisibility(View.GONE);
					levelImg.setVisibility(View.GONE);
				} else {
					// The key is read again when the result arrives. If it is empty by then, the
					// views keep whatever state they had before.
					if (!CommonApplication.USERKEY.equals("")) {
						scoreView.setVisibility(View.VISIBLE);
						scoreView.setText(messageModel.getScore());
						levelImg.setVisibility(View.VISIBLE);
						// Levels "V0" to "V6" map to their own drawables. Any other string, such
						// as "V7", falls back to the V0 image.
						if (messageModel.getLevel().equals("V0")) {
							levelImg.setImageResource(R.drawable.vzero);
						} else if (messageModel.getLevel().equals("V1")) {
							levelImg.setImageResource(R.drawable.vone);
						} else if (messageModel.getLevel().equals("V2")) {
							levelImg.setImageResource(R.drawable.vtwo);
						} else if (messageModel.getLevel().equals("V3")) {
							levelImg.setImageResource(R.drawable.vthree);
						} else if (messageModel.getLevel().equals("V4")) {
							levelImg.setImageResource(R.drawable.vfour);
						} else if (messageModel.getLevel().equals("V5")) {
							levelImg.setImageResource(R.drawable.vfive);
						} else if (messageModel.getLevel().equals("V6")) {
							levelImg.setImageResource(R.drawable.vsix);
						} else {
							levelImg.setImageResource(R.drawable.vzero);
						}
					}
				}
			}
		});
		getUserScoreTask.execute((Void) null);
	}

	/**
	 * Asks for the favourites count. A null or empty answer hides the badge, and any other string
	 * is shown as it is.
	 */
	public void initCollectNum() {
		GetUserCollectTask getUserCollectTask = new GetUserCollectTask(
				getActivity(), CommonApplication.USERKEY);
		getUserCollectTask.setGetCollectListener(new GetUserCollectTask.GetCollectListener() {
			@Override
			public void getUserCollectResult(String value) {
				if (value == null || value.equals("")) {
					collect.setText("");
					collect.setVisibility(View.GONE);
				} else {
					// As with the score, the badge is updated only while a key is present at
					// result time.
					if (!CommonApplication.USERKEY.equals("")) {
						collect.setVisibility(View.VISIBLE);
						collect.setText(value);
					}
				}
			}
		});
		getUserCollectTask.execute((Void) null);
	}

	/**
	 * The same pattern as initCollectNum, applied to the coupon badge.
	 */
	public void initCouponNum() {
		GetUserCouponTask getUserCouponTask = new GetUserCouponTask(
				getActivity(), CommonApplication.USERKEY);
		getUserCouponTask.setGetCouponListener(new GetUserCouponTask.GetCouponListener() {
			@Override
			public void getUserCouponResult(String value) {
				if (value == null || value.equals("")) {
					coupon.setText("");
					coupon.setVisibility(View.GONE);
				} else {
					if (!CommonApplication.USERKEY.equals("")) {
						coupon.setVisibility(View.VISIBLE);
						coupon.setText(value);
					}
				}
			}
		});
		getUserCouponTask.execute((Void) null);
	}

	/**
	 * Sends the key together with the stored province and city codes, and asks for the count of
	 * orders in each state.
	 */
	public void initOrderForm() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USERKEY);
		params.put("province", CommonApplication.PROVICE_CODE);
		params.put("city", CommonApplication.CITY_CODE);
		GetUserOrderCountTask getUserInfoTask = new GetUserOrderCountTask(
				getActivity(), params);
		getUserInfoTask
				.setUserOrderCountListener(new GetUserOrderCountTask.UserOrderCountListener() {
					@Override
					public void getUserOrderCountResult(
							UserOrderCountModel orderCountModel) {
						// With no model, all five badges are hidden.
						if (orderCountModel == null) {
							paynum.setVisibility(View.GONE);
							sendnum.setVisibility(View.GONE);
							receivenum.setVisibility(View.GONE);
							appraisenum.setVisibility(View.GONE);
							refundnum.setVisibility(View.GONE);
						} else {
							// Every badge is hidden first and then re-shown one by one. A count
							// that has dropped to "0" since the last resume therefore loses its
							// badge. For example, with paynum "2" and sendnum "0", only the pay
							// badge shows "2".
							paynum.setVisibility(View.GONE);
							sendnum.setVisibility(View.GONE);
							receivenum.setVisibility(View.GONE);
							appraisenum.setVisibility(View.GONE);
							refundnum.setVisibility(View.GONE);
							// The comparison is between strings. Only the exact text "0" hides a
							// badge, and any other value, including an empty string, is shown.
							if (!orderCountModel.getPaynum().equals("0")) {
								paynum.setVisibility(View.VISIBLE);
								paynum.setText(orderCountModel.getPaynum());
							}
							if (!orderCountModel.getSendnum().equals("0")) {
								sendnum.setVisibility(View.VISIBLE);
								sendnum.setText(orderCountModel.getSendnum());
							}
							if (!orderCountModel.getReceivenum().equals("0")) {
								receivenum.setVisibility(View.VISIBLE);
								receivenum.setText(orderCountModel
										.getReceivenum());
							}
							if (!orderCountModel.getAppraisenum().equals("0")) {
								appraisenum.setVisibility(View.VISIBLE);
								appraisenum.setText(orderCountModel
										.getAppraisenum());
							}
							if (!orderCountModel.getRefundnum().equals("0")) {
								refundnum.setVisibility(View.VISIBLE);
								refundnum.setText(orderCountModel
										.getRefundnum());
							}
						}
					}
				});
		getUserInfoTask.execute((Void) null);
	}

	/**
	 * Loads the profile for the current key, then fills in the avatar and nickname, or sets the
	 * page to the signed-out state.
	 */
	private void initDate() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userkey", CommonApplication.USERKEY);
		GetUserInfoTask getUserInfoTask = new GetUserInfoTask(getActivity(),
				params);
		getUserInfoTask.setUserInfoListener(new GetUserInfoTask.UserInfoListener() {
			@Override
			public void getUserInfoResult(UserMessageModel messageModel) {
				if (messageModel != null) {
					if (messageModel.getHeadportra() != null) {
						ImageLoader.getInstance().displayImage(
								messageModel.getHeadportra(), imagehead);
					} else {
						ImageLoader.getInstance().displayImage(
								"drawable://" + R.drawable.touxiang1, imagehead);
					}
					// The model is stored in a static field on CommonApplication, where code
					// beyond this fragment can read it.
					CommonApplication.messageModel = messageModel;
					username.setText(messageModel.getNickname());
				} else {
					// A null model sets the default avatar directly and replaces the name with a
					// prompt to sign in.
					imagehead.setImageResource(R.drawable.touxiang1);
					username.setText("请点击登陆");
				}
			}
		});
		getUserInfoTask.execute((Void) null);
	}

}
