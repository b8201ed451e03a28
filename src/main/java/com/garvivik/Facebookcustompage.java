/*
 * Shows a start screen that lets the user sign in with Facebook or continue without it, then
 * routes to the pager screen or the login page, or finishes. The Facebook path authorizes, stores
 * the token, fetches the "me" profile asynchronously, waits for the name, then a background thread
 * saves the profile to preferences and EL_FBAPP_TBL, calls WebServiceLogin, waits on logincmplete
 * and checks EL_USER_TBL. The other path runs LongOperation, which calls WebServiceLogin and
 * checks EL_APP_TBL. The two paths share state through static fields (dialog, preferences, ids,
 * flags), and onCreate must run before onStart because the listeners attach to buttons found in
 * onCreate.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.AsyncFacebookRunner.RequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are static, so their values outlive this activity and the public ones are visible to
 * other classes in the package.
 */
public class Facebookcustompage extends Activity {
	public static Facebook facebookClient;
	public static SharedPreferences settings;
	public static ProgressDialog dialog1;
	public static Context conn;
	/**
	 * Checked after the login call has been made; each path resets it to false once it has
	 * rerouted to the login page.
	 */
	public static boolean facebookloginfailed = false;
	static boolean newuser = false;
	Button facebookallow, facebooklater;
	/**
	 * Set on any failure in the Facebook path; onError sets and clears it at once.
	 */
	public static boolean exceptionflag = false;
	static String Accesstoken = "";
	/**
	 * Polled every 500 ms by the background thread in fectdata; an interrupt there also sets it to
	 * end the wait.
	 */
	static boolean logincmplete = false;
	public static final String PREFS_NAME = "GOPLAY";
	static String FacebookUserName = "", UserName = "";
	/**
	 * The ids below default to "0" when loaded in onCreate but to "" when reloaded in fectdata and
	 * the profile callback.
	 */
	static String LeagueId = "0";
	static String MatchId = "0";
	static String RuleId = "0";
	static String PlayerId = "0";
	static String TeamId = "0";
	static String LeagueInviteId = "0";
	static String RecLeagueInvitId = "0";
	/**
	 * Set when the profile JSON fails to parse and read in that callback's finally block, which
	 * then resets it.
	 */
	boolean jsonexcp = false;
	/**
	 * Stays empty until the profile request succeeds; onComplete sleeps in a loop until it
	 * changes.
	 */
	String fbNamechk = "";
	/**
	 * Holds the "id" value from the profile response and is written as both FBUserName and
	 * FbUserId.
	 */
	String fbusernameid = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView, and its layout set
		// only after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.facebookcustom);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.startmain);

		conn = this;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// finish() does not return early, so the rest of onCreate still runs when the EXIT extra
		// is true.
		if (this.getIntent().getBooleanExtra("EXIT", false)) {
			this.finish();
		}

		new CustomWebView(conn);

		facebookallow = (Button) findViewById(R.id.facebookallow);
		facebooklater = (Button) findViewById(R.id.facebooklater);

