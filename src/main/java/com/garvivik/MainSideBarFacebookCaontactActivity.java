/*
 * Shows Facebook friend names from FacebookInvite.jsonName, sorted case-insensitively, in a list
 * with a side index bar and a prefix search box. htRecord maps each name to the id at the same
 * index in FacebookInvite.jsonId. Cancel takes this screen's picks out of
 * CreateNewLeague.selMainBothContacts and clears them, while Done finishes and keeps them. The
 * back key is swallowed, so the screen closes only through those two buttons.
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

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class MainSideBarFacebookCaontactActivity extends Activity {
	/**
	 * Grid of friends already picked; it is shown only when
	 * CreateNewLeague.selMainSideBarFacebookCaontact is not empty.
	 */
	static GridView addinvitegrid;
	EditText etsearch;
	static Context con;
	ListView list;
	ArrayList<String> array_sort;
	boolean isclick1 = false;
	int textlength = 0;
	static MyAdapterfacebook adapter;

	/**
	 * Name-to-id map; a repeated name keeps the id of its last occurrence because put overwrites.
	 */
	static Hashtable htRecord;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainphonecontact);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.startmainnewleague);
		con = this;
		htRecord = new Hashtable();
		list = (ListView) findViewById(R.id.myListView);
		etsearch = (EditText) findViewById(R.id.searchbar);
		array_sort = new ArrayList<String>();
		final ArrayList<String> stringList = InitListViewData();
		// Sorting happens after htRecord is filled, so the map is unaffected by list order.
		sortList(stringList); // Sort the names
		addinvitegrid = (GridView) findViewById(R.id.addfriendlist);
		adapter = new MyAdapterfacebook(this, stringList);
		list.setBackgroundColor(Color.WHITE);
		list.setAdapter(adapter);

		// Returning false leaves scrolling and item clicks to the ListView.
		list.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent motionEvent) {
				list.setBackgroundColor(Color.WHITE);

				return false;
			}
		});

		etsearch.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (isclick1 == false) {
					isclick1 = true;
					etsearch.setText("");
				}

				return false;
			}
		});
		SideBar indexBar = (SideBar) findViewById(R.id.sideBar);
		indexBar.setListView(list);
		if (CreateNewLeague.selMainSideBarFacebookCaontact.size() > 0) {
			addinvitegrid.setVisibility(View.VISIBLE);
			addinvitegrid.setAdapter(new ImageAdapteraddinvitedFBfriend(con));
		}
		Button can = (Button) findViewById(R.id.invitecancel);
		can.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// removeAll must run before clear, otherwise there would be nothing left to remove
				// from the combined list.
				CreateNewLeague.selMainBothContacts.removeAll(CreateNewLeague.selMainSideBarFacebookCaontact);
				CreateNewLeague.selMainSideBarFacebookCaontact.clear();
				MainSideBarFacebookCaontactActivity.this.finish();
			}
		});

		Button don = (Button) findViewById(R.id.invitedone);
		don.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainSideBarFacebookCaontactActivity.this.finish();
			}
		});

		etsearch.addTextChangedListener(new TextWatcher() {

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start,
					int before, int count) {

				// Keeps names whose first textlength characters equal the typed text, ignoring
				// case; the length check keeps subSequence in range. Typing "jo" keeps "John" and
				// "JOAN" but not "J", and empty text keeps every name, in sorted order.
				textlength = etsearch.getText().length();
				array_sort.clear();
				for (int i = 0; i < stringList.size(); i++) {
					if (textlength <= stringList.get(i).length()) {

						if (etsearch
								.getText()
								.toString()
								.equalsIgnoreCase(
										(String) stringList.get(i).subSequence(
												0, textlength))) {
							array_sort.add(stringList.get(i));
						}
					}
				}

				// A fresh adapter is built over the reused array_sort list on every change.
				adapter = new MyAdapterfacebook(con, array_sort);
				list.setAdapter(adapter);
			}
		});

	}

	private static void sortList(List<String> aItems) {
		Collections.sort(aItems, String.CASE_INSENSITIVE_ORDER);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onStart() {

		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private ArrayList<String> InitListViewData() {

		final ArrayList<String> stringList = new ArrayList<String>();
		// jsonId must have at least as many entries as jsonName, since both are read at index i.
		for (int i = 0; i < FacebookInvite.jsonName.size(); i++) {
			stringList.add(FacebookInvite.jsonName.get(i).toString());
			htRecord.put(FacebookInvite.jsonName.get(i).toString(),
					FacebookInvite.jsonId.get(i).toString());
		}
		return stringList;

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow the back key
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
