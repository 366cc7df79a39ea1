// Stand-in for the Umeng social SDK (com.umeng.socialize): its log helper, written to Android's log.
package com.umeng.socialize.utils;

/**
 * 日志（替身）。
 */
public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
