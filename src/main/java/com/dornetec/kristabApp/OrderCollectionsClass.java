/*
 * Records one payment collection, cash or cheque, for a customer whose name, code, total and
 * location arrive as intent extras. The submit path validates the amount and, for cheques, the
 * number, date and bank. When a signature is required it first shows the signature panel and
 * submits from its Done action. Submission builds one customer JSON object and one item JSON
 * object and runs them through MethodExecutor. Flags on ApplicaitonClass switch optional parts on
 * or off: the cash option, invoice selection and the cheque photo. The date picker, bank list,
 * invoice dialog and camera each write into shared fields that submission later reads. On success,
 * or when offline after the request is saved to a file, the user is sent to a home screen chosen
 * by role.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dornetec.kristabApp.JsonServices.BankListService;
import com.dornetec.kristabApp.JsonServices.CollectionPaymentTypes;
import com.dornetec.kristabApp.JsonServices.CollectionStatusGetService;
import com.dornetec.kristabApp.MethodInfos.GetCustomerInvoicesMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the MethodExecutor delegate for the submission request only; the invoice fetch installs
 * its own anonymous delegate.
 */
public class OrderCollectionsClass extends Activity implements MethodExecutor.TaskDelegate {
    EditText enteredAmountEditText, customerNameEditText,
            chequeNumberEditText, chequeBankNameEditText;
    Button paymentModeDateButton, chequeDateButton,bankSelectionButton;
    DrawingView drawingView;

    /**
     * Today's date, read once in onCreate and used as the date picker's starting value; month is
     * zero-based, as Calendar returns it.
     */
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    Spinner paymentModeSpinner;
    /**
     * Rebuilt from customerInvoicesNumber each time the invoice dialog opens; the dialog's
     * multi-choice listener indexes into this array.
     */
    CharSequence[] invoicesList;

    /**
     * A "file:" URI string for the temporary cheque photo; it is kept in the saved instance state
     * because the activity may be recreated while the camera app is in front.
     */
    String mCurrentPhotoPath;
    Button invoiceSelectionButton;

    /**
     * Only the width is used later, as both target dimensions when decoding the cheque photo.
     */
    int widthScreen, heightScreen;

    ToastClass toastClass = new ToastClass();
    /**
     * Set to 3 only by insertCollectionRequestData; both delegate callbacks act only when it holds
     * that value.
     */
    int serviceCount = 0;
    String customerNameString = "";

    String totalAmount = "";

    /**
     * Submission values filled during validation; finalChequeDate is set by the date picker rather
     * than a text field, and finalChequeBankName is also set by the bank dialog.
     */
    String finalCustomerCode = "", finalEnterAmount = "", finalChequeNumber = "", finalChequeDate = "", finalChequeBankName = "", finalLocationCode = "";
    /**
     * 1 means cash and 2 means cheque; it is sent as CollectionType.
     */
    int finalType = 0;
    /**
     * Each holds at most one object and both are recreated on every submission attempt.
     */
    JSONArray liCollectionCustomerDetailsJSONArray = new JSONArray();
    JSONArray liCollectionItemDetailsJSONArray = new JSONArray();

    /**
     * Tells showDate which field the picked date belongs to: 0 is the cheque date, 1 is the
     * payment mode date.
     */
    int checkDateType = 0;
    /**
     * "0" is what gets sent when no payment mode or payment mode date has been chosen.
     */
    String paymentModeString = "0", paymentModeDateString ="0";

    /**
     * Parallel lists: the spinner shows names, and the selected position indexes the ID list, so
     * both must gain entries in the same order.
     */
    ArrayList paymentModeArray = new ArrayList();
    ArrayList paymentModeIDArray = new ArrayList();
    ArrayList bankNamesList = new ArrayList();

    /**
     * Base64 JPEG of the drawn signature; it stays empty unless the signature Done action has run.
     */
    String customerSignitatureString = "";
    String customerInvoicesResponse = "";

