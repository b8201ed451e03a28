/*
 * Drives the main pager activity through Robolectric against the test server's rows. Each test
 * first edits server.rows if it needs to, then builds the pager for a league number with
 * mainPager. It then taps tabs, list rows and buttons, and checks the recorded intents, adapter
 * rows, local database rows and the pager's static fields. Those static fields (_mViewPager,
 * headertext, Refreshselectedcurrent, UniqUserId) are read from the class rather than from the
 * activity instance.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.Facebook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.WebService;

/** The main pager, past matches, the league standing and the pop-ups. */
public class MainPagerTest extends AppTest {

	@Test
	public void pagesOpenByTabAndSwipeAndBackLeavesTheApp() throws Exception {
		ViewPagerStyle1Activity main = mainPager(3).get();
		assertEquals("Friends", ViewPagerStyle1Activity.headertext.getText().toString());
		assertEquals(View.VISIBLE, ViewPagerStyle1Activity.chatbutton.getVisibility());

		// A tab click goes through the looper, so the main looper is idled before the page index
		// is read. The fifth tab maps to page 4, while Refreshselectedcurrent counts from 1 and
		// gives 5.
		main.findViewById(R.id.fifth_tab).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(4, ViewPagerStyle1Activity._mViewPager.getCurrentItem());
		assertEquals(5, ViewPagerStyle1Activity.Refreshselectedcurrent);
		assertTrue(main.findViewById(R.id.fifth_tab).isSelected());
		// Setting the page directly, without a tab, must still move the tab selection: page 2
		// selects the third tab and sets the counter to 3.
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(2);
		assertTrue(main.findViewById(R.id.third_tab).isSelected());
		assertEquals(3, ViewPagerStyle1Activity.Refreshselectedcurrent);

		// Robolectric records the ChatScreen intent instead of starting the activity, so the test
		// reads it from the shadow's queue.
		main.findViewById(R.id.chatbutton).performClick();
		assertEquals(ChatScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Exit must both finish this activity and start an intent carrying EXIT=true.
		main.findViewById(R.id.exit).performClick();
		Intent home = shadowOf(main).getNextStartedActivity();
		assertTrue(home.getBooleanExtra("EXIT", false));
		assertTrue(main.isFinishing());
		// Building the home pager with that EXIT intent makes it finish at once, so leaving the
		// main pager closes the app rather than returning home.
		assertTrue(Robolectric.buildActivity(ViewPagerStyleHM.class, home).create().get().isFinishing());
	}

	@Test
	public void pastMatchOpensStandingFriendsPointsAndSharesRank() throws Exception {
		ViewPagerStyle1Activity main = mainPager(3).get();
		ListView past = (ListView) main.findViewById(R.id.edit1);
		assertEquals(1, past.getAdapter().getCount());
		// As the expected strings show, row ends every text of a list row with a bar, so the
		// pattern checks teams, result, rank and points in order.
		assertTrue(row(past, 0), row(past, 0).matches(".*India VS Australia IND won by 5 wkts\\|1 Rank\\|120 Points\\|"));

		// Tapping the one past match passes its MatchId, 10, to the standing screen as PMatchId.
		shadowOf(past).performItemClick(0);
		Intent standingIntent = next(PastmatchStanding.class);
		assertEquals(10, standingIntent.getIntExtra("PMatchId", 0));
		PastmatchStanding standing = Robolectric.buildActivity(PastmatchStanding.class, standingIntent).setup().get();
		ListView list = (ListView) standing.findViewById(R.id.pms);
		// Each row reads name, points, rank and the leader's points less the row's: 120 - 120 = 0
		// for alice and 120 - 95 = 25 for bob.
		assertEquals("alice|120|1|0|", row(list, 1));
		assertEquals("bob|95|2|25|", row(list, 2));

		// Tapping bob's row stores his user id, 43, in the static UniqUserId, which the break-up
		// screen is then opened for.
		shadowOf(list).performItemClick(2);
		PastmatchStandingBreakUp friend = Robolectric.buildActivity(PastmatchStandingBreakUp.class, next(PastmatchStandingBreakUp.class)).setup().get();
		assertEquals(43, ViewPagerStyle1Activity.UniqUserId);
		assertEquals("Virat Singh|95|", row((ListView) friend.findViewById(R.id.pms), 1));

		// wall is static and outlives a single test, so it is cleared first to make index 0 this
		// test's post.
		Facebook.wall.clear();
		standing.findViewById(R.id.fblikepast).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		// The share dialog's positive button posts the rank message to me/feed; idling the looper
		// runs any posted work before the wall is read.
		share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(Facebook.wall.get(0), Facebook.wall.get(0).startsWith("My Fantasy Cricket League 'Friends' team was 1st in "));
	}

	@Test
	public void nextMatchPopupShowsOnce() throws Exception {
		// Marks match 11 as not started on day 3, so the pager sees a match ahead and opens
		// Custompopup.
		for (WebService.Row m : server.rows)
			if (m.type.equals("M") && m.get("MatchId").equals("11")) {
				m.attrs.put("matchstatus", "Not Started");
				m.attrs.put("Day", "3");
			}
		mainPager(3);
		Custompopup popup = Robolectric.buildActivity(Custompopup.class, next(Custompopup.class)).setup().get();
		assertTrue(((TextView) popup.findViewById(R.id.iconpopup_text)).getText().toString().startsWith("Next Match Starting in "));
		popup.findViewById(R.id.tt).performClick();
		assertTrue(popup.isFinishing());

		// A second pager start must not show the popup again: every intent the application
		// recorded is drained, and none may name Custompopup.
		Robolectric.buildActivity(ViewPagerStyle1Activity.class).setup();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;)
			assertTrue(!started.getComponent().getClassName().equals(Custompopup.class.getName()));
	}

