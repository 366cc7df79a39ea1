// Stand-in for the shop's server (part of the test build): provinces, cities, areas, streets and freight.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the regions an address is picked from (provinces,
 * cities, areas by parent code; the streets of an area, each with its freight and free-shipping
 * bar) and the freight of a street. Data: seed.json areas (code, name, parent; "0" = province)
 * and streets (key, name, area, freight, freeShipping).
 */
public class Regions extends Area {

	public Regions(final StubServer server) {
		super(server);
		// SelectAddressAsyncTask: areakey "0" gives the provinces, else the children of that code
		server.xml(CommonApplication.SELETEADDRESS_MODULA, CommonApplication.SELETEADDRESS_INFO, (q, a) -> {
			for (Map<String, String> r : server.rows("areas")) {
				if (r.get("parent").equals(q.p("areakey"))) {
					a.info(map("areacode", r.get("code"), "areaname", r.get("name"), "superareacode", r.get("parent"), "status", "0"));
				}
			}
		});
		// Address_StressAsyncTask: the streets of areacode
		server.xml(CommonApplication.SELETEADDRESS_MODULA, CommonApplication.STREETRECEIVINGADDRESM_INFO, (q, a) -> {
			for (Map<String, String> s : server.rows("streets")) {
				if (s.get("area").equals(q.p("areacode"))) a.info(map("streetkey", s.get("key"), "streetname", s.get("name"),
						"freeshipping", s.get("freeShipping"), "freight", s.get("freight")));
			}
		});
		// GetFreightTask: /{streetKey}
		server.json("/price/queryFreight", a -> {
			Map<String, String> s = a.length == 1 ? street(a[0]) : null;
			return s == null ? map("resultcode", "1", "resultdesc", "无此街道")
					: map("freeShipping", Double.valueOf(s.get("freeShipping")), "freight", s.get("freight"),
							"resultcode", "0", "resultdesc", "成功");
		});
	}

	/** The street with this key (key, name, area, freight "5.00", freeShipping "49": goods totals from it ship free), or null. */
	public Map<String, String> street(String key) {
		return find(server.rows("streets"), "key", key);
	}
}
