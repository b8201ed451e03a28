/*
 * Lists upcoming and live matches from the local database as rows in a ListView, and marks each
 * row with whether the current user has already picked players for that match in the selected
 * league. The same list build runs in onCreateView, onStart and onResume. It opens the database if
 * needed and queries matches dated today or later, or present in the live table, that are absent
 * from the past table. It then splits each joined result into date, time, venue, team codes and
 * id, swaps codes for names from ViewPagerStyle1Activity.hashcountry, and binds the rows through
 * SpecialAdapterlayoutthree. onCreateView runs first in the lifecycle and assigns the list view
 * and preferences that the other two methods read.
 */
package com.garvivik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Hashtable;

public class Layoutthree extends Fragment
{

	/**
	 * Static, so one adapter is shared by every instance; newInstance sets it, and the lifecycle
	 * methods fetch it again from the host activity when the check on it throws.
	 */
	static DBAdapter dbAdapter;
	/**
	 * Scratch label for the row being built, overwritten for each match before it is copied into
	 * that row's map; being static it is shared across instances.
	 */
	static String local="";
	static String localdate="";
	static String localVS="";
	SharedPreferences settings;
	HtmlCursorAdapter dataSource;
	boolean clickflag = false,clickflag1 = false,clickflag2 = false;
	static ViewGroup root;
	static Context con;
	ListView view = null;
	static Hashtable hashcountry;
	Activity act;
	/**
	 * Stores the context and database adapter in static fields before returning the fragment, so
	 * the first list build already has an adapter to query.
	 */
	public static Fragment newInstance(Context context)
	{
		Layoutthree f = new Layoutthree();
		con=context;
		dbAdapter=DBAdapter.getDBAdapterInstance(con);
		hashcountry = new Hashtable();
		return f;
	}
	
