/*
 * Walks the user through choosing an order type, headquarters, location, customer, reference
 * chemist, supplier type and stockist, then opens OrderBookingFormClass with those choices as
 * extras. Offline, every list is parsed from one stored JSON bundle in customerJsonResponse.
 * Online, MethodExecutor requests are sent and each reply comes back through
 * onTaskFisnishGettingData, which picks its handler by the tag held in serviceCount. Each
 * spinner's listener calls the next loader, which refills parallel name and code lists and builds
 * the next spinner, so a spinner position indexes every list built with it. A customer already set
 * in ApplicaitonClass's order fields lets the chain skip the type, location and customer steps.
 * The order button then runs the mobile-number and delivery-date dialogs before starting the form.
 */
package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.dornetec.kristabApp.JsonServices.OrderBookingJsonData;
import com.dornetec.kristabApp.JsonServices.OrderHistoryService;
import com.dornetec.kristabApp.JsonServices.StockistJsonResponseData;
import com.dornetec.kristabApp.MethodInfos.BalanceInvoiceDetailsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderCategoriesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderHeadQuarterMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderBookingClass extends Activity implements MethodExecutor.TaskDelegate {
    ToastClass toastClass = new ToastClass();
    /**
     * Each spinner is null until its builder method first runs, which is why customerTypeSpinner
     * is null-checked before it is reset.
     */
    Spinner orderTypeSpinner, locationSpinner, spinnerSupplierType, spinnerStockistHQ, spinneeSupplier, customerTypeSpinner;
    /**
     * Parallel lists: orderTypeArray holds the type names shown in the spinner, and
     * orderTypeIDArray holds the Integer ID at the same index.
     */
    ArrayList orderTypeArray = new ArrayList(), orderTypeIDArray = new ArrayList(), locationNamesArray = new ArrayList(), locationCodesArray = new ArrayList();
    String locationNameString = "", locationCodeString = "", selectionStockistID = "", headquatercode = "", selectionCustomerLocationID = "", selectionCustomerType = "";
    /**
     * Holds the ID of the chosen order type, not a customer code. It selects location and customer
     * data and is also sent as the stockist ID when the type needs no separate stockist.
     */
    int selectionCustomerID = 0;
    /**
     * Set to "1" or "0" by the answer in updateMobileNumberAlert and sent to the form as
     * UpdatePhoneStatus.
     */
    String selectionCustomerMobileNumber = "", phoneNumberUpdate = "0";
    /**
     * True while the mobile number field is shown for entry. The order button then asks whether
     * the stored number should be updated.
     */
    boolean isPhoneUpdate = false;
    ArrayAdapter<String> refernceAdapter;
    /**
     * isDeliveringOrderNow is "1" or "0" from the delivery dialog. The date is today's date for
     * "1", or the picked date in year-month-day form for "0".
     */
    String isDeliveringOrderNow = "0", selectedOrderDeliveryDate = "";
    ArrayList headQuarterNameArray = new ArrayList(), headQuarterCodeArray = new ArrayList();
    ArrayList stockistsNameArray = new ArrayList(), stockistsCodeArray = new ArrayList();
    ArrayList supplierTypeNameArray = new ArrayList(), supplierTypeCodeArray = new ArrayList();
    String supplierTypeString = "";
    /**
     * Five parallel lists behind the customer spinner, with index 0 as the placeholder row.
     * hospitalCodeArray is kept apart so a picked code can be checked for being a hospital.
     */
    ArrayList customerNameArray = new ArrayList(), customerCodeArray = new ArrayList(), customerMobileNumberArray = new ArrayList(), customerTtyCodeArray = new ArrayList(), hospitalCodeArray = new ArrayList();
    /**
     * customerJsonResponse holds either the stored offline bundle or the online categories reply.
     * The other four hold the online replies for their step and are read by the online parsers.
     */
    String customerJsonResponse = "", categoriesResponse = "", headQuarterLocationsResponse = "", customerResponse = "", supplierResponse = "";

    /**
     * Parallel to orderTypeArray. The entry at a type's index, as a string, becomes
     * isStockistRequired.
     */
    ArrayList stockistsThrougnIDArray = new ArrayList();
    /**
     * "" until a type is resolved. The code tests it against "0", which leads through the supplier
     * type and stockist spinners, and "1", which uses the type ID as the stockist ID.
     */
    String isStockistRequired = "";

    /**
     * Tag of the most recently started request. Only one field exists, so starting a request
     * replaces the tag, and a reply is routed by whatever tag is current when it arrives.
     */
    int serviceCount = 0;

    String customerNameString = "", customerIDString = "";
    EditText customerMobileNumberEditText;
    Integer sqlEntryIndex = 0;

    boolean isDCROrderBooking = false;
    List<String> arrayList = new ArrayList<String>();

    /**
     * Parallel name and code lists for the reference chemist picker. chemistCustomers and
     * chemistCustomersCode hold the chosen entry, and "" means none is chosen.
     */
    ArrayList chemistCustomersList = new ArrayList();
    ArrayList chemistCustomersCodeList = new ArrayList();
    String chemistCustomers = "", chemistCustomersCode = "", supplierName = "", supplierHQ = "";

    /**
     * searchNamesList and searchCodesList are parallel. listViewArray is the copy handed to the
     * search adapter, so filtering never changes the lookup lists.
     */
    ArrayList searchNamesList = new ArrayList();
    ArrayList searchCodesList = new ArrayList();
    ArrayList listViewArray = new ArrayList();
    KCMListAdapter customeradapter;
    ListView listView;
    SearchView searchView;
    String searchCustomerName = "";
    String searchCustomerCode = "";
    /**
     * Request arguments for GetOrderCustomersMethodInfo. They are filled just before
     * customersService is called.
     */
    String customerTypeId="",customerHqCode="",customerSlCode="";
    ListAdapter adapter;
    LinearLayout linearLayoutLinear;
    /**
     * "H" when the chosen customer's code is in hospitalCodeArray, otherwise "". It is sent to the
     * form as cusflag.
     */
    String cusflag="";
    TextView topTitle;
    /**
     * Captures today's date for the picker. If any of the three preset order fields is empty, the
     * user must pick a customer, by search, by type or both. Otherwise the preset customer is
     * copied into the working fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderbookinglayout);
        topTitle = (TextView)findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.orderBookingTitle));
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onCreate","");
        // The calendar is read only here, so the picker's starting date is the day this activity
        // was created.
        calendar = Calendar.getInstance();
        year  = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day   = calendar.get(Calendar.DAY_OF_MONTH);
        customerMobileNumberEditText = (EditText)findViewById(R.id.mobileNumberEditText);

         // The offline bundle is loaded before any branch, because both the search list and
         // getDataFromFile parse it.
         if(ApplicaitonClass.runApplicationInOnline == 0 ) {
             OfflineFiles storeOfflineFiles = new OfflineFiles(this);
             customerJsonResponse = storeOfflineFiles.getOrderBookingData();
         }

        if ((ApplicaitonClass.orderCustomerCodeString.length() == 0)||(ApplicaitonClass.orderLocationCodeString.length() == 0)||(ApplicaitonClass.orderCustomerTypeString.length() == 0)) {
            // With runApplicationInOnline set to 1, the type chain is always used, because the
            // search list is only built from the offline bundle.
            if(ApplicaitonClass.runApplicationInOnline == 1) {
                findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                getDataFromFile();
            } else{
                // Offline choices: with both options set to 1 the user is asked to choose search
                // or type. With search off, the type chain runs. With by-option off, search runs
                // alone when search is set to 1 and together with the question otherwise.
                if(ApplicaitonClass.isOrderCustomerByOptionRequired  == 1){
                    if (ApplicaitonClass.isOrderSearchCustomerRequired == 1) {
                    searchWiseObjects();
                    selectionTypeAlert();
                }
                else {
                    findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                    findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                    getDataFromFile();
                }
                } else {
                    if (ApplicaitonClass.isOrderSearchCustomerRequired == 1) {
                        searchWiseObjects();
                    } else {
                        searchWiseObjects();
                        selectionTypeAlert();
                    }
                }
            }
        } else {
            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
            // A preset name may carry "name -: location -: type". It is split into those three
            // fields, so at least two separators are expected.
            if(ApplicaitonClass.orderCustomerNameString.contains("-:") ){
                String[] separatedList = ApplicaitonClass.orderCustomerNameString.split("-:");
                ApplicaitonClass.orderCustomerNameString = separatedList[0].toString().trim();
                ApplicaitonClass.orderLocationString = separatedList[1].toString().trim();
                ApplicaitonClass.orderCustomerTypeString = separatedList[2].trim();
            }
            // Presets are copied into the working fields before getDataFromFile, which reads both
            // sets.
            customerIDString = ApplicaitonClass.orderCustomerCodeString;
            locationCodeString = ApplicaitonClass.orderLocationCodeString;
            selectionCustomerType = ApplicaitonClass.orderCustomerTypeString;
            locationNameString = ApplicaitonClass.orderLocationString;
            customerNameString = ApplicaitonClass.orderCustomerNameString;
            selectionCustomerLocationID = ApplicaitonClass.orderLocationCodeString;
            getDataFromFile();
        }
    }
    /**
     * Asks whether the customer is found by search or by type. The dialog cannot be cancelled by
     * tapping outside it, and its Cancel button finishes the activity.
     */
    private void selectionTypeAlert() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","selectionTypeAlert","");
        ArrayList listArray = new ArrayList();
        listArray.add("By Search");
        listArray.add("By Type");
        final CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);

        // A one-element array lets the inner listener record the choice; -1 means nothing has been
        // picked yet.
        final int[] selectedIndex = {-1};
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Selection Type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex[0] = which;
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 ("By Search") shows the search layout over the main layout. Index 1 ("By
                // Type") hides it and starts the type chain.
                if (selectedIndex[0] == 0) {
                 dialog.dismiss();
                 findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
                 findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                }
                else if (selectedIndex[0] == 1) {
                    dialog.dismiss();
                    findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                    findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                    getDataFromFile();
                }
                else {
                    // With no choice made, the button has already closed the dialog, so a new
                    // dialog is built after the toast.
                    toastClass.ToastCalled(getApplicationContext(), "Select Type");
                    selectionTypeAlert();
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        alert.show();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; nothing happens when no view is
     * focused.
     */
    private void hideKeyBoardAndFocusonOtherView() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the customer search list from the offline bundle. Online it returns to the type chain
     * at once. Any exception is logged to Crashlytics and leaves the screen as it is.
     */
    private void searchWiseObjects(){
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","searchWiseObjects","");
        try {
            if(ApplicaitonClass.runApplicationInOnline == 1) {
                findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                getDataFromFile();
                return;
            }

        findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);

        searchView = (SearchView) findViewById(R.id.searchView);
        listView = (ListView) findViewById(R.id.listView);

        // Cleared first so that calling this again does not duplicate entries.
        searchNamesList.clear();
        searchCodesList.clear();
        listViewArray.clear();

            OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        orderBookingJsonData.loadCustomerListForSearchInOrders(customerJsonResponse);
        searchNamesList.addAll(orderBookingJsonData.searchNamesList);
        searchCodesList.addAll(orderBookingJsonData.searchCodesList);
        // An empty search list shows the no-supplier alert, whose OK button returns to the home
        // screen.
        if (searchNamesList.size() > 0) {
            listViewArray.addAll(searchNamesList);
            searchViewObjects();
        } else {
            confirmationAlert();
        }
        hideKeyBoardAndFocusonOtherView();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    private void searchViewObjects() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","searchViewObjects","");
try {
    // The adapter wraps listViewArray. The list stays hidden until text is typed and hides again
    // when the text is cleared.
    listView.setAdapter(null);
    customeradapter = new KCMListAdapter(listViewArray, false, 0);
    listView.setAdapter(customeradapter);

    searchView.setActivated(true);
    searchView.setQueryHint("Search Customer Here");
    searchView.onActionViewExpanded();
    searchView.setIconified(false);
    searchView.clearFocus();

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            customeradapter.getFilter().filter(newText);
            listView.setVisibility(View.VISIBLE);
            if(newText.length() == 0){
                listView.setVisibility(View.GONE);
            }
            return true;
        }
    });
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position refers to the adapter's filtered rows, so the chosen text is looked up
            // by name instead of being used as an index into searchCodesList.
            String selected = customeradapter.getItem(position);
            searchCustomerName = selected;
            collectCustomerCodeWithLocation();

            listView.setVisibility(View.GONE);
            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
        }
    });
}catch (Exception e){
    Crashlytics.logException(e);
}
    }

    /**
     * Turns a picked search row into the preset customer fields and then follows the same path as
     * a preset customer. A code is read as "customer-location" and a name as
     * "name\nlocation\ntype"; for example, code "C12-L3" gives customer "C12" and location "L3".
     */
    private void collectCustomerCodeWithLocation() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","collectCustomerCodeWithLocation","");
        try {
            int indexValue = searchNamesList.indexOf(searchCustomerName);
            // When the name is not found, searchCodesList is not read and searchCustomerCode keeps
            // whatever an earlier pick left.
            if (indexValue != -1) {
                searchCustomerCode = searchCodesList.get(indexValue).toString();
            }
            if (searchCustomerCode.length() != 0) {
                String[] separatedType = searchCustomerCode.split("-");
                ApplicaitonClass.orderCustomerCodeString = separatedType[0].trim();
                ApplicaitonClass.orderLocationCodeString = separatedType[1].trim();

                String[] separatedList = searchCustomerName.split("\n");
                ApplicaitonClass.orderCustomerNameString = separatedList[0].toString().trim();
                ApplicaitonClass.orderLocationString = separatedList[1].toString().trim();
                ApplicaitonClass.orderCustomerTypeString = separatedList[2].trim();

                customerIDString = ApplicaitonClass.orderCustomerCodeString;
                locationCodeString = ApplicaitonClass.orderLocationCodeString;
                locationNameString = ApplicaitonClass.orderLocationString;
                selectionCustomerType = ApplicaitonClass.orderCustomerTypeString;
                locationNameString = ApplicaitonClass.orderLocationString;
                customerNameString = ApplicaitonClass.orderCustomerNameString;
                selectionCustomerLocationID = ApplicaitonClass.orderLocationCodeString;
                // All the order fields are now set, so getDataFromFile takes its preset-customer
                // branch.
                getDataFromFile();
            } else {
                findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the pending button whenever the local order table holds records. It is not hidden here
     * when the table is empty.
     */
    @Override
    protected void onResume() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onResume","");
        if (checkForDataExist())
        {
            findViewById(R.id.pendingButton).setVisibility(View.VISIBLE);
        }
        ApplicaitonClass.onActivityGetResume(OrderBookingClass.this);
        super.onResume();
    }

    /**
     * Routes a reply by serviceCount: 0 categories, 2 balance, 3 pending orders, 4 headquarters, 5
     * customers for a location, 6 stockists for a supplier type. Any other tag is ignored.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onTaskFisnishGettingData","");
        if (serviceCount == 0) {
            customerJsonResponse = result;
            // Both fields get the categories reply: loadTypesJsonResponse reads
            // customerJsonResponse, while the supplier-type loaders read categoriesResponse.
            categoriesResponse = result;
            loadTypesJsonResponse();
        } else if (serviceCount == 2) {
            readBalanceResponse(result);
        } else if (serviceCount == 3) {
            readPendingOrderBookingResponse(result);
        } else if (serviceCount == 4) {
            headQuarterLocationsResponse = result;
            // The customer reply is cleared so a list fetched under an earlier headquarters is not
            // parsed after the headquarters list changes.
            customerResponse = "";
            getHeadQuarterBasedOnHQ("");
        } else if (serviceCount == 5) {
            customerResponse = result;
            loadCustomersJsonResponse();
        } else if (serviceCount == 6) {
            supplierResponse = result;
            loadStockistJsonResponse(supplierHQ);
        }


    }

    /**
     * Only a failed categories request loads the types from what is held, without asking again.
     * Failures under any other tag leave the screen as it is.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onTaskNoInternetConnection","");
        if (serviceCount == 0) {
            loadTypesJsonResponse();
        }
    }
    /**
     * Starts the type step and, for a preset customer, also fills that customer's mobile number
     * and TTY code. Online, categoriesService only starts a request, so the rest of this method
     * runs before the types arrive.
     */
    private void getDataFromFile () {
        Crashlytics.log("OrderBookingClass > getDataFromFile - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","getDataFromFile","");
        if (ApplicaitonClass.runApplicationInOnline == 0) {
            // Offline, a bundle of four characters or fewer is taken as no data, so the user is
            // told to refresh and nothing else runs.
            if (customerJsonResponse.length() <= 4) {
                toastClass.ToastCalled(this, "Failed to load order Details Please go to Settings and Refresh your data....");
                return;
            }
        }
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            categoriesService();
        } else {
            loadTypesJsonResponse();
        }

        // Preset-customer branch: the title shows the customer and the customer lists are reloaded
        // so the stored mobile number can be found by code.
        if (ApplicaitonClass.orderCustomerCodeString.length() != 0) {
            if (isStockistRequired.equals("0")) {
                findViewById(R.id.inputFormButton).setVisibility(View.GONE);
                findViewById(R.id.historyButton).setVisibility(View.VISIBLE);
            }
            topTitle.setText(ApplicaitonClass.orderCustomerNameString);
            isDCROrderBooking = true;
            customerNameString = ApplicaitonClass.orderCustomerNameString;
            customerIDString = ApplicaitonClass.orderCustomerCodeString;
            selectionStockistID = "";
            headquatercode = "";
            selectionCustomerLocationID = ApplicaitonClass.orderLocationCodeString;
            selectionCustomerType = ApplicaitonClass.orderCustomerTypeString;
            loadCustomersJsonResponse();
            // The customer's index in customerCodeArray gives its number and TTY code from the
            // parallel lists.
            if (customerCodeArray.contains(customerIDString)) {
                int indexCount = customerCodeArray.indexOf(customerIDString);
                selectionCustomerMobileNumber = customerMobileNumberArray.get(indexCount).toString();
                ApplicaitonClass.isTtyCode=customerTtyCodeArray.get(indexCount).toString();

                // The mobile field is shown only when a number is required and none is stored.
                if (ApplicaitonClass.isOrderBookingMobileRequired == 1 && selectionCustomerMobileNumber.length() == 0) {
                    findViewById(R.id.mobileNumberLayout).setVisibility(View.VISIBLE);
                    isPhoneUpdate = true;
                } else {
                    findViewById(R.id.mobileNumberLayout).setVisibility(View.GONE);
                    isPhoneUpdate = false;
                }
            }
            // When the type needs no separate stockist, the type ID stands as the stockist ID.
            if (isStockistRequired.equals("1")) {
                selectionStockistID = String.valueOf(selectionCustomerID);
            }

            // One entry or fewer in the supplier type list, for a type that needs a stockist
            // choice, means there is no supplier, so the alert returns to the home screen.
            if (supplierTypeCodeArray.size() <= 1) {
                if (isStockistRequired.equals("0")) {
                    confirmationAlert();
                }
            }

        } else {
            if (supplierTypeCodeArray.size() <= 1) {
                if (isStockistRequired.equals("0")) {
                    confirmationAlert();
                }
            }
        }
    }
    /**
     * Hides every widget after the type step so that a new type choice starts the later steps
     * over.
     */
    private void hideAllObjects(){
        Crashlytics.log("OrderBookingClass > hideAllObjects - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","hideAllObjects","");
        findViewById(R.id.headQuarterLayout).setVisibility(View.GONE);
        findViewById(R.id.locationLabel).setVisibility(View.GONE);
        findViewById(R.id.spinnerLocation).setVisibility(View.GONE);
        findViewById(R.id.spinnerCustomerType).setVisibility(View.GONE);
        findViewById(R.id.customerTypeLabel).setVisibility(View.GONE);
        findViewById(R.id.chemistCustomerLayout).setVisibility(View.GONE);
        findViewById(R.id.stockistLL).setVisibility(View.GONE);
    }

    /**
     * Parses the order types with the online or offline parser into the parallel lists. It then
     * either asks for a type or, for a preset type, finds its ID and stockist flag at the same
     * index and moves on to locations.
     */
    private void loadTypesJsonResponse() {
        Crashlytics.log("OrderBookingClass > loadTypesJsonResponse - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadTypesJsonResponse","");
        orderTypeArray.clear();
        orderTypeIDArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            orderBookingJsonData.loadTypesJsonResponseOnline(customerJsonResponse);
        } else {
            orderBookingJsonData.loadTypesJsonResponse(customerJsonResponse);
        }
        orderTypeArray.addAll(orderBookingJsonData.customerTypeArray);
        orderTypeIDArray.addAll(orderBookingJsonData.customerTypeIDArray);
        stockistsThrougnIDArray.addAll(orderBookingJsonData.stockistsThrougnIDArray);
        // A preset type missing from the parsed list is cleared, for example a stored "CHEMIST"
        // when no such type exists, so the type spinner is shown.
        if (!orderTypeArray.contains(ApplicaitonClass.orderCustomerTypeString)) {
            ApplicaitonClass.orderCustomerTypeString = "";
        }
        if (ApplicaitonClass.orderCustomerTypeString.length() == 0) {
            orderTypeSpinner();
        } else {
            int indexValue = orderTypeArray.indexOf(ApplicaitonClass.orderCustomerTypeString.trim());
            if (indexValue != -1) {
                int typeID = (Integer) orderTypeIDArray.get(indexValue);
                isStockistRequired = stockistsThrougnIDArray.get(indexValue).toString();
                selectionCustomerID = typeID;
                selectionCustomerType = ApplicaitonClass.orderCustomerTypeString;
                loadLocationsJsonResponse(isStockistRequired);
            }
        }
    }

    /**
     * Shows the type spinner and opens it. A pick stores the type's ID, name and stockist flag,
     * resets the customer spinner, hides later widgets, then fetches headquarters (tag 4) online
     * or parses them offline for the chosen type name.
     */
    public void orderTypeSpinner () {
        Crashlytics.log("OrderBookingClass > orderTypeSpinner - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","orderTypeSpinner","");
        findViewById(R.id.orderTypeLabel).setVisibility(View.VISIBLE);
        orderTypeSpinner = (Spinner) findViewById(R.id.spinnerOrderType);
        orderTypeSpinner.setVisibility(View.VISIBLE);
        orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first row and is ignored, including the callback Android sends
                // when the adapter is first set.
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    int typeID = (Integer) orderTypeIDArray.get(position);
                    isStockistRequired = stockistsThrougnIDArray.get(position).toString();
                    selectionCustomerID = typeID;
                    selectionCustomerType = item;
                    if (customerNameArray.size() != 0) {
                        if (customerTypeSpinner != null) {
                          customerTypeSpinner.setSelection(0);
                        }
                    }

                    hideAllObjects();
                    if (ApplicaitonClass.runApplicationInOnline == 1) {
                        headQuarterService();
                    } else {
                        getHeadQuarterBasedOnHQ(item);
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The adapter is set after the listener, and performClick opens the dropdown so the user
        // goes straight to choosing.
        spinnerBaseAdapter(orderTypeArray, orderTypeSpinner);
        orderTypeSpinner.performClick();
    }

    /**
     * Reloads the supplier types for the current stockist flag, asks for a reference chemist when
     * one is mandatory, and then either shows the supplier type spinner or requests the balance
     * and shows the buttons.
     */
    private void loadSuppliersData(){
        findViewById(R.id.inputFormButton).setVisibility(View.GONE);
        findViewById(R.id.historyButton).setVisibility(View.GONE);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadSuppliersData","");
        // The previous supplier and stockist choice is dropped, so the stockist must be picked
        // again.
        supplierName ="";
        selectionStockistID ="";
        stockistsNameArray.clear();
        stockistsCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadCustomerLocationOnline(headQuarterLocationsResponse, headquatercode);
        }
        else
        {
            orderBookingJsonData.loadCustomerLocation(customerJsonResponse, selectionCustomerID);
        }
        supplierTypeNameArray.clear();
        supplierTypeCodeArray.clear();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplierOnline(categoriesResponse, isStockistRequired);
        }
        else
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplier(customerJsonResponse, isStockistRequired);
        }
        supplierTypeNameArray.addAll(orderBookingJsonData.customerTypeArray);
        supplierTypeCodeArray.addAll(orderBookingJsonData.customerTypeIDArray);

        findViewById(R.id.spinnerHQStockist).setVisibility(View.GONE);
        // For a preset customer when hospitals are listed, the hospital codes are reloaded. A
        // non-hospital customer without a chosen chemist then gets the chemist picker, whose Done
        // button calls this method again.
        if(ApplicaitonClass.isHospitalListRequired == 1){
            if (ApplicaitonClass.orderCustomerCodeString.length() != 0) {
                loadHospitalData();
                if(ApplicaitonClass.isReferenceCustomerMandatory == 1) {
                    if (chemistCustomersCode.length() == 0 && !hospitalCodeArray.contains(customerIDString)) {
                        loadCustomerChemistData();
                        return;
                    }
                }
            }
        }

        // The supplier spinner is only needed when the flag is "0" and there is at least one type
        // besides the first row; for example, two entries show the spinner and one does not.
        if (isStockistRequired.equals("0")&&supplierTypeCodeArray.size()>1) {
            findViewById(R.id.stockistLL).setVisibility(View.VISIBLE);
            supplierTypeSpinner();
        } else {
            // The balance lookup is skipped while no customer is chosen, since it is keyed on the
            // customer code. A customer picked in the customer spinner has already requested it.
            if(customerIDString.length() != 0 && ApplicaitonClass.orderCustomerCodeString.length() != 0) {
                getBalanceAndInvoiceDetailsService();
            }
            findViewById(R.id.inputFormButton).setVisibility(View.VISIBLE);
            findViewById(R.id.historyButton).setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shown when no supplier or customer can be offered. Its only button returns to the home
     * screen.
     */
    private void confirmationAlert() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","confirmationAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OrderBookingClass.this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText(getResources().getString(R.string.confirmation));
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage(getResources().getString(R.string.noSupplier));
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                backToMainScreen();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs after a headquarters is picked. A preset location skips straight to suppliers.
     * Otherwise locations and supplier types are parsed, the type ID becomes the stockist ID, and
     * the location spinner or the customer list follows.
     */
    private void loadLocationData()
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadLocationData","");
        if(ApplicaitonClass.orderLocationCodeString.length() != 0)
        {
            loadSuppliersData();
            return;
        }
        findViewById(R.id.inputFormButton).setVisibility(View.GONE);
        findViewById(R.id.historyButton).setVisibility(View.GONE);
        selectionStockistID ="";
        selectionCustomerLocationID ="";
        locationNamesArray.clear();
        locationCodesArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            // Online, locations are filtered by the chosen headquarters code. Offline, they are
            // filtered by the type ID.
            orderBookingJsonData.loadCustomerLocationOnline(headQuarterLocationsResponse, headquatercode);
        }
        else
        {
            orderBookingJsonData.loadCustomerLocation(customerJsonResponse, selectionCustomerID);
        }
        locationNamesArray.addAll(orderBookingJsonData.locationNameArray);
        locationCodesArray.addAll(orderBookingJsonData.locationCodesArray);

        supplierTypeNameArray.clear();
        supplierTypeCodeArray.clear();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplierOnline(categoriesResponse, isStockistRequired);
        }
        else
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplier(customerJsonResponse, isStockistRequired);
        }
        supplierTypeNameArray.addAll(orderBookingJsonData.customerTypeArray);
        supplierTypeCodeArray.addAll(orderBookingJsonData.customerTypeIDArray);

        if (supplierTypeCodeArray.size() <= 1) {
            if (isStockistRequired.equals("0"))
            {
                confirmationAlert();
                return;
            }
        }
        selectionStockistID = String.valueOf(selectionCustomerID);
        // With isCustomerLocationNotRequired set to 1 and a location code already held, the
        // location spinner is skipped and customers load for that code.
        if(ApplicaitonClass.isCustomerLocationNotRequired == 1){
            if(locationCodeString.length() == 0) {
                locationsSpinner();
            } else {
                loadCustomersJsonResponse();
            }
        } else {
            locationsSpinner();
        }
    }
    /**
     * Runs for a preset type. It does the same parsing as loadLocationData, but for the flag "0"
     * it shows the supplier type spinner before any location.
     */
    private void loadLocationsJsonResponse(String itemSelected) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadLocationsJsonResponse",itemSelected);
        if(ApplicaitonClass.orderLocationCodeString.length() != 0)
        {
            loadSuppliersData();
            return;
        }
        findViewById(R.id.inputFormButton).setVisibility(View.GONE);
        findViewById(R.id.historyButton).setVisibility(View.GONE);
        supplierName ="";
        selectionStockistID ="";
        selectionCustomerLocationID ="";

        locationNamesArray.clear();
        locationCodesArray.clear();
        stockistsNameArray.clear();
        stockistsCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadCustomerLocationOnline(headQuarterLocationsResponse, headquatercode);
        }
        else
        {
            orderBookingJsonData.loadCustomerLocation(customerJsonResponse, selectionCustomerID);
        }
        locationNamesArray.addAll(orderBookingJsonData.locationNameArray);

        locationCodesArray.addAll(orderBookingJsonData.locationCodesArray);

        supplierTypeNameArray.clear();
        supplierTypeCodeArray.clear();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplierOnline(categoriesResponse, isStockistRequired);
        }
        else
        {
            orderBookingJsonData.loadTypesJsonResponseForSupplier(customerJsonResponse, isStockistRequired);
        }
        supplierTypeNameArray.addAll(orderBookingJsonData.customerTypeArray);
        supplierTypeCodeArray.addAll(orderBookingJsonData.customerTypeIDArray);

        findViewById(R.id.spinnerHQStockist).setVisibility(View.GONE);
        if (supplierTypeCodeArray.size() <= 1) {
            if (isStockistRequired.equals("0")) {
                confirmationAlert();
                return;
            }
        }
        // The flag "0" sends the user to supplier type and stockist. Any other value uses the type
        // ID as the stockist ID and goes to locations or customers.
        if (isStockistRequired.equals("0")) {
            findViewById(R.id.stockistLL).setVisibility(View.VISIBLE);
            supplierTypeSpinner();
        } else {
            selectionStockistID = String.valueOf(selectionCustomerID);

            if(ApplicaitonClass.isCustomerLocationNotRequired == 1){
                if(locationCodeString.length() == 0){
                    locationsSpinner();
                } else {
                    loadCustomersJsonResponse();
                }
            } else {
                locationsSpinner();
            }
        }
    }

    /**
     * Fills the headquarters lists and shows their spinner. Online the argument is not used and
     * the whole reply is parsed; offline the bundle is filtered by the chosen type name.
     */
    private void getHeadQuarterBasedOnHQ(String selectedSupplier)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","getHeadQuarterBasedOnHQ","");
        headQuarterNameArray.clear();
        headQuarterCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadSupplierHQOnline(headQuarterLocationsResponse, "");
        }
        else
        {
            orderBookingJsonData.loadSupplierHQ(customerJsonResponse, selectedSupplier);
        }
        headQuarterNameArray.addAll(orderBookingJsonData.headQuarterNameArray);
        headQuarterCodeArray.addAll(orderBookingJsonData.headQuarterCodeArray);

        stockistHeadQuarterSpinner();
    }

    /**
     * Shows the supplier type spinner. A pick either requests stockists online with tag 6 or
     * parses them from the bundle. Either way they end in loadStockistJsonResponse for supplierHQ.
     */
    public void supplierTypeSpinner () {
        Crashlytics.log("OrderBookingClass > supplierTypeSpinner - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","supplierTypeSpinner","");
        spinnerSupplierType = (Spinner) findViewById(R.id.spinnerSupplierType);
        spinnerSupplierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    supplierTypeString = item;

                    if(ApplicaitonClass.runApplicationInOnline == 1)
                    {
                       // The position indexes supplierTypeCodeArray because the spinner was built
                       // from the parallel supplierTypeNameArray.
                       customerTypeId=supplierTypeCodeArray.get(position).toString();
                       customerHqCode=headquatercode;
                       // The headquarters code is sent both as the HQ argument and as the third
                       // argument of the customer request.
                       customerSlCode=headquatercode;
                       customersService(6);
                    }
                    else{
                        loadStockistJsonResponse(supplierHQ);
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(supplierTypeNameArray, spinnerSupplierType);
        spinnerSupplierType.performClick();
    }
    /**
     * Shows the headquarters spinner. A pick stores the headquarters name and code, which later
     * location, stockist and hospital lookups read.
     */
    public void stockistHeadQuarterSpinner () {
        Crashlytics.log("OrderBookingClass > stockistHeadQuarterSpinner - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","stockistHeadQuarterSpinner","");
        findViewById(R.id.headQuarterLayout).setVisibility(View.VISIBLE);
        spinnerStockistHQ = (Spinner) findViewById(R.id.spinnerStockistHQ);
        spinnerStockistHQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    supplierHQ = item;
                    headquatercode = headQuarterCodeArray.get(position).toString();
                    loadLocationData();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(headQuarterNameArray, spinnerStockistHQ);
        spinnerStockistHQ.performClick();
    }
    /**
     * An empty headquarters name is first resolved from the current customer through
     * getHeadQuarter. Online the stockists come only from supplierResponse; offline the bundle is
     * filtered by supplier type and headquarters name.
     */
    private void loadStockistJsonResponse (String headQuaterName) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadStockistJsonResponse","");
        if (headQuaterName.length() == 0) {
            getHeadQuarter();
            headQuaterName = supplierHQ;
        }
        stockistsNameArray.clear();
        stockistsCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline  == 1)
        {
            orderBookingJsonData.loadStockistBasedOnHeadQuaterOnline(supplierResponse);
        }
        else
        {
            orderBookingJsonData.loadStockistBasedOnHeadQuater(customerJsonResponse, supplierTypeString , headQuaterName);
        }
        stockistsNameArray.addAll(orderBookingJsonData.stockistsNameArray);
        stockistsCodeArray.addAll(orderBookingJsonData.stockistsCodeArray);
        stockistBasedonHQSpinner();
    }

    /**
     * Last step of the supplier path. A pick stores the stockist code from the parallel list and
     * reveals the form and history buttons.
     */
    public void stockistBasedonHQSpinner () {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","stockistBasedonHQSpinner","");
        findViewById(R.id.spinnerHQStockist).setVisibility(View.VISIBLE);
        spinneeSupplier = (Spinner) findViewById(R.id.spinnerHQStockist);
        spinneeSupplier.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    supplierName = item;
                    selectionStockistID = stockistsCodeArray.get(position).toString();
                    findViewById(R.id.inputFormButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.historyButton).setVisibility(View.VISIBLE);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(stockistsNameArray, spinneeSupplier);
        spinneeSupplier.performClick();
    }
    /**
     * Shows the location spinner. A pick stores the location code as both the location and the
     * customer location. It then requests customers online with tag 5 or loads them from the
     * bundle.
     */
    public void locationsSpinner () {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","locationsSpinner","");
        findViewById(R.id.locationLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.spinnerLocation).setVisibility(View.VISIBLE);
        locationSpinner = (Spinner) findViewById(R.id.spinnerLocation);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    locationNameString = item;
                    locationCodeString = locationCodesArray.get(position).toString();
                    selectionCustomerLocationID = locationCodesArray.get(position).toString();
                    if(ApplicaitonClass.runApplicationInOnline == 1)
                    {
                        customerTypeId=String.valueOf(selectionCustomerID);
                        customerHqCode=headquatercode;
                        customerSlCode=locationCodeString;
                        customersService(5);
                    }
                    else {
                        loadCustomersJsonResponse();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(locationNamesArray, locationSpinner);
        locationSpinner.performClick();
    }
    /**
     * Rebuilds the four parallel customer lists, with a placeholder row at index 0, hospitals next
     * and parsed customers after. For example, two hospitals and three customers fill positions 1
     * to 2 and 3 to 5. The spinner is shown only when no customer name is preset.
     */
    private void loadCustomersJsonResponse () {
        Crashlytics.log("OrderBookingClass > loadCustomersJsonResponse - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","loadCustomersJsonResponse","");
        // The TTY code is reset so a previous customer's value is not carried into a new
        // selection.
        ApplicaitonClass.isTtyCode="";
        customerNameArray.clear();
        customerCodeArray.clear();
        customerMobileNumberArray.clear();
        customerTtyCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if(ApplicaitonClass.runApplicationInOnline == 1)
        {
            orderBookingJsonData.loadCustomersBasedLocationOnline(customerResponse, selectionCustomerID, locationCodeString);
        }
        else
        {
            orderBookingJsonData.loadCustomersBasedLocation(customerJsonResponse, selectionCustomerID, locationCodeString);
        }
        // The placeholder keeps spinner positions aligned with list indexes, since the spinner
        // ignores position 0.
        customerNameArray.add("Customer Name");
        customerCodeArray.add("");
        customerMobileNumberArray.add("");
        customerTtyCodeArray.add("");
        loadHospitalData();
        customerNameArray.addAll(orderBookingJsonData.customerNameArray);
        customerCodeArray.addAll(orderBookingJsonData.customerCodeArray);
        customerMobileNumberArray.addAll(orderBookingJsonData.customerMobileNumberArray);
        customerTtyCodeArray.addAll(orderBookingJsonData.customerTtyCodeArray);

        if (ApplicaitonClass.orderCustomerNameString.length() == 0)
        {
            customerTypeSpinner();
        }
    }
    /**
     * A customer pick stores the code, requests the balance, handles the mobile number, then marks
     * hospitals with "H" and goes to suppliers. Other customers go to the chemist picker when a
     * reference is mandatory, and to suppliers otherwise.
     */
    public void customerTypeSpinner () {
        Crashlytics.log("OrderBookingClass > customerTypeSpinner - " + ApplicaitonClass.clientNameIs);
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","customerTypeSpinner","");
        findViewById(R.id.spinnerCustomerType).setVisibility(View.VISIBLE);
        findViewById(R.id.customerTypeLabel).setVisibility(View.VISIBLE);
        customerTypeSpinner = (Spinner) findViewById(R.id.spinnerCustomerType);
        customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String item = parent.getItemAtPosition(position).toString();
                    customerIDString = customerCodeArray.get(position).toString();
                    if (customerIDString.length() != 0) {
                        getBalanceAndInvoiceDetailsService();
                    }
                    selectionCustomerMobileNumber = customerMobileNumberArray.get(position).toString();
                    ApplicaitonClass.isTtyCode=customerTtyCodeArray.get(position).toString();
                    if (ApplicaitonClass.isOrderBookingMobileRequired == 1) {
                        // A stored number shorter than ten characters, for example five digits, is
                        // put in the field for editing and flagged for update.
                        if (selectionCustomerMobileNumber.length() < 10) {
                            customerMobileNumberEditText.setText(selectionCustomerMobileNumber);
                            findViewById(R.id.mobileNumberLayout).setVisibility(View.VISIBLE);
                            isPhoneUpdate = true;
                        } else {
                            customerMobileNumberEditText.setText(selectionCustomerMobileNumber);
                        findViewById(R.id.mobileNumberLayout).setVisibility(View.GONE);
                            isPhoneUpdate = false;
                        }
                    }
                    customerNameString = item;
                    // Any chemist chosen for an earlier customer is cleared, so a new reference
                    // must be chosen.
                    if (!hospitalCodeArray.contains(customerIDString)) {
                        cusflag="";
                        chemistCustomers = "";
                        chemistCustomersCode = "";
                        if(ApplicaitonClass.isReferenceCustomerMandatory == 1) {
                            loadCustomerChemistData();
                        } else {
                            loadSuppliersData();
                        }
                    } else {
                        cusflag="H";
                        chemistCustomers = "";
                        chemistCustomersCode = "";
                        findViewById(R.id.chemistCustomerLayout).setVisibility(View.GONE);
                        loadSuppliersData();
                    }
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(customerNameArray, customerTypeSpinner);
        customerTypeSpinner.performClick();
    }

    private void spinnerBaseAdapter (ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(OrderBookingClass.this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
    /**
     * Looks up the location name and code for a customer name within the chosen type in the
     * offline bundle.
     */
    private void getLocationFromSelectedCustomer (String customerName) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","getLocationFromSelectedCustomer",customerName);
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        orderBookingJsonData.getLocationForCustomer(customerJsonResponse, selectionCustomerID, customerName);

        locationNameString = orderBookingJsonData.locationName;
        selectionCustomerLocationID = orderBookingJsonData.locationCode;
    }
    /**
     * When the mobile field was shown, the user is first asked whether to update the stored
     * number. Both answers continue to checkFlagConfiguration.
     */
    public void orderFormButtonAction(View view) {
        if (isPhoneUpdate) {
            updateMobileNumberAlert();
        }
        else {
            checkFlagConfiguration();
        }
    }
    /**
     * Final step: checks the mobile number and the chemist reference, then starts the order form
     * with every selection as an extra. A failed check shows a toast and starts nothing.
     */
    private void orderBookingFormIntent(){
        // An empty stored number, or one shown for editing, is replaced by what was typed. Any
        // other stored number is copied into the field so the length check below sees it.
        if (selectionCustomerMobileNumber.length() == 0 || isPhoneUpdate) {
            selectionCustomerMobileNumber = customerMobileNumberEditText.getText().toString().trim();
        } else {
            customerMobileNumberEditText.setText(selectionCustomerMobileNumber);
        }
        // When a number is required, the trimmed field must hold at least ten characters, so
        // "12345" is refused and the field is shown.
        if(ApplicaitonClass.isOrderBookingMobileRequired == 1) {
            customerMobileNumberEditText.getText().toString().trim().length();
            if (customerMobileNumberEditText.getText().toString().trim().length() < 10) {
                findViewById(R.id.mobileNumberLayout).setVisibility(View.VISIBLE);
                toastClass.ToastCalled(this, "Mobile number is not valid");
                return;
            }
        }
        // For the CHEMIST type with a mandatory reference, a chemist code must have been picked.
        if (selectionCustomerType.equalsIgnoreCase("CHEMIST") && ApplicaitonClass.isReferenceCustomerMandatory == 1) {
            if (chemistCustomersCode.length() == 0) {
                toastClass.ToastCalled(this, "Required Chemist");
                return;
            }
        }
        // These extra keys are what the form screen receives. Values never chosen are sent as "".
        Intent intent = new Intent(OrderBookingClass.this, OrderBookingFormClass.class);
        intent.putExtra("CustomerName", customerNameString);
        intent.putExtra("CustomerID", customerIDString);
        intent.putExtra("supplierName", supplierName);
        intent.putExtra("StockistId", selectionStockistID);
        intent.putExtra("supplierHQ", supplierHQ);
        intent.putExtra("HeadQuarter", headquatercode);
        intent.putExtra("locationNameString", locationNameString);
        intent.putExtra("CustomerLocation", selectionCustomerLocationID);
        intent.putExtra("CustomerType", selectionCustomerType);
        intent.putExtra("CustomerPhoneNo", selectionCustomerMobileNumber);
        intent.putExtra("UpdatePhoneStatus", phoneNumberUpdate);
        intent.putExtra("chemistCustomerName", chemistCustomers);
        intent.putExtra("chemistCustomer", chemistCustomersCode);
        intent.putExtra("supplierTypeString", supplierTypeString);
        intent.putExtra("isDeliveringOrderNow", isDeliveringOrderNow);
        intent.putExtra("DeliveryDate", selectedOrderDeliveryDate);
        intent.putExtra("cusflag", cusflag);
        startActivity(intent);
    }

    /**
     * Opens the order history for the current customer code, which is "" when no customer has been
     * picked.
     */
    public void historyButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","historyButtonAction","");
        Intent act2 = new Intent(getApplicationContext(), OrderBookingHistoryClass.class);
        act2.putExtra("CustomerID", customerIDString);
        startActivity(act2);
    }
    /**
     * Back does not call super, so it opens the home screen instead of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onBackPressed","");
        backToMainScreen();
    }
    /**
     * Sets loadHomeNow and opens HomeClass for role IDs "6" and "7", and ManagerHomeClass for any
     * other role. This activity is not finished.
     */
    private void backToMainScreen() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","backToMainScreen","");
        ApplicaitonClass.loadHomeNow = true;
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")){
            Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        }
        else {
            Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }
    }
    /**
     * True when the local order table returns at least one record.
     */
    private boolean checkForDataExist() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","checkForDataExist","");
        OrderBookingSqliteClass orderBookingSqliteClass = new OrderBookingSqliteClass(this);
        ArrayList<String> arrayList = orderBookingSqliteClass.getAllRecords();
        // getAllRecords leaves cursorObject open for its caller; only the count is needed here.
        if (orderBookingSqliteClass.cursorObject != null) {
            orderBookingSqliteClass.cursorObject.close();
        }
        if (arrayList.size() != 0) {
            return true;
        }
        return false;
    }
    public void pendingOrdersAction(View v)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","pendingOrdersAction","");
        Intent act2 = new Intent(getApplicationContext(), OrderBookingPendingClass.class);
        startActivity(act2);
    }
    /**
     * Asks whether the typed number should replace the stored one. The answer is kept in
     * phoneNumberUpdate and both buttons continue the order flow.
     */
    private void updateMobileNumberAlert() {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","updateMobileNumberAlert","");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText(getResources().getString(R.string.confirmation));
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage(getResources().getString(R.string.mobileMessage));
        alert.setPositiveButton(getResources().getString(R.string.locationYESTitle), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                phoneNumberUpdate = "1";
                checkFlagConfiguration();
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.locationNOTitle), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                phoneNumberUpdate = "0";
                checkFlagConfiguration();
            }
        });

        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * When delivery is tracked, the delivery question comes before the form; otherwise the form
     * opens at once.
     */
    private void checkFlagConfiguration(){
        if (ApplicaitonClass.isOrderDeliveryRequired == 1) {
            orderDeliveryStatusAlert();
        }else{
            orderBookingFormIntent();
        }
    }

    /**
     * Asks whether the order is delivered now. Yes uses today's date and opens the form. No opens
     * the date picker with dialog id 999, and the form opens once a date is set.
     */
    private void orderDeliveryStatusAlert(){
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","orderDeliveryStatusAlert","");
            ArrayList contentArray = new ArrayList();
            contentArray.add("Are you delivering this Order now?");
            contentArray.add("YES : Only available stock details will be shown.");
            contentArray.add("NO : Please select the expected delivery date.");

            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText(getResources().getString(R.string.confirmation));
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            alert.setCustomTitle(text);

            LinearLayout llinearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llinearLayout.setOrientation(LinearLayout.VERTICAL);
            llinearLayout.setLayoutParams(parms);
            // One TextView per message line; only the first, the question, is centred.
            for (int i = 0; i < contentArray.size(); i++) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(parms);
                textView.setTextAppearance(this, R.style.Textview_Regular);
                textView.setText(contentArray.get(i).toString());
                if (i == 0) {
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
                textView.setPadding(10, 5, 5, 10);
                llinearLayout.addView(textView);
            }
            alert.setView(llinearLayout);

            alert.setPositiveButton(getResources().getString(R.string.locationYESTitle), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    isDeliveringOrderNow = "1";
                selectedOrderDeliveryDate = URLClass.getTodayDateInString ();
                orderBookingFormIntent();
                }
            });
            alert.setNegativeButton(getResources().getString(R.string.locationNOTitle), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    isDeliveringOrderNow = "0";
                    showDialog(999);
                }
            });
            AlertDialog alert11 = alert.create();
            alert11.show();
    }

    /**
     * Shows the reference chemist list as single choice, pre-checking any earlier pick. Done
     * continues to suppliers. Cancel only closes the dialog and keeps the chemist state.
     */
    private void showSearchReferenceList () {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","showSearchReferenceList","");
        final Button chemistCustomerButton = (Button) findViewById(R.id.chemistCustomerButton);
        findViewById(R.id.chemistCustomerLayout).setVisibility(View.VISIBLE);
        final TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.reference));
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.colorBlack));

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(OrderBookingClass.this);
        alertDialog.setCancelable(false);
        alertDialog.setCustomTitle(txSample);
        View rowList = getLayoutInflater().inflate(R.layout.dialog_search_layout, null);
        EditText filterText = (EditText)rowList.findViewById(R.id.searchText);
        filterText.addTextChangedListener(filterTextWatcher);
        // The filter box is hidden for lists shorter than nine entries.
        if(chemistCustomersList.size() < 9) {
            filterText.setVisibility(View.GONE);
        }
        final ListView refListView = (ListView) rowList.findViewById(R.id.List);
        refernceAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, chemistCustomersList);
        refListView.setAdapter(refernceAdapter);
        refernceAdapter.notifyDataSetChanged();

        if (chemistCustomers.length() != 0) {
            int indexof = chemistCustomersList.indexOf(chemistCustomers);
            refListView.setItemChecked(indexof, true);
        }

        refListView.setOnItemClickListener(new AdapterView.OnItemClickListener () {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // The tapped text is looked up by name because filtering changes the positions,
                // while chemistCustomersCodeList stays parallel to the unfiltered list.
                String selected = String.valueOf(refListView.getItemAtPosition(i));
                if (chemistCustomersList.contains(selected)) {
                    int indexof = chemistCustomersList.indexOf(selected);
                    String customersCode = chemistCustomersCodeList.get(indexof).toString();

                    chemistCustomers = selected;
                    chemistCustomersCode = customersCode;

                    chemistCustomerButton.setText(chemistCustomers);
                }
            }
        });

        alertDialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Re-entering loadSuppliersData with a chemist code set moves past the chemist
                // check; with no code picked, the picker opens again.
                loadSuppliersData();
                dialog.dismiss();

            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        alertDialog.setView(rowList);

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
    /**
     * Rebuilds the chemist list from doctor customers and then shows the picker.
     */
    public void showCustomersList () {
        chemistBasedCustomers ();
        showSearchReferenceList ();
    }
    /**
     * Reuses the chemist list already loaded and only parses it again when it is empty.
     */
    public void showReferenceCustomers(View view)
    {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","showReferenceCustomers","");
        if(chemistCustomersCodeList.size() > 0){
            showSearchReferenceList();
        } else {
            loadCustomerChemistData();
        }
    }
    /**
     * Only for the CHEMIST type. It reads customers of the type named "DOCTOR", using ID 1 when
     * that type is absent, at the current location name. It then copies
     * ApplicaitonClass.onlyCustomerNameList and customerCodeList.
     */
    private void chemistBasedCustomers () {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","chemistBasedCustomers","");
        chemistCustomersList.clear();
        chemistCustomersCodeList.clear();
        if (selectionCustomerType.equalsIgnoreCase("CHEMIST")) {
            int indexOF = orderTypeArray.indexOf("DOCTOR");
            int orderedID = 1;
            if (indexOF != -1) {
                orderedID = Integer.parseInt(orderTypeIDArray.get(indexOF).toString());
            }
            OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
            orderBookingJsonData.loadCustomersJsonResponse(customerJsonResponse, orderedID, locationNameString);
            chemistCustomersList.addAll(ApplicaitonClass.onlyCustomerNameList);
            chemistCustomersCodeList.addAll(ApplicaitonClass.customerCodeList);
        }
    }
    /**
     * Builds the delivery date picker for id 999, starting at the date captured in onCreate. The
     * minimum is the current time, so earlier days cannot be chosen. Other ids return null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","onCreateDialog","");
        if (id == 999) {
            DatePickerDialog picker =  new DatePickerDialog(this,
              myDateListener, year, month, day);
            try {
                picker.getDatePicker().setMinDate(System.currentTimeMillis());
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }

        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener =
      new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker arg0,
                              int year, int monthOfYear, int dayOfMonth) {
            // The picker reports months from 0
            showDate(year, monthOfYear + 1, dayOfMonth);
            }
    };

    /**
     * Zero-pads month and day; for example month 3 and day 7 become "03" and "07", and they are
     * joined after the year with hyphens.
     */
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","showDate","");
        String showMonth = month+"";
        String showDay = day+"";
        if(month<10)
        {
            showMonth = "0"+month;
        }
        if(day<10)
        {
            showDay = "0"+day;
        }
        selectedOrderDeliveryDate  = year+"-"+showMonth+"-"+showDay;

        // The string built above is never empty, so the form always opens after a date is set.
        if (selectedOrderDeliveryDate.length() != 0) {
            orderBookingFormIntent();
      }
    }
    /**
     * Date captured in onCreate and used as the picker's starting date.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;

    /**
     * Filters the reference list adapter. It is attached only after that adapter exists.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            refernceAdapter.getFilter().filter(s);
        }
    };



    /**
     * Requests the customer's balance with tag 2 only when the collection balance flag is 1. Its
     * reply triggers the pending order request, so with this flag off the pending count is not
     * fetched either.
     */
    private void getBalanceAndInvoiceDetailsService() {
        if (ApplicaitonClass.isCollectionBalanceRequired == 1) {
            serviceCount = 2;
            MethodExecutor methodExecutor = new MethodExecutor(OrderBookingClass.this);
            methodExecutor.setDelegate(OrderBookingClass.this);
            BalanceInvoiceDetailsMethodInfo balanceInvoiceDetailsMethodInfo = new BalanceInvoiceDetailsMethodInfo(customerIDString, "0");
            methodExecutor.execute(balanceInvoiceDetailsMethodInfo);
        }
    }

    /**
     * Clears the balance area, adds a balance row when an amount is returned, then starts the
     * pending order request.
     */
    private void readBalanceResponse(String response) {
        StockistJsonResponseData stockistJsonResponseData = new StockistJsonResponseData();
        stockistJsonResponseData.readBalanceResponse(response);

        LinearLayout balanceLayout = (LinearLayout) findViewById(R.id.BalanceLayout);
        balanceLayout.removeAllViews();
        if (stockistJsonResponseData.balanceAmount.length() != 0) {
            LayoutInflater layoutInflaterheaderView = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutViewHeader = layoutInflaterheaderView.inflate(R.layout.single_row_layout, null);
            FonTextViewRegular balanceHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
            balanceHeader.setText("Balance amount : ");
            balanceHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));

            FonTextViewRegular balanceText = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c2Text);
            balanceText.setText(stockistJsonResponseData.balanceAmount);
            balanceText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            balanceLayout.addView(layoutViewHeader);
        }
        getPendingOrderDetailsService();
    }

    /**
     * Requests the customer's order history with tag 3 only when delivery is tracked.
     */
    private void getPendingOrderDetailsService() {
        if (ApplicaitonClass.isOrderDeliveryRequired == 1) {
            serviceCount = 3;
            MethodExecutor methodExecutor = new MethodExecutor(OrderBookingClass.this);
            methodExecutor.setDelegate(OrderBookingClass.this);
            OrderBookingHistoryMethodInfo orderBookingHistoryMethodInfo = new OrderBookingHistoryMethodInfo(customerIDString);
            methodExecutor.execute(orderBookingHistoryMethodInfo);
        }
    }
    /**
     * Adds a pending-count row only for a non-zero count. The area is not cleared here, so the row
     * sits under the balance row, and its "View now" text opens the history.
     */
    private void readPendingOrderBookingResponse(String response) {
        OrderHistoryService orderHistoryService = new OrderHistoryService();
        orderHistoryService.getOrderHistorty(response);
        if (orderHistoryService.orderPendingCount != 0) {
            LinearLayout balanceLayout = (LinearLayout) findViewById(R.id.BalanceLayout);
            LayoutInflater layoutInflaterheaderView = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutViewHeader = layoutInflaterheaderView.inflate(R.layout.single_row_layout, null);
            FonTextViewRegular balanceHeader = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c1Text);
            balanceHeader.setText("Pending orders : ");
            balanceHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));

            FonTextViewRegular balanceText = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c2Text);
            balanceText.setText(orderHistoryService.orderPendingCount+"");
            balanceText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            FonTextViewRegular viewText = (FonTextViewRegular) layoutViewHeader.findViewById(R.id.c3Text);
            viewText.setText("View now");
            viewText.setPaintFlags(viewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            viewText.setTextAppearance(this, R.style.Textview_Label);
            viewText.setTextColor(getResources().getColor(R.color.greenVisits));
            viewText.setVisibility(View.VISIBLE);
            viewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    historyButtonAction(v);
                }
            });
            balanceLayout.addView(layoutViewHeader);
        }
    }

    /**
     * When hospitals are listed, reads the stored hospital data, filtered by headquarters code and
     * location name, and appends the hospitals to the customer lists. The headquarters is resolved
     * first when no code is held.
     */
    private void loadHospitalData() {
        if(ApplicaitonClass.isHospitalListRequired == 1){
            if (headquatercode.length() == 0){
                getHeadQuarter();
            }
            hospitalCodeArray.clear();
            String hospitalData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.hospitalListDataCall);
            OrderBookingJsonData orderBookingJsonData=new OrderBookingJsonData();
            orderBookingJsonData.getHospitalList(hospitalData, headquatercode, locationNameString);
            hospitalCodeArray.addAll(orderBookingJsonData.hospitalCodeArray);

            customerNameArray.addAll(orderBookingJsonData.hospitalNameArray);
            customerCodeArray.addAll(orderBookingJsonData.hospitalCodeArray);
            customerMobileNumberArray.addAll(orderBookingJsonData.hospitalMobileArray);
            // One empty TTY code per hospital keeps the four lists the same length; for example
            // three hospitals add three "" entries.
            for (int i = 0; i < orderBookingJsonData.hospitalCodeArray.size(); i++) {
                customerTtyCodeArray.add("");
            }
        }
    }

    /**
     * Loads the chemists linked to the chosen customer. With none, the chemist, stockist and
     * button areas are hidden so no order can be placed; otherwise the picker opens.
     */
    private void loadCustomerChemistData(){
        if(ApplicaitonClass.isReferenceCustomerMandatory == 1){
            chemistCustomersList.clear();
            chemistCustomersCodeList.clear();
            OrderBookingJsonData orderBookingJsonData=new OrderBookingJsonData();
            if(ApplicaitonClass.runApplicationInOnline == 1)
            {
                orderBookingJsonData.getCustomerChemistListOnline(customerResponse, customerIDString);
            }
            else{
                orderBookingJsonData.getCustomerChemistList(customerJsonResponse, selectionCustomerID, locationCodeString, customerIDString);
            }
            chemistCustomersList.addAll(orderBookingJsonData.chemistNameArray);
            chemistCustomersCodeList.addAll(orderBookingJsonData.chemistCodeArray);
            if(chemistCustomersCodeList.size() == 0){
                toastClass.ToastCalled(this, "No Chemist Link To The Selected Customer");
                chemistCustomers = "";
                chemistCustomersCode = "";
                findViewById(R.id.chemistCustomerLayout).setVisibility(View.GONE);
                findViewById(R.id.stockistLL).setVisibility(View.GONE);
                findViewById(R.id.inputFormButton).setVisibility(View.GONE);
                findViewById(R.id.historyButton).setVisibility(View.GONE);
            } else {
                showSearchReferenceList();
            }
        }
    }

    /**
     * Resolves the headquarters for the current type, location and customer. Only a two-entry
     * result, name then code, changes supplierHQ and headquatercode.
     */
    private void getHeadQuarter () {
        ArrayList<String> dataArray = new ArrayList<>();
        OrderBookingJsonData orderBookingJsonData=new OrderBookingJsonData();
        dataArray = orderBookingJsonData.getHeadQuarterByLocation(customerJsonResponse, selectionCustomerType, locationCodeString, customerIDString);
        if (dataArray.size() == 2) {

            supplierHQ = dataArray.get(0);
            headquatercode = dataArray.get(1);
        }
    }

    /**
     * Shows a copy of the given list in a titleless dialog with a search box that filters it.
     * Tapping an item closes the dialog.
     */
    private void dynamicSearchPopup(final ArrayList displayList) {
        ApplicaitonClass.crashlyticsLog("OrderBookingClass","dynamicSearchPopup","");
        ArrayList listArray = new ArrayList();
        listArray.addAll(displayList);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView reporteeListView = (ListView) dialog.findViewById(R.id.reporteeListView);
        final NextCustomerListAdapter reporteeAdapter = new NextCustomerListAdapter(this, listArray);
        reporteeAdapter.customersList = listArray;
        reporteeListView.setAdapter(reporteeAdapter);
        android.widget.SearchView reporteeSearch = (android.widget.SearchView) dialog.findViewById(R.id.reporteeSearch);
        reporteeSearch.setActivated(true);
        reporteeSearch.setQueryHint("Search Here");
        reporteeSearch.onActionViewExpanded();
        reporteeSearch.setIconified(false);
        reporteeSearch.clearFocus();
        reporteeSearch.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                reporteeAdapter.getFilter().filter(newText);
                System.out.print(reporteeAdapter.listData.size());
                return true;
            }
        });
        reporteeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selected = reporteeAdapter.getItem(position);
                if (displayList.contains(selected)) {
                    displayList.indexOf(selected);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //================================ONLINE SERVICES=============================================//
    private void categoriesService()
    {
        // Tag 0 routes the reply to type loading, and after a connection failure
        // onTaskNoInternetConnection loads the types from what is held.
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(OrderBookingClass.this);
        methodExecutor.setDelegate(OrderBookingClass.this);
        GetOrderCategoriesMethodInfo getOrderCategoriesMethodInfo = new GetOrderCategoriesMethodInfo();
        methodExecutor.execute(getOrderCategoriesMethodInfo);
    }
    /**
     * Requests the headquarters for the chosen type ID with tag 4. runOnUiThread runs the block at
     * once when already on the main thread.
     */
    private void headQuarterService()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    serviceCount = 4;
                    MethodExecutor methodExecutor = new MethodExecutor(OrderBookingClass.this);
                    methodExecutor.setDelegate(OrderBookingClass.this);
                    GetOrderHeadQuarterMethodInfo getOrderHeadQuarterMethodInfo = new GetOrderHeadQuarterMethodInfo(String.valueOf(selectionCustomerID));
                    methodExecutor.execute(getOrderHeadQuarterMethodInfo);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }
    /**
     * The caller picks the tag: 5 routes the reply to the customer list, 6 to the stockist list.
     * Arguments come from the three customer request fields set just before.
     */
    private void customersService(final int service)
    {
        runOnUiThread(new Runnable() {
            public void run() {
                try{
                    serviceCount = service;
                    MethodExecutor methodExecutor = new MethodExecutor(OrderBookingClass.this);
                    methodExecutor.setDelegate(OrderBookingClass.this);
                    GetOrderCustomersMethodInfo getOrderCustomersMethodInfo = new GetOrderCustomersMethodInfo(customerTypeId,customerHqCode,customerSlCode);
                    methodExecutor.execute(getOrderCustomersMethodInfo);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }});
    }
}
