/*
 * Sends a FetchLeaguePoints SOAP request for one match and feeds the XML reply to RSSParser, all
 * from inside the constructor. The constructor picks the user id, reads the league id from shared
 * preferences and makes a blocking call, then branches on the reply text. Only a reply that
 * neither contains "NoData" nor equals "false" reaches First, which cuts it at the first '<' and
 * hands it to retrieveDirect. retrieveDirect parses into Util.itemlist1, then calls readListPO and
 * readListLMS on the same thread. NMatchId and UserId are static, so each new instance overwrites
 * the values that earlier instances read.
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

public class WebServiceFetchLeaguePoints {
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeaguePoints";
	private final String METHOD_NAME = "FetchLeaguePoints";
	String ID = "";
	String data;
	/**
	 * Static, so readListPO in retrieveDirect sees the match id of the most recent construction.
	 */
	protected static int NMatchId = 0;
	public static int UserId = 0;
	Context con;
	public SharedPreferences settings;
	boolean flagcalled = false;

	public WebServiceFetchLeaguePoints(int MatchId) {

		NMatchId = MatchId;
		// A fresh list is made for each request; the parser fills it, and the static is set to
		// null again after a successful parse.
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo pi1 = new PropertyInfo();
		pi1.setName("UserId");
		// Each flag is used once: the first true one is cleared and UniqUserId is sent. If both
		// flags are true, only PastmatchStanding's is cleared, so LayoutTwo's still applies on the
		// next construction.
		if(PastmatchStanding.uniqUseridFlag)
		{
			PastmatchStanding.uniqUseridFlag=false;
			UserId = ViewPagerStyle1Activity.UniqUserId;
		}else if(LayoutTwo.uniqUseridFlag){
			LayoutTwo.uniqUseridFlag=false;
			UserId = ViewPagerStyle1Activity.UniqUserId;
		}else{
		// Only this branch stores the id under "USERID", which the standing and message requests
		// later read (default 0 if it was never written).
		UserId = WebServiceLogin.UserId;
		SharedPreferences.Editor editor1 = settings.edit();
		editor1.putInt("USERID", UserId);
		editor1.commit();
		}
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
		pi3.setValue(NMatchId);
		pi3.setType(Integer.class);
		request.addProperty(pi3);
		
		
		if (flagcalled == false) {
			flagcalled = true;
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		// 12000 is the timeout in milliseconds; call blocks the constructor's thread until a reply
		// arrives or that time runs out.
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
		try {
			androidHttpTransport.call(SOAP_ACTION, envelope);
	
	
			SoapObject sb11 = (SoapObject) envelope.bodyIn;
			// The whole reply comes back as the text of the first property; a body that is not a
			// SoapObject throws and ends in the catch below.
			String strResult = sb11.getProperty(0).toString();

			// The match is by substring, so any reply containing "NoData" stops before parsing.
			if (strResult.contains("NoData") || strResult.contains("NoData")) {
				
				try {
					((Activity) con).runOnUiThread(new Runnable() {

						@Override
						public void run() {

						

					   
						}

						
					});
				} catch (Exception e) {
					
					
				}
			} else if (strResult.equals("false")) {
				((Activity) con).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only an exact "false" shows this toast; "False" or " false" falls
						// through to parsing.
						Toast.makeText(
								con,"There is some system problem. Please try after some time",
								Toast.LENGTH_SHORT).show();

					}

				});
			} else {
				First(strResult);
				flagcalled = false;
				// Setting the static to null drops only that field's reference; the list was
				// already handed to the parser.
				Util.itemlist1 = null;
				System.gc();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	}

	private void First(String data2) {
		data = data2;
		// Drops any text before the XML: "ok<Items>..." has '<' at index 2 and becomes
		// "<Items>...". With no '<', indexOf gives -1 and substring throws
		// StringIndexOutOfBoundsException, which the constructor's catch prints.
		data = data.substring(data.indexOf("<"));
		retrieveDirect(data, Util.itemlist1);
	}

	public void retrieveDirect(String data, ArrayList<RSSItem> list) {
		try {

			SAXParserFactory spf = null;
			SAXParser sp = null;
			XMLReader xr = null;
			RSSParser theRssHandler = null;

			String readString = data;

			/* Get a SAXParser from the SAXPArserFactory. */
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			xr = sp.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader */
theRssHandler = new RSSParser(con,list);
			xr.setContentHandler(theRssHandler);

			InputSource is = new InputSource(new StringReader(readString));
			/* Parse the xml-data from the response string. */
		xr.parse(is);
			
			try
					
			{	
				// Both calls run on the calling thread after parse returns and use the static ids;
				// if readListPO throws, readListLMS is skipped.
				theRssHandler.readListPO(NMatchId,
							UserId);

				theRssHandler.readListLMS();

			} catch (Exception e) {
				e.printStackTrace();
			}
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
