/*
 * Builds a table of rule-by-rule scores for the player tapped on the standing screen, creating the
 * rows in code rather than from a layout. onCreate sets up the adapter, clears the table and calls
 * fillCustomScoreandSwapPlayers. That method reads the player name from
 * CurrentmatchStandingBreakUp.rowplayername and the user, league and match ids from the intent
 * extras. The table gets a player header row, then either a RULES/SCORE header with one row per
 * rule, or, when no rule rows match, a status-only lookup. An empty row closes the table.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class CurrentmatchfurtherbreakupPlayers extends Activity {
	static Context con;
	static DBAdapter dbAdapter;
	TableLayout pointsdetails_table;
	/**
	 * Holds the row being built; each table row gets a new instance.
	 */
	TableRow row;
	TableRow rowswap;
	/**
	 * Status from the last row read, taken from either the rule rows or the fallback query.
	 */
	String PStatus = "";
	SharedPreferences settings;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		con = this;
		FlurryAgent.onPageView();
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		setContentView(R.layout.customscoreandswapplayers);
		
		// Find Layout resources
		pointsdetails_table = (TableLayout) findViewById(R.id.pointsdetails_table);
		// Clearing first keeps rows from a previous fill from staying above the new ones.
		if(pointsdetails_table.getChildCount()>0)
		pointsdetails_table.removeAllViews();
		
		// If the layout has no fblikepast view, findViewById returns null and the resulting
		// exception is printed, not thrown.
		try {
			findViewById(R.id.fblikepast).setVisibility(View.GONE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// A failure while filling keeps the rows added so far and is only printed.
		try{
			fillCustomScoreandSwapPlayers();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this); 
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		
		// Hides the view again each time the screen starts, not only on creation.
		try {
			findViewById(R.id.fblikepast).setVisibility(View.GONE);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	private void fillCustomScoreandSwapPlayers() {
		if(!dbAdapter.getReadableDatabase().isOpen())
		{
			dbAdapter.openDataBase();
		}
		Cursor cursorpoints;
		Bundle bundle=getIntent().getExtras();
		// "UserId" is a String extra, while LeagueId and MatchId are read as ints that default to
		// 0 when absent.
		String userid = bundle.getString("UserId");
		
		// Joins each point row to its rule description, filtered by player name, league, user and
		// match. Ordering by RuleId makes the table follow rule order. The name and user id are
		// escaped with sqlEscapeString; the int ids are quoted as text.
		cursorpoints = dbAdapter
		.selectRecordsFromDB("SELECT  P.SCore,R.RuleDesc,P.PStatus FROM EL_POINTS_TBL P "
		+ "Inner Join EL_RULE_TBL R On P.RuleId=R.Id "
		+ "WHERE P.UserName="
		+ DatabaseUtils.sqlEscapeString(CurrentmatchStandingBreakUp.rowplayername.trim())
		+ " and P.LeagueId='" +bundle.getInt("LeagueId") + "' and P.UserId=" + DatabaseUtils.sqlEscapeString(String.valueOf(userid)) + " and P.MatchId='" + bundle.getInt("MatchId")+ "' Order By P.RuleId",null);

		row = new TableRow(con);

		TextView txtviewrow02 = new TextView(con);
		txtviewrow02.setText("PLAYER  ");
		txtviewrow02.setTextColor(getResources().getColor(R.color.greentext));
		txtviewrow02.setTextSize(16);
		txtviewrow02.setTypeface(null, Typeface.BOLD);

		TextView txtviewrow012 = new TextView(con);
		txtviewrow012.setText("  " + CurrentmatchStandingBreakUp.rowplayername.trim());
		txtviewrow012.setTextColor(getResources().getColor(R.color.greentext));
		txtviewrow012.setTextSize(16);
		txtviewrow012.setTypeface(null, Typeface.BOLD);

		row.addView(txtviewrow02);
		row.addView(txtviewrow012);
		row.setPadding(2, 5, 2, 5);
		pointsdetails_table.addView(row, new TableLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The RULES/SCORE header appears only when at least one rule row matched.
		if(cursorpoints.getCount()>0)
		{
			// Add the rules/score header to the table.
			row = new TableRow(con);
			TextView txtviewrow2 = new TextView(con);
			txtviewrow2.setText("RULES  ");
			txtviewrow2.setTextColor(getResources().getColor(R.color.d_blue));
			txtviewrow2.setTypeface(null, Typeface.BOLD);

			TextView txtviewrow12 = new TextView(con);
			txtviewrow12.setText("  SCORE");
			txtviewrow12.setTextColor(getResources()
			.getColor(R.color.d_blue));
			txtviewrow12.setTypeface(null, Typeface.BOLD);

			row.addView(txtviewrow2);
			row.addView(txtviewrow12);
			row.setPadding(2, 5, 2, 5);
			pointsdetails_table.addView(row, new TableLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	
		while (cursorpoints.moveToNext()) {
		row = new TableRow(con);

		TextView txtviewrow = new TextView(con);
		txtviewrow.setText(cursorpoints.getString(1)+ "   ");
		txtviewrow.setTextColor(getResources().getColor(R.color.d_blue));

		TextView txtviewrow1 = new TextView(con);
		txtviewrow1.setText("   " + cursorpoints.getString(0));
		txtviewrow1.setTextColor(getResources().getColor(R.color.d_blue));
		// Overwritten on each row, so the status of the last rule row is the one that remains.
		PStatus = cursorpoints.getString(2);

		row.addView(txtviewrow);

		row.addView(txtviewrow1);
		row.setTag(txtviewrow);
		row.setPadding(2, 5, 2, 5);
		pointsdetails_table.addView(row, new TableLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		}
		
		else
		{
		// With no rule rows, the status comes from any points row for LayoutTwo.rowname1, with no
		// league, user or match filter. The last row returned wins, and PStatus stays "" when
		// nothing matches.
		Cursor cursorwww = dbAdapter.selectRecordsFromDB(
		"SELECT  PStatus from EL_POINTS_TBL Where UserName="
		+ DatabaseUtils.sqlEscapeString(LayoutTwo.rowname1.trim()), null);
		while (cursorwww.moveToNext()) {
		PStatus = cursorwww.getString(0);
		}
		cursorwww.close();
		}
		
		cursorpoints.close();
		// An empty trailing row follows the rule rows.
		rowswap = new TableRow(con);
		TextView txtnull = new TextView(con);
		txtnull.setText("");
		txtnull.setTextSize(16);
		txtnull.setTypeface(null, Typeface.BOLD);
		txtnull.setBackgroundColor(R.drawable.border);
		txtnull.setBackgroundColor(Color.DKGRAY);
		txtnull.setTextColor(getResources().getColor(R.color.d_gray));
		pointsdetails_table.addView(rowswap, new TableLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
	}

}
