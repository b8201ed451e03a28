/*
 * Lets the user pick phone contacts to invite. Every phone row from the contacts provider becomes
 * a string "name : number", and the strings are sorted case-insensitively. They fill a list with a
 * letter side bar through EDITMyAdapter. Picks are kept in the static
 * CreateEditLeague.selMainSideBarPhoneCaontact, which a grid of picked contacts shows if it is
 * non-empty when the screen opens. Typing in the search box keeps only the rows starting with the
 * typed text. Cancel empties the picks, while Done keeps them. The static fields adapter,
 * addinvitegrid and con let EDITMyAdapter and EDITImageAdapteraddinvitedfriend reach this screen.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EDITMainSideBarPhoneCaontactActivity extends Activity {
	
	ListView list;
	/**
	 * The grid's remove handler notifies this adapter; after a search it points at the filtered
	 * adapter.
	 */
	static EDITMyAdapter adapter;
	EditText etsearch;
	int textlength=0;
	ArrayList<String> array_sort;
	 /**
	  * Static so the row and grid click handlers can give the grid a new adapter.
	  */
	 static GridView addinvitegrid;
	 /**
	  * Read by both adapters for their inflater, so it must be set before they build views.
	  */
	 static Context con;
	 boolean isclick1 = false;
		  
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainphonecontact);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.startmainnewleague);
		
		con = this;
		
		etsearch = (EditText)findViewById(R.id.searchbar);
		array_sort=new ArrayList<String>();
		
		list = (ListView)findViewById(R.id.myListView);
		// Built and sorted before the watcher captures it; every filter runs over this full list.
		final ArrayList<String> stringList = InitListViewData();
		sortList(stringList);
		addinvitegrid = (GridView)findViewById(R.id.addfriendlist);
		adapter = new EDITMyAdapter(this,stringList);
		list.setAdapter(adapter);
		list.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				list.setBackgroundColor(Color.WHITE);
				return false;
			}
		});
		
		adapter.notifyDataSetChanged();
		etsearch.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				if(isclick1==false)
				{
					isclick1 = true;
					etsearch.setText("");
				}
				return false;
			}
		});
		
		    SideBar indexBar = (SideBar)findViewById(R.id.sideBar);
		    indexBar.setListView(list);
		    // The grid is made visible and filled here only when contacts were already picked.
		    if(CreateEditLeague.selMainSideBarPhoneCaontact.size()>0)
			{
				addinvitegrid.setVisibility(View.VISIBLE);
				addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedfriend(con));
			}
			
		    Button can = (Button)findViewById(R.id.invitecancel);
		    can.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clears every pick, including any made before this screen opened.
					CreateEditLeague.selMainSideBarPhoneCaontact.clear();
					finish();
				}
			});
		    
		    Button don = (Button)findViewById(R.id.invitedone);
		    don.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});    
			
		
		
		
		
	      
		etsearch.addTextChangedListener(new TextWatcher() {
		      
		@Override
		public void afterTextChanged(Editable s) {
		}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The prefix runs over the whole "name : number" string, so typing "an" keeps "Ann Lee
			// : ..." but typing digits matches no number.
			textlength = etsearch.getText().length();
			array_sort.clear();
			for (int i = 0; i < stringList.size(); i++)
			{
			 // Rows shorter than the typed text are skipped, keeping subSequence within range.
			 if (textlength <=stringList.get(i).length())
			 {
			 if(etsearch.getText().toString().equalsIgnoreCase(
					 (String) stringList.get(i).subSequence(0, textlength)))
				{
					array_sort.add(stringList.get(i));
			
				}
			 }
			}
			// Each change builds a new adapter, so row views and checkbox states are rebuilt from
			// the shared selection.
			adapter = new EDITMyAdapter(con, array_sort);
			list.setAdapter(adapter);
				
			}
			
			});
	}
	
	private static void sortList(List<String> aItems) {
		Collections.sort(aItems, String.CASE_INSENSITIVE_ORDER);
	}
	
	private ArrayList<String> InitListViewData() {
		ArrayList<String> stringList = new ArrayList<String>();
		// A contact with several numbers yields one row per number.
		Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,null, null, null, null);
		while (cursor.moveToNext()) {
		    String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
		    // Only brackets and hyphens are stripped, so "(012) 345-6789" becomes "012 3456789"
		    // with its space kept.
		    String phoneNumber = cursor.getString(cursor.getColumnIndex(Phone.NUMBER)).
		    		replace("(", "").replace(")", "").replace("-", "");
		    // This exact string is the key that EDITMyAdapter stores in and looks up in the shared
		    // selection.
		    stringList.add(name+" : "+phoneNumber);
		}
		cursor.close();
		return stringList;
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
	           boolean handled = false;
	           // A first BACK press is consumed, so the screen is left through Cancel or Done;
	           // only auto-repeated BACK events go to the default handling.
	           if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	           {
	            handled = true;
	           }
	           else 
	           {
	               handled = super.onKeyDown(keyCode, event);
	           }
	       return handled;
	    }
}
