/*
 * Backs a filterable list of dashboard rows. mData holds the rows currently shown and
 * mStringFilterList the full list. The filter swaps mData for the matching strings. getView maps
 * each visible row back to its full-list index so the parallel lists countsList, labelsList and
 * fontsList, which are indexed by the full list, stay aligned. The row strings themselves only
 * drive filtering and the row count, and each row is inflated fresh on every getView call.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.dornetec.kristabApp.databinding.DashboardRowLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class DashboardListAdapter  extends BaseAdapter implements Filterable {

    private LayoutInflater inflater;
    /**
     * Parallel per-row lists set by the caller and indexed by position in the full, unfiltered
     * list. A null list, or one shorter than the row index, leaves that cell blank or hidden.
     */
    public List<String> colorCodesList;
    public   List<String> fontsList;
    public List<String> labelsList;
    public  List<String> countsList;
    public int getType = 0;

    /**
     * List currently shown. It starts as the same reference as mStringFilterList and is replaced
     * by each filter result.
     */
    List<String> mData;
    /**
     * Full list. Filtering reads it and never changes it.
     */
    List<String>  mStringFilterList;
    ValueFilter valueFilter;



    public DashboardListAdapter(List<String> propertyList) {
        this.mData = propertyList;
        this.mStringFilterList = propertyList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // convertView is not reused, so every call inflates a new row and no state carries over
        // between rows.
        DashboardRowLayoutBinding rowItemBinding = DataBindingUtil.inflate(inflater, R.layout.dashboard_row_layout, parent,false);

        final int dataPosition = originalPosition(position);

        if (countsList != null ){
            // Bounds check: with three counts, dataPosition 3 fails it and the count cell is left
            // empty with no background.
            if (countsList.size() >= dataPosition+1){
                String countString = countsList.get(dataPosition).toString();
                rowItemBinding.countTextView.setText(countString);
                rowItemBinding.countTextView.setBackgroundColor(Color.parseColor("#E9E7DF"));
            }else {
                rowItemBinding.countTextView.setText("");
                rowItemBinding.countTextView.setBackground(null);
            }

        }else {
            rowItemBinding.countTextView.setText("");
            rowItemBinding.countTextView.setBackground(null);
        }

        if (labelsList != null) {
            if (labelsList.size() >= dataPosition+1){
                String labelString = labelsList.get(dataPosition).toString();
                rowItemBinding.labelTextView.setText(labelString);
            }else {
                rowItemBinding.labelTextView.setText("");
            }

        }else {
            rowItemBinding.labelTextView.setText("");
        }

        if (fontsList != null ){
            if (fontsList.size() >= dataPosition+1){
                String typeString = fontsList.get(dataPosition).toString();
                rowItemBinding.fontTextView.setText(typeString);
            }else {
                // The font cell is hidden rather than blanked, unlike the count and label cells.
                rowItemBinding.fontTextView.setVisibility(View.GONE);
            }

        }else {
            rowItemBinding.fontTextView.setVisibility(View.GONE);
        }

        if (colorCodesList != null ){
            colorCodesList.size();
        }




        return rowItemBinding.getRoot();

    }


    // Maps a row of mData to its index in the full list. Every copy of a matching string is kept
    // by the filter, so walking both lists in order gives the exact index.
    private int originalPosition(int position) {
        if (mData == mStringFilterList) return position;
        // Example: the full list [A, B, A, C] filtered to [A, A]. For position 1 the walk matches
        // at i=0, then at i=2, and returns 2. If no match is found, it falls back to position.
        int matched = -1;
        for (int i = 0; i < mStringFilterList.size() && matched + 1 < mData.size(); i++) {
            if (mStringFilterList.get(i).equals(mData.get(matched + 1))) {
                matched++;
                if (matched == position) return i;
            }
        }
        return position;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter =new ValueFilter();
        }
        return valueFilter;
    }
    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            // Matching is a case-insensitive substring test using upper case in the default
            // locale. A null or empty constraint restores the full list itself, which puts
            // originalPosition back on its fast path.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String> filterList = new ArrayList<>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    if ((mStringFilterList.get(i).toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. Swapping mData and notifying redraws
            // the rows.
            mData  = (List<String> ) results.values;
            notifyDataSetChanged();
        }

    }
}
