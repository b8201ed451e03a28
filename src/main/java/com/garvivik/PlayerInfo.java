/*
 * Shows one player's profile as an HTML table in a WebView, with a three-button segmented control
 * that switches between general details, batting figures and bowling figures. Every view runs the
 * same query on EL_Player_TBL, keyed by the static ViewPagerStyle1Activity.PlayerName and run
 * through that class's shared dbAdapter. It reads fixed column positions from each row and builds
 * a full page string into the html field. onCreate builds the details page directly, while
 * onCheckedChanged rebuilds whichever page matches the tapped button and repaints the three button
 * backgrounds. Each page declares scripts that call into Java through an object registered as
 * "Android", and Flurry sessions open in onStart and close in onStop.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

/**
 * The activity listens to its own segmented group, so a tap on any of the three buttons arrives at
 * onCheckedChanged, which is where every page after the first one gets built.
 */
public class PlayerInfo extends Activity  implements RadioGroup.OnCheckedChangeListener {
	/**
	 * Static, so it is shared by every instance of this class; each onCreate overwrites it with
	 * the newest activity, and it keeps that reference after the activity is gone until another
	 * onCreate replaces it.
	 */
	public static Context con;
	Toast mToast;
	/**
	 * The three-button group. onCheckedChanged compares its group argument with this exact
	 * reference and ignores events from any other RadioGroup that might share the listener.
	 */
	SegmentedRadioGroup segmentText;
	/**
	 * Shared by onCreate and every branch of onCheckedChanged: each builds its page into this
	 * field and then loads it. Because it is a field, a query that returns no rows leaves the
	 * previous page string in place, and that page is loaded again.
	 */
	String html = "";
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before any other setup; Android throws if an Activity override of onCreate does
		// not call through to the superclass.
		super.onCreate(savedInstanceState);
		// Inflates the layout that holds segment_text, headpoint, the three buttons and webView1.
		// Every findViewById below depends on it, so it has to come before them.
		setContentView(R.layout.playerinformation);
		con = this; 
        // Logged on each creation of this screen. The framework runs onCreate before onStart, so
        // this call happens before the Flurry session for this activity is opened.
        FlurryAgent.onPageView();
		// The listener is attached only after inflation, so a checked state set by the layout does
		// not trigger onCheckedChanged; that is why onCreate builds the first page itself instead
		// of relying on the callback.
		segmentText = (SegmentedRadioGroup) findViewById(R.id.segment_text);  
		segmentText.setOnCheckedChangeListener(this);  
		mToast=Toast.makeText(this, "", Toast.LENGTH_SHORT);
		// The heading shows the raw player name, the same value that is used as the query key just
		// below.
		TextView head = (TextView)findViewById(R.id.headpoint);
		head.setText(ViewPagerStyle1Activity.PlayerName);
		// The name is passed as a separate argument for the ? placeholder instead of being pasted
		// into the SQL text. SELECT * means the column positions read below follow the table's own
		// column order.
		Cursor cursor = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_Player_TBL where PlayerName=?", new String[] { String.valueOf(ViewPagerStyle1Activity.PlayerName) });
		// The Activity manages this cursor until it is released below, once the page is built; a
		// cursor still managed after its close would be requeried when the screen restarts.
		startManagingCursor(cursor);
		// Runs once for each matching row. Each pass rebuilds html from scratch, so when several
		// rows share the name only the last one reaches the screen. With no rows the loop body
		// never runs and html keeps its earlier content.
		while (cursor.moveToNext()) {
			// Column positions are fixed: 1 feeds Born, 2 Teams Played For, 5 Batting Style and 6
			// Bowling Style, and columns 0, 3 and 4 are not read here. Inserting or reordering a
			// column in the table would shift every value shown on this page.
			String Born =  cursor.getString(1);
			String CountryName = cursor.getString(2);
			String BattingStyle =  cursor.getString(5);
			String BowlingStyle = cursor.getString(6); 
			// Replace the country code with its display name when one is known
			try{
				// The lookup key is the raw value from column 2, looked up in the static
				// hashcountry map on ViewPagerStyle1Activity. Any exception thrown by the lookup
				// or by toString jumps to the catch, which leaves CountryName as the value read
				// from the row, so a failed lookup still produces a page.
				if(!ViewPagerStyle1Activity.hashcountry.get(CountryName).equals(null)){
				CountryName = ViewPagerStyle1Activity.hashcountry.get(CountryName).toString();
				}
			}catch (Exception e) {
				// The stack trace only goes to the log. Nothing is shown to the user, and building
				// the page continues with the unmapped value.
				e.printStackTrace();
			}
			// Builds the whole page as one string: a Transitional XHTML head that links style.css,
			// two script functions that call the Android bridge, and a two-column table of label
			// and value. Values are concatenated exactly as read, so a null column shows as the
			// text null, and any markup characters inside a value reach the HTML unchanged.
			html = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>"+
					"<html xmlns='http://www.w3.org/1999/xhtml'>"+
					"<head>"+
					"<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"+
					"<title>Untitled Document</title>"+

					"<link rel=stylesheet href='style.css'>"+
					"</head>"+
					"<body bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+
					"<div class='MainContainer' style='height:100%'>"+
					"<script type=text/javascript>"+    
					  "  function showAndroidToast(){"+   
					  "  Android.showToast();"+
					" }"+
					"</script>"+
					"<script type=text/javascript>"+    
					  "  function showAndroidToast1(){"+   
					  "  Android.showToast1();"+
					" }"+
					"</script>"+
					"<div class='data_table' style='height:100%'>"+
					"<table width='100%' border='0' cellspacing='0' cellpadding='5' class='text'>"+  
					"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Name</td>"+
					"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+ViewPagerStyle1Activity.PlayerName+"</td></tr>"+
					"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Born</td>"+
					"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+Born+"</td></tr>"+
					"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Teams Played For</td>"+
							"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+CountryName+"</td></tr>"+
					"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Batting Style</td>"+
							"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BattingStyle+"</td></tr>"+
					"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Bowling Style</td>"+
							"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BowlingStyle+"</td></tr>"+
							"</table></div></div>"+
							"</body></html>";

		}
		// Unmanage first, then close, and only after the loop has finished reading. The same
		// two-step release is repeated in every branch of onCheckedChanged.
		stopManagingCursor(cursor);
		cursor.close();

