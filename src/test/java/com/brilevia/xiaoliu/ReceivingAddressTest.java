/*
 * Tests the receiving-address list, its pick mode and the add, edit and delete form against the
 * stub Addresses area. Each test logs in and keeps the user key in user. address() uses it to
 * store addresses directly on the server. list() opens the list in normal or pick mode and waits
 * for the expected number of rows. next() builds the form screen from the intent the list last
 * started, and rows are read through the list's adapter.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brilevia.xiaoliu.retail.ReceivingActivity;
import com.brilevia.xiaoliu.retail.ReceivingAddressActivity;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.Addresses;
import com.brilevia.xiaoliu.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import comfzjt.wheel.widget.WheelView;

/** Receiving addresses: the list from Mine, pick mode from AddOrder, add/edit/delete on ReceivingActivity. */
public class ReceivingAddressTest extends ServerTestBase {

	/**
	 * The logged-in user's key. Every test sets it from login first, and address() reads it.
	 */
	private String user;

	/** A 沈阳市和平区南湖街道 address of the logged-in user (the first is the default); returns its key. */
	private String address(String name) {
		// Every address has the same region codes and names and an empty usercode, so the edit
		// form's zipcode field comes up empty.
		return server.area(Addresses.class).add(user, StubServer.map("username", name, "usertel", "13800000001",
				"usercode", "", "province", "210000", "provincename", "辽宁省", "city", "210100", "cityname", "沈阳市",
				"area", "210102", "areaname", "和平区", "street", "21010201", "streetname", "南湖街道", "useraddress", name + "家"));
	}

	private ActivityController<ReceivingAddressActivity> list(boolean pick, int rows) throws Exception {
		connect();
		ActivityController<ReceivingAddressActivity> c = Robolectric.buildActivity(ReceivingAddressActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("falg", pick)).setup();
		ListView lv = c.get().findViewById(R.id.ReceivingAddress_list);
		// An empty adapter is also what the list shows before loading. With rows = 0 the wait
		// therefore also needs the empty view shown.
		waitFor(() -> lv.getAdapter().getCount() == rows && (rows > 0 || c.get().findViewById(R.id.ReceivingAddress_null).isShown()));
		return c;
	}

	/** Row i as the list's adapter draws it. */
	private static View row(Activity a, int i) {
		ListView lv = a.findViewById(R.id.ReceivingAddress_list);
		return lv.getAdapter().getView(i, null, lv);
	}

