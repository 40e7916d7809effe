/*
 * Builds the detail views shown inside an expanded past-visit row; showView, fixed at
 * construction, picks one of three sections of pastvisit_detail_layout. Modes 1 and 3 bind the
 * item at the given position to fixed text views. Mode 2 ignores the position and draws an order
 * header plus one line per item that shares the first order id it finds. PastvisitsAdapter calls
 * getView directly and adds the results to its own layout, without attaching this adapter to a
 * list.
 */
package com.dornetec.kristabApp.supportfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.URLClass;

import java.util.ArrayList;

public class ProductViewAdapter extends ArrayAdapter<ProductViewModel> {

    Context context;
    ArrayList<ProductViewModel> productViewModels ;
    LayoutInflater inflater;
    /**
     * For values other than 1, 2 or 3, getView returns the inflated layout with no section made
     * visible by this code.
     */
    int showView = 0;
    /**
     * Set from the first item in mode 2 and kept for the adapter's life, so later getView calls
     * reuse the same order id; PastvisitsAdapter creates a new adapter for each order so that it
     * starts empty.
     */
    String selectedOrderId = "";

    public ProductViewAdapter(Context context, ArrayList<ProductViewModel> productViewModels, int showView){
        super(context,0,productViewModels);
        this.context = context;
        this.productViewModels = productViewModels ;
        this.showView = showView ;
    }
    public View getView(final int position, View rowView, ViewGroup parent) {

        if(inflater == null)

            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh layout is inflated on every call; with a null parent, as in PastvisitsAdapter's
        // calls, the root's layout params from the XML are not applied.
        View convertView = inflater.inflate(R.layout.pastvisit_detail_layout, parent, false);

        // 1: products, 2: orders, 3: collections
        if(showView==1){

            final ProductViewModel productViewModel = getItem(position);
            convertView.findViewById(R.id.pastvisitsDataLayout).setVisibility(View.VISIBLE);

            TextView productTextView = (TextView)convertView.findViewById(R.id.productTextView);
            productTextView.setText(productViewModel.getproduct());

            // The call-type field shows the prescriber value.
            TextView callTypeTextView = (TextView)convertView.findViewById(R.id.callTypeTextView);
            callTypeTextView.setText(productViewModel.getprescriber());

            TextView notesTextView = (TextView)convertView.findViewById(R.id.notesTextView);
            notesTextView.setText(productViewModel.getnotes());

            TextView samplesTextView = (TextView)convertView.findViewById(R.id.samplesTextView);
            samplesTextView.setText(productViewModel.getsamples());

            TextView inputsTextView = (TextView)convertView.findViewById(R.id.inputsTextView);
            inputsTextView.setText(productViewModel.getinputs());

        }else if(showView==2){

            convertView.findViewById(R.id.orderDetailsLayout).setVisibility(View.VISIBLE);
            LinearLayout orderProductDetailsLayout = (LinearLayout) convertView.findViewById(R.id.orderProductDetailsLayout) ;
            orderProductDetailsLayout.removeAllViews();

            // Example: with items whose ids are A, A and B and an empty selectedOrderId, the first
            // item sets A and fills the header with "Order Id : A" and its status. The two A items
            // each add a line, and B is skipped. Ids are compared ignoring case.
            for(int i = 0; i<productViewModels.size(); i++) {

                 final ProductViewModel productViewModel = getItem(i);

                if(selectedOrderId.length()==0){
                    selectedOrderId = productViewModel.getOrderId();

                    TextView orderIdTextView = (TextView) convertView.findViewById(R.id.orderIdTextView);
                    orderIdTextView.setText("Order Id : "+productViewModel.getOrderId());

                    TextView orderStatusTextView = (TextView) convertView.findViewById(R.id.orderStatusTextView);
                    orderStatusTextView.setText(productViewModel.getStatus());
                }

                if(productViewModel.getOrderId().equalsIgnoreCase(selectedOrderId)) {

                    LinearLayout orderDetail = new LinearLayout(context);
                    orderDetail.setOrientation(LinearLayout.HORIZONTAL);
                    // All five cells share one params object; MATCH_PARENT width with an equal
                    // weight of 5 gives each column the same share of the row.
                    LinearLayout.LayoutParams innerparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT , 5);

                    TextView skuNameTextView = new TextView(context);
                    skuNameTextView.setText(productViewModel.getSkuName());
                    skuNameTextView.setLayoutParams(innerparams);
                    URLClass.textViewStyling(context, skuNameTextView, R.style.Order_Detail_Textview);
                    skuNameTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    TextView priceTextView = new TextView(context);
                    priceTextView.setText(productViewModel.getPrice());
                    priceTextView.setLayoutParams(innerparams);
                    URLClass.textViewStyling(context, priceTextView, R.style.Order_Detail_Textview);
                    priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    TextView qntyTextView = new TextView(context);
                    qntyTextView.setText(productViewModel.getQnty());
                    qntyTextView.setLayoutParams(innerparams);
                    URLClass.textViewStyling(context, qntyTextView, R.style.Order_Detail_Textview);
                    qntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    TextView freeqntyTextView = new TextView(context);
                    freeqntyTextView.setText(productViewModel.getFreeQnty());
                    freeqntyTextView.setLayoutParams(innerparams);
                    URLClass.textViewStyling(context, freeqntyTextView, R.style.Order_Detail_Textview);
                    freeqntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    TextView discountTextView = new TextView(context);
                    discountTextView.setText(productViewModel.getDiscount());
                    discountTextView.setLayoutParams(innerparams);
                    URLClass.textViewStyling(context, discountTextView, R.style.Order_Detail_Textview);
                    discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                    // The columns run name, price, quantity, free quantity, discount, and the
                    // header in the layout is expected to follow that order.
                    orderDetail.addView(skuNameTextView);
                    orderDetail.addView(priceTextView);
                    orderDetail.addView(qntyTextView);
                    orderDetail.addView(freeqntyTextView);
                    orderDetail.addView(discountTextView);

                    orderProductDetailsLayout.addView(orderDetail);
                }

            }

        }else if(showView==3){

            // Shows the collection id, the payment mode in typeTextView and the amount in
            // cashTextView.
            final ProductViewModel productViewModel = getItem(position);
            convertView.findViewById(R.id.collectionDetailsLayout).setVisibility(View.VISIBLE);

            TextView collectionIdTextView = (TextView)convertView.findViewById(R.id.collectionIdTextView);
            collectionIdTextView.setText(productViewModel.getCollectionId());

            TextView typeTextView = (TextView)convertView.findViewById(R.id.typeTextView);
            typeTextView.setText(productViewModel.getPaymentMode());

            TextView cashTextView = (TextView)convertView.findViewById(R.id.cashTextView);
            cashTextView.setText(productViewModel.getAmount());

        }

        return convertView;
    }



}
