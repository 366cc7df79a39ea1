// Stand-in for the shop's server (part of the test build): the start-up answers.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: what the app asks at start-up (util/XmlUtils JSON
 * URLs): the interface list, the head's name and password, the guide images, the held cities,
 * the city of a Baidu city code and the server time. Data: seed.json urls, guide, cities,
 * baiduCities.
 */
public class StartUp extends Area {

	public StartUp(final StubServer server) {
		super(server);
		// GetInitUrlListAsynctask
		server.json("/url/queryInterfaceURL", a -> {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> u : server.rows("urls")) {
				list.add(map("interName", u.get("interName"), "interUrl", server.url(u.get("path"))));
			}
			return map("rspURLBean", list, "resultcode", "0", "resultdesc", "成功");
		});
		// GetParameterFromNet
		server.json("/parameter/queryParameter", a -> map("paramterUser", StubServer.NAME,
				"paramterPas", StubServer.PASS, "resultcode", "0", "resultdesc", "成功"));
		// GetInitGuidePageAsynctask: /{province}/{city}; a row without province/city is for every city
		server.json("/preload/queryPreLoadImg", a -> {
			List<Object> list = new ArrayList<Object>();
			for (Map<String, String> g : server.rows("guide")) {
				if (a.length == 2 && matches(g.get("province"), a[0]) && matches(g.get("city"), a[1])) {
					list.add(map("imgName", g.get("imgName"), "imgUrl", server.img(g.get("img"))));
				}
			}
			return map("rspList", list, "resultcode", "0", "resultdesc", "成功");
		});
		// QueryHoldCityAsyncTask
		server.json("/holdcity/queryHoldCity", a -> map("rsplist", server.rows("cities"),
				"resultcode", "0", "resultdesc", "成功"));
		// QueryAreaCodeByBaiduCodeAsyncTask: /{baiduCityCode}; an unknown code gives empty values
		server.json("/area/queryAreaCodeByBaiduCode", a -> {
			Map<String, String> baidu = a.length == 1 ? find(server.rows("baiduCities"), "baiduCode", a[0]) : null;
			Map<String, String> city = baidu == null ? null : find(server.rows("cities"), "cityCode", baidu.get("city"));
			if (city == null) {
				return map("city", "", "cityName", "", "province", "", "resultcode", "1", "resultdesc", "未开通的城市");
			}
			return map("city", city.get("cityCode"), "cityName", city.get("cityName"),
					"province", city.get("provinceCode"), "resultcode", "0", "resultdesc", "成功");
		});
		// GetSystimeTask: /{type}
		server.json("/server/queryServerTime", a -> map("timeNow", time != null ? time
				: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "resultcode", "0", "resultdesc", "成功"));
	}

	/** The server time ("yyyy-MM-dd HH:mm:ss") when set; null: the clock. */
	public String time;

	@Override
	protected void reset() {
		time = null;
	}

	private static boolean matches(String want, String given) {
		return want == null || want.isEmpty() || want.equals(given);
	}
}
