package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dornetec.kristabApp.supportfiles.DCRSavedBrandModel;
import com.dornetec.kristabApp.supportfiles.NameCodeModel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity for entering a call report for one doctor, and also the task, location and map callback
 * target. Its entry data is loaded on a background thread started from onCreate.
 */
public class DCREntryClassNew extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {
    public static final int RequestPermissionLocationCode = 1;
    TextView DoctorNameTXT;
    String LocationNameString;
    List<EditText> allGiftsEds;
    List<EditText> allSamplesEds;
    ApplicaitonClass appStorage;
    Button backButton;
    RadioGroup brandsRadioGroup;
    ScrollView brandsScrollView;
    Button buttonView;
    private Calendar calendar;
    String checkIsReported;
    String collectDCRDataString;
    ArrayList collect_SamplesArray;
    private int day;
    DrawingView drawingView;
    ArrayList giftsPlannedNames_Array;
    ArrayList giftsPlannedQnty_Array;
    int height_Screen;
    RadioGroup instructionDatesRadioGroup;
    JSONArray jsonRdStore_Array;
    JSONArray jsonStore_Array;
    private GoogleMap map;
    String masterDataString;
    private int month;
    JSONArray newJson_Array;
    Button nextButton;
    RadioButton nextvisitRadioButton;
    RadioGroup notesRadioGroup;
    ScrollView notesScrollView;
    RadioGroup notstatusListRadioGroup;
    RadioGroup notstatusRadioGroup;
    EditText passwordEditText;
    View previousView;
    ArrayList sampleCode_Array;
    ArrayList samplesPlannedNames_Array;
    ArrayList samplesPlannedQnty_Array;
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
    ArrayList getWorkedWithNamesArray = new ArrayList<>();
    ArrayList getWorkedWithCodesArray = new ArrayList<>();
    ArrayList getBrandNameArray = new ArrayList<>();
    ArrayList getBrandCodeArray = new ArrayList<>();
    ArrayList getprescriberStatusArray = new ArrayList<>();
    ArrayList getprescriberStatusCodeArray = new ArrayList<>();
    ArrayList getNotesArray = new ArrayList<>();
    ArrayList getNotesCodeArray = new ArrayList<>();
    ArrayList getSubNotesArray = new ArrayList<>();
    ArrayList getSubNotesCodeArray = new ArrayList<>();
    ArrayList getGiftNamesArray = new ArrayList<>();
    ArrayList getGiftCodeArray = new ArrayList<>();
    String selectedBrandTypeString = "";
    int selectedBrandTypeCode = 0;
    String selecteBrandNameString = "";
    String selectedPrescriberString = "";
    String selectedNotesString = "";
    String selectedSubNotesString = "";
    int selecteBrandNameIndex = 0;
    String selectedPrescriberPosition = "0";
    String selectedNotesPosition = "";
    String selectedSubNotesPosition = "";
    String selectedBrandCode = "";
    ArrayList savedBrandNamesArray = new ArrayList<>();
    boolean show_EditBOOL = false;
    int editedIndex = 0;
    boolean isBrandEditing = false;
    String selectedCustomerCode = "";
    String selectedcustomerName = "";
    String selectedVisitStatusString = "";
    String selectedVisitStatusID = "";
    /**
     * Joins SKU and brand codes in collectSKUArray.
     */
    String seperationString = ",";
    boolean savedClicked_BOOL = false;
    /**
     * Kept in the same order as collectWorkingDetails, because a position in this list is used to
     * remove from that one.
     */
    protected ArrayList<CharSequence> storeWorkedWith_Array = new ArrayList<>();
    ToastClass toastClass = new ToastClass();
    String DCPSaved = "";
    String collectCallTypeString = "";
    /**
     * Coordinates start as "0" until a location is recorded.
     */
    String latitudeString = "0";
    String longitudeString = "0";
    ArrayList skuNameArray = new ArrayList<>();
    ArrayList skuCodeArray = new ArrayList<>();
    ArrayList collectAllBrandsNamesArray = new ArrayList<>();
    ArrayList collectAllBrandsCodesArray = new ArrayList<>();
    ArrayList collectAllBrandSamplesNamesArray = new ArrayList<>();
    ArrayList collectAllBrandSampleCodesArray = new ArrayList<>();
    String cellTowerID = "";
    String locationAddressCode = "";
    String mobileNetworkCode = "";
    String mobileCountryCode = "";
    ArrayList collectSKUArray = new ArrayList<>();
    /**
     * Kept in the same order as collectSkuDetails, because a position in this list is used to
     * remove from that one.
     */
    ArrayList skuSelectedListArray = new ArrayList<>();
    int serviceCount = 0;
    int textPixelValue = 0;
    String customerSignitatureString = "";
    String specialInstructionString = "";
    String nextVisitString = "NextDate";
    int backPressed = 0;
    String IsReportFromCustLoc = "0";
    boolean locationServiceAvailable = false;
    private String allBrandsDataString = "";
    private String allSamplesDataString = "";
    private String workingWithDoctorsString = "";
    private String allGiftsDataString = "";
    private String skusDataString = "";
    String MetStatus = "0";
    List<EditText> allEditTextList = new ArrayList<>();
    String commentsString = "";
    String suggestionString = "";
    boolean enableComments = false;
    boolean allowOrderBooking = false;
    ArrayList selectedOrderedBrandList = new ArrayList<>();
    String backDated = "";
    boolean isPostingData = false;
    ArrayList visitedType = new ArrayList<>();
    ArrayList visitedTypeID = new ArrayList<>();
    String isLocationFrom = "0";
    int viewPosition = 0;
    int checkSavedBrand = 0;
    int isNextButtonView = 0;
    boolean isBackPressed = false;
    ArrayList<NameCodeModel> collectWorkingDetails = new ArrayList<>();
    ArrayList<NameCodeModel> saveBrandDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSkuDetails = new ArrayList<>();
    ArrayList<NameCodeModel> prescriberDetails = new ArrayList<>();
    ArrayList<NameCodeModel> notesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> subnotesDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectSampleDetails = new ArrayList<>();
    ArrayList<NameCodeModel> collectGiftsDetails = new ArrayList<>();
    ArrayList<DCRSavedBrandModel> dcrSavedBrandModelArrayList = new ArrayList<>();
    ArrayList plannedBrandList = new ArrayList<>();
    private boolean isSignOn = false;
    String getLatitude = "";
    String getLongitude = "";

