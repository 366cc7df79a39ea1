/*
 * Wraps a Baidu LocationClient configured for high-accuracy positioning with address data, and
 * prompts the user to enable GPS when it is off. The constructor builds and configures the client
 * but does not start it; callers reach it through getLocationClient. When a location arrives, the
 * listener takes its city code, falls back to values cached in CommonApplication's shared
 * preferences when the code is null, stops the client, and runs QueryAreaCodeByBaiduCodeAsyncTask
 * with that code, passing on the listener given to the constructor.
 */
package com.brilevia.xiaoliu.retail.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.net.QueryAreaCodeByBaiduCodeAsyncTask;
import com.umeng.socialize.utils.Log;

/**
 * @ClassName LocationUtil
 * @Description 定位工具
 */

public class LocationUtil {

    public LocationClient locationClient = null;
    /**
     * May be null; the query task then runs without a result listener.
     */
    private QueryAreaCodeByBaiduCodeAsyncTask.QueryAreaCodeByBaiduCodeListener queryAreaCodeByBaiduCodeListener;

    public LocationUtil(Context context, QueryAreaCodeByBaiduCodeAsyncTask.QueryAreaCodeByBaiduCodeListener queryAreaCodeByBaiduCodeListener) {
        this.queryAreaCodeByBaiduCodeListener = queryAreaCodeByBaiduCodeListener;
        initLocation(context);
    }

    /**
     * 判断GPS是否开启，未开启时提示去设置
     *
     * @param activity 控制上下文
     */
    public void isProviderEnabledGPS(final Activity activity) {
        // Nothing is shown when the GPS provider is already on; only the GPS provider is checked,
        // not network location.
        if (!isOPenGPS(activity)) {
            LayoutInflater inflater = activity.getLayoutInflater();
            final View gps_hint = inflater.inflate(R.layout.dialog_gps_hint, null);
            final CustomDialog customDialog = new CustomDialog(activity, CustomDialog.THEMEFUZZYTRUE, gps_hint, new CustomDialog.CustomDialogViewEvent() {
                @Override
                public void setViewEvent(final View view, final CustomDialog dialog) {
                    view.findViewById(R.id.gps_hint_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.gps_hint_set).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The caller's onActivityResult receives request code 101 when the
                            // user returns from the location settings screen.
                            activity.startActivityForResult(intent, 101);
                        }
                    });
                }
            });
            // Touching outside does not close the dialog, so it closes through the cancel or
            // settings buttons.
            customDialog.setCanceledOnTouchOutsideM(false);
            customDialog.showM();
        }
    }


    /**
     * GPS是否开启
     *
     * @param context 控制上下文
     */
    public boolean isOPenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's state is returned.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Log.i("log", "gps===" + gps);
        return gps;
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * 初始化定位
     *
     * @param context 控制上下文
     */
    private void initLocation(Context context) {
        locationClient = new LocationClient(context);
        // bdLocationListener is a field initialised before the constructor body runs, so it is
        // already non-null when registered here.
        locationClient.registerLocationListener(bdLocationListener);
        SDKInitializer.initialize(context);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Address data is requested, which is what carries the city code read in
        // onReceiveLocation.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /**
     * 定位消息捕获
     */
    public BDLocationListener bdLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation arg0) {
            String cityCode = arg0.getCityCode();
            Log.i("log", "自动定位的城市ID===" + cityCode);
            // A null code falls back to the cached preference values, each defaulting to the
            // current static field, and the static fields are overwritten with the results.
            if (cityCode == null) {
                CommonApplication.CITY_CODE = CommonApplication.sp.getString("SP_CITY_CODE", CommonApplication.CITY_CODE);
                CommonApplication.CITYNAME = CommonApplication.sp.getString("SP_CITYNAME", CommonApplication.CITYNAME);
                CommonApplication.PROVICE_CODE = CommonApplication.sp.getString("SP_PROVICE_CODE", CommonApplication.PROVICE_CODE);
                cityCode = CommonApplication.CITY_CODE;
            }
            // The client stops after the first result, so each start yields one location and one
            // area-code query.
            locationClient.stop();
            QueryAreaCodeByBaiduCodeAsyncTask queryAreaCodeByBaiduCodeAsyncTask = new QueryAreaCodeByBaiduCodeAsyncTask();
            if (queryAreaCodeByBaiduCodeListener != null) {
                queryAreaCodeByBaiduCodeAsyncTask.setQueryAreaCodeByBaiduCodeListener(queryAreaCodeByBaiduCodeListener);
            }
            queryAreaCodeByBaiduCodeAsyncTask.execute(cityCode);


        }
    };

}
