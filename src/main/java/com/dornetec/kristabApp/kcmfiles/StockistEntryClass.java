/*
 * Shows an already mapped stockist's stored details, lets the user edit them, attach customer and
 * location photos and pick a map point, then posts everything as one JSON record. Values flow from
 * static ApplicaitonClass fields and cached service replies into the spinners and edit texts
 * through loadAllExistingData. They flow back out through getEnteredDetailsData's validation chain
 * into createJsonPostData and a MethodExecutor post. serviceCount tells the shared result
 * callbacks whether a reply is form data (0) or a save (1). isImageLoaded decides whether the next
 * GPS fix tags the location photo or the submission.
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
import com.dornetec.kristabApp.MethodInfos.NewCustomerPostMethodInfo;
import com.dornetec.kristabApp.OfflineFiles;
import com.dornetec.kristabApp.R;
import com.dornetec.kristabApp.ToastClass;
import com.dornetec.kristabApp.URLClass;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback target for four sources: MethodExecutor replies, reverse-geocode replies
 * from LocationAddressServiceClass, GPS updates from LocationGetTaskDelegate, and the map
 * fragment's readiness.
 */
public class StockistEntryClass extends Activity implements MethodExecutor.TaskDelegate,
        LocationAddressServiceClass.LocationAddressDelegate,
        LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback {
    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery pick.
     * RequestPermissionCode is the code passed with the camera permission request.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 3;
    public static final int RequestPermissionCode = 2;
    /**
     * Holds the most recent camera photo only long enough to Base64-encode it in the camera branch
     * of onActivityResult.
     */
    private Bitmap bitmapImage;
    Bitmap customerImageBitMap;
    ImageView customerImageView;
    Bitmap locationImageBitMap;
    ImageView locationImageView;
    TextView latitudeTextView, longitudeTextView;

    private GoogleMap map;
    ToastClass toastClass = new ToastClass();

    /**
     * Stays 0 until postDataMethodInfo sets it to 1, so any reply before a save is handled as form
     * data and any reply after it as the save result.
     */
    int serviceCount = 0;
    String jsonResponseData = "";

    Spinner specializationSpinner, potentialSpinner, standardVisitsSpinner, practiceTimeSpinner, localitySpinner;

    /**
     * Base64 PNG text sent as customerImage and locationImage; an empty string means no image yet.
     * The URL downloads fill a string only while it is still empty, and an empty
     * locationImageString blocks submission when isLocationImageRequired is 1.
     */
    String customerImageString = "", locationImageString = "";

    /**
     * Mirror strings for the form fields, refreshed from the edit texts on load and on submit.
     * isPincodeMatch starts as "1" and becomes "0" only when the user answers YES in
     * showAlertMessage.
     */
    String customerNameString = "", customerAddressString = "", customerAddressString2 = "", customerAddressString3 = "", landmarkString = "", migRegistrationString = "",
            mobileNumberString = "", emailIDString = "", numberOfPatientPerDayString = "", feesPerPatientString = "", yearsOfPracticeAtLocationString = "",
            totalYearsOfPracticeString = "", totalNumberOfAnimalsString = "", pincodeString = "", googlePinCodeString = "", isPincodeMatch = "1";


    /**
     * Parallel lists: the label at index i in specializationArray pairs with the code at index i
     * in specializationCodeArray. Index 0 is the prompt and has an empty code, which validation
     * treats as nothing chosen.
     */
    ArrayList specializationArray = new ArrayList();
    ArrayList specializationCodeArray = new ArrayList();
    String specializationString = "", specializationCodeString = "";

    ArrayList potentialArray = new ArrayList();
    ArrayList potentialCodeArray = new ArrayList();
    String potentialString = "", potentialCodeString = "",
            qualificationCodeString = "";

    /**
     * Labels and codes are built together, with codes "" then "1" to "5", so for this spinner the
     * index equals the code. The selection listener relies on that and stores the index itself.
     */
    ArrayList standardVisitsArray = new ArrayList();
    ArrayList standardVisitsCodeArray = new ArrayList();
    String standardVisitsString = "", standardVisitsCodeString = "";

    String businessOwnerNameString = "", hospitalsCodeString = "", contactPersonNameString = "", contactMobileNumberString = "";
    /**
     * Practice time and locality have no code lists, so the chosen label text itself is sent in
     * the JSON.
     */
    ArrayList practiceTimesArray = new ArrayList();
    String practiceTimeString = "";

    ArrayList localityArray = new ArrayList();
    String localityString = "";
    String genderString = "";


    /**
     * productsListArray holds names and productCodesListArray holds codes at matching indexes.
     * selectedProductsListArray holds codes only, never names.
     */
    ArrayList productsListArray = new ArrayList();
    ArrayList productCodesListArray = new ArrayList();
    ArrayList selectedProductsListArray = new ArrayList();
    /**
     * Rebuilt from selectedProductsListArray by productsJsonData and sent as liproducts.
     */
    JSONArray productsJSONArray = new JSONArray();

    /**
     * Routes the next camera result: 0 fills the customer image and 1 fills the location image.
     */
    int getLoadingImage = 0;

    String locationAddress = "";
    int checkCameraPersmission = 0;
    boolean isDisplayView = true;
    String customerDataString = "";
    /**
     * Reset to "c" whenever a photo is taken or picked. It is sent as EditStatus only for existing
     * customers, that is when pageToLoad is not 2.
     */
    String editStatusFlag = "c";

    /**
     * Centre of the map circle and marker. loadMapView sets it, and it moves when a tap lands
     * inside the circle or when the my-location button is pressed.
     */
    double latitudePoint = 0.00, longitudePoint = 0.00;
    /**
     * The chosen map point as text, sent as GoogleLatitude and GoogleLongitude and used to build
     * the reverse-geocode request.
     */
    String googleMapLatitude = "", googleMapLongitude = "";

    /**
     * Parsed from the global flag in onCreate, then overwritten by showLocations with 1 (a
     * different location) or 2 (the original one). It is sent as IsMultiLocation.
     */
    int isMultiLocationEnable = 0;
    JSONArray multiLocationJsonArray = new JSONArray();

    /**
     * Coordinates tied to the location photo, sent as latitude and longitude. They stay "0" until
     * a location photo triggers a GPS update or a stored location image supplies its own values.
     */
    String imageLatitude = "0", imageLongitude = "0";
    /**
     * One-shot switch. accessLocationMethod sets it, and the next non-zero GPS update clears it
     * after storing that fix as the image coordinates.
     */
    boolean isImageLoaded = false;
    String submissionLatitude = "", submissionLongitude = "";

    /**
     * Cell tower identity sent with the record. Each value is "0" when no GSM cell is available or
     * the lookup fails.
     */
    String cellTowerID = "0", locationAddressCode = "0", mobileCountryCode = "0", mobileNetworkCode = "0";

    ArrayList allLocationsArray = new ArrayList();
    ArrayList allLocationCodesArray = new ArrayList();
    String secondaryLocationName = "";

    /**
     * locationAddressCount caps reverse-geocode retries and is never reset. remapAlert makes sure
     * the re-map question is asked at most once per screen.
     */
    int locationAddressCount = 0, remapAlert = 0;

    /**
     * The reportee values come from intent extras for manager logins. remapMapping is sent as
     * IsCustReMapped, either "0" or "1".
     */
    String reporteeCode = "", reporteeDivision = "", remapMapping = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters. Cached form data must be loaded before
        // getNewCustomersDetailsJsonData parses it. That call then builds the spinners, fills the
        // fields and runs checkApprovalStatus, which may already open the map before the remaining
        // steps run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapping_stockist_layout);
        Crashlytics.log("StockistEntryClass > onCreate  Login :" + ApplicaitonClass.loginID);
        TextView titleTextView = findViewById(R.id.TopTitle);
        titleTextView.setText(R.string.existingCustomerTitle);

        // For a manager these extras become EmployeeCode and EmpDivision in the posted JSON, in
        // place of the manager's own login and division.
        if (ApplicaitonClass.isManagerLogin) {
            reporteeCode = getIntent().getStringExtra("reporteeCode");
            reporteeDivision = getIntent().getStringExtra("reporteeDivision");
        }
        // Index 0 of each list is a prompt, and the selection listener ignores index 0, so a
        // spinner left on its prompt keeps the value loaded from ApplicaitonClass.
        practiceTimesArray.add("Select Practicing Time");
        practiceTimesArray.add("Full Day");
        practiceTimesArray.add("Morning");
        practiceTimesArray.add("Evening");

        localityArray.add("Select Type of Locality");
        localityArray.add("Low");
        localityArray.add("Mid");
        localityArray.add("High Income");

        // Shown first so that checkApprovalStatus, reached through the parsing call below, can
        // hide it again for customers pending approval.
        findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
        latitudeTextView = findViewById(R.id.latitudeTextView);
        longitudeTextView = findViewById(R.id.longitudeTextView);
        customerImageView = findViewById(R.id.customerImageView);
        locationImageView = findViewById(R.id.locationImageView);

        jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
        getNewCustomersDetailsJsonData();
        // Loads the product names and codes that the product selection dialog later lists.
        readCustomerDetailsData();
        // Starts a GPS update while isImageLoaded is still false, so the first good fix becomes
        // the submission coordinates.
        loadLocationDelegate();
        getCellTowerIDDetails();
        // Runs after checkApprovalStatus, so when offline it hides the map even if that check had
        // just made it visible.
        if (!ApplicaitonClass.isInternetPresent) {
            findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        }
        // Asks for the camera permission up front. captureImageAction checks it again before each
        // capture.
        checkCameraPersmission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            enableRuntimeCameraPermission();
        }
        // Integer.parseInt throws if the global flag is not integer text, which would stop
        // onCreate at this point.
        isMultiLocationEnable = Integer.parseInt(ApplicaitonClass.isMultiLocationFlag);
        // Page 3 first asks which of the customer's locations is being mapped.
        if (ApplicaitonClass.pageToLoad == 3) {
            loadSecondaryLocations();
        }
        // The download runs off the UI thread; AsyncTask.execute(Runnable) hands it to AsyncTask's
        // default serial executor, so the two image downloads run one after the other.
        if (ApplicaitonClass.getCustomerURLString.length()!=0&&ApplicaitonClass.isInternetPresent) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    getCustomerBitmapFromURL(ApplicaitonClass.getCustomerURLString);
                }
            });
        }
        if (ApplicaitonClass.getLocationURLString.length()!=0&&ApplicaitonClass.isInternetPresent) {
            // The stored coordinates go with the stored location image. A new location photo later
            // replaces them through updatedLocationMethod.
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

    /**
     * All five spinners share one listener, whose counter skips only the first selection callback
     * overall. Later automatic callbacks for index 0 are dropped by the listener's index check.
     * Setting the adapters before loadAllExistingData lets setSelection find the loaded labels.
     */
    private void loadSpinnersObjects() {
        Crashlytics.log("StockistEntryClass > loadSpinnersObjects  Login :" + ApplicaitonClass.loginID);
        specializationSpinner = findViewById(R.id.specializationSpinner);
        specializationSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(specializationArray, specializationSpinner);
        potentialSpinner = findViewById(R.id.potentialSpinner);
        potentialSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(potentialArray, potentialSpinner);
        standardVisitsSpinner = findViewById(R.id.standardVisitsSpinner);
        standardVisitsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(standardVisitsArray, standardVisitsSpinner);
        practiceTimeSpinner = findViewById(R.id.practiceTimeSpinner);
        practiceTimeSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(practiceTimesArray, practiceTimeSpinner);
        localitySpinner = findViewById(R.id.localitySpinner);
        localitySpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(localityArray, localitySpinner);
        loadAllExistingData();
    }

    /**
     * The reverse of disableAllFields: it unlocks every editable field and spinner and shows both
     * photo buttons. It also marks the screen as out of display mode.
     */
    private void enableAllFields() {
        Crashlytics.log("StockistEntryClass > enableAllFields  Login :" + ApplicaitonClass.loginID);
        isDisplayView = false;
        findViewById(R.id.businessNameEditText).setEnabled(true);
        findViewById(R.id.mobileNumberEditText).setEnabled(true);
        findViewById(R.id.contactNameEditText).setEnabled(true);
        findViewById(R.id.contactMobileEditText).setEnabled(true);
        findViewById(R.id.emailIDEditText).setEnabled(true);
        findViewById(R.id.customerAddressEditText).setEnabled(true);
        findViewById(R.id.customerAddressEditText2).setEnabled(true);
        findViewById(R.id.customerAddressEditText3).setEnabled(true);
        findViewById(R.id.pincodeEditText).setEnabled(true);
        findViewById(R.id.ownerNameEditText).setEnabled(true);
        findViewById(R.id.landmarkEditText).setEnabled(true);

        specializationSpinner.setEnabled(true);
        potentialSpinner.setEnabled(true);
        standardVisitsSpinner.setEnabled(true);
        findViewById(R.id.productsListButton).setEnabled(true);
        practiceTimeSpinner.setEnabled(true);
        localitySpinner.setEnabled(true);

        findViewById(R.id.locationImageButton).setVisibility(View.VISIBLE);
        findViewById(R.id.customerImageButton).setVisibility(View.VISIBLE);

    }

    /**
     * Locks the same fields and then reloads them from ApplicaitonClass, so any unsaved edits on
     * screen are replaced by the stored values.
     */
    private void disableAllFields() {
        Crashlytics.log("StockistEntryClass > disableAllFields  Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.businessNameEditText).setEnabled(false);
        findViewById(R.id.mobileNumberEditText).setEnabled(false);
        findViewById(R.id.contactNameEditText).setEnabled(false);
        findViewById(R.id.contactMobileEditText).setEnabled(false);
        findViewById(R.id.emailIDEditText).setEnabled(false);
        findViewById(R.id.customerAddressEditText).setEnabled(false);
        findViewById(R.id.customerAddressEditText2).setEnabled(false);
        findViewById(R.id.customerAddressEditText3).setEnabled(false);
        findViewById(R.id.pincodeEditText).setEnabled(false);
        findViewById(R.id.ownerNameEditText).setEnabled(false);
        findViewById(R.id.landmarkEditText).setEnabled(false);

        specializationSpinner.setEnabled(false);
        potentialSpinner.setEnabled(false);
        standardVisitsSpinner.setEnabled(false);
        findViewById(R.id.productsListButton).setEnabled(false);
        practiceTimeSpinner.setEnabled(false);
        localitySpinner.setEnabled(false);
        loadAllExistingData();
    }

    /**
     * Copies the stored customer from static ApplicaitonClass fields into the edit texts, then
     * reads each one back into its mirror string. It can run several times: from spinner setup,
     * disableAllFields and the location pickers. Each run ends with checkApprovalStatus.
     */
    private void loadAllExistingData() {
        Crashlytics.log("StockistEntryClass > loadAllExistingData  Login :" + ApplicaitonClass.loginID);
        isDisplayView = true;

        EditText customerCodeEditText = findViewById(R.id.customerCodeEditText);
        customerCodeEditText.setText(ApplicaitonClass.CustomerCode);
        EditText locationNameEditText = findViewById(R.id.locationNameEditText);
        locationNameEditText.setText(ApplicaitonClass.CustomerLocation);
        EditText businessNameEditText = findViewById(R.id.businessNameEditText);
        businessNameEditText.setText(ApplicaitonClass.CustomerName);
        customerNameString = businessNameEditText.getText().toString().trim();
        EditText ownerNameEditText = findViewById(R.id.ownerNameEditText);
        ownerNameEditText.setText(ApplicaitonClass.hospital);
        businessOwnerNameString = ownerNameEditText.getText().toString().trim();
        EditText mobileNumberEditText = findViewById(R.id.mobileNumberEditText);
        mobileNumberEditText.setText(ApplicaitonClass.mobileNumber);
        mobileNumberString = mobileNumberEditText.getText().toString().trim();
        // The contact fields are seeded from the customer name and mobile number, not from
        // separate stored contact values.
        EditText contactNameEditText = findViewById(R.id.contactNameEditText);
        contactNameEditText.setText(ApplicaitonClass.CustomerName);
        contactPersonNameString = contactNameEditText.getText().toString().trim();
        EditText contactMobileEditText = findViewById(R.id.contactMobileEditText);
        contactMobileEditText.setText(ApplicaitonClass.mobileNumber);
        contactMobileNumberString = contactMobileEditText.getText().toString().trim();
        EditText emailIDEditText = findViewById(R.id.emailIDEditText);
        emailIDEditText.setText(ApplicaitonClass.emailIDString);
        emailIDString = emailIDEditText.getText().toString().trim();
        EditText customerOLDAddressEditText = findViewById(R.id.customerOLDAddressEditText);

        // The three stored address parts are joined with single spaces for the read-only
        // old-address box, which page 3 hides.
        customerOLDAddressEditText.setText(ApplicaitonClass.address1 + " " + ApplicaitonClass.address2 + " " + ApplicaitonClass.address3);
        if (ApplicaitonClass.pageToLoad == 3) {
            findViewById(R.id.addressLabelOLD).setVisibility(View.GONE);
            customerOLDAddressEditText.setVisibility(View.GONE);
        }
        EditText customerAddressEditText = findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(ApplicaitonClass.address1);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        EditText customerAddressEditText2 = findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(ApplicaitonClass.address2);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        EditText customerAddressEditText3 = findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(ApplicaitonClass.address3);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        EditText landmarkEditText = findViewById(R.id.landmarkEditText);
        landmarkEditText.setText(ApplicaitonClass.landmarkString);
        landmarkString = landmarkEditText.getText().toString().trim();

        EditText pincodeEditText = findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(ApplicaitonClass.pincodeString);
        pincodeString = pincodeEditText.getText().toString().trim();

        practiceTimeString = ApplicaitonClass.practiceTimeString;
        localityString = ApplicaitonClass.localityString;
        genderString = ApplicaitonClass.genderString;
        // Cleared first because this method runs more than once, and otherwise the product codes
        // would be added again on each run.
        selectedProductsListArray.clear();
        selectedProductsListArray.addAll(ApplicaitonClass.productsArray);

        // A spinner moves only when the stored label is in its list; otherwise it stays on the
        // prompt while the stored string is still kept for posting.
        if (practiceTimesArray.contains(practiceTimeString)) {
            int indexValue = practiceTimesArray.indexOf(practiceTimeString);
            practiceTimeSpinner.setSelection(indexValue);
        }

        if (localityArray.contains(localityString)) {
            int indexValue = localityArray.indexOf(localityString);
            localitySpinner.setSelection(indexValue);
        }

        specializationString = ApplicaitonClass.specialization;
        specializationCodeString = ApplicaitonClass.specializationCode;
        // When the stored label matches, the code is re-derived from the parallel code list and
        // written back to ApplicaitonClass, overriding the stored code.
        if (specializationArray.contains(specializationString)) {
            int indexValue = specializationArray.indexOf(specializationString);
            ApplicaitonClass.specializationCode = specializationCodeString = specializationCodeArray.get(indexValue).toString();
            specializationSpinner.setSelection(indexValue);
        }
        potentialString = ApplicaitonClass.potential;
        potentialCodeString = ApplicaitonClass.potentialCode;
        if (potentialArray.contains(potentialString)) {
            int indexValue = potentialArray.indexOf(potentialString);
            ApplicaitonClass.potentialCode = potentialCodeString = potentialCodeArray.get(indexValue).toString();
            potentialSpinner.setSelection(indexValue);
        }
        // The stored standard-visits value is used as both label and code and is matched against
        // the code list. For example, a stored value of "3" selects index 3, "Standard Visits -
        // 3".
        standardVisitsString = ApplicaitonClass.standardVisits;
        standardVisitsCodeString = ApplicaitonClass.standardVisits;
        if (standardVisitsCodeArray.contains(standardVisitsCodeString)) {
            int indexValue = standardVisitsCodeArray.indexOf(standardVisitsCodeString);
            standardVisitsSpinner.setSelection(indexValue);
        }
        checkApprovalStatus();
    }

    @Override
    public void onTaskFisnishGettingData(String result) {
        // With serviceCount 0 the reply is form data: it is cached offline first, then the
        // spinners and fields are rebuilt from it.
        if (serviceCount == 0) {
            ApplicaitonClass.insertServiceDataForOffline(this, result, ApplicaitonClass.customerFormDataCall);
            jsonResponseData = result;
            getNewCustomersDetailsJsonData();
        } else if (serviceCount == 1) {
            // Only the exact reply "1" counts as saved. Any other reply shows a failure message
            // and makes the save button visible again so the user can retry.
            if (result.equals("1")) {
                toastClass.ToastCalled(StockistEntryClass.this, "Successfully Saved");
                openDashBoardIntent();
            } else {
                toastClass.ToastCalled(StockistEntryClass.this, "Failed to Save Data");
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        Crashlytics.log("StockistEntryClass > onTaskNoInternetConnection  Login :" + ApplicaitonClass.loginID);
        if (serviceCount == 1) {
            if (link.length() != 0 && reqestBodyData.length() != 0) {
                OfflineFiles storeOfflineFiles = new OfflineFiles(this);
                storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, ApplicaitonClass.CustomerCode, "Mapping");
                openDashBoardIntent();
            } else {
                toastClass.ToastCalled(StockistEntryClass.this, "Failed to Save Data");
            }
        } else {
            jsonResponseData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerFormDataCall);
            getNewCustomersDetailsJsonData();
        }

    }

    /**
     * Roles "6" and "7" on pages 0, 2 or 3 set loadHomeNow before going home; page 4 returns to
     * DCR entry; any other page goes home without the flag. Every other role goes straight to
     * openHomePage. For example, role "7" on page 4 opens DCR entry.
     */
    private void openDashBoardIntent() {
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            if (ApplicaitonClass.pageToLoad == 2 || ApplicaitonClass.pageToLoad == 3 || ApplicaitonClass.pageToLoad == 0) {
                ApplicaitonClass.loadHomeNow = true;
                openHomePage();
            } else if (ApplicaitonClass.pageToLoad == 4) {
                openDCREntryScreen();
            } else {
                openHomePage();
            }
        } else {
            openHomePage();
        }

    }

    /**
     * Rebuilds the three code-backed lists from scratch on each call, adding the prompt row first
     * so that parsed entries start at index 1. hideViewsMethod must run after loadSpinnersObjects
     * because that is where the spinner fields are assigned.
     */
    private void getNewCustomersDetailsJsonData() {
        Crashlytics.log("StockistEntryClass > getNewCustomersDetailsJsonData  Login :" + ApplicaitonClass.loginID);
        specializationArray.clear();
        specializationCodeArray.clear();
        potentialArray.clear();
        potentialCodeArray.clear();
        standardVisitsArray.clear();
        standardVisitsCodeArray.clear();


        specializationArray.add("Select Specialization");
        specializationCodeArray.add("");
        potentialArray.add("Select Potential");
        potentialCodeArray.add("");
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
        NewCustomersDetailsJsonData newCustomersDetailsJsonData = new NewCustomersDetailsJsonData();
        newCustomersDetailsJsonData.getCustomersData(jsonResponseData);
        specializationArray.addAll(newCustomersDetailsJsonData.specializationTextArray);
        specializationCodeArray.addAll(newCustomersDetailsJsonData.specializationCodeArray);
        potentialArray.addAll(newCustomersDetailsJsonData.potentialTextArray);
        potentialCodeArray.addAll(newCustomersDetailsJsonData.potentialCodeArray);
        loadSpinnersObjects();
        hideViewsMethod();
    }

    /**
     * Fully qualified because the imported android.widget.SpinnerAdapter is only the interface
     * type the app's adapter is assigned to.
     */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter = new com.dornetec.kristabApp.SpinnerAdapter(this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * Fires for programmatic setSelection calls as well as user picks, so reloading stored data
     * also refreshes these strings.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        int count = 0;

        public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
            if (count > 0) {
                Spinner clickedSpinnerView = (Spinner) adapterView;
                int spinnerID = clickedSpinnerView.getId();
                if (selectedIndex != 0) {
                    Crashlytics.log("StockistEntryClass > AdapterView.OnItemSelectedListener :  " + selectedIndex + " Login :" + ApplicaitonClass.loginID);
                    if (spinnerID == R.id.specializationSpinner) {
                        specializationString = adapterView.getItemAtPosition(selectedIndex).toString();
                        specializationCodeString = specializationCodeArray.get(selectedIndex).toString();
                    } else if (spinnerID == R.id.potentialSpinner) {
                        potentialString = adapterView.getItemAtPosition(selectedIndex).toString();
                        potentialCodeString = potentialCodeArray.get(selectedIndex).toString();
                    } else if (spinnerID == R.id.standardVisitsSpinner) {
                        standardVisitsString = adapterView.getItemAtPosition(selectedIndex).toString();
                        // Stores the index as the code, which matches the code list. For example,
                        // index 2 gives "2", the same as standardVisitsCodeArray at index 2.
                        standardVisitsCodeString = String.valueOf(selectedIndex);
                    } else if (spinnerID == R.id.practiceTimeSpinner) {
                        practiceTimeString = adapterView.getItemAtPosition(selectedIndex).toString();
                    } else if (spinnerID == R.id.localitySpinner) {
                        localityString = adapterView.getItemAtPosition(selectedIndex).toString();
                    }
                }
            }
            count++;
        }

        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * isImageLoaded is set before asking for a fix so that the next good update is stored as the
     * location-photo coordinates. The text views show the global coordinates held at this moment,
     * which may come before the new fix arrives.
     */
    private void accessLocationMethod() {

        Crashlytics.log("StockistEntryClass > accessLocationMethod Login :" + ApplicaitonClass.loginID);
        isImageLoaded = true;
        loadLocationDelegate();
        if (ApplicaitonClass.isLocationEnable) {
            latitudeTextView.setText(ApplicaitonClass.newLatitude);
            longitudeTextView.setText(ApplicaitonClass.newLongitude);
        }
    }

    /**
     * Closes the enlarged view and retakes whichever image it showed, because
     * displayImageViewInLargeMode set getLoadingImage for that image.
     */
    public void photoCaptureAction(View view) {
        hideDisplayedImage(view);
        captureImageAction();
    }

    public void captureCustomerImageAction(View sender) {
        Crashlytics.log("StockistEntryClass > captureCustomerImageAction Login :" + ApplicaitonClass.loginID);
        selectImage();

    }

    /**
     * A location photo needs coordinates. With location off, the settings request is shown and no
     * camera opens; otherwise the next camera result is routed to the location image.
     */
    public void captureLocationImageAction(View sender) {
        Crashlytics.log("StockistEntryClass > captureLocationImageAction Login :" + ApplicaitonClass.loginID);
        accessLocationMethod();
        if (!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(StockistEntryClass.this);
            toastClass.ToastCalled(StockistEntryClass.this, "Required Location Coordinates");
        } else {
            getLoadingImage = 1;
            captureImageAction();
        }
    }

    /**
     * Runtime permissions apply only above LOLLIPOP_MR1. When the platform says a rationale should
     * be shown, no request is made here.
     */
    private void enableRuntimeCameraPermission() {
        Crashlytics.log("NewChemistClass > enableRuntimeCameraPermission : " + ApplicaitonClass.loginID);
        if (Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RequestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean CameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }

    /**
     * If no app can handle the capture intent, nothing opens and no message is shown.
     */
    private void captureImageAction() {
        Crashlytics.log("StockistEntryClass > captureImageAction Login :" + ApplicaitonClass.loginID);
        checkCameraPersmission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // The user is sent to this app's settings page instead of being asked again.
        if (checkCameraPersmission == PackageManager.PERMISSION_DENIED) {
            toastClass.ToastCalled(this, "Required Camera Permission");
            openAppSettings();
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Opens this package's system details page, where the user can grant the camera permission by
     * hand.
     */
    private void openAppSettings() {
        Crashlytics.log("StockistEntryClass > openAppSettings Login :" + ApplicaitonClass.loginID);
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Crashlytics.log("StockistEntryClass > onActivityResult Login :" + ApplicaitonClass.loginID);
        super.onActivityResult(requestCode, resultCode, data);
        // For ACTION_IMAGE_CAPTURE without an output file, the result's "data" extra is a small
        // thumbnail bitmap. That thumbnail is what gets encoded and sent.
        if ((requestCode == CAMERA_REQUEST) && (resultCode == RESULT_OK)) {
            Bitmap photo = (Bitmap) (data.getExtras().get("data"));
            System.out.print(photo);
            bitmapImage = photo;
            // Routing follows getLoadingImage. The rounded copy replaces what the view displays,
            // but the bitmap field keeps the square original for the enlarged view.
            if (getLoadingImage == 0) {
                customerImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.customerImageLabel).setVisibility(View.VISIBLE);
                customerImageView.setVisibility(View.VISIBLE);
                customerImageView.setImageBitmap(customerImageBitMap);
                findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                customerImageString = convertBitMapToString(bitmapImage);
                roundCornerImage(customerImageView, photo);
            } else if (getLoadingImage == 1) {
                locationImageBitMap = photo;
                editStatusFlag = "c";
                findViewById(R.id.locationImageLabel).setVisibility(View.VISIBLE);
                locationImageView.setVisibility(View.VISIBLE);
                locationImageView.setImageBitmap(locationImageBitMap);
                findViewById(R.id.locationImageButton).setVisibility(View.GONE);
                locationImageString = convertBitMapToString(bitmapImage);
                roundCornerImage(locationImageView, photo);
            }
        } else if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK) {
            // The gallery pick is turned into a file path through the MediaStore DATA column and
            // decoded. If decoding yields null, nothing changes. A gallery image always fills the
            // customer image.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            if (selectedImage != null) {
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
                    customerImageView.setImageBitmap(customerImageBitMap);
                    findViewById(R.id.customerImageButton).setVisibility(View.GONE);
                    customerImageString = convertBitMapToString(photo);
                    roundCornerImage(customerImageView, photo);
                }
            }
        }
    }

    /**
     * The corner radius comes from the dashboardIconSize dimension, cast to whole pixels.
     */
    private void roundCornerImage(ImageView imageObject, Bitmap bitmapImages) {
        float pixelis = getResources().getDimension(R.dimen.dashboardIconSize);
        imageObject.setImageBitmap(RoundCornerImageView.getRoundedCornerBitmap(bitmapImages, (int) pixelis));
    }

    public void submitButtonAction(View sendeer) {
        Crashlytics.log("StockistEntryClass > submitButtonAction Login :" + ApplicaitonClass.loginID);
        getEnteredDetailsData();
    }

    /**
     * Asks for a fresh fix first; isImageLoaded is normally false here, so the fix becomes the
     * submission coordinates. Checks run in order and stop at the first failure, which focuses or
     * opens the field and shows a message. If every check passes, the record is posted.
     */
    private void getEnteredDetailsData() {
        Crashlytics.log("StockistEntryClass > getEnteredDetailsData Login :" + ApplicaitonClass.loginID);
        loadLocationDelegate();
        if (locationImageString.length() == 0 && ApplicaitonClass.isLocationImageRequired == 1) {
            toastClass.ToastCalled(StockistEntryClass.this, "Required Location Image");
        } else if (!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(StockistEntryClass.this);
            toastClass.ToastCalled(StockistEntryClass.this, "Required Location Coordinates");
        } else {
            EditText businessNameEditText = findViewById(R.id.businessNameEditText);
            customerNameString = businessNameEditText.getText().toString().trim();
            if (businessNameEditText.getText().toString().trim().length() == 0) {
                businessNameEditText.requestFocus();
                toastClass.ToastCalled(this, "Required Name");
            } else {
                EditText ownerNameEditText = findViewById(R.id.ownerNameEditText);
                businessOwnerNameString = ownerNameEditText.getText().toString().trim();
                if (businessOwnerNameString.trim().length() == 0) {
                    ownerNameEditText.requestFocus();
                    toastClass.ToastCalled(this, "Please enter " + "Business owner name");
                } else {
                    EditText mobileNumberEditText = findViewById(R.id.mobileNumberEditText);
                    mobileNumberString = mobileNumberEditText.getText().toString().trim();
                    // Phone numbers are checked by trimmed length alone: "98765" fails and
                    // "9876543210" passes, and non-digit characters are not rejected.
                    if (mobileNumberString.trim().length() < 10) {
                        mobileNumberEditText.requestFocus();
                        toastClass.ToastCalled(this, "Please enter a valid " + "Phone number");
                    } else {
                        EditText contactNameEditText = findViewById(R.id.contactNameEditText);
                        contactPersonNameString = contactNameEditText.getText().toString().trim();
                        if (contactPersonNameString.trim().length() == 0) {
                            contactNameEditText.requestFocus();
                            toastClass.ToastCalled(this, "Please enter " + "Contact person name");
                        } else {
                            EditText contactMobileEditText = findViewById(R.id.contactMobileEditText);
                            contactMobileNumberString = contactMobileEditText.getText().toString().trim();
                            if (contactMobileNumberString.trim().length() < 10) {
                                contactMobileEditText.requestFocus();
                                toastClass.ToastCalled(this, "Please enter a valid " + "Contact Phone number");
                            } else {
                                EditText customerAddressEditText = findViewById(R.id.customerAddressEditText);
                                customerAddressString = customerAddressEditText.getText().toString().trim();
                                if (customerAddressEditText.getText().toString().trim().length() == 0) {
                                    customerAddressEditText.requestFocus();
                                    toastClass.ToastCalled(this, "Required Address");
                                } else {
                                    // The second address line is optional, but the third, reported
                                    // as City, is required. Landmark, pincode and email are read
                                    // without any check.
                                    EditText customerAddressEditText2 = findViewById(R.id.customerAddressEditText2);
                                    customerAddressString2 = customerAddressEditText2.getText().toString().trim();
                                    EditText customerAddressEditText3 = findViewById(R.id.customerAddressEditText3);
                                    customerAddressString3 = customerAddressEditText3.getText().toString().trim();
                                    if (customerAddressEditText3.getText().toString().trim().length() == 0) {
                                        customerAddressEditText3.requestFocus();
                                        toastClass.ToastCalled(this, "Required City");
                                    } else {
                                        EditText landmarkEditText = findViewById(R.id.landmarkEditText);
                                        landmarkString = landmarkEditText.getText().toString().trim();
                                        EditText pincodeEditText = findViewById(R.id.pincodeEditText);
                                        pincodeString = pincodeEditText.getText().toString().trim();
                                        EditText emailIDEditText = findViewById(R.id.emailIDEditText);
                                        emailIDString = emailIDEditText.getText().toString().trim();
                                        // performClick opens the spinner's dropdown so the user
                                        // can pick at once. Standard visits is always required,
                                        // and products are required only on page 2.
                                        if (specializationCodeString.length() == 0 && ApplicaitonClass.isSpecializationRequired == 1) {
                                            specializationSpinner.performClick();
                                            toastClass.ToastCalled(this, "Required Specialization");
                                        } else if (ApplicaitonClass.isPotentialRequired == 1 && potentialCodeString.length() == 0) {
                                            potentialSpinner.performClick();
                                            toastClass.ToastCalled(this, "Required Potential");
                                        } else if (standardVisitsCodeString.length() == 0) {
                                            standardVisitsSpinner.performClick();
                                            toastClass.ToastCalled(this, "Required Standard Visits");
                                        } else if (ApplicaitonClass.pageToLoad == 2 && selectedProductsListArray.size() == 0) {
                                            showProductsSelectionList();
                                            toastClass.ToastCalled(this, "Required Products");
                                        } else {
                                            postDataMethodInfo();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * checkInternetAccess refreshes the flag that decides offlineonline in the JSON. A latitude of
     * "0" or "0.0" means no fix yet and blocks posting. The product JSON is rebuilt before the
     * record so it matches the current selection.
     */
    private void postDataMethodInfo() {
        Crashlytics.log("StockistEntryClass > postDataMethodInfo Login :" + ApplicaitonClass.loginID);
        ApplicaitonClass.checkInternetAccess(StockistEntryClass.this);
        if (ApplicaitonClass.newLatitude.equals("0") || ApplicaitonClass.newLatitude.equals("0.0")) {
            toastClass.ToastCalled(this, "Failed to get Coordinates");
        } else {
            productsJsonData();
            JSONArray postJsonArray = createJsonPostData();
            // While the request is running the save button is hidden so the same record cannot be
            // sent twice. A failed reply shows it again.
            findViewById(R.id.saveButton).setVisibility(View.GONE);
            serviceCount = 1;
            ApplicaitonClass.isDataPosted = true;
            NewCustomerPostMethodInfo newCustomerPostMethodInfo = new NewCustomerPostMethodInfo(postJsonArray);
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            methodExecutor.execute(newCustomerPostMethodInfo);
        }

    }

    /**
     * Builds one JSON object and wraps it in a single-element array. If any put throws, the
     * exception is logged and the array comes back empty, because the object is added only after
     * the last put.
     */
    private JSONArray createJsonPostData() {
        Crashlytics.log("StockistEntryClass > createJsonPostData Login :" + ApplicaitonClass.loginID);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        String date = URLClass.getCurrentDateTimeString();
        try {

            // The photo coordinates go as latitude and longitude, while the fix taken at submit
            // time goes as RepLatitude and RepLongitude.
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
            jsonObject.put("hospital", "");
            jsonObject.put("department", "");
            jsonObject.put("emailID", emailIDString);
            jsonObject.put("patientPerDay", numberOfPatientPerDayString);
            jsonObject.put("feesPerPatient", feesPerPatientString);
            jsonObject.put("yearsOfPracticeAtLocation", yearsOfPracticeAtLocationString);
            jsonObject.put("totalYearsOfLocation", totalYearsOfPracticeString);
            jsonObject.put("practiceTime", practiceTimeString);
            jsonObject.put("locality", localityString);
            jsonObject.put("gender", genderString);
            jsonObject.put("liproducts", productsJSONArray);
            jsonObject.put("CMID", ApplicaitonClass.CMIDString);
            jsonObject.put("HQCode", ApplicaitonClass.EmpHQCode);
            jsonObject.put("NumberOfAnimals", totalNumberOfAnimalsString);
            jsonObject.put("CustomerType", ApplicaitonClass.CustomerTypeID);
            jsonObject.put("CustomerLocation", ApplicaitonClass.CustomerLocation);
            jsonObject.put("CustomerLocationCode", ApplicaitonClass.CustomerLocationCode);
            // The two branches send the same keys. Only the source of CustomerMapDivision differs:
            // the login's DivisionCode when a customer code exists, otherwise the stored
            // CustomerMapDivision.
            if (ApplicaitonClass.CustomerCode.length() != 0) {
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.DivisionCode);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
                jsonObject.put("BusinessOwnerName", businessOwnerNameString);
                jsonObject.put("ContactName", contactPersonNameString);
                jsonObject.put("ContactNumber", contactMobileNumberString);
            } else {
                jsonObject.put("customerName", customerNameString);
                jsonObject.put("CustomerMapDivision", ApplicaitonClass.CustomerMapDivision);
                jsonObject.put("CustomerCode", ApplicaitonClass.CustomerCode);
                jsonObject.put("FSCode", ApplicaitonClass.FSCode);
                jsonObject.put("BusinessOwnerName", businessOwnerNameString);
                jsonObject.put("ContactName", contactPersonNameString);
                jsonObject.put("ContactNumber", contactMobileNumberString);
            }
            // Page 2 marks the record new with "N" and an empty edit status; any other page marks
            // it existing with "E" and sends editStatusFlag.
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
            if (!ApplicaitonClass.isInternetPresent) {
                jsonObject.put("offlineonline", "0");
            } else {
                jsonObject.put("offlineonline", "1");
            }
            jsonObject.put("CustomerSignture", "");
            jsonObject.put("RankNo", "");
            jsonObject.put("PrimaryContact", "");
            jsonObject.put("SecondaryContact", "");
            jsonObject.put("IsMultiLocation", isMultiLocationEnable);
            jsonObject.put("liMultiLocations", multiLocationJsonArray);
            jsonObject.put("GoogleLatitude", googleMapLatitude);
            jsonObject.put("GoogleLongitude", googleMapLongitude);
            jsonObject.put("CellTowerId", cellTowerID);
            jsonObject.put("LocationAddressCode", locationAddressCode);//LAC
            jsonObject.put("MobCountryCode", mobileCountryCode);
            jsonObject.put("MobileNwCode", mobileNetworkCode);
            jsonObject.put("ManagerCode", ApplicaitonClass.loginID);
            jsonObject.put("IsCustReMapped", remapMapping);
            // For managers the record is filed under the reportee, while ManagerCode above always
            // carries the login ID.
            if (ApplicaitonClass.isManagerLogin) {
                jsonObject.put("EmployeeCode", reporteeCode);
                jsonObject.put("EmpDivision", reporteeDivision);
            } else {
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

    /**
     * The product source depends on isDrugProductsRequired: cached drug-product data when it is 1,
     * otherwise the stored order-booking SKU data. Both are parsed into parallel name and code
     * lists.
     */
    private void readCustomerDetailsData() {
        Crashlytics.log("StockistEntryClass > readCustomerDetailsData Login :" + ApplicaitonClass.loginID);
        productCodesListArray.clear();
        productsListArray.clear();
        String productsJsonString;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        if (ApplicaitonClass.isDrugProductsRequired == 1) {
            productsJsonString = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.drugProductDataCall);
        } else {
            productsJsonString = storeOfflineFiles.getOrderBookingSKUData();
        }
        OrderBookingSkusJsonData orderBookingSkusJsonData = new OrderBookingSkusJsonData();
        orderBookingSkusJsonData.loadTypesJsonResponse(productsJsonString);
        productsListArray.addAll(orderBookingSkusJsonData.skuNameArray);
        productCodesListArray.addAll(orderBookingSkusJsonData.skuCodeArray);
    }

    public void productSelectionAction(View view) {
        Crashlytics.log("StockistEntryClass > productSelectionAction Login :" + ApplicaitonClass.loginID);
        showProductsSelectionList();
    }

    /**
     * The checkbox ID is its index in productCodesListArray, set when the dialog is built. Because
     * the code is a String, remove takes the object overload, so it removes by value rather than
     * by position.
     */
    View.OnClickListener productsSelectionCheckBox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox checkBox = (CheckBox) v;
            int checkIDIs = checkBox.getId();
            Crashlytics.log("StockistEntryClass > productsSelectionCheckBox Login :" + ApplicaitonClass.loginID);
            String selectedProductCode = productCodesListArray.get(checkIDIs).toString();
            if (selectedProductsListArray.contains(selectedProductCode)) {
                selectedProductsListArray.remove(selectedProductCode);
            } else {
                selectedProductsListArray.add(selectedProductCode);
            }
        }
    };

    /**
     * Builds a new dialog on each call and ticks the boxes whose codes are already selected. The
     * dialog cannot be cancelled, so only DONE closes it, which also rebuilds the product JSON.
     */
    public void showProductsSelectionList() {
        Crashlytics.log("StockistEntryClass > showProductsSelectionList Login :" + ApplicaitonClass.loginID);
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        final LinearLayout skuListlayout = new LinearLayout(this);
        skuListlayout.setOrientation(LinearLayout.VERTICAL);

        TextView txSample = new TextView(this);
        txSample.setText(getResources().getString(R.string.productsListLabel));
        URLClass.textViewStyling(this, txSample, R.style.Textview_Regular);
        txSample.setTextColor(Color.parseColor("#FFFFFF"));
        txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        txSample.setGravity(Gravity.CENTER_VERTICAL);
        txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        txSample.setPadding(0, 5, 0, 5);
        txSample.setBackgroundColor(getResources().getColor(R.color.blackColor));
        skuListlayout.addView(txSample);

        // Relies on both product lists having the same length; each box's ID is its index so the
        // click listener can look up the code.
        for (int i = 0; i < productsListArray.size(); i++) {
            String productString = productsListArray.get(i).toString().trim();
            String productCodeString = productCodesListArray.get(i).toString().trim();
            CheckBox checkBox = new CheckBox(this);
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
        final Button doneButton = new Button(this);
        doneButton.setText("DONE");
        doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAppearance(this, R.style.Button);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        skuListlayout.addView(doneButton);
        scrllView.addView(skuListlayout);
        mainlayout.addView(scrllView);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(mainlayout);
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
     * Replaces the array on each call. For example, selected codes ["A","B"] become
     * [{"ProductCode":"A"},{"ProductCode":"B"}]; an empty selection gives an empty array.
     */
    private void productsJsonData() {
        Crashlytics.log("StockistEntryClass > productsJsonData Login :" + ApplicaitonClass.loginID);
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

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Creates a fresh delegate on each call. The resulting fix comes back through
     * updatedLocationMethod.
     */
    private void loadLocationDelegate() {
        Crashlytics.log("StockistEntryClass > loadLocationDelegate Login :" + ApplicaitonClass.loginID);
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        Crashlytics.log("StockistEntryClass > updatedLocationMethod Login :" + ApplicaitonClass.loginID);
        // A "0" latitude leaves both coordinate pairs unchanged and keeps isImageLoaded set, so
        // the next good fix still goes to the photo coordinates.
        if (ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(StockistEntryClass.this, "GPS Signal Weak/Not Available. Please try from open sky");
        } else {
            if (isImageLoaded) {
                isImageLoaded = false;
                imageLatitude = ApplicaitonClass.newLatitude;
                imageLongitude = ApplicaitonClass.newLongitude;
            } else {
                submissionLatitude = ApplicaitonClass.newLatitude;
                submissionLongitude = ApplicaitonClass.newLongitude;
            }
        }
    }

    /**
     * Hides the map and uses the stored map coordinates. A reverse-geocode request is made only
     * when neither of them is "0".
     */
    public void NoMapMarkerAction(View sender) {
        Crashlytics.log("StockistEntryClass > NoMapMarkerAction Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        googleMapLongitude = ApplicaitonClass.getgoogleMapLongitude;
        googleMapLatitude = ApplicaitonClass.getgoogleMapLatitude;
        if (!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }
    }

    public void closeMapMarkerAction(View sender) {
        Crashlytics.log("StockistEntryClass > closeMapMarkerAction Login :" + ApplicaitonClass.loginID);
        closeMap();
    }

    /**
     * When either map coordinate is "0", the current GPS fix is used instead. An empty string is
     * not "0", so it neither triggers this fallback nor stops the address request.
     */
    private void closeMap() {
        Crashlytics.log("StockistEntryClass > closeMap Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
        if (googleMapLongitude.equals("0") || googleMapLatitude.equals("0")) {
            googleMapLongitude = ApplicaitonClass.newLongitude;
            googleMapLatitude = ApplicaitonClass.newLatitude;
        }
        if (!googleMapLongitude.equals("0") && !googleMapLatitude.equals("0")) {
            getAddressMethodInfo();
        }

    }

    /**
     * Clears the earlier markers and circles before asking for the map again. The centre is parsed
     * as float, so it keeps only float precision (about seven significant digits) before being
     * stored as a double.
     */
    private void loadMapView() {
        Crashlytics.log("StockistEntryClass > loadMapView Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
        if (map != null) {
            map.clear();
        }
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync((OnMapReadyCallback) StockistEntryClass.this);
        latitudePoint = Float.parseFloat(ApplicaitonClass.newLatitude);
        longitudePoint = Float.parseFloat(ApplicaitonClass.newLongitude);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Crashlytics.log("StockistEntryClass > onMapReady Login :" + ApplicaitonClass.loginID);
        // The chosen point is set to the centre at once, so closing the map without tapping keeps
        // the GPS fix. Without a location permission the method returns after drawing only the
        // circle, with no marker and no camera move.
        map = googleMap;
        if (map != null) {
            googleMapLatitude = String.valueOf(latitudePoint);
            googleMapLongitude = String.valueOf(longitudePoint);
            final LatLng markerPoint = new LatLng(latitudePoint, longitudePoint);
            drawCircleRadius(markerPoint);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions().position(markerPoint));
            // Each tap draws a new circle around the original centre and measures from it, so
            // every tap is judged against the first point, not the last moved marker. A tap inside
            // the 200 m radius moves the marker and stores the point; a tap outside only shows a
            // message.
            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng point) {
                    int distance = distanceBetweenPoints(point, drawCircleRadius(markerPoint));
                    if (distance == 0) {
                        map.clear();
                        map.addMarker(new MarkerOptions().position(point));
                        drawCircleRadius(markerPoint);
                        System.out.print(point.latitude);
                        System.out.print(point.longitude);
                        latitudePoint = point.latitude;
                        longitudePoint = point.longitude;
                        googleMapLatitude = String.valueOf(point.latitude);
                        googleMapLongitude = String.valueOf(point.longitude);
                    }
                }
            });
            // Resets the chosen point to the current GPS fix. Returning false lets the map also
            // run its default behaviour of moving the camera to the user's location.
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    latitudePoint = Double.parseDouble(ApplicaitonClass.newLatitude);
                    longitudePoint = Double.parseDouble(ApplicaitonClass.newLongitude);
                    googleMapLatitude = ApplicaitonClass.newLatitude;
                    googleMapLongitude = ApplicaitonClass.newLongitude;
                    map.clear();
                    map.addMarker(new MarkerOptions().position(new LatLng(latitudePoint,longitudePoint)));
                    drawCircleRadius(markerPoint);
                    return false;
                }

            });
        }
    }

    /**
     * CircleOptions radius is in metres, so this is a 200 m red ring. The Circle is returned so
     * that distanceBetweenPoints can read its centre and radius.
     */
    private Circle drawCircleRadius(LatLng point) {
        return map.addCircle(new CircleOptions()
                .center(point)
                .radius(200)
                .strokeColor(Color.RED)
                .strokeWidth(2));
    }

    /**
     * Location.distanceBetween writes the distance in metres into index 0. A tap 150 m away
     * returns 0; one 250 m away shows a message and returns 1; exactly 200 m counts as inside.
     */
    private int distanceBetweenPoints(LatLng firstPoint, Circle circleOne) {
        Crashlytics.log("StockistEntryClass > distanceBetweenPoints:  Login :" + ApplicaitonClass.loginID);
        float[] distance = new float[2];
        Location.distanceBetween(firstPoint.latitude, firstPoint.longitude,
                circleOne.getCenter().latitude, circleOne.getCenter().longitude, distance);

        if (distance[0] > circleOne.getRadius()) {
            toastClass.ToastCalled(StockistEntryClass.this, "Outside The Radius");
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Needs a location permission and returns early without one, leaving the "0" defaults. A
     * non-GSM cell location fails the cast, and the catch resets all four values to "0".
     */
    public void getCellTowerIDDetails() {
        Crashlytics.log("ExistingCustomerViewClass> In Cell Tower Details.");
        TelephonyManager telephonyManager =
                (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();

            if (cellLocation != null) {
                int cellid = cellLocation.getCid();
                int celllac = cellLocation.getLac();
                int cellpsc = cellLocation.getPsc();
                System.out.print(cellLocation.toString());
                System.out.print(String.valueOf(cellid));
                System.out.print(String.valueOf(celllac));
                int mcc = 0, mnc = 0;
                // The operator string is the 3-digit country code followed by the network code.
                // For example, "12345" gives mcc 123 and mnc 45; an empty string leaves both at 0.
                String networkOperator = telephonyManager.getNetworkOperator();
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
    }

    private void getAddressMethodInfo() {
        Crashlytics.log("StockistEntryClass > getAddressMethodInfo Login :" + ApplicaitonClass.loginID);
        // The request URL is the service base, then "latitude,longitude", then "&sensor=false".
        // The reply comes back through onDataLoadingSucess.
        String URLString = URLClass.googleApiService + googleMapLatitude + "," + googleMapLongitude + "&sensor=false";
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
     * An empty address triggers another request. Because the counter is never reset, at most three
     * retries happen over the screen's lifetime: counts 0, 1 and 2 retry, and 3 stops.
     */
    private void getLocationAddress(String response) {
        Crashlytics.log("StockistEntryClass > getLocationAddress Login :" + ApplicaitonClass.loginID);
        LocationServiceGetData locationServiceGetData = new LocationServiceGetData();
        locationServiceGetData.getLocationsAddress(response);
        if (locationServiceGetData.addressString.length() == 0) {
            if (locationAddressCount != 3) {
                getAddressMethodInfo();
                locationAddressCount++;
            }
        } else {
            // The postal code is kept apart from the pincode field, and the full address text is
            // sent as locationAddress.
            googlePinCodeString = locationServiceGetData.postalCodeString;
            locationAddress = locationServiceGetData.addressString;
            loadAddressFromService(locationServiceGetData.addressString, locationServiceGetData.streetString, locationServiceGetData.cityString, locationServiceGetData.postalCodeString);
            System.out.print(locationServiceGetData.addressString);
        }

    }

    /**
     * Overwrites whatever the user had typed in the address and pincode fields with the geocoded
     * parts, and updates the mirror strings to match.
     */
    private void loadAddressFromService(String roadNo, String street, String city, String pincode) {
        Crashlytics.log("StockistEntryClass > loadAddressFromService:  Login :" + ApplicaitonClass.loginID);
        EditText customerAddressEditText = findViewById(R.id.customerAddressEditText);
        customerAddressEditText.setText(roadNo);
        customerAddressString = customerAddressEditText.getText().toString().trim();

        EditText customerAddressEditText2 = findViewById(R.id.customerAddressEditText2);
        customerAddressEditText2.setText(street);
        customerAddressString2 = customerAddressEditText2.getText().toString().trim();

        EditText customerAddressEditText3 = findViewById(R.id.customerAddressEditText3);
        customerAddressEditText3.setText(city);
        customerAddressString3 = customerAddressEditText3.getText().toString().trim();

        EditText pincodeEditText = findViewById(R.id.pincodeEditText);
        pincodeEditText.setText(pincode);
        pincodeString = pincodeEditText.getText().toString().trim();

    }

    /**
     * A flag of 0 hides the spinner and its label. Validation requires specialization only when
     * its flag is 1, so a hidden spinner never blocks a save.
     */
    private void hideViewsMethod() {
        Crashlytics.log("StockistEntryClass > hideViewsMethod Login :" + ApplicaitonClass.loginID);
        if (ApplicaitonClass.isSpecializationRequired == 0) {
            specializationSpinner.setVisibility(View.GONE);
            findViewById(R.id.specializationLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isPracticingTimeRequired == 0) {
            practiceTimeSpinner.setVisibility(View.GONE);
            findViewById(R.id.practiceTimeLabel).setVisibility(View.GONE);
        }
        if (ApplicaitonClass.isLocalityRequired == 0) {
            localitySpinner.setVisibility(View.GONE);
            findViewById(R.id.localityLabel).setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing when all three stored address parts are empty. Each non-empty part gets its own
     * line; the label text set first is replaced by the address text.
     */
    public void showLocationAddressAction(View sender) {
        Crashlytics.log("StockistEntryClass > showLocationAddressAction:  Login :" + ApplicaitonClass.loginID);
        if (ApplicaitonClass.address1.length() != 0 || ApplicaitonClass.address2.length() != 0 || ApplicaitonClass.address3.length() != 0) {
            LinearLayout mainlayout = new LinearLayout(this);
            mainlayout.setOrientation(LinearLayout.VERTICAL);
            ScrollView scrllView = new ScrollView(this);
            scrllView.setVerticalScrollBarEnabled(true);
            scrllView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            final LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            if (ApplicaitonClass.address1.length() != 0) {
                TextView txSample = new TextView(this);
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address1);
                linearLayout.addView(txSample);
            }
            if (ApplicaitonClass.address2.length() != 0) {
                TextView txSample = new TextView(this);
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address2);
                linearLayout.addView(txSample);
            }
            if (ApplicaitonClass.address3.length() != 0) {
                TextView txSample = new TextView(this);
                txSample.setText(getResources().getString(R.string.typesOfPracticeLabel));
                txSample.setTextColor(Color.parseColor("#000000"));
                txSample.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                txSample.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                txSample.setPadding(0, 5, 0, 5);
                txSample.setText(ApplicaitonClass.address3);
                linearLayout.addView(txSample);
            }
            final Button doneButton = new Button(this);
            doneButton.setText("DONE");
            doneButton.setTextSize(15);
            doneButton.setBackgroundColor(Color.parseColor("#32CD32"));
            doneButton.setTextColor(Color.parseColor("#ffffff"));
            doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(doneButton);
            scrllView.addView(linearLayout);
            mainlayout.addView(scrllView);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setView(mainlayout);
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

    /**
     * The sender must be an ImageView. getLoadingImage is set so that photoCaptureAction retakes
     * the image being viewed.
     */
    public void displayImageViewInLargeMode(View sender) {
        Crashlytics.log("StockistEntryClass > displayImageViewInLargeMode Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.GONE);
        findViewById(R.id.topLayout).setVisibility(View.GONE);
        ImageView imageViewDisplay = (ImageView) sender;
        ImageView imageView = findViewById(R.id.displayImageView);
        if (imageViewDisplay.getId() == R.id.locationImageView) {
            imageView.setImageBitmap(locationImageBitMap);
            getLoadingImage = 1;
        } else if (imageViewDisplay.getId() == R.id.customerImageView) {
            imageView.setImageBitmap(customerImageBitMap);
            getLoadingImage = 0;
        }
    }

    public void hideDisplayedImage(View sender) {
        Crashlytics.log("StockistEntryClass > hideDisplayedImage Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.displayImageViewLayout).setVisibility(View.GONE);
        findViewById(R.id.scrollViewLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.topLayout).setVisibility(View.VISIBLE);
    }

    /**
     * On YES the pincode mismatch is recorded and posting goes straight to postDataMethodInfo,
     * without running getEnteredDetailsData's checks again.
     */
    private void showAlertMessage() {

        AlertDialog.Builder alert = new AlertDialog.Builder(StockistEntryClass.this);
        alert.setCancelable(false);
        alert.setTitle("Alert");
        alert.setMessage("Entered Pincode is different from current location pincode. Do you want to continue?");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                isPincodeMatch = "0";
                postDataMethodInfo();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();

    }

    /**
     * The two DCR flags are set globally before DCR entry opens, and the customer and plan values
     * stored on ApplicaitonClass are passed as extras.
     */
    private void openDCREntryScreen() {
        Crashlytics.log("StockistEntryClass > openDCREntryScreen:  Login :" + ApplicaitonClass.loginID);
        ApplicaitonClass.dcrFromCustomerLocation = "1";
        ApplicaitonClass.dcrMetStatus = "1";
        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        act2.putExtra("DoctorName", ApplicaitonClass.dcrCustomerName);
        act2.putExtra("DoctorCode", ApplicaitonClass.dcrCustomerCode);
        act2.putExtra("Location", ApplicaitonClass.dcrLocationName);
        act2.putExtra("LocationCode", ApplicaitonClass.dcrLocationCode);

        act2.putExtra("DCPSaved", ApplicaitonClass.dcrDCPSaved);
        act2.putExtra("CheckPlanned", ApplicaitonClass.dcrCheckPlanned);
        act2.putExtra("Status", "");

        act2.putExtra("MetStatus", ApplicaitonClass.dcrMetStatus);
        startActivity(act2);
    }

    /**
     * Roles "6" and "7" go to HomeClass; every other role goes to ManagerHomeClass.
     */
    private void openHomePage() {
        if (ApplicaitonClass.role_ID.equals("6") || ApplicaitonClass.role_ID.equals("7")) {
            Intent act2 = new Intent(getApplicationContext(), HomeClass.class);
            startActivity(act2);
        } else {
            Intent act2 = new Intent(getApplicationContext(), ManagerHomeClass.class);
            startActivity(act2);
        }
    }

    /**
     * Runs on a background thread. Spaces become %20 and backslashes become slashes, so "img\\a
     * b.png" turns into "img/a%20b.png". An error reply makes getInputStream throw, which returns
     * null. A stream that does not decode to a bitmap leaves the screen unchanged.
     */
    public Bitmap getCustomerBitmapFromURL(final String src) {
        Crashlytics.log("StockistEntryClass > getCustomerBitmapFromURL:  Login :" + ApplicaitonClass.loginID);
        String s = src.replace(" ", "%20");
        String s1 = s.replace("\\", "/");
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            java.net.URL url = new java.net.URL(s1);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            if (myBitmap != null) {
                // The string is encoded on the background thread and kept on the UI thread, unless
                // a photo was taken meanwhile.
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (customerImageString.length() != 0) {
                            return;
                        }
                        customerImageString = downloadedImageString;
                        customerImageBitMap = myBitmap;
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
        } finally {
            closeDownload(input, connection);
        }
    }

    /**
     * Works like the customer download but fills the location image. The coordinates stored in
     * onCreate stay attached to it.
     */
    public Bitmap getLocationBitmapFromURL(final String src) {
        Crashlytics.log("StockistEntryClass > getLocationBitmapFromURL:  Login :" + ApplicaitonClass.loginID);
        String s = src.replace(" ", "%20");
        String s1 = s.replace("\\", "/");
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            java.net.URL url = new java.net.URL(s1);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            final Bitmap myBitmap = BitmapFactory.decodeStream(input);
            if (myBitmap != null) {
                final String downloadedImageString = convertBitMapToString(myBitmap);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (locationImageString.length() != 0) {
                            return;
                        }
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
        } finally {
            closeDownload(input, connection);
        }
    }

    /**
     * Closes the stream before disconnecting. A failure to close is only printed, so disconnect
     * still runs.
     */
    private void closeDownload(InputStream input, HttpURLConnection connection) {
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

    /**
     * PNG is lossless, so the quality value of 100 has no effect. Base64.DEFAULT inserts line
     * breaks into the text, and the server receives the encoded text with those breaks.
     */
    private String convertBitMapToString(Bitmap imageBitmap) {
        Crashlytics.log("StockistEntryClass > convertBitMapToString Login :" + ApplicaitonClass.loginID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Sets the save button, pending label and map from the approval status and the stored
     * representative coordinates. The map-decline button is always hidden here. Because
     * loadAllExistingData calls this each time it runs, the map can be loaded more than once.
     */
    private void checkApprovalStatus() {
        Crashlytics.log("StockistEntryClass > checkApprovalStatus:  Login :" + ApplicaitonClass.loginID);
        findViewById(R.id.mapNoButton).setVisibility(View.GONE);
        if (ApplicaitonClass.customerApprovalStatus.length() == 0) {
            // An empty status with stored representative coordinates means the customer is
            // awaiting approval: saving is blocked, and the alert below closes the screen.
            if (ApplicaitonClass.replatitudeString.length() != 0 || ApplicaitonClass.replongitudeString.length() != 0) {
                findViewById(R.id.saveButton).setVisibility(View.GONE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
            } else if (!ApplicaitonClass.isInternetPresent) {
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                loadMapView();
            }
        } else {
            // For status "50", page 3 opens the map directly. Other pages pre-fill the map
            // coordinates from stored values and ask once whether to re-map.
            if (ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("50")) {
                findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
                if (ApplicaitonClass.pageToLoad == 3) {
                    findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                    loadMapView();
                } else {
                    googleMapLatitude = ApplicaitonClass.getgoogleMapLatitude;
                    googleMapLongitude = ApplicaitonClass.getgoogleMapLongitude;
                    if (remapAlert == 0) {
                        remapAlert = 1;
                        showsMappingAlert();
                    }

                }
            } else if (ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("53")) {
                findViewById(R.id.saveButton).setVisibility(View.GONE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
            } else if ((ApplicaitonClass.replatitudeString.length() == 0 && ApplicaitonClass.replongitudeString.length() == 0) || !ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("53")) {
                if ((ApplicaitonClass.replatitudeString.length() == 0 && ApplicaitonClass.replongitudeString.length() == 0) || !ApplicaitonClass.customerApprovalStatus.equalsIgnoreCase("")) {
                    findViewById(R.id.saveButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.GONE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.VISIBLE);
                    loadMapView();
                } else {
                    findViewById(R.id.saveButton).setVisibility(View.GONE);
                    findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                    findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.saveButton).setVisibility(View.GONE);
                findViewById(R.id.approvalPendingLabel).setVisibility(View.VISIBLE);
                findViewById(R.id.googleMapLayout).setVisibility(View.GONE);
            }
        }
        if (ApplicaitonClass.customerApprovalStatus.length() == 0) {
            if (ApplicaitonClass.replatitudeString.length() != 0 || ApplicaitonClass.replongitudeString.length() != 0) {
                showsApprovalPendingAlert();
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK, which closes this screen, is the only way out.
     */
    private void showsApprovalPendingAlert() {
        Crashlytics.log("ExisitingCustomerClass > showsApprovalPendingAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StockistEntryClass.this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(StockistEntryClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("APPROVAL PENDING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer is pending for Approval, once Approved you can Add/Edit details.");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                finish();

            }
        });
        alertDialog.show();
    }

    /**
     * YES marks the record as re-mapped and opens the map. NO keeps "0" and leaves the map hidden,
     * with the coordinates already pre-filled from the stored values.
     */
    private void showsMappingAlert() {
        Crashlytics.log("ExisitingCustomerClass > showsMappingAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StockistEntryClass.this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(StockistEntryClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("MAPPING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer is already mapped, do you want to re-map ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                remapMapping = "1";
                loadMapView();

            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                remapMapping = "0";
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Reads the cached customer-types reply and shows the location picker only when it yields at
     * least one location.
     */
    private void loadSecondaryLocations() {
        Crashlytics.log("StockistEntryClass > loadSecondaryLocations:  Login :" + ApplicaitonClass.loginID);
        allLocationsArray.clear();
        allLocationCodesArray.clear();
        String locationData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.customerTypesDataCall);
        GetCustomerTypesData getCustomerTypesData = new GetCustomerTypesData();
        getCustomerTypesData.getLocationsList(locationData);
        allLocationsArray.addAll(getCustomerTypesData.locationNameArray);
        allLocationCodesArray.addAll(getCustomerTypesData.locationCodeArray);
        if (allLocationsArray.size() > 0) {
            showLocations();
        }
    }

    /**
     * Opens with nothing selected (index -1). The dialog cannot be cancelled, and DONE with no
     * choice reopens it, so the user must pick a location.
     */
    public void showLocations() {
        Crashlytics.log("StockistEntryClass > showLocations ");
        int selectedIndex = -1;
        secondaryLocationName = "";
        final String originalLocation = ApplicaitonClass.CustomerLocation;
        // The two location lists come from the same parse, so the tapped index also selects the
        // matching location code.
        final CharSequence[] choice = (CharSequence[]) allLocationsArray.toArray(new CharSequence[allLocationsArray.size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(StockistEntryClass.this);
        alert.setCancelable(false);
        TextView text = new TextView(StockistEntryClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("LOCATIONS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Each tap is compared with the location held when the picker opened, even though
                // CustomerLocation is overwritten on every tap. A value of 1 leads to the
                // new-entry confirmation, and 2 reloads the form directly.
                if (originalLocation.equalsIgnoreCase(choice[which].toString())) {
                    isMultiLocationEnable = 2;
                } else {
                    isMultiLocationEnable = 1;
                }
                secondaryLocationName = choice[which].toString();
                ApplicaitonClass.CustomerLocation = choice[which].toString();
                ApplicaitonClass.CustomerLocationCode = allLocationCodesArray.get(which).toString();
            }
        });

        alert.setPositiveButton("DONE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (secondaryLocationName.length() == 0) {
                    showLocations();
                } else {
                    if (isMultiLocationEnable == 1) {
                        newSecondaryLocationAlert();
                    } else {
                        loadAllExistingData();
                    }
                }
            }
        });
        alert.show();
    }

    /**
     * By now the chosen location is already stored globally. YES reloads the form for it, and NO
     * closes the screen.
     */
    private void newSecondaryLocationAlert() {
        Crashlytics.log("ExisitingCustomerClass > newSecondaryLocationAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StockistEntryClass.this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(StockistEntryClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("NEW SECONDARY LOCATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Customer will be added as a New Entry for Selected Location, would you like to continue?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                loadAllExistingData();

            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Both real options route their result to the customer image. The gallery option uses
     * ACTION_PICK on external images, and its result is handled under GALLERY_REQUEST.
     */
    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(StockistEntryClass.this);
        builder.setTitle("Choose your profile picture");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    getLoadingImage = 0;
                    captureImageAction();
                } else if (options[item].equals("Choose from Gallery")) {
                    getLoadingImage = 0;
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, GALLERY_REQUEST);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
}