	/** Row i's default mark, "" while the list reloads. */
	private static String mark(Activity a, int i) {
		ListView lv = a.findViewById(R.id.ReceivingAddress_list);
		// The count check keeps a reload that empties the list from failing on a missing row.
		return lv.getAdapter().getCount() > i ? text(row(a, i), R.id.ReceivingAddress_title) : "";
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The screen the list opens next, set up. */
	private static ReceivingActivity next(Activity from) {
		// getNextStartedActivity takes the intent off the shadow's queue, so each started screen
		// is built once.
		return Robolectric.buildActivity(ReceivingActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Taps a region field and turns its wheel to entry i, then OK. */
	private static void pick(Activity a, int field, int i) throws Exception {
		// The wheel dialog is built after the tap, so the wait lasts until it shows and holds
		// address_selete.
		a.findViewById(field).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.address_selete) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.address_selete)).setCurrentItem(i);
		d.findViewById(R.id.choseOK).performClick();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listShowsAddressesWithTheDefaultMarked() throws Exception {
		user = login("13900000001");
		address("张三");
		address("李四");
		ReceivingAddressActivity a = list(false, 2).get();
		View r0 = row(a, 0);
		assertEquals("张三", text(r0, R.id.ReceivingAddress_username));
		assertEquals("13800000001", text(r0, R.id.ReceivingAddress_userphone));
		assertEquals("辽宁省沈阳市和平区南湖街道张三家", text(r0, R.id.ReceivingAddress_address));
		assertEquals("默认", text(r0, R.id.ReceivingAddress_title));
		// Only the first address gets the default mark. The second offers to become default.
		assertEquals("设为默认地址", mark(a, 1));
	}

	@Test
	public void twentyAddressesAreTheLimit() throws Exception {
		user = login("13900000010");
		for (int i = 0; i < 20; i++) {
			address("张三");
		}
		ReceivingAddressActivity a = list(false, 20).get();
		// With 20 addresses stored, the add button refuses with a toast and starts nothing.
		a.findViewById(R.id.tv_right).performClick();
		assertEquals("收货地址已达上限", toast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void addFromEmptyListThroughTheWheels() throws Exception {
		user = login("13900000002");
		ActivityController<ReceivingAddressActivity> c = list(false, 0);
		// tv_right is not shown on an empty list, so adding goes through ReceivingAddress_button.
		assertFalse(c.get().findViewById(R.id.tv_right).isShown());
		c.get().findViewById(R.id.ReceivingAddress_button).performClick();
		ReceivingActivity a = next(c.get());
		type(a, R.id.receiving_name, "王五");
		type(a, R.id.receiving_phonenum, "13512345678");
		pick(a, R.id.receiving_province, 1);
		pick(a, R.id.receiving_city, 0);
		pick(a, R.id.receiving_area, 1);
		pick(a, R.id.receiving_street, 0);
		type(a, R.id.receiving_address, "西单1号");
		a.findViewById(R.id.tv_right).performClick();
		waitFor(a::isFinishing);
		assertEquals("添加成功", toast());
		// pause, stop and restart make the list reload and pick up the new address.
		c.pause().stop().restart();
		ListView lv = c.get().findViewById(R.id.ReceivingAddress_list);
		waitFor(() -> lv.getAdapter().getCount() == 1);
		assertEquals("北京市北京市西城区西长安街街道西单1号", text(row(c.get(), 0), R.id.ReceivingAddress_address));
		// The first address a user adds becomes the default.
		assertEquals("默认", mark(c.get(), 0));
	}

	@Test
	public void setDefaultMovesTheMarkWhereverTheDefaultStands() throws Exception {
		user = login("13900000003");
		String k1 = address("张三"), k2 = address("李四");
		ReceivingAddressActivity a = list(false, 2).get();
		row(a, 1).findViewById(R.id.dindanLayout).performClick();
		// In the stored address isdefault "0" marks the default. The mark moves to row 1 once the
		// list reloads.
		waitFor(() -> "0".equals(server.area(Addresses.class).get(k2).get("isdefault")));
		waitFor(() -> "默认".equals(mark(a, 1)));
		row(a, 0).findViewById(R.id.dindanLayout).performClick();
		waitFor(() -> "0".equals(server.area(Addresses.class).get(k1).get("isdefault")));
		waitFor(() -> "默认".equals(mark(a, 0)));
		row(a, 0).findViewById(R.id.dindanLayout).performClick();
		// Tapping the current default gives a toast instead of a request.
		assertEquals("已经设为默认地址了...", toast());
	}

	@Test
	public void failedSetDefaultLetsTheNextTapThrough() throws Exception {
		user = login("13900000004");
		address("张三");
		String k2 = address("李四"), k3 = address("赵六");
		ReceivingAddressActivity a = list(false, 3).get();
		// Giving the address another user makes the server refuse the change.
		server.area(Addresses.class).get(k2).put("userkey", "someone else");
		row(a, 1).findViewById(R.id.dindanLayout).performClick();
		waitFor(() -> "修改失败".equals(toast()));
		// After the refusal the next tap still goes through, so the list was not left blocked.
		row(a, 2).findViewById(R.id.dindanLayout).performClick();
		waitFor(() -> "0".equals(server.area(Addresses.class).get(k3).get("isdefault")));
		// No server answer may still be pending when the test ends.
		waitForAnswers();
	}

	@Test
	public void pickModeHandsTheTappedAddressBack() throws Exception {
		user = login("13900000005");
		address("张三");
		String k2 = address("李四");
		ReceivingAddressActivity a = list(true, 2).get();
		row(a, 1).findViewById(R.id.recevingaddress_layout).performClick();
		// In pick mode a tap stores the address in CommonApplication.ADDRESSMODEL and finishes the
		// list.
		assertEquals(k2, CommonApplication.ADDRESSMODEL.getAddresskey());
		assertTrue(a.isFinishing());
	}

	@Test
	public void editLoadsTheAddressAndSavesTheChange() throws Exception {
		user = login("13900000006");
		String k = address("张三");
		ReceivingAddressActivity l = list(false, 1).get();
		row(l, 0).findViewById(R.id.recevingaddress_layout).performClick();
		ReceivingActivity a = next(l);
		EditText name = a.findViewById(R.id.receiving_name);
		// The form loads the address after it opens, so the wait lasts until the name arrives.
		waitFor(() -> "张三".equals(name.getText().toString()));
		assertEquals("南湖街道", ((EditText) a.findViewById(R.id.receiving_street)).getText().toString());
		assertEquals("", ((EditText) a.findViewById(R.id.receiving_zipcode)).getText().toString());
		name.setText("张三丰");
		a.findViewById(R.id.tv_right).performClick();
		waitFor(a::isFinishing);
		assertEquals("修改完成", toast());
		assertEquals("张三丰", server.area(Addresses.class).get(k).get("username"));
	}

	@Test
	public void refusedUpdateStaysOnTheForm() throws Exception {
		user = login("13900000007");
		String k = address("张三");
		ReceivingAddressActivity l = list(false, 1).get();
		row(l, 0).findViewById(R.id.recevingaddress_layout).performClick();
		ReceivingActivity a = next(l);
		waitFor(() -> ((EditText) a.findViewById(R.id.receiving_name)).length() > 0);
		// The address changes owner after the form loaded, so saving is refused and the form stays
		// open.
		server.area(Addresses.class).get(k).put("userkey", "someone else");
		a.findViewById(R.id.tv_right).performClick();
		waitFor(() -> "修改失败".equals(toast()));
		assertFalse(a.isFinishing());
	}

	@Test
	public void deleteAsksFirstAndKeepsTheDefault() throws Exception {
		user = login("13900000008");
		address("张三");
		String k2 = address("李四");
		ReceivingAddressActivity l = list(false, 2).get();
		row(l, 0).findViewById(R.id.recevingaddress_layout).performClick();
		ReceivingActivity d = next(l);
		waitFor(() -> ((EditText) d.findViewById(R.id.receiving_name)).length() > 0);
		d.findViewById(R.id.receivingaddress_itemdelte).performClick();
		// Row 0 is the default, which the form refuses to delete.
		assertEquals("默认地址不能被删除", toast());
		row(l, 1).findViewById(R.id.recevingaddress_layout).performClick();
		ReceivingActivity a = next(l);
		waitFor(() -> ((EditText) a.findViewById(R.id.receiving_name)).length() > 0);
		a.findViewById(R.id.receivingaddress_itemdelte).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("是否删除地址?", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
		// In this dialog btn_neg confirms the deletion.
		ask.findViewById(R.id.btn_neg).performClick();
		waitFor(a::isFinishing);
		assertEquals("删除成功", toast());
		assertNull(server.area(Addresses.class).get(k2));
	}

	@Test
	public void submitRefusesWhatTheFormLacks() throws Exception {
		user = login("13900000009");
		connect();
		ReceivingActivity a = Robolectric.buildActivity(ReceivingActivity.class).setup().get();
		View save = a.findViewById(R.id.tv_right);
		// The checks run one at a time: empty name, a name of 2 to 8 characters, 11 phone digits,
		// then the region fields.
		save.performClick();
		assertEquals("收货人不能为空", toast());
		type(a, R.id.receiving_name, "王");
		save.performClick();
		assertEquals("收货人请输入2到8个字", toast());
		type(a, R.id.receiving_name, "王五");
		type(a, R.id.receiving_phonenum, "1234567890");
		save.performClick();
		assertEquals("手机号码请输入11位数字", toast());
		type(a, R.id.receiving_phonenum, "13512345678");
		save.performClick();
		assertEquals("省市区街道均不能为空", toast());
		// The city picker will not open before a province is chosen.
		a.findViewById(R.id.receiving_city).performClick();
		assertEquals("未选择省份", toast());
	}
}
