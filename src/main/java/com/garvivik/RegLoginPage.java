/*
 * Registration screen that collects a name and a password typed twice, saves them with the stored
 * mobile number as a local user row, then starts Facebookcustompage. onCreate binds the views and
 * keeps the activity in the static conn, which the listeners use for toasts and dialogs. onStart
 * attaches every listener and starts the Flurry session that onStop ends. A forgot-password button
 * calls a web-service class and shows the static finalstrresponse it reads afterwards.
 */
package com.garvivik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class RegLoginPage extends Activity{
	public static final String PREFS_NAME = "GOPLAY";
	EditText usernameregpage;
	 EditText pass;
	 EditText repass;
	 public static SharedPreferences settings;
	 
		static Context conn;
		public static ProgressDialog dialog1 ;
		static String loginusername="";
		static String loginpass="";
		Button homeupdate;
		Button forgotpassword;
		 /**
		  * Each flag makes the first touch on its field clear the preset text once; later touches
		  * keep what was typed.
		  */
		 public boolean isclick1 = false;
		 public boolean isclick2 = false;
		 public boolean isclick3 = false;
		 /**
		  * Static, so it keeps its value across instances; it starts as an empty string.
		  */
		 static String finalstrresponse="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature must come before setContentView, and setFeatureInt after it, for
		 // the custom title layout to apply.
		 requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	     setContentView(R.layout.regloginpage); 
	     getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.startmain);
	     conn=this;	
	     		FlurryAgent.onPageView();
	    
		homeupdate=(Button)findViewById(R.id.update);
		forgotpassword=(Button)findViewById(R.id.forgotpassord);
		usernameregpage=(EditText)findViewById(R.id.regeditboxname);
		pass=(EditText)findViewById(R.id.editbox1pass);
		repass=(EditText)findViewById(R.id.repass);
		TextView Singlespinner = (TextView)findViewById(R.id.singlespinner);
    	 Singlespinner.setText("GoPlay");
    	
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
		
				
				// Listeners are attached in onStart, so they are set again each time the activity
				// returns; returning false lets the EditText still handle the touch.
				usernameregpage.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(!isclick1){
							isclick1=true;
							usernameregpage.setText("");
						}
						return false;
					}
				});
				pass.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Switches to masked password input on every touch.
						pass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						if(!isclick2){
							isclick2=true;
							if(usernameregpage.getText().equals("")){
								usernameregpage.setText("Name");
							}
							
							pass.setText("");
						}
						return false;
					}
				});
				pass.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// On the keyboard's Next action the confirm field is emptied and focused;
						// returning true stops the default focus move.
						if(actionId == EditorInfo.IME_ACTION_NEXT){
		        			repass.setText("");
		        			repass.requestFocus();
		        			return true;
				}
				return false;
				}
				});
				repass.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						repass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
						if(!isclick3){
							isclick3=true;
							if(usernameregpage.getText().equals("")){
								usernameregpage.setText("Name");
							}
							repass.setText("");
						}
						return false;
					}
				});
				
			
				
				
				
				forgotpassword.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The button is disabled for the length of the handler and enabled again
						// at its end.
						forgotpassword.setClickable(false);
						
						// The handler then reads the static finalstrresponse; any value except
						// "false" is shown, including the initial empty string.
						new WebServiceForgotPassword(ViewPagerStyleHM.mobilenum);
						if(!finalstrresponse.equals("false")){
							new AlertDialog.Builder(conn)
				            .setMessage(finalstrresponse)
				            .setPositiveButton("OK", new DialogInterface.OnClickListener(){

								@Override
								public void onClick(
										DialogInterface dialog, int which) {
									usernameregpage.setText("");
									pass.setText("");
									repass.setText("");
								}
				            

				            })
				            .show();
						}
						
						forgotpassword.setClickable(true);
					}
				});
				
				
				
				
				homeupdate.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Checks run in order name, password, repeat, then equality, and the first
						// failing one picks the toast; a blank name with typed passwords shows
						// only "Blank UserName.".
						if(!usernameregpage.getText().toString().trim().equals("") && !usernameregpage.getText().toString().equals(null)){
							if(!pass.getText().toString().trim().equals("") && !pass.getText().toString().equals(null)){
								if(!repass.getText().toString().trim().equals("") && !repass.getText().toString().equals(null)){
									if(pass.getText().toString().equals(repass.getText().toString()))
									{
										
										 // Uses LayoutOneHM's static adapter, which must already
										 // exist, opening its database if closed.
										 if(!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()){
									        	LayoutOneHM.dbAdapter.openDataBase();
						        		 }
										 ContentValues ConfigValues=new ContentValues();
										 // Email is stored empty and Mobile comes from
										 // ViewPagerStyleHM.mobilenum; the password comes from the
										 // repeat field, equal to the first at this point.
										 ConfigValues.put("UserName", usernameregpage.getText().toString());
										 ConfigValues.put("Mobile",ViewPagerStyleHM.mobilenum);
										 ConfigValues.put("Email","");
										 ConfigValues.put("Password",repass.getText().toString());
										 LayoutOneHM.dbAdapter.insertRecordsInDB("EL_USER_TBL", null, ConfigValues);
										 
										 ViewPagerStyleHM.PassworLogin = repass.getText().toString();
										 ViewPagerStyleHM.UserNameLogin = usernameregpage.getText().toString();
										 ViewPagerStyleHM.MobileNum = ViewPagerStyleHM.mobilenum;
										 
										 
										 
										 if(!LayoutOneHM.dbAdapter.getReadableDatabase().isOpen()){
							        	LayoutOneHM.dbAdapter.openDataBase();
						        		 } 
											 Intent in=new Intent(conn, Facebookcustompage.class);
						        			 startActivity(in);
										
										
									}
										else if(pass.getText().toString().equals("password")){
											Toast.makeText(conn, "Please fill password.", Toast.LENGTH_SHORT).show();
										}
										else{
											Toast.makeText(conn, "Password not matched Try Again .", Toast.LENGTH_SHORT).show();
										}	
	        			}
								else{
									Toast.makeText(conn, "Blank Re-Password.", Toast.LENGTH_SHORT).show();
								}
							}
							else{
								Toast.makeText(conn, "Blank Password.", Toast.LENGTH_SHORT).show();
							}
							
						}else{
							Toast.makeText(conn, "Blank UserName.", Toast.LENGTH_SHORT).show();
						}
						 
						
					}
				});
				
		
			}
	/**
	 * Constructs a WebServiceLogin off the main thread and returns null; the UI callbacks do
	 * nothing.
	 */
	private class LongOperation extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {

			new WebServiceLogin();

			return null;
		}

		@Override
		protected void onPostExecute(String result) {

		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

}
