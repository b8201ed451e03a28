/*
 * Shows the leagues stored in the local database and the pending league invitations, and lets the
 * user pick a default league, open a league for editing, create a league, or accept or view an
 * invitation. onCreate binds the views and creates the shared tables. onStart must come after it:
 * it calls FillLeagueData, which fills leagueList and the name-to-ID table ht, and then loads
 * pending invitations into leagueListforPendingInvit and isLeagueinviteId. The row adapters read
 * these static fields and the SharedPreferences in settings. Picking a league writes its name to
 * ViewPagerStyle1Activity.defaultleaguename and its ID under "LeagueID". Both lists get a height
 * computed from their row count.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class LeagueDetail extends Activity {
	Vector v1 = null;

	/**
	 * Sets backclickofleaguedetail so the pager activity can tell the user came back from here.
	 * When Refreshselectedcurrent is 1, the chat button is hidden for "Global League" and shown
	 * for any other default league. The four pager pages are then rebuilt with con before
	 * finishing. The done button repeats these same steps.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ViewPagerStyle1Activity.backclickofleaguedetail = true;
		if (ViewPagerStyle1Activity.Refreshselectedcurrent == 1) {

			if (ViewPagerStyle1Activity.defaultleaguename.trim().equals(
					"Global League")) {
				ViewPagerStyle1Activity.chatbutton.setVisibility(View.GONE);

			} else {
				ViewPagerStyle1Activity.chatbutton.setVisibility(View.VISIBLE);

			}

		}
		// refresh view of current table
		LayoutOne.newInstance(con);
		Layoutthree.newInstance(con);
		LayoutTwo.newInstance(con);
		Layoutfour.newInstance(con);
		finish();
	}

	/**
	 * Closes the analytics session that onStart opens, so each start has a matching end.
	 */
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Runs on every return to this screen, so leagues and pending invitations are re-read from the
	 * database each time. Listeners are attached again on each run, which replaces the earlier
	 * ones.
	 */
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(LeagueDetail.this,
				"YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();

		// One-shot flag: it is cleared before Custompopup is launched, so the popup appears once
		// each time another screen sets the flag.
		if (ViewPagerStyle1Activity.defaultpopupmessagebox) {
			ViewPagerStyle1Activity.defaultpopupmessagebox = false;
			Intent in = new Intent(con, Custompopup.class);
			startActivity(in);
		}

		// Reads back the array that onRetainNonConfigurationInstance handed over across a
		// configuration change; onCreate does the same read.
		itemss = (mItems[]) getLastNonConfigurationInstance();
		// Must run before the listener and the visibility check below, because both rely on ht and
		// leagueList, which this call fills.
		FillLeagueData();
		// The edit field holds the current default league name; clicking it opens CreateEditLeague
		// for the league with that name.
		ttdefault.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				runOnUiThread(new Runnable() {
					public void run() {
						// An empty field, or text that is no league's name in ht after trimming,
						// does nothing.
						if (!ttdefault.getText().toString().equals("") && ht.containsKey(ttdefault.getText().toString().trim())) {
							ViewPagerStyle1Activity.defaultleaguename = ttdefault
									.getText().toString().trim();
							if (ViewPagerStyle1Activity.defaultleaguename
									.equals("Create Your League")) {
								ViewPagerStyle1Activity.defaultleaguename = "";
							}
							// get userid of league admin and call edit screen

							ViewPagerStyle1Activity.headertext
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());
							ViewPagerStyle1Activity.headertext.setTypeface(
									null, Typeface.BOLD);
							// The ID comes from ht by trimmed name and is stored under "LeagueID",
							// so the query below and the edit screen read the same value.
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt(
									"LeagueID",
									Integer.parseInt(ht
											.get(
													ViewPagerStyle1Activity.defaultleaguename
															.trim())
											.toString()));
							editor.commit();
							// LayoutOneHM.dbAdapter is reopened if another screen closed it before
							// the owner lookup runs.
							if (!LayoutOneHM.dbAdapter.getReadableDatabase()
									.isOpen()) {
								LayoutOneHM.dbAdapter.openDataBase();
							}

							// Reads the owner UserId of the selected league into the static
							// DeleteUserId. If no row matches, DeleteUserId keeps whatever value
							// it held before.
							Cursor cursorpending11 = LayoutOneHM.dbAdapter
									.selectRecordsFromDB(
											"SELECT  UserId FROM  EL_LEAGUE_TBL where ID='"
													+ settings
															.getInt("LeagueID",
																	0) + "'",
											null);
							if (cursorpending11.getCount() > 0) {
								if (cursorpending11.moveToNext()) {
									DeleteUserId = cursorpending11.getString(0);
								}
								cursorpending11.close();
							}

							Intent in = new Intent(LeagueDetail.con,
									CreateEditLeague.class);
							con.startActivity(in);
						}
					}
				});

			}
		});

		// Touching the list resets its background to white. Returning false lets the list still
		// handle the touch itself, such as scrolling and row clicks.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				view.setBackgroundColor(Color.WHITE);

				return false;
			}

		});
		// The league list and its heading are hidden together when there are no leagues, so no
		// empty heading is shown.
		try {
			if (leagueList.size() == 0) {
				view.setVisibility(View.GONE);
				ttavilableleague.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				ttavilableleague.setVisibility(View.VISIBLE);

			}
		} catch (Exception ex) {
		}
		// Pending invitations are rows with ApprovedStatus 'P'. isLeagueinviteId maps each
		// inviting user name to its LeagueInvitId. It is only rebuilt when at least one row
		// exists, so with no rows it keeps its earlier contents, or null on first use. Two rows
		// with the same user name both appear in the list, but only the later ID is kept.
		leagueListforPendingInvit = new ArrayList<mItems>();
		Cursor cursorpending = dbAdapter
				.selectRecordsFromDB(
						"SELECT UserName,IsActive,LeagueInvitId From EL_INVITAIONRECIVED_TBL "
								+ "WHERE ApprovedStatus='P'  ", null);
		// A managed cursor is tied to this activity's lifecycle and is released with it rather
		// than closed here.
		startManagingCursor(cursorpending);
		if (cursorpending.getCount() > 0) {
			isLeagueinviteId = new Hashtable();

			while (cursorpending.moveToNext()) {
				isLeagueinviteId.put(cursorpending.getString(0),
						cursorpending.getInt(2));
				leagueListforPendingInvit.add(new mItems(cursorpending
						.getString(0)));
			}
		}
		view1 = (ListView) findViewById(R.id.pendinglistview);
		SelectArralAdapter1 listAdapter1 = new SelectArralAdapter1(LeagueDetail.this,
				leagueListforPendingInvit);
		view1.setBackgroundResource(R.drawable.list_item_background);

		view1.setAdapter(listAdapter1);
		try {
			ViewGroup.LayoutParams lp = view1.getLayoutParams();

			// Height in pixels: fewer than 4 rows get 55 per row plus 30, so 2 rows give 140. From
			// 4 rows on it is 60 per row when the display is wider than 320 pixels, else 55 per
			// row, so 5 rows on a 480-wide display give 300. The league list uses the same
			// formula.
			if (leagueListforPendingInvit.size() < 4) {
				lp.height = (leagueListforPendingInvit.size() * 55) + 30;
				view1.setLayoutParams(lp);
			} else {
				if (Pwidth > 320) {
					lp.height = leagueListforPendingInvit.size() * 60;

				} else {
					lp.height = leagueListforPendingInvit.size() * 55;

				}
				view1.setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (leagueListforPendingInvit.size() == 0) {
			view1.setVisibility(View.GONE);
			ttpendinginvite.setVisibility(View.GONE);
		} else {
			view1.setVisibility(View.VISIBLE);
			ttpendinginvite.setVisibility(View.VISIBLE);

		}

		// Touching the pending list whitens the background of the league list view, just as
		// touching the league list does.
		view1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				view.setBackgroundColor(Color.WHITE);

				return false;
			}

		});
		// button done code on click of button return to main activity
		Button donebutton = (Button) findViewById(R.id.backbuttondone);
		// Behaves like onBackPressed without calling super: it sets the flag, adjusts the chat
		// button, rebuilds the pager pages, then finishes.
		donebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ViewPagerStyle1Activity.backclickofleaguedetail = true;
				if (ViewPagerStyle1Activity.Refreshselectedcurrent == 1) {

					if (ViewPagerStyle1Activity.defaultleaguename.trim()
							.equals("Global League")) {
						ViewPagerStyle1Activity.chatbutton.setVisibility(View.GONE);

					} else {
						ViewPagerStyle1Activity.chatbutton.setVisibility(View.VISIBLE);

					}

				}

				LayoutOne.newInstance(con);
				Layoutthree.newInstance(con);
				LayoutTwo.newInstance(con);
				Layoutfour.newInstance(con);
				finish();
				return;

			}
		});
		// button code to create new league
		Button createleague = (Button) findViewById(R.id.createlegue);
		// Opens CreateNewLeague and finishes this screen, so going back from the new screen skips
		// this one.
		createleague.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				runOnUiThread(new Runnable() {
					public void run() {
						Intent in = new Intent(LeagueDetail.this,
								CreateNewLeague.class);
						LeagueDetail.this.startActivity(in);
						finish();

					}
				});

			}

		});
	}

	/**
	 * Sets the static fields that the static row adapter reads, with con holding this activity.
	 * Pwidth is the display width in pixels and selects the row height used for 4 or more rows.
	 * MFR and ht are created only here, while FillLeagueData adds to them on every onStart. As a
	 * result, ht keeps one entry per name, with a later put replacing an earlier one, while MFR
	 * receives the names again on each start.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leaguedetail);
		// initialize variables on launch of activity
		con = this;
		FlurryAgent.onPageView();
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		Pwidth = d.getWidth();
		view = (ListView) findViewById(R.id.avilablelistview);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		ttdefault = (EditText) findViewById(R.id.createlegueeditview1);
		itemss = (mItems[]) getLastNonConfigurationInstance();
		MFR = new Vector();
		ht = new Hashtable();
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		ttavilableleague = (TextView) findViewById(R.id.txt);
		ttpendinginvite = (TextView) findViewById(R.id.pendinginvite);
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

	/**
	 * Reloads every league into leagueList, MFR and ht. ht maps the league name to its ID and is
	 * the only way the click handlers find an ID from a name.
	 */
	private void FillLeagueData() {

		// The shared adapter may have been closed by another screen, so it is reopened before
		// querying.
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		// load all leagues
		leagueList = new ArrayList<mItems>();
		// Reads every league with its name, ID and creator. The row text joins name and creator
		// with the two-space separator "  By ", which the row handlers split on to get the name
		// back.
		Cursor cursor = dbAdapter.selectRecordsFromDB(
				"SELECT LeagueName,ID,CreatedByUser from "
						+ " EL_LEAGUE_TBL ", null);
		if (cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				// Leagues whose creator column is the "<-----GLOBAL----->" marker are shown as
				// created "By System", and only these keys are trimmed in ht. For example, "Global
				// League" becomes the row "Global League  By System\n", while another league shows
				// its creator, as in "Weekend  By user1\n".
				if (cursor.getString(2).equals("<-----GLOBAL----->")) {
					leagueList.add(new mItems(cursor.getString(0) + "  By "
							+ "System " + "\n"));
					MFR.add(cursor.getString(0));
					ht.put(cursor.getString(0).trim(), cursor.getInt(1));
					continue;
				}
				leagueList.add(new mItems(cursor.getString(0) + "  By "
						+ cursor.getString(2) + "\n"));
				MFR.add(cursor.getString(0));
				ht.put(cursor.getString(0), cursor.getInt(1));

			}
			cursor.close();
			// "Create Your League" is treated as no default league and becomes empty. The edit
			// field is only filled when at least one league exists.
			if (ViewPagerStyle1Activity.defaultleaguename.trim().equals(
					"Create Your League")) {
				ViewPagerStyle1Activity.defaultleaguename = "";
			}
			ttdefault
					.setText(ViewPagerStyle1Activity.defaultleaguename.trim());

		}
		// A new adapter is built over the fresh leagueList on every call, so the list shows
		// exactly the rows just read.
		SelectArralAdapter listAdapter1 = new SelectArralAdapter(con, leagueList);
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(listAdapter1);
		try {
			ViewGroup.LayoutParams lp = view.getLayoutParams();

			if (leagueList.size() < 4) {
				lp.height = (leagueList.size() * 55) + 30;
				view.setLayoutParams(lp);
			} else {
				if (Pwidth > 320) {
					lp.height = leagueList.size() * 60;

				} else {
					lp.height = leagueList.size() * 55;

				}
				view.setLayoutParams(lp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Hands itemss to the instance created after a configuration change, which reads it through
	 * getLastNonConfigurationInstance.
	 */
	public Object onRetainNonConfigurationInstance() {
		return itemss;
	}

	/**
	 * Raw league names, added in query order on each FillLeagueData call.
	 */
	public static Vector MFR;
	/**
	 * The "SGoPlay" preferences, opened in onCreate and read by the static adapter for "USERID"
	 * and "LeagueID".
	 */
	static SharedPreferences settings;
	public static int checkboxflag = 0;
	static EditText ttdefault;
	static ListView view;
	static ListView view1;
	static Context con;
	static ArrayList<String> selContact = new ArrayList<String>();
	static ArrayList<String> selContactPI = new ArrayList<String>();
	static ArrayList<mItems> leagueList = null;
	TextView ttavilableleague;
	TextView ttpendinginvite;
	static ArrayList<mItems> leagueListforPendingInvit = null;
	private ArrayAdapter<mItems> listAdapter;
	/**
	 * Maps a league name to its integer ID. It is the only way the row and field handlers turn a
	 * displayed name into the ID stored under "LeagueID".
	 */
	public static Hashtable ht;
	/**
	 * Maps an inviting user name to its LeagueInvitId. The pending-row handlers look up their tag
	 * text here.
	 */
	public static Hashtable isLeagueinviteId;
	public static mItems[] itemss = null;
	/**
	 * These three values and LeagueIDRI are set by the Join handler just before
	 * WebServiceUpdateInvitationStatus is constructed.
	 */
	static int leagueinviteid = 0;
	static String ApprovedStatus = "";
	static String usernameri = "";
	static int LeagueIDRI = 0;
	static boolean editleagueflag = false;
	static DBAdapter dbAdapter;
	/**
	 * Owner UserId of the league most recently selected through a row or the edit field.
	 */
	static String DeleteUserId = null;
	/**
	 * Full row text of the selected league, as in "Weekend  By user1\n", not just its name.
	 */
	static String tagradio = "";
	static int Pwidth = 0;
	/**
	 * Loading dialog shown by the text and arrow row handlers before the edit screen opens. This
	 * class does not dismiss it.
	 */
	static ProgressDialog dialogedidtleague = null;

	// adapter for list view row layout
	static class SelectArralAdapter extends ArrayAdapter<mItems> {

		private LayoutInflater inflater;

		/**
		 * Rows inflate simplerowwithradio. The adapter is given the caller's list, and the radio
		 * handler later builds a new adapter over leagueList.
		 */
		public SelectArralAdapter(Context context, List<mItems> leagueList) {
			// Use super class to create the View
			super(context, R.layout.simplerowwithradio,
					R.id.rowTextViewLeague, leagueList);
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Uses a view holder. Click listeners are attached only when a row is first inflated,
		 * while the tags are refreshed on every call, so the handlers read the current row text
		 * from v.getTag(). Any exception is swallowed, and convertView is returned as it stands.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			try {
				final mItems league = getItem(position);
				TextView textviewarrow = null;

				SelectViewHolder viewHolder = null;
				Button Button1 = null;
				TextView textView = null;
				// Falls back to the stored "USERID" whenever the shared login ID is still 0.
				if (WebServiceLogin.UserId == 0)
					WebServiceLogin.UserId = settings.getInt("USERID", 0);
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.simplerowwithradio,
							null);
					textView = (TextView) convertView
							.findViewById(R.id.rowTextViewLeague);
					textviewarrow = (TextView) convertView
							.findViewById(R.id.rowleftarrow);
					Button1 = (Button) convertView.findViewById(R.id.radio01);
					final RadioGroup group = (RadioGroup) convertView
							.findViewById(R.id.radiogroup);
					viewHolder = new SelectViewHolder(textView, Button1);
					convertView.setTag(viewHolder);
					// Tapping the row text splits the tag on "  By " to recover the name, so
					// "Weekend  By user1\n" gives "Weekend". It then updates the header, stores
					// the league ID and owner, saves the default league, and opens the edit screen
					// from a worker thread.
					textView.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

							ViewPagerStyle1Activity.leaguecountPlayerselec = 1;
							String[] split = v.getTag().toString()
									.split("  By ");
							ViewPagerStyle1Activity.defaultleaguename = split[0];
							if (ViewPagerStyle1Activity.defaultleaguename
									.trim().equals("Create Your League")) {
								ViewPagerStyle1Activity.defaultleaguename = "";
							}
							ttdefault
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());
							dialogedidtleague = new ProgressDialog(
									LeagueDetail.con);
							dialogedidtleague.setMessage("Loading...");
							dialogedidtleague.show();
							ViewPagerStyle1Activity.headertext
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());
							ViewPagerStyle1Activity.headertext.setTypeface(
									null, Typeface.BOLD);
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt(
									"LeagueID",
									Integer.parseInt(ht
											.get(
													ViewPagerStyle1Activity.defaultleaguename
															.trim())
											.toString()));
							editor.commit();
							if (!LayoutOneHM.dbAdapter.getReadableDatabase()
									.isOpen()) {
								LayoutOneHM.dbAdapter.openDataBase();
							}
							Cursor cursorpending11 = LayoutOneHM.dbAdapter
									.selectRecordsFromDB(
											"SELECT distinct UserId FROM  EL_LEAGUE_TBL where ID='"
													+ settings
															.getInt("LeagueID",
																	0) + "'",
											null);
							if (cursorpending11.getCount() > 0) {
								if (cursorpending11.moveToNext()) {
									DeleteUserId = cursorpending11.getString(0);
								}
								cursorpending11.close();
							}
							try {
								// The DefaultLeague values are written through editor, which
								// belongs to settings.
								LayoutOneHM.settings.edit();
								editor.putString(
										"DefaultLeague",
										ViewPagerStyle1Activity.defaultleaguename
												.trim());
								editor.putInt("DefaultLeagueId", settings
										.getInt("LeagueID", 0));
								editor.commit();
							} catch (Exception ex) {
								ex.printStackTrace();
							}

							// WebserviceFetchLeagueMember is constructed off the UI thread.
							// CreateEditLeague is started only after that constructor returns or
							// throws, so the edit screen opens after the fetch attempt.
							Thread background = new Thread(new Runnable() {
								public void run() {
									try {
										new WebserviceFetchLeagueMember();
									}catch(Exception ex){
										ex.printStackTrace();
									}
									tagradio = "";
									tagradio=v.getTag().toString();
									Intent in = new Intent(LeagueDetail.con,
											CreateEditLeague.class);
									LeagueDetail.con.startActivity(in);
								}
							});
							background.start();
						}

					});
					// Does the same as a tap on the row text, but shows the dialog first and saves
					// the default league through an editor of LayoutOneHM.settings. tagradio is
					// left unchanged.
					textviewarrow.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {
							dialogedidtleague = new ProgressDialog(
									LeagueDetail.con);
							dialogedidtleague.setMessage("Loading...");
							dialogedidtleague.show();
							ViewPagerStyle1Activity.leaguecountPlayerselec = 1;
							String[] split = v.getTag().toString()
									.split("  By ");
							ViewPagerStyle1Activity.defaultleaguename = split[0];
							if (ViewPagerStyle1Activity.defaultleaguename
									.trim().equals("Create Your League")) {
								ViewPagerStyle1Activity.defaultleaguename = "";
							}
							// get user id of clicking leauge name and change
							// vairablesattribute of it
							ttdefault
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());

							ViewPagerStyle1Activity.headertext
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());
							ViewPagerStyle1Activity.headertext.setTypeface(
									null, Typeface.BOLD);
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt(
									"LeagueID",
									Integer.parseInt(ht
											.get(
													ViewPagerStyle1Activity.defaultleaguename
															.trim())
											.toString()));
							editor.commit();
							if (!LayoutOneHM.dbAdapter.getReadableDatabase()
									.isOpen()) {
								LayoutOneHM.dbAdapter.openDataBase();
							}
							Cursor cursorpending11 = LayoutOneHM.dbAdapter
									.selectRecordsFromDB(
											"SELECT distinct UserId FROM  EL_LEAGUE_TBL where ID='"
													+ settings
															.getInt("LeagueID",
																	0) + "'",
											null);
							if (cursorpending11.getCount() > 0) {
								if (cursorpending11.moveToNext()) {
									DeleteUserId = cursorpending11.getString(0);
								}
								cursorpending11.close();
							}
							try {
								SharedPreferences.Editor editor1 = LayoutOneHM.settings
										.edit();
								editor1.putString(
										"DefaultLeague",
										ViewPagerStyle1Activity.defaultleaguename
												.trim());
								editor1.putInt("DefaultLeagueId", settings
										.getInt("LeagueID", 0));
								editor1.commit();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							Thread background = new Thread(new Runnable() {
								public void run() {
									try {
										new WebserviceFetchLeagueMember();
									}catch(Exception ex){
										ex.printStackTrace();
									}
									Intent in = new Intent(LeagueDetail.con,
											CreateEditLeague.class);
									LeagueDetail.con.startActivity(in);
								}
							});
							background.start();

						}

					});
					// Selects a league as the default without opening the edit screen. The adapter
					// is rebuilt over leagueList so that every circle is drawn again for the newly
					// chosen league.
					Button1.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

							ViewPagerStyle1Activity.leaguecountPlayerselec = 1;
							SelectArralAdapter listAdapter1 = new SelectArralAdapter(
									LeagueDetail.con, leagueList);
							LeagueDetail.view.setAdapter(listAdapter1);
							try {
								ViewGroup.LayoutParams lp = LeagueDetail.view
										.getLayoutParams();

								if (leagueList.size() < 4) {
									lp.height = (leagueList.size() * 55) + 30;
									LeagueDetail.view.setLayoutParams(lp);
								} else {
									if (Pwidth > 320) {
										lp.height = leagueList.size() * 60;

									} else {
										lp.height = leagueList.size() * 55;

									}
									LeagueDetail.view.setLayoutParams(lp);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							// The name is recovered from the tag the same way as in the text
							// handler.
							String[] split = v.getTag().toString()
									.split("  By ");
							ViewPagerStyle1Activity.defaultleaguename = split[0];
							if (ViewPagerStyle1Activity.defaultleaguename
									.trim().equals("Create Your League")) {
								ViewPagerStyle1Activity.defaultleaguename = "";
							}

							ttdefault
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());

							ViewPagerStyle1Activity.headertext
									.setText(ViewPagerStyle1Activity.defaultleaguename
											.trim());
							ViewPagerStyle1Activity.headertext.setTypeface(
									null, Typeface.BOLD);
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt(
									"LeagueID",
									Integer.parseInt(ht
											.get(
													ViewPagerStyle1Activity.defaultleaguename
															.trim())
											.toString()));
							editor.commit();
							try {
								SharedPreferences.Editor editor1 = LayoutOneHM.settings
										.edit();
								editor1.putString(
										"DefaultLeague",
										ViewPagerStyle1Activity.defaultleaguename
												.trim());
								editor1.putInt("DefaultLeagueId", settings
										.getInt("LeagueID", 0));
								editor1.commit();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							tagradio = "";
							tagradio = v.getTag().toString();

							// LeagueID is written a second time, this time looking up ht with the
							// untrimmed name.
							SharedPreferences.Editor editor1 = settings.edit();
							editor1.putInt(
									"LeagueID",
									Integer.parseInt(ht.get(
											ViewPagerStyle1Activity.defaultleaguename)
											.toString()));
							editor1.commit();

						}

					});

					// Runs only when a row is first inflated: if the row text contains the current
					// default name, tagradio takes that row text. An empty default name is
					// contained in every row, so then the last newly inflated row sets it.
					if (league.getName().contains(
							ViewPagerStyle1Activity.defaultleaguename)) {
						tagradio = "";
						tagradio = league.getName();

					}

				} else {
					viewHolder = (SelectViewHolder) convertView.getTag();
					Button1 = viewHolder.getRadioBox();
					textView = viewHolder.getTextView();
					textviewarrow = (TextView) convertView.findViewById(R.id.rowleftarrow);

				}
				// The tag is first the item, then replaced below with the name string that the
				// handlers split.
				Button1.setTag(league);
				try{
				// The row shows the selected circle when its name before "  By ", trimmed, equals
				// the trimmed default name. Otherwise it shows the unselected circle.
				if (league.getName().split("  By ")[0].trim().equals(
						ViewPagerStyle1Activity.defaultleaguename.trim())) {
					Button1.setBackgroundResource(R.drawable.circle_selected);
				} else {
					Button1.setBackgroundResource(R.drawable.circle_unselected);
				}
				}catch(Exception ex){
					
				}
				Button1.setTag(league.getName());
				textView.setText(league.getName());
				textView.setTag(league.getName());
				textviewarrow.setTag(league.getName());

			} catch (Exception ex) {
				
			}

			return convertView;
		}

	}

	/**
	 * Adapter for pending invitations. It is an inner class so its handlers can call this
	 * activity's startManagingCursor and FillLeagueData. Each row's tag is the inviting user name,
	 * which is the key into isLeagueinviteId.
	 */
	private class SelectArralAdapter1 extends ArrayAdapter<mItems> {

		private LayoutInflater inflater;
		Context concon;

		public SelectArralAdapter1(Context context, List<mItems> leagueList) {
			// Use super class to create the View
			super(context, R.layout.pendiglistwithbuttonfunction,
					R.id.rowTextViewLeaguependinginv, leagueList);
			inflater = LayoutInflater.from(context);
			concon = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			try {
				final mItems league = getItem(position);

				SelectViewHolder viewHolder = null;
				Button Button1 = null;
				TextView textView = null;
				Button arrowbutton = null;
				if (convertView == null) {
					convertView = inflater.inflate(
							R.layout.pendiglistwithbuttonfunction, null);
					textView = (TextView) convertView
							.findViewById(R.id.rowTextViewLeaguependinginv);
					Button1 = (Button) convertView.findViewById(R.id.join);
					arrowbutton = (Button) convertView.findViewById(R.id.arrow);
					viewHolder = new SelectViewHolder(textView, Button1);
					convertView.setTag(viewHolder);
					// Join accepts the invitation. It records the user name, invitation ID and
					// status "A" and looks up the league ID. It then constructs
					// WebServiceUpdateInvitationStatus, re-reads the pending list and refreshes
					// the league list.
					Button1.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							selContactPI.clear();
							selContactPI.add(v.getTag().toString());
							leagueinviteid = Integer.parseInt(isLeagueinviteId
									.get(v.getTag().toString())
									.toString());
							usernameri = v.getTag().toString();
							ApprovedStatus = "A";
							Cursor cursorr = dbAdapter
									.selectRecordsFromDB(
											"SELECT LeagueId From EL_INVITAIONRECIVED_TBL "
													+ "WHERE LeagueInvitId=" + "'"
													+ leagueinviteid + "'",
											null);
							startManagingCursor(cursorr);
							// LeagueIDRI keeps its previous value if the invitation row is not
							// found.
							if (cursorr.getCount() > 0 && cursorr.moveToNext()) {
								LeagueIDRI = cursorr.getInt(0);
							}
							stopManagingCursor(cursorr);
							cursorr.close();
							new WebServiceUpdateInvitationStatus();

							selContactPI.clear();
							leagueListforPendingInvit = new ArrayList<mItems>();
							// The same query as in onStart. The new adapter and height reflect
							// whatever the database holds after the status update.
							Cursor cursorpending = dbAdapter
									.selectRecordsFromDB(
											"SELECT UserName,IsActive,LeagueInvitId From EL_INVITAIONRECIVED_TBL "
													+ "WHERE ApprovedStatus='P'",
											null);
							if (cursorpending.getCount() > 0) {
								isLeagueinviteId = new Hashtable();

								while (cursorpending.moveToNext()) {
									isLeagueinviteId.put(
											cursorpending.getString(0),
											cursorpending.getInt(2));
									leagueListforPendingInvit.add(new mItems(
											cursorpending.getString(0)));
								}
							}
							stopManagingCursor(cursorpending);
							cursorpending.close();

							SelectArralAdapter1 listAdapter = new SelectArralAdapter1(
									LeagueDetail.con, leagueListforPendingInvit);
							view1.setAdapter(listAdapter);
							try {

								ViewGroup.LayoutParams lp = view1
										.getLayoutParams();

								if (leagueListforPendingInvit.size() < 4) {
									lp.height = (leagueListforPendingInvit
											.size() * 55) + 30;
									view1.setLayoutParams(lp);
								} else {
									if (Pwidth > 320) {
										lp.height = leagueListforPendingInvit
												.size() * 60;

									} else {
										lp.height = leagueListforPendingInvit
												.size() * 55;

									}
									view1.setLayoutParams(lp);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							try {
								// WebServiceFetchInvitDetails is constructed, then this thread
								// sleeps 300 ms, then FillLeagueData reloads the leagues on the UI
								// thread, adding into ht and MFR again.
								new WebServiceFetchInvitDetails();
								
								Thread.sleep(300);
								FillLeagueData();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					});

					// The arrow opens CreateEditLeagueforJoinButton for the invitation's league.
					// RILeagueId and RILeagueName are passed, and WebServiceFetchLeagueDetails is
					// constructed only when the invitation row exists. Without that row, the
					// screen still opens with an empty bundle.
					arrowbutton.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							leagueinviteid = Integer.parseInt(isLeagueinviteId
									.get(v.getTag().toString())
									.toString());
							Cursor cursorr = dbAdapter
									.selectRecordsFromDB(
											"SELECT LeagueId,LeaugeName From EL_INVITAIONRECIVED_TBL "
													+ "WHERE LeagueInvitId="
													+ "'" + leagueinviteid + "'",
											null);
							startManagingCursor(cursorr);
							usernameri = v.getTag().toString();
							Bundle bundle = new Bundle();
							if (cursorr.getCount() > 0 && cursorr.moveToNext()) {
								bundle.putInt("RILeagueId",
										cursorr.getInt(0));
								bundle.putString("RILeagueName",
										cursorr.getString(1));
								new WebServiceFetchLeagueDetails(
										cursorr.getInt(0));
							}
							stopManagingCursor(cursorr);
							cursorr.close();
							Intent in = new Intent(con,
									CreateEditLeagueforJoinButton.class);
							in.putExtras(bundle);
							con.startActivity(in);

						}
					});

					// Tapping the text does exactly what the arrow does.
					textView.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							leagueinviteid = Integer.parseInt(isLeagueinviteId
									.get(v.getTag().toString())
									.toString());
							Cursor cursorr = dbAdapter
									.selectRecordsFromDB(
											"SELECT LeagueId,LeaugeName From EL_INVITAIONRECIVED_TBL "
													+ "WHERE LeagueInvitId="
													+ "'" + leagueinviteid + "'",
											null);
							startManagingCursor(cursorr);
							usernameri = v.getTag().toString();
							Bundle bundle = new Bundle();
							if (cursorr.getCount() > 0 && cursorr.moveToNext()) {
								bundle.putInt("RILeagueId",
										cursorr.getInt(0));
								bundle.putString("RILeagueName",
										cursorr.getString(1));
								new WebServiceFetchLeagueDetails(
										cursorr.getInt(0));
							}
							stopManagingCursor(cursorr);
							cursorr.close();

							Intent in = new Intent(con,
									CreateEditLeagueforJoinButton.class);
							in.putExtras(bundle);
							con.startActivity(in);

						}
					});

				} else {
					viewHolder = (SelectViewHolder) convertView.getTag();
					Button1 = viewHolder.getRadioBox();
					textView = viewHolder.getTextView();
					// The arrow is not kept in the holder, so a recycled row looks it up again.
					arrowbutton = (Button) convertView.findViewById(R.id.arrow);
				}
				Button1.setTag(league);
				try {
					// A row is marked checked when its name is in selContactPI. Nothing here
					// resets the mark to false.
					if (selContactPI.contains(league.getName())) {
						league.setChecked(true);
					}
				} catch (Exception ex) {

				}

				Button1.setTag(league.getName());
				arrowbutton.setTag(league.getName());
				textView.setTag(league.getName());

				// The extra newline adds a blank line under each row's text.
				textView.setText(league.getName() + "\n");
			} catch (Exception ex) {
				
			}

			return convertView;
		}
	}

	/**
	 * Keeps a row's button and text view so a recycled row skips those lookups. The two adapters
	 * store different buttons here: the radio button and the Join button.
	 */
	private static class SelectViewHolder {
		private Button Button;
		private TextView textView;

		public SelectViewHolder() {
		}

		public SelectViewHolder(TextView textView, Button Button) {
			this.Button = Button;
			this.textView = textView;
		}

		public Button getRadioBox() {
			return Button;
		}

		public void setCheckBox(Button Button) {
			this.Button = Button;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}
	}

	/**
	 * List item whose name holds the full row text. For a pending invitation, that is the inviting
	 * user name. toString returns the same text.
	 */
	private static class mItems {
		private String name = "";
		private boolean checked = false;

		public mItems() {
		}

		public mItems(String name) {
			this.name = name;
		}

		public mItems(String name, boolean checked) {
			this.name = name;
			this.checked = checked;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public String toString() {
			return name;
		}

		public void toggleChecked() {
			checked = !checked;
		}
	}
}
