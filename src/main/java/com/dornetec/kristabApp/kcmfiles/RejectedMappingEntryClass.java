/*
 * Activity that reopens a customer mapping, shows its stored rejection reason, lets the user
 * correct the record and posts it again. onCreate fills the spinners from cached form-data JSON.
 * loadSpinnersObjects then copies the customer held in static ApplicaitonClass fields into the
 * form and runs rejectedReasonsCheck, which either opens a map for picking a point within 200 m of
 * the current GPS fix or reuses stored map coordinates. Camera photos and images downloaded from
 * stored URLs become Base64 strings, and GPS callbacks fill either the image or the submission
 * coordinates depending on isImageLoaded. getEnteredDetailsData validates in a fixed order and
 * createJsonPostData builds one JSON object. serviceCount tells the shared response callbacks
 * whether a reply is form data or the save result, and with no connection the post is kept by
 * OfflineFiles.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.ApplicaitonClass;
import com.dornetec.kristabApp.Crashlytics;
import com.dornetec.kristabApp.DCREntryClassNew;
import com.dornetec.kristabApp.HomeClass;
import com.dornetec.kristabApp.JsonServices.GetCustomerTypesData;
import com.dornetec.kristabApp.JsonServices.LocationServiceGetData;
import com.dornetec.kristabApp.JsonServices.NewCustomersDetailsJsonData;
import com.dornetec.kristabApp.JsonServices.OrderBookingSkusJsonData;
import com.dornetec.kristabApp.LocationGetTaskDelegate;
import com.dornetec.kristabApp.ManagerHomeClass;
import com.dornetec.kristabApp.MethodExecutor;
import com.dornetec.kristabApp.MethodInfo;
import com.dornetec.kristabApp.MethodInfos.NewCustomerPostMethodInfo;
import com.dornetec.kristabApp.OfflineFiles;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.URLClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four callback roles meet here: MethodExecutor.TaskDelegate receives both the form-data reply and
 * the save reply, LocationAddressDelegate receives reverse-geocode text, LocationTaskDelegate
 * reports each new GPS fix through updatedLocationMethod, and OnMapReadyCallback receives the map
 * after loadMapView asks for it.
 */
public class RejectedMappingEntryClass extends Activity implements MethodExecutor.TaskDelegate,LocationAddressServiceClass.LocationAddressDelegate,LocationGetTaskDelegate.LocationTaskDelegate,OnMapReadyCallback {

    TextView latitudeTextView,longitudeTextView;
    ToastClass toastClass = new ToastClass();
    /**
     * CAMERA_REQUEST is the request code matched in onActivityResult. serviceCount selects the
     * branch in both response callbacks: 0 means a reply carries form data, 1 means it answers the
     * save post. It is set to 1 only in postDataMethodInfo and is never set back, so every later
     * reply in this activity is treated as a save result.
     */
    private static final int CAMERA_REQUEST = 1; int serviceCount =0;
    Spinner potentialSpinner,specializationSpinner,qualificationSpinner,standardVisitsSpinner;
    Spinner practiceTimeSpinner,localitySpinner,genderSpinner;
    /**
     * customerImageString and locationImageString hold Base64 PNG text and stay empty until a
     * camera photo or a downloaded image fills them. An empty location string blocks submission
     * when isLocationImageRequired is 1, and a non-empty one stops a later download from replacing
     * it.
     */
    String  jsonResponseData = ""; String customerImageString = "";String locationImageString = ""; String customerNameString = "";
    String customerAddressString = ""; String customerAddressString2 = ""; String customerAddressString3 = "";
    String migRegistrationString = ""; String mobileNumberString = ""; String emailIDString = ""; String numberOfPatientPerDayString = "";
    String feesPerPatientString = ""; String yearsOfPracticeAtLocationString = "";  String totalYearsOfPracticeString = "";
    /**
     * isPincodeMatch is sent as IsPinCodeMatch. It starts at "1" and becomes "0" only through the
     * YES button of showAlertMessage. googlePinCodeString keeps the postal code returned by the
     * last successful reverse-geocode lookup.
     */
    String pincodeString = "";  String googlePinCodeString = ""; String isPincodeMatch = "1";

    /**
     * Each display list and its code list stay index-aligned. getNewCustomersDetailsJsonData puts
     * a prompt with an empty code at index 0 before appending parsed rows, so the spinner position
     * p selects the code at index p. For example, position 2 in specializationArray gives
     * specializationCodeArray.get(2).
     */
    ArrayList specializationArray = new ArrayList<String>(); ArrayList specializationCodeArray = new ArrayList<String>();
    String specializationString = ""; String specializationCodeString = "";

    ArrayList potentialArray = new ArrayList<String>(); ArrayList potentialCodeArray = new ArrayList<String>();
    String potentialString = ""; String potentialCodeString = "";

    ArrayList qualificationArray = new ArrayList<String>(); ArrayList qualificationCodeArray = new ArrayList<String>();
    String qualificationString = ""; String qualificationCodeString = "";

    /**
     * Standard visits use fixed codes "", "1" to "5", so a spinner position equals its code. For
     * example, "Standard Visits - 3" sits at position 3 with code "3".
     */
    ArrayList standardVisitsArray = new ArrayList<String>(); ArrayList standardVisitsCodeArray = new ArrayList<String>();
    String standardVisitsString = ""; String standardVisitsCodeString = "";

    /**
     * Practice time, locality and gender have no code lists, so their spinners store the display
     * text itself. Each of these lists starts with a "Select ..." prompt at index 0, which the
     * selection listener never stores.
     */
    String hospitalsString = "";String hospitalsCodeString = ""; ArrayList practiceTimesArray = new ArrayList<String>(); String practiceTimeString = "";
    ArrayList localityArray = new ArrayList<String>(); String localityString = ""; ArrayList genderArray = new ArrayList<String>(); String genderString = "";

    /**
     * typesOfPracticeArray is the fixed list offered in the dialog, and
     * selectedTypesOfPracticeArray holds the chosen names. practiceTypesJSONArray is rebuilt from
     * that selection by practiceTypeJsonData and sent as practiceTypes.
     */
    ArrayList typesOfPracticeArray = new ArrayList<String>(); ArrayList selectedTypesOfPracticeArray = new ArrayList<String>(); JSONArray practiceTypesJSONArray = new JSONArray();
    /**
     * productsListArray holds names and productCodesListArray holds codes at the same indices.
     * selectedProductsListArray holds codes, not names, so it can be compared directly with
     * ApplicaitonClass.productsArray and sent as ProductCode entries.
     */
    ArrayList productsListArray = new ArrayList<String>(); ArrayList productCodesListArray = new ArrayList<String>(); ArrayList selectedProductsListArray = new ArrayList<String>();JSONArray productsJSONArray = new JSONArray();

    ImageView customerImageView, locationImageView;
    /**
     * getLoadingImage tells onActivityResult which slot a camera result fills: 0 for the customer
     * photo, 1 for the location photo. It is set before each capture and again when an image is
     * opened in the large view, so a retake from there replaces the same image.
     */
    private Bitmap bitmapImage; int getLoadingImage = 0;
    String locationAddress = "";

    public static final int RequestPermissionCode = 2;
    int checkCameraPersmission = 0;
    /**
     * isDisplayView is set to true by loadAllExistingData and to false by enableAllFields.
     */
    boolean isDisplayView = true;
    /**
     * editStatusFlag is sent as EditStatus whenever pageToLoad is not 2. It is set to "c" again
     * each time a camera photo arrives.
     */
    String customerDataString = "";String editStatusFlag = "c";

    /**
     * latitudePoint and longitudePoint are the map marker position as doubles. googleMapLatitude
     * and googleMapLongitude hold the chosen point as text; they are sent as GoogleLatitude and
     * GoogleLongitude and are used to build the reverse-geocode request.
     */
    double latitudePoint = 0, longitudePoint = 0; String googleMapLatitude = "", googleMapLongitude = "";
    /**
     * Parsed from ApplicaitonClass.isMultiLocationFlag in onCreate. showLocations overrides it
     * with 2 when the picked location equals the current one and with 1 otherwise. The value is
     * sent as IsMultiLocation.
     */
    int isMultiLocationEnable = 0;
    JSONArray multiLocationJsonArray = new JSONArray();
    /**
     * Image coordinates start as "0" and are sent as latitude and longitude. They are overwritten
     * in onCreate when a stored location image URL exists, and by the first non-zero GPS fix after
     * accessLocationMethod sets isImageLoaded.
     */
    String imageLatitude="0",imageLongitude="0";
    boolean isImageLoaded = false;
    /**
     * Submission coordinates are filled by any non-zero GPS fix that does not go to the image, and
     * are sent as RepLatitude and RepLongitude.
     */
    String submissionLatitude="",submissionLongitude="";
    /**
     * Cell tower values default to "0" and are set back to "0" when no GSM cell location is
     * available or reading it throws.
     */
    String cellTowerID = "0"; String locationAddressCode = "0"; String mobileCountryCode = "0"; String mobileNetworkCode = "0";
    ArrayList allLocationsArray = new ArrayList(); ArrayList allLocationCodesArray = new ArrayList(); String secondaryLocationName = "";
    /**
     * locationAddressCount limits reverse-geocode retries in getLocationAddress. It is never
     * reset, so the limit covers the whole life of the activity.
     */
    int locationAddressCount = 0;int remapAlert = 0;

    /**
     * Filled from intent extras only for a manager login. createJsonPostData then sends them as
     * EmployeeCode and EmpDivision in place of the login's own code and division.
     */
    String reporteeCode = "";
    String reporteeDivision = "";

