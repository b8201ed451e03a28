/*
 * Reports the user's answer to a received league invitation to the UpdateInvitationStatus SOAP
 * operation, sending the user id, LeagueDetail.leagueinviteid and LeagueDetail.ApprovedStatus from
 * the constructor. When the reply contains "OK", the matching row in EL_INVITAIONRECIVED_TBL is
 * rewritten through LeagueDetail.dbAdapter, using the invite id as key and the name, league id and
 * status held in LeagueDetail. A reply containing "anyType{}" is shown raw in a toast, while
 * "false" or an exception shows a system-problem toast. retrieveDirect parses a full data document
 * and runs a fixed sequence of RSSParser read steps.
 */
package com.garvivik;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WebServiceUpdateInvitationStatus {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/UpdateInvitationStatus";
	private final String METHOD_NAME = "UpdateInvitationStatus";
	/**
	 * Points at "SGoPlay" after construction; retrieveDirect replaces it with the "GOPLAY" file.
	 */
	public SharedPreferences settings;
	String data;
	public static final String PREFS_NAME = "GOPLAY";
	/**
	 * Static and shared. retrieveDirect refreshes it from preferences and copies it into
	 * WebServiceLogin.UserId.
	 */
	public static int UserId = 0;
	Context con;

	public WebServiceUpdateInvitationStatus() {
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The splash context is cast to Activity in the error paths, so it must be an Activity.
		con = SplashScreen.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// Captured once, so the request and the local row update use the same id even if
		// LeagueDetail.leagueinviteid changes during the call.
		final int LeagueInviteId = LeagueDetail.leagueinviteid;

		PropertyInfo _UserId = new PropertyInfo();
		_UserId.setName("UserId");
		_UserId.setValue(WebServiceLogin.UserId);
		_UserId.setType(Integer.class);
		request.addProperty(_UserId);

		PropertyInfo _LeagueInvitId = new PropertyInfo();
		_LeagueInvitId.setName("LeagueInvitId");
		_LeagueInvitId.setValue(LeagueInviteId);
		_LeagueInvitId.setType(Integer.class);
		request.addProperty(_LeagueInvitId);

		PropertyInfo _AproveStatus = new PropertyInfo();
		_AproveStatus.setName("AproveStatus");
		String appstatus = LeagueDetail.ApprovedStatus;
		_AproveStatus.setValue(appstatus);
		_AproveStatus.setType(String.class);
		request.addProperty(_AproveStatus);

		// Declare the version of the SOAP request
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
			// this is the actual part that will call the webservice
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject response = (SoapObject) envelope.bodyIn;

			String strResult = response.getProperty(0).toString();
			// Checked before "OK", so a reply containing both is only shown as a toast and the
			// table is left unchanged.
			if (strResult.contains("anyType{}")) {
				Toast.makeText(
						con,
						new StringBuilder().append(strResult).toString(),
						Toast.LENGTH_SHORT).show();
			} else {

				if (strResult.contains("OK")) {
					// Opens the database only when the readable handle reports closed, so an
					// already open connection is reused.
					if (!LeagueDetail.dbAdapter.getReadableDatabase()
							.isOpen()) {
						LeagueDetail.dbAdapter.openDataBase();
					}

					String LeagueInvitId = String.valueOf(LeagueInviteId);
					// This is the where-argument for "LeagueInvitId=?". For invite id 42, the row
					// whose LeagueInvitId is "42" is updated.
					String[] ins = new String[] { LeagueInvitId };

					ContentValues ConfigValues = new ContentValues();
					String tablename = "EL_INVITAIONRECIVED_TBL";

					ConfigValues.put("LeagueInvitId", LeagueInvitId);
					ConfigValues.put("UserName", LeagueDetail.usernameri);
					// Besides the new status, the update clears MobileNo and sets IsActive to "1"
					// on the matched row.
					ConfigValues.put("MobileNo", "");
					ConfigValues.put("IsActive", "1");
					ConfigValues.put("LeagueId", LeagueDetail.LeagueIDRI);
					ConfigValues.put("ApprovedStatus",
							LeagueDetail.ApprovedStatus);
					LeagueDetail.dbAdapter.updateRecordInDB(tablename,
							ConfigValues, "LeagueInvitId=?", ins);

					// The shared list is released only after the local update has succeeded.
					Util.itemlist1 = null;
					System.gc();
				} else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(
									con,
									"There is some system problem. Please try after some time",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		} catch (Exception e) {
			// Covers network, timeout and database errors alike; each shows the same
			// system-problem toast.
			e.printStackTrace();
			((Activity) con).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

	private void First(String strResult2) {
		data = strResult2;
		data = data.substring(data.indexOf("<"));
		try {
			retrieveDirect(data, Util.itemlist1);
		} catch (Exception e) {
		}
	}

	/**
	 * Parses the XML with RSSParser into itemlist, then calls the read steps in a fixed order. An
	 * exception in any step skips the ones after it and is only logged.
	 */
	public void retrieveDirect(String sXml, ArrayList<RSSItem> itemlist) {
		try {
			String readString = sXml;
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// external entities resolve to nothing
			xmlR.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});

			// here's where we create an instance of the parser and feed it
			// the event handler we just made.
			RSSParser theRssHandler = new RSSParser(con, itemlist);
			xmlR.setContentHandler(theRssHandler);
			InputSource is = new InputSource(new StringReader(readString));
			// parse the thing
			xmlR.parse(is);
			theRssHandler.readListU();
			try {
				// Switches settings to the "GOPLAY" file. If USERID is missing or not a number,
				// parseInt throws and the inner catch leaves both user ids unchanged.
				settings = con.getSharedPreferences("GOPLAY", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				UserId = Integer.parseInt(settings.getString("USERID", ""));
				WebServiceLogin.UserId = UserId;
			} catch (Exception e) {
			}

			// Runs after the user id refresh, so these steps see the updated
			// WebServiceLogin.UserId.
			theRssHandler.readListA();
			theRssHandler.readListL();
			theRssHandler.readListLI();
			theRssHandler.readListRI();
			theRssHandler.readListR();
			theRssHandler.readListLR();
			theRssHandler.readListLP();
			theRssHandler.readListT();
			theRssHandler.readListP();
			theRssHandler.readListM();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
