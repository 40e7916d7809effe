/*
 * Adapter for a spinner whose first list entry acts as a header. Position 0 is disabled and drawn
 * in the drop-down as a centred white label on the border colour, while later entries are inflated
 * from a row layout. Each item is shown by the toString value of its entry in a raw ArrayList.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;


import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    Context thisContext;
    ArrayList thisArrayList;
    /**
     * selectedPosition is set to the index of each drop-down row as that row is built.
     */
    int selectedPosition = -1, textPixelValue = 15;

    public SpinnerAdapter(Context con, ArrayList al) {
        thisContext = con;
        thisArrayList = al;
    }

    public int getCount() {
        return thisArrayList.size();
    }

    public Object getItem(int i) {
        return thisArrayList.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * The collapsed view is a new TextView on every call and the recycled view is ignored. A
     * failure reading the item is logged and leaves the text empty.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        TextView tview = new TextView(thisContext);
        tview.setTextAppearance(thisContext, R.style.Textview_Regular);
        ApplicaitonClass.crashlyticsLog("SpinnerAdapter", "getView", "");
        try {
            String textValue = thisArrayList.get(i).toString();
            tview.setText(textValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return tview;
    }

    /**
     * Disabling position 0 keeps the header row from being chosen.
     */
    public boolean isEnabled(int position) {
        if (position == 0)
            return false;
        else
            return true;
    }

    public View getDropDownView(int i, View view, ViewGroup viewgroup) {
        selectedPosition = i;
        ApplicaitonClass.crashlyticsLog("SpinnerAdapter", "getDropDownView", "");
        try {
            if (i == 0) {

                TextView tviewHeader = new TextView(thisContext);
                tviewHeader.setTextAppearance(thisContext, R.style.Textview_Regular);
                tviewHeader.setTextColor(Color.WHITE);
                String textValue = thisArrayList.get(i).toString();
                tviewHeader.setText(textValue);
                tviewHeader.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                tviewHeader.setBackgroundColor(thisContext.getResources().getColor(R.color.boderColor));

                return tviewHeader;
            } else {
                LayoutInflater inflater = (LayoutInflater) thisContext
                        .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

                // Each non-header row is inflated afresh, replacing any recycled view.
                view = inflater.inflate(R.layout.my_spinner, null);
                TextView tview = (TextView) view.findViewById(R.id.SpinnerTarget);

                String textValue = thisArrayList.get(i).toString();
                tview.setText(textValue);

                tview.setTextAppearance(thisContext, R.style.Textview_Regular);
                view.setVisibility(View.VISIBLE);

                return view;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }


        // Reached only when building a row threw; the passed-in view, possibly null, is returned.
        return view;
    }
}
