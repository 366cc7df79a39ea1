package com.brilevia.xiaoliu.retail.frame.model;

import java.io.Serializable;

/**
 * 文件头部说明：用户信息
 * 
 */
public class UserMessageModel implements Serializable {
	/**
	 * 用户ID
	 */
	private String userkey;
	/**
	 * 昵称
	 */
	private String nickname;
	/**
	 * 头像地址
	 */
	private String headportra;
	/**
	 * 积分
	 */
	private String score;
	/**
	 * 等级，V0至V6
	 */
	private String level;

	public String getUserkey() {
		return userkey;
	}

	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadportra() {
		return headportra;
	}

	public void setHeadportra(String headportra) {
		this.headportra = headportra;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

}
