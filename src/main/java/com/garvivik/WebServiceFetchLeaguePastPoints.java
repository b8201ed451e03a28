/*
 * Fetches league points for one past match from the FetchLeaguePoints SOAP operation and parses
 * the reply with RSSParser. The constructor stores the match id in a static field. It takes the
 * user id from ViewPagerStyle1Activity.UniqUserId and the league from the SGoPlay preferences,
 * then blocks on the call. A reply containing NoData, or equal to false, ends the constructor
 * early. Any other reply is trimmed to its first tag and parsed on the calling thread. After
 * parsing, readListPMO and readListLMS run in that order.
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
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WebServiceFetchLeaguePastPoints {
	/**
	 * Static copy of the user id that was sent, later passed to readListPMO. The most recently
	 * built instance decides its value.
	 */
	public static int UserId = 0;
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeaguePoints";
	private final String METHOD_NAME = "FetchLeaguePoints";
	String data;
	String ID = "";
	Context con;
	public SharedPreferences settings;
	/**
	 * Static and overwritten by each new instance, so retrieveDirect uses the match id of the most
	 * recent request.
	 */
	protected static int  NMatchId= 0;
	boolean flagcalled = false;

	public WebServiceFetchLeaguePastPoints(int MatchId)
	{
		NMatchId = MatchId;
		Util.itemlist1 = new ArrayList<RSSItem>();


		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_NAME);
		// Unlike the other services here, this one takes its context from SplashScreen.con, which
		// is cast to Activity for runOnUiThread.
		con = SplashScreen.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		// Cleared before the request is built, whatever the reply turns out to be.
		PastmatchStanding.uniqUseridFlag=false;

		UserId = ViewPagerStyle1Activity.UniqUserId;
		UserId1.setValue(UserId);


		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");
		LeagueId1.setValue(settings.getInt("LeagueID", 0));
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);

		PropertyInfo MatchId1 = new PropertyInfo();
		MatchId1.setName("MatchId");
		MatchId1.setValue(NMatchId);
		MatchId1.setType(Integer.class);
		request.addProperty(MatchId1);
		if(!flagcalled)
		{
			flagcalled = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;

			envelope.setOutputSoapObject(request);

			HttpTransportSE se = new HttpTransportSE(URL, 12000);
			String strResult;
			try 
			{

				se.call(SOAP_ACTION, envelope);			
				strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				// Uses contains rather than equals, so NoData anywhere in the reply counts as no
				// data. The posted runnable is empty, and a failure to post it is swallowed.
				if(strResult.contains("NoData"))
				{
					try
					{
						((Activity) con).runOnUiThread(new Runnable() {
							public void run() {

							}
						});
					}
					catch(Exception e)
					{

					}
					return;


				}
				else if(strResult.equals("false"))
				{
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();

						}
					});
					return;
				}
				else {

					if (!strResult.contains("NoData")) {
						First(strResult);
						// Reset only after First completes; the early returns and the catch leave
						// it true.
						flagcalled = false;
						Util.itemlist1 = null;
						System.gc();
					}

				}

			}
			catch (Exception e) 
			{
				// Timeouts, SOAP faults and a reply with no '<' (substring throws in First) all
				// end here.
				e.printStackTrace();
				return;

			}
		}
	}
	private void First(String data1) 
	{


		data = data1;
		data=data.substring(data.indexOf("<"));
		retrieveDirect(data, Util.itemlist1);
	}
	public void retrieveDirect(final String data,final ArrayList<RSSItem> itemlist1)
	{
		try
		{
			final String readString=data;

			/** Handling XML */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			final RSSParser theRssHandler = new RSSParser(con,itemlist1);
			xr.setContentHandler(theRssHandler);



			InputSource is1 = new InputSource(new StringReader(readString));
			xr.parse(is1);
			try
			{


				// Both calls share one try, so if readListPMO throws, readListLMS is skipped.
				// Errors are only logged.
				theRssHandler.readListPMO(NMatchId,UserId);
				theRssHandler.readListLMS();


			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}



	}

}
