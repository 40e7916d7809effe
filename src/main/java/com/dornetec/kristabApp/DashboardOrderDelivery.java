/*
 * Lists orders awaiting delivery, lets the user open one order as an editable product table, and
 * sends the delivered, free and discount quantities back to the server. Every request goes through
 * MethodExecutor, and its result returns to onTaskFisnishGettingData. There, the shared
 * serviceCount decides the next step: 0 rebuilds the pending list, 2 builds the details form, and
 * 1 returns to the list and fetches it again. Many parallel ArrayLists are matched by index: order
 * rows, stock (SKU) data looked up by product name, and the per-product EditText fields.
 * getBackAction tracks whether the list or the details form is on screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornetec.kristabApp.JsonServices.OrderBookingDashboardServiceData;
import com.dornetec.kristabApp.JsonServices.OrderBookingSkusJsonData;
import com.dornetec.kristabApp.JsonServices.OrderHistoryService;
import com.dornetec.kristabApp.MethodInfos.GetOrderHistoryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.PendingOrderDeliveryMethodInfo;
import com.dornetec.kristabApp.MethodInfos.UpdateOrderStatusMethodInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives every asynchronous service result through the TaskDelegate callbacks, because each
 * MethodExecutor created here is given this activity as its delegate.
 */
