/*
 * Runs the order booking screen. It loads the product catalogue from offline storage and shows it
 * in a paged, searchable list. It turns the entered quantities, free quantities and discounts into
 * a preview with per-line amounts and a total, then into a confirmation screen, reached either
 * directly or after a signature and passcode step. Product data lives in parallel lists keyed by
 * position, and productNameList.indexOf(name) gives the index into code, price, case lot, tax,
 * batch and stock. collectPreviewDataFromList must run before displayPreviewLayout, and
 * finalProductLayout must fill the final lists before createJsonRequestData turns them into
 * customer and order-line JSON. Submission goes through MethodExecutor, whose callbacks use
 * serviceCount to tell the order from the later catalogue refresh and end in the collection prompt
 * or the home screen.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.dornetec.kristabApp.JsonServices.OrderBookingJsonData;
import com.dornetec.kristabApp.JsonServices.OrderBookingSkusJsonData;
import com.dornetec.kristabApp.MethodInfos.DrugProductsMethodInfo;
import com.dornetec.kristabApp.supportfiles.FetchOrderListTask;
import com.dornetec.kristabApp.supportfiles.LazyLoader;
import com.dornetec.kristabApp.supportfiles.OrderBookingAdapter;
import com.dornetec.kristabApp.supportfiles.ProductsSubmissionModel;
import com.dornetec.kristabApp.supportfiles.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MethodExecutor delegate, so submission and catalogue-refresh results come back
 * through onTaskFisnishGettingData or onTaskNoInternetConnection. It is also the
 * ListRefreshDelegate, so a new list of product names arrives through taskReloaded.
 */
public class OrderBookingFormClass extends Activity implements MethodExecutor.TaskDelegate, ProductSearchListAdapter.ListRefreshDelegate {
    ListView listView ;
    ProductSearchListAdapter productSearchListAdapter;
    EditText passcodeEditText, specailInstructionEditText, flatHouseEditText, colonyEditText, cityEditText, pincodeEditText, stateEditText, countryEditText;
    EditText carriersEditText, supplyPointEditText, deliveredNameEditText;
    Button deliveryAddressButton, paymetTermsButton;
    /**
     * The raw catalogue JSON is kept after loading so that showDiscountSchemeList can parse one
     * product's schemes from it later without reading storage again.
     */
    String skusJsonResponse = "";
    /**
     * Tells the delegate callbacks which request has finished. orderBookingFormSubmission sets it
     * to 0 just before sending the order, and refreshSkuDetails sets it to 1 just before fetching
     * the catalogue again.
     */
    int serviceCount = 0;
    ToastClass toastClass = new ToastClass();
    /**
     * Parallel catalogue lists filled together by loadSkuDetailsJsonResponse. Position k in each
     * list describes the same product, so productNameList.indexOf(name) is the index used to read
     * that product's code, price, case lot, tax, batch and stock. When two products share a name,
     * indexOf resolves to the first one.
     */
    ArrayList productNameList = new ArrayList();
    ArrayList productCodeList = new ArrayList();
    ArrayList productPriceList = new ArrayList();
    ArrayList productCaseLotList = new ArrayList();
    ArrayList productTaxList = new ArrayList();
    ArrayList productBatchList = new ArrayList();
    ArrayList productQntyList = new ArrayList();
    /**
     * Holds the product codes that have discount schemes. Callers test it with the code found at a
     * product's index, never with the product name.
     */
    ArrayList productDiscountList = new ArrayList();
    /**
     * The full catalogue as models, sorted by name in onCreate. The list adapter and
     * FetchOrderListTask page through it in that order.
     */
    ArrayList<ProductsSubmissionModel> productsSubmissionModelArrayList = new ArrayList<>() ;
    /**
     * Models placed ahead of the first page of the list, before any catalogue rows. They are not
     * part of the name sort.
     */
    ArrayList<ProductsSubmissionModel> dcrOrdersArrayList = new ArrayList<>();
    /**
     * Names that createLayoutFile turns into grid rows. loadDatainArray fills it with every
     * catalogue name, and taskReloaded replaces it with a filtered set.
     */
    ArrayList displayArrayList = new ArrayList();
    OrderBookingAdapter orderBookingAdapter;
    /**
     * Quantity fields built by createLayoutFile, appended on every build. The field at position c
     * is paired with the name at position c of loadingProductsList when CollectQuantityValue reads
     * them.
     */
    List<EditText> allQuantityValueList = new ArrayList<EditText>();
    /**
     * Names appended each time a header or grid is built, in the same order as the fields. The
     * Collect methods use it to learn which product a field at a given position belongs to.
     */
    ArrayList loadingProductsList = new ArrayList();
    /**
     * Free-quantity and discount fields follow the same position pairing with loadingProductsList.
     * They are only created when the matching feature flag is 1.
     */
    List<EditText> allFreeQuantityValueList = new ArrayList<EditText>();
    /**
     * Rebuilt by CollectFreeQuantityValue on every call. collectPreviewData reads it at the same
     * index i as collectEnteredProductArray.
     */
    ArrayList collectFreeQuantityValueArray = new ArrayList();
    List<EditText> allDiscountQuantityValueList = new ArrayList<EditText>();
    ArrayList collectDiscountQuantityValueArray = new ArrayList();
    /**
     * Name-to-quantity store that survives grid rebuilds. collectEnteredProductArray holds each
     * name once, and collectQuantityValueArray holds that name's last typed text at the same
     * index. createLayoutFile uses the pair to restore values after removing its views.
     */
    ArrayList collectEnteredProductArray = new ArrayList();
    ArrayList collectQuantityValueArray = new ArrayList();
    /**
     * Preview lists rebuilt by collectPreviewDataFromList or collectPreviewData.
     * previewProductsList, previewPriceList, previewCaseLotList and previewBatchList share one
     * index per product. previewQuantityList pairs with previewQuantityProductList,
     * previewFreeQuantityList with finalFreeProductList, and previewDiscountQuantityList with
     * finalDiscountProductList.
     */
    ArrayList previewProductsList = new ArrayList();
    ArrayList previewPriceList = new ArrayList();
    ArrayList previewQuantityList = new ArrayList();
    ArrayList previewFreeQuantityList = new ArrayList();
    ArrayList previewDiscountQuantityList = new ArrayList();
    ArrayList previewCaseLotList = new ArrayList();
    ArrayList previewQuantityProductList = new ArrayList();
    ArrayList previewBatchList = new ArrayList();
    ArrayList finalFreeProductList = new ArrayList();
    ArrayList finalDiscountProductList = new ArrayList();
    /**
     * Filled by collectDiscount with one entry per previewProductsList index. The first list holds
     * the net line amount after discount and the second holds the discount amount, both as plain
     * two-decimal text.
     */
    ArrayList finalProductOrderedAmountList = new ArrayList();
    ArrayList finalAfterDiscountAmountList = new ArrayList();
    /**
     * Sum of the net line amounts. collectTotalAmount sets it before each total row is drawn, and
     * it is then passed to the value-based scheme lookup and to the collection screen.
     */
    double totalAmount = 0;
    String customerSignitatureString = "", customerName = "", customerCode = "", supplierName = "";
    String supplierCode = "", supplierHeadQuarter = "", supplierHeadQuarterCode = "", customerLocationName = "";
    String customerLocationCode = "", customerType = "", supplierType = "", customerMobileNumber = "";
    /**
     * Order flags are kept as the strings "0" and "1" because they are sent in that form in the
     * customer JSON and compared with equalsIgnoreCase.
     */
    String phoneNumberUpdate = "", isDeliveringOrderNow = "0", selectedDeliveryDate = "", selectedChemistReference = "";
    String selectedChemistReferenceCode = "", isSpecialOrder = "0", isPhoneOrder = "0";
    /**
     * Filled by finalProductLayout from the preview lists and read by index in
     * createJsonRequestData. Each list must end up with one entry per order line, all in the same
     * order.
     */
    ArrayList finalProducts = new ArrayList();
    ArrayList finalPrice = new ArrayList();
    ArrayList finalDiscount = new ArrayList();
    ArrayList finalQuantity = new ArrayList();
    ArrayList finalFreeQuantity = new ArrayList();
    ArrayList finalProductTaxList = new ArrayList();
    ArrayList finalBatchList = new ArrayList();
    /**
     * orderDetialsJSONArray wraps one orderDetailsJSONObject holding the liOrderDetails and
     * liCustomerDetails arrays. The wrapped form is what is stored when offline; the two inner
     * arrays are what is sent.
     */
    JSONArray orderDetialsJSONArray = new JSONArray();
    JSONObject orderDetailsJSONObject = new JSONObject();
    JSONArray liCustomerDetailsJSONArray = new JSONArray();
    JSONArray liOrderDetailsJSONArray = new JSONArray();
    /**
     * Per-product scheme choices, stored as objects with SchemeID and ProductCode keys.
     * createJsonDataForScheme keeps at most one entry per product code, and checkSchemeData reads
     * them.
     */
    JSONArray liSchemeJSONArray = new JSONArray();
    /**
     * backBoolean gates onBackPressed and is false only while the preview is shown. isCountZero is
     * set by the preview builders when a line has quantity 0 and no free quantity, which stops the
     * preview.
     */
    boolean backBoolean = true, isCountZero = false;
    /**
     * searchedtext keeps the latest search text for taskReloaded. selectedAddressId and
     * selectedAddress are set by the delivery address picker.
     */
    String searchedtext = "", allCustomersAddress = "", selectedAddress = "", selectedAddressId = "";
    /**
     * Position in liSchemeJSONArray of the entry last matched by checkSchemeData.
     * createJsonDataForScheme reads it right after that call to remove the old entry.
     */
    int jsonObjectIndex = 0;
    /**
     * valueBasedDiscountData is the raw value-scheme data, loaded once in onCreate.
     * selectedValueBasedScheme is the chosen scheme id, sent as ValueSchemeId.
     */
    String valueBasedDiscountData ="",selectedValueBasedScheme="";
    /**
     * When a chosen value-based scheme sets this to false, the order lines are built without a
     * SchemeID key.
     */
    boolean enableOtherScheme=true;
    SearchView searchView;
    String recipientName = "";
    String paymentTerms = "";
    /**
     * Set from the offline customer data in onCreate and handed to the catalogue parser. It must
     * therefore be set before loadSkuDetailsJsonResponse runs.
     */
    String isDrugLicenseAvailable = "";
    String reporteeCodeString = "";
    String cusflag = "";

    /**
     * Bound in showSignitatureView. The clear and done actions read it, so they rely on the
     * signature view having been shown first.
     */
    DrawingView drawingView;


