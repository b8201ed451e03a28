/*
 * A cursor adapter for message rows whose text has the form
 * "<userId>@<html>&nbsp;&nbsp;<timestamp></b></font>". setViewText compares the user ID with the
 * stored USERID to decide which of two text views is shown, then rewrites the trailing timestamp
 * into a readable form before rendering the HTML.
 */
package com.garvivik;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.Html;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class  HtmlCursorAdapter extends SimpleCursorAdapter {

	Context context;
	String text = "";
	/**
	 * Same "SGoPlay" preferences as elsewhere; only USERID is read, to decide which side a message
	 * appears on.
	 */
	SharedPreferences settings;
	public HtmlCursorAdapter(Context context, int layout, Cursor c,
			String[] cols, int[] items) {
		super(context, layout, c, cols, items);
		this.context = context;
		settings = context.getSharedPreferences("SGoPlay",
				Context.MODE_PRIVATE);

	}

	// Shows the message on the left for the current user, on the right otherwise
	public void setViewText(View v, String text) {

		TextView textLeft;
		TextView textRight;
		textLeft = (TextView) v.findViewById(R.id.OutputtextLeft);
		textRight = (TextView) v.findViewById(R.id.OutputtextRight);
		// For "7@Hello&nbsp;&nbsp;<stamp></b></font>", the ID is 7 and the rest is parsed below; a
		// non-numeric prefix makes parseInt throw.
		String[] Id = text.split("@");
		int id = Integer.parseInt(Id[0]);
		if (id == settings.getInt("USERID", 0)) {
			textLeft.setVisibility(View.VISIBLE);
			textRight.setVisibility(View.GONE);
		} else {
			textLeft.setVisibility(View.GONE);
			textRight.setVisibility(View.VISIBLE);
		}

		// Only the first two parts are used, so a message that itself contains "&nbsp;&nbsp;"
		// loses its second half as the timestamp.
		String[] Split = Id[1].split("&nbsp;&nbsp;");
		String currentdate = getDateTime(Split[1].replace("</b></font>", ""));
		String finaltext = Split[0] + "&nbsp;&nbsp;" + currentdate
				+ "</b></font>";

		if (id == settings.getInt("USERID", 0)) {
			textLeft.setText(Html.fromHtml(finaltext), TextView.BufferType.SPANNABLE);
		} else {
			textRight.setText(Html.fromHtml(finaltext),
					TextView.BufferType.SPANNABLE);
		}

	}

	private String getDateTime(String dd) {
		// When parsing fails, date keeps its initial value, the current time, and that time is
		// what gets shown.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", new Locale("es,ES"));
		Date date = new Date();
		try {
			date = df.parse(dd);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Output uses a 12-hour clock with an AM/PM marker.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
		return dateFormat.format(date);
	}
}
