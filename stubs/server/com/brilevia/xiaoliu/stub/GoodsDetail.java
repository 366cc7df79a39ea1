// Stand-in for the shop's server (part of the test build): the goods page, the goods check and comments.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the goods detail page: a catalogue goods with its
 * affix images, properties and SKUs, prices, the user's purchase limit, its sale, consultation
 * and comment counts, the goods check before an order or a cart line, and the comments kept per
 * goods; favourites and consultations are kept by {@link Favourites}.
 * Seed: seed.json comments (nickname given; affixurl image names).
 */
public class GoodsDetail extends Area {

	/** Comments (the fields of the comment list, appraisekey first), newest first. */
	public final List<Map<String, String>> comments = new ArrayList<Map<String, String>>();
	/** How many of a goods each user has bought (userkey + "/" + goodskey): orders add to it. */
	public final Map<String, Integer> bought = new HashMap<String, Integer>();
	private int made;

	public GoodsDetail(final StubServer server) {
		super(server);
		// GoodsDetailAsyncTask: a goods sold everywhere answers the asked city as its own
		server.xml(CommonApplication.GOODS_MODULAY, CommonApplication.GOODDETAIL_INFO, (q, a) -> {
			Catalog.Goods g = c().goods(q.p("goodskey"));
			if (g == null) {
				a.fail("1", "商品不存在");
				return;
			}
			a.info(map("goodskey", g.goodskey, "goodsname", g.goodsname, "goodstype", g.goodstype, "serveinfo", g.serveinfo,
					"goodspics", c().pic(g), "goodskind", g.goodskind, "addtime", g.addtime, "shopkey", g.shopkey, "status", g.status,
					"onsale", g.onsale, "defaultsku", g.defaultsku, "peisongtype", g.peisongtype, "saletitle", g.saletitle,
					"goodscount", c().stock(g), "limitcount", g.limitcount, "city", g.city.isEmpty() ? q.p("city") : g.city));
		});
		server.xml(CommonApplication.GOODSAFFIOXSBYKEY_MODULAY, CommonApplication.GOODSAFFIOXSBYKEY_INFO, (q, a) -> {
			Catalog.Goods g = c().goods(q.p("goodskey"));
			for (Catalog.Affix f : g == null ? new ArrayList<Catalog.Affix>() : g.affixes) {
				a.info(map("affname", f.affname, "affurl", server.img(f.img)));
			}
		});
		// the properties and their values
		server.xml(CommonApplication.GOODSPV_MODULAY, CommonApplication.GOODSPV_INFO, (q, a) -> {
			Catalog.Goods g = c().goods(q.p("goodskey"));
			for (Catalog.Property p : g == null ? new ArrayList<Catalog.Property>() : g.properties) {
				a.open("info").el("pkey", p.pkey).el("pname", p.pname).items("vinfo", values(p)).close("info");
			}
		});
		// the property and value of each value of a SKU
		server.xml(CommonApplication.GOODSPV_MODULAY, CommonApplication.GOODSPVLISTBYSKUKEY_INFO, (q, a) -> {
			Catalog.Goods g = c().goodsOfSku(q.p("skukey"));
			for (Catalog.Property p : g == null ? new ArrayList<Catalog.Property>() : g.properties) {
				for (Catalog.Value v : p.values) {
					if (c().sku(g, q.p("skukey")).vkeys.contains(v.vkey)) {
						a.info(map("pkey", p.pkey, "vkey", v.vkey));
					}
				}
			}
		});
		// the SKU made of the values "v1,v2,"
		server.xml(CommonApplication.GOODSPV_MODULAY, CommonApplication.GOODSBYKEY_INFO, (q, a) -> {
			Catalog.Goods g = c().goods(q.p("goodskey"));
			Catalog.Sku s = g == null ? null : c().skuByValues(g, Arrays.asList(q.p("vkey").split(",")));
			if (s == null) {
				a.fail("1", "没有此规格");
			} else {
				a.info(map("skukey", s.skukey, "skuname", s.skuname, "postage", s.postage, "skupic", server.img(s.skupic),
						"stocknumber", s.stock));
			}
		});
		// GetPriceTask, GetGoodsPriceAsyncTask: /{goodskey}/{skukey}/{pricemarkkey}
		server.json("/price/queryGoodsPriceInfo", a -> a.length == 3 ? price(a[0], a[1], a[2]) : null);
		// GetLimitInfoTask: /{userkey}/{goodskey}; no record (empty) for goods without a limit
		server.json("/limit/queryUserLimitInfo", a -> {
			Catalog.Goods g = a.length == 2 ? c().goods(a[1]) : null;
			if (g == null || "0".equals(g.limitcount)) {
				return "";
			}
			int limit = Integer.parseInt(g.limitcount), n = bought(a[0], a[1]);
			return map("limitCount", g.limitcount, "limitDate", "", "buyCount", String.valueOf(n),
					"leftCount", String.valueOf(Math.max(limit - n, 0)), "resultcode", "0", "resultdesc", "成功");
		});
		server.json("/goods/queryGoodsSale", a -> {
			Catalog.Goods g = c().goods(a[0]);
			return g == null ? null : map("num", String.valueOf(g.sales), "resultcode", "0");
		});
		server.json("/goods/queryGoodsMessages", a -> map("num", String.valueOf(fav().consults("", a[0]).size()), "resultcode", "0"));
		server.json("/comment/queryGoodsCommentNumber", a -> map("commentnumber", String.valueOf(where(comments, "goodskey", a[0]).size()), "resultcode", "0"));
		// favourites (kept by the Favourites area, which also answers their delete): exists ("0" yes), add
		server.json("/collect/queryGoodsCollectExist", a -> map("resultcode", a.length == 2 && fav().exists(a[0], a[1]) ? "0" : "1"));
		server.xml(CommonApplication.USER_MODULAY, CommonApplication.ADDGOODDETALI_INFO, (q, a) -> {
			if (server.area(Users.class).byKey(q.p("userkey")) == null || c().goods(q.p("goodskey")) == null) {
				a.fail("1", "收藏失败");
			} else {
				fav().add(q.p("userkey"), q.p("goodskey"));
			}
		});
		// consultations of a goods (kept by the Favourites area), newest first, items fromnum..tonum
		server.xml(CommonApplication.GOODS_MODULAY, CommonApplication.GOODMESSAGE_INFO, (q, a) -> {
			List<Map<String, String>> list = fav().consults("", q.p("goodskey"));
			Collections.reverse(list);
			for (Map<String, String> m : Browse.page(list, q)) {
				m.put("status", m.get("replystatus"));
				m.putIfAbsent("headpic", "");
				a.info(m);
			}
		});
		// WantAdavisory: a question of a user about a goods
		server.xml(CommonApplication.Goods, CommonApplication.AddGoodsConsult, (q, a) -> {
			Map<String, Object> u = server.area(Users.class).byKey(q.p("userkey"));
			Catalog.Goods g = c().goods(q.p("goodskey"));
			if (u == null || g == null || q.p("msginfo").trim().isEmpty()) {
				a.fail("1", "咨询失败");
				return;
			}
			fav().ask(q.p("userkey"), g.goodskey, q.p("msginfo"));
		});
		// the comments of a goods, items fromnum..tonum
		server.xml(CommonApplication.COMMENTLIST_MOFULAY, CommonApplication.COMMENTLIST_MOFULAY_INFO, (q, a) -> {
			for (Map<String, String> m : Browse.page(where(comments, "goodskey", q.p("goodskey")), q)) {
				Map<String, String> r = Addresses.shown(m);
				if (r.containsKey("affixurl")) {
					StringBuilder urls = new StringBuilder();
					for (String p : r.get("affixurl").split(",")) {
						urls.append(urls.length() > 0 ? "," : "").append(p.startsWith("http") ? p : server.img(p));
					}
					r.put("affixurl", urls.toString());
				}
				a.info(r);
			}
		});
		// GetGoodsCheckInfoAsyncTask: goodskey/skukey "k" (num of it) or the cart's lines "k1,k2," (their counts);
		// style "1" a cart line, "0" an order
		server.xml(CommonApplication.CHECK_MODULAR, CommonApplication.QUERY_REQUESTNAME, (q, a) -> {
			String[] gks = q.p("goodskey").split(","), sks = q.p("skukey").split(",");
			for (int i = 0; i < gks.length; i++) {
				String why = check(q.p("userkey"), gks[i], i < sks.length ? sks[i] : "", q.p("goodskey").contains(",") ? -1 : Xml.num(q.p("num"), 1),
						"1".equals(q.p("style")));
				if (why != null) {
					Catalog.Goods g = c().goods(gks[i]);
					a.fail("1", why).info(map("goodsname", g == null ? "" : g.goodsname, "checkinfo", "1", "checkdesc", why));
					return;
				}
			}
		});
	}

