/*
 * Supplies rows for a Facebook contact list, built the same way as the phone list. Each row has a
 * name, a selection button, and a letter header when the first letter changes from the previous
 * row. Tapping the name or the button toggles the name in selMainBothContacts and
 * selMainSideBarFacebookCaontact on CreateNewLeague. It then sets a new
 * ImageAdapteraddinvitedFBfriend on the Facebook activity's invite grid. The button tag, "S" or
 * one containing "U", holds the row's state between taps.
 */
package com.garvivik;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapterfacebook extends BaseAdapter implements SectionIndexer {
    /**
     * Names in display order, stored by reference. Headers are correct only when names with the
     * same first letter are adjacent.
     */
    private ArrayList<String> stringArray;
    /**
     * Must be an Activity, since getView casts it to reach the layout inflater.
     */
    private Context context;

    public MyAdapterfacebook(Context _context, ArrayList<String> arr) {
        stringArray = arr;
        context = _context;
    }

    public int getCount() {
        return stringArray.size();
    }

    public Object getItem(int position) {
        return stringArray.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated each time, so the header container is empty before setSection
        // adds its letter.
        View view = ((Activity) context).getLayoutInflater().inflate(
                R.layout.listview_row, null);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.section);
        String label = stringArray.get(position);
        // charAt(0) requires every label, including the previous row's, to be non-empty.
        char firstChar = label.toUpperCase().charAt(0);
        // Example: for "bea", "Ben", "cal", row 0 shows B, row 1 hides its header ('B' equals
        // 'B'), and row 2 shows C.
        if (position == 0) {
            setSection(header, label);
        } else {
            String preLabel = stringArray.get(position - 1);
            char preFirstChar = preLabel.toUpperCase().charAt(0);
            if (firstChar != preFirstChar) {
                setSection(header, label);
            } else {
                header.setVisibility(View.GONE);
            }
        }
        final TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(label);
        final Button textmultiview = (Button) view.findViewById(R.id.multicheckbox);
        // A name already in the Facebook selection starts with the selected background and tag
        // "S". Otherwise the button keeps what the layout set.
        if (CreateNewLeague.selMainSideBarFacebookCaontact
                .contains(label)) {

            textmultiview.setBackgroundResource(R.drawable.multicheckbox);
            textmultiview.setTag("S");

        }
        // The name and the button share one toggle, so either tap has the same effect.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tag containing "U" adds the name to both collections and marks the button
                // selected. Any other tag removes the name from both.
                if (textmultiview.getTag().toString().contains("U")) {
                    textmultiview.setTag("S");
                    CreateNewLeague.selMainBothContacts
                            .add(textView.getText().toString());
                    CreateNewLeague.selMainSideBarFacebookCaontact
                            .add(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multicheckbox);
                    // The invite grid gets a new adapter after each change so it is rebuilt.
                    MainSideBarFacebookCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedFBfriend(
                                    MainSideBarFacebookCaontactActivity.con));
                } else {

                    textmultiview.setTag("U");
                    CreateNewLeague.selMainBothContacts
                            .remove(textView.getText().toString());
                    CreateNewLeague.selMainSideBarFacebookCaontact
                            .remove(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multiuncheckbox);
                    MainSideBarFacebookCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedFBfriend(
                                    MainSideBarFacebookCaontactActivity.con));
                }
            }
        });

        textmultiview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textmultiview.getTag().toString().contains("U")) {
                    textmultiview.setTag("S");
                    CreateNewLeague.selMainBothContacts
                            .add(textView.getText().toString());
                    CreateNewLeague.selMainSideBarFacebookCaontact
                            .add(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multicheckbox);
                    MainSideBarFacebookCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedFBfriend(
                                    MainSideBarFacebookCaontactActivity.con));
                } else {

                    textmultiview.setTag("U");
                    CreateNewLeague.selMainBothContacts
                            .remove(textView.getText().toString());
                    CreateNewLeague.selMainSideBarFacebookCaontact
                            .remove(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multiuncheckbox);
                    MainSideBarFacebookCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedFBfriend(
                                    MainSideBarFacebookCaontactActivity.con));
                }

            }
        });
        return view;
    }

    /**
     * Colours the header and adds one TextView holding the label's first letter in upper case.
     */
    private void setSection(LinearLayout header, String label) {
        TextView text = new TextView(context);
        header.setBackgroundColor(0xffaabbcc);
        text.setTextColor(Color.WHITE);
        text.setText(label.substring(0, 1).toUpperCase());
        text.setTextSize(18);
        text.setPadding(5, 0, 0, 0);
        text.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(text);
    }

    public int getPositionForSection(int section) {
        // '#' gives position 0. Any other value gives the first row whose upper-cased first char
        // matches, e.g. 'C' gives 2 above, or -1 when no name starts with it.
        if (section != '#') {
            for (int i = 0; i < stringArray.size(); i++) {
                String l = stringArray.get(i);
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;

                }
            }
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Every position reports section 0, and getSections returns null, so no section list is
     * offered.
     */
    public int getSectionForPosition(int arg0) {
        return 0;
    }

    public Object[] getSections() {
        return null;
    }
}
