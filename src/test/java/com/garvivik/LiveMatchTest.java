/*
 * Tests the live-match page of the main pager for a user marked as paid, and the screens reached
 * from it. Before each test the stub server's user 42 gets PayStatus "Y", the main pager is opened
 * and the live page is found. The panel buttons switch between points, scorecard and standing, and
 * the tests flatten lists and tables into '|'-joined text to compare them. The last three tests
 * cover the scorecard without extras rows and the swap flow for a playing and a reserve player.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.WebService;

/** The live match, and swapping a player. */
public class LiveMatchTest extends AppTest {
	/**
	 * The pager child holding pointslistview. It stays null if no attached child contains that
	 * list.
	 */
	View live;

	/** alice has paid; her Friends league's live match is on the second page. */
	@Before
	public void openLiveMatch() throws Exception {
		// The user's server row is changed before mainPager logs in, so the paid status is what
		// the app downloads.
		for (WebService.Row user : server.rows)
			if (user.type.equals("User") && user.get("UserId").equals("42"))
				user.attrs.put("PayStatus", "Y");
		mainPager(3);
		for (int i = 0; i < ViewPagerStyle1Activity._mViewPager.getChildCount(); i++)
			if (ViewPagerStyle1Activity._mViewPager.getChildAt(i).findViewById(R.id.pointslistview) != null)
				live = ViewPagerStyle1Activity._mViewPager.getChildAt(i);
	}

	/**
	 * Clicks one of the live page's panel buttons, then waits for background loads and drains the
	 * looper so the panel is filled before it is read.
	 */
	private void open(int panelButton) throws InterruptedException {
		live.findViewById(panelButton).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Flattens a table row by row. Each TextView's trimmed text is followed by '|', other children
	 * are skipped, and '\n' ends each row. A row of "Run" and "30" gives "Run|30|\n".
	 */
	private static String table(TableLayout table) {
		StringBuilder text = new StringBuilder();
		for (int r = 0; r < table.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++)
				if (row.getChildAt(c) instanceof TextView)
					text.append(((TextView) row.getChildAt(c)).getText().toString().trim()).append('|');
			text.append('\n');
		}
		return text.toString();
	}

