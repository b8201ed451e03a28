/*
 * Binds each player row through SimpleAdapter, then adds tap handlers and turns two code cells
 * into images. Tapping the Output or Output1 cell offers a confirmation dialog only while
 * FinalSwapPlayersNewScreen.oldplayername is empty, and OK writes the row's name there. Tapping
 * Output4 passes the name to PlayerInfo through the static ViewPagerStyle1Activity.PlayerName. The
 * Output2 text is looked up as a team code in EL_match_tbl and shown as an asset image, and
 * Output3's letter picks an icon. Every row depends on the static dbAdapter, conn, save and
 * oldplayername in FinalSwapPlayersNewScreen being set before the list is drawn.
 */
package com.garvivik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class SpecialAdapterSwap extends SimpleAdapter{

	/**
	 * Context given to the constructor, used to build the dialogs and to start PlayerInfo from row
	 * taps.
	 */
	Context con;
	public SpecialAdapterSwap(Context conte, List<HashMap<String, String>> list,
			int resource, String[] from, int[] to) {
		super(conte, list, resource, from, to);
		con=conte;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getting view from normal adapter without any modifications
		View view = super.getView(position, convertView, parent);
		// These are final so the listeners can read them; names are read with getText at tap time,
		// so a tap uses whatever the row shows at that moment.
		final TextView titlead = (TextView) view.findViewById(R.id.Output);
		final TextView titleName = (TextView) view.findViewById(R.id.Output1);
		final TextView titleflag = (TextView) view.findViewById(R.id.Output2);
		final TextView titletype = (TextView) view.findViewById(R.id.Output3);
		final TextView arrowclicked=(TextView) view.findViewById(R.id.Output4);
		titlead.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Once OK has filled oldplayername, the field is no longer empty and later taps on
				// this cell do nothing.
				if(FinalSwapPlayersNewScreen.oldplayername.getText().toString().equals(""))
				{
					new AlertDialog.Builder(con)
					.setMessage("Are you sure to swap the player "+LayoutTwo.rowname1+" with "+titleName.getText().toString())
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) 
						{
							// On this path the save background changes only after OK; the name
							// cell changes it before any dialog.
							FinalSwapPlayersNewScreen.save.setBackgroundResource(R.drawable.blankbutton);
							FinalSwapPlayersNewScreen.oldplayername.setText(titleName.getText().toString());
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialogInterface, int which) 
						{
							
						}
					}).show();
				}
			}
		});
		titleName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping the name sets playerPicked and the save background even when the dialog is
				// not shown, unlike tapping the Output cell.
				FinalSwapPlayersNewScreen.playerPicked=1;
				FinalSwapPlayersNewScreen.save.setBackgroundResource(R.drawable.blankbutton);
				if(FinalSwapPlayersNewScreen.oldplayername.getText().toString().equals(""))
				{
					
					new AlertDialog.Builder(con)
					.setMessage("Are you sure to swap the player "+LayoutTwo.rowname1+" with "+titleName.getText().toString())
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialogInterface, int which) 
						{
							FinalSwapPlayersNewScreen.oldplayername.setText(titleName.getText().toString());
						}
					})
					.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialogInterface, int which) 
						{
							
						}
					}).show();
				}
			}
		});
		arrowclicked.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// PlayerInfo gets the player only through this static field, so it has to be set
				// before startActivity.
				ViewPagerStyle1Activity.PlayerName=titleName.getText().toString();
				Intent in=new Intent(con,PlayerInfo.class);
				con.startActivity(in);
			}
		});
		
		// The database is reopened if closed, because the two lookups below run on every getView
		// call.
		if(!FinalSwapPlayersNewScreen.dbAdapter.getReadableDatabase().isOpen()){
				FinalSwapPlayersNewScreen.dbAdapter.openDataBase();
			}
		// Output2 text is first matched against TeamACode; only when that finds no row does the
		// else branch retry against TeamBCode.
		Cursor cursor=FinalSwapPlayersNewScreen.dbAdapter.selectRecordsFromDB("Select  "+"TeamACode"+ " From "+"EL_match_tbl"+" Where "+"TeamACode"+
				"=?", new String[]{titleflag.getText().toString()});
		Bitmap bitmap = null;
		String  fname = "";
		
		if(cursor.getCount()>0)
		{
			if(cursor.moveToNext()){
				try {
					// The asset name is the stored code plus ".png"; for example, code ABC loads
					// ABC.png from assets.
					fname=cursor.getString(0)+".png";
					
					bitmap=getBitmap(fname);
					
				} catch (IOException e) {
					// If the asset cannot be opened, bitmap stays null and the code continues with
					// it.
					e.printStackTrace();
				}
				
				BitmapDrawable bd= new BitmapDrawable(bitmap);
				titleflag.setBackgroundDrawable(bd);
				// Clearing the text leaves only the flag image in the cell.
				titleflag.setText("");
			
			}
		}
		else
		{
			Cursor cursor1=FinalSwapPlayersNewScreen.dbAdapter.selectRecordsFromDB("Select  "+"TeamBCode"+ " From "+"EL_match_tbl"+" Where "+"TeamBCode"+
					"=?", new String[]{titleflag.getText().toString()});
			if(cursor1.moveToNext()){
				try {
					fname=cursor1.getString(0)+".png";
					
					bitmap=getBitmap(fname);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				BitmapDrawable bd= new BitmapDrawable(bitmap);
				titleflag.setBackgroundDrawable(bd);
				titleflag.setText("");
			
			}
			// This second cursor is closed here; the first one is closed after both branches.
			cursor1.close();
		}
		
		cursor.close();
		
		
		// B gives the bat icon, O the ball icon and A the batball icon; any other letter keeps the
		// current background, and the text is cleared in every case.
		if(titletype.getText().toString().equals("B"))
		{
			titletype.setBackgroundResource(R.drawable.bat);
		}
		else if(titletype.getText().toString().equals("O"))
		{
			titletype.setBackgroundResource(R.drawable.ball);
		}
		else if(titletype.getText().toString().equals("A"))
		{
			titletype.setBackgroundResource(R.drawable.batball);
		}
		titletype.setText("");
		// The code text is cleared again so it is hidden even when neither query found a match.
		titleflag.setText("");
		
		return view;
	}
	
	/**
	 * Opens the named asset through FinalSwapPlayersNewScreen.conn, decodes it and closes the
	 * stream; throws IOException when the asset is missing.
	 */
	private Bitmap getBitmap(String modifiedpic) throws IOException
	{
		AssetManager assetManager = FinalSwapPlayersNewScreen.conn.getAssets();
		InputStream istr = assetManager.open(modifiedpic);
		// decodeStream returns null for data it cannot decode.
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		istr.close();
		return bitmap;
	}

}