	@Test
	public void leagueWithoutPastMatchesShowsNone() throws Exception {
		// With league 3's PO rows gone, the past-match list still gets an adapter, but an empty
		// one.
		server.rows.removeIf(r -> r.type.equals("PO") && r.get("LeagueId").equals("3"));
		ViewPagerStyle1Activity main = mainPager(3).get();
		assertEquals(0, ((ListView) main.findViewById(R.id.edit1)).getAdapter().getCount());
	}

	@Test
	public void unpaidUserWithNoMatchAheadSeesTheLivePage() throws Exception {
		// Only match 10 is left, so no match lies ahead; after the idle the pager must still be on
		// page 1.
		server.rows.removeIf(r -> r.type.equals("M") && !r.get("MatchId").equals("10"));
		mainPager(3);
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, ViewPagerStyle1Activity._mViewPager.getCurrentItem());
	}

	@Test
	public void leagueStandingFillsFromTheServer() throws Exception {
		mainPager(3);
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView standing = list(R.id.matchstandinglistview1, R.id.fblike);
		// League totals are 185 for alice and 125 for bob, so bob's gap figure is 185 - 125 = 60.
		assertEquals("alice|185|1|0|", row(standing, 1));
		assertEquals("bob|125|2|60|", row(standing, 2));
		// The cached standing's DateTime must begin with today's date in MM/dd/yyyy, checked as a
		// prefix because more may follow.
		String today = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date());
		assertTrue(one("SELECT DateTime FROM ELLEAGUESTANDING_TBL").startsWith(today));
	}

	@Test
	public void globalRankingShowsWithoutGap() throws Exception {
		// League 1 shows a ranking whose rows hold name, points and rank but no gap figure, so
		// carol's row ends after her rank, 3.
		mainPager(1);
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(3);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView standing = list(R.id.matchstandinglistview, R.id.fblike);
		assertEquals("carol|100|3|", row(standing, 3));
	}
}
