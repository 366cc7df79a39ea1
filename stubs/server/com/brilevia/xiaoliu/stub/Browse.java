// Stand-in for the shop's server (part of the test build): categories and goods lists.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the stand-in of the shop's server: browsing the catalogue: the categories under a
 * parent, and the goods on sale in a city, filtered by category (a category takes the goods of
 * the categories under it) and by a word in the name, sorted and paged.
 */
public class Browse extends Area {

	public Browse(final StubServer server) {
		super(server);
		server.xml(CommonApplication.GOODS_MODULAY, CommonApplication.CLASSIFYONEINFO, (q, a) -> {
			for (Catalog.Category c : server.area(Catalog.class).children(q.p("typekey"))) {
				a.info(map("typekey", c.typekey, "suptypekey", c.suptypekey, "typename", c.typename,
						"orderflag", c.orderflag, "isend", c.isend, "typepic", server.img(c.typepic)));
			}
		});
		// sortstyle 0 price, 1 sales, 2 time; sort 1 high to low, 0 low to high
		server.xml(CommonApplication.GOODS_MODULAY, CommonApplication.HOTESALE_INFO, (q, a) -> {
			Catalog catalog = server.area(Catalog.class);
			String type = q.p("goodstype"), name = q.p("goodsname").trim();
			List<Catalog.Goods> list = new ArrayList<Catalog.Goods>();
			for (Catalog.Goods g : catalog.goods) {
				if (Catalog.buyable(g) && Catalog.inCity(g, q.p("city")) && (type.isEmpty() || catalog.under(g.goodstype, type))
						&& g.goodsname.contains(name)) {
					list.add(g);
				}
			}
			Comparator<Catalog.Goods> order = "0".equals(q.p("sortstyle"))
					? Comparator.comparing(g -> new BigDecimal(catalog.sku(g, g.defaultsku).currentPrice))
					: "2".equals(q.p("sortstyle")) ? Comparator.comparing(g -> g.addtime) : Comparator.comparingInt(g -> g.sales);
			list.sort("0".equals(q.p("sort")) ? order : order.reversed());
			for (Catalog.Goods g : page(list, q)) {
				Catalog.Sku s = catalog.sku(g, g.defaultsku);
				a.info(map("goodskey", g.goodskey, "saletitle", g.saletitle, "goodsname", g.goodsname, "goodstype", g.goodstype,
						"goodspics", catalog.pic(g), "goodskind", g.goodskind, "goodscode", g.goodscode,
						"oldprice", s.originalPrice, "nowprice", s.currentPrice));
			}
		});
	}

	/** Items fromnum..tonum of the list, counted from 1 (a fromnum of 0 counts as 1); all without a page. */
	static <T> List<T> page(List<T> list, Xml.Req q) {
		int from = Math.max(q.from(1), 1), to = Math.min(q.to(list.size()), list.size());
		return from > to ? new ArrayList<T>() : list.subList(from - 1, to);
	}
}
