/*
 * Shows a manager's visits for one day, split into reported, planned and scheduled rows, under a
 * one-week calendar strip that picks the day. Every server request goes through a MethodExecutor,
 * and its single callback, onTaskFisnishGettingData, routes each answer by the serviceCount value
 * that the request set. The calls chain in order: back-dated and future dates, then rejection
 * reasons, then the day's visits, which loadReportedList turns into rows. Row buttons find their
 * DCRResponseModel by view id, which equals the row's index in dcrResponseModelArrayList. Static
 * fields of ApplicaitonClass carry the chosen back date, reason, planning date and customer to the
 * screens started from here. Route buttons fetch directions and draw them on a map, and the
 * location button posts the user's position, with a drawn signature when one is required.
 */
package com.dornetec.kristabApp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.JsonServices.ManagersReportee;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.JsonServices.ReportingBackDatedDates;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.supportfiles.DCRResponseModel;
import com.dornetec.kristabApp.supportfiles.FontFlatIcon;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the receiver for three callbacks: server answers from MethodExecutor, the map once it is
 * ready, and location updates. All three work on this activity's fields.
 */
public class ManagerDailyCallClass extends Activity implements MethodExecutor.TaskDelegate, OnMapReadyCallback, LocationGetTaskDelegate.LocationTaskDelegate {

