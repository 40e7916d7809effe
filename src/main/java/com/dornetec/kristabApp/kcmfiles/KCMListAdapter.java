/*
 * Backs a list of strings that can be narrowed by a search filter. mStringFilterList keeps the
 * full list and mData holds the rows on screen; both start as the same list object. Filtering puts
 * a matching subset into mData, and an empty query restores the full list object. getView maps
 * each visible position back to its index in the full list, so the per-row lists stay aligned
 * after filtering.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.databinding.KcmRowItemApprovalBinding;
import com.dornetec.kristabApp.databinding.KcmRowItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for KCM rows with a text filter. rowType picks the row layout: 0 plain row, 1
 * approval row with " - " separators, 2 approval row with bare values; any other value makes
 * getView return null.
 */
public class KCMListAdapter extends BaseAdapter implements Filterable {


    /**
     * Created on the first getView call from the parent's context and reused after that.
     */
    private LayoutInflater inflater;
    public List<String> mData;
    /**
     * The constructor keeps the caller's list object itself, not a copy.
     */
    List<String> mStringFilterList;
    ValueFilter valueFilter;
    /**
     * Rows only ever switch the right button to VISIBLE here; nothing in this class hides it.
     */
    boolean showRightButton;
    int rowType;
    /**
     * Optional per-row lists read by position in the full list. Null hides the matching field; an
     * empty list leaves it visible with its text unset; otherwise each displayed row needs an entry.
     */
    public List<String> customerTypesArray;
    public List<String> locationsArray;
    public List<String> pendingDaysArray;
    public List<String> colorChangeArray;

    public KCMListAdapter(List<String> inputData, boolean showRight,int type) {
        mData = inputData;
        mStringFilterList = inputData;
        showRightButton = showRight;
        rowType = type;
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

    /** A visible row's index in the full list; rows with the same text keep their order. */
    int sourcePosition(int position) {
        // When both fields point to the same object, nothing is filtered and the position is
        // already the source index.
        if (mData == mStringFilterList) return position;
        int matched = 0;
        // Walks the full list and matches visible entries in order. With full [A, B, A] and
        // visible [A, A], position 1 skips i = 0 (first match), skips i = 1 (B), and returns 2.
        for (int i = 0; i < mStringFilterList.size() && matched < mData.size(); i++) {
            if (mStringFilterList.get(i).equals(mData.get(matched))) {
                if (matched == position) return i;
                matched++;
            }
        }
        // Falls back to the visible position when no match is found.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (inflater == null) inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The side lists are read with src, not position; after filtering, position would point at
        // another customer's data.
        int src = sourcePosition(position);
        if(rowType==0){
            KcmRowItemBinding binding;
            // A new row is inflated on every call; the recycled view passed in is not used.
            binding = DataBindingUtil.inflate(inflater,R.layout.kcm_row_item,parent,false);
            binding.stringName.setText(mData.get(position));
            if (showRightButton) {
                binding.rightButton.setVisibility(View.VISIBLE);
            }
            if (mData.get(position).toString().contains("\n")) {
            }
            if (colorChangeArray != null) {
                // A value of "1", in any case, turns the name blue; any other value keeps the
                // layout's color.
                if ((colorChangeArray.get(src).toString()).equalsIgnoreCase("1")) {
                    binding.stringName.setTextColor(Color.parseColor("#4A89DC"));
                }
            }

            return binding.getRoot();
        } else if (rowType==1){
            KcmRowItemApprovalBinding binding;
            binding = DataBindingUtil.inflate(inflater, R.layout.kcm_row_item_approval, parent, false);
            binding.stringName.setText(mData.get(position));
            if (showRightButton) {
                binding.rightButton.setVisibility(View.VISIBLE);
            }
            // Row type 1 joins its fields into one line: a location of "X" shows as " - X", and
            // pending days "5" shows as " - Pending Days(5)".
            if (customerTypesArray != null) {
                if(customerTypesArray.size()!=0)
                {
                    String customerType = customerTypesArray.get(src).toString();
                    binding.customerType.setText(customerType);;
                }
            } else {
                binding.customerType.setVisibility(View.GONE);
            }
            if (locationsArray != null) {
                if(locationsArray.size()!=0) {
                    String location =locationsArray.get(src).toString();
                    binding.location.setText(" - "+ location);;
                }
            } else {
                binding.location.setVisibility(View.GONE);
            }
            if (pendingDaysArray != null) {
                if(pendingDaysArray.size()!=0) {
                    String days = pendingDaysArray.get(src).toString();
                    binding.pendingdays.setText(" - Pending Days("+days+")");;
                }
            } else {
                binding.pendingdays.setVisibility(View.GONE);
            }
            return binding.getRoot();
        }else if(rowType==2){
            KcmRowItemApprovalBinding binding;
            binding = DataBindingUtil.inflate(inflater,R.layout.kcm_row_item_approval,parent,false);
            binding.stringName.setText(mData.get(position));
            if (showRightButton) {
                binding.rightButton.setVisibility(View.VISIBLE);
            }
            if (customerTypesArray != null) {
                if(customerTypesArray.size()!=0)
                {
                    String customerType = customerTypesArray.get(src).toString();
                    binding.customerType.setText(customerType);;
                }
            } else {
                binding.customerType.setVisibility(View.GONE);
            }
            if (locationsArray != null) {
                if(locationsArray.size()!=0) {
                    String location =locationsArray.get(src).toString();
                    binding.location.setText(location);;
                }
            } else {
                binding.location.setVisibility(View.GONE);
            }
            if (pendingDaysArray != null) {
                if(pendingDaysArray.size()!=0) {
                    String days = pendingDaysArray.get(src).toString();
                    binding.pendingdays.setText(days);;
                }
            } else {
                binding.pendingdays.setVisibility(View.GONE);
            }
            return binding.getRoot();
        }
        // Reached only for a rowType other than 0, 1 or 2.
        return null;
    }

    @Override
    public Filter getFilter() {
        // A single filter is created on first use and reused for every later query.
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
            // A null or empty query returns the full list object itself, which lets sourcePosition
            // take its shortcut again.
            if(constraint!=null && constraint.length()>0){
                List<String> filterList=new ArrayList<String>();
                for(int i=0;i<mStringFilterList.size();i++){
                    // Both sides are uppercased, so the match is a substring match that ignores
                    // case: "ram" matches "Ramesh".
                    if((mStringFilterList.get(i).toUpperCase())
                            .contains(constraint.toString().toUpperCase()))   {
                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count=filterList.size();
                results.values=filterList;
            }else{
                results.count=mStringFilterList.size();
                results.values=mStringFilterList;
            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // mData is swapped for the filter's result list and the list view is told to redraw;
            // getCount then reports the new size.
            mData = (List<String>) results.values;
            notifyDataSetChanged();
        }

    }
}
