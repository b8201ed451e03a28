/*
 * Builds the five-page main pager and fills the statics that its pages read. onCreate first loads
 * team names, settles which league to show (falling back to the Global League and saving its ID),
 * and checks whether any match remains. Only then does it wire the header, the chat button, the
 * tabs and the pager. Tab clicks move the pager, and page changes mark the selected tab and record
 * the page in Refreshselectedcurrent. Back leaves through the home pager with an EXIT extra.
 */
package com.garvivik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * The main pager after login: past matches, the live match, upcoming matches, the league standing
 * and the setup page, under a header with the default league's name and the chat button. The
 * statics are shared with the pages and the screens they open.
 */
public class ViewPagerStyle1Activity extends FragmentActivity {
	/**
	 * Set to this activity in onCreate; the pages are built with it and the chat button starts
	 * from it.
	 */
	public static Context con;
	public static DBAdapter dbAdapter;
	/** Team code to team name. */
	public static Hashtable<String, String> hashcountry = new Hashtable<String, String>();
	public static String defaultleaguename = "";
	public static String PlayerName = "";
	public static int UniqUserId = 0;
	public static String defaultpopupmessage = "";
	public static boolean defaultpopupmessagebox = true;
	/** Set when the league has no match left to play: the standing page then says the league is over. */
	public static boolean defaultpopupmessageboxfour = false;
	/** The page shown, counted from 1. */
	public static int Refreshselectedcurrent = 0;
	public static int leaguecountPlayerselec = 0;
	public static int currentmatch = 0;
	public static boolean upcomingscreen = false;
	public static boolean lodingpointsdata = false;
	public static boolean backclickofleaguedetail = false;
	public static TextView headertext;
	public static Button chatbutton;
	public static Handler hand;
	public static ViewPager _mViewPager;
	SharedPreferences settings;
	static final int[] tabs = { R.id.first_tab, R.id.second_tab, R.id.third_tab, R.id.fourth_tab, R.id.fifth_tab };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		con = this;
		FlurryAgent.onPageView();
		hand = new Handler();
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// Codes from both match columns and from EL_TEAM_TBL share one map; rows with a null code
		// or name are skipped, and a code seen twice keeps the last name read.
		Cursor teams = dbAdapter.selectRecordsFromDB("SELECT TeamACode,TeamA FROM EL_MATCH_TBL UNION "
				+ "SELECT TeamBCode,TeamB FROM EL_MATCH_TBL UNION SELECT TeamCode,TeamName FROM EL_TEAM_TBL", null);
		while (teams.moveToNext()) {
			if (teams.getString(0) != null && teams.getString(1) != null)
				hashcountry.put(teams.getString(0), teams.getString(1));
		}
		teams.close();
		// Without a chosen league the app falls back to the Global League, as after deleting one.
		Cursor league = dbAdapter.selectRecordsFromDB("SELECT LeagueName,ID FROM EL_LEAGUE_TBL where ID=? "
				+ "union all SELECT LeagueName,ID FROM EL_LEAGUE_TBL where LeagueName='Global League'",
				new String[] { String.valueOf(settings.getInt("LeagueID", 0)) });
		// The chosen league's row comes first when it exists, otherwise the Global League's row.
		// Saving that ID lets later queries by LeagueID find a league; if neither row exists, the
		// name and setting stay as they were.
		if (league.moveToFirst()) {
			defaultleaguename = league.getString(0);
			settings.edit().putInt("LeagueID", league.getInt(1)).commit();
		}
		league.close();

		// A match still counts if it is dated today or later (compared as yyyy-MM-dd text) or is
		// live, and it is not in the past-match table.
		Cursor next = dbAdapter.selectRecordsFromDB("SELECT ID FROM EL_MATCH_TBL where (MatchOn>=? or ID in "
				+ "(select MatchId from EL_LIVEMATCH_TBL)) and ID not in (Select MatchId FROM EL_PASTMATCH_TBL)",
				new String[] { new SimpleDateFormat("yyyy-MM-dd").format(new Date()) });
		// For example, when every match is already in EL_PASTMATCH_TBL the count is 0 and the flag
		// becomes true.
		defaultpopupmessageboxfour = next.getCount() == 0;
		next.close();

		headertext = (TextView) findViewById(R.id.header);
		headertext.setText(defaultleaguename);
		chatbutton = (Button) findViewById(R.id.chatbutton);
		// The Global League has no chat, so the button is hidden for it.
		chatbutton.setVisibility(defaultleaguename.equals("Global League") ? View.GONE : View.VISIBLE);
		chatbutton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(con, ChatScreen.class));
			}
		});
		findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});

		_mViewPager = (ViewPager) findViewById(R.id.viewPager);
		_mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions 0 to 3 map to the match and standing pages; position 4, and any other,
				// gets the setup page.
				switch (position) {
				case 0:
					return LayoutOne.newInstance(con);
				case 1:
					return LayoutTwo.newInstance(con);
				case 2:
					return Layoutthree.newInstance(con);
				case 3:
					return Layoutfour.newInstance(con);
				default:
					return LayoutSetup.newInstance(con);
				}
			}

			@Override
			public int getCount() {
				// The page count follows the tab ids, so a tab added there also needs a page case
				// above.
				return tabs.length;
			}
		});
		_mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		for (int i = 0; i < tabs.length; i++) {
			final int page = i;
			findViewById(tabs[i]).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					_mViewPager.setCurrentItem(page);
				}
			});
		}
		// The page listener fires only on changes, so the first page's tab and
		// Refreshselectedcurrent are set here.
		selectTab(0);
	}

	private void selectTab(int position) {
		// Stored counting from 1, so page position 2 is stored as 3.
		Refreshselectedcurrent = position + 1;
		for (int i = 0; i < tabs.length; i++)
			findViewById(tabs[i]).setSelected(i == position);
	}

	/** Leaving the main pager closes the app: the home pager is asked to finish as well. */
	@Override
	public void onBackPressed() {
		Intent in = new Intent(con, ViewPagerStyleHM.class);
		// CLEAR_TOP brings the existing home pager forward and closes what lies above it; this
		// pager also finishes itself.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("EXIT", true);
		startActivity(in);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
