/*
 * Builds one editable row per rule entry. Each entry is a "~"-separated string: the first part is
 * matched against the first column of EL_RULE_TBL, the second is "D" for an empty row, and the
 * third is the rule value. getView loads every rule into the row's spinner and into the shared
 * name-to-id table, and restores a set row as checked and locked. The button then checks the row,
 * writing "id~Y~value" and adding to CreateEditLeague's shared lists, or unchecks it, removing
 * those strings and writing "position~D~D". The duplicate check reads ht, so it depends on getView
 * having filled it first.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class EDITMyAdapterRuleDefine extends BaseAdapter implements SectionIndexer{
	private ArrayList<String> stringArray;

	private Context context;

	
	String selectesdrule1;
	
	/**
	 * Maps a rule name from the table's second column to its id from the first column; every
	 * getView call refills it for all rows, so a click can turn a spinner choice back into an id.
	 */
	Hashtable ht;
	
	boolean isclick = false;
	boolean isrulespinset = false;
	private ArrayList<String> seletctedtemp;

	public EDITMyAdapterRuleDefine(Context context, ArrayList<String> array) {
		this.stringArray = array;
		this.context = context;
		this.ht=new Hashtable<String,String>();
		seletctedtemp=new ArrayList<String>();
	}

	public int getCount() {
		return stringArray.size();
	}

	public Object getItem(int position) {
		return stringArray.get(position);
	}

	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The passed convertView is overwritten, so each call inflates a new row and builds its
		// spinner and listeners from scratch.
		view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.listviewwithcheckboxandeditview, null);
		// Each row's click listener keeps that row's item.
		final String label = stringArray.get(position);
		final Spinner rulespin = (Spinner) view.findViewById(R.id.rowSpinnerruleid);
		final Button multiselection = (Button) view.findViewById(R.id.rulemultiselection);
		final EditText editrule = (EditText) view.findViewById(R.id.rowTextViewLeague);
		
		int DeleteUserId;
		// LeagueDetail's id takes precedence and LayoutSetup's is used only when it is null;
		// Integer.parseInt throws on a non-numeric string, and nothing here catches that.
		if(LeagueDetail.DeleteUserId == null){
			 DeleteUserId = Integer.parseInt(LayoutSetup.DeleteUserId);
		}
		else{
			 DeleteUserId = Integer.parseInt(LeagueDetail.DeleteUserId);
		}
	
		// only the league owner may edit the rules
		if(WebServiceLogin.UserId == DeleteUserId)
	 	 {
			view.setEnabled(true);
			rulespin.setClickable(true);
			multiselection.setEnabled(true);
			editrule.setFocusable(true);
			editrule.setFocusableInTouchMode(true);
	 	 }
	 	else
	 	{
	 		// Other users get a row whose button is disabled, whose spinner can't be clicked and
	 		// whose text box takes no focus.
	 		view.setEnabled(false);
	 		rulespin.setClickable(false);
			multiselection.setEnabled(false);
			editrule.setFocusable(false);
	 	}
		
		multiselection.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				try{
					// A tag of "U" means the row is unchecked, so this click tries to check it;
					// any other tag unchecks it. Any exception thrown in this handler is
					// swallowed.
					if((multiselection.getTag()).toString().equals("U")){
						
						if(editrule.getText().toString().equals(""))
						{
							Toast.makeText(context, "Please fill Rule Value field.", Toast.LENGTH_SHORT).show();
						}
						else
						{
							// Position 0 is the blank item put before the table rows, so it counts
							// as no rule chosen.
							if(rulespin.getSelectedItemPosition() != 0 )
							{				
							boolean ffff=false; 
							// A rule counts as a duplicate when some entry already holds its id
							// with flag "Y"; for example, with entries "5~Y~10" and "2~D~D",
							// picking the rule whose id is 5 in the second row opens the dialog
							// instead of checking it.
							for(int x=0;x<stringArray.size();x++){
								String Splitcheck[]=stringArray.get(x).split("~");
								if(Splitcheck[0].equals(ht.get(rulespin.getSelectedItem().toString())))
								{
									if(Splitcheck[1].equals("Y"))
									{
										ffff=true;
										break;
									}
								}
							}
							if(ffff)
							{
								AlertDialog.Builder builder = new AlertDialog.Builder(EDITMyAdapterRuleDefine.this.context);
								builder.setMessage("Duplicate Rule")
								.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,int arg1) {
									rulespin.setSelection(0);
									
									isrulespinset=false;
									editrule.setText("");									
								}
							}).show();
								
								return;
							}
							// Checking adds the label and the "name:value" string to the shared
							// lists only if absent, then locks the spinner and text box.
							multiselection.setTag("S");
							if(!CreateEditLeague.defaultselectedrule.contains(label))
							CreateEditLeague.defaultselectedrule.add(label); 
							multiselection.setBackgroundResource(R.drawable.multicheckbox);
							
							String Complelete = rulespin.getSelectedItem().toString()+":"+editrule.getText().toString();
							if(!CreateEditLeague.defaultselectedruleeditboxrulescore.contains(Complelete))
							{
							CreateEditLeague.defaultselectedruleeditboxrulescore.add(Complelete);
							}
							rulespin.setClickable(false);
							editrule.setFocusable(false);
							// The entry becomes "id~Y~value", e.g. rule id 7 with value 10 gives
							// "7~Y~10", which later duplicate checks and rebuilt rows read.
							stringArray.set(position, ht.get(rulespin.getSelectedItem().toString())+"~Y"+"~"+editrule.getText().toString());
							}
							else
				    			{
				    				Toast.makeText(context, "Please fill Rule field.", Toast.LENGTH_SHORT).show();
				    			}
						}
					}
					else{
							    	
						// Unchecking removes the same "name:value" and label strings that checking
						// added, which works because the spinner and text box stayed locked while
						// checked.
						multiselection.setTag("U");
						String Complelete = rulespin.getSelectedItem().toString()+":"+editrule.getText().toString();
						CreateEditLeague.defaultselectedruleeditboxrulescore.remove(Complelete);
						CreateEditLeague.defaultselectedrule.remove(label); 
						seletctedtemp.remove(rulespin.getSelectedItem().toString());
						// An empty "position~D~D" entry takes this row's place.
						stringArray.set(position, position+"~"+"D"+"~"+"D");
						rulespin.setSelection(0);
						isrulespinset=false;
						editrule.setText("");
						multiselection.setBackgroundResource(R.drawable.multiuncheckbox);
						rulespin.setClickable(true);
						editrule.setFocusable(true);
						editrule.setFocusableInTouchMode(true);
					}
				
			}catch(Exception ex){}
			}			
			
			}
			);
		
		// The entry's parts as they were when this row was built.
		String temp[] = label.split("~");
		try{
			
			int index = 1;
			int selectedpos=0;
			// Reopens the shared database if it is closed before querying it.
			if(!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
			{
				LayoutOneHM.dbAdapter.openDataBase();
			}
			
			Cursor cur = LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT  *  FROM EL_RULE_TBL  ", null);
			Vector rulelist = new Vector(); 
			// The blank first item keeps spinner positions one ahead of the cursor rows, which is
			// why index starts at 1; if no id equals temp[0], selectedpos stays 0 and the blank
			// item shows.
			rulelist.add("");
			while (cur.moveToNext()) //to know  where is current index of data.
			{
				if(cur.getString(0).equals(temp[0])){
					selectedpos=index;
				}
				
				// A later table row with the same name overwrites the earlier id.
				ht.put(cur.getString(1),cur.getString(0));
				rulelist.add(cur.getString(1));
				index++;
			}
			
			ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,rulelist);
			rulespin.setAdapter(spinnerArrayAdapter);
			
			// Any flag other than "D" restores the row as checked; strings are added only when
			// absent, so rebuilding the row doesn't add them twice.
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
				
				// The row is locked even when the restore above stopped early on an entry with
				// fewer than three parts.
				rulespin.setClickable(false);
				editrule.setFocusable(false);
				
			}
			cur.close();
			}		   
		catch (Exception e) {}
		
		editrule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the text box of a checked row only shows a hint; the row must be
				// unchecked before its fields can change.
				if(multiselection.getTag().toString().equals("S")){
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(context,
									"Please unselect the checkbox and select the fields.",
									Toast.LENGTH_SHORT).show();
						}
					});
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
		// An empty label makes substring throw here.
		textView.setText(label.substring(0, 1).toUpperCase());
		textView.setTextSize(18);
		textView.setPadding(5, 0, 0, 0);
		textView.setGravity(Gravity.CENTER_VERTICAL);

		header.addView(textView);
	}
	
	public int getPositionForSection(int section) {
		try {
			// Returns the first position whose upper-cased first character equals section; no
			// match gives -1, and so does any exception, such as one from an empty entry.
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
	
	public int getSectionForPosition(int arg0) {
		// Every position reports section 0 and getSections returns null, so no section labels are
		// offered.
		return 0;
	}
	
	public Object[] getSections() {
		return null;
	}
	
}
