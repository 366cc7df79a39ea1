// Stand-in for the Baidu location SDK (com.baidu.location): one location fix.
package com.baidu.location;

/**
 * 定位结果（替身）：只带城市编码。
 */
public class BDLocation {

	private final String cityCode;

	public BDLocation(String cityCode) {
		this.cityCode = cityCode;
	}

	/** Baidu's city code of the fix, or null when the city is not known. */
	public String getCityCode() {
		return cityCode;
	}
}
