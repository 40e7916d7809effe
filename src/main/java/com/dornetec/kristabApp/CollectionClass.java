/*
 * Runs the payment collection screen: the user picks a customer, a payment mode and that mode's
 * details, and may add invoices, a cheque photo and a signature; the screen then posts one
 * collection record. A customer is found in one of three ways: by search over cached order-booking
 * data (offline), by a chain of type, location and customer spinners fed by network requests
 * (online), or through Intent extras. Every request here goes through MethodExecutor with this
 * Activity as delegate. The field serviceCount is set just before each request, so the two
 * callbacks can tell which response arrived and which step comes next. Most state sits in shared
 * fields such as finalType, finalCustomerCode and finalChequeDate, and in index-aligned lists that
 * back the spinners and dialogs.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dornetec.kristabApp.JsonServices.BankListService;
import com.dornetec.kristabApp.JsonServices.CollectionPaymentTypes;
import com.dornetec.kristabApp.JsonServices.CollectionStatusGetService;
import com.dornetec.kristabApp.JsonServices.OrderBookingJsonData;
import com.dornetec.kristabApp.JsonServices.StockistJsonResponseData;
import com.dornetec.kristabApp.MethodInfos.BalanceInvoiceDetailsMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetCustomerInvoicesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderCategoriesMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderCustomersMethodInfo;
import com.dornetec.kristabApp.MethodInfos.GetOrderHeadQuarterMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MethodExecutor.TaskDelegate. Each request started here reports back through
 * onTaskFisnishGettingData, or through onTaskNoInternetConnection when there is no network.
 */
public class CollectionClass extends Activity implements MethodExecutor.TaskDelegate {

    /**
     * Path of the camera output file, with a "file:" prefix. It is set in createImageFile and
     * saved in onSaveInstanceState, so onActivityResult can still find the photo if the Activity
     * was recreated while the camera ran.
     */
    String mCurrentPhotoPath;
    /**
     * Request code passed to startActivityForResult; onActivityResult handles only results that
     * carry it.
     */
    private static final int CAMERA_REQUEST = 1;
    /**
     * Request code used when enableRuntimeCameraPermission asks for the camera permission.
     */
    public static final int RequestPermissionCode = 2;
    private Bitmap bitmapImage;
    ImageView chequeImageView;
    /**
     * Base64 PNG of the cheque photo, sent as ChequeImage; it stays empty when no photo was taken.
     */
    private String chequeImageString = "";
    /**
     * Screen size read in onCreate; widthScreen bounds both sides when the cheque photo is
     * decoded. checkCameraPersmission holds the result of the last permission check.
     */
    int heightScreen, widthScreen, checkCameraPersmission = 0;


    ToastClass toastClass = new ToastClass();
    Spinner orderTypeSpinner, locationSpinner, customerTypeSpinner, paymentModeSpinner;
    EditText enteredAmountEditText, chequeNumberEditText;
    EditText stanEditText, nameOfCardEditText, rrnEditText, accountNameEditText, bankBankNameEditText,
            chequeBankNameEditText, BankCodeEditText;
    EditText securityChequeNumberEditText, securityBankBranchEditText, securitychequeBankNameEditText;
    /**
     * serviceCount names the request in flight: 0 categories, 1 stockist outstanding, 2 balance, 3
     * submission, 4 invoices, 5 head quarters, 6 customers. selectionCustomerID is the type ID
     * picked in the order type spinner and filters both locations and customers.
     */
    int serviceCount = 0, selectionCustomerID = 0;
    KCMListAdapter adapter;
    DrawingView drawingView;
    Button chequeDateButton, bankDateButton, rtgsDateButton, posDateButton, paymentModeDateButton, securityDateButton,
            bankBankNameButton, bankSelectionButton, invoiceSelectionButton, collectionTypeButton,
            securityBankSelectionButton;
    TextView lastUpdatedDateTextView, lastUpdatedAmountTextView, searchCustomerTypeTextView, searchLocationTextView,
            searchCustomerTextView, securityTextView;

    /**
     * Values gathered for the request body. The cheque, POS, bank and NEFT/RTGS date pickers all
     * write finalChequeDate, so the date sent is the last one picked among those panels.
     */
    String finalEnterAmount = "", finalChequeNumber = "", finalChequeDate = "", finalChequeBankName = "",
            finalChequeBankBranchCode = "", customerJsonResponse = "", headQtrCode = "", stockistJsonData = "",
            lastUpdateDateJsonData = "", lastUpdateAmountJsonData = "", finalCustomerCode = "",
            customerSignitatureString = "", paymentType = "", locationCodeString = "", locationNameString = "";
    /**
     * searchCustomerName holds the display text of the last search pick; searchCustomerCode holds
     * the dash-separated code string found for it.
     */
    String customerInvoicesResponse = "", searchCustomerName = "", searchCustomerCode = "";
    ListView listView;
    SearchView searchView;
    /**
     * One-element arrays, rebuilt by jsonRequestDataSubmission and passed to the submission
     * request.
     */
    JSONArray liCollectionCustomerDetailsJSONArray = new JSONArray(), liCollectionItemDetailsJSONArray = new JSONArray();
    /**
     * Raw lists filled from the JSON parsers. Lists used together are index-aligned, for example
     * customerNameArray, customerCodeArray and customerTtyCodeArray, so position i in a spinner
     * selects entry i in each.
     */
    ArrayList orderTypeArray = new ArrayList(), orderTypeIDArray = new ArrayList(),
            locationNamesArray = new ArrayList(), locationCodesArray = new ArrayList(),
            headQuarterCodeArray = new ArrayList(), customerNameArray = new ArrayList(),
            customerCodeArray = new ArrayList(), customerTtyCodeArray = new ArrayList(),
            invoiceDateArray = new ArrayList(), invoiceNoArray = new ArrayList(),
            outstandingAmountArray = new ArrayList(), paymentModeArray = new ArrayList(),
            bankNamesList = new ArrayList(), customerInvoicesNumber = new ArrayList(),
            selectedInvoicesList = new ArrayList(), customerInvoicesTypeId = new ArrayList(),
            customerInvoicesDate = new ArrayList(), paymentModeIDArray = new ArrayList(),
            searchNamesList = new ArrayList(), searchCodesList = new ArrayList(),
            listViewArray = new ArrayList();
    /**
     * Invoice numbers shown in the multi-choice dialog; the dialog's listener reads entries from
     * it by index.
     */
    CharSequence invoicesList[];
    /**
     * isSecurityDepositFlag holds the customer's security cheque status and defaults to "0".
     * paymentModeString and paymentModeDateString also default to "0" and are sent as the payment
     * mode ID and its date.
     */
    String isSecurityDepositFlag = "0", headQuarterLocationsResponse = "", customerResponse = "",
            stanString = "", accountNameString = "", rrnNumberString = "",
            paymentModeString = "0", paymentModeDateString = "0";
    /**
     * finalType is the chosen payment mode ID; it selects the validation, the visible panel and
     * the CollectionType that is sent, and 0 means no mode chosen yet. checkDateType tells
     * showDate which button and field receive a picked date.
     */
    int finalType = 0, checkForCamera = 0, checkDateType = 0;
    private Calendar calendar;
    /**
     * Today's date, read in onCreate and used as the date picker's starting value. month is
     * zero-based, as Calendar returns it.
     */
    private int year, month, day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation, for example while the camera app was open, the saved photo path is
        // restored before onActivityResult runs.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.collectionlayout);

