// Stand-in for the Baidu location SDK (com.baidu.location): a device stand-in whose one fix per start() takes its city code from the system property "baidu.location.citycode".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位客户端（替身）：start() 之后在主线程上报告一次定位，城市编码取自系统属性
 * "baidu.location.citycode"（未设置时为 null）；stop() 停止。
 */
public class LocationClient {

	/** The system property that gives the city code of the fix. */
	public static final String CITY_CODE_PROPERTY = "baidu.location.citycode";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	private final Runnable reportFix = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			String cityCode = System.getProperty(CITY_CODE_PROPERTY);
			if (cityCode != null && cityCode.trim().isEmpty()) {
				cityCode = null;
			}
			BDLocation location = new BDLocation(cityCode);
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/** Starts locating: one fix is posted to the main looper (not reported inside this call). */
	public void start() {
		if (started) {
			return;
		}
		started = true;
		handler.post(reportFix);
	}

	/** Stops locating; a fix not yet reported is dropped. */
	public void stop() {
		started = false;
		handler.removeCallbacks(reportFix);
	}
}
