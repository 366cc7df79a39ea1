// Stand-in for the shop's server (part of the test build): checkout and payment.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: checkout and payment. An order is placed from the
 * lines the app sends (its sign, the lines' prices, stock and limits checked; the stock lowered,
 * cart lines taken out, bought counts added) and kept in {@link Orders}; the detail of any order;
 * the serial number of a payment (one payordercode per order and pay way, kept until paid); the
 * Alipay result the app forwards, which marks that payment paid when it says success; the pay
 * status. UnionPay tells its merchants of a payment itself: here the status query after the
 * app's UnionPay success stands for that report and marks the payment paid.
 */
public class Checkout extends Area {

	/** The key XmlUtils.createAddOrderInfoXML signs an order with (MD5Plus: md5 of data + key). */
	static final String SIGN_KEY = "YOUR_SIGN_KEY";
	/** payordercode, ordercode, payway (1 UnionPay, 2 Alipay, 3 WeChat), serialnumber, status ("0" paid, "1" not). */
	public final List<Map<String, String>> payments = new ArrayList<Map<String, String>>();

	public Checkout(final StubServer server) {
		super(server);
		// AddOrderAsyncTask (createAddOrderInfoXML): list/ the order's fields, list/info* its lines, fzjt/sign
		server.xml(CommonApplication.CANCELORDER_MODULA, CommonApplication.ADDORDER_MODULAY, (q, a) -> {
			String user = q.p("userkey"), why = null;
			GoodsDetail gd = server.area(GoodsDetail.class);
			StringBuilder sign = new StringBuilder();
			for (Map<String, String> l : q.items) {
				sign.append("goodsKey:" + l.get("goodskey") + ",tranAmount:" + l.get("currentprice") + ",skukey:" + l.get("skukey")
						+ ",purchaseNum:" + l.get("purchasenum") + ",priceMarkKey:" + l.get("pricemarkkey") + ",");
				Map<String, Object> p = gd.price(l.get("goodskey"), l.get("skukey"), l.get("pricemarkkey"));
				why = why != null ? why : p == null || money(p.get("currentPrice")) != money(l.get("currentprice")) ? l.get("goodsname") + "价格已变动"
						: gd.check(user, l.get("goodskey"), l.get("skukey"), Xml.num(l.get("purchasenum"), 0), false);
			}
			sign.append("freight:" + q.p("freight") + ",orderMoney:" + q.p("ordermoney") + ",delivery_type:" + q.p("deliverytype") + ",shopKey:"
					+ q.p("shopkey") + ",userKey:" + user + ",totalMoney:" + q.p("totalmoney") + ",orderType:" + q.p("ordertype"));
			Map<String, String> addr = server.area(Addresses.class).get(q.p("addresskey"));
			if (server.area(Users.class).byKey(user) == null || q.items.isEmpty()) {
				a.fail("1", "用户或商品不存在");
			} else if (!md5(sign + SIGN_KEY).equals(Xml.text(Xml.child(q.root, "sign").getTextContent()))) {
				a.fail("2", "签名错误");
			} else if (addr == null || !addr.get("userkey").equals(user)) {
				a.fail("3", "收货地址不存在");
			} else if (why != null) {
				a.fail("4", why);
			} else {
				a.info(map("codevalue", place(q, addr).get("ordercode")));
			}
		});
		// OrderDetailsAsyncTask: any order (placed here or a group buy's), with its lines as they now stand
		server.xml(CommonApplication.CANCELORDER_MODULA, CommonApplication.ORDERDETAIL_INFO, (q, a) -> {
			Map<String, Object> o = server.area(Orders.class).byCode(q.p("ordercode"));
			if (o == null) {
				a.fail("1", "订单不存在");
				return;
			}
			OrderLists.order(a, o, Orders.items(o));
		});
		// GetSerialnumberAsyncTask: ordercode, payway, userkey; tip "0" to pay, "1" paid already
		server.xml(CommonApplication.PAY_MODULAY, CommonApplication.QUERYPAY_MODULAY, (q, a) -> {
			Map<String, Object> o = server.area(Orders.class).byCode(q.p("ordercode"));
			if (o == null || !q.p("userkey").equals(o.get("userkey"))) {
				a.fail("300001", "订单不存在");
			} else if ("4".equals(o.get("orderstatus"))) {
				a.fail("000010", "订单已关闭");
			} else if (!"0".equals(o.get("orderstatus"))) {
				a.el("tip", "1");
			} else {
				Map<String, String> p = payment(q.p("ordercode"), q.p("payway"));
				StringBuilder names = new StringBuilder();
				for (Map<String, String> l : Orders.items(o)) {
					names.append(names.length() > 0 ? ";" : "").append(l.get("goodsname"));
				}
				String nonce = md5(p.get("serialnumber")).substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
				a.fields(map("tip", "0", "totalmoney", Math.round(money(o.get("ordermoney")) * 100), "serialnumber", p.get("serialnumber"),
						"payordercode", p.get("payordercode"), "sendtime", Favourites.now(), "wechatnoncestr", nonce,
						"wechatsign", md5(nonce + time).toUpperCase(), "wechattimestamp", time, "goodsname", names));
			}
		});
		// GetPayStatusAsyncTask: payordercode, payway; status "0" paid, "1" not
		server.xml(CommonApplication.PAY_MODULAY, CommonApplication.QUERYPAYSTATUS_MODULAY, (q, a) -> {
			Map<String, String> p = find(payments, "payordercode", q.p("payordercode"));
			if (p != null && "1".equals(p.get("payway")) && "1".equals(q.p("payway"))) {
				paid(p);
			}
			a.el("status", p != null && "0".equals(p.get("status")) ? "0" : "1");
		});
		// CommonApplication.postMethod: Alipay's result text (key="value"&...), forwarded by the app
		server.post(find(server.rows("urls"), "interName", "fzjt_orders_interface").get("path") + "/alipay/notify", (query, body) -> {
			Map<String, String> f = new LinkedHashMap<String, String>();
			for (String kv : body.split("&")) {
				f.put(kv.split("=")[0], kv.substring(kv.indexOf('=') + 1).replace("\"", ""));
			}
			Map<String, String> p = find(payments, "payordercode", f.get("out_trade_no"));
			if (p == null || !"2".equals(p.get("payway")) || !"true".equals(f.get("success"))) {
				return "fail";
			}
			paid(p);
			return "success";
		});
	}

