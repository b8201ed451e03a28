/*
 * Requests league invitation details from the GoFetchInvitDetails SOAP operation. When the reply
 * carries a Root element, it is parsed with RSSParser on a background thread. The constructor
 * chooses the user id, reads the invitation ids and an update marker from the GOPLAY preferences,
 * and blocks on the call. First starts a thread that strips leading text and calls retrieveDirect.
 * retrieveDirect parses into the list it is given and then calls four readList methods in a fixed
 * order. The raw reply is kept in the static strResult.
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

public class WebServiceFetchInvitDetails {


	/**
	 * Holds the id sent in the request: the login id when it is nonzero, otherwise the stored
	 * USERID.
	 */
	public static int UserId = 0;
	/**
	 * Static, so the latest reply outlives the instance and is shared by all instances.
	 */
	static String strResult="";
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/GoFetchInvitDetails";
	private final String METHOD_NAME = "GoFetchInvitDetails";
	String data;
	String ID = "";
	Context con;
	public SharedPreferences settings,settings1;
	public WebServiceFetchInvitDetails()
	{
		Util.itemlist1 = new ArrayList<RSSItem>();
		
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		// Two preference files are read: SGoPlay for the user id and GOPLAY for the invitation
		// state.
		settings1 = con.getSharedPreferences("GOPLAY", Context.MODE_PRIVATE);


		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		// A login id of 0 falls back to the saved USERID; if both are 0, then 0 is sent.
		if(WebServiceLogin.UserId==0)
		{
			UserId = settings.getInt("USERID", 0);
			UserId1.setValue(settings.getInt("USERID", 0));
		}
		else
		{
			UserId = WebServiceLogin.UserId;
			UserId1.setValue(WebServiceLogin.UserId);
		}

		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueInvitId1 = new PropertyInfo();
		LeagueInvitId1.setName("LeagueInvitId");
		// Stored as a string with a default of "0" but declared as Integer in the request.
		LeagueInvitId1.setValue(settings1.getString("LeagueInviteId", "0"));
		LeagueInvitId1.setType(Integer.class);
		request.addProperty(LeagueInvitId1);

		PropertyInfo RecLeagueInvitId1 = new PropertyInfo();
		RecLeagueInvitId1.setName("RecLeagueInvitId");
		RecLeagueInvitId1.setValue(settings1.getString("RecLeagueInvitId", "0"));
		RecLeagueInvitId1.setType(Integer.class);
		request.addProperty(RecLeagueInvitId1);

		PropertyInfo UpdateUpto1 = new PropertyInfo();
		UpdateUpto1.setName("UpdateUpto");
		// Sent as a plain string; if no UpdateUpto value is stored, a fixed default string is sent
		// instead.
		UpdateUpto1.setValue(settings1.getString("UpdateUpto", "01/01/2013"));
		UpdateUpto1.setType(String.class);
		request.addProperty(UpdateUpto1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		HttpTransportSE se = new HttpTransportSE(URL, 12000);

		try 
		{
			se.call(SOAP_ACTION, envelope);			
			strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			// Only a reply containing <Root> is parsed. False shows a toast, and any other reply
			// is ignored without notice.
			if(strResult.contains("<Root>"))
			{
				First(strResult);

				// Runs right after First has started its thread, not after that thread finishes.
				Util.itemlist1 = null;
				System.gc();

			}
			else if(strResult.equals("false"))
			{
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();

					}
				});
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
		
		final Thread t = new Thread() {



			@Override
			public void run() {
				// Keeps the text from the first tag onward. The <Root> check above guarantees a
				// '<' exists, so indexOf does not return -1 here.
				data=data.substring(data.indexOf("<"));
				retrieveDirect(data, Util.itemlist1);
			}
		};
		t.start();
	}
	public void retrieveDirect(String data,ArrayList<RSSItem> itemlist1)
	{
		String readString=data;
		try 
		{
			/** Handling XML */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			RSSParser theRssHandler = new RSSParser(con,itemlist1);
			xr.setContentHandler(theRssHandler);



			InputSource is1 = new InputSource(new StringReader(readString));
			xr.parse(is1);

			// These run only after parse has filled the handler. An exception in any of them skips
			// the ones after it and is only logged.
			theRssHandler.readListL();
			theRssHandler.readListLR();
			theRssHandler.readListLI();

			theRssHandler.readListRI();

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}



	}

}
