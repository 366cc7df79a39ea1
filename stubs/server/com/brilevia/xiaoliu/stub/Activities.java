// Stand-in for the shop's server (part of the test build): joined activities, feedback and the cases list.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.stub.StubServer.find;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import com.brilevia.xiaoliu.retail.util.CommonApplication;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the activities users have joined (seed.json
 * activities), the feedback users send (kept as sent) and the template API under URL.ROOT
 * (api.php?r=api/default/index: the cases list of seed.json cases, CASES a page).
 */
public class Activities extends Area {

	static final int CASES = 5;
	/** userkey, actvtkey */
	private final List<Map<String, String>> joined = new ArrayList<Map<String, String>>();
	/** What FeedBackAsyncTask sent: advicetype (0-3), advicecontext, contactway, userkey, logintype, city, area. */
	public final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();

	public Activities(final StubServer server) {
		super(server);
		// QueryMyActivityAsyncTask: the activities the user joined, in the order joined
		server.xml(CommonApplication.ACTIVITY_MODULAR, CommonApplication.ACTIVITY_INFO, (q, a) -> {
			for (Map<String, String> j : joined) {
				Map<String, String> v = find(server.rows("activities"), "actvtkey", j.get("actvtkey"));
				if (j.get("userkey").equals(q.p("userkey"))) {
					v.put("actvtpic", server.img(v.get("actvtpic")));
					a.info(v);
				}
			}
		});
		// FeedBackAsyncTask: "-1" refuses an unknown kind or a blank text
		server.xml(CommonApplication.USER_MODULAY, CommonApplication.FEEDBACK_INFO, (q, a) -> {
			if (!q.p("advicetype").matches("[0-3]") || q.p("advicecontext").trim().isEmpty()) {
				a.fail("-1", "反馈内容不完整");
			} else {
				feedback.add(new LinkedHashMap<String, String>(q.p));
			}
		});
		// DemoActivity (RestTemplate): POST api.php?r=api/default/index&access_token=..., body page=N (from 1)
		server.post("/api.php", (query, body) -> {
			if (!query.startsWith("r=api/default/index")) {
				return server.gson.toJson(map("status", "0"));
			}
			int page = Xml.num(URLDecoder.decode(body, "UTF-8").replaceAll(".*page=(\\d+).*", "$1"), 1);
			List<Map<String, String>> cases = server.rows("cases");
			List<Map<String, String>> out = page < 1 ? cases.subList(0, 0)
					: cases.subList(Math.min(cases.size(), (page - 1) * CASES), Math.min(cases.size(), page * CASES));
			for (Map<String, String> c : out) {
				c.put("picture", server.img(c.get("picture")));
			}
			return server.gson.toJson(map("result", map("cases_title", "成功案例", "cases", out), "status", "1"));
		});
	}

	@Override
	protected void reset() {
		joined.clear();
		feedback.clear();
	}

	/** The user joins an activity of seed.json activities. */
	public void join(String userkey, String actvtkey) {
		joined.add(Favourites.strs("userkey", userkey, "actvtkey", actvtkey));
	}
}
