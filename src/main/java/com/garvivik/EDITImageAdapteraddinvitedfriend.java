/*
 * Shows the phone contacts picked so far as a grid, one cell per entry in the shared list
 * CreateEditLeague.selMainSideBarPhoneCaontact, which also gives the count. Each cell shows the
 * entry text and a view tt whose tag holds that same text. Tapping tt removes the entry from the
 * shared list. It then gives the grid a fresh adapter and notifies the contact list's adapter, so
 * both redraw from the list. The views come from EDITMainSideBarPhoneCaontactActivity.con and
 * addinvitegrid, so that activity's onCreate must have run first.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class EDITImageAdapteraddinvitedfriend extends BaseAdapter {
	/**
	 * Position of the getView call in progress; it is read only within that same call.
	 */
	int pos;
	
	private Context mContext;
	int mGalleryItemBackground;

	public EDITImageAdapteraddinvitedfriend(Context c) {
		mContext = c;
		// Reads the first HelloGallery attribute as a resource id, 0 when unset; the TypedArray
		// must be recycled once read.
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();
	}

	public int getCount() {
		return CreateEditLeague.selMainSideBarPhoneCaontact.size();
	}

	/**
	 * The item is the position itself, not the contact text.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		pos = position;
		
		View grid = convertView;
		// Text, tag and listener are set when a view is inflated; a recycled view gets its text
		// and tag again below.
		if (convertView == null) {
            // The inflater comes from the activity's static context, not the constructor's
            // context, so con must be an Activity.
            LayoutInflater inflater = ((Activity)EDITMainSideBarPhoneCaontactActivity.con).getLayoutInflater();
            grid = inflater.inflate(R.layout.gridwithtextandimage, null); 
            
            TextView textView = (TextView)grid.findViewById(R.id.icon_text);
            final TextView tt = (TextView)grid.findViewById(R.id.tt);
            tt.setVisibility(View.VISIBLE);
            textView.setText(CreateEditLeague.selMainSideBarPhoneCaontact.get(pos).toString());
            tt.setTag(CreateEditLeague.selMainSideBarPhoneCaontact.get(pos).toString());
            tt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag is used rather than pos, because pos holds whichever position was
					// drawn last by the time of the tap.
					CreateEditLeague.selMainSideBarPhoneCaontact.remove(tt.getTag().toString());
					// A new adapter makes the grid read the shrunken list's size again.
					EDITMainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(EDITMainSideBarPhoneCaontactActivity.con));
					EDITMainSideBarPhoneCaontactActivity.adapter.notifyDataSetChanged();
				}
			});
        }
		else 
        { 
            grid = convertView; 
            // A recycled cell shows, and removes, this position's contact.
            ((TextView) grid.findViewById(R.id.icon_text)).setText(CreateEditLeague.selMainSideBarPhoneCaontact.get(pos).toString());
            grid.findViewById(R.id.tt).setTag(CreateEditLeague.selMainSideBarPhoneCaontact.get(pos).toString());
        } 
		return grid;
	}	
}
