/*
 * Shows an editable form for an existing customer, fills it from static fields of ApplicaitonClass
 * and from offline master data, checks the entries and posts them as a one-element JSON array
 * through MethodExecutor. onCreate parses the cached form data into the specialization, potential
 * and qualification lists and builds every spinner. It then restores the saved selections, and
 * checkApprovalStatus decides whether the save button, the pending label or the map is shown.
 * serviceCount tells the shared delegate callbacks apart: 0 for form-data replies, 1 for the reply
 * to the save post. Location readings from LocationGetTaskDelegate, a map point picked inside a
 * 200 m circle and a reverse address lookup feed the address and coordinate fields, while customer
 * and location photos from the camera, the gallery or a background download are kept as Base64 PNG
 * strings for the post.
 */
package com.dornetec.kristabApp.kcmfiles;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.view.ViewGroup;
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
import com.dornetec.kristabApp.supportfiles.NameCodeModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for four callbacks: service replies and offline failures from
 * MethodExecutor, address lookup results from LocationAddressServiceClass, location updates from
 * LocationGetTaskDelegate, and map readiness from the map fragment. All of them run on this one
 * instance and share its fields.
 */
public class ExistingCustomerClass extends Activity implements MethodExecutor.TaskDelegate, LocationAddressServiceClass.LocationAddressDelegate,
        LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback {

    /**
     * Set only in onMapReady. loadMapView clears it when it already exists, and drawCircleRadius
     * draws on it, so any circle drawing must wait until the map is ready.
     */
    private GoogleMap map;
    ToastClass toastClass = new ToastClass();

    //all spinner views
    Spinner specializationSpinner, potentialSpinner, qualificationSpinner, standardVisitsSpinner, distributorSpinner, typeSpinner, inTypeSpinner,
            saleTypeSpinner, categoryTypeSpinner, territorySpinner, areaSpinner, practiceTimeSpinner, localitySpinner, genderSpinner;
    /**
     * Filled only by accessLocationMethod, and only while ApplicaitonClass.isLocationEnable is
     * true.
     */
    TextView latitudeTextView, longitudeTextView;
    ImageView customerImageView, locationImageView;

    //Request Permission Codes
    private static final int CAMERA_REQUEST = 1;
    /**
     * The two activity request codes and the permission code hold distinct values, so
     * onActivityResult and onRequestPermissionsResult can tell the camera, gallery and permission
     * replies apart.
     */
    private static final int GALLERY_REQUEST = 3;
    public static final int RequestPermissionCode = 2;
    private Bitmap bitmapImage;

    /**
     * Stays 0 until postDataMethodInfo sets it to 1. Both delegate callbacks branch on it, so any
     * reply that arrives after a post is handled as the save result.
     */
    int serviceCount = 0;
    /**
     * Each string mirrors one form field and is refreshed both when the form is restored and when
     * it is submitted. isPincodeMatch starts at "1", is changed to "0" only by the Yes button of
     * showAlertMessage, and is posted as IsPinCodeMatch.
     */
    String jsonResponseData = "", customerImageString = "", locationImageString = "", customerNameString = "", customerAddressString = "",
            customerAddressString2 = "", customerAddressString3 = "", landmarkString = "", migRegistrationString = "",
            mobileNumberString = "", emailIDString = "", numberOfPatientPerDayString = "", feesPerPatientString = "",
            yearsOfPracticeAtLocationString = "", totalYearsOfPracticeString = "",totalNumberOfAnimalsString = "", pincodeString = "", googlePinCodeString ="",
            isPincodeMatch = "1";

    //Specialization Spinner Arrays
    ArrayList specializationArray = new ArrayList();
    /**
     * Parallel to specializationArray: the code at index i belongs to the text at index i. Both
     * lists start with a placeholder (text "Select Specialization", code ""), so a spinner
     * position can be used directly as an index here.
     */
    ArrayList specializationCodeArray = new ArrayList();
    String specializationString = "", specializationCodeString = "";

    //potential spinner Arrays
    ArrayList potentialArray = new ArrayList();
    /**
     * Parallel to potentialArray, with an empty code at index 0 for the placeholder row.
     */
    ArrayList potentialCodeArray = new ArrayList();
    String potentialString = "", potentialCodeString = "";

    //qualification Spinner Array
    ArrayList qualificationArray = new ArrayList();
    /**
     * Parallel to qualificationArray, with an empty code at index 0 for the placeholder row.
     */
    ArrayList qualificationCodeArray = new ArrayList();
    String qualificationString = "", qualificationCodeString = "";

    //StandardVisits Spinner
    ArrayList standardVisitsArray = new ArrayList();
    /**
     * Holds "", "1" to "5", so every code equals its own index. This is why the listener can store
     * String.valueOf(position) as the code, and why restoring a code such as "3" selects spinner
     * position 3.
     */
    ArrayList standardVisitsCodeArray = new ArrayList();
    String standardVisitsString = "", standardVisitsCodeString = "";

    //Mapping Spinner Objects
    ArrayList<NameCodeModel> distributorArray = new ArrayList<>();
    /**
     * Set by the spinner listener or by restoring a saved distributor code. loadDistributorArea,
     * loadAreaTerritory and createJsonPostData all call methods on it, so it must be non-null
     * before any of them runs.
     */
    NameCodeModel distributorSelectedData;
    /**
     * None of the NameCodeModel lists holds a placeholder, but their spinner lists add one at
     * position 0. Spinner position p therefore maps to list index p-1, and a restored list index i
     * maps back to spinner position i+1.
     */
    ArrayList<NameCodeModel> areaArray = new ArrayList<>();
    NameCodeModel areaSelectedData;
    ArrayList<NameCodeModel> territoryArray = new ArrayList<>();
    NameCodeModel territorySelectedData;
    ArrayList<NameCodeModel> lookUpTypeArray = new ArrayList<>();
    NameCodeModel typeSelectedData;
    ArrayList<NameCodeModel> inLineArray = new ArrayList<>();
    NameCodeModel inTypeSelectedData;
    ArrayList<NameCodeModel> saleTypeArray = new ArrayList<>();
    NameCodeModel saleTypeSelectedData;
    ArrayList<NameCodeModel> categoryArray = new ArrayList<>();
    NameCodeModel categoryTypeSelectedData;

    //Hospital Strings
    String hospitalsString = "", hospitalsCodeString = "";

    //Practice Time Array
    ArrayList practiceTimesArray = new ArrayList();
    /**
     * Holds the display text of the chosen row, such as "Morning", which is also the value posted.
     * The same applies to localityString and genderString.
     */
    String practiceTimeString = "";

    //Locality Spinner Array
    ArrayList localityArray = new ArrayList();
    String localityString = "";

    //Gender Spinner Array
    ArrayList genderArray = new ArrayList();
    /**
     * Must be non-empty before a submit passes. It is set either by the listener or by restoring
     * ApplicaitonClass.genderString.
     */
    String genderString = "";

    /**
     * Fixed at four entries in onCreate. The checkbox ids in showTypesOfPracticeList are these
     * indexes, which is how the click listener finds the name.
     */
    ArrayList typesOfPracticeArray = new ArrayList();
    /**
     * Holds practice type names, not indexes. Each checkbox click toggles one name in or out of
     * the list.
     */
    ArrayList selectedTypesOfPracticeArray = new ArrayList();
    /**
     * Rebuilt from selectedTypesOfPracticeArray by practiceTypeJsonData, both on Done in the
     * dialog and just before each post.
     */
    JSONArray practiceTypesJSONArray = new JSONArray();

    /**
     * productsListArray and productCodesListArray are parallel lists from readCustomerDetailsData.
     * selectedProductsListArray holds product codes, and productsJSONArray is rebuilt from those
     * codes.
     */
    ArrayList productsListArray = new ArrayList();
    ArrayList productCodesListArray = new ArrayList();
    ArrayList selectedProductsListArray = new ArrayList();
    JSONArray productsJSONArray = new JSONArray();

    /**
     * Set only by a camera or gallery result. A non-null value stops a later background download
     * from replacing that image.
     */
    Bitmap customerImageBitMap, locationImageBitMap;
    /**
     * 0 sends the next camera result to the customer image and 1 to the location image. It is set
     * by the photo buttons, by selectImage and by displayImageViewInLargeMode.
     */
    int getLoadingImage = 0;
    String locationAddress = "";
    int checkCameraPersmission = 0;
    boolean isDisplayView = true;
    /**
     * Posted as EditStatus on every page except pageToLoad 2, and set back to "c" each time a new
     * photo is accepted.
     */
    String customerDataString = "", editStatusFlag = "c";
    /**
     * The map centre. loadMapView sets it from the current location, and it changes when a tap
     * inside the circle is accepted or when the my-location button is pressed.
     */
    double latitudePoint = 0.00, longitudePoint = 0.00;
    /**
     * Both stay "" until the map becomes ready or a stored value is copied in. closeMap treats ""
     * and "0" as no picked point.
     */
    String googleMapLatitude = "", googleMapLongitude = "";
    /**
     * Starts from ApplicaitonClass.isMultiLocationFlag and is overwritten with 1 or 2 by the
     * location picker. It is posted as IsMultiLocation.
     */
    int isMultiLocationEnable = 0;
    JSONArray multiLocationJsonArray = new JSONArray();
    /**
     * Posted as latitude and longitude. They stay "0" until a location photo is taken or a stored
     * location image is downloaded.
     */
    String imageLatitude = "0", imageLongitude ="0";
    /**
     * When true, the next location update is stored as the image coordinates and the flag is
     * cleared. Otherwise updates go to the submission coordinates.
     */
    boolean isImageLoaded = false;
    /**
     * Posted as RepLatitude and RepLongitude. They stay "" until a location update arrives while
     * isImageLoaded is false.
     */
    String submissionLatitude = "", submissionLongitude = "";

    //Cell Tower Code
    String cellTowerID = "0", locationAddressCode = "0";
    String mobileCountryCode = "0", mobileNetworkCode ="0";

    //Secondary Locations
    ArrayList allLocationsArray = new ArrayList();
    ArrayList allLocationCodesArray = new ArrayList();
    /**
     * Empty means no choice has been made in the location picker yet. Done checks this before
     * closing the picker.
     */
    String secondaryLocationName = "";
    /**
     * locationAddressCount limits how often the address lookup is repeated after an empty reply.
     * remapAlert keeps the re-map question from being asked more than once per screen.
     */
    int locationAddressCount = 0, remapAlert = 0;
    /**
     * reporteeCode and reporteeDivision are read from the intent only when a manager is logged in.
     * They replace the login's own code and division in the post.
     */
    String reporteeCode ="", reporteeDivision = "", remapMapping = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call, and every later step looks up views
        // from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_mapping_layout);
        Crashlytics.log("ExistingCustomerClass > onCreate  Login :" + ApplicaitonClass.loginID);
        ((TextView) findViewById(R.id.TopTitle)).setText(R.string.existingCustomerTitle);
        // Only a manager login reads the reportee extras. For other logins both strings stay "".
        if(ApplicaitonClass.isManagerLogin) {
            reporteeCode = getIntent().getStringExtra("reporteeCode");
            reporteeDivision = getIntent().getStringExtra("reporteeDivision");
        }
        // Each fixed list starts with a placeholder at index 0. The listener ignores position 0,
        // so picking the placeholder keeps the previous value.
        practiceTimesArray.add("Select Practicing Time");
        practiceTimesArray.add("Full Day");
        practiceTimesArray.add("Morning");
        practiceTimesArray.add("Evening");

        localityArray.add("Select Type of Locality");
        localityArray.add("Low");
        localityArray.add("Mid");
        localityArray.add("High Income");

        genderArray.add("Select Gender");
        genderArray.add("Male");
        genderArray.add("Female");

        // The order here fixes the checkbox ids in the practice type dialog. Id 1 is "Clinic", and
        // so on.
        typesOfPracticeArray.add("Government");
        typesOfPracticeArray.add("Clinic");
        typesOfPracticeArray.add("Private");
        typesOfPracticeArray.add("Corporate");


        (findViewById(R.id.saveButton)).setVisibility(View.VISIBLE);

        //initialize View Objects
        latitudeTextView = (TextView) findViewById(R.id.latitudeTextView);
        longitudeTextView = (TextView) findViewById(R.id.longitudeTextView);
        customerImageView = (ImageView) findViewById(R.id.customerImageView);
        locationImageView = (ImageView) findViewById(R.id.locationImageView);

        // The cached form data is loaded before parsing, so the spinners can be filled without a
        // network reply.
        jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);

        // Creates every spinner through loadSpinnersObjects, restores the saved values and runs
        // checkApprovalStatus. It must run before anything else that touches a spinner field.
        getNewCustomersDetailsJsonData();
        readCustomerDetailsData();
        // Starts location updates early, so a reading can arrive in updatedLocationMethod before
        // the user submits.
        loadLocationDelegate();
        getCellTowerIDDetails();

        // Runs after checkApprovalStatus, which may already have shown the map section, so when
        // offline this hides it again.
        if(!ApplicaitonClass.isInternetPresent){
            findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        }

        // Asks for the camera permission up front. captureImageAction checks it again before each
        // capture.
        checkCameraPersmission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // check camera permission access.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            enableRuntimeCameraPermission();
        }

        // The flag must hold an integer string, or parseInt throws and onCreate stops here.
        isMultiLocationEnable = Integer.parseInt(ApplicaitonClass.isMultiLocationFlag);
        // Only when pageToLoad is 3 does the secondary location picker open at start.
        if(ApplicaitonClass.pageToLoad == 3){
            loadSecondaryLocations();
        }
        // The download runs on the AsyncTask executor because network access is not allowed on the
        // UI thread. The download method posts its result back with runOnUiThread.
        if(ApplicaitonClass.getCustomerURLString.length() != 0){
            if(ApplicaitonClass.isInternetPresent){
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        getCustomerBitmapFromURL(ApplicaitonClass.getCustomerURLString);
                    }
                });
            }
        }
        if(ApplicaitonClass.getLocationURLString.length() != 0){
            if(ApplicaitonClass.isInternetPresent){
                // The stored coordinates become the image coordinates only when the stored
                // location image is downloaded. Otherwise they stay "0" until a new location photo
                // is taken.
                imageLatitude = ApplicaitonClass.getLatitudeString;
                imageLongitude = ApplicaitonClass.getLongitudeString;
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        getLocationBitmapFromURL(ApplicaitonClass.getLocationURLString);
                    }
                });
            }
        }
    }

    /*****************************************
     *  OnItemSelectedListener used to Load
     *  all Spinner Objects Selection
     * **************************************/
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        // One listener instance serves every spinner, so this counter is shared. Only the first
        // onItemSelected call overall is ignored, whichever spinner delivers it, and every later
        // call is handled.
        int count = 0;

        public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
            if (count > 0) {
                Spinner spinner = (Spinner) parent;
                final int spinnerID = spinner.getId();

                // Position 0 is the placeholder row, so selecting it leaves the earlier value and
                // code unchanged.
                if (position != 0) {
                    Crashlytics.log("ExistingCustomerClass > AdapterView.OnItemSelectedListener :  "+position+" Login :" + ApplicaitonClass.loginID);
                    if (spinnerID == R.id.specializationSpinner) {
                        specializationString = parent.getItemAtPosition(position).toString();
                        // Works because specializationCodeArray keeps an empty code at index 0.
                        // For example, position 2 takes the code at index 2, which belongs to the
                        // second real entry.
                        specializationCodeString = specializationCodeArray.get(position).toString();
                    } else if (spinnerID == R.id.potentialSpinner) {
                        potentialString = parent.getItemAtPosition(position).toString();
                        potentialCodeString = potentialCodeArray.get(position).toString();
                    } else if (spinnerID == R.id.qualificationSpinner) {
                        qualificationString = parent.getItemAtPosition(position).toString();
                        qualificationCodeString = qualificationCodeArray.get(position).toString();
                    } else if (spinnerID == R.id.standardVisitsSpinner) {
                        standardVisitsString = parent.getItemAtPosition(position).toString();
                        // The code is the position itself. For example, position 3 ("Standard
                        // Visits - 3") gives "3", which matches standardVisitsCodeArray.get(3).
                        standardVisitsCodeString = String.valueOf(position);
                    } else if (spinnerID == R.id.practiceTimeSpinner) {
                        practiceTimeString = parent.getItemAtPosition(position).toString();
                    } else if (spinnerID == R.id.localitySpinner) {
                        localityString = parent.getItemAtPosition(position).toString();
                    } else if (spinnerID == R.id.genderSpinner) {
                        genderString = parent.getItemAtPosition(position).toString();
                    } else if (spinnerID == R.id.distributorSpinner) {
                        // Subtracts one for the placeholder. Spinner position 2 reads
                        // distributorArray index 1.
                        distributorSelectedData = distributorArray.get(position-1);
                        ApplicaitonClass.distributorString = distributorSelectedData.getCode();

                        // Rebuilds the area spinner for the chosen distributor, and restores the
                        // saved area code when it belongs to the new list.
                        loadDistributorArea();
                        if (ApplicaitonClass.isStateCodeRequired == 1) {
                            TextView stateTextView = (TextView) findViewById(R.id.stateValue);
                            // The distributor's getQnty value is shown as the state.
                            // createJsonPostData posts the same value under "State".
                            stateTextView.setText(distributorSelectedData.getQnty());
                        }
                    } else if (spinnerID == R.id.areaSpinner) {
                        areaSelectedData = areaArray.get(position-1);
                        ApplicaitonClass.areaCodeString = areaSelectedData.getCode();

                        // Needs both the distributor and the area object to be set, because
                        // loadAreaTerritory filters territories by both codes.
                        loadAreaTerritory();
                    }
                    else if(spinnerID == R.id.territorySpinner) {
                        territorySelectedData = territoryArray.get(position-1);
                        ApplicaitonClass.territoryString = territorySelectedData.getCode();
                    }
                    else if(spinnerID == R.id.typeSpinner) {
                        typeSelectedData = lookUpTypeArray.get(position-1);
                        // Type, in-type, sale-type and category keep the name rather than the
                        // code. loadAllExistingData restores them by comparing names for the same
                        // reason.
                        ApplicaitonClass.typeString = typeSelectedData.getName();
                    }
                    else if(spinnerID == R.id.inTypeSpinner) {
                        inTypeSelectedData = inLineArray.get(position-1);
                        ApplicaitonClass.inTypeString = inTypeSelectedData.getName();
                    }
                    else if(spinnerID == R.id.saleTypeSpinner) {
                        saleTypeSelectedData = saleTypeArray.get(position-1);
                        ApplicaitonClass.saleTypeString = saleTypeSelectedData.getName();
                    }
                    else if(spinnerID == R.id.categoryTypeSpinner) {
                        categoryTypeSelectedData = categoryArray.get(position-1);
                        ApplicaitonClass.categoryTypeString = categoryTypeSelectedData.getName();
                    }
                }
            }
            count++;
        }

        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Each checkbox id equals its index in typesOfPracticeArray, and a click toggles that name in
     * selectedTypesOfPracticeArray. Only the list changes here. The JSON array is rebuilt on Done
     * or before posting.
     */
    View.OnClickListener practiceTypeSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            Crashlytics.log("ExistingCustomerClass > practiceTypeSelectionCheckBox Login :" + ApplicaitonClass.loginID);
            String selectedPracticeType = typesOfPracticeArray.get(checkIDIs).toString();

            if (selectedTypesOfPracticeArray.contains(selectedPracticeType)) {
                selectedTypesOfPracticeArray.remove(selectedPracticeType);
            } else {
                selectedTypesOfPracticeArray.add(selectedPracticeType);
            }
        }
    };
    /**
     * The checkbox id is an index into productCodesListArray, so the selection stores product
     * codes, not names. A click toggles that code in selectedProductsListArray.
     */
    View.OnClickListener productsSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            Crashlytics.log("ExistingCustomerClass > productsSelectionCheckBox Login :" + ApplicaitonClass.loginID);
            String selectedProductCode = productCodesListArray.get(checkIDIs).toString();

            if (selectedProductsListArray.contains(selectedProductCode)) {
                selectedProductsListArray.remove(selectedProductCode);
            } else {
                selectedProductsListArray.add(selectedProductCode);
            }
        }
    };

    /******************
     * Spinner objects
     * loaded from the offline service data
     * ***************/
    private void loadSpinnersObjects() {
        // Every spinner gets the same listener, then an adapter over its list. loadAllExistingData
        // runs last because restoring a selection needs the adapters to be in place.
        Crashlytics.log("ExistingCustomerClass > loadSpinnersObjects  Login :" + ApplicaitonClass.loginID);
        //Specialization Object
        specializationSpinner = (Spinner) findViewById(R.id.specializationSpinner);
        specializationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(specializationArray, specializationSpinner);

        //potential Object
        potentialSpinner = (Spinner) findViewById(R.id.potentialSpinner);
        potentialSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(potentialArray, potentialSpinner);

        //Qualification Object
        qualificationSpinner = (Spinner) findViewById(R.id.qualificationSpinner);
        qualificationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(qualificationArray, qualificationSpinner);

        //Standard Visits Object
        standardVisitsSpinner = (Spinner) findViewById(R.id.standardVisitsSpinner);
        standardVisitsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(standardVisitsArray, standardVisitsSpinner);

        //Practice Time Object
        practiceTimeSpinner = (Spinner) findViewById(R.id.practiceTimeSpinner);
        practiceTimeSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(practiceTimesArray, practiceTimeSpinner);

        //Locality Object
        localitySpinner = (Spinner) findViewById(R.id.localitySpinner);
        localitySpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(localityArray, localitySpinner);

        //Gender Object
        genderSpinner = (Spinner) findViewById(R.id.genderSpinner);
        genderSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(genderArray, genderSpinner);

        // The optional spinners are looked up only when their flag is 1, so their fields stay null
        // otherwise. The restore and post code touches them only under the same flags.
        if(ApplicaitonClass.isDistributorRequired == 1){
            ArrayList<String> distributorNameList = new ArrayList<>();
            distributorNameList.add("Select Distributor");
            // The display list is the placeholder followed by the names in distributorArray order,
            // which keeps the p-1 mapping in the listener correct.
            for(int i=0; i<distributorArray.size(); i++){
                distributorNameList.add(distributorArray.get(i).getName());
            }
            //Distributor Object
            distributorSpinner = (Spinner) findViewById(R.id.distributorSpinner);
            distributorSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(distributorNameList, distributorSpinner);
        }

        if(ApplicaitonClass.istypeRequired == 1){
            ArrayList<String> typeNameList = new ArrayList<>();
            typeNameList.add("Select Type");
            for(int i=0; i<lookUpTypeArray.size(); i++){
                typeNameList.add(lookUpTypeArray.get(i).getName());
            }
            //Type Object
            typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
            typeSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(typeNameList, typeSpinner);
        }
        if(ApplicaitonClass.isInTypeRequired == 1){
            ArrayList<String> inTypeNameList = new ArrayList<>();
            inTypeNameList.add("Select In Type");
            for(int i=0; i<inLineArray.size(); i++){
                inTypeNameList.add(inLineArray.get(i).getName());
            }
            //InType Object
            inTypeSpinner = (Spinner) findViewById(R.id.inTypeSpinner);
            inTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(inTypeNameList, inTypeSpinner);
        }

        if(ApplicaitonClass.isSaleTypeRequired == 1){
            ArrayList<String> saleTypeNameList = new ArrayList<>();
            saleTypeNameList.add("Select Sale Type");
            for(int i=0; i<saleTypeArray.size(); i++){
                saleTypeNameList.add(saleTypeArray.get(i).getName());
            }
            //saleType Object
            saleTypeSpinner = (Spinner) findViewById(R.id.saleTypeSpinner);
            saleTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(saleTypeNameList, saleTypeSpinner);
        }

        if(ApplicaitonClass.isCategoryTypeRequired == 1){
            ArrayList<String> categoryTypeNameList = new ArrayList<>();
            categoryTypeNameList.add("Select Category Type");
            for(int i=0; i<categoryArray.size(); i++){
                categoryTypeNameList.add(categoryArray.get(i).getName());
            }
            //categoryType Object
            categoryTypeSpinner = (Spinner) findViewById(R.id.categoryTypeSpinner);
            categoryTypeSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(categoryTypeNameList, categoryTypeSpinner);
        }
        loadAllExistingData();
    }

    private void loadDistributorArea(){
        // Reads the mapping master data from the offline cache each time, so a new distributor
        // choice needs no network call.
        String mappingConsingeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.mappingMasterDataCall);
        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        // Filters areas by the selected distributor's code. Calling this with
        // distributorSelectedData still null would throw.
        newCustomersDetailsJsonData.getAreaConsingeeMaster(mappingConsingeeData, distributorSelectedData.getCode());
        // The list is cleared before it is refilled, so areas from an earlier distributor do not
        // remain.
        areaArray.clear();
        areaArray.addAll(newCustomersDetailsJsonData.areaArray);

        ArrayList<String> areaNameList = new ArrayList<>();
        areaNameList.add("Select Area");
        for (int i = 0; i < areaArray.size(); i++) {
            areaNameList.add(areaArray.get(i).getName());
        }
        //Area Object
        areaSpinner = (Spinner) findViewById(R.id.areaSpinner);
        areaSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(areaNameList, areaSpinner);

        // A saved area code is restored only when it appears in the filtered list. A match at
        // index 0 selects spinner position 1, and areaSelectedData is set directly so the area
        // check passes without a user tap.
        if(ApplicaitonClass.areaCodeString.length() != 0){
            ArrayList<String> areaCodeList = new ArrayList<>();
            for(int i=0; i<areaArray.size(); i++){
                areaCodeList.add(areaArray.get(i).getCode());
            }
            if(areaCodeList.contains(ApplicaitonClass.areaCodeString)){
                int indexValue = areaCodeList.indexOf(ApplicaitonClass.areaCodeString);
                areaSelectedData = areaArray.get(indexValue);
                areaSpinner.setSelection(indexValue+1);
            }
        }
    }

    private void loadAreaTerritory(){
        // Called after an area choice. It needs both distributorSelectedData and areaSelectedData
        // to be non-null.
        String mappingConsingeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.mappingMasterDataCall);
        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        newCustomersDetailsJsonData.getTerritoryMaster(mappingConsingeeData, distributorSelectedData.getCode(), areaSelectedData.getCode());
        // Cleared first, so territories of a different area do not stay in the list.
        territoryArray.clear();
        territoryArray.addAll(newCustomersDetailsJsonData.territoryArray);

        ArrayList<String> territoryList = new ArrayList<>();
        territoryList.add("Select Territory");
        for (int i = 0; i < territoryArray.size(); i++) {
            territoryList.add(territoryArray.get(i).getName());
        }
        //Territory Object
        territorySpinner = (Spinner) findViewById(R.id.territorySpinner);
        territorySpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(territoryList, territorySpinner);

        if(ApplicaitonClass.territoryString.length() != 0){
            // Collects territory codes in territoryArray order, so an index found here also
            // indexes territoryArray.
            ArrayList<String> areaCodeList = new ArrayList<>();
            for(int i=0; i<territoryArray.size(); i++){
                areaCodeList.add(territoryArray.get(i).getCode());
            }
            // A saved territory is restored only when its code belongs to the filtered list. The
            // index is shifted by one for the placeholder row, and territorySelectedData is set
            // directly.
            if(areaCodeList.contains(ApplicaitonClass.territoryString)){
                int indexValue = areaCodeList.indexOf(ApplicaitonClass.territoryString);
                territorySelectedData = territoryArray.get(indexValue);
                territorySpinner.setSelection(indexValue+1);
            }
        }
    }

    /**
     * Unlocks the editable fields and shows both photo buttons. The spinner fields must already
     * exist, so this depends on loadSpinnersObjects having run.
     */
    private void enableAllFields() {

        Crashlytics.log("ExistingCustomerClass > enableAllFields  Login :" + ApplicaitonClass.loginID);
        isDisplayView = false;

        findViewById(R.id.customerNameEditText).setEnabled(true);
        findViewById(R.id.emailIDEditText).setEnabled(true);
        findViewById(R.id.customerAddressEditText).setEnabled(true);
        findViewById(R.id.customerAddressEditText2).setEnabled(true);
        findViewById(R.id.customerAddressEditText3).setEnabled(true);
        findViewById(R.id.pincodeEditText).setEnabled(true);
        findViewById(R.id.hospitalEditText).setEnabled(true);
        findViewById(R.id.landmarkEditText).setEnabled(true);
        findViewById(R.id.migRegistrationNumberEditText).setEnabled(true);
        findViewById(R.id.mobileNumberEditText).setEnabled(true);
        specializationSpinner.setEnabled(true);
        potentialSpinner.setEnabled(true);
        qualificationSpinner.setEnabled(true);
        standardVisitsSpinner.setEnabled(true);
        findViewById(R.id.numberOfPatientsEditText).setEnabled(true);
        findViewById(R.id.feesPerPatientsEditText).setEnabled(true);
        findViewById(R.id.yearsPracticeAtLocationEditText).setEnabled(true);
        findViewById(R.id.totalPracticeEditText).setEnabled(true);
        findViewById(R.id.typeOfPracticeButton).setEnabled(true);
        findViewById(R.id.productsListButton).setEnabled(true);
        practiceTimeSpinner.setEnabled(true);
        localitySpinner.setEnabled(true);
        genderSpinner.setEnabled(true);
        findViewById(R.id.locationImageButton).setVisibility(View.VISIBLE);
        findViewById(R.id.customerImageButton).setVisibility(View.VISIBLE);
    }

    /**
     * After locking the fields it reloads every value from ApplicaitonClass, so edits that were
     * not saved are replaced by the stored values.
     */
    private void disableAllFields() {

        Crashlytics.log("ExistingCustomerClass > disableAllFields  Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.customerNameEditText).setEnabled(false);
        findViewById(R.id.emailIDEditText).setEnabled(false);
        findViewById(R.id.customerAddressEditText).setEnabled(false);
        findViewById(R.id.customerAddressEditText2).setEnabled(false);
        findViewById(R.id.customerAddressEditText3).setEnabled(false);
        findViewById(R.id.pincodeEditText).setEnabled(false);
        findViewById(R.id.hospitalEditText).setEnabled(false);
        findViewById(R.id.landmarkEditText).setEnabled(false);
        findViewById(R.id.migRegistrationNumberEditText).setEnabled(false);
        findViewById(R.id.mobileNumberEditText).setEnabled(false);
        specializationSpinner.setEnabled(false);
        potentialSpinner.setEnabled(false);
        qualificationSpinner.setEnabled(false);
        standardVisitsSpinner.setEnabled(false);
        findViewById(R.id.numberOfPatientsEditText).setEnabled(false);
        findViewById(R.id.feesPerPatientsEditText).setEnabled(false);
        findViewById(R.id.yearsPracticeAtLocationEditText).setEnabled(false);
        findViewById(R.id.totalPracticeEditText).setEnabled(false);
        findViewById(R.id.typeOfPracticeButton).setEnabled(false);
        findViewById(R.id.productsListButton).setEnabled(false);
        practiceTimeSpinner.setEnabled(false);
        localitySpinner.setEnabled(false);
        genderSpinner.setEnabled(false);
        loadAllExistingData();
    }

    /**
     * Copies the stored customer values from ApplicaitonClass into the fields and their mirror
     * strings, and selects spinner rows by matching text, name or code. It ends with
     * checkApprovalStatus.
     */
    private void loadAllExistingData() {
        Crashlytics.log("ExistingCustomerClass > loadAllExistingData  Login :" + ApplicaitonClass.loginID);

        isDisplayView = true;
        //Customer Code
        EditText customerCodeEditText = (EditText) findViewById(R.id.customerCodeEditText);
        customerCodeEditText.setText(ApplicaitonClass.CustomerCode);
        // The customer code becomes editable only when entry is required and no code is stored
        // yet.
        if(ApplicaitonClass.isCustomerCodeEntryRequired == 1 && ApplicaitonClass.CustomerCode.length() == 0){
            customerCodeEditText.setEnabled(true);
        }

        //Location Name
        EditText locationNameEditText = (EditText) findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(ApplicaitonClass.CustomerLocation);

        //Customer Name
        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(ApplicaitonClass.CustomerName);
        customerNameString = customerNameEditText.getText().toString().trim();

        // Hospital Name
        EditText hospitalEditText = (EditText) findViewById(R.id.hospitalEditText);
        hospitalEditText.setText(ApplicaitonClass.hospital);
        hospitalsString = hospitalEditText.getText().toString().trim();
        hospitalsCodeString = ApplicaitonClass.hospitalCode;

        //Email ID
        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(ApplicaitonClass.emailIDString);
        emailIDString = emailIDEditText.getText().toString().trim();

        //Old Customer Address
        EditText customerOLDAddressEditText = (EditText) findViewById(R.id.customerOLDAddressEditText);
        // The three stored address parts are joined with single spaces. Empty parts still add
        // their space, so "A", "" and "C" give "A  C".
        customerOLDAddressEditText.setText(ApplicaitonClass.address1 + " " +
                ApplicaitonClass.address2 + " " + ApplicaitonClass.address3);
        // When pageToLoad is 3 the old address and its label are hidden, and only the editable
        // address fields show.
        if(ApplicaitonClass.pageToLoad == 3){
            findViewById(R.id.addressLabelOLD).setVisibility(View.GONE);
            customerOLDAddressEditText.setVisibility(View.GONE);
        }

        //Customer Address
        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(ApplicaitonClass.address1);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        //Customer Address
        EditText customerAddressEditText2 = (EditText) findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(ApplicaitonClass.address2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        //Customer Address
        EditText customerAddressEditText3 = (EditText) findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(ApplicaitonClass.address3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        //Landmark
        EditText landmarkEditText = (EditText) findViewById(R.id.landmarkEditText);
        landmarkEditText.setText(ApplicaitonClass.landmarkString);
        landmarkString = landmarkEditText.getText().toString().trim();

        //Pincode
        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(ApplicaitonClass.pincodeString);
        pincodeString = pincodeEditText.getText().toString().trim();

        //Mig Registration Number
        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationNumberEditText.setText(ApplicaitonClass.migRegistration);
        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();

        //Mobile Number
        EditText mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEditText);
        mobileNumberEditText.setText(ApplicaitonClass.mobileNumber);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();

        //Number of Patients Tooltip
        EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientsEditText.setText(ApplicaitonClass.patientsPerDayString);
        numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();

        //Number of Animals Tooltip
        EditText numberOfAnimalsEditText = (EditText) findViewById(R.id.numberOfAnimalsEditText);
        // The number of animals is not prefilled from ApplicaitonClass. Only the current text is
        // read.
        totalNumberOfAnimalsString = numberOfAnimalsEditText.getText().toString().trim();

        //Fees Per Patient Tooltip
        EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientsEditText.setText(ApplicaitonClass.feesPerPatientString);
        feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();

        //Years of Practice Tooltip
        EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsPracticeAtLocationEditText.setText(ApplicaitonClass.yearsOfPracticeAtLocationString);
        yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();

        //Total Practice Tooltip
        EditText totalPracticeEditText = (EditText) findViewById(R.id.totalPracticeEditText);
        totalPracticeEditText.setText(ApplicaitonClass.totalYearsOfLocationString);
        totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();

        practiceTimeString = ApplicaitonClass.practiceTimeString;
        localityString = ApplicaitonClass.localityString;
        genderString = ApplicaitonClass.genderString;
        // Replaces the current product choice with the stored list. The products dialog compares
        // against codes, so the stored values must be product codes.
        selectedProductsListArray.clear();
        selectedProductsListArray.addAll(ApplicaitonClass.productsArray);

        // Restored by matching display text. For example, "Morning" is index 2 and selects spinner
        // position 2 because this list has no offset.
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


        // The stored text is matched against the parsed list. On a match the code is taken from
        // the local list and written back to ApplicaitonClass. Without a match the stored code is
        // kept as is.
        specializationString = ApplicaitonClass.specialization;
        specializationCodeString = ApplicaitonClass.specializationCode;
        if (specializationArray.contains(specializationString)) {
            int indexValue = specializationArray.indexOf(specializationString);
            specializationCodeString = specializationCodeArray.get(indexValue).toString();
            ApplicaitonClass.specializationCode = specializationCodeString;
            specializationSpinner.setSelection(indexValue);

        }

        potentialString = ApplicaitonClass.potential;
        potentialCodeString = ApplicaitonClass.potentialCode;
        if (potentialArray.contains(potentialString)) {
            int indexValue = potentialArray.indexOf(potentialString);
            potentialCodeString = potentialCodeArray.get(indexValue).toString();
            ApplicaitonClass.potentialCode = potentialCodeString;
            potentialSpinner.setSelection(indexValue);

        }

        qualificationString = ApplicaitonClass.qualification;
        qualificationCodeString = ApplicaitonClass.qualificationCode;
        if (qualificationArray.contains(qualificationString)) {
            int indexValue = qualificationArray.indexOf(qualificationString);
            qualificationCodeString = qualificationCodeArray.get(indexValue).toString();
            ApplicaitonClass.qualificationCode = qualificationCodeString;
            qualificationSpinner.setSelection(indexValue);
        }

        // Both value and code come from ApplicaitonClass.standardVisits, so the stored value is
        // matched as a code. For example, "3" is found at index 3 and selects "Standard Visits -
        // 3".
        standardVisitsString = ApplicaitonClass.standardVisits;
        standardVisitsCodeString = ApplicaitonClass.standardVisits;

        if (standardVisitsCodeArray.contains(standardVisitsCodeString)) {
            int indexValue = standardVisitsCodeArray.indexOf(standardVisitsCodeString);
            standardVisitsSpinner.setSelection(indexValue);
        }
        if(ApplicaitonClass.isDistributorRequired == 1) {
            findViewById(R.id.distributorLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.areaLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.territoryLayout).setVisibility(View.VISIBLE);

            // The distributor is restored by code, with one added for the placeholder.
            // distributorSelectedData is set here, which the area, territory and post code all
            // need.
            if(ApplicaitonClass.distributorString.length() != 0) {
                ArrayList<String> distCodeList = new ArrayList<>();
                for(int i=0; i<distributorArray.size(); i++){
                    distCodeList.add(distributorArray.get(i).getCode());
                }
                if(distCodeList.contains(ApplicaitonClass.distributorString)){
                    int indexValue = distCodeList.indexOf(ApplicaitonClass.distributorString);
                    distributorSelectedData = distributorArray.get(indexValue);
                    distributorSpinner.setSelection(indexValue+1);
                }
            }
        }

        if(ApplicaitonClass.isStateCodeRequired == 1){
            findViewById(R.id.stateLayout).setVisibility(View.VISIBLE);
            if(ApplicaitonClass.stateCodeString.length() != 0) {
                TextView stateTextView = (TextView) findViewById(R.id.stateValue);
                stateTextView.setText(ApplicaitonClass.stateCodeString);
            }
        }

        // The stored type is matched by name because the listener stores names. The in-type,
        // sale-type and category blocks below follow the same pattern.
        if(ApplicaitonClass.istypeRequired == 1){
            findViewById(R.id.typeLayout).setVisibility(View.VISIBLE);
            if(ApplicaitonClass.typeString.length() != 0) {
                ArrayList<String> typeCodeList = new ArrayList<>();
                for(int i=0; i<lookUpTypeArray.size(); i++){
                    typeCodeList.add(lookUpTypeArray.get(i).getName());
                }
                if(typeCodeList.contains(ApplicaitonClass.typeString)){
                    int indexValue = typeCodeList.indexOf(ApplicaitonClass.typeString);
                    typeSelectedData = lookUpTypeArray.get(indexValue);
                    typeSpinner.setSelection(indexValue+1);
                }
            }
        }
        if(ApplicaitonClass.isInTypeRequired == 1){
            findViewById(R.id.inTypeLayout).setVisibility(View.VISIBLE);
            if(ApplicaitonClass.inTypeString.length() != 0) {
                ArrayList<String> typeCodeList = new ArrayList<>();
                for(int i=0; i<inLineArray.size(); i++){
                    typeCodeList.add(inLineArray.get(i).getName());
                }
                if(typeCodeList.contains(ApplicaitonClass.inTypeString)){
                    int indexValue = typeCodeList.indexOf(ApplicaitonClass.inTypeString);
                    inTypeSelectedData = inLineArray.get(indexValue);
                    inTypeSpinner.setSelection(indexValue+1);
                }
            }
        }
        if(ApplicaitonClass.isSaleTypeRequired == 1){
            findViewById(R.id.saleTypeLayout).setVisibility(View.VISIBLE);
            if(ApplicaitonClass.saleTypeString.length() != 0) {
                ArrayList<String> typeCodeList = new ArrayList<>();
                for(int i=0; i<saleTypeArray.size(); i++){
                    typeCodeList.add(saleTypeArray.get(i).getName());
                }
                if(typeCodeList.contains(ApplicaitonClass.saleTypeString)){
                    int indexValue = typeCodeList.indexOf(ApplicaitonClass.saleTypeString);
                    saleTypeSelectedData = saleTypeArray.get(indexValue);
                    saleTypeSpinner.setSelection(indexValue+1);
                }
            }
        }
        if(ApplicaitonClass.isCategoryTypeRequired == 1){
            findViewById(R.id.categoryTypeLayout).setVisibility(View.VISIBLE);
            if(ApplicaitonClass.categoryTypeString.length() != 0) {
                ArrayList<String> typeCodeList = new ArrayList<>();
                for(int i=0; i<categoryArray.size(); i++){
                    typeCodeList.add(categoryArray.get(i).getName());
                }
                if(typeCodeList.contains(ApplicaitonClass.categoryTypeString)){
                    int indexValue = typeCodeList.indexOf(ApplicaitonClass.categoryTypeString);
                    categoryTypeSelectedData = categoryArray.get(indexValue);
                    categoryTypeSpinner.setSelection(indexValue+1);
                }
            }
        }
        // Runs on every restore, so re-entering this method can show the map or the approval
        // prompts again.
        checkApprovalStatus();
    }

    /******************
     *   Overridden
     * Delegate Methods
     * *****************/
    @Override
    public void onTaskFisnishGettingData(String result) {
        // Reply to the form-data call: the raw result is cached so later offline opens can reuse
        // it, then the spinners are parsed and rebuilt from it.
        if(serviceCount == 0){
            ApplicaitonClass.insertServiceDataForOffline(this, result, ApplicaitonClass.customerFormDataCall);
            jsonResponseData = result;
            getNewCustomersDetailsJsonData();
        }else if(serviceCount == 1){
            // Only the literal "1" counts as a successful save. Any other reply shows a message,
            // shows the save button again and leaves the screen open.
            if(result.equals("1")){
                toastClass.ToastCalled (this,"Successfully Saved");
                openDashBoardIntent();
            }else{
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                toastClass.ToastCalled(this, "Failed to Save Data");
            }
        }
    }


    /**
     * Called when the service cannot be reached. After a post, a non-empty link and body are
     * stored through OfflineFiles under the customer code with the "Mapping" tag, and the screen
     * moves on as if the save had succeeded.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        Crashlytics.log("ExistingCustomerClass > onTaskNoInternetConnection  Login :" + ApplicaitonClass.loginID);
        if(serviceCount == 1){
            if(link.length() != 0 && reqestBodyData.length() != 0){
                OfflineFiles storeOfflineFiles = new OfflineFiles(this);
                storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, ApplicaitonClass.CustomerCode, "Mapping");
                openDashBoardIntent();
            }else{
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                toastClass.ToastCalled(this, "Failed to Save Data");
            }
        }else{
            // For the form-data case the cached copy is parsed again so the form still opens
            // offline.
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
            getNewCustomersDetailsJsonData();
        }
    }

    /**
     * Logins whose role_ID is neither "6" nor "7" go straight home. For those two roles,
     * pageToLoad 0, 2 or 3 also sets loadHomeNow before going home, 4 opens the DCR entry screen,
     * and any other value goes home.
     */
    private void openDashBoardIntent(){
        if(!ApplicaitonClass.role_ID.equals("6") && !ApplicaitonClass.role_ID.equals("7")) {
            openHomePage();
        }else{
            if(ApplicaitonClass.pageToLoad == 2 || ApplicaitonClass.pageToLoad == 3 || ApplicaitonClass.pageToLoad == 0){
                ApplicaitonClass.loadHomeNow = true;
                openHomePage();
            }else if(ApplicaitonClass.pageToLoad == 4){

                openDCREntryScreen();

            }else{
                openHomePage();
            }
        }
    }

    /**********************************
     * New Customer's Details JSON Data
     * ********************************/
    private void getNewCustomersDetailsJsonData() {
        // All four list pairs are cleared and their placeholders re-added, so calling this again
        // (for example after a fresh reply) does not duplicate entries.
        Crashlytics.log("ExistingCustomerClass > getNewCustomersDetailsJsonData  Login :" + ApplicaitonClass.loginID);
        specializationArray.clear();
        specializationCodeArray.clear();
        potentialArray.clear();
        potentialCodeArray.clear();
        qualificationArray.clear();
        qualificationCodeArray.clear();
        standardVisitsArray.clear();
        standardVisitsCodeArray.clear();

        specializationArray.add("Select Specialization");
        specializationCodeArray.add("");
        potentialArray.add("Select Potential");
        potentialCodeArray.add("");
        qualificationArray.add("Select Qualification");
        qualificationCodeArray.add("");

        standardVisitsArray.add("Select Standard Visits");
        standardVisitsArray.add("Standard Visits - 1");
        standardVisitsArray.add("Standard Visits - 2");
        standardVisitsArray.add("Standard Visits - 3");
        standardVisitsArray.add("Standard Visits - 4");
        standardVisitsArray.add("Standard Visits - 5");

        standardVisitsCodeArray.add("");
        standardVisitsCodeArray.add("1");
        standardVisitsCodeArray.add("2");
        standardVisitsCodeArray.add("3");
        standardVisitsCodeArray.add("4");
        standardVisitsCodeArray.add("5");


        // Falls back to the offline cache when no reply text is held, so parsing always has the
        // latest stored data.
        if(jsonResponseData.length() == 0){
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
        }

        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        newCustomersDetailsJsonData.getCustomersData(jsonResponseData);

        specializationArray.addAll(newCustomersDetailsJsonData.specializationTextArray);
        specializationCodeArray.addAll(newCustomersDetailsJsonData.specializationCodeArray);

        potentialArray.addAll(newCustomersDetailsJsonData.potentialTextArray);
        potentialCodeArray.addAll(newCustomersDetailsJsonData.potentialCodeArray);

        qualificationArray.addAll(newCustomersDetailsJsonData.qualificationTextArray);
        qualificationCodeArray.addAll(newCustomersDetailsJsonData.qualificationCodeArray);

        // The distributor, type, in-type, sale-type and category lists are filled only here. With
        // the distributor flag at 0, those spinners show only their placeholder row.
        if(ApplicaitonClass.isDistributorRequired == 1){
            getNewConsigneeMaster();
        }
        // hideViewsMethod uses the spinner fields, so it has to run after loadSpinnersObjects has
        // created them.
        loadSpinnersObjects();
        hideViewsMethod();
    }


    /**
     * Loads distributors and the lookup lists from the cached mapping master data. Areas are
     * cleared here and refilled per distributor in loadDistributorArea.
     */
    private void getNewConsigneeMaster() {
        String mappingConsingeeData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.mappingMasterDataCall);
        distributorArray.clear();
        areaArray.clear();
        categoryArray.clear();
        inLineArray.clear();
        saleTypeArray.clear();
        lookUpTypeArray.clear();

        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        newCustomersDetailsJsonData.getCustomersConsingeeMaster(mappingConsingeeData);

        distributorArray.addAll(newCustomersDetailsJsonData.distributorArray);
        categoryArray.addAll(newCustomersDetailsJsonData.categoryArray);
        inLineArray.addAll(newCustomersDetailsJsonData.inLineArray);
        saleTypeArray.addAll(newCustomersDetailsJsonData.saleTypeArray);
        lookUpTypeArray.addAll(newCustomersDetailsJsonData.lookUpTypeArray);

    }

    //all spinnner base adapter
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        // Wraps the list in the app's own SpinnerAdapter. Rows follow list order, so spinner
        // positions equal list indexes.
        SpinnerAdapter spinnerAdapter = new com.dornetec.kristabApp.SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Used before a location photo. Setting isImageLoaded first makes the next location update
     * land in the image coordinates, then the current coordinates are shown when location is on.
     */
    private void accessLocationMethod(){
        Crashlytics.log("ExistingCustomerClass > accessLocationMethod Login :" + ApplicaitonClass.loginID);
        /**
         * here, AccessLocation method used to access the user's latitude and longitude
         * by using "ApplicaitonClass.newLatitude" and "ApplicaitonClass.newLongitude"
         */
        isImageLoaded = true;
        loadLocationDelegate();
        if (ApplicaitonClass.isLocationEnable) {
            latitudeTextView.setText(ApplicaitonClass.newLatitude);
            longitudeTextView.setText(ApplicaitonClass.newLongitude);
        }

    }

    /******************
     * captureImageAction used to open phone's camera.
     * ****************/
    public void photoCaptureAction(View view) {
        // Closes the enlarged view, then retakes the photo. getLoadingImage still holds the slot
        // chosen in displayImageViewInLargeMode, so the retake replaces the image that was shown.
        hideDisplayedImage(view);
        captureImageAction();
    }

    /**
     * The customer photo goes through a choice dialog that offers the camera or the gallery.
     */
    public void captureCustomerImageAction(View view) {
        Crashlytics.log("ExistingCustomerClass > captureCustomerImageAction Login :" + ApplicaitonClass.loginID);
        selectImage();
    }

    /**
     * A location photo is taken only while location is on, so coordinates can be linked to it.
     * Otherwise the location settings request and a message are shown.
     */
    public void captureLocationImageAction(View view) {
        Crashlytics.log("ExistingCustomerClass > captureLocationImageAction Login :" + ApplicaitonClass.loginID);
        accessLocationMethod();
        if (ApplicaitonClass.isLocationEnable) {
            getLoadingImage = 1;
            captureImageAction();
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this, "Required Location Coordinates");
        }
    }



    /********************************************************
     *  enableRuntimeCameraPermission method to enable camera
     *  permission at runTime.
     * *****************************************************/
    private void enableRuntimeCameraPermission() {
        // Runtime permissions apply only above API 22. The request is made only when the platform
        // does not want a rationale shown, so after a denial the request is not repeated here.
        Crashlytics.log("NewChemistClass > enableRuntimeCameraPermission : "+ApplicaitonClass.loginID);
        if (Build.VERSION.SDK_INT > 22) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA}, RequestPermissionCode);
            }
        }
    }

    /**
     * No state changes here. captureImageAction checks the camera permission again each time it
     * runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean hasPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    /**********************************************************************
     * CaptureImageAction call captureImage intent to open phone's camera
     * *******************************************************************/
    private void captureImageAction() {
        // With the permission denied, the app settings page opens so it can be granted. Otherwise
        // the system camera is launched for a result.
        Crashlytics.log("ExistingCustomerClass > captureImageAction Login :" + ApplicaitonClass.loginID);
        checkCameraPersmission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // check camera permission access.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(this, "Required Camera Permission");
            openAppSettings();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app can handle the capture intent, nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }

    }

    /**********************************************************************************
     * openAppSettings opens the Application settings screen
     * ********************************************************************************/
    private void openAppSettings() {
        // Opens this package's details page in system settings, where the user can grant the
        // camera permission.
        Crashlytics.log("ExistingCustomerClass > openAppSettings Login :" + ApplicaitonClass.loginID);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /*********************************************************************
     * onActivityResults Act as delegate method to receive camera and
     * gallery response
     * *******************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles both camera and gallery replies. Any other request code, or a result that is not
        // RESULT_OK, changes nothing.
        Crashlytics.log("ExistingCustomerClass > onActivityResult Login :" + ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            // Without an output file, the camera returns a small bitmap in the "data" extra. That
            // bitmap is what gets shown and encoded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            System.out.print(photo);
            bitmapImage = photo;

            // getLoadingImage chooses the slot. 0 fills the customer image and 1 fills the
            // location image, and each one hides its capture button.
            if (getLoadingImage == 0) {

                customerImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.customerImageLabel).setVisibility(View.VISIBLE);
                customerImageView.setVisibility(View.VISIBLE);
                customerImageView.setImageBitmap(photo);
                findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                // The encoded string is built from the unrounded photo, so the post carries the
                // full bitmap, while the view then shows the rounded copy.
                customerImageString = convertBitMapToString(photo);
                roundCornerImage(customerImageView, photo);

            } else if (getLoadingImage == 1) {
                locationImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.locationImageLabel).setVisibility(View.VISIBLE);
                locationImageView.setVisibility(View.VISIBLE);
                locationImageView.setImageBitmap(photo);
                findViewById(R.id.locationImageButton).setVisibility(View.GONE);
                locationImageString = convertBitMapToString(photo);
                roundCornerImage(locationImageView, photo);
            }

        } else if (requestCode == GALLERY_REQUEST && resultCode == Activity.RESULT_OK) {
            // The gallery path is resolved through the DATA column and always fills the customer
            // image. A file that does not decode leaves the customer image as it was.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (null != selectedImage) {
                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();
                    Bitmap photo = BitmapFactory.decodeFile(picturePath);
                    if (photo == null) {
                        return;
                    }
                    customerImageBitMap = photo;
                    editStatusFlag = "c";
                    findViewById(R.id.customerImageLabel).setVisibility(View.VISIBLE);
                    customerImageView.setVisibility(View.VISIBLE);
                    customerImageView.setImageBitmap(photo);
                    findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                    customerImageString = convertBitMapToString(photo);
                    roundCornerImage(customerImageView, photo);

                }
            }
        }

    }


    /**********************************
     * RoundCornerImage method used to change
     * image into Round corners
     * ********************************/
    private void roundCornerImage(ImageView imageView, Bitmap bitmap) {
        // The corner radius is the dashboardIconSize dimension in pixels, cut down to an int.
        float pixelis = getResources().getDimension(R.dimen.dashboardIconSize);
        imageView.setImageBitmap(RoundCornerImageView.getRoundedCornerBitmap(bitmap,  (int)pixelis));
    }

    /**************************************************************
     * Submit Button Action methods to validate all the form fields
     *
     * @param view Submit Button Action
     *********************************************************/
    public void submitButtonAction(View view) {
        // All checks and the post happen inside getEnteredDetailsData.
        Crashlytics.log("ExistingCustomerClass > submitButtonAction Login :" + ApplicaitonClass.loginID);
        getEnteredDetailsData();
    }

    /***************************************************************************
     * getEnteredDetailsData used to take all the Strings, Spinner selected data
     * **************************************************************************/
    private void getEnteredDetailsData() {
        // The checks run in a fixed order. The first failing one shows a message and returns, so
        // only one problem is reported per tap, and the post starts only after all of them pass.
        Crashlytics.log("ExistingCustomerClass > getEnteredDetailsData Login :" + ApplicaitonClass.loginID);
        // Restarts location updates. The next reading goes to the submission coordinates unless
        // isImageLoaded is still true from a photo taken just before.
        loadLocationDelegate();

        // A required location image is checked before location is, so without a photo the location
        // settings prompt is not shown.
        if (locationImageString.length() == 0 && ApplicaitonClass.isLocationImageRequired == 1) {
            toastClass.ToastCalled(this, "Required Location Image");
            return;
        }

        if (!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            toastClass.ToastCalled(this, "Required Location Coordinates");
            return;
        }

        EditText customerNameEditText = (EditText) findViewById(R.id.customerNameEditText);
        customerNameString = customerNameEditText.getText().toString().trim();
        if (customerNameEditText.getText().toString().trim().length() == 0) {
            customerNameEditText.requestFocus();
            toastClass.ToastCalled(this, "Required Name");
            return;
        }


        EditText hospitalNameEditText = (EditText) findViewById(R.id.hospitalEditText);
        hospitalsString = hospitalNameEditText.getText().toString().trim();

        EditText customerAddressEditText = (EditText) findViewById(R.id.customerAddressEditText);
        customerAddressString = customerAddressEditText.getText().toString().trim();
        if (customerAddressEditText.getText().toString().trim().length() == 0) {
            customerAddressEditText.requestFocus();
            toastClass.ToastCalled(this, "Required Address");
            return;
        }
        EditText customerAddressEditText2 = (EditText) findViewById(R.id.customerAddressEditText2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();


        EditText customerAddressEditText3 = (EditText) findViewById(R.id.customerAddressEditText3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();
        if (customerAddressEditText3.getText().toString().trim().length() == 0) {
            customerAddressEditText3.requestFocus();
            toastClass.ToastCalled(this, "Required City");
            return;
        }

        EditText landmarkEditText = (EditText) findViewById(R.id.landmarkEditText);
        landmarkString = landmarkEditText.getText().toString().trim();
        EditText pincodeEditText = (EditText) findViewById(R.id.pincodeEditText);
        pincodeString = pincodeEditText.getText().toString().trim();
        EditText emailIDEditText = (EditText) findViewById(R.id.emailIDEditText);
        emailIDString = emailIDEditText.getText().toString().trim();
        EditText migRegistrationNumberEditText = (EditText) findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();

        EditText mobileNumberEditText = (EditText) findViewById(R.id.mobileNumberEditText);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();
        // A number shorter than 10 characters stops here. An empty one is refused below only when
        // ismobileNumberRequired is 1.
        if (mobileNumberString.length() != 0 && mobileNumberString.length() < 10) {
            mobileNumberEditText.requestFocus();
            toastClass.ToastCalled(this, "Please enter a valid Phone number");
            return;
        }

        EditText numberOfPatientsEditText = (EditText) findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();

        EditText numberOfAnimalsEditText = (EditText) findViewById(R.id.numberOfAnimalsEditText);
        totalNumberOfAnimalsString = numberOfAnimalsEditText.getText().toString().trim();

        EditText feesPerPatientsEditText = (EditText) findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();

        EditText yearsPracticeAtLocationEditText = (EditText) findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();

        EditText totalPracticeEditText = (EditText) findViewById(R.id.totalPracticeEditText);
        totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();

        // Only reached when the number is empty or at least 10 characters long, so this check
        // covers just the empty case.
        if (mobileNumberString.length() == 0 && ApplicaitonClass.ismobileNumberRequired == 1) {
            mobileNumberEditText.hasFocus();
            toastClass.ToastCalled(this, "Required Mobile Number");
            return;
        }
        // The code, not the text, is checked. It comes from the listener or from the restored
        // ApplicaitonClass value.
        if (specializationCodeString.length() == 0 && ApplicaitonClass.isSpecializationRequired == 1) {
            specializationSpinner.performClick();
            toastClass.ToastCalled(this, "Required Specialization");
            return;
        }
        if(ApplicaitonClass.isPotentialRequired == 1) {
            if (potentialCodeString.length() == 0) {
                potentialSpinner.performClick();
                toastClass.ToastCalled(this, "Required Potential");
                return;
            }
        }
        if (qualificationCodeString.length() == 0 && ApplicaitonClass.isQualificationRequired == 1) {
            qualificationSpinner.performClick();
            toastClass.ToastCalled(this, "Required Qualification");
            return;
        }

        // Standard visits and gender are required whatever the configuration flags say.
        if (standardVisitsCodeString.length() == 0) {
            standardVisitsSpinner.performClick();
            toastClass.ToastCalled(this, "Required Standard Visits");
            return;
        }

        hospitalsCodeString.length();
        if (genderString.length() == 0) {
            genderSpinner.performClick();
            toastClass.ToastCalled(this, "Required Gender");
            return;
        }
        // Only pageToLoad 2 needs at least one product. With none selected, the picker opens along
        // with the message.
        if (ApplicaitonClass.pageToLoad == 2) {
            if (selectedProductsListArray.size() == 0) {
                showProductsSelectionList();
                toastClass.ToastCalled(this, "Required Products");
                return;
            }
        }

        EditText customerCodeEditText = (EditText) findViewById(R.id.customerCodeEditText);
        // The customer code is written back to ApplicaitonClass before it is checked, so the
        // global value changes even when a later check stops the submit.
        ApplicaitonClass.CustomerCode = customerCodeEditText.getText().toString().trim();

        if(ApplicaitonClass.isCustomerCodeEntryRequired == 1 && ApplicaitonClass.CustomerCode.length() == 0){
            toastClass.ToastCalled(this, "Required Customer Code");
            return;
        }

        // The distributor check reads the global set by the spinner listener; area and territory
        // are checked on the selected model objects used when posting.
        if(ApplicaitonClass.isDistributorRequired == 1 && ApplicaitonClass.distributorString.length() == 0){
            toastClass.ToastCalled(this, "Required Distributor");
            return;
        }
        if(ApplicaitonClass.isDistributorRequired == 1 && areaSelectedData == null){
            toastClass.ToastCalled(this, "Required Area");
            return;
        }
        if(ApplicaitonClass.isDistributorRequired == 1 && territorySelectedData == null){
            toastClass.ToastCalled(this, "Required Territory");
            return;
        }

        // These four checks read the global strings set by the listener. createJsonPostData reads
        // the matching selected objects, which the listener and the restore set together with
        // them.
        if(ApplicaitonClass.istypeRequired == 1 && ApplicaitonClass.typeString.length() == 0){
            toastClass.ToastCalled(this, "Required Type");
            return;
        }
        if(ApplicaitonClass.isInTypeRequired == 1 && ApplicaitonClass.inTypeString.length() == 0){
            toastClass.ToastCalled(this, "Required In Type");
            return;
        }
        if(ApplicaitonClass.isSaleTypeRequired == 1 && ApplicaitonClass.saleTypeString.length() == 0){
            toastClass.ToastCalled(this, "Required Sale Type");
            return;
        }
        if(ApplicaitonClass.isCategoryTypeRequired == 1 && ApplicaitonClass.categoryTypeString.length() == 0){
            toastClass.ToastCalled(this, "Required Category Type");
            return;
        }


        // Reached only when every check above has passed.
        postDataMethodInfo();
    }

    /******************************************************
     * post values after performing all validations
     * ****************************************************/
    private void postDataMethodInfo() {
        Crashlytics.log("ExistingCustomerClass > postDataMethodInfo Login :" + ApplicaitonClass.loginID);
        // Refreshes isInternetPresent, which decides the offlineonline value in the post.
        ApplicaitonClass.checkInternetAccess(this);
        // "0" and "0.0" both mean no location reading. The post is refused and the save button
        // stays as it was.
        if(ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equals("0.0")){
            toastClass.ToastCalled(this, "Failed to get Coordinates");
        }else{
            // The products and practice type JSON arrays are rebuilt from the current selections,
            // so choices made without pressing Done are still posted.
            productsJsonData();
            practiceTypeJsonData();
            JSONArray postJsonArray = createJsonPostData();
            // Hiding the save button blocks a second tap while the post is pending. The failure
            // branches in both delegate callbacks show it again.
            findViewById(R.id.saveButton).setVisibility(View.GONE);
            // From here on, every delegate callback is treated as the answer to this post.
            serviceCount = 1;
            ApplicaitonClass.isDataPosted = true;
            NewCustomerPostMethodInfo newCustomerPostMethodInfo = new NewCustomerPostMethodInfo(postJsonArray);
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            methodExecutor.execute(new MethodInfo[]{newCustomerPostMethodInfo});
        }
    }

    /***********************************
     * createJsonPostData() used to create
     * JSON Object to post values to Service
     * ********************************/
    private JSONArray createJsonPostData() {
        // Builds one JSON object and returns it inside an array. If any put or getter in the try
        // throws, the object is never added and an empty array is returned.
        Crashlytics.log("ExistingCustomerClass > createJsonPostData Login :" + ApplicaitonClass.loginID);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String date = URLClass.getCurrentDateTimeString();

        try {

            // latitude and longitude come from the location photo reading. The Rep coordinates
            // come from the latest reading taken while submitting.
            jsonObject.put("latitude", imageLatitude);
            jsonObject.put("longitude", imageLongitude);
            jsonObject.put("locationAddress", locationAddress);
            jsonObject.put("LocationAccuracy", ApplicaitonClass.locationAccuracy);
            jsonObject.put("LocationProvider", ApplicaitonClass.locationProvider);
            jsonObject.put("LocationTime", ApplicaitonClass.locationTime);
            jsonObject.put("RepLatitude", submissionLatitude);
            jsonObject.put("RepLongitude", submissionLongitude);
            jsonObject.put("customerImage", customerImageString);
            jsonObject.put("locationImage", locationImageString);
            jsonObject.put("Address1", customerAddressString);
            jsonObject.put("Address2", customerAddressString2);
            jsonObject.put("Address3", customerAddressString3);
            jsonObject.put("landmark", landmarkString);
            jsonObject.put("PinCode", pincodeString);
            jsonObject.put("IsPinCodeMatch", isPincodeMatch);
            jsonObject.put("migRegistrationNumber", migRegistrationString);
            jsonObject.put("mobileNumber", mobileNumberString);
            jsonObject.put("specialization", specializationCodeString);
            jsonObject.put("potential", potentialCodeString);
            jsonObject.put("qualification", qualificationCodeString);
            jsonObject.put("standardVistis", standardVisitsCodeString);
            jsonObject.put("hospital", hospitalsString);
            jsonObject.put("department", "");
            jsonObject.put("emailID", emailIDString);
            jsonObject.put("patientPerDay", numberOfPatientPerDayString);
            jsonObject.put("feesPerPatient", feesPerPatientString);
            jsonObject.put("yearsOfPracticeAtLocation", yearsOfPracticeAtLocationString);
            jsonObject.put("totalYearsOfLocation", totalYearsOfPracticeString);
            jsonObject.put("practiceTime", practiceTimeString);
            jsonObject.put("locality", localityString);
            jsonObject.put("gender", genderString);
            jsonObject.put("practiceTypes", practiceTypesJSONArray);
            jsonObject.put("liproducts", productsJSONArray);
            jsonObject.put("CMID", ApplicaitonClass.CMIDString);
            jsonObject.put("HQCode", ApplicaitonClass.EmpHQCode);
            jsonObject.put("NumberOfAnimals", totalNumberOfAnimalsString);
            jsonObject.put("CustomerType", ApplicaitonClass.CustomerTypeID);
            jsonObject.put("CustomerLocation", ApplicaitonClass.CustomerLocation);
            jsonObject.put("CustomerLocationCode", ApplicaitonClass.CustomerLocationCode);

            // Both branches put the same keys. Only the source of CustomerMapDivision differs:
            // DivisionCode when a customer code exists, otherwise CustomerMapDivision.
            if(ApplicaitonClass.CustomerCode.length() != 0){
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.DivisionCode);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
                jsonObject.put("BusinessOwnerName", "");
                jsonObject.put("ContactName", "");
                jsonObject.put("ContactNumber", "");
            }else{
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.CustomerMapDivision);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
                jsonObject.put("BusinessOwnerName", "");
                jsonObject.put("ContactName", "");
                jsonObject.put("ContactNumber", "");
            }

            // pageToLoad 2 marks the record with IsNewCustomer "N" and an empty EditStatus. Every
            // other page marks it "E" and sends editStatusFlag.
            if(ApplicaitonClass.pageToLoad == 2) {
                jsonObject.put("IsNewCustomer", "N");
                jsonObject.put("IsExistingCustomer", "");
                jsonObject.put("EditStatus", "");
            }else{
                jsonObject.put("IsNewCustomer", "");
                jsonObject.put("IsExistingCustomer", "E");
                jsonObject.put("EditStatus", editStatusFlag);
            }
            jsonObject.put("date", date);
            // The flag follows isInternetPresent as refreshed in postDataMethodInfo, "0" when
            // offline and "1" when online.
            if (!ApplicaitonClass.isInternetPresent) {
                jsonObject.put("offlineonline", "0");
            } else {
                jsonObject.put("offlineonline", "1");
            }

            jsonObject.put("CustomerSignture", "");
            jsonObject.put("RankNo", "");
            jsonObject.put("PrimaryContact", "");
            jsonObject.put("SecondaryContact", "");
            // Sends the int value, 1 or 2 after a choice in the location picker, or the configured
            // flag otherwise.
            jsonObject.put("IsMultiLocation",isMultiLocationEnable);
            jsonObject.put("liMultiLocations",multiLocationJsonArray);
            jsonObject.put("GoogleLatitude",googleMapLatitude);
            jsonObject.put("GoogleLongitude", googleMapLongitude);
            jsonObject.put("CellTowerId",cellTowerID);
            jsonObject.put("LocationAddressCode",locationAddressCode);
            jsonObject.put("MobCountryCode",mobileCountryCode);
            jsonObject.put("MobileNwCode",mobileNetworkCode);
            jsonObject.put("ManagerCode",ApplicaitonClass.loginID);
            jsonObject.put("IsCustReMapped",remapMapping);

            // These dereference the selected model objects. Validation checks the distributor
            // string and the area and territory objects, so the distributor object must have been
            // set by the listener or by restoring the saved values.
            if(ApplicaitonClass.isDistributorRequired == 1){
                jsonObject.put("Distributor", distributorSelectedData.getCode());
                jsonObject.put("State", distributorSelectedData.getQnty());
                jsonObject.put("Area", areaSelectedData.getCode());
                jsonObject.put("Territory", territorySelectedData.getCode());
            }

            // Each lookup object is read only when its flag is 1, matching the spinners that
            // loadSpinnersObjects created.
            if(ApplicaitonClass.istypeRequired == 1) {
                jsonObject.put("Type", typeSelectedData.getName());
            }
            if(ApplicaitonClass.isInTypeRequired == 1) {
                jsonObject.put("InType", inTypeSelectedData.getName());
            }
            if(ApplicaitonClass.isSaleTypeRequired == 1) {
                jsonObject.put("SaleType", saleTypeSelectedData.getName());
            }
            if(ApplicaitonClass.isCategoryTypeRequired == 1) {
                jsonObject.put("CategoryType",categoryTypeSelectedData.getName());
            }
           // A manager posts under the reportee's code and division. Any other login uses its own
           // ID and division.
           if(ApplicaitonClass.isManagerLogin){
               jsonObject.put("EmployeeCode", reporteeCode);
               jsonObject.put("EmpDivision", reporteeDivision);
           }else{
               jsonObject.put("EmployeeCode", ApplicaitonClass.loginID);
               jsonObject.put("EmpDivision", ApplicaitonClass.DivisionCode);
           }

            jsonArray.put(jsonObject);

        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }

        return jsonArray;
    }

    //Types of Practice Array holders button action
    public void typeOfPracticeAction(View view) {
        // Opens the practice type checklist.
        Crashlytics.log("ExistingCustomerClass > typeOfPracticeAction Login :" + ApplicaitonClass.loginID);
        showTypesOfPracticeList();
    }

    //Types of Practice selection method
    public void showTypesOfPracticeList() {
        // Builds the dialog in code: a heading, one checkbox per practice type and a Done button
        // inside a scroll view. The dialog cannot be cancelled, so Done is the only way to close
        // it.
        Crashlytics.log("ExistingCustomerClass > showTypesOfPracticeList Login :" + ApplicaitonClass.loginID);
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);

        // Create ScrollView Object
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Create SKU List LinearLayout
        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        //SKU Text view heading
        TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
        txSample.setTextAppearance(this, R.style.Textview_Regular);
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.blackColor));
        skuListlayout.addView(txSample);

        /**********
         * practice data loop and list added to screen
         * as check boxes in the LinearLayout Object
         * ************/

        for (int i = 0; i < typesOfPracticeArray.size(); i++) {
            String practiceString = typesOfPracticeArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this);
            // The id is the list index. The click listener reads typesOfPracticeArray.get(id), so
            // ids and list order must stay in step.
            checkBox.setId(i);
            // Boxes start checked for names already selected, so reopening the dialog shows the
            // earlier choice.
            if (selectedTypesOfPracticeArray.contains(practiceString)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(practiceTypeSelectionCheckBox);
            checkBox.setText(practiceString);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);
            checkBox.setPadding(0, 8, 0, 8);
            skuListlayout.addView(checkBox);
        }

        // Create Button with LayoutParams and adding button in main Linear layout
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAppearance(this, R.style.Button);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);

        // Add LinearLayout as View in ScrollView
        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView);

        // Create AlertDialog and set the view with LinearLayout
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mainlayout);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        //Done Button action dialog dismiss
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done rebuilds the JSON array from the list. The list itself is already updated
                // on each click.
                dialog.dismiss();
                practiceTypeJsonData();
            }
        });
    }

    //Types of Practice JSON Array creation method
    private void practiceTypeJsonData() {
        // Starts a fresh array each time. For example, ["Clinic", "Private"] becomes
        // [{"PracticeType":"Clinic"},{"PracticeType":"Private"}], and an empty selection gives [].
        Crashlytics.log("ExistingCustomerClass > practiceTypeJsonData Login :" + ApplicaitonClass.loginID);
        practiceTypesJSONArray = new JSONArray();
        try {
            for (int i = 0; i < selectedTypesOfPracticeArray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PracticeType", selectedTypesOfPracticeArray.get(i).toString());
                practiceTypesJSONArray.put(jsonObject);

            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Loads the product catalogue once, in onCreate. The drug products cache is used when
     * isDrugProductsRequired is 1, otherwise the order booking SKU data, and both are parsed into
     * parallel name and code lists.
     */
    private void readCustomerDetailsData() {
        Crashlytics.log("ExistingCustomerClass > readCustomerDetailsData Login :" + ApplicaitonClass.loginID);
        productCodesListArray.clear();
        productsListArray.clear();

        String productsJsonString = "";
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);

        if(ApplicaitonClass.isDrugProductsRequired == 1){
            productsJsonString = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.drugProductDataCall);
        }else{
            productsJsonString = storeOfflineFiles.getOrderBookingSKUData();
        }

        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadTypesJsonResponse(productsJsonString);

        productsListArray.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodesListArray.addAll(orderBookingSkusJsonData.skuCodeArray);
    }

    /**
     * Opens the product checklist.
     */
    public void productSelectionAction(View view) {
        Crashlytics.log("ExistingCustomerClass > productSelectionAction Login :" + ApplicaitonClass.loginID);
        showProductsSelectionList();
    }

    public void showProductsSelectionList() {
        // Builds the same kind of dialog as the practice type list, but a box is checked by its
        // product code while its text shows the name.
        Crashlytics.log("ExistingCustomerClass > showProductsSelectionList Login :" + ApplicaitonClass.loginID);
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);

        // Create ScrollView Object
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Create SKU List LinearLayout
        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        //SKU Text view heading
        TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.productsListLabel));
        txSample.setTextAppearance(this, R.style.Textview_Regular);
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.blackColor));
        skuListlayout.addView(txSample);

        for (int i = 0; i < productsListArray.size(); i++) {
            String productString = productsListArray.get(i).toString().trim();
            // Reads the code at the same index as the name. This relies on both lists having the
            // same length and order.
            String productCodeString = productCodesListArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this);
            // The id is the list index, which productsSelectionCheckBox uses to find the code.
            checkBox.setId(i);
            if (selectedProductsListArray.contains(productCodeString)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(productsSelectionCheckBox);
            checkBox.setText(productString);
            checkBox.setTextAppearance(this, R.style.Textview_Regular);
            checkBox.setPadding(0, 8, 0, 8);
            skuListlayout.addView(checkBox);
        }

        // Create Button with LayoutParams and adding button in main Linear layout
        Button doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAppearance(this, R.style.Button);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);

        // Add LinearLayout as View in ScrollView
        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView);

        // Create AlertDialog and set the view with LinearLayout
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mainlayout);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        //Done Button action dialog dismiss
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Done turns the current code list into the JSON array that is posted.
                productsJsonData();
            }
        });
    }

    /**
     * Starts a fresh array each time. Selected codes ["A1", "B2"] become
     * [{"ProductCode":"A1"},{"ProductCode":"B2"}].
     */
    private void productsJsonData() {
        Crashlytics.log("ExistingCustomerClass > productsJsonData Login :" + ApplicaitonClass.loginID);
        productsJSONArray = new JSONArray();
        try {
            for (int i = 0; i < selectedProductsListArray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCode", selectedProductsListArray.get(i).toString());
                productsJSONArray.put(jsonObject);

            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the lookup URL from the service base, the picked point as "lat,lng" and
     * "&sensor=false", then starts the request. The reply reaches onDataLoadingSucess.
     */
    private void getAddressMethodInfo() {
        Crashlytics.log("ExistingCustomerClass > getAddressMethodInfo Login :" + ApplicaitonClass.loginID);
        String  URLString = URLClass.googleApiService + googleMapLatitude + "," + googleMapLongitude + "&sensor=false";
        LocationAddressServiceClass locationAddressServiceClass = new LocationAddressServiceClass(this);
        locationAddressServiceClass.execute(URLString);
        locationAddressServiceClass.setDelegate(this);
    }

    @Override
    public void onDataLoadingSucess(String result) {
        getLocationAddress(result);
        System.out.print(result);
    }


    /**
     * An empty address starts another request. The counter is not reset here, so going 0→1→2→3
     * allows at most three retries in the life of the screen.
     */
    private void getLocationAddress(String response) {
        Crashlytics.log("ExistingCustomerClass > getLocationAddress Login :" + ApplicaitonClass.loginID);
        LocationServiceGetData locationServiceGetData = new LocationServiceGetData();
        locationServiceGetData.getLocationsAddress(response);
        if(locationServiceGetData.addressString.length() == 0){
            if(locationAddressCount != 3) {
                getAddressMethodInfo();
                locationAddressCount++;
            }
        }else{
            // A found address overwrites the address and pincode fields, replacing whatever was
            // typed. The pincode from the lookup is kept separately in googlePinCodeString.
            googlePinCodeString = locationServiceGetData.postalCodeString;
            locationAddress = locationServiceGetData.addressString;
            loadAddressFromService(locationServiceGetData.addressString, locationServiceGetData.streetString, locationServiceGetData.cityString, locationServiceGetData.postalCodeString);
            System.out.print(locationServiceGetData.addressString);
        }
    }

    private void hideViewsMethod() {
        // Each flag at 0 hides a field together with its label. Number of animals works the other
        // way and is shown only when its flag is 1.
        Crashlytics.log("ExistingCustomerClass > hideViewsMethod Login :" + ApplicaitonClass.loginID);
        if (ApplicaitonClass.isMCIRegistrationNumberRequired == 0) {
            findViewById(R.id.migRegistrationNumberEditText).setVisibility(View.GONE);
            findViewById(R.id.migRegistrationNumberLabel).setVisibility(View.GONE);
        }
        // Hiding a spinner does not clear its value, and the submit checks still use the same
        // flags, so a hidden field is never required.
        if (ApplicaitonClass.isSpecializationRequired == 0) {
            specializationSpinner.setVisibility(View.GONE);
            findViewById(R.id.specializationLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isHospitalOrClinicRequired == 0) {
            findViewById(R.id.hospitalEditText).setVisibility(View.GONE);
            findViewById(R.id.hospitalLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isQualificationRequired == 0) {
            qualificationSpinner.setVisibility(View.GONE);
            findViewById(R.id.qualificationLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isPracticingTimeRequired == 0) {
            practiceTimeSpinner.setVisibility(View.GONE);
            findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isLocalityRequired == 0) {
            localitySpinner.setVisibility(View.GONE);
            findViewById(R.id.localityLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isTypeOfPracticeRequired == 0) {
            findViewById(R.id.typeOfPracticeButton).setVisibility(View.GONE);
            findViewById(R.id.typeofPracticeLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isPatientsPerDayRequired == 0) {

            findViewById(R.id.numberOfPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.numberOfPatientsLabel).setVisibility(View.GONE);
        }

        if(ApplicaitonClass.isNumberOfAnimalsRequired == 1) {
            findViewById(R.id.numberOfAnimalLayout).setVisibility(View.VISIBLE);
        }
        if (ApplicaitonClass.isFeesPerPatientRequired == 0) {

            findViewById(R.id.feesPerPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.feesPerPatientsLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isYearsOfPracticeAtLocationRequired == 0) {

            findViewById(R.id.yearsPracticeAtLocationEditText).setVisibility(View.GONE);
            findViewById(R.id.yearsPracticeAtLocationLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isTotalYearsPracticeRequired == 0) {

            findViewById(R.id.totalPracticeEditText).setVisibility(View.GONE);
            findViewById(R.id.totalPracticeLabel).setVisibility(View.GONE);
        }
    }

    public void displayImageViewInLargeMode(View view) {

        Crashlytics.log("ExistingCustomerClass > displayImageViewInLargeMode Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.GONE);
        findViewById(R.id.topLayout).setVisibility(View.GONE);

        ImageView imageViewDisplay = (ImageView) view;

        ImageView imageView = (ImageView) findViewById(R.id.displayImageView);
        if (imageViewDisplay.getId() == R.id.locationImageView) {
            // Shows the bitmap kept from the camera or gallery. An image that was only downloaded
            // is not kept in these fields.
            imageView.setImageBitmap(locationImageBitMap);
            getLoadingImage = 1;
        } else if (imageViewDisplay.getId() == R.id.customerImageView) {
            imageView.setImageBitmap(customerImageBitMap);
            getLoadingImage = 0;
        }
    }

    public void hideDisplayedImage(View view) {
        // Brings the form and top bar back and hides the enlarged image.
        Crashlytics.log("ExistingCustomerClass > hideDisplayedImage Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.GONE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Yes marks the pincode as not matching and posts at once. No only closes the dialog and
     * leaves the form as it is.
     */
    private void showAlertMessage() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        alert.setTitle("Alert");
        alert.setMessage("Entered Pincode is different from current location pincode. Do you want to continue?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isPincodeMatch = "0";
                postDataMethodInfo();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }



    @Override
    protected void onPause() {
        // The pause is reported to ApplicaitonClass after the platform call.
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Creates a new LocationGetTaskDelegate on each call, with this activity as its listener.
     * Readings arrive in updatedLocationMethod.
     */
    private void loadLocationDelegate(){
        Crashlytics.log("ExistingCustomerClass > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        // A latitude of "0" means no usable reading, and both coordinate pairs are left unchanged.
        Crashlytics.log("ExistingCustomerClass > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
        if(ApplicaitonClass.newLatitude.equals("0")){
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
        }else{
            // Only the first reading after accessLocationMethod becomes the image coordinates. The
            // flag is cleared at once, so later readings go to the submission pair.
            if(isImageLoaded){
                isImageLoaded = false;
                imageLatitude =ApplicaitonClass.newLatitude;
                imageLongitude= ApplicaitonClass.newLongitude;
            }else{
                submissionLatitude =ApplicaitonClass.newLatitude;
                submissionLongitude= ApplicaitonClass.newLongitude;
            }
        }
    }

    /**
     * Keeps the stored map point instead of picking a new one. It hides the map and looks up the
     * address when both stored values differ from "0".
     */
    public void NoMapMarkerAction(View view) {
        Crashlytics.log("ExistingCustomerClass > NoMapMarkerAction Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        googleMapLongitude =ApplicaitonClass.getgoogleMapLongitude;
        googleMapLatitude = ApplicaitonClass.getgoogleMapLatitude ;

        if(!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }
    }
    public void closeMapMarkerAction(View view) {
        Crashlytics.log("ExistingCustomerClass > closeMapMarkerAction Login :" + ApplicaitonClass.loginID);
        // Hides the map and looks up the address of the picked point, or of the current location
        // when no point was picked.
        closeMap();
    }
    private void closeMap() {
        Crashlytics.log("ExistingCustomerClass > closeMap Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        // With no picked point ("0", or still "" when the map never became ready), the current fix
        // is used before the address lookup.
        if(googleMapLongitude.equals("0") || googleMapLatitude.equals("0") || googleMapLatitude.length() == 0){
            googleMapLongitude = ApplicaitonClass.newLongitude;
            googleMapLatitude = ApplicaitonClass.newLatitude;
        }
        // Skips the lookup when either value is still "0" even after falling back to the current
        // location.
        if(!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }
    }

    private void loadMapView() {
        Crashlytics.log("ExistingCustomerClass > loadMapView Login :" + ApplicaitonClass.loginID);
        // Shows the map section and removes earlier markers and circles before the map reloads.
        findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
        if(map != null){
            map.clear();
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady receives the map and uses latitudePoint and longitudePoint as its centre.
        mapFragment.getMapAsync(this);

        // Both values must parse as numbers, or parseFloat throws. They are read as float before
        // being widened to double, so only float precision is kept.
        latitudePoint = Float.parseFloat(ApplicaitonClass.newLatitude);
        longitudePoint = Float.parseFloat(ApplicaitonClass.newLongitude);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("ExistingCustomerClass > onMapReady Login :" + ApplicaitonClass.loginID);
        // Keeps the map so later reloads and the tap handlers can use it.
        map = googleMap;
        if(map != null){
            // The centre becomes the picked point until the user taps inside the circle.
            googleMapLatitude = String.valueOf(latitudePoint);
            googleMapLongitude = String.valueOf(longitudePoint);
            LatLng markerPoint = new LatLng(latitudePoint, longitudePoint);
            // The circle is drawn before the permission check, so without a location permission
            // only the circle shows: no marker, no camera move and no tap handling.
            drawCircleRadius(markerPoint);

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            // Zoom 18 keeps the 200 m circle well inside the screen.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18.0f));
            map.addMarker(new MarkerOptions().position(markerPoint));
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    // Each tap draws another circle around the first centre and measures against
                    // it. Inside 200 m the map is redrawn with the new marker and the picked point
                    // changes. Outside, only a message is shown, the picked point stays, and the
                    // extra circle remains.
                    if(distanceBetweenPoints(latLng, drawCircleRadius(markerPoint)) == 0) {
                        // Custom Location marker
                        map.clear();
                        map.addMarker(new MarkerOptions().position(latLng));
                        // markerPoint stays the first centre, so the allowed area does not move
                        // when a new point is picked.
                        drawCircleRadius(markerPoint);
                        // Custom LocationMarker Ends
                        System.out.print(latLng.latitude);
                        System.out.print(latLng.longitude);
                        latitudePoint = latLng.latitude;
                        longitudePoint = latLng.longitude;

                        googleMapLatitude = String.valueOf(latLng.latitude);
                        googleMapLongitude = String.valueOf(latLng.longitude);
                    }
                }
            });

            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener(){
                @Override
                public boolean onMyLocationButtonClick() {
                    // Resets the picked point to the current location and redraws the marker and
                    // circle. Returning false lets the map also run its own my-location camera
                    // move.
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

    private Circle drawCircleRadius(LatLng markerPoint) {

        // Adds a red 200 m circle with a 2-pixel stroke and returns it, so distanceBetweenPoints
        // can read its centre and radius.
        return map.addCircle(new CircleOptions()
                .center(markerPoint)
                .radius(200) //radius in metres
                .strokeColor(Color.RED)
                .strokeWidth(2.0f)

              ); //returns Circle object
    }

    private int distanceBetweenPoints(LatLng latLng, Circle circle) {
        Crashlytics.log("ExistingCustomerClass > distanceBetweenPoints:  Login :" + ApplicaitonClass.loginID);
        // Location.distanceBetween writes the distance in metres to index 0. The second slot
        // receives the initial bearing, which is not used.
        float[] distance = new float[2];
        Location.distanceBetween( latLng.latitude, latLng.longitude, circle.getCenter().latitude, circle.getCenter().longitude, distance);

        // For example, a tap 150 m from the centre returns 0 and is accepted, while one 250 m away
        // returns 1 and shows the message.
        if( distance[0] > circle.getRadius() ) {
            toastClass.ToastCalled(this,"Outside The Radius");
            return 1;
        } else {
            return 0;
        }
    }

    public void getCellTowerIDDetails() {
        Crashlytics.log("ExistingCustomerViewClass> In Cell Tower Details.");
        TelephonyManager telephonyManager;
        // Reads the serving cell for the post. Every failure leaves all four values at "0".
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Gsm Cell Information
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The cast assumes a GSM cell. Any other cell type throws a ClassCastException, which
            // the catch below turns into zeros.
            GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();

            if (cellLocation != null) {
                int cellid = cellLocation.getCid();
                int celllac = cellLocation.getLac();
                int psc = cellLocation.getPsc();

                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));

                int mcc = 0;
                int mnc = 0;
                String networkOperator = telephonyManager.getNetworkOperator();
                // The operator string is the country code in its first three digits followed by
                // the network code. For example, "310260" gives 310 and 260, and "40445" gives 404
                // and 45.
                if (!TextUtils.isEmpty(networkOperator)) {
                    mcc = Integer.parseInt(networkOperator.substring(0, 3));
                    mnc = Integer.parseInt(networkOperator.substring(3));
                }
                cellTowerID = ""+cellid;
                locationAddressCode =""+celllac;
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

        } catch (Exception e) {
            cellTowerID = "0";
            locationAddressCode = "0";
            mobileCountryCode = "0";
            mobileNetworkCode = "0";

            Crashlytics.logException(e);
        }
    }

    /**
     * Fills the three address lines and the pincode from the lookup, and keeps the mirror strings
     * in step. The first argument is the full address text, not just a road number.
     */
    private void loadAddressFromService(String roadNo, String street, String city, String pincode) {
        Crashlytics.log("ExistingCustomerClass > loadAddressFromService:  Login :" + ApplicaitonClass.loginID);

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

    public void showLocationAddressAction(View view) {
        Crashlytics.log("ExistingCustomerClass > showLocationAddressAction:  Login :" + ApplicaitonClass.loginID);
        // The dialog opens only when at least one stored address part is non-empty. Each non-empty
        // part becomes one centred line.
        if(ApplicaitonClass.address1.length() != 0 || ApplicaitonClass.address2.length() != 0 || ApplicaitonClass.address3.length() != 0) {
            LinearLayout mainlayout = new LinearLayout(this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);

            // Create ScrollView Object
            ScrollView scrllView = new ScrollView(this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Create Address List LinearLayout
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);


            if(ApplicaitonClass.address1.length() != 0) {
                //TextView heading
                TextView txSample = new TextView(this);
                // The label text is replaced by the address part a few lines below, so only the
                // address shows.
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address1);
                linearLayout.addView(txSample);
            }
            if(ApplicaitonClass.address2.length() != 0) {
                //TextView heading
                TextView txSample = new TextView(this);
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address2);
                linearLayout.addView(txSample);
            }

            if(ApplicaitonClass.address3.length() != 0) {
                //TextView heading
                TextView txSample = new TextView(this);
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address3);
                linearLayout.addView(txSample);
            }

            // Create Button with LayoutParams and adding button in main Linear layout
            Button doneButton = new Button(this);
            doneButton.setText("Done");
            doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
            doneButton.setTextColor(Color.parseColor("#ffffff"));
            doneButton.setTextAppearance(this, R.style.Button);
            doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(doneButton);

            // Add LinearLayout as View in ScrollView
            scrllView.addView(linearLayout);
            mainlayout.addView(scrllView);

            // Create AlertDialog and set the view with LinearLayout
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(mainlayout);
            // The dialog cannot be cancelled, so Done is the only way to close it.
            dialogBuilder.setCancelable(false);
            final AlertDialog dialog = dialogBuilder.create();
            dialog.show();

            //Done Button action dialog dismiss
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    private void openDCREntryScreen(){
        Crashlytics.log("ExistingCustomerClass > openDCREntryScreen:  Login :" + ApplicaitonClass.loginID);
        // Both flags are set to "1" before the DCR screen opens. The extras are copied from the
        // dcr fields kept in ApplicaitonClass.
        ApplicaitonClass.dcrFromCustomerLocation = "1";
        ApplicaitonClass.dcrMetStatus = "1";
        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        act2.putExtra("DoctorName", ApplicaitonClass.dcrCustomerName);
        act2.putExtra("DoctorCode", ApplicaitonClass.dcrCustomerCode);
        act2.putExtra("Location", ApplicaitonClass.dcrLocationName);
        act2.putExtra("LocationCode", ApplicaitonClass.dcrLocationCode);
        act2.putExtra("DCPSaved", ApplicaitonClass.dcrDCPSaved );
        act2.putExtra("CheckPlanned", ApplicaitonClass.dcrCheckPlanned);
        act2.putExtra("Status","");
        act2.putExtra("MetStatus", ApplicaitonClass.dcrMetStatus);
        startActivity(act2);
    }

    private void openHomePage(){
        // Same role test as openDashBoardIntent: any role_ID except "6" and "7" opens
        // ManagerHomeClass, and those two open HomeClass. This activity is not finished here.
        if(!ApplicaitonClass.role_ID.equals("6") && !ApplicaitonClass.role_ID.equals("7")) {
            Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }else{
            Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        }
    }

    /**************************************
     * Multi Location
     * *************************************/
    private void loadSecondaryLocations() {
        // Both lists are rebuilt from the cached customer types data. The picker opens only when
        // at least one location exists.
        Crashlytics.log("ExistingCustomerClass > loadSecondaryLocations:  Login :" + ApplicaitonClass.loginID);
        allLocationsArray.clear();
        allLocationCodesArray.clear();

        String locationData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerTypesDataCall);
        GetCustomerTypesData getCustomerTypesData = new GetCustomerTypesData();
        getCustomerTypesData.getLocationsList(locationData);

        allLocationsArray.addAll(getCustomerTypesData.locationNameArray);
        allLocationCodesArray.addAll(getCustomerTypesData.locationCodeArray);

        if(allLocationsArray.size() > 0){
            showLocations();
        }
    }

    public void showLocations() {
        Crashlytics.log("ExistingCustomerClass > showLocations ");
        // -1 means no row is preselected, so Done cannot close the picker until a row has been
        // tapped.
        final int selectedIndex = -1;

        secondaryLocationName = "";
        final String originalLocation = ApplicaitonClass.CustomerLocation;

        // The name list is turned into the CharSequence array that the single-choice list needs.
        // Row indexes still match allLocationCodesArray.
        final CharSequence[] choice = (CharSequence[]) allLocationsArray.toArray(new CharSequence[allLocationsArray.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("LOCATIONS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 2 means the chosen location equals the one held when the picker opened
                // (case-insensitive); 1 means a different, secondary location. This value is
                // posted as IsMultiLocation.
                if(originalLocation.equalsIgnoreCase(choice[which].toString())){
                    isMultiLocationEnable = 2;
                }else{
                    isMultiLocationEnable = 1;
                }
                secondaryLocationName = choice[which].toString();
                ApplicaitonClass.CustomerLocation = choice[which].toString();
                // The code is taken from the same index as the tapped name. The global location is
                // changed on each tap, before Done is pressed.
                ApplicaitonClass.CustomerLocationCode =allLocationCodesArray.get(which).toString();
            }
        });


        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Done with no row chosen reopens the picker, so the picker keeps coming back
                // until a location is picked.
                if( secondaryLocationName.length() == 0){
                    showLocations();
                }else{
                    // A different location (1) must be confirmed as a new entry first. The same
                    // location (2) reloads the form straight away.
                    if(isMultiLocationEnable  == 1){
                        newSecondaryLocationAlert();
                    }else{
                        loadAllExistingData();
                    }
                }
            }
        });

        alert.show();
    }
    /**
     * Runs on a background thread. Spaces become %20 and backslashes become slashes, so "img\\cust
     * 1.png" is requested as "img/cust%201.png".
     */
    public Bitmap getCustomerBitmapFromURL(String src) {
        Crashlytics.log("ExistingCustomerClass > getCustomerBitmapFromURL:  Login :" + ApplicaitonClass.loginID);
        String s = src.replace(" ", "%20").replace("\\", "/");
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(s);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            if(myBitmap != null){
                // The Base64 string is built here, off the UI thread. Only the view changes are
                // posted to the UI thread.
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A photo taken or chosen meanwhile is kept.
                        if (customerImageBitMap != null) {
                            return;
                        }
                        customerImageString = downloadedImageString;
                        customerImageView.setImageBitmap(myBitmap);
                        findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                        findViewById(R.id.customerImageView).setVisibility(View.VISIBLE);
                    }
                });
            }
            // Returns null on an I/O error, or when the stream does not decode. The finally block
            // closes the stream and disconnects either way.
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * Same path handling and decoding as the customer download, but the result fills the location
     * image slot.
     */
    public Bitmap getLocationBitmapFromURL(String src) {
        Crashlytics.log("ExistingCustomerClass > getLocationBitmapFromURL:  Login :" + ApplicaitonClass.loginID);
        String s = src.replace(" ", "%20").replace("\\", "/");
        try {
            URL url = new URL(s);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            // The stream and the connection are closed as soon as decoding is done, before the
            // bitmap is encoded.
            input.close(); connection.disconnect();
            if(myBitmap != null){
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A photo taken meanwhile is kept.
                        if (locationImageBitMap != null) {
                            return;
                        }
                        locationImageString = downloadedImageString;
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
     * Encodes a bitmap as PNG, which ignores the quality value of 100 because the format is
     * lossless, then as Base64. DEFAULT mode adds line breaks to the text, and a null bitmap gives
     * "".
     */
    private String convertBitMapToString(Bitmap bitmap) {
        Crashlytics.log("ExistingCustomerClass > convertBitMapToString Login :" + ApplicaitonClass.loginID);
        if(bitmap != null){
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return Base64.encodeToString(stream.toByteArray(),
                    Base64.DEFAULT);
        }else{
            return "";
        }
    }

    private void checkApprovalStatus(){
        Crashlytics.log("ExistingCustomerClass > checkApprovalStatus:  Login :" + ApplicaitonClass.loginID);
        // The map "No" button is hidden at the start of every call. None of the branches below
        // shows it again.
        findViewById(R.id.mapNoButton).setVisibility(View.GONE);
        // An empty status with no stored rep coordinates opens the form for saving, with the map
        // loaded only when online. An empty status with coordinates locks the form, and the alert
        // at the end of this method then closes the screen.
        if (ApplicaitonClass.customerApprovalStatus.length() == 0) {
            if(ApplicaitonClass.replatitudeString.length() == 0 && ApplicaitonClass.replongitudeString.length() == 0) {
                if(!ApplicaitonClass.isInternetPresent){
                    findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
                }else {
                    findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                    loadMapView();
                }

            }
            else {
                findViewById(R.id.saveButton).setVisibility(View.GONE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);

            }
        }else if (ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("50")) {
            findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
            findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
            findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
            if(ApplicaitonClass.pageToLoad == 3) {
                findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                loadMapView();
            }else{
                googleMapLatitude = ApplicaitonClass.getgoogleMapLatitude;
                googleMapLongitude = ApplicaitonClass.getgoogleMapLongitude;
                if(remapAlert == 0){
                    remapAlert = 1;
                    showsMappingAlert();
                }
            }

        }else if (ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("53")) {
            findViewById(R.id.saveButton).setVisibility(View.GONE);
            findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
            findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        }else {
            // Any status reaching this branch is non-empty and not "53", so both conditions hold.
            // For example, "52" shows the save button and loads the map.
            if(ApplicaitonClass.replatitudeString.length() == 0 && ApplicaitonClass.replongitudeString.length() == 0 || !ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("53")) {
                if(ApplicaitonClass.replatitudeString.length() == 0 && ApplicaitonClass.replongitudeString.length() == 0 || !ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("")){
                    findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                    loadMapView();
                }else {
                    findViewById(R.id.saveButton).setVisibility(View.GONE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.GONE);

                }
            }
            else {
                findViewById(R.id.saveButton).setVisibility(View.GONE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);

            }
        }

        // The pending alert opens only for an empty status where at least one stored rep
        // coordinate is present, and its Ok button finishes the activity.
        if (ApplicaitonClass.customerApprovalStatus.length() == 0 ) {
            if(ApplicaitonClass.replatitudeString.length() != 0 || ApplicaitonClass.replongitudeString.length() != 0) {
                showsApprovalPendingAlert();
            }
        }
    }

    /**
     * The alert cannot be cancelled. Ok closes this screen, so a pending customer cannot be
     * edited.
     */
    private void showsApprovalPendingAlert() {
        Crashlytics.log("ExisitingCustomerClass > showsApprovalPendingAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Approval Pending");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer is pending for Approval, once Approved you can Add/Edit details.");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        alertDialog.show();
    }

    /**
     * Yes posts IsCustReMapped as "1" and opens the map to pick a new point. No keeps "0", and the
     * stored map point stays in place.
     */
    private void showsMappingAlert() {
        Crashlytics.log("ExisitingCustomerClass > showsMappingAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Mapping");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer is already mapped, do you want to re-map ?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                remapMapping = "1";
                loadMapView();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                remapMapping = "0";
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Yes reloads the form for the chosen location. No closes the screen without saving.
     */
    private void newSecondaryLocationAlert() {
        Crashlytics.log("ExisitingCustomerClass > newSecondaryLocationAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("New Secondary Location");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer will be added as a New Entry for Selected Location, would you like to continue?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loadAllExistingData();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });

        alertDialog.show();
    }

    private void selectImage() {

        // The tapped row is matched by its text, so the labels here and in the comparisons below
        // must stay identical.
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose your profile picture");

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // Both photo options set the customer slot. The camera result lands through
                    // getLoadingImage, while the gallery result always fills the customer image.
                    getLoadingImage = 0;
                    captureImageAction();
                }
                else if (options[item].equals("Choose from Gallery")) {
                    getLoadingImage = 0;
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, GALLERY_REQUEST);

                }

                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }

        });
        builder.show();

    }

}