    /**
     * Reads the order context from the intent and loads the catalogue. It then shows the first
     * page of the product list with paging and search attached, and sets the visibility of the
     * optional sections from the feature flags.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.orderbooking_form_layout);

        TextView topTitle = (TextView)findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.orderBookingTitle));

        ApplicaitonClass.onActivityGetResume(OrderBookingFormClass.this);
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "onCreate", "");

        try {

            // Each extra replaces the field's empty-string default. getStringExtra returns null
            // for an extra the caller did not put, and any exception in this block is logged while
            // setup continues.
            customerName = getIntent().getStringExtra("CustomerName");
            customerCode = getIntent().getStringExtra("CustomerID");

            supplierName = getIntent().getStringExtra("supplierName");
            supplierCode = getIntent().getStringExtra("StockistId");

            supplierHeadQuarter = getIntent().getStringExtra("supplierHQ");
            supplierHeadQuarterCode = getIntent().getStringExtra("HeadQuarter");

            customerLocationName = getIntent().getStringExtra("locationNameString");
            customerLocationCode = getIntent().getStringExtra("CustomerLocation");

            customerType = getIntent().getStringExtra("CustomerType");
            supplierType = getIntent().getStringExtra("supplierTypeString");

            customerMobileNumber = getIntent().getStringExtra("CustomerPhoneNo");
            phoneNumberUpdate = getIntent().getStringExtra("UpdatePhoneStatus");

            isDeliveringOrderNow = getIntent().getStringExtra("isDeliveringOrderNow");
            selectedDeliveryDate = getIntent().getStringExtra("DeliveryDate");

            selectedChemistReference =  getIntent().getStringExtra("chemistCustomerName");
            selectedChemistReferenceCode = getIntent().getStringExtra("chemistCustomer");
            cusflag = getIntent().getStringExtra("cusflag");

            // Runs before loadSkuDetailsJsonResponse below because the licence result stored in
            // isDrugLicenseAvailable is handed to the catalogue parser there.
            if (ApplicaitonClass.isDrugProductsRequired==1){
                OfflineFiles storeOfflineFiles = new OfflineFiles(OrderBookingFormClass.this);
                String customerJsonResponse = storeOfflineFiles.getOrderBookingData();
                OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
                orderBookingJsonData.checkDrugLicenceRequired(customerJsonResponse,customerCode,customerType,customerLocationName);
                isDrugLicenseAvailable = orderBookingJsonData.isDrugLicenseAvailable;
            }

        } catch (Exception ex) {

            Crashlytics.logException(ex);
        }

        // Fills the parallel catalogue lists and the model lists that the sort, the paging and the
        // grid code below all read.
        loadSkuDetailsJsonResponse();

        // Landscape gives room for the extra discount or batch columns.
        if ((ApplicaitonClass.isDiscountRequired ==1) || (ApplicaitonClass.isOrderWithBatchesRequired == 1)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The progress bar becomes the list footer and is shown while the next page is being
        // fetched.
        loadListProgressBar = new ProgressBar(this);
        // displayArrayList is still empty here, because loadDatainArray only runs further down.
        // This header build therefore appends no names to loadingProductsList.
        createHeadersLayout();
        listView  = (ListView) findViewById(R.id.listView);

        listView.addFooterView(loadListProgressBar);

        ArrayList<ProductsSubmissionModel> load50ListData = new ArrayList<>();

        // Sorting by name, ignoring case, makes paging predictable: each fetched page continues
        // the same alphabetical order.
        Collections.sort(productsSubmissionModelArrayList, new Comparator<ProductsSubmissionModel>() {
            @Override
            public int compare(ProductsSubmissionModel o1, ProductsSubmissionModel o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });

        // The first page holds every entry of dcrOrdersArrayList followed by up to 50 catalogue
        // models. With 3 such entries and 120 products, it starts with 53 rows.
        load50ListData.addAll(dcrOrdersArrayList);

        int lod50data;
        lod50data = 50;

        // Stops when i reaches 50, so indexes 0 to 49 are taken, or the whole list when it is
        // shorter.
        for (int i = 0; i < productsSubmissionModelArrayList.size(); i++) {
            if (lod50data != i) {
                load50ListData.add(productsSubmissionModelArrayList.get(i));
            }else {
                break;
            }
        }

        // The adapter receives both the first page and the full sorted list. The field reference
        // is the one the scroll, search and preview code use.
        OrderBookingAdapter adapter = orderBookingAdapter = new OrderBookingAdapter(OrderBookingFormClass.this,load50ListData,productsSubmissionModelArrayList);
        listView.setAdapter(adapter);

        // loadMore is called by the LazyLoader scroll listener. Each call asks for rows starting
        // at the adapter's current row count.
        listView.setOnScrollListener(new LazyLoader() {
            @Override
            public void loadMore(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                loadListProgressBar.setVisibility(View.VISIBLE);

                // With no leading rows and 120 products, the count after the first page is 50, so
                // the next fetch starts at index 50 of the sorted list.
                final int startIndex = orderBookingAdapter.getCount();

                // Once every model is shown the bar is hidden straight away, though the fetch
                // below still runs.
                if (startIndex == productsSubmissionModelArrayList.size())
                    loadListProgressBar.setVisibility(View.GONE);

                // Pages are delivered to responseListener, which appends them to the adapter.
                new FetchOrderListTask(startIndex,responseListener,productsSubmissionModelArrayList).execute();

            }
        });

        // The search box starts expanded and not iconified. clearFocus then leaves it unfocused,
        // so the screen opens on the list.
        searchView = (SearchView)findViewById(R.id.searchView);
        searchView.setActivated(true);
        searchView.setQueryHint("Search Product Here");
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on every text change.
                int len = query.length();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke filters the adapter. The text is also kept so that taskReloaded
                // can tell an empty search from an empty result.
                searchedtext = newText;
                orderBookingAdapter.getFilter().filter(newText);
                System.out.print(orderBookingAdapter.projectionModels.size());
                return true;
            }
        });

        // Copies every catalogue name into displayArrayList for the grid-building path.
        loadDatainArray();

        specailInstructionEditText = (EditText) findViewById(R.id.specailInstructionEditText);

        passcodeEditText = (EditText) findViewById(R.id.passcodeEditText);
        // The Done key on the passcode field runs the passcode check in onDoneButtonAction. Other
        // editor actions are reported as not handled.
        passcodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    onDoneButtonAction();
                    System.out.print("DONE");
                    handled = true;
                }

                return handled;
            }
        });

        flatHouseEditText = (EditText) findViewById(R.id.flatHouseEditText);
        colonyEditText = (EditText) findViewById(R.id.colonyEditText);
        cityEditText = (EditText) findViewById(R.id.cityEditText);
        pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        stateEditText = (EditText) findViewById(R.id.stateEditText);
        countryEditText = (EditText) findViewById(R.id.countryEditText);
        deliveryAddressButton = (Button)findViewById(R.id.deliveryAddressButton);

        carriersEditText = (EditText) findViewById(R.id.carrierEditText);
        supplyPointEditText = (EditText) findViewById(R.id.supplyPointEditText);

        deliveredNameEditText = (EditText) findViewById(R.id.deliveredNameEditText);
        paymetTermsButton =(Button) findViewById(R.id.paymetTermsButton);

        // Optional sections keep their layout visibility unless their feature flag is 1.
        if (ApplicaitonClass.isPaymentTermsRequired==1){
            findViewById(R.id.paymentTermsLayout).setVisibility(View.VISIBLE);
        }

        if (ApplicaitonClass.isValueBasedDiscountRequired == 1){
            findViewById(R.id.totalValueLayout).setVisibility(View.VISIBLE);
        }


        // Receiver fields are needed only when delivering now. displayPreviewLayout shows them
        // again for "1".
        if (isDeliveringOrderNow.equalsIgnoreCase("0")){
            findViewById(R.id.receiversLayout).setVisibility(View.GONE);
            findViewById(R.id.deliveredNameEditText).setVisibility(View.GONE);
        }

        // The raw address data is read once here. selectDeliveryAddressAction parses it each time
        // the picker opens.
        if (ApplicaitonClass.isOrderDeliveryAddressRequired ==1){
            findViewById(R.id.deliveryAddressLayout).setVisibility(View.VISIBLE);
            allCustomersAddress =  new OfflineFiles(OrderBookingFormClass.this).getDataFromFile("AllCustomersAddress");
        }

        // Loaded once. finalProductLayout and valueBasedSchemeShow both filter it by the current
        // total.
        valueBasedDiscountData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.valueDiscountCall);
        System.out.println(valueBasedDiscountData);
    }


    /**
     * Footer shown in the list while a page of products is loading.
     */
    ProgressBar loadListProgressBar;

    /**
     * Receives pages from FetchOrderListTask. Only the overload that takes product models does
     * anything.
     */
    private ResponseListener responseListener = new ResponseListener() {
        @Override
        public void onResponse(List<String> newItems) {

        }

        // Appends the page to the adapter and hides the footer bar.
        @Override
        public void onResponse(ArrayList<ProductsSubmissionModel> responseItems) {

            orderBookingAdapter.addAll(responseItems);
            loadListProgressBar.setVisibility(View.GONE);

        }

    };