	/** The first team's scorecard, fetched again from the server. */
	private String scorecard() throws InterruptedException {
		// The scorecard is fetched again with the refresh icon, and matchname1 then selects the
		// first team before the table is read.
		open(R.id.btnSettings);
		live.findViewById(R.id.refreshicon).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		live.findViewById(R.id.matchname1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return table((TableLayout) live.findViewById(R.id.country_table));
	}

	@Test
	public void liveMatchShowsPointsScorecardStandingAndFriendsBreakdown() throws Exception {
		// The button shows the sum of the listed player points: 45 + 20 + 0 = 65. Rows are read
		// from position 1 onward.
		assertEquals("EARNED POINTS  65", ((Button) live.findViewById(R.id.btnProfile)).getText().toString());
		open(R.id.btnProfile);
		ListView points = (ListView) live.findViewById(R.id.pointslistview);
		assertEquals("Rohit Kumar|45|", row(points, 1));
		assertEquals("Jasprit Rao|20|", row(points, 2));
		assertEquals("Adam Hazle|0|", row(points, 3));

		String scorecard = scorecard();
		assertTrue(scorecard, scorecard.contains("Rohit Kumar") && scorecard.contains("45"));

		open(R.id.btnPrivacy);
		ListView standing = (ListView) live.findViewById(R.id.matchstandinglistview);
		// Each standing row holds the name, the points, the rank and a last column. Bob's 35
		// matches 65 − 30, his distance behind the leader.
		assertEquals("alice|65|1|0|", row(standing, 1));
		assertEquals("bob|30|2|35|", row(standing, 2));
		// Clicking the second standing opens that member's breakdown. Clicking that member's
		// player opens a per-action table containing "Run|30|".
		shadowOf(standing).performItemClick(2);
		CurrentmatchStandingBreakUp friend = Robolectric
				.buildActivity(CurrentmatchStandingBreakUp.class, next(CurrentmatchStandingBreakUp.class)).setup().get();
		ListView friendsPoints = (ListView) friend.findViewById(R.id.pms);
		assertEquals("David Smith|30|", row(friendsPoints, 1));

		shadowOf(friendsPoints).performItemClick(1);
		CurrentmatchfurtherbreakupPlayers player = Robolectric
				.buildActivity(CurrentmatchfurtherbreakupPlayers.class, next(CurrentmatchfurtherbreakupPlayers.class)).setup().get();
		assertTrue(table((TableLayout) player.findViewById(R.id.pointsdetails_table)).contains("Run|30|"));
	}

	@Test
	public void scorecardWithoutItsExtrasRowKeepsEachBattersRuns() throws Exception {
		// With every type "S" row removed from the server, each batter must still appear with
		// their own figures, such as "Rohit Kumar\nnot out|45|30|".
		server.rows.removeIf(r -> r.type.equals("S"));
		String scorecard = scorecard();
		assertTrue(scorecard, scorecard.contains("Rohit Kumar\nnot out|45|30|"));
	}

	private CustomScoreandSwapPlayers pointsOf(int position) throws Exception {
		open(R.id.btnProfile);
		// The point list's position selects the player: 1 is Rohit Kumar and 3 is Adam Hazle.
		shadowOf((ListView) live.findViewById(R.id.pointslistview)).performItemClick(position);
		return Robolectric.buildActivity(CustomScoreandSwapPlayers.class, next(CustomScoreandSwapPlayers.class)).setup().get();
	}

	private static Button swapButton(CustomScoreandSwapPlayers screen) {
		TableLayout table = (TableLayout) screen.findViewById(R.id.pointsdetails_table);
		// The swap button is the first child of the last row of the points table.
		return (Button) ((ViewGroup) table.getChildAt(table.getChildCount() - 1)).getChildAt(0);
	}

	@Test
	public void swapReplacesAPlayingMemberOnTheServer() throws Exception {
		swapButton(pointsOf(1)).performClick();
		FinalSwapPlayersNewScreen swap = Robolectric
				.buildActivity(FinalSwapPlayersNewScreen.class, next(FinalSwapPlayersNewScreen.class)).setup().get();
		assertEquals("Replace Rohit Kumar With:", ((TextView) swap.findViewById(R.id.defultleguehead)).getText().toString());
		ListView players = (ListView) swap.findViewById(R.id.allplayers);
		// The replacement's position is searched for by name. The variable stays -1 if Virat Singh
		// is missing, and getView would then fail.
		int virat = -1;
		for (int i = 0; i < players.getAdapter().getCount(); i++)
			if (row(players, i).contains("Virat Singh"))
				virat = i;
		players.getAdapter().getView(virat, null, players).findViewById(R.id.Output1).performClick();
		// The positive button of the confirm dialog puts the chosen name in place of the player
		// list header.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Virat Singh", ((TextView) swap.findViewById(R.id.avilablelistview)).getText().toString());

		swap.findViewById(R.id.createlegue).performClick();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rohit Kumar swapped with Virat Singh.", shadowOf(done).getMessage().toString());
		// The last server call must carry the original player 101 and the substitute 102.
		assertTrue(server.calls.get(server.calls.size() - 1).contains("OrgPlayerId=101, SubPlayerId=102"));
		// Confirming the result dialog returns to the main pager.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(ViewPagerStyle1Activity.class);
	}

	@Test
	public void reservePlayerCannotBeSwapped() throws Exception {
		// Adam Hazle at position 3 is a reserve, so swapping him only shows a toast and no swap
		// screen opens.
		swapButton(pointsOf(3)).performClick();
		assertEquals("Can't perform swap", ShadowToast.getTextOfLatestToast());
	}
}
