package com.garvivik;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.contacts.ContactsProvider;
import stub.server.WebService;

/** Each test gets a fresh stand-in server from the seed, a fresh database and the device's phone permission. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected WebService server;
	protected Application app;
	private java.util.Set<Thread> before;

	@Before
	public void startStandIns() throws Exception {
		// The system property "seed" must name the server's seed; without it new File throws.
		server = new WebService(new File(System.getProperty("seed")));
		Util.serverlink = server.start(0);
		// Threads alive before the test are not counted as the app's by waitForAppThreads.
		before = Thread.getAllStackTraces().keySet();
		// With the proxy on the server's port, every HTTP request the app makes reaches it,
		// whatever host it names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Closing and clearing the singleton makes the next getDBAdapterInstance open this test's
		// database.
		Field instance = DBAdapter.class.getDeclaredField("instance");
		instance.setAccessible(true);
		if (instance.get(null) != null)
			((DBAdapter) instance.get(null)).close();
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
		// The app's statics start as in a new process.
		Layoutfour.leaguestandinguploadingflag = false;
		ViewPagerStyle1Activity.defaultpopupmessagebox = true;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
	}

	/** The app's own threads of this test finish here, so that nothing they post reaches the next test. */
	@After
	public void stopStandIns() throws InterruptedException {
		waitForAppThreads();
		// Runnables the finished threads posted run before the server stops.
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	protected ViewPagerStyleHM home;

	/** The splash screen has run, and the home pager shows its pages. */
	protected void startApp() {
		Robolectric.buildActivity(SplashScreen.class).create();
		app.getSharedPreferences("SGoPlay", 0).edit().putString("AndriodVer", "1.2").commit();
	}

	protected Intent typeMobileAndLogin(String mobile) {
		home = Robolectric.buildActivity(ViewPagerStyleHM.class).setup().get();
		((EditText) home.findViewById(R.id.editmobilenumlogin)).setText(mobile);
		home.findViewById(R.id.goplaylog).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	protected RegLoginPage register(String mobile, String name, String pass, String repass) {
		RegLoginPage page = Robolectric.buildActivity(RegLoginPage.class, typeMobileAndLogin(mobile)).setup().get();
		((EditText) page.findViewById(R.id.regeditboxname)).setText(name);
		((EditText) page.findViewById(R.id.editbox1pass)).setText(pass);
		((EditText) page.findViewById(R.id.repass)).setText(repass);
		page.findViewById(R.id.update).performClick();
		return page;
	}

	protected void localUser(String password) {
		ContentValues user = new ContentValues();
		user.put("UserName", "alice");
		user.put("Mobile", "9876543210");
		user.put("Password", password);
		DBAdapter.getDBAdapterInstance(app).insertRecordsInDB("EL_USER_TBL", null, user);
		ContentValues fb = new ContentValues();
		fb.put("FbUserName", "alice");
		fb.put("FbUserId", "100001");
		DBAdapter.getDBAdapterInstance(app).insertRecordsInDB("EL_FBAPP_TBL", null, fb);
		app.getSharedPreferences("GOPLAY", 0).edit().putString("DATAXML", "DATAXML").commit();
	}

	/** alice logs in from the home pager; returns the main pager's intent once the reply fills the tables. */
	protected Intent login() throws InterruptedException {
		startApp();
		localUser("secret");
		typeMobileAndLogin("9876543210");
		Intent main = next(ViewPagerStyle1Activity.class);
		waitForAppThreads();
		return main;
	}

	/** The next screen of this class that the app starts; screens of other classes started before it are passed over. */
	protected Intent next(Class<? extends Activity> screen) throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			next[0] = shadowOf(app).getNextStartedActivity();
			// Each call takes the intent off the queue, so intents of other classes are dropped.
			return next[0] != null && next[0].getComponent().getClassName().equals(screen.getName());
		});
		// The looper runs once the screen is found.
		shadowOf(Looper.getMainLooper()).idle(); // what the app posted before starting it
		return next[0];
	}

	/** Waits for the plain threads the app started in this test to end. */
	protected void waitForAppThreads() throws InterruptedException {
		waitFor(() -> {
			// Only unnamed threads, whose default names start with "Thread-", are waited for.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (!before.contains(t) && t.getName().startsWith("Thread-") && t.isAlive())
					return false;
			return true;
		});
	}

	protected ActivityController<ViewPagerStyle1Activity> mainPager(int leagueId) throws Exception {
		Intent main = login();
		// Stored after login and before the pager is built, so its onCreate reads this league.
		app.getSharedPreferences("SGoPlay", 0).edit().putInt("LeagueID", leagueId).commit();
		return Robolectric.buildActivity(ViewPagerStyle1Activity.class, main).setup();
	}

	/** The list with this id on the page that holds the other view. */
	protected static ListView list(int listId, int pageViewId) {
		// Only pages the pager has already made are searched; with none matching, null.
		for (int i = 0; i < ViewPagerStyle1Activity._mViewPager.getChildCount(); i++) {
			View page = ViewPagerStyle1Activity._mViewPager.getChildAt(i);
			if (page.findViewById(pageViewId) != null)
				return (ListView) page.findViewById(listId);
		}
		return null;
	}

	protected static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder();
		// Each cell present in the row is trimmed and followed by '|', e.g. "alice|120|1|". Absent
		// cells are skipped.
		for (int id : new int[] { R.id.username, R.id.Output, R.id.Output1, R.id.Output2, R.id.Output3, R.id.friend, R.id.score, R.id.rank, R.id.gap }) {
			TextView cell = (TextView) row.findViewById(id);
			if (cell != null)
				text.append(cell.getText().toString().trim().replace("\n", " ")).append('|');
		}
		return text.toString();
	}

	/** Lets the main looper run until the app's own threads have brought about cond. */
	protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
		// Fails after 20 seconds. The main looper runs every 20 ms, so the threads' posts are
		// handled meanwhile.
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
			// Null when the query returns no row.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
