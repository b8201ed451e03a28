/*
 * Parses an XML response with SAX and copies what it finds into the local SQLite database through
 * DBAdapter, plus a few values into shared preferences and static fields of other classes. While
 * the parser runs, startElement checks each element name, builds an RSSItem from that element's
 * attributes and appends it to the list kept for that name; element text and closing tags add
 * nothing to those lists. The readList methods only have data once a parse has filled their lists.
 * Each one walks a single list, turns every item back into fields by splitting its toString text
 * on '~', and inserts, updates or deletes rows by position. Several of them save the last item's
 * id or other values in preferences or statics, so the order in which they run decides what ends
 * up stored. The database adapter and the RI list are static, so every instance shares them.
 */
package com.quavania.samples.rssreader.xmlparser;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.garvivik.CreateNewLeague;
import com.garvivik.DBAdapter;
import com.garvivik.LayoutOneHM;
import com.garvivik.LayoutTwo;
import com.garvivik.PastmatchStanding;
import com.garvivik.ViewPagerStyleHM;
import com.garvivik.WebServiceLogin;
import com.quavania.samples.rssreader.data.RSSItem;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extends DefaultHandler so the SAX parser's callbacks arrive here; only startElement, characters
 * and endElement are overridden, and every other callback keeps the default empty behaviour of
 * DefaultHandler.
 */
public class RSSParser extends DefaultHandler {

	private static final String // Creating static final String variables for
								// making code consistent
	TAG_ITEM = "match", xmltags[] = { TAG_ITEM, "MatchLeague" };

	// Global variables
	private RSSItem currentitem = null; // Pointer to Current RSSItem in
										// itemarray
	private ArrayList<RSSItem> itemarray = null; // List of the RSSItem's in the
													// RSS Feed
	private int currentindex = -1; // Index of the pointer currentitem in
									// itemarray
	private boolean isParsing = false; // Tells whether parser is started or not
	/**
	 * Collects element text in characters(); whether a chunk is added depends on the isParsing
	 * flag and on currentindex not being -1, so the buffer only grows while both hold.
	 */
	private StringBuilder builder = new StringBuilder(); // Holds the text
															// inside the
															// element tag
	public SharedPreferences settings;
	public SharedPreferences settings1;
	/**
	 * The constructor's parameter of the same name shadows this field, so the constructor does not
	 * set it.
	 */
	Context c;
	ContentValues ConfigValues;
	/**
	 * Static, so this list is shared by every RSSParser; each constructor call replaces it with a
	 * new empty list, and items added before that replacement are no longer reachable through this
	 * field.
	 */
	public static ArrayList<RSSItem> RI;
	/**
	 * Static and shared by every instance; the constructor sets it, and most readList methods
	 * replace it with DBAdapter.getDBAdapterInstance(c) and reopen the database when the readable
	 * database reports closed.
	 */
	public static DBAdapter dbAdapter = null;
	/**
	 * Set by readListA only in its update branch, to the first value of the item being written;
	 * the insert branch leaves it unchanged.
	 */
	String AppStatus;
	static String UserName;
	/**
	 * Static; readListU sets it to each U item's first value in turn, so after the loop it holds
	 * the last item's user id.
	 */
	static String LogedUserId;
	/**
	 * Static; readListLI and readListRI set it in their update branches to the invitation id used
	 * as the update filter argument.
	 */
	static String LeagueInvitId;
	/**
	 * Scratch holder for the key of the row being updated in readListR, readListT, readListP,
	 * readListL and readListM; it keeps the last key used.
	 */
	String ID;
	String PlayerId;
	/**
	 * Set by readListLP to the first column of the last row its lookup returned, as text, or to
	 * the empty string when the lookup finds nothing.
	 */
	String UserId;
	String LeagueID;
	/**
	 * One list per recognised element name, filled in document order by startElement and drained
	 * by the readList method with the same suffix; readListPMO also reads PO. Items stay in the
	 * lists after a readList call, so calling it twice writes them twice.
	 */
	ArrayList<RSSItem> A, L, LI, LR, LP, R, T, P, M, U, PO, LM, PM, PMS, LMS;

	// RSSParser Constructor initializing the global variables
	public RSSParser(Context c, ArrayList<RSSItem> feeditems) {
		// Both preference files are opened in private mode; this one is read for LeagueID (int,
		// default 0) and written for USERID and PayStatus by the methods below.
		settings = c.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		settings1 = c.getSharedPreferences("GOPLAY", Context.MODE_PRIVATE);
		itemarray = feeditems;
		// Every list starts empty for each new parser, so one instance holds only the items of the
		// document it was handed, except for the static RI list.
		this.A = new ArrayList<RSSItem>();
		this.L = new ArrayList<RSSItem>();
		this.LI = new ArrayList<RSSItem>();
		// Writing through this still assigns the static field, which resets the shared RI list for
		// every instance, not only for this one.
		this.RI = new ArrayList<RSSItem>();
		this.LR = new ArrayList<RSSItem>();
		this.LP = new ArrayList<RSSItem>();
		this.R = new ArrayList<RSSItem>();
		this.T = new ArrayList<RSSItem>();
		this.P = new ArrayList<RSSItem>();
		this.M = new ArrayList<RSSItem>();
		this.U = new ArrayList<RSSItem>();
		this.PO = new ArrayList<RSSItem>();
		this.LM = new ArrayList<RSSItem>();
		this.PM = new ArrayList<RSSItem>();
		this.PMS = new ArrayList<RSSItem>();
		this.LMS = new ArrayList<RSSItem>();
		// Also assigns the static field, so the adapter fetched here is the one every instance and
		// every readList method starts from.
		this.dbAdapter = DBAdapter.getDBAdapterInstance(c);
	}

