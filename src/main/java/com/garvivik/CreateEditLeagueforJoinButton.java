/*
 * Shows an invited league's name, rules and member list from local tables, and accepts the
 * invitation on Join. The league ID and name come from the RILeagueId and RILeagueName extras.
 * Join hands the first pending invitation for that league to LayoutSetup's statics, runs the
 * status update and then the invitation fetch. The screen closes whether or not an invitation was
 * found.
 */
package com.garvivik;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

/**
 * Shows a league the user is invited to, with its rules, its creator and its accepted invitations
 * as FetchLeagueDetails stored them, and joins it: Join accepts the pending invitation and fetches
 * the user's leagues again.
 */
public class CreateEditLeagueforJoinButton extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createeditleagueforjoinbutton);
		FlurryAgent.onPageView();
		Bundle bundle = getIntent().getExtras();
		final int leagueId = bundle.getInt("RILeagueId");
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
		((TextView) findViewById(R.id.editnewlegue)).setText(bundle.getString("RILeagueName"));

		ArrayList<String> rules = new ArrayList<String>();
		// Each rule becomes "RuleId~Y~Score" for EDITMyAdapterRuleDefineTemp; for example, rule 3
		// scored 10 gives "3~Y~10".
		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT distinct RuleId,Score FROM EL_LEGUERULE_TBL where LeagueId=?",
				new String[] { String.valueOf(leagueId) });
		while (cursor.moveToNext())
			rules.add(cursor.getString(0) + "~Y~" + cursor.getString(1));
		cursor.close();
		((ListView) findViewById(R.id.editruledefinelistview)).setAdapter(new EDITMyAdapterRuleDefineTemp(this, rules));

		ArrayList<String> members = new ArrayList<String>();
		// The league's creator comes first, followed by every EL_LI_TBL user whose IsActive is
		// '1'; the single argument binds only the ? of the first select.
		cursor = dbAdapter.selectRecordsFromDB("SELECT CreatedByUser FROM EL_LEAGUE_TEMP_TBL where LeagueId=? "
				+ "union all SELECT UserName FROM EL_LI_TBL where IsActive='1'", new String[] { String.valueOf(leagueId) });
		while (cursor.moveToNext())
			members.add(cursor.getString(0));
		cursor.close();
		((ListView) findViewById(R.id.liinvitaionstatus)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, members));

		final Button join = (Button) findViewById(R.id.eidtdone);
		join.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// LayoutSetup's static adapter is set here before this query and the invitation
				// fields below use it.
				LayoutSetup.dbAdapter = DBAdapter.getDBAdapterInstance(CreateEditLeagueforJoinButton.this);
				Cursor invitation = LayoutSetup.dbAdapter.selectRecordsFromDB(
						"SELECT LeagueInvitId,UserName FROM EL_INVITAIONRECIVED_TBL where LeagueId=? and ApprovedStatus='P'",
						new String[] { String.valueOf(leagueId) });
				// Only the first invitation still pending ('P') for this league is accepted; with
				// none, no update or fetch is made.
				if (invitation.moveToFirst()) {
					LayoutSetup.leagueinviteid = invitation.getInt(0);
					LayoutSetup.usernameri = invitation.getString(1);
					// These statics carry the invitation into the update, and ApprovedStatus "A"
					// replaces the pending "P".
					LayoutSetup.LeagueIDRI = leagueId;
					LayoutSetup.ApprovedStatus = "A";
					new WebServiceUpdateInvitationStatussetup();
					// The details are fetched only after the status update has been made.
					new WebServiceFetchInvitDetails();
				}
				invitation.close();
				// The screen closes even when no pending invitation was found.
				finish();
			}
		});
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
