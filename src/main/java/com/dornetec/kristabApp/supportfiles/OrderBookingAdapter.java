/*
 * Binds ProductsSubmissionModel entries into editable order rows: product name, batch with
 * available quantity, price, case lot, and fields for quantity, free quantity and discount. Which
 * optional views appear depends on ApplicaitonClass flags read when a row is inflated. Each edit
 * field's id is set to its row position, and its focus listener writes the text back into that
 * model when focus is lost; the Done key and the back key clear focus, which is what triggers the
 * save. The filter matches names against filterProjectionModels and swaps projectionModels for the
 * result, so row count and positions follow the filtered list.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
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
import com.dornetec.kristabApp.ToastClass;

import java.util.ArrayList;

public class OrderBookingAdapter extends ArrayAdapter<ProductsSubmissionModel> implements Filterable {

    private LayoutInflater inflater;
    /**
     * Created the first time getFilter is called and reused after that.
     */
    ValueFilter valueFilter;
    ToastClass toastClass = new ToastClass();
    /**
     * Set to whichever of the three edit fields last changed focus, whether it gained or lost
     * focus. It is public so code outside the adapter can reach it.
     */
    public EditText onFocusEditText;
    /**
     * The list the rows are drawn from. Filtering replaces this reference, so it may be a subset
     * of filterProjectionModels.
     */
    public ArrayList<ProductsSubmissionModel> projectionModels = new ArrayList<ProductsSubmissionModel>();
    /**
     * The full list that the filter searches. A null or empty constraint restores it as the shown
     * list.
     */
    public ArrayList<ProductsSubmissionModel> filterProjectionModels = new ArrayList<ProductsSubmissionModel>();
    Context context;

    /**
     * Both lists are kept as the references passed in, not copied, so changes the caller makes to
     * them show up in the adapter.
     */
    public OrderBookingAdapter(Context context, ArrayList<ProductsSubmissionModel> projectionModel, ArrayList<ProductsSubmissionModel> filterModelList) {
        super(context, 0, projectionModel);
        this.context = context;
        projectionModels = projectionModel;
        this.filterProjectionModels = filterModelList;
    }


    public int getCount() {
        return projectionModels.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // The feature flags are read only when a row is inflated. The code only ever sets views
        // VISIBLE here and never hides them, so a recycled row keeps the visibility it was given
        // at inflation.
        if (convertView == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.orderbooking_row_layout, null);

            holder = new ViewHolder();

            holder.productTextView = (TextView) convertView.findViewById(R.id.productTextView);
            holder.batchQnty = (TextView) convertView.findViewById(R.id.batchTextView);
            holder.priceTextView = (TextView) convertView.findViewById(R.id.priceTextView);
            holder.quantityEditText = (CustomEditText) convertView.findViewById(R.id.quantityEditText);
            holder.freeQuantityEditText = (CustomEditText) convertView.findViewById(R.id.freeQuantityEditText);
            holder.discountEditText = (CustomEditText) convertView.findViewById(R.id.discountEditText);
            holder.caselotTextView = (TextView) convertView.findViewById(R.id.caselotTextView);
            if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                holder.batchQnty.setVisibility(View.VISIBLE);
            }
            if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
                holder.priceTextView.setVisibility(View.VISIBLE);
            }
            if (ApplicaitonClass.isFreeQtyRequired == 1) {
                holder.freeQuantityEditText.setVisibility(View.VISIBLE);
            }
            if (ApplicaitonClass.isDiscountRequired == 1) {
                holder.discountEditText.setVisibility(View.VISIBLE);
            }
            if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                holder.caselotTextView.setVisibility(View.VISIBLE);
            }
            holder.indexId = position;

            convertView.setTag(holder);

        } else {
            // On reuse, the three edit fields are tagged with the model they are about to show.
            // Freshly inflated rows get no tag.
            holder = (ViewHolder) convertView.getTag();
            ((ViewHolder) convertView.getTag()).quantityEditText.setTag(projectionModels.get(position));
            ((ViewHolder) convertView.getTag()).freeQuantityEditText.setTag(projectionModels.get(position));
            ((ViewHolder) convertView.getTag()).discountEditText.setTag(projectionModels.get(position));
        }


        holder.productTextView.setText(projectionModels.get(position).getName());
        // View ids are overwritten with the row position. The listeners below read v.getId() to
        // index projectionModels, so an edit in row 3 goes to projectionModels.get(3).
        holder.productTextView.setId(position);

        // For example, batch "B12" with available quantity "40" shows as "B12(40)".
        holder.batchQnty.setText(projectionModels.get(position).getBatch() + "(" + projectionModels.get(position).getAvailQnty() + ")");
        holder.priceTextView.setText(projectionModels.get(position).getPrice());
        holder.caselotTextView.setText(projectionModels.get(position).getCaselot());

        // A recycled row may still hold focus. Clearing focus here fires the listener from its
        // previous binding while the id is still the old position, so the typed value is saved to
        // the old model before the text is overwritten.
        if (holder.quantityEditText.hasFocus()) {
            holder.quantityEditText.clearFocus();
        }
        holder.quantityEditText.setText(projectionModels.get(position).getQuantity());
        holder.quantityEditText.setId(position);

        // On every focus change the quantity is checked. With batches on, it may not exceed the
        // available quantity; otherwise, with case lots shown, it must be a whole number of case
        // lots. A rejected value clears the field and the saved quantity, and returns.
        holder.quantityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The check runs on focus gain as well as loss. With available quantity "40",
                // typing "50" is rejected and "40" is kept.
                try {
                    EditText Caption = (EditText) v;
                    onFocusEditText = Caption;
                    if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                        if (Caption.getText().toString().length() != 0) {
                            // A non-numeric available quantity also throws NumberFormatException,
                            // so the handler below restores the saved quantity.
                            if (Integer.parseInt(Caption.getText().toString()) > Integer.parseInt(projectionModels.get(v.getId()).getAvailQnty())) {
                                Caption.clearFocus();
                                Caption.setText("");
                                projectionModels.get(v.getId()).setQuantity("");
                                toastClass.ToastCalled(context, "Quantity is greater than available quantity");
                                return;
                            }
                        }
                    } else if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                        if (Caption.getText().toString().length() != 0) {
                            int value = Integer.parseInt(Caption.getText().toString());
                            int caseLot = Integer.parseInt(projectionModels.get(v.getId()).getCaselot());
                            // With a case lot of 12, a quantity of 36 passes and 30 fails.
                            if (!checkMultipleOfCaseLot(value, caseLot)) {
                                Caption.clearFocus();
                                Caption.setText("");
                                projectionModels.get(v.getId()).setQuantity("");
                                toastClass.ToastCalled(context, "Enter Order Quantity in terms of caselots only");
                                return;
                            }
                        }
                    }
                    // The value is stored only when focus is lost, so a value that passed
                    // validation is not saved while the field is still being edited.
                    if (!hasFocus) {
                        int position = v.getId();
                        projectionModels.get(position).setQuantity(Caption.getText().toString());
                    }

                } catch (NumberFormatException e) {
                    // Text that parseInt cannot read is logged, the field is set back to the saved
                    // quantity and a message is shown.
                    Crashlytics.logException(e);
                    ((EditText) v).setText(projectionModels.get(v.getId()).getQuantity());
                    toastClass.ToastCalled(context, "Enter a valid quantity");
                } catch (Exception e) {
                    // Other errors are logged and nothing is saved.
                    Crashlytics.logException(e);

                }

            }
        });
        holder.quantityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Done clears focus, which runs the focus listener with hasFocus false and saves
                // the value. Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        EditText editText = (EditText) v;
                        editText.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }

                }
                return false;
            }
        });
        holder.quantityEditText.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
            @Override
            public void onKeyIme(EditText v, int keyCode, KeyEvent event) {
                // The back key that closes the keyboard clears focus, so the value is saved just
                // as it is on Done. This is reported through CustomEditText's KeyImeChange
                // callback.
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    try {
                        v.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }
                }
            }
        });


        // Free quantity has no validation; whatever text is in the field is stored when it loses
        // focus.
        holder.freeQuantityEditText.setText(projectionModels.get(position).getFreeQuantity());
        holder.freeQuantityEditText.setId(position);
        holder.freeQuantityEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                try {
                    EditText Caption = (EditText) v;
                    onFocusEditText = Caption;
                    // Empty text is saved as an empty string, which clears any free quantity saved
                    // earlier.
                    if (!hasFocus) {
                        int position = v.getId();
                        projectionModels.get(position).setFreeQuantity(Caption.getText().toString());
                    }

                } catch (Exception e) {
                    Crashlytics.logException(e);

                }

            }
        });
        holder.freeQuantityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        EditText editText = (EditText) v;
                        editText.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }

                }
                return false;
            }
        });
        holder.freeQuantityEditText.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
            @Override
            public void onKeyIme(EditText v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    try {
                        v.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }
                }
            }
        });

        holder.discountEditText.setText(projectionModels.get(position).getDiscount());
        holder.discountEditText.setId(position);
        holder.discountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                try {
                    EditText Caption = (EditText) v;
                    onFocusEditText = Caption;
                    // The discount is a percentage. When the field loses focus, a value above 100
                    // clears the field and the saved discount with a message, so 100 is stored and
                    // 100.5 is rejected. Empty text clears the saved discount. Non-numeric text is
                    // logged, the field is set back to the saved discount and a message is shown.
                    if (!hasFocus) {
                        int position = v.getId();
                        if (Caption.getText().toString().length() != 0) {
                            Double entry = Double.parseDouble(Caption.getText().toString());
                            if (entry > 100.0) {
                                Caption.setText("");
                                projectionModels.get(position).setDiscount("");
                                toastClass.ToastCalled(context, "Percentage value cant exceed more than 100.0");
                            } else {
                                // The text is stored as typed, not the parsed number, so "05" is
                                // kept as "05".
                                projectionModels.get(position).setDiscount(Caption.getText().toString());
                            }
                        } else {
                            projectionModels.get(position).setDiscount("");
                        }
                    }

                } catch (NumberFormatException e) {
                    Crashlytics.logException(e);
                    ((EditText) v).setText(projectionModels.get(v.getId()).getDiscount());
                    toastClass.ToastCalled(context, "Enter a valid discount");
                } catch (Exception e) {
                    Crashlytics.logException(e);

                }

            }
        });
        // Same back-key rule as the quantity field: clearing focus saves or rejects the discount.
        holder.discountEditText.setKeyImeChangeListener(new CustomEditText.KeyImeChange() {
            @Override
            public void onKeyIme(EditText v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
                    try {
                        v.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }
                }
            }
        });
        // Done clears focus, which runs the discount check and save above.
        holder.discountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        EditText editText = (EditText) v;
                        editText.clearFocus();
                    } catch (Exception e) {
                        Crashlytics.logException(e);

                    }

                }
                return false;
            }
        });


        return convertView;
    }

    /**
     * Takes the quantity as a double and divides it by the case lot, and passes it when the
     * quotient has no fractional part: 36 / 12 = 3.0 passes, 30 / 12 = 2.5 fails. A case lot of 0
     * accepts any quantity and avoids dividing by zero.
     */
    private boolean checkMultipleOfCaseLot(double value, int caseLot) {
        if (caseLot == 0) {
            return true;
        }
        double finalValue = value / caseLot;
        if (finalValue - (int) finalValue == 0) {
            return true;
        } else {
            // The rejected quotient, for example 2.5, is printed to standard output.
            System.out.println(finalValue);
            return false;
        }

    }

    /**
     * Caches a row's child views. The edit fields are CustomEditText so that each can take a
     * KeyImeChange listener.
     */
    static class ViewHolder {
        protected TextView productTextView;
        protected TextView batchQnty;
        protected TextView priceTextView;
        protected CustomEditText discountEditText;
        protected CustomEditText freeQuantityEditText;
        protected CustomEditText quantityEditText;
        protected TextView caselotTextView;

        /**
         * Set only when the row is inflated and not updated when it is reused.
         */
        protected int indexId;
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
            // A null or empty constraint hands back filterProjectionModels itself rather than a
            // copy, so every product is shown again.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<ProductsSubmissionModel> filterList = new ArrayList<ProductsSubmissionModel>();

                for (int i = 0; i < filterProjectionModels.size(); i++) {
                    // Case-insensitive substring match: "par" matches "PARACETAMOL". Matches are
                    // added in their original order.
                    if ((filterProjectionModels.get(i).getName().toUpperCase()).contains(constraint.toString().toUpperCase())) {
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

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the reference is swapped. The filtered list holds the same model objects as the
            // full list, so edits made while filtered are kept when the filter is cleared;
            // positions and view ids then refer to the filtered list.
            projectionModels = (ArrayList<ProductsSubmissionModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