	// Whenever text is found b/w an XML-tag this method is called
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// The DefaultHandler call does nothing; the nested guards that follow decide whether this
		// text chunk is kept.
		super.characters(ch, start, length);
		// SAX may hand over one element's text in several chunks, which is why the builder appends
		// rather than replaces; a chunk is kept only while isParsing is true, currentindex is not
		// -1 and the builder exists.
		if (isParsing) // Is parsing is started
			if (-1 != currentindex) // If the pointer is pointing to an element
				if (null != builder) // If there is a buffer to collect the text
				{
					builder.append(ch, start, length); // Extract the text that
														// is b/w the XML-tags
														// for the current
														// RSSItem
				}
	}

	// This method is invoked whenever Parser starts reading XML tag i.e '<'
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Names are compared whole and without regard to case, so <a> and <A> both take this
		// branch and 'L' never matches 'LI'; the order of the branches therefore does not matter.
		// An element whose name matches no branch falls through and adds nothing.
		if (localName.equalsIgnoreCase("A")) {
			// Every branch follows the same steps: a fresh item, one setter per attribute, append
			// to the list, then clear currentitem so it never points at a finished item between
			// callbacks. Attributes.getValue returns null for an attribute that is absent, so the
			// item then holds null in that position.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("AppStatus")));
			currentitem.setGmt_offset((attributes.getValue("AppVer")));
			currentitem.setTeamId((attributes.getValue("ShowAdd")));
			currentitem.setGroup((attributes.getValue("ShowContent")));
			currentitem.setLive((attributes.getValue("ProductId")));
			// UpdateUpto is not kept on the item; it goes straight into a static field of
			// WebServiceLogin, and a later A element in the same document overwrites it.
			WebServiceLogin.datetimeupdate = (attributes.getValue("UpdateUpto"));
			A.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("LI")) {
			// Five values in setter order: invitation id, user name, mobile number, active flag
			// and league id, which readListLI reads as indices 0 to 4.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("LeagueInvitId")));
			currentitem.setGmt_offset((attributes.getValue("UserName")));
			currentitem.setTeamId((attributes.getValue("MobileNo")));
			currentitem.setGroup((attributes.getValue("IsActive")));
			currentitem.setLive((attributes.getValue("LeagueId")));
			LI.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("RI")) {
			// RI reads the same five attributes as LI and adds ApprovedStatus and LeagueName as
			// the sixth and seventh values, which readListRI reads as indices 5 and 6.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("LeagueInvitId")));
			currentitem.setGmt_offset((attributes.getValue("UserName")));
			currentitem.setTeamId((attributes.getValue("MobileNo")));
			currentitem.setGroup((attributes.getValue("IsActive")));
			currentitem.setLive((attributes.getValue("LeagueId")));
			currentitem.setMatchPlayed((attributes.getValue("ApprovedStatus")));
			currentitem.setInns((attributes.getValue("LeagueName")));
			// RI is the static list, so these items are visible to every instance until the next
			// constructor call replaces the list.
			RI.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("PO")) {
			// Five values for one points row: readListPO and readListPMO store them as UserName,
			// Score, RuleId, PStatus and PlayerId at indices 0 to 4.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("UserName")));
			currentitem.setGmt_offset((attributes.getValue("Score")));
			currentitem.setTeamId((attributes.getValue("RuleId")));
			currentitem.setGroup((attributes.getValue("PStatus")));
			currentitem.setLive((attributes.getValue("PlayerId")));
			PO.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("L")) {
			// No value goes into the third position here because setTeamId is not called;
			// readListL matches this by reading the user id at index 3 and the league status at
			// index 6 instead of 2 and 5.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("LeagueId")));
			currentitem.setGmt_offset((attributes.getValue("LeagueName")));
			currentitem.setGroup((attributes.getValue("UserId")));
			currentitem.setLive((attributes.getValue("CreatedByUser")));
			currentitem.setMatchPlayed((attributes.getValue("AddRule")));
			// LeagueStatus is the value readListL compares with "D" to decide whether the league
			// and its dependent rows are deleted instead of stored.
			currentitem.setInns((attributes.getValue("LeagueStatus")));
			L.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("LR")) {
			// The user id comes first and the league id second; readListLR binds them in the
			// opposite order in its delete, as LeagueId=LRarr[1] and UserId=LRarr[0].
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("UserId")));
			currentitem.setGmt_offset((attributes.getValue("LeagueId")));
			currentitem.setTeamId((attributes.getValue("RuleId")));
			currentitem.setGroup((attributes.getValue("Score")));
			LR.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("LP")) {
			// Seven values: readListLP treats index 5 (MatchId), index 0 (LeagueId) and index 1
			// (PlayerId) together as the key that decides between update and insert.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("LeagueId")));
			currentitem.setGmt_offset((attributes.getValue("PlayerId")));
			currentitem.setTeamId((attributes.getValue("PlayerType")));
			currentitem.setGroup((attributes.getValue("PStatus")));
			currentitem.setLive((attributes.getValue("Periority")));
			currentitem.setMatchPlayed(attributes.getValue("MatchId"));
			currentitem.setInns(attributes.getValue("UserId"));

			LP.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("U")) {
			// Three values: readListU uses index 0 as the user id for preferences and the ID
			// column, index 1 as the user name and index 2 as the pay status.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("UserId")));
			currentitem.setGmt_offset((attributes.getValue("UserName")));
			currentitem.setTeamId((attributes.getValue("PayStatus")));
			U.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("R")) {
			currentitem = new RSSItem();
			// RuleId at index 0 is the key readListR looks up before choosing between update and
			// insert.
			currentitem.setDaynight((attributes.getValue("RuleId")));
			currentitem.setGmt_offset((attributes.getValue("RuleDesc")));
			currentitem.setTeamId((attributes.getValue("IsDefault")));
			currentitem.setGroup((attributes.getValue("Score")));
			currentitem.setLive((attributes.getValue("Status")));
			R.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("T")) {
			currentitem = new RSSItem();
			// TeamId at index 0 is the key readListT looks up before choosing between update and
			// insert.
			currentitem.setDaynight((attributes.getValue("TeamId")));
			currentitem.setGmt_offset((attributes.getValue("TeamName")));
			currentitem.setTeamId((attributes.getValue("TeamDesc")));
			currentitem.setGroup((attributes.getValue("TeamCode")));
			currentitem.setLive((attributes.getValue("Country")));
			T.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("P")) {
			// The player item receives 119 setter calls: 25 through named setters, then Play1 to
			// Play94. readListP copies the values purely by position, so inserting or moving a
			// setter here shifts every later index there.
			currentitem = new RSSItem();
			currentitem.setDaynight((attributes.getValue("PlayerId")));
			currentitem.setGmt_offset((attributes.getValue("PlayerName")));
			currentitem.setTeamId((attributes.getValue("DOB")));
			currentitem.setGroup((attributes.getValue("CountryName")));
			currentitem.setLive((attributes.getValue("TeamId")));
			currentitem.setMatchPlayed((attributes.getValue("PlayerType")));
			currentitem.setInns((attributes.getValue("BattingStyle")));
			currentitem.setNoPlayed((attributes.getValue("BowlingStyle")));
			// From here the setter names no longer follow the attribute names, for example
			// BTestMatchPlayed goes into Runns; only the position matters to readListP, which
			// stores it at index 8 as BTestMatchPlayed.
			currentitem.setRunns((attributes.getValue("BTestMatchPlayed")));
			currentitem.setHighScore((attributes.getValue("BTestInns")));
			currentitem.setAvgScore((attributes.getValue("BTestRuns")));
			currentitem.setSR((attributes.getValue("BTestAvgScore")));
			currentitem.setS100((attributes.getValue("BTestSR")));
			currentitem.setS50((attributes.getValue("BTestRank")));
			currentitem.setS4((attributes.getValue("BTestS100")));
			currentitem.setS6((attributes.getValue("BTestS50")));
			currentitem.setBBalls((attributes.getValue("BTestS4")));
			currentitem.setBRuns((attributes.getValue("BTestS6")));
			currentitem.setBWkts((attributes.getValue("BTestHighScore")));
			currentitem.setBAvg((attributes.getValue("BTestNotOut")));
			currentitem.setBEcon((attributes.getValue("BODIMatchPlayed")));
			currentitem.setBSR((attributes.getValue("BODIInns")));
			currentitem.setBBI((attributes.getValue("BODIRuns")));
			currentitem.setCT((attributes.getValue("BODIAvgScore")));
			currentitem.setST((attributes.getValue("BODISR")));
			currentitem.setPlay1((attributes.getValue("BODIRank")));
			currentitem.setPlay2((attributes.getValue("BODIS100")));
			currentitem.setPlay3((attributes.getValue("BODIS50")));
			currentitem.setPlay4((attributes.getValue("BODIS4")));
			currentitem.setPlay5((attributes.getValue("BODIS6")));
			currentitem.setPlay6((attributes.getValue("BODIHighScore")));
			currentitem.setPlay7((attributes.getValue("BODINotOut")));
			currentitem.setPlay8((attributes.getValue("BT20MatchPlayed")));
			currentitem.setPlay9((attributes.getValue("BT20Inns")));
			currentitem.setPlay10((attributes.getValue("BT20Runs")));
			currentitem.setPlay11((attributes.getValue("BT20AvgScore")));
			currentitem.setPlay12((attributes.getValue("BT20SR")));
			currentitem.setPlay13((attributes.getValue("BT20Rank")));
			currentitem.setPlay14((attributes.getValue("BT20S100")));
			currentitem.setPlay15((attributes.getValue("BT20S50")));
			currentitem.setPlay16((attributes.getValue("BT20S4")));
			currentitem.setPlay17((attributes.getValue("BT20S6")));
			currentitem.setPlay18((attributes.getValue("BT20HighScore")));
			currentitem.setPlay19((attributes.getValue("BT20NotOut")));
			currentitem.setPlay20((attributes.getValue("BIPLMatchPlayed")));
			currentitem.setPlay21((attributes.getValue("BIPLInns")));
			currentitem.setPlay22((attributes.getValue("BIPLRuns")));
			currentitem.setPlay23((attributes.getValue("BIPLAvgScore")));
			currentitem.setPlay24((attributes.getValue("BIPLSR")));
			currentitem.setPlay25((attributes.getValue("BIPLRank")));
			currentitem.setPlay26((attributes.getValue("BIPLS100")));
			currentitem.setPlay27((attributes.getValue("BIPLS50")));
			currentitem.setPlay28((attributes.getValue("BIPLS4")));
			currentitem.setPlay29((attributes.getValue("BIPLS6")));
			currentitem.setPlay30((attributes.getValue("BIPLHighScore")));
			currentitem.setPlay31((attributes.getValue("BIPLNotOut")));
			// Play n sits at index 24 + n in readListP's array, so OTestMatches through Play32
			// lands at index 56, where readListP reads OTestMatches.
			currentitem.setPlay32((attributes.getValue("OTestMatches")));
			currentitem.setPlay33((attributes.getValue("OTestInnings")));
			currentitem.setPlay34((attributes.getValue("OTestBallsBowled")));
			currentitem.setPlay35((attributes.getValue("OTestRuns")));
			currentitem.setPlay36((attributes.getValue("OTestWickets")));
			currentitem.setPlay37((attributes.getValue("OTestEconomyRate")));
			currentitem.setPlay38((attributes.getValue("OTestAverage")));
			currentitem.setPlay39((attributes.getValue("OTestStrikeRate")));
			currentitem.setPlay40((attributes.getValue("OTestOvers")));
			currentitem.setPlay41((attributes.getValue("OT20FourWicket")));
			currentitem.setPlay42((attributes.getValue("OT20FiveWicket")));
			currentitem.setPlay43((attributes.getValue("OT20TenWicket")));
			currentitem.setPlay44((attributes.getValue("OT20BestBowling")));
			currentitem.setPlay45((attributes.getValue("OT20Catches")));
			currentitem.setPlay46((attributes.getValue("OT20Rank")));
			currentitem.setPlay47((attributes.getValue("OIPLInnings")));
			currentitem.setPlay48((attributes.getValue("OIPLBallsBowled")));
			currentitem.setPlay49((attributes.getValue("OIPLRuns")));
			currentitem.setPlay50((attributes.getValue("OIPLWickets")));
			currentitem.setPlay51((attributes.getValue("OIPLEconomyRate")));
			currentitem.setPlay52((attributes.getValue("OIPLAverage")));
			currentitem.setPlay53((attributes.getValue("OIPLStrikeRate")));
			currentitem.setPlay54((attributes.getValue("OIPLOvers")));
			currentitem.setPlay55((attributes.getValue("OIPLFourWicket")));
			currentitem.setPlay56((attributes.getValue("OIPLFiveWicket")));
			currentitem.setPlay57((attributes.getValue("OIPLTenWicket")));
			currentitem.setPlay58((attributes.getValue("OIPLBestBowling")));
			currentitem.setPlay59((attributes.getValue("OIPLCatches")));
			currentitem.setPlay60((attributes.getValue("OIPLRank")));
			// Play61 sits at index 24 + 61 = 85, the one position readListP does not copy.
			currentitem.setPlay61((attributes.getValue("TeamCode ")));
			// Play62 lands at index 86, where readListP resumes with OODIMatches.
			currentitem.setPlay62((attributes.getValue("OODIMatches")));
			currentitem.setPlay63((attributes.getValue("OODIInnings")));
			currentitem.setPlay64((attributes.getValue("OODIBallsBowled")));

			currentitem.setPlay65((attributes.getValue("OODIRuns")));
			currentitem.setPlay66((attributes.getValue("OODIWickets")));
			currentitem.setPlay67((attributes.getValue("OODIEconomyRate")));
			currentitem.setPlay68((attributes.getValue("OODIAverage")));
			currentitem.setPlay69((attributes.getValue("OODIStrikeRate")));
			currentitem.setPlay70((attributes.getValue("OODIOvers")));
			currentitem.setPlay71((attributes.getValue("OODIFourWicket")));
			currentitem.setPlay72((attributes.getValue("OODIFiveWicket")));
			currentitem.setPlay73((attributes.getValue("OODITenWicket")));
			currentitem.setPlay74((attributes.getValue("OODIBestBowling")));
			currentitem.setPlay75((attributes.getValue("OODICatches")));
			currentitem.setPlay76((attributes.getValue("OODIRank")));
			currentitem.setPlay77((attributes.getValue("OODIOvers")));
			currentitem.setPlay78((attributes.getValue("OT20Innings")));
			currentitem.setPlay79((attributes.getValue("OT20BallsBowled")));
			currentitem.setPlay80((attributes.getValue("OODIOvers")));
			currentitem.setPlay81((attributes.getValue("OT20Wickets")));
			currentitem.setPlay82((attributes.getValue("OT20EconomyRate")));
			currentitem.setPlay83((attributes.getValue("OT20Average")));
			currentitem.setPlay84((attributes.getValue("OT20StrikeRate")));
			currentitem.setPlay85((attributes.getValue("OTestRank")));
			currentitem.setPlay86((attributes.getValue("OTestCatches")));
			currentitem.setPlay87((attributes.getValue("OTestBestBowling")));
			currentitem.setPlay88((attributes.getValue("OTestTenWicket")));
			currentitem.setPlay89((attributes.getValue("OTestFourWicket")));
			currentitem.setPlay90((attributes.getValue("OODIMatches")));
			currentitem.setPlay91((attributes.getValue("OTestFiveWicket")));
			currentitem.setPlay92((attributes.getValue("OT20Runs")));
			currentitem.setPlay93((attributes.getValue("OT20Matches")));
			currentitem.setPlay94((attributes.getValue("OT20Overs")));
			P.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("M")) {
			currentitem = new RSSItem();
			// Fourteen values that readListM reads as indices 0 to 13, in the same order as the
			// columns it writes.
			currentitem.setDaynight((attributes.getValue("MatchId")));
			currentitem.setGmt_offset((attributes.getValue("MatchDesc")));
			currentitem.setTeamId((attributes.getValue("MatchOn")));
			currentitem.setGroup((attributes.getValue("MatchTime")));
			currentitem.setLive((attributes.getValue("TeamA")));
			currentitem.setMatchPlayed((attributes.getValue("TeamB")));
			currentitem.setInns((attributes.getValue("Venu")));
			currentitem.setNoPlayed((attributes.getValue("Stage")));
			currentitem.setRunns((attributes.getValue("LiveCoverage")));
			currentitem.setHighScore((attributes.getValue("TeamACode")));
			currentitem.setAvgScore((attributes.getValue("TeamBCode")));
			currentitem.setSR((attributes.getValue("ColorTeamA")));
			currentitem.setS100((attributes.getValue("ColorTeamB")));
			// The lower-case matchstatus attribute becomes the fourteenth value, index 13, which
			// readListM writes to the MatchStatus column.
			currentitem.setS50((attributes.getValue("matchstatus")));

			M.add(currentitem);
			currentitem = null;
		} else if (localName.equalsIgnoreCase("LM")) {
			currentitem = new RSSItem();
			// Three values that readListLM copies after it has emptied its table.
			currentitem.setDaynight((attributes.getValue("MatchId")));
			currentitem.setGmt_offset((attributes.getValue("PFirstTeam")));
			currentitem.setTeamId((attributes.getValue("PSecondTeam")));
			LM.add(currentitem);
			currentitem = null;
		} else if (localName.equalsIgnoreCase("PM")) {
			currentitem = new RSSItem();
			// Seven values; readListPM adds the stored LeagueID preference as an eighth column
			// when it inserts them.
			currentitem.setDaynight((attributes.getValue("MatchId")));
			currentitem.setGmt_offset((attributes.getValue("MatchOn")));
			currentitem.setTeamId((attributes.getValue("Venu")));
			currentitem.setGroup((attributes.getValue("PFirstTeam")));
			currentitem.setLive((attributes.getValue("PSecondTeam")));
			currentitem.setMatchPlayed((attributes.getValue("MatchResult")));
			currentitem.setInns((attributes.getValue("MatchTime")));
			PM.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("PMS")) {
			currentitem = new RSSItem();
			// Four values, of which index 3 carries the league id that readListPMS stores directly
			// instead of reading it from preferences.
			currentitem.setDaynight((attributes.getValue("MatchId")));
			currentitem.setGmt_offset((attributes.getValue("Ranking")));
			currentitem.setTeamId((attributes.getValue("Score")));
			currentitem.setGroup((attributes.getValue("LeagueId")));
			PMS.add(currentitem);
			currentitem = null;
		}

		else if (localName.equalsIgnoreCase("LMS")) {
			currentitem = new RSSItem();
			// Only MatchStatus is kept; readListLMS stores index 0 and nothing else.
			currentitem.setDaynight((attributes.getValue("MatchStatus")));

			LMS.add(currentitem);
			currentitem = null;
		}

	}

	// This method is invoked whenever Parser finds an end XML tag '/'
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// No work is needed on a closing tag because every branch in startElement completes its
		// item from attributes alone.
		super.endElement(uri, localName, qName);
	}

	/**
	 * Replaces the whole of EL_LIVEMATCH_TBL with the LM items: one delete of every row, then one
	 * insert per item in list order. With an empty LM list the table is still emptied.
	 */
	public void readListLM() {

		Iterator<RSSItem> iterator = LM.iterator();
		String split = "~";
		// The delete runs through selectRecordsFromDB on dbAdapter as it stands, before the open
		// check that the loop makes for each item.
		Cursor cursor1 = dbAdapter.selectRecordsFromDB(
				"DELETE From EL_LIVEMATCH_TBL ", null);
		// The count is discarded; the cursor is read and closed before the first insert starts.
		cursor1.getCount();
		cursor1.close();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			// Splitting on '~' yields the values by position: for text '41~X~Y' the array is
			// ['41','X','Y'], giving MatchId, PFirstTeam and PSecondTeam. String.split drops
			// trailing empty strings, so text ending in '~' produces a shorter array and the
			// higher indices are then missing.
			String LMarr[] = tmp.split(split);
			// The adapter is fetched again for every item, and the database is reopened only when
			// its readable database reports closed.
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}

			// Saving to Database(Local DB)

			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("MatchId", LMarr[0]);
			ConfigValues.put("PFirstTeam", LMarr[1]);
			ConfigValues.put("PSecondTeam", LMarr[2]);

			dbAdapter.insertRecordsInDB("EL_LIVEMATCH_TBL", null,
					ConfigValues);

		}

	}

	/**
	 * Appends every PM item to EL_PASTMATCH_TBL without clearing the table first, so rows from
	 * earlier calls remain; each row is tagged with the league id from preferences and the last
	 * item's match id is saved as PastMatchId.
	 */
	public void readListPM() {

		Iterator<RSSItem> iterator = PM.iterator();
		String split = "~";
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String PMarr[] = tmp.split(split);
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}
			// Saving to Database(Local DB)
			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("MatchId", PMarr[0]);
			ConfigValues.put("MatchOn", PMarr[1]);
			ConfigValues.put("Venu", PMarr[2]);
			ConfigValues.put("PFirstTeam", PMarr[3]);
			ConfigValues.put("PSecondTeam", PMarr[4]);
			ConfigValues.put("MatchResult", PMarr[5]);
			ConfigValues.put("MatchTime", PMarr[6]);
			// getInt falls back to 0 when LeagueID has never been saved, so in that case every row
			// is stored with league 0.
			ConfigValues.put("LeagueID", settings.getInt("LeagueID", 0));

			dbAdapter.insertRecordsInDB("EL_PASTMATCH_TBL", null,
					ConfigValues);

			// hasNext is false only on the last item, so PastMatchId ends up as the final item's
			// id; an empty list writes no preference.
			if (iterator.hasNext() == false) {
				// A failure in the preference write, such as LayoutOneHM.settings not having been
				// set, is printed and swallowed, so the rows already inserted stay.
				try {
					SharedPreferences.Editor editor = LayoutOneHM.settings
							.edit();
					editor.putString("PastMatchId", PMarr[0]);
					editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Appends one EL_PATSTMATCHSTANDING_TBL row per PMS item with MatchId, Ranking, Score and
	 * LeagueID from indices 0 to 3; nothing is deleted first, and the league id comes from the
	 * item rather than from preferences.
	 */
	public void readListPMS() {

		Iterator<RSSItem> iterator = PMS.iterator();
		String split = "~";
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String PMSarr[] = tmp.split(split);
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}
			// Saving to Database(Local DB)
			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("MatchId", PMSarr[0]);
			ConfigValues.put("Ranking", PMSarr[1]);
			ConfigValues.put("Score", PMSarr[2]);
			ConfigValues.put("LeagueID", PMSarr[3]);

			dbAdapter.insertRecordsInDB("EL_PATSTMATCHSTANDING_TBL",
					null, ConfigValues);

			if (iterator.hasNext() == false) {
			}
		}

	}

	/**
	 * Keeps EL_APP_TBL in step with the A items: for each one it checks whether the table holds
	 * any row and then updates or inserts accordingly.
	 */
	public void readListA() {

		Iterator<RSSItem> iterator = A.iterator();
		String split = "~";
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String arrA[] = tmp.split(split);
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}

			// The check looks for any row at all, not a row with a matching key, so once a row
			// exists every A item takes the update branch, and a second A item in the same list
			// overwrites the first.
			Cursor cursorA = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_APP_TBL", null);
			boolean check = false;
			if (cursorA.getCount() > 0) {
				check = true;
			}
			cursorA.close();
			if (check == true) {
				// Update existing record
				AppStatus = "";
				AppStatus = arrA[0];
				// The update rewrites the one configuration row, whatever its old status.
				String strFilterA = null;
				String[] SColumnsA = null;
				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("AppStatus", arrA[0]);
				ConfigValues.put("AppVer", arrA[1]);
				ConfigValues.put("ShowAdd", arrA[2]);
				ConfigValues.put("ShowContent", arrA[3]);
				// toLowerCase uses the default locale; ProductId is stored lower-cased in both
				// branches, so 'ABC' is saved as 'abc'. A null value at index 4 would throw here.
				ConfigValues.put("ProductId", arrA[4].toLowerCase());
				dbAdapter.updateRecordInDB("EL_APP_TBL", ConfigValues,
						strFilterA, SColumnsA);
			} else {
				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("AppStatus", arrA[0]);
				ConfigValues.put("AppVer", arrA[1]);
				ConfigValues.put("ShowAdd", arrA[2]);
				ConfigValues.put("ShowContent", arrA[3]);
				ConfigValues.put("ProductId", arrA[4].toLowerCase());

				dbAdapter.insertRecordsInDB("EL_APP_TBL", null,
						ConfigValues);
			}
		}
	}

	/**
	 * Works in two passes over U: the first saves each user id into preferences and static fields,
	 * the second empties EL_USER_TBL and inserts one row per item. With several items the
	 * preferences and statics end up holding the last item's values.
	 */
	public void readListU() {

		Iterator<RSSItem> iterator1 = U.iterator();
		String split = "~";
		while (iterator1.hasNext()) {
			// iterate next
			String tmp = iterator1.next().toString();
			String Uarr1[] = tmp.split(split);

			// USERID is written twice: as a string into LayoutOneHM.settings and, when numeric, as
			// an int into settings. For '17' the string '17', WebServiceLogin.UserId 17 and the
			// int 17 are all stored; a failure in the first write skips the rest of this block for
			// that item.
			try {
				SharedPreferences.Editor editor = LayoutOneHM.settings.edit();
				editor.putString("USERID", Uarr1[0]);
				editor.commit();
				LogedUserId = Uarr1[0];
				// Integer.parseInt throws on a non-numeric id. The catch below then skips the
				// integer preference write for that row; the string is already stored.
				WebServiceLogin.UserId = Integer.parseInt(LogedUserId);
				SharedPreferences.Editor editor1 = settings.edit();
				editor1.putInt("USERID", Integer.parseInt(LogedUserId));
				editor1.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// dbAdapter is replaced only when its database reports closed; otherwise the static
		// adapter set earlier is used as it is.
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		// Every row is deleted even when U is empty, so an empty list leaves EL_USER_TBL empty.
		Cursor cDelete = dbAdapter.selectRecordsFromDB(
				"Delete From EL_USER_TBL", null);
		cDelete.close();

		// One ContentValues is reused across items; each pass puts the same five keys again, so
		// every insert carries only the current item's values.
		ContentValues ConfigValues = new ContentValues();

		Iterator<RSSItem> iterator = U.iterator();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String Uarr[] = tmp.split(split);

			ConfigValues.put("ID", Uarr[0]);
			ConfigValues.put("UserName", Uarr[1]);

			// store payment status in shared preferences
			SharedPreferences.Editor editor = settings.edit();
			// PayStatus is committed once per item, so the stored value is the last item's.
			editor.putString("PayStatus", Uarr[2]);
			editor.commit();

			// put payment status in database
			ConfigValues.put("PayStatus", Uarr[2]);
			// Password and mobile come from static fields of ViewPagerStyleHM, not from the XML,
			// so every row inserted in this call gets the same pair.
			ConfigValues.put("Password", ViewPagerStyleHM.PassworLogin);
			ConfigValues.put("Mobile", ViewPagerStyleHM.MobileNum);

			// An insert failure is printed and the loop goes on to the next item.
			try {
				dbAdapter.insertRecordsInDB("EL_USER_TBL", null,
						ConfigValues);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Upserts EL_RULE_TBL keyed by rule id: an existing id is updated in place, a new one
	 * inserted, and the last item's id is saved as RuleId whichever branch it takes.
	 */
	public void readListR() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		// Shared by all items; because all five keys are put on every pass, no value from a
		// previous item reaches the next write.
		ContentValues ConfigValues = new ContentValues();
		boolean check;
		Iterator<RSSItem> iterator = R.iterator();
		String split = "~";
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String Rarr[] = tmp.split(split);
			// SQLite compares table names without regard to case, so EL_Rule_TBL here and
			// EL_RULE_TBL in the writes below name the same table.
			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_Rule_TBL where ID=?",
					new String[] { Rarr[0] });
			check = false;
			if (cursor.getCount() > 0) {
				check = true;
			}
			cursor.close();

			if (check == true) {
				// Update existing record
				ID = Rarr[0];
				// The filter binds the current id, so only that rule's row changes; the ID column
				// is rewritten with the value it already has.
				String strFilterN = "ID=?";
				String[] SColumnsN = { ID };

				ConfigValues.put("ID", Rarr[0]);
				ConfigValues.put("RuleDesc", Rarr[1]);
				ConfigValues.put("IsDefault", Rarr[2]);
				ConfigValues.put("Score", Rarr[3]);
				ConfigValues.put("Status", Rarr[4]);
				dbAdapter.updateRecordInDB("EL_RULE_TBL", ConfigValues,
						strFilterN, SColumnsN);
				// Only the last item, the one for which hasNext is false, writes RuleId, and an
				// empty list writes nothing.
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("RuleId", Rarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			else {

				ConfigValues.put("ID", Rarr[0]);
				ConfigValues.put("RuleDesc", Rarr[1]);
				ConfigValues.put("IsDefault", Rarr[2]);
				ConfigValues.put("Score", Rarr[3]);
				ConfigValues.put("Status", Rarr[4]);

				dbAdapter.insertRecordsInDB("EL_RULE_TBL", null,
						ConfigValues);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("RuleId", Rarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Same upsert pattern as readListR, on the team table keyed by TeamId, saving the last team id
	 * as TeamId in either branch.
	 */
	public void readListT() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}

		Iterator<RSSItem> iterator = T.iterator();
		String split = "~";
		// Reused for every team; all five keys are put on each pass, so each write reflects only
		// the current item.
		ContentValues ConfigValues = new ContentValues();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String Tarr[] = tmp.split(split);
			// EL_Team_TBL and EL_TEAM_TBL name one table, as SQLite ignores case in table names.
			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_Team_TBL where ID=?",
					new String[] { Tarr[0] });
			boolean check = false;
			if (cursor.getCount() > 0) {
				check = true;
			}
			cursor.close();
			if (check == true) {
				// Update existing record
				ID = "";
				ID = Tarr[0];
				String strFilterN = "ID=?";
				String[] SColumnsN = { ID };

				ConfigValues.put("ID", Tarr[0]);
				ConfigValues.put("TeamName", Tarr[1]);
				ConfigValues.put("TeamDesc", Tarr[2]);
				ConfigValues.put("TeamCode", Tarr[3]);
				ConfigValues.put("Country", Tarr[4]);
				dbAdapter.updateRecordInDB("EL_Team_TBL", ConfigValues,
						strFilterN, SColumnsN);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("TeamId", Tarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {

				ConfigValues.put("ID", Tarr[0]);
				ConfigValues.put("TeamName", Tarr[1]);
				ConfigValues.put("TeamDesc", Tarr[2]);
				ConfigValues.put("TeamCode", Tarr[3]);
				ConfigValues.put("Country", Tarr[4]);

				dbAdapter.insertRecordsInDB("EL_TEAM_TBL", null,
						ConfigValues);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("TeamId", Tarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}

	}

	/**
	 * Rewrites the points for one match, user and league: flags off, delete the old EL_POINTS_TBL
	 * rows for that combination, insert one row per PO item, flags on. MatchId and UserId come
	 * from the caller; the league id is read from settings each time, 0 when unset.
	 */
	public void readListPO(int MatchId, int UserId) {
		// Both flags are false while the rows are being replaced and become true again only after
		// the last insert; an exception that escapes earlier leaves them false.
		LayoutTwo.pointscreenflag = false;
		PastmatchStanding.pointscreenfla = false;
		Iterator<RSSItem> iterator = PO.iterator();
		String split = "~";
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		// Example: MatchId 12, UserId 7 and a stored LeagueID of 3 delete the rows whose MatchId
		// is '12', UserId '7' and LeagueId '3'; with no stored league the delete targets league
		// '0'.
		Cursor cdelete = dbAdapter.selectRecordsFromDB(
				"DELETE FROM EL_POINTS_TBL where MatchId='" + MatchId
						+ "' and UserId='" + UserId + "'"
						+ "and LeagueId='"
						+ settings.getInt("LeagueID", 0) + "'", null);

		// The printed text repeats the delete statement for the log only; it does not run it
		// again.
		System.out.println("delete QueryDELETE FROM EL_POINTS_TBL where MatchId='"
				+ MatchId
				+ "' and UserId='"
				+ UserId
				+ "'"
				+ "and LeagueId='"
				+ settings.getInt("LeagueID", 0) + "'");
		System.out.println("delete Of points:-" + cdelete.getCount());
		cdelete.close();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String POarr[] = tmp.split(split);

			// A fresh ContentValues per item; every row stores the caller's MatchId and UserId,
			// not values from the item, and the league from preferences.
			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("UserName", POarr[0]);
			ConfigValues.put("Score", POarr[1]);
			ConfigValues.put("RuleId", POarr[2]);
			ConfigValues.put("PStatus", POarr[3]);
			ConfigValues.put("PlayerId", POarr[4]);
			ConfigValues.put("LeagueId", settings.getInt("LeagueID", 0));
			ConfigValues.put("MatchId", MatchId);
			ConfigValues.put("UserId", UserId);

			dbAdapter.insertRecordsInDB("EL_POINTS_TBL", null,
					ConfigValues);
		}
		LayoutTwo.pointscreenflag = true;
		PastmatchStanding.pointscreenfla = true;
	}

	/**
	 * The same rewrite as readListPO, reading the same PO list but targeting EL_PASTPOINTS_TBL;
	 * calling both stores one parse's points in two tables.
	 */
	public void readListPMO(int MatchId, int UserId) {

		// Only PastmatchStanding's flag is cleared and later set; LayoutTwo's flag is left as it
		// is.
		PastmatchStanding.pointscreenfla = false;
		Iterator<RSSItem> iterator = PO.iterator();
		String split = "~";
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}

		// Deletes by the caller's match and user and the stored league, built into the statement
		// text exactly as readListPO does for its table.
		Cursor cdelete = dbAdapter.selectRecordsFromDB(
				"DELETE FROM EL_PASTPOINTS_TBL where MatchId='" + MatchId
						+ "' and UserId='" + UserId + "'"
						+ "and LeagueId='"
						+ settings.getInt("LeagueID", 0) + "'", null);

		System.out.println("delete QueryDELETE FROM EL_PASTPOINTS_TBL where MatchId='"
				+ MatchId
				+ "' and UserId='"
				+ UserId
				+ "'"
				+ "and LeagueId='"
				+ settings.getInt("LeagueID", 0) + "'");
		System.out.println("delete Of EL_PASTPOINTS_TBL:-"
				+ cdelete.getCount());
		cdelete.close();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String POarr[] = tmp.split(split);

			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("UserName", POarr[0]);
			ConfigValues.put("Score", POarr[1]);
			ConfigValues.put("RuleId", POarr[2]);
			ConfigValues.put("PStatus", POarr[3]);
			ConfigValues.put("PlayerId", POarr[4]);
			ConfigValues.put("LeagueId", settings.getInt("LeagueID", 0));
			ConfigValues.put("MatchId", MatchId);
			ConfigValues.put("UserId", UserId);

			dbAdapter.insertRecordsInDB("EL_PASTPOINTS_TBL", null,
					ConfigValues);
		}
		PastmatchStanding.pointscreenfla = true;
	}

	/**
	 * Adds new players to EL_PLAYER_TBL by id; for ids already present the same values are
	 * gathered but no update is issued. The last item's id becomes PlayerId in either case.
	 */
	public void readListP() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		Iterator<RSSItem> itt = P.iterator();
		boolean check;
		String split = "~";
		// Shared by all players; every pass puts the same column keys, so each insert reflects
		// only the current player.
		ContentValues ConfigValues = new ContentValues();
		while (itt.hasNext()) {
			// iterate next
			String tmp = itt.next().toString();
			String Parr[] = tmp.split(split);
			// The open check is repeated for each item and again just before the write, so a
			// database closed elsewhere during the loop is reopened.
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter = DBAdapter.getDBAdapterInstance(c);
				dbAdapter.openDataBase();

			}
			// The id is bound as the query argument, so only an exact id match counts as an
			// existing player.
			String[] SColumns = { Parr[0] };

			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_PLAYER_TBL where ID=?", SColumns);
			check = false;
			if (cursor.getCount() > 0) {
				check = true;
			}
			cursor.close();

			if (check == true) {
				// Existing player: the values are collected but not written
				ID = "";
				ID = Parr[0];
				String[] SColumnsN = { ID };

				ConfigValues.put("ID", Parr[0]);
				ConfigValues.put("PlayerName", Parr[1]);
				ConfigValues.put("DOB", Parr[2]);
				ConfigValues.put("CountryName", Parr[3]);
				ConfigValues.put("TeamId", Parr[4]);
				ConfigValues.put("PlayerType", Parr[5]);
				ConfigValues.put("BattingStyle", Parr[6]);
				ConfigValues.put("BowlingStyle", Parr[7]);
				ConfigValues.put("BTestMatchPlayed", Parr[8]);
				ConfigValues.put("BTestInns", Parr[9]);
				ConfigValues.put("BTestRuns", Parr[10]);
				ConfigValues.put("BTestAvgScore", Parr[11]);
				ConfigValues.put("BTestSR", Parr[12]);
				ConfigValues.put("BTestRank", Parr[13]);
				ConfigValues.put("BTestS100", Parr[14]);
				ConfigValues.put("BTestS50", Parr[15]);
				ConfigValues.put("BTestS4", Parr[16]);
				ConfigValues.put("BTestS6", Parr[17]);
				ConfigValues.put("BTestHighScore", Parr[18]);
				ConfigValues.put("BTestNotOut", Parr[19]);
				ConfigValues.put("BODIMatchPlayed", Parr[20]);
				ConfigValues.put("BODIInns", Parr[21]);
				ConfigValues.put("BODIRuns", Parr[22]);
				ConfigValues.put("BODIAvgScore", Parr[23]);
				ConfigValues.put("BODISR", Parr[24]);
				ConfigValues.put("BODIRank", Parr[25]);
				ConfigValues.put("BODIS100", Parr[26]);
				ConfigValues.put("BODIS50", Parr[27]);
				ConfigValues.put("BODIS4", Parr[28]);
				ConfigValues.put("BODIS6", Parr[29]);
				ConfigValues.put("BODIHighScore", Parr[30]);
				ConfigValues.put("BODINotOut", Parr[31]);
				ConfigValues.put("BT20MatchPlayed", Parr[32]);
				ConfigValues.put("BT20Inns", Parr[33]);
				ConfigValues.put("BT20Runs", Parr[34]);
				ConfigValues.put("BT20AvgScore", Parr[35]);
				ConfigValues.put("BT20SR", Parr[36]);
				ConfigValues.put("BT20Rank", Parr[37]);
				ConfigValues.put("BT20S100", Parr[38]);
				ConfigValues.put("BT20S50", Parr[39]);
				ConfigValues.put("BT20S4", Parr[40]);
				ConfigValues.put("BT20S6", Parr[41]);
				ConfigValues.put("BT20HighScore", Parr[42]);
				ConfigValues.put("BT20NotOut", Parr[43]);
				ConfigValues.put("BIPLMatchPlayed", Parr[44]);
				ConfigValues.put("BIPLInns", Parr[45]);
				ConfigValues.put("BIPLRuns", Parr[46]);
				ConfigValues.put("BIPLAvgScore", Parr[47]);
				ConfigValues.put("BIPLSR", Parr[48]);
				ConfigValues.put("BIPLRank", Parr[49]);
				ConfigValues.put("BIPLS100", Parr[50]);
				ConfigValues.put("BIPLS50", Parr[51]);
				ConfigValues.put("BIPLS4", Parr[52]);
				ConfigValues.put("BIPLS6", Parr[53]);
				ConfigValues.put("BIPLHighScore", Parr[54]);
				ConfigValues.put("BIPLNotOut", Parr[55]);
				// Play n from startElement sits at index 24 + n, so this index 56 holds the value
				// set through Play32.
				ConfigValues.put("OTestMatches", Parr[56]);
				ConfigValues.put("OTestInnings", Parr[57]);
				ConfigValues.put("OTestBallsBowled", Parr[58]);
				ConfigValues.put("OTestRuns", Parr[59]);
				ConfigValues.put("OTestWickets", Parr[60]);
				ConfigValues.put("OTestEconomyRate", Parr[61]);
				ConfigValues.put("OTestAverage", Parr[62]);
				ConfigValues.put("OTestStrikeRate", Parr[63]);
				ConfigValues.put("OTestOvers", Parr[64]);
				ConfigValues.put("OT20FourWicket", Parr[65]);
				ConfigValues.put("OT20FiveWicket", Parr[66]);
				ConfigValues.put("OT20TenWicket", Parr[67]);
				ConfigValues.put("OT20BestBowling", Parr[68]);
				ConfigValues.put("OT20Catches", Parr[69]);
				ConfigValues.put("OT20Rank", Parr[70]);
				ConfigValues.put("OIPLMatches", Parr[71]);
				ConfigValues.put("OIPLBallsBowled", Parr[72]);
				ConfigValues.put("OIPLRuns", Parr[73]);
				ConfigValues.put("OIPLWickets", Parr[74]);
				ConfigValues.put("OIPLEconomyRate", Parr[75]);
				ConfigValues.put("OIPLAverage", Parr[76]);
				ConfigValues.put("OIPLStrikeRate", Parr[77]);
				ConfigValues.put("OIPLOvers", Parr[78]);
				ConfigValues.put("OIPLFourWicket", Parr[79]);
				ConfigValues.put("OIPLFiveWicket", Parr[80]);
				ConfigValues.put("OIPLTenWicket", Parr[81]);
				ConfigValues.put("OIPLBestBowling", Parr[82]);
				ConfigValues.put("OIPLCatches", Parr[83]);
				ConfigValues.put("OIPLRank", Parr[84]);
				// No 85
				ConfigValues.put("OODIMatches", Parr[86]);
				ConfigValues.put("OODIInnings", Parr[87]);
				ConfigValues.put("OODIBallsBowled", Parr[88]);
				ConfigValues.put("OODIRuns", Parr[89]);
				ConfigValues.put("OODIWickets", Parr[90]);
				ConfigValues.put("OODIEconomyRate", Parr[91]);
				ConfigValues.put("OODIAverage", Parr[92]);
				ConfigValues.put("OODIStrikeRate", Parr[93]);
				ConfigValues.put("OODIOvers", Parr[94]);
				ConfigValues.put("OODIFourWicket", Parr[95]);
				ConfigValues.put("OODIFiveWicket", Parr[96]);
				ConfigValues.put("OODITenWicket", Parr[97]);
				ConfigValues.put("OODIBestBowling", Parr[98]);
				ConfigValues.put("OODICatches", Parr[99]);
				ConfigValues.put("OODIRank", Parr[100]);
				// ContentValues keeps one value per key, so of the three OODIOvers puts (indices
				// 94, 101 and 104) only the last, Parr[104], remains; likewise OODIMatches ends
				// with Parr[114].
				ConfigValues.put("OODIOvers", Parr[101]);
				ConfigValues.put("OT20Innings", Parr[102]);
				ConfigValues.put("OT20BallsBowled", Parr[103]);
				ConfigValues.put("OODIOvers", Parr[104]);
				ConfigValues.put("OT20Wickets", Parr[105]);
				ConfigValues.put("OT20EconomyRate", Parr[106]);
				ConfigValues.put("OT20Average", Parr[107]);
				ConfigValues.put("OT20StrikeRate", Parr[108]);
				ConfigValues.put("OTestRank", Parr[109]);
				ConfigValues.put("OTestCatches", Parr[110]);
				ConfigValues.put("OTestBestBowling", Parr[111]);
				ConfigValues.put("OTestTenWicket", Parr[112]);
				ConfigValues.put("OTestFourWicket", Parr[113]);
				ConfigValues.put("OODIMatches", Parr[114]);
				ConfigValues.put("OTestFiveWicket", Parr[115]);
				ConfigValues.put("OT20Runs", Parr[116]);
				ConfigValues.put("OT20Matches", Parr[117]);

				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter = DBAdapter.getDBAdapterInstance(c);
					dbAdapter.openDataBase();

				}

				// PlayerId is saved for the last item even when that player already existed and
				// nothing was written for it.
				if (itt.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("PlayerId", Parr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {

				ConfigValues.put("ID", Parr[0]);
				ConfigValues.put("PlayerName", Parr[1]);
				ConfigValues.put("DOB", Parr[2]);
				ConfigValues.put("CountryName", Parr[3]);
				ConfigValues.put("TeamId", Parr[4]);
				ConfigValues.put("PlayerType", Parr[5]);
				ConfigValues.put("BattingStyle", Parr[6]);
				ConfigValues.put("BowlingStyle", Parr[7]);
				ConfigValues.put("BTestMatchPlayed", Parr[8]);
				ConfigValues.put("BTestInns", Parr[9]);
				ConfigValues.put("BTestRuns", Parr[10]);
				ConfigValues.put("BTestAvgScore", Parr[11]);
				ConfigValues.put("BTestSR", Parr[12]);
				ConfigValues.put("BTestRank", Parr[13]);
				ConfigValues.put("BTestS100", Parr[14]);
				ConfigValues.put("BTestS50", Parr[15]);
				ConfigValues.put("BTestS4", Parr[16]);
				ConfigValues.put("BTestS6", Parr[17]);
				ConfigValues.put("BTestHighScore", Parr[18]);
				ConfigValues.put("BTestNotOut", Parr[19]);
				ConfigValues.put("BODIMatchPlayed", Parr[20]);
				ConfigValues.put("BODIInns", Parr[21]);
				ConfigValues.put("BODIRuns", Parr[22]);
				ConfigValues.put("BODIAvgScore", Parr[23]);
				ConfigValues.put("BODISR", Parr[24]);
				ConfigValues.put("BODIRank", Parr[25]);
				ConfigValues.put("BODIS100", Parr[26]);
				ConfigValues.put("BODIS50", Parr[27]);
				ConfigValues.put("BODIS4", Parr[28]);
				ConfigValues.put("BODIS6", Parr[29]);
				ConfigValues.put("BODIHighScore", Parr[30]);
				ConfigValues.put("BODINotOut", Parr[31]);
				ConfigValues.put("BT20MatchPlayed", Parr[32]);
				ConfigValues.put("BT20Inns", Parr[33]);
				ConfigValues.put("BT20Runs", Parr[34]);
				ConfigValues.put("BT20AvgScore", Parr[35]);
				ConfigValues.put("BT20SR", Parr[36]);
				ConfigValues.put("BT20Rank", Parr[37]);
				ConfigValues.put("BT20S100", Parr[38]);
				ConfigValues.put("BT20S50", Parr[39]);
				ConfigValues.put("BT20S4", Parr[40]);
				ConfigValues.put("BT20S6", Parr[41]);
				ConfigValues.put("BT20HighScore", Parr[42]);
				ConfigValues.put("BT20NotOut", Parr[43]);
				ConfigValues.put("BIPLMatchPlayed", Parr[44]);
				ConfigValues.put("BIPLInns", Parr[45]);
				ConfigValues.put("BIPLRuns", Parr[46]);
				ConfigValues.put("BIPLAvgScore", Parr[47]);
				ConfigValues.put("BIPLSR", Parr[48]);
				ConfigValues.put("BIPLRank", Parr[49]);
				ConfigValues.put("BIPLS100", Parr[50]);
				ConfigValues.put("BIPLS50", Parr[51]);
				ConfigValues.put("BIPLS4", Parr[52]);
				ConfigValues.put("BIPLS6", Parr[53]);
				ConfigValues.put("BIPLHighScore", Parr[54]);
				ConfigValues.put("BIPLNotOut", Parr[55]);
				ConfigValues.put("OTestMatches", Parr[56]);
				ConfigValues.put("OTestInnings", Parr[57]);
				ConfigValues.put("OTestBallsBowled", Parr[58]);
				ConfigValues.put("OTestRuns", Parr[59]);
				ConfigValues.put("OTestWickets", Parr[60]);
				ConfigValues.put("OTestEconomyRate", Parr[61]);
				ConfigValues.put("OTestAverage", Parr[62]);
				ConfigValues.put("OTestStrikeRate", Parr[63]);
				ConfigValues.put("OTestOvers", Parr[64]);
				ConfigValues.put("OT20FourWicket", Parr[65]);
				ConfigValues.put("OT20FiveWicket", Parr[66]);
				ConfigValues.put("OT20TenWicket", Parr[67]);
				ConfigValues.put("OT20BestBowling", Parr[68]);
				ConfigValues.put("OT20Catches", Parr[69]);
				ConfigValues.put("OT20Rank", Parr[70]);
				ConfigValues.put("OIPLMatches", Parr[71]);
				ConfigValues.put("OIPLBallsBowled", Parr[72]);
				ConfigValues.put("OIPLRuns", Parr[73]);
				ConfigValues.put("OIPLWickets", Parr[74]);
				ConfigValues.put("OIPLEconomyRate", Parr[75]);
				ConfigValues.put("OIPLAverage", Parr[76]);
				ConfigValues.put("OIPLStrikeRate", Parr[77]);
				ConfigValues.put("OIPLOvers", Parr[78]);
				ConfigValues.put("OIPLFourWicket", Parr[79]);
				ConfigValues.put("OIPLFiveWicket", Parr[80]);
				ConfigValues.put("OIPLTenWicket", Parr[81]);
				ConfigValues.put("OIPLBestBowling", Parr[82]);
				ConfigValues.put("OIPLCatches", Parr[83]);
				ConfigValues.put("OIPLRank", Parr[84]);
				// No 85
				ConfigValues.put("OODIMatches", Parr[86]);
				ConfigValues.put("OODIInnings", Parr[87]);
				ConfigValues.put("OODIBallsBowled", Parr[88]);
				ConfigValues.put("OODIRuns", Parr[89]);
				ConfigValues.put("OODIWickets", Parr[90]);
				ConfigValues.put("OODIEconomyRate", Parr[91]);
				ConfigValues.put("OODIAverage", Parr[92]);
				ConfigValues.put("OODIStrikeRate", Parr[93]);
				ConfigValues.put("OODIOvers", Parr[94]);
				ConfigValues.put("OODIFourWicket", Parr[95]);
				ConfigValues.put("OODIFiveWicket", Parr[96]);
				ConfigValues.put("OODITenWicket", Parr[97]);
				ConfigValues.put("OODIBestBowling", Parr[98]);
				ConfigValues.put("OODICatches", Parr[99]);
				ConfigValues.put("OODIRank", Parr[100]);
				ConfigValues.put("OODIOvers", Parr[101]);
				ConfigValues.put("OT20Innings", Parr[102]);
				ConfigValues.put("OT20BallsBowled", Parr[103]);
				ConfigValues.put("OODIOvers", Parr[104]);
				ConfigValues.put("OT20Wickets", Parr[105]);
				ConfigValues.put("OT20EconomyRate", Parr[106]);
				ConfigValues.put("OT20Average", Parr[107]);
				ConfigValues.put("OT20StrikeRate", Parr[108]);
				ConfigValues.put("OTestRank", Parr[109]);
				ConfigValues.put("OTestCatches", Parr[110]);
				ConfigValues.put("OTestBestBowling", Parr[111]);
				ConfigValues.put("OTestTenWicket", Parr[112]);
				ConfigValues.put("OTestFourWicket", Parr[113]);
				ConfigValues.put("OODIMatches", Parr[114]);
				ConfigValues.put("OTestFiveWicket", Parr[115]);
				ConfigValues.put("OT20Runs", Parr[116]);
				ConfigValues.put("OT20Matches", Parr[117]);

				if (!dbAdapter.getReadableDatabase().isOpen()) {
					dbAdapter = DBAdapter.getDBAdapterInstance(c);
					dbAdapter.openDataBase();

				}

				// This is the only write to EL_PLAYER_TBL in the method; it runs once for each
				// player id that was not found.
				dbAdapter.insertRecordsInDB("EL_PLAYER_TBL", null,
						ConfigValues);
				if (itt.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("PlayerId", Parr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Upserts EL_USER_LEAGUE_PLAYER_TBL keyed by match id, league id and player id, taken from
	 * indices 5, 0 and 1 of each LP item.
	 */
	public void readListLP() {

		Iterator<RSSItem> iterator = LP.iterator();
		String split = "~";
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		// Reused for every item; all seven keys are put on each pass, so no value from the
		// previous item carries over.
		ContentValues ConfigValues = new ContentValues();
		while (iterator.hasNext()) {

			// iterate next
			String tmp = iterator.next().toString();
			String LPRarr[] = tmp.split(split);
			// The league id argument has a space appended, and the update filter below binds the
			// same three values, so lookup and update select the same rows.
			Cursor curso = dbAdapter
					.selectRecordsFromDB(
							"Select MatchId FROM EL_USER_LEAGUE_PLAYER_TBL Where MatchId=? and UserLeagueId=? and PlayerId=?",
							new String[] { LPRarr[5], LPRarr[0] + " ",
									LPRarr[1] });

			boolean check4 = false;
			if (curso.getCount() > 0) {

				check4 = true;
				// UserId ends as the first column of the last matching row, read as an int and
				// turned into text; with no match it becomes the empty string.
				while (curso.moveToNext()) {

					UserId = String.valueOf(curso.getInt(0));

				}
			} else {

				UserId = "";
			}

			curso.close();

			if (check4 == true) {

				// Update existing record
				String strFilterN = "MatchId=? and UserLeagueId=? and PlayerId=?";
				// The update filters on the same key columns as the lookup above.
				String[] SColumnsN = { LPRarr[5], LPRarr[0] + " ", LPRarr[1] };
				ConfigValues.put("UserLeagueId", LPRarr[0]);
				ConfigValues.put("PlayerId", LPRarr[1]);
				ConfigValues.put("PLayerType", LPRarr[2]);
				ConfigValues.put("PStatus", LPRarr[3]);
				if (LPRarr[4].equals(null) || LPRarr[4] == null) {

					LPRarr[4] = "0";
				}
				ConfigValues.put("PPriorty", LPRarr[4]);
				ConfigValues.put("MatchId", LPRarr[5]);
				ConfigValues.put("UserId", LPRarr[6]);

				dbAdapter.updateRecordInDB("EL_USER_LEAGUE_PLAYER_TBL",
						ConfigValues, strFilterN, SColumnsN);

			} else {
				ConfigValues.put("UserLeagueId", LPRarr[0]);
				ConfigValues.put("PlayerId", LPRarr[1]);
				ConfigValues.put("PLayerType", LPRarr[2]);
				ConfigValues.put("PStatus", LPRarr[3]);
				if (LPRarr[4].equals(null) || LPRarr[4] == null) {

					LPRarr[4] = "0";
				}
				ConfigValues.put("PPriorty", LPRarr[4]);
				ConfigValues.put("MatchId", LPRarr[5]);
				ConfigValues.put("UserId", LPRarr[6]);

				dbAdapter.insertRecordsInDB(
						"EL_USER_LEAGUE_PLAYER_TBL", null, ConfigValues);
			}

		}
	}

	/**
	 * Upserts EL_LEAGUE_INVITATION_TBL keyed by LeagueInvitId and saves the last invitation id
	 * under the preference key LeagueInviteId.
	 */
	public void readListLI() {

		Iterator<RSSItem> iterator = LI.iterator();
		String split = "~";
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String LIarr[] = tmp.split(split);
			// Existence is decided by LeagueInvitId; the ID column the query returns is only
			// counted, never read.
			Cursor cursor = dbAdapter
					.selectRecordsFromDB(
							"SELECT ID FROM EL_LEAGUE_INVITATION_TBL where LeagueInvitId=?",
							new String[] { LIarr[0] });
			boolean check2 = false;
			if (cursor.getCount() > 0) {
				check2 = true;
			}
			cursor.close();
			if (check2 == true) {
				// Update existing record
				LeagueInvitId = "";
				LeagueInvitId = LIarr[0];
				String strFilterN = "LeagueInvitId=?";
				String[] SColumnsN = { LeagueInvitId };

				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", LIarr[0]);
				ConfigValues.put("UserName", LIarr[1]);
				ConfigValues.put("MobileNo", LIarr[2]);
				ConfigValues.put("IsActive", LIarr[3]);
				ConfigValues.put("LeagueId", LIarr[4]);

				dbAdapter.updateRecordInDB("EL_LEAGUE_INVITATION_TBL",
						ConfigValues, strFilterN, SColumnsN);
				// Only the last item writes the preference, so an empty list leaves it unchanged.
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("LeagueInviteId", LIarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			else {

				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", LIarr[0]);
				ConfigValues.put("UserName", LIarr[1]);
				ConfigValues.put("MobileNo", LIarr[2]);
				ConfigValues.put("IsActive", LIarr[3]);
				ConfigValues.put("LeagueId", LIarr[4]);

				dbAdapter.insertRecordsInDB(
						"EL_LEAGUE_INVITATION_TBL", null, ConfigValues);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("LeagueInviteId", LIarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Same upsert as readListLI against EL_INVITAIONRECIVED_TBL with two more columns,
	 * ApprovedStatus and LeaugeName. It reads the static RI list, so it sees items added by any
	 * instance since the last constructor call reset it.
	 */
	public void readListRI() {
		Iterator<RSSItem> iterator = RI.iterator();
		String split = "~";
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}

		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String RIarr[] = tmp.split(split);
			Cursor cursor = dbAdapter
					.selectRecordsFromDB(
							"SELECT ID FROM EL_INVITAIONRECIVED_TBL where LeagueInvitId=?",
							new String[] { RIarr[0] });
			boolean check3 = false;
			if (cursor.getCount() > 0) {
				check3 = true;
			}
			cursor.close();
			if (check3 == true) {
				// Update existing record
				LeagueInvitId = "";
				LeagueInvitId = RIarr[0];
				String strFilterN = "LeagueInvitId=?";
				String[] SColumnsN = { LeagueInvitId };

				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", RIarr[0]);
				ConfigValues.put("UserName", RIarr[1]);
				ConfigValues.put("MobileNo", RIarr[2]);
				ConfigValues.put("IsActive", RIarr[3]);
				ConfigValues.put("LeagueId", RIarr[4]);
				ConfigValues.put("ApprovedStatus", RIarr[5]);
				// Index 6 holds the LeagueName attribute; the column key is spelled LeaugeName as
				// it stands.
				ConfigValues.put("LeaugeName", RIarr[6]);

				dbAdapter.updateRecordInDB("EL_INVITAIONRECIVED_TBL",
						ConfigValues, strFilterN, SColumnsN);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("RecLeagueInvitId", RIarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			else {

				ContentValues ConfigValues = new ContentValues();
				ConfigValues.put("LeagueInvitId", RIarr[0]);
				ConfigValues.put("UserName", RIarr[1]);
				ConfigValues.put("MobileNo", RIarr[2]);
				ConfigValues.put("IsActive", RIarr[3]);
				ConfigValues.put("LeagueId", RIarr[4]);
				ConfigValues.put("ApprovedStatus", RIarr[5]);
				ConfigValues.put("LeaugeName", RIarr[6]);

				dbAdapter.insertRecordsInDB(
						"EL_INVITAIONRECIVED_TBL", null, ConfigValues);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("RecLeagueInvitId", RIarr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Replaces one user's rules for one league: deletes the EL_LEAGUE_RULE_TBL rows that match the
	 * first item's league and user, then inserts every LR item. Only the first item drives the
	 * delete, so the method relies on all items sharing that league and user.
	 */
	public void readListLR() {

		Iterator<RSSItem> iterator = LR.iterator();
		String split = "~";

		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}
		// A second iterator reads the first item so that the main iterator still starts from the
		// beginning of the list.
		Iterator<RSSItem> ittemp = LR.iterator();
		// With an empty list nothing is deleted and the loop below inserts nothing.
		if (LR.size() > 0) {
			String tmp = ittemp.next().toString();
			String LRarr[] = tmp.split(split);

			// Example: a first item '9~4~2~10' deletes the rows with LeagueId '4' and UserId '9'.
			Cursor curso = dbAdapter.selectRecordsFromDB(
					"DELETE FROM EL_LEAGUE_RULE_TBL where LeagueId=? and UserId=?",
					new String[] { LRarr[1], LRarr[0] });
			System.out.println("delete Of LR:-" + curso.getCount());
			curso.close();
		}
		// Reused for every item; all four keys are put on each pass, so each insert carries only
		// the current rule.
		ContentValues ConfigValues = new ContentValues();
		while (iterator.hasNext()) {

			// iterate next
			String tmp = iterator.next().toString();
			String LRarr[] = tmp.split(split);
			ConfigValues.put("UserId", LRarr[0]);
			ConfigValues.put("LeagueId", LRarr[1]);
			ConfigValues.put("RuleId", LRarr[2]);
			ConfigValues.put("Score", LRarr[3]);

			dbAdapter.insertRecordsInDB("EL_LEAGUE_RULE_TBL", null,
					ConfigValues);
		}
	}

	// Saves leagues; a league with status "D" is removed together with its
	// related rows
	public void readListL() {

		Iterator<RSSItem> iterator = L.iterator();
		String split = "~";
		// Reused for every league; each branch that writes puts all six keys first, so no value
		// carries over from the previous item.
		ContentValues ConfigValues = new ContentValues();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String Larr[] = tmp.split(split);

			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter = DBAdapter.getDBAdapterInstance(c);
				dbAdapter.openDataBase();

			}
			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_LEAGUE_TBL where ID=?",
					new String[] { Larr[0] });
			boolean check = false;
			if (cursor.getCount() > 0) {
				check = true;
			}
			cursor.close();
			// Set for every item, before the branch, so it ends as the last league's id even when
			// that league is deleted; '25' gives 25. A non-numeric id throws NumberFormatException
			// here, which nothing catches, ending the method.
			CreateNewLeague.NewLeagueID = Integer.parseInt(Larr[0]);

			if (check == true) {
				// Update existing record
				ID = "";
				ID = Larr[0];
				String strFilterN = "ID=?";
				String[] SColumnsN = { ID };

				ConfigValues.put("ID", Larr[0]);
				ConfigValues.put("LeagueName", Larr[1]);
				// LeagueCode is always stored empty, and index 2 of the item is never read.
				ConfigValues.put("LeagueCode", "");
				ConfigValues.put("UserId", Larr[3]);
				ConfigValues.put("CreatedByUser", Larr[4]);
				ConfigValues.put("AddRule", Larr[5]);

				// Larr[6] is the LeagueStatus attribute, compared case-sensitively. With "D" the
				// update is skipped and the league's rows are removed from each dependent table,
				// then the league row itself, one DELETE per table.
				if (Larr[6].equals("D")) {
					Cursor cursordelete = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_USER_LEAGUE_PLAYER_TBL Where UserLeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of LP:-" + cursordelete.getCount());
					cursordelete.close();

					Cursor cursordeleterule = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_LEAGUE_RULE_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleterule:-"
							+ cursordeleterule.getCount());
					cursordeleterule.close();

					Cursor cursordeleteInvitaion = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_LEAGUE_INVITATION_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteInvitaion:-"
							+ cursordeleteInvitaion.getCount());
					cursordeleteInvitaion.close();

					Cursor cursordeleteRecInvitaion = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_INVITAIONRECIVED_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteRecInvitaion:-"
							+ cursordeleteRecInvitaion.getCount());
					cursordeleteRecInvitaion.close();

					Cursor cursordeleteleaguepoints = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_POINTS_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguepoints:-"
							+ cursordeleteleaguepoints.getCount());
					cursordeleteleaguepoints.close();

					Cursor cursordeleteleaguestanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM ELLEAGUESTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguestanding:-"
							+ cursordeleteleaguestanding.getCount());
					cursordeleteleaguestanding.close();

					Cursor cursordeleteMatchstanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MATCHSTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteMatchstanding:-"
							+ cursordeleteleaguestanding.getCount());
					cursordeleteMatchstanding.close();

					Cursor cursordeleteChatmessage = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MESSAGE_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteChatmessage:-"
							+ cursordeleteChatmessage.getCount());
					cursordeleteChatmessage.close();

					Cursor cursordeleteleaguemembers = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MEMBERS_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguemembers:-"
							+ cursordeleteleaguemembers.getCount());
					cursordeleteleaguemembers.close();

					Cursor cursordeletepastmatchstanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_PATSTMATCHSTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out
							.println("delete Of cursordeletepastmatchstanding:-"
									+ cursordeletepastmatchstanding.getCount());
					cursordeletepastmatchstanding.close();

					Cursor cursordeletepastmatch = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_PASTMATCH_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeletepastmatch:-"
							+ cursordeletepastmatch.getCount());
					cursordeletepastmatch.close();

					// The league row goes last, after every table that refers to it by LeagueId or
					// UserLeagueId.
					Cursor cursordeleteleague = dbAdapter.selectRecordsFromDB(
							"DELETE FROM EL_LEAGUE_TBL Where Id=?",
							new String[] { Larr[0] });
					System.out.println("delete Of League:-"
							+ cursordeleteleague.getCount());
					cursordeleteleague.close();
				} else {
					dbAdapter.updateRecordInDB("EL_LEAGUE_TBL", ConfigValues,
							strFilterN, SColumnsN);
					// LeagueId is saved only when the last item is kept; if the last league is
					// deleted the preference keeps its previous value.
					if (iterator.hasNext() == false) {
						try {
							SharedPreferences.Editor editor = LayoutOneHM.settings
									.edit();
							editor.putString("LeagueId", Larr[0]);
							editor.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			} else {

				ConfigValues.put("ID", Larr[0]);
				ConfigValues.put("LeagueName", Larr[1]);
				ConfigValues.put("UserId", Larr[3]);
				ConfigValues.put("LeagueCode", "");
				ConfigValues.put("CreatedByUser", Larr[4]);
				ConfigValues.put("AddRule", Larr[5]);

				// A "D" league that is not in EL_LEAGUE_TBL still has its rows in the other tables
				// removed by id, and the final delete of the league row then matches nothing.
				if (Larr[6].equals("D")) {
					Cursor cursordelete = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_USER_LEAGUE_PLAYER_TBL Where UserLeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of LP:-" + cursordelete.getCount());
					cursordelete.close();

					Cursor cursordeleterule = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_LEAGUE_RULE_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleterule:-"
							+ cursordeleterule.getCount());
					cursordeleterule.close();

					Cursor cursordeleteInvitaion = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_LEAGUE_INVITATION_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteInvitaion:-"
							+ cursordeleteInvitaion.getCount());
					cursordeleteInvitaion.close();

					Cursor cursordeleteRecInvitaion = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_INVITAIONRECIVED_TBL Where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteRecInvitaion:-"
							+ cursordeleteRecInvitaion.getCount());
					cursordeleteRecInvitaion.close();

					Cursor cursordeleteleaguepoints = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_POINTS_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguepoints:-"
							+ cursordeleteleaguepoints.getCount());
					cursordeleteleaguepoints.close();

					Cursor cursordeleteleaguestanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM ELLEAGUESTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguestanding:-"
							+ cursordeleteleaguestanding.getCount());
					cursordeleteleaguestanding.close();

					Cursor cursordeleteMatchstanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MATCHSTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteMatchstanding:-"
							+ cursordeleteleaguestanding.getCount());
					cursordeleteMatchstanding.close();

					Cursor cursordeleteChatmessage = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MESSAGE_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteChatmessage:-"
							+ cursordeleteChatmessage.getCount());
					cursordeleteChatmessage.close();

					Cursor cursordeleteleaguemembers = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_MEMBERS_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeleteleaguemembers:-"
							+ cursordeleteleaguemembers.getCount());
					cursordeleteleaguemembers.close();

					Cursor cursordeletepastmatchstanding = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_PATSTMATCHSTANDING_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out
							.println("delete Of cursordeletepastmatchstanding:-"
									+ cursordeletepastmatchstanding.getCount());
					cursordeletepastmatchstanding.close();

					Cursor cursordeletepastmatch = dbAdapter
							.selectRecordsFromDB(
									"DELETE FROM EL_PASTMATCH_TBL where LeagueId=?",
									new String[] { Larr[0] });
					System.out.println("delete Of cursordeletepastmatch:-"
							+ cursordeletepastmatch.getCount());
					cursordeletepastmatch.close();

					Cursor cursordeleteleague = dbAdapter.selectRecordsFromDB(
							"DELETE FROM EL_LEAGUE_TBL Where Id=?",
							new String[] { Larr[0] });
					System.out.println("delete Of League:-"
							+ cursordeleteleague.getCount());
					cursordeleteleague.close();
				} else {

					// Only a league whose status is not "D" and whose id was not found is
					// inserted.
					dbAdapter.insertRecordsInDB("EL_LEAGUE_TBL",
							null, ConfigValues);
					if (iterator.hasNext() == false) {
						try {
							SharedPreferences.Editor editor = LayoutOneHM.settings
									.edit();
							editor.putString("LeagueId", Larr[0]);
							editor.commit();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		}
	}

	/**
	 * Upserts EL_MATCH_TBL keyed by match id and saves the last match id as MatchId in either
	 * branch.
	 */
	public void readListM() {
		if (!dbAdapter.getReadableDatabase().isOpen()) {
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			dbAdapter.openDataBase();
		}

		Iterator<RSSItem> iterator = M.iterator();

		// Reused for every match; all fourteen keys are put on each pass, so each write reflects
		// only the current item.
		ContentValues ConfigValues = new ContentValues();
		String split = "~";
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String Marr[] = tmp.split(split);
			// Example: an item beginning '88~' updates row ID 88 when it exists and otherwise
			// inserts a new row with that id.
			Cursor cursor = dbAdapter.selectRecordsFromDB(
					"SELECT ID FROM EL_MATCH_TBL where ID=?",
					new String[] { Marr[0] });
			boolean check = false;
			if (cursor.getCount() > 0) {
				check = true;
			}
			cursor.close();
			if (check == true) {
				// Update existing record
				ID = "";
				ID = Marr[0];
				String strFilterN = "ID=?";
				String[] SColumnsN = { ID };

				ConfigValues.put("ID", Marr[0]);
				ConfigValues.put("MatchDesc", Marr[1]);
				ConfigValues.put("MatchOn", Marr[2]);
				ConfigValues.put("MatchTime", Marr[3]);
				ConfigValues.put("TeamA", Marr[4]);
				ConfigValues.put("TeamB", Marr[5]);
				ConfigValues.put("Venu", Marr[6]);
				ConfigValues.put("Stage", Marr[7]);
				ConfigValues.put("LiveCoverage", Marr[8]);
				ConfigValues.put("TeamACode", Marr[9]);
				ConfigValues.put("TeamBCode", Marr[10]);
				ConfigValues.put("ColorTeamA", Marr[11]);
				ConfigValues.put("ColorTeamB", Marr[12]);
				ConfigValues.put("MatchStatus", Marr[13]);
				dbAdapter.updateRecordInDB("EL_MATCH_TBL", ConfigValues,
						strFilterN, SColumnsN);

				// Only the last item writes MatchId, so an empty list leaves the preference
				// unchanged.
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("MatchId", Marr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} else {

				ConfigValues.put("ID", Marr[0]);
				ConfigValues.put("MatchDesc", Marr[1]);
				ConfigValues.put("MatchOn", Marr[2]);
				ConfigValues.put("MatchTime", Marr[3]);
				ConfigValues.put("TeamA", Marr[4]);
				ConfigValues.put("TeamB", Marr[5]);
				ConfigValues.put("Venu", Marr[6]);
				ConfigValues.put("Stage", Marr[7]);
				ConfigValues.put("LiveCoverage", Marr[8]);
				ConfigValues.put("TeamACode", Marr[9]);
				ConfigValues.put("TeamBCode", Marr[10]);
				ConfigValues.put("ColorTeamA", Marr[11]);
				ConfigValues.put("ColorTeamB", Marr[12]);
				ConfigValues.put("MatchStatus", Marr[13]);

				dbAdapter.insertRecordsInDB("EL_MATCH_TBL", null,
						ConfigValues);
				if (iterator.hasNext() == false) {
					try {
						SharedPreferences.Editor editor = LayoutOneHM.settings
								.edit();
						editor.putString("MatchId", Marr[0]);
						editor.commit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}

	}

	/**
	 * Empties EL_LMS_TBL and inserts one row per LMS item holding only MatchStatus; as in
	 * readListLM the table is emptied even when the list is empty.
	 */
	public void readListLMS() {

		Iterator<RSSItem> iterator = LMS.iterator();
		String split = "~";
		// Runs on the static adapter as it stands, before the open check made for each item.
		Cursor cursor1 = dbAdapter.selectRecordsFromDB(
				"DELETE From EL_LMS_TBL ", null);
		cursor1.getCount();
		cursor1.close();
		while (iterator.hasNext()) {
			// iterate next
			String tmp = iterator.next().toString();
			String LMSarr[] = tmp.split(split);
			// Re-fetched for every item; the database is opened only when its readable database
			// reports closed.
			dbAdapter = DBAdapter.getDBAdapterInstance(c);
			if (!dbAdapter.getReadableDatabase().isOpen()) {
				dbAdapter.openDataBase();
			}

			// Saving to Database(Local DB)

			ContentValues ConfigValues = new ContentValues();
			ConfigValues.put("MatchStatus", LMSarr[0]);

			dbAdapter.insertRecordsInDB("EL_LMS_TBL", null, ConfigValues);
		}

	}
}
