/*
 * Shows ViewPagerStyle1Activity.defaultpopupmessage as a popup with no title, and closes at once
 * when that message is empty. Whenever it closes, it clears
 * ViewPagerStyle1Activity.defaultpopupmessagebox.
 */
package com.garvivik;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class Custompopup extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cstompopupdailog);
		TextView tt = (TextView) findViewById(R.id.iconpopup_text);
		// finish() does not end onCreate, so the text and button are still set up before the
		// activity closes.
		if(ViewPagerStyle1Activity.defaultpopupmessage.equals(""))
		{
			finish();
		}
		tt.setText(ViewPagerStyle1Activity.defaultpopupmessage+"\n\n");
		Button cross = (Button) findViewById(R.id.tt);
		cross.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ViewPagerStyle1Activity.defaultpopupmessagebox = false;
				finish();
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// Resetting the flag here as well covers closes that bypass the button, such as the back
		// key.
		ViewPagerStyle1Activity.defaultpopupmessagebox = false;
		finish();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

}
