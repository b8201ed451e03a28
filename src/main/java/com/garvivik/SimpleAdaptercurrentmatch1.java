/*
 * Colors the two columns of a SimpleAdapter row that is bound into the username and score views. A
 * header row reading "Scores" and "Players" turns green. For other rows the username text
 * "name:value" is cut down to the name. It is shown red with a red score when the value is "0",
 * and gray otherwise. Size, gravity and the score text stay as bound.
 */
package com.garvivik;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SimpleAdaptercurrentmatch1 extends SimpleAdapter {

	    /**
	     * Set by the constructor but not read here; colors are taken from
	     * ViewPagerStyle1Activity.con.
	     */
	    Context con;
	    
	public SimpleAdaptercurrentmatch1(Context context, List<HashMap<String, String>> items, int resource, String[] from, int[] to ) {
	        super(context, items, resource, from, to);
	        
	        con=context;
	        
	    }
	 
	   @Override
	public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			
			
			
	         TextView  username =     (TextView)view.findViewById(R.id.username);
	        
	            TextView  score = (TextView)view.findViewById(R.id.score);
	            
	            
	    		if(score.getText().equals("Scores"))
	    		{
	    			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
	    			
	    		}
	    		else{
	    			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
	    		}
	    		if(username.getText().equals("Players"))
	    		{
	    			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
	    		}
	    		else{
	    		// Row text has the form "name:value"; a value of "0" is shown in red
	    		String []  arr=username.getText().toString().split(":");
	    		
	    		// For "P1:0" the split gives ["P1", "0"], so both views turn red; for "P1:7" the
	    		// name becomes "P1" in gray and the score keeps the gray set above.
	    		if(arr[1].equals("0"))
	    		{
	    			
	    			username.setText(arr[0]);
	    			
	    			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.red));
	    			
	    			
	    			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.red));
	    			
	    	}
	    		else{
	    		
	    			
	    			username.setText(arr[0]);
	    			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));	
	    			
	    			
	    		}
	    		
	    		}
			
			
			return view;
		}
	 
	
 
	
	
	 
}
