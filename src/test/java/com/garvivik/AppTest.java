package com.garvivik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.WebService;

/** Each test gets a fresh stand-in server from the seed, a fresh database and the device's phone permission. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected WebService server;
	protected Application app;
	private java.util.Set<Thread> before;

	@Before
	public void startStandIns() throws Exception {
		server = new WebService(new File(System.getProperty("seed")));
		Util.serverlink = server.start(0);
		before = Thread.getAllStackTraces().keySet();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Field instance = DBAdapter.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null)
			((DBAdapter) instance.get(null)).close();
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
	}

	/** The app's own threads of this test finish here, so that nothing they post reaches the next test. */
	@After
	public void stopStandIns() throws InterruptedException {
		waitFor(() -> {
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (!before.contains(t) && t.getName().startsWith("Thread-") && t.isAlive())
					return false;
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Lets the main looper run until the app's own threads have brought about cond. */
	protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	protected static String one(String sql) {
		Cursor c = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication()).selectRecordsFromDB(sql, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
