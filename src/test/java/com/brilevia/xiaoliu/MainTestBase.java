package com.brilevia.xiaoliu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brilevia.xiaoliu.retail.MainActivity;

import org.robolectric.Robolectric;

/** Tests that start where a user does: MainActivity, after the app's start-up requests. */
public abstract class MainTestBase extends ServerTestBase {

	/** MainActivity on the given tab (0 home .. 3 mine), its first loads done. */
	protected static MainActivity main(int tab) throws Exception {
		// The server has to be reachable before setup(), which sends the start-up requests.
		connect();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Maps tab 0 to 3 onto the four radio buttons; any other index throws
		// ArrayIndexOutOfBoundsException.
		main.findViewById(new int[] { R.id.main_rb_home, R.id.main_rb_classify, R.id.main_rb_shopping, R.id.main_rb_mine }[tab]).performClick();
		settle();
		return main;
	}

	/** The activity that from started (it must be of that type), built and resumed. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		// Also asserts the started type, and takes the intent off the queue.
		Intent intent = started(from, type);
		// Built from that intent so its extras reach the new activity.
		T next = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return next;
	}

	/** The intent of the activity that from started last; it must be of that type. */
	protected static Intent started(Activity from, Class<?> type) {
		// Removes the intent from the queue, so a second call returns the one started before it,
		// or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A finger pulling the AbPullToRefreshView down (refresh) or, with its list at the end, up (load more). */
	protected static void pull(View pullView, boolean down) throws InterruptedException {
		// The list is taken to be the view's second child.
		AbsListView list = (AbsListView) ((ViewGroup) pullView).getChildAt(1);
		// The pull only engages at the list's edge: the top for refresh, the last row for load
		// more.
		list.setSelection(down ? 0 : list.getCount() - 1);
		settle();
		drag(pullView, down ? 300 : -300);
		settle();
	}

	/** A finger moving dy pixels down (up if negative) over the view. */
	protected static void drag(View view, float dy) {
		// For a height of 800 and dy 300, the finger goes 400, 550, 700 and lifts at 700.
		float y = view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] at = { y, y + dy / 2, y + dy, y + dy };
		for (int i = 0; i < actions.length; i++) {
			// All events share the down time t, so they form one gesture, 20 ms apart at x 100.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, at[i], 0));
		}
	}

	/** Clicks a ListView's row as a finger would. */
	protected static void clickRow(ListView list, int position) {
		// A fresh row, with the position also passed as its id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}
}
