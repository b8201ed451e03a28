// Stand-in for Google Cloud Messaging's client (a push service): registration ids are made and kept locally.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFS = "com.google.android.gcm";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * Never throws here, unlike the real check on devices without the push service.
	 */
	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	/** The push service answers at once with a new registration id. */
	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString("regId", "APA91-" + UUID.randomUUID()).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove("regId").remove("onServer").commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean("onServer", flag).commit();
	}

	public static void onDestroy(Context context) {
	}
}
