/*
 * Shows the chat of the league whose ID is saved under LeagueID in the SGoPlay preferences, and
 * lets the user post to it. onCreate reads the user's name, draws the locally stored messages at
 * once, then fetches new ones on a background thread and redraws on the UI thread. A send puts the
 * trimmed text into the static MessageforChat and runs the send call on a background thread. If
 * sendsmschat is set once that call returns, the message is stored locally under idaftersending
 * and the list is redrawn. showMessages rebuilds the list from EL_MESSAGE_TBL each time.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * The default league's chat: the messages FetchLeagueMessages stored in EL_MESSAGE_TBL, newest
 * last, and a box to send one more with SendMessage.
 */
public class ChatScreen extends Activity {
	/**
	 * Holds the trimmed text of the latest send; it is set before the send thread starts and is
	 * also the text stored locally afterwards.
	 */
	public static String MessageforChat = "";
	/**
	 * Read on the UI thread after the send call returns: sendsmschat decides whether the message
	 * is stored, and idaftersending becomes its ID.
	 */
	public static boolean sendsmschat = false;
	public static int idaftersending = 0;
	DBAdapter dbAdapter;
	SharedPreferences settings;
	ArrayAdapter<OneComment> adapter;
	/**
	 * Stays empty when EL_USER_TBL has no row; then no sender matches it and every message is
	 * drawn on the left.
	 */
	String userName = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatscreen);
		FlurryAgent.onPageView();
		dbAdapter = DBAdapter.getDBAdapterInstance(this);
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		((TextView) findViewById(R.id.singlespinnerheaderchat)).setText(ViewPagerStyle1Activity.defaultleaguename);
		Cursor user = dbAdapter.selectRecordsFromDB("SELECT UserName FROM EL_USER_TBL", null);
		if (user.moveToFirst())
			userName = user.getString(0);
		user.close();

		adapter = new ArrayAdapter<OneComment>(this, R.layout.listitem_discuss, R.id.comment) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				OneComment comment = getItem(position);
				((TextView) row.findViewById(R.id.comment)).setText(comment.comment);
				// Other users' messages (left true) get the yellow bubble on the left, and the
				// user's own get the green one on the right.
				row.findViewById(R.id.comment).setBackgroundResource(
						comment.left ? R.drawable.bubble_yellow : R.drawable.bubble_green);
				((LinearLayout) row.findViewById(R.id.wrapper)).setGravity(comment.left ? Gravity.LEFT : Gravity.RIGHT);
				return row;
			}
		};
		((ListView) findViewById(R.id.listView1)).setAdapter(adapter);

		final EditText message = (EditText) findViewById(R.id.messagesendchat);
		final Button send = (Button) findViewById(R.id.sendbutton);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MessageforChat = message.getText().toString().trim();
				if (MessageforChat.equals(""))
					return;
				// The button stays disabled until the send thread reports back, so a second tap
				// cannot start another send meanwhile.
				send.setEnabled(false);
				new Thread(new Runnable() {
					public void run() {
						new WebServiceSendMessage();
						runOnUiThread(new Runnable() {
							public void run() {
								send.setEnabled(true);
								// The box is cleared only after a stored send, so text that was
								// not stored stays in the box.
								if (sendsmschat) {
									android.content.ContentValues values = new android.content.ContentValues();
									values.put("ID", idaftersending);
									values.put("Message", MessageforChat);
									values.put("MessageBy", userName);
									values.put("LeagueId", settings.getInt("LeagueID", 0));
									values.put("UserId", settings.getInt("USERID", 0));
									values.put("NewFlag", "N");
									dbAdapter.insertRecordsInDB("EL_MESSAGE_TBL", null, values);
									message.setText("");
									showMessages();
								}
							}
						});
					}
				}).start();
			}
		});
		showMessages();
		// Local rows are already on screen; the list is rebuilt once the fetch returns.
		new Thread(new Runnable() {
			public void run() {
				new WebServiceFetchMessages();
				runOnUiThread(new Runnable() {
					public void run() {
						showMessages();
					}
				});
			}
		}).start();
	}

	void showMessages() {
		adapter.clear();
		Cursor cursor = dbAdapter.selectRecordsFromDB(
				"SELECT MessageBy,Message FROM EL_MESSAGE_TBL where LeagueId=? order by ID",
				new String[] { String.valueOf(settings.getInt("LeagueID", 0)) });
		// Example: with userName alice, the row (bob, hi) becomes "bob: hi" with left true.
		while (cursor.moveToNext())
			adapter.add(new OneComment(!userName.equals(cursor.getString(0)), cursor.getString(0) + ": " + cursor.getString(1)));
		cursor.close();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
