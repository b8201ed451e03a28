/*
 * Activity that only shows the leaguedetail layout and keeps itself in con.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class SetUp extends Activity{

	Context con;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		con=this;
		setContentView(R.layout.leaguedetail);
	}
}
