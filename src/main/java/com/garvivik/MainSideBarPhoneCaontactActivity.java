/*
 * Lists every phone number row from the device contacts as "name : number" entries, sorted
 * case-insensitively, with a side index bar and a prefix search box. A contact with several
 * numbers appears once per number. Cancel removes this screen's picks from
 * CreateNewLeague.selMainBothContacts and clears them, while Done finishes and keeps them. The
 * back key is swallowed, so only these buttons close the screen.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import java.util.List;

public class MainSideBarPhoneCaontactActivity extends Activity {
	/**
	 * Grid of contacts already picked; shown only when CreateNewLeague.selMainSideBarPhoneCaontact
	 * has entries.
	 */
	static GridView addinvitegrid;
	static Context con;
	ListView list;
	EditText etsearch;
	ArrayList<String> array_sort;
	static MyAdapter adapter;
	int textlength = 0;
	boolean isclick1 = false;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mainphonecontact);
		this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.startmainnewleague);
		con = this;
		etsearch = (EditText) findViewById(R.id.searchbar);
		list = (ListView) findViewById(R.id.myListView);
		array_sort = new ArrayList<String>();

		final ArrayList<String> stringList = InitListViewData();
		sortList(stringList); // Sort the names
		addinvitegrid = (GridView) findViewById(R.id.addfriendlist);
		// The adapter receives the sorted list, and the search filter below reads from that same
		// list.
		adapter = new MyAdapter(this, stringList);
		list.setAdapter(adapter);

		// Returning false leaves scrolling and item clicks to the ListView.
		list.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent motionEvent) {
				list.setBackgroundColor(Color.WHITE);

				return false;
			}
		});

		adapter.notifyDataSetChanged();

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
		if (CreateNewLeague.selMainSideBarPhoneCaontact.size() > 0) {
			addinvitegrid.setVisibility(View.VISIBLE);
			addinvitegrid.setAdapter(new ImageAdapteraddinvitedfriend(con));
		}
		Button can = (Button) findViewById(R.id.invitecancel);
		can.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order matters: removing from the combined list needs this screen's picks before
				// they are cleared.
				CreateNewLeague.selMainBothContacts.removeAll(CreateNewLeague.selMainSideBarPhoneCaontact);
				CreateNewLeague.selMainSideBarPhoneCaontact.clear();
				MainSideBarPhoneCaontactActivity.this.finish();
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

				// Matches against the whole "name : number" string, so a prefix of the name
				// selects rows. Typing "an" keeps "Anna : 5551234" and "ANDY : 5559876", while an
				// empty box keeps every row.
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

				// Each change builds a new adapter over the reused array_sort list.
				adapter = new MyAdapter(con, array_sort);
				list.setAdapter(adapter);
			}
		});

		Button don = (Button) findViewById(R.id.invitedone);
		don.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				MainSideBarPhoneCaontactActivity.this.finish();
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
		// A null projection returns every column, so name and number indexes are looked up per
		// row; the query needs contacts read permission.
		Cursor names = getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null,
				null, null);
		while (names.moveToNext()) {

			String poopsheet = names
					.getString(names
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			// Parentheses and hyphens are removed but spaces stay, so "(555) 123-4567" becomes
			// "555 1234567".
			String fartsmells = names
					.getString(
							names.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
					.replace("(", "").replace(")", "").replace("-", "");
			stringList.add(poopsheet + " : " + fartsmells);

		}
		// The cursor is closed here because it is not managed by the activity.
		names.close();

		return stringList;

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Swallow the back key
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
