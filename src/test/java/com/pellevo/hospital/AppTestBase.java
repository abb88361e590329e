/*
 * Keeps one static stub server, started with port 0 and reached through getPort. Before each test
 * it resets the server, points the app's base URLs at it, and clears tokens and static flags.
 * Network work runs on NetSourceThreadPool's executor, which is read by reflection. idle and
 * idleUntil wait for that pool and then run the main looper, so asynchronous replies reach the
 * screens. login types into the real login screen and waits until a screen starts or a new toast
 * appears.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.constants.Constants;
import com.common.net.thread.NetSourceThreadPool;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.activity.LoginActivity;
import com.pellevo.hospital.ui.utile.DataSave;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * Shared set-up: the stub server runs in-process on 127.0.0.1 and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected static final StubServer server = StubServer.start("127.0.0.1", 0);

	@Before
	public void setUpApp() throws Exception {
		server.reset();
		Constants.SEARVICE = "http://127.0.0.1:" + server.getPort() + "/app";
		Constants.SEARVICE_API = "http://127.0.0.1:" + server.getPort() + "/api";
		// Empty tokens, so no session carries over between tests.
		Constants.setTOKEN_DOC("");
		Constants.setTOKEN_AID("");
		MainApplication.patientListIsChange = false;
		MainApplication.mesIsChange = false;
		MainApplication.groupIsChange = false;
	}

	/**
	 * Requests still running are answered before the next test resets the server; DataSave's
	 * static preferences outlive one test's application.
	 */
	@After
	public void dropPreferences() throws Exception {
		waitForPool();
		Field shared = DataSave.class.getDeclaredField("shared");
		shared.setAccessible(true);
		shared.set(null, null);
	}

	protected MainApplication app() {
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** Logs in the seeded one-workplace doctor through the login screen. */
	protected void loginDoctor() {
		login("13800000001", "123456");
		assertTrue(app().getLoginUser() != null);
		shadowOf(app()).clearNextStartedActivities();
	}

	protected LoginActivity login(String phone, String password) {
		LoginActivity activity = start(LoginActivity.class, null);
		type(activity, cn.mellezo.ddysyy.wczt.R.id.login_phone_et, phone);
		type(activity, cn.mellezo.ddysyy.wczt.R.id.login_password_et, password);
		// Counts toasts before the click, so a failed login is detected by a new toast rather than
		// an old one.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(cn.mellezo.ddysyy.wczt.R.id.login_btn).performClick();
		idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null
				|| ShadowToast.shownToastCount() > toasts);
		return activity;
	}

	protected void type(Activity activity, int id, String text) {
		((android.widget.TextView) activity.findViewById(id)).setText(text);
	}

	/** Lets the pool threads answer and runs what they posted to the main looper. */
	protected void idle() {
		// Three rounds, because a reply run on the looper can start another request, which the
		// next round then waits for.
		for (int round = 0; round < 3; round++) {
			waitForPool();
			sleep(20);
			// idleFor also advances the looper's clock by a second, so delayed posts run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}

	protected static void waitForPool() {
		ThreadPoolExecutor pool = pool();
		// Gives up silently after 20 seconds; unlike idleUntil, it asserts nothing.
		long end = System.currentTimeMillis() + 20000;
		// The pool counts as busy while a task is running or one is still queued.
		while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())
				&& System.currentTimeMillis() < end) {
			sleep(10);
		}
	}

	private static ThreadPoolExecutor pool() {
		try {
			Field f = NetSourceThreadPool.class.getDeclaredField("executor");
			f.setAccessible(true);
			return (ThreadPoolExecutor) f.get(NetSourceThreadPool.getInstance());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	protected void idleUntil(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			// Fails after 20 seconds; each round sleeps 40 ms for the pool threads, then runs 600
			// ms of main-looper time.
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(40);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		}
	}

	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		T activity = (intent == null ? Robolectric.buildActivity(cls)
				: Robolectric.buildActivity(cls, intent)).setup().get();
		// setup has created, started and resumed the screen; idle then lets its first requests
		// answer.
		idle();
		return activity;
	}

	protected Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
