/*
 * A cursor adapter that reformats each bound text of the form "yyyy-MM-dd" + "T0" +
 * comma-separated fields into an HTML line. The date part is rewritten as "MMM-dd-yyyy". Fields 2,
 * 3, 5 and 6 form the first line and fields 1 and 4 the second. "T0" must occur in the text, or
 * indexing the second part throws.
 */
package com.garvivik;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class  HtmlCursorAdapter1 extends SimpleCursorAdapter {


	
	public HtmlCursorAdapter1(Context context, int layout, Cursor c,
			String[] cols, int[] items) {
		super(context, layout, c, cols, items);

	}

	@Override
	public void setViewText(TextView v, String text) {
		String finatext="";
		
		// For "a T0 x,b,c,d,e,f,g", this yields "<date> c VS d f g<br>b   e RANK Points"; if the
		// date fails to parse, finatext stays empty.
		String[] Split1=text.split("T0");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = df.parse(Split1[0].trim());
			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM-dd-yyyy");
			finatext= dateFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String[]sarr = Split1[1].split(",");
		String FinalText=finatext + " " + sarr[2] + " VS " + sarr[3]+" "+sarr[5]+" "+sarr[6]+"<br>"+sarr[1]+"   "+sarr[4]+" RANK"+" Points";
		v.setText(Html.fromHtml(FinalText), TextView.BufferType.SPANNABLE);

	}

}
