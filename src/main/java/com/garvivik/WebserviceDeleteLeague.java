/*
 * Asks the GODeleteLeague SOAP operation to delete the league stored under LeagueID in the
 * "SGoPlay" preferences. The outcome is reported through the static
 * CreateEditLeague.deleteleagueflag. The call runs synchronously in the constructor with
 * CreateEditLeague.conn as context. The private First and retrieveDirect pair can trim an XML
 * reply and parse it into Util.itemlist1 with RSSParser, then call readListLI.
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

public class WebserviceDeleteLeague {
	public static int UserId = 0;
	String ID = "";
	Context con;
	public static final String PREFS_NAME = "GOPLAY";
	public SharedPreferences settings;
	String data;
	static String strResult = "";

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/GODeleteLeague";
	private final String METHOD_NAME = "GODeleteLeague";
	
	public WebserviceDeleteLeague() {

		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		con = CreateEditLeague.conn;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		UserId1.setValue(WebServiceLogin.UserId);
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");
		// A missing LeagueID preference sends 0 as the league id.
		LeagueId1.setValue(settings.getInt("LeagueID", 0));
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);

		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);

		try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				strResult = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
				// An OK reply sets the flag true, and any reply other than exactly "false" sets it
				// false. A "false" reply or a thrown exception leaves the flag unchanged, so a
				// caller may read the value left by an earlier call.
				if (strResult.contains("OK")) {
					CreateEditLeague.deleteleagueflag = true;
					Util.itemlist1 = null;
					// The shared list created at the start is dropped once the delete succeeds.
					System.gc();
				} 
				else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, "There is some system problem. Please try after some time",Toast.LENGTH_SHORT).show();
						}
					});
				}
				else{
					CreateEditLeague.deleteleagueflag = false;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * Cuts the reply to start at its first '<' and parses it on a new thread. If the reply has no '<',
 * substring(-1) throws on that thread.
 */
private void First(String data1) {
this.data = data1;
			new Thread() {
				public void run() {
					data = data.substring(data.indexOf("<"));
					retrieveDirect(data, Util.itemlist1);					
				}
			}.start();	
}
/**
 * readListLI runs only when the SAX parse into itemlist1 finishes without an exception. Errors are
 * printed and swallowed.
 */
public void retrieveDirect(String data,ArrayList<RSSItem> itemlist1) {
try {
	//get a factory
	SAXParserFactory spf = SAXParserFactory.newInstance();
	//get a new instance of parser
	SAXParser sp = spf.newSAXParser();
	//get the XMLReader of the SAXParser we created
	XMLReader xr = sp.getXMLReader();
	//create a new ContentHandler and apply it to the XML-Reader
	RSSParser theRssHandler = new RSSParser(con,itemlist1);
	xr.setContentHandler(theRssHandler);
	//create a new InputSource with the read data and parse it
	InputSource is=new InputSource(new StringReader(data));
	xr.parse(is);	
	theRssHandler.readListLI();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}
}
