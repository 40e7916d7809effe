package com.dornetec.kristabApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;
import com.dornetec.kristabApp.JsonServices.CallType;
import com.dornetec.kristabApp.JsonServices.DCRJsonService;
import com.dornetec.kristabApp.JsonServices.DoctorDetials;
import com.dornetec.kristabApp.JsonServices.ExecutiveGetData;
import com.dornetec.kristabApp.JsonServices.GoogleDirectionApiService;
import com.dornetec.kristabApp.JsonServices.ReasonOfRejectionService;
import com.dornetec.kristabApp.JsonServices.ReportingBackDatedDates;
import com.dornetec.kristabApp.MethodInfos.DistanceAndTimeMethodInfo;
import com.dornetec.kristabApp.MethodInfos.RejectionListMethodInfo;
import com.dornetec.kristabApp.kcmfiles.CustomerLocationsViewClass;
import com.dornetec.kristabApp.kcmfiles.ExistingCustomerClass;
import com.dornetec.kristabApp.kcmfiles.FonTextViewRegular;
import com.dornetec.kristabApp.kcmfiles.StockistEntryClass;
import com.dornetec.kristabApp.supportfiles.DCRResponseModel;
import com.dornetec.kristabApp.supportfiles.FontFlatIcon;
import com.dornetec.kristabApp.supportfiles.MenuActions;
import com.dornetec.kristabApp.supportfiles.MenuAdapter;
import com.dornetec.kristabApp.supportfiles.MenuModelObjects;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is also the reply target for MethodExecutor requests, the map-ready callback for
 * the route map, and the listener for location updates started from the route map.
 */