        TextView TopTitle = findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.collectionTitle));

        enteredAmountEditText = findViewById(R.id.amountEditText);
        chequeNumberEditText = findViewById(R.id.checkNumberEditText);
        chequeDateButton = findViewById(R.id.checkDateButton);
        chequeBankNameEditText = findViewById(R.id.checkBankEditText);
        // Stays hidden until "Other Bank" is chosen in bankListPopUp. For any other bank,
        // bankListPopUp fills it with the chosen name, because submission reads the bank name from
        // this field.
        chequeBankNameEditText.setVisibility(View.GONE);

        securityTextView = findViewById(R.id.securityTextView);
        lastUpdatedDateTextView = findViewById(R.id.lastUpdatedDateTextView);
        lastUpdatedAmountTextView = findViewById(R.id.lastUpdatedAmountTextView);
        paymentModeDateButton = findViewById(R.id.paymentModeDateButton);
        bankSelectionButton = findViewById(R.id.bankSelectionButton);
        BankCodeEditText = findViewById(R.id.BankCodeEditText);
        chequeImageView = findViewById(R.id.chequeImageView);
        invoiceSelectionButton = findViewById(R.id.invoiceSelectionButton);
        searchCustomerTypeTextView = findViewById(R.id.searchCustomerType);
        searchLocationTextView = findViewById(R.id.searcLocation);
        searchCustomerTextView = findViewById(R.id.searchCustomer);
        collectionTypeButton = findViewById(R.id.collectionTypeButton);

        posDateButton = findViewById(R.id.posDateButton);
        bankDateButton = findViewById(R.id.bankDateButton);
        rtgsDateButton = findViewById(R.id.rtgsDateButton);
        bankBankNameButton = findViewById(R.id.bankBankNamesButton);
        stanEditText = findViewById(R.id.posSTANEditText);
        nameOfCardEditText = findViewById(R.id.posCardNameEditText);
        rrnEditText = findViewById(R.id.posRRNEditText);
        accountNameEditText = findViewById(R.id.bankAccountNameEditText);
        bankBankNameEditText = findViewById(R.id.bankBankNameEditText);
        // Shown and filled by bankListPopUp in the same way as the cheque bank name field.
        bankBankNameEditText.setVisibility(View.GONE);

        drawingView = findViewById(R.id.drawing);
        securityDateButton = findViewById(R.id.securityDateButton);
        securityChequeNumberEditText = findViewById(R.id.securityCheckNumberEditText);
        securityBankBranchEditText = findViewById(R.id.securityBankCodeEditText);
        securityBankSelectionButton = findViewById(R.id.securityBankSelectionButton);
        securitychequeBankNameEditText = findViewById(R.id.securitycheckBankEditText);

        // Must run before searchWiseObjects below: offline, it fills the customerJsonResponse that
        // the search list is built from. Online, it starts the categories request instead.
        getDataFromFile();

        // Online, the type, location and customer spinners are used. Offline, the search list is
        // built at once.
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
        } else {
            searchWiseObjects();
        }
        // Offline, the invoices request is started here; online it follows the categories
        // response. It runs once, and later customer picks only filter this one response.
        if (ApplicaitonClass.isCollectionInvoiceRequired == 1 && ApplicaitonClass.runApplicationInOnline == 0) {
            getCustomerInvoices();
        }
        // The photo controls appear only when cheque images are enabled; otherwise
        // chequeImageString stays empty.
        if (ApplicaitonClass.isCollectionImageRequired == 1) {
            chequeImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.chequeImageButton).setVisibility(View.VISIBLE);
        }

        // The screen width is later used as the target size when decoding the cheque photo.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthScreen = size.x;
        heightScreen = size.y;

        // Get current date by calender
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Asks for the camera permission at opening, so it is usually settled before the capture
        // button is tapped.
        enableRuntimeCameraPermission();
        paymentTypeSpinner();

        if (ApplicaitonClass.isCollectionCashRequired == 0) {
            findViewById(R.id.cashButton).setVisibility(View.GONE);
        }

        // Bank names come from the stored bank list and feed bankListPopUp.
        BankListService objectBankListService = new BankListService();
        objectBankListService.getBankList(ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.bankListCall));
        bankNamesList.addAll(objectBankListService.bankNamesArray);

        // Opened for a known customer: all six extras must be present, because each value is
        // dereferenced with toString(). The pickers are skipped and the customer's details are
        // shown directly.
        if (getIntent().hasExtra("customerCode")) {
            String customerNameString = getIntent().getExtras().getString("customerName").toString();
            finalCustomerCode = getIntent().getExtras().getString("customerCode").toString();
            String totalAmount = getIntent().getExtras().getString("totalAmount").toString();
            locationCodeString = getIntent().getExtras().getString("locationCode").toString();
            locationNameString = getIntent().getExtras().getString("locationName").toString();
            ApplicaitonClass.orderCustomerTypeString = getIntent().getExtras().getString("type").toString();

            ApplicaitonClass.orderCustomerNameString = customerNameString;
            ApplicaitonClass.orderLocationString = locationNameString;

            checkSecurityCheque();

            searchCustomerTypeTextView.setText(ApplicaitonClass.orderCustomerTypeString);
            searchLocationTextView.setText(ApplicaitonClass.orderLocationString);
            searchCustomerTextView.setText(ApplicaitonClass.orderCustomerNameString);
            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
            findViewById(R.id.mainLayoutLL).setVisibility(View.GONE);
            findViewById(R.id.searchSelectedLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.collectionsMethodLL).setVisibility(View.VISIBLE);
            // Offline with invoices required, the stockist request follows the invoices response
            // (serviceCount 4) instead of starting here. Online, startNextOpeningRequest starts it
            // after the categories response.
            if (ApplicaitonClass.runApplicationInOnline == 0 && ApplicaitonClass.isCollectionInvoiceRequired != 1) {
                getStockistOutstandingDetailsService();
            }

            // A totalAmount of "12345.6" is shown as "Total Amount : 12,345.60"; a non-numeric
            // value throws NumberFormatException here.
            if (totalAmount.length() != 0) {
                FontTextViewClass displayAmount = findViewById(R.id.displayAmountLabel);
                displayAmount.setText("Total Amount : " + String.format("%,.2f", Float.parseFloat(totalAmount)));
                displayAmount.setVisibility(View.VISIBLE);
            }

        } else {
            // Without a preset customer, offline users first choose between search and type-based
            // selection. checkForCamera is still 0 in a fresh onCreate.
            if (checkForCamera == 0 && ApplicaitonClass.runApplicationInOnline == 0) {
                selectionTypeAlert();
            }
        }
    }

    /**
     * Hides the soft keyboard if a view has focus; with no focused view, nothing happens.
     */
    private void hideKeyBoardAndFocusonOtherView() {

        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //Search wise View data
    private void searchWiseObjects() {
        // Builds the searchable customer list from customerJsonResponse, choosing the parser by
        // isSecurityChequeRequired. The lists are cleared first so a rebuild does not duplicate
        // entries. The search UI is wired only when at least one name was found.
        ApplicaitonClass.crashlyticsLog("CollectionClass", "searchWiseObjects", "");
        try {
            findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
            searchView = findViewById(R.id.searchView);
            listView = findViewById(R.id.listView);
            searchNamesList.clear();
            searchCodesList.clear();
            listViewArray.clear();
            OrderBookingJsonData objectCollectionsJsonData = new OrderBookingJsonData();
            if (ApplicaitonClass.isSecurityChequeRequired == 1) {
                objectCollectionsJsonData.loadCustomerListForSecurityCheque(customerJsonResponse);
            } else {
                objectCollectionsJsonData.loadCustomerListForSearchInCollection(customerJsonResponse);
            }
            searchNamesList.addAll(objectCollectionsJsonData.searchNamesList);
            searchCodesList.addAll(objectCollectionsJsonData.searchCodesList);
            if (searchNamesList.size() > 0) {
                listViewArray.addAll(searchNamesList);
                searchViewObjects();
            }
            hideKeyBoardAndFocusonOtherView();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    //Search View Objects
    private void searchViewObjects() {
        // Binds the name list to a new KCMListAdapter and opens the SearchView expanded but
        // without focus, so the keyboard does not pop up. Typing filters the adapter, and tapping
        // an entry picks that customer.
        ApplicaitonClass.crashlyticsLog("CollectionClass", "searchViewObjects", "");
        try {
            listView.setAdapter(null);
            adapter = new KCMListAdapter(listViewArray, false, 0);
            listView.setAdapter(adapter);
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
                    // Filtering runs on the adapter. The list is made visible again because an
                    // earlier pick hid it.
                    adapter.getFilter().filter(newText);
                    listView.setVisibility(View.VISIBLE);
                    if (newText.length() == 0) {
                        listView.setVisibility(View.VISIBLE);
                    }
                    return true;
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // On the filtered adapter, getItem returns the display text, which
                    // collectCustomerCodeWithLocation looks up in searchNamesList. When display
                    // texts are duplicated, the first match wins.
                    String selected = adapter.getItem(position);
                    searchCustomerName = selected;
                    collectCustomerCodeWithLocation();
                    listView.setVisibility(View.GONE);
                    findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void collectCustomerCodeWithLocation() {
        // Turns the picked display text into its code string, splits both into the global customer
        // fields, then loads invoices, security status and outstanding details for that customer.
        ApplicaitonClass.crashlyticsLog("CollectionClass", "collectCustomerCodeWithLocation", "");
        try {
            int indexValue = searchNamesList.indexOf(searchCustomerName);
            if (indexValue != -1) {
                searchCustomerCode = searchCodesList.get(indexValue).toString();
            }
            if (searchCustomerCode.length() != 0) {

                // The code is dash-separated: part 0 is the customer code, part 1 the location
                // code and part 3 goes to isTtyCode, so at least four parts are needed. For
                // "C1-L2-X-T9" this gives C1, L2 and T9. With fewer parts an exception is thrown,
                // the catch below logs it, and nothing further is shown.
                String[] separatedType = searchCustomerCode.split("-");
                ApplicaitonClass.orderCustomerCodeString = separatedType[0].trim();
                ApplicaitonClass.orderLocationCodeString = separatedType[1].trim();
                ApplicaitonClass.isTtyCode = separatedType[3].trim();

                // The display text splits on newlines into name, location and customer type, so it
                // needs at least three lines.
                String[] separatedList = searchCustomerName.split("\n");
                ApplicaitonClass.orderCustomerNameString = separatedList[0].toString().trim();
                ApplicaitonClass.orderLocationString = separatedList[1].toString().trim();
                ApplicaitonClass.orderCustomerTypeString = separatedList[2].trim();

                findViewById(R.id.collectionsMethodLL).setVisibility(View.VISIBLE);
                finalCustomerCode = ApplicaitonClass.orderCustomerCodeString;
                locationCodeString = ApplicaitonClass.orderLocationCodeString;
                locationNameString = ApplicaitonClass.orderLocationString;

                // Filters the invoices fetched at opening down to this customer.
                if (ApplicaitonClass.isCollectionInvoiceRequired == 1) {
                    getCustomerInvoicesResponseData(finalCustomerCode);
                }

                checkSecurityCheque();

                searchCustomerTypeTextView.setText(ApplicaitonClass.orderCustomerTypeString);
                searchLocationTextView.setText(ApplicaitonClass.orderLocationString);
                searchCustomerTextView.setText(ApplicaitonClass.orderCustomerNameString);
                findViewById(R.id.searchSelectedLayout).setVisibility(View.VISIBLE);
                // The stockist request starts last, after the security status and labels are set.
                getStockistOutstandingDetailsService();
            } else {
                // With no code string found, the search list is shown again for another pick.
                findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * When security cheques are enabled, reads the status for the current customer and location
     * codes from customerJsonResponse into isSecurityDepositFlag and shows it. The values "0" and
     * "2" later remove the security cheque mode (ID "5") in showPaymentModeSelection. Any other
     * value leaves the label blank but visible. Callers set finalCustomerCode and
     * locationCodeString before calling.
     */
    private void checkSecurityCheque() {
        if (ApplicaitonClass.isSecurityChequeRequired == 1) {
            OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
            orderBookingJsonData.checkSecurityDeposit(customerJsonResponse, finalCustomerCode, locationCodeString);
            isSecurityDepositFlag = orderBookingJsonData.isSecurityDeposit;
            String textSecurity = "";
            if (isSecurityDepositFlag.equalsIgnoreCase("0")) {
                textSecurity = "Security Cheque : Collected";
            } else if (isSecurityDepositFlag.equalsIgnoreCase("1")) {
                textSecurity = "Security Cheque : Pending";
            } else if (isSecurityDepositFlag.equalsIgnoreCase("2")) {
                textSecurity = "Security Cheque : Not Required";
            }
            securityTextView.setText(textSecurity);
            securityTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes each response by serviceCount, which the starting method set just before executing,
     * so a result is taken to belong to the most recently started request. The steps chain:
     * categories (0) lead to the invoices or stockist request, stockist (1) to balance (2), head
     * quarters (5) to the location spinner, and customers (6) to the customer spinner.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 0) {
            // On the online opening path, the categories response becomes customerJsonResponse,
            // which fills the type spinner.
            customerJsonResponse = "";
            customerJsonResponse = result;
            loadTypesJsonResponse();
            startNextOpeningRequest();
        } else if (serviceCount == 1) {
            stockistJsonData = "";
            stockistJsonData = result;
            // The stockist result redraws the outstanding table before the optional balance
            // request starts.
            stockistJsonResponseData(result);
            getBalanceAndInvoiceDetailsService();
        } else if (serviceCount == 2) {
            readBalanceResponse(result);
        } else if (serviceCount == 3) {
            // Only a type 5 (security cheque) submission triggers the reload of order booking
            // data. loadHomeNow is set before leaving.
            updateListAfterSecurityDeposit();
            ApplicaitonClass.loadHomeNow = true;
            onBackPressed();
        } else if (serviceCount == 4) {
            // Invoices are cached in the "CustomerInvoices" file, which onTaskNoInternetConnection
            // reads when offline. For a preset customer, the stockist request follows.
            customerInvoicesResponse = result;
            OfflineFiles objectOfflineFiles = new OfflineFiles(this);
            objectOfflineFiles.createFileAndStoreData(result, "CustomerInvoices");
            if (getIntent().hasExtra("customerCode")) {
                getStockistOutstandingDetailsService();
            }
        } else if (serviceCount == 5) {
            headQuarterLocationsResponse = result;
            customerResponse = "";
            loadLocationsJsonResponse();
        } else if (serviceCount == 6) {
            customerResponse = result;
            loadCustomersJsonResponse();
        }
    }

    /**
     * Handles requests that could not reach the network. Only categories (0), submission (3) and
     * invoices (4) have a fallback; other steps stop here. Categories fall back to the stored
     * order-booking data. The submission's link and body are stored in the "Collections" offline
     * file before the screen closes. Invoices are read from the "CustomerInvoices" file.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        if (serviceCount == 0) {
            OfflineFiles objectStoreOfflineFiles = new OfflineFiles(this);
            customerJsonResponse = objectStoreOfflineFiles.getOrderBookingData();
            loadTypesJsonResponse();
            startNextOpeningRequest();
        } else if (serviceCount == 3) {
            OfflineFiles objectoOfFile = new OfflineFiles(this);
            objectoOfFile.SaveOfflineFile(link, reqestBodyData, "", "Collections");
            onBackPressed();
        } else if (serviceCount == 4) {
            OfflineFiles objectOfline = new OfflineFiles(this);
            customerInvoicesResponse = objectOfline.getDataFromFile("CustomerInvoices");
            if (getIntent().hasExtra("customerCode")) {
                getStockistOutstandingDetailsService();
            }
        }
    }

    /**
     * Clears both cached responses and reloads them. Offline, customerJsonResponse comes from the
     * stored order-booking data and the type list is parsed at once; online, it stays empty until
     * the categories request answers. In both modes the stockist table is drawn from the stored
     * SKU data before any customer is chosen.
     */
    private void getDataFromFile() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "getDataFromFile", "");
        try {
            customerJsonResponse = "";
            stockistJsonData = "";

            OfflineFiles objectStoreOfflineFiles = new OfflineFiles(this);
            if (ApplicaitonClass.runApplicationInOnline == 0) {
                customerJsonResponse = objectStoreOfflineFiles.getOrderBookingData();
            }
            stockistJsonData = objectStoreOfflineFiles.getOrderBookingSKUData();
            if (ApplicaitonClass.runApplicationInOnline == 1) {
                categoriesService();
            } else {
                loadTypesJsonResponse();
            }
            stockistJsonResponseData(stockistJsonData);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Fills the order type lists from customerJsonResponse with the parser for the current mode,
     * then rebuilds the type spinner. The lists are cleared first so repeated calls do not
     * duplicate entries.
     */
    private void loadTypesJsonResponse() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "loadTypesJsonResponse", "");
        try {
            orderTypeArray.clear();
            orderTypeIDArray.clear();

            OrderBookingJsonData objectCollectionsJsonData = new OrderBookingJsonData();
            if (ApplicaitonClass.runApplicationInOnline == 1) {
                objectCollectionsJsonData.loadTypesJsonResponseOnline(customerJsonResponse);
            } else {
                objectCollectionsJsonData.loadTypesJsonResponse(customerJsonResponse);
            }
            orderTypeArray.addAll(objectCollectionsJsonData.customerTypeArray);
            orderTypeIDArray.addAll(objectCollectionsJsonData.customerTypeIDArray);
            orderTypeSpinner();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Wires the order type spinner. Position 0 does nothing. Any other position stores its type ID
     * and loads the locations for it: by request online, or from customerJsonResponse offline.
     */
    public void orderTypeSpinner() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "orderTypeSpinner", "");
        try {
            orderTypeSpinner = findViewById(R.id.spinnerOrderType);
            orderTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        String seletedItem = parent.getItemAtPosition(position).toString();
                        // orderTypeIDArray must hold Integer values at the same positions as
                        // orderTypeArray, or this cast fails.
                        int typeID = (int) orderTypeIDArray.get(position);
                        selectionCustomerID = typeID;
                        // Resets the customer spinner to position 0, which its listener ignores,
                        // so the old customer pick is not kept for the new type.
                        if (customerNameArray.size() != 0) {
                            customerTypeSpinner.setSelection(0);
                        }
                        if (ApplicaitonClass.runApplicationInOnline == 1) {
                            headQuarterService();
                        } else {
                            loadLocationsJsonResponse();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spinnerBaseAdapter(orderTypeArray, orderTypeSpinner);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Loads the payment mode names and IDs from the stored payment types data into index-aligned
     * lists, resets the mode ID and its date to "0", and binds the lists to the mode spinner.
     * showPaymentModeSelection uses the same lists.
     */
    public void paymentTypeSpinner() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "filterWiseObjects", "");
        try {
            OfflineFiles offlineFiles = new OfflineFiles(this);
            String paymentTypesData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),
                    ApplicaitonClass.collectionPaymentTypesDataCall);

            CollectionPaymentTypes objectCollectionPaymentTypes = new CollectionPaymentTypes();
            objectCollectionPaymentTypes.getPaymentModeType(paymentTypesData);
            paymentModeIDArray.clear();
            paymentModeArray.clear();

            paymentModeString = "0";
            paymentModeDateString = "0";

            paymentModeArray.addAll(objectCollectionPaymentTypes.paymentTypeNameArray);
            paymentModeIDArray.addAll(objectCollectionPaymentTypes.paymentTypeIDArray);

            Crashlytics.log("CollectionClass > paymentTypeSpinner");

            paymentModeSpinner = findViewById(R.id.spinnerModeType);
            paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position != 0) {
                        String seletedItem = parent.getItemAtPosition(position).toString();
                        // Position 0 is skipped; any other position gives the ID at the same
                        // index.
                        String typeID = paymentModeIDArray.get(position).toString();
                        paymentModeString = typeID;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            spinnerBaseAdapter(paymentModeArray, paymentModeSpinner);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Online, locations come from the head quarters response together with the head quarter codes.
     * Offline, they are filtered from customerJsonResponse by selectionCustomerID, and
     * headQuarterCodeArray stays empty.
     */
    private void loadLocationsJsonResponse() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "loadLocationsJsonResponse", "");

        locationNamesArray.clear();
        locationCodesArray.clear();
        headQuarterCodeArray.clear();
        OrderBookingJsonData objectOrderBookingJsonData = new OrderBookingJsonData();
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            objectOrderBookingJsonData.loadCustomerLocationOnline(headQuarterLocationsResponse, "");
            headQuarterCodeArray.addAll(objectOrderBookingJsonData.headQuarterCodeArray);
        } else {
            objectOrderBookingJsonData.loadCustomerLocation(customerJsonResponse, selectionCustomerID);
        }
        locationNamesArray.addAll(objectOrderBookingJsonData.locationNameArray);
        locationCodesArray.addAll(objectOrderBookingJsonData.locationCodesArray);
        locationsSpinner();
    }

    /**
     * Shows and wires the location spinner. A pick at position 1 or later sets the location name
     * and code, plus the head quarter code at the same index (online only), then loads that
     * location's customers.
     */
    public void locationsSpinner() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "locationsSpinner", "");

        findViewById(R.id.locationLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.spinnerLocation).setVisibility(View.VISIBLE);

        locationSpinner = findViewById(R.id.spinnerLocation);
        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String seletedItem = parent.getItemAtPosition(position).toString();
                    locationNameString = seletedItem;
                    locationCodeString = locationCodesArray.get(position).toString();
                    if (headQuarterCodeArray.size() > 0) {
                        headQtrCode = headQuarterCodeArray.get(position).toString();
                    }
                    if (ApplicaitonClass.runApplicationInOnline == 1) {
                        customersService(6);
                    } else {
                        loadCustomersJsonResponse();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(locationNamesArray, locationSpinner);
    }

    /**
     * Online, customers come from the customers response, filtered by type ID and location code.
     * Offline, they come from customerJsonResponse, filtered by type ID and location name.
     */
    private void loadCustomersJsonResponse() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "loadCustomersJsonResponse", "");

        customerNameArray.clear();
        customerCodeArray.clear();
        customerTtyCodeArray.clear();
        OrderBookingJsonData orderBookingJsonData = new OrderBookingJsonData();
        if (ApplicaitonClass.runApplicationInOnline == 1) {
            orderBookingJsonData.loadCustomersBasedLocationOnline(customerResponse, selectionCustomerID, locationCodeString);
        } else {
            orderBookingJsonData.loadCustomersJsonResponse(customerJsonResponse, selectionCustomerID, locationNameString);
        }
        customerNameArray.addAll(orderBookingJsonData.customerNameArray);
        customerCodeArray.addAll(orderBookingJsonData.customerCodeArray);
        customerTtyCodeArray.addAll(orderBookingJsonData.customerTtyCodeArray);
        customerTypeSpinner();

        findViewById(R.id.spinnerCustomerType).setVisibility(View.VISIBLE);
        findViewById(R.id.customerTypeLabel).setVisibility(View.VISIBLE);
    }

    /**
     * A pick at position 1 or later sets finalCustomerCode and isTtyCode from the index-aligned
     * lists, then filters invoices, starts the stockist request and refreshes the security status.
     * locationCodeString must already be set by the location spinner, since checkSecurityCheque
     * reads it.
     */
    public void customerTypeSpinner() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "customerTypeSpinner", "");
        customerTypeSpinner = findViewById(R.id.spinnerCustomerType);
        customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    String seletedItem = parent.getItemAtPosition(position).toString();
                    findViewById(R.id.collectionsMethodLL).setVisibility(View.VISIBLE);
                    finalCustomerCode = customerCodeArray.get(position).toString();
                    ApplicaitonClass.isTtyCode = customerTtyCodeArray.get(position).toString();
                    if (ApplicaitonClass.isCollectionInvoiceRequired == 1) {
                        getCustomerInvoicesResponseData(finalCustomerCode);
                    }
                    getStockistOutstandingDetailsService();
                    checkSecurityCheque();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerBaseAdapter(customerNameArray, customerTypeSpinner);
    }

    /**
     * Wraps the list in the package's SpinnerAdapter and sets it on the spinner, replacing any
     * earlier adapter.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Clears the amount field and shows the amount and submit controls, so any amount typed
     * earlier is lost.
     */
    private void enableFields() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "enableFields", "");
        enteredAmountEditText.setText("");
        enteredAmountEditText.setVisibility(View.VISIBLE);
        findViewById(R.id.collectedAmountLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.submitRequestButton).setVisibility(View.VISIBLE);
    }

    /**
     * Selects type 1 through the cash button. Unlike the cheque button, it keeps an amount that
     * was already typed.
     */
    public void cashButtonAction(View v) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "cashButtonAction", "");

        finalType = 1;
        findViewById(R.id.chequeButton).setBackgroundColor(Color.GRAY);
        findViewById(R.id.cashButton).setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
        findViewById(R.id.checkLayout).setVisibility(View.GONE);
        if (enteredAmountEditText.getText().length() == 0) {
            enableFields();
        } else {
            enteredAmountEditText.setVisibility(View.VISIBLE);
            findViewById(R.id.collectedAmountLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.submitRequestButton).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects type 2, shows the cheque panel and clears the amount through enableFields. When cash
     * is disabled, the cheque button is greyed as well.
     */
    public void checkButtonAction(View v) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "checkButtonAction", "");

        finalType = 2;
        findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.cashButton).setBackgroundColor(Color.GRAY);
        findViewById(R.id.chequeButton).setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
        if (ApplicaitonClass.isCollectionCashRequired == 0) {
            findViewById(R.id.chequeButton).setBackgroundColor(Color.GRAY);
        }
        enableFields();
    }

    /**
     * Rounds the amount to a whole number with Math.round: "1234.5" gives "1235" and "0.4" gives
     * "0". Non-numeric text throws NumberFormatException to the caller.
     */
    private String getDecimalValue(String value) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "getDecimalValue", "");
        return String.valueOf(Math.round(Double.parseDouble(value)));
    }

    /**
     * Checks the fields required by the chosen mode and builds the request. On the first failing
     * check it focuses the field, shows a toast and returns without sending. Exceptions from
     * number parsing or JSON building reach the caller's catch.
     */
    private void jsonRequestDataSubmission() throws Exception {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "jsonRequestDataSubmission", "");

        // New arrays on each call, so a second attempt does not append a second record.
        liCollectionCustomerDetailsJSONArray = new JSONArray();
        liCollectionItemDetailsJSONArray = new JSONArray();

        // The amount is rounded before the checks run: "99.6" becomes "100".
        finalEnterAmount = enteredAmountEditText.getText().toString().trim();
        if (finalEnterAmount.length() != 0) {
            finalEnterAmount = getDecimalValue(finalEnterAmount);
        }

        finalChequeNumber = chequeNumberEditText.getText().toString();
        finalChequeBankName = chequeBankNameEditText.getText().toString();
        finalChequeBankBranchCode = chequeBankNameEditText.getText().toString();

        finalEnterAmount = finalEnterAmount.trim();
        finalChequeNumber = finalChequeNumber.trim();
        finalChequeDate = finalChequeDate.trim();
        finalChequeBankName = finalChequeBankName.trim();

        // POS (type 7) may go on with an empty amount; it is then sent as an empty string.
        if (finalEnterAmount.length() == 0 && finalType != 7) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(this, "Enter Amount");
            return;
        }
        //Mandatory fields
        if (enteredAmountEditText.getText().toString().trim().length() != 0) {
            // This checks the rounded amount that is sent; "0", "0.00" and "0.4" all stop here.
            if (Float.parseFloat(finalEnterAmount) != 0) {
            } else {
                enteredAmountEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Amount");
                return;
            }
        }
        // Cheque (type 2) needs, in this order, a number of at least five characters, a date and a
        // bank name.
        if (finalType == 2) {   //Mandatory fields
            chequeNumberEditText.requestFocus();
            if (finalChequeNumber.length() == 0) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Cheque Number is not valid");
                return;
            } else if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter Cheque Date");
                return;
            } else if (finalChequeBankName.length() == 0) {
                chequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Bank name");
                return;
            }
        } else if (finalType == 7) {  //Mandatory fields
            // Type 7 (POS) requires STAN, name on card and RRN, plus the POS date.
            stanString = stanEditText.getText().toString().trim();
            if (stanString.trim().length() == 0) {
                stanEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter audit number");
                return;
            }
            accountNameString = nameOfCardEditText.getText().toString().trim();
            if (accountNameString.trim().length() == 0) {
                nameOfCardEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter name on card");
                return;
            }
            rrnNumberString = rrnEditText.getText().toString().trim();
            if (rrnNumberString.length() == 0) {
                rrnEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter RRN");
                return;
            }
            if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter date");
                return;
            }
        } else if (finalType == 6) {
            // Type 6 (NEFT/RTGS) needs the date of its panel.
            if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter date");
                return;
            }
        } else if (finalType == 1) {
            // Type 1 sends "0" for cheque number and bank name but still needs the date from its
            // panel.
            finalChequeNumber = "0";
            finalChequeBankName = "0";
            if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter date");
                return;
            }
        } else if (finalType == 3) {
            // Type 3 needs only the amount; the cheque number, date and bank name are all sent as
            // "0".
            finalChequeNumber = "0";
            finalChequeDate = "0";
            finalChequeBankName = "0";
        } else if (finalType == 4) {
            // Type 4 reads the amount again without rounding, so "1234.5" is sent as typed. It
            // requires a number of at least five characters, a date, a bank name and a branch
            // code.
            finalChequeNumber = chequeNumberEditText.getText().toString();
            finalChequeBankName = securitychequeBankNameEditText.getText().toString();
            finalChequeBankBranchCode = BankCodeEditText.getText().toString();
            finalEnterAmount = enteredAmountEditText.getText().toString().trim();
            securityChequeNumberEditText.requestFocus();
            if (finalChequeNumber.length() == 0) {
                securityChequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                securityChequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Cheque Number is not valid");
                return;
            } else if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter date");
                return;
            } else if (finalChequeBankName.length() == 0) {
                securitychequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Bank name");
                return;
            } else if (finalChequeBankBranchCode.length() == 0) {
                securityBankBranchEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Bank Branch Code");
                return;
            }
        }

        // Type 5 also sends the unrounded amount text. Its collected date is paymentModeDateString
        // from the payment date picker, and no date check is made here.
        if (finalType == 5) {  //Mandatory fields
            finalChequeNumber = securityChequeNumberEditText.getText().toString();
            finalChequeBankName = securitychequeBankNameEditText.getText().toString();
            finalChequeBankBranchCode = securityBankBranchEditText.getText().toString();
            finalEnterAmount = enteredAmountEditText.getText().toString().trim();
            securityChequeNumberEditText.requestFocus();
            if (finalChequeNumber.length() == 0) {
                securityChequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                securityChequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Cheque Number is not valid");
                return;
            } else if (finalChequeBankName.length() == 0) {
                securitychequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Bank name");
                return;
            } else if (finalChequeBankBranchCode.length() == 0) {
                securityBankBranchEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Bank Branch Code");
                return;
            }
        }

        // Type 8, and any ID not handled above, is checked only for the amount.
        String date = URLClass.getCurrentDateTimeString();
        JSONObject jsonCustomerObject = new JSONObject();

        jsonCustomerObject.put("EmployeeId", ApplicaitonClass.loginID);
        jsonCustomerObject.put("CustomerId", finalCustomerCode);
        jsonCustomerObject.put("EmployeeSignture", "");
        jsonCustomerObject.put("CustomerSignture", customerSignitatureString);
        jsonCustomerObject.put("Comments", "");
        jsonCustomerObject.put("SubmittedDate", date);
        jsonCustomerObject.put("IsFromDCR", ApplicaitonClass.dcrOrderBookingEntry);
        jsonCustomerObject.put("LocationCode", locationCodeString);
        // TtyCode is left out when isTtyCode is empty.
        if (ApplicaitonClass.isTtyCode.length() != 0) {
            jsonCustomerObject.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

        // Only type 5 (security cheque) fills the SD_ cheque fields. Every type sends the payment
        // mode ID as SD_CollectionTypeId.
        if (finalType == 5) {
            jsonCustomerObject.put("SD_ChequeNumber", finalChequeNumber);
            jsonCustomerObject.put("SD_ChequeCollectedDate", paymentModeDateString);
            jsonCustomerObject.put("SD_BankName", finalChequeBankName);
            jsonCustomerObject.put("SD_CollectionTypeId", paymentModeString);
            jsonCustomerObject.put("SD_Branch_Code", finalChequeBankBranchCode);
            jsonCustomerObject.put("SD_Bank_Code", "");
        } else {
            jsonCustomerObject.put("SD_ChequeNumber", "");
            jsonCustomerObject.put("SD_ChequeCollectedDate", "");
            jsonCustomerObject.put("SD_BankName", "");
            jsonCustomerObject.put("SD_CollectionTypeId", paymentModeString);
            jsonCustomerObject.put("SD_Branch_Code", "");
            jsonCustomerObject.put("SD_Bank_Code", "");
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CollectionType", finalType);
        jsonObject.put("Amount", finalEnterAmount);
        jsonObject.put("CheckNumber", finalChequeNumber);
        jsonObject.put("CheckDate", finalChequeDate);
        jsonObject.put("BankName", finalChequeBankName);
        jsonObject.put("CTypeId", paymentModeString);
        jsonObject.put("CTDate", paymentModeDateString);
        jsonObject.put("ChequeImage", chequeImageString);
        jsonObject.put("Stan", stanString);
        jsonObject.put("AccountName", accountNameString);
        jsonObject.put("RRN", rrnNumberString);

        // Each selected invoice is looked up in customerInvoicesNumber to send the date and type
        // ID at the same index. Selections come from that list, and
        // getCustomerInvoicesResponseData clears it together with selectedInvoicesList.
        JSONArray invoiceArray = new JSONArray();
        for (int i = 0; i < selectedInvoicesList.size(); i++) {
            int invIndex = customerInvoicesNumber.indexOf(selectedInvoicesList.get(i).toString());
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("InvoiceRefNo", selectedInvoicesList.get(i).toString());
            jsonObject1.put("InvoiceDate", customerInvoicesDate.get(invIndex).toString());
            jsonObject1.put("InvoiceTypeId", customerInvoicesTypeId.get(invIndex).toString());
            invoiceArray.put(jsonObject1);
        }
        jsonObject.put("InvoiceList", invoiceArray);

        // The request carries one customer object and one item object.
        liCollectionItemDetailsJSONArray.put(jsonObject);
        liCollectionCustomerDetailsJSONArray.put(jsonCustomerObject);
        insertCollectionRequestData();
    }

    /**
     * Starts the submission with serviceCount 3 and hides the submit button and signature pad
     * straight away, before any reply. The reply handler then closes the screen.
     */
    private void insertCollectionRequestData() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "insertCollectionRequestData", "");

        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        CollectionSubmissionMethodInfo collectionSubmissionMethodInfo = new CollectionSubmissionMethodInfo(liCollectionCustomerDetailsJSONArray,
                liCollectionItemDetailsJSONArray);
        methodExecutor.execute(collectionSubmissionMethodInfo);
        findViewById(R.id.submitRequestButton).setVisibility(View.GONE);
        thankyouMessageMethod();
    }

    // Submit button buttonAction
    public void chequesubmitButtonAction(View v) {
        // When signatures are required, a first check runs and the signature pad opens; the
        // request is then sent from drawingViewDoneAction. Otherwise the request is checked and
        // sent at once.
        ApplicaitonClass.crashlyticsLog("CollectionClass", "chequesubmitButtonAction", "");
        if (ApplicaitonClass.isCollectionSignatureRequired == 1) {
            checkMandatoryFields();
        } else {
            try {
                jsonRequestDataSubmission();
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Checks run before the signature pad opens: the amount must be numeric and round to a
     * non-zero value, and a cheque (type 2) needs number, date and bank name. Other modes are
     * fully checked after signing, in jsonRequestDataSubmission.
     */
    private void checkMandatoryFields() {
        finalEnterAmount = enteredAmountEditText.getText().toString().trim();
        if (finalEnterAmount.length() != 0) {
            try {
                finalEnterAmount = getDecimalValue(finalEnterAmount);
            } catch (NumberFormatException e) {
                enteredAmountEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Amount");
                return;
            }
        }

        finalChequeNumber = chequeNumberEditText.getText().toString();
        finalChequeBankName = chequeBankNameEditText.getText().toString();

        finalEnterAmount = finalEnterAmount.trim();
        finalChequeNumber = finalChequeNumber.trim();
        finalChequeDate = finalChequeDate.trim();
        finalChequeBankName = finalChequeBankName.trim();

        if (finalEnterAmount.length() == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(this, "Enter Amount");
            return;
        } else if (Float.parseFloat(finalEnterAmount) == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(this, "Enter Amount");
            return;
        }

        if (finalType == 2) {   //Mandatory fields
            chequeNumberEditText.requestFocus();
            if (finalChequeNumber.length() == 0) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(this, "Cheque Number is not valid");
                return;
            } else if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(this, "Enter Cheque Date");
                return;
            } else if (finalChequeBankName.length() == 0) {
                chequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Enter Cheque Bank name");
                return;
            }
        } else if (finalType == 1) {
            // Setting finalChequeDate to "0" here also lets type 1's later date check in
            // jsonRequestDataSubmission pass with that value.
            finalChequeNumber = "0";
            finalChequeDate = "0";
            finalChequeBankName = "0";
        }
        findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
    }

    /**
     * Requests the outstanding invoices for finalCustomerCode, which must be set first; the reply
     * arrives with serviceCount 1.
     */
    private void getStockistOutstandingDetailsService() {
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        CollectionsStockistMethodInfo collectionsStockistMethodInfo = new CollectionsStockistMethodInfo(finalCustomerCode);
        methodExecutor.execute(collectionsStockistMethodInfo);
    }

    /**
     * Parses a stockist response into the last-updated labels and three index-aligned invoice
     * lists, then redraws the table. The lists are cleared first, so a new customer's rows replace
     * the old ones.
     */
    private void stockistJsonResponseData(String result) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "stockistJsonResponseData", "");

        invoiceDateArray.clear();
        invoiceNoArray.clear();
        outstandingAmountArray.clear();

        StockistJsonResponseData objectStockistJsonResponseData = new StockistJsonResponseData();
        objectStockistJsonResponseData.loadTypesJsonResponse(result);
        lastUpdateDateJsonData = objectStockistJsonResponseData.lastUpdatedDateString;
        lastUpdateAmountJsonData = objectStockistJsonResponseData.lastUpdatedAmountString;
        invoiceDateArray.addAll(objectStockistJsonResponseData.invoiceDateArray);
        invoiceNoArray.addAll(objectStockistJsonResponseData.invoiceNoArray);
        outstandingAmountArray.addAll(objectStockistJsonResponseData.outstandingAmountArray);
        lastUpdatedDate();
        createStockistLayout();
    }

    private void lastUpdatedDate() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "lastUpdatedDate", "");
        lastUpdatedDateTextView.setText(lastUpdateDateJsonData);
        lastUpdatedAmountTextView.setText(lastUpdateAmountJsonData);
    }

    /**
     * Runs only when the balance feature is on; otherwise the chain ends after the stockist reply.
     */
    private void getBalanceAndInvoiceDetailsService() {
        if (ApplicaitonClass.isCollectionBalanceRequired == 1) {
            serviceCount = 2;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            BalanceInvoiceDetailsMethodInfo balanceInvoiceDetailsMethodInfo = new BalanceInvoiceDetailsMethodInfo(finalCustomerCode, "0");
            methodExecutor.execute(balanceInvoiceDetailsMethodInfo);
        }
    }

    /**
     * Shows the balance as one inflated row. removeAllViews keeps a single row when customers are
     * picked repeatedly, and an empty balance leaves the previous row in place.
     */
    private void readBalanceResponse(String response) {

        StockistJsonResponseData objectstocistjsondata = new StockistJsonResponseData();
        objectstocistjsondata.readBalanceResponse(response);

        if (objectstocistjsondata.balanceAmount.length() != 0) {
            LinearLayout balanceLayout = findViewById(R.id.BalanceLayout);
            balanceLayout.removeAllViews();

            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutViewHeader = layoutInflater
                    .inflate(R.layout.single_row_layout, null);

            FonTextViewRegular balanceHeader = layoutViewHeader.findViewById(R.id.c1Text);
            balanceHeader.setText("Balance amount : ");
            balanceHeader.setTextColor(getResources().getColor(R.color.lightBlueVisits));
            FonTextViewRegular balanceText = layoutViewHeader.findViewById(R.id.c2Text);
            balanceText.setText(objectstocistjsondata.balanceAmount);
            balanceText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            balanceLayout.addView(layoutViewHeader);
        }
    }

    /**
     * Redraws the outstanding invoices table: a dark header row, then one row per invoice, each
     * followed by a 1 px black divider, all inside a ScrollView. With no invoices the area is left
     * empty.
     */
    private void createStockistLayout() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "createStockistLayout", "");

        LinearLayout mainLinearLayout = findViewById(R.id.stockistDetailsLL);
        mainLinearLayout.removeAllViews();

        if (invoiceNoArray.size() == 0) {
            return;
        }

        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayoutLinear = new LinearLayout(this);
        linearLayoutLinear.setOrientation(LinearLayout.VERTICAL);
        linearLayoutLinear.removeAllViews();

        // Linear layout params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);
        // All cells share one params object; equal weights of 3 split each row into three equal
        // columns.
        layoutParams.setMargins(5, 5, 5, 5);

        // Runs once, for the header row.
        for (int i = 0; i < 1; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);
            int backgroundColorDarkGrey = Color.DKGRAY;
            linearLayout.setBackgroundColor(backgroundColorDarkGrey);

            TextView textView = new TextView(this);
            textView.setText("INVOICE NUMBER");
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.WHITE);

            TextView invoiceDateTextView = new TextView(this);
            invoiceDateTextView.setText("INVOICE DATE");
            invoiceDateTextView.setLayoutParams(layoutParams);
            invoiceDateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            invoiceDateTextView.setTextColor(Color.WHITE);

            TextView amountTextView = new TextView(this);
            amountTextView.setText("AMOUNT");
            amountTextView.setLayoutParams(layoutParams);
            amountTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            amountTextView.setTextColor(Color.WHITE);

            linearLayout.addView(textView);
            linearLayout.addView(invoiceDateTextView);
            linearLayout.addView(amountTextView);

            View dividerLine = new View(this);
            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
            dividerLine.setBackgroundColor(Color.parseColor("#000000"));

            linearLayoutLinear.addView(linearLayout);
            linearLayoutLinear.addView(dividerLine);
        }

        // invoiceDateArray and outstandingAmountArray must be at least as long as invoiceNoArray,
        // since row i reads index i from all three.
        for (int i = 0; i < invoiceNoArray.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setPadding(0, 10, 0, 10);

            TextView textView = new TextView(this);
            textView.setText(invoiceNoArray.get(i).toString());
            textView.setLayoutParams(layoutParams);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextColor(Color.BLACK);

            TextView invoiceDateTextView = new TextView(this);
            invoiceDateTextView.setLayoutParams(layoutParams);
            invoiceDateTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            invoiceDateTextView.setTextColor(Color.BLACK);
            invoiceDateTextView.setText(invoiceDateArray.get(i).toString());

            TextView amountTextView = new TextView(this);
            amountTextView.setLayoutParams(layoutParams);
            amountTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            amountTextView.setTextColor(Color.BLACK);
            amountTextView.setText(outstandingAmountArray.get(i).toString());

            linearLayout.addView(textView);
            linearLayout.addView(invoiceDateTextView);
            linearLayout.addView(amountTextView);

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

    public void chequeDateButtonAction(View v) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "chequeDateButtonAction", "");

        // checkDateType 0 sends the picked date to the cheque panel.
        checkDateType = 0;
        setDate(v);
    }

    public void paymentDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "paymentDateButtonAction", "");
        // checkDateType 1 falls into showDate's last branch, which fills the payment mode and
        // security date buttons.
        checkDateType = 1;
        setDate(v);
    }

    /**
     * Opens the Activity-managed dialog with id 999. onCreateDialog builds it on first use, and
     * later calls reuse the same dialog, which keeps the last picked date.
     */
    @SuppressWarnings("deprecation")
    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "setDate", "");
        showDialog(999);
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            // DatePicker months are zero-based, so 1 is added before formatting.
            showDate(arg1, arg2 + 1, arg3);
        }
    };

    /**
     * Builds the date picker for id 999, starting at the date read in onCreate. The minimum is the
     * current time, so earlier days cannot be picked. Other ids get no dialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "onCreateDialog", "");

        if (id == 999) {
            DatePickerDialog picker = new DatePickerDialog(this, myDateListener, year, month, day);
            try {
                picker.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;
        }
        return null;
    }

    /**
     * Pads month and day with a zero: month 3 and day 7 become "03" and "07". Buttons show
     * day-month-year, while the values sent use year-month-day.
     */
    private void showDate(int year, int month, int day) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "showDate", "");

        String monthString = month + "";
        String dayString = day + "";

        if (month < 10) {
            monthString = "0" + month;
        }
        if (day < 10) {
            dayString = "0" + day;
        }
        // Values 0, 3, 4 and 5 all write finalChequeDate, so the last of these picks wins. Any
        // other value, such as 1 from paymentDateButtonAction, sets paymentModeDateString and
        // fills both the payment mode and security date buttons.
        if (checkDateType == 0) {
            chequeDateButton.setText(dayString + "-" + monthString + "-" + year);
            finalChequeDate = year + "-" + monthString + "-" + dayString;
        } else if (checkDateType == 3) {
            posDateButton.setText(dayString + "-" + monthString + "-" + year);
            finalChequeDate = year + "-" + monthString + "-" + dayString;
        } else if (checkDateType == 4) {
            bankDateButton.setText(dayString + "-" + monthString + "-" + year);
            finalChequeDate = year + "-" + monthString + "-" + dayString;
        } else if (checkDateType == 5) {
            rtgsDateButton.setText(dayString + "-" + monthString + "-" + year);
            finalChequeDate = year + "-" + monthString + "-" + dayString;
        } else {
            paymentModeDateButton.setText(dayString + "-" + monthString + "-" + year);
            paymentModeDateString = year + "-" + monthString + "-" + dayString;
            securityDateButton.setText(dayString + "-" + monthString + "-" + year);
        }
    }

    public void bankSelectionButtonAction(View view) {
        bankListPopUp();
    }

    /**
     * Single-choice list of the bank names loaded in onCreate. A tap stores the name at once and
     * shows it on all three bank buttons. "Other Bank" shows the three name fields blank for
     * typing; any other bank hides them and fills them with the name, because submission reads the
     * bank name from those fields.
     */
    private void bankListPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        CharSequence[] choice = (CharSequence[]) bankNamesList.toArray(new CharSequence[bankNamesList.size()]);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("BANK NAMES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        builder.setCustomTitle(text);

        builder.setSingleChoiceItems(choice, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finalChequeBankName = bankNamesList.get(which).toString();
                        bankSelectionButton.setText(finalChequeBankName);
                        bankBankNameButton.setText(finalChequeBankName);
                        securityBankSelectionButton.setText(finalChequeBankName);
                        if (finalChequeBankName.equalsIgnoreCase("Other Bank")) {
                            chequeBankNameEditText.setVisibility(View.VISIBLE);
                            chequeBankNameEditText.setText("");
                            bankBankNameEditText.setVisibility(View.VISIBLE);
                            bankBankNameEditText.setText("");
                            securitychequeBankNameEditText.setVisibility(View.VISIBLE);
                            securitychequeBankNameEditText.setText("");
                        } else {
                            chequeBankNameEditText.setVisibility(View.GONE);
                            chequeBankNameEditText.setText(finalChequeBankName);
                            bankBankNameEditText.setVisibility(View.GONE);
                            bankBankNameEditText.setText(finalChequeBankName);
                            securitychequeBankNameEditText.setVisibility(View.GONE);
                            securitychequeBankNameEditText.setText(finalChequeBankName);
                        }
                    }
                });
        builder.setPositiveButton("SUBMIT",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // While no bank has been stored, SUBMIT shows a toast and opens the list
                        // again.
                        if (finalChequeBankName.length() == 0) {
                            toastClass.ToastCalled(getApplicationContext(), "select Bank Name");
                            bankListPopUp();
                        }
                    }
                });
        builder.show();
    }

    /**
     * Hides the signature pad once a submission has started.
     */
    private void thankyouMessageMethod() {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "thankyouMessageMethod", "");
        Crashlytics.log("CollectionClass > thankyouMessageMethod ");
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);
    }

    public void drawingViewClearAction(View v) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "drawingViewClearAction", "");
        Crashlytics.log("CollectionClass > drawingViewClearAction ");
        // Resetting the flag means Done asks for a signature again until something new is drawn.
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the pad's bitmap as JPEG at quality 100, then Base64, into
     * customerSignitatureString, even when nothing was drawn. The request is sent only if
     * isDrawnanything is set.
     */
    public void drawingViewDoneAction(View v) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "drawingViewDoneAction", "");
        Crashlytics.log("CollectionClass > drawingViewDoneAction ");

        drawingView.setDrawingCacheEnabled(true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        int length = image_str.length();

        System.out.print(length);
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);

        if (drawingView.isDrawnanything) {
            try {
                jsonRequestDataSubmission();
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        } else {
            toastClass.ToastCalled(this, "Signature please");
        }
    }

    public void invoicselectionButtonAction(View view) {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "invoicselectionButtonAction", "");

        // The dialog lists this customer's invoice numbers; it cannot be cancelled, so it closes
        // through Done.
        invoicesList = (CharSequence[]) customerInvoicesNumber.toArray(new CharSequence[customerInvoicesNumber.size()]);
        boolean[] checkedInvoices = new boolean[invoicesList.length];

        // Marks each invoice that is already in selectedInvoicesList. A match is moved to the end
        // of that list, which leaves its contents unchanged. Unmatched entries stay unchecked.
        for (int i = 0; i < invoicesList.length; i++) {
            String invoice = (String) invoicesList[i];
            for (int p = 0; p < selectedInvoicesList.size(); p++) {
                String selectedInvoice = (String) selectedInvoicesList.get(p);
                if (selectedInvoice.length() != 0) {
                    if (selectedInvoice.equalsIgnoreCase(invoice)) {
                        checkedInvoices[i] = true;
                        selectedInvoicesList.remove(p);
                        selectedInvoicesList.add(invoice);
                        break;
                    } else {
                        checkedInvoices[i] = false;
                    }
                }
            }
        }

        DialogInterface.OnMultiChoiceClickListener invoicesDialogListener = new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Checking adds the entry and unchecking removes it by equals, so the list follows
                // the checked boxes.
                if (isChecked) {
                    selectedInvoicesList.add(invoicesList[which]);
                } else {
                    selectedInvoicesList.remove(invoicesList[which]);
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String buttonText = "";
                // Each name is placed in front of the text built so far, so selections A, B, C
                // read "C, B, A". With nothing selected, the placeholder text comes back.
                for (int i = 0; i < selectedInvoicesList.size(); i++) {
                    if (buttonText.length() != 0) {
                        buttonText = selectedInvoicesList.get(i).toString() + ", " + buttonText;
                    } else {
                        buttonText = selectedInvoicesList.get(i).toString();
                    }
                }
                if (buttonText.length() == 0) {
                    buttonText = "Select Invoice Number";
                }

                invoiceSelectionButton.setText(buttonText);
                dialog.dismiss();
            }
        });

        TextView titleTextView = new TextView(this);
        titleTextView.setText("Invoice Numbers");
        titleTextView.setTextColor(Color.parseColor("#FFFFFF"));
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleTextView.setPadding(0, 5, 0, 5);
        titleTextView.setBackgroundColor(getResources().getColor(R.color.boderColor));

        builder.setCustomTitle(titleTextView);
        builder.setMultiChoiceItems(invoicesList, checkedInvoices, invoicesDialogListener);

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /* Checks the camera permission and captures the cheque image */
    public void captureChequeImageAction(View view) {

        Crashlytics.log("CollectionClass > captureImageAction"
                + " Login :" + ApplicaitonClass.loginID);

        // checkForCamera is read in onCreate, where it decides whether the selection dialog is
        // offered.
        checkForCamera = 1;
        checkCameraPersmission = ContextCompat
                .checkSelfPermission(this, Manifest.permission.CAMERA);

        // The user is sent to this app's settings page rather than being asked again.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(this, "Required Camera Permission");
            openAppSettings();
        } else {
            try {
                dispatchTakePictureIntent();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Creates an empty temp file in the app's external pictures folder, named "JPEG_" plus a
     * yyyyMMdd_HHmmss time stamp, a random part and ".jpg". The path is stored with a "file:"
     * prefix so onActivityResult can rebuild it through Uri.parse.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mFile = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        mCurrentPhotoPath = "file:" + mFile.getAbsolutePath();
        return mFile;
    }

    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE and the file was created.
     * The photo is to be written to the file's FileProvider content URI. If that URI cannot be
     * built, the camera still starts, without an output target.
     */
    private void dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Crashlytics.logException(ex);
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                try {
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "androidx.databinding.library.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Opens this app's system details page, where the camera permission can be granted.
     */
    private void openAppSettings() {
        Crashlytics.log("CollectionClass > openAppSettings"
                + " Login :" + ApplicaitonClass.loginID);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * From API 23 on, asks for the camera permission unless the system reports that a rationale
     * should be shown, which happens after an earlier denial. In that case no request is made, and
     * captureChequeImageAction sends the user to settings instead. Below API 23 nothing is asked.
     */
    private void enableRuntimeCameraPermission() {

        Crashlytics.log("CollectionClass > enableRuntimeCameraPermission"
                + " : " + ApplicaitonClass.loginID);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        RequestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    int cameraPermission = grantResults[0];
                }
                break;
        }
    }

    /**
     * Keeps the photo path across recreation; onCreate reads it back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Crashlytics.log("CollectionClass > onActivityResult"
                + " Login :" + ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);
        // mCurrentPhotoPath is set only in createImageFile (and restored after a recreation) and
        // must still hold the path written when the camera was launched.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {

            Uri imageUri = Uri.parse(mCurrentPhotoPath);
            File file = new File(imageUri.getPath());

            try {
                // Opening and closing the stream checks that the file exists. A missing file
                // throws FileNotFoundException, which is caught below, and the result is dropped.
                InputStream ims = new FileInputStream(file);
                ims.close();
                // Decoded to fit a square with the screen width as its side. A null bitmap, as
                // from an empty file, is ignored.
                Bitmap photo = decodeSampledBitmapFromFile(file.getAbsolutePath(), widthScreen, widthScreen);
                if (photo == null) {
                    return;
                }
                bitmapImage = photo;

                chequeImageString = convertBitMapToString(bitmapImage);

                chequeImageView.setImageBitmap(bitmapImage);
                // After a photo is taken, the capture button is hidden, so this screen keeps one
                // photo.
                findViewById(R.id.chequeImageButton).setVisibility(View.GONE);

            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * First reads only the image size, then decodes with a sample size that brings the result near
     * the requested bounds, in RGB_565 at 2 bytes per pixel. Example with bounds of 1080 by 1080:
     * a 3000 wide, 4000 high photo gets round(4000/1080) = 4 from its height. A 4000 wide, 3000
     * high photo gets 3 from its height, but 4000/3 = 1333 is still wider than 1080, so the width
     * sets it to round(4000/1080) = 4.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth,
                                                     int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        int height = options.outHeight;
        int width = options.outWidth;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;
        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Compresses to PNG, which is lossless, so the quality argument has no effect. Returns the
     * bytes Base64-encoded with Base64.DEFAULT, which inserts line breaks.
     */
    private String convertBitMapToString(Bitmap bitmap) {
        Crashlytics.log("CollectionClass > convertBitMapToString"
                + " Login :" + ApplicaitonClass.loginID);
        ByteArrayOutputStream byteArrayOutputStream1 = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream1);
        byte[] byteArray1 = byteArrayOutputStream1.toByteArray();
        return Base64.encodeToString(byteArray1, Base64.DEFAULT);
    }

    /**
     * Fetches the whole invoice list once, with no customer filter. The reply (serviceCount 4) is
     * cached to a file and later filtered for each customer.
     */
    private void getCustomerInvoices() {
        serviceCount = 4;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        GetCustomerInvoicesMethodInfo getCustomerInvoicesMethodInfo = new GetCustomerInvoicesMethodInfo();
        methodExecutor.execute(getCustomerInvoicesMethodInfo);
    }

    private void getCustomerInvoicesResponseData(String customerCode) {
        // Clears the previous selections along with the lists, so no invoice of another customer
        // stays selected.
        customerInvoicesNumber.clear();
        selectedInvoicesList.clear();
        customerInvoicesTypeId.clear();
        customerInvoicesDate.clear();
        CollectionStatusGetService objectCollectionStatusGetService = new CollectionStatusGetService();
        // customerInvoicesResponse is filled by the request started on opening. If that response
        // has not arrived yet, the list is empty and the invoice controls stay hidden.
        objectCollectionStatusGetService.getCustomerInvoiceData(customerInvoicesResponse, customerCode);
        customerInvoicesNumber.addAll(objectCollectionStatusGetService.customerInvoicesNumber);
        customerInvoicesTypeId.addAll(objectCollectionStatusGetService.customerInvoicesTypeId);
        customerInvoicesDate.addAll(objectCollectionStatusGetService.customerInvoicesDate);
        // The invoice controls appear only when this customer has invoices; nothing here hides
        // them again for a later customer who has none.
        if (customerInvoicesNumber.size() > 0) {
            invoiceSelectionButton.setVisibility(View.VISIBLE);
            findViewById(R.id.invoiceLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.invoiceSelectionLabel).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Dialog that cannot be cancelled, offering search or type-based selection. Done with no
     * choice shows a toast and opens a new dialog; Cancel leaves the screen.
     */
    private void selectionTypeAlert() {


        ApplicaitonClass.crashlyticsLog("CollectionClass", "selectionTypeAlert", "");

        ArrayList listArray = new ArrayList();
        listArray.add("By Search");
        listArray.add("By Type");
        CharSequence[] choice = (CharSequence[]) listArray.toArray(new CharSequence[listArray.size()]);
        final int[] selectedIndex = {-1};
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Selection Type");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex[0] = which;
                    }
                });
        alert.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (selectedIndex[0] == 0) {
                            dialog.dismiss();
                            findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.mainLayoutLL).setVisibility(View.GONE);

                        } else if (selectedIndex[0] == 1) {
                            dialog.dismiss();
                            findViewById(R.id.mainLayoutLL).setVisibility(View.VISIBLE);
                            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);

                        } else {
                            toastClass.ToastCalled(getApplicationContext(), "Select Type");
                            selectionTypeAlert();
                        }
                    }
                });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int which) {
                        onBackPressed();
                    }
                });
        alert.show();
    }

    public void collectionTypeButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "collectionTypeButtonAction", "");
        showPaymentModeSelection();

    }

    /**
     * Payment mode dialog that cannot be cancelled. A tap sets finalType, paymentModeString and
     * paymentType at once, and Done shows the panel for that mode.
     */
    private void showPaymentModeSelection() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "showPaymentModeSelection", "");

        // When the customer's security cheque is collected ("0") or not required ("2"), mode ID
        // "5" is removed from both payment lists for the rest of this screen. contains matches
        // only if the IDs are stored as strings.
        if (isSecurityDepositFlag.equalsIgnoreCase("0") || isSecurityDepositFlag.equalsIgnoreCase("2")) {
            if (paymentModeIDArray.contains("5")) {
                int secIndex = paymentModeIDArray.indexOf("5");
                paymentModeArray.remove(secIndex);
                paymentModeIDArray.remove(secIndex);
            }
        }

        CharSequence[] choice = (CharSequence[]) paymentModeArray.toArray(new CharSequence[paymentModeArray.size()]);
        final int[] selectedIndex = {-1};
        int indexSelected = -1;

        // The earlier mode name, if there is one, is checked in advance.
        if (paymentType.length() != 0) {
            indexSelected = paymentModeArray.indexOf(paymentType);
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("PAYMENT MODE");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, indexSelected,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex[0] = which;
                        // IDs must be numeric text for parseInt.
                        finalType = Integer.parseInt(paymentModeIDArray.get(which).toString());
                        paymentModeString = paymentModeIDArray.get(which).toString();
                        paymentType = paymentModeArray.get(which).toString();
                    }
                });
        alert.setPositiveButton("Done",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Each mode shows at most one panel: 1 and 6 the NEFT/RTGS panel, 2 and 4
                        // the cheque panel, 5 the security panel, 7 POS, 8 bank details, and 3
                        // none.
                        if (finalType == 1) {
                            dialog.dismiss();
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 2) {
                            dialog.dismiss();
                            findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 3) {
                            dialog.dismiss();
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 4) {
                            dialog.dismiss();
                            findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 5) {
                            findViewById(R.id.securityLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                        } else if (finalType == 6) {
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 7) {
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else if (finalType == 8) {
                            findViewById(R.id.checkLayout).setVisibility(View.GONE);
                            findViewById(R.id.posLayout).setVisibility(View.GONE);
                            findViewById(R.id.bankDetailsLayout).setVisibility(View.VISIBLE);
                            findViewById(R.id.neftRtgsDetailsLayout).setVisibility(View.GONE);
                            findViewById(R.id.securityLayout).setVisibility(View.GONE);
                        } else {
                            // With no mode chosen, the dialog opens again, yet the statements
                            // after this if chain still run.
                            toastClass.ToastCalled(getApplicationContext(), "Select Payment Mode");
                            showPaymentModeSelection();
                        }
                        // Every Done clears the typed amount through enableFields.
                        enableFields();
                        collectionTypeButton.setText(paymentType);
                    }
                });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int which) {
                        // Cancel leaves the screen, not just the dialog.
                        onBackPressed();
                    }
                });
        alert.show();
    }

    // Set Date
    public void posDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "posDateButtonAction", "");
        // checkDateType 3 sends the picked date to the POS panel.
        checkDateType = 3;
        setDate(v);
    }

    // Set Date
    public void bankDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "bankDateButtonAction", "");
        // checkDateType 4 sends the picked date to the bank details panel.
        checkDateType = 4;
        setDate(v);
    }

    // Set Date
    public void rtgsDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("CollectionClass", "rtgsDateButtonAction", "");
        // checkDateType 5 sends the picked date to the NEFT/RTGS panel, which types 1 and 6 both
        // use.
        checkDateType = 5;
        setDate(v);
    }

    /**
     * With a preset customer, going back opens the role's home screen instead of the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("customerCode")) {
            backToHomeAction();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets loadHomeNow, then starts HomeClass for role IDs "6" and "7" and ManagerHomeClass for
     * any other role.
     */
    private void backToHomeAction() {

        ApplicaitonClass.crashlyticsLog("CollectionClass", "backToHomeAction", "");

        ApplicaitonClass.loadHomeNow = true;
        Intent act2;
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        } else {
            act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }
    }

    /**
     * After a type 5 submission, reloads the order-booking data through MethodAsOfflineExecutor;
     * no delegate is set here.
     */
    private void updateListAfterSecurityDeposit() {
        if (finalType == 5) {
            MethodAsOfflineExecutor methodExecutor = new MethodAsOfflineExecutor(this);
            OrderBookingGetMethodInfo orderBookingGetMethodInfo = new OrderBookingGetMethodInfo(ApplicaitonClass.loginID);
            methodExecutor.execute(orderBookingGetMethodInfo);
        }
    }

    /**
     * Second step at opening, after the categories data. When invoices are required it starts the
     * invoices request, whose reply starts the stockist request for a preset customer. Otherwise
     * it starts the stockist request, and only for a preset customer.
     */
    private void startNextOpeningRequest() {
        if (ApplicaitonClass.isCollectionInvoiceRequired == 1) {
            getCustomerInvoices();
        } else if (getIntent().hasExtra("customerCode")) {
            getStockistOutstandingDetailsService();
        }
    }

    /**
     * Online opening request; its reply (serviceCount 0) fills the order type spinner.
     */
    private void categoriesService() {
        serviceCount = 0;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        GetOrderCategoriesMethodInfo getOrderCategoriesMethodInfo = new GetOrderCategoriesMethodInfo();
        methodExecutor.execute(getOrderCategoriesMethodInfo);
    }

    /**
     * Posts the head quarters request for the chosen type ID to the UI thread; runOnUiThread runs
     * it at once if already on that thread. cc holds the Activity, because this inside the
     * Runnable refers to the Runnable.
     */
    private void headQuarterService() {
        final CollectionClass cc = this;
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    serviceCount = 5;
                    MethodExecutor methodExecutor = new MethodExecutor(cc);
                    methodExecutor.setDelegate(cc);
                    GetOrderHeadQuarterMethodInfo getOrderHeadQuarterMethodInfo = new GetOrderHeadQuarterMethodInfo(String.valueOf(selectionCustomerID));
                    methodExecutor.execute(getOrderHeadQuarterMethodInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as headQuarterService. serviceCount comes from the argument (6 from the
     * location spinner), and the head quarter and location codes act as filters.
     */
    private void customersService(final int service) {
        final CollectionClass cc = this;
        this.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    serviceCount = service;
                    MethodExecutor methodExecutor = new MethodExecutor(cc);
                    methodExecutor.setDelegate(cc);
                    GetOrderCustomersMethodInfo getOrderCustomersMethodInfo = new GetOrderCustomersMethodInfo(String.valueOf(selectionCustomerID),
                            headQtrCode, locationCodeString);
                    methodExecutor.execute(getOrderCustomersMethodInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
