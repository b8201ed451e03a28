/*
 * Fetches content for the ContentId stored in the "SGoPlay" preferences from the
 * FetchContentWRegFrom SOAP operation, marking the request as coming from ANDROID. A "NoNewData"
 * reply only updates the stored AndriodVer, and "false" shows an error toast. Any other reply is
 * parsed as XML by RSSParser2 into Util.itemlist1, then readListC runs unless
 * SplashScreen.exceptionflag is set. A failed call sets that flag and stores a fallback
 * AndriodVer. Everything runs in the constructor with a 60-second timeout.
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

public class WebserviceFetchContent {
	String ID = "";
	Context con;
	String data;
	private final String NAMESPACE = "http://tempuri.org/";
	private final String URL = Util.serverlink;
	private final String SOAP_ACTION = "http://tempuri.org/FetchContentWRegFrom";
	private final String METHOD_NAME = "FetchContentWRegFrom";
	
	public WebserviceFetchContent() {

		con = SplashScreen.con;
			final SharedPreferences settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		Util.itemlist1 = new ArrayList<RSSItem>();
		SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

		PropertyInfo ContentId1 = new PropertyInfo();
		ContentId1.setName("ContentId");
		ContentId1.setValue(settings.getInt("ContentId", 0));
		ContentId1.setType(Integer.class);
		request.addProperty(ContentId1);
		PropertyInfo RegisterFrom1 = new PropertyInfo();
		RegisterFrom1.setName("RegisterFrom");
		RegisterFrom1.setValue("ANDROID");
		RegisterFrom1.setType(String.class);
		request.addProperty(RegisterFrom1);

		SoapSerializationEnvelope envelope;
		try {
			envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(request);
			HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 60000);
			androidHttpTransport.call(SOAP_ACTION, envelope);
			final String strResult = ((SoapObject)envelope.bodyIn).getProperty(0).toString();
			if(strResult.contains("NoNewData"))
			{
				// the third "~" separated field holds the current Android version
				try {
				// For example, "NoNewData~a~1.3" stores "1.3". A reply with fewer than three
				// fields throws, which is caught, so the old value stays.
				String temp = strResult.split("~")[2].trim();
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("AndriodVer", temp);
				editor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(strResult.equals("false"))
			{
				((Activity) con).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(con, "There is some system problem. Please try after some time",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			else
			{
					// First parses on this thread, so the list is cleared only after parsing and
					// readListC are done with it.
					First(strResult);
					Util.itemlist1 = null;
					System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// exceptionflag is static and never cleared here. After one failure, a later
			// successful fetch in the same process still parses but skips readListC.
			SplashScreen.exceptionflag=true;
			try {
				SharedPreferences.Editor editor = settings.edit();
				// Writes a fixed AndriodVer of "1.2" whenever the call fails, replacing any stored
				// value.
				editor.putString("AndriodVer", "1.2");
				editor.commit();
				}
				catch (Exception e1) {
					e1.printStackTrace();
				}
		}
	}

/**
 * Cuts everything before the first '<' so the parser starts at markup. With no '<', substring(-1)
 * throws into the constructor's catch, and the reply is handled as a failed fetch.
 */
private void First(String data1) {
this.data = data1;
					data = data.substring(data.indexOf("<"));
					retrieveDirect(data, Util.itemlist1);					
}
/**
 * Errors are printed and swallowed here, so a parse failure does not set exceptionflag.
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
	if(!SplashScreen.exceptionflag)
	theRssHandler.readListC();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}
}
