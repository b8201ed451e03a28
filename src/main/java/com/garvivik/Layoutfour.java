/*
 * Shows the league standing for the stored LeagueID from the local ELLEAGUESTANDING_TBL table and
 * lets the user share their rank on Facebook. newInstance fills the static context, Handler and
 * DBAdapter. onCreateView inflates the page, starts a background check that turns to a web service
 * class when the table is empty, fills the list at once, and may start a 30-second refill cycle
 * that onDestroyView stops. onStart waits on the static upload flag set by that check, shows a
 * one-time popup for a finished league, refills the list and wires the share button. The league
 * name from ViewPagerStyle1Activity decides which of two lists, with or without a Gap column, is
 * shown.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TableLayout;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

//*********************************************************************
	//Description:This class is used for League standing and starts fetching the league standing from the server.
//*********************************************************************
public class Layoutfour extends Fragment
{
	// =========================================================
	// Fields.
	// =========================================================
	public static Context con;
	/**
	 * Pass counter for the wait loop in onStart; it is reset to 0 only when the loop gives up
	 * after ten sleeps.
	 */
	int count=0;
	Activity act;
	ViewGroup root;
	TableLayout LeagueStanding_table=null;
	Button fblike=null;
	static DBAdapter dbAdapter = null;
	SharedPreferences settings;
	boolean IsDataLoading = false;
	SimpleCursorAdapter dataSourcematchstanding = null;
	SimpleCursorAdapter dataSourcematchstanding1 = null;
	/**
	 * Last rank read for the Facebook share; it keeps its earlier value, 0 at first, when the user
	 * has no row in the current league.
	 */
	int rank=0;
	/**
	 * Shared by all instances: newInstance replaces it, onDestroyView clears it, and the refresh
	 * runnable reposts itself on whatever it holds.
	 */
	static Handler hand = null;
	String defaultleague;
	/**
	 * Ordinal text built by Switch from rank; for example, 2 gives "2nd".
	 */
	String fbtext="";
	
//***********************************************************
	// Refreshes the league standing every 30 seconds.
