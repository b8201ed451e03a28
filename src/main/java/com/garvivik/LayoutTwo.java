/*
 * Shows the current-match screen. It has a spinner of live matches, or of the next upcoming match
 * with a countdown, and a date header. Three toggled panels list the user's per-player points, a
 * batting and bowling scorecard for one chosen team, and the friends' standing for the match.
 * Panel data is read from the local database through the static DBAdapter, and
 * WebServiceFetchLeaguePoints, WebServiceFetchMatchStanding and WebServiceFetchScoreCard objects
 * are constructed to refresh it. State is shared through the "SGoPlay" preferences (MatchID,
 * LeagueID, USERID, PayStatus, TryPayStatus, visibilitycount) and through static fields, several
 * of them public. newInstance must run before the view is created; onCreateView then fills the
 * spinner, onStart wires buttons and the pay gate, and a Handler refreshes every 30 seconds until
 * onDestroyView removes it.
 */
package com.garvivik;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * The class-level suppression covers the many SimpleDateFormat objects built below with the
 * default locale instead of an explicit one.
 */
@SuppressLint("SimpleDateFormat")
public class LayoutTwo extends Fragment {
	/**
	 * These six vectors, with countries and playersstatus, are rebuilt by GameStart and read by
	 * index in fillCountryTable. Index 0 holds the heading row: the team summary, "-", "R", "B",
	 * "4s" and "6s". Each later index holds one batting row, so the vectors are meant to grow in
	 * step.
	 */
	Vector abbreviations;
	Vector balls;
	Vector countries;
	Vector playersstatus;
	Vector fours;
	Vector sixs;
	// Refreshes points, match standing and scorecard every 30 seconds.
	private final Runnable m_Runnable = new Runnable() {
		public void run() {
			try {
				// The next run is posted before any work is done. If the refresh below throws, for
				// example because getActivity() returns null once the fragment is detached, the
				// catch only logs it and the 30-second cycle keeps going.
				hand.postDelayed(m_Runnable, 30000);
				// The Handler was created on the main thread in onCreateView, so this already runs
				// there. runOnUiThread then executes the block at once rather than queuing it.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The points list is only redrawn while pointscreenflag is true. The
						// standing click handler clears the flag while it waits for a points
						// fetch. The standing table is redrawn on every tick.
						if (pointscreenflag) {
							fillCountryTable1();
						}
						fillCountryTableMATCHSTANDING();
						// This is also already on the UI thread, so the scorecard redraw happens
						// right after the standing in the same pass. It only happens while the
						// scorecard flag is set.
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (LayouttwoScoreCardStandingscreenflag) {
									GameStart();
								}
							}
						});
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Factory that must be used before the fragment is shown. It stores the context in a static
	 * field, gives the static scorecard and standing vectors fresh empty instances, and obtains
	 * the database adapter. onCreateView, GameStart and fillCountryTableMATCHSTANDING all
	 * dereference these. Because they are static, a second call replaces them for every instance.
	 */
	public static Fragment newInstance(Context context) {
		LayoutTwo f = new LayoutTwo();
		con = context;
		SC_EXTRA = new Vector<String>();
		SC_TOTAL = new Vector<String>();
		SC_WC = new Vector<String>();
		SC_Run = new Vector<String>();
		SC_AtB = new Vector<String>();
		MFR = new Vector<String>();
		MFRNAME = new Vector<String>();
		MFRPOINTS = new Vector<String>();
		// The adapter is static and shared with every method here. onCreateView, GameStart and the
		// table fillers reopen its database when they find it closed.
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		return f;
	}

