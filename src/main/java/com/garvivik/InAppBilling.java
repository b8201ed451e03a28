package com.garvivik;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.flurry.android.FlurryAgent;

/**
 * Buys the product named in EL_APP_TBL through the store's billing helper. Only a completed
 * purchase is reported to the server, which then marks the user as paid.
 */
public class InAppBilling extends Activity {
	private IabHelper billingHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FlurryAgent.onPageView();
		String productId = "";
		Cursor cursor = DBAdapter.getDBAdapterInstance(this).selectRecordsFromDB("SELECT ProductId FROM EL_APP_TBL", null);
		// With no row or a null ProductId, the purchase is launched with "".
		if (cursor.moveToFirst() && cursor.getString(0) != null)
			productId = cursor.getString(0);
		cursor.close();
		billingHelper = new IabHelper(this, "YOUR_BILLING_PUBLIC_KEY");
		billingHelper.launchPurchaseFlow(productId, new IabHelper.OnPurchaseFinishedListener() {
			public void onPurchaseFinished(boolean success, String sku) {
				if (success) {
					// The order id is the sku, a dash and the current milliseconds, e.g.
					// "sku-1700000000000".
					new WebServiceUpdatePaymentDetails(sku + "-" + System.currentTimeMillis());
				} else {
					Toast.makeText(InAppBilling.this, "Purchase not completed.", Toast.LENGTH_SHORT).show();
				}
				// The screen closes after either outcome.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The helper is disposed when the screen goes, after a purchase or not.
		billingHelper.dispose();
	}
}
