package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.quavania.samples.rssreader.data.RSSItem;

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

/**
 * Fetches league messages using the stored USERID, LeagueID and MessageLeagueId, each sent as 0
 * when absent.
 */
public class WebServiceFetchMessages {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeagueMessages";
	private final String METHOD_NAME = "FetchLeagueMessages";
	String ID = "";
	String data;
	Context con;
	public SharedPreferences settings;

	public WebServiceFetchMessages() {

		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		
		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName("UserId");
		pi1.setValue(settings.getInt("USERID", 0));
		pi1.setType(Integer.class);
		request.addProperty(pi1);

		PropertyInfo pi2 = new PropertyInfo();
		pi2.setName("LeagueId");
		pi2.setValue(settings.getInt("LeagueID", 0));
		pi2.setType(Integer.class);
		request.addProperty(pi2);

		PropertyInfo pi3 = new PropertyInfo();
		pi3.setName("MessageLeagueId");
		// MessageLeagueId only comes from preferences, so whatever code stored it last picks which
		// message thread is fetched.
		pi3.setValue(settings.getInt("MessageLeagueId", 0));
		pi3.setType(Integer.class);
		request.addProperty(pi3);
		
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
		try {
			// Blocks for up to 12000 ms on the calling thread; a transport or cast failure is
			// printed and nothing is shown to the user.
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject sb11 = (SoapObject) envelope.bodyIn;
			String strResult = sb11.getProperty(0).toString();

			// NoData anywhere in the reply, even inside message text, skips parsing completely.
			if (strResult.contains("NoData")) {
				// no messages to show
			} else if (strResult.equals("false")) {
				((Activity) con).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								con,
								"There is some system problem. Please try after some time",
								Toast.LENGTH_SHORT).show();

					}

				});
			} else {
				First(strResult);
				// Nulled right after the reader thread is started, so readListMS can run after
				// this assignment.
				Util.itemlist1 = null;
				System.gc();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void First(String data2) {
		data = data2;
		// Text before the first '<' is cut off; a reply with no '<' throws inside the
		// constructor's try and is only printed.
		data = data.substring(data.indexOf("<"));
		retrieveDirect(data, Util.itemlist1);
	}

	public void retrieveDirect(String data, ArrayList<RSSItem> list) {
		try {

			SAXParserFactory spf = null;
			SAXParser sp = null;
			XMLReader xr = null;

			String readString = data;

			/* Get a SAXParser from the SAXPArserFactory. */
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			xr = sp.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader */
			final RSSParser2 theRssHandler = new RSSParser2(con,list);
			xr.setContentHandler(theRssHandler);

			InputSource is = new InputSource(new StringReader(readString));
			/* Parse the xml-data from the response string. */

			xr.parse(is);
			// readListMS runs off the calling thread and any exception there is only printed.
			Thread updateThread  = new Thread() {
				public void run() {
					try {
						theRssHandler.readListMS();
					
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			};
			updateThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
