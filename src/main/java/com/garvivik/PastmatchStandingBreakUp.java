/*
 * Lists one member's per-player points for a past match, after PastmatchStanding has stored that
 * member's id, name and total in its static fields. It reads EL_PASTPOINTS_TBL using the league id
 * from preferences, the PMatchId extra and ViewPagerStyle1Activity.UniqUserId, grouping by player
 * name. The screen shows a header row followed by name:status and the summed score. It reuses the
 * standings layout, so the share button is hidden on each start.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PastmatchStandingBreakUp extends Activity {
	static Context con = null;
	static DBAdapter dbAdapter;
	SharedPreferences settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchstanding);
		// FOR FLURRY //
		con = this;		
		FlurryAgent.onPageView();
		// END Flurry //
		settings = getSharedPreferences("SGoPlay", Activity.MODE_PRIVATE);
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		
		TextView tt = (TextView) findViewById(R.id.proposal);
		tt.setText(LayoutOne.MatchName);
		
		// The layout is shared with PastmatchStanding, so its share button must be hidden here.
		findViewById(R.id.fblikepast).setVisibility(View.GONE);
		FillMatchStanding();

	}
	
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(PastmatchStandingBreakUp.this);
	}

	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(PastmatchStandingBreakUp.this, "YOUR_FLURRY_API_KEY");
		findViewById(R.id.fblikepast).setVisibility(View.GONE);
		// Rebuilds the list after onCreate's call. A new list and adapter are made each time, so
		// rows are not doubled.
		FillMatchStanding();
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void FillMatchStanding() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
            dbAdapter.openDataBase();
          }
		// Throws if the intent has no extras; PastmatchStanding puts PMatchId in both of its
		// launch paths.
		Bundle bundle = this.getIntent().getExtras();
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		// Sums Score per UserName and sorts with higher PStatus first, then higher score, then
		// name. PStatus is shown next to each name.
		Cursor cursor = dbAdapter
				.selectRecordsFromDB(
						"select  UserName,Sum(Score),PStatus from EL_PASTPOINTS_TBL where LeagueId='"
								+ settings.getInt("LeagueID", 0)+ "' and MatchId='" + bundle.getInt("PMatchId")+ "' and UserId='"+ViewPagerStyle1Activity.UniqUserId+"' Group by UserName Order By PStatus Desc,Score Desc,UserName ",
						null);

		startManagingCursor(cursor);
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("train", "Players");
		map1.put("train1", "Scores");
		mylist.add(map1);

		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Rows whose name contains "Player" are left out. For example, a row "Alex", 45, 1
			// shows as "Alex:1" with "  45".
			if (!cursor.getString(0).contains("Player")) {
				map.put("train", cursor.getString(0)+":"+cursor.getString(2));
				map.put("train1", "  " + cursor.getString(1));
				
				mylist.add(map);
			}
		}

		stopManagingCursor(cursor);
		cursor.close();
		ListView view = (ListView) findViewById(R.id.pms);

		SimpleAdapterPastmatchbreakpoints mSchedule = new SimpleAdapterPastmatchbreakpoints(
				con, mylist, R.layout.pastmatchbreaking, new String[] {
						"train", "train1"}, new int[] {
						R.id.Output, R.id.Output1,});
		
		TextView tt12 = (TextView) findViewById(R.id.pmsheadtext);
		// The heading comes from the static name and points saved at tap time, so it shows
		// whatever PastmatchStanding last stored.
		tt12.setText(PastmatchStanding.uniqUserName+" Total Points    "+PastmatchStanding.uniqUserPoints);
		tt12.setTextSize(18);
		tt12.setTextColor(PastmatchStandingBreakUp.this.getResources().getColor(R.color.greentext));
		tt12.setTypeface(null, Typeface.BOLD);
		
		view.setBackgroundColor(PastmatchStandingBreakUp.this.getResources().getColor(
				R.color.white));
		view.setAdapter(mSchedule);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parentView, View childView,
					int position, long id) {

			}

			public void onNothingSelected(AdapterView arg0) {

			}
		});

	}

}
