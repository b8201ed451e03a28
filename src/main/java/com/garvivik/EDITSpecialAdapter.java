package com.garvivik;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of a league's invitations or members on the edit screen; the status cell is green for an
 * active invitation and red for a pending one.
 */
public class EDITSpecialAdapter extends SimpleAdapter {

	public EDITSpecialAdapter(Context context, List<HashMap<String, String>> list, int resource, String[] from,
			int[] to) {
		super(context, list, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		TextView status = (TextView) view.findViewById(R.id.Output2);
		// Only the exact text "Active" is green (0,128,0). Anything else, including empty, is red.
		status.setTextColor("Active".equals(status.getText().toString()) ? Color.rgb(0, 128, 0) : Color.RED);
		return view;
	}
}
