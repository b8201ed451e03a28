/*
 * Shows a settings page with two lists read from the local database: all leagues from
 * EL_LEAGUE_TBL, and pending invitations from EL_INVITAIONRECIVED_TBL whose ApprovedStatus is 'P'.
 * newInstance sets the static context and database adapter. onCreateView inflates the layout and
 * starts a repeating refresh handler. onStart shows the pay status, fills both lists and wires the
 * buttons. Picking a league copies its name into ViewPagerStyle1Activity.defaultleaguename and its
 * ID into the "LeagueID" preference, looked up by name in the static ht map that FillLeagueData
 * fills, so a fill must happen before any selection. Most state is static, so list rows, handlers
 * and other screens share it.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Nearly every field below is static, so the row adapters, click handlers and the refresh runnable
 * all read and write the same copies.
 */
public class LayoutSetup extends Fragment {

	private ArrayAdapter<mItems> listAdapter;
	ViewGroup root;
	Activity act;
	public static Context con;
	/**
	 * selContactPI holds the inviter name of the invitation being joined; the pending adapter
	 * marks rows whose name it contains.
	 */
	static ArrayList<String> selContact = new ArrayList<String>(); 
	static ArrayList<String> selContactPI = new ArrayList<String>(); 
	/**
	 * Receives every league name read by FillLeagueData; onCreateView replaces it with an empty
	 * vector.
	 */
	public static Vector MFR ;
	/**
	 * Maps league name to league ID; each selection handler turns the chosen name into the ID it
	 * saves as "LeagueID" through this table.
	 */
	public static Hashtable ht ;
	/**
	 * Maps an inviter's user name to its LeagueInvitId; it is replaced with a new table only when
	 * at least one pending row exists.
	 */
	public static Hashtable isLeagueinviteId ;
	static ListView view;
	static ListView view1;
	static EditText ttdefault1;
	TextView ttavilableleague;
	TextView ttpendinginvite;
	public static int checkboxflag=0;
	int count=0;	
	/**
	 * Rows for the league list, rebuilt from scratch on every FillLeagueData call.
	 */
	static ArrayList<mItems> leagueList = null;
	/**
	 * Rows for the pending invite list, rebuilt on every pending fill and after a join.
	 */
	static ArrayList<mItems> leagueListforPendingInvit = null;
	public static mItems[] itemss;
	static DBAdapter dbAdapter ;
	TableLayout LeagueStanding_table=null;
	public static SharedPreferences settings;
	/**
	 * These four values are assigned by the Join handler just before
	 * WebServiceUpdateInvitationStatussetup is constructed.
	 */
	static int leagueinviteid=0;
	static 	String ApprovedStatus="";
	static String usernameri="";
	static int LeagueIDRI=0;
	static boolean editleagueflag=false;
	/**
	 * UserId column of the EL_LEAGUE_TBL row for the most recently selected league.
	 */
	static String DeleteUserId="";
	/**
	 * Full row text of the last league chosen, including the "  By creator" suffix.
	 */
	static String tagradio="";
	/**
	 * Display width in pixels, read in onCreateView; lists with four or more rows use 60 per row
	 * when it exceeds 320, else 55.
	 */
	static 	int Pwidth =0 ;
	Vector leagueVector = null;		
	static ProgressDialog dialogedidtleague;
	/**
	 * The context argument is replaced by ViewPagerStyle1Activity.con. This must run before
	 * onStart, because onStart queries the static dbAdapter set here.
	 */
	public static Fragment newInstance(Context context1) {
		LayoutSetup f = new LayoutSetup();
		context1 = ViewPagerStyle1Activity.con;  
		con=context1;    
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		return f;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the list heights are set later through explicit layout
		// params.
		root = (ViewGroup)inflater.inflate(R.layout.setupscreen, null); 
		FlurryAgent.onPageView();
		settings = getActivity().getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		Display display = getActivity().getWindowManager().getDefaultDisplay();	
		Pwidth= display.getWidth();
		view = (ListView) root.findViewById(R.id.avilablelistviewsetup);
		ttdefault1=(EditText)root.findViewById(R.id.createlegueeditviewsetup); 
		// Holds whatever the activity retained across a configuration change; null on a first
		// start.
		itemss =(mItems[])getActivity().getLastNonConfigurationInstance();
		// Both containers are recreated every time the view is created, while FillLeagueData only
		// appends to them.
		MFR = new Vector<String>();
		ht = new Hashtable<String, Integer>();
	
		ttavilableleague=(TextView)root.findViewById(R.id.txtsetup); 
		ttpendinginvite=(TextView)root.findViewById(R.id.pendinginvitesetup); 

		// Only one handler is created per view. The first refresh fires after 10 seconds, and then
		// the runnable reposts itself every 30 seconds until onDestroyView removes it.
		if(hand==null)
		{
			hand = new Handler();
			hand.postDelayed( m_Runnable, 10000 );
		}
		
		return root;	
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart() {
		super.onStart();
		String Paystatus="";
		// If there are several rows, the loop keeps the last PayStatus. An empty table leaves "",
		// so the unlock button stays enabled.
		Cursor cursorpaystustus=dbAdapter.selectRecordsFromDB("SELECT PayStatus From EL_USER_TBL", null);
		while(cursorpaystustus.moveToNext())
		{
			Paystatus=cursorpaystustus.getString(0);

		}
		cursorpaystustus.close();
		Button unlock=(Button)root.findViewById(R.id.payall);
		TextView ttheader1setupe=(TextView)root.findViewById(R.id.header1setup);
		if(Paystatus.equals("Y"))
		{
			ttheader1setupe.setText("Already Paid");
			unlock.setEnabled(false);
			unlock.setBackgroundResource(R.drawable.segment_grey);

		}
		else
		{
			ttheader1setupe.setText("Pay and Unlock all feature of GoPlay");
			unlock.setEnabled(true);
			unlock.setBackgroundResource(R.drawable.btnblue);
		}
		unlock.setOnClickListener(new Button.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(con,InAppBilling.class);
				startActivity(in);
			}
		});