    /**
     * Resets the grid's name list to the whole catalogue, in catalogue order. It is used at
     * start-up and when a filter returns nothing for an empty search.
     */
    private void loadDatainArray()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "loadDatainArray", "");

        displayArrayList.clear();

        displayArrayList.addAll(productNameList);

    }

    /**
     * Reloads the catalogue from offline storage into the parallel lists and the model lists.
     * Every list is cleared first, so a repeat call does not duplicate entries.
     */
    private void loadSkuDetailsJsonResponse()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "loadSkuDetailsJsonResponse", "");

        productNameList.clear();
        productCodeList.clear();
        productPriceList.clear();
        productCaseLotList.clear();
        productTaxList.clear();
        productBatchList.clear();
        productQntyList.clear();
        productDiscountList.clear();
        productsSubmissionModelArrayList.clear();
        dcrOrdersArrayList.clear();

        OfflineFiles storeOfflineFiles = new OfflineFiles(OrderBookingFormClass.this);

        // Drug-product mode reads a different offline data set; both sources go through the same
        // parser.
        if (ApplicaitonClass.isDrugProductsRequired==1){

            skusJsonResponse = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.drugProductDataCall);

        }else {

            skusJsonResponse = storeOfflineFiles.getOrderBookingSKUData();

        }

        // The licence flag is set on the parser before loadTypesJsonResponse runs, so it is in
        // place during the parse.
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.isDrugLicenseAvailable = isDrugLicenseAvailable;
        orderBookingSkusJsonData.loadTypesJsonResponse(skusJsonResponse);

        productsSubmissionModelArrayList.addAll(orderBookingSkusJsonData.productsSubmissionModelArrayList);
        dcrOrdersArrayList.addAll(orderBookingSkusJsonData.dcrOrdersArrayList);

        // The parser's arrays are copied as they are, so these lists stay index-aligned only as
        // far as the parser's arrays are.
        productNameList.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodeList.addAll(orderBookingSkusJsonData.skuCodeArray);
        productPriceList.addAll(orderBookingSkusJsonData.priceArray);
        productCaseLotList.addAll(orderBookingSkusJsonData.caseLotArray);
        productTaxList.addAll(orderBookingSkusJsonData.taxListArray);
        productBatchList.addAll(orderBookingSkusJsonData.batchListArray);
        productQntyList.addAll(orderBookingSkusJsonData.quantityListArray);
        productDiscountList.addAll(orderBookingSkusJsonData.isDiscountAvailable);

    }

    /**
     * Builds the single header row of the product list, with one column per enabled feature. It
     * also returns the screen to its list state by hiding the preview buttons and re-enabling back
     * navigation.
     */
    private void createHeadersLayout()
    {
        // All header cells share one params object with weight 5, so the enabled columns split the
        // row width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
        layoutParams.setMargins(5,5, 5, 5);

        // The preview buttons, phone-order box and receiver fields belong to the preview and
        // confirmation steps, so the list state hides them.
        findViewById(R.id.previewButtonLayout).setVisibility(View.GONE);
        findViewById(R.id.phoneOrderCheckBox).setVisibility(View.GONE);
        findViewById(R.id.receiversLayout).setVisibility(View.GONE);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        // Appends the current names to loadingProductsList, keeping it in step with the fields
        // built for them. The list is never cleared here.
        loadingProductsList.addAll(displayArrayList);

        // Back navigation is allowed again whenever the list header is redrawn, including on
        // return from the preview.
        backBoolean = true;

        // Runs exactly once; the loop only scopes the header views.
        for (int i = 0;i < 1;i++)
        {

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0,10,0,10);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));


            TextView textView = new TextView(this);
            textView.setText("SKU Name");
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(getResources().getColor(R.color.french_blue));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            linearLayout.addView(textView);

            // Header columns appear in the same order the grid rows use: name, batch, price,
            // quantity, free quantity, discount and case lot.
            if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

                TextView batchTextView = new TextView(this);
                batchTextView.setText("Batch(Qty)");
                batchTextView.setLayoutParams(layoutParams);
                batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
                batchTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(batchTextView);
            }


            // The price header is created either way but added only when prices are shown, so the
            // header's column count matches the rows.
            TextView priceTextView = new TextView(this);
            priceTextView.setText("Price");
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            priceTextView.setTextColor(getResources().getColor(R.color.french_blue));

            TextView quntyTextView = new TextView(this);
            quntyTextView.setText("Qty");
            quntyTextView.setLayoutParams(layoutParams);
            quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
            quntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            if (ApplicaitonClass.isOrderBookingPriceRequired == 1){

                linearLayout.addView(priceTextView);

            }

            linearLayout.addView(quntyTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1){

                TextView freeQntyTextView = new TextView(this);
                freeQntyTextView.setText("Free Qty");
                freeQntyTextView.setLayoutParams(layoutParams);
                freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
                freeQntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(freeQntyTextView);

            }

            if (ApplicaitonClass.isDiscountRequired == 1){

                TextView discountTextView = new TextView(this);
                discountTextView.setText("Discount %");
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(getResources().getColor(R.color.french_blue));
                discountTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(discountTextView);
            }

            if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

                TextView caseLotTextView = new TextView(this);
                caseLotTextView.setText("Case Lot");
                caseLotTextView.setLayoutParams(layoutParams);
                caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                caseLotTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                // When case lots are shown, the first header reads Product instead of SKU Name.
                textView.setText("Product");

                linearLayout.addView(caseLotTextView);
            }


            // A one-pixel black divider under the header row.
            View view = new View(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(linearParams);
            view.setBackgroundColor(Color.parseColor("#000000"));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(view);
        }

    }

    /**
     * Builds an editable grid directly in listOfProductLayout, one row per name in
     * displayArrayList, with quantity, free quantity and discount fields. Values typed before a
     * rebuild are saved first and restored by product name.
     */
    public void createLayoutFile()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "createLayoutFile", "");

        // Saves the values of the current fields before removeAllViews drops them, so the restore
        // below can still find them by name.
        CollectQuantityValue();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
        layoutParams.setMargins(5,5, 5, 5);

        findViewById(R.id.previewButtonLayout).setVisibility(View.GONE);
        findViewById(R.id.phoneOrderCheckBox).setVisibility(View.GONE);
        findViewById(R.id.receiversLayout).setVisibility(View.GONE);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        // These names pair with the fields appended to allQuantityValueList and its sibling lists
        // in the loop below.
        loadingProductsList.addAll(displayArrayList);

        backBoolean = true;

        for (int i = 0;i < 1;i++)
        {

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0,10,0,10);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));


            TextView textView = new TextView(this);
            textView.setText("SKU Name");
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(getResources().getColor(R.color.french_blue));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            linearLayout.addView(textView);

            if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

                TextView batchTextView = new TextView(this);
                batchTextView.setText("Batch(Qty)");
                batchTextView.setLayoutParams(layoutParams);
                batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
                batchTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(batchTextView);
            }


            TextView priceTextView = new TextView(this);
            priceTextView.setText("Price");
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            priceTextView.setTextColor(getResources().getColor(R.color.french_blue));

            TextView quntyTextView = new TextView(this);
            quntyTextView.setText("Qty");
            quntyTextView.setLayoutParams(layoutParams);
            quntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            quntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
            quntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            if (ApplicaitonClass.isOrderBookingPriceRequired == 1){

                linearLayout.addView(priceTextView);

            }

            linearLayout.addView(quntyTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1){

                TextView freeQntyTextView = new TextView(this);
                freeQntyTextView.setText("Free Qty");
                freeQntyTextView.setLayoutParams(layoutParams);
                freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
                freeQntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(freeQntyTextView);

            }

            if (ApplicaitonClass.isDiscountRequired == 1){

                TextView discountTextView = new TextView(this);
                discountTextView.setText("Discount %");
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(getResources().getColor(R.color.french_blue));
                discountTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(discountTextView);
            }

            if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

                TextView caseLotTextView = new TextView(this);
                caseLotTextView.setText("Case Lot");
                caseLotTextView.setLayoutParams(layoutParams);
                caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                caseLotTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setText("Product");

                linearLayout.addView(caseLotTextView);
            }

            View view = new View(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(linearParams);
            view.setBackgroundColor(Color.parseColor("#000000"));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(view);

        }


        // All old rows are removed; the saved stores, not the views, carry typed values across
        // rebuilds.
        LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();


        try {


            // Any exception ends the loop, so rows after the failing one are not built.
            for(int i = 0; i < displayArrayList.size(); i++)
            {
                String productName = displayArrayList.get(i).toString();
                int isDiscountAvailable = 0;

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0,10,0,10);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                // A product counts as discounted when the code at its name's catalogue index is in
                // productDiscountList.
                if (productNameList.contains(productName)){
                    int indexValue = productNameList.indexOf(productName);
                    if ((indexValue != -1))
                    {
                        if (productDiscountList.contains(productCodeList.get(indexValue).toString())){
                            isDiscountAvailable = 1;
                        }
                    }
                }

                TextView textView = new TextView(this);
                textView.setText(displayArrayList.get(i).toString());
                textView.setPadding(0,0,0,25);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setLayoutParams(layoutParams);
                textView.setTextColor(getResources().getColor(R.color.french_blue));
                linearLayout.addView(textView);


                // Discounted names are shown green and underlined. Tapping one opens its scheme
                // list, looked up by the name shown.
                if (isDiscountAvailable==1){

                    textView.setId(i);

                    textView.setTextColor(getResources().getColor(R.color.greenVisits));
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView prText = (TextView)v;
                            String prString = prText.getText().toString();
                            showDiscountSchemeList(prString);
                        }
                    });

                }

                // The batch cell shows batch(stock), for example B12(40), or just the empty batch
                // text. Names missing from the catalogue get no batch cell at all.
                if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {
                    TextView batchTextView = new TextView(this);

                    batchTextView.setLayoutParams(layoutParams);
                    batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    if (productNameList.contains(displayArrayList.get(i).toString())){

                        int productIndex = productNameList.indexOf(displayArrayList.get(i).toString());
                        String value = productBatchList.get(productIndex).toString();
                        String qty = productQntyList.get(productIndex).toString();

                        if (value.length() != 0) {
                            batchTextView.setText(value + "(" + qty + ")");
                            linearLayout.addView(batchTextView);
                        }else {
                            batchTextView.setText(value);
                            linearLayout.addView(batchTextView);
                        }

                    }
                }

                // Price is shown with grouping, such as 1,234.50, through getDecimalValue with 1.
                if (ApplicaitonClass.isOrderBookingPriceRequired == 1){

                    TextView priceTextView = new TextView(this);
                    priceTextView.setLayoutParams(layoutParams);
                    priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    priceTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(priceTextView);

                    if(productNameList.contains(displayArrayList.get(i).toString())){
                        int productIndex = productNameList.indexOf(displayArrayList.get(i).toString());
                        String value = productPriceList.get(productIndex).toString();
                        value = getDecimalValue(value,1);
                        priceTextView.setText(value);
                    }

                }



                // The field's id is its row index i in displayArrayList. The watchers pass that id
                // to getAvailableQuantityForBatch and use it to read the case lot.
                final EditText quntyEditText = new EditText(this);
                quntyEditText.setHint("0");
                quntyEditText.setLayoutParams(layoutParams);
                quntyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                quntyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                quntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quntyEditText.setTextColor(getResources().getColor(R.color.french_blue));
                quntyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                quntyEditText.setId(i);
                // Added to the shared list whether or not the row is later shown, so the Collect
                // methods still read it.
                allQuantityValueList.add(quntyEditText);

                // Restores the quantity typed for this name before the rebuild.
                if (collectEnteredProductArray.contains(displayArrayList.get(i).toString())){

                    int productIndex = collectEnteredProductArray.indexOf(displayArrayList.get(i).toString());
                    String value = collectQuantityValueArray.get(productIndex).toString();
                    quntyEditText.setText(value);
                }

                // set a maximum length of characters for this EditText
                quntyEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});

                // The watchers enforce stock limits, case-lot rounding and length on every edit;
                // parse failures are caught and logged.
                quntyEditText.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                        System.out.print(count);
                    }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                        try {

                            System.out.print(count);

                            // In batch mode a quantity above the product's stock is cleared with a
                            // message. For example, with stock 12, typing 15 clears the field.
                            if(ApplicaitonClass.isOrderWithBatchesRequired == 1 && count != 0 && quntyEditText.getText().toString().length() != 0){

                                if (Integer.parseInt(quntyEditText.getText().toString()) > getAvailableQuantityForBatch(quntyEditText.getId())){
                                    quntyEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Quantity is greater than available quantity");
                                }

                            }else {

                                // Without batches and with case lots shown, the quantity is
                                // rounded to the nearest multiple of the case lot stored at this
                                // row index.
                                if (ApplicaitonClass.isDisplayCaseLotRequired ==1){

                                    int value = Integer.parseInt(s.toString());
                                    int caseLot = Integer.parseInt(productCaseLotList.get(quntyEditText.getId()).toString());
                                    // With a case lot of 0 this integer division throws. The catch
                                    // logs the exception and no rounding happens.
                                    checkMultipleOfCaseLot(value,caseLot);

                                    // For case lot 10, 17 becomes 20, 14 becomes 10, and 4 becomes
                                    // 0. A result of 0 is left as typed.
                                    String roundedValue = String.valueOf(roundoffCaseLot(value,caseLot));
                                    System.out.println(roundedValue);

                                    // Only rewrites while this field has focus. Focus is cleared
                                    // before setText, so when the change fires back into this
                                    // watcher, focus is elsewhere and the text is not rewritten
                                    // again. Focus then returns to the field.
                                    if ((getCurrentFocus() == quntyEditText) && !roundedValue.equalsIgnoreCase("0")){
                                        quntyEditText.clearFocus();
                                        quntyEditText.setText(roundedValue);
                                        quntyEditText.requestFocus();
                                    }

                                }else {

                                    // Without case lots, text longer than 8 characters loses one
                                    // character at position count-1.
                                    if(count > 8)
                                        quntyEditText.getText().delete(count-1, count);
                                }

                            }

                        }catch (Exception ex){

                            Crashlytics.logException(ex);

                        }

                    }

                    // Repeats the stock check after the edit is applied, with its own message, and
                    // otherwise trims text past 8 characters.
                    public void afterTextChanged(Editable s) {

                        try {

                            if (ApplicaitonClass.isOrderWithBatchesRequired == 1 && (s.length() != 0 && quntyEditText.getText().toString().length() != 0)){

                                if (Integer.parseInt(quntyEditText.getText().toString()) > getAvailableQuantityForBatch(quntyEditText.getId())){
                                    quntyEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Enter quantity is greater than available quantity");
                                }

                            }else {

                                if(s.length() > 8)
                                    quntyEditText.getText().delete(s.length()-1, s.length());
                            }

                        }catch (Exception ex){

                            Crashlytics.logException(ex);
                        }

                        System.out.print(s);
                    }
                });

                linearLayout.addView(quntyEditText);


                // The free-quantity field only limits length. Its entries are restored by name,
                // like the quantity.
                if (ApplicaitonClass.isFreeQtyRequired == 1){

                    final EditText freeQntyEditText = new EditText(this);
                    freeQntyEditText.setHint("0");
                    freeQntyEditText.setLayoutParams(layoutParams);
                    freeQntyEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    freeQntyEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    freeQntyEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeQntyEditText.setTextColor(getResources().getColor(R.color.french_blue));
                    freeQntyEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                    allFreeQuantityValueList.add(freeQntyEditText);

                    // collectFreeQuantityValueArray is read with the index found in
                    // collectEnteredProductArray, so the two lists must share index order.
                    if (collectEnteredProductArray.contains(displayArrayList.get(i).toString())){

                        int productIndex = collectEnteredProductArray.indexOf(displayArrayList.get(i).toString());
                        String value = collectFreeQuantityValueArray.get(productIndex).toString();
                        freeQntyEditText.setText(value);

                    }


                    // set a maximum length of characters for this EditText
                    freeQntyEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});

                    freeQntyEditText.addTextChangedListener(new TextWatcher() {

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                            System.out.print(count);
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            System.out.print(count);
                            if(count > 8)
                                freeQntyEditText.getText().delete(count-1, count);
                        }

                        public void afterTextChanged(Editable s) {
                            if(s.length() > 8)
                                freeQntyEditText.getText().delete(s.length()-1, s.length());
                            System.out.print(s);
                        }
                    });

                    linearLayout.addView(freeQntyEditText);
                }


                // Discount is a percentage and may have decimals; values above 100 are cleared on
                // every edit.
                if (ApplicaitonClass.isDiscountRequired == 1){
                    final EditText discountEditText = new EditText(this);
                    discountEditText.setHint("0.0");
                    discountEditText.setLayoutParams(layoutParams);
                    discountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    discountEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    discountEditText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountEditText.setTextColor(getResources().getColor(R.color.french_blue));
                    discountEditText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                    // set a maximum length of characters for this EditText
                    discountEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});

                    allDiscountQuantityValueList.add(discountEditText);

                    if (collectEnteredProductArray.contains(displayArrayList.get(i).toString())){

                        int productIndex = collectEnteredProductArray.indexOf(displayArrayList.get(i).toString());
                        String value = collectDiscountQuantityValueArray.get(productIndex).toString();
                        discountEditText.setText(value);

                    }


                    discountEditText.addTextChangedListener(new TextWatcher() {

                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {
                            System.out.print(count);
                        }

                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            System.out.print(count);
                            // A lone point is skipped because Double.parseDouble cannot read it.
                            // 100 passes, while 100.5 is cleared with a message.
                            if(s.toString().length() != 0 && !s.toString().equals("."))
                            {
                                Double entry = Double.parseDouble(s.toString());
                                if (entry > 100){
                                    discountEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Percentage value cant exceed more than 100.0");
                                }
                            }
                        }

                        public void afterTextChanged(Editable s) {


                            if(s.toString().length() != 0 && !s.toString().equals("."))
                            {
                                Double entry = Double.parseDouble(s.toString());
                                if (entry > 100){
                                    discountEditText.setText("");
                                    toastClass.ToastCalled(getApplicationContext(),"Percentage value cant exceed more than 100.0");
                                }
                            }

                            System.out.print(s);
                        }
                    });

                    linearLayout.addView(discountEditText);
                }

                // The case-lot cell reads productCaseLotList by row index i, not by the product's
                // catalogue index.
                if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

                    TextView caseLotTextView = new TextView(this);
                    caseLotTextView.setText(productCaseLotList.get(i).toString());
                    caseLotTextView.setLayoutParams(layoutParams);
                    caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(caseLotTextView);
                }

                // Divider added after each row that is shown.
                View view = new View(this);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(linearParams);
                view.setBackgroundColor(Color.parseColor("#000000"));


                // When delivering now with batches, only products with stock are listed
                if (ApplicaitonClass.isOrderWithBatchesRequired == 1 && isDeliveringOrderNow.equalsIgnoreCase("1")){

                    // Blank stock also keeps a row out, and a name missing from the catalogue is
                    // never shown in this mode. Its fields were still created and listed for the
                    // Collect methods.
                    if (productNameList.contains(displayArrayList.get(i).toString())){
                        int productIndex = productNameList.indexOf(displayArrayList.get(i).toString());
                        String qnty = productQntyList.get(productIndex).toString().trim();

                        if (qnty.length() != 0){
                            int qty = Integer.parseInt(productQntyList.get(productIndex).toString());
                            if (qty != 0){
                                listOfProductLayout.addView(linearLayout);
                                listOfProductLayout.addView(view);
                            }
                        }
                    }


                }else {
                    // Outside the batch-delivery case every row is shown.
                    listOfProductLayout.addView(linearLayout);
                    listOfProductLayout.addView(view);
                }

            }

        } catch (Exception e) {

            System.out.print(e);

            Crashlytics.logException(e);

        }

    }

    /**
     * Returns the stock of the product shown at a grid row. The row index picks the name in
     * displayArrayList, and the name's catalogue index picks the stock. A name not in the
     * catalogue gives 0, and blank stock throws NumberFormatException to the calling watcher.
     */
    private int getAvailableQuantityForBatch(int indexValue)
    {

        if (productNameList.contains(displayArrayList.get(indexValue).toString())){

            int productIndex = productNameList.indexOf(displayArrayList.get(indexValue).toString());
            String qty = productQntyList.get(productIndex).toString();
            return Integer.parseInt(qty);
        }

        return 0;
    }

    // Rounds the value to the nearest multiple of the case lot
    private long roundoffCaseLot(double value,int caseLot)
    {
        // Halves round up: 25 with case lot 10 gives 2.5, rounded to 3, returning 30. A case lot
        // of 0 gives an infinite or NaN quotient, and the result is 0.
        double rounding  = value/caseLot;
        long roundVal = Math.round(rounding);
        return (caseLot * roundVal);
    }

    /**
     * Computes the integer quotient, prints it and returns false. For example, 17 with case lot 10
     * prints 1.
     */
    private boolean checkMultipleOfCaseLot(int value,int caseLot)
    {
        int finalValue = value/caseLot;
        System.out.println(finalValue);
        return false;
    }

    /**
     * Copies the text of each quantity field into the name-to-quantity store. It replaces the
     * entry of a name already stored or appends a new one, then rebuilds the free and discount
     * stores.
     */
    private void CollectQuantityValue()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "CollectQuantityValue", "");

        // Reset here; only the preview builders set it to true.
        isCountZero = false;
        try{

            // Field c belongs to the name at loadingProductsList position c. If there are fewer
            // names than fields, get throws and the catch ends the pass, leaving later fields
            // unsaved.
            String[] strings = new String[allQuantityValueList.size()];

            for(int c = 0;c < allQuantityValueList.size();c++)
            {
                strings[c] = allQuantityValueList.get(c).getText().toString();
                // A name seen before keeps its index and takes the latest text, so the store never
                // holds a name twice.
                if (collectEnteredProductArray.contains(loadingProductsList.get(c).toString())){

                    int indexProduct = collectEnteredProductArray.indexOf(loadingProductsList.get(c).toString());
                    collectQuantityValueArray.set(indexProduct, strings[c]);

                }else {

                    collectQuantityValueArray.add(strings[c]);
                    collectEnteredProductArray.add(loadingProductsList.get(c).toString());

                }

            }

        }catch (Exception ex){

            Crashlytics.logException(ex);

        }

        // Run after the quantities so that all three stores reflect the same grid.
        CollectFreeQuantityValue();
        CollectDiscountQuantityValue();

    }

    /**
     * Rebuilds the free-quantity store from scratch on every call. The local products list removes
     * duplicates, so when a name repeats, the last field read for it wins.
     */
    private void CollectFreeQuantityValue() {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "CollectFreeQuantityValue", "");

        collectFreeQuantityValueArray.clear();
        try{

            ArrayList products = new ArrayList();

            String[] strings = new String[allFreeQuantityValueList.size()];

            for(int c = 0;c < allFreeQuantityValueList.size();c++)
            {
                strings[c] = allFreeQuantityValueList.get(c).getText().toString();

                // Indexes here come from the local list, so they follow the first-appearance order
                // of names in loadingProductsList.
                if ((products.contains(loadingProductsList.get(c).toString()))){

                    int indexProduct = products.indexOf(loadingProductsList.get(c).toString());
                    collectFreeQuantityValueArray.set(indexProduct, strings[c]);

                }else {

                    collectFreeQuantityValueArray.add(strings[c]);
                    products.add(loadingProductsList.get(c).toString());

                }

            }


        }catch (Exception ex){

            Crashlytics.logException(ex);

        }

    }

    /**
     * Same rebuild as for the free quantities, applied to the discount fields.
     */
    private void CollectDiscountQuantityValue() {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "CollectDiscountQuantityValue", "");

        collectDiscountQuantityValueArray.clear();
        try{

            ArrayList products = new ArrayList();

            String[] strings = new String[allDiscountQuantityValueList.size()];

            for(int c = 0;c < allDiscountQuantityValueList.size();c++)
            {
                strings[c] = allDiscountQuantityValueList.get(c).getText().toString();

                if (products.contains(loadingProductsList.get(c).toString())){

                    int indexProduct = products.indexOf(loadingProductsList.get(c).toString());
                    collectDiscountQuantityValueArray.set(indexProduct, strings[c]);

                }else {

                    collectDiscountQuantityValueArray.add(strings[c]);
                    products.add(loadingProductsList.get(c).toString());

                }

            }


        }catch (Exception ex){

            Crashlytics.logException(ex);

        }

    }

    /**
     * Appends the discount amount and net amount for one preview product. With a discount, price
     * 50, quantity 4 and 10 percent give 200, a discount of 20 and a net of 180. Free goods with a
     * blank quantity give 0 and 0. Otherwise the net is quantity times price with no discount.
     */
    private void collectDiscount(int index)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectDiscount", "");

        try {

            String skuName = previewProductsList.get(index).toString();
            String priceString = previewPriceList.get(index).toString();

            // The discount percentage is found through the name's position in
            // finalDiscountProductList, while price and quantity use the preview index.
            if (finalDiscountProductList.contains(skuName))
            {
                int getIndex = finalDiscountProductList.indexOf(skuName);
                String dicountString = previewDiscountQuantityList.get(getIndex).toString();
                String quantityString = previewQuantityList.get(index).toString();

                float priceValue = Float.parseFloat(priceString);
                int quantityValue = Integer.parseInt(quantityString);
                float enteredDicount = Float.parseFloat(dicountString);

                // The arithmetic is done in float, and the stored text is rounded to two places by
                // getDecimalValue with 0.
                float totalValue = quantityValue * priceValue ;

                float finaldicount = enteredDicount/100.0f;

                float finalDiscountValue = totalValue * finaldicount;

                float ordervalue = totalValue - finalDiscountValue;

                System.out.print(totalValue);
                System.out.print(finalDiscountValue);
                System.out.print(ordervalue);


                // Stored as plain two-decimal text so collectTotalAmount can parse it back.
                finalAfterDiscountAmountList.add(getDecimalValue(Float.toString(finalDiscountValue),0));
                finalProductOrderedAmountList.add(getDecimalValue(Float.toString(ordervalue),0));

            }
            else if (finalFreeProductList.contains(skuName) && previewQuantityList.get(index).toString().trim().length() == 0)
            {

                finalAfterDiscountAmountList.add("0");
                finalProductOrderedAmountList.add("0");

            }
            else
            {

                String quantityString = previewQuantityList.get(index).toString();
                float	 priceValue = Float.parseFloat(priceString);
                int quantityValue = Integer.parseInt(quantityString);

                float totalValue = quantityValue * priceValue ;

                float ordervalue = totalValue;

                System.out.print(totalValue);
                System.out.print(ordervalue);


                finalAfterDiscountAmountList.add("0");
                finalProductOrderedAmountList.add(getDecimalValue(Float.toString(ordervalue),0));

            }
        }catch (Exception ex){

            // A parse failure appends nothing for this index, leaving the amount lists shorter
            // than previewProductsList.
            Crashlytics.logException(ex);

        }

    }

    /**
     * Sums the net line amounts into totalAmount. A value that fails to parse ends the sum,
     * keeping what was added so far. For 180.00 and 75.50 the total is 255.5.
     */
    private void collectTotalAmount()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectTotalAmount", "");

        try{

            // Starts from zero, so repeated previews do not add up.
            totalAmount = 0;

            for(int i = 0;i < finalProductOrderedAmountList.size();i++)
            {

                String orderValueString = finalProductOrderedAmountList.get(i).toString();

                float value = Float.parseFloat(orderValueString);
                totalAmount = totalAmount + value;

            }
        }catch (Exception ex){

            Crashlytics.logException(ex);

        }
    }

    /**
     * An empty or non-numeric value throws NumberFormatException to the caller, where the
     * surrounding try logs it.
     */
    private String getDecimalValue(String value,int toConvert)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "getDecimalValue", "");

        // "%.2f" gives plain two-decimal text, e.g. 1234.5 -> "1234.50". toConvert 1 adds grouping
        // for display, e.g. "1,234.50" in an English locale. Amounts kept for later arithmetic
        // must use 0, because Float.parseFloat cannot read the grouped form. The plain form always
        // uses a point; the grouped display form follows the default locale.
        String format = String.format(Locale.US, "%.2f", Float.parseFloat(value.replace(',', '.')));

        if (toConvert == 1){
            format = String.format("%,.2f", Float.parseFloat(value.replace(',', '.')));
        }

        return format;
    }

    /**
     * Builds the preview from the adapter's rows. A row with a quantity or a free quantity adds
     * its product once, and free and discount entries go to their own lists. A line with quantity
     * 0 and no free goods stops the preview before any amount is computed.
     */
    private void collectPreviewDataFromList()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectPreviewData", "");

        isCountZero = false;

        // Every preview and amount list is cleared first, so repeated previews start fresh.
        previewPriceList.clear();
        previewProductsList.clear();
        previewQuantityList.clear();
        previewFreeQuantityList.clear();
        previewDiscountQuantityList.clear();
        previewCaseLotList.clear();
        finalDiscountProductList.clear();
        finalFreeProductList.clear();
        previewQuantityProductList.clear();
        previewBatchList.clear();
        finalProductOrderedAmountList.clear();
        finalAfterDiscountAmountList.clear();

        try{

            // Rows come from the adapter's projectionModels, which previewButtonAction reads only
            // once the search box is empty.
            for(int i = 0;i < orderBookingAdapter.projectionModels.size();i++)
            {
                ProductsSubmissionModel productsModel = orderBookingAdapter.projectionModels.get(i);

                // Only rows with quantity text are added here, once per name. Price, case lot and
                // batch come from the model itself.
                if (!(productsModel.getQuantity().trim().length() == 0)){

                    if (!(previewProductsList.contains(productsModel.getName().trim()))){

                        previewProductsList.add(productsModel.getName().trim());
                        previewPriceList.add(productsModel.getPrice().trim());
                        previewCaseLotList.add(productsModel.getCaselot().trim());
                        previewBatchList.add(productsModel.getBatch().trim());

                        previewQuantityList.add(productsModel.getQuantity().trim());
                        previewQuantityProductList.add(productsModel.getName().trim());

                    }

                }

                if (!(productsModel.getFreeQuantity().trim().length() == 0)){

                    if (!(previewProductsList.contains(productsModel.getName().trim()))){

                        // A product with free goods but no quantity is added with quantity "0",
                        // which the zero check below then allows.
                        String qnty = "0";

                        if (productsModel.getQuantity().trim().length() != 0){
                            qnty = productsModel.getQuantity().trim();
                        }

                        previewProductsList.add(productsModel.getName().trim());
                        previewPriceList.add(productsModel.getPrice().trim());
                        previewCaseLotList.add(productsModel.getCaselot().trim());
                        previewBatchList.add(productsModel.getBatch().trim());

                        previewQuantityList.add(qnty);
                        previewQuantityProductList.add(productsModel.getName().trim());

                    }

                    // The free entry is appended for every row with free text, even when the name
                    // was added earlier.
                    finalFreeProductList.add(productsModel.getName().trim());
                    previewFreeQuantityList.add(productsModel.getFreeQuantity().trim());

                }

                // Blank discounts and a discount of exactly "0" are skipped, so only real
                // percentages reach the discount lists.
                if (!(productsModel.getDiscount().trim().length() == 0)){

                    if (!(productsModel.getDiscount().equalsIgnoreCase("0"))){

                        String valueDiscountQuantity = productsModel.getDiscount().trim();
                        previewDiscountQuantityList.add(valueDiscountQuantity);
                        finalDiscountProductList.add(productsModel.getName().trim());

                    }
                }
            }

        }catch (Exception ex){

            Crashlytics.logException(ex);
        }

        // Blocks the preview at the first line with quantity 0 that has no free goods. Quantity 0
        // with free quantity 2 passes; quantity 0 with no free entry sets isCountZero.
        for(int i = 0;i < previewQuantityProductList.size();i++)
        {
            String valueQuantity = previewQuantityList.get(i).toString();

            // A blank quantity counts as 0 here.
            if (valueQuantity.length() == 0){
                valueQuantity = "0";
            }

            int qnty = Integer.parseInt(valueQuantity);

            if (qnty == 0){

                if (!(finalFreeProductList.contains(previewQuantityProductList.get(i).toString()))){
                    isCountZero = true;

                    break;
                }else {

                    isCountZero = false;
                }

            }

        }

        // The caller also returns on isCountZero, so no amounts are computed in this case.
        if (isCountZero)
        {

            toastClass.ToastCalled(this, "Quantity can't be 0,please leave it as empty or enter some value");
            return;

        }

        // Amounts are computed only after the check passes, one per preview product and in preview
        // order.
        for(int i = 0;i < previewProductsList.size();i++)
        {
            collectDiscount(i);
        }
    }

    /**
     * Builds the preview from the saved grid values rather than from the adapter. It reads the
     * name-to-value stores at the same index i and adds products with a quantity or a non-zero
     * free quantity. It then runs the same zero check and amount calculation as
     * collectPreviewDataFromList.
     */
    private void collectPreviewData()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectPreviewData", "");

        // Saves the current grid fields into the stores before they are read.
        CollectQuantityValue();
        previewPriceList.clear();
        previewProductsList.clear();
        previewQuantityList.clear();
        previewFreeQuantityList.clear();
        previewDiscountQuantityList.clear();
        previewCaseLotList.clear();
        finalDiscountProductList.clear();
        finalFreeProductList.clear();
        previewQuantityProductList.clear();
        previewBatchList.clear();
        finalProductOrderedAmountList.clear();
        finalAfterDiscountAmountList.clear();

        try{

            // Index i walks the name store; the quantity, free and discount stores are read at
            // that same index.
            for(int i = 0;i < collectEnteredProductArray.size();i++)
            {

                String valueQuantity = collectQuantityValueArray.get(i).toString();
                if (!(valueQuantity.length() == 0))
                {

                    if (!(previewProductsList.contains(collectEnteredProductArray.get(i).toString()))){

                        previewProductsList.add(collectEnteredProductArray.get(i).toString());

                        // Catalogue details are read at the name's catalogue index. A name no
                        // longer in the catalogue gives -1, get throws, and the loop ends.
                        int indexProduct = productNameList.indexOf(collectEnteredProductArray.get(i).toString());
                        previewPriceList.add(productPriceList.get(indexProduct).toString());
                        previewCaseLotList.add(productCaseLotList.get(indexProduct).toString());
                        previewBatchList.add(productBatchList.get(indexProduct).toString());

                        previewQuantityList.add(valueQuantity);
                        previewQuantityProductList.add(collectEnteredProductArray.get(i).toString());

                    }
                }

                // The free store can be shorter than the name store, so its size is checked before
                // reading index i.
                if (collectFreeQuantityValueArray.size() >= (i+1))
                {
                    String valueFreeQuantity = collectFreeQuantityValueArray.get(i).toString();

                    if (!(valueFreeQuantity.length() == 0))
                    {
                        // Non-numeric text throws here and ends the loop; "0" is skipped as no
                        // free goods.
                        int qnty = Integer.parseInt(valueFreeQuantity);
                        if (qnty != 0)
                        {

                            if (!(previewProductsList.contains(collectEnteredProductArray.get(i).toString())))
                            {

                                previewProductsList.add(collectEnteredProductArray.get(i).toString());

                                int indexProduct = productNameList.indexOf(collectEnteredProductArray.get(i).toString());
                                previewPriceList.add(productPriceList.get(indexProduct).toString());
                                previewCaseLotList.add(productCaseLotList.get(indexProduct).toString());
                                previewBatchList.add(productBatchList.get(indexProduct).toString());
                            }

                            finalFreeProductList.add(collectEnteredProductArray.get(i).toString());
                            previewFreeQuantityList.add(valueFreeQuantity);

                            // A product with free goods but no typed quantity gets quantity "0",
                            // so every name in previewQuantityProductList has a matching quantity.
                            if (previewQuantityProductList.contains(collectEnteredProductArray.get(i).toString()) && finalFreeProductList.contains(collectEnteredProductArray.get(i).toString())){

                                System.out.print("YES");
                            }else{
                                isCountZero = false;
                                previewQuantityList.add("0");
                                previewQuantityProductList.add(collectEnteredProductArray.get(i).toString());

                            }

                        }
                    }

                }

                // Discount entries are kept only for products with a typed quantity; a blank
                // discount is stored as "0".
                if (collectDiscountQuantityValueArray.size() >= (i+1) && !(collectQuantityValueArray.get(i).toString().length() == 0)){

                    String valueDiscountQuantity = collectDiscountQuantityValueArray.get(i).toString();

                    if (!(valueDiscountQuantity.length() == 0)){
                        previewDiscountQuantityList.add(valueDiscountQuantity);
                    }else{
                        previewDiscountQuantityList.add("0");

                    }

                    if (valueQuantity.length() == 0){
                        previewQuantityList.add("0");
                    }

                    finalDiscountProductList.add(collectEnteredProductArray.get(i).toString());

                }



            }

        }catch (Exception ex){

            Crashlytics.logException(ex);
        }

        // Every quantity here is typed text or "0"; parseInt throws on anything else.
        for(int i = 0;i < previewQuantityProductList.size();i++)
        {

            String valueQuantity = previewQuantityList.get(i).toString();
            int qnty = Integer.parseInt(valueQuantity);

            if (qnty == 0){

                if (!(finalFreeProductList.contains(previewQuantityProductList.get(i).toString()))){
                    isCountZero = true;

                    break;
                }else {

                    isCountZero = false;
                }

            }

        }

        if (isCountZero)
        {

            toastClass.ToastCalled(this, "Quantity can't be 0,please leave it as empty or enter some value");
            return;

        }

        // Amounts are computed only when no blocking zero line was found.
        for(int i = 0;i < previewProductsList.size();i++)
        {
            collectDiscount(i);
        }
    }

    /**
     * Switches the screen to the read-only preview: it hides search and the list and turns off
     * back navigation. It then draws a header, one row per preview product with quantity, price,
     * free goods, discount and amount, and a total row.
     */
    private void displayPreviewLayout()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "displayPreviewLayout", "");

        // While this is false onBackPressed does nothing. backButtonAction restores it through
        // createHeadersLayout.
        backBoolean = false;
        findViewById(R.id.searchLayout).setVisibility(View.GONE);
        findViewById(R.id.previewButtonLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.phoneOrderCheckBox).setVisibility(View.GONE);
        // Receiver details are asked for only when the order is delivered now.
        if (isDeliveringOrderNow.equalsIgnoreCase("1")){
            findViewById(R.id.receiversLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.deliveredNameEditText).setVisibility(View.VISIBLE);
        }

        if(ApplicaitonClass.dcrOrderBookingEntry.equalsIgnoreCase("1")){

            findViewById(R.id.phoneOrderCheckBox).setVisibility(View.GONE);

        }

        // The list view is hidden and the rows below are drawn into listOfProductLayout instead.
        listView.setVisibility(View.GONE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
        layoutParams.setMargins(5,5, 5, 5);

        LinearLayout headersOfProductLayout = (LinearLayout) findViewById(R.id.headersOfProductLayout);
        headersOfProductLayout.removeAllViews();

        for (int i = 0;i < 1;i++)
        {

            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0,10,0,10);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));


            TextView textView = new TextView(this);
            textView.setText("SKU Name");
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(getResources().getColor(R.color.french_blue));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            linearLayout.addView(textView);

            if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

                TextView batchTextView = new TextView(this);
                batchTextView.setText("Batch");
                batchTextView.setLayoutParams(layoutParams);
                batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
                batchTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

                linearLayout.addView(batchTextView);
            }

            TextView priceTextView = new TextView(this);
            priceTextView.setLayoutParams(layoutParams);
            priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            priceTextView.setTextColor(getResources().getColor(R.color.french_blue));
            priceTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            // Quantity and price share one column, shown as quantity(price), for example
            // 4(1,234.50).
            if (ApplicaitonClass.isOrderBookingPriceRequired == 1){
                priceTextView.setText("Qty (Price)");
            }else {
                priceTextView.setText("Qty");
            }

            linearLayout.addView(priceTextView);

            if (ApplicaitonClass.isFreeQtyRequired == 1){

                TextView freeQntyTextView = new TextView(this);
                freeQntyTextView.setText("Free Qty");
                freeQntyTextView.setLayoutParams(layoutParams);
                freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                freeQntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
                freeQntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(freeQntyTextView);
            }

            if (ApplicaitonClass.isDiscountRequired == 1){

                TextView discountTextView = new TextView(this);
                discountTextView.setText("Discount % (Amount)");
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(getResources().getColor(R.color.french_blue));
                discountTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                linearLayout.addView(discountTextView);

            }

            if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

                TextView caseLotTextView = new TextView(this);
                caseLotTextView.setText("Case Lot");
                caseLotTextView.setLayoutParams(layoutParams);
                caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                caseLotTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.setText("Product");

                linearLayout.addView(caseLotTextView);
            }

            // The amount column is always present, after the optional columns.
            TextView orderAmounttTextView = new TextView(this);
            orderAmounttTextView.setText("Order Amount");
            orderAmounttTextView.setLayoutParams(layoutParams);
            orderAmounttTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            orderAmounttTextView.setTextColor(getResources().getColor(R.color.french_blue));
            orderAmounttTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

            linearLayout.addView(orderAmounttTextView);


            View view = new View(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(linearParams);
            view.setBackgroundColor(Color.parseColor("#000000"));

            headersOfProductLayout.addView(linearLayout);
            headersOfProductLayout.addView(view);

        }

        LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.listOfProductLayout);
        listOfProductLayout.removeAllViews();


        try {


            for(int i = 0; i < previewProductsList.size(); i++)
            {

                String productName = previewProductsList.get(i).toString();

                int isDiscountAvailable = 0;


                // Same code-based discount test as in the grid, so discounted names stay tappable
                // in the preview.
                if (productNameList.contains(productName)){
                    int indexValue = productNameList.indexOf(productName);
                    if (indexValue != -1){

                        if (productDiscountList.contains(productCodeList.get(indexValue).toString())){
                            isDiscountAvailable = 1;
                        }

                    }
                }

                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0,10,0,10);

                TextView textView = new TextView(this);
                textView.setText(previewProductsList.get(i).toString());
                textView.setPadding(0,0,0,25);
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(getResources().getColor(R.color.french_blue));
                linearLayout.addView(textView);


                if (isDiscountAvailable==1){

                    textView.setId(i);

                    textView.setTextColor(getResources().getColor(R.color.greenVisits));
                    textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView prText = (TextView)v;
                            String prString = prText.getText().toString();
                            showDiscountSchemeList(prString);
                        }
                    });

                }

                if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

                    TextView batchTextView = new TextView(this);
                    batchTextView.setLayoutParams(layoutParams);
                    batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(batchTextView);

                    String batch = previewBatchList.get(i).toString();
                    batchTextView.setText(batch);
                }

                TextView quantityTextView = new TextView(this);
                quantityTextView.setLayoutParams(layoutParams);
                quantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                quantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
                linearLayout.addView(quantityTextView);

                // With prices shown, the quantity is looked up by name; a product without a
                // quantity entry shows 0(price).
                if (ApplicaitonClass.isOrderBookingPriceRequired == 1){

                    String value = previewPriceList.get(i).toString();
                    value = getDecimalValue(value,1);

                    if(previewQuantityProductList.contains(productName)){

                        int indexValue = previewQuantityProductList.indexOf(productName);
                        quantityTextView.setText(previewQuantityList.get(indexValue).toString() + "(" + value + ")");
                    }else {
                        quantityTextView.setText("0(" + value + ")");
                    }

                }else {
                    // Without prices, the quantity is read at the same preview index as the name.
                    quantityTextView.setText(previewQuantityList.get(i).toString());
                }

                if (ApplicaitonClass.isFreeQtyRequired == 1){

                    TextView freeQuantityTextView = new TextView(this);
                    freeQuantityTextView.setLayoutParams(layoutParams);
                    freeQuantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    freeQuantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(freeQuantityTextView);

                    // Free goods are read through the name's position in finalFreeProductList, or
                    // shown as 0.
                    if(finalFreeProductList.contains(productName)){
                        int indexValue = finalFreeProductList.indexOf(productName);
                        freeQuantityTextView.setText(previewFreeQuantityList.get(indexValue).toString());
                    }else {
                        freeQuantityTextView.setText("0");
                    }
                }

                if (ApplicaitonClass.isDiscountRequired == 1){

                    TextView discountQuantityTextView = new TextView(this);
                    discountQuantityTextView.setLayoutParams(layoutParams);
                    discountQuantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    discountQuantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(discountQuantityTextView);

                    if(finalDiscountProductList.contains(productName)){

                        int indexValue = finalDiscountProductList.indexOf(productName);
                        // Shows the percentage and the discount amount, for example 10% (20.00).
                        // The percentage is found by name and the amount by preview index.
                        discountQuantityTextView.setText(previewDiscountQuantityList.get(indexValue).toString() +"% ("+ finalAfterDiscountAmountList.get(i).toString()+")");
                    }else {
                        discountQuantityTextView.setText("0");
                    }

                }

                if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

                    TextView caseLotTextView = new TextView(this);
                    caseLotTextView.setText(previewCaseLotList.get(i).toString());
                    caseLotTextView.setLayoutParams(layoutParams);
                    caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
                    linearLayout.addView(caseLotTextView);
                }

                TextView orderAmountTextView = new TextView(this);
                orderAmountTextView.setLayoutParams(layoutParams);
                orderAmountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                orderAmountTextView.setTextColor(getResources().getColor(R.color.french_blue));

                // The stored plain amount is shown again with grouping.
                orderAmountTextView.setText(getDecimalValue(finalProductOrderedAmountList.get(i).toString(),1));

                linearLayout.addView(orderAmountTextView);



                View view = new View(this);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(linearParams);
                view.setBackgroundColor(Color.parseColor("#000000"));

                listOfProductLayout.addView(linearLayout);
                listOfProductLayout.addView(view);

            }


            // Runs exactly once; the total is recomputed just before its row is drawn.
            for (int i = 0;i < 1;i++)
            {
                collectTotalAmount();
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0,10,0,10);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));


                TextView textView = new TextView(this);
                textView.setText("Total");
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(getResources().getColor(R.color.french_blue));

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
                // %f follows the default locale, so with a comma decimal mark 255.5 becomes
                // 255,500000. getDecimalValue swaps the comma back before parsing and shows
                // 255.50.
                discountTextView.setText(getDecimalValue(String.format("%f", totalAmount),1));
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(getResources().getColor(R.color.french_blue));

                // The total row holds the label, an empty cell when prices are shown, and the
                // total. The quantity and free cells are created but never added.
                linearLayout.addView(textView);

                if (ApplicaitonClass.isOrderBookingPriceRequired == 1){
                    linearLayout.addView(priceTextView);
                }

                linearLayout.addView(discountTextView);

                View view = new View(this);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(linearParams);
                view.setBackgroundColor(Color.parseColor("#000000"));

                listOfProductLayout.addView(linearLayout);
                listOfProductLayout.addView(view);

            }

        } catch (Exception e) {

            System.out.print(e);
            Crashlytics.logException(e);

        }

    }

    /**
     * Preview button handler. It needs an empty search box, builds the preview from the adapter
     * rows, and shows it when at least one product was collected.
     */
    public void previewButtonAction(View view)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "previewButtonAction", "");

        // With a query typed, the adapter holds the filtered rows, so the preview is refused until
        // the search is cleared.
        if(!(searchView.getQuery().length()==0))
        {
            toastClass.ToastCalled(getApplicationContext(), "Clear the search text before priview");
            return;
        }

        totalAmount = 0;

        // Focus is taken from the adapter's last focused field before its rows are read.
        if (orderBookingAdapter.onFocusEditText != null){

            if (orderBookingAdapter.onFocusEditText.hasFocus()){
                orderBookingAdapter.onFocusEditText.clearFocus();
            }
        }

        collectPreviewDataFromList();

        // The zero-quantity message has already been shown by collectPreviewDataFromList.
        if (isCountZero)
        {
            return;
        }

        // An empty preview means no row had a quantity or free goods, so the list stays on screen
        // with a message.
        if (previewProductsList.size() > 0) {

            findViewById(R.id.notesTextView).setVisibility(View.GONE);
            displayPreviewLayout();

        }
        else
        {
            toastClass.ToastCalled(this, "No Preview Available, Please Enter The Products Quantity" );
        }

    }

    /**
     * Leaves the preview: restores the notes, the search box and the list, and redraws the list
     * header, which also re-enables back navigation.
     */
    public void backButtonAction(View view)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "backButtonAction", "");
        findViewById(R.id.notesTextView).setVisibility(View.VISIBLE);
        findViewById(R.id.searchLayout).setVisibility(View.VISIBLE);
        createHeadersLayout();
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm button handler. It locks portrait, hides the whole order form, and moves on to the
     * signature or confirmation step.
     */
    public void confirmButtonAction(View view)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "confirmButtonAction", "");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewById(R.id.orderFormLayout).setVisibility(View.GONE);
        showSignitatureView();

    }

    /**
     * Chooses the next step: the signature pad when signatures are required and the order is not a
     * phone order, otherwise the confirmation details directly.
     */
    private void showSignitatureView()
    {
    	ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "showSignitatureView", "");
    	
    	// The recipient name is read once, here, and later sent as RecipientName.
    	recipientName = deliveredNameEditText.getText().toString().trim();;
    	
    	if(ApplicaitonClass.isOrderBookingSignitatureRequired == 1 && isPhoneOrder.equalsIgnoreCase("0")) {
    		
    		findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);

            drawingView = (DrawingView) findViewById(R.id.drawing);
    	
    	}else {

			displayConfirmationDetails();
			
			findViewById(R.id.finalConfirmationLayout).setVisibility(View.VISIBLE);
    		
    	}
    }

    /**
     * Clears the pad and its drawn flag, so Done asks for a signature again.
     */
    public void drawingViewClearAction(View v){
    	
    	ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "drawingViewClearAction", "");

        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }
    
    /**
     * Encodes the pad as JPEG at quality 100 in Base64 with the DEFAULT flags, which wrap the text
     * in lines. It stores the result as the customer signature and continues only if something was
     * drawn.
     */
    public void drawingViewDoneAction(View v){

    	ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "drawingViewDoneAction", "");

        drawingView.setDrawingCacheEnabled(true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        int length = image_str.length();
        System.out.print(length);
        // The encoded image is stored even when nothing was drawn; the check below is what
        // requires a drawing.
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);
        if(drawingView.isDrawnanything)
        {
            showThankyouAlert();
        }
        else
        {
            toastClass.ToastCalled(this, "Signature please");
        }
    }
    
    /**
     * Success dialog that cannot be cancelled. Its Done button hides the signature pad and shows
     * the passcode keypad layout.
     */
    private void showThankyouAlert()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "showThankyouAlert", "");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("SUCCESS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(text);
        alertDialog.setMessage(getResources().getString(R.string.thankyouMessageLabel));

        alertDialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                findViewById(R.id.signitatureLL).setVisibility(View.GONE);
                dialog.dismiss();
                findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
            }
        });

        alertDialog.show();
    }

    /**
     * Checks the passcode field against ApplicaitonClass.passCode with an exact string match. On a
     * match it shows the confirmation details and hides the keyboard; otherwise it clears the
     * field and shows a message.
     */
    private void onDoneButtonAction()
    {    
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "onDoneButtonAction", "");
        
		if (passcodeEditText.getText().toString().equals(ApplicaitonClass.passCode))
        {   
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            
            findViewById(R.id.keyboardLayout).setVisibility(View.GONE);
            findViewById(R.id.finalConfirmationLayout).setVisibility(View.VISIBLE);
            
            displayConfirmationDetails();
			
			passcodeEditText.clearFocus();
			// The keyboard is hidden after focus is cleared, so the confirmation table is not
			// covered.
			hideSoftKeyboard(passcodeEditText);
        }
        else
        {
                passcodeEditText.setText("");
                Toast.makeText(this, "In correct passcode", Toast.LENGTH_LONG).show();
        }   
    }

    /**
     * Hides the soft keyboard using the given field's window; any failure is logged.
     */
    private void hideSoftKeyboard(EditText input) {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "hideSoftKeyboard", "");
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

        }catch (Exception ex){
            Crashlytics.logException(ex);
        }
    }
    
    /**
     * Fills the confirmation header from the intent values, hiding the supplier and reference rows
     * when their text is empty, then draws the product table through finalProductLayout.
     */
    private void displayConfirmationDetails()
    {
    	ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "displayConfirmationDetails", "");

    	findViewById(R.id.finalConfirmationLayout).setVisibility(View.VISIBLE);
    	
		TextView orderTypeLabel = (TextView) findViewById(R.id.orderTypeLabel);
		orderTypeLabel.setText(customerType);

		if (supplierType.length() != 0){
			
			TextView supplierTypeLabel = (TextView) findViewById(R.id.supplierTypeLabel);  
			supplierTypeLabel.setText(supplierType);
			
		}
		else
		{
	
			findViewById(R.id.supplierTypeLayout).setVisibility(View.GONE);
			
		} 
    
		// The supplier row reads name(headquarters) when a supplier name is present.
		if (supplierName.length() != 0){        
			
			findViewById(R.id.supplierNameLayout).setVisibility(View.VISIBLE);
		
			TextView supplierNameLabel = (TextView) findViewById(R.id.supplierNameLabel);
			supplierNameLabel.setText(supplierName + "(" + supplierHeadQuarter +")");
			
		}
		else
		{
			
			findViewById(R.id.supplierNameLayout).setVisibility(View.GONE);
			
		}
		
		TextView customerLabel = (TextView) findViewById(R.id.customerLabel);
		
		// With a location the customer reads name(location). Without one, the label is switched to
		// the customer type text and only the name is shown.
		if (customerLocationName.length() != 0){            
			
			customerLabel.setText(customerName + "(" + customerLocationName +")");			
			
		}
		else
		{
		
			TextView customerNameLabel = (TextView) findViewById(R.id.customerNameLabel);
			customerNameLabel.setText(getResources().getString(R.string.customerTypeLabel));
			customerLabel.setText(customerName);
			
		}
		
		// The reference row is shown only when the reference text is not blank after trimming.
		if (selectedChemistReference.trim().length() != 0) {

			findViewById(R.id.ReferenceCustomerLayout).setVisibility(View.VISIBLE);
			
			TextView referenceCustomerLabel = (TextView) findViewById(R.id.ReferenceCustomerLabel);
			referenceCustomerLabel.setText(selectedChemistReference);

		}else {
			
			findViewById(R.id.ReferenceCustomerLayout).setVisibility(View.GONE);

		}
				
		// Draws the product table and fills the final lists that the JSON request reads.
		finalProductLayout();
        
    }

    /**
     * Draws the confirmation table from the preview lists and fills the final lists that
     * createJsonRequestData sends, one entry per preview product. It then hides the value-scheme
     * section when no scheme applies to the total.
     */
    private void finalProductLayout()
    {
    	ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "finalProductLayout", "");

    	// The final lists are cleared first, so reopening confirmation does not duplicate lines.
    	finalProducts.clear();
    	finalPrice.clear();
    	finalDiscount.clear();
    	finalQuantity.clear();
    	finalFreeQuantity.clear();
    	finalProductTaxList.clear();
    	finalBatchList.clear();

    	// Back navigation works again from here. onBackPressed then asks before leaving, because
    	// finalProducts is no longer empty.
    	backBoolean = true;

    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, 5f);
		layoutParams.setMargins(5,5, 5, 5);
		
		LinearLayout listOfProductLayout = (LinearLayout) findViewById(R.id.finalProductLayout);
		listOfProductLayout.removeAllViews();
		
		for (int i = 0;i < 1;i++)
	    {

			LinearLayout linearLayout = new LinearLayout(this);
		    linearLayout.setPadding(0,10,0,10);
		    linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));

		    
		    TextView textView = new TextView(this);
		    textView.setText("SKU Name");
		    textView.setLayoutParams(layoutParams);
		    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		    textView.setTextColor(getResources().getColor(R.color.french_blue));
		    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		    linearLayout.addView(textView);

			if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

				TextView batchTextView = new TextView(this);
				batchTextView.setText("Batch");
				batchTextView.setLayoutParams(layoutParams);
				batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
				batchTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

				linearLayout.addView(batchTextView);
			}
		    
		    TextView priceTextView = new TextView(this);
		    priceTextView.setLayoutParams(layoutParams);
		    priceTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		    priceTextView.setTextColor(getResources().getColor(R.color.french_blue));
		    priceTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

			if (ApplicaitonClass.isOrderBookingPriceRequired == 1){
				priceTextView.setText("Qty (Price)");
			}else {
				priceTextView.setText("Qty");
			}

			linearLayout.addView(priceTextView);


			if (ApplicaitonClass.isFreeQtyRequired == 1){

				TextView freeQntyTextView = new TextView(this);
				freeQntyTextView.setText("Free Qty");
				freeQntyTextView.setLayoutParams(layoutParams);
				freeQntyTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				freeQntyTextView.setTextColor(getResources().getColor(R.color.french_blue));
				freeQntyTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
				linearLayout.addView(freeQntyTextView);
			}

			if (ApplicaitonClass.isDiscountRequired == 1){

				TextView discountTextView = new TextView(this);
				discountTextView.setText("Dis % (Amt)");
				discountTextView.setLayoutParams(layoutParams);
				discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				discountTextView.setTextColor(getResources().getColor(R.color.french_blue));
				discountTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);

				linearLayout.addView(discountTextView);

			}

			if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

				TextView caseLotTextView = new TextView(this);
				caseLotTextView.setText("Case Lot");
				caseLotTextView.setLayoutParams(layoutParams);
				caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
				caseLotTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
				textView.setText("Product");

				linearLayout.addView(caseLotTextView);
			}

		    
		    TextView orderAmounttTextView = new TextView(this);
		    orderAmounttTextView.setText("Order Amount");
		    orderAmounttTextView.setLayoutParams(layoutParams);
		    orderAmounttTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		    orderAmounttTextView.setTextColor(getResources().getColor(R.color.french_blue));
		    orderAmounttTextView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		    linearLayout.addView(orderAmounttTextView);
		    

		    View view = new View(this);
		    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		    view.setLayoutParams(linearParams);
		    view.setBackgroundColor(Color.parseColor("#000000"));
		    
		    listOfProductLayout.addView(linearLayout);
		    listOfProductLayout.addView(view);

	    }
		
	    
		try {
			

            for(int i = 0; i < previewProductsList.size(); i++)
			{
		        
		        String productName = previewProductsList.get(i).toString();
		        
		        int isDiscountAvailable = 0;
		        
		        
				// Code and tax are added only for names found in the catalogue, while the other
				// final lists get an entry for every preview product.
				if (productNameList.contains(productName)){
	                int indexValue = productNameList.indexOf(productName);
	                if ((indexValue != -1))
	                {
                        finalProducts.add(productCodeList.get(indexValue).toString());
                        finalProductTaxList.add(productTaxList.get(indexValue).toString());

	                	if (productDiscountList.contains(productCodeList.get(indexValue).toString())){
	                		isDiscountAvailable = 1;
	                	}

	                }
				}
				
		        LinearLayout linearLayout = new LinearLayout(this);
			    linearLayout.setPadding(0,10,0,10);
			    
			    TextView textView = new TextView(this);
			    textView.setText(previewProductsList.get(i).toString());
			    textView.setLayoutParams(layoutParams);
			    textView.setPadding(0,0,0,25);
			    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
			    textView.setTextColor(getResources().getColor(R.color.french_blue));
			    linearLayout.addView(textView);

				if (isDiscountAvailable==1){

					textView.setId(i);

					textView.setTextColor(getResources().getColor(R.color.greenVisits));
					textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TextView prText = (TextView)v;
							String prString = prText.getText().toString();
							showDiscountSchemeList(prString);
						}
					});

				}
				
				// When a feature is off, its final list still gets a placeholder: an empty batch,
				// free quantity 0 or discount 0. Each list thus keeps one entry per line.
				if (ApplicaitonClass.isOrderWithBatchesRequired == 1) {

					TextView batchTextView = new TextView(this);
					batchTextView.setText(previewBatchList.get(i).toString());
					batchTextView.setLayoutParams(layoutParams);
					batchTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					batchTextView.setTextColor(getResources().getColor(R.color.french_blue));
					linearLayout.addView(batchTextView);
					finalBatchList.add(previewBatchList.get(i).toString());
				}else {
					finalBatchList.add("");
				}

				TextView quantityTextView = new TextView(this);
				quantityTextView.setLayoutParams(layoutParams);
				quantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				quantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
				linearLayout.addView(quantityTextView);
				// The raw, unformatted price is what is sent.
				finalPrice.add(previewPriceList.get(i).toString());

				// The quantity is found by name when prices are shown and by preview index when
				// they are not, matching the preview table.
				if (ApplicaitonClass.isOrderBookingPriceRequired == 1){

					String value = previewPriceList.get(i).toString();
					value = getDecimalValue(value,1);

					if(previewQuantityProductList.contains(productName)){

						int indexValue = previewQuantityProductList.indexOf(productName);
						quantityTextView.setText(previewQuantityList.get(indexValue).toString() + "(" + value + ")");
						finalQuantity.add(previewQuantityList.get(indexValue).toString());

					}else {
						quantityTextView.setText("0(" + value  + ")");
						finalQuantity.add("0");
					}

				}else {
					quantityTextView.setText(previewQuantityList.get(i).toString());
					finalQuantity.add(previewQuantityList.get(i).toString());
				}

				if (ApplicaitonClass.isFreeQtyRequired == 1){

					TextView freeQuantityTextView = new TextView(this);
					freeQuantityTextView.setLayoutParams(layoutParams);
					freeQuantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					freeQuantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
					linearLayout.addView(freeQuantityTextView);

					if(finalFreeProductList.contains(productName)){
						int indexValue = finalFreeProductList.indexOf(productName);
						freeQuantityTextView.setText(previewFreeQuantityList.get(indexValue).toString());
						finalFreeQuantity.add(previewFreeQuantityList.get(indexValue).toString());
					}else {
						freeQuantityTextView.setText("0");
						finalFreeQuantity.add("0");
					}
				}else {
				    finalFreeQuantity.add("0");
                }

				if (ApplicaitonClass.isDiscountRequired == 1){

					TextView discountQuantityTextView = new TextView(this);
					discountQuantityTextView.setLayoutParams(layoutParams);
					discountQuantityTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					discountQuantityTextView.setTextColor(getResources().getColor(R.color.french_blue));
					linearLayout.addView(discountQuantityTextView);

					if(finalDiscountProductList.contains(productName)){

						int indexValue = finalDiscountProductList.indexOf(productName);
						discountQuantityTextView.setText(previewDiscountQuantityList.get(indexValue).toString() +"% ("+ finalAfterDiscountAmountList.get(i).toString()+")");
						finalDiscount.add(previewDiscountQuantityList.get(indexValue).toString());
					}else {
						discountQuantityTextView.setText("0");
						finalDiscount.add("0");
					}

				}else {
				    finalDiscount.add("0");
                }

				if (ApplicaitonClass.isDisplayCaseLotRequired ==1 ) {

					TextView caseLotTextView = new TextView(this);
					caseLotTextView.setText(previewCaseLotList.get(i).toString());
					caseLotTextView.setLayoutParams(layoutParams);
					caseLotTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
					caseLotTextView.setTextColor(getResources().getColor(R.color.french_blue));
					linearLayout.addView(caseLotTextView);
				}

		        TextView orderAmountTextView = new TextView(this);
		        orderAmountTextView.setLayoutParams(layoutParams);
		        orderAmountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		        orderAmountTextView.setTextColor(getResources().getColor(R.color.french_blue));
		        
		        // Shows the net amount for this line with grouping.
		        orderAmountTextView.setText(getDecimalValue(finalProductOrderedAmountList.get(i).toString(),1));
		        
		        linearLayout.addView(orderAmountTextView);
			    
			    
			    
			    View view = new View(this);
			    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
			    view.setLayoutParams(linearParams);
			    view.setBackgroundColor(Color.parseColor("#000000"));
			    
			    listOfProductLayout.addView(linearLayout);
			    listOfProductLayout.addView(view);
		        
		    }

            // Total row as in the preview. collectTotalAmount also refreshes totalAmount for the
            // value-scheme check below.
            for (int i = 0;i < 1;i++)
            {
                collectTotalAmount();
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setPadding(0,10,0,10);
                linearLayout.setBackgroundColor(getResources().getColor(R.color.colorlightxgrey));


                TextView textView = new TextView(this);
                textView.setText("TOTAL");
                textView.setLayoutParams(layoutParams);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setTextColor(getResources().getColor(R.color.french_blue));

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
                discountTextView.setText(getDecimalValue(String.format("%f", totalAmount),1));
                discountTextView.setLayoutParams(layoutParams);
                discountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                discountTextView.setTextColor(getResources().getColor(R.color.french_blue));

                linearLayout.addView(textView);

                if (ApplicaitonClass.isOrderBookingPriceRequired == 1){
                    linearLayout.addView(priceTextView);
                }

                linearLayout.addView(discountTextView);

                View view = new View(this);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(linearParams);
                view.setBackgroundColor(Color.parseColor("#000000"));

                listOfProductLayout.addView(linearLayout);
                listOfProductLayout.addView(view);

            }

		} catch (Exception e) {
			
			System.out.print(e);
            Crashlytics.logException(e);
			
		}

        // Asks the parser for value-based schemes that apply to the current total, and hides the
        // scheme section when none do.
        if (ApplicaitonClass.isValueBasedDiscountRequired == 1){

            OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
            orderBookingSkusJsonData.loadValueBasedDiscouts(valueBasedDiscountData,totalAmount,0);
            final ArrayList valueInculdedSchemesList = orderBookingSkusJsonData.valueInculdedSchemesList;

            if (valueInculdedSchemesList.size() == 0){

                findViewById(R.id.totalValueLayout).setVisibility(View.GONE);
            }

        }
    
    }

    /**
     * Flips isSpecialOrder between "0" and "1" on every tap.
     */
    public void specialOrderCheckBoxAction(View view) {

    ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "specialOrderCheckBoxAction", "");

	CheckBox checkBox = (CheckBox) view;

	boolean value = checkBox.isChecked();

	if (isSpecialOrder.equals("0")) {

		isSpecialOrder = "1";
	} else {

		isSpecialOrder = "0";

	}

}

    /**
     * Flips isPhoneOrder between "0" and "1" on every tap. It must be set before confirm, since
     * showSignitatureView skips the signature pad for "1".
     */
    public void phoneOrderCheckBoxAction(View view) {

		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "phoneOrderCheckBoxAction", "");

		CheckBox checkBox = (CheckBox) view;

		boolean value = checkBox.isChecked();

		if (isPhoneOrder.equals("0")) {

			isPhoneOrder = "1";
		} else {

			isPhoneOrder = "0";

		}
	}

    /**
     * Builds one customer object from the order context and the form fields. It then builds one
     * order-line object per entry of finalProducts, holding price, quantities, discount, tax,
     * batch and, unless a value scheme turned them off, the product's chosen scheme id.
     */
    private void createJsonRequestData() throws JSONException
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "createJsonRequestData", "");
		
		String specialInstructions = specailInstructionEditText.getText().toString().trim();
	
		// The detail arrays are rebuilt on each call so a retried submit does not repeat rows, and
		// orderDetialsJSONArray holds this order only (the shape the pending screen reads).
		orderDetialsJSONArray = new JSONArray();
		liOrderDetailsJSONArray = new JSONArray();
		liCustomerDetailsJSONArray = new JSONArray();
		orderDetailsJSONObject = new JSONObject();

		// The timestamp is taken when the request is built, not when it is sent.
		String date = URLClass.getCurrentDateTimeString();

		JSONObject jsonCustomerObject = new JSONObject();

		jsonCustomerObject.put("CustomerName",customerName);
		jsonCustomerObject.put("CustomerID",customerCode);
		jsonCustomerObject.put("EmpId",ApplicaitonClass.loginID);
		jsonCustomerObject.put("StockistId",supplierCode);
		jsonCustomerObject.put("HeadQuarter",supplierHeadQuarterCode);
		jsonCustomerObject.put("CustomerLocation",customerLocationCode);
		jsonCustomerObject.put("SpecialInstructions",specialInstructions);
		jsonCustomerObject.put("EmployeeSignture","");
		jsonCustomerObject.put("CustomerSignture",customerSignitatureString);
		jsonCustomerObject.put("Date",date);
		jsonCustomerObject.put("IsSpecialOrder",isSpecialOrder);
		jsonCustomerObject.put("Telephone",isPhoneOrder);
		jsonCustomerObject.put("CustomerType",customerType);
		jsonCustomerObject.put("CustomerPhoneNo",customerMobileNumber);
		jsonCustomerObject.put("UpdatePhoneStatus",phoneNumberUpdate);
		jsonCustomerObject.put("chemistCustomer",selectedChemistReferenceCode);
		jsonCustomerObject.put("IsFromDCR",ApplicaitonClass.dcrOrderBookingEntry);
		jsonCustomerObject.put("RoleIdStatus",ApplicaitonClass.role_ID);
		jsonCustomerObject.put("IsDeliverd",isDeliveringOrderNow);
		jsonCustomerObject.put("ExpectedDeliveryDate",selectedDeliveryDate);
		jsonCustomerObject.put("RecipientName",recipientName);
		jsonCustomerObject.put("PaymentTerms",paymentTerms);
		jsonCustomerObject.put("CusFlag",cusflag);
		jsonCustomerObject.put("AddressFlag",ApplicaitonClass.isOrderDeliveryAddressRequired);
		jsonCustomerObject.put("AddressId",selectedAddressId);
		jsonCustomerObject.put("FlatNumber",flatHouseEditText.getText().toString().trim());
		jsonCustomerObject.put("Street",colonyEditText.getText().toString().trim());
		jsonCustomerObject.put("City",cityEditText.getText().toString().trim());
		jsonCustomerObject.put("Pincode",pincodeEditText.getText().toString().trim());
		jsonCustomerObject.put("State",stateEditText.getText().toString().trim());
		jsonCustomerObject.put("Country",countryEditText.getText().toString().trim());
		jsonCustomerObject.put("Carrier",carriersEditText.getText().toString().trim());
		jsonCustomerObject.put("SupplyPoint",supplyPointEditText.getText().toString().trim());
		jsonCustomerObject.put("ValueSchemeId",selectedValueBasedScheme.trim());

		// IsEditied is sent as 0 when final submission is required and as 1 otherwise.
		if (ApplicaitonClass.isOrderFinalSubmissionRequired == 1){

			jsonCustomerObject.put("IsEditied", 0);
		}else {

			jsonCustomerObject.put("IsEditied", 1);

		}

		if (ApplicaitonClass.isOrderDiscountApprovalRequired == 1){

			jsonCustomerObject.put("IsDiscountApprovalFlag", 1);
		}else {

			jsonCustomerObject.put("IsDiscountApprovalFlag", 0);
		}

		// TtyCode is sent only when it has text.
		if (ApplicaitonClass.isTtyCode.length() != 0){
		    jsonCustomerObject.put("TtyCode",ApplicaitonClass.isTtyCode);
        }


		liCustomerDetailsJSONArray.put(jsonCustomerObject);

		// Lines are read by index from the final lists, so finalProductLayout must have filled
		// them all in the same order.
		for(int i = 0;i < finalProducts.size();i++)
		{

			String skuName = finalProducts.get(i).toString();
			String priceString = finalPrice.get(i).toString();
			String dicountString = finalDiscount.get(i).toString();
			String quantityString = finalQuantity.get(i).toString();
			String freeQuantityString = finalFreeQuantity.get(i).toString();
			String taxString = finalProductTaxList.get(i).toString();
			String batchString = finalBatchList.get(i).toString();


		JSONObject jsonObject = new JSONObject();

        jsonObject.put("SKUID", skuName);
        jsonObject.put("Price", priceString);
        jsonObject.put("OrderQty", quantityString);
        jsonObject.put("FreeQry", freeQuantityString);
        jsonObject.put("Discount", dicountString);
        jsonObject.put("TaxCategoryId", taxString);
        // The entered discount is sent both as Discount and as ApprovalDiscount.
        jsonObject.put("ApprovalDiscount", dicountString);
        jsonObject.put("BatchNo", batchString);

        // checkSchemeData gives the scheme chosen for this product code, or an empty string when
        // none was chosen.
        if (enableOtherScheme){
            jsonObject.put("SchemeID", checkSchemeData(skuName));
        }

	    liOrderDetailsJSONArray.put(jsonObject);
		
		}
		
		// The two arrays are sent as they are; the wrapping object is also kept in
		// orderDetialsJSONArray for offline storage.
		orderDetailsJSONObject.put("liOrderDetails", liOrderDetailsJSONArray);
		orderDetailsJSONObject.put("liCustomerDetails", liCustomerDetailsJSONArray);

		orderDetialsJSONArray.put(orderDetailsJSONObject);
		
		System.out.print(orderDetialsJSONArray);
	}

	/**
	 * Builds the request and logs any JSONException. After a failure liCustomerDetailsJSONArray
	 * can be left empty, which orderBookingFormSubmission checks.
	 */
	private void createJSONData()
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "createJSONData", "");

		try{
	
			createJsonRequestData();
		
		}catch(Exception ex)
		{
	
			Crashlytics.logException(ex);
	
		}
	
	}

	/**
	 * Submit button handler. When delivery addresses are required it checks the address choice
	 * first, then builds the request and asks for confirmation.
	 */
	public void submitOrderkButtonAction(View view)
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "submitOrderkButtonAction", "");

		if (ApplicaitonClass.isOrderDeliveryAddressRequired ==1 ){

		    // For the id "1001", each of the six typed address fields must be filled. They are
		    // checked in order, and focus moves to the first empty one.
		    if (selectedAddressId.equalsIgnoreCase("1001")){

                if (flatHouseEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter Flat/House Number Details");
                    flatHouseEditText.requestFocus();
                    return;
                }

                if (colonyEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter Colony/Street Details");
                    colonyEditText.requestFocus();
                    return;
                }

                if (cityEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter City/Town Details");
                    cityEditText.requestFocus();
                    return;
                }

                if (pincodeEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter City/Town Pincode Details");
                    pincodeEditText.requestFocus();
                    return;
                }

                if (stateEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter State Details");
                    stateEditText.requestFocus();
                    return;
                }

                if (countryEditText.getText().toString().trim().length() == 0){

                    toastClass.ToastCalled(this,"Enter Country Details");
                    countryEditText.requestFocus();
                    return;
                }

                // The id is cleared before the request is built, so AddressId is sent empty and
                // the typed fields carry the address. A later submit then finds no id and opens
                // the picker.
                selectedAddressId = "";

            }else {

		        // Every other path needs a chosen id; without one, the picker opens.
		        if (selectedAddressId.length() == 0){

                    toastClass.ToastCalled(this,"Select Delivery Address");
                    selectDeliveryAddressAction(view);
                    return;
                }

            }
        }

		createJSONData();
		finalConfirmationAlert();

	}

	/**
	 * Yes/no dialog that cannot be cancelled; YES sends the order.
	 */
	private void finalConfirmationAlert()
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "finalConfirmationAlert", "");
	
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);

		TextView text = new TextView(this);
	    text.setTextColor(Color.WHITE);
	    text.setText("CONFIRMATION");
	    text.setBackgroundColor(getResources().getColor(R.color.boderColor));
	    text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

		alert.setCustomTitle(text);
		alert.setMessage("Do you want to submit?");
	
		alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			orderBookingFormSubmission();
			dialog.dismiss();
		}
		});
	
		alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			dialog.dismiss();
		}
		});
	
		AlertDialog alert11 = alert.create();
		alert11.show();
	}

	/**
	 * Sends the order when customer details were built. Otherwise it rebuilds the request and asks
	 * the user to submit again.
	 */
	private void orderBookingFormSubmission()
	{  
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "orderBookingFormSubmission", "");

		if (liCustomerDetailsJSONArray.length() != 0) {
			
		// serviceCount 0 marks this request as the order submission for the delegate callbacks.
		serviceCount = 0;
		MethodExecutor methodExecutor = new MethodExecutor(OrderBookingFormClass.this); 
    	methodExecutor.setDelegate(this);

		OrderFormSubmissionMethodInfo orderFormSubmissionMethodInfo = new OrderFormSubmissionMethodInfo(liOrderDetailsJSONArray,liCustomerDetailsJSONArray);
		methodExecutor.execute(orderFormSubmissionMethodInfo);
		// The submit button is hidden once the request has started, so it cannot be tapped again.
		findViewById(R.id.submitOrderButton).setVisibility(View.GONE);

		}else {
			
			createJSONData();
			toastClass.ToastCalled(this,"Please Submit Again");
			
		}

	}

	/**
	 * Handles a finished request according to serviceCount. After the order, with batches on, the
	 * catalogue is fetched again. After that fetch, the new data is stored and the collection
	 * prompt shown. In the remaining cases the prompt is shown straight away.
	 */
	@Override
	public void onTaskFisnishGettingData(String result) {

		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "onTaskFisnishGettingData", "");
		
		if (ApplicaitonClass.isOrderWithBatchesRequired == 1 && serviceCount == 0){
		
			refreshSkuDetails();
			
		}else if (serviceCount == 1){
			
			// The refreshed catalogue is saved in the background; the lists on this screen are not
			// reloaded from it.
			storeOrderBookingSKUFile(result);
			collectionAlert();
			
		}else{
			
			collectionAlert();
		}
	}

	@Override
	public void onTaskNoInternetConnection(String link,String reqestBodyData) {
	
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "onTaskNoInternetConnection", "");
	
		// Without a connection for the order submission the order is stored once, as a pending
		// order that the pending screen sends, and the flow continues as if it had been sent.
		if (serviceCount == 0) {
			new OrderBookingSqliteClass(OrderBookingFormClass.this).insertOrder(orderDetialsJSONArray.toString(), customerCode);
		}
		
		// Also reached when the catalogue refresh finds no connection. In that case nothing is
		// stored and the saved catalogue stays as it was.
		collectionAlert();
	
	}

	/**
	 * Offers the collection screen when collection is enabled; otherwise goes straight home.
	 */
	private void collectionAlert()
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectionAlert", "");

		if (ApplicaitonClass.isCollectionRequired == 0){

			backToMainScreen();
			 return;

		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);

		TextView text = new TextView(this);
		text.setTextColor(Color.WHITE);
		text.setText("COLLECTION");
		text.setBackgroundColor(getResources().getColor(R.color.boderColor));
		text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

		alert.setCustomTitle(text);
		alert.setMessage("Do you want to perform collection?");

		alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int whichButton) {

			// Opens the collection screen for this customer, passing the order total.
			orderCollectionIntent();

		}
		});

		alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {

			backToMainScreen();

		}
		});

		AlertDialog alert11 = alert.create();
		alert11.show();

    }

	/**
	 * Sets loadHomeNow, then opens HomeClass for role ids "6" and "7" and ManagerHomeClass for any
	 * other role.
	 */
	private void backToMainScreen()
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "backToMainScreen", "");

		ApplicaitonClass.loadHomeNow = true;

		if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7"))
		{

			Intent act2=new Intent(getApplicationContext(),HomeClass.class);
			startActivity(act2);

		} else {

			Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
			startActivity(act2);

		}

	}

	private void orderCollectionIntent()
	{

		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "orderCollectionIntent", "");

		Intent act2 = new Intent(getApplicationContext(), CollectionClass.class);

		act2.putExtra("customerCode", customerCode);
		act2.putExtra("customerName", customerName);
		// The total is passed as plain two-decimal text, so 255.5 becomes 255.50.
		act2.putExtra("totalAmount", getDecimalValue(String.format("%f", totalAmount),0));
		// String concatenation turns a null location code into the text null.
		act2.putExtra("locationCode", ""+customerLocationCode);
		act2.putExtra("locationName", customerLocationName);
		act2.putExtra("type", customerType);

		startActivity(act2);
	}

	/**
	 * Back does nothing while the preview is shown. Otherwise it asks first when a confirmation
	 * table has been built, and leaves normally when none has.
	 */
	public void onBackPressed() {

		if (backBoolean){
			if(finalProducts.size() > 0)
			{
				backViewAlert();
			}
			else
			{
				super.onBackPressed();
			}

		}
	}

    /**
     * Warns that the confirmed order will be lost; YES finishes the screen.
     */
    private void backViewAlert()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "collectionAlert", "");
    
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("ALERT");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);
        alert.setMessage("Your confirmed order will get deleted, would you like to go back? ");

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            finish();
        }
        });

        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
        }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    
    }

	/**
	 * Receives a new list of names through the ListRefreshDelegate callback. An empty result with
	 * an empty search falls back to the whole catalogue, while an empty result for a real search
	 * stays empty.
	 */
	@Override
	public void taskReloaded(List<String> listdata) {

		displayArrayList.clear();
		displayArrayList.addAll(listdata);
		
		if (displayArrayList.size() == 0 && searchedtext.length() == 0) {
			loadDatainArray();
		}
	}

	/**
	 * Shows the customer's delivery addresses in a single-choice dialog that cannot be cancelled,
	 * preselecting the current id. Done keeps the choice, shows the new-address fields for id
	 * "1001", or reopens the dialog when nothing was picked.
	 */
	public void selectDeliveryAddressAction(final View view)
	{
		System.out.print(allCustomersAddress);
		// The address data is parsed for this customer on every opening, so the id and label lists
		// match the dialog items by index.
		final OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
		orderBookingJsonData.getAllCustomerAddressData(allCustomersAddress,customerCode);
		System.out.print(orderBookingJsonData.addressList);

		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "selectDeliveryAddressAction", "");

		CharSequence[] choice = (CharSequence[]) orderBookingJsonData.addressList.toArray(new CharSequence[orderBookingJsonData.addressList.size()]);

		// -1 preselects nothing; an id that is no longer in the list also gives -1.
		int selectedIndex = -1;

		if (selectedAddressId.length() != 0){

			selectedIndex = orderBookingJsonData.addressIdList.indexOf(selectedAddressId);

		}

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);

		TextView text = new TextView(this);
		text.setTextColor(Color.WHITE);
		text.setText("DELIVERY ADDRESS");
		text.setBackgroundColor(getResources().getColor(R.color.boderColor));
		text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

		alert.setCustomTitle(text);
		alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// The choice is stored as soon as it is tapped, before Done.
				selectedAddressId = orderBookingJsonData.addressIdList.get(which).toString();
				selectedAddress = orderBookingJsonData.addressList.get(which).toString();

			}
		});

		alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (selectedAddressId.length() != 0) {

					if (selectedAddressId.equalsIgnoreCase("1001")){
						findViewById(R.id.newAddressLayout).setVisibility(View.VISIBLE);
					}else {
						findViewById(R.id.newAddressLayout).setVisibility(View.GONE);
						dialog.dismiss();

					}

					deliveryAddressButton.setText(selectedAddress);

				}else {

					// Reopens the dialog until an address is picked.
					selectDeliveryAddressAction(view);

				}

			}
		});

		alert.show();

	}

	/**
	 * Shows the fields for typing a new address.
	 */
	public void addNewAddressAction(View view)
	{
		findViewById(R.id.newAddressLayout).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fetches the catalogue again after an order submission. serviceCount is set to 1 before
	 * execute, so the callback stores the result.
	 */
	private void refreshSkuDetails()
	{	
		serviceCount = 1;
		MethodExecutor methodExecutor = new MethodExecutor(OrderBookingFormClass.this);
    	methodExecutor.setDelegate(this);

    	if (ApplicaitonClass.isDrugProductsRequired==1){

    		DrugProductsMethodInfo drugProductsMethodInfo = new DrugProductsMethodInfo();
    		methodExecutor.execute(drugProductsMethodInfo);

		}else {

			OrderBookingSkusMethodInfo orderBookingSkusMethodInfo = new OrderBookingSkusMethodInfo(ApplicaitonClass.loginID);
			methodExecutor.execute(orderBookingSkusMethodInfo);

		}

	}
	
	/**
	 * Writes the fetched catalogue to offline storage on AsyncTask's background executor, so the
	 * caller continues without waiting.
	 */
	private void storeOrderBookingSKUFile(final String filedata)
	{
		ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "storeOrderBookingSKUFile", "");
	
		final OfflineFiles storeOfflineFiles = new OfflineFiles(OrderBookingFormClass.this);
	
		Runnable runnable = new Runnable() {
		    public void run() {
		
		    	storeOfflineFiles.StoreOrderBookingSKUData(filedata);
		
		     }
		 };
		 
		 AsyncTask.execute(runnable);
	}

	/**
	 * Shows one product's schemes in a single-choice dialog that cannot be cancelled, preselecting
	 * its current choice. Done with a choice records it, Done without one reopens the dialog, and
	 * Cancel keeps the old choice.
	 */
	private void showDiscountSchemeList(final String productName)
	{

	    int selectedIndex = -1;

		// A one-element array, so the dialog listeners can change the choice.
		final String[] selectedDiscountScheme = {""};

		final OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
		// Parses the scheme ids and names for the product name from the stored catalogue JSON. The
		// product's code is returned in selectedSkuCode.
		orderBookingSkusJsonData.checkandgetProductDiscount(skusJsonResponse,productName);

		final ArrayList schemeIdList = orderBookingSkusJsonData.discountIdListArray;
		final ArrayList schecmeNameList = orderBookingSkusJsonData.discountNameListArray;

		// Existing choices are stored by product code, so the code rather than the name is used to
		// find them.
		String selectedSchemeId = checkSchemeData(orderBookingSkusJsonData.selectedSkuCode);

		if ((selectedSchemeId.length() != 0) && (schemeIdList.contains(selectedSchemeId))){

			selectedIndex = schemeIdList.indexOf(selectedSchemeId);
			selectedDiscountScheme[0] = selectedSchemeId;

		}
		
		CharSequence[] choice = (CharSequence[]) schecmeNameList.toArray(new CharSequence[schecmeNameList.size()]);

		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("SCHEMES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);
		alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				selectedDiscountScheme[0] = schemeIdList.get(which).toString();

			}
		});

		alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			   if (selectedDiscountScheme[0].length() == 0){
                   showDiscountSchemeList(productName);
               }else {
                   // Records the scheme for the product code, replacing any earlier choice.
                   createJsonDataForScheme(orderBookingSkusJsonData.selectedSkuCode,selectedDiscountScheme[0]);
               }
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		alert.show();

	}

	/**
	 * Removes any scheme recorded for the product code, then appends the new choice, so each code
	 * has at most one entry. With [A:s1, B:s2], choosing s3 for A removes index 0 and gives [B:s2,
	 * A:s3].
	 */
	private void createJsonDataForScheme(String schProductCode,String schemeId){

		if (liSchemeJSONArray.length() != 0){

			String selectedSchemeId = checkSchemeData(schProductCode);

			if (selectedSchemeId.length() != 0){
				// jsonObjectIndex was just set by checkSchemeData to the position of the matching
				// entry.
				liSchemeJSONArray.remove(jsonObjectIndex);
			}
		}

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("SchemeID", schemeId);
			jsonObject.put("ProductCode", schProductCode);

		}catch (JSONException e){

			Crashlytics.logException(e);
			e.printStackTrace();
		}

		liSchemeJSONArray.put(jsonObject);
	}

	/**
	 * Returns the scheme id recorded for a product code, matching codes without regard to case. It
	 * sets jsonObjectIndex to the first match and returns an empty string when there is none.
	 * Entries that cannot be read are logged and skipped.
	 */
	private String checkSchemeData(String productCode){

		for (int s = 0;s < liSchemeJSONArray.length();s++){

			try {

				JSONObject schemeJsonObject = liSchemeJSONArray.getJSONObject(s);
				String schProd = schemeJsonObject.getString("ProductCode");
				String schId = schemeJsonObject.getString("SchemeID");

				if (schProd.equalsIgnoreCase(productCode)){

					jsonObjectIndex = s;
					return schId;
				}

			}catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		}

		return "";
	}

	/**
	 * Button handler that opens the value-based scheme picker.
	 */
	public void totalValueSchemeAction(View view){

	    valueBasedSchemeShow();

    }

    /**
     * Lists the value-based schemes that apply to the current totalAmount. When there are none it
     * hides the section and returns. Otherwise it shows a single-choice dialog whose Done updates
     * the button, or reopens the dialog when nothing is chosen.
     */
    private void valueBasedSchemeShow(){

        int selectedIndex = -1;

        final Button totalValueSchemeButton = (Button)findViewById(R.id.totalValueSchemeButton);
        final String[] selectedValueScheme = {""};

        final OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadValueBasedDiscouts(valueBasedDiscountData,totalAmount,0);
        final ArrayList valueSchemeIdList = orderBookingSkusJsonData.valueSchemeIdList;
        final ArrayList valueSchemeNameList = orderBookingSkusJsonData.valueSchemeNameList;
        final ArrayList valueInculdedSchemesList = orderBookingSkusJsonData.valueInculdedSchemesList;

        if (valueInculdedSchemesList.size() == 0){

            findViewById(R.id.totalValueLayout).setVisibility(View.GONE);
            return;
        }

        // A stored choice that is still offered for this total is preselected and written on the
        // button.
        if ((selectedValueBasedScheme.length() != 0) && (valueSchemeIdList.contains(selectedValueBasedScheme))){

            selectedIndex = valueSchemeIdList.indexOf(selectedValueBasedScheme);
            selectedValueScheme[0] = valueSchemeNameList.get(selectedIndex).toString();

            totalValueSchemeButton.setText(selectedValueScheme[0]);

        }

        CharSequence[] choice = (CharSequence[]) valueSchemeNameList.toArray(new CharSequence[valueSchemeNameList.size()]);

        // This builder keeps the default cancelable setting, so back can close it; a choice tapped
        // before that is already stored.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("TOTAL VALUE SCHEMES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);

        DialogInterface.OnClickListener o = new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                selectedValueScheme[0] = valueSchemeNameList.get(which).toString();
                selectedValueBasedScheme = valueSchemeIdList.get(which).toString();

                // Boolean.parseBoolean gives true only for the text true, in any case. Any other
                // value turns off the per-product SchemeID in the order lines.
                enableOtherScheme = Boolean.parseBoolean(valueInculdedSchemesList.get(which).toString());

            }
        };

        alert.setSingleChoiceItems(choice, selectedIndex, o);

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (selectedValueBasedScheme.length() == 0){

                    valueBasedSchemeShow();

                }else {

                    totalValueSchemeButton.setText(selectedValueScheme[0]);
                    dialog.dismiss();

                }
            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }
        });

        alert.show();

    }

    /**
     * Shows the fixed payment terms in a single-choice dialog that cannot be cancelled, and stores
     * the chosen id in paymentTerms. Done without a choice reopens the dialog.
     */
    public void selectPaymentTermsAction(final View view)
    {
        final String[] paymentTermString = {""};
        final ArrayList termsNameList = new ArrayList();
        final ArrayList termsIdsList = new ArrayList();

        termsNameList.add("7 Days");
        termsNameList.add("14 Days");
        termsNameList.add("21 Days");
        termsNameList.add("30 Days");
        termsNameList.add("POD");

        // Labels and ids are parallel, so label k has id k+1; for example, 30 Days is "4".
        termsIdsList.add("1");
        termsIdsList.add("2");
        termsIdsList.add("3");
        termsIdsList.add("4");
        termsIdsList.add("5");

        ApplicaitonClass.crashlyticsLog("OrderBookingFormClass", "selectPaymentTermsAction", "");

        CharSequence[] choice = (CharSequence[]) termsNameList.toArray(new CharSequence[termsNameList.size()]);

        int selectedIndex = -1;

        // The stored id is mapped back to its label and position for preselection.
        if (paymentTerms.length() != 0){

            selectedIndex = termsIdsList.indexOf(paymentTerms);
            paymentTermString[0] = termsNameList.get(selectedIndex).toString();

        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("PAYMENT TERMS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                paymentTerms = termsIdsList.get(which).toString();
                paymentTermString[0] = termsNameList.get(which).toString();

            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Reopens the dialog until a term has been chosen.
                if (paymentTerms.length() != 0) {

                    paymetTermsButton.setText(paymentTermString[0]);

                }else {

                    selectPaymentTermsAction(view);

                }

            }
        });

        alert.show();
    }

    /**
     * Hides the soft keyboard for a view in any activity, using the view's application window
     * token.
     */
    public static void hideSoftKeyboard(Activity activity, View view)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }



}
