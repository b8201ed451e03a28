/*
 * Supplies rows for choosing scoring rules. Each row has a spinner of active rules read from
 * EL_RULE_TBL, a score field and a select button. A row whose backing string is
 * "<ruleId>~Y~<score>" is shown locked with that rule and score; any other string leaves the row
 * open. Confirming or clearing a row updates static state on CreateNewLeague and rewrites the
 * row's backing string, so a later redraw shows the same state. That state is a rule-name list, a
 * "name:score" list, a list of row strings and the rulefilled counter.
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
import android.widget.AdapterView;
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

public class MyAdapterRuleDefine extends BaseAdapter implements SectionIndexer {
	/**
	 * Row strings, stored by reference. The select button writes into this list by position, so
	 * the caller's list sees each change.
	 */
	private ArrayList<String> stringArray;
	String selectesdrule1;
	private Context context;
	/**
	 * Maps rule name to rule id. It is refilled on every getView call and shared by all rows, so
	 * the name in any row's spinner can be turned into its id.
	 */
	Hashtable ht;
	/**
	 * Rule names restored from stored rows. onItemSelected skips the score lookup for these names,
	 * so the stored score is not replaced by the table's default score.
	 */
	private ArrayList<String> seletctedtemp;
	boolean isclick = false;

	public MyAdapterRuleDefine(Context _context, ArrayList<String> arr) {
		stringArray = arr;
		seletctedtemp = new ArrayList<String>();
		context = _context;
		ht=new Hashtable();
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
		View view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.listviewwithcheckboxandeditview, null);
		// Each row's listeners keep that row's label.
		final String label = stringArray.get(position);
		final Spinner rulespin = (Spinner) view.findViewById(R.id.rowSpinnerruleid);
		final Button multiselection = (Button) view
				.findViewById(R.id.rulemultiselection);
		final EditText editrule = (EditText) view
				.findViewById(R.id.rowTextViewLeague);
		
		// The database is reopened, if it is closed, before each query.
		if(! LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
		{
			LayoutOneHM.dbAdapter.openDataBase();
		}
	    String sb1 = "SELECT  *  FROM EL_RULE_TBL  ";
	    Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB(sb1, null);
	   
	    // Spinner entries start with a blank item, so position 0 means no rule chosen. Only rows
	    // whose column 4 is "1" are listed, and each name (column 1) is mapped to its id (column
	    // 0).
	    Vector v1=new Vector();
	    v1.add("");
	    while(cursor.moveToNext())
		{
			if(cursor.getString(4).equals("1"))
			{
			    String rulename=cursor.getString(1);
			    ht.put(cursor.getString(1), cursor.getString(0));
			   
			    v1.add(rulename);
			}
			
		}
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item,v1);
        rulespin.setAdapter(adapter);
        cursor.close();

		try {
			// A chosen rule is stored as "<ruleId>~Y~<score>"
			String arr[] = label.split("~");
			// Example: "7~Y~10" splits into 7, Y and 10, which selects the rule with id "7" and
			// fills in 10. "~D~" splits into "" and "D", so nothing is restored. A string without
			// "~" throws on arr[1], and the catch below leaves the row open.
			if (arr[1].equals("Y")) {
				// The spinner shows the stored rule, found by its id.
				for (Object rule : ht.keySet()) if (ht.get(rule).equals(arr[0])) rulespin.setSelection(v1.indexOf(rule));
				seletctedtemp.add( rulespin.getSelectedItem().toString());
				multiselection.setTag("S");
				multiselection
						.setBackgroundResource(R.drawable.multicheckbox);
				editrule.setText(arr[2]);
				// A restored row is added to the shared lists only if its name or its "name:score"
				// pair is not already there, so redrawing a row adds no duplicates.
				String Complelete=rulespin.getSelectedItem().toString()+":"+editrule.getText().toString();
				if(! CreateNewLeague.selectedruleeditboxrulescore.contains(rulespin.getSelectedItem().toString()))
				{
					CreateNewLeague.selectedruleeditboxrulescore.add(rulespin.getSelectedItem().toString());
				}
				if(! CreateNewLeague.defaultselectedruleeditboxrulescore.contains(Complelete))
				{
				    CreateNewLeague.defaultselectedruleeditboxrulescore.add(Complelete);
					CreateNewLeague.defaultselectedrule.add(label);
				}
				// Confirmed rows stay locked until the select button clears them.
				rulespin.setClickable(false);
				editrule.setFocusable(false);
			
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		editrule.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// While the row is confirmed, a tap on the score field only shows a hint, posted
				// to the UI thread.
				if (multiselection.getTag().toString().equals("S")) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(
									context,
									"Please unselect the checkbox and select the fields.",
									Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
		});
		


		rulespin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedItemView,
					int position, long id) {
				
				// Picking the blank item clears the score. Picking any other name that was not
				// restored loads that rule's default score from the table, with single quotes
				// doubled inside the SQL literal.
				TextView tt=(TextView)selectedItemView;
				if(! seletctedtemp.contains(tt.getText().toString()))
				{
					if(tt.getText().length()==0)
					{
						editrule.setText("");
					}
					else
					{
					if(! LayoutOneHM.dbAdapter.getReadableDatabase().isOpen())
					{
						LayoutOneHM.dbAdapter.openDataBase();
					}
					String sb = "SELECT score FROM EL_RULE_TBL where RuleDesc='"+ tt.getText().toString().replace("'", "''")+"'";
					 Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB(sb, null);

						if (cursor.moveToNext()) {
							 editrule.setText(cursor.getString(0));
						}
						cursor.close();
					}		
				   
				}
			
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		multiselection.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A "U" tag means the row is open. Confirming needs a non-empty score, a non-blank
				// rule, and a rule name not already in selectedruleeditboxrulescore. For a
				// duplicate, the dialog's button resets the spinner and clears the score.
				if (multiselection.getTag().toString().equals("U")) {
					if (editrule.getText().toString().equals("")) {
						Toast.makeText(context, "Please fill Rule Value field.",
								Toast.LENGTH_SHORT).show();
					} else {
						if (rulespin.getSelectedItemPosition()!= 0) {
							boolean ffff = false;
							for (int x = 0; x < CreateNewLeague.selectedruleeditboxrulescore
									.size(); x++) {
								if (CreateNewLeague.selectedruleeditboxrulescore
										.get(x).equals(
												rulespin.getSelectedItem().toString())) {

									ffff = true;
									break;
								}
							}
							
							if (ffff) {
								new AlertDialog.Builder(context)
										.setMessage("Duplicate Data")
										.setPositiveButton("Exit",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														rulespin.setSelection(0);
														editrule.setText("");
													}
												}).show();

							} else {
								multiselection.setTag("S");
								multiselection
										.setBackgroundResource(R.drawable.multicheckbox);
								String Complelete=rulespin.getSelectedItem().toString()+":"+editrule.getText().toString();
								if(! CreateNewLeague.defaultselectedruleeditboxrulescore.contains(Complelete))
								{
									// The counter and the three shared lists change only when this
									// "name:score" pair is new.
									CreateNewLeague.rulefilled++;
									CreateNewLeague.selectedruleeditboxrulescore.add(rulespin.getSelectedItem().toString());
									CreateNewLeague.defaultselectedruleeditboxrulescore.add(Complelete);
									CreateNewLeague.defaultselectedrule.add(label);
								}
							
								rulespin.setClickable(false);
								editrule.setFocusable(false);
								// Stores "<id>~Y~<score>", e.g. "7~Y~10", so the row comes back
								// confirmed when redrawn.
								stringArray.set(position, ht.get(rulespin.getSelectedItem().toString())+"~Y~"+ editrule.getText().toString());
								
							}
						} else {
							Toast.makeText(context, "Please fill Rule field.",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// Any tag other than "U" clears the row: the counter drops, the name and pair
					// leave the shared lists, and the controls are reset and unlocked.
					CreateNewLeague.rulefilled--;
					multiselection.setTag("U");
					String Complelete=rulespin.getSelectedItem().toString()+":"+editrule.getText().toString();
					
					CreateNewLeague.defaultselectedruleeditboxrulescore.remove(Complelete);
					CreateNewLeague.defaultselectedrule.remove(label);
					CreateNewLeague.selectedruleeditboxrulescore
					.removeElement(rulespin.getSelectedItem().toString());
					seletctedtemp.remove( rulespin.getSelectedItem().toString());
					// The "~D~" marker replaces this row's entry.
					stringArray.set(position,"~D~");
					multiselection.setBackgroundResource(R.drawable.multiuncheckbox);
					rulespin.setSelection(0);
					editrule.setText("");
					rulespin.setClickable(true);
					editrule.setFocusable(true);
					editrule.setFocusableInTouchMode(true);
				}

			}
		});
		return view;
	}

	/**
	 * Colours the header and adds a TextView with the label's upper-cased first letter. The label
	 * must be non-empty.
	 */
	private void setSection(LinearLayout header, String label) {
		TextView text = new TextView(context);
		header.setBackgroundColor(0xffaabbcc);
		text.setTextColor(Color.WHITE);
		text.setText(label.substring(0, 1).toUpperCase());
		text.setTextSize(18);
		text.setPadding(5, 0, 0, 0);
		text.setGravity(Gravity.CENTER_VERTICAL);
		header.addView(text);
	}

	/**
	 * Returns 0 for '#'. For any other value it returns the first row whose upper-cased first char
	 * equals the section, or -1 if none does.
	 */
	public int getPositionForSection(int section) {
		if (section != '#') {
			for (int i = 0; i < stringArray.size(); i++) {
				String l = stringArray.get(i);
				char firstChar = l.toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * No sections are modelled: every position maps to 0, and getSections returns null.
	 */
	public int getSectionForPosition(int arg0) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}
}
