/*
 * Shows the same rule rows as the editable adapter, but only in their restored state. getView
 * fills each row's spinner from EL_RULE_TBL. For any entry whose second "~" part isn't "D", it
 * selects that rule, shows its value, locks the row and adds its strings to CreateEditLeague's
 * shared lists. No click handlers are set and ht is never filled, so rows here can't be checked or
 * unchecked.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class EDITMyAdapterRuleDefineTemp extends BaseAdapter implements SectionIndexer{
	private ArrayList<String> stringArray;

	private Context context;

	/**
	 * Holds the entry of the row built most recently; each getView call overwrites it.
	 */
	String label;
	
	String selectesdrule1;
	
	boolean isclick = false;
	Hashtable ht;

	public EDITMyAdapterRuleDefineTemp(Context context, ArrayList<String> array) {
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Each call inflates a new row, ignoring convertView.
		view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.listviewwithcheckboxandeditview, null);
		label = stringArray.get(position);
		final Spinner rulespin = (Spinner) view.findViewById(R.id.rowSpinnerruleid);
		final Button multiselection = (Button) view.findViewById(R.id.rulemultiselection);
		final EditText editrule = (EditText) view.findViewById(R.id.rowTextViewLeague);
		
		String temp[] = label.split("~");
		try{
			
			int index = 1;
			int selectedpos=0;
			if(!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
			{
				LayoutOneHM.dbAdapter.openDataBase();
			}
			
			Cursor cur = LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_RULE_TBL  ", null);
			Vector rulelist = new Vector(); 
			// The blank first item shifts spinner positions by one, so index starts at 1; with no
			// matching id, selectedpos stays 0 and the blank item is shown.
			rulelist.add("");
			while (cur.moveToNext()) //to know  where is current index of data.
			{
				if(cur.getString(0).equals(temp[0])){
					selectedpos=index;
				}
				
				rulelist.add(cur.getString(1));
				index++;
			}
			
			ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,rulelist);
			rulespin.setAdapter(spinnerArrayAdapter);
			
			// The "name:value" and label strings are added only when absent, so building the same
			// row again leaves the shared lists unchanged.
			if(!temp[1].equals("D")){
			
	try{
		rulespin.setSelection(selectedpos);
		multiselection.setTag("S");
		multiselection.setBackgroundResource(R.drawable.multicheckbox);
		editrule.setText(temp[2]);
		String selectedItem = (String) rulespin.getSelectedItem();
		String Complelete = selectedItem+":"+editrule.getText().toString();
		if(!CreateEditLeague.defaultselectedruleeditboxrulescore.contains(Complelete))
		{
		CreateEditLeague.defaultselectedruleeditboxrulescore.add(Complelete);
		}
		if(!CreateEditLeague.defaultselectedrule.contains(label))
		{
		CreateEditLeague.defaultselectedrule.add(label); 
		}
	}
	
	catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
				
				// Locking happens even if the restore stopped early because the entry had fewer
				// than three parts.
				rulespin.setClickable(false);
				editrule.setFocusable(false);
				
			}
			cur.close();
			}		   
		catch (Exception e) {}
		
		return view;
	}

	private void setSection(LinearLayout header, String label) {
		// Create a new TextView
		TextView textView = new TextView(context);
		header.setBackgroundColor(Color.rgb(170, 187, 204));
		textView.setTextColor(Color.WHITE);
		textView.setText(label.substring(0, 1).toUpperCase());
		textView.setTextSize(18);
		textView.setPadding(5, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		header.addView(textView);
	}
	
	public int getPositionForSection(int section) {
		try {
			// Matches section against each entry's upper-cased first character; no match gives -1,
			// and so does any exception, e.g. from an empty entry.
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
		} catch (Exception ex) {
			return -1;
		}
	}
	
	/**
	 * Every position is in section 0 and getSections returns null.
	 */
	public int getSectionForPosition(int arg0) {
		return 0;
	}
	
	public Object[] getSections() {
		return null;
	}
	
}
