/*
 * Drives a stepwise screen on which a manager records one customer visit: who was worked with, the
 * purpose, the answers to its sub-calls, ratings of reportees, a business rating, then special
 * instructions and submission. On creation the activity reads the intent extras and offline master
 * data on a background thread and fills parallel lists. It then decides whether to ask about the
 * reporting location or go straight to the working-with list. Next and Back move viewPosition and
 * build or reshow one section, while listeners gather the answers into position-aligned lists of
 * sub-call IDs, detail-call IDs and comments. Submission rewrites the offline DCR and DCP files,
 * gets coordinates from GPS, stored cell data or a cell-tower service, and sends the report
 * through MethodExecutor. The shared serviceCount field tells the single result callback which
 * request has answered; after the report reply, or an offline save, the activity opens order
 * booking or the daily call screen.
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
import com.dornetec.kristabApp.JsonServices.ManagerBrandsList;
import com.dornetec.kristabApp.JsonServices.ManagerListPurpose;
import com.dornetec.kristabApp.JsonServices.ManagerWorkingWithList;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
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
 * Serves as the result delegate for MethodExecutor tasks, as the listener for location updates and
 * as the map-ready callback. All three kinds of callback read and write the same fields, so the
 * request in flight is tracked through serviceCount and isPostingData.
 */
public class MangerDCREntryClass extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback {
    /**
     * Request code sent with the fine-location permission request and matched in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionLocationCode = 1;
    String DCRDATA_String, masterData_String;
    /**
     * Parallel lists filled by CollectDatainArray: a reportee name and its code share an index, as
     * do a purpose name and its ID. The purpose index is also the view ID given to its radio
     * button in showPurposeTypes.
     */
    ArrayList reporteeName_Array, reporteeCode_Array, PurposeType_Array, PurposeTypeID_Array, customerType_Array, customerTypeID_Array;
    ArrayList productDiscussed;
    /**
     * Names and codes of the people the manager can work with share an index;
     * collectWorkingWithCodeListArray holds the codes currently ticked, which getWorkingWithRoles
     * joins later.
     */
    ArrayList workingWithListArray = new ArrayList(), workingWithCodeListArray = new ArrayList(), collectWorkingWithCodeListArray = new ArrayList();
    ArrayList brandName_Array, brandNameID_Array;
    /**
     * Detail-call IDs whose option label mentions an order and a yes; if the submitted answers
     * include one of them, allowOrderBooking routes the user to order booking after the post.
     */
    ArrayList collectOrdersIDsArray = new ArrayList();
    /**
     * collectedSubCallIDS_Array, collectedDetailCallIDS_Array and collectedcomments_Array are read
     * by position, one answer per position, so a listener that adds to or removes from one does
     * the same to the others. collectedBrandNames_Array holds the brand labels ticked or chosen.
     */
    ArrayList selectedDemonstrationCalls_Array, collectedSubCallIDS_Array, collectedDetailCallIDS_Array, collectedcomments_Array, collectedBrandNames_Array;
    /**
     * Widget type of each sub-call, such as RadioButton, CheckBox or TextBox, at the same index as
     * subCallIDArray and subCallNameArray.
     */
    ArrayList viewTypeArray = new ArrayList();

