/*
 * Tests the setup page of the main pager and the league screens it leads to: picking a default
 * league, accepting or opening pending invitations, creating a league with rules and invitations
 * to phone contacts and Facebook friends, editing or deleting a league and joining without the
 * server. After each action the tests check the screen, the local SQLite tables, the rows and
 * calls recorded by the stub server, and the SMS sent. The row helpers build adapter rows afresh
 * and match them by visible text rather than by position.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import stub.server.WebService;

/** The setup page, creating, listing, editing and joining leagues. */
public class LeagueTest extends AppTest {

	/** The setup page of the main pager, opened by its tab. */
	private View setupPage() {
		// Index 4 selects the setup tab. Idling the looper lets the pager attach that page. The
		// pager's children need not be in page order, so the loop picks the child that contains
		// the payall view. Null is returned if the page was not attached.
		ViewPagerStyle1Activity._mViewPager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < ViewPagerStyle1Activity._mViewPager.getChildCount(); i++)
			if (ViewPagerStyle1Activity._mViewPager.getChildAt(i).findViewById(R.id.payall) != null)
				return ViewPagerStyle1Activity._mViewPager.getChildAt(i);
		return null;
	}

	/**
	 * Each row is obtained from the adapter with a null convertView, so it reflects the adapter's
	 * data rather than what is on screen. Each row's text is trimmed and followed by '|', so two
	 * rows give "A|B|" and an empty list gives "".
	 */
	private static String rows(ListView list, int textId) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			text.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString().trim())
					.append('|');
		return text.toString();
	}

	/**
	 * Returns the viewId child of the first row whose textId text contains the given text.
	 * Matching is by substring, so "Friends" finds the label "Friends  By alice". Null is returned
	 * when no row matches.
	 */
	private static View rowView(ListView list, String text, int textId, int viewId) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(textId)).getText().toString().contains(text))
				return row.findViewById(viewId);
		}
		return null;
	}

	@Test
	public void setupPageShowsPaidStatusLeaguesAndAcceptsAnInvitation() throws Exception {
		mainPager(1);
		View setup = setupPage();
		assertEquals("Pay and Unlock all feature of GoPlay", ((TextView) setup.findViewById(R.id.header1setup)).getText().toString());
		ListView leagues = (ListView) setup.findViewById(R.id.avilablelistviewsetup);
		// Each league label joins the league name, two spaces and "By" plus the creator, which is
		// why rowView matches by substring.
		assertEquals("Global League  By System|Friends  By alice|", rows(leagues, R.id.rowTextViewLeague));

		// Clicking a league's radio button makes it the default league: the pager header shows its
		// name and its ID, 3, is saved as LeagueID.
		rowView(leagues, "Friends", R.id.rowTextViewLeague, R.id.radio01).performClick();
		waitForAppThreads();
		assertEquals("Friends", ViewPagerStyle1Activity.headertext.getText().toString());
		assertEquals(3, app.getSharedPreferences("SGoPlay", 0).getInt("LeagueID", 0));

		ListView pending = (ListView) setup.findViewById(R.id.pendinglistviewsetup);
		assertEquals("bob|", rows(pending, R.id.rowTextViewLeaguependinginv));
		// Accepting invitation 9 must do four things: mark it "A" locally, add member 42 to league
		// 5 on the server, store league 5 ("Office") locally and empty the pending list.
		rowView(pending, "bob", R.id.rowTextViewLeaguependinginv, R.id.join).performClick();
		waitForAppThreads();
		assertEquals("A", one("SELECT ApprovedStatus FROM EL_INVITAIONRECIVED_TBL where LeagueInvitId=9"));
		assertTrue(server.rows.stream().anyMatch(r -> r.type.equals("L") && r.get("LeagueId").equals("5") && r.get("Members").contains("42")));
		assertEquals("Office", one("SELECT LeagueName FROM EL_LEAGUE_TBL where ID=5"));
		assertEquals(0, ((ListView) setup.findViewById(R.id.pendinglistviewsetup)).getAdapter().getCount());
	}

	/**
	 * The create button on the setup page starts CreateNewLeague. The intent returned by next is
	 * used to build that screen, so the screen receives the same extras the app sent.
	 */
	private CreateNewLeague createLeague() throws Exception {
		mainPager(1);
		setupPage().findViewById(R.id.createleguesetup).performClick();
		return Robolectric.buildActivity(CreateNewLeague.class, next(CreateNewLeague.class)).setup().get();
	}

	@Test
	public void newLeagueGoesOutWithRulesAndInvitesContactsAndFacebookFriends() throws Exception {
		CreateNewLeague create = createLeague();
		create.findViewById(R.id.phonebook).performClick();
		MainSideBarPhoneCaontactActivity contacts = Robolectric
				.buildActivity(MainSideBarPhoneCaontactActivity.class, next(MainSideBarPhoneCaontactActivity.class)).setup().get();
		ListView people = (ListView) contacts.findViewById(R.id.myListView);
		// The contact numbers appear in three formats. Carol's "+91 9876543212" later reaches the
		// server and the SMS as "9876543212", so the prefix and spaces do not survive into the
		// invitation.
		assertEquals("Carol Jones : +91 9876543212|Dave Brown : 987 6543213|Erin White : 09876543214|", rows(people, R.id.textView));
		rowView(people, "Carol", R.id.textView, R.id.multicheckbox).performClick();
		contacts.findViewById(R.id.invitedone).performClick();

		create.findViewById(R.id.facebook).performClick();
		FacebookInvite invite = Robolectric.buildActivity(FacebookInvite.class, next(FacebookInvite.class)).setup().get();
		MainSideBarFacebookCaontactActivity friends = Robolectric
				.buildActivity(MainSideBarFacebookCaontactActivity.class, next(MainSideBarFacebookCaontactActivity.class)).setup().get();
		assertTrue(invite.isFinishing()); // closing the list returns to the league screen
		ListView fbFriends = (ListView) friends.findViewById(R.id.myListView);
		rowView(fbFriends, "Friend One", R.id.textView, R.id.multicheckbox).performClick();
		rowView(fbFriends, "Friend Two", R.id.textView, R.id.multicheckbox).performClick();
		friends.findViewById(R.id.invitedone).performClick();

		((EditText) create.findViewById(R.id.createnewlegue)).setText("Weekend");
		create.findViewById(R.id.done).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog created = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("League created successfully", shadowOf(created).getMessage().toString());

		// The server assigns the new league's ID, so the league row is found by name. Its LeagueId
		// then ties the rule rows and invitation rows to this league.
		WebService.Row league = server.rows.stream().filter(r -> "Weekend".equals(r.get("LeagueName"))).findFirst().get();
		String id = league.get("LeagueId");
		assertEquals("alice", league.get("CreatedByUser"));
		// The rule rows (type LR) for the new league must be RuleId 1 then 2. Each ID is followed
		// by '*' and the results are joined, giving "1*2*".
		assertEquals("1*2*", server.rows.stream().filter(r -> r.type.equals("LR") && id.equals(r.get("LeagueId")))
				.map(r -> r.get("RuleId") + "*").reduce("", String::concat));
		assertTrue(server.rows.stream().anyMatch(r -> r.type.equals("LI") && id.equals(r.get("LeagueId")) && "9876543212".equals(r.get("MobileNo"))));
		// Both checked Facebook friends become invitations with InvitMode FACEBOOKM and their
		// Facebook IDs in the Email field, in the order they were checked.
		assertEquals("100002|100003|", server.rows.stream().filter(r -> r.type.equals("LI") && id.equals(r.get("LeagueId"))
				&& "FACEBOOKM".equals(r.get("InvitMode"))).map(r -> r.get("Email") + "|").reduce("", String::concat));
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("9876543212", sms.getDestinationAddress());
		assertTrue(sms.getText().contains("Weekend"));
		assertEquals(id, one("SELECT ID FROM EL_LEAGUE_TBL where LeagueName='Weekend'"));

		// The neutral button of the success dialog leads on to the league list, LeagueDetail.
		created.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		next(LeagueDetail.class);
	}

	@Test
	public void selectedContactsShowInRecycledCellsAndATakenNameCanBeChanged() throws Exception {
		CreateNewLeague create = createLeague();
		create.findViewById(R.id.phonebook).performClick();
		MainSideBarPhoneCaontactActivity contacts = Robolectric
				.buildActivity(MainSideBarPhoneCaontactActivity.class, next(MainSideBarPhoneCaontactActivity.class)).setup().get();
		ListView people = (ListView) contacts.findViewById(R.id.myListView);
		rowView(people, "Carol", R.id.textView, R.id.multicheckbox).performClick();
		rowView(people, "Dave", R.id.textView, R.id.multicheckbox).performClick();
		GridView grid = MainSideBarPhoneCaontactActivity.addinvitegrid;
		// Row 0's cell is passed as the convertView for position 1, so the adapter receives a
		// recycled cell. The cell must show Dave, which proves the adapter rebinds the text
		// instead of keeping Carol's.
		View cell = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		assertTrue(((TextView) cell.findViewById(R.id.icon_text)).getText().toString().startsWith("Dave"));
		contacts.findViewById(R.id.invitecancel).performClick();

		((EditText) create.findViewById(R.id.createnewlegue)).setText("Friends");
		create.findViewById(R.id.done).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("League name already exists.", ShadowToast.getTextOfLatestToast());
		assertTrue(create.findViewById(R.id.done).isClickable());
	}

	@Test
	public void blankLeagueNameKeepsDoneDisabled() throws Exception {
		CreateNewLeague create = createLeague();
		EditText name = (EditText) create.findViewById(R.id.createnewlegue);
		name.setText("");
		// Calling the focus listener with hasFocus false simulates leaving the field. An empty
		// name must disable done, and no CreateLeagueWARule call may reach the server.
		name.getOnFocusChangeListener().onFocusChange(name, false);
		assertTrue(!create.findViewById(R.id.done).isEnabled());
		assertTrue(server.calls.stream().noneMatch(c -> c.startsWith("CreateLeagueWARule")));
	}

	@Test
	public void leagueListSetsDefaultAcceptsAndViewsInvitations() throws Exception {
		mainPager(1);
		// The league list is built without an intent. Its rows come from the tables filled by the
		// login in mainPager.
		LeagueDetail list = Robolectric.buildActivity(LeagueDetail.class).setup().get();
		ListView leagues = (ListView) list.findViewById(R.id.avilablelistview);
		rowView(leagues, "Friends", R.id.rowTextViewLeague, R.id.radio01).performClick();
		waitForAppThreads();
		assertEquals("Friends", ViewPagerStyle1Activity.headertext.getText().toString());
		assertEquals(3, app.getSharedPreferences("SGoPlay", 0).getInt("LeagueID", 0));

		ListView pending = (ListView) list.findViewById(R.id.pendinglistview);
		// The arrow on a pending invitation opens the invited league's details. League 5's ID and
		// name are passed as the RILeagueId and RILeagueName extras.
		rowView(pending, "bob", R.id.rowTextViewLeaguependinginv, R.id.arrow).performClick();
		waitForAppThreads();
		Intent invited = next(CreateEditLeagueforJoinButton.class);
		assertEquals(5, invited.getIntExtra("RILeagueId", 0));
		assertEquals("Office", invited.getStringExtra("RILeagueName"));

		rowView(pending, "bob", R.id.rowTextViewLeaguependinginv, R.id.join).performClick();
		waitForAppThreads();
		assertEquals("A", one("SELECT ApprovedStatus FROM EL_INVITAIONRECIVED_TBL where LeagueInvitId=9"));
		// Accepting must update invitation 9 on the server as well as locally.
		assertEquals("A", server.rows.stream().filter(r -> "9".equals(r.get("LeagueInvitId"))).findFirst().get().get("ApprovedStatus"));
		assertEquals(0, ((ListView) list.findViewById(R.id.pendinglistview)).getAdapter().getCount());

		EditText typed = (EditText) list.findViewById(R.id.createlegueeditview1);
		typed.setText("Nowhere");
		typed.performClick();
		// Row 1 is built over row 0's recycled view after an unknown league name was typed.
		// Clicking the left arrow on that row must leave the saved default league at 3.
		View recycled = leagues.getAdapter().getView(1, leagues.getAdapter().getView(0, null, leagues), leagues);
		recycled.findViewById(R.id.rowleftarrow).performClick();
		waitForAppThreads();
		assertEquals(3, app.getSharedPreferences("SGoPlay", 0).getInt("LeagueID", 0));
	}

	@Test
	public void joiningWithoutTheServerSaysSo() throws Exception {
		mainPager(1);
		LeagueDetail list = Robolectric.buildActivity(LeagueDetail.class).setup().get();
		// The server is stopped only after the list has loaded, so the pending row exists but the
		// join request fails. The user gets the system-problem toast and the invitation stays "P".
		server.stop();
		rowView((ListView) list.findViewById(R.id.pendinglistview), "bob", R.id.rowTextViewLeaguependinginv, R.id.join).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("There is some system problem. Please try after some time", ShadowToast.getTextOfLatestToast());
		assertEquals("P", one("SELECT ApprovedStatus FROM EL_INVITAIONRECIVED_TBL where LeagueInvitId=9"));
	}

	@Test
	public void invitedLeagueShowsRulesAndMembersAndJoins() throws Exception {
		mainPager(1);
		ListView pending = (ListView) setupPage().findViewById(R.id.pendinglistviewsetup);
		// The arrow, unlike join, opens the join screen first. That screen shows league 5's name,
		// its single rule and its member. Its done button accepts the invitation and closes the
		// screen.
		rowView(pending, "bob", R.id.rowTextViewLeaguependinginv, R.id.arrow).performClick();
		waitForAppThreads();
		CreateEditLeagueforJoinButton league = Robolectric
				.buildActivity(CreateEditLeagueforJoinButton.class, next(CreateEditLeagueforJoinButton.class)).setup().get();
		assertEquals("Office", ((TextView) league.findViewById(R.id.editnewlegue)).getText().toString());
		assertEquals(1, ((ListView) league.findViewById(R.id.editruledefinelistview)).getAdapter().getCount());
		assertEquals("bob", ((ListView) league.findViewById(R.id.liinvitaionstatus)).getAdapter().getItem(0));

		league.findViewById(R.id.eidtdone).performClick();
		waitForAppThreads();
		assertTrue(league.isFinishing());
		assertEquals("A", one("SELECT ApprovedStatus FROM EL_INVITAIONRECIVED_TBL where LeagueInvitId=9"));
		assertEquals("Office", one("SELECT LeagueName FROM EL_LEAGUE_TBL where ID=5"));
	}

	/** alice opens her Friends league from the setup page, as its creator. */
	private CreateEditLeague editFriends() throws Exception {
		mainPager(1);
		ListView leagues = (ListView) setupPage().findViewById(R.id.avilablelistviewsetup);
		// Passing the label's own ID as viewId clicks the text itself rather than the radio button
		// or arrow, and this click opens the edit screen.
		rowView(leagues, "Friends", R.id.rowTextViewLeague, R.id.rowTextViewLeague).performClick();
		waitForAppThreads();
		return Robolectric.buildActivity(CreateEditLeague.class, next(CreateEditLeague.class)).setup().get();
	}

	@Test
	public void editLeagueChangesRulesInvitesMoreAndWithdrawsAnInvitation() throws Exception {
		CreateEditLeague edit = editFriends();
		assertEquals("Sent Invitation", ((TextView) edit.findViewById(R.id.invite)).getText().toString());
		ListView invitations = (ListView) edit.findViewById(R.id.liinvitaionstatus);
		// Each invitation row ends with the invitee and a status, "Active" for bob and "Pending"
		// for carol.
		assertTrue(row(invitations, 0).endsWith("bob|Active|"));
		assertTrue(row(invitations, 1).endsWith("carol|Pending|"));

		// Clicking the pending invitation and confirming must withdraw invitation 8 both on the
		// server and in the local invitation table.
		shadowOf(invitations).performItemClick(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.rows.stream().noneMatch(r -> "8".equals(r.get("LeagueInvitId"))));
		assertEquals(null, one("SELECT ID FROM EL_LEAGUE_INVITATION_TBL where LeagueInvitId=8"));

		edit.findViewById(R.id.phonebook).performClick();
		EDITMainSideBarPhoneCaontactActivity contacts = Robolectric
				.buildActivity(EDITMainSideBarPhoneCaontactActivity.class, next(EDITMainSideBarPhoneCaontactActivity.class)).setup().get();
		rowView((ListView) contacts.findViewById(R.id.myListView), "Dave", R.id.textView, R.id.multicheckbox).performClick();
		contacts.findViewById(R.id.invitedone).performClick();

		// Done asks for confirmation first. After the positive button, the rules are redefined for
		// LeagueId=3. A new invitation for Dave's 9876543213 is recorded and sent by SMS, and
		// AddRule becomes "1" both on the server and locally.
		edit.findViewById(R.id.eidtdone).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.calls.stream().anyMatch(c -> c.startsWith("DefineLeagueRulesWARule") && c.contains("LeagueId=3")));
		assertTrue(server.rows.stream().anyMatch(r -> r.type.equals("LI") && "3".equals(r.get("LeagueId")) && "9876543213".equals(r.get("MobileNo"))));
		assertEquals("9876543213", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("1", server.rows.stream().filter(r -> r.type.equals("L") && "3".equals(r.get("LeagueId"))).findFirst().get().get("AddRule"));
		assertEquals("1", one("SELECT AddRule FROM EL_LEAGUE_TBL where ID=3"));
	}

	@Test
	public void deletedLeagueIsGone() throws Exception {
		CreateEditLeague edit = editFriends();
		// After confirmation, league 3 disappears from the server and the local table. The default
		// then falls back to Global League with ID 1.
		edit.findViewById(R.id.deleteleaguebutton).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForAppThreads();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.rows.stream().noneMatch(r -> r.type.equals("L") && "3".equals(r.get("LeagueId"))));
		assertEquals(null, one("SELECT ID FROM EL_LEAGUE_TBL where ID=3"));
		assertEquals("Global League", ViewPagerStyle1Activity.headertext.getText().toString());
		assertEquals(1, app.getSharedPreferences("SGoPlay", 0).getInt("LeagueID", 0));

		// Logging in again syncs from the server, and the deleted league must not come back into
		// the local table.
		typeMobileAndLogin("9876543210");
		next(ViewPagerStyle1Activity.class);
		waitForAppThreads();
		assertEquals(null, one("SELECT ID FROM EL_LEAGUE_TBL where ID=3"));
	}
}
