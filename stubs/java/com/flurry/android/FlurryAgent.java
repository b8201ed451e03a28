// Stand-in for Flurry analytics (an outside service): sessions and page views are counted locally, nothing is sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	static int sessions;
	static int pageViews;

	public static synchronized void onStartSession(Context context, String apiKey) {
		sessions++;
	}

	public static synchronized void onEndSession(Context context) {
		if (sessions > 0) {
			sessions--;
		}
	}

	public static synchronized void onPageView() {
		pageViews++;
	}
}
