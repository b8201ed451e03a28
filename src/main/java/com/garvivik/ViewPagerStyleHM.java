/*
 * Runs the login start screen: it shows a paged intro with a row of indicator dots, registers the
 * device for GCM push messages and saves the token, loads the locally stored user on start, and
 * checks the mobile number when the login button is clicked. onCreate finds the views and the
 * database adapter, and the static fields it fills are read later by onStart and by the listeners,
 * so onCreate must run first. onStart reads the local user and Facebook tables, then attaches the
 * help and login listeners. A full login runs on a background thread that merges stored
 * preferences with the database row, constructs WebServiceLogin, and opens RegLoginPage or
 * ViewPagerStyle1Activity depending on jsonexcp.
 */
package com.garvivik;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The state is static so the anonymous listeners and the background login thread can reach it; it
 * lives as long as the process, not as long as one activity instance.
 */
public class ViewPagerStyleHM extends FragmentActivity {

	private ViewPagerAdapterHM _adapter;
	private ViewPager _mViewPager;

	/**
	 * Created on each full login click and dismissed either by the background thread before it
	 * starts the next activity or by the click handler's catch.
	 */
	public ProgressDialog dialog;
	static Button login, help, register, fb_connect;

	public static final String PREFS_NAME = "GOPLAY";

