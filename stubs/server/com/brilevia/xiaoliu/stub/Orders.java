// Stand-in for the shop's server (part of the test build): the order store.
package com.brilevia.xiaoliu.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the orders of every user. An order is a map of the
 * order's fields (ordercode, userkey, shopkey, shopname, orderstatus 0 to pay, 1 to send, 2 to
 * receive, 3 done, 4 closed, ordermoney, freight, consignee..., province, city, area, addtime...)
 * with "items": its goods lines (skukey, goodskey, goodsname, goodspic, currentprice,
 * purchasenum, goodsspec, pricemarkkey, originalprice, iscomment, isrefund, refundstatus...).
 * As the app reads them (Order_DetailsActivity, like isdefault and isbilling), iscomment and
 * isrefund "0" mean yes (evaluated; an after-sales request made), "1" no.
 */
public class Orders extends Area {

	/** Newest first. */
	public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();

	public Orders(StubServer server) {
		super(server);
	}

	@Override
	protected void reset() {
		orders.clear();
	}

	/** A new unpaid order of the user from its fields and lines; returns it (with its ordercode). */
	public Map<String, Object> create(String userkey, Map<String, ?> fields, List<Map<String, String>> items) {
		Map<String, Object> o = StubServer.map("ordercode", "D" + (100001 + orders.size()), "userkey", userkey,
				"orderstatus", "0", "addtime", Favourites.now());
		o.putAll(fields);
		for (Map<String, String> item : items) {
			item.putIfAbsent("iscomment", "1");
			item.putIfAbsent("isrefund", "1");
		}
		o.put("items", items);
		orders.add(0, o);
		return o;
	}

	public Map<String, Object> byCode(String ordercode) {
		return StubServer.find(orders, "ordercode", ordercode);
	}

	/** The goods lines of an order. */
	@SuppressWarnings("unchecked")
	public static List<Map<String, String>> items(Map<String, Object> order) {
		return (List<Map<String, String>>) order.get("items");
	}

	/** The user's orders, newest first. */
	public List<Map<String, Object>> of(String userkey) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> o : orders) {
			if (userkey.equals(o.get("userkey"))) {
				out.add(o);
			}
		}
		return out;
	}
}
