/*
 * Supplies rows for a phone contact list. Each row shows a name, a selection button, and a letter
 * header when the name's first letter differs from the previous row's. Tapping the name or the
 * button toggles the name in two static selection collections on CreateNewLeague. It then sets a
 * new adapter on the invite grid of MainSideBarPhoneCaontactActivity so that grid is rebuilt. The
 * button's tag, "S" or one containing "U", carries the row's state from one tap to the next.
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

public class MyAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Backing list of names, stored by reference. Letter headers group correctly only when names
     * sharing a first letter sit next to each other, because each row is compared only with the
     * row before it.
     */
    private ArrayList<String> stringArray;
    /**
     * Cast to Activity in getView to reach its layout inflater, so the context passed in must be
     * an Activity.
     */
    private Context context;

    public MyAdapter(Context _context, ArrayList<String> arr) {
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
        // A new row is inflated on every call and convertView is not reused. The header container
        // therefore starts empty, and setSection adds at most one letter to it.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.listview_row, null);
        LinearLayout header = (LinearLayout) view.findViewById(R.id.section);
        String label = stringArray.get(position);
        // Labels must be non-empty, since charAt(0) is read here and again for the previous row.
        char firstChar = label.toUpperCase().charAt(0);
        // Example: for "alice", "Adam", "bob", row 0 gets header A, row 1 hides its header because
        // 'A' equals 'A', and row 2 gets header B.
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
        // Names already in the phone selection start with the selected background and tag "S";
        // otherwise the button keeps the tag and background the layout gave it.
        if (CreateNewLeague.selMainSideBarPhoneCaontact
                .contains(label)) {
            textmultiview.setBackgroundResource(R.drawable.multicheckbox);
            textmultiview.setTag("S");
        }
        // This listener and the button's listener below run the same toggle, so tapping the name
        // acts exactly like tapping the button.
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tag containing "U" means unselected, so the name is added to both shared
                // collections. Any other tag removes the name from both.
                if (textmultiview.getTag().toString().contains("U")) {
                    textmultiview.setTag("S");
                    CreateNewLeague.selMainBothContacts
                            .add(textView.getText().toString());
                    CreateNewLeague.selMainSideBarPhoneCaontact.add(textView
                            .getText().toString());
                    textmultiview.setBackgroundResource(R.drawable.multicheckbox);
                    // A new adapter is set on the invite grid after each change, so the grid is
                    // rebuilt with the updated selection.
                    MainSideBarPhoneCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedfriend(
                                    MainSideBarPhoneCaontactActivity.con));
                } else {
                    textmultiview.setTag("U");
                    CreateNewLeague.selMainBothContacts
                            .remove(textView.getText().toString());
                    CreateNewLeague.selMainSideBarPhoneCaontact
                            .remove(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multiuncheckbox);
                    MainSideBarPhoneCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedfriend(
                                    MainSideBarPhoneCaontactActivity.con));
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
                    CreateNewLeague.selMainSideBarPhoneCaontact.add(textView
                            .getText().toString());
                    textmultiview.setBackgroundResource(R.drawable.multicheckbox);
                    MainSideBarPhoneCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedfriend(
                                    MainSideBarPhoneCaontactActivity.con));
                } else {
                    textmultiview.setTag("U");
                    CreateNewLeague.selMainBothContacts
                            .remove(textView.getText().toString());
                    CreateNewLeague.selMainSideBarPhoneCaontact
                            .remove(textView.getText().toString());
                    textmultiview
                            .setBackgroundResource(R.drawable.multiuncheckbox);
                    MainSideBarPhoneCaontactActivity.addinvitegrid
                            .setAdapter(new ImageAdapteraddinvitedfriend(
                                    MainSideBarPhoneCaontactActivity.con));
                }

            }
        });
        return view;
    }

    /**
     * Colours the header and adds a TextView showing the label's first letter in upper case.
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

    @Override
    public int getPositionForSection(int section) {
        // The section is compared with chars as an int. '#' maps to position 0. Any other value
        // returns the first row whose upper-cased first char equals it, e.g. 'B' gives 2 for the
        // example list. A letter no name starts with gives -1.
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

    @Override
    public int getSectionForPosition(int arg0) {
        // Sections are not modelled: every position reports section 0, and getSections returns
        // null.
        return 0;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
