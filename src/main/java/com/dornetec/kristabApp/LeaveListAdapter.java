/*
 * Backs a list of leave records with a filterable adapter. mData holds the visible strings that
 * are counted and searched. Each row's reason, type, dates, comments and status come from public
 * lists the caller assigns. ValueFilter matches text case-insensitively on a worker thread and
 * records each match's original index in mIndexList, which getView uses to read the right entry
 * from those lists. Lists that are unset or too short blank the reason and from date, and hide the
 * to date, comment and status views.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.dornetec.kristabApp.databinding.LeaveRowLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Row details come from the public parallel lists by the row's position in the unfiltered list.
 * Filtering replaces mData and mIndexList.
 */
public class LeaveListAdapter  extends BaseAdapter implements Filterable {


    /**
     * Fetched lazily from the first parent's context and reused for later rows.
     */
    private LayoutInflater inflater;

    ValueFilter valueFilter;



    public List<String> labelsList;
    public List<String> typeList;
    public List<String> fromDateList;
    public List<String> toDateList;
    public List<String> commentsList;
    public List<String> statusList;
    /**
     * mData is what the adapter shows and counts, and mStringFilterList keeps the full list every
     * filter pass searches. mIndexList maps a shown position to its index in the full list and is
     * null when unfiltered.
     */
    List<String> mData;
    List<String> mStringFilterList;
    List<Integer> mIndexList;

    /**
     * Both fields start as the same list, so before any filtering getCount equals the full list
     * size.
     */
    public LeaveListAdapter( List<String> listGiven){
        mData = listGiven;
        mStringFilterList = listGiven;

    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(inflater == null)
            inflater = (LayoutInflater) parent.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh binding is inflated for every row; convertView is not reused.
        LeaveRowLayoutBinding rowItemBinding = DataBindingUtil.inflate(inflater, R.layout.leave_row_layout, parent, false);
        // Example: after a filter leaves indices [0, 2], shown position 1 becomes 2 here.
        if (mIndexList != null) {
            position = mIndexList.get(position);
        }

        if (labelsList != null) {                                   // If list is given
            if (labelsList.size() >= (position + 1)) {              // If the number of items in the list is more than the position
                String leaveReasonString = labelsList.get(position).toString();
                rowItemBinding.leaveReasonTextView.setText(leaveReasonString);

                // typeList is read without a null check, so it must be set whenever labelsList is.
                if (typeList.size() >= (position + 1)){
                    String typeName = typeList.get(position).toString();
                    rowItemBinding.leaveReasonTextView.setText(leaveReasonString);


                    rowItemBinding.typeTextView.setText(typeName);
                }
                rowItemBinding.leaveReasonTextView.setPaintFlags(rowItemBinding.leaveReasonTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                rowItemBinding.leaveReasonTextView.setText("");
            }
        } else {
            rowItemBinding.leaveReasonTextView.setText("");
        }

        if (fromDateList != null) {                                   // If list is given
            if (fromDateList.size() >= (position + 1)) {              // If the number of items in the list is more than the position
                String fromDateString = fromDateList.get(position).toString();

                rowItemBinding.fromDateTextView.setText(fromDateString);
            } else {
                rowItemBinding.fromDateTextView.setText("");
            }
        } else {
            rowItemBinding.fromDateTextView.setText("");
        }

        if (toDateList != null) {                                   // If list is given
            if (toDateList.size() >= (position + 1)) {              // If the number of items in the list is more than the position
                String toDateString = toDateList.get(position).toString();
                rowItemBinding.toDateTextView.setText(toDateString);
            } else {
                rowItemBinding.toDateTextView.setVisibility(View.GONE);
            }
        } else {
            rowItemBinding.toDateTextView.setVisibility(View.GONE);
        }

        if (commentsList != null) {                                   // If list is given
            if (commentsList.size() >= (position + 1)) {              // If the number of items in the list is more than the position
                String commentString = commentsList.get(position).toString();
                // The literal text "NULL" leaves the comment view with whatever text the layout
                // gives it.
                if(!commentString.equals("NULL")){
                    rowItemBinding.managercommentTextView.setText(commentString);
                }
            } else {
                rowItemBinding.managercommentTextView.setVisibility(View.GONE);
            }
        } else {
            rowItemBinding.managercommentTextView.setVisibility(View.GONE);
        }

        if (statusList != null) {                                   // If list is given
            if (statusList.size() >= (position + 1)) {              // If the number of items in the list is more than the position
                String statusString = statusList.get(position).toString();
                rowItemBinding.statusTextView.setText(statusString);
                // Matching ignores case. Any status other than approved or pending, including
                // unknown text, gets the reject background.
                if(statusString.equalsIgnoreCase("Approved")){
                    rowItemBinding.statusTextView.setBackgroundResource(R.drawable.approve);
                }
                else if(statusString.equalsIgnoreCase("Pending")) {
                    rowItemBinding.statusTextView.setBackgroundResource(R.drawable.pending);
                }
                else{
                    rowItemBinding.statusTextView.setBackgroundResource(R.drawable.reject);
                }
            } else {
                rowItemBinding.statusTextView.setVisibility(View.GONE);
            }
        } else {
            rowItemBinding.statusTextView.setVisibility(View.GONE);
        }
        return rowItemBinding.getRoot();
    }
    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every call.
        if (valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty constraint returns the full list with no index map, undoing an
            // earlier filter.
            if(constraint != null && constraint.length()>0){
                List<String> filterList= new ArrayList<String>();
                List<Integer> indexList = new ArrayList<Integer>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Both sides are upper-cased. Example: entries [Sick, Casual, sick leave] with
                    // "SICK" give [Sick, sick leave] and indices [0, 2].
                    if ( (mStringFilterList.get(i).toUpperCase() )
                            .contains(constraint.toString().toUpperCase())) {

                        filterList.add(mStringFilterList.get(i));
                        indexList.add(i);
                    }
                }
                results.count=filterList.size();
                // Matches and their indices travel together as a two-element array so
                // publishResults can set both fields at once.
                results.values=new Object[]{filterList, indexList};
            }else{
                results.count=mStringFilterList.size();
                results.values=new Object[]{mStringFilterList, null};
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Both fields change here on the UI thread before notifyDataSetChanged redraws,
            // keeping getCount and the index map in step.
            Object[] values = (Object[]) results.values;
            mData =(List<String>) values[0];
            mIndexList = (List<Integer>) values[1];
            notifyDataSetChanged();
        }
    }

}
