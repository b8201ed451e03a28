/*
 * Unbindable service that keeps itself as a Context once created.
 */
package com.garvivik;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class MyService extends Service {
	Context cont;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
		
	}
	
	public void onCreate()
	{
		
		cont=this;
		super.onCreate();
	}

}
