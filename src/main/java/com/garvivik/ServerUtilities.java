package com.garvivik;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the device's push id with the app's server.
 */
public final class ServerUtilities {

	/** Posts regId to the server's "register" address; true when the server took it. */
	static boolean register(Context context, String regId) {
		try {
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(new URL(Util.serverlink), "register").openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// Only 200 counts as registered.
			boolean registered = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			conn.disconnect();
			// Recorded either way, so a refused post also clears an earlier registration flag.
			GCMRegistrar.setRegisteredOnServer(context, registered);
			return registered;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
