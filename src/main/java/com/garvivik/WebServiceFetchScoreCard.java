/*
 * Fetches the scorecard for the match whose id is stored under MatchID in the SGoPlay preferences.
 * It does this by calling the FetchScoreCard SOAP operation from the constructor and waiting for
 * the reply on the calling thread. A reply holding "<Root>" is trimmed to its XML and SAX-parsed
 * with RSSParser1, which is given Util.itemlist1. The handler's five read methods then run in a
 * fixed order, and Util.itemlist1 is reset to null. A reply of exactly "false" posts a toast
 * through runOnUiThread, and any exception is only printed.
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

public class WebServiceFetchScoreCard {

	public static int UserId = 0;
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	
	private final String SOAP_ACTION = "http://tempuri.org/FetchScoreCard";
	private final String METHOD_NAME = "FetchScoreCard";
	String data;
	String ID = "";
	boolean flagcalled = false;
	Context con;
	public SharedPreferences settings;

	public WebServiceFetchScoreCard() {
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = ViewPagerStyle1Activity.con;
		// The match id is an int from SGoPlay, 0 when never stored, and is sent as the MatchId
		// parameter.
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		PropertyInfo MatchId1 = new PropertyInfo();
		MatchId1.setName("MatchId");//Define argument/parameter name
		MatchId1.setValue(settings.getInt("MatchID", 0));
		MatchId1.setType(Integer.class);
		request.addProperty(MatchId1);
		
		if (!flagcalled) {
			flagcalled = true;
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11); //Define Envelope
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			// The timeout is 12000 ms. The call blocks this thread until a reply arrives or the
			// timeout ends.
			HttpTransportSE se = new HttpTransportSE(URL, 12000); 
			try {
				se.call(SOAP_ACTION, envelope);
				String strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
				// Only these two replies are acted on. A reply that contains "<Root>" is parsed,
				// and a reply equal to "false" shows a toast. Any other reply is dropped silently.
				if (strResult.contains("<Root>")) {
					First(strResult);
					flagcalled = false;
					// Util.itemlist1 is nulled only after parsing, so code reading it after this
					// constructor returns gets null.
					Util.itemlist1 = null;
					System.gc();
				} else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast
									.makeText(
											con,
											"There is some system problem. Please try after some time",
											Toast.LENGTH_SHORT).show();
						}
					});
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void First(String data1) {
		data = data1;
		// The caller has already checked for "<Root>", so indexOf is at least 0 here. For example,
		// "x<Root>..." becomes "<Root>...".
		data = data.substring(data.indexOf("<"));
		// "NoData" anywhere in the trimmed reply skips parsing entirely.
		if (!data.contains("NoData") || data.equals("anyType{}")) {
			retrieveDirect(data, Util.itemlist1);
		}
	}

	public void retrieveDirect(String data, ArrayList<RSSItem> list) {
		String readString = data;
		try {
			/* Get a SAXParser from the SAXPArserFactory. */
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser;
			parser = factory.newSAXParser();

			/* Get the XMLReader of the SAXParser we created. */
			XMLReader xmlreader = parser.getXMLReader();
			/* Create a new ContentHandler and apply it to the XML-Reader */
			RSSParser1 theRssHandler = new RSSParser1(con, list);
			xmlreader.setContentHandler(theRssHandler);
			InputSource is = new InputSource(new StringReader(readString));

			xmlreader.parse(is);
			// The read methods run only after parse returns. If one throws, the rest are skipped
			// and the exception is printed.
			theRssHandler.readListM();
			theRssHandler.readListB();
			theRssHandler.readListO();
			theRssHandler.readListF();
			theRssHandler.readListS();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
