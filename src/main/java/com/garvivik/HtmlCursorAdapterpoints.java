/*
 * Renders each bound column value as HTML into its TextView, first reopening the shared database
 * held by LayoutOneHM.dbAdapter if it is closed; any exception is printed and the view does not
 * get the new text.
 */
package com.garvivik;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

public class HtmlCursorAdapterpoints extends SimpleCursorAdapter {

	public HtmlCursorAdapterpoints(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
	}
	@Override
	public void setViewText(TextView v, String text) 
	{	   
	    try 
	    {
	        if ( !LayoutOneHM.dbAdapter.getReadableDatabase().isOpen() )
			{
			    LayoutOneHM.dbAdapter.openDataBase();
			}
	         v.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
	    }
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	}

}
