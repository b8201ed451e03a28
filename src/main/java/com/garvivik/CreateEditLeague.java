/*
 * Shows an existing league for viewing or editing, and lets its owner change rules, invite
 * contacts or delete the league. onCreate reads the league's AddRule flag and its owner id, then
 * enables the owner-only controls only when the logged-in user is that owner. It lists sent
 * invitations for the owner or members for anyone else, and fills the rule list from the local
 * database. Done checks connectivity, turns the selected rules into '*'-separated id and score
 * strings, calls the rule web service on a background thread, and then sends SMS and Facebook
 * invites. Rule selections, contact selections and the result flags are static fields shared with
 * the other screens.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class CreateEditLeague extends Activity {

	/**
	 * Picks the Done flow after the rule web service runs: false shows strResult in a dialog
	 * first, true sends any invites at once and closes the screen.
	 */
	static boolean toast = false;
	/**
	 * Set before opening a contact picker so that the next onStart keeps the selected rules
	 * instead of clearing them; that onStart resets it.
	 */
	static boolean facebookclickcheck = false;
	static boolean phonebookclickcheck = false;
	static String strResult = "";
	/**
	 * Set true by the SMS failure runnable; the send loop reads it and resets it to skip
	 * registering that number's invitation.
	 */
	boolean issmssend = false;
	/**
	 * Built by DrawRuleIDList as '*'-terminated lists, e.g. "3*7*" with matching scores "10*5*";
	 * onCreate and onStart reset both to empty.
	 */
	public static String CompleteRuleID;
	public static String CompleteRuleScores;
	SharedPreferences settings;
	/**
	 * Invitation id handed to WebserviceDeleteInvitation through this static field.
	 */
	static String LeagueInviteIdforDel = "";
	/**
	 * Phone entries have the form "name:number"; Facebook entries are user names used as keys into
	 * EDITMainSideBarFacebookCaontactActivity.htRecord; SendBothInvite clears both lists once it
	 * has sent them.
	 */
	static ArrayList<String> selMainSideBarPhoneCaontact = new ArrayList<String>();
	static ArrayList<String> selMainSideBarFacebookCaontact = new ArrayList<String>();
	Button deleteleaguebutton;
	Button done;
	EditText editleague;
	ToggleButton togglebutton;
	TextView invite;
	ListView ruleListedit;
	ListView view;
	static ArrayList<String> defaultselectedrule = new ArrayList<String>();
	static ArrayList<String> defaultselectedrulespinner = new ArrayList<String>();
	/**
	 * Entries have the form "ruleDesc:score"; Done does nothing and AllCheck will not enable it
	 * while this list is empty.
	 */
	static ArrayList<String> defaultselectedruleeditboxrulescore = new ArrayList<String>();
	/**
	 * Cleaned phone number published for EDITWebServiceSendInvitaion.
	 */
	static long mobileno = 0;
	static String SMSNAME = "";
	/**
	 * Static reference to this activity, used as the context for dialogs and adapters and cast to
	 * Activity for runOnUiThread.
	 */
	static Context conn;
	ArrayList<HashMap<String, String>> mylist;
	static boolean facebookinviteflag = false;
	static String FbUserNAME = "";
	static String FbId = "";
	static String NewLeagueName = "";
	/**
	 * Read right after WebserviceDeleteLeague is constructed; the local delete runs only if it is
	 * true by then, and it is reset at once.
	 */
	public static boolean deleteleagueflag = false;
	/**
	 * True only when the logged-in user owns the league; AllCheck needs it before enabling Done.
	 */
	public static boolean editflag = false;
	String SMSNO = "";
	/**
	 * Runs parallel to the list rows: "inviteId:isActive" in invitation mode and a plain user name
	 * in member mode.
	 */
	static Vector<String> MFR;
	/**
	 * Owner of the league, parsed from LeagueDetail or, when that is null, from LayoutSetup;
	 * compared against WebServiceLogin.UserId.
	 */
	int DeleteUserId = 0;
	/**
	 * 1 or 0, mirroring the AddRule toggle.
	 */
	static int togglestatus = 0;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fills the list with the league's members, every one shown as Active, and sizes the list from
	 * the measured height of its first row.
	 */
	private void CreateShowMembers() {
		mylist = new ArrayList<HashMap<String, String>>();
		MFR = new Vector<String>();
		if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
			LayoutOneHM.dbAdapter.openDataBase();
		}
		Cursor cursorpending = LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT UserName FROM EL_MEMBERS_TBL Where LeagueId='"
				+ settings.getInt("LeagueID", 0) + "'", null);
		// An empty result leaves the list's adapter, size and visibility unchanged; only the
		// cursor is closed.
		if (cursorpending.getCount() > 0) {
			while (cursorpending.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				MFR.add(cursorpending.getString(0));
				map.put("train", "");
				map.put("train1", cursorpending.getString(0));
				map.put("train2", "Active");
				mylist.add(map);

			}
			EDITSpecialAdapter mSchedule = new EDITSpecialAdapter(conn, mylist,
					R.layout.row5, new String[] { "train", "train1", "train2" }, new int[] {
							R.id.Output, R.id.Output1, R.id.Output2 });
			view.setEnabled(true);
			view.setBackgroundResource(R.drawable.list_item_background);
			view.setAdapter(mSchedule);
			int msize = 25;
			View childView;
			try {
				childView = mSchedule.getView(0, null, view);
				if (childView.equals(null)) {
					msize = 25;
				} else {
					childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					msize = childView.getMeasuredHeight();
				}

				// The height is set explicitly from the row height; e.g. a 40 px row with 3
				// members on a 480 px wide display gives (40+20)*3+100 = 280, and on a 320 px
				// display gives 60*3 = 180.
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				if (mylist.size() < 4) {
					if (getWindowManager().getDefaultDisplay().getWidth() > 320) {
						lp.height = ((msize + 20) * mylist.size()) + 100;
					} else {
						lp.height = (msize + 20) * mylist.size();
					}
					view.setLayoutParams(lp);
				} else {
					if (getWindowManager().getDefaultDisplay().getWidth() > 320) {
						lp.height = ((msize + 20) * mylist.size()) + 100;
					} else {
						// Narrow display with 4 or more rows, e.g. 5 rows of 40 px: 43*5+25 = 240.
						lp.height = ((msize + 3) * mylist.size()) + 25;
					}
					view.setLayoutParams(lp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (mylist.size() == 0) {
				view.setVisibility(ListView.GONE);
			} else {
				view.setVisibility(ListView.VISIBLE);
				invite.setVisibility(TextView.VISIBLE);
			}
		}
		cursorpending.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createeditleague);
		conn = this;
		FlurryAgent.onPageView();
		// The league id and user id used throughout are read from this preference file.
		settings = getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
		CompleteRuleID = "";
		CompleteRuleScores = "";
		LeagueDetail.editleagueflag = true;

		editleague = (EditText) findViewById(R.id.editnewlegue);
		togglebutton = (ToggleButton) findViewById(R.id.editnewrletooglebutton);

		editleague.setText(ViewPagerStyle1Activity.defaultleaguename);
		
		Button faceButton = (Button) findViewById(R.id.facebook);
		Button phonebookbutton = (Button) findViewById(R.id.phonebook);

		invite = (TextView) findViewById(R.id.invite);
		ruleListedit = (ListView) findViewById(R.id.editruledefinelistview);
		view = (ListView) findViewById(R.id.liinvitaionstatus);
		done = (Button) findViewById(R.id.eidtdone);
		deleteleaguebutton = (Button) findViewById(R.id.deleteleaguebutton);

		if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
			LayoutOneHM.dbAdapter.openDataBase();
		}
		String leaguenamewithcode = ViewPagerStyle1Activity.defaultleaguename;
		// Doubles single quotes so the name fits inside the quoted SQL literal, e.g. "Kid's Cup"
		// becomes "Kid''s Cup".
		leaguenamewithcode = ViewPagerStyle1Activity.defaultleaguename.replace("'", "''");
		Cursor toggleflag = LayoutOneHM.dbAdapter.selectRecordsFromDB(
				"SELECT AddRule From EL_LEAGUE_TBL where LeagueName='" + leaguenamewithcode + "'", null);
		if (toggleflag.getCount() > 0) {
			if (toggleflag.moveToFirst()) {
				// With no matching league row the toggle keeps its layout default and togglestatus
				// keeps its last static value.
				if (toggleflag.getInt(0) == 1) {
					togglebutton.setChecked(true);
					togglestatus = 1;
				} else {
					togglebutton.setChecked(false);
					togglestatus = 0;
				}
			}
		}
		toggleflag.close();

		// Integer.parseInt throws if the chosen id string is not numeric.
		if (LeagueDetail.DeleteUserId == null) {
			DeleteUserId = Integer.parseInt(LayoutSetup.DeleteUserId);
		} else {
			DeleteUserId = Integer.parseInt(LeagueDetail.DeleteUserId);
		}

		// The owner gets the invite, toggle, Done and Delete controls; anyone else sees them
		// disabled, and the league name stays non-focusable in both cases.
		if (WebServiceLogin.UserId == DeleteUserId) {
			faceButton.setEnabled(true);
			phonebookbutton.setEnabled(true);
			faceButton.setBackgroundResource(R.drawable.blankbutton);
			phonebookbutton.setBackgroundResource(R.drawable.blankbutton);
			editleague.setFocusable(false);
			editleague.setFocusableInTouchMode(false);
			ruleListedit.setClickable(true);
			togglebutton.setClickable(true);
			ruleListedit.setEnabled(true);
			view.setEnabled(true);
			done.setClickable(true);
			done.setEnabled(true);
			done.setBackgroundResource(R.drawable.blankbutton);
			deleteleaguebutton.setClickable(true);
			deleteleaguebutton.setEnabled(true);
			deleteleaguebutton.setBackgroundResource(R.drawable.blankbutton);
			editflag = true;
		} else {
			faceButton.setEnabled(false);
			phonebookbutton.setEnabled(false);
			faceButton.setBackgroundResource(R.drawable.disabled_blankbutton);
			phonebookbutton.setBackgroundResource(R.drawable.disabled_blankbutton);
			togglebutton.setClickable(false);
			editleague.setFocusable(false);
			ruleListedit.setEnabled(true);
			view.setEnabled(false);
			done.setClickable(false);
			done.setEnabled(false);
			done.setBackgroundResource(R.drawable.disabled_blankbutton);
			deleteleaguebutton.setClickable(false);
			deleteleaguebutton.setEnabled(false);
			deleteleaguebutton.setBackgroundResource(R.drawable.disabled_blankbutton);
			editflag = false;
		}

		togglebutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (togglebutton.isChecked()) {
					togglestatus = 1;
				} else {
					togglestatus = 0;
				}
			}
		});

		deleteleaguebutton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Asks for confirmation first; Cancel does nothing.
				final AlertDialog.Builder adb = new AlertDialog.Builder(conn);
				adb.setMessage("Deletion of any League Will Remove all Data associated to that League. Are you sure to Delete '"
						+ ViewPagerStyle1Activity.defaultleaguename + "' ?");
				adb.setPositiveButton("Delete", new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new WebserviceDeleteLeague();
						if (deleteleagueflag) {
							deleteleagueflag = false;
							if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
								LayoutOneHM.dbAdapter.openDataBase();
							}
							// The DELETE is run through selectRecordsFromDB, which returns a
							// cursor; it is closed at once.
							Cursor cursor = LayoutOneHM.dbAdapter
									.selectRecordsFromDB("DELETE From EL_League_TBL where ID='"
											+ settings.getInt("LeagueID", 0)
											+ "' and UserId='"
											+ settings.getInt("USERID", 0) + "'",
											null);
							startManagingCursor(cursor);
							stopManagingCursor(cursor);
							cursor.close();

							// After deletion the screen falls back to the Global League, storing
							// its row id as the current LeagueID before finishing.
							ViewPagerStyle1Activity.defaultleaguename = "Global League";
							ViewPagerStyle1Activity.headertext.setText("Global League");
							cursor = LayoutOneHM.dbAdapter
									.selectRecordsFromDB(
											"Select ID From EL_League_TBL where LeagueName='Global League'",
											null);

							if (cursor.moveToNext()) {
								SharedPreferences.Editor edit = settings.edit();
								edit.putInt("LeagueID", cursor.getInt(0));
								edit.commit();
							}
							stopManagingCursor(cursor);
							cursor.close();
							CreateEditLeague.this.finish();
						}
					}
				});
				adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				adb.show();
			}
		});

		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View doneView) {
				// Blocks further Done taps until a dialog or toast path re-enables it.
				doneView.setClickable(false);
				final ProgressDialog dialog = new ProgressDialog(CreateEditLeague.this);
				dialog.setMessage("Loading...");
				dialog.show();
				// This check opens a network connection on a thread of its own, which the click
				// thread waits for before the background thread is started.
				if (isGPRSWorking("http://www.google.co.in/")) {
					// No selected rules means nothing to save, so only a toast is shown.
					if (defaultselectedruleeditboxrulescore.size() != 0) {
						Thread background = new Thread(new Runnable() {
							public void run() {
								// Rule strings must be built before the rule web service is
								// constructed.
								DrawRuleIDList();
								new EDITWebServiceCreateLeagueRule();

								// With no contacts selected the dialog only reports strResult and
								// the screen stays open; with contacts, Send starts the invites
								// and closes the screen, and Cancel keeps the selections.
								if (!toast) {
									if (selMainSideBarPhoneCaontact.size() <= 0
											&& selMainSideBarFacebookCaontact.size() <= 0) {

										((Activity) conn).runOnUiThread(new Runnable() {
											public void run() {
												if (dialog != null) {
													dialog.dismiss();
												}

												AlertDialog.Builder adb = new AlertDialog.Builder(conn);
												adb.setMessage(strResult);
												adb.setNeutralButton("Dismiss", new AlertDialog.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														doneView.setClickable(true);

													}
												});
												adb.show();
											}
										});
									} else {
										((Activity) conn).runOnUiThread(new Runnable() {
											public void run() {
												if (dialog != null) {
													dialog.dismiss();
												}
												AlertDialog.Builder adb = new AlertDialog.Builder(conn);
												adb.setMessage(strResult);
												adb.setPositiveButton("Send", new AlertDialog.OnClickListener() {
													public void onClick(DialogInterface dialogInterface, int which) {
														// The invitations go out off the UI thread; they pause between contacts.
														new Thread() {
															public void run() {
																SendBothInvite();
															}
														}.start();

														doneView.setClickable(true);
														 if (dialog != null)
														 {
														     dialog.dismiss();
														 }

														CreateEditLeague.this.runOnUiThread(new Runnable() {
															public void run() {
																Toast.makeText(getBaseContext(),
																		"League updated successfully",
																		Toast.LENGTH_SHORT).show();
															}
														});
														CreateEditLeague.this.finish();

													}
												});
												adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														doneView.setClickable(true);

													}
												});
												adb.show();
											}
										});
									}
								} else {
									// Here the invites run on this background thread before the
									// screen closes.
									SendBothInvite();
									doneView.setClickable(true);
									 if (dialog != null)
									 {
									     dialog.dismiss();
									 }

									CreateEditLeague.this.runOnUiThread(new Runnable() {
										public void run() {
											Toast.makeText(getBaseContext(),
													"League updated successfully",
													Toast.LENGTH_SHORT).show();
										}
									});
									CreateEditLeague.this.finish();

								}
							}

							// Sends every selected phone contact an SMS and registers each
							// invitation, then registers every Facebook selection, pausing between
							// contacts.
							private void SendBothInvite() {
								int msize = selMainSideBarPhoneCaontact.size();
								for (int x = 0; x < msize; x++) {
									// The number is cleaned by dropping the "+91" text, spaces and
									// one leading zero, e.g. "Sam:+91 98765 43210" gives
									// "9876543210", and "Sam:0 98765 43210" gives the same.
									String[] arr = selMainSideBarPhoneCaontact.get(x).split(":");
									SMSNAME = arr[0];
									SMSNO = arr[1].replace("+91", "").trim();
									SMSNO = SMSNO.replace(" ", "");
									if (SMSNO.startsWith("0")) {
										SMSNO = SMSNO.replaceFirst("0", "");
									}
									SMSNO.trim();
									String smsresponse="Hi, Let's play "+editleague.getText().toString()+" league together in GoPlay app. Login to GoPlay and accept my invite. If you don't have the app, download from http://app-download.example/get";
									try {
										SmsManager smsManager = SmsManager.getDefault();
										// No sent or delivered intents are passed, so only
										// exceptions thrown by the call count as failure.
										smsManager.sendTextMessage(SMSNO.trim(), null, smsresponse + "",
												null, null);
										Thread.sleep(1000);
										CreateEditLeague.this.runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(getBaseContext(), "SMS Sent!",
														Toast.LENGTH_LONG).show();
												EDITWebServiceSendInvitaion.strResult = "";
											}

										});
									} catch (Exception e) {
										CreateEditLeague.this.runOnUiThread(new Runnable() {
											public void run() {
												issmssend = true;
												Toast.makeText(getBaseContext(),
														"SMS failed, please try again later!",
														Toast.LENGTH_LONG).show();
											}
										});
										e.printStackTrace();
									}
									// The invitation web call expects the cleaned number to be
									// digits only, since it is parsed as a long.
									if (issmssend) {
										issmssend = false;
									} else {
										String s1 = SMSNO.trim();
										WebServiceSendInvitaion(s1);
									}
								}
								selMainSideBarPhoneCaontact.clear();
								int msizee = selMainSideBarFacebookCaontact.size();
								for (int i = 0; i < msizee; i++) {
									facebookinviteflag = true;
									CreateNewLeague.facebookinviteflag = false;
									// FbId must be present in htRecord for this name, or toString
									// on the lookup result throws.
									FbUserNAME = selMainSideBarFacebookCaontact.get(i).toString();
									FbId = EDITMainSideBarFacebookCaontactActivity.htRecord.get(
											FbUserNAME).toString();
									WebServiceSendInvitaion();
									try {
										Thread.sleep(47);
									} catch (Exception e) {

									}
								}
								selMainSideBarFacebookCaontact.clear();
							}

							private void sendSms(String phoneNumber, String message) {
								String SENT = "SMS_SENT";
								String DELIVERED = "SMS_DELIVERED";

								PendingIntent sentPI = PendingIntent.getBroadcast(
										getBaseContext(), 0, new Intent(SENT), 0);

								PendingIntent deliveredPI = PendingIntent.getBroadcast(
										getBaseContext(), 0, new Intent(DELIVERED), 0);

								SmsManager sms = SmsManager.getDefault();
								sms.sendTextMessage(phoneNumber, null, message, sentPI,
										deliveredPI);
							}

						});
						background.start();
					} else {

						CreateEditLeague.this.runOnUiThread(new Runnable() {

							public void run() {
								if (dialog != null) {
									dialog.dismiss();
								}
								Toast.makeText(conn, "Edit Rule Can Not Be Empty.",
										Toast.LENGTH_SHORT).show();
								 done.setClickable(true);
							}
						});
					}
				} else {
					CreateEditLeague.this.runOnUiThread(new Runnable() {

						public void run() {
							dialog.dismiss();
							Toast.makeText(conn, "Network Connection Problem", Toast.LENGTH_SHORT).show();
							 done.setClickable(true);
						}
					});

				}
			}

			private void WebServiceSendInvitaion(String mob) {
				// Parses the SMSNO field rather than the argument; both hold the same cleaned
				// number when called from the loop.
				mobileno = Long.parseLong(SMSNO);
				new EDITWebServiceSendInvitaion();
			}

			// Sends a HEAD request and returns true only for a 200 response; any other code,
			// including a redirect, or any exception gives false.
			public boolean isGPRSWorking(String url) {
				URL urlServer;
				HttpURLConnection urlConn = null;
				boolean Internetflag = false;
				try {
					// This is a static setting, so it turns off redirect following for every
					// HttpURLConnection in the process.
					HttpURLConnection.setFollowRedirects(false);
					urlServer = new URL(url);
					urlConn = (HttpURLConnection) urlServer.openConnection();
					urlConn.setRequestMethod("HEAD");
					if (Util.responseCode(urlConn) == HttpURLConnection.HTTP_OK) {
						Internetflag = true;
					}
				} catch (Exception e) {
					e.printStackTrace();

				}
				return Internetflag;
			}

			private void WebServiceSendInvitaion() {
				facebookinviteflag = true;
				new EDITWebServiceSendInvitaion();
			}

			// Looks up each selected rule description's id and appends the id and that entry's
			// score, e.g. ["Goal:10","Assist:5"] with ids 3 and 7 gives "3*7*" and "10*5*".
			private void DrawRuleIDList() {
				int msize;
				CompleteRuleID = "";
				CompleteRuleScores = "";
				msize = defaultselectedruleeditboxrulescore.size();
				for (int index = 0; index < msize; index++) {
					if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
						LayoutOneHM.dbAdapter.openDataBase();
					}
					String[] parts = defaultselectedruleeditboxrulescore.get(index).toString()
							.split(":");
					Cursor cursor = LayoutOneHM.dbAdapter
							.selectRecordsFromDB("SELECT ID FROM EL_RULE_TBL where RuleDesc='"
									+ parts[0].replace("'", "''") + "'", null);
					startManagingCursor(cursor);
					// A description with no row adds nothing; one matching two rows adds both ids
					// with the same score.
					while (cursor.moveToNext()) {
						CompleteRuleID = CompleteRuleID + cursor.getString(0) + "*";
						CompleteRuleScores = (CompleteRuleScores + parts[1] + "*");
					}
					stopManagingCursor(cursor);
					cursor.close();
				}
				// Strips any "null" text that a null column value may have produced.
				CompleteRuleID = CompleteRuleID.replace("null", "");
				CompleteRuleScores = CompleteRuleScores.replace("null", "");
			}
		});

		faceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LeagueDetail.editleagueflag = true;
				facebookclickcheck = true;
				Intent in = new Intent(conn, FacebookInvite.class);
				startActivity(in);
			}
		});

		phonebookbutton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				phonebookclickcheck = true;
				Intent in = new Intent(conn, EDITMainSideBarPhoneCaontactActivity.class);
				startActivity(in);
			}
		});

		// The label set here later decides whether list taps may delete invitations; the loading
		// dialog of whichever screen opened this one is dismissed.
		if (WebServiceLogin.UserId == DeleteUserId) {
			invite.setText("Sent Invitation");
			try {
				if (LeagueDetail.dialogedidtleague == null) {
					LayoutSetup.dialogedidtleague.dismiss();
				} else {
					LeagueDetail.dialogedidtleague.dismiss();
				}
			} catch (Exception e) {
			}
			CreateInvitaionStatus();
		} else {
			try {
				invite.setText("Members");
				if (LeagueDetail.dialogedidtleague == null) {
					LayoutSetup.dialogedidtleague.dismiss();
				} else {
					LeagueDetail.dialogedidtleague.dismiss();
				}
				CreateShowMembers();
			} catch (Exception e) {

			}
		}

		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> myAdapter, View myView, final int myItemInt,
					long mylng) {
				try {
					if (invite.getText().equals("Sent Invitation")) {
						// Accepted invitations (isActive "1") cannot be removed, so only the row
						// is disabled; pending ones ask before deleting and then rebuild the list.
						if (MFR.get(myItemInt).toString().split(":")[1].equals("1")) {
							myView.setEnabled(false);
						} else {
							AlertDialog.Builder adb1 = new AlertDialog.Builder(conn);
							adb1.setMessage("Are you sure you want to delete sent invitation.");

							adb1.setPositiveButton("OK", new AlertDialog.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									LeagueInviteIdforDel = MFR.get(myItemInt)
											.toString().split(":")[0];
									new WebserviceDeleteInvitation();
									CreateInvitaionStatus();
								}
							});
							adb1.setNegativeButton("Cancel", new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
								}
							});
							adb1.show();
						}
					}
				} catch (Exception ex) {

				}
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});

		try {
			ArrayList<String> stringList = InitListViewData();
			EDITMyAdapterRuleDefine adapter = new EDITMyAdapterRuleDefine(this, stringList);
			ruleListedit.setAdapter(adapter);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		editleague.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				AllCheck();
			}
		});

		// Returning false lets the EditText handle the touch as usual.
		editleague.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				AllCheck();
				return false;
			}
		});

		try {
			ruleListedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					AllCheck();
				}
			});
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		final ScrollView main = (ScrollView) findViewById(R.id.scrolleditleague);
		// Posted so the scroll runs after the first layout pass, showing the top of the form.
		main.post(new Runnable() {
			public void run() {
				main.scrollTo(0, 0);
			}
		});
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
		// Returning from a contact picker keeps the chosen rules; any other start clears them and
		// the built rule strings.
		if (facebookclickcheck) {
			facebookclickcheck = false;
		} else if (phonebookclickcheck) {
			phonebookclickcheck = false;
		} else {
	
			defaultselectedruleeditboxrulescore.clear();
			CompleteRuleID = "";
			CompleteRuleScores = "";
		}
		ViewPagerStyle1Activity.Refreshselectedcurrent = 0;
		// Can enable Done but never disables it.
		AllCheck();
	}

	@Override
	protected void onDestroy() {
		try {
			// Dismisses whichever screen's loading dialog exists; errors while dismissing are
			// ignored.
			if (LayoutSetup.dialogedidtleague != null) {
				LayoutSetup.dialogedidtleague.dismiss();
			} else if (LeagueDetail.dialogedidtleague != null) {
				LeagueDetail.dialogedidtleague.dismiss();
			}
		} catch (Exception e) {
		}
		finish();
		super.onDestroy();
	}

	/**
	 * Lists the league's invitations as Active or Pending and records "inviteId:isActive" per row
	 * in MFR; it is also called again after an invitation is deleted.
	 */
	private void CreateInvitaionStatus() {
		mylist = new ArrayList<HashMap<String, String>>();
		MFR = new Vector<String>();
		if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
			LayoutOneHM.dbAdapter.openDataBase();
		}
		Cursor cursorpending = LayoutOneHM.dbAdapter
				.selectRecordsFromDB(
						"SELECT UserName,IsActive,LeagueInvitId From EL_LEAGUE_INVITATION_TBL Where LeagueId='"
								+ settings.getInt("LeagueID", 0) + "'", null);
		if (cursorpending.getCount() > 0) {
			while (cursorpending.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				MFR.add(cursorpending.getString(2) + ":" + cursorpending.getString(1));
				map.put("train", "");
				map.put("train1", cursorpending.getString(0));
				if (cursorpending.getString(1).equals("1")) {
					map.put("train2", "Active");
				} else {
					map.put("train2", "Pending");
				}
				mylist.add(map);

			}
			EDITSpecialAdapter mSchedule = new EDITSpecialAdapter(conn, mylist,
					R.layout.row5, new String[] { "train", "train1", "train2" }, new int[] {
							R.id.Output, R.id.Output1, R.id.Output2 });
			view.setBackgroundResource(R.drawable.list_item_background);
			view.setAdapter(mSchedule);
			int msize = 25;
			View childView;
			try {
				childView = mSchedule.getView(0, null, view);
				if (childView.equals(null)) {
					msize = 25;
				} else {
					childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					msize = childView.getMeasuredHeight();
				}
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				if (mylist.size() < 4) {
					// E.g. 2 rows of 40 px give 60*2 = 120; 5 rows on a display wider than 320 px
					// give 43*5+40 = 255.
					lp.height = (msize + 20) * mylist.size();

					view.setLayoutParams(lp);
				} else {
					if (getWindowManager().getDefaultDisplay().getWidth() > 320) {
						lp.height = ((msize + 3) * mylist.size()) + 40;
					} else {
						lp.height = ((msize + 3) * mylist.size()) + 25;
					}
					view.setLayoutParams(lp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cursorpending.close();
		// Runs after the cursor is closed, so an empty result hides the list, e.g. after the last
		// pending invite is deleted.
		if (mylist.size() == 0) {
			view.setVisibility(ListView.GONE);
		} else {
			view.setVisibility(ListView.VISIBLE);
			invite.setVisibility(TextView.VISIBLE);
		}
	}

	/**
	 * Returns "ruleId~Y~score" for each rule the league owner has in this league, then, for the
	 * owner only, "ruleId~D~D" for every other rule in EL_RULE_TBL; e.g. league rule 3 scored 10
	 * and table rules 3 and 4 give ["3~Y~10","4~D~D"].
	 */
	private ArrayList<String> InitListViewData() {
		ArrayList<String> stringList = new ArrayList<String>();

		Cursor cursor1 = LayoutOneHM.dbAdapter
				.selectRecordsFromDB(
						"SELECT distinct RuleId,Score FROM  EL_LEAGUE_RULE_TBL where LeagueId='"
								+ settings.getInt("LeagueID", 0) + "' and UserId='" + DeleteUserId
								+ "'", null);
		startManagingCursor(cursor1);
		while (cursor1.moveToNext()) {
			stringList.add(cursor1.getString(0) + "~" + "Y" + "~" + cursor1.getString(1));
		}
		stopManagingCursor(cursor1);
		cursor1.close();
		if (WebServiceLogin.UserId == DeleteUserId) {
			Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB("SELECT * FROM EL_RULE_TBL ",
					null);
			startManagingCursor(cursor);
			while (cursor.moveToNext()) {
				Cursor cursorpending11 = LayoutOneHM.dbAdapter
						.selectRecordsFromDB(
								"SELECT distinct RuleId,Score FROM  EL_LEAGUE_RULE_TBL where LeagueId='"
										+ settings.getInt("LeagueID", 0) + "' and RuleId='"
										+ cursor.getString(0) + "'and UserId='" + DeleteUserId
										+ "'", null);

				if (cursorpending11.getCount() > 0) {
					if (cursorpending11.moveToNext()) {
					}
				} else {
					// Only rules the owner has not yet added get the D marker; the rule id is
					// taken from the first column of EL_RULE_TBL.
					stringList.add(cursor.getString(0) + "~" + "D" + "~" + "D");
				}
				cursorpending11.close();
			}
			stopManagingCursor(cursor);
			cursor.close();
		}
		return stringList;
	}

	/**
	 * An empty name or "EditLeague" only shows a toast; otherwise Done is enabled once at least
	 * one rule is selected and the user may edit.
	 */
	private void AllCheck() {
		if (editleague.getText().toString().equals("")
				|| editleague.getText().toString().equals("EditLeague")) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(conn, "CreateLeague field is invallid", Toast.LENGTH_SHORT)
							.show();
				}
			});

		} else if (defaultselectedruleeditboxrulescore.size() < 1 || !editflag) {
			// nothing to enable until a rule is selected and the user may edit

		} else {

			done.setEnabled(true);
			done.setBackgroundResource(R.drawable.blankbutton);
		}
	}
}
