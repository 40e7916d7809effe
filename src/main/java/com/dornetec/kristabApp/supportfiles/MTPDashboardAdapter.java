/*
 * Binds MTPDashboardModel entries to mtp_dashboard_row_layout rows, each showing a month, its
 * approval text and its submission text. Rows are reused through a ViewHolder kept as the view
 * tag. The colour of the approval text is chosen from the entry's approvedId, and the other two
 * texts keep their layout colours.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.R;

import java.util.ArrayList;

/**
 * Adapter Class is Used to list months with their approval and submission status
 * */
public class MTPDashboardAdapter extends ArrayAdapter<MTPDashboardModel>
{
    private LayoutInflater inflater;
    Context context;
    /**
     * The same list instance is given to super, so getCount here and ArrayAdapter's getItem read
     * the same entries.
     */
    ArrayList<MTPDashboardModel> displayData;




    public MTPDashboardAdapter(Context context, ArrayList<MTPDashboardModel> mtpModelArrayList) {
        super(context, 0, mtpModelArrayList);
        this.context=context;
        this.displayData=mtpModelArrayList;


    }


    @Override
    public int getCount()
    {
        return displayData.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }


    /**
     * Binding errors are printed and swallowed, and the row is returned as it stands. That row may
     * be partly bound, or null if inflation itself failed.
     */
    @Override
    public View getView( int position, View convertView, ViewGroup parent)
    {

        ViewHolder mtpViewHolder;
        try {
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.mtp_dashboard_row_layout, null);
                mtpViewHolder = new ViewHolder();

                mtpViewHolder.itemLayout = (RelativeLayout) convertView
                        .findViewById(R.id.itemLayout);
                mtpViewHolder.monthTextView = (TextView) convertView
                        .findViewById(R.id.monthTextView);
                mtpViewHolder.statusTextView = (TextView) convertView
                        .findViewById(R.id.statusTextView);
                mtpViewHolder.submitedTextView = (TextView) convertView
                        .findViewById(R.id.submitedTextView);
                // Set only when the row is inflated, so a recycled row keeps the position it was
                // first created for.
                mtpViewHolder.indexId = position;
                convertView.setTag(mtpViewHolder);
            } else {
                mtpViewHolder = (ViewHolder) convertView.getTag();
            }


            mtpViewHolder.monthTextView.setText(displayData.get(position).getMonthString());

            mtpViewHolder.statusTextView.setText(displayData.get(position).getApprovedString());

            mtpViewHolder.submitedTextView.setText(displayData.get(position).getSubmitedString());

            // Runs on every bind, so recycled rows are also kept non-focusable.
            convertView.setFocusable(false);
            // approvedId is compared ignoring case: "0" gives grey, "1" apple green and "2"
            // vermillion. Any other id leaves the colour from the layout, or from the entry this
            // recycled row showed before. A null id throws here, and the catch below leaves the
            // texts set but the colour unchanged.
            if(displayData.get(position).getApprovedId().equalsIgnoreCase("0"))
            {
                mtpViewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.colorlightgrey));
            }
            else if(displayData.get(position).getApprovedId().equalsIgnoreCase("1"))
            {
                mtpViewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.apple_green));
            }
            else if(displayData.get(position).getApprovedId().equalsIgnoreCase("2"))
            {
                mtpViewHolder.statusTextView.setTextColor(context.getResources().getColor(R.color.vermillion));
            }


        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        return convertView;
    }

    static class ViewHolder
    {
        protected RelativeLayout itemLayout;

        protected TextView monthTextView;

        protected TextView statusTextView;

        protected TextView submitedTextView;

        protected int indexId;
    }
}
