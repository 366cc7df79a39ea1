// Stand-in for the shop's server (part of the test build): group buys.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the group buys users have joined. The offers are
 * seed.json groupbuys (actKey, title, one SKU of the catalogue, group price, group size num);
 * each joined group buy has a fightcode, a status (fightstatus 1 in progress, 2 succeeded,
 * 3 failed) and the order it was paid with, kept in {@link Orders} (orderstatus 1 to ship, 4
 * closed when it failed).
 */
public class Groups extends Area {

	/** The group-buy list of each GroupOrder request: null = every status. */
	private static final String[][] LISTS = {{CommonApplication.GroupOrder_1, null}, {CommonApplication.GroupOrder_2, "1"},
			{CommonApplication.GroupOrder_3, "2"}, {CommonApplication.GroupOrder_4, "3"}};
	/** fightcode, userkey, actKey, fightstatus, addtime, ordercode; newest first */
	private final List<Map<String, String>> fights = new ArrayList<Map<String, String>>();

	public Groups(final StubServer server) {
		super(server);
		// GroupAddressAsyncTask: the user's group buys of the list's status, items fromnum..tonum (1-based)
		for (final String[] list : LISTS) {
			server.xml(CommonApplication.appfight, list[0], (q, a) -> {
				List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
				for (Map<String, String> f : fights) {
					if (f.get("userkey").equals(q.p("userkey")) && (list[1] == null || list[1].equals(f.get("fightstatus")))) {
						mine.add(f);
					}
				}
				for (Map<String, String> f : Browse.page(mine, q)) {
					Map<String, String> o = offer(f);
					Catalog.Sku s = server.area(Catalog.class).sku(o.get("skukey"));
					a.info(map("fightcode", f.get("fightcode"), "fightstatus", f.get("fightstatus"), "addtime", f.get("addtime"),
							"actKey", o.get("actKey"), "title", o.get("title"), "skupic", server.img(s.skupic), "price", o.get("price"),
							"goodsspec", s.skuname, "num", o.get("num")));
				}
			});
		}
	}

	@Override
	protected void reset() {
		fights.clear();
	}

	/** The user's group buy of offer actKey, now in fightstatus; returns its fightcode (its order: "GO" + the code's number). */
	public String join(String userkey, String actKey, String fightstatus) {
		String n = String.valueOf(1001 + fights.size());
		fights.add(0, Favourites.strs("fightcode", "F" + n, "userkey", userkey, "actKey", actKey, "fightstatus", fightstatus,
				"addtime", Favourites.now(), "ordercode", "GO" + n));
		Map<String, String> o = offer(fights.get(0));
		Catalog catalog = server.area(Catalog.class);
		Catalog.Sku s = catalog.sku(o.get("skukey"));
		Catalog.Goods g = catalog.goodsOfSku(s.skukey);
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		items.add(Favourites.strs("goodskey", g.goodskey, "goodsname", g.goodsname, "goodspic", catalog.pic(g), "currentprice", o.get("price"),
				"purchasenum", "1", "goodsspec", s.skuname, "pricemarkkey", s.pricemarkkey, "skukey", s.skukey, "originalprice", s.originalPrice));
		server.area(Orders.class).create(userkey, map("ordercode", "GO" + n, "orderstatus", "3".equals(fightstatus) ? "4" : "1",
				"shopkey", g.shopkey, "shopname", catalog.shop(g.shopkey).shopname, "freight", "0.00", "tradetype", "0",
				"ordermoney", o.get("price"), "ordersource", "1"), items);
		return "F" + n;
	}

	private Map<String, String> offer(Map<String, String> fight) {
		return find(server.rows("groupbuys"), "actKey", fight.get("actKey"));
	}
}