	@Override
	protected void reset() {
		bought.clear();
		made = 0;
		comments.clear();
		comments.addAll(server.rows("comments"));
	}

	/**
	 * Why the user may not have num of the SKU (num -1: the quantity of the user's cart line), or
	 * null; a cart line (toCart) counts what the cart already holds of the SKU.
	 */
	public String check(String userkey, String goodskey, String skukey, int num, boolean toCart) {
		Catalog c = server.area(Catalog.class);
		Catalog.Goods g = c.goods(goodskey);
		Catalog.Sku s = g == null ? null : c.sku(g, skukey);
		Cart.Line line = server.area(Cart.class).line(userkey, skukey);
		int n = num < 0 ? (line == null ? 1 : line.num) : num + (toCart && line != null ? line.num : 0);
		int limit = g == null ? 0 : Integer.parseInt(g.limitcount);
		if (s == null) {
			return "商品不存在";
		} else if (!Catalog.buyable(g)) {
			return g.goodsname + "已下架";
		} else if (n > s.stock) {
			return g.goodsname + "库存不足";
		} else if (limit > 0 && n + bought(userkey, goodskey) > limit) {
			return g.goodsname + "每人限购" + limit + "件";
		}
		return null;
	}

	/** The price of a SKU; a price mark of the goods (or "-1") stands for all its SKUs. Null if none. */
	public Map<String, Object> price(String goodskey, String skukey, String pricemarkkey) {
		Catalog c = server.area(Catalog.class);
		Map<String, Object> p = c.price(goodskey, skukey, pricemarkkey);
		Catalog.Goods g = c.goods(goodskey);
		for (Catalog.Sku s : p != null || g == null ? new ArrayList<Catalog.Sku>() : g.skus) {
			if (s.pricemarkkey.equals(pricemarkkey)) {
				return c.price(goodskey, skukey, "-1");
			}
		}
		return p;
	}