public class DashboardOrderDelivery extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Holds the kind of the most recent request started: 0 for the pending-order list, 1 for the
     * status update, 2 for one order's history. Each request method sets it just before execute,
     * and onTaskFisnishGettingData reads it to route the response.
     */
    int                 serviceCount    = 0;
    TextView topTitle;
    /**
     * Keeps the raw text of the last response that was handled as a pending-order list.
     */
    String              responseData    = "";
    /**
     * Set to 1 when the details form is built and back to 0 by showListView. onBackPressed uses it
     * to choose between leaving the activity and returning to the list.
     */
    int getBackAction=0;
    EditText deliveredNameEditText;
    /**
     * The eight stock lists are filled together from one parse, so the same index refers to the
     * same SKU in each. Lookups find a product's index by name with indexOf, so when names repeat,
     * the first match wins.
     */
    private ArrayList stockProductNameList = new ArrayList();
    private ArrayList stockProductCodeList = new ArrayList();
    private ArrayList stockProductPriceList = new ArrayList();
    private ArrayList stockProductCaseLotList = new ArrayList();
    private ArrayList stockProductTaxList = new ArrayList();
    private ArrayList stockProductBatchList = new ArrayList();
    private ArrayList stockProductQntyList = new ArrayList();
    private ArrayList stockProductDiscountList = new ArrayList();
    /**
     * The per-order lists are filled together by getCustomersList. Row i of the pending list reads
     * element i of each one, and that row's buttons carry i as their view id.
     */
    ArrayList orderIDArray = new ArrayList();
    ArrayList customerNamesArray = new ArrayList();
    ArrayList customerCodeArray = new ArrayList();
    ArrayList orderedDateArray = new ArrayList();
    ArrayList statusArray = new ArrayList();
    ArrayList displayOrderId = new ArrayList();
    ArrayList deliveryDisplayDate = new ArrayList();
    ArrayList deliveryDate = new ArrayList();

    /**
     * Set by the row buttons when an order is opened or delivered. Later sent with the status
     * update, so they must refer to the order whose form is on screen.
     */
    String selectedOrderId = "";
    String selectedCustomerCode = "";

    /**
     * One entry per product of the opened order, in the order given by OrderHistoryService. Index
     * i here is also the id of that product's quantity field.
     */
    ArrayList orderProductNameArray = new ArrayList();
    ArrayList orderQntyArray = new ArrayList();
    ArrayList orderFreeQntyArray = new ArrayList();
    ArrayList orderDiscountArray = new ArrayList();
    ArrayList orderFinalDiscountArray = new ArrayList();
    /**
     * allQuantityValueList gets one field for every product row built. The free-quantity and
     * discount lists are only filled when their feature flags are 1.
     */
    List<EditText> allQuantityValueList = new ArrayList<EditText>();
    List<EditText> allFreeQuantityValueList = new ArrayList<EditText>();
    List<EditText> allDiscountQuantityValueList = new ArrayList<EditText>();
    /**
     * Rebuilt on each submit by collectQuantityValue. submitOrderDataService reads all five by the
     * same index to form one JSON line per product.
     */
    ArrayList finalProductCodeList = new ArrayList();
    ArrayList finalBatchCodeList = new ArrayList();
    ArrayList finalDeliveryList = new ArrayList();
    ArrayList finalFreeQuantityList = new ArrayList();
    ArrayList finalDiscountList = new ArrayList();

    /**
     * Replaced with a fresh array on each submit, so lines from an earlier attempt are never sent
     * again.
     */
    JSONArray productDetailsArray = new JSONArray();
    String recipientName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_menu_layout);
        topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.orderDeliveryTitle));
        deliveredNameEditText=(EditText)findViewById(R.id.deliveredNameEditText);
        findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","onCreate","");

    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        System.out.println(result);
        if (serviceCount == 1) {
            showListView();
            getPendingOrderSerivce();
        }
        else if (serviceCount == 2) {
            collectOrderedDetails(result);
        } else {
            responseData = result;
            getCustomersList(result);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
    }
    /**
     * Fetches the list again on every resume, including the return from the history screen opened
     * by the view button, so delivered orders drop off the list.
     */
    protected void onResume() {
        super.onResume();
        getPendingOrderSerivce();
    }
    private void getPendingOrderSerivce() {
        // Reset before execute so the response is handled as the pending-order list.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        PendingOrderDeliveryMethodInfo pendingOrderDeliveryMethodInfo = new PendingOrderDeliveryMethodInfo();
        methodExecutor.execute(pendingOrderDeliveryMethodInfo);
    }
    /**
     * Appends the number of loaded orders to the title, e.g. the title text followed by "(3)" for
     * three pending orders.
     */
    private void updateTitleText()
    {
        topTitle.setText(getResources().getString(R.string.orderDeliveryTitle)+"("+customerNamesArray.size()+")");
    }


    /**
     * Clears all eight order lists and redraws the now empty screen before parsing. If the
     * response holds no orders, the old rows are still removed. The lists are then refilled from
     * the parser's arrays, which must be the same length for the rows to line up.
     */
    private void getCustomersList(String response) {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","getCustomersList","");
        customerNamesArray.clear();
        orderIDArray.clear();
        orderedDateArray.clear();
        displayOrderId.clear();
        statusArray.clear();
        deliveryDate.clear();
        deliveryDisplayDate.clear();
        customerCodeArray.clear();
        searchViewObjects();
        OrderBookingDashboardServiceData orderBookingDashboardServiceData = new OrderBookingDashboardServiceData();
        orderBookingDashboardServiceData.getPendingOrdersData(response);
        orderIDArray.addAll(orderBookingDashboardServiceData.orderIDArray);
        customerNamesArray.addAll(orderBookingDashboardServiceData.customerNameArray);
        customerCodeArray.addAll(orderBookingDashboardServiceData.customerCodeArray);
        orderedDateArray.addAll(orderBookingDashboardServiceData.orderDateArray);
        displayOrderId.addAll(orderBookingDashboardServiceData.orderByIDArray);
        statusArray.addAll(orderBookingDashboardServiceData.statusArray);
        deliveryDisplayDate.addAll(orderBookingDashboardServiceData.deliveryDisplayDate);
        deliveryDate.addAll(orderBookingDashboardServiceData.deliveryDate);
        // The count in the title comes from the number of customer names, the same list that sets
        // the number of rows.
        updateTitleText();
        if (customerNamesArray.size() > 0) {
            searchViewObjects();
        } else {
            searchViewObjects();
        }
    }

    /**
     * Rebuilds the pending-order list from scratch: one inflated row plus a divider for each
     * customer name. Each row reads index i of displayOrderId, deliveryDisplayDate and
     * deliveryDate, so those lists must be at least as long as customerNamesArray.
     */
    private void searchViewObjects() {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","searchViewObjects","");
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.displayLayout);
        // Removes earlier rows so that a refresh does not append duplicates below them.
        mainLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < customerNamesArray.size(); i++) {
            View layoutView = inflater.inflate(R.layout.invoices_row_layout, null);

            TextView customerTextView=(TextView)layoutView.findViewById(R.id.titleTextView);
            customerTextView.setText("Customer  : "+customerNamesArray.get(i).toString());

            TextView orderIdTextView=(TextView)layoutView.findViewById(R.id.subTitleTextView);
            orderIdTextView.setText(displayOrderId.get(i).toString());


            TextView deliveringDateTextView=(TextView)layoutView.findViewById(R.id.subsubTitleTextView);
            deliveringDateTextView.setText(deliveryDisplayDate.get(i).toString());
            deliveringDateTextView.setVisibility(View.VISIBLE);

            // days counts from today to the delivery date, as computed by URLClass. A value of
            // 2 or less, including negative values, shows the date in red. A value from 3 to 7
            // shows it in green, and 8 or more keeps the layout's default color.
            long days= URLClass.getDaysBetweenDates(URLClass.getTodayDateInString(),deliveryDate.get(i).toString());
            if(days<=2) {
                deliveringDateTextView.setTextColor(getResources().getColor(R.color.redColor));
            }
            else if(days<=7){
                deliveringDateTextView.setTextColor(getResources().getColor(R.color.greenVisits));
            }


            FontView viewButton = (FontView) layoutView.findViewById(R.id.fontButton1);
            // The row index is stored as the view id. The click handler reads it back with getId()
            // to pick the order, so the three buttons of one row share the same id.
            viewButton.setId(i);
            viewButton.setText(getResources().getString(R.string.icon_view));
            viewButton.setTextColor(getResources().getColor(R.color.colorReported));
            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontView btnClicked = (FontView) v;
                    selectedOrderId = orderIDArray.get(btnClicked.getId()).toString();
                    selectedCustomerCode = customerCodeArray.get(btnClicked.getId()).toString();
                    // The view button opens the history screen for the order and makes no request
                    // itself.
                    orderHistoryActivity(selectedOrderId);
                }
            });


            FontView deliverButton = (FontView) layoutView.findViewById(R.id.fontButton2);
            deliverButton.setId(i);
            deliverButton.setText(getResources().getString(R.string.icon_checkmark));
            deliverButton.setTextColor(getResources().getColor(R.color.greenVisits));
            deliverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontView btnClicked = (FontView) v;
                    selectedOrderId = orderIDArray.get(btnClicked.getId()).toString();
                    selectedCustomerCode = customerCodeArray.get(btnClicked.getId()).toString();
                    // The deliver button only starts the order-history request. The form appears
                    // later, when the response reaches collectOrderedDetails.
                    orderDetailsService(selectedOrderId);
                }
            });

            // The third button slot is hidden by default in the row layout and is made visible
            // here. Its handler records the selected order and customer the same way as the other
            // two buttons.
            layoutView.findViewById(R.id.buttonLayout3).setVisibility(View.VISIBLE);
            FontView deleteButton = (FontView) layoutView.findViewById(R.id.fontButton3);
            deleteButton.setId(i);
            deleteButton.setText(getResources().getString(R.string.icon_delete));
            deleteButton.setTextColor(getResources().getColor(R.color.redColor));
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FontView btnClicked = (FontView) v;
                    selectedOrderId = orderIDArray.get(btnClicked.getId()).toString();
                    selectedCustomerCode = customerCodeArray.get(btnClicked.getId()).toString();
                }
            });

            View dividerLine = new View(this);
            // A full-width line one pixel high, used as a black separator between rows.
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));

            mainLayout.addView(layoutView);
            mainLayout.addView(dividerLine);
        }
    }
    private void orderHistoryActivity(String orderID) {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","orderHistoryActivity","");
        Intent orderDetailsSumntInt1 = new Intent(getApplicationContext(), OrderPartialHistoryClass.class);
        // The history screen receives the internal order id, not the display id shown in the row,
        // under the extra key "orderID".
        orderDetailsSumntInt1.putExtra("orderID",orderID);

        startActivity(orderDetailsSumntInt1);
    }

    /**
     * Reloads the stock lists that the form uses to look up batch, price, stock quantity, case lot
     * and discount by product name. The source is the offline drug-product data when
     * isDrugProductsRequired is 1, and the offline order-booking SKU file otherwise. All lists are
     * cleared first, so data from an earlier opened order never remains.
     */
    private void loadSkuDetailsJsonResponse()
    {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","loadSkuDetailsJsonResponse","");

        stockProductNameList.clear();
        stockProductCodeList.clear();
        stockProductPriceList.clear();
        stockProductCaseLotList.clear();
        stockProductTaxList.clear();
        stockProductBatchList.clear();
        stockProductQntyList.clear();
        stockProductDiscountList.clear();
        OfflineFiles offlineFiles=new OfflineFiles(this);
        String drugProductResponse="";
        if(ApplicaitonClass.isDrugProductsRequired==1) {
            drugProductResponse = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.drugProductDataCall);
        }else{
            drugProductResponse=offlineFiles.getOrderBookingSKUData();
        }
        OrderBookingSkusJsonData orderBookingSkusJsonData=new OrderBookingSkusJsonData();
        // Set before loadTypesJsonResponse so that the parse runs with this flag already in place.
        orderBookingSkusJsonData.isDrugLicenseAvailable="1";
        orderBookingSkusJsonData.loadTypesJsonResponse(drugProductResponse);

        stockProductNameList.addAll(orderBookingSkusJsonData.skuNameArray);
        stockProductCodeList.addAll(orderBookingSkusJsonData.skuCodeArray);
        stockProductPriceList.addAll(orderBookingSkusJsonData.priceArray);
        stockProductCaseLotList.addAll(orderBookingSkusJsonData.caseLotArray);
        stockProductTaxList.addAll(orderBookingSkusJsonData.taxListArray);
        stockProductBatchList.addAll(orderBookingSkusJsonData.batchListArray);
        stockProductQntyList.addAll(orderBookingSkusJsonData.quantityListArray);
        stockProductDiscountList.addAll(orderBookingSkusJsonData.isDiscountAvailable);
    }
    private void orderDetailsService(String orderID) {
        // 2 routes the response to collectOrderedDetails.
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Only the order id is filled in, and the other four arguments are empty strings.
        GetOrderHistoryMethodInfo orderBookingHistoryMethodInfo = new GetOrderHistoryMethodInfo(orderID, "", "", "", "");
        methodExecutor.execute(orderBookingHistoryMethodInfo);
    }
    /**
     * Parses one order's products into the order-detail lists, clears the old input fields, and
     * builds the form.
     */
    private void collectOrderedDetails(String response) {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","collectOrderedDetails","");

        orderProductNameArray.clear();
        orderQntyArray.clear();
        orderFreeQntyArray.clear();
        orderDiscountArray.clear();
        orderFinalDiscountArray.clear();
        OrderHistoryService orderHistoryService = new OrderHistoryService();
        orderHistoryService.getOrderHistoryDetails(response);
        orderProductNameArray.addAll(orderHistoryService.sampleNameArray);
        // The PENDING QTY column shows values from deliveryQntyArray.
        orderQntyArray.addAll(orderHistoryService.deliveryQntyArray);
        orderFreeQntyArray.addAll(orderHistoryService.freeQntyArray);
        orderDiscountArray.addAll(orderHistoryService.discountArray);
        orderFinalDiscountArray.addAll(orderHistoryService.finalDiscountArray);
        // Cleared before createDeliveringView adds new fields, so position c in each list matches
        // product c of the order now opened.
        allQuantityValueList.clear();
        allFreeQuantityValueList.clear();
        allDiscountQuantityValueList.clear();
        createDeliveringView();
        // The details form is shown when the order has at least one product. With zero products
        // the views are still built and getBackAction is already 1, but the list
        // screen stays visible. The next Back press then runs showListView instead of leaving the
        // activity.
        if(orderProductNameArray.size()>0) {
            findViewById(R.id.deliveryLayouts).setVisibility(View.GONE);
            findViewById(R.id.orderDetailsLayouts).setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Builds the delivery form: one header row, then one row per ordered product. The columns
     * appear in this order: name, then batch, price, pending, quantity, free, discount and case
     * lot as the flags allow. Header and cells share one weighted LayoutParams, so columns of
     * equal weight line up. getBackAction becomes 1 here for any product count. The submit button
     * and recipient layout are made visible only when a product row is actually added.
     */
    private void createDeliveringView()
    {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","createDeliveringView","");

        // Stock data is reloaded for each opened order before any product lookup below.
        loadSkuDetailsJsonResponse();
        // Weight 5 for every column gives each column an equal share of the row width, with
        // 5-pixel margins.
        LinearLayout.LayoutParams layoutParamsWidth=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,5);
        layoutParamsWidth.setMargins(5, 5, 5, 5);
        getBackAction=1;
        LinearLayout headersOfProductLayout=(LinearLayout)findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();
        // The loop runs exactly once and builds the single header row.
        for(int i=0;i<1;i++)
        {
            LinearLayout itemLayout=new LinearLayout(this);
            itemLayout.setPadding(0,10,0,10);
            itemLayout.setBackgroundColor(Color.DKGRAY);
            TextView skuNameHeaderTextView=new TextView(this);
            skuNameHeaderTextView.setText("SKU NAME");
            skuNameHeaderTextView.setLayoutParams(layoutParamsWidth);
            skuNameHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            skuNameHeaderTextView.setTextColor(Color.WHITE);
            itemLayout.addView(skuNameHeaderTextView);

            if(ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                TextView batchHeaderTextView = new TextView(this);
                batchHeaderTextView.setText("BATCH"+"(QTY)");
                batchHeaderTextView.setLayoutParams(layoutParamsWidth);
                batchHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                batchHeaderTextView.setTextColor(Color.WHITE);
                itemLayout.addView(batchHeaderTextView);
            }
            
            // The price header is created here but only added to the row further down, when
            // isOrderBookingPriceRequired is 1, so it falls between the batch and pending columns.
            TextView priceHeaderTextView=new TextView(this);
            priceHeaderTextView.setText("PRICE");
            priceHeaderTextView.setLayoutParams(layoutParamsWidth);
            priceHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceHeaderTextView.setTextColor(Color.WHITE);

            TextView pendingQntyHeaderTextView=new TextView(this);
            pendingQntyHeaderTextView.setText("PENDING QTY");
            pendingQntyHeaderTextView.setLayoutParams(layoutParamsWidth);
            pendingQntyHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            pendingQntyHeaderTextView.setTextColor(Color.WHITE);

            TextView qntyHeaderTextView=new TextView(this);
            qntyHeaderTextView.setText("QTY");
            qntyHeaderTextView.setLayoutParams(layoutParamsWidth);
            qntyHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            qntyHeaderTextView.setTextColor(Color.WHITE);

            if(ApplicaitonClass.isOrderBookingPriceRequired==1) {
                itemLayout.addView(priceHeaderTextView);
            }
            itemLayout.addView(pendingQntyHeaderTextView);
            itemLayout.addView(qntyHeaderTextView);

            if(ApplicaitonClass.isFreeQtyRequired == 1){
                TextView freeQntyHeaderTextView=new TextView(this);
                freeQntyHeaderTextView.setText("FREE QTY");
                freeQntyHeaderTextView.setLayoutParams(layoutParamsWidth);
                freeQntyHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyHeaderTextView.setTextColor(Color.WHITE);
                itemLayout.addView(freeQntyHeaderTextView);
            }

            if(ApplicaitonClass.isDiscountRequired == 1){
                TextView discountHeaderTextView=new TextView(this);
                discountHeaderTextView.setText("DISCOUNT %");
                discountHeaderTextView.setLayoutParams(layoutParamsWidth);
                discountHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountHeaderTextView.setTextColor(Color.WHITE);
                itemLayout.addView(discountHeaderTextView);
            }

            if(ApplicaitonClass.isDisplayCaseLotRequired == 1){
                TextView palletHeaderTextView=new TextView(this);
                palletHeaderTextView.setText("CASE LOT");
                palletHeaderTextView.setLayoutParams(layoutParamsWidth);
                palletHeaderTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                palletHeaderTextView.setTextColor(Color.WHITE);
                // With the case-lot column shown, the first header reads PRODUCT instead of SKU
                // NAME.
                skuNameHeaderTextView.setText("PRODUCT");
                itemLayout.addView(palletHeaderTextView);
            }
            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
            headersOfProductLayout.addView(itemLayout);
            headersOfProductLayout.addView(dividerLine);
        }

        final LinearLayout listOfProductLayout=(LinearLayout)findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();

        // A single try covers all rows. An exception, such as a non-numeric stock quantity, stops
        // the remaining rows from being built. Rows added before it stay on screen, and the error
        // is sent to Crashlytics.
        try {

            for (int i = 0; i < orderProductNameArray.size(); i++) {
                final String productName = orderProductNameArray.get(i).toString();
                int isDiscountAvailable = 0;
                LinearLayout itemLayout = new LinearLayout(this);
                itemLayout.setPadding(0, 10, 0, 10);
                itemLayout.setGravity(Gravity.CENTER_VERTICAL);
                // A product is marked as discountable when its name is in the stock list and its
                // SKU code appears in stockProductDiscountList. For example, if the name is found
                // at index 3 with code C3 and the discount list contains C3, the name is drawn
                // green and underlined.
                if (stockProductNameList.contains(productName)) {
                    int indexValue = stockProductNameList.indexOf(productName);
                    if (indexValue != -1) {
                        if (stockProductDiscountList.contains(stockProductCodeList.get(indexValue).toString())) {
                            isDiscountAvailable = 1;
                        }
                    }
                }

                final TextView prText = new TextView(this);
                prText.setText(productName);
                prText.setPadding(0, 0, 0, 25);
                prText.setLayoutParams(layoutParamsWidth);
                prText.setTextColor(Color.BLACK);
                itemLayout.addView(prText);
                if (isDiscountAvailable == 1) {
                    prText.setId(i);
                    prText.setTextColor(getResources().getColor(R.color.greenVisits));
                    prText.setPaintFlags(prText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    prText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView textViewClicked=(TextView)v;
                            String productName=textViewClicked.getText().toString();

                        }
                    });
                }


                if(ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                    TextView batchText = new TextView(this);
                    batchText.setLayoutParams(layoutParamsWidth);
                    batchText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    batchText.setTextColor(Color.BLACK);

                    // Shows the batch with its stock quantity, e.g. batch B12 with 40 in stock
                    // reads "B12(40)". An empty batch shows empty text. The cell is only added
                    // when the product is in the stock list.
                    if (stockProductNameList.contains(productName)) {
                        int productIndex = stockProductNameList.indexOf(productName);
                        String batch = stockProductBatchList.get(productIndex).toString();
                        String qnty = stockProductQntyList.get(productIndex).toString();
                        if(batch.length() != 0) {
                            batchText.setText(batch+"("+qnty+")");
                            itemLayout.addView(batchText);
                        }
                        else{
                            batchText.setText(batch);
                            itemLayout.addView(batchText);
                        }
                    }
                }
                
                if(ApplicaitonClass.isOrderBookingPriceRequired==1) {
                    TextView priceText = new TextView(this);
                    priceText.setLayoutParams(layoutParamsWidth);
                    priceText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    priceText.setTextColor(Color.BLACK);
                    // The price cell is added whenever the price flag is on, so a product missing
                    // from the stock list still gets a cell, left blank.
                    itemLayout.addView(priceText);

                    if (stockProductNameList.contains(productName)) {
                        int productIndex = stockProductNameList.indexOf(productName);
                        String price = stockProductPriceList.get(productIndex).toString();
                        // Flag 1 adds grouping separators and two decimals, e.g. "1234.5" becomes
                        // "1,234.50".
                        price = getDecimalValue(price, 1);
                        priceText.setText(price);
                    }
                }
                TextView pendingQntyText = new TextView(this);
                pendingQntyText.setLayoutParams(layoutParamsWidth);
                pendingQntyText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Reads orderQntyArray at the same index as the product name, so both lists must
                // be the same length.
                pendingQntyText.setText(orderQntyArray.get(i).toString());
                pendingQntyText.setTextColor(Color.BLACK);
                itemLayout.addView(pendingQntyText);

                final EditText qntyEditText = new EditText(this);
                qntyEditText.setHint("QTY");
                qntyEditText.setLayoutParams(layoutParamsWidth);
                qntyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                qntyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                qntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qntyEditText.setTextColor(Color.BLACK);
                qntyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                // The id is the product's index in orderProductNameArray. The text watcher passes
                // it to getAvailableQuantityForBatch to find this row's stock.
                qntyEditText.setId(i);
                allQuantityValueList.add(qntyEditText);
                // At most 5 characters can be typed into the quantity field.
                qntyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                qntyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        System.out.print(count);
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // In batch mode, any non-empty entry above the product's stock quantity
                        // clears the field and shows a toast. For example, with 40 in stock,
                        // typing 45 empties the field. Clearing calls the watcher again, but empty
                        // text skips the check, so this does not loop.
                        try
                        {
                            System.out.print(count);
                            if(ApplicaitonClass.isOrderWithBatchesRequired == 1 && count != 0 && qntyEditText.getText().toString().length() != 0) {   // Is batch option is required in order_booking_page
                                if(Integer.parseInt(qntyEditText.getText().toString()) > getAvailableQuantityForBatch(orderProductNameArray, qntyEditText.getId())) {  // If entered value is greater than stock count
                                    qntyEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Quantity is greater than available quantity");
                                }
                            }
                            else {
                                if (count > 8)   // each orderItems should not allowed 8digits above
                                {
                                    qntyEditText.getText().delete(count - 1, count);
                                }
                            }
                        }
                        catch (Exception ex) {
                            // A parse failure, such as a value too long for an int, is only
                            // logged, and the typed text stays as it is.
                            Crashlytics.logException(ex);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // afterTextChanged repeats the stock check with the final text, using
                            // the length of the whole text instead of the changed count.
                            if(ApplicaitonClass.isOrderWithBatchesRequired == 1 && s.length() != 0 && qntyEditText.getText().toString().length() != 0) {
                                if(Integer.parseInt(qntyEditText.getText().toString()) > getAvailableQuantityForBatch(orderProductNameArray, qntyEditText.getId())) {
                                    qntyEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Enter quantity is greater than available quantity");
                                }
                            }
                            else {
                                if (s.length() > 8) {
                                    qntyEditText.getText().delete(s.length() - 1, s.length());
                                }
                            }
                        }
                        catch (Exception ex) {
                            Crashlytics.logException(ex);
                        }

                        System.out.print(s);
                    }
                });
                itemLayout.addView(qntyEditText);

                if (ApplicaitonClass.isFreeQtyRequired == 1) {
                    final EditText freeQntyEditText = new EditText(this);
                    freeQntyEditText.setHint("FREE QTY");
                    freeQntyEditText.setLayoutParams(layoutParamsWidth);
                    freeQntyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    freeQntyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    freeQntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeQntyEditText.setTextColor(Color.BLACK);
                    freeQntyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                    // Prefilled with the free quantity already on the order, so a value is sent
                    // even if the user leaves it unchanged.
                    freeQntyEditText.setText(orderFreeQntyArray.get(i).toString());
                    allFreeQuantityValueList.add(freeQntyEditText);
                    freeQntyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    freeQntyEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            System.out.print(count);
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            System.out.print(count);
                            if (count > 8) // each orderItems should not allowed 8digits above
                            {
                                freeQntyEditText.getText().delete(count - 1, count);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.length() > 8) // each orderItems should not allowed 8digits above
                            {
                                freeQntyEditText.getText().delete(s.length() - 1, s.length());
                            }
                            System.out.print(s);
                        }
                    });
                    itemLayout.addView(freeQntyEditText);
                }
                if (ApplicaitonClass.isDiscountRequired == 1) {

                    final EditText discountEditText = new EditText(this);
                    discountEditText.setHint("DISCOUNT %");
                    discountEditText.setLayoutParams(layoutParamsWidth);
                    // Decimal input is allowed for the discount, unlike the quantity fields, which
                    // accept whole numbers only.
                    discountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    discountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    discountEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountEditText.setTextColor(Color.BLACK);
                    discountEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                    discountEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    // Prefilled with the discount from the order history at the same index.
                    discountEditText.setText(orderDiscountArray.get(i).toString());
                    allDiscountQuantityValueList.add(discountEditText);
                    discountEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            System.out.print(count);
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            System.out.print(count);
                            // A lone "." is skipped because Double.parseDouble would throw on it.
                            // A value above 100 clears the field with a toast: "100" is kept,
                            // while "100.5" is cleared. The cleared empty text skips the check
                            // when the watcher runs again.
                            if (s.toString().length() != 0 && !s.toString().equals(".")) {
                                Double entry = Double.parseDouble(s.toString());
                                if (entry > 100.00) {
                                    discountEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Percentage value cant exceed more than 100.0");
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s.toString().length() != 0 && !s.toString().equals(".")) {
                                Double entry = Double.parseDouble(s.toString());
                                if (entry > 100.00) {
                                    discountEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Percentage value cant exceed more than 100.0");
                                }
                            }
                            System.out.print(s);
                        }
                    });
                    itemLayout.addView(discountEditText);
                }
                if (ApplicaitonClass.isDisplayCaseLotRequired == 1) {
                    TextView skuText = new TextView(this);
                    // Shows the product's case lot from the stock list, or empty text when the
                    // product is not found.
                    skuText.setText(stockProductNameList.contains(productName) ? stockProductCaseLotList.get(stockProductNameList.indexOf(productName)).toString() : "");
                    skuText.setLayoutParams(layoutParamsWidth);
                    skuText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    skuText.setTextColor(Color.BLACK);
                    itemLayout.addView(skuText);
                }

                View dividerLineOne = new View(this);

                dividerLineOne.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1));
                dividerLineOne.setBackgroundColor(Color.parseColor("#000000"));

            // With batches, only products that have stock are listed
            if(ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                // The row is added only when the product is in the stock list and its stock
                // quantity is a non-blank, non-zero integer. Fields of rows left out are still in
                // the input lists, so collectQuantityValue can keep indexing them by product
                // position.
                if (stockProductNameList.contains(productName)) {
                    int productIndex = stockProductNameList.indexOf(productName);
                    String qnty = stockProductQntyList.get(productIndex).toString().trim();

                    if(qnty.length() != 0) {
                        // parseInt throws on a non-integer stock value. The outer catch handles it
                        // and stops building rows.
                        int qty = Integer.parseInt(stockProductQntyList.get(productIndex).toString());
                        if(qty != 0) {
                            listOfProductLayout.addView(itemLayout);
                            listOfProductLayout.addView(dividerLineOne);
                            findViewById(R.id.submitButton).setVisibility(View.VISIBLE);
                            findViewById(R.id.receiversLayout).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else {
                listOfProductLayout.addView(itemLayout);
                listOfProductLayout.addView(dividerLineOne);
                findViewById(R.id.submitButton).setVisibility(View.VISIBLE);
                findViewById(R.id.receiversLayout).setVisibility(View.VISIBLE);
            }

            }

        }catch (Exception ex)
        {
            System.out.print(ex);
            Crashlytics.logException(ex);

        }

    }

    /**
     * Formats a numeric string with two decimals in the default locale. toConvert 1 adds grouping
     * separators, e.g. "2500" becomes "2,500.00" and not "2500.00". A non-numeric value throws
     * NumberFormatException to the caller.
     */
    private String getDecimalValue(String value, int toConvert) {

        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","getDecimalValue","");

        String str = String.format("%.2f", Float.parseFloat(value));
        if (toConvert == 1) {
            str = String.format("%,.2f", Float.parseFloat(value));
        }
        return str;
    }

    /**
     * Returns the stock quantity of the product at indexValue in the given list, found by name in
     * the stock list, or 0 when the name is not found. A blank stock quantity makes parseInt
     * throw, which the text watcher's catch handles.
     */
    private int getAvailableQuantityForBatch(ArrayList arrayList, int indexValue) {
        if (stockProductNameList.contains(arrayList.get(indexValue).toString())) {
            int productIndex = stockProductNameList.indexOf(arrayList.get(indexValue).toString());
            String qnty = stockProductQntyList.get(productIndex).toString();
            return Integer.parseInt(qnty);
        } else {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        if(getBackAction==1)
        {
            showListView();
        }
        else{
            super.onBackPressed();

        }
    }
    /**
     * Shows the list screen again and hides the details form, both layouts living in the same
     * content view. Also resets getBackAction and switches back to portrait, since the form forces
     * landscape.
     */
    private void showListView()
    {
        getBackAction=0;
        findViewById(R.id.deliveryLayouts).setVisibility(View.VISIBLE);
        findViewById(R.id.orderDetailsLayouts).setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * The submit action does not send anything directly. It only opens the confirmation dialog.
     */
    public void submitOrderBooking(View view)
    {
        confirmationMessage();
    }
    private void confirmationMessage()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by Back or an outside tap, so the user must choose Yes,
        // which submits, or No, which closes it.
        alert.setCancelable(false);
        TextView t1=new TextView(this);
        t1.setTextColor(Color.BLACK);
        t1.setText("CONFIRMATION");
        t1.setBackgroundColor(getResources().getColor(R.color.boderColor));
        t1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(t1);
        alert.setMessage("Are you sure you want to submit now?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                submitOrderDataService();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert11 = alert.create();
        alert11.show();
    }
    /**
     * Reads the form fields into the five final lists. Product code, batch and delivered quantity
     * are added, in product order, only for products found in the stock list. With the flags on,
     * free quantity and discount are filtered the same way. With a flag off, one "0" is added per
     * quantity field instead.
     */
    private void collectQuantityValue()
    {
        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","collectQuantityValue","");

        finalBatchCodeList.clear();
        finalProductCodeList.clear();
        finalFreeQuantityList.clear();
        finalDeliveryList.clear();
        finalDiscountList.clear();
        try {
            // The loop index c is the product's position, shared by orderProductNameArray and
            // allQuantityValueList. An exception partway through leaves the lists holding only the
            // products before it.
            String[] singleProductValueList = new String[allQuantityValueList.size()];
            for (int c = 0; c < allQuantityValueList.size(); c++) {
                String productName=orderProductNameArray.get(c).toString();
                if(stockProductNameList.contains(productName)) {
                    int productIndex=stockProductNameList.indexOf(productName);
                    String batchCode=stockProductBatchList.get(productIndex).toString();
                    singleProductValueList[c] = allQuantityValueList.get(c).getText().toString();
                    finalDeliveryList.add(singleProductValueList[c]);
                    finalProductCodeList.add(stockProductCodeList.get(productIndex).toString());
                    finalBatchCodeList.add(batchCode);
                }
            }

        }
        catch (Exception ex)
        {
            Crashlytics.logException(ex);
        }
        if (ApplicaitonClass.isFreeQtyRequired == 1)
        {
            try {
                // Free quantity and discount, like the delivery, product and
                // batch lists, only include products found in the stock list.
                // submitOrderDataService pairs all five lists by index.
                String[] singleProductValueList = new String[allFreeQuantityValueList.size()];
                for (int c = 0; c < allFreeQuantityValueList.size(); c++) {
                    singleProductValueList[c] = allFreeQuantityValueList.get(c).getText().toString();
                    if (stockProductNameList.contains(orderProductNameArray.get(c).toString())) finalFreeQuantityList.add(singleProductValueList[c]);

                }
            }
            catch (Exception ex)
            {
                Crashlytics.logException(ex);

            }
        } else {
            // Without the free-quantity feature, every line carries a free quantity of "0".
            for(int c=0;c<allQuantityValueList.size();c++)
            {
                finalFreeQuantityList.add("0");
            }
        }
        if (ApplicaitonClass.isDiscountRequired == 1) {
            try {
                String[] singleProductValueList = new String[allDiscountQuantityValueList.size()];
                for (int c = 0; c < allDiscountQuantityValueList.size(); c++) {
                    singleProductValueList[c] = allDiscountQuantityValueList.get(c).getText().toString();
                    if (stockProductNameList.contains(orderProductNameArray.get(c).toString())) finalDiscountList.add(singleProductValueList[c]);

                }
            } catch (Exception e) {

                Crashlytics.logException(e);
            }
        }
        else
        {
            // Without the discount feature, every line carries a discount of "0".
            for(int c=0;c<allQuantityValueList.size();c++)
            {
                finalDiscountList.add("0");
            }

        }


    }
    /**
     * Collects the form, turns each product with something to deliver into a JSON line, and sends
     * the update only when at least one line exists.
     */
    private void submitOrderDataService(){

        ApplicaitonClass.crashlyticsLog("DashboardOrderDelivery","submitOrderDataService","");

        // The recipient name is trimmed. It may be empty, and it is sent as typed.
        recipientName = (deliveredNameEditText.getText().toString()).trim();
        collectQuantityValue();
        productDetailsArray = new JSONArray();
        try {
            // Walks the lists by the product-code count and reads index i from the other four
            // lists.
            for(int i = 0; i < finalProductCodeList.size(); i++) {
                String product = finalProductCodeList.get(i).toString();
                String batch = finalBatchCodeList.get(i).toString();
                String delivery = finalDeliveryList.get(i).toString();
                String free = finalFreeQuantityList.get(i).toString();
                String discount = finalDiscountList.get(i).toString();
                // An empty delivery counts as 0. A decimal value is rounded to the nearest whole
                // number, halves rounding up, so "2.5" becomes "3" and "2.4" becomes "2".
                if(delivery.length() == 0) {
                    delivery = "0";
                }
                else {
                    if(delivery.contains(".")) {
                        delivery = String.valueOf(Math.round(Float.parseFloat(delivery)));
                    }
                }
                // Free quantity follows the same rule as delivery. The discount is sent exactly as
                // typed.
                if(free.length() == 0) {
                    free = "0";
                }
                else {
                    if(free.contains(".")) {
                        free = String.valueOf(Math.round(Float.parseFloat(free)));
                    }
                }
                // A product is included when either its delivered or its free quantity is above
                // zero. For example, delivery "0" with free "2" is sent, while "0" with "0" is
                // skipped.
                if(Integer.parseInt(delivery) > 0 || Integer.parseInt(free) > 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ProductCode", product);
                    jsonObject.put("BatchCode", batch);
                    jsonObject.put("DeliverdQty", delivery);
                    jsonObject.put("FreeQty", free);
                    jsonObject.put("Discount", discount);
                    productDetailsArray.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and only the lines already added are kept.
            e.printStackTrace();
        }

        // When no line qualifies, no request is made and no message is shown.
        if(productDetailsArray.length() != 0) {
           submitDeliveryStatusService();
        }
    }
    private void submitDeliveryStatusService() {
        // 1 makes the response restore the list screen and fetch the pending orders again.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        // Sends the order and customer chosen from the list together with the product lines and
        // the recipient name.
        UpdateOrderStatusMethodInfo updateOrderStatusMethodInfo = new UpdateOrderStatusMethodInfo(selectedOrderId,productDetailsArray,recipientName,selectedCustomerCode);
        methodExecutor.execute(updateOrderStatusMethodInfo);
    }
}
