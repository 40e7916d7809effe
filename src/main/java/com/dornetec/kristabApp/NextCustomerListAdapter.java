/*
 * Adapter that shows name strings as list rows, each with up to three optional sub-texts, and
 * filters them by typed text. Callers set the sub-text lists, the highlight list and customersList
 * after construction. A row finds its sub-texts at the index of its name in customersList, so
 * those lists run parallel to customersList, not to the filtered listData. ValueFilter narrows the
 * original list, and publishResults swaps the result into listData and refreshes the view.
 */
package com.dornetec.kristabApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.dornetec.kristabApp.databinding.NexcustomerRowItemBinding;

import java.util.ArrayList;
import java.util.List;

public class NextCustomerListAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    /**
     * Rows currently shown; this starts as the same list object as mStringFilterList and is
     * replaced by each filter result.
     */
    public List<String> listData;
    ValueFilter valueFilter;
    /**
     * Unfiltered source that the filter always searches, and returns whole for an empty
     * constraint.
     */
    List<String> mStringFilterList;
    List<String> customersList;
    Context context;
    /**
     * Names drawn in blue; when non-null it also turns off the km suffix on the second sub-text.
     */
    List<String> colorChangesList;
    List<String> subStringList;
    List<String> subStringList2;
    List<String> subStringList3;


    public NextCustomerListAdapter(Context context, List<String> namesList) {
        listData = namesList;
        mStringFilterList = namesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public String getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // customersList must be assigned before the first row is drawn, since it is read without a
        // null check; an empty one is replaced by listData.
        if (customersList.size() == 0) {
            customersList = listData;

        }
        NexcustomerRowItemBinding rowItemBinding = DataBindingUtil.inflate(inflater, R.layout.nexcustomer_row_item, parent, false);

        // A name absent from customersList gives a row with no text set.
        if (customersList.contains(listData.get(position))) {


                rowItemBinding.stringName.setText(listData.get(position));

            if (colorChangesList != null && colorChangesList.contains(listData.get(position))) {
                rowItemBinding.stringName.setTextColor(context.getResources().getColor(R.color.french_blue));
                rowItemBinding.subStringText.setTextColor(context.getResources().getColor(R.color.french_blue));
                rowItemBinding.subStringText2.setTextColor(context.getResources().getColor(R.color.french_blue));

            }
            // Index into the parallel sub-text lists; each list is skipped if it is null, too
            // short for i, or holds a blank entry there.
            int i = customersList.indexOf(listData.get(position));

            if (subStringList != null && subStringList.size() > i && subStringList.get(i).trim().length() != 0) {
                rowItemBinding.subStringText.setVisibility(View.VISIBLE);
                rowItemBinding.subStringText.setText(subStringList.get(i));
                // When ApplicaitonClass.screenWidth is 500 or less, the sub-text size drops to 12
                // sp.
                if (ApplicaitonClass.screenWidth <= 500) {
                    rowItemBinding.subStringText.setTextSize(12);
                }
            }
            if (subStringList2 != null && subStringList2.size() > i && subStringList2.get(i).trim().length() != 0) {
                rowItemBinding.subStringText2.setVisibility(View.VISIBLE);
                if (colorChangesList != null) {
                    rowItemBinding.subStringText2.setText(subStringList2.get(i));
                } else {

                    // Without a highlight list the entry is shown as a distance: "2.5" becomes
                    // "2.5 km", while entries already holding km or NO are shown unchanged.
                    if (subStringList2.get(i).contains("km") || subStringList2.get(i).contains("NO")) {
                        rowItemBinding.subStringText2.setText(subStringList2.get(i));

                    } else {
                        rowItemBinding.subStringText2.setText(subStringList2.get(i) + " km");
                    }
                }
                if (ApplicaitonClass.screenWidth <= 500) {
                    rowItemBinding.subStringText2.setTextSize(12);
                }
            }
            if (subStringList3 != null && subStringList3.size() > i && subStringList3.get(i).trim().length() != 0) {
                rowItemBinding.subStringText3.setVisibility(View.VISIBLE);
                rowItemBinding.subStringText3.setText(subStringList3.get(i));
                if (ApplicaitonClass.screenWidth <= 500) {
                    rowItemBinding.subStringText3.setTextSize(12);
                }
            }
        }
        return rowItemBinding.getRoot();
    }

    @Override
    public Filter getFilter() {
        // One filter is created on first request and reused after that.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                List<String> filterList = new ArrayList<String>();
                List<String> LetterfilterList = new ArrayList<String>();
                // Each name must be non-empty, since substring(0, 1) throws on an empty string.
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    String value = mStringFilterList.get(i).toUpperCase();
                    String filterValue = constraint.toString().toUpperCase();
                    String first = value.substring(0, 1);
                    // Only a one-character constraint can equal the first letter, so those names
                    // go first and any other name containing the constraint follows; for example
                    // "a" on Bala, Anu, Cara gives Anu, Bala, Cara, while "an" gives only Anu.
                    if (first.equalsIgnoreCase(filterValue)) {
                        filterList.add(mStringFilterList.get(i));
                    } else if ((value.contains(filterValue))) {
                        LetterfilterList.add(mStringFilterList.get(i));
                    }
                }
                filterList.addAll(LetterfilterList);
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
            // Runs on the UI thread; from this refresh on, getCount and getView read the filtered
            // list.
            listData = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
