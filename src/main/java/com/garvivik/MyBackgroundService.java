/*
 * Started service that constructs a WebServiceLogin on each start command and prints any exception
 * thrown; it refuses binding.
 */
package com.garvivik;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;

public class MyBackgroundService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			new WebServiceLogin();
        		
		} catch (Exception e) {
			e.printStackTrace();
		}

		// START_NOT_STICKY: the system does not recreate the service after killing it unless
		// another start is sent.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;

	}
	private void ShowAlert(String Message)
	{
		new AlertDialog.Builder(MyBackgroundService.this).setTitle("Validation").

		setMessage(Message).setNeutralButton("Close", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{}		        	
		}).show();
	}

}