		final TextView tthead = (TextView) this.findViewById(R.id.singlespinner);
		tthead.setTextColor(Color.WHITE);
		tthead.setText("Welcome " + ViewPagerStyleHM.UserNameLogin);
		// Writes the DATAXML marker the first time this screen is created; onComplete later reads
		// the same key.
		SplashScreen.settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor1 = SplashScreen.settings.edit();
		String xmlcheck = SplashScreen.settings.getString("DATAXML", "");
		if (xmlcheck.equals("")) {
			editor1.putString("DATAXML", "DATAXML");
			editor1.commit();
		}
		settings = conn.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		settings.edit();
		// Loads the cached identity and ids into the static fields; missing id keys come back as
		// "0".
		FacebookUserName = settings.getString("FBUserName", "");
		UserName = settings.getString("UserName", "");
		LeagueId = settings.getString("LeagueId", "0");
		MatchId = settings.getString("MatchId", "0");
		RuleId = settings.getString("RuleId", "0");
		PlayerId = settings.getString("PlayerId", "0");
		TeamId = settings.getString("TeamId", "0");
		LeagueInviteId = settings.getString("LeagueInviteId", "0");
		RecLeagueInvitId = settings.getString("RecLeagueInvitId", "0");
		// Passing null removes every pending callback and message on that shared handler.
		if (ViewPagerStyle1Activity.hand != null)
			ViewPagerStyle1Activity.hand.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Dismisses the shared progress dialog when the screen leaves the foreground; a
			// failure to dismiss is only logged.
			if (dialog1 != null) {
				dialog1.dismiss();

			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session that onStart opens, so every start has a matching stop.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();

		/** Continue without Facebook login **/
		facebooklater.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					dialog1 = new ProgressDialog(conn);
					dialog1.setCancelable(false);
					dialog1.setMessage("Loading...");
					dialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					dialog1.setProgress(0);

					// Only this exact status string counts as offline; any other value is treated
					// as connected and starts LongOperation.
					if (Util.getConnectivityStatusString(conn).equals("Not connected to Internet")) {
						ShowAlert("No stable GPRS connection found");
					} else {
						dialog1.show();
						// The dialog is shown first; LongOperation dismisses it when its
						// background work ends.
						new LongOperation().execute("");
					}
				} catch (Exception e) {
					if (dialog1 != null) {
						dialog1.dismiss();
					}
					e.printStackTrace();
				}
			}
		});

		facebookallow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				/** Invoke Facebook login **/

				FacebookAuth();

			}

			// Builds a new client on every tap; the button is made unclickable during authorize
			// and made clickable again in finally, whether or not authorize threw.
			private void FacebookAuth() {
				try {
					facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");
					facebookallow.setClickable(false);
					// The permissions go in as one array element holding a comma-separated list,
					// with activity code -1.
					facebookClient.authorize(Facebookcustompage.this,
							new String[] { "user_photos,publish_checkins,publish_actions,publish_stream" }, -1,
							new DialogListener() {
								@Override
								public void onCancel() {
								}

								@Override
								public void onComplete(Bundle values) {
									try {
										// The token is saved to preferences before the profile is
										// requested, so it is stored even if the profile fails.
										Accesstoken = facebookClient.getAccessToken();
										SplashScreen.settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

										Editor editor = SplashScreen.settings.edit();
										editor.putString("Accesstoken", Accesstoken);
										editor.commit();
										// Both branches request the profile; only the DATAXML
										// check decides whether newuser is set and the marker
										// written.
										String xmlcheck = SplashScreen.settings.getString("DATAXML", "");
										if (xmlcheck.equals("")) {
											newuser = true;
											getProfileInformation();
											editor.putString("DATAXML", "DATAXML");
											editor.commit();
										} else {
											getProfileInformation();
										}
										// Wait until the profile request has delivered the user name
										while (fbNamechk.equals("")) {
											// fbNamechk is set only by the profile onComplete; the
											// other listener callbacks leave it empty, and this
											// loop keeps waiting.
											Thread.sleep(500);
										}
										fectdata();

									} catch (Exception e) {
										// Any exception in this flow sets exceptionflag and sends
										// the user to RegLoginPage.
										exceptionflag = true;
										Intent in = new Intent(Facebookcustompage.this, RegLoginPage.class);
										System.gc();
										startActivity(in);
										e.printStackTrace();
									}
								}

								// Shows a new progress dialog on the calling thread, then does the
								// preference, database and login work on a plain background
								// thread.
								private void fectdata() {
									/** Loading Data For Entry into Db */

									dialog1 = new ProgressDialog(conn);
									dialog1.setCancelable(false);
									dialog1.setMessage("Loading...");
									dialog1.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
									dialog1.setProgress(0);
									dialog1.show();
									Thread background = new Thread(new Runnable() {
										public void run() {

											settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

											Editor editor = settings.edit();
											// Seeds preferences only when no Facebook id is stored
											// yet; then the ids are reset to "0", matching the
											// profile callback's first case.
											if (settings.getString("FBUserName", "").equals("")) {
												editor.putString("UserName", fbNamechk);
												editor.putString("FBUserName", fbusernameid);
												editor.putString("LeagueId", "0");
												editor.putString("MatchId", "0");
												editor.putString("RuleId", "0");
												editor.putString("PlayerId", "0");
												editor.putString("TeamId", "0");
												editor.putString("LeagueInviteId", "0");
												editor.putString("RecLeagueInvitId", "0");
												editor.commit();
											}

											settings = conn.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
											settings.edit();
											FacebookUserName = settings.getString("FBUserName", "");
											UserName = settings.getString("UserName", "");
											// The empty default applies only if a key is missing;
											// after the seeding above the ids read back as "0".
											LeagueId = settings.getString("LeagueId", "");
											MatchId = settings.getString("MatchId", "");
											RuleId = settings.getString("RuleId", "");
											PlayerId = settings.getString("PlayerId", "");
											TeamId = settings.getString("TeamId", "");
											LeagueInviteId = settings.getString("LeagueInviteId", "");
											RecLeagueInvitId = settings.getString("RecLeagueInvitId", "");

											try {
												// The database is reopened if it was closed, because
												// the insert below needs it open.
												if (!ViewPagerStyleHM.dbAdapter.getReadableDatabase().isOpen()) {
													// database is
													// closed, need to open it
													ViewPagerStyleHM.dbAdapter.openDataBase();
												}

												ContentValues ConfigValues = new ContentValues();
												// One row per login holds the profile name and id in
												// EL_FBAPP_TBL.
												ConfigValues.put("FbUserName", fbNamechk);
												ConfigValues.put("FbUserId", fbusernameid);
												ViewPagerStyleHM.dbAdapter.insertRecordsInDB("EL_FBAPP_TBL", null, ConfigValues);

												ViewPagerStyleHM.facebooklogin = true;
												dialog1.setProgress(0);
												new WebServiceLogin(); // Webservice call for check login credentials
												while (!logincmplete) {
													try {
														Thread.sleep(500);
													} catch (InterruptedException e) {
														logincmplete = true;
														e.printStackTrace();
													}
												}
											} catch (Exception e) {
												exceptionflag = true;
												if (dialog1 != null) {
													dialog1.dismiss();
												}
												e.printStackTrace();
											}
											// The failure flag picks the route: true goes to
											// RegLoginPage, false goes to the EL_USER_TBL check.
											if (facebookloginfailed) {
												facebookloginfailed = false;
												Intent in = new Intent(Facebookcustompage.this, RegLoginPage.class);
												startActivity(in); // redirected  into Login screen
												if (dialog1 != null) {
													dialog1.dismiss();
												}
											}
											else {

												Cursor cursorrcount;
												// With one or more user rows the pager activity
												// starts; with zero rows this activity just finishes
												// and no new screen opens.
												cursorrcount = ViewPagerStyleHM.dbAdapter.selectRecordsFromDB(
														"Select * From EL_USER_TBL", null);
												// The cursor stops being managed before it is
												// closed, so the activity no longer tracks a closed
												// cursor.
												startManagingCursor(cursorrcount);
												if (cursorrcount.getCount() > 0) {
													stopManagingCursor(cursorrcount);
													cursorrcount.close();
													Intent in = new Intent(Facebookcustompage.this,
															ViewPagerStyle1Activity.class);
													startActivity(in);
												} else {
													stopManagingCursor(cursorrcount);
													cursorrcount.close();
													finish();
												}

												if (dialog1 != null) {
													dialog1.dismiss();
												}
											}
										}
									});
									background.start();

								}

								// Sends an asynchronous "me" request; its onComplete runs on a
								// background thread and reads "name" and "id" from the JSON.
								public void getProfileInformation() {
									AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebookClient);
									mAsyncRunner.request("me", new RequestListener() {
										@Override
										public void onComplete(String response, Object state) {

											try {
												// process the response here:
												// (executed in background
												// thread)
												JSONObject json = new JSONObject(response);
												final String name = json.getString("name");
												final String username = json.getString("id");
												// The fields are set before work is posted to the UI
												// thread, so the waiting loop in onComplete can move
												// on at once.
												fbNamechk = name;
												fbusernameid = username;
												runOnUiThread(new Runnable() {
													public void run() {
														if (!name.equals(null)) {
															// Storing Facebook
															// UserName into The
															// Shared Preference

															settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

															Editor editor = settings.edit();
															// There are three cases: no stored id seeds
															// everything; a stored id but empty UserName fills
															// only the name and id; both stored loads the cached
															// values into the static fields.
															if (settings.getString("FBUserName", "").equals("")) {
																editor.putString("UserName", name);
																editor.putString("FBUserName", username);
																editor.putString("LeagueId", "0");
																editor.putString("MatchId", "0");
																editor.putString("RuleId", "0");
																editor.putString("PlayerId", "0");
																editor.putString("TeamId", "0");
																editor.putString("LeagueInviteId", "0");
																editor.putString("RecLeagueInvitId", "0");
																editor.commit();
															} else {
																if (settings.getString("UserName", "").equals("")) {
																	editor.putString("UserName", name);
																	editor.putString("FBUserName", username);
																	editor.commit();
																} else {
																	FacebookUserName = settings.getString("FBUserName", "");
																	UserName = settings.getString("UserName", "");
																	LeagueId = settings.getString("LeagueId", "");
																	MatchId = settings.getString("MatchId", "");
																	RuleId = settings.getString("RuleId", "");
																	PlayerId = settings.getString("PlayerId", "");
																	TeamId = settings.getString("TeamId", "");
																	LeagueInviteId = settings.getString("LeagueInviteId", "");
																	RecLeagueInvitId = settings.getString("RecLeagueInvitId", "");
																}
															}
														}
													}

												});

											} catch (JSONException e) {
												// A parse failure leads to the finally block, which
												// shows a toast, logs out, finishes and ends the
												// process.
												jsonexcp = true;
											} finally {
												if (jsonexcp) {
													jsonexcp = false;

													try {
														if (Facebookcustompage.this.equals(null)
																|| Facebookcustompage.this.equals("null")) {
															conn = Facebookcustompage.this;
														}

														runOnUiThread(new Runnable() {
															public void run() {
																Toast.makeText(Facebookcustompage.this,
																		"Facebook Login Problem Restart Your Application.",
																		Toast.LENGTH_SHORT).show();
															}
														});
														// Logout can throw MalformedURLException or
														// IOException; both are only logged, and the process
														// is then not ended.
														facebookClient.logout(Facebookcustompage.this);
														finish();
														int pid = android.os.Process.myPid();
														android.os.Process.killProcess(pid);
														int pid1 = android.os.Process.myPid();
														android.os.Process.killProcess(pid1);

													} catch (MalformedURLException e) {
														e.printStackTrace();
													} catch (IOException e) {
														e.printStackTrace();
													}
												}
											}
										}

										// These error callbacks do nothing, so a failed request
										// leaves fbNamechk empty.
										@Override
										public void onIOException(IOException e, Object state) {
										}

										@Override
										public void onFileNotFoundException(FileNotFoundException e, Object state) {
										}

										@Override
										public void onMalformedURLException(MalformedURLException e, Object state) {
										}

										@Override
										public void onFacebookError(FacebookError e, Object state) {
										}
									});
								}

								// Shows an OK-only alert on an authorization dialog error; the
								// flag is set and cleared within the same call.
								@Override
								public void onError(DialogError e) {
									exceptionflag = true;

									if (exceptionflag) {
										exceptionflag = false;
										new AlertDialog.Builder(conn)
												.setMessage("Network connection Problem or facebook Blocked")
												.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface paramDialogInterface,
															int paramInt) {

													}
												}).show();
									}
								}

								// A Facebook error only shows a short toast; no state is reset and
								// no screen changes.
								@Override
								public void onFacebookError(FacebookError e) {
									Toast.makeText(conn, "Facebook Login Problem Restart Your Application.",
											Toast.LENGTH_SHORT).show();
								}

							});

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					facebookallow.setClickable(true);
				}
			}

		});
	}

	/**
	 * The Close button has an empty handler; the builder dismisses the dialog on any button press.
	 */
	private void ShowAlert(String Message) {
		new AlertDialog.Builder(conn).setTitle("Validation")
				.setMessage(Message)
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Handles the path without Facebook: all the work is in doInBackground, and the pre, progress
	 * and post hooks are empty.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			// Sets the same facebooklogin flag as the Facebook path before making the login call.
			ViewPagerStyleHM.facebooklogin = true;
			dialog1.setProgress(0);
			new WebServiceLogin(); // Webservice call for check login credentials

			Cursor cursorrcount;

			// With one or more EL_APP_TBL rows the pager activity starts; with zero rows the
			// activity finishes, and if the login failed the UI thread shows a toast and opens
			// RegLoginPage.
			cursorrcount = ViewPagerStyleHM.dbAdapter.selectRecordsFromDB("Select ID From EL_APP_TBL", null);
			startManagingCursor(cursorrcount);
			if (cursorrcount.getCount() > 0) {
				stopManagingCursor(cursorrcount);
				cursorrcount.close();
				Intent in = new Intent(Facebookcustompage.this, ViewPagerStyle1Activity.class);
				startActivity(in);
			} else {
				stopManagingCursor(cursorrcount);
				cursorrcount.close();
				runOnUiThread(new Runnable() {
					public void run() {
						if (facebookloginfailed) {
							Toast.makeText(Facebookcustompage.this,
									"Internet connection failed. Please check your network", Toast.LENGTH_SHORT)
									.show();
							facebookloginfailed = false;
							Intent in = new Intent(Facebookcustompage.this, RegLoginPage.class);
							if (dialog1 != null) {
								dialog1.dismiss();
							}
							startActivity(in);
						}

					}
				});

				// finish() runs right after the runnable is posted, so the redirect above is
				// started from an activity that is already finishing.
				finish();
			}
			// The dialog is dismissed here on both branches; the failure branch may also dismiss
			// it on the UI thread.
			if (dialog1 != null) {
				dialog1.dismiss();
			}

			// The result is always null, and onPostExecute ignores it.
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String result) {

		}
	}

}