    /**
     * Set to "1" or "0" by the two buttons of showsMappingAlert.
     */
    String remapMapping = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters. Cached form data is parsed first so that the spinners exist
        // before loadAllExistingData selects values in them. The map layout is hidden offline only
        // after rejectedReasonsCheck may have shown it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_mapping_layout);
        Crashlytics.log("RejectedMappingEntryClass > onCreate  Login :"+ ApplicaitonClass.loginID);
        ((TextView) findViewById(R.id.TopTitle)).setText(R.string.existingCustomerTitle);
        // Other logins leave reporteeCode and reporteeDivision empty and send loginID and
        // DivisionCode instead.
        if(ApplicaitonClass.isManagerLogin){
            reporteeCode = getIntent().getStringExtra("reporteeCode");
            reporteeDivision = getIntent().getStringExtra("reporteeDivision");
        }
        // LOAD PRACTICE TIMES ...
        practiceTimesArray.add(""+"Select Practicing Time"); practiceTimesArray.add(""+"Full Day");practiceTimesArray.add(""+"Morning");practiceTimesArray.add(""+"Evening");
        // LOAD LOCALITY ...
        localityArray.add(""+"Select Type of Locality"); localityArray.add(""+"Low");localityArray.add(""+"Mid");localityArray.add(""+"High Income");
        // LOAD GENDER ...
        genderArray.add(""+"Select Gender"); genderArray.add(""+"Male");genderArray.add(""+"Female");
        // ADD TYPES OF PRACTICES ARRAY ...
        typesOfPracticeArray.add(""+"Government"); typesOfPracticeArray.add(""+"Clinic");typesOfPracticeArray.add(""+"Hospital");typesOfPracticeArray.add(""+"Private");typesOfPracticeArray.add(""+"Corporate");
        // The Save button starts visible. postDataMethodInfo hides it while a post is in flight.
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);

        latitudeTextView = (TextView)findViewById(R.id.latitudeTextView);longitudeTextView = (TextView)findViewById(R.id.longitudeTextView);customerImageView = (ImageView) findViewById(R.id.customerImageView); locationImageView=(ImageView) findViewById(R.id.locationImageView);
        // Reading the cached reply first lets the form fill without a network call.
        // onTaskNoInternetConnection rereads this same cache when a form-data request fails.
        jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
        // Builds the spinner lists, and through loadSpinnersObjects it also assigns the spinner
        // fields, loads the stored customer and checks the rejection reason. Every later step that
        // touches a spinner field depends on this call having run.
        getNewCustomersDetailsJsonData();
        // Loads the product names and codes offered by showProductsSelectionList. The stored
        // product selection itself has already been copied by loadAllExistingData.
        readCustomerDetailsData();
        // Registers this activity for GPS updates. Fixes that arrive before accessLocationMethod
        // is called go to the submission coordinates.
        loadLocationDelegate();
        // Records cell tower id, area code and network codes for the payload, or leaves them at
        // "0" without a location permission.
        getCellTowerIDDetails();

        // Offline there is no map to pick from, so the map layout is hidden even when
        // rejectedReasonsCheck has just shown it.
        if (!ApplicaitonClass.isInternetPresent) {
            findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        }

        checkCameraPersmission= ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // Only asks for the permission here. captureImageAction checks it again before each
        // capture.
        if(checkCameraPersmission== PackageManager.PERMISSION_DENIED){
            enableRuntimeCameraPermission();
        }
        // Integer.parseInt throws NumberFormatException when the flag is not a plain integer,
        // which ends onCreate.
        isMultiLocationEnable=Integer.parseInt(ApplicaitonClass.isMultiLocationFlag);
        // On page 3 the user must choose one of the cached locations before editing. The choice
        // rewrites CustomerLocation and reloads the form.
        if(ApplicaitonClass.pageToLoad == 3){
            loadSecondaryLocations();
        }
        // Downloads run on a background thread because Android does not allow network access on
        // the main thread. The decoded bitmap is handed back through runOnUiThread.
        if (ApplicaitonClass.getCustomerURLString.length()!=0){
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    getCustomerBitmapFromURL(ApplicaitonClass.getCustomerURLString);
                }
            });
        }
        // The stored image coordinates are copied before the download starts, so a resubmission
        // that reuses the stored location image also sends its original coordinates.
        if (ApplicaitonClass.getLocationURLString.length()!=0){
            imageLatitude=ApplicaitonClass.getLatitudeString;
            imageLongitude=ApplicaitonClass.getLongitudeString;
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    getLocationBitmapFromURL(ApplicaitonClass.getLocationURLString);
                }
            });
        }
    }

    /**
     * One listener serves all seven spinners, so the counter is shared. Only the very first
     * selection callback from any spinner is skipped; later initial callbacks from the other
     * spinners are handled normally.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(count > 0) {
                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();
                // Position 0 is the prompt row. Choosing it again leaves the earlier value and
                // code in place rather than clearing them.
                if(position != 0) {
                    Crashlytics.log("RejectedMappingEntryClass > AdapterView.OnItemSelectedListener :  "+position+ " Login :"+ ApplicaitonClass.loginID);
                    if(spinnerID == R.id.specializationSpinner) {
                        specializationString = parent.getItemAtPosition(position).toString();
                        // The code comes from the aligned list at the same position. For example,
                        // position 3 stores specializationArray[3] as text and
                        // specializationCodeArray[3] as code.
                        specializationCodeString = specializationCodeArray.get(position).toString();
                    }else if(spinnerID == R.id.potentialSpinner) {
                        potentialString = parent.getItemAtPosition(position).toString();
                        potentialCodeString = potentialCodeArray.get(position).toString();
                    }else if(spinnerID == R.id.qualificationSpinner) {
                        qualificationString = parent.getItemAtPosition(position).toString();
                        qualificationCodeString = qualificationCodeArray.get(position).toString();
                    }else if(spinnerID == R.id.standardVisitsSpinner) {
                        standardVisitsString = parent.getItemAtPosition(position).toString();
                        // Position is used directly as the code because standardVisitsCodeArray
                        // holds "1" to "5" at positions 1 to 5.
                        standardVisitsCodeString = String.valueOf(position);
                    }
                    else if(spinnerID == R.id.practiceTimeSpinner) {practiceTimeString = parent.getItemAtPosition(position).toString();}
                    else if(spinnerID == R.id.localitySpinner) { localityString = parent.getItemAtPosition(position).toString(); }
                    else if(spinnerID == R.id.genderSpinner) { genderString = parent.getItemAtPosition(position).toString(); }
                }
            }
            count++;
        }
        @Override public void onNothingSelected(AdapterView<?> parent) { } };

    /**
     * Assigns every spinner field, attaches the shared listener and sets each adapter. It must run
     * before hideViewsMethod, enableAllFields, disableAllFields and loadAllExistingData, all of
     * which dereference these fields.
     */
    private void loadSpinnersObjects() {
        Crashlytics.log("RejectedMappingEntryClass > loadSpinnersObjects  Login :"+ ApplicaitonClass.loginID);
        specializationSpinner = (Spinner) findViewById(R.id.specializationSpinner);
        // The listener is attached before the adapter, so the selection callback fired when the
        // adapter is set reaches it as position 0 and is ignored.
        specializationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(specializationArray, specializationSpinner);

        potentialSpinner = (Spinner) findViewById(R.id.potentialSpinner);
        potentialSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(potentialArray, potentialSpinner);

        qualificationSpinner = (Spinner) findViewById(R.id.qualificationSpinner);
        qualificationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(qualificationArray, qualificationSpinner);

        standardVisitsSpinner = (Spinner) findViewById(R.id.standardVisitsSpinner);
        standardVisitsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(standardVisitsArray, standardVisitsSpinner);

        practiceTimeSpinner = (Spinner) findViewById(R.id.practiceTimeSpinner);
        practiceTimeSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(practiceTimesArray, practiceTimeSpinner);

        localitySpinner = (Spinner) findViewById(R.id.localitySpinner);
        localitySpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(localityArray, localitySpinner);

        genderSpinner= (Spinner) findViewById(R.id.genderSpinner);
        genderSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(genderArray, genderSpinner);

        // Runs after all adapters are set because loadAllExistingData selects values by index in
        // them.
        loadAllExistingData();
    }

    /**
     * Reverses disableAllFields: it enables every input and the two list buttons and shows both
     * photo buttons. isDisplayView becomes false.
     */
    private void enableAllFields(){
        Crashlytics.log("RejectedMappingEntryClass > enableAllFields  Login :"+ ApplicaitonClass.loginID);
        isDisplayView = false;
        findViewById(R.id.customerNameEditText).setEnabled(true); findViewById(R.id.emailIDEditText).setEnabled(true);
        findViewById(R.id.customerAddressEditText).setEnabled(true); findViewById(R.id.customerAddressEditText2).setEnabled(true);
        findViewById(R.id.customerAddressEditText3).setEnabled(true); findViewById(R.id.pincodeEditText).setEnabled(true);
        findViewById(R.id.hospitalEditText).setEnabled(true);findViewById(R.id.migRegistrationNumberEditText).setEnabled(true);
        findViewById(R.id.mobileNumberEditText).setEnabled(true);
        specializationSpinner.setEnabled(true);potentialSpinner.setEnabled(true);qualificationSpinner.setEnabled(true);
        standardVisitsSpinner.setEnabled(true);
        findViewById(R.id.numberOfPatientsEditText).setEnabled(true);findViewById(R.id.feesPerPatientsEditText).setEnabled(true);
        findViewById(R.id.yearsPracticeAtLocationEditText).setEnabled(true);findViewById(R.id.totalPracticeEditText).setEnabled(true);
        findViewById(R.id.typeOfPracticeButton).setEnabled(true);
        findViewById(R.id.productsListButton).setEnabled(true);
        practiceTimeSpinner.setEnabled(true);localitySpinner.setEnabled(true);genderSpinner.setEnabled(true);
        findViewById(R.id.locationImageButton).setVisibility(View.VISIBLE);
        findViewById(R.id.customerImageButton).setVisibility(View.VISIBLE);

    }
    /**
     * Locks every input and then reloads the stored customer. Any text typed since the last load
     * is overwritten by the ApplicaitonClass values.
     */
    private void disableAllFields(){
        Crashlytics.log("RejectedMappingEntryClass > disableAllFields  Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.customerNameEditText).setEnabled(false); findViewById(R.id.emailIDEditText).setEnabled(false);
        findViewById(R.id.customerAddressEditText).setEnabled(false); findViewById(R.id.customerAddressEditText2).setEnabled(false);
        findViewById(R.id.customerAddressEditText3).setEnabled(false); findViewById(R.id.pincodeEditText).setEnabled(false);
        findViewById(R.id.hospitalEditText).setEnabled(false);findViewById(R.id.migRegistrationNumberEditText).setEnabled(false);
        findViewById(R.id.mobileNumberEditText).setEnabled(false);
        specializationSpinner.setEnabled(false);potentialSpinner.setEnabled(false);qualificationSpinner.setEnabled(false);
        standardVisitsSpinner.setEnabled(false);
        findViewById(R.id.numberOfPatientsEditText).setEnabled(false);findViewById(R.id.feesPerPatientsEditText).setEnabled(false);
        findViewById(R.id.yearsPracticeAtLocationEditText).setEnabled(false);findViewById(R.id.totalPracticeEditText).setEnabled(false);
        findViewById(R.id.typeOfPracticeButton).setEnabled(false);
        findViewById(R.id.productsListButton).setEnabled(false);
        practiceTimeSpinner.setEnabled(false);localitySpinner.setEnabled(false);genderSpinner.setEnabled(false);
        loadAllExistingData();
    }

    /**
     * Copies the stored customer from ApplicaitonClass into the form. Each text field is set and
     * then read back trimmed into its String field, so the payload fields match the view even when
     * nothing is edited. Spinners are selected by looking up the stored text in their display
     * lists. Each call ends with checkApprovalStatus, so the map state is re-evaluated every time
     * the form reloads.
     */
    private void loadAllExistingData(){
        Crashlytics.log("RejectedMappingEntryClass > loadAllExistingData  Login :"+ ApplicaitonClass.loginID);
        isDisplayView = true;
        EditText customerCodeEditText = (EditText) findViewById(R.id.customerCodeEditText);
        customerCodeEditText.setText(ApplicaitonClass.CustomerCode);
        EditText locationNameEditText = (EditText) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(ApplicaitonClass.CustomerLocation);

        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(ApplicaitonClass.CustomerName);
        customerNameString = customerNameEditText.getText().toString().trim();

        EditText hospitalEditText = (EditText) findViewById(R.id.hospitalEditText);
        hospitalEditText.setText(ApplicaitonClass.hospital);
        hospitalsString = hospitalEditText.getText().toString().trim();
        hospitalsCodeString = ApplicaitonClass.hospitalCode;

        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(ApplicaitonClass.emailIDString);
        emailIDString = emailIDEditText.getText().toString().trim();

        EditText customerOLDAddressEditText = (EditText) findViewById(R.id.customerOLDAddressEditText);
        // The old address is shown as the three stored parts joined by spaces, next to the
        // separate editable fields that createJsonPostData actually sends.
        customerOLDAddressEditText.setText(ApplicaitonClass.address1+" "+ApplicaitonClass.address2+" "+ApplicaitonClass.address3);

        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(ApplicaitonClass.address1);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        EditText customerAddressEditText2 = (EditText) findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(ApplicaitonClass.address2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        EditText customerAddressEditText3 = (EditText) findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(ApplicaitonClass.address3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(ApplicaitonClass.pincodeString);
        pincodeString = pincodeEditText.getText().toString().trim();

        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationNumberEditText.setText(ApplicaitonClass.migRegistration);
        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();

        EditText mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEditText);
        mobileNumberEditText.setText(ApplicaitonClass.mobileNumber);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();
        
        EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientsEditText.setText(ApplicaitonClass.patientsPerDayString);
        numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();

        EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientsEditText.setText(ApplicaitonClass.feesPerPatientString);
        feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();

        EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsPracticeAtLocationEditText.setText(ApplicaitonClass.yearsOfPracticeAtLocationString);
        yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();

        EditText totalPracticeEditText = (EditText) findViewById(R.id.totalPracticeEditText);
        totalPracticeEditText.setText(ApplicaitonClass.totalYearsOfLocationString);
        totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();

        practiceTimeString = ApplicaitonClass.practiceTimeString;
        localityString = ApplicaitonClass.localityString; genderString = ApplicaitonClass.genderString;
        // The selection is cleared before copying so that repeated calls do not duplicate product
        // codes.
        selectedProductsListArray.clear(); selectedProductsListArray.addAll(ApplicaitonClass.productsArray);
        // A stored value missing from the list leaves the spinner where it was, but the String
        // field still holds the stored text and is sent as is.
        if (practiceTimesArray.contains(practiceTimeString)) {
            int indexValue = practiceTimesArray.indexOf(practiceTimeString);
            practiceTimeSpinner.setSelection(indexValue);
        }
        if (localityArray.contains(localityString)) {
            int indexValue = localityArray.indexOf(localityString);
            localitySpinner.setSelection(indexValue);
        }
        if (genderArray.contains(genderString)) {
            int indexValue = genderArray.indexOf(genderString);
            genderSpinner.setSelection(indexValue);
        }

        // The stored code is taken first and then replaced by the code from the loaded list when
        // the stored name is found. The found code is also written back to ApplicaitonClass, so
        // later reloads start from the list's value.
        specializationString = ApplicaitonClass.specialization; specializationCodeString = ApplicaitonClass.specializationCode;
        if (specializationArray.contains(specializationString)) {
            int indexValue = specializationArray.indexOf(specializationString);
            specializationCodeString = specializationCodeArray.get(indexValue).toString();
            ApplicaitonClass.specializationCode = specializationCodeString;
            specializationSpinner.setSelection(indexValue);
        }
        potentialString = ApplicaitonClass.potential; potentialCodeString = ApplicaitonClass.potentialCode;
        if (potentialArray.contains(potentialString)) {
            int indexValue = potentialArray.indexOf(potentialString);
            potentialCodeString = potentialCodeArray.get(indexValue).toString();
            ApplicaitonClass.potentialCode = potentialCodeString;
            potentialSpinner.setSelection(indexValue);
        }
        qualificationString = ApplicaitonClass.qualification; qualificationCodeString = ApplicaitonClass.qualificationCode;
        if (qualificationArray.contains(qualificationString)) {
            int indexValue = qualificationArray.indexOf(qualificationString);
            qualificationCodeString = qualificationCodeArray.get(indexValue).toString();
            ApplicaitonClass.qualificationCode = qualificationCodeString;
            qualificationSpinner.setSelection(indexValue);
        }
        // Both the text and the code take ApplicaitonClass.standardVisits, and the lookup uses the
        // code list. A stored "3" therefore selects position 3, while a stored display text such
        // as "Standard Visits - 3" matches nothing.
        standardVisitsString = ApplicaitonClass.standardVisits; standardVisitsCodeString = ApplicaitonClass.standardVisits;
        if (standardVisitsCodeArray.contains(standardVisitsCodeString)) {
            int indexValue = standardVisitsCodeArray.indexOf(standardVisitsCodeString);
            standardVisitsSpinner.setSelection(indexValue);
        }
        checkApprovalStatus();
    }

//*************************************************************************************************************
//                                CALLING SERVICE

    @Override
    public void onTaskFisnishGettingData(String result) {
            // A form-data reply is cached for offline use before it is parsed. Parsing rebuilds
            // every spinner and reloads the stored customer, so selections made before the reply
            // arrives are replaced.
            if (serviceCount == 0) {
                ApplicaitonClass.insertServiceDataForOffline(this, result, ApplicaitonClass.customerFormDataCall);
                jsonResponseData = result;
                getNewCustomersDetailsJsonData();
            } else if (serviceCount == 1) {
                // Only the exact reply "1" counts as saved. Any other reply shows the Save button
                // again so the user can retry with the same form.
                if (result.equals("1")) {
                    toastClass.ToastCalled(this, "Successfully Saved");
                    openDashBoardIntent();
                }else {
                    toastClass.ToastCalled(this, "Failed to Save Data");
                    findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        Crashlytics.log("RejectedMappingEntryClass > onTaskNoInternetConnection  Login :"+ ApplicaitonClass.loginID);
        // On the save path the request is kept as an offline file keyed by CustomerCode with the
        // "Mapping" tag, and navigation continues as if the save had succeeded. An empty link or
        // body shows a failure toast instead.
        if(serviceCount == 1 ) {
            if(link.length()!=0 && reqestBodyData.length()!=0) {
                OfflineFiles storeOfflineFiles = new OfflineFiles(RejectedMappingEntryClass.this);
                storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, ApplicaitonClass.CustomerCode,"Mapping");
                openDashBoardIntent();
            }else{
                toastClass.ToastCalled(this, "Failed to Save Data");
            }
        }else{
            // On the form-data path the cached reply is parsed, which rebuilds the spinners
            // exactly as in onCreate.
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
            getNewCustomersDetailsJsonData();
        }
    }

    /**
     * Chooses where to go after a save or an offline store. Roles "6" and "7" on pages 0, 2 or 3
     * set loadHomeNow before opening home, page 4 opens the DCR entry screen, and any other page
     * opens home. For example, role "7" on page 4 goes to DCREntryClassNew, while any other role
     * always reaches openHomePage.
     */
    private void openDashBoardIntent(){
       if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")){
           if( ApplicaitonClass.pageToLoad == 2 || ApplicaitonClass.pageToLoad == 3 || ApplicaitonClass.pageToLoad == 0 ){
               ApplicaitonClass.loadHomeNow = true;
               openHomePage();
           }else if( ApplicaitonClass.pageToLoad == 4 ){
               openDCREntryScreen();
           }else{
               openHomePage();
           }
       }else {
           openHomePage();
       }


    }

    /**
     * Rebuilds all four code-backed lists from jsonResponseData. Each list is cleared and seeded
     * with its prompt row before parsed rows are appended, which keeps text and code indices
     * aligned. Empty or unparsable data leaves only the prompts plus the fixed standard-visit
     * rows. hideViewsMethod runs after loadSpinnersObjects because it hides spinner fields that
     * loadSpinnersObjects assigns.
     */
    private void getNewCustomersDetailsJsonData(){
        Crashlytics.log("RejectedMappingEntryClass > getNewCustomersDetailsJsonData  Login :"+ ApplicaitonClass.loginID);
        specializationArray.clear(); specializationCodeArray.clear(); potentialArray.clear(); potentialCodeArray.clear();
        qualificationArray.clear(); qualificationCodeArray.clear(); standardVisitsArray.clear(); standardVisitsCodeArray.clear();
        specializationArray.add(""+"Select Specialization"); specializationCodeArray.add(""); potentialArray.add(""+"Select Potential"); potentialCodeArray.add("");
        qualificationArray.add(""+"Select Qualification"); qualificationCodeArray.add("");
        standardVisitsArray.add(""+"Select Standard Visits"); standardVisitsArray.add(""+"Standard Visits - 1");standardVisitsArray.add(""+"Standard Visits - 2");standardVisitsArray.add(""+"Standard Visits - 3");
        standardVisitsArray.add(""+"Standard Visits - 4");standardVisitsArray.add(""+"Standard Visits - 5");
        standardVisitsCodeArray.add(""); standardVisitsCodeArray.add("1");standardVisitsCodeArray.add("2");standardVisitsCodeArray.add("3");
        standardVisitsCodeArray.add("4");standardVisitsCodeArray.add("5");

        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
            newCustomersDetailsJsonData.getCustomersData(jsonResponseData);
        specializationArray.addAll(newCustomersDetailsJsonData.specializationTextArray);
        specializationCodeArray.addAll(newCustomersDetailsJsonData.specializationCodeArray);
        potentialArray.addAll(newCustomersDetailsJsonData.potentialTextArray);
        potentialCodeArray.addAll(newCustomersDetailsJsonData.potentialCodeArray);
        qualificationArray.addAll(newCustomersDetailsJsonData.qualificationTextArray);
        qualificationCodeArray.addAll(newCustomersDetailsJsonData.qualificationCodeArray);
        loadSpinnersObjects();
        hideViewsMethod();
    }

    /**
     * The project's own SpinnerAdapter class is named in full because
     * android.widget.SpinnerAdapter is already imported under the same simple name.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner){
        SpinnerAdapter spinnerAdapter = new com.dornetec.kristabApp.SpinnerAdapter(this,arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Sets isImageLoaded before registering for updates, so the next non-zero fix goes to
     * imageLatitude and imageLongitude rather than the submission coordinates. With location
     * disabled the settings prompt is shown; otherwise the latest coordinates are displayed.
     */
    private void accessLocationMethod(){
        Crashlytics.log("RejectedMappingEntryClass > accessLocationMethod Login :"+ ApplicaitonClass.loginID);
            isImageLoaded = true;
            loadLocationDelegate();
            if (!ApplicaitonClass.isLocationEnable) {
                LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            } else {
                latitudeTextView.setText(ApplicaitonClass.newLatitude);
                longitudeTextView.setText(ApplicaitonClass.newLongitude);
            }
    }


//*************************************************************************************************************
//                                IMAGE + LOCATION + NEXT BUTTON ACTION

    public void photoCaptureAction(View view){
        // Leaves the large view and retakes the photo. getLoadingImage was set when the large view
        // opened, so the retake replaces the same slot.
        hideDisplayedImage(view);
        captureImageAction();
    }
    public void captureCustomerImageAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > captureCustomerImageAction Login :"+ ApplicaitonClass.loginID);
        // FOR CUSTOMER IMAGE ...
        getLoadingImage = 0;
        // getLoadingImage is set to 0 just before the capture so that onActivityResult fills the
        // customer slot.
        captureImageAction();
    }

    public void captureLocationImageAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > captureLocationImageAction Login :"+ ApplicaitonClass.loginID);
//        IN THIS BLOCK ALSO CHECK FOR LOCATION ACCESS ...
        accessLocationMethod();
        // FOR locations IMAGE ...
        if(!ApplicaitonClass.isLocationEnable){
            // accessLocationMethod has already asked for location when it is off, so the user may
            // see the settings prompt twice. No location photo is taken until location is enabled,
            // which keeps the image coordinates tied to a fix.
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this, "Required Location Coordinates");
        }else{
            getLoadingImage = 1;  captureImageAction();}
    }


    /**
     * Runtime permissions exist only from API 23, which the SDK_INT > 22 test selects. When the
     * platform would show a rationale nothing is requested here; captureImageAction later sends
     * the user to the app settings instead.
     */
    private void enableRuntimeCameraPermission(){
        Crashlytics.log("NewChemistClass > enableRuntimeCameraPermission : "+ ApplicaitonClass.loginID);
        if(Build.VERSION.SDK_INT>22) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Camera permission is checked again in captureImageAction before every capture, so the
        // result of this request needs no stored state here.
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    private void captureImageAction(){
        Crashlytics.log("RejectedMappingEntryClass > captureImageAction Login :"+ ApplicaitonClass.loginID);
        checkCameraPersmission= ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        // With permission denied the user is sent to the app's settings page instead of being
        // asked again. If no app can handle the capture intent, resolveActivity returns null and
        // nothing happens.
        if(checkCameraPersmission== PackageManager.PERMISSION_DENIED){
            toastClass.ToastCalled(this, "Required Camera Permission");
            openAppSettings();
        }else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    private void openAppSettings(){
        Crashlytics.log("LoginClass > openAppSettings Login :"+ ApplicaitonClass.loginID);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name makes the settings screen open this app's
        // details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Crashlytics.log("RejectedMappingEntryClass > onActivityResult Login :"+ ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is used; a cancelled capture leaves any earlier image in
        // place. With no output URI, ACTION_IMAGE_CAPTURE returns a small thumbnail bitmap in the
        // "data" extra, and that thumbnail is what gets encoded and sent.
        if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK ) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            System.out.print(photo);
            bitmapImage = photo;
            // The slot is chosen by getLoadingImage. Each branch keeps the bitmap for the large
            // view, shows it, hides the capture button and stores the Base64 text. A stored string
            // also stops a slow download from overwriting the new photo.
            if(getLoadingImage == 0) {
                customerImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.customerImageLabel).setVisibility(View.VISIBLE);
                customerImageView.setVisibility(View.VISIBLE);
                customerImageView.setImageBitmap(photo);
                findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                // The string is made from the unrounded photo; roundCornerImage changes only what
                // the ImageView shows.
                customerImageString = convertBitMapToString(photo);
                roundCornerImage(customerImageView, photo);
            }
            else if(getLoadingImage == 1) {
                locationImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.locationImageLabel).setVisibility(View.VISIBLE);
                locationImageView.setVisibility(View.VISIBLE);
                locationImageView.setImageBitmap(photo);
                findViewById(R.id.locationImageButton).setVisibility(View.GONE);
                locationImageString = convertBitMapToString(photo);
                roundCornerImage(locationImageView,photo);
            }
        }

    }

    /**
     * The corner radius is the dashboardIconSize dimension converted to pixels and cast to int, so
     * it follows the screen density. The rounded copy only replaces the displayed bitmap.
     */
    private void roundCornerImage(ImageView imageView, Bitmap bitmap){
        float pixelis = getResources().getDimension(R.dimen.dashboardIconSize);
        imageView.setImageBitmap(RoundCornerImageView.getRoundedCornerBitmap(bitmap, (int) pixelis));
    }


