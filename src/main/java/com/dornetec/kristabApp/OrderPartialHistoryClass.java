/*
 * Fetches the partial-delivery breakdown of one order, shows it as a landscape table and can let
 * the user confirm or ignore the order. onCreate reads the order id and an optional status from
 * the intent and sends a details request through MethodExecutor, with this activity as the
 * delegate. Both that request and the later status update report back to the same
 * onTaskFisnishGettingData callback, and serviceCount tells them apart. The details response is
 * parsed by OrderHistoryService into six parallel lists, which createOrderTableLayout turns into
 * rows. When the status is "4", Confirm and Ignore buttons send a status change and then open a
 * home screen picked by role.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderHistoryService;
import com.dornetec.kristabApp.MethodInfos.GetPartialOrderDetailsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.OrderConfirmRejectEscalateMethodInfo;

import java.util.ArrayList;

public class OrderPartialHistoryClass extends Activity implements MethodExecutor.TaskDelegate {

    ToastClass toastClass = new ToastClass();
    /**
     * Stays 0 while the details request is pending; confirmIgnoreOrderAction sets it to 1 before
     * the status request so the shared callback takes the success branch, and nothing in this
     * class resets it to 0.
     */
    int serviceCount=0;

    /**
     * Raw details response, kept so collectOrdersDataMappingID can parse it after the callback
     * stores it.
     */
    String historyJsonResponseData = "";
    String orderID = "";

    /**
     * Six parallel lists indexed by row; createOrderTableLayout sizes the table by sampleNameArray
     * and reads index i from each of the others, so every list must be at least that long or
     * get(i) throws into the catch.
     */
    ArrayList sampleNameArray = new ArrayList ();
    ArrayList priceArray = new ArrayList ();
    ArrayList orderQntyArray = new ArrayList ();
    ArrayList deliveredQntyArray = new ArrayList ();
    ArrayList deliveredDateArray = new ArrayList ();
    ArrayList invoiceArray = new ArrayList ();

    /**
     * Becomes true once the table is built and is never set back; changeOrientation uses it to
     * pick which layout and orientation to show.
     */
    boolean getBackAction = false;
    /**
     * Stays empty unless the intent carries a "Status" extra; only the value "4" adds the Confirm
     * and Ignore buttons.
     */
    String getStatus = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderbookinghistory);
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "onCreate", "");

        // The caller must pass an "orderID" extra; if it is absent, getString returns null and the
        // toString call throws.
        orderID = getIntent().getExtras().getString("orderID").toString();

        // Unlike orderID, the status is optional, so hasExtra is checked before reading it.
        if (getIntent().hasExtra("Status")) {
            getStatus = getIntent().getExtras().getString("Status").toString();
        }

        ((TextView) this.findViewById(R.id.TopTitle)).setText("ORDERED DETAILS");
        // setDelegate must come before execute so the response reaches onTaskFisnishGettingData on
        // this activity.
        MethodExecutor methodExecutor = new MethodExecutor(OrderPartialHistoryClass.this);
        methodExecutor.setDelegate(this);

        GetPartialOrderDetailsMethodInfo getPartialOrderDetailsMethodInfo = new GetPartialOrderDetailsMethodInfo(orderID);
        methodExecutor.execute(getPartialOrderDetailsMethodInfo);
    }

    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "onTaskFisnishGettingData", "");

        // serviceCount 0 means this result is the order details; any other value means the confirm
        // or ignore request has finished.
        if(serviceCount==0) {
            historyJsonResponseData = result;
            collectOrdersDataMappingID();
        }
        else {
            toastClass.ToastCalled(OrderPartialHistoryClass.this, getResources().getString(R.string.successMessage));
            // Roles "6" and "7" go to HomeClass and every other role goes to ManagerHomeClass,
            // each with the stored loginID; this activity is not finished here.
            if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
                Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
                act2.putExtra("loginID", ApplicaitonClass.loginID);
                startActivity(act2);
            } else {
                Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
                act2.putExtra("loginID", ApplicaitonClass.loginID);
                startActivity(act2);
            }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        // With no connection the screen simply closes; the link and request body are not used.
        finish();
    }

    private void collectOrdersDataMappingID() {
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "collectOrdersDataMappingID", "");

        // Clearing first keeps a repeated parse from appending duplicate rows to the previous
        // table.
        sampleNameArray.clear();
        priceArray.clear();
        orderQntyArray.clear();
        deliveredQntyArray.clear();
        deliveredDateArray.clear();
        invoiceArray.clear();

        // A fresh service parses the JSON into its own public lists, which are copied here; its
        // delivery list names differ from this class's delivered names.
        OrderHistoryService orderHistoryService = new OrderHistoryService();

        orderHistoryService.getPartialOrderHistoryDetails(historyJsonResponseData);

        sampleNameArray.addAll(orderHistoryService.sampleNameArray);
        priceArray.addAll(orderHistoryService.priceArray);
        orderQntyArray.addAll(orderHistoryService.orderQntyArray);
        deliveredQntyArray.addAll(orderHistoryService.deliveryQntyArray);
        deliveredDateArray.addAll(orderHistoryService.deliveryDateArray);
        invoiceArray.addAll(orderHistoryService.invoiceArray);

        // Runs only after all six lists are filled, because the table reads them by index.
        createOrderTableLayout();
    }

    private void changeOrientation() {
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "changeOrientation", "");

        // True shows the table layout in landscape; false shows the history layout in portrait.
        if(getBackAction) {
            findViewById(R.id.historyLayout).setVisibility(View.GONE);
            findViewById(R.id.OderedListLayout).setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            findViewById(R.id.historyLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.OderedListLayout).setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void createOrderTableLayout() {
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "createOrderTableLayout", "");

        try {
            // Set before changeOrientation so the table layout becomes visible in landscape while
            // it is built.
            getBackAction = true;
            changeOrientation();
            LinearLayout mainLinearLayout = (LinearLayout)findViewById(R.id.OderedListLayout);
            // Removes any earlier table, so rebuilding replaces the rows instead of stacking a
            // second copy.
            mainLinearLayout.removeAllViews();
            ScrollView scrollView = new ScrollView(this);

            LinearLayout linearLayoutLinear = new LinearLayout(this);
            linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
            linearLayoutLinear.removeAllViews();

            // Every header and data cell shares weight 5, so the visible columns split the width
            // equally; with five columns each gets one fifth.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 5);
            layoutParams.setMargins(5, 5, 5, 5);


            // True when at least one invoice string is non-empty; for invoices ["", "A12"] it is
            // true, and the first row then shows an empty invoice cell.
            boolean hasInvoice = false;
            for (Object invoice : invoiceArray) {
                if (invoice.toString().length() != 0) {
                    hasInvoice = true;
                }
            }

            // Runs exactly once and builds the dark header row.
            for(int i=0; i<1; i++) {
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);
                linearLayout.setBackgroundColor(Color.DKGRAY);

                TextView mrpTextView = new TextView(this);
                mrpTextView.setText("SKU NAME");
                mrpTextView.setLayoutParams(layoutParams);
                mrpTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                mrpTextView.setTextColor(Color.WHITE);

                TextView quntyTextView = new TextView(this);
                quntyTextView.setText("PRICE");
                quntyTextView.setLayoutParams(layoutParams);
                quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyTextView.setTextColor(Color.WHITE);

                TextView discountTextView = new TextView(this);
                discountTextView.setText("QTY");
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(Color.WHITE);

                linearLayout.addView(mrpTextView);

                // The price column appears only when the flag equals 1; data rows test the same
                // flag so their cells line up under the header.
                if(ApplicaitonClass.isOrderBookingPriceRequired==1) {
                    linearLayout.addView(quntyTextView);
                }

                linearLayout.addView(discountTextView);

                TextView finalquntyTextView = new TextView(this);
                finalquntyTextView.setText("DELIVERED QTY");
                finalquntyTextView.setLayoutParams(layoutParams);
                finalquntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                finalquntyTextView.setTextColor(Color.WHITE);
                linearLayout.addView(finalquntyTextView);

                TextView finalDiscountTextView = new TextView(this);
                finalDiscountTextView.setText("DATE");
                finalDiscountTextView.setLayoutParams(layoutParams);
                finalDiscountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                finalDiscountTextView.setTextColor(Color.WHITE);
                linearLayout.addView(finalDiscountTextView);

                // The header gets an INVOICE column when any item has an invoice, and every data
                // row below then gets an invoice cell too.
                if(hasInvoice) {
                    TextView invoiceNoTextView = new TextView(this);
                    invoiceNoTextView.setText("INVOICE");
                    invoiceNoTextView.setLayoutParams(layoutParams);
                    invoiceNoTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    invoiceNoTextView.setTextColor(Color.WHITE);
                    linearLayout.addView(invoiceNoTextView);
                }

                // A one-pixel black line is added under the header, and likewise under each data
                // row.
                View divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(divider);
            }

            // One row per entry of sampleNameArray; an empty list leaves only the header.
            for(int i=0; i<sampleNameArray.size(); i++){
                //create a new row with text views for each column
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0, 10, 0, 10);

                TextView mrpTextView = new TextView(this);
                mrpTextView.setText(sampleNameArray.get(i).toString());
                mrpTextView.setLayoutParams(layoutParams);
                mrpTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                mrpTextView.setTextColor(Color.BLACK);

                // The price view is always built but only added to the row when the price flag is
                // 1.
                TextView quntyTextView = new TextView(this);
                quntyTextView.setText(priceArray.get(i).toString());
                quntyTextView.setLayoutParams(layoutParams);
                quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyTextView.setTextColor(Color.BLACK);

                TextView discountTextView = new TextView(this);
                discountTextView.setText(orderQntyArray.get(i).toString());
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(Color.BLACK);

                linearLayout.addView(mrpTextView);
                if(ApplicaitonClass.isOrderBookingPriceRequired==1) {
                    linearLayout.addView(quntyTextView);
                }
                linearLayout.addView(discountTextView);

                TextView finalquntyTextView = new TextView(this);
                finalquntyTextView.setText(deliveredQntyArray.get(i).toString());
                finalquntyTextView.setLayoutParams(layoutParams);
                finalquntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                finalquntyTextView.setTextColor(Color.BLACK);
                linearLayout.addView(finalquntyTextView);

                TextView finalDiscountTextView = new TextView(this);
                finalDiscountTextView.setText(deliveredDateArray.get(i).toString());
                finalDiscountTextView.setLayoutParams(layoutParams);
                finalDiscountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                finalDiscountTextView.setTextColor(Color.BLACK);
                linearLayout.addView(finalDiscountTextView);

                // Every row gets an invoice cell when the header has an INVOICE column.
                if(hasInvoice) {
                    TextView invoiceNoTextView = new TextView(this);
                    invoiceNoTextView.setText(invoiceArray.get(i).toString());
                    invoiceNoTextView.setLayoutParams(layoutParams);
                    invoiceNoTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    invoiceNoTextView.setTextColor(Color.BLACK);
                    linearLayout.addView(invoiceNoTextView);
                }

                View divider = new View(this);
                divider.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                divider.setBackgroundColor(Color.parseColor("#000000"));

                linearLayoutLinear.addView(linearLayout);
                linearLayoutLinear.addView(divider);
            }

            // The buttons appear only for a status extra equal to "4", ignoring case.
            if(getStatus.length()!=0 && getStatus.equalsIgnoreCase("4")) {
                LinearLayout buttonsLayout = new LinearLayout(this);
                buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);

                // Each button has weight 2, so the two buttons split the row equally.
                LinearLayout.LayoutParams buttonslayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                buttonslayoutParams.setMargins(5, 5, 5, 5);

                Button confirmOrderButton = new Button(this);
                confirmOrderButton.setText("Confirm");
                confirmOrderButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                confirmOrderButton.setGravity(Gravity.CENTER_VERTICAL);
                confirmOrderButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                confirmOrderButton.setOnClickListener(confirmOrderAction);
                confirmOrderButton.setTextColor(getResources().getColor(R.color.whiteColor));
                confirmOrderButton.setLayoutParams(buttonslayoutParams);
                confirmOrderButton.setAllCaps(false);

                Button ignoreOrderButton = new Button(this);
                ignoreOrderButton.setText("Ignore");
                ignoreOrderButton.setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
                ignoreOrderButton.setGravity(Gravity.CENTER_VERTICAL);
                ignoreOrderButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                ignoreOrderButton.setOnClickListener(IgnoreOrderAction);
                ignoreOrderButton.setTextColor(getResources().getColor(R.color.whiteColor));
                ignoreOrderButton.setLayoutParams(buttonslayoutParams);
                ignoreOrderButton.setAllCaps(false);

                buttonsLayout.addView(confirmOrderButton);
                buttonsLayout.addView(ignoreOrderButton);
                linearLayoutLinear.addView(buttonsLayout);
            }

            // The whole table goes inside a ScrollView so a long list of items can scroll
            // vertically.
            scrollView.addView(linearLayoutLinear);
            mainLinearLayout.addView(scrollView);
        } catch (Exception e) {
            // The scroll view is attached only at the end, so an exception leaves the cleared
            // table area empty and is only logged.
            Crashlytics.logException(e);
        }
    }

    /**
     * Confirm sends status id "50" with an empty remark; its log tag reads orderEsclateAction.
     */
    View.OnClickListener confirmOrderAction = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "orderEsclateAction", "");
            confirmIgnoreOrderAction("50", "");
        }
    };

    /**
     * Ignore sends status id "54" with an empty remark; its log tag reads orderRejectAction.
     */
    View.OnClickListener IgnoreOrderAction = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "orderRejectAction", "");
            confirmIgnoreOrderAction("54", "");
        }
    };

    @Override
    public void onBackPressed() {
        // Once the table has been built, getBackAction is true, so this shows the table layout in
        // landscape again before super.onBackPressed closes the activity; if no table was built it
        // shows the history layout in portrait.
        changeOrientation();
        super.onBackPressed();
    }

    private void confirmIgnoreOrderAction(String statusId, String remark) {
        ApplicaitonClass.crashlyticsLog("OrderPartialHistoryClass", "confirmIgnoreOrderAction", "");

        // Must be set before execute, because the response arrives in the same callback as the
        // details and is told apart only by this value.
        serviceCount=1;

        // Passes the order id, the chosen status id, the remark and two empty strings; the result
        // comes back through onTaskFisnishGettingData.
        OrderConfirmRejectEscalateMethodInfo orderConfirmRejectEscalateMethodInfo = new OrderConfirmRejectEscalateMethodInfo(
                orderID, statusId, remark, "","");
        MethodExecutor methodExecutor = new MethodExecutor(OrderPartialHistoryClass.this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(orderConfirmRejectEscalateMethodInfo);
    }
}
