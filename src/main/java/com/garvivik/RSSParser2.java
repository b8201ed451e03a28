/*
 * Collects league data from a SAX parse and writes it into the local database and shared
 * preferences. While parsing, startElement turns each recognized element's attributes into an
 * RSSItem and appends it to one of nine lists chosen by element name; element text is not stored
 * in any item. After the parse, a caller runs the readList methods, each of which walks one list,
 * splits each item's string form on "~" and reads fields by position, then deletes, inserts or
 * updates rows through DBAdapter. The methods share the static dbAdapter, the "SGoPlay"
 * preferences and static flags on other screens, so they only see data once the parse has filled
 * the lists.
 */
package com.garvivik;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.quavania.samples.rssreader.data.RSSItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RSSParser2 extends DefaultHandler {

	private static final String TAG_ITEM = "ROOT";
	private RSSItem currentitem = null;
	private ArrayList<RSSItem> itemarray = null;
	/**
	 * One list per element kind, filled by startElement and read by the readList method for that
	 * kind: CurrRank goes to currrank, LMS to lmg, LI to li, LR to lr and L to l. Each list only
	 * grows during a parse, so running a second parse with this same instance keeps the earlier
	 * items too.
	 */
	ArrayList<RSSItem> c, g, mb, ms, lmg, li, lr, l, currrank;
	private int currentindex = -1;
	private boolean isParsing = false;
	private StringBuilder builder = new StringBuilder();
	/**
	 * Static, so every instance of this class shares one adapter reference; several readList
	 * methods replace it with a fresh instance before use.
	 */
	public static DBAdapter dbAdapter = null;
	ContentValues ConfigValues;
	/**
	 * Holds the "SGoPlay" preferences; LeagueID is read from it to pick which rows to delete, and
	 * ContentId, AndriodVer and MessageLeagueId are written back to it.
	 */
	SharedPreferences settings;
	Context context;
	/**
	 * Scratch values set while walking the lists; in readListLRR, UserId holds a row ID read back
	 * from the database rather than a user value.
	 */
	String MessageLeagueIdd = "", UserId, ID, LegueId, LeagueInvitId;

	/**
	 * Gets the adapter and preferences from the given context and creates every list empty, so
	 * each readList method can iterate even if the parse found no matching elements.
	 */
	public RSSParser2(Context context, ArrayList<RSSItem> itemarray) {
		dbAdapter = DBAdapter.getDBAdapterInstance(context);
		settings = context.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		this.itemarray = itemarray;
		g = new ArrayList<RSSItem>(); // Standing array
		c = new ArrayList<RSSItem>(); // Content Array
		mb = new ArrayList<RSSItem>(); // Members Array
		ms = new ArrayList<RSSItem>(); // Message Array
		currrank = new ArrayList<RSSItem>();
		lmg = new ArrayList<RSSItem>(); // Match status array
		li = new ArrayList<RSSItem>();
		lr = new ArrayList<RSSItem>();
		l = new ArrayList<RSSItem>();
	}

	/**
	 * Text is buffered only while isParsing is true, currentindex is not -1 and builder exists.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		if (isParsing) {
			if (-1 != currentindex && null != builder)
				builder.append(ch, start, length);
		}
	}

	/**
	 * Matching uses equalsIgnoreCase on the whole local name, so "L", "LI", "LR" and "LMS" never
	 * match one another and the order of the branches does not change the result. Each matching
	 * element yields exactly one item built only from its attributes, and any other element is
	 * ignored. SAX Attributes.getValue returns null for an attribute that is absent, so that field
	 * of the item is set to null.
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String local, Attributes attributes) throws SAXException {
		super.startElement(namespaceURI, localName, local, attributes);

		if (localName.equalsIgnoreCase("MSG")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("MessageLeagueId"));
			currentitem.setGmt_offset(attributes.getValue("Message"));
			currentitem.setTeamId(attributes.getValue("MessageBy"));
			currentitem.setGroup(attributes.getValue("LeagueId"));
			currentitem.setLive(attributes.getValue("UserId"));
			currentitem.setMatchPlayed(attributes.getValue("MessageRecOn"));
			ms.add(currentitem);
			// currentitem is cleared right after the add, so no state carries from one element
			// into the next.
			currentitem = null;
			 }
		else if (localName.equalsIgnoreCase("CurrRank")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("Rank"));
			currrank.add(currentitem);
			currentitem = null;
		}
			
		else if (localName.equalsIgnoreCase("LR")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("UserId"));
			currentitem.setGmt_offset(attributes.getValue("LeagueId"));
			currentitem.setTeamId(attributes.getValue("RuleId"));
			currentitem.setGroup(attributes.getValue("Score"));
			lr.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("L")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("LeagueId"));
			currentitem.setGmt_offset(attributes.getValue("LeagueName"));
			currentitem.setTeamId(attributes.getValue("UserId"));
			currentitem.setGroup(attributes.getValue("CreatedByUser"));
			currentitem.setLive(attributes.getValue("LeagueStatus"));
			l.add(currentitem);
			currentitem = null;
		} else if (localName.equalsIgnoreCase("LI")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("LeagueInvitId"));
			currentitem.setGmt_offset(attributes.getValue("UserName"));
			currentitem.setTeamId(attributes.getValue("IsActive"));
			li.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("LMS")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("MatchStatus"));
			lmg.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("MB")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("LeagueId"));
			currentitem.setGmt_offset(attributes.getValue("UserName"));
			mb.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("G")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("UserName"));
			currentitem.setGmt_offset(attributes.getValue("Score"));
			currentitem.setTeamId(attributes.getValue("Ranking"));
			currentitem.setGroup(attributes.getValue("Gap"));
			currentitem.setLive(attributes.getValue("LeagueId"));
			currentitem.setMatchPlayed(attributes.getValue("UserId"));
			g.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("C")) {
			currentitem = new RSSItem();
			currentitem.setDaynight(attributes.getValue("ContentId"));
			currentitem.setGmt_offset(attributes.getValue("Contents"));
			currentitem.setTeamId(attributes.getValue("AndriodVer"));
			c.add(currentitem);
			currentitem = null;
		}

	}

	/**
	 * Adds nothing to the default handler; every item is already complete when its start tag is
	 * read.
	 */
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
	}

	/**
	 * Replaces the stored members of the current league with the parsed MB items: first a delete
	 * keyed on the LeagueID preference, which falls back to 0 when unset, then one insert per
	 * item, and finally the member-list dialog is dismissed.
	 */
	public void readListMB() {

		dbAdapter = DBAdapter.getDBAdapterInstance(context);
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}
		// Deleting current league members from database
		Cursor cursorr = ViewPagerStyle1Activity.dbAdapter
				.selectRecordsFromDB("DELETE FROM EL_MEMBERS_TBL where LeagueId="
						+ settings.getInt("LeagueID", 0), null);
		// The cursor serves only for logging its count and is closed straight away.
		System.out.println("DELETE" + cursorr.getCount());
		cursorr.close(); // Close cursor
		
		// Now Inserting New League Members to database
		Iterator<RSSItem> ittt = mb.iterator();
		while (ittt.hasNext()) {
			// Index 0 is taken as LeagueId and index 1 as UserName, the same order in which
			// startElement set the MB fields.
			String MBarr[] = ittt.next().toString().split("~");
				if (MBarr[0] != null) {
					// Declare Content value instance for inserting record to database
					ContentValues ConfigValues = new ContentValues();
					// pass values to insert
					ConfigValues.put("LeagueId", MBarr[0]);
					ConfigValues.put("UserName", MBarr[1]);
					// check if database pointer is open
					if (!dbAdapter.getReadableDatabase().isOpen()) {
						dbAdapter.openDataBase();
					}
					dbAdapter.insertRecordsInDB("EL_MEMBERS_TBL", null,
							ConfigValues);
				}
		}	

		// If LeagueDetail's dialog is null, the LayoutSetup dialog is dismissed instead; any
		// exception from dismissing, including a null dialog, is caught and printed so the
		// database work already done stands.
		try {
			// Closing member list dialogbox when updating finish
			if (LeagueDetail.dialogedidtleague == null) {
				LayoutSetup.dialogedidtleague.dismiss();
			} else
				LeagueDetail.dialogedidtleague.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds parsed messages that are not yet stored, using the message ID at index 0 as the key, so
	 * running it twice on the same feed inserts nothing the second time. Each new row is written
	 * with NewFlag "N".
	 */
	public void readListMS() {
		dbAdapter = DBAdapter.getDBAdapterInstance(context);
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter.openDataBase();
		}

		// Paramaters for content values
		ContentValues ConfigValues = new ContentValues();
		Iterator<RSSItem> it = ms.iterator();
		while (it.hasNext()) {
			String MSarr[] = it.next().toString().split("~");
			String checksql = "SELECT ID From EL_MESSAGE_TBL Where ID=?";
			// Query to check if record exist
			Cursor cursorchk = dbAdapter.selectRecordsFromDB(checksql, new String[] { MSarr[0] });

			if (cursorchk.getCount() == 0 && MSarr[0] != null) {
				// If value not exist insert that value to database
				// pass values to insert
				ConfigValues.put("ID", MSarr[0]);
				ConfigValues.put("Message", MSarr[1]);
				ConfigValues.put("MessageBy", MSarr[2]);
				ConfigValues.put("LeagueId", MSarr[3]);
				ConfigValues.put("UserId", MSarr[4]);
				ConfigValues.put("MessageRecOn", MSarr[5]);
				ConfigValues.put("NewFlag", "N");
				
				// check if database pointer is open
				if (!dbAdapter.getReadableDatabase().isOpen())
					dbAdapter.openDataBase();
				dbAdapter.insertRecordsInDB("EL_MESSAGE_TBL", // Name of table
						null, ConfigValues); // Values to insert
				// The MessageLeagueId preference is only written when the last item in the list
				// was newly inserted. For IDs 5, 6, 7 with 7 new it becomes 7; if 7 already
				// existed the preference stays unchanged even when 5 or 6 were inserted.
				if (!it.hasNext()) {
					try {
						SharedPreferences.Editor editor = settings.edit();
						editor.putInt("MessageLeagueId",
								Integer.parseInt(MSarr[0]));
						editor.commit(); // Save changes
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			cursorchk.close(); /* Close cursor */
		}
	}

	/**
	 * Each pass overwrites the same static field, so only the last CurrRank item counts: ranks 3
	 * then 1 leave "1".
	 */
	public void readListRank() {
		Iterator<RSSItem> curr = currrank.iterator();
		while (curr.hasNext()) {
			String Rankarr[] = curr.next().toString().split("~");
			LayoutTwo.Toastforrankedmoved = Rankarr[0];
			
		}		
	}	
	
	/**
	 * Rebuilds the past-match standing for one match in the league from the LeagueID preference:
	 * deletes those rows, then inserts one row per G item stamped with the phone's current time.
	 * LayoutOne.pastdata stays false from the start until every insert is done.
	 */
	public void readListPastMatch(int matchid) {
		int leagueid = settings.getInt("LeagueID", 0);

		LayoutOne.pastdata = false;
		ViewPagerStyle1Activity.dbAdapter = ViewPagerStyle1Activity.dbAdapter
				.getDBAdapterInstance(context);
		if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase().isOpen()) {
			ViewPagerStyle1Activity.dbAdapter.openDataBase();
		}

		// Deleting pastmatch standing from database for particular league
		Cursor cursorr = ViewPagerStyle1Activity.dbAdapter
				.selectRecordsFromDB(
						"DELETE FROM El_PastMatchStanding_TBL where MatchId='"
								+ matchid + "'and LeagueId ='" + leagueid + "'",
						null);
		System.out.println("DELETE" + cursorr.getCount());
		cursorr.close(); // Close cursor

		// Paramaters for content values
		ContentValues ConfigValues = new ContentValues();

		Iterator<RSSItem> it = g.iterator();
		while (it.hasNext()) {
			String Garr[] = it.next().toString().split("~");
			// Getting Current date and time from phone for saving into database for future use
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");
			Date date = new Date();
			// End Getting Current date and time from phone for insert into database

			ConfigValues.put("UserName", Garr[0]);
			ConfigValues.put("Score", Garr[1]);
			ConfigValues.put("Ranking", Garr[2]);
			ConfigValues.put("Gap", Garr[3]);
			ConfigValues.put("MatchId", matchid);
			// LeagueId in each row comes from the feed item, not from the preference used in the
			// delete above.
			ConfigValues.put("LeagueId", Garr[4]);
			ConfigValues.put("UserId", Garr[5]);
			ConfigValues.put("DateTime", dateFormat.format(date));
			if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase()
					.isOpen()) {
				ViewPagerStyle1Activity.dbAdapter.openDataBase();
			}
			// Now inserting new record to databse
			ViewPagerStyle1Activity.dbAdapter.insertRecordsInDB(
					"El_PastMatchStanding_TBL", // Name of table to insert
					null, ConfigValues); // Values
			// End insert new record to databse
		}
		LayoutOne.pastdata = true;
	}

	/**
	 * Writes the G items to one of two tables depending on the static
	 * WebServiceFetchLeagueStanding flag. When it is set, the league standing for the LeagueID
	 * preference is replaced and the method returns early; otherwise the standing for the given
	 * match and league is replaced. Each path clears its screen flags before the work and sets
	 * them again afterwards.
	 */
	public void readListG(int matchid) 
	{
		
		// Read once up front so both paths delete with the same league ID; it is 0 when the
		// preference was never saved.
		int leagueid = settings.getInt("LeagueID", 0);
		
		if(WebServiceFetchLeagueStanding.WebServiceFetchLeagueStanding)
		{
			// Cleared while the league standing table is being rewritten and set back to true at
			// the end of this path.
			Layoutfour.leaguestandinguploadingflag=false;
			if(!ViewPagerStyle1Activity.dbAdapter.equals(null))
			{
				ViewPagerStyle1Activity.dbAdapter = DBAdapter.getDBAdapterInstance(context);
			}
			if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase().isOpen()) {
				ViewPagerStyle1Activity.dbAdapter = DBAdapter.getDBAdapterInstance(context);
				ViewPagerStyle1Activity.dbAdapter.openDataBase();
			}
			// Deleting current league standing from database
			Cursor cursorr = ViewPagerStyle1Activity.dbAdapter
					.selectRecordsFromDB("DELETE FROM ELLEAGUESTANDING_TBL where LeagueId="
							+ leagueid, null);
			System.out.println("DELETE League Standing" + cursorr.getCount());
			cursorr.close(); // Close cursor
			
			// Paramaters for content values
			ContentValues ConfigValues = new ContentValues();

			Iterator<RSSItem> it = g.iterator();
			while (it.hasNext()) {
				// Fields are read by position: 0 UserName, 1 Score, 2 Ranking, 3 Gap, 4 LeagueId,
				// 5 UserId, in the order startElement set them for G.
				String Garr[] = it.next().toString().split("~");
				// Getting Current date and time from phone for saving into database for future use
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				Date date = new Date();
				// End Getting Current date and time from phone for insert into database
				ConfigValues.put("UserName", Garr[0]);
				ConfigValues.put("Score", Garr[1]);
				ConfigValues.put("Ranking", Garr[2]);
				ConfigValues.put("Gap", Garr[3]);
				ConfigValues.put("LeagueId", Garr[4]);
				ConfigValues.put("UserId", Garr[5]);
				ConfigValues.put("DateTime", dateFormat.format(date));
				if(!ViewPagerStyle1Activity.dbAdapter.equals(null))
				{
					ViewPagerStyle1Activity.dbAdapter = DBAdapter.getDBAdapterInstance(context);
				}
				// insert new records to databse
				ViewPagerStyle1Activity.dbAdapter.insertRecordsInDB(
						"ELLEAGUESTANDING_TBL", // Name of table to insert
						null, ConfigValues); // Values
				// End insert new records to databse
			}
			Layoutfour.leaguestandinguploadingflag=true;
			// Returns here so the match-standing path below does not also run for the same data.
			return;
		}
		
		
		// Both flags stay false until the last match-standing row has been inserted.
		LayoutOne.pastdata = false;
		LayoutTwo.LayouttwoMatchStandingscreenflag = false;
	
		ViewPagerStyle1Activity.dbAdapter = DBAdapter.getDBAdapterInstance(context);
		if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase().isOpen()) {
			ViewPagerStyle1Activity.dbAdapter.openDataBase();
		}
		// Deleting match standing for this match and league
		String tempdelquery = "DELETE FROM EL_MATCHSTANDING_TBL where MatchId='"
				+ matchid
				+ "'and LeagueId ='"
				+ leagueid
				+ "'";
		Cursor cursorr = (ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB(tempdelquery,
				null));
		System.out.println("DELETE" + cursorr.getCount());
		cursorr.close();
		
		// Paramaters for content values
		ContentValues ConfigValues = new ContentValues();

		Iterator<RSSItem> it = g.iterator();

		while (it.hasNext()) {
			String Garr[] = it.next().toString().split("~");
			// Getting Current date and time from phone for saving into database for future use
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");
			Date date = new Date();
			// End Getting Current date and time from phone for insert into database
			
			ConfigValues.put("UserName", Garr[0]);
			ConfigValues.put("Score", Garr[1]);
			ConfigValues.put("Ranking", Garr[2]);
			ConfigValues.put("Gap", Garr[3]);
			// MatchId comes from the argument, so all rows from one call share it, whatever the
			// feed holds.
			ConfigValues.put("MatchId", matchid);
			ConfigValues.put("LeagueId", Garr[4]);
			ConfigValues.put("UserId", Garr[5]);
			ConfigValues.put("DateTime", dateFormat.format(date));
			if (!ViewPagerStyle1Activity.dbAdapter.getReadableDatabase().isOpen()) {
				ViewPagerStyle1Activity.dbAdapter.openDataBase();
			}
			// insert new records to databse
			ViewPagerStyle1Activity.dbAdapter.insertRecordsInDB(
					"EL_MATCHSTANDING_TBL", // Name of table to insert
					null, ConfigValues); // Values
			// End insert new records to databse
		}
			LayoutOne.pastdata = true;
			LayoutTwo.LayouttwoMatchStandingscreenflag = true;
	}

	/**
	 * Replaces all stored content with the parsed C items, then records each item's ContentId and
	 * AndriodVer in preferences; because this runs per item, the last item's values are the ones
	 * left.
	 */
	public void readListC() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(context);
			dbAdapter.openDataBase();
		}
		// Deleting all content from database
		String query = "DELETE FROM EL_Content_TBL ";
		// Unlike the member and standing deletes, this one has no WHERE clause, so every content
		// row goes, even when the feed had no C items.
		Cursor cursorr = dbAdapter.selectRecordsFromDB(query, null);
		System.out.println("DELETE==content from webservice===" + cursorr.getCount());
		cursorr.close();

		// Paramaters for content values
		ContentValues ConfigValues = new ContentValues();

		Iterator<RSSItem> it = c.iterator();

		while (it.hasNext()) {
			String Carr[] = it.next().toString().split("~");
			ConfigValues.put("ContentId", Carr[0]);
			ConfigValues.put("Contents", Carr[1]);
			dbAdapter.insertRecordsInDB("EL_Content_TBL", null, ConfigValues);
			// A non-numeric ContentId or a missing third field throws here and is caught; the
			// content row was already inserted before this block.
			try {
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("ContentId", Integer.parseInt(Carr[0]));
				editor.putString("AndriodVer", Carr[2].trim());
				editor.commit(); // Save changes
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Clears the match status table and inserts one row per LMS item, so an empty list leaves the
	 * table empty.
	 */
	public void readListLMS() {

		Iterator<RSSItem> it = lmg.iterator();
		String statuscheckquery = "DELETE From EL_LMS_TBL ";
		// Runs on the shared dbAdapter before the loop reacquires it, so this relies on an adapter
		// already set by earlier code.
		Cursor cursor1 = dbAdapter.selectRecordsFromDB(statuscheckquery, null);
		cursor1.getCount();
		cursor1.close();
		while (it.hasNext()) {
			String LMSarr[] = it.next().toString().split("~");

			dbAdapter = DBAdapter.getDBAdapterInstance(context);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}
			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("MatchStatus", LMSarr[0]);
			dbAdapter.insertRecordsInDB("EL_LMS_TBL", null, ConfigValues);

		}

	}

	// Read List League
	public void readListLE() {
		Iterator<RSSItem> it = l.iterator();
		// Shared across leagues; the four keys are put again for each item before any write, so no
		// earlier league's values leak into a later row.
		ContentValues ConfigValues = new ContentValues();
		boolean matchdesccc;
		while (it.hasNext()) {
			String Larr[] = it.next().toString().split("~");
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter = DBAdapter.getDBAdapterInstance(context);
				dbAdapter.openDataBase();
			}

			String selectQuery1 = "SELECT ID FROM EL_LEAGUE_TEMP_TBL where LeagueId=?";
			Cursor cursor = dbAdapter.selectRecordsFromDB(selectQuery1, new String[] { Larr[0] });
			// Any count above zero counts as present, so duplicate temp rows for one league are
			// all updated together by the LeagueId=? clause.
			if (cursor.getCount() > 0) {
				matchdesccc = true;
			} else {
				matchdesccc = false;
			}
			cursor.close();

			if (matchdesccc) {
				LegueId = "";
				LegueId = Larr[0];
				String tableColumns[] = new String[] { LegueId };
				ConfigValues.put("LeagueId", Larr[0]);
				ConfigValues.put("LeagueName", Larr[1]);
				ConfigValues.put("UserId", Larr[2]);
				ConfigValues.put("CreatedByUser", Larr[3]);
				
				// equals on the literal is case-sensitive: only "D" triggers the removal, while
				// "d" takes the update path.
				if (Larr[4].equals("D"))
				{
					// Delete particular league player record from database
					Cursor cursordelete = dbAdapter.selectRecordsFromDB("DELETE FROM EL_USER_LEAGUE_PLAYER_TBL Where UserLeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of LP:-" + cursordelete.getCount());
					cursordelete.close();
					
					
					// Delete league rules
					Cursor cursordeleterule = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_RULE_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleterule:-" + cursordeleterule.getCount());
					cursordeleterule.close();
					
					// Delete sent league invitations
					Cursor cursordeleteInvitaion = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_INVITATION_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteInvitaion:-" + cursordeleteInvitaion.getCount());
					cursordeleteInvitaion.close();
					
					// Delete received league invitations
					Cursor cursordeleteRecInvitaion = dbAdapter.selectRecordsFromDB("DELETE FROM EL_INVITAIONRECIVED_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteRecInvitaion:-" + cursordeleteRecInvitaion.getCount());
					cursordeleteRecInvitaion.close();
					
					// Delete league points
					Cursor cursordeleteleaguepoints = dbAdapter.selectRecordsFromDB("DELETE FROM EL_POINTS_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteleaguepoints:-" + cursordeleteleaguepoints.getCount());
					cursordeleteleaguepoints.close();
					
					// Delete league standing
					Cursor cursordeleteleaguestanding = dbAdapter.selectRecordsFromDB("DELETE FROM ELLEAGUESTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteleaguestanding:-" + cursordeleteleaguestanding.getCount());
					cursordeleteleaguestanding.close();
					
					// Delete match standing
					Cursor cursordeleteMatchstanding = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MATCHSTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteMatchstanding:-" + cursordeleteMatchstanding.getCount());
					cursordeleteMatchstanding.close();
					
					// Delete chat messages
					Cursor cursordeleteChatmessage = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MESSAGE_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteChatmessage:-" + cursordeleteChatmessage.getCount());
					cursordeleteChatmessage.close();
					
					// Delete league members
					Cursor cursordeleteleaguemembers = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MEMBERS_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleteleaguemembers:-" + cursordeleteleaguemembers.getCount());
					cursordeleteleaguemembers.close();
					
					// Delete past match standing
					Cursor cursordeletepastmatchstanding = dbAdapter.selectRecordsFromDB("DELETE FROM EL_PATSTMATCHSTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeletepastmatchstanding:-" + cursordeletepastmatchstanding.getCount());
					cursordeletepastmatchstanding.close();
					
					// Delete past matches
					Cursor cursordeletepastmatch = dbAdapter.selectRecordsFromDB("DELETE FROM EL_PASTMATCH_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeletepastmatch:-" + cursordeletepastmatch.getCount());
					cursordeletepastmatch.close();
					
					// Delete the league itself
					Cursor cursordeleteleague = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_TBL Where Id=?", new String[] { Larr[0] });
					System.out.println("DELETE Of League:-" + cursordeleteleague.getCount());
					cursordeleteleague.close();
					
				}
				else
				dbAdapter.updateRecordInDB("EL_LEAGUE_TEMP_TBL", ConfigValues,
						"LeagueId=?", tableColumns);
			}
			else
			{
				// The branch for a league with no temp row yet repeats the same "D" removal, so a
				// deleted league is cleared whether or not it was stored before; otherwise it is
				// inserted.
				ConfigValues.put("LeagueId", Larr[0]);
				ConfigValues.put("LeagueName", Larr[1]);
				ConfigValues.put("UserId", Larr[2]);
				ConfigValues.put("CreatedByUser", Larr[3]);
				if (Larr[4].equals("D"))
				{
					// Delete particular league player record from database
					Cursor cursordelete = dbAdapter.selectRecordsFromDB("DELETE FROM EL_USER_LEAGUE_PLAYER_TBL Where UserLeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of LP:-" + cursordelete.getCount());
					cursordelete.close();
					
					
					// Delete league rules
					Cursor cursordeleterule = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_RULE_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("DELETE Of cursordeleterule:-" + cursordeleterule.getCount());
					cursordeleterule.close();
					
					// Delete sent league invitations
					Cursor cursordeleteInvitaion = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_INVITATION_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteInvitaion:-" + cursordeleteInvitaion.getCount());
					cursordeleteInvitaion.close();
					
					// Delete received league invitations
					Cursor cursordeleteRecInvitaion = dbAdapter.selectRecordsFromDB("DELETE FROM EL_INVITAIONRECIVED_TBL Where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteRecInvitaion:-" + cursordeleteRecInvitaion.getCount());
					cursordeleteRecInvitaion.close();
					
					// Delete league points
					Cursor cursordeleteleaguepoints = dbAdapter.selectRecordsFromDB("DELETE FROM EL_POINTS_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguepoints:-" + cursordeleteleaguepoints.getCount());
					cursordeleteleaguepoints.close();
					
					// Delete league standing
					Cursor cursordeleteleaguestanding = dbAdapter.selectRecordsFromDB("DELETE FROM ELLEAGUESTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguestanding:-" + cursordeleteleaguestanding.getCount());
					cursordeleteleaguestanding.close();
					
					// Delete match standing
					Cursor cursordeleteMatchstanding = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MATCHSTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteMatchstanding:-" + cursordeleteMatchstanding.getCount());
					cursordeleteMatchstanding.close();
					
					// Delete chat messages
					Cursor cursordeleteChatmessage = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MESSAGE_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteChatmessage:-" + cursordeleteChatmessage.getCount());
					cursordeleteChatmessage.close();
					
					// Delete league members
					Cursor cursordeleteleaguemembers = dbAdapter.selectRecordsFromDB("DELETE FROM EL_MEMBERS_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguemembers:-" + cursordeleteleaguemembers.getCount());
					cursordeleteleaguemembers.close();
					
					// Delete past match standing
					Cursor cursordeletepastmatchstanding = dbAdapter.selectRecordsFromDB("DELETE FROM EL_PATSTMATCHSTANDING_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeletepastmatchstanding:-" + cursordeletepastmatchstanding.getCount());
					cursordeletepastmatchstanding.close();
					
					// Delete past matches
					Cursor cursordeletepastmatch = dbAdapter.selectRecordsFromDB("DELETE FROM EL_PASTMATCH_TBL where LeagueId=?", new String[] { Larr[0] });
					System.out.println("delete Of cursordeletepastmatch:-" + cursordeletepastmatch.getCount());
					cursordeletepastmatch.close();
					
					// Delete the league itself
					Cursor cursordeleteleague = dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_TBL Where Id=?", new String[] { Larr[0] });
					System.out.println("delete Of League:-" + cursordeleteleague.getCount());
					cursordeleteleague.close();
				}
				else
				{
					dbAdapter.insertRecordsInDB("EL_LEAGUE_TEMP_TBL",null, ConfigValues);
				}
			
				
			}
				
		}
	}

	// Read List LI
	public void readListLII() {
		Iterator<RSSItem> it = li.iterator();
		// Opened once before the loop, unlike readListLE, which checks on every item.
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(context);
			dbAdapter.openDataBase();
		}
		boolean matchdesccc;
		while (it.hasNext()) {
			String LIarr[] = it.next().toString().split("~");
			String selectQuery = "SELECT ID FROM EL_LI_TBL where LeagueInvitId=?";
			Cursor cursor = dbAdapter.selectRecordsFromDB(selectQuery, new String[] { LIarr[0] });
			if (cursor.getCount() > 0) {
				matchdesccc = true;
			} else {
				matchdesccc = false;
			}
			cursor.close();
			if (matchdesccc) {
				LeagueInvitId = "";
				LeagueInvitId = LIarr[0];
				String tableColumns[] = new String[] { LeagueInvitId };
				// A fresh ContentValues per item, built from positions 0 LeagueInvitId, 1
				// UserName, 2 IsActive.
				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", LIarr[0]);
				ConfigValues.put("UserName", LIarr[1]);
				ConfigValues.put("IsActive", LIarr[2]);
				dbAdapter.updateRecordInDB("EL_LI_TBL", ConfigValues,"LeagueInvitId=?", tableColumns);
			}else
			{
				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", LIarr[0]);
				ConfigValues.put("UserName", LIarr[1]);
				ConfigValues.put("IsActive", LIarr[2]);
				dbAdapter.insertRecordsInDB("EL_LI_TBL", null, ConfigValues);
			}
			
		}

	}

	// Read List LRR
	public void readListLRR() {
		Iterator<RSSItem> it = lr.iterator();
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(context);
			dbAdapter.openDataBase();
		}
		ContentValues ConfigValues = new ContentValues();
		boolean matchdesccc;
		while (it.hasNext()) {
			String LRarr[] = it.next().toString().split("~");
			String selectQuery = "SELECT ID FROM EL_LEGUERULE_TBL where LeagueId=? and RuleId=?";
			Cursor curso = dbAdapter.selectRecordsFromDB(selectQuery, new String[] { LRarr[1], LRarr[2] });
			if (curso.getCount() > 0) {
				matchdesccc = true;
				// With several matching rows the loop keeps overwriting UserId, so only the last
				// row's ID is used and only that row is updated. For IDs 8 and 11 the update
				// targets 11.
				while (curso.moveToNext()) {
					UserId = String.valueOf(curso.getInt(0));
				}
			} else {
				matchdesccc = false;
				// Reset to empty so the ID from an earlier item cannot carry into this one.
				UserId = "";
			}
			curso.close();
			if (matchdesccc) {
				String tableColumns[] = new String[] { UserId };
				ConfigValues.put("UserId", LRarr[0]);
				ConfigValues.put("LeagueId", LRarr[1]);
				ConfigValues.put("RuleId", LRarr[2]);
				ConfigValues.put("Score", LRarr[3]);
				// The update matches the row whose ID was just read.
				dbAdapter.updateRecordInDB("EL_LEGUERULE_TBL", ConfigValues,"ID=?", tableColumns);
			} else {
				// Same four columns as the update path; the insert leaves the ID to the database.
				ConfigValues.put("UserId", LRarr[0]);
				ConfigValues.put("LeagueId", LRarr[1]);
				ConfigValues.put("RuleId", LRarr[2]);
				ConfigValues.put("Score", LRarr[3]);
				dbAdapter.insertRecordsInDB("EL_LEGUERULE_TBL", null,
						ConfigValues);
			}
		}

	}

}
