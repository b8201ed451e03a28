/*
 * Paywall screen that offers either a one-match trial or a purchase. The trial button is disabled
 * when SpecialAdapterlayoutthree has set its trial flag. It is also grayed, but still clickable,
 * while LayoutOne.pastmatchcountforinapp is positive. Choosing the trial saves TryPayStatus Y in
 * SGoPlay and closes the screen, and purchase opens InAppBilling and closes it.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.vending.billing.IInAppBillingService;
import com.android.vending.billing.util.IabHelper;
import com.flurry.android.FlurryAgent;

public class UpcomingMatchInappBilling extends Activity {
	
	SharedPreferences settings;
	Context con;
	protected static final String RESPONSE_CODE = "RESPONSE_CODE";
	protected static final int BILLING_RESPONSE_RESULT_OK = 0;

	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	
    private IabHelper billingHelper;
	
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.inappscreen);
    	con=this;
    	FlurryAgent.onPageView();
    	settings = getSharedPreferences("SGoPlay", 0);
    	final Button grayout=(Button)findViewById(R.id.Letmetryforonematch);
    	
    	if(SpecialAdapterlayoutthree.UnLockallfeatureofmatchflag)
    	{
    		grayout.setEnabled(false);
    		grayout.setTextColor(Color.GRAY);
    	}
    	else
    	{
    		grayout.setEnabled(true);
    		grayout.setTextColor(Color.WHITE);
    	}
    	// Only the text color changes here: the button stays enabled, and its handler does nothing
    	// while the count is positive.
    	if(LayoutOne.pastmatchcountforinapp>0)
    	{
    		grayout.setTextColor(Color.GRAY);
    	}
    	grayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(LayoutOne.pastmatchcountforinapp>0)
				{
					
				}
				else
				{
					SharedPreferences.Editor editor = settings.edit();
					// With TryPayStatus Y saved, later taps in SpecialAdapterlayoutthree take its
					// else branch, which checks for league players saved under other matches.
					editor.putString("TryPayStatus", "Y");
					editor.commit();
					finish();
				}
			}
		});
    	
    
    	final Button purchase=(Button)findViewById(R.id.UnLockallfeatureofmatch);
    	purchase.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(con,InAppBilling.class);
				con.startActivity(in);
				finish();
			}
		});
    }
    protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}

	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
	}
    
    public void onDestroy() {
        super.onDestroy();

	        // Unbinds only when a service connection has been stored.
	        if (mServiceConn != null) {
	            unbindService(mServiceConn);
	        }
    }
}