//*************************************************************************************************************
//                                CHECK DATA + SUBMIT DATA


    public void submitButtonAction(View view){
        // Submission is split into validation here and posting in postDataMethodInfo, so other
        // callers can post without running the checks.
        Crashlytics.log("RejectedMappingEntryClass > submitButtonAction Login :"+ ApplicaitonClass.loginID);
        getEnteredDetailsData();
    }

    private void getEnteredDetailsData(){
        Crashlytics.log("RejectedMappingEntryClass > getEnteredDetailsData Login :"+ ApplicaitonClass.loginID);
        // Registering again lets a fresh fix update the submission coordinates before the post is
        // built.
        loadLocationDelegate();

        // A location image is needed only when the setting is 1; a downloaded stored image counts
        // because it fills locationImageString.
        if(locationImageString.length() == 0 && ApplicaitonClass.isLocationImageRequired == 1 )
        { toastClass.ToastCalled(this, "Required Location Image");
        } else if(!ApplicaitonClass.isLocationEnable)
        {   LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            // After the settings prompt, the user has to press Save again once location is on.
            toastClass.ToastCalled(this, "Required Location Coordinates");
        } else {
            EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
            customerNameString = customerNameEditText.getText().toString().trim();
            if (customerNameEditText.getText().toString().trim().length() == 0) {
                customerNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Required Name");
            } else {
                EditText hospitalNameEditText = (EditText) findViewById(R.id.hospitalEditText);
                hospitalsString = hospitalNameEditText.getText().toString().trim();
                EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
                customerAddressString = customerAddressEditText.getText().toString().trim();
                if (customerAddressEditText.getText().toString().trim().length() == 0) {
                    customerAddressEditText.requestFocus();
                    toastClass.ToastCalled(this, "Required Address");
                } else {
                    EditText customerAddressEditText2 = (EditText) findViewById(R.id.customerAddressEditText2);
                    customerAddressString2 = customerAddressEditText2.getText().toString().trim();
                    EditText customerAddressEditText3 = (EditText) findViewById(R.id.customerAddressEditText3);
                    customerAddressString3 = customerAddressEditText3.getText().toString().trim();
                    if (customerAddressEditText3.getText().toString().trim().length() == 0) {
                        customerAddressEditText3.requestFocus();
                        toastClass.ToastCalled(this, "Required City");
                    } else {
                        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
                        pincodeString = pincodeEditText.getText().toString().trim();
                        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
                        emailIDString = emailIDEditText.getText().toString().trim();
                        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
                        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();
                        EditText mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEditText);
                        mobileNumberString = mobileNumberEditText.getText().toString().trim();
                        // An empty mobile number passes this check, but one of 1 to 9 characters
                        // is rejected. For example, "98765" has 5 characters and fails, while 10
                        // or more characters pass.
                        if (mobileNumberString.length() != 0 && mobileNumberString.length() < 10) {
                            mobileNumberEditText.requestFocus();
                            toastClass.ToastCalled(this, "Please enter a valid Phone number");
                        } else {
                            EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
                            numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();
                            EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
                            feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();
                            EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
                            yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();
                            EditText totalPracticeEditText = (EditText) findViewById(R.id.totalPracticeEditText);
                            totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();
                            // These flag checks read the code Strings set by the spinner listener
                            // or by loadAllExistingData. performClick opens the spinner's list so
                            // the user can pick a value at once. Standard visits and gender are
                            // required whatever the settings are.
                            if (mobileNumberString.length() == 0 && ApplicaitonClass.ismobileNumberRequired == 1) {
                                mobileNumberEditText.hasFocus();
                                toastClass.ToastCalled(this, "Required Mobile Number");
                            } else if (specializationCodeString.length() == 0 && ApplicaitonClass.isSpecializationRequired == 1) {
                                specializationSpinner.performClick();
                                toastClass.ToastCalled(this, "Required Specialization");
                            } else if (potentialCodeString.length() == 0 && ApplicaitonClass.isPotentialRequired == 1) {
                                potentialSpinner.performClick();
                                toastClass.ToastCalled(this, "Required Potential");
                            } else if (qualificationCodeString.length() == 0 && ApplicaitonClass.isQualificationRequired == 1) {
                                qualificationSpinner.performClick();
                                toastClass.ToastCalled(this, "Required Qualification");
                            } else if (standardVisitsCodeString.length() == 0) {
                                standardVisitsSpinner.performClick();
                                toastClass.ToastCalled(this, "Required Standard Visits");
                            } else if (genderString.length() == 0) {
                                genderSpinner.performClick();
                                toastClass.ToastCalled(this, "Required Gender");
                            } else {
                                postDataMethodInfo();
                            }
                        }
                    }
                }
            }
        }
    }

    private void postDataMethodInfo() {
        Crashlytics.log("RejectedMappingEntryClass > postDataMethodInfo Login :"+ ApplicaitonClass.loginID);
        // Refreshes isInternetPresent, which createJsonPostData sends as offlineonline.
        ApplicaitonClass.checkInternetAccess(this);
        // A latitude of exactly "0" or "0.0" is treated as no fix and blocks the post;
        // updatedLocationMethod uses the same test.
        if(ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equals("0.0")){
            toastClass.ToastCalled(this, "Failed to get Coordinates");
        }else{
            // Both JSON arrays are rebuilt from the current selections so the payload matches them
            // even when a selection dialog was not closed with Done.
            productsJsonData();
            practiceTypeJsonData();
            JSONArray postJsonArray = createJsonPostData();
            // Hiding the save button stops a second submit while this one is in flight. It is
            // shown again when the screen is rebuilt or the server does not confirm the save.
            findViewById(R.id.saveButton).setVisibility(View.GONE);
            // From here on, replies are handled as save results in onTaskFisnishGettingData and
            // onTaskNoInternetConnection.
            serviceCount = 1;
            ApplicaitonClass.isDataPosted = true;
            // The payload array is handed to NewCustomerPostMethodInfo, and MethodExecutor reports
            // back through the delegate set on the next line.
            NewCustomerPostMethodInfo newCustomerPostMethodInfo = new NewCustomerPostMethodInfo(postJsonArray);
            MethodExecutor methodExecutor = new MethodExecutor(RejectedMappingEntryClass.this);
            methodExecutor.setDelegate(this);
            methodExecutor.execute(new MethodInfo[]{newCustomerPostMethodInfo});
        }


    }

    /**
     * Builds a one-element array holding the whole mapping record. Key strings are sent exactly as
     * written, so changing any spelling changes the payload. If any put throws, the object is
     * never added and an empty array is returned and posted.
     */
    private JSONArray createJsonPostData(){
        Crashlytics.log("RejectedMappingEntryClass > createJsonPostData Login :"+ ApplicaitonClass.loginID);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject(); String date = URLClass.getCurrentDateTimeString();

        try{
            // Three coordinate pairs are sent: latitude and longitude come from the image,
            // RepLatitude and RepLongitude from the latest submission fix, and GoogleLatitude and
            // GoogleLongitude from the map point.
            jsonObject.put("latitude",imageLatitude);
            jsonObject.put("longitude",imageLongitude);
            jsonObject.put("locationAddress",locationAddress);
            jsonObject.put("LocationAccuracy",ApplicaitonClass.locationAccuracy);
            jsonObject.put("LocationProvider",ApplicaitonClass.locationProvider);
            jsonObject.put("LocationTime",ApplicaitonClass.locationTime);
            jsonObject.put("RepLatitude",submissionLatitude);
            jsonObject.put("RepLongitude",submissionLongitude);
            jsonObject.put("customerImage",customerImageString);
            jsonObject.put("locationImage",locationImageString);
            jsonObject.put("Address1",customerAddressString);
            jsonObject.put("Address2",customerAddressString2);
            jsonObject.put("Address3",customerAddressString3);
            jsonObject.put("PinCode",pincodeString);
            jsonObject.put("IsPinCodeMatch",isPincodeMatch);
            jsonObject.put("migRegistrationNumber",migRegistrationString);
            jsonObject.put("mobileNumber",mobileNumberString);
            jsonObject.put("specialization",specializationCodeString);
            jsonObject.put("potential",potentialCodeString);
            jsonObject.put("qualification",qualificationCodeString);
            jsonObject.put("standardVistis",standardVisitsCodeString);
            jsonObject.put("hospital",hospitalsString);
            jsonObject.put("department","");
            jsonObject.put("emailID",emailIDString);
            jsonObject.put("patientPerDay",numberOfPatientPerDayString);
            jsonObject.put("feesPerPatient",feesPerPatientString);
            jsonObject.put("yearsOfPracticeAtLocation",yearsOfPracticeAtLocationString);
            jsonObject.put("totalYearsOfLocation",totalYearsOfPracticeString);
            jsonObject.put("practiceTime",practiceTimeString);
            jsonObject.put("locality",localityString);
            jsonObject.put("gender",genderString);
            jsonObject.put("practiceTypes",practiceTypesJSONArray);
            jsonObject.put("liproducts",productsJSONArray);
            jsonObject.put("CMID",ApplicaitonClass.CMIDString);
            jsonObject.put("HQCode",ApplicaitonClass.EmpHQCode);
            jsonObject.put("CustomerType",ApplicaitonClass.CustomerTypeID);
            jsonObject.put("CustomerLocation",ApplicaitonClass.CustomerLocation);
            jsonObject.put("CustomerLocationCode",ApplicaitonClass.CustomerLocationCode);
            // The two branches send the same keys. Only CustomerMapDivision differs: DivisionCode
            // when a customer code exists, CustomerMapDivision from ApplicaitonClass when it is
            // empty.
            if(ApplicaitonClass.CustomerCode.length()!=0) {
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.DivisionCode);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
            }
            else {
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("CustomerMapDivision",ApplicaitonClass.CustomerMapDivision);
                jsonObject.put("CustomerCode",ApplicaitonClass.CustomerCode);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
            }
            // Page 2 marks the record as new with "N" and empty edit status. Every other page
            // marks it existing with "E" and sends editStatusFlag.
            if(ApplicaitonClass.pageToLoad == 2) {
                jsonObject.put("IsNewCustomer", "N");
                jsonObject.put("IsExistingCustomer", "");
                jsonObject.put("EditStatus", "");
            }else {
                jsonObject.put("IsNewCustomer", "");
                jsonObject.put("IsExistingCustomer", "E");
                jsonObject.put("EditStatus", editStatusFlag);
            }
            jsonObject.put("date",date);
            // "0" marks a post made without a connection, as detected by checkInternetAccess just
            // before.
            if(!ApplicaitonClass.isInternetPresent) {
                jsonObject.put("offlineonline","0");
            }else {
                jsonObject.put("offlineonline","1");
            }
            jsonObject.put("CustomerSignture","");
            jsonObject.put("RankNo","");
            jsonObject.put("PrimaryContact","");
            jsonObject.put("SecondaryContact","");
            jsonObject.put("IsMultiLocation",isMultiLocationEnable);
            jsonObject.put("liMultiLocations",multiLocationJsonArray);
            jsonObject.put("GoogleLatitude",googleMapLatitude);
            jsonObject.put("GoogleLongitude",googleMapLongitude);
            jsonObject.put("CellTowerId",cellTowerID);
            jsonObject.put("LocationAddressCode",locationAddressCode);
            jsonObject.put("MobCountryCode",mobileCountryCode);
            jsonObject.put("MobileNwCode",mobileNetworkCode);
           // ManagerCode is always the login. EmployeeCode and EmpDivision are the reportee's for
           // a manager login and the login's own values otherwise.
           jsonObject.put("ManagerCode",ApplicaitonClass.loginID);
           jsonObject.put("IsCustReMapped","0");
           if(ApplicaitonClass.isManagerLogin){
               jsonObject.put("EmployeeCode",reporteeCode);
               jsonObject.put("EmpDivision",reporteeDivision);
           }else{
               jsonObject.put("EmployeeCode",ApplicaitonClass.loginID);
               jsonObject.put("EmpDivision",ApplicaitonClass.DivisionCode);
           }

            jsonArray.put(jsonObject);
        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }
        return jsonArray;
    }

