/*
 * Shows a list of strings, one row per entry, and narrows it by typed text. getFilter hands out a
 * single ValueFilter that always works from the full list kept in mStringFilterList. It places
 * first-letter matches ahead of other matches, then replaces listData, refreshes the rows and
 * passes the new list to the delegate set through setDelegate.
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

import com.dornetec.kristabApp.databinding.OrdersearchRowItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchListAdapter extends BaseAdapter implements Filterable{

    public interface ListRefreshDelegate {
        void taskReloaded(List<String> orderLocalNumberNSearchStatus);
    }

    private ListRefreshDelegate listRefreshDelegate;
    private LayoutInflater inflater;
    public List<String> listData;
    List<String> mStringFilterList;
    ValueFilter valueFilter;

    /**
     * The context must implement ListRefreshDelegate, or the cast throws ClassCastException.
     */
    public void setDelegate(Context activity){
        this.listRefreshDelegate = (ListRefreshDelegate)activity;
    }

    /**
     * Both fields start as the same list; filtering later points listData at a new list while
     * mStringFilterList stays the full source.
     */
    public ProductSearchListAdapter(List<String> productsList) {
        listData = productsList;
        mStringFilterList = productsList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is taken from the first parent's context and kept for later rows.
        if (inflater == null) {
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        OrdersearchRowItemBinding ordersearchRowItemBinding =
                DataBindingUtil.inflate(inflater, R.layout.ordersearch_row_item, parent, false);

        ordersearchRowItemBinding.stringName.setText(listData.get(position));

        return ordersearchRowItemBinding.getRoot();
    }

    @Override
    public Filter getFilter()
    {
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // A null or empty text restores the full list.
            if (constraint != null && constraint.length()>0)
            {

                List<String> filterList=new ArrayList<String>();
                List<String> LetterfilterList= new ArrayList<String>();

                // entries whose first letter matches come first, then those containing the text
                for (int i=0;i<mStringFilterList.size();i++)
                {
                    String startingWithString = mStringFilterList.get(i).toUpperCase();
                    String enteredString = constraint.toString().toUpperCase();

                    // Entries must be non-empty, since substring(0, 1) throws on an empty string.
                    // The first letter can only equal a one-character text: with A over Apple,
                    // Banana, Grape the order is Apple, Banana, Grape, but with AP, Apple falls
                    // into the contains group.
                    String firstLetter = startingWithString.substring(0, 1);

                    if ( (firstLetter.equalsIgnoreCase(enteredString))) {
                        filterList.add(mStringFilterList.get(i));
                    }else if ( (startingWithString.contains(enteredString))) {
                        LetterfilterList.add(mStringFilterList.get(i));
                    }
                }

                filterList.addAll(LetterfilterList);

                results.count=filterList.size();
                results.values=filterList;
            }else
            {
                results.count=mStringFilterList.size();
                results.values=mStringFilterList;
            }
            return results;

        }



        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            listData =(List<String>) results.values;
            notifyDataSetChanged();
            // Runs on every published result, so the delegate must be set before any filtering.
            listRefreshDelegate.taskReloaded(listData);

        }

    }


}
