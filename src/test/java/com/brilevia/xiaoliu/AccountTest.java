/*
 * Drives the account, settings and Mine-tab screens through Robolectric. Each flow starts from
 * MainActivity on the Mine tab and follows every screen it launches by building the next started
 * intent as a real activity. Test users, sent SMS codes and stored records are set and read
 * through the server's Users area. Results are checked on CommonApplication's static session
 * fields, its SharedPreferences, toasts, dialogs and started intents. Steps that reach the server
 * are awaited with waitFor before asserting. Input that is rejected locally is asserted at once,
 * because its toast shows right away.
 */
package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.CampaignActivity;
import com.brilevia.xiaoliu.retail.CollectionActivity;
import com.brilevia.xiaoliu.retail.ConsultationActivity;
import com.brilevia.xiaoliu.retail.FeedbackActivity;
import com.brilevia.xiaoliu.retail.MainActivity;
import com.brilevia.xiaoliu.retail.OrderActivity;
import com.brilevia.xiaoliu.retail.ReceivingAddressActivity;
import com.brilevia.xiaoliu.retail.ReturnGoodsActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ForgetPassActivity;
import com.brilevia.xiaoliu.retail.frame.activity.ForgetSureActivity;
import com.brilevia.xiaoliu.retail.frame.activity.GooddetailActivity;
import com.brilevia.xiaoliu.retail.frame.activity.LoginActivity;
import com.brilevia.xiaoliu.retail.frame.activity.RegisterActivity;
import com.brilevia.xiaoliu.retail.frame.activity.SetUpActivity;
import com.brilevia.xiaoliu.retail.frame.activity.UpdateNickNameActivity;
import com.brilevia.xiaoliu.retail.frame.activity.UpdatePasswordActivity;
import com.brilevia.xiaoliu.retail.frame.activity.UpdateUserInfoActivity;
import com.brilevia.xiaoliu.retail.frame.activity.WebXiaoliuActivity;
import com.brilevia.xiaoliu.retail.frame.group.GroupActivity;
import com.brilevia.xiaoliu.retail.frame.utils.Code;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.FileUtils;
import com.brilevia.xiaoliu.stub.Favourites;
import com.brilevia.xiaoliu.stub.Users;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Map;

/** Account, settings and the Mine tab: each job from the Mine tab, against the stand-in. */
public class AccountTest extends ServerTestBase {

	/**
	 * One phone number serves as the account. After login it is also the nickname the tests expect
	 * by default.
	 */
	private static final String PHONE = "13812345678";

	private Users users() {
		return server.area(Users.class);
	}

	private static String md5(String s) {
		// Passwords are stored hashed. Expected values are therefore built with FileUtils' md5,
		// which the assertions compare with CommonApplication.PASSWORD and the stored user record.
		return FileUtils.getInstance().md5(s);
	}

	/** MainActivity opened on the Mine tab, after start-up. */
	private MainActivity mineTab() throws Exception {
		// pagetype 3 selects the Mine tab, pager page 3. setup() runs the activity through resume,
		// so the fragment's views exist when this returns.
		connect();
		return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pagetype", 3)).setup().get();
	}

