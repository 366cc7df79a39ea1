/*
 * Holds relative API paths and the host root they are joined to. ROOT is fixed from isDebug when
 * the class loads, and is currently the offline host.
 */
package com.brilevia.xiaoliu.retail.frame.https;

/**
 * 文件头部说明：网络请求URL信息图
 */
public class URL {
	public static final String HomePageInfo = "default/index&access_token=ACCESS_TOKEN";

	private static boolean isDebug = true;
	private static String onLineApi = "www.retail.example/api.php?r=api/";
	private static String offLineApi = "test.retail.example/api.php?r=api/";
	/**
	 * 当前模式
	 */
	public static String ROOT = isDebug ? offLineApi : onLineApi;

	/**
	 * 接口token
	 */
	public static String ACCESS_TOKEN = "ACCESS_TOKEN";
}