//***********************************************************
	private final Runnable m_Runnable = new Runnable()
	{
		// Hands the refill to the UI thread, since it touches list views, then reposts itself
		// 30000 ms later. If getActivity() returns null, the call throws before postDelayed, the
		// empty catch swallows it, and the 30-second chain ends.
		public void run()
		{
			try
			{				
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// An error in one refill is printed and does not stop the reposting below.
						try{
						fillCountryTableLeagueStanding();
						
						}
						catch(Exception e)
  						{
  							e.printStackTrace();
  						}
					}
				});
				hand.postDelayed(m_Runnable,30000);
				ViewPagerStyle1Activity.Refreshselectedcurrent = 0;
			}
			catch(Exception e)
			{
			}
		}
	};
	//*****************************************************************
	// Uploading flag for League standing 
	//*******************************************************************
	static boolean leaguestandinguploadingflag=false;
	//************************************************************
	// MY_Asynctask server communication At start
	//************************************************************
	public static Fragment newInstance(Context context) 
	{
		// Sets the static con, hand and dbAdapter for every instance; con comes from
		// ViewPagerStyle1Activity.con, not from the context parameter.
		Layoutfour f = new Layoutfour();
		con=ViewPagerStyle1Activity.con;
		hand=new Handler();	
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		root=(ViewGroup)inflater.inflate(R.layout.leaguestanding, null);
		settings = getActivity().getSharedPreferences("SGoPlay",Context.MODE_PRIVATE);
		fblike=(Button)root.findViewById(R.id.fblike);
		FlurryAgent.onPageView();
		defaultleague=ViewPagerStyle1Activity.defaultleaguename;
		// Checks off the main thread whether the local table already holds standings for the
		// stored LeagueID.
		new AsyncTask<Void, Void, Void>() 
		{
			@Override
			protected Void doInBackground(Void... params) 
			{
				try
				{
					Cursor cursormatchstanding=Layoutfour.dbAdapter.selectRecordsFromDB("SELECT  ID as _id,UserName,Score,Ranking FROM ELLEAGUESTANDING_TBL where  LeagueId='"+settings.getInt("LeagueID", 0)+"'order by Ranking", null);
					getActivity().startManagingCursor(cursormatchstanding);
					// With no rows, the matching web service class is only constructed here and
					// the upload flag is left unchanged, so onStart waits on it. With rows
					// present, or on any exception, the flag is set so onStart need not wait.
					if(cursormatchstanding.getCount() == 0)
					{
						IsDataLoading = true;
						// Global League and Create Your League use the global ranking service, and
						// every other league name uses the league standing service; the names are
						// trimmed only here.
						if(defaultleague.trim().equals("Global League")||defaultleague.trim().equals("Create Your League"))
						{
							new WebServiceFetchGlobalRanking();
						}
						else
						{
							new WebServiceFetchLeagueStanding();
						}
					}
					
					else 
					{
						leaguestandinguploadingflag=true;
					}
					getActivity().stopManagingCursor(cursormatchstanding);
					cursormatchstanding.close();
					
				}catch(Exception e){
					leaguestandinguploadingflag=true;
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
		// Runs at once with whatever rows the table holds; the background task above need not have
		// finished.
		fillCountryTableLeagueStanding();
		// After newInstance, hand is non-null, so the 30-second cycle starts here only when
		// onDestroyView has cleared hand and the view is created again without another newInstance
		// call.
		if(hand == null)
		{
			hand=new Handler();
			hand.postDelayed(m_Runnable,30000);
		}
		return root;
	}

	//===========================================================================
	/**
	 * @category onStop() 
	 */
	//===========================================================================
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}
	//===========================================================================
	/**
	 * @category onStart()
	 *  Waits up to ten times 500 ms for the league standing upload flag before filling the list.
	 */
	//===========================================================================
	@Override
	public void onStart()
	{
		super.onStart();
		defaultleague=ViewPagerStyle1Activity.defaultleaguename;
		// Blocks the calling thread for up to ten 500 ms sleeps, about 5 s, while the flag is
		// false; the eleventh pass resets count and leaves. An interrupt also sets the flag and
		// ends the wait.
		while(leaguestandinguploadingflag==false)
		  {
			count++;
			if(count<=10)
			{
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				leaguestandinguploadingflag=true;
				e.printStackTrace();
			}
			}
			else 
			{
				count=0;
				break;
			}
		  }
		// The back-from-league-detail flag is consumed once here, with an extra refill.
		if(ViewPagerStyle1Activity.backclickofleaguedetail == true)
		{
			ViewPagerStyle1Activity.backclickofleaguedetail = false;
			fillCountryTableLeagueStanding();
		}
		// Shows the finished-league popup once, because both popup flags are cleared before
		// Custompopup starts. The rank comes from the first row for the user id in any league;
		// with no row, the message keeps its earlier text.
		if(ViewPagerStyle1Activity.defaultpopupmessageboxfour)
		{
			Cursor cursorfirst1=dbAdapter.selectRecordsFromDB("SELECT Ranking FROM ELLEAGUESTANDING_TBL where  UserId='"+settings.getInt("USERID", 0)+"'", null);
			if (cursorfirst1.moveToFirst()) 
  			{
				ViewPagerStyle1Activity.defaultpopupmessage="Congratulations you have scored "+cursorfirst1.getString(0)+" rank in this league. As this league is over,please choose another league to continue playing.";
  			}
			cursorfirst1.close();
			ViewPagerStyle1Activity.defaultpopupmessageboxfour=false;
			ViewPagerStyle1Activity.defaultpopupmessagebox=false;
			Intent in=new Intent(con,Custompopup.class);
  			startActivity(in);
		}
		fillCountryTableLeagueStanding();
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		fblike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Unlike the popup query, this one also filters by the stored LeagueID.
				Cursor cursorfirst1=dbAdapter.selectRecordsFromDB("SELECT Ranking FROM ELLEAGUESTANDING_TBL where  UserId='"+settings.getInt("USERID", 0)+"'and LeagueId='"+settings.getInt("LeagueID", 0)+"'", null);
				if (cursorfirst1.moveToFirst()) 
	  			{
	  				rank=cursorfirst1.getInt(0);
	  			}
				cursorfirst1.close();
				Switch();
				// The dialog text uses the fbtext built by the Switch call just above; Cancel does
				// nothing.
				new AlertDialog.Builder(getActivity()).setTitle("Share on Facebook").setMessage("I'm ranked "+fbtext+" in my Fantasy Cricket League '"+ViewPagerStyle1Activity.defaultleaguename+"'.  Lets Sampleplay!").setPositiveButton("Share", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Posttowall();
						
					}
				}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
			}
		});
	}
	/**
	 * Builds the ordinal: 1 gives "1st", 2 "2nd", 3 "3rd", and 4 to 10 take "th" (7 gives "7th").
	 * Any other value, such as 0, 11 or 22, gets no suffix (11 gives "11").
	 */
	private void Switch() {
		switch (rank) {
		case 1:
			
			fbtext=rank+"st";

			break;
		case 2:
			
			fbtext=rank+"nd";

			break;
		case 3:
			
			fbtext=rank+"rd";

			break;
		case 4:
			
			fbtext=rank+"th";

			break;
		
		case 5:
			
			fbtext=rank+"th";

			break;
		case 6:
			
			fbtext=rank+"th";

			break;
		case 7:
			
			fbtext=rank+"th";

			break;
		case 8:
			
			fbtext=rank+"th";

			break;
			
		case 9:
			
			fbtext=rank+"th";

			break;
		case 10:
			
			fbtext=rank+"th";

			break;
	
		default:
			fbtext=rank+"";
			break;
		

		}
		
		
	}
	/**
	 * Asks for Facebook authorization with activity code -1 and posts the share to the user's feed
	 * only on completion. A Facebook error shows a toast, while a dialog error or a cancel does
	 * nothing.
	 */
	private void Posttowall() {
		final Facebook facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");
		
		facebookClient.authorize(getActivity(),
				new String[] { "user_photos" +"," + "publish_checkins" +","+"publish_actions" +","+"publish_stream"},-1,
				new Facebook.DialogListener() {
					
					@Override
					public void onFacebookError(FacebookError e) {
						Toast.makeText(getActivity(), "Facebook Login Problem Restart Your Application.",
								Toast.LENGTH_SHORT).show();
					}
					
					@Override
					public void onError(DialogError e) {
					}
					
					@Override
					public void onComplete(Bundle values) {
						// Rebuilds fbtext from the current rank so the post text matches the
						// dialog.
						Switch();
						try {
							Bundle parameters = new Bundle();
							parameters.putString("picture","http://203.0.113.9/newsletter_images/app_logo.png");
							parameters.putString("link","http://app.example/download");
							parameters.putString("description",
									"Download the App now from the App Store");
							parameters.putString("caption","Sampleplay Sports");
							parameters.putString(
									"message",
									"I'm ranked " + fbtext + " in my Fantasy Cricket League '" + ViewPagerStyle1Activity.defaultleaguename +"'."
											+"\nLets Sampleplay!");
							// Util.request sends the bundle as a POST to the me/feed graph path,
							// and the returned text is logged.
							String response = Util.request(facebookClient, "me/feed", parameters, "POST");
							Log.d("Tests", "got response: " + response);
							// A null, empty or "false" response is only logged; the toast after it
							// runs whenever no exception was thrown.
							if(response == null || response.equals("") ||response.equals("false")) 
							{
								Log.v("Error", "Blank response");
							}
							Toast.makeText(getActivity(), "Posted on your wall.",Toast.LENGTH_SHORT).show();
						} 
						catch (Exception e) 
						{
			 				e.printStackTrace();
						}
					}
					
					@Override
					public void onCancel() {
						
					}
				});
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		Layoutfour ks=new Layoutfour();
	}
	// ===========================================================
	// onPause
	// ===========================================================
	@Override
	public void onPause() 
	{
		super.onPause();
	}
	//************************************************************
	/**
	 * @category Fills the league standing list from the local table.
	 */
	//************************************************************
	@SuppressWarnings("deprecation")
	private void fillCountryTableLeagueStanding() 
	{
		ListView matchstanding=(ListView)root.findViewById(R.id.matchstandinglistview);
		ListView matchstanding1=(ListView)root.findViewById(R.id.matchstandinglistview1);
		// The lists' earlier cursors are released before new ones are opened.
		for (SimpleCursorAdapter earlier : new SimpleCursorAdapter[] { dataSourcematchstanding, dataSourcematchstanding1 })
			if (earlier != null) { getActivity().stopManagingCursor(earlier.getCursor()); earlier.changeCursor(null); }
		dataSourcematchstanding = null;
		dataSourcematchstanding1 = null;
		settings = ViewPagerStyle1Activity.con.getSharedPreferences("SGoPlay",Context.MODE_PRIVATE);
		try
		{
			
			// An empty name, Global League or Create Your League uses the list without the Gap
			// column, and any other name uses the list that shows Gap. A null defaultleague throws
			// here; the outer catch prints it and nothing is filled.
			if(defaultleague.equals("Global League")||defaultleague.equals("Create Your League")||defaultleague.equals(""))
			{
				matchstanding1.setVisibility(View.GONE);
				matchstanding.setVisibility(View.VISIBLE);
				Cursor cursormatchstanding=dbAdapter.selectRecordsFromDB("SELECT distinct ID as _id,UserName,Score,Ranking FROM ELLEAGUESTANDING_TBL where  LeagueId='"+settings.getInt("LeagueID", 0)+"'order by Ranking", null);
					// The cursor is handed to the activity to manage; the next refresh closes it.
					getActivity().startManagingCursor(cursormatchstanding);
				// With no rows, no new adapter is set, so the list keeps its earlier adapter,
				// whose cursor was released above, and shows nothing.
				if(cursormatchstanding.getCount()>0)
				{
					String tableColumns1[] = new String[] {"UserName","Score","Ranking"};
					dataSourcematchstanding = new SimpleCursorAdapter(con, 
							R.layout.rowmatchstandingwithoutgap, cursormatchstanding, 
							tableColumns1,new int[] { R.id.friend,R.id.score,R.id.rank});
					try
					{
						// The header is added only once, since refills run every 30 seconds and
						// would otherwise stack headers.
						if(matchstanding.getHeaderViewsCount() <= 0)
						{ 
								matchstanding.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.rowmatchstandingheaderwithoutgap, null));
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					matchstanding.setAdapter(dataSourcematchstanding); 
				}
			}
			else
			{
				matchstanding1.setVisibility(View.VISIBLE);
				matchstanding.setVisibility(View.GONE);
				Cursor cursormatchstanding=dbAdapter.selectRecordsFromDB("SELECT distinct ID as _id,UserName,Score,Ranking,Gap FROM ELLEAGUESTANDING_TBL where  LeagueId='"+settings.getInt("LeagueID", 0)+"'order by Ranking", null);
				getActivity().startManagingCursor(cursormatchstanding);
				if(cursormatchstanding.getCount()>0)
				{
					String tableColumns1[] = new String[] {"UserName","Score","Ranking","Gap"};
					dataSourcematchstanding1 = new SimpleCursorAdapter(con, 
							R.layout.rowmatchstanding, cursormatchstanding, 
							tableColumns1,new int[] { R.id.friend,R.id.score,R.id.rank,R.id.gap});
					try
					{
						if(matchstanding1.getHeaderViewsCount() <= 0)
						{ 
								matchstanding1.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.rowmatchstaningheader, null));
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					matchstanding1.setAdapter(dataSourcematchstanding1); 
				}
			}
				
		}catch(Exception ex){
			ex.printStackTrace();
		}	
	}
	//************************************************************
	/**
	 * @category Stop the refresh runnable when the view is destroyed
	 */
	//************************************************************
	@Override
	public void onDestroyView() {
		
		// Removing pending callbacks stops the 30-second refill from running against a destroyed
		// view, and clearing hand lets a later onCreateView start a new cycle.
		if(hand != null)
		{
			hand.removeCallbacks(m_Runnable);
			hand = null;
		}
		super.onDestroyView();
	}
	@Override
	public void onDetach() {
		// An IllegalArgumentException from the superclass detach is swallowed.
		try{
			super.onDetach();
		}catch(IllegalArgumentException e){
			
		}
	}
}