	/**
	 * Rebuilds the whole list each time the fragment resumes, so players picked elsewhere show as
	 * View Team on return; the steps are the same as in onCreateView and onStart, so a change to
	 * the row format has to be made in all three copies.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		try
		{
			// When the static adapter is null this call throws, and the catch fetches a fresh
			// adapter from the host activity.
			if(dbAdapter.equals(null))
				dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		catch(Exception e)
		{
			dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		if(!dbAdapter.getReadableDatabase().isOpen()){
			dbAdapter.openDataBase();
		}
		// Each match becomes one map keyed train to train4; the adapter below pairs those keys
		// with view ids in the same order.
		ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();
		// Output column: match date, then venue, team codes and match id separated by '!'
		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT ID as _id, MatchOn  || Venu || '!'  || TeamACode|| '!' || TeamBCode|| '!' ||ID as Output ,MatchTime FROM EL_MATCH_TBL where (MatchOn>='"+getDateTime()+"' or ID  in(select MatchId from EL_LIVEMATCH_TBL)) and ID not in (Select MatchId  FROM EL_PASTMATCH_TBL) order by MatchOn,MatchTime", null);
				// Column 0 is the match id, column 1 the joined Output string and column 2
				// MatchTime.
				while(cursor.moveToNext()){
					String text=cursor.getString(1);
					// Splitting on T0 separates the date from the rest: for an Output of
					// DT00:00:00Park!X!Y!7, the pieces are D and 0:00:00Park!X!Y!7.
					String Split1[]=text.split("T0");
					SimpleDateFormat df;
					Date date=null;
					// MatchTime holds hours and minutes as a decimal, such as 14.3; formatting to
					// two places gives 14.30, which the HH.mm pattern reads as 14:30, and the
					// output pattern writes as month, day and year, a slash, then 2:30 PM.
					double time1=Double.valueOf(cursor.getString(2));
					String asd="";
					df = new SimpleDateFormat("yyyy-MM-dd/HH.mm");
					try
					{
						date=df.parse(Split1[0].trim()+"/"+ String.format(Locale.US, "%.02f",time1));
						SimpleDateFormat date1 = new SimpleDateFormat("MMM-dd-yyyy/h:mm a");
						asd=date1.format(date);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}
					if(!dbAdapter.getReadableDatabase().isOpen()){
						dbAdapter.openDataBase();
				}
				// Looks up players this user picked for the match, using the league saved under
				// LeagueID and the user under USERID; both default to 0 when unset.
				Cursor cursor2=dbAdapter.selectRecordsFromDB("SELECT PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"+settings.getInt("LeagueID", 0)+"'and MatchId='"+cursor.getString(0).trim()+"' and UserId='"+settings.getInt("USERID", 0)+"'", null);
				try{
					this.getActivity().startManagingCursor(cursor2);	
				}catch(Exception e){}
				// Any picked player labels the row View Team, with a leading space; none labels it
				// Select Team and clears ViewSelectTeam.isreserveactive.
				if(cursor2.getCount()>0)
				{
					local=" View Team";
				}
				else
				{
					local="Select Team";
					ViewSelectTeam.isreserveactive=false;
				}
				// The try blocks let a missing host activity pass silently, and the cursor is
				// closed here either way.
				try{ this.getActivity().stopManagingCursor(cursor2); }catch(Exception e){}
				cursor2.close();
				// Removing 0:00:00 leaves Park!X!Y!7, which splits into venue, team A code, team B
				// code and match id.
				String sss=Split1[1].replace("0:00:00", "");
				String sarr[]=sss.split("!");
				if(sarr.length>=3)
				{
					HashMap<String,String> map = new HashMap<String,String>();
					try{
						// The formatted value is split at its slash into the display date and the
						// display time.
						String[] Splitdatetime=asd.split("/");
						asd=Splitdatetime[0];
						// train holds the display date, time and venue, one per line.
						map.put("train",asd+"\n"+Splitdatetime[1]+"\n"+sarr[0]+"\n");
						try
						{
							// Team codes are replaced by names from the shared map; a code missing
							// from the map yields null, the call on it throws, and the catch shows
							// the raw codes instead.
							if(!ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()).equals(null) && !ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()).equals(null)) 
							{
								map.put("train1", ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
								// train4 joins date, match id and matchup with colons, for example
								// date:7:NameX VS NameY, and is bound to the hidmatchid view.
								map.put("train4", asd+":"+sarr[3]+":"+ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
							}
							else
							{
								map.put("train1", sarr[1] +" VS "+sarr[2]);
								map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
							}
						}
						catch(Exception e)
						{
							map.put("train1", sarr[1] +" VS "+sarr[2]);
							map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
						}
						map.put("train2", local);
						map.put("train3", "");
						mylist.add(map);	
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
	}
			cursor.close();
		// Keys train to train4 fill Output to Output3 and hidmatchid in that order; the adapter
		// also gets the PayStatus preference, N when unset.
		SpecialAdapterlayoutthree mSchedule = new SpecialAdapterlayoutthree(getActivity(), mylist, R.layout.row4, new String[] {"train","train1","train2","train3","train4"}, new int[] {R.id.Output,R.id.Output1,R.id.Output2,R.id.Output3,R.id.hidmatchid},settings.getString("PayStatus", "N"));
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(mSchedule);
	    // Both listener bodies are empty, so tapping a row does nothing here.
	    view.setOnItemClickListener(
				 new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView parentView, View childView,
				 int position, long id) {
				 
				 }
				 
				 public void onNothingSelected(AdapterView parentView) {
				 // Do nothing
				 }
				 });
	}

	@Override public void onPause(){
		super.onPause();
	}
	@Override
	public void onAttach(Activity activity) {
		act=activity;
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
	/**
	 * Inflates the layout, finds the list view and loads the SGoPlay preferences, then runs the
	 * same list build as onResume before returning the root view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; the fragment manager attaches the returned view to the
		// container.
		ViewGroup	root = (ViewGroup)inflater.inflate(R.layout.layoutthree, null);
		
		
		FlurryAgent.onPageView();
		view=(ListView)root.findViewById(R.id.edit1);
		// Read by every player query and by the adapter, so it must be assigned before the build
		// here and before onStart and onResume run theirs.
		settings = getActivity().getSharedPreferences("SGoPlay", Context.MODE_PRIVATE); 
		try
		{
			if(dbAdapter.equals(null))
				dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		catch(Exception e)
		{
			dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		if(!dbAdapter.getReadableDatabase().isOpen()){
			dbAdapter.openDataBase();
		}
		ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();
		// Output column: match date, then venue, team codes and match id separated by '!'
		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT ID as _id, MatchOn  || Venu || '!'  || TeamACode|| '!' || TeamBCode|| '!' ||ID as Output ,MatchTime FROM EL_MATCH_TBL where (MatchOn>='"+getDateTime()+"' or ID  in(select MatchId from EL_LIVEMATCH_TBL)) and ID not in (Select MatchId  FROM EL_PASTMATCH_TBL) order by MatchOn,MatchTime", null);
			// Same parsing as in onResume: split on T0, read MatchTime as HH.mm, then split the
			// remainder on !.
			while(cursor.moveToNext()){
				String text=cursor.getString(1);
				String Split1[]=text.split("T0");
				SimpleDateFormat df;
				Date date=null;
				double time1=Double.valueOf(cursor.getString(2));
				String asd="";
				df = new SimpleDateFormat("yyyy-MM-dd/HH.mm");
				try
				{
					date=df.parse(Split1[0].trim()+"/"+String.format(Locale.US, "%.02f",time1));
					SimpleDateFormat date1 = new SimpleDateFormat("MMM-dd-yyyy/h:mm a");
					asd=date1.format(date);
				} catch (ParseException e)
				{
					e.printStackTrace();
				}
				if(!dbAdapter.getReadableDatabase().isOpen()){
					dbAdapter.openDataBase();
			}
			// Same player lookup as in onResume; it decides between the View Team and Select Team
			// labels.
			Cursor cursor2=dbAdapter.selectRecordsFromDB("SELECT PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"+settings.getInt("LeagueID", 0)+"'and MatchId='"+cursor.getString(0).trim()+"' and UserId='"+settings.getInt("USERID", 0)+"'", null);
			try{
				this.getActivity().startManagingCursor(cursor2);
			}catch(Exception e){}
			if(cursor2.getCount()>0)
			{
				local=" View Team";
			}
			else
			{
				local="Select Team";
				ViewSelectTeam.isreserveactive=false;
			}
			try{ this.getActivity().stopManagingCursor(cursor2); }catch(Exception e){}
			cursor2.close();
			String sss=Split1[1].replace("0:00:00", "");
			String sarr[]=sss.split("!");
			if(sarr.length>=3)
			{
				HashMap<String,String> map = new HashMap<String,String>();
						try{
							String[] Splitdatetime=asd.split("/");
							asd=Splitdatetime[0];
							map.put("train",asd+"\n"+Splitdatetime[1]+"\n"+sarr[0]+"\n");
							try
							{
								// Falls back to raw team codes whenever either name lookup fails,
								// as in onResume.
								if(!ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()).equals(null) && !ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()).equals(null)) 
								{
									map.put("train1", ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
									map.put("train4", asd+":"+sarr[3]+":"+ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
								}
								else
								{
									map.put("train1", sarr[1] +" VS "+sarr[2]);
									map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
								}
							}
							catch(Exception e)
							{
								map.put("train1", sarr[1] +" VS "+sarr[2]);
								map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
							}
							map.put("train2", local);
							map.put("train3", "");
							mylist.add(map);	
							}catch (Exception e) {
							e.printStackTrace();
						}
			}
}
		cursor.close();
	// Same adapter binding as in onResume, replacing whatever adapter the list held.
	SpecialAdapterlayoutthree mSchedule = new SpecialAdapterlayoutthree(getActivity(), mylist, R.layout.row4, new String[] {"train","train1","train2","train3","train4"}, new int[] {R.id.Output,R.id.Output1,R.id.Output2,R.id.Output3,R.id.hidmatchid},settings.getString("PayStatus", "N"));
	view.setBackgroundResource(R.drawable.list_item_background);
	view.setAdapter(mSchedule);
    view.setOnItemClickListener(
			 new AdapterView.OnItemClickListener() {
			 @Override
			 public void onItemClick(AdapterView parentView, View childView,
			 int position, long id) {
			 
			 }
			 
			 public void onNothingSelected(AdapterView parentView) {
			 // Do nothing
			 }
			 });
		return root;
	}
	
	/**
	 * Ends the Flurry session begun in onStart, so sessions open and close as the fragment becomes
	 * visible and hidden.
	 */
	public void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(getActivity());
	}
	
	/**
	 * Runs the list build again, then starts the Flurry session and logs a page view.
	 */
	public void onStart()
	{
		super.onStart();
		
		try
		{
			if(dbAdapter.equals(null))
				dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		catch(Exception e)
		{
			dbAdapter=DBAdapter.getDBAdapterInstance(getActivity());
		}
		if(!dbAdapter.getReadableDatabase().isOpen()){
			dbAdapter.openDataBase();
		}
		// Built fresh here, so rows from earlier builds are not carried over.
		ArrayList<HashMap<String,String>> mylist = new ArrayList<HashMap<String,String>>();
		// Output column: match date, then venue, team codes and match id separated by '!'
		Cursor cursor = dbAdapter.selectRecordsFromDB("SELECT ID as _id, MatchOn  || Venu || '!'  || TeamACode|| '!' || TeamBCode|| '!' ||ID as Output ,MatchTime FROM EL_MATCH_TBL where (MatchOn>='"+getDateTime()+"' or ID  in(select MatchId from EL_LIVEMATCH_TBL)) and ID not in (Select MatchId  FROM EL_PASTMATCH_TBL) order by MatchOn,MatchTime", null);
				while(cursor.moveToNext()){
					String text=cursor.getString(1);
					String Split1[]=text.split("T0");
					SimpleDateFormat df;
					Date date=null;
					double time1=Double.valueOf(cursor.getString(2));
					String asd="";
					df = new SimpleDateFormat("yyyy-MM-dd/HH.mm");
					try
					{
						date=df.parse(Split1[0].trim()+"/"+ String.format(Locale.US, "%.02f",time1));
						SimpleDateFormat date1 = new SimpleDateFormat("MMM-dd-yyyy/h:mm a");
						asd=date1.format(date);
					} catch (ParseException e)
					{
						e.printStackTrace();
					}
					if(!dbAdapter.getReadableDatabase().isOpen()){
						dbAdapter.openDataBase();
				}
				Cursor cursor2=dbAdapter.selectRecordsFromDB("SELECT PlayerId FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"+settings.getInt("LeagueID", 0)+"'and MatchId='"+cursor.getString(0).trim()+"' and UserId='"+settings.getInt("USERID", 0)+"'", null);
				try{
					this.getActivity().startManagingCursor(cursor2);	
				}catch(Exception e){}
				if(cursor2.getCount()>0)
				{
					local=" View Team";
				}
				else
				{
					local="Select Team";
					ViewSelectTeam.isreserveactive=false;
				}
				try{ this.getActivity().stopManagingCursor(cursor2); }catch(Exception e){}
				cursor2.close();
				// Strips the time text so only venue, codes and id remain before the split on !.
				String sss=Split1[1].replace("0:00:00", "");
				String sarr[]=sss.split("!");
				if(sarr.length>=3)
				{
					HashMap<String,String> map = new HashMap<String,String>();
					try{
						String[] Splitdatetime=asd.split("/");
						asd=Splitdatetime[0];
						map.put("train",asd+"\n"+Splitdatetime[1]+"\n"+sarr[0]+"\n");
						try
						{
							if(!ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()).equals(null) && !ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()).equals(null)) 
							{
								map.put("train1", ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
								map.put("train4", asd+":"+sarr[3]+":"+ViewPagerStyle1Activity.hashcountry.get(sarr[1].trim()) +" VS "+ ViewPagerStyle1Activity.hashcountry.get(sarr[2].trim()));
							}
							else
							{
								map.put("train1", sarr[1] +" VS "+sarr[2]);
								map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
							}
						}
						catch(Exception e)
						{
							map.put("train1", sarr[1] +" VS "+sarr[2]);
							map.put("train4", asd+":"+sarr[3]+":"+sarr[1] +" VS "+sarr[2]);
						}
						// The label comes from the static field set for this match just above.
						map.put("train2", local);
					
						map.put("train3", "");
						mylist.add(map);	
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
	}
			cursor.close();
		// Binds the new rows, replacing the adapter set in onCreateView.
		SpecialAdapterlayoutthree mSchedule = new SpecialAdapterlayoutthree(getActivity(), mylist, R.layout.row4, new String[] {"train","train1","train2","train3","train4"}, new int[] {R.id.Output,R.id.Output1,R.id.Output2,R.id.Output3,R.id.hidmatchid},settings.getString("PayStatus", "N"));
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(mSchedule);
	    view.setOnItemClickListener(
				 new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView parentView, View childView,
				 int position, long id) {
				 
				 }
				 
				 public void onNothingSelected(AdapterView parentView) {
				 // Do nothing
				 }
				 });
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	/**
	 * Returns today's date as yyyy-MM-dd in the device's default time zone; compared as text
	 * against MatchOn, a match dated today still passes, since DT00:00:00 sorts after its own
	 * prefix D.
	 */
	@SuppressLint("SimpleDateFormat")
	private String getDateTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		Date date = new Date();
		return dateFormat.format(date);
	}
}