    /**
     * customerInvoicesNumber holds every invoice for this customer, and selectedInvoicesList holds
     * the ticked ones that are sent as InvoiceList.
     */
    ArrayList customerInvoicesNumber = new ArrayList();
    ArrayList selectedInvoicesList = new ArrayList();
    int checkCameraPersmission = 0;
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult respectively.
     */
    public static final int RequestPermissionCode = 2;
    ImageView chequeImageView;
    private static final int CAMERA_REQUEST = 1;
    /**
     * Base64 PNG of the cheque photo; it stays empty and is sent empty when no photo was taken.
     */
    private String chequeImageString = "";
    private Bitmap bitmapImage;

    /**
     * Wires the screen up in cheque mode and loads the payment modes and bank names from offline
     * data. It starts the invoice fetch when required and asks for camera permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that onActivityResult, which can arrive right after
        // recreation, still finds the photo path.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
        }
        setContentView(R.layout.ordercollection_layout);
        TextView TopTitle =  findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.collectionTitle));

        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "onCreate", "");
        // All four extras must be present, since a missing key gives null and the toString call
        // then throws NullPointerException.
        customerNameString = getIntent().getExtras().getString("customerName").toString();
        finalCustomerCode = getIntent().getExtras().getString("customerCode").toString();
        totalAmount = getIntent().getExtras().getString("totalAmount").toString();
        finalLocationCode = getIntent().getExtras().getString("locationCode").toString();
        enteredAmountEditText = findViewById(R.id.amountEditText);
        customerNameEditText = findViewById(R.id.customerNameEditText);
        chequeNumberEditText = findViewById(R.id.checkNumberEditText);
        chequeDateButton = findViewById(R.id.checkDateButton);
        chequeBankNameEditText = findViewById(R.id.checkBankEditText);
        chequeBankNameEditText.setVisibility(View.GONE);
        paymentModeDateButton = findViewById(R.id.paymentModeDateButton);
        bankSelectionButton = findViewById(R.id.bankSelectionButton);
        chequeImageView = findViewById(R.id.chequeImageView);
        invoiceSelectionButton = findViewById(R.id.invoiceSelectionButton);
        // totalAmount must parse as a float; for example "12345.5" is shown as "Total Amount :
        // 12,345.50" in an English locale, because %,.2f adds grouping and two decimals.
        if (totalAmount.length() != 0) {
            FontTextViewClass displayAmount = findViewById(R.id.displayAmountLabel);
            displayAmount.setText("Total Amount : " + String.format("%,.2f", Float.parseFloat(totalAmount)));
            displayAmount.setVisibility(View.VISIBLE);
        }
        drawingView = findViewById(R.id.drawing);
        drawingView = findViewById(R.id.drawing);
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        customerNameEditText.setText(customerNameString);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthScreen = size.x;
        heightScreen = size.y;

        // The default mode is cheque, matching what checkButtonAction sets: type 2, cheque layout
        // visible, cash button greyed.
        finalType = 2;
        paymentTypeSpinner();
        findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.cashButton).setBackgroundColor(Color.GRAY);
        findViewById(R.id.chequeButton).setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
        enableFields();
        // With cash disabled only the cheque path remains, and finalType stays 2.
        if (ApplicaitonClass.isCollectionCashRequired == 0) {
            findViewById(R.id.cashButton).setVisibility(View.GONE);
        }

        if (ApplicaitonClass.isCollectionInvoiceRequired == 1) {
            getCustomerInvoices();
        }
        if (ApplicaitonClass.isCollectionImageRequired == 1) {
            chequeImageView.setVisibility(View.VISIBLE);
            findViewById(R.id.chequeImageButton).setVisibility(View.VISIBLE);
        }
        // Asked up front so the capture button usually finds the permission already decided.
        enableRuntimeCameraPermission();
        // Bank names are parsed from data stored offline, not fetched here, and are loaded once
        // for the lifetime of the screen.
        BankListService bankListService = new BankListService();
        bankListService.getBankList(ApplicaitonClass.getServiceDataFromOffline(OrderCollectionsClass.this, ApplicaitonClass.bankListCall));
        bankNamesList.addAll(bankListService.bankNamesArray);

    }

    /**
     * Persists the photo path so a recreated activity can still locate the captured file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // Only the submission reports here, since the invoice fetch has its own delegate. A
        // finished submission returns home.
        if (serviceCount == 3) {
            backToHomeAction();
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "onTaskNoInternetConnection", "");
        // Offline, the submission request is saved under "Collections" and the user still goes
        // home.
        if (serviceCount == 3) {
            OfflineFiles offlineFiles = new OfflineFiles(OrderCollectionsClass.this);
            offlineFiles.SaveOfflineFile(link, reqestBodyData, "", "Collections");
            backToHomeAction();
        }
    }

    /**
     * Sets loadHomeNow before navigating; role IDs "6" and "7" go to HomeClass and every other
     * role goes to ManagerHomeClass. This activity is not finished here.
     */
    private void backToHomeAction() {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "backToHomeAction", "");
        ApplicaitonClass.loadHomeNow = true;
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        }else {
            Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }
    }

    /**
     * Shows the amount field, its label and the submit button, which both payment modes need.
     */
    private void enableFields() {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "enableFields", "");
        enteredAmountEditText.setVisibility(View.VISIBLE);

        findViewById(R.id.collectedAmountLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.submitRequestButton).setVisibility(View.VISIBLE);
    }

    /**
     * Switches to cash and hides the cheque fields; validation then replaces cheque number, date
     * and bank with "0".
     */
    public void cashButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "cashButtonAction", "");
        finalType = 1;
        findViewById(R.id.chequeButton).setBackgroundColor(Color.GRAY);
        findViewById(R.id.cashButton).setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
        findViewById(R.id.checkLayout).setVisibility(View.GONE);

        enableFields();
    }

    /**
     * Switches to cheque mode and shows the cheque fields.
     */
    public void checkButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "checkButtonAction", "");
        finalType = 2;
        findViewById(R.id.checkLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.cashButton).setBackgroundColor(Color.GRAY);
        findViewById(R.id.chequeButton).setBackground(getResources().getDrawable(R.drawable.roundbuttonstyle));
        // With cash disabled, the cheque button keeps the grey colour as well instead of the
        // rounded selected style.
        if (ApplicaitonClass.isCollectionCashRequired == 0) {
            findViewById(R.id.chequeButton).setBackgroundColor(Color.GRAY);
        }
        enableFields();
    }

    /**
     * Rounds the entered amount to a whole number, half up: "1234.5" gives "1235" and "99.4" gives
     * "99". Double.parseDouble ignores surrounding spaces, and text that is not a number throws
     * NumberFormatException up to the caller's catch.
     */
    private String getDecimalValue(String value) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "getDecimalValue", "");
        return String.valueOf(Math.round(Double.parseDouble(value)));
    }

    /**
     * Validates the fields in order, stopping with a toast at the first failure, then builds both
     * JSON arrays and starts the request. It can be called directly from the submit button or,
     * when a signature is required, from drawingViewDoneAction.
     */
    private void jsonRequestDataSubmission() throws Exception{
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "jsonRequestDataSubmission", "");
        liCollectionCustomerDetailsJSONArray = new JSONArray();
        liCollectionItemDetailsJSONArray = new JSONArray();

        finalEnterAmount = enteredAmountEditText.getText().toString();
        if (finalEnterAmount.length() != 0) {
            // Rounding happens before the zero check, so "0.4" becomes "0" and is rejected as if
            // nothing had been entered.
            finalEnterAmount = getDecimalValue(finalEnterAmount);
        }
        finalChequeNumber = chequeNumberEditText.getText().toString();
        finalChequeBankName = chequeBankNameEditText.getText().toString();
        finalEnterAmount = finalEnterAmount.trim();
        finalChequeNumber = finalChequeNumber.trim();
        finalChequeDate = finalChequeDate.trim();
        finalChequeBankName = finalChequeBankName.trim();
        if (finalEnterAmount.length() == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Amount");
            return;
        } else if (Float.parseFloat(finalEnterAmount) == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Amount");
            return;
        }

        // Cheque rules: a number of at least 5 characters, a date picked from the dialog, and a
        // bank name. The bank name is read from the bank text field, which the bank dialog fills.
        if (finalType == 2) {
            if (finalChequeNumber.length() == 0) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Cheque Number is not valid");
                return;
            } else if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Date");
                return;
            } else if (finalChequeBankName.length() == 0) {
                chequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Bank name");
                return;
            }
        } else if (finalType == 1) {
            // Cash sends "0" for every cheque field, whatever the hidden cheque fields still
            // contain.
            finalChequeNumber = "0";
            finalChequeDate = "0";
            finalChequeBankName = "0";
        }

        String date = URLClass.getCurrentDateTimeString();
        JSONObject jsonCustomerObject = new JSONObject();
        jsonCustomerObject.put("EmployeeId", ApplicaitonClass.loginID);
        jsonCustomerObject.put("CustomerId", finalCustomerCode);
        jsonCustomerObject.put("EmployeeSignture", "");
        jsonCustomerObject.put("CustomerSignture", customerSignitatureString);
        jsonCustomerObject.put("Comments", "");
        jsonCustomerObject.put("SubmittedDate", date);
        jsonCustomerObject.put("IsFromDCR", ApplicaitonClass.dcrOrderBookingEntry);
        jsonCustomerObject.put("LocationCode", finalLocationCode);
        // TtyCode is included only when the global value is non-empty; otherwise the key is absent
        // from the object.
        if (ApplicaitonClass.isTtyCode.length() != 0) {
            jsonCustomerObject.put("TtyCode", ApplicaitonClass.isTtyCode);
        }

        // CTypeId and CTDate fall back to "0" when no payment mode or date was picked, and
        // ChequeImage is empty when no photo exists.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CollectionType", finalType);
        jsonObject.put("Amount", finalEnterAmount);
        jsonObject.put("CheckNumber", finalChequeNumber);
        jsonObject.put("CheckDate", finalChequeDate);
        jsonObject.put("BankName", finalChequeBankName);
        jsonObject.put("CTypeId", paymentModeString);
        jsonObject.put("CTDate", paymentModeDateString);
        jsonObject.put("ChequeImage", chequeImageString);

        // One object per selected invoice, in the order they sit in selectedInvoicesList; the
        // array is empty when none are selected.
        JSONArray invoiceArray = new JSONArray();
        for(int i = 0; i<selectedInvoicesList.size(); i++){
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("InvoiceRefNo", selectedInvoicesList.get(i).toString());
            invoiceArray.put(jsonObject1);
        }
        jsonObject.put("InvoiceList", invoiceArray);
        liCollectionItemDetailsJSONArray.put(jsonObject);
        liCollectionCustomerDetailsJSONArray.put(jsonCustomerObject);

        insertCollectionRequestData();
    }

    /**
     * serviceCount is set before execute so that whichever delegate callback fires later
     * recognises the submission.
     */
    private void insertCollectionRequestData() {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "insertCollectionRequestData", "");
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(OrderCollectionsClass.this);
        methodExecutor.setDelegate(OrderCollectionsClass.this);
        CollectionSubmissionMethodInfo collectionSubmissionMethodInfo = new CollectionSubmissionMethodInfo(liCollectionCustomerDetailsJSONArray, liCollectionItemDetailsJSONArray);
        methodExecutor.execute(new MethodInfo[]{collectionSubmissionMethodInfo});
    }

    /**
     * When a signature is required, this only validates and reveals the signature panel, and the
     * real submission waits for the Done action. Otherwise it submits at once, and any exception,
     * including a bad number, is logged instead of crashing.
     */
    public void chequesubmitButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "chequesubmitButtonAction", "");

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
     * Runs the same checks as jsonRequestDataSubmission without building a request. The values are
     * read again at submission, so edits made after the signature panel opens are still validated
     * then.
     */
    private void checkMandatoryFields() {
        finalEnterAmount = enteredAmountEditText.getText().toString().trim();
        if (finalEnterAmount.length() != 0) {
            finalEnterAmount = getDecimalValue(finalEnterAmount);
        }
        finalChequeNumber = chequeNumberEditText.getText().toString();
        finalChequeBankName = chequeBankNameEditText.getText().toString();
        finalEnterAmount = finalEnterAmount.trim();
        finalChequeNumber = finalChequeNumber.trim();
        finalChequeDate = finalChequeDate.trim();
        finalChequeBankName = finalChequeBankName.trim();
        if (finalEnterAmount.length() == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Amount");
            return;
        } else if (Float.parseFloat(finalEnterAmount) == 0) {
            enteredAmountEditText.requestFocus();
            toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Amount");
            return;
        }

        if (finalType == 2) {
            chequeNumberEditText.requestFocus();
            if (finalChequeNumber.length() == 0) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Number");
                return;
            } else if (finalChequeNumber.length() < 5) {
                chequeNumberEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Cheque Number is not valid");
                return;
            } else if (finalChequeDate.length() == 0) {
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Date");
                return;
            } else if (finalChequeBankName.length() == 0) {
                chequeBankNameEditText.requestFocus();
                toastClass.ToastCalled(OrderCollectionsClass.this, "Enter Cheque Bank name");
                return;
            }
        } else if (finalType == 1) {
            finalChequeNumber = "0";
            finalChequeDate = "0";
            finalChequeBankName = "0";
        }
        // Reached only when every check passes.
        findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
    }

    /**
     * Marks the picked date as the payment mode date before opening the shared picker.
     */
    public void paymentDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "paymentDateButtonAction", "");
        checkDateType = 1;
        setDate(v);
    }

    /**
     * Marks the picked date as the cheque date before opening the shared picker.
     */
    public void chequeDateButtonAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "chequeDateButtonAction", "");
        checkDateType = 0;
        setDate(v);
    }

    /**
     * Both date buttons share managed dialog 999; Activity creates it through onCreateDialog on
     * first use and shows the same instance afterwards.
     */
    @SuppressWarnings("deprecation")
    public void setDate(View view) {
        showDialog(999);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "onCreateDialog", "");
        // The minimum date is the current time, so neither a cheque date nor a payment date can be
        // in the past. If setting it fails, the picker is still returned without the limit.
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
     * DatePicker months are zero-based, so one is added before formatting.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            showDate(arg1, arg2 + 1, arg3);
        }

    };

    /**
     * Builds a yyyy-MM-dd string with zero-padded month and day; for example year Y, month 3, day
     * 7 gives "Y-03-07". The string goes into the button text and into finalChequeDate or
     * paymentModeDateString, depending on checkDateType.
     */
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "showDate", "");
        String monthString = month+"";
        String dayString = day+"";
        if(month<10){
           monthString = "0" + month;
        }
        if(day<10){
            dayString = "0" + day;
        }
        if (checkDateType == 0) {
            chequeDateButton.setText(new StringBuilder().append(year)
                    .append("-").append(monthString).append("-").append(dayString));
            finalChequeDate = new StringBuilder().append(year)
                    .append("-").append(monthString).append("-").append(dayString).toString();
        } else {
            paymentModeDateButton.setText(new StringBuilder().append(year)
                    .append("-").append(monthString).append("-").append(dayString));
            paymentModeDateString = new StringBuilder().append(year)
                    .append("-").append(monthString).append("-").append(dayString).toString();
        }
    }

    /**
     * Opens the home screen first, and super then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        backToHomeAction();
        super.onBackPressed();
    }

    /**
     * Fills the payment mode spinner from the offline "Masterfile" data, with a "PAYMENT MODE"
     * placeholder at position 0 that maps to ID "0". Mode and date are both reset to "0" each time
     * it runs.
     */
    public void paymentTypeSpinner(){
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "paymentTypeSpinner", "");
        OfflineFiles offlineFiles = new OfflineFiles(OrderCollectionsClass.this);
        String masterDataString = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
        CollectionPaymentTypes collectionPaymentTypes = new CollectionPaymentTypes();
        collectionPaymentTypes.getPaymentModeType(masterDataString);
        paymentModeIDArray.clear();
        paymentModeArray.clear();
        paymentModeString = "0";
        paymentModeDateString = "0";
        paymentModeArray.add("PAYMENT MODE");
        paymentModeIDArray.add("0");
        paymentModeArray.addAll(collectionPaymentTypes.paymentTypeNameArray);
        paymentModeIDArray.addAll(collectionPaymentTypes.paymentTypeIDArray);

        Crashlytics.log( "OrderCollectionsClass > paymentTypeSpinner");
        paymentModeSpinner = (Spinner) findViewById(R.id.spinnerModeType);
        paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "PAYMENT MODE" placeholder
                if (position != 0) {
                    String typeName = parent.getItemAtPosition(position).toString();
                    // Relies on the ID list being index-aligned with the names shown, including
                    // the placeholder at 0.
                    String typeID = paymentModeIDArray.get(position).toString();
                    paymentModeString = typeID;
                } else {
                    paymentModeString = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerBaseAdapter(paymentModeArray, paymentModeSpinner);
    }

    /**
     * Binds the given names to the spinner through the app's SpinnerAdapter.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
    public void bankSelectionButtonAction(View view){
        bankListPopUp();
    }
    /**
     * Single-choice dialog of bank names. A choice sets finalChequeBankName and copies it into the
     * hidden bank text field, because validation reads the bank from that field.
     */
    private void bankListPopUp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderCollectionsClass.this);
        // The list's elements must be CharSequence values, or toArray throws ArrayStoreException.
        final CharSequence[] choice = (CharSequence[]) bankNamesList.toArray(new CharSequence[bankNamesList.size()]);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("BANK NAMES");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        builder.setCustomTitle(text);

        builder.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                finalChequeBankName = bankNamesList.get(which).toString();
                bankSelectionButton.setText(finalChequeBankName);
                // "Other Bank" reveals the text field empty, so the user must type the name; an
                // empty field then fails the bank check.
                if(finalChequeBankName.equals("Other Bank")){
                    chequeBankNameEditText.setVisibility(View.VISIBLE);
                    chequeBankNameEditText.setText("");
                }else {
                    chequeBankNameEditText.setVisibility(View.GONE);
                    chequeBankNameEditText.setText(finalChequeBankName);
                }
            }
        });
        builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // SUBMIT with no bank chosen reopens the dialog, so the user is prompted until a
                // bank is picked.
                if(finalChequeBankName.length()==0){
                    toastClass.ToastCalled(getApplicationContext(),"select Bank Name");
                    bankListPopUp();
                }
            }
        });

        builder.show();
    }
    /**
     * Hides the signature panel.
     */
    private void thankyouMessageMethod() {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "thankyouMessageMethod", "");
        Crashlytics.log("OrderCollectionsClass > thankyouMessageMethod ");
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);

    }

    /**
     * Clears the canvas and the drawn flag, so Done asks for a new signature.
     */
    public void drawingViewClearAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "drawingViewClearAction", "");
        Crashlytics.log("OrderCollectionsClass > drawingViewClearAction ");
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the canvas as a quality-100 JPEG in Base64, where DEFAULT inserts line breaks, and
     * stores it as the customer signature. The request is sent only if something was drawn;
     * otherwise a toast asks for the signature.
     */
    public void drawingViewDoneAction(View v) {
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "drawingViewDoneAction", "");
        Crashlytics.log("OrderCollectionsClass > drawingViewDoneAction ");
        drawingView.setDrawingCacheEnabled(true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        String image_str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        int length = image_str.length();
        System.out.print(length);
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);
        if (drawingView.isDrawnanything == true) {
            try {
                jsonRequestDataSubmission();
            } catch (Exception e) {
                System.out.print(e);
                Crashlytics.logException(e);
            }
        } else {
            toastClass.ToastCalled(OrderCollectionsClass.this, "Signature please");
        }
    }

    /**
     * Opens a multi-choice dialog of the customer's invoices with earlier picks pre-ticked.
     * Ticking or unticking edits selectedInvoicesList at once, and DONE only writes the chosen
     * numbers onto the button.
     */
    public void invoicselectionButtonAction(View view){
        ApplicaitonClass.crashlyticsLog("OrderCollectionsClass", "invoicselectionButtonAction", "");
        invoicesList = (CharSequence[]) customerInvoicesNumber.toArray(new CharSequence[customerInvoicesNumber.size()]);
        boolean[] checkedInvoices = new boolean[invoicesList.length];
        // Matches earlier picks case-insensitively. A match is replaced by the invoice's own
        // spelling at the end of the list, so picked "a1" against invoice "A1" ticks it and leaves
        // "A1" selected.
        for (int i = 0; i < invoicesList.length; i++) {
            String invoice = (String)invoicesList[i];
            for(int p =0; p<selectedInvoicesList.size(); p++) {
                String selectedInvoice = (String)selectedInvoicesList.get(p);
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


        // Ticking appends the number, and unticking removes its first equal entry from the
        // selection.
        DialogInterface.OnMultiChoiceClickListener coloursDialogListener = new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    selectedInvoicesList.add(invoicesList[which]);
                } else {
                    selectedInvoicesList.remove(invoicesList[which]);
                }
            }

        };

        AlertDialog.Builder builder = new AlertDialog.Builder(OrderCollectionsClass.this);
        // Not cancelable, so the dialog closes only through DONE, which keeps the button text in
        // step with the selection.
        builder.setCancelable(false);
        builder.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            public void onClick(
                    DialogInterface dialog, int whichButton) {
                String buttonText = "";
                // Each number is placed in front of the text built so far, so picks [A, B, C] read
                // "C, B, A"; with no picks the button shows the placeholder again.
                for (int i = 0; i < selectedInvoicesList.size(); i++) {
                    if (buttonText.length()!= 0) {
                        buttonText = selectedInvoicesList.get(i).toString() + ", " + buttonText;
                    } else {
                        buttonText = selectedInvoicesList.get(i).toString();
                    }
                }
                if (buttonText.length() == 0) {
                    buttonText = "SELECT INVOICE NUMBER";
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
        titleTextView.setPadding(0,5,0,5);
        titleTextView.setBackgroundColor(getResources().getColor(R.color.boderColor));
        builder.setCustomTitle(titleTextView);
        builder.setMultiChoiceItems(invoicesList, checkedInvoices, coloursDialogListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * With camera permission denied, the user is sent to the app settings screen; otherwise the
     * camera is launched.
     */
    public void captureChequeImageAction(View view)
    {
        Crashlytics.log( "OrderCollectionsClass > captureImageAction Login :"+ApplicaitonClass.loginID);
        checkCameraPersmission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(this, "Required Camera Permission");
            openAppSettings();
        }else {
            try {
                dispatchTakePictureIntent();
            } catch (IOException e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Creates a uniquely named JPEG in the app's own external pictures folder and records its path
     * with a "file:" prefix so onActivityResult can rebuild it with Uri.parse.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File mFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        mCurrentPhotoPath = "file:" + mFile.getAbsolutePath();
        return mFile;
    }

    /**
     * Passes a FileProvider URI as EXTRA_OUTPUT so the camera app writes the full-size photo into
     * the file from createImageFile. The authority string must match the provider the app
     * declares. Nothing happens if no camera app can handle the intent.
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
                            "com.dornetec.kristabApp.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Opens this app's system details page, where the camera permission can be granted by hand.
     */
    private void openAppSettings() {
        Crashlytics.log( "OrderCollectionsClass > openAppSettings Login :"+ ApplicaitonClass.loginID);
        final Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Runtime permissions apply only above API 22. The request is skipped when Android says a
     * rationale should be shown, which is the case after an earlier denial.
     */
    private void enableRuntimeCameraPermission() {
        Crashlytics.log( "OrderCollectionsClass > enableRuntimeCameraPermission : "+ApplicaitonClass.loginID);
        if (Build.VERSION.SDK_INT > 22) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
            }
        }
    }
    /**
     * The result is not kept; captureChequeImageAction checks the permission again each time it is
     * used.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    /**
     * On a successful capture, the saved file is loaded, scaled and Base64-encoded into
     * chequeImageString, then shown. The capture button is hidden afterwards, so one photo is
     * taken per visit. Cancelled captures change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Crashlytics.log( "OrderCollectionsClass > onActivityResult Login :"+ ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            Uri imageUri = Uri.parse(mCurrentPhotoPath);
            File file = new File(imageUri.getPath());
            try {
                // Opening the stream checks that the file exists; a missing file raises
                // FileNotFoundException, and the method returns quietly with no image.
                InputStream ims = new FileInputStream(file);
                ims.close();
                // Screen width is passed as both target width and height for the sampled decode.
                Bitmap photo = CollectionClass.decodeSampledBitmapFromFile(file.getAbsolutePath(),widthScreen,widthScreen);
                bitmapImage = photo;
                chequeImageString = convertBitMapToString(photo);
                chequeImageView.setImageBitmap(bitmapImage);
                findViewById(R.id.chequeImageButton).setVisibility(View.GONE);
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect here; the whole encoded image, Base64
     * DEFAULT with line breaks, is returned.
     */
    private String convertBitMapToString(Bitmap bitmap) {
        Crashlytics.log( "OrderCollectionsClass > convertBitMapToString Login :"+ ApplicaitonClass.loginID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String imagestr = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        return (imagestr);
    }

    /**
     * Fetches invoices and, on success, caches the reply in the "CustomerInvoices" file. When
     * offline it falls back to the last cached reply. Both paths then filter the invoices for this
     * customer.
     */
    private void getCustomerInvoices() {
        // The reply goes to its own delegate, so a submission made meanwhile cannot take it.
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(new MethodExecutor.TaskDelegate() {
            @Override
            public void onTaskFisnishGettingData(String result) {
                customerInvoicesResponse = result;
                OfflineFiles offlineFiles = new OfflineFiles(OrderCollectionsClass.this);
                offlineFiles.createFileAndStoreData(customerInvoicesResponse, "CustomerInvoices");
                getCustomerInvoicesResponseData(finalCustomerCode);
            }

            @Override
            public void onTaskNoInternetConnection(String link, String reqestBodyData) {
                OfflineFiles offlineFiles = new OfflineFiles(OrderCollectionsClass.this);
                customerInvoicesResponse = offlineFiles.getDataFromFile("CustomerInvoices");
                getCustomerInvoicesResponseData(finalCustomerCode);
            }
        });
        GetCustomerInvoicesMethodInfo getCustomerInvoicesMethodInfo = new GetCustomerInvoicesMethodInfo();
        methodExecutor.execute(new MethodInfo[]{getCustomerInvoicesMethodInfo});
    }
    /**
     * Replaces the invoice list with this customer's numbers from customerInvoicesResponse and
     * drops any earlier selection. The invoice controls are revealed only when at least one
     * invoice is found.
     */
    private void getCustomerInvoicesResponseData(String customerCode) {
        customerInvoicesNumber.clear();
        selectedInvoicesList.clear();
        CollectionStatusGetService collectionStatusGetService = new CollectionStatusGetService();
        collectionStatusGetService.getCustomerInvoiceData(customerInvoicesResponse, customerCode);

        customerInvoicesNumber.addAll(collectionStatusGetService.customerInvoicesNumber);
        if(customerInvoicesNumber.size()>0){
            invoiceSelectionButton.setVisibility(View.VISIBLE);
            findViewById(R.id.invoiceLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.invoiceSelectionLabel).setVisibility(View.VISIBLE);
        }

    }
}
