package com.brilevia.xiaoliu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.brilevia.xiaoliu.retail.frame.https.URL;
import com.brilevia.xiaoliu.retail.frame.net.GetInitUrlListAsynctask;
import com.brilevia.xiaoliu.retail.frame.net.GetParameterFromNet;
import com.brilevia.xiaoliu.retail.frame.model.UrlModel;
import com.brilevia.xiaoliu.retail.frame.model.UserMessageModel;
import com.brilevia.xiaoliu.retail.util.FileUtils;
import com.brilevia.xiaoliu.retail.util.CommonApplication;
import com.brilevia.xiaoliu.stub.StubServer;
import com.brilevia.xiaoliu.stub.Users;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app under Robolectric, pointed at the stand-in of the shop's server
 * (started once, reset before each test), with CommonApplication's static state back at its
 * start values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

	protected static StubServer server;
	private static Map<Field, Object> startState;

	@Before
	public void pointAppAtServer() throws Exception {
		// Started once; later calls are taken to return the running server. The reset clears what
		// the last test left.
		server = StubServer.start();
		server.reset();
		// Restored before the URLs below are set, since the restore would overwrite them with
		// their start values.
		restoreCommonApplication();
		CommonApplication.WEBSERVICE_READ_JSON_URL = server.url(StubServer.JSON);
		CommonApplication.WEBSERVICE_JSON_URL = server.url(StubServer.JSON);
		URL.ROOT = server.host() + StubServer.API;
		// as InitialActivity does first thing
		CommonApplication.sp = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/** Login state, city, URLs, head parameters...: every static field as it was at the first test. */
	private static void restoreCommonApplication() throws Exception {
		// The snapshot is taken only at the first test and serves every test after it.
		if (startState == null) {
			startState = new HashMap<Field, Object>();
			for (Field f : CommonApplication.class.getDeclaredFields()) {
				// Static finals are left out; they cannot be set back and never change.
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					startState.put(f, f.get(null));
				}
			}
		}
		for (Map.Entry<Field, Object> e : startState.entrySet()) {
			Object v = e.getValue();
			// HashMaps are copied so one test's puts never reach the snapshot. Other mutable
			// values are shared between tests as they are.
			e.getKey().set(null, v instanceof HashMap ? new HashMap<Object, Object>((HashMap<?, ?>) v) : v);
		}
	}

	/** The app's start-up requests: the interface list, then the head's name and password. */
	protected static void connect() throws InterruptedException {
		// The interface list comes first and is awaited before the head parameters are asked for.
		Reply<ArrayList<UrlModel>> urls = new Reply<ArrayList<UrlModel>>();
		GetInitUrlListAsynctask urlTask = new GetInitUrlListAsynctask();
		urlTask.setInitUrlsListener(urls::set);
		urlTask.execute();
		urls.await();
		Reply<Object> parameter = new Reply<Object>();
		GetParameterFromNet parameterTask = new GetParameterFromNet();
		parameterTask.setGetParameterListener(() -> parameter.set(null));
		parameterTask.execute();
		parameter.await();
	}

	/** A user with password 123456 on the server, logged in as LoginActivity leaves the app; returns the userkey. */
	protected static String login(String account) {
		// The server stores the MD5 of the password, and the app keeps the same MD5.
		String password = FileUtils.getInstance().md5("123456");
		String userkey = server.area(Users.class).create(account, password);
		CommonApplication.USERKEY = userkey;
		CommonApplication.ACCOUNT = account;
		CommonApplication.PASSWORD = password;
		CommonApplication.messageModel = new UserMessageModel();
		CommonApplication.messageModel.setUserkey(userkey);
		CommonApplication.messageModel.setNickname(account);
		return userkey;
	}

	/** With hold, AsyncTasks wait unrun, as before the server answers; without, they run again. */
	protected static void holdAnswers(boolean hold) {
		// null puts back the default executor, so held tasks are not run by this call.
		ShadowPausedAsyncTask.overrideExecutor(hold ? new PausedExecutorService() : null);
	}

	/** Runs the main looper, with short sleeps, until done holds (fails after about 10 s). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of idle plus 10 ms gives the timeout of about 10 s.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!done.getAsBoolean()) {
				Thread.sleep(10);
			}
		}
		// Checked once more, so a condition met in the last round still passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Runs the main looper until every AsyncTask started has answered (fails after about 10 s). */
	protected static void waitForAnswers() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Equal counts mean no task is queued or running. The idle looper means their
		// onPostExecute has run too.
		waitFor(() -> pool.getCompletedTaskCount() == pool.getTaskCount() && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Lets pending requests answer and the screen lay itself out. */
	protected static void settle() throws InterruptedException {
		// About 300 ms of looper runs let layout and posted work start new requests before the
		// pool is checked.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		waitForAnswers();
	}

	/** What a listener hands over: the callback calls set, the test calls await. */
	protected static class Reply<T> {
		/**
		 * volatile: set runs on the listener's thread while await polls from the test thread.
		 */
		private volatile boolean done;
		private volatile T value;

		public void set(T value) {
			this.value = value;
			// The value is written before done, so a reader that sees done also sees the value.
			done = true;
		}

		public T await() throws InterruptedException {
			waitFor(() -> done);
			return value;
		}
	}
}