	@Override
	protected void reset() {
		payments.clear();
	}

	/** The order of the request: its fields, the address book's consignee and region; stock, cart and bought counts follow. */
	private Map<String, Object> place(Xml.Req q, Map<String, String> addr) {
		Catalog c = server.area(Catalog.class);
		String user = q.p("userkey");
		List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
		List<String> skus = new ArrayList<String>();
		for (Map<String, String> l : q.items) {
			Catalog.Sku s = c.sku(l.get("skukey"));
			int n = Xml.num(l.get("purchasenum"), 0);
			s.stock -= n;
			server.area(GoodsDetail.class).bought.merge(user + "/" + l.get("goodskey"), n, Integer::sum);
			skus.add(s.skukey);
			Map<String, String> line = new LinkedHashMap<String, String>(l);
			line.put("goodspic", server.img(s.skupic));
			lines.add(line);
		}
		if ("1".equals(q.p("ordertype"))) {
			server.area(Cart.class).remove(user, skus);
		}
		Map<String, Object> fields = new LinkedHashMap<String, Object>(q.p);
		fields.putAll(map("consigneename", addr.get("username"), "province", addr.get("province"), "city", addr.get("city"),
				"area", addr.get("area"), "presettype", lines.get(0).get("presettype"), "totalrefund", "0.00"));
		if (q.p("shopname").isEmpty()) {
			fields.put("shopname", c.shop(q.p("shopkey")).shopname);
		}
		return server.area(Orders.class).create(user, fields, lines);
	}

	/** The open payment of the order by the way, or a new one. */
	private Map<String, String> payment(String ordercode, String payway) {
		for (Map<String, String> p : payments) {
			if (p.get("ordercode").equals(ordercode) && p.get("payway").equals(payway)) {
				return p;
			}
		}
		String n = String.valueOf(1001 + payments.size());
		Map<String, String> p = Favourites.strs("payordercode", "P" + n, "ordercode", ordercode, "payway", payway,
				"serialnumber", "SN" + System.currentTimeMillis() + n, "status", "1");
		payments.add(p);
		return p;
	}

	/** The payment and its order are paid (the order now waits to be sent). */
	private void paid(Map<String, String> p) {
		Map<String, Object> o = server.area(Orders.class).byCode(p.get("ordercode"));
		p.put("status", "0");
		if ("0".equals(o.get("orderstatus"))) {
			o.putAll(map("orderstatus", "1", "paytype", p.get("payway"), "paytime", Favourites.now()));
		}
	}



	static double money(Object s) {
		try {
			return Math.round(Double.parseDouble(String.valueOf(s)) * 100) / 100.0;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	static String md5(String s) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}
}