	public static String rowname1 = "";
	/**
	 * A single static Handler drives the periodic refresh. onCreateView only posts when this is
	 * null, and onDestroyView removes the callback and nulls it, so at most one refresh chain runs
	 * at a time.
	 */
	static Handler hand = null;
	static ViewGroup root = null;
	static String currentdate = "";
	/**
	 * Gates the points list: m_Runnable, the refresh icon and the profile button only call
	 * fillCountryTable1 while it is true. Tapping a points row only opens the swap screen while it
	 * is true. The standing click handler sets it false and then polls it every second before
	 * opening the breakup screen.
	 */
	public static boolean pointscreenflag = true;
	/**
	 * Read here only by the refresh icon's standing branch, and the scorecard flag below only by
	 * the timer and the refresh icon. Code here never sets either, so redraws from those paths
	 * depend on them being set elsewhere.
	 */
	public static boolean LayouttwoMatchStandingscreenflag = false;
	public static boolean LayouttwoScoreCardStandingscreenflag = false;
	static SharedPreferences settings;
	TableLayout country_table;
	TableLayout MATCHSTANDING_table;
	TableLayout points_table;
	static Context con;
	TextView tt;
	TextView tt1;
	Spinner sp;
	static Button btnProfile = null;
	static Button btnSettings = null;
	static Button btnPrivacy = null;
	static DBAdapter dbAdapter;
	/**
	 * One static progress dialog is shared by the three panel buttons and the standing row click.
	 * Each assigns a new dialog here and dismisses it from its own UI runnable.
	 */
	static ProgressDialog dialog;
	/**
	 * Filled when a standing row is tapped: the tapped row's name and score text. uniqUseridFlag
	 * becomes true before the breakup fetch starts.
	 */
	static boolean uniqUseridFlag = false;
	static String uniqUserName = "";
	static String uniqUserPoints = "";
	TableRow row;
	ListView view;
	Vector matchDescriptions;
	Vector matchIds;
	Vector matchDates;
	Vector matchTimes;
	static boolean logincmplete = false;
	Vector B_ScorePlayer;
	Vector B_Over;
	Vector B_Medain;
	Vector B_Run;
	Vector B_Wicket;
	Vector Gap;
	Vector UserName;
	Vector Score;
	Vector Ranking;
	/**
	 * Static lists for the extras and fall-of-wickets rows of the scorecard. fillExtraTable and
	 * FallWicketsTable clear them before each fill, and index i of SC_WC, SC_Run and SC_AtB
	 * describes the same table row.
	 */
	static Vector SC_EXTRA;
	static Vector SC_Run;
	static Vector SC_TOTAL;
	static Vector SC_WC;
	static Vector SC_AtB;
	/**
	 * MFR, MFRNAME and MFRPOINTS receive the user ID, name and score of each standing row in list
	 * order. They are appended to on every standing fill and never cleared here.
	 */
	static Vector MFR;
	static Vector MFRNAME;
	static Vector MFRPOINTS;
	/**
	 * When this holds "U" or "D", the current user's row in the next standing fill shows a
	 * rank-moved toast. The toast runnable sets it to "N" so each change is announced once.
	 */
	static String Toastforrankedmoved = "";
	/**
	 * mili1 is set to the current time by getDateTime, and mili2 to the next match start by
	 * fillanymatchcombo. Their difference gives the countdown, so getDateTime must run before the
	 * subtraction.
	 */
	long mili1;
	long mili2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {

			try {
				// In the league named "Global League" the shared chat button is hidden. Any
				// failure, such as the button not existing yet, is only logged.
				if (ViewPagerStyle1Activity.defaultleaguename.equals("Global League")) {
					ViewPagerStyle1Activity.chatbutton.setVisibility(View.GONE);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			total = 0;
			// The inflated view is kept in a static field. Every helper below finds its widgets
			// through it, so helpers called before this line would fail.
			root = (ViewGroup) inflater.inflate(R.layout.layout_two, null);
			fblike = (Button) root.findViewById(R.id.fblikecurrentmatch);
			FlurryAgent.onPageView();
			settings = getActivity().getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
			tt = (TextView) root.findViewById(R.id.singlematchtextview);
			tt1 = (TextView) root.findViewById(R.id.singlematchtextview1);
			sp = (Spinner) root.findViewById(R.id.singlematchspinner);
			btnProfile = (Button) root.findViewById(R.id.btnProfile);
			// The timer is started only when none exists. The first refresh runs 10 seconds after
			// the view is created, and each later one 30 seconds after the previous.
			if (hand == null) {
				hand = new Handler();
				hand.postDelayed(m_Runnable, 10000);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			if (dbAdapter.equals(null)) {
				dbAdapter = DBAdapter.getDBAdapterInstance(getActivity());
			}
			// The adapter's database may have been closed by another screen, so it is reopened
			// before the queries below.
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}

			// Each live match ID from EL_LIVEMATCH_TBL is joined by hand to its EL_MATCH_TBL row.
			// The spinner gets one entry per matching row.
			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT MatchId From EL_LIVEMATCH_TBL", null);
			getActivity().startManagingCursor(cursor);
			matchDescriptions = new Vector();
			matchIds = new Vector();
			matchDates = new Vector();
			matchTimes = new Vector();
			// livematchispresent set to 1 here is what later lets the three panel buttons open.
			// With 0 they only show the "no match is live" toast.
			if (cursor.getCount() > 0) {
				livematchispresent = 1;
				while (cursor.moveToNext()) {
					Cursor cursor1 = dbAdapter
							.selectRecordsFromDB(
									"SELECT MatchDesc,MatchTime,MatchOn,TeamACode,TeamBCode FROM EL_MATCH_TBL Where ID='"
											+ cursor.getString(0) + "'", null);
					getActivity().startManagingCursor(cursor1);

					String finatext1 = "";
					try {
						getActivity().startManagingCursor(cursor1);
					} catch (Exception e) {
					}
					if (cursor1.getCount() > 0) {
						while (cursor1.moveToNext()) {
							String matchdesc = cursor1.getString(0);
							// When the stored description does not contain TeamACode, it is
							// replaced by " A VS B", using country names from hashcountry when
							// both codes resolve. If the lookup throws, the raw codes are used
							// instead.
							if (!matchdesc.contains(cursor1.getString(3))) {
								try {
									if (!ViewPagerStyle1Activity.hashcountry.get(
											cursor1.getString(3)).equals(null)
											&& !ViewPagerStyle1Activity.hashcountry
													.get(cursor1.getString(4))
													.equals(null))
										matchdesc = " "
												+ ViewPagerStyle1Activity.hashcountry.get(
														cursor1.getString(3))
												+ " VS "
												+ ViewPagerStyle1Activity.hashcountry.get(
														cursor1.getString(4));
									else
										matchdesc = " "
												+ cursor1.getString(3) + " VS "
												+ cursor1.getString(4);
								} catch (Exception e) {
									matchdesc = " " + cursor1.getString(3)
											+ " VS " + cursor1.getString(4);
								}
							}
							// Marks the shared activity state as having a current match.
							// fillanymatchcombo sets it back to 0.
							ViewPagerStyle1Activity.currentmatch = 1;
							// matchDescriptions, matchIds, matchDates and matchTimes are indexed
							// alike. The spinner listener uses its position to read the ID, date
							// and time of the chosen match.
							matchDescriptions.add(matchdesc);
							matchIds.add(cursor.getString(0));
							matchDates.add(cursor1.getString(2));
							matchTimes.add(cursor1.getString(1));
							String text = cursor1.getString(2);
							// Only the part of MatchOn before the first "T0" is kept as the date.
							// MatchTime is a decimal hour.minute. For example, 14.3 is formatted
							// as "14.30" and parsed with "HH.mm" as 2:30 PM.
							String[] Split1 = text.split("T0");
							double time1 = Double.valueOf(cursor1
									.getString(1));

							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd-HH.mm");
							try {
								Date date = df.parse(Split1[0].trim() + "-"
										+ String.format(Locale.US, "%.02f", time1));
								SimpleDateFormat dateFormat = new SimpleDateFormat(
										"yyyy-MMM-dd-h:mm a");

								finatext1 = dateFormat.format(date);

							} catch (ParseException e) {
								e.printStackTrace();
							}
							// The formatted text has four dash-separated parts: year, short month,
							// day and "h:mm a". The header shows the month in tt and the day over
							// the time in tt1, so 2:30 PM appears under the day. If parsing
							// failed, finatext1 is empty, splitdate[1] throws, and the outer catch
							// ends the whole setup. With several live matches the last one drawn
							// wins.
							String[] splitdate = finatext1.split("-");
							tt.setText(splitdate[1]);
							tt1.setText(splitdate[2] + "\n" + splitdate[3]);
							tt1.setTextSize(12);
						}

					}
					else{
					// A live ID with no EL_MATCH_TBL row falls back to the upcoming-match list.
					// That list replaces the spinner adapter, unless a later live match sets it
					// again below.
					fillanymatchcombo();	
					}
					try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
					cursor1.close();

				}
				// Called for its side effect as well: getDateTime stores the current time in
				// mili1.
				currentdate = getDateTime();

				ArrayAdapter<String> aa = new ArrayAdapter<String>(con,
						R.layout.textview, matchDescriptions);
				sp = (Spinner) root.findViewById(R.id.singlematchspinner);
				sp.setAdapter(aa);
				// The spinner can only be opened when there is more than one live match to choose
				// from.
				if (matchDescriptions.size() > 1) {
					sp.setEnabled(true);
				} else {
					sp.setEnabled(false);

				}
				// The first live match becomes the stored MatchID. Later spinner selections
				// overwrite it, and a non-numeric ID only logs the parse error.
				try {
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("MatchID",
							Integer.parseInt(matchIds.get(0).toString()));
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The points fetch is built with the MatchID read back from settings. It sees the
				// value committed just above, or 0 when nothing was ever stored.
				new WebServiceFetchLeaguePoints(settings.getInt("MatchID", 0));
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter.openDataBase();
				}
				try {
					// PayStatus "N" shows the purchase layout and hides the panel buttons. Any
					// other value wires the panels through OpenForMatch. The standing table is
					// filled in both cases.
					if (settings.getString("PayStatus", "").equals("N")) {
						LinearLayout inappscreenlayout = (LinearLayout) root
								.findViewById(R.id.inappscreenlayout);
						inappscreenlayout.setVisibility(View.VISIBLE);
						LinearLayout llbutoonscollapse = (LinearLayout) root
								.findViewById(R.id.llbutoonscollapse);
						llbutoonscollapse.setVisibility(View.GONE);
					} else {
						OpenForMatch();

					}
					fillCountryTableMATCHSTANDING();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					getActivity().startManagingCursor(cursor);
				} catch (Exception e) {
				}
				try{ getActivity().stopManagingCursor(cursor); }catch(Exception e){}
				cursor.close();
			} else {
				livematchispresent = 0;

				// With no live match, the calling thread pauses for one second before the
				// upcoming-match list is built.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				fillanymatchcombo();
			}
		} catch (Exception e) {
			// Any failure in the database setup replaces the adapter with a fresh instance for the
			// activity. The partly built view is still returned.
			dbAdapter = DBAdapter.getDBAdapterInstance(getActivity());
			e.printStackTrace();
		}
		return root;
	}

	@Override
	public void onStop() {
		super.onStop();

		// Closes the analytics session that onStart opens, so each start and stop pair brackets
		// one session.
		FlurryAgent.onEndSession(getActivity());
	}

	private void Posttowall() {
		// The client is authorized through a forced login dialog, and only the onComplete callback
		// publishes. The requested permissions are passed as one comma-joined array element.
		Facebook facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");
		facebookClient.authorize(getActivity(),
				new String[] { "user_photos,publish_checkins,publish_actions,publish_stream" },
				Facebook.FORCE_DIALOG_AUTH, new DialogListener() {

					@Override
					public void onComplete(Bundle values) {

						try {

							Bundle parameters = new Bundle();
							parameters
									.putString(
											"picture",
											"http://203.0.113.9/newsletter_images/goplay.png");
							parameters.putString("link",
									"http://bit.ly/11lGQWx");
							parameters.putString("description",
									"Download the App now from the App Store");
							parameters.putString("caption", "GoPlay Cricket");
							parameters.putString(
									"message",
									"I'm playing in my Fantasy Cricket League '"
											+ ViewPagerStyle1Activity.defaultleaguename
											+ "' with my friends on mobile.\n  Lets GoPlay!");
							// Graph request on a thread of its own, which the auth callback waits
							// for. An empty or "false" response is only logged; the "Posted" toast
							// is shown either way.
							String response = Util.request(facebookClient, "me/feed", parameters, "POST");
							Log.d("Tests", "got response: " + response);
							// Empty, null and "false" responses are only logged as blank. No
							// branch here reports a failed post to the user.
							if (response == null || response.equals("")
									|| response.equals("false")) {
								Log.v("Error", "Blank response");
							}
							Toast.makeText(getActivity(),
									"Posted on your wall.", Toast.LENGTH_SHORT)
									.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// A login error shows a restart hint. The two callbacks below leave dialog
					// errors and cancellation silent.
					@Override
					public void onFacebookError(FacebookError arg0) {
						Toast.makeText(getActivity(),
								"Facebook Login Problem Restart Your Application.",
								Toast.LENGTH_SHORT).show();

					}

					@Override
					public void onError(DialogError arg0) {

					}

					@Override
					public void onCancel() {
					}
				});

	}

	@Override
	public void onStart() {
		super.onStart();
		// The earned total is recomputed further down. Resetting it first keeps a failed query
		// from showing the previous match's points.
		total = 0;
		settings = getActivity().getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// fblike is looked up in onCreateView, so onStart relies on that call having happened. The
		// share dialog shows the same message text that Posttowall posts.
		fblike.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new AlertDialog.Builder(getActivity())
						.setTitle("Share on Facebook")
						.setMessage(
								"I'm playing in my Fantasy Cricket League '"
										+ ViewPagerStyle1Activity.defaultleaguename
										+ "' with my friends on mobile.  Lets GoPlay!")
						.setPositiveButton("Share",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
										Posttowall();
									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface,
											int which) {
									}
								}).show();
			}
		});
		// The purchase buttons live inside the purchase layout. That layout is made visible below,
		// or from fillanymatchcombo, when PayStatus is "N".
		Button UnLockallfeatureofmatch = (Button) root
				.findViewById(R.id.UnLockallfeatureofmatch);
		Button Letmetryforonematch = (Button) root
				.findViewById(R.id.Letmetryforonematch);
		view = (ListView) root.findViewById(R.id.pointslistview);

		UnLockallfeatureofmatch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(con, InAppBilling.class);
				startActivity(in);
			}
		});

		// The trial is offered only while LayoutOne reports no past match counted for it.
		// Otherwise the button is greyed, and its click below does nothing.
		if (LayoutOne.pastmatchcountforinapp > 0) {
			Letmetryforonematch.setTextColor(Color.GRAY);
		}
		Letmetryforonematch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taking the trial stores TryPayStatus "Y". On later starts this moves the pay
				// gate below into the unlocked branch, and OpenForMatch opens the panels at once.
				if (LayoutOne.pastmatchcountforinapp <= 0) {
					SharedPreferences.Editor editor = settings.edit();
					editor.putString("TryPayStatus", "Y");
					editor.commit();
					OpenForMatch();
				}
			}
		});

		// Spinner reports the initial selection once an adapter is set, so this also runs for
		// position 0. It stores the chosen MatchID, rewrites the date header and reloads the
		// scorecard team buttons.
		sp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View arg1,
					int pos, long arg3) {
				try {

					if (matchIds != null) {
						SharedPreferences.Editor editor = settings.edit();

						try {
							// A non-numeric ID throws NumberFormatException, which is only logged,
							// and the previously stored MatchID stays.
							if (!matchIds.get(pos).toString().equals(null)) {
								editor.putInt("MatchID",
										Integer.parseInt(matchIds.get(pos)
												.toString()));
								editor.commit();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					// When the spinner was filled by fillanymatchcombo, pos may not exist in
					// matchDates. The resulting exception is caught by the outer handler, and the
					// header keeps its text.
					String finatext1 = "";
					String[] Split1 = matchDates.get(pos).toString()
							.split("T0");
					double time1 = Double.valueOf(matchTimes.get(pos)
							.toString());

					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd-HH.mm");
					try {
						Date date = df.parse(Split1[0].trim() + "-"
								+ String.format(Locale.US, "%.02f", time1));

						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MMM-dd-h:mm a");

						finatext1 = dateFormat.format(date);

					} catch (ParseException e) {
						e.printStackTrace();
					}
					String[] splitdate = finatext1.split("-");
					tt.setText(splitdate[1]);
					tt1.setText(splitdate[2] + "\n" + splitdate[3]);
					tt1.setTextSize(12);
					// SCreentune reloads the two team buttons for the new MatchID and re-clicks
					// the last chosen one, which redraws the scorecard.
					SCreentune();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Pay gate: paid users go straight to OpenForMatch. Unpaid users without a trial get the
		// purchase layout and the upcoming-match list. Unpaid users on the trial reload the live
		// matches as onCreateView does and get the panels.
		if (settings.getString("PayStatus", "").equals("N")) {
			if (settings.getString("TryPayStatus", "N").equals("N")) {
				LinearLayout inappscreenlayout = (LinearLayout) root
						.findViewById(R.id.inappscreenlayout);
				inappscreenlayout.setVisibility(View.VISIBLE);
				LinearLayout llbutoonscollapse = (LinearLayout) root
						.findViewById(R.id.llbutoonscollapse);
				llbutoonscollapse.setVisibility(View.GONE);
				fillanymatchcombo();
			} else {
				// This branch repeats the live-match loading of onCreateView, except for the
				// description built below.
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter.openDataBase();
				}

				Cursor cursor = dbAdapter.selectRecordsFromDB(
						"SELECT MatchId From EL_LIVEMATCH_TBL", null);
				try {
					getActivity().startManagingCursor(cursor);
				} catch (Exception e) {
					e.printStackTrace();
				}
				matchDescriptions = new Vector();
				matchIds = new Vector();
				matchDates = new Vector();
				matchTimes = new Vector();
				if (cursor.getCount() > 0) {
					livematchispresent = 1;
					while (cursor.moveToNext()) {
						Cursor cursor1 = dbAdapter
								.selectRecordsFromDB(
										"SELECT MatchDesc,MatchTime,MatchOn,TeamACode,TeamBCode FROM EL_MATCH_TBL Where ID='"
												+ cursor.getString(0) + "'",
										null);
						getActivity().startManagingCursor(cursor1);

						String finatext1 = "";
						if (cursor1.getCount() > 0) {
							while (cursor1.moveToNext()) {
								String matchdesc = cursor1.getString(0);
								// Unlike onCreateView, this path appends " A VS B" to the stored
								// description instead of replacing it.
								if (!matchdesc.contains(cursor1.getString(3))) {
									try {
										if (!ViewPagerStyle1Activity.hashcountry.get(
												cursor1.getString(3)).equals(
												null)
												&& !ViewPagerStyle1Activity.hashcountry
														.get(
																cursor1.getString(4))
														.equals(null))
											matchdesc = matchdesc
													+ " "
													+ ViewPagerStyle1Activity.hashcountry.get(cursor1
															.getString(3))
													+ " VS "
													+ ViewPagerStyle1Activity.hashcountry.get(cursor1
															.getString(4));
										else
											matchdesc = matchdesc
													+ " "
													+ cursor1.getString(3)
													+ " VS "
													+ cursor1.getString(4);
									} catch (Exception e) {
										matchdesc = matchdesc + " "
												+ cursor1.getString(3) + " VS "
												+ cursor1.getString(4);
									}
								}
								ViewPagerStyle1Activity.currentmatch = 1;
								matchDescriptions.add(matchdesc);
								matchIds.add(cursor.getString(0));
								matchDates.add(cursor1.getString(2));
								matchTimes.add(cursor1.getString(1));
								String text = cursor1.getString(2);
								String[] Split1 = text.split("T0");
								double time1 = Double.valueOf(cursor1
										.getString(1));

								SimpleDateFormat df = new SimpleDateFormat(
										"yyyy-MM-dd-HH.mm");
								try {
									Date date = df.parse(Split1[0].trim() + "-"
											+ String.format(Locale.US, "%.02f", time1));
									SimpleDateFormat dateFormat = new SimpleDateFormat(
											"yyyy-MMM-dd-h:mm a");

									finatext1 = dateFormat.format(date);

								} catch (ParseException e) {
									e.printStackTrace();
								}
								String[] splitdate = finatext1.split("-");
								tt.setText(splitdate[1]);
								tt1.setText(splitdate[2] + "\n" + splitdate[3]);
								tt1.setTextSize(12);

							}

						} else {
							fillanymatchcombo();
						}
						try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
						cursor1.close();

					}
					// Refreshes the current time text and, as a side effect, mili1.
					currentdate = getDateTime();
					ArrayAdapter<String> aa = new ArrayAdapter<String>(con,
							R.layout.textview, matchDescriptions);
					sp = (Spinner) root.findViewById(R.id.singlematchspinner);
					sp.setAdapter(aa);
					if (matchDescriptions.size() > 1) {
						sp.setEnabled(true);
					} else {
						sp.setEnabled(false);

					}
					try {
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("MatchID",
								Integer.parseInt(matchIds.get(0).toString()));
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The points fetch is built even when no live match was found, in which case
				// MatchID holds whatever was stored earlier, or 0.
				new WebServiceFetchLeaguePoints(settings.getInt("MatchID", 0));
				LinearLayout inappscreenlayout = (LinearLayout) root
						.findViewById(R.id.inappscreenlayout);
				inappscreenlayout.setVisibility(View.GONE);
				LinearLayout llbutoonscollapse = (LinearLayout) root
						.findViewById(R.id.llbutoonscollapse);
				llbutoonscollapse.setVisibility(View.VISIBLE);
				OpenForMatch();
			}
		} else {
			OpenForMatch();
		}
		// The earned total for the user, league and match. SUM over no rows still yields one row
		// holding NULL, so parseInt receives null and throws. The empty catch then leaves total at
		// 0 and the label unchanged.
		try {
			total = 0;
			cursorpointtotal = dbAdapter
					.selectRecordsFromDB(
							"select Sum(Score)as Score from El_POINTS_TbL where LeagueId='"
									+ settings.getInt("LeagueID", 0)
									+ "' and UserId='"
									+ settings.getInt("USERID", 0)
									+ "' and MatchId='"
									+ settings.getInt("MatchID", 0) + "'", null);
			// With several rows the last parsed sum wins. This query groups nothing, so it returns
			// a single row.
			if (cursorpointtotal.getCount() > 0) {
				getActivity().startManagingCursor(cursorpointtotal);
				while (cursorpointtotal.moveToNext()) {
					total = Integer.parseInt(cursorpointtotal.getString(0));
				}
			}

			if (pointscreenflag) {
				if (total == 0)
					btnProfile.setText("EARNED POINTS");
				else
					btnProfile.setText("EARNED POINTS  " + String.valueOf(total));
			}
			getActivity().stopManagingCursor(cursorpointtotal);
			cursorpointtotal.close();
		} catch (Exception e) {
		}
		// Clears the loading flag that fillCountryTable1 sets. Otherwise the refresh icon and
		// standing button would never build a new points fetch.
		ViewPagerStyle1Activity.lodingpointsdata = false;
		// The standing fetch is built with the stored MatchID, on every start and regardless of
		// pay status.
		new WebServiceFetchMatchStanding(settings.getInt("MatchID", 0));
		// Opens the analytics session that onStop ends.
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();

	}

	/**
	 * Builds a one-entry spinner for the next match that is today or later, or live, and not yet
	 * past. It stores that match as MatchID, puts a countdown in the label and the shared popup
	 * message, fills the header and applies the pay gate. With no such match the spinner is left
	 * empty.
	 */
	private void fillanymatchcombo() {

		// vv1 is always empty at this point, so the block below always runs.
		Vector vv1 = new Vector();
		String finatext1 = "";

		if (vv1.size() == 0) {
			getDateTime();
			currentdate = getDateTime();
			// The date-only text, e.g. in "yyyy-MM-dd" form, is compared as a string with MatchOn.
			// Because the ISO prefixes line up, a MatchOn of the same day followed by "T00:00:00"
			// sorts at or after it.
			String currentdate1 = getDateTime1();

			// Only the first row, the earliest MatchOn, is read. The ID column becomes the stored
			// MatchID.
			Cursor cursorfirst1 = dbAdapter
					.selectRecordsFromDB(
							"SELECT MatchOn  ,TeamACode, TeamBCode,MatchTime,ID  FROM EL_MATCH_TBL where (MatchOn>='"
									+ currentdate1
									+ "' or ID  in(select MatchId from EL_LIVEMATCH_TBL)) and ID not in (Select MatchId  FROM EL_PASTMATCH_TBL) order by MatchOn",
							null);

			if (cursorfirst1.moveToFirst()) {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("MatchID", cursorfirst1.getInt(4));
				editor.commit();

				String text = cursorfirst1.getString(0);
				String[] Split1 = text.split("T0");
				// Same decimal hour.minute convention as in onCreateView. The parsed start is kept
				// in mili2 for the countdown.
				double time1 = Double.valueOf(cursorfirst1.getString(3));

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH.mm");
				Date date;
				try {
					date = df.parse(Split1[0].trim() + "-"
							+ String.format(Locale.US, "%.02f", time1));
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MMM-dd-h:mm a");
					mili2 = date.getTime();
					finatext1 = dateFormat.format(date);

				} catch (ParseException e) {

					e.printStackTrace();
				}

				// time left until the next match starts
				long milliseconds = mili2 - mili1;
				// Each unit is reduced modulo the next. For 93,784,000 ms: seconds = 93,784 % 60 =
				// 4, minutes = 1,563 % 60 = 3, hours = 26 % 24 = 2, days = 1. Days wrap at 365.
				int seconds = (int) (milliseconds / 1000) % 60;
				int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
				int hours = (int) ((milliseconds / (1000 * 60 * 60)) % 24);
				int days = (int) ((milliseconds / (1000 * 60 * 60 * 24)) % 365);
				String matchname;
				try {
					if (!ViewPagerStyle1Activity.hashcountry.get(
							cursorfirst1.getString(1)).equals(null)
							&& !ViewPagerStyle1Activity.hashcountry.get(
									cursorfirst1.getString(2)).equals(null))
						matchname = ViewPagerStyle1Activity.hashcountry.get(cursorfirst1
								.getString(1))
								+ " VS "
								+ ViewPagerStyle1Activity.hashcountry.get(cursorfirst1
										.getString(2));
					else
						matchname = cursorfirst1.getString(1) + " VS "
								+ cursorfirst1.getString(2);
				} catch (Exception e) {
					matchname = cursorfirst1.getString(1) + " VS "
							+ cursorfirst1.getString(2);
				}

				// A match already started, or one whose start failed to parse (mili2 then stays at
				// its earlier value, 0 at first), gives negative parts, and the plain name is
				// listed. The other branches drop zero units: 1 day, 2 hours and 0 minutes reads
				// "Starting in 1 Days 2 Hours ". When days, hours and minutes are all zero, no
				// branch matches and the list stays empty.
				if (days < 0 || hours < 0 || minutes < 0 || seconds < 0) {
					vv1.add(matchname);
				}

				else if (days != 0 && minutes != 0 && hours != 0) {
					// The shared popup text mirrors the label without the team names. Custompopup
					// is started below when defaultpopupmessagebox is set.
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ days
							+ " Days "
							+ hours
							+ " Hours "
							+ minutes
							+ " minutes";
					vv1.add(matchname + " Starting in " + days + " Days "
							+ hours + " Hours " + minutes + " minutes");
				}

				else if (days == 0 && minutes != 0 && hours != 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ hours + " Hours " + minutes + " minutes";
					vv1.add(matchname + " Starting in " + hours + " Hours "
							+ minutes + " minutes");
				}

				else if (days != 0 && minutes == 0 && hours != 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ days + " Days " + hours + " Hours";
					vv1.add(matchname + " Starting in " + days + " Days "
							+ hours + " Hours ");
				}

				else if (days != 0 && minutes != 0 && hours == 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ days + " Days " + minutes + " minutes";
					vv1.add(matchname + " Starting in " + days + " Days "
							+ minutes + " minutes");
				}

				else if (days == 0 && minutes == 0 && hours != 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ hours + " Hours ";
					vv1.add(matchname + " Starting in " + hours + " Hours ");
				}

				else if (days == 0 && minutes != 0 && hours == 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ minutes + " minutes";
					vv1.add(matchname + " Starting in " + minutes + " minutes");
				}

				else if (days != 0 && minutes == 0 && hours == 0) {
					ViewPagerStyle1Activity.defaultpopupmessage = "Next Match Starting in "
							+ days + " Days ";
					vv1.add(matchname + " Starting in " + days + " Days ");
				}

			}
			cursorfirst1.close();

			// The header is filled from the formatted start time of the upcoming match. With no
			// such match, finatext1 is empty and the header is left as it is.
			String[] splitdate123 = finatext1.split("-");
			if (splitdate123.length > 3) {
			tt.setText(splitdate123[1]);
			tt1.setText(splitdate123[2] + "\n" + splitdate123[3]);
			}
			tt1.setTextSize(12);
			// Marks the shared state as having no current match, whatever the branch above
			// produced.
			ViewPagerStyle1Activity.currentmatch = 0;

		}

		ArrayAdapter<String> aa = new ArrayAdapter<String>(con,
				R.layout.textview, vv1);
		sp.setAdapter(aa);
		if (vv1.size() > 1)
			sp.setEnabled(true);
		else
			sp.setEnabled(false);
		// The popup is shown at most once per defaultpopupmessagebox setting, because the flag is
		// cleared before starting it. That call skips the pay-gate layout changes in the else
		// branches.
		if (ViewPagerStyle1Activity.defaultpopupmessagebox) {
			ViewPagerStyle1Activity.defaultpopupmessagebox = false;
			Intent in = new Intent(con, Custompopup.class);
			startActivity(in);
		} else if (settings.getString("PayStatus", "").equals("N")) {

			if (settings.getString("TryPayStatus", "N").equals("N")) {
				LinearLayout inappscreenlayout = (LinearLayout) root
						.findViewById(R.id.inappscreenlayout);
				inappscreenlayout.setVisibility(View.VISIBLE);
				LinearLayout llbutoonscollapse = (LinearLayout) root
						.findViewById(R.id.llbutoonscollapse);
				llbutoonscollapse.setVisibility(View.GONE);

			} else {
				LinearLayout inappscreenlayout = (LinearLayout) root
						.findViewById(R.id.inappscreenlayout);
				inappscreenlayout.setVisibility(View.GONE);
				LinearLayout llbutoonscollapse = (LinearLayout) root
						.findViewById(R.id.llbutoonscollapse);
				llbutoonscollapse.setVisibility(View.VISIBLE);
			}
		} else {
			OpenForMatch();
		}

	}

	/**
	 * Switches the screen to panel mode: it shows the three panel buttons, hides the purchase
	 * layout and all three panels, and installs the click handlers. The last opened panel is
	 * recorded as visibilitycount 1, 2 or 3 (points, scorecard, standing), and the refresh icon
	 * uses it to reload only that panel.
	 */
	private void OpenForMatch() {
		final Button refreshicon = (Button) root.findViewById(R.id.refreshicon);
		LinearLayout llbutoonscollapse = (LinearLayout) root
				.findViewById(R.id.llbutoonscollapse);
		llbutoonscollapse.setVisibility(View.VISIBLE);
		LinearLayout inappscreenlayout = (LinearLayout) root
				.findViewById(R.id.inappscreenlayout);
		inappscreenlayout.setVisibility(View.GONE);
		btnSettings = (Button) root.findViewById(R.id.btnSettings);
		btnPrivacy = (Button) root.findViewById(R.id.btnPrivacy);
		final View panelprofile = root.findViewById(R.id.panelProfile);
		panelprofile.setVisibility(View.GONE);
		final View panelSettings = root.findViewById(R.id.panelSettings);
		panelSettings.setVisibility(View.GONE);
		final View panelPrivacy = root.findViewById(R.id.panelPrivacy);
		panelPrivacy.setVisibility(View.GONE);
		// The icon is made unclickable until the background work finishes, so repeated taps do not
		// stack refreshes.
		refreshicon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				refreshicon.setClickable(false);
				final ProgressDialog dialog = new ProgressDialog(getActivity());
				dialog.setMessage("Wait...");
				dialog.show();
				Thread background = new Thread(new Runnable() {
					public void run() {
						// Nothing is fetched while MatchID is 0. Each branch builds only the fetch
						// for the panel recorded in visibilitycount and then redraws that panel on
						// the UI thread.
						if (settings.getInt("visibilitycount", 0) == 1) {

							if (settings.getInt("MatchID", 0) != 0) {
								// A points fetch is built only when fillCountryTable1 is not
								// mid-draw, since that method holds lodingpointsdata true while it
								// runs.
								if (!ViewPagerStyle1Activity.lodingpointsdata)
									new WebServiceFetchLeaguePoints(settings
											.getInt("MatchID", 0));
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (pointscreenflag) {
											fillCountryTable1();
										}

									}
								});
							}
						} else if (settings.getInt("visibilitycount", 0) == 2) {

							if (settings.getInt("MatchID", 0) != 0) {
								new WebServiceFetchScoreCard();
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (LayouttwoScoreCardStandingscreenflag) {
											GameStart();
										}

									}
								});
							}

						} else if (settings.getInt("visibilitycount", 0) == 3) {
							if (settings.getInt("MatchID", 0) != 0) {
								new WebServiceFetchMatchStanding(settings
										.getInt("MatchID", 0));
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (LayouttwoMatchStandingscreenflag)
											fillCountryTableMATCHSTANDING();

									}
								});
							}
						}

						refreshicon.setClickable(true);
						dialog.dismiss();
					}
				});
				background.start();
			}
		});
		// The label follows the total computed in onStart or fillCountryTable1, and shows no
		// number when it is 0.
		btnProfile.setVisibility(View.VISIBLE);
		btnSettings.setVisibility(View.VISIBLE);
		btnPrivacy.setVisibility(View.VISIBLE);
		if (total == 0) {
			btnProfile.setText("EARNED POINTS");
		} else {
			btnProfile.setText("EARNED POINTS  " + String.valueOf(total));
		}
		// Toggles the points panel. With no live match it only restores the label and shows a
		// toast. Otherwise clickflag tells whether the panel is open: a tap on an open panel hides
		// it, and a tap on a closed one opens it and records visibilitycount 1.
		btnProfile.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnProfile.setClickable(false);
				// livematchispresent is set in onCreateView and onStart, so the toast covers
				// screens that found no live match row.
				if (livematchispresent == 0) {

					if (total == 0) {
						btnProfile.setText("EARNED POINTS");
					} else {
						btnProfile.setText("EARNED POINTS  "
								+ String.valueOf(total));
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									con,
									"Currently no match is live. Click on ''Points'' tab to see past matches or ''Selet Team'' to see upcoming matches.",
									Toast.LENGTH_LONG).show();
						}
					});
				} else {
					// Closing still redraws the points list, so the next opening shows current
					// data without waiting for the timer.
					if (clickflag) {
						clickflag = false;
						View panelProfile = root
								.findViewById(R.id.panelProfile);
						panelProfile.setVisibility(View.GONE);
						btnProfile.setBackgroundResource(R.drawable.showing);
						if (pointscreenflag) {
							fillCountryTable1();
						}
						btnSettings.setVisibility(View.VISIBLE);
						btnPrivacy.setVisibility(View.VISIBLE);
					} else {
						// The thread only posts back to the UI thread. The progress dialog shown
						// here is dismissed from that runnable once the panel is drawn.
						dialog = new ProgressDialog(getActivity());
						dialog.setMessage("Wait...");
						dialog.show();
						Thread background = new Thread(new Runnable() {
							public void run() {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {

										// clickflag is set here, after the panel opens, so the
										// next tap closes it.
										clickflag = true;
										SharedPreferences.Editor editor = settings
												.edit();
										editor.putInt(
												"visibilitycount",
												Integer.parseInt("1"));
										editor.commit();

										btnProfile
												.setBackgroundResource(R.drawable.hiding);
										View panelProfile = root
												.findViewById(R.id.panelProfile);
										panelProfile.setVisibility(View.VISIBLE);
										btnSettings.setVisibility(View.VISIBLE);
										btnPrivacy.setVisibility(View.VISIBLE);
										btnSettings
												.setBackgroundResource(R.drawable.showing);
										btnPrivacy
												.setBackgroundResource(R.drawable.showing);

										if (pointscreenflag) {
											fillCountryTable1();
										}
										dialog.dismiss();
									}

								});
							}
						});
						background.start();

					}
					// Opening or closing points always hides the scorecard and standing panels,
					// keeping one panel visible at a time.
					View panelSettings = root.findViewById(R.id.panelSettings);
					panelSettings.setVisibility(View.GONE);
					View panelPrivacy = root.findViewById(R.id.panelPrivacy);
					panelPrivacy.setVisibility(View.GONE);

				}
				btnProfile.setClickable(true);
			}
		});
		// Toggles the scorecard panel the same way, using clickflag1 and visibilitycount 2. It
		// first reads the live match status from EL_LMS_TBL.
		btnSettings.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnSettings.setClickable(false);
				if (livematchispresent == 0) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									con,
									"Currently no match is live. Click on ''Points'' tab to see past matches or ''Selet Team'' to see upcoming matches.",
									Toast.LENGTH_LONG).show();
						}
					});
				} else {
					Cursor cursor = dbAdapter.selectRecordsFromDB(
							"SELECT MatchStatus From EL_LMS_TBL", null);
					try {
						getActivity().startManagingCursor(cursor);
					} catch (Exception e) {
					}
					if (cursor.getCount() > 0 && cursor.moveToNext()) {
						if (!cursor.getString(0).equals("Play in Progress")) {
							AsyncTask<Void, Void, Void> dummyExample = new AsyncTask<Void, Void, Void>() {
								@Override
								protected Void doInBackground(Void... params) {
									return null;

								}
							};
							dummyExample.execute();
						}
					}
					try{ getActivity().stopManagingCursor(cursor); }catch(Exception e){}
					cursor.close();
					// Opening calls SCreentune to load the two team buttons. Their programmatic
					// click draws the scorecard for the last chosen side.
					if (clickflag1) {
						clickflag1 = false;
						View panelProfile = root
								.findViewById(R.id.panelSettings);
						panelProfile.setVisibility(View.GONE);
						btnSettings.setBackgroundResource(R.drawable.showing);
						btnProfile.setVisibility(View.VISIBLE);
						btnPrivacy.setVisibility(View.VISIBLE);

					} else {
						dialog = new ProgressDialog(getActivity());
						dialog.setMessage("Wait...");
						dialog.show();
						Thread background = new Thread(new Runnable() {
							public void run() {
								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {

										// Records the scorecard as the last opened panel, so the
										// refresh icon builds a WebServiceFetchScoreCard and
										// redraws through GameStart.
										clickflag1 = true;
										SharedPreferences.Editor editor = settings
												.edit();
										editor.putInt(
												"visibilitycount",
												Integer.parseInt("2"));
										editor.commit();
										View panelProfile = root
												.findViewById(R.id.panelSettings);
										panelProfile.setVisibility(View.VISIBLE);
										btnSettings
												.setBackgroundResource(R.drawable.hiding);
										btnProfile.setVisibility(View.VISIBLE);
										btnPrivacy.setVisibility(View.VISIBLE);
										btnProfile
												.setBackgroundResource(R.drawable.showing);
										btnPrivacy
												.setBackgroundResource(R.drawable.showing);
										SCreentune();
										View panelProfile1 = root
												.findViewById(R.id.panelProfile);
										panelProfile1.setVisibility(View.GONE);
										View panelPrivacy = root
												.findViewById(R.id.panelPrivacy);
										panelPrivacy.setVisibility(View.GONE);

										dialog.dismiss();
									}

								});
							}
						});
						background.start();
					}
				}

				btnSettings.setClickable(true);
			}

		});
		// Toggles the standing panel using clickflag2 and visibilitycount 3. Opening also builds a
		// points fetch off the UI thread before the table is drawn.
		btnPrivacy.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnPrivacy.setClickable(false);
				if (livematchispresent == 0) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									con,
									"Currently no match is live. Click on ''Points'' tab to see past matches or ''Selet Team'' to see upcoming matches.",
									Toast.LENGTH_LONG).show();
						}
					});
				} else {
					Cursor cursor = dbAdapter.selectRecordsFromDB(
							"SELECT MatchStatus From EL_LMS_TBL", null);
					try {
						getActivity().startManagingCursor(cursor);
					} catch (Exception e) {
					}
					if (cursor.getCount() > 0 && cursor.moveToNext()) {
						if (!cursor.getString(0).equals("Play in Progress")) {
							AsyncTask<Void, Void, Void> dummyExample = new AsyncTask<Void, Void, Void>() {
								@Override
								protected Void doInBackground(Void... params) {
									return null;

								}
							};
							dummyExample.execute();
						}
					}
					try{ getActivity().stopManagingCursor(cursor); }catch(Exception e){}
					cursor.close();
					if (clickflag2) {
						clickflag2 = false;
						View panelProfile = root
								.findViewById(R.id.panelPrivacy);
						panelProfile.setVisibility(View.GONE);
						btnPrivacy.setBackgroundResource(R.drawable.showing);

						btnProfile.setVisibility(View.VISIBLE);
						btnSettings.setVisibility(View.VISIBLE);

					} else {
						dialog = new ProgressDialog(getActivity());
						dialog.setMessage("Wait...");
						dialog.show();
						Thread background = new Thread(new Runnable() {
							public void run() {
								// Skipped while MatchID is 0 or while fillCountryTable1 has
								// lodingpointsdata set.
								if (settings.getInt("MatchID", 0) != 0) {
									if (!ViewPagerStyle1Activity.lodingpointsdata)
										new WebServiceFetchLeaguePoints(
												settings.getInt("MatchID", 0));
								}

								getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {

										clickflag2 = true;

										SharedPreferences.Editor editor = settings
												.edit();
										editor.putInt(
												"visibilitycount",
												Integer.parseInt("3"));
										editor.commit();
										btnPrivacy
												.setBackgroundResource(R.drawable.hiding);
										View panelProfile = root
												.findViewById(R.id.panelPrivacy);
										panelProfile.setVisibility(View.VISIBLE);
										btnProfile
												.setBackgroundResource(R.drawable.showing);
										btnSettings
												.setBackgroundResource(R.drawable.showing);
										btnProfile.setVisibility(View.VISIBLE);
										btnSettings.setVisibility(View.VISIBLE);

										// The standing table is redrawn from the database as it is
										// now. It does not wait for the fetch built above to
										// finish.
										fillCountryTableMATCHSTANDING();
										View panelProfile1 = root
												.findViewById(R.id.panelProfile);
										panelProfile1.setVisibility(View.GONE);
										View panelSettings = root
												.findViewById(R.id.panelSettings);
										panelSettings.setVisibility(View.GONE);

										dialog.dismiss();
									}

								});
							}
						});
						background.start();
					}
				}
				btnPrivacy.setClickable(true);
			}
		});
	}

	/**
	 * Open state of the points, scorecard and standing panels, read by the three toggle handlers
	 * in OpenForMatch.
	 */
	boolean clickflag = false;
	boolean clickflag1 = false;
	boolean clickflag2 = false;
	Button fblike = null;
	/**
	 * After a team button tap, exactly one of these holds a team code and the other is empty. The
	 * scorecard queries use TeamBSelected whenever TeamASelected is empty.
	 */
	String TeamASelected = "";
	String TeamBSelected = "";

	SimpleCursorAdapter dataSource = null;
	SimpleCursorAdapter dataSourcematchstanding = null;
	Cursor cursorpointtotal = null;
	int total = 0;
	/**
	 * 1 when onCreateView or onStart found a live match with details, otherwise 0. The panel
	 * buttons only open with 1.
	 */
	int livematchispresent = 0;

	/**
	 * Fills the standing list for the stored match and league. It updates the earned-points label
	 * and rank toasts for the current user, and wires row taps to open that user's points breakup.
	 */
	private void fillCountryTableMATCHSTANDING() {

		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		// The name, score, rank and gap are joined in SQL into one comma-separated column, which
		// the loop splits back apart. The _id alias carries the user ID.
		Cursor cursor = dbAdapter
				.selectRecordsFromDB(
						"SELECT distinct UserId as _id,UserName|| ',' ||Score|| ',' || Ranking|| ',' || Gap as Output FROM EL_MATCHSTANDING_TBL where MatchId='"
								+ settings.getInt("MatchID", 0)
								+ "' and LeagueId='"
								+ settings.getInt("LeagueID", 0)
								+ "' order by Ranking", null);
		// Row 0 is a heading built here, so list position p corresponds to database row p - 1.
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("train", "Friends");
		map1.put("train1", "Score");
		map1.put("train2", "Rank");
		map1.put("train3", "Gap");
		mylist.add(map1);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				MFR.add(cursor.getString(0));
				// For a row "name,120,2,15", Split1 gives name, score "120", rank "2" and gap
				// "15". The last three are shown with a leading space.
				final String[] Split1 = cursor.getString(1).split(",");
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("train", Split1[0]);
				map.put("train1", " " + Split1[1]);
				map.put("train2", " " + Split1[2]);
				map.put("train3", " " + Split1[3]);
				map.put("train4", ">");
				map.put("train5", " " + cursor.getString(0).trim());
				mylist.add(map);

				MFRNAME.add(Split1[0]);
				MFRPOINTS.add(Split1[1]);
				// A row named "Total" is skipped before the ID parse. Only the row whose ID equals
				// USERID updates the button and the stored score.
				if (!Split1[0].trim().equalsIgnoreCase("Total"))
					if (Integer.parseInt(cursor.getString(0).trim()) == settings
							.getInt("USERID", 0)) {
						if (Split1[1].equals("0"))
							btnProfile.setText("EARNED POINTS");
						else {
							btnProfile.setText("EARNED POINTS  " + Split1[1]);
							selectedmatchstandingscore = Integer
									.parseInt(Split1[1]);
						}
						// The rank toast reports the rank from the user's own row.
						if (Toastforrankedmoved.equals("U")) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toastforrankedmoved = "N";
									Toast.makeText(
											con,
											"Congrats your rank in current match has moved-up and now you are ranked "
													+ Split1[2],
											Toast.LENGTH_SHORT).show();
								}
							});
						} else if (Toastforrankedmoved.equals("D")) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toastforrankedmoved = "N";
									Toast.makeText(
											con,
											"Your rank just moved down, you can use the Swap player functionality to score more points you\u2019re your friends. You are now ranked "
													+ Split1[2],
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}

			}
		}
		try{ getActivity().stopManagingCursor(cursor); }catch(Exception e){}
		cursor.close();
		ListView view = (ListView) root.findViewById(R.id.matchstandinglistview);
		SimpleAdaptercurrentmatch mSchedule = new SimpleAdaptercurrentmatch(con,
				mylist, R.layout.matchstandingrow, new String[] { "train",
						"train1", "train2", "train3", "train4", "train5" },
				new int[] { R.id.Output, R.id.Output1, R.id.Output2,
						R.id.Output3, R.id.Output4, R.id.Output5 });
		view.setBackgroundColor(getResources().getColor(R.color.white));
		view.setAdapter(mSchedule);
		view.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView parentView, View view,
					int position, long id) {
				try {

					// A tap on the heading row asks for MFR.get(-1), which throws
					// ArrayIndexOutOfBoundsException and is caught below, so the heading does
					// nothing.
					if ((MFR.get(position - 1).toString().contains("Total"))
							|| (MFR.get(position - 1).toString()
									.contains("Friends"))) {

					} else {
						uniqUseridFlag = true;
						TextView tvUndername = (TextView) view
								.findViewById(R.id.Output5);
						ViewPagerStyle1Activity.UniqUserId = Integer
								.parseInt(tvUndername.getText().toString()
										.trim());

						TextView tvUserna = (TextView) view
								.findViewById(R.id.Output);
						uniqUserName = tvUserna.getText().toString();
						TextView tvPoints = (TextView) view
								.findViewById(R.id.Output1);
						uniqUserPoints = tvPoints.getText().toString();

						// The breakup opens only for a named user with a non-zero score. Both
						// texts are trimmed, because the cells carry a leading space.
						if (!uniqUserName.trim().equals("Total")
								&& !uniqUserPoints.trim().equals("0")) {

							dialog = new ProgressDialog(getActivity());
							dialog.setMessage("Loading...");
							dialog.show();
							Thread background = new Thread(new Runnable() {
								public void run() {

									// Clearing pointscreenflag pauses the points list and the
									// swap-screen tap while the fetch for the chosen user runs.
									pointscreenflag = false;
									new WebServiceFetchLeaguePoints(settings
											.getInt("MatchID", 0));

									PastmatchStanding.uniqUseridFlag = false;
									// Polls once a second until pointscreenflag is true again. An
									// interrupt sets it true itself, ending the wait.
									while (!pointscreenflag) {
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											pointscreenflag = true;
											e.printStackTrace();
										}
									}
									// The breakup screen is started through the activity's static
									// context, with the chosen user ID as the "UserId" extra.
									Intent in = new Intent(
											ViewPagerStyle1Activity.con,
											CurrentmatchStandingBreakUp.class);

									Bundle bundle = new Bundle();
									bundle.putString("UserId",
											String.valueOf(ViewPagerStyle1Activity.UniqUserId));
									in.putExtras(bundle);

									ViewPagerStyle1Activity.con.startActivity(in);

								}

							});
							background.start();

						} else
							Toast.makeText(con, "No Score", Toast.LENGTH_SHORT)
									.show();

					}

				} catch (ArrayIndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}

			@SuppressWarnings("rawtypes")
			public void onNothingSelected(AdapterView parentView) {

			}

		});
	}

	/**
	 * Draws the current user's points for the stored match, one row per player. It also recomputes
	 * the earned total for the profile button.
	 */
	private void fillCountryTable1() {
		// Held true while the list is built. The refresh icon and standing button skip building a
		// new points fetch meanwhile.
		ViewPagerStyle1Activity.lodingpointsdata = true;
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("train", "Players");
		map1.put("train1", "Scores");

		mylist.add(map1);
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		// Sums Score per player name, ordered by PStatus, then score, then name, all descending
		// except the name. The "_id" is a constant '1', added for the list adapter.
		Cursor cursorpoint1 = dbAdapter
				.selectRecordsFromDB(
						"select distinct '1' as _id,UserName,Sum(Score)as Score,PStatus from El_POINTS_TbL where LeagueId='"
								+ settings.getInt("LeagueID", 0)
								+ "' and UserId='"
								+ settings.getInt("USERID", 0)
								+ "' and MatchId='"
								+ settings.getInt("MatchID", 0)
								+ "' Group by UserName Order By PStatus Desc,Score Desc,UserName ", null);
		getActivity().startManagingCursor(cursorpoint1);
		if (cursorpoint1.getCount() > 0) {
			while (cursorpoint1.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				// Each row label is "UserName:PStatus", and the heading row reads "Players".
				map.put("train", cursorpoint1.getString(1) + ":"
						+ cursorpoint1.getString(3));
				map.put("train1", cursorpoint1.getString(2));
				mylist.add(map);
			}
		}
		getActivity().stopManagingCursor(cursorpoint1);
		cursorpoint1.close();

		ListView view = (ListView) root.findViewById(R.id.pointslistview);
		SimpleAdaptercurrentmatch1 mSchedule = new SimpleAdaptercurrentmatch1(
				con, mylist, R.layout.rowpoints, new String[] { "train",
						"train1" },
				new int[] { R.id.username, R.id.score });
		view.setBackgroundColor(getResources().getColor(R.color.white));
		view.setAdapter(mSchedule);

		view.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long arg3) {
				try {
					// Row taps store the tapped label in rowname1 and open the swap screen. The
					// heading row is skipped. While pointscreenflag is false, a dialog asks the
					// user to retry instead.
					if (pointscreenflag) {
						TextView tvUsername = (TextView) view
								.findViewById(R.id.username);
						rowname1 = tvUsername.getText().toString();
						if (!rowname1.equals("Players")) {
							Intent in = new Intent(con,
									CustomScoreandSwapPlayers.class);
							startActivity(in);
						}
					} else {
						new AlertDialog.Builder(ViewPagerStyle1Activity.con)
								.setMessage(
										"System processing the points data,please try again.")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialogInterface,
													int which) {
											}
										}).show();
					}
				} catch (Exception e) {

				}
			}
		});

		// Same total query and NULL-sum behaviour as in onStart. This label uses a single space
		// before the number.
		try {
			total = 0;
			cursorpointtotal = dbAdapter
					.selectRecordsFromDB(
							"select Sum(Score)as Score from El_POINTS_TbL where LeagueId='"
									+ settings.getInt("LeagueID", 0)
									+ "' and UserId='"
									+ settings.getInt("USERID", 0)
									+ "' and MatchId='"
									+ settings.getInt("MatchID", 0) + "'", null);
			if (cursorpointtotal.getCount() > 0) {
				getActivity().startManagingCursor(cursorpointtotal);
				while (cursorpointtotal.moveToNext())
					total = Integer.parseInt(cursorpointtotal.getString(0));
			}
			if (pointscreenflag) {
				if (total == 0)
					btnProfile.setText("EARNED POINTS");
				else
					btnProfile.setText("EARNED POINTS " + String.valueOf(total));

			}

			getActivity().stopManagingCursor(cursorpointtotal);
			cursorpointtotal.close();
		} catch (Exception e) {
		}
		// Cleared even when the total query failed, because the try block above swallows every
		// exception.
		ViewPagerStyle1Activity.lodingpointsdata = false;
	}

	/**
	 * Returns the current time as "yyyy-MMM-dd-h:mm a". As a side effect it stores the same
	 * instant in mili1, which the countdown in fillanymatchcombo subtracts from.
	 */
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd-h:mm a");
		Date date = new Date();
		mili1 = date.getTime();
		return dateFormat.format(date);
	}

	/**
	 * The date-only format matches the leading part of MatchOn, so the two compare correctly as
	 * strings.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getDateTime1() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * Remembers which team button was last tapped, 0 for the first and 1 for the second, so
	 * SCreentune can re-click it after reloading.
	 */
	int selectedteambutton = 0;

	/**
	 * Reloads the two team buttons from EL_LIVEMATCH_TBL for the stored MatchID. Each button's tag
	 * is its team code, and its label is the country name when one is found. It then clicks the
	 * remembered button, which draws the scorecard through GameStart. With no row, the buttons and
	 * scorecard are left as they were.
	 */
	private void SCreentune() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {

					if (!dbAdapter.getReadableDatabase().isOpen()) {
						dbAdapter.openDataBase();
					}
					// MatchId is compared here without quotes, unlike the other queries in this
					// file.
					Cursor cursor2 = dbAdapter.selectRecordsFromDB(
							"SELECT PFirstTeam,PSecondTeam FROM EL_LIVEMATCH_TBL WHERE MatchId="
									+ settings.getInt("MatchID", 0), null);
					if (cursor2.getCount() > 0) {
						try {
							getActivity().startManagingCursor(cursor2);
						} catch (Exception e) {
						}
						final TextView teama = (TextView) root
								.findViewById(R.id.matchname1);
						final TextView teamb = (TextView) root
								.findViewById(R.id.matchname2);
						while (cursor2.moveToNext()) {
							String team = "";
							try {
								if (ViewPagerStyle1Activity.hashcountry.get(
										cursor2.getString(0).trim()).equals(null))
									team = cursor2.getString(0);
								else
									team = ViewPagerStyle1Activity.hashcountry.get(
											cursor2.getString(0).trim())
											.toString();
							} catch (Exception e) {
								team = cursor2.getString(0);
							}
							teama.setText(team);
							teama.setTag(cursor2.getString(0));
							teama.setBackgroundResource(R.drawable.viewteam);
							teama.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Tapping the first button stores its own tag in TeamBSelected
									// and clears TeamASelected. The queries in GameStart then use
									// that code. The tapped button is disabled and the other
									// enabled, so only a switch of team triggers a redraw.
									selectedteambutton = 0;
									teama.setClickable(false);
									teamb.setClickable(true);
									TeamBSelected = v.getTag().toString();
									TeamASelected = "";
									((TextView) v)
											.setBackgroundResource(R.drawable.viewteam);
									((TextView) root
											.findViewById(R.id.matchname2))
											.setBackgroundResource(R.drawable.selectteam);
									GameStart();
								}
							});
							String teamm = "";
							try {
								if (ViewPagerStyle1Activity.hashcountry.get(
										cursor2.getString(1).trim()).equals(null))
									teamm = cursor2.getString(1);
								else
									teamm = ViewPagerStyle1Activity.hashcountry.get(
											cursor2.getString(1).trim())
											.toString();
							} catch (Exception e) {
								teamm = cursor2.getString(1);
							}

							teamb.setText(teamm);
							teamb.setTag(cursor2.getString(1));
							teamb.setBackgroundResource(R.drawable.selectteam);
							// The second button mirrors the first: its tag goes to TeamASelected,
							// and TeamBSelected is cleared.
							teamb.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									selectedteambutton = 1;
									teama.setClickable(true);
									teamb.setClickable(false);
									TeamASelected = v.getTag().toString();
									TeamBSelected = "";
									((TextView) v)
											.setBackgroundResource(R.drawable.viewteam);
									((TextView) root
											.findViewById(R.id.matchname1))
											.setBackgroundResource(R.drawable.selectteam);
									GameStart();
								}
							});
						}
						// performClick runs the listener just installed, so the scorecard is drawn
						// for the remembered side without a tap.
						if (selectedteambutton == 0)
							teama.performClick();
						else
							teamb.performClick();

					}
					try {
						getActivity().startManagingCursor(cursor2);
					} catch (Exception e) {
					}
					try{ getActivity().stopManagingCursor(cursor2); }catch(Exception e){}
					cursor2.close();

				} catch (Exception e) {

				}
			}
		});

	}

	/**
	 * Redraws the scorecard for the selected team on the UI thread. The table is cleared first,
	 * then batting, extras, bowling and fall of wickets are appended in that order, and that call
	 * order is the row order on screen.
	 */
	private void GameStart() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {

					if (!dbAdapter.getReadableDatabase().isOpen()) {
						dbAdapter = DBAdapter.getDBAdapterInstance(con);
						dbAdapter.openDataBase();
					}
					// removeAllViews keeps repeated redraws, from the timer or a team switch, from
					// stacking copies of the scorecard.
					country_table = (TableLayout) root
							.findViewById(R.id.country_table);
					country_table.removeAllViews();
					Cursor cursor1;
					// An empty TeamASelected means the selection is in TeamBSelected, so every
					// query below picks the code the same way.
					if (TeamASelected.equals("")) {
						cursor1 = dbAdapter
								.selectRecordsFromDB(
										"select EP.playername, EB.runs,EB.BallsPlayed,EB.Fours, EB.Sixes ,EB.Comments  from EL_BATSCORECARD_TBL as EB, EL_PLAYER_TBL as EP where EB.PlayerId=EP.ID and EB.TeamCode='"
												+ TeamBSelected
												+ "' and EB.MatchId='"
												+ settings.getInt("MatchID", 0)
												+ "'", null);
					} else {
						cursor1 = dbAdapter
								.selectRecordsFromDB(
										"select EP.playername, EB.runs,EB.BallsPlayed,EB.Fours, EB.Sixes ,EB.Comments  from EL_BATSCORECARD_TBL as EB, EL_PLAYER_TBL as EP where EB.PlayerId=EP.ID and EB.TeamCode='"
												+ TeamASelected
												+ "' and EB.MatchId='"
												+ settings.getInt("MatchID", 0)
												+ "'", null);
					}
					countries = new Vector<String>();
					playersstatus = new Vector<String>();
					abbreviations = new Vector<String>();
					balls = new Vector<String>();
					fours = new Vector<String>();
					sixs = new Vector<String>();
					Cursor cursorsc;
					if (TeamASelected.equals("")) {
						cursorsc = dbAdapter
								.selectRecordsFromDB(
										"SELECT  TotalScore,Wickets,Overs from EL_EXTRARUNNS_TBL WHERE TeamCode='"
												+ TeamBSelected
												+ "' and MatchId='"
												+ settings.getInt("MatchID", 0)
												+ "'", null);
						if (cursorsc.getCount() > 0) {
							getActivity().startManagingCursor(cursorsc);

							while (cursorsc.moveToNext()) {
								String teamaselcted = "";
								try {
									if (!ViewPagerStyle1Activity.hashcountry.get(
											TeamBSelected.trim()).equals(null))
										teamaselcted = ViewPagerStyle1Activity.hashcountry
												.get(TeamBSelected.trim())
												.toString();
								} catch (Exception e) {
								}
								// The heading cell reads "name total/wickets(overs OVS)", e.g.
								// "name 250/6(50 OVS)". The name is empty when hashcountry has no
								// entry for the code.
								countries.add(teamaselcted + " "
										+ cursorsc.getString(0) + "/"
										+ cursorsc.getString(1) + "("
										+ cursorsc.getString(2) + " OVS)");
							}
						}
					} else {
						cursorsc = dbAdapter
								.selectRecordsFromDB(
										"SELECT  TotalScore,Wickets,Overs from EL_EXTRARUNNS_TBL WHERE TeamCode='"
												+ TeamASelected
												+ "' and MatchId='"
												+ settings.getInt("MatchID", 0)
												+ "'", null);
						if (cursorsc.getCount() > 0) {

							getActivity().startManagingCursor(cursorsc);
							while (cursorsc.moveToNext()) {
								String teambselcted = "";
								try {
									if (!ViewPagerStyle1Activity.hashcountry.get(
											TeamASelected.trim()).equals(null))
										teambselcted = ViewPagerStyle1Activity.hashcountry
												.get(TeamASelected.trim())
												.toString();
								} catch (Exception e) {
								}
								countries.add(teambselcted + " "
										+ cursorsc.getString(0) + "/"
										+ cursorsc.getString(1) + "("
										+ cursorsc.getString(2) + " OVS)");
							}
						}
					}

					// Without an extras row the team summary is blank, so the rows stay aligned.
					if (cursorsc.getCount() == 0)
						countries.add("");
					getActivity().startManagingCursor(cursorsc);
					getActivity().stopManagingCursor(cursorsc);
					cursorsc.close();
					// Index 0 of the other batting vectors is the column heading that lines up
					// with the team summary in countries.
					playersstatus.add("-");
					abbreviations.add("R");
					balls.add("B");
					fours.add("4s");
					sixs.add("6s");
					if (cursor1.getCount() > 0) {
						getActivity().startManagingCursor(cursor1);
						while (cursor1.moveToNext()) {
							countries.add(cursor1.getString(0));
							playersstatus.add(cursor1.getString(5));
							abbreviations.add(cursor1.getString(1));
							balls.add(cursor1.getString(2));
							fours.add(cursor1.getString(3));
							sixs.add(cursor1.getString(4));
						}
					}
					getActivity().startManagingCursor(cursor1);
					try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
					cursor1.close();
					// Nothing is drawn for MatchID 0. The table has already been cleared, so the
					// scorecard stays empty.
					if (settings.getInt("MatchID", 0) > 0) {
						fillCountryTable();
						fillExtraTable();
						fillBowlingTable();
						FallWicketsTable();
						// Some batting and bowling vectors are dropped after drawing. Each redraw
						// rebuilds them before use.
						countries = null;
						B_Medain = null;
						B_Over = null;
						B_Run = null;
						B_ScorePlayer = null;
						B_Wicket = null;
						fours = null;
						Gap = null;

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Appends the fall-of-wickets section: a green heading row, then one row per wicket
			// with the player name, the runs and the over. The name comes from a separate
			// EL_PLAYER_TBL lookup by PlayerId.
			private void FallWicketsTable() {
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter.openDataBase();
				}

				Cursor cursor1;
				if (TeamASelected.equals("")) {
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"SELECT PlayerId,Runs,AtOver FROM EL_FallWICKET_TBL where TeamCode='"
											+ TeamBSelected
											+ "' and MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				} else {
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"SELECT PlayerID,Runs,AtOver FROM EL_FallWICKET_TBL where TeamCode='"
											+ TeamASelected
											+ "' and MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				}
				// The shared static vectors are cleared first, so no wickets means no section at
				// all.
				SC_WC.clear();
				SC_Run.clear();
				SC_AtB.clear();
				getActivity().startManagingCursor(cursor1);
				if (cursor1.getCount() > 0) {

					// The heading entry occupies index 0 of all three vectors, keeping later
					// indexes aligned with the wicket rows.
					SC_WC.add("Fall of Wickets");
					SC_Run.add(" ");
					SC_AtB.add(" ");
					while (cursor1.moveToNext()) {
						Cursor cursorin = dbAdapter
								.selectRecordsFromDB(
										"SELECT PlayerName From EL_PLAYER_TBL WHERE ID='"
												+ cursor1.getString(0).trim()
												+ "'", null);
						getActivity().startManagingCursor(cursorin);
						if (cursorin.moveToNext())
							SC_WC.add(" " + cursorin.getString(0));
						getActivity().stopManagingCursor(cursorin);
						cursorin.close();
						SC_Run.add(cursor1.getString(1));
						// AtOver is read as a float, so an over such as 12.3 is stored and shown
						// as a number.
						SC_AtB.add(cursor1.getFloat(2));
					}
					try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
					cursor1.close();
				}
				final int cSize = SC_WC.size();
				for (int current = 0; current < cSize; current += 1) {
					// The heading row shows "R" and "O" over the runs and over columns. Its fourth
					// cell shows index 0 of SC_AtB, which holds a blank.
					if (SC_WC.get(current).equals("Fall of Wickets")) {
						TableRow row = new TableRow(con);
						TextView t1 = new TextView(con);
						t1.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t2 = new TextView(con);
						t2.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t3 = new TextView(con);
						t3.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t4 = new TextView(con);
						TextView t5 = new TextView(con);
						t5.setTextColor(getResources().getColor(
								R.color.greentext));
						t1.setText(SC_WC.get(current).toString());
						t2.setText("");
						t3.setText("R");
						t4.setText(SC_AtB.get(current).toString());
						t5.setText("O");

						t1.setTypeface(null, Typeface.BOLD);
						t3.setTypeface(null, Typeface.BOLD);
						t4.setTypeface(null, Typeface.BOLD);
						t5.setTypeface(null, Typeface.BOLD);

						t1.setTextSize(16);
						t3.setTextSize(16);
						t4.setTextSize(16);
						t5.setTextSize(16);

						row.addView(t1);
						row.addView(t3);
						row.addView(t4);
						row.addView(t5);
						country_table.addView(row, new TableLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
					} else {
						TableRow row = new TableRow(con);
						TextView t1 = new TextView(con);
						t1.setTextColor(getResources().getColor(R.color.d_blue));
						TextView t2 = new TextView(con);
						t2.setTextColor(getResources().getColor(R.color.d_gray));
						TextView t3 = new TextView(con);
						t3.setTextColor(getResources().getColor(R.color.d_blue));
						TextView t4 = new TextView(con);
						t4.setTextColor(getResources().getColor(R.color.d_blue));
						TextView t5 = new TextView(con);
						t5.setTextColor(getResources().getColor(R.color.d_blue));
						t1.setText(SC_WC.get(current).toString());
						t2.setText(" ");
						t3.setText(SC_Run.get(current).toString());
						t5.setText(SC_AtB.get(current).toString());
						t4.setText(" ");
						t1.setTextSize(15);
						t2.setTextSize(15);
						t3.setTextSize(15);
						t4.setTextSize(15);
						t5.setTextSize(15);
						row.addView(t1);
						row.addView(t3);
						row.addView(t4);
						row.addView(t5);
						country_table.addView(row, new TableLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
					}
				}

			}

			// Appends the bowling section: a bold green "BOWLER" heading, then one row per bowler
			// with overs, maidens, runs and wickets. Nothing is added when the team has no bowling
			// rows.
			private void fillBowlingTable() {
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter = DBAdapter.getDBAdapterInstance(con);
					dbAdapter.openDataBase();
				}
				Cursor cursor1;
				if (TeamASelected.equals("")) {
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"select EP.playername, EB.BOver,EB.MOver,EB.Runs, EB.Wickets  from EL_BOWLINGSC_TBL as EB, EL_PLAYER_TBL as EP where EB.PlayerId=EP.ID and EB.TeamCode='"
											+ TeamBSelected
											+ "' and EB.MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				} else {
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"select EP.playername, EB.BOver,EB.MOver,EB.Runs, EB.Wickets  from EL_BOWLINGSC_TBL as EB, EL_PLAYER_TBL as EP where EB.PlayerId=EP.ID and EB.TeamCode='"
											+ TeamASelected
											+ "' and EB.MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				}
				B_ScorePlayer = new Vector<String>();
				B_Over = new Vector<String>();
				B_Medain = new Vector<String>();
				B_Run = new Vector<String>();
				B_Wicket = new Vector<String>();

				getActivity().startManagingCursor(cursor1);
				// The heading values are added only when rows exist, so index 0 is always the
				// heading row in the loop below.
				if (cursor1.getCount() > 0) {
					B_ScorePlayer.add("BOWLER");
					B_Over.add("  O");
					B_Medain.add("M");
					B_Run.add("R");
					B_Wicket.add("W");
					getActivity().startManagingCursor(cursor1);
					while (cursor1.moveToNext()) {
						B_ScorePlayer.add(cursor1.getString(0));
						B_Over.add(cursor1.getString(1));
						B_Medain.add(cursor1.getString(2));
						B_Run.add(cursor1.getString(3));
						B_Wicket.add(cursor1.getString(4));
					}
					getActivity().startManagingCursor(cursor1);
					try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
					cursor1.close();
					int i = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
									.getDisplayMetrics());

					final int cSize = B_ScorePlayer.size();
					for (int current = 0; current < cSize; current += 1) {

						if (B_ScorePlayer.get(current).equals("BOWLER")) {
							TableRow row = new TableRow(con);
							TextView t1 = new TextView(con);
							t1.setTextColor(getResources().getColor(
									R.color.greentext));
							TextView t2 = new TextView(con);
							t2.setTextColor(getResources().getColor(
									R.color.greentext));
							TextView t3 = new TextView(con);
							t3.setTextColor(getResources().getColor(
									R.color.greentext));
							TextView t4 = new TextView(con);
							t4.setTextColor(getResources().getColor(
									R.color.greentext));
							TextView t5 = new TextView(con);
							t5.setTextColor(getResources().getColor(
									R.color.greentext));
							if (B_ScorePlayer.get(current).toString()
									.contains("BOWLER")) {
								t1.setText(" "
										+ B_ScorePlayer.get(current).toString());
							} else {
								t1.setText(" "
										+ B_ScorePlayer.get(current).toString());
							}
							t2.setText(" " + B_Over.get(current).toString());
							t3.setText("   " + B_Medain.get(current).toString());
							t4.setText("   " + B_Run.get(current).toString());
							t5.setText("   "
									+ B_Wicket.get(current).toString());
							t1.setTypeface(null, Typeface.BOLD);
							t2.setTypeface(null, Typeface.BOLD);
							t3.setTypeface(null, Typeface.BOLD);
							t4.setTypeface(null, Typeface.BOLD);
							t5.setTypeface(null, Typeface.BOLD);
							t1.setTextSize(16);
							t2.setTextSize(16);
							t3.setTextSize(16);
							t4.setTextSize(16);
							t5.setTextSize(16);
							row.addView(t1);
							row.addView(t2);
							row.addView(t3);
							row.addView(t4);
							row.addView(t5);
							country_table.addView(row,
									new TableLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT));

						} else {

							TableRow row = new TableRow(con);
							TextView t1 = new TextView(con);
							t1.setTextColor(getResources()
									.getColor(R.color.d_blue));
							TextView t2 = new TextView(con);
							t2.setTextColor(getResources()
									.getColor(R.color.d_gray));
							TextView t3 = new TextView(con);
							t3.setTextColor(getResources()
									.getColor(R.color.d_blue));
							TextView t4 = new TextView(con);
							t4.setTextColor(getResources()
									.getColor(R.color.d_gray));
							TextView t5 = new TextView(con);
							t5.setTextColor(getResources()
									.getColor(R.color.d_gray));
							t1.setText(" " + B_ScorePlayer.get(current).toString());
							t2.setText("   " + B_Over.get(current).toString());
							t3.setText("   " + B_Medain.get(current).toString());
							t4.setText("   " + B_Run.get(current).toString());
							t5.setText("   " + B_Wicket.get(current).toString());
							t1.setTextSize(15);
							t2.setTextSize(15);
							t3.setTextSize(15);
							t4.setTextSize(15);
							t5.setTextSize(15);
							row.addView(t1);
							row.addView(t2);
							row.addView(t3);
							row.addView(t4);
							row.addView(t5);
							country_table.addView(row,
									new TableLayout.LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT));
						}

					}

				}

			}

			// Appends one row with the extras and the total. Extras is summed in SQL from byes,
			// leg byes, wides, no-balls and penalty runs; for example 2 + 3 + 5 + 1 + 0 gives
			// "EXTRA: 11".
			private void fillExtraTable() {

				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter = DBAdapter.getDBAdapterInstance(con);
					dbAdapter.openDataBase();
				}
				Cursor cursor1;

				if (TeamASelected.equals("")) {
					// Only the first matching row is used, so at most one extras row is drawn.
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"SELECT  Byes+Legbyes+TotalWides+TotalNoballs+Penalty as Extra,TotalScore from EL_EXTRARUNNS_TBL WHERE TeamCode='"
											+ TeamBSelected
											+ "' and MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				} else {
					cursor1 = dbAdapter
							.selectRecordsFromDB(
									"SELECT  Byes+Legbyes+TotalWides+TotalNoballs+Penalty as Extra,TotalScore from EL_EXTRARUNNS_TBL WHERE TeamCode='"
											+ TeamASelected
											+ "' and MatchId='"
											+ settings.getInt("MatchID", 0)
											+ "'", null);
				}
				SC_EXTRA.clear();
				SC_TOTAL.clear();
				getActivity().startManagingCursor(cursor1);
				// With no extras row, both static lists stay empty and no row is drawn.
				if (cursor1.moveToNext()) {
					SC_EXTRA.add("EXTRA: " + cursor1.getString(0));
					SC_TOTAL.add("TOTAL: " + cursor1.getString(1));
				}
				try{ getActivity().stopManagingCursor(cursor1); }catch(Exception e){}
				cursor1.close();
				final int cSize = SC_EXTRA.size();
				for (int current = 0; current < cSize; current += 1) {
					TableRow row = new TableRow(con);
					TextView t1 = new TextView(con);
					t1.setTextColor(getResources().getColor(R.color.greentext));
					TextView t2 = new TextView(con);
					TextView t3 = new TextView(con);
					TextView t4 = new TextView(con);
					TextView t5 = new TextView(con);
					TextView t6 = new TextView(con);
					t4.setTextColor(getResources().getColor(R.color.greentext));
					t3.setTextColor(getResources().getColor(R.color.greentext));
					if (SC_EXTRA.get(current).toString().contains("EXTRA: "))
						t1.setText(SC_EXTRA.get(current).toString());
					else
						t1.setText(" " + SC_EXTRA.get(current).toString());

					t2.setText(" ");
					t3.setText("TOTAL");
					// Splitting "TOTAL: 250" on ":" leaves " 250", shown in bold after the "TOTAL"
					// label.
					t4.setText(SC_TOTAL.get(current).toString().split(":")[1]);
					t5.setText("");
					t1.setTypeface(null, Typeface.BOLD);
					t4.setTypeface(null, Typeface.BOLD);
					t3.setTypeface(null, Typeface.BOLD);
					t1.setTextSize(16);
					t2.setTextSize(16);
					t3.setTextSize(16);
					t4.setTextSize(16);
					t5.setTextSize(16);
					row.addView(t1);
					row.addView(t2);
					row.addView(t3);
					row.addView(t4);
					row.addView(t5);
					country_table.addView(row, new TableLayout.LayoutParams(
							LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
				}
			}

			// Draws the batting section from the parallel vectors built in GameStart. Index 0 is
			// the bold green heading with the team summary. Later rows show the player name in
			// HTML with the dismissal comment on a second, green line, followed by runs, balls,
			// fours and sixes.
			private void fillCountryTable() {
				final int cSize = countries.size();
				for (int current = 0; current < cSize; current += 1) {
					// The first pass always draws the heading. countries always has an entry at
					// index 0, either the team summary or the blank added when no extras row
					// exists.
					if (current == 0) {
						TableRow row = new TableRow(con);
						TextView t1 = new TextView(con);
						t1.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t2 = new TextView(con);
						t2.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t3 = new TextView(con);
						t3.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t4 = new TextView(con);
						t4.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t5 = new TextView(con);
						t5.setTextColor(getResources().getColor(
								R.color.greentext));
						TextView t6 = new TextView(con);

						t1.setText(countries.get(current).toString());
						t2.setText("   " + abbreviations.get(current).toString());
						t3.setText("   " + balls.get(current).toString());
						t4.setText("   " + fours.get(current).toString());
						t5.setText("  " + sixs.get(current).toString());
						t6.setText("");
						t1.setTypeface(null, Typeface.BOLD);
						t2.setTypeface(null, Typeface.BOLD);
						t3.setTypeface(null, Typeface.BOLD);
						t4.setTypeface(null, Typeface.BOLD);
						t5.setTypeface(null, Typeface.BOLD);
						t6.setTypeface(null, Typeface.BOLD);
						t1.setTextSize(15);
						t2.setTextSize(15);
						t3.setTextSize(15);
						t4.setTextSize(15);
						t5.setTextSize(15);
						t6.setTextSize(15);

						row.addView(t1);
						row.addView(t2);
						row.addView(t3);
						row.addView(t4);
						row.addView(t5);
						country_table.addView(row, new TableLayout.LayoutParams(
								LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					} else {
						TableRow row = new TableRow(con);
						TextView t1 = new TextView(con);
						TextView t2 = new TextView(con);
						t2.setTextColor(getResources().getColor(R.color.d_gray));
						TextView t3 = new TextView(con);
						t3.setTextColor(getResources().getColor(R.color.d_blue));
						TextView t4 = new TextView(con);
						t4.setTextColor(getResources().getColor(R.color.d_gray));
						TextView t5 = new TextView(con);
						t5.setTextColor(getResources().getColor(R.color.d_gray));
						TextView t6 = new TextView(con);

						// The name and comment are inserted into HTML markup unescaped, and
						// Html.fromHtml renders the result into one two-line cell of fixed width
						// 120.
						String text = "<font color= #6D7B92><b>  &nbsp;"
								+ countries.get(current).toString()
								+ "</font></b><br/><font color=#6FAB32 size=5px>"
								+ playersstatus.get(current).toString() + "</font>";
						t1.setWidth(120);
						t1.setText(Html.fromHtml(text),
								TextView.BufferType.SPANNABLE);
						t2.setText("   " + abbreviations.get(current).toString());
						t3.setText("   " + balls.get(current).toString());
						t4.setText("   " + fours.get(current).toString());
						t5.setText("  " + sixs.get(current).toString());
						t6.setText("  ");
						t1.setTextSize(15);
						t2.setTextSize(15);
						t3.setTextSize(15);
						t4.setTextSize(15);
						t5.setTextSize(15);
						t6.setTextSize(15);

						row.addView(t1);
						row.addView(t2);
						row.addView(t3);
						row.addView(t4);
						row.addView(t5);
						country_table.addView(row, new TableLayout.LayoutParams(
								LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
					}
				}

			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
		LayoutTwo asd = new LayoutTwo();
		
	}

	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stopping the timer here, and nulling the Handler, lets the next onCreateView start
		// exactly one new refresh chain. It also stops ticks from touching the views after they
		// are destroyed.
		if (hand != null) {
			hand.removeCallbacks(m_Runnable);
			hand = null;
		}
	}
	/**
	 * The current user's score from the last standing fill. It is updated only when that score is
	 * not "0".
	 */
	int selectedmatchstandingscore = 0;
	int webserlogin = 0;
}
