/*
 * Sends the rule list and scores of the league being edited to the DefineLeagueRulesWARule SOAP
 * service and, when the reply is "OK", mirrors them into the local EL_LEAGUE_RULE_TBL and stores
 * the AddRule flag on the league row. All of this happens inside the constructor, synchronously on
 * the thread that creates the instance. The inputs come from static fields of CreateEditLeague and
 * WebServiceLogin, plus the "LeagueID" kept in the "SGoPlay" preferences. The outcome goes back
 * through CreateEditLeague.strResult and CreateEditLeague.toast. CreateEditLeague.conn must be
 * set, and be an Activity, before an instance is made. Separately, retrieveDirect parses an XML
 * string with RSSParser.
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
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParserException;

public class EDITWebServiceCreateLeagueRule {

    private final String NAMESPACE = "http://tempuri.org/";
    /**
     * Read from Util.serverlink as each instance is built, so a later change to serverlink reaches
     * only instances created after it.
     */
    private final String URL = Util.serverlink;
    private final String SOAP_ACTION = "http://tempuri.org/DefineLeagueRulesWARule";
    private final String METHOD_NAME = "DefineLeagueRulesWARule";
    String ID = "";
    String data;
    Context con;
    public static int UserId = 0;
    public SharedPreferences settings;


    public EDITWebServiceCreateLeagueRule() {

        // The three shared lists in Util are replaced by new empty lists on every construction,
        // although this request never fills them.
        Util.itemlist1 = new ArrayList<RSSItem>();
        Util.itemlist2 = new ArrayList<RSSItem>();
        Util.itemlist3 = new ArrayList<RSSItem>();

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
        con = CreateEditLeague.conn;
        // The league id sent and used below falls back to 0 when no "LeagueID" is stored in these
        // preferences.
        settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);

        PropertyInfo cRuleID = new PropertyInfo();
        cRuleID.setName("RuleIdList");
        // Rule ids travel as one delimited string; after an "OK" reply the same string is split
        // locally, so it must stay in step with CompleteRuleScores.
        cRuleID.setValue(CreateEditLeague.CompleteRuleID);
        cRuleID.setType(String.class);
        request.addProperty(cRuleID);

        PropertyInfo cScore = new PropertyInfo();
        cScore.setName("RuleScores");
        cScore.setValue(CreateEditLeague.CompleteRuleScores);
        cScore.setType(String.class);
        request.addProperty(cScore);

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

        PropertyInfo cAddRuleID = new PropertyInfo();
        cAddRuleID.setName("AddRule");
        cAddRuleID.setValue(CreateEditLeague.togglestatus);
        cAddRuleID.setType(Integer.class);
        request.addProperty(cAddRuleID);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        // dotNet makes ksoap2 encode the request in the form it provides for .NET web services,
        // with namespace-qualified parameters.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

        try {
            // A network or parse failure is only logged; bodyIn then stays unset or holds a fault,
            // so the cast or the getProperty call below falls into the catch and strResult keeps
            // its previous value.
            androidHttpTransport.call(SOAP_ACTION, envelope);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }

        SoapObject response = null;

        try {
            response = (SoapObject) envelope.bodyIn;
            CreateEditLeague.strResult = response.getProperty(0).toString();
            // Only an exact "OK" updates the local tables; "false" shows an error toast, and any
            // other text just clears the toast flag.
            if (CreateEditLeague.strResult.equals("OK")) {
                // Set before the local writes, so a database exception later in this branch still
                // leaves toast true and strResult "OK".
                CreateEditLeague.toast = true;

                if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
                    LayoutOneHM.dbAdapter.openDataBase();
                }

                // The DELETE text, with the league id and user id quoted into it, is passed to
                // selectRecordsFromDB; when the returned cursor counts any rows, the same text is
                // issued a second time.
                Cursor cursorr = LayoutOneHM.dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_RULE_TBL where LeagueId='" + settings.getInt("LeagueID", 0) + "'and UserId='" + WebServiceLogin.UserId + "'", null);
                ((Activity) con).startManagingCursor(cursorr);
                if (cursorr.getCount() > 0) {
                    ((Activity) con).stopManagingCursor(cursorr);
                    cursorr.close();
                    Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB("DELETE FROM EL_LEAGUE_RULE_TBL where LeagueId='" + settings.getInt("LeagueID", 0) + "'and UserId='" + WebServiceLogin.UserId + "'", null);
                    ((Activity) con).startManagingCursor(cursor);
                    ((Activity) con).stopManagingCursor(cursor);
                    cursor.close();
                }

                // Turning every "*" into "~" lets either mark separate entries: ids "3*5~7" and
                // scores "10~20*30" split into [3,5,7] and [10,20,30], giving rows (3,10), (5,20),
                // (7,30); split also drops trailing empty entries, so "3~5~" yields two ids.
                String erer = CreateEditLeague.CompleteRuleID.replace("*", "~");
                String erer1 = CreateEditLeague.CompleteRuleScores.replace("*", "~");
                String[] arr = erer.split("~");
                String[] arrpoints = erer1.split("~");

                int xSize = arr.length;
                // Rows pair ids and scores by index, and the count follows the ids; if the scores
                // run short, the out-of-range index throws, the outer catch logs it, and rows
                // already inserted stay.
                for (int x = 0; x < xSize; x++) {
                    ContentValues ConfigValues = new ContentValues();
                    ConfigValues.put("LeagueId", settings.getInt("LeagueID", 0));
                    ConfigValues.put("RuleId", arr[x]);
                    ConfigValues.put("Score", arrpoints[x]);
                    ConfigValues.put("UserId", WebServiceLogin.UserId);
                    LayoutOneHM.dbAdapter.insertRecordsInDB("EL_LEAGUE_RULE_TBL", null, ConfigValues);
                }

                // Store the AddRule flag on the league
                try {
                    String[] tableColumns = new String[]{String.valueOf(settings.getInt("LeagueID", 0))};

                    ContentValues ConfigValues = new ContentValues();
                    ConfigValues.put("AddRule", CreateEditLeague.togglestatus);

                    // This update goes through ViewPagerStyle1Activity's adapter; its own catch
                    // means a failure here is only logged and leaves the inserted rule rows in
                    // place.
                    ViewPagerStyle1Activity.dbAdapter.updateRecordInDB("EL_League_TBL", ConfigValues, "ID=?", tableColumns);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                if (CreateEditLeague.strResult.equals("false")) {
                    ((Activity) con).runOnUiThread(new Runnable() {
                        // Posted to the UI thread because the constructor may run on a worker
                        // thread, and a Toast needs a thread with a Looper, which the main thread
                        // has.
                        public void run() {
                            Toast.makeText(con, "There is some system problem. Please try after some time", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    CreateEditLeague.toast = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Copies d into data, then on a new thread cuts data to start at its first "<". The result
     * lands in the field only after this method has returned, and text with no "<" makes
     * substring(-1) throw inside that thread.
     */
    private void First(String d) {
        data = d;
        final Thread thread = new Thread() {
            @Override
            public void run() {
                data = data.substring(data.indexOf("<"));

            }
        };
        thread.start();
    }

    /**
     * Parses data with a SAX reader driven by an RSSParser built on con and mList, then calls
     * readListL once the whole document has been read; any failure, a malformed document included,
     * is only logged.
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
            theRssHandler.readListL();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
