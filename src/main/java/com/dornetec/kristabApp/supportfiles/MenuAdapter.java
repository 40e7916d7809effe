/*
 * Fills a list of menu rows from MenuModelObjects, each row showing the entry's title and its font
 * text. The entry whose title matches the class name given to the constructor, ignoring case, is
 * drawn green with its arrow shown; every other entry is drawn blue with the arrow hidden. Row
 * views are reused, and a ViewHolder kept in each view's tag saves the child lookups.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornetec.kristabApp.FontView;
import com.dornetec.kristabApp.R;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MenuModelObjects> {

    private LayoutInflater inflater;
    ArrayList<MenuModelObjects> displayData;
    Context context;
    /**
     * Title of the entry to highlight. The compare ignores case, so "Home" marks a row titled
     * "home"; the empty default marks only a row whose title is empty.
     */
    private String classname = "";

    public MenuAdapter(Context context,
                       ArrayList<MenuModelObjects> displayData, String classname) {
        // Layout id 0 goes to the base class because getView below inflates menu_row_layout
        // itself.
        super(context, 0, displayData);
        this.context = context;
        this.displayData = displayData;
        this.classname = classname;
    }


    public int getCount() {
        // Counts the same list that was handed to the base class, so the row count follows changes
        // made to that list.
        return displayData.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        try {
            ViewHolder holder;
            // A new row is inflated and its children are looked up only when there is no recycled
            // view to reuse.
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.menu_row_layout, null);

                holder = new ViewHolder();

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.fontView = (FontView) convertView.findViewById(R.id.font);
                holder.arrow = (FontView) convertView.findViewById(R.id.arrow);


                // Holds the position the row was created for. It is not updated when the row is
                // reused for another position.
                holder.indexId = position;

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.name.setText(displayData.get(position).getTitle());
            holder.fontView.setText(displayData.get(position).getFont());
            // Both branches set the colours and the arrow visibility, because a recycled row still
            // carries the state of the entry it showed before.
            if (displayData.get(position).getTitle()
                    .equalsIgnoreCase(classname)) {
                holder.name.setTextColor(context.getResources().getColor(
                        R.color.greenVisits));
                holder.fontView.setTextColor(context.getResources().getColor(
                        R.color.greenVisits));
                holder.arrow.setVisibility(View.VISIBLE);

            } else {
                holder.name.setTextColor(context.getResources().getColor(
                        R.color.french_blue));
                holder.fontView.setTextColor(context.getResources().getColor(
                        R.color.french_blue));
                holder.arrow.setVisibility(View.GONE);

            }

        } catch (Exception e) {
            // Any error while binding is printed, and the view is still returned, possibly only
            // partly filled in.
            System.out.println(e);
        }
        return convertView;
    }

    /**
     * Caches the three child views of a row so that rebinding skips the findViewById calls.
     */
    static class ViewHolder {
        protected TextView name;
        protected FontView fontView;
        protected FontView arrow;

        protected int indexId;
    }

}
