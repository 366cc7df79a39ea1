package com.brilevia.xiaoliu.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in of the shop's server: the accounts (account = phone number, password as
 * the app's md5, userkey, nickname, head picture, points and level). Other areas find the user
 * of a request with byKey(userkey).
 */
public class Users extends Area {

	private final List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();

	public Users(StubServer server) {
		super(server);
	}

	@Override
	protected void reset() {
		users.clear();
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
}
