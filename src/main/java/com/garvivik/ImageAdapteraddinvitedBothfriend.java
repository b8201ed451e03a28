/*
 * Feeds a grid with the entries of the static list CreateNewLeague.selMainBothContacts, each cell
 * showing the entry's text and a tt view tagged with that same string. Tapping tt removes the
 * string from the combined, phone and Facebook lists. It then sets new adapters on the league,
 * phone and Facebook grids and notifies the phone and Facebook screens' list adapters. The lists
 * and grids are static fields of other classes, shared with the phone and Facebook adapters.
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

public class ImageAdapteraddinvitedBothfriend extends BaseAdapter 
{
		int mGalleryItemBackground,pos;
		private Context mContext;
		public ImageAdapteraddinvitedBothfriend(Context c)
		{
			mContext = c;
		   try
			{
			
				// The gallery background resource id is read from the HelloGallery styleable and
				// defaults to 0; a failure here is swallowed and leaves it 0.
				TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
				mGalleryItemBackground = attr.getResourceId(0, 0);
				attr.recycle();
			}
			catch(Exception ex)
			{
				
			}
		}
		
		public int getCount() 
		{
			// Counted live from the shared list, so removals made by any of the three adapters
			// change it.
			return CreateNewLeague.selMainBothContacts.size();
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
			View v;
			final TextView tt,tv;
			pos = position;
			// Text, tag and listener are set when a cell is first inflated; a recycled
			// convertView gets its text and tag again below.
			if(convertView == null)
			{
				 LayoutInflater li = ((Activity) CreateNewLeague.conn).getLayoutInflater();
				 v = li.inflate(R.layout.gridwithtextandimage, null);
				 tv = (TextView)(v.findViewById(R.id.icon_text));
				 tt = (TextView)(v.findViewById(R.id.tt));
				 tt.setVisibility(v.VISIBLE);
				 tv.setText(CreateNewLeague.selMainBothContacts.get(pos).toString());
				 tt.setTag(CreateNewLeague.selMainBothContacts.get(pos).toString());
				 tt.setOnClickListener(new View.OnClickListener() 
				 {				
					@Override
					public void onClick(View arg0) 
					{
						try 
						{
							
							// Removal is by the tag string, so a list without that contact is left
							// as it was. If any static screen field used below is null, the catch
							// ends the refresh at that step with no message, after the removals
							// have happened.
							CreateNewLeague.selMainBothContacts.remove(tt.getTag().toString());
							CreateNewLeague.selMainSideBarPhoneCaontact.remove(tt.getTag().toString());
							CreateNewLeague.selMainSideBarFacebookCaontact.remove(tt.getTag().toString());
							
							
							// New adapters are set on every grid so that each shows the changed
							// lists.
							CreateNewLeague.addfriendlistinsidecreateleague.setAdapter(new ImageAdapteraddinvitedBothfriend(CreateNewLeague.conn));
							MainSideBarPhoneCaontactActivity.addinvitegrid.setAdapter(new ImageAdapteraddinvitedfriend(MainSideBarPhoneCaontactActivity.con));
							MainSideBarPhoneCaontactActivity.adapter.notifyDataSetChanged();
		                    MainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new ImageAdapteraddinvitedFBfriend(MainSideBarFacebookCaontactActivity.con));
							MainSideBarFacebookCaontactActivity.adapter.notifyDataSetChanged();
							
						} 
						catch (NullPointerException e) 
						{
							
							 
						}
						
					}
				 });
			}
			else
			{
				 v = convertView;
				 // A recycled cell shows, and removes, this position's contact.
				 ((TextView) v.findViewById(R.id.icon_text)).setText(CreateNewLeague.selMainBothContacts.get(pos).toString());
				 v.findViewById(R.id.tt).setTag(CreateNewLeague.selMainBothContacts.get(pos).toString());
			}
	
       		
			return v;

		}
}
