/*
 * Activity that lists the day's customer visit records and takes the user from a chosen customer
 * through optional e-detailing slides, location and radius checks, and then into the visit entry
 * screen. onCreate reads the offline master file and starts the day's DCR request. The reply, or
 * the offline copy when there is no connection, fills a set of per-record lists that share one
 * index. CollectDoctorAndLocationNames drops records whose customer is not in the master list, and
 * CreateView builds one row per kept record, with buttons whose view id is the row index. A
 * customer tap copies that record into the draw* fields, which the mapping, radius and
 * next-visiting checks read before they fill shared ApplicaitonClass fields and start the next
 * screen. Every network reply arrives in onTaskFisnishGettingData, and the serviceCount value set
 * before each request picks which handler runs.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.CellTowerCoordinatesService;
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.EBillGetService;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.FontFlatIcon;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.dornetec.kristabApp.ApplicaitonClass.*;

/**
 * The implemented interfaces are the entry points for asynchronous results: network replies,
 * downloaded e-detailing images, location updates, and the map's ready and my-location callbacks.
 * All of them run against the shared fields declared below.
 */
public class DCRclass extends Activity implements MethodExecutor.TaskDelegate,DownloadImage.ImageLoadingDelegate, LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {
    /**
     * Master lists parsed from the master file. A name and its code sit at the same index, so a
     * name is found with indexOf on the code list and then get on the name list. The
     * fetched_DoctorCodes list holds the customer code of each DCR record.
     */
    ArrayList collectMaster_DoctorNames, collectMaster_DoctorCodes, collectMaster_LocationNames, collectMaster_LocationCodes, fetched_DoctorCodes;
    /**
     * Except show_LocationNames, which holds distinct location names, the record lists here hold
     * one entry per DCR record at the same index. The status, count and location lists are filled
     * by LoadingDCRData and are trimmed together by removeFetchedRecord.
     */
    ArrayList getDoctorsStatus_Array, pvdCount_Array, rcpaCount_Array, show_LocationNames, fetched_LocationCodes, savedList_Array, DCPBrandsList_Array, DCPsavedList_Array;

    /**
     * show_DoctorCodes and show_DoctorNames hold the kept rows in display order. Row i of the
     * list, the view id i given to that row's buttons, and index i of every per-record list all
     * refer to the same record.
     */
    ArrayList show_DoctorCodes, show_DoctorNames, campaignDoctors_Array;
    /**
     * GotData_String is the master file JSON read in onCreate. Customer, location, radius, chemist
     * and mapping lookups all parse this one string.
     */
    String GotData_String, LoginID_String;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionLocationCode = 1;

