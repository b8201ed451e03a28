/*
 * Screen for picking a match squad of playing and reserve players. The upper list (view) shows the
 * current picks, padded with numbered placeholders up to five. The lower list (view1) shows the
 * match's remaining players as filtered by the spinner. Picks are kept in two SQLite scratch
 * tables that onCreate empties, mirrored by the name vectors selectedlistplaying and
 * selectedlistreserve, and every list rebuild goes through the shared static mylist. Most state is
 * static, so the static helpers act on the views and context of the most recently created
 * instance, and onCreate must run before them. onStart wires the buttons, and saving joins the
 * scratch-table ids into star-separated strings and hands off to WebServiceDefineLeaguePlayers on
 * a background thread, guarded by BoolIsSaving.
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
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Depends on static state from Layoutthree (localVS, localdate, local) and ViewPagerStyle1Activity
 * (hashcountry, PlayerName, upcomingscreen). Layoutthree.local equal to " View Team" switches
 * between loading a saved team and building a new one.
 */
public class ViewSelectTeam extends Activity {
	/**
	 * Context of the latest instance, reassigned by each onCreate. The static list builders, the
	 * dialogs, the toasts and the send path all use it.
	 */
	static Context conn;
	/**
	 * view1 is the lower list of players still available, and view is the upper list of picks or
	 * reserves; both are set in onCreate and reused by the static builders.
	 */
	static ListView view1, view;
	/**
	 * Names, not ids, of players picked to play. They are filtered out of the available list and
	 * decide whether the reserve and save buttons are enabled.
	 */
	static Vector<String> selectedlistplaying = null;
	/**
	 * Names of reserve picks, filtered out of the available list the same way as the playing
	 * names.
	 */
	static Vector<String> selectedlistreserve = null;
	/**
	 * Set true when fillSelectTeamp or fillSelectTeamplaying finds a saved team for this user,
	 * league and match, and false when they find none.
	 */
	static boolean isEdit = false;
	public static DBAdapter dbAdapter;
	/**
	 * Progress dialog shared by the save handlers. Each save tap replaces it, and CONFIRMSENDING
	 * dismisses it when the send ends.
	 */
	static ProgressDialog dialog;
	/**
	 * Row data for whichever list is being rebuilt. Each map's train to train4 keys are bound to
	 * Output to Output4 of the row layout. Every builder replaces it before filling it, so it
	 * holds the rows of the last list built.
	 */
	static ArrayList<HashMap<String, String>> mylist;
	/**
	 * True once reserve has been touched; onCreate and a playing tap set it back to false.
	 */
	static boolean isreserveactive = false;
	SharedPreferences settings;
	/**
	 * When true, the next fillOnAdding or fillSelectReserve removes
	 * ViewPagerStyle1Activity.PlayerName from its scratch table instead of adding it. That method
	 * resets the flag to false when it acts on it.
	 */
	static boolean drop = false;
	/**
	 * Query behind the lower list, swapped by the spinner. Its columns are name, country, type and
	 * colour code, in that order.
	 */
	static String UniqQuery = "";
	boolean exist = false;
	/**
	 * True when onCreate finds a saved team for this league, match and user; save then goes
	 * through the live-match check first.
	 */
	static boolean isteamselected = false;
	/**
	 * CONFIRMSENDING fills this with one id per scratch-table row, each followed by '*'. The two
	 * strings below get one entry per id, in the same order.
	 */
	public static String CompletePlayerID = "";
	public static String CompletePlayerTypes = "";
	public static String CompletePlayerPriorty = "";
	/**
	 * Match id read from the launching intent; every query on this screen is scoped to it.
	 */
	static int CMatchId = 0;
	/**
	 * Save guard holding 0 or 1. CONFIRMSENDING runs its body only while the value is 0, and holds
	 * it at 1 until the send ends.
	 */
	public static int BoolIsSaving = 0;
	/**
	 * Row count of EL_LIVEMATCH_TBL, taken in onCreate. Any positive count stops an already saved
	 * team from being saved again.
	 */
	public static int livematchcount = 0;

