/*
 * List adapter for product quantity entry rows, each showing a product name, an editable quantity
 * and a sale/target figure. getCount and getView read projectionModels, the list currently shown,
 * while filterProjectionModels keeps the list the filter searches and falls back to; both start as
 * the list passed to the constructor. Typed quantities reach the models only when a quantity field
 * loses focus, which the done key, the back key and rebinding a focused recycled row all cause.
 * ValueFilter swaps projectionModels for a matching sublist and redraws the rows. When a global
 * flag allows it, tapping a product name opens a summary screen for that product.
 */
package com.dornetec.kristabApp.supportfiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.SalesProjectionProductSummary;

import java.util.ArrayList;

public class ProjectionAdapter extends ArrayAdapter<ProductsSubmissionModel> implements Filterable {
    private LayoutInflater inflater;
    Context context;
    /**
     * Passed unchanged as the "ProjectionCode" extra when a product name opens the summary screen,
     * so the caller sets it before rows are tapped.
     */
    public String projectionCode="";
    /**
     * Read only when a row is first inflated, and only to make the sale/target text visible; false
     * leaves that view as the layout defines it.
     */
    public boolean showTarget = true;

    /**
     * Rows currently shown. publishResults replaces this reference with the filter's result, so
     * positions in getView and in the listeners index this list.
     */
    public ArrayList<ProductsSubmissionModel> projectionModels = new ArrayList<>();
    /**
     * The list the filter searches and returns for an empty query; its positions also index
     * projectionTargetSaleModels.
     */
    public ArrayList<ProductsSubmissionModel> filterProjectionModels = new ArrayList<>();
    /**
     * Read in getView by the item's position in filterProjectionModels. It must hold an entry for
     * each of those positions, or get throws.
     */
    public ArrayList<ProjectionTargetSaleModel> projectionTargetSaleModels = new ArrayList<>();
    /**
     * Set by the focus listener to the last quantity field whose focus changed, whether it gained
     * or lost focus.
     */
    public EditText onFocusEditText;
    ProjectionAdapter.ValueFilter valueFilter;

    /**
     * projectionModels and filterProjectionModels both refer to the caller's list itself until a
     * filter result replaces projectionModels.
     */
    public ProjectionAdapter(Context context, ArrayList<ProductsSubmissionModel> projectionModel) {
        super(context, 0, projectionModel);
        this.context = context;
        projectionModels =projectionModel;
        filterProjectionModels=projectionModel;
    }

    /**
     * Counts the shown list, so after filtering only matching rows are laid out.
     */
    @Override
    public int getCount() {
        return projectionModels.size();
    }

    /**
     * Row ids are positions, so they change when a filter runs.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @SuppressLint({"InflateParams", "ViewHolder", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder caches its child views
        // in the row's tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.projection_entry_row, null);
            holder = new ViewHolder();
            holder.productTextView = (TextView) convertView.findViewById(R.id.productTextView);
            holder.quantityEditText =  convertView.findViewById(R.id.quantityEditText);
            holder.saleTargetTextView = (TextView) convertView.findViewById(R.id.caselotTextView);
            if(showTarget){
                holder.saleTargetTextView.setVisibility(View.VISIBLE);
            }
            holder.indexId = position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            ((ViewHolder) convertView.getTag()).quantityEditText.setTag(projectionModels.get(position));
        }
        holder.productTextView.setText(projectionModels.get(position).getName());
        // The position is stored as the name view's id so the click listener can find the row's
        // model.
        holder.productTextView.setId(position);
        // The name becomes an underlined link to the product summary only when this global flag is
        // 0.
        if(ApplicaitonClass.isSalesProjectionProductReportRequired == 0) {
            holder.productTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView p = (TextView) v;
                    int vid = p.getId();
                    // -1 is View.NO_ID, the id of a view that has none set.
                    if (vid != -1) {
                        String selCode = projectionModels.get(vid).getCode();
                        System.out.print(selCode);
                        Intent salesPrjReportFrom = new Intent(context, SalesProjectionProductSummary.class);
                        salesPrjReportFrom.putExtra("Code", selCode);
                        salesPrjReportFrom.putExtra("Name",p.getText().toString());
                        salesPrjReportFrom.putExtra("ProjectionCode",projectionCode);
                        context.startActivity(salesPrjReportFrom);
                    }
                }
            });
            holder.productTextView.setPaintFlags(holder.productTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // Clearing focus before new text is set lets a recycled field's focus listener, whose id
        // still holds the old position, save the typed value to the old row's model before setText
        // overwrites it.
        if (holder.quantityEditText.hasFocus()) {
            holder.quantityEditText.clearFocus();
        }
        holder.quantityEditText.setText(projectionModels.get(position).getQuantity());
        // With case lots enabled, the case lot is the hint, which shows only while the field is
        // empty.
        if(ApplicaitonClass.isDisplayCaseLotRequired==1){
            holder.quantityEditText.setHint(projectionModels.get(position).getCaselot());
        }
        // Shown as sale/target, for example "12/40". The value comes from the item's position in
        // the full list, read from projectionTargetSaleModels.
        int targetIndex = filterProjectionModels.indexOf(projectionModels.get(position));
        // indexOf compares with equals, takes the first match for duplicates, and returns -1 for
        // an item missing from the full list, in which case get throws.
        holder.saleTargetTextView.setText( projectionTargetSaleModels.get(targetIndex).getSaleQty() +"/"+projectionTargetSaleModels.get(targetIndex).getTargetQty());
        // The id carries the position so the focus listener writes to the model of this row.
        holder.quantityEditText.setId(position);
        holder.quantityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            // Any focus change records the field; only losing focus saves its text as the quantity
            // of the model at the field's id.
            public void onFocusChange(View v, boolean hasFocus) {
                final EditText Caption = (EditText) v;

                onFocusEditText= Caption;
                if (!hasFocus) {
                    final int position = v.getId();
                    projectionModels.get(position).setQuantity(Caption.getText().toString());

                }
            }
        });

        holder.quantityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Done clears focus, which fires the focus listener and saves the value; returning
                // false leaves the event unconsumed, so the keyboard's default handling still
                // runs.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        EditText Caption = (EditText) v;
                        Caption.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }
                }
                return false;
            }
        });

        // The back key also clears focus, so a value typed before the keyboard closes is saved the
        // same way.
        holder.quantityEditText.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {

            @Override

            public void onKeyIme(EditText v,int keyCode, KeyEvent event) {

                if(KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    try {
                        v.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }
                }
            }
        });
        return convertView;
    }
    /**
     * Child views of one row, cached in its tag; indexId holds the position the row was first
     * inflated for.
     */
    static class ViewHolder {
        protected TextView productTextView;
        protected TextView saleTargetTextView;
        protected CustomEditText quantityEditText;
        protected int indexId;
    }

    /**
     * One filter is created on first use and reused for every query.
     */
    @Override
    public android.widget.Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ProjectionAdapter.ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ProductsSubmissionModel> filterList = new ArrayList<>();
                for (int i = 0; i < filterProjectionModels.size(); i++) {
                    if ( (filterProjectionModels.get(i).getName().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        filterList.add(filterProjectionModels.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filterProjectionModels.size();
                results.values = filterProjectionModels;
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            projectionModels = (ArrayList<ProductsSubmissionModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
