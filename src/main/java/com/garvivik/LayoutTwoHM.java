/*
 * Supplies the second page of the home pager. newInstance stores the context and the shared
 * DBAdapter in static fields, and onCreateView inflates the page and sets its three dot
 * indicators.
 */
package com.garvivik;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//====================================================================================================================================================
	//Description:Second page of the home pager.
//====================================================================================================================================================
public class LayoutTwoHM extends Fragment
{
	// ===========================================================
	// Fields
	// ===========================================================
		static LayoutTwoHM f;
	static Context con;
	static ViewGroup root;
	public static DBAdapter dbAdapter = null;
	//==========================================================
	/**
	 * Creates the fragment.
	 */
	//==========================================================
	public static Fragment newInstance(Context context) 
	{
		// The static fields are overwritten on every call, so the last context passed in is the
		// one kept.
		con=context;
		dbAdapter = DBAdapter.getDBAdapterInstance(con);
		f=new LayoutTwoHM();
		return f;
	}
	//####################################################################
	//Create The View.
	//####################################################################
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
		root=(ViewGroup)inflater.inflate(R.layout.layout_twohm, null);
		// Of the three indicator dots only the second gets the selected drawable, which marks this
		// as page two of three.
		root.findViewById(R.id.first_tab).setBackgroundResource(R.drawable.circle_unselected1);
		root.findViewById(R.id.second_tab).setBackgroundResource(R.drawable.circle_selected1);
		root.findViewById(R.id.third_tab).setBackgroundResource(R.drawable.circle_unselected1);
		return root;
	}
}
