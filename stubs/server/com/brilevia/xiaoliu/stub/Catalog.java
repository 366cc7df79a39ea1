// Stand-in for the shop's server (part of the test build): goods, SKUs, stock, prices and shops.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the catalogue (seed.json shops, categories, goods
 * with their properties, SKUs and pictures). It answers no operation itself; the areas that do
 * look goods, SKUs, prices, stock and shops up here. Stock is state: orders may lower it.
 */
public class Catalog extends Area {

	public static class Shop {
		public String shopkey, shopname, shopnature, isjoin, ischain, isswiping, ispark;
	}

	/** suptypekey "0" = top level; isend "1" = a leaf, which goods belong to. */
	public static class Category {
		public String typekey, suptypekey, typename, orderflag, isend, typepic;
	}

	public static class Value {
		public String vkey, vname;
	}

	public static class Property {
		public String pkey, pname;
		public List<Value> values;
	}

	/** vkeys: one value of each property of the goods. skupic: an image name. */
	public static class Sku {
		public String skukey, skuname, skupic, currentPrice, originalPrice, pricemarkkey, postage;
		public List<String> vkeys;
		public int stock;
	}

	public static class Affix {
		public String affname, img;
	}

	/**
	 * status 0 ok, 1 frozen, 2 deleted, 3 expired; onsale 0 on sale, 1 off shelf, 2 pending;
	 * peisongtype 1 3+3, 2 next day, 3 by appointment; limitcount 0 = no limit; city "" = every
	 * city; pic: the main image name.
	 */
	public static class Goods {
		public String goodskey, goodsname, goodstype, saletitle, serveinfo, goodskind, goodscode, shopkey,
				status, onsale, peisongtype, limitcount, addtime, city, pic, defaultsku;
		public int sales;
		public List<Property> properties;
		public List<Sku> skus;
		public List<Affix> affixes;
	}

	public List<Shop> shops;
	public List<Category> categories;
	public List<Goods> goods;

	public Catalog(StubServer server) {
		super(server);
	}

	@Override
	protected void reset() {
		shops = server.seed("shops", new TypeToken<List<Shop>>() {}.getType());
		categories = server.seed("categories", new TypeToken<List<Category>>() {}.getType());
		goods = server.seed("goods", new TypeToken<List<Goods>>() {}.getType());
	}

	public Shop shop(String shopkey) {
		for (Shop s : shops) {
			if (s.shopkey.equals(shopkey)) {
				return s;
			}
		}
		return null;
	}

	public Category category(String typekey) {
		for (Category c : categories) {
			if (c.typekey.equals(typekey)) {
				return c;
			}
		}
		return null;
	}

	/** The categories directly under typekey ("0" = the top level), in orderflag order. */
	public List<Category> children(String typekey) {
		List<Category> out = new ArrayList<Category>();
		for (Category c : categories) {
			if (c.suptypekey.equals(typekey)) {
				out.add(c);
			}
		}
		out.sort((a, b) -> Integer.parseInt(a.orderflag) - Integer.parseInt(b.orderflag));
		return out;
	}

	/** Whether typekey is ancestor itself or lies under it. */
	public boolean under(String typekey, String ancestor) {
		for (Category c = category(typekey); c != null; c = category(c.suptypekey)) {
			if (c.typekey.equals(ancestor)) {
				return true;
			}
		}
		return false;
	}

	public Goods goods(String goodskey) {
		for (Goods g : goods) {
			if (g.goodskey.equals(goodskey)) {
				return g;
			}
		}
		return null;
	}

	public Sku sku(String skukey) {
		Goods g = goodsOfSku(skukey);
		return g == null ? null : sku(g, skukey);
	}

	public Sku sku(Goods g, String skukey) {
		for (Sku s : g.skus) {
			if (s.skukey.equals(skukey)) {
				return s;
			}
		}
		return null;
	}

	public Goods goodsOfSku(String skukey) {
		for (Goods g : goods) {
			for (Sku s : g.skus) {
				if (s.skukey.equals(skukey)) {
					return g;
				}
			}
		}
		return null;
	}

	/** The SKU of g made of exactly these vkeys (any order), or null. */
	public Sku skuByValues(Goods g, List<String> vkeys) {
		for (Sku s : g.skus) {
			if (s.vkeys.size() == vkeys.size() && s.vkeys.containsAll(vkeys)) {
				return s;
			}
		}
		return null;
	}

	/** Stock of the goods: the sum over its SKUs. */
	public int stock(Goods g) {
		int n = 0;
		for (Sku s : g.skus) {
			n += s.stock;
		}
		return n;
	}

	/** On sale and in good standing: status 0 and onsale 0. */
	public static boolean buyable(Goods g) {
		return "0".equals(g.status) && "0".equals(g.onsale);
	}

	/** Sold in the city (goods with city "" are sold everywhere). */
	public static boolean inCity(Goods g, String city) {
		return g.city.isEmpty() || g.city.equals(city);
	}

	/** The goods' main picture URL. */
	public String pic(Goods g) {
		return server.img(g.pic);
	}

	/**
	 * The price of a SKU as /price/queryGoodsPriceInfo answers it (PriceModel's keys);
	 * pricemarkkey "-1" or the SKU's own mark gives its price; null for an unknown goods, SKU or mark.
	 */
	public Map<String, Object> price(String goodskey, String skukey, String pricemarkkey) {
		Goods g = goods(goodskey);
		Sku s = g == null ? null : sku(g, skukey);
		if (s == null || !("-1".equals(pricemarkkey) || s.pricemarkkey.equals(pricemarkkey))) {
			return null;
		}
		return map("skuKey", s.skukey, "goodsKey", g.goodskey, "shopKey", g.shopkey, "priceKey", "PK" + s.skukey,
				"originalPrice", s.originalPrice, "currentPrice", s.currentPrice, "priceMarkKey", s.pricemarkkey,
				"resultcode", "0", "resultdesc", "成功");
	}
}
