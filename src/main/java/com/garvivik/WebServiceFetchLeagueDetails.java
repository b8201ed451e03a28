/*
 * Fetches the details of one league, chosen by the constructor argument, from the
 * FetchLeagueDetails SOAP operation for the stored user. The constructor sends the request. First
 * skips a NoData reply, cuts any text before the XML and calls retrieveDirect. retrieveDirect
 * parses into Util.itemlist1 with RSSParser2 on the calling thread, then runs three readList
 * methods on a new thread. Errors are only logged.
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

public class WebServiceFetchLeagueDetails {
	
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeagueDetails";
	private final String METHOD_NAME = "FetchLeagueDetails";
	String data;
	String ID = "";
	Context con;
	public SharedPreferences settings;
	
	/**
	 * LeagueId is sent exactly as given; the user id comes from the USERID preference, which
	 * defaults to 0.
	 */
	public WebServiceFetchLeagueDetails(int LeagueId)
	{
		Util.itemlist1 = new ArrayList<RSSItem>();
		
		
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		
		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		UserId1.setValue(settings.getInt("USERID", 0));
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);
		
		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");
		LeagueId1.setValue(LeagueId);
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE se = new HttpTransportSE(URL, 12000);

		try 
		{
			
			se.call(SOAP_ACTION, envelope);			
			String strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			// The exact reply false is treated as a server error and shows a toast; everything
			// else goes to First.
			if(strResult.equals("false"))
			{
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();

					}
				});
			}
			else {
				First(strResult);
				// Cleared only after First returns. By then the parse has already run on this
				// thread, and the handler holds its own reference to the list it was given.
				Util.itemlist1 = null;
				System.gc();
			}
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		
		}
		
		
	}
	private void First(String data1) 
	{


		data = data1;
		String case1=data;
		// The comparison is trimmed, so NoData with surrounding whitespace is also treated as
		// empty. The posted runnable does nothing.
		if(case1.trim().equals("NoData"))
		{
			((Activity) con).runOnUiThread(new Runnable() {
				public void run() {
					
				}
			});
			
		}
		else
		{
			// Drops any prefix before the first tag, so x<Root/> becomes <Root/>. A reply with no
			// '<' makes substring throw, and the constructor's catch logs it.
			data=data.substring(data.indexOf("<"));
			retrieveDirect(data, Util.itemlist1);
		}
	}
	public void retrieveDirect(final String data,final ArrayList<RSSItem> itemlist1)
	{
		final String readString=data;
		try 
		{
			/** Handling XML */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			final RSSParser2 theRssHandler = new RSSParser2(con,itemlist1);
			xr.setContentHandler(theRssHandler);



			InputSource is1 = new InputSource(new StringReader(readString));
			xr.parse(is1);


			// The readList calls run on a separate thread once parsing is done. An exception in
			// readListLE or readListLII skips the calls after it.
			Thread t = new Thread() {

				

				@Override
				public void run() {
					try {


						theRssHandler.readListLE();
						theRssHandler.readListLII();
						theRssHandler.readListLRR();


					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			t.start();

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}



	}

}