    View.OnClickListener skuSelectionCheckBox = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "skuSelectionCheckBox", "");
            Crashlytics.log("DCREntryClassNew > skuSelectionCheckBox ");
            CheckBox checkBox = (CheckBox) v;

            // The checkbox id is used as the index into skuCodeArray and skuNameArray, so ids must
            // match positions in those lists.
            int checkIDIs = checkBox.getId();
            String brandCode = "";
            if (selectedBrandCode.length() != 0) {
                brandCode = selectedBrandCode;
            } else if (collectAllBrandsCodesArray.size() > 0) {

                // Brand names and codes are parallel lists. When no brand code is selected, the
                // code is taken from the position of the selected brand name.
                brandCode = collectAllBrandsCodesArray.get(collectAllBrandsNamesArray.indexOf(selecteBrandNameString)).toString();
            }

            String selectedskucode = skuCodeArray.get(checkIDIs).toString();
            String selectedskuName = skuNameArray.get(checkIDIs).toString();
            checkBox.isChecked();


            if (skuSelectedListArray.contains(selectedskucode)) {

                int indexSku = skuSelectedListArray.indexOf(selectedskucode);
                // The index comes from skuSelectedListArray, so collectSkuDetails must stay in the
                // same order as that list. This removal has to run before the code is dropped from
                // that list further down.
                collectSkuDetails.remove(indexSku);

            } else {
                collectSkuDetails.add(new NameCodeModel(selectedskuName, selectedskucode, ""));

            }
            // Each entry is the SKU code and the brand code joined by seperationString. For
            // example, SKU "S1" under brand "B7" is stored as "S1,B7".
            if (collectSKUArray.contains(selectedskucode + seperationString + brandCode)) {
                collectSKUArray.remove(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.remove(selectedskucode);
            } else {
                collectSKUArray.add(selectedskucode + seperationString + brandCode);
                skuSelectedListArray.add(selectedskucode);
            }
        }

    };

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

        // Converts the 14sp dimension from pixels back to a density-independent number. For
        // example, 28 px at density 2.0 gives 14.
        textPixelValue = (int) (getResources().getDimension(R.dimen.TextSize14sp) / getResources().getDisplayMetrics().density);

        // Each of these extras must be present, because getString returns null for a missing key
        // and calling toString on that null throws.
        selectedcustomerName = getIntent().getExtras().getString("DoctorName").toString();
        selectedCustomerCode = getIntent().getExtras().getString("DoctorCode").toString();
        LocationNameString = getIntent().getExtras().getString("Location").toString();
        checkIsReported = getIntent().getExtras().getString("CheckPlanned").toString();
        selectedLocationCode = getIntent().getExtras().getString("LocationCode").toString();
        DCPSaved = getIntent().getExtras().getString("DCPSaved").toString();
        MetStatus = getIntent().getExtras().getString("MetStatus").toString();

        // Latitude and longitude are not required. They are cleared when the met status is "0" or
        // when no latitude was passed.
        getLatitude = getIntent().getExtras().getString("Latitude");
        getLongitude = getIntent().getExtras().getString("Longitude");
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

        // This must be read before LoadAllDatainBackground starts, because the background thread
        // passes collectDCRDataString to LoadingDCRData.
        collectDCRDataString = fileStore.getDCRData();

        DoctorNameTXT = (TextView) findViewById(R.id.DoctorNameTXT);
        DoctorNameTXT.setText(selectedcustomerName);

        drawingView = (DrawingView) findViewById(R.id.drawing);

        submitSpecialInstuctionButton = (Button) findViewById(R.id.submitSpecialInstuctionButton);

        backDated = ApplicaitonClass.DCRBackDate;

        LoadAllDatainBackground();

        // For SLide Action for Thanks Screen
        thankyouLayout = (RelativeLayout) findViewById(R.id.thanksLayout);
        thankyouLayout.setOnTouchListener(new View.OnTouchListener() {
            int downX, upX;

            public boolean onTouch(View v, MotionEvent event) {
                //here I consider only changes along the X axis
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getX();
                    // Returning true on ACTION_DOWN is what lets this view receive the matching
                    // ACTION_UP.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) event.getX();
                    // Distances are raw pixels. Only a release more than 100 px to the right of
                    // the press skips the left action. Any other release, including a tap, runs
                    // onSwifeLeftAction: for example, down at 300 and up at 350 gives -50, which
                    // is above -100.
                    if (upX - downX > 100) {
                        System.out.print("Swife Right");
                    } else if (downX - upX > -100) {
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
        // Calendar.MONTH is zero-based, the same as the month DatePicker reports.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // A back-dated entry hides the signature block.
        if (ApplicaitonClass.DCRBackDate.length() != 0) {
            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
        }

        getCellTowerIDDetails();

        // For Showing the First Screeen
        focusonNextView(findViewById(R.id.workingwithLayout));

        backButton = (Button) findViewById(R.id.backButton);
        nextButton = (Button) findViewById(R.id.nextButton);
        // Back starts disabled because the first screen has nothing before it.
        backButton.setEnabled(false);

        brandsScrollView = (ScrollView) findViewById(R.id.brandsScrollView);
        notesScrollView = (ScrollView) findViewById(R.id.notesScrollView);

    }

    private void showSignature() {
        // Reset first so isSignOn reports only whether the latest call showed the signature step.
        isSignOn = false;
        // The signature step appears only when a signature is required and the met status is "0".
        // In that case the flow moves to view position 2.
        if (ApplicaitonClass.isSignatureRequired == 1 && ApplicaitonClass.dcrMetStatus.equalsIgnoreCase("0")) {
            findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
            isSignOn = true;
            viewPosition = 2;
            showViewLayout();
        }
    }


    /**
     * Loads entry data off the main thread. Once loading ends, even after a JSONException,
     * location capture and hiding the progress bar are posted back with runOnUiThread.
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
                        // For planned entries, saved data is used when DCPSaved is "YES".
                        // Otherwise the DCR file data is parsed.
                        if (DCPSaved.equals("YES")) {

                            SavedListfileData();
                        } else {

                            LoadingDCRData(collectDCRDataString);

                        }
                    } else {
                        if (checkIsReported.equals("Reported")) {
                            return;
                        } else if (DCPSaved.equals("NO")) {
                            LoadingDCRData(collectDCRDataString);

                        }
                    }
                } catch (JSONException e) {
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

    public void ShowWorkingWithDialog() {

        ApplicaitonClass.crashlyticsLog("DCREntryClassNew", "ShowWorkingWithDialog", "");
        // The names become a CharSequence array whose positions match getWorkedWithNamesArray and
        // getWorkedWithCodesArray.
        showWorkedWithList = (CharSequence[]) getWorkedWithNamesArray.toArray(new CharSequence[getWorkedWithNamesArray.size()]);

        final boolean[] checkedDoctors = new boolean[showWorkedWithList.length];

        int count = showWorkedWithList.length;

        for (int i = 0; i < count; i++) {

            String test = (String) showWorkedWithList[i];
            // Every name must be at least 5 characters long, or substring throws. The same applies
            // to every non-empty stored entry, which needs at least 3 characters.
            String checkthis = test.substring(0, 5);

            int check = 0;
            for (int p = 0; p < storeWorkedWith_Array.size(); p++) {

                String checknow = (String) storeWorkedWith_Array.get(p);
                if (checknow.length() != 0) {

                    String checkthisnow = checknow.substring(0, 3);


                    if (checkthisnow.contains(checkthis)) {
                        checkedDoctors[i] = true;
                        storeWorkedWith_Array.remove(p);
                        storeWorkedWith_Array.add(test);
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
            // The checkbox id is the index into getWorkedWithNamesArray, getWorkedWithCodesArray
            // and showWorkedWithList.
            checkBox.setId(i);
            checkBox.setText(getWorkedWithNamesArray.get(i).toString());
            URLClass.textViewStyling(DCREntryClassNew.this, checkBox, R.style.Textview_Regular);
            checkBox.setTextColor(getResources().getColor(R.color.french_blue));
            workingWithNamesLayout.addView(checkBox);

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    CheckBox checkView = (CheckBox) buttonView;


                    int getIndex = checkView.getId();

                    String name = getWorkedWithNamesArray.get(getIndex).toString();

                    String code = getWorkedWithCodesArray.get(getIndex).toString();


                    // Whether a details entry is added or removed depends on membership in
                    // storeWorkedWith_Array, not on isChecked. The index is read before
                    // storeWorkedWith_Array changes below, so collectWorkingDetails must stay in
                    // the same order as it.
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
}
