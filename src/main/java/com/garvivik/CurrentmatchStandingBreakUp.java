/*
 * Shows the summed score of each player for one match and league, and opens a per-rule breakdown
 * when a row is tapped. onCreate sets up the database adapter and preferences, then
 * FillMatchStanding queries the summed score per user name and fills a list with a header row plus
 * one row per player. It also shows the grand total in the heading. A tap stores the row's label
 * in the static rowplayername, which CurrentmatchfurtherbreakupPlayers reads when it builds its
 * table, and starts that screen with the user, match and league ids. Leaving the screen resets the
 * LayoutTwo.btnPrivacy background.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class CurrentmatchStandingBreakUp extends Activity {
	
	static Context con;
	SharedPreferences settings;

	static	DBAdapter dbAdapter;
	String userid = "";
	/**
	 * Static so the breakdown screen can read the label of the last tapped row; tapping the header
	 * row stores "Players".
	 */
	static String rowplayername = "";
	@Override
    	public void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
        	setContentView(R.layout.matchstanding);
		con =  this;
		
		FlurryAgent.onPageView();

		
        	dbAdapter = DBAdapter.getDBAdapterInstance(con);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		TextView tt = (TextView) findViewById(R.id.proposal);
		tt.setText(LayoutOne.MatchName);
		// getExtras() returns null when the starting intent has no extras, so this screen must be
		// started with a "UserId" extra.
		userid = getIntent().getExtras().getString("UserId");
		// dbAdapter, settings and userid must all be set before this call, since the query reads
		// the league and match ids from the "SGoPlay" preferences.
		FillMatchStanding();
		// Closes the dialog held by LayoutTwo only after the list has been filled.
		LayoutTwo.dialog.dismiss();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}
	
	public void onBackPressed()
	{
		super.onBackPressed();
		LayoutTwo.btnPrivacy.setBackgroundResource(R.drawable.showing);
		this.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this); 
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This session start pairs with onEndSession in onStop.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LayoutTwo.btnPrivacy.setBackgroundResource(R.drawable.showing);
		this.finish();        
			}

	private void FillMatchStanding() 
	{
	        if(!dbAdapter.getReadableDatabase().isOpen())
	    		{
	    		dbAdapter.openDataBase();
	    		}
	        
	        ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();
	      	// Groups points by user name and sums Score, filtered by the stored league and match
	      	// and by this user; ids missing from preferences default to 0. sqlEscapeString quotes
	      	// userid, so a quote inside it cannot end the literal.
	      	Cursor cursor = dbAdapter.selectRecordsFromDB("select distinct UserName,Sum(Score),PStatus from El_POINTS_TbL where LeagueId='"+settings.getInt("LeagueID", 0)+"' and UserId="+DatabaseUtils.sqlEscapeString(String.valueOf(userid))+" and MatchId='"+settings.getInt("MatchID", 0)+"' Group by UserName Order By PStatus Desc,Score Desc,UserName ", null);
	      	    startManagingCursor(cursor);
			// The first list entry is a fixed header row, so data rows start at position 1.
			HashMap<String, String> map1 = new HashMap<String, String>();
			map1.put("train", "Players");
			map1.put("train1", "Scores");
			mylist.add(map1);
			int total = 0;
				while(cursor.moveToNext())
				{
					HashMap<String, String> map = new HashMap<String, String>();
					// A row whose name contains "Player" is skipped and adds nothing to the total.
					if(cursor.getString(0).contains("Player"))
					{
						continue;
					}
					else
					{
					// The label joins name and status: the row (Ann, 12, 1) gives "Ann:1" with
					// score "12", and a further row (Bob, 8, 0) brings the total to 20.
					map.put("train", cursor.getString(0)+":"+cursor.getString(2));
					map.put("train1", cursor.getString(1));
					// parseInt needs the summed score to be a whole-number string.
					total += Integer.parseInt(cursor.getString(1));
					mylist.add(map);
					}
			}
				stopManagingCursor(cursor);
				cursor.close();
			final  ListView view = (ListView)findViewById(R.id.pms);
			SimpleAdapterPastmatchbreakpoints mSchedule = new SimpleAdapterPastmatchbreakpoints(con, mylist , R.layout.pastmatchbreaking,
	        	        	new String[] { "train","train1"}, new int[] { R.id.Output,R.id.Output1});
			TextView tt = (TextView) findViewById(R.id.pmsheadtext);
			tt.setText(LayoutTwo.uniqUserName+" Total Points    "+total);
			tt.setTextSize(18);
			tt.setTextColor(getResources().getColor(R.color.greentext));
			tt.setTypeface(null, Typeface.BOLD);
			view.setBackgroundColor(getResources().getColor(R.color.white));
			view.setAdapter(mSchedule);
			view.setOnItemClickListener(new OnItemClickListener (){

				public void onItemClick(AdapterView<?> parentView, View view,
						int position, long id) {
						try{
			    				   // Takes the text shown in the tapped row, such as "Ann:1",
			    				   // before the next screen starts and reads rowplayername.
			    				   rowplayername = ((TextView)view.findViewById(R.id.Output)).getText().toString();
							
			    				   Bundle bundle=new Bundle();
			    				   bundle.putString("UserId", userid);
			    				   bundle.putInt("MatchId", settings.getInt("MatchID", 0));
			    				   bundle.putInt("LeagueId", settings.getInt("LeagueID", 0));
			    		
								// The next screen takes league, match and user from these extras
								// rather than from preferences.
								Intent in = new Intent(LayoutTwo.con,CurrentmatchfurtherbreakupPlayers.class);
								in.putExtras(bundle);
				    				startActivity(in);
		    					}catch (Exception e) {
					}
					
				}

				public void onNothingSelected(AdapterView<?> parentView) {
					
				}
		});

	}

}
