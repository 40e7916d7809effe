/*
 * Shows a customer edit form filled from values held in ApplicaitonClass and posts the edited
 * record to the server as a one-element JSON array. onCreate reads cached form data,
 * getNewCustomersDetailsJsonData turns it into parallel text and code lists, loadSpinnersObjects
 * binds the spinners and loadAllExistingData fills the fields. On save, getEnteredDetailsData
 * checks the fields in a fixed order, checkReportingFromLocation asks whether the user is on site,
 * and postDataMethodInfo builds the payload through createJsonPostData and runs it with
 * serviceCount set to 1. The MethodExecutor callbacks then navigate away, queue the request
 * offline or show the save button again. Camera photos, downloaded images, map taps and cell tower
 * readings fill the fields that the payload reads.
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
 * Activity that also receives MethodExecutor results, location address and location update
 * callbacks, and the Google map ready event. Form state lives in instance fields, and those fields
 * are what createJsonPostData reads. Many values are read from and written to static fields of
 * ApplicaitonClass, so the order in which the screens before this one set those statics matters.
 */
public class ManagerEditCustomerClass  extends Activity implements MethodExecutor.TaskDelegate,LocationAddressServiceClass.LocationAddressDelegate,LocationGetTaskDelegate.LocationTaskDelegate,OnMapReadyCallback {
    //CAMERA REQUEST
    private static final int CAMERA_REQUEST = 1;
    /**
     * Request code passed to requestPermissions for the camera and matched in
     * onRequestPermissionsResult. It is separate from CAMERA_REQUEST, which tags the camera
     * activity result.
     */
    public static final int RequestPermissionCode = 2;
    /**
     * Last photo returned by the camera, kept whether it was taken for the customer or for the
     * location.
     */
    private Bitmap bitmapImage;

    /**
     * Helper used for every user message on this screen, created in onCreate before any validation
     * can run.
     */
    ToastClass toastClass;
    TextView latitudeTextView;
    TextView longitudeTextView;
    //IMAGE_VIEWS FOR LOCATIONS
    ImageView customerImageView,locationImageView;
    //SPINNERS_VIEWS
    Spinner specializationSpinner,potentialSpinner,qualificationSpinner,standardVisitsSpinner;
    /**
     * The seven spinners get their references in loadSpinnersObjects. hideViewsMethod,
     * loadAllExistingData and getEnteredDetailsData use them afterwards, so those methods depend
     * on loadSpinnersObjects having run first.
     */
    Spinner practiceTimeSpinner,localitySpinner,genderSpinner;
    /**
     * Bitmaps from the camera only; the URL downloads fill the image views and Base64 strings but
     * not these fields. The download callbacks check them to decide whether a photo was already
     * taken.
     */
    Bitmap customerImageBitMap,locationImageBitMap;
    /**
     * Chooses which branch the MethodExecutor callbacks take: 0 handles form data, and 1 is the
     * customer save set by postDataMethodInfo.
     */
    int serviceCount = 0;
    /**
     * Raw form-data JSON that NewCustomersDetailsJsonData parses to get the specialization,
     * potential and qualification lists.
     */
    String jsonResponseData = "";
    //USER_REQUIRED_STRINGS
    String customerImageString = "";
    String locationImageString = "";
    String customerNameString = "";
    String customerAddressString ="";
    String customerAddressString2 ="";
    String customerAddressString3 ="";
    String migRegistrationString = "";
    String mobileNumberString = "";
    String emailIDString = "";
    String numberOfPatientPerDayString = "";
    String feesPerPatientString = "";
    String yearsOfPracticeAtLocationString = "";
    String totalYearsOfPracticeString = "";
    String pincodeString = "";
    /**
     * Sent as IsPincodeMatch in the payload; no method here assigns it another value.
     */
    String isPincodeMatch = "1";
    //SPECIALIZATION_ARRAY
    ArrayList specializationArray = new ArrayList<>();
    /**
     * Index-aligned with specializationArray: the code at index i belongs to the text at index i,
     * and index 0 holds the placeholder text with an empty code. The same pairing holds for the
     * potential, qualification and standard-visit lists below.
     */
    ArrayList specializationCodeArray = new ArrayList<>();
    /**
     * Text and code of the current choice. The code is what gets posted, and an empty code counts
     * as no choice when required fields are checked.
     */
    String specializationString = "", specializationCodeString = "";

    //POTQNTIAL_ARRAY
    ArrayList potentialArray = new ArrayList<>();
    ArrayList potentialCodeArray = new ArrayList<>();
    String potentialString = "", potentialCodeString = "";
    //QUALIFICATION_ARRAY
    ArrayList qualificationArray = new ArrayList<>();
    ArrayList qualificationCodeArray = new ArrayList<>();
    String qualificationString = "", qualificationCodeString = "";
    //STANDARD VISITS
    ArrayList standardVisitsArray = new ArrayList<>();
    ArrayList standardVisitsCodeArray = new ArrayList<>();
    /**
     * Holds "1" to "5" once a real choice is made. The spinner listener derives it from the
     * position, and loadAllExistingData takes it from the stored value.
     */
    String standardVisitsString = "", standardVisitsCodeString = "";

    /**
     * Hospital text is typed, while the hospital code comes from ApplicaitonClass.hospitalCode
     * when existing data is loaded.
     */
    String hospitalsString = "",hospitalsCodeString = "";

    ArrayList practiceTimesArray = new ArrayList<>();
    String practiceTimeString = "";

    ArrayList localityArray = new ArrayList<>();
    String localityString = "";

    ArrayList genderArray = new ArrayList<>();
    String genderString = "";

    ArrayList typesOfPracticeArray = new ArrayList<>();
    /**
     * Practice types the user has ticked, kept by their display text; practiceTypeJsonData turns
     * this into practiceTypesJSONArray.
     */
    ArrayList selectedTypesOfPracticeArray = new ArrayList<>();
    JSONArray practiceTypesJSONArray = new JSONArray();
    ArrayList productsListArray = new ArrayList<>() ;
    /**
     * Product codes index-aligned with productsListArray, so a checkbox id can be used as an index
     * into both lists.
     */
    ArrayList productCodesListArray = new ArrayList<>() ;
    /**
     * Selected products, stored by product code rather than by name. It starts as a copy of
     * ApplicaitonClass.productsArray.
     */
    ArrayList selectedProductsListArray = new ArrayList<>();
    JSONArray productsJSONArray = new JSONArray();
    int getLoadingImage = 0; //0-CUSTOMER : 1-LOCATION :
    //FOR_LOCATION_SERVICE
    String locationAddress  = "";
    /**
     * Holds the raw result of checkSelfPermission, compared against
     * PackageManager.PERMISSION_DENIED before any capture.
     */
    int  checkCameraPersmission = 0; //-1-NO // 0 YES

    boolean isDisplayView = true;
    String customerDataString = "";
    /**
     * Sent as EditStatus for existing customers; both photo branches set it to "c", which is also
     * its starting value.
     */
    String editStatusFlag = "c";
    //FOR_GOOGLE_MAP
    private GoogleMap map;
    /**
     * Point used for the map marker and circle. loadMapView sets it from the device coordinates,
     * and map taps inside the circle move it.
     */
    double latitudePoint = 0.0,longitudePoint = 0.0;
    String googleMapLatitude = "", googleMapLongitude = "";
    int isMultiLocationEnable = 0;
    /**
     * Sent as liMultiLocations together with the IsMultiLocation flag; nothing here adds entries,
     * so it is posted as an empty array.
     */
    JSONArray multiLocationJsonArray = new JSONArray();

