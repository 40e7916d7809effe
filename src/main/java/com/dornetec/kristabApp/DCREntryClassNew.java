/*
 * Drives a step-by-step daily call report for one customer visit: worked-with colleagues, visit
 * status, brands with SKUs, prescriber status, call objectives, samples, gifts, review, the
 * saved-brand list and final comments. A worker thread loads master lists and any planned or saved
 * entries from offline storage. The UI thread then walks the steps, with viewPosition, the next
 * and back buttons, conditionsToShowLayout and showViewLayout deciding which layout is visible and
 * which show method rebuilds it. Each confirmed brand becomes a DCRSavedBrandModel; submitDCRData1
 * joins all models into delimited strings, and submitDCRPostData rewrites the offline DCR file and
 * posts them through MethodExecutor. Location, cell tower and map helpers gather coordinates
 * before posting, and the shared serviceCount value tells the single task callback which request
 * has returned.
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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.BrandDetails;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.GetLocalCoordinatesData;
import com.dornetec.kristabApp.JsonServices.HomeScreenCountsServices;
import com.dornetec.kristabApp.JsonServices.PrescriberStatus;
import com.dornetec.kristabApp.JsonServices.PromotionalItem;
import com.dornetec.kristabApp.JsonServices.ReportingManagers;
import com.dornetec.kristabApp.JsonServices.VisitType;
import com.dornetec.kristabApp.MethodInfos.GetLocalHitCoordinatesMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the executor callbacks used for both the coordinate lookups and the final post, the
 * location update callback and the map callbacks. This activity is the delegate for all of them,
 * so its fields are what carries state from one callback to the next.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {
    /**
     * Value 1 matches the literal request code passed in grantPermissionForLocation and the case
     * handled in onRequestPermissionsResult.
     */
    public static final int RequestPermissionLocationCode = 1;
    TextView DoctorNameTXT;
    String LocationNameString;
    /**
     * Gift quantity boxes in the same order as getGiftNamesArray and getGiftCodeArray; index c of
     * this list is read together with index c of those lists.
     */
    List<EditText> allGiftsEds;
    /**
     * Sample quantity boxes in the same order as collect_SamplesArray and sampleCode_Array,
     * rebuilt by ShowSampleList for the current brand.
     */
    List<EditText> allSamplesEds;
    /**
     * Application object cast from getApplicationContext; submitContiniousService uses it to
     * insert location details after a post.
     */
    ApplicaitonClass appStorage;
    Button backButton;
    RadioGroup brandsRadioGroup;
    ScrollView brandsScrollView;
    Button buttonView;
    private Calendar calendar;
    String checkIsReported;
    String collectDCRDataString;
    /**
     * Sample names of the brand being entered, refilled by CollectBrandSamples; sampleCode_Array
     * holds their codes at the same positions.
     */
    ArrayList collect_SamplesArray;
    private int day;
    DrawingView drawingView;
    /**
     * Names and quantities copied from a planned brand's model when its edit button is pressed, so
     * the gift step can prefill boxes by name while isBrandEditing is true.
     */
    ArrayList giftsPlannedNames_Array;
    ArrayList giftsPlannedQnty_Array;
    int height_Screen;
    RadioGroup instructionDatesRadioGroup;
    JSONArray jsonRdStore_Array;
    JSONArray jsonStore_Array;
    private GoogleMap map;
    String masterDataString;
    private int month;
    /**
     * Rows built by CreateJsonData or createJsonData; createJsonWhenOffline and LoadNoNetDcrData
     * also use it as the content written back to the offline DCR file.
     */
    JSONArray newJson_Array;
    Button nextButton;
    RadioButton nextvisitRadioButton;
    RadioGroup notesRadioGroup;
    ScrollView notesScrollView;
    RadioGroup notstatusListRadioGroup;
    RadioGroup notstatusRadioGroup;
    EditText passwordEditText;
    /**
     * Layout shown by the last focusonNextView call; it is hidden on the next call so only one
     * step layout stays visible.
     */
    View previousView;
    ArrayList sampleCode_Array;
    ArrayList samplesPlannedNames_Array;
    ArrayList samplesPlannedQnty_Array;
    /**
     * Snapshot of getWorkedWithNamesArray as CharSequence, rebuilt by ShowWorkingWithDialog; its
     * elements are what the check box listener adds to and removes from storeWorkedWith_Array.
     */
    protected CharSequence[] showWorkedWithList;
    EditText specialInstructionsEditText;
    RadioGroup statusPrescriberRadioGroup;
    RadioGroup statusRadioGroup;
    ArrayList storeGiftsQnty_Array;
    ArrayList storeGifts_Array;
    ArrayList storeSamplesQnty_Array;
    ArrayList storeSamples_Array;
    RadioGroup subNotesRadioGroup;
    Button submitSpecialInstuctionButton;
    RelativeLayout thankyouLayout;
    RadioButton visitDateRadioButton;
    int width_Screen;
    private int year;
    String selectedLocationCode = "";
    /**
     * Colleague names and codes from the reporting managers data, at matching positions; the check
     * box id in ShowWorkingWithDialog is an index into both.
     */
    ArrayList getWorkedWithNamesArray = new ArrayList<>();
    ArrayList getWorkedWithCodesArray = new ArrayList<>();
    /**
     * Brand names offered in the brand step, ending with the "Other" or "Preferred" entry that
     * switches between the two lists; radio button ids are positions in this list.
     */
    ArrayList getBrandNameArray = new ArrayList<>();
    ArrayList getBrandCodeArray = new ArrayList<>();
    /**
     * Prescriber status names and codes at matching positions; the radio id chosen in
     * showPrescriberStatus indexes both.
     */
    ArrayList getprescriberStatusArray = new ArrayList<>();
    ArrayList getprescriberStatusCodeArray = new ArrayList<>();
    /**
     * Call objective names and codes from the post-call data, at matching positions, filled once
     * by CollectDatainArray.
     */
    ArrayList getNotesArray = new ArrayList<>();
    ArrayList getNotesCodeArray = new ArrayList<>();
    /**
     * Sub-objectives of the objective picked last; showNotes clears them before collectsubNotes
     * refills them.
     */
    ArrayList getSubNotesArray = new ArrayList<>();
    ArrayList getSubNotesCodeArray = new ArrayList<>();
    ArrayList getGiftNamesArray = new ArrayList<>();
    ArrayList getGiftCodeArray = new ArrayList<>();
    /**
     * List type chosen through a toggle entry in the brand picker, with code 1 for "Preferred" and
     * 2 for "Other"; saveDetails later sets the code again from whether the string is empty.
     */
    String selectedBrandTypeString = "";
    int selectedBrandTypeCode = 0;
    String selecteBrandNameString = "";
    String selectedPrescriberString = "";
    String selectedNotesString = "";
    String selectedSubNotesString = "";
    int selecteBrandNameIndex = 0;
    /**
     * Starts at "0" so PrescriberStatusID is never empty in CreateJsonData, even if no prescriber
     * was chosen.
     * Stays "0" when the prescriber step is skipped.
     * selectedPrescriberPosition holds the code of the chosen prescriber status, taken from
     * getprescriberStatusCodeArray.
     */
    String selectedPrescriberPosition = "0";
    /**
     * Codes, not list positions, of the chosen call objective and sub-objective, taken from
     * getNotesCodeArray and getSubNotesCodeArray.
     */
    String selectedNotesPosition = "";
    String selectedSubNotesPosition = "";
    String selectedBrandCode = "";
    /**
     * Names of brands already saved for this call, in the same order as
     * dcrSavedBrandModelArrayList; row ids in showSavedBrands index both lists, and showBrandName
     * leaves these names out of the picker.
     */
    ArrayList savedBrandNamesArray = new ArrayList<>();
    /**
     * When false, ShowSampleList and showAllGiftItmes first copy typed quantities back into the
     * stored arrays before rebuilding; when true they discard them.
     */
    boolean show_EditBOOL = false;
    /**
     * Position in dcrSavedBrandModelArrayList of the brand opened for edit or review; saveDetails
     * removes the model at this index before saving the edited one.
     */
    int editedIndex = 0;
    /**
     * True from pressing a planned brand's edit button until saveDetails stores it; it prefills
     * planned quantities and makes showViewLayout show the saved list instead of submitting.
     */
    boolean isBrandEditing = false;
    String selectedCustomerCode = "";
    String selectedcustomerName = "";
    /**
     * Visit status picked in step 1. The ID "1" turns on the met-only steps and checks; "8" marks
     * stored rows as Planned and skips the coordinate-table insert and the home count update. An
     * empty ID blocks moving past step 1.
     */
    String selectedVisitStatusString = "";
    String selectedVisitStatusID = "";
    /**
     * Joins SKU and brand codes in collectSKUArray.
     * Also separates a code from its quantity.
     */
    String seperationString = ",";
    /**
     * Only when this is true do CollectGiftsQuantity and CollectSamplesQuantity append a summary
     * string to storeGifts_Array or storeSamples_Array.
     */
    boolean savedClicked_BOOL = false;
    /**
     * Names of checked colleagues, kept in the same order as collectWorkingDetails so the check
     * box listener can remove the model at the name's index.
     */
    protected ArrayList<CharSequence> storeWorkedWith_Array = new ArrayList<>();
    ToastClass toastClass = new ToastClass();
    /**
     * Intent flag: "YES" for a planned customer loads the saved DCR file, "NO" loads the data read
     * in onCreate.
     */
    String DCPSaved = "";
    /**
     * Raw call-type data returned by getCallObjectives for "PostCall"; collectsubNotes parses
     * sub-objectives from it later.
     */
    String collectCallTypeString = "";
    /**
     * Coordinates start as "0" until a location is recorded.
     * "0" marks a missing coordinate; storeCoordinatesData relies on it.
     */
    String latitudeString = "0";
    String longitudeString = "0";
    ArrayList skuNameArray = new ArrayList<>();
    ArrayList skuCodeArray = new ArrayList<>();
    ArrayList collectAllBrandsNamesArray = new ArrayList<>();
    ArrayList collectAllBrandsCodesArray = new ArrayList<>();
    ArrayList collectAllBrandSamplesNamesArray = new ArrayList<>();
    ArrayList collectAllBrandSampleCodesArray = new ArrayList<>();
    /**
     * Cell id, area code and mobile country and network codes read by getCellTowerIDDetails; each
     * becomes "0" when no GSM cell is found or reading fails, and all four are posted with the
     * report.
     */
    String cellTowerID = "";
    String locationAddressCode = "";
    String mobileNetworkCode = "";
    String mobileCountryCode = "";
    /**
     * Selected SKUs of the current brand as "skuCode,brandCode" keys; skuSelectedListArray holds
     * the bare SKU codes and collectSkuDetails the models, and the listener changes all three
     * together.
     */
    ArrayList collectSKUArray = new ArrayList<>();
    ArrayList skuSelectedListArray = new ArrayList<>();
    /**
     * Tells the shared executor callbacks which request finished: 4 for cell tower coordinates, 5
     * for local coordinates, 1 or 2 for requests that only reset it, and any other value, such as
     * the 0 set before posting, for the report submission itself.
     */
    int serviceCount = 0;
    /**
     * Text size resource divided by screen density, e.g. a 42 px dimension at density 3.0 gives
     * 14.
     */
    int textPixelValue = 0;
    /**
     * Base64 JPEG of the signature pad, set in drawingViewDoneAction and sent with the report.
     */
    String customerSignitatureString = "";
    String specialInstructionString = "";
    /**
     * Either the literal "NextDate" or a year-month-day string from showDate; posted as the next
     * visit value.
     */
    String nextVisitString = "NextDate";
    /**
     * Back button state when a signature is required: 0 until back is first pressed, 1 while the
     * passcode pad is shown, 2 after the right passcode, when the next back closes the screen.
     */
    int backPressed = 0;
    /**
     * Posted flag: "1" when the user confirms reporting from the customer's location or the met
     * status says so, otherwise "0".
     */
    String IsReportFromCustLoc = "0";
    /**
     * Copy of ApplicaitonClass.isLocationEnable taken at each location refresh; checkForLocation
     * leaves the location question up while it is false.
     */
    boolean locationServiceAvailable = false;
    /**
     * Delimited strings built by submitDCRData1 and posted by submitDCRPostData.
     */
    private String allBrandsDataString = "";
    private String allSamplesDataString = "";
    private String workingWithDoctorsString = "";
    private String allGiftsDataString = "";
    private String skusDataString = "";
    /**
     * Intent extra; "1" means the call is taken as reported from the customer location without
     * asking.
     */
    String MetStatus = "0";
    List<EditText> allEditTextList = new ArrayList<>();
    String commentsString = "";
    String suggestionString = "";
    boolean enableComments = false;
    /**
     * Set by saveDetails when a sub-objective mentions an order with yes; LoadingNextActivity then
     * raises the order booking flag.
     */
    boolean allowOrderBooking = false;
    /**
     * Brands whose sub-objective asked for an order; getSkusFromBrand adds their SKUs to the
     * shared product lists.
     */
    ArrayList selectedOrderedBrandList = new ArrayList<>();
    /**
     * Copy of ApplicaitonClass.DCRBackDate taken in onCreate and written back after a successful
     * post.
     */
    String backDated = "";
    /**
     * Set by getMobileCoordinatesService; a cell tower reply continues to posting only while it is
     * true, and pushDataForReporting clears it first.
     */
    boolean isPostingData = false;
    /**
     * Visit type names and IDs for step 1; showsMetNotMetAlert reads index 0 as the met type and
     * index 1 as the not-met type.
     */
    ArrayList visitedType = new ArrayList<>();
    ArrayList visitedTypeID = new ArrayList<>();
    /**
     * Posted source marker: "0" after a device location update, "2" after coordinates came from a
     * cell tower lookup.
     */
    String isLocationFrom = "0";
    /**
     * Current step of the entry flow, changed only through the back and next actions and the
     * checks in conditionsToShowLayout.
     * viewPosition is the current step, from 0 (worked with) to 9 (submit).
     */
    int viewPosition = 0;
    /**
     * Becomes 1 once the saved brand list has been shown; backButtonAction then keeps the position
     * at step 2 or above.
     */
    int checkSavedBrand = 0;
    /**
     * 1 after next and 0 after back; conditionsToShowLayout uses it to skip a hidden step in the
     * direction of travel.
     */
    int isNextButtonView = 0;
    /**
     * True after back; the show methods for visit status, brands, prescriber status and notes then
     * return at once so earlier choices are kept, and empty sample or gift steps are skipped
     * backwards.
     */
    boolean isBackPressed = false;
    /**
     * Colleague models for the whole call, not per brand; ShowSavedDataPopUp shows their names and
     * submitDCRData1 joins their codes.
     */
    ArrayList<NameCodeModel> collectWorkingDetails = new ArrayList<>();
    /**
     * Detail lists for the brand being entered; saveDetails hands the current list objects to a
     * DCRSavedBrandModel, so new lists are created before the next brand rather than clearing
     * these.
     */
    ArrayList<NameCodeModel> saveBrandDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList<>();
    ArrayList<NameCodeModel> prescriberDetails = new ArrayList<>();
    ArrayList<NameCodeModel> notesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> subnotesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSampleDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectGiftsDetails = new ArrayList<>();
    /**
     * One model per saved or planned brand, in the order of savedBrandNamesArray; createJsonData
     * and submitDCRData1 read element 0 of its brand, objective, sub-objective and prescriber
     * lists.
     */
    ArrayList<DCRSavedBrandModel> dcrSavedBrandModelArrayList = new ArrayList<>();
    /**
     * Brands restored from a planned entry; while it is non-empty the brand step opens on the
     * saved list and these brands get an edit button.
     */
    ArrayList plannedBrandList = new ArrayList<>();
    /**
     * Set to true when showSignature shows the signature pad.
     */
    private boolean isSignOn = false;
    /**
     * Coordinates from the intent, blanked when dcrMetStatus is "0" or no latitude was passed; an
     * empty latitude stops showsMetNotMetAlert presetting a status, and these are the coordinates
     * posted.
     */
    String getLatitude = "";
    String getLongitude = "";

    /**
     * Listener shared by every SKU check box; the box's id is the SKU's position in skuCodeArray
     * and skuNameArray, set when showAllSkuList builds the list.
     */
    View.OnClickListener skuSelectionCheckBox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "skuSelectionCheckBox", "");
            Crashlytics.log("DCREntryClassNew > skuSelectionCheckBox ");
            CheckBox checkBox = (CheckBox) v;

            int checkIDIs = checkBox.getId();
            String brandCode = "";
            // selectedBrandCode is filled when a planned brand is opened for editing; otherwise
            // the code is looked up by brand name in the full catalogue lists, which must contain
            // that name.
            if (selectedBrandCode.length() != 0) {
                brandCode = selectedBrandCode;
            } else if (collectAllBrandsCodesArray.size() > 0) {

                brandCode = collectAllBrandsCodesArray.get(collectAllBrandsNamesArray.indexOf(selecteBrandNameString)).toString();
            }

            String selectedskucode = skuCodeArray.get(checkIDIs).toString();
            String selectedskuName = skuNameArray.get(checkIDIs).toString();
            checkBox.isChecked();


            // The index comes from skuSelectedListArray before that list changes below, so the
            // model removed is the one added with this SKU and the two lists stay aligned.
            if (skuSelectedListArray.contains(selectedskucode)) {

                int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                collectSkuDetails.remove(indexSku);

            } else {
                collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));

            }
            // Keys are "skuCode,brandCode", e.g. SKU K1 of brand B1 gives "K1,B1"; a second click
            // on the same box finds the key and undoes the selection.
            if (collectSKUArray.contains(selectedskucode + seperationString + brandCode)) {
                collectSKUArray.remove(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.remove(selectedskucode);
            } else {
                collectSKUArray.add(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.add(selectedskucode);
            }
        }

    };

    /**
     * The picker's month is zero-based, so one is added before showDate formats it.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "myDateListener", "");
            // arg1 = year
            // arg2 = month
            // arg3 = day
            showDate(arg1, arg2 + 1, arg3);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_entry_layout);
        ApplicaitonClass.loadHomeNow = true;

        textPixelValue = (int) (getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);

        // These seven extras are read with toString, so each must be present in the intent;
        // Latitude and Longitude below may be missing.
        selectedcustomerName = getIntent().getExtras().getString("DoctorName").toString();
        selectedCustomerCode = getIntent().getExtras().getString("DoctorCode").toString();
        LocationNameString = getIntent().getExtras().getString("Location").toString();
        checkIsReported = getIntent().getExtras().getString("CheckPlanned").toString();
        selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
        DCPSaved = getIntent().getExtras().getString("DCPSaved").toString();
        MetStatus = getIntent().getExtras().getString("MetStatus").toString();

        getLatitude = getIntent().getExtras().getString("Latitude");
        getLongitude = getIntent().getExtras().getString("Longitude");
        // An unset met status or a missing latitude clears both coordinates, which also stops
        // showsMetNotMetAlert from presetting a status.
        if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0") || getLatitude == null) {
            getLatitude = "";
            getLongitude = "";
        }
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }

        Display display = getWindowManager().getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        width_Screen = size.x;
        height_Screen = size.y;

        jsonRdStore_Array = new JSONArray();
        jsonStore_Array = new JSONArray();
        newJson_Array = new JSONArray();
        allGiftsEds = new ArrayList<EditText>();
        allSamplesEds = new ArrayList<EditText>();
        storeGifts_Array = new ArrayList<>();
        storeSamples_Array = new ArrayList<>();
        storeGiftsQnty_Array = new ArrayList<>();
        storeSamplesQnty_Array = new ArrayList<>();
        collect_SamplesArray = new ArrayList<>();
        sampleCode_Array = new ArrayList<>();
        samplesPlannedNames_Array = new ArrayList<>();
        samplesPlannedQnty_Array = new ArrayList<>();
        giftsPlannedNames_Array = new ArrayList<>();
        giftsPlannedQnty_Array = new ArrayList<>();
        appStorage = (ApplicaitonClass) getApplicationContext();

        OfflineFiles fileStore = new OfflineFiles(DCREntryClassNew.this);

        // Read before the worker starts; the worker uses it when the planned file from
        // SavedListfileData is not used.
        collectDCRDataString = fileStore.getDCRData();

        DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
        DoctorNameTXT.setText(selectedcustomerName);

        drawingView = (DrawingView) findViewById(R.id.drawing);

        submitSpecialInstuctionButton = (Button) findViewById(R.id.submitSpecialInstuctionButton);

        backDated = ApplicaitonClass.DCRBackDate;

        // The worker's final UI step is posted to this thread with runOnUiThread, so it runs only
        // after onCreate returns and the views found below are set.
        LoadAllDatainBackground();

        // For SLide Action for Thanks Screen
        thankyouLayout = (RelativeLayout) findViewById(R.id.thanksLayout);
        thankyouLayout.setOnTouchListener(new View.OnTouchListener() {
            int downX, upX;

            public boolean onTouch(View v, MotionEvent event) {
                //here I consider only changes along the X axis
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    // Distances are raw pixels. Only a release more than 100 px to the left of
                    // the press runs onSwifeLeftAction; a tap does nothing.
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
        // Password entry

        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        // Done on the keyboard checks the passcode through onDoneButtonAction.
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
/*--------/  Calendar--------  */
        specialInstructionsEditText = (EditText) findViewById(R.id.instructionsEdittext);
        buttonView = (Button) findViewById(R.id.calenderDateButton);
        visitDateRadioButton = (RadioButton) findViewById(R.id.visitDateRadioButton);
        nextvisitRadioButton = (RadioButton) findViewById(R.id.nextvisitRadioButton);

        // Current date
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // A back-dated report hides the signature pad from the start.
        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
        }

        // Reads cell details now; submitDCRData1 reads them again before the strings for posting
        // are kept.
        getCellTowerIDDetails();

        // For Showing the First Screeen
        focusonNextView(findViewById(R.id.workingwithLayout));

        backButton = (Button) findViewById(R.id.backButton);
        nextButton = (Button) findViewById(R.id.nextButton);
        // Step 0 has no previous step, so back starts disabled; showViewLayout updates it on each
        // move.
        backButton.setEnabled(false);

        brandsScrollView = (ScrollView) findViewById(R.id.brandsScrollView);
        notesScrollView = (ScrollView) findViewById(R.id.notesScrollView);

    }

    /**
     * Shows the signature pad only when a signature is required and the met status was not preset
     * (dcrMetStatus "0"), then moves to step 2 through showViewLayout. Called when a met option is
     * chosen in step 1.
     */
    private void showSignature() {
        isSignOn = false;
        if (ApplicaitonClass.isSignatureRequired == 1 && ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {
            findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
            isSignOn = true;
            viewPosition = 2;
            showViewLayout();
        }
    }


    /**
     * Loads catalogue and master lists on a worker thread, then any planned or saved entries for
     * this customer, and finally, on the UI thread, opens the location question or the first step
     * and removes the progress bar. collectAllBrandNamesandCode runs first because the planned
     * data load matches brand names against the catalogue lists.
     */
    public void LoadAllDatainBackground() {

        Crashlytics.log("DCREntryClassNew > LoadAllDatainBackground ");
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadAllDatainBackground", "");
        final ProgressBarClass progressionClass = new ProgressBarClass(DCREntryClassNew.this);

        // Load the data in background

        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    collectAllBrandNamesandCode();
                    // collecting All data From JSon to a separate String , For easyness to custom further


                    CollectDatainArray();

                    // Checking whether the Doctor is from Planned List or Not

                    if (checkIsReported.equalsIgnoreCase("Planned")) {
                        // A planned customer uses the saved DCR file when DCPSaved is "YES" and
                        // the data read in onCreate otherwise.
                        if (DCPSaved.equals("YES")) {

                            SavedListfileData();
                        } else {

                            LoadingDCRData(collectDCRDataString);

                        }
                    } else {
                        // A customer already marked Reported returns here, before the UI step
                        // below runs.
                        if (checkIsReported.equals("Reported")) {
                            return;
                        } else if (DCPSaved.equals("NO")) {
                            LoadingDCRData(collectDCRDataString);

                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is logged and the UI step still runs with whatever lists were
                    // filled.
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }


                runOnUiThread(new Runnable() {
                    public void run() {
                        showLocationCapture();
                        progressionClass.OffProgressBar();
                    }
                });

            }
        });
        thread.start();
    }

    /**
     * Builds one check box per colleague in the worked-with layout, pre-checking those already
     * stored, e.g. from a planned entry. When a stored entry matches a listed name it is replaced
     * by the exact list text, so the listener's contains, indexOf and remove calls find it later.
     */
    public void ShowWorkingWithDialog() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowWorkingWithDialog", "");
        showWorkedWithList = (CharSequence[]) getWorkedWithNamesArray.toArray(new CharSequence[getWorkedWithNamesArray.size()]);

        // One flag per listed colleague; Java starts them false, so a name without a stored match
        // stays unchecked.
        final boolean[] checkedDoctors = new boolean[showWorkedWithList.length];

        int count = showWorkedWithList.length;

        for (int i = 0; i < count; i++) {

            String test = (String) showWorkedWithList[i];
            // Names and non-empty stored entries are compared by their first 5 characters, or by
            // the whole text when it is shorter.
            String checkthis = test.substring(0, Math.min(5, test.length()));

            int check = 0;
            for (int p = 0; p < storeWorkedWith_Array.size(); p++) {

                String checknow = (String) storeWorkedWith_Array.get(p);
                if (checknow.length() != 0) {

                    String checkthisnow = checknow.substring(0, Math.min(5, checknow.length()));


                    if (checkthisnow.equals(checkthis)) {
                        checkedDoctors[i] = true;
                        // Replacing the stored prefix match with the full list text lets later
                        // equality checks in the listener find it, e.g. a stored "ABCDE" becomes
                        // "ABCDEFG".
                        storeWorkedWith_Array.set(p, test);
                        break;

                    } else if (p == storeWorkedWith_Array.size() - 1 && check == 0) {
                        checkedDoctors[i] = false;

                    }
                }

            }

        }


        LinearLayout workingWithNamesLayout = (LinearLayout) findViewById(R.id.workingWithNamesLayout);
        workingWithNamesLayout.removeAllViews();
        for (int i = 0; i < getWorkedWithNamesArray.size(); i++) {

            final CheckBox checkBox = new CheckBox(DCREntryClassNew.this);
            // The id is the colleague's index in getWorkedWithNamesArray and
            // getWorkedWithCodesArray.
            checkBox.setId(i);
            checkBox.setText(getWorkedWithNamesArray.get(i).toString());
            URLClass.textViewStyling(DCREntryClassNew.this, checkBox, R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            workingWithNamesLayout.addView(checkBox);
            // The checked state is set before the listener is attached, so pre-checking adds
            // nothing to collectWorkingDetails.
            checkBox.setChecked(checkedDoctors[i]);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    CheckBox checkView = (CheckBox) buttonView;


                    int getIndex = checkView.getId();

                    String name = getWorkedWithNamesArray.get(getIndex).toString();

                    String code = getWorkedWithCodesArray.get(getIndex).toString();


                    // The model is removed at the name's position in storeWorkedWith_Array before
                    // that list changes below, which keeps the two lists in the same order.
                    if (storeWorkedWith_Array.contains(showWorkedWithList[getIndex])) {

                        int indexWork = storeWorkedWith_Array.indexOf(showWorkedWithList[getIndex]);
                        collectWorkingDetails.remove(indexWork);

                    } else {
                        collectWorkingDetails.add(new NameCodeModel(name, code, ""));

                    }


                    if (isChecked) {

                        storeWorkedWith_Array.add(showWorkedWithList[getIndex]);


                    } else {

                        storeWorkedWith_Array.remove(showWorkedWithList[getIndex]);

                    }

                }
            });


        }
    }

    /**
     * Rebuilds the visit status list. When the met/not-met status is required and intent
     * coordinates exist, dcrMetStatus "1" preselects the option named "Met" with the ID at index
     * 0, and "2" preselects index 1 and opens its sub-list; while dcrMetStatus is not "0" the
     * other options are disabled. Returns at once after back so the earlier choice stays.
     */
    private void showsMetNotMetAlert() {
        Crashlytics.log("DCREntryClassNew > showsMetNotMetAlert ");
        if (isBackPressed) {
            return;
        }
        // Cleared first so step 2 stays blocked until a status is chosen or preset below.
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1 && getLatitude.length() != 0 && !ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {

            if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("1")) {
                selectedVisitStatusID = visitedTypeID.get(0).toString();
                selectedVisitStatusString = "Met";
            } else if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("2")) {
                selectedVisitStatusID = visitedTypeID.get(1).toString();
                selectedVisitStatusString = visitedType.get(1).toString();
            }

        }

        statusRadioGroup = findViewById(R.id.status);
        statusRadioGroup.removeAllViews();
        statusRadioGroup.clearCheck();
        // The not-met sub-lists stay hidden until index 1 is picked.
        findViewById(R.id.line2).setVisibility(View.GONE);
        findViewById(R.id.notstatusList).setVisibility(View.GONE);
        findViewById(R.id.line1).setVisibility(View.GONE);
        findViewById(R.id.notstatus).setVisibility(View.GONE);
        for (int i = 0; i < visitedTypeID.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(visitedType.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);
            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            statusRadioGroup.addView(radiobutton);

            if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1 && getLatitude.length() != 0) {
                if (visitedType.get(i).toString().equalsIgnoreCase(selectedVisitStatusString)) {
                    radiobutton.setChecked(true);
                    if(ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("2")){
                        showNotMetList(selectedVisitStatusString);
                    }

                } else {
                    if (!ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {
                        radiobutton.setEnabled(false);
                    }
                }

            }
        }
        statusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids are list indexes and -1 comes from clearCheck. Index 1 opens the not-met
                // lists, which leave the status empty until their last level is chosen; any other
                // index is taken as met, hides those lists and may show the signature pad.
                if (checkedId != -1) {
                    selectedVisitStatusString = visitedType.get(checkedId).toString();
                    selectedVisitStatusID = visitedTypeID.get(checkedId).toString();
                    if (checkedId == 1) {
                       showNotMetList(selectedVisitStatusString);
                    } else {
                        selectedVisitStatusString = "Met";
                        findViewById(R.id.line2).setVisibility(View.GONE);
                        findViewById(R.id.notstatusList).setVisibility(View.GONE);
                        findViewById(R.id.line1).setVisibility(View.GONE);
                        findViewById(R.id.notstatus).setVisibility(View.GONE);
                        showSignature();
                    }


                }
            }
        });
    }

    /**
     * Second level of a not-met choice: lists the visit types grouped under getVisitName in the
     * offline visit group data, and picking one opens the third level. Both status fields are
     * cleared here, so step 2 stays blocked until the third level is picked.
     */
    private void showNotMetList(final String getVisitName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotMetList", "");
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        final ArrayList visitListNames = new ArrayList();
        final ArrayList visitListIds = new ArrayList();
        findViewById(R.id.line1).setVisibility(View.VISIBLE);
        findViewById(R.id.notstatus).setVisibility(View.VISIBLE);

        String visitGroupData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeVisitGroupTypeDataCall);
        VisitType visitType = new VisitType();
        visitType.getVisitType(visitGroupData, getVisitName);
        if (visitType.VisitTypeNameArray.size() != 0) {
            visitListNames.addAll(visitType.VisitTypeNameArray);
            visitListIds.addAll(visitType.VisitTypeIDArray);
        }

        notstatusRadioGroup = findViewById(R.id.notstatus);
        notstatusRadioGroup.removeAllViews();
        notstatusRadioGroup.clearCheck();
        for (int i = 0; i < visitListNames.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(visitListNames.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notstatusRadioGroup.addView(radiobutton);
        }
        notstatusRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    final String getVisitType = visitListNames.get(checkedId).toString();
                    visitListIds.get(checkedId).toString();
                    findViewById(R.id.line2).setVisibility(View.VISIBLE);
                    findViewById(R.id.notstatusList).setVisibility(View.VISIBLE);
                    showNotMetOptionsList(getVisitType);
                }
            }
        });
    }

    /**
     * Third level of a not-met choice: lists the reasons under the chosen visit type; the picked
     * reason's name and ID become the visit status, which lets step 2 open.
     */
    private void showNotMetOptionsList(final String getVisitType) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotMetOptionsList", "");
        selectedVisitStatusString = "";
        selectedVisitStatusID = "";
        findViewById(R.id.line2).setVisibility(View.VISIBLE);
        findViewById(R.id.notstatusList).setVisibility(View.VISIBLE);
        String visitGroupData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeVisitGroupTypeDataCall);
        final ArrayList visitListNames = new ArrayList();
        final ArrayList visitListIds = new ArrayList();
        VisitType visitType = new VisitType();
        visitType.getVisitTypeNotMetList(visitGroupData, getVisitType);
        if (visitType.VisitTypeNameArray.size() != 0) {
            visitListNames.addAll(visitType.VisitTypeNameArray);
            visitListIds.addAll(visitType.VisitTypeIDArray);
        }
        notstatusListRadioGroup = findViewById(R.id.notstatusList);
        notstatusListRadioGroup.removeAllViews();
        notstatusListRadioGroup.clearCheck();
        for (int i = 0; i < visitListNames.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(visitListNames.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notstatusListRadioGroup.addView(radiobutton);
        }
        notstatusListRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedVisitStatusString = visitListNames.get(checkedId).toString();
                    selectedVisitStatusID = visitListIds.get(checkedId).toString();
                    getVisitTypeID();

                }
            }
        });

    }

    /**
     * Rebuilds the brand picker, leaving out brands already saved, and clears the previous brand's
     * SKU selection. Radio ids stay the positions in getBrandNameArray even when entries are
     * skipped, so the listener reads the name by id.
     */
    public void showBrandName() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showBrandName", "");
        if (isBackPressed) {
            return;
        }
        selecteBrandNameString = "";
        selecteBrandNameIndex = 0;
        selectedBrandCode = "";
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        collectSKUArray.clear();
        LinearLayout skusCreationLayout = findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        brandsRadioGroup = (RadioGroup) findViewById(R.id.brands);
        brandsRadioGroup.removeAllViews();
        brandsRadioGroup.clearCheck();
        for (int i = 0; i < getBrandNameArray.size(); i++) {
            if (!savedBrandNamesArray.contains(getBrandNameArray.get(i).toString())) {
                RadioButton radiobutton = new RadioButton(this);
                radiobutton.setId(i);
                radiobutton.setText(getBrandNameArray.get(i).toString());
                URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

                radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
                radiobutton.setPadding(0, 5, 0, 5);
                brandsRadioGroup.addView(radiobutton);
            }
        }
        brandsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selecteBrandNameString = getBrandNameArray.get(checkedId).toString();
                    selecteBrandNameIndex = checkedId;
                    selectedBrandCode = "";
                    storeSamplesQnty_Array.clear();
                    allSamplesEds.clear();
                    // A toggle entry reloads the list with the other brand type and rebuilds this
                    // step; selecteBrandNameString is cleared, so step 3 stays blocked until a
                    // real brand is picked.
                    if (selecteBrandNameString.equals("Other")) {
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 2;
                        selecteBrandNameString = "";
                        try {
                            CollectBrandNames();
                            showBrandName();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else if (selecteBrandNameString.contains("Preferred")) {
                        // contains is used here, so any entry whose name includes "Preferred"
                        // switches the list to the preferred brands.
                        selectedBrandTypeString = selecteBrandNameString;
                        selectedBrandTypeCode = 1;
                        selecteBrandNameString = "";
                        try {
                            CollectBrandNames();
                            showBrandName();
                        } catch (JSONException e) {
                            Crashlytics.logException(e);
                            e.printStackTrace();
                        }
                    } else {
                        // A real brand loads its SKUs and scrolls them into view.
                        if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                            loadAllSkus(selecteBrandNameString);
                            brandsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }

                    }

                }
            }
        });
    }

    /**
     * Loads the SKUs of brandName from the offline brand data and resets every SKU selection list.
     * With SKU selection on, check boxes are shown for the user to pick; otherwise every SKU of
     * the brand is selected at once.
     */
    public void loadAllSkus(String brandName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "loadAllSkus", "");
        Crashlytics.log("DCREntryClassNew > loadAllSkus ");
        skuSelectedListArray.clear();
        skuCodeArray.clear();
        skuNameArray.clear();
        collectSKUArray.clear();
        // A new list rather than clear(), because a saved brand model may hold the old list
        // object.
        collectSkuDetails = new ArrayList<>();
        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeBrandsDataCall);
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandSkusDetails(brandsData, brandName);
        skuNameArray.addAll(brandDetails.SkuNameArray);
        skuCodeArray.addAll(brandDetails.SkuCodeArray);
        String brandCode = "";
        if(ApplicaitonClass.isDCRSKUsRequired==1) {
             showAllSkuList();
        } else {
            /* if the app user should not collect skus */
            if (selectedBrandCode.length() != 0) {
                brandCode = selectedBrandCode;
            } else if (collectAllBrandsCodesArray.size() > 0) {
                brandCode = collectAllBrandsCodesArray.get(collectAllBrandsNamesArray.indexOf(brandName)).toString();
            }
            for (int i = 0; i < skuCodeArray.size(); i++) {
                String selectedskucode = skuCodeArray.get(i).toString();
                String selectedskuName = skuNameArray.get(i).toString();
                if (skuSelectedListArray.contains(selectedskucode)) {
                    int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                    collectSkuDetails.remove(indexSku);
                } else {
                    collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));
                }

                if (collectSKUArray.contains(selectedskucode + seperationString + brandCode)) {
                    collectSKUArray.remove(selectedskucode + seperationString + brandCode);
                    skuSelectedListArray.remove(selectedskucode);
                } else {
                    // Example: SKU K1 of brand B1 is stored here as "K1,B1;".
                    collectSKUArray.add(selectedskucode + seperationString + brandCode + ";");
                    skuSelectedListArray.add(selectedskucode);
                }
            }
        }

    }

    /**
     * Shows the SKU area and one check box per SKU, each with its list position as id and checked
     * when its code is already in skuSelectedListArray.
     */
    public void showAllSkuList() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showAllSkuList", "");
        Crashlytics.log("DCREntryClassNew > showAllSkuList ");
        showSkuDetials();
        LinearLayout skusCreationLayout = findViewById(R.id.skusCreationLayout);
        skusCreationLayout.removeAllViews();
        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < skuNameArray.size(); i++) {
            String subclass_String = skuNameArray.get(i).toString().trim();
            String selectedskucode = skuCodeArray.get(i).toString();

            CheckBox checkBox = new CheckBox(this);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);
            checkBox.setPadding(0, 5, 0, 5);
            checkBox.setId(i);
            if (skuSelectedListArray.contains(selectedskucode)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(skuSelectionCheckBox);
            checkBox.setText(subclass_String);
            skuListlayout.addView(checkBox);

        }
        skusCreationLayout.addView(skuListlayout);
        brandsScrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Rebuilds the prescriber status list and resets the choice to no name with code "0"; ids are
     * positions in the name and code lists.
     */
    public void showPrescriberStatus() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showPrescriberStatus", "");
        if (isBackPressed) {
            return;
        }
        selectedPrescriberString = "";
        selectedPrescriberPosition = "0";
        statusPrescriberRadioGroup = findViewById(R.id.statusPrescriber);
        statusPrescriberRadioGroup.removeAllViews();
        statusPrescriberRadioGroup.clearCheck();
        for (int i = 0; i < getprescriberStatusArray.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(getprescriberStatusArray.get(i).toString());
            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);

            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            statusPrescriberRadioGroup.addView(radiobutton);
        }
        statusPrescriberRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedPrescriberString = getprescriberStatusArray.get(checkedId).toString();
                    selectedPrescriberPosition = getprescriberStatusCodeArray.get(checkedId).toString();

                }
            }
        });
    }

    /**
     * Rebuilds the call objective list and clears both objective and sub-objective choices;
     * picking an objective reloads its sub-objectives through collectsubNotes.
     */
    public void showNotes() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showNotes", "");
        if (isBackPressed) {
            return;
        }
        selectedSubNotesString = "";
        selectedSubNotesPosition = "";
        subNotesRadioGroup = findViewById(R.id.subNotesRadioGroup);
        subNotesRadioGroup.removeAllViews();
        selectedNotesString = "";
        selectedNotesPosition = "";
        notesRadioGroup = findViewById(R.id.notesRadioGroup);
        notesRadioGroup.removeAllViews();
        notesRadioGroup.clearCheck();
        for (int i = 0; i < getNotesArray.size(); i++) {
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setId(i);
            radiobutton.setText(getNotesArray.get(i).toString());

            URLClass.textViewStyling(this, radiobutton, R.style.Textview_Regular);
            radiobutton.setTextColor(getResources().getColor(R.color.french_blue));
            radiobutton.setPadding(0, 5, 0, 5);
            notesRadioGroup.addView(radiobutton);
        }
        notesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != -1) {
                    selectedNotesString = getNotesArray.get(checkedId).toString();
                    selectedNotesPosition = getNotesCodeArray.get(checkedId).toString();
                    // The old sub-objectives are cleared before collectsubNotes appends, so lists
                    // of two objectives never mix.
                    subNotesRadioGroup.removeAllViews();
                    getSubNotesArray.clear();
                    getSubNotesCodeArray.clear();
                    try {
                        collectsubNotes();
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Shows the sub-objective list and clears the sub-objective choice, replacing the "EMPTY"
     * default set by collectsubNotes, so step 5 stays blocked until one is picked.
     */
    public void showSubNotes() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showSubNotes","");

        selectedSubNotesString = "";
        selectedSubNotesPosition = "";

        findViewById(R.id.subNotesLayout).setVisibility(View.VISIBLE);

        subNotesRadioGroup=(RadioGroup) findViewById(R.id.subNotesRadioGroup);

        subNotesRadioGroup.removeAllViews();
        subNotesRadioGroup.clearCheck();

        for (int i = 0; i < getSubNotesArray.size(); i++) {

            RadioButton rdbtn = new RadioButton(this);

            rdbtn.setId(i);

            rdbtn.setText(getSubNotesArray.get(i).toString());

            URLClass.textViewStyling(this, rdbtn, R.style.Textview_Regular);

            rdbtn.setTextColor(getResources().getColor(R.color.french_blue));

            rdbtn.setPadding(0, 5, 0, 5);

            subNotesRadioGroup.addView(rdbtn);

        }

        subNotesRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {

                // This will get the radiobutton that has changed in its check state
                if (checkedId != -1) {

                    selectedSubNotesString = getSubNotesArray.get(checkedId).toString();

                    selectedSubNotesPosition = getSubNotesCodeArray.get(checkedId).toString();

                }
            }
        });

        notesScrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Gathers coordinates before posting. With GPS required and location off it asks for the
     * setting and stops. When network or cell data is missing, stored coordinates say so, or there
     * is no internet, it uses what it has; otherwise it asks the server for local coordinates with
     * serviceCount 5 and the callback continues from there.
     */
    private void pushDataForReporting() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","pushDataForReporting","");

        Crashlytics.log("DCREntryClassNew > pushDataForReporting ");

        // Cleared so a late cell tower reply does not start a post; getMobileCoordinatesService
        // sets it again when a lookup is needed.
        isPostingData = false;

        //to get fresh location
        loadLocationDelegate();

        if(ApplicaitonClass.isGPSRequired ==1) {

            locationServiceAvailable = ApplicaitonClass.isLocationEnable;

            if (!locationServiceAvailable) {

                LocationGetTaskDelegate.displayLocationSettingsRequest(this);

                toastClass.ToastCalled(DCREntryClassNew.this,
                        "Turn on Location/GPS to submit this report");
                return;
            }

        }

        for (int index = 0; index < 10; index++) {

            loadLocationDelegate();

        }

        // TYPE_NULL and no focus leave the instructions field uneditable and hide the keyboard
        // during submission.
        specialInstructionsEditText.setInputType(InputType.TYPE_NULL);
        specialInstructionsEditText.clearFocus();
        specialInstructionsEditText.setShowSoftInputOnFocus(false);
        specialInstructionsEditText.setFocusable(false);
        hideSoftKeyboard(specialInstructionsEditText);

        if (ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")
                || ApplicaitonClass.cellTowerID.equalsIgnoreCase("0")
                || ApplicaitonClass.storeCoordinatesData(DCREntryClassNew.this, 0)
                || !ApplicaitonClass.isInternetPresent) {

            // With no latitude but a known network code the coordinates come from a cell tower
            // lookup, whose reply returns through the callback with serviceCount 4.
            if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")
                    && !ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")) {

                getMobileCoordinatesService();

            } else {

                // Accuracy above 100 in ApplicaitonClass.locationAccuracy, e.g. "150.0", shows the
                // alert offering submit or refresh; 100 or less posts at once. The value must
                // parse as a float.
                if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {

                    loadLocationDelegate();

                    gpsOfflineAlert();

                } else {

                    submitDCRPostData();

                }
            }

        } else {

            // Set before execute so the shared callback routes the reply to
            // getLocalCoordinatesFromCellTower.
            serviceCount = 5;

            MethodExecutor methodExecutorObj = new MethodExecutor(this);

            methodExecutorObj.setDelegate(this);

            GetLocalHitCoordinatesMethodInfo getLocalHitCoordinatesMethodInfo = new GetLocalHitCoordinatesMethodInfo();

            methodExecutorObj.execute(getLocalHitCoordinatesMethodInfo);
        }
    }

    /**
     * Hides the keyboard for the window holding input; any failure is logged and ignored.
     */
    protected void hideSoftKeyboard(EditText input) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideSoftKeyboard","");

        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(
                    DCREntryClassNew.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

        }catch (Exception e){

            Crashlytics.logException(e);

        }
    }

    public void submitButtonClicked(View v){
    }

    /**
     * Single callback for every executor request started here, routed by serviceCount. Values 4
     * and 5 carry coordinate replies that may lead on to posting; other unlisted values, including
     * the 0 set by submitDCRPostData, mean the report was posted, so the result text is shown
     * while leaving for the next screen.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onTaskFisnishGettingData","");

        Crashlytics.log("DCREntryClassNew > onTaskFisnishGettingData ");

        // Values 1 and 2 only reset the counter.
        if (serviceCount == 1) {

            serviceCount = 0;

        }  else if (serviceCount == 2) {

            serviceCount = 0;

        } else if (serviceCount == 4) {

            getCoordinatesFromCellTower(result);

        } else if (serviceCount == 5) {

            getLocalCoordinatesFromCellTower(result);

        } else {

            submitContiniousService();

            storeCoordinatesData();

            // Restores the back date captured in onCreate before navigation, because
            // LoadingNextActivity reads it to choose the next screen.
            ApplicaitonClass.DCRBackDate = backDated;

            LoadingNextActivity(result);

        }
    }

    /**
     * With continuous GPS on, a location record is added through appStorage after each successful
     * post.
     */
    private void submitContiniousService() {

        if(ApplicaitonClass.isContiniousGPSRequired == 1){

            appStorage.insertLocationDetails();

        }
    }

    /**
     * Offline twin of onTaskFisnishGettingData: coordinate requests continue with an empty reply,
     * and a report post that could not be sent is saved with its link and body in the offline
     * files under this customer code and the "DCR" kind before leaving the screen.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onTaskNoInternetConnection","");

        Crashlytics.log("DCREntryClassNew > onTaskNoInternetConnection ");

        if (serviceCount == 1) {

        } else if (serviceCount == 2) {

        }  else if (serviceCount == 4) {

            getCoordinatesFromCellTower("");

        } else if (serviceCount == 5) {

            getLocalCoordinatesFromCellTower("");

        } else {

            storeCoordinatesData();

             /*to store data and submit offline*/

            OfflineFiles storeOfflineFiles = new OfflineFiles(this);

            storeOfflineFiles.SaveOfflineFile(link,
                    reqestBodyData, selectedCustomerCode, "DCR");

            LoadingNextActivity("");

        }
    }

    /**
     * Copies the latest shared coordinates; "0.0" is turned into "0" so one test covers both. With
     * no latitude, and unless the visit status ID is "8", the cell tower details are stored
     * against the customer instead.
     */
    private void storeCoordinatesData() {

        latitudeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;

        if(latitudeString.equalsIgnoreCase("0.0")){

            latitudeString = "0";
            longitudeString = "0";
        }

        if ((latitudeString.equals("0")) && (!selectedVisitStatusID.equalsIgnoreCase("8"))) {
            insertDataInCoordinatesTable(selectedCustomerCode);
        }
    }

    /**
     * Shows the result as a toast and, unless the status ID is "8", counts the call on the home
     * screen. For today's report it opens the next-customer screen when isNextCustomerRequired is
     * 1 and isNextCustomerVisitingFlag is 0, else order booking when flagged, else the daily call
     * list; a back-dated report returns to the daily call list.
     */
    public void LoadingNextActivity(String s) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","LoadingNextActivity","");

        toastClass.ToastCalled(getApplicationContext(), s);

        if (!selectedVisitStatusID.equalsIgnoreCase("8")) {

            HomeScreenCountsServices homeScreenCountsServices = new HomeScreenCountsServices();
            homeScreenCountsServices.updateHomeScreenData(this, "", "ReportedCount", ApplicaitonClass.isNextCustomerVisitingFlag);

        }

        if (ApplicaitonClass.DCRBackDate.length() == 0) {

            if(allowOrderBooking){

                ApplicaitonClass.dcrOrderBookingEntry  = "1";

            }

            if(ApplicaitonClass.isNextCustomerVisitingFlag == 0 && ApplicaitonClass.isNextCustomerRequired ==1){

                ApplicaitonClass.isNextCustomerFromHomeScreen = 0;

                Intent act2 = new Intent(DCREntryClassNew.this,
                        NextVisitingCustomerClass.class);

                startActivity(act2);

            } else {

                if (ApplicaitonClass.dcrOrderBookingEntry.equalsIgnoreCase("1")) {

                    Intent act2 = new Intent(getApplicationContext(), OrderBookingClass.class);

                    startActivity(act2);

                } else {

                    Intent act2 = new Intent(DCREntryClassNew.this, DailyCallClass.class);
                    startActivity(act2);

                }
            }
        }
        else {

            Intent act2 = new Intent(DCREntryClassNew.this, DailyCallClass.class);
            startActivity(act2);
        }
    }

    /**
     * Fills preferred brands, post-call objectives, prescriber statuses, colleagues, gifts and
     * visit types from offline service data. Only the visit type lists are cleared first; the
     * others are appended to, so a second call would duplicate their entries.
     */
    public void CollectDatainArray() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","CollectDatainArray","");

        String locationsData = ApplicaitonClass
                .getServiceDataFromOffline(DCREntryClassNew.this,
                        ApplicaitonClass.tbeLocationsDataCall);

        DoctorDetials doctorDetials = new DoctorDetials();

        doctorDetials.getPreferredBrandOnDoctors(locationsData, LocationNameString, selectedcustomerName);

        if (doctorDetials.PreferredBrandNameArray.size() != 0) {

            getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);
            getBrandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

        }

        String callTypeData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeCallTypesDataCall);

        CallType callType = new CallType();

        // The raw post-call data is kept because collectsubNotes parses sub-objectives from it
        // later.
        collectCallTypeString = callType.getCallObjectives(callTypeData,"PostCall");

        if(callType.CallObjectiveArray.size()!= 0) {

            getNotesArray.addAll(callType.CallObjectiveArray);
            getNotesCodeArray.addAll(callType.CallObjectiveIDArray);

        }


        // for prescriberStatus array

        String prescriberData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbePrescriberDataCall);

        PrescriberStatus prescriberStatus = new PrescriberStatus();

        prescriberStatus.getPrescriberStatus(prescriberData);

        if(prescriberStatus.PrescriberStatusNameArray.size()!= 0) {

            getprescriberStatusArray.addAll(prescriberStatus.PrescriberStatusNameArray);

            getprescriberStatusCodeArray.addAll(prescriberStatus.PrescriberStatusIDArray);

        }


        // for Reporting Managers Array

        String reportingManagerData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeReportingManagerDataCall);

        ReportingManagers reportingManagers = new ReportingManagers();

        reportingManagers.getReportingManager(reportingManagerData);

        if(reportingManagers.ManagerNameArray.size() != 0) {

            getWorkedWithNamesArray.addAll(reportingManagers.ManagerNameArray);

            getWorkedWithCodesArray.addAll(reportingManagers.ManagerCodeArray);

        }


        String promitionalData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbePromotionalItemsDataCall);

        PromotionalItem promotionalItem = new PromotionalItem();

        promotionalItem.getPromotionalItem(promitionalData);

        if(promotionalItem.GiftNameArray.size() != 0) {

            getGiftNamesArray.addAll(promotionalItem.GiftNameArray);
            getGiftCodeArray.addAll(promotionalItem.GiftCodeArray);

        }

        String visitData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeVisitGroupTypeDataCall);

        visitedType.clear();
        visitedTypeID.clear();

        VisitType visitType = new VisitType();
        visitType.getVisitTypeList(visitData);

        if(visitType.visitType.size()!=0) {

            visitedType.addAll(visitType.visitType);
            visitedTypeID.addAll(visitType.visitTypeID);

        }

        // Ends the brand list with the toggle entry; CollectBrandNames swaps it for "Preferred"
        // while the other list is shown.
        getBrandNameArray.add("Other");
    }

    //this method collects all brand names and codes.
    public void collectAllBrandNamesandCode() {

        // Fills the full brand catalogue, used for code lookups by name and for case-insensitive
        // matching of planned brand names.
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","collectAllBrandNamesandCode","");

        String brandsData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeBrandsDataCall);

        BrandDetails brandDetails = new BrandDetails();

        brandDetails.getBrands(brandsData);

        if(brandDetails.BrandNameArray.size() != 0) {

            collectAllBrandsNamesArray.addAll(brandDetails.BrandNameArray);
            collectAllBrandsCodesArray.addAll(brandDetails.BrandIdArray);

        }


    }

    /**
     * Rebuilds the brand picker for the chosen list type: the customer's preferred brands for
     * "Preferred", the full catalogue otherwise, then appends the entry that switches to the other
     * type. Example: after picking "Other", the list holds every catalogue brand followed by
     * "Preferred".
     */
    public void CollectBrandNames() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","CollectBrandNames","");

        getBrandCodeArray.clear();
        getBrandNameArray.clear();

        String locationsData = ApplicaitonClass
                .getServiceDataFromOffline(this,
                        ApplicaitonClass.tbeLocationsDataCall);

        if(selectedBrandTypeString.length() == 0){

            if(getBrandNameArray.size() == 0){

                toastClass.ToastCalled(getApplicationContext(),"Brand Types are not listed");
                return;

            } else {

                selectedBrandTypeString= "Preferred";
                selectedBrandTypeCode = 1;

            }
        }


        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeBrandsDataCall);

        if(selectedBrandTypeString.equals("Preferred")){

            DoctorDetials doctorDetials = new DoctorDetials();

            doctorDetials.getPreferredBrandOnDoctors(locationsData, LocationNameString, selectedcustomerName);

            if (doctorDetials.PreferredBrandNameArray.size() != 0) {

                getBrandNameArray.addAll(doctorDetials.PreferredBrandNameArray);

                getBrandCodeArray.addAll(doctorDetials.PreferredBrandCodeArray);

            }

        } else {

            BrandDetails brandDetails = new BrandDetails();

            brandDetails.getBrands(brandsData);

            if (brandDetails.BrandNameArray.size() != 0) {

                getBrandNameArray.addAll(brandDetails.BrandNameArray);

                getBrandCodeArray.addAll(brandDetails.BrandIdArray);

            }

        }

        if(selectedBrandTypeString.contains("Other")){

            getBrandNameArray.add("Preferred");

        } else {

            getBrandNameArray.add("Other");

        }
    }

    /**
     * Loads sub-objectives of the chosen objective. The defaults "EMPTY" and "0" remain when the
     * objective has none, so the sub-objective checks pass; when it has some, showSubNotes clears
     * them so one must be chosen. With no objective chosen yet the first objective is used, which
     * needs getNotesArray to be non-empty.
     */
    public void collectsubNotes() throws JSONException {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","collectsubNotes","");

        selectedSubNotesString = "EMPTY";
        selectedSubNotesPosition = "0";


        if(selectedNotesString.length() == 0){

            selectedNotesString = getNotesArray.get(0).toString();
        }

        CallType callType = new CallType();
        callType.getSubObbjectives(collectCallTypeString, selectedNotesString);

        if(callType.CallSubObjectiveArray.size()!= 0) {

            getSubNotesArray.addAll(callType.CallSubObjectiveArray);
            getSubNotesCodeArray.addAll(callType.CallSubObjectiveIDArray);

        }

        if(getSubNotesArray.size()> 0){

            showSubNotes();

            if(getSubNotesArray.size() >0){

                showSubNotesLabels();
            }
        }
    }

    /**
     * Rebuilds the gift quantity boxes after saving typed quantities. When storeGiftsQnty_Array
     * has one entry per gift they are written back into the new boxes; otherwise one empty entry
     * is added per gift and, while editing a planned brand, planned quantities are prefilled by
     * gift name. With no gifts the step is skipped: back goes to step 5, forward to review.
     */
    public void showAllGiftItmes() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showAllGiftItmes","");

        Crashlytics.log("DCREntryClassNew > showAllGiftItmes ");

        if (!show_EditBOOL) {

            CollectGiftsQuantity();

        } else {

            if (!isBrandEditing) {

                allGiftsEds.clear();
                storeGiftsQnty_Array.clear();


            } else {


                allGiftsEds.clear();
                storeGiftsQnty_Array.clear();
            }
        }

        LinearLayout inputsListLayout = (LinearLayout) findViewById(R.id.inputsListLayout);
        inputsListLayout.removeAllViews();

        // Create LayoutParams, the height and weight are the key
        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);

        LinearLayout layout = new LinearLayout(DCREntryClassNew.this);
        layout.setOrientation(LinearLayout.VERTICAL);

        lp.setMargins(20, 5, 20, 0);

        allGiftsEds.clear();

        for (int i = 0; i < getGiftNamesArray.size(); i++) {

            LinearLayout sublayout = new LinearLayout(DCREntryClassNew.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);

            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);

            EditText quantityED = new EditText(this);

            URLClass.textViewStyling(DCREntryClassNew.this, brandNameText, R.style.Textview_Regular);

            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));

            brandNameText.setText(getGiftNamesArray.get(i).toString());
            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

            URLClass.textViewStyling(this, quantityED, R.style.Textview_Regular);

            sublayout.addView(brandNameText); // Add textview to sub_linear layout

            allGiftsEds.add(quantityED);

            InputFilter[] FilterArray = new InputFilter[1];
            // Three characters at most, so a numeric quantity runs from 0 to 999.
            FilterArray[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(FilterArray);

            quantityED.setMaxLines(4);
            lp.setMargins(20, 0, 50, 30);
            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            brandNameText.setLayoutParams(lp);
            quantityED.setLayoutParams(lp);
            sublayout.addView(quantityED);

            layout.addView(sublayout);

            if (storeGiftsQnty_Array.size() == getGiftNamesArray.size()) {

                quantityED.setText(storeGiftsQnty_Array.get(i).toString());

            } else {

                if (isBrandEditing) {

                    if (giftsPlannedNames_Array.contains(brandNameText.getText().toString())) {

                        int indexis = giftsPlannedNames_Array.indexOf(brandNameText.getText().toString());

                        quantityED.setText(giftsPlannedQnty_Array.get(indexis).toString());

                        storeGiftsQnty_Array.add("");

                    } else {

                        storeGiftsQnty_Array.add("");
                    }
                } else {

                    storeGiftsQnty_Array.add("");
                }
            }
        }

        //for no data display
        if (getGiftNamesArray.size() == 0) {

            LinearLayout sublayout = new LinearLayout(DCREntryClassNew.this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);

            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);

            noDataText.setText("No data available");

            noDataText.setGravity(4);

            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);

            noDataText.setTextColor(getResources().getColor(R.color.french_blue));

            noDataText.setLayoutParams(sublp);

            URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);

            sublayout.addView(noDataText); // Add textview to sub linear layout

            layout.addView(sublayout);

            inputsListLayout.setPadding(0, 0, 0, 20);

            if(isBackPressed){

                viewPosition = 5;

            } else {

                viewPosition = 7;

            }

            showViewLayout();

        }

        inputsListLayout.addView(layout);
    }

    /**
     * Copies each box's text into storeGiftsQnty_Array at the same index and builds "code(qty)"
     * for non-empty boxes. The comma follows every entry except the box in the last position, so
     * codes G1 and G2 with "5" and "" give "G1(5),"; CreateJsonData trims one trailing comma. Any
     * exception, such as storeGiftsQnty_Array being shorter than the boxes, is logged and ends the
     * copy.
     */
    public void CollectGiftsQuantity() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectGiftsQuantity", "");
        try {
            String strings[] = new String[allGiftsEds.size()];

            ArrayList collectArray = new ArrayList();
            StringBuilder giftsStringBuilder = new StringBuilder();

            for (int c = 0; c < allGiftsEds.size(); c++) {
                strings[c] = allGiftsEds.get(c).getText().toString();

                storeGiftsQnty_Array.set(c, strings[c]);

                if (strings[c].length() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getGiftCodeArray.get(c).toString() + seperationString + strings[c]);

                    String giftname_String = getGiftCodeArray.get(c).toString();

                    giftsStringBuilder.append(giftname_String + "(" + strings[c] + ")");

                    if (c != allGiftsEds.size() - 1)
                        giftsStringBuilder.append(",");

                    collectArray.add(stringBuilder.toString());
                }
            }

            if (savedClicked_BOOL) {

                if (allGiftsEds.size() != 0) {

                    if (giftsStringBuilder.toString().length() == 0)
                        giftsStringBuilder.append("EMPTY");

                    storeGifts_Array.add(giftsStringBuilder.toString());
                } else {
                    storeGifts_Array.add("EMPTY");
                }

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds the sample boxes for the current brand after saving typed quantities, mirroring
     * showAllGiftItmes, except that sample names and codes are reloaded through
     * CollectBrandSamples each time. With no samples the step is skipped: back goes to step 4,
     * forward to gifts.
     */
    public void ShowSampleList() {
        Crashlytics.log("DCREntryClassNew > ShowSampleList ");
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowSampleList", "");
        if(!show_EditBOOL) {
            CollectSamplesQuantity();

        }
        else {

            if (!isBrandEditing) {
                allSamplesEds.clear();
                storeSamplesQnty_Array.clear();

            } else {
                allSamplesEds.clear();
                storeSamplesQnty_Array.clear();
            }
        }
        try {
            CollectBrandSamples();
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }

        LinearLayout samplesListLayout = (LinearLayout) findViewById(R.id.samplesListLayout);
        samplesListLayout.removeAllViews();

        LinearLayout.LayoutParams sublp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2.0f);


        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        allSamplesEds.clear();


        for (int i = 0; i < collect_SamplesArray.size(); i++) {

            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView brandNameText = new TextView(this);
            final EditText quantityED = new EditText(this);
            brandNameText.setText(collect_SamplesArray.get(i).toString());

            brandNameText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            URLClass.textViewStyling(this, brandNameText, R.style.Textview_Regular);
            brandNameText.setPadding(0, 0, 0, 20);
            brandNameText.setLayoutParams(lp);
            brandNameText.setTextColor(getResources().getColor(R.color.french_blue));
            quantityED.setSingleLine();
            quantityED.setInputType(InputType.TYPE_CLASS_NUMBER);

            quantityED.setBackground(getResources().getDrawable(R.drawable.roundcorner));
            quantityED.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            URLClass.textViewStyling(this, quantityED, R.style.Textview_Regular);
            lp.setMargins(20, 0, 50, 30);
            quantityED.setLayoutParams(lp);

            allSamplesEds.add(quantityED);
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(3);
            quantityED.setFilters(filters);
            quantityED.setMaxLines(3);
            sublayout.addView(brandNameText);

            sublayout.addView(quantityED);

            layout.addView(sublayout);

            String getcode_String = "";
            // Looked up by the displayed name, so with duplicate sample names the first one's code
            // is used.
            getcode_String = (String) sampleCode_Array.get(collect_SamplesArray.indexOf(brandNameText.getText().toString()));

            if (storeSamplesQnty_Array.size() == collect_SamplesArray.size()) {
                quantityED.setText(storeSamplesQnty_Array.get(i).toString());
            } else {
                if (isBrandEditing) {

                    if (samplesPlannedNames_Array.contains(getcode_String)) {

                        int indexis = samplesPlannedNames_Array.indexOf(getcode_String);

                        quantityED.setText(samplesPlannedQnty_Array.get(indexis).toString());
                        storeSamplesQnty_Array.add("");
                    } else {
                        storeSamplesQnty_Array.add("");
                    }
                } else {
                    storeSamplesQnty_Array.add("");
                }
            }

        }

        if (collect_SamplesArray.size()==0)
        {
            LinearLayout sublayout = new LinearLayout(this);
            sublayout.setOrientation(LinearLayout.HORIZONTAL);
            sublp.setMargins(10, 10, 10, 0);
            sublayout.setLayoutParams(sublp);

            TextView noDataText = new TextView(this);
            noDataText.setText("No data available");
            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextColor(getResources().getColor(R.color.french_blue));
            noDataText.setLayoutParams(sublp);

            URLClass.textViewStyling(this,noDataText,R.style.Textview_Regular);
            sublayout.addView(noDataText);
            layout.addView(sublayout);
            samplesListLayout.setPadding(0,0,0,20);

            if (isBackPressed)
                viewPosition = 4;
            else
                viewPosition = 6;
            showViewLayout();
        }

        samplesListLayout.addView(layout);


    }

    /**
     * Copies typed sample quantities into storeSamplesQnty_Array by position and builds
     * "code(qty)" for non-empty boxes, with the same comma rule and error handling as
     * CollectGiftsQuantity.
     */
    public void CollectSamplesQuantity() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectSamplesQuantity", "");
        Crashlytics.log("DCREntryClassNew > CollectSamplesQuantity ");
        try {
            String strings[] = new String[allSamplesEds.size()];

            ArrayList collectArray = new ArrayList();
            StringBuilder samplesstringBuilder = new StringBuilder();

            for (int c = 0; c < allSamplesEds.size(); c++) {
                strings[c] = allSamplesEds.get(c).getText().toString();

                storeSamplesQnty_Array.set(c, strings[c]);

                if (strings[c].length() != 0) {
                    String s = sampleCode_Array.get(c).toString() + seperationString + strings[c];
                    collectArray.add("" + s);

                    String samplename_String = sampleCode_Array.get(c).toString();

                    samplesstringBuilder.append(samplename_String + "(" + strings[c] + ")");

                    if (c != allSamplesEds.size() - 1)
                        samplesstringBuilder.append(",");
                }
            }

            if (savedClicked_BOOL) {

                if (allSamplesEds.size() != 0) {

                    if (samplesstringBuilder.toString().length() == 0)
                        samplesstringBuilder.append("EMPTY");

                    storeSamples_Array.add(samplesstringBuilder.toString());
                } else {
                    storeSamples_Array.add("EMPTY");
                }

            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Reloads the current brand's samples into the step lists and also appends them to the
     * all-brands lists, which are not cleared, so those grow by one brand's samples per call.
     */
    public void CollectBrandSamples() throws JSONException {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CollectBrandSamples", "");

        String brandsData = ApplicaitonClass.getServiceDataFromOffline(DCREntryClassNew.this, ApplicaitonClass.tbeBrandsDataCall);
        collect_SamplesArray.clear();
        sampleCode_Array.clear();
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(brandsData, selecteBrandNameString);


        if (brandDetails.SampleNameArray.size() != 0) {
            collect_SamplesArray.addAll(brandDetails.SampleNameArray);
            sampleCode_Array.addAll(brandDetails.SampleCodeArray);

            collectAllBrandSamplesNamesArray.addAll(brandDetails.SampleNameArray);
            collectAllBrandSampleCodesArray.addAll(brandDetails.SampleCodeArray);

        }
    }

    /**
     * Reached from the worker thread in LoadAllDatainBackground for a planned customer with
     * DCPSaved "YES"; an empty file leaves the planned lists empty.
     */
    public void SavedListfileData() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "SavedListfileData", "");

        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // The file is read on the UI thread, so the planned lists are filled before the screen
        // reads or edits them.
        String jsonData = storeOfflineFiles.getDCRData();
        if (jsonData.length() != 0)
            LoadingDCRData(jsonData);
    }

    /**
     * Restores this customer's planned entry from stored DCR JSON, or from the back-dated response
     * when a back date is set. Each "Planned" row adds its colleagues and, for a catalogue brand
     * not yet saved, a model with planned samples and gifts and blank prescriber, objective,
     * sub-objective and SKU entries. A "Reported" row closes the screen. Text holding "<!DOCTYPE"
     * is taken as a page, not JSON, and ignored.
     */
    public void LoadingDCRData(String response) {

        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            response = ApplicaitonClass.DCRBackDateReposeData;
        }
        // Cleared before parsing so a reload keeps no planned brands from an earlier read.
        plannedBrandList.clear();
        if (response.length() != 0 && !response.contains("<!DOCTYPE")) {
            ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadingDCRData", "");

            try {
                JSONArray json = new JSONArray(response);

                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);
                    String brandType_String = e.getString("BrandType");
                    String brandName_String = e.getString("BrandName");
                    String DoctorCode_String = e.getString("DoctorCode");
                    String Status_String = e.getString("Status");
                    String Workedwith = e.getString("Workedwith");
                    String Workedwithcodes = e.getString("WorkedwithCodes");
                    String GiftsQty = e.getString("GiftsQty");
                    String SampleQty = e.getString("SampleQty");

                    if (Status_String.equals("Planned") && DoctorCode_String.equals(selectedCustomerCode)) {

                        if (!Workedwith.equals("") && !Workedwith.equals("null") && !Workedwith.equals("None")) {
                            // Names and codes are split on commas and paired by position, so the
                            // codes string needs at least as many entries as the names string.
                            String[] separated_comma = Workedwith.split("\\,");


                            String[] separated_commaCode = Workedwithcodes.split("\\,");

                            StringBuilder workingwithCode = new StringBuilder();
                            for (int q = 0; q < separated_comma.length; q++) {

                                // A name already stored, e.g. from another planned row, is skipped
                                // so colleagues are not duplicated.
                                if (!storeWorkedWith_Array.contains(separated_comma[q].trim())) {
                                    if (q != 0)
                                        workingwithCode.append("AZBX");

                                    storeWorkedWith_Array.add(separated_comma[q].trim());

                                    workingwithCode.append(separated_commaCode[q].trim());
                                    collectWorkingDetails.add(new NameCodeModel(separated_comma[q].trim(), separated_commaCode[q].trim(),""));
                                }
                            }
                        }
                        // New lists for each row, because each model keeps the list objects it is
                        // given.
                        saveBrandDetails = new ArrayList<>();
                        collectSkuDetails = new ArrayList<>();
                        prescriberDetails = new ArrayList<>();
                        notesDetails = new ArrayList<>();
                        subnotesDetails = new ArrayList<>();
                        collectSampleDetails = new ArrayList<>();
                        collectGiftsDetails = new ArrayList<>();
                        if (!savedBrandNamesArray.contains(brandName_String)) {
                            // The match ignores case, and the catalogue spelling replaces the
                            // stored one so later lookups by exact name work; brands missing from
                            // the catalogue are dropped.
                            int indexBrand = URLClass.makeAllLowerCase(collectAllBrandsNamesArray).indexOf(brandName_String.toLowerCase());

                            if (indexBrand != -1) {
                                brandName_String = collectAllBrandsNamesArray.get(indexBrand).toString();


                                if (!savedBrandNamesArray.contains(brandName_String)) {
                                    savedBrandNamesArray.add(brandName_String);


                                    collectPlannedGiftsandSamples(SampleQty, GiftsQty, brandName_String);


                                        if (!plannedBrandList.contains(brandName_String))
                                            plannedBrandList.add(brandName_String);

                                        saveBrandDetails.add(new NameCodeModel(brandName_String, collectAllBrandsCodesArray.get(indexBrand).toString(),""));
                                        prescriberDetails.add(new NameCodeModel("","",""));
                                        notesDetails.add(new NameCodeModel("","",""));
                                        subnotesDetails.add(new NameCodeModel("","",""));
                                        collectSkuDetails.add(new NameCodeModel("","",""));
                                        // Stored type "Other" becomes "2" and any other value "1",
                                        // the same codes saveDetails stores.
                                        if (brandType_String.equalsIgnoreCase("Other"))
                                        {
                                            brandType_String = "2";
                                        }
                                        else
                                        {
                                            brandType_String = "1";
                                        }
                                        dcrSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails,
                                                collectSkuDetails,prescriberDetails,
                                                notesDetails,subnotesDetails,collectSampleDetails,collectGiftsDetails,
                                                brandType_String));


                                }
                            }

                        }

                    } else if (Status_String.equals("Reported") && DoctorCode_String.equals(selectedCustomerCode)) {
                        // This runs on the worker thread, so the toast is posted to the UI thread;
                        // finish and the return stop the load.
                        checkIsReported = "Reported";
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toastClass.ToastCalled(getApplicationContext(), "Already Reported");
                            }
                        });
                        this.finish();
                        return;
                    }


                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

    }

    /**
     * Parses planned comma-separated "name(qty)" lists into models whose codes are looked up by
     * name, samples among the brand's samples and gifts among the gift list. Example: "Tab
     * A(2),Syr B(10)" gives ("Tab A", its code, "2") and ("Syr B", its code, "10"), the last
     * character, the closing bracket, being cut off. "EMPTY" or an empty string adds nothing.
     */
    public void collectPlannedGiftsandSamples(String planSamples, String planGifts, String brandName) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "collectPlannedGiftsandSamples", "");
        // The plan holds names only; each code is looked up by name among the brand's samples
        // and the gifts.
        BrandDetails brandDetails = new BrandDetails();
        brandDetails.getBrandsDetails(ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeBrandsDataCall), brandName);

        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();
        if (planSamples.contains(",")) {
            String[] separatedSamples = planSamples.split("\\,");
            for (int i = 0; i < separatedSamples.length; i++) {
                String[] sampleArray = separatedSamples[i].split("\\(");
                String name = sampleArray[0].trim();
                String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectSampleDetails.add(new NameCodeModel(name,codeOfName(brandDetails.SampleNameArray,brandDetails.SampleCodeArray,name),qnty));

            }
        } else {
            if (planSamples.length() != 0 && !planSamples.equals("EMPTY")) {
                String[] sampleArray = planSamples.split("\\(");
                String name = sampleArray[0].trim();
                String qnty = sampleArray[1].substring(0, sampleArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectSampleDetails.add(new NameCodeModel(name,codeOfName(brandDetails.SampleNameArray,brandDetails.SampleCodeArray,name),qnty));
            }
        }

        if (planGifts.contains(",")) {
            String[] separatedGifts = planGifts.split("\\,");
            for (int i = 0; i < separatedGifts.length; i++) {
                String[] giftsArray = separatedGifts[i].split("\\(");
                String name = giftsArray[0].trim();
                String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectGiftsDetails.add(new NameCodeModel(name,codeOfName(getGiftNamesArray,getGiftCodeArray,name),qnty));
            }
        } else {
            if (planGifts.length() != 0 && !planGifts.equals("EMPTY")) {
                String[] giftsArray = planGifts.split("\\(");
                String name = giftsArray[0].trim();
                String qnty = giftsArray[1].substring(0, giftsArray[1].length() - 1);
                qnty = qnty.replace("\\)", "");
                collectGiftsDetails.add(new NameCodeModel(name,codeOfName(getGiftNamesArray,getGiftCodeArray,name),qnty));
            }
        }
    }

    /**
     * Returns the code at the name's position, or an empty string when the name is not in the
     * list.
     */
    static String codeOfName(ArrayList names, ArrayList codes, String name) {
        int index = names.indexOf(name);
        return index == -1 ? "" : codes.get(index).toString();
    }

    private void getVisitTypeID() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "getVisitTypeID", "");
        if (!selectedVisitStatusID.equals("8")) {
            selectedVisitStatusID.equals("1");
        }
    }

    /**
     * Rewrites the offline DCR file: rows of other customers are kept, and this customer's rows
     * are replaced by one row per saved brand from createJsonData, placed where the first old row
     * was or at the end when there was none. An empty file is written back as an empty array.
     */
    private void createJsonWhenOffline() {
        ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonWhenOffline", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        String jsonData = storeOfflineFiles.getDCRData();
        boolean savedCustomerData = false;

        // Reset so only rows gathered by this call are saved.
        newJson_Array = new JSONArray();

        if (jsonData.length() != 0 && jsonData != null) {
            try {
                JSONArray json = new JSONArray(jsonData);

                for (int i = 0; i < json.length(); i++) {
                    JSONObject e = json.getJSONObject(i);

                    String doctors_Code = e.getString("DoctorCode");
                    if (doctors_Code.equalsIgnoreCase(selectedCustomerCode)) {

                        // Called only for the first matching row, so a customer stored several
                        // times still gets the saved brands once.
                        if (!savedCustomerData) {
                            savedCustomerData = true;
                            createJsonData();
                        }

                    } else {
                        newJson_Array.put(e);
                    }
                }
                if (!savedCustomerData) {
                    createJsonData();

                }

            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
        String resavedata = newJson_Array.toString();
        storeOfflineFiles.StoreDCRData(resavedata);
    }

	/**
	 * Appends one row per saved brand model to newJson_Array. Samples and gifts are written as
	 * comma-joined "name(qty)" or "EMPTY", the format collectPlannedGiftsandSamples reads back,
	 * and the status is "Planned" for visit status ID "8", else "Reported". A model with an empty
	 * detail list throws on get(0); the exception is logged and later models are skipped.
	 */
	public void createJsonData() {
		ApplicaitonClass.crashlyticsLog("DCPEntryNewClass", "createJsonData", "");
		try {
		    for (int i=0;i<dcrSavedBrandModelArrayList.size();i++){
		      DCRSavedBrandModel dcrSavedBrandModel= dcrSavedBrandModelArrayList.get(i);
			  ArrayList<NameCodeModel>brandSaveDetails = dcrSavedBrandModel.brandDetails;
			  NameCodeModel getBrandDetails = brandSaveDetails.get(0);
			  ArrayList<NameCodeModel>objectiveSaveDetails = dcrSavedBrandModel.notesDetails;
			  NameCodeModel getObjectiveDetails = objectiveSaveDetails.get(0);
			  ArrayList<NameCodeModel>subObjectiveSaveDetails = dcrSavedBrandModel.subNotesDetails;
			  NameCodeModel getSubObjectiveDetails = subObjectiveSaveDetails.get(0);
			  String brandType = dcrSavedBrandModel.brandType;
			  JSONObject json_Object = new JSONObject();
			  json_Object.put("BrandName", getBrandDetails.name);
			  json_Object.put("BrandType", brandType);
			  json_Object.put("CallObjectiveID",  getObjectiveDetails.code);
			  json_Object.put("CallSubObjectiveID", getSubObjectiveDetails.code);
			  json_Object.put("CustomerType", ApplicaitonClass.orderCustomerTypeString);
			  json_Object.put("CustomerTypeId", ApplicaitonClass.orderCustomerTypeString);
			  json_Object.put("DoctorCode", selectedCustomerCode);
			  json_Object.put("LocationCode", selectedLocationCode);
			  json_Object.put("PriorityRCPA", "0");
			  json_Object.put("PriorityVisit", "0");
			  json_Object.put("RCPADifference", "0");
			  json_Object.put("ReportedType", "");
			  json_Object.put("SampleType", "");
			  json_Object.put("SerialNum", "");
			  json_Object.put("VisitDifference", "0");
			  json_Object.put("Workedwith", "None");
			  json_Object.put("WorkedwithCodes", "None");
			  json_Object.put("IsCampaignDoctor", "false");
			  json_Object.put("PrescriberStatusID", "");
			  json_Object.put("SKU", "");
			  json_Object.put("TempBrand", "");
			  json_Object.put("PhotoStatus", 0);
			  json_Object.put("LocationMetStatus", "0");
			  json_Object.put("IsNextVisit", 0);
			  json_Object.put("RecordStatus", 0);
			  json_Object.put("PreCallObjectiveID",  getObjectiveDetails.code);
			  json_Object.put("PreCallSubObjectiveID", getSubObjectiveDetails.code);
			  if (selectedVisitStatusID.equalsIgnoreCase("8")) {
				  json_Object.put("Status", "Planned");
			  } else {
				  json_Object.put("Status", "Reported");
			  }
			  StringBuilder samplesStringBuilder=new StringBuilder();
			  ArrayList<NameCodeModel>samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
			  for (int s=0;s<samplesSaveDetails.size();s++){
			  	NameCodeModel getsDetails = samplesSaveDetails.get(s);
				  String nameis=getsDetails.name;
				  String qnty = getsDetails.qnty;
				  if(samplesStringBuilder.toString().length()!=0){
					  samplesStringBuilder.append(",");
				  }
				  samplesStringBuilder.append(nameis+"("+qnty+")");
			  }
			  StringBuilder giftsStringBuilder=new StringBuilder();
			  ArrayList<NameCodeModel>giftsSaveDetails = dcrSavedBrandModel.giftDetails;
			  for (int s=0;s<giftsSaveDetails.size();s++) {
				  NameCodeModel getsDetails = giftsSaveDetails.get(s);
				  String nameis = getsDetails.name;
				  String qnty = getsDetails.qnty;
				  if (giftsStringBuilder.toString().length() != 0) {
					  giftsStringBuilder.append(",");
				  }
				  giftsStringBuilder.append(nameis + "(" + qnty + ")");
			  }

			  if(samplesStringBuilder.toString().length()==0){
				  samplesStringBuilder.append("EMPTY");
			  }
			  if(giftsStringBuilder.toString().length()==0){
				  giftsStringBuilder.append("EMPTY");
			  }
				  json_Object.put("SampleQty", samplesStringBuilder.toString());
				  json_Object.put("GiftsQty", giftsStringBuilder.toString());
			  json_Object.put("SampleId", "");
			  json_Object.put("SampleQtyWithId", "");
			  json_Object.put("PromotionId", "");
			  json_Object.put("PromotionQty", "");
			  newJson_Array.put(json_Object);

            }
		} catch (Exception e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}

	}

	/**
	 * Builds rows from the current selection into three fresh arrays: one row per saved brand name
	 * when any exist, otherwise a single row with empty quantities. Each row carries the current
	 * brand, objective, sub-objective and prescriber codes, with samples and gifts taken from the
	 * same position in storeSamples_Array and storeGifts_Array.
	 */
	public void CreateJsonData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "CreateJsonData", "");
		jsonRdStore_Array = new JSONArray();
		jsonStore_Array = new JSONArray();
		newJson_Array = new JSONArray();
		if (savedBrandNamesArray.size() != 0) {
			try {
				for (int i = 0; i < savedBrandNamesArray.size(); i++) {
					StringBuilder samples_Builder = new StringBuilder();
					StringBuilder gifts_Builder = new StringBuilder();

					// Only index t == i is appended, e.g. row 1 takes storeSamples_Array.get(1);
					// when that index does not exist the string stays empty.
					for (int t = 0; t < storeSamples_Array.size(); t++) {
						if (t == i) {
							samples_Builder.append(storeSamples_Array.get(t));
						}
					}
					String samples_String = samples_Builder.toString();
					if (samples_String.endsWith(",")) {
						samples_String = samples_String.substring(0, samples_String.length() - 1);
					}
					for (int y = 0; y < storeGifts_Array.size(); y++) {
						if (y == i) {
							gifts_Builder.append(storeGifts_Array.get(y));
						}
					}
					String gifts_String = gifts_Builder.toString();
					if (gifts_String.endsWith(",")) {
						gifts_String = gifts_String.substring(0, gifts_String.length() - 1);
					}
					JSONObject json_Object = new JSONObject();
					json_Object.put("BrandName", selecteBrandNameString);
					json_Object.put("BrandType", selectedBrandTypeString);
					json_Object.put("DoctorCode", selectedCustomerCode);
					json_Object.put("GiftsQty", gifts_String);
					json_Object.put("LocationCode", selectedLocationCode);
					json_Object.put("PriorityRCPA", "0");
					json_Object.put("PriorityVisit", "0");
					json_Object.put("RCPADifference", "0");
					json_Object.put("ReportedType", "");
					json_Object.put("SampleQty", samples_String);
					json_Object.put("SampleType", "");
					json_Object.put("SerialNum", "");
					if (selectedVisitStatusID.equalsIgnoreCase("8")) {
						json_Object.put("Status", "Planned");
					} else {
						json_Object.put("Status", "Reported");
					}
					json_Object.put("VisitDifference", "0");
					json_Object.put("Workedwith", "None");
					json_Object.put("WorkedwithCodes", "None");
					json_Object.put("IsCampaignDoctor", "false");
					json_Object.put("PreCallObjectiveID", "0");
					json_Object.put("PreCallSubObjectiveID", "0");
					json_Object.put("CallObjectiveID", selectedNotesPosition);
					json_Object.put("CallSubObjectiveID", selectedSubNotesPosition);
					json_Object.put("PrescriberStatusID", selectedPrescriberPosition);
					json_Object.put("SKU", "");
					json_Object.put("TempBrand", "");
					json_Object.put("PhotoStatus", 0);
					json_Object.put("LocationMetStatus", 0);
					json_Object.put("CustomerTypeId", "");
					json_Object.put("IsNextVisit", 0);
					jsonStore_Array.put(json_Object);
					jsonRdStore_Array.put(json_Object);
					newJson_Array.put(json_Object);
				}
			} catch (Exception e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
		} else {
			try {
				JSONObject json_Object = new JSONObject();
				json_Object.put("BrandName", selecteBrandNameString);
				json_Object.put("BrandType", selectedBrandTypeString);
				json_Object.put("DoctorCode", selectedCustomerCode);
				json_Object.put("GiftsQty", "");
				json_Object.put("LocationCode", selectedLocationCode);
				json_Object.put("PriorityRCPA", "0");
				json_Object.put("PriorityVisit", "0");
				json_Object.put("RCPADifference", "0");
				json_Object.put("ReportedType", "");
				json_Object.put("SampleQty", "");
				json_Object.put("SampleType", "");
				json_Object.put("SerialNum", "");
				if (selectedVisitStatusID.equalsIgnoreCase("8")) {
					json_Object.put("Status", "Planned");
				} else {
					json_Object.put("Status", "Reported");
				}
				json_Object.put("VisitDifference", "0");
				json_Object.put("Workedwith", "None");
				json_Object.put("WorkedwithCodes", "None");
				json_Object.put("IsCampaignDoctor", "false");
				json_Object.put("PreCallObjectiveID", "0");
				json_Object.put("PreCallSubObjectiveID", "0");
				json_Object.put("CallObjectiveID", selectedNotesPosition);
				json_Object.put("CallSubObjectiveID", selectedSubNotesPosition);
				json_Object.put("PrescriberStatusID", selectedPrescriberPosition);
				json_Object.put("SKU", "");
				json_Object.put("TempBrand", "");
				json_Object.put("PhotoStatus", 0);
				json_Object.put("LocationMetStatus", 0);
				json_Object.put("CustomerTypeId", "");
				json_Object.put("IsNextVisit", 0);
				jsonStore_Array.put(json_Object);
				jsonRdStore_Array.put(json_Object);
				newJson_Array.put(json_Object);
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}

		String jsonString = (jsonStore_Array.toString());
		System.out.println("jsonString: " + jsonString);

	}

	/**
	 * Drops this customer's rows, and rows with an empty or "null" doctor code, from the DCR file
	 * and saves the rest after whatever newJson_Array already holds, since the array is not reset
	 * here. An empty or HTML file is replaced by newJson_Array alone.
	 */
	public void LoadNoNetDcrData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadNoNetDcrData", "");

		OfflineFiles storeOfflineFiles = new OfflineFiles(DCREntryClassNew.this);
		String getdcrData = storeOfflineFiles.getDCRData();
		Crashlytics.log("DCREntryClassNew > LoadNoNetDcrData ");
		if (getdcrData.length() == 0 || getdcrData.contains("<!DOCTYPE")) {

			String resavedata = newJson_Array.toString();
			storeOfflineFiles.StoreDCRData(resavedata);
		} else {
			try {
				JSONArray json = new JSONArray(getdcrData);
				for (int i = 0; i < json.length(); i++) {

					JSONObject e = json.getJSONObject(i);
					String doctors_Code = e.getString("DoctorCode");
					if (doctors_Code.contains("null") || doctors_Code.equals("")) {
					} else if (doctors_Code.equals(selectedCustomerCode)) {

					} else {
						newJson_Array.put(e);
					}
				}
			} catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}

			String resavedata = newJson_Array.toString();
			storeOfflineFiles.StoreDCRData(resavedata);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		ApplicaitonClass.activityResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ApplicaitonClass.activityPaused();
	}

	/**
	 * Removes this customer's rows, and rows with an empty or "null" doctor code, from the DCP
	 * file, starting from a fresh array; an empty or HTML file becomes an empty array.
	 */
	public void LoadNoNetDcpData() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "LoadNoNetDcpData", "");

		JSONArray newDCPArray = new JSONArray();

        OfflineFiles storeOfflineFiles = new OfflineFiles(DCREntryClassNew.this);
		String getDCPData = storeOfflineFiles.getDCPData();
        Crashlytics.log("DCREntryClassNew > LoadNoNetDcpData ");
		if (getDCPData.length() != 0 && !getDCPData.contains("<!DOCTYPE")) {
			try {
				JSONArray json = new JSONArray(getDCPData);
				for (int i = 0; i < json.length(); i++) {

					JSONObject e = json.getJSONObject(i);
					String doctors_Code = e.getString("DoctorCode");
                    if (doctors_Code.contains("null") || doctors_Code.equals("")) {
                    } else if (doctors_Code.equals(selectedCustomerCode)) {
                    } else {
						newDCPArray.put(e);
					}
                }
			} catch (JSONException e) {
				Crashlytics.logException(e);
				e.printStackTrace();
			}
        }

        String resavedata = newDCPArray.toString();
        storeOfflineFiles.StoreDCPData(resavedata);
	}

	public void showSkuDetials() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSkuDetials", "");
		findViewById(R.id.skusLinearLayout).setVisibility(View.VISIBLE);
	}

	public void showSubNotesLabels() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSubNotesLabels", "");
		findViewById(R.id.notesLayout).setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the serving cell's id and area code and the network operator. Without either location
	 * permission it returns and keeps earlier values. The operator string splits after three
	 * digits, e.g. "12345" gives country code 123 and network code 45. No cell location, or any
	 * exception such as a non-GSM cell failing the cast, sets all four to "0".
	 */
	public void getCellTowerIDDetails() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "getCellTowerIDDetails", "");
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
					Manifest.permission.ACCESS_COARSE_LOCATION)
					!= PackageManager.PERMISSION_GRANTED) {
				return;
			}
			GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
			if (location != null) {
				int cellid = location.getCid();
				int celllac = location.getLac();
				location.getPsc();
				System.out.print(location.toString());
				System.out.print(String.valueOf(cellid));
				System.out.print(String.valueOf(celllac));
				int mcc = 0;
				int mnc = 0;
				String networkOperator = telephonyManager.getNetworkOperator();
				if (!TextUtils.isEmpty(networkOperator)) {
					mcc = Integer.parseInt(networkOperator.substring(0, 3));
					mnc = Integer.parseInt(networkOperator.substring(3));
				}
				cellTowerID = cellid + "";
				locationAddressCode = celllac + "";
				mobileCountryCode = mcc + "";
				mobileNetworkCode = mnc + "";
				System.out.print(mcc);
				System.out.print(mnc);
			} else {
				cellTowerID = "0";
				locationAddressCode = "0";
				mobileCountryCode = "0";
				mobileNetworkCode = "0";
			}
		}catch (Exception e){
			cellTowerID = "0";
			locationAddressCode = "0";
			mobileCountryCode = "0";
			mobileNetworkCode = "0";
			Crashlytics.logException(e);
		}
	}

	public void emptyLayoutAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "emptyLayoutAction", "");

	}

	/**
	 * Picks the default next visit: resets nextVisitString to "NextDate" and the date button text.
	 */
	public void nextVisitAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "nextVisitAction", "");
		findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopbutton));
		findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgrey));
		nextVisitString = "NextDate";
		buttonView.setText("SELECT DATE");
		visitDateRadioButton.setText("Select other date");
		nextvisitRadioButton.setChecked(true);
		visitDateRadioButton.setChecked(false);

	}

	/**
	 * Highlights the date option and opens the picker; until a date is chosen nextVisitString
	 * stays "NextDate".
	 */
	public void calenderButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "calenderButtonAction", "");
		findViewById(R.id.NextVisitButton).setBackground(getResources().getDrawable(R.drawable.gradienttopgreyleftbutton));
		findViewById(R.id.calenderDateButton).setBackground(getResources().getDrawable(R.drawable.gradienttoprightbutton));
		nextVisitString = "NextDate";
		nextvisitRadioButton.setChecked(false);
		visitDateRadioButton.setChecked(true);
		setDate(view);
	}

	public void setDate(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "setDate", "");
		Crashlytics.log("DCREntryClassNew > setDate ");
		// Id 999 is the only id onCreateDialog answers; the activity creates that dialog once and
		// reuses it.
		showDialog(999);
	}

	/**
	 * Builds the next-visit date picker starting on today's date; past dates cannot be picked
	 * because the minimum is the current time.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "onCreateDialog", "");
		Crashlytics.log("DCREntryClassNew > onCreateDialog ");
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
	 * Stores the date as year-month-day with month and day zero-padded, e.g. month 3 and day 7 end
	 * in "-03-07", while the button shows the unpadded day-month-year form.
	 */
	private void showDate(int year, int month, int day) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showDate", "");
		Crashlytics.log("DCREntryClassNew > showDate ");
		String monthString=month +"";
		String dayString =day+"";
		if(month<10){
		  monthString = "0"+month;
		}
		if(day<10){
		   dayString = "0"+day;
		}
		nextVisitString = year + "-" + monthString + "-" + dayString;

		buttonView.setText(day+"-"+month+"-"+year);
		visitDateRadioButton.setText(day+"-"+month+"-"+year);
	}

	/**
	 * Returns to the brand step; showViewLayout shows the saved list there instead while planned
	 * brands exist or a brand is being edited.
	 */
	public void addNewBrandAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "addNewBrandAction", "");
		viewPosition = 2;
		showViewLayout();
	}

	/**
	 * Takes the trimmed instructions as both instructions and comments; a non-empty note with an
	 * empty next visit value is refused, otherwise posting starts.
	 */
	private void postDCRCallData() {
		specialInstructionString = specialInstructionsEditText.getText().toString();
		specialInstructionString =  specialInstructionString.trim();
		commentsString = specialInstructionString;
		if (specialInstructionString.length()!=0&&nextVisitString.length()==0){
			toastClass.ToastCalled(DCREntryClassNew.this, "Date Required");
		}
		else{
			pushDataForReporting();
		}
	}

	/**
	 * Leaves the instructions screen for the saved brand list; step 8 runs saveDetails again,
	 * which adds nothing for a brand already saved.
	 */
	public void instructionBackButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "instructionBackButtonAction", "");
		viewPosition = 8;
		findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
		showViewLayout();
	}

	public void doneButtonAction(View view) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "doneButtonAction", "");
		Crashlytics.log("DCREntryClassNew > doneButtonAction ");
		postDCRCallData ();
	}

	/**
	 * Clears the pad and its drawn flag, so done asks for a signature again.
	 */
	public void drawingViewClearAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "drawingViewClearAction", "");
		Crashlytics.log("DCREntryClassNew > drawingViewClearAction ");
		drawingView.isDrawnanything = false;
		drawingView.startNew();
	}

	/**
	 * Encodes the pad as a full-quality JPEG in Base64 before checking the drawn flag; with
	 * nothing drawn it asks for a signature and shows no thank-you screen.
	 */
	public void drawingViewDoneAction(View v) {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "drawingViewDoneAction", "");
		Crashlytics.log("DCREntryClassNew > drawingViewDoneAction ");
		drawingView.setDrawingCacheEnabled(true);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] imageInByte = stream.toByteArray();
		String image_str = Base64.encodeToString(imageInByte, Base64.DEFAULT);
		int length = image_str.length();
		System.out.print(length);
		customerSignitatureString = (image_str);
		System.out.print(customerSignitatureString);
		if (drawingView.isDrawnanything) {
			thankyouMessageMethod();
		} else {
			toastClass.ToastCalled(DCREntryClassNew.this, "Signature please");
		}
	}

	/**
	 * Swaps the pad for the thank-you layout, which a left swipe turns into the passcode pad.
	 */
	private void thankyouMessageMethod() {
		ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "thankyouMessageMethod", "");
		Crashlytics.log("DCREntryClassNew > thankyouMessageMethod ");
		findViewById(R.id.thanksLayout).setVisibility(View.VISIBLE);
		findViewById(R.id.signitatureLL).setVisibility(View.GONE);
	}

    private void onSwifeLeftAction(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onSwifeLeftAction","");
        Crashlytics.log("DCREntryClassNew > onSwifeLeftAction ");
        findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.thanksLayout).setVisibility(View.GONE);
    }

    /**
     * Checks the passcode. On a match, when back was not pressed the flow continues to the
     * location question; after a back press it sets backPressed to 2 and repeats back, which now
     * closes the screen.
     */
    private void onDoneButtonAction(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onDoneButtonAction","");

        Crashlytics.log("DCREntryClassNew > onDoneButtonAction ");
        if (passwordEditText.getText().toString().equals(ApplicaitonClass.passCode)){
            passwordEditText.setText("");
            findViewById(R.id.keyboardLayout).setVisibility(View.GONE);
            hideKeyboard();
            if (backPressed == 0) {
                showLocationCapture();
            }else {
                backPressed = 2;
                onBackPressed();
            }
        }else{
            Toast.makeText(this,"In correct passcode",Toast.LENGTH_LONG).show();
        }
    }

    private void hideKeyboard(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideKeyboard","");
        Crashlytics.log("DCREntryClassNew > hideKeyboard ");
        View view = findViewById(R.id.mainLayout);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Decides how the flow starts: back-dated reports go straight to the worked-with step; with
     * DCR mapping on, IsReportFromCustLoc follows dcrMetStatus "1" and location is checked; when
     * MetStatus is not "1" and location is required, the user is asked whether they are at the
     * customer's location; otherwise the worked-with step opens, marked as from the customer
     * location when MetStatus is "1".
     */
    private void showLocationCapture(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showLocationCapture","");

        if (ApplicaitonClass.DCRBackDate.length()!=0){
            ShowWorkingWithDialog();
        }else if (ApplicaitonClass.isMappingDCRRequired == 1){
            if (ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("1")){
                IsReportFromCustLoc = "1";
            }else {
                IsReportFromCustLoc = "0";
            }
            checkForLocation();
            ShowWorkingWithDialog();
        }else if(!MetStatus.equals("1")) {
            Crashlytics.log("DCREntryClassNew > showLocationCapture ");
            if (ApplicaitonClass.isLocationRequired == 1) {
                findViewById(R.id.capturePhoto).setVisibility(View.VISIBLE);
                TextView locationCaptureTitle = (TextView) findViewById(R.id.locationCaptureTitle);

                locationCaptureTitle.setText("Are you reporting from "+selectedcustomerName+" location?");
            }else{
                ShowWorkingWithDialog();
            }
        }else {
            IsReportFromCustLoc="1";
            ShowWorkingWithDialog();
        }
    }

    /**
     * With mapping on, showLocationCapture already built the worked-with list, so it is built here
     * only when mapping is off.
     */
    private void hideLocationCapture(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","hideLocationCapture","");

        Crashlytics.log("DCREntryClassNew > hideLocationCapture ");
        findViewById(R.id.capturePhoto).setVisibility(View.GONE);
        if (ApplicaitonClass.isMappingDCRRequired == 0){
            ShowWorkingWithDialog();
        }
    }

    public void locationCaptureYES(View view){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","locationCaptureYES","");

        IsReportFromCustLoc = "1";
        checkForLocation();
    }

    public void locationCaptureNO(View view){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","locationCaptureNO","");

        IsReportFromCustLoc = "0";
        hideLocationCapture();
    }

    /**
     * Requests permission and starts a coordinate lookup if none is known; the question stays up
     * while location service is off.
     */
    private void checkForLocation(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","checkForLocation","");

        Crashlytics.log("DCREntryClassNew > checkForLocation ");
        grantPermissionForLocation();
        getInternetLocation();
        if (!locationServiceAvailable){
            return;
        }
        hideLocationCapture();
    }

    private void grantPermissionForLocation(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","grantPermissionForLocation","");
        Crashlytics.log("DCREntryClassNew > grantPermissionForLocation ");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

        } else {

            // No explanation needed, we can request the permission.

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
    }

    /**
     * Runs the cell tower lookup only when no latitude is known.
     */
    private void getInternetLocation() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","getInternetLocation","");

        if (ApplicaitonClass.newLatitude.equals("0")){
            checkGPSCoordinates();

        }
    }

    /**
     * Creates a location helper that reports to updatedLocationMethod and refreshes the enabled
     * flag from the shared value at that moment.
     */
    private void loadLocationDelegate(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","loadLocationDelegate","");

        Crashlytics.log("DCREntryClassNew > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
        locationServiceAvailable = ApplicaitonClass.isLocationEnable;
    }

    /**
     * Ignores updates whose latitude is "0"; otherwise copies the shared coordinates and marks the
     * source as device location.
     */
    @Override
    public void updatedLocationMethod() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","updatedLocationMethod","");

        Crashlytics.log("DCREntryClassNew > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
        if (ApplicaitonClass.newLatitude.equals("0")){
            return;
        }
        latitudeString = ApplicaitonClass.newLatitude ;
        longitudeString = ApplicaitonClass.newLongitude ;
        locationServiceAvailable = ApplicaitonClass.isLocationEnable;
        isLocationFrom = "0";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onRequestPermissionsResult","");
        Crashlytics.log("DCREntryClassNew > onRequestPermissionsResult ");
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    /**
     * With a signature required, the first back shows the passcode pad, or closes at once for a
     * back-dated report; back is then ignored until onDoneButtonAction sets backPressed to 2. With
     * the flag at 0, back works normally.
     */
    @Override
    public void onBackPressed() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onBackPressed","");

        if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 0){
            backPressed = 1;
            if (ApplicaitonClass.DCRBackDate.length()!=0){
                super.onBackPressed();
            }else {
                findViewById(R.id.keyboardLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.signitatureLL).setVisibility(View.GONE);
            }
        }else if (ApplicaitonClass.isSignatureRequired == 1 && backPressed == 2) {
            super.onBackPressed();
        }else if (ApplicaitonClass.isSignatureRequired == 0) {
            super.onBackPressed();
        }
    }

    /**
     * Stores the cell tower details for the customer through DCRCoordinatesClass, then walks the
     * cursor it exposes and closes it.
     */
    private void insertDataInCoordinatesTable(String customerCode){

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","insertDataInCoordinatesTable","");

        DCRCoordinatesClass dcrCoordinatesClass = new DCRCoordinatesClass(this);

        dcrCoordinatesClass.insertCellTowerDetails(customerCode);

        ArrayList<String> dcrCoordinatesArray = dcrCoordinatesClass.getAllRecords();
        ArrayList dcrCoordinatesIndexArray = new ArrayList();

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

    //Comments Submition Layout
    public void showCommentandSuggestionLayout(){
        // Opens the instructions layout, hides the submit button and forces the keyboard up on the
        // instructions field.
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","showCommentandSuggestionLayout","");

        allEditTextList.clear();
        findViewById(R.id.specialInstructionsLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.submitButton).setVisibility(View.GONE);
        specialInstructionsEditText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(specialInstructionsEditText, InputMethodManager.SHOW_FORCED);

    }

    /**
     * Adds the SKU names and codes of every order-booked brand to the shared product lists,
     * appending to whatever they already hold.
     */
    private void getSkusFromBrand(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","getSkusFromBrand","");

        String brandsData = ApplicaitonClass.getServiceDataFromOffline(this,ApplicaitonClass.tbeBrandsDataCall);
        for (int i = 0 ; i < selectedOrderedBrandList.size();i++){
            String brand = selectedOrderedBrandList.get(i).toString();
            BrandDetails brandDetails = new BrandDetails();
            brandDetails.getBrandSkusDetails(brandsData,brand);
            ApplicaitonClass.productArrayList.addAll(brandDetails.SkuNameArray);
            ApplicaitonClass.productCodeArrayList.addAll(brandDetails.SkuCodeArray);
        }
    }

    //Getting coordinates
    private void checkGPSCoordinates(){
        // Starts a cell tower lookup only when longitude is also unknown.
        if (ApplicaitonClass.newLongitude.equalsIgnoreCase("0")){
            getJsonData();
        }
    }

    /**
     * Sets serviceCount to 4 so the reply reaches getCoordinatesFromCellTower, then asks
     * CellTowerDetailsClass for cell tower details.
     */
    private void getJsonData(){
        serviceCount = 4;
        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(this,0);
    }

    /**
     * Parses coordinates from a cell tower reply into shared state; during a post it marks the
     * source as "2" and applies the accuracy check, otherwise it only updates coordinates.
     */
    private void getCoordinatesFromCellTower(String jsonResponse){

        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        if (isPostingData){
            isLocationFrom = "2";
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
                loadLocationDelegate();
                gpsOfflineAlert();
            }else {
                submitDCRPostData();
            }

        }

    }

    /**
     * Parses the server's local coordinates, refreshes device location when longitude is still
     * unknown, then ends in the accuracy check, so this path leads either to posting or to the
     * location alert.
     */
    private void getLocalCoordinatesFromCellTower(String jsonResponse){
        GetLocalCoordinatesData cellTowerCoordinatesService = new GetLocalCoordinatesData();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
        isLocationFrom = "2";
        if(ApplicaitonClass.newLongitude.equalsIgnoreCase("0")||ApplicaitonClass.newLongitude.equalsIgnoreCase("0.0")){
            loadLocationDelegate();
        }

        if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100){
            loadLocationDelegate();
            gpsOfflineAlert();
        }else {
            submitDCRPostData();
        }


    }

    /**
     * Marks that a post is waiting, so the cell tower reply goes on to the accuracy check; the
     * request is sent only when latitude is "0" and a network code is known.
     */
    private void getMobileCoordinatesService(){
        isPostingData = true;
        if (ApplicaitonClass.newLatitude.equalsIgnoreCase("0")&&!ApplicaitonClass.mobileNetworkCode.equalsIgnoreCase("0")){
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.isDCRFlag = 2;
            cellTowerDetailsClass.thisContext= this;
            cellTowerDetailsClass.createJsonObjectData();
        }


    }

    /**
     * Drops any previous map and requests a fresh one; onMapReady places the marker.
     */
    private void loadMapView(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","loadMapView","");

        if (this.map != null){
            this.map.clear();
            this.map = null;
        }
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","onMapReady","");
        this.map = googleMap;
        findViewById(R.id.mapHeaderView).setVisibility(View.VISIBLE);

        positionCoorinatesCoordinates();

    }

    /**
     * Centres the map at zoom 18 on the shared coordinates with a red marker and the accuracy
     * message; without either location permission it returns before that. Both coordinates must
     * parse as numbers.
     */
    private void positionCoorinatesCoordinates(){

        if (this.map != null){

            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude) , Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            String textViewGoogle="We are not getting accurate location please click on <font color=#FF0000>Refresh </font>from open sky, Else <font color=#00FF00>Submit</font> the call";
            FonTextViewRegular textviewGoogleMap=(FonTextViewRegular)findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            Marker marker = this.map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location"));
            marker.showInfoWindow();

        }
    }

    private void closeMap(){
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","closeMap","");

        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view){
        closeMap();
    }

    public void doneMapMarkerAction(View c){
        submitDCRPostData();
    }

    public void refreshLocationAction(View c){
        refreshLocation();
    }

    public void refreshLocation(){
        loadLocationDelegate();
        if (ApplicaitonClass.isInternetPresent) {
            loadMapView();
        }
    }

    //Alert Dialog
    private void gpsOfflineAlert(){
        // Modal alert for poor accuracy: SUBMIT posts anyway, while REFRESH reloads location and,
        // with internet, the map that offers the same choice.
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew","gpsOfflineAlert","");


        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("LOCATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Hi "+ ApplicaitonClass.EmployeeName+getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                submitDCRPostData();
            }
        });
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                refreshLocation();
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();

    }

    //Location Update
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    /**
     * Stores the tapped location as the GPS or network fix by provider name, then asks the
     * location helper to update the shared coordinates.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {
        try {
            loadLocationDelegate();
            if (location.getProvider().equalsIgnoreCase("gps")) {
                ApplicaitonClass.gpsLocation = location;
            } else {
                ApplicaitonClass.networkLocation = location;
            }
            LocationGetTaskDelegate.updateLocation();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides the previously shown step, shows this one and asks its parent to bring it into view,
     * so only one step layout is visible at a time.
     */
    private void focusonNextView(View view){
        if (previousView != null) {
            previousView.setVisibility(View.GONE);
        }
        previousView = view;
        (view).getParent().requestChildFocus(view, view);
        view.setVisibility(View.VISIBLE);


    }

    /**
     * Steps back one position. Once the saved brand list has been shown, steps 0 and 1 can no
     * longer be reached, so the flow returns to the list at step 2.
     */
    public void backButtonAction(View view){
        viewPosition = viewPosition - 1;
        isNextButtonView = 0;
        isBackPressed = true;
        if (checkSavedBrand == 1 && viewPosition <= 1){
            viewPosition = 2;
        }
        conditionsToShowLayout();
    }

    /**
     * Steps forward; conditionsToShowLayout may redirect or refuse the move.
     */
    public void nextButtonAction(View view){
        viewPosition = viewPosition + 1;
        isNextButtonView = 1;
        isBackPressed = false;
        conditionsToShowLayout();
    }

    /**
     * Checks the target step and redirects around steps that do not apply; branches are tested in
     * order and the first match wins. A refused move restores the previous position, shows a toast
     * and returns without redrawing. Example, with prescriber flag 0: for a status other than "1",
     * next from step 2 jumps to 5, and back from 5 lands on 4, where a branch below sends it to 2.
     */
    private void conditionsToShowLayout() {
        if (viewPosition == 2 && selectedVisitStatusID.length() == 0) {
            viewPosition = 1;
            toastClass.ToastCalled(getApplicationContext(), "Select visit status");
            return;
        } else if (viewPosition == 3 && selecteBrandNameString.length() == 0) {
                viewPosition = 2;
                toastClass.ToastCalled(getApplicationContext(), "Select Brand");
                return;
        } else if (viewPosition == 3 && collectSkuDetails.size() == 0) {
                viewPosition = 2;
                toastClass.ToastCalled(getApplicationContext(), "Select skus");
                return;
        }else if (viewPosition == 3 && !selectedVisitStatusID.equalsIgnoreCase("1")) {
            viewPosition = 5;
        }else if (viewPosition == 3 && ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {
                // Prescriber flag 1 hides that step: its choice becomes "EMPTY" with code "0" and
                // the move goes on to notes, or back to brands.
                selectedPrescriberString = "EMPTY";
                selectedPrescriberPosition = "0";
                if (isNextButtonView == 0){
                    viewPosition = 2;
                }else {
                    viewPosition = 4;
                }

        } else if (viewPosition == 4 && selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0 && !selectedVisitStatusID.equalsIgnoreCase("1")) {
                if (isNextButtonView == 0) {
                    viewPosition = 2;
                }else {
                    viewPosition = 5;
                }
        } else if (viewPosition == 4 && selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0 && selectedVisitStatusID.equalsIgnoreCase("1")) {
                    // For a met visit with the prescriber step shown, notes cannot open until a
                    // status is picked.
                    viewPosition = 3;
                    toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
           return;
        }else if(viewPosition == 5 && selectedNotesString.length() == 0 && getNotesCodeArray.size() > 0 && selectedVisitStatusID.equalsIgnoreCase("1")){
            // A met visit needs an objective before samples when objectives exist; a sub-objective
            // is needed only when the chosen objective has some.
            viewPosition = 4;
            toastClass.ToastCalled(getApplicationContext(), "Select Notes");
            return;
        } else if(viewPosition == 5 && getSubNotesCodeArray.size() > 0 && selectedSubNotesString.length() == 0 && selectedVisitStatusID.equalsIgnoreCase("1")){
            viewPosition = 4;
            subNotesRadioGroup.requestFocus();
            notesScrollView.fullScroll(View.FOCUS_DOWN);
            toastClass.ToastCalled(getApplicationContext(), "Select sub notes");
            return;
        } else if(viewPosition == 8 && selectedVisitStatusID.equalsIgnoreCase("1")){
            // Before a met brand is saved every choice is checked again; the position stays at
            // review on failure and goes back to 8 when all pass.
            viewPosition = 7;
            if (selecteBrandNameString.length() == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Brand Name");
                return;
            } else if (selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
                return;
            } else if (selectedNotesString.length() == 0 && getSubNotesCodeArray.size() > 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Notes");
                return;
            } else if (selectedSubNotesString.length() == 0) {
                toastClass.ToastCalled(getApplicationContext(), "Select Sub Notes");
                return;
            }else {
                viewPosition = 8;
            }
        }
        showViewLayout();

    }

    /**
     * Draws the step in viewPosition. Back is disabled on steps 0 and 8; step 9 with planned
     * brands or an edit in progress falls back to step 2, which shows the saved list. Step 6
     * labels next "Review" and step 7 "Save"; step 8 saves the brand and lists saved brands; step
     * 9 builds the submission strings and opens the instructions.
     */
    private void showViewLayout() {

        if (viewPosition == 0)
            backButton.setEnabled(false);
        else if (viewPosition == 8)
            backButton.setEnabled(false);
        else if (viewPosition == 9 && (plannedBrandList.size() > 0 || isBrandEditing)) {
            backButton.setEnabled(true);
            viewPosition = 2;
        } else
            backButton.setEnabled(true);
        findViewById(R.id.backButton).setVisibility(View.VISIBLE);
        findViewById(R.id.newBrandButton).setVisibility(View.GONE);
        nextButton.setText("Next");
        switch (viewPosition) {
            case 0:
                focusonNextView(findViewById(R.id.workingwithLayout));
                break;
            case 1:
                focusonNextView(findViewById(R.id.visitStatusLayout));

                showsMetNotMetAlert();
                break;
            case 2:
                // Planned brands or an edit in progress show the saved list at this step instead
                // of the picker.
                if (plannedBrandList.size() > 0 || isBrandEditing) {
                    focusonNextView(findViewById(R.id.saveBrandsLayout));
                    findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                    checkSavedBrand = 1;
                    showSavedBrands();
                } else {
                    focusonNextView(findViewById(R.id.brandsLayout));
                    showBrandName();
                }
                break;
            case 3:
                focusonNextView(findViewById(R.id.prescriberStatusLayout));
                showPrescriberStatus();
                break;
            case 4:
                focusonNextView(findViewById(R.id.notesLayout));
                showNotes();
                break;
            case 5:
                focusonNextView(findViewById(R.id.sampleLayout));
                ShowSampleList();
                break;
            case 6:
                focusonNextView(findViewById(R.id.inputsLayout));
                showAllGiftItmes();
                nextButton.setText("Review");
                break;
            case 7:
                focusonNextView(findViewById(R.id.reviewLayout));
                showReviewLayout();
                nextButton.setText("Save");
                break;
            case 8:
                focusonNextView(findViewById(R.id.saveBrandsLayout));
                checkSavedBrand = 1;
                saveDetails();
                showSavedBrands();
                findViewById(R.id.backButton).setVisibility(View.GONE);
                // getBrandNameArray ends with one toggle entry, so its size minus one is the
                // number of real brands offered; the new brand button shows while fewer than that
                // are saved.
                if (savedBrandNamesArray.size() != getBrandNameArray.size() - 1)
                    findViewById(R.id.newBrandButton).setVisibility(View.VISIBLE);

                break;
            case 9:
                submitDCRData1();
                focusonNextView(findViewById(R.id.specialInstructionsLayout));
                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Fills the review screen and rebuilds the current brand's detail lists from the inputs as new
     * lists, so models saved before keep their own. Samples and gifts are read from the boxes by
     * position, which matches the name and code lists because both were built in the same loops.
     */
    private void showReviewLayout() {

        collectSampleDetails = new ArrayList<>();
        collectGiftsDetails = new ArrayList<>();
        saveBrandDetails = new ArrayList<>();
        prescriberDetails = new ArrayList<>();
        notesDetails = new ArrayList<>();
        subnotesDetails = new ArrayList<>();
        findViewById(R.id.reviewLayout).setVisibility(View.VISIBLE);

        TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView);

        TextView visitStatusReviewTextView = (TextView) findViewById(R.id.visitStatusReviewTextView);

        TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView);

        TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView);

        TextView prescriberStatusReviewTextView = (TextView) findViewById(R.id.prescriberStatusReviewTextView);

        TextView notesReviewTextView = (TextView) findViewById(R.id.notesReviewTextView);

        TextView subnotesReviewTextView = (TextView) findViewById(R.id.subnotesReviewTextView);

        TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView);

        TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView);


        /*reviewLayout displayed items*/
        StringBuilder workingWithString = new StringBuilder();

        int i;

        for (i = 0; i < storeWorkedWith_Array.size(); i++) {
            if (!storeWorkedWith_Array.get(i).toString().equalsIgnoreCase("None"))
                if (i == storeWorkedWith_Array.size() - 1)
                    workingWithString.append(storeWorkedWith_Array.get(i).toString());
                else workingWithString.append(storeWorkedWith_Array.get(i).toString() + ", ");
        }

        StringBuilder skusString = new StringBuilder();


        for (i = 0; i < skuSelectedListArray.size(); i++) {

            int index = skuCodeArray.indexOf(skuSelectedListArray.get(i).toString());
            String skuName = "";
            if (index != -1)
                skuName = skuNameArray.get(index).toString();

            if (i == skuSelectedListArray.size() - 1) {
                skusString.append(skuName);
            } else
                skusString.append(skuName + ", ");
        }

        String[] strings = new String[allSamplesEds.size()];
        StringBuilder samplesstringBuilder = new StringBuilder();

        for (int c = 0; c < allSamplesEds.size(); c++) {
            strings[c] = allSamplesEds.get(c).getText().toString();

            if (strings[c].length() != 0) {
                String sampleCodeString = sampleCode_Array.get(c).toString();
                String samplenameString = collect_SamplesArray.get(c).toString();
                if (samplesstringBuilder.toString().length() != 0)
                    samplesstringBuilder.append(", ");
                samplesstringBuilder.append(samplenameString + "(" + strings[c] + ")");
                collectSampleDetails.add(new NameCodeModel(samplenameString, sampleCodeString, strings[c]));

            }

        }


        if (samplesstringBuilder.toString().length() == 0) {
            // The message appears only when the brand has no samples at all; with samples but no
            // quantities the field stays blank.
            if (collect_SamplesArray.size() == 0)
                samplesstringBuilder.append("No samples available");
        }

        String[] stringsGifts = new String[allGiftsEds.size()];
        StringBuilder giftsStringBuilder = new StringBuilder();

        for (int c = 0; c < allGiftsEds.size(); c++) {
            stringsGifts[c] = allGiftsEds.get(c).getText().toString();

           if (stringsGifts[c].length() != 0) {
                String giftCodeString = getGiftCodeArray.get(c).toString();
                String giftsnameString = getGiftNamesArray.get(c).toString();
                if (giftsStringBuilder.toString().length() != 0)
                    giftsStringBuilder.append(", ");
                giftsStringBuilder.append(giftsnameString + "(" + stringsGifts[c] + ")");
                collectGiftsDetails.add(new NameCodeModel(giftsnameString, giftCodeString, stringsGifts[c]));
            }

        }


        if (giftsStringBuilder.toString().length() == 0) {
            if (getGiftNamesArray.size() == 0)
                giftsStringBuilder.append("No inputs available");
        }


        // Brand code from the catalogue by exact name; a name not found there gets an empty code.
        int indexBrand = collectAllBrandsNamesArray.indexOf(selecteBrandNameString);
        String brandCode = "";
        if(indexBrand!=-1)
            brandCode = collectAllBrandsCodesArray.get(indexBrand).toString();

        saveBrandDetails.add(new NameCodeModel(selecteBrandNameString, brandCode, ""));
        prescriberDetails.add(new NameCodeModel(selectedPrescriberString, selectedPrescriberPosition, ""));
        notesDetails.add(new NameCodeModel(selectedNotesString, selectedNotesPosition, ""));
        subnotesDetails.add(new NameCodeModel(selectedSubNotesString, selectedSubNotesPosition, ""));

        workingReviewTextView.setText(workingWithString);

        visitStatusReviewTextView.setText(selectedVisitStatusString);
        brandReviewTextView.setText(selecteBrandNameString);
        skuReviewTextView.setText(skusString);
        prescriberStatusReviewTextView.setText(selectedPrescriberString);
        notesReviewTextView.setText(selectedNotesString);
        subnotesReviewTextView.setText(selectedSubNotesString);
        samplesReviewTextView.setText(samplesstringBuilder);
        inputsReviewTextView.setText(giftsStringBuilder);

        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1)
            findViewById(R.id.prescriberReviewLayout).setVisibility(View.GONE);

        if (ApplicaitonClass.isDCRSKUsRequired == 1)
            findViewById(R.id.skuLayout).setVisibility(View.VISIBLE);

        if (!selectedVisitStatusID.equalsIgnoreCase("1")) {
            findViewById(R.id.notesLayoutPreReview).setVisibility(View.GONE);
            findViewById(R.id.subNotesLayoutPreReview).setVisibility(View.GONE);
        }


    }

    /**
     * Turns the reviewed brand into a DCRSavedBrandModel. Toggle entries and names holding
     * "Select" are refused. An edited brand's old name and model are removed first, so it is saved
     * again at the end of the list. A met visit needs every choice; other visits store prescriber,
     * objective and sub-objective as "EMPTY" with code "0".
     */
    public void saveDetails() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "saveDetails", "");
        selectedBrandCode = "";
        if (selecteBrandNameString.contains("Preferred") || selecteBrandNameString.contains("Other") || selecteBrandNameString.contains("Select"))
            toastClass.ToastCalled(this, "Select Brand Name");
        else {
            // An empty type gives code 1 and "Preferred"; a type set through a toggle entry gives
            // code 2.
            if (selectedBrandTypeString.length() == 0) {
                selectedBrandTypeCode = 1;
                selectedBrandTypeString = "Preferred";
            } else
                selectedBrandTypeCode = 2;

            if (isBrandEditing) {
                isBrandEditing = false;
                savedBrandNamesArray.remove(selecteBrandNameString);
                plannedBrandList.remove(selecteBrandNameString);
                dcrSavedBrandModelArrayList.remove(editedIndex);
            }
            if (!savedBrandNamesArray.contains(selecteBrandNameString)) {
                if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {
                    // With prescriber flag 1 the status named "None", if listed, is used.
                    int noneIndex = getprescriberStatusArray.indexOf("None");
                    if(noneIndex !=-1) {
                        selectedPrescriberString = getprescriberStatusArray.get(noneIndex).toString();
                        selectedPrescriberPosition = getprescriberStatusCodeArray.get(noneIndex).toString();
                    }
                }
                if (selectedVisitStatusID.equalsIgnoreCase("1")) {
                    if (selecteBrandNameString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Brand Name");
                        return;
                    } else if (selectedPrescriberString.length() == 0 && ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Prescriber Status");
                        return;
                    } else if (selectedNotesString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Notes");
                        return;
                    } else if (selectedSubNotesString.length() == 0) {
                        toastClass.ToastCalled(getApplicationContext(), "Select Sub Notes");
                        return;
                    }
                } else {
                    prescriberDetails = new ArrayList<>();
                    notesDetails = new ArrayList<>();
                    subnotesDetails = new ArrayList<>();
                    prescriberDetails.add(new NameCodeModel("EMPTY", "0",""));
                    notesDetails.add(new NameCodeModel("EMPTY", "0",""));
                    subnotesDetails.add(new NameCodeModel("EMPTY", "0", ""));
                }
                // A sub-objective containing order and yes, in either of the cases tested, turns
                // on order booking for this call and records the brand.
                if ((selectedSubNotesString.contains("Order") || selectedSubNotesString.contains("order")) && (selectedSubNotesString.contains("Yes") || selectedSubNotesString.contains("yes"))) {
                    allowOrderBooking = true;
                    if (!selectedOrderedBrandList.contains(selecteBrandNameString))
                        selectedOrderedBrandList.add(selecteBrandNameString);
                }

                savedBrandNamesArray.add(selecteBrandNameString);

                dcrSavedBrandModelArrayList.add(new DCRSavedBrandModel(saveBrandDetails, collectSkuDetails, prescriberDetails, notesDetails, subnotesDetails, collectSampleDetails, collectGiftsDetails, String.valueOf(selectedBrandTypeCode)));
            }
        }
    }

    /**
     * Lists saved brands; row ids are positions in savedBrandNamesArray, which match
     * dcrSavedBrandModelArrayList. Planned brands get an edit button that loads their model into
     * the current selections and jumps to the first step that applies; other brands show an
     * underlined name opening a read-only summary. With nothing saved or planned it returns to the
     * brand step.
     */
    private void showSavedBrands() {
        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "showSavedBrands", "");
        LinearLayout saveBrandsListLayout = (LinearLayout) findViewById(R.id.saveBrandsListLayout);
        saveBrandsListLayout.removeAllViews();
        /*if list is empty*/
        if (savedBrandNamesArray.size() <= 0 && plannedBrandList.size() <= 0) {
            TextView noDataText = new TextView(this);
            noDataText.setText("No brands saved");
            noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noDataText.setTextColor(getResources().getColor(R.color.french_blue));
            URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);
            saveBrandsListLayout.addView(noDataText);
            viewPosition = 2;


            showViewLayout();
            findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.submitButton).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.saveBrandsListLayout).setVisibility(View.VISIBLE);

        plannedBrandList.size();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < savedBrandNamesArray.size(); i++) {
            View layoutView = inflater.inflate(R.layout.dcr_saved_brands_row, null);
            /*setting data to textView*/
            TextView brandNameTextView = (TextView) layoutView.findViewById(R.id.brandNameTextView);
            brandNameTextView.setText(savedBrandNamesArray.get(i).toString());
            /*setting on click listeners for both edit and delete button*/
            FontView editButton = (FontView) layoutView.findViewById(R.id.viewButton);
            FontView deleteButton = (FontView) layoutView.findViewById(R.id.deleteButton);
            editButton.setId(i);
            deleteButton.setId(i);
            String brandname = savedBrandNamesArray.get(i).toString();
            if (plannedBrandList.contains(brandname)) {
                TextView noDataText = new TextView(this);
                noDataText.setText("Edit Planned Brand for reporting");
                noDataText.setGravity(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                noDataText.setTextColor(getResources().getColor(R.color.french_blue));
                URLClass.textViewStyling(this, noDataText, R.style.Textview_Regular);
                saveBrandsListLayout.addView(noDataText);
                /*edit icon for planned brands*/
                editButton.setText(getResources().getString(R.string.icon_saveedit));
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Button button = (Button) view;
                        int idis = button.getId();
                        editedIndex = idis;
                        DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(editedIndex);
                        NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);
                        // Loading the model into the current fields makes the steps that follow
                        // edit this brand; saveDetails then removes the model at editedIndex.
                        selectedBrandTypeString = dcrSavedBrandModel.brandType;
                        selecteBrandNameString = getBrandDetails.name;
                        selectedBrandCode = getBrandDetails.code;
                        ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
                        ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

                        samplesPlannedNames_Array.clear();
                        samplesPlannedQnty_Array.clear();

                        for (int i = 0; i < samplesSaveDetails.size(); i++) {
                            NameCodeModel getsDetails = samplesSaveDetails.get(i);
                            String nameis = getsDetails.name;
                            String qnty = getsDetails.qnty.trim();
                            samplesPlannedNames_Array.add(nameis);
                            samplesPlannedQnty_Array.add(qnty);
                        }

                        /*setting up for gifts*/

                        giftsPlannedNames_Array.clear();
                        giftsPlannedQnty_Array.clear();
                        for (int i = 0; i < giftsSaveDetails.size(); i++) {
                            NameCodeModel getsDetails = giftsSaveDetails.get(i);
                            String nameis = getsDetails.name;
                            String qnty = getsDetails.qnty.trim();
                            giftsPlannedNames_Array.add(nameis);
                            giftsPlannedQnty_Array.add(qnty);
                        }

                        /*switching of the layout based on requirement*/
                        if (selectedVisitStatusID.equalsIgnoreCase("1")) {
                            // Met visits resume at SKUs when required, else at the prescriber step
                            // when its flag is 0, else at notes; other visits resume at SKUs or at
                            // samples.
                            if (ApplicaitonClass.isDCRSKUsRequired == 1) {
                                focusonNextView(findViewById(R.id.brandsLayout));
                                viewPosition = 2;
                                loadAllSkus(selecteBrandNameString);
                            } else if (ApplicaitonClass.isDCRPrescriberStatusRequired == 0) {
                                viewPosition = 3;
                                focusonNextView(findViewById(R.id.prescriberStatusLayout));
                                showPrescriberStatus();
                            } else {

                                viewPosition = 4;
                                focusonNextView(findViewById(R.id.notesLayout));
                                showNotes();
                            }
                        } else {
                            if (ApplicaitonClass.isDCRSKUsRequired == 1) {
                                focusonNextView(findViewById(R.id.brandsLayout));
                                viewPosition = 2;
                                loadAllSkus(selecteBrandNameString);
                            } else{
                                viewPosition =5;
                                focusonNextView(findViewById(R.id.sampleLayout));
                                ShowSampleList();
                            }
                        }
                        // Set after the jump so showViewLayout and the sample and gift steps treat
                        // the next save as an edit.
                        isBrandEditing = true;
                        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);


                    }
                });
            }

            else {

                brandNameTextView.setId(i);
                brandNameTextView.setPaintFlags(brandNameTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                /*hiding the edit button*/
                editButton.setVisibility(View.GONE);
                editButton.setText(getResources().getString(R.string.icon_edit));

                brandNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        int idis = textView.getId();
                        editedIndex = idis;
                        ShowSavedDataPopUp();
                    }
                });
            }


            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "deleteButton", "");
                    Button button = (Button) view;
                    int idis = button.getId();
                    String deleted_String = savedBrandNamesArray.get(idis).toString();
                    deleteBrand(deleted_String, idis);
                }
            });

            /*adding all the view*/
            saveBrandsListLayout.addView(layoutView);
        }
    }

    /**
     * Shows a read-only summary of the model at editedIndex. Worked-with names and visit status
     * come from the call-wide fields, not the model; empty samples or gifts show "NA".
     */
    public void ShowSavedDataPopUp() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowSavedDataPopUp", "");

        findViewById(R.id.bottomLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.GONE);

        final DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(editedIndex);
        final NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);
        final ArrayList<NameCodeModel> prescriberSaveDetails = dcrSavedBrandModel.prescriberDetails;
        final NameCodeModel prescriberData = prescriberSaveDetails.get(0);

        final ArrayList<NameCodeModel> notesSaveDetails = dcrSavedBrandModel.notesDetails;
        final NameCodeModel notesData = notesSaveDetails.get(0);

        final ArrayList<NameCodeModel> subNotesSaveDetails = dcrSavedBrandModel.subNotesDetails;
        final NameCodeModel subNotesData = subNotesSaveDetails.get(0);

        final ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;
        final ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;
        final ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

        System.out.println(dcrSavedBrandModel.brandDetails);
        System.out.println(dcrSavedBrandModel.skuDetails);
        System.out.println(dcrSavedBrandModel.prescriberDetails);
        System.out.println(dcrSavedBrandModel.notesDetails);
        System.out.println(dcrSavedBrandModel.subNotesDetails);
        System.out.println(dcrSavedBrandModel.sampleDetails);
        System.out.println(dcrSavedBrandModel.giftDetails);

        findViewById(R.id.reviewSavedLayout).setVisibility(View.VISIBLE);

        final TextView workingReviewTextView = (TextView) findViewById(R.id.workingReviewTextView1);
        final TextView visitStatusReviewTextView = (TextView) findViewById(R.id.visitStatusReviewTextView1);
        final TextView brandReviewTextView = (TextView) findViewById(R.id.brandReviewTextView1);
        final TextView skuReviewTextView = (TextView) findViewById(R.id.skuReviewTextView1);
        final TextView prescriberStatusReviewTextView = (TextView) findViewById(R.id.prescriberStatusReviewTextView1);
        final TextView notesReviewTextView = (TextView) findViewById(R.id.notesReviewTextView1);
        final TextView subnotesReviewTextView = (TextView) findViewById(R.id.subnotesReviewTextView1);
        final TextView samplesReviewTextView = (TextView) findViewById(R.id.samplesReviewTextView1);
        final TextView inputsReviewTextView = (TextView) findViewById(R.id.inputsReviewTextView1);


        StringBuilder workingWithString = new StringBuilder();
        for (int i = 0; i < collectWorkingDetails.size(); i++) {

            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String name = getWorkWith.name;
            workingWithString.append(name);

            if ((i + 1) != collectWorkingDetails.size()) {

                workingWithString.append(",");
            }

        }

        //Create SKUS string-----------
        final StringBuilder skusString = new StringBuilder();

        for (int i = 0; i < skuSaveDetails.size(); i++) {

            NameCodeModel getsDetails = skuSaveDetails.get(i);
            String skuName = getsDetails.name;

            if ((i + 1) == skuSaveDetails.size()) {

                skusString.append(skuName);
            } else {
                skusString.append(skuName + ", ");
            }


        }

        //Create samples Data STring-----
        final StringBuilder samplesstringBuilder = new StringBuilder();

        for (int i = 0; i < samplesSaveDetails.size(); i++) {

            NameCodeModel getsDetails = samplesSaveDetails.get(i);

            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            samplesstringBuilder.append(nameis + "(" + qnty + ")");

            if ((i + 1) != samplesSaveDetails.size()) {

                samplesstringBuilder.append(", ");
            }
        }

        //Create Gifts Data STring------------
        final StringBuilder giftsStringBuilder = new StringBuilder();

        for (int i = 0; i < giftsSaveDetails.size(); i++) {

            NameCodeModel getsDetails = giftsSaveDetails.get(i);

            String nameis = getsDetails.name;
            String qnty = getsDetails.qnty;
            giftsStringBuilder.append(nameis + "(" + qnty + ")");

            if ((i + 1) != giftsSaveDetails.size()) {

                giftsStringBuilder.append(", ");
            }

        }


        //*********Set data and show Pop Up *****
        if (samplesstringBuilder.toString().length() == 0) {


            samplesstringBuilder.append("NA");
        }

        if (giftsStringBuilder.toString().length() == 0) {


            giftsStringBuilder.append("NA");
        }

        workingReviewTextView.setText(workingWithString);
        visitStatusReviewTextView.setText(selectedVisitStatusString);
        brandReviewTextView.setText(getBrandDetails.name);

        skuReviewTextView.setText(skusString);

        prescriberStatusReviewTextView.setText(prescriberData.name);
        notesReviewTextView.setText(notesData.name);
        subnotesReviewTextView.setText(subNotesData.name);


        samplesReviewTextView.setText(samplesstringBuilder);
        inputsReviewTextView.setText(giftsStringBuilder);


        if (ApplicaitonClass.isDCRPrescriberStatusRequired == 1) {

            findViewById(R.id.prescriberPreviewLayout).setVisibility(View.GONE);

        }

        if (ApplicaitonClass.isDCRSKUsRequired == 1) {

            findViewById(R.id.skuPreviewLayout).setVisibility(View.VISIBLE);

        }

        if (!(selectedVisitStatusID.equalsIgnoreCase("1"))) {

            findViewById(R.id.notesLayoutReview).setVisibility(View.GONE);
            findViewById(R.id.subNotesLayoutReview).setVisibility(View.GONE);
        }

    }

    /**
     * Closes the summary and returns to the saved list.
     */
    public void closeButtonAction(View view) {

        findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.reviewSavedLayout).setVisibility(View.GONE);
        findViewById(R.id.saveBrandsLayout).setVisibility(View.VISIBLE);

    }

    /**
     * After confirmation removes the brand at postion from both the model list and the name list,
     * keeping them aligned, drops it from the planned list and redraws.
     */
    public void deleteBrand(final String brandname, final int postion) {


        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "deleteBrand", "");

        Crashlytics.log("DCREntryClassNew > deleteBrand ");

        AlertDialog.Builder alert = new AlertDialog.Builder(DCREntryClassNew.this);
        alert.setCancelable(false);
        TextView text = new TextView(DCREntryClassNew.this);
        text.setTextColor(Color.WHITE);
        text.setText("DELETE ENTRY");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you sure you want to delete this entry?");
        alert.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                dcrSavedBrandModelArrayList.remove(postion);
                savedBrandNamesArray.remove(postion);

                if (plannedBrandList.contains(brandname)) {
                    plannedBrandList.remove(brandname);
                }

                showSavedBrands();

                toastClass.ToastCalled(getApplicationContext(), brandname + " Deleted");


            }
        });

        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });


        AlertDialog alert11 = alert.create();


        alert11.show();

    }

    /**
     * Asks whether to add another brand: yes returns to the brand picker at step 2, no builds the
     * submission strings and opens the instructions.
     */
    public void newBrandAlert() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "newBrandAlert", "");


        AlertDialog.Builder alert = new AlertDialog.Builder(DCREntryClassNew.this);
        alert.setCancelable(false);
        TextView text = new TextView(DCREntryClassNew.this);
        text.setTextColor(Color.WHITE);
        text.setText("");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alert.setMessage("Would you like to promote another brand?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                focusonNextView(findViewById(R.id.brandsLayout));

                showBrandName();

                findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.submitButton).setVisibility(View.GONE);

                viewPosition = 2;


            }
        });


        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                submitDCRData1();

            }
        });


        AlertDialog alert11 = alert.create();


        alert11.show();


    }

    /**
     * Joins worked-with codes with "AZBX" and walks every saved model to build the posted strings:
     * brands as "brand,objective,subObjective,prescriber,type" joined by ";", SKUs as "sku,brand",
     * samples and gifts as "code,qty,brand", also joined by ";". Example: two brands give
     * "B1,N2,S3,P4,1;B2,N5,S6,P4,2". Empty samples or gifts become "EMPTY". Without a visit status
     * the status step is rebuilt instead of opening comments.
     */
    private void submitDCRData1() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "submitDCRData", "");

        //**********WORKING WITH Data*************
        StringBuilder workingWithString = new StringBuilder();
        for (int i = 0; i < collectWorkingDetails.size(); i++) {

            NameCodeModel getWorkWith = collectWorkingDetails.get(i);
            String code = getWorkWith.code;
            workingWithString.append(code);

            if ((i + 1) != collectWorkingDetails.size()) {

                workingWithString.append("AZBX");
            }
        }


        workingWithDoctorsString = workingWithString.toString();

        StringBuilder collectBrands = new StringBuilder();
        StringBuilder collectSkuData = new StringBuilder();
        StringBuilder collectSamplesList = new StringBuilder();
        StringBuilder collectGiftsList = new StringBuilder();


        for (int i = 0; i < dcrSavedBrandModelArrayList.size(); i++) {

            DCRSavedBrandModel dcrSavedBrandModel = dcrSavedBrandModelArrayList.get(i);
            final NameCodeModel getBrandDetails = dcrSavedBrandModel.brandDetails.get(0);

            final ArrayList<NameCodeModel> notesSaveDetails = dcrSavedBrandModel.notesDetails;
            final NameCodeModel getnotesDetails = notesSaveDetails.get(0);

            final ArrayList<NameCodeModel> subnotesSaveDetails = dcrSavedBrandModel.subNotesDetails;
            final NameCodeModel getsubnotesDetails = subnotesSaveDetails.get(0);

            final ArrayList<NameCodeModel> prescriberSaveDetails = dcrSavedBrandModel.prescriberDetails;
            final NameCodeModel getprescriberDetails = prescriberSaveDetails.get(0);

            String brandType = dcrSavedBrandModel.brandType;


            //******Collect BrandsData*********
            String detailString = getBrandDetails.code + seperationString

                    + getnotesDetails.code + seperationString

                    + getsubnotesDetails.code + seperationString

                    + getprescriberDetails.code + seperationString

                    + brandType;

            if (i == (dcrSavedBrandModelArrayList.size() - 1)) {

                collectBrands.append(detailString);

            } else {

                collectBrands.append(detailString+";");
            }

            //********Collect SKUs Data *********
            ArrayList<NameCodeModel> skuSaveDetails = dcrSavedBrandModel.skuDetails;

            for (int s = 0; s < skuSaveDetails.size(); s++) {

                NameCodeModel getsDetails = skuSaveDetails.get(s);

                String skuCode = getsDetails.code;


                // The ";" before a model's first entry joins it to entries of earlier models, e.g.
                // SKUs K1 and K2 of B1 and K3 of B2 give "K1,B1;K2,B1;K3,B2".
                if (s == 0 && collectSkuData.toString().length() != 0) {

                    collectSkuData.append(";");

                }
                collectSkuData.append(skuCode + seperationString + getBrandDetails.code);
                if ((s + 1) != skuSaveDetails.size()) {

                    collectSkuData.append(";");
                }

            }

            //**************SAMPLES
            final ArrayList<NameCodeModel> samplesSaveDetails = dcrSavedBrandModel.sampleDetails;


            for (int s = 0; s < samplesSaveDetails.size(); s++) {

                NameCodeModel getsDetails = samplesSaveDetails.get(s);

                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;

                if (s == 0 && collectSamplesList.toString().length() != 0) {

                    collectSamplesList.append(";");

                }
                collectSamplesList.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);

                if ((s + 1) != samplesSaveDetails.size()) {

                    collectSamplesList.append(";");
                }
            }

            //****************GIFTS
            final ArrayList<NameCodeModel> giftsSaveDetails = dcrSavedBrandModel.giftDetails;

            for (int s = 0; s < giftsSaveDetails.size(); s++) {

                NameCodeModel getsDetails = giftsSaveDetails.get(s);

                String codeis = getsDetails.code;
                String qnty = getsDetails.qnty;

                if (s == 0 && collectGiftsList.toString().length() != 0) {

                    collectGiftsList.append(";");

                }

                collectGiftsList.append(codeis + seperationString + qnty + seperationString + getBrandDetails.code);

                if ((s + 1) != giftsSaveDetails.size()) {

                    collectGiftsList.append(";");
                }
            }
        }


        try {

            String allSamplesData = collectSamplesList.toString();
            String allGiftsData = collectGiftsList.toString();

            // Cell details are read again just before the strings are kept for posting.
            getCellTowerIDDetails();


            if (allSamplesData.length() == 0) {

                allSamplesData = "EMPTY";
            }

            if (allGiftsData.length() == 0) {

                allGiftsData = "EMPTY";
            }

            specialInstructionString = specialInstructionsEditText.getText().toString();
            specialInstructionString = specialInstructionString.trim();

            commentsString = specialInstructionString;

            if (selectedVisitStatusString.length() == 0) {

                showsMetNotMetAlert();
            } else {

                //*******Keep the collected data and ask for comments*******
                allBrandsDataString = collectBrands.toString();
                allSamplesDataString = allSamplesData;
                workingWithDoctorsString = workingWithString.toString();
                allGiftsDataString = allGiftsData;

                skusDataString = collectSkuData.toString();

                showCommentandSuggestionLayout();

            }
            enableComments = true;

            getSkusFromBrand();

        } catch (Exception e) {

            Crashlytics.logException(e);
        }
    }

    /**
     * Posts the report. For today's report the offline DCR file is first rewritten with this
     * customer's saved brands. serviceCount 0 makes the reply take the submission branch of the
     * callbacks, and the coordinates sent are the ones passed in the intent.
     */
    private void submitDCRPostData() {

        if (ApplicaitonClass.DCRBackDate.length() == 0) {

            createJsonWhenOffline();
        }

        serviceCount = 0;
        submitSpecialInstuctionButton.setVisibility(View.GONE);
        hideSoftKeyboard(specialInstructionsEditText);
        ApplicaitonClass.storeCoordinatesData(DCREntryClassNew.this, 1);

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        AddDCREntryMethodInfo addDCREntryMethodInfo = new AddDCREntryMethodInfo(ApplicaitonClass.loginID, selectedCustomerCode,
                selectedLocationCode, allBrandsDataString, allSamplesDataString, workingWithDoctorsString,
                allGiftsDataString, skusDataString, getLatitude, getLongitude,
                selectedVisitStatusID, cellTowerID, locationAddressCode, mobileNetworkCode, mobileCountryCode,
                customerSignitatureString, specialInstructionString, nextVisitString,
                IsReportFromCustLoc, commentsString, suggestionString, isLocationFrom);

        methodExecutor.execute(addDCREntryMethodInfo);
    }

    /**
     * Submit first asks whether another brand is to be promoted.
     */
    public void submitButtonAction(View view) {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "submitButtonAction", "");

        newBrandAlert();

    }
}
