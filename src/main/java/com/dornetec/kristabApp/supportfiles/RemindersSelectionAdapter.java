/*
 * List adapter that shows each RemindersModel as five labelled text lines, reusing recycled rows
 * through a ViewHolder kept in the row's tag. getCount and getView both read displayData, the list
 * given to the constructor.
 */
package com.dornetec.kristabApp.supportfiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.R;

import java.util.ArrayList;

public class RemindersSelectionAdapter extends ArrayAdapter<RemindersModel> {
    private LayoutInflater inflater;
    Context context;
    ArrayList<RemindersModel> displayData = new ArrayList<>();

    public RemindersSelectionAdapter(Context context, ArrayList<RemindersModel> displayData) {
        super(context, 0, displayData);
        this.context = context;
        // displayData refers to the caller's list, so changes to it show once the adapter is
        // notified.
        this.displayData = displayData;
    }

    @Override
    public int getCount() {
        return displayData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint({"InflateParams", "ViewHolder", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed and swallowed, and the row is returned as it
        // stands at that point.
        try
        {
            final RemindersSelectionAdapter.ViewHolder holder;
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.reminders_row_layout, null);
                holder = new RemindersSelectionAdapter.ViewHolder();
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.itemLayout);
                holder.reminderTextView = (TextView) convertView.findViewById(R.id.eventTextView);
                holder.customerTextView = (TextView) convertView.findViewById(R.id.eventSubTextView);
                holder.objTextView = (TextView) convertView.findViewById(R.id.objTextView);
                holder.subobjTextView = (TextView) convertView.findViewById(R.id.subobjTextView);
                holder.nextdateTextView = (TextView) convertView.findViewById(R.id.nextdateTextView);
                holder.indexId = position;
                convertView.setTag(holder);
            } else {
                holder = (RemindersSelectionAdapter.ViewHolder) convertView.getTag();
            }

            // Each line joins a fixed label and the model's value; a null value shows as the text
            // "null", for example "Customer : null".
            String reminder = "Reminder : "+displayData.get(position).getReminderText();
            String customer = "Customer : "+displayData.get(position).getCustomer();
            String obj = "Objective : "+displayData.get(position).getObjective();
            String subobj = "Sub Obj : "+displayData.get(position).getSubObj();
            String nextdate = "Next Schedule : "+displayData.get(position).getNextdate();
            holder.reminderTextView.setText(reminder);
            holder.customerTextView.setText(customer);
            holder.objTextView.setText(obj);
            holder.subobjTextView.setText(subobj);
            holder.nextdateTextView.setText(nextdate);


            holder.itemLayout.setId(position);
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    RelativeLayout picLayout = (RelativeLayout) v;
                    picLayout.getId();
                }
            });


        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        return convertView;
    }
    /**
     * Child views of one row, cached in its tag; indexId is the position the row was first
     * inflated for.
     */
    static class ViewHolder {
        protected RelativeLayout itemLayout;
        protected TextView reminderTextView;
        protected  TextView objTextView;
        protected TextView customerTextView;
        protected  TextView nextdateTextView;
        protected TextView subobjTextView;
        protected String workingWith;
        protected int indexId;
        protected int selected;

    }
}