	/**
	 * Resets per-visit state and empties the scratch tables, then builds the heading and the
	 * filter spinner. It fills the upper list either with five placeholders (new team) or with the
	 * saved team (View Team), and fills the lower list from UniqQuery.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.viewselectteam);
		conn = this;
		FlurryAgent.onPageView();
		isreserveactive = false;
		// The league and user ids read from these preferences scope every lookup of a saved team;
		// a missing key reads as 0.
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// getExtras() must return non-null, so the launching intent needs extras; an absent
		// TMatchId reads as 0.
		CMatchId = getIntent().getExtras().getInt("TMatchId");
		// MFR, spin and MFRALL are static and recreated here, so a new instance starts without the
		// rows or labels of an earlier one.
		MFR = new Vector<String>();
		spin = new Vector<String>();
		MFRALL = new Vector<String>();
		playing = (Button) findViewById(R.id.active);
		reserve = (Button) findViewById(R.id.reserved);
		dbAdapter = DBAdapter.getDBAdapterInstance(conn);
		selectedlistplaying = new Vector<String>();
		selectedlistreserve = new Vector<String>();
		view1 = (ListView) findViewById(R.id.allplayers);
		view = (ListView) findViewById(R.id.avilablelistview);
		save = (Button) findViewById(R.id.createlegue);
		// The same open check comes before each database use in this class, so a closed shared
		// adapter is reopened before it is queried.
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursor5 = dbAdapter.selectRecordsFromDB(
				"SELECT  PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"
						+ settings.getInt("LeagueID", 0) + "'and MatchId='"
						+ CMatchId + "' and UserId='"
						+ settings.getInt("USERID", 0) + "'", null);
		// Any saved row for this league, match and user marks the team as already selected, which
		// routes save through the live-match check.
		if (cursor5.getCount() > 0) {
			isteamselected = true;
		} else {
			isteamselected = false;
		}
		stopManagingCursor(cursor5);
		cursor5.close();
		// getCount() forces the DELETE statement to run
		Cursor cur = dbAdapter.selectRecordsFromDB(
				"DELETE From EL_SELECTEPLAYING_TBL ", null);
		cur.getCount();
		cur.close();
		// These two deletes make each visit start with no picks in the scratch tables. In View
		// Team mode fillSelectTeamplaying then refills both tables from the saved team.
		System.out.println("delete From EL_RESERVESELECTED_TB");
		Cursor cur1 = dbAdapter.selectRecordsFromDB(
				"DELETE From EL_RESERVESELECTED_TB ", null);
		cur1.getCount();
		cur1.close();

		Cursor curlive = dbAdapter.selectRecordsFromDB(
				"SELECT MatchId From EL_LIVEMATCH_TBL", null);
		// Only the count is kept; any live match makes save on an already saved team show a toast
		// instead of sending.
		livematchcount = curlive.getCount();
		curlive.close();
		// Splits the match text on "VS": "ABC VS XYZ" gives "ABC " and " XYZ", which are trimmed
		// wherever they are used as team codes.
		VS = Layoutthree.localVS.split("VS");
		String MatchHead = "";
		TextView tt = (TextView) findViewById(R.id.singlespinner);
		// Displays wider than 320 pixels get a centred heading; narrower ones keep the layout's
		// gravity.
		if (getWindowManager().getDefaultDisplay().getWidth() > 320) {
			tt.setGravity(Gravity.CENTER);
		}
		// The heading uses the full names from hashcountry for both codes. Any exception in the
		// lookup, for example a missing entry, falls back to the raw match text.
		try {
			if (ViewPagerStyle1Activity.hashcountry.get(VS[0].trim())
					.equals(null)
					|| ViewPagerStyle1Activity.hashcountry.get(
							VS[1].trim()).equals(null)) {
				MatchHead = Layoutthree.localVS;
			} else {
				MatchHead = ViewPagerStyle1Activity.hashcountry.get(VS[0]
						.trim())
						+ " VS "
						+ ViewPagerStyle1Activity.hashcountry.get(VS[1]
								.trim());
			}
		} catch (Exception e) {
			MatchHead = Layoutthree.localVS;
		}
		tt.setText(Layoutthree.localdate + " " + MatchHead);
		Spinner viewallplayers = (Spinner) findViewById(R.id.viewallplayer);
		// The order of these six labels fixes the positions handled by the listener below: 0 all
		// players, 1 type B, 2 type O, 3 type A, 4 first team, 5 second team.
		spin.add("View All Players");
		spin.add("View Batsman");
		spin.add("View Bowlers");
		spin.add("View All Rounders");
		try {
			if (ViewPagerStyle1Activity.hashcountry.get(VS[0].trim())
					.equals(null)
					|| ViewPagerStyle1Activity.hashcountry.get(
							VS[1].trim()).equals(null)) {
				spin.add("View " + VS[0] + " Players");
				spin.add("View " + VS[1] + " Players");
			} else {
				spin.add("View "
						+ ViewPagerStyle1Activity.hashcountry
								.get(VS[0].trim()) + " Players");
				spin.add("View "
						+ ViewPagerStyle1Activity.hashcountry
								.get(VS[1].trim()) + " Players");
			}
		} catch (Exception e) {
			spin.add("View " + VS[0] + " Players");
			spin.add("View " + VS[1] + " Players");
		}
		// Default query: every player of either team in this match, joined to the match row to
		// pick that team's colour, ordered by name.
		UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
				+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
				+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
				+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
				+ " M.TeamBCode=P.CountryName Where M.ID='"
				+ CMatchId
				+ "' Order By P.PlayerName";
		ArrayAdapter aa = new ArrayAdapter(conn,
				android.R.layout.simple_spinner_item, spin);
		viewallplayers.setAdapter(aa);
		viewallplayers
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					// Each position swaps UniqQuery for a filtered copy of the default query and
					// rebuilds the lower list; both branches of the View Team check make the same
					// call. Any exception is swallowed, which leaves the previous list on screen.
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View arg1, int pos, long arg3) {
						try {
							if (pos == 0) {
								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							} else if (pos == 1) {

								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "'and P.PlayerType='B' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							} else if (pos == 2) {

								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "'and P.PlayerType='O' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							} else if (pos == 3) {
								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "'and P.PlayerType='A' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							} else if (pos == 4) {
								// The team filters match the country by prefix with LIKE, so code
								// 'ABC' also matches any country name that starts with it.
								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "'and P.CountryName Like '"
										+ VS[0].trim()
										+ "%' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							} else if (pos == 5) {
								UniqQuery = "SELECT  P.PlayerName,P.CountryName,P.PlayerType"
										+ " ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA"
										+ " ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P"
										+ " Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or"
										+ " M.TeamBCode=P.CountryName Where M.ID='"
										+ CMatchId
										+ "'and P.CountryName Like '"
										+ VS[1].trim()
										+ "%' Order By P.PlayerName";
								if (Layoutthree.local
										.equals(" View Team")) {
									fillSelectplaying();
								} else {
									fillSelectplaying();
								}
							}
						} catch (Exception e) {

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});
		// New team: the upper list starts as five placeholders numbered 1 to 5.
		if (!Layoutthree.local.equals(" View Team")) {
			// Five empty placeholder rows for a new team
			mylist = new ArrayList<HashMap<String, String>>();
			for (int n = 1; n < 6; n++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("train", "");
				map.put("train1", "Player " + n
						+ ": select from the list below.");
				map.put("train2", "");
				map.put("train3", "");
				map.put("train4", "");
				// HashMap equality compares contents, so an identical row is never added twice;
				// the placeholders differ in their number, so all five go in.
				if (!mylist.contains(map)) {
					mylist.add(map);
				}
			}
			ListView view = (ListView) findViewById(R.id.avilablelistview);
			SpecialAdapter mSchedule = new SpecialAdapter(
					conn,
					mylist,
					R.layout.row3,
					new String[] { "train", "train1", "train2",
							"train3", "train4" },
					new int[] { R.id.Output, R.id.Output1,
							R.id.Output2, R.id.Output3, R.id.Output4 });
			view.setBackgroundResource(R.drawable.list_item_background);
			view.setAdapter(mSchedule);
			// Sizes the upper list from its first row as (row height + 20) times the row count. A
			// 40-pixel row with five rows gives 300 pixels. A failure while measuring is printed
			// and leaves the height unchanged.
			try {
				View childView = mSchedule.getView(0, null, view);
				int msize;
				if (childView.equals(null)) {
					msize = 20;
				} else {
					childView.measure(MeasureSpec.makeMeasureSpec(0,
							MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0,
									MeasureSpec.UNSPECIFIED));
					msize = childView.getMeasuredHeight();
				}
				LayoutParams lp = view.getLayoutParams();
				lp.height = ((msize + 20) * mylist.size());
				view.setLayoutParams(lp);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The lower list is filled after the placeholders. The playing vector was just created
			// empty, so every player of the match is listed and reserve starts disabled.
			fillSelectplaying();
			if (selectedlistplaying.size() > 0) {
				reserve.setEnabled(true);
				reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
			} else {
				reserve.setEnabled(false);
				reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
			}

		} else {
			// With vcount above zero, a later playing tap in this mode takes the branch that
			// rebuilds from the scratch table instead of reloading the saved team.
			vcount++;
			// The saved team goes into the vectors and scratch tables first, so that
			// fillSelectplaying can leave those names out of the available list.
			fillSelectTeamplaying();
			fillSelectplaying();
			if (selectedlistplaying.size() > 0) {
				reserve.setEnabled(true);
				reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
			} else {
				reserve.setEnabled(false);
				reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
			}
		}
	}

	/**
	 * Counts loads of the saved team; the playing click handler checks it against zero.
	 */
	int vcount = 0;
	/**
	 * The two team codes split from Layoutthree.localVS. Index 0 feeds spinner position 4 and
	 * index 1 feeds position 5.
	 */
	String[] VS;
	static Button playing;
	static Button reserve;
	static Button save;
	/**
	 * Names shown in the upper list by its latest rebuild.
	 */
	static Vector MFR;
	/**
	 * Names shown in the lower list by its latest rebuild.
	 */
	static Vector MFRALL;
	/**
	 * Spinner labels; their positions must match the cases in the selection listener.
	 */
	static Vector spin;

