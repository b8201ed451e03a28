/*
 * Exercises activities, services and a fragment that no screen of the app opens, building each one
 * directly with Robolectric. The download and login tests run against the server rows and a second
 * WebService. The other tests check that screens inflate and load their pages, that the services
 * start and refresh the login, and that LayoutTwoHM sets its tab backgrounds inside a pager built
 * by hand.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.WebService;

/** The parts that no screen of the app starts. */
public class UnstartedPartsTest extends AppTest {

	@Test
	public void getDataBaseDownloadsAndUnpacksTheArchiveThenGoesToTheSplash() throws Exception {
		// A second WebService, built over the directory named by the seed system property, listens
		// on port 80 for the archive download. stop runs in finally so the port is released even
		// if the splash never opens.
		WebService downloads = new WebService(new File(System.getProperty("seed")));
		downloads.start(80);
		try {
			Robolectric.buildActivity(GetDataBase.class).setup();
			next(SplashScreen.class);
		} finally {
			downloads.stop();
		}
		// The first recorded call must be the archive GET, and the content read afterwards comes
		// from the unpacked database.
		assertEquals("GET /files/FantasyCric.zip", downloads.calls.get(0));
		assertEquals("Downloaded season database.", one("SELECT Contents FROM EL_Content_TBL"));
	}

	private LoginPage loginPage(String password) {
		// Starts the app, stores a local user whose password is secret and opens the home pager;
		// the login page is then submitted with the given password.
		startApp();
		localUser("secret");
		Robolectric.buildActivity(ViewPagerStyleHM.class).setup();
		LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
		((EditText) page.findViewById(R.id.repass)).setText(password);
		page.findViewById(R.id.loginsuccess).performClick();
		return page;
	}

	@Test
	public void loginPageLogsInThroughTheService() throws Exception {
		loginPage("secret");
		waitForAppThreads();
		// A right password reaches IsValidUserWDeviceToken, and the user table then holds id 42
		// with the name alice.
		assertTrue(server.calls.stream().anyMatch(c -> c.startsWith("IsValidUserWDeviceToken")));
		assertEquals("42|alice", one("SELECT ID||'|'||UserName FROM EL_USER_TBL"));
	}

	@Test
	public void loginPageRefusesAWrongPassword() throws Exception {
		loginPage("wrong");
		waitForAppThreads();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("Login/Password Failed.", ShadowToast.getTextOfLatestToast());
		// A wrong password is refused without any IsValidUserWDeviceToken call, and the latest
		// dialog is no longer showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(server.calls.stream().noneMatch(c -> c.startsWith("IsValidUserWDeviceToken")));
	}

	@Test
	public void setUpAndPlayerSelectionShowTheirScreens() {
		assertNotNull(Robolectric.buildActivity(SetUp.class).setup().get().findViewById(R.id.avilablelistview));
		// PlayerSelection takes country, name and category as extras. The page maps India to
		// india.png and Batsmen to bat.png, and names the player's own image after him.
		Intent player = new Intent().putExtra("count", "India").putExtra("name", "Rohit Sharma").putExtra("cat", "Batsmen");
		PlayerSelection selection = Robolectric.buildActivity(PlayerSelection.class, player).setup().get();
		String page = shadowOf(selection.webview).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("india.png") && page.contains("bat.png"));
		assertTrue(page.contains("/Rohit Sharma.png'"));
	}

	@Test
	public void servicesRunAndTheBackgroundServiceRefreshesTheLogin() throws Exception {
		MyService service = Robolectric.buildService(MyService.class).create().get();
		// On create, MyService must set cont to the service itself.
		assertSame(service, service.cont);

		login();
		// Adds user 43 to league 5's members before the background service runs. Once its threads
		// finish, league 5 must be in the local league table as Office.
		for (WebService.Row league : server.rows)
			if (league.type.equals("L") && league.get("LeagueId").equals("5"))
				league.attrs.put("Members", "43,42");
		Robolectric.buildService(MyBackgroundService.class).create().startCommand(0, 1);
		waitForAppThreads();
		assertEquals("Office", one("SELECT LeagueName FROM EL_LEAGUE_TBL where ID=5"));
	}

	@Test
	public void layoutTwoHMShowsItsCirclesInAPager() {
		// LayoutTwoHM is hosted in a bare FragmentActivity with a one-page FragmentPagerAdapter.
		// The pager is given an id because the fragment manager attaches pages to a container id.
		final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ViewPager pager = new ViewPager(host);
		pager.setId(R.id.viewPager);
		host.setContentView(pager);
		pager.setAdapter(new FragmentPagerAdapter(host.getSupportFragmentManager()) {
			public Fragment getItem(int position) {
				return LayoutTwoHM.newInstance(host);
			}

			public int getCount() {
				return 1;
			}
		});
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// On this page the second tab's circle is the selected one and the first tab's is
		// unselected, judged by the drawable resource each background was created from.
		assertEquals(R.drawable.circle_selected1,
				shadowOf(pager.findViewById(R.id.second_tab).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.circle_unselected1,
				shadowOf(pager.findViewById(R.id.first_tab).getBackground()).getCreatedFromResId());
	}
}
