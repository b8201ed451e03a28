/*
 * Posts a chat message to the SendMessage SOAP operation from the constructor. The request carries
 * the message text from ChatScreen, the sender name, the logged-in user id, and the league id
 * stored under "LeagueID" in the "SGoPlay" preferences. ChatScreen.sendsmschat is lowered before
 * the call and raised again on the UI thread only when the reply contains "OK", so the flag marks
 * a finished send. The number after the dash inside the Root element is stored in
 * ChatScreen.idaftersending. Any exception shows a connection toast, and the context from
 * ViewPagerStyle1Activity.con must be an Activity.
 */
package com.garvivik;

import android.app.Activity;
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

public class WebServiceSendMessage {

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	/**
	 * Must match the operation name the service declares.
	 */
	private final String SOAP_ACTION = "http://tempuri.org/SendMessage";
	private final String METHOD_NAME = "SendMessage";
	String ID = "";
	public SharedPreferences settings;
	String data;
	public static final String PREFS_NAME = "GOPLAY";
	public static int UserId = 0;

	Context con;

	public WebServiceSendMessage() {
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = ViewPagerStyle1Activity.con;
		// The league id is read from the "SGoPlay" preferences file, not from PREFS_NAME; a
		// missing LeagueID sends 0.
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo _MatchCommentry = new PropertyInfo();
		_MatchCommentry.setName("Message");
		_MatchCommentry.setValue(ChatScreen.MessageforChat);
		_MatchCommentry.setType(String.class);
		request.addProperty(_MatchCommentry);

		PropertyInfo _UserName = new PropertyInfo();
		_UserName.setName("SendBy");
		_UserName.setValue(ViewPagerStyleHM.UserNameLogin);
		_UserName.setType(String.class);
		request.addProperty(_UserName);

		PropertyInfo _UserId = new PropertyInfo();
		_UserId.setName("UserId");
		_UserId.setValue(WebServiceLogin.UserId);
		_UserId.setType(Integer.class);
		request.addProperty(_UserId);

		PropertyInfo _LeagueId = new PropertyInfo();
		_LeagueId.setName("LeagueId");
		_LeagueId.setValue(settings.getInt("LeagueID", 0));
		_LeagueId.setType(Integer.class);
		request.addProperty(_LeagueId);
		// Lowered before the call and raised only on an "OK" reply, so it stays false after any
		// failure.
		ChatScreen.sendsmschat = false;

		// Declare the version of the SOAP request
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		// 12-second timeout; the constructor blocks until the reply arrives or the timeout
		// expires.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
			// this is the actual part that will call the webservice
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject response = (SoapObject) envelope.bodyIn;

			final String strResult = response.getProperty(0).toString();
			// For the reply "<Root>OK-57</Root>", substring gives "<Root>OK-57" and splitting on
			// "-" gives ["<Root>OK", "57"], so idaftersending becomes 57. A reply without "<Root>"
			// or without a dash throws here and lands in the catch below.
			int st = strResult.indexOf("<Root>");
			int en = strResult.indexOf("</Root>");
			String itemlist = strResult.substring(st, en);
			String[] idaftersend = itemlist.split("-");

			ChatScreen.idaftersending = Integer
					.parseInt(idaftersend[1]);

			// Tested on the whole reply, after the id has already been stored.
			if (strResult.contains("OK")) {
				((Activity) con).runOnUiThread(new Runnable() {
					// Runs on the UI thread, so ChatScreen reads the raised flag on the same
					// thread that updates its views.
					public void run() {
						Util.itemlist1 = null;
						ChatScreen.sendsmschat = true;
					}
				});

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

		} catch (Exception e) {
			// Every exception, whether from the network, a cast or the reply parsing above, ends
			// up here and shows the connection toast.
			e.printStackTrace();
			((Activity) con).runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(con,
							"Internet connection failed. Please check your network.",
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void First(String strResult2) {
		final String sXml = strResult2;
		data = sXml;
		new Thread() {
			public void run() {
				data = data.substring(data.indexOf("<"));
				retrieveDirect(data, Util.itemlist1);
			}

		}.start();
	}

	/**
	 * Parses the XML with RSSParser into itemlist, then calls readListPO with MatchID and USERID
	 * from the "SGoPlay" preferences set in the constructor; each defaults to 0 when absent.
	 */
	public void retrieveDirect(String sXml, ArrayList<RSSItem> itemlist) {
		String readString = sXml;

		try {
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
			theRssHandler.readListPO(settings.getInt("MatchID", 0),
					settings.getInt("USERID", 0));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
