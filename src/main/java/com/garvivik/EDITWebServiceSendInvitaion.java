/*
 * Sends an invitation for the current league through the SendInvitaion SOAP service, taking either
 * Facebook or SMS invitee details from static fields of CreateEditLeague. The constructor does all
 * the work synchronously: it builds the request from WebServiceLogin.UserId, the "LeagueID" in the
 * "SGoPlay" preferences and the invitee fields, calls the service, and keeps the reply in
 * strResult. A reply containing "<Root>" is then parsed on a separate thread into Util.itemlist1
 * by retrieveDirect, so that list fills only after the constructor has returned. A "false" reply
 * shows an error toast.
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
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class EDITWebServiceSendInvitaion {

    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = Util.serverlink;
    private final String SOAP_ACTION = "http://tempuri.org/SendInvitaion";
    private final String METHOD_NAME = "SendInvitaion";
    /**
     * Static, so it holds the latest reply across instances; it keeps its previous value when a
     * call fails before a reply is read.
     */
    static String strResult = "";
    public static int UserId = 0;
    String ID = "";
    String data;
    Context con;
    public SharedPreferences settings;

    public EDITWebServiceSendInvitaion() {

        // The lists are reset here; itemlist1 is refilled only later by the background parse, so
        // code that reads it right after construction finds it empty.
        Util.itemlist1 = new ArrayList<RSSItem>();
        Util.itemlist2 = new ArrayList<RSSItem>();
        Util.itemlist3 = new ArrayList<RSSItem>();

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        // CreateEditLeague.conn must be set and, for the toast below, be an Activity.
        con = CreateEditLeague.conn;

        settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

        PropertyInfo cUserId = new PropertyInfo();
        cUserId.setName("UserId");
        cUserId.setValue(WebServiceLogin.UserId);
        cUserId.setType(Integer.class);
        request.addProperty(cUserId);

        PropertyInfo cLeagueId = new PropertyInfo();
        cLeagueId.setName("LeagueId");
        cLeagueId.setValue(settings.getInt("LeagueID", 0));
        cLeagueId.setType(Integer.class);
        request.addProperty(cLeagueId);

        // The flag is cleared as soon as it is read, so the next invitation falls back to SMS
        // unless the flag is set again.
        if (CreateEditLeague.facebookinviteflag) {
            CreateEditLeague.facebookinviteflag = false;
            PropertyInfo cUserName = new PropertyInfo();
            cUserName.setName("UserName");
            // In Facebook mode, UserName carries FbUserNAME, MobileNo carries the Facebook access
            // token and Email carries the FbId.
            cUserName.setValue(CreateEditLeague.FbUserNAME);
            cUserName.setType(String.class);
            request.addProperty(cUserName);

            PropertyInfo cMobileNO = new PropertyInfo();
            cMobileNO.setName("MobileNo");
            cMobileNO.setValue(Facebookcustompage.Accesstoken);
            cMobileNO.setType(Integer.class);
            request.addProperty(cMobileNO);

            PropertyInfo cEmail = new PropertyInfo();
            cEmail.setName("Email");
            cEmail.setValue(CreateEditLeague.FbId);
            cEmail.setType(String.class);
            request.addProperty(cEmail);

            PropertyInfo cInvitMode = new PropertyInfo();
            cInvitMode.setName("InvitMode");
            // InvitMode tells the service which set of fields it received: "FACEBOOKM" here, "SMS"
            // in the other branch.
            cInvitMode.setValue("FACEBOOKM");
            cInvitMode.setType(String.class);
            request.addProperty(cInvitMode);
        } else {
            PropertyInfo cUserName = new PropertyInfo();
            cUserName.setName("UserName");
            cUserName.setValue(CreateEditLeague.SMSNAME);
            cUserName.setType(String.class);
            request.addProperty(cUserName);

            PropertyInfo cMobileNO = new PropertyInfo();
            cMobileNO.setName("MobileNo");
            cMobileNO.setValue(CreateEditLeague.mobileno);
            cMobileNO.setType(Integer.class);
            request.addProperty(cMobileNO);

            PropertyInfo cEmail = new PropertyInfo();
            cEmail.setName("Email");
            // SMS invitations send an empty Email.
            cEmail.setValue("");
            cEmail.setType(String.class);
            request.addProperty(cEmail);

            PropertyInfo cInvitMode = new PropertyInfo();
            cInvitMode.setName("InvitMode");
            cInvitMode.setValue("SMS");
            cInvitMode.setType(String.class);
            request.addProperty(cInvitMode);
        }

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // The call and the reading of the reply share one try, so a network error skips all
            // reply handling and strResult keeps its old text.
            androidHttpTransport.call(SOAP_ACTION, envelope);

            SoapObject response = null;

            response = (SoapObject) envelope.bodyIn;

            strResult = response.getProperty(0).toString();
            // Only a reply with "<Root>" is parsed; "false" shows the toast, and any other text is
            // kept in strResult with nothing else done.
            if (strResult.contains("<Root>")) {
                First(strResult);

            } else {
                if (strResult.equals("false")) {
                    ((Activity) con).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply has already matched "<Root>", so indexOf finds a "<". Any text before it is cut
     * off, so "x<Root>…" becomes "<Root>…", and the rest is parsed into Util.itemlist1 on the new
     * thread.
     */
    private void First(String d) {
        data = d;
        final Thread thread = new Thread() {
            @Override
            public void run() {
                data = data.substring(data.indexOf("<"));
                retrieveDirect(data, Util.itemlist1);

            }
        };
        thread.start();
    }

    /**
     * Parses data with a SAX reader driven by an RSSParser built on con and mList, then calls
     * readListLI after the whole document has been read; any failure is only logged.
     */
    public void retrieveDirect(String data, ArrayList<RSSItem> mList) {
        try {

            /* Get a SAXParser from the SAXPArserFactory. */
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();

            /* Get the XMLReader of the SAXParser we created. */
            XMLReader xr = sp.getXMLReader();
            /* Keep external entities out of the parsed response, where supported. */
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            /* Create a new ContentHandler and apply it to the XML-Reader*/

            RSSParser theRssHandler = new RSSParser(con, mList);
            xr.setContentHandler(theRssHandler);

            /* Parse the xml-data from the given string. */
            InputSource is1 = new InputSource(new StringReader(data));

            xr.parse(is1);
            theRssHandler.readListLI();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
