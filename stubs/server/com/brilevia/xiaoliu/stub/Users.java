// Stand-in for the shop's server (part of the test build): accounts, SMS codes and the Mine counts.
package com.brilevia.xiaoliu.stub;

import static com.brilevia.xiaoliu.retail.util.CommonApplication.*;
import static com.brilevia.xiaoliu.stub.StubServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in of the shop's server: the accounts (account = phone number, password as
 * the app's md5, userkey, nickname, head picture, points and level), the SMS codes it sends (it
 * prints each one, as a gateway would) and the counts of the Mine tab. Other areas find the user
 * of a request with byKey(userkey), add points with addScore, and feed the counts through
 * orders/favourites/messages.
 */
public class Users extends Area {

	/** How long a sent SMS code is good for. */
	static final long CODE_MS = 10 * 60 * 1000;
	/** Points from which each level V0..V6 starts. */
	static final int[] LEVELS = { 0, 100, 500, 1000, 2000, 5000, 10000 };

	private final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
	/** telephone -> the last SMS sent to it: code, smstype, time (ms) */
	private final Map<String, Map<String, Object>> sms = new HashMap<String, Map<String, Object>>();
	/** telephone -> when its code was last checked good (a password reset needs it, within CODE_MS) */
	private final Map<String, Long> checked = new HashMap<String, Long>();
	private final Random random = new Random();

