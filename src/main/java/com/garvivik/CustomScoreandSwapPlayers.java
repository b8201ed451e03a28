/*
 * Shows rule-by-rule scores for the player held in LayoutTwo.rowname1 and offers a swap button for
 * that player. The ids come from LayoutTwo.settings rather than intent extras, so LayoutTwo must
 * have loaded its settings before this screen starts. fillCustomScoreandSwapPlayers builds the
 * table in code: a player header, then either a RULES/SCORE header with one row per distinct rule
 * score, or a status-only lookup when nothing matches. Whichever path ran leaves PStatus, and
 * PStatus decides what the SWAP PLAYER button does.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class CustomScoreandSwapPlayers extends Activity {
	static Context con;
	static DBAdapter dbAdapter;
	TableLayout pointsdetails_table;
	TableRow row;
	TableRow rowswap;
	/**
	 * Read by the swap button's click handler after the fill finishes; "" means no status was
	 * found.
	 */
	String PStatus = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		con = this;
		FlurryAgent.onPageView();
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		setContentView(R.layout.customscoreandswapplayers);
		
		// Find Layout resources
		pointsdetails_table = (TableLayout) findViewById(R.id.pointsdetails_table);
		// Clearing keeps a reused table from showing its rows twice.
		if(pointsdetails_table.getChildCount()>0)
		pointsdetails_table.removeAllViews();
		
		// A failure during the fill is printed, which can leave the table part-built and without
		// the swap button.
		try{
			fillCustomScoreandSwapPlayers();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		// distinct drops repeated (score, rule, status) triples, so two identical point rows for
		// one rule show only once. The user id is read from the "USERID" preference as an int, and
		// all ids default to 0 when absent.
		cursorpoints = dbAdapter
		.selectRecordsFromDB("SELECT distinct P.SCore,R.RuleDesc,P.PStatus FROM EL_POINTS_TBL P "
		+ "Inner Join EL_RULE_TBL R On P.RuleId=R.Id "
		+ "WHERE P.UserName="
		+ DatabaseUtils.sqlEscapeString(LayoutTwo.rowname1.trim())
		+ "and LeagueId='" +LayoutTwo.settings.getInt("LeagueID", 0) + "' and P.UserId='" +LayoutTwo.settings.getInt("USERID",
		0)
		+ "' and P.MatchId='" + LayoutTwo.settings.getInt("MatchID",
		0) + "' Order By P.RuleId",
		
		null);

		row = new TableRow(con);

		TextView txtviewrow02 = new TextView(con);
		txtviewrow02.setText("PLAYER  ");
		txtviewrow02.setTextColor(getResources().getColor(R.color.greentext));
		txtviewrow02.setTextSize(16);
		txtviewrow02.setTypeface(null, Typeface.BOLD);

		TextView txtviewrow012 = new TextView(con);
		txtviewrow012.setText("  " + LayoutTwo.rowname1);
		txtviewrow012.setTextColor(getResources().getColor(R.color.greentext));
		txtviewrow012.setTextSize(16);
		txtviewrow012.setTypeface(null, Typeface.BOLD);

		row.addView(txtviewrow02);
		row.addView(txtviewrow012);
		row.setPadding(2, 5, 2, 5);
		pointsdetails_table.addView(row, new TableLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The RULES/SCORE header and the rule rows appear only when the query matched.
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
		// Overwritten on each row, so the status of the last rule row wins.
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
		// Fallback lookup: the status of any points row for this name, with no league, user or
		// match filter; the last row returned wins.
		Cursor cursorwww = dbAdapter.selectRecordsFromDB(
		"SELECT  PStatus from EL_POINTS_TBL Where UserName="
		+ DatabaseUtils.sqlEscapeString(LayoutTwo.rowname1.trim()), null);
		while (cursorwww.moveToNext()) {
		PStatus = cursorwww.getString(0);
		}
		cursorwww.close();
		}
		
		cursorpoints.close();
		rowswap = new TableRow(con);
		TextView txtnull = new TextView(con);
		txtnull.setText("");
		txtnull.setTextSize(16);
		txtnull.setTypeface(null, Typeface.BOLD);
		txtnull.setBackgroundColor(R.drawable.border);
		// This call replaces the colour set on the line above, so the cell ends up dark gray.
		txtnull.setBackgroundColor(Color.DKGRAY);
		txtnull.setTextColor(getResources().getColor(R.color.d_gray));
		Button txtviewrow3 = new Button(con);
		txtviewrow3.setText("SWAP PLAYER");
		txtviewrow3.setOnClickListener(new OnClickListener()
		{
		@Override
		public void onClick(View arg0) {
			// An empty status, or the literal text "null", makes the click do nothing. Any other
			// value must parse as an int: "0" shows the refusal toast, while "1", for example,
			// opens FinalSwapPlayersNewScreen.
			if(!PStatus.equals("") && !PStatus.equals("null"))
			{
				int p=Integer.parseInt(PStatus);
				if(p==0)
					Toast.makeText(con,"Can't perform swap",Toast.LENGTH_LONG).show();
				else
				{
					Intent in=new Intent(con,FinalSwapPlayersNewScreen.class);
					startActivity(in);
					// Finishing removes this screen, so going back from the swap screen does not
					// return here.
					finish();
				}
			}
		}
		});
		// The button is the only child of the last row, placed after all rule rows.
		rowswap.addView(txtviewrow3);
		pointsdetails_table.addView(rowswap, new TableLayout.LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  	}
}
