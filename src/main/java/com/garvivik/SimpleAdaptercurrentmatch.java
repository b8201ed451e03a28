/*
 * Styles the rows of a five-column table whose first column, Output, holds the row title. The
 * "Friends" row is drawn as a green heading at size 22 with Output4 hidden. Other rows get gray
 * text at size 18 and a bold ">" in Output4. A second, separate check then restyles the "Total"
 * row at size 16 and hides Output4 again, so that row passes through the gray branch first and is
 * then overridden. Every column gets a white background in every case.
 */
package com.garvivik;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SimpleAdaptercurrentmatch extends SimpleAdapter {

	    /**
	     * Kept from the constructor and used only as the context for setTextAppearance; all colors
	     * are read through ViewPagerStyle1Activity.con instead.
	     */
	    Context con;
	    
	    
	    
	public SimpleAdaptercurrentmatch(Context context, List<HashMap<String, String>> items, int resource, String[] from, int[] to ) {
	        super(context, items, resource, from, to);
	        
	        con=context;
	        
	    }
	 
	 
	   @Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// The parent binds the map values into the row, reusing convertView when one is given;
			// because a reused row keeps its size, color and visibility, each branch below sets
			// all of them again.
			View view = super.getView(position, convertView, parent);
			
			TextView titleName=(TextView)view.findViewById(R.id.Output);
			// trim() lets a title with surrounding spaces, such as " Friends ", still count as the
			// heading row.
			if(titleName.getText().toString().trim().equals("Friends"))
			{
			TextView arr1 = ((TextView)view.findViewById(R.id.Output1));
			
			arr1.setTextSize(22);
			arr1.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			arr1.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
				
			
			TextView arr2 = ((TextView)view.findViewById(R.id.Output2));
			arr2.setTextSize(22);
			arr2.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			arr2.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
				
			TextView arr3 = ((TextView)view.findViewById(R.id.Output3));
			arr3.setTextSize(22);
			arr3.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			arr3.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
			TextView arr = ((TextView)view.findViewById(R.id.Output4));
			// The heading row has no arrow; GONE hides it so that it also takes no space.
			arr.setVisibility(View.GONE);
			
			titleName.setTextSize(22);
			titleName.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			titleName.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
			}
			else{
				TextView arr1 = ((TextView)view.findViewById(R.id.Output1));
				
				
				
				arr1.setTextSize(18);
				arr1.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
				arr1.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
				
					
				
				TextView arr2 = ((TextView)view.findViewById(R.id.Output2));
				arr2.setTextSize(18);
				arr2.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
				arr2.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
				
					
				TextView arr3 = ((TextView)view.findViewById(R.id.Output3));
				arr3.setTextSize(18);
				arr3.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
				arr3.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
				
				
				titleName.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
				titleName.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
				titleName.setTextSize(18);
				
				TextView arr = ((TextView)view.findViewById(R.id.Output4));
				arr.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
				// Any mapped text in Output4 is overwritten with ">", and VISIBLE undoes a GONE
				// left behind by a reused heading or total row.
				arr.setText(">");
				arr.setTextSize(26);
				arr.setTextAppearance(con, Typeface.BOLD);
				arr.setVisibility(View.VISIBLE);
				
				
			}
			
			// This is not an else-if: a "Total" row has already gone through the gray size-18
			// branch above, so here it is shrunk to 16 and its arrow, just made visible, is hidden
			// again.
			if(titleName.getText().toString().trim().equals("Total"))
			{
			TextView arr = ((TextView)view.findViewById(R.id.Output4));
			arr.setVisibility(View.GONE);
			TextView arr1 = ((TextView)view.findViewById(R.id.Output1));
			
			
			
			arr1.setTextSize(16);
			arr1.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
			arr1.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
				
			
			TextView arr2 = ((TextView)view.findViewById(R.id.Output2));
			arr2.setTextSize(16);
			arr2.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
			arr2.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
				
			TextView arr3 = ((TextView)view.findViewById(R.id.Output3));
			arr3.setTextSize(16);
			arr3.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
			arr3.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			
			
			titleName.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
			titleName.setBackgroundColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.white));
			titleName.setTextSize(16);
			}
			
			
			
			return view;
		}
	 
}
