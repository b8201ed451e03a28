/*
 * Sends a FetchLeagueStanding SOAP request using the user and league ids stored in shared
 * preferences, then parses the reply with RSSParser2. The constructor blocks on the call, shows a
 * toast for a reply of exactly "false", and otherwise passes the text to First. First stops on a
 * trimmed "NoData". Any other reply is cut at its first '<', the static flag is set to true, and
 * retrieveDirect parses it into Util.itemlist1 before starting a thread that calls readListG(0).
 */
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

public class WebServiceFetchLeagueStanding {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeagueStanding";
	private final String METHOD_NAME = "FetchLeagueStanding";
	String ID = "";
	String data;
	Context con;
	public SharedPreferences settings;
	/**
	 * Shared with the match-standing classes: set true here just before parsing and set false by
	 * them, so it records which kind of standing was parsed last.
	 */
	public static boolean WebServiceFetchLeagueStanding = false;

	public WebServiceFetchLeagueStanding() {

		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName("UserId");
		// Reads the id stored by the points or match-standing requests; this is 0 if none has been
		// stored.
		pi1.setValue(settings.getInt("USERID", 0));
		pi1.setType(Integer.class);
		request.addProperty(pi1);
		
		
		PropertyInfo pi2 = new PropertyInfo();
		pi2.setName("LeagueId");
		pi2.setValue(settings.getInt("LeagueID", 0));
		pi2.setType(Integer.class);
		request.addProperty(pi2);
		
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject sb11 = (SoapObject) envelope.bodyIn;
			String strResult = sb11.getProperty(0).toString();

			// Unlike the other requests, this one checks "NoData" later, in First, not here.
			if (strResult.equals("false")) {
				((Activity) con).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								con,"There is some system problem. Please try after some time",
								Toast.LENGTH_SHORT).show();

					}

				});
			} else {
				First(strResult);
				Util.itemlist1 = null;
				System.gc();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void First(String data2) {
		data = data2;
		String case1=data;
		// Exact match after trimming: " NoData\n" is caught, but "NoData." goes on to the
		// substring below.
		if(case1.trim().equals("NoData"))
		{
			((Activity) con).runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});
		}else{
		// With no '<' in the reply, substring(-1) throws StringIndexOutOfBoundsException, which
		// the constructor's catch prints.
		data = data.substring(data.indexOf("<"));
		WebServiceFetchLeagueStanding=true;
		retrieveDirect(data, Util.itemlist1);
		}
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
			// readListG runs on its own thread after parse has finished, so the constructor
			// returns without waiting for it. Its exceptions are printed on that thread and never
			// reach the constructor.
			Thread updateThread  = new Thread() {
				public void run() {
					try { 
					theRssHandler.readListG(0);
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
