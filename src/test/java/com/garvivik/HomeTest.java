/*
 * Tests the pre-login home pager ViewPagerStyleHM and the terms screen opened from its help
 * button. The home helper stores a version string under "AndriodVer" in the "SGoPlay" preferences
 * before building the activity. With "1.2" the normal pager appears; with "1.3" a download page
 * appears and the login button is hidden. The tests check the page count, the prefilled and locked
 * mobile field, the page dots and push registration. Whether the help screen loads its terms
 * online or from bundled data depends on whether the stub server answers.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home pager before login, and its help screen. */
public class HomeTest extends AppTest {

	private ActivityController<ViewPagerStyleHM> home(String version) {
		// The version is written before setup, so the activity's creation already sees it.
		app.getSharedPreferences("SGoPlay", 0).edit().putString("AndriodVer", version).commit();
		return Robolectric.buildActivity(ViewPagerStyleHM.class).setup();
	}

	@Test
	public void homePagerShowsPagesAndRegistersForPush() throws Exception {
		ContentValues user = new ContentValues();
		user.put("ID", 42);
		user.put("UserName", "alice");
		user.put("Mobile", "9876543210");
		// A local user row with ID 42 is inserted before the pager is built. The pager then
		// prefills and locks the mobile field from this row and copies its ID into the USERID
		// preference.
		DBAdapter.getDBAdapterInstance(app).insertRecordsInDB("EL_USER_TBL", null, user);
		ViewPagerStyleHM home = home("1.2").get();

		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		assertEquals(8, pager.getAdapter().getCount());
		assertNotNull(pager.findViewById(R.id.officialpartnerimage));
		EditText mobile = (EditText) home.findViewById(R.id.editmobilenumlogin);
		assertEquals("9876543210", mobile.getText().toString());
		assertFalse(mobile.isEnabled());
		assertEquals(42, app.getSharedPreferences("SGoPlay", 0).getInt("USERID", 0));

		// Selecting page 2 must move the selected drawable to dot index 2 of the eight dots, one
		// dot per pager page.
		pager.setCurrentItem(2);
		TableRow dots = (TableRow) ((TableLayout) home.findViewById(R.id.crazolindi_table)).getChildAt(0);
		assertEquals(8, dots.getChildCount());
		assertEquals(R.drawable.circle_selected1, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());

		String regId = GCMRegistrar.getRegistrationId(app);
		assertTrue(regId.startsWith("APA91-"));
		// Once a registration ID exists, building the home pager again is expected to copy it into
		// mDevicetoken in the "GOPLAY" preferences.
		home("1.2");
		assertEquals(regId, app.getSharedPreferences("GOPLAY", 0).getString("mDevicetoken", ""));
		// Registration with the server completes asynchronously. The test therefore polls until
		// GCMRegistrar reports it before checking that the last recorded server call was the
		// register POST.
		waitFor(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("POST /register", server.calls.get(server.calls.size() - 1));
	}

	@Test
	public void otherVersionShowsDownloadPage() {
		ViewPagerStyleHM home = home("1.3").get();
		assertNotNull(home.findViewById(R.id.goplaydownload));
		assertEquals(View.GONE, home.findViewById(R.id.goplaylog).getVisibility());
	}

	@Test
	public void helpOpensTermsOnlineAndReturnsHome() {
		ActivityController<ViewPagerStyleHM> controller = home("1.2");
		controller.get().findViewById(R.id.help).performClick();
		Intent help = shadowOf(controller.get()).getNextStartedActivity();
		// "YES" in the GPRS extra tells the terms screen the server was reachable, so it loads the
		// terms page by URL.
		assertEquals("YES", help.getStringExtra("GPRS"));

		TermnCondition terms = Robolectric.buildActivity(TermnCondition.class, help).setup().get();
		WebView page = (WebView) terms.findViewById(R.id.webViewtermncondition);
		assertEquals("http://content.example/goplay/tnc/tnc.htm", shadowOf(page).getLastLoadedUrl());
		terms.findViewById(R.id.backdone).performClick();
		assertTrue(terms.isFinishing());
		// The terms screen has already finished, so this cycles the home activity through pause,
		// stop, restart and resume, as happens when it returns to the front.
		controller.pause().stop().restart().start().resume();
	}

	@Test
	public void helpWithoutConnectionShowsBundledTerms() {
		ViewPagerStyleHM home = home("1.2").get();
		// Stopping the stub server before the help click makes the reachability check fail. The
		// intent then carries "NO", and the terms screen loads bundled data with the asset CSS
		// folder as its base URL.
		server.stop();
		home.findViewById(R.id.help).performClick();
		Intent help = shadowOf(home).getNextStartedActivity();
		assertEquals("NO", help.getStringExtra("GPRS"));

		TermnCondition terms = Robolectric.buildActivity(TermnCondition.class, help).setup().get();
		WebView page = (WebView) terms.findViewById(R.id.webViewtermncondition);
		assertEquals("file:///android_asset/CSS/", shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);
	}
}
