// Stand-in for Google Play's billing helper (a billing service). It always answers unpaid; only a test's own
// call to setPurchased may change that.
package com.android.vending.billing.util;

import android.content.Context;

public class IabHelper {
	private static boolean purchased;

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(boolean success, String sku);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only. */
	public static void setPurchased(boolean paid) {
		purchased = paid;
	}

	/**
	 * Answers at once, with no Play purchase screen.
	 */
	public void launchPurchaseFlow(String sku, OnPurchaseFinishedListener listener) {
		listener.onPurchaseFinished(purchased, sku);
	}

	public void dispose() {
	}
}