// *********************************************  PRACTICING TYPES **********************************************
// PRACTICING TYPE SELECTION AND DATA ...

    public void typeOfPracticeAction(View view){
        // Opens the practice-type dialog; the selection is turned into JSON only when its Done
        // button is pressed.
        Crashlytics.log("RejectedMappingEntryClass > typeOfPracticeAction Login :"+ ApplicaitonClass.loginID);
        showTypesOfPracticeList();
    }

    /**
     * Builds the dialog in code: a title row, one checkbox per practice type and a Done button
     * inside a scroll view. Each checkbox id is its index in typesOfPracticeArray, which lets the
     * click listener map a box back to its name. The dialog cannot be cancelled, so Done is the
     * only way out and always rebuilds the JSON.
     */
    public  void showTypesOfPracticeList(){
        Crashlytics.log("RejectedMappingEntryClass > showTypesOfPracticeList Login :"+ ApplicaitonClass.loginID);
        LinearLayout mainlayout  = new LinearLayout(this);mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);scrllView.setVerticalScrollBarEnabled(true); scrllView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout skuListlayout = new LinearLayout(this); skuListlayout.setOrientation(LinearLayout.VERTICAL);
        TextView txSample = new TextView(this); txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
        txSample.setTextColor(Color.parseColor("#FFFFFF")); txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)); txSample.setPadding(0,5,0,5); txSample.setBackgroundColor(getResources().getColor(R.color.blackColor)); skuListlayout.addView(txSample);
        for (int i = 0; i< typesOfPracticeArray.size(); i++)
        {
            String practiceString = typesOfPracticeArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this); checkBox.setId(i);
            // Boxes for types already selected start checked, so reopening the dialog shows the
            // current selection.
            if (selectedTypesOfPracticeArray.contains(practiceString)){ checkBox.setChecked(true); }
            checkBox.setOnClickListener(practiceTypeSelectionCheckBox);
            checkBox.setText(practiceString);
            skuListlayout.addView(checkBox);
        }
        final Button doneButton = new Button(this);
        doneButton.setText("Done"); doneButton.setTextSize(15); doneButton.setBackgroundColor(Color.parseColor("#32CD32")); doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);
        scrllView.addView(skuListlayout); mainlayout.addView(scrllView);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this); dialogBuilder.setView(mainlayout);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                practiceTypeJsonData();
            }
        });

    }

    /**
     * Toggles the clicked type's name in the selection list. Because a name is added only when
     * absent, repeated clicks never create duplicates, and the list follows the box's checked
     * state.
     */
    View.OnClickListener practiceTypeSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox)v;
            int checkIDIs = checkBox.getId(); Crashlytics.log("RejectedMappingEntryClass > practiceTypeSelectionCheckBox Login :"+ ApplicaitonClass.loginID);
                String selectedPracticeType = typesOfPracticeArray.get(checkIDIs).toString();
                if(selectedTypesOfPracticeArray.contains(selectedPracticeType)) {
                    selectedTypesOfPracticeArray.remove(selectedPracticeType);
                }else {
                    selectedTypesOfPracticeArray.add(selectedPracticeType);
                }
            }
    };

    /**
     * Starts a fresh array each time, so types removed from the selection disappear from the
     * payload. For example, a selection of Clinic and Private gives
     * [{"PracticeType":"Clinic"},{"PracticeType":"Private"}].
     */
    private void practiceTypeJsonData(){
        Crashlytics.log("RejectedMappingEntryClass > practiceTypeJsonData Login :"+ ApplicaitonClass.loginID);
        practiceTypesJSONArray = new JSONArray();
        try {
            for (int i = 0; i< selectedTypesOfPracticeArray.size(); i++)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PracticeType", selectedTypesOfPracticeArray.get(i).toString());
                practiceTypesJSONArray.put(jsonObject);
            }
        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

// *********************************************  PRODUCTS LIST **********************************************
// PRODUCTS SELECTION AND DATA ...

    private void readCustomerDetailsData(){
        // The product source depends on a setting: cached drug products when
        // isDrugProductsRequired is 1, otherwise the stored order-booking SKU data. Both are
        // parsed by OrderBookingSkusJsonData into name and code lists at matching indices.
        Crashlytics.log("RejectedMappingEntryClass > readCustomerDetailsData Login :"+ ApplicaitonClass.loginID);
        productCodesListArray.clear(); productsListArray.clear();
        String productsJsonString = "";
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        if(ApplicaitonClass.isDrugProductsRequired == 1){
            productsJsonString = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.drugProductDataCall);
        }else {
            productsJsonString = storeOfflineFiles.getOrderBookingSKUData();
        }
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadTypesJsonResponse(productsJsonString);
        productsListArray.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodesListArray.addAll(orderBookingSkusJsonData.skuCodeArray);
    }

    /**
     * Opens the product dialog; selections become JSON when Done is pressed.
     */
    public void productSelectionAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > productSelectionAction Login :"+ ApplicaitonClass.loginID);
        showProductsSelectionList();
    }

    /**
     * Same dialog layout as the practice-type list, but it checks boxes by product code. Each
     * checkbox id is an index shared by productsListArray and productCodesListArray, so those two
     * lists must stay the same length.
     */
    public  void showProductsSelectionList(){
        Crashlytics.log("RejectedMappingEntryClass > showProductsSelectionList Login :"+ ApplicaitonClass.loginID);
        LinearLayout mainlayout  = new LinearLayout(this);mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);scrllView.setVerticalScrollBarEnabled(true); scrllView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        LinearLayout skuListlayout = new LinearLayout(this); skuListlayout.setOrientation(LinearLayout.VERTICAL);
        TextView txSample = new TextView(this); txSample.setText(getResources().getString(R.string.productsListLabel));
        txSample.setTextColor(Color.parseColor("#FFFFFF")); txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT)); txSample.setPadding(0,5,0,5); txSample.setBackgroundColor(getResources().getColor(R.color.blackColor)); skuListlayout.addView(txSample);
        for (int i = 0; i< productsListArray.size(); i++)
        {
            String productString = productsListArray.get(i).toString().trim();
            String productCodeString = productCodesListArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this); checkBox.setId(i);
            if (selectedProductsListArray.contains(productCodeString)){ checkBox.setChecked(true); }
            checkBox.setOnClickListener(productsSelectionCheckBox);
            checkBox.setText(productString);
            skuListlayout.addView(checkBox);
        }
        final Button doneButton = new Button(this);
        doneButton.setText("Done"); doneButton.setTextSize(15); doneButton.setBackgroundColor(Color.parseColor("#32CD32")); doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);
        scrllView.addView(skuListlayout); mainlayout.addView(scrllView);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this); dialogBuilder.setView(mainlayout);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                productsJsonData();
            }
        });

    }

    /**
     * Toggles the code at the clicked box's index. Codes rather than names are stored, matching
     * what productsJsonData sends and what loadAllExistingData copies from
     * ApplicaitonClass.productsArray.
     */
    View.OnClickListener productsSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox)v;
            int checkIDIs = checkBox.getId();Crashlytics.log("RejectedMappingEntryClass > productsSelectionCheckBox Login :"+ ApplicaitonClass.loginID);
            String selectedProductCode = productCodesListArray.get(checkIDIs).toString();
            if(selectedProductsListArray.contains(selectedProductCode)) {
                selectedProductsListArray.remove(selectedProductCode);
            }else {
                selectedProductsListArray.add(selectedProductCode);
            }
        }
    };

    /**
     * Rebuilds the product array from scratch. For example, two selected codes A and B give
     * [{"ProductCode":"A"},{"ProductCode":"B"}].
     */
    private void productsJsonData(){
        Crashlytics.log("RejectedMappingEntryClass > productsJsonData Login :"+ ApplicaitonClass.loginID);
        productsJSONArray = new JSONArray();
        try {
            for (int i = 0; i< selectedProductsListArray.size(); i++)
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCode", selectedProductsListArray.get(i).toString());
                productsJSONArray.put(jsonObject);
            }
        }catch (Exception e){
            System.out.print(e);
            Crashlytics.logException(e);
        }

    }

