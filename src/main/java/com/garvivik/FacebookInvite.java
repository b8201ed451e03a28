/*
 * Signs the user in to Facebook, loads the friend list and hands it to a contact-picking screen.
 * Each onStart starts a Flurry session and authorizes a new Facebook client. On success the access
 * token goes to Facebookcustompage.Accesstoken, and the "me/friends" request runs asynchronously.
 * That request fills the static vectors jsonName and jsonId, starts one of two contact activities
 * and finishes. When the "GOPLAY" preferences hold no "FBUserName", a parallel "me" request also
 * records the user's own name and id. Cancelled or failed authorization, and a failed friends
 * request, finish the activity.
 */
package com.garvivik;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookInvite extends Activity {
    public ProgressDialog dialog1;
    public static boolean requestsend = false;
    boolean jsonexcp = false;
    /**
     * Static and reassigned in every onCreate, so it refers to the most recently created instance.
     */
    public static Context con;
    static Facebook facebookClient;
    public static AsyncFacebookRunner mAsyncRunner;
    SharedPreferences settings;
    /**
     * Parallel raw vectors: index i of jsonName and of jsonId describe the same friend, because
     * the loop below adds to both in one pass.
     */
    public static Vector jsonName, jsonId;
    /**
     * "GOPLAY" names a different preference file from the "SGoPlay" file the web-service classes
     * read, so FBUserName is kept apart from LeagueID.
     */
    public final String PREFS_NAME = "GOPLAY";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con = this;

        try {
            settings = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fresh vectors for each opening; the screen finishes once it hands them to the list.
        jsonName = new Vector();
        jsonId = new Vector();

    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();

    }

    protected void onDestroy() {

        super.onDestroy();
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onStop() {
        super.onStop();
        // Pairs with onStartSession in onStart, so each visible period of the screen is one Flurry
        // session.
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.onPageView();

        try {
            facebookClient = new Facebook("YOUR_FACEBOOK_APP_ID");

            // All permissions are passed as one comma-joined string in a single-element array.
            facebookClient.authorize(this, new String[]{"user_photos,publish_checkins,publish_actions,read_friendlists,publish_stream"}, -1, new Facebook.DialogListener() {

                @Override
                public void onCancel() {

                    finish();
                }

                @Override
                public void onComplete(Bundle values) {

                    // The token is stored statically, where EDITWebServiceSendInvitaion reads it
                    // for Facebook invitations.
                    Facebookcustompage.Accesstoken = facebookClient.getAccessToken();
                    // An empty FBUserName means the user's own profile has not been saved yet, so
                    // it is fetched along with the friends; the two requests run independently,
                    // with no order between them.
                    if (settings.getString("FBUserName", "").equals("")) {
                        getMyProfileInformation();
                        getProfileInformation();
                    } else {
                        getProfileInformation();
                    }

                }

                @Override
                public void onError(DialogError e) {
                    finish();

                }

                @Override
                public void onFacebookError(FacebookError e) {
                    finish();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getProfileInformation() {

        // The dialog is dismissed in the finally block of the friends callback once a response has
        // been handled.
        dialog1 = ProgressDialog.show(this, "", "Loading...", true);
        // Kept in a static field, whereas getMyProfileInformation uses a runner of its own.
        mAsyncRunner = new AsyncFacebookRunner(facebookClient);
        mAsyncRunner.request("me/friends",
                new AsyncFacebookRunner.RequestListener() {
                    @Override
                    public void onComplete(String response, Object state) {
                        Log.d("Profile", response);
                        String json = response;

                        try {
                            // Facebook friends JSON data
                            JSONObject profile = new JSONObject(json);
                            // optJSONArray gives null when the reply has no "data" array, as with
                            // an error reply; then only the dialog is dismissed and the screen
                            // stays open without navigating.
                            final JSONArray data = profile.optJSONArray("data");

                            if (data != null) {
                                // A restart fetches the friends again in place of the old list.
                                jsonName.clear();
                                jsonId.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    // getString throws if a friend lacks "name" or "id"; the catch
                                    // then stops the loop with the vectors partly filled and no
                                    // screen started.
                                    String id = data.getJSONObject(i).getString("name");
                                    jsonName.add(id);
                                    id = data.getJSONObject(i).getString("id");
                                    jsonId.add(id);
                                }
                                if (LeagueDetail.editleagueflag) {
                                    Intent in = new Intent(FacebookInvite.this, EDITMainSideBarFacebookCaontactActivity.class);
                                    startActivity(in);
                                } else {
                                    Intent in = new Intent(FacebookInvite.this, MainSideBarFacebookCaontactActivity.class);
                                    startActivity(in);
                                }
                                // Handed on: closing the list returns to the league screen.
                                finish();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            jsonexcp = true;
                        } finally {
                            if (jsonexcp) {
                                jsonexcp = false;
                            }
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                        }

                    }

                    // A failed friends request closes the screen.
                    @Override
                    public void onIOException(IOException e, Object state) {
                        finish();

                    }

                    @Override
                    public void onFileNotFoundException(
                            FileNotFoundException e, Object state) {
                        finish();

                    }

                    @Override
                    public void onMalformedURLException(MalformedURLException e,
                                                        Object state) {
                        finish();

                    }

                    @Override
                    public void onFacebookError(FacebookError e, Object state) {
                        finish();

                    }
                });

    }

    /**
     * Fetches the user's own profile, saves the id under "FBUserName" so later starts skip this
     * call, inserts the name and id into EL_FBAPP_TBL and sets ViewPagerStyleHM.facebooklogin.
     */
    private void getMyProfileInformation() {

        AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(
                facebookClient);
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
            @Override
            public void onComplete(String response, Object state) {
                String json = response;
                try {
                    // Facebook Profile JSON data
                    JSONObject profile = new JSONObject(json);
                    String UserName = profile.getString("name");
                    String UserId = profile.getString("id");
                    SharedPreferences.Editor editor = settings.edit();
                    // The value stored under FBUserName is the Facebook id, not the name;
                    // onComplete tests only whether it is empty.
                    editor.putString("FBUserName", UserId);
                    editor.commit();
                    if (!ViewPagerStyleHM.dbAdapter.getReadableDatabase().isOpen()) {
                        ViewPagerStyleHM.dbAdapter.openDataBase();
                    }
                    ContentValues ConfigValues = new ContentValues();
                    ConfigValues.put("FbUserName", UserName);
                    ConfigValues.put("FbUserId", UserId);
                    ViewPagerStyleHM.dbAdapter.insertRecordsInDB("EL_FBAPP_TBL", null, ConfigValues);
                    ViewPagerStyleHM.facebooklogin = true;

                } catch (JSONException e) {
                    // A parse error only sets jsonexcp; nothing is saved, so FBUserName stays
                    // empty and the next start tries again.
                    jsonexcp = true;
                }
            }

            // Failures of this request are ignored; the friends request runs on its own either
            // way.
            @Override
            public void onIOException(IOException e, Object state) {
            }

            @Override
            public void onFileNotFoundException(FileNotFoundException e,
                                                Object state) {
            }

            @Override
            public void onMalformedURLException(MalformedURLException e,
                                                Object state) {
            }

            @Override
            public void onFacebookError(FacebookError e, Object state) {
            }
        });
    }


}
