// Stand-in for the old Facebook Android SDK (a sign-in service): sign-in always completes for one local
// account, the graph requests the app makes ("me", "me/friends", "me/feed") are answered from local state.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;

	/** The signed-in account and its friends, as "id:name". */
	public static String me = "100001:Facebook User";
	public static final List<String> friends = new ArrayList<String>(List.of("100002:Friend One", "100003:Friend Two"));
	/** Messages posted to the wall. */
	public static final List<String> wall = new ArrayList<String>();

	private String accessToken;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	/**
	 * Completes at once with a token built from the local account, ignoring the activity,
	 * permissions and code; the real SDK first shows a sign-in dialog.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = "token-" + me.split(":")[0];
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String logout(Context context) throws MalformedURLException, IOException {
		accessToken = null;
		return "true";
	}

	public String request(String graphPath) throws MalformedURLException, IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws MalformedURLException, IOException {
		try {
			if (graphPath.equals("me/feed") && httpMethod.equals("POST")) {
				wall.add(parameters.getString("message"));
				return "{\"id\":\"" + wall.size() + "\"}";
			}
			if (graphPath.equals("me")) {
				return person(me).toString();
			}
			if (graphPath.equals("me/friends")) {
				JSONArray data = new JSONArray();
				for (String friend : friends) {
					data.put(person(friend));
				}
				return new JSONObject().put("data", data).toString();
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		// Any other path gives "false" here, whereas the real SDK sends every path to the server.
		return "false";
	}

	private static JSONObject person(String entry) throws JSONException {
		String[] parts = entry.split(":", 2);
		return new JSONObject().put("id", parts[0]).put("name", parts[1]);
	}
}
