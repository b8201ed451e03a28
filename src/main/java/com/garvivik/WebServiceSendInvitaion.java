/*
 * Sends a league invitation to the SendInvitaion SOAP operation as soon as the object is
 * constructed, and blocks the calling thread until the HTTP call returns or times out. The request
 * carries the logged-in user id and the new league id. It also carries name, contact and mode
 * fields: these come from the Facebook statics when CreateNewLeague.facebookinviteflag is set, and
 * from the SMS statics otherwise. A reply containing "<Root>" is handed to a background thread
 * that parses it with RSSParser and then calls readListLI. A reply of exactly "false" shows a
 * toast on the UI thread.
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

public class WebServiceSendInvitaion {

	/**
	 * NAMESPACE, SOAP_ACTION and METHOD_NAME must match the names the service declares, including
	 * the "SendInvitaion" spelling, or the call will not reach the operation.
	 */
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/SendInvitaion";
	private final String METHOD_NAME = "SendInvitaion";
	String ID = "";

	String data;
	public static final String PREFS_NAME = "GOPLAY";
	public SharedPreferences settings;
	public static int UserId = 0;
	/**
	 * Static, so the raw reply of the latest call is shared by all instances and overwritten by
	 * each new one.
	 */
	static String strResult = "";

	/**
	 * Must be an Activity, because the "false" branch casts it to call runOnUiThread.
	 */
	Context con;

	public WebServiceSendInvitaion() {
		// Gives each invitation a fresh shared list before the request is built.
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = CreateNewLeague.conn;
		PropertyInfo _UserId = new PropertyInfo();
		_UserId.setName("UserId");
		_UserId.setValue(WebServiceLogin.UserId);
		_UserId.setType(Integer.class);
		request.addProperty(_UserId);

		PropertyInfo _LeagueId = new PropertyInfo();
		_LeagueId.setName("LeagueId");
		_LeagueId.setValue(CreateNewLeague.NewLeagueID);
		_LeagueId.setType(Integer.class);
		request.addProperty(_LeagueId);
		// The flag is consumed here. It is cleared before any field is added, so the next
		// invitation uses the SMS fields unless something sets the flag again.
		if (CreateNewLeague.facebookinviteflag == true) {
			CreateNewLeague.facebookinviteflag = false;
			PropertyInfo _UserName = new PropertyInfo();
			_UserName.setName("UserName");
			_UserName.setValue(CreateNewLeague.FbUserNAME);
			_UserName.setType(String.class);
			request.addProperty(_UserName);

			PropertyInfo _MobileNo = new PropertyInfo();
			_MobileNo.setName("MobileNo");
			_MobileNo.setValue(Facebookcustompage.Accesstoken);
			_MobileNo.setType(Integer.class);
			request.addProperty(_MobileNo);

			PropertyInfo _Email = new PropertyInfo();
			_Email.setName("Email");
			_Email.setValue(CreateNewLeague.FbId);
			_Email.setType(String.class);
			request.addProperty(_Email);

			PropertyInfo _InvitMode = new PropertyInfo();
			_InvitMode.setName("InvitMode");
			_InvitMode.setValue("FACEBOOKM");
			_InvitMode.setType(String.class);
			request.addProperty(_InvitMode);

		} else {
			PropertyInfo _UserName = new PropertyInfo();
			_UserName.setName("UserName");
			_UserName.setValue(CreateNewLeague.SMSNAME);
			_UserName.setType(String.class);
			request.addProperty(_UserName);

			PropertyInfo _MobileNo = new PropertyInfo();
			_MobileNo.setName("MobileNo");
			_MobileNo.setValue(CreateNewLeague.mobileno);
			_MobileNo.setType(Integer.class);
			request.addProperty(_MobileNo);

			PropertyInfo _Email = new PropertyInfo();
			_Email.setName("Email");
			// SMS invitations send an empty Email, so both branches produce the same six
			// parameters in the same order.
			_Email.setValue("");
			_Email.setType(String.class);
			request.addProperty(_Email);

			PropertyInfo _InvitMode = new PropertyInfo();
			_InvitMode.setName("InvitMode");
			_InvitMode.setValue("SMS");
			_InvitMode.setType(String.class);
			request.addProperty(_InvitMode);
		}

		// Declare the version of the SOAP request
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);

		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		// 12000 is the timeout in milliseconds; call() holds the current thread until the reply
		// arrives or the timeout expires.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
			// this is the actual part that will call the webservice
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject result = (SoapObject) envelope.bodyIn;
			// Only the first property of the response body is read, as plain text.
			strResult = result.getProperty(0).toString();
			// A reply containing "<Root>" is treated as XML, and a reply of exactly "false" shows
			// a toast; any other reply is dropped without notice.
			if (strResult.contains("<Root>")) {
				First(strResult);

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

		} catch (Exception e) {
			// Network, timeout and cast failures are only logged, and the user sees no message.
			e.printStackTrace();

		}
	}

	/**
	 * Moves parsing off the calling thread. The thread cuts any text before the first "<", so
	 * "ok<Root>..</Root>" becomes "<Root>..</Root>". It reads Util.itemlist1 when it runs, not
	 * when First is called.
	 */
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
	 * Runs a SAX reader with RSSParser as content handler, which collects items into itemlist.
	 * readListLI runs only after the whole document has parsed. Any parse or handler error is
	 * logged and swallowed.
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
			theRssHandler.readListLI();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
