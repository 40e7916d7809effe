package com.dornetec.kristabApp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of titles (notification subjects, or employee names of device id requests) built in code.
 * The public lists are read at the same position as mData. changeButton 0: viewedList holds the
 * IsViewed flags, and a "1" row (not yet acknowledged) is bold. changeButton 1 (device id
 * approval): viewedList holds device ids, shown with the subList date under the title, and the
 * row offers "Approve".
 */
public class NotificationListAdapter extends BaseAdapter implements Filterable {

    ValueFilter valueFilter;
    List<String> mStringFilterList;
    public List<String> mData;
    public ArrayList viewedList;
    public ArrayList subList;
    public int changeButton = 0;
    private Context context;

    public NotificationListAdapter(List<String> mainList, Context context) {
        mData = mainList;
        mStringFilterList = mainList;
        this.context = context;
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
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(20, 20, 20, 20);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView title = new FonTextViewRegular(context);
        title.setText(mData.get(position));
        title.setTextColor(context.getResources().getColor(R.color.colorBlack));
        texts.addView(title);
        String flag = viewedList != null && viewedList.size() > position ? viewedList.get(position).toString() : "";
        String date = subList != null && subList.size() > position ? subList.get(position).toString() : "";
        if (changeButton == 1) {
            TextView sub = new FonTextViewRegular(context);
            sub.setText(flag + "  " + date);
            sub.setTextColor(context.getResources().getColor(R.color.greyColor));
            texts.addView(sub);
        } else if (flag.equals("1")) {
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        }
        row.addView(texts);
        if (changeButton == 1) {
            TextView approve = new FonTextViewRegular(context);
            approve.setText("Approve");
            approve.setTextColor(context.getResources().getColor(R.color.french_blue));
            row.addView(approve);
        }
        return row;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<String> filterList = mStringFilterList;
            if (constraint != null && constraint.length() > 0) {
                filterList = new ArrayList<>();
                for (String item : mStringFilterList) {
                    if (item.toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(item);
                    }
                }
            }
            results.count = filterList.size();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            mData = (List<String>) results.values;
            notifyDataSetChanged();
        }
    }
}
