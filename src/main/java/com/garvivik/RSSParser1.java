/*
 * Parses a live-scorecard XML feed with SAX, then copies the results into local database tables
 * for one match. While parsing, startElement turns each B, O, F and S element's attributes into an
 * RSSItem and adds it to one of four lists, and an MS element can raise a toast with the match
 * result. After parsing, each readList method clears rows from one table and inserts one row per
 * collected item, flattening the item through toString() split on '~'. The match id is read from
 * preferences once, and the static dbAdapter and the LayoutTwo flag are shared with other classes.
 */
package com.garvivik;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import com.quavania.samples.rssreader.data.RSSItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RSSParser1 extends DefaultHandler {

	
	/**
	 * Holds the item for the element being read; every branch in startElement sets it back to null
	 * after adding it to a list, so nothing carries over between elements.
	 */
	private RSSItem currentitem = null;
	private ArrayList<RSSItem> itemarray = null;
	private static final String TAG_ITEM = "ROOT";
	
	private int currentindex= -1;
	private boolean isParsing = false;
	private StringBuilder builder = new StringBuilder();
	/**
	 * Read once in the constructor from the SGoPlay preferences, 0 when MatchID is absent; every
	 * match-filtered delete and every insert uses this value, so a later change to the preference
	 * needs a new parser.
	 */
	int matchid = 0;
	String ID="";
	/**
	 * Rows collected per element: batsmanItems from B, bowlerItems from O, fallOfWicketItems from
	 * F, extraRunsItems from S; readListM reads matchItems.
	 */
	ArrayList<RSSItem> matchItems;
    ArrayList<RSSItem> batsmanItems;
    ArrayList<RSSItem> bowlerItems;
    ArrayList<RSSItem> fallOfWicketItems;
    ArrayList<RSSItem> extraRunsItems;
    SharedPreferences settings;
    Context context;
    
	/**
	 * Static and shared: readListM, readListO and readListF assign it from
	 * DBAdapter.getDBAdapterInstance, while readListB and readListS use whatever value it already
	 * holds.
	 */
	public static DBAdapter dbAdapter = null;
	ContentValues ConfigValues; 
    
	public RSSParser1(Context context,ArrayList<RSSItem> itemarray)
	{
		
		this.context = context;
		this.itemarray = itemarray;
		matchItems = new ArrayList<RSSItem>();
        batsmanItems = new ArrayList<RSSItem>();
        bowlerItems = new ArrayList<RSSItem>();
        fallOfWicketItems = new ArrayList<RSSItem>();
        extraRunsItems = new ArrayList<RSSItem>();
		settings = context.getSharedPreferences("SGoPlay",0 );
		matchid = settings.getInt("MatchID", 0);
		
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Character data is appended only while isParsing is true and currentindex is not -1; the
		// score values in this parser come from attributes instead.
		if (isParsing) {
			
				if (-1 != currentindex) {
					
					if (null != builder) {
						
						builder.append(ch, start, length);
						 
						
					}
				}
			}
		}
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Elements are matched on localName, ignoring case.
		if (localName.equalsIgnoreCase("MS")){

			try{
			// SAX getValue returns null for a missing MatchStatus, so equals throws
			// NullPointerException; the catch prints it and parsing continues.
			if(attributes.getValue("MatchStatus").equals("Match Ended")){
	           
				// Shown only when MatchStatus is exactly "Match Ended", with case counted.
				Toast.makeText(context, attributes.getValue("MatchResult"), Toast.LENGTH_LONG).show();
			}

			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		
		// The seven attributes go into the item in a fixed setter order, and readListB reads them
		// back by position, PlayerId at index 0 through TeamCode at index 6; changing the order
		// here means changing those indexes.
		if(localName.equalsIgnoreCase("B")){
			currentitem = new  RSSItem();
			currentitem.setDaynight(attributes.getValue("PlayerId"));
			currentitem.setGmt_offset(attributes.getValue("Runs"));
			currentitem.setTeamId(attributes.getValue("BallsPlayed"));
			currentitem.setGroup(attributes.getValue("Fours"));
			currentitem.setLive(attributes.getValue("Sixes"));
			currentitem.setMatchPlayed(attributes.getValue("Comments"));
			currentitem.setInns(attributes.getValue("TeamCode"));
			batsmanItems.add(currentitem);
			currentitem = null;
		}
		
		// Eight bowling attributes, read back by readListO as indexes 0 (PlayerId) to 7
		// (TeamCode).
		if(localName.equalsIgnoreCase("O")){
			currentitem = new  RSSItem();
			currentitem.setDaynight(attributes.getValue("PlayerId"));
			currentitem.setGmt_offset(attributes.getValue("BOver"));
			currentitem.setTeamId(attributes.getValue("MOver"));
			currentitem.setGroup(attributes.getValue("Runs"));
			currentitem.setLive(attributes.getValue("Wickets"));
			currentitem.setMatchPlayed(attributes.getValue("WideBall"));
			currentitem.setInns(attributes.getValue("NoBall"));
			currentitem.setNoPlayed(attributes.getValue("TeamCode"));
			bowlerItems.add(currentitem);
			currentitem = null;
		}
		// Four attributes, matched to indexes 0 to 3 in readListF.
		if(localName.equalsIgnoreCase("F")){
			currentitem = new  RSSItem();
			currentitem.setDaynight(attributes.getValue("PlayerId"));
			currentitem.setGmt_offset(attributes.getValue("Runs"));
			currentitem.setTeamId(attributes.getValue("AtOver"));
			currentitem.setGroup(attributes.getValue("TeamCode"));
			fallOfWicketItems.add(currentitem);
			currentitem = null;
		}
		
		// Eleven attributes; readListS needs all eleven pieces, indexes 0 (Byes) to 10 (TeamCode).
		if(localName.equalsIgnoreCase("S")){
			currentitem = new  RSSItem();
			currentitem.setDaynight(attributes.getValue("Byes"));
			currentitem.setGmt_offset(attributes.getValue("Legbyes"));
			currentitem.setTeamId(attributes.getValue("TotalWides"));
			currentitem.setGroup(attributes.getValue("TotalNoballs"));
			currentitem.setLive(attributes.getValue("Penalty"));
			currentitem.setMatchPlayed(attributes.getValue("TotalScore"));
			currentitem.setInns(attributes.getValue("Wickets"));
			currentitem.setNoPlayed(attributes.getValue("Overs"));
			currentitem.setRunns(attributes.getValue("Bowlersused"));
			currentitem.setHighScore(attributes.getValue("Runrate"));
			currentitem.setAvgScore(attributes.getValue("TeamCode"));
			extraRunsItems.add(currentitem);
			currentitem = null;
		}
		
	}
	
	
	/**
	 * No closing step is needed because each item is complete as soon as its start tag is read.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
	}
	



	public void readListM(){
	
		
		dbAdapter=DBAdapter.getDBAdapterInstance(context);
		if(!dbAdapter.getReadableDatabase().isOpen()){
			dbAdapter.openDataBase();
		}
		// One ContentValues is reused for every item; each pass puts the same keys again, so no
		// value from the previous item is left.
		ContentValues ConfigValues = new ContentValues();
		
		
	    // For each item, a delete with no MatchId filter is sent through selectRecordsFromDB and
	    // its cursor closed, then the first three pieces plus matchid as ID are inserted.
	    for (Iterator<RSSItem> it = matchItems.iterator(); it.hasNext();) {
	      
        	 Cursor cursorr = dbAdapter.selectRecordsFromDB("DELETE FROM El_MATCHSCOREDATA_TBL ", null);
     		 cursorr.close();
	        RSSItem rssItem = it.next();
	       
	        String tmsg=rssItem.toString();
	        String  Marr[]=tmsg.split("~");
	        ConfigValues.put("MatchStatus",Marr[0]);
	        ConfigValues.put("TeamACode",Marr[1]);
	        ConfigValues.put("TeamBCode",Marr[2]);
	        ConfigValues.put("ID", matchid);
	
	        if(!dbAdapter.getReadableDatabase().isOpen()){
	    		dbAdapter.openDataBase();
	    	}
	        dbAdapter.insertRecordsInDB("El_MATCHSCOREDATA_TBL", null, ConfigValues);
	      }
	    
	  }
	
	public void readListB(){
		
		  // Requires dbAdapter to be assigned already; it is fetched again only when the database
		  // is closed, so a null adapter here throws NullPointerException.
		  if(!dbAdapter.getReadableDatabase().isOpen()){
				dbAdapter = DBAdapter.getDBAdapterInstance(context);
				dbAdapter.openDataBase();
				}
		  
		  // Deleting this match's rows first means running the method twice on the same feed
		  // leaves one set of rows; with matchid 7 the statement ends in "MatchId=7".
		  Cursor cursorr = dbAdapter.selectRecordsFromDB("DELETE FROM EL_BATSCORECARD_TBL where MatchId="+matchid, null);
		  cursorr.close();
		   ContentValues ConfigValues = new ContentValues();
			
		    for (Iterator<RSSItem> it = batsmanItems.iterator(); it.hasNext();) {
		      
	        	
		        RSSItem rssItem = it.next();
		       
		        String tmsg=rssItem.toString();
		        // split drops trailing empty strings, so an item whose last pieces are empty
		        // yields a shorter array and the indexed reads below throw
		        // ArrayIndexOutOfBoundsException.
		        String Rarr [] =tmsg.split("~");
		       
		        ConfigValues.put("PlayerId",Rarr[0]);
		        ConfigValues.put("Runs",Rarr[1]);
		        ConfigValues.put("BallsPlayed",Rarr[2]);
		        ConfigValues.put("Fours",Rarr[3]);
		        ConfigValues.put("Sixes",Rarr[4]);
		        ConfigValues.put("Comments",Rarr[5]);
		        ConfigValues.put("TeamCode",Rarr[6]);
		        ConfigValues.put("MatchId", matchid);
		    
		        // The open check is repeated before every insert, reopening the database if it was
		        // closed during the loop.
		        if(!dbAdapter.getReadableDatabase().isOpen()){
		    		dbAdapter.openDataBase();
		    	}
		        dbAdapter.insertRecordsInDB("EL_BATSCORECARD_TBL", null, ConfigValues);
	      }
		
	}
	
	public void readListO(){
		Iterator<RSSItem> it2 = bowlerItems.iterator();
		dbAdapter=DBAdapter.getDBAdapterInstance(context);
	       Cursor cursorr;
	       if(!dbAdapter.getReadableDatabase().isOpen()){
				dbAdapter.openDataBase();
			}
	          cursorr = dbAdapter.selectRecordsFromDB("DELETE FROM EL_BOWLINGSC_TBL where MatchId="+matchid, null);
	           cursorr.close();
	        ContentValues ConfigValues = new ContentValues();
	        
		    while (it2.hasNext()) {
		    	RSSItem rssItem2 = it2.next();
		    	
		        String tmsg2=rssItem2.toString();
		        String Tarr[] = tmsg2.split("~");
		        
		        ConfigValues.put("PlayerId",Tarr[0]);
		        ConfigValues.put("BOver",Tarr[1]);
		        ConfigValues.put("MOver",Tarr[2]);
		        ConfigValues.put("Runs",Tarr[3]);
		        ConfigValues.put("Wickets",Tarr[4]);
		        ConfigValues.put("WideBall",Tarr[5]);
		        ConfigValues.put("NoBall",Tarr[6]);
		        ConfigValues.put("TeamCode",Tarr[7]);
		        ConfigValues.put("MatchId", matchid);
		       
		        if(!dbAdapter.getReadableDatabase().isOpen()){
		    		dbAdapter.openDataBase();
		    	}
		        dbAdapter.insertRecordsInDB("EL_BOWLINGSC_TBL", null, ConfigValues);
		      }
		    // readListF also clears this flag; only readListS sets it back to true, after its
		    // inserts.
		    LayoutTwo.LayouttwoScoreCardStandingscreenflag=false;
	}

	public void readListF(){
		
		 Iterator<RSSItem> itt = fallOfWicketItems.iterator();
		
		
	       dbAdapter=DBAdapter.getDBAdapterInstance(context);
	    
	      
				 if(!dbAdapter.getReadableDatabase().isOpen()){
		      			dbAdapter.openDataBase();
		      		}
	       Cursor cursorr = dbAdapter.selectRecordsFromDB("DELETE FROM EL_FALLWICKET_TBL where MatchId="+matchid, null);
	       cursorr.close();
		      ContentValues ConfigValues = new ContentValues();
			
			
		    while (itt.hasNext()) {
		    	
		        RSSItem rssItem = itt.next();
		       
		        String tmsg=rssItem.toString();
		        String[] Parr = tmsg.split("~");
		        
		        ConfigValues.put("PlayerId",Parr[0]);
		        ConfigValues.put("Runs",Parr[1]);
		        ConfigValues.put("AtOver",Parr[2]);
		        ConfigValues.put("TeamCode",Parr[3]);
		        ConfigValues.put("MatchId", matchid);
		       
		        if(!dbAdapter.getReadableDatabase().isOpen()){
		    		dbAdapter.openDataBase();
		    	}
		        dbAdapter.insertRecordsInDB("EL_FALLWICKET_TBL", null, ConfigValues);
		      }
		    LayoutTwo.LayouttwoScoreCardStandingscreenflag=false;

	}
	
	
	public void readListS(){
		// Cleared first so the flag reads true only once every extras row below has been inserted.
		LayoutTwo.LayouttwoScoreCardStandingscreenflag=false;
	    Iterator<RSSItem> it = extraRunsItems.iterator();
	     
	     
	      if(!dbAdapter.getReadableDatabase().isOpen()){
	      	dbAdapter.openDataBase();
	      	}
	      Cursor cursorr = dbAdapter.selectRecordsFromDB("DELETE FROM EL_EXTRARUNNS_TBL where MatchId="+matchid, null);
	      cursorr.close();
	    	ContentValues ConfigValues = new ContentValues();
			
			
		    while (it.hasNext()) {
		      
		        RSSItem rssItem = it.next();
		       
		        String tmsg=rssItem.toString();
		        String Marr[]=tmsg.split("~");
		       
		        ConfigValues.put("Byes",Marr[0]);
		        ConfigValues.put("Legbyes",Marr[1]);
		        ConfigValues.put("TotalWides",Marr[2]);
		        ConfigValues.put("TotalNoballs",Marr[3]);
		        ConfigValues.put("Penalty",Marr[4]);
		        ConfigValues.put("TotalScore",Marr[5]);
		        ConfigValues.put("Wickets",Marr[6]);
		        ConfigValues.put("Overs",Marr[7]);
		        ConfigValues.put("Bowlersused", Marr[8]);
		        ConfigValues.put("Runrate", Marr[9]);
		        ConfigValues.put("TeamCode", Marr[10] );
		        
		        ConfigValues.put("MatchId", matchid);
		       
		        if(!dbAdapter.getReadableDatabase().isOpen()){
		    		dbAdapter.openDataBase();
		    	}
		        dbAdapter.insertRecordsInDB("EL_EXTRARUNNS_TBL", null, ConfigValues);
		      }
		    LayoutTwo.LayouttwoScoreCardStandingscreenflag=true;
	}
}
