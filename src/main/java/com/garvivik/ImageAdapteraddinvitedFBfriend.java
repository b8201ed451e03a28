/*
 * Feeds the Facebook screen's invite grid with the entries of
 * CreateNewLeague.selMainSideBarFacebookCaontact, each cell showing the entry and a tt view tagged
 * with it. Tapping tt removes that string from the Facebook list and the combined list. It then
 * sets new adapters on the league grid and the Facebook grid and notifies the Facebook screen's
 * list adapter; the phone list and grid are not touched. Any exception while building a new cell
 * is caught and ignored.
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

public class ImageAdapteraddinvitedFBfriend extends BaseAdapter {
	int mGalleryItemBackground,pos;
	private Context mContext;
	public ImageAdapteraddinvitedFBfriend(Context c) 
	{
		 
		 // Reads the gallery background id from the HelloGallery styleable, defaulting to 0; any
		 // failure is swallowed.
		 try
		    {
		    	 mContext = c;
		 		 TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		 		 mGalleryItemBackground = attr.getResourceId(0, 0);
		 		 attr.recycle();
		    }
		    catch(Exception ex)
			{
				
			}
		
	}

	@Override
	public int getCount() {
		// Counted live from the shared Facebook list, so removals made from this grid or the
		// combined grid change it.
		return CreateNewLeague.selMainSideBarFacebookCaontact.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		pos = position;
		View v = null;
		final TextView tt,tv;
		// New cells are built with their listener; a recycled view gets its text and tag again
		// below.
		if (convertView == null) {
			try	{
			
				// Inflation uses the Facebook screen's stored context cast to Activity, not the
				// parent passed in.
				LayoutInflater li = ((Activity) MainSideBarFacebookCaontactActivity.con).getLayoutInflater();
			    v = li.inflate(R.layout.gridwithtextandimage, null);
			    tv = (TextView)(v.findViewById(R.id.icon_text));
			    tt = (TextView)(v.findViewById(R.id.tt));
				tt.setVisibility(v.VISIBLE);
				tv.setText(CreateNewLeague.selMainSideBarFacebookCaontact.get(pos).toString());
			 tt.setTag(CreateNewLeague.selMainSideBarFacebookCaontact.get(pos).toString());
			 tt.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View arg0) {
					try {
						
						if((tt.getTag().toString().equals(null))){
							
						}
						else
						{
						// The contact leaves the Facebook list and the combined one, which the
						// league screen's grid shows.
						CreateNewLeague.selMainSideBarFacebookCaontact.remove(tt.getTag().toString());
						CreateNewLeague.selMainBothContacts.remove(tt.getTag().toString());
						// A null in any of the static grid or adapter fields makes the catch end
						// the refresh at that step with no message, after both removals.
						CreateNewLeague.addfriendlistinsidecreateleague.setAdapter(new ImageAdapteraddinvitedBothfriend(CreateNewLeague.conn));
						MainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new ImageAdapteraddinvitedFBfriend(MainSideBarFacebookCaontactActivity.con));
						MainSideBarFacebookCaontactActivity.adapter.notifyDataSetChanged();
						}
					} catch (NullPointerException e) {
						
					}
			    }
			 });
		}
		catch (Exception e) {
			
		}
		} else {
			v = convertView;
			// A recycled cell shows, and removes, this position's contact.
			((TextView) v.findViewById(R.id.icon_text)).setText(CreateNewLeague.selMainSideBarFacebookCaontact.get(pos).toString());
			v.findViewById(R.id.tt).setTag(CreateNewLeague.selMainSideBarFacebookCaontact.get(pos).toString());
		}

	return v;
		
	}

}
