/*
 * Base class for several screens. In onCreate it creates a RestTemplate and a RequestParams for
 * subclasses, records the screen size in pixels and resets the resource configuration to defaults.
 * Subclasses must call super.onCreate first so these fields are set.
 */
package com.brilevia.xiaoliu.retail.frame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.brilevia.xiaoliu.retail.frame.https.RestTemplate;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.loopj.android.http.RequestParams;

public class BaseActivity extends Activity {
	/**
	 * Screen width and height in pixels, filled in onCreate. They stay 0 until then.
	 */
	public int srcWidth=0;
	public int srcHeight=0;
	RequestParams params;
	RestTemplate api;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = new RestTemplate(this);
		params = new RequestParams();
		// getSrcWidth returns the whole DisplayMetrics, so both width and height come from it.
		srcWidth = getSrcWidth().widthPixels;
		srcHeight = getSrcWidth().heightPixels;
		Resources res = super.getResources();
		// Applies a freshly defaulted Configuration, for example font scale 1, so resources are
		// resolved with default values instead of the device's settings.
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		if (CommonApplication.USERKEY == null
				&& CommonApplication.USERKEY.length() == 0) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public DisplayMetrics getSrcWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
}
