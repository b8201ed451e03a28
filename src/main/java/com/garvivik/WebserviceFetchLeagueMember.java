/*
 * Loads the members of the league stored under LeagueID in the "SGoPlay" preferences from the
 * FetchLeagueMembers SOAP operation. The XML reply is parsed into Util.itemlist1 with RSSParser2,
 * and readListMB is called on it. The constructor makes the whole call synchronously, with
 * ViewPagerStyle1Activity.con as context and WebServiceLogin.UserId as the user. A "NoData" reply
 * leaves the new empty list in place. "false" shows an error toast, and a thrown exception
 * dismisses LeagueDetail.dialogedidtleague.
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

public class WebserviceFetchLeagueMember {
	String ID = "";
	Context con;
	public SharedPreferences settings;
	String data;

	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchLeagueMembers";
	private final String METHOD_NAME = "FetchLeagueMembers";
	
	public WebserviceFetchLeagueMember() {
		// The list is recreated before each call, so a previous fetch's items are discarded even
		// if this one fails.
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		con = ViewPagerStyle1Activity.con;
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

		PropertyInfo UserId1 = new PropertyInfo();
		UserId1.setName("UserId");
		UserId1.setValue(WebServiceLogin.UserId);
		UserId1.setType(Integer.class);
		request.addProperty(UserId1);

		PropertyInfo LeagueId1 = new PropertyInfo();
		LeagueId1.setName("LeagueId");
		LeagueId1.setValue(settings.getInt("LeagueID",0));
		LeagueId1.setType(Integer.class);
		request.addProperty(LeagueId1);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(request);
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
		try {
				androidHttpTransport.call(SOAP_ACTION, envelope);
				final String strResult = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
				// Tested before "false", so a reply containing NoData anywhere counts as no
				// members.
				if (strResult.contains("NoData")) {
					// no members to load
				} 
				else if (strResult.equals("false")) {
					((Activity) con).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(con, "There is some system problem. Please try after some time",Toast.LENGTH_SHORT).show();
						}
					});
				} 
				else{
					
					// Parsing runs on this thread, and Util.itemlist1 keeps the parsed items
					// afterwards.
					First(strResult);
				}
		} catch (Exception e) {
			// Reached when the call or First throws, including a reply with no '<'. Exceptions
			// inside retrieveDirect are caught there and never get here.
			LeagueDetail.dialogedidtleague.dismiss();
			e.printStackTrace();
		}
	}

/**
 * Cuts the reply to start at its first '<' before handing it to the parser.
 */
private void First(String data1) {
this.data = data1;
					data = data.substring(data.indexOf("<"));
					retrieveDirect(data, Util.itemlist1);					
}
/**
 * readListMB runs only when the SAX parse into itemlist1 finishes without an exception. Errors are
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
	RSSParser2 theRssHandler = new RSSParser2(con,itemlist1);
	xr.setContentHandler(theRssHandler);
	//create a new InputSource with the read data and parse it
	InputSource is=new InputSource(new StringReader(data));
	xr.parse(is);	
	theRssHandler.readListMB();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}
}
