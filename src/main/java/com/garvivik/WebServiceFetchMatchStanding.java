/*
 * Sends a FetchMatchStanding SOAP request for one match and hands the XML reply to RSSParser2. The
 * constructor always takes the logged-in user id, stores it under "USERID" for the requests that
 * read it from preferences, and then makes a blocking call. Replies containing "NoData" or
 * "anytype", or equal to "false", stop before parsing. Any other reply goes to First, which clears
 * the shared league-standing flag and cuts the text at the first '<'. retrieveDirect parses on the
 * calling thread, then starts a thread that calls readListG, readListRank and readListLMS in that
 * order.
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

public class WebServiceFetchMatchStanding {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchMatchStanding";
	private final String METHOD_NAME = "FetchMatchStanding";
	String ID = "";
	String data;
	protected static int NPMatchId = 0;
	public static int UserId = 0;
	Context con;
	public SharedPreferences settings;
	public static boolean flagcalled = false;

	public WebServiceFetchMatchStanding(int PMatchId) {

		// Static, and read by the background thread when it runs, not when the thread is created,
		// so a later construction can change the value that thread sees.
		NPMatchId = PMatchId;
		Util.itemlist1 = new ArrayList<RSSItem>();

		UserId = WebServiceLogin.UserId;
		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		// commit writes synchronously and before the request is built, so the stored id is updated
		// even if the call below fails.
		SharedPreferences.Editor editor1 = settings.edit();
		editor1.putInt("USERID", UserId);
		editor1.commit();
		

		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName("UserId");
		pi1.setValue(UserId);
		pi1.setType(Integer.class);
		request.addProperty(pi1);

		PropertyInfo pi2 = new PropertyInfo();
		pi2.setName("LeagueId");
		pi2.setValue(settings.getInt("LeagueID", 0));
		pi2.setType(Integer.class);
		request.addProperty(pi2);

		PropertyInfo pi3 = new PropertyInfo();
		pi3.setName("MatchId");
		pi3.setValue(PMatchId);
		pi3.setType(Integer.class);
		request.addProperty(pi3);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// The timeout is 12000 ms; the constructor's thread waits on call until a reply arrives or
		// that time runs out.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);

			SoapObject sb11 = (SoapObject) envelope.bodyIn;
			String strResult = sb11.getProperty(0).toString();

			// The tests run in order: "NoData" first, then "anytype", then an exact "false". For
			// example, a reply containing both "NoData" and "anytype" takes this first branch.
			if (strResult.contains("NoData")) {

				try {
					((Activity) con).runOnUiThread(new Runnable() {

						@Override
						public void run() {

						}
					});
				} catch (Exception e) {

				}
			} else if (strResult.contains("anytype")) {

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
				// Reached only when none of the three tests matched.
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
		data = data.substring(data.indexOf("<"));
		// Records that the last standing parsed came from this class and not from
		// WebServiceFetchLeagueStanding.
		WebServiceFetchLeagueStanding.WebServiceFetchLeagueStanding = false;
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
			final RSSParser2 theRssHandler = new RSSParser2(con, list);
			xr.setContentHandler(theRssHandler);

			InputSource is = new InputSource(new StringReader(readString));
			/* Parse the xml-data from the response string. */

			xr.parse(is);
			// The three reads share one try, so an exception in readListG skips readListRank and
			// readListLMS. The constructor does not wait for this thread.
			Thread updateThread = new Thread() {
				public void run() {
					try {
						theRssHandler.readListG(NPMatchId);
						theRssHandler.readListRank();
						theRssHandler.readListLMS();
						
					} catch (Exception e) {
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