	/** "颜色:白色;尺码:M;": the SKU's values as the app writes a specification. */
	public static String spec(Catalog.Goods g, Catalog.Sku s) {
		StringBuilder b = new StringBuilder();
		for (Catalog.Property p : g.properties) {
			for (Catalog.Value v : p.values) {
				if (s.vkeys.contains(v.vkey)) {
					b.append(p.pname).append(':').append(v.vname).append(';');
				}
			}
		}
		return b.toString();
	}

	private Catalog c() {
		return server.area(Catalog.class);
	}

	public int bought(String userkey, String goodskey) {
		Integer n = bought.get(userkey + "/" + goodskey);
		return n == null ? 0 : n;
	}

	private Favourites fav() {
		return server.area(Favourites.class);
	}

	/** Adds a comment (the comment list's fields; appraisekey and addtime are made) and returns it. */
	public Map<String, String> addComment(Map<String, ?> fields) {
		Map<String, String> m = Favourites.strs("appraisekey", "E" + (1000 + ++made), "addtime", Favourites.now());
		for (Map.Entry<String, ?> e : fields.entrySet()) {
			m.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
		}
		comments.add(0, m);
		return m;
	}

	/** The rows whose key has the value, in order. */
	public static List<Map<String, String>> where(List<Map<String, String>> rows, String key, String value) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows) {
			if (value.equals(r.get(key))) {
				out.add(r);
			}
		}
		return out;
	}

	private static List<Map<String, Object>> values(Catalog.Property p) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Catalog.Value v : p.values) {
			out.add(map("vkey", v.vkey, "vname", v.vname));
		}
		return out;
	}

}
