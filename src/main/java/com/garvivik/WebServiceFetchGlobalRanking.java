/*
 * Fetches the global ranking for the stored user from the FetchGlobalRanking SOAP operation and
 * feeds the XML reply to RSSParser2. The constructor builds and sends the request. First ignores a
 * NoNewData reply, cuts any text before the XML and calls retrieveDirect. retrieveDirect parses on
 * the calling thread and then runs readListG(0) on a new thread. Each instance replaces
 * Util.itemlist1 with a fresh list, which is the list the parser fills. Failures in the call or
 * the parse set Layoutfour.leaguestandinguploadingflag to true.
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

public class WebServiceFetchGlobalRanking {
	
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchGlobalRanking";
	private final String METHOD_NAME = "FetchGlobalRanking";
	String data;
	String ID = "";
	Context con;
	public SharedPreferences settings;
	
	public WebServiceFetchGlobalRanking()
	{
		Util.itemlist1 = new ArrayList<RSSItem>();
		
		
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_NAME);
		// The context and preferences come from ViewPagerStyle1Activity.con, which must be an
		// Activity because it is cast for runOnUiThread.
		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		
		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		// If no USERID preference is stored, 0 is sent.
		UserId1.setValue(settings.getInt("USERID", 0));
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE se = new HttpTransportSE(URL, 12000);

		try 
		{
			
			se.call(SOAP_ACTION, envelope);			
			String strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			// Only the exact reply false counts as a server error; every other reply, including
			// NoNewData, goes to First.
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
				System.gc();
			}
			
		}
		catch (Exception e) 
		{
			// Any exception from the call or from First lands here and raises this flag. One
			// example is the exception substring throws when the reply has no '<'.
			Layoutfour.leaguestandinguploadingflag=true;
			e.printStackTrace();
		
		}
		
		
	}
	private void First(String data1) 
	{


		data = data1;
		String case1=data;
		// Surrounding whitespace is ignored. The posted runnable does nothing, so this reply
		// causes no visible change.
		if(case1.trim().equals("NoNewData"))
		{
			((Activity) con).runOnUiThread(new Runnable() {
				public void run() {
					
				}
			});
			
		}
		else
		{
			// Drops any prefix before the first tag, so abc<Root/> becomes <Root/>. With no '<',
			// indexOf gives -1 and substring throws.
			data=data.substring(data.indexOf("<"));
			// Set before parsing starts, so it stays set even if the parse then fails.
			WebServiceFetchLeagueStanding.WebServiceFetchLeagueStanding=true;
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


			// Parsing has finished before this thread starts, so readListG works on a fully filled
			// handler. Its errors are only logged and do not touch the upload flag.
			Thread t = new Thread() {

				

				@Override
				public void run() {
					try {


						theRssHandler.readListG(0);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			t.start();

		}
		catch (Exception e) 
		{
			Layoutfour.leaguestandinguploadingflag=true;
			e.printStackTrace();
		}



	}

}
