/*
 * Extends SimpleAdapter for a past-match score table: the base class binds each row, then the text
 * in the Output view picks that row's styling. A row titled exactly "Friends" becomes a larger
 * green-on-white header, a row whose trimmed title is "Total" becomes grey on white, and other
 * rows keep their colours with Output4 shown. Colours are read through static contexts held by
 * other classes, not through the stored con.
 */
package com.garvivik;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SimpleAdapterPastmatch extends SimpleAdapter{

	Context con;
	public SimpleAdapterPastmatch(Context context,
			List<HashMap<String, String>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		con=context;
	}
	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
	    // super.getView binds the mapped data first, so titleName already holds this row's title
	    // when it is compared.
	    View row = super.getView(position, convertView, parent);
	    TextView titleName = (TextView) row.findViewById(R.id.Output);
	    
	    // Exact, untrimmed match, unlike the "Total" check; " Friends" falls through to plain-row
	    // styling. PastmatchStanding.con must be set when such a row is drawn.
	    if(titleName.getText().toString().equals("Friends"))
	    {
	    	TextView arr1=(TextView)row.findViewById(R.id.Output1);
	    	// setTextSize(float) is in sp, so header rows are 18sp against 16sp elsewhere.
	    	arr1.setTextSize(18);
	    	arr1.setTextColor(PastmatchStanding.con.getResources().getColor(R.color.greentext));
	    	arr1.setBackgroundColor(PastmatchStanding.con.getResources().getColor(R.color.white));
	    	
	    	TextView arr2=(TextView)row.findViewById(R.id.Output2);
	    	arr2.setTextSize(18);
	    	arr2.setTextColor(PastmatchStanding.con.getResources().getColor(R.color.greentext));
	    	arr2.setBackgroundColor(PastmatchStanding.con.getResources().getColor(R.color.white));
	    	
	    	TextView arr3=(TextView)row.findViewById(R.id.Output3);
	    	arr3.setTextSize(18);
	    	arr3.setTextColor(PastmatchStanding.con.getResources().getColor(R.color.greentext));
	    	arr3.setBackgroundColor(PastmatchStanding.con.getResources().getColor(R.color.white));
	    	
	    	TextView arr4=(TextView)row.findViewById(R.id.Output4);
	   
	    	// GONE rather than INVISIBLE, so Output4 takes no space in header rows.
	    	arr4.setVisibility(View.GONE);
	    	
	    	titleName.setTextSize(18);
	    	titleName.setTextColor(PastmatchStanding.con.getResources().getColor(R.color.greentext));
	    	titleName.setBackgroundColor(PastmatchStanding.con.getResources().getColor(R.color.white));
	    }
	    else{
	    	// Trimmed comparison, so " Total " also matches; ViewPagerStyle1Activity.con must be
	    	// set when such a row is drawn.
	    	if(titleName.getText().toString().trim().equals("Total"))
	    	{
	    		TextView arr4=(TextView)row.findViewById(R.id.Output4);
	    		arr4.setVisibility(View.GONE);
	    	    	
	    		TextView arr1=(TextView)row.findViewById(R.id.Output1);
		    	arr1.setTextSize(16);
		    	arr1.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
		    	arr1.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
		    	
		    	TextView arr2=(TextView)row.findViewById(R.id.Output2);
		    	arr2.setTextSize(16);
		    	arr2.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
		    	arr2.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
		    	
		    	TextView arr3=(TextView)row.findViewById(R.id.Output3);
		    	arr3.setTextSize(16);
		    	arr3.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
		    	arr3.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
		    	
		    	titleName.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
		    	titleName.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
		    	titleName.setTextSize(16);
	    	}
	    	else{
	    		// Rows are recycled through convertView, so a plain row resets Output4 to VISIBLE
	    		// and sizes to 16 after a header or total row used the view; colours are not reset
	    		// in this branch.
	    		TextView arr4=(TextView)row.findViewById(R.id.Output4);
	    		arr4.setVisibility(View.VISIBLE);
	    		TextView arr1=(TextView)row.findViewById(R.id.Output1);
		    	arr1.setTextSize(16);
		    	
		    	
		    	TextView arr2=(TextView)row.findViewById(R.id.Output2);
		    	arr2.setTextSize(16);
		    	
		    	
		    	TextView arr3=(TextView)row.findViewById(R.id.Output3);
		    	arr3.setTextSize(16);
		    	
		    	titleName.setTextSize(16);
		    	
	    	}
	    	
	    }
	    return row;
	}

}
