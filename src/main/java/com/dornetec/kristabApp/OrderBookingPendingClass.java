/*
 * Lists locally stored pending orders and lets the user preview, submit or delete one. Loading
 * runs as a chain: records and their ids are read from SQLite, each record is parsed for a
 * customer name and order date, and a tappable list is built. Tapping a row parses that record's
 * line items into parallel lists and swaps to a landscape preview table with per-line discount and
 * a grand total. The preview and the list share one activity, and backService records which of the
 * two is showing. A submit sends the selected record's JSON, and the completion callback deletes
 * that record and reloads the list.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.PendingOrderService;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Acts as the task delegate for MethodExecutor, so a finished submission is reported back through
 * onTaskFisnishGettingData.
 */
public class OrderBookingPendingClass extends Activity implements MethodExecutor.TaskDelegate {

    ToastClass toastClass = new ToastClass();
    /**
     * Raw pending records as returned by the SQLite helper, one element per stored order; the list
     * row at position i opens element i.
     */
    ArrayList pendingOrdersArray = new ArrayList();
    /**
     * Record ids read from the cursor, kept in the same order as pendingOrdersArray so one
     * position picks out both an id and its JSON.
     */
    ArrayList ordersIntegerArray = new ArrayList();
    /**
     * Display columns for the list, filled by appending whatever each parsed record yields.
     */
    ArrayList customerNameArray = new ArrayList();
    ArrayList orderDateArray = new ArrayList();

    /**
     * Parallel per-line lists for the selected order: index i of each list describes the same SKU
     * line, so all must hold the same number of entries.
     */
    ArrayList collectSKUNameArray = new ArrayList();
    ArrayList collectQuantityValueArray = new ArrayList();
    ArrayList collectPriceArray = new ArrayList();
    ArrayList collectFreeQuantityValueArray = new ArrayList();
    ArrayList collectDicountValueArray = new ArrayList();
    /**
     * Filled one entry per line by collectDiscount while the preview rows are built, not copied
     * from the parser.
     */
    ArrayList collectDiscountPriceArray = new ArrayList();
    /**
     * Net amount per line as a two-decimal string, summed by collectTotalAmount.
     */
    ArrayList collectOrderAmountPriceArray = new ArrayList();