    String imageLatitude = "0";
    String imageLongitude = "0";
    /**
     * When true, the next location update is saved as the image coordinates instead of the
     * submission coordinates. accessLocationMethod sets it, and updatedLocationMethod clears it
     * after one use.
     */
    boolean isImageLoaded = false;
    //FOR CUSTOMER SUBMISSION
    String submissionLatitude = "";
    String submissionLongitude = "";
    //CELL_TOW SCANNING
    String cellTowerID = "0";
    String locationAddressCode = "0";
    /**
     * Cell tower values read by getCellTowerIDDetails. They stay "0" when permission is missing,
     * no GSM cell is found or reading fails, and they are only posted when the user confirms being
     * at the customer location.
     */
    String mobileCountryCode = "0";
    String mobileNetworkCode = "0";
    //MANAGER_REPORTEE CODE :DIV
    String reporteeCode = "";
    /**
     * Filled from the intent extras only when a manager is logged in; otherwise they stay empty.
     */
    String reporteeDivision = "";
    //REPORTING_LOCATION
    boolean isReportingFromLocation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_mapping_layout);

        Crashlytics.log("ManagerEditCustomerClass > onCreate  Login :"+ApplicaitonClass.loginID);

        TextView topTitleView = (TextView) findViewById(R.id.TopTitle);
        topTitleView.setText(R.string.existingCustomerTitle);

        //TEAM LEADS
        if (ApplicaitonClass.isManagerLogin) {
            // Extras may be missing, in which case these fields become null rather than empty.
            reporteeCode = getIntent().getStringExtra("reporteeCode");
            reporteeDivision = getIntent().getStringExtra("reporteeDivision");
        }

        // The fixed spinner lists are filled here, before getNewCustomersDetailsJsonData runs,
        // because that call binds the spinners to these lists and selects stored values from them.
        // Filling them later would leave the spinners empty.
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

        typesOfPracticeArray.add("Government");
        typesOfPracticeArray.add("Clinic");
        typesOfPracticeArray.add("Hospital");
        typesOfPracticeArray.add("Private");
        typesOfPracticeArray.add("Corporate");

        View saveButtonView = findViewById(R.id.saveButton);
        saveButtonView.setVisibility(View.VISIBLE);

        latitudeTextView = (TextView)findViewById(R.id.latitudeTextView);
        longitudeTextView = (TextView)findViewById(R.id.longitudeTextView);

        toastClass = new ToastClass();

        customerImageView = (ImageView)findViewById(R.id.customerImageView);
        locationImageView = (ImageView)findViewById(R.id.locationImageView);

        // The form data comes only from the offline cache at start. Building the lists from it
        // triggers the whole chain that binds the spinners, fills existing values and hides fields
        // that are not configured.
        jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ManagerEditCustomerClass.this,ApplicaitonClass.customerFormDataCall);
        getNewCustomersDetailsJsonData();

        // Product names and codes load after the spinners. The product dialog is the only user of
        // these lists, and it opens only on user action.
        readCustomerDetailsData();
        loadLocationDelegate();
        // Cell tower values are read once here. A later save uses these values if the user says
        // they are at the customer location.
        getCellTowerIDDetails();

        //CHECK INTERNET
        if(!ApplicaitonClass.isInternetPresent) {
            View googleMapView = findViewById(R.id.googleMapLayout);
            googleMapView.setVisibility(View.GONE);
        }
        //CHECK CAMERA
        checkCameraPersmission  = ContextCompat.checkSelfPermission(ManagerEditCustomerClass.this,
                Manifest.permission.CAMERA);

        // Only asks for the permission; capture still checks the permission again and sends the
        // user to app settings if it is still denied.
        if(checkCameraPersmission==PackageManager.PERMISSION_DENIED) {
            enableRuntimeCameraPermission();
        }
        //MULTI-LOCATION
        isMultiLocationEnable = Integer.parseInt(ApplicaitonClass.isMultiLocationFlag);

        //LOAD_BITMAPS
        //GET_CUSTOMER_ANDLOCATION IMAGE
        if((ApplicaitonClass.getCustomerURLString.length()!=0 &&  ApplicaitonClass.isInternetPresent)) {
            // The download runs on a background thread because it does network I/O. The view
            // update is posted back to the UI thread inside getCustomerBitmapFromURL.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    getCustomerBitmapFromURL(ApplicaitonClass.getCustomerURLString);
                }
            });
        }
        if((ApplicaitonClass.getLocationURLString.length()!=0 &&  ApplicaitonClass.isInternetPresent)) {
            // The location image coordinates start from the stored values, so a downloaded
            // location image keeps the coordinates saved with it until a new capture replaces
            // them.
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
    //LOAD SPINNER OBJECTS
    private void loadSpinnersObjects() {
        Crashlytics.log("ManagerEditCustomerClass > loadSpinnersObjects  Login :"+ApplicaitonClass.loginID);
        //SPECIALIZATION
        specializationSpinner = (Spinner)findViewById(R.id.specializationSpinner);
        // All seven spinners share one listener object, and its internal counter ignores only the
        // very first selection event from any of them.
        specializationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(specializationArray,specializationSpinner);
        //POTENTIAL
        potentialSpinner = (Spinner)findViewById(R.id.potentialSpinner);
        potentialSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(potentialArray,potentialSpinner);

        //QUALIFICATION_SPINNER
        qualificationSpinner = (Spinner)findViewById(R.id.qualificationSpinner);
        qualificationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(qualificationArray,qualificationSpinner);

        //STANDARD VISITS
        standardVisitsSpinner = (Spinner)findViewById(R.id.standardVisitsSpinner);
        standardVisitsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(standardVisitsArray,standardVisitsSpinner);

        //PRACTICE_TYPE
        practiceTimeSpinner = (Spinner)findViewById(R.id.practiceTimeSpinner);
        practiceTimeSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(practiceTimesArray,practiceTimeSpinner);

        //LOCALIYT SPINNER
        localitySpinner = (Spinner)findViewById(R.id.localitySpinner);
        localitySpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(localityArray,localitySpinner);

        //GENDER
        genderSpinner = (Spinner)findViewById(R.id.genderSpinner);
        genderSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(genderArray,genderSpinner);

        loadAllExistingData();
    }
    //LOAD_EXISTING_DATA
    private void loadAllExistingData() {
        Crashlytics.log("ManagerEditCustomerClass > loadAllExistingData  Login :"+ApplicaitonClass.loginID);
        // Each typed field is set and then read back trimmed, so surrounding spaces in stored
        // values are dropped before posting.
        isDisplayView = true;
        //CUSOTMER_DETAILS
        EditText customerCodeEditText = (EditText)findViewById(R.id.customerCodeEditText);
        customerCodeEditText.setText(ApplicaitonClass.CustomerCode);
        //LOCATION NAME
        EditText locationNameEditText = (EditText)findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(ApplicaitonClass.CustomerLocation);

        EditText customerNameEditText = (EditText)findViewById(R.id.customerNameEditText);
        customerNameEditText.setText(ApplicaitonClass.CustomerName);
        customerNameString = customerNameEditText.getText().toString().trim();

        //HOSPITAL_DETAILS
        EditText hospitalEditText = (EditText)findViewById(R.id.hospitalEditText);
        hospitalEditText.setText(ApplicaitonClass.hospital);
        hospitalsString = hospitalEditText.getText().toString().trim();
        hospitalsCodeString = ApplicaitonClass.hospitalCode;

        //E-DETAILS
        EditText emailIDEditText = (EditText)findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(ApplicaitonClass.emailIDString);
        emailIDString = emailIDEditText.getText().toString().trim();
        //OLD_ADDRESS
        EditText customerOLDAddressEditText = (EditText)findViewById(R.id.customerOLDAddressEditText);
        // Shows the stored three address lines joined with single spaces as a read-only reference.
        // If address2 is empty, two spaces appear between address1 and address3.
        customerOLDAddressEditText.setText(ApplicaitonClass.address1+" "+ApplicaitonClass.address2+" "+ApplicaitonClass.address3);
        // When pageToLoad is 3, the old-address label and field are hidden.
        if(ApplicaitonClass.pageToLoad==3 ) {
            View addressLabelOLDView = findViewById(R.id.addressLabelOLD);
            addressLabelOLDView.setVisibility(View.GONE);
            customerOLDAddressEditText.setVisibility(View.GONE);
        }
        //ADRESS
        EditText customerAddressEditText = (EditText)findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(ApplicaitonClass.address1);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        //ADRESS2//
        EditText customerAddressEditText2 = (EditText)findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(ApplicaitonClass.address2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();
        //CITY //
        EditText customerAddressEditText3 = (EditText)findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(ApplicaitonClass.address3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();
        //PINCODE //
        EditText pincodeEditText = (EditText)findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(ApplicaitonClass.pincodeString);
        pincodeString = pincodeEditText.getText().toString().trim();

        //MC
        EditText migRegistrationNumberEditText = (EditText)findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationNumberEditText.setText(ApplicaitonClass.migRegistration);
        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();

        EditText mobileNumberEditText = (EditText)findViewById(R.id.mobileNumberEditText);
        mobileNumberEditText.setText(ApplicaitonClass.mobileNumber);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();


        EditText numberOfPatientsEditText = (EditText)findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientsEditText.setText(ApplicaitonClass.patientsPerDayString);
        numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();

        EditText feesPerPatientsEditText = (EditText)findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientsEditText.setText(ApplicaitonClass.feesPerPatientString);
        feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();

        EditText yearsPracticeAtLocationEditText = (EditText)findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsPracticeAtLocationEditText.setText(ApplicaitonClass.yearsOfPracticeAtLocationString);
        yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();

        EditText totalPracticeEditText = (EditText)findViewById(R.id.totalPracticeEditText);
        totalPracticeEditText.setText(ApplicaitonClass.totalYearsOfLocationString);
        totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();

        practiceTimeString = ApplicaitonClass.practiceTimeString;
        localityString = ApplicaitonClass.localityString;
        genderString = ApplicaitonClass.genderString;

        //PRODUCTS LIST//
        selectedProductsListArray.clear();
        // Copies into the local list so that ticking products here does not change
        // ApplicaitonClass.productsArray directly.
        selectedProductsListArray.addAll(ApplicaitonClass.productsArray);



        // Spinners select the stored text only if it appears in their list. If it is missing, the
        // spinner stays on the placeholder but the string field keeps the stored value, which is
        // then posted as it is.
        if (practiceTimesArray.contains(practiceTimeString)) {
            int indexValue = practiceTimesArray.indexOf(practiceTimeString);
            practiceTimeSpinner.setSelection(indexValue);
        }
        //LOCALITY
        if (localityArray.contains(localityString)) {
            int indexValue = localityArray.indexOf(localityString);
            localitySpinner.setSelection(indexValue);
        }
        //GENDER
        if (genderArray.contains(genderString)) {
            int indexValue = genderArray.indexOf(genderString);
            genderSpinner.setSelection(indexValue);
        }
        //SPECIALIZATION
        specializationString = ApplicaitonClass.specialization;
        specializationCodeString = ApplicaitonClass.specializationCode;

        // Looks up the stored text, and if found, takes the code at the same index and writes it
        // back to ApplicaitonClass. For example, text at index 3 gets code
        // specializationCodeArray[3]. If the text is not found, the stored code is kept.
        if (specializationArray.contains(specializationString)) {
            int indexValue = specializationArray.indexOf(specializationString);
            specializationCodeString = specializationCodeArray.get(indexValue).toString();
            ApplicaitonClass.specializationCode = specializationCodeString;
            specializationSpinner.setSelection(indexValue);
        }

        //POTENTIAL
        potentialString = ApplicaitonClass.potential;
        potentialCodeString = ApplicaitonClass.potentialCode;

        if (potentialArray.contains(potentialString)) {
            int indexValue = potentialArray.indexOf(potentialString);
            potentialCodeString = potentialCodeArray.get(indexValue).toString();
            ApplicaitonClass.potentialCode = potentialCodeString;
            potentialSpinner.setSelection(indexValue);
        }

        //QUALIFICATION
        qualificationString = ApplicaitonClass.qualification;
        qualificationCodeString  = ApplicaitonClass.qualificationCode;

        if (qualificationArray.contains(qualificationString)) {
            int indexValue = qualificationArray.indexOf(qualificationString);
            qualificationCodeString = qualificationCodeArray.get(indexValue).toString();
            ApplicaitonClass.qualificationCode = qualificationCodeString;
            qualificationSpinner.setSelection(indexValue);
        }
        //STANDARD VISITS
        standardVisitsString = ApplicaitonClass.standardVisits;
        // Both fields take ApplicaitonClass.standardVisits, which is treated as a code and matched
        // against "1" to "5". A stored "2" selects index 2, "Standard Visits - 2".
        standardVisitsCodeString = ApplicaitonClass.standardVisits;

        if (standardVisitsCodeArray.contains(standardVisitsCodeString)) {
            int indexValue = standardVisitsCodeArray.indexOf(standardVisitsCodeString);
            standardVisitsSpinner.setSelection(indexValue);
        }


        // Runs last so the save button ends up visible and the map and approval label hidden,
        // whatever the earlier steps did.
        checkApprovalStatus();

    }
    //::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::: SERVICE CALLS
    @Override
    public void onTaskFisnishGettingData(String result) {
        // A form-data reply is cached offline under customerFormDataCall before the spinner lists
        // are rebuilt from it, so a later offline start sees the same lists.
        if(serviceCount==0) {
            //MAMPPED CUSTOMERS DATA //
            ApplicaitonClass.insertServiceDataForOffline(this, result, ApplicaitonClass.customerFormDataCall);
            jsonResponseData = result;
            getNewCustomersDetailsJsonData();
        } else if(serviceCount==1) {
            // Only the literal reply "1" counts as a successful save and leads to the toast and
            // navigation. Any other reply shows a message and the save button again.
            if(result.equals("1")) {
                toastClass.ToastCalled(ManagerEditCustomerClass.this, "Successfully Saved");
                openDashBoardIntent();
            }else {
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                toastClass.ToastCalled(ManagerEditCustomerClass.this, "Failed to Save Data");
            }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link,String  reqestBodyData) {
        Crashlytics.log("ManagerEditCustomerClass > onTaskNoInternetConnection  Login :"+ApplicaitonClass.loginID);
        // If the save fails for lack of a connection, the request URL and body are stored with the
        // customer code under the "Mapping" tag and the screen leaves as if saved. An empty link
        // or body cannot be queued, so the save button comes back instead.
        if (serviceCount == 1) {
            if (link.length() != 0 && reqestBodyData.length() != 0) {
                OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerEditCustomerClass.this);
                storeOfflineFiles.SaveOfflineFile(link, reqestBodyData,ApplicaitonClass.CustomerCode,"Mapping");
                openDashBoardIntent();
            }else {
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                toastClass.ToastCalled(ManagerEditCustomerClass.this, "Failed to Save Data");
            }
        }else {
            // Any other request falls back to the cached form data and rebuilds the lists from it.
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(ManagerEditCustomerClass.this,ApplicaitonClass.customerFormDataCall);
            getNewCustomersDetailsJsonData();
        }
    }
    //GO_TO HOME
    private void  openDashBoardIntent() {
        // Roles "6" and "7" go by pageToLoad. Pages 0, 2 and 3 set loadHomeNow and go home, page 4
        // returns to DCR entry, and any other page goes home without the flag. Other roles always
        // go to the manager home through openHomePage.
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            if(ApplicaitonClass.pageToLoad==2 || ApplicaitonClass.pageToLoad==3 || ApplicaitonClass.pageToLoad==0){
                ApplicaitonClass.loadHomeNow = true;
                openHomePage();
            } else if(ApplicaitonClass.pageToLoad==4) {//FROM DCR
                //GO_TO DCR SCREEN
                openDCREntryScreen();
            } else {
                //GO_TO HOME
                openHomePage();
            }
        } else {
            openHomePage();
        }
    }
    //CALL_JSON
    private void getNewCustomersDetailsJsonData() {
        Crashlytics.log("ManagerEditCustomerClass > getNewCustomersDetailsJsonData  Login :"+ApplicaitonClass.loginID);
        specializationArray.clear();
        specializationCodeArray.clear();

        potentialArray.clear();
        potentialCodeArray.clear();

        qualificationArray.clear();
        qualificationCodeArray.clear();

        standardVisitsArray.clear();
        standardVisitsCodeArray.clear();


        // Each list gets a placeholder at index 0 with an empty code. This keeps the text and code
        // lists the same length and index-aligned before the parsed entries are appended.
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

        // Standard-visit codes equal their list position, which is why the spinner listener can
        // use String.valueOf(position) as the code.
        standardVisitsCodeArray.add("");
        standardVisitsCodeArray.add("1");
        standardVisitsCodeArray.add("2");
        standardVisitsCodeArray.add("3");
        standardVisitsCodeArray.add("4");
        standardVisitsCodeArray.add("5");

        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        newCustomersDetailsJsonData.getCustomersData(jsonResponseData);

        // Parsed text and code lists are appended pairwise, so text and code stay aligned only if
        // the parser returns equal-length arrays.
        specializationArray.addAll(newCustomersDetailsJsonData.specializationTextArray);
        specializationCodeArray.addAll(newCustomersDetailsJsonData.specializationCodeArray);

        potentialArray.addAll(newCustomersDetailsJsonData.potentialTextArray);
        potentialCodeArray.addAll(newCustomersDetailsJsonData.potentialCodeArray);

        qualificationArray.addAll(newCustomersDetailsJsonData.qualificationTextArray);
        qualificationCodeArray.addAll(newCustomersDetailsJsonData.qualificationCodeArray);

        // loadSpinnersObjects must come before hideViewsMethod, which sets visibility on the
        // spinner references it assigns.
        loadSpinnersObjects();
        hideViewsMethod();
    }
    private void spinnerBaseAdapter(ArrayList arrayList,Spinner spinner) {
        // Uses the app's own SpinnerAdapter class, not the android.widget interface of the same
        // name that types the variable.
        SpinnerAdapter spinnerAdapter = new com.dornetec.kristabApp.SpinnerAdapter(ManagerEditCustomerClass.this,arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
    //LOCATION
    private void accessLocationMethod() {
        Crashlytics.log("ManagerEditCustomerClass > accessLocationMethod Login :"+ApplicaitonClass.loginID);

        isImageLoaded = true;
        loadLocationDelegate();

        if(ApplicaitonClass.isLocationEnable) {
            latitudeTextView.setText(ApplicaitonClass.newLatitude);
            longitudeTextView.setText(ApplicaitonClass.newLongitude);
        }
    }
    /**
     * Retake from the full-screen preview: it closes the preview and captures into whichever image
     * displayImageViewInLargeMode last marked through getLoadingImage.
     */
    public void photoCaptureAction(View view) {
        hideDisplayedImage(view);
        captureImageAction();
    }
    public void captureCustomerImageAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > captureCustomerImageAction Login :"+ApplicaitonClass.loginID);
        getLoadingImage = 0;
        captureImageAction();
    }
    public void captureLocationImageAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > captureLocationImageAction Login :"+ApplicaitonClass.loginID);
        // The location image needs location to be on. Otherwise the location settings request is
        // shown and no camera opens.
        accessLocationMethod();
        if(ApplicaitonClass.isLocationEnable) {
            getLoadingImage = 1;
            captureImageAction();
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerEditCustomerClass.this);
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Location Coordinates");
        }
    }
    private void enableRuntimeCameraPermission() {
        Crashlytics.log("NewChemistClass > enableRuntimeCameraPermission : "+ApplicaitonClass.loginID);
        // Runtime permission requests apply only above API 22. The request is made only when no
        // rationale is due, so after a refusal that calls for a rationale nothing is asked here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(ManagerEditCustomerClass.this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(ManagerEditCustomerClass.this, new String[]{Manifest.permission.CAMERA},
                        RequestPermissionCode);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // The grant result is read but not stored, so capture later checks the permission
            // again itself.
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }
    private void captureImageAction() {
        Crashlytics.log("ManagerEditCustomerClass > captureImageAction Login :"+ApplicaitonClass.loginID);
        checkCameraPersmission  = ContextCompat.checkSelfPermission(ManagerEditCustomerClass.this,
                Manifest.permission.CAMERA);
        // A denied permission opens this app's system settings page instead of the camera. If no
        // activity can handle the capture intent, nothing happens.
        if(checkCameraPersmission==PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Camera Permission");
            openAppSettings();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }
    //OPEN APPSETTINGS
    private void openAppSettings() {
        Crashlytics.log("LoginClass > openAppSettings Login :"+ApplicaitonClass.loginID);
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI for this app, the form that ACTION_APPLICATION_DETAILS_SETTINGS
        // needs to open the right app page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Crashlytics.log("ManagerEditCustomerClass > onActivityResult Login :"+ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Without EXTRA_OUTPUT, the camera returns only a small thumbnail under the "data"
            // extra, and that thumbnail is what gets shown and encoded.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            System.out.print(photo);
            bitmapImage = photo;
            //PROFILE IMAGE
            if (getLoadingImage ==0) {
                customerImageBitMap = photo;
                editStatusFlag = "c";
                //ALWAYS ENABLE IMAGE FOR EITHER CASE
                findViewById(R.id.customerImageLabel).setVisibility(View.VISIBLE);

                customerImageView.setVisibility(View.VISIBLE);
                customerImageView.setImageBitmap(photo);
                findViewById(R.id.customerImageButton).setVisibility(View.GONE);


                customerImageString = convertBitMapToString(photo);
                // The plain bitmap set just above is replaced here by a rounded copy; the encoded
                // string keeps the square image.
                roundCornerImage(customerImageView,photo);
            } else if (getLoadingImage ==1) {
                locationImageBitMap = photo;
                editStatusFlag = "c";
                //ALWAYS ENABLE IMAGE FOR EITHER CASE
                findViewById(R.id.locationImageLabel).setVisibility(View.VISIBLE);
                locationImageView.setVisibility(View.VISIBLE);
                locationImageView.setImageBitmap(photo);
                findViewById(R.id.locationImageButton).setVisibility(View.GONE);
                locationImageString = convertBitMapToString(photo);
                roundCornerImage(locationImageView,photo);
            }
        }
    }
    private void roundCornerImage(ImageView imageView,Bitmap bitmap) {
        // getDimension returns pixels as a float, and the cast drops the fraction, so 48.75 px
        // becomes a 48 px corner radius.
        float profileImageDensity = getResources().getDimension(R.dimen.dashboardIconSize);
        int cornerRadius = (int)profileImageDensity ;
        imageView.setImageBitmap(RoundCornerImageView.getRoundedCornerBitmap(bitmap,cornerRadius));
    }
    public void submitButtonAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > submitButtonAction Login :"+ApplicaitonClass.loginID);
        getEnteredDetailsData();
    }
    //get_ALL_VALUES
    private void getEnteredDetailsData() {
        Crashlytics.log("ManagerEditCustomerClass > getEnteredDetailsData Login :"+ApplicaitonClass.loginID);

        // The location delegate is registered again so a fresh update can arrive. The submission
        // coordinates come from that callback, not from this method.
        loadLocationDelegate();


        // The location image is needed only when isLocationImageRequired is 1; any other value
        // skips this check.
        if(locationImageString.length()==0 && ApplicaitonClass.isLocationImageRequired==1) {
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Location Image");
            return;
        }
        //::::::::::::CHECK_COORDINATES
        if(!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerEditCustomerClass.this);
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Location Coordinates");
            return;
        }
        //NAME
        EditText customerNameEditText = (EditText)findViewById(R.id.customerNameEditText);
        customerNameString = customerNameEditText.getText().toString().trim();
        if(customerNameEditText.getText().toString().trim().length()==0) {
            customerNameEditText.requestFocus();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Name");
            return;
        }
        //HOSPITAL_DETAILS
        EditText hospitalNameEditText = (EditText)findViewById(R.id.hospitalEditText);
        hospitalsString = hospitalNameEditText.getText().toString().trim();
        //ADDRESS//
        EditText customerAddressEditText = (EditText)findViewById(R.id.customerAddressEditText);
        customerAddressString = customerAddressEditText.getText().toString().trim();
        if(customerAddressEditText.getText().toString().trim().length()==0) {
                customerAddressEditText.requestFocus();

            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Address");
            return;
        }
        //ADDRESS2//
        EditText customerAddressEditText2 = (EditText)findViewById(R.id.customerAddressEditText2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        //ADDRESS3//
        EditText customerAddressEditText3 = (EditText)findViewById(R.id.customerAddressEditText3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        if(customerAddressEditText3.getText().toString().trim().length()==0) {
                customerAddressEditText3.requestFocus();

            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required City");
            return;
        }
        //PINCODE//
        EditText pincodeEditText = (EditText)findViewById(R.id.pincodeEditText);
        pincodeString = pincodeEditText.getText().toString().trim();

        //EMAILID
        EditText emailIDEditText = (EditText)findViewById(R.id.emailIDEditText);
        emailIDString = emailIDEditText.getText().toString().trim();

        //MCI REGISTRATION
        EditText migRegistrationNumberEditText = (EditText)findViewById(R.id.migRegistrationNumberEditText);
        migRegistrationString = migRegistrationNumberEditText.getText().toString().trim();
        //NOT_MANDATORY

        EditText mobileNumberEditText = (EditText)findViewById(R.id.mobileNumberEditText);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();

        EditText numberOfPatientsEditText = (EditText)findViewById(R.id.numberOfPatientsEditText);
        numberOfPatientPerDayString = numberOfPatientsEditText.getText().toString().trim();

        EditText feesPerPatientsEditText = (EditText)findViewById(R.id.feesPerPatientsEditText);
        feesPerPatientString = feesPerPatientsEditText.getText().toString().trim();

        EditText yearsPracticeAtLocationEditText = (EditText)findViewById(R.id.yearsPracticeAtLocationEditText);
        yearsOfPracticeAtLocationString = yearsPracticeAtLocationEditText.getText().toString().trim();

        EditText totalPracticeEditText = (EditText)findViewById(R.id.totalPracticeEditText);
        totalYearsOfPracticeString = totalPracticeEditText.getText().toString().trim();

        // Specialization, potential and qualification are checked only when their Required flag is
        // 1, but a standard-visit choice is always needed. Empty codes mean the stored value did
        // not match a list entry and no choice was made since.
        if(specializationCodeString.length()==0 && ApplicaitonClass.isSpecializationRequired ==1) {
            specializationSpinner.performClick();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Specialization");
            return;
        } else if(ApplicaitonClass.isPotentialRequired ==1 && potentialCodeString.length()==0 ) {
            potentialSpinner.performClick();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Potential");
            return;
        } else if(qualificationCodeString.length()==0 && ApplicaitonClass.isQualificationRequired==1) {
            qualificationSpinner.performClick();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Qualification");
            return;
        } else if(standardVisitsCodeString.length()==0) {
            standardVisitsSpinner.performClick();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Standard Visits");
            return;
        }
        // Gender is always needed. Since the listener ignores position 0, the placeholder never
        // counts as a choice, and the string is empty only when nothing was stored or picked.
        if(genderString.length()==0 ) {
            genderSpinner.performClick();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Gender");
            return;
        }
        //PRODUCTS
        if(ApplicaitonClass.pageToLoad==2 && selectedProductsListArray.size() == 0) {
            showProductsSelectionList();
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Required Products");
            return;
        }
        checkReportingFromLocation();
    }
    //CHECK_REPORTING_FROM_LOCATION
    public void checkReportingFromLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerEditCustomerClass","checkReportingFromLocation","");
        // The dialog cannot be cancelled, so one of its two buttons must be pressed. Both post the
        // data and differ only in the flag that decides which cell tower values are sent.
        AlertDialog.Builder alert = new AlertDialog.Builder(ManagerEditCustomerClass.this);
            alert.setCancelable(false);
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("CUSTOMER LOCATION");
            text.setBackgroundColor(getResources().getColor(R.color.blackColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            alert.setCustomTitle(text);
            alert.setMessage("Are you at Customer Location ?");
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    isReportingFromLocation = false;
                    dialog.dismiss();
                    postDataMethodInfo();
                }
            });
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    isReportingFromLocation = true;
                    postDataMethodInfo();
                }
            });
            alert.show();
    }

    //POST_DATA SERVICE CALL
    private void postDataMethodInfo() {
        Crashlytics.log("ManagerEditCustomerClass > postDataMethodInfo Login :"+ApplicaitonClass.loginID);

        ApplicaitonClass.checkInternetAccess(ManagerEditCustomerClass.this);
        if(ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equals("0.0")) {
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Failed to get Coordinates");
            return;
        }

        // The product and practice-type JSON arrays are rebuilt from the current selections right
        // before the payload is made. This covers changes made without pressing Done.
        productsJsonData();
        practiceTypeJsonData();
        JSONArray postJsonArray = createJsonPostData();

        // The save button is hidden to block a second submit while the request runs. The failure
        // branches in both callbacks show it again.
        View saveButtonView = findViewById(R.id.saveButton);
        saveButtonView.setVisibility(View.GONE);

        // serviceCount is set before the request starts so the callback treats the reply as the
        // save result.
        serviceCount = 1;
        ApplicaitonClass.isDataPosted = true;
        NewCustomerPostMethodInfo newCustomerPostMethodInfo = new NewCustomerPostMethodInfo(postJsonArray);
        MethodExecutor methodExecutor = new MethodExecutor(ManagerEditCustomerClass.this);
        methodExecutor.setDelegate(ManagerEditCustomerClass.this);
        methodExecutor.execute(new MethodInfo[]{(newCustomerPostMethodInfo)});

    }
    /**
     * Builds one JSON object from the form fields and ApplicaitonClass values and wraps it in an
     * array. Any exception while filling it is logged, and the array comes back empty because the
     * object is added only at the end.
     */
    private JSONArray createJsonPostData() {
        Crashlytics.log("ManagerEditCustomerClass > createJsonPostData Login :"+ApplicaitonClass.loginID);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        String date = URLClass.getCurrentDateTimeString();

        try {
            jsonObject.put("latitude", ApplicaitonClass.latitudeString);
            jsonObject.put("longitude", ApplicaitonClass.longitudeString);
            jsonObject.put("locationAddress", locationAddress);

            jsonObject.put("LocationAccuracy", ApplicaitonClass.editAccuracy);
            jsonObject.put("LocationProvider", ApplicaitonClass.locationProvider);
            jsonObject.put("LocationTime", ApplicaitonClass.locationTime);
            jsonObject.put("RepLatitude", ApplicaitonClass.replatitudeString);
            jsonObject.put("RepLongitude", ApplicaitonClass.replongitudeString);

            jsonObject.put("customerImage", customerImageString);
            jsonObject.put("locationImage", locationImageString);

            jsonObject.put("Address1", customerAddressString);
            jsonObject.put("Address2", customerAddressString2); //ADRESS2
            jsonObject.put("Address3", customerAddressString3);
            jsonObject.put("PinCode", pincodeString);
            jsonObject.put("IsPinCodeMatch", isPincodeMatch); //PINCODE VALIDATOR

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

            //JSONARRAY OBJECTS
            jsonObject.put("practiceTypes", practiceTypesJSONArray);
            jsonObject.put("liproducts", productsJSONArray);

            jsonObject.put("CMID", ApplicaitonClass.CMIDString);

            jsonObject.put("HQCode", ApplicaitonClass.EmpHQCode);
            jsonObject.put("CustomerType", ApplicaitonClass.CustomerTypeID);

            jsonObject.put("CustomerLocation", ApplicaitonClass.CustomerLocation);
            jsonObject.put("CustomerLocationCode", ApplicaitonClass.CustomerLocationCode);

            // With a non-empty customer code the division comes from DivisionCode; with an empty
            // code it comes from CustomerMapDivision. The other three keys are the same in both
            // branches.
            if (ApplicaitonClass.CustomerCode.length() != 0) {
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.DivisionCode);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
            } else {
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.CustomerMapDivision);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
            }

            // pageToLoad 2 marks the record as new ("N") with no edit status. Every other page
            // marks it existing ("E") and sends editStatusFlag.
            if (ApplicaitonClass.pageToLoad == 2) {
                jsonObject.put("IsNewCustomer", "N");
                jsonObject.put("IsExistingCustomer", "");
                jsonObject.put("EditStatus", "");
            } else {
                jsonObject.put("IsNewCustomer", "");
                jsonObject.put("IsExistingCustomer", "E");
                jsonObject.put("EditStatus", editStatusFlag);
            }
            jsonObject.put("date", date);

            // offlineonline records whether a connection was present when the payload was built:
            // "0" for none and "1" otherwise.
            if (!ApplicaitonClass.isInternetPresent) {
                jsonObject.put("offlineonline", "0");
            } else {
                jsonObject.put("offlineonline", "1");
            }
            //PARAMS ADDITIONAL
            jsonObject.put("CustomerSignture", "");
            jsonObject.put("RankNo", "");
            jsonObject.put("PrimaryContact", "");
            jsonObject.put("SecondaryContact", "");

            jsonObject.put("IsMultiLocation", isMultiLocationEnable);
            jsonObject.put("liMultiLocations", multiLocationJsonArray);

            jsonObject.put("GoogleLatitude", ApplicaitonClass.getgoogleMapLatitude);
            jsonObject.put("GoogleLongitude", ApplicaitonClass.getgoogleMapLongitude);

            //loginID
            jsonObject.put("ManagerCode", ApplicaitonClass.loginID);

            //FOR LOCATION
            if (isReportingFromLocation) {
                jsonObject.put("CellTowerId", cellTowerID);
                jsonObject.put("LocationAddressCode", locationAddressCode);
                jsonObject.put("MobCountryCode", mobileCountryCode);
                jsonObject.put("MobileNwCode", mobileNetworkCode);
            } else {
                jsonObject.put("CellTowerId", ApplicaitonClass.editCellTower);
                jsonObject.put("LocationAddressCode", ApplicaitonClass.editLocationAddress);
                jsonObject.put("MobCountryCode", ApplicaitonClass.editMCC);
                jsonObject.put("MobileNwCode", ApplicaitonClass.editMNC);
            }

            jsonObject.put("EmployeeCode", ApplicaitonClass.editReporteeCode);
            jsonObject.put("EmpDivision", ApplicaitonClass.editReporteeDivision);

            jsonArray.put(jsonObject);

        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
        return jsonArray;
    }
    //FOR_TYPES_OF_PRACTICE
    public void typeOfPracticeAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > typeOfPracticeAction Login :"+ApplicaitonClass.loginID);
        showTypesOfPracticeList();
    }
    //TYPES_OF_PRACTICE_SELECTION
    public void showTypesOfPracticeList() {
        Crashlytics.log("ManagerEditCustomerClass > showTypesOfPracticeList Login :"+ApplicaitonClass.loginID);
        LinearLayout mainlayout= new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));//creating Layout

        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);
        //TITLE
        TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0,5,0,5);
        txSample.setBackgroundColor(getResources().
                getColor(R.color.blackColor));
        skuListlayout.addView(txSample);

        for(int i=0; i<typesOfPracticeArray.size(); i++) {
            String practiceString = typesOfPracticeArray.get(i).toString().trim();

            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            if(selectedTypesOfPracticeArray.contains(practiceString)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(practiceTypeSelectionCheckBox);
            checkBox.setText(practiceString);
            skuListlayout.addView(checkBox);
        }
        Button doneButton = new Button(this);
        doneButton.setText("DONE");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);

        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView) ;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ManagerEditCustomerClass.this);
        dialogBuilder.setView(mainlayout);
        // The dialog cannot be cancelled, so DONE is the only way out. Ticks update the selection
        // right away, and DONE only rebuilds the JSON array.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                practiceTypeJsonData();
            }
        });
    }
    //ALLERT_DIALOG_SELECTION
    View.OnClickListener practiceTypeSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();

            Crashlytics.log("ManagerEditCustomerClass > practiceTypeSelectionCheckBox Login :"+ApplicaitonClass.loginID);
            String selectedPracticeType = typesOfPracticeArray.get(checkIDIs).toString();

            if(selectedTypesOfPracticeArray.contains(selectedPracticeType)) {
                selectedTypesOfPracticeArray.remove(selectedPracticeType);
            }  else {
                selectedTypesOfPracticeArray.add(selectedPracticeType);
            }
        }
    };
    //PRACTICE_JSON_DATA
    private void practiceTypeJsonData() {
        Crashlytics.log("ManagerEditCustomerClass > practiceTypeJsonData Login :"+ApplicaitonClass.loginID);
        practiceTypesJSONArray = new JSONArray();
        try {
            for(int i=0; i <selectedTypesOfPracticeArray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("PracticeType",selectedTypesOfPracticeArray.get(i).toString());
                practiceTypesJSONArray.put(jsonObject);
            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }
    //READ CUSTOMER DATA
    private void readCustomerDetailsData() {
        Crashlytics.log("ManagerEditCustomerClass > readCustomerDetailsData Login :"+ApplicaitonClass.loginID);
        productCodesListArray.clear();
        productsListArray.clear();
        String productsJsonString = "";

        if(ApplicaitonClass.isDrugProductsRequired==1) {
            productsJsonString = ApplicaitonClass.getServiceDataFromOffline(ManagerEditCustomerClass.this,ApplicaitonClass.drugProductDataCall);
        } else {
            productsJsonString = ApplicaitonClass.getServiceDataFromOffline(ManagerEditCustomerClass.this,"MainOrderBookingSKUfile");
        }

        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadTypesJsonResponse(productsJsonString);

        productsListArray.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodesListArray.addAll(orderBookingSkusJsonData.skuCodeArray);
    }
    //PRODUCT_SELECTION_ACTION
    public void productSelectionAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > productSelectionAction Login :"+ApplicaitonClass.loginID);
        showProductsSelectionList();

    }
    //PRODUCT_SELECTION_ACTION
    public void showProductsSelectionList() {
        Crashlytics.log("ManagerEditCustomerClass > showProductsSelectionList Login :"+ApplicaitonClass.loginID);
        LinearLayout mainlayout= new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));//creating Layout

        LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);
        //TITLE
        TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.productsListLabel));
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0,5,0,5);
        txSample.setBackgroundColor(getResources().
                getColor(R.color.blackColor));
        skuListlayout.addView(txSample);

        for(int i=0; i<productsListArray.size(); i++) {
            String productString = productsListArray.get(i).toString().trim();
            // The code list must be at least as long as the name list, or this index throws.
            String productCodeString = productCodesListArray.get(i).toString().trim();

            CheckBox checkBox = new CheckBox(this);
            checkBox.setId(i);
            if(selectedProductsListArray.contains(productCodeString)) {
                checkBox.setChecked(true);
            }
            checkBox.setOnClickListener(productsSelectionCheckBox);
            checkBox.setText(productString);
            skuListlayout.addView(checkBox);
        }


        Button doneButton = new Button(this);
        doneButton.setText("DONE");
        doneButton.setTextSize(15);
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);

        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView) ;


        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ManagerEditCustomerClass.this);
        dialogBuilder.setView(mainlayout);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                productsJsonData();

            }
        });
    }
    //ALLERT_DIALOG_SELECTION
    View.OnClickListener productsSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();

            Crashlytics.log("ManagerEditCustomerClass > productsSelectionCheckBox Login :"+ApplicaitonClass.loginID);
            String selectedProductCode = productCodesListArray.get(checkIDIs).toString();

            if(selectedProductsListArray.contains(selectedProductCode)) {
                selectedProductsListArray.remove(selectedProductCode);

            }  else {
                selectedProductsListArray.add(selectedProductCode);
            }
        }
    };
    //PRODUCTS LIST//
    private void productsJsonData() {
        Crashlytics.log("ManagerEditCustomerClass > productsJsonData Login :"+ApplicaitonClass.loginID);
        productsJSONArray = new JSONArray();
        try {
            for(int i=0; i <selectedProductsListArray.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ProductCode",selectedProductsListArray.get(i).toString());
                productsJSONArray.put(jsonObject);
            }
        } catch (Exception e) {
            System.out.print(e);
            Crashlytics.logException(e);
        }
    }
    @Override
    public void onDataLoadingSucess(String result) {
        System.out.print(result);
    }
    //HIDE VIEWS
    private void hideViewsMethod() {
        Crashlytics.log("ManagerEditCustomerClass > hideViewsMethod Login :"+ApplicaitonClass.loginID);
        if(ApplicaitonClass.isMCIRegistrationNumberRequired==0) {
            findViewById(R.id.migRegistrationNumberEditText).setVisibility(View.GONE);
            findViewById(R.id.migRegistrationNumberLabel).setVisibility(View.GONE);
        } if(ApplicaitonClass.isSpecializationRequired==0) {
            specializationSpinner.setVisibility(View.GONE);
            findViewById(R.id.specializationLabel).setVisibility(View.GONE);
        } if(ApplicaitonClass.isHospitalOrClinicRequired==0) {
            findViewById(R.id.hospitalEditText).setVisibility(View.GONE);
            findViewById(R.id.hospitalLabel).setVisibility(View.GONE);
        }
        if(ApplicaitonClass.isQualificationRequired==0) {
            qualificationSpinner.setVisibility(View.GONE);
            findViewById(R.id.qualificationLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isPracticingTimeRequired==0) {
            practiceTimeSpinner.setVisibility(View.GONE);
            findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isLocalityRequired==0) {
            localitySpinner.setVisibility(View.GONE);
            findViewById(R.id.localityLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isTypeOfPracticeRequired==0) {
            findViewById(R.id.typeOfPracticeButton).setVisibility(View.GONE);
            findViewById(R.id.typeofPracticeLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isPatientsPerDayRequired==0) {
            findViewById(R.id.numberOfPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.numberOfPatientsLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isFeesPerPatientRequired==0) {
            findViewById(R.id.feesPerPatientsEditText).setVisibility(View.GONE);
            findViewById(R.id.feesPerPatientsLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isYearsOfPracticeAtLocationRequired==0) {
            findViewById(R.id.yearsPracticeAtLocationEditText).setVisibility(View.GONE);
            findViewById(R.id.yearsPracticeAtLocationLabel).setVisibility(View.GONE);
        }if(ApplicaitonClass.isTotalYearsPracticeRequired==0) {
            findViewById(R.id.totalPracticeEditText).setVisibility(View.GONE);
            findViewById(R.id.totalPracticeLabel).setVisibility(View.GONE);
        }

    }
    //DISPLAY PROFILE IMAGE
    public void displayImageViewInLargeMode(View view) {
        Crashlytics.log("ManagerEditCustomerClass > displayImageViewInLargeMode Login :"+ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.GONE);
        findViewById(R.id.topLayout).setVisibility(View.GONE);

        ImageView imageViewDisplay = (ImageView)view;
        ImageView imageView = (ImageView)findViewById(R.id.displayImageView);

        if(imageViewDisplay.getId()==R.id.locationImageView) {
            imageView.setImageBitmap(locationImageBitMap);
            getLoadingImage = 1;
        }else if(imageViewDisplay.getId()==R.id.customerImageView) {
            imageView.setImageBitmap(customerImageBitMap);
            getLoadingImage = 0;

        }
    }
    //HIDE_DISPLAY PROFILE IMAGE
    public void hideDisplayedImage(View view) {
        Crashlytics.log("ManagerEditCustomerClass > hideDisplayedImage Login :"+ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.GONE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
    }
    //ACTIVITY_PAUSED
    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }
    /////:::::::::::::::::::::::: LOCATION
    private void loadLocationDelegate() {
        Crashlytics.log("ManagerEditCustomerClass > loadLocationDelegate Login :"+ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(ManagerEditCustomerClass.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(ManagerEditCustomerClass.this);
    }
    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("ManagerEditCustomerClass > updatedLocationMethod Login :"+ApplicaitonClass.loginID);
        if(ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"GPS Signal Weak/Not Available. Please try from open sky");
            return;
        }

        if(isImageLoaded) {
            isImageLoaded = false;
            imageLatitude = ApplicaitonClass.newLatitude;
            imageLongitude = ApplicaitonClass.newLongitude;
        } else {
            submissionLatitude = ApplicaitonClass.newLatitude;
            submissionLongitude = ApplicaitonClass.newLongitude;
        }
    }
    //MAP_ACTION
    public void NoMapMarkerAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > NoMapMarkerAction Login :"+ApplicaitonClass.loginID);
        View mapLayout = findViewById(R.id.googleMapLayout);
        mapLayout.setVisibility(View.GONE);
        googleMapLongitude = ApplicaitonClass.getgoogleMapLatitude;
        googleMapLatitude = ApplicaitonClass.getgoogleMapLongitude;
    }
    //MAP_VIEW
    public void closeMapMarkerAction(View view) {
        Crashlytics.log("ManagerEditCustomerClass > closeMapMarkerAction Login :"+ApplicaitonClass.loginID);
        closeMap();
    }

    private void closeMap() {
        Crashlytics.log("ManagerEditCustomerClass > closeMap Login :"+ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);

        // When either stored coordinate is "0", the map coordinates fall back to the current
        // device position; empty strings are not replaced.
        if (googleMapLongitude.equals("0") || googleMapLatitude.equals("0") ) {
            googleMapLongitude =ApplicaitonClass.newLongitude;
            googleMapLatitude = ApplicaitonClass.newLatitude;
        }

    }
    /**
     * Shows the map layout, clears old overlays and asks for the map asynchronously. onMapReady
     * may run after latitudePoint and longitudePoint are set below, since the callback arrives
     * later.
     */
    private void loadMapView() {
        Crashlytics.log("ManagerEditCustomerClass > loadMapView Login :"+ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);

        if (map != null) {
            map.clear();
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        latitudePoint = Float.parseFloat(ApplicaitonClass.newLatitude);
        longitudePoint  = Float.parseFloat(ApplicaitonClass.newLongitude);

    }
    //MAP_FRAG
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("ManagerEditCustomerClass > onMapReady Login :"+ApplicaitonClass.loginID);
        map = googleMap;
        if(map !=null) {
            // The map coordinates start at the marker point and the 200 m circle is drawn before
            // the permission check. Without fine or coarse location permission, the method returns
            // with only the circle shown and no tap handling.
            googleMapLatitude = String.valueOf(latitudePoint);
            googleMapLongitude = String.valueOf(longitudePoint);
            LatLng markerPoint = new LatLng(latitudePoint,longitudePoint);

            drawCircleRadius(markerPoint);

            if (ActivityCompat.checkSelfPermission(ManagerEditCustomerClass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ManagerEditCustomerClass.this,    android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint,18));
            map.addMarker(new MarkerOptions().position(markerPoint));
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    // Each tap draws a circle around the first marker point and measures the tap
                    // against it. Only a tap inside the radius moves the marker and saves the new
                    // coordinates; a tap outside shows a toast and keeps the old point.
                    int outsideCircle = distanceBetweenPoints(point,drawCircleRadius(markerPoint));
                    if(outsideCircle==0) {
                        // Clears the previously touched position
                        map.clear();
                        // Placing a marker on the touched position
                        map.addMarker(new MarkerOptions().position(point));
                        drawCircleRadius(markerPoint);

                        System.out.print(point.latitude);
                        System.out.print(point.longitude);
                        // LatLng
                        latitudePoint = point.latitude;
                        longitudePoint = point.longitude;
                        //SAVE
                        googleMapLatitude = String.valueOf(point.latitude);
                        googleMapLongitude = String.valueOf(point.longitude);
                    }
                }
            });
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    // The my-location button resets the chosen point to the current device
                    // coordinates. Returning false lets the map still run its default move to the
                    // user's location.
                    latitudePoint = Double.parseDouble(ApplicaitonClass.newLatitude);
                    longitudePoint  = Double.parseDouble(ApplicaitonClass.newLongitude);

                    googleMapLatitude = ApplicaitonClass.newLatitude;
                    googleMapLongitude = ApplicaitonClass.newLongitude;

                    map.clear();
                    // Placing a marker on the current position
                    map.addMarker(new MarkerOptions().position(new LatLng(latitudePoint,longitudePoint)));
                    drawCircleRadius(markerPoint);
                    return false;
                }
            });
        }
    }
    //CIRCLE
    private Circle drawCircleRadius(LatLng markerPoint) {
        // Adds a red circle of 200 metres around the point and returns it so callers can measure
        // distance from its centre.
        return map.addCircle(new CircleOptions()
                    .center(markerPoint)
                    .radius(200)
                    .strokeColor(Color.RED)
                    .strokeWidth(2));
    }
    //DISTANCE: 0 INSIDE THE CIRCLE, 1 OUTSIDE
    private int distanceBetweenPoints(LatLng pointAsLatLng, Circle circle) {
        Crashlytics.log("ManagerEditCustomerClass > distanceBetweenPoints:  Login :"+ApplicaitonClass.loginID);
        // Location.distanceBetween writes the distance in metres to distance[0]. For example, a
        // tap 250 m from the centre exceeds the 200 m radius and returns 1, while one 150 m away
        // returns 0.
        float[] distance = new float[2];
        Location.distanceBetween( pointAsLatLng.latitude, pointAsLatLng.longitude,
                circle.getCenter().latitude, circle.getCenter().longitude, distance);
        if( distance[0] > circle.getRadius() ){
            toastClass.ToastCalled(ManagerEditCustomerClass.this,"Outside The Radius");
            return 1;
        }
        return 0;
    }
    //FOR CELL TOWER ID
    public void getCellTowerIDDetails() {
        Crashlytics.log("ExistingCustomerViewClass> In Cell Tower Details.");

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        try {
            // Without fine or coarse location permission, the method returns and the "0" defaults
            // stay.
            if (ActivityCompat.checkSelfPermission(ManagerEditCustomerClass.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ManagerEditCustomerClass.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The cast assumes a GSM cell. Any other cell type makes the cast throw, which is
            // caught below and resets all four values to "0".
            GsmCellLocation cellLocation = (GsmCellLocation) tm.getCellLocation();

            if(cellLocation!=null) {
                int cellid = cellLocation.getCid();
                int celllac = cellLocation.getLac();
                cellLocation.getPsc();

                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));

                int mcc = 0;
                int mnc = 0;
                String networkOperator = tm.getNetworkOperator();

                // The network operator text starts with a three-digit country code followed by the
                // network code. For example, "31026" gives mcc 310 and mnc 26. Empty text keeps
                // both at 0.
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
            } else {

                cellTowerID = "0";
                locationAddressCode = "0";
                mobileCountryCode = "0";
                mobileNetworkCode = "0";

            }
        }catch (Exception e) {
            cellTowerID = "0";
            locationAddressCode = "0";
            mobileCountryCode = "0";
            mobileNetworkCode = "0";
            Crashlytics.logException(e);
        }
    }
    //OPEN DCR FORM
    private void openDCREntryScreen() {
        Crashlytics.log("ManagerEditCustomerClass > openDCREntryScreen:  Login :"+ApplicaitonClass.loginID);
        //TO_DCR
        ApplicaitonClass.dcrFromCustomerLocation = "1";
        ApplicaitonClass.dcrMetStatus = "1";

        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        act2.putExtra("DoctorName",ApplicaitonClass.dcrCustomerName);
        act2.putExtra("DoctorCode",ApplicaitonClass.dcrCustomerCode);
        act2.putExtra("Location",ApplicaitonClass.dcrLocationName);
        act2.putExtra("LocationCode",ApplicaitonClass.dcrLocationCode);
        act2.putExtra("DCPSaved",ApplicaitonClass.dcrDCPSaved);
        act2.putExtra("CheckPlanned",ApplicaitonClass.dcrCheckPlanned);
        act2.putExtra("Status","");
        act2.putExtra("MetStatus",ApplicaitonClass.dcrMetStatus);

        startActivity(act2);
    }

    //HOME PAGE
    private void openHomePage() {
        // Roles "6" and "7" open HomeClass and all other roles open ManagerHomeClass.
        if(ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            Intent act = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act);
        } else {
            Intent act = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act);
        }
    }

    //LOAD_BITMAP_BASE64 STRING FROM URL
    public Bitmap getCustomerBitmapFromURL(String src) {
        Crashlytics.log("ManagerEditCustomerClass > getCustomerBitmapFromURL:  Login :"+ApplicaitonClass.loginID);

        // Spaces become %20 and backslashes become forward slashes before the URL is built. For
        // example, "a b\c.png" becomes "a%20b/c.png".
        String updateSrc = src.replace(" ","%20");
        updateSrc = updateSrc.replace("\\","/");

        try {
            URL url = new URL(updateSrc);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close(); connection.disconnect();
            // A stream that does not decode gives a null bitmap, and then the view is left
            // unchanged.
            if(myBitmap!=null) {
                    final String downloadedImageString = convertBitMapToString(myBitmap);
                //MAIN_THREAD
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A photo taken meanwhile is kept.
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

            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Same download flow as the customer image, writing to the location image field and view. A
     * photo taken before the download finishes wins.
     */
    public Bitmap getLocationBitmapFromURL(String src) {
        Crashlytics.log("ManagerEditCustomerClass > getLocationBitmapFromURL:  Login :"+ApplicaitonClass.loginID);

        String updateSrc = src.replace(" ","%20");
        updateSrc = updateSrc.replace("\\","/");

        try {
            URL url = new URL(updateSrc);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close(); connection.disconnect();
            if(myBitmap!=null) {
                final String downloadedImageString = convertBitMapToString(myBitmap);
                //MAIN_THREAD
                runOnUiThread(new Runnable() {
                    @Override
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
    //BITMAP_TO_STRING
    private String convertBitMapToString(Bitmap bitmap) {
        Crashlytics.log("ManagerEditCustomerClass > convertBitMapToString Login :"+ApplicaitonClass.loginID);
        ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT adds line breaks
        // to the text, and those breaks are part of the posted image string.
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Sets the screen's final visible state: map, no-map button and approval label hidden, save
     * button shown.
     */
    private void checkApprovalStatus() {
        Crashlytics.log("ManagerEditCustomerClass > checkApprovalStatus:  Login :"+ApplicaitonClass.loginID);
        findViewById(R.id.mapNoButton).setVisibility(View.GONE);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);

    }

    ////:::::::::::::::::: ONITEM SELECTIONS
//ON_ITEM_SELECTED_SPINNER
    private AdapterView.OnItemSelectedListener onItemSelectedListener  = new AdapterView.OnItemSelectedListener() {
        // Shared by all seven spinners, so only the first selection event on the screen is
        // skipped, not the first event per spinner.
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(count > 0) {
                Spinner spinner = (Spinner) parent;
                int spinnerID = spinner.getId();

                // Position 0 is the placeholder and is ignored, so picking it leaves the last real
                // choice in place.
                if(position!=0) {
                    Crashlytics.log("ManagerEditCustomerClass > AdapterView.OnItemSelectedListener :  "+position+" Login :"+ApplicaitonClass.loginID);
                    if(spinnerID == R.id.specializationSpinner) {
                        specializationString = parent.getItemAtPosition(position).toString();
                        // Codes come from the parallel code lists by position, so the text and
                        // code lists must stay index-aligned.
                        specializationCodeString= specializationCodeArray.get(position).toString();
                    } else if(spinnerID == R.id.potentialSpinner) {
                        potentialString = parent.getItemAtPosition(position).toString();
                        potentialCodeString =  potentialCodeArray.get(position).toString();
                    } else if(spinnerID == R.id.qualificationSpinner) {
                        qualificationString = parent.getItemAtPosition(position).toString();
                        qualificationCodeString =  qualificationCodeArray.get(position).toString();
                    }else if(spinnerID == R.id.standardVisitsSpinner) {
                        standardVisitsString = parent.getItemAtPosition(position).toString();
                        // The code is the position itself. For example, position 3 gives "3",
                        // which matches standardVisitsCodeArray[3].
                        standardVisitsCodeString=  String.valueOf(position);

                    }
                    else if(spinnerID == R.id.practiceTimeSpinner) {
                        practiceTimeString = parent.getItemAtPosition(position).toString();
                    }else if(spinnerID == R.id.localitySpinner) {
                        localityString = parent.getItemAtPosition(position).toString();
                    } else if(spinnerID == R.id.genderSpinner) {
                        genderString = parent.getItemAtPosition(position).toString();
                    }
                }
            }
            count++;

        }
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };




}
