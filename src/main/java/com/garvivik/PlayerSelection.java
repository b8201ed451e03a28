/*
 * Shows a player card in a full-screen WebView whose HTML is built in code. The extras count, name
 * and cat pick the flag, the player image from external storage and the category icon; the stats
 * are fixed text. Relative images and CSS load from app assets through the base URL. The page's
 * CLOSE button calls back through a JavaScript bridge named Android, which deletes the player
 * image file and finishes the activity. The back key is consumed, so that button is the way out.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;

public class PlayerSelection extends Activity{

	ImageView iv;
	WebView webview;
	Context con;
	Button btn_add;
	Button btn_cancle;

	File sd;
	String  id=null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The WebView is created before super.onCreate and is shown only once onStart sets it as
		// the content view.
		webview = new WebView(this);	con=this;
		FlurryAgent.onPageView();
		super.onCreate(savedInstanceState);
	}

	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(PlayerSelection.this);
	}

	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(PlayerSelection.this, "YOUR_FLURRY_API_KEY");

		// Requires extras named count, name and cat; a missing string throws when it is lowercased
		// or compared.
		Bundle b = getIntent().getExtras(); 
		String count=b.getString("count");
		// Lowercases the value, so "India" becomes "india" and maps to india.png. Any value other
		// than southafrica or india gets pakistan.png, while the display text keeps the lowercased
		// name.
		count=count.toLowerCase();
		String country=count;
		if(count.equalsIgnoreCase("southafrica")){
			count="southafrica.png";
		}else if(count.equalsIgnoreCase("india")){
			count="india.png";
		}else{
			count="pakistan.png";
		}
		id=b.getString("name");
		String cat=b.getString("cat");
		String catimage;
		// Exact, case-sensitive match: "Bowler" gives ball.png, "Batsmen" gives bat.png, and
		// anything else gives gloves.png.
		if(cat.equals("Bowler") ){
			catimage="ball.png";
		}else if(cat.equals("Batsmen")){
			catimage="bat.png";
		}else{
			catimage="gloves.png";
		}
		// The image file name is the name extra plus .png, so "abc" becomes abc.png under external
		// storage.
		id=id+".png";


		String c="Yuvraj Singh";

		sd = Environment.getExternalStorageDirectory();	
		webview.getSettings().setJavaScriptEnabled(true);

		// Exposes JavaScriptInterface to page scripts as the global Android, which
		// showAndroidToast and showAndroidToast1 call.
		webview.addJavascriptInterface(new JavaScriptInterface(con), "Android");


		String headTag="<!DOCTYPE html PUBLIC -//W3C//DTD XHTML 1.0 Transitional//EN http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd><html xmlns=http://www.w3.org/1999/xhtml>";
		headTag += "<head><meta http-equiv=Content-Type content=text/html; charset=utf-8 />";
		headTag += "<title>Untitled Document</title><link rel=stylesheet href='CSS/style.css'></head>";
		headTag += "<body tracingsrc=../PlayerDetail.jpg tracingopacity=100 style=margin:0; background-color: #000;>";
		headTag += "<div class=MainContainer><script type=text/javascript>  function showAndroidToast(){  ";
		headTag += "Android.showToast(); }</script><script type=text/javascript>  function showAndroidToast1(){  ";
		headTag += "Android.showToast1(); }</script><div class=headingTitle>" + c.toUpperCase()+ "</div>";
		headTag += "<div class=Menu><span style=color:#09F>STATS</span> <span>  &nbsp;MATCHES</span>";
		headTag += "</div><div><table width=100% border=0 cellspacing=0 cellpadding=0>";
		// The player image uses an absolute path under external storage, while the other images
		// resolve against the asset base URL.
		headTag += "<tr><td width=51% align=center><img src='"+ sd  +  "/"+ TextUtils.htmlEncode(this.id) +"' width=80 height=100 alt=Yuvraj Singh /></td>";
		headTag += "<td width=49%><table width=119 border=0 style=color:#FFF; font-family:Arial, Helvetica, sans-serif; font-size:12px; font-weight:bold>";
		headTag += "<tr><td valign=top><img src="+ catimage +" width=22 height=20 alt=Bat /></td><td valign=top>"+TextUtils.htmlEncode(cat)+"</td></tr>";
		headTag += "<tr><td><img src="+count+" width=20 height=17 alt=Flag /></td><td>"+TextUtils.htmlEncode(country)+"</td></tr>";
		// The money and stats cells below are fixed text and are not drawn from any extra.
		headTag += "<tr><td><img src=coins.png width=23 height=20 alt=Coin /></td><td>$100</td></tr>";
		headTag += "<tr><td><img src=dollar.png width=23 height=20 alt=DollarUS /></td><td>175 xp (all)</td></tr></table></td></tr>";
		headTag += "<tr><td colspan=2 align=center><strong style=color:#68aade; font-family:Arial, Helvetica, sans-serif; font-size:10px>(IPL, domestic and international)</strong></td></tr>";
		headTag += "<tr><td colspan=2 align=center valign=middle><table width=96% border=0 cellspacing=2 cellpadding=0 class=text>";
		headTag += "<tr><td align=center bgcolor=#4B9FDB>Mat</td><td align=center bgcolor=#4B9FDB>Inns</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>NO</td><td align=center bgcolor=#4B9FDB>Runs</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>HS</td></tr><tr><td align=center>99</td><td align=center>98</td>";
		headTag += "<td align=center>5</td><td align=center>2796</td><td align=center>175</td></tr><tr>";
		headTag += "<td bgcolor=#4B9FDB>Ave</td><td bgcolor=#4B9FDB>SR</td><td bgcolor=#4B9FDB>100s</td>";
		headTag += "<td bgcolor=#4B9FDB>50s</td><td bgcolor=#4B9FDB>4s</td></tr><tr><td align=center>30.1</td>";
		headTag += "<td align=center>151.6</td><td align=center>2</td><td align=center>18</td><td align=center>327</td></tr>";
		headTag += "<tr><td align=center bgcolor=#4B9FDB>6s</td><td align=center bgcolor=#4B9FDB>B Balls</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>B Runs</td><td align=center bgcolor=#4B9FDB>Wkts</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>B Ave</td></tr><tr><td align=center>109</td>";
		headTag += "<td align=center>340</td><td align=center>469</td><td align=center>22</td><td align=center>21.3</td></tr>";
		headTag += "<tr><td align=center bgcolor=#4B9FDB>Econ</td><td align=center bgcolor=#4B9FDB>B SR</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>BBI</td><td align=center bgcolor=#4B9FDB>Ct</td>";
		headTag += "<td align=center bgcolor=#4B9FDB>St</td></tr><tr><td align=center>8.3</td><td align=center>15.5</td>";
		headTag += "<td align=center>3/14</td><td align=center>26</td><td align=center>0</td></tr></table></td></tr><tr><td>&nbsp;</td>";
		headTag += "</tr><tr><td align=center><input type=button   onclick=showAndroidToast() class=button value='CLOSE'></td>";
		headTag += "<td align=center></td></tr></table></div></div></body></html>";

		webview.loadDataWithBaseURL("file:///android_asset/", headTag.toString(), "text/html", "UTF-8", "");
		// Built in onStart, so the page is rebuilt and reloaded each time the activity starts
		// again.
		setContentView(webview);

	}

	/**
	 * Returns the image file only when its canonical path lies inside the external storage
	 * directory. An id such as "../x.png" resolves outside it and gives null, as does any
	 * IOException.
	 */
	private File playerImageFile() {
		File file = new File(sd, id);
		try {
			String base = sd.getCanonicalPath();
			String path = file.getCanonicalPath();
			// Appending the separator makes "/sdcard2/a.png" fail against base "/sdcard", although
			// it would pass a plain prefix test.
			if (path.startsWith(base + File.separator)) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public class JavaScriptInterface {
		Context mContext;
		JavaScriptInterface(Context c) {
			mContext = c;
		}
		/**
		 * Called by the CLOSE button: deletes the image if it is present, then closes the screen.
		 */
		@JavascriptInterface
		public void showToast() {
			File file = playerImageFile();
			if (file != null && file.exists())
			{
				file.delete();	
			} 
			finish();

		}
		/**
		 * Deletes the image without closing the screen; the page declares showAndroidToast1, but
		 * no element in it calls that function.
		 */
		@JavascriptInterface
		public void showToast1(){
			File file = playerImageFile();
			if (file != null && file.exists())
			{
				file.delete();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Swallows the first back-key event, so pressing back does nothing. Repeated events from a
		// held key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
