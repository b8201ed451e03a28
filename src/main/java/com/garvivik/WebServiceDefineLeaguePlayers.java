/*
 * Sends the DefineLeaguePlayers SOAP request, built from ViewSelectTeam's player id, type and
 * priority lists plus the stored user id, league id and the given match id, then mirrors the
 * selection into the local EL_USER_LEAGUE_PLAYER_TBL. The exact reply "OK" replaces the rows for
 * this league and match, shows a confirmation and clears ViewSelectTeam's selection state. A reply
 * containing "OK~" does the same and also inserts the rows under the league whose creator is the
 * global marker, then shows the text after the '~'. The reply "false", any other text and
 * exceptions are reported or set ViewPagerStyle1Activity.upcomingscreen to false. ViewSelectTeam's
 * static fields must be filled before construction.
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

public class WebServiceDefineLeaguePlayers {

    /**
     * data is used only by First. ID is not read in this file.
     */
    String data, ID="";
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = Util.serverlink;
    private final String SOAP_ACTION = "http://tempuri.org/DefineLeaguePlayers";
    private final String METHOD_NAME = "DefineLeaguePlayers";
    public static int UserId=0;

    /**
     * Taken from ViewSelectTeam.conn and cast to Activity for toasts, so it must be an Activity.
     */
    Context con;
    public SharedPreferences settings;
    int VMatchId = 0;
    public WebServiceDefineLeaguePlayers(int matchId) {
        Util.itemlist1 = new ArrayList<RSSItem>();
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
        con = ViewSelectTeam.conn;
        // Preferences file "SGoPlay" supplies USERID and LeagueID. Both default to 0 when absent.
        settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
        VMatchId = matchId;
        // Removes every literal "null" substring, so "null12*15" is sent as "12*15". Only these
        // request copies are cleaned. The database inserts below split the original static
        // strings.
        String CompletePlayerID = ViewSelectTeam.CompletePlayerID.replace("null","");
        String CompletePlayerTypes = ViewSelectTeam.CompletePlayerTypes.replace("null","");
        String CompletePlayerPriorty = ViewSelectTeam.CompletePlayerPriorty.replace("null","");
        PropertyInfo Param1 = new PropertyInfo();
        Param1.setName("PlayerIdList");
        Param1.setValue(CompletePlayerID.trim());
        Param1.setType(String.class);
        Request.addProperty(Param1);

        PropertyInfo Param2 = new PropertyInfo();
        Param2.setName("PlayerTypeList");
        Param2.setValue(CompletePlayerTypes.trim());
        Param2.setType(String.class);
        Request.addProperty(Param2);

        PropertyInfo Param7 = new PropertyInfo();
        Param7.setName("PeriorityList");
        Param7.setValue(CompletePlayerPriorty.trim());
        Param7.setType(String.class);
        Request.addProperty(Param7);

        PropertyInfo Param3 = new PropertyInfo();
        Param3.setName("UserId");
        // A stored 0 means no user has been saved yet. The login id is then sent and persisted,
        // and later calls use the stored value even if WebServiceLogin.UserId changes.
        if (settings.getInt("USERID",0)==0) {
            Param3.setValue(WebServiceLogin.UserId);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("USERID",WebServiceLogin.UserId);
            editor.commit();//storing user code
        } else {
            Param3.setValue(settings.getInt("USERID",0));
        }
        Param3.setType(Integer.class);
        Request.addProperty(Param3);

        PropertyInfo Param6 = new PropertyInfo();
        Param6.setName("LeagueId");
        Param6.setValue(settings.getInt("LeagueID",0));
        Param6.setType(Integer.class);
        Request.addProperty(Param6);

        PropertyInfo Param8 = new PropertyInfo();
        Param8.setName("MatchId");
        Param8.setValue(VMatchId);
        Param8.setType(Integer.class);
        Request.addProperty(Param8);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        envelope.dotNet = true;

        envelope.setOutputSoapObject(Request);
        // 12000 ms timeout.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(URL, 12000);
        try {
            androidHttpTransport.call(SOAP_ACTION, envelope);
            final SoapObject response = (SoapObject) envelope.bodyIn;

            String strResult = response.getProperty(0).toString();

            // Only the exact reply "OK" takes this branch. "OK~Saved" falls to the contains("OK~")
            // branch below.
            if (strResult.equals("OK")) {
                InsertLeaguePlayer();

                ((Activity) con).runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(
                                con,
                                "Your Players have been selected.",
                                Toast.LENGTH_LONG).show();
                    }
                });
                // Resets the shared selection so the next team selection starts empty. The reserve
                // list is cleared only when the playing list is non-empty.
                ViewSelectTeam.CompletePlayerID = "";
                ViewSelectTeam.CompletePlayerPriorty = "";
                ViewSelectTeam.CompletePlayerTypes = "";
                if (ViewSelectTeam.selectedlistplaying.size() > 0) {
                    ViewSelectTeam.selectedlistplaying.clear();
                    ViewSelectTeam.selectedlistreserve.clear();
                }
            } else {
                // InsertLeaguePlayer does not clear the static lists, so they are still available
                // here for the second set of rows.
                if (strResult.contains("OK~")) {
                    InsertLeaguePlayer();

                    ViewSelectTeam.dbAdapter = DBAdapter
                            .getDBAdapterInstance(con);
                    ViewSelectTeam.dbAdapter.openDataBase();

                    // If several leagues carry the global marker, the loop keeps the last ID. If
                    // none does, LeagueIDGlobal stays "".
                    Cursor cursorrglobal = ViewSelectTeam.dbAdapter
                            .selectRecordsFromDB(
                                    "SELECT ID FROM EL_League_TBL where CreatedByUser='<-----GLOBAL----->'",
                                    null);
                    String LeagueIDGlobal = "";
                    if (cursorrglobal.getCount() > 0) {
                        while (cursorrglobal.moveToNext()) {
                            LeagueIDGlobal = cursorrglobal.getString(0);
                        }


                    }
                    cursorrglobal.close();

                    // '*' and '~' are both accepted as separators. For example, "12*15~20" splits
                    // to ["12","15","20"].
                    String erer = ViewSelectTeam.CompletePlayerID.replace("*",
                            "~");

                    String erer1 = ViewSelectTeam.CompletePlayerTypes.replace(
                            "*", "~");

                    String erer2 = ViewSelectTeam.CompletePlayerPriorty.replace(
                            "*", "~");

                    String arr[] = erer.split("~");
                    String arrpoints[] = erer1.split("~");
                    String arrpointspriroty[] = erer2.split("~");

                    // Index x is used in all three arrays, so the id, type and priority lists must
                    // have the same number of entries.
                    for (int x = 0; x < arr.length; x++) {
                        ContentValues ConfigValues1 = new ContentValues();
                        ConfigValues1.put("UserLeagueId", LeagueIDGlobal);

                        ConfigValues1.put("PlayerId", arr[x].trim());

                        ConfigValues1.put("PlayerType", arrpoints[x].trim());

                        ConfigValues1.put("PStatus", "1");
                        ConfigValues1.put("PPriorty", arrpointspriroty[x].trim());
                        ConfigValues1.put("MatchId", VMatchId);
                        ConfigValues1.put("UserId",settings.getInt("USERID",0));

                        ViewSelectTeam.dbAdapter.insertRecordsInDB(
                                "EL_USER_LEAGUE_PLAYER_TBL", null,
                                ConfigValues1);

                        // The strings were split before the loop, so clearing them on each pass
                        // does not shorten it.
                        ViewSelectTeam.CompletePlayerID = "";
                        ViewSelectTeam.CompletePlayerPriorty = "";
                        ViewSelectTeam.CompletePlayerTypes = "";
                        if (ViewSelectTeam.selectedlistplaying.size() > 0) {
                            ViewSelectTeam.selectedlistplaying.clear();
                            ViewSelectTeam.selectedlistreserve.clear();
                        }
                    }

                    ViewPagerStyle1Activity.upcomingscreen = true;


                    ((Activity) con).runOnUiThread(new Runnable() {
                        public void run() {
                            // Shows the text after the first '~'. "OK~Saved" displays "Saved".
                            String[] strsplit = strResult.split("~");
                            Toast.makeText(
                                    con,
                                    strsplit[1],
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Releases the list created at the top of the constructor.
                    Util.itemlist1=null;
                    System.gc();

                } else if (strResult.equals("false")) {
                    ((Activity) con).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    con,
                                    "There is some system problem. Please try after some time",
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Any other reply, such as a server message, is shown verbatim and clears the
                    // upcoming-screen flag.
                    ViewPagerStyle1Activity.upcomingscreen = false;
                    ((Activity) con).runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(
                                    con,
                                    strResult,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        } catch (Exception exception) {
            // A failed call also clears the upcoming-screen flag, so callers see the same state as
            // for an error reply.
            exception.printStackTrace();
            ViewPagerStyle1Activity.upcomingscreen = false;
        }
    }

    /**
     * Runs the DELETE for the stored league and this match through selectRecordsFromDB and closes
     * the returned cursor. It then inserts one row per player from the '*'/'~'-separated static
     * lists, each with PStatus "1", and sets upcomingscreen to true.
     */
    private void InsertLeaguePlayer() {
        ViewSelectTeam.dbAdapter = DBAdapter
                .getDBAdapterInstance(con);
        ViewSelectTeam.dbAdapter.openDataBase();

        Cursor cursorr = ViewSelectTeam.dbAdapter
                .selectRecordsFromDB(
                        "DELETE FROM EL_USER_LEAGUE_PLAYER_TBL where UserLeagueId='"
                                + settings.getInt("LeagueID",0) + "' and MatchId='"+ VMatchId +"'",
                        null);

        cursorr.close();

        String erer = ViewSelectTeam.CompletePlayerID.replace("*",
                "~");

        String erer1 = ViewSelectTeam.CompletePlayerTypes.replace(
                "*", "~");

        String erer2 = ViewSelectTeam.CompletePlayerPriorty.replace(
                "*", "~");

        String arr[] = erer.split("~");
        String arrpoints[] = erer1.split("~");
        String arrpointspriroty[] = erer2.split("~");

        for (int x = 0; x < arr.length; x++) {
            ContentValues ConfigValues = new ContentValues();
            // Uses the LeagueID preference, whereas the global-league rows in the constructor use
            // the ID read from EL_League_TBL.
            ConfigValues.put("UserLeagueId", settings.getInt("LeagueID",0));

            ConfigValues.put("PlayerId", arr[x].trim());

            ConfigValues.put("PlayerType", arrpoints[x].trim());

            ConfigValues.put("PStatus", "1");
            ConfigValues.put("PPriorty", arrpointspriroty[x].trim());
            ConfigValues.put("MatchId", VMatchId);

            ConfigValues.put("UserId",settings.getInt("USERID",0));
            ViewSelectTeam.dbAdapter.insertRecordsInDB(
                    "EL_USER_LEAGUE_PLAYER_TBL", null, ConfigValues);

        }
        ViewPagerStyle1Activity.upcomingscreen = true;
        Util.itemlist1=null;
        System.gc();
    }

    /**
     * Stores the reply and returns at once. The started thread cuts everything before the first
     * '<' and parses the rest into Util.itemlist1, so results arrive asynchronously.
     */
    private void First(String url) {
        data = url;
        Thread thr = new Thread() {
            public void run() {
                data = data.substring(data.indexOf("<"));
                retrieveDirect(data,Util.itemlist1);
            }
        };
        thr.start();

    }
    /**
     * Parses the string with an RSSParser handler that fills templst, then calls readListL. Any
     * exception is only printed.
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