//*************************************************************************************************************
//                                GET ADDRESS FROM SERVICE

    private void getAddressMethodInfo() {
        // The request URL is googleApiService followed by "latitude,longitude&sensor=false", taken
        // from the current map point strings.
        Crashlytics.log("RejectedMappingEntryClass > getAddressMethodInfo Login :"+ ApplicaitonClass.loginID);
        String URLString = URLClass.googleApiService+googleMapLatitude+","+googleMapLongitude+"&sensor=false";
        LocationAddressServiceClass locationAddressServiceClass = new LocationAddressServiceClass(this);
        locationAddressServiceClass.execute(URLString);
        locationAddressServiceClass.setDelegate(this);
    }

    /**
     * The reverse-geocode reply is parsed by getLocationAddress.
     */
    @Override
    public void onDataLoadingSucess(String result) {
        getLocationAddress(result); System.out.print(result);
    }

    /**
     * An empty address triggers a new request while the counter is below 3. Each retry increments
     * it, so after three failed retries the lookup stops for the rest of the activity. A non-empty
     * address overwrites the address and pincode fields with the service's values, replacing
     * anything typed.
     */
    private void getLocationAddress(String response){
        Crashlytics.log("RejectedMappingEntryClass > getLocationAddress Login :"+ ApplicaitonClass.loginID);
        LocationServiceGetData locationServiceGetData = new LocationServiceGetData();
        locationServiceGetData.getLocationsAddress(response);
        if(locationServiceGetData.addressString.length() == 0){
            if(locationAddressCount != 3){ getAddressMethodInfo(); locationAddressCount++; }
        }else {
            googlePinCodeString  = locationServiceGetData.postalCodeString;
            locationAddress = locationServiceGetData.addressString;
            loadAddressFromService(locationServiceGetData.addressString,locationServiceGetData.streetString,locationServiceGetData.cityString,locationServiceGetData.postalCodeString);
            System.out.print(locationServiceGetData.addressString);
        }
    }

    /**
     * A setting of 0 hides a field together with its label. A hidden field still sends whatever
     * loadAllExistingData put into its String.
     */
    private void hideViewsMethod(){
        Crashlytics.log("RejectedMappingEntryClass > hideViewsMethod Login :"+ ApplicaitonClass.loginID);
        if(ApplicaitonClass.isMCIRegistrationNumberRequired == 0){
            findViewById(R.id.migRegistrationNumberEditText).setVisibility(View.GONE);
            findViewById(R.id.migRegistrationNumberLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isSpecializationRequired == 0){
            specializationSpinner.setVisibility(View.GONE);
            findViewById(R.id.specializationLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isHospitalOrClinicRequired == 0){
            findViewById(R.id.hospitalEditText).setVisibility(View.GONE);
            findViewById(R.id.hospitalLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isQualificationRequired == 0){
            qualificationSpinner.setVisibility(View.GONE);
            findViewById(R.id.qualificationLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isPracticingTimeRequired == 0){
            practiceTimeSpinner.setVisibility(View.GONE);
            findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isLocalityRequired == 0){
            localitySpinner.setVisibility(View.GONE);
            findViewById(R.id.localityLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isTypeOfPracticeRequired == 0){
            findViewById(R.id.typeOfPracticeButton).setVisibility(View.GONE);
            findViewById(R.id.typeofPracticeLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isPatientsPerDayRequired == 0){
            findViewById(R.id.numberOfPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.numberOfPatientsLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isFeesPerPatientRequired == 0){
            findViewById(R.id.feesPerPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.feesPerPatientsLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isYearsOfPracticeAtLocationRequired == 0){
            findViewById(R.id.yearsPracticeAtLocationEditText).setVisibility(View.GONE);
            findViewById(R.id.yearsPracticeAtLocationLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isTotalYearsPracticeRequired == 0){
            findViewById(R.id.totalPracticeEditText).setVisibility(View.GONE);
            findViewById(R.id.totalPracticeLabel).setVisibility(View.GONE);
        }
    }

// *********************************************  IMAGE DISPLAY ACTION **********************************************

    public void displayImageViewInLargeMode(View view){
        // Swaps the form for a full-screen image. getLoadingImage is set to the shown image's
        // slot, so photoCaptureAction from this view replaces that image. With no bitmap yet for
        // that slot, the view shows nothing.
        Crashlytics.log("RejectedMappingEntryClass > displayImageViewInLargeMode Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.GONE);
        findViewById(R.id.topLayout).setVisibility(View.GONE);
        ImageView imageViewDisplay = (ImageView)view;
        ImageView imageView = (ImageView)findViewById(R.id.displayImageView);
        if(imageViewDisplay.getId() == R.id.locationImageView ) {
            imageView.setImageBitmap(locationImageBitMap);
            getLoadingImage = 1;
        }
        else if(imageViewDisplay.getId() == R.id.customerImageView){
            imageView.setImageBitmap(customerImageBitMap);
            getLoadingImage = 0;
        }
    }

    /**
     * Restores the form and top bar and hides the full-screen image.
     */
    public  void hideDisplayedImage(View view) {
        Crashlytics.log("RejectedMappingEntryClass > hideDisplayedImage Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.GONE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.topLayout).setVisibility(View.VISIBLE);

    }


    /**
     * Bitmaps kept only for the large view; they are set by camera results and by successful
     * downloads.
     */
    Bitmap customerImageBitMap,locationImageBitMap;


    /**
     * YES sets isPincodeMatch to "0" and calls postDataMethodInfo directly, so the checks in
     * getEnteredDetailsData are not run again. NO only closes the dialog and leaves the value at
     * "1".
     */
    private void showAlertMessage()
{
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setCancelable(false);
    alert.setTitle("Alert");
    alert.setMessage("Entered Pincode is different from current location pincode. Do you want to continue?");

    alert.setPositiveButton("YES",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog,int which) {
            isPincodeMatch = "0";
            postDataMethodInfo();
        }
    });

    alert.setNegativeButton("NO",new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog,int which) {
            dialog.dismiss();
        }
    });

    AlertDialog alert11 = alert.create();
    alert11.show();
}

    @Override
    protected void onPause() {
        // ApplicaitonClass is told about the pause so it can track whether the app is in the
        // foreground.
        super.onPause(); ApplicaitonClass.activityPaused();
    }

    /**
     * Each call creates a new LocationGetTaskDelegate with this activity as listener; its fixes
     * arrive in updatedLocationMethod.
     */
    private void loadLocationDelegate(){
        Crashlytics.log("RejectedMappingEntryClass > loadLocationDelegate Login :"+ ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("RejectedMappingEntryClass > updatedLocationMethod Login :"+ ApplicaitonClass.loginID);
        // isImageLoaded is set by accessLocationMethod just before a location photo is taken. The
        // next non-zero fix then goes to the image coordinates; other non-zero fixes go to the
        // submission coordinates sent as RepLatitude/RepLongitude.
        // A fix counts as missing only when newLatitude is exactly "0" or "0.0".
        // postDataMethodInfo uses the same test to block submission.
        if(ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equals("0.0")){
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
        }else{
            if(isImageLoaded){
                isImageLoaded = false;
                imageLatitude = ApplicaitonClass.newLatitude;
                imageLongitude = ApplicaitonClass.newLongitude;
            }else {
                submissionLatitude = ApplicaitonClass.newLatitude;
                submissionLongitude = ApplicaitonClass.newLongitude;
            }
        }
    }

    private GoogleMap map;
    /**
     * Closes the map without picking and uses the stored map coordinates. A lookup runs unless
     * either value is exactly "0"; a value such as "0.0" is still looked up.
     */
    public void NoMapMarkerAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > NoMapMarkerAction Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        googleMapLongitude=ApplicaitonClass.getgoogleMapLongitude;
        googleMapLatitude=ApplicaitonClass.getgoogleMapLatitude;
        if(!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }
    }

    /**
     * Closing the map keeps the point chosen on it and starts the address lookup through closeMap.
     */
    public void closeMapMarkerAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > closeMapMarkerAction Login :"+ ApplicaitonClass.loginID);
        closeMap();
    }

    /**
     * When either map value is exactly "0", both are replaced by the current GPS fix before the
     * lookup. A lookup then runs only if neither value is "0".
     */
    private void closeMap(){
        Crashlytics.log("RejectedMappingEntryClass > closeMap Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        if(googleMapLongitude.equals("0") || googleMapLatitude.equals("0")){
            googleMapLongitude = ApplicaitonClass.newLongitude;
            googleMapLatitude = ApplicaitonClass.newLatitude;
        }
        if(!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }
    }

    /**
     * Shows the map layout, clears earlier overlays and asks for the map asynchronously.
     * latitudePoint and longitudePoint, read by onMapReady, come from the latest GPS fix. They are
     * parsed as float before being widened to double, so only about seven significant digits
     * survive.
     */
    private void loadMapView(){
        Crashlytics.log("RejectedMappingEntryClass > loadMapView Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
        if (map!= null){ map.clear();}
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        latitudePoint = Float.parseFloat(ApplicaitonClass.newLatitude);
        longitudePoint = Float.parseFloat(ApplicaitonClass.newLongitude);
    }

    /**
     * Records the starting point as the chosen map point and draws a 200 m circle around it.
     * Without a location permission it returns after drawing the circle, so no marker, camera move
     * or tap handling is set up. Taps are accepted only inside the circle. The circle always stays
     * centred on the starting point, so the marker can move no further than 200 m from where the
     * map opened.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("RejectedMappingEntryClass > onMapReady Login :"+ ApplicaitonClass.loginID);
        map = googleMap;
        if( map != null ){
            googleMapLatitude = String.valueOf(latitudePoint);
            googleMapLongitude = String.valueOf(longitudePoint);
            final LatLng markerPoint = new LatLng(latitudePoint, longitudePoint);
            drawCircleRadius(markerPoint);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18.0f));
            map.addMarker(new MarkerOptions().position(markerPoint));

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Only accept taps inside the drawn radius around the original point
                    if(distanceBetweenPoints(latLng,drawCircleRadius(markerPoint)) == 0) {
                        // After accepting a tap the map is cleared and the marker and circle are
                        // drawn again, because clear also removes the circle.
                        map.clear();
                        map.addMarker(new MarkerOptions().position(latLng));
                        drawCircleRadius(markerPoint);
                        System.out.print(latLng.latitude);
                        System.out.print(latLng.longitude);
                        latitudePoint = latLng.latitude;
                        longitudePoint = latLng.longitude;
                        googleMapLatitude = String.valueOf(latLng.latitude);
                        googleMapLongitude = String.valueOf(latLng.longitude);
                    }

                }
            });

            // The my-location button moves the marker to the current GPS fix, even outside the
            // circle. Returning false lets the map also run its default centring on the user's
            // location.
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    latitudePoint = Double.parseDouble(ApplicaitonClass.newLatitude);
                    longitudePoint = Double.parseDouble(ApplicaitonClass.newLongitude);
                    googleMapLatitude = ApplicaitonClass.newLatitude;
                    googleMapLongitude = ApplicaitonClass.newLongitude;
                    map.clear();
                    map.addMarker(new MarkerOptions().position(new LatLng(latitudePoint, longitudePoint)));
                    drawCircleRadius(markerPoint);
                    return false;
                }
            });
        }
    }

    /**
     * CircleOptions radius is in metres, so the circle marks 200 m around the given point. The
     * returned Circle gives distanceBetweenPoints its centre and radius.
     */
    private Circle drawCircleRadius(LatLng markerPoint ){
        return map.addCircle(new CircleOptions()
                .center(markerPoint)
                .radius(200)
                .strokeColor(Color.RED)
                .strokeWidth(2));
    }

    /**
     * Location.distanceBetween writes the distance in metres into distance[0]. A point exactly on
     * the radius counts as inside. For example, a tap 250 m from the centre of a 200 m circle
     * shows "Outside The Radius" and returns 1.
     */
    private int distanceBetweenPoints(LatLng latLng, Circle circle){
        Crashlytics.log("RejectedMappingEntryClass > distanceBetweenPoints:  Login :"+ ApplicaitonClass.loginID);
        float[] distance = new float[2];
        Location.distanceBetween( latLng.latitude, latLng.longitude,
                circle.getCenter().latitude, circle.getCenter().longitude, distance);
        if( distance[0] > circle.getRadius()  ){
            toastClass.ToastCalled(this,"Outside The Radius");
            return 1;
        } else { return 0;}
    }

    /**
     * Without either location permission it returns early and the cell fields keep their current
     * values. A cell location that is not a GsmCellLocation makes the cast throw, which the catch
     * turns into "0" for every field.
     */
    public void getCellTowerIDDetails() {
        Crashlytics.log("ExistingCustomerViewClass> In Cell Tower Details.");
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            GsmCellLocation cellLocation = (GsmCellLocation)telephonyManager.getCellLocation();
            if(cellLocation!=null){
                int cellid = cellLocation.getCid();
                int celllac = cellLocation.getLac();
                cellLocation.getPsc();

                String networkOperator = telephonyManager.getNetworkOperator();
                int mcc = 0, mnc = 0;

                if (!TextUtils.isEmpty(networkOperator)) {
                    // The operator string is the MCC (first three digits) followed by the MNC
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    // For example, an operator string "12345" gives mcc 123 and mnc 45.
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }

                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));
                cellTowerID = ""+cellid;
                locationAddressCode = ""+celllac;
                mobileCountryCode = ""+mcc;
                mobileNetworkCode = ""+mnc;
                System.out.print(mcc);
                System.out.print(mnc);
            }else {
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

    private void loadAddressFromService(String roadNo,String street, String city, String pincode){
        Crashlytics.log("RejectedMappingEntryClass > loadAddressFromService:  Login :"+ ApplicaitonClass.loginID);
        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(roadNo);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        EditText customerAddressEditText2 = (EditText) findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(street);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        EditText customerAddressEditText3 = (EditText) findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(city);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(pincode);
        pincodeString = pincodeEditText.getText().toString().trim();
    }

    /**
     * The dialog opens only when at least one stored address part is non-empty, and it shows one
     * centred line per non-empty part. Each TextView first receives a label string that is
     * replaced at once by the address text.
     */
    public void showLocationAddressAction(View view){
        Crashlytics.log("RejectedMappingEntryClass > showLocationAddressAction:  Login :" + ApplicaitonClass.loginID);
        if(ApplicaitonClass.address1.length()!= 0 || ApplicaitonClass.address2.length()!= 0 || ApplicaitonClass.address3.length()!= 0){
            LinearLayout mainlayout  = new LinearLayout(this);mainlayout.setOrientation(LinearLayout.VERTICAL);
            ScrollView scrllView = new ScrollView(this);scrllView.setVerticalScrollBarEnabled(true); scrllView.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            LinearLayout skuListlayout = new LinearLayout(this); skuListlayout.setOrientation(LinearLayout.VERTICAL);
            if(ApplicaitonClass.address1.length()!=0) {
                TextView txSample = new TextView(this); txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address1);
                skuListlayout.addView(txSample);
            }
            if(ApplicaitonClass.address2.length()!=0) {
                TextView txSample = new TextView(this); txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address2);
                skuListlayout.addView(txSample);
            }
            if(ApplicaitonClass.address3.length()!=0) {
                TextView txSample = new TextView(this); txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address3);
                skuListlayout.addView(txSample);
            }
            final Button doneButton = new Button(this);
            doneButton.setText("Done");
            doneButton.setTextSize(15);
            doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
            doneButton.setTextColor(Color.parseColor("#ffffff"));
            doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            skuListlayout.addView(doneButton);
            scrllView.addView(skuListlayout); mainlayout.addView(scrllView);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this); dialogBuilder.setView(mainlayout);
            dialogBuilder.setCancelable(false);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.show();
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    private void openDCREntryScreen(){
        // Both flags are set before the intent is built, so the MetStatus extra carries "1". The
        // remaining extras are taken from the dcr fields held in ApplicaitonClass.
        Crashlytics.log("RejectedMappingEntryClass > openDCREntryScreen:  Login :"+ ApplicaitonClass.loginID);
        ApplicaitonClass.dcrFromCustomerLocation = "1";
        ApplicaitonClass.dcrMetStatus = "1";
        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        // ALL BASIC CUSTOMER DETAILS ... TO LOAD CUSTOMERS ...
        act2.putExtra("DoctorName",ApplicaitonClass.dcrCustomerName );
        act2.putExtra("DoctorCode",ApplicaitonClass.dcrCustomerCode );
        act2.putExtra("Location",ApplicaitonClass.dcrLocationName );
        act2.putExtra("LocationCode",ApplicaitonClass.dcrLocationCode );
        act2.putExtra("DCPSaved",ApplicaitonClass.dcrDCPSaved );
        act2.putExtra("CheckPlanned",ApplicaitonClass.dcrCheckPlanned );
        act2.putExtra("Status","" );
        act2.putExtra("MetStatus",ApplicaitonClass.dcrMetStatus );
        startActivity(act2);
    }

    private void openHomePage(){
        // Roles "6" and "7" open HomeClass; every other role opens ManagerHomeClass.
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        }else {
            Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }
    }

    private void loadSecondaryLocations(){
        // Reads cached customer-type data and parses location names and codes at matching indices.
        // The chooser opens only when at least one location exists.
        Crashlytics.log("RejectedMappingEntryClass > loadSecondaryLocations:  Login :"+ ApplicaitonClass.loginID);
        allLocationsArray.clear(); allLocationCodesArray.clear();
        String locationData =  ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerTypesDataCall);
        GetCustomerTypesData getCustomerTypesData = new GetCustomerTypesData();
        getCustomerTypesData.getLocationsList(locationData);
        allLocationsArray.addAll(getCustomerTypesData.locationNameArray);
        allLocationCodesArray.addAll(getCustomerTypesData.locationCodeArray);
        if(allLocationsArray.size() > 0){
            showLocations();
        }
    }

    public  void showLocations() {
        // secondaryLocationName is cleared first, so Done without a new pick reopens the chooser
        // and a location must be chosen. A pick sets isMultiLocationEnable to 2 when it matches
        // the current location ignoring case and to 1 otherwise, writes name and code into
        // ApplicaitonClass so the payload carries them, reloads the form and closes the dialog.
        Crashlytics.log("RejectedMappingEntryClass > showLocations ");
        secondaryLocationName = "";
        int selectedIndex = -1; final CharSequence[] choice =  (CharSequence[]) allLocationsArray.toArray(new CharSequence[allLocationsArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this); alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("LOCATIONS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(ApplicaitonClass.CustomerLocation.equalsIgnoreCase(choice[which].toString())){
                    isMultiLocationEnable = 2;
                }else {
                    isMultiLocationEnable = 1;
                }
                secondaryLocationName =  choice[which].toString();
                ApplicaitonClass.CustomerLocation = choice[which].toString();
                ApplicaitonClass.CustomerLocationCode = allLocationCodesArray.get(which).toString();
                loadAllExistingData();
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) { if(secondaryLocationName.length()== 0 ) { showLocations(); }else { loadAllExistingData(); } } }); alert.show();
    }


    /**
     * Called on a background thread from onCreate. All view and field updates are posted with
     * runOnUiThread, so the empty-string check and the camera result never race. Any IOException,
     * including a malformed URL, returns null and changes nothing.
     */
    public Bitmap getCustomerBitmapFromURL(String src) {
        Crashlytics.log("RejectedMappingEntryClass > getCustomerBitmapFromURL:  Login :"+ ApplicaitonClass.loginID);
        // Spaces are escaped and backslashes turned into slashes before the URL is built. For
        // example, "a b\c.png" becomes "a%20b/c.png".
        String s = src.replace(" ", "%20");
        String ss = s.replace("\\", "/");
        try {
            URL url = new URL(ss);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close(); connection.disconnect();
            // A successful download also becomes the payload image string, unless a photo was
            // taken meanwhile, so resubmitting without
            // a new photo sends the stored image again and satisfies the location-image
            // requirement. A null decode leaves the screen and the string unchanged.
            if(myBitmap!= null){
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(customerImageString.length() != 0){ return; }
                        customerImageString = downloadedImageString;
                        customerImageBitMap = myBitmap;
                        customerImageView.setImageBitmap(myBitmap);
                        findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                        findViewById(R.id.customerImageView).setVisibility(View.VISIBLE);
                    }
                });}
                return myBitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Same download steps as getCustomerBitmapFromURL, but for the location slot. The image
     * coordinates have already been copied in onCreate, so a successful download pairs this image
     * with them.
     */
    public Bitmap getLocationBitmapFromURL(String src) {
        Crashlytics.log("RejectedMappingEntryClass > getLocationBitmapFromURL:  Login :"+ ApplicaitonClass.loginID);
        String s = src.replace(" ", "%20");
        String ss = s.replace("\\", "/");
        try {
            URL url = new URL(ss);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close(); connection.disconnect();
            // Encoding happens on the background thread; only the string and view updates run on
            // the UI thread.
            if (myBitmap != null) {
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(locationImageString.length() != 0){ return; }
                        locationImageString = downloadedImageString;
                        locationImageBitMap = myBitmap;
                        locationImageView.setImageBitmap(myBitmap);
                        findViewById(R.id.locationImageButton).setVisibility(View.GONE);
                        findViewById(R.id.locationImageView).setVisibility(View.VISIBLE);
                    }
                });
            }
            return myBitmap;

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * PNG is lossless, so the quality argument 100 has no effect. Base64.DEFAULT wraps the output
     * with line breaks, and that wrapped text is what goes into the payload.
     */
    private String convertBitMapToString(Bitmap bitmap){
        Crashlytics.log("RejectedMappingEntryClass > convertBitMapToString Login :"+ ApplicaitonClass.loginID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }


    //**************************************************  APPROVAL PENDING **************************************************************
    private void checkApprovalStatus(){
        // The map "no" button is hidden for rejected mappings, leaving the map's close action as
        // the way out.
        Crashlytics.log("RejectedMappingEntryClass > checkApprovalStatus:  Login :"+ ApplicaitonClass.loginID);
        findViewById(R.id.mapNoButton).setVisibility(View.GONE);
        rejectedReasonsCheck();
    }

    /**
     * YES sets remapMapping to "1" and opens the map around the current fix; NO sets it to "0" and
     * closes the dialog.
     */
    private void showsMappingAlert() {
        Crashlytics.log("ExisitingCustomerClass > showsMappingAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("MAPPING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer is already mapped, do you want to re-map ?");
        alertDialog.setPositiveButton("YES",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                remapMapping  = "1";
                loadMapView();

            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                remapMapping  =  "0";
                dialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Keeps Save and the reason label visible but hides the map, and takes the stored map
     * coordinates as the point to send.
     */
    private void disablingObjects(){
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
        findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        googleMapLatitude=ApplicaitonClass.getgoogleMapLatitude;
        googleMapLongitude=ApplicaitonClass.getgoogleMapLongitude;
    }

    /**
     * Shows Save, the reason label and the map, then loads the map around the current GPS fix so a
     * new point can be picked.
     */
    private void enablingObjects(){
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
        findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
        findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
        loadMapView();
    }

    private void rejectedReasonsCheck(){
        // The label shows the stored rejection reason text whichever path follows.
        FontTextViewClass approvalPendingLabel = (FontTextViewClass)findViewById(R.id.approvalPendingLabel);
        approvalPendingLabel.setText(ApplicaitonClass.mappingRejectedReason);
        // Reasons 15 and 6 require the customer to be re-mapped on the map
        if(ApplicaitonClass.mappingRejectedReasonID.equalsIgnoreCase("15") || ApplicaitonClass.mappingRejectedReasonID.equalsIgnoreCase("6")) {
            // Any other reason ID, including an empty one, goes to disablingObjects and keeps the
            // stored map coordinates.
            enablingObjects();
        }else { disablingObjects();}
    }

}
