// Stand-in for the Umeng social SDK (com.umeng.socialize): the share session that a post reports back.
package com.umeng.socialize.bean;

/**
 * 分享会话（替身）：只带描述符。
 */
public class SocializeEntity {

	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