		// Only button_one's background is set at startup, marking the details tab as selected. The
		// other two keep the backgrounds from the layout until a tab change sets all three.
		RadioButton buttonone = (RadioButton) findViewById(R.id.button_one);
		buttonone.setBackgroundResource(R.drawable.segment1_dark);
		WebView tabone;
		tabone = (WebView)findViewById(R.id.webView1);
		// The name Android must match the Android.showToast and Android.showToast1 calls in the
		// page scripts. The bridge is registered before loadDataWithBaseURL because WebView
		// exposes an injected object only to pages loaded after it is added.
		tabone.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		// Without JavaScript enabled the page's script functions never run, so the bridge could
		// not be reached from the page.
		tabone.getSettings().setJavaScriptEnabled(true);
		// The base URL points at the CSS folder of the app's assets, so the page's relative
		// style.css link is read from there. The content is declared as UTF-8 HTML, and the last
		// argument is an empty history URL.
		tabone.loadDataWithBaseURL("file:///android_asset/CSS/", html.toString(), "text/html", "UTF-8","");
	}
	/**
	 * Its public methods are exposed to page script under the name Android. As an inner class it
	 * holds the enclosing activity, which is why showToast can call finish directly. Bridge calls
	 * arrive on a WebView thread rather than the UI thread, so any code added here that touches
	 * views must post to the UI thread.
	 */
	public class JavaScriptInterface {    
        Context mContext;    
        /** Instantiate the interface and set the context */    
        JavaScriptInterface(Context c) {    
            mContext = c;    
        }    
        /**
         * Only methods carrying this annotation can be called from script on current Android
         * releases. Calling this one from the page, through showAndroidToast, closes this screen.
         */
        @JavascriptInterface
        public void showToast() {    
        	finish();
        }    
        
        @JavascriptInterface
        public void showToast1() {    
        }
	}

	/**
	 * This and onPause only forward to Activity. Nothing is rebuilt on resume, so the WebView
	 * keeps showing the tab that was last loaded.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session opened in onStart. The pair brackets each period in which the
		// screen is visible, so moving either call to a different lifecycle method would leave the
		// start and end calls unbalanced.
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opened on every start, including a return from another screen, and closed again in
		// onStop. The string argument is passed through as the key that identifies the app to the
		// analytics service.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		  // Compares references, not ids, so only the group stored in onCreate is handled.
		  if (group == segmentText) {
		            // checkedId is the id of the newly checked button. An id other than the three
		            // buttons matches no case, and the page stays as it was.
		            switch (checkedId) {
		                case R.id.button_one:
		                	// The selected tab gets a dark drawable and the others get white left,
		                	// middle or right pieces. All three are set on every tap because the
		                	// previous selection's dark background has to be cleared.
		                	RadioButton buttonone = (RadioButton) findViewById(R.id.button_one);
		                	buttonone.setBackgroundResource(R.drawable.segment1_dark);
		                	RadioButton buttontwo = (RadioButton) findViewById(R.id.button_two);
		                	buttontwo.setBackgroundResource(R.drawable.segment_radio_white_middle);
		                	RadioButton buttonthree = (RadioButton) findViewById(R.id.button_three);
		                	buttonthree.setBackgroundResource(R.drawable.segment_radio_white_right);
		                	// Same query and cursor handling as onCreate. This case repeats
		                	// onCreate's page-building step line for line, so a change to the
		                	// details page has to be made in both places to keep the first view
		                	// and the revisited view identical.
		                	Cursor cursor = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_Player_TBL where PlayerName=?", new String[] { String.valueOf(ViewPagerStyle1Activity.PlayerName) });
		                	startManagingCursor(cursor);
		                	while (cursor.moveToNext()) {
		                		// The same four columns as in onCreate: 1, 2, 5 and 6.
		                		String Born =  cursor.getString(1);
		                		String CountryName = cursor.getString(2);
		                		String BattingStyle =  cursor.getString(5);
		                		String BowlingStyle = cursor.getString(6); 
		                		try{
		            				// Same fallback as in onCreate: if the lookup throws, the
		            				// value read from column 2 is shown instead.
		            				if(!ViewPagerStyle1Activity.hashcountry.get(CountryName).equals(null)){
		                			CountryName = ViewPagerStyle1Activity.hashcountry.get(CountryName).toString();
		            				}
		                		}catch (Exception e) {
		                			e.printStackTrace();
		            			}
		                		// The markup is identical to the page built in onCreate.
		                		html = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>"+
		                				"<html xmlns='http://www.w3.org/1999/xhtml'>"+
		                				"<head>"+
		                				"<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"+
		                				"<title>Untitled Document</title>"+

		                				"<link rel=stylesheet href='style.css'>"+
		                				"</head>"+
		                				"<body bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+
		                				"<div class='MainContainer' style='height:100%'>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast(){"+   
		                				  "  Android.showToast();"+
		                				" }"+
		                				"</script>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast1(){"+   
		                				  "  Android.showToast1();"+
		                				" }"+
		                				"</script>"+
		                				"<div class='data_table' style='height:100%'>"+
		                				"<table width='100%' border='0' cellspacing='0' cellpadding='5' class='text'>"+  
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Name</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+ViewPagerStyle1Activity.PlayerName+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Born</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+Born+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Teams Played For</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+CountryName+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Batting Style</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BattingStyle+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Bowling Style</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BowlingStyle+"</td></tr>"+
		                				"</table></div></div>"+
		                				"</body></html>";

		                	}
		                	stopManagingCursor(cursor);
		                	cursor.close();
		                	// The bridge is registered again under the same name before each load,
		                	// so the page loaded just below can reach it.
		                	WebView tabone;
		    				tabone = (WebView)findViewById(R.id.webView1);
		    				tabone.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		                	tabone.getSettings().setJavaScriptEnabled(true);
		                	tabone.loadDataWithBaseURL("file:///android_asset/CSS/", html.toString(), "text/html", "UTF-8","");
		                    break;
		                // Batting view: the five-column table for the four formats.
		                case R.id.button_two:
		                	// button_two's selected look uses the joinbtn drawable rather than a
		                	// segment drawable. The outer buttons go back to their white left and
		                	// right pieces.
		                	RadioButton buttononetwo = (RadioButton) findViewById(R.id.button_one);
		                	buttononetwo.setBackgroundResource(R.drawable.segment_radio_white_left);
		                	RadioButton buttontwotwo = (RadioButton) findViewById(R.id.button_two);
		                	buttontwotwo.setBackgroundResource(R.drawable.joinbtn);
		                	RadioButton buttonthreetwo = (RadioButton) findViewById(R.id.button_three);
		                	buttonthreetwo.setBackgroundResource(R.drawable.segment_radio_white_right);
		                	// The same row as the other tabs, re-read on each tap; the cursor is
		                	// released after the loop, in the same order as elsewhere.
		                	Cursor cursor2 = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_Player_TBL where PlayerName=?", new String[] { String.valueOf(ViewPagerStyle1Activity.PlayerName) });
		                	startManagingCursor(cursor2);
		                	while (cursor2.moveToNext()) {
		                		// Batting figures sit in four blocks of twelve columns, one block
		                		// per format, each in the same order: matches, innings, runs,
		                		// average, strike rate, rank, 100s, 50s, 4s, 6s, highest, not
		                		// outs. Tests start at 7, ODIs at 7+12=19, T20Is at 31 and IPL at
		                		// 43, so the last read is column 54.
		                		String BTestMatchPlayed =  cursor2.getString(7);
		                		String BTestInns = cursor2.getString(8); 
		                		String BTestRuns =  cursor2.getString(9);
		                		String BTestAvgScore = cursor2.getString(10);
		                		String BTestSR = cursor2.getString(11);
		                		String BTestRank = cursor2.getString(12);
		                		String BTestS100 = cursor2.getString(13);
		                		String BTestS50 = cursor2.getString(14); 
		                		String BTestS4 =  cursor2.getString(15);
		                		String BTestS6 = cursor2.getString(16);
		                		String BTestHighScore =  cursor2.getString(17);
		                		String BTestNotOut = cursor2.getString(18);
		                		String BODIMatchPlayed =  cursor2.getString(19);
		                		String BODIInns = cursor2.getString(20); 
		                		String BODIRuns =  cursor2.getString(21);
		                		String BODIAvgScore = cursor2.getString(22);
		                		String BODISR = cursor2.getString(23);
		                		String BODIRank = cursor2.getString(24);
		                		String BODIS100 = cursor2.getString(25);
		                		String BODIS50 = cursor2.getString(26); 
		                		String BODIS4 =  cursor2.getString(27);
		                		String BODIS6 = cursor2.getString(28);
		                		String BODIHighScore =  cursor2.getString(29);
		                		String BODINotOut = cursor2.getString(30);
		                		String BT20MatchPlayed =  cursor2.getString(31);
		                		String BT20Inns = cursor2.getString(32); 
		                		String BT20Runs =  cursor2.getString(33);
		                		String BT20AvgScore = cursor2.getString(34);
		                		String BT20SR = cursor2.getString(35);
		                		String BT20Rank = cursor2.getString(36);
		                		String BT20S100 = cursor2.getString(37);
		                		String BT20S50 = cursor2.getString(38); 
		                		String BT20S4 =  cursor2.getString(39);
		                		String BT20S6 = cursor2.getString(40);
		                		String BT20HighScore =  cursor2.getString(41);
		                		String BT20NotOut = cursor2.getString(42);	
		                		String BIPLMatchPlayed =  cursor2.getString(43);
		                		String BIPLInns = cursor2.getString(44); 
		                		String BIPLRuns =  cursor2.getString(45);
		                		String BIPLAvgScore =  cursor2.getString(46);
		                		String BIPLSR = cursor2.getString(47);
		                		String BIPLRank = cursor2.getString(48);
		                		String BIPLS100 = cursor2.getString(49);
		                		String BIPLS50 = cursor2.getString(50);
		                		String BIPLS4 = cursor2.getString(51);
		                		String BIPLS6 = cursor2.getString(52);
		                		String BIPLHighScore = cursor2.getString(53);
		                		String BIPLNotOut = cursor2.getString(54);
		                		// The table has a label column followed by Tests, ODIs, T20Is and
		                		// IPL. Rows follow display order, not column order: for Tests, NO
		                		// (column 18) comes after 50 (column 14), and 6s is printed before
		                		// 4s. A row of empty cells separates the rank row from the
		                		// milestone rows.
		                		html = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>"+
		                				"<html xmlns='http://www.w3.org/1999/xhtml'>"+
		                				"<head>"+
		                				"<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"+
		                				"<title>Untitled Document</title>"+

		                				"<link rel=stylesheet href='style.css'>"+
		                				"</head>"+
		                				"<body bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+
		                				"<div class='MainContainer' style='height:100%'>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast(){"+   
		                				  "  Android.showToast();"+
		                				" }"+
		                				"</script>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast1(){"+   
		                				  "  Android.showToast1();"+
		                				" }"+
		                				"</script>"+
		                				"<div class='data_table' style='height:100%'>"+
		                				"<table width='100%' border='0' cellspacing='0' cellpadding='5' class='text'>"+  
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Batting</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Tests</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>ODIs</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>T20Is</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>IPL</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Matches</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestMatchPlayed+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIMatchPlayed+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20MatchPlayed+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLMatchPlayed+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Innings</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestInns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIInns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20Inns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLInns+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Runs</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestRuns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIRuns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20Runs+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLRuns+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Avg</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestAvgScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIAvgScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20AvgScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLAvgScore+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>SR</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestSR+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODISR+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20SR+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLSR+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Rank</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestRank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIRank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20Rank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLRank+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td></tr>"+		                				
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>100</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestS100+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIS100+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20S100+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLS100+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>50</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestS50+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIS50+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20S50+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLS50+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>NO</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestNotOut+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODINotOut+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20NotOut+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLNotOut+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Highest</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestHighScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIHighScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20HighScore+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLHighScore+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>6s</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestS6+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIS6+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20S6+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLS6+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>4s</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BTestS4+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BODIS4+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BT20S4+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+BIPLS4+"</td></tr>"+		                	
		                				"</table></div></div>"+
		                				"</body></html>";

		                	}
		                	stopManagingCursor(cursor2);
		                	cursor2.close();
		                	WebView tabone2;
		    				tabone2 = (WebView)findViewById(R.id.webView1);
		    				tabone2.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		                	tabone2.getSettings().setJavaScriptEnabled(true); 
		                	// Loads the batting page into the same webView1, replacing whichever
		                	// tab was showing before.
		                	tabone2.loadDataWithBaseURL("file:///android_asset/CSS/", html.toString(), "text/html", "UTF-8","");
		                    break;
		                
		                // Bowling view: the same five-column layout, filled from the bowling
		                // column blocks.
		                case R.id.button_three:
		                	// Only button_three goes dark here, and button_two returns to its
		                	// white middle piece.
		                	RadioButton buttononethree = (RadioButton) findViewById(R.id.button_one);
		                	buttononethree.setBackgroundResource(R.drawable.segment_radio_white_left);
		                	RadioButton buttontwothree = (RadioButton) findViewById(R.id.button_two);
		                	buttontwothree.setBackgroundResource(R.drawable.segment_radio_white_middle);
		                	RadioButton buttonthreethree = (RadioButton) findViewById(R.id.button_three);
		                	buttonthreethree.setBackgroundResource(R.drawable.segment2_dark);
		                	Cursor cursor3 = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_Player_TBL where PlayerName=?", new String[] { String.valueOf(ViewPagerStyle1Activity.PlayerName) });
		                	startManagingCursor(cursor3);
		                	while (cursor3.moveToNext()) {
		                		// Bowling figures use four blocks of fifteen columns in one order:
		                		// matches, innings, balls, runs, wickets, economy, average, strike
		                		// rate, RPO, 4W, 5W, 10W, best bowling, catches, rank. Tests span
		                		// 55 to 69, ODIs 55+15=70 to 84, T20Is 85 to 99 and IPL 100 to
		                		// 114, and column 115 follows them. The row must therefore hold at
		                		// least 116 columns for these reads.
		                		String OTestMatches =  cursor3.getString(55);
		                		String OTestInnings = cursor3.getString(56); 
		                		String OTestBallsBowled =  cursor3.getString(57);
		                		String OTestRuns = cursor3.getString(58);
		                		String OTestWickets = cursor3.getString(59);
		                		String OTestEconomyRate = cursor3.getString(60);
		                		String OTestAverage = cursor3.getString(61); 
		                		String OTestStrikeRate = cursor3.getString(62);
		                		String OTestRPO =  cursor3.getString(63);
		                		String OTestFourWicket = cursor3.getString(64);
		                		String OTestFiveWicket =  cursor3.getString(65);
		                		String OTestTenWicket = cursor3.getString(66);
		                		String OTestBestBowling = cursor3.getString(67);
		                		String OTestCatches = cursor3.getString(68);
		                		String OTestRank =  cursor3.getString(69);
		                		String OODIMatches = cursor3.getString(70); 
		                		String OODIInnings =  cursor3.getString(71);
		                		String OODIBallsBowled =  cursor3.getString(72);
		                		String OODIRuns =  cursor3.getString(73);
		                		String OODIWickets = cursor3.getString(74);
		                		String OODIEconomyRate = cursor3.getString(75);
		                		String OODIAverage = cursor3.getString(76);
		                		String OODIStrikeRate = cursor3.getString(77); 
		                		String OODIRPO =  cursor3.getString(78);
		                		String OODIFourWicket =  cursor3.getString(79);
		                		String OODIFiveWicket = cursor3.getString(80);
		                		String OODITenWicket =  cursor3.getString(81);
		                		String OODIBestBowling =  cursor3.getString(82);
		                		String OODICatches = cursor3.getString(83);
		                		String OODIRank = cursor3.getString(84);
		                		String OT20Matches = cursor3.getString(85);
		                		String OT20Innings = cursor3.getString(86); 
		                		String OT20BallsBowled =  cursor3.getString(87);
		                		String OT20Runs = cursor3.getString(88);
		                		String OT20Wickets =  cursor3.getString(89);
		                		String OT20EconomyRate = cursor3.getString(90);
		                		String OT20Average = cursor3.getString(91);
		                		String OT20StrikeRate = cursor3.getString(92); 
		                		String OT20RPO =  cursor3.getString(93);
		                		String OT20FourWicket =  cursor3.getString(94);
		                		String OT20FiveWicket = cursor3.getString(95);
		                		String OT20TenWicket =  cursor3.getString(96);
		                		String OT20BestBowling =  cursor3.getString(97);
		                		String OT20Catches = cursor3.getString(98);
		                		String OT20Rank = cursor3.getString(99);
		                		String OIPLMatches = cursor3.getString(100);
		                		String OIPLInnings = cursor3.getString(101); 
		                		String OIPLBallsBowled =  cursor3.getString(102);
		                		String OIPLRuns = cursor3.getString(103);
		                		String OIPLWickets = cursor3.getString(104);
		                		String OIPLEconomyRate =  cursor3.getString(105);
		                		String OIPLAverage = cursor3.getString(106);
		                		String OIPLStrikeRate = cursor3.getString(107); 
		                		String OIPLRPO =  cursor3.getString(108);
		                		String OIPLFourWicket = cursor3.getString(109);
		                		String OIPLFiveWicket = cursor3.getString(110);
		                		String OIPLTenWicket =  cursor3.getString(111);
		                		String OIPLBestBowling =  cursor3.getString(112);
		                		String OIPLCatches = cursor3.getString(113);
		                		String OIPLRank = cursor3.getString(114);                		
		                		String OverallRank =  cursor3.getString(115);												
		                		// Rows are Matches, Innings, Balls, Runs, Wickets, ER, Avg, SR and
		                		// Rank, then an empty spacer row, then 4W, 5W, 10W, BB and
		                		// Catches. Catches is printed last, although column 68 comes
		                		// before the Tests rank column 69.
		                		html = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'>"+
		                				"<html xmlns='http://www.w3.org/1999/xhtml'>"+
		                				"<head>"+
		                				"<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />"+
		                				"<title>Untitled Document</title>"+

		                				"<link rel=stylesheet href='style.css'>"+
		                				"</head>"+
		                				"<body bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+
		                				"<div class='MainContainer' style='height:100%'>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast(){"+   
		                				  "  Android.showToast();"+
		                				" }"+
		                				"</script>"+
		                				"<script type=text/javascript>"+    
		                				  "  function showAndroidToast1(){"+   
		                				  "  Android.showToast1();"+
		                				" }"+
		                				"</script>"+
		                				"<div class='data_table' style='height:100%'>"+
		                				"<table width='100%' border='0' cellspacing='0' cellpadding='5' class='text'>"+  
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Bowling</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Tests</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>ODIs</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>T20Is</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>IPL</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Matches</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestMatches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIMatches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Matches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLMatches+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Innings</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestInnings+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIInnings+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Innings+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLInnings+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Balls</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestBallsBowled+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIBallsBowled+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20BallsBowled+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLBallsBowled+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Runs</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestRuns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIRuns+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Runs+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLRuns+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Wickets</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestWickets+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIWickets+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Wickets+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLWickets+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>ER</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestEconomyRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIEconomyRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20EconomyRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLEconomyRate+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Avg</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestAverage+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIAverage+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Average+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLAverage+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>SR</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestStrikeRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIStrikeRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20StrikeRate+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLStrikeRate+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Rank</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestRank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIRank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Rank+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLRank+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'></td></tr>"+		                				
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>4W</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestFourWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIFourWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20FourWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLFourWicket+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>5W</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestFiveWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIFiveWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20FiveWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLFiveWicket+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>10W</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestTenWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODITenWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20TenWicket+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLTenWicket+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>BB</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestBestBowling+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODIBestBowling+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20BestBowling+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLBestBowling+"</td></tr>"+
		                				"<tr><td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>Catches</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OTestCatches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OODICatches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OT20Catches+"</td>"+
		                				"<td align='center' bgcolor='#19521B' style='border-bottom:1px solid #18421A'>"+OIPLCatches+"</td></tr>"+
		                				"</table></div></div>"+
		                				"</body></html>";

		                	}
		                	// The cursor is released before the page loads, in the same order as
		                	// in the other cases.
		                	stopManagingCursor(cursor3);
		                	cursor3.close();
		                	WebView tabone3;
		    				tabone3 = (WebView)findViewById(R.id.webView1);
		    				tabone3.addJavascriptInterface(new JavaScriptInterface(this), "Android");
		                	tabone3.getSettings().setJavaScriptEnabled(true);
		                	// Replaces the WebView content with the bowling page. Switching to
		                	// another tab later rebuilds that tab's page from a fresh query
		                	// instead of restoring anything saved here.
		                	tabone3.loadDataWithBaseURL("file:///android_asset/CSS/", html.toString(), "text/html", "UTF-8","");
		                    break;
		            }
		        }
		}
}
