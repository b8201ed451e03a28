package com.garvivik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.facebook.android.Facebook;
import com.quavania.samples.rssreader.data.RSSItem;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Shared values of the web service clients: the SOAP address, the lists the parsers fill, and the
 * connection check that the screens compare against "Not connected to Internet".
 */
public class Util {
	/** The SOAP service's address; the JVM setting "serverlink" points it elsewhere. */
	public static String serverlink = System.getProperty("serverlink", "http://localhost:8085/Service.asmx");
	public static ArrayList<RSSItem> itemlist1;
	public static ArrayList<RSSItem> itemlist2;
	public static ArrayList<RSSItem> itemlist3;

	/**
	 * Screens compare against these exact strings, so the wording must not change.
	 */
	public static String getConnectivityStatusString(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			// Any connected type other than Wi-Fi is reported as mobile data.
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return "Wifi enabled";
			return "Mobile data enabled";
		}
		return "Not connected to Internet";
	}

	/** The reply's status code, read off the main thread. */
	public static int responseCode(final HttpURLConnection con) throws Exception {
		return offMainThread(new Callable<Integer>() {
			public Integer call() throws Exception {
				return con.getResponseCode();
			}
		});
	}

	/** A Facebook graph request, made off the main thread. */
	public static String request(final Facebook facebook, final String path, final Bundle parameters, final String method) throws Exception {
		return offMainThread(new Callable<String>() {
			public String call() throws Exception {
				return facebook.request(path, parameters, method);
			}
		});
	}

	/** Runs a network call on a thread of its own, because Android refuses network calls on the main thread; the caller waits for it. */
	@SuppressWarnings("unchecked")
	public static <T> T offMainThread(final Callable<T> call) throws Exception {
		// A one-slot array lets the thread hand back either its result or the exception it caught.
		final Object[] result = new Object[1];
		Thread read = new Thread(new Runnable() {
			public void run() {
				try {
					result[0] = call.call();
				} catch (Exception e) {
					result[0] = e;
				}
			}
		});
		read.start();
		// The caller is blocked until the call returns; nothing here times out.
		read.join();
		if (result[0] instanceof Exception)
			throw (Exception) result[0];
		// The unchecked cast relies on the Callable's T.
		return (T) result[0];
	}
}