    /**
     * jsonStore_Array holds the stored DCR entries for other customers and, after CreateJsonData,
     * the new entry for this one; jsonDCPArray is rebuilt by createDCPFile.
     */
    JSONArray jsonStore_Array, jsonArray_Link, jsonDCPArray;
    RadioGroup purposeCallRadioGroup;
    Button submitSpecialInstuctionButton, backButton, nextButton;
    RelativeLayout thankyouLayout;
    ToastClass toastmessage;
    ApplicaitonClass appStorage;
    DrawingView drawingView;
    TextView DoctorNameTXT;
    EditText specialInstructionsEditText, passwordEditText;
    Button buttonView;
    RadioButton visitDateRadioButton;
    String LoginID_String, selected_DoctorCode = "", doctorName_String = "", LocationName_String;
    private int year;
    private int month;
    private int day;
    private Calendar calendar;
    private ProgressDialog progressBar;
    MethodExecutor task_Back;
    String selectedLocationCode = "", selectedDivisionCode = "";
    /**
     * selectedPurpose_ID starts at "0", which submitDCRPData treats as no purpose chosen.
     */
    String selectedWorkedWithData = "", selectedWorkedWithNames = "", getPurpose_String = "", selectedPurpose_Type = "", selectedPurpose_ID = "0";
    /**
     * ratingBuilder stays "EMPTY" when nobody needs rating; nextVisitString holds "NextDate" until
     * a date is picked and then a year-month-day string.
     */
    String checkReporting_String = "", subCallID_String = "", ratingBuilder = "EMPTY", specialInstructionString = "", nextVisitString = "NextDate";
    String customerSignitatureString = "", subCallIDString = "";
    /**
     * selectedBrandIDString becomes the ";"-joined brand IDs when brands were chosen;
     * campainCallString is URL-encoded just before posting.
     */
    String selectedBrandIDString = "EMPTY", reportingData = "", campainCallString = "0";
    String backDatedReporting = "";
    String MetStatus = "";
    String wokingWithRolesString = "";
    /**
     * Source of the coordinates sent: "0" after a location update, "2" after a cell-tower lookup.
     */
    String isLocationFrom = "0";
    /**
     * serviceCount marks the outstanding request: 4 for the cell-tower coordinates service, 5 for
     * the local coordinates lookup, 0 for the report itself. getBusinessIndex is the business
     * rating from 1 to 5, and 0 while none is chosen; getRatingIndex is the reportee row last
     * rated; callRID is the call ID of the chosen purpose.
     */
    int getBusinessIndex = 0, getRatingIndex = 0, callRID = 1, serviceCount = 0;
    int doneRating = 0, impactCount = 0;
    /**
     * Current wizard step: 0 working with, 1 purpose, 2 sub-calls, 3 reportee ratings, 4 business
     * rating, 5 submit.
     */
    int viewPosition = 0;
    /**
     * checkRating is set once any worked-with code belongs to a reportee, which makes ratings
     * required at step 4 and at submit. checkImpact together with impactCount makes an impact
     * entry required at submit.
     */
    boolean checkRating = false, checkImpact = false, allowOrderBooking = false;
    /**
     * "1" when the report counts as made from the customer's location, by the user's answer or by
     * the radius check, otherwise "0".
     */
    String IsReportFromCustLoc = "0";
    ToastClass toastClass = new ToastClass();
    /**
     * allEditTextList holds the text fields built for TextBox sub-calls; editTextArray holds their
     * non-blank values and is rebuilt by getEditTextText.
     */
    List<EditText> allEditTextList = new ArrayList<>();
    ArrayList editTextArray = new ArrayList();
    /**
     * callIDsArray runs parallel to PurposeType_Array and gives the call ID that picks between the
     * demonstration view and the generic sub-call view.
     */
    ArrayList callIDsArray = new ArrayList();
    ArrayList subCallRSIDArray = new ArrayList();
    ArrayList subCallNameArray = new ArrayList();
    ArrayList subCallIDArray = new ArrayList();
    /**
     * detailCallNameArray and detailCallIDArray list every sub-call's options in order, and each
     * sub-call's block is followed by a marker entry whose name and ID are that sub-call's ID.
     * indexDetailCallIDArray holds the same option IDs without the markers.
     */
    ArrayList detailCallNameArray = new ArrayList();
    ArrayList detailCallIDArray = new ArrayList();
    /**
     * One sub-call ID for each option button built in createSubCallsView, read by position to find
     * the sub-call a chosen detail belongs to.
     */
    ArrayList collectDynamicSubCallIDArray = new ArrayList();
    ArrayList indexDetailCallIDArray = new ArrayList();
    JSONArray observarionJsonObjects = new JSONArray();
    JSONArray listCallJsonObjects = new JSONArray();
    /**
     * Set when Back is pressed. While it is set the section builders return early, so a section
     * reached by Back keeps its widgets and selections instead of being rebuilt. Next clears it.
     */
    boolean isBackPressed = false;
    private boolean isMapopen = false;
    private GoogleMap map;
    /**
     * Records whether showSignature made the signature panel visible.
     */
    private boolean isSignOn = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manger_dcr_secondlayout);
        ApplicaitonClass.loadHomeNow = true;

        // Each of these six extras must be present, since getString returns null for a missing key
        // and the toString call would then throw. BackDated alone is optional.
        doctorName_String = getIntent().getExtras().getString("DoctorName").toString();
        selected_DoctorCode = getIntent().getExtras().getString("DoctorCode").toString();
        LocationName_String = getIntent().getExtras().getString("Location").toString();
        selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
        selectedDivisionCode = getIntent().getExtras().getString("DivisionCode").toString();
        MetStatus = getIntent().getExtras().getString("MetStatus").toString();

        if (getIntent().getExtras().containsKey("BackDated")) {
            backDatedReporting = getIntent().getExtras().getString("BackDated").toString();
        }

        // Creates ten location delegates, each registering this activity for updatedLocationMethod
        // callbacks.
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }
        toastmessage = new ToastClass();

        jsonArray_Link = new JSONArray();
        PurposeType_Array = new ArrayList();
        PurposeTypeID_Array = new ArrayList();
        customerType_Array = new ArrayList();
        customerTypeID_Array = new ArrayList();
        brandName_Array = new ArrayList();
        brandNameID_Array = new ArrayList();
        reporteeName_Array = new ArrayList();
        reporteeCode_Array = new ArrayList();
        selectedDemonstrationCalls_Array = new ArrayList();
        collectedSubCallIDS_Array = new ArrayList();
        collectedDetailCallIDS_Array = new ArrayList();
        collectedcomments_Array = new ArrayList();
        collectedBrandNames_Array = new ArrayList();
        productDiscussed = new ArrayList();

        jsonStore_Array = new JSONArray();
        jsonDCPArray = new JSONArray();

        appStorage = (ApplicaitonClass)getApplicationContext();
        drawingView = (DrawingView) findViewById(R.id.drawing);

        LoginID_String = ApplicaitonClass.loginID;

        // Master data and the stored DCR list are read here on the UI thread; the DCR string is
        // parsed later on the loading thread.
        OfflineFiles storeOfflineFiles = new OfflineFiles( this);
        masterData_String = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),"Masterfile");
        DCRDATA_String = storeOfflineFiles.getDCRData();

        DoctorNameTXT = (TextView)findViewById(R.id.DoctorNameTXT);
        submitSpecialInstuctionButton = (Button)findViewById(R.id.submitSpecialInstuctionButton);

        // The radius and the customer's mapped point are read from offline data on a worker
        // thread; radiusDifference later compares against roundedRadius.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });

        // Must come after the lists above are created, because the loading thread appends into
        // them.
        LoadAllDatainBackground();

        thankyouLayout = (RelativeLayout) findViewById(R.id.thanksLayout);
        // A leftward swipe of more than 100 pixels on the thank-you panel opens the passcode
        // panel; a rightward swipe only prints.
        thankyouLayout.setOnTouchListener(new View.OnTouchListener() {
            int downX, upX;
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    if (upX - downX > 100) {
                        System.out.print("Swife Right");
                    } else if (downX - upX > 100) {
                        System.out.print("Swife Left");
                        onSwifeLeftAction();
                    }
                    return true;
                }
                return false;
            }
        });

        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        // Pressing Done on the soft keyboard checks the typed passcode.
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE)  {
                    onDoneButtonAction();
                    handled = true;
                    System.out.print("DONE");
                }
                return handled;
            }
        });
        specialInstructionsEditText = (EditText) findViewById(R.id.instructionsEdittext);

        buttonView = (Button) findViewById(R.id.calenderDateButton);
        visitDateRadioButton = (RadioButton) findViewById(R.id.visitDateRadioButton);

        // Today's date seeds the date picker built in onCreateDialog.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        if (ApplicaitonClass.isDisplaySignitatureSkipRequired == 1) {
            findViewById(R.id.signitaureSkipButton).setVisibility(View.VISIBLE);
        }
        // Starts the wizard at the working-with section with Back disabled, matching viewPosition
        // 0.
        focusonNextView(findViewById(R.id.workingwithLayout));
        backButton = (Button) findViewById(R.id.backButton);
        nextButton = (Button) findViewById(R.id.nextButton);
        backButton.setEnabled(false);
    }

    /**
     * Shows the signature panel only when the app setting requires a signature, and records the
     * outcome in isSignOn.
     */
    private void showSignature() {
        isSignOn = false;
        if (ApplicaitonClass.isSignatureRequired == 1) {
            findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
            isSignOn = true;
        }
    }

    /**
     * Parses the offline lists and stored DCR data off the UI thread, then on the UI thread picks
     * the first screen, shows the customer name, preselects the first purpose and dismisses the
     * progress bar. A JSONException from CollectDatainArray skips LoadingDCRData, but the UI step
     * still runs.
     */
    public void LoadAllDatainBackground() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","LoadAllDatainBackground","");
        final ProgressBarClass progressionClass = new ProgressBarClass(this);

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    CollectDatainArray();
                    LoadingDCRData(DCRDATA_String);
                } catch (JSONException e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a back date set, the working-with list appears here only for
                        // back-dated reporting; without one, showLocationCapture decides the first
                        // screen. The signature panel is hidden in both cases.
                        if (ApplicaitonClass.DCRBackDate.length() != 0) {
                            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
                            if (backDatedReporting.length() != 0) {
                                showWorkingWithList();
                            }
                        } else {
                            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
                            showLocationCapture();
                        }
                        DoctorNameTXT.setText(doctorName_String);
                        // Defaults the purpose to the first entry so a value exists before any
                        // radio button is checked.
                        if (PurposeType_Array.size() != 0) {
                            selectedPurpose_Type = PurposeType_Array.get(0).toString();
                            selectedPurpose_ID = PurposeTypeID_Array.get(0).toString();
                        }
                        progressionClass.OffProgressBar();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Fills the brand, purpose, detail-call, reportee and working-with lists from four offline
     * data sets. If the division yields no brands, the lookup is repeated with the code "ABC" and
     * its result replaces the brand lists. The detail-call lookup passes the fixed values "7" and
     * "38" as they stand. Only the working-with lists are cleared first; the others are appended
     * to.
     */
    public void CollectDatainArray() throws JSONException {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","CollectDatainArray","");
        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.divisionBrandsDataCall);
        String purposeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.purposeCallListDataCall);
        String employeeData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.employeeListDataCall);
        String workingWithData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.workingWithRolesDataCall);

        ManagerBrandsList managerBrandsList = new ManagerBrandsList();
        managerBrandsList.getBrands(brandsData, selectedDivisionCode);
        brandName_Array.addAll(managerBrandsList.BrandNameArray);
        brandNameID_Array.addAll(managerBrandsList.BrandIdArray);
        if (brandNameID_Array.size() <= 0) {
            managerBrandsList.getBrands(brandsData,"ABC");
            brandName_Array.clear();
            brandNameID_Array.clear();
            brandName_Array.addAll(managerBrandsList.BrandNameArray);
            brandNameID_Array.addAll(managerBrandsList.BrandIdArray);
        }

        ManagerListPurpose managerListPurpose = new ManagerListPurpose();
        managerListPurpose.getCallTypes(purposeData);
        PurposeType_Array.addAll(managerListPurpose.CallNameArray);
        PurposeTypeID_Array.addAll(managerListPurpose.CallIDArray);
        callIDsArray.addAll(managerListPurpose.CallRIDArray);

        String rsStatus = "7", callType = "38";
        managerListPurpose.getDetailCallTypes(purposeData,rsStatus,callType);
        customerType_Array.addAll(managerListPurpose.DetailCallNameArray);
        customerTypeID_Array.addAll(managerListPurpose.DetailCallIdArray);

        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllReportees(employeeData);
        reporteeName_Array.addAll(managersReportee.ReporteeNameArray);
        reporteeCode_Array.addAll(managersReportee.ReporteeCodeArray);

        workingWithCodeListArray.clear();
        workingWithListArray.clear();
        ManagerWorkingWithList managerWorkingWithList = new ManagerWorkingWithList();
        managerWorkingWithList.getWorkingWithList(workingWithData);
        workingWithListArray.addAll(managerWorkingWithList.workingWithListArray);
        workingWithCodeListArray.addAll(managerWorkingWithList.workingWithCodeListArray);

    }

    /**
     * Splits the stored DCR list. The entry for the selected customer supplies the worked-with
     * codes and names and the plan status, and supplies the purpose only when PlanStatus is "1";
     * every other entry is copied into jsonStore_Array to be saved again later. An empty string or
     * an HTML page is ignored, and when several entries match the customer the last one wins.
     */
    public void LoadingDCRData(String s) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","LoadingDCRData","");
        if (s.length() == 0 || s.contains("<!DOCTYPE")) {

        } else {
            try {
                JSONArray json = new JSONArray(s);
                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String doctors_Code = e.getString("DoctorCode");
                    String getStatus = e.getString("PlanStatus");
                    String reportingString = e.getString("ReporteeNames");
                    String reportingIDString = e.getString("ReporteeCodes");
                    String visitPurpose = e.getString("VisitPurpose");

                    if (doctors_Code.equalsIgnoreCase(selected_DoctorCode)) {
                        selectedWorkedWithData = reportingIDString;
                        selectedWorkedWithNames = reportingString;
                        checkReporting_String = getStatus;

                        if (getStatus.equalsIgnoreCase("1")) {
                            getPurpose_String = visitPurpose;
                        }
                    }
                    if (!doctors_Code.equalsIgnoreCase(selected_DoctorCode)) {
                        jsonStore_Array.put(e);
                    }
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the collected answers and the chosen purpose, then builds one radio button per
     * purpose whose view ID is its list index, so the listener reads the name, ID and call ID at
     * that index. Because the choice is cleared, Next cannot pass step 1 until a purpose is
     * checked again.
     */
    public void showPurposeTypes() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showPurposeTypes","");
        if (isBackPressed) {
            return;
        }
        collectedBrandNames_Array.clear();
        collectedSubCallIDS_Array.clear();
        collectedDetailCallIDS_Array.clear();
        collectOrdersIDsArray.clear();
        collectedcomments_Array.clear();
        allEditTextList.clear();

        selectedPurpose_Type = "";
        selectedPurpose_ID = "";
        callRID = 1;

        purposeCallRadioGroup = (RadioGroup)findViewById(R.id.purposeCallRadioGroup);
        purposeCallRadioGroup.removeAllViews();
        purposeCallRadioGroup.clearCheck();

        for (int i = 0; i < PurposeType_Array.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setId(i);
            radioButton.setText(PurposeType_Array.get(i).toString());
            URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0, 5, 0, 5);
            purposeCallRadioGroup.addView(radioButton);
        }

        purposeCallRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 arrives when the group is cleared; nothing is stored then.
                if (checkedId == -1) {

                } else {
                    selectedPurpose_Type = PurposeType_Array.get(checkedId).toString();
                    selectedPurpose_ID = PurposeTypeID_Array.get(checkedId).toString();
                    callRID = Integer.parseInt(callIDsArray.get(checkedId).toString());
                }
            }
        });
    }

    /**
     * Resets the answers and ratings that belong to one purpose before its sub-call section is
     * built.
     */
    public void HideAllLayout(){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","HideAllLayout","");
        collectedcomments_Array.clear();
        collectedDetailCallIDS_Array.clear();
        collectedSubCallIDS_Array.clear();
        tbeRating_Array.clear();
        getBusinessIndex = 0;
        campainCallString = "0";
        doneRating = 0;
        subCallID_String = "";
        checkImpact = false;
        impactCount = 0;
    }

    /**
     * Builds one check box per sub-call, with its list index as view ID, for the purpose whose
     * call ID is 1; each tick toggles that sub-call's ID through checkCheckBox.
     */
    public void DemonstrationCall() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","DemonstrationCall","");
        if (isBackPressed) {
            return;
        }

        selectedDemonstrationCalls_Array.clear();
        findViewById(R.id.newDynamicLayout).setVisibility(View.VISIBLE);

        LinearLayout demostartioncallLayout = (LinearLayout)findViewById(R.id.newDynamicLayout);
        demostartioncallLayout.removeAllViews();

        for (int i=0;i < subCallNameArray.size();i++){

            String subclass_String = subCallNameArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setOnClickListener(checkCheckBox);
            checkBox.setText(subclass_String);
            checkBox.setPadding(0, 5, 0, 5);
            URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            demostartioncallLayout.addView(checkBox);
        }
    }

    /**
     * Maps the box's index to its sub-call ID and toggles that ID as a string: index 2 holding
     * sub-call 14 adds "14" on the first click and removes it on the next. Only the sub-call list
     * changes here, so at submit the missing detail and comment entries become "0" and "EMPTY".
     */
    View.OnClickListener checkCheckBox = new View.OnClickListener()
    {
        public void onClick(View view){
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","checkCheckBox","");
            CheckBox checkBox = (CheckBox)view;
            int checkIDIs = checkBox.getId();
            checkIDIs = Integer.parseInt(subCallIDArray.get(checkIDIs).toString());

            if (collectedSubCallIDS_Array.contains("" + checkIDIs))
            {
                collectedSubCallIDS_Array.remove("" + checkIDIs);
            } else {
                collectedSubCallIDS_Array.add("" + checkIDIs);
            }
        }
    };

    /**
     * Toggles the brand by its label, then registers the sub-call held in subCallIDString once,
     * with detail "0" and comment "EMPTY". Unticking every brand leaves that sub-call entry in
     * place.
     */
    View.OnClickListener EnhancebrandCheckBox = new View.OnClickListener()
    {
        public void onClick(View view){
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","EnhancebrandCheckBox","");
            CheckBox checkBox = (CheckBox)view;

            String detailCall_String = checkBox.getText().toString();

            if (collectedBrandNames_Array.contains(detailCall_String))
            {
                collectedBrandNames_Array.remove(detailCall_String);
            } else {
                collectedBrandNames_Array.add("" + detailCall_String);
            }
            if (collectedSubCallIDS_Array.contains(subCallIDString)) {

            } else {
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedDetailCallIDS_Array.add("0");
                collectedcomments_Array.add("EMPTY");
            }
        }
    };

    /**
     * Builds a row of five rating buttons for each worked-with code that belongs to a reportee and
     * adds a "0" slot to tbeRating_Array per row. Button IDs run on across rows from 2201, so row
     * one uses 2201 to 2205 and row two 2206 to 2210, and ratingChangeLister decodes row and
     * rating from the ID. When no code is a reportee the step is skipped and the business rating
     * opens.
     */
    public void tbeRationCration() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","tbeRationCration","");
        if (isBackPressed) {
            return;
        }
        tbeRating_Array.clear();
        LinearLayout ratingLL = (LinearLayout)findViewById(R.id.workedWithAdd_LL);
        ratingLL.removeAllViews();

        // Codes and names are split on commas and read by the same index, so both strings need the
        // same number of entries.
        String[] workedwithCode = selectedWorkedWithData.split("\\,");
        String[] workedwithName = selectedWorkedWithNames.split("\\,");

        ArrayList ratingCountArray = new ArrayList();
        ratingCountArray.add("1");
        ratingCountArray.add("2");
        ratingCountArray.add("3");
        ratingCountArray.add("4");
        ratingCountArray.add("5");

        int radioID = 2201;

        for (int q = 0; q < workedwithCode.length;q++){
            String getTBECode = workedwithCode[q].trim();
            String getTBEName = workedwithName[q].trim();
            if (reporteeCode_Array.contains(getTBECode)) {
                checkRating = true;
                tbeRating_Array.add("0");
                TextView tbeName_TXT = new TextView(this);
                tbeName_TXT.setText(getTBEName);
                tbeName_TXT.setPadding(5, 5, 10, 5);
                tbeName_TXT.setTextColor(Color.parseColor("#000000"));
                ratingLL.addView(tbeName_TXT);
            } else {
                continue;
            }
            RadioGroup ratingRadioGp = new RadioGroup(this);
            ratingRadioGp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ratingRadioGp.setOrientation(LinearLayout.HORIZONTAL);
            ratingRadioGp.setOnCheckedChangeListener(ratingChangeLister);

            for (int i = 0; i < ratingCountArray.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setText(ratingCountArray.get(i).toString());

                URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                radioButton.setPadding(0, 5, 0, 5);
                radioButton.setId(radioID);

                ratingRadioGp.addView(radioButton);
                radioID++;
            }
            ratingLL.addView(ratingRadioGp);
        }
        // Jumps straight to step 4 when there is nobody to rate.
        if (!checkRating) {
            viewPosition = 4;
            showViewLayout();
        }
    }

    /**
     * Turns the button ID into a 1-based position counted across all rows (ID minus 2200) and lets
     * getSelectedRating split it into row and rating. The rating is stored as an Integer in that
     * row's slot, so the slot no longer equals the string "0" that marks an unrated row.
     */
    RadioGroup.OnCheckedChangeListener ratingChangeLister = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","ratingChangeLister","");
           int radioID = arg1 - 2200;
           doneRating = getSelectedRating(radioID);
           tbeRating_Array.set(getRatingIndex, doneRating);
        }
    };

    /**
     * Splits a 1-based position counted over rows of five into the rating within the row, which is
     * returned, and the zero-based row, left in getRatingIndex. Position 7 gives 7/5 = 1.4, so row
     * 1 and rating 7 - 5 = 2. Position 10 gives exactly 2.0, so row 1 and rating 10 - 5 = 5.
     * Positions 1 to 5 give at most 1.0, under the 1.1 threshold, so row 0 and the position
     * itself.
     */
    private int getSelectedRating(int getrating) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getSelectedRating","");
        int finalRating = getrating;
        getRatingIndex = 0;
        float multiplyCount;

        multiplyCount = (float) getrating / 5;
        if (multiplyCount > 1.1) {
            getRatingIndex = (int) multiplyCount;
            int calculate = (int) multiplyCount;
            if (multiplyCount - calculate > 0) {
                finalRating = getrating - (calculate * 5);
            } else {
                finalRating = getrating - ((calculate-1) * 5);
                getRatingIndex = calculate-1;
            }
        }
        return finalRating;
    }

    /**
     * One result callback serves every MethodExecutor started here, told apart by serviceCount: 4
     * hands the cell-tower reply to getCoordinatesFromCellTower, 5 hands on the local lookup
     * reply, and any other value means the report's reply. After the report reply, zero
     * coordinates are logged and the next screen opens.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onTaskFisnishGettingData","");
         if (serviceCount == 4) {
             getCoordinatesFromCellTower(result);
         } else if (serviceCount == 5) {
            getLocalCoordinatesFromCellTower(result);
        } else {
            storeCoordinatesData();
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
     * Same dispatch when offline. The coordinate handlers get an empty reply, and the report
     * request is saved as an offline file under the customer code before moving on as on success.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onTaskNoInternetConnection","");
        if (serviceCount == 4) {
            getCoordinatesFromCellTower("");
        } else if (serviceCount == 5) {
            getLocalCoordinatesFromCellTower("");
        } else {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, selected_DoctorCode, "ManagerDCR");

            storeCoordinatesData();
            if (allowOrderBooking) {
                ApplicaitonClass.dcrOrderBookingEntry = "1";
                Intent act2 = new Intent(getApplicationContext(),OrderBookingClass.class);
                startActivity(act2);
            } else {
                Intent act2 = new Intent(getApplicationContext(), ManagerDailyCallClass.class);
                startActivity(act2);
            }
        }
    }

    /**
     * Normalises a latitude of "0.0" to "0" for both coordinates, then records cell-tower details
     * for the customer when no position was obtained; any other latitude leaves the coordinates
     * table untouched.
     */
    private void storeCoordinatesData() {
        if(latitudeString.equalsIgnoreCase("0.0")) {
            latitudeString = "0";
            longitudeString = "0";
        }

        if(latitudeString.equalsIgnoreCase("0") && longitudeString.equalsIgnoreCase("0")) {
            insertDataInCoordinatesTable(selected_DoctorCode);
        }
    }
    /**
     * Sub-call IDs that must be answered before submit; cleared whenever the sub-call section is
     * rebuilt.
     */
    ArrayList mandatroyFieldsArray = new ArrayList<>();
    /**
     * Validates the wizard's answers, saves the report to the offline DCR and DCP files, flattens
     * the collected answers into reportingData and shows the special-instructions section, where
     * Done posts the report. The offline files are written before the sub-call, impact and rating
     * checks, so they are rewritten even when one of those checks stops the submit.
     */
    public void submitDCRPData(View v){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","submitDCRPData","");

        // Recomputed below from the chosen detail calls.
        allowOrderBooking = false;
        // Registers any text-field answer as a sub-call before the checks below count answers.
        getEditTextText();

        if (allEditTextList.size() != 0) {
            if (editTextArray.size() == 0) {
                toastmessage.ToastCalled(this, "Required All fields");
                return;
            }
        }
        if (getBusinessIndex == 0) {
            toastmessage.ToastCalled(this, "Required Business Rating");
            return;
        }
        if (!selectedPurpose_ID.equalsIgnoreCase("0")) {

        } else {
            toastClass.ToastCalled(this, "Required all fields");
            return;
        }
        CreateJsonData();
        CreateDCRFile();
        createDCPFile();

        StringBuilder callNotes = new StringBuilder();
        StringBuilder subcallNotes = new StringBuilder();
        StringBuilder detailcallNotes = new StringBuilder();
        StringBuilder commentsString = new StringBuilder();
        StringBuilder brandsString = new StringBuilder();
        int brandIndexPostion;
        Boolean allowAccess = false;

        // Each chosen brand becomes one entry with the purpose ID, sub-call "0", detail "0" and
        // the brand label as comment, while brand IDs are joined by ";". Brands X and Y with IDs
        // B1 and B2 under purpose 5 give callNotes "5,5", comments "X,Y" and selectedBrandIDString
        // "B1;B2".
        if (collectedBrandNames_Array.size() != 0) {
            for (int i = 0; i < collectedBrandNames_Array.size(); i++) {
                if (i != 0 || callNotes.length() != 0) {
                    callNotes.append(",");
                    subcallNotes.append(",");
                    detailcallNotes.append(",");
                    commentsString.append(",");
                    brandsString.append(";");
                }
                callNotes.append(selectedPurpose_ID);
                subcallNotes.append("0");
                detailcallNotes.append("0");
                commentsString.append(collectedBrandNames_Array.get(i).toString());

                // The brand is found by its label; brandName_Array and brandNameID_Array share
                // indexes.
                brandIndexPostion = brandName_Array.indexOf(collectedBrandNames_Array.get(i).toString());
                selectedBrandIDString = brandNameID_Array.get(brandIndexPostion).toString();
                brandsString.append(selectedBrandIDString);
            }
            selectedBrandIDString = brandsString.toString();
        }

        // Each mandatory sub-call ID must be among the collected ones; allowAccess ends up true
        // when the mandatory list is empty or every entry in it was found.
        if (collectedSubCallIDS_Array.size() == 0) {
            toastmessage.ToastCalled(this, "Required all fields");
            return;
        } else {
            for (int i = 0; i < mandatroyFieldsArray.size(); i++) {
                if (collectedSubCallIDS_Array.contains(mandatroyFieldsArray.get(i).toString())) {
                    allowAccess = true;
                    continue;
                } else {
                    toastmessage.ToastCalled(this,"Required all fields");
                    return;
                }
            }

            if (mandatroyFieldsArray.size() == 0) {
                allowAccess = true;
            }
        }

        // Appends one entry per collected sub-call, using "0" for the detail and "EMPTY" for the
        // comment where those lists are shorter. A comma goes before any entry that follows a
        // brand entry or an earlier sub-call, so continuing the brand example with sub-call 12 and
        // detail 30 gives subcallNotes "0,0,12" and detailcallNotes "0,0,30".
        if (allowAccess) {
            for (int i = 0; i < collectedSubCallIDS_Array.size(); i++) {
                String subCallIDs = collectedSubCallIDS_Array.get(i).toString(), detailCallIDS = "0", commentsData = "EMPTY";
                if (collectedDetailCallIDS_Array.size() > i) {
                    detailCallIDS = collectedDetailCallIDS_Array.get(i).toString();
                }
                if (collectOrdersIDsArray.contains(detailCallIDS)) {
                    allowOrderBooking = true;
                }
                if (collectedcomments_Array.size() > i) {
                    commentsData = collectedcomments_Array.get(i).toString();
                }
                if (i != 0 || callNotes.length() != 0) {
                    callNotes.append(",");
                    subcallNotes.append(",");
                    detailcallNotes.append(",");
                    commentsString.append(",");
                }
                callNotes.append(selectedPurpose_ID);
                subcallNotes.append(subCallIDs);
                detailcallNotes.append(detailCallIDS);
                commentsString.append(commentsData);
            }
        }
        if (impactCount == 0 && checkImpact) {
            toastmessage.ToastCalled(this, "Required Impact");
            return;
        }
        // Any slot still holding the string "0" means a reportee was left unrated; otherwise
        // tbeRating builds the code and rating string.
        if (checkRating) {
            if (tbeRating_Array.size() == 0) {
                toastmessage.ToastCalled(this, "Required Rate RelationShip");
                return;
            }
            if (tbeRating_Array.contains("0")) {
                toastmessage.ToastCalled(this,"Required Rate RelationShip");
                return;
            } else {
                // Must run while selectedWorkedWithData is still comma-separated, because
                // tbeRating splits it on commas and the lines below turn those commas into
                // semicolons.
                ratingBuilder = tbeRating();
            }
        } else {
            ratingBuilder = "EMPTY";
        }
        // Fills the cell-tower fields and their ApplicaitonClass copies, which
        // postDataRequestMethod reads later.
        getCellTowerIDDetails();
        if (callNotes.toString().length() == 0 || subcallNotes.toString().length() == 0 || detailcallNotes.toString().length() == 0) {
            toastmessage.ToastCalled(this, "Required all fields");
            return;
        }
        // Purpose ID, sub-calls, details and comments are joined by ";", each list itself
        // comma-joined, giving for example "5;0,0,12;0,0,30;X,Y,EMPTY".
        reportingData = selectedPurpose_ID + ";" + subcallNotes.toString() + ";" + detailcallNotes.toString() + ";" + commentsString.toString();
        // Worked-with codes are sent semicolon-separated, or as "EMPTY" when there are none.
        if (selectedWorkedWithData.length() != 0) {
            selectedWorkedWithData = selectedWorkedWithData.replace(",", ";");
        } else {
            selectedWorkedWithData = "EMPTY";
        }
        showSpecialInstruction();
    }

    /**
     * Reveals the instructions section and hides the submit button, leaving Done as the way to
     * post.
     */
    private void showSpecialInstruction () {
        findViewById(R.id.specialInstructionsLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.submitButton).setVisibility(View.GONE);
    }

    /**
     * Picks the default next visit: highlights the next-visit button, restores "NextDate" and
     * resets both date labels.
     */
    public void nextVisitAction(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","nextVisitAction","");
        findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopbutton));
        findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgrey));
        nextVisitString = "NextDate";
        buttonView.setText("SELECT DATE");
        visitDateRadioButton.setText("Select other date");
    }

    /**
     * Highlights the calendar button and opens the date picker; nextVisitString stays "NextDate"
     * unless a date is then set.
     */
    public void calenderButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","calenderButtonAction","");
        findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgreyleftbutton));
        findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttoprightbutton));
        nextVisitString = "NextDate";
        setDate(view);
    }

    public void setDate(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","setDate","");
        // showDialog with 999 is answered by onCreateDialog, which builds the picker for that ID.
        showDialog(999);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onCreateDialog","");
        // Dates before now cannot be chosen; a failure to set the minimum is logged and the picker
        // is still returned.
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
            showDate(arg1, arg2+1, arg3);
        }
    };

    /**
     * Stores the date as year-month-day with month and day padded to two digits, so month 3
     * becomes "03" and day 7 becomes "07", while both labels show day-month-year without padding.
     */
    private void showDate(int year, int month, int day) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showDate","");
        String monthString = ""+month;
        String dayString = ""+day;
        if (month < 10) {
            monthString = "0"+month;
        }
        if (day < 10) {
            dayString = "0"+day;
        }
        nextVisitString = year + "-" + monthString + "-" + dayString;
        buttonView.setText(day+"-"+month+"-"+year);
        visitDateRadioButton.setText(day+"-"+month+"-"+year);
    }

    boolean isSpecialInstructionEnable = false;
    /**
     * Reads the trimmed instructions and posts the report. The text and the date are required only
     * when isSpecialInstructionEnable is set; otherwise empty instructions are sent as they are.
     */
    public void doneButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","doneButtonAction","");

        specialInstructionString = specialInstructionsEditText.getText().toString();
        specialInstructionString = specialInstructionString.trim();
        if (isSpecialInstructionEnable) {
            specialInstructionString = specialInstructionsEditText.getText().toString();
            specialInstructionString = specialInstructionString.trim();

            if (specialInstructionString.length() == 0) {
                toastClass.ToastCalled(this, "Special Instructions Text Required");
                return;
            }
            if (nextVisitString.length() == 0) {
                toastClass.ToastCalled(this,"Date Required");
                return;
            }
            postDataRequestMethod();
        } else {
            postDataRequestMethod();
        }
    }

    /**
     * Decides how coordinates are obtained before posting. With cell data known,
     * ApplicaitonClass.storeCoordinatesData(this, 0) returning false and a connection present, it
     * starts the local coordinates lookup with serviceCount 5 and returns. Otherwise a "0" GPS
     * latitude with a known network code starts the cell-tower service, accuracy above 100 shows
     * the wrong-location alert, and any other case posts at once.
     */
    private void postDataRequestMethod() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","postDataRequestMethod","");
        // Reset here; getMobileCoordinatesService sets it so that the cell-tower reply goes on to
        // post.
        isPostingData = false;
        // When GPS is required but off, the post stops with a settings prompt and Done has to be
        // pressed again.
        if (ApplicaitonClass.isGPSRequired == 1 && !ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this,"Turn on Location/GPS to submit this report");
            return;
        }
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }

        try {
            campainCallString = URLEncoder.encode(campainCallString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        getWorkingWithRoles();

        // A "0" network code or tower ID means getCellTowerIDDetails found no cell, so the local
        // lookup is not tried.
        if (ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0") || ApplicaitonClass.cellTowerID.equalsIgnoreCase("0")) {
        } else if (!ApplicaitonClass.storeCoordinatesData(this, 0) && ApplicaitonClass.isInternetPresent) {
            serviceCount = 5;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            GetLocalHitCoordinatesMethodInfo getLocalHitCoordinatesMethodInfo = new GetLocalHitCoordinatesMethodInfo();
            methodExecutor.execute(getLocalHitCoordinatesMethodInfo);
            return;
        }

        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")) {
            getMobileCoordinatesService();
        } else if(Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
            gpsOfflineAlert();
        } else {
            postingDataUpdate();
        }
    }

    /**
     * Sends the report. The first non-blank text-field value becomes the comment, the instructions
     * submit button is hidden, and serviceCount returns to 0 so the reply takes the report branch
     * of the result callbacks. Every collected field is passed by position to
     * ManagerDCREntryMethodInfo, so the argument order must match its constructor.
     */
    private void postingDataUpdate() {
        String commentString = "";
        if (editTextArray.size() != 0) {
            commentString = editTextArray.get(0).toString();
        }
        submitSpecialInstuctionButton.setVisibility(View.GONE);
        ApplicaitonClass.storeCoordinatesData(this, 1);
        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        serviceCount = 0;
        ManagerDCREntryMethodInfo managerDCREntryMethodInfo = new ManagerDCREntryMethodInfo(LoginID_String,selectedLocationCode,selected_DoctorCode,selectedPurpose_ID,ratingBuilder, reportingData, selectedBrandIDString, latitudeString,longitudeString,cellTowerID,locationAddressCode, mobileNetworkCode,mobileCountryCode,customerSignitatureString,specialInstructionString,nextVisitString, getBusinessIndex, campainCallString,IsReportFromCustLoc, wokingWithRolesString, commentString, "", observarionJsonObjects, listCallJsonObjects, "0", isLocationFrom);
        task_Back.execute(managerDCREntryMethodInfo);
    }

    /**
     * One slot per reportee row in row order: "0" until rated, then the Integer rating.
     */
    ArrayList tbeRating_Array = new ArrayList();
    /**
     * Joins every worked-with code with its rating as code,rating pairs separated by ";". Reportee
     * codes take ratings from tbeRating_Array in order and other codes get 0, so "A1,B2,C3" with
     * A1 and C3 rated 4 and 2 gives "A1,4;B2,0;C3,2". The order matches tbeRationCration's rows
     * because both walk the same codes and test the same reportee list.
     */
    public String tbeRating() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","tbeRating","");
        StringBuilder stringBuilder = new StringBuilder();

        String[] workedwithCode = selectedWorkedWithData.split("\\,");
        int indexRating = 0;
        String getTBECode;

        for (int q = 0; q < workedwithCode.length; q++) {
            if (q != 0) {
                stringBuilder.append(";");
            }
            getTBECode = workedwithCode[q].trim();
            if (reporteeCode_Array.contains(getTBECode)) {
                stringBuilder.append(getTBECode + "," + tbeRating_Array.get(indexRating).toString());
                indexRating++;
            } else {
                stringBuilder.append(getTBECode + "," + "0");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds this customer's entry marked "Reported" and adds it to jsonStore_Array after dropping
     * any entry with the same customer code, so the saved list holds one entry for this customer.
     */
    public void CreateJsonData() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","CreateJsonData","");
        try {
            JSONObject json_Object = new JSONObject();
            json_Object.put("DoctorCode",selected_DoctorCode);
            json_Object.put("DoctorName",doctorName_String);
            json_Object.put("LocationCode",selectedLocationCode);
            json_Object.put("PhotoStatus",0);
            json_Object.put("PlanStatus","Reported");
            json_Object.put("ReporteeCodes",selectedWorkedWithData);
            json_Object.put("ReporteeNames",selectedWorkedWithNames);
            json_Object.put("VisitPurpose",selectedPurpose_Type);
            json_Object.put("LocationMetStatus","0");
            JSONArray keptArray = new JSONArray();
            for (int i = 0; i < jsonStore_Array.length(); i++) {
                if (!selected_DoctorCode.equalsIgnoreCase(jsonStore_Array.getJSONObject(i).optString("DoctorCode"))) {
                    keptArray.put(jsonStore_Array.getJSONObject(i));
                }
            }
            jsonStore_Array = keptArray;
            jsonStore_Array.put(json_Object);

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored DCR list with jsonStore_Array; createDCPFile reads it back, so it has
     * to run first.
     */
    public void CreateDCRFile() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","CreateDCRFile","");
        String resavedata = jsonStore_Array.toString();
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        storeOfflineFiles.StoreDCRData(resavedata);
    }

    /**
     * Re-reads the DCR file just written and saves, as the DCP list, every entry except those
     * whose code is empty, contains "null", or is the selected customer's code.
     */
    public void createDCPFile() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","createDCPFile","");
        String resavedata;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);

        String jsonData = storeOfflineFiles.getDCRData();
        jsonDCPArray = new JSONArray();
        try {
            JSONArray json = new JSONArray(jsonData);
            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);

                String doctors_Code = e.getString("DoctorCode");
                if (doctors_Code.contains("null") || doctors_Code.equalsIgnoreCase("")) {
                } else if (doctors_Code.equalsIgnoreCase(selected_DoctorCode)) {
                } else {
                    jsonDCPArray.put(e);
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        resavedata = jsonDCPArray.toString();
        storeOfflineFiles.StoreDCPData(resavedata);
    }

    protected void onResume() {
        super.onResume();
        ApplicaitonClass.activityResumed();
    }

    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Cell-tower values captured by getCellTowerIDDetails and sent with the report; "0" in each
     * means no cell was found.
     */
    String cellTowerID = "", locationAddressCode = "", mobileCountryCode = "", mobileNetworkCode = "";
    /**
     * Reads the serving GSM cell's ID and area code and splits the network operator string into a
     * country code from its first three digits and a network code from the rest, so "12345" gives
     * 123 and 45. With no cell, or on any exception such as a non-GSM cell failing the cast, every
     * value becomes "0". Without either location permission it returns early and updates neither
     * the fields nor their ApplicaitonClass copies.
     */
    public void getCellTowerIDDetails() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getCellTowerIDDetails","");
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        GsmCellLocation cellLocation;
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            if (cellLocation != null) {
                int cellid = cellLocation.getCid();
                int celllac = cellLocation.getLac();
                int cellpsc = cellLocation.getPsc();

                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));

                String networkOperator = telephonyManager.getNetworkOperator();
                int mcc = 0, mnc = 0;
                // An empty operator string leaves both codes at 0.
                if (!TextUtils.isEmpty(networkOperator)) {
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }

                cellTowerID = "" + cellid;
                locationAddressCode = "" + celllac;
                mobileCountryCode = "" + mcc;
                mobileNetworkCode = "" + mnc;
                System.out.print(mcc);
                System.out.print(mnc);
            } else {
                cellTowerID = "0";
                locationAddressCode = "0";
                mobileCountryCode = "0";
                mobileNetworkCode = "0";
            }
        } catch (Exception e) {
            cellTowerID = "0";
            locationAddressCode = "0";
            mobileCountryCode = "0";
            mobileNetworkCode = "0";
            Crashlytics.logException(e);
        }

        // These copies are the ones postDataRequestMethod tests.
        ApplicaitonClass.cellTowerID = cellTowerID;
        ApplicaitonClass.locationAddressCode = locationAddressCode;
        ApplicaitonClass.mobileCountryCode = mobileCountryCode;
        ApplicaitonClass.mobileNetworkCode = mobileNetworkCode;
    }

    /**
     * Clears the signature canvas and resets its drawn flag.
     */
    public void drawingViewClearAction(View v) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","drawingViewClearAction","");
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the canvas as a JPEG at quality 100 and keeps it as Base64 in
     * customerSignitatureString, then shows the thank-you panel only if something was drawn. The
     * encoded string is kept even when the canvas was blank.
     */
    public void drawingViewDoneAction(View v) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","drawingViewDoneAction","");
        drawingView.setDrawingCacheEnabled(true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        final String image_str = Base64.encodeToString(byteArray, Base64.DEFAULT);

        int length = image_str.length();
        System.out.print(length);

        customerSignitatureString = "";
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);

        if (drawingView.isDrawnanything) {
            thankyouMessageMethod();
        } else {
            toastClass.ToastCalled(this,"Signature please");
        }
    }

    /**
     * Skipping clears the signature and goes on to the location question flow.
     */
    public void drawingViewSkipAction(View v) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","drawingViewSkipAction","");
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);
        customerSignitatureString="";
        showLocationCapture();
    }

    private void thankyouMessageMethod(){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","thankyouMessageMethod","");
        findViewById(R.id.thanksLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);
    }

    /**
     * A left swipe on the thank-you panel swaps it for the passcode panel.
     */
    private void onSwifeLeftAction() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onSwifeLeftAction","");
        findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.thanksLayout).setVisibility(View.GONE);
    }

    /**
     * A passcode match, ignoring case, clears the field and hides the passcode panel and the soft
     * keyboard; a mismatch only shows a toast.
     */
    private void onDoneButtonAction() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onDoneButtonAction","");
        if (passwordEditText.getText().toString().equalsIgnoreCase(ApplicaitonClass.passCode)) {
            passwordEditText.setText("");
            findViewById(R.id.keyboardLayout).setVisibility(View.GONE);
            hideKeyboard();
        } else {
            Toast.makeText(this,"In correct passcode",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * hideSoftInputFromWindow needs the token of a window on screen, taken here from the main
     * layout.
     */
    private void hideKeyboard() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","hideKeyboard","");
        final View view = findViewById(R.id.mainLayout);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Chooses the first screen in this order: back-dated reporting, or a manager marked as
     * reporting from location, goes straight to working-with; a mapping requirement runs the
     * radius check; a met status of "1" goes to working-with; otherwise the yes or no location
     * question appears only when location is required.
     */
    private void showLocationCapture() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showLocationCapture","");
        if (backDatedReporting.length() != 0) {
            showWorkingWithList();
            return;
        }
        if (ApplicaitonClass.isManagerReportingFromLocation) {
            showWorkingWithList();
        } else if (ApplicaitonClass.isMappingDCRRequired == 1) {
            radiusDifference();
        } else if (MetStatus.equalsIgnoreCase("1")) {
            showWorkingWithList();
        } else {
            if (ApplicaitonClass.isLocationRequired == 1) {
                findViewById(R.id.capturePhoto).setVisibility(View.VISIBLE);
                TextView locationCaptureTitle = (TextView) findViewById(R.id.locationCaptureTitle);
                locationCaptureTitle.setText("Are you reporting from " + doctorName_String + " location?");
            } else {
                showWorkingWithList();
            }
        }
    }


    /**
     * The working-with list follows only when mapping is not required, that is when the setting is
     * 0.
     */
    private void hideLocationCapture() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","hideLocationCapture","");
        findViewById(R.id.capturePhoto).setVisibility(View.GONE);
        if (ApplicaitonClass.isMappingDCRRequired == 0)
            showWorkingWithList();
    }


    /**
     * Yes marks the report as from the customer's location and then requires location to be on
     * before moving on.
     */
    public void locationCaptureYES(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","locationCaptureYES","");
        IsReportFromCustLoc = "1";
        checkForLocation();
    }

    public void locationCaptureNO(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","locationCaptureNO","");
        IsReportFromCustLoc = "0";
        hideLocationCapture();
    }

    /**
     * Requests fine location if needed and refreshes the location delegates. When location is off
     * it opens the settings prompt and leaves the question on screen, so Yes has to be pressed
     * again after enabling it.
     */
    private void checkForLocation() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","checkForLocation","");
        grantPermissionForLocation();
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }
        if (!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this,"Turn on Location to submit data!");
            return;
        }
        hideLocationCapture();
    }

    /**
     * The permission request is made whenever fine location is not yet granted.
     */
    private void grantPermissionForLocation() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","checkForLocation","");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);
        }
    }

    /**
     * Each call creates a new LocationGetTaskDelegate that reports back through
     * updatedLocationMethod.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","loadLocationDelegate","");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    /**
     * Copies the global position into the fields sent with the report unless the latitude is still
     * "0"; a real fix sets the source back to "0".
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","updatedLocationMethod","");
        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")) {
        } else {
            latitudeString = ApplicaitonClass.newLatitude;
            longitudeString = ApplicaitonClass.newLongitude;
            isLocationFrom = "0";
        }
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onRequestPermissionsResult","");
        switch (requestCode) {
            case RequestPermissionLocationCode: {
                if (grantResults.length > 0) {
                    int called = grantResults[0];
                } else {
                }
                return;
            }
        }
    }

    /**
     * With a signature required, the first Back shows the passcode panel instead of leaving,
     * except with a back date set, where it leaves at once. After that, Back leaves only when
     * backPressed is 2. Without a required signature Back behaves normally.
     */
    public void onBackPressed() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onBackPressed","");
        if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 0) {
            backPressed = 1;

            if (ApplicaitonClass.DCRBackDate.length() != 0) {
                super.onBackPressed();
                return;
            }
            findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        } else if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 2) {
            super.onBackPressed();
        } else if (ApplicaitonClass.isSignatureRequired == 0) {
            super.onBackPressed();
        }
    }

    /**
     * 0 until the first Back while a signature is required, then 1.
     */
    int backPressed = 0;
    /**
     * Loads the named purpose's sub-calls with their names, IDs, RSIDs and widget types, then each
     * sub-call's detail options into the detail lists. For call ID 10 a sub-call with RSID "48"
     * also receives campaigns of type 1, and for call ID 11 RSID "49" receives type 10, both
     * appended before the marker. A sub-call with detail options is followed by a marker carrying
     * its own ID as name and ID. Call ID 1 then builds the simple check-box view and any other ID
     * the generic view.
     */
    private void getSubCallsService(String callName,final int callID){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getSubCallsService","");
        if (isBackPressed) {
            return;
        }
        HideAllLayout();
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
        managerListPurpose.getSubCallTypesBasedOnCallType(purposeData, callName);
        subCallNameArray.addAll(managerListPurpose.SubCallNameArray);
        subCallIDArray.addAll(managerListPurpose.SubCallIDArray);
        subCallRSIDArray.addAll(managerListPurpose.subCallRSIDArray);
        viewTypeArray.addAll(managerListPurpose.subCallTypeArray);

        for (int i = 0; i < subCallNameArray.size(); i++) {
            managerListPurpose.getDetailCallTypes(purposeData, callName, subCallIDArray.get(i).toString());
            detailCallNameArray.addAll(managerListPurpose.DetailCallNameArray);
            detailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);
            indexDetailCallIDArray.addAll(managerListPurpose.DetailCallIdArray);

            if (callID == 10 && subCallRSIDArray.get(i).toString().equalsIgnoreCase("48")) {
                CampaignListService campaignListService = new CampaignListService();
                campaignListService.getCampaignTypes(campaignData,1);
                detailCallNameArray.addAll(campaignListService.campaignNameArray);
                detailCallIDArray.addAll(campaignListService.campaignIDArray);
                indexDetailCallIDArray.addAll(campaignListService.campaignIDArray);
            }
            if (callID == 11 && subCallRSIDArray.get(i).toString().equalsIgnoreCase("49")) {
                CampaignListService campaignListService = new CampaignListService();
                campaignListService.getCampaignTypes(campaignData,10);
                detailCallNameArray.addAll(campaignListService.campaignNameArray);
                detailCallIDArray.addAll(campaignListService.campaignIDArray);
                indexDetailCallIDArray.addAll(campaignListService.campaignIDArray);
            }

            if (managerListPurpose.DetailCallNameArray.size() != 0) {
                detailCallIDArray.add(subCallIDArray.get(i).toString());
                detailCallNameArray.add(subCallIDArray.get(i).toString());
            }
        }

        if (callID == 1) {
            DemonstrationCall();
        } else {
            createSubCallsView();
        }
        if (subCallIDArray.size() > 0) {
            viewPosition = 2;
        }
    }

    /**
     * The checked button's ID is a detail-call ID, and its position in indexDetailCallIDArray
     * picks the sub-call from collectDynamicSubCallIDArray. If that sub-call already has an
     * answer, its detail is replaced in place so the three collected lists stay the same length;
     * otherwise a new answer with comment "EMPTY" is added. An ID that is not found is ignored,
     * and a position beyond the sub-call list gives an empty sub-call ID.
     */
    RadioGroup.OnCheckedChangeListener dynamicRadioCallChangeLister = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","dynamicRadioCallChangeLister","");
            int radioID = arg1;
            try {
                int indexofDetailCall = indexDetailCallIDArray.indexOf("" + radioID);
                String subCallIDs = "";

                if (indexofDetailCall == -1) {

                } else {
                    if (collectDynamicSubCallIDArray.size() > indexofDetailCall) {
                        subCallIDs = collectDynamicSubCallIDArray.get(indexofDetailCall).toString();
                    }

                    if (collectedSubCallIDS_Array.contains(subCallIDs)) {
                        int editIndex =  collectedSubCallIDS_Array.indexOf(subCallIDs);
                        if (editIndex != -1) {
                            collectedDetailCallIDS_Array.set(editIndex, radioID);
                        }
                    } else {
                        collectedSubCallIDS_Array.add(subCallIDs);
                        collectedDetailCallIDS_Array.add(radioID);
                        collectedcomments_Array.add("EMPTY");
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    };

    /**
     * The box's ID is a detail-call ID. Ticking adds the sub-call, the detail ID as a string and
     * the box label as the comment; unticking finds the first position of that detail ID and drops
     * the entries at that position.
     */
    View.OnClickListener dynamicCheckBox = new View.OnClickListener()
    {
        public void onClick(View view){
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","dynamicCheckBox","");
            CheckBox checkBox = (CheckBox) view;
            int checkIDIs = checkBox.getId();

            int indexofDetailCall = indexDetailCallIDArray.indexOf("" + checkIDIs);
            String subCallIDs = collectDynamicSubCallIDArray.get(indexofDetailCall).toString();
            String detailCallString = checkBox.getText().toString();

            if (collectedDetailCallIDS_Array.contains("" + checkIDIs)) {
                // remove the entries at the same position in the parallel lists
                int idis = collectedDetailCallIDS_Array.indexOf("" + checkIDIs);
                if (idis < collectedSubCallIDS_Array.size()) {
                    collectedSubCallIDS_Array.remove(idis);
                }
                collectedDetailCallIDS_Array.remove(idis);
                if (idis < collectedcomments_Array.size()) {
                    collectedcomments_Array.remove(idis);
                }
            } else {
                collectedDetailCallIDS_Array.add("" + checkIDIs);
                collectedSubCallIDS_Array.add("" + subCallIDs);
                collectedcomments_Array.add(""+ detailCallString);
            }
        }
    };

    /**
     * Brand radio IDs equal their child index, so getChildAt with the checked ID returns the
     * checked button. Only one brand is kept, replacing any earlier choice, and the sub-call in
     * subCallIDString is registered once with detail "0" and comment "EMPTY".
     */
    RadioGroup.OnCheckedChangeListener brandNameRadioCallChangeListner = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","brandNameRadioCallChangeListner","");
            String brandNameString = "";
            int getID = arg1;
            RadioButton radioButton = (RadioButton) arg0.getChildAt(getID);
            brandNameString = radioButton.getText().toString();

            collectedBrandNames_Array.clear();
            collectedBrandNames_Array.add(brandNameString);

            if (collectedSubCallIDS_Array.contains(subCallIDString)) {
                return;
            } else {
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedDetailCallIDS_Array.add("0");
                collectedcomments_Array.add("EMPTY");
            }
        }
    };

    /**
     * Builds one section per sub-call, choosing the widget from its name and type: brand radio
     * group, brand check boxes, nothing for "Others", a filtered text field, or radio or check-box
     * options read from the detail lists. jIndex moves through the detail lists across sub-calls.
     * For S1 as radio with options D1 and D2 and S2 as check box with D3, the names are D1, D2,
     * S1, D3, S2: S1 reads indexes 0 and 1 and stops at 2, and S2 reads 3 and stops at 4.
     */
    private void createSubCallsView(){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","createSubCallsView","");
        allEditTextList.clear();
        editTextArray.clear();

        LinearLayout newDynamicLayout = (LinearLayout)findViewById(R.id.newDynamicLayout);
        newDynamicLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout;

        int jIndex = 0;
        TextView textView;

        for (int i = 0; i < subCallIDArray.size(); i++){
            linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(0,10,0,10);
            textView = new TextView(this);
            textView.setText(subCallNameArray.get(i).toString());

            URLClass.textViewStyling(this,textView,R.style.Textview_Regular);
            textView.setTextColor(getResources().getColor(R.color.french_blue));

            // subCallIDString is a shared field; after this loop it holds the last sub-call's ID,
            // which the brand listeners and getEditTextText read.
            subCallIDString = subCallIDArray.get(i).toString();

            if ((subCallNameArray.get(i).toString().equalsIgnoreCase("BrandName") || subCallNameArray.get(i).toString().equalsIgnoreCase("Brand Name")) && viewTypeArray.get(i).toString().equalsIgnoreCase("RadioButton")) {
                RadioGroup ratingRadioGp = new RadioGroup(this);
                ratingRadioGp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ratingRadioGp.setOrientation(LinearLayout.VERTICAL);
                ratingRadioGp.setOnCheckedChangeListener(brandNameRadioCallChangeListner);
                for (int b = 0; b < brandName_Array.size(); b++) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(brandName_Array.get(b).toString());
                    radioButton.setId(b);
                    URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                    radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                    radioButton.setPadding(0, 5, 0, 5);
                    ratingRadioGp.addView(radioButton);
                    // Brand radio buttons add one sub-call entry each, while the brand check boxes
                    // below add a single entry for the whole group.
                    collectDynamicSubCallIDArray.add(subCallIDArray.get(i).toString());
                }
                if (detailCallNameArray.contains(subCallIDString)) {
                    jIndex = jIndex + 2;
                }
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(ratingRadioGp);
            } else if ((subCallNameArray.get(i).toString().equalsIgnoreCase("BrandName") || subCallNameArray.get(i).toString().equalsIgnoreCase("Brand Name")) && viewTypeArray.get(i).toString().equalsIgnoreCase("CheckBox")) {
                for (int b = 0; b < brandName_Array.size(); b++) {

                    String subclass_String = brandName_Array.get(b).toString().trim();
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setId(b);
                    checkBox.setOnClickListener(EnhancebrandCheckBox);
                    checkBox.setText(subclass_String);
                    URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                    checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                    checkBox.setPadding(0, 5, 0, 5);
                    linearLayout.addView(checkBox);
                }
                subCallIDString = subCallIDArray.get(i).toString();
                collectDynamicSubCallIDArray.add(subCallIDArray.get(i).toString());
                if (detailCallNameArray.contains(subCallIDString)) {
                    jIndex = jIndex + 2;
                }
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(linearLayout);
            } else if (subCallNameArray.get(i).toString().equalsIgnoreCase("Others")) {
                if (detailCallNameArray.contains(subCallIDString)) {
                    jIndex = jIndex + 2;
                }
                collectDynamicSubCallIDArray.add(subCallIDArray.get(i).toString());
            } else if (viewTypeArray.get(i).toString().equalsIgnoreCase("TextBox")) {
                final EditText editText = new EditText(this);
                allEditTextList.add(editText);
                editText.setHint(subCallNameArray.get(i).toString());
                editText.setMaxLines(500);
                URLClass.textViewStyling(this,editText,R.style.Textview_Regular);
                layoutParams.setMargins(5, 15, 5, 15);
                editText.setLayoutParams(layoutParams);
                editText.setBackground(getResources().getDrawable(R.drawable.roundcorner));
                editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                editText.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
                        // Lets through empty input, a lone comma, full stop or newline, and any
                        // text made only of letters, digits and spaces; for anything else the
                        // filter returns an empty string, so the typed text is not inserted.
                        if (src.equals("") || src.equals(",") || src.equals(".") || src.equals("\n")){ // for backspace
                            return src;
                        }
                        if (src.toString().matches("[a-zA-Z 0-9]+")){

                            return src;
                        }
                        return "";
                    }
                }});
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(editText);
                if (detailCallNameArray.contains(subCallIDString)) {
                    jIndex = jIndex + 2;
                }
            } else if (viewTypeArray.get(i).toString().equalsIgnoreCase("RadioButton")) {
                RadioGroup ratingRadioGp = new RadioGroup(this);
                ratingRadioGp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                ratingRadioGp.setOrientation(LinearLayout.VERTICAL);
                ratingRadioGp.setOnCheckedChangeListener(dynamicRadioCallChangeLister);
                // Reads options up to this sub-call's marker. jIndex is set before the test, so
                // the next sub-call starts just past the marker; sections that take no options
                // instead advance jIndex by two when their marker exists.
                for (int j = jIndex; j < detailCallNameArray.size(); j++){
                    String detailRID = detailCallNameArray.get(j).toString();
                    String subCallRID = subCallIDArray.get(i).toString();

                    jIndex = j + 1;
                    if (detailRID.equalsIgnoreCase(subCallRID)) {
                        System.out.print("In Break");
                        break;
                    }
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setText(detailCallNameArray.get(j).toString());
                    // Option IDs must parse as integers because they become view IDs that the
                    // listeners map back to details.
                    radioButton.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                    URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
                    radioButton.setTextColor(getResources().getColor(R.color.french_blue));
                    radioButton.setPadding(0, 5, 0, 5);
                    ratingRadioGp.addView(radioButton);
                    collectDynamicSubCallIDArray.add(subCallIDArray.get(i).toString());

                    // An option whose label contains "Order" or "order" and also "Yes" or "yes" is
                    // remembered, so choosing it at submit leads to order booking.
                    if ((detailCallNameArray.get(j).toString().contains("Order") || detailCallNameArray.get(j).toString().contains("order")) && (detailCallNameArray.get(j).toString().contains("Yes") || detailCallNameArray.get(j).toString().contains("yes"))) {
                        collectOrdersIDsArray.add(detailCallIDArray.get(j).toString());
                    }
                }
                linearLayout.addView(ratingRadioGp);
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(linearLayout);
            } else if (viewTypeArray.get(i).toString().equalsIgnoreCase("CheckBox")) {
                for (int j = jIndex; j < detailCallNameArray.size(); j++) {
                    String detailRID = detailCallNameArray.get(j).toString();
                    String subCallRID = subCallIDArray.get(i).toString();

                    jIndex = j + 1;
                    if (detailRID.equalsIgnoreCase(subCallRID)) {
                        System.out.print("In Break");
                        break;
                    }

                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setId(Integer.parseInt(detailCallIDArray.get(j).toString()));
                    checkBox.setOnClickListener(dynamicCheckBox);
                    checkBox.setText(detailCallNameArray.get(j).toString());

                    URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
                    checkBox.setTextColor(getResources().getColor(R.color.french_blue));
                    checkBox.setPadding(0, 5, 0, 5);
                    collectDynamicSubCallIDArray.add(subCallIDArray.get(i).toString());
                    linearLayout.addView(checkBox);
                }
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(linearLayout);
            } else {
                newDynamicLayout.addView(textView);
                newDynamicLayout.addView(linearLayout);
            }
        }
    }

    /**
     * Builds the five business-rating buttons with IDs 4201 to 4205; businessChangeLister
     * subtracts 4200, so button "3" sets getBusinessIndex to 3.
     */
    public void businessLayoutView() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","businessLayoutView","");
        if (isBackPressed) {
            return;
        }
        LinearLayout businessLayoutLL = (LinearLayout)findViewById(R.id.businessLayoutLL);
        businessLayoutLL.removeAllViews();

        ArrayList ratingCountArray = new ArrayList();
        ratingCountArray.add("1");
        ratingCountArray.add("2");
        ratingCountArray.add("3");
        ratingCountArray.add("4");
        ratingCountArray.add("5");

        int radioID = 4201;

        RadioGroup businessRadioGp = new RadioGroup(this);
        businessRadioGp.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        businessRadioGp.setOrientation(LinearLayout.HORIZONTAL);
        businessRadioGp.setOnCheckedChangeListener(businessChangeLister);

        for (int i = 0; i < ratingCountArray.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setText(ratingCountArray.get(i).toString());
            radioButton.setId(radioID);
            URLClass.textViewStyling(this,radioButton,R.style.Textview_Regular);
            radioButton.setTextColor(getResources().getColor(R.color.french_blue));
            radioButton.setPadding(0, 5, 0, 5);
            businessRadioGp.addView(radioButton);
            radioID++;
        }
        businessLayoutLL.addView(businessRadioGp);
    }

    RadioGroup.OnCheckedChangeListener businessChangeLister = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","businessChangeLister","");
            int radioID = arg1 - 4200;
            getBusinessIndex = radioID;
        }
    };
    public void emptyLayoutAction(View v) {
        Crashlytics.log("MangerDCREntryClass > emptyLayoutAction ");
    }

    /**
     * Builds one check box per working-with entry with its list index as view ID, and each change
     * toggles the matching code in collectWorkingWithCodeListArray. That list is not cleared here.
     */
    public void showWorkingWithList() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showWorkingWithList","");
        if (isBackPressed) {
            return;
        }
        LinearLayout workingWithNamesLayout = (LinearLayout)findViewById(R.id.workingWithNamesLayout);
        workingWithNamesLayout.removeAllViews();

        for (int i = 0; i < workingWithListArray.size(); i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            checkBox.setText(workingWithListArray.get(i).toString());
            URLClass.textViewStyling(this,checkBox,R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            workingWithNamesLayout.addView(checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    CheckBox checkView = (CheckBox) buttonView;
                    int getIndex = checkView.getId();
                    String getName = workingWithListArray.get(getIndex).toString();
                    String code = workingWithCodeListArray.get(getIndex).toString();

                    if (collectWorkingWithCodeListArray.contains(code)) {
                        collectWorkingWithCodeListArray.remove(code);
                        return;
                    }
                    collectWorkingWithCodeListArray.add(code);
                }
            });
        }
    }

    /**
     * Joins the ticked codes with commas and no trailing comma, so R1 and R2 give "R1,R2" and no
     * codes give an empty string.
     */
    private void getWorkingWithRoles() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getWorkingWithRoles","");
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < collectWorkingWithCodeListArray.size(); i++) {
            stringBuilder.append(collectWorkingWithCodeListArray.get(i).toString());
            if ((i + 1) == collectWorkingWithCodeListArray.size()) {

            } else {
                stringBuilder.append(",");
            }
        }
        wokingWithRolesString = stringBuilder.toString();
    }

    /**
     * Records the current cell-tower details against the customer in the coordinates table, then
     * reads all records back and collects the id column from the helper's cursor, walking from its
     * current row to the end before closing it.
     */
    private void insertDataInCoordinatesTable(String customerCode) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","insertDataInCoordinatesTable","");
        DCRCoordinatesClass dcrCoordinatesClass = new DCRCoordinatesClass(this);
        dcrCoordinatesClass.insertCellTowerDetails(customerCode);
        ArrayList<String> dcrCoordinatesArray = dcrCoordinatesClass.getAllRecords();
        ArrayList dcrCoordinatesIndexArray = new ArrayList();

        System.out.print(dcrCoordinatesArray);

        Cursor coordinatesCursor = dcrCoordinatesClass.cursorObject;
        if (coordinatesCursor != null) {
            while(!coordinatesCursor.isAfterLast()){
                dcrCoordinatesIndexArray.add(coordinatesCursor.getString(coordinatesCursor.getColumnIndex("id")));
                coordinatesCursor.moveToNext();
            }
            coordinatesCursor.close();
            dcrCoordinatesClass.cursorObject.close();
        }
    }

   /**
    * editTextArray is rebuilt from the text fields' non-blank trimmed values. When any field has
    * text, their sub-call is registered once, with the first sub-call ID as detail and "EMPTY" as
    * comment.
    */
   private void getEditTextText(){
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getEditTextText","");
        editTextArray.clear();
        for (int i = 0; i < allEditTextList.size(); i++) {
            String fieldValue = allEditTextList.get(i).getText().toString().trim();
            if (fieldValue.length() != 0) {
                editTextArray.add(fieldValue);
            }
        }
        if (editTextArray.size() > 0) {
            if (collectedSubCallIDS_Array.contains(subCallIDString)) {
            } else {
                collectedSubCallIDS_Array.add(subCallIDString);
                collectedcomments_Array.add("EMPTY");

                if (subCallIDArray.size() != 0) {
                    collectedDetailCallIDS_Array.add(subCallIDArray.get(0).toString());
                } else {
                    collectedDetailCallIDS_Array.add("0");
                }
            }
        }
    }

    /**
     * Coordinates sent with the report, "0" until a position arrives. roundedRadius is the allowed
     * distance in metres from the customer's mapped point, 200 unless the radius service value
     * parses.
     */
    String latitudeString = "0", longitudeString = "0";
    float roundedRadius = 200;
    /**
     * Reads the radius for the reportee and the customer's mapped coordinates from offline data; a
     * missing or non-numeric radius keeps the 200 default.
     */
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","getRadiusFromService","");
        String gpsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall);
        String custLatLngData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(),ApplicaitonClass.customerLatLongDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();
        getRadiusService.getRadiusForManager(gpsData, ApplicaitonClass.dcrReporteeCode);
        getRadiusService.getCoordinateForManager(custLatLngData, selected_DoctorCode);

        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Without mapped coordinates it asks whether the user is at the customer's location. Otherwise
     * it measures the straight-line distance in metres from the current position to the mapped
     * one. With a radius of 200, a distance of 250 marks the report as away and shows the
     * out-of-radius alert, while 150 marks it as from the customer, shows the signature panel if
     * required and opens the working-with list. The current latitude must already be numeric, or
     * parseFloat throws.
     */
    private void radiusDifference() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","radiusDifference","");
        float d;
        float[] distance = new float[2];
        if (ApplicaitonClass.dcrMappedLatitude.length() == 0 || ApplicaitonClass.dcrMappedLongitude.length() == 0) {
            showsMappingAlert();
        } else {
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
            d = distance[0];
            if (d > roundedRadius) {
                IsReportFromCustLoc = "0";
                showsOutOfRadiusAlert();
            } else {
                IsReportFromCustLoc = "1";
                showSignature();
                showWorkingWithList();
            }
        }
    }

    /**
     * YES continues to the working-with list with the report still marked as away from the
     * customer; NO closes the screen.
     */
    private void showsOutOfRadiusAlert() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showsOutOfRadiusAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("OUT OF RADIUS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("You are not reporting from " + doctorName_String + " primary location, would you like to continue ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showWorkingWithList();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * The answer sets IsReportFromCustLoc; only YES offers the signature panel, and both answers
     * continue to the working-with list.
     */
    private void showsMappingAlert() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","showsMappingAlert","");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("CUSTOMER LOCATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Are you reporting from " + doctorName_String + " location?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                IsReportFromCustLoc = "1";
                showSignature();
                showWorkingWithList();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                IsReportFromCustLoc = "0";
                showWorkingWithList();
            }
        });
        alertDialog.show();
    }

    /**
     * Set by getMobileCoordinatesService and cleared at each post attempt; the cell-tower reply
     * posts the report only while it is set.
     */
    boolean isPostingData = false;
    /**
     * Starts the cell-tower coordinates request when GPS gave no latitude but a network code is
     * known; serviceCount 4 makes the result callbacks treat the next reply as this request's.
     */
    private void getMobileCoordinatesService() {
        isPostingData = true;
        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")) {
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.isDCRFlag = 2;
            cellTowerDetailsClass.thisContext = this;
            cellTowerDetailsClass.createJsonObjectData();
        }
    }
    /**
     * Parses the cell-tower reply. When the reply belongs to a post, it marks the position as
     * cell-derived and posts, first showing the wrong-location alert when accuracy is above 100.
     * Offline, the reply is empty and the same path runs.
     */
    private void getCoordinatesFromCellTower(String jsonResponse){
        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);

        if (isPostingData) {
            isLocationFrom = "2";
            if(Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
                gpsOfflineAlert();
            } else {
                postingDataUpdate();
            }
        }
    }

    /**
     * Parses the local coordinates reply and marks the source as cell-derived. It refreshes the
     * location delegate if longitude is still zero, then posts or shows the accuracy alert, the
     * same way the cell-tower path does.
     */
    private void getLocalCoordinatesFromCellTower(String jsonResponse){
        GetLocalCoordinatesData cellTowerCoordinatesService = new GetLocalCoordinatesData();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        isLocationFrom = "2";

        if (ApplicaitonClass.newLongitude.equalsIgnoreCase("0") || ApplicaitonClass.newLongitude.equalsIgnoreCase("0.0")) {
            loadLocationDelegate();
        }
        if(Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
            gpsOfflineAlert();
        } else {
            postingDataUpdate();
        }
    }

    /**
     * Clears any earlier map, shows the map layout and requests the map asynchronously; onMapReady
     * then places the marker.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","loadMapView","");
        if (map != null) {
            map.clear();
            map = null;
        }
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","onMapReady","");
        map = googleMap;
        findViewById(R.id.mapHeaderView).setVisibility(View.VISIBLE);
        positionCoorinatesCoordinates();
    }

    /**
     * Centres the camera at zoom 18 on the current global position and marks it. Without a
     * location permission it stops before enabling the my-location layer, setting the hint or
     * adding the marker.
     */
    private void positionCoorinatesCoordinates() {
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);

            String textViewGoogle = "We are not getting accurate location please click on <font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FonTextViewRegular textviewGoogleMap = (FonTextViewRegular) findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));

            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location"))
                    .showInfoWindow();
        }
    }

    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","closeMap","");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View c) {
        closeMap();
    }

    /**
     * Submitting from the map posts the report with the position as it stands.
     */
    public void doneMapMarkerAction(View c) {
        postingDataUpdate();
    }

    public void refreshLocationAction(View c) {
        refreshLocation();
    }

    /**
     * Starts a new location delegate and, when online, reopens the map for the updated position.
     */
    public void refreshLocation() {
        loadLocationDelegate();
        if (ApplicaitonClass.isInternetPresent) {
            loadMapView();
        }
    }

    /**
     * Shown when accuracy is above 100: SUBMIT posts with the current position, while REFRESH
     * refreshes the location and the map without posting.
     */
    private void gpsOfflineAlert() {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","gpsOfflineAlert","");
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
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                postingDataUpdate();
            }
        });
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                refreshLocation();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Section currently shown; focusonNextView hides it when another section is shown.
     */
    View previousView;
    /**
     * Steps back one section. Because isBackPressed is set, the builders do not rebuild and the
     * earlier section reappears with its answers.
     */
    public void backButtonAction(View view) {
        viewPosition--;
        isBackPressed = true;
        conditionsToShowLayout();
    }

    /**
     * View of the last Next press, handed to submitDCRPData at step 5.
     */
    View buttonPressView;
    /**
     * Steps forward; conditionsToShowLayout may undo the step when an answer is missing.
     */
    public void nextButtonAction(View view) {
        viewPosition++;
        isBackPressed = false;
        buttonPressView = view;
        conditionsToShowLayout();
    }

    /**
     * Validates before showing the section at the new viewPosition. On failure it sets
     * viewPosition back by one and shows a toast without changing the screen. Reaching 3 with no
     * collected sub-calls first registers any text-field answers. Step 2 needs a purpose, 3 a
     * collected sub-call, 4 every reportee rated when rating applies, and 5 a business rating.
     */
    private void conditionsToShowLayout(){
        findViewById(R.id.submitButton).setVisibility(View.GONE);
        if (viewPosition == 3) {
            if (collectedSubCallIDS_Array.size() == 0) {
                getEditTextText();
                if (allEditTextList.size() != 0) {
                    if (editTextArray.size() == 0) {
                        viewPosition = 2;
                        toastmessage.ToastCalled(this,"Required All fields");
                        return;
                    }
                }
            }
        }

        if (viewPosition == 2 && selectedPurpose_Type.trim().length() == 0) {
            viewPosition = 1;
            toastmessage.ToastCalled(this,"Required Call Type");
            return;
        } else if (viewPosition == 3 && collectedSubCallIDS_Array.size() == 0) {
            viewPosition = 2;
            toastmessage.ToastCalled(this,"Required all fields");
            return;
        } else if (viewPosition == 4 && checkRating) {
            if (tbeRating_Array.size() == 0) {
                viewPosition = 3;
                toastmessage.ToastCalled(this, "Required Rate RelationShip");
                return;
            }
            if (tbeRating_Array.contains("0")) {
                viewPosition = 3;
                toastmessage.ToastCalled(this, "Required Rate RelationShip");
                return;
            }
        } else if (viewPosition == 5 && getBusinessIndex == 0) {
            viewPosition = 4;
            toastmessage.ToastCalled(this,"Required Business Rating");
            return;
        }
        showViewLayout();
    }

    /**
     * Shows the section for viewPosition and builds it unless isBackPressed is set; Back is
     * disabled only at step 0. Step 5 runs submitDCRPData, then shows the instructions section and
     * hides the navigation bar whether or not the submit checks passed.
     */
    private  void showViewLayout(){
        if (viewPosition == 0) {
            backButton.setEnabled(false);
        } else {
            backButton.setEnabled(true);
        }
        nextButton.setText("Next");
        switch (viewPosition) {
            case 0:
                focusonNextView(findViewById(R.id.workingwithLayout));
                showWorkingWithList();
                break;
            case 1:
                focusonNextView(findViewById(R.id.visitStatusLayout));
                showPurposeTypes();
                break;
            case 2:
                focusonNextView(findViewById(R.id.dynamicCallLayout));
                getSubCallsService(selectedPurpose_Type,callRID);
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
                submitDCRPData(buttonPressView);
                focusonNextView(findViewById(R.id.specialInstructionsLayout));
                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the previously shown section, asks the new one's parent to bring it into view, then
     * makes it visible.
     */
    private void focusonNextView(View view) {
        if (previousView !=null) {
            previousView.setVisibility(View.GONE);
        }
        previousView = view;
        previousView.getParent().requestChildFocus(previousView, previousView);
        previousView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaving the instructions section returns to the business rating at step 4 without rebuilding
     * it and shows the navigation bar again.
     */
    public void instructionBackButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("MangerDCREntryClass","instructionBackButtonAction","");
        isBackPressed = true;
        viewPosition = 4;
        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
        showViewLayout();
    }
}