public class DailyCallClass extends Activity implements
        MethodExecutor.TaskDelegate,
        OnMapReadyCallback,
        LocationGetTaskDelegate.LocationTaskDelegate
{
    /**
     * Edit button of the customer details panel; customerDetailsView relabels it "Map Customer"
     * when the customer has no primary coordinates.
     */
    Button editButton;
    /**
     * Count badges of the three visit groups; updateCountTextView writes them with a leading zero
     * below ten.
     */
    TextView reportingCountTextView;
    TextView planningCountTextView;
    TextView scheduleCountTextView;
    /**
     * Tab labels of the three groups; showView underlines the label of the visible group and
     * writes the plain string to the other two.
     */
    TextView reportedTextView;
    TextView plannedTextView;
    TextView scduledTextView;
    /**
     * Container rebuilt by customerDetailsView on every opening of the details panel, holding one
     * row per doctorInfoHashMap entry followed by the map frames.
     */
    LinearLayout customerDetailsLayout;
    /**
     * Map fragments added into customerDetailsLayout by the last customerDetailsView call; the
     * next call removes them in one transaction before rebuilding, so old fragments do not stay
     * attached to the activity.
     */
    private ArrayList<MapFragment> mapFragments = new ArrayList<>();
    /**
     * Signature pad shown when the Met answer needs a signature; drawingViewDoneAction reads its
     * bitmap and its isDrawnanything flag.
     */
    DrawingView drawingView;
    /**
     * Which request is in flight: 0 back-dated dates, 1 rejection reasons, 2 visits of
     * selectedDate, 3 location tracking, 5 directions. Both reply callbacks branch on it, so it
     * must be set before execute; a reply for an older request is handled by the branch of the
     * newest one.
     */
    int serviceCount = 0;
    /**
     * Month heading format, written from the anchor date of the shown week.
     */
    DateFormat dayMonthFormat = new SimpleDateFormat("MMM, yyyy", Locale.ENGLISH);
    /**
     * Day-first format used for the week cells, for the comparison with today and for
     * defaultDateString.
     */
    DateFormat weekDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    /**
     * ISO-style format used for selectedDate, for yearFormatList and for matching the server lists
     * of back-dated and future dates.
     */
    DateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Anchor date of the shown week; prevWeekAction and nextWeekAction move it a week at a time,
     * and back-date mode moves it one day back in onCreate.
     */
    private Calendar weekCalendar = Calendar.getInstance(Locale.ENGLISH);
    /**
     * Seven day-first dates of the shown week, Sunday first; index i lines up with
     * weekMonthYearList heading, yearFormatList entry i and the weekday label i in
     * calendarLayoutView.
     */
    private ArrayList weekDaysDateList = new ArrayList();
    private ArrayList weekMonthYearList = new ArrayList();
    /**
     * Same seven days as weekDaysDateList in yyyy-MM-dd; a cell click copies its entry into
     * selectedDate.
     */
    private ArrayList yearFormatList = new ArrayList();
    /**
     * Date sent with the visits request, in yyyy-MM-dd.
     */
    private String selectedDate = "";
    ToastClass toastClass = new ToastClass();
    /**
     * Group totals; loadReportedList resets all three to zero and counts every row again on each
     * rebuild.
     */
    int plannedCount = 0;
    int scheduleCount = 0;
    int reportedCount = 0;
    /**
     * Parallel master lists filled by CollectDoctorsNames: the name at an index belongs to the
     * code at the same index, and lookups use indexOf on the codes then get on the names.
     */
    private ArrayList masterCustomerCodes = new ArrayList();
    private ArrayList masterCustomerNames = new ArrayList();
    private ArrayList masterLocationCodes = new ArrayList();
    private ArrayList masterLocationNames = new ArrayList();
    /**
     * False once a day other than today is picked; while false the route, met/not-met and camera
     * icons are not offered, and createDCRFile keeps the reply in memory instead of the offline
     * file.
     */
    private boolean isTodaysDate = true;
    /**
     * Raw JSON array of visits for selectedDate; loadReportedList parses it into models and
     * showCallDetails reads it again for the brand, objective, sample and input lines. When empty,
     * loadReportedList falls back to the stored offline copy.
     */
    private String dcrJsonResponse = "";
    /**
     * Models of the rows on screen; every row icon stores its index as view id, and click handlers
     * read that id back as an index into this list.
     */
    public ArrayList<DCRResponseModel> dcrResponseModelArrayList = new ArrayList<DCRResponseModel>();
    /**
     * Call objective codes and names in parallel, PostCall entries first and PreCall entries
     * after; showCallDetails maps a record's CallObjectiveID to its name through them.
     */
    private ArrayList callObjectiveCodes = new ArrayList();
    private ArrayList callObjectiveNames = new ArrayList();
    /**
     * Raw reply of the dates request, kept once it arrives.
     */
    private String datesResponse = "";
    /**
     * Back-dated dates in yyyy-MM-dd; the reason id at the same index in backDateReasonIdList
     * becomes DCRBackDateReason when that date is picked.
     */
    private ArrayList backDatesList = new ArrayList();
    private ArrayList backDateReasonList = new ArrayList();
    private ArrayList backDateReasonIdList = new ArrayList();
    /**
     * Dates open for future planning; a cell whose date is here gets an orange pointer and allows
     * only the plan button.
     */
    private ArrayList futureDatesList = new ArrayList();
    /**
     * Rejection reason codes and names in parallel, filled from the reasons reply and offered by
     * showReasonsList.
     */
    private ArrayList reasonsCodeArray = new ArrayList();
    private ArrayList reasonsNameArray = new ArrayList();
    /**
     * Customer chosen by the last location or info click; radiusDifference, collectCustomerInfo,
     * showCustomerDetailsLayout and the tracking request read these rather than a row index.
     */
    private String getCustomerCode = "";
    private String getCustomerName = "";
    private String getLocationCode = "";
    private String getLocationName = "";
    private String getCustomerType = "";
    /**
     * Flag sent with the tracking request: "1" at the customer or met, "2" away or not met.
     * radiusDifference or locationSendingAlert sets it first and the met/not-met answer can
     * overwrite it.
     */
    private String reportingFromLocation = "0";
    /**
     * Step points and decoded polyline points of the last directions reply; only the polyline
     * points are drawn.
     */
    ArrayList<LatLng> coordinatesStepsArray = new ArrayList<LatLng>();
    ArrayList<LatLng> coordinatesStepsPolylineArray = new ArrayList<LatLng>();
    boolean isMapopen = false;
    /**
     * When true onMapReady leaves the map untouched; getDirectionServiceSteps clears it before
     * opening the route map so the route gets drawn.
     */
    boolean mapOpenForMapping = false;
    /**
     * Set when the screen was opened with the BackDate extra; the week strip then shows only
     * back-dated days and preselects yesterday.
     */
    boolean isBackDateEntry = false;
    /**
     * Label to value pairs of the chosen customer; LinkedHashMap keeps insertion order, which is
     * the row order of the details panel.
     */
    LinkedHashMap<String, Object> doctorInfoHashMap = new LinkedHashMap<String, Object>();
    /**
     * Primary coordinates of the chosen customer from collectCustomerInfo; empty or "0" latitude
     * means the customer is not mapped.
     */
    private String infolatitude = "0";
    private String infolongitude = "0";
    /**
     * True when the customer data lists secondary locations for the chosen customer;
     * addNewLocationAction then opens the locations list instead of an entry screen.
     */
    private boolean isSecondaryLocationExist = false;
    ExecutiveGetData executiveCustomersData = new ExecutiveGetData();
    /**
     * Secondary location coordinates in parallel, latitude i with longitude i.
     */
    ArrayList latitudeArray = new ArrayList();
    ArrayList longitudeArray = new ArrayList();
    /**
     * Yesterday in day-first form, set only in back-date mode to preselect that cell.
     */
    String defaultDateString = "";
    /**
     * Base64 JPEG of the last signature, sent with the tracking request.
     */
    String customerSignitatureString = "";
    /**
     * Toggle state of the side menu used by createMenuView.
     */
    boolean isMenuVisible = false;
    private GoogleMap map;
    /**
     * Week cell last clicked or preselected; the next click paints it white again when the current
     * selection is not today.
     */
    private View selectedView;
    /**
     * Distance limit in meters for counting the user as at the customer's mapped location in
     * radiusDifference.
     */
    float roundedRadius = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Back-date and future-date selections are static and would otherwise carry over from an
        // earlier visit to this screen into row clicks and new reports.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_call_layout);
        TextView topTitle = (TextView) findViewById(R.id.TopTitle);
        topTitle.setText(getResources().getString(R.string.home_reporting));
        ApplicaitonClass.DCRBackDateReason = "";
        ApplicaitonClass.DCRBackDate = "";
        ApplicaitonClass.DCPEntryDate = "";
        // Back-date mode moves the anchor to yesterday, sends yesterday as the visits date and
        // hides planning, since planning is not offered for past days.
        if (getIntent().hasExtra("BackDate"))
        {
            isBackDateEntry = true;
            weekCalendar.add(Calendar.DATE, -1);
            selectedDate = yearFormat.format(weekCalendar.getTime());
            defaultDateString = weekDateFormat.format(weekCalendar.getTime());
            findViewById(R.id.planNewButton).setVisibility(View.GONE);
        }
        else
        {
            selectedDate = URLClass.getTodayDateInString();
        }
        reportingCountTextView = (TextView) findViewById(R.id.reportingCountTextView);
        planningCountTextView = (TextView) findViewById(R.id.planningCountTextView);
        scheduleCountTextView = (TextView) findViewById(R.id.scheduleCountTextView);
        reportedTextView = (TextView) findViewById(R.id.reportedTextView);
        plannedTextView = (TextView) findViewById(R.id.plannedTextView);
        scduledTextView = (TextView) findViewById(R.id.scheduleTextView);
        customerDetailsLayout = (LinearLayout) findViewById(R.id.customerDetailsLayout);
        editButton = (Button) findViewById(R.id.editButton);
        // The master lists must exist before any row is built, because loadReportedList and the
        // click handlers look customer and location names up in them.
        CollectDoctorsNames();
        drawingView = (DrawingView) findViewById(R.id.drawing);
        // With back-dated or future entry turned on, the date lists must load before the week
        // strip can mark days, so the chain dates, reasons, visits starts here and builds the
        // strip and fetches visits itself.
        if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1 || ApplicaitonClass.isDCPFutureDateEntryRequired == 1)
        {
            if (datesResponse.length() == 0)
            {
                getDatesMethodInfo();
            }
            else
            {
                getDyamicWeekDates();
                getTodaysVisitsMethodInfo();
            }
        }
        else
        {
            // Without those features the strip is built at once and the visits are fetched
            // directly; the rejection reasons are never requested on this path.
            getDyamicWeekDates();
            getTodaysVisitsMethodInfo();
        }
        callMenuAction();
    }

    /**
     * Requests the visits of selectedDate with serviceCount 2; the reply lands in
     * onTaskFisnishGettingData, which stores it, rebuilds the three lists and caches the JSON
     * through createDCRFile.
     */
    private void getTodaysVisitsMethodInfo()
    {
        serviceCount = 2;
        MethodExecutor methodExecutor = new MethodExecutor(DailyCallClass.this);
        methodExecutor.setDelegate(this);
        DCRMethodInfo dcrMethodInfo = new DCRMethodInfo(ApplicaitonClass.loginID, selectedDate);
        methodExecutor.execute(dcrMethodInfo);
    }

    /**
     * Refills the masters from the offline locations and call type data; lists are cleared first
     * so repeated calls do not append duplicates.
     */
    public void CollectDoctorsNames()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "CollectDoctorsNames","");
        masterCustomerCodes.clear();
        masterCustomerNames.clear();
        masterLocationCodes.clear();
        masterLocationNames.clear();
        callObjectiveCodes.clear();
        callObjectiveNames.clear();
        String locationsData = ApplicaitonClass.getServiceDataFromOffline(DailyCallClass.this, ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getDoctors(locationsData);
        doctorDetials.getLocations(locationsData);
        masterCustomerNames.addAll(doctorDetials.DoctorNameArray);
        masterCustomerCodes.addAll(doctorDetials.DoctorCodeArray);
        masterLocationNames.addAll(doctorDetials.LocationNameArray);
        masterLocationCodes.addAll(doctorDetials.LocationCodeArray);

        String callTypesData = ApplicaitonClass.getServiceDataFromOffline(DailyCallClass.this, ApplicaitonClass.tbeCallTypesDataCall);
        CallType callType = new CallType();
        // Both objective kinds are appended to the same pair of lists in the same order, so code i
        // still matches name i; a code present in both kinds resolves to its PostCall name through
        // indexOf.
        callType.getCallObjectives(callTypesData, "PostCall");
        callObjectiveNames.addAll(callType.CallObjectiveArray);
        callObjectiveCodes.addAll(callType.CallObjectiveIDArray);
        callType.getCallObjectives(callTypesData, "PreCall");
        callObjectiveNames.addAll(callType.CallObjectiveArray);
        callObjectiveCodes.addAll(callType.CallObjectiveIDArray);
    }

    /**
     * Rebuilds the three visit groups from dcrJsonResponse: each model becomes one inflated row
     * whose icons depend on status, met status, feature switches, connectivity and whether today
     * is shown, then the row joins the container of its group.
     */
    private void loadReportedList()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "loadReportedList","");
        dcrResponseModelArrayList.clear();
        // An empty reply, as set by the no-internet path, is replaced by the copy createDCRFile
        // last stored for today.
        if (dcrJsonResponse.length() == 0)
        {
            OfflineFiles storeOfflineFiles = new OfflineFiles(DailyCallClass.this);
            String jsonData = storeOfflineFiles.getDCRData();
            dcrJsonResponse = jsonData;
        }
        DCRJsonService dcrJsonService = new DCRJsonService();
        dcrJsonService.loadingDCRData(dcrJsonResponse);
        dcrResponseModelArrayList = dcrJsonService.dcrResponseModelArrayList;
        LinearLayout reportedLayout = (LinearLayout) findViewById(R.id.reportedLayout);
        // Containers and counters are reset so each call shows only the current reply and the
        // placeholders below reflect the new counts.
        reportedLayout.removeAllViews();
        LinearLayout plannedLayout = (LinearLayout) findViewById(R.id.plannedLayout);
        plannedLayout.removeAllViews();
        LinearLayout scheduledLayout = (LinearLayout) findViewById(R.id.scheduledLayout);
        scheduledLayout.removeAllViews();
        reportedCount = 0;
        plannedCount = 0;
        scheduleCount = 0;
        LayoutInflater inflater = (LayoutInflater) DailyCallClass.this.getSystemService(DailyCallClass.this.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < dcrResponseModelArrayList.size(); i++)
        {
            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(i);
            String checkReporting = dcrResponseModel.status;
            boolean campaignCustomer = dcrResponseModel.campaignDoctor;
            String photoStatus = dcrResponseModel.photoStatus;
            String locationMetStatus = dcrResponseModel.metStatus;
            String nextVisting = dcrResponseModel.nextVisit;
            String customerCode = dcrResponseModel.customerCode;
            String customerName = "";
            String destinationCoordinates = "";
            String destinationLatitude = "";
            String priorityCustomer = "0";
            // A visit with any met status other than "0" that is not yet reported is shown as
            // planned, whatever status the server sent.
            if (!locationMetStatus.equalsIgnoreCase("0") && !checkReporting.equals("Reported"))
            {
                checkReporting = "Planned";
            }
            // Coordinates come from the global customer lists as "latitude,longitude"; only the
            // latitude is kept, to decide below whether a route can be offered, and the priority
            // flag from the same index marks the row.
            if (ApplicaitonClass.customerCodeList.contains(customerCode))
            {
                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                if (indexValue != -1)
                {
                    destinationCoordinates = ApplicaitonClass.customerCoordinatesList.get(indexValue).toString();
                    priorityCustomer = ApplicaitonClass.customerPriorityList.get(indexValue).toString();
                }
                if (destinationCoordinates.length() != 0)
                {
                    destinationLatitude = destinationCoordinates.split(",")[0];
                }
            }
            // Name lookup in the masters; a code not found there leaves the button text empty.
            if (masterCustomerCodes.contains(dcrResponseModel.customerCode))
            {
                int indexValue = masterCustomerCodes.indexOf(customerCode);
                if (indexValue != -1)
                {
                    customerName = masterCustomerNames.get(indexValue).toString();
                }
            }
            View layoutView = inflater.inflate(R.layout.dcr_row_layout, null);
            Button doctorButton = (Button) layoutView.findViewById(R.id.customerName);
            doctorButton.setText(customerName);
            // The row index doubles as view id so the shared click handlers can find the model;
            // ids of different rows repeat across containers, which is harmless because lookups go
            // through the clicked view itself.
            doctorButton.setId(i);
            // Reported visits, and any visit of a day other than today with no back date selected,
            // are shown without underline; of these only the non-today rows react, by showing the
            // stored call details, while reported rows of today have no click action.
            if (checkReporting.equalsIgnoreCase("Reported") || (!isTodaysDate && ApplicaitonClass.DCRBackDate.length() == 0))
            {
                if (!isTodaysDate)
                {
                    doctorButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ApplicaitonClass.crashlyticsLog("DailyCallClass", "doctorButton","");
                            Button button = (Button) v;
                            int indexId = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                            String customerCode = dcrResponseModel.customerCode;
                            String customerName = button.getText().toString().trim();
                            showCallDetails(customerCode, customerName);

                        }
                    });
                }
            }
            else
            {
                // Underlined names open CustomerDetailsClass for reporting; the click first
                // insists on a rejection reason when a back date is set without one.
                doctorButton.setPaintFlags(doctorButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                doctorButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "doctorButton","");
                        Button button = (Button) v;
                        int indexId = button.getId();
                        // A back date without a reason routes to the reason dialog; the visit
                        // opens only on a later click after a reason is chosen.
                        if (ApplicaitonClass.DCRBackDateReason.length() == 0 && ApplicaitonClass.DCRBackDate.length() != 0)
                        {
                            showReasonsList();
                        }
                        else
                        {
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                            String customerCode = dcrResponseModel.customerCode;
                            String customerName = button.getText().toString().trim();
                            int locationIndex = masterLocationCodes.indexOf(dcrResponseModel.locationCode);
                            String locationName = (String) masterLocationNames.get(locationIndex);
                            String locationCode = dcrResponseModel.locationCode;
                            // nextVisit must hold an integer string here, and these statics are
                            // what CustomerDetailsClass receives besides the extras.
                            ApplicaitonClass.isNextCustomerVisitingFlag = Integer.parseInt(dcrResponseModel.nextVisit);
                            ApplicaitonClass.dcrDCPSaved = "YES";
                            ApplicaitonClass.dcrCheckPlanned = dcrResponseModel.status;
                            ApplicaitonClass.dcrMetStatus = dcrResponseModel.metStatus;
                            ApplicaitonClass.isTtyCode = dcrResponseModel.ttycode;
                            Intent act2 = new Intent(getApplicationContext(), CustomerDetailsClass.class);
                            act2.putExtra("loginID", ApplicaitonClass.loginID);
                            act2.putExtra("keyvalue", URLClass.PastVisitsData);
                            act2.putExtra("doctorrCode", customerCode);
                            act2.putExtra("doctorName", customerName);
                            act2.putExtra("Location", locationName);
                            act2.putExtra("LocationCode", locationCode);
                            act2.putExtra("PastVisit", dcrResponseModel.pastVisits);
                            act2.putExtra("IsCampaignDoctor", dcrResponseModel.campaignDoctor);
                            act2.putExtra("Latitude", dcrResponseModel.latitude);
                            act2.putExtra("Longitude", dcrResponseModel.longitude);
                            startActivity(act2);
                        }

                    }
                });
            }
            // Status icon per group: reported and planned icons open the call details panel, the
            // scheduled icon has no click action.
            if (checkReporting.equals("Reported"))
            {
                FontView handFontView = (FontView) layoutView.findViewById(R.id.handFont);
                handFontView.setText(getResources().getString(R.string.icon_reported));
                handFontView.setId(i);
                handFontView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "handFontView","");
                        FontView button = (FontView) v;
                        int indexId = button.getId();
                        DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                        String customerCode = dcrResponseModel.customerCode;
                        int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                        String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                        showCallDetails(customerCode, customerName);
                    }
                });
            }
            else if (checkReporting.equals("Planned"))
            {
                FontView handFontView = (FontView) layoutView.findViewById(R.id.handFont);
                handFontView.setText(getResources().getString(R.string.icon_planned));
                handFontView.setId(i);
                handFontView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "handFontView","");
                        FontView button = (FontView) v;
                        int indexId = button.getId();
                        DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                        String customerCode = dcrResponseModel.customerCode;
                        int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                        String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                        showCallDetails(customerCode, customerName);
                    }
                });
                // A next-visit flag of "1" recolours the name; in the scheduled group it also
                // swaps in the planned icon although the row stays scheduled.
                if (nextVisting.equalsIgnoreCase("1"))
                {
                    doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                }
            }
            else
            {
                FontView handFontView = (FontView) layoutView.findViewById(R.id.handFont);
                handFontView.setText(getResources().getString(R.string.icon_schedulevisits));
                handFontView.setId(i);
                if (nextVisting.equalsIgnoreCase("1"))
                {
                    doctorButton.setTextColor(getResources().getColor(R.color.colorTopBar));
                    handFontView.setText(getResources().getString(R.string.icon_planned));
                }
            }

            if (campaignCustomer)
            {
                FontFlatIcon starFontView = (FontFlatIcon) layoutView.findViewById(R.id.starFont);
                starFontView.setVisibility(View.VISIBLE);
            }
            // The route icon needs the feature switch, a non-empty and non-zero latitude, an
            // unreported visit, a connection and today's date; it is hidden again once a met
            // status exists.
            if (ApplicaitonClass.isShowRouteRequired == 1)
            {
                if (destinationLatitude.trim().length() != 0 && !destinationLatitude.equalsIgnoreCase("0") && !checkReporting.equals("Reported") && ApplicaitonClass.isInternetPresent && isTodaysDate)
                {
                    FontView routeButton = (FontView) layoutView.findViewById(R.id.routeButton);
                    routeButton.setVisibility(View.VISIBLE);
                    routeButton.setText(getResources().getString(R.string.icon_route));
                    routeButton.setId(i);
                    routeButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ApplicaitonClass.crashlyticsLog("DailyCallClass", "routeButtonclick","");
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                            String customerCode = dcrResponseModel.customerCode;
                            if (ApplicaitonClass.customerCodeList.contains(customerCode))
                            {
                                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                                if (indexValue != -1)
                                {
                                    // Passes the full "latitude,longitude" string as the
                                    // destination of the directions request.
                                    directionsApiService(ApplicaitonClass.customerCoordinatesList.get(indexValue).toString());
                                }
                            }
                        }
                    });
                    if (!locationMetStatus.equalsIgnoreCase("0"))
                    {
                        routeButton.setVisibility(View.GONE);
                    }
                    if (!ApplicaitonClass.isInternetPresent)
                    {
                        routeButton.setEnabled(false);
                        routeButton.setTextColor(getResources().getColor(R.color.greyColor));
                    }
                }
            }

            if (priorityCustomer.equalsIgnoreCase("1"))
            {
                FontFlatIcon priorityFontView = (FontFlatIcon) layoutView.findViewById(R.id.priorityFont);
                priorityFontView.setVisibility(View.VISIBLE);
            }

            // Location icon for the met/not-met report; it is greyed out without a connection and
            // only made visible and clickable for unmet, unreported visits of today when the
            // feature is on.
            FontView submitLocationButton = (FontView) layoutView.findViewById(R.id.submitLocationButton);
            submitLocationButton.setText(getResources().getString(R.string.icon_locaiton));
            submitLocationButton.setId(i);
            if (!ApplicaitonClass.isInternetPresent)
            {
                submitLocationButton.setEnabled(false);
                submitLocationButton.setTextColor(getResources().getColor(R.color.greyColor));
            }
            if (ApplicaitonClass.isCustomerMetNotMetStatusRequired == 1)
            {
                if (locationMetStatus.equals("0") && !checkReporting.equals("Reported") && isTodaysDate)
                {
                    submitLocationButton.setVisibility(View.VISIBLE);
                    submitLocationButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                            String customerCode = dcrResponseModel.customerCode;
                            int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                            String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                            int locationIndex = masterLocationCodes.indexOf(dcrResponseModel.locationCode);
                            String locationName = (String) masterLocationNames.get(locationIndex);
                            // The selection is kept in fields because radiusDifference and the
                            // dialogs it opens run later and have no row index.
                            getCustomerCode = customerCode;
                            getCustomerName = customerName;
                            getLocationCode = dcrResponseModel.locationCode;
                            getLocationName = locationName;
                            getCustomerType = dcrResponseModel.customerType;
                            radiusDifference();
                        }
                    });
                }
            }

            // Past visits icon is on every row and opens RCPAViewClass with the PastVisitsData
            // key; the RCPA icon opens the same screen with the RCPAData key.
            FontView pastVisitButton = (FontView) layoutView.findViewById(R.id.pastVisitButton);
            pastVisitButton.setText(getResources().getString(R.string.icon_pvd));
            pastVisitButton.setId(i);
            pastVisitButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FontView button = (FontView) v;
                    int indexID = button.getId();
                    DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                    String customerCode = dcrResponseModel.customerCode;
                    ApplicaitonClass.isTtyCode = dcrResponseModel.ttycode;
                    int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                    String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                    int locationIndex = masterLocationCodes.indexOf(dcrResponseModel.locationCode);
                    String locationName = (String) masterLocationNames.get(locationIndex);

                    Intent act2 = new Intent(getApplicationContext(), RCPAViewClass.class);
                    act2.putExtra("loginID", ApplicaitonClass.loginID);
                    act2.putExtra("keyvalue", URLClass.PastVisitsData);
                    act2.putExtra("doctorrCode", customerCode);
                    act2.putExtra("doctorName", customerName);
                    act2.putExtra("Location", locationName);
                    act2.putExtra("LocationCode", dcrResponseModel.locationCode);
                    act2.putExtra("PastVisit", dcrResponseModel.pastVisits);
                    startActivity(act2);
                }
            });
            // The past visit count from the model is shown next to the icon for every row.
            layoutView.findViewById(R.id.pastvisitLayout).setVisibility(View.VISIBLE);
            TextView pastVisitCount = (FonTextViewRegular) layoutView.findViewById(R.id.pastVisitCount);
            pastVisitCount.setText(dcrResponseModel.pastVisits);
            if (!ApplicaitonClass.isInternetPresent)
            {
                pastVisitButton.setEnabled(false);
                pastVisitButton.setTextColor(getResources().getColor(R.color.greyColor));
            }
            if (ApplicaitonClass.isRCPARequired == 1)
            {
                // RCPA count and icon appear only when the RCPA feature is on; lookup failures
                // inside the click are logged to Crashlytics instead of crashing.
                TextView rcpCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.rcpCountTextView);
                rcpCountTextView.setText(dcrResponseModel.pastRcpa);
                FontView rcpaButton = (FontView) layoutView.findViewById(R.id.rcpaButton);
                rcpaButton.setText(getResources().getString(R.string.icon_rcp));
                rcpaButton.setId(i);
                rcpaButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "rcpaButton","");
                        try
                        {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                            String customerCode = dcrResponseModel.customerCode;
                            int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                            String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                            int locationIndex = masterLocationCodes.indexOf(dcrResponseModel.locationCode);
                            String locationName = (String) masterLocationNames.get(locationIndex);
                            Intent act2 = new Intent(getApplicationContext(), RCPAViewClass.class);
                            act2.putExtra("loginID", ApplicaitonClass.loginID);
                            act2.putExtra("keyvalue", URLClass.RCPAData);
                            act2.putExtra("doctorrCode", customerCode);
                            act2.putExtra("doctorName", customerName);
                            act2.putExtra("Location", locationName);
                            act2.putExtra("LocationCode", dcrResponseModel.locationCode);
                            startActivity(act2);
                        }
                        catch (Exception e)
                        {
                            Crashlytics.logException(e);
                        }
                    }
                });
                layoutView.findViewById(R.id.rcpaLayout).setVisibility(View.VISIBLE);
                if (!ApplicaitonClass.isInternetPresent)
                {
                    rcpaButton.setEnabled(false);
                    rcpaButton.setTextColor(getResources().getColor(R.color.greyColor));
                }

            }
            if (ApplicaitonClass.isOrderBookingRequired == 1)
            {
                FontView orderButton = (FontView) layoutView.findViewById(R.id.orderButton);
                orderButton.setText(getResources().getString(R.string.icon_orderBooking));
                orderButton.setId(i);
                orderButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "orderBookingButtonClick","");
                        try
                        {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                            String customerCode = dcrResponseModel.customerCode;
                            // Order booking copies the customer into the order statics read by
                            // CustomerOrderAndCollectionDetails; the screen is opened only when
                            // the order customer type is non-empty.
                            if (ApplicaitonClass.customerCodeList.contains(customerCode))
                            {
                                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                                if (indexValue != -1)
                                {
                                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                                    ApplicaitonClass.orderLocationCodeString = dcrResponseModel.locationCode;
                                    ApplicaitonClass.orderCustomerTypeString = dcrResponseModel.customerType;
                                    ApplicaitonClass.isTtyCode = dcrResponseModel.ttycode;
                                }
                            }
                            if (ApplicaitonClass.orderCustomerTypeString.length() != 0)
                            {
                                Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                                startActivity(act2);
                            }
                        }
                        catch (Exception e)
                        {
                            Crashlytics.logException(e);
                        }
                    }
                });
                TextView orderCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.orderCount);
                orderCountTextView.setVisibility(View.VISIBLE);
                orderCountTextView.setText(dcrResponseModel.pastOrderDays);
                layoutView.findViewById(R.id.orderLayout).setVisibility(View.VISIBLE);
                if (!ApplicaitonClass.isInternetPresent)
                {
                    orderButton.setEnabled(false);
                    orderButton.setTextColor(getResources().getColor(R.color.greyColor));
                }
            }
            if (ApplicaitonClass.isCollectionRequired == 1)
            {
                FontView collectionButton = (FontView) layoutView.findViewById(R.id.collectionButton);
                collectionButton.setText(getResources().getString(R.string.icon_collection));
                collectionButton.setId(i);
                collectionButton.setVisibility(View.VISIBLE);
                collectionButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        ApplicaitonClass.crashlyticsLog("DailyCallClass", "routeButtonclick","");
                        try
                        {
                            FontView button = (FontView) v;
                            int indexID = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexID);
                            String customerCode = dcrResponseModel.customerCode;
                            // Collection opens the same screen as ordering, but with the order
                            // customer type emptied and the customer type placed in
                            // selectedCustomerTypeString instead, plus the location name.
                            if (ApplicaitonClass.customerCodeList.contains(customerCode))
                            {
                                int indexValue = ApplicaitonClass.customerCodeList.indexOf(customerCode);
                                if (indexValue != -1)
                                {
                                    ApplicaitonClass.orderCustomerNameString = ApplicaitonClass.customerNameList.get(indexValue).toString();
                                    ApplicaitonClass.orderCustomerCodeString = customerCode;
                                    ApplicaitonClass.orderLocationCodeString = dcrResponseModel.locationCode;
                                    ApplicaitonClass.orderCustomerTypeString = "";
                                    ApplicaitonClass.selectedCustomerTypeString = dcrResponseModel.customerType;
                                    ApplicaitonClass.orderLocationString = (String) masterLocationNames.get(masterLocationCodes.indexOf(dcrResponseModel.locationCode));
                                    ApplicaitonClass.isTtyCode = dcrResponseModel.ttycode;
                                    Intent act2 = new Intent(getApplicationContext(), CustomerOrderAndCollectionDetails.class);
                                    startActivity(act2);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            Crashlytics.logException(e);
                        }
                    }
                });
                TextView collectionCountTextView = (FonTextViewRegular) layoutView.findViewById(R.id.collectionCount);
                collectionCountTextView.setVisibility(View.VISIBLE);
                collectionCountTextView.setText(dcrResponseModel.pastCollectionDays);
                layoutView.findViewById(R.id.collectionLayout).setVisibility(View.VISIBLE);
                if (!ApplicaitonClass.isInternetPresent)
                {
                    collectionButton.setEnabled(false);
                    collectionButton.setTextColor(getResources().getColor(R.color.greyColor));
                }
            }
            FontView infoButton = (FontView) layoutView.findViewById(R.id.infoButton);
            infoButton.setText(getResources().getString(R.string.icon_info));


            infoButton.setBackground(null);
            infoButton.setId(i);
            // Info icon stores the customer in the static and local selection fields, then builds
            // and shows the details panel with maps.
            infoButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    FontView button = (FontView) v;
                    int indexId = button.getId();
                    DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                    String customerCode = dcrResponseModel.customerCode;
                    int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                    String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                    int locationIndex = masterLocationCodes.indexOf(dcrResponseModel.locationCode);
                    String locationName = (String) masterLocationNames.get(locationIndex);
                    ApplicaitonClass.CustomerType = dcrResponseModel.customerType;
                    ApplicaitonClass.CustomerLocation = locationName;
                    ApplicaitonClass.CustomerCode = customerCode;
                    getCustomerCode = customerCode;
                    getCustomerName = customerName;
                    getLocationCode = dcrResponseModel.locationCode;
                    getLocationName = locationName;
                    getCustomerType = dcrResponseModel.customerType;
                    showCustomerDetailsLayout();
                }
            });
            // Photo capture only for today; a photo status of "1" shows the image icon without a
            // click action, otherwise the camera icon opens DCRPhotoCaptureClass.
            if (ApplicaitonClass.isPhotoRequired == 1 && isTodaysDate)
            {
                FontView cameraButton = (FontView) layoutView.findViewById(R.id.cameraButton);
                cameraButton.setVisibility(View.VISIBLE);
                if (!ApplicaitonClass.isInternetPresent)
                {
                    cameraButton.setEnabled(false);
                    cameraButton.setTextColor(getResources().getColor(R.color.greyColor));
                }
                if (photoStatus.equals("1"))
                {
                    cameraButton.setText(getResources().getString(R.string.icon_image));
                }
                else
                {
                    cameraButton.setText(getResources().getString(R.string.icon_camera));
                    cameraButton.setId(i);
                    cameraButton.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            ApplicaitonClass.crashlyticsLog("DailyCallClass", "cameraButton","");
                            FontView button = (FontView) v;
                            int indexId = button.getId();
                            DCRResponseModel dcrResponseModel = dcrResponseModelArrayList.get(indexId);
                            String customerCode = dcrResponseModel.customerCode;
                            int indexOfCustomer = masterCustomerCodes.indexOf(customerCode);
                            String customerName = (String) masterCustomerNames.get(indexOfCustomer);
                            // The capture screen receives the session values and feature switches
                            // as extras rather than reading them from ApplicaitonClass.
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
            // The group decided above picks both the container and the counter, so the counts
            // always match the rows shown.
            if (checkReporting.equals("Reported"))
            {
                reportedCount++;
                reportedLayout.addView(layoutView);
            }
            else if (checkReporting.equals("Planned"))
            {
                plannedCount++;
                plannedLayout.addView(layoutView);
            }
            else
            {
                scheduleCount++;
                scheduledLayout.addView(layoutView);
            }
        }
        // Each empty group gets a grey centred placeholder 150 pixels high.
        if (reportedCount == 0)
        {
            TextView noTextView = new TextView(DailyCallClass.this);
            noTextView.setText("No Reported Visits");
            URLClass.textViewStyling(DailyCallClass.this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            reportedLayout.addView(noTextView);
        }
        if (plannedCount == 0)
        {
            TextView noTextView = new TextView(DailyCallClass.this);
            noTextView.setText("No Planned Visits");
            URLClass.textViewStyling(DailyCallClass.this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            plannedLayout.addView(noTextView);
        }
        if (scheduleCount == 0)
        {
            TextView noTextView = new TextView(DailyCallClass.this);
            noTextView.setText("No Scheduled Visits");
            URLClass.textViewStyling(DailyCallClass.this, noTextView, R.style.Textview_Regular);
            noTextView.setTextColor(getResources().getColor(R.color.greyColor));
            noTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
            noTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            noTextView.setGravity(Gravity.CENTER);
            scheduledLayout.addView(noTextView);
        }
        // Opens the planned tab when it has rows, else the reported tab, else the scheduled tab;
        // the selected tab background is opaque (255) and the other two half transparent (127).
        if (plannedCount > 0)
        {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(255);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
            showView(1);
        }
        else if (reportedCount > 0)
        {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(255);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
            showView(0);
        }
        else
        {
            findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
            findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(255);
            showView(2);
        }
        updateCountTextView();
    }

    /**
     * Two-digit badges: a count of 7 is written as "07", a count of 12 as "12".
     */
    private void updateCountTextView()
    {
        if (reportedCount < 10)
        {
            reportingCountTextView.setText("0" + reportedCount);
        }
        else
        {
            reportingCountTextView.setText("" + reportedCount);
        }
        if (plannedCount < 10)
        {
            planningCountTextView.setText("0" + plannedCount);
        }
        else
        {
            planningCountTextView.setText("" + plannedCount);
        }
        if (scheduleCount < 10)
        {
            scheduleCountTextView.setText("0" + scheduleCount);
        }
        else
        {
            scheduleCountTextView.setText("" + scheduleCount);
        }
    }

    /**
     * A back date chosen without a reason first opens the reason dialog; otherwise AddDoctorClass
     * opens in report mode.
     */
    public void newReportAction(View view)
    {
        if (ApplicaitonClass.DCRBackDateReason.length() == 0 && ApplicaitonClass.DCRBackDate.length() != 0)
        {
            showReasonsList();
        }
        else
        {
            Intent act2 = new Intent(getApplicationContext(), AddDoctorClass.class);
            act2.putExtra("ClassName", "DCRClass");
            startActivity(act2);
        }
    }

    /**
     * Opens AddDoctorClass in plan mode with no reason check.
     */
    public void newPlanAction(View view)
    {
        Intent act2 = new Intent(getApplicationContext(), AddDoctorClass.class);
        act2.putExtra("ClassName", "DCPClass");
        startActivity(act2);
    }

    /**
     * Builds the seven day cells of the shown week; cell i uses weekday label i, so the date lists
     * must start on Sunday as getDyamicWeekDates builds them.
     */
    private void calendarLayoutView()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "calendarLayoutView","");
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
        try
        {
            // Today in the day-first form of weekDaysDateList, captured once and compared with
            // each cell both now and inside the click handler.
            String nowDate = weekDateFormat.format(new Date());

            TextView monthTextView = (TextView) findViewById(R.id.monthTextView);
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 7);
            contentLayoutParams.setMargins(5, 0, 5, 0);
            LayoutInflater inflater = (LayoutInflater) DailyCallClass.this.getSystemService(DailyCallClass.this.LAYOUT_INFLATER_SERVICE);

            for (int i = 0; i < weekDaysDateList.size(); i++)
            {
                boolean addView = false;
                String[] dateToday = weekDaysDateList.get(i).toString().split("-");
                final View layoutView = inflater.inflate(R.layout.week_day_layout, null);
                layoutView.setLayoutParams(contentLayoutParams);
                layoutView.setId(i);
                final TextView dayTextView = (TextView) layoutView.findViewById(R.id.dayTextView);
                dayTextView.setText(weekDays.get(i).toString());
                final TextView dateTextView = (TextView) layoutView.findViewById(R.id.dateTextView);
                dateTextView.setText(dateToday[0]);
                monthTextView.setText(weekMonthYearList.get(0).toString());

                layoutView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The cell id is its index in the week lists; the click clears back and
                        // future dates, refetches visits for the new date, then resets the button
                        // visibility and the selection flags.
                        int indexId = view.getId();
                        System.out.println(indexId);
                        selectedDate = yearFormatList.get(indexId).toString();
                        ApplicaitonClass.DCRBackDate = "";
                        ApplicaitonClass.DCPEntryDate = "";
                        getTodaysVisitsMethodInfo();
                        // The previous cell is repainted white only when the current selection is
                        // not today, so today's highlight is never removed.
                        if (selectedView != null && !isTodaysDate)
                        {
                            selectedView.setBackgroundResource(R.drawable.white_view);
                        }
                        selectedView = view;
                        if (nowDate.equalsIgnoreCase(weekDaysDateList.get(indexId).toString()))
                        {
                            isTodaysDate = true;
                            view.setBackgroundResource(R.drawable.report_view);
                            dateTextView.setTextColor(Color.WHITE);
                            dayTextView.setTextColor(Color.WHITE);
                            dateTextView.setTextSize(20);
                            dayTextView.setTextSize(14);
                            findViewById(R.id.reportNewButton).setVisibility(View.VISIBLE);
                            findViewById(R.id.planNewButton).setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // A back-dated day sets DCRBackDate and takes the reason id at the
                            // same index as backDatesList, which makes its rows reportable without
                            // the reason dialog.
                            if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1 && backDatesList.contains(selectedDate))
                            {
                                isTodaysDate = false;
                                view.setBackgroundResource(R.drawable.collection_view);
                                findViewById(R.id.planNewButton).setVisibility(View.GONE);
                                findViewById(R.id.reportNewButton).setVisibility(View.VISIBLE);
                                int backIndex = backDatesList.indexOf(selectedDate);
                                ApplicaitonClass.DCRBackDate = selectedDate;
                                ApplicaitonClass.DCRBackDateReason = backDateReasonIdList.get(backIndex).toString();
                            }
                            else if (ApplicaitonClass.isDCPFutureDateEntryRequired == 1 && futureDatesList.contains(selectedDate))
                            {
                                ApplicaitonClass.DCPEntryDate = selectedDate;
                                isTodaysDate = false;
                                view.setBackgroundResource(R.drawable.collection_view);
                                findViewById(R.id.reportNewButton).setVisibility(View.GONE);
                                findViewById(R.id.planNewButton).setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // Any other past or future day offers neither button; its rows
                                // only show call details.
                                isTodaysDate = false;
                                view.setBackgroundResource(R.drawable.collection_view);
                                findViewById(R.id.reportNewButton).setVisibility(View.GONE);
                                findViewById(R.id.planNewButton).setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // Today's cell gets the report colour and larger white text; other days may get a
                // pointer, default for back-dated and orange for future days.
                if (nowDate.equalsIgnoreCase(weekDaysDateList.get(i).toString()))
                {
                    layoutView.setBackgroundResource(R.drawable.report_view);
                    dateTextView.setTextColor(Color.WHITE);
                    dayTextView.setTextColor(Color.WHITE);
                    dateTextView.setTextSize(20);
                    dayTextView.setTextSize(14);
                }
                else
                {
                    if (ApplicaitonClass.isDCRBackDatedEntryRequired == 1 && backDatesList.contains(yearFormatList.get(i).toString()))
                    {
                        addView = true;
                        layoutView.findViewById(R.id.pointerLayout).setVisibility(View.VISIBLE);
                    }
                    if (ApplicaitonClass.isDCPFutureDateEntryRequired == 1 && futureDatesList.contains(yearFormatList.get(i).toString()))
                    {
                        layoutView.findViewById(R.id.pointerLayout).setVisibility(View.VISIBLE);
                        layoutView.findViewById(R.id.pointerLayout).setBackgroundResource(R.drawable.round_orange);
                    }
                }
                View viewLine = new View(this);
                viewLine.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                viewLine.setBackgroundColor(Color.BLACK);
                // Back-date mode adds only back-dated days to the strip and preselects yesterday;
                // if yesterday is not back-dated its cell is highlighted but not added.
                if (isBackDateEntry)
                {
                    if (defaultDateString.equalsIgnoreCase(weekDaysDateList.get(i).toString()))
                    {
                        layoutView.setBackgroundResource(R.drawable.collection_view);
                        selectedView = layoutView;
                        isTodaysDate = false;
                    }
                    if (addView)
                    {
                        calendarLayout.addView(layoutView);
                    }
                }
                else
                {
                    calendarLayout.addView(layoutView);
                }
            }
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Rebuilds the three week lists from a clone of weekCalendar, so the anchor keeps its day,
     * then redraws the strip.
     */
    private void getDyamicWeekDates()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "getDyamicWeekDates","");
        weekDaysDateList.clear();
        weekMonthYearList.clear();
        yearFormatList.clear();
        try
        {
            Calendar c1 = (Calendar) weekCalendar.clone();
            // The heading uses the anchor date, so a week spanning two months shows the anchor's
            // month.
            weekMonthYearList.add(dayMonthFormat.format(c1.getTime()));
            // The minimum DAY_OF_WEEK is Sunday, so this moves the clone to the Sunday of the
            // anchor's week; with an anchor on a Wednesday the seven entries run from the Sunday
            // before to the Saturday after.
            c1.set(Calendar.DAY_OF_WEEK, c1.getActualMinimum(Calendar.DAY_OF_WEEK));
            for (int i = 0; i < 7; i++)
            {
                weekDaysDateList.add(weekDateFormat.format(c1.getTime()));
                yearFormatList.add(yearFormat.format(c1.getTime()));
                c1.add(Calendar.DATE, 1);
            }
            System.out.println(weekDaysDateList);
            calendarLayoutView();
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Sets the anchor one week earlier through WEEK_OF_MONTH; Calendar is lenient by default, so
     * week 0 rolls into the last week of the previous month.
     */
    public void prevWeekAction(View view)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "prevWeekAction","");
        int i = weekCalendar.get(weekCalendar.WEEK_OF_MONTH);
        weekCalendar.set(Calendar.WEEK_OF_MONTH, --i);
        getDyamicWeekDates();
    }

    /**
     * Same as prevWeekAction one week later; a week number past the month's end rolls into the
     * next month.
     */
    public void nextWeekAction(View view)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "nextWeekAction","");
        int i = weekCalendar.get(weekCalendar.WEEK_OF_MONTH);
        weekCalendar.set(Calendar.WEEK_OF_MONTH, ++i);
        getDyamicWeekDates();
    }

    /**
     * loadHomeNow, set elsewhere, asks for a reload when returning here. It is cleared so later
     * resumes do not reload again. While the dates and reasons chain of onCreate runs (serviceCount
     * 0 or 1) no reload is sent: that chain ends with the visits itself, and both are routed by the
     * one serviceCount.
     */
    @Override
    protected void onResume()
    {
        if (ApplicaitonClass.loadHomeNow && serviceCount > 1)
        {
            getDyamicWeekDates();
            getTodaysVisitsMethodInfo();
        }
        ApplicaitonClass.loadHomeNow = false;
        // The met status set by an earlier row click is cleared on every return so it does not
        // reach the next screen opened.
        ApplicaitonClass.dcrMetStatus = "";
        super.onResume();
    }

    /**
     * Starts HomeClass instead of calling super, so the default back handling that finishes this
     * activity does not run here.
     */
    @Override
    public void onBackPressed()
    {
        Intent act2 = new Intent(DailyCallClass.this, HomeClass.class);
        startActivity(act2);
    }

    /**
     * A reply containing "BackDatedDates" is taken as the dates reply whatever serviceCount holds;
     * the reasons request is started before the dates are parsed and the strip redrawn, and its
     * reply then moves the chain on.
     */
    @Override
    public void onTaskFisnishGettingData(String result)
    {
        if (result.contains("BackDatedDates"))
        {
            datesResponse = result;
            reasonForRejctionService();
            getDatesFromService(result);
            getDyamicWeekDates();
        }
        else if (serviceCount == 1)
        {
            // Reasons reply: the visits request goes out first, setting serviceCount to 2, then
            // the reasons are parsed from this reply.
            getTodaysVisitsMethodInfo();
            getReasonsForRejection(result);
        }
        else if (serviceCount == 2)
        {
            dcrJsonResponse = result;
            loadReportedList();
            createDCRFile(result);
        }
        else if (serviceCount == 3)
        {
            // After the tracking reply the visits are fetched again so the row shows its new met
            // status.
            getTodaysVisitsMethodInfo();
        }
        else if (serviceCount == 5)
        {
            getDirectionServiceSteps(result);
        }
    }

    /**
     * No connection: the dates and reasons steps go on with empty data so the chain still reaches
     * the visits, and a failed visits request falls back to the offline copy; tracking and
     * directions failures are not handled here.
     */
    @Override
    public void onTaskNoInternetConnection(String link, String reqestBodyData)
    {
        if (serviceCount == 0)
        {
            reasonForRejctionService();
            getDatesFromService("");
            getDyamicWeekDates();
        }
        else if (serviceCount == 1)
        {
            getTodaysVisitsMethodInfo();
            getReasonsForRejection("");
        }
        else if (serviceCount == 2)
        {
            dcrJsonResponse = "";
            loadReportedList();
        }
    }

    /**
     * Today's reply is stored offline as the fallback loadReportedList reads; replies for other
     * days are kept only in ApplicaitonClass.DCRBackDateReposeData, which is emptied first so a
     * today reply leaves it empty.
     */
    private void createDCRFile(String filedata)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "createDCRFile","");
        ApplicaitonClass.DCRBackDateReposeData = "";
        if (isTodaysDate)
        {
            OfflineFiles storeOfflineFiles = new OfflineFiles(DailyCallClass.this);
            storeOfflineFiles.StoreDCRData(filedata);
        }
        else
        {
            ApplicaitonClass.DCRBackDateReposeData = filedata;
        }
    }

    /**
     * Fills the call details panel from dcrJsonResponse with one brand, objective, samples and
     * inputs block per record of the customer, since a customer can have several brand records; a
     * missing key or bad JSON is logged and stops the filling, leaving the blocks already added.
     */
    private void showCallDetails(String customerCode, String customerName)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "ShowListSavedDataPopUp","");
        findViewById(R.id.callDetails).setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) DailyCallClass.this.getSystemService(DailyCallClass.this.LAYOUT_INFLATER_SERVICE);
        String doctors_Code;
        String preCallID;
        String preCallObjective;
        String giftName_String;
        String brandName_String;
        String SampleType_String;
        TextView customerNameTextView = (TextView) findViewById(R.id.customerNameTextView);
        customerNameTextView.setText(customerName);
        LinearLayout callDetailLayout = (LinearLayout) findViewById(R.id.callDetailLayout);
        callDetailLayout.removeAllViews();
        try
        {
            JSONArray json = new JSONArray(dcrJsonResponse);
            for (int i = 0; i < json.length(); i++)
            {
                JSONObject e = json.getJSONObject(i);
                doctors_Code = e.getString("DoctorCode");
                preCallID = e.getString("CallObjectiveID");
                giftName_String = e.getString("GiftsQty");
                brandName_String = e.getString("BrandName");
                SampleType_String = e.getString("SampleQty");
                preCallObjective = "";

                if (doctors_Code.equalsIgnoreCase(customerCode))
                {
                    View brandlayoutView = inflater.inflate(R.layout.single_vertical_layout, null);
                    TextView customerNameTextView1 = (FonTextViewRegular)brandlayoutView.findViewById(R.id.labelTextView);
                    customerNameTextView1.setText("Brand");
                    TextView brandTextView = (FonTextViewRegular)brandlayoutView.findViewById(R.id.valueTextView);
                    brandTextView.setText(brandName_String);
                    brandTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    // The objective id is mapped to a name through the parallel objective lists;
                    // an unknown id and empty samples or inputs are shown as "NA".
                    int callindex = callObjectiveCodes.indexOf(preCallID);
                    if (callindex >= 0)
                    {
                        preCallObjective = callObjectiveNames.get(callindex).toString();
                    }
                    if (preCallObjective.length() == 0)
                    {
                        preCallObjective = "NA";
                    }
                    if (SampleType_String.length() == 0)
                    {
                        SampleType_String = "NA";
                    }
                    if (giftName_String.length() == 0)
                    {
                        giftName_String = "NA";
                    }
                    View preCalllayoutView = inflater.inflate(R.layout.single_vertical_layout, null);
                    TextView precallHeader = (FonTextViewRegular)preCalllayoutView.findViewById(R.id.labelTextView);
                    precallHeader.setText("Call Objective");
                    TextView precallTextView = (FonTextViewRegular)preCalllayoutView.findViewById(R.id.valueTextView);
                    precallTextView.setText(preCallObjective);
                    precallTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    View samplesllayoutView = inflater.inflate(R.layout.single_vertical_layout, null);
                    TextView samplesHeader = (FonTextViewRegular)samplesllayoutView.findViewById(R.id.labelTextView);
                    samplesHeader.setText("Samples");
                    TextView samplesTextView = (FonTextViewRegular)samplesllayoutView.findViewById(R.id.valueTextView);
                    samplesTextView.setText(SampleType_String);
                    samplesTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    View giftslayoutView = inflater.inflate(R.layout.single_vertical_layout, null);
                    TextView giftsHeader = (FonTextViewRegular)giftslayoutView.findViewById(R.id.labelTextView);
                    giftsHeader.setText("Inputs");
                    TextView giftsTextView = (FonTextViewRegular)giftslayoutView.findViewById(R.id.valueTextView);
                    giftsTextView.setText(giftName_String);
                    giftsTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    callDetailLayout.addView(brandlayoutView);
                    callDetailLayout.addView(preCalllayoutView);
                    callDetailLayout.addView(samplesllayoutView);
                    callDetailLayout.addView(giftslayoutView);

                    View dividerLine = new View(DailyCallClass.this);
                    dividerLine.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1));
                    dividerLine.setBackgroundColor(Color.parseColor("#000000"));
                    dividerLine.setPadding(5, 5, 5, 5);
                    callDetailLayout.addView(dividerLine);
                }
            }
        }
        catch (JSONException e)
        {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    public void layoutClickAction(View v)
    {

    }

    public void CloseInfoViewAction(View view)
    {
        findViewById(R.id.callDetails).setVisibility(View.GONE);
    }

    /**
     * Requests the rejection reasons with serviceCount 1; its reply requests the visits and parses
     * the reasons.
     */
    private void reasonForRejctionService()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "reasonForRejctionService","");
        serviceCount = 1;
        MethodExecutor methodExecutor = new MethodExecutor(DailyCallClass.this);
        methodExecutor.setDelegate(this);
        RejectionListMethodInfo rejectionListMethodInfo = new RejectionListMethodInfo("BR");
        methodExecutor.execute(rejectionListMethodInfo);
    }


    /**
     * First step of the startup chain, with serviceCount 0; the reply is recognised by its content
     * rather than by this count.
     */
    private void getDatesMethodInfo()
    {
        serviceCount = 0;
        ManagerDCRBackDatedMethodInfo managerDCRBackDatedMethodInfo = new ManagerDCRBackDatedMethodInfo(ApplicaitonClass.loginID);
        MethodExecutor methodExecutor = new MethodExecutor(DailyCallClass.this);
        methodExecutor.setDelegate(DailyCallClass.this);
        methodExecutor.execute(managerDCRBackDatedMethodInfo);
    }

    /**
     * Replaces the back-dated dates and their reasons, and adds the future dates; a parse failure
     * is logged and leaves whatever was added before it.
     */
    private void getDatesFromService(String jsonData)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "getDatesFromService","");
        try
        {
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
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    private void getReasonsForRejection(String response)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "getReasonsForRejection","");
        reasonsCodeArray.clear();
        reasonsNameArray.clear();
        ReasonOfRejectionService reasonOfRejectionService = new ReasonOfRejectionService();
        reasonOfRejectionService.getReasonsList(response);
        reasonsNameArray.addAll(reasonOfRejectionService.reasonNamesArray);
        reasonsCodeArray.addAll(reasonOfRejectionService.reasonCodeArray);
    }

    /**
     * Modal single-choice list of rejection reasons with nothing preselected; picking one stores
     * its code, Cancel clears it, and Done with nothing picked shows a toast and opens the list
     * again.
     */
    private void showReasonsList()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "showReasonsList","");
        final CharSequence[] choice;
        choice = (CharSequence[]) reasonsNameArray.toArray(new CharSequence[reasonsNameArray.size()]);
        final AlertDialog.Builder alert = new AlertDialog.Builder(DailyCallClass.this);
        alert.setCancelable(false);
        final TextView text = new TextView(DailyCallClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("Reason for Back Dated Reporting");
        text.setBackgroundColor(getResources().getColor(R.color.blackColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setSingleChoiceItems(choice, -1, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                ApplicaitonClass.DCRBackDateReason = reasonsCodeArray.get(which).toString();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                ApplicaitonClass.DCRBackDateReason = "";
                dialog.dismiss();
            }
        });
        alert.setPositiveButton("Done", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                if (ApplicaitonClass.DCRBackDateReason.length() == 0)
                {
                    toastClass.ToastCalled(getApplicationContext(), "Select any Reason");
                    showReasonsList();
                }
            }
        });
        alert.show();
    }

    /**
     * Used when the customer has no mapped coordinates, so the user states whether they are at the
     * customer; either answer sets the flag and continues to the report dialog.
     */
    private void locationSendingAlert()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "locationSendingAlert","");
        AlertDialog.Builder alert = new AlertDialog.Builder(DailyCallClass.this);
        alert.setCancelable(false);
        TextView text = new TextView(DailyCallClass.this);
        text.setTextColor(Color.WHITE);
        text.setText("Location Reporting");
        text.setBackgroundColor(getResources().getColor(R.color.boderColor));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        alert.setCustomTitle(text);
        alert.setMessage("Are currently reporting from customer location?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                reportingFromLocation = "1";
                continueDCRSendingAlert();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                reportingFromLocation = "2";
                continueDCRSendingAlert();
            }
        });
        AlertDialog alert11 = alert.create();
        alert11.show();
    }

    /**
     * Sends the tracking request only when location is turned on; otherwise the met/not-met report
     * ends without a request.
     */
    private void trackCustomerLocation()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "trackCustomerLocation","");
        if (ApplicaitonClass.isLocationEnable)
        {
            postTrackCustomerLocationMethodInfo();
        }
    }

    /**
     * Tracking request with serviceCount 3, sending the selected customer and location, the
     * current coordinates, the location flag and the last signature string.
     */
    private void postTrackCustomerLocationMethodInfo()
    {
        serviceCount = 3;
        MethodExecutor methodExecutor = new MethodExecutor(DailyCallClass.this);
        methodExecutor.setDelegate(DailyCallClass.this);
        DCRTrackLocationMethodInfo dcrTrackLocationMethodInfo = new DCRTrackLocationMethodInfo(ApplicaitonClass.loginID,
                getCustomerCode, getLocationCode, ApplicaitonClass.newLatitude, ApplicaitonClass.newLongitude, reportingFromLocation,
                "0", customerSignitatureString);
        methodExecutor.execute(dcrTrackLocationMethodInfo);
    }

    /**
     * Directions request with serviceCount 5 from the current position to the given
     * "latitude,longitude"; the full link is placed on the executor's pushLink.
     */
    private void directionsApiService(String destination)
    {
        serviceCount = 5;
        MethodExecutor methodExecutor = new MethodExecutor(DailyCallClass.this);
        methodExecutor.setDelegate(this);
        String origins = ApplicaitonClass.newLatitude + "," + ApplicaitonClass.newLongitude;
        String googleURL = URLClass.googleDirectionsService
                + URLClass.googleApiKey + "&origin=" + origins + "&destination=" + destination;
        methodExecutor.pushLink = googleURL;
        DistanceAndTimeMethodInfo distanceAndTimeMethodInfo = new DistanceAndTimeMethodInfo();
        methodExecutor.execute(distanceAndTimeMethodInfo);
    }

    /**
     * Decodes every encoded polyline of the reply with PolyUtil and joins the points into one
     * path; the route map opens only when at least one point results, after clearing and dropping
     * the previous map.
     */
    private void getDirectionServiceSteps(String response)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "getDirectionServiceSteps","");
        coordinatesStepsPolylineArray.clear();
        coordinatesStepsArray.clear();
        GoogleDirectionApiService googleDirectionApiService = new GoogleDirectionApiService();
        googleDirectionApiService.getRouteSteps(response);
        coordinatesStepsArray.addAll(googleDirectionApiService.getDirectionsCoordinates);
        if (googleDirectionApiService.getDirectionsPolylineCoordinates.size() > 0)
        {
            for (int i = 0; i < googleDirectionApiService.getDirectionsPolylineCoordinates.size(); i++)
            {
                List<LatLng> latLngPolyLine = PolyUtil.decode(googleDirectionApiService.getDirectionsPolylineCoordinates.get(i).toString());
                coordinatesStepsPolylineArray.addAll(latLngPolyLine);
            }
        }
        mapOpenForMapping = false;
        if (coordinatesStepsPolylineArray.size() > 0)
        {
            if (map != null)
            {
                map.clear();
                map = null;
            }
            loadMapView();
        }
    }

    /**
     * Keeps the map and draws the route unless the map was opened for mapping.
     */
    public void onMapReady(GoogleMap googleMap)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "onMapReady","");
        map = googleMap;
        if (!mapOpenForMapping)
        {
            directionsCoordinates();
        }
    }

    private void closeMap()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "closeMap","");
        isMapopen = false;
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    public void closeMapMarkerAction(View view)
    {
        closeMap();
    }

    public void doneMapMarkerAction(View c)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "doneMapMarkerAction","");
        findViewById(R.id.showMapLayout).setVisibility(View.GONE);
    }

    /**
     * Shows the map overlay and asks the layout's map fragment for its map; onMapReady then draws
     * the route.
     */
    private void loadMapView()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "loadMapView","");
        isMapopen = true;
        findViewById(R.id.showMapLayout).setVisibility(View.VISIBLE);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Centres at zoom 18 on the current position with a red marker, then adds the route; without
     * fine or coarse location permission it returns before enabling my-location, so nothing is
     * drawn.
     */
    private void directionsCoordinates()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "directionsCoordinates","");
        if (map != null)
        {
            LatLng markerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.newLatitude), Double.parseDouble(ApplicaitonClass.newLongitude));
            if (ActivityCompat.checkSelfPermission(DailyCallClass.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(DailyCallClass.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            map.setMyLocationEnabled(true);
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener()
            {
                @Override
                public boolean onMyLocationButtonClick()
                {
                    return false;
                }
            });
            map.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener()
            {
                @Override
                public void onMyLocationClick(Location location)
                {
                    // Tapping the my-location dot registers this activity for location updates,
                    // stores the tapped fix as the GPS or network location by its provider, and
                    // asks for an update.
                    try
                    {
                        loadLocationDelegate();
                        if (location.getProvider().equalsIgnoreCase("gps"))
                        {
                            ApplicaitonClass.gpsLocation = location;
                        }
                        else
                        {
                            ApplicaitonClass.networkLocation = location;
                        }
                        LocationGetTaskDelegate.updateLocation();

                    }
                    catch (Exception e)
                    {
                        Crashlytics.logException(e);
                    }
                }
            });
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, 18));
            map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            addPolyLinesOnMap();
        }
    }

    /**
     * Adds every decoded point to one blue geodesic line of width 10 and puts a marker of hue 120,
     * the green hue, on the last point as the destination.
     */
    private void addPolyLinesOnMap()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "addPolyLinesOnMap","");
        PolylineOptions polylineOptions = new PolylineOptions();
        for (int i = 0; i < coordinatesStepsPolylineArray.size(); i++)
        {
            polylineOptions.add(coordinatesStepsPolylineArray.get(i));
            if (coordinatesStepsPolylineArray.size() == i + 1)
            {
                map.addMarker(new MarkerOptions().position(coordinatesStepsPolylineArray.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED + 120)));
            }
        }
        polylineOptions.width(10);
        polylineOptions.color(Color.BLUE);
        polylineOptions.geodesic(true);
        map.addPolyline(polylineOptions);
    }

    /**
     * Registers this activity as listener so updatedLocationMethod runs when the location task
     * finishes.
     */
    private void loadLocationDelegate()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "loadLocationDelegate","");
        LocationGetTaskDelegate locationGetTaskDelegate = new LocationGetTaskDelegate(DailyCallClass.this);
        locationGetTaskDelegate.setLocationUpdateDelegate(DailyCallClass.this);
    }

    @Override
    public void updatedLocationMethod()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "updatedLocationMethod","");
        // A latitude still "0" after the update means no fix was obtained, so the user is told to
        // retry under open sky.
        if (ApplicaitonClass.newLatitude.equals("0"))
        {
            toastClass.ToastCalled(DailyCallClass.this, "GPS Signal Weak/Not Available. Please try from open sky");
        }
    }

    /**
     * Order matters: collectCustomerInfo fills the info map, coordinates and customer type first,
     * then the secondary locations are read from the customer data, and only then is the panel
     * built and shown.
     */
    private void showCustomerDetailsLayout()
    {
        collectCustomerInfo();
        latitudeArray.clear();
        longitudeArray.clear();
        isSecondaryLocationExist = false;
        String jsonSecondaryData = ApplicaitonClass.getServiceDataFromOffline(DailyCallClass.this, ApplicaitonClass.customerDataCall);
        executiveCustomersData.getCustomerDetailsData(jsonSecondaryData,
                ApplicaitonClass.CustomerType, ApplicaitonClass.CustomerLocation, ApplicaitonClass.CustomerCode);
        executiveCustomersData.allSecondaryLocationList(jsonSecondaryData, ApplicaitonClass.CustomerType);
        if (executiveCustomersData.secondaryLocationCustomerCode.contains(getCustomerCode))
        {
            isSecondaryLocationExist = true;
            executiveCustomersData.allSecondaryLocationData(jsonSecondaryData, ApplicaitonClass.CustomerType, getCustomerCode);
            latitudeArray.addAll(executiveCustomersData.latitudeArray);
            longitudeArray.addAll(executiveCustomersData.longitudeArray);
        }
        customerDetailsView();
        findViewById(R.id.customerDisplayLayout).setVisibility(View.VISIBLE);
    }

    public void closeCustomerDetailsLayout(View view)
    {
        findViewById(R.id.customerDisplayLayout).setVisibility(View.GONE);
    }

    /**
     * Loads the chosen customer's info map and primary coordinates, then appends the preferred
     * brands and chemists joined with ", "; for names A and B the value is "A, B", and an empty
     * list gives an empty value that the panel shows as "-".
     */
    public void collectCustomerInfo()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "CollectDoctorsInfo","");
        String locationsData = ApplicaitonClass.getServiceDataFromOffline(DailyCallClass.this, ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getChemistBasedOnDoctors(locationsData, getLocationName, getCustomerName);
        doctorInfoHashMap.clear();
        doctorInfoHashMap = doctorDetials.doctorInfoHashMap;
        infolatitude = doctorDetials.getCustomerLatitude;
        infolongitude = doctorDetials.getCustomerLongitude;
        ApplicaitonClass.CustomerType = doctorDetials.getCustomerType;
        ApplicaitonClass.CustomerCode = getCustomerCode;
        ArrayList chemsistNames_Array = doctorDetials.ChemistNameArray;
        StringBuilder chemistString = new StringBuilder();
        for (int j = 0; j < chemsistNames_Array.size(); j++)
        {
            chemistString.append(chemsistNames_Array.get(j).toString());
            if (j != chemsistNames_Array.size() - 1)
            {
                chemistString.append(", ");
            }
        }
        ArrayList preferredBrand = doctorDetials.PreferredBrandNameArray;
        StringBuilder brandsString = new StringBuilder();
        for (int j = 0; j < preferredBrand.size(); j++)
        {
            brandsString.append(preferredBrand.get(j).toString());
            if (j != preferredBrand.size() - 1)
            {
                brandsString.append(", ");
            }
        }
        doctorInfoHashMap.put("Preferred Brands", brandsString);
        doctorInfoHashMap.put("Chemists", chemistString);
    }

    /**
     * Removes the map fragments of the last build, then writes one row per info entry and a
     * 500-pixel map for the primary location and for secondary locations.
     */
    private void customerDetailsView()
    {
        FragmentTransaction removeTransaction = getFragmentManager().beginTransaction();
        for (MapFragment mapFragment : mapFragments)
        {
            removeTransaction.remove(mapFragment);
        }
        removeTransaction.commit();
        mapFragments.clear();
        customerDetailsLayout.removeAllViews();
        ArrayList labelList = new ArrayList();
        ArrayList dataList = new ArrayList();
        labelList.addAll(doctorInfoHashMap.keySet());
        dataList.addAll(doctorInfoHashMap.values());

        LayoutInflater inflater = (LayoutInflater) DailyCallClass.this.getSystemService(DailyCallClass.this.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < labelList.size(); i++)
        {
            View layoutView = inflater.inflate(R.layout.single_row_layout, null);
            TextView labelTextView = (TextView) layoutView.findViewById(R.id.c1Text);
            labelTextView.setText(labelList.get(i).toString());
            labelTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            TextView valueTextView = (TextView) layoutView.findViewById(R.id.c2Text);
            valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            if (dataList.get(i).toString().length() == 0)
            {
                valueTextView.setText("-");
            }
            else
            {
                valueTextView.setText(dataList.get(i).toString());
            }
            customerDetailsLayout.addView(layoutView);
        }
        LinearLayout.LayoutParams googleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        LinearLayout googleLayout = new LinearLayout(DailyCallClass.this);
        googleLayout.setOrientation(LinearLayout.VERTICAL);
        googleLayout.setPadding(5, 5, 5, 5);
        if (infolatitude.trim().length() != 0 && !infolatitude.equalsIgnoreCase("0"))
        {
            TextView hearder1TextView = new TextView(DailyCallClass.this);
            hearder1TextView.setText("Primary location");
            hearder1TextView.setTextColor(getResources().getColor(R.color.french_blue));
            googleLayout.addView(hearder1TextView);

            FrameLayout frame = new FrameLayout(DailyCallClass.this);
            // The primary frame always uses the same fixed id, which is why the previous map
            // fragments are removed first; secondary frames get generated ids.
            frame.setId(R.id.reservedNamedId);
            frame.setLayoutParams(googleParams);
            googleLayout.addView(frame);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            MapFragment mapFragment = new MapFragment();
            transaction.add(frame.getId(), mapFragment);
            transaction.commit();
            mapFragments.add(mapFragment);

            try
            {
                MapsInitializer.initialize(DailyCallClass.this);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            mapFragment.getMapAsync(new OnMapReadyCallback()
            {
                @Override
                public void onMapReady(GoogleMap map)
                {
                    LatLng markerPoint = new LatLng(Double.parseDouble(infolatitude), Double.parseDouble(infolongitude));
                    float zoom = 17;
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, zoom));
                    map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                }
            });

            // One frame is added per secondary latitude that differs from the primary, yet each
            // frame's map marks all differing points and ends centred on the last one; with
            // latitudes primary, a and b there are two maps, each showing a and b and centred on
            // b.
            if (executiveCustomersData.secondaryLocationCustomerCode.contains(getCustomerCode))
            {
                isSecondaryLocationExist = true;
                for (int i = 0; i < latitudeArray.size(); i++)
                {
                    if (!latitudeArray.get(i).toString().equalsIgnoreCase(infolatitude))
                    {
                        TextView hearder2TextView = new TextView(DailyCallClass.this);
                        hearder2TextView.setText("Secondary location");
                        hearder2TextView.setTextColor(getResources().getColor(R.color.french_blue));
                        googleLayout.addView(hearder2TextView);
                        FrameLayout frame2 = new FrameLayout(DailyCallClass.this);
                        frame2.setId(View.generateViewId());
                        frame2.setLayoutParams(googleParams);
                        googleLayout.addView(frame2);

                        FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
                        MapFragment mapFragment2 = new MapFragment();
                        transaction2.add(frame2.getId(), mapFragment2);
                        transaction2.commit();
                        mapFragments.add(mapFragment2);

                        try
                        {
                            MapsInitializer.initialize(DailyCallClass.this);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                        mapFragment2.getMapAsync(new OnMapReadyCallback()
                        {
                            @Override
                            public void onMapReady(GoogleMap map)
                            {
                                for (int i = 0; i < latitudeArray.size(); i++)
                                {
                                    if (!latitudeArray.get(i).toString().equalsIgnoreCase(infolatitude))
                                    {
                                        String lat = latitudeArray.get(i).toString();
                                        String lon = longitudeArray.get(i).toString();
                                        LatLng markerPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                                        float zoom = 17;
                                        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPoint, zoom));
                                        map.addMarker(new MarkerOptions().position(markerPoint).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));

                                    }
                                }
                            }
                        });
                    }
                }
            }
            else
            {
                isSecondaryLocationExist = false;
            }
        }
        else
        {
            // Unmapped customer: the edit button becomes the mapping action, adding a location is
            // hidden, and the page to load is reset to 0.
            editButton.setText("Map Customer");
            findViewById(R.id.newLocationButton).setVisibility(View.GONE);
            TextView hearder1TextView = new TextView(DailyCallClass.this);
            hearder1TextView.setText("Customer Not Mapped");
            hearder1TextView.setTextColor(getResources().getColor(R.color.redColor));
            hearder1TextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            hearder1TextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            googleLayout.addView(hearder1TextView);
            ApplicaitonClass.pageToLoad = 0;
        }
        customerDetailsLayout.addView(googleLayout);
    }

    /**
     * Sets the page to load to 3, then opens the locations list when secondary locations exist,
     * otherwise the stockist entry screen for stockists with that screen enabled, or the existing
     * customer screen.
     */
    public void addNewLocationAction(View view)
    {
        ApplicaitonClass.pageToLoad = 3;
        if (isSecondaryLocationExist)
        {
            Intent intent = new Intent(getApplicationContext(), CustomerLocationsViewClass.class);
            startActivity(intent);
        }
        else
        {
            if (ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST") && ApplicaitonClass.isStockistScreenRequired == 1)
            {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the same entry screens with page 0 when location is on; with location off it asks the
     * user to change the location settings instead.
     */
    public void editCustomerAction(View view)
    {
        ApplicaitonClass.pageToLoad = 0;
        if (ApplicaitonClass.isLocationEnable)
        {
            if (ApplicaitonClass.CustomerType.equalsIgnoreCase("STOCKIST") && ApplicaitonClass.isStockistScreenRequired == 1)
            {
                Intent intent = new Intent(getApplicationContext(), StockistEntryClass.class);
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(getApplicationContext(), ExistingCustomerClass.class);
                startActivity(intent);
            }
        }
        else
        {
            LocationGetTaskDelegate.displayLocationSettingsRequest(DailyCallClass.this);
        }
    }

    /**
     * Resets the drawn flag and the pad so a new signature can be drawn.
     */
    public void drawingViewClearAction(View v)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "drawingViewClearAction","");
        drawingView.isDrawnanything = false;
        drawingView.startNew();
    }

    /**
     * Encodes the pad as a quality-100 JPEG in Base64 before checking whether anything was drawn;
     * only a drawn signature sends the tracking request and hides the pad, else the pad stays with
     * a prompt.
     */
    public void drawingViewDoneAction(View v)
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "drawingViewDoneAction","");
        drawingView.setDrawingCacheEnabled(true);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        drawingView.canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        String image_str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        int length = image_str.length();
        System.out.print(length);
        customerSignitatureString = image_str;
        if (drawingView.isDrawnanything)
        {
            trackCustomerLocation();
            findViewById(R.id.signitatureLL).setVisibility(View.GONE);
        }
        else
        {
            toastClass.ToastCalled(DailyCallClass.this, "Signature please");
        }
    }

    /**
     * Decides whether the user is at the customer: the mapped coordinates are read from the
     * statics after getCustomersInfo, and an empty latitude sends the user to the manual question
     * instead.
     */
    private void radiusDifference()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "radiusDifference","");
        ApplicaitonClass.dcrMappedLongitude = "";
        ApplicaitonClass.dcrMappedLatitude = "";
        String locationsData = ApplicaitonClass.getServiceDataFromOffline(DailyCallClass.this, ApplicaitonClass.tbeLocationsDataCall);
        DoctorDetials doctorDetials = new DoctorDetials();
        doctorDetials.getCustomersInfo(locationsData, getLocationCode, getCustomerCode);
        if (ApplicaitonClass.dcrMappedLatitude.trim().length() == 0)
        {
            locationSendingAlert();
        }
        else
        {
            try
            {
                float[] distance = new float[2];
                Location.distanceBetween(Float.parseFloat(ApplicaitonClass.newLatitude), Float.parseFloat(ApplicaitonClass.newLongitude),
                        Float.parseFloat(ApplicaitonClass.dcrMappedLatitude), Float.parseFloat(ApplicaitonClass.dcrMappedLongitude), distance);
                ApplicaitonClass.customerMarkerPoint = new LatLng(Double.parseDouble(ApplicaitonClass.dcrMappedLatitude.trim()),
                        Double.parseDouble(ApplicaitonClass.dcrMappedLongitude.trim()));

                // At 200 meters or more the cell tower accuracy is taken off the distance, or the
                // distance from it when accuracy is larger: 350 with accuracy 100 gives 250, away;
                // 250 with accuracy 100 gives 150, at location; 300 with accuracy 450 gives 150,
                // at location.
                if (distance[0] >= roundedRadius)
                {
                    if (distance[0] > ApplicaitonClass.cellTowerAccuracy)
                    {
                        distance[0] = distance[0] - ApplicaitonClass.cellTowerAccuracy;
                    }
                    else
                    {
                        distance[0] = ApplicaitonClass.cellTowerAccuracy - distance[0];
                    }
                }
                if (distance[0] >= roundedRadius)
                {
                    reportingFromLocation = "2";
                }
                else
                {
                    reportingFromLocation = "1";
                }
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
            }
            // A parse failure above is logged and leaves the previous flag; the report dialog
            // opens either way.
            continueDCRSendingAlert();
        }
    }

    /**
     * Report dialog with only "Report Later" visible; it closes and moves on to the met/not-met
     * question.
     */
    private void continueDCRSendingAlert()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "continueDCRSendingAlert","");
        try
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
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
            yesButton.setVisibility(View.GONE);
            final AlertDialog alert11 = alert.create();
            noButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alert11.dismiss();
                    metNotMetCustomerAlert();
                }
            });
            yesButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alert11.dismiss();
                }
            });
            alert11.show();
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Not Met sends the report with flag "2"; Met sets "1" and either shows the signature pad,
     * whose Done button sends it, or sends it directly. This answer replaces the flag chosen by
     * distance or by the earlier question.
     */
    private void metNotMetCustomerAlert()
    {
        ApplicaitonClass.crashlyticsLog("DailyCallClass", "metNotMetCustomerAlert","");
        try
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(DailyCallClass.this);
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
            noButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alert11.dismiss();
                    reportingFromLocation = "2";
                    trackCustomerLocation();
                }
            });
            yesButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    alert11.dismiss();
                    reportingFromLocation = "1";
                    if (ApplicaitonClass.isSignatureRequiredDCRTracking == 1)
                    {
                        findViewById(R.id.signitatureLL).setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        trackCustomerLocation();
                    }
                }
            });
            alert11.show();
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Tab handlers keep the opaque background on the chosen tab and half transparency on the
     * others, then show its list.
     */
    public void showReportedAction(View view)
    {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(255);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
        showView(0);
    }

    public void showPlannedAction(View view)
    {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(255);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(127);
        showView(1);
    }

    public void showScheduledAction(View view)
    {
        findViewById(R.id.reportedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.plannedCountLayout).getBackground().setAlpha(127);
        findViewById(R.id.scheduledCountLayout).getBackground().setAlpha(255);
        showView(2);
    }

    /**
     * 0 shows reported, 1 planned, and any other value scheduled, underlining that tab's label.
     */
    private void showView(int view)
    {
        if (view == 0)
        {
            findViewById(R.id.reportedViewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.GONE);
            reportedTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.reported) + "</u>"));
            plannedTextView.setText(getResources().getString(R.string.plannedPlain));
            scduledTextView.setText(getResources().getString(R.string.scheduledPlain));
        }
        else if (view == 1)
        {
            findViewById(R.id.reportedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.GONE);
            reportedTextView.setText(getResources().getString(R.string.reportedPlain));
            plannedTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.planned) + "</u>"));
            scduledTextView.setText(getResources().getString(R.string.scheduledPlain));
        }
        else
        {
            findViewById(R.id.reportedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.plannedViewLayout).setVisibility(View.GONE);
            findViewById(R.id.scheduledViewLayout).setVisibility(View.VISIBLE);
            reportedTextView.setText(getResources().getString(R.string.reportedPlain));
            plannedTextView.setText(getResources().getString(R.string.plannedPlain));
            scduledTextView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.scheduled) + "</u>"));
        }
    }

    /**
     * Toggles the side menu; each opening builds a new list and adapter, and picking an entry
     * hides the menu and navigates unless the entry is this screen's own title.
     */
    private void createMenuView()
    {
        try
        {
            if ((isMenuVisible))
            {
                isMenuVisible = false;
                findViewById(R.id.menuLayout).setVisibility(View.GONE);
            }
            else
            {
                isMenuVisible = true;
                findViewById(R.id.menuLayout).setVisibility(View.VISIBLE);
                MenuActions menu = new MenuActions();
                final ArrayList<MenuModelObjects> menuList = menu.createMenuList(DailyCallClass.this);
                MenuAdapter adapter = new MenuAdapter(DailyCallClass.this, menuList, getResources().getString(R.string.home_reporting));
                ListView listView = (ListView) findViewById(R.id.list);
                listView.setAdapter(null);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        int idis = menuList.get(i).getId();
                        String classname = menuList.get(i).getTitle();
                        isMenuVisible = false;
                        findViewById(R.id.menuLayout).setVisibility(View.GONE);
                        if (!classname.equalsIgnoreCase(getResources().getString(R.string.home_reporting)))
                        {
                            menu.callClassView(idis, getApplicationContext());
                        }

                    }
                });

            }
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }

    /**
     * Makes the menu icon visible and wires it to the menu toggle.
     */
    private void callMenuAction()
    {
        findViewById(R.id.menuButton).setVisibility(View.VISIBLE);
        FontView menuFont = (FontView) findViewById(R.id.menuButton);
        menuFont.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                createMenuView();
            }
        });
    }
}