	public Users(StubServer server) {
		super(server);
		// UserLoginAsyncTask
		server.xml(LOGIN_MODULAY, USERLOGIN_INFO, (q, a) -> {
			Map<String, Object> u = byAccount(q.p("account"));
			if (u == null || !u.get("password").equals(q.p("password"))) {
				a.fail("010001", "账号或密码错误");
			} else {
				a.el("account", u.get("account")).el("userkey", u.get("userkey"))
						.el("secretkey", u.get("secretkey")).el("secrettype", u.get("secrettype"));
			}
		});
		// GetUserInfoTask: no headportrait element while the user has no head picture
		server.xml(USER_MODULAY, USER_INFO, (q, a) -> {
			Map<String, Object> u = user(q, a);
			if (u != null) {
				a.open("info").el("userkey", u.get("userkey")).el("nickname", u.get("nickname"));
				if (!"".equals(u.get("headportrait"))) {
					a.el("headportrait", u.get("headportrait"));
				}
				a.close("info");
			}
		});
		// RegisUserAsyncTask: the code must be the fresh one last sent to the phone
		server.xml(REGISUSER_MODULAY, REGISUSER_INFO, (q, a) -> {
			String account = q.p("account"), check = check(account, q.p("code"));
			if (byAccount(account) != null) {
				a.fail("010002", "账号已存在");
			} else if (!check.equals("0")) {
				boolean expired = check.equals("000001") && sms.containsKey(account);
				a.fail(expired ? "000020" : "000010", expired ? "验证码已过期" : "非法验证码");
			} else {
				sms.remove(account);
				Map<String, Object> u = byKey(create(account, q.p("password")));
				a.open("user").el("account", account).el("userkey", u.get("userkey")).el("secretkey", u.get("secretkey"))
						.el("secrettype", u.get("secrettype")).el("regStatus", "0").close("user");
			}
		});
		// GetVerificationCode (smstype 0 register, 1 forgotten password)
		server.xml(SMS_MODULAY, SMS_INFO, (q, a) -> {
			String telephone = q.p("telephone"), code = String.valueOf(100000 + random.nextInt(900000));
			long now = System.currentTimeMillis();
			String sendtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now));
			sms.put(telephone, map("code", code, "smstype", q.p("smstype"), "time", now));
			System.out.println("stub sms gateway: " + telephone + " <- " + code + " (smstype " + q.p("smstype") + ", " + sendtime + ")");
			a.info(map("code", code, "telephone", telephone, "status", "0", "sendtime", sendtime));
		});
		// GetSmsCodeTimeNet: /{telephone}/{code}
		server.json("/account/queryAccountCode", args -> {
			String result = args.length == 2 ? check(args[0], args[1]) : "000001";
			if (result.equals("0")) {
				checked.put(args[0], System.currentTimeMillis());
			}
			return map("resultcode", result, "resultdesc", result.equals("0") ? "成功" : "验证码无效或错误");
		});
		// GetAccountExistTask: /{telephone}
		server.json("/account/queryAccountExist", args -> map("exist",
				args.length == 1 && byAccount(args[0]) != null ? "1" : "0", "resultcode", "0", "resultdesc", "成功"));
		// ResetPasswordAsyncTask: only after the phone's code was checked good
		server.xml(USER_MODULAY, RESETPASSWORD_INFO, (q, a) -> {
			Map<String, Object> u = byAccount(q.p("account"));
			Long at = checked.remove(q.p("account"));
			if (u == null || at == null || System.currentTimeMillis() - at > CODE_MS) {
				a.fail("010005", "请先验证手机号");
			} else {
				u.put("password", q.p("password"));
			}
		});
		// UpdatePWTask
		server.xml(USER_MODULAY, UPDATEPW_INFO, (q, a) -> {
			Map<String, Object> u = user(q, a);
			if (u != null && !u.get("password").equals(q.p("originalpassword"))) {
				a.fail("010003", "原密码错误");
			} else if (u != null) {
				u.put("password", q.p("password"));
			}
		});
		// UpdateUserInfoTask
		server.xml(USER_MODULAY, UPDATEUSERINFO_INFO, (q, a) -> {
			Map<String, Object> u = user(q, a);
			if (u != null) {
				u.put("nickname", q.p("nickname"));
			}
		});
		// GetUserScoreTask: /{userkey}
		server.json("/usercenter/queryUserPointsInfo", args -> {
			Map<String, Object> u = args.length > 0 ? byKey(args[0]) : null;
			return u == null ? map("resultcode", "010004", "resultdesc", "用户不存在")
					: map("creditCurrent", u.get("score"), "levelName", u.get("level"), "resultcode", "0", "resultdesc", "成功");
		});
		// GetUserOrderCountTask: per order status, from the user's orders
		server.xml(APPORDER_MODULAY, APPORDER_INFO, (q, a) -> {
			if (user(q, a) != null) {
				int[] n = new int[5];
				for (Map<String, Object> o : orders(q.p("userkey"))) {
					int status = Integer.parseInt(String.valueOf(o.get("orderstatus")));
					n[0] += status == 0 ? 1 : 0;
					n[1] += status == 1 ? 1 : 0;
					n[2] += status == 2 ? 1 : 0;
					n[3] += status == 3 && OrderLists.item(o, "iscomment", "1") != null ? 1 : 0;
					n[4] += OrderLists.item(o, "isrefund", "0") != null ? 1 : 0;
				}
				a.info(map("paynum", n[0], "sendnum", n[1], "receivenum", n[2], "appraisenum", n[3], "refundnum", n[4]));
			}
		});
		// GetUserCollectTask: /{userkey}/{province}/{city}
		server.json("/collect/queryGoodsCollectCount", args -> count(args, favourites(args.length > 0 ? args[0] : "")));
		// GetUserCouponTask: /{userkey}/{province}/{city}, the user's message count
		server.json("/usercenter/queryUserMsgCount", args -> count(args, messages(args.length > 0 ? args[0] : "")));
	}

	@Override
	protected void reset() {
		users.clear();
		sms.clear();
		checked.clear();
	}

	/** Adds an account and returns its userkey. */
	public String create(String account, String md5Password) {
		String userkey = "U" + (100000 + users.size() + 1);
		users.add(StubServer.map("account", account, "password", md5Password, "userkey", userkey,
				"secretkey", "S" + userkey, "secrettype", "1", "nickname", account,
				"headportrait", "", "score", "0", "level", "V0"));
		return userkey;
	}

	public Map<String, Object> byKey(String userkey) {
		return StubServer.find(users, "userkey", userkey);
	}

	public Map<String, Object> byAccount(String account) {
		return StubServer.find(users, "account", account);
	}

	/** Adds points (e.g. for a sign-in); the level follows them. */
	public void addScore(String userkey, int points) {
		Map<String, Object> u = byKey(userkey);
		int score = Integer.parseInt(String.valueOf(u.get("score"))) + points, level = 0;
		while (level + 1 < LEVELS.length && score >= LEVELS[level + 1]) {
			level++;
		}
		u.put("score", String.valueOf(score));
		u.put("level", "V" + level);
	}

	/** The code the gateway last sent to the phone, as its owner reads it; null if none. */
	public String sentCode(String telephone) {
		Map<String, Object> s = sms.get(telephone);
		return s == null ? null : (String) s.get("code");
	}

	/** The user's orders, as the orders area holds them (orderstatus, items with iscomment and isrefund). */
	protected List<Map<String, Object>> orders(String userkey) {
		return server.area(Orders.class).of(userkey);
	}

	/** The user's favourite goods, as the favourites area holds them. */
	protected List<String> favourites(String userkey) {
		return server.area(Favourites.class).list(userkey);
	}

	/** The user's messages: the shop's replies to the user's questions, as the favourites area holds them. */
	protected List<Map<String, String>> messages(String userkey) {
		List<Map<String, String>> replied = server.area(Favourites.class).consults(userkey, "");
		replied.removeIf(m -> !"1".equals(m.get("replystatus")));
		return replied;
	}

	/** The user of the request's userkey, or null after failing the answer. */
	private Map<String, Object> user(Xml.Req q, Xml.Answer a) {
		Map<String, Object> u = byKey(q.p("userkey"));
		if (u == null) {
			a.fail("010004", "用户不存在");
		}
		return u;
	}

	/** "0" for the fresh code last sent to the phone, "000002" for another, "000001" when none is fresh. */
	private String check(String telephone, String code) {
		Map<String, Object> s = sms.get(telephone);
		if (s == null || System.currentTimeMillis() - (Long) s.get("time") > CODE_MS) {
			return "000001";
		}
		return s.get("code").equals(code) ? "0" : "000002";
	}

	/** {"count"} for a known user (first segment), else a refusal without it. */
	private Object count(String[] args, List<?> rows) {
		return args.length > 0 && byKey(args[0]) != null ? map("count", String.valueOf(rows.size()), "resultcode", "0", "resultdesc", "成功")
				: map("resultcode", "010004", "resultdesc", "用户不存在");
	}
}
