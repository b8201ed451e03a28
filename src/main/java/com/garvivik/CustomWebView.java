package com.garvivik;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView that the Facebook sign-in page is shown in.
 */
public class CustomWebView extends WebView {
	public CustomWebView(Context context) {
		super(context);
		// The sign-in page needs JavaScript; every instance has it on.
		getSettings().setJavaScriptEnabled(true);
	}
}
