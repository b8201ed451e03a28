/*
 * Sends the DefineLeagueRulesWARule SOAP request, built from CreateNewLeague's rule id and score
 * lists, new league id and toggle status plus the login user id. The call is synchronous in the
 * constructor. The reply is then handled on a separate thread. A reply containing "OK" sets toast
 * to true and replaces the EL_LEAGUE_RULE_TBL rows for that league and user with one row per rule.
 * "false", which also stands for no reply, shows a toast, and any other reply sets toast to false.
 * The constructor pauses 100 ms and returns without joining that thread.
 */
package com.garvivik;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Toast;

import com.quavania.samples.rssreader.data.RSSItem;
import com.quavania.samples.rssreader.xmlparser.RSSParser;

import java.io.IOException;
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
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceDefineLeagueRulesWARule {

    /**
     * data is used only by First. ID is not read in this file.
     */
    String data, ID="";
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = Util.serverlink;
    private final String SOAP_ACTION = "http://tempuri.org/DefineLeagueRulesWARule";
    private final String METHOD_NAME = "DefineLeagueRulesWARule";
    public static final String PREFS_NAME= "GOPLAY";
    public static int UserId=0;

    Context con;

    public SharedPreferences settings;

    public WebServiceDefineLeagueRulesWARule() {
        // Fresh list, set to null again in the finally block below.
        Util.itemlist1=new ArrayList<RSSItem>();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        // Cast to Activity for cursor management and toasts, so it must be an Activity.
        con=CreateNewLeague.conn;

        PropertyInfo Param1 = new PropertyInfo();
        Param1.setName("RuleIdList");
        Param1.setValue(CreateNewLeague.CompleteRuleID);
        Param1.setType(String.class);
        Request.addProperty(Param1);

        PropertyInfo Param2 = new PropertyInfo();
        Param2.setName("RuleScores");
        Param2.setValue(CreateNewLeague.CompleteRuleScores);
        Param2.setType(String.class);
        Request.addProperty(Param2);

        PropertyInfo Param3 = new PropertyInfo();
        Param3.setName("UserId");
        Param3.setValue(WebServiceLogin.UserId);
        Param3.setType(Integer.class);
        Request.addProperty(Param3);

        PropertyInfo Param4 = new PropertyInfo();
        Param4.setName("LeagueId");
        // Relies on WebServiceCreateLeagueWARule having set the new league id before this request
        // is built.
        Param4.setValue(CreateNewLeague.NewLeagueID);
        Param4.setType(Integer.class);
        Request.addProperty(Param4);

        PropertyInfo Param5 = new PropertyInfo();
        Param5.setName("AddRule");
        Param5.setValue(CreateNewLeague.togglestatus);
        Param5.setType(Integer.class);
        Request.addProperty(Param5);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(Request);

        // 12000 ms timeout.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL,12000);
        try {
            androidHttpTransport.call(SOAP_ACTION,envelope);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // bodyIn is null when the call above threw, since those exceptions are only printed.
        final SoapObject response = (SoapObject)envelope.bodyIn;

        try {

            // The worker captures the final response reference. It also writes the strResult and
            // toast fields.
            Thread thread = new Thread() {
                public void run() {


                    // With no reply the user gets the system-problem toast below.
                    strResult = response == null ? "false" : response.getProperty(0).toString();

                    // Any reply containing "OK" qualifies, for example "OK" or "OK~done".
                    if (strResult.contains("OK")) {
                        toast=true;

                        // Reopens the shared adapter's database when its readable handle is
                        // closed. LayoutOneHM.dbAdapter must already exist.
                        if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
                            LayoutOneHM.dbAdapter.openDataBase();
                        }

                        Cursor cursorr = LayoutOneHM.dbAdapter
                                .selectRecordsFromDB(
                                        "DELETE FROM EL_LEAGUE_RULE_TBL where LeagueId='"
                                                + CreateNewLeague.NewLeagueID + "'and UserId='"
                                                + WebServiceLogin.UserId + "'",
                                        null);
                        ((Activity) con).startManagingCursor(cursorr);
                        // When the first cursor reports rows, the same DELETE is issued a second
                        // time before the inserts.
                        if (cursorr.getCount() > 0) {
                            ((Activity) con).stopManagingCursor(cursorr);
                            cursorr.close();
                            Cursor cursor = LayoutOneHM.dbAdapter
                                    .selectRecordsFromDB(
                                            "DELETE FROM EL_LEAGUE_RULE_TBL where LeagueId='"
                                                    + CreateNewLeague.NewLeagueID + "'and UserId='"
                                                    + WebServiceLogin.UserId + "'",
                                            null);
                            ((Activity) con).startManagingCursor(cursor);
                            ((Activity) con).stopManagingCursor(cursor);
                            cursor.close();
                        }

                        // '*' and '~' are both separators, so "3*5~7" gives ["3","5","7"]. The
                        // scores list must have at least as many entries, since the same index
                        // reads both arrays.
                        String erer = CreateNewLeague.CompleteRuleID.replace("*",
                                "~");

                        String erer1 = CreateNewLeague.CompleteRuleScores.replace(
                                "*", "~");

                        String arr[] = erer.split("~");
                        String arrpoints[] = erer1.split("~");

                        for (int x = 0; x < arr.length; x++) {
                            ContentValues ConfigValues1 = new ContentValues();
                            ConfigValues1.put("LeagueId", CreateNewLeague.NewLeagueID);

                            // Unlike the player inserts, rule ids and scores are stored without
                            // trimming.
                            ConfigValues1.put("RuleId", arr[x]);

                            ConfigValues1.put("Score", arrpoints[x]);
                            ConfigValues1.put("UserId", WebServiceLogin.UserId);

                            LayoutOneHM.dbAdapter.insertRecordsInDB(
                                    "EL_LEAGUE_RULE_TBL", null, ConfigValues1);
                        }

                    } else  if (strResult.equals("false")) {
                        ((Activity) con).runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(
                                        con,
                                        "There is some system problem. Please try after some time",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {

                        // Any reply other than an OK or "false" marks the outcome as not
                        // successful.
                        toast=false;

                    }



                }
            };
            thread.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }finally {

            try {
                // This short pause is the only wait. The worker may still be writing the database
                // after the constructor returns.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Util.itemlist1=null;
            System.gc();
        }
    }

    /**
     * Stores the reply and starts a thread that only cuts it down to the text from the first '<'.
     * The result stays in data.
     */
    private void First(String url) {
        data = url;
        Thread thr = new Thread() {
            public void run() {
                data = data.substring(data.indexOf("<"));
            }
        };
        thr.start();

    }
    /**
     * Written by the worker thread: true after an OK reply, false for other non-"false" replies,
     * otherwise left unchanged.
     */
    boolean toast=false;
    String strResult="";
    /**
     * Parses the string into templst with an RSSParser handler. Unlike the other classes, it does
     * not call readListL afterwards.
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

        }  catch (Exception e) {
            e.printStackTrace();
        }

    }
}
