/*
 * Binds one row of the chosen-players list in ViewSelectTeam and wires its buttons. Output is a
 * remove button, Output1 the name, and Output2 a team code turned into a flag from the assets.
 * Output3 is a type letter turned into an icon, and Output4 an arrow that opens PlayerInfo. Both
 * handlers first copy the row's name into the static ViewPagerStyle1Activity.PlayerName. Removal
 * asks for confirmation, deletes the name from the reserve or playing list, refills
 * ViewSelectTeam's lists and flips its reserve and playing buttons.
 */
package com.garvivik;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class SpecialAdapter extends SimpleAdapter {

	Context con;

	public SpecialAdapter(Context context, List<HashMap<String, String>> items,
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

		// The placeholder row carries no player, so its remove button is hidden; the else branch
		// makes the button visible again on reused rows.
		if (titleName.getText().toString().contains("select from the list below")) {
			
			titleNameimage.setVisibility(View.GONE);
			
		} else {

			titleNameimage.setVisibility(View.VISIBLE);

			if (ViewSelectTeam.isteamselected) {

				// With a team chosen and livematchcount above zero, removal is switched off and
				// the dimmed disminus image is shown.
				if (ViewSelectTeam.livematchcount > 0) {

					titleNameimage.setEnabled(false);
					titleNameimage.setBackgroundResource(R.drawable.disminus);

				} else {
					titleNameimage.setEnabled(true);
					titleNameimage.setBackgroundResource(R.drawable.minus);

				}

			} else {
				titleNameimage.setEnabled(true);
				titleNameimage.setBackgroundResource(R.drawable.minus);

			}

		}

		final TextView titleflag = ((TextView) view.findViewById(R.id.Output2));

		final TextView titletype = ((TextView) view.findViewById(R.id.Output3));

		TextView arrowclicked = ((TextView) view.findViewById(R.id.Output4));

		titleflag.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		titletype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		arrowclicked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The name is passed on through the static field, so it must be set before
				// startActivity; the dialog callback below reads the same field.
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

				// The dialog is built on ViewSelectTeam.conn rather than con; the lists change
				// only when OK is pressed, and Cancel does nothing.
				new AlertDialog.Builder(ViewSelectTeam.conn)
						.setMessage("Are you sure you want to Delete?")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// In reserve mode, drop is set and both reserve lists are
										// refilled even when the name was not in the list; in
										// playing mode this happens only after an actual removal.
										if (ViewSelectTeam.isreserveactive) {

											if (ViewSelectTeam.selectedlistreserve
													.contains(ViewPagerStyle1Activity.PlayerName
															.toString()))
											{
												ViewSelectTeam.selectedlistreserve
														.removeElement(ViewPagerStyle1Activity.PlayerName
																.toString());

											}

											ViewSelectTeam.drop = true;
											ViewSelectTeam
													.fillSelectReserve();
											ViewSelectTeam
													.fillReserveplaying();

										} else {

											if (ViewSelectTeam.selectedlistplaying
													.contains(ViewPagerStyle1Activity.PlayerName))
											{
												ViewSelectTeam.selectedlistplaying
														.removeElement(ViewPagerStyle1Activity.PlayerName
																.toString());
												ViewSelectTeam.drop = true;
												ViewSelectTeam.fillOnAdding();
												ViewSelectTeam
														.fillSelectplaying();

											}

										}

										// While any playing player remains, reserve is enabled
										// with the normal image and playing looks disabled; an
										// empty playing list reverses both.
										if (ViewSelectTeam.selectedlistplaying
												.size() > 0) {
											ViewSelectTeam.reserve
													.setEnabled(true);
											ViewSelectTeam.reserve
													.setBackgroundResource(R.drawable.blankbutton);

											ViewSelectTeam.playing
													.setBackgroundResource(R.drawable.disabled_blankbutton);

										} else {

											ViewSelectTeam.reserve
													.setEnabled(false);
											ViewSelectTeam.reserve
													.setBackgroundResource(R.drawable.disabled_blankbutton);

											ViewSelectTeam.playing
													.setBackgroundResource(R.drawable.blankbutton);

										}

									}
								})
						.setNegativeButton("Cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

									}
								}).show();

			}
		});

		// Sets the team flag from the assets as the background of the flag view

		if (!ViewSelectTeam.dbAdapter.getReadableDatabase().isOpen()) {
			ViewSelectTeam.dbAdapter.openDataBase();
		}

		// sqlEscapeString wraps the code in single quotes and doubles any quote inside it, so the
		// code XYZ gives "... Where TeamACode='XYZ'".
		String query = "Select  TeamACode From EL_match_tbl Where TeamACode="
				+ DatabaseUtils.sqlEscapeString(titleflag.getText().toString());

		Cursor tempCursor = ViewSelectTeam.dbAdapter.selectRecordsFromDB(query,
				null);
		Bitmap image1 = null;
		// The query returns the code itself, so a team A match names the asset, such as XYZ.png;
		// with no team A row, the TeamBCode column is searched instead.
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
				// The code is written and at once replaced by an empty string, so only the flag
				// image shows.
				titleflag.setText(tempCursor.getString(0));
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
			// B selects the bat image, O the ball and A the combined one; any other letter leaves
			// the background as it was, which on a reused row can be an earlier icon.
			titletype.setBackgroundResource(R.drawable.bat);
		} else if (titletype.getText().toString().equals("O")) {
			titletype.setBackgroundResource(R.drawable.ball);
		} else if (titletype.getText().toString().equals("A")) {
			titletype.setBackgroundResource(R.drawable.batball);
		}

		// Both codes are cleared so that only the icons remain visible.
		titletype.setText("");
		titleflag.setText("");

		return view;
	}

	/**
	 * Reads a bitmap from the app assets and closes the stream.
	 */
	private Bitmap getBitmap(String name) throws IOException

	{
		// Assets are opened through ViewSelectTeam.conn, not con; a missing file makes open throw
		// IOException, which getView catches and logs.
		AssetManager asset = ViewSelectTeam.conn.getAssets();

		InputStream is = asset.open(name);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		return bitmap;
	}
}
