/*
 * Sends the answer to a league invitation from the setup screen to the UpdateInvitationStatus SOAP
 * operation. It uses LayoutSetup.leagueinviteid and LayoutSetup.ApprovedStatus together with the
 * logged-in user id. On a reply containing "OK", the matching EL_INVITAIONRECIVED_TBL row is
 * updated through LayoutSetup.dbAdapter with the name, league id and status kept in LayoutSetup.
 * "anyType{}" replies are shown verbatim, and "false" or any exception gives a system-problem
 * toast. retrieveDirect parses a full data document and calls the RSSParser read steps in order,
 * reloading the user id from "GOPLAY" preferences after the first step.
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

public class WebServiceUpdateInvitationStatussetup {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/UpdateInvitationStatus";
	private final String METHOD_NAME = "UpdateInvitationStatus";
	/**
	 * Holds "SGoPlay" after construction and "GOPLAY" once retrieveDirect has run.
	 */
	public SharedPreferences settings;
	String data;
	public static final String PREFS_NAME = "GOPLAY";
	/**
	 * Static and shared by all instances. It is set only in retrieveDirect and mirrored into
	 * WebServiceLogin.UserId.
	 */
	public static int UserId = 0;
	Context con;

	public WebServiceUpdateInvitationStatussetup() {
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		// The context is cast to Activity in the error paths, so SplashScreen.con must be an
		// Activity.
		con = SplashScreen.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// Read once, so the request and the local update refer to the same invitation even if
		// LayoutSetup changes it meanwhile.
		final int LeagueInviteId = LayoutSetup.leagueinviteid;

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
		String appstatus = LayoutSetup.ApprovedStatus;
		_AproveStatus.setValue(appstatus);
		_AproveStatus.setType(String.class);
		request.addProperty(_AproveStatus);

		// Declare the version of the SOAP request
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		// 12000 ms timeout; the constructor waits on the HTTP call.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
			// this is the actual part that will call the webservice
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject response = (SoapObject) envelope.bodyIn;

			String strResult = response.getProperty(0).toString();
			// Tested first, so a reply containing both "anyType{}" and "OK" only shows a toast.
			if (strResult.contains("anyType{}")) {
				Toast.makeText(
						con,
						new StringBuilder().append(strResult).toString(),
						Toast.LENGTH_SHORT).show();
			} else {
				if (strResult.contains("OK")) {
					// Reopens the database only when the readable handle is closed.
					if (!LayoutSetup.dbAdapter.getReadableDatabase().isOpen()) {
						LayoutSetup.dbAdapter.openDataBase();
					}

					String LeagueInvitId = String.valueOf(LeagueInviteId);
					// Binds the where clause below, so an invite id of 7 updates the row where
					// LeagueInvitId is "7".
					String[] ins = new String[] { LeagueInvitId };

					ContentValues ConfigValues = new ContentValues();
					String tablename = "EL_INVITAIONRECIVED_TBL";

					ConfigValues.put("LeagueInvitId", LeagueInvitId);
					ConfigValues.put("UserName", LayoutSetup.usernameri);
					// The update also blanks MobileNo and marks the row active with IsActive "1".
					ConfigValues.put("MobileNo", "");
					ConfigValues.put("IsActive", "1");
					ConfigValues.put("LeagueId", LayoutSetup.LeagueIDRI);
					ConfigValues.put("ApprovedStatus",
							LayoutSetup.ApprovedStatus);
					LayoutSetup.dbAdapter.updateRecordInDB(tablename,
							ConfigValues, "LeagueInvitId=?", ins);

					// The shared list is released only on the success path.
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
			// Any failure, whether from the network, the reply or the database, shows the same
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
	 * Runs RSSParser over the XML into itemlist, then calls the read steps; the first exception
	 * stops the remaining steps and is logged.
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
				// settings now refers to "GOPLAY". A missing or non-numeric USERID throws in
				// parseInt and is ignored, which keeps the previous ids.
				settings = con.getSharedPreferences("GOPLAY", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				UserId = Integer.parseInt(settings.getString("USERID", ""));
				WebServiceLogin.UserId = UserId;
			} catch (Exception e) {
			}

			// Called after the id refresh, so these steps use the current WebServiceLogin.UserId.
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
