/*
 * Checks the typed password against the first row of the local EL_USER_TBL table on a background
 * thread. On a match it copies that row's user name, password and mobile into ViewPagerStyleHM
 * statics, then uses the GOPLAY preferences file. On the first successful login it sets a
 * "DATAXML" flag and stores the credentials. On later logins it reloads the stored user name,
 * password and league, match, rule, player, team and invite ids into this class's static fields.
 * Both paths then create a WebServiceLogin. Views are found in onCreate and their listeners are
 * attached in onStart, so onCreate must run first.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class LoginPage extends Activity {

	/**
	 * Static context used to build Toasts and the ProgressDialog from listeners and the worker
	 * thread.
	 */
	static Context conn;

	/**
	 * Set on the first touch of the password field so its placeholder text is cleared only once.
	 */
	public boolean isclick1 = false;
	public boolean isclick2 = false;

	static String FacebookUserName = "";
	static String UserName = "";

	/**
	 * Ids start as "0" and are overwritten from preferences on login; a missing key there yields
	 * "" rather than "0".
	 */
	static String LeagueId = "0", MatchId = "0", RuleId = "0", PlayerId = "0",
			TeamId = "0", LeagueInviteId = "0", RecLeagueInvitId = "0";

	public static ProgressDialog dialog1;

	Button homelogin, homecancel;
	EditText pass, usernameotherlogin;

	@Override
	public void onCreate(Bundle b) {

		super.onCreate(b);
		// Custom title features must be requested before setContentView, and the title layout can
		// only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.logipage);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.startmain);

		conn = this;

		homelogin = (Button) findViewById(R.id.loginsuccess);
		homecancel = (Button) findViewById(R.id.logincancel);
		pass = (EditText) findViewById(R.id.repass);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the Flurry session that onStart opens.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		// Each touch switches the field to masked password input; returning false lets the
		// EditText still take focus and place the cursor.
		pass.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent motionEvent) {
				pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				if (isclick1 == false) {
					isclick1 = true;
					pass.setText("");
				}
				return false;
			}
		});

		homecancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LoginPage.this.finish();

			}
		});

		homelogin.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				try {

					// "re-password" is treated like an empty field, so untouched placeholder text
					// is rejected.
					if ((pass.getText().toString().equals("re-password"))
							|| (pass.getText().toString().equals(""))) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(conn, "Password Inallid.",
										Toast.LENGTH_LONG).show();
							}
						});
					} else {
						// Disabled to block repeat taps, but the finally block re-enables it as
						// soon as the thread has been started, not when the check ends.
						homelogin.setClickable(false);
						final ProgressDialog ddialog = new ProgressDialog(conn);
						ddialog.setMessage("Loading...");
						ddialog.show();

						Thread background;
						background = new Thread(new Runnable() {

							public void run() {
								// Opens the database only when the readable handle is closed, so
								// the query below runs against an open database.
								if (!ViewPagerStyleHM.dbAdapter
										.getReadableDatabase().isOpen())
									ViewPagerStyleHM.dbAdapter.openDataBase();
								Cursor cursorr = ViewPagerStyleHM.dbAdapter
										.selectRecordsFromDB(
												"SELECT Password,Mobile,UserName From EL_USER_TBL",
												null);
								// Ties the cursor to the activity lifecycle until
								// stopManagingCursor is called before close.
								startManagingCursor(cursorr);
								cursorr.getCount();
								// Only the first row is compared; if the table is empty nothing is
								// shown. The dialog is dismissed below on every path.
								if (cursorr.moveToNext()) {

									// A wrong password shows a Toast.
									if (cursorr.getString(0).equals(
											pass.getText().toString())) {
										// Column indexes follow the SELECT order: 0 is Password, 1
										// is Mobile, 2 is UserName.
										ViewPagerStyleHM.UserNameLogin = cursorr
												.getString(2);
										ViewPagerStyleHM.PassworLogin = cursorr
												.getString(0);
										ViewPagerStyleHM.MobileNum = cursorr
												.getString(1);
										// SplashScreen.settings and LoginPage.settings both open
										// the same PREFS_NAME file, so writes through one are seen
										// by the other.
										SplashScreen.settings = getSharedPreferences(
												PREFS_NAME, Context.MODE_PRIVATE);
										SharedPreferences.Editor editor = SplashScreen.settings
												.edit();

										// First login: mark setup done and seed the stored session values
										if (SplashScreen.settings.getString(
												"DATAXML", "").equals("")) {
											// Once this flag is committed, later logins take the
											// else branch that reloads stored values.
											editor.putString("DATAXML",
													"DATAXML");
											editor.commit();

											if (!ViewPagerStyleHM.UserNameLogin
													.equals(null)) {
												settings = getSharedPreferences(
														PREFS_NAME, Context.MODE_PRIVATE);
												SharedPreferences.Editor editor1 = settings
														.edit();

												// On a first login with nothing stored, this writes
												// an empty user name and password and "0" for every
												// id.
												if (settings
														.getString(
																"LoginUserName",
																"")
														.equals("")) {
													editor1.putString(
															"LoginUserName",
															"");
													editor1.putString(
															"Password", "");
													editor1.putString(
															"LeagueId", "0");
													editor1.putString(
															"MatchId", "0");
													editor1.putString(
															"RuleId", "0");
													editor1.putString(
															"PlayerId", "0");
													editor1.putString(
															"TeamId", "0");
													editor1.putString(
															"LeagueInviteId",
															"0");
													editor1.putString(
															"RecLeagueInvitId",
															"0");
													editor1.commit();
												}

												// Trace of a first login: LoginUserName reads "", is
												// rewritten as "" above, still reads "" here, so the
												// user name and password from the database row are
												// stored through editor.
												if (LoginPage.settings
														.getString(
																"LoginUserName",
																"")
														.equals("")) {
													editor.putString(
															"LoginUserName",
															ViewPagerStyleHM.UserNameLogin);
													editor.putString(
															"Password",
															ViewPagerStyleHM.PassworLogin);
													editor.commit();
												} else {
													// Otherwise the stored account wins and replaces the
													// values just read from the database.
													ViewPagerStyleHM.UserNameLogin = settings
															.getString(
																	"LoginUserName",
																	"");
													ViewPagerStyleHM.PassworLogin = settings
															.getString(
																	"Password",
																	"");
													LeagueId = settings
															.getString(
																	"LeagueId",
																	"");
													MatchId = settings
															.getString(
																	"MatchId",
																	"");
													RuleId = settings
															.getString(
																	"RuleId",
																	"");
													PlayerId = settings
															.getString(
																	"PlayerId",
																	"");
													TeamId = settings
															.getString(
																	"TeamId",
																	"");
													LeagueInviteId = settings
															.getString(
																	"LeagueInviteId",
																	"");
													RecLeagueInvitId = settings
															.getString(
																	"RecLeagueInvitId",
																	"");
												}

												// The instance is not kept, so its effect comes only
												// from its constructor.
												new WebServiceLogin();
												ddialog.dismiss();
											}

										} else {
											// Returning login: credentials are stored only if none
											// exist yet, then every session value is loaded back
											// from preferences.
											settings = getSharedPreferences(
													PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor editor1 = settings
													.edit();
											if (settings.getString(
													"LoginUserName", "").equals(
													"")) {
												editor1.putString(
														"LoginUserName",
														ViewPagerStyleHM.UserNameLogin);
												editor1.putString("Password",
														ViewPagerStyleHM.PassworLogin);
												editor1.commit();
											}

											ViewPagerStyleHM.UserNameLogin = settings
													.getString("LoginUserName",
															"");
											ViewPagerStyleHM.PassworLogin = settings
													.getString("Password", "");
											LeagueId = settings.getString(
													"LeagueId", "");
											MatchId = settings.getString(
													"MatchId", "");
											RuleId = settings.getString(
													"RuleId", "");
											PlayerId = settings.getString(
													"PlayerId", "");
											TeamId = settings.getString(
													"TeamId", "");
											LeagueInviteId = settings
													.getString("LeagueInviteId",
															"");
											RecLeagueInvitId = settings
													.getString(
															"RecLeagueInvitId",
															"");

											new WebServiceLogin();
											ddialog.dismiss();
										}

									} else
										runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(conn,
														"Login/Password Failed.",
														Toast.LENGTH_SHORT).show();
											}
										});

								}

								// Stops managing before close so the activity does not try to
								// requery a closed cursor.
								stopManagingCursor(cursorr);
								cursorr.close();
								ddialog.dismiss();

							}
						});

						background.start();
					}

				} catch (Exception ex) {
					// Catches only failures on the click thread up to starting the worker;
					// exceptions inside the worker are not caught here.
					Toast.makeText(conn,
							" Login Problem. Please Check Internet.",
							Toast.LENGTH_SHORT).show();
				}

				finally {
					homelogin.setClickable(true);
				}

			}

		});
	}

	/**
	 * Shared preference handle, also read by other classes through this static field.
	 */
	public static SharedPreferences settings;
	public static final String PREFS_NAME = "GOPLAY";

}
