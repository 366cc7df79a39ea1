/*
 * Holds one lazily created SysApplication, handed out by a synchronized getter so that concurrent
 * first calls still create only one.
 */
package com.brilevia.xiaoliu.retail.util;

import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;

/**
 * 登录、注册流程的Activity列表（单例），与MyApplication的列表分开：exit()只关闭这里记录的Activity
 */
public class SysApplication extends MyApplication {
	private static SysApplication instance;

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}
}