    TextView reportingCountTextView, planningCountTextView, scheduleCountTextView, reportedTextView, plannedTextView, scduledTextView;
    /**
     * Tags the request in flight: 0 dates, 1 rejection reasons, 2 visits for selectedDate, 3
     * location post, 5 directions. Only one request should be pending at a time, because each
     * answer is routed by whatever value the latest request wrote here.
     */
    int serviceCount = 0;
    /**
     * Three patterns for the same day. "MMM, yyyy" is for the month caption. "dd-MM-yyyy" is for
     * comparing calendar tiles with today and with defaultDateString. "yyyy-MM-dd" is for
     * selectedDate, the visits request and the back and future date lists.
     */
    DateFormat dayMonthFormat = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
    DateFormat weekDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    DateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Anchor of the displayed week. Only prevWeekAction, nextWeekAction and the back-date start in
     * onCreate move it; getDyamicWeekDates reads a clone.
     */
    private Calendar weekCalendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Parallel lists filled Sunday to Saturday. Index i of weekDaysDateList and yearFormatList is
     * the same day, and it also matches the tile id and the weekday label at index i.
     * weekMonthYearList holds only the month caption of weekCalendar.
     */
    private ArrayList weekDaysDateList = new ArrayList();
    private ArrayList weekMonthYearList = new ArrayList();
    private ArrayList yearFormatList = new ArrayList();
    /**
     * Day whose visits are requested, in yyyy-MM-dd form.
     */
    private String selectedDate = "";
    ToastClass toastClass = new ToastClass();
    int plannedCount = 0, scheduleCount = 0, reportedCount = 0;
    /**
     * Filled by CollectDoctorsNames from the offline reportee data, with codes and names appended
     * in matching order.
     */
    private ArrayList masterCustomerCodes = new ArrayList(), masterCustomerNames = new ArrayList(), masterLocationCodes = new ArrayList(), masterLocationNames = new ArrayList();
    /**
     * Holds one entry per DCRResponseModel, including rows skipped for a blank name, so index i
     * here matches dcrResponseModelArrayList and the route button id. An entry is an empty string
     * when no coordinates were found.
     */
    private ArrayList customerCoordinatesList = new ArrayList();
    /**
     * True while the selected day is today. It decides which row actions appear and whether the
     * visits answer is stored offline or kept only in memory.
     */
    private boolean isTodaysDate = true;
    /**
     * Raw JSON of the last visits answer. When it is empty, loadReportedList falls back to the
     * stored offline copy.
     */
    private String dcrJsonResponse = "";
    public ArrayList<DCRResponseModel> dcrResponseModelArrayList = new ArrayList<>();
    /**
     * Raw dates answer. Once it is non-empty, loadServices no longer requests the dates.
     */
    private String datesResponse = "";
    /**
     * backDatesList, backDateReasonList and backDateReasonIdList are parallel: the reason id at a
     * back date's index is what a calendar click copies into DCRBackDateReason. All of them must
     * hold yyyy-MM-dd strings for contains() to match selectedDate.
     */
    private ArrayList backDatesList = new ArrayList(), backDateReasonList = new ArrayList(), backDateReasonIdList = new ArrayList(), futureDatesList = new ArrayList();
    /**
     * Parallel lists: the reason dialog shows the names and stores the code at the same index.
     */
    private ArrayList reasonsCodeArray = new ArrayList(), reasonsNameArray = new ArrayList();
    DrawingView drawingView;
    /**
     * Holds the customer chosen by the last row click, read later by callEntryIntent and by the
     * location post. reportingFromLocation stays "0" until the location dialog sets "1" for Yes or
     * "2" for No.
     */
    private String getCustomerCode = "", getCustomerName = "", getLocationCode = "", getLocationName = "", getCustomerType = "", reportingFromLocation = "0";
    private View selectedView;
    private GoogleMap map;
    /**
     * coordinatesStepsArray receives the step points of the directions answer;
     * coordinatesStepsPolylineArray receives the decoded route points drawn on the map.
     */
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<LatLng>();
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<LatLng>();
    boolean isMapopen = false;
    /**
     * While mapOpenForMapping is false, onMapReady draws the route. isBackDateEntry, together with
     * defaultDateString (yesterday, in dd-MM-yyyy), puts the calendar into back-date mode.
     */
    boolean mapOpenForMapping = false, isBackDateEntry = false;
    String defaultDateString = "";
    /**
     * Base64 JPEG of the drawn signature, sent with the location post. It stays empty until
     * drawingViewDoneAction runs.
     */
    String customerSignitatureString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_call_layout);
        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.home_reporting));
        // Clears the shared back date, its reason and the planning date, so values left over from
        // earlier cannot gate rows here or be sent with a new entry.
        ApplicaitonClass.DCRBackDateReason = "";
        ApplicaitonClass.DCRBackDate = "";
        ApplicaitonClass.DCPEntryDate = "";

        // Started with a "BackDate" extra: the calendar opens on yesterday, only back-dated days
        // are shown, and planning is hidden. Example: opened on a Thursday, weekCalendar moves to
        // Wednesday, and selectedDate and defaultDateString both name that Wednesday, in
        // yyyy-MM-dd and dd-MM-yyyy form.
        if (getIntent().hasExtra("BackDate")) {
            isBackDateEntry = true;
            weekCalendar.add(Calendar.DATE, -1);
            selectedDate = yearFormat.format(weekCalendar.getTime());
            defaultDateString = weekDateFormat.format(weekCalendar.getTime());
            findViewById(R.id.planNewButton).setVisibility(View.GONE);
        } else {
            selectedDate = URLClass.getTodayDateInString();
        }

        reportingCountTextView = (TextView) findViewById(R.id.reportingCountTextView);
        planningCountTextView = (TextView) findViewById(R.id.planningCountTextView);
        scheduleCountTextView = (TextView) findViewById(R.id.scheduleCountTextView);
        reportedTextView = (TextView) findViewById(R.id.reportedTextView);
        plannedTextView = (TextView) findViewById(R.id.plannedTextView);
        scduledTextView = (TextView) findViewById(R.id.scheduleTextView);
        drawingView = (DrawingView) findViewById(R.id.drawing);
        ApplicaitonClass.loadHomeNow = true;

        // The worker thread only posts a task back to the UI thread. So the progress bar is
        // switched off and loadServices runs on the UI thread, after onCreate has returned.
        final ProgressBarClass progressionClass = new ProgressBarClass(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressionClass.OffProgressBar();
                        loadServices();
                    }
                });

            }
        });

        thread.start();

    }

    /**
     * When back-dated reporting or future planning is on, the calendar needs the dates before it
     * can mark days, so the first pass only requests them and onTaskFisnishGettingData continues
     * the chain. Without those features, or once the dates are loaded, the week is built and the
     * visits are requested straight away.
     */
    private void loadServices() {

        if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1 || ApplicaitonClass.isDCPFutureDateEntryRequired == 1) {
            if (datesResponse.length() == 0) {
                getDatesMethodInfo();
            } else {
                getDyamicWeekDates();
                getTodaysVisitsMethodInfo();
            }
        } else {
            getDyamicWeekDates();
            getTodaysVisitsMethodInfo();
        }
    }

    /**
     * Requests the visits for the login and selectedDate. The answer returns as serviceCount 2, is
     * rendered by loadReportedList and is saved by createDCRFile.
     */
    private void getTodaysVisitsMethodInfo() {
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        ManagerDCRMethodInfo dcrMethodInfo = new ManagerDCRMethodInfo(ApplicaitonClass.loginID, selectedDate);
        methodExecutor.execute(dcrMethodInfo);
    }

    /**
     * Rebuilds the master lists from the offline reportee data. Each pair is copied only when the
     * parser returned entries, so empty data leaves the lists cleared.
     */
    public void CollectDoctorsNames() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "CollectDoctorsNames", "");
        masterCustomerCodes.clear();
        masterCustomerNames.clear();
        masterLocationCodes.clear();
        masterLocationNames.clear();

        String reporteeRepData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.reporteeRepDataCall);
        ManagersReportee managersReportee = new ManagersReportee();
        managersReportee.getAllDoctors(reporteeRepData);
        if (managersReportee.LocationCodeArray.size() != 0) {
            masterLocationCodes.addAll(managersReportee.LocationCodeArray);
            masterLocationNames.addAll(managersReportee.LocationNameArray);
        }
        if (managersReportee.DoctorCodeArray.size() != 0) {
            masterCustomerNames.addAll(managersReportee.DoctorNameArray);
            masterCustomerCodes.addAll(managersReportee.DoctorCodeArray);
        }
    }

    /**
     * Clears and rebuilds the three section layouts from dcrJsonResponse. Each model with a
     * non-blank customer name becomes one row, placed by status: "Reported", "Planned", or
     * anything else as scheduled. Every clickable view in a row gets id i, and its listener
     * fetches the model with dcrResponseModelArrayList.get(id), so the list must not change
     * between rendering and a click. Which buttons appear depends on the feature flags in
     * ApplicaitonClass, on isTodaysDate and on the row's status. The method ends by choosing the
     * visible section and refreshing the counters.
     */
    private void loadReportedList() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "loadReportedList", "");

        String customerRadiusData = ApplicaitonClass.getServiceDataFromOffline(getApplicationContext(), ApplicaitonClass.customerLatLongDataCall);

        dcrResponseModelArrayList.clear();

        // An empty answer, which the no-connection path sets, is replaced by the offline copy
        // stored for today.
        if (dcrJsonResponse.length() == 0) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            String jsonData = storeOfflineFiles.getDCRData();
            dcrJsonResponse = jsonData;
        }

        DCRJsonService dcrJsonService = new DCRJsonService();
        dcrJsonService.loadingDCRDataManager(dcrJsonResponse);
        dcrResponseModelArrayList = dcrJsonService.dcrResponseModelArrayList;

        LinearLayout reportedLayout = (LinearLayout) findViewById(R.id.reportedLayout);
        reportedLayout.removeAllViews();
        LinearLayout plannedLayout = (LinearLayout) findViewById(R.id.plannedLayout);
        plannedLayout.removeAllViews();
        LinearLayout scheduledLayout = (LinearLayout) findViewById(R.id.scheduledLayout);
        scheduledLayout.removeAllViews();

        reportedCount = 0;
        plannedCount = 0;
        scheduleCount = 0;
        customerCoordinatesList.clear();

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < dcrResponseModelArrayList.size(); i++) {

            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(i);
            final String checkReporting = dcrResponseModel.status;
            final boolean campaignCustomer = dcrResponseModel.campaignDoctor;
            final String photoStatus = dcrResponseModel.photoStatus;
            final String locationMetStatus = dcrResponseModel.metStatus;
            final String nextVisting = dcrResponseModel.nextVisit;
            final String customerCode = dcrResponseModel.customerCode;
            final String customerName = dcrResponseModel.customerName;
            final String isPriorityCustomer = dcrResponseModel.isPriorityCustomer;

            String destinationLatitude = "", destinationCoordinates = "";
            ManagersReportee managersReportee = new ManagersReportee();
            // Looked up for every model, even ones skipped below for a blank name, so
            // customerCoordinatesList stays index-aligned with the models. Coordinates come as
            // "lat,long", and the latitude is kept to decide whether a route can be offered.
            destinationCoordinates = managersReportee.getCustomerLocations(customerRadiusData, customerCode);
            customerCoordinatesList.add(destinationCoordinates);
            if (destinationCoordinates.length() != 0) {
                destinationLatitude = destinationCoordinates.split(",")[0];
            }

            // A blank name creates no row, but i still advances, so view ids keep matching list
            // positions.
            if (customerName.trim().length() != 0) {

                final View layoutView = inflater.inflate(R.layout.dcr_row_layout, null);
                final Button doctorButton = layoutView.findViewById(R.id.customerName);
                doctorButton.setText(customerName);
                doctorButton.setId(i);

                // Marks a row read-only when it is already reported, or when it is a past day with
                // no back date selected. On such a past day the name opens the call details; a
                // reported row on today gets no listener on the name at all.
                if (checkReporting.equalsIgnoreCase("Reported") || (!isTodaysDate && ApplicaitonClass.DCRBackDate.length() == 0)) {
                    if (!isTodaysDate) {
                        doctorButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "doctorButton", "");

                                final Button button = (Button) v;
                                int indexId = button.getId();
                                DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                                String customerCode = dcrResponseModel.customerCode;
                                String customerName = dcrResponseModel.customerName;

                                showCallDetails(customerCode, customerName);

                            }
                        });
                    }
                } else {
                    // Underlined names are the ones that open an entry screen.
                    doctorButton.setPaintFlags(doctorButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    doctorButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "doctorButton", "");

                            final Button button = (Button) v;
                            int indexId = button.getId();

                            // A back dated entry needs a reason before reporting
                            if (ApplicaitonClass.DCRBackDateReason.length() == 0 && ApplicaitonClass.DCRBackDate.length() != 0) {
                                showReasonsList();
                            } else {

                                // Copies the row into the fields and statics that callEntryIntent
                                // and the entry screen read. The name is taken from the trimmed
                                // button text. nextVisit goes through Integer.parseInt, so a
                                // non-numeric value throws here.
                                DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                                String customerCode = dcrResponseModel.customerCode;
                                String customerName = button.getText().toString().trim();
                                String locationName = dcrResponseModel.locationName;
                                String locationCode = dcrResponseModel.locationCode;
                                String isNextCustomerVisitingFlag = dcrResponseModel.nextVisit;

                                ApplicaitonClass.isNextCustomerVisitingFlag = Integer.parseInt(isNextCustomerVisitingFlag);
                                ApplicaitonClass.dcrDCPSaved = "YES";
                                ApplicaitonClass.dcrCheckPlanned = dcrResponseModel.status;
                                ApplicaitonClass.dcrMetStatus = dcrResponseModel.metStatus;
                                getCustomerCode = customerCode;
                                getCustomerName = customerName;
                                getLocationName = locationName;
                                getLocationCode = locationCode;
                                getCustomerType = dcrResponseModel.customerType;

                                callEntryIntent();
                            }
                        }
                    });
                }
                final FontView handFontView = layoutView.findViewById(R.id.handFont);
                handFontView.setId(i);
                // Sets the status icon. Reported and planned rows open the call details from it;
                // scheduled rows have no icon action. A scheduled row with nextVisit "1" shows the
                // planned icon and the top bar colour, like a planned row.
                if (checkReporting.equals("Reported")) {
                    handFontView.setText(getResources().getString(R.string.icon_reported));

                    handFontView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "handFontView", "");
                            final FontView button = (FontView) v;
                            int indexId = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                            String customerCode = dcrResponseModel.customerCode;
                            String customerName = dcrResponseModel.customerName;

                            showCallDetails(customerCode, customerName);

                        }
                    });

                } else if (checkReporting.equals("Planned")) {
                    handFontView.setText(getResources().getString(R.string.icon_planned));

                    handFontView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "handFontView", "");

                            final FontView button = (FontView) v;
                            int indexId = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                            String customerCode = dcrResponseModel.customerCode;
                            String customerName = dcrResponseModel.customerName;

                            showCallDetails(customerCode, customerName);
                        }
                    });

                    if (nextVisting.equalsIgnoreCase("1")) {
                        doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                    }
                } else {
                    handFontView.setText(getResources().getString(R.string.icon_schedulevisits));

                    if (nextVisting.equalsIgnoreCase("1")) {
                        doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                        handFontView.setText(getResources().getString(R.string.icon_planned));
                    }

                }

                if (campaignCustomer) {
                    FontFlatIcon starFontIcon = layoutView.findViewById(R.id.starFont);
                    starFontIcon.setVisibility(View.VISIBLE);
                }

                // The route button needs all of these: the feature flag, a latitude that is not
                // the string "0", a row not yet reported, a connection, and today's date.
                if (ApplicaitonClass.isShowRouteRequired == 1) {
                    if (!destinationLatitude.equalsIgnoreCase("0")) {
                        if (!checkReporting.equals("Reported"))
                            if (ApplicaitonClass.isInternetPresent && isTodaysDate) {
                                final FontView routeButton = layoutView.findViewById(R.id.routeButton);
                                routeButton.setVisibility(View.VISIBLE);
                                routeButton.setText(getResources().getString(R.string.icon_route));
                                routeButton.setId(i);
                                routeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "routeButtonclick", "");
                                        final FontView button = (FontView) v;
                                        int indexID = button.getId();
                                        DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                                        String customerCode = dcrResponseModel.customerCode;
                                        // The destination is the "lat,long" string stored at this
                                        // index, placed as-is into the directions URL.
                                        directionsApiService(customerCoordinatesList.get(indexID).toString());
                                    }
                                });
                            }
                    }

                }
                if (isPriorityCustomer.equalsIgnoreCase("1")) {
                    FontFlatIcon priorityFontIcon = layoutView.findViewById(R.id.priorityFont);
                    priorityFontIcon.setVisibility(View.VISIBLE);
                }

                final FontView locationButton = layoutView.findViewById(R.id.submitLocationButton);
                locationButton.setText(getResources().getString(R.string.icon_locaiton));
                locationButton.setId(i);
                // The met/not-met location button appears only when that feature is on, for
                // today's unreported rows whose metStatus is "0".
                if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1) {
                    if (locationMetStatus.equals("0")) {
                        if (!checkReporting.equals("Reported") && isTodaysDate) {
                            locationButton.setVisibility(View.VISIBLE);
                            locationButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    final FontView button = (FontView) v;
                                    int indexID = button.getId();
                                    DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                                    String customerCode = dcrResponseModel.customerCode;
                                    String customerName = dcrResponseModel.customerName;
                                    String locationName = dcrResponseModel.locationName;

                                    // Stores the customer before the dialog opens, because the
                                    // dialog's answers end in postTrackCustomerLocationMethodInfo,
                                    // which sends these fields.
                                    getCustomerCode = customerCode;
                                    getCustomerName = customerName;
                                    getLocationCode = dcrResponseModel.locationCode;
                                    getLocationName = locationName;
                                    getCustomerType = dcrResponseModel.customerType;
                                    locationSendingAlert();
                                }
                            });
                        }
                    }
                }


                FontView pastVisitButton = layoutView.findViewById(R.id.pastVisitButton);
                pastVisitButton.setText(getResources().getString(R.string.icon_pvd));
                pastVisitButton.setId(i);
                pastVisitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                View pastVisitLayout = layoutView.findViewById(R.id.pastvisitLayout);
                pastVisitLayout.setVisibility(View.GONE);
                FonTextViewRegular pastVisitCountTextView = layoutView.findViewById(R.id.pastVisitCount);
                pastVisitCountTextView.setText(dcrResponseModel.pastVisits);

                // The RCPA button opens RCPAViewClass for the row's customer and passes
                // URLClass.RCPAData as the keyvalue extra.
                if (ApplicaitonClass.isRCPARequired == 1) {
                    FonTextViewRegular rcpCountTextView = layoutView.findViewById(R.id.rcpCountTextView);
                    rcpCountTextView.setText(dcrResponseModel.pastRcpa);
                    FontView rcpaButton = layoutView.findViewById(R.id.rcpaButton);
                    rcpaButton.setText(getResources().getString(R.string.icon_rcp));
                    rcpaButton.setId(i);
                    rcpaButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "rcpaButton", "");

                            try {
                                final FontView button = (FontView) v;
                                int indexID = button.getId();
                                DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                                String customerCode = dcrResponseModel.customerCode;
                                String customerName = dcrResponseModel.customerName;
                                String locationName = dcrResponseModel.locationName;
                                Intent act2 = new Intent(getApplicationContext(), RCPAViewClass.class);
                                act2.putExtra("loginID", ApplicaitonClass.loginID);
                                act2.putExtra("keyvalue", URLClass.RCPAData);
                                act2.putExtra("doctorrCode", customerCode);
                                act2.putExtra("doctorName", customerName);
                                act2.putExtra("Location", locationName);
                                act2.putExtra("LocationCode", dcrResponseModel.locationCode);
                                startActivity(act2);
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    });
                    View rcpaLayout = layoutView.findViewById(R.id.rcpaLayout);
                    rcpaLayout.setVisibility(View.GONE);
                }

                // Order and collection both open CustomerOrderAndCollectionDetails with the
                // customer held in statics. The order button fills orderCustomerTypeString with
                // the customer type and opens the screen only when that type is non-empty. The
                // collection button sets it to "" and puts the type in selectedCustomerTypeString
                // instead.
                if (ApplicaitonClass.isOrderBookingRequired == 1) {
                    final FontView orderButton = layoutView.findViewById(R.id.orderButton);
                    orderButton.setText(getResources().getString(R.string.icon_orderBooking));
                    orderButton.setId(i);
                    orderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "orderBookingButtonClick", "");

                            try {
                                final FontView button = (FontView) v;
                                int indexID = button.getId();
                                DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                                String customerCode = dcrResponseModel.customerCode;
                                String customerName = dcrResponseModel.customerName;
                                ApplicaitonClass.orderCustomerNameString = customerName;
                                ApplicaitonClass.orderCustomerCodeString = customerCode;
                                ApplicaitonClass.orderLocationCodeString = dcrResponseModel.locationCode;
                                ApplicaitonClass.orderCustomerTypeString = dcrResponseModel.customerType;

                                if (ApplicaitonClass.orderCustomerTypeString.length() != 0) {
                                    Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                                    startActivity(act2);
                                }

                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    });


                    // The past-order and past-collection counters show the model's text exactly as
                    // received.
                    FonTextViewRegular orderCountTextView = layoutView.findViewById(R.id.orderCount);
                    orderCountTextView.setVisibility(View.VISIBLE);
                    orderCountTextView.setText(dcrResponseModel.pastOrderDays);

                    View orderLayout = layoutView.findViewById(R.id.orderLayout);
                    orderLayout.setVisibility(View.VISIBLE);
                }


                if (ApplicaitonClass.isCollectionRequired == 1) {
                    final FontView collectionButton = layoutView.findViewById(R.id.collectionButton);
                    collectionButton.setText(getResources().getString(R.string.icon_collection));
                    collectionButton.setId(i);
                    collectionButton.setVisibility(View.VISIBLE);
                    collectionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "collectionButton", "");

                            try {
                                final FontView button = (FontView) v;
                                int indexID = button.getId();
                                DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                                String customerCode = dcrResponseModel.customerCode;
                                String customerName = dcrResponseModel.customerName;
                                ApplicaitonClass.orderCustomerNameString = customerName;
                                ApplicaitonClass.orderCustomerCodeString = customerCode;
                                ApplicaitonClass.orderLocationCodeString = dcrResponseModel.locationCode;
                                ApplicaitonClass.orderCustomerTypeString = "";
                                ApplicaitonClass.selectedCustomerTypeString = dcrResponseModel.customerType;
                                ApplicaitonClass.orderLocationString = dcrResponseModel.locationName;
                                Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                                startActivity(act2);

                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    });

                    FonTextViewRegular collectionCountTextView = layoutView.findViewById(R.id.collectionCount);
                    collectionCountTextView.setVisibility(View.VISIBLE);
                    collectionCountTextView.setText(dcrResponseModel.pastCollectionDays);

                    View collectionLayout = layoutView.findViewById(R.id.collectionLayout);
                    collectionLayout.setVisibility(View.VISIBLE);

                }


                final FontView infoButton = layoutView.findViewById(R.id.infoButton);
                infoButton.setText(getResources().getString(R.string.icon_info));
                infoButton.setBackground(null);
                infoButton.setId(i);
                infoButton.setVisibility(View.GONE);

                // The camera appears only on today's list. A photoStatus of "1" shows the image
                // icon with no action. Otherwise the camera icon opens DCRPhotoCaptureClass,
                // passing the customer plus session values and feature flags as extras.
                if (ApplicaitonClass.isPhotoRequired == 1) {
                    if (isTodaysDate) {
                        final FontView cameraButton = layoutView.findViewById(R.id.cameraButton);
                        cameraButton.setVisibility(View.VISIBLE);
                        if (photoStatus.equals("1")) {
                            cameraButton.setText(getResources().getString(R.string.icon_image));
                        } else {
                            cameraButton.setText(getResources().getString(R.string.icon_camera));

                            cameraButton.setId(i);
                            cameraButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "cameraButton", "");

                                    final FontView button = (FontView) v;
                                    int indexId = button.getId();
                                    DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                                    String customerCode = dcrResponseModel.customerCode;
                                    String customerName = dcrResponseModel.customerName;
                                    Intent act2 = new Intent(getApplicationContext(), DCRPhotoCaptureClass.class);
                                    act2.putExtra("DoctorName", customerName);
                                    act2.putExtra("DoctorCode", customerCode);
                                    act2.putExtra("LocationCode", dcrResponseModel.locationCode);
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
                            });
                        }
                    }
                }
                // Uses the same status test as the icon above, so each counter equals the number
                // of rows in its layout.
                if (checkReporting.equals("Reported")) {
                    reportedCount += 1;
                    reportedLayout.addView(layoutView);
                } else if (checkReporting.equals("Planned")) {
                    plannedCount += 1;
                    plannedLayout.addView(layoutView);
                } else {
                    scheduleCount += 1;
                    scheduledLayout.addView(layoutView);
                }
            }
        }

        // An empty section gets a centred grey placeholder text, 150 pixels high, instead of rows.
        if (reportedCount == 0) {
            TextView noTextView = new TextView(this);
            noTextView.setText("No Reported Visits");
            URLClass.textViewStyling(this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            reportedLayout.addView(noTextView);
        }
        if (plannedCount == 0) {
            TextView noTextView = new TextView(this);
            noTextView.setText("No Planned Visits");
            URLClass.textViewStyling(this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            plannedLayout.addView(noTextView);
        }
        if (scheduleCount == 0) {
            TextView noTextView = new TextView(this);
            noTextView.setText("No Scheduled Visits");
            URLClass.textViewStyling(this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            scheduledLayout.addView(noTextView);
        }

        // Picks the default section: planned if it has rows, else reported if it has rows, else
        // scheduled. The chosen counter tile is drawn at full opacity (255) and the others at
        // about half (127), matching the show*Action handlers.
        if (plannedCount > 0) {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(255);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
            showView(1);
        } else if (reportedCount > 0) {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(255);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
            showView(0);
        } else {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(255);
            showView(2);
        }

        updateCountTextView();
    }

    /**
     * Pads each counter to two digits: 7 shows "07", 12 shows "12", and 0 shows "00".
     */
    private void updateCountTextView() {
        if (reportedCount < 10) {
            reportingCountTextView.setText("0" + reportedCount);
        } else {
            reportingCountTextView.setText(reportedCount + "");
        }
        if (plannedCount < 10) {
            planningCountTextView.setText("0" + plannedCount);
        } else {
            planningCountTextView.setText(plannedCount + "");
        }
        if (scheduleCount < 10) {
            scheduleCountTextView.setText("0" + scheduleCount);
        } else {
            scheduleCountTextView.setText(scheduleCount + "");
        }
    }

    /**
     * A back date without a reason opens the reason dialog instead of the new entry; once a reason
     * is chosen, the button has to be pressed again.
     */
    public void newReportAction(View view) {
        if (ApplicaitonClass.DCRBackDateReason.length() == 0 && ApplicaitonClass.DCRBackDate.length() != 0) {
            showReasonsList();
        } else {
            Intent act2 = new Intent(getApplicationContext(), ManagerNewDoctorEntry.class);
            act2.putExtra("page", "MDCR");
            startActivity(act2);
        }
    }

    /**
     * Planning has no reason gate. The "page" extra differs from the one newReportAction sends, so
     * ManagerNewDoctorEntry can tell the two apart.
     */
    public void newPlanAction(View view) {
        Intent act2 = new Intent(getApplicationContext(), ManagerNewDoctorEntry.class);
        act2.putExtra("page", "MDCP");
        startActivity(act2);
    }
    
    /**
     * Opens one of two entry screens, chosen by isDCRObservationCallRequired. Both get the same
     * extras, taken from the get* fields set by the row click, with DivisionCode left empty.
     */
    private void callEntryIntent() {
        if (ApplicaitonClass.isDCRObservationCallRequired == 1) {
            Intent act2 = new Intent(getApplicationContext(), ManagerNeosparkReportingClass.class);
            act2.putExtra("DoctorName", getCustomerName);
            act2.putExtra("DoctorCode", getCustomerCode);
            act2.putExtra("Location", getLocationName);
            act2.putExtra("LocationCode", getLocationCode);
            act2.putExtra("CheckPlanned", ApplicaitonClass.dcrCheckPlanned);
            act2.putExtra("DivisionCode", "");
            act2.putExtra("MetStatus", ApplicaitonClass.dcrMetStatus);
            startActivity(act2);
        } else {
            Intent act2 = new Intent(getApplicationContext(), MangerDCREntryClass.class);
            act2.putExtra("DoctorName", getCustomerName);
            act2.putExtra("DoctorCode", getCustomerCode);
            act2.putExtra("Location", getLocationName);
            act2.putExtra("LocationCode", getLocationCode);
            act2.putExtra("CheckPlanned", ApplicaitonClass.dcrCheckPlanned);
            act2.putExtra("DivisionCode", "");
            act2.putExtra("MetStatus", ApplicaitonClass.dcrMetStatus);
            startActivity(act2);
        }
    }

    /**
     * Rebuilds the seven day tiles from weekDaysDateList. Today's tile is filled and enlarged.
     * Other days get a pointer dot when open for back-dated reporting, or an orange dot when open
     * for future planning; the orange wins when both apply. In back-date mode only back-dated days
     * are added, so today is left out, and the tile for defaultDateString starts as the selected
     * one. Any exception stops the rebuild and is logged.
     */
    private void calendarLayoutView() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "calendarLayoutView", "");

        LinearLayout calendarLayout = (LinearLayout) findViewById(R.id.calendarLayout);
        calendarLayout.removeAllViews();

        ArrayList weekDays = new ArrayList();
        weekDays.add("Su");
        weekDays.add("Mo");
        weekDays.add("Tu");
        weekDays.add("We");
        weekDays.add("Th");
        weekDays.add("Fr");
        weekDays.add("Sa");

        try {
            // Gets today in dd-MM-yyyy, the format of weekDaysDateList, so the two compare as
            // strings.
            String nowDate = weekDateFormat.format(new Date());
            TextView monthTextView = (TextView) findViewById(R.id.monthTextView);
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7);
            contentLayoutParams.setMargins(5, 0, 5, 0);
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < weekDaysDateList.size(); i++) {
                boolean addView = false;
                String[] dateToday = weekDaysDateList.get(i).toString().split("-");
                final View layoutView = inflater.inflate(R.layout.week_day_layout, null);
                layoutView.setLayoutParams(contentLayoutParams);
                layoutView.setId(i);
                final TextView dayTextView = (TextView) layoutView.findViewById(R.id.dayTextView);
                dayTextView.setText(weekDays.get(i).toString());
                final TextView dateTextView = (TextView) layoutView.findViewById(R.id.dateTextView);
                dateTextView.setText(dateToday[0]);
                // The caption is the month of weekCalendar, so a week that spans two months shows
                // only that one month.
                monthTextView.setText(weekMonthYearList.get(0).toString());
                layoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On a click, the tile id indexes yearFormatList. The back date and
                        // planning date are cleared first, so a plain past day ends up with
                        // neither set.
                        int indexId = v.getId();
                        System.out.println(indexId);
                        selectedDate = yearFormatList.get(indexId).toString();
                        ApplicaitonClass.DCRBackDate = "";
                        ApplicaitonClass.DCPEntryDate = "";
                        // loadReportedList and createDCRFile read isTodaysDate and DCRBackDate,
                        // which the branches below set. The visits answer therefore has to be
                        // handled after this handler returns for them to apply.
                        getTodaysVisitsMethodInfo();
                        // Resets the previously selected tile only when it was not today, so
                        // today's tile keeps its filled look.
                        if (selectedView != null && !isTodaysDate) {
                            selectedView.setBackgroundResource(R.drawable.white_view);
                        }
                        selectedView = v;
                        if (nowDate.equalsIgnoreCase(weekDaysDateList.get(indexId).toString())) {
                            isTodaysDate = true;
                            v.setBackgroundResource(R.drawable.report_view);
                            dateTextView.setTextColor(Color.WHITE);
                            dayTextView.setTextColor(Color.WHITE);
                            dateTextView.setTextSize(20);
                            dayTextView.setTextSize(14);
                            findViewById(R.id.reportNewButton).setVisibility(View.VISIBLE);
                            findViewById(R.id.planNewButton).setVisibility(View.VISIBLE);
                        } else if (backDatesList.contains(selectedDate) && ApplicaitonClass.isDCRBackDatedEntryRequired == 1)  {
                            isTodaysDate = false;
                            v.setBackgroundResource(R.drawable.collection_view);
                            findViewById(R.id.planNewButton).setVisibility(View.GONE);
                            findViewById(R.id.reportNewButton).setVisibility(View.VISIBLE);
                            int backIndex = backDatesList.indexOf(selectedDate);
                            ApplicaitonClass.DCRBackDate = selectedDate;
                            ApplicaitonClass.DCRBackDateReason = backDateReasonIdList.get(backIndex).toString();
                        } else if (ApplicaitonClass.isDCPFutureDateEntryRequired == 1 && futureDatesList.contains(selectedDate)) {
                            ApplicaitonClass.DCPEntryDate = selectedDate;
                            isTodaysDate = false;
                            v.setBackgroundResource(R.drawable.collection_view);
                            findViewById(R.id.reportNewButton).setVisibility(View.GONE);
                            findViewById(R.id.planNewButton).setVisibility(View.VISIBLE);
                        } else {
                            // Any other day is view-only: both new-entry buttons are hidden.
                            isTodaysDate = false;
                            v.setBackgroundResource(R.drawable.collection_view);
                            findViewById(R.id.reportNewButton).setVisibility(View.GONE);
                            findViewById(R.id.planNewButton).setVisibility(View.GONE);
                        }
                    }
                });
                if (nowDate.equalsIgnoreCase(weekDaysDateList.get(i).toString())) {
                    layoutView.setBackgroundResource(R.drawable.report_view);
                    dateTextView.setTextColor(Color.WHITE);
                    dayTextView.setTextColor(Color.WHITE);
                    dateTextView.setTextSize(20);
                    dayTextView.setTextSize(14);
                } else {
                    // Mark days open for back dated reporting or future planning
                    if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1 && backDatesList.contains(yearFormatList.get(i).toString()))  {
                        // Only back-dated days set addView, which back-date mode uses to decide
                        // which tiles to add.
                        addView = true;
                        layoutView.findViewById(R.id.pointerLayout).setVisibility(View.VISIBLE);
                    }
                    if (ApplicaitonClass.isDCPFutureDateEntryRequired == 1 && futureDatesList.contains(yearFormatList.get(i).toString())) {
                        layoutView.findViewById(R.id.pointerLayout).setVisibility(View.VISIBLE);
                        layoutView.findViewById(R.id.pointerLayout).setBackgroundResource(R.drawable.round_orange);
                    }
                }
                View viewLine = new View(this);
                viewLine.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                viewLine.setBackgroundColor(Color.BLACK);
                // Example: opened on a Thursday in back-date mode, defaultDateString names
                // Wednesday. Wednesday's tile is then marked selected and isTodaysDate set false,
                // but the tile is added to the strip only if Wednesday is in backDatesList.
                if(isBackDateEntry) {
                    if (defaultDateString.equalsIgnoreCase(weekDaysDateList.get(i).toString())) {
                        layoutView.setBackgroundResource(R.drawable.collection_view);
                        selectedView = layoutView;
                        isTodaysDate = false;
                    }
                    if (addView) {
                        calendarLayout.addView(layoutView);
                    }
                } else {
                    calendarLayout.addView(layoutView);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Fills the three parallel lists for the week containing weekCalendar, Sunday to Saturday,
     * then redraws the tiles. It works on a clone, so weekCalendar itself does not move. Example:
     * a weekCalendar on a Wednesday yields the Sunday three days earlier through the Saturday
     * three days later, each in both dd-MM-yyyy and yyyy-MM-dd.
     */
    private void getDyamicWeekDates() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "getDyamicWeekDates", "");

        weekDaysDateList.clear();
        weekMonthYearList.clear();
        yearFormatList.clear();

        try {
            Calendar c1 = (Calendar) weekCalendar.clone();
            weekMonthYearList.add(dayMonthFormat.format(c1.getTime()));
            // Setting DAY_OF_WEEK keeps the week and moves to its Sunday. The month caption was
            // taken before this step, from weekCalendar's own day.
            c1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            for (int i = 0; i < 7; i++) {
                weekDaysDateList.add(weekDateFormat.format(c1.getTime()));
                yearFormatList.add(yearFormat.format(c1.getTime()));
                c1.add(Calendar.DAY_OF_MONTH, +1);
            }
            System.out.println(weekDaysDateList);
            calendarLayoutView();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Steps one week back by lowering WEEK_OF_MONTH; the lenient Calendar carries week 0 into the
     * last week of the previous month. The selected day and the visit list stay unchanged.
     */
    public void prevWeekAction(View view) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "prevWeekAction", "");
        int i = weekCalendar.get(Calendar.WEEK_OF_MONTH);
        weekCalendar.set(Calendar.WEEK_OF_MONTH, --i);
        getDyamicWeekDates();
    }

    /**
     * Steps one week forward; a week past the month's end rolls into the next month.
     */
    public void nextWeekAction(View view) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "nextWeekAction", "");
        int i = weekCalendar.get(Calendar.WEEK_OF_MONTH);
        weekCalendar.set(Calendar.WEEK_OF_MONTH, ++i);
        getDyamicWeekDates();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes each answer by serviceCount. Dates (0): keep the raw answer, start the reasons
     * request, parse the dates and draw the week. Reasons (1): start the visits request, then
     * parse the reasons. Visits (2): render and save. Location post (3): request the visits again.
     * Directions (5): draw the route. Other values are ignored.
     */
    @Override
    public void onTaskFisnishGettingData(String result) {
        if (serviceCount == 0) {
            datesResponse = result;
            // The reasons request starts before the dates are parsed, and its serviceCount of 1
            // replaces the 0.
            reasonForRejctionService();
            getDatesFromService(result);
            getDyamicWeekDates();
        } else if (serviceCount == 1) {
            getTodaysVisitsMethodInfo();
            getReasonsForRejection(result);
        } else if (serviceCount == 2) {
            dcrJsonResponse = result;
            loadReportedList();
            createDCRFile(result);
        } else if (serviceCount == 3) {
            getTodaysVisitsMethodInfo();
        } else if(serviceCount == 5) {
            getDirectionServiceSteps(result);
        }
    }

    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData) {
        if (serviceCount == 0) {
            reasonForRejctionService();
            getDatesFromService("");
            getDyamicWeekDates();
        } else if (serviceCount == 1) {
            getTodaysVisitsMethodInfo();
            getReasonsForRejection("");
        } else if (serviceCount == 2) {
            dcrJsonResponse = "";
            loadReportedList();
        }
    }

    /**
     * Today's answer replaces the offline copy that loadReportedList falls back on. Another day's
     * answer is kept only in ApplicaitonClass.DCRBackDateReposeData, which is cleared first so it
     * never holds an older day.
     */
    private void createDCRFile(String filedata) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "createDCRFile", "");
        ApplicaitonClass.DCRBackDateReposeData = "";
        if (isTodaysDate) {
            OfflineFiles storeOfflineFiles = new OfflineFiles(this);
            storeOfflineFiles.StoreDCRData(filedata);
        } else {
            ApplicaitonClass.DCRBackDateReposeData = filedata;
        }
    }

    /**
     * Lists the "VisitPurpose" of every entry in the raw visits JSON whose "DoctorCode" matches
     * the customer, ignoring case, each followed by a one-pixel black line. An entry missing
     * either key throws JSONException, which ends the loop and keeps the rows added so far.
     */
    private void showCallDetails(String customerCode, String customerName) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "ShowListSavedDataPopUp", "");

        findViewById(R.id.callDetails).setVisibility(View.VISIBLE);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView customerNameTextView = (TextView) findViewById(R.id.customerNameTextView);
        customerNameTextView.setText(customerName);
        LinearLayout callDetailLayout = (LinearLayout) findViewById(R.id.callDetailLayout);
        callDetailLayout.removeAllViews();

        try {
            JSONArray json = new JSONArray(dcrJsonResponse);
            View visitlayoutView;
            for (int i = 0; i < json.length(); i++) {

                JSONObject e = json.getJSONObject(i);
                String doctors_Code = e.getString("DoctorCode");
                String VisitPurpose = e.getString("VisitPurpose");


                if (doctors_Code.equalsIgnoreCase(customerCode)) {
                    visitlayoutView = inflater.inflate(R.layout.single_vertical_layout, null);
                    FonTextViewRegular titleTextView = (FonTextViewRegular) visitlayoutView.findViewById(R.id.labelTextView);
                    titleTextView.setText("Visit Purpose");
                    FonTextViewRegular valueTextView = (FonTextViewRegular) visitlayoutView.findViewById(R.id.valueTextView);
                    valueTextView.setText(VisitPurpose);
                    valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    callDetailLayout.addView(visitlayoutView);

                    View viewline = new View(this);
                    viewline.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    viewline.setBackgroundColor(Color.parseColor("#000000"));
                    viewline.setPadding(5,5,5,5);
                    callDetailLayout.addView(viewline);
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void layoutClickAction(View v) {
    }

    public void CloseInfoViewAction(View view) {
        findViewById(R.id.callDetails).setVisibility(View.GONE);
    }

    /**
     * Requests the rejection reason list with the argument "BR"; the answer returns as
     * serviceCount 1.
     */
    private void reasonForRejctionService() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "reasonForRejctionService", "");

        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("BR");
        methodExecutor.execute(rejectionListMethodInfo);
    }

    /**
     * First step of the chain: requests the dates for the login, tagged as serviceCount 0.
     */
    private void getDatesMethodInfo() {

        serviceCount = 0;
        ManagerDCRBackDatedMethodInfo managerDCRBackDatedMethodInfo = new ManagerDCRBackDatedMethodInfo(ApplicaitonClass.loginID);
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        methodExecutor.execute(managerDCRBackDatedMethodInfo);

    }

    /**
     * Parses the back dates, their reasons and reason ids, and the future dates, all from one
     * answer. The lists are filled only after both parse calls succeed, so a parse exception is
     * logged and leaves the back-date lists cleared.
     */
    private void getDatesFromService(String jsonData) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "getDatesFromService", "");

        try {
            backDatesList.clear();
            backDateReasonIdList.clear();
            backDateReasonList.clear();
            ReportingBackDatedDates reportingBackDatedDates = new ReportingBackDatedDates();
            reportingBackDatedDates.getDatesList(jsonData);
            reportingBackDatedDates.getFutureDatesList(jsonData);
            backDatesList.addAll(reportingBackDatedDates.datesListArray);
            backDateReasonList.addAll(reportingBackDatedDates.datesReasonsArray);
            backDateReasonIdList.addAll(reportingBackDatedDates.datesReasonsIDArray);
            futureDatesList.addAll(reportingBackDatedDates.futureDatesListArray);
        } catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    /**
     * Replaces the reason names and codes with the parsed ones, keeping both in matching order.
     */
    private void getReasonsForRejection(String response) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "getReasonsForRejection", "");

        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);

    }

    /**
     * Shows a single-choice dialog of rejection reasons that cannot be cancelled, with no item
     * preselected (-1). Picking an item writes its code to DCRBackDateReason at once. Pressing
     * Done with nothing picked shows a toast and opens the dialog again, so the user cannot leave
     * without a reason.
     */
    private void showReasonsList() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "showReasonsList", "");

        CharSequence[] choice;

        choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Reason for Back Dated Reporting");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);

        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                ApplicaitonClass.DCRBackDateReason = reasonsCodeArray.get(which).toString();
            }
        });

        alert.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ApplicaitonClass.DCRBackDateReason.length() == 0) {
                    toastClass.ToastCalled(getApplicationContext(), "Select any Reason");
                    showReasonsList();
                }

            }
        });

        alert.show();


    }

    /**
     * Asks whether the user is at the customer's location. Yes records "1" and, when a signature
     * is required, shows the signature pad, whose done action posts later; otherwise it posts at
     * once. No records "2" and posts without a signature step.
     */
    private void locationSendingAlert() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "locationSendingAlert", "");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(false);
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setText("Location Reporting");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are you are ready to meet customer and are you currently reporting from customer location?");

        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                reportingFromLocation = "1";
                if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1) {
                    findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
                } else
                    trackCustomerLocation();
            }
        });

        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                reportingFromLocation = "2";
                trackCustomerLocation();
            }
        });

        AlertDialog alert11 = alert.create();

        alert11.show();
    }

    /**
     * Posts only when location is enabled; otherwise nothing is sent.
     */
    private void trackCustomerLocation() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "trackCustomerLocation", "");

        if (ApplicaitonClass.isLocationEnable) {
            postTrackCustomerLocationMethodInfo();
        }
    }

    /**
     * Sends the login, customer code, location code, current latitude and longitude, the Yes/No
     * choice and the signature string. The answer returns as serviceCount 3, which requests the
     * visits again.
     */
    private void postTrackCustomerLocationMethodInfo() {
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        DCRTrackLocationMethodInfo dcrTrackLocationMethodInfo = new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID, getCustomerCode, getLocationCode,
                ApplicaitonClass.newLatitude, ApplicaitonClass.newLongitude, reportingFromLocation, "0", customerSignitatureString);
        methodExecutor.execute(dcrTrackLocationMethodInfo);
    }

    /**
     * Builds the directions URL from URLClass's service prefix and key, with the current position
     * as origin ("lat,long") and the customer's coordinates as destination, and hands it to the
     * executor as pushLink. The answer returns as serviceCount 5.
     */
    private void directionsApiService(String destination) {
        serviceCount = 5;
        MethodExecutor methodExecutor = new MethodExecutor(this);
        methodExecutor.setDelegate(this);
        String origins = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        String URLString = URLClass.googleDirectionsService + URLClass.googleApiKey + "&origin=" + origins + "&destination=" + destination;
        methodExecutor.pushLink = URLString;
        DistanceAndTimeMethodInfo distanceAndTimeMethodInfo = new DistanceAndTimeMethodInfo();
        methodExecutor.execute(distanceAndTimeMethodInfo);
    }

    /**
     * Decodes each encoded polyline in the answer with PolyUtil and appends the points in order
     * into one route. Only when the route has at least one point is the old map cleared and
     * dropped and the map panel reopened; onMapReady then draws it, because mapOpenForMapping is
     * false.
     */
    private void getDirectionServiceSteps(String response) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "getDirectionServiceSteps", "");

        coordinatesStepsPolylineArray.clear();
        coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(response);
        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);
        if (googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0) {
            for (int i = 0; i < googleDirectionApiService.getDirectionsPolylineCoordinates.size(); i++) {
                List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                coordinatesStepsPolylineArray.addAll(latLngPolyLine);
            }

        }
        mapOpenForMapping = false;
        if (coordinatesStepsPolylineArray.size() > 0) {
            if (map != null) {
                map.clear();
                map = null;
            }
            loadMapView();
        }

    }

    /**
     * Keeps the map and draws the route unless mapOpenForMapping is set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "onMapReady", "");
        map = googleMap;

        if (!mapOpenForMapping) {
            directionsCoordinates();
        }

    }

    /**
     * Hides the map panel and clears isMapopen, which loadMapView set.
     */
    private void closeMap() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "closeMap", "");
        
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view) {
        closeMap();
    }

    public void doneMapMarkerAction(View c) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "doneMapMarkerAction", "");
        
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Shows the map panel and requests the map asynchronously; onMapReady receives it.
     */
    private void loadMapView() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "loadMapView", "");

        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Centres on the current position at zoom 18 with a red marker, then draws the route. Latitude
     * and longitude are parsed from ApplicaitonClass strings, so a non-numeric value throws.
     * Without fine or coarse location permission, the method returns before adding anything.
     */
    private void directionsCoordinates() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "directionsCoordinates", "");

        if (map != null) {
            LatLng markerPoint =
                    new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }

            map.setMyLocationEnabled(true);
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    return false;
                }
            });
            // Tapping the my-location dot registers this activity for location updates, files the
            // tapped location as GPS or network according to its provider, and asks
            // LocationGetTaskDelegate to update.
            map.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
                @Override
                public void onMyLocationClick(Location location) {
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
            });

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));

            map.addMarker(new MarkerOptions()
                    .position(markerPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
            );
            addPolyLinesOnMap();
        }
    }

    /**
     * Adds every decoded route point to one blue, geodesic polyline 10 pixels wide.
     */
    private void addPolyLinesOnMap() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "addPolyLinesOnMap", "");
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < coordinatesStepsPolylineArray.size(); i++) {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));

            // Marker at the destination end of the route
            if (coordinatesStepsPolylineArray.size() == i + 1) {
                map.addMarker(new MarkerOptions()
                        .position(coordinatesStepsPolylineArray.get(i))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                );
            }
        }
        polylineOptions.width(10);
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);
    }

    /**
     * Creates a LocationGetTaskDelegate and sets this activity as the receiver of
     * updatedLocationMethod.
     */
    private void loadLocationDelegate() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "loadLocationDelegate", "");

        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(this);
        locationGetTaskDelegate.setLocationUpdateDelegate(this);
    }

    /**
     * Treats a latitude of "0" as no fix and shows a warning toast.
     */
    @Override
    public void updatedLocationMethod() {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "updatedLocationMethod", "");

        if (ApplicaitonClass.newLatitude.equals("0")) {
            toastClass.ToastCalled(this, "GPS Signal Weak/Not Available. Please try from open sky");
            return;
        }
    }


    /**
     * Opens ManagerHomeClass instead of calling super, so this handler does not finish the screen.
     */
    @Override
    public void onBackPressed() {
        Intent act2 = new Intent(this, ManagerHomeClass.class);
        startActivity(act2);
    }

    /**
     * Clears the signature pad and resets its drawn flag, so Done refuses until something is drawn
     * again.
     */
    public void drawingViewClearAction(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "drawingViewClearAction", "");

        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the pad's bitmap as a full-quality JPEG in Base64 and keeps it for the location
     * post. The string is stored even when nothing was drawn. Only a drawn pad triggers
     * trackCustomerLocation and hides the pad; otherwise a toast asks for a signature.
     */
    public void drawingViewDoneAction(View v) {
        ApplicaitonClass.crashlyticsLog("ManagerDailyCallClass", "drawingViewDoneAction", "");

        drawingView.setDrawingCacheEnabled(true);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byte_arr = stream.toByteArray();
        String image_str = Base64.encodeToString(byte_arr, Base64.DEFAULT);
        int length = image_str.length();

        System.out.print(length);

        customerSignitatureString = image_str;
        if (drawingView.isDrawnanything) {
            trackCustomerLocation();
            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
        } else {
            toastClass.ToastCalled(this, "Signature please");
        }
    }

    /**
     * Counter tile handlers: the tapped section's tile goes to full opacity, the others to half,
     * and showView switches the visible list.
     */
    public void showReportedAction(View view) {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(255);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
        showView(0);
    }

    public void showPlannedAction(View view) {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(255);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
        showView(1);
    }

    public void showScheduledAction(View view) {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(255);
        showView(2);
    }

    /**
     * 0 shows reported, 1 shows planned, and any other value shows scheduled. The shown section's
     * label is underlined through an HTML u tag, and the others use plain strings.
     */
    private void showView(int view) {
        if (view == 0) {
            findViewById(R.id.reportedViewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.GONE);
            reportedTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.reported) + "</u>"));
            plannedTextView.setText(getResources().getString(R.string.plannedPlain));
            scduledTextView.setText(getResources().getString(R.string.scheduledPlain));
        } else if (view == 1) {
            findViewById(R.id.reportedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.GONE);
            reportedTextView.setText(getResources().getString(R.string.reportedPlain));
            plannedTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.planned) + "</u>"));
            scduledTextView.setText(getResources().getString(R.string.scheduledPlain));
        } else {
            findViewById(R.id.reportedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.VISIBLE);
            reportedTextView.setText(getResources().getString(R.string.reportedPlain));
            plannedTextView.setText(getResources().getString(R.string.plannedPlain));
            scduledTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.scheduled) + "</u>"));
        }
    }

}
