/*
 * Binds a list of MTPSelectionModel rows to a customer-row layout and lets the user toggle each
 * row's selected flag in place. getView inflates a row once, caches its child views in a
 * ViewHolder stored as the view's tag, and on every call refills that holder from displayData at
 * the given position. Taps on the row or on its check icon flip the model's selected value between
 * 0 and 1 and recolor the icon. The selection therefore lives in the shared model objects, not in
 * the views.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;

/**
 * displayData is the same list handed to the ArrayAdapter superclass, and getCount and getView
 * read it directly.
 */
public class MTPSelectionAdapter extends ArrayAdapter<MTPSelectionModel> {
    ArrayList<MTPSelectionModel> displayData;
    Context context;

    /**
     * Caches a row's child views so a recycled row skips findViewById. selected, indexId and
     * workingWith are plain per-row values, not view references; getView sets workingWith on every
     * bind but indexId only when the row is first inflated.
     */
    static class ViewHolder {

        protected RelativeLayout itemLayout;
        protected TextView customerTextview;
        protected TextView locationTextView;
        protected FontView checkFontView;
        protected int selected, indexId;
        protected String workingWith;
        protected LinearLayout detialLayout;
        protected TextView pastvisitedTextView;
        protected TextView frequencyTextView;
        protected FontFlatIcon campaingFont;
        protected FontFlatIcon priorityFont;

    }

    private LayoutInflater inflater;

    public MTPSelectionAdapter(Context context, ArrayList<MTPSelectionModel> data) {
        // Resource id 0 is passed because getView inflates and fills its own layout rather than
        // using ArrayAdapter's default single-TextView binding.
        super(context, 0, data);
        this.context = context;
        this.displayData = data;

    }


    @Override
    public int getCount() {
        return displayData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder rowHolder;
        try {

            // A null convertView means no recycled row is available, so the layout is inflated and
            // every child view is looked up once. A recycled row instead gets its holder back from
            // the tag.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.mtp_customer_row_layout, null);
                rowHolder = new ViewHolder();
                rowHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);
                rowHolder.customerTextview = (TextView) convertView.findViewById(R.id.eventTextView);
                rowHolder.locationTextView = (TextView) convertView.findViewById(R.id.eventSubTextView);
                rowHolder.checkFontView = (FontView) convertView.findViewById(R.id.checkmark);
                rowHolder.detialLayout = (LinearLayout) convertView.findViewById(R.id.detialLayout);
                rowHolder.pastvisitedTextView = (TextView) convertView.findViewById(R.id.pastvisitedTextView);
                rowHolder.frequencyTextView = (TextView) convertView.findViewById(R.id.frequencyTextView);
                rowHolder.campaingFont = (FontFlatIcon) convertView.findViewById(R.id.campaingFont);
                rowHolder.priorityFont = (FontFlatIcon) convertView.findViewById(R.id.priorityFont);


                // Set only at inflation because nothing later in getView hides these two views, so
                // recycled rows keep them visible.
                rowHolder.checkFontView.setVisibility(View.VISIBLE);
                rowHolder.detialLayout.setVisibility(View.VISIBLE);

                rowHolder.indexId = position;
                convertView.setTag(rowHolder);
            } else {
                rowHolder = (ViewHolder) convertView.getTag();
            }
            // Every bound value is reassigned on each call because a recycled holder still carries
            // the previous row's text, colors and visibility.
            rowHolder.workingWith = displayData.get(position).getWorkingWithName();
            rowHolder.customerTextview.setText(displayData.get(position).getCustomerName());
            rowHolder.locationTextView.setText(displayData.get(position).getLocationName());
            rowHolder.pastvisitedTextView.setText(displayData.get(position).getDaysAgo());
            rowHolder.frequencyTextView.setText(displayData.get(position).getVisitFrequency());
            // trim makes a name of only spaces count as blank. A non-blank working-with name turns
            // the customer name green, otherwise it is light grey.
            if (rowHolder.workingWith.trim().length() != 0) {
                rowHolder.customerTextview.setTextColor(context.getResources().getColor(R.color.apple_green));
            } else {
                rowHolder.customerTextview.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
            }
            // Only a selected value of exactly 1 draws the check in blue; 0 or any other value
            // draws it grey.
            if (displayData.get(position).getSelected() == 1) {
                rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.french_blue));
            } else {
                rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.colorlightgrey));

            }
            // The campaign and priority icons are shown only for a value of 1 and removed from the
            // layout with GONE otherwise, so they take no space.
            if (displayData.get(position).getCampaing() == 1) {
                rowHolder.campaingFont.setVisibility(View.VISIBLE);
            } else {
                rowHolder.campaingFont.setVisibility(View.GONE);
            }
            if (displayData.get(position).getPriority() == 1) {
                rowHolder.priorityFont.setVisibility(View.VISIBLE);
            } else {
                rowHolder.priorityFont.setVisibility(View.GONE);
            }
            // This runs after the green/grey choice above so that workingWith == 1 overrides it
            // with blue. For any other value the earlier color stays and there is no else branch.
            if (displayData.get(position).getWorkingWith() == 1) {

                rowHolder.customerTextview.setTextColor(context.getResources().getColor(R.color.french_blue));


            }
            // The position is stored as the view id so the click handler can tell which model
            // entry to toggle from the tapped view. It is reset on every bind because a recycled
            // row moves to a new position.
            rowHolder.itemLayout.setId(position);
            // A new listener replaces the old one on each bind. Toggle rule: a selected value of 0
            // becomes 1 with a blue check, and any other value becomes 0 with a grey check. For
            // example, a row with selected 1 that is tapped ends with 0 and a light grey icon.
            rowHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RelativeLayout relativeLayout = (RelativeLayout) view;
                    int id = relativeLayout.getId();
                    int isSelected = displayData.get(id).getSelected();
                    if (isSelected == 0) {
                        rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.french_blue));
                        displayData.get(id).setSelected(1);
                    } else {
                        rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
                        displayData.get(id).setSelected(0);
                    }
                }
            });
            rowHolder.checkFontView.setId(position);
            // This is the same toggle as the row click, keyed by the icon's own id, so tapping the
            // icon or the row changes the same model entry.
            rowHolder.checkFontView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FontView fontView = (FontView) view;
                    int id = fontView.getId();
                    int isSelected = displayData.get(id).getSelected();
                    if (isSelected == 0) {
                        rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.french_blue));
                        displayData.get(id).setSelected(1);
                    } else {
                        rowHolder.checkFontView.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
                        displayData.get(id).setSelected(0);
                    }
                }
            });

        } catch (Exception ex) {
            // Any exception thrown while binding is printed to standard output, and convertView is
            // still returned as it stands.
            System.out.println(ex);
        }

        return convertView;
    }

}
