/*
 * Lists names with a letter header on the first row of each run that shares an upper-cased first
 * character, plus a check button per row. A row starts checked when its name is in
 * CreateEditLeague.selMainSideBarFacebookCaontact. Tapping the name or the button toggles that
 * membership, then gives the invite grid in EDITMainSideBarFacebookCaontactActivity a new adapter
 * so the grid shows the new selection. The button's tag holds the row state: a tag containing "U"
 * means unchecked, any other means checked.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public class EDITMyAdapterfacebook extends BaseAdapter implements SectionIndexer{

	private ArrayList<String> stringArray;

	private Context context;
	
	public EDITMyAdapterfacebook(Context context, ArrayList<String> array) {
		this.stringArray = array;
		this.context = context;
	}
	
	public int getCount() {
		return stringArray.size();
	}
	
	public Object getItem(int position) {
		return stringArray.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// convertView is replaced by a fresh row on every call.
		view = ((Activity) context).getLayoutInflater().inflate(R.layout.listview_row, null);
		LinearLayout header = (LinearLayout) view.findViewById(R.id.section);

		String label = stringArray.get(position);
		// An empty label makes charAt throw here.
		char firstChar = (label.toUpperCase()).charAt(0);

		// Row 0 always gets a header; later rows get one only when their first letter differs from
		// the row above. For example, "alice", "Bob", "bill" show A and B on the first two rows
		// and no header on the third.
		if (position == 0) {
			setSection(header, label);
		} else {
			String preLabel = stringArray.get(position - 1);
			char preFirstChar = (preLabel.toUpperCase()).charAt(0);
			if (firstChar != preFirstChar) {
				setSection(header, label);
			} else {
				header.setVisibility(View.GONE);
			}
		}

		final TextView textView = (TextView) view.findViewById(R.id.textView);
		textView.setText(label);
		final Button textmultiview = (Button) view.findViewById(R.id.multicheckbox);
		// Rows whose name is selected start checked; other rows keep the tag and background they
		// were inflated with.
		if(CreateEditLeague.selMainSideBarFacebookCaontact.contains(label))
		{
			textmultiview.setBackgroundResource(R.drawable.multicheckbox);
			textmultiview.setTag("S");
		}
		
		textView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The list stores the shown text, so the same string is added and later removed;
				// the grid's adapter is rebuilt after each change.
				if ((textmultiview.getTag()).toString().contains("U")) {
					textmultiview.setTag("S");
					CreateEditLeague.selMainSideBarFacebookCaontact.add(textView
							.getText().toString());
					textmultiview.setBackgroundResource(R.drawable.multicheckbox);
					
					EDITMainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(EDITMainSideBarFacebookCaontactActivity.con));
					
				}else
				{
					textmultiview.setTag("U");
					CreateEditLeague.selMainSideBarFacebookCaontact.remove(textView
							.getText().toString());
					textmultiview.setBackgroundResource(R.drawable.multiuncheckbox);
					
					EDITMainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(EDITMainSideBarFacebookCaontactActivity.con));
					
				}
						
			}
		});
		
		// The button repeats the text view's toggle, so tapping either has the same effect.
		textmultiview.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if ((textmultiview.getTag()).toString().contains("U")) {
					textmultiview.setTag("S");
					CreateEditLeague.selMainSideBarFacebookCaontact.add(textView
							.getText().toString());
					textmultiview.setBackgroundResource(R.drawable.multicheckbox);
					
					EDITMainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(EDITMainSideBarFacebookCaontactActivity.con));
					
				}else
				{
					textmultiview.setTag("U");
					CreateEditLeague.selMainSideBarFacebookCaontact.remove(textView
							.getText().toString());
					textmultiview.setBackgroundResource(R.drawable.multiuncheckbox);
					
					EDITMainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(EDITMainSideBarFacebookCaontactActivity.con));
					
				}
				
			}
		});
		
		return view;
	}

	private void setSection(LinearLayout header, String label) {
		// Create a new TextView
		TextView textView = new TextView(context);
		header.setBackgroundColor(Color.rgb(170, 187, 204));
		textView.setTextColor(Color.WHITE);
		// Puts the upper-cased first character on a blue-grey header row.
		textView.setText(label.substring(0, 1).toUpperCase());
		textView.setTextSize(18);
		textView.setPadding(5, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		header.addView(textView);
	}
	
	public int getPositionForSection(int section) {
			// Returns the first position whose upper-cased first character equals section, or -1;
			// nothing is caught, so an empty entry throws from charAt.
			if (section == '#') {
				return 0; // '#' maps to the first position
			}
			for (int i = 0; i < stringArray.size(); i++) {
				String l = stringArray.get(i);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
		
		return -1;
	}
	
	/**
	 * Every position reports section 0 and getSections returns null, even though rows show letter
	 * headers.
	 */
	public int getSectionForPosition(int arg0) {
		return 0;
	}
	
	public Object[] getSections() {
		return null;
	}
	
}
