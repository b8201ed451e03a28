/*
 * Draws the phone contact rows and lets each row be toggled in or out of
 * CreateEditLeague.selMainSideBarPhoneCaontact. A row shows a letter header when its first letter
 * differs from the row above. That grouping relies on the list being sorted, so equal letters sit
 * together. Each toggle gives EDITMainSideBarPhoneCaontactActivity's grid a new
 * EDITImageAdapteraddinvitedfriend, so the picked grid follows the selection. As a SectionIndexer
 * it maps a letter to the first row starting with it, for the side bar's jumps.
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

public class EDITMyAdapter extends BaseAdapter implements SectionIndexer { 
	/**
	 * The list passed in by reference; it is the activity's full sorted list or its filtered list.
	 */
	private ArrayList<String> stringArray;
	private Context context;
		 public EDITMyAdapter(Context _context, ArrayList<String> arr)
		 {
		 stringArray = arr;
		 this.context = _context;
		 }
		
		 public int getCount() 
	     {
	            return stringArray.size();
	     }
		
	     public Object getItem(int position) 
	     {
	            return stringArray.get(position);
	     }
		
	     public long getItemId(int position)
	     {
	            // Every row reports id 0.
	            return 0;	            
	     }
			
	     public View getView(final int position, View convertView, ViewGroup parent) 
	     {
	    	 // A new row is inflated each time and convertView is ignored. So no header TextView
	    	 // added by setSection, and no checkbox state, carries over to another row.
	    	 View v = ((Activity)this.context).getLayoutInflater().inflate(R.layout.listview_row, null);
	         LinearLayout header = (LinearLayout)v.findViewById(R.id.section);
	         final String label = stringArray.get(position);
	         // An empty label would throw here; phone rows always contain " : ", so they are never
	         // empty.
	         final char firstChar = label.toUpperCase().charAt(0);
	         
	         if (position == 0)
	         {
		           setSection(header, label);
		         }
		         else
		         {
		        	 final String preLabel = stringArray.get(position - 1);
		           final char preFirstChar = preLabel.toUpperCase().charAt(0);
		
		           // For "Amy", "Ann", "Bob", an A header goes on row 0, none on "Ann" and a B
		           // header on "Bob".
		           if (firstChar != preFirstChar)
		           {
		             setSection(header, label);
		           } 
		           else
		           {
		             header.setVisibility(View.GONE);
		           }
		         }
		         
		       final TextView textView = (TextView)v.findViewById(R.id.textView);
		       textView.setText(label);
		       
		       final Button textmultiview = (Button)v.findViewById(R.id.multicheckbox);
		      
		       // Only picked labels get the checked drawable and tag "S"; other buttons keep the
		       // tag and background from the row layout.
		       if(CreateEditLeague.selMainSideBarPhoneCaontact.contains(label))
		       {
		    	   textmultiview.setBackgroundResource(R.drawable.multicheckbox);
					textmultiview.setTag("S");
		       }  
		      
		         // Tapping the text or the button runs the same toggle. A tag containing "U" means
		         // not picked, and anything else counts as picked.
		         textView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(textmultiview.getTag().toString().contains("U"))
						{
							textmultiview.setTag("S");
							// The TextView holds label, so the stored string matches what the
							// contains check above looks for.
							CreateEditLeague.selMainSideBarPhoneCaontact.add(textView.getText().toString());
							textmultiview.setBackgroundResource(R.drawable.multicheckbox);
							// A new grid adapter makes the grid recount the changed selection; the
							// grid's visibility is not touched here.
							EDITMainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(EDITMainSideBarPhoneCaontactActivity.con));
						}
						else
						{
							textmultiview.setTag("U");
							CreateEditLeague.selMainSideBarPhoneCaontact.remove(textView.getText().toString());
							textmultiview.setBackgroundResource(R.drawable.multiuncheckbox);
							EDITMainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(EDITMainSideBarPhoneCaontactActivity.con));
						}
						
					}
					
				});
		         
		         textmultiview.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(textmultiview.getTag().toString().contains("U"))
						{
							textmultiview.setTag("S");
							CreateEditLeague.selMainSideBarPhoneCaontact.add(textView.getText().toString());
							textmultiview.setBackgroundResource(R.drawable.multicheckbox);
							EDITMainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(EDITMainSideBarPhoneCaontactActivity.con));
						}
						else
						{
							textmultiview.setTag("U");
							CreateEditLeague.selMainSideBarPhoneCaontact.remove(textView.getText().toString());
							textmultiview.setBackgroundResource(R.drawable.multiuncheckbox);
							EDITMainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(EDITMainSideBarPhoneCaontactActivity.con));
						}
						
					}
					
				});
		         
		         
		         
		   
		       return v;
	     }
	     
	     
	     private void setSection(LinearLayout header, String label)
	     {
	    	 // Create a new TextView with the header label
	    	 TextView text = new TextView(context);
	    	 header.setBackgroundColor(Color.parseColor("#AABBCC"));
	    	 text.setTextColor(Color.WHITE);
	    	 // The header shows the first character upper-cased, so "amy" gives "A".
	    	 text.setText(label.substring(0, 1).toUpperCase());
	    	 text.setTextSize(18);
	    	 text.setPadding(5, 0, 0, 0);
	    	 text.setGravity(Gravity.CENTER_VERTICAL);
		
	    	 header.addView(text);
	     }
		
	     public int getPositionForSection(int section)
	     {
	    	 // '#' jumps to the top; a letter with no items gives -1
	    	 if(section!=35)
	    	 {
	           for (int i = 0; i < stringArray.size(); i++)
	           {
	             String l = stringArray.get(i);
	             char firstChar = l.toUpperCase().charAt(0);
	             
	            if (firstChar == section)
	             {
	              return i;
	             }
	           }
	           // No row starts with that letter; the caller must cope with -1.
	           return -1;
	    	 }
	    	 else
	    	 {
	    		 return 0; 
	    	 }
	     }
	     
	     public int getSectionForPosition(int arg0)
	     {
	    	   return 0;
	     }
	      
	     public Object[] getSections() 
	     {
	    	 return null;
	     }
}