	/**
	 * The fragment must already be attached; otherwise findFragmentByTag returns null and the
	 * getView call throws.
	 */
	private static View mine(MainActivity main, int id) {
		// FragmentPagerAdapter's tag of page 3
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main_pager + ":3")
				.getView().findViewById(id);
	}

	/** The next activity that from started, checked for its class. */
	private static Intent started(Activity from, Class<?> type) {
		// getNextStartedActivity removes the intent it returns, so each call checks a later start.
		// If nothing was started, this fails with a NullPointerException rather than an assertion
		// message.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// Building from the very intent the source started keeps all of its extras, as a real
		// launch would.
		return Robolectric.buildActivity(type, started(from, type)).setup();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void toast(String text) throws InterruptedException {
		// Toasts that follow a server reply appear later, so this polls for the text instead of
		// asserting it once.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in on LoginActivity as Mine opens it; whether the server took the password. */
	private static boolean logsIn(String account, String password) throws InterruptedException {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.username, account);
		type(login, R.id.password, password);
		click(login, R.id.loginBtn);
		// Returns on either outcome, a finished login or the wrong-credentials toast. The reset
		// then clears the toast so the next call cannot match a stale one.
		waitFor(() -> login.isFinishing() || "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		return login.isFinishing();
	}

	@Test
	public void loginFromMineKeepsUser() throws Exception {
		// create returns the new userkey, which a successful login must copy into
		// CommonApplication and into SharedPreferences together with the user model.
		String userkey = users().create(PHONE, md5("abc123"));
		MainActivity main = mineTab();
		mine(main, R.id.login).performClick();
		LoginActivity login = open(main, LoginActivity.class).get();
		type(login, R.id.username, PHONE);
		type(login, R.id.password, "abc123");
		click(login, R.id.loginBtn);
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(userkey, CommonApplication.USERKEY);
		assertEquals(md5("abc123"), CommonApplication.PASSWORD);
		assertEquals(PHONE, CommonApplication.messageModel.getNickname());
		assertEquals(userkey, CommonApplication.sp.getString("userkey", ""));
		assertTrue(CommonApplication.sp.getString("messageModel", "").contains(PHONE));
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
		connect();
		users().create(PHONE, md5("abc123"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Empty fields are refused before any request, so these toasts are checked immediately.
		click(login, R.id.loginBtn);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username, PHONE);
		click(login, R.id.loginBtn);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// Both a wrong password and an unknown account fail, and neither sets USERKEY.
		assertFalse(logsIn(PHONE, "abc1234"));
		assertFalse(logsIn("13800000000", "abc123"));
		assertEquals("", CommonApplication.USERKEY);
	}

	/** RegisterActivity as Login opens it from the Mine tab, with the phone and the image code typed in. */
	private RegisterActivity register(String phone) throws Exception {
		MainActivity main = mineTab();
		mine(main, R.id.login).performClick();
		return register(main, phone);
	}

	/** RegisterActivity as the Login that from started opens it, with the phone and the image code typed in. */
	private static RegisterActivity register(Activity from, String phone) {
		LoginActivity login = open(from, LoginActivity.class).get();
		click(login, R.id.lijizhuce);
		RegisterActivity register = open(login, RegisterActivity.class).get();
		type(register, R.id.regisaccount, phone);
		// Copies the current image code from the Code singleton, so the image check passes and
		// only the SMS step is under test.
		type(register, R.id.imageCode, Code.getInstance().getCode());
		return register;
	}

	@Test
	public void registerWithSmsCodeCreatesAccountAndLogsIn() throws Exception {
		// Add-to-cart while logged out leads to login from the goods detail. After registering,
		// that detail screen must still be open.
		GooddetailActivity goods = GoodsDetailTest.detail("G1001");
		click(goods, R.id.addShopCar);
		RegisterActivity register = register(goods, PHONE);
		click(register, R.id.huoquyanzhengma);
		// The SMS code is read back from what the server recorded as sent to this phone.
		waitFor(() -> users().sentCode(PHONE) != null);
		type(register, R.id.yanzhengma, users().sentCode(PHONE));
		type(register, R.id.regispassword, "abc123");
		type(register, R.id.regispassword2, "abc123");
		click(register, R.id.check);
		click(register, R.id.regisBtn);
		waitFor(register::isFinishing);
		assertFalse(goods.isFinishing());
		Map<String, Object> user = users().byAccount(PHONE);
		assertEquals(md5("abc123"), user.get("password"));
		assertEquals(user.get("userkey"), CommonApplication.USERKEY);
		assertEquals(PHONE, CommonApplication.messageModel.getNickname());
		// Logging in again shows the account was stored with the hashed password.
		assertTrue(logsIn(PHONE, "abc123"));
	}

	@Test
	public void registerRefusesWrongImageCodeKnownPhoneAndWrongSmsCode() throws Exception {
		RegisterActivity register = register(PHONE);
		// Prefixing x makes the image code wrong while keeping it non-empty. The check is local,
		// so its toast is asserted at once.
		type(register, R.id.imageCode, "x" + Code.getInstance().getCode());
		click(register, R.id.huoquyanzhengma);
		assertEquals("图片验证码不正确或大小写没区分，请重新输入", ShadowToast.getTextOfLatestToast());
		users().create("13900000000", md5("abc123"));
		type(register, R.id.regisaccount, "13900000000");
		type(register, R.id.imageCode, Code.getInstance().getCode());
		click(register, R.id.huoquyanzhengma);
		// An existing account is refused, and no SMS code is recorded for it.
		toast("账号已存在");
		assertNull(users().sentCode("13900000000"));
		type(register, R.id.regisaccount, PHONE);
		click(register, R.id.huoquyanzhengma);
		waitFor(() -> users().sentCode(PHONE) != null);
		// Chooses a six-digit code that differs from the one actually sent, whatever that was.
		type(register, R.id.yanzhengma, "000000".equals(users().sentCode(PHONE)) ? "111111" : "000000");
		type(register, R.id.regispassword, "abc123");
		type(register, R.id.regispassword2, "abc123");
		click(register, R.id.check);
		click(register, R.id.regisBtn);
		toast("非法验证码");
		// A rejected SMS code must leave no account behind.
		assertNull(users().byAccount(PHONE));
	}

	/** ForgetPassActivity as Login opens it. */
	private ForgetPassActivity forgetPass() throws Exception {
		MainActivity main = mineTab();
		mine(main, R.id.login).performClick();
		LoginActivity login = open(main, LoginActivity.class).get();
		click(login, R.id.wangjimima);
		return open(login, ForgetPassActivity.class).get();
	}

	@Test
	public void forgottenPasswordIsResetWithSmsCode() throws Exception {
		users().create(PHONE, md5("abc123"));
		ForgetPassActivity forget = forgetPass();
		type(forget, R.id.forgetphone, PHONE);
		click(forget, R.id.huoquyanzhengma2);
		waitFor(() -> users().sentCode(PHONE) != null);
		type(forget, R.id.forgetcode, users().sentCode(PHONE));
		// A correct code finishes this screen and opens ForgetSureActivity for the new password.
		click(forget, R.id.xiayibu);
		waitFor(forget::isFinishing);
		ForgetSureActivity sure = open(forget, ForgetSureActivity.class).get();
		type(sure, R.id.forgetsure, "xyz789");
		type(sure, R.id.forgetsure2, "xyz789");
		click(sure, R.id.tijiao);
		toast("重置密码成功");
		// After the reset, only the new password logs in.
		assertTrue(logsIn(PHONE, "xyz789"));
		assertFalse(logsIn(PHONE, "abc123"));
	}

	@Test
	public void forgetRefusesUnknownPhoneAndWrongCode() throws Exception {
		users().create(PHONE, md5("abc123"));
		ForgetPassActivity forget = forgetPass();
		type(forget, R.id.forgetphone, "13900000000");
		click(forget, R.id.huoquyanzhengma2);
		// No code exists for the unknown phone, so the typed code is reported as invalid, a toast
		// that differs from the wrong-code toast further down.
		toast("账号不存在");
		type(forget, R.id.forgetcode, "123456");
		click(forget, R.id.xiayibu);
		toast("验证码无效");
		type(forget, R.id.forgetphone, PHONE);
		click(forget, R.id.huoquyanzhengma2);
		waitFor(() -> users().sentCode(PHONE) != null);
		type(forget, R.id.forgetcode, "000000".equals(users().sentCode(PHONE)) ? "111111" : "000000");
		click(forget, R.id.xiayibu);
		// Once a code has been sent, a different one is reported as wrong and the screen stays
		// open.
		toast("验证码错误");
		assertFalse(forget.isFinishing());
	}

	/** UpdateUserInfoActivity as Mine opens it for a logged-in user. */
	private ActivityController<UpdateUserInfoActivity> userInfo() throws Exception {
		// Logging in before the Mine tab opens makes the header tap open user info instead of
		// login.
		login(PHONE);
		MainActivity main = mineTab();
		mine(main, R.id.login).performClick();
		return open(main, UpdateUserInfoActivity.class);
	}

	@Test
	public void nicknameChangedFromUserInfo() throws Exception {
		ActivityController<UpdateUserInfoActivity> info = userInfo();
		// The nickname shown defaults to the phone number.
		assertEquals(PHONE, text(info.get().findViewById(R.id.wodenicheng)));
		assertEquals(PHONE, text(info.get().findViewById(R.id.user_name)));
		click(info.get(), R.id.wodenicheng);
		UpdateNickNameActivity nick = open(info.get(), UpdateNickNameActivity.class).get();
		// One character is under the 2-to-8 limit and is refused locally.
		type(nick, R.id.nickNameEdit, "小");
		click(nick, R.id.tv_right);
		assertEquals("昵称长度在2到8个字符", ShadowToast.getTextOfLatestToast());
		// 昵称_01 is five characters, which is within the limit.
		type(nick, R.id.nickNameEdit, "昵称_01");
		click(nick, R.id.tv_right);
		waitFor(nick::isFinishing);
		assertEquals("昵称_01", users().byAccount(PHONE).get("nickname"));
		// The test expects the info screen to refresh on resume and show the new nickname.
		info.pause().resume();
		assertEquals("昵称_01", text(info.get().findViewById(R.id.wodenicheng)));
	}

	@Test
	public void passwordChangedFromUserInfoThenLoginTakesTheNewOne() throws Exception {
		UpdateUserInfoActivity info = userInfo().get();
		click(info, R.id.xiugaimima);
		UpdatePasswordActivity update = open(info, UpdatePasswordActivity.class).get();
		// The logged-in password is 123456, so 654321 is refused without waiting for any request.
		type(update, R.id.oldpassword, "654321");
		type(update, R.id.newpassword, "abc123");
		type(update, R.id.surenewpassword, "abc123");
		click(update, R.id.surepassword);
		assertEquals("原始密码不正确", ShadowToast.getTextOfLatestToast());
		type(update, R.id.oldpassword, "123456");
		click(update, R.id.surepassword);
		waitFor(update::isFinishing);
		// A successful change returns to MainActivity on the Mine tab and saves the new hash in
		// preferences.
		assertEquals(3, started(update, MainActivity.class).getIntExtra("pagetype", -1));
		assertEquals(md5("abc123"), CommonApplication.sp.getString("password", ""));
		assertTrue(logsIn(PHONE, "abc123"));
		assertFalse(logsIn(PHONE, "123456"));
	}

	@Test
	public void writesThatFailSaySoInsteadOfCrashing() throws Exception {
		login(PHONE);
		connect();
		// Pointing the write address at a path that does not exist makes the writes below fail.
		// Each screen must then show its own failure toast.
		CommonApplication.WEBSERVICE_WRITE_URL = server.url("/no/such/address");
		UpdateNickNameActivity nick = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
		type(nick, R.id.nickNameEdit, "新昵称");
		click(nick, R.id.tv_right);
		toast("修改失败");
		UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		type(update, R.id.oldpassword, "123456");
		type(update, R.id.newpassword, "abc123");
		type(update, R.id.surenewpassword, "abc123");
		click(update, R.id.surepassword);
		toast("修改失败");
		ForgetSureActivity sure = Robolectric.buildActivity(ForgetSureActivity.class).setup().get();
		type(sure, R.id.forgetsure, "xyz789");
		type(sure, R.id.forgetsure2, "xyz789");
		click(sure, R.id.tijiao);
		toast("重置密码失败");
		// The stored password is still the original hash.
		assertEquals(md5("123456"), users().byAccount(PHONE).get("password"));
	}

	@Test
	public void logoutFromSettingsLeavesMineLoggedOut() throws Exception {
		login(PHONE);
		// userkey is saved explicitly so that logout can be seen removing it.
		CommonApplication.sp.edit().putString("userkey", CommonApplication.USERKEY).commit();
		MainActivity main = mineTab();
		mine(main, R.id.shezhi).performClick();
		SetUpActivity setUp = open(main, SetUpActivity.class).get();
		click(setUp, R.id.tuichudenglu);
		// Here btn_neg is the dialog button that goes ahead with the logout.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		assertEquals("", CommonApplication.USERKEY);
		assertFalse(CommonApplication.sp.contains("userkey"));
		// Logout starts MainActivity on the Mine tab, and building it shows the logged-out header
		// with the score hidden.
		MainActivity after = Robolectric.buildActivity(MainActivity.class, started(setUp, MainActivity.class)).setup().get();
		assertEquals(3, after.getIntent().getIntExtra("pagetype", -1));
		waitFor(() -> "请点击登陆".equals(text(mine(after, R.id.username))));
		assertEquals(View.GONE, mine(after, R.id.score).getVisibility());
		// Waits for the latest dialog to close before tapping order, which must then open login.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		mine(after, R.id.order).performClick();
		started(after, LoginActivity.class);
	}

	@Test
	public void clearCacheEmptiesTheImageCaches() throws Exception {
		ImageLoader loader = ImageLoader.getInstance();
		// Puts one entry in each image cache so that the clear action can be observed.
		loader.getMemoryCache().put("cached", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
		loader.getDiskCache().save("cached", new ByteArrayInputStream(new byte[] { 1 }), null);
		MainActivity main = mineTab();
		mine(main, R.id.shezhi).performClick();
		SetUpActivity setUp = open(main, SetUpActivity.class).get();
		click(setUp, R.id.qingchuhuancun);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertNull(loader.getMemoryCache().get("cached"));
		assertFalse(loader.getDiskCache().get("cached").exists());
	}

	@Test
	public void aboutHelpAndManualOpenWebPages() throws Exception {
		MainActivity main = mineTab();
		mine(main, R.id.shezhi).performClick();
		SetUpActivity setUp = open(main, SetUpActivity.class).get();
		// Settings opened while logged out hide the logout entry.
		assertEquals(View.GONE, setUp.findViewById(R.id.tuichudenglu).getVisibility());
		click(setUp, R.id.guanyuxiaoliu);
		WebXiaoliuActivity about = open(setUp, WebXiaoliuActivity.class).get();
		assertEquals("关于我们", text(about.findViewById(R.id.tv_center)));
		assertEquals(CommonApplication.WAP_GUANYUXIAOLIU + "1.0", shadowOf((WebView) about.findViewById(R.id.Toweb)).getLastLoadedUrl());
		click(setUp, R.id.bangzhuzhongxin);
		WebXiaoliuActivity help = open(setUp, WebXiaoliuActivity.class).get();
		assertEquals("帮助中心", text(help.findViewById(R.id.tv_center)));
		assertTrue(shadowOf((WebView) help.findViewById(R.id.Toweb)).getLastLoadedUrl().endsWith("&province=210000&city=210100"));
		RegisterActivity register = register(PHONE);
		click(register, R.id.shiyongshouce);
		WebXiaoliuActivity manual = open(register, WebXiaoliuActivity.class).get();
		assertEquals(CommonApplication.WAP_SHIYONGSHOUCE, shadowOf((WebView) manual.findViewById(R.id.Toweb)).getLastLoadedUrl());
	}

	@Test
	public void mineShowsUserPointsAndCounts() throws Exception {
		String userkey = login(PHONE);
		// A score, one favourite and two questions give the Mine counters something to show.
		users().addScore(userkey, 120);
		Favourites favourites = server.area(Favourites.class);
		favourites.add(userkey, "G1001");
		// One question gets a reply and one stays open. The test then expects both collect and
		// coupon to read 1.
		favourites.reply(favourites.ask(userkey, "G1001", "几天到货？"), "两天");
		favourites.ask(userkey, "G1001", "有赠品吗？");
		// The nickname is changed on the server after login, which shows the tab reads it fresh
		// rather than from the saved login.
		users().byAccount(PHONE).put("nickname", "新昵称");
		MainActivity main = mineTab();
		waitFor(() -> "新昵称".equals(text(mine(main, R.id.username))) && mine(main, R.id.score).getVisibility() == View.VISIBLE
				&& "1".equals(text(mine(main, R.id.collect))) && "1".equals(text(mine(main, R.id.coupon)))
				&& ((ImageView) mine(main, R.id.imgHead)).getDrawable() != null);
		assertEquals("120", text(mine(main, R.id.score)));
		// A score of 120 must show the vone level image.
		assertEquals(R.drawable.vone, shadowOf(((ImageView) mine(main, R.id.level)).getDrawable()).getCreatedFromResId());
		// No orders exist, so every order badge stays hidden.
		for (int badge : new int[] { R.id.paynum, R.id.sendnum, R.id.receivenum, R.id.appraisenum, R.id.refundnum }) {
			assertEquals(View.GONE, mine(main, badge).getVisibility());
		}
		// At least one dialog was shown, and all of them must be closed before the test ends.
		assertFalse(ShadowDialog.getShownDialogs().isEmpty());
		waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
	}

	@Test
	public void mineEntriesAskToLogInThenOpenTheirScreens() throws Exception {
		MainActivity main = mineTab();
		// ids and screens are parallel arrays: entry i must open screens[i] once logged in.
		int[] ids = { R.id.login, R.id.collection, R.id.consultation, R.id.order, R.id.order1, R.id.order2, R.id.order3,
				R.id.order4, R.id.return_layout, R.id.receivingaddress, R.id.activity, R.id.pintuan };
		Class<?>[] screens = { UpdateUserInfoActivity.class, CollectionActivity.class, ConsultationActivity.class,
				OrderActivity.class, OrderActivity.class, OrderActivity.class, OrderActivity.class, OrderActivity.class,
				ReturnGoodsActivity.class, ReceivingAddressActivity.class, CampaignActivity.class, GroupActivity.class };
		for (int id : ids) {
			mine(main, id).performClick();
			// While logged out, every listed entry opens login instead. Feedback opens without a
			// login.
			started(main, LoginActivity.class);
		}
		mine(main, R.id.feedbackview).performClick();
		started(main, FeedbackActivity.class);
		login(PHONE);
		for (int i = 0; i < ids.length; i++) {
			mine(main, ids[i]).performClick();
			Intent intent = started(main, screens[i]);
			// Entries 3 to 7 are the order list and its four tabs, which pass ordertype 0 to 4 in
			// that order.
			if (i >= 3 && i <= 7) {
				assertEquals(i - 3, intent.getIntExtra("ordertype", -1));
			}
		}
	}
}
