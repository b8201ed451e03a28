/*
 * Tests choosing a team for a match, the player profile pages and the paywall. alice sets user
 * 42's PayStatus and can drop every LP row. selectTeamFor finds the third page's list backed by
 * SpecialAdapterlayoutthree and taps the team button of each row holding the given text. pick taps
 * the top player row a given number of times. IabHelper's purchased flag is static, so the After
 * method resets it to unpaid for the next test.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import java.util.Locale;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.WebService;

/** Selecting a team, the player profile, and the paywall. */
public class TeamTest extends AppTest {

	/**
	 * When keepTeams is true the predicate matches nothing, so LP rows are removed only when
	 * keepTeams is false. PayStatus is changed only on user 42.
	 */
	private void alice(String payStatus, boolean keepTeams) {
		server.rows.removeIf(r -> r.type.equals("LP") && !keepTeams);
		for (WebService.Row user : server.rows)
			if (user.type.equals("User") && user.get("UserId").equals("42"))
				user.attrs.put("PayStatus", payStatus);
	}

	/** Taps the upcoming match's team button on the third page. */
	private void selectTeamFor(String teams) throws Exception {
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		ListView matches = null;
		// More than one page can hold an edit1 list, so the adapter type picks the match list; if
		// several qualify, the last one found is kept.
		for (int i = 0; i < ViewPagerStyle1Activity._mViewPager.getChildCount(); i++) {
			ListView list = (ListView) ViewPagerStyle1Activity._mViewPager.getChildAt(i).findViewById(R.id.edit1);
			if (list != null && list.getAdapter() instanceof SpecialAdapterlayoutthree)
				matches = list;
		}
		for (int i = 0; i < matches.getAdapter().getCount(); i++)
			if (row(matches, i).contains(teams))
				matches.getAdapter().getView(i, null, matches).findViewById(R.id.Output2).performClick();
	}

	private static void pick(ListView players, int count) {
		for (int n = 0; n < count; n++) {
			// Row 0 is tapped each time, and the looper is idled after every tap so the selection
			// lists are updated before the next one.
			players.getAdapter().getView(0, null, players).findViewById(R.id.Output).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void unpaid() {
		IabHelper.setPurchased(false);
	}

	@Test
	public void teamOfFivePlayingAndThreeReservesIsSaved() throws Exception {
		alice("Y", true);
		mainPager(3);
		selectTeamFor("Australia VS India");
		ViewSelectTeam team = Robolectric.buildActivity(ViewSelectTeam.class, next(ViewSelectTeam.class)).setup().get();
		// The Australia VS India row opens the team screen for match 12, passed as TMatchId.
		assertEquals(12, team.getIntent().getIntExtra("TMatchId", 0));
		shadowOf(Looper.getMainLooper()).idle();
		ListView players = (ListView) team.findViewById(R.id.allplayers);
		assertEquals(12, players.getAdapter().getCount());
		// Picks fill the playing list first: five go to selectedlistplaying and the next three to
		// selectedlistreserve. A ninth is refused with a toast, and the reserve count stays 3.
		pick(players, 5);
		assertEquals(5, ViewSelectTeam.selectedlistplaying.size());
		pick(players, 3);
		assertEquals(3, ViewSelectTeam.selectedlistreserve.size());
		pick(players, 1);
		assertEquals("Reserve Players list Completed.", ShadowToast.getTextOfLatestToast());
		assertEquals(3, ViewSelectTeam.selectedlistreserve.size());

		// Saving returns to the pager. It stores 5 P and 3 R players locally for match 12 and
		// league 3, and the server gains 5 + 3 = 8 LP rows.
		team.findViewById(R.id.createlegue).performClick();
		next(ViewPagerStyle1Activity.class);
		assertEquals("5|3", one("SELECT sum(PlayerType='P')||'|'||sum(PlayerType='R') FROM EL_USER_LEAGUE_PLAYER_TBL where MatchId=12 and UserLeagueId=3"));
		long onServer = server.rows.stream().filter(r -> r.type.equals("LP") && "12".equals(r.get("MatchId"))).count();
		assertEquals(8, onServer);
	}

	@Test
	public void noonMatchIsListedInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as its decimal separator. Match 12's time of 12.30 must
		// still appear as 12:30 PM and open the team screen.
		Locale.setDefault(Locale.GERMANY);
		try {
			for (WebService.Row match : server.rows)
				if (match.type.equals("M") && match.get("MatchId").equals("12"))
					match.attrs.put("MatchTime", "12.30");
			alice("Y", true);
			mainPager(3);
			selectTeamFor("12:30 PM");
			next(ViewSelectTeam.class);
		} finally {
			// The default locale is JVM-wide, so it is restored in finally to keep it from
			// reaching later tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void playerProfileSwitchesBetweenItsPages() throws Exception {
		alice("Y", true);
		mainPager(3);
		// PlayerInfo takes the player from the static PlayerName, so the name is set before the
		// activity is built.
		ViewPagerStyle1Activity.PlayerName = "Jasprit Rao";
		PlayerInfo profile = Robolectric.buildActivity(PlayerInfo.class).setup().get();
		WebView page = (WebView) profile.findViewById(R.id.webView1);
		// Each button reloads the same WebView, so the last loaded HTML shows which page is
		// current: the date on the first page, bowling figures for button_three and 91 for
		// button_two.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("1993-12-06"));
		profile.findViewById(R.id.button_three).performClick();
		String bowling = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// (?s) lets .* cross line breaks, and each figure must follow its own label in the order
		// given.
		assertTrue(bowling.matches("(?s).*>Matches</td><td[^>]*>36<.*>Innings</td><td[^>]*>68<.*>Wickets</td><td[^>]*>159<.*"));
		profile.findViewById(R.id.button_two).performClick();
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">91<"));

		// A name with no player data must still build the profile without throwing.
		ViewPagerStyle1Activity.PlayerName = "Nobody Listed";
		Robolectric.buildActivity(PlayerInfo.class).setup();
	}

