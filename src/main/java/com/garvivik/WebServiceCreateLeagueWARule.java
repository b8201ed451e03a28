/*
 * Sends the CreateLeagueWARule SOAP request, using the user id, new league name and toggle status
 * held in static fields of other classes. When the reply carries XML, a background thread strips
 * the text before the first '<' and SAX-parses it with RSSParser into Util.itemlist1. Meanwhile
 * the constructor polls the shared CreateNewLeague.NewLeagueID every 500 ms until it changes from
 * 0 or the parser thread ends. If an id was set, it chains into WebServiceDefineLeagueRulesWARule,
 * which reads that same static id. The constructor blocks for both the network call and the wait.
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

public class WebServiceCreateLeagueWARule {
    /**
     * Holds the raw reply for the parser thread, which then overwrites it with the text from the
     * first '<' onward.
     */
    String data;
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = Util.serverlink;
    private final String SOAP_ACTION = "http://tempuri.org/CreateLeagueWARule";
    private final String METHOD_NAME = "CreateLeagueWARule";
    public static final String PREFS_NAME= "GOPLAY";
    /**
     * Static, so every instance shares it; each construction copies it from
     * WebServiceLogin.UserId.
     */
    public static int UserId=0;

    Context con;

    public SharedPreferences settings;

    public WebServiceCreateLeagueWARule() {
        Util.itemlist1=new ArrayList<RSSItem>();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Later cast to Activity for toasts, so this context must be an Activity.
        con=CreateNewLeague.conn;
        UserId= WebServiceLogin.UserId;
        String LeagueName= CreateNewLeague.NewLeagueName;

        CreateNewLeague.NewLeagueName=LeagueName;

        PropertyInfo Param1 = new PropertyInfo();
        Param1.setName("UserId");
        Param1.setValue(UserId);
        Param1.setType(String.class);
        Request.addProperty(Param1);

        PropertyInfo Param2 = new PropertyInfo();
        Param2.setName("LeagueName");
        Param2.setValue(LeagueName);
        Param2.setType(String.class);
        Request.addProperty(Param2);

        PropertyInfo Param3 = new PropertyInfo();
        Param3.setName("AddRule");
        Param3.setValue(CreateNewLeague.togglestatus);
        Param3.setType(Integer.class);
        Request.addProperty(Param3);


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(Request);

        // 0 means "no id yet", so the polling loop below cannot stop early on an id left over from
        // an earlier call.
        CreateNewLeague.NewLeagueID=0;
        // 12000 ms connect/read timeout.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,12000);
        try {
            androidHttpTransport.call(SOAP_ACTION,envelope);
            final SoapObject response = (SoapObject)envelope.bodyIn;
            String strResult = response.getProperty(0).toString();


            // The "<Root>" check also guarantees a '<' for the substring in First, so indexOf
            // never returns -1 there. A "false" reply shows a toast. Any other reply is dropped
            // without notice.
            if (strResult.contains("<Root>")) {

                First(strResult);

                // wait until the parser has stored the new league id, or has ended without one
                while (CreateNewLeague.NewLeagueID==0 && parser.isAlive()){
                    // For example, a parse that ends after 1.2 s is seen at the check at 1.5 s,
                    // after three sleeps.
                    Thread.sleep(500);
                }

                if (CreateNewLeague.NewLeagueID != 0)
                new WebServiceDefineLeagueRulesWARule();
                Util.itemlist1=null;
                System.gc();


            } else {
                if (strResult.equals("false")) {
                    ((Activity) con).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    con,
                                    "There is some system problem. Please try after some time",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }


        } catch (Exception exception) {
            // Network, timeout, cast and interrupt failures are only printed, and the caller gets
            // no signal.
            exception.printStackTrace();

        }

    }

    /**
     * Read by the polling loop through isAlive().
     */
    private Thread parser;

    private void First(String url) {
        data = url;
        Thread thr = parser = new Thread() {
            public void run() {
                data = data.substring(data.indexOf("<"));
                retrieveDirect(data,Util.itemlist1);
            }
        };
        thr.start();

    }
    /**
     * Feeds the string to a SAX reader whose RSSParser handler fills templst, then calls
     * readListL. Parse errors are only printed.
     */
    public void retrieveDirect(String url,ArrayList<RSSItem> templst) {

        String readString=url;
        try {
            SAXParserFactory saxPF = SAXParserFactory.newInstance();
            SAXParser saxP = saxPF.newSAXParser();
            XMLReader xmlR = saxP.getXMLReader();
            RSSParser theRssHandler = new RSSParser(con,templst);
            xmlR.setContentHandler(theRssHandler);
            InputSource is = new InputSource(new StringReader(readString));
            xmlR.parse(is);
            theRssHandler.readListL();

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
}
