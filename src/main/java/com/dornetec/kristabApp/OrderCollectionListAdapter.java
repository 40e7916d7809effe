/*
 * Fills each list row's customer-name text from mData and takes the other texts from public lists,
 * which the caller sets, at the same position. A list that is null or too short for the position
 * blanks or hides its view. Filtering matches the original strings without regard to case and
 * swaps mData for the matches. The other lists are not filtered and are still read at the filtered
 * position.
 */
package com.dornetec.kristabApp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.List;

public class OrderCollectionListAdapter extends BaseAdapter implements Filterable {

    /**
     * Built on the first getFilter call and reused after that.
     */
    ValueFilter valueFilter;
    /**
     * Full list given to the constructor, which every filter pass searches. mData points to this
     * same list until a filter result is published.
     */
    List<String> mStringFilterList;
    private LayoutInflater inflater;
    /**
     * Rows on screen, replaced by each published filter result.
     */
    List<String> mData;
    /**
     * When true, getView shows the delivered button; it never hides it again.
     */
    boolean showRightButton=false;
    boolean isClickable=true;
    public List<String> customerList;
    public List<String> supplierList;
    public List<String> orderIDList;
    public List<String> amountsList;
    public List<String> typeList;
    public List<String> statusList;
    public List<String> chequeList;
    /**
     * A value of 1 underlines real customer names; any other value adds nothing.
     */
    public int underLine=0;

    /**
     * Holds the row's views once they are looked up, kept as the row's tag so recycled rows skip
     * findViewById.
     */
    static class ViewHolder {
        protected FonTextViewRegular customerNameTextView;
        protected FonTextViewRegular orderIDTextView;
        protected FonTextViewRegular customerTypeTextView;
        protected FonTextViewRegular supplierTextView;
        protected FonTextViewRegular orderStatusText;
        protected FonTextViewRegular chequeTextView;
        protected FontView deliveredButton;


        /**
         * Set only when a row is first inflated, so a recycled row keeps the position it was built
         * for.
         */
        protected int indexId;
    }

    /**
     * Both fields share the caller's list, so the caller's later changes to it show up in the rows
     * and in filtering.
     */
    public OrderCollectionListAdapter(List<String> mainList) {
        mData = mainList;
        mStringFilterList = mainList;

    }

    @Override
    public int getCount() {
        // After a filter this is the number of matches, not the size of the original list.
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids move when the filtered list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OrderCollectionListAdapter.ViewHolder holder ;

        if (convertView == null) {
            inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating without a parent happens only for new rows, and recycled rows skip it.
            convertView = inflater.inflate(R.layout.order_collection_row, null);

            holder = new ViewHolder();

            holder.customerNameTextView = (FonTextViewRegular) convertView.findViewById(R.id.customerNameTextView);
            holder.orderIDTextView = (FonTextViewRegular) convertView.findViewById(R.id.orderIDTextView);
            holder.customerTypeTextView = (FonTextViewRegular) convertView.findViewById(R.id.customerTypeTextView);
            holder.supplierTextView = (FonTextViewRegular) convertView.findViewById(R.id.supplierTextView);
            holder.chequeTextView = (FonTextViewRegular) convertView.findViewById(R.id.chequeTextView);
            holder.orderStatusText=(FonTextViewRegular) convertView.findViewById(R.id.orderStatusText);
            holder.deliveredButton=(FontView)convertView.findViewById(R.id.deliveredButton);

            holder.indexId = position;

            convertView.setTag(holder);
        } else {
            // A recycled row keeps the paint flags left by its earlier position,
            // because the branches below only set some of them.
            holder = (OrderCollectionListAdapter.ViewHolder) convertView.getTag();
        }

        if(showRightButton)
        {
            holder.deliveredButton.setVisibility(View.VISIBLE);
        }


        if (mData != null) {
            // A size of at least position + 1 means the index is in range; with size 3, position 2
            // shows its text and position 3 is left blank.
            if (mData.size() >= position + 1) {
                String customerName = mData.get(position).toString();
                holder.customerNameTextView.setText(customerName);

                // The placeholder text is matched without regard to case, then centered and never
                // underlined.
                if (customerName.equalsIgnoreCase("NO DATA FOUND")) {
                    holder.customerNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                } else {
                    if(underLine==1)
                    {
                        // OR-ing keeps the view's other paint flags and adds the underline.
                        holder.customerNameTextView.setPaintFlags(holder.customerNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
            } else {
                holder.customerNameTextView.setText("");
            }

        } else {
            holder.customerNameTextView.setText("");
        }

        if(orderIDList!=null) {
            if (orderIDList.size() >= position + 1) {
                String orderID = orderIDList.get(position).toString();
                holder.orderIDTextView.setText(orderID);

            } else {
                holder.orderIDTextView.setText("");
            }
        }else {
            holder.orderIDTextView.setText("");
        }

        if(supplierList!=null) {
            if (supplierList.size() >= position + 1) {
                String supplierName = supplierList.get(position).toString();
                holder.supplierTextView.setText(supplierName);
                holder.supplierTextView.setVisibility(View.VISIBLE);

                // An empty supplier name hides the view after its text is set.
                if(supplierName.length()==0) {
                    holder.supplierTextView.setVisibility(View.GONE);
                }

            } else {
                holder.supplierTextView.setVisibility(View.GONE);
            }
        }else {
            holder.supplierTextView.setVisibility(View.GONE);
        }

        if(typeList!=null) {
            if (typeList.size() >= position + 1) {
                String customerType = typeList.get(position).toString();

                // The literal text "NULL" is not shown, so the view is left blank.
                holder.customerTypeTextView.setVisibility(View.VISIBLE);
                if(!customerType.equals("NULL")) {
                    holder.customerTypeTextView.setText(customerType);
                } else {
                    holder.customerTypeTextView.setText("");
                }

            } else {
                // A type list shorter than the position hides the view, while a "NULL" value only
                // blanks it.
                holder.customerTypeTextView.setVisibility(View.GONE);
            }
        }else {
            holder.customerTypeTextView.setVisibility(View.GONE);
        }

        if(chequeList!=null) {
            if (chequeList.size() >= position + 1) {
                String chequeText = chequeList.get(position).toString();

                // An empty cheque text still leaves the view visible, unlike empty supplier or
                // status texts.
                holder.chequeTextView.setText(chequeText);
                holder.chequeTextView.setVisibility(View.VISIBLE);

            } else {
                holder.chequeTextView.setVisibility(View.GONE);
            }
        }else {
            holder.chequeTextView.setVisibility(View.GONE);
        }

        // With a null statusList the status view keeps whatever a recycled row last showed, while
        // the other lists hide or blank their views.
        if(statusList!=null) {
            if (statusList.size() >= position + 1) {
                String orderStatus = statusList.get(position).toString();

                holder.orderStatusText.setText(orderStatus);
                holder.orderStatusText.setVisibility(View.VISIBLE);

                if(orderStatus.length()==0) {
                    holder.orderStatusText.setVisibility(View.GONE);
                }

            } else {
                holder.orderStatusText.setVisibility(View.GONE);
            }
        }



        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // An empty or null constraint gives back the whole original list.
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                List<String> filterList = new ArrayList<>();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Both sides are upper-cased for a substring test, so "ab" matches "Cabin"
                    // because "CABIN" contains "AB"; matches keep their original order.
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

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // performFiltering always puts a List<String> in values, so this cast holds.
            mData= (List<String>) results.values;
            notifyDataSetChanged();
        }
    }

}
