// Stand-in for the shop's server (part of the test build): the address books.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: each user's address book. The server makes the
 * address keys; a user's first address is the default ("isdefault" "0", the others "1") and a
 * user has one default at a time. The street must be one of the area's streets ({@link Regions}).
 */
public class Addresses extends Area {

	/** What the app sends of an address, besides userkey and addresskey. */
	private static final String[] FIELDS = {"username", "usertel", "usercode", "province", "provincename", "city",
			"cityname", "area", "areaname", "town", "townname", "street", "streetname", "useraddress"};
	private final List<Map<String, String>> book = new ArrayList<Map<String, String>>();
	private int made;

	public Addresses(final StubServer server) {
		super(server);
		String m = CommonApplication.RECEIVINGADDRESS_MODULAY;
		// ReceivingAddressAsyncTask: the user's addresses (isdefault "0": the default only), entries fromnum..tonum
		server.xml(m, CommonApplication.RECEIVINGADDRESS_INFO, (q, a) -> {
			List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
			for (Map<String, String> r : book) {
				if (r.get("userkey").equals(q.p("userkey")) && (q.p("isdefault").isEmpty() || q.p("isdefault").equals(r.get("isdefault")))) {
					mine.add(r);
				}
			}
			for (int i = q.from(0); i <= q.to(mine.size()) && i < mine.size(); i++) {
				a.info(shown(mine.get(i)));
			}
		});
		// ReceivingAddress_itemAsyncTask
		server.xml(m, CommonApplication.RECEIVINGADDRESSITEM_INFO, (q, a) -> {
			Map<String, String> r = find(book, "addresskey", q.p("addresskey"));
			if (r == null) {
				a.fail("1", "地址不存在");
			} else {
				a.info(shown(r));
			}
		});
		// AddReceivingAddress_itemAsyncTask
		server.xml(m, CommonApplication.ADDRECEIVINGADDRESM_INFO, (q, a) -> {
			if (!refused(q, a)) {
				a.info(map("addresskey", add(q.p("userkey"), q.p)));
			}
		});
		// UpdateReceivingAddress_itemAsyncTask: an address of userkey
		server.xml(m, CommonApplication.UPDATERECEIVINGADDRESM_INFO, (q, a) -> {
			Map<String, String> r = own(q, a);
			if (r != null && !refused(q, a)) {
				put(r, q.p);
			}
		});
		// DeleteReceivingAddress_itemAsyncTask (addresskey only): the default passes to the user's first other address
		server.xml(m, CommonApplication.DELETERECEIVINGADDRESM_INFO, (q, a) -> {
			Map<String, String> r = find(book, "addresskey", q.p("addresskey"));
			if (r == null) {
				a.fail("1", "地址不存在");
				return;
			}
			book.remove(r);
			Map<String, String> first = find(book, "userkey", r.get("userkey"));
			if ("0".equals(r.get("isdefault")) && first != null) {
				first.put("isdefault", "0");
			}
		});
		// DefaultReceivingAddress_itemAsyncTask: an address of userkey becomes the user's only default
		server.xml(m, CommonApplication.DEFAULTRECEIVINGADDRESM_INFO, (q, a) -> {
			if (own(q, a) != null) {
				for (Map<String, String> r : book) {
					if (r.get("userkey").equals(q.p("userkey"))) {
						r.put("isdefault", r.get("addresskey").equals(q.p("addresskey")) ? "0" : "1");
					}
				}
			}
		});
	}

	@Override
	protected void reset() {
		book.clear();
		made = 0;
	}

	/** Adds an address (FIELDS) to the user's book and returns its new key. */
	public String add(String userkey, Map<String, ?> fields) {
		Map<String, String> r = new LinkedHashMap<String, String>();
		r.put("userkey", userkey);
		r.put("addresskey", "A" + (1000 + ++made));
		r.put("isdefault", find(book, "userkey", userkey) == null ? "0" : "1");
		put(r, fields);
		book.add(r);
		return r.get("addresskey");
	}

	/** The user's address with this key, or null. */
	public Map<String, String> get(String addresskey) {
		return find(book, "addresskey", addresskey);
	}

	private static void put(Map<String, String> r, Map<String, ?> fields) {
		for (String f : FIELDS) {
			r.put(f, fields.get(f) == null ? "" : String.valueOf(fields.get(f)));
		}
	}

	/** The request's address if it is userkey's, else a refusal. */
	private Map<String, String> own(Xml.Req q, Xml.Answer a) {
		Map<String, String> r = find(book, "addresskey", q.p("addresskey"));
		if (r == null || !r.get("userkey").equals(q.p("userkey"))) {
			a.fail("1", "地址不存在");
			return null;
		}
		return r;
	}

	/** Refuses an unknown user, a missing name or phone, and a street that is not one of the area's. */
	private boolean refused(Xml.Req q, Xml.Answer a) {
		Map<String, String> s = server.area(Regions.class).street(q.p("street"));
		if (server.area(Users.class).byKey(q.p("userkey")) == null) {
			a.fail("2", "用户不存在");
		} else if (q.p("username").isEmpty() || q.p("usertel").isEmpty()) {
			a.fail("3", "收货人和电话不能为空");
		} else if (s == null || !s.get("area").equals(q.p("area"))) {
			a.fail("4", "街道不存在");
		} else {
			return false;
		}
		return true;
	}

	/** The row (an address, a comment) without its empty fields: the app reads an empty element as "null". */
	static Map<String, String> shown(Map<String, String> r) {
		Map<String, String> out = new LinkedHashMap<String, String>(r);
		out.values().removeIf(String::isEmpty);
		return out;
	}
}
