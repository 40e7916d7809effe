/*
 * Lists a manager's reportee customers for the day and sends each row's actions to the reporting,
 * photo, order, collection, location-posting and map screens. onResume sends the list request
 * through MethodExecutor, and its reply comes back in onTaskFisnishGettingData. That reply is
 * saved offline, parsed into parallel lists by LoadingDCRData, turned into names by
 * CollectDoctorsNames and CollectDoctorAndLocationNames, and drawn as rows by CreateView. When the
 * device is offline, the same chain runs from the stored copy. The shared field serviceCount tells
 * the callbacks which request is answering: 0 is the list, 3 is the location post and 5 is the
 * directions route. loadMapFor decides whether onMapReady draws a position check or a route.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.GetRadiusService;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.SecondaryLocationsData;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.kcmfiles.FontTextViewClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/*
 * Activity to show the DCR details of the reportees
 * */

public class ManagerDCR extends Activity implements MethodExecutor.TaskDelegate, LocationGetTaskDelegate.LocationTaskDelegate,
        OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {

    /**
     * Replaced on every onMapReady call; set back to null after clearing whenever the map is
     * reloaded, so drawing methods test it before use.
     */
    private GoogleMap map;
    ToastClass toastmessage = new ToastClass();
    ArrayList collectMaster_DoctorCodes, collectMaster_DoctorNames, collectMaster_LocationNames, collectMaster_LocationCodes;
    /**
     * Only reporteeDivisionArray is created on this line; the other lists here and on the line
     * above stay null until onCreate assigns them, so nothing may read them before that.
     */
    ArrayList fetched_DoctorCodes, fetched_LocationCodes, show_DoctorCodes, getDoctorsStatus_Array, show_DoctorNames, show_LocationNames, reporteeDivisionArray = new ArrayList();

    ApplicaitonClass appStorage;
    FontView newDoctorBTN;
    Button menu_Button;
    ArrayList DCRsavedList_Array;
    Animation rotation_Animation, reverse_Animation;
    MethodExecutor task_Back;
    String LoginID_String, GotData_String;
    Boolean isInternetPresent = false;
    /**
     * True while the overflow menu is closed; morebuttonAction flips it, and the scroll view's
     * touch listener reads it to close an open menu.
     */
    boolean isRotote = true;
    boolean isInternetAvailable = true;
    String getDCPResult_String = "";
    ArrayList photoStatusArray = new ArrayList();
    /**
     * Selects how the MethodExecutor callbacks treat a reply: 0 for the day's list, 3 for the
     * customer-location post, 5 for the directions request. onResume resets it to 0 unless a
     * location post is pending.
     */
    int serviceCount = 0;
    /**
     * Start as "0" and change only when updatedLocationMethod copies the newest ApplicaitonClass
     * coordinates, so a location post sent before any update carries "0","0".
     */
    String latitudeString = "0", longitudeString = "0";
    /**
     * Set to "1" when the user answers Yes in locationSendingAlert, to "2" for No, and to "1" when
     * a secondary location falls inside the radius.
     */
    String reportedStatus = "0";
    String doctorCodeSelected = "", doctorNameSelected = "", doctorLocationCodeSelected = "";
    ArrayList locationMetStatusArray = new ArrayList();
    String metStatus = "0";
    public static final int RequestPermissionLocationCode = 1;
    String getCustomerTypeString = "";
    ArrayList dcrReporteeArray = new ArrayList();
    ArrayList collectMultiLocationList = new ArrayList();
    String customerName = "", customerCode = "", location = "", locationCode = "", reported = "";
    boolean isMapopen = false;
    /**
     * Zoom level used by the position map; radiusDifference picks it from the distance to the
     * customer.
     */
    int mapZooming = 10;
    /**
     * Radius in metres for counting a report as made at the customer; stays 200 unless
     * getRadiusFromService parses a value.
     */
    float roundedRadius = 200;
    ArrayList orderDatesList = new ArrayList(), collectionDatesList = new ArrayList(), customerNamesArray = new ArrayList();
    ArrayList customerTypeArray = new ArrayList();
    /**
     * Holds one destination string per row, in the order CreateView adds them, so a route button's
     * id reads back its own destination.
     */
    ArrayList routeCoordinates = new ArrayList();
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<LatLng>();
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<LatLng>();
    /**
     * True makes onMapReady draw the reporter-versus-customer position view; false makes it draw
     * the directions route.
     */
    boolean loadMapFor = false;
    ArrayList secondaryLocationsLatitudeList = new ArrayList();
    ArrayList secondaryLocationsLongitudeList = new ArrayList();
    /**
     * Set by radiusDifference only when mapped customer coordinates exist;
     * positionCoorinatesCoordinates reads its latitude.
     */
    LatLng customerMarkerPoint;
    /**
     * Becomes true only when checkNearBySecondaryLocations finds a secondary location inside the
     * radius; radiusDifference then skips the map.
     */
    boolean isUnderRadius = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manager_dcplayout);
        TextView TopTitle = (TextView) findViewById(R.id.TopTitle);
        TopTitle.setText(getResources().getString(R.string.mgrdcrtitle));
        TextView CustomerTitleTextView = (TextView) findViewById(R.id.CustomerTitleTextView);
        CustomerTitleTextView.setText("Report Customer");

        rotation_Animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        reverse_Animation = AnimationUtils.loadAnimation(this, R.anim.reverse_rotate);
        menu_Button = (Button) findViewById(R.id.moreBTN);
        // Creates ten LocationGetTaskDelegate instances, each registering this activity for
        // location updates that later reach updatedLocationMethod.
        for (int i = 0; i < 10; i++) {
            loadLocationDelegate();
        }


        // These lists must exist before onResume starts the first fetch, because the reply
        // handlers add to them.
        collectMaster_DoctorCodes = new ArrayList();
        collectMaster_DoctorNames = new ArrayList();
        collectMaster_LocationNames = new ArrayList();
        collectMaster_LocationCodes = new ArrayList();
        fetched_DoctorCodes = new ArrayList();
        fetched_LocationCodes = new ArrayList();
        show_DoctorCodes = new ArrayList();
        getDoctorsStatus_Array = new ArrayList();
        show_DoctorNames = new ArrayList();
        show_LocationNames = new ArrayList();

        appStorage = ((ApplicaitonClass) ManagerDCR.this.getApplicationContext());
        // The new-customer button stays visible only when isAddCustomerRequired is 1 and role_ID
        // is "4"; failing either check hides it.
        if (ApplicaitonClass.isAddCustomerRequired != 1) {
            View newCustomerView = findViewById(R.id.newCustomerButton);
            newCustomerView.setVisibility(View.GONE);
        }
        if (!ApplicaitonClass.role_ID.equalsIgnoreCase("4")) {
            View newCustomerView = findViewById(R.id.newCustomerButton);
            newCustomerView.setVisibility(View.GONE);
        }

        LoginID_String = ApplicaitonClass.loginID;
        ScrollView myScrollView = (ScrollView) findViewById(R.id.SCROLLMAIN);
        // While the menu is open (isRotote false), a touch on the list hides the blur layer and
        // calls morebuttonAction, which takes its closing branch. Returning false lets the scroll
        // view still handle the touch.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isRotote == false) {
                    isRotote = false;
                    findViewById(R.id.blur_Layout).setVisibility(View.GONE);
                    morebuttonAction(view);
                }
                return false;
            }
        });
        if (ApplicaitonClass.getBaseURL.contains("park")) {
            newDoctorBTN = (FontView) findViewById(R.id.newDoctorBTN);
            newDoctorBTN.setBackground(getResources().getDrawable(R.drawable.user));
        }

        // The radius is read off the UI thread, so until getRadiusFromService finishes, radius
        // checks use the default of 200.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                getRadiusFromService();
            }
        });
        // The static flag is cleared before the alert is shown, so the information alert opens by
        // itself only once until something sets the flag again.
        if (ApplicaitonClass.loadInfoWindow) {
            ApplicaitonClass.loadInfoWindow = false;
            showsInfoAlert();
        }
        FontView topRightFonticon = (FontView)findViewById(R.id.topRightButton);
        topRightFonticon.setVisibility(View.VISIBLE);
        topRightFonticon.setText(getResources().getString(R.string.icon_info));
        // The info icon in the top-right corner reopens the same information alert on demand.
        topRightFonticon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showsInfoAlert();
            }
        });
    }

    /**
     * Called when a request cannot reach the network; serviceCount tells which request failed.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onTaskNoInternetConnection", "");

        // With 0 the list fetch failed, so the list is rebuilt from the copy saved by CreateFile.
        // With 3 the location post failed, and the counter returns to 0 so the next onResume
        // fetches again. With 5 nothing happens and no route is drawn.
        if (serviceCount == 0) {
            // Clearing this static flag also hides route buttons and the day-comment option, since
            // CreateView and morebuttonAction test it.
            ApplicaitonClass.isInternetPresent = false;
            // The progress object is made on the calling thread and switched off with
            // OffProgressBar after CreateView has built the rows.
            final ProgressBarClass progressionClass = new ProgressBarClass(ManagerDCR.this);
            Thread thread = new Thread(new Runnable() {
                // The shared lists are filled and the views built on the UI thread, posted with
                // runOnUiThread. Master names must be collected before
                // CollectDoctorAndLocationNames maps codes to names.
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CollectDoctorsNames();
                            } catch (JSONException e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }
                            LoadNoNetDcrData();
                            CollectDoctorAndLocationNames();
                            CreateView();
                            progressionClass.OffProgressBar();
                        }
                    });
                }
            });
            thread.start();
        } else if (serviceCount == 3) {
            serviceCount = 0;
            toastmessage.ToastCalled(ManagerDCR.this, "Failed to submit data");
        }
    }

    /**
     * Receives every successful MethodExecutor reply and routes it by serviceCount.
     */
    @Override
    public void onTaskFisnishGettingData(final String result) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onTaskFisnishGettingData", "");

        if (serviceCount == 0) {
            // A reply exactly two characters long is only written to the offline file; the lists
            // and rows are not rebuilt, so the screen keeps what it showed before.
            if (result.length() != 2) {
                final ProgressBarClass progressionClass = new ProgressBarClass(ManagerDCR.this);
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        // The file write happens on the worker thread before the UI work is
                        // posted, so a later offline load reads this reply.
                        CreateFile(result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CollectDoctorsNames();
                                } catch (JSONException e) {
                                    Crashlytics.logException(e);
                                    e.printStackTrace();
                                }
                                // Order matters: the master names must be loaded, then the day's
                                // lists parsed, before CollectDoctorAndLocationNames maps codes to
                                // names and CreateView reads the result.
                                LoadingDCRData(result);
                                // Keeps the raw list reply; LoadNoNetDcrData sets the same field
                                // from the stored copy.
                                getDCPResult_String = result;
                                CollectDoctorAndLocationNames();
                                CreateView();
                                progressionClass.OffProgressBar();
                            }
                        });
                    }
                });
                thread.start();
            } else {
                CreateFile(result);
            }
        } else if (serviceCount == 3) {
            // A reply while serviceCount is 3 means the customer-location post succeeded; the
            // counter is reset and the activity finishes, so the next visit fetches a fresh list.
            toastmessage.ToastCalled(ManagerDCR.this, "Please click on customer to continue the reporting");
            serviceCount = 0;
            ManagerDCR.this.finish();
        } else if (serviceCount == 5) {
            // A directions reply is decoded and drawn by getDirectionServiceSteps.
            getDirectionServiceSteps(result);
        }

    }

    /**
     * Loads the offline reportee data and appends its customer and location codes and names to the
     * master lists. The lists are never cleared here, so repeated refreshes add repeated copies;
     * indexOf returns the first match, so later lookups still give the same name.
     */
    public void CollectDoctorsNames() throws JSONException {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CollectDoctorsNames", "");

        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.reporteeRepDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        // getAllDoctors fills the parallel code and name arrays read below; a code and its name
        // are copied together so one index serves both master lists.
        managersReportee.getAllDoctors(reporteeRepData);
        if (managersReportee.LocationCodeArray.size() != 0) {
            collectMaster_LocationCodes.addAll(managersReportee.LocationCodeArray);
            collectMaster_LocationNames.addAll(managersReportee.LocationNameArray);
        }
        // Division codes are appended on every call, whether or not any codes were found.
        reporteeDivisionArray.addAll(managersReportee.ReporteeDivisionsArray);

        if (managersReportee.DoctorCodeArray.size() != 0) {
            collectMaster_DoctorNames.addAll(managersReportee.DoctorNameArray);
            collectMaster_DoctorCodes.addAll(managersReportee.DoctorCodeArray);
        }
    }

    /**
     * Replaces every per-row list with the values parsed from a live list reply. Each list is
     * filled from the matching DCRJsonService list, so position i in each describes the same
     * entry.
     */
    public void LoadingDCRData(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "LoadingDCRData", "");

        // Clearing the reportee code makes Doctorbtnclick set it again from dcrReporteeArray when
        // a customer is picked.
        ApplicaitonClass.dcrReporteeCode = "";
        getDoctorsStatus_Array.clear();
        fetched_DoctorCodes.clear();
        fetched_LocationCodes.clear();
        photoStatusArray.clear();
        locationMetStatusArray.clear();
        customerTypeArray.clear();
        dcrReporteeArray.clear();
        // Cleared here but not refilled by this method.
        collectMultiLocationList.clear();
        orderDatesList.clear();
        collectionDatesList.clear();
        customerNamesArray.clear();

        DCRJsonService dcrJsonService = new DCRJsonService();
        dcrJsonService.loadingDCRDataManager(jsonData);
        getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
        fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
        fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);
        dcrReporteeArray.addAll(dcrJsonService.reporteesList);
        orderDatesList.addAll(dcrJsonService.orderBookingDatesList);
        collectionDatesList.addAll(dcrJsonService.collectionDatesList);
        customerTypeArray.addAll(dcrJsonService.customerTypeList);
        customerNamesArray.addAll(dcrJsonService.customerNameList);
        locationMetStatusArray.addAll(dcrJsonService.metNotList);
        photoStatusArray.addAll(dcrJsonService.photoStatusList);
    }

    /**
     * Saves the raw reply through OfflineFiles.StoreDCRData; LoadNoNetDcrData reads it back with
     * getDCRData when the device is offline.
     */
    public void CreateFile(String filedata) {
        OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerDCR.this);
        storeOfflineFiles.StoreDCRData(filedata);
    }

    /**
     * Offline counterpart of LoadingDCRData; it fills the same lists from the saved reply and
     * leaves dcrReporteeCode unchanged.
     */
    public void LoadNoNetDcrData() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "LoadNoNetDcrData", "");

        getDoctorsStatus_Array.clear();
        fetched_DoctorCodes.clear();
        fetched_LocationCodes.clear();
        photoStatusArray.clear();
        locationMetStatusArray.clear();
        customerTypeArray.clear();
        dcrReporteeArray.clear();
        collectMultiLocationList.clear();
        orderDatesList.clear();
        collectionDatesList.clear();
        customerNamesArray.clear();

        OfflineFiles storeOfflineFiles = new OfflineFiles(ManagerDCR.this);
        String jsonData = storeOfflineFiles.getDCRData();
        // When nothing has been saved, every list stays empty, so CreateView builds no rows.
        if (jsonData.length() != 0) {
            DCRJsonService dcrJsonService = new DCRJsonService();
            dcrJsonService.loadingDCRDataManager(jsonData);
            getDoctorsStatus_Array.addAll(dcrJsonService.statusList);
            fetched_DoctorCodes.addAll(dcrJsonService.customerCodeList);
            fetched_LocationCodes.addAll(dcrJsonService.locationCodeList);
            dcrReporteeArray.addAll(dcrJsonService.reporteesList);
            orderDatesList.addAll(dcrJsonService.orderBookingDatesList);
            collectionDatesList.addAll(dcrJsonService.collectionDatesList);
            customerTypeArray.addAll(dcrJsonService.customerTypeList);
            customerNamesArray.addAll(dcrJsonService.customerNameList);
            locationMetStatusArray.addAll(dcrJsonService.metNotList);
            photoStatusArray.addAll(dcrJsonService.photoStatusList);

            getDCPResult_String = jsonData.toString();
        }
    }

    /**
     * Turns the fetched codes into the names shown on screen. Location names are added once per
     * distinct name. Doctors are added once per distinct code, so show_DoctorNames and
     * show_DoctorCodes stay aligned. Example: fetched doctor codes D1, D2, D1, all in the master
     * list, give show_DoctorCodes D1, D2 and two names.
     */
    public void CollectDoctorAndLocationNames() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CollectDoctorAndLocationNames", "");

        show_LocationNames.clear();
        show_DoctorNames.clear();
        show_DoctorCodes.clear();
        // Both indexes start at 201501 and keep that value when a code is not in the master list,
        // so the name lookups below run only for codes that were found.
        int loc_Index, doc_Index = 201501;
        for (int i = 0; i < fetched_LocationCodes.size(); i++) {
            String loc_code = fetched_LocationCodes.get(i).toString();
            // fetched_DoctorCodes is read at the same position as fetched_LocationCodes, so the
            // two lists must have equal length or get(i) throws.
            String doc_code = fetched_DoctorCodes.get(i).toString();
            loc_Index = 201501;
            doc_Index = 201501;
            if (collectMaster_LocationCodes.contains(loc_code)) {
                loc_Index = collectMaster_LocationCodes.indexOf(loc_code);
            }
            if (collectMaster_DoctorCodes.contains(doc_code)) {
                doc_Index = collectMaster_DoctorCodes.indexOf(doc_code);
            }

            String location_Name;
            if (loc_Index != 201501) {
                location_Name = (String) collectMaster_LocationNames.get(loc_Index);
                if (!show_LocationNames.contains(location_Name)) {
                    show_LocationNames.add(location_Name);
                }
            }
            String doctor_Name;
            if (doc_Index != 201501) {
                doctor_Name = (String) collectMaster_DoctorNames.get(doc_Index);
                // A doctor code already listed is skipped, so a customer appearing under two
                // locations gives one row.
                if (!show_DoctorCodes.contains(doc_code)) {
                    show_DoctorNames.add(doctor_Name);
                    show_DoctorCodes.add(doc_code);
                }
            }
        }
    }

    /**
     * Rebuilds the customer rows from scratch and refills routeCoordinates. Each row i reads
     * show_DoctorNames, show_DoctorCodes and, at the same position i, the status, photo, met,
     * order and collection lists. Every action icon gets id i, so its click handler uses that id
     * to read those lists.
     */
    public void CreateView() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "CreateView", "");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width_Screen = size.x;
        int y = size.y;
        LinearLayout mainLL, mainLL2;
        Button doctorBtn;
        mainLL = (LinearLayout) findViewById(R.id.LL_ListDoctors);
        // Removing old rows and clearing routeCoordinates together keeps route button ids in line
        // with the list entries.
        mainLL.removeAllViews();
        routeCoordinates.clear();
        FontView plannedBTN;
        int fontPixelValue = ApplicaitonClass.fontPixelValue;
        if (width_Screen <= 540) {
            fontPixelValue = fontPixelValue - 5;
        }

        // Both offline payloads are read once per rebuild and used for every row: one for
        // coordinates, one for priority flags.
        String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.reporteeRepDataCall);


        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        try {
            for (int i = 0; i < show_DoctorNames.size(); i++) {
                String checkReporting = getDoctorsStatus_Array.get(i).toString();
                String photoStatus = photoStatusArray.get(i).toString();
                String locationMetStatus = locationMetStatusArray.get(i).toString();
                String destinationLatitude = "";
                ManagersReportee managersReportee = new ManagersReportee();
                // Returns a comma-separated coordinate pair for the customer; its first part is
                // taken as the latitude, and the whole string becomes the route destination.
                String destinationCoordinates = ManagersReportee.getCustomerLocations(customerRadiusData, show_DoctorCodes.get(i).toString());
                // A returned "1" shows the priority icon on the row further down.
                String isPriorityCustomer = managersReportee.checkForPriorityCustomer(reporteeRepData, show_DoctorCodes.get(i).toString(), fetched_LocationCodes.get(i).toString());
                if (destinationCoordinates.length() != 0) {
                    String[] splitCoorinates = destinationCoordinates.split(",");
                    destinationLatitude = splitCoorinates[0];
                }

                // Index i of this list matches the id given to the row's route button
                routeCoordinates.add(destinationCoordinates);

                View layoutView = inflater.inflate(R.layout.dcr_row_layout, null);
                doctorBtn = (Button) layoutView.findViewById(R.id.customerName);
                doctorBtn.setBackground(null);
                doctorBtn.setTextColor(Color.parseColor("#000000"));
                doctorBtn.setText(show_DoctorNames.get(i).toString());
                doctorBtn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                plannedBTN = (FontView) layoutView.findViewById(R.id.handFont);
                plannedBTN.setTextColor(Color.parseColor("#000000"));
                plannedBTN.setBackground(null);
                plannedBTN.setId(i);

                // The route button appears only when the latitude is not exactly "0", the status
                // is not "Reported", and the device was online at the last check.
                if (destinationLatitude.equalsIgnoreCase("0") == false) {
                    if ((checkReporting.equalsIgnoreCase("Reported") == true) == false) {
                        if (ApplicaitonClass.isInternetPresent) {
                            FontView routeButt = (FontView) layoutView.findViewById(R.id.routeButton);
                            routeButt.setVisibility(View.VISIBLE);
                            routeButt.setText(getResources().getString(R.string.icon_route));
                            routeButt.setId(i);
                            routeButt.setOnClickListener(routeButtonclick);
                        }
                    }
                }
                // "Reported" and "2" are treated alike, as are "Planned" and "1". Reported rows
                // get no name click, so they cannot be reported again from here. Planned and other
                // rows get an underlined, clickable name.
                if (checkReporting.equalsIgnoreCase("Reported") == true || checkReporting.equalsIgnoreCase("2") == true) {
                    plannedBTN.setText(getResources().getString(R.string.icon_reported));
                    plannedBTN.setOnClickListener(planbtnclick);
                } else if (checkReporting.equalsIgnoreCase("Planned") == true || checkReporting.equalsIgnoreCase("1") == true) {
                    doctorBtn.setOnClickListener(Doctorbtnclick);
                    doctorBtn.setPaintFlags(doctorBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    plannedBTN.setText(getResources().getString(R.string.icon_planned));
                    plannedBTN.setOnClickListener(planbtnclick);
                } else {
                    plannedBTN.setText(getResources().getString(R.string.icon_schedulevisits));
                    doctorBtn.setOnClickListener(Doctorbtnclick);
                    doctorBtn.setPaintFlags(doctorBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }

                mainLL2 = new LinearLayout(ManagerDCR.this);
                mainLL2.setOrientation(LinearLayout.HORIZONTAL);

                FontView locationButton1 = (FontView) layoutView.findViewById(R.id.submitLocationButton);
                locationButton1.setText(getResources().getString(R.string.icon_locaiton));
                locationButton1.setId(i);
                locationButton1.setTextColor(Color.parseColor("#000000"));
                locationButton1.setOnClickListener(locationButtonAction);
                locationButton1.setBackground(null);

                // The met/not-met location button shows only when that feature flag is 1, the
                // row's met status is "0" and the row is not "Reported".
                if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1) {
                    if (locationMetStatus.equalsIgnoreCase("0")) {
                        if (!checkReporting.equalsIgnoreCase("Reported")) {
                            locationButton1.setVisibility(View.VISIBLE);
                        }
                    }
                }

                FontView cameraBTN = (FontView) layoutView.findViewById(R.id.cameraButton);
                cameraBTN.setText(getResources().getString(R.string.icon_camera));
                cameraBTN.setTextColor(Color.parseColor("#000000"));
                cameraBTN.setBackground(null);

                if (isPriorityCustomer.equalsIgnoreCase("1")) {
                    FontView priorityFont = (FontView) layoutView.findViewById(R.id.priorityFont);
                    priorityFont.setVisibility(View.VISIBLE);
                    priorityFont.setText(getResources().getString(R.string.icon_priority));
                }
                // With photos required, a row whose photo status is "1" shows the image icon with
                // no click handler. Other rows get the camera icon, which opens
                // DCRPhotoCaptureClass for that row.
                if (ApplicaitonClass.isPhotoRequired == 1) {
                    if (photoStatus.equalsIgnoreCase("1")) {
                        cameraBTN.setText(getResources().getString(R.string.icon_image));
                    } else {
                        cameraBTN.setText(getResources().getString(R.string.icon_camera));
                        cameraBTN.setId(i);
                        cameraBTN.setOnClickListener(camerabtnclick);
                    }
                    cameraBTN.setVisibility(View.VISIBLE);
                }

                // The order count text comes from orderDatesList at this row; the info alert
                // describes it as days since the last order.
                if (ApplicaitonClass.isOrderBookingRequired == 1) {
                    FontView orderButton = (FontView) layoutView.findViewById(R.id.orderButton);
                    orderButton.setText(getResources().getString(R.string.icon_orderBooking));
                    orderButton.setId(i);
                    orderButton.setOnClickListener(orderBookingButtonClick);

                    TextView orderCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderCount);
                    orderCountTextView.setText(orderDatesList.get(i).toString());
                    layoutView.findViewById(R.id.orderLayout).setVisibility(View.VISIBLE);
                }
                if (ApplicaitonClass.isCollectionRequired == 1) {
                    FontView collectionButton = (FontView) layoutView.findViewById(R.id.collectionButton);
                    collectionButton.setText(getResources().getString(R.string.icon_collection));
                    collectionButton.setId(i);
                    collectionButton.setVisibility(View.VISIBLE);
                    collectionButton.setOnClickListener(collectionButtonclick);

                    // The collection count comes from collectionDatesList at this row, shown
                    // beside the collection button.
                    TextView collectionCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.collectionCount);

                    collectionCountTextView.setVisibility(View.VISIBLE);
                    collectionCountTextView.setText(collectionDatesList.get(i).toString());
                    layoutView.findViewById(R.id.collectionLayout).setVisibility(View.VISIBLE);
                }

                mainLL.addView(layoutView);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Finds the tapped row by comparing the button text, ignoring case, with show_DoctorNames. For
     * a match it stores the customer, location, type and reportee in fields and in
     * ApplicaitonClass statics. It then either runs the radius check or opens the entry screen
     * directly.
     */
    View.OnClickListener Doctorbtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "Doctorbtnclick", "");
            Button bt = (Button) v;
            String selectedOption = bt.getText().toString();
            String location_Name, doctor_Name, doctor_Code, checkReporting;
            int loc_Index;

            for (int i = 0; i < show_DoctorNames.size(); i++) {
                loc_Index = collectMaster_LocationCodes.indexOf(fetched_LocationCodes.get(i).toString());
                // A location code missing from the master list gives an empty location name
                // instead of failing.
                location_Name = loc_Index >= 0 ? (String) collectMaster_LocationNames.get(loc_Index) : "";
                doctor_Name = show_DoctorNames.get(i).toString();
                doctor_Code = show_DoctorCodes.get(i).toString();
                // metStatus is overwritten on every pass, but callEntryIntent runs inside the
                // matching pass, so it sends the matched row's value.
                metStatus = locationMetStatusArray.get(i).toString();
                checkReporting = getDoctorsStatus_Array.get(i).toString();
                if (selectedOption.equalsIgnoreCase(doctor_Name) == true) {
                    if (customerTypeArray.size() >= i) {
                        getCustomerTypeString = customerTypeArray.get(i).toString();
                    }
                    if (dcrReporteeArray.size() >= i) {
                        ApplicaitonClass.dcrReporteeCode = dcrReporteeArray.get(i).toString();
                    }
                    String selectedLocationCode = fetched_LocationCodes.get(i).toString();
                    ApplicaitonClass.orderCustomerNameString = bt.getText().toString();
                    ApplicaitonClass.orderCustomerCodeString = doctor_Code;
                    ApplicaitonClass.orderCustomerTypeString = getCustomerTypeString;
                    ApplicaitonClass.orderLocationCodeString = selectedLocationCode;
                    customerName = bt.getText().toString();
                    customerCode = doctor_Code;
                    location = location_Name;
                    locationCode = selectedLocationCode;
                    reported = checkReporting;

                    // With DCR mapping on and the device online, radiusDifference decides between
                    // opening the entry screen and showing the map. Offline, or with mapping off,
                    // the entry screen opens with no distance check.
                    if (ApplicaitonClass.isMappingDCRRequired == 1) {
                        if (ApplicaitonClass.isInternetPresent) {
                            radiusDifference();
                        } else {
                            callEntryIntent();
                        }

                    } else {
                        callEntryIntent();
                    }
                }
            }
        }
    };
    View.OnClickListener planbtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FontView bt = (FontView) v;
            bt.getId();
        }
    };
    /**
     * Uses the icon's id as the row index to set the order customer statics before opening
     * CustomerOrderAndCollectionDetails.
     */
    View.OnClickListener orderBookingButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCP", "orderBookingButtonClick", "");
            FontView labelButton = (FontView) v;
            int indexID = labelButton.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();
            ApplicaitonClass.orderCustomerNameString = customerNamesArray.get(indexID).toString();
            ApplicaitonClass.orderCustomerCodeString = customerCode;
            ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();
            // When customerTypeArray has no entry for this row, the static type keeps its previous
            // value, and that older value decides the check below.
            if (customerTypeArray.size() > indexID) {
                ApplicaitonClass.orderCustomerTypeString = customerTypeArray.get(indexID).toString();
            }
            // The details screen opens only when a customer type is known; an empty type makes the
            // tap do nothing.
            if (ApplicaitonClass.orderCustomerTypeString.length() != 0) {
                Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                startActivity(act2);
            }
        }
    };

    /**
     * Sets the same customer statics as the order button, but clears the customer type before
     * opening CustomerOrderAndCollectionDetails.
     */
    View.OnClickListener collectionButtonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCP", "routeButtonclick", "");
            FontView labelButton = (FontView) v;
            int indexID = labelButton.getId();
            String customerCode = show_DoctorCodes.get(indexID).toString();
            ApplicaitonClass.orderCustomerNameString = customerNamesArray.get(indexID).toString();
            ApplicaitonClass.orderCustomerCodeString = customerCode;
            ApplicaitonClass.orderLocationCodeString = fetched_LocationCodes.get(indexID).toString();
            ApplicaitonClass.orderCustomerTypeString = "";
            Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
            startActivity(act2);
        }
    };

    /**
     * Records the row's name, code and location code in the fields read by
     * postTrackCustomerLocationMethodInfo, then asks whether the user is at the customer.
     */
    View.OnClickListener locationButtonAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "locationButtonAction", "");
            FontView bt = (FontView) v;
            int buttonID = bt.getId();
            doctorNameSelected = show_DoctorNames.get(buttonID).toString();
            doctorCodeSelected = show_DoctorCodes.get(buttonID).toString();
            doctorLocationCodeSelected = fetched_LocationCodes.get(buttonID).toString();
            locationSendingAlert();
        }
    };

    /**
     * The icon's id indexes routeCoordinates, which CreateView filled in the same row order.
     */
    View.OnClickListener routeButtonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "routeButtonclick", "");
            FontView labelButton = (FontView) v;
            int indexID = labelButton.getId();
            directionsApiService(routeCoordinates.get(indexID).toString());
        }
    };

    /**
     * Sets serviceCount to 5 before sending, so the reply reaches getDirectionServiceSteps through
     * onTaskFisnishGettingData.
     */
    private void directionsApiService(String destination) {
        serviceCount = 5;
        MethodExecutor task = new MethodExecutor(ManagerDCR.this);
        task.setDelegate(ManagerDCR.this);
        // The origin is the last location stored in ApplicaitonClass, written as
        // latitude,longitude, the same form as the destination.
        String origins = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        String googleURL = URLClass.googleDirectionsService + URLClass.googleApiKey + "&origin=" + origins + "&destination=" + destination;
        task.pushLink = googleURL;
        MethodInfo distanceAndTimeMethodInfo = new DistanceAndTimeMethodInfo();
        task.execute(distanceAndTimeMethodInfo);
    }

    // decode the route polylines of the directions response and show them on the map
    private void getDirectionServiceSteps(String response) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "getDirectionServiceSteps", "");
        coordinatesStepsPolylineArray.clear();
        coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(response);
        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);
        // Each step's encoded polyline is decoded with PolyUtil.decode and appended, so the route
        // becomes one continuous list of points in step order.
        if (googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0) {
            for (int i = 0; i < googleDirectionApiService.getDirectionsPolylineCoordinates.size(); i++) {
                List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                coordinatesStepsPolylineArray.addAll(latLngPolyLine);
            }
        }
        // Clearing loadMapFor makes onMapReady draw the route. If no points were decoded, the map
        // is not opened.
        loadMapFor = false;
        if (coordinatesStepsPolylineArray.size() > 0) {
            if (map != null) {
                map.clear();
                map = null;
            }
            loadMapView();
        }
    }

    /**
     * Opens the reporting screen with the customer fields set by Doctorbtnclick.
     * ManagerNeosparkReportingClass opens when isDCRObservationCallRequired is 1, and
     * MangerDCREntryClass otherwise. Both get the same extras, with DivisionCode always empty.
     */
    private void callEntryIntent() {
        if (ApplicaitonClass.isDCRObservationCallRequired == 1) {
            Intent act2 = new Intent(getApplicationContext(), ManagerNeosparkReportingClass.class);

            act2.putExtra("DoctorName", customerName);
            act2.putExtra("DoctorCode", customerCode);
            act2.putExtra("Location", location);
            act2.putExtra("LocationCode", locationCode);
            act2.putExtra("CheckPlanned", reported);
            act2.putExtra("DivisionCode", "");

            act2.putExtra("MetStatus", metStatus);
            startActivity(act2);
        } else {
            Intent act2 = new Intent(getApplicationContext(), MangerDCREntryClass.class);

            act2.putExtra("DoctorName", customerName);
            act2.putExtra("DoctorCode", customerCode);
            act2.putExtra("Location", location);
            act2.putExtra("LocationCode", locationCode);
            act2.putExtra("CheckPlanned", reported);
            act2.putExtra("DivisionCode", "");

            act2.putExtra("MetStatus", metStatus);
            startActivity(act2);
        }
    }

    /**
     * The id is the row index CreateView gave the camera icon; only rows without a photo have this
     * listener.
     */
    View.OnClickListener camerabtnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ApplicaitonClass.crashlyticsLog("ManagerDCR", "camerabtnclick", "");
            FontView bt = (FontView) v;
            int index = bt.getId();
            callDCRPhotoScreen(index);
        }
    };

    /**
     * Opens DCRPhotoCaptureClass for one row. It copies the row's name, codes and many
     * ApplicaitonClass session and feature values into intent extras.
     */
    private void callDCRPhotoScreen(int index) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "callDCRPhotoScreen", "");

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

    /**
     * Toggles the overflow menu. On opening, the blur layer shows at once and the new-doctor
     * option appears after the rotation ends; the day-comment option appears too if the device is
     * online. On closing, the blur hides at once and both options hide when the reverse rotation
     * ends.
     */
    public void morebuttonAction(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "morebuttonAction", "");

        if (isRotote == true) {
            isRotote = false;
            findViewById(R.id.blur_Layout).setVisibility(View.VISIBLE);
            menu_Button.startAnimation(rotation_Animation);
            // The listener is attached right after startAnimation, and it fires when the animation
            // ends, not when it is attached.
            rotation_Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.newDoctorRL).setVisibility(View.VISIBLE);
                    if (ApplicaitonClass.isInternetPresent) {
                        findViewById(R.id.daycommentkRL).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            isRotote = true;
            menu_Button.startAnimation(reverse_Animation);
            findViewById(R.id.blur_Layout).setVisibility(View.GONE);
            reverse_Animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    findViewById(R.id.newDoctorRL).setVisibility(View.GONE);
                    findViewById(R.id.daycommentkRL).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void OtherWorkAction(View v) {
        Intent act2 = new Intent(getApplicationContext(), ManagerLandingPageActivity.class);
        startActivity(act2);
    }

    public void dayCommentAction(View v) {
        Intent act2 = new Intent(getApplicationContext(), ManagerDayCommentClass.class);
        startActivity(act2);
    }

    public void AddNewDoctorAction(View v) {
        Intent act2 = new Intent(getApplicationContext(), ManagerNewDoctorEntry.class);
        act2.putExtra("page", "MDCR");
        startActivity(act2);
    }

    public void dcpbuttonAction(View v) {
        Intent act2 = new Intent(getApplicationContext(), ManagerReportClass.class);
        startActivity(act2);
    }

    public void dcrbuttonAction(View v) {

    }

    public void LeaveActionClicked(View c) {
        Intent act2 = new Intent(this, ManagerLeaveSummary.class);
        startActivity(act2);
    }

    public void ExpensesctionClicked(View c) {
        Intent act2 = new Intent(this, ManagerExpensesSummary.class);
        startActivity(act2);
    }

    public void LeaveApprovalctionClicked(View c) {
        Intent act2 = new Intent(this, ManagerLeaveApproval.class);
        startActivity(act2);
    }

    @Override
    public void onBackPressed() {
        // While the map is marked open, Back only closes it. Otherwise ManagerHomeClass starts,
        // and super is not called, so Back does not finish this activity.
        if (isMapopen == true) {
            closeMap();
        } else {
            Intent act2 = new Intent(ManagerDCR.this, ManagerHomeClass.class);
            startActivity(act2);
        }
    }

    @Override
    protected void onResume() {
        // Clearing DCRBackDate on each resume means screens opened from here start without a back
        // date.
        ApplicaitonClass.activityResumed();
        ApplicaitonClass.DCRBackDate = "";
        // A pending location post (serviceCount 3) blocks a new list fetch, so its reply is still
        // read as the post's result and finishes the activity.
        if (serviceCount != 3) {
            serviceCount = 0;
            task_Back = new MethodExecutor(ManagerDCR.this);
            task_Back.setDelegate(ManagerDCR.this);
            MethodInfo managerDCRMethodInfo = new ManagerDCRMethodInfo(LoginID_String, "");
            task_Back.execute(managerDCRMethodInfo);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicaitonClass.activityPaused();
    }

    public void newCustomerAction(View view) {
        Intent intent = new Intent(this, NewCustomerEntryClass.class);
        startActivity(intent);
    }

    /**
     * Not cancelable, so the user must answer. Either answer sets reportedStatus and then runs
     * trackCustomerLocation; only the status value differs.
     */
    private void locationSendingAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "locationSendingAlert", "");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Location Reporting");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you currently reporting from customer location");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reportedStatus = "1";
                trackCustomerLocation();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                reportedStatus = "2";
                trackCustomerLocation();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Posts the location when location is enabled, otherwise shows the settings request.
     * checkForLocation has already shown the same request and a toast in that case, so with
     * location off the request is shown twice.
     */
    private void trackCustomerLocation() {
        checkForLocation();
        if (ApplicaitonClass.isLocationEnable) {
            postTrackCustomerLocationMethodInfo();
        } else {
            LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerDCR.this);
        }
    }

    /**
     * Requests the permission if needed and registers a fresh location delegate before reading
     * isLocationEnable.
     */
    private void checkForLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "checkForLocation", "");
        grantPermissionForLocation();
        loadLocationDelegate();
        if (!ApplicaitonClass.isLocationEnable) {
            LocationGetTaskDelegate.displayLocationSettingsRequest(ManagerDCR.this);
            toastmessage.ToastCalled(ManagerDCR.this, "Turn on Location to submit data!");
            return;
        }
    }

    /**
     * The request is answered asynchronously in onRequestPermissionsResult, so this call does not
     * wait for the user.
     */
    private void grantPermissionForLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "grantPermissionForLocation", "");
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, RequestPermissionLocationCode);
        }
    }

    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "loadLocationDelegate", "");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(ManagerDCR.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(ManagerDCR.this);
    }

    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "updatedLocationMethod", "");
        latitudeString = ApplicaitonClass.newLatitude;
        longitudeString = ApplicaitonClass.newLongitude;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onRequestPermissionsResult", "");
        switch (requestCode) {
            case RequestPermissionLocationCode: {
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }
        }
    }

    /**
     * Sets serviceCount to 3 so the reply finishes the activity on success, or shows a failure
     * toast when there is no connection. The coordinates come from latitudeString and
     * longitudeString.
     */
    private void postTrackCustomerLocationMethodInfo() {
        serviceCount = 3;
        MethodExecutor task = new MethodExecutor(ManagerDCR.this);
        task.setDelegate(ManagerDCR.this);
        MethodInfo managerDCRTrackLocationMethodInfo = new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID, doctorCodeSelected, doctorLocationCodeSelected
                , latitudeString, longitudeString, reportedStatus, "0", "");
        task.execute(managerDCRTrackLocationMethodInfo);
    }

    /**
     * Runs on a background thread from onCreate, and until it finishes roundedRadius keeps its
     * default. The radius is compared with Location.distanceBetween results, so it is in metres.
     * An empty or non-numeric radius value leaves the default.
     */
    private void getRadiusFromService() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "getRadiusFromService", "");
        String radiusData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.radiusDataCall);
        String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        GetRadiusService getRadiusService = new GetRadiusService();
        // The radius is looked up for the reportee code held when this background task runs.
        getRadiusService.getRadiusForManager(radiusData, ApplicaitonClass.dcrReporteeCode);
        getRadiusService.getCoordinateForManager(customerRadiusData, ApplicaitonClass.loginID);
        try {
            // An empty or unparsable radius throws here; the exception is logged and roundedRadius
            // keeps its value.
            roundedRadius = Float.parseFloat(getRadiusService.radiusValue);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Compares the manager's stored position with the customer's mapped point. Missing mapped
     * coordinates open the entry screen and count as reporting from location. Poor accuracy shows
     * an alert and the position map. Otherwise, within roundedRadius the entry screen opens;
     * outside it, secondary locations are tried before falling back to the map.
     */
    private void radiusDifference() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "radiusDifference", "");
        float distance[] = new float[2];
        String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);
        // The returned coordinate string is not kept; the method then reads
        // ApplicaitonClass.dcrMappedLatitude and dcrMappedLongitude.
        ManagersReportee.getCustomerLocations(customerRadiusData, customerCode);
        isUnderRadius = false;
        // Starts as false and is set true only on paths that accept the location, so the entry
        // screen can tell an accepted report from one sent from the map.
        ApplicaitonClass.isManagerReportingFromLocation = false;
        if (ApplicaitonClass.dcrMappedLatitude.length() != 0 && ApplicaitonClass.dcrMappedLongitude.length() != 0) {
            customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()), Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
            float distanceInMeters =  distance[0];
            // Zoom is picked from the distance in kilometres. For example, 120,000 m is 120 km,
            // giving zoom 5; 7,500 m is 7.5 km, giving 12; 2,000 m is 2 km, giving 18. Larger
            // distances get a wider view.
            if ((distanceInMeters/1000) > 100) {
                mapZooming = 5;
            }
            else if ((distanceInMeters/1000) > 50) {
                mapZooming = 8;
            }
            else if ((distanceInMeters/1000) > 10) {
                mapZooming = 10;
            }
            else if ((distanceInMeters/1000) > 5) {
                mapZooming = 12;
            }
            else if ((distanceInMeters/1000) > 3) {
                mapZooming = 15;
            }
            else {
                mapZooming = 18;
            }
            // Accuracy above 100 skips the radius test and forces zoom 18 with the position map,
            // so the user can refresh or submit by hand.
            if (Float.parseFloat(ApplicaitonClass.locationAccuracy) > 100) {
                gpsAccuracyAlert();
                mapZooming = 18;
                loadMapFor = true;
                loadMapView();
            } else {
                // Example with a radius of 200: a distance of 150 opens the entry screen at once,
                // while 350 tries secondary locations and shows the map only if none is within
                // 200.
                if (distance[0] > roundedRadius) {
                    getSecondaryLocations();
                    if (isUnderRadius == false) {
                        loadMapFor = true;
                        loadMapView();
                    }
                } else {

                    ApplicaitonClass.isManagerReportingFromLocation = true;
                    callEntryIntent();

                }
            }
        } else {
            ApplicaitonClass.isManagerReportingFromLocation = true;
            callEntryIntent();
        }
    }

    /**
     * Hides the map panel and clears isMapopen, so Back again leaves the screen.
     */
    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "closeMap", "");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    /**
     * Shows the map panel and asks the fragment for a map. loadMapFor must be set before this
     * call, since onMapReady reads it when the map arrives.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "loadMapView", "");
        if (map != null) {
            map.clear();
            map = null;
        }
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * The header with the Refresh and Submit prompt appears only for the position check; route
     * drawing hides it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "onMapReady", "");
        map = googleMap;
        if (loadMapFor) {
            findViewById(R.id.headerLayout).setVisibility(View.VISIBLE);
            positionCoorinatesCoordinates();
        } else {
            findViewById(R.id.headerLayout).setVisibility(View.GONE);
            directionsCoordinates();
        }
    }

    /**
     * Draws a red marker at the manager's stored position, and a green customer marker when the
     * customer's latitude is not 0. Without either location permission it returns before drawing
     * anything.
     */
    private void positionCoorinatesCoordinates() {
        if (map != null) {
            String textViewGoogle = "<font color=#FF0000>Refresh </font>from open sky if wrong location is displayed, Else <font color=#00FF00>Submit</font> the call";
            FontTextViewClass textviewGoogleMap = (FontTextViewClass) findViewById(R.id.textviewGoogleMap);
            // Html.fromHtml applies the font colours in the prompt, so Refresh shows red and
            // Submit shows green.
            textviewGoogleMap.setText(Html.fromHtml(textViewGoogle));

            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            // customerMarkerPoint is set by radiusDifference on the same path that opens this
            // view. A latitude of 0 means no customer marker, and the camera centres on the
            // manager at zoom 18.
            if(customerMarkerPoint.latitude != 0){
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, mapZooming));
                map.addMarker(new MarkerOptions().position(customerMarkerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("Customer Location")).showInfoWindow();
            }
            else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            }
            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("Reporting Location")).showInfoWindow();

        }
    }

    /**
     * Submitting from the map opens the entry screen with isManagerReportingFromLocation still
     * false, as radiusDifference left it.
     */
    public void doneMapMarkerAction(View c) {
        callEntryIntent();
    }

    /**
     * Registers a new location delegate and reloads the map; loadMapFor is unchanged, so the same
     * kind of view is drawn again.
     */
    public void refreshLocationAction(View c) {
        loadLocationDelegate();
        loadMapView();
    }

    /**
     * Centres on the manager's position at zoom 18 with a red marker, then draws the decoded
     * route; the same permission check returns before any drawing.
     */
    private void directionsCoordinates() {
        if (map != null) {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            map.setMyLocationEnabled(true);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            addPolyLinesOnMap();
        }
    }

    /**
     * Joins all decoded points into one blue, 10-pixel-wide geodesic line and puts a green marker
     * on the last point, which ends the route.
     */
    private void addPolyLinesOnMap() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "addPolyLinesOnMap", "");
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < coordinatesStepsPolylineArray.size(); i++) {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));
            if (coordinatesStepsPolylineArray.size() == i + 1) {
                map.addMarker(new MarkerOptions().position(coordinatesStepsPolylineArray.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            }
        }
        polylineOptions.width(10);
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);

    }

    /**
     * Loads the offline secondary locations for the selected customer type and code. Only a
     * non-empty result is checked against the radius, so isUnderRadius stays false when there are
     * none.
     */
    private void getSecondaryLocations() {
        secondaryLocationsLatitudeList.clear();
        secondaryLocationsLongitudeList.clear();
        String jsonData = ApplicaitonClass.getServiceDataFromOffline(ManagerDCR.this, ApplicaitonClass.secondaryLocationCall);
        SecondaryLocationsData secondaryLocationsData = new SecondaryLocationsData();
        secondaryLocationsData.getLocaitonsList(jsonData, getCustomerTypeString, customerCode);
        if (secondaryLocationsData.locationsLatitudeList.size() != 0) {
            secondaryLocationsLatitudeList.addAll(secondaryLocationsData.locationsLatitudeList);
            secondaryLocationsLongitudeList.addAll(secondaryLocationsData.locationsLongitudeList);
            checkNearBySecondaryLocations();
        }
    }

    /**
     * Tests each secondary location in order and stops at the first within roundedRadius. That
     * match marks the report as met and from location, then opens the entry screen. For example,
     * with a radius of 200, distances 450 and 180 open the entry screen on the second entry.
     */
    private void checkNearBySecondaryLocations() {
        for (int i = 0; i < secondaryLocationsLatitudeList.size(); i++) {
            float distance[] = new float[2];
            Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude), Float.parseFloat(secondaryLocationsLatitudeList.get(i).toString()), Float.parseFloat(secondaryLocationsLongitudeList.get(i).toString()), distance);
            if (distance[0] <= roundedRadius) {
                ApplicaitonClass.isManagerReportingFromLocation = true;
                reportedStatus = "1";
                ApplicaitonClass.dcrMetStatus = "1";
                isUnderRadius = true;
                callEntryIntent();
                break;
            } else {
                continue;
            }
        }
    }

    /**
     * Builds a scrollable legend of the row colours and icons inside a dialog that cannot be
     * cancelled; only the CLOSE button dismisses it.
     */
    private void showsInfoAlert() {
        Crashlytics.log("ManagerDCR > showsInfoAlert ");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerDCR.this);
        alertDialog.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("INFORMATION");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(ApplicaitonClass.normalfontPixelValue);
        alertDialog.setCustomTitle(text);
        final ScrollView scrollView = new ScrollView(this);
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.addView(CustomerViewWithFont.getNormalView(this, "In this Screen you can view MTP/Planned/Reported customers, customers can be reported directly by selecting + option right bottom of screen."));
        mainLayout.addView(CustomerViewWithFont.getNormalView(this, "<u><font color="+getResources().getColor(R.color.colorTopBar)+">SKY BLUE COLOR</font></u> - Next visiting Customer"));
        mainLayout.addView(CustomerViewWithFont.getNormalView(this, "<u>BLACK COLOR</u> - Direct Reported Customers"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_schedulevisits), " - MTP Scheduled Customers"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_planned), " - Planned Customers"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_reported), " - Reported Customers"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_orderBooking), " - Days of last order booked"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_collection), " - Days of last collection"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_route), " - Customer mapped route from Present Location - Customer Location"));
        mainLayout.addView(CustomerViewWithFont.getViewFromLayout(this, getResources().getString(R.string.icon_priority), " - Priority Customer"));

        Button doneButton = new Button(this);
        doneButton.setText("CLOSE");
        doneButton.setTextSize(ApplicaitonClass.normalfontPixelValue);
        doneButton.setBackgroundColor(getResources().getColor(R.color.greenVisits));
        doneButton.setTextColor(Color.parseColor("#ffffff"));
        doneButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        doneButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mainLayout.addView(doneButton);
        scrollView.addView(mainLayout);
        alertDialog.setView(scrollView);
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returning false keeps the map's default behaviour of moving the camera to the device
     * location.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    /**
     * Stores the tapped location as the GPS or network fix according to its provider, then calls
     * LocationGetTaskDelegate.updateLocation. Any exception is logged, not thrown.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {
        try {
            loadLocationDelegate();
            if (location.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                ApplicaitonClass.gpsLocation = location;
            } else {
                ApplicaitonClass.networkLocation = location;
            }
            LocationGetTaskDelegate.updateLocation();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
    /**
     * Shown when the reported accuracy is above 100. It cannot be cancelled, and its only button
     * registers a new location delegate before dismissing.
     */
    private void gpsAccuracyAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerDCR", "gpsOfflineAlert", "");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManagerDCR.this);
        alertDialog.setCancelable(false);
        TextView textTitle = new TextView(this);
        textTitle.setTextColor(Color.WHITE);
        textTitle.setText("Location");
        textTitle.setBackgroundColor(getResources().getColor(R.color.boderColor));
        textTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alertDialog.setCustomTitle(textTitle);
        String message = "Hi " + ApplicaitonClass.EmployeeName + getResources().getString(R.string.dcrgoogleAccuracy);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Refresh", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                loadLocationDelegate();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

}
