// Stand-in for the shop's server (part of the test build): favourites and questions about goods.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: each user's favourites (goods keys, newest first)
 * and the questions users ask about goods, with the shop's replies. Goods data comes from the
 * {@link Catalog}; a favourite whose goods is off the shelf or deleted stays listed with that mark.
 */
public class Favourites extends Area {

	/** userkey, goodskey */
	private final List<Map<String, String>> favourites = new ArrayList<Map<String, String>>();
	/** msgkey, userkey, goodskey, msginfo, addtime, replyinfo, replytime ("" until replied) */
	private final List<Map<String, String>> questions = new ArrayList<Map<String, String>>();

	public Favourites(final StubServer server) {
		super(server);
		// CollectionAsyncTask: the user's favourites, items fromnum..tonum (1-based)
		server.xml(CommonApplication.GOODS_MODULAY, CommonApplication.GOODS_INFO, (q, a) -> {
			Catalog catalog = server.area(Catalog.class);
			for (String key : Browse.page(list(q.p("userkey")), q)) {
				Catalog.Goods g = catalog.goods(key);
				Catalog.Sku s = catalog.sku(g, g.defaultsku);
				a.info(map("goodspic", catalog.pic(g), "goodskey", key, "goodsname", g.goodsname,
						"priceold", s.originalPrice, "pricenow", s.currentPrice, "onsale", g.onsale, "status", g.status));
			}
		});
		// DeleteCollectionTask: /{userkey}/{goodskey}
		server.json("/collect/deleteGoodsCollect", a -> a.length == 2 && remove(a[0], a[1])
				? map("resultcode", "0", "resultdesc", "成功") : map("resultcode", "1", "resultdesc", "收藏不存在"));
		// ConsultationAsyncTask: the user's questions (goodskey "" = about any goods; the app's replystatus "0" = replied or not)
		server.xml(CommonApplication.USER_MODULAY, CommonApplication.CONSULATION_INFO, (q, a) -> {
			for (Map<String, String> m : Browse.page(consults(q.p("userkey"), q.p("goodskey")), q)) {
				a.info(m);
			}
		});
	}

	@Override
	protected void reset() {
		favourites.clear();
		questions.clear();
		// seed.json consultations: earlier users' questions, newest first
		List<Map<String, String>> seed = server.rows("consultations");
		Collections.reverse(seed);
		questions.addAll(seed);
	}

	/** Adds goodskey to the user's favourites; false if it is one already. */
	public boolean add(String userkey, String goodskey) {
		if (exists(userkey, goodskey)) {
			return false;
		}
		favourites.add(0, strs("userkey", userkey, "goodskey", goodskey));
		return true;
	}

	/** Removes a favourite; false if it was none. */
	public boolean remove(String userkey, String goodskey) {
		return favourites.removeIf(f -> f.get("userkey").equals(userkey) && f.get("goodskey").equals(goodskey));
	}

	public boolean exists(String userkey, String goodskey) {
		return list(userkey).contains(goodskey);
	}

	/** The user's favourite goods keys, newest first. */
	public List<String> list(String userkey) {
		List<String> out = new ArrayList<String>();
		for (Map<String, String> f : favourites) {
			if (f.get("userkey").equals(userkey)) {
				out.add(f.get("goodskey"));
			}
		}
		return out;
	}

	/** A user's question about goods; returns its msgkey. */
	public String ask(String userkey, String goodskey, String msginfo) {
		String msgkey = "M" + (1001 + questions.size());
		questions.add(strs("msgkey", msgkey, "userkey", userkey, "goodskey", goodskey, "msginfo", msginfo,
				"addtime", now(), "replyinfo", "", "replytime", ""));
		return msgkey;
	}

	/** The shop's reply to a question. */
	public void reply(String msgkey, String replyinfo) {
		Map<String, String> m = StubServer.find(questions, "msgkey", msgkey);
		m.put("replyinfo", replyinfo);
		m.put("replytime", now());
	}

	/**
	 * The questions of userkey about goodskey ("" = any), oldest first, as the consultation
	 * answers carry them (indexnum: the question's place among its goods' questions; replystatus
	 * "1" replied, "0" not yet; empty fields left out, as the app reads an empty element as "null").
	 */
	public List<Map<String, String>> consults(String userkey, String goodskey) {
		Catalog catalog = server.area(Catalog.class);
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		Map<String, Integer> index = new LinkedHashMap<String, Integer>();
		for (Map<String, String> m : questions) {
			index.merge(m.get("goodskey"), 1, Integer::sum);
			if ((userkey.isEmpty() || userkey.equals(m.get("userkey"))) && (goodskey.isEmpty() || goodskey.equals(m.get("goodskey")))) {
				Catalog.Goods g = catalog.goods(m.get("goodskey"));
				Map<String, Object> u = server.area(Users.class).byKey(m.get("userkey"));
				Map<String, String> user = u == null ? m : strs("nickname", String.valueOf(u.get("nickname")), "headpic", String.valueOf(u.get("headportrait")));
				Map<String, String> c = strs("msgkey", m.get("msgkey"), "goodskey", g.goodskey, "goodsname", g.goodsname,
						"goodspic", catalog.pic(g), "userkey", m.get("userkey"), "shopkey", g.shopkey, "msginfo", m.get("msginfo"),
						"replyinfo", m.get("replyinfo"), "addtime", m.get("addtime"), "replystatus", m.get("replyinfo").isEmpty() ? "0" : "1",
						"nickname", user.getOrDefault("nickname", ""), "headpic", user.getOrDefault("headpic", ""),
						"indexnum", String.valueOf(index.get(g.goodskey)), "replytime", m.get("replytime"));
				c.values().removeIf(String::isEmpty);
				out.add(c);
			}
		}
		return out;
	}

	/** A string map from alternating keys and values, in order. */
	static Map<String, String> strs(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
