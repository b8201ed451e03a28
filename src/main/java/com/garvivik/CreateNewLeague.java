/*
 * Screen for creating a league: the user enters a name, picks scoring rules from a list and
 * chooses contacts to invite, then taps Done. Done first checks connectivity with a blocking HEAD
 * request. A background thread then looks the name up in the local league table and, if the name
 * is unused, builds the rule ID and score strings. It then constructs
 * WebServiceCreateLeagueWARule, sends an SMS to each phone contact and constructs an invitation
 * request for each contact. Contacts, rules and request parameters live in static fields that
 * other screens fill and that outlive this activity. A confirmation dialog then opens LeagueDetail
 * and finishes the screen.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flurry.android.FlurryAgent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Vector;

public class CreateNewLeague extends Activity {
	Button done;
	ListView ruleList;
	EditText editleaguename1;
	/**
	 * Holds the current phone contact's number after normalizing; the one-argument
	 * WebServiceSendInvitaion parses it into mobileno.
	 */
	String SMSNO = "";
	/**
	 * The first touch on the name box clears its text; every later touch runs AllCheck instead.
	 */
	boolean isclick = false;
	static Context conn;
	/**
	 * These static lists outlive the activity; onCreate and onStart merge the first two into
	 * selMainBothContacts, and the background send clears all three once invitations are done.
	 */
	static ArrayList<String> selMainSideBarPhoneCaontact = new ArrayList<String>();
	static ArrayList<String> selMainSideBarFacebookCaontact = new ArrayList<String>();
	static ArrayList<String> selMainBothContacts = new ArrayList<String>();

	static ArrayList<String> defaultselectedrule = new ArrayList<String>();
	static ArrayList<String> defaultselectedrulespinner = new ArrayList<String>();
	/**
	 * Each entry is split on ":" into a rule description and a score; while this list is empty,
	 * Done stays disabled.
	 */
	static ArrayList<String> defaultselectedruleeditboxrulescore = new ArrayList<String>();
	static Vector<String> selectedruleeditboxrulescore = new Vector<String>();
	static long mobileno = 0;
	static String SMSNAME = "";
	static boolean facebookinviteflag = false;
	static String FbUserNAME = "";
	static String FbId = "";
	static String NewLeagueName = "";
	public static volatile int NewLeagueID = 0;
	/**
	 * Star-terminated lists built by DrawRuleIDList, aligned by position; for example, rule IDs 3
	 * and 7 with scores 10 and 5 give "3*7*" and "10*5*".
	 */
	public static String CompleteRuleID, CompleteRuleScores;
	public static int rulefilled = 3;
	public static GridView addfriendlistinsidecreateleague;
	/**
	 * Static, so the toggle's last state (1 checked, 0 unchecked) survives into the next instance
	 * of this screen.
	 */
	static int togglestatus = 0;
	ToggleButton togglebutton;
	ProgressDialog dialog = null;
	/**
	 * Set to true inside the failure toast's runnable on the UI thread; the background loop reads
	 * and resets it after each contact.
	 */
	boolean issmssend = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createnewleague);
		// Kept static so listeners and other code can build toasts and dialogs from this activity.
		conn = this;
		FlurryAgent.onPageView();
		editleaguename1 = (EditText) findViewById(R.id.createnewlegue);
		togglebutton = (ToggleButton) findViewById(R.id.newrletooglebutton);
		// The listener returns false, so the EditText still handles the touch itself (focus,
		// cursor).
		editleaguename1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent em) {
				if (isclick == false) {
					isclick = true;
					editleaguename1.setText("");

				} else {
					AllCheck();
				}
				return false;
			}
		});
		addfriendlistinsidecreateleague = (GridView) findViewById(R.id.addfriendlistinsidecreateleague);
		// An entry already present is skipped, so running the same merge again in onStart adds
		// nothing twice.
		int msize = selMainSideBarPhoneCaontact.size();
		for (int x = 0; x < msize; x++) {
			if (!selMainBothContacts.contains(selMainSideBarPhoneCaontact.get(x))) {
				selMainBothContacts.add(selMainSideBarPhoneCaontact.get(x));
			}
		}
		int msizee = selMainSideBarFacebookCaontact.size();
		for (int x = 0; x < msizee; x++) {
			if (!selMainBothContacts.contains(selMainSideBarFacebookCaontact.get(x))) {
				selMainBothContacts.add(selMainSideBarFacebookCaontact.get(x));
			}
		}
		// The invitee grid is shown only when at least one contact has been chosen.
		if (selMainBothContacts.size() > 0) {
			addfriendlistinsidecreateleague.setVisibility(View.VISIBLE);
			addfriendlistinsidecreateleague.setAdapter(new ImageAdapteraddinvitedBothfriend(this));
		} else {
			addfriendlistinsidecreateleague.setVisibility(View.GONE);
		}
		togglebutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (togglebutton.isChecked()) {
					togglestatus = 1;
				} else {
					togglestatus = 0;
				}

			}
		});

		done = (Button) findViewById(R.id.done);

		done.setOnClickListener(new View.OnClickListener() {

			protected void postToWall(String snm) {
				if (WebServiceSendInvitaion.strResult.equals("false")) {
					CreateNewLeague.this.runOnUiThread(new Runnable() {
						public void run() {

							Toast.makeText(CreateNewLeague.this, "Invalid Response" + WebServiceSendInvitaion.strResult, Toast.LENGTH_LONG)
									.show();
						}
					});
				} else {

					// The offset 5 skips the five characters of "<Url>"; if either tag is missing,
					// indexOf returns -1 and substring throws.
					String errdesc = WebServiceSendInvitaion.strResult.substring(
							WebServiceSendInvitaion.strResult.indexOf("<Url>") + 5,
							WebServiceSendInvitaion.strResult.indexOf("</Url>"));
					if (errdesc.equals("Duplicate invitation found")) {

					}
					CreateNewLeague.this.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(CreateNewLeague.this, "Invitaion Sent!", Toast.LENGTH_LONG).show();
						}
					});
					WebServiceSendInvitaion.strResult = "";
				}
			}

			@Override
			public void onClick(View v) {
				// The connectivity check runs synchronously before any rule or name check; on
				// failure, only the toast is shown.
				if (isGPRSWorking("http://www.google.co.in/")) {
					if (defaultselectedruleeditboxrulescore.size() < 1) {
						Toast.makeText(conn, "Please select Rule.", Toast.LENGTH_SHORT).show();
						done.setEnabled(false);
						done.setBackgroundResource(R.drawable.disabled_blankbutton);
					}

					else {
						NewLeagueName = editleaguename1.getText().toString();
						done.setEnabled(true);

						// Unclickable while the background work runs, so a second tap cannot start
						// a second thread; the Close button or the duplicate-name branch restores
						// it.
						done.setClickable(false);
						done.setBackgroundResource(R.drawable.blankbutton);
						try {
							dialog = new ProgressDialog(CreateNewLeague.this);
							dialog.setMessage("Loading...");
							dialog.show();
							// Database lookups, SMS sending and request construction run here;
							// every toast and dialog goes back through runOnUiThread.
							Thread background = new Thread(new Runnable() {
								public void run() {
									// Quotes are doubled for the SQL literal (Bob's becomes
									// Bob''s) and undone at the next check, so later uses see the
									// name with a single quote.
									if (NewLeagueName.contains("'")) {
										NewLeagueName = NewLeagueName.replace("'", "''");
									}
									String SelectQuery = "SELECT ID FROM EL_LEAGUE_TBL where LeagueName='"
											+ NewLeagueName + "'";
									Cursor cursor = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB(
											SelectQuery, null);
									startManagingCursor(cursor);
									// No matching row means the name is free; otherwise the else
									// branch reports a duplicate.
									if (cursor.getCount() <= 0) {
										if (NewLeagueName.contains("''")) {
											NewLeagueName = NewLeagueName.replace("''", "'");
										}
										// CompleteRuleID and CompleteRuleScores are filled here,
										// before the create-league request object is constructed.
										DrawRuleIDList();
										new WebServiceCreateLeagueWARule();

										int msize = selMainSideBarPhoneCaontact.size();
										for (int x = 0; x < msize; x++) {
											// entries are stored as "name:number"
											String[] arr = selMainSideBarPhoneCaontact.get(x).split(":");
											SMSNAME = arr[0];
											// Normalizes the number: for example, "+91 0123 456"
											// loses "+91", is trimmed, loses its spaces to become
											// "0123456", then loses the leading zero to become
											// "123456".
											SMSNO = arr[1].replace("+91", "").trim();
											SMSNO = SMSNO.replace(" ", "");
											if (SMSNO.startsWith("0")) {
												SMSNO = SMSNO.replaceFirst("0", "");
											}

											try {
												// Pauses 100 ms before each contact; an interrupt is
												// ignored.
												Thread.sleep(100);
											} catch (InterruptedException e) {
											}
											String smsresponse = "Hi, Let's play "
													+ editleaguename1.getText().toString()
													+ " league together in GoPlay app. Login to GoPlay and accept my invite. If you don't have the app, download from http://app-download.example/get";
											try {
												// A previous invitation result of "false" suppresses
												// this contact's SMS; strResult is reset to "" after
												// each contact either way.
												if (WebServiceSendInvitaion.strResult.equals("false")) {
													runOnUiThread(new Runnable() {
														public void run() {

															Toast.makeText(
																	CreateNewLeague.this,
																	"Invalid Response"
																			+ WebServiceSendInvitaion.strResult,
																	Toast.LENGTH_LONG).show();
														}
													});
												} else {
													SmsManager smsManager = SmsManager.getDefault();
												     // No sent or delivery intents are passed, so the
												     // only failure seen here is an exception thrown by
												     // the call.
												     smsManager.sendTextMessage(SMSNO.trim(), null, smsresponse, null, null);
													runOnUiThread(new Runnable() {
														public void run() {

															Toast.makeText(getApplicationContext(),
																	"SMS Sent!", Toast.LENGTH_LONG).show();
														}
													});
												}
												WebServiceSendInvitaion.strResult = "";

											} catch (Exception es) {
												es.printStackTrace();
												runOnUiThread(new Runnable() {
													public void run() {
														issmssend = true;

														Toast.makeText(getApplicationContext(),
																"SMS failed, please try again later!",
																Toast.LENGTH_LONG).show();
													}
												});
												es.printStackTrace();
											}
											// After a failure is recorded, the flag is consumed
											// and the invitation request is skipped; otherwise one
											// is built from the normalized number.
											if (issmssend) {
												issmssend = false;
											} else {
												String s1 = SMSNO.trim();
												WebServiceSendInvitaion(s1);
											}
										}
										// Cleared after the loop so a later Done does not message
										// the same contacts again.
										selMainSideBarPhoneCaontact.clear();
										int msizee = selMainSideBarFacebookCaontact.size();
										for (int i = 0; i < msizee; i++) {
											// For each entry, the flags are set, the entry becomes
											// FbUserNAME and its id is looked up in htRecord; a
											// missing key makes toString throw and ends the
											// thread.
											facebookinviteflag = true;
											CreateEditLeague.facebookinviteflag = false;
											FbUserNAME = selMainSideBarFacebookCaontact.get(i).toString();
											FbId = MainSideBarFacebookCaontactActivity.htRecord.get(FbUserNAME)
													.toString();
											WebServiceSendInvitaion();

											try {
												Thread.sleep(100);
											} catch (InterruptedException e) {
											}

										}
										selMainSideBarFacebookCaontact.clear();
										selMainBothContacts.clear();
										// The progress dialog is dismissed before the confirmation
										// is posted.
										if (dialog != null) {
											dialog.dismiss();
										}

										try {
											CreateNewLeague.this.runOnUiThread(new Runnable() {
												public void run() {
													new AlertDialog.Builder(conn)
															.setTitle("Confirmation").setMessage(
																	"League created successfully").setNeutralButton(
																	"Close",
																	new DialogInterface.OnClickListener() {
																		public void onClick(DialogInterface dialog,
																				int whichButton) {
																			// Close re-enables Done, opens LeagueDetail and
																			// finishes this screen.
																			done.setClickable(true);
																			Intent in = new Intent(
																					CreateNewLeague.this,
																					LeagueDetail.class);
																			startActivity(in);
																			finish();
																		}
																	}).show();
												}
											});
										} catch (Exception e) {
											e.printStackTrace();
										}

										try {
											Thread.sleep(100);
										} catch (InterruptedException e) {
										}
									} else {
										// League name exists already
										runOnUiThread(new Runnable() {
											public void run() {
												Toast
														.makeText(conn, "League name already exists.",
																Toast.LENGTH_SHORT).show();
												// The duplicate-name branch dismisses the progress
												// dialog and makes Done tappable again, so the user
												// can rename.
												dialog.dismiss();
												done.setClickable(true);
											}
										});
									}
									// The cursor is released after either branch.
									stopManagingCursor(cursor);
									cursor.close();
								}

								// Builds broadcast PendingIntents for SMS_SENT and SMS_DELIVERED,
								// both with request code 0, and sends through them.
								private void sendSms(String noToSend, String smscont) {
									String SENT = "SMS_SENT";
									String DELIVERED = "SMS_DELIVERED";

									PendingIntent sentPI = PendingIntent.getBroadcast(
											CreateNewLeague.this.getApplicationContext(), 0, new Intent(SENT), 0);

									PendingIntent deliveredPI = PendingIntent.getBroadcast(
											CreateNewLeague.this.getApplicationContext(), 0, new Intent(DELIVERED), 0);
									SmsManager sms = SmsManager.getDefault();
									sms.sendTextMessage(noToSend, null, smscont, sentPI, deliveredPI);

								}
							});
							background.start();
						} catch (Exception e) {
						}
					}
				} else {
					CreateNewLeague.this.runOnUiThread(new Runnable() {
						public void run() {
							Toast
									.makeText(conn,
											"Internet connection failed. Please check your network", Toast.LENGTH_SHORT)
									.show();

						}
					});
				}
			}

			// Sets facebookinviteflag before constructing the request, so the static FbUserNAME
			// and FbId set by the caller go with it.
			private void WebServiceSendInvitaion() {

				facebookinviteflag = true;

				new WebServiceSendInvitaion();
			}

			// Parses the static SMSNO into mobileno; any non-digit left after normalizing makes
			// parseLong throw NumberFormatException, which nothing here catches.
			private void WebServiceSendInvitaion(String mob) {

				mobileno = Long.parseLong(SMSNO);

				new WebServiceSendInvitaion();
			}

			// For each "description:score" entry, the rule ID is looked up by description and
			// appended with its score; for example, "Goal:10" matching ID 4 appends "4*" and
			// "10*".
			private void DrawRuleIDList() {
				CompleteRuleID = "";
				CompleteRuleScores = "";

				int msizee = defaultselectedruleeditboxrulescore.size();
				for (int cou = 0; cou < msizee; cou++) {
					// Reopens the rule database before each query if it has been closed.
					if (!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()) {
						LayoutOneHM.dbAdapter.openDataBase();
					}
					String[] Split = defaultselectedruleeditboxrulescore.get(cou).toString().split(":");
					String RuleIDQuery = "SELECT ID FROM EL_RULE_TBL where RuleDesc='" + Split[0].replace("'", "''") + "'";
					Cursor cursor = LayoutOneHM.dbAdapter.selectRecordsFromDB(RuleIDQuery, null);
					startManagingCursor(cursor);
					while (cursor.moveToNext()) {
						// Skips an ID already present so a rule is listed once; IDs are compared
						// whole, so "1" is not found in "12*".
						if (!("*" + CompleteRuleID).contains("*" + cursor.getString(0) + "*")) {
							CompleteRuleID = CompleteRuleID + (cursor.getString(0)) + "*";
							CompleteRuleScores = CompleteRuleScores + (Split[1] + "*");
						}
					}
					stopManagingCursor(cursor);
					cursor.close();
				}
				// A null ID or score concatenates as the text "null"; removing it leaves only the
				// star separator.
				CompleteRuleID = CompleteRuleID.replace("null", "");
				CompleteRuleScores = CompleteRuleScores.replace("null", "");
			}
		});
		
		
		Button faceButton = (Button) findViewById(R.id.facebook);
		faceButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears LeagueDetail.editleagueflag before opening the invite screen, so it is
				// entered from creation rather than editing.
				LeagueDetail.editleagueflag = false;
				Intent in = new Intent(CreateNewLeague.conn, FacebookInvite.class);
				CreateNewLeague.this.startActivity(in);
			}
		});

		Button phonebookButton = (Button) findViewById(R.id.phonebook);
		phonebookButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears any previous phone selection before the contact picker opens.
				PhoneContactList.selContact.clear();
				Intent in = new Intent(conn, MainSideBarPhoneCaontactActivity.class);
				startActivity(in);
			}
		});

		ruleList = (ListView) findViewById(R.id.ruledefinelistview);
		// Each rule row comes back as "id~flag~text", which the adapter receives.
		ArrayList<String> strList = InitListViewData();
		MyAdapterRuleDefine adap = new MyAdapterRuleDefine(this, strList);
		ruleList.setAdapter(adap);
		adap.notifyDataSetChanged();

		// Focus changes on the rule list, name box and invitee grid each re-run AllCheck, so Done
		// follows the current input.
		ruleList.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AllCheck();
			}
		});
		editleaguename1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AllCheck();
			}
		});
		addfriendlistinsidecreateleague.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				AllCheck();
			}
		});
	}

	@Override
	protected void onPause() {
	    // Dismisses the progress dialog so it is not left showing over a paused screen; any
	    // exception is ignored.
	    super.onPause();
	    try
	    {
	    	if(dialog!=null)
	    	{
	    	      dialog.dismiss();
	    	}   	    	
	    }
	    catch(Exception ev)
	    {
	    	
	    }
	  }
	@Override
	protected void onResume() {
	    super.onResume();
	  }
	/**
	 * Returns true only when the HEAD request yields 200; any exception or other code, including a
	 * redirect, gives false.
	 */
	public boolean isGPRSWorking(String url) {
		boolean result = false; // network not available
		try {
			// setFollowRedirects is static, so this setting holds for every HttpURLConnection in
			// the process, not just this one.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod("HEAD");
			//
			// Now see if we get a response
			//
			if (Util.responseCode(con) == HttpURLConnection.HTTP_OK) {
				result = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Reads every rule row; a flag column of "Y" is kept and any other value becomes "D", so (5,
	 * _, "N", "Goal") yields "5~D~Goal".
	 */
	private ArrayList<String> InitListViewData() {
		ArrayList<String> strList = new ArrayList<String>();
		String aa = "";
		String CompleteRuleQuery = "SELECT * FROM EL_RULE_TBL ";
		Cursor cursor = ViewPagerStyle1Activity.dbAdapter.selectRecordsFromDB(CompleteRuleQuery, null);
		startManagingCursor(cursor);
		while (cursor.moveToNext()) {
			// A null flag column makes equals throw here.
			if (cursor.getString(2).equals("Y")) {
				aa = cursor.getString(0) + "~" + cursor.getString(2) + "~" + cursor.getString(3);
				strList.add(aa);
			} else {
				aa = cursor.getString(0) + "~" + "D" + "~" + cursor.getString(3);
				strList.add(aa);
			}
		}
		stopManagingCursor(cursor);
		cursor.close();

		return strList;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaves Done disabled when the activity is destroyed.
		done.setEnabled(false);
		done.setBackgroundResource(R.drawable.disabled_blankbutton);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the Flurry session opened in onStart.
		FlurryAgent.onEndSession(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.onPageView();
		 // Resets rulefilled to 3 every time the screen starts.
		 rulefilled=3;
		// The merge is repeated here so that contacts chosen on the picker screens appear when the
		// user returns.
		addfriendlistinsidecreateleague = (GridView) findViewById(R.id.addfriendlistinsidecreateleague);
		int msize = selMainSideBarPhoneCaontact.size();
		for (int x = 0; x < msize; x++) {
			if (!selMainBothContacts.contains(selMainSideBarPhoneCaontact.get(x))) {
				selMainBothContacts.add(selMainSideBarPhoneCaontact.get(x));
			}
		}
		int msizee = selMainSideBarFacebookCaontact.size();
		for (int x = 0; x < msizee; x++) {
			if (!selMainBothContacts.contains(selMainSideBarFacebookCaontact.get(x))) {
				selMainBothContacts.add(selMainSideBarFacebookCaontact.get(x));
			}
		}
		if (selMainBothContacts.size() > 0) {
			addfriendlistinsidecreateleague.setVisibility(View.VISIBLE);
			addfriendlistinsidecreateleague.setAdapter(new ImageAdapteraddinvitedBothfriend(this));
		} else {
			addfriendlistinsidecreateleague.setVisibility(View.GONE);
		}
		AllCheck();
	}
	/**
	 * Enables Done only when the name is neither empty nor "CreateLeague" and at least one rule is
	 * selected, and stores the name in NewLeagueName; a missing rule shows a toast on each run.
	 */
	private void AllCheck() {
		if (editleaguename1.getText().toString().equals("") || editleaguename1.getText().toString().equals("CreateLeague")) {
			done.setEnabled(false);
			done.setBackgroundResource(R.drawable.disabled_blankbutton);
		}
		else
		{
			if (defaultselectedruleeditboxrulescore.size() < 1) {
				Toast.makeText(conn, "Please select Rule.", Toast.LENGTH_SHORT).show();
				done.setEnabled(false);
				done.setBackgroundResource(R.drawable.disabled_blankbutton);
			}
			else
			{
				NewLeagueName = editleaguename1.getText().toString();
				done.setEnabled(true);
				done.setBackgroundResource(R.drawable.blankbutton);
			}			
		}
	}
}