		// FillLeagueData must run before the edit-text listener below, since that listener depends
		// on ht holding the league names.
		itemss = (mItems[]) getActivity().getLastNonConfigurationInstance();			
		FillLeagueData();		

		ttdefault1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				getActivity().runOnUiThread( new Runnable ()    
				{   
					public void run()   
					{  
						// Acts only when the trimmed text is a known league name, that is, a key
						// of ht.
						if(!(ttdefault1.getText().toString().equals("")) && ht.containsKey(ttdefault1.getText().toString().trim()))
						{
							ViewPagerStyle1Activity.defaultleaguename=ttdefault1.getText().toString();
							if(ViewPagerStyle1Activity.defaultleaguename.trim().equals("Create Your League"))
								ViewPagerStyle1Activity.defaultleaguename="";
							ViewPagerStyle1Activity.headertext.setText(ViewPagerStyle1Activity.defaultleaguename.trim());                    	     	                
							SharedPreferences.Editor editor = settings.edit();
							// Stores the ID that ht maps to the league name, which the query below
							// then reads back.
							editor.putInt("LeagueID",Integer.parseInt(ht.get(ViewPagerStyle1Activity.defaultleaguename.trim()).toString()));
							editor.commit();	

							if(LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
							{	
							}
							else
							{
								LayoutOneHM.dbAdapter.openDataBase();
							}
							// Fetches the creator UserId for the stored league ID; only the first
							// row is used.
							Cursor cursorpending11=LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT  UserId FROM  EL_LEAGUE_TBL where ID='"+settings.getInt("LeagueID", 0)+"'", null);
							if(cursorpending11.getCount()>0)
							{
								if(cursorpending11.moveToNext())
								{
									DeleteUserId=cursorpending11.getString(0);
								}
								cursorpending11.close();
							}					
							// The edit screen is started from the static context, not from this
							// fragment.
							Intent in = new Intent(con,CreateEditLeague.class);
							con.startActivity(in);	
						}
					}
				});
			}
		});	
		
		
		// Returns false, so the list still receives the touch after its background is reset to
		// white.
		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				view.setBackgroundColor(Color.WHITE);
				return false;
			}
		});
		// The exception is swallowed, so a leagueList that has not been filled yet leaves both
		// views as they were. 8 is View.GONE and 0 is View.VISIBLE.
		try
		{
			if(leagueList.size()==0){ 
				view.setVisibility(View.GONE);
				ttavilableleague.setVisibility(View.GONE);}
			else{
				view.setVisibility(View.VISIBLE);
				ttavilableleague.setVisibility(View.VISIBLE);}
		}
		catch(Exception ex)
		{
		}


		// Runs after the league list so both lists are filled before the create button is wired.
		fillPendingInviteList();
		
		
		
		final Button createleague = (Button)root.findViewById(R.id.createleguesetup);
		createleague.setOnClickListener(new Button.OnClickListener() {			
			public void onClick(View arg0) {
				Intent in = new Intent(con,CreateNewLeague.class);
				startActivity(in);
			}
		});


		// Paired with onEndSession in onStop.
		FlurryAgent.onStartSession(getActivity(), "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
	}
	
	
	/**
	 * Reads every pending invitation, keyed by inviter UserName. If two rows share a name, both
	 * appear in the list but the table keeps the later LeagueInvitId. Both the list and the
	 * heading are hidden when nothing is pending.
	 */
	private void fillPendingInviteList()
	{
		//Pending invite list
    	leagueListforPendingInvit = new ArrayList<mItems>();
		Cursor cursorpending=dbAdapter.selectRecordsFromDB("SELECT UserName,IsActive,LeagueInvitId From EL_INVITAIONRECIVED_TBL WHERE ApprovedStatus='P'  ", null);
		// Hands cursor lifecycle to the activity; this cursor is not closed here.
		getActivity().startManagingCursor(cursorpending);
		if(cursorpending.getCount()>0)
		{
			isLeagueinviteId=new Hashtable<String, Integer>();    		
			while(cursorpending.moveToNext())
			{
				isLeagueinviteId.put(cursorpending.getString(0), cursorpending.getInt(2));
				leagueListforPendingInvit.add(new mItems(cursorpending.getString(0)));
			}
		}    
		view1 = (ListView) root.findViewById(R.id.pendinglistviewsetup);
		SelectArralAdapter1 listAdapter1 = new SelectArralAdapter1(getActivity(),leagueListforPendingInvit);
		view1.setBackgroundResource(R.drawable.list_item_background);
		view1.setAdapter(listAdapter1);
		try
		{
			// Height rule: fewer than 4 rows gives rows*55+30, so 2 rows give 140. With 4 or more
			// rows it is rows*60 on displays wider than 320, so 5 rows on a 480-wide display give
			// 300, and rows*55 otherwise.
			ViewGroup.LayoutParams lp = view1.getLayoutParams();
			if(leagueListforPendingInvit.size()<4)
			{
				int PLen=leagueListforPendingInvit.size();
				int plen11=(PLen*55)+30;
				lp.height =plen11;
				view1.setLayoutParams(lp);
				
			}
			else
			{
				if(Pwidth>320)
				{
					int PLen=leagueListforPendingInvit.size();
					int plen11=(PLen*60);				
					lp.height =plen11;
					view1.setLayoutParams(lp);
				}
				else{
			int PLen=leagueListforPendingInvit.size();
			int plen11=(PLen*55);
			lp.height =plen11;
			view1.setLayoutParams(lp);}
			}					
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// With no rows the list is already 30 tall, and here it is hidden along with its heading.
		if(leagueListforPendingInvit.size()==0){
			view1.setVisibility(View.GONE);
			ttpendinginvite.setVisibility(View.GONE);
		}
		else
		{
			view1.setVisibility(View.VISIBLE);
			ttpendinginvite.setVisibility(View.VISIBLE);

		}
		view1.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent arg1) {
				view.setBackgroundColor(Color.WHITE);
				return false;
			}
		});

	}
	
	
	/**
	 * Opens the database if it is closed, then rebuilds leagueList from EL_LEAGUE_TBL and adds
	 * each name-to-ID pair to MFR and ht. A repeated name keeps the ID of the last row read. The
	 * edit text is updated only when at least one league exists.
	 */
	private void FillLeagueData()
	{		
		if (!dbAdapter.getReadableDatabase().isOpen()) 
		{
			dbAdapter.openDataBase();  
		}
		leagueList = new ArrayList<mItems>();
		Cursor cursor=dbAdapter.selectRecordsFromDB("SELECT LeagueName,ID,CreatedByUser from  EL_LEAGUE_TBL ", null);
		if(cursor.getCount()>0)
		{   	
			while(cursor.moveToNext()) 
			{    
				// Rows whose creator equals the global marker string are shown as created by
				// System.
				if(cursor.getString(2).equals("<-----GLOBAL----->"))
				{
					// A global league named Pros becomes "Pros  By System \n". Row handlers split
					// on "  By " to recover the plain name, which is the key into ht.
					leagueList.add(new mItems(cursor.getString(0) +"  By "+ "System " +"\n"));
					MFR.add(cursor.getString(0));
					ht.put(cursor.getString(0), cursor.getInt(1));
				}
				else
				{
					leagueList.add(new mItems(cursor.getString(0) +"  By "+cursor.getString(2) +"\n"));
					MFR.add(cursor.getString(0));
					ht.put(cursor.getString(0), cursor.getInt(1));
				}
			}
			cursor.close();		
			// The placeholder text counts as no default league, so the edit text is cleared.
			if(ViewPagerStyle1Activity.defaultleaguename.trim().equals("Create Your League"))
				ViewPagerStyle1Activity.defaultleaguename="";
			ttdefault1.setText(ViewPagerStyle1Activity.defaultleaguename.trim());
		} 

		SelectArralAdapter listAdapter1 = new SelectArralAdapter(con,leagueList);	
		view.setBackgroundResource(R.drawable.list_item_background);
		view.setAdapter(listAdapter1);
		try
		{
			// Same height rule as the pending list, applied to the league count.
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if(leagueList.size()<4)
			{
				int PLen=leagueList.size();
				int plen11=(PLen*55)+30;
				lp.height =plen11;
				view.setLayoutParams(lp);
				
			}
			else
			{
				if(Pwidth>320)
				{
					int PLen=leagueList.size();
					int plen11=(PLen*60);				
					lp.height =plen11;
					view.setLayoutParams(lp);
				}
				else{
					int PLen=leagueList.size();
					int plen11=(PLen*55);
					lp.height =plen11;
					view.setLayoutParams(lp);}
			}					
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		
		
	}


	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the analytics session opened in onStart.
		FlurryAgent.onEndSession(getActivity());
	}
	/**
	 * Row model; name holds the full display text. Only the pending adapter sets checked.
	 */
	private static class mItems {
		private String name = ""; 
		private boolean checked = false;

		public mItems() {}

		public mItems(String name) {
			this.name = name;}

		public mItems(String name, boolean checked) {
			this.name = name;
			this.checked = checked;}

		public String getName() {
			return name;}

		public void setName(String name) {
			this.name = name;}

		public boolean isChecked() {
			return checked;}

		public void setChecked(boolean checked) {
			this.checked = checked;}

		public String toString() {
			return name;}

		public void toggleChecked() {
			checked = !checked;}


	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

		// Stops further refreshes so the runnable does not touch a destroyed view.
		if ( hand != null )
		{
			hand.removeCallbacks( m_Runnable );
			hand = null;
		}
	}
	Handler hand=null;

	// Reloads both league lists every 30 seconds while this page is the current one
	private final Runnable m_Runnable = new Runnable()
	{
		public void run()

		{
			try
			{
				// The next run is posted before anything else, so a failure in this run still
				// leaves the refresh scheduled.
				hand.postDelayed( m_Runnable, 30000 );
				getActivity().runOnUiThread( new Runnable ()    
				{   
					public void run()   
					{                       	       
						if (ViewPagerStyle1Activity.Refreshselectedcurrent==5)
						{
							FillLeagueData();  

							fillPendingInviteList();
						}

					}
				});
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}

		}
	};          
	@Override
	public void onDetach()
	{

		// An IllegalArgumentException thrown by the superclass during detach is caught and
		// ignored.
		try 
		{

			super.onDetach();
		} catch (IllegalArgumentException ignore) 
		{
		} 
	}
	/**
	 * Static adapter for league rows. It reaches the outer class only through static fields such
	 * as settings, ht, view and ttdefault1.
	 */
	static class SelectArralAdapter extends ArrayAdapter<mItems> {
		private LayoutInflater inflater;

		public SelectArralAdapter(Context context, List<mItems> leagueList) {
			super(context, R.layout.simplerowwithradio, R.id.rowTextViewLeague, leagueList);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {

			try
			{
				final mItems league = getItem(position);
				Button Button1;
				TextView textView ;
				TextView textviewarrow = null;
				// Loads the user ID from the "USERID" preference when it has not been set yet.
				if(WebServiceLogin.UserId==0)
					WebServiceLogin.UserId=settings.getInt("USERID", 0);

				// Listeners are attached only to newly inflated rows. Recycled rows keep them, so
				// each handler reads the row's current tag at click time instead of capturing the
				// position.
				if(convertView==null){
					convertView = inflater.inflate(R.layout.simplerowwithradio, null);
					textView = (TextView) convertView.findViewById(R.id.rowTextViewLeague);
					textviewarrow = (TextView) convertView.findViewById(R.id.rowleftarrow);	
					Button1=(Button) convertView.findViewById(R.id.radio01);
					RadioGroup group = (RadioGroup) convertView.findViewById(R.id.radiogroup);
					convertView.setTag(new SelectViewHolder(textView,Button1));				
					textView.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {
							ViewPagerStyle1Activity.leaguecountPlayerselec=1;
							// The tag is the row text; the part before "  By " is the league name,
							// so "Pros  By System \n" yields "Pros".
							String name1=v.getTag().toString();
							String[] post_isRead;	
							post_isRead = name1.split("  By ");
							ViewPagerStyle1Activity.defaultleaguename=post_isRead[0];
							if(ViewPagerStyle1Activity.defaultleaguename.trim().equals("Create Your League"))
								ViewPagerStyle1Activity.defaultleaguename="";
							ttdefault1.setText(ViewPagerStyle1Activity.defaultleaguename.trim());
							dialogedidtleague=new ProgressDialog(con);
							dialogedidtleague.setMessage("Loading...");
							dialogedidtleague.show();
							
							try{
								WebServiceFetchInvitDetails wsfiv=new WebServiceFetchInvitDetails();
								Thread.sleep(200);
								
							}catch(Exception ex1)
							{
								ex1.printStackTrace();
							}
							ViewPagerStyle1Activity.headertext.setText(ViewPagerStyle1Activity.defaultleaguename.trim());                    	     	                
							SharedPreferences.Editor editor = settings.edit();
							// A name that is not a key of ht makes get return null here.
							editor.putInt("LeagueID",Integer.parseInt(ht.get(ViewPagerStyle1Activity.defaultleaguename.trim()).toString()));
							editor.commit();	
							if(LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
							{		}
							else
							{
								LayoutOneHM.dbAdapter.openDataBase();
							}
							// Creator UserId for the chosen league; only the first row is read.
							Cursor cursorpending11=LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT distinct UserId FROM  EL_LEAGUE_TBL where ID='"+settings.getInt("LeagueID", 0)+"'", null);
							if(cursorpending11.getCount()>0)
							{
								if(cursorpending11.moveToNext())
								{
									DeleteUserId=cursorpending11.getString(0);
								}
								cursorpending11.close();
							}

							try
							{
								// The try block commits through the editor obtained from settings
								// above.
								LayoutOneHM.settings.edit();
								editor.putString("DefaultLeague", ViewPagerStyle1Activity.defaultleaguename.trim());
								editor.putInt("DefaultLeagueId", settings.getInt("LeagueID", 0));
								editor.commit();
							}
							catch(Exception ED)
							{ 
								ED.printStackTrace();
							}


							// The member-fetch constructor runs off the UI thread, and the edit
							// screen opens only after it returns.
							Thread background = new Thread(new Runnable()
							{	                		    
								public void run() 
								{	                		    	
									
									try {
										WebserviceFetchLeagueMember wlm = new WebserviceFetchLeagueMember();											
									} catch (Exception e2) {
										e2.printStackTrace();
									}	                		    	
									
									tagradio="";
									tagradio=v.getTag().toString();	
									Intent in = new Intent(con,CreateEditLeague.class);
									con.startActivity(in);	

								}
							});

							background.start();	        		    	
						}  
					});					

					// Same selection steps as a tap on the text, but the progress dialog appears
					// first and tagradio is left unchanged.
					textviewarrow.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) { 

							dialogedidtleague=new ProgressDialog(con);
							dialogedidtleague.setMessage("Loading...");
							dialogedidtleague.show();
							
							ViewPagerStyle1Activity.leaguecountPlayerselec=1;
							String name1=v.getTag().toString();
							String[] post_isRead;	
							post_isRead = name1.split("  By ");
							ViewPagerStyle1Activity.defaultleaguename=post_isRead[0];
							if(ViewPagerStyle1Activity.defaultleaguename.trim().equals("Create Your League"))
								ViewPagerStyle1Activity.defaultleaguename="";
							ttdefault1.setText(ViewPagerStyle1Activity.defaultleaguename.trim());
							ViewPagerStyle1Activity.headertext.setText(ViewPagerStyle1Activity.defaultleaguename.trim()); 
							
							SharedPreferences.Editor editor = settings.edit();
							editor.putInt("LeagueID",Integer.parseInt(ht.get(ViewPagerStyle1Activity.defaultleaguename.trim()).toString()));
							editor.commit();	

							if(LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
							{		}
							else
							{
								LayoutOneHM.dbAdapter.openDataBase();
							}
							Cursor cursorpending11=LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT distinct UserId FROM  EL_LEAGUE_TBL where ID='"+settings.getInt("LeagueID", 0)+"'", null);
							if(cursorpending11.getCount()>0)
							{
								if(cursorpending11.moveToNext())
								{
									DeleteUserId=cursorpending11.getString(0);
								}
								cursorpending11.close();
							}	

							try
							{
								SharedPreferences.Editor editor1 = LayoutOneHM.settings.edit();
								editor1.putString("DefaultLeague", ViewPagerStyle1Activity.defaultleaguename.trim());
								editor1.putInt("DefaultLeagueId", settings.getInt("LeagueID", 0));
								editor1.commit();
							}
							catch(Exception ED)
							{ 
								ED.printStackTrace();
							}


							Thread background = new Thread(new Runnable()
							{	                		    
								public void run() 
								{	                		    	
									
									try {
										WebserviceFetchLeagueMember wlm = new WebserviceFetchLeagueMember();											
									} catch (Exception e2) {
										e2.printStackTrace();
									}	                		    	
									
									Intent in = new Intent(con,CreateEditLeague.class);
									con.startActivity(in);	

								}
							});

							background.start();

						}  
					});
					// The radio button only records the selection and does not open the edit
					// screen. Recreating the adapter over the same leagueList redraws every row's
					// circle against the new default name.
					Button1.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {
							ViewPagerStyle1Activity.leaguecountPlayerselec=1;
							SelectArralAdapter listAdapter = new SelectArralAdapter(con,leagueList);					
							view.setAdapter(listAdapter);
							try
							{
								ViewGroup.LayoutParams lp = view.getLayoutParams();
								if(leagueList.size()<4)
								{
									int PLen=leagueList.size();
									int plen11=(PLen*55)+30;
									lp.height =plen11;
									view.setLayoutParams(lp);
									
								}
								else
								{
									if(Pwidth>320)
									{
										int PLen=leagueList.size();
										int plen11=(PLen*60);				
										lp.height =plen11;
										view.setLayoutParams(lp);
									}
									else{
										int PLen=leagueList.size();
										int plen11=(PLen*55);
										lp.height =plen11;
										view.setLayoutParams(lp);}
								}					
								
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}

							try {
								Thread.sleep(100);
							} catch (InterruptedException e2) {
								e2.printStackTrace();
							}
							String name1=v.getTag().toString();
							String[] post_isRead;							
							post_isRead = name1.split("  By ");											
							ViewPagerStyle1Activity.defaultleaguename=post_isRead[0];
							if(ViewPagerStyle1Activity.defaultleaguename.trim().equals("Create Your League"))
								ViewPagerStyle1Activity.defaultleaguename="";
							ttdefault1.setText(ViewPagerStyle1Activity.defaultleaguename.trim());
							ViewPagerStyle1Activity.headertext.setText(ViewPagerStyle1Activity.defaultleaguename.trim());                    	     	                
							SharedPreferences.Editor editor = settings.edit();
							// The ID is written to "LeagueID" here and again after tagradio is
							// set.
							editor.putInt("LeagueID",Integer.parseInt(ht.get(ViewPagerStyle1Activity.defaultleaguename.trim()).toString()));
							editor.commit();			 
							try
							{
								// Also records the default league name and ID in the home screen's
								// preferences.
								SharedPreferences.Editor editor1 = LayoutOneHM.settings.edit();
								editor1.putString("DefaultLeague", ViewPagerStyle1Activity.defaultleaguename.trim());
								editor1.putInt("DefaultLeagueId", settings.getInt("LeagueID", 0));
								editor1.commit();
							}
							catch(Exception ED)
							{ 
								ED.printStackTrace();
							}
							tagradio="";
							tagradio=v.getTag().toString();
							SharedPreferences.Editor editor1 = settings.edit();
							editor1.putInt("LeagueID",Integer.parseInt(ht.get(ViewPagerStyle1Activity.defaultleaguename.trim()).toString()));
							editor1.commit();
						}
					});

				}
				else{	        		    
					SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();
					Button1 = viewHolder.getRadioBox();
					textView = viewHolder.getTextView();
					textviewarrow = (TextView) convertView.findViewById(R.id.rowleftarrow);

				}                
				// Replaced below by the row text before any handler can read it.
				Button1.setTag(league);
				try{ 
					String name1=league.getName();
					String[] post_isRead;							
					post_isRead = name1.split("  By ");

					// A row is drawn as selected when its name, trimmed, equals the current
					// default league name.
					if(post_isRead[0].trim().equals(ViewPagerStyle1Activity.defaultleaguename.trim()))
					{
						Button1.setBackgroundResource(R.drawable.circle_selected);
					}
					else 
					{
						Button1.setBackgroundResource(R.drawable.circle_unselected);
					}
				}
				catch(Exception ex){}	
				// Overwrites the league tag set above. The click handlers expect the row string.
				Button1.setTag(league.getName());
				textView.setText(league.getName());
				textView.setTag(league.getName());
				textviewarrow.setTag(league.getName());

			}catch(Exception ex1)
			{
			}

			return convertView;
		}
	}

	/**
	 * Caches a row's button and text view so recycled rows skip the lookup; the pending adapter
	 * keeps its Join button in the button slot.
	 */
	private static class SelectViewHolder {
		private Button Button;
		private TextView textView;

		public SelectViewHolder() {}

		public SelectViewHolder(TextView textView, Button Button) {
			this.Button = Button;
			this.textView = textView;
		}

		public Button getRadioBox() {
			return Button;
		}

		public void setCheckBox(Button Button) {
			this.Button = Button;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}
	}



	/**
	 * Non-static because its handlers call getActivity() to manage cursors.
	 */
	private class SelectArralAdapter1 extends ArrayAdapter<mItems> {
		private LayoutInflater inflater;
		Context concon;
		public SelectArralAdapter1(Context context, List<mItems> leagueList) {
			super(context, R.layout.pendiglistwithbuttonfunction, R.id.rowTextViewLeaguependinginv, leagueList);
			inflater = LayoutInflater.from(context);
			concon=context;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {

			try
			{
				final mItems league = getItem(position);
				Button JoinButton;
				TextView textView ;
				Button arrow ;
				if(convertView==null){
					convertView = inflater.inflate(R.layout.pendiglistwithbuttonfunction, null);
					textView = (TextView) convertView.findViewById(R.id.rowTextViewLeaguependinginv);
					JoinButton=(Button) convertView.findViewById(R.id.join);
					arrow=(Button)convertView.findViewById(R.id.arrow);
					convertView.setTag(new SelectViewHolder(textView,JoinButton));
					JoinButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {	
							// Only the invitation being joined stays in selContactPI while the
							// update runs.
							selContactPI.clear();
							selContactPI.add(v.getTag().toString());
							// The Join button's tag is the inviter name, which maps to the
							// invitation ID through isLeagueinviteId.
							leagueinviteid=Integer.parseInt(isLeagueinviteId.get(v.getTag().toString()).toString());
							usernameri=v.getTag().toString();
							// "A" replaces the pending 'P' status when the invitation is accepted.
							ApprovedStatus="A";
							// Looks up the league the invitation belongs to; without a matching
							// row nothing further happens.
							Cursor cursorr=dbAdapter.selectRecordsFromDB("SELECT LeagueId From EL_INVITAIONRECIVED_TBL WHERE LeagueInvitId='"+ leagueinviteid +"'", null);
							getActivity().startManagingCursor(cursorr);
							if(cursorr.getCount()>0)
							{
								if(cursorr.moveToNext())
								{
									LeagueIDRI=cursorr.getInt(0);
								}								
								// All of the statics above are assigned before this constructor is
								// invoked.
								WebServiceUpdateInvitationStatussetup wu=new WebServiceUpdateInvitationStatussetup();

								selContactPI.clear(); 
								//Pending invite list
						    	leagueListforPendingInvit = new ArrayList<mItems>();
								// Re-reads pending invitations after the status update and
								// rebuilds the list, so the accepted invitation can drop out of
								// it.
								Cursor cursorpending=dbAdapter.selectRecordsFromDB("SELECT UserName,IsActive,LeagueInvitId From EL_INVITAIONRECIVED_TBL WHERE ApprovedStatus='P'", null);
								
								if(cursorpending.getCount()>0)
								{
									isLeagueinviteId=new Hashtable<String, Integer>();    		
									while(cursorpending.moveToNext())
									{
										isLeagueinviteId.put(cursorpending.getString(0), cursorpending.getInt(2));
										leagueListforPendingInvit.add(new mItems(cursorpending.getString(0)));
									}
								}    
								getActivity().stopManagingCursor(cursorpending);
								cursorpending.close();
								SelectArralAdapter1 listAdapter1 = new SelectArralAdapter1(con,leagueListforPendingInvit);
								view1.setAdapter(listAdapter1);
								try
								{
									ViewGroup.LayoutParams lp = view1.getLayoutParams();
									if(leagueListforPendingInvit.size()<4)
									{
										int PLen=leagueListforPendingInvit.size();
										int plen11=(PLen*55)+30;
										lp.height =plen11;
										view1.setLayoutParams(lp);
										
									}
									else
									{
										if(Pwidth>320)
										{
											int PLen=leagueListforPendingInvit.size();
											int plen11=(PLen*60);				
											lp.height =plen11;
											view1.setLayoutParams(lp);
										}
										else{
									int PLen=leagueListforPendingInvit.size();
									int plen11=(PLen*55);
									lp.height =plen11;
									view1.setLayoutParams(lp);}
									}					
									
								}
								catch(Exception ex)
								{
									ex.printStackTrace();
								}

								// Waits 300 ms after constructing the invite-details fetch, then
								// refills the league list so the joined league can appear.
								try{
									WebServiceFetchInvitDetails wsfiv=new WebServiceFetchInvitDetails();
									Thread.sleep(300);
									FillLeagueData();
									
								}catch(Exception ex1)
								{
									ex1.printStackTrace();
								}
							}


							getActivity().stopManagingCursor(cursorr);
							cursorr.close();
						} 
					});

					// The join screen opens even when no invitation row matches; in that case its
					// bundle is empty.
					arrow.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {	  					

							leagueinviteid=Integer.parseInt(isLeagueinviteId.get(v.getTag().toString()).toString());
							// The league name is read from the LeaugeName column.
							Cursor cursorr=dbAdapter.selectRecordsFromDB("SELECT LeagueId,LeaugeName From EL_INVITAIONRECIVED_TBL WHERE LeagueInvitId='"+ leagueinviteid +"'", null);
							getActivity().startManagingCursor(cursorr);
							usernameri=v.getTag().toString();
							Bundle bundle = new Bundle();
							if(cursorr.getCount()>0 && cursorr.moveToNext())
							{
								bundle.putInt("RILeagueId", cursorr.getInt(0));
								bundle.putString("RILeagueName", cursorr.getString(1));
								// Constructed with the invitation's league ID before the join
								// screen is started.
								WebServiceFetchLeagueDetails wr=new WebServiceFetchLeagueDetails(cursorr.getInt(0));
							}


							getActivity().stopManagingCursor(cursorr);
							cursorr.close();
							Intent in = new Intent(con,CreateEditLeagueforJoinButton.class);				
							in.putExtras(bundle);
							con.startActivity(in);
						}
					});

					// Unlike the arrow, opening the join screen here requires a matching
					// invitation row.
					textView.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

							leagueinviteid=Integer.parseInt(isLeagueinviteId.get(v.getTag().toString()).toString());
							Cursor cursorr=dbAdapter.selectRecordsFromDB("SELECT LeagueId,LeaugeName From EL_INVITAIONRECIVED_TBL WHERE LeagueInvitId='"+ leagueinviteid +"'", null);
							getActivity().startManagingCursor(cursorr);
							usernameri=v.getTag().toString();
							Bundle bundle = new Bundle();
							if(cursorr.getCount()>0)
							{
								if(cursorr.moveToNext())
								{
									bundle.putInt("RILeagueId", cursorr.getInt(0));
									bundle.putString("RILeagueName", cursorr.getString(1));
									WebServiceFetchLeagueDetails wr=new WebServiceFetchLeagueDetails(cursorr.getInt(0));
								}
								Intent in = new Intent(con,CreateEditLeagueforJoinButton.class);				
								in.putExtras(bundle);
								con.startActivity(in);
							}
							getActivity().stopManagingCursor(cursorr);
							cursorr.close();
						} 
					});

				}
				else{	        		    
					SelectViewHolder viewHolder = (SelectViewHolder) convertView.getTag();
					JoinButton = viewHolder.getRadioBox();
					textView = viewHolder.getTextView();
					arrow = (Button) convertView.findViewById(R.id.arrow);

				}                
				JoinButton.setTag(league);
				try{        	  
					// Marks the row checked while its inviter name is in selContactPI, which the
					// Join handler clears again.
					if(selContactPI.contains(league.getName())){
						league.setChecked(true);}
				}catch(Exception ex){
				}
				// The handlers expect the inviter name as the tag, so it replaces the row object
				// set above.
				JoinButton.setTag(league.getName());
				arrow.setTag(league.getName());
				textView.setTag(league.getName());
				textView.setText(league.getName());

			}catch(Exception ex1)
			{
			}
			return convertView;
		}
	}


	/**
	 * Returns itemss, which onCreateView and onStart read back through
	 * getLastNonConfigurationInstance.
	 */
	public Object onRetainNonConfigurationInstance() { 
		return itemss; 
	} 


}
