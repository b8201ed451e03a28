package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Grid adapter over the invited friends in CreateEditLeague.selMainSideBarFacebookCaontact, each
 * cell with a remove control.
 */
public class EDITImageAdapteraddinvitedFBfriend extends BaseAdapter {
	int pos;
	/**
	 * The activity's context.
	 */
	private Context mContext;
	
	/**
	 * Constructs a new adapter.
	 * 
	 * @param c The activity's context
	 */
	public EDITImageAdapteraddinvitedFBfriend(Context c) {
		mContext = c;
		TypedArray attrs = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		
		/* 
		 * Read the first attribute of the HelloGallery styleable.
		 */
		mGalleryItemBackground = attrs.getResourceId(
				0, 0);
		attrs.recycle();
	}
	

	public int getCount() {
		// The count tracks the shared static list, so changes there require the grid to be
		// refreshed.
		return CreateEditLeague.selMainSideBarFacebookCaontact.size();
	}

	/**
	 * Returns the position itself as the item.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the cell showing the invited friend at the specified position,
	 * with a remove button that drops the friend from the selection.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		pos = position;
		View view;
		if (convertView == null) {
	        // Inflates through the static activity context in
	        // EDITMainSideBarFacebookCaontactActivity, which must be set and must be an Activity.
	        view = ((Activity) EDITMainSideBarFacebookCaontactActivity.con).getLayoutInflater().inflate(R.layout.gridwithtextandimage, null);   
		}
		else {
			view = convertView;
		}
		TextView tv = (TextView) view.findViewById(R.id.icon_text);
		final TextView tt = (TextView) view.findViewById(R.id.tt); 
		tt.setVisibility(View.VISIBLE);
		tv.setText(CreateEditLeague.selMainSideBarFacebookCaontact.get(pos).toString());
		// The friend's text is stored as the tag so the click removes by value, independent of the
		// cell's position at click time.
		tt.setTag(CreateEditLeague.selMainSideBarFacebookCaontact.get(pos).toString());
		tt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CreateEditLeague.selMainSideBarFacebookCaontact.remove(tt.getTag().toString());
				// A fresh adapter is set because the removal changes the list size the grid
				// depends on.
				EDITMainSideBarFacebookCaontactActivity.addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(EDITMainSideBarFacebookCaontactActivity.con));
				EDITMainSideBarFacebookCaontactActivity.adapter.notifyDataSetChanged();
			}
		});
	
		return view;
	}
	int mGalleryItemBackground;
}
