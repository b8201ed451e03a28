/*
 * Sends a substitute-player request for the current league match to the DefineLeagueSubPlayers
 * SOAP operation and reports the result to the user. All work happens in the constructor. It reads
 * the user id from WebServiceLogin, the league and match ids from the SGoPlay preferences, and the
 * old and new player ids from FinalSwapPlayersNewScreen, then blocks on the call. The reply
 * selects a dialog, a toast or nothing. Success and plain-text failure replies are also recorded
 * in FinalSwapPlayersNewScreen.swaped. Because the constructor does network work, every dialog and
 * toast is posted through runOnUiThread.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class WebServiceDefineLeagueSubPlayers {
	/**
	 * Copied from WebServiceLogin.UserId each time an instance is built and sent as the UserId
	 * parameter; being static, it keeps the last value sent.
	 */
	public static int UserId = 0;
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/DefineLeagueSubPlayers";
	private final String METHOD_NAME = "DefineLeagueSubPlayers";
	String data;
	String ID = "";
	Context con;
	public SharedPreferences settings;
	public WebServiceDefineLeagueSubPlayers()
	{
		Util.itemlist1 = new ArrayList<RSSItem>();
		UserId = WebServiceLogin.UserId;
		SoapObject request;
		request = new SoapObject(NAMESPACE, METHOD_NAME);
		// The context comes from a static field of the swap screen. It is cast to Activity below,
		// so it must be an Activity, and the preferences are read from it before any request field
		// is built.
		con = FinalSwapPlayersNewScreen.conn;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		UserId1.setValue(UserId);
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");
		// A missing preference key falls back to 0, and that 0 is what the server receives as the
		// id.
		LeagueId1.setValue(settings.getInt("LeagueID", 0));
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);

		PropertyInfo MatchId1 = new PropertyInfo();
		MatchId1.setName("MatchId");
		MatchId1.setValue(settings.getInt("MatchID", 0));
		MatchId1.setType(Integer.class);
		request.addProperty(MatchId1);

		PropertyInfo OrgPlayerId1 = new PropertyInfo();
		OrgPlayerId1.setName("OrgPlayerId");
		OrgPlayerId1.setValue(FinalSwapPlayersNewScreen.oldplayerId);
		OrgPlayerId1.setType(Integer.class);
		request.addProperty(OrgPlayerId1);


		PropertyInfo SubPlayerId1 = new PropertyInfo();
		SubPlayerId1.setName("SubPlayerId");
		SubPlayerId1.setValue(FinalSwapPlayersNewScreen.newplayerId);
		SubPlayerId1.setType(Integer.class);
		request.addProperty(SubPlayerId1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Makes ksoap2 encode the envelope in the style that .NET web services expect.
		envelope.dotNet = true;

		envelope.setOutputSoapObject(request);

		// The second argument is the HTTP timeout in milliseconds, so the call gives up after 12
		// seconds.
		HttpTransportSE se = new HttpTransportSE(URL, 12000);

		try 
		{
			se.call(SOAP_ACTION, envelope);			
			// The service answers with a single string; its first property holds the status text
			// tested below.
			String strResult = ((SoapObject) envelope.bodyIn).getProperty(0).toString();
			
			Util.itemlist1 = null;
			System.gc();
			// A reply equal to false never contains OK, so the branches cannot overlap. For a
			// reply such as OK~Player swapped, the split below yields Player swapped as the dialog
			// message.
			if(strResult.contains("OK"))
			{
				final String[] splitok = strResult.split("~");
				// Set on the calling thread before the dialog is even posted, so it is already
				// true while the dialog is still showing.
				FinalSwapPlayersNewScreen.swaped = true;
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
				new AlertDialog.Builder(con)

				.setMessage( splitok[1])
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {



						Intent in =  new Intent(con,ViewPagerStyle1Activity.class);

						// Tapping OK opens ViewPagerStyle1Activity from the swap screen's context.
						con.startActivity(in);

					}
				})
				.show();
					}
				});

			}
			else if(strResult.equals("false"))
			{
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();

					}
				});
			}
			else 
			{
				((Activity) con).runOnUiThread(new Runnable() {

					public void run() {

						// Any reply that is neither a success nor false is shown to the user
						// unchanged, in a long toast.
						Toast.makeText(con, strResult, Toast.LENGTH_LONG).show();

					}
				});
				// Only this branch clears the flag; the false reply and the exception path leave
				// it as it was.
				FinalSwapPlayersNewScreen.swaped = false;
				

			}

		}


		catch (Exception e) 
		{
			// Timeouts, SOAP faults and cast errors end here with only a stack trace, so the user
			// sees no message.
			e.printStackTrace();

		}
		
		
	}
	private void First(String data1) 
	{


		data = data1;
	}
	/**
	 * Parses an XML string into itemlist1 with RSSParser, then passes the stored MatchID and
	 * USERID preferences, each defaulting to 0, to readListPO. Any failure is only logged.
	 */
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


			theRssHandler.readListPO(settings.getInt("MatchID", 0),settings.getInt("USERID", 0));

			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}



	}

}
