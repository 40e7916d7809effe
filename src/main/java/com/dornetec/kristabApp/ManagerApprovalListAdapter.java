/*
 * Backs a list of leave-approval rows. mData holds the strings that are counted and filtered,
 * while names, days, comments and dates come from public parallel lists that callers set, indexed
 * by a row's position in the unfiltered list. Filtering keeps the entries of the full list whose
 * text contains the constraint, ignoring case. publishResults then rebuilds mPositions so each
 * shown row maps back to its unfiltered index before the list redraws. getView reads every detail
 * list at that mapped index, blanking or hiding a field whose list is null or too short.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.List;

public class ManagerApprovalListAdapter extends BaseAdapter implements Filterable{
    /**
     * Detail lists set from outside: entry i belongs to row i of the unfiltered data, and each may
     * be null or shorter than that data.
     */
    public List<String> namesList;
    public List<String> daysList;
    public List<String> commentsList;
    public List<String> fromDateList;
    public List<String> toDateList;
    /**
     * The list currently shown, which may be filtered.
     */
    List<String> mData;
    /**
     * The full list that every filter runs against.
     */
    List<String> mStringFilterList;
    // Original row of each entry in mData, or null while mData is the full list.
    List<Integer> mPositions;
    ValueFilter valueFilter;
    private LayoutInflater inflater;

    /**
     * Both fields start as the same list, so before any filter the shown and full lists match and
     * mPositions stays null.
     */
    public ManagerApprovalListAdapter(List<String> aData) {
        mData = aData;
        mStringFilterList = aData;
    }

    public int getCount() {
        return mData.size();
    }

    public String getItem(int position) {
        return mData.get(position);
    }

    /**
     * The id is the position in the shown list, not the unfiltered index.
     */
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        try {

            // A view is inflated only when none is recycled, and its child lookups are cached in
            // the tag; indexId records the position at inflation and is not updated when the view
            // is reused.
            if (convertView == null) {
                inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.leave_approval_row, null);
                holder = new ViewHolder();
                holder.schedule_btn = (LinearLayout) convertView.findViewById(R.id.schedule_btn);
                holder.nameTextView = (FonTextViewRegular) convertView.findViewById(R.id.nameTextView);
                holder.fromDateTextView = (FonTextViewRegular) convertView.findViewById(R.id.fromDateTextView);
                holder.toTextView = (FonTextViewRegular) convertView.findViewById(R.id.toTextView);
                holder.toDateTextView = (FonTextViewRegular) convertView.findViewById(R.id.toDateTextView);
                holder.daysTextView = (FonTextViewRegular) convertView.findViewById(R.id.daysTextView);
                holder.leaveReasonTextView = (FonTextViewRegular) convertView.findViewById(R.id.leaveReasonTextView);


                holder.indexId = position;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Maps the shown position to its unfiltered row; for example, shown position 1 with
            // mPositions [0, 2] reads index 2 of every detail list.
            final int row = mPositions != null ? mPositions.get(position) : position;
            if (namesList != null) {
                // size >= row + 1 means the list has an entry at row. Missing names, days and from
                // dates are blanked, while a missing to date or reason is hidden with GONE.
                if (namesList.size() >= row + 1) {

                    String nameString = namesList.get(row).toString();
                    holder.nameTextView.setText(nameString);
                } else {
                    holder.nameTextView.setText("");
                }
            } else {
                holder.nameTextView.setText("");
            }

            if (daysList != null) {
                if (daysList.size() >= row + 1) {
                    String daysString = daysList.get(row).toString();
                    holder.daysTextView.setText(daysString);
                } else {
                    holder.daysTextView.setText("");
                }
            } else {
                holder.daysTextView.setText("");
            }

            if (fromDateList != null) {
                if (fromDateList.size() >= row + 1) {

                    String fromDateString = fromDateList.get(row).toString();
                    holder.fromDateTextView.setText(fromDateString);
                } else {
                    holder.fromDateTextView.setText("");
                }
            } else {
                holder.fromDateTextView.setText("");
            }

            if (toDateList != null) {
                if (toDateList.size() >= row + 1) {
                    String toDateString = toDateList.get(row).toString();
                    holder.toDateTextView.setText(toDateString);
                    holder.toDateTextView.setVisibility(View.VISIBLE);
                } else {
                    holder.toDateTextView.setVisibility(View.GONE);
                }
            } else {
                holder.toDateTextView.setVisibility(View.GONE);
            }
            if (commentsList != null) {
                if (commentsList.size() >= row + 1) {
                    String commentString = commentsList.get(row).toString();
                    holder.leaveReasonTextView.setVisibility(View.VISIBLE);
                    // The text "NULL" shows as an empty reason.
                    if (!commentString.equals("NULL")) {
                        holder.leaveReasonTextView.setText(commentString);
                    } else {
                        holder.leaveReasonTextView.setText("");
                    }
                } else {
                    holder.leaveReasonTextView.setVisibility(View.GONE);
                }
            } else {
                holder.leaveReasonTextView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any failure while filling is logged, and the view is returned as filled so far.
            Crashlytics.logException(e);
        }
        return convertView;
    }

    static class ViewHolder {
        protected int indexId;
        protected FonTextViewRegular nameTextView,daysTextView,fromDateTextView,toTextView,toDateTextView,leaveReasonTextView;
        protected LinearLayout schedule_btn;
        protected int selected;

    }
    @Override
    public Filter getFilter() {
        // The filter is made on first request and then reused.
        if(valueFilter==null) {
            valueFilter=new ValueFilter();
        }
        return valueFilter;
    }
    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty constraint returns the full list; otherwise both sides are
            // upper-cased, so "ab" matches "xABy".
            if(constraint!=null && constraint.length()>0){
                List<String> aFilter=new ArrayList<String>();
                // Matches are added in the order of the full list, which publishResults relies on.
                for(int i =0;i<mStringFilterList.size();i++) {

                        if (mStringFilterList.get(i).toUpperCase()
                                .contains(constraint.toString().toUpperCase())){
                            aFilter.add(mStringFilterList.get(i));
                        }

                }
                results.count = aFilter.size();
                results.values = aFilter;
            }else
            {
                results.count=mStringFilterList.size();
                results.values=mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filter results replace the shown list.
            mData = (List<String>) results.values;
            // Walks the full list with i and the filtered list with j, recording i whenever the
            // full entry equals the next filtered one. Because the filter keeps order, each
            // filtered entry finds its own source, and equal strings pair up in order. Example:
            // full ["ab", "cd", "xab"] with "ab" gives ["ab", "xab"] and positions [0, 2]; an
            // empty constraint gives [0, 1, 2].
            mPositions = new ArrayList<Integer>();
            for (int i = 0, j = 0; i < mStringFilterList.size() && j < mData.size(); i++) {
                if (mStringFilterList.get(i).equals(mData.get(j))) {
                    mPositions.add(i);
                    j++;
                }
            }
            // Redraws the list so getView runs with the new mData and mPositions.
            notifyDataSetChanged();
        }

    }
}
