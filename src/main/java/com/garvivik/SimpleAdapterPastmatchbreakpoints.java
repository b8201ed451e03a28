/*
 * Styles each row that SimpleAdapter has already bound from a map. Rows whose texts are "Scores"
 * and "Players" are drawn green. Every other row holds "name:value" in its first view. That text
 * is rewritten to the name plus a newline, colored red when the value is "0" and gray otherwise.
 * Colors come from the static ViewPagerStyle1Activity.con context, not from the con field.
 */
package com.garvivik;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class	 SimpleAdapterPastmatchbreakpoints 	extends SimpleAdapter {

	Context con;

	public SimpleAdapterPastmatchbreakpoints(Context context,
			List<HashMap<String, String>> items, int resource, String[] from,
			int[] to) {
		super(context, items, resource, from, to);

		con = context;

	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {

		// The base adapter binds the mapped strings into Output and Output1, so the checks below
		// read the bound text; color and size are set on every branch because a reused convertView
		// keeps its old style.
		View view = super.getView(position, convertView, parent);
		
		TextView username = (TextView) view.findViewById(R.id.Output);
		TextView score = (TextView) view.findViewById(R.id.Output1);
		
		
		
		if(score.getText().equals("Scores"))
		{
			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			score.setTextSize(18);
			
		}
		else{
			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));
			score.setTextSize(18);
		}
		if(username.getText().equals("Players"))
		{
			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.greentext));
			username.setTextSize(18);
		}
		else{
		// Row text has the form "name:value"; a value of "0" is shown in red
		String []  arr=username.getText().toString().split(":");
		
		// For "P1:0" the split gives ["P1", "0"], so the row shows "P1" and both views turn red;
		// for "P1:12" the name turns gray and the score keeps the gray set above.
		if(arr[1].equals("0"))
		{
			
			username.setText(arr[0]+"\n");
			
			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.red));
			username.setTextSize(18);
			
			score.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.red));
			score.setTextSize(18);
			score.setGravity(Gravity.LEFT);
		}
		else{
		
			
			username.setText(arr[0]+"\n");
			username.setTextColor(ViewPagerStyle1Activity.con.getResources().getColor(R.color.gray));	
			username.setTextSize(18);
			
			
			score.setGravity(Gravity.LEFT);
		}
		
		}
		
		
		return view;
	}

	
}
