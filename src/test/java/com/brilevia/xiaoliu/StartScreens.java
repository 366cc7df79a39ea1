package com.brilevia.xiaoliu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brilevia.xiaoliu.retail.InitialActivity;
import com.brilevia.xiaoliu.retail.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as README's start command runs it: the stand-in of the shop's server, then
 * InitialActivity under Robolectric until it opens MainActivity; a screenshot of each screen
 * reached (the splash, each tab) goes to target/screens/. Not part of the normal test run
 * (its name does not end in Test): mvn -B test -Dtest=StartScreens
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens extends ServerTestBase {

	@Test
	public void startToMainActivity() throws Exception {
		Activity initial = Robolectric.buildActivity(InitialActivity.class).setup().get();
		shoot(initial, "1-initial");
		Intent next = null;
		// Up to 500 rounds of 20 ms gives about 10 s of looper time before the assertion below
		// gives up.
		for (int i = 0; i < 500 && next == null; i++) {
			run(20);
			next = shadowOf(initial).getNextStartedActivity();
		}
		assertNotNull("InitialActivity did not open MainActivity", next);
		// The started intent is passed on, so MainActivity gets whatever InitialActivity put into
		// it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		String[] tabs = { "2-home", "3-classify", "4-cart", "5-mine" };
		int[] ids = { R.id.main_rb_home, R.id.main_rb_classify, R.id.main_rb_shopping, R.id.main_rb_mine };
		for (int t = 0; t < tabs.length; t++) {
			main.findViewById(ids[t]).performClick();
			// 60 rounds of 50 ms gives 3 s of looper time, so the tab's content can load before
			// its shot.
			for (int i = 0; i < 60; i++) {
				run(50);
			}
			shoot(main, tabs[t]);
		}
	}

	private static void run(int ms) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		// A real pause of a fifth of the step (20 ms gives 4 ms) lets other threads progress,
		// since idleFor only moves the looper's clock.
		Thread.sleep(ms / 5);
	}

	/** What the screen shows, as target/screens/NAME.png. */
	private static void shoot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so the window must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
