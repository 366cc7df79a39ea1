// Stand-in for the shop's server (part of the test build): the order lists and what a user does with orders.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.retail.util.CommonApplication.*;
import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: what a user does with the orders of the orders area
 * (Orders): the lists by status, items fromnum..tonum (ORDER1..5_INFO: all, to pay, to send, to
 * receive, done with goods not yet evaluated), cancel while unpaid, confirm receipt once sent,
 * delete when closed or done, and the evaluation of a done order, kept as its goods' comments
 * (GoodsDetail). Shipping is the merchant's part: {@link #ship}.
 */
public class OrderLists extends Area {

	/** Each list request with the status it holds (null: every status). */
	private static final String[][] LISTS = {{ORDER1_INFO, null}, {ORDER2_INFO, "0"}, {ORDER3_INFO, "1"}, {ORDER4_INFO, "2"},
			{ORDER5_INFO, "3"}};

	public OrderLists(final StubServer server) {
		super(server);
		for (final String[] list : LISTS) {
			server.xml(APPORDER_MODULAY, list[0], (q, a) -> {
				List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> o : orders().of(q.p("userkey"))) {
					if (list[1] == null || list[1].equals(o.get("orderstatus")) && (!ORDER5_INFO.equals(list[0]) || item(o, "iscomment", "1") != null)) {
						mine.add(o);
					}
				}
				for (Map<String, Object> o : Browse.page(mine, q)) {
					order(a, o, Orders.items(o));
				}
			});
		}
		// CancelOrderAsyncTask, GoodsReceiptAsyncTask: info/codevalue 000000 when done
		server.xml(CANCELORDER_MODULA, CANCELORDER_INFO, (q, a) -> change(q, a, "0", "4", "closetime"));
		server.xml(CANCELORDER_MODULA, GOODSRECEIPT_INFO, (q, a) -> change(q, a, "2", "3", "confirmreceipttime"));
		server.xml(CANCELORDER_MODULA, DELETEORDER_INFO, (q, a) -> {
			Map<String, Object> o = mine(q);
			if (o == null || !"3".equals(o.get("orderstatus")) && !"4".equals(o.get("orderstatus"))) {
				a.fail("1", "订单不能删除");
			} else {
				orders().orders.remove(o);
			}
		});
		// EvaluationAsyncTask: body/list ordercode, userkey, shopkey, deliveryspeed, serviceattitude and
		// one info per goods; each becomes a comment of the goods, and the goods line is evaluated
		server.xml(Evaluation_MODULA, Evaluation_INFO, (q, a) -> {
			Map<String, Object> o = mine(q);
			Map<String, Object> u = server.area(Users.class).byKey(q.p("userkey"));
			if (o == null || !"3".equals(o.get("orderstatus")) || item(o, "iscomment", "1") == null || q.items.isEmpty()) {
				a.fail("1", "订单不能评价");
				return;
			}
			for (Map<String, String> e : q.items) {
				Map<String, String> line = find(Orders.items(o), "skukey", e.get("skukey"));
				if (line != null && "1".equals(line.get("iscomment"))) {
					Map<String, Object> c = map("ordercode", o.get("ordercode"), "userkey", u.get("userkey"), "shopkey", o.get("shopkey"),
							"deliveryspeed", q.p("deliveryspeed"), "serviceattitude", q.p("serviceattitude"), "province", o.get("province"),
							"city", o.get("city"), "area", o.get("area"), "usergrade", u.get("level"), "nickname", u.get("nickname"),
							"headportrait", u.get("headportrait"));
					c.putAll(e);
					server.area(GoodsDetail.class).addComment(c);
					line.put("iscomment", "0");
				}
			}
		});
	}

	/** The merchant ships a paid order: it waits for the user's receipt. */
	public void ship(String ordercode) {
		Map<String, Object> o = orders().byCode(ordercode);
		if ("1".equals(o.get("orderstatus"))) {
			o.put("orderstatus", "2");
			o.put("sendtime", Favourites.now());
		}
	}

	/** An order as the order parsers read it: list, its fields, then its goods lines as info. */
	static void order(Xml.Answer a, Map<String, Object> o, List<Map<String, String>> items) {
		a.open("list");
		for (Map.Entry<String, Object> e : o.entrySet()) {
			if (!"items".equals(e.getKey()) && e.getValue() != null) {
				a.el(e.getKey(), e.getValue());
			}
		}
		for (Map<String, String> line : items) {
			a.info(line);
		}
		a.close("list");
	}

	/** The first goods line of the order whose key has the value, or null. */
	static Map<String, String> item(Map<String, Object> o, String key, String value) {
		return find(Orders.items(o), key, value);
	}

	/** The order of the request's ordercode if it is the request's user's, else null. */
	private Map<String, Object> mine(Xml.Req q) {
		Map<String, Object> o = orders().byCode(q.p("ordercode"));
		return o != null && o.get("userkey").equals(q.p("userkey")) ? o : null;
	}

	/** The user's order from status from to status to (stamping the time field), or a refusal. */
	private void change(Xml.Req q, Xml.Answer a, String from, String to, String time) {
		Map<String, Object> o = mine(q);
		if (o == null || !from.equals(o.get("orderstatus"))) {
			a.fail("1", "订单状态已改变").info(map("codevalue", "000001"));
		} else {
			o.put("orderstatus", to);
			o.put(time, Favourites.now());
			a.info(map("codevalue", "000000"));
		}
	}

	private Orders orders() {
		return server.area(Orders.class);
	}
}
