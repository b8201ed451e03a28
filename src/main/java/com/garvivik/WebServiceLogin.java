/*
 * Logs a user in through the IsValidUserWDeviceToken SOAP operation, sending static login fields
 * from ViewPagerStyleHM and ids stored in the GOPLAY preferences. The constructor makes a blocking
 * call and chooses the outcome from the reply text. It reports the result only through static
 * flags on Facebookcustompage, ViewPagerStyleHM and LayoutTwo. On success, First trims the reply
 * and retrieveDirect SAX-parses it with RSSParser. retrieveDirect then writes each section, some
 * on this thread and some on reader threads, and joins every reader before returning. Only then
 * are the logincmplete flags set true, and UpdateUpto is saved if noexception stayed false.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.widget.Toast;

import com.quavania.samples.rssreader.data.RSSItem;
import com.quavania.samples.rssreader.xmlparser.RSSParser;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WebServiceLogin {

	String data;
	/**
	 * This flag becomes true when a section read, the USERID step, a user id query or a join
	 * fails. While it is false after retrieveDirect, the constructor saves UpdateUpto. Reader
	 * threads also write it, and the joins at the end of retrieveDirect make those writes visible
	 * to the constructor.
	 */
	boolean noexception = false;

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;

	Context con;
	private final String SOAP_ACTION = "http://tempuri.org/IsValidUserWDeviceToken";
	private final String METHOD_NAME = "IsValidUserWDeviceToken";
	public static final String PREFS_NAME = "GOPLAY";
	SharedPreferences settings;
	/**
	 * retrieveDirect sets this first from the stored USERID and then, if EL_USER_TBL has a row,
	 * from that row's ID.
	 */
	public static int UserId = 0;
	/**
	 * On a fully successful login this value is stored as UpdateUpto. It starts empty and nothing
	 * in this class assigns it.
	 */
	public static String datetimeupdate = "";

	public WebServiceLogin() {

		Util.itemlist1 = new ArrayList<RSSItem>();

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		
		try {
			// The context comes from the static SplashScreen field. It is used for preferences,
			// for the runOnUiThread toasts and again in retrieveDirect.
			con = SplashScreen.con;
			settings = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// This is cleared on every construction, before any request is built.
		ViewPagerStyleHM.facebooklogin = false;
		String FacebookUserName = settings.getString("FBUserName", "");

		// Fails early if any of the ids is not numeric
		Integer.parseInt(Facebookcustompage.LeagueId);
		Integer.parseInt(Facebookcustompage.MatchId);
		Integer.parseInt(Facebookcustompage.RuleId);
		Integer.parseInt(Facebookcustompage.PlayerId);
		Integer.parseInt(Facebookcustompage.TeamId);
		Integer.parseInt(Facebookcustompage.LeagueInviteId);
		Integer.parseInt(Facebookcustompage.RecLeagueInvitId);

		// Parameters are sent as named SOAP properties in this order. The id parameters below take
		// the stored strings from settings, not the Facebookcustompage fields checked above, whose
		// parsed values are thrown away.
		PropertyInfo FacebookUserName1 = new PropertyInfo(); // Define 1st
		FacebookUserName1.setName("FacebookId"); // Define argument/parameter
													// name
		FacebookUserName1.setValue(FacebookUserName);
		FacebookUserName1.setType(String.class);
		request.addProperty(FacebookUserName1);

		PropertyInfo UserName1 = new PropertyInfo();
		UserName1.setName("UserName"); // Define argument/parameter
		// name
		UserName1.setValue(ViewPagerStyleHM.UserNameLogin); // Set value for
		// user name
		// variable
		UserName1.setType(String.class);
		request.addProperty(UserName1);

		PropertyInfo Passwor1 = new PropertyInfo();
		Passwor1.setName("Password");// Define argument/parameter name
		Passwor1.setValue(ViewPagerStyleHM.PassworLogin);
		// Set value for Password variable
		Passwor1.setType(String.class);
		request.addProperty(Passwor1);

		PropertyInfo Mobile1 = new PropertyInfo();
		Mobile1.setName("Mobile"); // Define argument/parameter name
		Mobile1.setValue(ViewPagerStyleHM.MobileNum);
		Mobile1.setType(String.class);
		request.addProperty(Mobile1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");// Define argument/parameter name
		// Each id is a string read from settings, "0" when the key is absent, even though it is
		// declared as Integer.
		LeagueId1.setValue(settings.getString("LeagueId", "0"));
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);

		PropertyInfo MatchId1 = new PropertyInfo();
		MatchId1.setName("MatchId");// Define argument/parameter name
		MatchId1.setValue(settings.getString("MatchId", "0"));
		MatchId1.setType(Integer.class);
		request.addProperty(MatchId1);

		PropertyInfo RuleId1 = new PropertyInfo();
		RuleId1.setName("RuleId");// Define argument/parameter name
		RuleId1.setValue(settings.getString("RuleId", "0"));
		RuleId1.setType(Integer.class);
		request.addProperty(RuleId1);

		PropertyInfo PlayerId1 = new PropertyInfo();
		PlayerId1.setName("PlayerId");// Define argument/parameter name
		PlayerId1.setValue(settings.getString("PlayerId", "0"));
		PlayerId1.setType(Integer.class);
		request.addProperty(PlayerId1);

		PropertyInfo TeamId1 = new PropertyInfo();
		TeamId1.setName("TeamId");// Define argument/parameter name
		TeamId1.setValue(settings.getString("TeamId", "0"));
		TeamId1.setType(Integer.class);
		request.addProperty(TeamId1);

		// The parameter is named LeagueInvitId but reads the key LeagueInviteId. Renaming either
		// one changes what is sent or which stored value is read.
		PropertyInfo LeagueInviteId1 = new PropertyInfo();
		LeagueInviteId1.setName("LeagueInvitId");// Define argument/parameter
		// name
		LeagueInviteId1.setValue(settings.getString("LeagueInviteId", "0"));
		LeagueInviteId1.setType(Integer.class);
		request.addProperty(LeagueInviteId1);

		PropertyInfo RecLeagueInvitId1 = new PropertyInfo();
		RecLeagueInvitId1.setName("RecLeagueInvitId");// Define
		// argument/parameter
		// name
		RecLeagueInvitId1.setValue(settings.getString("RecLeagueInvitId", "0"));
		RecLeagueInvitId1.setType(Integer.class);
		request.addProperty(RecLeagueInvitId1);

		PropertyInfo PMSMatchId1 = new PropertyInfo();
		PMSMatchId1.setName("PMSMatchId");// Define argument/parameter name
		// The PMSMatchId parameter is filled from the key PastMatchId.
		PMSMatchId1.setValue(settings.getString("PastMatchId", "0"));
		PMSMatchId1.setType(Integer.class);
		request.addProperty(PMSMatchId1);

		PropertyInfo DeviceId1 = new PropertyInfo();
		DeviceId1.setName("DeviceId");// Define argument/parameter name
		// The device id comes from the IMEI key and is empty when never stored.
		DeviceId1.setValue(settings.getString("IMEI", ""));// Set value for
															// Device id
		// variable
		DeviceId1.setType(String.class);
		request.addProperty(DeviceId1);

		PropertyInfo RegisterFrom1 = new PropertyInfo();
		RegisterFrom1.setName("RegisterFrom");// Define argument/parameter name
		RegisterFrom1.setValue("ANDROID");
		RegisterFrom1.setType(String.class);
		request.addProperty(RegisterFrom1);

		PropertyInfo OptMobileNo1 = new PropertyInfo();
		OptMobileNo1.setName("OptMobileNo");// Define argument/parameter name
		OptMobileNo1.setValue("");
		OptMobileNo1.setType(String.class);
		request.addProperty(OptMobileNo1);

		PropertyInfo Email1 = new PropertyInfo();
		Email1.setName("Email");// Define argument/parameter name
		Email1.setValue("");
		Email1.setType(String.class);
		request.addProperty(Email1);

		PropertyInfo UpdateUpto1 = new PropertyInfo();
		UpdateUpto1.setName("UpdateUpto");// Define argument/parameter name
		// The fixed default applies until a fully successful login stores datetimeupdate under
		// this key.
		UpdateUpto1.setValue(settings.getString("UpdateUpto", "02/01/2013"));
		UpdateUpto1.setType(String.class);
		request.addProperty(UpdateUpto1);

		PropertyInfo DeviceToken1 = new PropertyInfo();
		DeviceToken1.setName("DeviceToken");// Define argument/parameter name
		DeviceToken1.setValue(settings.getString("mDevicetoken", ""));
		DeviceToken1.setType(String.class);
		request.addProperty(DeviceToken1);

		// With an empty user name nothing is sent. The logincmplete flags keep their previous
		// values, and only facebooklogin has changed.
		if (!ViewPagerStyleHM.UserNameLogin.equals("")) {
			// Create envelope
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// Define Envelope
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			// All three completion flags drop to false before the call. Each outcome below decides
			// which of them, if any, goes back to true.
			LayoutTwo.logincmplete = false;
			ViewPagerStyleHM.logincmplete = false;
			Facebookcustompage.logincmplete = false;
			// The timeout is 300000 ms, which is five minutes, far longer than the 12000 ms used
			// by the other service calls.
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,
					300000);
			try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				SoapObject response = (SoapObject) envelope.bodyIn;

				final String strResult = response.getProperty(0).toString();

				// The checks run in order: a reply containing "Enter", then one containing
				// "anytype" (case-sensitive), then one exactly "false". Anything else is treated
				// as login data. A reply that contains both "Enter" and "anytype" takes the first
				// branch.
				if (strResult.contains("Enter")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, strResult, Toast.LENGTH_LONG)
									.show();
							Cursor cursorr;
							// This runs on the UI thread. The database is opened if needed, then
							// the DELETE is run through selectRecordsFromDB, and the cursor is
							// closed after its count is printed.
							if (!ViewPagerStyleHM.dbAdapter
									.getReadableDatabase().isOpen()) {
								ViewPagerStyleHM.dbAdapter.openDataBase();
							}
							cursorr = ViewPagerStyleHM.dbAdapter
									.selectRecordsFromDB(
											"Delete From EL_USER_TBL", null);
							System.out.println("delete" + cursorr.getCount());

							cursorr.close();

						}
					});
					
					// These flags are set right away, usually before the posted toast and delete
					// have run. LayoutTwo.logincmplete stays false, and this is the only branch
					// that sets jsonexcp.
					Facebookcustompage.facebookloginfailed = true;
					Facebookcustompage.logincmplete = true;
					 
					ViewPagerStyleHM.jsonexcp = true;
					ViewPagerStyleHM.logincmplete = true;

				} else if (strResult.contains("anytype")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con,
									"Server Response is invalid.",
									Toast.LENGTH_LONG).show();
							Cursor cursorr;
							if (!ViewPagerStyleHM.dbAdapter
									.getReadableDatabase().isOpen()) {
								ViewPagerStyleHM.dbAdapter.openDataBase();
							}
							cursorr = ViewPagerStyleHM.dbAdapter
									.selectRecordsFromDB(
											"Delete From EL_USER_TBL", null);
							System.out.println("delete" + cursorr.getCount());
							cursorr.close();
						}
					});
					// An invalid reply only marks the Facebook login as failed. All three
					// logincmplete flags stay false.
					Facebookcustompage.facebookloginfailed = true;

				}

				else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						// A "false" reply only shows this toast. facebookloginfailed is not
						// changed and all three logincmplete flags stay false.
						public void run() {
							Toast
									.makeText(
											con,
											"There is some system problem. Please try after some time",
											Toast.LENGTH_SHORT).show();
						}
					});
				} else {
					// First blocks until every section is written and every reader thread is
					// joined. So when the completion flags below become true, the data is already
					// stored.
					Facebookcustompage.facebookloginfailed = false;
					First(strResult);
					LayoutTwo.logincmplete = true;
					ViewPagerStyleHM.logincmplete = true;
					Facebookcustompage.logincmplete = true;
					// UpdateUpto moves forward only when no section failed. Otherwise the next
					// login sends the old value again.
					if (!noexception) {
						Editor editor = settings.edit();
						editor.putString("UpdateUpto", datetimeupdate);
						editor.commit();
					}

				}
			} catch (Exception e1) {
				// error occurred
				Facebookcustompage.exceptionflag = true;
				// This catch receives failures from the call, from the cast and property read, and
				// from the trimming in First. All three logincmplete flags stay false.
				Facebookcustompage.facebookloginfailed = true;
				e1.printStackTrace();
			}
		}
	}

	private void First(String data1) {

		data = data1;
		// If the reply has no "<", indexOf returns -1 and substring throws. That happens outside
		// the try below, so the exception reaches the constructor's catch. For example,
		// "abc<Root/>" becomes "<Root/>".
		data = data.substring(data.indexOf("<"));

		try {

			retrieveDirect(data, Util.itemlist1);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * These are the reader threads started by this instance. retrieveDirect joins them before it
	 * returns, and the list is never cleared.
	 */
	private final ArrayList<Thread> readers = new ArrayList<Thread>();

	/** Starts a section reader and keeps it, so that retrieveDirect can wait for it. */
	private void start(Thread reader) {
		readers.add(reader);
		reader.start();
	}

	/**
	 * Parses the reply, then writes each section. Some sections are written on this thread and
	 * others on background threads, which it waits for before it returns.
	 */
	public void retrieveDirect(String data, ArrayList<RSSItem> list) {

		try {
			String readString = data;

			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser;

			parser = factory.newSAXParser();
			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xmlreader = parser.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader */
			RSSParser theRssHandler = new RSSParser(con, list);
			xmlreader.setContentHandler(theRssHandler);
			/*
			 * Create a new InputSource with the XML parsed as a string and let
			 * the reader except the Stream.
			 */
			InputSource is = new InputSource(new StringReader(readString));

			xmlreader.parse(is);
			// The U section is written first, on this thread, before the USERID step and before
			// any reader thread starts.
			theRssHandler.readListU();
			try {
				// This reads SGoPlay, not the GOPLAY file used by the constructor. The stored
				// USERID, 0 when absent, is copied into UserId and written back. A failure here
				// sets noexception, but the section reads still go on.
				SharedPreferences settings = con.getSharedPreferences(
						"SGoPlay", Context.MODE_PRIVATE);
				String FacebookUserName = String.valueOf(settings.getInt(
						"USERID", 0));
				if (FacebookUserName != "") {
					UserId = Integer.parseInt(FacebookUserName);
				}
				Editor editor = settings.edit();
				editor.putInt("USERID", UserId);
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
				noexception = true;
			}
			// Each background read sets noexception on failure; retrieveDirect waits for them all
			// before the constructor checks that flag.
			start(new Thread() {

				// Each thread sets a fixed progress value for its own section. Threads finish in
				// any order, so the bar can move back, for example from 100 to 60.
				public void run() {
					try {
						theRssHandler.readListA();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(10);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});

			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListLI();
						theRssHandler.readListRI();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(20);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});
			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListLR();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(30);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});
			// LP and then R are written on this thread while the readers started above may still
			// be running. A failure here sets noexception and the method continues.
			try {
				theRssHandler.readListLP();
				theRssHandler.readListR();
				if (Facebookcustompage.dialog1 != null)
					Facebookcustompage.dialog1.setProgress(40);
			} catch (Exception e) {
				noexception = true;
				e.printStackTrace();
			}
			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListP();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(60);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});
			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListPMS();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(70);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});
			// This read has no try of its own. A failure jumps to the outer catch and skips the
			// later readers, readListL and the user id query. The threads already started are
			// still joined.
			theRssHandler.readListM();
			if (Facebookcustompage.dialog1 != null)
				Facebookcustompage.dialog1.setProgress(80);
			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListLM();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(90);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});

			start(new Thread() {

				public void run() {
					try {
						theRssHandler.readListPM();
						if (Facebookcustompage.dialog1 != null)
							Facebookcustompage.dialog1.setProgress(100);
					} catch (Exception e) {
						noexception = true;
						e.printStackTrace();
					}

				}
			});
			theRssHandler.readListL();

			// This query runs before the joins below, while reader threads may still be writing
			// their sections.
			Cursor cursorpending11 = ViewPagerStyleHM.dbAdapter
					.selectRecordsFromDB(
							"SELECT distinct ID FROM  EL_USER_TBL", null);

			if (cursorpending11.getCount() > 0) {
				// Only the first row is used. If the table is empty, UserId keeps the value from
				// the USERID step.
				if (cursorpending11.moveToNext()) {
					// A non-numeric ID throws to the outer catch, which sets noexception.
					UserId = Integer.parseInt(cursorpending11.getString(0));

					SharedPreferences settings = con.getSharedPreferences(
							"SGoPlay", Context.MODE_PRIVATE);
					Editor editor = settings.edit();
					editor.putInt("USERID", UserId);
					editor.commit();

				}
			}
			cursorpending11.close();

		} catch (Exception e) {
			noexception = true;
			e.printStackTrace();

		}
		// The loop sits outside the try, so it runs even after a failure, and every thread started
		// so far is awaited. An interrupted join counts as a failure and the loop moves on to the
		// next reader.
		for (Thread reader : readers)
			try {
				reader.join();
			} catch (InterruptedException e) {
				noexception = true;
			}

	}

}
