/*
 * Checks the splash screen in two cases. Online, it must store the device IMEI and the content and
 * version settings fetched from the server, then hand over to ViewPagerStyleHM and finish.
 * Offline, it must show an alert, start nothing and make no server call.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The splash screen. */
public class StartTest extends AppTest {

	@Test
	public void startStoresDeviceFetchesContentAndOpensHomePager() throws Exception {
		final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		final Intent[] next = new Intent[1];
		// The hand-over is not immediate, so waitFor polls until an intent is recorded, and again
		// until the splash finishes itself.
		waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

		assertEquals(ViewPagerStyleHM.class.getName(), next[0].getComponent().getClassName());
		waitFor(splash::isFinishing);
		assertEquals("358240051111110", app.getSharedPreferences("GOPLAY", 0).getString("IMEI", null));
		assertEquals("Pick your eleven, play with your friends.", one("SELECT Contents FROM EL_Content_TBL"));
		assertEquals("1.2", app.getSharedPreferences("SGoPlay", 0).getString("AndriodVer", null));
		assertEquals(1, app.getSharedPreferences("SGoPlay", 0).getInt("ContentId", 0));
	}

	@Test
	public void offlineStartShowsAlertAndStays() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The sleep and idle let any delayed splash work run first, so the null intent and the
		// zero call count are not just early reads.
		Thread.sleep(1500);
		shadowOf(android.os.Looper.getMainLooper()).idle();

		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No stable GPRS connection found", shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertEquals(0, server.calls.size());
	}
}