    MethodExecutor task_Back;
    int width_Screen, height_Screen;
    TextView name_TXT, qualification_TXT, address_TXT, geography_TXT, chemsits_TXT, standardvisits_TXT, phonenumber_TXT, customerTypeTXT;
    /**
     * Name and location of the customer whose info button was tapped. CollectDoctorsInfo uses them
     * to pick the customer details.
     */
    String infoSelectedDoctor_String = "", infoSelectedLocation_String = "";
    Animation rotation_Animation, reverse_Animation;
    ApplicaitonClass appStorage;
    private LayoutInflater mInFlater;
    /**
     * The scroll view's touch listener runs the more-button action only while this is false.
     */
    boolean isRotote = true;
    ArrayList callObjectiveName_Array, callObjectiveID_Array;
    ToastClass toastClass = new ToastClass();
    /**
     * loadDCPPlanned is "NO" after an online load and "YES" after an offline one. The draw* fields
     * hold the customer, location and reporting status last chosen from the list. The e-detailing,
     * mapping, radius and map-submit steps read them after the click handler has returned.
     */
    String loadDCPPlanned = "NO", drawDoctorName = "", drawselectedDoctorCode = "", drawselectedLocation = "", drawloadDCPPlanned = "", drawcheckReporting = "", drawselectedLocationCode = "";
    Button menu_Button;
    /**
     * Set before each request so onTaskFisnishGettingData and onTaskNoInternetConnection know
     * which reply has arrived: 0 for the day's DCR list, 1 for e-detailing data, 3 for the
     * location tracking post, 4 for the cell tower lookup and 5 for the directions route.
     */
    int serviceCount;
    /**
     * Set to true when the first DCR request finds no connection.
     */
    boolean checkInternetConnection = false;
    ArrayList showSavedBrands = new ArrayList();
    ArrayList photoStatusArray = new ArrayList();
    ImageView imageAnim;
    String eDetalingDataString = "";
    /**
     * imagesPathsArray holds the image paths of the chosen brand, and imagesBytesArray holds the
     * decoded Bitmap objects shown as slides. Index 0 of brandsListArray is always the "SELECT
     * BRAND" placeholder added by getAllBrandsData.
     */
    ArrayList imagesDataArray = new ArrayList(), imagesPathsArray = new ArrayList(), imagesBytesArray = new ArrayList(), brandsListArray = new ArrayList();
    Button nextButton, previousButton, skipButton;
    Spinner brandsSpinner;
    String brandsSelectedString = "";
    /**
     * Position in imagesBytesArray of the slide now shown. It is reset to 0 whenever a brand's
     * images are reloaded.
     */
    int imageIndex = 0;
    LatLng customerMarkerPoint;
    /**
     * Last usable GPS position. updatedLocationMethod copies it from the shared location fields
     * only when the new latitude is not "0".
     */
    String latitudeString = "0", longitudeString = "0";
    /**
     * "1" when the user answers YES to reporting from the customer's location and "2" for NO. It
     * is sent with the location tracking post.
     */
    String reportedStatus = "0";
    ArrayList locationMetStatusArray = new ArrayList();
    /**
     * "1" when the reporting position is within the radius of a mapped customer location and "0"
     * otherwise. A customer tap first copies the record's stored met status into it.
     */
    String metStatus = "0";
    boolean isUnderRadius = false;
    /**
     * Radius in metres used for the met test. getRadiusFromService replaces the 200 m default.
     */
    float roundedRadius = 200;
    /**
     * Last distance computed by radiusDifference or checkNearBySecondaryLocations.
     * radiusDifference can reduce it by the cell tower accuracy before it is tested.
     */
    float distanceInMeters = 0;
    ArrayList customerTypeArray = new ArrayList(), collectMultiLocationList = new ArrayList();
    String getCustomerTypeString = "";
    public String mappedcellTowerID = "";
    public String mappedlocationAddressCode = "";
    public String mappedmobileCountryCode = "";
    public String mappedmobileNetworkCode = "";
    /**
     * Route points from the directions reply. The polyline list holds the decoded points that are
     * drawn on the map.
     */
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<>();
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<>();
    /**
     * Zoom level for the customer and reporting map. radiusDifference picks it from the distance.
     */
    int mapZooming = 10;
    String modifiedDateString = "";
    private GoogleMap map;
    /**
     * Finds the tapped customer by comparing the button's text with each row's master name. The
     * first row whose name matches is taken, so two rows with the same name always resolve to the
     * earlier one.
     */
    View.OnClickListener Doctorbtnclick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            crashlyticsLog("DCRclass", "Doctorbtnclick", "");
            final Button button = (Button) v;
            final String selectedDoctor = button.getText().toString();
            for (int i = 0; i < show_DoctorNames.size(); i++) {
                String doctor_Code = "";
                // Every code in show_DoctorCodes was found in collectMaster_DoctorCodes when the
                // rows were built, so indexOf never returns -1 here.
                String doctor_Name = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));
                doctor_Code = show_DoctorCodes.get(i).toString();

                // metStatus is overwritten for each row scanned. The break at the match leaves it
                // holding the chosen row's stored met status.
                metStatus = locationMetStatusArray.get(i).toString();

                if (selectedDoctor.equals(doctor_Name)) {
                    String selectedLocation = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString())), selectedDoctorCode = doctor_Code, checkReporting = getDoctorsStatus_Array.get(i).toString();
                    getCustomerTypeString = customerTypeArray.get(i).toString();

                    String selectedLocationCode = fetched_LocationCodes.get(i).toString();
                    // A record already marked "Reported", or a customer code in savedList_Array,
                    // only shows a toast. Any other record goes on to reporting.
                    if (!checkReporting.equals("Reported")) {
                        if (savedList_Array.contains(doctor_Code)) {
                            toastClass.ToastCalled(getApplicationContext(), "Already Reported");
                        } else {
                            // When the chosen record is the one flagged as next visit, it is
                            // stored as the next customer and the shared flag is cleared.
                            // openDCREntryScreen then sees the same customer and location, so it
                            // does not ask about an override.
                            if(isNextCustomerList.get(i).toString().equalsIgnoreCase("1")){
                                ApplicaitonClass.isNextCustomerVisitingFlag = 0;
                                nextCustomerCode = selectedDoctorCode;
                                nextCustomerLocationCode = selectedLocationCode;
                                nextCustomerName = selectedDoctor;
                            }
                                // These values are kept in fields because dcrActivity and the
                                // later steps it triggers read them after this handler has
                                // returned.
                                drawDoctorName = selectedDoctor;
                                drawselectedDoctorCode = selectedDoctorCode;
                                drawselectedLocation = selectedLocation;
                                drawloadDCPPlanned = loadDCPPlanned;
                                drawcheckReporting = checkReporting;
                                drawselectedLocationCode = selectedLocationCode;

                                dcrActivity();
                        }
                    } else {
                        toastClass.ToastCalled(getApplicationContext(), "Already Reported");
                    }
                    break;
                } else {
                    continue;
                }
            }
        }
    };
    /**
     * The button id is the row index. The loop visits every row without breaking, so when two rows
     * share the name the last matching row's code and location are sent to the RCPA screen.
     */
    View.OnClickListener Rcpabtnclick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            crashlyticsLog("DCRclass", "Rcpabtnclick", "");
            FontView button = (FontView) v;
            final int indexID = button.getId();
            final String selectedDoctor = show_DoctorNames.get(indexID).toString();
            String doctor_Code = "", selectedDoctorCode = "", selectedLocation = "", selectedLocationCode = "";
            for (int i = 0; i < show_DoctorNames.size(); i++) {
                if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                    String doctor_Name = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));
                    doctor_Code = show_DoctorCodes.get(i).toString();
                    if (selectedDoctor.equals(doctor_Name)) {
                        selectedDoctorCode = doctor_Code;
                        selectedLocation = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));
                        selectedLocationCode = fetched_LocationCodes.get(i).toString();
                    }
                } else {
                    continue;
                }
            }

            // The tapped name comes from show_DoctorNames, which is filled only from master names,
            // so this check passes for any row that was built.
            if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                final Intent act2 = new Intent(DCRclass.this, RCPAViewClass.class);
                act2.putExtra("loginID", LoginID_String);
                act2.putExtra("keyvalue", URLClass.RCPAData);
                act2.putExtra("doctorrCode", selectedDoctorCode);
                act2.putExtra("doctorName", selectedDoctor);
                act2.putExtra("Location", selectedLocation);
                act2.putExtra("LocationCode", selectedLocationCode);
                DCRclass.this.startActivity(act2);
            }

        }
    };
    /**
     * Opens the past-visit screen for the tapped row. The visit count is taken from pvdCount_Array
     * at the button's row index, and the name lookup below matches the same rows as the RCPA
     * handler.
     */
    View.OnClickListener Pvdbtnclick = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            crashlyticsLog("DCRclass", "Pvdbtnclick", "");
            FontView button = (FontView) v;
            final int indexID = button.getId();
            final String visitsCount = pvdCount_Array.get(indexID).toString();
            final String selectedDoctor = show_DoctorNames.get(indexID).toString();
            String doctor_Code = "", selectedDoctorCode = "", selectedLocationCode = "", selectedLocation = "";
            for (int i = 0; i < show_DoctorNames.size(); i++) {
                if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                    String doctor_Name = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));
                    doctor_Code = show_DoctorCodes.get(i).toString();
                    if (selectedDoctor.equals(doctor_Name)) {
                        selectedDoctorCode = doctor_Code;
                        selectedLocationCode = fetched_LocationCodes.get(i).toString();
                        selectedLocation = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));
                    }
                } else {
                    continue;
                }
            }
            if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                final Intent act2 = new Intent(DCRclass.this, CustomerDetailsClass.class);
                act2.putExtra("loginID", LoginID_String);
                act2.putExtra("keyvalue", URLClass.PastVisitsData);
                act2.putExtra("doctorrCode", selectedDoctorCode);
                act2.putExtra("doctorName", selectedDoctor);
                act2.putExtra("Location", selectedLocation);
                act2.putExtra("LocationCode", selectedLocationCode);
                act2.putExtra("PastVisit", visitsCount);
                DCRclass.this.startActivity(act2);

            }

        }
    };
    /**
     * Unlike the RCPA and past-visit handlers, this loop stops at the first row whose master name
     * matches. It stores that row in the draw* fields, which the tracking post reads after the
     * alert is answered.
     */
    View.OnClickListener locationButtonAction = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            crashlyticsLog("DCRclass", "locationButtonAction", "");
            FontView button = (FontView) v;

            final int indexID = button.getId();
            final String selectedDoctor = show_DoctorNames.get(indexID).toString();

            for (int i = 0; i < show_DoctorNames.size(); i++) {
                if (collectMaster_DoctorNames.contains(selectedDoctor)) {
                    String doctor_Name = (String) collectMaster_DoctorNames.get(collectMaster_DoctorCodes.indexOf(show_DoctorCodes.get(i).toString()));

                    final String selectedDoctorCode = show_DoctorCodes.get(i).toString();
                    if (selectedDoctor.equals(doctor_Name)) {
                        final String selectedLocation = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString()));
                        final String selectedLocationCode = fetched_LocationCodes.get(i).toString();

                        drawDoctorName = selectedDoctor;
                        drawselectedDoctorCode = selectedDoctorCode;
                        drawselectedLocation = selectedLocation;
                        drawselectedLocationCode = selectedLocationCode;
                        locationSendingAlert();

                        break;
                    }
                } else {
                    continue;
                }
            }

        }
    };
    /**
     * The planned or reported icon of a row opens a popup of the brands saved for that row's
     * customer.
     */
    View.OnClickListener planbtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "planbtnclick", "");
            FontView button = (FontView) v;
            int indexID = button.getId();
            ShowListSavedDataPopUp(indexID);
        }
    };

    /**
     * The camera button only has this listener while no photo is recorded for the row, as set in
     * CreateView.
     */
    View.OnClickListener camerabtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "camerabtnclick", "");
            FontView button = (FontView) v;
            int index = button.getId();
            callDCRPhotoScreen(index);
        }
    };
    /**
     * Stores the row's name and location name, shows the info panel, and then fills it from the
     * master file. A JSON error is logged and leaves the panel with its earlier text.
     */
    View.OnClickListener infobtnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "infobtnclick", "");
            FontView button = (FontView) v;
            final int indexID = button.getId();
            final String selectedDoctor = show_DoctorNames.get(indexID).toString();
            infoSelectedDoctor_String = selectedDoctor;
            String location_Name = (String) collectMaster_LocationNames.get(collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(indexID).toString()));
            infoSelectedLocation_String = location_Name;
            findViewById(R.id.doctorinfoLL).setVisibility(View.VISIBLE);
            try {
                CollectDoctorsInfo();
            } catch (JSONException e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }

        }
    };
    /**
     * Customer coordinates come from the shared customer lists as a "latitude,longitude" string
     * and are used as the route destination. Customers missing from those lists do nothing.
     */
    View.OnClickListener routeButtonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "routeButtonclick", "");
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();
            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    directionsApiService(ApplicaitonClass.customerCoordinatesList.get(indexValue).toString());
                }
            }
        }
    };
    /**
     * orderCustomerTypeString is cleared first, so the order screen opens only when the customer
     * was found in the shared lists and its type was filled in.
     */
    View.OnClickListener orderBookingButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "orderBookingButtonClick", "");
            ApplicaitonClass.orderCustomerTypeString = "";
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();
            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                    ApplicaitonClass.orderCustomerTypeString = customerTypeArray.get(indexID).toString();
                    ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();
                }
            }

            if (ApplicaitonClass.orderCustomerTypeString.length() != 0) {
                Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                startActivity(act2);
            }
        }
    };
    /**
     * Fills the shared order fields for the collection screen. It clears the order customer type
     * and puts the row's type in selectedCustomerTypeString instead.
     */
    View.OnClickListener collectionButtonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            crashlyticsLog("DCRclass", "routeButtonclick", "");
            FontView button = (FontView) v;
            int indexID = button.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();
            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                    ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();

                    ApplicaitonClass.orderCustomerTypeString = "";
                    ApplicaitonClass.selectedCustomerTypeString = customerTypeArray.get(indexID).toString();
                    int locationIndex = collectMaster_LocationCodes.indexOf(ApplicaitonClass.orderLocationCodeString);
                    // A location code that is missing from the master list gives an empty location
                    // name rather than an index error.
                    ApplicaitonClass.orderLocationString = locationIndex >= 0 ? (String) collectMaster_LocationNames.get(locationIndex) : "";

                    Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                    startActivity(act2);
                }
            }

        }
    };
    /**
     * onBackPressed closes the map while this is true instead of leaving the screen.
     */
    boolean isMapopen = false;
    ArrayList orderDatesList = new ArrayList(), collectionDatesList = new ArrayList(), recordStatusList = new ArrayList();
    /**
     * Customer and location codes of the record marked as next visit. CreateView and
     * Doctorbtnclick set them, and the entry and mapping paths compare them with the chosen
     * customer.
     */
    String nextCustomerName = "", nextCustomerCode = "", nextCustomerLocationCode = "";
    /**
     * Tells the YES answer of nextVisitingHasAlertView where to go: 1 opens the entry screen, 2
     * opens the existing customer screen, and 0 opens the add customer screen.
     */
    int dcrCustomerFlag = 0;
    ArrayList isNextCustomerList = new ArrayList();
    /*
    Item selected listener for the brands spinner
     */
    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        // The first call to onItemSelected is ignored and only later calls load images. The
        // counter is never reset, and getAllBrandsData reuses this same listener object, so later
        // brand loads are not skipped.
        int count = 0;
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            if (count > 0) {
                crashlyticsLog("DCRclass", "onItemSelectedListener", "");
                Spinner spinner = (Spinner) parent;
                // Position 0 is the "SELECT BRAND" placeholder, so choosing it loads nothing.
                if (spinner.getId() == R.id.brandsSpinner && position != 0) {
                    brandsSelectedString = brandsListArray.get(position).toString();
                    getAllImagesData();
                }
            }
            count++;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    String getDCRResult_String;
    String getLoadClass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcr_layout);
        TextView CustomerTitleTextView = (TextView) findViewById(R.id.CustomerTitleTextView);
        CustomerTitleTextView.setText("REPORT CUSTOMER");
        Intent intent = getIntent();
        // Back-dated mode stays on only when the caller passes a BackDate extra. Any other launch
        // clears the shared back date, which changeTitle and morebuttonAction then see as empty.
        if (!intent.hasExtra("BackDate")) {
            ApplicaitonClass.DCRBackDate = "";
        }
        if (intent.hasExtra("loadClass")) {
            getLoadClass = intent.getStringExtra("loadClass");
        }

        // Each call creates a new LocationGetTaskDelegate with this activity as its listener.
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }

        int isAddCustomerRequired = ApplicaitonClass.isAddCustomerRequired;

        rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        reverse_Animation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        menu_Button = (Button) findViewById(R.id.moreBTN);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width_Screen = size.x;
        height_Screen = size.y;
        collectMaster_LocationNames = new ArrayList();
        collectMaster_LocationCodes = new ArrayList();
        collectMaster_DoctorCodes = new ArrayList();
        collectMaster_DoctorNames = new ArrayList();
        fetched_DoctorCodes = new ArrayList();
        getDoctorsStatus_Array = new ArrayList();
        show_DoctorCodes = new ArrayList();
        show_DoctorNames = new ArrayList();
        rcpaCount_Array = new ArrayList();
        pvdCount_Array = new ArrayList();
        show_LocationNames = new ArrayList();
        fetched_LocationCodes = new ArrayList();
        savedList_Array = new ArrayList();
        callObjectiveID_Array = new ArrayList();
        callObjectiveName_Array = new ArrayList();
        DCPsavedList_Array = new ArrayList();
        DCPBrandsList_Array = new ArrayList();
        campaignDoctors_Array = new ArrayList();
        appStorage = (ApplicaitonClass) getApplicationContext();
        LoginID_String = ApplicaitonClass.loginID;
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // The master file must be read before getRadiusFromService and the DCR request, because
        // both the radius parse and the reply handler parse GotData_String.
        GotData_String = getServiceDataFromOffline(getApplicationContext(),"Masterfile");

        crashlyticsLog("DCRclass", "onCreate", "");
        getRadiusFromService();
        getTodaysVisitsMethodInfo();

        name_TXT = (TextView) findViewById(R.id.name_TXT);
        qualification_TXT = (TextView) findViewById(R.id.qualification_TXT);
        address_TXT = (TextView) findViewById(R.id.address_TXT);
        geography_TXT = (TextView) findViewById(R.id.geography_TXT);
        chemsits_TXT = (TextView) findViewById(R.id.chemsits_TXT);
        standardvisits_TXT = (TextView) findViewById(R.id.standardvisits_TXT);
        phonenumber_TXT = (TextView) findViewById(R.id.phonenumber_TXT);
        customerTypeTXT = (TextView) findViewById(R.id.customerTypeTXT);
        imageAnim = (ImageView) findViewById(R.id.imageAnim);
        // A horizontal swipe changes slides. For example, touching down at x 300 and lifting at x
        // 150 is a 150 px move to the left, which is more than 100, so it shows the next slide.
        // ACTION_DOWN returns true so that the view also receives the matching ACTION_UP.
        imageAnim.setOnTouchListener(new View.OnTouchListener() {
            int downX, upX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) motionEvent.getX();
                    return true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    upX = (int) motionEvent.getX();
                    if (upX - downX > 100) {
                        System.out.print("Swife Right");
                        previousImageSlide();
                    } else if (downX - upX > 100) {
                        System.out.print("Swife Left");
                        nextImageSlide();
                    }
                    return true;
                }

                return false;
            }
        });

        nextButton = (Button) findViewById(R.id.nextButton);
        previousButton = (Button) findViewById(R.id.previousButton);
        brandsSpinner = (Spinner) findViewById(R.id.brandsSpinner);
        skipButton = (Button) findViewById(R.id.skipButton);


        final ScrollView myScrollView = (ScrollView) findViewById(R.id.SCROLLMAIN);
        // Returns false in every case so the scroll view still handles the touch itself.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isRotote) {
                    isRotote = false;
                    findViewById(R.id.blur_Layout).setVisibility(View.GONE);
                    morebuttonAction(view);

                }
                return false;
            }
        });
        // The info dialog opens at most once per setting of the shared flag, because the flag is
        // cleared before it is shown.
        if(ApplicaitonClass.loadInfoWindow){
            ApplicaitonClass.loadInfoWindow = false;
            showsInfoAlert();
        }
        FontView topRightButton = (FontView) findViewById(R.id.topRightButton);
        topRightButton.setVisibility(View.VISIBLE);
        topRightButton.setText(getResources().getString(R.string.icon_info));
        topRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsInfoAlert();
            }
        });
    }
    /**
     * serviceCount is set to 0 before the request so the reply is handled as the day's DCR list.
     */
    private void getTodaysVisitsMethodInfo(){
        serviceCount = 0;
        task_Back = new MethodExecutor(this);
        task_Back.setDelegate(this);
        MethodInfo getMethodInfo = new DCRMethodInfo(LoginID_String, URLClass.getTodayDateInString());
        task_Back.execute(getMethodInfo);
    }
    /*
    Sets the title text with the reported count, or the back dated title
     */
    private void changeTitle(int count) {
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        if (DCRBackDate.length() != 0) {
            TopTitle.setText(getResources().getString(R.string.managerDCRBackDatedtitle));
        } else {
            TopTitle.setText(getResources().getString(R.string.reportingTitle) + "(" + count + ")");
        }
    }

    /*
    Create a view dynamically to place our items
     */
    public void CreateView() {
        crashlyticsLog("DCRclass", "CreateView", "");
        int fontPixelValue = ApplicaitonClass.fontPixelValue;
        //Initialize Laoyout
        LinearLayout mainLalyout = (LinearLayout) findViewById(R.id.LL_ListDoctors);
        // mtpCount, dcpCount and dcrCount fill the status summary, and the reported count is also
        // shown in the title.
        int mtpCount = 0, dcpCount = 0, dcrCount = 0, nextVisitCount = 0;

        // A record with status DCP, or status DCR that is not yet reported, counts as planned. Any
        // record marked "Reported" counts as reported, whatever its status. For example, statuses
        // MTP, DCR, DCR with reporting values Planned, Reported, Planned give MTP 1, Planned 1 and
        // Reported 1.
        for (int i = 0; i < recordStatusList.size(); i++) {
            String statusName = recordStatusList.get(i).toString();
            String checkReporting = getDoctorsStatus_Array.get(i).toString();

            if(statusName.equalsIgnoreCase("MTP")){
                mtpCount++;
            }else if(statusName.equalsIgnoreCase("DCP")){
                dcpCount++;
            }else  if(statusName.equalsIgnoreCase("DCR") && !checkReporting.equals("Reported")){
                dcpCount++;
            }

            //checking whether the record is reported
            if (checkReporting.equals("Reported")) {
                dcrCount++;
            }

        }
        changeTitle(dcrCount);

        for (int i = 0; i < isNextCustomerList.size(); i++) {
            if( isNextCustomerList.get(i).toString().equalsIgnoreCase("1")){
                nextVisitCount++;
            }
        }
        // When no record is flagged as next visit, the shared next-visit flag is cleared.
        if(nextVisitCount == 0){
            ApplicaitonClass.isNextCustomerVisitingFlag = 0;
        }

        String mtpString = "<font color=" + getResources().getColor(R.color.greyColor) + ">" + "MTP :" + mtpCount + "</font>";
        String dcpString = "<font color=" + getResources().getColor(R.color.directDCPColor) + ">" + "Planned :" + dcpCount + "</font>";
        String dcrString = "<br><font color=" + getResources().getColor(R.color.blackColor) + ">" + "Reported :" + dcrCount + "</font>";
        String visitingString = "";
        String nextCustomerString = "<font color=" + getResources().getColor(R.color.colorTopBar) + ">" + "Next Visiting :" + nextVisitCount + "</font>";
        String s = mtpString + "  " + dcpString + "  " + dcrString + visitingString + "  " + nextCustomerString;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Loop to add all customer Names into Buttons
        for (int i = 0; i < show_DoctorNames.size(); i++) {

            // The per-record lists are read at the same index as the row. This works because
            // CollectDoctorAndLocationNames removes every dropped record from all of them.
            String statusName = recordStatusList.get(i).toString();

            String checkReporting = getDoctorsStatus_Array.get(i).toString(), staredDoctor = campaignDoctors_Array.get(i).toString();
            String photoStatus = photoStatusArray.get(i).toString();
            String locationMetStatus = locationMetStatusArray.get(i).toString();
            String customerCode = show_DoctorCodes.get(i).toString();
            String destinationCoordinates = "";
            String destinationLatitude = "";
            String isPriorityCustomer = "0";

            // The customer's priority flag and "latitude,longitude" string come from the shared
            // customer lists. destinationLatitude is the text before the first comma, and it stays
            // empty when the customer has no coordinates.
            if (ApplicaitonClass.customerCodeList.contains(customerCode)) {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1) {
                    destinationCoordinates = ApplicaitonClass.customerCoordinatesList.get(indexValue).toString();
                    isPriorityCustomer = ApplicaitonClass.customerPriorityList.get(indexValue).toString();
                }
                if(destinationCoordinates.length() != 0) {
                    destinationLatitude = destinationCoordinates.split(",")[0];
                }
            }

            // Each row is inflated without a parent and then added to the list layout at the end
            // of the loop.
            View layoutView = inflater.inflate(R.layout.dcr_row_layout, null);
            Button doctorButton = layoutView.findViewById(R.id.customerName);
            doctorButton.setGravity(Gravity.LEFT);
            doctorButton.setBackground(null);
            doctorButton.setOnClickListener(Doctorbtnclick);
            doctorButton.setText(show_DoctorNames.get(i).toString());


            FontView plannedBTN = layoutView.findViewById(R.id.handFont);
            plannedBTN.setTextColor(Color.parseColor("#000000"));
            plannedBTN.setBackground(null);
            // Every button in a row gets the row index as its view id. The click handlers read it
            // back with getId to find the record.
            plannedBTN.setId(i);


            FontFlatIcon starBTN = layoutView.findViewById(R.id.starFont);
            starBTN.setTextColor(Color.parseColor("#000000"));
            starBTN.setBackground(null);

            // The route button appears for unreported customers whose latitude is not "0", and
            // only while internet is present. An empty latitude also passes this test.
            if (!destinationLatitude.equalsIgnoreCase("0") && !checkReporting.equals("Reported") && isInternetPresent) {
                FontView routeButton = layoutView.findViewById(R.id.routeButton);
                routeButton.setVisibility(View.VISIBLE);
                routeButton.setText(getResources().getString(R.string.icon_route));
                routeButton.setId(i);
                routeButton.setOnClickListener(routeButtonclick);
            }


            // The icon follows the reporting status. Reported and planned rows open the
            // saved-brands popup. Planned and unplanned names are underlined, and a row flagged as
            // next visit gets the top bar colour and becomes the stored next customer.
            if (checkReporting.equals("Reported")) {
                plannedBTN.setText(getResources().getString(R.string.icon_reported));
                plannedBTN.setOnClickListener(planbtnclick);
            } else if (checkReporting.equals("Planned")) {
                plannedBTN.setText(getResources().getString(R.string.icon_planned));
                plannedBTN.setOnClickListener(planbtnclick);
                doctorButton.setPaintFlags(doctorButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if(isNextCustomerList.get(i).toString().equalsIgnoreCase("1")){
                    doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                    nextCustomerName = show_DoctorNames.get(i).toString();
                    nextCustomerCode = show_DoctorCodes.get(i).toString();
                    nextCustomerLocationCode = fetched_LocationCodes.get(i).toString();
                }
            } else{
                plannedBTN.setText(getResources().getString(R.string.icon_schedulevisits));
                doctorButton.setPaintFlags(doctorButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                if( i  < isNextCustomerList.size())
                if(isNextCustomerList.get(i).toString().equalsIgnoreCase("1")){
                    doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                    nextCustomerName = show_DoctorNames.get(i).toString();
                    nextCustomerCode = show_DoctorCodes.get(i).toString();
                    nextCustomerLocationCode = fetched_LocationCodes.get(i).toString();
                    plannedBTN.setText(getResources().getString(R.string.icon_planned));
                }
            }

            if (staredDoctor.equals("true")) {
                starBTN.setVisibility(View.VISIBLE);
            }

            if(isPriorityCustomer.equalsIgnoreCase("1")){
                FontFlatIcon priorityFont = layoutView.findViewById(R.id.priorityFont);
                priorityFont.setVisibility(View.VISIBLE);
            }

            // The location button stays hidden unless met-status reporting is on, and then it is
            // shown only for rows whose stored met status is "0" and that are not reported.
            FontView locationButton = layoutView.findViewById(R.id.submitLocationButton);
            locationButton.setText(getResources().getString(R.string.icon_locaiton));
            locationButton.setId(i);
            locationButton.setOnClickListener(locationButtonAction);

            /*
            past Visit Data section
             */

            FontView pastVisitButton = layoutView.findViewById(R.id.pastVisitButton);
            pastVisitButton.setText(getResources().getString(R.string.icon_pvd));
            pastVisitButton.setId(i);
            pastVisitButton.setOnClickListener(Pvdbtnclick);

            layoutView.findViewById(R.id.pastvisitLayout).setVisibility(View.VISIBLE);

            // Past-visit and RCPA counts are shown as text from the per-record count lists at the
            // row's index.
            FonTextViewRegular pastVisitCount = layoutView.findViewById(R.id.pastVisitCount);
            pastVisitCount.setText(pvdCount_Array.get(i).toString());


            /*
            RCPA Section Hading
             */
            FontView rcpaButton = layoutView.findViewById(R.id.rcpaButton);
            rcpaButton.setText(getResources().getString(R.string.icon_rcp));
            rcpaButton.setId(i);
            rcpaButton.setOnClickListener(Rcpabtnclick);

            FonTextViewRegular rcpCountTextView = layoutView.findViewById(R.id.rcpCountTextView);
            rcpCountTextView.setText(rcpaCount_Array.get(i).toString());

            /*
            Order Booking Section Hadings
             */

            if (isOrderBookingRequired == 1) {
                FontView orderButton = layoutView.findViewById(R.id.orderButton);
                orderButton.setText(getResources().getString(R.string.icon_orderBooking));
                orderButton.setId(i);
                orderButton.setOnClickListener(orderBookingButtonClick);

                FonTextViewRegular orderCountTextView = layoutView.findViewById(R.id.orderCount);
                orderCountTextView.setVisibility(View.VISIBLE);
                orderCountTextView.setText(orderDatesList.get(i).toString());

                layoutView.findViewById(R.id.orderLayout).setVisibility(View.VISIBLE);
            }

            /*
            Colection data and face info hadings
             */
            if (isCollectionRequired == 1) {
                FontView collectionButton = layoutView.findViewById(R.id.collectionButton);
                collectionButton.setText(getResources().getString(R.string.icon_collection));
                collectionButton.setId(i);
                collectionButton.setVisibility(View.VISIBLE);
                collectionButton.setOnClickListener(collectionButtonclick);

                FonTextViewRegular collectionCountTextView = layoutView.findViewById(R.id.collectionCount);
                collectionCountTextView.setVisibility(View.VISIBLE);
                collectionCountTextView.setText(collectionDatesList.get(i).toString());

                layoutView.findViewById(R.id.collectionLayout).setVisibility(View.VISIBLE);
            }


            FontView infoButton = layoutView.findViewById(R.id.infoButton);
            infoButton.setText(getResources().getString(R.string.icon_info));
            infoButton.setBackground(null);
            infoButton.setId(i);
            infoButton.setOnClickListener(infobtnclick);


            if (isCustomerMetNotMetStatusRequired == 1) {
                if (locationMetStatus.equals("0") && !checkReporting.equals("Reported"))
                    locationButton.setVisibility(View.VISIBLE);
            }

            if (isRCPARequired == 1) {
                layoutView.findViewById(R.id.rcpaLayout).setVisibility(View.VISIBLE);
            }

            // Once a photo is recorded for the row, it shows the image icon and has no click
            // listener. Otherwise the camera icon opens the photo screen for that row.
            if (isPhotoRequired == 1) {
                FontView cameraButton = layoutView.findViewById(R.id.cameraButton);
                cameraButton.setVisibility(View.VISIBLE);
                if (photoStatus.equals("1")) {
                    cameraButton.setText(getResources().getString(R.string.icon_image));
                } else {
                    cameraButton.setText(getResources().getString(R.string.icon_camera));
                    cameraButton.setId(i);
                    cameraButton.setOnClickListener(camerabtnclick);
                }
            }

            mainLalyout.addView(layoutView);

        }
    }

    /*
    Opens e-detailing, customer mapping or the DCR entry screen for the selected customer
     */
    private void dcrActivity() {
        // E-detailing comes before mapping. When the slides finish through Done or skip, the same
        // mapping-or-entry choice is made again there.
        if (isEDetailingRequired == 1) {
            getEDetailingData();
        } else if (isMappingDCRRequired == 1) {
            callMappingCustomerIntent();
        } else {
            openDCREntryScreen();
        }
    }
    /**
     * Copies the chosen record into the shared dcr* and order* fields before any check, so the
     * entry screen and the order screens read the same customer.
     */
    private void openDCREntryScreen() {

        dcrCustomerName = drawDoctorName;
        dcrCustomerCode = drawselectedDoctorCode;
        dcrLocationName = drawselectedLocation;
        dcrLocationCode = drawselectedLocationCode;
        dcrDCPSaved = loadDCPPlanned;
        dcrCheckPlanned = drawcheckReporting;
        dcrMetStatus = metStatus;
        dcrStatus = "";
        dcrFromCustomerLocation = "0";

        orderCustomerNameString = drawDoctorName;
        orderCustomerCodeString = drawselectedDoctorCode;
        orderCustomerTypeString = getCustomerTypeString;
        orderLocationCodeString = drawselectedLocationCode;

        ApplicaitonClass.pageToLoad = 4;
        // A prompt is shown when a different customer is already stored as next visit, or when the
        // same customer is stored at a different location. For example, with next customer A and a
        // tap on B, the flag becomes 1 and the entry screen opens only after YES.
        if(!nextCustomerCode.equalsIgnoreCase(drawselectedDoctorCode) && nextCustomerCode.length() != 0){
            dcrCustomerFlag = 1;
            nextVisitingHasAlertView();
            return;
        }else if(nextCustomerCode.equalsIgnoreCase(drawselectedDoctorCode) &&
                !nextCustomerLocationCode.equalsIgnoreCase(drawselectedLocationCode)){
            dcrCustomerFlag = 1;
            nextVisitingHasAlertView();
            return;
        }
        dcrEntryScreenIntent();
    }
    /**
     * Sends the chosen record as extras. The "Status" extra is always empty here.
     */
    private void dcrEntryScreenIntent(){

        Intent act2 = new Intent(getApplicationContext(), DCREntryClassNew.class);
        act2.putExtra("DoctorName", drawDoctorName);
        act2.putExtra("DoctorCode", drawselectedDoctorCode);
        act2.putExtra("Location", drawselectedLocation);
        act2.putExtra("DCPSaved", loadDCPPlanned);
        act2.putExtra("CheckPlanned", drawcheckReporting);
        act2.putExtra("LocationCode", drawselectedLocationCode);
        act2.putExtra("Status", "");
        act2.putExtra("MetStatus", metStatus);
        startActivity(act2);
    }

    /**
     * Along with the row's customer and location, the current session and feature settings from
     * ApplicaitonClass are passed as extras to the photo screen.
     */
    private void callDCRPhotoScreen(int index) {
        crashlyticsLog("DCRclass", "callDCRPhotoScreen", "");
        String doctorNameString = show_DoctorNames.get(index).toString();
        String doctorCodeString = show_DoctorCodes.get(index).toString();
        String locationCode = fetched_LocationCodes.get(index).toString();

        Intent act2 = new Intent(getApplicationContext(), DCRPhotoCaptureClass.class);
        act2.putExtra("DoctorName", doctorNameString);
        act2.putExtra("DoctorCode", doctorCodeString);
        act2.putExtra("LocationCode", locationCode);

        act2.putExtra("hqLocationString", ApplicaitonClass.hqLocationString);
        act2.putExtra("role_ID", ApplicaitonClass.role_ID);
        act2.putExtra("otherWorkStatus", ApplicaitonClass.otherWorkStatus);
        act2.putExtra("getBaseURL", ApplicaitonClass.getBaseURL);
        act2.putExtra("getWebBaseURL", ApplicaitonClass.getWebBaseURL);


        act2.putExtra("loginID", ApplicaitonClass.loginID);
        act2.putExtra("password", ApplicaitonClass.password);
        act2.putExtra("companyID", ApplicaitonClass.companyID);
        act2.putExtra("storeDate", ApplicaitonClass.storeDate);
        act2.putExtra("currentVersion", ApplicaitonClass.currentVersion);
        act2.putExtra("passCode", ApplicaitonClass.passCode);
        act2.putExtra("cookiesHeader", ApplicaitonClass.cookiesHeader);


        act2.putExtra("isCokkieStored", ApplicaitonClass.isCokkieStored);
        act2.putExtra("isSignatureRequired", ApplicaitonClass.isSignatureRequired);
        act2.putExtra("isLocationRequired", ApplicaitonClass.isLocationRequired);
        act2.putExtra("isPhotoRequired", ApplicaitonClass.isPhotoRequired);
        act2.putExtra("isOrderBookingRequired", ApplicaitonClass.isOrderBookingRequired);
        act2.putExtra("isCollectionRequired", ApplicaitonClass.isCollectionRequired);

        act2.putExtra("isGPSRequired", ApplicaitonClass.isGPSRequired);
        act2.putExtra("isTaskRequired", ApplicaitonClass.isTaskRequired);
        act2.putExtra("isEDetailingRequired", ApplicaitonClass.isEDetailingRequired);
        act2.putExtra("isSMSRequired", ApplicaitonClass.isSMSRequired);
        act2.putExtra("isAddCustomerRequired", ApplicaitonClass.isAddCustomerRequired);

        act2.putExtra("isETraningRequired", ApplicaitonClass.isETraningRequired);
        act2.putExtra("isDiscountRequired", ApplicaitonClass.isDiscountRequired);

        startActivity(act2);
    }

    /*
    OnResultReceived delegate which  is called when our result is recieved  after executing our network calls on task execution
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {
        crashlyticsLog("DCRclass", "onTaskFisnishGettingData", "");
        // For the day's list, parsing runs on a background thread behind a progress bar. The UI
        // thread then builds the rows, hides the bar and checks whether GPS has a longitude.
        if (serviceCount == 0) {
            final ProgressBarClass progressionClass = new ProgressBarClass(DCRclass.this);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CollectDoctorsNames(GotData_String);
                        // An empty reply, or one containing an HTML doctype, is not saved over the
                        // offline copy. LoadingDCRData then falls back to the stored file for an
                        // empty reply.
                        if (result.length() != 0 && !result.contains("<!DOCTYPE")) {
                            CreateFile(result);
                        }
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                    getDCRResult_String = result;
                    LoadingDCRData(result);
                    // Row building touches views, so it is posted back to the UI thread after
                    // parsing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadDCPPlanned = "NO";
                            CollectDoctorAndLocationNames();
                            CreateView();
                            progressionClass.OffProgressBar();
                            checkGPSCoordinates();
                        }
                    });
                }
            });
            thread.start();

        } else if (serviceCount == 1) {
            serviceCount = 0;
            eDetalingDataString = result;
            CreateEDetalingFile(result);
            showandLoadEdetailingData();
        }else if (serviceCount == 3) {
            toastClass.ToastCalled(DCRclass.this, "Please click on customer to continue the reporting");
            finish();
        }else if (serviceCount == 4) {
            getCoordinatesFromCellTower(result);
        }else if (serviceCount == 5) {
            getDirectionServiceSteps(result);
        }
    }

    /*
    Handel no internet connection in this delegate
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        crashlyticsLog("DCRclass", "onTaskNoInternetConnection", "");
        if (serviceCount == 0) {
            final ProgressBarClass progressionClass = new ProgressBarClass(DCRclass.this);
            checkInternetConnection = true;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CollectDoctorsNames(GotData_String);
                        LoadingDCRData("");
                    } catch (JSONException e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            CollectDoctorAndLocationNames();
                            CreateView();
                            progressionClass.OffProgressBar();

                            loadDCPPlanned = "YES";

                        }
                    });
                }
            });
            thread.start();
        } else if (serviceCount == 1) {
            serviceCount = 0;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            skipButtonAction(null);
        }else if(serviceCount == 3) {
            toastClass.ToastCalled(DCRclass.this, "Failed to submit data");
        }
    }


    //Methods called when switching between DCR and RCPA and DCP
    public void DcrActionClicked(View c) {
        // Starts a new instance of this same list screen.
        final Intent act2 = new Intent(this, DCRclass.class);
        startActivity(act2);

    }

    public void RCPAActionClicked(View c) {
        final Intent act2 = new Intent(this, TBEReportClass.class);
        startActivity(act2);
    }

    public void LeaveActionClicked(View c) {
        final Intent act2 = new Intent(this, LeaveSummy.class);
        startActivity(act2);
    }

    public void DCPActionClicked(View c) {
        final Intent act2 = new Intent(this, DCPClass.class);
        startActivity(act2);
    }

    public void ExpensesctionClicked(View c) {
        final Intent act2 = new Intent(this, ExpensesClass.class);
        startActivity(act2);
    }

    /*
    Method to get Customer and Location information from the login details json file
     */
    public void CollectDoctorsNames(String getString) throws JSONException {
        crashlyticsLog("DCRclass", "CollectDoctorsNames", "");
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getDoctors(getString);
        doctorDetials.getLocations(getString);

        // addAll appends to the master lists, which onCreate creates empty, so each call adds to
        // what is already there.
        collectMaster_DoctorNames.addAll(doctorDetials.DoctorNameArray);
        collectMaster_DoctorCodes.addAll(doctorDetials.DoctorCodeArray);
        collectMaster_LocationNames.addAll(doctorDetials.LocationNameArray);
        collectMaster_LocationCodes.addAll(doctorDetials.LocationCodeArray);

        CallType callType = new CallType();
        // Only call objectives of type "PostCall" are collected. Their names and IDs share an
        // index and are used to label saved entries in ShowListSavedDataPopUp.
        callType.getCallObjectives(getString, "PostCall");
        callObjectiveName_Array.addAll(callType.CallObjectiveArray);
        callObjectiveID_Array.addAll(callType.CallObjectiveIDArray);

    }

    /*
    Loads the DCR list from the response, or from the offline file when the response is empty
     */
    public void LoadingDCRData(String result) {
        crashlyticsLog("DCRclass", "LoadingDCRData", "");

        getDoctorsStatus_Array.clear();
        fetched_DoctorCodes.clear();
        fetched_LocationCodes.clear();
        photoStatusArray.clear();
        locationMetStatusArray.clear();
        customerTypeArray.clear();
        collectMultiLocationList.clear();
        isNextCustomerList.clear();
        orderDatesList.clear();
        collectionDatesList.clear();
        recordStatusList.clear();
        // The fetch date is stored on every load, online or offline.
        storeDCRFetchDate();
        //Offline Support
        if (result.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            String jsonData = storeOfflineFiles.getDCRData();
            result = jsonData.toString();
        }
        getDCRResult_String = result;
        // A result that is still empty, or that is an HTML page, leaves the cleared per-record
        // lists empty, and CreateView then builds no rows.
        if (result.length() != 0 && !result.contains("<!DOCTYPE")) {
            DCRJsonService dcrJsonService = new DCRJsonService();
            dcrJsonService.loadingDCRData(result);
            //Collecting the Status List
            getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
            //Collecting the Customer Code List
            fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
            rcpaCount_Array.addAll(dcrJsonService.rcpCountList);
            pvdCount_Array.addAll(dcrJsonService.psdCountList);
            fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);
            campaignDoctors_Array.addAll(dcrJsonService.campaignCustomerList);
            isNextCustomerList.addAll(dcrJsonService.nextCustomerList);
            locationMetStatusArray.addAll(dcrJsonService.customerMetStatusList);
            customerTypeArray.addAll(dcrJsonService.customerTypeList);
            photoStatusArray.addAll(dcrJsonService.photoStatusList);
            orderDatesList.addAll(dcrJsonService.orderBookingDatesList);
            collectionDatesList.addAll(dcrJsonService.collectionDatesList);
            recordStatusList.addAll(dcrJsonService.recordStatusList);
        }


    }

    /*
    Method to collect the names correspond to its ID's
     */
    public void CollectDoctorAndLocationNames() {
        crashlyticsLog("DCRclass", "CollectDoctorAndLocationNames", "");
        show_LocationNames.clear();
        show_DoctorNames.clear();
        show_DoctorCodes.clear();
        //Names are collected with index value and then added into another Arraylist for shown in list

        for (int i = 0; i < fetched_LocationCodes.size(); i++) {
            String loc_code = fetched_LocationCodes.get(i).toString();
            String doc_code = fetched_DoctorCodes.get(i).toString();

            //Default value for Location and Doctors index is 201501 because this value is set for customers which are new and there is no customer in list

            int loc_Index = 201501;
            int doc_Index = 201501;

            //Checking whether the location contains in the master list or not
            if (collectMaster_LocationCodes.contains(loc_code)) {
                loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
            }

            //checking whether the doctor contains in the master list or not
            if (collectMaster_DoctorCodes.contains(doc_code)) {
                doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
            }

            //adding the location name and its customer to the list
            if (loc_Index != 201501) {
                // CollectDoctorAndLocationNames keeps a fetched record only when its customer code
                // is in the master list, and keeps only the first record for each code. CreateView
                // then reads the per-record lists (status, photo, met status, counts) at the same
                // index as show_DoctorNames. Records that are not kept are removed from the
                // per-record lists, so row i matches record i.
                String location_Name = (String) collectMaster_LocationNames.get(loc_Index);
                if (!show_LocationNames.contains(location_Name)) {
                    show_LocationNames.add(location_Name);
                }
            }

            // Records whose customer is missing from the master list, or whose code is already
            // shown, are removed from all per-record lists instead of being shown.
            if (doc_Index != 201501 && !show_DoctorCodes.contains(doc_code)) {
                String doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);
                show_DoctorNames.add(doctor_Name);
                show_DoctorCodes.add(doc_code);
            } else {
                removeFetchedRecord(i);
                i--;
            }

        }
    }

    /**
     * Removes the same index from every per-record list so they stay aligned with the shown rows.
     * A list shorter than the index is left unchanged.
     */
    private void removeFetchedRecord(int index) {
        ArrayList[] recordLists = {fetched_LocationCodes, fetched_DoctorCodes, getDoctorsStatus_Array, rcpaCount_Array, pvdCount_Array, campaignDoctors_Array, isNextCustomerList, locationMetStatusArray, customerTypeArray, photoStatusArray, orderDatesList, collectionDatesList, recordStatusList};
        for (ArrayList list : recordLists) {
            if (index < list.size()) {
                list.remove(index);
            }
        }
    }

    /*
    Method to get Customer Information from the Login Details Json file
     */
    public void CollectDoctorsInfo() throws JSONException {
        crashlyticsLog("DCRclass", "CollectDoctorsInfo", "");
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getChemistBasedOnDoctors(GotData_String,infoSelectedLocation_String,infoSelectedDoctor_String);
        LinkedHashMap<String, Object> doctorInfoHashMap = doctorDetials.doctorInfoHashMap;
        ArrayList chemsistNames_Array = doctorDetials.ChemistNameArray;
        StringBuilder chemist_String = new StringBuilder();

        // doctors Information is collected based on the location and customer selected
        for (int i = 0; i < doctorInfoHashMap.size(); i++) {
            String infoDoctorName_String = "", infoDoctorQualification_String = "", infoDoctorAddress_String = "", infoDoctorGeography_String = "", infoStandardVisits_String = "", infoPhoneNumber_String = "", infoCustomerTypeString = "";

            infoDoctorName_String = (String) doctorInfoHashMap.get("Name");
            infoDoctorQualification_String = (String) doctorInfoHashMap.get("Qualification");
            infoDoctorAddress_String = (String) doctorInfoHashMap.get("Address");
            infoDoctorGeography_String = (String) doctorInfoHashMap.get("Geography");
            infoStandardVisits_String = (String) doctorInfoHashMap.get("Standard Visits");
            infoPhoneNumber_String = (String) doctorInfoHashMap.get("Phone Number");
            infoCustomerTypeString = (String) doctorInfoHashMap.get("Customer Type");

            // doctors Information is set into respective views
            if (infoSelectedDoctor_String.equals(infoDoctorName_String)) {

                name_TXT.setText(infoDoctorName_String);
                qualification_TXT.setText(infoDoctorQualification_String);
                address_TXT.setText(infoDoctorAddress_String);
                geography_TXT.setText(infoDoctorGeography_String);
                standardvisits_TXT.setText(infoStandardVisits_String);
                phonenumber_TXT.setText(infoPhoneNumber_String);
                customerTypeTXT.setText(infoCustomerTypeString);
            }
        }

        //chemist names are added to the view
        for (int j = 0; j < chemsistNames_Array.size(); j++) {
            chemist_String.append(chemsistNames_Array.get(j).toString());
            if (j != chemsistNames_Array.size() - 1) {
                chemist_String.append(", ");
            }
        }
        chemsits_TXT.setText(chemist_String.toString());

    }

    /**
     * Hides the customer info panel.
     */
    public void CloseInfoViewAction(View view) {
        findViewById(R.id.doctorinfoLL).setVisibility(View.GONE);
    }

    /*
    Action when the add customer button is clicked
     */
    public void AddNewDoctorAction(View v) {
        newCustomerAction();
    }

    /*
    adding new customer by navigating into AddDoctorClass
     */
    private void newCustomerAction() {
        // Tells the add-customer screen it was opened from this screen.
        Intent act2 = new Intent(getApplicationContext(), AddDoctorClass.class);
        act2.putExtra("ClassName", "DCRClass");
        startActivity(act2);
    }

    /*
    Stores the DCR service data in an offline file
     */
    public void CreateFile(String filedata) {
        // Saves the day's DCR reply so the offline path can rebuild the list.
        crashlyticsLog("DCRclass", "CreateFile", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        storeOfflineFiles.StoreDCRData(filedata);
    }

    /**
     * In back-dated mode the add button first asks for confirmation. If any record is flagged as
     * next visit, the override prompt runs with flag 0 and YES leads to adding a customer.
     * Otherwise the add screen opens directly.
     */
    public void morebuttonAction(View v) {
        if (DCRBackDate.length() != 0) {
            showsAlertView();
        } else if(isNextCustomerList.contains("1")){
            dcrCustomerFlag = 0;
            nextVisitingHasAlertView();
        }else {
            AddNewDoctorAction(v);
        }

    }
    /**
     * YES opens the add-customer screen for back-dated reporting. NO only closes the dialog.
     */
    private void showsAlertView() {
        crashlyticsLog("DCRclass", "showsAlertView", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("BACK DATED REPORTING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("You are adding back dated reporting customers");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent act2 = new Intent(getApplicationContext(), AddDoctorClass.class);
                act2.putExtra("ClassName", "DCRClass");
                startActivity(act2);
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * YES stores the current next customer and location as the override codes and clears the
     * next-visit flag. dcrCustomerFlag then picks the screen. NO resets the flag to 0 and stays on
     * this screen.
     */
    private void nextVisitingHasAlertView() {
        crashlyticsLog("DCRclass", "nextVisitingHasAlertView", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("NEXT VISITING CUSTOMER");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("You already selected " + nextCustomerName + " would you like to override it?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApplicaitonClass.nextCustomerCodeOverride = nextCustomerCode;
                ApplicaitonClass.nextCustomerLocationCodeOverride = nextCustomerLocationCode;
                ApplicaitonClass.isNextCustomerVisitingFlag = 0;
                if(dcrCustomerFlag == 1) {
                    dcrEntryScreenIntent();
                }else if(dcrCustomerFlag == 2) {
                    ApplicaitonClass.pageToLoad = 4;
                    Intent act2 = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                    startActivity(act2);
                }else {
                    newCustomerAction();
                }
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dcrCustomerFlag = 0;
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /*
    Opens the comment screen
     */
    public void CommentAction(View c) {
        // Opens the other-work screen with the comment UI.
        final Intent act2 = new Intent(this, OtherWorkclass.class);
        act2.putExtra("LoadUIComment", "Comment");
        startActivity(act2);
    }

    public void OtherWorkAction(View c) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The e-detailing panel is hidden on every resume, and the orientation goes back to
        // portrait after the landscape slides.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.eDetailingLayout).setVisibility(View.GONE);
        activityResumed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityPaused();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. Back either closes the map panel or starts the home
        // screen on top of this one.
        if (isMapopen) {
            closeMap();
        } else {
            Intent act2 = new Intent(this, HomeClass.class);
            startActivity(act2);
        }
    }

    /**
     * Parses the stored DCR reply as a JSON array and shows one block per distinct brand saved for
     * the row's customer: brand, call objective, samples and gifts, then a 1 px divider. For
     * example, entries for code D with brands X, X, Y give two blocks. A JSON error, such as a
     * missing key, ends the loop but keeps the blocks already added.
     */
    public void ShowListSavedDataPopUp(int indexValue) {
        crashlyticsLog("DCRclass", "ShowListSavedDataPopUp", "");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        showSavedBrands.clear();
        String doctors_Code = "";
        String doctor_Code = show_DoctorCodes.get(indexValue).toString();
        String preCallID = "", preCallObjective = "", giftName_String = "", brandName_String = "", SampleType_String = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle("");

        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        //main layout for the dialog
        LinearLayout mainlayout = new LinearLayout(this);
        mainlayout.setOrientation(LinearLayout.VERTICAL);


        ScrollView scrllView = new ScrollView(this);
        scrllView.setVerticalScrollBarEnabled(true);
        scrllView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout.LayoutParams LLParams_HW = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams LLParams_We = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        try {
            JSONArray json = new JSONArray(getDCRResult_String);
            for (int i = 0; i < json.length(); i++) {
                JSONObject e = json.getJSONObject(i);
                doctors_Code = e.getString("DoctorCode");

                preCallID = e.getString("CallObjectiveID");
                giftName_String = e.getString("GiftsQty");
                brandName_String = e.getString("BrandName");
                SampleType_String = e.getString("SampleQty");

                // Codes that are empty or contain the text "null" are skipped.
                if (!doctors_Code.contains("null") && !doctors_Code.equals("")) {
                    if (doctors_Code.equals(doctor_Code)) {
                        // The key is the customer code joined with the brand name, so each brand
                        // appears once per customer.
                        if (!brandName_String.contains("null") && !showSavedBrands.contains(doctor_Code + brandName_String)) {

                            if (!showSavedBrands.contains(doctor_Code + brandName_String)) {
                                showSavedBrands.add(doctor_Code + brandName_String);

                            }


                            //brand name
                            View brandlayoutView = inflater.inflate(R.layout.single_row_layout, null);
                            FonTextViewRegular brandHeader = brandlayoutView.findViewById(R.id.c1Text);
                            brandHeader.setText("Brand");
                            FonTextViewRegular brandTextView = brandlayoutView.findViewById(R.id.c2Text);
                            brandTextView.setText(brandName_String);
                            brandTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                            //call objective
                            preCallObjective = "";
                            // The call objective ID is mapped to its name through the PostCall
                            // lists. An unknown ID or an empty name shows "-", as do empty samples
                            // and gifts.
                            int callindex = callObjectiveID_Array.indexOf(preCallID);
                            if (callindex >= 0) {
                                preCallObjective = callObjectiveName_Array.get(callindex).toString();
                            }
                            if (preCallObjective.length() == 0) {
                                preCallObjective = "-";
                            }

                            if (SampleType_String.length() == 0) {
                                SampleType_String = "-";
                            }
                            if (giftName_String.length() == 0) {
                                giftName_String = "-";
                            }

                            View preCalllayoutView = inflater.inflate(R.layout.single_row_layout, null);
                            FonTextViewRegular precallHeader = preCalllayoutView.findViewById(R.id.c1Text);
                            precallHeader.setText("Call Objective");
                            FonTextViewRegular precallTextView = preCalllayoutView.findViewById(R.id.c2Text);
                            precallTextView.setText(preCallObjective);
                            precallTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                            //samples
                            View samplesllayoutView = inflater.inflate(R.layout.single_row_layout, null);
                            FonTextViewRegular samplesHeader = samplesllayoutView.findViewById(R.id.c1Text);
                            samplesHeader.setText("Samples");
                            FonTextViewRegular samplesTextView = samplesllayoutView.findViewById(R.id.c2Text);
                            samplesTextView.setText(SampleType_String);
                            samplesTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                            //gifts
                            View giftslayoutView = inflater.inflate(R.layout.single_row_layout, null);
                            FonTextViewRegular giftsHeader = giftslayoutView.findViewById(R.id.c1Text);
                            giftsHeader.setText("Gifts");
                            FonTextViewRegular giftsTextView = giftslayoutView.findViewById(R.id.c2Text);
                            giftsTextView.setText(giftName_String);
                            giftsTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);


                            layout.addView(brandlayoutView);
                            layout.addView(preCalllayoutView);
                            layout.addView(samplesllayoutView);
                            layout.addView(giftslayoutView);

                            View dividerLine = new View(this);
                            dividerLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            dividerLine.setBackgroundColor(Color.parseColor("#000000"));
                            dividerLine.setPadding(5, 5, 5, 5);

                            layout.addView(dividerLine);
                        }
                    }
                }
            }

        } catch (JSONException e1) {
            Crashlytics.logException(e1);
            e1.printStackTrace();
        }


        scrllView.addView(layout);
        mainlayout.addView(scrllView);

        builder.setView(mainlayout);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Cancel clears the drawing. Done compresses the drawn bitmap as JPEG at quality 100, encodes
     * it as Base64 and passes it on with the customer code.
     */
    private void showSignitureDialog(final String selectedDoctorCode) {
        View alertLayout = getLayoutInflater().inflate(R.layout.signiture_layout, null);
        final DrawingView drawView = (DrawingView) alertLayout.findViewById(R.id.drawing);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Doctor Signature");
        builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                drawView.startNew();
            }

        });
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                drawView.setDrawingCacheEnabled(true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                drawView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                String image_str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

                postSignitureAsBase64String(image_str, selectedDoctorCode);
            }
        });
        builder.setView(alertLayout);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Continues with the same mapping-or-entry choice used after e-detailing.
     */
    public void postSignitureAsBase64String(String base64String, String selectedDoctorCode) {

        if (isMappingDCRRequired == 1) {
            callMappingCustomerIntent();
        } else {
            openDCREntryScreen();
        }
    }

    /*
    to get the eDetailing data from the service
     */
    private void getEBilMethodInfo() {
        // serviceCount 1 routes the reply, or the failure, to the e-detailing branches.
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        MethodInfo getMethodInfo = new EBillGetServiceMethodInfo(ApplicaitonClass.loginID);
        methodExecutor.execute(getMethodInfo);
    }

    /*
    to get the eDetailing data from the offline file, or from the service when none is stored
     */
    private void getEDetailingData() {
        crashlyticsLog("DCRclass", "getEDetailingData", "");
        OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        eDetalingDataString = storeOfflineFiles.getEDetalingData();
        // The screen turns to landscape before the slides load. onResume and the no-connection
        // branch turn it back to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Stored e-detailing data is used when present, and the service is called only when the
        // offline copy is empty.
        if (eDetalingDataString.length() == 0) {
            getEBilMethodInfo();
        } else {
            showandLoadEdetailingData();
        }
    }
    /*
    to show and load the eDetailing view
     */
    private void showandLoadEdetailingData(){
        crashlyticsLog("DCRclass", "showandLoadEdetailingData", "");
        findViewById(R.id.eDetailingLayout).setVisibility(View.VISIBLE);

        getAllBrandsData(eDetalingDataString);
    }

    /*
    Method to create file of Edetailing data
     */
    public void CreateEDetalingFile(final String filedata) {
        crashlyticsLog("DCRclass", "CreateEDetalingFile", "");
        final OfflineFiles storeOfflineFiles = new OfflineFiles(this);
        // The file is written on a background thread so the UI can show the slides at once.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                storeOfflineFiles.StoreEDetailingData(filedata);
            }
        });
    }
    /*
      Method is used to load the drop down values into the spinner
       */
    private void spinnerBaseAdapter(ArrayList arrayList, Spinner spinner) {
        SpinnerAdapter spinnerAdapter;
        spinnerAdapter = new SpinnerAdapter(DCRclass.this, arrayList);
        spinner.setAdapter(spinnerAdapter);
    }
    /*
    To get the all brands data from the getEDetailing Based
     */
    private void getAllBrandsData(String jsonResponse) {
        crashlyticsLog("DCRclass", "getAllBrandsData", "");
        imageAnim.setImageDrawable(null);
        imagesBytesArray.clear();
        imagesDataArray.clear();
        imagesPathsArray.clear();
        imageIndex = 0;
        brandsSelectedString = "";

        brandsListArray.clear();
        brandsListArray.add("SELECT BRAND");
        eDetalingDataString = jsonResponse;
        EBillGetService eBillGetService = new EBillGetService();
        eBillGetService.getBrandsList(jsonResponse);
        brandsListArray.addAll(eBillGetService.brandsListArray);
        brandsSpinner.setSelection(0);
        brandsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        spinnerBaseAdapter(brandsListArray, brandsSpinner);
        brandsSpinner.performClick();
    }

    /*
        To get values from the selected brand and framming its data
         */
    private void getAllImagesData() {
        crashlyticsLog("DCRclass", "getAllImagesData", "");
        try {
            // A selection that still holds the placeholder falls back to the first real brand at
            // index 1. With no brands this throws, and the catch below logs it.
            if (brandsSelectedString.contains("SELECT")) {
                brandsSelectedString = brandsListArray.get(1).toString();
            }
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();

            imagesBytesArray.clear();
            imagesDataArray.clear();
            imagesPathsArray.clear();
            imageIndex = 0;

            EBillGetService eBillGetService = new EBillGetService();
            eBillGetService.getVisitType(eDetalingDataString, brandsSelectedString);
            imagesPathsArray.addAll(eBillGetService.imagesPathsArray);
            modifiedDateString = eBillGetService.modifiedDateString;
            if (nextButton != null) {
                nextButton.setText("NEXT");
                skipButton.setText("SKIP NOW");
            }
            if (previousButton != null)
                previousButton.setText("PREVIOUS");
            imageAnim.setImageBitmap(null);
            // The images are read on a background thread. Each path's cached Base64 data is looked
            // up by path and modified date, decoded, and added as a slide. The first slide is
            // posted to the view after each path.
            Thread thread = new Thread(new Runnable(){
                @Override
                public void run() {
            for (int i = 0; i < imagesPathsArray.size(); i++) {

                        String imageData = getImageDataFromSqliteData(getApplicationContext(), imagesPathsArray.get(i).toString(), modifiedDateString,"EDetailing");
                        if (imageData.length() != 0) {
                            Bitmap imageBitMap = getBitmapFromString(imageData);

                            if (imageBitMap != null) {
                                imagesBytesArray.add(imageBitMap);
                            }
                        }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(imagesBytesArray.size()>0){
                                imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(0));
                            }
                        }
                    });
                    }
                    // When the loop ends, the progress dialog closes. If any cached images
                    // decoded, the slide buttons are shown. Otherwise every path is downloaded
                    // instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();

                            if (imagesBytesArray.size() > 0) {
                                findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
                                imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(0));
                            } else {
                                if(imagesPathsArray.size()>0){
                                    getImageFromURL();
                                }
                            }
                        }
                    });
                }
            });
            thread.start();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }
    /**
     * Returns null when the string does not decode to an image, so the caller skips that path.
     */
    private Bitmap getBitmapFromString(String jsonString) {

        crashlyticsLog("EDetailingClass", "getBitmapFromString", "");
        try {
            byte[] decodedString = Base64.decode(jsonString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }
    /*
        To download the images from their urls
         */
    private void getImageFromURL() {
        crashlyticsLog("DCRclass", "getImageFromURL", "");
        for (int i = 0; i < imagesPathsArray.size(); i++) {
            DownloadImage downloadImage = new DownloadImage(this, true);
            downloadImage.execute(imagesPathsArray.get(i).toString());
            downloadImage.setDelegate(this);
        }
    }
    /*
     To check and move to next button
      */
    public void nextButtonAction(View view) {
        crashlyticsLog("DCRclass", "nextButtonAction", "");
        Button button = (Button) view;
        nextButton = button;
        // nextImageSlide sets the text to "Done" on the last slide. Pressing it then closes the
        // slides and continues to mapping or the entry screen.
        if (button.getText().toString().equals("Done")) {
            findViewById(R.id.eDetailingLayout).setVisibility(View.GONE);
            if (isMappingDCRRequired == 1) {
                callMappingCustomerIntent();
            } else {
                openDCREntryScreen();
            }
        } else {
            nextImageSlide();
        }
    }

    /*
     To check and move to next slide
      */
    private void nextImageSlide() {
        crashlyticsLog("DCRclass", "nextImageSlide", "");
        // For example, with three slides at index 1, the index moves to 2, the slide comes in from
        // the right, and the button becomes "Done". At the last slide the spinner and buttons are
        // shown again instead.
        if (imagesBytesArray.size() > imageIndex + 1) {
            imageIndex = imageIndex + 1;
            if (imagesBytesArray.size() > imageIndex) {
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, 1 * imageAnim.getWidth(), 0);
                animatorX.setDuration(500);
                animatorX.start();
                imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(imageIndex));
                if (previousButton != null)
                    previousButton.setText("PREVIOUS");
            }
            if (imagesBytesArray.size() == imageIndex + 1) {

                nextButton.setText("Done");
            }
        } else {
            normalScreenEdetaling();
        }
    }
    /*
    To preview next slide
     */

    public void previousButtonAction(View view) {
        crashlyticsLog("DCRclass", "previousButtonAction", "");
        Button button = (Button) view;
        previousButton = button;
        previousImageSlide();
    }

    /*
        To check and move to previous slide
         */
    private void previousImageSlide() {
        crashlyticsLog("DCRclass", "previousImageSlide", "");
        // For example, at index 2 the index becomes 1 and the slide comes in from the left. At
        // index 0 it becomes -1, so the spinner and buttons are shown, the index is clamped back
        // to 0, and the previous button reads "Done".
        imageIndex = imageIndex - 1;
        if (imagesBytesArray.size() > imageIndex) {
            if (nextButton != null) {
                nextButton.setText("NEXT");
            }
        }
        if (imageIndex == -1) {
            normalScreenEdetaling();
        }
        if (imageIndex < 0) {
            imageIndex = 0;
            previousButton.setText("Done");

        }
        if (imageIndex != 0) {
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageAnim, View.TRANSLATION_X, -1 * imageAnim.getWidth(), 0);
            animatorX.setDuration(500);
            animatorX.start();
        }

        if (imagesBytesArray.size() != 0) {
            imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(imageIndex));
        }
    }

    /*
    To View time line details in full screen
     */
    private void fullScreenEdetaling() {
        // Hides the brand spinner and slide buttons so the image uses the whole panel.
        crashlyticsLog("DCRclass", "fullScreenEdetaling", "");
        brandsSpinner.setVisibility(View.GONE);
        findViewById(R.id.buttonsLayout).setVisibility(View.GONE);

    }

    /*
        To View time line details in Normal screen
         */
    private void normalScreenEdetaling() {
        crashlyticsLog("DCRclass", "normalScreenEdetaling", "");
        brandsSpinner.setVisibility(View.VISIBLE);
        findViewById(R.id.buttonsLayout).setVisibility(View.VISIBLE);
    }

    /*
        To skip the time line view
         */
    public void skipButtonAction(View view) {
        // Closes the slides and continues to the mapping or entry step as Done does.
        crashlyticsLog("DCRclass", "skipButtonAction", "");
        findViewById(R.id.eDetailingLayout).setVisibility(View.GONE);
        if (isMappingDCRRequired == 1) {
            callMappingCustomerIntent();
        } else {
            openDCREntryScreen();
        }
    }
    /*
        Opens the new customer entry screen
         */
    public void newCustomerAction(View view) {
        Intent intent = new Intent(this, NewCustomerEntryClass.class);
        startActivity(intent);
    }
    /**
     * The answer is stored in reportedStatus before the location check and tracking post run.
     */
    private void locationSendingAlert() {
        crashlyticsLog("DCRclass", "locationSendingAlert", "");
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("LOCATION REPORTING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you currently reporting from customer location");
        alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                reportedStatus = "1";
                trackCustomerLocation();
            }
        });
        alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reportedStatus = "2";
                trackCustomerLocation();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }
    private void trackCustomerLocation() {
        crashlyticsLog("DCRclass", "trackCustomerLocation", "");
        // The tracking post is sent only when checkForLocation finds location enabled. Otherwise
        // the settings request is shown and nothing is posted.
        checkForLocation();
        if (isLocationEnable) {
            postTrackCustomerLocationMethodInfo();
        }
    }

    private void checkForLocation() {
        crashlyticsLog("DCRclass", "checkForLocation", "");
        grantPermissionForLocation();
        loadLocationDelegate();
        // When location is off, the system location settings request is shown.
        if (!isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(this);
            return;
        }
    }
    private void grantPermissionForLocation() {
        crashlyticsLog("DCRclass", "grantPermissionForLocation", "");
        // The permission is requested whenever no rationale is to be shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(DCRclass.this,
                Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(DCRclass.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

        } else {
            // request permission for accessing fine location
            ActivityCompat.requestPermissions(DCRclass.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);

        }
    }
    /*
    Load Interface for tracking locaiton
    */
    private void loadLocationDelegate() {
        // Creates a location delegate that reports to updatedLocationMethod.
        crashlyticsLog("DCRclass", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    @Override
    public void updatedLocationMethod() {
        crashlyticsLog("DCRclass", "updatedLocationMethod", "");
        // A latitude of "0" means no usable fix. The previous coordinates are kept and the user is
        // told to retry from open sky.
        if (newLatitude.equals("0")) {
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
        } else {
            latitudeString = newLatitude;
            longitudeString = newLongitude;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        crashlyticsLog("DCRclass", "onRequestPermissionsResult", "");
        switch (requestCode) {
            case RequestPermissionLocationCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }

                break;
            default:
                break;

        }
    }
    /*
    To Update Track Customer and Reported Locations
     */
    private void postTrackCustomerLocationMethodInfo() {
        // serviceCount 3 makes a successful reply close the screen and a failure show a toast. The
        // post carries the stored customer and location codes, the last coordinates and
        // reportedStatus.
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate((MethodExecutor.TaskDelegate) this);
        MethodInfo getMethodInfo = new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID,drawselectedDoctorCode,drawselectedLocationCode,latitudeString,longitudeString,reportedStatus,"0","");
        methodExecutor.execute(getMethodInfo);
    }
    /*
    To get the bitmaps from the url and check the bitmaps is equal to urls size
     */
    @Override
    public void onImageLoadingSucess(final Bitmap result) {
        crashlyticsLog("DCRclass", "onImageLoadingSucess", "");
        // A null result is not added, so the caching step runs only once every path has produced a
        // bitmap. The first slide is shown while the view is still at index 0.
        if (result != null) {
            imagesBytesArray.add(result);
            if (imagesBytesArray.size() > 0 && imageIndex == 0) {
                imageAnim.setImageBitmap((Bitmap) imagesBytesArray.get(0));
            }
            if (imagesBytesArray.size() == imagesPathsArray.size()) {
                try {
                    // Downloaded slides are saved in the background as Base64 PNG keyed by path
                    // and modified date, so getAllImagesData can load them from the cache next
                    // time. The bitmap at index i is stored under path i.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < imagesPathsArray.size(); i++) {
                                String imageData = getStringFromBitmap((Bitmap) imagesBytesArray.get(i));
                                if(imageData.length()!= 0) {
                                    insertImageDataToSqlite(getApplicationContext(), imageData, imagesPathsArray.get(i).toString(), modifiedDateString, "EDetailing");
                                }
                            }
                        }

                    });
                }catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }
    }

    @Override
    public void onImageLoadingFailed() {

    }

    /*
    convert image to string
    */
    private String getStringFromBitmap(Bitmap bitmapPicture) {
        // Returns an empty string when compression fails, and the caller skips empty strings.
        crashlyticsLog("AddDoctorClass", "getStringFromBitmap", "");
        try {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmapPicture.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            return Base64.encodeToString(b, Base64.DEFAULT);
        }catch (Exception e){
            Crashlytics.logException(e);
        }
        return "";
    }
    /**
     * YES starts mapping the customer. NO goes to the entry screen without mapping.
     */
    private void showsMappingAlert() {
        crashlyticsLog("DCRclass", "showsMappingAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("MAPPING");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        alertDialog.setMessage("Are you reporting from " + drawDoctorName + " location?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CustomerMappingClass();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openDCREntryScreen();
            }
        });
        alertDialog.show();
    }
    /*
Collecting customer information from the login details json
 */
    private void collectCustomerInfo() {
        // The mapped coordinates are cleared first. customerMarkerPoint is built from them only
        // when both are non-empty and otherwise is 0,0.
        crashlyticsLog("DCRclass", "collectCustomerInfo", "");

        //Collecting the Customer cell tower and Location ID
        ApplicaitonClass.dcrIsCustomerMapped = "";
        ApplicaitonClass.dcrMappedLatitude = "";
        ApplicaitonClass.dcrMappedLongitude = "";
        mappedcellTowerID = "";
        mappedlocationAddressCode = "";
        mappedmobileCountryCode = "";
        mappedmobileNetworkCode = "";

        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getCustomersInfo(GotData_String, drawselectedLocation, drawselectedDoctorCode);
        mappedcellTowerID = doctorDetials.cellTowerID;
        mappedlocationAddressCode = doctorDetials.locationAddressCode;
        mappedmobileCountryCode = doctorDetials.mobileCountryCode;
        mappedmobileNetworkCode = doctorDetials.mobileNetworkCode;

        if(ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
            ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
        }else{
            ApplicaitonClass.customerMarkerPoint = new LatLng(0, 0);
        }
    }
    /**
     * Fills the shared dcr* and Customer* fields from the draw* fields, marks the report as from
     * the customer location, and then chooses the path below.
     */
    private void callMappingCustomerIntent(){
        crashlyticsLog("DCRclass", "callMappingCustomerIntent", "");
        collectCustomerInfo();

        dcrCustomerName = drawDoctorName;
        dcrCustomerCode = drawselectedDoctorCode;
        dcrLocationName = drawselectedLocation;
        dcrLocationCode = drawselectedLocationCode;
        dcrDCPSaved = loadDCPPlanned;
        dcrCheckPlanned = drawcheckReporting;
        dcrMetStatus = metStatus;
        dcrStatus = "";
        dcrFromCustomerLocation = "1";

        CustomerName = drawDoctorName;
        CustomerCode = drawselectedDoctorCode;
        CustomerLocation = drawselectedLocation;
        CustomerLocationCode = drawselectedLocationCode;

        // The branches are checked in order. A back-dated report skips every location check.
        // Mapped coordinates with both parts present, other than "0", go through the radius test.
        // A customer flagged as mapped goes straight to entry. With both coordinates empty the
        // user is asked to map the customer. The last branches see a coordinate that is empty or
        // "0".
        if (DCRBackDate.length() != 0) {
            openDCREntryScreen();
        }else if(dcrMappedLatitude.length() != 0 &&dcrMappedLongitude.length() != 0 && !dcrMappedLatitude.equalsIgnoreCase("0") && !dcrMappedLongitude.equalsIgnoreCase("0")) {
            radiusDifference();
        } else if (dcrIsCustomerMapped.equalsIgnoreCase("1")) {
            openDCREntryScreen();
        } else if (dcrMappedLatitude.length() == 0 && dcrMappedLongitude.length() == 0) {
            showsMappingAlert();
        } else if(!dcrMappedLatitude.equalsIgnoreCase("0") &&!dcrMappedLongitude.equalsIgnoreCase("0")) {
            dcrEntryScreenAfterRadius();
        }else{
            showsMappingAlert();
        }
    }
    /**
     * Prepares the shared fields for mapping the customer at the current position, clears the
     * earlier mapped-customer data, and opens the existing customer screen. A different next
     * customer gives flag 2, so YES opens that same screen. The same customer at another location
     * gives flag 1, so YES opens the entry screen.
     */
    private void CustomerMappingClass() {
        crashlyticsLog("DCRclass", "CustomerMappingClass", "");
        dcrCustomerName = drawDoctorName;
        dcrCustomerCode = drawselectedDoctorCode;
        dcrLocationName = drawselectedLocation;
        dcrLocationCode = drawselectedLocationCode;
        dcrDCPSaved = loadDCPPlanned;
        dcrCheckPlanned = drawcheckReporting;
        dcrMetStatus = metStatus;
        dcrStatus = "";
        dcrFromCustomerLocation = "0";

        orderCustomerNameString = drawDoctorName;
        orderCustomerCodeString = drawselectedDoctorCode;
        orderCustomerTypeString = getCustomerTypeString;
        orderLocationCodeString = drawselectedLocationCode;

        replatitudeString = dcrMappedLatitude;
        replongitudeString = dcrMappedLongitude;
        CMIDString = "";

        ApplicaitonClass.emptyMappedCustomerData();
        if(!nextCustomerCode.equalsIgnoreCase(drawselectedDoctorCode) && nextCustomerCode.length() != 0){
            dcrCustomerFlag = 2;
            nextVisitingHasAlertView();
            return;
        }else if(nextCustomerCode.equalsIgnoreCase(drawselectedDoctorCode) &&
                !nextCustomerLocationCode.equalsIgnoreCase(drawselectedLocationCode)){
            dcrCustomerFlag = 1;
            nextVisitingHasAlertView();
            return;
        }

        ApplicaitonClass.pageToLoad = 4;
        Intent act2 = new Intent(getApplicationContext(), ExistingCustomerClass.class);
        startActivity(act2);

    }
    /**
     * Does nothing unless the last radius test found the user within range.
     */
    private void dcrEntryScreenAfterRadius() {

        if (isUnderRadius) {
            openDCREntryScreen();
        }
    }

    /**
     * Measures the distance from the current position to the mapped position.
     * Location.distanceBetween writes it in metres to element 0 of the array.
     */
    private void radiusDifference() {
        crashlyticsLog("DCRclass", "radiusDifference", "");
        float[] distance = new float[2];

        customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));

        ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));

        Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
        distanceInMeters = distance[0];

        String debuggDetails = "Mapped at : "+dcrMappedLatitude+","+dcrMappedLongitude+" Reporting at : "+ApplicaitonClass.newLatitude+","+ApplicaitonClass.newLongitude+"(" + distanceInMeters +") ";
        crashlyticsLog("DCRclass", "radiusDifference",debuggDetails);

        //radius
        if (distanceInMeters >= roundedRadius) {
            if(distance[0] > cellTowerAccuracy) {
                distanceInMeters = distance[0] - cellTowerAccuracy;
            }else{
                distanceInMeters = 0;
            }
        }

        // The map zoom is chosen from the distance in kilometres. For example 120 km gives 5, 60
        // km gives 8, 12 km gives 10, 7 km gives 12, 4 km gives 15, and anything up to 3 km gives
        // 18.
        if(distanceInMeters/1000 > 100){
            mapZooming = 5;
        }else if(distanceInMeters/1000 > 50){
            mapZooming = 8;
        }else if(distanceInMeters/1000 > 10){
            mapZooming = 10;
        }else if(distanceInMeters/1000 > 5){
            mapZooming = 12;
        }else if(distanceInMeters/1000 > 3){
            mapZooming = 15;
        }else{
            mapZooming = 18;
        }
        // Outside the radius the visit is not met. A secondary location within range can still set
        // isUnderRadius. Otherwise the map shows both positions when online, and the out-of-radius
        // prompt appears when offline.
        if (distanceInMeters >= roundedRadius) {
            metStatus = "0";
            ApplicaitonClass.dcrMetStatus = metStatus;
            isUnderRadius = false;
            getSecondaryLocations();
            if(!isUnderRadius) {
                if (isInternetPresent) {
                    showCustomerandReportingLocation();
                } else {
                    showsOutOfRadiusAlert();
                }
            }
        } else {
            // Inside the radius, an accuracy above 100 refreshes the location, warns the user, and
            // shows the map at zoom 18 rather than accepting the visit. With better accuracy the
            // visit is met and the entry screen opens.
            if(Float.parseFloat(locationAccuracy) > 100){
                loadLocationDelegate();
                gpsAccuracyAlert();
                mapZooming = 18;
                showCustomerandReportingLocation();
            }else {
                metStatus = "1";
                ApplicaitonClass.dcrMetStatus = metStatus;
                isUnderRadius = true;
                dcrEntryScreenAfterRadius();
            }
        }
    }
    private void getRadiusFromService(){
        crashlyticsLog("DCRclass", "getRadiusFromService", "");
        //Collecting the Radius for Mapping a Customer
        GetRadiusService getRadiusService = new GetRadiusService();
        getRadiusService.getRadius(GotData_String);
        // This replaces the 200 m default with the radius from the master file; a value that is
        // not a number leaves the default.
        try {
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
    /**
     * Both answers set the met status to "0". Only YES continues to the entry screen.
     */
    private void showsOutOfRadiusAlert() {
        crashlyticsLog("DCRclass", "showsOutOfRadiusAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("OUT OF RADIUS");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(text);
        String debuggDetails = "";
        alertDialog.setMessage(debuggDetails+"You are not reporting from " + drawDoctorName + " primary location, would you like to continue ?");
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                metStatus = "0";
                ApplicaitonClass.dcrMetStatus = metStatus;
                openDCREntryScreen();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                metStatus = "0";
                ApplicaitonClass.dcrMetStatus = metStatus;
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /*
        method to check the location Longitude is equal to zero to call other cellTower location class
         */
    private void checkGPSCoordinates() {
        // A longitude of "0" means GPS has no fix, so a cell tower lookup runs with serviceCount
        // 4. Its reply goes to getCoordinatesFromCellTower.
        if (newLongitude.equalsIgnoreCase("0")) {
            serviceCount = 4;
            CellTowerDetailsClass cellTowerDetailsClass = new CellTowerDetailsClass();
            cellTowerDetailsClass.getCellTowerIDDetails(this, 1);
        }
    }

    /*
            method to get coordinates from CellTwoerService
             */
    private void getCoordinatesFromCellTower(String jsonResponse) {
        CellTowerCoordinatesService cellTowerCoordinatesService = new CellTowerCoordinatesService();
        cellTowerCoordinatesService.getCoordinates(jsonResponse);
    }


    /**
     * Requests a route from the current position to the customer's "latitude,longitude".
     * serviceCount 5 sends the reply to getDirectionServiceSteps.
     */
    private void directionsApiService(String destination) {

        serviceCount = 5;

        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate((MethodExecutor.TaskDelegate) this);
        String origins = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        String googleURL = URLClass.googleDirectionsService+URLClass.googleApiKey+"&origin="+origins+"&destination="+destination;

        methodExecutor.pushLink = googleURL;
        MethodInfo getMethodInfo = new DistanceAndTimeMethodInfo();
        methodExecutor.execute(getMethodInfo);
    }

    /**
     * Decodes each encoded polyline of the route with PolyUtil and joins the points in order.
     * loadMapFor is set to false so onMapReady draws the route. The map opens only when at least
     * one point was decoded.
     */
    private void getDirectionServiceSteps(String response){
        crashlyticsLog("DCRclass", "getDirectionServiceSteps", "");
        coordinatesStepsPolylineArray.clear();
        coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(response);
        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);

        if(googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0){
             for(int i = 0;i < googleDirectionApiService.getDirectionsPolylineCoordinates.size();i++){
                 List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                 coordinatesStepsPolylineArray.addAll(latLngPolyLine);
             }
        }
        loadMapFor = false;
        if(coordinatesStepsPolylineArray.size() > 0){
            // The old map is cleared and dropped so onMapReady draws on a fresh map.
            if(this.map != null){
                map.clear();
                this.map = null;
            }
           loadMapView();
        }

    }

    /**
     * Hides the map panel and lets back leave the screen again.
     */
    private void closeMap(){
       crashlyticsLog("DCRclass", "closeMap", "");
       isMapopen = false;
       findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }
    public void closeMapMarkerAction(View view){
        closeMap();
    }
    /**
     * getMapAsync calls onMapReady, which draws either the route or the positions depending on
     * loadMapFor.
     */
    private void loadMapView(){
       crashlyticsLog("DCRclass", "loadMapView", "");
       isMapopen = true;
       findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /*
    Shows either the customer and reporting locations or the route, depending on loadMapFor
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        crashlyticsLog("DCRclass", "onMapReady", "");
        map = googleMap;
        // The header with the Refresh and Submit actions is shown only for the customer and
        // reporting view.
        if(loadMapFor){
            findViewById(R.id.mapHeaderView).setVisibility(View.VISIBLE);
            positionCoorinatesCoordinates();
        }else{
            findViewById(R.id.mapHeaderView).setVisibility(View.GONE);
            directionsCoordinates();
        }
    }
    private void directionsCoordinates(){
        // Centres the map at zoom 18 on the current position with a red marker and then draws the
        // route. Without fine or coarse location permission it returns before adding anything.
        if(map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.setOnMyLocationButtonClickListener(this);
            map.setOnMyLocationClickListener(this);

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

            addPolyLinesOnMap();
        }
    }
    /**
     * Clears any drawn map and sets loadMapFor to true so onMapReady shows the customer and
     * reporting positions.
     */
    private void showCustomerandReportingLocation() {
        if(this.map != null) {
            map.clear();
            this.map = null;
        }
        loadMapFor = true;
        loadMapView();

    }
    /**
     * true draws the customer and reporting positions, false draws the route.
     */
    boolean loadMapFor = false;
    /**
     * If the customer marker latitude is 0, only the reporting position is shown at zoom 18.
     * Otherwise the camera uses mapZooming, and green markers are placed at every secondary
     * location, or at the primary mapped location when there are none. The red reporting marker is
     * always added last.
     */
    private void positionCoorinatesCoordinates(){
        if(map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);

            String textViewGoogle = "<font color=#FF0000>" + "Refresh " + "</font>" + "from open sky if wrong location is displayed, Else " + "<font color=#00FF00>" + "Submit" + "</font>" + " the call" ;
            FonTextViewRegular textviewGoogleMap = findViewById(R.id.textviewGoogleMap);
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));

            if(customerMarkerPoint.latitude != 0) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                if(secondaryLocationsLatitudeList.size() != 0){
                    for(int i = 0; i < secondaryLocationsLatitudeList.size(); i++){
                        LatLng customerPoint  = new LatLng(Double.parseDouble(secondaryLocationsLatitudeList.get(i).toString()), Double.parseDouble(secondaryLocationsLongitudeList.get(i).toString()));
                        map.addMarker(new MarkerOptions()
                                .position(customerPoint)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                                .title("Customer Location")).showInfoWindow();
                    }
                }else {
                    map.addMarker(new MarkerOptions()
                            .position(customerMarkerPoint)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                            .title("Customer Location")).showInfoWindow();
                }

            }else{
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }
           map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                    .title("Reporting Location")).showInfoWindow();
        }
    }
    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the map do its default action of moving to the user's position.
        return false;
    }

    @Override
    public void onMyLocationClick(Location location) {
        // The tapped location is stored as the GPS or network fix according to its provider, and
        // then the shared location is updated from it.
        try {
            loadLocationDelegate();
            if (location.getProvider().equalsIgnoreCase("gps")) {
                gpsLocation = location;
            } else {
                networkLocation = location;
            }
            LocationGetTaskDelegate.updateLocation();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }
    private void addPolyLinesOnMap(){
        crashlyticsLog("DCRclass", "addPolyLinesOnMap", "");
        PolylineOptions polylineOptions = new PolylineOptions();
        for(int i = 0; i < coordinatesStepsPolylineArray.size();i++) {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));
            if(coordinatesStepsPolylineArray.size() == i+1) {
                map.addMarker(new MarkerOptions()
                        .position(coordinatesStepsPolylineArray.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            }
        }
        polylineOptions.width(10);
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);
    }

    /**
     * Plan opens the planning entry for the stored customer, and Report runs the same reporting
     * path as a customer tap.
     */
    private void loadActivityAlert() {
        crashlyticsLog("DCRclass", "confirmationAlertForGoogleService", "");
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setTextSize(normalfontPixelValue);
        textTitle.setText("CONFIRMATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Please Select The Activity You Would Like To Do Now?");
        alertDialog.setPositiveButton("Plan", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dcpEntryAction();
            }
        });
        alertDialog.setNegativeButton("Report", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dcrActivity();
            }
        });

        alertDialog.show();
    }
    /**
     * Opens planning entry with the stored customer and location and marks the data as saved.
     */
    private void dcpEntryAction(){
        Intent act2 = new Intent(getApplicationContext(), DCPEntryClass.class);
        act2.putExtra("DoctorName",drawDoctorName);
        act2.putExtra("DoctorCode",drawselectedDoctorCode);
        act2.putExtra("Location",drawselectedLocation);
        act2.putExtra("LocationCode",drawselectedLocationCode);
        act2.putExtra("CheckPlanned",drawcheckReporting);
        act2.putExtra("savedData","YES");
        startActivity(act2);
    }
    /*
    General information dialog
     */
    private void showsInfoAlert() {
        // Builds a legend of the row colours and icons. The RCPA entry is left out when the base
        // URL contains the text checked here.
        Crashlytics.log("DCRclass > showsInfoAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("INFORMATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(normalfontPixelValue);
        alertDialog.setCustomTitle(text);


        ScrollView scrollView = new ScrollView(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        String welcomMessage = "In this Screen you can view MTP/Planned/Reported customers, customers can be reported directly by selecting + option right bottom of screen.";
        mainLayout.addView(CustomerViewWithFont.getNormalView(DCRclass.this, welcomMessage));

        String markVisitDescription = "<u><font color=" + getResources().getColor(R.color.colorTopBar) + ">" + "SKY BLUE COLOR" + "</font></u> - Next visiting Customer";
        mainLayout.addView(CustomerViewWithFont.getNormalView(this, markVisitDescription));

        markVisitDescription = "<u>" + "BLACK COLOR" + "</u> - Direct Reported Customers";
        mainLayout.addView(CustomerViewWithFont.getNormalView(this, markVisitDescription));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_schedulevisits), " - MTP Scheduled Customers"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_planned), " - Planned Customers"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_reported), " - Reported Customers"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_pvd), " - Past visits of Customers"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_priority), " - Priority Customer"));


        if(!ApplicaitonClass.getBaseURL.contains("park")) {
            mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_rcp), " - Retail Chemist Prescription Audit"));
        }

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_orderBooking), " - Days of last order booked"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_collection), " - Days of last collection"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_info), " - Information of Customers"));

        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_route), " - Customer mapped route from Present Location - Customer Location"));


        Button doneButton = new Button(this);
        doneButton.setText("CLOSE");
        doneButton.setTextSize(normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(doneButton);

        scrollView.addView(mainLayout);
        alertDialog.setView(scrollView);
        // The dialog is created before the close button's listener is set, because the listener
        // dismisses that dialog.
        AlertDialog dialog = alertDialog.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Stores today's date as yyyy-MM-dd under "lastLogin" in the "URLCount" preferences. Errors
     * are logged only.
     */
    private void storeDCRFetchDate(){
        crashlyticsLog("DCRclass", "StoreUsername", "");
        try {
            String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            SharedPreferences sharedpreferences = getSharedPreferences("URLCount", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("lastLogin", date);
            editor.apply();
            editor.commit();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Submit on the map accepts the current position and opens the entry screen.
     */
    public void doneMapMarkerAction(View c){
       crashlyticsLog("DCRclass", "doneMapMarkerAction", "");
       openDCREntryScreen();
    }
    /**
     * Starts a new location delegate and redraws the customer and reporting map.
     */
    public void refreshLocationAction(View c){
        crashlyticsLog("DCRclass", "refreshLocationAction", "");
        loadLocationDelegate();
        showCustomerandReportingLocation();
    }
    ArrayList secondaryLocationsLatitudeList = new ArrayList();
    ArrayList secondaryLocationsLongitudeList = new ArrayList();
    /**
     * Secondary locations are read from offline data and filtered by the customer type and the
     * stored customer code. The near-by check runs only when at least one location is found.
     */
    private void getSecondaryLocations(){
        crashlyticsLog("DCRclass", "getSecondaryLocations", "");
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        String jsonData = getServiceDataFromOffline(this,secondaryLocationCall);
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        secondaryLocationsData.getLocaitonsList(jsonData,getCustomerTypeString,dcrCustomerCode);
        if(secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);

            checkNearBySecondaryLocations();
        }
    }
    /**
     * The first secondary location within the radius is accepted. It becomes the customer marker,
     * the visit is met, and the entry screen opens. Unlike the primary test, no cell tower
     * accuracy is taken off here, and each pass overwrites distanceInMeters.
     */
    private void checkNearBySecondaryLocations(){
        crashlyticsLog("DCRclass", "checkNearBySecondaryLocations", "");
        float[] distance = new float[2];
        for (int i =0; i < secondaryLocationsLatitudeList.size(); i++) {
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            distanceInMeters = distance[0];
            if (distanceInMeters <= roundedRadius) {
                ApplicaitonClass.customerMarkerPoint = new LatLng(Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()));
                metStatus = "1";
                ApplicaitonClass.dcrMetStatus = metStatus;
                isUnderRadius = true;
                dcrEntryScreenAfterRadius();
                break;
            }
        }

    }
    /**
     * The dialog has only a REFRESH button. It starts a new location delegate and closes, while
     * the map opened by radiusDifference stays on screen.
     */
    private void gpsAccuracyAlert() {
        crashlyticsLog("DCRclass", "gpsOfflineAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(false);

        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("LOCATION");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        alertDialog.setMessage("Hi " + EmployeeName + getResources().getString(R.string.dcrgoogleAccuracy));
        alertDialog.setNegativeButton("REFRESH", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadLocationDelegate();
                dialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
