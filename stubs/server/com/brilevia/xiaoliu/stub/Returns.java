// Stand-in for the shop's server (part of the test build): after-sales requests.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.retail.util.CommonApplication.*;
import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the after-sales requests on the goods lines of the
 * orders area's orders. refundtype refund_money (refund only: an order to send or to receive),
 * refund_goods_money (return and refund), exchange_goods, replenish_goods (an order to receive).
 * refundstatus 0 waits for the merchant, 1 refused, 2 agreed, 4 done, 5 cancelled; the goods line
 * carries its request's refundkey, refundtype, refundstatus, refundmoney and isrefund "0". The
 * merchant decides with {@link #decide}.
 */
public class Returns extends Area {

	private static final Map<String, String> NAMES = Favourites.strs("refund_money", "仅退款", "refund_goods_money", "退货退款",
			"exchange_goods", "换货", "replenish_goods", "补货");
	/** The fields of a request that its form sets. */
	private static final String[] FORM = {"refundtype", "applycause", "applycausename", "refundmoney", "refundreason", "goodsstatus",
			"receivernum", "replenishnum"};
	/** Newest last. */
	public final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();

	public Returns(final StubServer server) {
		super(server);
		// Order_2AsyncTask type 6: the user's orders with requests, each with its goods lines that have one
		server.xml(APPORDER_MODULAY, RETURN_MODULA, (q, a) -> {
			List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> o : orders().of(q.p("userkey"))) {
				List<Map<String, String>> lines = new ArrayList<Map<String, String>>();
				BigDecimal total = BigDecimal.ZERO;
				for (Map<String, String> line : Orders.items(o)) {
					if (active(line)) {
						lines.add(line);
						total = total.add(new BigDecimal(line.get("refundmoney")));
					}
				}
				if (!lines.isEmpty()) {
					Map<String, Object> r = new LinkedHashMap<String, Object>(o);
					r.put("totalrefund", total.toPlainString());
					r.put("items", lines);
					mine.add(r);
				}
			}
			for (Map<String, Object> o : Browse.page(mine, q)) {
				OrderLists.order(a, o, Orders.items(o));
			}
		});
		// ReturnGoodsAsyncTask: a new request on a goods line of the user's order
		server.xml(RETURNGOODS_MODULA, RETURNGOODS_INFO, (q, a) -> {
			String why = apply(q.p);
			if (why != null) {
				a.fail("1", why);
			}
		});
		// UpdateRefundAsyncTask: the form of a request the merchant has not agreed to, sent again
		server.xml(RETURNGOODS_MODULA, UPDATARETURN_INFO, (q, a) -> {
			Map<String, String> r = find(requests, "refundkey", q.p("refundkey"));
			Map<String, String> line = r == null || !r.get("userkey").equals(q.p("userkey")) || !open(r) ? null : line(r);
			String why = line == null ? "申请不能修改" : check(q.p, line);
			if (why != null) {
				a.fail("1", why);
			} else {
				r.remove("refuseexplain");
				r.remove("refundcausetype");
				fill(r, q.p, line);
			}
		});
		// ReturnGoodsMoneyAsyncTask: the request of a goods line
		server.xml(RETURNGOODS_MODULA, RETURNGOODSMONEY_INFO, (q, a) -> {
			Map<String, Object> o = orders().byCode(q.p("ordercode"));
			Map<String, String> line = o == null ? null : find(Orders.items(o), "skukey", q.p("skukey"));
			Map<String, String> r = line == null ? null : find(requests, "refundkey", line.get("refundkey"));
			if (r == null) {
				a.fail("1", "没有售后申请");
				return;
			}
			a.info(r);
		});
		// Return_moneyAsyncTask: cancels a request the merchant has not agreed to; codevalue 900005 once he has
		server.xml(RETURNGOODS_MODULA, DELETERETURN_INFO, (q, a) -> {
			Map<String, String> r = find(requests, "refundkey", q.p("refundkey"));
			if (r == null || !r.get("ordercode").equals(q.p("ordercode"))) {
				a.fail("-1", "申请不存在");
			} else if (!open(r)) {
				a.fail("1", "商家已同意您的申请").el("codevalue", "900005");
			} else {
				status(r, "5");
				line(r).put("isrefund", "1");
			}
		});
	}

	@Override
	protected void reset() {
		requests.clear();
	}

	/**
	 * A new request from a form (ordercode, userkey, skukey, refundtype, applycause, applycausename,
	 * refundmoney, refundreason, goodsstatus, receivernum, replenishnum); why it is refused, or null.
	 */
	public String apply(Map<String, String> p) {
		Map<String, Object> o = orders().byCode(p.get("ordercode"));
		Map<String, String> line = o == null || !o.get("userkey").equals(p.get("userkey")) ? null : find(Orders.items(o), "skukey", p.get("skukey"));
		String why = line == null ? "订单不存在" : active(line) ? "该商品已申请售后"
				: !("refund_money".equals(p.get("refundtype")) ? "12" : "2").contains(String.valueOf(o.get("orderstatus")))
				? "订单状态不能申请该服务" : check(p, line);
		if (why == null) {
			String n = String.valueOf(100001 + requests.size());
			Map<String, String> r = Favourites.strs("refundkey", "R" + n, "refundid", "T" + n, "ordercode", p.get("ordercode"), "userkey",
					p.get("userkey"), "goodsordercode", p.get("ordercode") + "-" + (Orders.items(o).indexOf(line) + 1), "oredershopcode",
					String.valueOf(o.get("shopkey")), "goodskey", line.get("goodskey"), "skukey", line.get("skukey"), "pricemarkkey",
					line.get("pricemarkkey"), "refundmaxmoney", max(line).toPlainString(), "province", String.valueOf(o.get("province")),
					"city", String.valueOf(o.get("city")), "sendtime", Favourites.now());
			requests.add(r);
			fill(r, p, line);
		}
		return why;
	}

	/** The merchant's answer to a request: 1 refused (with why), 2 agreed, 4 done. */
	public void decide(String refundkey, String refundstatus, String why) {
		Map<String, String> r = find(requests, "refundkey", refundkey);
		if ("1".equals(refundstatus)) {
			r.put("refuseexplain", why);
			r.put("refundcausetype", "其他");
		}
		status(r, refundstatus);
	}

	/** Why the form can't be taken for the goods line, or null. */
	private static String check(Map<String, String> p, Map<String, String> line) {
		String type = p.get("refundtype");
		int bought = Xml.num(line.get("purchasenum"), 0), got = Xml.num(p.get("receivernum"), 0), more = Xml.num(p.get("replenishnum"), 0);
		BigDecimal money = money(p.get("refundmoney"));
		if (!NAMES.containsKey(type) || Xml.text(p.get("applycause")).isEmpty()) {
			return "请选择申请原因";
		} else if (type.startsWith("refund") && (money.signum() <= 0 || money.compareTo(max(line)) > 0)) {
			return "退款金额不正确";
		} else if ("replenish_goods".equals(type) && (more < 1 || got < 0 || got + more > bought)) {
			return "补货数量不正确";
		}
		return null;
	}

	/** Sets the request's form fields from the request, and waits for the merchant. */
	private void fill(Map<String, String> r, Map<String, String> p, Map<String, String> line) {
		for (String k : FORM) {
			r.put(k, Xml.text(p.get(k)));
		}
		r.put("refundtypename", NAMES.get(r.get("refundtype")));
		r.put("refundmoney", r.get("refundtype").startsWith("refund") ? money(r.get("refundmoney")).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() : "0.00");
		line.put("refundkey", r.get("refundkey"));
		line.put("refundtype", r.get("refundtype"));
		line.put("refundmoney", r.get("refundmoney"));
		line.put("isrefund", "0");
		status(r, "0");
	}

	private void status(Map<String, String> r, String refundstatus) {
		r.put("refundstatus", refundstatus);
		line(r).put("refundstatus", refundstatus);
		line(r).put("refundtime", Favourites.now());
	}

	private Map<String, String> line(Map<String, String> r) {
		return find(Orders.items(orders().byCode(r.get("ordercode"))), "skukey", r.get("skukey"));
	}

	/** A request (or the line of one) still open: waiting or refused. */
	private static boolean open(Map<String, String> r) {
		return "0".equals(r.get("refundstatus")) || "1".equals(r.get("refundstatus"));
	}

	/** A goods line with a request that is not cancelled. */
	private static boolean active(Map<String, String> line) {
		return line.containsKey("refundkey") && Xml.num(line.get("refundstatus"), 5) < 5;
	}

	/** What a goods line cost: price times count. */
	private static BigDecimal max(Map<String, String> line) {
		return money(line.get("currentprice")).multiply(new BigDecimal(Xml.num(line.get("purchasenum"), 0)));
	}

	private static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	private Orders orders() {
		return server.area(Orders.class);
	}
}
