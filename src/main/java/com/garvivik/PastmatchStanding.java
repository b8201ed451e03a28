/*
 * Shows the final standings of one past match for the league stored in preferences. It reads rows
 * from the local El_PastMatchStanding_TBL and lists name, points, rank and gap under a fixed
 * header row. Tapping a member row stores that member's id, name and points in static fields. It
 * then makes sure their per-player points exist locally, either by reading the cache or by
 * starting a fetch and waiting on the pointscreenfla flag, and opens PastmatchStandingBreakUp. The
 * share button looks up the user's own rank, turns it into an ordinal and offers a Facebook wall
 * post. onCreate must run before onStart, because onStart uses the button, match id and vectors
 * that onCreate sets up.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PastmatchStanding extends Activity {
	static Context con = null;
	int PMatchId = 0;
	static DBAdapter dbAdapter;
	SharedPreferences settings;
	/**
	 * Row data collected in query order: MFR holds user ids, MFRNAME names and MFRPOINTS points.
	 * MFR is indexed by list position minus one to skip the header row.
	 */
	static Vector MFR = null;
	static Vector MFRNAME = null;
	static Vector MFRPOINTS = null;
	/**
	 * Static state read by PastmatchStandingBreakUp: the tapped member's name and points text, as
	 * shown in the row, so the points keep their two leading spaces.
	 */
	static boolean uniqUseridFlag=false;
	static String uniqUserName="";
	static String uniqUserPoints="";
	/**
	 * Reset to false on each row tap and set true when cached points exist; the background thread
	 * waits until it is true.
	 */
	public static boolean pointscreenfla=false;
	Button fblike=null;
	/**
	 * rank is the user's ranking from the last share tap, and is 0 until a row matches. fbtext is
	 * its display form, built by Switch.
	 */
	int rank=0;
	String fbtext="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matchstanding);

		
		// FOR FLURRY //
		con = this;		
		FlurryAgent.onPageView();
		
		// END Flurry //
		dbAdapter = DBAdapter.getDBAdapterInstance(con);

		
		// The league and user ids used in every query come from this preferences file and default
		// to 0 when absent.
		settings = getSharedPreferences("SGoPlay", Activity.MODE_PRIVATE);
		MFR = new Vector();
		MFRNAME = new Vector();
		MFRPOINTS = new Vector();
		
		TextView tt = (TextView) findViewById(R.id.proposal);
		tt.setText(LayoutOne.MatchName);
		
		// Throws if the launching intent carries no extras; PMatchId selects which past match is
		// listed.
		PMatchId = this.getIntent().getExtras().getInt("PMatchId");
		
		fblike=(Button)findViewById(R.id.fblikepast);
				
		FillMatchStanding();
		
	}

	
	
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(PastmatchStanding.this);
	}

	protected void onStart() {
		super.onStart();
		// Each onStart opens a Flurry session that onStop closes, so the pair brackets the time
		// the screen is visible.
		FlurryAgent.onStartSession(PastmatchStanding.this, "YOUR_FLURRY_API_KEY");
		
		FlurryAgent.onPageView();
		// Runs the standings fill again after onCreate's call, rebuilding the list and adapter.
		// The row vectors are not cleared between calls, so they gain a second copy of the rows,
		// and position lookups stay within the first copy.
		FillMatchStanding();
		fblike.setOnClickListener(new View.OnClickListener() {

	    	@Override
	    	public void onClick(View v) {
	    		// Reads the current user's own ranking for this match and league. With no matching
	    		// row, rank keeps its previous value, which is 0 at first.
	    		String query="SELECT Ranking FROM El_PastMatchStanding_TBL where MatchId='"+PMatchId+"' and LeagueId='"+settings.getInt("LeagueID", 0)+"' and UserId='"+settings.getInt("USERID", 0)+"'";
	    		Cursor cursorfirst1 = dbAdapter.selectRecordsFromDB(query, null);
	    		
	    		if(cursorfirst1.moveToFirst())
	    		{
	    			rank=cursorfirst1.getInt(0);
	    		}
    			cursorfirst1.close();
    			
    			// Must run after the rank lookup and before the dialog text is built, since the
    			// message embeds fbtext.
    			Switch();
    			
    		

    			AlertDialog.Builder builder = new AlertDialog.Builder(con);
    			 builder.setTitle("Share on Facebook");
    			 // The preview text here and the posted message in Posttowall are built
    			 // separately, so a wording change must be made in both.
    			 builder.setMessage("My Fantasy Cricket League '"+ViewPagerStyle1Activity.defaultleaguename+"' team was "+fbtext+" in "+LayoutOne.MatchName+" match. Lets GoPlay!")
    			        .setPositiveButton("Share", new DialogInterface.OnClickListener() {
    			            public void onClick(DialogInterface dialog, int id) {
    			               Posttowall(); 
    			            }
    			        })
    			        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
    			            public void onClick(DialogInterface dialog, int id) {
    			               // User cancelled the dialog
    			            }
    			        });
    			 
    			builder.show();  		
}
	    	});

	}
	
	/**
	 * Adds an English ordinal suffix for ranks 1 to 10: 2 gives "2nd" and 7 gives "7th". Any other
	 * value, such as 0 or 11, becomes the bare number, e.g. "11".
	 */
	private void Switch() {
		switch (rank) {
        case 1:  fbtext = rank+"st";
        			break;
        case 2:  fbtext = rank+"nd";
        			break;
        case 3:  fbtext = rank+"rd";
        			break;
        case 4:  fbtext = rank+"th";
        			break;
        case 5: fbtext = rank+"th";
        			break;
        case 6:  fbtext = rank+"th";
        			break;
        case 7: fbtext = rank+"th";
        			break;
        case 8: fbtext = rank+"th";
        			break;
        case 9: fbtext = rank+"th";
        			break;
        case 10: fbtext = rank+"th";
        			break;
        default: fbtext = rank+"";
        			break;
		}
		
	}



	/**
	 * Authorizes through the forced login dialog. Only on success does it post the prefilled
	 * picture, link, caption and message to the user's feed through Util.request.
	 */
	private void Posttowall() {
		Facebook facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");		
		
		// The permissions are passed as a single comma-joined string inside a one-element array.
		facebookClient.authorize(this, new String[] { "user_photos,publish_checkins,publish_actions,publish_stream" }, 
		        Facebook.FORCE_DIALOG_AUTH,
		        new Facebook.DialogListener() {
		            public void onComplete(Bundle values) {
		                try 
		                {
		            	    Bundle parameters = new Bundle();
		                    parameters.putString("picture", "http://203.0.113.10/newsletter_images/goplay.png");
		                    parameters.putString("link", "http://bit.ly/11lGQWx");
		                    parameters.putString("description", "Download the App now from the App Store");
		                    parameters.putString("caption", "GoPlay Cricket");
		                    parameters.putString("message", "My Fantasy Cricket League '"+ViewPagerStyle1Activity.defaultleaguename+"' team was "+ fbtext + " in "+ LayoutOne.MatchName + " match.\n Lets GoPlay");
		                    String response = Util.request(facebookClient, "me/feed", parameters, "POST");
		            	    Log.d("Tests", "got response: " + response);
		            	    // A null, empty or "false" reply is only logged; the success toast
		            	    // below still shows.
		            	    if ( response == null || response.equals("") || response.equals("false") )
		            	    {
		            	        Log.v("Error", "Blank response");
		            	        
		            	    }
		            	    
		            		
		            	    Toast.makeText(con,"Posted on your wall.",Toast.LENGTH_SHORT).show();
		                } 
		            
		                catch (Exception e)
		                {
		                    // Any exception while posting is printed and no toast appears, because
		                    // the toast sits after the request in the same try.
		                    e.printStackTrace();
		                }

		            }
		            public void onFacebookError(FacebookError e) 
		            {
		            	// Login errors end with a toast; dialog errors and cancel do nothing.
		            	Toast.makeText(con,"Facebook Login Problem Restart Your Application.",Toast.LENGTH_SHORT).show();
		            }

		            public void onError(DialogError e) {}

					@Override
					public void onCancel() {
						
					}
		        });
		
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Builds the list: one header map, then one map per standing row for this match and league in
	 * Id order. The keys train to train4 feed the row layout's five views.
	 */
	private void FillMatchStanding() {
		 // Reopens the shared database if it is not open.
		 if (!dbAdapter.getReadableDatabase().isOpen()) {
             dbAdapter.openDataBase();
           }
		 try
		 {
			 // Dismisses LayoutOne's progress dialog and clears its pastdata flag. A failure here,
			 // for example a null dialog, is printed and ignored so the list still fills.
			 LayoutOne.dialog.dismiss();
			 LayoutOne.pastdata=false;
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

		// The query packs name, score, rank and gap into one comma-separated Output column and
		// aliases UserId as _id.
		Cursor cursor = dbAdapter
				.selectRecordsFromDB(
						"SELECT UserId as _id,UserName|| ',' ||Score|| ',' || Ranking|| ',' || Gap as Output FROM El_PastMatchStanding_TBL where MatchId='"+ PMatchId +"' and LeagueId='" + settings.getInt("LeagueID", 0) + "' order by Id",
						null);

		startManagingCursor(cursor);
		String temp[] = null;
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("train", "Friends");
		map1.put("train1", "Points");
		map1.put("train2", "Rank");
		map1.put("train3", "Gap");
		mylist.add(map1);
		if (cursor.getCount() > 0) 
		{
			while (cursor.moveToNext()) 
			{
				MFR.add(cursor.getString(0));
				// Splits on commas, so a row like "Ann,120,2,15" gives Ann, 120, 2 and 15. This
				// assumes UserName contains no comma; otherwise the later fields shift.
				temp = cursor.getString(1).split(",");			
				
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("train", temp[0]);
				map.put("train1", "  "+temp[1]);
				map.put("train2", "  "+temp[2]);
				map.put("train3", "  "+temp[3]);
				// The user id goes into the hidden view, with two leading spaces, so a tap can
				// read it back from the row.
				map.put("train4", "  "+cursor.getString(0));


				MFRNAME.add(temp[0]);
				MFRPOINTS.add(temp[1]);
				
				mylist.add(map);
			}
		}
		// The cursor is released from activity management before it is closed.
		stopManagingCursor(cursor);
		cursor.close();
		ListView view = (ListView) findViewById(R.id.pms);

		SimpleAdapterPastmatch mSchedule = new SimpleAdapterPastmatch(con, mylist,
				R.layout.rowpast,
				new String[] { "train", "train1", "train2", "train3", "train4" },
				new int[] { R.id.Output, R.id.Output1, R.id.Output2,
						R.id.Output3,R.id.matchidhidden });

		view.setBackgroundColor(PastmatchStanding.this.getResources().getColor(
				R.color.white));

		view.setAdapter(mSchedule);
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parentView, View childView,
					int position, long id) {
				// Cleared before any work, so the wait loop below cannot pass on a value left from
				// an earlier tap.
				pointscreenfla=false;
				try{
						// List position 0 is the header, which has no MFR entry, so MFR.get(-1)
						// throws ArrayIndexOutOfBoundsException and the catch below swallows it.
						// Rows whose id text contains Total or Friends are also ignored.
						if ((MFR.get((position - 1)).toString()
								.contains("Total"))
								|| (MFR.get((position - 1)).toString()
										.contains("Friends"))) {
						} else {
							uniqUseridFlag=true;
							
							TextView useridhidden = (TextView) childView.findViewById(R.id.matchidhidden);
							// The hidden text carries leading spaces, so it is trimmed before
							// parsing. The id is published statically for the breakup screen's
							// query.
							ViewPagerStyle1Activity.UniqUserId= Integer.parseInt(useridhidden.getText().toString().trim());
							
							TextView username = (TextView) childView.findViewById(R.id.Output);
							
							uniqUserName=username.getText().toString();
							
							TextView userpoints = (TextView) childView.findViewById(R.id.Output1);
							
							uniqUserPoints=userpoints.getText().toString();
							
							if(uniqUserName.equals("Total"))
							{
								
							}
							else{
								
								final ProgressDialog dialog=new ProgressDialog(con);
								dialog.setMessage("Loading...");
								dialog.show();
								// The network check, database reads and the wait run off the UI
								// thread. The progress dialog stays up until the breakup screen is
								// started.
								final Thread background=new Thread(new Runnable()
					        	{
						
									public void run() 
									{
										// Online: use cached points if present, otherwise start a
										// fetch and wait. Offline: open the breakup screen anyway,
										// warning only when no points are cached.
										if(isGPRSWorking("http://www.google.co.in/"))
										{
										
											Cursor cursor = dbAdapter.selectRecordsFromDB("select  UserName,Sum(Score) from EL_PASTPOINTS_TBL where LeagueId='"+settings.getInt("LeagueID", 0)+"' and MatchId='"+PMatchId+"' and UserId='"+ViewPagerStyle1Activity.UniqUserId+"' Group by UserName",null);
														
											startManagingCursor(cursor);
											if (cursor.getCount() > 0) 
											{
												pointscreenfla=true;
											}  
											else
											{
												// The fetch object is created for its side effects.
												// The loop then polls every 300 ms and leaves only
												// once pointscreenfla is true, so the thread stays
												// here until other code sets it.
												new WebServiceFetchLeaguePastPoints(PMatchId);
												
												// wait until the fetched points have been stored
												while(!pointscreenfla)
												{
													try{
														Thread.sleep(300);
													}
													catch(InterruptedException e){
														e.printStackTrace();
													}
												}

												
											}
											stopManagingCursor(cursor);
											cursor.close();
											// Short pause before the next screen is started.
											try{
												Thread.sleep(100);
											}
											catch(InterruptedException e){
												e.printStackTrace();
											}
											Intent in=new Intent(ViewPagerStyle1Activity.con, PastmatchStandingBreakUp.class) ;
											Bundle bundle = new Bundle();
						
											bundle.putInt("PMatchId",PMatchId);
										
											//Add the bundle to the intent
											in.putExtras(bundle);
											dialog.dismiss();
											ViewPagerStyle1Activity.con.startActivity(in);
											}
											else
											{
												// The offline cursor check and toast run on the UI
												// thread. The intent below is started straight away
												// from this thread without waiting for them.
												runOnUiThread(new Runnable() {  
										            public void run() {
										            	Cursor cursor = dbAdapter.selectRecordsFromDB("select  UserName,Sum(Score) from EL_PASTPOINTS_TBL where LeagueId='"+settings.getInt("LeagueID", 0)+"' and MatchId='"+PMatchId+"' and UserId='"+ViewPagerStyle1Activity.UniqUserId+"' Group by UserName",null);
																
														startManagingCursor(cursor);
														if (cursor.getCount() > 0) 
														{
														}  
														else
														{
															Toast.makeText(con,
																	"Network Connection Problem",
																	Toast.LENGTH_SHORT).show();
														}
														stopManagingCursor(cursor);
														cursor.close();
										            }  
										        }); 
												
												Intent in=new Intent(ViewPagerStyle1Activity.con, PastmatchStandingBreakUp.class);
												
												Bundle bundle = new Bundle();
						
												bundle.putInt("PMatchId",PMatchId);
											
												//Add the bundle to the intent
												in.putExtras(bundle);
												dialog.dismiss();
												ViewPagerStyle1Activity.con.startActivity(in);
										}
					  				}
					  			});
				
								background.start();
							}
							
						}
				}catch(ArrayIndexOutOfBoundsException e){
					e.printStackTrace();
				}
				
			}

			public void onNothingSelected(AdapterView arg0) {

			}
		});

	}
	
	/**
	 * Sends a HEAD request and returns true only when Util.responseCode gives HTTP 200. Any
	 * exception, including having no network, yields false.
	 */
	public boolean isGPRSWorking(String URL1){
		boolean result=false;
		try 
		{
		 // This static setter turns off redirect following for every HttpURLConnection in the
		 // process, so an address that redirects counts as not working.
		 HttpURLConnection.setFollowRedirects(false);
		 HttpURLConnection con =(HttpURLConnection) new URL(URL1).openConnection();
		 con.setRequestMethod("HEAD");
		 	if(Util.responseCode(con)==HttpURLConnection.HTTP_OK)
		 	{
		 		result=true;
		 	}
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
		}
}
