/*
 * Lets the user pick Facebook friends to invite. Names come from FacebookInvite.jsonName and are
 * sorted case-insensitively. htRecord maps each name to the matching jsonId entry. The names fill
 * a list with a letter side bar through EDITMyAdapterfacebook. Picks are kept in the static
 * CreateEditLeague.selMainSideBarFacebookCaontact, which a grid of picked friends shows if it is
 * non-empty when the screen opens. Typing in the search box keeps only the names that start with
 * the typed text. Cancel empties the picks, while Done keeps them for the caller. The static
 * fields adapter, addinvitegrid, con and htRecord are set in onCreate for code outside this class.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import java.util.Hashtable;
import java.util.List;

public class EDITMainSideBarFacebookCaontactActivity extends Activity {
	
	ListView list;
	static EDITMyAdapterfacebook adapter;
	EditText etsearch;
	int textlength=0;
	ArrayList<String> array_sort;
	 static GridView addinvitegrid;
	 static Context con;
	 boolean isclick1 = false;
	 /**
	  * Name to id; with duplicate names the later put wins, so only the last id stays.
	  */
	 static Hashtable htRecord;
		  
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainphonecontact);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.startmainnewleague);
		
		
		// Set before any adapter that might read the static context is built.
		con = this;
		
		htRecord = new Hashtable();
		
		list = (ListView)findViewById(R.id.myListView);
		etsearch = (EditText)findViewById(R.id.searchbar);
		array_sort=new ArrayList<String>();
		
		final ArrayList<String> stringList = InitListViewData();
		// Sorting in place before the filter captures stringList means filtered results keep
		// alphabetical order.
		sortList(stringList);
		addinvitegrid = (GridView)findViewById(R.id.addfriendlist);
		adapter = new EDITMyAdapterfacebook(this,stringList);
		list.setAdapter(adapter);
		// Returning false lets the list still scroll and handle clicks after the colour change.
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
				
				// Only the first touch clears the box, so text typed after it survives later
				// touches.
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
		    
		    // The grid is made visible and filled here only when friends were already picked.
		    if(CreateEditLeague.selMainSideBarFacebookCaontact.size()>0)
			{
				addinvitegrid.setVisibility(View.VISIBLE);
				addinvitegrid.setAdapter(new EDITImageAdapteraddinvitedFBfriend(con));
			}
			
		    Button can = (Button)findViewById(R.id.invitecancel);
		    can.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clears every pick, including any made before this screen opened.
					CreateEditLeague.selMainSideBarFacebookCaontact.clear();
					finish();
				}
			});
		    
		    Button don = (Button)findViewById(R.id.invitedone);
		    don.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The picks stay in the shared list for the screen that opened this one.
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
			// Case-insensitive prefix match: with "jo" typed, "John" gives "Jo" and is kept, while
			// "J" is shorter than two characters and is skipped.
			textlength = etsearch.getText().length();
			array_sort.clear();
			for (int i = 0; i < stringList.size(); i++)
			{
			 // Skipping shorter names keeps subSequence within range.
			 if (textlength <=stringList.get(i).length())
			 {
			 if(etsearch.getText().toString().equalsIgnoreCase(
					 (String) stringList.get(i).subSequence(0, textlength)))
				{
					array_sort.add(stringList.get(i));
			
				}
			 }
			}
			// Swapping in a new adapter also repoints the static adapter field at the filtered
			// list.
			adapter = new EDITMyAdapterfacebook(con, array_sort);
			list.setAdapter(adapter);
				
			}
			
			});
	}
	
	private static void sortList(List<String> aItems) {
		Collections.sort(aItems, String.CASE_INSENSITIVE_ORDER);
	}
	
	private ArrayList<String> InitListViewData() {
		htRecord = new Hashtable();
		
		ArrayList<String> stringList = new ArrayList<String>();
		// jsonName and jsonId are read in step, so jsonId needs at least as many entries.
		for(int i=0;i<FacebookInvite.jsonName.size();i++)
		{
			stringList.add(FacebookInvite.jsonName.get(i).toString());
			htRecord.put(FacebookInvite.jsonName.get(i).toString(), FacebookInvite.jsonId.get(i).toString());
		}
		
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
	           // A first BACK press is consumed and does nothing, so the user leaves through
	           // Cancel or Done. Only auto-repeated BACK events reach the default handling.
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