	public void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
		finish();
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Starts the analytics session and wires the three buttons. The listeners are set again on
	 * every start, and each set call replaces the previous listener.
	 */
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		playing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Switches back to the playing tab. Reserve stays enabled while either vector has
				// names, so a team with only reserves can still reach them.
				playing.setEnabled(true);
				playing.setBackgroundResource(R.drawable.blankbutton);
				if (selectedlistplaying.size() > 0) {
					reserve.setEnabled(true);
					reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
				} else {
					if (selectedlistreserve.size() > 0) {
						reserve.setEnabled(true);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					} else {
						reserve.setEnabled(false);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					}
				}
				isreserveactive = false;
				// Save is turned off with no playing picks and on with one to four. With five or
				// more, save is left as it was: 3 picks enable it and 0 disable it.
				if (selectedlistplaying.size() < 1) {
					Button save = (Button) findViewById(R.id.createlegue);
					save.setEnabled(false);
					save.setBackgroundResource(R.drawable.disabled_blankbutton);
				} else {
					if (selectedlistplaying.size() < 5) {
						Button save = (Button) findViewById(R.id.createlegue);
						save.setEnabled(true);
						save.setBackgroundResource(R.drawable.blankbutton);
					}
				}

				// View Team mode: at vcount 0 fillSelectTeamp reads the saved team. Otherwise
				// fillOnAdding rebuilds the upper list from the scratch table and the lower list
				// is refreshed.
				if (Layoutthree.local.equals(" View Team")) {
					if (vcount == 0) {
						fillSelectTeamp();
						vcount++;
					} else {
						ViewPagerStyle1Activity.PlayerName = "";
						fillOnAdding();
						fillSelectplaying();
					}
					if (selectedlistplaying.size() > 0) {
						reserve.setEnabled(true);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					} else {
						reserve.setEnabled(false);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					}

				} else {
					// New team: the upper list is rebuilt from the playing scratch table.
					fillOnClickAdding();
					if (selectedlistplaying.size() > 0) {
						reserve.setEnabled(true);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					} else {
						reserve.setEnabled(false);
						reserve.setBackgroundResource(R.drawable.disabled_blankbutton);
					}
				}
			}

			// Reads the saved team from EL_USER_LEAGUE_PLAYER_TBL into the two vectors and the
			// upper list, with rows typed P as playing and R as reserve, then pads to five with
			// placeholders. Unlike fillSelectTeamplaying, it writes nothing to the scratch tables.
			private void fillSelectTeamp() {
				if (selectedlistplaying.size() > 0) {
					reserve.setEnabled(true);
					reserve.setBackgroundResource(R.drawable.segment2_dark);
				}
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter.openDataBase();
				}
				Cursor cursor5 = dbAdapter
						.selectRecordsFromDB(
								"SELECT  PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"
										+ settings.getInt("LeagueID", 0)
										+ "'and MatchId='" + CMatchId
										+ "' and UserId='"
										+ settings.getInt("USERID", 0) + "'",
								null);
				// A saved team turns on edit mode and clears both vectors, so they are rebuilt
				// from the saved rows alone.
				if (cursor5.getCount() > 0) {
					isEdit = true;
					mylist = new ArrayList<HashMap<String, String>>();
					if (selectedlistplaying.size() > 0) {
						selectedlistplaying.clear();
					}
					if (selectedlistreserve.size() > 0) {
						selectedlistreserve.clear();
					}
					startManagingCursor(cursor5);
					while (cursor5.moveToNext()) {
						// One join per saved id. Column 1 is the stored P/R type, column 0 the
						// name, column 2 the player's type and column 3 the country.
						Cursor cursor = dbAdapter
								.selectRecordsFromDB(
										"SELECT  P.PlayerName, U.PLayerType,P.PlayerType,P.CountryName FROM EL_USER_LEAGUE_PLAYER_TBL U"
												+ " Inner Join EL_Player_TBL P On P.ID=U.PlayerId Where P.ID='"
												+ cursor5.getInt(0)
												+ "'and U.UserLeagueId='"
												+ settings.getInt("LeagueID",
														0)
												+ "' and U.MatchId='"
												+ CMatchId + "'", null);
						startManagingCursor(cursor);
						while (cursor.moveToNext()) {
							if (cursor.getString(1).equals("P")) {
								selectedlistplaying.add(cursor.getString(0));
								HashMap<String, String> map = new HashMap<String, String>();
								MFR.add(cursor.getString(0));
								try {
									map.put("train", "");
									map.put("train1", cursor.getString(0));
									map.put("train2", cursor.getString(3));
									map.put("train3", cursor.getString(2));
									map.put("train4", ">");
									if (!mylist.contains(map)) {
										mylist.add(map);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (cursor.getString(1).equals("R")) {
								selectedlistreserve.add(cursor.getString(0));
							}
						}
						stopManagingCursor(cursor);
						cursor.close();
					}
					stopManagingCursor(cursor5);
					cursor5.close();
					// Pads from the next free number up to five: 3 playing names add Player 4 and
					// Player 5, and five or more add none.
					for (int p = selectedlistplaying.size() + 1; p < 6; p++) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("train", "");
						map.put("train1", "Player " + p
								+ ": select from the list below.");
						map.put("train2", "");
						map.put("train3", "select from the list below");
						map.put("train4", "");
						if (!mylist.contains(map)) {
							mylist.add(map);
						}
					}
					ListView view = (ListView) findViewById(R.id.avilablelistview);
					SpecialAdapter mSchedule = new SpecialAdapter(
							conn,
							mylist,
							R.layout.row3,
							new String[] { "train", "train1", "train2",
									"train3", "train4" },
							new int[] { R.id.Output, R.id.Output1,
									R.id.Output2, R.id.Output3, R.id.Output4 });
					view.setBackgroundResource(R.drawable.list_item_background);
					view.setAdapter(mSchedule);
					try {
						View childView = mSchedule.getView(0, null, view);
						int msize;
						if (childView.equals(null)) {
							msize = 20;
						} else {
							childView.measure(MeasureSpec.makeMeasureSpec(0,
									MeasureSpec.UNSPECIFIED),
									MeasureSpec.makeMeasureSpec(0,
											MeasureSpec.UNSPECIFIED));
							msize = childView.getMeasuredHeight();
						}
						LayoutParams lp = view.getLayoutParams();
						lp.height = ((msize + 20) * mylist.size());
						view.setLayoutParams(lp);
					} catch (Exception e) {
						e.printStackTrace();
					}

					stopManagingCursor(cursor5);
					cursor5.close();
				} else {
					isEdit = false;
				}
			}

			// Rebuilds the upper list from EL_SELECTEPLAYING_TBL, collecting names in MFR. Column
			// 1 is shown as the name and columns 4 and 3 in the next two fields. Then it pads to
			// five.
			private void fillOnClickAdding() {

				Cursor cursorplay = dbAdapter.selectRecordsFromDB(
						"Select * From EL_SELECTEPLAYING_TBL", null);
				mylist = new ArrayList<HashMap<String, String>>();
				MFR.clear();
				while (cursorplay.moveToNext()) {
					HashMap<String, String> map = new HashMap<String, String>();
					MFR.add(cursorplay.getString(1));
					try {
						map.put("train", "");
						map.put("train1", cursorplay.getString(1));
						map.put("train2", cursorplay.getString(4));
						map.put("train3", cursorplay.getString(3));
						map.put("train4", ">");
						if (!mylist.contains(map)) {
							mylist.add(map);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				int t, p;
				p = cursorplay.getCount();
				// Example: 2 stored rows give t = 3 and placeholders Player 3 to Player 5; 5 or
				// more rows add none.
				if (p < 5) {
					t = p + 1;
					while (p < 5) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("train", "");
						map.put("train1", "Player " + t
								+ ": select from the list below.");
						t++;
						map.put("train2", "");
						map.put("train3", "select from the list below");
						map.put("train4", "");
						if (!mylist.contains(map)) {
							mylist.add(map);
						}
						p++;
					}
				}

				cursorplay.close();
				// Draws the upper list from the new mylist.
				CreatingListEditView();
			}
		});

		// Touching reserve switches to the reserve tab. Returning false leaves the touch to the
		// button's normal handling.
		reserve.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				playing.setEnabled(true);
				playing.setBackgroundResource(R.drawable.disabled_blankbutton);
				reserve.setEnabled(true);
				reserve.setBackgroundResource(R.drawable.blankbutton);

				isreserveactive = true;
				// Reserves need at least one playing pick. Without one, save is turned off and a
				// toast asks for players; with one, save is turned on and the reserve list is
				// drawn.
				if (selectedlistplaying.size() < 1) {

					Button save = (Button) findViewById(R.id.createlegue);
					save.setEnabled(false);
					save.setBackgroundResource(R.drawable.disabled_blankbutton);
					Toast.makeText(
							conn,
							"Please Select Playing Players from Scord (*mandatory)",
							Toast.LENGTH_SHORT).show();
				} else {
					Button save = (Button) findViewById(R.id.createlegue);
					save.setEnabled(true);
					save.setBackgroundResource(R.drawable.blankbutton);
					// PlayerName is cleared before fillSelectReserve reads it, so the last name
					// picked on the playing tab is not reused as a reserve.
					ViewPagerStyle1Activity.PlayerName = "";
					fillSelectReserve();
				}
				return false;
			}

		});

		// An already saved team cannot be saved again while a live match exists. Otherwise a
		// progress dialog opens and, if BoolIsSaving is 0, the team is checked: fewer than five
		// playing picks bring up a confirm dialog, and five or more go straight to a connectivity
		// check and a background send.
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isteamselected) {
					if (livematchcount > 0) {
						Toast.makeText(conn,
								"Substitutions can be made in 'Play' tab", Toast.LENGTH_SHORT)
								.show();
					} else {
						dialog = new ProgressDialog(conn);
						dialog.setMessage("Loading...");
						dialog.show();
						if (BoolIsSaving == 0) {
							BoolIsSaving = 1;
							if (selectedlistplaying.size() < 5) {
								if (dialog != null) {
									dialog.dismiss();
								}
								// Continue only closes the alert so picking can go on. The
								// negative button sends the incomplete team after the connectivity
								// check passes.
								new AlertDialog.Builder(conn)
										.setMessage(
												"To Play a Match Five Playing Players are mandodtory")
										.setPositiveButton(
												"Continue",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialogInterface,
															int which) {
													}
												})
										.setNegativeButton(
												"I`II Do it Later",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialogInterface,
															int which) {
														if (isGPRSWorking("http://www.google.co.in/")) {
															if (dialog == null) {
																dialog = new ProgressDialog(
																		conn);
																dialog.setMessage("Loading...");
																dialog.show();
															}
															Thread background = new Thread(
																	new Runnable() {
																		public void run() {

																			CONFIRMSENDING();

																		}
																	});
															background.start();
														} else {
															BoolIsSaving = 0;
															Toast.makeText(
																	conn,
																	"Internet connection failed. Please check your network",
																	Toast.LENGTH_SHORT).show();
														}
													}
												}).show();
							} else {
								if (isGPRSWorking("http://www.google.co.in/")) {
									if (dialog == null) {
										dialog = new ProgressDialog(conn);
										dialog.setMessage("Loading...");
										dialog.show();
									}
									Thread background = new Thread(
											new Runnable() {
												public void run() {

													CONFIRMSENDING();

												}
											});
									BoolIsSaving = 0; // CONFIRMSENDING runs only while it is 0
									background.start();
								} else {
									if (dialog != null) {
										dialog.dismiss();
									}
									BoolIsSaving = 0;
									Toast.makeText(
											conn,
											"Internet connection failed. Please check your network",
											Toast.LENGTH_SHORT).show();
								}
							}

							// The guard is reset here whichever branch ran, after any background
							// thread has started, so it does not stay at 1 between taps.
							BoolIsSaving = 0;
						}
					}
				}

				else {
					// No saved team yet: the same flow without the live-match check.
					dialog = new ProgressDialog(conn);
					dialog.setMessage("Loading...");
					dialog.show();
					if (BoolIsSaving == 0) {
						BoolIsSaving = 1;
						if (selectedlistplaying.size() < 5) {
							if (dialog != null) {
								dialog.dismiss();
							}
							new AlertDialog.Builder(conn)
									.setMessage(
											"To Play a Match Five Playing Players are mandodtory")
									.setPositiveButton(
											"Continue",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialogInterface,
														int which) {
												}
											})
									.setNegativeButton(
											"I`II Do it Later",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialogInterface,
														int which) {
													if (isGPRSWorking("http://www.google.co.in/")) {
														if (dialog == null) {
															dialog = new ProgressDialog(
																	conn);
															dialog.setMessage("Loading...");
															dialog.show();
														}
														Thread background = new Thread(
																new Runnable() {
																	public void run() {

																		CONFIRMSENDING();

																	}
																});
														background.start();
													} else {
														BoolIsSaving = 0;
														Toast.makeText(
																conn,
																"Internet connection failed. Please check your network",
																Toast.LENGTH_SHORT).show();
													}
												}
											}).show();
						} else {
							if (isGPRSWorking("http://www.google.co.in/")) {
								if (dialog == null) {
									dialog = new ProgressDialog(conn);
									dialog.setMessage("Loading...");
									dialog.show();
								}
								Thread background = new Thread(new Runnable() {
									public void run() {

										CONFIRMSENDING();

									}
								});
								BoolIsSaving = 0; // CONFIRMSENDING runs only while it is 0
								background.start();
							} else {
								if (dialog != null) {
									dialog.dismiss();
								}
								BoolIsSaving = 0;
								Toast.makeText(
										conn,
										"Internet connection failed. Please check your network",
										Toast.LENGTH_SHORT).show();
							}
						}

						BoolIsSaving = 0;

					}
				}
			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Connectivity probe: sends a HEAD request to the given URL and returns true only for status
	 * 200, blocking while the request runs. setFollowRedirects is static, so redirects are turned
	 * off for every later HttpURLConnection in the process. A 3xx reply therefore counts as
	 * offline, and any exception also returns false.
	 */
	public static boolean isGPRSWorking(String URL1) {
		boolean result = false;
		{
			try {
				HttpURLConnection.setFollowRedirects(false);
				HttpURLConnection con = (HttpURLConnection) new URL(URL1)
						.openConnection();
				con.setRequestMethod("HEAD");
				if (Util.responseCode(con) == HttpURLConnection.HTTP_OK)
					result = true;

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;

	}

	/**
	 * Rebuilds the lower list from UniqQuery, leaving out names found in either vector and
	 * recording the shown names in MFRALL. With an empty result nothing is rebuilt, and the
	 * previous rows stay on screen.
	 */
	static void fillSelectplaying() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursorall = dbAdapter.selectRecordsFromDB(UniqQuery, null);
		if (cursorall.getCount() > 0) {
			mylist = new ArrayList<HashMap<String, String>>();
			MFRALL.clear();
			while (cursorall.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				try {
					// The match is by name, so any other player who shares a name with a pick is
					// hidden as well.
					if (selectedlistreserve.contains(cursorall.getString(0))
							|| selectedlistplaying.contains(cursorall
									.getString(0))) {

					} else {
						MFRALL.add(cursorall.getString(0));
						// The colour code in column 3 is not copied into the row.
						map.put("train", "");
						map.put("train1", cursorall.getString(0));
						map.put("train2", cursorall.getString(1));
						map.put("train3", cursorall.getString(2));
						map.put("train4", ">");
						if (!mylist.contains(map)) {
							mylist.add(map);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ViewSelectTeam.CreatingListAllView();
		}
		cursorall.close();
	}

	/**
	 * Packs both scratch tables into three parallel star-separated strings, playing rows first and
	 * then reserves. Playing ids 11 and 12 with reserve 20 give "11*12*20*", "P*P*R*" and
	 * "0*0*0*". The save handlers call it from background threads, and BoolIsSaving keeps a second
	 * call out until the guard is reset at the end.
	 */
	static void CONFIRMSENDING() {
		if (BoolIsSaving == 0) {
			BoolIsSaving = 1;
			CompletePlayerID = "";
			CompletePlayerTypes = "";
			CompletePlayerPriorty = "";
			Cursor cursor5 = dbAdapter.selectRecordsFromDB(
					"Select PlayerId From EL_SELECTEPLAYING_TBL ", null);
			if (cursor5.getCount() > 0) {
				while (cursor5.moveToNext()) {
					try {
						CompletePlayerID = CompletePlayerID
								+ cursor5.getString(0) + "*";
						CompletePlayerTypes = CompletePlayerTypes + "P*";
						CompletePlayerPriorty = CompletePlayerPriorty + "0*";
					} catch (Exception e) {

					}
				}
				cursor5.close();
			}

			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"Select PlayerId From EL_RESERVESELECTED_TB ", null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					try {
						CompletePlayerID = CompletePlayerID
								+ cursor.getString(0) + "*";
						CompletePlayerTypes = CompletePlayerTypes + "R*";
						CompletePlayerPriorty = CompletePlayerPriorty + "0*";
					} catch (Exception e) {

					}
				}
			}
			cursor.close();
			// Constructed only after the three strings are complete, with the match id as its only
			// argument.
			new WebServiceDefineLeaguePlayers(CMatchId);

			// Opens ViewPagerStyle1Activity only when its upcomingscreen flag is set. Either way
			// the dialog is dismissed and the guard released.
			if (ViewPagerStyle1Activity.upcomingscreen) {
				if (dialog != null) {
					dialog.dismiss();
				}
				BoolIsSaving = 0;
				Intent in = new Intent(conn, ViewPagerStyle1Activity.class);
				conn.startActivity(in);
			} else {
				if (dialog != null) {
					dialog.dismiss();
				}
				BoolIsSaving = 0;

			}
		}
	}

	/**
	 * Binds mylist to the lower list and sets the list's height to the sum of all measured rows,
	 * plus 50, plus the dividers. Three 60-pixel rows with a 1-pixel divider give 180 + 50 + 2 =
	 * 232.
	 */
	private static void CreatingListAllView() {
		SpecialAdapter1 mSchedule = new SpecialAdapter1(conn, mylist,
				R.layout.row2viewselectteam, new String[] { "train", "train1",
						"train2", "train3", "train4" }, new int[] {
						R.id.Output, R.id.Output1, R.id.Output2, R.id.Output3,
						R.id.Output4 });
		view1.setBackgroundResource(R.drawable.list_item_background);
		view1.setAdapter(mSchedule);
		int totalHeight = 0;

		// Measure every row so the list can be shown at full height
		int desiredWidth = MeasureSpec.makeMeasureSpec(view1.getWidth(),
				MeasureSpec.AT_MOST);

		// Each row is measured at most as wide as the list is now, with unbounded height.
		for (int i = 0; i < mSchedule.getCount(); i++) {
			View listItem = mSchedule.getView(i, null, view1);

			listItem.measure(desiredWidth, MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}
		LayoutParams params = view1.getLayoutParams();
		params.height = totalHeight + 50
				+ (view1.getDividerHeight() * (mSchedule.getCount() - 1));
		view1.setLayoutParams(params);
		view1.requestLayout();
	}

	/**
	 * Performs the same rebuild of the lower list as fillSelectplaying: the UniqQuery rows minus
	 * names in either vector. An empty result leaves the list as it was.
	 */
	static void fillReserveplaying() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursorall = dbAdapter.selectRecordsFromDB(UniqQuery, null);
		if (cursorall.getCount() > 0) {
			mylist = new ArrayList<HashMap<String, String>>();
			MFRALL.clear();
			while (cursorall.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				try {
					if (selectedlistreserve.contains(cursorall.getString(0))
							|| selectedlistplaying.contains(cursorall
									.getString(0))) {

					} else {
						MFRALL.add(cursorall.getString(0));
						map.put("train", "");
						map.put("train1", cursorall.getString(0));
						map.put("train2", cursorall.getString(1));
						map.put("train3", cursorall.getString(2));
						map.put("train4", ">");
						if (!mylist.contains(map)) {
							mylist.add(map);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			ViewSelectTeam.CreatingListAllView();
		}
		cursorall.close();
	}

	/**
	 * Applies ViewPagerStyle1Activity.PlayerName to the playing scratch table, deleting it when
	 * drop is set and otherwise inserting it when absent. It then rebuilds the upper list from the
	 * table and pads it to five.
	 */
	static void fillOnAdding() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursor = dbAdapter
				.selectRecordsFromDB(
						"SELECT distinct Id,CountryName,PlayerType From EL_Player_TBL Where PlayerName=?",
						new String[] { String
								.valueOf(ViewPagerStyle1Activity.PlayerName) });
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// drop is reset as soon as a row sees it true, before the delete runs.
				if (drop) {
					drop = false;
					if (!dbAdapter.getReadableDatabase().isOpen()) {
						dbAdapter.openDataBase();
					}
					System.out.println("delete ViewPagerStyle1Activity.PlayerName"
							+ ViewPagerStyle1Activity.PlayerName);
					Cursor cur = dbAdapter
							.selectRecordsFromDB(
									"DELETE From EL_SELECTEPLAYING_TBL"
											+ " Where PlayerName=?",
									new String[] { String
											.valueOf(ViewPagerStyle1Activity.PlayerName) });
					// Calling getCount() in this log line is what makes the DELETE run, as with
					// the deletes in onCreate.
					System.out.println("delete " + "EL_SELECTEPLAYING_TBL"
							+ cur.getCount());
					cur.close();
				} else {
					Cursor curcheck = dbAdapter.selectRecordsFromDB(
							"Select PlayerName From EL_SELECTEPLAYING_TBL"
									+ " Where PlayerName=?",
							new String[] { String
									.valueOf(ViewPagerStyle1Activity.PlayerName) });
					// Inserting only when the name is absent keeps one scratch row per name, even
					// when the player table returns more than one row for it.
					if (curcheck.getCount() == 0) {
						ContentValues ConfigValues = new ContentValues();
						ConfigValues.put("PlayerName",
								ViewPagerStyle1Activity.PlayerName);
						ConfigValues.put("PlayerId", cursor.getString(0));
						ConfigValues.put("PlayerType", cursor.getString(2));
						ConfigValues.put("PlayerCountry", cursor.getString(1));
						if (!dbAdapter.getReadableDatabase().isOpen()) {
							dbAdapter.openDataBase();
						}
						dbAdapter.insertRecordsInDB("EL_SELECTEPLAYING_TBL",
								null, ConfigValues);
					}
					curcheck.close();
				}
			}
		}
		cursor.close();

		Cursor cursorplay = dbAdapter.selectRecordsFromDB(
				"SELECT  * From EL_SELECTEPLAYING_TBL", null);
		mylist.clear();
		mylist = new ArrayList<HashMap<String, String>>();
		MFR.clear();
		while (cursorplay.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			MFR.add(cursorplay.getString(1));
			try {
				map.put("train", "");
				map.put("train1", cursorplay.getString(1));
				map.put("train2", cursorplay.getString(4));
				map.put("train3", cursorplay.getString(3));
				map.put("train4", ">");
				if (!mylist.contains(map)) {
					mylist.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int t, p;
		p = cursorplay.getCount();
		cursorplay.close();
		// Fill the remaining slots up to five players with placeholders
		t = p + 1;
		// With 4 stored rows, t starts at 5 and one placeholder, Player 5, is added; 5 or more
		// rows add none.
		while (p < 5) {

			HashMap<String, String> map = new HashMap<String, String>();

			map.put("train", "");
			map.put("train1", "Player " + t
					+ ": select from the list below.");
			t++;
			map.put("train2", "");
			map.put("train3", "select from the list below");
			map.put("train4", "");
			if (!mylist.contains(map)) {
				mylist.add(map);
			}
			p++;
		}

		ViewSelectTeam.CreatingListEditView();
	}

	/**
	 * Loads the saved team for this user, league and match into the vectors, the upper list and
	 * both scratch tables, so the send and the add/remove handlers start from it. A playing name
	 * already in the vector is skipped, and a reserve is added only when its name is not yet in
	 * the reserve table.
	 */
	private void fillSelectTeamplaying() {
		if (selectedlistplaying.size() > 0) {
			reserve.setEnabled(true);
			reserve.setBackgroundResource(R.drawable.segment2_dark);
		}
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursor5 = dbAdapter
				.selectRecordsFromDB(
						"SELECT  PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"
								+ settings.getInt("LeagueID", 0)
								+ "'and MatchId='" + CMatchId
								+ "' and UserId='"
								+ settings.getInt("USERID", 0) + "'", null);
		if (cursor5.getCount() > 0) {
			isEdit = true;
			mylist = new ArrayList<HashMap<String, String>>();
			if (selectedlistplaying.size() > 0) {
				selectedlistplaying.clear();
			}
			if (selectedlistreserve.size() > 0) {
				selectedlistreserve.clear();
			}
			startManagingCursor(cursor5);
			while (cursor5.moveToNext()) {
				Cursor cursor = dbAdapter
						.selectRecordsFromDB(
								"SELECT  P.PlayerName, U.PLayerType,P.PlayerType,P.CountryName FROM EL_USER_LEAGUE_PLAYER_TBL U"
										+ " Inner Join EL_Player_TBL P On P.ID=U.PlayerId Where P.ID='"
										+ cursor5.getInt(0)
										+ "'and U.UserLeagueId='"
										+ settings.getInt("LeagueID", 0)
										+ "' and U.MatchId='" + CMatchId + "'",
								null);
				startManagingCursor(cursor);
				while (cursor.moveToNext()) {
					if (cursor.getString(1).equals("P")) {
						if (selectedlistplaying.contains(cursor.getString(0))) {

						} else {
							selectedlistplaying.add(cursor.getString(0));
							HashMap<String, String> map = new HashMap<String, String>();
							MFR.add(cursor.getString(0));
							try {
								map.put("train", "");
								map.put("train1", cursor.getString(0));
								map.put("train2", cursor.getString(3));
								map.put("train3", cursor.getString(2));
								map.put("train4", ">");
								if (!mylist.contains(map)) {
									mylist.add(map);
								}
								Cursor curcheck = dbAdapter
										.selectRecordsFromDB(
												"Select PlayerName From EL_SELECTEPLAYING_TBL"
														+ " Where PlayerName=?",
												new String[] { String
														.valueOf(cursor
																.getString(0)) });
								// The playing row is inserted with the saved PlayerId from
								// cursor5, and only when its name is not already in the scratch
								// table.
								if (curcheck.getCount() == 0) {

									ContentValues ConfigValues = new ContentValues();
									ConfigValues.put("PlayerName",
											cursor.getString(0));
									ConfigValues.put("PlayerId",
											cursor5.getInt(0));
									ConfigValues.put("PlayerType",
											cursor.getString(2));
									ConfigValues.put("PlayerCountry",
											cursor.getString(3));
									if (!dbAdapter.getReadableDatabase()
											.isOpen()) {
										dbAdapter.openDataBase();
									}
									dbAdapter
											.insertRecordsInDB(
													"EL_SELECTEPLAYING_TBL",
													null, ConfigValues);

								}
								curcheck.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					} else if (cursor.getString(1).equals("R")) {
						Cursor curcheck1 = dbAdapter
								.selectRecordsFromDB(
										"Select PlayerName From EL_RESERVESELECTED_TB"
												+ " Where PlayerName=?",
										new String[] { String.valueOf(cursor
												.getString(0)) });
						if (curcheck1.getCount() == 0) {
							selectedlistreserve.add(cursor.getString(0));
							ContentValues ConfigValues = new ContentValues();
							ConfigValues.put("PlayerName",
									cursor.getString(0));
							ConfigValues.put("PlayerId", cursor5.getInt(0));
							ConfigValues.put("PlayerType", cursor.getString(2));
							ConfigValues.put("PlayerCountry",
									cursor.getString(3));
							if (!dbAdapter.getReadableDatabase().isOpen()) {
								dbAdapter.openDataBase();
							}
							dbAdapter.insertRecordsInDB(
									"EL_RESERVESELECTED_TB", null,
									ConfigValues);
						}
						curcheck1.close();

					}
				}
				stopManagingCursor(cursor);
				cursor.close();
			}
			stopManagingCursor(cursor5);
			cursor5.close();
			// Pads from the next free number to five, as in fillSelectTeamp.
			for (int p = selectedlistplaying.size() + 1; p < 6; p++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("train", "");
				map.put("train1", "Player " + p
						+ ": select from the list below.");
				map.put("train2", "");
				map.put("train3", "select from the list below");
				map.put("train4", "");
				if (!mylist.contains(map)) {
					mylist.add(map);
				}
			}
			ListView view = (ListView) findViewById(R.id.avilablelistview);
			SpecialAdapter mSchedule = new SpecialAdapter(conn, mylist,
					R.layout.row3, new String[] { "train", "train1", "train2",
							"train3", "train4" }, new int[] { R.id.Output,
							R.id.Output1, R.id.Output2, R.id.Output3,
							R.id.Output4 });
			view.setBackgroundResource(R.drawable.list_item_background);
			view.setAdapter(mSchedule);
			// Row height comes from the first row plus 20, times the row count.
			try {
				int msize;
				View childView = mSchedule.getView(0, null, view);

				if (childView.equals(null)) {
					msize = 20;
				} else {
					childView.measure(MeasureSpec.makeMeasureSpec(0,
							MeasureSpec.UNSPECIFIED), MeasureSpec
							.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					msize = childView.getMeasuredHeight();
				}
				LayoutParams lp = view.getLayoutParams();
				lp.height = ((msize + 20) * mylist.size());
				view.setLayoutParams(lp);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			isEdit = false;
		}
	}

	/**
	 * Reserve-tab counterpart of fillOnAdding: it applies PlayerName to EL_RESERVESELECTED_TB,
	 * deleting it when drop is set. It then redraws the upper list from that table with
	 * placeholders and refreshes the lower list.
	 */
	static void fillSelectReserve() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursor = dbAdapter
				.selectRecordsFromDB(
						"SELECT  Id,CountryName,PlayerType From EL_Player_TBL Where PlayerName=?",
						new String[] { String
								.valueOf(ViewPagerStyle1Activity.PlayerName) });
		while (cursor.moveToNext()) {
			// Every matching row checks drop, and the first row that sees it true clears it.
			if (drop) {
				drop = false;
				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter.openDataBase();
				}
				System.out.println("delete ViewPagerStyle1Activity.PlayerName"
						+ ViewPagerStyle1Activity.PlayerName);
				Cursor cur = dbAdapter.selectRecordsFromDB(
						"DELETE From EL_RESERVESELECTED_TB"
								+ " Where PlayerName=?",
						new String[] { String
								.valueOf(ViewPagerStyle1Activity.PlayerName) });
				System.out.println("delete " + "EL_RESERVESELECTED_TB"
						+ cur.getCount());
				cur.close();

			} else {
				Cursor curcheck1 = dbAdapter
						.selectRecordsFromDB(
								"Select PlayerName From EL_RESERVESELECTED_TB"
										+ " Where PlayerName=?",
								new String[] { String
										.valueOf(ViewPagerStyle1Activity.PlayerName) });
				if (curcheck1.getCount() == 0) {
					ContentValues ConfigValues = new ContentValues();
					ConfigValues.put("PlayerName",
							ViewPagerStyle1Activity.PlayerName);
					ConfigValues.put("PlayerId", cursor.getString(0));
					ConfigValues.put("PlayerType", cursor.getString(2));
					ConfigValues.put("PlayerCountry", cursor.getString(1));
					if (!dbAdapter.getReadableDatabase().isOpen()) {
						dbAdapter.openDataBase();
					}
					dbAdapter.insertRecordsInDB("EL_RESERVESELECTED_TB", null,
							ConfigValues);
				}
				curcheck1.close();
			}

		}
		cursor.close();
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		Cursor cursorreserve = dbAdapter.selectRecordsFromDB(
				"SELECT  * From EL_RESERVESELECTED_TB", null);
		mylist.clear();
		mylist = new ArrayList<HashMap<String, String>>();
		MFR.clear();
		while (cursorreserve.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			MFR.add(cursorreserve.getString(1));
			try {
				map.put("train", "");
				map.put("train1", cursorreserve.getString(1));
				map.put("train2", cursorreserve.getString(4));
				map.put("train3", cursorreserve.getString(3));
				map.put("train4", ">");
				if (!mylist.contains(map)) {
					mylist.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		int t, p;

		p = cursorreserve.getCount();
		// Reserves pad only up to three: one stored row adds Player 2 and Player 3, and three or
		// more add none.
		if (p < 5) {

			t = p + 1;
			while (p < 3) {

				HashMap<String, String> map = new HashMap<String, String>();

				map.put("train", "");
				map.put("train1", "Player " + t
						+ ": select from the list below.");
				t++;
				map.put("train2", "");
				map.put("train3", "select from the list below");
				map.put("train4", "");
				if (!mylist.contains(map)) {
					mylist.add(map);
				}
				p++;
			}
		}
		cursorreserve.close();
		// The upper list is drawn from mylist before fillSelectplaying replaces mylist with the
		// available players.
		fillResreveListview();
		fillSelectplaying();
		// Rebinds the lower list to mylist as fillSelectplaying left it.
		CreatingListAllView();
	}

	/**
	 * Shows mylist in the upper list, sized as (first row height + 20) per row.
	 */
	private static void fillResreveListview() {
		SpecialAdapter mSchedule = new SpecialAdapter(conn, mylist,
				R.layout.row3, new String[] { "train", "train1", "train2",
						"train3", "train4" }, new int[] { R.id.Output,
						R.id.Output1, R.id.Output2, R.id.Output3,
						R.id.Output4 });
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(mSchedule);
		try {
			int msize;
			View childView = mSchedule.getView(0, null, view);

			if (childView.equals(null)) {
				msize = 20;
			} else {
				childView.measure(MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
						0, MeasureSpec.UNSPECIFIED));
				msize = childView.getMeasuredHeight();
			}
			LayoutParams lp = view.getLayoutParams();
			lp.height = ((msize + 20) * mylist.size());
			view.setLayoutParams(lp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Another short-team prompt, where the connectivity check runs on the background thread
	 * together with the send. The failure toast is posted with runOnUiThread because a toast has
	 * to be shown from the UI thread.
	 */
	private void CONFIRMSENDINGFirst() {
		new AlertDialog.Builder(conn)
				.setMessage(
						"To Play a Match five playing players are mandatory")
				.setPositiveButton("Continue",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface,
									int which) {

							}
						})
				.setNegativeButton("I`II Do it Later",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialogInterface,
									int which) {
								if (dialog == null) {
									dialog = new ProgressDialog(conn);
									dialog.setMessage("Loading...");
									dialog.show();
								}
								Thread background = new Thread(new Runnable() {

									public void run() {

										if (isGPRSWorking("http://www.google.co.in/")) {

											CONFIRMSENDING();

										} else {
											runOnUiThread(new Runnable() {
												public void run() {
													Toast.makeText(
															conn,
															"Internet connection failed. Please check your network.",
															Toast.LENGTH_SHORT).show();

												}
											});
										}

									}
								});
								background.start();
							}
						}).show();
	}

	/**
	 * Draws mylist in the upper list at (first row height + 20) per row, so five 45-pixel rows
	 * give 325 pixels; the fallback row height is 25.
	 */
	private static void CreatingListEditView() {
		SpecialAdapter mSchedule = new SpecialAdapter(conn, mylist,
				R.layout.row3,
				new String[] { "train", "train1", "train2", "train3", "train4" },
				new int[] { R.id.Output, R.id.Output1, R.id.Output2,
						R.id.Output3, R.id.Output4 });
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(mSchedule);
		try {
			int msize;
			View childView = mSchedule.getView(0, null, view);

			if (childView.equals(null)) {
				msize = 25;
			} else {
				childView.measure(MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
						0, MeasureSpec.UNSPECIFIED));
				msize = childView.getMeasuredHeight();
			}
			LayoutParams lp = view.getLayoutParams();
			int ss = (((msize) + 20) * mylist.size());
			lp.height = ss;
			view.setLayoutParams(lp);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
