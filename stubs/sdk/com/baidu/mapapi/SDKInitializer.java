// Stand-in for the Baidu map SDK (com.baidu.mapapi): nothing to set up on this device.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化（替身）：无需初始化。
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
