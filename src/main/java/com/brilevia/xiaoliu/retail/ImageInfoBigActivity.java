/*
 * Full-screen image viewer that turns a list of image addresses into one ImageView per ViewPager
 * page, asking the image loader for the large variant of each .png address. Addresses come from
 * the comma-separated url extra when it is non-empty, and otherwise from the imageUrls list extra.
 * Tapping any page closes the screen. A set of slide-in animations and a random picker are kept
 * for animating a holder's view.
 */
package com.brilevia.xiaoliu.retail;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.brilevia.xiaoliu.R;
import com.brilevia.xiaoliu.retail.frame.activity.BaseActivity;
import com.brilevia.xiaoliu.retail.frame.basefactory.ViewHolder;
import com.brilevia.xiaoliu.retail.frame.globals.MyApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImageInfoBigActivity extends BaseActivity {
	/**
	 * Shows the baopingtu drawable while an image loads and caches results in memory and on disc.
	 */
	private DisplayImageOptions options;
	private TranslateAnimation taLeft, taRight, taBlow;
	private Animation taTop;
	private ViewPager vp_image_info_viewpager;
	/**
	 * Pages in order. The adapter adds and removes these same view objects, so they are built once
	 * in initData and reused as the user pages back and forth.
	 */
	private List<View> views = new ArrayList<View>();
	ArrayList<String> imageUrls = new ArrayList<String>();
	private String str="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_info_big);
		MyApplication.getInstance().addActivity(this);
		vp_image_info_viewpager = (ViewPager) findViewById(R.id.vp_image_info_viewpager);
		imageUrls = getIntent().getStringArrayListExtra("imageUrls");
		str = getIntent().getStringExtra("url");
		

		initOptions();
		initData();

		vp_image_info_viewpager.setAdapter(new MyAdapter());
	}

	public void initOptions() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.baopingtu).cacheInMemory()
				.cacheOnDisc().build();
	}

	public void initData() {
		// Clearing first keeps a repeated call from appending a second copy of every page.
		views.clear();
		ImageView imageView;
		String[] str1;
		
		if (str != null && str.length() > 0) {
			str1 = str.split(",");
			for (int i = 0; i < str1.length; i++) {
				imageView = new ImageView(this);
				String url = str1[i];
				// The large variant is named by cutting at the first .png and appending _b.png, so
				// img/p1.png becomes img/p1_b.png. In this branch an address without .png still
				// gets a page, left blank.
				if (url.contains(".png")) {
					url = url.substring(0, url.indexOf(".png"));
					url = url + "_b.png";
					ImageLoader.getInstance().displayImage(url, imageView,
							options);
				}
				views.add(imageView);
			}
		}else{
			for (int i = 0; i < imageUrls.size(); i++) {
				imageView = new ImageView(this);
				String url = imageUrls.get(i);
				// In this branch an address without .png gets no page at all, so the page count
				// can be smaller than the list size.
				if (url.contains(".png")) {
					url = url.substring(0, url.indexOf(".png"));
					url = url + "_b.png";
					ImageLoader.getInstance().displayImage(url, imageView,
							options);
					views.add(imageView);
				}
			}
		}

	}

	class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			// instantiateItem returns the page view itself as its key, so comparing identity is
			// enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ImageInfoBigActivity.this.finish();
				}
			});
			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView(views.get(position));
		}

	}

	private void InitAnima() {
		// Values are fractions of the parent. Starting at +2 places the view two parent widths to
		// the right, and it slides from there to its resting place; taRight starts two widths to
		// the left and taBlow two heights above.
		taLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +2f,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		taRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -2f,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);

		taTop = AnimationUtils.loadAnimation(ImageInfoBigActivity.this,
				R.anim.image_animation);

		taBlow = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -2f,
				Animation.RELATIVE_TO_PARENT, 0);

		taLeft.setDuration(500);
		taRight.setDuration(600);
		taTop.setDuration(700);
		taBlow.setDuration(800);
	}

	private void startAnim(ViewHolder holder) {
		// nextInt(4) yields 0 to 3, one value per animation, so the default branch is never taken.
		// The four animations must already be built by InitAnima, because the fields are null
		// until then.
		int random = new Random().nextInt(4);
		switch (random) {
		case 0:
			holder.getConvertView().startAnimation(taLeft);
			break;
		case 1:
			holder.getConvertView().startAnimation(taRight);
			break;
		case 2:
			holder.getConvertView().startAnimation(taTop);
			break;
		case 3:
			holder.getConvertView().startAnimation(taBlow);
			break;

		default:
			break;
		}
	}
}
