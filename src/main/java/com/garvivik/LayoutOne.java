/*
 * Lists past matches of the league whose LeagueID is stored in the SGoPlay preferences, and opens
 * a match's standings when its row is tapped. onCreateView loads the preferences. onStart reopens
 * the shared database if needed, joins past matches with their standings, splits each joined text
 * into display fields and binds them to a ListView. On a tap, a background thread probes the
 * network, fetches standings through a web service when none are stored, polls the static pastdata
 * flag and then starts PastmatchStanding with the row's match id. The context, database adapter,
 * dialog, match name and flags are static and shared.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class LayoutOne extends Fragment {
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	ViewGroup root;
	static Context con;	
	static String MatchName="";
	static DBAdapter dbAdapter;
	Activity act;
	boolean clickflag = false,clickflag1=false,clickflag2=false;
	
	static ProgressDialog dialog;
	/**
	 * Stores the context and the database adapter statically, so every instance and the click
	 * threads use them, and a later call replaces both.
	 */
	public static Fragment newInstance(Context context) {
		LayoutOne f = new LayoutOne();	
		con = context;
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		return f;
	}
	/**
	 * Polled every 300 ms by the wait loops before standings open, and cleared before each wait.
	 * This class sets it true only when standings are already stored, so a fetch path waits until
	 * it turns true.
	 */
	static boolean pastdata=false;
	
	
	/**
	 * 1 when EL_PASTMATCH_TBL has at least one row and 0 otherwise, recomputed on every onStart.
	 */
	static int pastmatchcountforinapp=0;
	
	
	 @Override
	     public void onAttach(Activity activity) 
	     {
		 super.onAttach(activity);
		 act=activity;
		  
	     }
	
	  

	 @Override
	 public void onDetach() {
	        super.onDetach();
	        // Losing this fragment finishes its host activity unless it is already finishing;
	        // onDestroy makes the same check.
	        if (!act.isFinishing()) {
	        	act.finish();
	        }
	    }
	 
	 @Override
	 public void onDestroy() {
	        super.onDestroy();
	        
	        if (!act.isFinishing()) {
	        	act.finish();
	        }
	       
	    }
	 
	
	 @Override
	 public void onResume() {
	        super.onResume();   	
	        new LayoutOne();
	    }
	   
	 @Override
	 public void onPause() {	    
	        super.onPause();	
	    }
	   
	 @Override
   	 public void onStop() {	 
	   	  super.onStop();
	   	  FlurryAgent.onEndSession(getActivity());
       }	
      
	 @SuppressWarnings("deprecation")
	 @Override
   	 public void onStart() {	
		
		super.onStart();
		try {
			// A null dbAdapter makes this call throw, and the catch below then fetches the shared
			// instance for the host activity.
			if(dbAdapter.equals(null))
			{
				dbAdapter = DBAdapter.getDBAdapterInstance(getActivity());
			}	
			
		} catch (Exception e) {
			
			dbAdapter = DBAdapter.getDBAdapterInstance(getActivity());
		}
		
	   	 // A closed database is reopened before any query runs, since the rest of this method
	   	 // reads from it.
	   	 if ( !dbAdapter.getReadableDatabase().isOpen() )
			{
			    dbAdapter.openDataBase();
			   
			}
	   
		
	 	
	 	
	 	getDateTime();
		
		ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();	
		Cursor cursorpast = dbAdapter.selectRecordsFromDB("SELECT  * FROM EL_PASTMATCH_TBL",null);
		getActivity().startManagingCursor(cursorpast);
		if(cursorpast.getCount()>0)
		{
			pastmatchcountforinapp=1;
		}
		else
		{
			pastmatchcountforinapp=0;
		}
		getActivity().stopManagingCursor(cursorpast);
		cursorpast.close();

	    // Output joins MatchOn and Venu with no separator, then Venu and the remaining fields with
	    // '!'. Rows are limited to the stored league, whose int id is written into the SQL as a
	    // quoted literal (0 when unset), and are ordered by MatchOn then MatchTime.
	    Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT  PS.MatchId as _id,PS.MatchOn  || PS.Venu || '!' || PS.PFirstTeam ||'!' || PS.PSecondTeam || '!' ||PS.MatchResult|| '!' ||PMS.Ranking|| '!' ||PMS.Score as Output,PS.MatchTime FROM EL_PASTMATCH_TBL PS Inner Join  EL_PATSTMATCHSTANDING_TBL PMS  on PS.MatchId=PMS.MatchId where  PMS.LeagueID='"+settings.getInt("LeagueID", 0)+"' order by PS.MatchOn,PS.MatchTime" ,null);
		getActivity().startManagingCursor(cursor);
		 if(cursor.getCount()>0)
		  {
			while (cursor.moveToNext())
			{		 
				String text = cursor.getString(1);
				 // With MatchOn of the form yyyy-MM-ddT00:00:00, splitting on "T0" gives the day
				 // and "0:00:00" plus the rest. Removing "0:00:00" below leaves
				 // venue!first!second!result!ranking!score, read as sarr[0] to sarr[5].
				 String[] Split1 = text.split("T0");
				 String finatext="";
				 
				 // MatchTime as a number such as 14.3 is formatted "14.30" and parsed with the
				 // date as "yyyy-MM-dd/HH.mm".
				 double time1 = Double.valueOf(cursor.getString(2));
				 SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd/HH.mm");
					try 
					{
						Date date = df1.parse(Split1[0].trim()+"/"+ String.format(Locale.US, "%.02f", time1));
						// The output pattern yields a day and a 12-hour time joined by "/", so
						// 14.30 becomes 2:30 PM after the slash in an English locale.
						SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy/h:mm a");
				        finatext = dateFormat.format(date);
						
					} catch (ParseException e1) {						
						// A parse failure leaves finatext empty, and the row is left out
						// below.
						e1.printStackTrace();
					}
				 
				String sss=Split1[1].replace("0:00:00", "");
				String[]sarr=sss.split("!");		
				 
				HashMap<String, String> map = new HashMap<String, String>();  
				
				// The day text before "/" goes on the first line of the train cell and the time
				// after it on the second, with the venue on the third.
				String datetime_array[]= finatext.split("/");
				// A date that did not parse leaves its row out.
				if (datetime_array.length < 2) continue;
				
				finatext=datetime_array[0];
				
				
				 map.put("train",finatext+"\n"+datetime_array[1]+"\n"+sarr[0]+"\n");
				 try
				 {
					 // If hashcountry gives null for the first team, calling equals throws and the
					 // catch writes the raw team texts from the row; otherwise both teams are
					 // shown through hashcountry.
					 if(ViewPagerStyle1Activity.hashcountry.get(sarr[1]).equals(null))
				     {
					    	 map.put("train1",sarr[1]+" VS "+sarr[1]+"\n"+sarr[3]+"\n");
					    	 map.put("train6",finatext+"  "+sarr[1]+" VS "+sarr[2]);
				     }
					 else
					 {
					    	 map.put("train1",ViewPagerStyle1Activity.hashcountry.get(sarr[1])+" VS "+ViewPagerStyle1Activity.hashcountry.get(sarr[2])+"\n"+sarr[3]+"\n");
					    	 map.put("train6",finatext+"  "+ViewPagerStyle1Activity.hashcountry.get(sarr[1])+" VS "+ViewPagerStyle1Activity.hashcountry.get(sarr[2]));
					     			    	
					 }
		  
				 }
				 catch(Exception ex)
				 {
					 map.put("train1",sarr[1]+" VS "+sarr[2]+"\n"+sarr[3]+"\n");
			    	 map.put("train6",finatext+"  "+sarr[1]+" VS "+sarr[2]);
				 }
				 
				 // train2 carries the ranking, train3 the score labelled Points and train4 empty
				 // text for the Output4 view. train5 holds the match id, and train6 holds the day
				 // and teams used as the match name.
				 map.put("train2"," "+sarr[4]+"\nRank\n" );
				 map.put("train3",sarr[5]+"\nPoints"+"\n");
				 map.put("train4","");
				 map.put("train5", cursor.getString(0));
				 // HashMap equality compares all entries, so a row identical to one already listed
				 // is dropped; the check scans the whole list for each row.
				 if(!mylist.contains(map))
				 {
					 mylist.add(map); 			
				 }	
				 
		         	
							
			
			}
		 
		  }
		 getActivity().stopManagingCursor(cursor);
		 cursor.close();
			
				ListView view = (ListView)root.findViewById(R.id.edit1);
			    try
			    {
			    	// The key order matches the view ids one to one, so train5 lands in hidMatchId
			    	// and train6 in hidMatchName, which the click handlers read back.
			    	SimpleAdapter mSchedule = new SimpleAdapter(con,mylist,R.layout.row1,new String[] {"train","train1","train2","train3","train4","train5","train6"},new int[] {R.id.Output,R.id.Output1,R.id.Output2,R.id.Output3,R.id.Output4,R.id.hidMatchId,R.id.hidMatchName});			
					view.setAdapter(mSchedule); 
			    }
			    catch(Exception ex)
			    {
			    	
			    }
		 view.setOnItemClickListener(new AdapterView.OnItemClickListener()
			   {
				
				@Override
				public void onItemClick(AdapterView<?> parentView, View childView, int position, long id) 
				{
					  int PMatchId=0;
					  pastdata=false;
					  // The id is read back from the row's hidden view, where the adapter placed
					  // the MatchId column, and parsed as an int.
					  PMatchId=Integer.parseInt(((TextView) childView.findViewById(R.id.hidMatchId)).getText().toString());
					  MatchName= ((TextView) childView.findViewById(R.id.hidMatchName)).getText().toString();
					  final int PMatchId1=PMatchId;
					  dialog = new ProgressDialog(getActivity());
					  dialog.setMessage("Loading...");
					  dialog.show();
					  // The network probe and the wait loop run off the UI thread; the cursor work
					  // in the offline branch is posted back to the UI thread.
					  Thread background = new Thread (new Runnable() {
						    public void run() {
						    	
			
							if(isGPRSWorking("http://www.google.co.in/"))
					    	{   		
					    		
					    		// An empty result for this match and league sends the thread to
					    		// the web-service fetch and wait; when rows are present the
					    		// standings open at once.
					    		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT UserId  FROM El_PastMatchStanding_TBL where MatchId='"+PMatchId1+"'and LeagueId='"+settings.getInt("LeagueID", 0)+"'",null);
					    		getActivity().startManagingCursor(cursor);
					    		if(cursor.getCount()<=0)
					    		{
					    			  new WebServiceFetchPastMatchStanding(PMatchId1);	
					    		getActivity().stopManagingCursor(cursor);
					    		cursor.close();
					    		     // wait until the web service has stored the standings
					    		     while(!pastdata)
				    			     {
				    				       try
				    				       {
				    					       Thread.sleep(300);
				    				       }
				    				       catch (InterruptedException e) 
					    			       {	
					    					   e.printStackTrace();
					    					   
					    				   }
				    			     }				    				     
					    			  Intent in=new Intent(ViewPagerStyle1Activity.con,PastmatchStanding.class);
						   	     	  Bundle bundle =new Bundle();
						   	     	  bundle.putInt("PMatchId", PMatchId1);		
						   	     	  in.putExtras(bundle);
						   	     	  dialog.dismiss();
						   	     	  ViewPagerStyle1Activity.con.startActivity(in);
						   	     	  
					    		
					      }
					    	else
					   	     {						   	    		
					   	    		pastdata=true;						    			  
						   	     	Intent in=new Intent(ViewPagerStyle1Activity.con,PastmatchStanding.class);
						   	     	Bundle bundle =new Bundle();
						   	     	bundle.putInt("PMatchId", PMatchId1);		
						   	     	in.putExtras(bundle);
						   	     	dialog.dismiss();
						   	     	ViewPagerStyle1Activity.con.startActivity(in);
					   				
					   	     }
				    		
					    	
					    	}
					    	else
					    	{
					    		
					    		// Offline, the standings open only if EL_MATCHSTANDING_TBL already
					    		// has rows for this match and league; otherwise a toast reports
					    		// the connection problem.
					    		getActivity().runOnUiThread(new Runnable() {
					    			
					    			@Override
					    			public void run() {
					    				Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT UserId  FROM EL_MATCHSTANDING_TBL where MatchId='"+PMatchId1+"'and LeagueId='"+settings.getInt("LeagueID", 0)+"'",null);
						    		    getActivity().startManagingCursor(cursor);
						    		    if(cursor.getCount()>0)
						    		    {
						    		    	 Intent in=new Intent(ViewPagerStyle1Activity.con,PastmatchStanding.class);
									   	     Bundle bundle =new Bundle();
									   	     bundle.putInt("PMatchId", PMatchId1);		
									   	     in.putExtras(bundle);
									   	     dialog.dismiss();
									   	     ViewPagerStyle1Activity.con.startActivity(in);
						    		    				      
						   	     
						    		    }
						    		    else
						    		    {
						    		    	Toast.makeText(con,"Network Connection Problem",
											   	 	   	 Toast.LENGTH_SHORT).show();
						    		    }
						    		    getActivity().stopManagingCursor(cursor);
						    		    cursor.close();
					    			}
					    			
					    		});
					    		
						    	}
						    }
					  });

					  background.start();
					
				}
				public void onNothingSelected(AdapterView parentView) {
					
				}
			
			
			});
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	
	
	
	/**
	 * Binds one row1 view outside any adapter: it reads the hidden match id and name, and makes
	 * Output4 open the standings. The same probe, fetch and wait steps are used, checking
	 * EL_MATCHSTANDING_TBL and fetching through WebServiceFetchMatchStanding.
	 */
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		
		View v = convertView;		
        if (v == null) 
        {
            LayoutInflater vi = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.row1, null);
        }
	    
        pastdata=false;
		final int PMatchId=Integer.parseInt(((TextView) v.findViewById(R.id.hidMatchId)).getText().toString());
		MatchName= ((TextView) v.findViewById(R.id.hidMatchName)).getText().toString();
	
		 TextView arrowclick = (TextView) v.findViewById(R.id.Output4);
		
		arrowclick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				dialog = new ProgressDialog(getActivity());
				dialog.setMessage("Loading...");
				dialog.show();
				Thread background = new Thread (new Runnable() {
				    public void run()
				    {
				    
					if(isGPRSWorking("http://www.google.co.in/"))
			    	{     			    		
			    		
			    		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT UserId  FROM EL_MATCHSTANDING_TBL where MatchId='"+PMatchId+"'and LeagueId='"+settings.getInt("LeagueID", 0)+"'",null);
			    		getActivity().startManagingCursor(cursor);
			    		if(cursor.getCount()>0)
			    		{			    			  
			    			
			    			pastdata=true;						    			  
			    			
			    		}
			    		else
			    		{
			    			  new WebServiceFetchMatchStanding(PMatchId);										  
			       	    	
				      }
			    		
			    		getActivity().stopManagingCursor(cursor);
			    		cursor.close();
		    			     while(!pastdata)
		    			     {
		    				       try
		    				       {
		    					       Thread.sleep(300);
		    				       }
		    				       catch (InterruptedException e) 
			    			       {	
			    					   e.printStackTrace();
			    				   }
		    			     }			    				    
			    			  Intent in=new Intent(ViewPagerStyle1Activity.con,PastmatchStanding.class);
				   	     	  Bundle bundle =new Bundle();
				   	     	  bundle.putInt("PMatchId", PMatchId);		
				   	     	  in.putExtras(bundle);
				   	     	  dialog.dismiss();
				   	     	  ViewPagerStyle1Activity.con.startActivity(in);
				   	     	  
			    	}
			    	else
			    	{
			    		// Offline, a toast is posted to the UI thread and the standings screen is
			    		// still opened.
			    		getActivity().runOnUiThread(new Runnable() {
			    			
			    			@Override
			    			public void run() {
			    				
			    				 Toast.makeText(con,"Network Connection Problem",
										 Toast.LENGTH_SHORT).show();
			    			}
			    		});
			    	
			    		Intent in=new Intent(ViewPagerStyle1Activity.con,PastmatchStanding.class);
				   	    Bundle bundle =new Bundle();
				   	    bundle.putInt("PMatchId", PMatchId);		
				   	    in.putExtras(bundle);
				   	    dialog.dismiss();
				   	    ViewPagerStyle1Activity.con.startActivity(in);				    		
			    	}
				   
			    }
			});
		 					
			background.start();					  
			                    
				
            }
        });
		
		
		return v;
	}

	/**
	 * Sends a HEAD request and returns true only for HTTP 200 as reported by Util.responseCode;
	 * any other code or any exception gives false. setFollowRedirects(false) is static and applies
	 * to every later HttpURLConnection in the process, so a redirect also gives false here.
	 */
	public boolean isGPRSWorking(String url) {
	    boolean result=false;
	    try {
	        HttpURLConnection.setFollowRedirects(false);
	        HttpURLConnection con =  (HttpURLConnection) new URL(url).openConnection();
	        con.setRequestMethod("HEAD");
	        if(Util.responseCode(con) == HttpURLConnection.HTTP_OK)
	        {
	        	result=true;
	        }
	        else
	        {
	        	 result=false;
	        }
	    }
	    catch (Exception e) {
	        e.printStackTrace();
	    }
	    return result;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// The layout is inflated without a parent. settings and editor are set here, before
		// onStart reads the LeagueID from settings.
		root = (ViewGroup) inflater.inflate(R.layout.layout_one, null);
		FlurryAgent.onPageView();
		settings =getActivity().getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		editor = settings.edit();
			
		
	
      
		return root;
	}
	private String getDateTime() 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();		
		return dateFormat.format(date);
 	}
	
}
