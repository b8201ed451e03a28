/*
 * Supplies the first page of the home pager, choosing its content from the stored Android version
 * setting. newInstance must run first, because it fills the static context, the two
 * SharedPreferences and the DBAdapter that onCreateView reads. When the version is "1.2",
 * onCreateView shows ViewPagerStyleHM's header controls and the home layout, and keeps the partner
 * image view in a static field that setimage later updates. For any other value it hides those
 * controls and inflates a download page whose button opens a browser. onStart and onStop bracket a
 * Flurry session, and isGPRSWorking probes a URL with a HEAD request.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.facebook.android.Facebook;
import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;

//====================================================================================================================================================
	//Description:First page of the home pager.
//====================================================================================================================================================
public class LayoutOneHM extends Fragment
{
	// ===========================================================
	// Constants
	// ===========================================================
	public static final String PREFS_NAME = "GOPLAY";
	// ===========================================================
	// Fields
	// ===========================================================
	static LayoutOneHM f;
	static Context con;
	static ViewGroup root;
	public static SharedPreferences settings;
	public static DBAdapter dbAdapter = null;
	public static SharedPreferences settings1;
	Activity act;
	int width=0;
	static Facebook facebookClient = null;
	static ImageView officialpartner=null;
	static String FacebookUserName="";
	static String UserName="";
	static String LeagueId="0";
	static String MatchId="0";
	static String RuleId = "0";
	static String PlayerId = "0";
	static String TeamId="0";
	static String LeagueInviteId = "0";
	static String RecLeagueInvitId="0";
	public static int oldchat = 0;
	public static int slidechatnewmessage = 0;
	static boolean logincmplete = false;
	// ===========================================================
	// Factory
	// ===========================================================
	public static Fragment newInstance(Context context) 
	{
		// The context is read from ViewPagerStyleHM.con, not from the context parameter.
		con=ViewPagerStyleHM.con;
		settings1 = con.getSharedPreferences("SGoPlay",Context.MODE_PRIVATE);
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		f = new LayoutOneHM();
		settings = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return f;
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		f = new LayoutOneHM();
	}
	// ===========================================================
	// onpause
	// ===========================================================
	@Override
	public void onPause() 
	{
		super.onPause();
	}
	/**
	 * Needs onCreateView to have taken the "1.2" branch first, since only that branch sets
	 * officialpartner; pos must be a valid index into ViewPagerStyleHM.dyn.
	 */
	static void setimage(int pos)
	{
		officialpartner.setBackgroundResource(ViewPagerStyleHM.dyn[pos]);
	}
	//====================================================================================================//
	//Description:Shows the home layout for version 1.2, otherwise the download page.
	//====================================================================================================//
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		con=getActivity().getApplicationContext();
		FlurryAgent.onPageView();
		// Only a stored "AndriodVer" of exactly "1.2" gives the home page; a missing key reads as
		// the empty default and falls to the download page.
		if(settings1.getString("AndriodVer", "").equals("1.2"))
		{
			// ViewPagerStyleHM's edit-number, help and login controls belong to the home page, so
			// they are shown here and hidden in the other branch.
			ViewPagerStyleHM.editmobilenumber.setVisibility(View.VISIBLE);
			ViewPagerStyleHM.help.setVisibility(View.VISIBLE);
			ViewPagerStyleHM.login.setVisibility(View.VISIBLE);
		root=(ViewGroup)inflater.inflate(R.layout.layout_onehm, null);
		width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		officialpartner=(ImageView)root.findViewById(R.id.officialpartnerimage);
		}
		else
		{
			ViewPagerStyleHM.editmobilenumber.setVisibility(View.GONE);
			ViewPagerStyleHM.help.setVisibility(View.GONE);
			ViewPagerStyleHM.login.setVisibility(View.GONE);
			root=(ViewGroup)inflater.inflate(R.layout.inapp11, null);
			
			Button bt = (Button) root.findViewById(R.id.goplaydownload);
			bt.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://app.example/download"));
					startActivity(browserIntent);

				}
			});
		}
		
		return root;
	}
	//-------------------------------------------------------------------------------------------------
	
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}
	@Override
	public void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop, so each start and stop of the fragment brackets one
		// Flurry session.
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	/**
	 * Sends a HEAD request and reports true only when Util.responseCode returns 200; any exception
	 * is printed and gives false.
	 */
	public boolean isGPRSWorking(String URL1) {
		boolean gprsState = false;
		try {
			int responseCode = 0;
			// setFollowRedirects is static and process-wide, so after this call no
			// HttpURLConnection follows redirects, and a 3xx reply here counts as not working.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(URL1).openConnection();
			con.setRequestMethod("HEAD");
			responseCode = Util.responseCode(con);
			if (responseCode == HttpURLConnection.HTTP_OK) {
				gprsState = true;
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		return gprsState;
	}
}
