// Stand-in for the shop's server (part of the test build): the Home tab's data and sign-in.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in of the shop's server: the home page (carousel, category tiles, the four
 * floors, the paged goods list of the city), news, promotions and the daily sign-in. Data:
 * seed.json banners, sorts, floors, news, promotions (city "" = every city) and the catalogue.
 */
public class Home extends Area {

	/** userkey + day of each sign-in */
	private final Set<String> signins = new HashSet<String>();

	public Home(final StubServer server) {
		super(server);
		server.xml(CommonApplication.SORT_MODULAY, CommonApplication.TURNIMG_INFO, (q, a) -> {
			for (Map<String, String> b : inCity(server.rows("banners"), q.p("city"))) {
				a.info(map("imgkey", b.get("imgkey"), "imgurl", server.img(b.get("img")), "linkurl", b.get("linkurl")));
			}
		});
		server.xml(CommonApplication.SORT_MODULAY, CommonApplication.SORT_INFO, (q, a) -> {
			for (Map<String, String> s : server.rows("sorts")) {
				a.info(map("sortkey", s.get("sortkey"), "sortname", s.get("sortname"),
						"logoimgurl", server.img(s.get("img")), "linkurl", s.get("linkurl")));
			}
		});
		server.xml(CommonApplication.SORT_MODULAY, CommonApplication.FLOORHOME_INFO, (q, a) -> {
			for (Map<String, String> f : inCity(server.rows("floors"), q.p("city"))) {
				if (f.get("floorkey").equals(q.p("floorkey"))) {
					a.info(map("floorkey", f.get("floorkey"), "imgurl", server.img(f.get("img")), "indexnum", f.get("indexnum"),
							"objkey", f.get("objkey"), "flagtype", f.get("flagtype"), "linkurl", f.get("linkurl")));
				}
			}
		});
		// the goods on sale in the city, items fromnum..tonum (1-based)
		server.xml(CommonApplication.SORT_MODULAY, CommonApplication.HOMESHOPlIST_INFO, (q, a) -> {
			Catalog catalog = server.area(Catalog.class);
			List<Catalog.Goods> list = new ArrayList<Catalog.Goods>();
			for (Catalog.Goods g : catalog.goods) {
				if (Catalog.buyable(g) && Catalog.inCity(g, q.p("city"))) {
					list.add(g);
				}
			}
			int n = 0;
			for (Catalog.Goods g : Browse.page(list, q)) {
				Catalog.Sku s = catalog.sku(g, g.defaultsku);
				n++;
				a.info(map("goodskey", g.goodskey, "goodstitle", g.goodsname, "goodspics", catalog.pic(g),
						"indexnum", n, "rn", q.from(1) + n - 1, "priceold", s.originalPrice, "pricenow", s.currentPrice));
			}
		});
		server.xml(CommonApplication.NEWSCENTER_MODULAY, CommonApplication.NEWSCENTER_INFO, (q, a) -> {
			for (Map<String, String> n : inCity(server.rows("news"), q.p("city"))) {
				a.info(news(n));
			}
		});
		server.xml(CommonApplication.NEWSCENTER_MODULAY, CommonApplication.NEWSDETAIL_INFO, (q, a) -> {
			Map<String, String> n = find(server.rows("news"), "msgkey", q.p("msgkey"));
			if (n == null) {
				a.fail("1", "消息不存在");
			} else {
				a.info(news(n));
			}
		});
		server.xml(CommonApplication.PROMOTION_MODULAY, CommonApplication.PROMOTION_INFO, (q, a) -> {
			Map<String, String> p = find(server.rows("promotions"), "promotionkey", q.p("promotionkey"));
			if (p == null) {
				a.fail("1", "活动不存在");
			} else {
				a.info(map("promotionkey", p.get("promotionkey"), "promotionname", p.get("promotionname"),
						"promotionpic", server.img(p.get("img")), "promotionurl", p.get("promotionurl"),
						"sharetitle", p.get("sharetitle"), "sharedesc", p.get("sharedesc"), "sharepic", server.img(p.get("img"))));
			}
		});
		// UserSigningAsyncTask: /{logintype}/{userkey}/{type}; one sign-in a day, 5 points each
		server.json("/signin/addSignin", a -> {
			Map<String, Object> user = a.length == 3 ? server.area(Users.class).byKey(a[1]) : null;
			if (user == null) {
				return map("resultcode", "040001", "resultdesc", "用户不存在");
			}
			if (!signins.add(a[1] + new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
				return map("resultcode", "040003", "resultdesc", "今日已签到");
			}
			server.area(Users.class).addScore(a[1], 5);
			return map("resultcode", "0", "resultdesc", "签到成功");
		});
	}

	@Override
	protected void reset() {
		signins.clear();
	}

	private static List<Map<String, String>> inCity(List<Map<String, String>> rows, String city) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : rows) {
			if (r.get("city").isEmpty() || r.get("city").equals(city)) {
				out.add(r);
			}
		}
		return out;
	}

	private static Map<String, Object> news(Map<String, String> n) {
		return map("title", n.get("title"), "alert", n.get("alert"), "msgcontent", n.get("msgcontent"),
				"addtime", n.get("addtime"), "msgkey", n.get("msgkey"));
	}
}
