/*
 * Lets the user pick a replacement for the player named in LayoutTwo.rowname1, within the match
 * whose ID is stored under "MatchID" in the "SGoPlay" preferences. onCreate reads that match's two
 * team codes, builds the header text and a six-entry filter spinner, then fills the list once.
 * Each spinner choice rewrites UniqQuery and calls fillswapscreen. fillswapscreen first collects
 * names this user already has with PStatus '1' in this league and match, then CreatingListAllView
 * lists the query's players minus those names. The save button turns the chosen name and the
 * replaced name into player IDs in public static fields, then constructs
 * WebServiceDefineLeagueSubPlayers.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class FinalSwapPlayersNewScreen extends Activity {

	/**
	 * Set to this activity at the start of onCreate and used as the context for the adapter, the
	 * database instance and the toast, so it must be assigned before any of them.
	 */
	static Context conn;
	SharedPreferences settings;
	public static DBAdapter dbAdapter;
	/**
	 * Zero means no replacement has been chosen and selects the disabled button background. Being
	 * static, it keeps its value across instances of this screen.
	 */
	static int playerPicked = 0;

	static EditText oldplayername;
	static Button save;
	String Playerselectedforswap = "";
	ArrayList<HashMap<String, String>> mylist;
	/**
	 * Filled by the save click from EL_PLAYER_TBL lookups; when a name matches several rows, the
	 * last row read wins.
	 */
	public static int oldplayerId = 0;
	public static int newplayerId = 0;
	/**
	 * Read right after WebServiceDefineLeagueSubPlayers is constructed; the screen finishes only
	 * while this is false.
	 */
	public static boolean swaped = false;
	/**
	 * Holds the player query for the current spinner filter; CreatingListAllView runs whatever is
	 * stored here.
	 */
	String UniqQuery = "";
	static Vector spin;
	static Vector PlayerName;
	static Vector PlayerNameO;
	static Vector PlayerNameA;
	static Vector CountryCodeColor;
	static Vector CountryCodeColorO;
	static Vector CountryCodeColorA;
	String localVS = "";
	/**
	 * Names already marked PStatus '1' for this user, league and match; CreatingListAllView leaves
	 * these players out of the list.
	 */
	Vector<String> selectedlistplayingstatus;
	String MatchName4 = "";
	String MatchName5 = "";

			 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.viewswapplayers);
		conn = this;
		 
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		spin = new Vector();
		selectedlistplayingstatus = new Vector();
		dbAdapter = DBAdapter.getDBAdapterInstance(conn);
		// Joins each player to the match through either team code, and the CASE picks ColorTeamA
		// or ColorTeamB depending on which team the player's CountryName equals.
		UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"' Order By P.PlayerName";
		save =  (Button) findViewById(R.id.createlegue);
		oldplayername = (EditText) findViewById(R.id.avilablelistview);
		// Tapping the field while it holds a name clears it, resets playerPicked and greys the
		// save button; tapping it while empty does nothing.
		oldplayername.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				if(!oldplayername.getText().toString().equals("")){
					playerPicked=0;
					oldplayername.setText("");
					save.setBackgroundResource(R.drawable.disabled_blankbutton); 	
					}
			}
		});
	
		TextView headingView = (TextView) findViewById(R.id.defultleguehead);
		headingView.setText("Replace " + LayoutTwo.rowname1+ " With:");
		if (playerPicked == 0) {			
			save.setBackgroundResource(R.drawable.disabled_blankbutton); 			
		}else{
			save.setBackgroundResource(R.drawable.blankbutton);
		}
		 // Builds localVS as TeamACode + "VS" + TeamBCode, for example "INDVSAUS". If no row
		 // matches, localVS stays empty.
		 Cursor ccc= dbAdapter.selectRecordsFromDB("SELECT TeamACode,TeamBCode FROM EL_MATCH_TBL WHERE Id='"+settings.getInt("MatchID", 0)+"'", null);
		 while(ccc.moveToNext()){
			 localVS=ccc.getString(0)+"VS"+ccc.getString(1);
		 }
		 ccc.close();
			
			 
		TextView tt=(TextView) findViewById(R.id.txttag);
		// Only parts 1 and 2 of the dash-separated currentdate reach the header, so "a-b-c" shows
		// as "b c".
		String[] splitdate=LayoutTwo.currentdate.split("-");
		// Splits the pair back into the two codes, so "INDVSAUS" gives "IND" and "AUS"; a code
		// that itself contains "VS" would split at the wrong place.
		String[] VS=localVS.split("VS");
		final Spinner viewallplayers = (Spinner) findViewById(R.id.viewallplayer);
		// The order of these entries fixes the spinner positions 0 to 5 that onItemSelected tests,
		// so adding or reordering entries means changing those branches too.
		spin.add("View All Players");
		spin.add("View Batsman");
		spin.add("View Bowlers");
		spin.add("View All Rounders");


		try{
			// When a code has no entry in hashcountry, get returns null and the equals call
			// throws, so the catch block labels the items with the raw codes.
			if(!ViewPagerStyle1Activity.hashcountry.get(VS[0]).equals(null) && !ViewPagerStyle1Activity.hashcountry.get(VS[1]).equals(null)){
				spin.add("View "+ViewPagerStyle1Activity.hashcountry.get(VS[0])+" Players");
				spin.add("View "+ViewPagerStyle1Activity.hashcountry.get(VS[1])+" Players");
			}else{
				spin.add("View "+VS[0]+" Players");
				spin.add("View "+VS[1]+" Players");
			}
		}catch(Exception es){
			spin.add("View "+VS[0]+" Players");
			spin.add("View "+VS[1]+" Players");
		}

					
		try {
			// This check compares against the text "null"; a missing map entry again ends in the
			// catch block, which shows the raw codes.
			if(!ViewPagerStyle1Activity.hashcountry.get(VS[0]).equals("null") && !ViewPagerStyle1Activity.hashcountry.get(VS[1]).equals("null")){
				tt.setText(splitdate[1] + " " + splitdate[2] + " " +
					ViewPagerStyle1Activity.hashcountry.get(VS[0]) + " VS " + ViewPagerStyle1Activity.hashcountry.get(VS[1])); 
			
			}else{
				tt.setText(splitdate[1] + " " + splitdate[2] + " " +
						VS[0] + " VS " + VS[1]);
			}
		} catch (Exception e) {
			tt.setText(splitdate[1] + " " + splitdate[2] + " " +
					VS[0] + " VS " + VS[1]);
		}
		
		 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"' Order By P.PlayerName";
		 ArrayAdapter aa = new ArrayAdapter(conn,
					android.R.layout.simple_spinner_item, spin);
			viewallplayers.setAdapter(aa);
			
			 
				// Positions 1, 2 and 3 restrict PlayerType to 'B', 'O' and 'A'. Positions 4 and 5
				// restrict CountryName to names starting with the first or second team code. Any
				// exception is swallowed, so the list keeps its previous contents.
				viewallplayers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View arg1,
							final int pos, long arg3) {	
						
						try {
							if(pos == 0){
								 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"' Order By P.PlayerName";
								fillswapscreen();
							}else if( pos == 1){
								UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"'and P.PlayerType='B' Order By P.PlayerName";
								fillswapscreen();
															
							}else if( pos == 2){
								 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"'and P.PlayerType='O' Order By P.PlayerName";
								fillswapscreen();
										
								
							}else if( pos == 3){
								 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"'and P.PlayerType='A' Order By P.PlayerName";
								fillswapscreen();
							}else if( pos == 4){
								try {
								 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"'and P.CountryName Like '" + VS[0].trim()+ "%' Order By P.PlayerName";
								fillswapscreen();
							}catch (Exception e) {
								
							}
							}else if( pos == 5){
								try {
								 UniqQuery="SELECT  P.PlayerName,P.CountryName,P.PlayerType ,CASE WHEN P.CountryName = M.TeamACode THEN M.ColorTeamA ELSE M.ColorTeamB END AS ColorCode FROM EL_PLAYER_TBL P Inner Join EL_match_TBL M on M.TeamACode =P.CountryName or M.TeamBCode=P.CountryName Where M.ID='"+settings.getInt("MatchID", 0)+"'and P.CountryName Like '" + VS[1].trim()+ "%' Order By P.PlayerName";
								fillswapscreen();
							}catch (Exception e) {
								
							}
						}
						} catch (Exception exceptione5) {

						}

					}

					public void onNothingSelected(AdapterView<?> arg0) {					
					}
				});


				 // Fills the list straight away using the unfiltered query assigned just above.
				 fillswapscreen();

		    	
		
		// An empty field only shows a toast. Otherwise the apostrophes in each name are doubled so
		// they stay inside the SQL literal before the ID lookups run.
		save.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				if(!oldplayername.getText().toString().equals("")){
					Cursor c3 = dbAdapter.selectRecordsFromDB("SELECT ID FROM EL_PLAYER_TBL WHERE PlayerName=='"+ oldplayername.getText().toString().replace("'", "''")+ "'", null);
					while (c3.moveToNext()) {
						newplayerId = c3.getInt(0);
					}
					c3.close();
					
					try {
						// The empty-string concatenation turns a null rowname1 into the text
						// "null", which the lookup then searches for.
						Cursor ca3 = dbAdapter.selectRecordsFromDB("SELECT ID FROM EL_PLAYER_TBL WHERE PlayerName=='"+ (LayoutTwo.rowname1 + "").replace("'", "''")+ "'", null);
						while (ca3.moveToNext()) {
							oldplayerId = ca3.getInt(0);
						}
						ca3.close();

					} catch (Exception h) {
						h.printStackTrace();
					}					
					 // The constructed object is not kept; only the static swaped flag decides
					 // whether the screen closes.
					 new WebServiceDefineLeagueSubPlayers();
						if (swaped == false) {
							finish();
						}
						
				}else{
					Toast.makeText(FinalSwapPlayersNewScreen.conn, "Please select player for Swapping.", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}//end on Create

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session that onStart opened, so the two calls must stay paired.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "Q2WYFTGW2ZV49CFJVJ74");
		FlurryAgent.onPageView();
	}
	
	
    private void fillswapscreen()
    {
			// Cleared first so names from an earlier fill do not keep hiding players.
			selectedlistplayingstatus.clear();
			Cursor cc = dbAdapter.selectRecordsFromDB(
		    		 "SELECT UserName FROM EL_POINTS_TBL  Where PStatus='1'and MatchId='"+settings.getInt("MatchID", 0)+"' and LeagueId='"+settings.getInt("LeagueID",0)+"' and UserId='"+settings.getInt("USERID", 0)+"'", null);
			while(cc.moveToNext())
			{
				selectedlistplayingstatus.add(cc.getString(0));
				
			} 
			cc.close();
			CreatingListAllView();
    }

	




	private void CreatingListAllView() {
		// When the query returns no rows, mylist is not rebuilt and the adapter receives its
		// earlier contents, or null before any fill.
		Cursor cursorall = dbAdapter.selectRecordsFromDB(UniqQuery, null);
		startManagingCursor(cursorall);
		if (cursorall.getCount() > 0) {
			mylist = new ArrayList<HashMap<String, String>>();
			while (cursorall.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();	
				try {
				// Each kept row maps train1 to train3 to name, country and type, with a blank
				// train and a ">" train4; these keys line up with Output to Output4 in the adapter
				// below.
				if(!selectedlistplayingstatus.contains(cursorall.getString(0)))
				{
					
					map.put("train", "");
					map.put("train1", cursorall.getString(0));
					map.put("train2", cursorall.getString(1));
					map.put("train3", cursorall.getString(2));
					map.put("train4", ">");
 
					mylist.add(map);   
				}
				
			} catch (Exception qw) {
				qw.printStackTrace();
			} 

		}
		}
		stopManagingCursor(cursorall);
		cursorall.close();

		ListView listview = (ListView) findViewById(R.id.allplayers);
		final SpecialAdapterSwap mSchedule = new SpecialAdapterSwap(
				FinalSwapPlayersNewScreen.conn,
				mylist,
				R.layout.row2viewselectteam,
				new String[] { "train", "train1", "train2", "train3", "train4" },
				new int[] { R.id.Output, R.id.Output1, R.id.Output2,R.id.Output3, R.id.Output4 });

		listview.setBackgroundResource(R.drawable.list_item_background);
		
		listview.setAdapter(mSchedule);
	}
 

	
	
	 
}
