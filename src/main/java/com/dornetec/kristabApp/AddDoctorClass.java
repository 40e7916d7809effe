/*
 * Lets the user pick a customer, through cascading location, customer-type and customer spinners
 * or through a filterable search list, then opens the screen named by the "ClassName" extra: DCR
 * reporting, DCP entry or RCPA view. The choice lives in the selected* fields and is copied into
 * static ApplicaitonClass fields that the next screens read. For DCR it can also check existing
 * report state, compare the device position with the mapped customer position against a radius,
 * show e-detailing slides, ask met or not met, take a signature and post a tracked location.
 * serviceCount records which request is pending, so both network callbacks can route each reply.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.EBillGetService;
import com.dornetec.kristabApp.JsonServices.ExecutiveCustomerReportingData;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;
import com.dornetec.kristabApp.kcmfiles.KCMListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the delegate for four kinds of callback: network replies from MethodExecutor, bitmaps
 * from DownloadImage, location updates from LocationGetTaskDelegate and the map from MapFragment.
 * All of them land on this one activity, so their handlers share and overwrite the fields declared
 * below.
 */
public class AddDoctorClass extends Activity implements MethodExecutor.TaskDelegate, DownloadImage.ImageLoadingDelegate,
        LocationGetTaskDelegate.LocationTaskDelegate, OnMapReadyCallback {
    /**
     * Copied from ApplicaitonClass.loginID in onCreate and passed on as the "loginID" extra to the
     * RCPA and past-visits screens.
     */
    String LoginID_String;
    Spinner Doctor_spinner, Location_spinner, brandsSpinner, customerTypeSpinner;
    ApplicaitonClass appStorage;
    /**
     * Parallel lists, where position i of a names list matches position i of its codes list. Index
     * 0 holds the prompt row with an empty code, so a spinner position can be used directly as an
     * index into the codes list.
     */
    ArrayList show_DoctorCodes_Array, show_DoctorNames_Array, show_LocationNames_Array, show_LocationCodes_Array;
    /**
     * classNameis_String holds the caller's "ClassName" extra and picks the destination in
     * loadActivityClass. The selected* strings stay empty until a choice is made, and a length of
     * 0 is what the later checks test for.
     */
    String classNameis_String = "", MasterData_String = "", selectedLocation_String = "", selectedLocation_Code = "",
            selectedDoctorName_String = "", selectedDoctorCode_String = "";
    /**
     * customerTypeArray feeds the customer-type spinner with a prompt at index 0. ttycodeArray is
     * filled alongside show_DoctorCodes_Array, and the entry at the chosen position is written to
     * ApplicaitonClass.isTtyCode.
     */
    ArrayList customerTypeArray = new ArrayList(), ttycodeArray = new ArrayList();
    ToastClass toastClass = new ToastClass();
    FontTextViewClass mappedNotMappedLabel;
    /**
     * Coordinates start as the string "0", which updatedLocationMethod treats as having no GPS
     * fix. reportedStatus is the met status sent with a tracked location: "1" after Met or inside
     * the radius, "2" after Not Met or a No answer, and "0" when outside the radius or unmapped.
     */
    String latitudeString = "0", longitudeString = "0", reportedStatus = "0";
    /**
     * Filled by checkForCustomerEntry from the day's report data. A reported or tracked customer
     * stops addCustomerAction, while a planned one only triggers a toast.
     */
    boolean isCustomerReportedAlready = false, isCustomerPlannedAlready = false, isCustomerTrackedAlready = false;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionLocationCode = 1;
    SearchView searchView;
    ListView listView;
    List<String> listViewArray = new ArrayList<String>();
    KCMListAdapter adapter;
    String eDetalingDataString = "";
    /**
     * E-detailing slide state. imagesPathsArray holds the URLs for the chosen brand,
     * imagesBytesArray collects the downloaded bitmaps in arrival order, and brandsListArray feeds
     * brandsSpinner with a "Select Brand" prompt at index 0.
     */
    ArrayList imagesDataArray = new ArrayList(), imagesPathsArray = new ArrayList(), imagesBytesArray = new ArrayList(), brandsListArray = new ArrayList();
    WebView imageAnim;
    String brandsSelectedString = "";
    /**
     * imageIndex is the slide in view. serviceCount selects the reply handler in both task
     * callbacks: 1 for the e-detailing fetch, 2 for the tracked-location post, 4 for the
     * cell-tower lookup, and the default branch for any other value.
     */
    int imageIndex = 0, serviceCount = 0;
    Button nextButton, previousButton, skipButton;
    /**
     * isUnderRadius is set true by radiusDifference or checkNearBySecondaryLocations when the
     * device is close enough, and dcrEntryScreenAfterRadius opens reporting only when it is true.
     * roundedRadius is in metres: 200 unless getRadiusFromService parses a stored value.
     */
    boolean isUnderRadius = false;
    float roundedRadius = 200;

    /**
     * Search list data. Each entry in listViewDataArray is text that
     * collectCustomerCodeWithLocation splits on newlines into name, location and type. The entry
     * at the same index in listViewCodesArray is split on "-" into the codes.
     */
    ArrayList listViewDataArray = new ArrayList(), listViewCodesArray = new ArrayList();
    String selectedListView = "", selectedListViewCodes = "", selectedCustomerType = "";
    /**
     * isMapopen makes Back close the map overlay instead of finishing. mapZooming is set from the
     * distance in radiusDifference and is used for the camera when a customer marker is drawn.
     */
    boolean isMapopen = false;
    int mapZooming = 10;
    /**
     * Set in onMapReady and dropped to null before each reload, so positionCoorinatesCoordinates
     * always draws on the instance that was just delivered.
     */
    private GoogleMap map;
    LatLng customerMarkerPoint;
    /**
     * Secondary customer positions stored as strings and kept parallel by index. They are loaded
     * by getSecondaryLocations and parsed wherever distances or markers are computed.
     */
    ArrayList secondaryLocationsLatitudeList = new ArrayList(), secondaryLocationsLongitudeList = new ArrayList();
    /**
     * modifiedDateString comes with the brand's slide list and is saved with each cached image.
     * customerSignitatureString is the Base64 JPEG of the drawn signature, which is sent with the
     * tracked location.
     */
    String modifiedDateString = "", customerSignitatureString = "";
    DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddoctor_layout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.newCustomerTitle));

        // Cleared so that a code left over from an earlier screen is not carried into this
        // selection before a customer is chosen here.
        ApplicaitonClass.isTtyCode = "";

        appStorage = (ApplicaitonClass) getApplicationContext();

        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onCreate", "");
        classNameis_String = getIntent().getExtras().getString("ClassName").toString();

        LoginID_String = ApplicaitonClass.loginID;

        // Registers this activity as the location delegate. Its callback is updatedLocationMethod,
        // which copies the latest coordinates into latitudeString and longitudeString.
        loadLocationDelegate();

        mappedNotMappedLabel = (FontTextViewClass) findViewById(R.id.mappedNotMappedLabel);
        drawingView = (DrawingView) findViewById(R.id.drawing);

        show_DoctorNames_Array = new ArrayList();
        show_DoctorCodes_Array = new ArrayList();
        show_LocationNames_Array = new ArrayList();
        show_LocationCodes_Array = new ArrayList();


        // With search enabled, both the spinner layout and the search list are prepared. Otherwise
        // only the spinner layout is used, and the search layout stays hidden.
        if (ApplicaitonClass.isAddCustomerWithSearchRequired == 1) {
            filterWiseObjects();
            searchWiseObjects();
        } else {
            filterWiseObjects();
        }

        // Fills the location lists on a background thread and then builds the location or
        // customer-type spinner on the UI thread.
        CollectDoctorsNames();

        if (ApplicaitonClass.isEDetailingRequired == 1) {
            EDetailingObjects();
        }

        // Runs last. If the stored radius cannot be parsed, the exception is logged and
        // roundedRadius keeps its starting value of 200.
        getRadiusFromService();
    }

    /**
     * Does nothing when no view has focus, since there is then no window token whose keyboard
     * could be hidden.
     */
    private void hideKeyBoardAndFocusonOtherView() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the search layout and starts loading its data. The adapter and query listener are
     * attached later, by searchViewObjects, and only once the background load has found at least
     * one entry.
     */
    private void searchWiseObjects() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "searchWiseObjects", "");
        try {
            findViewById(R.id.searchViewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.DCRNewDoctor).setVisibility(View.VISIBLE);
            searchView = (SearchView) findViewById(R.id.searchView);
            listView = (ListView) findViewById(R.id.listView);
            loadDataArray();
            hideKeyBoardAndFocusonOtherView();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides the search layout and looks up the location spinner. Its listener and adapter are
     * attached in LocaitonSpinnerTapped after the locations have loaded.
     */
    private void filterWiseObjects() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "filterWiseObjects", "");
        try {
            findViewById(R.id.DCRNewDoctor).setVisibility(View.VISIBLE);
            findViewById(R.id.searchViewLayout).setVisibility(View.GONE);
            Location_spinner = (Spinner) findViewById(R.id.SPNRLocations);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    private void EDetailingObjects() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "EDetailingObjects", "");
        try {

            imageAnim = (WebView) findViewById(R.id.imageAnim);
            imageAnim.getSettings().setJavaScriptEnabled(true);
            imageAnim.getSettings().setLoadWithOverviewMode(true);
            imageAnim.getSettings().setUseWideViewPort(true);
            imageAnim.getSettings().setAllowFileAccess(true);

            nextButton = (Button) findViewById(R.id.nextButton);
            previousButton = (Button) findViewById(R.id.previousButton);
            brandsSpinner = (Spinner) findViewById(R.id.brandsSpinner);
            // The id 1 is what onItemSelectedListener switches on to recognise this spinner. Any
            // other spinner given that listener would be ignored.
            brandsSpinner.setId(1);
            skipButton = (Button) findViewById(R.id.skipButton);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Position 0 is the "Select Location" prompt and clears the selection. Any other position
     * stores the name and code, mirrors them into the order fields, and then continues either to
     * customer types or directly to the customers of that location.
     */
    public void LocaitonSpinnerTapped() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "LocaitonSpinnerTapped", "");

        try {
            Location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // On selecting a spinner item
                    if (position != 0) {
                        String item = parent.getItemAtPosition(position).toString();
                        selectedLocation_String = item;
                        // The index is valid because show_LocationCodes_Array was filled in step
                        // with the names, with an empty code at index 0.
                        selectedLocation_Code = show_LocationCodes_Array.get(position).toString();

                        mappedNotMappedLabel.setVisibility(View.GONE);
                        ApplicaitonClass.orderLocationString = item;
                        ApplicaitonClass.orderLocationCodeString = selectedLocation_Code;
                        // With the flag at 1, the next step is the customer-type list. Otherwise
                        // the customers of this location are listed, with an empty customer type
                        // passed through.
                        if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                            getCustomerTypes();
                        } else {
                            DocotrSpinnerTapped("");
                        }

                        hideKeyBoardAndFocusonOtherView();
                    } else {
                        selectedLocation_String = "";
                        selectedLocation_Code = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The adapter is set after the listener, so the spinner's first selection of position
            // 0 goes through the prompt branch and leaves the selection empty.
            SpinnerAdapter spinnerAdapter;
            spinnerAdapter = new SpinnerAdapter(AddDoctorClass.this, show_LocationNames_Array);
            Location_spinner.setAdapter(spinnerAdapter);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds customerTypeArray on a background thread from the stored locations data, then
     * builds the spinner on the UI thread. With the flag at 1, all customer types are requested;
     * otherwise a location-based query is run. Either way, customerTypesArray is read afterwards.
     */
    private void getCustomerTypes() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String locationsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);

                    // Cleared first so that repeated location changes do not append duplicate
                    // types after the prompt row.
                    customerTypeArray.clear();

                    customerTypeArray.add("Select Customer Type");

                    DoctorDetials doctorDetials = new DoctorDetials();
                    if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                        doctorDetials.getAllCustomerType(locationsData);
                    } else {
                        doctorDetials.getDoctorsBasedOnLocation(locationsData, selectedLocation_String);
                    }

                    customerTypeArray.addAll(doctorDetials.customerTypesArray);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            CustomerTypeSpinnerTapped();
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        thread.start();
    }

    /**
     * A size of 1 or less means only the prompt row exists, so the spinner is hidden and a toast
     * explains why. With exactly one real type, which gives a size of 2, that type is selected
     * automatically.
     */
    public void CustomerTypeSpinnerTapped() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "CustomerTypeSpinnerTapped", "");

        try {
            findViewById(R.id.customerTypeTXT).setVisibility(View.VISIBLE);
            findViewById(R.id.SPNRCustomerType).setVisibility(View.VISIBLE);
            if (customerTypeArray.size() <= 1) {
                findViewById(R.id.SPNRCustomerType).setVisibility(View.GONE);
                toastClass.ToastCalled(this, "No Customer Types mapped to selected location");
                return;
            }

            customerTypeSpinner = (Spinner) findViewById(R.id.SPNRCustomerType);
            customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // On selecting a spinner item
                    String item = parent.getItemAtPosition(position).toString();
                    mappedNotMappedLabel.setVisibility(View.GONE);
                    if (position != 0) {
                        selectedCustomerType = item;
                        ApplicaitonClass.orderCustomerTypeString = item;
                        DocotrSpinnerTapped(item);
                        hideKeyBoardAndFocusonOtherView();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            SpinnerAdapter spinnerAdapter;
            spinnerAdapter = new SpinnerAdapter(AddDoctorClass.this, customerTypeArray);
            customerTypeSpinner.setAdapter(spinnerAdapter);

            // Auto-selects the only real type. The listener then lists its customers without the
            // user having to tap.
            if (customerTypeArray.size() == 2) {
                customerTypeSpinner.setSelection(1);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds the three parallel customer lists with a prompt at index 0. They are filtered by
     * customerType when the flag is 1, or by selectedLocation_String otherwise. When no customers
     * are found, the spinner and its label are hidden and the method returns before any listener
     * is attached.
     */
    public void DocotrSpinnerTapped(String customerType) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "DocotrSpinnerTapped", "");

        try {
            String locationsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeLocationsDataCall);

            hideKeyBoardAndFocusonOtherView();

            show_DoctorNames_Array.clear();
            show_DoctorCodes_Array.clear();
            ttycodeArray.clear();

            show_DoctorNames_Array.add("Select Customer");
            show_DoctorCodes_Array.add("");
            ttycodeArray.add("");
            DoctorDetials doctorDetials = new DoctorDetials();
            if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                doctorDetials.getDoctorsBasedOnCustomerType(locationsData, customerType);
            } else {
                doctorDetials.getLocationBasedDoctors(locationsData, selectedLocation_String);
            }

            show_DoctorNames_Array.addAll(doctorDetials.DoctorNameArray);
            show_DoctorCodes_Array.addAll(doctorDetials.DoctorCodeArray);
            ttycodeArray.addAll(doctorDetials.ttycodeArray);

            // A size of 1 means only the prompt row was added, so no customer matched.
            if (show_DoctorNames_Array.size() <= 1) {
                findViewById(R.id.SPNRDoctor).setVisibility(View.GONE);
                findViewById(R.id.doctor_TXT).setVisibility(View.GONE);
                toastClass.ToastCalled(this, "No Customer mapped to selected location");
                return;
            }
            findViewById(R.id.doctor_TXT).setVisibility(View.VISIBLE);
            findViewById(R.id.SPNRDoctor).setVisibility(View.VISIBLE);
            Doctor_spinner = (Spinner) findViewById(R.id.SPNRDoctor);
            Doctor_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // On selecting a spinner item
                    String item = parent.getItemAtPosition(position).toString();

                    selectedDoctorName_String = item;

                    // With the flag at 1, the user never picks a location. Clearing it here lets
                    // addCustomerAction look the location up from the customer code.
                    if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                        selectedLocation_String = "";
                        selectedLocation_Code = "";
                    }

                    if (position != 0) {

                        selectedDoctorCode_String = show_DoctorCodes_Array.get(position).toString();
                        ApplicaitonClass.orderCustomerNameString = item;
                        ApplicaitonClass.orderCustomerCodeString = selectedDoctorCode_String;

                        // Runs after the code is stored, because it looks up the location, the
                        // type and the mapped coordinates from selectedDoctorCode_String.
                        collectCustomerInfo();

                        // Uses the same index as the code above, since ttycodeArray was filled
                        // alongside show_DoctorCodes_Array.
                        ApplicaitonClass.isTtyCode = ttycodeArray.get(position).toString();

                        findViewById(R.id.pastVisitsButton).setVisibility(View.VISIBLE);

                        hideKeyBoardAndFocusonOtherView();
                    } else {
                        selectedDoctorName_String = "";
                        selectedDoctorCode_String = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            SpinnerAdapter spinnerAdapter;
            spinnerAdapter = new SpinnerAdapter(AddDoctorClass.this, show_DoctorNames_Array);
            Doctor_spinner.setAdapter(spinnerAdapter);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds the location lists in the background while a progress bar is shown. Once they are
     * loaded, the UI thread either hides the location step and moves to customer types (flag 1) or
     * attaches the location spinner, and then turns the progress bar off.
     */
    public void CollectDoctorsNames() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "CollectDoctorsNames", "");
        final ProgressBarClass progressionClass = new ProgressBarClass(this);

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String getString = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);

                    // Prompt row at index 0 with an empty code, which keeps the names and codes
                    // aligned for the spinner positions.
                    show_LocationNames_Array.add("Select Location");
                    show_LocationCodes_Array.add("");
                    DoctorDetials doctorDetials = new DoctorDetials();
                    //getDoctors
                    doctorDetials.getDoctors(getString);
                    //getLocations
                    doctorDetials.getLocations(getString);

                    show_LocationNames_Array.addAll(doctorDetials.LocationNameArray);
                    show_LocationCodes_Array.addAll(doctorDetials.LocationCodeArray);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                                findViewById(R.id.locationTextView).setVisibility(View.GONE);
                                findViewById(R.id.SPNRLocations).setVisibility(View.GONE);
                                getCustomerTypes();
                            } else {
                                LocaitonSpinnerTapped();
                            }
                            progressionClass.OffProgressBar();
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });

        thread.start();
    }

    /**
     * Click handler bound from the layout. All of the work is done in addCustomerAction.
     */
    public void AddNewDoctorAction(View v) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "AddNewDoctorAction", "");
        try {

            addCustomerAction();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Validates and stores the selection, fills in a missing location from the customer code, and
     * refuses customers already reported or half reported (except for RCPA). It then picks the
     * next step: back-dated reports skip the location checks, DCR with met status required goes to
     * a radius check or the location question, and everything else goes straight to
     * loadActivityClass.
     */
    private void addCustomerAction() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "addCustomerAction", "");
        try {
            // Reset so that a met status from an earlier customer is not carried forward into this
            // one.
            ApplicaitonClass.dcrMetStatus = "";

            collectCustomerInfo();

            collectOrderBookingData();

            // The location is empty when the flag hides the location step or when a spinner choice
            // cleared it. The stored data is then searched by customer code to recover the
            // location and type.
            if (selectedLocation_String.length() == 0) {
                String locationString = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeLocationsDataCall);
                DoctorDetials doctorDetials = new DoctorDetials();
                doctorDetials.getLocationNameBasedOnCustomer(locationString, selectedDoctorCode_String);
                selectedLocation_String = doctorDetials.getLocationName;
                selectedLocation_Code = doctorDetials.getLocationCode;
                selectedCustomerType = doctorDetials.getCustomerType;
                ApplicaitonClass.orderLocationString = selectedLocation_String;
                ApplicaitonClass.orderLocationCodeString = selectedLocation_Code;
                ApplicaitonClass.orderCustomerTypeString = selectedCustomerType;
            }

            // RCPA does not use the DCR state, so the duplicate-report checks are skipped for it.
            if (!classNameis_String.equals("RCPAClass")) {
                checkForCustomerEntry();

                if (isCustomerReportedAlready) {
                    toastClass.ToastCalled(this, "Customer Already Reported");
                    return;
                } else if (isCustomerTrackedAlready) {
                    toastClass.ToastCalled(this, "Customer Half Reported Already");
                    return;
                } else if (isCustomerPlannedAlready) {
                    // Only a warning: unlike the two cases above there is no return, so a planned
                    // customer continues to the next step.
                    toastClass.ToastCalled(this, "Customer Already Planned");
                }
            }

            // Both values must be non-empty. If either one is missing, the method ends here
            // without showing a further message.
            if (selectedDoctorCode_String.length() != 0 && selectedLocation_String.length() != 0) {

                if (ApplicaitonClass.DCRBackDate.length() != 0) {
                    loadActivityClass();
                } else if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1 && classNameis_String.equals("DCRClass")) {
                    if (ApplicaitonClass.isMappingDCRRequired == 1) {
                        // With mapping required, the device position is compared with the mapped
                        // one before the met-status prompts. Otherwise the user is simply asked
                        // whether they are at the customer location.
                        radiusDifferenceNeospark();
                    } else {
                        locationSendingAlert();
                    }
                } else {
                    loadActivityClass();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Looks up the selected customer in the day's report data, or in the back-date response when a
     * back date is set, and copies three flags from the result. If an exception is thrown, the
     * flags keep their previous values.
     */
    private void checkForCustomerEntry() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "checkForCustomerEntry", "");
        try {

            String jsonData;

            if (ApplicaitonClass.DCRBackDate.length() != 0) {
                jsonData = ApplicaitonClass.DCRBackDateReposeData;
            } else {
                OfflineFiles storeOfflineFiles = new OfflineFiles(this);
                jsonData = storeOfflineFiles.getDCRData();
            }

            ExecutiveCustomerReportingData executiveCustomerReportingData = new ExecutiveCustomerReportingData();
            executiveCustomerReportingData.loadCustomerData(selectedDoctorCode_String, jsonData);
            isCustomerReportedAlready = executiveCustomerReportingData.isCustomerAvailable;
            isCustomerPlannedAlready = executiveCustomerReportingData.isCustomerPlanned;
            isCustomerTrackedAlready = executiveCustomerReportingData.isCustomerTrackedAlready;
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Routes by the calling screen. For DCR, a back date goes straight to reporting; otherwise
     * e-detailing and then mapping are tried, in that order. The DCP and RCPA screens receive the
     * selection as intent extras, and any other class name does nothing.
     */
    private void loadActivityClass() {

        hideKeyBoardAndFocusonOtherView();

        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "loadActivityClass", "");
        try {
            if (classNameis_String.equals("DCRClass")) {

                if (ApplicaitonClass.DCRBackDate.length() != 0) {
                    openDCRReporting();
                } else if (ApplicaitonClass.isEDetailingRequired == 1) {
                    getEDetailingData();
                } else if (ApplicaitonClass.isMappingDCRRequired == 1) {
                    callMappingCustomerIntent();
                } else {
                    openDCRReporting();
                }
            } else if (classNameis_String.equals("DCPClass")) {
                Intent act2 = new Intent(getApplicationContext(), DCPEntryNewClass.class);
                act2.putExtra("DoctorName", selectedDoctorName_String);
                act2.putExtra("DoctorCode", selectedDoctorCode_String);
                act2.putExtra("Location", selectedLocation_String);
                act2.putExtra("savedData", "NO");
                act2.putExtra("LocationCode", selectedLocation_Code);
                act2.putExtra("CustomerType", ApplicaitonClass.orderCustomerTypeString);
                // Tells the DCP screen whether this customer is already in a plan, based on the
                // flag set by checkForCustomerEntry.
                if (isCustomerPlannedAlready) {
                    act2.putExtra("CheckPlanned", "Planned");
                } else {
                    act2.putExtra("CheckPlanned", "");
                }
                startActivity(act2);
            } else if (classNameis_String.equals("RCPAClass")) {
                Intent act2 = new Intent(getApplicationContext(), RCPAViewClass.class);
                act2.putExtra("doctorName", selectedDoctorName_String);
                act2.putExtra("doctorrCode", selectedDoctorCode_String);
                act2.putExtra("Location", selectedLocation_String);
                act2.putExtra("LocationCode", selectedLocation_Code);
                act2.putExtra("loginID", LoginID_String);
                act2.putExtra("keyvalue", "RCPA");
                startActivity(act2);
            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Writes the selection both to the static dcr* fields and to the intent extras before starting
     * DCREntryClassNew, so the entry screen can read it either way. dcrFromCustomerLocation is "0"
     * here, while callMappingCustomerIntent sets it to "1".
     */
    private void openDCRReporting() {

        hideKeyBoardAndFocusonOtherView();

        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "openDCRReporting", "");
        try {
            // Refreshes the order fields, in case the location or type was filled in after the
            // last copy.
            collectOrderBookingData();

            ApplicaitonClass.dcrCustomerName = selectedDoctorName_String;
            ApplicaitonClass.dcrCustomerCode = selectedDoctorCode_String;
            ApplicaitonClass.dcrLocationName = selectedLocation_String;
            ApplicaitonClass.dcrLocationCode = selectedLocation_Code;
            ApplicaitonClass.dcrDCPSaved = "NO";
            ApplicaitonClass.dcrCheckPlanned = "";
            ApplicaitonClass.dcrMetStatus = reportedStatus;
            ApplicaitonClass.dcrStatus = "NewDoctor";
            ApplicaitonClass.dcrFromCustomerLocation = "0";
            // Uses the same pageToLoad value, 4, that CustomerMappingClass sets before opening the
            // mapping screen.
            ApplicaitonClass.pageToLoad = 4;
            Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
            act2.putExtra("DoctorName", selectedDoctorName_String);
            act2.putExtra("DoctorCode", selectedDoctorCode_String);
            act2.putExtra("Location", selectedLocation_String);
            act2.putExtra("CheckPlanned", "");
            act2.putExtra("DCPSaved", "NO");
            act2.putExtra("LocationCode", selectedLocation_Code);
            act2.putExtra("Status", "NewDoctor");
            act2.putExtra("MetStatus", reportedStatus);
            act2.putExtra("Latitude", "");
            act2.putExtra("Longitude", "");
            startActivity(act2);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Hides the e-detailing panel each time the activity comes back, so slides shown before
     * leaving are not still on screen when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onResume", "");
        try {
            findViewById(R.id.eDetailingLayout).setVisibility(View.GONE);
            ApplicaitonClass.activityResumed();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        ApplicaitonClass.onActivityGetResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    /**
     * Non-cancelable Yes/No dialog. Yes marks the status "1" and No marks it "2"; both then reach
     * continueDCRSendingAlert, Yes by way of checkForSignatureRequired.
     */
    private void locationSendingAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "locationSendingAlert", "");
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setCancelable(false);
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("Location Reporting");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            alert.setCustomTitle(text);
            alert.setMessage("Are you currently reporting from customer location?");
            alert.setPositiveButton(getResources().getString(R.string.locationYESTitle), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    reportedStatus = "1";
                    checkForSignatureRequired();

                }
            });

            alert.setNegativeButton(getResources().getString(R.string.locationNOTitle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportedStatus = "2";
                    continueDCRSendingAlert();

                }
            });

            final AlertDialog alert11 = alert.create();
            alert11.show();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Posts the tracked location only if location is enabled. Otherwise it shows the settings
     * request and a toast, and nothing is posted until the user triggers the step again.
     */
    private void trackCustomerLocation() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "trackCustomerLocation", "");
        try {
            checkForLocation();
            if (ApplicaitonClass.isLocationEnable) {
                postTrackCustomerLocationMethodInfo();
            } else {
                LocationGetTaskDelegate.displayLocationSettingsRequest(this);
                toastClass.ToastCalled(this, "Please Turn on the Location/GPS");
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Requests permission and registers again for location updates, so that
     * ApplicaitonClass.isLocationEnable is refreshed before the caller reads it.
     */
    private void checkForLocation() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "checkForLocation", "");
        try {
            grantPermissionForLocation();
            loadLocationDelegate();
            if (!ApplicaitonClass.isLocationEnable) {
                LocationGetTaskDelegate.displayLocationSettingsRequest(this);
                return;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * When the platform says a rationale should be shown, no request is made and nothing is
     * displayed. Otherwise fine location is requested with RequestPermissionLocationCode.
     */
    private void grantPermissionForLocation() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "grantPermissionForLocation", "");
        try {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        RequestPermissionLocationCode);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Creates a new delegate on each call and registers this activity on it. Calling it again is
     * how the rest of the code asks for a fresh position.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "loadLocationDelegate", "");
        try {
            LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
            locationGetTaskDelegate.setLocationUpdateDelegate(this);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies the latest coordinates from ApplicaitonClass. A latitude of "0" means there is no GPS
     * fix, and checkGPSCoordinates then starts a cell-tower lookup only if the longitude is also
     * "0".
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "updatedLocationMethod", "");
        try {
            latitudeString = ApplicaitonClass.newLatitude;
            longitudeString = ApplicaitonClass.newLongitude;
            if (latitudeString.equalsIgnoreCase("0")) {
                checkGPSCoordinates();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The grant result is read, but neither branch acts on it. Location checks elsewhere rely on
     * ApplicaitonClass.isLocationEnable instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Crashlytics.log("AddDoctorClass > onRequestPermissionsResult ");
        switch (requestCode) {
            case RequestPermissionLocationCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
        }
    }

    /**
     * Sends the login, customer code, location code, coordinates, status and signature. A status
     * of "0" becomes "2" before sending; for example, an out-of-radius "0" is posted as "2".
     * serviceCount 2 routes the reply to the branch that finishes this screen.
     */
    private void postTrackCustomerLocationMethodInfo() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "postTrackCustomerLocationMethodInfo", "");
        try {
            if (reportedStatus.equalsIgnoreCase("0")) {
                reportedStatus = "2";
            }
            serviceCount = 2;
            MethodExecutor methodExecutor = new MethodExecutor(this);
            methodExecutor.setDelegate(this);
            DCRTrackLocationMethodInfo dcrTrackLocationMethodInfo = new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID,
                    selectedDoctorCode_String, selectedLocation_Code, latitudeString, longitudeString, reportedStatus, "1", customerSignitatureString);
            methodExecutor.execute(dcrTrackLocationMethodInfo);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Dispatches on serviceCount. 1 stores and shows the e-detailing data, resetting the count
     * first so it is not handled twice. 2 flags the home screen to reload and finishes. 4 parses
     * cell-tower coordinates. Any other value hides the add button and then goes home when a
     * signature is required, or to the report prompt otherwise.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onTaskFisnishGettingData", "");
        try {
            if (serviceCount == 1) {
                serviceCount = 0;
                eDetalingDataString = result;
                // Stored in the background so that getEDetailingData can later show the slides
                // from the offline copy without fetching them again.
                CreateEDetalingFile(result);
                showandLoadEdetailingData();

            } else if (serviceCount == 2) {
                ApplicaitonClass.loadHomeNow = true;
                finish();
            } else if (serviceCount == 4) {
                getCoordinatesFromCellTower(result);
            } else {
                findViewById(R.id.addButton).setVisibility(View.GONE);
                if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1) {
                    callHomeClass();
                } else {
                    continueDCRSendingAlert();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Offline counterpart of onTaskFisnishGettingData, with the same serviceCount cases. In the
     * default case the request is saved through OfflineFiles under "Customer Location" before the
     * flow moves on exactly as it does online.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onTaskNoInternetConnection", "");
        try {
            if (serviceCount == 1) {
                // Resetting to 0 first means a later reply is not handled as e-detailing again.
                // The offline copy is re-read and shown if present. Otherwise the flow continues
                // as Skip does, without fetching again.
                serviceCount = 0;
                OfflineFiles storeOfflineFiles = new OfflineFiles(this);
                eDetalingDataString = storeOfflineFiles.getEDetalingData();
                if (eDetalingDataString.length() != 0) {
                    showandLoadEdetailingData();
                } else {
                    skipButtonAction(null);
                }
            } else if (serviceCount == 2) {
                // A tracked-location post that cannot be sent opens the home screen. Unlike the
                // online case, this activity is not finished.
                callHomeClass();
            } else if (serviceCount == 4) {
                // A cell-tower lookup that cannot be sent is not stored and changes nothing.
            } else {
                findViewById(R.id.addButton).setVisibility(View.GONE);
                OfflineFiles storeOfflineFiles = new OfflineFiles(this);
                storeOfflineFiles.SaveOfflineFile(link, reqestBodyData, "", "Customer Location");
                if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1) {
                    callHomeClass();
                } else {
                    continueDCRSendingAlert();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * If the customer was already half reported, the flow goes straight on to the next screen.
     * Otherwise the user chooses: Continue opens the next screen, and Report Later goes to the
     * met/not-met question, which ends by recording a location.
     */
    private void continueDCRSendingAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "continueDCRSendingAlert", "");
        if (isCustomerTrackedAlready) {
            loadActivityClass();

            return;
        }
        try
        {   AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setCancelable(false);
            View alertLayout = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null);
            alert.setView(alertLayout);

            TextView titleTextView = (TextView) alertLayout.findViewById(R.id.titleTextView);
            TextView messageTextView = (TextView) alertLayout.findViewById(R.id.messageTextView);
            Button noButton = (Button) alertLayout.findViewById(R.id.noButton);
            Button yesButton = (Button) alertLayout.findViewById(R.id.yesButton);

            titleTextView.setText("Report");
            messageTextView.setText("\"Report Later\" will allow you to complete the call report later");
            noButton.setText("Report Later");
            yesButton.setText("Continue");

            // Created before the listeners are set, so that each button can dismiss this same
            // dialog.
            final AlertDialog alert11 = alert.create();
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert11.dismiss();
                    metNotMetCustomerAlert();

                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert11.dismiss();
                    loadActivityClass();

                }
            });

            alert11.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Not Met sets "2" and tracks the location at once. Met sets "1" and then either shows the
     * signature panel, whose Done button tracks the location, or tracks it directly when no
     * signature is required.
     */
    private void metNotMetCustomerAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "metNotMetCustomerAlert", "");
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setCancelable(false);
            View alertLayout = getLayoutInflater().inflate(R.layout.dialog_custom_layout, null);
            alert.setView(alertLayout);

            TextView titleTextView = (TextView) alertLayout.findViewById(R.id.titleTextView);
            TextView messageTextView = (TextView) alertLayout.findViewById(R.id.messageTextView);
            Button noButton = (Button) alertLayout.findViewById(R.id.noButton);
            Button yesButton = (Button) alertLayout.findViewById(R.id.yesButton);

            titleTextView.setText("Met/Not-Met");
            messageTextView.setText("Are you are ready to meet customer then click - Met\n If customer is not available then click - Not Met ");
            noButton.setText("Not Met");
            yesButton.setText("Met");

            final AlertDialog alert11 = alert.create();
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert11.dismiss();
                    reportedStatus = "2";
                    trackCustomerLocation();

                }
            });
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert11.dismiss();
                    reportedStatus = "1";
                    if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1) {
                        findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
                    } else {
                        trackCustomerLocation();
                    }

                }
            });

            alert11.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Starts the home screen without finishing this activity, so Back from home can return here.
     */
    private void callHomeClass() {
        hideKeyBoardAndFocusonOtherView();
        Intent act2 = new Intent(this, HomeClass.class);
        startActivity(act2);
    }


    /**
     * serviceCount is set to 1 before the request runs, so the reply reaches the e-detailing
     * branch of either callback.
     */
    private void getEBilMethodInfo() {
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        EBillGetServiceMethodInfo eBillGetServiceMethodInfo = new EBillGetServiceMethodInfo(ApplicaitonClass.loginID);
        methodExecutor.execute(eBillGetServiceMethodInfo);
    }

    /**
     * Uses the offline copy when one exists. A network fetch happens only when the stored string
     * is empty.
     */
    private void getEDetailingData() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getEDetailingData", "");
        try {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            eDetalingDataString = storeOfflineFiles.getEDetalingData();

            if (eDetalingDataString.length() == 0) {
                getEBilMethodInfo();
            } else {
                showandLoadEdetailingData();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Shows the panel and rebuilds the brand list. Slides appear only after a brand has been
     * chosen from it.
     */
    private void showandLoadEdetailingData() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "showandLoadEdetailingData", "");
        try {
            findViewById(R.id.eDetailingLayout).setVisibility(View.VISIBLE);
            getAllBrandsData(eDetalingDataString);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The write runs on the AsyncTask thread pool, so the file input and output stay off the
     * calling thread.
     */
    public void CreateEDetalingFile(final String filedata) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "CreateEDetalingFile", "");
        try {

            final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    storeOfflineFiles.StoreEDetailingData(filedata);
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void spinnerBaseAdapter(ArrayList myList, Spinner baseSpinner) {
        SpinnerAdapter spinnerAdapter;
        spinnerAdapter = new SpinnerAdapter(this, myList);
        baseSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * Resets all slide state, then rebuilds brandsListArray with the prompt at index 0 followed by
     * the brands parsed from the response.
     */
    private void getAllBrandsData(String jsonResponse) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getAllBrandsData", "");
        try {

            if (imageAnim != null) {
                imageAnim.loadUrl(null);
            }
            imagesBytesArray.clear();
            imagesDataArray.clear();
            imagesPathsArray.clear();
            imageIndex = 0;
            brandsSelectedString = "";
            brandsListArray.clear();
            brandsListArray.add("Select Brand");

            // Kept so that getAllImagesData can read the slide list for whichever brand is picked
            // later.
            eDetalingDataString = jsonResponse;

            EBillGetService eBillGetService = new EBillGetService();
            eBillGetService.getBrandsList(jsonResponse);
            brandsListArray.addAll(eBillGetService.brandsListArray);

            // The selection is reset before the listener and adapter are attached. The listener
            // then ignores both its first call (see count) and position 0.
            brandsSpinner.setSelection(0);
            brandsSpinner.setOnItemSelectedListener(onItemSelectedListener);
            spinnerBaseAdapter(brandsListArray, brandsSpinner);

            // Opens the dropdown at once, so the user is asked for a brand as soon as the panel
            // appears.
            brandsSpinner.performClick();

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Loads the slide list for brandsSelectedString. An .html first entry is shown as a single
     * page with the navigation buttons hidden; otherwise the labels are reset and every image is
     * downloaded.
     */
    private void getAllImagesData() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getAllImagesData", "");
        try {
            // Matches the "Select Brand" prompt. In that case the first real brand, at index 1, is
            // used instead.
            if (brandsSelectedString.contains("Select")) {
                brandsSelectedString = brandsListArray.get(1).toString();
            }
            imagesBytesArray.clear();
            imagesDataArray.clear();
            imagesPathsArray.clear();
            imageIndex = 0;


            EBillGetService eBillGetService = new EBillGetService();
            eBillGetService.getVisitType(eDetalingDataString, brandsSelectedString);
            imagesPathsArray.addAll(eBillGetService.imagesPathsArray);

            modifiedDateString = eBillGetService.modifiedDateString;
            if (imagesPathsArray.size() > 0) {
                // Only the first path is checked. If it is an HTML page, the whole brand is shown
                // as one page, so the slide buttons are hidden.
                if (imagesPathsArray.get(0).toString().contains(".html")) {
                    setWebUrl(imagesPathsArray.get(0).toString());
                    previousButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                    return;
                }
            }

            if (nextButton != null) {
                nextButton.setText("Next");
                skipButton.setText("Skip Now");
            }
            if (previousButton != null) {
                previousButton.setText("Previous");
            }


            if (imagesPathsArray.size() > 0) {
                getImageFromURL();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Online, an .html path is loaded directly after spaces become %20 and backslashes become /.
     * Any other path is wrapped in an img tag at full width. For example, "a b\c.html" loads as
     * "a%20b/c.html". Offline, the brand's saved folder is tried instead.
     */
    private void setWebUrl(String URL) {

        String html = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{display: inline;height: auto;max-width: 100%;margin: -5%;}"
                + "</style></head>"
                + "<body>"
                + "<img src=\"" + URL + "\" width=\"100%\" height=\"100%\"\"/>"
                + "</body>"
                + "</html>";

        String s = URL.replace(" ", "%20");
        s = s.replace("\\", "/");

        if (ApplicaitonClass.isInternetPresent) {
            if (s.contains(".html")) {
                imageAnim.loadUrl(s);
            } else {
                imageAnim.loadData(html, "text/html", null);
            }
        } else {

            openFileOffline(brandsSelectedString);
        }
    }

    /**
     * Looks under KristabInvoices on external storage for any entry whose name contains
     * brandsSelectedString and whose size is above 0, then loads that brand's index.html. Each
     * matching entry loads the same file.
     */
    private void openFileOffline(String topicname) {
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File folder = new File(extStorageDirectory, "KristabInvoices");
        File directory = new File(folder.getAbsolutePath());

        File[] files = directory.listFiles();

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                String filename = files[i].getName();
                double file_size = URLClass.getFolderSizeLabel(files[i]);
                if (filename.contains(brandsSelectedString) && file_size > 0) {

                    File htmlfile = new File(folder + "/" + brandsSelectedString + "/index.html");
                    imageAnim.loadUrl("file:///" + htmlfile.getAbsolutePath());

                }
            }
        }
    }

    /**
     * Starts one download per path. Results are appended in arrival order by onImageLoadingSucess.
     */
    private void getImageFromURL() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getImageFromURL", "");
        try {
            for (int i = 0; i < imagesPathsArray.size(); i++) {
                DownloadImage downloadImage = new DownloadImage(this, true);
                downloadImage.execute(imagesPathsArray.get(i).toString());
                downloadImage.setDelegate(this);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The button's label holds the state. "Done", set after the last slide, moves on to mapping or
     * reporting; any other label advances one slide.
     */
    public void nextButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "nextButtonAction", "");
        try {
            nextButton = (Button) view;
            if (nextButton.getText().toString().equals("Done")) {
                if (ApplicaitonClass.isMappingDCRRequired == 1) {
                    callMappingCustomerIntent();
                } else {
                    openDCRReporting();
                }
            } else {
                nextImageSlide();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Advances only while a later bitmap exists. For example, with 3 bitmaps, going from index 0
     * to 1 slides in from the right, and going from 1 to 2 also relabels the button "Done". At the
     * last index the controls are shown again instead.
     */
    private void nextImageSlide() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "nextImageSlide", "");
        try {

            if (imagesBytesArray.size() > imageIndex + 1) {
                fullScreenEdetaling();
                imageIndex = imageIndex + 1;

                if (imagesBytesArray.size() > imageIndex) {
                    // Starts one view width to the right and animates back to 0, which gives a
                    // slide-in from the right.
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, new float[]{imageAnim.getWidth() * 1, 0f});
                    moveAnim.setDuration(500);
                    moveAnim.start();
                    if (previousButton != null) {
                        previousButton.setText("Previous");
                    }
                }

                if (imagesBytesArray.size() == imageIndex + 1) {
                    nextButton.setText("Done");
                }
            } else {
                normalScreenEdetaling();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Stores the tapped view as previousButton, so that previousImageSlide can relabel and hide
     * it.
     */
    public void previousButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "previousButtonAction", "");
        try {
            previousButton = (Button) view;
            previousImageSlide();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Steps back one slide. Going below 0 clamps the index to 0, hides the previous button and
     * restores the controls. The slide-in from the left runs only when the new index is not 0.
     */
    private void previousImageSlide() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "previousImageSlide", "");
        try {
            fullScreenEdetaling();
            imageIndex = imageIndex - 1;
            if (imagesBytesArray.size() > imageIndex) {
                if (nextButton != null) {
                    nextButton.setText("Next");
                }
            }

            if (imageIndex < 0) {
                imageIndex = 0;
                previousButton.setText("Done");
                previousButton.setVisibility(View.GONE);
                normalScreenEdetaling();
            }

            if (imageIndex != 0 ) {
                ObjectAnimator moveAnim = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, new float[]{imageAnim.getWidth() * -1, 0f});
                moveAnim.setDuration(500);
                moveAnim.start();
            }

            if (imagesBytesArray.size() > imageIndex) {

            }

        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * count skips the first callback, which arrives when the adapter is attached rather than from
     * a user choice. Later calls for id 1 with a position other than the prompt load that brand's
     * slides.
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        int count = 0;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (count > 0) {
                ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onItemSelectedListener", "");
                try {
                    Spinner spinner;
                    spinner = (Spinner) parent;
                    int spinnerID = spinner.getId();
                    // brandsSpinner is given id 1 in EDetailingObjects
                    switch (spinnerID) {
                        case 1:
                            if (position != 0) {
                                brandsSelectedString = brandsListArray.get(position).toString();
                                getAllImagesData();
                            }
                            break;

                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
            count++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Hides the brand spinner and button row so the slide fills the panel. normalScreenEdetaling
     * shows them again.
     */
    private void fullScreenEdetaling() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "fullScreenEdetaling", "");
        try {
            brandsSpinner.setVisibility(View.GONE);
            findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void normalScreenEdetaling() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "normalScreenEdetaling", "");
        try {
            brandsSpinner.setVisibility(View.VISIBLE);
            findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Same destination as Done on the last slide. It is also called with a null view when
     * e-detailing data cannot be fetched and no offline copy exists.
     */
    public void skipButtonAction(View view) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "skipButtonAction", "");
        try {
            if (ApplicaitonClass.isMappingDCRRequired == 1) {
                callMappingCustomerIntent();
            } else {
                openDCRReporting();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Null bitmaps are dropped, so the count may never reach the path count, and in that case
     * nothing is cached. When every path has a bitmap, each one is Base64 PNG encoded and saved
     * with its path and modifiedDateString.
     */
    @Override
    public void onImageLoadingSucess(Bitmap result) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onImageLoadingSucess", "");
        if (result != null) {
            try {
                imagesBytesArray.add(result);

                if (imagesBytesArray.size() > 0) {

                }

                if (imagesBytesArray.size() == imagesPathsArray.size()) {
                    try {

                        for (int i = 0; i < imagesPathsArray.size(); i++) {
                            // Bitmaps are paired with paths by list index: the i-th bitmap to
                            // arrive is saved under the i-th path.
                            String imageData = getStringFromBitmap((Bitmap) imagesBytesArray.get(i));
                            if (imageData.length() != 0) {
                                ApplicaitonClass.insertImageDataToSqlite(getApplicationContext(),
                                        imageData,
                                        imagesPathsArray.get(i).toString(),
                                        modifiedDateString, "EDetailing");
                            }
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    @Override
    public void onImageLoadingFailed() {


    }

    /**
     * PNG is lossless, so the quality of 100 does not change the output. Returns an empty string
     * on failure, which the caller skips when saving.
     */
    private String getStringFromBitmap(Bitmap bitmapPicture) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getStringFromBitmap", "");
        try {
            final int COMPRESSION_QUALITY = 100;
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmapPicture.compress(Bitmap.CompressFormat.PNG, COMPRESSION_QUALITY,
                    byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        return "";
    }

    /**
     * Not Met ("2") skips the question and opens reporting. Otherwise the user is asked whether to
     * map the customer now: Yes opens the mapping screen, and No opens reporting.
     */
    private void showsMappingAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "showsMappingAlert", "");
        if (reportedStatus.equalsIgnoreCase("2")) {
            openDCRReporting();
        } else {
            try {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

                alertDialog.setCancelable(false);
                TextView text = new TextView(this);
                text.setTextColor(Color.WHITE);
                text.setText("Mapping");
                text.setBackgroundColor(getResources().getColor(R.color.boderColor));
                text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                alertDialog.setCustomTitle(text);

                alertDialog.setMessage("You have not done mapping, would you like to mapp " + selectedDoctorName_String + " now?");
                alertDialog.setPositiveButton(getResources().getString(R.string.locationYESTitle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CustomerMappingClass();
                    }
                });

                alertDialog.setNegativeButton(getResources().getString(R.string.locationNOTitle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        openDCRReporting();
                    }
                });
                alertDialog.show();
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Requires a customer code. A location or type is demanded only when the stored locations data
     * is empty. It then looks up the location, code and type from the customer code, runs
     * getCustomersInfo, and reads ApplicaitonClass.dcrMappedLatitude and dcrMappedLongitude to set
     * the label and the marker point.
     */
    private void collectCustomerInfo() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "collectCustomerInfo", "");
        try {

            String locationsData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.tbeLocationsDataCall);
            if (locationsData.length() == 0) {

                if (ApplicaitonClass.isCustomerLocationNotRequired == 1) {
                    if (selectedCustomerType.length() == 0) {
                        toastClass.ToastCalled(this, "Select Customer Type");
                        return;
                    }
                } else if (selectedLocation_String.length() == 0) {
                    toastClass.ToastCalled(this, "Select Location");
                    return;
                }
            }

            if (selectedDoctorCode_String.length() == 0) {
                toastClass.ToastCalled(this, "Select Customer");
                return;
            }

            // Cleared before the lookup, so values from a previously chosen customer cannot
            // survive if nothing is found for this one.
            ApplicaitonClass.dcrIsCustomerMapped = "";
            ApplicaitonClass.dcrMappedLatitude = "";
            ApplicaitonClass.dcrMappedLongitude = "";
            ApplicaitonClass.CMIDString = "";

            DoctorDetials doctorDetials = new DoctorDetials();

            doctorDetials.getLocationNameBasedOnCustomer(locationsData, selectedDoctorCode_String);
            selectedLocation_String = doctorDetials.getLocationName;
            selectedLocation_Code = doctorDetials.getLocationCode;
            selectedCustomerType = doctorDetials.getCustomerType;
            ApplicaitonClass.orderLocationString = selectedLocation_String;
            ApplicaitonClass.orderLocationCodeString = selectedLocation_Code;

            doctorDetials.getCustomersInfo(locationsData, selectedLocation_String, selectedDoctorCode_String);

            if (ApplicaitonClass.isMappingDCRRequired == 1 && classNameis_String.equals("DCRClass")) {
                // The mapped/not-mapped label is shown only for DCR with mapping required. Both
                // coordinates must be non-empty to count as mapped.
                mappedNotMappedLabel.setVisibility(View.VISIBLE);
                if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
                    mappedNotMappedLabel.setText("Customer Mapped");
                } else {
                    mappedNotMappedLabel.setText("Customer Not Mapped");
                }
            }
            if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
                // Values are trimmed before parsing. A non-numeric value throws and is logged,
                // which leaves the previous marker point in place. Without both values, the point
                // is (0, 0).
                ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
            } else {
                ApplicaitonClass.customerMarkerPoint = new LatLng(0, 0);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Refreshes the customer info, copies the selection into two sets of static fields, and marks
     * dcrFromCustomerLocation as "1" before the branches below choose the path.
     */
    private void callMappingCustomerIntent() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "callMappingCustomerIntent", "");
        try {
            collectCustomerInfo();

            ApplicaitonClass.dcrCustomerName = selectedDoctorName_String;
            ApplicaitonClass.dcrCustomerCode = selectedDoctorCode_String;
            ApplicaitonClass.dcrLocationName = selectedLocation_String;
            ApplicaitonClass.dcrLocationCode = selectedLocation_Code;
            ApplicaitonClass.dcrDCPSaved = "NO";
            ApplicaitonClass.dcrCheckPlanned = "";
            ApplicaitonClass.dcrMetStatus = reportedStatus;
            ApplicaitonClass.dcrStatus = "NewDoctor";
            ApplicaitonClass.dcrFromCustomerLocation = "1";

            ApplicaitonClass.CustomerName = selectedDoctorName_String;
            ApplicaitonClass.CustomerCode = selectedDoctorCode_String;
            ApplicaitonClass.CustomerLocation = selectedLocation_String;
            ApplicaitonClass.CustomerLocationCode = selectedLocation_Code;

            // Branch order matters. Coordinates present and not "0" mean a distance check. A
            // mapped flag without them opens the report directly. Both coordinates empty means a
            // prompt to map.
            if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0
                    && !ApplicaitonClass.dcrMappedLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.dcrMappedLongitude.equalsIgnoreCase("0")) {

                radiusDifference();

            } else if (ApplicaitonClass.dcrIsCustomerMapped.equalsIgnoreCase("1")) {
                openDCRReporting();
            } else if (ApplicaitonClass.dcrMappedLatitude.length() == 0 && ApplicaitonClass.dcrMappedLongitude.length() == 0) {
                showsMappingAlert();
            } else if (!ApplicaitonClass.dcrMappedLatitude.equalsIgnoreCase("0") && !ApplicaitonClass.dcrMappedLongitude.equalsIgnoreCase("0")) {
                // Reached only when neither coordinate is "0" but one of them is empty. Reporting
                // then opens only if isUnderRadius is already true.
                dcrEntryScreenAfterRadius();
            } else {
                showsMappingAlert();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Clears the reporting coordinates and the stored mapped data before opening
     * ExistingCustomerClass, so the mapping screen starts without old values.
     */
    private void CustomerMappingClass() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "CustomerMappingClass", "");
        try {
            ApplicaitonClass.replongitudeString = "";
            ApplicaitonClass.replatitudeString = "";

            hideKeyBoardAndFocusonOtherView();

            ApplicaitonClass.emptyMappedCustomerData();

            ApplicaitonClass.pageToLoad = 4;
            Intent act2 = new Intent(getApplicationContext(), ExistingCustomerClass.class);

            startActivity(act2);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Opens reporting only after a radius check has set isUnderRadius; otherwise it does nothing.
     */
    private void dcrEntryScreenAfterRadius() {

        if (isUnderRadius) {
            openDCRReporting();
        }
    }

    /**
     * Measures metres from the device position to the mapped customer position. Inside the radius
     * with accuracy of 100 or less, it opens reporting. Inside with worse accuracy, it shows a
     * refresh prompt and the map. Outside, it tries the secondary locations first, then shows the
     * map when online or an out-of-radius prompt when offline.
     */
    private void radiusDifference() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "radiusDifference", "");
        try {
            float[] distance = new float[2];
            // distanceBetween writes the metres into distance[0]. The stored strings are parsed as
            // floats, so a non-numeric coordinate throws and the whole check is logged and
            // abandoned.
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
            customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
            ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));


            float distanceInMeters = distance[0];
            // Zoom depends on distance in km. For example, 120 km gives 5, 60 km gives 8, 20 km
            // gives 10, 7 km gives 12, 4 km gives 15, and 2 km gives 18.
            if (distanceInMeters / 1000 > 100) {
                mapZooming = 5;
            } else if (distanceInMeters / 1000 > 50) {
                mapZooming = 8;
            } else if (distanceInMeters / 1000 > 10) {
                mapZooming = 10;
            } else if (distanceInMeters / 1000 > 5) {
                mapZooming = 12;
            } else if (distanceInMeters / 1000 > 3) {
                mapZooming = 15;
            } else {
                mapZooming = 18;
            }

            // Cell-tower accuracy is used as slack only once the raw distance is already at or
            // past the radius. With a radius of 200 and accuracy of 200, a raw 350 m becomes 150 m
            // and counts as inside. If accuracy exceeds the distance, the distance becomes 0.
            if (distance[0] >= roundedRadius) {
                if (distance[0] > ApplicaitonClass.cellTowerAccuracy) {
                    distance[0] = distance[0] - ApplicaitonClass.cellTowerAccuracy;
                } else {
                    distance[0] = 0;
                }
            }

            // Still outside after the slack, so the status is reset to "0" before the secondary
            // positions are tried. A secondary position can set isUnderRadius and open reporting.
            if (distance[0] >= roundedRadius) {
                reportedStatus = "0";
                ApplicaitonClass.dcrMetStatus = "0";
                isUnderRadius = false;
                getSecondaryLocations();

                // Read again because checkNearBySecondaryLocations may already have set it true
                // and opened reporting.
                if (!isUnderRadius) {
                    if (ApplicaitonClass.isInternetPresent) {
                        showCustomerandReportingLocation();
                    } else {
                        showsOutOfRadiusAlert();
                    }
                }

            } else {
                // Inside the radius, but an accuracy above 100 is treated as too coarse. A new fix
                // is requested, the refresh alert is shown and the map opens at zoom 18, while the
                // status stays as it was.
                if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
                    loadLocationDelegate();

                    gpsAccuracyAlert();

                    mapZooming = 18;

                    showCustomerandReportingLocation();

                } else {
                    reportedStatus = "1";
                    ApplicaitonClass.dcrMetStatus = "1";
                    isUnderRadius = true;
                    dcrEntryScreenAfterRadius();
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Parses the stored radius. On failure, roundedRadius keeps its previous value, which is 200
     * at start.
     */
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "getRadiusFromService", "");
        try {
            String radiusData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.radiusDataCall);
            GetRadiusService getRadiusService = new GetRadiusService();
            getRadiusService.getRadius(radiusData);
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Both answers store the status "0". Yes continues to reporting, and No only closes the
     * dialog.
     */
    private void showsOutOfRadiusAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "showsOutOfRadiusAlert", "");

        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

            alertDialog.setCancelable(false);
            TextView text = new TextView(this);
            text.setTextColor(Color.WHITE);
            text.setText("Out Of Radius");
            text.setBackgroundColor(getResources().getColor(R.color.boderColor));
            text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

            alertDialog.setCustomTitle(text);

            alertDialog.setMessage("You are not reporting from " + selectedDoctorName_String + " primary location, would you like to continue ?");
            alertDialog.setPositiveButton(getResources().getString(R.string.locationYESTitle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportedStatus = "0";
                    ApplicaitonClass.dcrMetStatus = reportedStatus;
                    openDCRReporting();
                }
            });

            alertDialog.setNegativeButton(getResources().getString(R.string.locationNOTitle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    reportedStatus = "0";
                    ApplicaitonClass.dcrMetStatus = reportedStatus;
                    dialog.cancel();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * A simpler check that uses no accuracy slack and no secondary locations. Without mapped
     * coordinates it asks the location question instead. With a radius of 200, a distance of 250
     * gives "0", 150 gives "1", and exactly 200 gives "1", because only greater than counts as
     * outside.
     */
    private void radiusDifferenceNeospark() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "radiusDifferenceNeospark", "");
        try {
            float[] distance = new float[2];

            if (ApplicaitonClass.dcrMappedLatitude.length() == 0 || ApplicaitonClass.dcrMappedLongitude.length() == 0) {
                reportedStatus = "0";
                locationSendingAlert();
                return;
            }
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);

            if (distance[0] > roundedRadius) {
                reportedStatus = "0";
                checkForSignatureRequired();
            } else {
                reportedStatus = "1";
                checkForSignatureRequired();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Both values of the flag lead to continueDCRSendingAlert.
     */
    private void checkForSignatureRequired() {
        if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1) {
            continueDCRSendingAlert();
        } else {
            continueDCRSendingAlert();
        }

    }

    /**
     * Builds the search list off the main thread. searchViewObjects is called only when at least
     * one entry was found, so with no data the search box gets no adapter or query listener.
     */
    private void loadDataArray() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "loadDataArray", "");
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String locationsData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.tbeLocationsDataCall);

                    listViewDataArray.clear();
                    listViewCodesArray.clear();
                    listViewArray.clear();

                    DoctorDetials doctorDetials = new DoctorDetials();
                    doctorDetials.getListViewData(locationsData);

                    listViewDataArray.addAll(doctorDetials.loadListArray);
                    listViewCodesArray.addAll(doctorDetials.loadListCodesArray);
                    if (listViewDataArray.size() > 0) {
                        listViewArray.addAll(listViewDataArray);

                        runOnUiThread(new Runnable() {
                            public void run() {
                                searchViewObjects();
                            }
                        });
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        thread.start();
    }


    /**
     * Attaches a filtering adapter over listViewArray and expands the search box without keyboard
     * focus. Typing filters the list and hides the spinner layout; clearing the text restores the
     * spinners and hides the list.
     */
    private void searchViewObjects() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "searchViewObjects", "");
        try {
            listView.setAdapter(null);
            listView.setVisibility(View.GONE);
            adapter = new KCMListAdapter(listViewArray, true, 0);
            listView.setAdapter(adapter);
            searchView.setActivated(true);
            searchView.setQueryHint("Search Customer/Location Here");
            searchView.onActionViewExpanded();  // this will expand SearchView
            searchView.setIconified(false);  // this will open SearchView  with cursor
            searchView.clearFocus();
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    adapter.getFilter().filter(newText);
                    listView.setVisibility(View.VISIBLE);
                    mappedNotMappedLabel.setVisibility(View.GONE);
                    if (newText.length() == 0) {
                        findViewById(R.id.DCRNewDoctor).setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.DCRNewDoctor).setVisibility(View.GONE);

                    }

                    return true;
                }
            });
            //List view item click
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the adapter's item, which after filtering is the visible row and not
                    // the row at the same position in listViewDataArray, so the code is looked up
                    // by text.
                    String selected = adapter.getItem(position);
                    selectedListView = selected;

                    collectCustomerCodeWithLocation();
                    listView.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Maps the chosen text back to its code entry by index, then splits the codes on "-" into
     * customer, location and an optional third code, and the text on newlines into name, location
     * and type. For example, codes "C1-L2-T3" give customer C1, location L2 and isTtyCode T3. It
     * then runs addCustomerAction.
     */
    private void collectCustomerCodeWithLocation() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "collectCustomerCodeWithLocation", "");
        try {
            int indexValue = listViewDataArray.indexOf(selectedListView);
            if (indexValue != -1) {
                selectedListViewCodes = listViewCodesArray.get(indexValue).toString();
            }
            if (selectedListViewCodes.length() != 0) {
                String[] separatedType = selectedListViewCodes.split("-");

                selectedDoctorCode_String = separatedType[0].trim();
                // A code string without "-" has no second part and throws here. The exception is
                // logged and addCustomerAction is not reached.
                selectedLocation_Code = separatedType[1].trim();
                if (separatedType.length == 3) {
                    ApplicaitonClass.isTtyCode = separatedType[2].trim();
                }

                // The display text needs at least three lines. With fewer, this throws before
                // addCustomerAction runs.
                String[] separatedList = selectedListView.split("\n");
                selectedDoctorName_String = separatedList[0].toString().trim();
                selectedLocation_String = separatedList[1].toString().trim();
                selectedCustomerType = separatedList[2].trim();
                addCustomerAction();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Mirrors the five selected values into the static order fields that other screens read.
     */
    private void collectOrderBookingData() {
        ApplicaitonClass.orderLocationString = selectedLocation_String;
        ApplicaitonClass.orderLocationCodeString = selectedLocation_Code;
        ApplicaitonClass.orderCustomerTypeString = selectedCustomerType;
        ApplicaitonClass.orderCustomerNameString = selectedDoctorName_String;
        ApplicaitonClass.orderCustomerCodeString = selectedDoctorCode_String;
    }

    /**
     * The caller has already found the latitude to be "0". A cell-tower lookup starts only if the
     * longitude is "0" as well.
     */
    private void checkGPSCoordinates() {
        if (ApplicaitonClass.newLongitude.equalsIgnoreCase("0")) {
            getJsonData();
        }
    }

    /**
     * serviceCount is set to 4 first, so a reply that arrives through the task callbacks is routed
     * to getCoordinatesFromCellTower.
     */
    private void getJsonData() {
        serviceCount = 4;

        CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
        cellTowerDetailsClass.getCellTowerIDDetails(this, 1);
    }

    /**
     * Hands the reply to CellTowerCoordinatesService for parsing.
     */
    private void getCoordinatesFromCellTower(String jsonResponse) {
        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
    }

    /**
     * Back first closes an open map overlay. Only a press with no map open finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isMapopen) {
            closeMap();
        } else {
            finish();
        }
    }

    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "closeMap", "");

        isMapopen = false;

        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    /**
     * Shows the overlay and requests the map asynchronously. Drawing happens in onMapReady.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "loadMapView", "");
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "onMapReady", "");
        map = googleMap;

        positionCoorinatesCoordinates();

    }

    /**
     * Clears and drops the old map before reloading, so markers from a previous check are not left
     * behind.
     */
    private void showCustomerandReportingLocation() {
        if (map != null) {
            map.clear();
            map = null;
        }
        loadMapView();
    }

    /**
     * Draws the reporting position in red and the customer positions in green. If secondary
     * positions are loaded, one green marker per entry replaces the primary marker. The camera
     * uses mapZooming when a customer latitude is set, and zoom 18 on the reporting point
     * otherwise.
     */
    private void positionCoorinatesCoordinates() {
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));

            String textViewGoogle = "<font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FontTextViewClass textviewGoogleMap = (FontTextViewClass) findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));

            // Without either location permission, only the label is set and no markers or camera
            // move follow.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);

            // A latitude of 0 is treated as having no customer position. This customerMarkerPoint
            // is the instance field set in radiusDifference, not the static one.
            if (customerMarkerPoint.latitude != 0) {
                if (secondaryLocationsLatitudeList.size() != 0) {
                    for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
                        LatLng customerPoint = new LatLng(Double.parseDouble(secondaryLocationsLatitudeList.get(i).toString()), Double.parseDouble(secondaryLocationsLongitudeList.get(i).toString()));
                        map.addMarker(new MarkerOptions()
                                .position(customerPoint)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                                .title("Customer Location")).showInfoWindow();
                    }
                } else {
                    map.addMarker(new MarkerOptions()
                            .position(customerMarkerPoint)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                            .title("Customer Location")).showInfoWindow();
                }
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }

            map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title("Reporting Location")).showInfoWindow();
        }
    }

    /**
     * Submit on the map overlay: reporting proceeds whatever the measured distance.
     */
    public void doneMapMarkerAction(View c) {
        openDCRReporting();
    }

    /**
     * Requests a new fix and redraws the map. The distance check itself is not run again.
     */
    public void refreshLocationAction(View c) {
        loadLocationDelegate();
        showCustomerandReportingLocation();
    }

    /**
     * Loads secondary positions for selectedCustomerType and the customer code in
     * ApplicaitonClass.dcrCustomerCode, which callMappingCustomerIntent set earlier. They are
     * checked only when at least one exists.
     */
    private void getSecondaryLocations() {
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        String jsonData = ApplicaitonClass.getServiceDataFromOffline(this, ApplicaitonClass.secondaryLocationCall);

        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        secondaryLocationsData.getLocaitonsList(jsonData, selectedCustomerType, ApplicaitonClass.dcrCustomerCode);

        if (secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);

            checkNearBySecondaryLocations();
        }


    }

    /**
     * Stops at the first secondary position within roundedRadius, using the raw distance and
     * counting an equal distance as inside. It moves the static marker point there, marks the
     * status "1" and opens reporting.
     */
    private void checkNearBySecondaryLocations() {

        for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {

            float[] distance = new float[2];
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            if (distance[0] <= roundedRadius) {

                ApplicaitonClass.customerMarkerPoint = new LatLng(Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()));

                reportedStatus = "1";
                ApplicaitonClass.dcrMetStatus = "1";
                isUnderRadius = true;
                dcrEntryScreenAfterRadius();
                break;
            }
        }
    }

    private void thankyouMessageMethod() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "thankyouMessageMethod", "");
        Crashlytics.log("CollectionClass > thankyouMessageMethod ");
        findViewById(R.id.signitatureLL).setVisibility(View.GONE);
    }

    /**
     * Clears the canvas and the drawn flag, so the next Done asks for a signature again.
     */
    public void drawingViewClearAction(View v) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "drawingViewClearAction", "");
        Crashlytics.log("CollectionClass > drawingViewClearAction ");
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * The canvas is encoded as a Base64 JPEG and stored before the drawn flag is checked, so an
     * empty canvas still replaces the string. Only a drawn signature hides the panel and posts the
     * location with it.
     */
    public void drawingViewDoneAction(View v) {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "drawingViewDoneAction", "");
        Crashlytics.log("CollectionClass > drawingViewDoneAction ");
        drawingView.setDrawingCacheEnabled(true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        int length = image_str.length();
        System.out.print(length);
        customerSignitatureString = image_str;
        System.out.print(customerSignitatureString);
        if (drawingView.isDrawnanything) {
            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
            trackCustomerLocation();
        } else {
            toastClass.ToastCalled(this, "Signature please");
        }
    }

    /**
     * Has only a Refresh button, which requests a new fix. The map opened alongside it stays up.
     */
    private void gpsAccuracyAlert() {
        ApplicaitonClass.crashlyticsLog("AddDoctorClass", "gpsOfflineAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Location");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Hi " + ApplicaitonClass.EmployeeName + getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadLocationDelegate();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Opens RCPAViewClass with the past-visits key and the current customer and location
     * selection.
     */
    private void checkPastVisits() {
        Intent act2 = new Intent(this, RCPAViewClass.class);
        act2.putExtra("loginID", LoginID_String);
        act2.putExtra("keyvalue", URLClass.PastVisitsData);
        act2.putExtra("doctorrCode", selectedDoctorCode_String);
        act2.putExtra("doctorName", selectedDoctorName_String);
        act2.putExtra("Location", selectedLocation_String);
        act2.putExtra("LocationCode", selectedLocation_Code);
        startActivity(act2);
    }

    /**
     * Click handler for pastVisitsButton, which is shown once a customer has been chosen from the
     * customer spinner.
     */
    public void pastVisitActionAction(View view) {
        checkPastVisits();
    }
}
