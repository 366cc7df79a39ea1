/*
 * Splash screen that starts background loads, restores the saved login into CommonApplication,
 * starts the location client and then decides where to go. If the guide-page task returns entries,
 * the first splash image plays allAnimation. When it ends, a non-empty interUrl on the first entry
 * is loaded into a second image that plays allAnimation2, and only then does MainActivity open and
 * this screen finish. An empty or null guide result, or an empty interUrl, opens MainActivity
 * straight away. full(false) runs at each animation end to leave fullscreen before the next
 * screen.
 */
package com.brilevia.xiaoliu.retail;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.brilevia.xiaoliu.retail.frame.model.UrlModel;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.frame.net.GetInitGuidePageAsynctask;
import com.brilevia.xiaoliu.retail.frame.net.GetInitUrlListAsynctask;
import com.brilevia.xiaoliu.retail.frame.net.GetParameterFromNet;
import com.brilevia.xiaoliu.retail.frame.utils.JsonUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.retail.util.LocationUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;

public class InitialActivity extends BaseActivity {

	private ImageView iv_init_image,iv_init_image_2;
	private Animation allAnimation;
	private Animation allAnimation2;
	private ArrayList<UrlModel> urlArrayList = new ArrayList<UrlModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_initial);
		MyApplication.getInstance().addActivity(this);
		
		initListUrl();
		getParameter();
		
		// sp must be assigned before initUserInfo, which reads every saved field from it.
		CommonApplication.sp = getSharedPreferences("userInfo",
				MODE_PRIVATE);
		
		new LocationUtil(getApplicationContext(), null).locationClient.start();
		
		// The result listener uses iv_init_image and allAnimation, which are assigned further down
		// in onCreate.
		initGuidePage();
		
		initUserInfo();
		
		// Lets the splash content draw behind the translucent status and navigation bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
		MyApplication.getInstance().addActivity(this);		
		getDeviceInfo(this);
		iv_init_image = (ImageView) findViewById(R.id.iv_init_image);
		iv_init_image_2 = (ImageView) findViewById(R.id.iv_init_image_2);
		allAnimation = AnimationUtils.loadAnimation(InitialActivity.this, R.anim.image_all);
		allAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				full(false);
				// Only the first guide entry decides whether a second splash image is shown.
				if (urlArrayList.get(0).getInterUrl().length() > 0) {
					DisplayImageOptions   options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_image).cacheInMemory().cacheOnDisc().build();
					ImageLoader.getInstance().displayImage(urlArrayList.get(0).getInterUrl(), iv_init_image_2, options);
					iv_init_image.setVisibility(View.GONE);
					// The first image is hidden so only the interUrl image is visible while
					// allAnimation2 runs.
					iv_init_image_2.setVisibility(View.VISIBLE);
					iv_init_image_2.startAnimation(allAnimation2);
				}else {
					Intent intent = new Intent(InitialActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		allAnimation2 = AnimationUtils.loadAnimation(InitialActivity.this, R.anim.image_all);
		allAnimation2.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				full(false);
				Intent intent = new Intent(InitialActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
	}

	/**
	 * true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS; false clears both, masking fullscreen
	 * off with AND NOT so other window flags are kept.
	 */
	private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

	
	
		/**
		 * Builds a JSON string with the Wi-Fi MAC and a device id. The id falls back from the
		 * telephony id to the MAC and then to ANDROID_ID whenever the previous one is null or
		 * empty. Any exception is printed and null is returned.
		 */
		public static String getDeviceInfo(Context context) {
			try {
				JSONObject json = new JSONObject();
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				String device_id = tm.getDeviceId();

				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				String mac = wifi.getConnectionInfo().getMacAddress();

				// The MAC is stored under mac even when it also becomes device_id.
				json.put("mac", mac);

				if (TextUtils.isEmpty(device_id)) {
					device_id = mac;
				}

				if (TextUtils.isEmpty(device_id)) {
					device_id = Settings.Secure.getString(context
							.getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}

				json.put("device_id", device_id);

				return json.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

	@Override
	public DisplayMetrics getSrcWidth() {
		// Fills a fresh DisplayMetrics from the default display, giving the screen's size and
		// density.
		DisplayMetrics dm = new DisplayMetrics();
		InitialActivity.this.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm;
	}

	private void initListUrl() {
		GetInitUrlListAsynctask initUrlListAsynctask = new GetInitUrlListAsynctask();
		initUrlListAsynctask.setInitUrlsListener(new GetInitUrlListAsynctask.GetInitUrlsListener() {
			
			@Override
			public void getInitUrlsResult(ArrayList<UrlModel> urlModels) {
				
			}
		});
		initUrlListAsynctask.execute((Void)null);
	}

	private void initGuidePage() {
		GetInitGuidePageAsynctask initGuidePageAsynctask = new GetInitGuidePageAsynctask();
		initGuidePageAsynctask.setInitGuideListener(new GetInitGuidePageAsynctask.GetInitGuideListener() {
			
			@Override
			public void getInitGuideResult(ArrayList<UrlModel> urlModels) {
				if (urlModels != null && urlModels.size() > 0) {
					urlArrayList = urlModels;
					iv_init_image.startAnimation(allAnimation);
				}else {
					Intent intent = new Intent(InitialActivity.this,MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});
		initGuidePageAsynctask.execute((Void)null);
	}

	private void initUserInfo(){
		// Missing keys default to the empty string, so a first run leaves account, password and
		// userkey empty rather than null.
		CommonApplication.ACCOUNT = CommonApplication.sp.getString("account", "");
		CommonApplication.PASSWORD = CommonApplication.sp.getString("password", "");
		CommonApplication.USERKEY=CommonApplication.sp.getString("userkey", "");
		CommonApplication.messageModel=JsonUtils.fromJSON(UserMessageModel.class, CommonApplication.sp.getString("messageModel", ""));
	}

	private void getParameter() {
		GetParameterFromNet getParameterFromNet = new GetParameterFromNet();
		getParameterFromNet.setGetParameterListener(new GetParameterFromNet.GetParameterListener() {
			
			@Override
			public void getParameterResult() {
				// Shows a short toast when either the server name or the server password is null
				// or empty once the parameter task reports back. The splash flow goes on either
				// way.
				if(CommonApplication.SERVER_NAME==null||CommonApplication.SERVER_NAME.equals("")||CommonApplication.SERVER_PASS==null||CommonApplication.SERVER_PASS.equals("")){
					Toast.makeText(InitialActivity.this, "用户名密码错误", Toast.LENGTH_SHORT).show();
				}
			}
		});
		getParameterFromNet.execute((Void)null);
	}

}