	@Test
	public void newUsersTrialOpensOneMatchAndUnpaidPurchaseUnlocksNothing() throws Exception {
		// A new user, dave, registers, skips Facebook and reaches the pager. waitForAppThreads
		// lets the app's threads finish before the match list is searched.
		startApp();
		Intent fb = shadowOf(register("9876543213", "dave", "pw1", "pw1")).getNextStartedActivity();
		Robolectric.buildActivity(Facebookcustompage.class, fb).setup().get().findViewById(R.id.facebooklater).performClick();
		Robolectric.buildActivity(ViewPagerStyle1Activity.class, next(ViewPagerStyle1Activity.class)).setup();
		waitForAppThreads();
		selectTeamFor("Australia VS India");
		UpcomingMatchInappBilling paywall = Robolectric
				.buildActivity(UpcomingMatchInappBilling.class, next(UpcomingMatchInappBilling.class)).setup().get();
		// With IabHelper answering unpaid, the purchase fails: a toast appears, PayStatus stays N
		// and UpdatePaymentDetails is never sent.
		paywall.findViewById(R.id.UnLockallfeatureofmatch).performClick();
		Robolectric.buildActivity(InAppBilling.class, next(InAppBilling.class)).setup();
		assertEquals("Purchase not completed.", ShadowToast.getTextOfLatestToast());
		assertEquals("N", one("SELECT PayStatus FROM EL_USER_TBL"));
		assertFalse(server.calls.toString().contains("UpdatePaymentDetails"));

		paywall = Robolectric.buildActivity(UpcomingMatchInappBilling.class).setup().get();
		// Choosing the one-match trial closes the paywall, after which the same team button opens
		// the team screen.
		paywall.findViewById(R.id.Letmetryforonematch).performClick();
		assertTrue(paywall.isFinishing());
		selectTeamFor("Australia VS India");
		next(ViewSelectTeam.class);
	}

	@Test
	public void paidPurchaseIsSentAndUnlocks() throws Exception {
		alice("N", false);
		mainPager(3);
		// The helper answers inside launchPurchaseFlow using this flag, so it is set before
		// InAppBilling is built.
		IabHelper.setPurchased(true);
		Robolectric.buildActivity(InAppBilling.class, new Intent()).setup();
		// A paid purchase is written to both the user table and the SGoPlay preferences and
		// reported to the server, and the pager ends on page 3.
		assertEquals("Y", one("SELECT PayStatus FROM EL_USER_TBL"));
		assertEquals("Y", app.getSharedPreferences("SGoPlay", 0).getString("PayStatus", ""));
		assertTrue(server.calls.toString().contains("UpdatePaymentDetails"));
		assertEquals(3, ViewPagerStyle1Activity._mViewPager.getCurrentItem());
	}
}
