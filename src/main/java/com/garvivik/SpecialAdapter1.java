/*
 * Binds one row of the players still available in ViewSelectTeam, with an add button in Output
 * instead of a remove button. Tapping add copies the name into ViewPagerStyle1Activity.PlayerName
 * and appends it to the playing list until that list holds five. After that the screen switches to
 * reserve mode, and names go to the reserve list until it holds three. Each step refills
 * ViewSelectTeam's lists and updates its save, reserve and playing buttons. The flag lookup, type
 * icon and PlayerInfo arrow work as in SpecialAdapter.
 */
package com.garvivik;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialAdapter1 extends SimpleAdapter {

	Context con;

	public SpecialAdapter1(Context context, List<HashMap<String, String>> items,
			int resource, String[] from, int[] to) {
		super(context, items, resource, from, to);

		con = context;

	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View view = super.getView(position, convertView, parent);

		final TextView titleNameimage = ((TextView) view
				.findViewById(R.id.Output));

		final TextView titleName = ((TextView) view.findViewById(R.id.Output1));

		if (titleName.getText().toString()
				.contains("select from the list below")) {
			titleNameimage.setVisibility(View.GONE);

		} else {

			titleNameimage.setVisibility(View.VISIBLE);

			if (ViewSelectTeam.isteamselected) {

				// Adding is blocked while livematchcount is above zero for a chosen team, which is
				// shown by the dimmed displus image.
				if (ViewSelectTeam.livematchcount > 0) {
					titleNameimage.setEnabled(false);
					titleNameimage.setBackgroundResource(R.drawable.displus);

				} else {
					titleNameimage.setEnabled(true);
					titleNameimage.setBackgroundResource(R.drawable.plus);

				}

			}

			else {
				titleNameimage.setEnabled(true);
				titleNameimage.setBackgroundResource(R.drawable.plus);

			}

		}

		final TextView titleflag = ((TextView) view.findViewById(R.id.Output2));

		final TextView titletype = ((TextView) view.findViewById(R.id.Output3));

		TextView arrowclicked = ((TextView) view.findViewById(R.id.Output4));

		arrowclicked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// PlayerName is set before startActivity so that it is already in place when
				// PlayerInfo starts.
				ViewPagerStyle1Activity.PlayerName = titleName.getText()
						.toString();

				Intent in = new Intent(con, PlayerInfo.class);
				con.startActivity(in);
			}
		});
		titleNameimage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewPagerStyle1Activity.PlayerName = titleName.getText()
						.toString();

				if (!ViewSelectTeam.isreserveactive) {
					// Once five players are playing, a tap in playing mode changes nothing.
					if (ViewSelectTeam.selectedlistplaying.size() != 5) {
						// With four players the new name makes five and fills the playing side, so
						// the screen switches to reserve mode, clears mylist and PlayerName, and
						// fills the reserve choices; with zero to three players the name is simply
						// added.
						if (ViewSelectTeam.selectedlistplaying.size() > 3) {

							ViewSelectTeam.selectedlistplaying
									.add(ViewPagerStyle1Activity.PlayerName);

							ViewSelectTeam.fillOnAdding();
							ViewSelectTeam.fillSelectplaying();
							ViewSelectTeam.save.setEnabled(true);
							ViewSelectTeam.save
									.setBackgroundResource(R.drawable.blankbutton);

							ViewSelectTeam.isreserveactive = true;

							ViewSelectTeam.mylist = new ArrayList<>();
							ViewPagerStyle1Activity.PlayerName = "";

							ViewSelectTeam.fillSelectReserve();

							ViewSelectTeam.reserve.setEnabled(true);
							ViewSelectTeam.reserve
									.setBackgroundResource(R.drawable.blankbutton);

							ViewSelectTeam.playing
									.setBackgroundResource(R.drawable.disabled_blankbutton);

						} else {

							ViewSelectTeam.selectedlistplaying
									.add(ViewPagerStyle1Activity.PlayerName);
							ViewSelectTeam.save.setEnabled(true);
							ViewSelectTeam.save
									.setBackgroundResource(R.drawable.blankbutton);

							ViewSelectTeam.fillOnAdding();
							ViewSelectTeam.fillSelectplaying();

						}

					}

				} else {
					// With three or more reserves nothing is added, save is enabled and a toast
					// reports the list complete; with two reserves, a tap adds the third.
					if (ViewSelectTeam.selectedlistreserve.size() > 2) {

						ViewSelectTeam.save.setEnabled(true);
						ViewSelectTeam.save
								.setBackgroundResource(R.drawable.blankbutton);
						Toast.makeText(ViewSelectTeam.conn,
								"Reserve Players list Completed.",
								Toast.LENGTH_SHORT).show();

					} else {
						ViewSelectTeam.selectedlistreserve
								.add(ViewPagerStyle1Activity.PlayerName);
						ViewSelectTeam.fillReserveplaying();
						ViewSelectTeam.fillSelectReserve();
					}
					// In reserve mode the reserve button stays enabled and playing looks disabled,
					// whichever branch ran.
					ViewSelectTeam.reserve.setEnabled(true);
					ViewSelectTeam.reserve
							.setBackgroundResource(R.drawable.blankbutton);

					ViewSelectTeam.playing
							.setBackgroundResource(R.drawable.disabled_blankbutton);

				}

				// Reserve stays usable only while the playing list holds at least one name.
				if (ViewSelectTeam.selectedlistplaying.size() > 0) {
					ViewSelectTeam.reserve.setEnabled(true);

				} else {

					ViewSelectTeam.reserve.setEnabled(false);

				}

			}
		});

		// Sets the team flag from the assets as the background of the flag view

		if (!ViewSelectTeam.dbAdapter.getReadableDatabase().isOpen()) {
			ViewSelectTeam.dbAdapter.openDataBase();
		}

		// The flag lookup matches SpecialAdapter's: the escaped code is searched in TeamACode,
		// then in TeamBCode, and the found code plus ".png" names the asset.
		String query = "Select  TeamACode From EL_match_tbl Where TeamACode="
				+ DatabaseUtils.sqlEscapeString(titleflag.getText().toString());

		Cursor tempCursor = ViewSelectTeam.dbAdapter.selectRecordsFromDB(query,
				null);
		Bitmap image1 = null;
		if (tempCursor.getCount() > 0) {

			if (tempCursor.moveToNext()) {
				try {
					String image = tempCursor.getString(0) + ".png";
					image1 = getBitmap(image);

				} catch (IOException e) {
					e.printStackTrace();
				}
				BitmapDrawable bd = new BitmapDrawable(image1);
				titleflag.setBackgroundDrawable(bd);
				titleflag.setText(tempCursor.getString(0));
				// The text is cleared so that only the flag image is seen.
				titleflag.setText("");

			}

		}

		else {
			Cursor teamBCursor = ViewSelectTeam.dbAdapter.selectRecordsFromDB(
					"Select  TeamBCode From EL_match_tbl Where TeamBCode="
							+ DatabaseUtils.sqlEscapeString(titleflag.getText().toString()), null);

			if (teamBCursor.moveToNext()) {
				try {
					String image = teamBCursor.getString(0) + ".png";
					image1 = getBitmap(image);
				} catch (IOException e) {
					e.printStackTrace();
				}
				BitmapDrawable bd = new BitmapDrawable(image1);
				titleflag.setBackgroundDrawable(bd);
				titleflag.setText(teamBCursor.getString(0));

				titleflag.setText("");
			}

			teamBCursor.close();
		}
		tempCursor.close();

		// Sets the bat / ball icon for the player type

		if (titletype.getText().toString().equals("B")) {
			// B, O and A select the bat, ball and combined icons; any other letter keeps the
			// previous background.
			titletype.setBackgroundResource(R.drawable.bat);
		} else if (titletype.getText().toString().equals("O")) {
			titletype.setBackgroundResource(R.drawable.ball);
		} else if (titletype.getText().toString().equals("A")) {
			titletype.setBackgroundResource(R.drawable.batball);
		}

		titletype.setText("");
		titleflag.setText("");

		return view;
	}

	/**
	 * Reads a bitmap from the app assets and closes the stream.
	 */
	private Bitmap getBitmap(String name) throws IOException

	{
		// Reads from ViewSelectTeam.conn's assets; an IOException from open reaches getView, which
		// logs it and keeps a null bitmap.
		AssetManager asset = ViewSelectTeam.conn.getAssets();

		InputStream is = asset.open(name);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		return bitmap;
	}

}
