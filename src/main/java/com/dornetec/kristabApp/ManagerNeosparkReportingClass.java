/*
 * Drives a step-by-step report of one manager visit to one customer. It loads offline master data,
 * then walks the user through working-with, call type, sub-call, relationship rating, business
 * rating, observation and list-call steps, and posts the entry through MethodExecutor.
 * viewPosition selects the step: nextButtonAction and backButtonAction move it,
 * conditionsToShowLayout checks or skips it, and showViewLayout builds its views. Dynamically
 * built checkboxes and radio groups feed shared parallel lists whose entries at the same index
 * belong together, and submitDCRPData folds them into joined strings. serviceCount tells the
 * MethodExecutor callbacks whether a coordinate lookup or the final post returned, and a post, or
 * an offline save without a connection, opens order booking or the daily call screen.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.CampaignListService;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.GetLocalCoordinatesData;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.ManagerBrandsList;
import com.dornetec.kristabApp.JsonServices.ManagerListCallJsonData;
import com.dornetec.kristabApp.JsonServices.ManagerListPurpose;
import com.dornetec.kristabApp.JsonServices.ManagerWorkingWithList;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.ObservationReportingJsonData;
import com.dornetec.kristabApp.MethodInfos.GetLocalHitCoordinatesMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: MethodExecutor results, location updates from
 * LocationGetTaskDelegate, and the Google Maps ready signal. Most state lives in package-private
 * fields shared between the step builders, the listeners and the submit path.
 */
public class ManagerNeosparkReportingClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate,OnMapReadyCallback {
    ApplicaitonClass appStorage;
    View previousView;
    View buttonPressView;
    Button backButton,nextButton;
    EditText passwordEditText,specialInstructionsEditText;
    String dcrResponseData;
    JSONArray jsonArray_Link, jsonStore_Array,jsonDCPArray;
    RelativeLayout thankyouLayout;
    TextView doctorNameTextView;
    RadioGroup purposeCallRadioGroup;
    /**
     * Parallel selection lists for the main sub-call step: the entries at index i of
     * collectedSubCallIDS_Array, collectedDetailCallIDS_Array and collectedcomments_Array describe
     * one answer. They are created in onCreate rather than here. collectedBrandNames_Array holds
     * chosen brand names, each of which later becomes its own report entry.
     */
    ArrayList collectedSubCallIDS_Array, collectedDetailCallIDS_Array, collectedcomments_Array, collectedBrandNames_Array, selectedDemonstrationCalls_Array, productDiscussed;
    String selectedLocationName;
    Button buttonView,submitSpecialInstuctionButton;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    DrawingView drawingView;
    RadioButton visitDateRadioButton;
    private ProgressDialog progressBar;
    ToastClass toastmessage = new ToastClass();
    String masterDataString;
    /**
     * Tells the MethodExecutor callbacks which request just returned: 4 for the cell tower lookup,
     * 5 for the local coordinate lookup, and 0, or any other value, for the report post itself.
     */
    int serviceCount = 0;
    /**
     * selectedPurposeCallCode starts at "0", which submitDCRPData treats as no call type chosen.
     * selectedWorkedWithData and selectedWorkedWithNames are comma-joined lists from the stored
     * DCR entry, paired by position in tbeRationCration.
     */
    String selectedLocationCode = "", selectedCustomerCode = "",customerNameString = "", selectedDivisionCode = "",selectedWorkedWithData = "",selectedWorkedWithNames = "",getPurpose_String = "", selectedPurposeCall = "",selectedPurposeCallCode = "0";
    String checkReporting_String = "";
    ArrayList purposeCallNameList = new ArrayList<>(), purposeCallIdList = new ArrayList<>(), customerTypeNameArray = new ArrayList<>(), customerTypeCodeArray = new ArrayList<>(), reporteeNameArray = new ArrayList<>(), reporteeCodeArray = new ArrayList<>(), brandNameList = new ArrayList<>(), brandCodeList = new ArrayList<>();
    ToastClass toastClass = new ToastClass();
    String subCallID_String = "";
    MethodExecutor task_Back;
    /**
     * Last rating picked, 1 to 5, as computed by getSelectedRating from the radio ID.
     */
    int doneRating = 0;
    boolean checkRating = false,checkImpact = false;
    int impactCount = 0;
    /**
     * One slot per reportee that got a rating row, in row order. A new slot holds the String "0",
     * meaning unrated, and ratingChangeLister replaces it with the Integer rating, so
     * contains("0") is true exactly while some row is unrated.
     */
    ArrayList tbeRating_Array = new ArrayList<>();
    /**
     * getRatingIndex is the row of the last rating radio, set as a side effect of
     * getSelectedRating. getBusinessIndex is the business rating, 1 to 5, or 0 while none is
     * picked.
     */
    int getRatingIndex = 0,getBusinessIndex = 0;
    // CellTower Data
    String cellTowerID = "", locationAddressCode = "", mobileNetworkCode = "", mobileCountryCode = "",latitudeString = "0",longitudeString = "0";
    /**
     * ratingBuilder and reportingData hold the joined strings built in submitDCRPData. Step 7 of
     * showViewLayout clears reportingData first and reads an empty value afterwards as a failed
     * check.
     */
    String ratingBuilder = "EMPTY", reportingData = "";
    /**
     * selectedBrandIDString stays "EMPTY" unless brands were chosen, and then holds their IDs
     * joined by ";". customerSignitatureString holds the Base64 JPEG of the drawn signature, or an
     * empty string when skipped.
     */
    String selectedBrandIDString = "EMPTY",customerSignitatureString = "";
    /**
     * Stays 0 until the first back press when a signature is required, and onBackPressed then sets
     * 1. In that mode super.onBackPressed runs only at 2.
     */
    int backPressed = 0;
    String MetStatus = "";
    String specialInstructionString = "";
    /**
     * Either the literal "NextDate", set by the next-visit buttons, or a picked date as yyyy-MM-dd
     * from showDate.
     */
    String nextVisitString ="NextDate";
    /**
     * Sub-call data for the current call type, filled by getSubCallsService. Names, IDs, RS IDs
     * and view types are parallel per sub call. detailCallNameArray and detailCallIDArray hold
     * every sub call's options in order, each group closed by a marker whose name and ID are the
     * sub call's ID. The listeners read indexDetailCallIDArray and collectDynamicSubCallIDArray
     * together by index. mandatroyFieldsArray lists sub-call IDs that must be answered.
     */
    ArrayList mandatroyFieldsArray = new ArrayList<>(),callIDsArray = new ArrayList<>(),subCallRSIDArray = new ArrayList<>(),
            subCallNameArray = new ArrayList<>(),subCallIDArray = new ArrayList<>(),detailCallNameArray = new ArrayList<>(),detailCallIDArray = new ArrayList<>(),collectDynamicSubCallIDArray = new ArrayList<>(),indexDetailCallIDArray = new ArrayList<>();
    /**
     * URL-encoded in postDataRequestMethod before being placed in the request.
     */
    String campainCallString = "0";
    /**
     * Call RID of the chosen purpose, read from callIDsArray. getSubCallsService compares it with
     * 1, 10 and 11 to decide how the sub-call step is built.
     */
    int callRID = 1;
    /**
     * "1" when the user confirms, or the distance check shows, that the report is made at the
     * customer location, and "0" otherwise. It is sent with the report.
     */
    String IsReportFromCustLoc = "0";
    boolean isSpecialInstructionEnable = false;
    /**
     * workingWithListArray and workingWithCodeListArray are parallel name and code lists.
     * collectWorkingWithCodeListArray holds the codes ticked in showWorkingWithList.
     */
    ArrayList workingWithListArray = new ArrayList<>(),workingWithCodeListArray = new ArrayList<>();
    ArrayList collectWorkingWithCodeListArray = new ArrayList<>();
    String wokingWithRolesString = "";
    ArrayList viewTypeArray = new ArrayList<>();
    String subCallIDString = "";
    List<EditText> allEditTextList = new ArrayList<>();
    ArrayList editTextArray = new ArrayList<>(),collectOrdersIDsArray = new ArrayList<>();
    boolean allowOrderBooking = false;
    /**
     * Cursors for createSubCallsView. dynamicSubCallIndexCount is the sub call being built and,
     * after a full pass, equals the sub-call count, which makes later calls return at once.
     * dyanmicDetailCallIndex is where the next sub call's options begin in detailCallNameArray.
     */
    int dynamicSubCallIndexCount = 0,dyanmicDetailCallIndex = 0;
    ArrayList observationCallArray = new ArrayList<>(),observationCallIDArray = new ArrayList<>();
    ArrayList observationcollectDynamicSubCallIDArray = new ArrayList<>(),observationindexDetailCallIDArray = new ArrayList<>();
    ArrayList observationcollectedSubCallIDS_Array = new ArrayList<>(), observationcollectedDetailCallIDS_Array = new ArrayList<>();
    /**
     * The same two cursors, used separately by the observation and list-call layouts.
     */
    int subCallIndexCount = 0,detailCallIndex = 0;
    /**
     * Set when the observation or list-call layout finds no sub calls to build.
     */
    boolean isObservationCallDone = false;
    ArrayList listSubCallIDsArray = new ArrayList<>();
    /**
     * Sent with the report. It stays an empty array unless submitReprtingData builds it from the
     * observation selections.
     */
    JSONArray observarionJsonObjects = new JSONArray();
    List<EditText> commentEditTextList = new ArrayList<>();
    ArrayList commenteditTextArray = new ArrayList<>();
    String commentsString = "",suggestionString = "";
    String backDatedReporting = "";
    ArrayList listCallCollectDynamicSubCallIDArray = new ArrayList<>(),listSubCallNameArray = new ArrayList<>(), listSubCallIDArray = new ArrayList<>(), listDetailCallNameArray = new ArrayList<>(), listDetailCallIDArray = new ArrayList<>();
    ArrayList listCallArray = new ArrayList<>(),listCallIDArray = new ArrayList<>();
    ArrayList listCallcollectDynamicSubCallIDArray = new ArrayList<>(),listCallindexDetailCallIDArray = new ArrayList<>();
    ArrayList listCallcollectedSubCallIDS_Array = new ArrayList<>(), listCallcollectedDetailCallIDS_Array = new ArrayList<>();
    List<EditText> allListEditTextList = new ArrayList<>();
    ArrayList listEditTextArray = new ArrayList<>();
    /**
     * Sent with the report. It is replaced only when getListEditTextText finds at least one
     * non-blank list text.
     */
    JSONArray listCallJsonObjects = new JSONArray();
    boolean workingAlone = false;
    /**
     * "1" or "0" mirror of workingAlone, sent with the report.
     */
    String isWorkingAlone = "0";
    /**
     * Allowed distance in meters used by radiusDifference; getRadiusFromService replaces it with
     * the service value.
     */
    float roundedRadius = 200;
    /**
     * Lets businessLayoutView load the next call's data once per forward visit; a back visit
     * clears it.
     */
    boolean isListLoaded = false;
    /**
     * True only while a post waits on the cell tower lookup started by
     * getMobileCoordinatesService. postDataRequestMethod resets it at the start of each post.
     */
    boolean isPostingData = false;
    /**
     * "0" after a GPS update and "2" after a cell-tower-based lookup. It is sent with the report.
     */
    String isLocationFrom = "0";
    public static final int RequestPermissionLocationCode = 1;
    private GoogleMap map;
    private boolean isMapopen = false;
    /**
     * Current wizard step, 0 to 7, with the steps as listed in showViewLayout.
     */
    int viewPosition = 0;
    int checkSavedBrand = 0;
    /**
     * True after a back move. Step builders then return early, so the views and selections already
     * built are kept.
     */
    boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manger_neospark_reportinglayout);
        ApplicaitonClass.loadHomeNow = true;
        // DoctorName, DoctorCode, Location, LocationCode, DivisionCode and MetStatus must all be
        // present: getString returns null for a missing key, and toString on it then throws.
        // BackDated is optional; when absent, backDatedReporting stays empty, which
        // showLocationCapture reads as a normal visit.
        customerNameString = getIntent().getExtras().getString("DoctorName").toString();
        selectedCustomerCode = getIntent().getExtras().getString("DoctorCode").toString();
        selectedLocationName = getIntent().getExtras().getString("Location").toString();
        selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
        selectedDivisionCode = getIntent().getExtras().getString("DivisionCode").toString();
        MetStatus = getIntent().getExtras().getString("MetStatus").toString();
        if (getIntent().getExtras().containsKey("BackDated")){
            backDatedReporting = getIntent().getExtras().getString("BackDated").toString();
        }
        jsonArray_Link = new JSONArray();
        selectedDemonstrationCalls_Array = new ArrayList<>();
        // Ten location delegates are created one after another, each registering this activity for
        // updatedLocationMethod. The same loop runs again before a location check and before
        // posting.
        for (int i = 0; i < 10;i++){
            loadLocationDelegate();
        }
        collectedSubCallIDS_Array = new ArrayList<>();
        collectedDetailCallIDS_Array = new ArrayList<>();
        collectedcomments_Array = new ArrayList<>();
        collectedBrandNames_Array = new ArrayList<>();
        productDiscussed = new ArrayList<>();
        jsonStore_Array = new JSONArray();
        jsonDCPArray = new JSONArray();
        appStorage = ((ApplicaitonClass) getApplicationContext());

        drawingView = findViewById(R.id.drawing);
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // Master data and the stored DCR list are read synchronously here. dcrResponseData is
        // parsed later on the loader thread started below.
        masterDataString = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), "Masterfile");
        dcrResponseData = storeOfflineFiles.getDCRData();
        doctorNameTextView = (TextView) findViewById(R.id.DoctorNameTXT);
        findViewById(R.id.submitButton).setVisibility(View.GONE);

        submitSpecialInstuctionButton = findViewById(R.id.submitSpecialInstuctionButton);
        // The radius lookup runs on the AsyncTask pool, separate from the data loader thread, so
        // radiusDifference can run before it ends.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });
        // Loads the lists off the main thread and then starts the location step on the UI thread.
        // The first wizard screen is shown further down, before that finishes.
        LoadAllDatainBackground();

        thankyouLayout = findViewById(R.id.thanksLayout);
        // Swipe detection on the thank-you screen keeps the x position at touch-down. On release,
        // a leftward move of more than 100 pixels opens the passcode layout. For example, down at
        // 400 and up at 250 gives 150, a left swipe; a rightward swipe only prints.
        thankyouLayout.setOnTouchListener(new View.OnTouchListener() {
            int downX, upX;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    downX = (int)event.getX();
                    return true;
                }
                else if(event.getAction() == MotionEvent.ACTION_UP){
                    upX = (int)event.getX();
                    if(upX - downX > 100){
                        // Swife right
                        System.out.print("Swife Right");
                    }
                    else if(downX - upX > 100){
                        // Swife left
                        System.out.print("Swife Left");
                        onSwifeLeftAction();
                    }

                    return true;
                }
                return false;
            }
        });

        passwordEditText = findViewById(R.id.passwordEditText);
        // Pressing Done on the keyboard checks the passcode. Any other editor action returns false
        // and is left to the default handling.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneButtonAction();
                    System.out.print("DONE");
                    return true;
                }
                return false;
            }
        });

        specialInstructionsEditText = findViewById(R.id.instructionsEdittext);
        buttonView = (Button) findViewById(R.id.calenderDateButton);
        visitDateRadioButton = findViewById(R.id.visitDateRadioButton);
        // Today's date seeds the date picker created in onCreateDialog.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The skip button is shown only when the application flag equals 1.
        if (ApplicaitonClass.isDisplaySignitatureSkipRequired == 1){
            findViewById(R.id.signitaureSkipButton).setVisibility(View.VISIBLE);
        }
        // Step 0, the working-with layout, is shown first. backButton starts disabled because
        // there is no earlier step.
        focusonNextView(findViewById(R.id.workingwithLayout));

        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);
        backButton.setEnabled(false);
    }

    /**
     * Rating radio IDs start at 2201 and run five per reportee row, so subtracting 2200 gives a
     * running number from 1. getSelectedRating splits it into a row index and a rating of 1 to 5.
     * For example, ID 2208 gives 8, which is row 1 with rating 3, stored in tbeRating_Array slot
     * 1.
     */
    RadioGroup.OnCheckedChangeListener ratingChangeLister = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int selectedDCRCall) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","ratingChangeLister","");
            int radioID = selectedDCRCall - 2200;
            doneRating = getSelectedRating(radioID);
            tbeRating_Array.set(getRatingIndex,doneRating);
        }
    };

    /**
     * DatePicker months are 0-based, so one is added before showDate formats them.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            showDate(arg1, arg2+1, arg3);
        }
    };

    /**
     * Radio IDs here are the option IDs themselves. The option's position in
     * indexDetailCallIDArray is used to read its sub call from collectDynamicSubCallIDArray, so
     * both lists must stay aligned by index.
     */
    RadioGroup.OnCheckedChangeListener dynamicRadioCallChangeLister = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int selectedDCRCall) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","dynamicRadioCallChangeLister","");
            String subCallIDs = "";
            int radioID = selectedDCRCall;;
            try {
                // An option not found in indexDetailCallIDArray is ignored. A position beyond
                // collectDynamicSubCallIDArray leaves subCallIDs empty.
                int indexofDetailCall = indexDetailCallIDArray.indexOf(""+radioID);
                if (indexofDetailCall != -1) {
                    if (collectDynamicSubCallIDArray.size() > indexofDetailCall) {
                        subCallIDs = collectDynamicSubCallIDArray.get(indexofDetailCall).toString();
                    }
                    // Each sub call keeps one radio answer. The first pick appends a triple with
                    // comment "EMPTY"; a later pick for the same sub call overwrites its detail ID
                    // in place.
                    if (!collectedSubCallIDS_Array.contains(subCallIDs)) {
                        collectedSubCallIDS_Array.add(subCallIDs);
                        collectedDetailCallIDS_Array.add(radioID);
                        collectedcomments_Array.add("EMPTY");
                    } else {
                        int editIndex = collectedSubCallIDS_Array.indexOf(subCallIDs);
                        if (editIndex != -1) {
                            collectedDetailCallIDS_Array.set(editIndex, radioID);
                        }
                    }
                    // After a full build, dynamicSubCallIndexCount equals the sub-call count, so
                    // this rebuild returns at once unless getSubCallsService has reset the
                    // counter.
                    createSubCallsView();
                }
            }catch (Exception e){
                // Any failure in the lookup is logged and the pick is dropped.
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * Checkbox IDs are option IDs, and a click toggles the option. If its ID is already collected
     * as a String, the entries at that index are removed from all three parallel lists. Otherwise
     * a new triple is appended, with the checkbox text as its comment.
     */
    View.OnClickListener dynamicCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","dynamicCheckBox","");
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            int indexofDetailCall = indexDetailCallIDArray.indexOf(""+checkIDIs);
            // Unknown option IDs, or positions past the end of collectDynamicSubCallIDArray, are
            // ignored.
            if (indexofDetailCall == -1 || collectDynamicSubCallIDArray.size() <= indexofDetailCall) return;
            String subCallIDs = collectDynamicSubCallIDArray.get(indexofDetailCall).toString();
            String detailCallString = checkBox.getText().toString();
            if (collectedDetailCallIDS_Array.contains(""+checkIDIs)){
                int idis = collectedDetailCallIDS_Array.indexOf(""+checkIDIs);
                collectedSubCallIDS_Array.remove(idis);
                collectedDetailCallIDS_Array.remove(""+checkIDIs);
                collectedcomments_Array.remove(idis);
            }else {
                collectedDetailCallIDS_Array.add(""+checkIDIs);
                collectedSubCallIDS_Array.add(""+subCallIDs);
                collectedcomments_Array.add(""+detailCallString);
            }
            createSubCallsView();
        }
    };

    /**
     * Used by DemonstrationCall, where each checkbox ID is the sub call's index. The ID is mapped
     * through subCallIDArray, and only collectedSubCallIDS_Array is toggled. submitDCRPData fills
     * in detail "0" and comment "EMPTY" for entries that have no matching detail or comment.
     */
    View.OnClickListener checkCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","checkCheckBox","");
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            checkIDIs = Integer.parseInt(subCallIDArray.get(checkIDIs).toString());
            if (checkBox.isChecked()) {

            }
            if (collectedSubCallIDS_Array.contains(""+checkIDIs)){
                collectedSubCallIDS_Array.remove(""+checkIDIs);
            }else {
                collectedSubCallIDS_Array.add("" + checkIDIs);
            }
        }
    };

    /**
     * Toggles the clicked brand name in collectedBrandNames_Array, then registers subCallIDString
     * once with detail "0" and comment "EMPTY". subCallIDString is read at click time, so it holds
     * the ID of the last sub call set by the most recent layout pass.
     */
    View.OnClickListener EnhancebrandCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","EnhancebrandCheckBox","");
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            String detailCall_String = checkBox.getText().toString();
            if (checkBox.isChecked()) {

            }
            if (collectedBrandNames_Array.contains(detailCall_String)){
                collectedBrandNames_Array.remove(detailCall_String);
            }else {
                collectedBrandNames_Array.add("" + detailCall_String);
            }
            if (!collectedSubCallIDS_Array.contains(subCallIDString)){
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedDetailCallIDS_Array.add("0");
                collectedcomments_Array.add("EMPTY");
            }
        }
    };

    /**
     * Brand radio IDs are set to their index in the group, so the checked ID can be passed to
     * getChildAt. Only one brand is kept: the list is cleared before the new name is added.
     */
    RadioGroup.OnCheckedChangeListener brandNameRadioCallChangeListner = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int selectedDCRCall) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","brandNameRadioCallChangeListner","");
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(selectedDCRCall);
            String brandNameString = radioButton.getText().toString();
            collectedBrandNames_Array.clear();
            collectedBrandNames_Array.add(brandNameString);

            // The sub call is registered once, in the same way as in EnhancebrandCheckBox.
            if (!collectedSubCallIDS_Array.contains(subCallIDString)){
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedDetailCallIDS_Array.add("0");
                collectedcomments_Array.add("EMPTY");
            }

        }
    };

    /**
     * Business rating radios use IDs 4201 to 4205, so subtracting 4200 yields 1 to 5; for example,
     * 4203 gives 3. Zero means none is picked.
     */
    RadioGroup.OnCheckedChangeListener businessChangeLister = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int selectedDCRCall) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","businessChangeLister","");
            int radioID = selectedDCRCall - 4200;
            getBusinessIndex = radioID;
        }
    };

    /**
     * Same lookup as dynamicRadioCallChangeLister, but on the observation lists and with no
     * comment list. The first pick per sub call appends a pair, and later picks replace its detail
     * ID.
     */
    RadioGroup.OnCheckedChangeListener observationRadioCallChangeLister = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup radioGroup, int selectedDCRCall) {
            ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","observationRadioCallChangeLister","");
            int radioID = selectedDCRCall;
            int indexofDetailCall = observationindexDetailCallIDArray.indexOf(""+radioID);
            if (indexofDetailCall != -1  && observationcollectDynamicSubCallIDArray.size() > indexofDetailCall) {
                String subCallIDs = observationcollectDynamicSubCallIDArray.get(indexofDetailCall).toString();
                if (!observationcollectedSubCallIDS_Array.contains(subCallIDs)) {
                    observationcollectedSubCallIDS_Array.add(subCallIDs);
                    observationcollectedDetailCallIDS_Array.add(radioID);
                } else {
                    int editIndex = observationcollectedSubCallIDS_Array.indexOf(subCallIDs);
                    observationcollectedDetailCallIDS_Array.set(editIndex, radioID);
                }
                if (isObservationCallDone) {
                }
            }
        }
    };

    /**
     * Parsing runs on a plain thread. Everything that touches views is posted back with
     * runOnUiThread after the parsing, so the lists are filled before showLocationCapture reads
     * them.
     */
    public void LoadAllDatainBackground() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","LoadAllDatainBackground","");
        // Created on the calling thread and switched off at the end of the UI runnable.
        final ProgressBarClass progressionClass = new ProgressBarClass(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                CollectDatainArray();
                LoadingDCRData(dcrResponseData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The signature layout is hidden up front when signatures are not
                        // required. showSignature checks the same flag before showing it.
                        if (ApplicaitonClass.isSignatureRequired == 0){
                            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
                        }
                        showLocationCapture();

                        doctorNameTextView.setText(customerNameString);
                        // The first purpose is preselected as a default. showPurposeTypes clears
                        // it again when step 1 is built, so the user still has to pick one.
                        if (purposeCallNameList.size() != 0){
                            selectedPurposeCall = purposeCallNameList.get(0).toString();
                            selectedPurposeCallCode = purposeCallIdList.get(0).toString();
                        }
                        progressionClass.OffProgressBar();
                    }
                });

            }
        });
        thread.start();

    }

    /**
     * Fills the lookup lists from offline service data. It only appends, except for the brand
     * fallback and the working-with lists, which are cleared first. Calling it twice would
     * therefore duplicate the purpose, reportee and call lists.
     */
    public void CollectDatainArray(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","CollectDatainArray","");
        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.divisionBrandsDataCall);
        String purposeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.purposeCallListDataCall);
        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.employeeListDataCall);
        String workingWithData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.workingWithRolesDataCall);

        ManagerBrandsList managerBrandsList = new ManagerBrandsList();
        managerBrandsList.getBrands(brandsData,selectedDivisionCode);
        brandNameList.addAll(managerBrandsList.BrandNameArray);
        brandCodeList.addAll(managerBrandsList.BrandIdArray);
        // If the division has no brands, brands are queried again with the code "ABC", and both
        // lists are replaced with that result.
        if (brandCodeList.size() <= 0){
            managerBrandsList.getBrands(brandsData,"ABC");
            brandNameList.clear();
            brandCodeList.clear();
            brandNameList.addAll(managerBrandsList.BrandNameArray);
            brandCodeList.addAll(managerBrandsList.BrandIdArray);
        }

        ManagerListPurpose managerListPurpose = new ManagerListPurpose();
        managerListPurpose.getCallTypes(purposeData);
        purposeCallNameList.addAll(managerListPurpose.CallNameArray);
        purposeCallIdList.addAll(managerListPurpose.CallIDArray);
        // callIDsArray holds each purpose's call RID, parallel by index to purposeCallNameList and
        // purposeCallIdList. showPurposeTypes relies on that alignment.
        callIDsArray.addAll(managerListPurpose.CallRIDArray);

        listCallArray.addAll(managerListPurpose.listCallArray);
        listCallIDArray.addAll(managerListPurpose.listCallIDArray);

        observationCallArray.addAll(managerListPurpose.observationCallArray);
        observationCallIDArray.addAll(managerListPurpose.observationCallIDArray);
        // Detail types for the fixed codes "7" and "38" become the customer type name and code
        // lists.
        managerListPurpose.getDetailCallTypes(purposeData, "7","38");
        customerTypeNameArray.addAll(managerListPurpose.DetailCallNameArray);
        customerTypeCodeArray.addAll(managerListPurpose.DetailCallIdArray);

        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllReportees(employeeData);
        reporteeNameArray.addAll(managersReportee.ReporteeNameArray);
        reporteeCodeArray.addAll(managersReportee.ReporteeCodeArray);


        workingWithCodeListArray.clear();
        workingWithListArray.clear();
        ManagerWorkingWithList managerWorkingWithList = new ManagerWorkingWithList();
        managerWorkingWithList.getWorkingWithList(workingWithData);
        workingWithListArray.addAll(managerWorkingWithList.workingWithListArray);
        workingWithCodeListArray.addAll(managerWorkingWithList.workingWithCodeListArray);
    }

    /**
     * Splits the stored DCR list. The entry for the selected customer supplies the worked-with
     * codes, names and plan status. Every other entry is copied into jsonStore_Array, which
     * CreateJsonData later extends.
     */
    public void LoadingDCRData(String dcrResponse) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","LoadingDCRData","");
        // Empty data, and a response that is an HTML page rather than JSON, are skipped, leaving
        // jsonStore_Array empty.
        if(dcrResponse.length() != 0 && !dcrResponse.contains("<!DOCTYPE")) {
            JSONArray json;
            try {
                json = new JSONArray(dcrResponse);
                for(int i = 0; i < json.length(); i++) {
                    // getString throws when a key is missing, which ends the loop at that entry.
                    // Earlier entries stay in jsonStore_Array, and later ones are not read.
                    JSONObject e = json.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    String getStatus = e.getString("PlanStatus");
                    String reportingString = e.getString("ReporteeNames");
                    String reportingIDString = e.getString("ReporteeCodes");
                    String visitPurpose = e.getString("VisitPurpose");

                    if(doctors_Code.equals(selectedCustomerCode)) {
                        selectedWorkedWithData = reportingIDString;
                        selectedWorkedWithNames = reportingString;
                        checkReporting_String = getStatus;
                        // getPurpose_String is set only for plan status "1". For other statuses it
                        // keeps its previous value, which is empty at start.
                        if (getStatus.equals("1")){
                            getPurpose_String = visitPurpose;
                        }
                    }
                    if(!doctors_Code.equals(selectedCustomerCode)) {
                        jsonStore_Array.put(e);
                    }
                }

            } catch(JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds step 1. On a back visit it returns at once, keeping the radio group and the last
     * choice. On a forward visit it clears every collected selection and the chosen purpose and
     * resets callRID to 1, so selections made under a previous call type are dropped.
     */
    public void showPurposeTypes(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showPurposeTypes","");
        if (isBackPressed){
            return;
        }
        // Clearing Array ===============_**********__===
        collectedBrandNames_Array.clear();
        collectedSubCallIDS_Array.clear();
        collectedDetailCallIDS_Array.clear();
        collectOrdersIDsArray.clear();
        collectedcomments_Array.clear();
        selectedPurposeCall = "";
        selectedPurposeCallCode = "";
        callRID = 1;

        purposeCallRadioGroup = (RadioGroup) findViewById(R.id.purposeCallRadioGroup);
        purposeCallRadioGroup.removeAllViews();
        for (int i = 0;i < purposeCallNameList.size(); i++){

            RadioButton radioButton = new RadioButton(this);
            // Each radio's ID is its index, which the listener below uses to read the name, code
            // and call RID from the three parallel lists.
            radioButton.setId(i);
            radioButton.setText(purposeCallNameList.get(i).toString());
            URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0,5,0,5);
            purposeCallRadioGroup.addView(radioButton);
        }
        purposeCallRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedPurposeCall = purposeCallNameList.get(checkedId).toString();
                selectedPurposeCallCode = purposeCallIdList.get(checkedId).toString();
                callRID = Integer.parseInt(callIDsArray.get(checkedId).toString());
            }
        });

    }

    /**
     * Used for call RID 1 instead of createSubCallsView. It shows one checkbox per sub call with
     * no option groups, and each checkbox ID is the sub call's index, as checkCheckBox expects.
     */
    public void DemonstrationCall(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","DemonstrationCall","");
        if (isBackPressed){
            return;
        }
        selectedDemonstrationCalls_Array.clear();
        LinearLayout demostartioncallLayout = (LinearLayout) findViewById(R.id.newDynamicLayout);
        demostartioncallLayout.removeAllViews();
        for(int i = 0; i < subCallNameArray.size(); i++) {
            String subclass_String = subCallNameArray.get(i).toString().trim();

            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            checkBox.setPadding(0,5,0,5);
            checkBox.setOnClickListener(checkCheckBox);
            checkBox.setText(subclass_String);
            demostartioncallLayout.addView(checkBox);

        }

    }

    /**
     * Builds step 3, one rating row per worked-with person whose code is a known reportee. Codes
     * and names come from the comma-separated strings of the stored DCR entry and are paired by
     * position. Radio IDs keep counting across rows from 2201, so row 0 gets 2201 to 2205 and row
     * 1 gets 2206 to 2210, matching the arithmetic in getSelectedRating.
     */
    public void tbeRationCration(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","tbeRationCration","");
        if (isBackPressed){
            return;
        }
        // Ratings from an earlier visit to this step are discarded. When working alone, no rows
        // are built and the array stays empty.
        tbeRating_Array.clear();
        if (!workingAlone){

        LinearLayout ratingLL = (LinearLayout) findViewById(R.id.workedWithAdd_LL);
        ratingLL.removeAllViews();

        int radioID = 2201;
        String getTBECode ="";
        String getTBEName ="";
        String[] workedwithCode = selectedWorkedWithData.split("\\,");
        String[] workedwithName = selectedWorkedWithNames.split("\\,");
        ArrayList ratingCountArray = new ArrayList<>();
        ratingCountArray.add("1");ratingCountArray.add("2");ratingCountArray.add("3");ratingCountArray.add("4");ratingCountArray.add("5");
        for (int q =0;q<workedwithCode.length;q++){
            getTBECode = workedwithCode[q].trim();
            getTBEName = workedwithName[q].trim();

            // Codes that are not reportees get no row, no slot and no radio IDs, so row numbers
            // count only matched codes. tbeRating skips them in the same way.
            if (reporteeCodeArray.contains(getTBECode)){
            checkRating = true;
            tbeRating_Array.add("0");

            TextView tbeName_TXT = new TextView(this);
            tbeName_TXT.setText(getTBEName);
            tbeName_TXT.setPadding(5, 5, 10, 5);
            tbeName_TXT.setTextColor(Color.parseColor("#000000"));
            ratingLL.addView(tbeName_TXT);

            RadioGroup ratingRadioGp = new RadioGroup(this);
            LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingRadioGp.setLayoutParams(Linear);
            ratingRadioGp.setOrientation(RadioGroup.HORIZONTAL);
            ratingRadioGp.setOnCheckedChangeListener(ratingChangeLister);
                for (int i = 0; i < ratingCountArray.size(); i++) {

                    RadioButton radioButton = new RadioButton(this);
                    URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                    radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                    radioButton.setPadding(0,5,0,5);
                    radioButton.setText(ratingCountArray.get(i).toString());
                    radioButton.setId(radioID);

                    ratingRadioGp.addView(radioButton);
                    radioID = radioID + 1;


                }
                ratingLL.addView(ratingRadioGp);
            }
        }
            // With no matched reportee, the step is skipped by moving straight to step 4.
            // checkRating is only ever set to true, here, so once rows have been built this skip
            // no longer happens.
            if (!checkRating){
                viewPosition = 4;
                showViewLayout();
            }
        }
    }

    /**
     * Turns a running radio number n, counting from 1, into a rating of 1 to 5 and sets
     * getRatingIndex to its row. Values up to 5 stay on row 0. Above that, n/5 gives the row and n
     * minus row*5 gives the rating; for example, 7 gives 1.4, so row 1 and rating 2. An exact
     * multiple goes back one row: 10 gives 2.0, so row 1 and rating 5.
     */
    private int getSelectedRating(int getrating) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getSelectedRating","");
        getRatingIndex = 0;
        int finalRating = getrating;
        float multiplyCount = ((float) getrating / (float) 5);
        // The 1.1 threshold only has to separate 1.0 (n = 5, row 0) from the next possible value,
        // 1.2 (n = 6, row 1).
        if (multiplyCount > 1.1) {
            getRatingIndex = (int) multiplyCount;
            int calculate = (int) multiplyCount;
            if ((multiplyCount - calculate) > 0.0) {
                finalRating = getrating - (calculate * 5);
            } else {
                finalRating = getrating - ((calculate - 1) * 5);
                getRatingIndex = calculate - 1;
            }
        }
        return finalRating;
    }

    /**
     * Routes each MethodExecutor result by serviceCount. Values 4 and 5 carry coordinate responses
     * and continue toward posting. Any other value means the report post returned: missing
     * coordinates are then stored and the next screen opens.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 4){
            getCoordinatesFromCellTower(result);
        }else if (serviceCount == 5){
            getLocalCoordinatesFromCellTower(result);
        }else {
            storeCoordinatesData();
            // allowOrderBooking is decided in submitDCRPData: an answered order option with no
            // working-with role ticked leads to order booking.
            if (allowOrderBooking) {
                ApplicaitonClass.dcrOrderBookingEntry = "1";
                Intent act2 = new Intent(getApplicationContext(), OrderBookingClass.class);
                startActivity(act2);
            } else {
                Intent act2 = new Intent(getApplicationContext(), ManagerDailyCallClass.class);
                startActivity(act2);
            }
        }
    }

    /**
     * Offline counterpart of onTaskFisnishGettingData. Coordinate lookups continue with an empty
     * response. A failed post is saved as an offline file under the customer code with the tag
     * "ManagerDCR", the home screen reported count is updated, and navigation goes ahead as if the
     * post had succeeded.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onTaskNoInternetConnection","");
        if (serviceCount == 4){
            getCoordinatesFromCellTower("");
        }else if (serviceCount == 5){
            getLocalCoordinatesFromCellTower("");
        }else {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, selectedCustomerCode, "ManagerDCR");
            storeCoordinatesData();
            new HomeScreenCountsServices().updateHomeScreenData(this, "", "ReportedCount", 0);
            if (allowOrderBooking) {
                ApplicaitonClass.dcrOrderBookingEntry = "1";
                Intent act2 = new Intent(getApplicationContext(), OrderBookingClass.class);
                startActivity(act2);
            } else {
                Intent act2 = new Intent(getApplicationContext(), ManagerDailyCallClass.class);
                startActivity(act2);
            }
        }
    }

    /**
     * A latitude of "0.0" is normalised to "0" for both values, so the single check below catches
     * both spellings of no fix. Only in that case is a cell tower record inserted for the
     * customer.
     */
    private void storeCoordinatesData() {
        if (latitudeString.equalsIgnoreCase("0.0")){
            latitudeString = "0";
            longitudeString = "0";
        }
        if (latitudeString.equals("0") && longitudeString.equals("0")) {
            insertDataInCoordinatesTable(selectedCustomerCode);
        }
    }

    /**
     * Checks the entered answers and folds them into reportingData, ratingBuilder and
     * selectedBrandIDString, then shows the special instructions layout; posting happens later,
     * from doneButtonAction. Any failed check shows a toast and returns with reportingData left as
     * it was, which step 7 reads as a failure.
     */
    public void submitDCRPData(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","submitDCRPData","");
        allowOrderBooking = false;

        // getEditTextText must run first: it fills editTextArray and may register the text sub
        // call, both of which the checks below read.
        getEditTextText();

        // When text boxes exist, at least one of them must hold non-blank text.
        if (allEditTextList.size() != 0){// Comments exisit
            if (editTextArray.size() == 0){
                    toastmessage.ToastCalled(ManagerNeosparkReportingClass.this, "Required All fields");
                    return;
            }

        }

        if (getBusinessIndex == 0){
            toastmessage.ToastCalled(ManagerNeosparkReportingClass.this,"Required Business Rating");
            return;
        }

        // A purpose code of "0" is treated as no call type chosen.
        if (!selectedPurposeCallCode.equalsIgnoreCase("0")) {
            // These three writes happen before the checks below. The stored DCR and DCP data
            // therefore already mark this customer as Reported when a later check stops the
            // submit.
            CreateJsonData();
            CreateDCRFile();
            createDCPFile();

            StringBuilder callNotes = new StringBuilder();
            StringBuilder subcallNotes = new StringBuilder();
            StringBuilder detailcallNotes = new StringBuilder();
            // This local commentsString shadows the field of the same name; the field is set only
            // in postingDataUpdate.
            StringBuilder commentsString = new StringBuilder();
            StringBuilder brandsString = new StringBuilder();
            Boolean allowAccess = false;

            int brandIndexPostion = 0;
            // Each chosen brand becomes its own entry, with sub call and detail "0" and the brand
            // name as comment, and its ID is looked up by name in the parallel brand lists. For
            // brands A and B with purpose code 5, this gives callNotes 5,5, subcallNotes 0,0,
            // detailcallNotes 0,0, comments A,B and brand IDs joined as idA;idB.
            if (collectedBrandNames_Array.size() != 0) {
                for (int i = 0; i < collectedBrandNames_Array.size(); i++) {
                    if (i != 0 || callNotes.length() != 0) {
                        callNotes.append(",");
                        subcallNotes.append(",");
                        detailcallNotes.append(",");
                        commentsString.append(",");
                        brandsString.append(";");
                    }
                    callNotes.append(selectedPurposeCallCode);
                    subcallNotes.append("0");
                    detailcallNotes.append("0");
                    commentsString.append(collectedBrandNames_Array.get(i).toString());
                    brandIndexPostion = brandNameList.indexOf(collectedBrandNames_Array.get(i).toString());
                    brandsString.append(selectedBrandIDString = brandCodeList.get(brandIndexPostion).toString());
                }
                selectedBrandIDString = brandsString.toString();
            }


            // Without any collected sub call there is nothing to report.
            if (collectedSubCallIDS_Array.size() == 0) {
                toastmessage.ToastCalled(this, "Required all fields");
                return;
            }else {
                // Every mandatory sub-call ID must have been answered. When there are no mandatory
                // IDs, access is granted below.
                for (int i = 0; i < mandatroyFieldsArray.size();i++){
                    if (!collectedSubCallIDS_Array.contains(mandatroyFieldsArray.get(i).toString())){
                        allowAccess = false;
                        toastmessage.ToastCalled(this, "Required all fields");
                        return;
                    }else {
                        allowAccess = true;
                    }
                }
                if (mandatroyFieldsArray.size() == 0){
                    allowAccess = true;
                }

                if (allowAccess) {
                    // One entry per collected sub call. A missing detail or comment at the same
                    // index defaults to "0" or "EMPTY", which covers sub calls toggled by
                    // checkCheckBox alone.
                    for (int i = 0; i < collectedSubCallIDS_Array.size(); i++) {
                        String subCallIDs = collectedSubCallIDS_Array.get(i).toString();
                        String detailCallIDS = "0";
                        if (collectedDetailCallIDS_Array.size() > i) {
                            detailCallIDS = collectedDetailCallIDS_Array.get(i).toString();
                        }
                        // Picking any option recorded as an order Yes answer enables order
                        // booking, but a ticked working-with role turns it off again. The role
                        // check runs on every pass, so roles always win.
                        if (collectOrdersIDsArray.contains(detailCallIDS)) {
                            allowOrderBooking = true;
                        }

                        if (collectWorkingWithCodeListArray.size() != 0){
                            allowOrderBooking = false;
                        }
                        String commentsData = "EMPTY";
                        if (collectedcomments_Array.size() > i) {
                            commentsData = collectedcomments_Array.get(i).toString();
                        }
                        // The callNotes.length() test joins this loop onto any brand entries: with
                        // brands A and B already written, the first sub call still gets a leading
                        // comma.
                        if (i != 0 || callNotes.length() != 0) {
                            callNotes.append(",");
                            subcallNotes.append(",");
                            detailcallNotes.append(",");
                            commentsString.append(",");
                        }

                        callNotes.append(selectedPurposeCallCode);
                        subcallNotes.append(subCallIDs);
                        detailcallNotes.append(detailCallIDS);
                        commentsString.append(commentsData);
                    }
                }
            }

            if (impactCount == 0 && checkImpact) {
                toastmessage.ToastCalled(this, "Required Impact");
                return;
            }
            // Every rating row must be rated; tbeRating_Array holds the String "0" for each
            // unrated row.
            if (checkRating) {
                if (tbeRating_Array.size() == 0) {
                    toastmessage.ToastCalled(this, "Required Rate RelationShip");
                    return;
                }
                if (tbeRating_Array.contains("0")) {
                    toastmessage.ToastCalled(this, "Required Rate RelationShip");
                    return;
                }
                // tbeRating splits selectedWorkedWithData on commas, so it must run before the
                // comma-to-semicolon replacement further down.
                ratingBuilder = tbeRating();
            } else {
                ratingBuilder = "EMPTY";
            }
            // Refreshes the cell tower fields and their copies on ApplicaitonClass, which
            // postDataRequestMethod reads to choose a coordinate path.
            getCellTowerIDDetails();
            if (callNotes.toString().length() == 0 || subcallNotes.toString().length() == 0 || detailcallNotes.toString().length() == 0) {
                toastmessage.ToastCalled(this, "Required all fields");
                return;
            }

            // Four parts joined by semicolons, each part comma-joined per entry. Example: code 5,
            // brand A, and sub call 12 answered with option 34 give 5;0,12;0,34;A,EMPTY.
            reportingData = selectedPurposeCallCode + ";" + subcallNotes.toString() + ";" + detailcallNotes.toString() + ";" + commentsString.toString();
            // Worked-with codes switch from commas to semicolons for posting. With none, the
            // literal "EMPTY" is sent.
            if (selectedWorkedWithData.length() != 0) {
                selectedWorkedWithData = selectedWorkedWithData.replace(",", ";");
            } else {
                selectedWorkedWithData = "EMPTY";
              }

            showSpecialInstruction();
        }else {
            toastClass.ToastCalled(this,"Required all fields");
        }
    }

    private void showSpecialInstruction(){
        findViewById(R.id.specialInstructionsLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Selects the next-visit option: nextVisitString goes back to "NextDate", and the date button
     * and radio texts are reset.
     */
    public void nextVisitAction(View view){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","nextVisitAction","");
        findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopbutton));
        findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgrey));
        nextVisitString = "NextDate";
        buttonView.setText("SELECT DATE");
        visitDateRadioButton.setText("Select other date");
    }

    /**
     * Marks the calendar option. nextVisitString stays "NextDate" until showDate runs, so
     * cancelling the picker keeps the next-visit value.
     */
    public void calenderButtonAction(View view){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","calenderButtonAction","");
        findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgreyleftbutton));
        findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttoprightbutton));
        nextVisitString = "NextDate";
        setDate(view);
    }

    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","setDate","");
        showDialog(999);
    }

    /**
     * Only ID 999 builds a dialog: a date picker that starts on the day read in onCreate and
     * refuses dates before now. showDialog keeps the dialog it built, so the same picker instance
     * is reused on later calls.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onCreateDialog","");
        if (id == 999) {
            DatePickerDialog picker =  new DatePickerDialog(this, myDateListener,  year,month, day);
            try {
                // If setting the minimum date fails, the picker is still returned, just without
                // the limit.
                picker.getDatePicker().setMinDate(System.currentTimeMillis());
            }catch (Exception e){
                Crashlytics.logException(e);
                e.printStackTrace();
            }
            return picker;


        }
        return null;
    }

    /**
     * Zero-pads month and day for the stored value, while the button and radio show them unpadded.
     * For example, month 3 and day 5 give Y-03-05 in nextVisitString and 5-3-Y on screen, where Y
     * is the year.
     */
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showDate","");
        String monthString = "" + month;
        String dayString = "" + day;
        if(month < 10) {
            monthString = ("0" + month);
        }
        if(day < 10) {
            dayString = ("0" + day);
        }
        nextVisitString = year+"-"+monthString+"-"+dayString;
        buttonView.setText(day+"-"+month+"-"+year);
        visitDateRadioButton.setText(day+"-"+month+"-"+year);
    }

    /**
     * Reads and trims the instructions text, then posts. Text and date are required only when
     * isSpecialInstructionEnable is true; otherwise an empty text is posted as it is.
     */
    public void doneButtonAction(View view){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","doneButtonAction","");
        specialInstructionString = specialInstructionsEditText.getText().toString();
        specialInstructionString = specialInstructionString.trim();

        if (isSpecialInstructionEnable){
            if(specialInstructionString.length() == 0){
                toastClass.ToastCalled(this,"Special Instructions Text Required");
            }else if (nextVisitString.length() == 0){
                toastClass.ToastCalled(this,"Date Required");
            }else {
                postDataRequestMethod();
            }
        }else {
            postDataRequestMethod();
        }


    }

    /**
     * Chooses how to get coordinates before posting. With a known cell tower, no stored
     * coordinates and internet, a local coordinates request runs (serviceCount 5). With no GPS
     * latitude but a known network, a cell tower lookup runs (serviceCount 4). Otherwise the post
     * runs now, after a warning when accuracy is above 100. Both lookups end in the same accuracy
     * check and post.
     */
    private void postDataRequestMethod(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","postDataRequestMethod","");
        isPostingData = false;
        // When GPS is mandatory and location is off, the user is sent to the settings prompt and
        // nothing is posted.
        if (ApplicaitonClass.isGPSRequired == 1 && !ApplicaitonClass.isLocationEnable){
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this,"Turn on Location/GPS to submit this report");
            return;
        }
        for (int i = 0; i < 10;i++){
            loadLocationDelegate();
        }
        // The campaign value is URL-encoded as UTF-8 in place before it goes into the request.
        try {
            campainCallString = URLEncoder.encode(campainCallString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Joins the ticked working-with codes into wokingWithRolesString for the request.
        getWorkingWithRoles();
        if (!ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0") && !ApplicaitonClass.cellTowerID.equalsIgnoreCase("0") && !ApplicaitonClass.storeCoordinatesData(this, 0) && ApplicaitonClass.isInternetPresent) {
            serviceCount = 5;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            GetLocalHitCoordinatesMethodInfo getLocalHitCoordinatesMethodInfo = new GetLocalHitCoordinatesMethodInfo();
            methodExecutor.execute(new MethodInfo[]{getLocalHitCoordinatesMethodInfo});
        } else if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")){
            getMobileCoordinatesService();
        }else {
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
                gpsOfflineAlert();
            }else {
                postingDataUpdate();
            }
        }
    }

    /**
     * Sends the report, using the first non-blank text box answer as the comments field.
     * serviceCount is set to 0 so that the delegate callback treats the result as the post, not as
     * a coordinate lookup. The submit button is hidden before sending, so it cannot be pressed
     * again while the request runs.
     */
    private void postingDataUpdate(){
        if (editTextArray.size() != 0) {
            commentsString = editTextArray.get(0).toString();
        }
        submitSpecialInstuctionButton.setVisibility(View.GONE);
        // ApplicaitonClass.storeCoordinatesData is called with 1 just before the post. In
        // postDataRequestMethod it is called with 0, and its result there decides the coordinate
        // path.
        ApplicaitonClass.storeCoordinatesData(this,1);
        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        serviceCount = 0;
        ManagerDCREntryMethodInfo managerDCREntryMethodInfo = new ManagerDCREntryMethodInfo(ApplicaitonClass.loginID, selectedLocationCode, selectedCustomerCode,
                selectedPurposeCallCode, ratingBuilder, reportingData, selectedBrandIDString, latitudeString, longitudeString, cellTowerID, locationAddressCode,
                mobileNetworkCode, mobileCountryCode, customerSignitatureString,specialInstructionString,nextVisitString,getBusinessIndex,campainCallString,IsReportFromCustLoc,
                wokingWithRolesString,commentsString,suggestionString,observarionJsonObjects,listCallJsonObjects,isWorkingAlone,isLocationFrom);
        task_Back.execute(new MethodInfo[]{managerDCREntryMethodInfo});
    }

    /**
     * Builds code,rating pairs joined by semicolons, one per worked-with code, in order. Codes
     * that are not reportees get rating 0 and do not advance indexRating, matching the rows built
     * by tbeRationCration. Example: codes A,X,B, where X is not a reportee, A is rated 4 and B is
     * rated 2, give A,4;X,0;B,2.
     */
    public String tbeRating(){ ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","tbeRating","");
        StringBuilder stringBuilder = new StringBuilder();
        String getTBECode = "";int indexRating = 0;;
        String[] workedwithCode = selectedWorkedWithData.split("\\,");
        for (int q =0;q<workedwithCode.length;q++){
            if (q != 0){
                stringBuilder.append(";");
            }
            getTBECode = workedwithCode[q].trim();
            if (reporteeCodeArray.contains(getTBECode)){
                stringBuilder.append(getTBECode+","+ tbeRating_Array.get(indexRating).toString());
                indexRating = indexRating + 1;
            }else {
                stringBuilder.append(getTBECode+","+"0");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a Reported entry for this customer, drops any earlier entry with the same DoctorCode
     * from jsonStore_Array, and appends the new one. After each call the list holds exactly one
     * entry for the customer.
     */
    public void CreateJsonData() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","CreateJsonData","");
        try {
        JSONObject json_Object = new JSONObject();
        json_Object.put("DoctorCode",selectedCustomerCode);
        json_Object.put("DoctorName",customerNameString);
        json_Object.put("LocationCode",selectedLocationCode);
        json_Object.put("PhotoStatus", 0);
        json_Object.put("PlanStatus","Reported");
        json_Object.put("ReporteeCodes", selectedWorkedWithData);
        json_Object.put("ReporteeNames", selectedWorkedWithNames);
        json_Object.put("VisitPurpose", selectedPurposeCall);
        json_Object.put("LocationMetStatus", "0");

        JSONArray keptArray = new JSONArray();
        for (int i = 0; i < jsonStore_Array.length(); i++) {
            if (!selectedCustomerCode.equals(jsonStore_Array.getJSONObject(i).optString("DoctorCode"))) {
                keptArray.put(jsonStore_Array.getJSONObject(i));
            }
        }
        jsonStore_Array = keptArray;
        jsonStore_Array.put(json_Object);
        }catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored DCR data with jsonStore_Array, including the new Reported entry.
     */
    public void CreateDCRFile() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","CreateDCRFile","");
        String resavedata = jsonStore_Array.toString();
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        storeOfflineFiles.StoreDCRData(resavedata);
    }

    /**
     * Reads back the DCR data just stored and keeps entries whose DoctorCode is non-empty, does
     * not contain "null" and differs from this customer; the result replaces the stored DCP data.
     * On a parse failure it logs and stores whatever was kept before the failure, an empty array
     * if nothing could be parsed.
     */
    public void createDCPFile(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","createDCPFile","");
        JSONArray jsonResponse;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        jsonDCPArray = new JSONArray();
        try {
            jsonResponse = new JSONArray(jsonData);

            for (int i = 0; i < jsonResponse.length(); i++) {
                JSONObject e = jsonResponse.getJSONObject(i);
                String doctors_Code = e.getString("DoctorCode");
                if (!doctors_Code.contains("null") && !doctors_Code.equals("")) {
                    if (!doctors_Code.equals(selectedCustomerCode)) {
                        jsonDCPArray.put(e);
                    }
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        String resavedata = jsonDCPArray.toString();
        storeOfflineFiles.StoreDCPData(resavedata);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Tells the application class this activity is in front; onPause reports the opposite.
        ApplicaitonClass.activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }
    /**
     * Reads the serving GSM cell and copies the cell ID, area code, country code and network code
     * into fields and onto ApplicaitonClass. Without either location permission it returns before
     * touching any of them, so the old values stay. A missing cell location, or any exception such
     * as a non-GSM location failing the cast, sets all four to "0".
     */
    public void getCellTowerIDDetails(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getCellTowerIDDetails","");
        TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
        int cellid, celllac, cellpsc;
        try {
            if (ActivityCompat.checkSelfPermission(ManagerNeosparkReportingClass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ManagerNeosparkReportingClass.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            final GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (cellLocation != null) {
                cellid = cellLocation.getCid();
                celllac = cellLocation.getLac();
                cellpsc = cellLocation.getPsc();
                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));

              int  mcc = 0, mnc = 0;
                // The network operator string is the country code followed by the network code:
                // the first three digits are the country code and the rest the network code, so
                // 12345 gives 123 and 45. When the string is empty, both stay 0.
                String networkOperator = telephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(networkOperator)) {
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }

                cellTowerID = ""+cellid;
                locationAddressCode = ""+celllac;
                mobileCountryCode = ""+mcc;
                mobileNetworkCode = ""+mnc;
                System.out.print(mcc);
                System.out.print(mnc);
            }else{
                cellTowerID = "0";
                locationAddressCode = "0";
                mobileCountryCode = "0";
                mobileNetworkCode = "0";
            }

        } catch(Exception e) {
            cellTowerID = "0";
            locationAddressCode = "0";
            mobileCountryCode = "0";
            mobileNetworkCode = "0";
            Crashlytics.logException(e);
        }
        // The static copies let postDataRequestMethod test the cell tower values.
        ApplicaitonClass.cellTowerID = cellTowerID;
        ApplicaitonClass.locationAddressCode = locationAddressCode;
        ApplicaitonClass.mobileCountryCode = mobileCountryCode;
        ApplicaitonClass.mobileNetworkCode = mobileNetworkCode;

    }


    /**
     * Clears the signature pad and its drawn flag.
     */
    public void drawingViewClearAction(View v){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","drawingViewClearAction","");
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the canvas bitmap as a full-quality JPEG in Base64 with default flags, which insert
     * line breaks. The string is stored before the drawn check, so it stays set even when the
     * toast asks for a signature. Only a pad that has been drawn on moves on to the thank-you
     * screen.
     */
    public void drawingViewDoneAction(View v){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","drawingViewDoneAction","");
        drawingView.setDrawingCacheEnabled(true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] myByteArray = stream.toByteArray();

        String image_str = Base64.encodeToString(myByteArray , Base64.DEFAULT);
        int length = image_str.length();
        System.out.print(length);
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);
        if (drawingView.isDrawnanything){

            thankyouMessageMethod();

        }else {
            toastClass.ToastCalled(this,"Signature please");
        }
    }

    /**
     * Skipping clears the signature and runs the location step again.
     */
    public void drawingViewSkipAction(View v){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","drawingViewSkipAction","");
        customerSignitatureString = "";
        showLocationCapture();
    }
    private void thankyouMessageMethod(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","thankyouMessageMethod","");
        findViewById(R.id.thanksLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);
    }

    /**
     * A left swipe on the thank-you screen replaces it with the passcode layout.
     */
    private void onSwifeLeftAction(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onSwifeLeftAction","");
        findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.thanksLayout).setVisibility(View.GONE);
    }

    /**
     * The passcode must match ApplicaitonClass.passCode exactly. On a match the field is cleared,
     * the layout closes and the keyboard hides; otherwise the layout stays and a toast is shown.
     */
    private void onDoneButtonAction(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onDoneButtonAction","");
        if (passwordEditText.getText().toString().equals(ApplicaitonClass.passCode)){

            passwordEditText.setText("");
            findViewById(R.id.keyboardLayout).setVisibility(View.GONE);
            hideKeyboard();

        }else {
            Toast.makeText(this, "In correct passcode", Toast.LENGTH_LONG).show();
        }
    }

    private void hideKeyboard() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","hideKeyboard","");
        View view = findViewById(R.id.mainLayout);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chooses the first location step. Back-dated reports skip location and ask about working
     * alone. Otherwise the first match wins: with the reporting-from-location flag, go to the
     * working-with list; with mapping required, run the distance check; with a MetStatus other
     * than "1" and location required, ask whether the user is at the customer. Every other case
     * goes straight to the working-with list.
     */
    private void showLocationCapture() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showLocationCapture","");
        if (backDatedReporting.length() != 0){
            showWorkingWithAloneAlert();
        }else {
            if (ApplicaitonClass.isManagerReportingFromLocation) {
                showWorkingWithList();
            } else if (ApplicaitonClass.isMappingDCRRequired == 1) {
                radiusDifference();
            } else if (!MetStatus.equals("1")) {
                if (ApplicaitonClass.isLocationRequired == 1) {
                    findViewById(R.id.capturePhoto).setVisibility(View.VISIBLE);
                    TextView locationCaptureTitle = (TextView) findViewById(R.id.locationCaptureTitle);
                    locationCaptureTitle.setText("Are you reporting from " + customerNameString + " location?");
                } else {
                    showWorkingWithList();
                }
            } else {
                showWorkingWithList();
            }
        }
    }

    /**
     * Closes the location prompt; the working-alone question follows only when mapping is off.
     */
    private void hideLocationCapture(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","hideLocationCapture","");
        findViewById(R.id.capturePhoto).setVisibility(View.GONE);
        if (ApplicaitonClass.isMappingDCRRequired == 0) {
            showWorkingWithAloneAlert();
        }
    }

    public void locationCaptureYES(View view){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","locationCaptureYES","");
        IsReportFromCustLoc = "1";
        checkForLocation();
    }

    public void locationCaptureNO(View view){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","locationCaptureNO","");
        IsReportFromCustLoc = "0";
        hideLocationCapture();
    }

    /**
     * Requests permission if needed and restarts the location delegates. While location is off,
     * the prompt stays visible and the working-alone step is not reached.
     */
    private void checkForLocation(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","checkForLocation","");
        grantPermissionForLocation();
        for (int i = 0; i < 10;i++){
            loadLocationDelegate();
        }
        if (!ApplicaitonClass.isLocationEnable){
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this,"Turn on Location to submit data!");
            return;
        }
        hideLocationCapture();
    }

    private void grantPermissionForLocation(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","grantPermissionForLocation","");
        // The request is made whenever fine location is not yet granted.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);
        }
    }

    /**
     * Creates a LocationGetTaskDelegate with this activity as its listener; the instance is not
     * kept in a field.
     */
    private void loadLocationDelegate(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","loadLocationDelegate","");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }
    /**
     * A latitude of "0" means no fix yet and is ignored. A real fix replaces the report
     * coordinates and marks the source as "0".
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","updatedLocationMethod","");
        if (ApplicaitonClass.newLatitude.equals("0")){
            return;
        }

        latitudeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;
        isLocationFrom = "0";

    }
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onRequestPermissionsResult","");
        switch (requestCode) {
            case RequestPermissionLocationCode:
                if (grantResults.length > 0 ) {
                    int permissionLocation = grantResults[0];
                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {

                    }
                }
                break;
        }
    }

    /**
     * When a signature is required, the first back press opens the passcode layout and sets
     * backPressed to 1. With backPressed at 1 no branch matches, so later presses do nothing.
     * Without the signature requirement, back works normally.
     */
    @Override
    public void onBackPressed() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","onBackPressed","");
        if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 0){
            backPressed = 1;
            findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        }else if(ApplicaitonClass.isSignatureRequired == 1 && backPressed == 2){
            super.onBackPressed();
        }else if(ApplicaitonClass.isSignatureRequired == 0){
            super.onBackPressed();
        }

    }

    /**
     * Loads the sub calls and their options for a call type into the shared arrays and chooses how
     * the step is shown. After each sub call's options, a marker entry is appended whose name and
     * ID are the sub call's ID, and the builders stop that sub call's options at the marker.
     * Example: sub calls 12 and 13 with options a(101), b(102) and c(103) give names a, b, 12, c,
     * 13 and IDs 101, 102, 12, 103, 13.
     */
    private void getSubCallsService(String callName, int callID){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getSubCallsService","");
        // On a back visit the arrays from the previous visit are kept.
        if (isBackPressed){
            return;
        }
        dynamicSubCallIndexCount = 0;
        dyanmicDetailCallIndex = 0;
        mandatroyFieldsArray.clear();
        indexDetailCallIDArray.clear();
        collectDynamicSubCallIDArray.clear();
        subCallRSIDArray.clear();
        viewTypeArray.clear();
        subCallNameArray.clear();
        subCallIDArray.clear();
        detailCallNameArray.clear();
        detailCallIDArray.clear();
        String purposeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.purposeCallListDataCall);
        String campaignData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.campaignDataCall);
        ManagerListPurpose managerListPurpose = new ManagerListPurpose();
        managerListPurpose.getSubCallTypesBasedOnCallType(purposeData,callName);
        subCallNameArray.addAll(managerListPurpose.SubCallNameArray);
        subCallIDArray.addAll(managerListPurpose.SubCallIDArray);
        subCallRSIDArray.addAll(managerListPurpose.subCallRSIDArray);
        viewTypeArray.addAll(managerListPurpose.subCallTypeArray);

        for (int i = 0; i < subCallNameArray.size();i++){
            managerListPurpose.getDetailCallTypes(purposeData, callName, subCallIDArray.get(i).toString());
            detailCallNameArray.addAll(managerListPurpose.DetailCallNameArray);
            detailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);
            // indexDetailCallIDArray gets the real option IDs, and the campaign IDs below, but
            // never the markers.
            indexDetailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);

            // For call RID 10, the sub call with RS ID 48 also offers campaigns of type 1; for
            // call RID 11, the sub call with RS ID 49 offers campaigns of type 10. These are
            // appended ahead of the marker.
            if (callID == 10 && subCallRSIDArray.get(i).toString().equals("48")){
                CampaignListService campaignListService = new CampaignListService();
                campaignListService.getCampaignTypes(campaignData,1);
                detailCallNameArray.addAll(campaignListService.campaignNameArray);
                detailCallIDArray.addAll(campaignListService.campaignIDArray);
                indexDetailCallIDArray.addAll(campaignListService.campaignIDArray);
            }
            if (callID == 11 && subCallRSIDArray.get(i).toString().equals("49")){
                CampaignListService campaignListService = new CampaignListService();
                campaignListService.getCampaignTypes(campaignData,10);
                detailCallNameArray.addAll(campaignListService.campaignNameArray);
                detailCallIDArray.addAll(campaignListService.campaignIDArray);
                indexDetailCallIDArray.addAll(campaignListService.campaignIDArray);
            }
            // The marker is added only when the sub call has options of its own.
            if (managerListPurpose.DetailCallNameArray.size() != 0){
                detailCallIDArray.add(subCallIDArray.get(i).toString());
                detailCallNameArray.add(subCallIDArray.get(i).toString());
            }
        }
        // Call RID 1 gets the checkbox-only view. Observation and list calls only copy their index
        // data here, because their views are built in later steps. Every other call builds the
        // full sub-call view now.
        if (callID == 1) {
            DemonstrationCall();
        }else if(observationCallIDArray.contains(""+callID)){
            observationindexDetailCallIDArray.clear();
            observationindexDetailCallIDArray.addAll(indexDetailCallIDArray);
            observationcollectDynamicSubCallIDArray.clear();
            observationcollectDynamicSubCallIDArray.addAll(collectDynamicSubCallIDArray);
        }else if(listCallIDArray.contains(""+callID)){
            listCallindexDetailCallIDArray.clear();
            listCallindexDetailCallIDArray.addAll(indexDetailCallIDArray);
            listCallcollectDynamicSubCallIDArray.clear();
            listCallcollectDynamicSubCallIDArray.addAll(collectDynamicSubCallIDArray);
        }else {
            createSubCallsView();
        }

    }

    /**
     * Builds the sub-call step from the shared arrays. Brand sub calls list every brand, text box
     * sub calls get a filtered EditText, and radio or checkbox sub calls list their options from
     * dyanmicDetailCallIndex up to the marker. Each built option appends its sub call ID to
     * collectDynamicSubCallIDArray, so the listeners can map an option back to its sub call. A
     * full pass runs only while dynamicSubCallIndexCount is below the sub-call count.
     */
    private void createSubCallsView(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","createSubCallsView","");
        if (subCallNameArray.size() <= dynamicSubCallIndexCount){
            return;
        }
        // Text box references and their collected text are reset because the views are rebuilt.
        allEditTextList.clear();
        editTextArray.clear();
        LinearLayout newDynamicLayout = (LinearLayout) findViewById(R.id.newDynamicLayout);
        newDynamicLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < subCallIDArray.size(); i++) {
            dynamicSubCallIndexCount = i;
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, 10, 0, 10);

            TextView textView = new TextView(this);
            textView.setText(subCallNameArray.get(dynamicSubCallIndexCount).toString());
            URLClass.textViewStyling(this, textView, R.style.Textview_Regular);
            textView.setTextColor(getResources().getColor(R.color.french_blue));

            subCallIDString = subCallIDArray.get(dynamicSubCallIndexCount).toString();
            // Brand sub calls are recognised by the name BrandName or Brand Name together with
            // their view type.
            if ((subCallNameArray.get(dynamicSubCallIndexCount).toString().equals("BrandName") || subCallNameArray.get(dynamicSubCallIndexCount).toString().equals("Brand Name")) && viewTypeArray.get(dynamicSubCallIndexCount).toString().equals("RadioButton")){
                RadioGroup ratingRadioGp = new RadioGroup(this);
                LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ratingRadioGp.setLayoutParams(Linear);
                ratingRadioGp.setOrientation(RadioGroup.VERTICAL);
                ratingRadioGp.setOnCheckedChangeListener(brandNameRadioCallChangeListner);

                for (int b = 0; b < brandNameList.size(); b++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(brandNameList.get(b).toString());
                    // IDs equal the index so that brandNameRadioCallChangeListner can use
                    // getChildAt.
                    radioButton.setId(b);
                    URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                    radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                    radioButton.setPadding(0,5,0,5);
                    ratingRadioGp.addView(radioButton);
                    collectDynamicSubCallIDArray.add(subCallIDArray.get(dynamicSubCallIndexCount).toString());
                }
                // When this sub call has a marker, the detail cursor moves on by two entries
                // without building them.
                if(detailCallNameArray.contains(subCallIDString)){
                    dyanmicDetailCallIndex = dyanmicDetailCallIndex + 2;
                }

                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(ratingRadioGp);
            }else if((subCallNameArray.get(dynamicSubCallIndexCount).toString().equals("BrandName") || subCallNameArray.get(dynamicSubCallIndexCount).toString().equals("Brand Name")) && viewTypeArray.get(dynamicSubCallIndexCount).toString().equals("CheckBox")){

                    for (int b = 0; b < brandNameList.size(); b++) {
                        String subclass_String = brandNameList.get(b).toString().trim();

                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setId(b);
                        checkBox.setOnClickListener(EnhancebrandCheckBox);
                        checkBox.setText(subclass_String);
                        URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                        checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                        checkBox.setPadding(0,5,0,5);
                        linearLayout.addView(checkBox);

                    }
                subCallIDString = subCallIDArray.get(dynamicSubCallIndexCount).toString();
                collectDynamicSubCallIDArray.add(subCallIDArray.get(dynamicSubCallIndexCount).toString());
                if(detailCallNameArray.contains(subCallIDString)){
                    dyanmicDetailCallIndex = dyanmicDetailCallIndex + 2;
                }

                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(linearLayout);
            }else {
                // An Others sub call builds no view; it only moves the cursor and adds its sub
                // call ID.
                if (subCallNameArray.get(dynamicSubCallIndexCount).toString().equals("Others")) {
                    if(detailCallNameArray.contains(subCallIDString)){
                        dyanmicDetailCallIndex = dyanmicDetailCallIndex + 2;
                    }
                    collectDynamicSubCallIDArray.add(subCallIDArray.get(dynamicSubCallIndexCount).toString());

                }else {
                    if (viewTypeArray.get(dynamicSubCallIndexCount).toString().equals("TextBox")){

                        EditText   editText = new EditText(this);
                        allEditTextList.add(editText);
                        editText.setHint(subCallNameArray.get(dynamicSubCallIndexCount).toString());
                        editText.setMaxLines(500);
                        URLClass.textViewStyling(this, editText, R.style.Textview_Regular);
                        layoutParams.setMargins(5,15,5,15);
                        editText.setLayoutParams(layoutParams);
                        editText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        // The filter passes a chunk through unchanged when it compares equal to an
                        // empty string, comma, period or line break. Any other chunk must consist
                        // only of letters, digits and spaces; otherwise an empty string is
                        // returned and the whole chunk is dropped. Typing a or 7 passes, while a
                        // pasted a#b is refused entirely.
                        editText.setFilters(new InputFilter[]{new InputFilter() { @Override public CharSequence filter(CharSequence src, int start,
                            int end, Spanned dst, int dstart, int dend)
                            {
                                if (src.equals("") || src.equals(",") || src.equals(".") || src.equals("\n")){ // for backspace and enter
                                    return src;
                                }
                                if (!src.toString().matches("[a-zA-Z 0-9]+"))
                                {
                                    return "";
                                }
                                return src;
                            }
                        } });

                        newDynamicLayout.addView(textView);
                        newDynamicLayout.addView(editText);
                        if(detailCallNameArray.contains(subCallIDString)){
                            dyanmicDetailCallIndex = dyanmicDetailCallIndex + 2;
                        }

                    }else {
                        if (viewTypeArray.get(dynamicSubCallIndexCount).toString().equals("RadioButton")){

                            RadioGroup ratingRadioGp = new RadioGroup(this);
                            LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            ratingRadioGp.setLayoutParams(Linear);
                            ratingRadioGp.setOrientation(RadioGroup.VERTICAL);
                            ratingRadioGp.setOnCheckedChangeListener(dynamicRadioCallChangeLister);

                            // Options are read from the shared cursor up to this sub call's
                            // marker, and the cursor then sits just past the marker, where the
                            // next sub call's options begin. With names a, b, 12, c, 13 and the
                            // cursor at 0, sub call 12 builds a and b and leaves the cursor at 3.
                            for (int j = dyanmicDetailCallIndex; j < detailCallNameArray.size(); j++) {
                                String detailRID = detailCallNameArray.get(j).toString();
                                String subCallRID = subCallIDArray.get(dynamicSubCallIndexCount).toString();
                                dyanmicDetailCallIndex = j + 1;
                                if (detailRID.equals(subCallRID)) {
                                    System.out.print("In Break");
                                    break;
                                }
                                RadioButton radioButton = new RadioButton(this);
                                radioButton.setText(detailCallNameArray.get(j).toString());
                                radioButton.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                                URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                                radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                                radioButton.setPadding(0,5,0,5);
                                ratingRadioGp.addView(radioButton);
                                collectDynamicSubCallIDArray.add(subCallIDArray.get(dynamicSubCallIndexCount).toString());
                                // Under a sub call whose name contains Order or order, options
                                // whose names contain Yes or yes are recorded as order answers,
                                // which enable order booking in submitDCRPData.
                                if(subCallNameArray.get(dynamicSubCallIndexCount).toString().contains("Order") || subCallNameArray.get(dynamicSubCallIndexCount).toString().contains("order")){
                                    if(detailCallNameArray.get(j).toString().contains("Yes") || detailCallNameArray.get(j).toString().contains("yes")){
                                        collectOrdersIDsArray.add(detailCallIDArray.get(j).toString());
                                    }
                                }

                            }
                            linearLayout.addView(ratingRadioGp);
                        }else if (viewTypeArray.get(dynamicSubCallIndexCount).toString().equals("CheckBox")){

                            for (int j = dyanmicDetailCallIndex; j < detailCallNameArray.size(); j++) {
                                String detailRID = detailCallNameArray.get(j).toString();
                                String subCallRID = subCallIDArray.get(dynamicSubCallIndexCount).toString();
                                dyanmicDetailCallIndex = j + 1;
                                if (detailRID.equals(subCallRID)) {
                                    System.out.print("In Break");
                                    break;
                                }
                                CheckBox checkBox = new CheckBox(this);
                                checkBox.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                                checkBox.setOnClickListener(dynamicCheckBox);
                                checkBox.setText(detailCallNameArray.get(j).toString());
                                URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                                checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                                checkBox.setPadding(0,5,0,5);
                                collectDynamicSubCallIDArray.add(subCallIDArray.get(dynamicSubCallIndexCount).toString());
                                linearLayout.addView(checkBox);
                            }

                        }
                        newDynamicLayout.addView(textView);
                        newDynamicLayout.addView(linearLayout);
                    }
                }

            }
        }
        // Leaves the counter at the sub-call count after a full pass, which makes the next call
        // return early.
        dynamicSubCallIndexCount = dynamicSubCallIndexCount + 1;
    }

    /**
     * Builds step 4, the business rating, and on the first forward visit decides what follows.
     * When not working alone, an observation call loads its sub calls for step 5; without one,
     * list calls jump to step 6 at once, and otherwise the pointer moves to 6 and Next becomes
     * Done. When working alone, list call data is loaded with the pointer at 6, or Next becomes
     * Done. With the pointer at 6, the next press goes to step 7, the submit.
     */
    public void businessLayoutView(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","businessLayoutView","");
        if (isBackPressed){
            isListLoaded = false;
            return;
        }
        // The business rating must be picked again on each visit to this step.
        getBusinessIndex = 0;
        if (!isListLoaded){
            isListLoaded = true;
            if (!workingAlone) {
                if (observationCallArray.size() != 0) {
                    getSubCallsService(observationCallArray.get(0).toString(), Integer.parseInt(observationCallIDArray.get(0).toString()));
                } else if (listCallArray.size() > 0){
                    viewPosition = 6;
                    showViewLayout();
                }else {
                    viewPosition = 6;
                    nextButton.setText("Done");
                }

            }else{

                if (listCallArray.size() > 0){
                    viewPosition = 6;
                    createListCallData();
                }else {
                    viewPosition = 6;
                    nextButton.setText("Done");
                }

            }
        }
        LinearLayout ratingLL = (LinearLayout) findViewById(R.id.businessLayoutLL);
        ratingLL.removeAllViews();

        // IDs 4201 to 4205 map back to ratings 1 to 5 in businessChangeLister.
        int radioID = 4201;
        ArrayList ratingCountArray = new ArrayList<>();
        ratingCountArray.add("1");ratingCountArray.add("2");ratingCountArray.add("3");ratingCountArray.add("4");ratingCountArray.add("5");
        RadioGroup ratingRadioGp = new RadioGroup(this);
        LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ratingRadioGp.setLayoutParams(Linear);
        ratingRadioGp.setOrientation(RadioGroup.HORIZONTAL);
        ratingRadioGp.setOnCheckedChangeListener(businessChangeLister);
        for (int i = 0; i < ratingCountArray.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(ratingCountArray.get(i).toString());
            radioButton.setId(radioID);
            URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0,5,0,5);
            ratingRadioGp.addView(radioButton);
            radioID = radioID + 1;

        }
        ratingLL.addView(ratingRadioGp);
    }

    public void emptyLayoutAction(View v){
        Crashlytics.log("ManagerNeosparkReportingClass > emptyLayoutAction ");
    }

    /**
     * Builds step 0 as one checkbox per working-with role, with the ID equal to its index in the
     * parallel name and code lists. Each change toggles the role's code in
     * collectWorkingWithCodeListArray. Rebuilding creates new unchecked boxes and leaves that list
     * as it was.
     */
    public void showWorkingWithList() {
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showWorkingWithList","");
        if (isBackPressed){
            return;
        }
        LinearLayout workingWithNamesLayout = (LinearLayout) findViewById(R.id.workingWithNamesLayout);
        workingWithNamesLayout.removeAllViews();


        for(int i = 0;i < workingWithListArray.size();i++) {

            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setText(workingWithListArray.get(i).toString());
            URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            checkBox.setPadding(0,5,0,5);

            workingWithNamesLayout.addView(checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CheckBox checkView = (CheckBox) buttonView;
                    int getIndex = checkView.getId();
                    String name = workingWithListArray.get(getIndex).toString();
                    String code = workingWithCodeListArray.get(getIndex).toString();
                    if (collectWorkingWithCodeListArray.contains(code)){
                        collectWorkingWithCodeListArray.remove(code);
                    }else {
                        collectWorkingWithCodeListArray.add(code);
                    }
                }
            });
        }


    }

    /**
     * Step 1 is built only when purposes were loaded; with none, showPurposeTypes is not called
     * and the radio group keeps what it held.
     */
    private void showPurposeCallLayout(){
        if (purposeCallNameList.size() != 0){
            showPurposeTypes();
        }

    }

    /**
     * Joins the ticked codes with commas and no trailing comma: R1 and R2 give R1,R2, and none
     * gives an empty string.
     */
    private void getWorkingWithRoles(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getWorkingWithRoles","");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < collectWorkingWithCodeListArray.size();i++){
            stringBuilder.append(collectWorkingWithCodeListArray.get(i).toString());
            if (i + 1 != collectWorkingWithCodeListArray.size()){
                stringBuilder.append(",");
            }
        }
        wokingWithRolesString = stringBuilder.toString();
    }

    /**
     * Inserts the cell tower record for the customer, then walks the table cursor from its current
     * position to the end, collecting the id column, and closes it.
     */
    private void insertDataInCoordinatesTable(String customerCode){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","insertDataInCoordinatesTable","");
        DCRCoordinatesClass dcrCoordinatesClass = new DCRCoordinatesClass(this);
        dcrCoordinatesClass.insertCellTowerDetails(customerCode);
        ArrayList<String> dcrCoordinatesArray = dcrCoordinatesClass.getAllRecords();
        ArrayList dcrCoordinatesIndexArray = new ArrayList<String>();
        System.out.print(dcrCoordinatesArray);

        Cursor coordinatesCursor = dcrCoordinatesClass.cursorObject;
        if (coordinatesCursor != null) {
            while (!coordinatesCursor.isAfterLast()) {
                dcrCoordinatesIndexArray.add(coordinatesCursor.getString(coordinatesCursor.getColumnIndex("id")));
                coordinatesCursor.moveToNext();
            }
            coordinatesCursor.close();
            dcrCoordinatesClass.cursorObject.close();
        }
    }

    /**
     * Non-blank values are collected into editTextArray. When any box has text, the last-built
     * sub call is registered once, with the first sub call's ID as its detail. The first text is
     * sent as the comment by postingDataUpdate.
     */
    private void getEditTextText(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getEditTextText","");
        editTextArray.clear();
        for (int i =0;i<allEditTextList.size();i++){
            String typedText = allEditTextList.get(i).getText().toString().trim();
            // Blank and whitespace-only boxes are skipped, so positions in editTextArray do not
            // map back to boxes.
            if (typedText.length() != 0) {
                editTextArray.add(typedText);
            }
        }
        if (editTextArray.size() != 0){
            if (!collectedSubCallIDS_Array.contains(subCallIDString)){
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedcomments_Array.add("EMPTY");
                if (subCallIDArray.size() != 0){
                    collectedDetailCallIDS_Array.add(subCallIDArray.get(0).toString());
                }else {
                    collectedDetailCallIDS_Array.add("0");
                }
            }
        }
    }

    /**
     * Builds step 5 from the observation call's sub calls, which businessLayoutView loaded into
     * the shared arrays. It mirrors createSubCallsView with its own cursors and lists. Checkbox
     * options, however, use dynamicCheckBox and so land in the main collected lists, and text
     * boxes are added to allEditTextList, which getEditTextText reads.
     */
    private void observationCallLayoutCreation(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","observationCallLayoutCreation","");
        if (isBackPressed){
            return;
        }
        // ADJUST_PAN pans the window so that a focused text box stays visible above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        subCallIndexCount = 0;
        detailCallIndex = 0;
        observationcollectedSubCallIDS_Array.clear();
        observationcollectedDetailCallIDS_Array.clear();

        LinearLayout observationCallLayout = (LinearLayout) findViewById(R.id.observationCallLayout);

        observationCallLayout.removeAllViews();

        TextView headerTextView = new TextView(this);
        headerTextView.setText(observationCallArray.get(0).toString());
        URLClass.textViewStyling(this, headerTextView, R.style.Textview_Regular);
        headerTextView.setTextColor(getResources().getColor(R.color.french_blue));

        // The header is skipped when the first sub call has the same name as the observation call,
        // so the title does not appear twice. subCallNameArray must hold at least one entry at
        // this point.
        if (!subCallNameArray.get(subCallIndexCount).toString().equals(observationCallArray.get(0).toString())) {
            observationCallLayout.addView(headerTextView);
        }

        if (subCallNameArray.size() <= subCallIndexCount){
            isObservationCallDone = true;
            createListCallData();
            return;
        }

        EditText editText;
        LinearLayout linearLayout;
        TextView textView;
        LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLinear.setMargins(0, 5, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int s = 0; s < subCallNameArray.size(); s++){

            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setLayoutParams(layoutParamsLinear);
            textView = new TextView(this);
            textView.setText(subCallNameArray.get(subCallIndexCount).toString());
            URLClass.textViewStyling(this, textView, R.style.Textview_Regular);
            textView.setTextColor(getResources().getColor(R.color.french_blue));

            subCallIDString = subCallIDArray.get(subCallIndexCount).toString();
            if ((subCallNameArray.get(subCallIndexCount).toString().equals("BrandName") || subCallNameArray.get(subCallIndexCount).toString().equals("Brand Name")) && viewTypeArray.get(subCallIndexCount).toString().equals("RadioButton")){
                RadioGroup ratingRadioGp = new RadioGroup(this);
                LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ratingRadioGp.setLayoutParams(Linear);
                ratingRadioGp.setOrientation(RadioGroup.VERTICAL);
                ratingRadioGp.setOnCheckedChangeListener(brandNameRadioCallChangeListner);

                for (int b = 0; b < brandNameList.size(); b++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(brandNameList.get(b).toString());
                    radioButton.setId(b);
                    URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                    radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                    radioButton.setPadding(0,5,0,5);
                    ratingRadioGp.addView(radioButton);
                    observationcollectDynamicSubCallIDArray.add(subCallIDArray.get(subCallIndexCount).toString());
                }
                if(detailCallNameArray.contains(subCallIDString)){
                    detailCallIndex = detailCallIndex + 2;
                }

                observationCallLayout.addView(textView);
                observationCallLayout.addView(ratingRadioGp);
            }else if((subCallNameArray.get(subCallIndexCount).toString().equals("BrandName") || subCallNameArray.get(subCallIndexCount).toString().equals("Brand Name")) && viewTypeArray.get(subCallIndexCount).toString().equals("CheckBox")){

                for (int b = 0; b < brandNameList.size(); b++) {
                    String subclass_String = brandNameList.get(b).toString().trim();

                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setId(b);
                    checkBox.setOnClickListener(EnhancebrandCheckBox);
                    checkBox.setText(subclass_String);
                    URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                    checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                    checkBox.setPadding(0,5,0,5);
                    linearLayout.addView(checkBox);

                }
                subCallIDString = subCallIDArray.get(subCallIndexCount).toString();
                observationcollectDynamicSubCallIDArray.add(subCallIDArray.get(subCallIndexCount).toString());
                if(detailCallNameArray.contains(subCallIDString)){
                    detailCallIndex = detailCallIndex + 2;
                }

                observationCallLayout.addView(textView);
                observationCallLayout.addView(linearLayout);
            }else{
                if (subCallNameArray.get(subCallIndexCount).toString().equals("Others")){

                    if(detailCallNameArray.contains(subCallIDString)){
                        detailCallIndex = detailCallIndex + 2;
                    }
                    observationcollectDynamicSubCallIDArray.add(subCallIDArray.get(subCallIndexCount).toString());

                }else {
                    if (viewTypeArray.get(subCallIndexCount).toString().equals("TextBox")){

                        editText = new EditText(this);
                        allEditTextList.add(editText);
                        editText.setHint(subCallNameArray.get(subCallIndexCount).toString());
                        editText.setMaxLines(500);
                        URLClass.textViewStyling(this, editText, R.style.Textview_Regular);
                        layoutParams.setMargins(5,15,5,15);
                        editText.setLayoutParams(layoutParams);
                        editText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        editText.setFilters(new InputFilter[]{new InputFilter() { @Override public CharSequence filter(CharSequence src, int start,
                                                                                                     int end, Spanned dst, int dstart, int dend)
                            {
                                if (src.equals("") || src.equals(",") || src.equals(".") || src.equals("\n")){ // for backspace and enter
                                    return src;
                                }
                                if (!src.toString().matches("[a-zA-Z 0-9]+"))
                                {
                                    return "";
                                }
                                return src;
                            }
                        } });
                        observationCallLayout.addView(textView);
                        observationCallLayout.addView(editText);
                        if(detailCallNameArray.contains(subCallIDString)){
                            detailCallIndex = detailCallIndex + 2;
                        }

                    }else {
                        if (viewTypeArray.get(subCallIndexCount).toString().equals("RadioButton")){

                            RadioGroup ratingRadioGp = new RadioGroup(this);
                            LinearLayout.LayoutParams Linear =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            ratingRadioGp.setLayoutParams(Linear);
                            ratingRadioGp.setOrientation(RadioGroup.VERTICAL);
                            // Radio picks go to the observation lists through
                            // observationRadioCallChangeLister.
                            ratingRadioGp.setOnCheckedChangeListener(observationRadioCallChangeLister);

                            for (int j = detailCallIndex; j < detailCallNameArray.size(); j++) {
                                String detailRID = detailCallNameArray.get(j).toString();
                                String subCallRID = subCallIDArray.get(subCallIndexCount).toString();
                                detailCallIndex = j + 1;
                                if (detailRID.equals(subCallRID)) {
                                    System.out.print("In Break");
                                    break;
                                }
                                RadioButton radioButton = new RadioButton(this);
                                radioButton.setText(detailCallNameArray.get(j).toString());
                                radioButton.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                                URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                                radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                                radioButton.setPadding(0,5,0,5);

                                ratingRadioGp.addView(radioButton);
                                observationcollectDynamicSubCallIDArray.add(subCallIDArray.get(subCallIndexCount).toString());
                            }
                            linearLayout.addView(ratingRadioGp);
                        }else if (viewTypeArray.get(subCallIndexCount).toString().equals("CheckBox")){

                            for (int j = detailCallIndex; j < detailCallNameArray.size(); j++) {
                                String detailRID = detailCallNameArray.get(j).toString();
                                String subCallRID = subCallIDArray.get(subCallIndexCount).toString();
                                detailCallIndex = j + 1;
                                if (detailRID.equals(subCallRID)) {
                                    System.out.print("In Break");
                                    break;
                                }
                                CheckBox checkBox = new CheckBox(this);
                                checkBox.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                                checkBox.setOnClickListener(dynamicCheckBox);
                                checkBox.setText(detailCallNameArray.get(j).toString());
                                URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                                checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                                checkBox.setPadding(0,5,0,5);
                                observationcollectDynamicSubCallIDArray.add(subCallIDArray.get(subCallIndexCount).toString());
                                linearLayout.addView(checkBox);
                            }

                        }
                        observationCallLayout.addView(textView);
                        observationCallLayout.addView(linearLayout);
                    }
                }

            }
            // subCallIndexCount advances together with s, so both always point at the same sub
            // call.
            subCallIndexCount++;
        }

    }

    /**
     * Order matters. List-call text is collected before submitDCRPData, and the observation JSON
     * is built after it. Both are read only when the report is posted from doneButtonAction.
     * The observation JSON is built only when an observation call exists.
     */
    public void submitReprtingData(View v){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","submitReprtingData","");
        getListEditTextText();
        submitDCRPData(v);
        if (observationCallIDArray.size() != 0) {
        ObservationReportingJsonData observationReportingJsonData = new ObservationReportingJsonData();
        observarionJsonObjects = observationReportingJsonData.getJSONData(observationcollectedSubCallIDS_Array,observationcollectedDetailCallIDS_Array,observationCallIDArray.get(0).toString());
        }
    }


    /**
     * Loads every list call in turn. Each getListCallsService call clears the list arrays first,
     * so only the last list call's sub calls remain for listCallLayoutCreation.
     * getListEditTextText matches this by tagging every answer with the last list call ID.
     */
    private void createListCallData(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","createListCallData","");
        for(int i = 0; i < listCallArray.size(); i++) {
            subCallIndexCount = 0;
            getListCallsService(listCallArray.get(i).toString(),Integer.parseInt(listCallIDArray.get(i).toString()));
        }
    }

    /**
     * Same loading as getSubCallsService, but for list calls and into the list arrays, with a
     * marker after each sub call's options. It also clears and refills indexDetailCallIDArray and
     * viewTypeArray, which the main sub-call step shares.
     */
    private void getListCallsService(String callName, int callID){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getListCallsService","");
        indexDetailCallIDArray.clear();
        viewTypeArray.clear();
        listCallCollectDynamicSubCallIDArray.clear();
        listSubCallNameArray.clear();
        listSubCallIDArray.clear();
        listDetailCallNameArray.clear();
        listDetailCallIDArray.clear();
        String purposeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.purposeCallListDataCall);
        ManagerListPurpose managerListPurpose = new ManagerListPurpose();
        managerListPurpose.getSubCallTypesBasedOnCallType(purposeData,callName);
        listSubCallNameArray.addAll(managerListPurpose.SubCallNameArray);
        listSubCallIDArray.addAll(managerListPurpose.SubCallIDArray);
        viewTypeArray.addAll(managerListPurpose.subCallTypeArray);
        for (int i = 0; i < listSubCallNameArray.size();i++){
            managerListPurpose.getDetailCallTypes(purposeData, callName, listSubCallIDArray.get(i).toString());
            listDetailCallNameArray.addAll(managerListPurpose.DetailCallNameArray);
            listDetailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);
            indexDetailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);
            if (managerListPurpose.DetailCallNameArray.size() != 0){
                listDetailCallIDArray.add(listSubCallIDArray.get(i).toString());
                listDetailCallNameArray.add(listSubCallIDArray.get(i).toString());
            }
        }
        // The copy gives conditionsToShowLayout a non-empty listCallindexDetailCallIDArray
        // whenever list options exist, which keeps step 6 from being skipped.
        if(listCallIDArray.contains(""+callID)){
            listCallindexDetailCallIDArray.clear();
            listCallindexDetailCallIDArray.addAll(indexDetailCallIDArray);
            listCallcollectDynamicSubCallIDArray.clear();
            listCallcollectDynamicSubCallIDArray.addAll(listCallCollectDynamicSubCallIDArray);
        }
    }

    /**
     * Builds step 6 with one filtered EditText per TextBox sub call of the last list call; other
     * view types add only an empty container. listSubCallIDsArray records each text box's sub call
     * ID at the same index as allListEditTextList, and getListEditTextText relies on that.
     */
    private void listCallLayoutCreation(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","listCallLayoutCreation","");
        // The soft input mode is set before the back check, so it also applies on back visits.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (isBackPressed){
            return;
        }
        subCallIndexCount = 0;
        listSubCallIDsArray.clear();
        allListEditTextList.clear();
        listEditTextArray.clear();

        LinearLayout listCallLayout = (LinearLayout) findViewById(R.id.listCallLayout);

        listCallLayout.removeAllViews();

        // With no list sub calls, the step stays empty and isObservationCallDone is set.
        if (listSubCallNameArray.size() <= subCallIndexCount){
            isObservationCallDone = true;
            return;
        }

        EditText editText;
        LinearLayout linearLayout;
        TextView textView;
        LinearLayout.LayoutParams layoutParamsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLinear.setMargins(0, 5, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int s = 0; s < listSubCallNameArray.size(); s++){
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0, 10, 0, 10);
            linearLayout.setLayoutParams(layoutParamsLinear);
            textView = new TextView(this);
            textView.setText(listSubCallNameArray.get(subCallIndexCount).toString());
            URLClass.textViewStyling(this, textView, R.style.Textview_Regular);
            textView.setTextColor(getResources().getColor(R.color.french_blue));

            subCallIDString = listSubCallIDArray.get(subCallIndexCount).toString();
            if (viewTypeArray.get(subCallIndexCount).toString().equals("TextBox")){

                editText = new EditText(this);
                allListEditTextList.add(editText);
                editText.setHint(listSubCallNameArray.get(subCallIndexCount).toString());
                editText.setMaxLines(500);
                URLClass.textViewStyling(this, editText, R.style.Textview_Regular);
                layoutParams.setMargins(5,15,5,15);
                editText.setLayoutParams(layoutParams);
                editText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                editText.setFilters(new InputFilter[]{new InputFilter() { @Override public CharSequence filter(CharSequence src, int start,
                                                                                             int end, Spanned dst, int dstart, int dend)
                    {
                        if (src.equals("") || src.equals(",") || src.equals(".") || src.equals("\n")){ // for backspace and enter
                            return src;
                        }
                        if (!src.toString().matches("[a-zA-Z 0-9]+"))
                        {
                            return "";
                        }
                        return src;
                    }
                } });
                listCallLayout.addView(textView);
                listCallLayout.addView(editText);
                listSubCallIDsArray.add(listSubCallIDArray.get(subCallIndexCount).toString());
            }
            listCallLayout.addView(linearLayout);
            subCallIndexCount++;
        }


    }

    /**
     * For each non-blank list text box, pairs its sub call ID with the typed text as the detail
     * and with the last list call ID, then builds listCallJsonObjects from those three parallel
     * lists. While listEditTextArray is empty, listCallJsonObjects keeps its previous value.
     */
    private void getListEditTextText(){
        ArrayList callIdsList = new ArrayList<>();
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getListEditTextText","");
        listCallcollectedSubCallIDS_Array.clear();
        listCallcollectedDetailCallIDS_Array.clear();
        for (int i =0;i<allListEditTextList.size();i++){
            if(allListEditTextList.get(i).getText().toString().trim().length() != 0 ){
                listEditTextArray.add(allListEditTextList.get(i).getText().toString().trim());
                String subcallID = listSubCallIDsArray.get(i).toString();
                listCallcollectedSubCallIDS_Array.add(subcallID);
                listCallcollectedDetailCallIDS_Array.add(allListEditTextList.get(i).getText().toString().trim());
                callIdsList.add(listCallIDArray.get(listCallIDArray.size() - 1).toString());
            }
        }
        if (listEditTextArray.size() != 0){

            ManagerListCallJsonData managerListCallJsonData = new ManagerListCallJsonData();
            listCallJsonObjects = managerListCallJsonData.getJSONData(listCallcollectedSubCallIDS_Array,listCallcollectedDetailCallIDS_Array,callIdsList);
        }
        System.out.print(listCallJsonObjects);
    }

    /**
     * Asks whether the user works alone. The dialog cannot be cancelled, so one of the buttons
     * must be chosen. YES marks working alone and jumps to step 1, skipping the working-with list;
     * NO stays on step 0 and builds the list.
     */
    private void showWorkingWithAloneAlert(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showWorkingWithAloneAlert","");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("WORKING WITH");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you working Alone?");

        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                workingAlone = true;
                isWorkingAlone = "1";
                if (workingAlone){
                    viewPosition = 1;
                    showViewLayout();
                }
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                workingAlone = false;
                isWorkingAlone = "0";
                showWorkingWithList();
            }
        });
        AlertDialog workingAloneDialog = alert.create();
        workingAloneDialog.show();
    }

    /**
     * Runs on an AsyncTask from onCreate. Until it finishes, roundedRadius keeps its default of
     * 200, and it stays when radiusValue is not a number.
     */
    private void getRadiusFromService(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","getRadiusFromService","");
        String gpsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.radiusDataCall);
        String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.customerLatLongDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();
        getRadiusService.getRadiusForManager(gpsData,ApplicaitonClass.dcrReporteeCode);
        getRadiusService.getCoordinateForManager(custLatLngData,selectedCustomerCode);
        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * Compares the current fix with the customer's mapped coordinates. Location.distanceBetween
     * puts the distance in meters into distance[0]. Beyond roundedRadius the report is marked as
     * away from the customer and the user is asked whether to continue; within it the report is
     * marked as at the customer and the signature and working-with steps follow. Example: radius
     * 200 and distance 250 means out of radius. Without mapped coordinates, the user is asked
     * instead.
     */
    private void radiusDifference(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","radiusDifference","");
        float[] distance = new float[2];
        if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {

            // The coordinates pass through Float first, which keeps about seven significant
            // digits, before the distance is computed in double.
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude),Float.parseFloat(ApplicaitonClass.dcrMappedLatitude),Float.parseFloat(ApplicaitonClass.dcrMappedLongitude),distance);
            if (distance[0] > roundedRadius)
            {
                IsReportFromCustLoc = "0";
                showsOutOfRadiusAlert();
            }
            else
            {
                IsReportFromCustLoc = "1";
                showSignature();
                showWorkingWithList();
            }
        }
        else
        {
            showsMappingAlert();
        }
    }

    /**
     * YES continues to the working-with list with the report marked as away; NO closes the
     * activity.
     */
    private void showsOutOfRadiusAlert(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showsOutOfRadiusAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("OUT OF RADIUS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("You are not reporting from " + customerNameString + " primary location, would you like to continue ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                showWorkingWithList();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * YES marks the report as made at the customer and shows the signature pad if required; NO
     * marks it as away. Both continue to the working-with list.
     */
    private void showsMappingAlert(){
        ApplicaitonClass.crashlyticsLog("ManagerNeosparkReportingClass","showsMappingAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("CUSTOMER LOCATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Are you reporting from "+customerNameString+" location?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                IsReportFromCustLoc = "1";
                showSignature();
                showWorkingWithList();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
                IsReportFromCustLoc= "0";
                showWorkingWithList();
            }

        });
        alertDialog.show();
    }

    private void showSignature(){
        if (ApplicaitonClass.isSignatureRequired == 1) {
            findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a cell-tower-based coordinate lookup with serviceCount 4 when there is no GPS
     * latitude but a known network code. isPostingData is set first, so
     * getCoordinatesFromCellTower goes on to post when the response arrives.
     */
    private void getMobileCoordinatesService(){
        isPostingData = true;
        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")){
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.isDCRFlag = 2;
            cellTowerDetailsClass.thisContext = this;
            cellTowerDetailsClass.createJsonObjectData();
        }


    }

    /**
     * Parses the cell tower response. Only during a post does it mark the source as "2" and go on
     * to the accuracy check and the post.
     */
    private void getCoordinatesFromCellTower(String jsonResponse){
        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
		cellTowerCoordinatesService.getCoordinates(jsonResponse);
        if (isPostingData){
            isLocationFrom = "2";
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
                gpsOfflineAlert();
            }else {
                postingDataUpdate();
            }
        }
    }

    /**
     * Parses the local coordinate response and always goes on to post. If the longitude is still
     * "0" or "0.0", another location delegate is started, but the post below does not wait for it.
     */
    private void getLocalCoordinatesFromCellTower(String jsonResponse){
        GetLocalCoordinatesData cellTowerCoordinatesService = new GetLocalCoordinatesData();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        isLocationFrom = "2";
        if (ApplicaitonClass.newLongitude.equalsIgnoreCase("0") ||ApplicaitonClass.newLongitude.equalsIgnoreCase("0.0")){
            loadLocationDelegate();
        }
        if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
            gpsOfflineAlert();
        }else {
            postingDataUpdate();
        }
    }

    /**
     * Shows the map panel and requests the map asynchronously; onMapReady then places the marker.
     * Any previous map is cleared and dropped first.
     */
    private void loadMapView(){
        ApplicaitonClass.crashlyticsLog("DCREntryClass","loadMapView","");
        if (map != null) {
            map.clear();
            map = null;
        }
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(ManagerNeosparkReportingClass.this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("DCREntryClass","onMapReady","");
        map = googleMap;
        findViewById(R.id.mapHeaderView).setVisibility(View.VISIBLE);
        positionCoorinatesCoordinates();
    }

    /**
     * Centres the map at zoom 18 on the current coordinates, with a red marker and an HTML hint.
     * Without either location permission it returns before enabling the my-location layer, so no
     * marker is added.
     */
    private void positionCoorinatesCoordinates(){
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));

            if (ActivityCompat.checkSelfPermission(ManagerNeosparkReportingClass.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(ManagerNeosparkReportingClass.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            String textViewGoogle = "We are not getting accurate location please click on <font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FonTextViewRegular textviewGoogleMap = (FonTextViewRegular)findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location")).showInfoWindow();
        }
    }

    private void closeMap(){
        ApplicaitonClass.crashlyticsLog("DCREntryClass","closeMap","");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view){
        closeMap();
    }
    /**
     * Submitting from the map posts with whatever coordinates are current.
     */
    public void doneMapMarkerAction(View c){
        postingDataUpdate();
    }
    public void refreshLocationAction(View c){
        refreshLocation();
    }

    /**
     * Starts a new location delegate and, with internet, reopens the map. Without internet nothing
     * visible changes.
     */
    public void refreshLocation() {
        loadLocationDelegate();
        if (ApplicaitonClass.isInternetPresent){
            loadMapView();
        }
    }

    /**
     * Shown when accuracy is above 100. SUBMIT posts with the current coordinates. REFRESH tries
     * for a new fix and, with internet, shows the map, whose done button posts.
     */
    private void gpsOfflineAlert(){
        ApplicaitonClass.crashlyticsLog("DCREntryClass","gpsOfflineAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("WRONG LOCATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage(getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
             dialog.dismiss();
             postingDataUpdate();
            }
        });
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                refreshLocation();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Hides the previously shown step, remembers the new one and shows it, asking its parent to
     * give it focus. As a result only one step view is visible at a time.
     */
    private void focusonNextView(View view){
        if (previousView != null){
            previousView.setVisibility(View.GONE);
        }
        previousView = view;
        view.getParent().requestChildFocus(view,view);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Moves one step back and sets isBackPressed, which makes the step builders keep their earlier
     * views and data.
     */
    public void backButtonAction(View view){
        viewPosition = viewPosition - 1;
        isBackPressed = true;
        conditionsToShowLayout();
    }

    /**
     * Moves one step forward and keeps the pressed view for the submit at step 7.
     */
    public void nextButtonAction(View view){
        viewPosition = viewPosition + 1;
        isBackPressed = false;
        buttonPressView = view;
        conditionsToShowLayout();
    }

    /**
     * Checks the step just entered. A failed check puts viewPosition back one step, shows a toast
     * and returns without calling showViewLayout, so the screen stays as it was. Steps with
     * nothing to show are skipped: step 5 without observation options goes to 6 or 7, and step 6
     * without list options goes to 7, or to 5 when moving back.
     */
    private void conditionsToShowLayout(){
        // A user working alone has no step 0, so a back move from step 1 stays on step 1.
        if (viewPosition == 0 && workingAlone){
             viewPosition = 1;
        }else if (viewPosition == 2 && selectedPurposeCall.trim().length() == 0){
                viewPosition = 1;
                toastmessage.ToastCalled(this, "Required Call Type");
                return;
            }else if (viewPosition == 3 && collectedSubCallIDS_Array.size() == 0){
                viewPosition = 2;
                toastmessage.ToastCalled(this, "Required all fields");
                return;
        }else if (viewPosition == 4 && checkRating){
                if (tbeRating_Array.size() == 0) {
                    viewPosition = 3;
                    toastmessage.ToastCalled(this, "Required Rate RelationShip");
                    return;
                } else if (tbeRating_Array.contains("0")) {
                    viewPosition = 3;
                    toastmessage.ToastCalled(this, "Required Rate RelationShip");
                    return;
                }
            }else if (viewPosition == 5 && getBusinessIndex == 0){
                    viewPosition = 4;
                    toastmessage.ToastCalled(this,"Required Business Rating");
                    return;
            }else if (viewPosition == 5 && observationindexDetailCallIDArray.size() == 0){
                if (listCallArray.size() > 0){
                    viewPosition = 6;
                }else {
                    viewPosition = 7;
                }
            }else if (viewPosition == 6 && listCallindexDetailCallIDArray.size() == 0){
                if (isBackPressed){
                    viewPosition = 5;
                }else {
                    viewPosition = 7;
                }
            }
        showViewLayout();
    }

    /**
     * Shows the step for viewPosition: 0 working with, 1 call type, 2 sub calls, 3 relationship
     * rating, 4 business rating, 5 observation, 6 list calls, 7 submit. Step 7 runs the full
     * submit; an empty reportingData afterwards means a check failed, so the pointer returns to 6
     * while the visible step stays.
     */
    private void showViewLayout(){
        if (viewPosition == 0){
            backButton.setEnabled(false);
        }else {
            backButton.setEnabled(true);
        }
        nextButton.setText("Next");
        switch (viewPosition){
            case 0:
                focusonNextView(findViewById(R.id.workingwithLayout));
                showWorkingWithList();
                break;
            case 1:
                focusonNextView(findViewById(R.id.visitStatusLayout));
                showPurposeCallLayout();
                break;
            case 2:
                focusonNextView(findViewById(R.id.dynamicCallLayout));
                getSubCallsService(selectedPurposeCall, callRID);
                break;
            case 3:
                focusonNextView(findViewById(R.id.ratinglLayout));
                tbeRationCration();
                break;
            case 4:
                focusonNextView(findViewById(R.id.bussinessLL));
                businessLayoutView();
                break;
            case 5:
                focusonNextView(findViewById(R.id.observationListLayout));
                observationCallLayoutCreation();
                break;
            case 6:
                focusonNextView(findViewById(R.id.purposeListLayout));
                listCallLayoutCreation();
                break;
            case 7:
                // Cleared so that a value left over from an earlier submit cannot mask a failed
                // check.
                reportingData = "";
                submitReprtingData(buttonPressView);
                if (reportingData.length() == 0){
                    viewPosition = 6;
                    break;
                }
                // On success, the special instructions screen is shown and the step buttons are
                // hidden; doneButtonAction posts from there.
                focusonNextView(findViewById(R.id.specialInstructionsLayout));
                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns from special instructions to step 6 and restores the step buttons.
     * conditionsToShowLayout moves on to step 5 when there are no list options.
     */
    public void instructionBackButtonAction(View view){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","instructionBackButtonAction","");
        isBackPressed = true;
        viewPosition = 6;
        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
        conditionsToShowLayout();
    }
}
