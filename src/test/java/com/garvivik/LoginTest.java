/*
 * Tests registration, password reminders and login, starting from the home pager that startApp
 * opens before each test. Registration stores the user locally and continues to the Facebook
 * sign-in page, where either "later" or "allow" leads to the main pager. A typed login fills the
 * local tables from the stub server, and a second login checks that changed server values
 * overwrite the stored ones. Failure cases cover the no-server toast, a wrong stored password and
 * a password changed after the pager opened.
 */
package com.garvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, forgot password and log in, from the home pager. */
public class LoginTest extends AppTest {
	@Before
	public void openHome() {
		startApp();
	}



	@Test
	public void registerSavesUserAndGoesToSignIn() {
		RegLoginPage page = register("9876543213", "dave", "pw1", "pw1");
		// Name, mobile and password are stored as typed.
		assertEquals("dave|9876543213|pw1", one("SELECT UserName||'|'||Mobile||'|'||Password FROM EL_USER_TBL"));
		assertEquals(Facebookcustompage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerRefusesBlankAndMismatchedFields() {
		// Each bad combination gets its own toast. Because no attempt may store anything, the user
		// table is still empty at the end.
		register("9876543213", "", "pw1", "pw1");
		assertEquals("Blank UserName.", ShadowToast.getTextOfLatestToast());
		register("9876543213", "dave", "pw1", "");
		assertEquals("Blank Re-Password.", ShadowToast.getTextOfLatestToast());
		register("9876543213", "dave", "pw1", "pw2");
		assertEquals("Password not matched Try Again .", ShadowToast.getTextOfLatestToast());
		assertNull(one("SELECT UserName FROM EL_USER_TBL"));
	}

	@Test
	public void forgotPasswordShowsTheServersAnswer() {
		// The intent from typeMobileAndLogin builds the page on which forgot-password is tried. A
		// known number gets the server's sent message; an unknown number gets the not-registered
		// message.
		RegLoginPage page = Robolectric.buildActivity(RegLoginPage.class, typeMobileAndLogin("9876543210")).setup().get();
		page.findViewById(R.id.forgotpassord).performClick();
		assertEquals("Your password has been sent to 9876543210.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		page = Robolectric.buildActivity(RegLoginPage.class, typeMobileAndLogin("9876543299")).setup().get();
		page.findViewById(R.id.forgotpassord).performClick();
		assertEquals("This mobile number is not registered.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		server.stop();
		// Clearing the recorded dialogs makes the null check apply only to this click. With the
		// server stopped, no dialog opens and the system-problem toast is shown.
		ShadowAlertDialog.reset();
		page.findViewById(R.id.forgotpassord).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("There is some system problem. Please try after some time", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void typedLoginFillsTablesAndOpensMainPager() throws Exception {
		Intent main = login();
		assertEquals(ViewPagerStyle1Activity.class.getName(), main.getComponent().getClassName());
		assertEquals(42, app.getSharedPreferences("SGoPlay", 0).getInt("USERID", 0));
		assertEquals("42", app.getSharedPreferences("GOPLAY", 0).getString("USERID", null));
		// A fresh login stores user 42 with PayStatus "N". The same user ID also goes into both
		// preference files, as an int in "SGoPlay" and a string in "GOPLAY".
		assertEquals("42|alice|N", one("SELECT ID||'|'||UserName||'|'||PayStatus FROM EL_USER_TBL"));
		assertEquals("Friends,Global League", one("SELECT group_concat(LeagueName) FROM (SELECT LeagueName FROM EL_LEAGUE_TBL order by LeagueName)"));
		assertEquals("3", one("SELECT count(*) FROM EL_MATCH_TBL"));
		assertEquals("9|Office|P", one("SELECT LeagueInvitId||'|'||LeaugeName||'|'||ApprovedStatus FROM EL_INVITAIONRECIVED_TBL"));
		assertEquals("2", one("SELECT count(*) FROM EL_LEAGUE_INVITATION_TBL"));
		// The past standing for league 3 is copied with rank 1 and score 120.
		assertEquals("1|120", one("SELECT Ranking||'|'||Score FROM EL_PATSTMATCHSTANDING_TBL where LeagueID=3"));

		Robolectric.buildActivity(ViewPagerStyle1Activity.class, main).setup();
		assertEquals("Global League", ViewPagerStyle1Activity.headertext.getText().toString());

		// Server values are changed between two logins. The second sync must overwrite the stored
		// rows, so AppStatus becomes "M" and the player's priority becomes "5" in the PPriorty
		// column.
		server.rows.stream().filter(r -> r.type.equals("A")).forEach(r -> r.attrs.put("AppStatus", "M"));
		server.rows.stream().filter(r -> r.type.equals("LP") && r.get("PlayerId").equals("101")).forEach(r -> r.attrs.put("Periority", "5"));
		typeMobileAndLogin("9876543210");
		next(ViewPagerStyle1Activity.class);
		waitForAppThreads();
		assertEquals("M", one("SELECT group_concat(AppStatus) FROM EL_APP_TBL"));
		assertEquals("5", one("SELECT group_concat(PPriorty) FROM EL_USER_LEAGUE_PLAYER_TBL where PlayerId=101"));
	}

	@Test
	public void wrongPasswordShowsServersMessageAndReturnsToRegistration() throws Exception {
		// The stored user's password differs from the server's. The login returns to RegLoginPage
		// with the server's message, and the stored user row is deleted.
		localUser("stale");
		typeMobileAndLogin("9876543210");
		next(RegLoginPage.class);
		assertEquals("Enter the correct password for this mobile number.", ShadowToast.getTextOfLatestToast());
		assertNull(one("SELECT ID FROM EL_USER_TBL"));
	}

	@Test
	public void passwordChangedSinceTheHomePagerOpenedIsRefused() throws Exception {
		localUser("secret");
		home = Robolectric.buildActivity(ViewPagerStyleHM.class).setup().get();
		// The static PassworLogin is set after the pager is built, so it no longer matches the
		// stored "secret". The login button is refused with a toast.
		ViewPagerStyleHM.PassworLogin = "older";
		home.findViewById(R.id.goplaylog).performClick();
		next(RegLoginPage.class);
		assertEquals("Login/Password Failed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void laterSignsUpNewUserAndOpensMainPager() throws Exception {
		Intent fb = shadowOf(register("9876543213", "dave", "pw1", "pw1")).getNextStartedActivity();
		Facebookcustompage signIn = Robolectric.buildActivity(Facebookcustompage.class, fb).setup().get();
		signIn.findViewById(R.id.facebooklater).performClick();
		next(ViewPagerStyle1Activity.class);
		// Sign-up finishes behind a progress dialog, so the test waits for it to close before
		// reading the user table. The new user has the server-assigned ID 45 and only the Global
		// League.
		waitFor(() -> !Facebookcustompage.dialog1.isShowing());
		assertEquals("45|dave", one("SELECT ID||'|'||UserName FROM EL_USER_TBL"));
		assertEquals("Global League", one("SELECT LeagueName FROM EL_LEAGUE_TBL"));
	}

	@Test
	public void facebookSignInLogsInAndOpensMainPager() throws Exception {
		Intent fb = shadowOf(register("9876543210", "alice", "secret", "secret")).getNextStartedActivity();
		Facebookcustompage signIn = Robolectric.buildActivity(Facebookcustompage.class, fb).setup().get();
		// The allow button logs in through Facebook, storing Facebook user ID 100001 and the
		// server's user 42.
		signIn.findViewById(R.id.facebookallow).performClick();
		next(ViewPagerStyle1Activity.class);
		assertEquals("100001", one("SELECT FbUserId FROM EL_FBAPP_TBL"));
		assertEquals("42|alice", one("SELECT ID||'|'||UserName FROM EL_USER_TBL"));
	}
}
