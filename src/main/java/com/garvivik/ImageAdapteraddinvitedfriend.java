/*
 * Feeds the phone screen's invite grid with the entries of
 * CreateNewLeague.selMainSideBarPhoneCaontact, each cell showing the entry and a tt view tagged
 * with it. Tapping tt removes that string from the phone list and the combined list. It then sets
 * new adapters on the league grid and the phone grid and notifies the phone screen's list adapter.
 * Unlike the combined and Facebook adapters, nothing here catches exceptions, so failures reach
 * the caller.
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

public class ImageAdapteraddinvitedfriend extends BaseAdapter 
{
	int mGalleryItemBackground,pos;
	private Context mContext;
	
	public ImageAdapteraddinvitedfriend(Context c)
	{
	   mContext = c;
	   // The gallery background id defaults to 0 when the HelloGallery attribute is not set.
	   TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
	   mGalleryItemBackground = attr.getResourceId(0, 0);
	   attr.recycle();
	}
	
	public int getCount() 
	{
		// Counted live from the shared phone list, so removals made here or from the combined grid
		// change it.
		return CreateNewLeague.selMainSideBarPhoneCaontact.size();
	}

	public Object getItem(int position) 
	{
		return position;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		pos = position;
		View v;
		final TextView tt,tv;
		if(convertView == null)
		{
			 // Inflation uses the phone screen's stored context cast to Activity, not the parent
			 // passed in.
			 LayoutInflater li = ((Activity) MainSideBarPhoneCaontactActivity.con).getLayoutInflater();
			 v = li.inflate(R.layout.gridwithtextandimage, null);
			 tv = (TextView)(v.findViewById(R.id.icon_text));
			 tt = (TextView)(v.findViewById(R.id.tt));
			 tt.setVisibility(v.VISIBLE);
			 // The listener is bound on inflation; recycled views get their text and tag below.
			 tv.setText(CreateNewLeague.selMainSideBarPhoneCaontact.get(pos).toString());
			 tt.setTag(CreateNewLeague.selMainSideBarPhoneCaontact.get(pos).toString());
			 tt.setOnClickListener(new View.OnClickListener() {
						
				@Override
				public void onClick(View arg0) {
			
					CreateNewLeague.selMainSideBarPhoneCaontact.remove(tt.getTag().toString());
					CreateNewLeague.selMainBothContacts.remove(tt.getTag().toString());
					// Fresh adapters replace the old ones so that each grid shows the changed
					// list.
					CreateNewLeague.addfriendlistinsidecreateleague.setAdapter(new ImageAdapteraddinvitedBothfriend(CreateNewLeague.conn));
					MainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new ImageAdapteraddinvitedfriend(MainSideBarPhoneCaontactActivity.con));
					MainSideBarPhoneCaontactActivity.adapter.notifyDataSetChanged();
					
				}
			 });
		}
		else
		{
			 v = convertView;
			 // A recycled cell shows, and removes, this position's contact.
			 ((TextView) v.findViewById(R.id.icon_text)).setText(CreateNewLeague.selMainSideBarPhoneCaontact.get(pos).toString());
			 v.findViewById(R.id.tt).setTag(CreateNewLeague.selMainSideBarPhoneCaontact.get(pos).toString());
		}
          return v;
	}
}
