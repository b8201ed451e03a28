/*
 * Launch screen that prepares the local SQLite database and then moves to ViewPagerStyleHM.
 * onCreate publishes the context, a DBAdapter instance and the GOPLAY preferences through static
 * fields, and stores the telephony device id under "IMEI". onStart calls createDataBase when the
 * database file is missing, reads EL_APP_TBL, and then checks connectivity. With a connection it
 * starts a thread that constructs WebserviceFetchContent, sleeps, opens the pager and finishes;
 * without one it shows an alert and stays. Flurry sessions start in onStart and end in onStop.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;

public class SplashScreen extends Activity {
	public static Context con;
	TelephonyManager tm;
	public static SharedPreferences settings;
	public static final String PREFS_NAME = "GOPLAY";
	public static DBAdapter dbAdapter = null;
	static boolean exceptionflag = false;
	/**
	 * True when the database file was missing at start and createDataBase was called; static, so
	 * it can be read from elsewhere.
	 */
	static boolean firstinstance = false;
	String AppStatus = "";
	float AppVersion=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		con = this;
		FlurryAgent.onPageView();
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		tm=(TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		editor.putString("IMEI", tm.getDeviceId());

		editor.commit();
	}

	/**
	 * Keeps column 1 of the last EL_APP_TBL row as AppStatus and column 2 as AppVersion, and shows
	 * a toast when the status is M. Exceptions are printed and swallowed so the splash continues.
	 */
	private void CheckApp() {

		try {
			 
			if(!dbAdapter.getReadableDatabase().isOpen())
				dbAdapter.openDataBase();
			String queryPoint1 = "SELECT * FROM " + "EL_APP_TBL" + " ";
			Cursor cursor = dbAdapter.selectRecordsFromDB(queryPoint1, null);
			startManagingCursor(cursor);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					AppStatus = cursor.getString(1);
					AppVersion = cursor.getFloat(2);

				}
				stopManagingCursor(cursor);
				cursor.close();
				if (AppStatus.equals("M")) {
					Toast.makeText(con, "Do you want to Replace App ?", Toast.LENGTH_SHORT).show();
				} 
			} 
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	}
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}
	protected void onStart() {
		
		super.onStart();

		try {
			FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
			// Whether this file exists decides firstinstance; the path is built from the app's
			// package name.
			final File sqlite = new File("/data/data/" + con.getApplicationContext().getPackageName() + "/databases/"
					+ "FantasyCric.sqlite");
			
			if (!sqlite.exists()) {
				
				dbAdapter.createDataBase();
				firstinstance = true;
			} else {
				firstinstance = false;
			}
			

			if(!dbAdapter.getReadableDatabase().isOpen())
				dbAdapter.openDataBase();
			CheckApp();
		} catch (Exception e) {

			e.printStackTrace();
		}
		
		// Only this exact string from Util counts as offline; any other result starts the timer
		// thread.
		if (Util.getConnectivityStatusString(con).equals("Not connected to Internet")) {
			ShowAlert("No stable GPRS connection found");

		} else {
			Thread splashTimer = new Thread() {
				@Override
				public void run() {
					try {
						new WebserviceFetchContent();

						int logoTimer = 0;
						// The body ends in break, so it runs once: a single 1000 ms sleep,
						// whatever the 100 step would give.
						while (logoTimer < 1000) {
							
							sleep(1000);
							logoTimer = logoTimer + 100;
							break;
						}

						// SplashScreen.this is needed because, inside the anonymous Thread, this
						// refers to the thread.
						Intent in = new Intent(SplashScreen.this, ViewPagerStyleHM.class);
						startActivity(in);
						finish();

					} catch (InterruptedException e) {
						e.printStackTrace();
					} 
				}
			};
			splashTimer.start();
		}
	}
	

	

	private void ShowAlert(String Message) {

		new AlertDialog.Builder(con).setTitle("Validation").setMessage(Message)
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}
}
