/*
 * Binds match rows and makes each Output2 button open that match's team screen, with the
 * destination chosen from purchase state in the SGoPlay preferences. The button's label picks its
 * background, and its tag holds the row's hidden match text, which is split when tapped. A tap
 * disables the button and shows a progress dialog. A background thread then records the label,
 * date and title in Layoutthree statics and starts either ViewSelectTeam or
 * UpcomingMatchInappBilling. The static UnLockallfeatureofmatchflag tells
 * UpcomingMatchInappBilling whether the trial branch was taken.
 */
package com.garvivik;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class SpecialAdapterlayoutthree extends SimpleAdapter{

	Context con;
	/**
	 * Read in UpcomingMatchInappBilling.onCreate to disable its trial button; set true only on the
	 * branch reached after the trial was chosen.
	 */
	static boolean UnLockallfeatureofmatchflag=false;
	SharedPreferences settings;
	public SpecialAdapterlayoutthree(Context conte, List<HashMap<String, String>> list,
			int resource, String[] from, int[] to, final String payStatus) {
		super(conte, list, resource, from, to);
		con=conte;
		
		// Preferences are read again on each tap, so a status saved by the billing screens applies
		// without rebuilding the adapter.
		settings = con.getSharedPreferences("SGoPlay", Context.MODE_PRIVATE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getting view from normal adapter without any modifications
		View view = super.getView(position, convertView, parent);
		final Button titleflag = (Button) view.findViewById(R.id.Output2);
		// Only the exact label " View Team", including the leading space, gets the viewteam
		// background; any other label gets selectteam.
		if(titleflag.getText().toString().equals(" View Team")){
					titleflag.setBackgroundResource(R.drawable.viewteam);
		}else{
			titleflag.setBackgroundResource(R.drawable.selectteam);
		}
			final TextView hidmatchid=(TextView)view.findViewById(R.id.hidmatchid);
			
			// tag holds "date:matchId:title"
			titleflag.setTag(hidmatchid.getText().toString());
			
			titleflag.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(final View arg0) {
					final TextView titleflag=(TextView) arg0;
					// Clicks stay off until a dismiss below re-enables them, so repeated taps
					// cannot start more threads while one runs.
					titleflag.setClickable(false);
					final ProgressDialog dialog=new ProgressDialog(ViewPagerStyle1Activity.con);
					dialog.setMessage("Wait...");
					dialog.show();
					Thread background11 = new Thread(new Runnable() {
					    
					     public void run() {					
					            	final TextView	title=(TextView) arg0;
									
					            	Layoutthree.local=title.getText().toString();
									
									// The tag must split on colons into at least three parts, with
									// a numeric second part; for example, "d:42:AvB" gives
									// localdate "d", TMatchId 42 and localVS "AvB".
									String[] splitfirstscreen=arg0.getTag().toString().split(":");
									Layoutthree.localdate=splitfirstscreen[0].toString();
									
									Layoutthree.localVS=splitfirstscreen[2].toString();
									
									// PayStatus Y opens the team screen directly; otherwise,
									// TryPayStatus N means the trial has not been chosen and
									// billing opens with the trial allowed; any other value falls
									// to the check against other matches.
									if(settings.getString("PayStatus", "N").equals("Y"))
					            	{
									
									Intent in=new Intent(con,ViewSelectTeam.class);
									
									Bundle mBun=new Bundle();
									mBun.putInt("TMatchId", Integer.parseInt(splitfirstscreen[1].toString()));
									in.putExtras(mBun);
									if (dialog != null) {
							            dialog.dismiss();
							            
							            titleflag.setClickable(true);
							        }
									ViewPagerStyle1Activity.con.startActivity(in);
					            	}
					            	else if(settings.getString("TryPayStatus", "N").equals("N"))
					            	{
					            		UnLockallfeatureofmatchflag=false;
					            		Intent in=new Intent(con,UpcomingMatchInappBilling.class);
					            		if (dialog != null) {
							            dialog.dismiss();
							            
							            titleflag.setClickable(true);
							        }
					            		ViewPagerStyle1Activity.con.startActivity(in);
					            	}
					            	else
					            	{
					            		UnLockallfeatureofmatchflag=true;
					            		// Any saved league-player row for a match other than this
					            		// id sends the user to billing with this match id; with no
					            		// such row, ViewSelectTeam opens for this match.
					            		Cursor cursorr1=Layoutthree.dbAdapter.selectRecordsFromDB("SELECT  ID from EL_USER_LEAGUE_PLAYER_TBL where Matchid!='"+Integer.parseInt(splitfirstscreen[1].toString())+"'", null);
					            		if(cursorr1.getCount()>0)
					            		{
					            			Intent in=new Intent(con,UpcomingMatchInappBilling.class);
					            			
											Bundle mBun=new Bundle();
											mBun.putInt("TMatchId", Integer.parseInt(splitfirstscreen[1].toString()));
											in.putExtras(mBun);
											if (dialog != null) {
									            dialog.dismiss();
									            
									            titleflag.setClickable(true);
									        }
											ViewPagerStyle1Activity.con.startActivity(in);
											
											if(cursorr1.moveToNext())
											{
												
											}
					            		}
					            		else
					            		{
					            			
											Intent in=new Intent(con,ViewSelectTeam.class);
											
											Bundle mBun=new Bundle();
											mBun.putInt("TMatchId", Integer.parseInt(splitfirstscreen[1].toString()));
											in.putExtras(mBun);
											if (dialog != null) {
									            dialog.dismiss();
									            
									            titleflag.setClickable(true);
									            ViewPagerStyle1Activity.con.startActivity(in);
									        }
											
					            		}
					            		cursorr1.close();
									
					            	}
					            	// This dismiss runs after every branch, so the button becomes
					            	// clickable again whichever screen was started.
					            	if (dialog != null) {
							            dialog.dismiss();
							            
							            titleflag.setClickable(true);
							        }
					     
					    }
					});

					background11.start();
				}
			});
			
			
			// At bind time Layoutthree.local holds the label of the last bound row; a tap
			// overwrites it with the tapped button's label.
			Layoutthree.local=titleflag.getText().toString();
		
				
				return view;
		
	}
	

}