	static Context con;
	static String mobilenum;
	static EditText editmobilenumber;
	TextView mobilenumber;
	SharedPreferences settings1;
	public static DBAdapter dbAdapter;
	public static String MobileNum = "";
	public static String UserNameLogin = "";
	public static String PassworLogin = "";
	public static String FbUserIdLogin = "";
	/**
	 * jsonexcp picks the screen after WebServiceLogin: true leads to RegLoginPage, false to
	 * ViewPagerStyle1Activity. The login thread polls logincmplete and waits while it is false.
	 */
	static boolean jsonexcp = false, facebooklogin = false,
			logincmplete = false;
	/**
	 * These ids start as "0" but are overwritten during login from the PREFS_NAME preferences,
	 * where a missing key gives "" instead.
	 */
	static String FacebookUserName = "", UserName = "", LeagueId = "0",
			MatchId = "0", RuleId = "0", PlayerId = "0", TeamId = "0",
			LeagueInviteId = "0", RecLeagueInvitId = "0";
	String fbNamechk = "";
	String fbusername = "";
	/**
	 * onCreate points this at the "SGoPlay" file, but the login thread reassigns it to PREFS_NAME.
	 * Because it is static, the file it refers to depends on whether a login has run since the
	 * last onCreate.
	 */
	static SharedPreferences settings;
	TextView livetext, livetext1;
	public boolean isclick1 = false;
	int PrevSel;
	int width = 0;
	/**
	 * Eight drawable ids. Only the length of this array is used here, to set how many indicator
	 * dots onPageSelected draws.
	 */
	static Integer[] dyn = { R.drawable.hwpo, R.drawable.hwp1,
			R.drawable.hwp2, R.drawable.hwp3, R.drawable.hwp4,
			R.drawable.hwp5, R.drawable.hwp6, R.drawable.hwp7 };

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// finish() does not return early, so the rest of onCreate still runs. An activity finished
		// inside onCreate goes on to onDestroy without reaching onStart.
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
		}
		setContentView(R.layout.mainhm);
		// The listeners and the login thread use this static context to build intents and toasts
		// and to open preferences.
		con = this;

		FlurryAgent.onPageView();

		login = (Button) findViewById(R.id.goplaylog);
		help = (Button) findViewById(R.id.help);
		editmobilenumber = (EditText) findViewById(R.id.editmobilenumlogin);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		settings1 = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		dbAdapter = DBAdapter.getDBAdapterInstance(con);

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();

		// ========================GCM Registration=======================
		checkNotNull("http://localhost", "SERVER_URL");
		checkNotNull("YOUR_GCM_SENDER_ID", "SENDER_ID");
		// Make sure the device has the proper dependencies.
		GCMRegistrar.checkDevice(this);
		// Make sure the manifest was properly set.
		GCMRegistrar.checkManifest(this);
		// Receives the display-message broadcast while the activity exists; onDestroy unregisters
		// it.
		registerReceiver(mHandleMessageReceiver, new IntentFilter(
				"com.google.android.gcm.demo.app.DISPLAY_MESSAGE"));
		final String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {
			// Device is already registered on GCM, check server.
			if (GCMRegistrar.isRegisteredOnServer(this)) {
				// Skips registration.
			} else {
				// Try to register again, but not on the UI thread.
				// The task is cancelled in onDestroy().
				final Context context = this;
				// Server registration does network I/O, so it runs off the UI thread.
				// onPostExecute clears the field, so after the task ends onDestroy finds nothing
				// to cancel.
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						boolean registered = ServerUtilities.register(context,
								regId);
						// Registration with the app server failed, so
						// unregister from GCM; it is retried on the next start.
						if (!registered) {
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
			}
		}
		// This is the id read before any register call. Registration finishes asynchronously, so
		// on a first run the stored "mDevicetoken" is the empty string.
		mDevicetoken = regId;
		SharedPreferences.Editor editor1 = settings1.edit();
		editor1.putString("mDevicetoken", mDevicetoken);
		editor1.commit();
		String strSelectQuery = "";
		// Any paid user row copies PayStatus=Y into the "SGoPlay" file. Nothing here ever writes
		// any other value.
		strSelectQuery = "SELECT  PayStatus from EL_USER_TBL where PayStatus='Y'";
		Cursor cursorr = dbAdapter.selectRecordsFromDB(strSelectQuery, null);
		// Failures while reading this cursor are only logged and do not stop onCreate.
		try {
			startManagingCursor(cursorr);
			int usercountcheck = cursorr.getCount();
			if (usercountcheck > 0) {
				SharedPreferences.Editor editor2 = settings.edit();
				editor2.putString("PayStatus", "Y");
				editor2.commit();
			}
			stopManagingCursor(cursorr);
			cursorr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must run before setTab, which attaches its listener to the _mViewPager created here.
		setUpView();
		try {
			setTab();
		} catch (Exception err) {
			 
		}
	}

	/**
	 * The exception message is the error_config string formatted with the setting's name.
	 */
	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(getString(R.string.error_config,
					name));
		}
	}

	/**
	 * Each page change rebuilds the indicator row so that it highlights the selected page.
	 */
	private void setTab() {
		this._mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int position) {

					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageSelected(int position) {

						TableLayout DynamicLayout;

						TableRow row;
						try {
							DynamicLayout = (TableLayout) findViewById(R.id.crazolindi_table);
							if (DynamicLayout.getChildCount() > 0) {
								// Clearing the table first keeps it to exactly one row of dots
								// instead of adding another row on every swipe.
								DynamicLayout.removeAllViews();
								System.gc();
							}
							row = new TableRow(con);
							TextView[] t1 = new TextView[dyn.length];
							// Example: with eight entries and position 2, dot 2 gets
							// circle_selected1 and the other seven get circle_unselected1.
							for (int current = 0; current < dyn.length; current++) {
								if (current == position) {
									t1[current] = new TextView(con);
									t1[current].setBackgroundResource(R.drawable.circle_selected1);
									row.addView(t1[current]);
								} else {
									t1[current] = new TextView(con);
									t1[current].setBackgroundResource(R.drawable.circle_unselected1);
									row.addView(t1[current]);
								}
							}
							// An empty field gets this hint text and a 30-character limit. The
							// login handler treats any text containing "Your" as empty.
							if (editmobilenumber.getText().toString()
									.equals("")) {
								InputFilter[] FilterArray = new InputFilter[1];
								FilterArray[0] = new InputFilter.LengthFilter(
										30);
								editmobilenumber.setFilters(FilterArray);
								editmobilenumber.setText("Your mobile number.");
							}
							DynamicLayout.addView(row,
									new TableLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT));
							// Passes the new page index to LayoutOneHM.
							LayoutOneHM.setimage(position);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void setUpView() {
		_mViewPager = (ViewPager) findViewById(R.id.viewPager);
		_adapter = new ViewPagerAdapterHM(ViewPagerStyleHM.this,
				getSupportFragmentManager());
		_mViewPager.setAdapter(_adapter);
		// The page listener is attached later in setTab, so this first selection does not trigger
		// onPageSelected.
		_mViewPager.setCurrentItem(0);
	}

	/**
	 * Ends the Flurry session that onStart opens, so the two calls come in pairs across visible
	 * periods.
	 */
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(ViewPagerStyleHM.this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(ViewPagerStyleHM.this,
				"YOUR_FLURRY_API_KEY");
		try {
			// If dbAdapter is null, the equals call itself throws, and the catch fetches the
			// instance. The database is then reopened if it was closed.
			if (dbAdapter.equals(null)) {
				dbAdapter = DBAdapter.getDBAdapterInstance(con);
			}
		} catch (Exception e) {
			dbAdapter = DBAdapter.getDBAdapterInstance(con);
		}
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}

		String strSelectQuery = "";
		// Only the first row is read. The getString indexes below depend on this column order:
		// Mobile, UserName, Password, ID, PayStatus.
		strSelectQuery = "SELECT Mobile,UserName,Password,ID,PayStatus From EL_USER_TBL";
		Cursor cursorr = dbAdapter
				.selectRecordsFromDB(strSelectQuery, null);
		// The login listener created later in this same onStart captures this count. A count of
		// zero routes a login click to RegLoginPage.
		int usercountcheck = cursorr.getCount();
		try {
			if (usercountcheck > 0) {
				if (cursorr.moveToNext()) {
					MobileNum = cursorr.getString(0);
					UserNameLogin = cursorr.getString(1);
					PassworLogin = cursorr.getString(2);
					// Once a stored user exists, the number is shown and the field is locked.
					editmobilenumber.setText(MobileNum);
					editmobilenumber.setEnabled(false);
					SharedPreferences.Editor editor = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE).edit();
					// parseInt throws on a non-numeric ID. The empty catch then skips the rest of
					// this try block.
					editor.putInt("USERID",
							Integer.parseInt(cursorr.getString(3)));
					// The stored match id goes back to 0 on every start.
					editor.putInt("MatchID", 0);
					editor.commit();
				}

			}
			stopManagingCursor(cursorr);
			cursorr.close();
		} catch (Exception e) {
		}
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}

		String strSelectQuery1 = "";
		strSelectQuery1 = "SELECT FbUserId From EL_FBAPP_TBL";
		Cursor cursorr1 = dbAdapter
				.selectRecordsFromDB(strSelectQuery1, null);
		int usercountcheck1 = cursorr1.getCount();
		// FbUserIdLogin is static and assigned only on a hit, so it keeps any earlier value when
		// the table is empty.
		if (usercountcheck1 > 0 && cursorr1.moveToNext()) {
			FbUserIdLogin = cursorr1.getString(0);
		}
		cursorr1.close();
		// Both branches open TermnCondition. Only the GPRS extra differs: YES when the
		// reachability check passed, NO otherwise.
		help.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isGPRSWorking("http://www.google.co.in/") == true) {
					Bundle extras = new Bundle();
					extras.putString("GPRS", "YES");
					Intent in = new Intent(con, TermnCondition.class);
					in.putExtras(extras);
					startActivity(in);
				} else {
					Bundle extras = new Bundle();
					extras.putString("GPRS", "NO");
					Intent in = new Intent(con, TermnCondition.class);
					in.putExtras(extras);
					startActivity(in);
				}
			}
		});

		login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled while the click is handled, and each validation
				// failure turns it back on before returning.
				login.setClickable(false);
				mobilenum = editmobilenumber.getText().toString();
				// The checks run in order. For example, "0123456789" fails the first check despite
				// having ten digits, and "98765" fails the length check.
				if (mobilenum.startsWith("0")) {
					Toast toast = Toast.makeText(con,
							"Mobile Number Can Not start with 0 .",
							Toast.LENGTH_SHORT);
					toast.show();
					login.setClickable(true);
					return;
				} else if (mobilenum.equals("") || mobilenum.contains("Your")) {
					Toast toast = Toast.makeText(con,
							"Mobile Number Can Not Be Empty.",
							Toast.LENGTH_SHORT);
					toast.show();
					login.setClickable(true);
					return;
				} else if (mobilenum.length() < 10) {
					Toast toast = Toast.makeText(con,
							"Mobile Number Can Not Be less than 10 digit.",
							Toast.LENGTH_SHORT);
					toast.show();
					login.setClickable(true);
					return;
				} else if (usercountcheck <= 0) {
					login.setClickable(true);
					Intent in = new Intent(con, RegLoginPage.class);
					startActivity(in);
				} else if (FbUserIdLogin.equals("")) {
					Intent in = new Intent(con, Facebookcustompage.class);
					startActivity(in);
				} else {
					login.setClickable(false);
					try {
						dialog = new ProgressDialog(con);
						dialog.setMessage("Loading...");
						dialog.show();
						// The reachability check runs inside the click handler. When it fails, the
						// user goes straight to ViewPagerStyle1Activity without a server login.
						if (isGPRSWorking("http://www.google.co.in/") == true) {
							// The database read and the login wait run here so that the polling
							// sleep does not block the UI thread.
							Thread background = new Thread(new Runnable() {
								@Override
								public void run() {
									String strSelectQuery = "";
									if (!LayoutOneHM.dbAdapter.getReadableDatabase()
											.isOpen()) {
										LayoutOneHM.dbAdapter.openDataBase();
									}
									strSelectQuery = "SELECT Password,Mobile,UserName From EL_USER_TBL";
									Cursor cursorr = LayoutOneHM.dbAdapter
											.selectRecordsFromDB(
													strSelectQuery, null);
									cursorr.getCount();
									// Only the first user row is checked. Its password is compared
									// with the PassworLogin value that onStart loaded from the
									// same table.
									if (cursorr.moveToNext()) {
										if (cursorr.getString(0).equals(
												PassworLogin)) {
											UserNameLogin = cursorr.getString(2);
											PassworLogin = cursorr.getString(0);
											MobileNum = cursorr.getString(1);


											SplashScreen.settings = con.getSharedPreferences(
													PREFS_NAME, Context.MODE_PRIVATE);
											SharedPreferences.Editor editor = SplashScreen.settings
													.edit();
											// A non-empty DATAXML marks that an earlier login has
											// already run. The else branch below handles the first
											// login and writes that marker.
											if (!SplashScreen.settings.getString("DATAXML",
													"").equals("")) {
												settings = con
														.getSharedPreferences(
																PREFS_NAME, Context.MODE_PRIVATE);
												SharedPreferences.Editor editor1 = settings
														.edit();
												// The database credentials are saved only when no
												// login name is stored yet. They are then read back,
												// so saved values take precedence over the database
												// row.
												if (settings.getString(
														"LoginUserName", "")
														.equals("")) {
													editor1.putString(
															"LoginUserName",
															UserNameLogin);
													editor1.putString(
															"Password",
															PassworLogin);
													editor1.commit();
												}
												UserNameLogin = settings
														.getString(
																"LoginUserName",
																"");
												PassworLogin = settings
														.getString("Password",
																"");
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
														.getString(
																"LeagueInviteId",
																"");
												RecLeagueInvitId = settings
														.getString(
																"RecLeagueInvitId",
																"");
												new WebServiceLogin();
												// Polls every 500 ms until logincmplete becomes
												// true. An interrupt also ends the wait by setting
												// the flag.
												while (logincmplete == false) {
													try {
														Thread.sleep(500);
													} catch (InterruptedException e) {
														logincmplete = true;
														e.printStackTrace();
													}
												}
												// The flag is reset so the next attempt starts
												// clean. Either way the dialog is dismissed before
												// the next activity starts.
												if (jsonexcp == true) {
													jsonexcp = false;
													login.setClickable(true);
													Intent in = new Intent(
															con,
															RegLoginPage.class);
													System.gc();
													dialog.dismiss();
													con.startActivity(in);
												} else {
													login.setClickable(true);
													Intent in = new Intent(
															con,
															ViewPagerStyle1Activity.class);
													System.gc();
													dialog.dismiss();
													con.startActivity(in);
												}
											} else {
												editor.putString("DATAXML",
														"DATAXML");
												editor.commit();
												if (!UserNameLogin
														.equals(null)) {
													settings = con
															.getSharedPreferences(
																	PREFS_NAME,
																	Context.MODE_PRIVATE);
													SharedPreferences.Editor editor1 = settings
															.edit();
													// On a first login this writes an empty name and
													// password and "0" ids to PREFS_NAME, which is the
													// same file the editor from SplashScreen.settings
													// writes to.
													if (settings.getString(
															"LoginUserName", "")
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
													// Right after the defaults above, the name is still
													// empty, so a first login stores the database name
													// and password through the other editor. The else
													// branch runs only when a name was saved earlier.
													if (settings.getString(
															"LoginUserName", "")
															.equals("")) {
														editor.putString(
																"LoginUserName",
																UserNameLogin);
														editor.putString(
																"Password",
																PassworLogin);
														editor.commit();
													} else {
														UserNameLogin = settings
																.getString(
																		"LoginUserName",
																		"");
														PassworLogin = settings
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
													// In this branch jsonexcp is read right after
													// construction, without the logincmplete wait used
													// above.
													new WebServiceLogin();

													if (jsonexcp == true) {
														jsonexcp = false;
														Intent in = new Intent(
																con,
																RegLoginPage.class);
														System.gc();
														dialog.dismiss();
														con.startActivity(in);
													} else {
														Intent in = new Intent(
																con,
																ViewPagerStyle1Activity.class);
														System.gc();
														dialog.dismiss();
														con.startActivity(in);
													}
												}
											}
										} else {
											// The toast and the button change are posted to the UI
											// thread. The dialog dismissal and the RegLoginPage
											// start follow on this thread.
											runOnUiThread(new Runnable() {
												public void run() {
											Toast toast = Toast.makeText(con,
													"Login/Password Failed.",
													Toast.LENGTH_SHORT);
											toast.show();
											login.setClickable(true);
												}
											});
											Intent in = new Intent(con,
													RegLoginPage.class);
											System.gc();
											dialog.dismiss();
											con.startActivity(in);
										}
									}
									stopManagingCursor(cursorr);
									cursorr.close();
								}
							});
							background.start();
						} else {
							login.setClickable(true);
							Intent in = new Intent(con,
									ViewPagerStyle1Activity.class);
							con.startActivity(in);
						}
					} catch (Exception e) {
						login.setClickable(true);
						dialog.dismiss();
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Reads the "message" extra of each broadcast but does not keep the value.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras().getString("message");
		}
	};

	/**
	 * Not null only while the server registration task is pending.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRegisterTask != null) {
			// Cancels with interruption allowed. Exceptions from unregistering the receiver or
			// from GCM cleanup are only logged.
			mRegisterTask.cancel(true);
		}
		try
		{
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Also saved under "mDevicetoken" in the PREFS_NAME preferences during onCreate.
	 */
	private String mDevicetoken;

	/**
	 * Sends a HEAD request and reports true only when Util.responseCode gives 200.
	 * setFollowRedirects is static and turns off redirects for every HttpURLConnection in the
	 * process, so a redirect response counts as false. Any exception also yields false.
	 */
	public boolean isGPRSWorking(String url) {

		boolean success = false;
		try {
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(url)
					.openConnection();
			con.setRequestMethod("HEAD");
			if (Util.responseCode(con) == HttpURLConnection.HTTP_OK) {
				success = true;
			}
			else
			{
				success = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

}
