/*
 * Asks the DeleteInvitation SOAP operation to remove the invitation whose id is in
 * CreateEditLeague.LeagueInviteIdforDel. On an OK reply it also deletes the matching rows from the
 * local EL_LEAGUE_INVITATION_TBL. The exchange runs synchronously in the constructor, so
 * CreateEditLeague.conn and LayoutOneHM.dbAdapter must be set first. The reply is kept in the
 * static strResult, which outlives the instance. First and retrieveDirect can also trim an XML
 * reply and parse it into Util.itemlist1 with RSSParser.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class WebserviceDeleteInvitation {
	public static int UserId = 0;
	String ID = "";
	Context con;
	public static final String PREFS_NAME = "GOPLAY";
	public SharedPreferences settings;
	String data;
	static String strResult = "";

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/DeleteInvitation";
	private final String METHOD_NAME = "DeleteInvitation";
	
	public WebserviceDeleteInvitation() {

		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = CreateEditLeague.conn;

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		// The user id is taken from the static WebServiceLogin.UserId, not from preferences.
		UserId1.setValue(WebServiceLogin.UserId);
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueInvitId");
		LeagueId1.setValue(CreateEditLeague.LeagueInviteIdforDel);
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				// strResult is static, so it holds the reply of whichever instance ran last.
				strResult = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
				if (strResult.contains("OK")) {
					if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
						LayoutOneHM.dbAdapter.openDataBase();
					}
					// The DELETE is run through selectRecordsFromDB, which returns a cursor. The
					// invitation id is written into the statement as a quoted literal.
					Cursor cursorr = LayoutOneHM.dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_INVITATION_TBL"
							+ " where LeagueInvitId='"+ CreateEditLeague.LeagueInviteIdforDel+ "'", null);
					((Activity) con).startManagingCursor(cursorr);
					// The same DELETE is issued again only when the first cursor reports rows.
					// Each cursor is released from activity management and closed before moving
					// on.
					if (cursorr.getCount() > 0) {
						((Activity) con).stopManagingCursor(cursorr);
						cursorr.close();
						Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_INVITATION_TBL where "
												+ "LeagueInvitId='"+ CreateEditLeague.LeagueInviteIdforDel+ "'", null);
						((Activity) con).startManagingCursor(cursor);
						((Activity) con).stopManagingCursor(cursor);
						cursor.close();
					}
					// Clearing Util.itemlist1 discards the list created at the top of the
					// constructor, and later readers see null.
					Util.itemlist1 = null;
					System.gc();
				} 
				else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, "There is some system problem. Please try after some time",Toast.LENGTH_SHORT).show();
						}
					});
				}
				else{
					Toast.makeText(con, ""+strResult, Toast.LENGTH_LONG);
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Stores the raw reply, then on a new thread cuts everything before the first '<' and parses the
 * rest. A reply with no '<' makes substring(-1) throw on that thread.
 */
private void First(String data1) {
this.data = data1;
			new Thread() {
				public void run() {
					data = data.substring(data.indexOf("<"));
					retrieveDirect(data, Util.itemlist1);					
				}
			}.start();	
}
/**
 * Feeds the XML string through an RSSParser built with the current context and target list.
 * readListLI is only reached when parsing finishes without an exception, and any error is printed
 * and swallowed.
 */
public void retrieveDirect(String data,ArrayList<RSSItem> itemlist1) {
try {
	//get a factory
	SAXParserFactory spf = SAXParserFactory.newInstance();
	//get a new instance of parser
	SAXParser sp = spf.newSAXParser();
	//get the XMLReader of the SAXParser we created
	XMLReader xr = sp.getXMLReader();
	//create a new ContentHandler and apply it to the XML-Reader
	RSSParser theRssHandler = new RSSParser(con,itemlist1);
	xr.setContentHandler(theRssHandler);
	//create a new InputSource with the read data and parse it
	InputSource is=new InputSource(new StringReader(data));
	xr.parse(is);	
	theRssHandler.readListLI();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}
}
