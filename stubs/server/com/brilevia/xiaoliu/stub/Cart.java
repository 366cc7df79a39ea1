// Stand-in for the shop's server (part of the test build): the carts.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: each user's cart: lines of a SKU with a count, added
 * (the same SKU again adds to its line), listed grouped by shop (one info per shop, the shop of the
 * latest line last: the app shows the last), changed (SKU, count), deleted; the user's cart count;
 * and a shop's information.
 */
public class Cart extends Area {

	/** Lines a user's cart holds at most. */
	public static final int MAX_LINES = 20;

	public static class Line {
		public String cartcode, userkey, goodskey, skukey, pricemarkkey, presettype, addtime;
		public int num;
	}

	/** Every user's lines, oldest first. */
	public final List<Line> lines = new ArrayList<Line>();
	private int made;

	public Cart(final StubServer server) {
		super(server);
		// AddShopCartInfoAsyTask: accountnum = userkey
		server.xml(CommonApplication.DELSHOPCAT_MODULA, CommonApplication.ADDSHOPCART_INFO, (q, a) -> {
			String user = q.p("accountnum");
			Catalog.Goods g = server.area(Catalog.class).goods(q.p("goodskey"));
			Line l = line(user, q.p("skukey"));
			if (server.area(Users.class).byKey(user) == null || g == null || server.area(Catalog.class).sku(g, q.p("skukey")) == null) {
				a.fail("1", "商品不存在");
			} else if (l != null) {
				l.num += Xml.num(q.p("num"), 1);
			} else if (lines(user).size() >= MAX_LINES) {
				a.fail("2", "购物车已达上限");
			} else {
				add(user, g.goodskey, q.p("skukey"), Xml.num(q.p("num"), 1), q.p("pricemarkkey"), q.p("presettype"));
			}
		});
		// CardAsyncTask: accountnum = userkey; no info when the cart is empty
		server.xml(CommonApplication.DELSHOPCAT_MODULA, CommonApplication.REQUESTNAME_MODULAY, (q, a) -> {
			Map<String, List<Line>> shops = new LinkedHashMap<String, List<Line>>();
			for (Line l : lines(q.p("accountnum"))) {
				String shop = server.area(Catalog.class).goods(l.goodskey).shopkey;
				List<Line> of = shops.remove(shop);
				shops.put(shop, of == null ? of = new ArrayList<Line>() : of);
				of.add(l);
			}
			for (Map.Entry<String, List<Line>> e : shops.entrySet()) {
				a.open("info").el("shopkey", e.getKey()).el("shopname", server.area(Catalog.class).shop(e.getKey()).shopname).open("beanlist");
				for (Line l : e.getValue()) {
					a.item("beaninfo", shown(l));
				}
				a.close("beanlist").close("info");
			}
		});
		// UpdateCardAsyncTask: a line of userkey takes the SKU, count and price mark
		server.xml(CommonApplication.SHOPCART_MODULAY, CommonApplication.UPDATESHOPCART_INFO, (q, a) -> {
			Line l = null;
			for (Line x : lines(q.p("userkey"))) {
				l = x.cartcode.equals(q.p("cartcode")) ? x : l;
			}
			Catalog.Goods g = l == null ? null : server.area(Catalog.class).goods(l.goodskey);
			if (g == null || server.area(Catalog.class).sku(g, q.p("skukey")) == null || Xml.num(q.p("num"), 0) < 1) {
				a.fail("1", "修改失败");
			} else {
				l.skukey = q.p("skukey");
				l.num = Xml.num(q.p("num"), 1);
				l.pricemarkkey = q.p("pricemarkkey");
			}
		});
		// DelShoppingCardInfoTask: cartcode "a" or "a,b"
		server.xml(CommonApplication.DELSHOPCAT_MODULA, CommonApplication.DELSHOPCAT_INFO, (q, a) -> {
			List<String> codes = Arrays.asList(q.p("cartcode").split(","));
			if (!lines.removeIf(l -> codes.contains(l.cartcode))) {
				a.fail("1", "删除失败");
			}
		});
		// GetUserCartGoodsNumTask: /{userkey}/{province}/{city}: the count of goods in the cart
		server.json("/goods/queryUserCartGoodsNum", a -> {
			int n = 0;
			for (Line l : lines(a[0])) {
				n += l.num;
			}
			return map("num", String.valueOf(n), "resultcode", "0", "resultdesc", "成功", "skuKey", "");
		});
		// GetShopInfoAsyncTask
		server.xml(CommonApplication.Shop, CommonApplication.QueryShopInfoByKey, (q, a) -> {
			Catalog.Shop s = server.area(Catalog.class).shop(q.p("shopkey"));
			if (s == null) {
				a.fail("1", "店铺不存在");
			} else {
				a.info(map("shopname", s.shopname, "shopnature", s.shopnature, "isjoin", s.isjoin, "ischain", s.ischain,
						"isswiping", s.isswiping, "ispark", s.ispark));
			}
		});
	}

	@Override
	protected void reset() {
		lines.clear();
		made = 0;
	}

	/** Adds a line to the user's cart and returns it. */
	public Line add(String userkey, String goodskey, String skukey, int num, String pricemarkkey, String presettype) {
		Line l = new Line();
		l.cartcode = "C" + (1000 + ++made);
		l.userkey = userkey;
		l.goodskey = goodskey;
		l.skukey = skukey;
		l.num = num;
		l.pricemarkkey = pricemarkkey;
		l.presettype = presettype;
		l.addtime = Favourites.now();
		lines.add(l);
		return l;
	}

	/** The user's lines, oldest first. */
	public List<Line> lines(String userkey) {
		List<Line> out = new ArrayList<Line>();
		for (Line l : lines) {
			if (l.userkey.equals(userkey)) {
				out.add(l);
			}
		}
		return out;
	}

	/** The user's line of the SKU, or null. */
	public Line line(String userkey, String skukey) {
		for (Line l : lines(userkey)) {
			if (l.skukey.equals(skukey)) {
				return l;
			}
		}
		return null;
	}

	/** Takes the user's lines of these SKUs out of the cart (an order of them was placed). */
	public void remove(String userkey, List<String> skukeys) {
		lines.removeIf(l -> l.userkey.equals(userkey) && skukeys.contains(l.skukey));
	}

	/** A line as the cart list answers it: the goods' and SKU's present state. */
	private Map<String, Object> shown(Line l) {
		Catalog c = server.area(Catalog.class);
		Catalog.Goods g = c.goods(l.goodskey);
		Catalog.Sku s = c.sku(g, l.skukey);
		Map<String, Object> p = server.area(GoodsDetail.class).price(l.goodskey, l.skukey, l.pricemarkkey);
		return map("cartcode", l.cartcode, "goodskey", l.goodskey, "goodspice", s.originalPrice, "goodsname", g.goodsname,
				"goodspicurl", server.img(s.skupic), "num", l.num, "addtime", l.addtime, "skukey", l.skukey,
				"price", p == null ? s.currentPrice : p.get("currentPrice"), "specification", GoodsDetail.spec(g, s),
				"pricemarkkey", l.pricemarkkey, "presettype", l.presettype, "onsale", g.onsale, "status", g.status,
				"inventorylevel", s.stock, "limitnum", g.limitcount);
	}
}