    Cursor ordersCursor;
    /**
     * Grand total of the preview; recomputed from zero on every preview build.
     */
    float totalAmount = 0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderpendinglayout);

        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.pendingLabel));
        // Starts the load, parse and render chain, so the list is on screen as soon as the
        // activity is created.
        getAllPendingOrdersData();

    }

    /**
     * get Json array data from sqlite
     */
    private void getAllPendingOrdersData() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "getAllPendingOrdersData", "");
        // Only the id list is cleared here; pendingOrdersArray is replaced outright by the next
        // call.
        ordersIntegerArray.clear();
        OrderBookingSqliteClass orderBookingSqliteClass = new OrderBookingSqliteClass(this);
        pendingOrdersArray = orderBookingSqliteClass.getAllRecords();
        // The helper exposes the cursor it used as a field; it is read right after getAllRecords
        // so the ids match the records just returned.
        ordersCursor = orderBookingSqliteClass.cursorObject;
        if (ordersCursor != null) {
            // Walks from the cursor's current position to the end, collecting one id per row.
            while (!ordersCursor.isAfterLast()) {
                ordersIntegerArray.add(ordersCursor.getString(ordersCursor.getColumnIndex("id")));
                ordersCursor.moveToNext();
            }
            // Closed here once the ids are copied, so the cursor is not reused after this method.
            ordersCursor.close();
        }
        System.out.print(ordersIntegerArray);
        // Names and dates are rebuilt only after the ids are in place, keeping the three lists in
        // step.
        getPendingOrders();
    }

    /**
     * get Json array object details
     */
    private void getPendingOrders() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "getPendingOrders", "");
        // Cleared first because every reload appends, and stale names would shift row positions.
        customerNameArray.clear();
        orderDateArray.clear();

        // Each record is parsed by a fresh service object, and all names and dates it yields are
        // appended in record order.
        for (int i = 0; i < pendingOrdersArray.size(); i++) {
            String jsonData = pendingOrdersArray.get(i).toString();

            PendingOrderService pendingOrderService = new PendingOrderService();
            pendingOrderService.getPendingOrders(jsonData);
            customerNameArray.addAll(pendingOrderService.customerNameArray);
            orderDateArray.addAll(pendingOrderService.orderDateArray);
        }
        System.out.print(customerNameArray);
        // Rendering comes last so the rows reflect the lists just rebuilt.
        createPendingView();
    }

    /**
     * Create Pending layout view
     */
    private void createPendingView() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "createPendingView", "");
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.historyLayout);
        // Emptied before rebuilding, so calling this again after a delete does not stack a second
        // list.
        mainLinearLayout.removeAllViews();

        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayoutLinear = new LinearLayout(this);
        linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLinear.removeAllViews();

        // One params object with margins and weight is shared by every cell, so all columns in a
        // row get the same weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);
        layoutParams.setMargins(5, 5, 5, 5);

        // Runs once and builds the dark header row with column titles.
        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundColor(Color.DKGRAY);

            TextView textView = new TextView(this);
            String skuName = "CUSTOMER NAME";
            textView.setText(skuName);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);

            TextView priceTextView = new TextView(this);
            priceTextView.setText("ORDER DATE");
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(Color.WHITE);

            linearLayout.addView(textView);
            linearLayout.addView(priceTextView);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);
        }

        // One clickable row per customer name; each row pairs name i with date i, so
        // orderDateArray must be at least as long.
        for (int i = 0; i < customerNameArray.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            // The position is stored as the view id so the click handler can find the matching
            // record without a lookup table.
            linearLayout.setId(i);
            linearLayout.setOnClickListener(pendingLayoutAction);

            TextView textView = new TextView(this);
            String skuName = customerNameArray.get(i).toString();
            textView.setText(skuName);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            TextView dateTextView = new TextView(this);
            dateTextView.setLayoutParams(layoutParams);
            dateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            dateTextView.setTextColor(Color.BLACK);
            dateTextView.setText(orderDateArray.get(i).toString());

            linearLayout.addView(textView);
            linearLayout.addView(dateTextView);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);

        }
        scrollView.addView(linearLayoutLinear);
        mainLinearLayout.addView(scrollView);
    }

    /**
     * Opens the preview for a tapped row. The view id, such as 2, picks ordersIntegerArray[2] as
     * the record id and pendingOrdersArray[2] as the JSON. This mapping relies on each record
     * adding exactly one customer name; otherwise row and record positions drift.
     */
    View.OnClickListener pendingLayoutAction = new View.OnClickListener() {
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "pendingLayoutAction", "");
            LinearLayout linearLayout = (LinearLayout) v;
            try {
                int layoutID = linearLayout.getId();
                // The chosen record id is kept so a later delete or successful submit removes the
                // same record.
                cursorIndex = Integer.parseInt(ordersIntegerArray.get(layoutID).toString());
                String ordersString = pendingOrdersArray.get(layoutID).toString();
                getAllOrderDetails(ordersString);

            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Customer and order JSON for the selected record, passed as-is to the submission request;
     * both are empty until a row has been opened.
     */
    JSONArray liCustomerDetailsJSONArray = new JSONArray();
    JSONArray liOrderDetailsJSONArray = new JSONArray();

    /**
     * get all order details from Json Object
     */
    private void getAllOrderDetails(String ordersString) {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "getAllOrderDetails", "");

        // Reset before parsing so a record whose parse leaves these unset cannot submit the
        // previous order's data.
        liCustomerDetailsJSONArray = new JSONArray();
        liOrderDetailsJSONArray = new JSONArray();

        // All seven line lists are cleared, including the two filled later, since collectDiscount
        // appends and would otherwise extend the last preview's values.
        collectSKUNameArray.clear();
        collectPriceArray.clear();
        collectQuantityValueArray.clear();
        collectFreeQuantityValueArray.clear();
        collectDicountValueArray.clear();
        collectDiscountPriceArray.clear();
        collectOrderAmountPriceArray.clear();

        PendingOrderService pendingOrderService = new PendingOrderService();
        pendingOrderService.getOrdersDetails(ordersString);

        liCustomerDetailsJSONArray = pendingOrderService.liCustomerDetailsJSONArray;
        liOrderDetailsJSONArray = pendingOrderService.liOrderDetailsJSONArray;

        // Only five lists come from the parser; discount amount and net amount are derived per
        // line during rendering.
        collectSKUNameArray.addAll(pendingOrderService.collectSKUNameArray);
        collectPriceArray.addAll(pendingOrderService.collectPriceArray);
        collectQuantityValueArray.addAll(pendingOrderService.collectQuantityValueArray);
        collectFreeQuantityValueArray.addAll(pendingOrderService.collectFreeQuantityValueArray);
        collectDicountValueArray.addAll(pendingOrderService.collectDicountValueArray);

        // Builds the table after the lists are complete, because row building reads index i of
        // every list.
        createPreviewLayout();

    }

    /**
     * 0 while the pending list is showing, 1 while an order preview is showing.
     */
    int backService = 0;

    /**
     * perform back button action
     */
    private void backButtonAction() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "backButtonAction", "");

        // Flips between the two screens: 0 to 1 goes to landscape, shows the preview and buttons
        // and hides the list; 1 to 0 does the reverse in portrait.
        if (backService == 0) {
            backService = 1;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            findViewById(R.id.OderedListLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.historyLayout).setVisibility(View.GONE);
        } else {
            backService = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            findViewById(R.id.OderedListLayout).setVisibility(View.GONE);
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
            findViewById(R.id.historyLayout).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Create Preview layout
     */
    private void createPreviewLayout() {
        // Called from a list tap while backService is 0, so this switches to the preview before
        // its content is rebuilt.
        backButtonAction();

        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "createPreviewLayout", "");
        LinearLayout mainLinearLayout = (LinearLayout) findViewById(R.id.OderedListLayout);
        // Emptied first so opening a second order replaces the first order's table.
        mainLinearLayout.removeAllViews();
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayoutLinear = new LinearLayout(this);
        linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLinear.removeAllViews();

        // Weight 5 is shared by every cell in this table, giving columns an equal share of each
        // row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 5.0f);
        layoutParams.setMargins(5, 5, 5, 5);

        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundColor(Color.DKGRAY);

            TextView textView = new TextView(this);
            String skuName = "SKU NAME";
            textView.setText(skuName);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);

            TextView priceTextView = new TextView(this);

            // Header titles follow the same feature flags as the data cells below, so each title
            // sits above its column.
            if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
                priceTextView.setText("QTY (PRICE)");
            } else {
                priceTextView.setText("QTY");
            }
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(Color.WHITE);

            linearLayout.addView(textView);
            linearLayout.addView(priceTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1) {
                TextView quntyTextView = new TextView(this);
                quntyTextView.setText("FREE QTY");
                quntyTextView.setLayoutParams(layoutParams);
                quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyTextView.setTextColor(Color.WHITE);
                linearLayout.addView(quntyTextView);
            }

            TextView freeQntyTextView = new TextView(this);

            freeQntyTextView.setText("ORDER AMOUNT");
            freeQntyTextView.setLayoutParams(layoutParams);
            freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            freeQntyTextView.setTextColor(Color.WHITE);

            // When discounts are enabled, this title is added before ORDER AMOUNT, so the amount
            // stays the last column.
            if (ApplicaitonClass.isDiscountRequired == 1) {
                TextView discountTextView = new TextView(this);
                discountTextView.setText("DISCOUNT % (AMOUNT)");
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(Color.WHITE);
                linearLayout.addView(discountTextView);
            }

            linearLayout.addView(freeQntyTextView);
            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);
        }

        // One row per SKU line; the discount and net amount for the line are computed first,
        // because this row reads them at index i.
        for (int i = 0; i < collectSKUNameArray.size(); i++) {

            // Appends entry i to collectDiscountPriceArray and collectOrderAmountPriceArray; rows
            // must be built in index order for those appends to land at i.
            collectDiscount(i);

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);

            String skuName = collectSKUNameArray.get(i).toString();
            TextView textView = new TextView(this);
            textView.setText(skuName);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.BLACK);

            TextView priceTextView = new TextView(this);
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(Color.BLACK);

            if (ApplicaitonClass.isOrderBookingPriceRequired == 1) {
                // Shown as quantity then unit price in brackets, such as "3 (12.5)".
                priceTextView.setText(collectQuantityValueArray.get(i).toString() + " " + "(" + collectPriceArray.get(i).toString() + ")");
            } else {
                priceTextView.setText(collectQuantityValueArray.get(i).toString());
            }

            linearLayout.addView(textView);
            linearLayout.addView(priceTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1) {
                TextView freeQntyEditText = new TextView(this);
                freeQntyEditText.setLayoutParams(layoutParams);
                freeQntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyEditText.setTextColor(Color.BLACK);
                freeQntyEditText.setText(collectFreeQuantityValueArray.get(i).toString());
                linearLayout.addView(freeQntyEditText);
            }

            if (ApplicaitonClass.isDiscountRequired == 1) {
                TextView discountEditText = new TextView(this);
                discountEditText.setLayoutParams(layoutParams);
                discountEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountEditText.setTextColor(Color.BLACK);
                // Percent then amount, such as "10% (3.75)"; a line with discount "0" shows "0%
                // (0)".
                discountEditText.setText(collectDicountValueArray.get(i).toString() + "%" + " " + "(" + collectDiscountPriceArray.get(i).toString() + ")");
                linearLayout.addView(discountEditText);
            }

            TextView quntyEditText = new TextView(this);
            quntyEditText.setLayoutParams(layoutParams);
            quntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyEditText.setTextColor(Color.BLACK);
            // Net line amount after discount is always the last cell.
            quntyEditText.setText(collectOrderAmountPriceArray.get(i).toString());
            linearLayout.addView(quntyEditText);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);
        }

        // Runs once and builds the total row after all lines, since the sum needs every net amount
        // appended first.
        for (int i = 0; i < 1; i++) {

            collectTotalAmount();

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setBackgroundColor(Color.DKGRAY);

            TextView textView = new TextView(this);
            String skuName = "TOTAL";
            textView.setText(skuName);
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);

            TextView priceTextView = new TextView(this);
            priceTextView.setText("");
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(Color.WHITE);

            TextView quntyTextView = new TextView(this);
            quntyTextView.setText("");
            quntyTextView.setLayoutParams(layoutParams);
            quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyTextView.setTextColor(Color.WHITE);

            TextView freeQntyTextView = new TextView(this);
            freeQntyTextView.setText("");
            freeQntyTextView.setLayoutParams(layoutParams);
            freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            freeQntyTextView.setTextColor(Color.WHITE);

            TextView discountTextView = new TextView(this);
            // The float is printed with "%f" and then re-rounded, so 33.75 goes "33.750000" then
            // "33.75".
            discountTextView.setText(getDecimalValue(String.format(Locale.US, "%f", totalAmount)));
            discountTextView.setLayoutParams(layoutParams);
            discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            discountTextView.setTextColor(Color.WHITE);

            linearLayout.addView(textView);
            linearLayout.addView(priceTextView);
            linearLayout.addView(quntyTextView);
            linearLayout.addView(freeQntyTextView);
            linearLayout.addView(discountTextView);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);
        }

        scrollView.addView(linearLayoutLinear);
        mainLinearLayout.addView(scrollView);

    }


    /**
     * Collect discount value
     */
    private void collectDiscount(int index) {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "collectDiscount", "");

        String dicountString = collectDicountValueArray.get(index).toString();
        String quantityString = collectQuantityValueArray.get(index).toString();
        String priceString = collectPriceArray.get(index).toString();

        float priceValue;
        float finalDiscountValue;
        int quantityValue;
        int enteredDicount;
        float finaldicount;
        float totalValue;
        float ordervalue;

        // Only the exact string "0" skips the discount math; any other value is parsed as an
        // integer percent, and a non-integer string throws NumberFormatException.
        if (!dicountString.equals("0")) {

            priceValue = Float.parseFloat(priceString);
            quantityValue = Integer.parseInt(quantityString);
            enteredDicount = Integer.parseInt(dicountString);

            totalValue = quantityValue * priceValue;

            // Divides by 100.0f so the percent becomes a float fraction; integer division would
            // turn any percent below 100 into 0.
            finaldicount = enteredDicount / 100.0f;
            finalDiscountValue = (totalValue * finaldicount);
            ordervalue = (totalValue - finalDiscountValue);

            System.out.print(totalValue);
            System.out.print(finalDiscountValue);
            System.out.print(ordervalue);

            collectDiscountPriceArray.add(getDecimalValue(Float.toString(finalDiscountValue)));
            collectOrderAmountPriceArray.add(getDecimalValue(Float.toString(ordervalue)));

        } else {

            priceValue = Float.parseFloat(priceString);
            quantityValue = Integer.parseInt(quantityString);

            totalValue = quantityValue * priceValue;
            ordervalue = totalValue;

            System.out.print(totalValue);
            System.out.print(ordervalue);

            // Stores a literal "0" rather than a formatted value, so the discount cell shows "0"
            // instead of "0.00".
            collectDiscountPriceArray.add("0");
            collectOrderAmountPriceArray.add(getDecimalValue(Float.toString(ordervalue)));

        }

    }


    /**
     * get Decimal value
     */
    private String getDecimalValue(String value) {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "getDecimalValue", "");

        // Rounds to two decimals; Locale.US forces a dot separator, so the result can be parsed
        // back with Float.parseFloat by collectTotalAmount.
        return String.format(Locale.US, "%.2f", Float.parseFloat(value));
    }


    /**
     * Collect total amount
     */
    private void collectTotalAmount() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "collectTotalAmount", "");
        // Reset before summing, since the same field is reused on every preview.
        totalAmount = 0f;
        for (int i = 0; i < collectOrderAmountPriceArray.size(); i++) {
            String orderValueString = collectOrderAmountPriceArray.get(i).toString();
            // Adds the already rounded line amounts, so the total matches the values shown in the
            // rows.
            float priceValue = Float.parseFloat(orderValueString);
            totalAmount += priceValue;
        }

    }

    @Override
    public void onBackPressed() {
        // In the preview, back returns to the list instead of closing the activity.
        if (backService == 1) {
            backButtonAction();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks for confirmation before anything is removed.
     */
    public void deleteButtonAction(View view) {
        AlertMessage();

    }

    /**
     * Submits the order currently open in the preview, using the JSON stored when its row was
     * tapped.
     */
    public void pendingSubmitButton(View view) {
        MethodExecutor methodExecutor = new MethodExecutor(this);
        // Registers this activity for the callbacks, so completion leads to deleting the submitted
        // record.
        methodExecutor.setDelegate(this);
        OrderFormSubmissionMethodInfo orderFormSubmissionMethodInfo = new OrderFormSubmissionMethodInfo(liOrderDetailsJSONArray, liCustomerDetailsJSONArray);
        methodExecutor.execute(orderFormSubmissionMethodInfo);
    }

    /**
     * Id of the record last opened; 0 until a row has been tapped.
     */
    int cursorIndex = 0;

    private void AlertMessage() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "AlertMessage", "");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Delete Action");
        alert.setMessage("Are you sure you want to delete now?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only the Yes button deletes; the No handler does nothing and the dialog closes.
                deleteEntry();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    private void deleteEntry() {
        OrderBookingSqliteClass orderBookingSqliteClass = new OrderBookingSqliteClass(getApplicationContext());
        // Removes the record whose id was saved when its row was tapped.
        orderBookingSqliteClass.deleteOrder(cursorIndex);
        refreshView();
    }


    @Override
    public void onTaskFisnishGettingData(String result) {
        deleteEntry();
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "onTaskNoInternetConnection", "");
        // Without a connection the screen closes. The pending record stays for a later submit, so
        // the order is not also queued offline.
        finish();
    }

    /**
     * refresh view
     */
    private void refreshView() {
        ApplicaitonClass.crashlyticsLog("OrderBookingPendingClass", "refreshView", "");
        // The reload comes before the toggle so the list is rebuilt before it becomes visible. The
        // toggle runs only while the preview is showing.
        getAllPendingOrdersData();
        if (backService == 1) {
            backButtonAction();
        }

    }

}
